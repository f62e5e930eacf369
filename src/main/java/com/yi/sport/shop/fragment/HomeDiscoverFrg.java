/*
 * Builds a tabbed pager from the "item" array of a bundled JSON resource, with one HomeItemFrg per
 * entry that receives its index as "pos". Loading waits until the fragment is visible.
 * onCreateView loads at once if the page is already visible; otherwise setUserVisibleHint loads
 * later, once the views exist. loadData fills dataArray and fragmentList, then setupViewPager
 * hands both to the adapter and binds the tabs, so initViews must have bound the pager and the tab
 * layout first.
 */
package com.yi.sport.shop.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.yi.sport.shop.R;
import com.yi.sport.shop.adapter.HomeViewPagerAdapter;
import com.yi.sport.shop.data.DataLoader;
import com.yi.sport.shop.base.BaseFragment;
import com.yi.sport.shop.view.MViewPagerNoScroll;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页发现list
 */

public class HomeDiscoverFrg extends BaseFragment implements ViewPager.OnPageChangeListener {

    public HomeViewPagerAdapter pagerAdapter;
    Context context;

    View rootView = null;
    private TabLayout tabLayout;
    public MViewPagerNoScroll viewPager;
    /**
     * Guards against building the pager twice for the same view; onCreateView resets it for each
     * new view.
     */
    boolean dataLoaded = false;
    /**
     * Passed to the adapter with fragmentList; the two stay the same length because each entry
     * yields exactly one fragment.
     */
    private JSONArray dataArray;
    private List<BaseFragment> fragmentList;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.e("wyn", "HomeDiscoverFrg " + rootView);
        super.onCreateView(inflater, container, savedInstanceState);
        context = getActivity();
        rootView = inflater.inflate(R.layout.frg_discover_home, container, false);
        initViews();
        // A new view needs its pager filled again; a page already visible fills it at once.
        dataLoaded = getUserVisibleHint();
        if (dataLoaded) {
            loadData();
        }
        return rootView;
    }


    private void initViews() {
        tabLayout = rootView.findViewById(R.id.id_tablayout);
        viewPager = rootView.findViewById(R.id.vp_home);
        viewPager.setNoScroll(false);
    }

    private void loadData() {
        JSONObject jsonObject = DataLoader.getInstance().loadJson(R.raw.jianshen);
        dataArray = jsonObject.getJSONArray("item");
        // Fragment i reads entry i of the same resource through its "pos" argument, so the order
        // here must match the JSON order.
        fragmentList = new ArrayList();
        int len = dataArray.size();
        for (int i = 0; i < len; i++) {
            Bundle bundle = new Bundle();
            bundle.putInt("pos", i);
            HomeItemFrg itemFragment = new HomeItemFrg();
            itemFragment.setArguments(bundle);
            // Since i always equals the current size, inserting at i is the same as appending.
            fragmentList.add(i, itemFragment);
        }
        setupViewPager();
    }


    /**
     * 设置适配器
     */
    private void setupViewPager() {
        Log.e("hh", "homeFragments " + fragmentList.size());
        // The child fragment manager nests the page fragments inside this fragment's lifecycle.
        pagerAdapter = new HomeViewPagerAdapter(getChildFragmentManager(), dataArray, fragmentList);
        viewPager.setAdapter(pagerAdapter);
        // A limit equal to the page count keeps every page created; with 5 tabs, up to 4 pages on
        // each side stay alive.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        viewPager.setOnPageChangeListener(this);
        /*设置TabLayout模式，两种：
        MODE_FIXED 固定模式：所有标签都可见，无法滚动
        MODE_SCROLLABLE 滚动模式：标签可滚动，偏移量较大*/
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        //绑定ViewPager
        tabLayout.setupWithViewPager(viewPager);
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onFirstVisible() {

    }

    /**
     * Returns the activity captured in onCreateView, so it is null until the view has been
     * created.
     */
    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void onVisible() {
    }

    /**
     * Loads data the first time this fragment becomes visible with a view. dataLoaded is set first
     * so it runs once per view. loadData needs viewPager and tabLayout already bound by initViews.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.e("wyn", "HomeFrg setUserVisibleHint " + isVisibleToUser);
        // If the hint arrives before the view exists, viewPager is null and nothing happens here;
        // onCreateView then reads the hint and loads instead.
        if (isVisibleToUser && dataLoaded == false && viewPager != null) {
            dataLoaded = true;
            loadData();
        }
    }

}
