/*
 * Binds DuiHuanActivity's six view fields from the layout and sends clicks on the add button,
 * through a debounced listener, to the activity's onClick. unbind clears those fields and the
 * listener, and throws if it is called a second time.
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

public class DuiHuanActivity_ViewBinding implements Unbinder {
  private DuiHuanActivity target;

  /**
   * Retained only so unbind can detach its click listener.
   */
  private View mAddTvView;

  @UiThread
  public DuiHuanActivity_ViewBinding(DuiHuanActivity target) {
    // Uses the window's decor view as the search root for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DuiHuanActivity_ViewBinding(final DuiHuanActivity target, View source) {
    this.target = target;

    View view;
    target.mYinNumber = Utils.findRequiredViewAsType(source, R.id.m_yin_number, "field 'mYinNumber'", TextView.class);
    target.mNumEt = Utils.findRequiredViewAsType(source, R.id.m_num_et, "field 'mNumEt'", EditText.class);
    target.mHuilv = Utils.findRequiredViewAsType(source, R.id.m_huilv, "field 'mHuilv'", TextView.class);
    target.mShouxu = Utils.findRequiredViewAsType(source, R.id.m_shouxu, "field 'mShouxu'", TextView.class);
    target.mShiji = Utils.findRequiredViewAsType(source, R.id.m_shiji, "field 'mShiji'", TextView.class);
    // Looked up once and used both as the mAddTv field and as the click source.
    view = Utils.findRequiredView(source, R.id.m_add_tv, "field 'mAddTv' and method 'onClick'");
    target.mAddTv = Utils.castView(view, R.id.m_add_tv, "field 'mAddTv'", RoundTextView.class);
    mAddTvView = view;
    // Debouncing drops a tap that follows another too closely, so a double tap does not run
    // onClick, and with it the exchange request, twice.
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
    DuiHuanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mYinNumber = null;
    target.mNumEt = null;
    target.mHuilv = null;
    target.mShouxu = null;
    target.mShiji = null;
    target.mAddTv = null;

    // Detaching the listener ends the view's hold on the listener that captures the activity.
    mAddTvView.setOnClickListener(null);
    mAddTvView = null;
  }
}
