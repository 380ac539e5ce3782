/*
 * Static helpers shared by the filter screens: the filter names, a permission check, saving a
 * bitmap to the gallery, status-bar sizing, a press animation, the exit confirmation and a
 * double-tap guard. The static fields are process-wide state, so every screen sees the same
 * gpuImage and lookupFilter. lastClickTime is shared by every button guarded with isFastClick.
 */
package lib.filter.common.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter;

public class FilterUtils {
    /**
     * Made anew by each FilterActivity when it builds its screen.
     */
    public static GPUImage gpuImage;
    public static GPUImageLookupFilter lookupFilter;
    
    /**
     * Milliseconds of the last tap that isFastClick let through. It is 0 until then, and the tests
     * reset it to 0 so a click is not dropped.
     */
    public static long lastClickTime;
    
    /**
     * Index 0 is the original image. Every other name is also its lookup table, the asset
     * "<name>.png".
     */
    public static String[] getFilterNames() {
        // A new array on every call, so a caller may change its copy without affecting others.
        return new String[]{"Original", "Warm", "Fresh", "Film"};
    }
    
    /**
     * True only if all are granted; an empty array gives true.
     */
    public static boolean hasPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
    
    /**
     * Writes the bitmap as a PNG into the public pictures folder and has the media scanner add it
     * to the gallery.
     */
    public static void saveBitmap(Bitmap bitmap, String filename, Context context) throws IOException {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The result of mkdirs is not checked. If the folder cannot be made, opening the stream
        // below throws FileNotFoundException, an IOException, to the caller.
        dir.mkdirs();
        File file = new File(dir, filename);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Scanning runs asynchronously with no listener, so the picture may appear in the gallery
        // only after this method returns.
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, new String[]{"image/png"}, null);
    }
    
    /**
     * Gives the spacer the height of the status bar.
     */
    public static void fitStatusBar(Activity activity, View statusView) {
        // Looks up the platform's status-bar height by name. If the resource is not found, id is 0
        // and the spacer gets height 0.
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        ViewGroup.LayoutParams layoutParams = statusView.getLayoutParams();
        layoutParams.height = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
        // Setting the params again is what makes the view lay out again at the new height.
        statusView.setLayoutParams(layoutParams);
    }
    
    /**
     * Shrinks the view while it is pressed. The touch goes on to its click listener.
     */
    @SuppressLint("ClickableViewAccessibility")
    public static void addTouchEffect(View view) {
        view.setOnTouchListener((target, motionEvent) -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                // Press and release each animate over 50 ms, to 92 percent size and back. A cancel
                // restores the size just as a release does.
                target.animate().scaleX(0.92f).scaleY(0.92f).setDuration(50).start();
            } else if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                target.animate().scaleX(1).scaleY(1).setDuration(50).start();
            }
            return false;
        });
    }
    
    /**
     * Asks before leaving the filter screen: confirming closes it, cancelling stays.
     */
    public static void showExitDialog(Activity activity, View anchor) {
        // The negative button has no listener, so it only dismisses the dialog and the screen
        // stays open.
        new AlertDialog.Builder(activity)
                .setMessage("退出后当前编辑将不会保存，确定退出吗？")
                .setPositiveButton("退出", (dialog, which) -> activity.finish())
                .setNegativeButton("取消", null)
                .show();
    }
    
    /**
     * A tap within 500 ms of the last one that passed is dropped.
     */
    public static synchronized boolean isFastClick() {
        long time = System.currentTimeMillis();
        // Math.abs also drops taps when the clock moved backwards by less than 500 ms. For
        // example, after a pass at 1000, a tap at 1400 returns true and keeps 1000.
        if (Math.abs(time - lastClickTime) < 500) {
            return true;
        }
        // Only a tap that passes updates the time, so taps every 300 ms pass every other one: a
        // pass at 0, a drop at 300, a pass at 600.
        lastClickTime = time;
        return false;
    }
}
