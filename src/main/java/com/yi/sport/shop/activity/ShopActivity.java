/*
 * Product detail screen built from the bundled main_data JSON. The caller passes a Bundle under
 * the "bundle" extra whose "pos" picks an entry from the "item" array; that entry supplies icon,
 * name and price, and its "detail" object supplies the sales and stock counts and the "src" array
 * shown in the list. The consult button opens SpzxActivity titled for product questions when user
 * info exists, otherwise the login screen. onDestroy drops the list's views and references.
 */
package com.yi.sport.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.yi.sport.shop.R;
import com.yi.sport.shop.adapter.ShopAdapter;
import com.yi.sport.shop.application.MApp;
import com.yi.sport.shop.data.DataLoader;
import com.yi.sport.shop.base.BasePresenter;
import com.yi.sport.shop.base.BaseActivity;

/**
 * 功能描述：商品详情
 */

public class ShopActivity extends BaseActivity
{

    RecyclerView rvList;
    Button       btnConsult;
    Bundle       bundle;
    ShopAdapter adapter;
    int pos=0;

    @Override
    public void initView()
    {
        // The whole JSON resource is loaded on each initView and only the "item" array is kept.
        JSONArray jsonArray = DataLoader.getInstance().loadJson(R.raw.main_data).getJSONArray("item");



        bundle = this.getIntent().getBundleExtra("bundle");
        // pos defaults to 0 when absent from the bundle; the bundle itself must be present, since
        // it is dereferenced directly.
        pos = bundle.getInt("pos", 0);

        // pos must be a valid index into the item array, for example 0 to 4 when there are five
        // items.
        JSONObject jsonObject = jsonArray.getJSONObject(pos);
        JSONObject detail = jsonObject.getJSONObject("detail");

        rvList = findViewById(R.id.rv_list);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        rvList.setLayoutManager(layoutManager);

        adapter = new ShopAdapter(this,rvList);
        adapter.setData(detail.getJSONArray("src"));
        rvList.setAdapter(adapter);

	    ImageView iv = findViewById(R.id.iv_icon);
	    // thumbnail(0.1f) makes Glide show a version at 10% of full size first while the full
	    // image loads.
	    Glide.with(this).load(jsonObject.getString("src")).thumbnail(0.1f).into(iv);

	    ((TextView)findViewById(R.id.tv_name)).setText(jsonObject.getString("name"));
	    ((TextView)findViewById(R.id.tv_price)).setText("折后价 ￥" + jsonObject.getString("price"));
	    ((TextView)findViewById(R.id.tv_pinpai)).setText("未填写");
	    ((TextView)findViewById(R.id.tv_xiaoliang)).setText("累计售出 " + detail.getString("xiaoliang") + "件");
	    ((TextView)findViewById(R.id.tv_kucun)).setText("库存 " + detail.getString("kucun") + "件");

	    btnConsult = findViewById(R.id.bt_spzx);
	    btnConsult.setOnClickListener(new View.OnClickListener()
	    {
		    @Override
		    public void onClick(View v)
		    {

			    // The user-info check decides the destination: with user info the consult screen
			    // opens, otherwise the user is sent to log in.
			    if (MApp.hasUserInfo()) {
				    Intent intent = new Intent();
				    intent.putExtra("title", "商品咨询");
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
		// Clears the list's child views and nulls the adapter and list after the base cleanup.
		rvList.removeAllViews();
		adapter = null;
		rvList = null;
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
		return R.layout.activity_shop;
	}
}
