/*
 * Robolectric tests of the account flows. They cover login and register checks with the toast each
 * failure shows, the seeded account 13000000000 with password 100000, the Me page rows, logout and
 * account removal, password reset, and the feedback, about and privacy screens. Helpers type into
 * fields, click a button and read the newest toast. Screens are entered through real starts via
 * follow, and delayed work is advanced with idle. storedUser reads the user store back to prove
 * what was written.
 */
package com.yi.sport.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.yi.sport.shop.activity.AboutActivity;
import com.yi.sport.shop.activity.FeedbackActivity;
import com.yi.sport.shop.activity.LoginActivity;
import com.yi.sport.shop.activity.PrivacyActivity;
import com.yi.sport.shop.activity.RegisterActivity;
import com.yi.sport.shop.activity.ResetPasswordActivity;
import com.yi.sport.shop.application.MApp;
import com.yi.sport.shop.util.CacheStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Inherits the runner, the store reset after each test, and the screen helpers.
 */
public class AccountTest extends AppTest {

    private static void type(android.app.Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    /**
     * Returns the latest toast of the whole run. A click that shows no toast leaves the previous
     * text in place.
     */
    private static String submit(android.app.Activity activity, int buttonId) {
        activity.findViewById(buttonId).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Reads the user map of the userdb store, keyed by phone number, and returns null when that
     * phone is not registered.
     */
    private static JSONObject storedUser(String phone) {
        JSONObject db = (JSONObject) CacheStore.getInstance().getJson(MApp.getAppContext(), "userdb", "user", new JSONObject());
        return db.getJSONObject(phone);
    }

    /**
     * Assumes main shows the Me page while logged out, so btn_login is visible and starts
     * LoginActivity.
     */
    private static LoginActivity openLogin(MainActivity main) {
        main.findViewById(R.id.btn_login).performClick();
        return follow(main, LoginActivity.class);
    }

    /** Logs in through the login screen; returns the last toast. */
    private static String logIn(LoginActivity login, String phone, String password) {
        type(login, R.id.login_userName, phone);
        type(login, R.id.login_passWord, password);
        ((CheckBox) login.findViewById(R.id.cb_select)).setChecked(true);
        return submit(login, R.id.btn_login);
    }

    @Test
    public void loginChecksThenLogsIn() {
        MainActivity main = openTab(R.id.bottom_nav_icon_mine);
        LoginActivity login = openLogin(main);
        // The checks fire in a fixed order: empty user name, empty password, length, then
        // agreement. Each step fixes only the previous failure to reach the next one.
        assertEquals("用户名不能为空", submit(login, R.id.btn_login));
        type(login, R.id.login_userName, "13000000000");
        assertEquals("密码不能为空", submit(login, R.id.btn_login));
        assertNotNull(login.etPassword.getError());
        type(login, R.id.login_passWord, "12345");
        // Both 5 and 11 characters fail, which bounds the allowed length at 6 to 10 from both
        // sides.
        assertEquals("密码为6-10位字符", submit(login, R.id.btn_login));
        type(login, R.id.login_passWord, "12345678901");
        assertEquals("密码为6-10位字符", submit(login, R.id.btn_login));
        type(login, R.id.login_passWord, "100000");
        // The box is still unticked here, so a well-formed entry stops at the agreement check.
        assertEquals("请阅读并勾选《隐私政策和用户协议》", submit(login, R.id.btn_login));
        // An unknown phone and a wrong password each fail without starting a session.
        assertEquals("该账号未注册", logIn(login, "13900000000", "100000"));
        assertEquals("密码错误，请重新输入", logIn(login, "13000000000", "100001"));
        assertFalse(MApp.hasUserInfo());

        assertEquals("登陆成功", logIn(login, "13000000000", "100000"));
        assertEquals("13000000000", MApp.getUserInfo().getString("phone"));
        // After success the main pager is back on page 0 and the login screen closes itself.
        assertEquals(0, ((ViewPager) main.findViewById(R.id.vp_main)).getCurrentItem());
        assertTrue(login.isFinishing());
    }

    @Test
    public void loginScreenFocusLogoAndAgreement() {
        // Built directly, without MainActivity, because only this screen's own views are checked.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ImageView userLogo = login.findViewById(R.id.login_userLogo);
        // Focus on the user field swaps its icon and underline colour to the pressed forms. Moving
        // focus to the password field restores the user icon and presses the password icon.
        login.etUserName.requestFocus();
        assertEquals(R.drawable.login_user_press, shadowOf(userLogo.getDrawable()).getCreatedFromResId());
        assertEquals(login.getResources().getColor(R.color.line_press), ((android.graphics.drawable.ColorDrawable)
                login.findViewById(R.id.user_line).getBackground()).getColor());
        login.etPassword.requestFocus();
        assertEquals(R.drawable.login_user_normal, shadowOf(userLogo.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.login_psw_press, shadowOf(((ImageView) login.findViewById(R.id.login_pswLogo))
                .getDrawable()).getCreatedFromResId());

        View logo = login.findViewById(R.id.de_login_logo);
        int w = logo.getMeasuredWidth(), h = logo.getMeasuredHeight();
        // These are the centres of the logo's four quadrants. For a 200 by 100 logo they are
        // (50,25), (150,25), (50,75) and (150,75).
        float[][] quadrants = {{w / 4f, h / 4f}, {w * 3 / 4f, h / 4f}, {w / 4f, h * 3 / 4f}, {w * 3 / 4f, h * 3 / 4f}};
        View hidden = login.findViewById(R.id.liner1);
        // Eight taps, visiting the quadrants in order twice. liner1 is still hidden before every
        // tap and shows only after the eighth.
        for (int round = 0; round < 2; round++) {
            for (float[] q : quadrants) {
                assertEquals(View.GONE, hidden.getVisibility());
                long now = SystemClock.uptimeMillis();
                // Each tap is a single ACTION_DOWN at the quadrant centre, stamped with the
                // current uptime.
                logo.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, q[0], q[1], 0));
            }
        }
        assertEquals(View.VISIBLE, hidden.getVisibility());

        TextView service = login.findViewById(R.id.tv_service);
        ((Spanned) service.getText()).getSpans(0, service.length(), ClickableSpan.class)[0].onClick(service);
        follow(login, PrivacyActivity.class);
    }

    @Test
    public void registerChecksStoresAndLogsIn() {
        MainActivity main = openTab(R.id.bottom_nav_icon_mine);
        LoginActivity login = openLogin(main);
        login.findViewById(R.id.login_register).performClick();
        RegisterActivity register = follow(login, RegisterActivity.class);
        // Register shows its own message for each failure: empty user name, empty password,
        // mismatched repeat, bad length, and unticked agreement.
        assertEquals("用户名不能为空", submit(register, R.id.btn_login));
        type(register, R.id.login_userName_edit, "13100000000");
        assertEquals("密码不能为空", submit(register, R.id.btn_login));
        type(register, R.id.login_passWord, "abcdef");
        type(register, R.id.login_passWord1, "abcdeg");
        assertEquals("两次输入的密码不一致", submit(register, R.id.btn_login));
        type(register, R.id.login_passWord, "abc");
        type(register, R.id.login_passWord1, "abc");
        assertEquals("密码为6-10位字符", submit(register, R.id.btn_login));
        type(register, R.id.login_passWord, "abcdef");
        type(register, R.id.login_passWord1, "abcdef");
        assertEquals("请阅读并同意隐私政策和用户协议", submit(register, R.id.btn_login));
        // None of these failures stored an entry.
        assertNull(storedUser("13100000000"));

        ((CheckBox) register.findViewById(R.id.cb_select)).setChecked(true);
        // 13000000000 is already in the seeded store, so registering it is refused and no session
        // starts.
        type(register, R.id.login_userName_edit, "13000000000");
        assertEquals("该账号已注册", submit(register, R.id.btn_login));
        assertFalse(MApp.hasUserInfo());
        type(register, R.id.login_userName_edit, "13100000000");
        assertEquals("注册成功", submit(register, R.id.btn_login));
        // The stored password does not contain the typed text, so registration does not keep it as
        // entered.
        assertFalse(storedUser("13100000000").getString("password").contains("abcdef"));
        assertEquals("13100000000", MApp.getUserInfo().getString("phone"));
        assertEquals(0, ((ViewPager) main.findViewById(R.id.vp_main)).getCurrentItem());
        assertTrue(register.isFinishing());

        // With the session cleared, both the new account and the seeded one can log in. This shows
        // registering added an entry without replacing the seeded one.
        MApp.clearUserInfo();
        assertEquals("登陆成功", logIn(openLogin(main), "13100000000", "abcdef"));
        assertEquals("登陆成功", logIn(openLogin(main), "13000000000", "100000"));
    }

    @Test
    public void forgotPasswordAndFeedbackSend() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The forgot-password link reuses FeedbackActivity with its own title and hint.
        login.findViewById(R.id.forget_pwd).performClick();
        FeedbackActivity contact = follow(login, FeedbackActivity.class);
        assertEquals("忘记密码", contact.tvTitleText.getText().toString());
        assertEquals("请输入您的联系方式", ((EditText) contact.findViewById(R.id.ed_feedback)).getHint().toString());

        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        assertEquals("意见反馈", feedback.tvTitleText.getText().toString());
        type(feedback, R.id.ed_feedback, "很好用");
        // The counter shows characters left: 300 minus the 3 typed gives 297.
        assertEquals("297", text(feedback, R.id.tv_count));
        feedback.findViewById(R.id.btn_sure).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Sending takes one second: at 999 ms the screen is still open, and one more millisecond
        // shows the toast and closes it.
        idle(999);
        assertFalse(feedback.isFinishing());
        idle(1);
        assertEquals("已发送，请等待客服人员与您联系", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void mePageShowsAccountAndOpensRows() {
        MainActivity main = openTab(R.id.bottom_nav_icon_mine);
        assertEquals(View.VISIBLE, main.findViewById(R.id.btn_login).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.exit).getVisibility());

        // A new MainActivity is opened after logging in, so the Me page is built with the session
        // present.
        logInSeededUser();
        main = openTab(R.id.bottom_nav_icon_mine);
        assertEquals(View.GONE, main.findViewById(R.id.btn_login).getVisibility());
        // The seeded nickname equals the app name string, and its signature is a fixed phrase.
        assertEquals(main.getString(R.string.app_name), text(main, R.id.tv_nickname));
        assertEquals("一切兼有可能", text(main, R.id.tv_signature));
        assertEquals("13000000000", text(main, R.id.tv_phone));

        // The nickname row opens an edit dialog. Confirming and waiting 500 ms updates both the
        // page and the stored entry under nikename.
        main.findViewById(R.id.nickName).performClick();
        AlertDialog edit = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(edit).getView()).setText("跑者");
        answer(AlertDialog.BUTTON_POSITIVE);
        idle(500);
        assertEquals("跑者", text(main, R.id.tv_nickname));
        assertEquals("跑者", storedUser("13000000000").getString("nikename"));

        // Rows and screens are paired by index, and each click must start the matching activity.
        int[] rows = {R.id.setPassword, R.id.opinion, R.id.about, R.id.service};
        Class<?>[] screens = {ResetPasswordActivity.class, FeedbackActivity.class, AboutActivity.class, PrivacyActivity.class};
        for (int i = 0; i < rows.length; i++) {
            main.findViewById(rows[i]).performClick();
            // getNextStartedActivity takes the intent off the queue, so each loop step sees only
            // its own start.
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }

        // Clearing shows the loading view at once; after 500 ms it hides the view and toasts.
        main.findViewById(R.id.clear).performClick();
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals(View.VISIBLE, main.findViewById(R.id.pb_loading).getVisibility());
        idle(500);
        assertEquals("已清空", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, main.findViewById(R.id.pb_loading).getVisibility());
    }

    @Test
    public void exitAndAccountRemoval() {
        logInSeededUser();
        MainActivity main = openTab(R.id.bottom_nav_icon_mine);
        // Exit ends the session but keeps the stored account, and returns the pager to page 0.
        main.findViewById(R.id.exit).performClick();
        answer(AlertDialog.BUTTON_POSITIVE);
        assertFalse(MApp.hasUserInfo());
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((ViewPager) main.findViewById(R.id.vp_main)).getCurrentItem());
        assertNotNull(storedUser("13000000000"));

        logInSeededUser();
        main = openTab(R.id.bottom_nav_icon_mine);
        // rl_copyright removes the account: after 500 ms the session is gone and the phone is no
        // longer in the store.
        main.findViewById(R.id.rl_copyright).performClick();
        answer(AlertDialog.BUTTON_POSITIVE);
        idle(500);
        assertEquals("已注销", ShadowToast.getTextOfLatestToast());
        assertFalse(MApp.hasUserInfo());
        assertNull(storedUser("13000000000"));
        assertEquals(0, ((ViewPager) main.findViewById(R.id.vp_main)).getCurrentItem());
    }

    @Test
    public void resetPasswordChecksAndNewPasswordLogsIn() {
        logInSeededUser();
        // Built directly while the seeded user is logged in.
        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class).setup().get();
        // Checks fire in order: old password, empty new password, length, then repeat mismatch.
        // Each step corrects the last failure.
        type(reset, R.id.old_password, "999999");
        assertEquals("原密码不正确", submit(reset, R.id.btn_sure));
        type(reset, R.id.old_password, "100000");
        assertEquals("密码不能为空", submit(reset, R.id.btn_sure));
        type(reset, R.id.new_password, "12345");
        assertEquals("密码为6-10位字符", submit(reset, R.id.btn_sure));
        type(reset, R.id.new_password, "200000");
        type(reset, R.id.re_newPassword, "200001");
        assertEquals("两次输入不相同", submit(reset, R.id.btn_sure));
        type(reset, R.id.re_newPassword, "200000");
        // The success toast comes after a 300 ms delay, so it is read only after idle.
        submit(reset, R.id.btn_sure);
        idle(300);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(reset.isFinishing());

        // The old password now fails and the new one works, so the reset rewrote the stored entry.
        MApp.clearUserInfo();
        MainActivity main = openTab(R.id.bottom_nav_icon_mine);
        assertEquals("密码错误，请重新输入", logIn(openLogin(main), "13000000000", "100000"));
        assertEquals("登陆成功", logIn(openLogin(main), "13000000000", "200000"));
    }

    @Test
    public void aboutAndPrivacyScreens() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("关于", about.tvTitleText.getText().toString());
        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        String policy = text(privacy, R.id.tv_text);
        // The policy must mention the app name and must lack one specific other phrase.
        assertTrue(policy.contains(privacy.getString(R.string.app_name)));
        assertFalse(policy.contains("恋爱宝典-丰富多彩"));
        // The back icon closes the screen.
        privacy.findViewById(R.id.iv_back).performClick();
        assertTrue(privacy.isFinishing());
    }
}
