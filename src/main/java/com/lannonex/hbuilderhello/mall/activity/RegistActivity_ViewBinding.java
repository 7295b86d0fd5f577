/*
 * Binds RegistActivity's nine input and display fields and its two buttons from the layout, and
 * routes clicks on the send-code and register buttons to the activity's onClick. The two clickable
 * views are also kept here, so unbind can detach their listeners after nulling every activity
 * field. A second unbind throws.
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

public class RegistActivity_ViewBinding implements Unbinder {
  private RegistActivity target;

  /**
   * Held only for unbind, which removes the listeners through these after the activity fields are
   * cleared.
   */
  private View sendCodeBtnView;
  private View registBtnView;

  @UiThread
  public RegistActivity_ViewBinding(RegistActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegistActivity_ViewBinding(final RegistActivity target, View source) {
    this.target = target;

    View view;
    target.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.m_phone_et, "field 'mPhoneEt'", EditText.class);
    target.mCodeEt = Utils.findRequiredViewAsType(source, R.id.m_code_et, "field 'mCodeEt'", EditText.class);
    // findRequiredView throws if the id is absent, and its message names both the field and the
    // onClick method.
    view = Utils.findRequiredView(source, R.id.m_send_code_btn, "field 'mSendCodeBtn' and method 'onClick'");
    target.mSendCodeBtn = Utils.castView(view, R.id.m_send_code_btn, "field 'mSendCodeBtn'", TextView.class);
    sendCodeBtnView = view;
    // The debouncing listener ignores a repeat tap before it re-enables, which keeps a quick
    // double tap from firing two code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.m_user_name, "field 'mUserName'", EditText.class);
    target.mPasswordEt = Utils.findRequiredViewAsType(source, R.id.m_password_et, "field 'mPasswordEt'", EditText.class);
    target.mSuerPasswordEt = Utils.findRequiredViewAsType(source, R.id.m_suer_password_et, "field 'mSuerPasswordEt'", EditText.class);
    target.mPayPasswordEt = Utils.findRequiredViewAsType(source, R.id.m_pay_password_et, "field 'mPayPasswordEt'", EditText.class);
    target.mSurePayPasswordEt = Utils.findRequiredViewAsType(source, R.id.m_sure_pay_password_et, "field 'mSurePayPasswordEt'", EditText.class);
    target.mRecommendationCodeEt = Utils.findRequiredViewAsType(source, R.id.m_recommendation_code_et, "field 'mRecommendationCodeEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.m_regist_btn, "field 'mRegistBtn' and method 'onClick'");
    target.mRegistBtn = Utils.castView(view, R.id.m_regist_btn, "field 'mRegistBtn'", RoundTextView.class);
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
    RegistActivity target = this.target;
    // Guards against a second unbind, which would otherwise call setOnClickListener on the nulled
    // view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoneEt = null;
    target.mCodeEt = null;
    target.mSendCodeBtn = null;
    target.mUserName = null;
    target.mPasswordEt = null;
    target.mSuerPasswordEt = null;
    target.mPayPasswordEt = null;
    target.mSurePayPasswordEt = null;
    target.mRecommendationCodeEt = null;
    target.mRegistBtn = null;

    // Listeners are detached after the fields are nulled, using the views saved in the
    // constructor.
    sendCodeBtnView.setOnClickListener(null);
    sendCodeBtnView = null;
    registBtnView.setOnClickListener(null);
    registBtnView = null;
  }
}
