/*
 * A ViewPager whose touch handling can be switched off, while paging from code still works.
 */
package com.lannonex.hbuilderhello.mall.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 可禁止手势左右滑动的 ViewPager（setNoScroll(true) 时只能通过代码或 Tab 切换）
 */
public class NoSwipeViewPager extends ViewPager {

    private boolean noScroll = false;

    public NoSwipeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With noScroll set, both interception and touch handling return false, so swipes pass to
        // the children and never change pages; the default false keeps normal paging.
        return !noScroll && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !noScroll && super.onTouchEvent(ev);
    }
}
