/*
 * Holds a row's image view and two text views, each looked up once by id when the holder is made.
 * Binding code can then set them without searching again.
 */
package com.yi.sport.shop.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yi.sport.shop.R;

class GoodsViewHolder extends RecyclerView.ViewHolder {
    public ImageView icon;
    public TextView text;
    public TextView price;

    public GoodsViewHolder(View itemView) {
        super(itemView);
        // findViewById returns null when the inflated row has no view with that id.
        icon =  itemView.findViewById(R.id.iv_icon);
        text = itemView.findViewById(R.id.tv_text);
        price  = itemView.findViewById(R.id.tv_price);
    }
}
