/*
 * Drives the work tab of the main screen: its two sport tabs, each backed by a child page fragment
 * holding a group list on the left and a three-column team grid on the right. Pages are found
 * through the fragment managers by their KEY_FRAGMENT_INT argument, rows through their adapter
 * position. Team clicks lead to a detail screen, whose ticket button needs a logged-in user;
 * openTab, follow, text and logInSeededUser come from AppTest.
 */
package com.yi.sport.shop;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.yi.sport.shop.activity.LoginActivity;
import com.yi.sport.shop.activity.SpzxActivity;
import com.yi.sport.shop.activity.WorkDetailActivity;
import com.yi.sport.shop.fragment.WorkFrg;

import org.junit.Test;
import org.robolectric.Robolectric;

public class WorkTest extends AppTest {

    /**
     * Only rows already bound and laid out have a holder; for any other position this throws a
     * NullPointerException.
     */
    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int background(View view) {
        // Assumes rows use a plain colour background; any other drawable throws
        // ClassCastException.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    /** The view of the work tab's page whose KEY_FRAGMENT_INT is key. */
    private static ViewGroup workPage(MainActivity main, int key) {
        // Searches the WorkFrg's child fragments, returning the first page whose arguments hold
        // the key, and fails with the key in the message when none does.
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof WorkFrg) {
                for (Fragment page : tab.getChildFragmentManager().getFragments()) {
                    // A page with no arguments bundle would throw here.
                    if (page.getArguments().getInt("KEY_FRAGMENT_INT") == key) {
                        return (ViewGroup) page.getView();
                    }
                }
            }
        }
        throw new AssertionError("no page " + key);
    }

    @Test
    public void workTabListsGroupsAndOpensDetail() {
        MainActivity main = openTab(R.id.bottom_nav_icon_work);
        TabLayout tabs = main.findViewById(R.id.tab_work);
        assertEquals(2, tabs.getTabCount());
        assertEquals("足球", tabs.getTabAt(0).getText().toString());
        ViewGroup page = workPage(main, 0);
        RecyclerView left = page.findViewById(R.id.rv);
        RecyclerView right = page.findViewById(R.id.rv_right);
        assertEquals("东区", text(row(left, 0), R.id.tv));
        // The team grid must have three columns; the first group shows three teams.
        assertEquals(3, ((GridLayoutManager) right.getLayoutManager()).getSpanCount());
        assertEquals(3, right.getAdapter().getItemCount());
        assertEquals("海滨队", text(row(right, 1), R.id.tvName));

        // Clicking the second team, 海滨队, opens its detail screen.
        row(right, 1).performClick();
        WorkDetailActivity detail = follow(main, WorkDetailActivity.class);
        assertEquals("海滨队是一支示例球队，成立于2004年，主场位于海滨。", text(detail, R.id.tv_js));
        String[] labels = {"中文名", "外文名", "创建时间", "所属地区", "运动项目", "角逐赛事", "主场馆", "拥有者",
                "现任主教练", "知名人物", "主要荣誉", "容纳人数", "秋衣颜色"};
        String[] values = {"海滨队", "Seaside FC", "2004", "海滨", "足球", "示例足球联赛", "海滨队体育场", "海滨队俱乐部",
                "海滨队主教练", "海滨队队长", "联赛冠军 2 次", "30000", "蓝色"};
        // The thirteen detail rows use ids item0 to item12, looked up by name; a missing id gives
        // 0, a null view and a failure in text().
        for (int i = 0; i < 13; i++) {
            View item = detail.findViewById(detail.getResources().getIdentifier("item" + i, "id", detail.getPackageName()));
            assertEquals(labels[i], text(item, R.id.tv_name));
            assertEquals(values[i], text(item, R.id.tv_value));
        }
    }

    @Test
    public void selectingGroupMovesHighlightAndFillsGrid() {
        MainActivity main = openTab(R.id.bottom_nav_icon_work);
        ViewGroup page = workPage(main, 0);
        RecyclerView left = page.findViewById(R.id.rv);
        RecyclerView right = page.findViewById(R.id.rv_right);
        int white = main.getResources().getColor(R.color.main_white);
        int other = main.getResources().getColor(R.color.coloreff6fa);
        // The selected group row is main_white and every other row coloreff6fa.
        assertEquals(white, background(row(left, 0)));
        assertEquals(other, background(row(left, 1)));

        // After clicking group 1 and running pending looper work, the highlight swaps and the grid
        // shows that group's two teams.
        row(left, 1).performClick();
        idle(0);
        assertEquals(other, background(row(left, 0)));
        assertEquals(white, background(row(left, 1)));
        assertEquals(2, right.getAdapter().getItemCount());
        assertEquals("河谷队", text(row(right, 1), R.id.tvName));
    }

    @Test
    public void secondPageShowsWorkdata3() {
        MainActivity main = openTab(R.id.bottom_nav_icon_work);
        ((TabLayout) main.findViewById(R.id.tab_work)).getTabAt(1).select();
        idle(0);
        ViewGroup page = workPage(main, 1);
        assertEquals("北区", text(row((RecyclerView) page.findViewById(R.id.rv), 0), R.id.tv));
        assertEquals("北风队", text(row((RecyclerView) page.findViewById(R.id.rv_right), 0), R.id.tvName));
    }

    @Test
    public void ticketConsultNeedsLogin() {
        // The detail screen reads its position from a Bundle nested under the "bundle" extra.
        Bundle bundle = new Bundle();
        bundle.putInt("pos", 0);
        WorkDetailActivity detail = Robolectric.buildActivity(WorkDetailActivity.class,
                new Intent().putExtra("bundle", bundle)).setup().get();
        // Without a user the ticket button opens the login screen; after logInSeededUser the same
        // button opens SpzxActivity titled 门票咨询.
        detail.findViewById(R.id.bt_spzx).performClick();
        follow(detail, LoginActivity.class);
        logInSeededUser();
        detail.findViewById(R.id.bt_spzx).performClick();
        assertEquals("门票咨询", follow(detail, SpzxActivity.class).tvTitleText.getText().toString());
    }
}
