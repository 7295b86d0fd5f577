/*
 * Base class for the app's activities. onCreate sets the layout, binds ButterKnife, then calls
 * initData, initView, initListener and initLoad in that order, so intent data is read before views
 * are built and listeners are wired before loading starts. It is also the activities' click
 * listener; its onClick closes the page on the toolbar back button, so subclasses that override it
 * call super first. The helpers fill the shared toolbar, pad a view for the status bar, and check
 * for a saved "user" value.
 */
package com.lannonex.hbuilderhello.mall.base;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.core.widget.ImageViewCompat;

import com.lannonex.hbuilderhello.mall.R;
import com.lannonex.hbuilderhello.mall.utils.SPUtils;

import butterknife.ButterKnife;

/**
 * Activity 基类：设置布局、绑定 ButterKnife，依次调用 initData → initView → initListener → initLoad。
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(initLayoutView());
        // Must follow setContentView so the bound views already exist.
        ButterKnife.bind(this);
        initData();
        initView();
        initListener();
        initLoad();
    }

    public abstract int initLayoutView();

    public void initData() {
    }

    public void initView() {
    }

    public void initListener() {
    }

    public void initLoad() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.m_toolbar_back) {
            finish();
        }
    }

    /**
     * 标题栏：设置标题，返回键关闭页面
     */
    protected void setToolBar(String title) {
        TextView titleView = findViewById(R.id.m_title);
        // Null checks let layouts without a title or back button still call this.
        if (titleView != null) {
            titleView.setText(title);
        }
        View back = findViewById(R.id.m_toolbar_back);
        if (back != null) {
            back.setOnClickListener(this);
        }
    }

    /**
     * 标题栏并设置背景色
     */
    protected void setToolBgBar(String title, @ColorRes int colorRes) {
        setToolBar(title);
        View bar = findViewById(R.id.m_toolbar_layout);
        if (bar != null) {
            // A colour with luminance below 0.5 counts as dark. Black (0.0) gets a white title and
            // white back icon; white (1.0) gets the dark title, and a null tint list leaves the
            // icon's own colours.
            int color = ContextCompat.getColor(this, colorRes);
            bar.setBackgroundColor(color);
            // 深色背景上标题和返回键用白色，浅色背景恢复默认
            boolean dark = ColorUtils.calculateLuminance(color) < 0.5;
            ((TextView) findViewById(R.id.m_title)).setTextColor(ContextCompat.getColor(this, dark ? R.color.while_ffffff : R.color.back_333333));
            ImageViewCompat.setImageTintList(findViewById(R.id.m_toolbar_back), dark ? ColorStateList.valueOf(Color.WHITE) : null);
        }
    }

    /**
     * 顶部留出状态栏高度
     */
    protected void setTop(View topView) {
        if (topView != null) {
            // The id is 0 when the platform has no such dimen, and the padding then stays 0.
            int statusBarHeightId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            int statusBarHeight = 0;
            if (statusBarHeightId > 0) {
                statusBarHeight = getResources().getDimensionPixelSize(statusBarHeightId);
            }
            topView.setPadding(0, statusBarHeight, 0, 0);
        }
    }

    /**
     * 是否已登录（"user" 中保存了登录信息）
     */
    protected boolean checkLogin() {
        // Counts as logged in only when the stored value is a non-empty String; any other type, or
        // an empty string, counts as logged out.
        Object user = SPUtils.get(this, "user", "");
        return user instanceof String && !TextUtils.isEmpty((String) user);
    }
}
