/*
 * Base screen that stacks a shared title bar above each subclass layout, binds the bar's views and
 * runs the subclass hooks in a fixed order. initView runs first, then the loading dialog is built,
 * then initData runs, and last the presenter is attached. It also provides a modal loading dialog,
 * toasts, back-button handling and hiding of the keyboard on taps outside an input field.
 * onDestroy undoes the EventBus registration made in onCreate and detaches the presenter.
 */
package com.yi.sport.shop.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yi.sport.shop.R;
import com.yi.sport.shop.util.DensityUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener, BaseView {
    private Dialog loadingDialog;
    public LinearLayout rootLayout;
    @BindView(R.id.tvTitleText)
    public TextView tvTitleText;
    @BindView(R.id.ivTitleBack)
    ImageView ivTitleBack;
    @BindView(R.id.title_bar)
    RelativeLayout title_bar;
    @BindView(R.id.ivTitleMore)
    public Button ivTitleMore;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The check prevents registering the same object twice, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }


        // Built in code so the toolbar always sits on top: a vertical layout with the 45dp bar
        // first and the getLayoutId view filling the rest.
        rootLayout = new LinearLayout(getActivityContext());
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.setBackgroundColor(getResources().getColor(R.color.main_gray));

        View view = getLayoutInflater().inflate(getLayoutId(), null, false);
        View toolbar = getLayoutInflater().inflate(R.layout.include_ctoolbar, null, false);

        rootLayout.addView(toolbar, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(getActivityContext(), 45.0F)));
        rootLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        setContentView(rootLayout);


        // Binding must follow setContentView and come before any use of the title-bar fields. Each
        // bound id is required, so the toolbar layout must contain all four or binding throws.
        ButterKnife.bind(this, rootLayout);


        ivTitleBack.setOnClickListener(this);


        // initView runs before the loading dialog exists, so calling showLoading from it would hit
        // a null dialog.
        initView();

        // Not cancelable by touch or the back key, so only hideLoading closes it.
        loadingDialog = new Dialog(getActivityContext());
        loadingDialog.setContentView(LayoutInflater.from(getActivityContext()).inflate(R.layout.pb, null));
        loadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(false);

        // The presenter is attached only after initData returns, so presenter calls made from
        // initData still see a null view.
        initData();
        // getPresenter is called again in onDestroy, so attach and detach reach the same object
        // only if it returns the same instance each time.
        if (getPresenter() != null) {
            getPresenter().attachView(this);
        }
    }

    @LayoutRes
    public abstract int getLayoutId();

    public Context getActivityContext() {
        return this;
    }

    public abstract BasePresenter getPresenter();


    public void hideTitleBar() {
        title_bar.setVisibility(View.GONE);
    }

    public void setTitle(String title) {
        tvTitleText.setText(title);
    }

    public void setTitleText(String text) {
        tvTitleText.setText(text);
    }

    /**
     * The isShowing checks make repeated show or hide calls do nothing extra.
     */
    public void showLoading() {
        if (!loadingDialog.isShowing())
            loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog.isShowing())
            loadingDialog.dismiss();
    }


    @Override
    public void onClick(View v) {
        // Only the back icon is handled here, by closing the screen; every other id is ignored.
        switch (v.getId()) {
            case R.id.ivTitleBack:
                finish();
                break;

            default:
                break;
        }
    }

    public abstract void initView();

    public abstract void initData();

    public void showToast(String text) {
        Toast.makeText(getBaseContext(), text, Toast.LENGTH_SHORT).show();
    }

    /**
     * 点击任意位置隐藏键盘
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With a focused view, this returns what hideSoftInputFromWindow reports and skips the
        // default touch handling.
        if (this.getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            return inputMethodManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
        }
        return super.onTouchEvent(event);
    }

    public void startActivityFinish(Context context, Class cls) {
        startActivity(new Intent(context, cls));
        finish();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Checked only on ACTION_DOWN, and before children see the touch, so one tap outside a
        // focused EditText hides the keyboard while the event still reaches its target.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (shouldHideKeyboard(view, event)) {
                hideKeyboard(view.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(event);
    }

    public boolean shouldHideKeyboard(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            // Example: an EditText at window position (100, 200), sized 300x80, keeps the keyboard
            // for a touch at (150, 240) but hides it for (150, 290), since 290 is not below 280.
            // The comparisons are strict, so a tap exactly on an edge also hides it.
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                //点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        // With no focus, or focus on a view that is not an EditText, the keyboard is left alone.
        return false;
    }

    private void hideKeyboard(IBinder token) {
        // A null token means the view has no window, so no hide request is sent.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Object event) {

    }

    @Override
    protected void onDestroy() {
        //页面销毁前取消订阅
        EventBus.getDefault().unregister(this);
        // The presenter is detached before super.onDestroy, so presenter work that finishes after
        // this finds no view.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (getPresenter() != null) {
            getPresenter().detachView();
        }
        super.onDestroy();
    }
}
