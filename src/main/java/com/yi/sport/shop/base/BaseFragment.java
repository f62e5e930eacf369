/*
 * Base fragment that delays loading data until the page is both visible and has a view, then calls
 * onFirstVisible once and onVisible on later showings. Visibility arrives through
 * setUserVisibleHint, which may come before the view exists, so onActivityCreated runs the same
 * check again. onViewCreated also builds a full-screen loading dialog and records the display
 * size, density and a scale measured against a 720x1280 baseline.
 */
package com.yi.sport.shop.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yi.sport.shop.R;

public abstract class BaseFragment extends Fragment {
    private Context hostActivity;
    public Activity activity;
    private Dialog loadingDialog;
    /**
     * Set in onViewCreated; until then lazyLoad never starts the first load.
     */
    boolean isViewCreated;
    /**
     * 数据加载完毕,false未加载过
     */
    public boolean isDataLoaded;

    protected int screenWidth;
    protected int screenHeight;
    protected int densityDpi;
    protected float density;
    protected float scale;
    protected int actionBarHeight;


    /**
     * 在这里实现Fragment数据的缓加载.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming hidden triggers nothing; only becoming visible runs the loading check again.
        if (isVisibleToUser) {
            lazyLoad();
        }
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        hostActivity=getActivity();
        isViewCreated = true;
        loadingDialog = new Dialog(getContext());
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loadingDialog.setContentView(LayoutInflater.from(getContext()).inflate(R.layout.pb, null));
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loadingDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(false);
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        density=dm.density;
        densityDpi=dm.densityDpi;
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        // Example: 1080x1920 gives min(1.5, 1.5) = 1.5, and 1080x2400 gives min(1.5, 1.875) = 1.5.
        // The smaller ratio wins, so sizes scaled by it fit on both axes.
        scale= Math.min((float) screenWidth/720,(float) screenHeight/1280);
        // 50dp in pixels; at density 3.0 this is 150.
        actionBarHeight= (int) (50*density);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        lazyLoad();
    }

    /**
     * 需要在onActivityCreated中预先调用一次lazyLoad();
     */
    void lazyLoad() {
        //页面展示&数据已加载
        if (getUserVisibleHint() && isDataLoaded) {
            // This check runs before the one below sets isDataLoaded, so the first load calls only
            // onFirstVisible and not onVisible as well.
            onVisible();
        }

        //需要获取数据:页面展示&数据未加载&视图创建
        if (getUserVisibleHint() && !isDataLoaded && isViewCreated) {
            isDataLoaded = true;
            onFirstVisible();
        }
    }

    @Override
    public void onDestroy() {
        // The dialog is only created in onViewCreated, so it can still be null here.
        if (loadingDialog != null)
            loadingDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public void onAttach( Activity activity) {
        super.onAttach(activity);
        this.activity=activity;
    }

    /**
     * 显示
     */
    public abstract   void onVisible();

    /**
     * 第一次对用户可见的事件
     */
    public abstract void onFirstVisible();


}
