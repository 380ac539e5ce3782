/*
 * Checks and requests runtime permissions for a BFYBaseActivity and returns the answer through a
 * PermissionCallback. requestPermission narrows the list to the permissions not yet granted. If
 * any remain, it adds a headless RequestFragment that carries the callback and asks the system
 * from within that fragment. The result therefore arrives in the fragment, which removes itself
 * and reports once.
 */
package com.vr9.cv62.tvl.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.raldator.zh.bafenyilib.base.BFYBaseActivity;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtil {
    
    public interface PermissionCallback {
        void onResult(boolean isSuccess);
    }
    
    /**
     * True only when every permission is granted; an empty array gives true.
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
     * Asks the activity for the permissions that are still missing, under requestCode, and shows
     * the tips while asking. With none missing the callback gets success at once.
     */
    public static void requestPermission(BFYBaseActivity activity, String requestStr, int requestCode, String tips, String[] permissions, PermissionCallback callback) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            // Checks each permission alone, so missing keeps the input order, and a duplicate in
            // the input stays duplicated.
            if (!hasPermissions(activity, new String[]{permission})) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.onResult(true);
            return;
        }
        ToastUtil.show(activity, tips);
        // The answer comes back to the fragment that asked, under the same request code.
        RequestFragment fragment = new RequestFragment();
        fragment.callback = callback;
        // commitNow attaches the fragment before the next line, because requesting permissions
        // from a detached fragment throws.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, requestStr).commitNow();
        fragment.requestPermissions(missing.toArray(new String[0]), requestCode);
    }
    
    /**
     * Hands the answer to its callback and removes itself. Success means every permission was
     * granted.
     */
    public static class RequestFragment extends Fragment {
        /**
         * Set before the request is made, and invoked exactly once, when the result comes back.
         */
        public PermissionCallback callback;
        
        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            // Removal is committed asynchronously, so the callback below still runs while the
            // fragment is attached.
            getParentFragmentManager().beginTransaction().remove(this).commit();
            // Starts false for an empty result, which the platform delivers when a request is
            // interrupted, so that case counts as a denial.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                // A single denied entry makes the answer false; for example, results GRANTED and
                // DENIED give false.
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            callback.onResult(granted);
        }
    }
}
