/*
 * Shows a text form whose title comes from the launching intent and counts the characters left out
 * of 300 as the user types. The confirm button opens a confirmation dialog; accepting it shows a
 * loading state, then a toast, then closes the screen. initView looks up the three views before it
 * binds listeners, so the watcher and the click handler always find their fields set.
 */
package com.yi.sport.shop.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.yi.sport.shop.R;
import com.yi.sport.shop.base.BaseActivity;
import com.yi.sport.shop.base.BasePresenter;
import com.yi.sport.shop.util.ActivityUtil;

public class SpzxActivity extends BaseActivity implements View.OnClickListener {

    private EditText feedbackEdit;
    private Button sureButton;
    private TextView countView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_spzx;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        // The title extra may be absent; whatever getStringExtra returns is passed straight to
        // setTitleText.
        setTitleText(getIntent().getStringExtra("title"));

        feedbackEdit = findViewById(R.id.ed_feedback);
        countView = findViewById(R.id.tv_count);
        sureButton = findViewById(R.id.btn_sure);

        // bindEvents dereferences sureButton and feedbackEdit, so it has to run after the
        // findViewById calls above.
        initData3();
        bindEvents();

    }

    private void bindEvents() {
        sureButton.setOnClickListener(this);

        feedbackEdit.addTextChangedListener(new CountTextWatcher());
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }


    @Override
    public void onClick(View v) {
        // The base class handler runs first, so clicks it handles still work; this override only
        // adds the confirm button.
        super.onClick(v);
        if(v.getId() == R.id.btn_sure) {
            new AlertDialog.Builder(this).setMessage("是否已经填写联系方式？").setPositiveButton("确定", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // On the positive choice, loading shows at once. 500 ms later, on the button's
                    // message queue, the toast appears, loading hides and the activity finishes,
                    // in that order.
                    showLoading();
                    sureButton.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showToast("发送成功 ，等待客服人员与您联系");
                            hideLoading();
                            finish();
                        }
                    }, 500);

                }
            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The negative choice only closes the dialog; the typed text stays.
                    dialog.dismiss();
                }
            }).create().show();
        }
    }

    /**
     * Keeps the remaining-count label in step with the edit box; only afterTextChanged does any
     * work.
     */
    private class CountTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // 还可输入的字数
            // Remaining count is 300 minus the current length. For example, 120 typed shows 180,
            // and more than 300 shows a negative number.
            int out = 300 - s.length();
            countView.setText(out+"");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Passes the activity to ActivityUtil each time it leaves the foreground.
        ActivityUtil.initActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initData3() {


    }
}
