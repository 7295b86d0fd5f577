/*
 * Binds MyOrderActivity's tab strip and ViewPager by id, taking them from the window's decor view
 * or from a given view. It throws if either view is missing or of the wrong type. unbind nulls
 * both fields and rejects a second call with an IllegalStateException.
 */
package com.lannonex.hbuilderhello.mall.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.lannonex.hbuilderhello.mall.R;

public class MyOrderActivity_ViewBinding implements Unbinder {
  private MyOrderActivity target;

  @UiThread
  public MyOrderActivity_ViewBinding(MyOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrderActivity_ViewBinding(MyOrderActivity target, View source) {
    this.target = target;

    target.mTabView = Utils.findRequiredViewAsType(source, R.id.m_tab_view, "field 'mTabView'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.m_view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the fields be cleared after this.target has already been set to null.
    MyOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabView = null;
    target.mViewPager = null;
  }
}
