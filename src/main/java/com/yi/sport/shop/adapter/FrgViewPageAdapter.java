/*
 * Base pager adapter over FragmentStatePagerAdapter that reports no pages; subclasses supply
 * getCount and getItem from their own fragment lists.
 */
package com.yi.sport.shop.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class FrgViewPageAdapter extends FragmentStatePagerAdapter {
    private int pageIndex = 0;
    public FrgViewPageAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public Fragment getItem(int position) {
        return null;
    }
}
