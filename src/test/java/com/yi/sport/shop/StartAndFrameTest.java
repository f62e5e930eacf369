/*
 * Covers the start screen's timing and permission handling, the main screen's bottom tabs, and two
 * behaviours of a plain secondary screen, each test building its activities with Robolectric. The
 * idle and follow helpers and the base setup come from AppTest, so each test only builds
 * activities, drives them and reads the results back from shadows. Tab checks compare the drawable
 * resource each menu icon was made from, not pixels.
 */
package com.yi.sport.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.yi.sport.shop.activity.FeedbackActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class StartAndFrameTest extends AppTest {
    /**
     * The same four permissions, in this order, are passed back with four results in the refusal
     * test.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.RECORD_AUDIO};

    @Test
    public void grantedPermissionsOpenMainAfterTwoSeconds() {
        // Granted before the activity is built, so the start screen runs with them already held
        // and only the two-second delay is left to test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        // Checking at 1900 ms and then at 2000 ms pins the switch to the two-second mark: nothing
        // has started before it, and main has started once it passes.
        idle(1900);
        assertNull(shadowOf(loading).getNextStartedActivity());
        idle(100);
        assertEquals(MainActivity.class.getName(), shadowOf(loading).getNextStartedActivity().getComponent().getClassName());
        assertTrue(loading.isFinishing());
    }

    @Test
    public void refusedPermissionsStillOpenMain() {
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        assertEquals(100, shadowOf(loading).getLastRequestedPermission().requestCode);
        int[] denied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED,
                PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
        // All four denied, yet the test expects main to open after the same delay.
        loading.onRequestPermissionsResult(100, PERMISSIONS, denied);
        idle(2000);
        follow(loading, MainActivity.class);
        assertTrue(loading.isFinishing());
    }

    @Test
    public void eachTabShowsItsPageAndSelectedIcon() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomNavigationView nav = main.findViewById(R.id.bnv_menu);
        ViewPager pager = main.findViewById(R.id.vp_main);
        Menu menu = nav.getMenu();
        int[] items = {R.id.bottom_nav_icon_home, R.id.bottom_nav_icon_find, R.id.bottom_nav_icon_work, R.id.bottom_nav_icon_mine};
        int[] selected = {R.drawable.tab1, R.drawable.tab2, R.drawable.tab3, R.drawable.tab4};
        int[] plain = {R.drawable.tab11, R.drawable.tab22, R.drawable.tab33, R.drawable.tab44};
        // Going from index 3 down to 0, each item must move the pager to page i and show only its
        // own selected icon; for i = 2 the work item shows tab3 while the others show tab11, tab22
        // and tab44.
        for (int i = items.length - 1; i >= 0; i--) {
            nav.setSelectedItemId(items[i]);
            assertEquals(i, pager.getCurrentItem());
            for (int j = 0; j < items.length; j++) {
                // getCreatedFromResId reports the resource id the drawable was inflated from.
                int icon = shadowOf(menu.findItem(items[j]).getIcon()).getCreatedFromResId();
                assertEquals("tab " + i + " item " + j, i == j ? selected[j] : plain[j], icon);
            }
        }
        // Starting from the work tab makes the static selectHomeTab call visible as a change to
        // page 0 and a checked home item.
        nav.setSelectedItemId(R.id.bottom_nav_icon_work);
        MainActivity.selectHomeTab();
        assertEquals(0, pager.getCurrentItem());
        assertTrue(menu.findItem(R.id.bottom_nav_icon_home).isChecked());
    }

    @Test
    public void backArrowClosesScreen() {
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        feedback.findViewById(R.id.ivTitleBack).performClick();
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void touchOutsideFocusedFieldHidesKeyboard() {
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        idle(0);
        EditText field = feedback.findViewById(R.id.ed_feedback);
        field.requestFocus();
        // Tells the shadow activity which view holds focus, so getCurrentFocus returns the field.
        shadowOf(feedback).setCurrentFocus(field);
        InputMethodManager imm = (InputMethodManager) feedback.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(field, 0);
        int[] at = new int[2];
        field.getLocationInWindow(at);

        feedback.dispatchTouchEvent(down(at[0] + field.getWidth() / 2, at[1] + field.getHeight() / 2));
        assertTrue(shadowOf(imm).isSoftInputVisible());
        feedback.dispatchTouchEvent(down(at[0] + field.getWidth() / 2, at[1] + field.getHeight() + 50));
        assertFalse(shadowOf(imm).isSoftInputVisible());
    }

    /**
     * Builds a bare ACTION_DOWN with equal down and event times and meta state 0, enough for the
     * activity's touch handling.
     */
    private static MotionEvent down(float x, float y) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
    }
}
