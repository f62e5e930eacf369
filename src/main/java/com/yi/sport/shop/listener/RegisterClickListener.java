/*
 * Creates an account from the register screen. Inputs are checked in order: empty name, empty
 * password, password mismatch, length 6–10, then the agreement checkbox. The first failure shows a
 * toast and stops. A new record holds the name under "phone" and a PasswordUtil hash of the
 * password. It is added to the JSON user table keyed by that same name, which is the key
 * LoginClickListener looks up. The whole table is saved back, and the new user is made the current
 * "userinfo" at once, so no separate login follows registration.
 */
package com.yi.sport.shop.listener;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.yi.sport.shop.MainActivity;
import com.yi.sport.shop.R;
import com.yi.sport.shop.activity.RegisterActivity;
import com.yi.sport.shop.util.CacheStore;
import com.yi.sport.shop.util.PasswordUtil;
import com.yi.sport.shop.util.ToastUtil;

public class RegisterClickListener implements View.OnClickListener {

    private RegisterActivity activity;

    public RegisterClickListener(RegisterActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_login:
                String userName = activity.getUserName();
                String password = activity.getPassword();
                String confirmPassword = activity.getConfirmPassword();
                if(TextUtils.isEmpty(userName)){
                    ToastUtil.showToast(activity,"用户名不能为空");
                    return;
                }
                if(TextUtils.isEmpty(password)){
                    ToastUtil.showToast(activity,"密码不能为空");
                    activity.etPassword.showError();
                    return;
                }
                // The mismatch is checked before the length, so "abc123" against "abc124" reports
                // a mismatch rather than a length error.
                if(!password.equals(confirmPassword)){
                    ToastUtil.showToast(activity,"两次输入的密码不一致");
                    activity.etPassword.showError();
                    return;
                }
                // Both boundaries are included: 6 and 10 characters pass, while 5 or 11 characters
                // are rejected.
                if(password.length()<6||password.length()>10){
                    activity.etPassword.showError();
                    ToastUtil.showToast(activity,"密码为6-10位字符");
                    return;
                }
                if (!activity.isAgreed()) {
                    ToastUtil.showToast(activity, "请阅读并同意"+activity.getString(R.string.pri));
                    return;
                }
                JSONObject user = new JSONObject();
                user.put("phone",userName);
                // Only the hash is stored. LoginClickListener checks input against it with
                // PasswordUtil.matches.
                user.put("password",PasswordUtil.hash(password));
                JSONObject database = (JSONObject) CacheStore.getInstance().getJson(activity, "userdb","user", new JSONObject());
                // An existing entry under the same name blocks registration, so an earlier account
                // is never overwritten.
                if(database.getJSONObject(userName)!=null){
                    ToastUtil.showToast(activity,"该账号已注册");
                    return;
                }
                database.put(user.getString("phone"),user);
                // Writes back the whole table, including the new entry, under the same
                // "userdb"/"user" keys it was read from.
                CacheStore.getInstance().saveJson(activity,"userdb","user",database);
                // Logs the new user in straight away by setting the in-memory "userinfo" that the
                // rest of the app reads.
                CacheStore.getInstance().putMemoryJson(activity,"userinfo",user);
                ToastUtil.showToast(activity,"注册成功");
                MainActivity.selectHomeTab();
                activity.finish();
                break;
        }
    }
}
