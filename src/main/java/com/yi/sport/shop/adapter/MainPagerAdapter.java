/*
 * Pages a given list of fragments with titles from a parallel string array: position i uses
 * fragments.get(i) and titles[i]. The count follows the list, so titles must be at least as long.
 */
package com.yi.sport.shop.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.yi.sport.shop.base.BaseFragment;

import java.util.List;

public class MainPagerAdapter extends FrgViewPageAdapter{

    private List<BaseFragment> fragments;
    private String[] titles;

    public MainPagerAdapter(FragmentManager fm, String[] titles, List<BaseFragment> list) {
        super(fm);
        this.titles = titles;
        this.fragments = list;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

}
