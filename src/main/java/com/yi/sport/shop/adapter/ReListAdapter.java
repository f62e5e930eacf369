/*
 * Shows a single-choice list of names from a JSON array and reports the chosen name and position
 * to an OnItemActionListener. The selected row is painted main_white and the rest coloreff6fa.
 * selectedPosition starts at 0, so the first row is highlighted before any tap.
 */
package com.yi.sport.shop.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.yi.sport.shop.R;

public class ReListAdapter extends RecyclerView.Adapter {
    private JSONArray dataArray;
    private int selectedPosition;

    private OnItemActionListener<String> listener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder((ListItemViewHolder) holder, position);
    }

    /**
     * Only stores the array; the caller refreshes the adapter. Call it before the adapter is asked
     * for its size, since getItemCount reads dataArray directly.
     */
    public void setData(JSONArray array) {
       this.dataArray = array;
    }

    final class ListItemViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        public ListItemViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv);
        }
    }

    public ListItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item, parent, false);
        return new ListItemViewHolder(itemView);
    }

    public void bindItemViewHolder(final ListItemViewHolder holder, final int position) {
       final JSONObject object = dataArray.getJSONObject(position);
       holder.nameView.setText(object.getString("name"));
       // Every bind sets the background in one branch or the other, so a recycled view never keeps
       // an old highlight.
       if(position == selectedPosition) {
           holder.itemView.setBackgroundColor(holder.itemView.getResources().getColor(R.color.main_white));
       } else {
           holder.itemView.setBackgroundColor(holder.itemView.getResources().getColor(R.color.coloreff6fa));
       }
       holder.itemView.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               if(listener != null) {
                   // The listener gets the row's name and its current adapter position.
                   listener.onItemAction(object.getString("name"),holder.getAdapterPosition());
               }
               selectedPosition = position;
               // Rebinding all rows moves the highlight: tapping row 3 after row 0 repaints row 3
               // main_white and row 0 back to coloreff6fa.
               notifyDataSetChanged();
           }
       });
    }

    public void setOnRVItemClickListener(OnItemActionListener<String> listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return dataArray.size();
    }
}
