/*
 * Sends HTTP calls through one OkHttpClient and hands every result to the caller's callback on the
 * main thread. An interceptor adds a token header to each request, read from the stored login
 * record. request and requestNew read the JSON envelope's code: 200 parses the whole body into the
 * caller's HttpResponse subclass, 400 passes the envelope's data string as the message, and 201
 * clears the stored user, opens the login screen and exits the tracked activities. requestJson
 * skips that reading and returns the raw body. Each call is kept in map under its URL string so
 * that cancel can stop it later.
 */
package com.lannonex.hbuilderhello.mall.http;

import android.content.Intent;
import android.util.Log;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lannonex.hbuilderhello.mall.MyApplaction;
import com.lannonex.hbuilderhello.mall.activity.LoginActivity;
import com.lannonex.hbuilderhello.mall.bean.LoginBean;
import com.lannonex.hbuilderhello.mall.utils.ActivityManager;
import com.lannonex.hbuilderhello.mall.utils.HandleUtils;
import com.lannonex.hbuilderhello.mall.utils.SPUtils;

import java.io.IOException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Http 请求引擎
 *
 */

public class HttpEngine {


    /**
     * Shared by both 201 branches and reassigned each time the login screen is launched.
     */
    private Intent intent;

    /**
     * 日志标签
     */
    private final String TAG = "HttpEngine";

    //是否单元测试
    public boolean isUnittest = false;

    /**
     * 缓存网络请求记录
     */
    ConcurrentHashMap<String, Call> map = new ConcurrentHashMap<>();

    /**
     * OkHttp请求客户端
     */
    OkHttpClient okHttpClient = new OkHttpClient();


    public HttpEngine() {
        // Replaces the default client built by the field initializer. It allows 60 s to connect,
        // 100 s to read and 60 s to write, and sends every request through UserAgentIntercepter.
        okHttpClient = new OkHttpClient.Builder().connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(100, TimeUnit.SECONDS)//设置读取超时时间
                .writeTimeout(60, TimeUnit.SECONDS)//设置写的超时时间
                .addInterceptor(new UserAgentIntercepter())
                .build();
    }

    public class UserAgentIntercepter implements Interceptor {

        /**
         * Calls heard() again for each request, so a login or logout takes effect on the next call
         * without rebuilding the client.
         */
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request originalRequest = chain.request();
            //添加token
            Request newRequest = originalRequest.newBuilder()
                    .addHeader("token", heard())
                    .build();
            return chain.proceed(newRequest);
        }
    }


    /**
     * Returns the token from the login JSON stored under "user". When nothing is stored, the
     * default "" is read back, Gson turns empty input into null, and an empty token is sent.
     */
    public String heard() {
        String json = (String) SPUtils.get(MyApplaction.mContext, "user", "");
        if (json != null) {
            LoginBean loginBean = new Gson().fromJson(json, LoginBean.class);
            if (loginBean != null) {
                return loginBean.getToken();
            }
        }
        return "";
    }

    /**
     * Callback for request and requestNew. The code is the envelope code (200 or 400), or 0 for a
     * network or parsing failure, and the response object is set only on 200.
     */
    public interface OnResponseCallback<T> {
        void onResponse(int code, @Nullable String msg, @Nullable T response);
    }

    /**
     * Callback for requestJson. Code 0 carries the raw body as msg, and code 1 carries the
     * failure's localized message.
     */
    public interface OnResponseJsonCallback<T> {
        void onResponse(int code, String msg);
    }


    /**
     * rClass must describe the full envelope, because on code 200 the whole body is parsed into
     * it, not only its data part.
     */
    public <R extends HttpResponse> void request(final Request request, Class<R> rClass, final OnResponseCallback<R> callback) {
        Call call = okHttpClient.newCall(request);
        // Keyed by URL string, so a second call to the same URL replaces the first entry and only
        // the newer call can be cancelled. Entries stay in the map after a call completes.
        map.put(request.url().toString(), call);
        Callback okHttpCallback = new Callback() {

            // Scratch state for this one call. Only the 200 branch assigns resp, so it is still
            // null when the 400 branch passes it on.
            private String msg;
            private int code;
            private R resp;

            @Override
            public void onFailure(final Call call, final IOException e) {
                if (callback != null) post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResponse(0, "出了点小问题，请稍后重试", null);
                    }
                });
            }

            @Override
            public void onResponse(final Call call, final okhttp3.Response response) throws IOException {
                // Read here on OkHttp's worker thread because reading the body is blocking I/O and
                // the body can be consumed only once. The resulting string is then captured by the
                // main-thread runnable.
                final String body = response.body().string();
                Log.d("HttpEngine", "request url = " + request.url());
                Log.d("HttpEngine", "response body = " + body);
                post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject object = new JSONObject(body);
                            // A body that is not JSON, or that has no integer code, throws here
                            // and ends in the catch below as code 0.
                            code = object.getInt("code");
                            // A code other than 200, 400 or 201 matches no case, so no callback
                            // runs for it.
                            switch (code) {
                                case 200:
                                    resp = new Gson().fromJson(body, rClass);
                                    callback.onResponse(code, "", resp);
                                    break;
                                case 400:
                                    msg = object.getString("data");
                                    callback.onResponse(code, msg, resp);
                                    break;
                                case 201:
                                    // Removing the stored user makes heard() send an empty token
                                    // from now on. NEW_TASK is needed because the activity is
                                    // started from the application context, not from an activity.
                                    // The caller's callback is not invoked in this branch.
                                    SPUtils.remove(MyApplaction.mContext, "user");
                                    intent = new Intent(MyApplaction.mContext, LoginActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    MyApplaction.mContext.startActivity(intent);
                                    LiveEventBus.get("back").post("");
                                    ActivityManager.getInstance().exit();
                                    break;
                            }
                        } catch (Exception e) {
                            // Also catches any exception thrown by the caller's own callback, and
                            // reports it the same way as a parse failure.
                            callback.onResponse(0, "出了点小问题，请稍后重试", null);
                        }
                    }
                });
            }


        };
        call.enqueue(okHttpCallback);
    }


    /**
     * Follows the same flow as request, with three differences. On 200 it passes the parsed
     * envelope's msg. On 400 it passes null as the response. On 201 it exits the activities before
     * posting resp, which is null there, on the "back" channel.
     */
    public <R extends HttpResponse> void requestNew(final Request request, Class<R> rClass, final OnResponseCallback<R> callback) {
        Call call = okHttpClient.newCall(request);
        map.put(request.url().toString(), call);
        Callback okHttpCallback = new Callback() {

            private String msg;
            private int code;
            private R resp;

            @Override
            public void onFailure(final Call call, final IOException e) {
                if (callback != null) post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResponse(0, "出了点小问题，请稍后重试", null);
                    }
                });
            }

            @Override
            public void onResponse(final Call call, final okhttp3.Response response) throws IOException {
                final String body = response.body().string();
                Log.d("HttpEngine", "request url = " + request.url());
                Log.d("HttpEngine", "response body = " + body);
                post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject object = new JSONObject(body);
                            code = object.getInt("code");
                            switch (code) {
                                case 200:
                                    resp = new Gson().fromJson(body, rClass);
                                    callback.onResponse(code, resp.msg, resp);
                                    break;
                                case 400:
                                    msg = object.getString("data");
                                    callback.onResponse(code, msg, null);
                                    break;
                                case 201:
                                    SPUtils.remove(MyApplaction.mContext, "user");
                                    intent = new Intent(MyApplaction.mContext, LoginActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    MyApplaction.mContext.startActivity(intent);
                                    ActivityManager.getInstance().exit();
                                    LiveEventBus.get("back").post(resp);
                                    break;
                            }
                        } catch (Exception e) {
                            callback.onResponse(0, "出了点小问题，请稍后重试", null);
                        }
                    }
                });
            }


        };
        call.enqueue(okHttpCallback);
    }

    /**
     * Does not look at the envelope code. Any HTTP response, including an error status, arrives as
     * code 0 with the body, and only a transport failure gives code 1.
     */
    public <R extends HttpResponse> void requestJson(final Request request, final OnResponseJsonCallback<R> callback) {
        Call call = okHttpClient.newCall(request);
        map.put(request.url().toString(), call);
        Callback okHttpCallback = new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                if (callback != null) post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResponse(1, e.getLocalizedMessage());
                    }
                });
            }

            @Override
            public void onResponse(final Call call, final okhttp3.Response response) throws IOException {
                final String body = response.body().string();
                Log.d("HttpEngine", "request url = " + request.url());
                Log.d("HttpEngine", "response body = " + body);
                if (callback != null) post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResponse(0, body);
                    }
                });

            }
        };
        call.enqueue(okHttpCallback);
    }


    /**
     * Every callback in this class runs through here, so callers can update views directly.
     */
    private void post(Runnable runnable) {
        HandleUtils.getMainThreadHandler().post(runnable);
    }

    private static final MediaType MEDIA_JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * token is the URL string used as the key in map. A URL that is not in the map is ignored.
     */
    public void cancel(String token) {
        if (map != null && map.containsKey(token)) {
            map.remove(token).cancel();
        }
    }
}
