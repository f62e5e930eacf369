/*
 * Builds a two-tab screen: a ViewPager of two RecyclerViewFragment pages, each told its index
 * through arguments, linked to a TabLayout that takes its tab titles from the adapter. The
 * visibility hooks required by BaseFragment do nothing here.
 */
package com.yi.sport.shop.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yi.sport.shop.R;
import com.yi.sport.shop.adapter.MainPagerAdapter;
import com.yi.sport.shop.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Two pages of RecyclerViewFragment: KEY_FRAGMENT_INT 0 shows workdata4, 1 shows workdata3.
 */
public class WorkFrg extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frg_work, container, false);
        List<BaseFragment> fragments = new ArrayList<>();
        // Index i goes into KEY_FRAGMENT_INT so each page can choose its own data. The titles
        // below must keep the same order and count, which is two.
        for (int i = 0; i < 2; i++) {
            Bundle bundle = new Bundle();
            bundle.putInt("KEY_FRAGMENT_INT", i);
            RecyclerViewFragment fragment = new RecyclerViewFragment();
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        String titles[] = new String[]{"足球", "篮球"};
        ViewPager viewPager = rootView.findViewById(R.id.vp_work);
        // The child fragment manager is used because the pages live inside this fragment.
        // setupWithViewPager then creates one tab per adapter page.
        viewPager.setAdapter(new MainPagerAdapter(getChildFragmentManager(), titles, fragments));
        ((TabLayout) rootView.findViewById(R.id.tab_work)).setupWithViewPager(viewPager);
        return rootView;
    }

    @Override
    public void onFirstVisible() {
    }

    @Override
    public void onVisible() {
    }
}
