/*
 * Shows one tab's list. It reads the tab index "pos" from its arguments, takes the "list" array of
 * that entry in the bundled JSON resource, and feeds it to a vertical RecyclerView adapter.
 * Tapping a row serializes that row's JSON object into the "str" extra and opens SportActivity.
 * The paging fields are cleared on first visibility through resetPaging.
 */
package com.yi.sport.shop.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yi.sport.shop.R;
import com.yi.sport.shop.activity.SportActivity;
import com.yi.sport.shop.adapter.HomeItemRecyclerViewAdapter;
import com.yi.sport.shop.data.DataLoader;
import com.yi.sport.shop.base.BaseFragment;
import com.yi.sport.shop.base.PageView;

/**
 * 首页单项目界面
 */

public class HomeItemFrg extends BaseFragment implements HomeItemRecyclerViewAdapter.HomeItemClickListener, PageView {
    View rootView = null;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    JSONArray itemArray;
    private HomeItemRecyclerViewAdapter adapter;
    private LinearLayoutManager layoutManager;

    int pageIndex = 1;
    Bundle arguments = null;
    /**
     * Tab index from the arguments, not a row index.
     */
    int position = 0;
    String pageKey = null;
    boolean hasLoaded = false;
    String pageToken = null;
    boolean hasMore = false;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        Log.e("wyn", "HomeItemFrg onCreateView " + rootView);
        rootView = inflater.inflate(R.layout.frg_home_item, container, false);

        arguments = getArguments();
        // Arguments must be set before the view is created, as HomeDiscoverFrg does; without a
        // Bundle this call throws.
        position = arguments.getInt("pos", 0);
        JSONObject jsonObject = DataLoader.getInstance().loadJson(R.raw.jianshen);
        // The index must be in range of the "item" array; for example, pos 2 shows item[2].list.
        itemArray = jsonObject.getJSONArray("item").getJSONObject(position).getJSONArray("list");

        initViews();
        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    public void initViews() {
        recyclerView = rootView.findViewById(R.id.id_recyclerview);
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        initRecyclerView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.e("wyn", "HomeItemFrg");
    }

    @Override
    public void onFirstVisible() {
        resetPaging(true);
    }

    @Override
    public void onVisible() {
    }

    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        adapter = new HomeItemRecyclerViewAdapter(getActivity());
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter receives the list only after it is attached, so the rows appear on the first
        // layout.
        adapter.setData(itemArray);
    }


    /**
     * With false nothing changes; with true, both the token and the more-flag go back to their
     * empty state.
     */
    public void resetPaging(boolean reset) {
        if (reset) {
            hasMore = false;
            pageToken = null;
        }
    }


    @Override
    public void onItemClick(View view, int position) {
        // The parameter position is a row index and shadows the tab-index field. Reading from the
        // adapter's data keeps the row in step with what is shown.
        JSONObject jsonObject = adapter.getData().getJSONObject(position);
        Intent intent = new Intent();
        // The whole row travels as JSON text, so the receiving activity has to parse "str" itself.
        intent.putExtra("str", jsonObject.toString());
        intent.setClass(getContext(), SportActivity.class);
        startActivity(intent);
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
