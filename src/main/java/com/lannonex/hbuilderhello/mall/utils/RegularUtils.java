/*
 * Checks a string against one precompiled mobile-number pattern, rejecting null before matching;
 * the pattern takes eleven digits starting with 1 and then 3 to 9, so 13800000001 passes and
 * 12800000000 fails.
 */
package com.lannonex.hbuilderhello.mall.utils;

import java.util.regex.Pattern;

/**
 * 正则校验
 */
public class RegularUtils {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * 是否为 11 位手机号
     */
    public static boolean isMobileNO(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }
}
