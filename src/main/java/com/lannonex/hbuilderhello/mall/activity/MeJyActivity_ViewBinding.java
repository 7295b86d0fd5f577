/*
 * Binds MeJyActivity's sliding tab strip and pager, taking them from the window's decor view or
 * from a given view. It fails at once with an exception if either id is missing or holds a view of
 * the wrong type. unbind nulls both fields and can run only once.
 */
package com.lannonex.hbuilderhello.mall.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.lannonex.hbuilderhello.mall.R;
import com.lannonex.hbuilderhello.mall.view.NoSwipeViewPager;

public class MeJyActivity_ViewBinding implements Unbinder {
  private MeJyActivity target;

  @UiThread
  public MeJyActivity_ViewBinding(MeJyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeJyActivity_ViewBinding(MeJyActivity target, View source) {
    this.target = target;

    target.mTab = Utils.findRequiredViewAsType(source, R.id.m_tab, "field 'mTab'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.m_view_pager, "field 'mViewPager'", NoSwipeViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeJyActivity target = this.target;
    // A null target means unbind has already run, so it throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTab = null;
    target.mViewPager = null;
  }
}
