/*
 * Opens a page in an MWeb view, which is assigned through the ButterKnife @BindView binding. The
 * "title" extra sets the screen title only when non-empty, and the "url" extra is passed to the
 * view as is.
 */
package com.yi.sport.shop.activity;

import android.text.TextUtils;

import butterknife.BindView;

import com.yi.sport.shop.R;
import com.yi.sport.shop.base.BaseActivity;
import com.yi.sport.shop.base.BasePresenter;
import com.yi.sport.shop.web.MWeb;

public class WebActivity extends BaseActivity {
    @BindView(R.id.mWeb)
    MWeb mWeb;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public void initData() {

    }


    @Override
    public void initView() {
        String title = getIntent().getStringExtra("title");
        if(!TextUtils.isEmpty(title))
            setTitle(title);
        mWeb.setUrl(getIntent().getStringExtra("url"));
    }




    @Override
    public BasePresenter getPresenter() {
        return null;
    }

}
