/*
 * Shows a short-duration toast with the given text.
 */
package com.yi.sport.shop.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    public static void showToast(Context c, String msg){
        Toast.makeText(c, msg, Toast.LENGTH_SHORT).show();
    }
}
