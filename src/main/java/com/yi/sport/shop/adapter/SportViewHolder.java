package com.yi.sport.shop.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yi.sport.shop.R;

/**
 * Row holder for SportAdapter; the layout needs iv_icon and tv_txt, or binding hits a null field.
 */
class SportViewHolder extends RecyclerView.ViewHolder {
    public ImageView icon;
    public TextView txt;


    public SportViewHolder(View itemView) {
        super(itemView);
        icon =  itemView.findViewById(R.id.iv_icon);
        txt = itemView.findViewById(R.id.tv_txt);
    }
}
