/*
 * Holds a static initActivity entry point whose body makes no calls, so invoking it has no effect.
 */
package com.yi.sport.shop.util;

import android.app.Activity;

public class ActivityUtil {
    private final static String TAG = "a";

    public static void initActivity(Activity activity){
    }
}
