/*
 * Hosts the profile view. onCreateView inflates it. The first visibility sets the view's
 * dimensions, creates and attaches the click listener, and shows the user state. Each later
 * visibility refreshes that state from app-level user info. logout clears the stored user info,
 * switches the main activity to its home tab and shows a toast.
 */
package com.yi.sport.shop.fragment;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yi.sport.shop.MainActivity;
import com.yi.sport.shop.R;
import com.yi.sport.shop.application.MApp;
import com.yi.sport.shop.base.BaseFragment;
import com.yi.sport.shop.listener.MeFragmentClickListener;
import com.yi.sport.shop.util.LogUtil;
import com.yi.sport.shop.util.ToastUtil;
import com.yi.sport.shop.view.MeView;

public class MeFragment extends BaseFragment {
    private View rootView;
    public MeView meView;
    private MeFragmentClickListener clickListener;
    /**
     * Activity captured in onCreateView and used by logout for the toast.
     */
    private Context context;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        LogUtil.logError("wyn", "ME mRootView " + rootView);
        context = getActivity();
        // Inflates through the activity's inflater rather than the inflater passed in, without
        // attaching to the container.
        rootView = getActivity().getLayoutInflater().inflate(R.layout.fragment_me, container, false);

        meView = rootView.findViewById(R.id.me_view);


        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeAllViewsInLayout();
            }
        }
        return rootView;
    }

    /**
     * clickListener is created only here, so refreshUserInfo needs this to have run first. density
     * and screenWidth are inherited fields.
     */
    @Override
    public void onFirstVisible() {
        LogUtil.logError("sss", "mefragment lazyFetchData");
        meView.setDimensions(density, screenWidth);
        clickListener = new MeFragmentClickListener(this, screenWidth);
        meView.setListener(clickListener);
        refreshUserInfo();
    }

    @Override
    public void onVisible() {
        LogUtil.logError("sss", "mefragment reLoadData");
        // Runs on every later visibility, so login or logout elsewhere shows up the next time this
        // page appears.
        refreshUserInfo();
    }


    /**
     * Clears the view's avatar before giving the default portrait to the click listener. The
     * logged-in flag is set whether or not user info exists.
     */
    public void refreshUserInfo() {
        boolean hasUserInfo = MApp.hasUserInfo();
        if (hasUserInfo) {
            meView.setAvatar(null);
            clickListener.setAvatar(BitmapFactory.decodeResource(getResources(), R.drawable.rc_default_portrait));
            meView.setUserInfo(MApp.getUserInfo());
        }
        meView.setLoggedIn(hasUserInfo);
    }


    public void logout() {
        MApp.clearUserInfo();
        // A static call, so it needs no reference held by this fragment.
        MainActivity.selectHomeTab();
        ToastUtil.showToast(context, "退出成功");
    }

}
