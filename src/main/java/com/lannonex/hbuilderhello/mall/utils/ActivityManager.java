/*
 * Process-wide registry of activities held as weak references, so registering one does not keep it
 * in memory after it is destroyed. exit finishes each one still alive and then empties the list;
 * nothing else removes entries, so cleared references stay until exit. The list has no locking.
 */
package com.lannonex.hbuilderhello.mall.utils;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 记录打开的 Activity，exit() 时全部关闭
 */
public class ActivityManager {

    private static final ActivityManager sInstance = new ActivityManager();
    private final List<WeakReference<Activity>> mActivities = new ArrayList<>();

    private ActivityManager() {
    }

    public static ActivityManager getInstance() {
        return sInstance;
    }

    public void addActivity(Activity activity) {
        mActivities.add(new WeakReference<>(activity));
    }

    public void exit() {
        for (WeakReference<Activity> ref : mActivities) {
            Activity activity = ref.get();
            // Collected or already finishing activities are skipped, so calling exit twice is
            // harmless.
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        mActivities.clear();
    }
}
