/*
 * Splash screen that waits two seconds and then opens MainActivity. On Android 6.0 (API 23) and
 * later it first checks four runtime permissions through PermissionUtil and asks for any that are
 * missing. The answer to that request does not change the outcome: both branches of
 * onRequestPermissionsResult lead into the same delayed hand-off. The hand-off is posted on the
 * bottom layout's view, so the timer runs on the UI thread.
 */
package com.yi.sport.shop;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.widget.LinearLayout;

import com.yi.sport.shop.util.PermissionUtil;

import java.util.ArrayList;
import java.util.List;

public class LoadingActivity extends AppCompatActivity {
    LinearLayout bottomLayout;
    private List<String> permissions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading);
        bottomLayout = findViewById(R.id.app_bottom);
        // Runtime permission prompts exist only from API 23, so older devices go straight to the
        // delayed hand-off.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkAndRequestPermissions();
        } else {
            goToMainDelayed();
        }
    }

    /**
     * Calling finish() right after startActivity takes the splash off the back stack, so Back from
     * the main screen does not return here.
     */
    private void goToMainDelayed() {
        bottomLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(LoadingActivity.this, MainActivity.class));
                finish();
            }
        }, 2000);
    }

    private void checkAndRequestPermissions() {
        permissions = new ArrayList<>();
        permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permissions.add(Manifest.permission.ACCESS_WIFI_STATE);
        permissions.add(Manifest.permission.RECORD_AUDIO);
        if (PermissionUtil.hasPermissions(this, permissions)) {
            goToMainDelayed();
        } else {
            // Copies the list into an array in the same order because requestPermissions takes a
            // String[].
            String[] permissionArray = new String[permissions.size()];
            for (int i = 0; i < permissionArray.length; i++) {
                permissionArray[i] = permissions.get(i);
            }
            // Request code 100 is matched in onRequestPermissionsResult. Results that carry any
            // other code are ignored.
            ActivityCompat.requestPermissions(this, permissionArray, 100);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100) {
            // Only the first entry is read, which is the storage-read permission added first
            // above. Whether it is granted or denied, the app moves on.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 第一个权限已授予
                goToMainDelayed();
            } else {
                // 第一个权限未授予，照样进入主页
                goToMainDelayed();
            }
        }
    }
}
