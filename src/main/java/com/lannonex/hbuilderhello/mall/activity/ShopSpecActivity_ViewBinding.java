/*
 * Wires ShopSpecActivity's layout views into its fields and sends clicks on three buttons to its
 * onClick. The constructor looks up each view by id under a root view and stores it in the
 * activity. For the sure, add and jian buttons it also keeps the plain View here and attaches a
 * debouncing click listener. unbind can run only once: it nulls the activity's view fields,
 * detaches the three listeners and drops the kept Views, so this object no longer holds the
 * activity's view tree.
 */
package com.lannonex.hbuilderhello.mall.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.lannonex.hbuilderhello.mall.R;
import com.lannonex.hbuilderhello.mall.view.RoundImageView;

public class ShopSpecActivity_ViewBinding implements Unbinder {
  private ShopSpecActivity target;

  /**
   * Kept apart from target.mSureBtn so that unbind can still detach the listener after it has
   * nulled the activity's fields; the add and jian views below are held for the same reason.
   */
  private View mSureBtnView;

  private View mNumberAddBtnView;

  private View mNumberJianBtnView;

  @UiThread
  public ShopSpecActivity_ViewBinding(ShopSpecActivity target) {
    // The window's decor view is the search root, so every required id must already be in the
    // activity's content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopSpecActivity_ViewBinding(final ShopSpecActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the quoted field when the id is
    // absent, and the AsType form also fails when the view has another class, so a layout mismatch
    // shows up here at bind time.
    target.mSpecList = Utils.findRequiredViewAsType(source, R.id.m_spec_list, "field 'mSpecList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.m_sure_btn, "field 'mSureBtn' and method 'onClick'");
    target.mSureBtn = Utils.castView(view, R.id.m_sure_btn, "field 'mSureBtn'", TextView.class);
    mSureBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mShopImg = Utils.findRequiredViewAsType(source, R.id.m_shop_img, "field 'mShopImg'", RoundImageView.class);
    // The view with id m_number_tv is bound as an EditText, so in this layout that id must be an
    // editable field.
    target.mNumberEt = Utils.findRequiredViewAsType(source, R.id.m_number_tv, "field 'mNumberEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.m_number_add_btn, "field 'mNumberAddBtn' and method 'onClick'");
    target.mNumberAddBtn = Utils.castView(view, R.id.m_number_add_btn, "field 'mNumberAddBtn'", RoundTextView.class);
    mNumberAddBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_number_jian_btn, "field 'mNumberJianBtn' and method 'onClick'");
    target.mNumberJianBtn = Utils.castView(view, R.id.m_number_jian_btn, "field 'mNumberJianBtn'", RoundTextView.class);
    mNumberJianBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSpecStockTv = Utils.findRequiredViewAsType(source, R.id.m_specStock_tv, "field 'mSpecStockTv'", TextView.class);
    target.mNumberLine = Utils.findRequiredViewAsType(source, R.id.m_number_line, "field 'mNumberLine'", LinearLayout.class);
    target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.m_price_tv, "field 'mPriceTv'", TextView.class);
    target.mProductNoTv = Utils.findRequiredViewAsType(source, R.id.m_productNo_tv, "field 'mProductNoTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopSpecActivity target = this.target;
    // A second unbind fails at once instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSpecList = null;
    target.mSureBtn = null;
    target.mShopImg = null;
    target.mNumberEt = null;
    target.mNumberAddBtn = null;
    target.mNumberJianBtn = null;
    target.mSpecStockTv = null;
    target.mNumberLine = null;
    target.mPriceTv = null;
    target.mProductNoTv = null;

    // Listeners are removed before the references are dropped; the constructor set each of these
    // Views, so none is null on the first unbind.
    mSureBtnView.setOnClickListener(null);
    mSureBtnView = null;
    mNumberAddBtnView.setOnClickListener(null);
    mNumberAddBtnView = null;
    mNumberJianBtnView.setOnClickListener(null);
    mNumberJianBtnView = null;
  }
}
