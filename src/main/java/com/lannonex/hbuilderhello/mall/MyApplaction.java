/*
 * Sets up process-wide state when the app starts. It keeps the application as a static context,
 * turns on dp support and turns off sp support in AutoSize, and configures LiveEventBus.
 */
package com.lannonex.hbuilderhello.mall;

import android.app.Application;
import android.content.Context;

import com.jeremyliao.liveeventbus.LiveEventBus;

import me.jessyan.autosize.AutoSizeConfig;

/**
 * Describe : 自定义Applaction，自定义EventBus
 */
public class MyApplaction extends Application {

    /**
     * Assigned in onCreate, so it stays null until the application has been created.
     */
    public static Context mContext;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        initAutoSize();
        initEventbus();
    }

    private void initAutoSize() {
        AutoSizeConfig.getInstance().getUnitsManager().setSupportDP(true).setSupportSP(false);
    }

    private void initEventbus() {
        LiveEventBus
                .config()
                .setContext(this)
                .lifecycleObserverAlwaysActive(true)
                .autoClear(false);
    }
}
