/*
 * Inflates the Me page layout into itself and gives the host a set of setters: sizing, one click
 * listener for every row, account text from a JSON object, and switching between the logged-in
 * rows and the login button. Views used often are found once in the constructor; rows are looked
 * up by id on each call.
 */
package com.yi.sport.shop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.yi.sport.shop.R;

/**
 * The Me page: the account header and rows when logged in, the login button when not.
 */
public class MeView extends LinearLayout {
    /**
     * Every id here must exist in view_me, or findViewById returns null and setListener throws.
     * One listener serves all of them, so it has to tell rows apart by view id.
     */
    private static final int[] ROW_IDS = {R.id.opinion, R.id.about, R.id.exit, R.id.btn_login, R.id.nickName,
            R.id.signature, R.id.setPassword, R.id.clear, R.id.rl_copyright, R.id.service};
    /**
     * Shown only when logged in, with btn_login handled the opposite way. ll_user is the only id
     * here that gets no click listener.
     */
    private static final int[] ACCOUNT_IDS = {R.id.ll_user, R.id.nickName, R.id.signature, R.id.setPassword,
            R.id.exit, R.id.rl_copyright};

    private ImageView ivAvatar;
    private TextView tvNickName;
    private TextView tvSignature;
    private TextView tvPhone;
    private View loading;

    public MeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_me, this, true);
        ivAvatar = findViewById(R.id.iv_avatar);
        tvNickName = findViewById(R.id.tv_nickname);
        tvSignature = findViewById(R.id.tv_signature);
        tvPhone = findViewById(R.id.tv_phone);
        loading = findViewById(R.id.pb_loading);
    }

    /**
     * The avatar takes a fifth of the screen width; density sets the page's side padding.
     */
    public void setDimensions(float density, int screenWidth) {
        ViewGroup.LayoutParams params = ivAvatar.getLayoutParams();
        // Example: a 1080-pixel-wide screen gives a 216 by 216 avatar.
        params.width = screenWidth / 5;
        params.height = screenWidth / 5;
        ivAvatar.setLayoutParams(params);
        // Gives 16 dp of side padding; at density 3 that is 48 pixels.
        int padding = (int) (16 * density);
        setPadding(padding, 0, padding, 0);
    }

    public void setListener(OnClickListener listener) {
        for (int id : ROW_IDS) {
            findViewById(id).setOnClickListener(listener);
        }
    }

    public void setAvatar(Bitmap avatar) {
        ivAvatar.setImageBitmap(avatar);
    }

    public void setUserInfo(JSONObject userInfo) {
        // Reads the keys nikename, signature and phone. A missing key gives null, which setText
        // shows as empty.
        tvNickName.setText(userInfo.getString("nikename"));
        tvSignature.setText(userInfo.getString("signature"));
        tvPhone.setText(userInfo.getString("phone"));
    }

    public void setLoggedIn(boolean loggedIn) {
        findViewById(R.id.btn_login).setVisibility(loggedIn ? GONE : VISIBLE);
        for (int id : ACCOUNT_IDS) {
            findViewById(id).setVisibility(loggedIn ? VISIBLE : GONE);
        }
    }

    public void showLoading() {
        loading.setVisibility(VISIBLE);
    }

    public void hideLoading() {
        loading.setVisibility(GONE);
    }
}
