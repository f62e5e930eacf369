/*
 * Two-pane category browser. The left list shows the "item" array of one of two bundled JSON
 * resources, chosen by the "KEY_FRAGMENT_INT" argument. The right pane is a three-column grid of
 * the selected category's "list". A tap on the left swaps the grid's data; a tap on the right
 * opens WorkDetailActivity with the index and name. A two-phase smooth scroll works through the
 * scrollPending and targetPosition fields: it brings a target below the visible items on screen,
 * and an idle listener on the grid then aligns it to the top.
 */
package com.yi.sport.shop.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.yi.sport.shop.R;
import com.yi.sport.shop.activity.WorkDetailActivity;
import com.yi.sport.shop.adapter.OnItemActionListener;
import com.yi.sport.shop.adapter.RVRightListAdapter;
import com.yi.sport.shop.adapter.ReListAdapter;
import com.yi.sport.shop.base.BaseFragment;
import com.yi.sport.shop.data.DataLoader;

public class RecyclerViewFragment extends BaseFragment {
    private RecyclerView leftRecyclerView;
    private RecyclerView rightRecyclerView;

    private RVRightListAdapter rightAdapter;


    GridLayoutManager gridLayoutManager;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Uses the container's context for inflation, so container must be non-null here.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.rv_layout_double, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Layout managers are set here because initViews only binds the two lists during
        // onCreateView.
        leftRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // A missing key reads as 0, which selects the first resource.
        int pos = getArguments().getInt("KEY_FRAGMENT_INT");
        JSONObject data;
        // Only 0 picks the first resource; any other value, such as 1 or 5, picks the other.
        if (pos == 0) {
            data = DataLoader.getInstance().loadJson(R.raw.workdata4);
        } else {
            data = DataLoader.getInstance().loadJson(R.raw.workdata3);
        }
        final JSONArray items = data.getJSONArray("item");
        ReListAdapter leftAdapter = new ReListAdapter();
        leftAdapter.setData(items);
        leftRecyclerView.setAdapter(leftAdapter);

        rightAdapter = new RVRightListAdapter();
        gridLayoutManager = new GridLayoutManager(getContext(), 3);
        // Fires on every scroll state change but acts only when a far jump is pending and the
        // scroll has stopped, finishing the second phase of smoothScrollTo.
        rightRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (scrollPending && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    scrollPending = false;
                    smoothScrollTo(recyclerView, targetPosition);
                }
            }
        });

        rightRecyclerView.setLayoutManager(gridLayoutManager);
        rightRecyclerView.setAdapter(rightAdapter);

        // The first category is shown initially, so an empty "item" array fails here.
        JSONObject jsonObject = items.getJSONObject(0);
        rightAdapter.setData(getContext(), jsonObject.getJSONArray("list"));

        leftAdapter.setOnRVItemClickListener(new OnItemActionListener<String>() {
            @Override
            public void onItemAction(String s, int position) {
                // The position indexes items, because the left adapter holds that same array.
                JSONObject jsonObject = items.getJSONObject(position);
                rightAdapter.setData(getContext(), jsonObject.getJSONArray("list"));
            }
        });

        rightAdapter.setOnRVItemClickListener(new OnItemActionListener<String>() {
            @Override
            public void onItemAction(String s, int position) {
                Bundle bundle = new Bundle();
                // Reads the adapter's current data, so the index refers to the category now shown.
                JSONObject send = rightAdapter.getData().getJSONObject(position);
                // pos is the index within the selected category, not across all categories.
                bundle.putInt("pos", position);
                bundle.putString("title", send.getString("name"));
                Intent intent = new Intent();
                intent.putExtra("bundle", bundle);
                intent.setClass(getContext(), WorkDetailActivity.class);
                startActivity(intent);
            }
        });
    }


    /**
     * Shared between smoothScrollTo and the scroll listener: set when a jump needs a second
     * alignment pass, and cleared when that pass runs.
     */
    private boolean scrollPending;
    public int targetPosition;

    private void smoothScrollTo(RecyclerView recyclerView, int position) {
        // Layout positions of the first and last attached children bound the visible range used to
        // pick a case below.
        int firstItemPosition = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
        int lastItemPosition = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));

        // Example with items 10 to 20 visible: a target of 5 scrolls straight to it; a target of
        // 15 gives movePosition 5 and scrolls by that child's top, putting it at the top; a target
        // of 25 takes the last branch.
        if (position < firstItemPosition) {
            // 第一种可能:跳转位置在第一个可见位置之前
            recyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItemPosition) {
            // 第二种可能:跳转位置在第一个可见位置之后
            int movePosition = position - firstItemPosition;
            // Guards the child index, since attached children may not map one-to-one onto the
            // position range.
            if (movePosition >= 0 && movePosition < recyclerView.getChildCount()) {
                int top = recyclerView.getChildAt(movePosition).getTop();
                recyclerView.smoothScrollBy(0, top);
            }
        } else {
            // 第三种可能:跳转位置在最后可见项之后
            recyclerView.smoothScrollToPosition(position);
            // The first scroll stops as soon as the target is visible, usually at the bottom;
            // recording it lets the idle listener call back in, land in the middle case and align
            // it to the top.
            targetPosition = position;
            scrollPending = true;
        }
    }

    private static int lastIndex = 0;

    private void initViews(View view) {
        leftRecyclerView = view.findViewById(R.id.rv);
        rightRecyclerView = view.findViewById(R.id.rv_right);
    }


    @Override
    public void onFirstVisible() {

    }

    @Override
    public void onVisible() {
    }

    /**
     * These lifecycle hooks only log with the class name; they call Log directly, so they print
     * regardless of LogUtil.enabled.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        Log.e("hh", this.getClass().getName() + "onDetach");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.e("hh", this.getClass().getName() + "onDestroyView");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("hh", this.getClass().getName() + "onDestroy");

    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e("hh", this.getClass().getName() + "onPause");
    }
}
