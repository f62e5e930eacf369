// Stand-in for SmartRefreshLayout 1.x, which no registry serves for the support library:
// a plain container that holds its list; it offers no pull-to-refresh.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SmartRefreshLayout extends FrameLayout {

    /**
     * Only the inflation constructor exists, so new SmartRefreshLayout(context) fails to compile
     * here, unlike the library's Context-only constructor.
     */
    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
