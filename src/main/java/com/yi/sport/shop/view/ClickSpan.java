/*
 * A clickable text span that starts PrivacyActivity from the context it was built with. It holds
 * that context for as long as the span lives.
 */
package com.yi.sport.shop.view;

import android.content.Context;
import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import com.yi.sport.shop.activity.PrivacyActivity;

/**
 * Link text that opens the privacy policy.
 */
public class ClickSpan extends ClickableSpan {
    private Context context;

    public ClickSpan(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View widget) {
        context.startActivity(new Intent(context, PrivacyActivity.class));
    }
}
