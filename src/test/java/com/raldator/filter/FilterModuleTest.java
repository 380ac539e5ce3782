/*
 * Robolectric tests that drive the filter module end to end. They cover opening the screen through
 * its permission request, choosing a filter at a grade, EXIF rotation and a broken file, saving
 * and the done screen, a failed save, and the exit dialog. Images are written as real JPEGs into a
 * temporary folder. Every activity opened is kept so closeAll can take it through pause, stop and
 * destroy after each test. Background work is awaited by sleeping and draining the main looper in
 * a bounded loop.
 */
package com.raldator.filter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.raldator.filter.ui.CutPicDoneActivity;
import com.raldator.filter.ui.FilterActivity;
import com.raldator.filter.view.CutPicToolView;
import com.vr9.cv62.tvl.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import lib.filter.base.permission.PermissionCallback;
import lib.filter.base.permission.PermissionHelper;
import lib.filter.common.util.FilterUtils;
import lib.filter.common.util.LoadingDialog;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FilterModuleTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    
    /**
     * Every controller opened through open, in order. leavingAsksFirst removes its first entry
     * before destroying it, so closeAll never destroys a screen twice.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    
    private <T extends Activity> T open(Class<T> activityClass, Intent intent) {
        // setup takes the activity through create, start and resume and makes it visible, so its
        // views can be clicked at once.
        ActivityController<T> controller = Robolectric.buildActivity(activityClass, intent).setup();
        controllers.add(controller);
        return controller.get();
    }
    
    private FilterActivity openFilter(String filePath) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FilterActivity.class);
        return open(FilterActivity.class, intent.putExtra("FILE_PATH", filePath));
    }
    
    /** A grey image of 40 by 20 pixels, tagged with the given orientation. */
    private String image(String name, int orientation) throws Exception {
        File file = folder.newFile(name);
        // A 40 by 20 image lets the rotation test detect a turn from swapped width and height.
        Bitmap bitmap = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        // Mid grey leaves room for a filter to push each channel up or down.
        bitmap.eraseColor(Color.rgb(128, 128, 128));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        ExifInterface exif = new ExifInterface(file.getPath());
        // Only the tag changes; the stored pixels stay 40 by 20 whatever the tag says.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(orientation));
        exif.saveAttributes();
        return file.getPath();
    }
    
    private static Bitmap shown(Activity activity) {
        // Assumes the photo view holds a BitmapDrawable; any other drawable fails the cast.
        return ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.iv_photo)).getDrawable()).getBitmap();
    }
    
    private static void idle() {
        // Runs every task posted to the main looper so far, including those posted back by
        // background work.
        shadowOf(Looper.getMainLooper()).idle();
    }
    
    @After
    public void closeAll() {
        for (ActivityController<?> controller : controllers) {
            // Finishes each screen's lifecycle so no activity from one test stays alive into the
            // next.
            controller.pause().stop().destroy();
        }
    }
    
    /** The real helper, noting what it is asked for. */
    static class RecordingHelper extends PermissionHelper {
        String key;
        String explain;
        String[] permissions;
        
        @Override
        public void requestPermission(Activity activity, String key, String explain, String[] permissions, PermissionCallback callback) {
            this.key = key;
            this.explain = explain;
            this.permissions = permissions;
            // Passes the call on, so the real request still reaches the activity.
            super.requestPermission(activity, key, explain, permissions, callback);
        }
    }
    
    @Test
    public void openAsksForTheMissingPermissionsThenShowsTheFile() {
        SplashActivity caller = open(SplashActivity.class, null);
        RecordingHelper helper = new RecordingHelper();
        // With nothing granted, all three permissions are asked for at once under the fixed key.
        FilterActivity.startActivity(caller, "/sdcard/photo.jpg", helper);
        assertEquals("photo_clean_storage", helper.key);
        assertEquals(3, helper.permissions.length);
        assertTrue(helper.explain.contains("存储权限") && helper.explain.contains("相机权限"));
        
        ShadowActivity.PermissionsRequest request = shadowOf(caller).getLastRequestedPermission();
        shadowOf(caller.getApplication()).grantPermissions(request.requestedPermissions);
        // new int[3] holds three zeros, which equal PERMISSION_GRANTED, so every permission is
        // reported granted.
        caller.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[3]);
        Intent started = shadowOf(caller).getNextStartedActivity();
        assertEquals(FilterActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("/sdcard/photo.jpg", started.getStringExtra("FILE_PATH"));
    }
    
    @Test
    public void openAsksOnlyForWhatIsMissing() {
        SplashActivity caller = open(SplashActivity.class, null);
        // With storage already granted, only the camera is left to ask for.
        shadowOf(caller.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RecordingHelper helper = new RecordingHelper();
        FilterActivity.startActivity(caller, "/sdcard/photo.jpg", helper);
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, helper.permissions);
        assertEquals("相机权限：用于拍摄照片！", helper.explain);
        // The recorded intent names no component, so the filter screen was not started while the
        // camera was still missing.
        assertEquals(null, shadowOf(caller).getNextStartedActivity().getComponent());
        
        shadowOf(caller.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // With everything granted, the helper receives an empty array and an empty explanation,
        // and an empty array is granted at once.
        FilterActivity.startActivity(caller, "/sdcard/photo.jpg", helper);
        assertArrayEquals(new String[0], helper.permissions);
        assertEquals("", helper.explain);
        assertEquals(FilterActivity.class.getName(), shadowOf(caller).getNextStartedActivity().getComponent().getClassName());
    }
    
    @Test
    public void filterShowsTheImageThroughTheChosenTableAtItsGrade() throws Exception {
        FilterActivity filter = openFilter(image("grey.jpg", ExifInterface.ORIENTATION_NORMAL));
        // The untouched bitmap, later compared by identity when entry 0 is chosen again.
        Bitmap original = shown(filter);
        assertEquals(40, original.getWidth());
        int source = original.getPixel(10, 10);
        CutPicToolView tools = filter.findViewById(R.id.tool_view);
        assertEquals(FilterUtils.getFilterNames().length, tools.namesView.getChildCount());
        
        // Entry 1 at the starting grade of 100.
        tools.namesView.getChildAt(1).performClick();
        int full = shown(filter).getPixel(10, 10);
        // Setting progress in code does not call onStopTrackingTouch, so the new grade takes
        // effect only on the click below.
        tools.gradeView.setProgress(50);
        tools.namesView.getChildAt(1).performClick();
        int half = shown(filter).getPixel(10, 10);
        // The warm table raises red and lowers blue; half the grade goes half the way.
        assertTrue(Color.red(full) > Color.red(half) && Color.red(half) > Color.red(source));
        assertTrue(Color.blue(full) < Color.blue(half) && Color.blue(half) < Color.blue(source));
        
        tools.namesView.getChildAt(0).performClick();
        // Entry 0 gives back the very same bitmap object, not a copy.
        assertSame(original, shown(filter));
    }
    
    @Test
    public void filterTurnsAnImageByItsTagAndRefusesAnUnreadableFile() throws Exception {
        FilterActivity filter = openFilter(image("turned.jpg", ExifInterface.ORIENTATION_ROTATE_90));
        // A 90 degree tag swaps the sides, so the 40 by 20 image is shown as 20 by 40.
        assertEquals(20, shown(filter).getWidth());
        assertEquals(40, shown(filter).getHeight());
        filter = openFilter(image("turned270.jpg", ExifInterface.ORIENTATION_ROTATE_270));
        assertEquals(20, shown(filter).getWidth());
        
        // An empty file cannot be decoded as an image.
        FilterActivity broken = openFilter(folder.newFile("broken.jpg").getPath());
        assertEquals("图片错误", ShadowToast.getTextOfLatestToast());
        assertTrue(broken.isFinishing());
    }
    
    @Test
    public void openingClosesTheFilterScreensBetweenTheFirstAndTheLast() throws Exception {
        String path = image("grey.jpg", ExifInterface.ORIENTATION_NORMAL);
        FilterActivity first = openFilter(path);
        FilterActivity second = openFilter(path);
        FilterActivity third = openFilter(path);
        // Of three screens on the same path, only the middle one is finishing.
        assertFalse(first.isFinishing());
        assertTrue(second.isFinishing());
        assertFalse(third.isFinishing());
    }
    
    @Test
    public void makeSavesTheResultAndTheDoneScreenLeads() throws Exception {
        FilterActivity filter = openFilter(image("grey.jpg", ExifInterface.ORIENTATION_NORMAL));
        // Starts the save, which shows the loading dialog at once.
        filter.findViewById(R.id.iv_make).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof LoadingDialog && loading.isShowing());
        assertEquals(filter.getString(R.string.cut_pic_making), ((LoadingDialog) loading).messageView.getText().toString());
        
        // Waits up to 500 rounds of 10 ms, about five seconds, for the save to finish off the main
        // thread and post back. The loop ends early once a start is recorded.
        for (int i = 0; i < 500 && shadowOf(filter).peekNextStartedActivity() == null; i++) {
            Thread.sleep(10);
            idle();
        }
        Intent started = shadowOf(filter).getNextStartedActivity();
        assertEquals(CutPicDoneActivity.class.getName(), started.getComponent().getClassName());
        assertFalse(loading.isShowing());
        // The file handed to the media scanner was written and is not empty.
        assertTrue(new File(ShadowMediaScannerConnection.getSavedPaths().iterator().next()).length() > 0);
        
        CutPicDoneActivity done = open(CutPicDoneActivity.class, started);
        // The done image is given the saved bitmap's ratio, width 40 to height 20.
        assertEquals("40:20", ((ConstraintLayout.LayoutParams) done.findViewById(R.id.iv_done).getLayoutParams()).dimensionRatio);
        // Resets the shared double-tap guard so this click is not dropped as coming within 500 ms
        // of an earlier one.
        FilterUtils.lastClickTime = 0;
        done.findViewById(R.id.iv_back).performClick();
        assertTrue(done.isFinishing());
        // Back finishes the screen without setting a result.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(done).getResultCode());
        
        done = open(CutPicDoneActivity.class, started);
        FilterUtils.lastClickTime = 0;
        done.findViewById(R.id.tv_home).performClick();
        assertTrue(done.isFinishing());
        // Feeds the home button's result back to the filter screen, which finishes on it.
        shadowOf(filter).receiveResult(started, shadowOf(done).getResultCode(), null);
        assertTrue(filter.isFinishing());
        
        // Restored after the process was killed, the done screen has no bytes and closes.
        FilterActivity.resultBytes = null;
        assertTrue(open(CutPicDoneActivity.class, started).isFinishing());
    }
    
    @Test
    public void makeThatCannotSaveClosesTheDialogAndSays() throws Exception {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // delete succeeds only on an empty folder, and the link below can only be made once the
        // path is free.
        pictures.delete();
        // A folder that takes no new file, even from root.
        Files.createSymbolicLink(pictures.toPath(), Paths.get("/proc"));
        FilterActivity filter = openFilter(image("grey.jpg", ExifInterface.ORIENTATION_NORMAL));
        filter.findViewById(R.id.iv_make).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        // The same bounded wait, this time until the dialog closes.
        for (int i = 0; i < 500 && loading.isShowing(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertFalse(loading.isShowing());
        assertEquals("保存失败", ShadowToast.getTextOfLatestToast());
    }
    
    @Test
    public void leavingAsksFirst() throws Exception {
        FilterActivity filter = openFilter(image("grey.jpg", ExifInterface.ORIENTATION_NORMAL));
        filter.findViewById(R.id.iv_back).performClick();
        // Cancel keeps the screen open.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(filter.isFinishing());
        
        // The back key raises the same dialog.
        filter.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(filter.isFinishing());
        // Destroys the screen now, and removes it from the list so closeAll skips it, then checks
        // it has left the EventBus.
        controllers.remove(0).pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(filter));
    }
}
