/*
 * Binds WebActivity's views in ButterKnife style: the base binding runs first, then the view with
 * id mWeb is looked up in source, checked as an MWeb and stored in target.mWeb.
 */
package com.yi.sport.shop.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.yi.sport.shop.R;

public class WebActivity_ViewBinding extends com.yi.sport.shop.base.BaseActivity_ViewBinding{

    private WebActivity target;

    @UiThread
    public WebActivity_ViewBinding(WebActivity target, View source) {
        super(target, source);
        this.target = target;
        // The "field 'mWeb'" text names the field in the error ButterKnife raises when the view is
        // missing or has another type.
        target.mWeb = Utils.findRequiredViewAsType(source, R.id.mWeb, "field 'mWeb'",
                com.yi.sport.shop.web.MWeb.class);
    }

}
