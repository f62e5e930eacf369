/*
 * Converts dp to whole pixels using the display density, rounding half up for positive values; for
 * example, 10dp at density 2.75 gives 27.5 + 0.5 = 28.
 */
package com.yi.sport.shop.util;

import android.content.Context;

/**
 * 尺寸转换工具类
 */

public class DensityUtil {
    public static int  dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
