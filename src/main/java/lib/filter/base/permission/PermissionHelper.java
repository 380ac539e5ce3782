/*
 * Requests several permissions at once through the activity result registry. It registers a
 * one-off launcher under the caller's key and unregisters it as soon as its result arrives. The
 * callback hears only success; a refusal ends the request silently.
 */
package lib.filter.base.permission;

import android.app.Activity;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

/**
 * Asks the activity, under the caller's key, for the permissions that it is given, with the
 * explanation, and tells the callback once all are granted. An empty array is granted at once.
 */
public class PermissionHelper {
    
    @SuppressWarnings("unchecked")
    public void requestPermission(Activity activity, String key, String explain, String[] permissions, PermissionCallback callback) {
        // Nothing to ask for, so no toast and no launcher.
        if (permissions.length == 0) {
            callback.onGranted();
            return;
        }
        Toast.makeText(activity, explain, Toast.LENGTH_LONG).show();
        // A one-slot array lets the result lambda, built before register returns, refer to the
        // launcher it belongs to.
        ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        // The cast requires the activity to be a ComponentActivity; any other Activity throws
        // ClassCastException. Registering under a key still in use replaces that key's earlier
        // registration.
        launcher[0] = ((ComponentActivity) activity).getActivityResultRegistry().register(key,
                new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                    launcher[0].unregister();
                    // onGranted runs only if no permission came back false.
                    if (!result.containsValue(false)) {
                        callback.onGranted();
                    }
                });
        launcher[0].launch(permissions);
    }
}
