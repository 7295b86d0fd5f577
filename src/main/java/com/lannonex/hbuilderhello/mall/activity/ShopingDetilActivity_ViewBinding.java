/*
 * Binds ShopingDetilActivity's layout views to its fields and connects four clickable views to its
 * single onClick handler. The constructor resolves every id under the given root and assigns each
 * typed view to the activity. For back, follow, add-to-cart and buy it attaches a debouncing
 * listener that passes on the clicked view, and keeps each of those Views in this object. The
 * add-to-cart and buy buttons have no field in the activity, so these kept references are the only
 * handle unbind has on them. unbind nulls the activity's fields, detaches all four listeners and
 * can run only once.
 */
package com.lannonex.hbuilderhello.mall.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundRelativeLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.lannonex.hbuilderhello.mall.R;
import com.youth.banner.Banner;

public class ShopingDetilActivity_ViewBinding implements Unbinder {
  private ShopingDetilActivity target;

  /**
   * Held here so that unbind can detach the listener after target is cleared; the cart and buy
   * views below exist only in these fields.
   */
  private View mBackRelaView;

  private View mFollowLineView;

  private View mAddShopCarBtnView;

  private View mAddBuyBtnView;

  @UiThread
  public ShopingDetilActivity_ViewBinding(ShopingDetilActivity target) {
    // With the decor view as root, ids are searched across the whole window, so the activity's
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopingDetilActivity_ViewBinding(final ShopingDetilActivity target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view of another class, makes these lookups throw an IllegalStateException
    // that names the field, which stops binding at that point.
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.m_toolbar, "field 'mToolbar'", LinearLayout.class);
    target.mTool = Utils.findRequiredViewAsType(source, R.id.m_tool, "field 'mTool'", Toolbar.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.m_title, "field 'mTitle'", TextView.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.m_back, "field 'mBack'", ImageView.class);
    target.mShareBtn = Utils.findRequiredViewAsType(source, R.id.m_share_btn, "field 'mShareBtn'", ImageView.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsingToolbarLayout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.mMoneyDanwei = Utils.findRequiredViewAsType(source, R.id.m_money_danwei, "field 'mMoneyDanwei'", TextView.class);
    target.mMoneyDanwei2 = Utils.findRequiredViewAsType(source, R.id.m_money_danwei_2, "field 'mMoneyDanwei2'", TextView.class);
    target.mBackBg = Utils.findRequiredViewAsType(source, R.id.m_back_bg, "field 'mBackBg'", RoundRelativeLayout.class);
    target.mShareBg = Utils.findRequiredViewAsType(source, R.id.m_share_bg, "field 'mShareBg'", RoundRelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.m_back_rela, "field 'mBackRela' and method 'onClick'");
    target.mBackRela = Utils.castView(view, R.id.m_back_rela, "field 'mBackRela'", RelativeLayout.class);
    mBackRelaView = view;
    // The debouncing listener filters rapid repeat clicks and passes on the view itself, so
    // onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.m_banner, "field 'mBanner'", Banner.class);
    target.mBottomLine = Utils.findRequiredViewAsType(source, R.id.m_bottom_line, "field 'mBottomLine'", LinearLayout.class);
    target.mShopPrice = Utils.findRequiredViewAsType(source, R.id.m_shopPrice, "field 'mShopPrice'", TextView.class);
    target.marketPriceTv = Utils.findRequiredViewAsType(source, R.id.marketPrice_tv, "field 'marketPriceTv'", TextView.class);
    target.mNumberTv = Utils.findRequiredViewAsType(source, R.id.m_number_tv, "field 'mNumberTv'", TextView.class);
    target.mGoodNameTv = Utils.findRequiredViewAsType(source, R.id.m_good_name_tv, "field 'mGoodNameTv'", TextView.class);
    target.mGoodDescWeb = Utils.findRequiredViewAsType(source, R.id.m_good_desc_web, "field 'mGoodDescWeb'", WebView.class);
    target.mFollowImg = Utils.findRequiredViewAsType(source, R.id.m_follow_img, "field 'mFollowImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.m_follow_line, "field 'mFollowLine' and method 'onClick'");
    target.mFollowLine = Utils.castView(view, R.id.m_follow_line, "field 'mFollowLine'", LinearLayout.class);
    mFollowLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only the listener is needed here, so the view is found without a type cast and is not stored
    // on the activity.
    view = Utils.findRequiredView(source, R.id.m_add_shopCar_btn, "method 'onClick'");
    mAddShopCarBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_add_buy_btn, "method 'onClick'");
    mAddBuyBtnView = view;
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
    ShopingDetilActivity target = this.target;
    // A second call throws instead of running again, because target and the kept views have
    // already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled through the local copy of target, after this.target has been cleared
    // to mark the binding as spent.
    target.appBarLayout = null;
    target.mToolbar = null;
    target.mTool = null;
    target.mTitle = null;
    target.mBack = null;
    target.mShareBtn = null;
    target.collapsingToolbarLayout = null;
    target.mMoneyDanwei = null;
    target.mMoneyDanwei2 = null;
    target.mBackBg = null;
    target.mShareBg = null;
    target.mBackRela = null;
    target.mBanner = null;
    target.mBottomLine = null;
    target.mShopPrice = null;
    target.marketPriceTv = null;
    target.mNumberTv = null;
    target.mGoodNameTv = null;
    target.mGoodDescWeb = null;
    target.mFollowImg = null;
    target.mFollowLine = null;

    // All four listeners are removed, including the cart and buy ones, since each listener holds
    // the activity through target.
    mBackRelaView.setOnClickListener(null);
    mBackRelaView = null;
    mFollowLineView.setOnClickListener(null);
    mFollowLineView = null;
    mAddShopCarBtnView.setOnClickListener(null);
    mAddShopCarBtnView = null;
    mAddBuyBtnView.setOnClickListener(null);
    mAddBuyBtnView = null;
  }
}
