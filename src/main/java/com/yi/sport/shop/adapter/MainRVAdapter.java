/*
 * Lists goods from a JSON array; each row shows "name", a price label built from "price" and an
 * image from "src". Clicks go through BaseRecyclerAdapter: each new row registers the adapter as
 * its click listener, and super.onBindViewHolder stores the position tag that onClick reports.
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
import com.yi.sport.shop.R;

public class MainRVAdapter extends BaseRecyclerAdapter {
    /**
     * Starts empty, so getItemCount returns 0 before setData.
     */
    JSONArray dataArray = new JSONArray();
    Context context;

    public LayoutInflater inflater;

    public MainRVAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setData(JSONArray array) {
        this.dataArray = array;
        // Replaces the whole array and redraws every row.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.main_rv_item, parent, false);
        view.setOnClickListener(this);
        return new GoodsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder,position);
        if(holder instanceof GoodsViewHolder) {
            GoodsViewHolder gHolder = (GoodsViewHolder) holder;
            JSONObject object = dataArray.getJSONObject(position);
            gHolder.text.setText(object.getString("name"));
            // The price text is appended after a fixed label and currency sign, so "99" shows as
            // the label followed by ￥99.
            gHolder.price.setText("特卖价 ￥" + object.getString("price"));
            Glide.with(context).load(object.getString("src")).into(gHolder.icon);
        }
    }

    @Override
    public int getItemCount() {
        return dataArray.size();
    }
}
