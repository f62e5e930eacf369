/*
 * Shows home items from a JSON array, each with an image from "src" and a name from "title", and
 * reports taps and long presses to a HomeItemClickListener. setData only stores the array, so
 * callers refresh the adapter themselves; getItemCount returns 0 until data is set. Click
 * listeners are attached at bind time, so a listener registered after rows are bound reaches only
 * rows bound later.
 */
package com.yi.sport.shop.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.yi.sport.shop.R;
import com.yi.sport.shop.application.MApp;

public class HomeItemRecyclerViewAdapter extends RecyclerView.Adapter {
    public final static String TAG = "HomeItemRecyclerViewAdapter";
    public Context context;
    public LayoutInflater inflater;
    public JSONArray dataArray;
    public HomeItemClickListener itemClickListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemHolder is the only holder factory here.
        bindItem((HomeItemRecyclerViewHolder) holder, position);
    }


    public void setOnItemClickListener(HomeItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public HomeItemRecyclerViewAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setData(JSONArray array) {
        this.dataArray = array;
    }

    public HomeItemRecyclerViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View holderView = LayoutInflater.from(context).inflate(R.layout.frg_home_item_view,null);
        return new HomeItemRecyclerViewHolder(holderView);
    }

    public void bindItem(final HomeItemRecyclerViewHolder holder, int pos){
        // Both listeners read getAdapterPosition at click time, so the reported position stays
        // current if rows move after binding.
        if(itemClickListener != null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(holder.itemView, holder.getAdapterPosition());
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    itemClickListener.onItemLongClick(holder.itemView, holder.getAdapterPosition());
                    // Returning true consumes the long press, so no normal click follows it.
                    return true;
                }
            });

        }
        // Returns before any data binding when no array has been set.
        if(dataArray == null||dataArray.size()<pos){
            return;
        }
        JSONObject objectItem = dataArray.getJSONObject(pos);
        holder.icon.setVisibility(View.VISIBLE);
        holder.icon.setTag(pos);
        String url = objectItem.getString("src");
        holder.icon.setTag(null);
        // The placeholder and the error image are both welcome_shop, so a row shows it while
        // loading and after a failed load; centerCrop fills the icon bounds.
        RequestOptions options = new RequestOptions()
                .centerCrop().placeholder(R.mipmap.welcome_shop)
                .error(R.mipmap.welcome_shop);
        // Loading with the application context keeps the request from being tied to an activity's
        // lifecycle.
        Glide.with(MApp.getAppContext()).load(url).apply(options).thumbnail(0.1f).into(holder.icon);
        // Once the load is started, the icon's tag holds the image URL.
        holder.icon.setTag(url);
        holder.nameView.setText(objectItem.getString("title"));
    }

    @Override
    public int getItemCount() {
        if(dataArray == null){
            return 0;
        }
        return dataArray.size();
    }

    public JSONArray getData() {
        return dataArray;
    }

    /**
     * Callback pair for taps and long presses; pos comes from getAdapterPosition.
     */
    public interface HomeItemClickListener{
        void  onItemClick(View v,int pos);
        void  onItemLongClick(View v,int pos);
    }
}
