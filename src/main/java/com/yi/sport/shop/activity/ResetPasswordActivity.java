/*
 * Lets a signed-in user change the stored password. The button handler reads and trims the three
 * fields, checks the old password against the "password" entry of MApp's user info, then requires
 * the new one to be 6 to 10 characters and equal to the confirmation. On success the user info is
 * updated and saved before a short delay closes the screen; every failure shows a toast and leaves
 * the screen open.
 */
package com.yi.sport.shop.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.yi.sport.shop.R;
import com.yi.sport.shop.application.MApp;
import com.yi.sport.shop.base.BasePresenter;
import com.yi.sport.shop.base.BaseActivity;
import com.yi.sport.shop.util.ActivityUtil;
import com.yi.sport.shop.util.PasswordUtil;
import com.yi.sport.shop.util.ToastUtil;

/**
 * 功能描述：修改密码
 */

public class ResetPasswordActivity extends BaseActivity {

    private EditText etOldPassword;
    private EditText etNewPassword;
    private EditText etConfirmPassword;

    private Button btnSure;
    private Context context;

    @Override
    public void initView() {

        // Kept so the inner listener and runnable can show toasts against this activity.
        context = this;
        setTitleText("修改密码");
        etOldPassword = findViewById(R.id.old_password);
        etNewPassword = findViewById(R.id.new_password);
        etConfirmPassword = findViewById(R.id.re_newPassword);

        btnSure = findViewById(R.id.btn_sure);
        setListeners();

    }

    private void setListeners()
    {
        btnSure.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                String oldPassword = etOldPassword.getText().toString().trim();
                String newPassword = etNewPassword.getText().toString().trim();
                String confirmPassword = etConfirmPassword.getText().toString().trim();

                // The old password must match the one stored in the user info before any
                // new-password rule is checked.
                if (PasswordUtil.matches(oldPassword, MApp.getUserInfo().getString("password"))) {
	                // Checks run in order and stop at the first failure, so an empty new password
	                // is reported before the length rule.
	                if (TextUtils.isEmpty(newPassword)) {
		                ToastUtil.showToast(context, "密码不能为空");
	                } else if (newPassword.length() < 6 || newPassword.length() > 10) {
		                ToastUtil.showToast(context, "密码为6-10位字符");
	                } else {
		                // confirmPassword is trimmed too, so "abcdef " and "abcdef" count as
		                // equal.
		                if (newPassword.equals(confirmPassword)) {

			                showLoading();
			                // The new password is hashed, stored and saved at once; the 300 ms delay only
			                // keeps the loading view up before the screen closes.
			                MApp.getUserInfo().put("password", PasswordUtil.hash(newPassword));
			                MApp.saveUser(MApp.getUserInfo());
			                btnSure.postDelayed(new Runnable()
			                {
				                @Override
				                public void run()
				                {
					                // The toast is shown after finish, using the saved activity
					                // context.
					                finish();
					                ToastUtil.showToast(context, "密码修改成功");
				                }
			                }, 300);
		                } else {
			                ToastUtil.showToast(ResetPasswordActivity.this, "两次输入不相同");
		                }
	                }
                } else {
	                ToastUtil.showToast(ResetPasswordActivity.this, "原密码不正确");
                }
            }
        });
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        ActivityUtil.initActivity(this);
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
		return R.layout.activity_reset_password;
	}
}
