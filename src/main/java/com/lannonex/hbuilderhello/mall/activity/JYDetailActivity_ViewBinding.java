/*
 * Binds the detail screen's views into a JYDetailActivity and sends taps on its two clickable
 * views, mMe and mPay, to the activity's single onClick. The constructor fills the activity's
 * fields from the source view tree and keeps its own references to the clickable views so that
 * unbind can detach their listeners. unbind then nulls every field it set. Binding must come
 * before unbinding, and unbind may run only once.
 */
package com.lannonex.hbuilderhello.mall.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.lannonex.hbuilderhello.mall.R;
import com.lannonex.hbuilderhello.mall.view.RoundImageView;

public class JYDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind. A null value is how unbind detects a
   * second call.
   */
  private JYDetailActivity target;

  private View mMeView;

  private View mPayView;

  @UiThread
  public JYDetailActivity_ViewBinding(JYDetailActivity target) {
    // The window's decor view is the lookup root, so every id must exist somewhere in the
    // activity's current content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JYDetailActivity_ViewBinding(final JYDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if R.id.m_me is absent from source, and the string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.m_me, "field 'mMe' and method 'onClick'");
    target.mMe = Utils.castView(view, R.id.m_me, "field 'mMe'", TextView.class);
    mMeView = view;
    // The debouncing listener drops rapid repeat taps, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mToolbarLayout = Utils.findRequiredViewAsType(source, R.id.m_toolbar_layout, "field 'mToolbarLayout'", LinearLayout.class);
    target.mShopImg = Utils.findRequiredViewAsType(source, R.id.m_shop_img, "field 'mShopImg'", RoundImageView.class);
    target.mShopNameTv = Utils.findRequiredViewAsType(source, R.id.m_shop_name_tv, "field 'mShopNameTv'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.m_title, "field 'mTitle'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    // mPay gets the same lookup, cast and click routing as mMe, so onClick must tell the two apart
    // by view id.
    view = Utils.findRequiredView(source, R.id.m_pay, "field 'mPay' and method 'onClick'");
    target.mPay = Utils.castView(view, R.id.m_pay, "field 'mPay'", RoundTextView.class);
    mPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPayName = Utils.findRequiredViewAsType(source, R.id.tv_pay_name, "field 'tvPayName'", TextView.class);
    target.payImg = Utils.findRequiredViewAsType(source, R.id.pay_img, "field 'payImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JYDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMe = null;
    target.mToolbarLayout = null;
    target.mShopImg = null;
    target.mShopNameTv = null;
    target.tvMoney = null;
    target.mTitle = null;
    target.tvCreateTime = null;
    target.tvStatus = null;
    target.mPay = null;
    target.tvPayName = null;
    target.payImg = null;

    // The listeners are removed from the retained views so that they stop referencing the activity
    // after unbind.
    mMeView.setOnClickListener(null);
    mMeView = null;
    mPayView.setOnClickListener(null);
    mPayView = null;
  }
}
