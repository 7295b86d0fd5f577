/*
 * Wires ConfirmOrderActivity to its layout. It finds each annotated view by id and stores it in
 * the matching activity field. Taps on the pay button and the address row go to the activity's
 * onClick through debouncing listeners. unbind clears those fields and detaches both listeners.
 * The activity keeps no field for the pay button or the address row, so this class holds those two
 * views itself.
 */
package com.lannonex.hbuilderhello.mall.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannonex.hbuilderhello.mall.R;

public class ConfirmOrderActivity_ViewBinding implements Unbinder {
  private ConfirmOrderActivity target;

  /**
   * Pay button, held only so unbind can remove its listener.
   */
  private View payView;

  /**
   * Address row, held for the same reason as the pay button.
   */
  private View addressRelaView;

  @UiThread
  public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target) {
    // The one-argument form searches the window's decor view, which is the whole activity view
    // tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmOrderActivity_ViewBinding(final ConfirmOrderActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails at bind time if the id is missing from the layout or the view is
    // of another type.
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.m_name_tv, "field 'mNameTv'", TextView.class);
    target.mPhoneTv = Utils.findRequiredViewAsType(source, R.id.m_phone_tv, "field 'mPhoneTv'", TextView.class);
    target.mAddressTv = Utils.findRequiredViewAsType(source, R.id.m_address_tv, "field 'mAddressTv'", TextView.class);
    target.mShopRecy = Utils.findRequiredViewAsType(source, R.id.m_shop_recy, "field 'mShopRecy'", RecyclerView.class);
    target.payType = Utils.findRequiredViewAsType(source, R.id.pay_type, "field 'payType'", RecyclerView.class);
    target.mGoodsTotalNumTv = Utils.findRequiredViewAsType(source, R.id.m_goodsTotalNum_tv, "field 'mGoodsTotalNumTv'", TextView.class);
    target.mGoodsTotalMoneyTv = Utils.findRequiredViewAsType(source, R.id.m_goodsTotalMoney_tv, "field 'mGoodsTotalMoneyTv'", TextView.class);
    target.mUserOrderMoneyTv = Utils.findRequiredViewAsType(source, R.id.m_userOrderMoney_tv, "field 'mUserOrderMoneyTv'", TextView.class);
    target.mGoodsTotalNumBottomTv = Utils.findRequiredViewAsType(source, R.id.m_goodsTotalNum_bottom_tv, "field 'mGoodsTotalNumBottomTv'", TextView.class);
    // The pay button is bound for its click only, so no activity field is assigned.
    view = Utils.findRequiredView(source, R.id.m_pay, "method 'onClick'");
    payView = view;
    // The debouncing listener drops rapid repeat taps, which keeps one tap from sending the order
    // request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_address_rela, "method 'onClick'");
    addressRelaView = view;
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
    ConfirmOrderActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameTv = null;
    target.mPhoneTv = null;
    target.mAddressTv = null;
    target.mShopRecy = null;
    target.payType = null;
    target.mGoodsTotalNumTv = null;
    target.mGoodsTotalMoneyTv = null;
    target.mUserOrderMoneyTv = null;
    target.mGoodsTotalNumBottomTv = null;

    // Listeners are removed before the views are dropped, so later taps no longer reach the
    // unbound activity.
    payView.setOnClickListener(null);
    payView = null;
    addressRelaView.setOnClickListener(null);
    addressRelaView = null;
  }
}
