/*
 * Holds the icon and name views of one frg_home_item_view row, looked up once in the constructor
 * so binding can reuse them.
 */
package com.yi.sport.shop.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yi.sport.shop.R;

public class HomeItemRecyclerViewHolder  extends RecyclerView.ViewHolder {

    public TextView nameView;
    public ImageView icon;

    public HomeItemRecyclerViewHolder(View v) {
        super(v);
        icon = v.findViewById(R.id.iv_icon);
        nameView = v.findViewById(R.id.tvName);
    }

}
