/*
 * Wires the views of the NewWebViewActivity layout into that activity's fields and clears them
 * again on unbind. The one-argument constructor searches from the window's decor view. The
 * two-argument one looks up four views by id and fails if any is missing or has the wrong type.
 * unbind nulls the same four fields, so the activity holds no view references afterwards.
 */
package com.lannonex.hbuilderhello.mall.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannonex.hbuilderhello.mall.R;

public class NewWebViewActivity_ViewBinding implements Unbinder {
  private NewWebViewActivity target;

  @UiThread
  public NewWebViewActivity_ViewBinding(NewWebViewActivity target) {
    // The layout must already be set on the activity when this runs, since the lookup starts at
    // the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewWebViewActivity_ViewBinding(NewWebViewActivity target, View source) {
    this.target = target;

    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", FrameLayout.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.m_back, "field 'mBack'", RelativeLayout.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.m_web, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewWebViewActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressbar = null;
    target.rootView = null;
    target.mBack = null;
    target.mWebView = null;
  }
}
