/*
 * Handles the login screen's buttons. The login button checks the inputs in a fixed order: empty
 * user name, empty password, password length, then the agreement checkbox. The first failure shows
 * a toast and stops. Accounts are read from the JSON user table that RegisterClickListener writes,
 * keyed by user name. A successful match stores the record as the in-memory "userinfo", switches
 * the main screen to its home tab and closes the login screen.
 */
package com.yi.sport.shop.listener;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.yi.sport.shop.MainActivity;
import com.yi.sport.shop.R;
import com.yi.sport.shop.activity.FeedbackActivity;
import com.yi.sport.shop.activity.LoginActivity;
import com.yi.sport.shop.activity.RegisterActivity;
import com.yi.sport.shop.util.CacheStore;
import com.yi.sport.shop.util.PasswordUtil;
import com.yi.sport.shop.util.ToastUtil;

public class LoginClickListener implements View.OnClickListener {

    private LoginActivity activity;

    public LoginClickListener(LoginActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_login:
                String userName = activity.getUserName();
                String password = activity.getPassword();
                if(TextUtils.isEmpty(userName)){
                    ToastUtil.showToast(activity,"用户名不能为空");
                    return;
                }
                if(TextUtils.isEmpty(password)){
                    ToastUtil.showToast(activity,"密码不能为空");
                    activity.etPassword.showError();
                    return;
                }

                // Inclusive range of 6 to 10 characters: "abc12" (5 characters) is rejected, and
                // any 10-character password passes this check.
                if(password.length()<6||password.length()>10){
                    activity.etPassword.showError();
                    ToastUtil.showToast(activity,"密码为6-10位字符");
                    return  ;
                }
                if (!activity.isAgreed()) {
                    ToastUtil.showToast(activity, "请阅读并勾选《隐私政策和用户协议》");
                    return;
                }
                // An empty JSONObject is passed as the default, for when no user table has been
                // saved yet. Any name then falls through to the "not registered" branch.
                JSONObject database = (JSONObject) CacheStore.getInstance().getJson(activity, "userdb", "user", new JSONObject());
                JSONObject user = database.getJSONObject(userName);
                if(user!=null){
                    // The typed password is compared against the stored value that
                    // PasswordUtil.hash produced at registration, not against plain text.
                    if(PasswordUtil.matches(password,user.getString("password"))){
                        CacheStore.getInstance().putMemoryJson(activity,"userinfo",user);
                        // Brings the main screen back to its home tab before this screen closes.
                        MainActivity.selectHomeTab();
                        ToastUtil.showToast(activity,"登陆成功");
                        activity.finish();
                    }else{
                        ToastUtil.showToast(activity,"密码错误，请重新输入");
                    }
                }else{
                    ToastUtil.showToast(activity,"该账号未注册");

                }
                break;
            // Forgotten passwords are routed to FeedbackActivity with a title extra, and the login
            // screen is closed.
            case R.id.forget_pwd:
                Intent intent = new Intent();
                intent.putExtra("title", "忘记密码");
                intent.setClass(activity,FeedbackActivity.class);
                activity.startActivity(intent);
                activity.finish();
                break;
            case R.id.login_register:
                activity.startActivityFinish(activity,RegisterActivity.class);
                activity.finish();
                break;
        }
    }
}
