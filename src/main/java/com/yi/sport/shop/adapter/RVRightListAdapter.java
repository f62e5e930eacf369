/*
 * Shows a list of named images from a JSON array and reports taps through OnItemActionListener.
 * setData supplies both the data and the Context that Glide loads with. Until then the array is
 * empty, so no row binds without a context.
 */
package com.yi.sport.shop.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.yi.sport.shop.R;

public class RVRightListAdapter extends RecyclerView.Adapter {
    JSONArray dataArray = new JSONArray();
    private int selectedPosition;
    Context context;

    private OnItemActionListener<String> listener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemViewHolder only creates RightItemViewHolder.
        bindItemViewHolder((RightItemViewHolder) holder, position);
    }

    public void setData(Context context, JSONArray array) {
       this.context = context;
       this.dataArray = array;
       notifyDataSetChanged();
    }

    public JSONArray getData() {
        return dataArray;
    }
    final class RightItemViewHolder extends RecyclerView.ViewHolder {
        ImageView iconView;
        TextView nameView;
        public RightItemViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tvName);
            iconView = itemView.findViewById(R.id.iv_icon);
        }
    }

    public RightItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_rightitem, parent, false);
        return new RightItemViewHolder(itemView);
    }

    public void bindItemViewHolder(RightItemViewHolder holder, final int position) {
       // Each row reads "name" for the label and "src" for the image.
       final JSONObject object = dataArray.getJSONObject(position);
       holder.nameView.setText(object.getString("name"));
       Glide.with(context).load(object.getString("src")).into(holder.iconView);
       holder.itemView.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               if(listener != null) {
                   // The listener receives an empty string and the position captured when the row
                   // was bound, not the row's current adapter position.
                   listener.onItemAction("",position);
               }
               // Records the tapped row; nothing is redrawn here.
               selectedPosition = position;
           }
       });
    }

    public void setOnRVItemClickListener(OnItemActionListener<String> listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Zero until setData, since the field starts as an empty array.
        return dataArray.size();
    }
}
