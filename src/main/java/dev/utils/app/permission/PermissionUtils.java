/*
 * Keeps a shared list of permission names and an activity that asks the user for them at runtime.
 * requestedPermissions starts as an empty, modifiable list; PermissionActivity requests whatever
 * it holds when created and closes once the user has answered.
 */
package dev.utils.app.permission;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import dev.DevUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import kit.base.app.AppInfo;

/**
 * detail: 运行时权限工具类
 */
public final class PermissionUtils {

    /**
     * Read when PermissionActivity is created, so permissions must be in the list before that
     * activity starts.
     */
    public static final List<String> requestedPermissions;

    static {
        String packageName = AppInfo.getPackageName();
        String[] permissions = null;
        try {
            PackageInfo packageInfo = null;
            try {
                packageInfo = DevUtils.context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_PERMISSIONS);
            } catch (Exception ignored) {
            }
            permissions = packageInfo.requestedPermissions;
        } catch (Exception ignored) {
        }
        // 清单中声明的权限集合, 构建后未被保存
        if (permissions != null && permissions.length != 0) {
            HashSet<String> manifestPermissions = new HashSet<>();
            for (String perm : permissions) {
                manifestPermissions.add(perm);
            }
        } else {
            Collections.emptySet();
        }
        requestedPermissions = new ArrayList<>();
    }


    /**
     * detail: 申请权限 Activity
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public static class PermissionActivity extends Activity {

        /**
         * Passed to requestPermissions; the result callback does not check it.
         */
        private static final int REQUEST_CODE = 1;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            List<String> permissionList = requestedPermissions;
            // Nothing to ask for: close at once.
            if (permissionList.isEmpty()) {
                finish();
                return;
            }
            // Activity.requestPermissions exists from API 23, hence the @RequiresApi on the class;
            // the list is copied into an array, so later changes to it do not affect this request.
            requestPermissions(permissionList.toArray(new String[0]), REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            // The user has answered the request: close.
            finish();
        }
    }
}
