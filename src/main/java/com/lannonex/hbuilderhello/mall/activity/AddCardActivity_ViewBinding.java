/*
 * Connects AddCardActivity's bound fields and its add-button handler to views in its layout, and
 * clears them again in unbind. The constructor looks up each bound id under source and fails fast
 * on a missing or wrongly typed view. It keeps the add button so its listener can be removed
 * later, and it forwards taps to target.onClick through a DebouncingOnClickListener.
 */
package com.lannonex.hbuilderhello.mall.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.lannonex.hbuilderhello.mall.R;

public class AddCardActivity_ViewBinding implements Unbinder {
  private AddCardActivity target;

  private View mAddTvView;

  @UiThread
  public AddCardActivity_ViewBinding(AddCardActivity target) {
    // Searches from the window's decor view, so ids anywhere in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCardActivity_ViewBinding(final AddCardActivity target, View source) {
    this.target = target;

    View view;
    target.mCardWx = Utils.findRequiredViewAsType(source, R.id.m_card_wx, "field 'mCardWx'", RadioButton.class);
    target.mCardAli = Utils.findRequiredViewAsType(source, R.id.m_card_ali, "field 'mCardAli'", RadioButton.class);
    target.mCardYl = Utils.findRequiredViewAsType(source, R.id.m_card_yl, "field 'mCardYl'", RadioButton.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.m_radio_group, "field 'mRadioGroup'", RadioGroup.class);
    target.mFrame = Utils.findRequiredViewAsType(source, R.id.m_frame, "field 'mFrame'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.m_add_tv, "field 'mAddTv' and method 'onClick'");
    target.mAddTv = Utils.castView(view, R.id.m_add_tv, "field 'mAddTv'", RoundTextView.class);
    mAddTvView = view;
    // The debouncing listener filters rapid repeated taps before calling target.onClick, which
    // cuts down on duplicate add requests.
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
    AddCardActivity target = this.target;
    // unbind may run only once. target is set to null here, so a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCardWx = null;
    target.mCardAli = null;
    target.mCardYl = null;
    target.mRadioGroup = null;
    target.mFrame = null;
    target.mAddTv = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    mAddTvView.setOnClickListener(null);
    mAddTvView = null;
  }
}
