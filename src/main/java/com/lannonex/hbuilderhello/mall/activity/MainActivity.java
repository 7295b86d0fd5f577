/*
 * Hosts a bottom bar with four tabs, one per fragment class, and keeps the user on the last tab
 * that was allowed. Tabs at positions 2 and 3 need a login. When checkLogin fails, the bar returns
 * to oldPostion, a toast is shown and the login screen opens. oldPostion and isCheckOne are shared
 * by the tab listener, the "back" event observer and onResume, so that after a "back" event the
 * next resume selects tab 0.
 */
package com.lannonex.hbuilderhello.mall.activity;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import butterknife.BindView;

import com.hjm.bottomtabbar.BottomTabBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lannonex.hbuilderhello.mall.R;
import com.lannonex.hbuilderhello.mall.base.BaseActivity;
import com.lannonex.hbuilderhello.mall.fragment.ClassFragment;
import com.lannonex.hbuilderhello.mall.fragment.HomeFragment;
import com.lannonex.hbuilderhello.mall.fragment.MeFragment;
import com.lannonex.hbuilderhello.mall.fragment.ShopCarFragment;
import com.lannonex.hbuilderhello.mall.utils.IntentUtils;
import com.lannonex.hbuilderhello.mall.utils.ToastUtil;

public class MainActivity extends BaseActivity {
    @BindView(R.id.m_tab)
    BottomTabBar mTab;

    /**
     * Holds the index of the last tab the listener accepted. It is restored when a guarded tab is
     * refused and reset to 0 by the "back" event.
     */
    private  int oldPostion = 0;
    /**
     * Set by the "back" event and consumed by onResume, which then applies oldPostion once.
     */
    public boolean isCheckOne = false;

    private HomeFragment homeFragment;
    private ClassFragment classFragment;
    private ShopCarFragment shopCarFragment;
    private MeFragment meFragment;
    @Override
    public int initLayoutView() {
        return R.layout.activity_main;
    }

    @Override
    public void initData() {
        super.initData();

    }

    @Override
    public void initLoad() {
        super.initLoad();

    }

    @Override
    public void initView() {
        super.initView();
        // Only the classes of these instances are handed to the bar below.
        homeFragment = new HomeFragment();
        classFragment = new ClassFragment();
        shopCarFragment = new ShopCarFragment();
        meFragment = new MeFragment();
        // The order of the addTabItem calls fixes positions 0 to 3, which the listener's switch
        // depends on. setCurrentTab(oldPostion) starts the bar on position 0.
        mTab.init(getSupportFragmentManager())
                .addTabItem("首页",R.mipmap.icon_home_check,R.mipmap.icon_home_uncheck,homeFragment.getClass())
                .addTabItem("分类",R.mipmap.icon_class_check,R.mipmap.icon_class_uncheck,classFragment.getClass())
                .addTabItem("购物车",R.mipmap.icon_shopcar_check,R.mipmap.icon_shopcar_uncheck,shopCarFragment.getClass())
                .addTabItem("我的",R.mipmap.icon_me_check,R.mipmap.icon_me_uncheck,meFragment.getClass())
                .setCurrentTab(oldPostion);
        mTab.setOnTabChangeListener(new BottomTabBar.OnTabChangeListener() {
            @Override
            public void onTabChange(int position, String tabResId, View view) {
                // Example: a logged-out user on tab 1 taps tab 3. checkLogin fails, the bar goes
                // back to tab 1 and oldPostion stays 1. When the user is logged in, cases 2 and 3
                // only break, so oldPostion is not updated to 2 or 3.
                switch (position){
                    case 2:
                        if (!checkLogin()){
                            mTab.setCurrentTab(oldPostion);
                            ToastUtil.show("请登录");
                            IntentUtils.startActivity(MainActivity.this, LoginActivity.class);
                        }
                        break;
                    case 3:
                        if (!checkLogin()){
                            mTab.setCurrentTab(oldPostion);
                            ToastUtil.show("请登录");
                            IntentUtils.startActivity(MainActivity.this, LoginActivity.class);
                        }
                        break;
                    default:
                        mTab.setCurrentTab(position);
                        oldPostion =  position;
                        break;
                }
            }
        });
        // The observer is tied to this activity's lifecycle and only sets flags, leaving the
        // actual tab switch to onResume.
        LiveEventBus.get("back",String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                oldPostion = 0;
                isCheckOne = true;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The mTab check covers a resume before binding has happened. The flag is cleared so that
        // later resumes keep whichever tab the user picked.
        if (isCheckOne && mTab!=null){
            mTab.setCurrentTab(oldPostion);
            isCheckOne = false;
        }

    }
}
