/*
 * Turns a text view into a single line that marquees without end and starts it on demand. init
 * must run before startScroll, because the marquee runs only on a selected view with MARQUEE
 * ellipsize.
 */
package com.yi.sport.shop.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * One-line notice that scrolls its text sideways with the framework marquee.
 */
public class AutoScrollTextView extends TextView {

    public AutoScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(WindowManager windowManager, String text) {
        setMaxWidth(windowManager.getDefaultDisplay().getWidth());
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // -1 repeats the marquee forever.
        setMarqueeRepeatLimit(-1);
        setText(text);
    }

    public void startScroll() {
        setSelected(true);
    }
}
