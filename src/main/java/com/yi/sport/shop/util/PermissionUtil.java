/*
 * Checks that every listed permission is granted, both as a runtime permission and, where one
 * exists, through its app-op mode. It returns false on the first failure.
 */
package com.yi.sport.shop.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.AppOpsManagerCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import java.util.List;

/**
 * 权限相关操作工具类
 */

public class PermissionUtil {


    public static boolean hasPermissions(@NonNull Context context, @NonNull List<String> perms) {
        // Before API 23 there are no runtime grants to check, so every permission counts as held.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        for (String perm : perms) {
            // check runtime permission
            int check = ContextCompat.checkSelfPermission(context, perm);
            if (check == PackageManager.PERMISSION_DENIED) {
                return false;
            }
            // check app ops
            String op = AppOpsManagerCompat.permissionToOp(perm);
            // Permissions without an app-op only need the runtime grant above.
            if (TextUtils.isEmpty(op)) {
                continue;
            }
            // Notes the op for this package and requires MODE_ALLOWED; an ignored or errored mode
            // also counts as denied.
            int mode = AppOpsManagerCompat.noteProxyOp(context, op, context.getPackageName());
            if (mode != AppOpsManagerCompat.MODE_ALLOWED) {
                return false;
            }
        }
        // An empty list reaches here and counts as granted.
        return true;
    }

}
