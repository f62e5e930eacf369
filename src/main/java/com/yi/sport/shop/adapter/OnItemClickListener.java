/*
 * Callback that receives the clicked view and that row's integer position in a list.
 */
package com.yi.sport.shop.adapter;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View v, int position);
}
