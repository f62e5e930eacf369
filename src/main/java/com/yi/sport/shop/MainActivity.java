/*
 * Main screen: a bottom navigation bar drives a ViewPager that holds four fragments. Swiping is
 * turned off, so taps on the bar are the only way to change pages. The bar and the pager are kept
 * in static fields so that other screens can call selectHomeTab without a reference to this
 * activity. Tab icons work in two steps: updateTabIcons first sets every item to its unselected
 * drawable, then the tapped item receives its own selected drawable.
 */
package com.yi.sport.shop;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.view.Menu;
import android.view.MenuItem;

import com.yi.sport.shop.adapter.MainPagerAdapter;
import com.yi.sport.shop.base.BaseActivity;
import com.yi.sport.shop.base.BaseFragment;
import com.yi.sport.shop.base.BasePresenter;
import com.yi.sport.shop.base.PageView;
import com.yi.sport.shop.fragment.HomeDiscoverFrg;
import com.yi.sport.shop.fragment.MeFragment;
import com.yi.sport.shop.fragment.NewHomeFrg;
import com.yi.sport.shop.fragment.WorkFrg;
import com.yi.sport.shop.util.LogUtil;
import com.yi.sport.shop.view.MViewPagerNoScroll;

import java.util.ArrayList;

public class MainActivity extends BaseActivity implements BottomNavigationView.OnNavigationItemSelectedListener, PageView {

    NewHomeFrg homeFragment = null;
    WorkFrg workFragment = null;
    HomeDiscoverFrg discoverFragment = null;
    /**
     * Static so that selectHomeTab can reach the bar from LoginClickListener,
     * RegisterClickListener and MeFragmentClickListener. It is set in initView and cleared in
     * onDestroy.
     */
    static BottomNavigationView bottomNav;
    static MViewPagerNoScroll viewPager;
    MeFragment meFragment;
    MainPagerAdapter pagerAdapter = null;
    ArrayList<BaseFragment> fragments = null;
    Context context;


    @Override
    public void initView() {
        context = this;
        bottomNav = findViewById(R.id.bnv_menu);
        viewPager = findViewById(R.id.vp_main);
        // A null tint list makes the bar draw the icon drawables in their own colours instead of
        // tinting them.
        bottomNav.setItemIconTintList(null);
        bottomNav.setOnNavigationItemSelectedListener(this);
        viewPager.setNoScroll(true);
        initFragments();
        hideTitleBar();
    }

    @Override
    public void initData() {

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    /**
     * Runs only once per activity instance, because homeFragment acts as the "already built" flag.
     */
    private void initFragments() {
        if(homeFragment != null){
            return;
        }
        if (viewPager != null) {
            viewPager.removeAllViews();
            viewPager.removeAllViewsInLayout();
        }
        homeFragment = new NewHomeFrg();
        workFragment = new WorkFrg();
        discoverFragment = new HomeDiscoverFrg();
        meFragment = new MeFragment();
        fragments = new ArrayList<>();
        LogUtil.logError("wyn","创建configViewsfragmen");
        // The position in this array sets both the "MainFlag" argument and the pager index. Home
        // is 0, discover 1, work 2 and me 3, matching the setCurrentItem calls in
        // onNavigationItemSelected.
        BaseFragment[] baseFragments = new BaseFragment[]{homeFragment, discoverFragment, workFragment, meFragment};
        for (int i = 0; i < baseFragments.length; i++) {
            Bundle bundle = new Bundle();
            bundle.putInt("MainFlag",  i);
            baseFragments[i].setArguments(bundle);
            fragments.add(i, baseFragments[i]);
        }
        String titles[] = new String[]{"1","2","3","4"};

        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), titles, fragments);
        viewPager.setAdapter(pagerAdapter);
        // A limit equal to the page count (4) keeps every fragment alive, so switching tabs does
        // not rebuild a page.
        viewPager.setOffscreenPageLimit(baseFragments.length);
    }


    /**
     * Returns silently once onDestroy has cleared the static views, so callers may invoke it
     * whether or not the main screen still exists. Otherwise it resets the icons, checks the home
     * item and shows page 0.
     */
    public static void selectHomeTab(){
        if (bottomNav == null) {
            return;
        }
        updateTabIcons();
        bottomNav.getMenu().findItem(R.id.bottom_nav_icon_home).setChecked(true);
        viewPager.setCurrentItem(0);
    }
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        LogUtil.logError("www","onNavigationItemSelected");
        // Resets all icons before the case below swaps the chosen item to its selected drawable.
        updateTabIcons();
        switch (item.getItemId()) {
            case R.id.bottom_nav_icon_home:
                item.setIcon(R.drawable.tab1);
                viewPager.setCurrentItem(0);
                return true;
            case R.id.bottom_nav_icon_find:
                item.setIcon(R.drawable.tab2);
                viewPager.setCurrentItem(1);
                return true;
            case R.id.bottom_nav_icon_work:
                item.setIcon(R.drawable.tab3);
                viewPager.setCurrentItem(2);
                return true;
            case R.id.bottom_nav_icon_mine:
                item.setIcon(R.drawable.tab4);
                viewPager.setCurrentItem(3);
                return true;
            // Returning false for an unknown id leaves the bar's current selection as it was.
            default:
                return false;
        }
    }

    @Override
    protected void onDestroy() {
        // The static views are let go only while they are still this screen's own.
        if (bottomNav == findViewById(R.id.bnv_menu)) {
            bottomNav = null;
            viewPager = null;
        }
        super.onDestroy();
    }

    /**
     * Sets each item's unselected drawable. The caller then sets the active one, so exactly one
     * item shows its selected icon.
     */
    public static void updateTabIcons() {
        Menu menu = bottomNav.getMenu();
        menu.findItem(R.id.bottom_nav_icon_home).setIcon(R.drawable.tab11);
        menu.findItem(R.id.bottom_nav_icon_work).setIcon(R.drawable.tab33);
        menu.findItem(R.id.bottom_nav_icon_find).setIcon(R.drawable.tab22);
        menu.findItem(R.id.bottom_nav_icon_mine).setIcon(R.drawable.tab44);
    }
}
