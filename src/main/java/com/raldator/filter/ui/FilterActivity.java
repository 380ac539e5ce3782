/*
 * Lets the user apply a colour lookup filter to one photo and pass the result on. startActivity
 * works out which storage and camera permissions are missing and hands the path to a
 * PermissionCallback. initBaseView creates the shared GPUImage objects in FilterUtils, loads the
 * upright source bitmap from the FILE_PATH extra and registers on EventBus. Each type-6
 * MessageEvent carrying "index,grade" re-renders resultBitmap from sourceBitmap. Tapping make
 * saves resultBitmap on a worker thread, stores it as PNG bytes in the static resultBytes and
 * opens CutPicDoneActivity. Result code 1 from that screen finishes this one.
 */
package com.raldator.filter.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.raldator.filter.R;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;
import com.yalantis.ucrop.util.FileUtils;
import com.yalantis.ucrop.view.TransformImageView;

import lib.core.app.stack.ActivityStack;
import lib.filter.base.permission.PermissionCallback;
import lib.filter.base.permission.PermissionHelper;
import lib.filter.common.util.FilterUtils;
import lib.filter.common.util.LoadingDialog;
import lib.filter.common.util.MessageEvent;
import lib.filter.common.util.SaveCallback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FilterActivity extends BFYBaseActivity {
    private ImageView photoView;
    private ConstraintLayout bottomLayout;
    private ImageView makeView;
    private ImageView backView;

    private LoadingDialog loadingDialog;
    private FilterEventCallback eventCallback;



    /**
     * sourceBitmap holds the decoded, upright original, and every filter pass starts from it, so
     * intensities never stack. resultBitmap is what gets shown and saved.
     */
    private Bitmap sourceBitmap;
    private Bitmap resultBitmap;

    /**
     * Static so that CutPicDoneActivity can read the image without putting a bitmap into an
     * Intent. It is cleared in startActivity and set just before the done screen opens.
     */
    public static byte[] resultBytes;



    public static void startActivity(Activity context, String filePath, PermissionHelper permissionsHelper) {

        // Cleared first so that an image from an earlier session can't reach the done screen.
        resultBytes = null;

        String[] permissionsStorage = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        String[] permissionsCamera = new String[]{Manifest.permission.CAMERA};

        String[] permission = new String[0];
        String explain = "";

        // Permissions are chosen case by case. If both groups are missing, all three are
        // requested. If only storage is missing, only storage is requested. If only camera is
        // missing, only CAMERA is requested. When nothing is missing, permission stays a
        // zero-length array and requestPermission is still called.
        if (!FilterUtils.hasPermissions(context, permissionsStorage) && !FilterUtils.hasPermissions(context, permissionsCamera)) {
            Log.e("sdbujydb", "111111111");
            explain = "存储权限:用于您从相册选取照片以及将图片保存至系统相册\n\n相机权限：用于拍摄照片！";
            permission = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        } else if (!FilterUtils.hasPermissions(context, permissionsStorage)) {
            explain = "存储权限:用于您从相册选取照片以及将图片保存至系统相册";
            permission = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        } else if (!FilterUtils.hasPermissions(context, permissionsCamera)) {
            explain = "相机权限：用于拍摄照片！";
            permission = new String[]{Manifest.permission.CAMERA};
        }


        permissionsHelper.requestPermission(context, "photo_clean_storage", explain, permission, new PermissionCallback(context,permissionsHelper,filePath));
    }

    public FilterActivity() {
    }

    private TransformImageView.TransformImageListener mImageListener = new TransformImageView.TransformImageListener() {
        @Override
        public void onRotate(float currentAngle) {


        }

        @Override
        public void onScale(float currentScale) {

        }

        @Override
        public void onLoadComplete() {

            prepareFilter();
        }

        @Override
        public void onLoadFailure(@NonNull Exception e) {

        }
    };

    /**
     * PNG is lossless, so the quality value of 100 has no effect. The whole encoded image is held
     * in memory as the returned array.
     */
    private byte[] compressToPng(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        Log.e("gduguygbsa","1111111111");
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }

    private void startMake() {

        showLoadingAndSave();

    }

    /**
     * The dialog opened here is closed either in the save callback after the done screen starts,
     * or in one of the failure paths.
     */
    private void showLoadingAndSave() {
        showLoading(this, R.string.cut_pic_making);

        Log.e("gduygaug","111111111111111111");
        long currentTimeMillis = System.currentTimeMillis();
        String bigPicPath = getSaveDir() + "/big" + currentTimeMillis + ".png";

        saveToFile();

        Log.e("gduygaug","2222222");

    }

    private void saveToFile() {
        try {
            // saveImage returns at once and saves on a worker thread. The callback runs only if
            // FilterUtils.saveBitmap returns without an IOException; else the worker closes the
            // dialog and tells the user. This catch sees only exceptions thrown before the thread
            // starts.
            new ImageSaver(this).saveImage(new SaveCallback() {
                @Override
                public void callback() {
                    // The callback is invoked on the worker thread, so the compression, the
                    // activity start and the dialog dismissal are posted to the main thread.
                    runOnUiThread(() -> {

                        try {
                            Thread.sleep(1000);
                        }catch (Exception e){

                        }

                        Log.e("gduygaug","33333333333");
                        // Encodes resultBitmap as it stands when the callback runs. It must be set
                        // before startActivityForResult, because CutPicDoneActivity reads it in
                        // initBaseView.
                        resultBytes = compressToPng(resultBitmap);
                        Intent intent = new Intent(FilterActivity.this, CutPicDoneActivity.class);
                        intent.putExtra("FILE_PATH","gaygidysgaudshsa");
                        // onActivityResult checks only resultCode, not this request code.
                        startActivityForResult(intent, 1);
                        dismissLoading();
                    });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dismissLoading();
                    Toast.makeText(FilterActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }


    /**
     * An inner class, so it can reach the outer activity's bitmaps, runOnUiThread and
     * dismissLoading. The context argument is not stored.
     */
    public class ImageSaver {
        public ImageSaver(Context context) {
        }

        public void saveImage(SaveCallback callback) {
            // The file name joins sourceBitmap's toString with the current milliseconds, so saves
            // made at different times get different names.
            String filename = sourceBitmap.toString()
                    + System.currentTimeMillis()
                    + ".png";
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // resultBitmap is read when the thread runs, not when make was tapped, so
                        // a filter change in between alters what is saved. The callback then runs
                        // on this worker thread.
                        FilterUtils.saveBitmap(resultBitmap, filename, FilterActivity.this);
                        callback.callback();
                    } catch (IOException e) {
                        e.printStackTrace();
                        runOnUiThread(() -> {
                            dismissLoading();
                            Toast.makeText(FilterActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
                        });
                    }
                }
            }).start();
        }
    }

    /**
     * Registration and callback assignment happen only once. A later call with another callback is
     * ignored while this activity stays registered, until onDestroy unregisters it.
     */
    public void registerCallback(FilterEventCallback eventCallback) {
        // EventBus allows only one registration per subscriber, so this check also keeps a
        // repeated call from throwing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
            this.eventCallback = eventCallback;
        }
    }

    /**
     * MAIN mode delivers events on the UI thread, which lets applyFilter touch photoView directly.
     * eventCallback is set by registerCallback in initBaseView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {

        eventCallback.onEvent(event);
    }

    public interface FilterEventCallback {
        void onEvent(MessageEvent event);
    }

    private void onFilterReady() {
    }

    /**
     * Index 0 restores the original. Any other index loads assets/<getFilterNames()[index]>.png as
     * the lookup table and sets the intensity to grade/100, so grade 75 gives 0.75. The input is
     * always sourceBitmap. If the asset can't be opened, lookupBitmap stays null and is passed to
     * the filter as is.
     */
    private void applyFilter(int index, int grade) {

        if(index == 0){
            if (sourceBitmap != null && photoView != null) {
                Log.e("sadsaasf","111111111111111");
                photoView.setImageBitmap(sourceBitmap);

            }
            // Set even when the view or the source is null, so after index 0 resultBitmap always
            // equals sourceBitmap.
            resultBitmap = sourceBitmap;
        }else {
            if (sourceBitmap != null && photoView != null) {
                Log.e("sadsaasf",index+"aaa"+grade);
                Bitmap tmpbitmap;
                // gpuImage and lookupFilter are static fields in FilterUtils, created in
                // initBaseView. A later FilterActivity replaces them for every instance.
                FilterUtils.gpuImage.setImage(sourceBitmap);
                // 从 assets 读取查找表图片
                Bitmap lookupBitmap = null;
                AssetManager assetManager = this.getAssets();
                // index must be within the bounds of getFilterNames(), otherwise this throws
                // ArrayIndexOutOfBoundsException.
                try (InputStream lookupStream = assetManager.open(FilterUtils.getFilterNames()[index] + ".png")) {
                    lookupBitmap = BitmapFactory.decodeStream(lookupStream);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                FilterUtils.lookupFilter.setBitmap(lookupBitmap);
                Log.e("hsiuhui", "1111---" + FilterUtils.getFilterNames()[index]);
                FilterUtils.lookupFilter.setIntensity(grade / 100f);
                FilterUtils.gpuImage.setFilter(FilterUtils.lookupFilter);
                // The filtered copy becomes resultBitmap, while sourceBitmap is left as it was for
                // the next event.
                tmpbitmap = FilterUtils.gpuImage.getBitmapWithFilterApplied();

                resultBitmap = tmpbitmap;
                photoView.setImageBitmap(tmpbitmap);
            }
        }

    }

    /**
     * The data is expected as "index,grade", so "3,80" calls applyFilter(3, 80). Text that is not
     * numeric throws NumberFormatException, and a missing comma throws
     * ArrayIndexOutOfBoundsException. Other event types are ignored.
     */
    private void onFilterMessage(MessageEvent event) {
        switch (event.type) {
            case 6:
                String msg = event.data.toString();
                String index = msg.split(",")[0];
                int grade = Integer.parseInt(msg.split(",")[1]);
                applyFilter(Integer.parseInt(index),grade);
                break;
            default:
        }
    }

    private void prepareFilter() {

        onFilterReady();
    }

    /**
     * mkdirs creates any missing parents, and its return value is not checked, so the path is
     * returned even if creation failed.
     */
    private String getSaveDir() {
        String targetDir = new File(Environment.getExternalStorageDirectory(), "滤镜模块化" + "滤镜模块化—添加滤镜").getAbsolutePath();
        File file = new File(targetDir);
        if (!file.exists()) {
            file.mkdirs();
        }

        return file.getAbsolutePath();
    }

    /**
     * The dialog is created once and reused. Each call replaces its message with the given string
     * resource. It is shown only when not already showing, so repeated calls don't stack dialogs.
     */
    public void showLoading(Context context, @StringRes int id) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, R.style.loading_progress);
            loadingDialog.messageView.setText("loading...");
        }
        loadingDialog.messageView.setText(context.getString(id));
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * Does nothing if the dialog was never created or is already hidden, so every failure path can
     * call it.
     */
    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Converts the EXIF orientation into clockwise degrees. Mirrored orientations, a missing tag
     * and an IOException all give 0, so the bitmap is left unrotated.
     */
    private int readExifRotation(String filepath) {
        try {
            // 读取图片中相机方向信息
            ExifInterface ei = new ExifInterface(filepath);
            Log.e("iudgugd",filepath);
            int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("iudgugd","111111111111111");
            return 0;
        }
    }


    @SuppressLint("NewApi")
    public static String getRealPathFromUri(Context context, Uri uri) {
        int sdkVersion = Build.VERSION.SDK_INT;
        if (sdkVersion >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context, uri)) {
            if (FileUtils.isExternalStorageDocument(uri)) {
                String[] split = DocumentsContract.getDocumentId(uri).split(":");
                // A document id such as "primary:DCIM/a.jpg" becomes <external
                // storage>/DCIM/a.jpg. Ids on other volumes fall through and return null.
                if ("primary".equalsIgnoreCase(split[0])) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if (FileUtils.isDownloadsDocument(uri)) {
                String documentId = DocumentsContract.getDocumentId(uri);
                Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"),
                        Long.valueOf(documentId));
                return FileUtils.getDataColumn(context, contentUri, null, null);
            } else if (FileUtils.isMediaDocument(uri)) {
                String[] split = DocumentsContract.getDocumentId(uri).split(":");
                String type = split[0];
                Uri contentUri = null;
                if ("image".equals(type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(type)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                // Any type other than image, video or audio leaves contentUri null for the lookup.
                return FileUtils.getDataColumn(context, contentUri, "_id=?", new String[]{split[1]});
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            return FileUtils.getDataColumn(context, uri, null, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }

    @Override
    public int getBaseLayout() {
        return R.layout.activity_filter;
    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {



        //滤镜渲染
        FilterUtils.lookupFilter=new GPUImageLookupFilter();
        // New instances are made each time this screen is created, replacing those of any earlier
        // FilterActivity.
        FilterUtils.gpuImage =new GPUImage(this);
        photoView = findViewById(R.id.iv_photo);
        bottomLayout = findViewById(R.id.cl_bottom);
        makeView = findViewById(R.id.iv_make);
        backView = findViewById(R.id.iv_back);
        FilterUtils.fitStatusBar(this,findViewById(R.id.iv_screen));

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setBarForWhite();
        //关闭其余已打开的滤镜页面（保留第一个和最后一个）
        List<Activity> allActivity = ActivityStack.getActivityList();
        // With a stack of [FilterActivity, X, FilterActivity, FilterActivity], only the entry at
        // index 2 is finished. The entries at index 0 and at the last position are kept.
        for (int i = 0; i < allActivity.size(); i++) {
            if (allActivity.get(i) instanceof FilterActivity) {
                if (i != 0 && i != allActivity.size() - 1) {
                    allActivity.get(i).finish();
                }
            }

        }
        getSwipeBackLayout().setEnableGesture(false);

        // Called before the image loads, and again from mImageListener.onLoadComplete.
        prepareFilter();

        // loadSourceImage may call finish(), but initBaseView keeps running, so the EventBus
        // registration below still happens and onDestroy undoes it.
        loadSourceImage();


        registerCallback((event)->onFilterMessage(event));

        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FilterUtils.showExitDialog(FilterActivity.this,bottomLayout);
            }
        });

        FilterUtils.addTouchEffect(makeView);
        makeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startMake();
            }
        });



    }

    @Override
    public void initAnylayerShow() {

    }

    @Override
    public void onPrepareCreate() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("usvyahv","11111111111");
        // Code 1 comes from the done screen's home button and closes this screen as well. The back
        // button there returns no result, so this screen stays open for more filtering.
        if (resultCode == 1) {
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void loadSourceImage() {

        //把文件转换成uri类型
        Uri sourceUri = Uri.parse("file://"+getIntent().getStringExtra("FILE_PATH"));
        // The rotation is read from the file itself, because openFileDescriptor gives a stream
        // without EXIF handling.
        int rotate = readExifRotation(getRealPathFromUri(this,sourceUri));

        Log.e("udguiywesguye",""+rotate);

        sourceBitmap = null;
        try {
            ParcelFileDescriptor parcelFileDescriptor = getContentResolver().openFileDescriptor(sourceUri, "r");
            FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
            sourceBitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor);
            parcelFileDescriptor.close();

        } catch (IOException e) {
            Log.i("weibo", "getBitmapFromUri: " + e);
        }

        // A 90, 180 or 270 degree tag turns the bitmap upright.
        if (rotate != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotate);

            Bitmap rotatedBitmap = null;
            try {
                // A 90° turn of a 4000x3000 bitmap produces a 3000x4000 one. If memory runs out,
                // the unrotated bitmap is kept. The original is recycled only when a separate
                // rotated copy exists.
                rotatedBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight(),
                        matrix, true);
            } catch (OutOfMemoryError e) {
            }
            if (rotatedBitmap == null) rotatedBitmap = sourceBitmap;
            if (sourceBitmap != rotatedBitmap) {
                sourceBitmap.recycle();
            }
            sourceBitmap = rotatedBitmap;
        }


        // A file that could not be opened or decoded shows an error toast and closes the screen
        // before any filtering.
        if (sourceBitmap == null) {
            Toast.makeText(this, "图片错误", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // Starts equal to the source, so tapping make without choosing a filter saves the
        // original.
        resultBitmap = sourceBitmap;
        File dir = new File(Environment.getExternalStorageDirectory(), "滤镜模块化");
        if (!dir.exists()) {
            // mkdir creates only one level, which is why the parent and the child directory are
            // created in two separate steps.
            dir.mkdir();
        }

        File file = new File(dir, "滤镜模块化—添加滤镜");
        if (!file.exists()) {
            file.mkdir();
        }

        long time = new Date().getTime();
        File saveFileTemp = new File(file, time + ".jpeg");
        Uri saveTo = Uri.fromFile(saveFileTemp);

        if (sourceUri == null || saveTo == null) {
            Log.e("yuguysagduy","222222222222222");
            finish();
        } else {
            try {
                photoView.setImageBitmap(sourceBitmap);
            } catch (Exception e) {
                Log.e("yuguysagduy","111111111111111111");
                finish();
            }
        }

    }

    @Override
    protected void onDestroy() {
        // Balances the registration made in initBaseView. It is done before super.onDestroy so
        // that no event reaches a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The back key shows the same exit dialog as the on-screen back button, instead of
        // finishing directly.
        FilterUtils.showExitDialog(this,bottomLayout);
    }

}
