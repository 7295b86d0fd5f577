/*
 * Binds GMActivity's price, quantity, pay title, pay type and submit views. It attaches debounced
 * click listeners to submit and to btn_pay, and both forward to the activity's single onClick,
 * which switches on the view id. btn_pay has no activity field, so its view is held only here.
 * unbind nulls the five fields, detaches both listeners and throws if it is repeated.
 */
package com.lannonex.hbuilderhello.mall.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.lannonex.hbuilderhello.mall.R;

public class GMActivity_ViewBinding implements Unbinder {
  private GMActivity target;

  private View mBtnSubmitView;

  private View mBtnPayView;

  @UiThread
  public GMActivity_ViewBinding(GMActivity target) {
    // Binds against the window's decor view, so ids are searched in the whole activity content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GMActivity_ViewBinding(final GMActivity target, View source) {
    this.target = target;

    View view;
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.m_price, "field 'mPrice'", EditText.class);
    target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.m_tv_number, "field 'mTvNumber'", TextView.class);
    target.payTitle = Utils.findRequiredViewAsType(source, R.id.pay_title, "field 'payTitle'", TextView.class);
    target.payType = Utils.findRequiredViewAsType(source, R.id.pay_type, "field 'payType'", TextView.class);
    // This one view serves as both the btnSubmit field and the submit click source.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", RoundTextView.class);
    mBtnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btn_pay is not cast into any field; it only needs a listener, so the description names just
    // the method.
    view = Utils.findRequiredView(source, R.id.btn_pay, "method 'onClick'");
    mBtnPayView = view;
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
    GMActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPrice = null;
    target.mTvNumber = null;
    target.payTitle = null;
    target.payType = null;
    target.btnSubmit = null;

    // Both listeners are removed so neither view keeps a listener that captures the activity after
    // unbind.
    mBtnSubmitView.setOnClickListener(null);
    mBtnSubmitView = null;
    mBtnPayView.setOnClickListener(null);
    mBtnPayView = null;
  }
}
