/*
 * Finds which runtime permissions are still missing and asks for them. getDenyPermissions filters
 * the given list down to the ungranted ones, verifyPermissions is true only when that list is
 * empty, and requestPermissions hands the list to the Activity.
 */
package com.garrino.game.mypay.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限：设备信息与存储（在 AndroidManifest.xml 中声明）。
 */
public class PermissionUtil {

    /**
     * The default set the app passes in.
     */
    public static final String[] PERMISSIONS = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public static boolean verifyPermissions(Activity activity, String[] permissions) {
        // An empty input array yields no denials, so the result is true.
        return getDenyPermissions(activity, permissions).length == 0;
    }

    public static String[] getDenyPermissions(Activity activity, String[] permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            // Activity.checkSelfPermission exists from API 23.
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        // Keeps the input order; duplicates in the input stay duplicated.
        return denied.toArray(new String[0]);
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        // The answer comes back in the activity's onRequestPermissionsResult with the same
        // requestCode.
        activity.requestPermissions(permissions, requestCode);
    }
}
