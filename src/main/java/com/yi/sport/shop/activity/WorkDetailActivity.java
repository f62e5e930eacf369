/*
 * Shows one entry of the bundled workdata4 JSON: an image, an intro text and thirteen label/value
 * rows, plus a button that leads to the enquiry screen or to login. The entry is picked by the
 * "pos" int inside the "bundle" extra, which indexes the "list" array of the first element of
 * "item".
 */
package com.yi.sport.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.yi.sport.shop.R;
import com.yi.sport.shop.application.MApp;
import com.yi.sport.shop.base.BaseActivity;
import com.yi.sport.shop.base.BasePresenter;
import com.yi.sport.shop.data.DataLoader;

public class WorkDetailActivity extends BaseActivity {
    Bundle extras;
    int position = 0;
    Button queryButton;

    @Override
    public int getLayoutId() {
        return R.layout.activity_work_detail;
    }

    @Override
    public void initData() {

    }


    @Override
    public void initView() {
        JSONArray array = DataLoader.getInstance().loadJson(R.raw.workdata4).getJSONArray("item");
        JSONArray rightarray = array.getJSONObject(0).getJSONArray("list");
        // The launching intent must carry a "bundle" extra; without it extras is null and the next
        // line cannot read "pos".
        extras = getIntent().getBundleExtra("bundle");
        // A missing "pos" defaults to 0, the first entry of the list.
        position = extras.getInt("pos", 0);
        JSONObject object = rightarray.getJSONObject(position);

        ImageView icon = findViewById(R.id.iv_icon);
        // thumbnail(0.1f) shows a copy at a tenth of the size while the full image loads.
        Glide.with(getActivityContext()).load(object.getString("url")).thumbnail(0.1f).into(icon);
        TextView introView = findViewById(R.id.tv_js);
        introView.setText(object.getString("js"));

        // names and keys are parallel arrays: names[i] is the label shown and keys[i] is the JSON
        // field read for row i. Both must keep the same length and order.
        String names[] = {"中文名", "外文名", "创建时间",
                "所属地区", "运动项目", "角逐赛事",
                "主场馆", "拥有者", "现任主教练",
                "知名人物", "主要荣誉", "容纳人数",
                "秋衣颜色"};
        String keys[] = {"zh_name", "en_name", "create_time", "area", "sport", "bs", "zcg", "yyz", "xrzjj", "zmrw",
                "zyry", "znrs", "qyys"};
        for(int i = 0; i < names.length; i++) {
            // Rows are found by resource name, so the layout must define ids item0 through item12.
            // For i = 2, row "item2" gets label names[2] and the value of "create_time".
            RelativeLayout relativeLayout = findViewById(getResources().getIdentifier("item"+i,"id",getPackageName()));
            TextView nameView = relativeLayout.findViewById(R.id.tv_name);
            TextView valueView = relativeLayout.findViewById(R.id.tv_value);
            nameView.setText(names[i]);
            valueView.setText(object.getString(keys[i]));
        }

        queryButton = findViewById(R.id.bt_spzx);
        queryButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Signed-in users go to SpzxActivity with a fixed title extra; everyone else is
                // sent to LoginActivity.
                if(MApp.hasUserInfo()){
                    Intent intent = new Intent();
                    intent.putExtra("title","门票咨询");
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
    public BasePresenter getPresenter() {
        return null;
    }

}
