/*
 * Binds LoginActivity's phone and password fields and its login, find-password and register
 * buttons from a view tree. It sends every button click into the activity's single onClick
 * handler. The one-argument constructor uses the window's decor view as the source. unbind clears
 * the activity's view fields and removes the click listeners it installed; it can run only once,
 * because a second call throws.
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

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * These button views are kept so that unbind can remove the listeners after the activity's own
   * fields have been nulled.
   */
  private View loginBtnView;
  private View findPwsBtnView;
  private View registBtnView;
  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.m_phone_et, "field 'mPhoneEt'", EditText.class);
    target.mPasswordEt = Utils.findRequiredViewAsType(source, R.id.m_password_et, "field 'mPasswordEt'", EditText.class);
    // The lookup throws an exception naming the field and method when the id is missing from the
    // layout, so the layout and this binding must stay in step.
    view = Utils.findRequiredView(source, R.id.m_login_btn, "field 'mLoginBtn' and method 'onClick'");
    target.mLoginBtn = Utils.castView(view, R.id.m_login_btn, "field 'mLoginBtn'", RoundTextView.class);
    loginBtnView = view;
    // The debouncing listener guards against rapid repeat clicks and passes the clicked view on to
    // the activity, which tells the three buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_find_pws_btn, "field 'mFindPwsBtn' and method 'onClick'");
    target.mFindPwsBtn = Utils.castView(view, R.id.m_find_pws_btn, "field 'mFindPwsBtn'", TextView.class);
    findPwsBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_regist_btn, "field 'mRegistBtn' and method 'onClick'");
    target.mRegistBtn = Utils.castView(view, R.id.m_regist_btn, "field 'mRegistBtn'", TextView.class);
    registBtnView = view;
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
    LoginActivity target = this.target;
    // Because target is cleared first, a second unbind throws here instead of touching fields that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoneEt = null;
    target.mPasswordEt = null;
    target.mLoginBtn = null;
    target.mFindPwsBtn = null;
    target.mRegistBtn = null;

    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    findPwsBtnView.setOnClickListener(null);
    findPwsBtnView = null;
    registBtnView.setOnClickListener(null);
    registBtnView = null;
  }
}
