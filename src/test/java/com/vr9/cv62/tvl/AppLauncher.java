/*
 * Runs as a plain program: main hands this class to JUnit, whose Robolectric runner executes start
 * on a simulated device, and the exit code is 0 only when no test failed. start may go through
 * FilterActivity first, then settles the main looper before drawing the window and walking its
 * views.
 */
package com.vr9.cv62.tvl;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raldator.filter.ui.FilterActivity;

import java.io.FileOutputStream;

import lib.filter.base.permission.PermissionHelper;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * Starts the app in its host, Robolectric, from the manifest's launcher activity, writes its first
 * screen to target/screen.png and prints the texts on it. Given an image file (-Dapp.image), the launcher screen
 * opens it in the filter module, as the module's callers do, and the user allows what it asks.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    public static void main(String[] args) {
        int failures = 0;
        for (Failure failure : JUnitCore.runClasses(AppLauncher.class).getFailures()) {
            System.err.println(failure.getTrace());
            failures++;
        }
        System.exit(failures == 0 ? 0 : 1);
    }
    
    @Test
    public void start() throws Exception {
        // With no MAIN/LAUNCHER activity in the manifest this returns null, and the next line
        // throws NullPointerException.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.vr9.cv62.tvl");
        // setup() drives create, start, resume and visibility, so the layout exists before
        // anything reads it.
        Activity activity = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        String imagePath = System.getProperty("app.image", "");
        if (!imagePath.isEmpty()) {
            FilterActivity.startActivity(activity, imagePath, new PermissionHelper());
            ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
            if (request != null) {
                shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
                // A new int array is all zeros, and 0 is PERMISSION_GRANTED, so every request is
                // answered as granted, matching the shadow grant made just before.
                int[] results = new int[request.requestedPermissions.length];
                activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
            }
            // Captures the FilterActivity that the launcher started, built from the intent it
            // recorded.
            activity = Robolectric.buildActivity(FilterActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        }
        // Runs tasks still queued on the main looper so that the drawing shows the settled screen.
        shadowOf(Looper.getMainLooper()).idle();
        View screen = activity.getWindow().getDecorView();
        // createBitmap throws IllegalArgumentException if the decor view has zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The target directory must already exist, or this throws FileNotFoundException.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(activity.getClass().getSimpleName() + ", screenshot: target/screen.png");
        printTexts(screen);
    }
    
    /**
     * Depth-first, parent before children; an invisible or gone view is skipped with its whole
     * subtree, and only non-empty texts are printed.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
