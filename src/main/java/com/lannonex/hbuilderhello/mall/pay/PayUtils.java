/*
 * The activity and callback are fixed at construction, so one instance serves repeated aliPay
 * calls for the same screen and listener. The server reply is checked first: only a 200 code with
 * a non-null order string reaches the SDK, and any other reply shows the server message and
 * reports failure. The SDK result is then reduced to a single boolean before it crosses back to
 * the main thread.
 */
package com.lannonex.hbuilderhello.mall.pay;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.alipay.sdk.app.PayTask;
import com.lannonex.hbuilderhello.mall.http.HttpEngine;
import com.lannonex.hbuilderhello.mall.http.HttpManager;
import com.lannonex.hbuilderhello.mall.http.HttpResponse;
import com.lannonex.hbuilderhello.mall.interfaces.PayCallback;
import com.lannonex.hbuilderhello.mall.utils.HandleUtils;
import com.lannonex.hbuilderhello.mall.utils.ToastUtil;

import java.util.Map;

/**
 * 支付宝支付：向服务器取订单串，交给 PayTask，结果在主线程回调。
 */
public class PayUtils {

    private final Activity activity;
    private final PayCallback payCallback;

    public PayUtils(Activity activity, PayCallback payCallback) {
        this.activity = activity;
        this.payCallback = payCallback;
    }

    public void aliPay(String pkey) {
        HttpManager.getInstance().getAliPay(pkey, new HttpEngine.OnResponseCallback<HttpResponse.Strings>() {
            @Override
            public void onResponse(int code, @Nullable String msg, @Nullable HttpResponse.Strings data) {
                if (code != 200 || data == null || data.getData() == null) {
                    ToastUtil.show(msg);
                    // This failure path runs on whatever thread delivers the HTTP response, unlike
                    // the SDK result, which is posted to the main thread.
                    payCallback.onFailed();
                    return;
                }
                final String orderInfo = data.getData();
                // payV2 会阻塞，放在子线程里执行
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The second argument asks the SDK to show its own loading UI while it
                        // works.
                        Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                        // Only resultStatus 9000 counts as paid; a null map or any other status
                        // goes to onFailed.
                        final boolean paid = result != null && "9000".equals(result.get("resultStatus"));
                        // Posts back so the callback runs on the main thread and may touch views.
                        HandleUtils.getMainThreadHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                if (paid) {
                                    payCallback.onSuccess();
                                } else {
                                    payCallback.onFailed();
                                }
                            }
                        });
                    }
                }).start();
            }
        });
    }
}
