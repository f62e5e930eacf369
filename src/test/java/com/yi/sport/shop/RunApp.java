/*
 * Finds the start screen from the package's launch intent rather than by class, answers its last
 * permission request as granted, runs the main looper forward two seconds, then follows the next
 * started intent into the following screen. Every step leans on Robolectric shadows: requests,
 * grants and started intents are read back or fed in by hand, and delayed posts run only when the
 * looper is idled. The final screen is shown and idled before its views are read and drawn.
 */
package com.yi.sport.shop;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app as a user does: launcher activity, permission prompt allowed, 2 s splash, then the
 * main screen. Prints the tabs and products and saves target/main-activity.png. Not a test: run with
 * mvn -q test -Dtest=RunApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launch intent is null when the manifest has no launcher activity, and asSubclass
        // throws if the named class is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity loading = Robolectric.buildActivity(launcher, launch).setup().get();

        // Read from the shadow, since no dialog appears; this is null, and the line fails, if the
        // screen asked for nothing during setup.
        String[] asked = shadowOf(loading).getLastRequestedPermission().requestedPermissions;
        // Granting on the application shadow makes later permission checks succeed, while the
        // callback below delivers the answer the screen waits for.
        shadowOf(app).grantPermissions(asked);
        int[] granted = new int[asked.length];
        java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        loading.onRequestPermissionsResult(shadowOf(loading).getLastRequestedPermission().requestCode, asked, granted);
        // Runs every main-looper task due within the next two seconds, including any delayed
        // switch to the next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        // Null, and a failure on the next line, if nothing was started within those two seconds.
        Intent next = shadowOf(loading).getNextStartedActivity();
        Class<? extends Activity> mainClass = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        // visible() attaches the window so the decor view gets a real size for the screenshot.
        Activity main = Robolectric.buildActivity(mainClass, next).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();

        Menu menu = ((BottomNavigationView) main.findViewById(R.id.bnv_menu)).getMenu();
        for (int i = 0; i < menu.size(); i++) {
            System.out.println("tab: " + menu.getItem(i).getTitle());
        }
        RecyclerView products = main.findViewById(R.id.rv_list);
        // getChildCount counts only rows laid out on screen, not every adapter item.
        for (int i = 0; i < products.getChildCount(); i++) {
            System.out.println("product: " + ((TextView) products.getChildAt(i).findViewById(R.id.tv_text)).getText());
        }

        View decor = main.getWindow().getDecorView();
        // A decor that was never laid out has width or height 0, and createBitmap then throws.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // Resolved against the working directory; the stream throws if target does not exist.
        File out = new File("target/main-activity.png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // PNG is lossless, so the quality value 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("screenshot: " + out.getAbsolutePath());
    }
}
