// Replacement for MPermissions (not served by any registry): asks for permissions and hands the
// outcome to the class's X$$PermissionProxy, found by its name.
package com.zhy.m.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public class MPermissions {

    public static void requestPermissions(Activity activity, int requestCode, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, permissions, requestCode);
                return;
            }
        }
        proxy(activity).grant(activity, requestCode);
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                proxy(activity).denied(activity, requestCode);
                return;
            }
        }
        proxy(activity).grant(activity, requestCode);
    }

    @SuppressWarnings("unchecked")
    private static PermissionProxy<Activity> proxy(Activity activity) {
        try {
            return (PermissionProxy<Activity>) Class.forName(activity.getClass().getName() + "$$PermissionProxy").newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("no PermissionProxy for " + activity.getClass().getName(), e);
        }
    }
}
