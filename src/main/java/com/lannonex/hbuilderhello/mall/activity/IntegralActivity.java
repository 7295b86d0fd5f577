/*
 * Hosts a four-tab bottom bar in which each tab shows one fragment class, with the first tab
 * selected at start. A tab change listener restyles the toolbar for each tab. The screen also
 * registers itself with ActivityManager.
 */
package com.lannonex.hbuilderhello.mall.activity;

import android.view.View;

import butterknife.BindView;

import com.hjm.bottomtabbar.BottomTabBar;
import com.lannonex.hbuilderhello.mall.R;
import com.lannonex.hbuilderhello.mall.base.BaseActivity;
import com.lannonex.hbuilderhello.mall.fragment.EcologyFragment;
import com.lannonex.hbuilderhello.mall.fragment.IntegralFragment;
import com.lannonex.hbuilderhello.mall.fragment.MyFragment;
import com.lannonex.hbuilderhello.mall.fragment.TransactionFragment;
import com.lannonex.hbuilderhello.mall.utils.ActivityManager;

public class IntegralActivity extends BaseActivity {

    @BindView(R.id.m_tab)
    BottomTabBar mTab;

    @Override
    public int initLayoutView() {
        return R.layout.activity_integral;
    }

    @Override
    public void initView() {
        super.initView();
        // Adds this screen to ActivityManager's shared activity list.
        ActivityManager.getInstance().addActivity(this);
        setToolBgBar("积分",R.color.while_ffffff);

        // These instances exist only to supply their classes: addTabItem receives getClass(), so
        // the tab bar works from the classes.
        IntegralFragment integralFragment = new IntegralFragment();
        TransactionFragment transactionFragment = new TransactionFragment();
        EcologyFragment ecologyFragment = new EcologyFragment();
        MyFragment myFragment = new MyFragment();

        mTab.init(getSupportFragmentManager())
                .addTabItem("积分", R.mipmap.jifenxuan,R.mipmap.icon_jifen_uncheck, integralFragment.getClass())
                .addTabItem("交易", R.mipmap.jiaoyixuan,R.mipmap.jiaoyi, transactionFragment.getClass())
                .addTabItem("生态", R.mipmap.shengtaixuan,R.mipmap.shengtai, ecologyFragment.getClass())
                .addTabItem("我的", R.mipmap.wodexuan,R.mipmap.wode, myFragment.getClass())
        .setCurrentTab(0);

        mTab.setOnTabChangeListener(new BottomTabBar.OnTabChangeListener() {
            @Override
            public void onTabChange(int position, String name, View view) {
                // Position 1 and any position above 2 get an empty title on the dark background;
                // positions 0 and 2 show the tab name on white.
                if (position>2||position==1){
                    setToolBgBar("",R.color.back_ff151515);
                }else {
                    setToolBgBar(name,R.color.while_ffffff);
                }
            }
        });
    }
}
