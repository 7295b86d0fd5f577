/*
 * Loads images into ImageViews with Glide, from a URL or path string or from a resource id. The
 * avatar variant shows the user icon while loading and on failure. Every entry point checks
 * canLoad first and silently skips the load when the context is a destroyed Activity.
 */
package com.lannonex.hbuilderhello.mall.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lannonex.hbuilderhello.mall.R;

/**
 * 图片加载（Glide）：网络地址、本地路径或资源 id
 */
public class ImgLoader {

    public static void display(Context context, String url, ImageView imageView) {
        if (canLoad(context)) {
            Glide.with(context).load(url).into(imageView);
        }
    }

    public static void display(Context context, int resId, ImageView imageView) {
        if (canLoad(context)) {
            Glide.with(context).load(resId).into(imageView);
        }
    }

    public static void displayAvatar(Context context, String url, ImageView imageView) {
        if (canLoad(context)) {
            Glide.with(context).load(url)
                    .placeholder(R.mipmap.user_icon)
                    .error(R.mipmap.user_icon)
                    .into(imageView);
        }
    }

    /**
     * Glide 不能为已销毁的 Activity 加载（网络回调可能在页面关闭后才到）
     */
    private static boolean canLoad(Context context) {
        // Non-Activity contexts, such as the application, always pass.
        return !(context instanceof Activity) || !((Activity) context).isDestroyed();
    }
}
