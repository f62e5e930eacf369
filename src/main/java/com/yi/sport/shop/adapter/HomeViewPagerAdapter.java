/*
 * Pages a given list of fragments and takes each tab title from the "name" field of the JSON
 * object at the same index. The page count comes from the fragment list, so the title array needs
 * at least that many entries.
 */
package com.yi.sport.shop.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.alibaba.fastjson.JSONArray;
import com.yi.sport.shop.base.BaseFragment;

import java.util.List;

public class HomeViewPagerAdapter extends FrgViewPageAdapter {

    private List<BaseFragment> fragments;
    private JSONArray titles;

    public HomeViewPagerAdapter(FragmentManager fm, JSONArray array, List<BaseFragment> list) {
        super(fm);
        this.titles = array;
        this.fragments = list;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.getJSONObject(position).getString("name");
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
