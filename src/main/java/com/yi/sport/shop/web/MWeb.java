/*
 * Setting a plain WebViewClient keeps link navigation inside this view instead of handing URLs to
 * another app. setUrl just loads the given address.
 */
package com.yi.sport.shop.web;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebView that opens page links inside itself.
 */
public class MWeb extends WebView {

    public MWeb(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWebViewClient(new WebViewClient());
    }

    public void setUrl(String url) {
        loadUrl(url);
    }
}
