/*
 * Wires a DHDetailActivity to its layout. The constructor looks up each required view by id, casts
 * it into the matching activity field, and gives the address row and the pay button debounced
 * click listeners that both forward to the activity's onClick. The binding keeps the target and
 * those two clickable views so that unbind can later null every injected field and detach the
 * listeners. unbind works once per binding; a second call finds the target already cleared and
 * throws.
 */
package com.lannonex.hbuilderhello.mall.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.lannonex.hbuilderhello.mall.R;
import com.lannonex.hbuilderhello.mall.view.RoundImageView;

public class DHDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks this binding as already released.
   */
  private DHDetailActivity target;

  /**
   * Kept only so unbind can remove the listener set on the address row.
   */
  private View mAddressRelaView;

  private View mPayView;

  @UiThread
  public DHDetailActivity_ViewBinding(DHDetailActivity target) {
    // The single-argument form binds against the window's decor view, so every id is searched
    // across the whole activity content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DHDetailActivity_ViewBinding(final DHDetailActivity target, View source) {
    this.target = target;

    // Scratch reference reused for each view that needs both a field and a click listener: it is
    // found once, cast into the field, remembered and then given its listener.
    View view;
    target.mAddressImg = Utils.findRequiredViewAsType(source, R.id.m_address_img, "field 'mAddressImg'", ImageView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.m_name_tv, "field 'mNameTv'", TextView.class);
    target.mPhoneTv = Utils.findRequiredViewAsType(source, R.id.m_phone_tv, "field 'mPhoneTv'", TextView.class);
    target.mAddressTv = Utils.findRequiredViewAsType(source, R.id.m_address_tv, "field 'mAddressTv'", TextView.class);
    // findRequiredView throws if the id is missing; the description names both the field and the
    // method so that error points at what needed the view.
    view = Utils.findRequiredView(source, R.id.m_address_rela, "field 'mAddressRela' and method 'onClick'");
    target.mAddressRela = Utils.castView(view, R.id.m_address_rela, "field 'mAddressRela'", RelativeLayout.class);
    mAddressRelaView = view;
    // The debouncing listener drops a click that arrives right after another, so a fast double tap
    // does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mShopImg = Utils.findRequiredViewAsType(source, R.id.m_shop_img, "field 'mShopImg'", RoundImageView.class);
    target.mShopNameTv = Utils.findRequiredViewAsType(source, R.id.m_shop_name_tv, "field 'mShopNameTv'", TextView.class);
    target.mShopSpecTv = Utils.findRequiredViewAsType(source, R.id.m_shop_spec_tv, "field 'mShopSpecTv'", RoundTextView.class);
    target.mShopMoneyTv = Utils.findRequiredViewAsType(source, R.id.m_shop_money_tv, "field 'mShopMoneyTv'", TextView.class);
    target.mShopNumber = Utils.findRequiredViewAsType(source, R.id.m_shop_number, "field 'mShopNumber'", RoundTextView.class);
    target.mMoneyLine = Utils.findRequiredViewAsType(source, R.id.m_money_line, "field 'mMoneyLine'", LinearLayout.class);
    target.mGoodsTotalNumBottomTv = Utils.findRequiredViewAsType(source, R.id.m_goodsTotalNum_bottom_tv, "field 'mGoodsTotalNumBottomTv'", TextView.class);
    target.mUserOrderMoneyTv = Utils.findRequiredViewAsType(source, R.id.m_userOrderMoney_tv, "field 'mUserOrderMoneyTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_pay, "field 'mPay' and method 'onClick'");
    target.mPay = Utils.castView(view, R.id.m_pay, "field 'mPay'", RoundTextView.class);
    mPayView = view;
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
    DHDetailActivity target = this.target;
    // Clearing this.target straight after this check makes any repeated unbind fail here instead
    // of touching fields already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAddressImg = null;
    target.mNameTv = null;
    target.mPhoneTv = null;
    target.mAddressTv = null;
    target.mAddressRela = null;
    target.mShopImg = null;
    target.mShopNameTv = null;
    target.mShopSpecTv = null;
    target.mShopMoneyTv = null;
    target.mShopNumber = null;
    target.mMoneyLine = null;
    target.mGoodsTotalNumBottomTv = null;
    target.mUserOrderMoneyTv = null;
    target.mPay = null;

    // Listeners are removed before the references are dropped, so the views stop holding the
    // anonymous listener that captures the activity.
    mAddressRelaView.setOnClickListener(null);
    mAddressRelaView = null;
    mPayView.setOnClickListener(null);
    mPayView = null;
  }
}
