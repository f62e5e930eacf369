/*
 * Gives subclasses a shared item-click path. Binding stores the row position as the item view's
 * tag, and onClick reads that tag back and passes the view and position to the registered
 * OnItemClickListener. The defaults create no holders and report zero items, so subclasses
 * override both.
 */
package com.yi.sport.shop.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

/**
 * 统一处理Item的点击事件：子类在createViewHolder中设置 itemView.setOnClickListener(this);
 * 在bindviewholder 做 holder.itemView.setTag(position);
 */
public abstract class BaseRecyclerAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private OnItemClickListener itemClickListener = null;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Subclasses that call super here get the tag that onClick later casts to Integer.
        holder.itemView.setTag(position);
    }

    @Override
    public void onClick(View v) {
        Log.e("hh",itemClickListener+"点击ITEM"+v.getId());
        // Clicks that arrive before a listener is set are dropped.
        if(itemClickListener != null && v != null) {
            itemClickListener.onItemClick(v, (Integer) v.getTag());
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
        Log.e("hh",itemClickListener+"setOnItemClickListener "+getClass().getName());
    }

    @Override
    public int getItemCount() {
        return 0;
    }
}
