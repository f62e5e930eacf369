/*
 * Keeps the application context in a static field and seeds a local user store when none exists
 * yet. Users are kept in one JSON object keyed by phone number, which CacheStore saves under
 * "userdb"/"user". The signed-in user is an in-memory JSON object under "userinfo". The static
 * helpers read, clear, update or remove store entries keyed by that in-memory user's phone, so
 * they need onCreate to have set appContext first.
 */
package com.yi.sport.shop.application;

import android.app.Application;
import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.yi.sport.shop.R;
import com.yi.sport.shop.util.CacheStore;
import com.yi.sport.shop.util.PasswordUtil;

public class MApp extends Application {
    public static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        // Must be set before anything below, since every static helper passes it to CacheStore.
        appContext = getApplicationContext();

        //创建用户本地数据库
        JSONObject userdb = (JSONObject) CacheStore.getInstance().getJson(appContext, "userdb", "user", new JSONObject());
        // A missing or empty store gets one default user, whose password is stored as the hash
        // from PasswordUtil, not as plain text.
        if (userdb == null || userdb.size() == 0) {
            JSONObject user = new JSONObject();
            user.put("phone", "13000000000");
            user.put("password", PasswordUtil.hash("100000"));
            user.put("nikename", this.getString(R.string.app_name));
            user.put("signature", "一切兼有可能");

            JSONObject db = new JSONObject();
            // The phone number is the store key, so a second user with the same phone would
            // overwrite the first.
            db.put(user.getString("phone"), user);
            CacheStore.getInstance().saveJson(appContext, "userdb", "user", db);
        }
    }

    public static JSONObject getUserInfo() {
        return (JSONObject) CacheStore.getInstance().getMemoryJson(appContext, "userinfo", new JSONObject());
    }

    public static void clearUserInfo() {
         CacheStore.getInstance().putMemoryJson(appContext, "userinfo", new JSONObject());
    }

    /**
     * 删除用户
     */
    public static void removeUser() {
        JSONObject db = (JSONObject) CacheStore.getInstance().getJson(appContext, "userdb", "user", new JSONObject());
        // Puts null under the signed-in user's phone, then writes the whole store back. With
        // nobody signed in, the key itself is null.
        db.put(getUserInfo().getString("phone"), null);

        CacheStore.getInstance().saveJson(appContext, "userdb", "user", db);
    }

    /**
     * 修改用户数据
     */
    public static void saveUser(JSONObject user) {
        JSONObject db = (JSONObject) CacheStore.getInstance().getJson(appContext, "userdb", "user", new JSONObject());
        // Replaces the whole entry under the signed-in user's phone, so user must carry every
        // field that should be kept.
        db.put(getUserInfo().getString("phone"), user);

        CacheStore.getInstance().saveJson(appContext, "userdb", "user", db);
    }

    public static boolean hasUserInfo(){
        JSONObject userinfo = (JSONObject) CacheStore.getInstance().getMemoryJson(appContext, "userinfo", new JSONObject());
        // Signed in means the in-memory userinfo has at least one key; clearUserInfo resets it to
        // empty, which makes this false.
        return userinfo.size()!=0;
    }

    public static Context getAppContext() {
        return appContext;
    }
}
