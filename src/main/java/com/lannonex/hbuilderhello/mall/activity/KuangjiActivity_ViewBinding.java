/*
 * Fills KuangjiActivity's view fields from a view tree and sends taps on three views to the
 * activity's single onClick, which tells them apart by id. The constructor keeps references to the
 * three clickable views. unbind nulls the activity's fields and detaches those listeners, and it
 * throws if the bindings were already cleared.
 */
package com.lannonex.hbuilderhello.mall.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannonex.hbuilderhello.mall.R;
import com.lannonex.hbuilderhello.mall.view.WaterFlake;

public class KuangjiActivity_ViewBinding implements Unbinder {
  private KuangjiActivity target;

  private View btnView;

  private View mingxiView;

  /**
   * The watering button has no field on the activity, so this reference is the only handle unbind
   * has to detach its listener.
   */
  private View wateringBtnView;

  @UiThread
  public KuangjiActivity_ViewBinding(KuangjiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KuangjiActivity_ViewBinding(final KuangjiActivity target, View source) {
    this.target = target;

    View view;
    target.mList = Utils.findRequiredViewAsType(source, R.id.m_list, "field 'mList'", RecyclerView.class);
    target.customView = Utils.findRequiredViewAsType(source, R.id.custom_view, "field 'customView'", WaterFlake.class);
    target.mBuyLis = Utils.findRequiredViewAsType(source, R.id.m_buy_lis, "field 'mBuyLis'", RecyclerView.class);
    // The lookup throws if R.id.btn is missing or is not a TextView, and the message names both
    // the field and the method.
    view = Utils.findRequiredView(source, R.id.btn, "field 'mBtn' and method 'onClick'");
    target.mBtn = Utils.castView(view, R.id.btn, "field 'mBtn'", TextView.class);
    btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Like mBtn, the detail icon is both stored in a field and routed to onClick, with its own
    // retained reference for unbind.
    view = Utils.findRequiredView(source, R.id.m_mingxi, "field 'mMingxi' and method 'onClick'");
    target.mMingxi = Utils.castView(view, R.id.m_mingxi, "field 'mMingxi'", ImageView.class);
    mingxiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound for clicks only: the message names just the method because no field is assigned.
    view = Utils.findRequiredView(source, R.id.watering_btn, "method 'onClick'");
    wateringBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    KuangjiActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mList = null;
    target.customView = null;
    target.mBuyLis = null;
    target.mBtn = null;
    target.mMingxi = null;

    // Each of the three listeners is detached so that the views no longer reference the activity.
    btnView.setOnClickListener(null);
    btnView = null;
    mingxiView.setOnClickListener(null);
    mingxiView = null;
    wateringBtnView.setOnClickListener(null);
    wateringBtnView = null;
  }
}
