/*
 * Wires CardListActivity to its layout by looking up the RecyclerView and the add button by id,
 * storing them in the activity's fields, and routing add-button taps to the activity's onClick.
 * unbind reverses this by clearing the fields and detaching the listener.
 */
package com.lannonex.hbuilderhello.mall.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.lannonex.hbuilderhello.mall.R;

public class CardListActivity_ViewBinding implements Unbinder {
  private CardListActivity target;

  /**
   * Kept only so unbind can detach the click listener set on it.
   */
  private View addTvView;

  @UiThread
  public CardListActivity_ViewBinding(CardListActivity target) {
    // The one-argument form searches the window's decor view, which holds the whole activity view
    // tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardListActivity_ViewBinding(final CardListActivity target, View source) {
    this.target = target;

    View view;
    target.mCardRecy = Utils.findRequiredViewAsType(source, R.id.m_card_recy, "field 'mCardRecy'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.m_add_tv, "field 'mAddTv' and method 'onClick'");
    target.mAddTv = Utils.castView(view, R.id.m_add_tv, "field 'mAddTv'", RoundTextView.class);
    addTvView = view;
    // The debouncing listener drops rapid repeat taps before forwarding to onClick.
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
    CardListActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCardRecy = null;
    target.mAddTv = null;

    addTvView.setOnClickListener(null);
    addTvView = null;
  }
}
