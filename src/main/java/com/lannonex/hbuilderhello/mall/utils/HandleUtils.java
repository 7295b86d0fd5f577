/*
 * Hands out a single Handler bound to the main looper, created on first request; the synchronized
 * getter keeps concurrent callers from creating two.
 */
package com.lannonex.hbuilderhello.mall.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * 主线程 Handler
 */
public class HandleUtils {

    private static Handler sMainHandler;

    public static synchronized Handler getMainThreadHandler() {
        if (sMainHandler == null) {
            sMainHandler = new Handler(Looper.getMainLooper());
        }
        return sMainHandler;
    }
}
