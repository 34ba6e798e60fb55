/*
 * Runs a callback once a single permission is held. If checkSelfPermission already reports it
 * granted, the callback runs synchronously and no request is made. Otherwise Dexter asks the user
 * and calls the callback when the permission is granted. A denial is only logged, so the callback
 * never runs and the caller gets no signal.
 */
package cn.com.elrotor.mobile.base.util;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

/**
 * 运行时权限：已授权直接回调 checkSuccess，否则向用户申请，授权后回调
 */
public class DexterExt {

    public interface CheckPermissionCallback {
        void checkSuccess();
    }

    public static void checkMethodPermission(Context context, String permission, final CheckPermissionCallback callback) {
        if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
            callback.checkSuccess();
            return;
        }
        Dexter.withContext(context)
                .withPermission(permission)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        callback.checkSuccess();
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        // Only the permission name is logged; no callback path exists for denial.
                        Logcat.D("permission denied: " + response.getPermissionName());
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest request, PermissionToken token) {
                        // Continues straight to the system dialog without showing a rationale; the
                        // request does not go on until the token is continued.
                        token.continuePermissionRequest();
                    }
                })
                .check();
    }
}
