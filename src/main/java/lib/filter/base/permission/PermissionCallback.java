/*
 * Holds the context, helper and file path a permission request needs, and on success starts the
 * filter screen with the path attached.
 */
package lib.filter.base.permission;

import android.content.Context;
import android.content.Intent;

import com.raldator.filter.ui.FilterActivity;

/**
 * Opens the filter screen on the file once the PermissionHelper has the permissions.
 */
public class PermissionCallback {
    public final Context context;
    public final PermissionHelper permissionHelper;
    public final String filePath;
    
    public PermissionCallback(Context context, PermissionHelper permissionHelper, String filePath) {
        this.context = context;
        this.permissionHelper = permissionHelper;
        this.filePath = filePath;
    }
    
    public void onGranted() {
        Intent intent = new Intent(context, FilterActivity.class);
        // The extra key has to match what the filter screen reads; the tests check that the
        // started intent carries the path under it.
        intent.putExtra("FILE_PATH", filePath);
        context.startActivity(intent);
    }
}
