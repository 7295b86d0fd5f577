/*
 * Fills JyBuyActivity's view fields from a view tree and sends taps on the buy button to its
 * onClick; unbind reverses this. The constructor keeps its own reference to the button so that
 * unbind can detach the listener. unbind throws if it is called a second time.
 */
package com.lannonex.hbuilderhello.mall.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.lannonex.hbuilderhello.mall.R;

public class JyBuyActivity_ViewBinding implements Unbinder {
  private JyBuyActivity target;

  private View btnBuyView;

  @UiThread
  public JyBuyActivity_ViewBinding(JyBuyActivity target) {
    // Lookups start from the window's decor view, so the activity's content must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JyBuyActivity_ViewBinding(final JyBuyActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws if its id is missing or the view is not of the given
    // class.
    target.ivShop = Utils.findRequiredViewAsType(source, R.id.iv_shop, "field 'ivShop'", ImageView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvAllPrice = Utils.findRequiredViewAsType(source, R.id.tv_all_price, "field 'tvAllPrice'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_buy, "field 'btnBuy' and method 'onClick'");
    target.btnBuy = Utils.castView(view, R.id.btn_buy, "field 'btnBuy'", RoundTextView.class);
    btnBuyView = view;
    // The listener is debounced, so a rapid double tap sends only one request from onClick.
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
    JyBuyActivity target = this.target;
    // target also serves as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivShop = null;
    target.tvShopName = null;
    target.tvAllPrice = null;
    target.tvCreateTime = null;
    target.tvStatus = null;
    target.btnBuy = null;

    // Detaching the listener stops the retained button from keeping the activity reachable.
    btnBuyView.setOnClickListener(null);
    btnBuyView = null;
  }
}
