/*
 * Detail screen that parses a JSON string passed in the "str" extra and lists its "detail" array
 * through SportAdapter. The consult button opens SpzxActivity titled for private-coach questions
 * when user info exists, otherwise the login screen.
 */
package com.yi.sport.shop.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.yi.sport.shop.R;
import com.yi.sport.shop.adapter.SportAdapter;
import com.yi.sport.shop.application.MApp;
import com.yi.sport.shop.base.BasePresenter;
import com.yi.sport.shop.base.BaseActivity;
import com.yi.sport.shop.util.LogUtil;

/**
 * 功能描述：运动详情
 */

public class SportActivity extends BaseActivity
{

	RecyclerView rvList;
	Button btnConsult;
	int index = 0;

	@Override
	public void initView() {


		// The extra must be JSON object text that contains a "detail" array, since that array is
		// read directly below.
		String str = this.getIntent().getStringExtra("str");

		// Both log calls write the raw string under the same tag, once before and once after
		// parsing.
		LogUtil.logError("ssss","str " + str);

		JSONObject json = JSON.parseObject(str);

		LogUtil.logError("ssss","dddd " + str);

		rvList = findViewById(R.id.rv_list);

		LinearLayoutManager layoutManager = new LinearLayoutManager(this);

		rvList.setLayoutManager(layoutManager);

		SportAdapter adapter = new SportAdapter(this);
		adapter.setItems(json.getJSONArray("detail"));
		rvList.setAdapter(adapter);

		btnConsult = findViewById(R.id.bt_spzx);
		btnConsult.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{

				// Same rule as the product screen: with user info the consult screen opens,
				// otherwise the login screen opens instead.
				if (MApp.hasUserInfo()) {
					Intent intent = new Intent();
					intent.putExtra("title", "私教咨询");
					intent.setClass(getActivityContext(), SpzxActivity.class);
					startActivity(intent);
				} else {
					getActivityContext().startActivity(new Intent(getActivityContext(), LoginActivity.class));
				}
			}
		});
	}

    @Override
    protected void onDestroy() {
	    super.onDestroy();
    }



	@Override
    public BasePresenter getPresenter()
    {
        return null;
    }

    @Override
    public void initData()
    {

    }

	@Override
	public int getLayoutId() {
		return R.layout.activity_sport;
	}
}
