/*
 * Registration screen that exposes user name, password, confirmation and agreement to
 * RegisterClickListener, bound to the register button and the login_register text. Focus changes
 * tint the underline of the two password fields, and a tap on the background view hides the soft
 * keyboard once until a field is tapped or focused again. initView binds all views before
 * initListeners and the click listener, then builds the agreement text in which only the bracketed
 * policy name is clickable.
 */
package com.yi.sport.shop.activity;

import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yi.sport.shop.R;
import com.yi.sport.shop.base.BasePresenter;
import com.yi.sport.shop.base.BaseActivity;
import com.yi.sport.shop.listener.RegisterClickListener;
import com.yi.sport.shop.view.ClearWriteEditText;
import com.yi.sport.shop.view.ClickSpan;
import com.yi.sport.shop.view.SelectableRoundedImageView;

public class RegisterActivity extends BaseActivity
		implements View.OnClickListener, View.OnFocusChangeListener {

	public ClearWriteEditText etUserName;
	public ClearWriteEditText etPassword;
	public ClearWriteEditText etConfirmPassword;

	public Button      btnRegister;
	public TextView    tvRegister;
	public TextView    tvDesc;
	public CheckBox    cbAgree;
	private RegisterClickListener listener;
	private SelectableRoundedImageView ivLogo;
	private LinearLayout               llNamePsw;
	private boolean canHideKeyboard = true;
	private View viewDivider;
	private View userLine;
	private View pswLine;
	private View confirmPswLine;

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			// Hiding happens only while canHideKeyboard is true and then clears it, so a second
			// background tap is ignored.
			case R.id.background:
				if (isCanHideKeyboard()) {
					InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
					inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
					setCanHideKeyboard(false);
				}
				break;
			// The confirmation field has no case here, so tapping it does not re-enable hiding;
			// focusing it does, through onFocusChange.
			case R.id.login_userName_edit:
			case R.id.login_passWord:
				// A tap on a field brings the keyboard up again.
				setCanHideKeyboard(true);
				break;
		}
	}

	public void setCanHideKeyboard(boolean canHideKeyboard) {
		this.canHideKeyboard = canHideKeyboard;
	}

	public boolean isCanHideKeyboard() {
		return canHideKeyboard;
	}



	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Any focus gain re-enables hiding; the user name field has no case below, so its
		// underline never changes.
		if (hasFocus) {
			setCanHideKeyboard(true);
		}
		switch (v.getId()) {
			case R.id.login_passWord:
				if (hasFocus) {
					pswLine.setBackgroundColor(getResources().getColor(R.color.line_press));
				} else {
					pswLine.setBackgroundColor(getResources().getColor(R.color.line_normal));
				}
				break;
			case R.id.login_passWord1:
				if (hasFocus) {
					confirmPswLine.setBackgroundColor(getResources().getColor(R.color.line_press));
				} else {
					confirmPswLine.setBackgroundColor(getResources().getColor(R.color.line_normal));
				}
				break;
		}
	}


	/**
	 * Focus listeners are set on all three fields, click listeners on the username field and the
	 * first password field only.
	 */
	private void initListeners() {

		etUserName.setOnFocusChangeListener(this);
		etPassword.setOnFocusChangeListener(this);
		etConfirmPassword.setOnFocusChangeListener(this);

		etUserName.setOnClickListener(this);
		etPassword.setOnClickListener(this);
	}

	@Override
	public void initView() {
		setTitle(getString(R.string.register));
		etUserName = findViewById(R.id.login_userName_edit);
		etPassword = findViewById(R.id.login_passWord);
		etConfirmPassword = findViewById(R.id.login_passWord1);

		// The register button uses the btn_login id from this layout.
		btnRegister = findViewById(R.id.btn_login);
		ivLogo = findViewById(R.id.de_login_logo);
		tvRegister = findViewById(R.id.login_register);
		llNamePsw = findViewById(R.id.ll_name_psw);


		viewDivider = findViewById(R.id.view);
		userLine = findViewById(R.id.user_line);
		pswLine = findViewById(R.id.psw_line);
		confirmPswLine = findViewById(R.id.psw_line1);

		tvDesc = findViewById(R.id.login_desc);

		//协议是否同意
		cbAgree = findViewById(R.id.cb_select);
		cbAgree.setChecked(false);

		// Must follow the lookups above because initListeners uses the three edit fields.
		initListeners();
		listener = new RegisterClickListener(this);
		btnRegister.setOnClickListener(listener);
		tvRegister.setOnClickListener(listener);



	    TextView view = findViewById(R.id.tv_service);
	    // The clickable span starts right after the six-character prefix, so only the 《…》 part
	    // reacts; with a four-character policy name, s is 12 characters and the span covers
	    // indices 6 to 12.
	    String s = "已阅读并同意《"+getString(R.string.pri)+"》";
	    SpannableStringBuilder builder = new SpannableStringBuilder(s);
	    view.setMovementMethod(LinkMovementMethod.getInstance());
	    builder.setSpan(new ClickSpan(this), "已阅读并同意".length(), s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	    view.setText(builder);

	}

	public String getUserName() {
		// Getters trim surrounding whitespace before the listener sees the values, so "  abc "
		// becomes "abc".
		return etUserName.getText().toString().trim();
	}

	public String getPassword() {
		return etPassword.getText().toString().trim();
	}

	public String getConfirmPassword() {
		return etConfirmPassword.getText().toString().trim();
	}

	public boolean isAgreed() {
		return cbAgree.isChecked();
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
		return R.layout.activity_register;
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}
}
