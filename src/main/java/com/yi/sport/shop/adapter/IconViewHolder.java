/*
 * Caches the single image view of a list row, looked up by id when the holder is created.
 */
package com.yi.sport.shop.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.yi.sport.shop.R;

class IconViewHolder extends RecyclerView.ViewHolder {
    public ImageView icon;

    public IconViewHolder(View itemView) {
        super(itemView);
        icon =  itemView.findViewById(R.id.iv_icon);
    }
}
