/*
 * Builds the web screen from intent extras and checks that the title text comes from "title" and
 * the page from "url". A second build without a title checks the empty-title case.
 */
package com.yi.sport.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.yi.sport.shop.activity.WebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class WebTest extends AppTest {

    @Test
    public void showsTitleAndLoadsUrl() {
        Intent intent = new Intent().putExtra("url", "https://policy.example/privacy_policy.html").putExtra("title", "隐私政策");
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertEquals("隐私政策", web.tvTitleText.getText().toString());
        WebView view = web.findViewById(R.id.mWeb);
        assertEquals("https://policy.example/privacy_policy.html", shadowOf(view).getLastLoadedUrl());
        // false means the WebView loads a tapped link itself instead of handing it elsewhere.
        assertFalse(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "https://policy.example/b.html"));

        web = Robolectric.buildActivity(WebActivity.class, new Intent().putExtra("url", "https://policy.example/a.html")).setup().get();
        // With no "title" extra the title text is empty, not missing.
        assertEquals("", web.tvTitleText.getText().toString());
        assertEquals("https://policy.example/a.html", shadowOf((WebView) web.findViewById(R.id.mWeb)).getLastLoadedUrl());
    }
}
