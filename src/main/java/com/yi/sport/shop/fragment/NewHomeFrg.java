/*
 * Builds the home screen: a scrolling notice bar with fixed text, and a two-column grid of entries
 * from the "item" array of a bundled JSON resource. Tapping a grid cell opens ShopActivity and
 * passes the cell index as "pos" inside a Bundle under the "bundle" extra. All setup happens in
 * onCreateView; the visibility callbacks do nothing.
 */
package com.yi.sport.shop.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.yi.sport.shop.R;
import com.yi.sport.shop.activity.ShopActivity;
import com.yi.sport.shop.adapter.MainRVAdapter;
import com.yi.sport.shop.adapter.OnItemClickListener;
import com.yi.sport.shop.data.DataLoader;
import com.yi.sport.shop.base.BaseFragment;
import com.yi.sport.shop.view.AutoScrollTextView;

public class NewHomeFrg extends BaseFragment {

    Context context;
    JSONObject homeData;
    RecyclerView recyclerView;
    View rootView = null;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        context = getActivity();
        rootView = inflater.inflate(R.layout.frg_new_home, container, false);
        initViews();
        return rootView;
    }

    private void initViews() {
        ImageView iv = rootView.findViewById(R.id.iv_top);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        // Literal text for the notice bar; change this string to change what scrolls.
        String str="\u3010\u7279\u60e0\u3011\u56fd\u4e52\u62cd\u5957+\u5e74\u5361\u4f1a\u5458+\u8fd0\u52a8\u6c34\u58f6 \u9650\u91cf168\u5143\u5305\u90ae                      \u3010\u5957\u88c5\u4f18\u60e0\u3011\u56fd\u4e52\u62cd\u5957+\u4e16\u4e52\u8d5b\u8054\u540dT\u6064                  \u3010\u79d2\u6740\u3011\u94f6\u6cb3\u4e52\u4e53\u7403\u62cd\u5957\u956d\u5c04\u6b3e                                 \u3010\u9884\u552e\u3011\u4e16\u754c\u676f\u603b\u51b3\u8d5b\u7504\u85cf\u7279\u520a\u9001\u9650\u91cf\u94a5\u5319\u6263 12\u670824\u65e5\u9646\u7eed\u53d1\u8d27\uff01                              \u3010\u5957\u9910\u4f18\u60e0\u3011\u4e2d\u56fd\u4f53\u80b2\u5b9a\u5236\u8fd0\u52a8\u53cc\u80a9\u5305 \u52a0\u9001T\u6064 \u51b0\u7bb1\u8d342\u5957";
        AutoScrollTextView tv=rootView.findViewById(R.id.tv_notice);
        // The text and the window manager are handed over before scrolling is started on the next
        // line.
        tv.init(getActivity().getWindowManager(),str);
        tv.startScroll();
        recyclerView = rootView.findViewById(R.id.rv_list);
        // homeData must be loaded before initRecyclerView, which reads its "item" array.
        homeData = DataLoader.getInstance().loadJson(R.raw.main_data);
        initRecyclerView();
    }

    private void initRecyclerView() {
        JSONArray array = homeData.getJSONArray("item");
        // Two columns, so cell positions 0 and 1 form the first row, 2 and 3 the second, and so
        // on.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        MainRVAdapter adapter = new MainRVAdapter(getContext());
        adapter.setData(array);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // The position indexes the "item" array directly, because the adapter was given
                // exactly that array.
                bundle.putInt("pos", position);
                Intent intent = new Intent();
                // The index is nested, so a receiver must read the "bundle" extra as a Bundle and
                // then read "pos" from it.
                intent.putExtra("bundle", bundle);
                intent.setClass(NewHomeFrg.this.getContext(), ShopActivity.class);
                NewHomeFrg.this.startActivity(intent);
            }
        });
    }

    @Override
    public void onFirstVisible() {

    }

    @Override
    public void onVisible() {

    }
}
