/*
 * Collects feedback or, when opened with a "title" extra, contact details, and shows how many of
 * 300 characters remain as the user types. initView binds the views, picks the title and hint from
 * the extra, then wires the submit button and the counter watcher. Pressing the button shows a
 * loading view for one second, then a confirmation toast, and closes the screen; the typed text is
 * not read in this class.
 */
package com.yi.sport.shop.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.yi.sport.shop.R;
import com.yi.sport.shop.base.BasePresenter;
import com.yi.sport.shop.base.BaseActivity;
import com.yi.sport.shop.util.ActivityUtil;
import com.yi.sport.shop.util.ToastUtil;

/**
 * 功能描述：意见反馈
 */

public class FeedbackActivity extends BaseActivity implements View.OnClickListener {

	private TextView tvCount;
	private Button btnSure;
	private EditText etFeedback;

	@Override
	public void initView() {

			etFeedback = findViewById(R.id.ed_feedback);

			// A missing or empty "title" extra keeps the default feedback title and hint; any
			// other value becomes the title and the hint asks for contact details instead.
			String title = getIntent().getStringExtra("title");
			if (TextUtils.isEmpty(title)) {
				setTitleText("意见反馈");
			} else {
				etFeedback.setHint("请输入您的联系方式");
				setTitleText(title);
			}

			tvCount = findViewById(R.id.tv_count);
			btnSure = findViewById(R.id.btn_sure);
			initData2();
			// Listeners are attached only after tvCount and btnSure are bound, since both are used
			// by them.
			setListeners();
	   }

    private void setListeners()
    {
        btnSure.setOnClickListener(this);
        etFeedback.addTextChangedListener(new CountWatcher());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
	        case R.id.btn_sure:
		        showLoading();
		        // postDelayed on tvCount runs the callback on the UI thread after 1000 ms, so
		        // hideLoading, the toast and finish all happen together once the delay ends.
		        tvCount.postDelayed(new Runnable() {

			        @Override
			        public void run() {
				        hideLoading();
				        ToastUtil.showToast(getActivityContext(), "已发送，请等待客服人员与您联系");
				        finish();
			        }
		        }, 1000);
		        break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        ActivityUtil.initActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initData2()
    {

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
		return R.layout.activity_feedback;
	}

	private class CountWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {
        }

        @Override
        public void afterTextChanged(Editable s)
        {
            // Remaining count is 300 minus the current length, recomputed after every edit; for
            // example, 12 typed characters show 288.
            int count = 300 - s.length();
            tvCount.setText(count + "");
        }
    }

    int maxLength = 4;
}
