/*
 * Resolves a string resource through MyApplaction's static context, for code that has no Context
 * of its own.
 */
package com.lannonex.hbuilderhello.mall.utils;

import androidx.annotation.StringRes;

import com.lannonex.hbuilderhello.mall.MyApplaction;

public class WordUtil {

    public static String getString(@StringRes int res) {
        return MyApplaction.mContext.getString(res);
    }
}
