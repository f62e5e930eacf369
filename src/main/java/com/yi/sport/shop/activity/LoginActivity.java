/*
 * Login screen that exposes user name, password and agreement choice to LoginClickListener, which
 * handles the login, register and forgot-password taps. It also tints the field icons and
 * underlines on focus, hides the soft keyboard on a background tap, and counts taps on the logo's
 * four quadrants to reveal a debug panel. initView must run first: it binds every view, builds the
 * clickable service text and only then installs the listeners, which rely on those fields.
 * debugMode is static, so all instances share it, and each initView resets it to false.
 */
package com.yi.sport.shop.activity;

import android.app.Activity;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yi.sport.shop.R;
import com.yi.sport.shop.base.BasePresenter;
import com.yi.sport.shop.base.BaseActivity;
import com.yi.sport.shop.listener.LoginClickListener;
import com.yi.sport.shop.view.ClearWriteEditText;
import com.yi.sport.shop.view.ClickSpan;
import com.yi.sport.shop.view.SelectableRoundedImageView;

/**
 * 功能描述：登录
 */

public class LoginActivity extends BaseActivity
		implements View.OnClickListener, View.OnFocusChangeListener {
	/**
	 * Static and shared across instances; initView clears it and a matching tap sequence on the
	 * logo sets it.
	 */
	protected static boolean debugMode = true;
	public TextView          tvForgetPwd;
	public ClearWriteEditText   etUserName;
	public ClearWriteEditText   etPassword;

	public Button      btnLogin;
	public TextView    tvRegister;
	public TextView    tvDesc;
	public TextView tvService;
	public CheckBox cbSelect;
	private LoginClickListener listener;
	private SelectableRoundedImageView ivLogo;
	private RelativeLayout             debugLayout;
	private RelativeLayout             rlBackground;
	private LinearLayout               llNamePsw;
	private ImageView   ivUserLogo;
	private ImageView   ivPswLogo;
	private View        viewDivider;
	private View        userLine;
	private View        pswLine;
	/**
	 * True while a background tap may hide the keyboard; cleared after hiding, so repeated
	 * background taps do nothing until a field is tapped or focused again.
	 */
	private boolean canHideKeyboard = true;
	private boolean rememberPassword=false;

	@Override
	public void onClick(View v) {
		super.onClick(v);
	  if (v.getId() == R.id.background) {
		  if (isCanHideKeyboard()) {
			  InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
			  inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
			  setCanHideKeyboard(false);
		  }
	  } else if (v == etUserName || v == etPassword) {
		  // A tap on a field brings the keyboard up again.
		  setCanHideKeyboard(true);
	  }
    }

    /**
     * Once cleared, this flag is never set back to true, so only the first eight logo taps of this
     * activity can ever match.
     */
    boolean bufferValid = true;
    StringBuffer inputBuffer = new StringBuffer();

    /**
     * Appends one quadrant digit and reveals debugLayout when the buffer equals the fixed
     * eight-digit sequence. Trace: taps 1 to 8 fill the buffer to length 8 and compare; tap 9
     * makes it 9 long, which cannot match; tap 10 finds length 9 > 8, drops the first 8
     * characters, clears bufferValid and appends, leaving length 2.
     */
    private void appendPasswordDigit(String digit) {
        if (inputBuffer.length() > "12341234".length()) {
            inputBuffer.delete(0, "12341234".length());
            bufferValid = false;
        }
        inputBuffer.append(digit);

        if (bufferValid && inputBuffer.toString().equals("12341234")) {
            debugLayout.setVisibility(View.VISIBLE);
            debugMode = true;
        }
    }

    public void setCanHideKeyboard(boolean canHideKeyboard) {
        this.canHideKeyboard = canHideKeyboard;
    }

    public boolean isCanHideKeyboard() {
        return this.canHideKeyboard;
    }



	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Any field gaining focus re-enables background hiding, whichever field it is.
		if (hasFocus) {
			setCanHideKeyboard(true);
		}
		// Each case switches icon and underline colour together; other views only get the flag
		// update above.
		switch (v.getId()) {
			case R.id.login_userName:
				if (hasFocus) {
					ivUserLogo.setImageResource(R.drawable.login_user_press);
					userLine.setBackgroundColor(getResources().getColor(R.color.line_press));
				} else {
					ivUserLogo.setImageResource(R.drawable.login_user_normal);
					userLine.setBackgroundColor(getResources().getColor(R.color.line_normal));
				}
				break;
			case R.id.login_passWord:
				if (hasFocus) {
					ivPswLogo.setImageResource(R.drawable.login_psw_press);
					pswLine.setBackgroundColor(getResources().getColor(R.color.line_press));
				} else {
					ivPswLogo.setImageResource(R.drawable.login_psw_normal);
					pswLine.setBackgroundColor(getResources().getColor(R.color.line_normal));
				}
				break;
		}
	}


	private void initListeners()
	{

		ivLogo.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Only ACTION_DOWN is examined; the quadrant is found by comparing the touch point
				// with half the measured width and height.
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					int width = v.getMeasuredWidth();
					int height = v.getMeasuredHeight();
					int x = (int) event.getX();
					int y =(int)event.getY();
					// The comparisons are strict, so a touch exactly on a midline or edge (for
					// example x == width / 2) falls in no quadrant and adds no digit.
					if (x > 0 && x < width / 2 && y > 0 && y < height / 2) {
						//左上
                        appendPasswordDigit("1");

					} else if (x > width / 2 && x < width && y > 0 && y < height / 2) {
						//右上
                        appendPasswordDigit("2");
					} else if (x > 0 && x < width / 2 && y > height / 2 && y < height) {
						//左下
                        appendPasswordDigit("3");
					} else if (x > width / 2 && x < width && y > height / 2 && y < height) {
						//右下
                        appendPasswordDigit("4");
					}

				}
				// Returning true consumes every touch on the logo, including the move and up
				// events that are ignored.
				return true;
			}
		});
		etUserName.setOnFocusChangeListener(this);
		etPassword.setOnFocusChangeListener(this);
		etUserName.setOnClickListener(this);
		etPassword.setOnClickListener(this);
		rlBackground.setOnClickListener(this);
	}

	@Override
	public void initView() {
        // Resets the shared debug flag each time the screen is built.
        debugMode = false;
		setTitle(getString(R.string.login));
	    tvService = findViewById(R.id.tv_service);
	    String s = getString(R.string.prrr);
	    SpannableStringBuilder builder = new SpannableStringBuilder(s);
	    tvService.setMovementMethod(LinkMovementMethod.getInstance());
	    // The span covers the whole string, so a tap anywhere on the text triggers the ClickSpan;
	    // LinkMovementMethod is what lets the span receive the tap.
	    builder.setSpan(new ClickSpan(this), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	    tvService.setText(builder);
        debugLayout = findViewById(R.id.liner1);
        tvForgetPwd = findViewById(R.id.forget_pwd);
		etUserName = findViewById(R.id.login_userName);
		etPassword = findViewById(R.id.login_passWord);

		btnLogin = findViewById(R.id.btn_login);
		ivLogo = findViewById(R.id.de_login_logo);
		tvRegister = findViewById(R.id.login_register);
		rlBackground = findViewById(R.id.background);
		llNamePsw = findViewById(R.id.ll_name_psw);


		ivUserLogo = findViewById(R.id.login_userLogo);
		ivPswLogo = findViewById(R.id.login_pswLogo);
		viewDivider = findViewById(R.id.view);
		userLine = findViewById(R.id.user_line);
		pswLine = findViewById(R.id.psw_line);

		tvDesc = findViewById(R.id.login_desc);

		//协议是否同意
		cbSelect = findViewById(R.id.cb_select);

		//默认不同意隐私
		cbSelect.setChecked(false);

		// All three callbacks are empty, so this watcher changes nothing.
		etPassword.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		// Listeners are installed last because they dereference the fields bound above; calling
		// this earlier would hit null views.
		initListeners();
		// The listener receives this activity and can read input through getUserName, getPassword
		// and isAgreed.
		listener = new LoginClickListener(this);
		btnLogin.setOnClickListener(listener);
		tvRegister.setOnClickListener(listener);
		tvForgetPwd.setOnClickListener(listener);
	}


	public String getUserName() {
		// Both getters trim, so leading or trailing spaces never reach the listener.
		return etUserName.getText().toString().trim();
	}

	public String getPassword() {
		return etPassword.getText().toString().trim();
	}

	public boolean isAgreed() {
		// Starts false because initView unchecks the box.
		return cbSelect.isChecked();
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
		return R.layout.activity_login;
	}

}
