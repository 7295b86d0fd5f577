/*
 * Binds JYActivity's list and refresh layout to its fields and sends clicks on m_me to
 * JYActivity.onClick. unbind reverses this once and throws if it is called again.
 */
package com.lannonex.hbuilderhello.mall.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lannonex.hbuilderhello.mall.R;

public class JYActivity_ViewBinding implements Unbinder {
  private JYActivity target;

  /**
   * m_me has no field on the activity; this reference exists only so unbind can detach its
   * listener.
   */
  private View mMeView;

  @UiThread
  public JYActivity_ViewBinding(JYActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JYActivity_ViewBinding(final JYActivity target, View source) {
    this.target = target;

    View view;
    target.mList = Utils.findRequiredViewAsType(source, R.id.m_list, "field 'mList'", RecyclerView.class);
    target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.m_smart_refresh, "field 'mSmartRefresh'", SmartRefreshLayout.class);
    // The description names only the method, because no field receives this view.
    view = Utils.findRequiredView(source, R.id.m_me, "method 'onClick'");
    mMeView = view;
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
    JYActivity target = this.target;
    // Reached on a second unbind, since the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mList = null;
    target.mSmartRefresh = null;

    // Clearing the listener drops the activity reference that the anonymous listener captured.
    mMeView.setOnClickListener(null);
    mMeView = null;
  }
}
