/*
 * Connects the collect-list activity's RecyclerView and SmartRefreshLayout fields to views found
 * by id, and sets them back to null on unbind.
 */
package com.lannonex.hbuilderhello.mall.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lannonex.hbuilderhello.mall.R;

public class ShopCollectListActivity_ViewBinding implements Unbinder {
  private ShopCollectListActivity target;

  @UiThread
  public ShopCollectListActivity_ViewBinding(ShopCollectListActivity target) {
    // Uses the window's decor view as the root, so both ids must be in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopCollectListActivity_ViewBinding(ShopCollectListActivity target, View source) {
    this.target = target;

    // The quoted field name is the description used when the view is missing or of another type.
    target.mOrderRecy = Utils.findRequiredViewAsType(source, R.id.m_order_recy, "field 'mOrderRecy'", RecyclerView.class);
    target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.m_smart_refresh, "field 'mSmartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopCollectListActivity target = this.target;
    // target is cleared below, so a second unbind call fails here instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOrderRecy = null;
    target.mSmartRefresh = null;
  }
}
