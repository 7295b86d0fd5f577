/*
 * Runs an action once a set of runtime permissions is held, asking for them through a headless
 * fragment when any is missing. requestPermissions runs the action at once if every permission is
 * already granted, which includes an empty array. Otherwise it reuses or adds the tagged
 * PermissionFragment and hands it the permissions and the action. The fragment's result callback
 * runs the action only when every requested permission came back granted.
 */
package com.lannonex.hbuilderhello.mall.utils;

import android.content.pm.PackageManager;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.Map;

/**
 * 运行时权限：全部已授权时直接执行，否则申请，全部授权后再执行。
 * 申请结果由一个无界面的 Fragment 接收，调用方无需转发 onRequestPermissionsResult。
 */
public class ProcessResultUtil {

    private static final String TAG = "ProcessResultUtil";
    private final FragmentActivity mActivity;

    public ProcessResultUtil(FragmentActivity activity) {
        mActivity = activity;
    }

    public void requestPermissions(String[] permissions, Runnable onGranted) {
        boolean allGranted = true;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
                break;
            }
        }
        if (allGranted) {
            onGranted.run();
            return;
        }
        FragmentManager fm = mActivity.getSupportFragmentManager();
        // The tag keeps one fragment per activity across calls.
        PermissionFragment fragment = (PermissionFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new PermissionFragment();
            // commitNow adds the fragment synchronously, so it is attached before request launches
            // its launcher on the next line.
            fm.beginTransaction().add(fragment, TAG).commitNow();
        }
        fragment.request(permissions, onGranted);
    }

    public static class PermissionFragment extends Fragment {

        /**
         * Holds the action for the pending request; a second request before the result arrives
         * replaces it, so only the latest action can run.
         */
        private Runnable mOnGranted;

        private final ActivityResultLauncher<String[]> mLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(),
                new ActivityResultCallback<Map<String, Boolean>>() {
                    @Override
                    public void onActivityResult(Map<String, Boolean> result) {
                        Runnable onGranted = mOnGranted;
                        // Cleared before running so that one result runs the action at most once.
                        mOnGranted = null;
                        // 申请被取消时结果为空
                        if (onGranted != null && !result.isEmpty() && !result.containsValue(false)) {
                            onGranted.run();
                        }
                    }
                });

        void request(String[] permissions, Runnable onGranted) {
            mOnGranted = onGranted;
            mLauncher.launch(permissions);
        }
    }
}
