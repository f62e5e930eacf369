/*
 * Base for the Robolectric tests. It drops the CacheStore singleton after each test and offers
 * helpers that open MainActivity on a bottom tab, read text, answer dialogs, log in the seeded
 * account and follow a started activity. Posted work runs only when a helper advances the main
 * looper, so tests call idle to let delayed steps happen.
 */
package com.yi.sport.shop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.yi.sport.shop.application.MApp;
import com.yi.sport.shop.util.CacheStore;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

/**
 * Shared steps: the memory store is static, so each test leaves it cleared for the next app start.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @After
    public void clearMemoryStore() {
        // The next getInstance then builds a new store, so a login made in one test is absent in
        // the next.
        CacheStore.instance = null;
    }

    protected static void idle(long millis) {
        // Runs main-looper tasks that fall due within the given time; idle(0) runs only what is
        // already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected static MainActivity openTab(int itemId) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bnv_menu)).setSelectedItemId(itemId);
        // Lets the tab switch's posted work finish before the caller inspects the page.
        idle(0);
        return main;
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Presses a button of the latest alert dialog and lets its click run. */
    protected static void answer(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle(0);
    }

    /** Logs the seeded account in the way LoginClickListener does. */
    protected static void logInSeededUser() {
        JSONObject db = (JSONObject) CacheStore.getInstance().getJson(MApp.getAppContext(), "userdb", "user", new JSONObject());
        // Copies the seeded 13000000000 entry from the userdb store into the memory userinfo
        // entry. The tests then see that session through MApp.
        CacheStore.getInstance().putMemoryJson(MApp.getAppContext(), "userinfo", db.getJSONObject("13000000000"));
    }

    /** Asserts that from started cls next, and starts it the way Android would. */
    protected static <T extends Activity> T follow(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // Building with the captured intent carries its extras, so the new screen sees what the
        // old one sent.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }
}
