/*
 * Shows a list of images whose URLs are the string elements of a JSON array. Each bind starts a
 * Glide load into the row icon. On success or failure, the listener posts a check to the
 * RecyclerView that calls notifyDataSetChanged only if the view is computing layout when the check
 * runs. The RecyclerView is passed to the constructor so those checks can be posted to it.
 */
package com.yi.sport.shop.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONArray;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.yi.sport.shop.R;

public class ShopAdapter extends BaseRecyclerAdapter {
    JSONArray dataArray = new JSONArray();
    Context context;
    RecyclerView recyclerView;

    public LayoutInflater inflater;

    public ShopAdapter(Context context, RecyclerView recyclerView) {
        this.context = context;
        this.recyclerView = recyclerView;
        inflater = LayoutInflater.from(context);
    }

    public void setData(JSONArray array) {
        this.dataArray = array;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.shop_item, parent, false);
        return new IconViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Stores the position tag that BaseRecyclerAdapter.onClick reads.
        super.onBindViewHolder(holder,position);
        if(holder instanceof IconViewHolder) {
            final IconViewHolder iHolder = (IconViewHolder) holder;
            // Each element is read as a string and used directly as the image URL.
            final String url = dataArray.getString(position);
            RequestOptions options = new RequestOptions();
            // fitCenter keeps the whole image inside the icon, dontAnimate drops the transition,
            // and sizeMultiplier(1f) keeps the full size.
            options.fitCenter().dontAnimate().sizeMultiplier(1f);
            Glide.with(context).load(url).thumbnail(0.1f).apply(options).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    // While layout is being computed, the check runs on the next pass of the
                    // message queue; otherwise it waits 3000 ms. Either way, notifyDataSetChanged
                    // is called only if isComputingLayout is true when the runnable executes.
                    if(recyclerView.isComputingLayout()) {
                        recyclerView.post(new Runnable() {
                            @Override
                            public void run() {
                                if (recyclerView.isComputingLayout()) {
                                    notifyDataSetChanged();
                                }
                            }
                        });
                    } else {
                        recyclerView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (recyclerView.isComputingLayout()) {
                                    notifyDataSetChanged();
                                }
                            }
                        }, 3000);
                    }
                    // Returning false lets Glide carry on with its normal failure handling on the
                    // target.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    // Uses the same scheduling as onLoadFailed.
                    if(recyclerView.isComputingLayout()) {
                        recyclerView.post(new Runnable() {
                            @Override
                            public void run() {
                                if (recyclerView.isComputingLayout()) {
                                    notifyDataSetChanged();
                                }
                            }
                        });
                    } else {
                        recyclerView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (recyclerView.isComputingLayout()) {
                                    notifyDataSetChanged();
                                }
                            }
                        }, 3000);
                    }
                    // Returning false lets Glide set the drawable into iHolder.icon as usual.
                    return false;
                }
            }).into(iHolder.icon);
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
    }

    @Override
    public int getItemCount() {
        // Zero until setData, since the field starts as an empty array.
        return dataArray.size();
    }
}
