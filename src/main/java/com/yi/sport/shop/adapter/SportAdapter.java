/*
 * Feeds a RecyclerView from a JSON array in which each element is an object with optional src and
 * txt strings. A non-empty src is loaded as an image and a non-empty txt is shown as text; an
 * empty one hides its view. setItems swaps the whole array and redraws, and getItemCount reads the
 * same field, so the count and the bound rows always come from one array.
 */
package com.yi.sport.shop.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.yi.sport.shop.R;

public class SportAdapter extends BaseRecyclerAdapter {
    /**
     * Starts empty so getItemCount returns 0 before setItems is called.
     */
    JSONArray items=new JSONArray();
    Context context;
    public LayoutInflater inflater;

    public SportAdapter(Context context) {
        this.context=context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the array it is given, not a copy, so later changes to it appear only after another
     * notify call. A null argument would make getItemCount fail.
     */
    public void setItems(JSONArray items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.sport_item, parent, false);
        return new SportViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Only SportViewHolder rows are filled; any other holder is left as the base adapter bound
        // it.
        if (holder instanceof SportViewHolder) {
            SportViewHolder itemholder = (SportViewHolder) holder;

            JSONObject item=items.getJSONObject(position);
            String url=item.getString("src");
            // VISIBLE must be set again here because a recycled row may still be GONE from an
            // earlier item with no image.
            if (!TextUtils.isEmpty(url)){
                itemholder.icon.setVisibility(View.VISIBLE);
                // thumbnail(0.1f) first shows a version at one tenth of the size while the full
                // image loads.
                Glide.with(context).load(url).thumbnail(0.1f).into( itemholder.icon);
            }else{
                itemholder.icon.setVisibility(View.GONE);
            }
            // Same pattern as the image: an empty or missing txt hides the text view, so it takes
            // no space in the row.
            String txt=item.getString("txt");
            if (!TextUtils.isEmpty(txt)){
                itemholder.txt.setVisibility(View.VISIBLE);
                itemholder.txt.setText(txt);
            }else{
                itemholder.txt.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public int getItemCount() {
        return items.size();
    }
}
