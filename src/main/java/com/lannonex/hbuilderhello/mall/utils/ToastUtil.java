/*
 * Shows a short toast through the static context held by MyApplaction, so callers need no
 * Activity; null or empty text shows nothing.
 */
package com.lannonex.hbuilderhello.mall.utils;

import android.text.TextUtils;
import android.widget.Toast;

import com.lannonex.hbuilderhello.mall.MyApplaction;

/**
 * 吐司提示（空内容不提示）
 */
public class ToastUtil {

    public static void show(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        Toast.makeText(MyApplaction.mContext, msg, Toast.LENGTH_SHORT).show();
    }
}
