/*
 * PayUtils.aliPay reports each request's outcome through one of these methods.
 */
package com.lannonex.hbuilderhello.mall.interfaces;

/**
 * 支付结果回调
 */
public interface PayCallback {
    void onSuccess();

    void onFailed();
}
