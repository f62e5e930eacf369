/*
 * Robolectric tests for the home grid and product page, the consult button that needs a session,
 * the discover tabs and sport page, and the consult form's counter and confirm dialog. Product
 * pages are opened with a bundle holding the list position. Detail screens are reached with
 * follow, so their intents are the ones the app built.
 */
package com.yi.sport.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.yi.sport.shop.activity.LoginActivity;
import com.yi.sport.shop.activity.ShopActivity;
import com.yi.sport.shop.activity.SportActivity;
import com.yi.sport.shop.activity.SpzxActivity;
import com.yi.sport.shop.fragment.HomeDiscoverFrg;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class HomeAndDiscoverTest extends AppTest {

    @Test
    public void homeGridOpensProductPage() {
        MainActivity main = openTab(R.id.bottom_nav_icon_home);
        // The home notice must already be scrolling, with marquee ellipsize set and the view
        // selected.
        TextView notice = main.findViewById(R.id.tv_notice);
        assertEquals(TextUtils.TruncateAt.MARQUEE, notice.getEllipsize());
        assertTrue(notice.isSelected());
        RecyclerView grid = main.findViewById(R.id.rv_list);
        // Two columns and four products; position 1 is the sports water bottle at 39.
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(4, grid.getAdapter().getItemCount());
        View second = grid.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("运动水壶", text(second, R.id.tv_text));
        assertEquals("特卖价 ￥39", text(second, R.id.tv_price));

        second.performClick();
        // The product page shows the same item: name and price repeat, alongside sold count and
        // stock, with two entries in its list.
        ShopActivity shop = follow(main, ShopActivity.class);
        assertEquals("运动水壶", text(shop, R.id.tv_name));
        assertEquals("折后价 ￥39", text(shop, R.id.tv_price));
        assertEquals("累计售出 860件", text(shop, R.id.tv_xiaoliang));
        assertEquals("库存 150件", text(shop, R.id.tv_kucun));
        assertEquals(2, ((RecyclerView) shop.findViewById(R.id.rv_list)).getAdapter().getItemCount());
    }

    @Test
    public void consultNeedsLogin() {
        // ShopActivity expects a Bundle under the extra key bundle, holding the product index pos;
        // 0 picks the first product.
        Bundle bundle = new Bundle();
        bundle.putInt("pos", 0);
        Intent intent = new Intent().putExtra("bundle", bundle);
        ShopActivity shop = Robolectric.buildActivity(ShopActivity.class, intent).setup().get();
        // Without a session the consult button leads to login. After logInSeededUser the same
        // click opens the consult screen.
        shop.findViewById(R.id.bt_spzx).performClick();
        follow(shop, LoginActivity.class);

        logInSeededUser();
        shop.findViewById(R.id.bt_spzx).performClick();
        SpzxActivity consult = follow(shop, SpzxActivity.class);
        assertEquals("商品咨询", consult.tvTitleText.getText().toString());
    }

    @Test
    public void discoverTabsOpenSportPage() {
        MainActivity main = openTab(R.id.bottom_nav_icon_find);
        // Discover shows three tabs, and selecting tab 1 moves the pager to page 1 once the looper
        // runs.
        TabLayout tabs = main.findViewById(R.id.id_tablayout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("力量", tabs.getTabAt(1).getText().toString());
        tabs.getTabAt(1).select();
        idle(0);
        ViewPager pager = main.findViewById(R.id.vp_home);
        assertEquals(1, pager.getCurrentItem());
        // The list is taken from the pager's second child view; its row 1 on the strength tab is
        // the plank.
        RecyclerView list = pager.getChildAt(1).findViewById(R.id.id_recyclerview);
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("平板支撑", text(row, R.id.tvName));

        row.performClick();
        SportActivity sport = follow(main, SportActivity.class);
        RecyclerView detail = sport.findViewById(R.id.rv_list);
        assertEquals(2, detail.getAdapter().getItemCount());
        // the first entry has text only, the second an image only
        View first = detail.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.GONE, first.findViewById(R.id.iv_icon).getVisibility());
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_txt).getVisibility());
        View second = detail.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(View.VISIBLE, second.findViewById(R.id.iv_icon).getVisibility());
        assertEquals(View.GONE, second.findViewById(R.id.tv_txt).getVisibility());

        // Once logged in, the sport page's consult button opens the consult screen with the
        // private-coach title.
        logInSeededUser();
        sport.findViewById(R.id.bt_spzx).performClick();
        assertEquals("私教咨询", follow(sport, SpzxActivity.class).tvTitleText.getText().toString());
    }

    @Test
    public void discoverFillsItsPagerForEachView() {
        MainActivity main = openTab(R.id.bottom_nav_icon_home);
        FragmentManager manager = main.getSupportFragmentManager();
        // Discover is added straight to the activity's content, outside any pager. This checks
        // that it fills its tabs both on first view and after its view is rebuilt.
        HomeDiscoverFrg discover = new HomeDiscoverFrg();
        // a pager marks its first page visible before the page has a view
        discover.setUserVisibleHint(true);
        manager.beginTransaction().add(android.R.id.content, discover).commitNow();
        assertEquals(3, ((TabLayout) discover.getView().findViewById(R.id.id_tablayout)).getTabCount());
        // the view is destroyed and made anew, as on return from the back stack
        manager.beginTransaction().detach(discover).commitNow();
        manager.beginTransaction().attach(discover).commitNow();
        // Still three tabs after reattach, so the rebuilt view sets up its pager again.
        assertEquals(3, ((TabLayout) discover.getView().findViewById(R.id.id_tablayout)).getTabCount());
    }

    @Test
    public void consultFormCountsAndConfirms() {
        Intent intent = new Intent().putExtra("title", "私教咨询");
        SpzxActivity consult = Robolectric.buildActivity(SpzxActivity.class, intent).setup().get();
        assertEquals("私教咨询", consult.tvTitleText.getText().toString());
        ((EditText) consult.findViewById(R.id.ed_feedback)).setText("13000000000");
        // 300 minus the 11 typed digits gives 289 left.
        assertEquals("289", text(consult, R.id.tv_count));

        consult.findViewById(R.id.btn_sure).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否已经填写联系方式？", shadowOf(ask).getMessage().toString());
        // Answering no only closes the question, and the form stays open.
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(ask.isShowing());
        assertFalse(consult.isFinishing());

        consult.findViewById(R.id.btn_sure).performClick();
        answer(AlertDialog.BUTTON_POSITIVE);
        // This idle lets the positive answer's posted work show the loading dialog, before any
        // toast appears.
        idle(0);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertNull(ShadowToast.getTextOfLatestToast());
        // After 500 ms the success toast appears, the loading dialog closes and the form finishes.
        idle(500);
        assertEquals("发送成功 ，等待客服人员与您联系", ShadowToast.getTextOfLatestToast());
        assertFalse(loading.isShowing());
        assertTrue(consult.isFinishing());
    }
}
