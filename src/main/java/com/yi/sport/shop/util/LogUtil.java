/*
 * Error logging that stays silent until enabled is set true, since it defaults to false.
 */
package com.yi.sport.shop.util;

import android.util.Log;

public class LogUtil {


    public static boolean enabled = false;

    public static void logError(String tag, String msg) {
        if (enabled) {
            Log.e(tag, msg);
        }
    }
}
