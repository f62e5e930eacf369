package com.yi.sport.shop.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yi.sport.shop.R;

/**
 * Extends AppCompatActivity directly, so it sets its own layout and handles its own back button.
 */
public class PrivacyActivity extends AppCompatActivity implements View.OnClickListener {

	ImageView ivBack;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		getIntent().getIntExtra("type", 0);

		setContentView(R.layout.activity_privacy);

		TextView tvText = findViewById(R.id.tv_text);

		TextView tvTitle = findViewById(R.id.tv_title);

			// replaceAll takes regular expressions, and $ and backslash are special in the
			// replacement, so the app name must contain neither.
			tvText.setText(getString(R.string.pri_yszc_and_yhxy).replaceAll("示例甲单位","示例乙单位").replaceAll("恋爱宝典-丰富多彩",getString(R.string.app_name)));

		ivBack = findViewById(R.id.iv_back);

		ivBack.setOnClickListener(this);


	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
			case R.id.iv_back:
				finish();
				break;
		}
	}
}
