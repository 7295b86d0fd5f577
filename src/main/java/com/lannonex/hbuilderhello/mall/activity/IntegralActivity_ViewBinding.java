/*
 * Binds the activity's single BottomTabBar field from the layout, with no click handlers, and
 * clears it in unbind, which throws if it is called twice.
 */
package com.lannonex.hbuilderhello.mall.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjm.bottomtabbar.BottomTabBar;
import com.lannonex.hbuilderhello.mall.R;

public class IntegralActivity_ViewBinding implements Unbinder {
  private IntegralActivity target;

  @UiThread
  public IntegralActivity_ViewBinding(IntegralActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegralActivity_ViewBinding(IntegralActivity target, View source) {
    this.target = target;

    // Throws if the layout has no m_tab view or that view is not a BottomTabBar.
    target.mTab = Utils.findRequiredViewAsType(source, R.id.m_tab, "field 'mTab'", BottomTabBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTab = null;
  }
}
