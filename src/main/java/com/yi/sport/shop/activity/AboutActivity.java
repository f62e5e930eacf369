/*
 * Static about screen that shows the frg_about layout under a fixed title, with no presenter, no
 * click handling of its own beyond the base class and no data loading.
 */
package com.yi.sport.shop.activity;

import android.view.View;

import com.yi.sport.shop.R;
import com.yi.sport.shop.base.BaseActivity;
import com.yi.sport.shop.base.BasePresenter;

public class AboutActivity extends BaseActivity {

	private String title = "";

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }



    @Override
    public void initView() {

        setTitle("关于");
		}

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void initData() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.frg_about;
    }
}
