/*
 * Binds the views of an order detail screen into IntegralOrderDetailActivity's fields and connects
 * five RoundTextView buttons to its onClick, and unbind undoes all of it. The constructor looks up
 * each id under the source view, casts it and writes it straight into the activity. The five
 * clickable views are also kept in this object's own fields, so unbind can detach their listeners
 * later. unbind may run only once: it clears target first, so a second call finds null and throws.
 * Construction and unbinding are both marked for the UI thread.
 */
package com.lannonex.hbuilderhello.mall.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.lannonex.hbuilderhello.mall.R;

public class IntegralOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, and also serves as the already-unbound flag, because unbind sets it to null
   * before clearing anything else.
   */
  private IntegralOrderDetailActivity target;

  /**
   * Kept only so unbind can remove this button's click listener; the other four View fields below
   * do the same for their buttons.
   */
  private View mBuyTvView;

  private View updataBtnView;

  private View mCommtiTvView;

  private View shensuBtnView;

  private View mCancelTvView;

  @UiThread
  public IntegralOrderDetailActivity_ViewBinding(IntegralOrderDetailActivity target) {
    // When only the activity is given, its window's decor view is the search root, so every id
    // must exist in the activity's inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegralOrderDetailActivity_ViewBinding(final IntegralOrderDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // A lookup fails with an error quoting the text in quotes when the id is missing or the view
    // is not of the named type. A layout change that drops or retypes a view therefore breaks here
    // at bind time, not later as a null field.
    target.cAmount = Utils.findRequiredViewAsType(source, R.id.c_amount, "field 'cAmount'", TextView.class);
    target.cPrice = Utils.findRequiredViewAsType(source, R.id.c_price, "field 'cPrice'", TextView.class);
    target.mAllPrice = Utils.findRequiredViewAsType(source, R.id.m_all_price, "field 'mAllPrice'", TextView.class);
    target.bankListList = Utils.findRequiredViewAsType(source, R.id.bankList_list, "field 'bankListList'", RecyclerView.class);
    target.cTime = Utils.findRequiredViewAsType(source, R.id.c_time, "field 'cTime'", TextView.class);
    target.flag = Utils.findRequiredViewAsType(source, R.id.flag, "field 'flag'", TextView.class);
    target.buyMemberName = Utils.findRequiredViewAsType(source, R.id.buyMemberName, "field 'buyMemberName'", TextView.class);
    target.buyPhone = Utils.findRequiredViewAsType(source, R.id.buyPhone, "field 'buyPhone'", TextView.class);
    target.memberName = Utils.findRequiredViewAsType(source, R.id.memberName, "field 'memberName'", TextView.class);
    target.memberPhone = Utils.findRequiredViewAsType(source, R.id.memberPhone, "field 'memberPhone'", TextView.class);
    // One lookup feeds both the field and the listener, which is why the description names both.
    view = Utils.findRequiredView(source, R.id.m_buy_tv, "field 'mBuyTv' and method 'onClick'");
    target.mBuyTv = Utils.castView(view, R.id.m_buy_tv, "field 'mBuyTv'", RoundTextView.class);
    mBuyTvView = view;
    // The listener captures target, so the activity stays reachable from this view until unbind
    // replaces the listener with null. All five buttons call the same onClick with the clicked
    // view, so the activity has to tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.isBuyLine = Utils.findRequiredViewAsType(source, R.id.isBuy_line, "field 'isBuyLine'", LinearLayout.class);
    target.mTopLine = Utils.findRequiredViewAsType(source, R.id.m_top_line, "field 'mTopLine'", LinearLayout.class);
    target.mBottomLine = Utils.findRequiredViewAsType(source, R.id.m_bottom_line, "field 'mBottomLine'", RelativeLayout.class);
    target.isBuyShow = Utils.findRequiredViewAsType(source, R.id.is_buy_show, "field 'isBuyShow'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.updata_btn, "field 'updataBtn' and method 'onClick'");
    target.updataBtn = Utils.castView(view, R.id.updata_btn, "field 'updataBtn'", RoundTextView.class);
    updataBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_commti_tv, "field 'mCommtiTv' and method 'onClick'");
    target.mCommtiTv = Utils.castView(view, R.id.m_commti_tv, "field 'mCommtiTv'", RoundTextView.class);
    mCommtiTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shensu_btn, "field 'shensuBtn' and method 'onClick'");
    target.shensuBtn = Utils.castView(view, R.id.shensu_btn, "field 'shensuBtn'", RoundTextView.class);
    shensuBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.orderPayment = Utils.findRequiredViewAsType(source, R.id.orderPayment, "field 'orderPayment'", ImageView.class);
    target.orderPaymentLine = Utils.findRequiredViewAsType(source, R.id.orderPayment_line, "field 'orderPaymentLine'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.m_cancel_tv, "field 'mCancelTv' and method 'onClick'");
    target.mCancelTv = Utils.castView(view, R.id.m_cancel_tv, "field 'mCancelTv'", RoundTextView.class);
    mCancelTvView = view;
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
    IntegralOrderDetailActivity target = this.target;
    // A second call ends here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets the views be released even if the activity object lives
    // on.
    target.cAmount = null;
    target.cPrice = null;
    target.mAllPrice = null;
    target.bankListList = null;
    target.cTime = null;
    target.flag = null;
    target.buyMemberName = null;
    target.buyPhone = null;
    target.memberName = null;
    target.memberPhone = null;
    target.mBuyTv = null;
    target.isBuyLine = null;
    target.mTopLine = null;
    target.mBottomLine = null;
    target.isBuyShow = null;
    target.updataBtn = null;
    target.mCommtiTv = null;
    target.shensuBtn = null;
    target.orderPayment = null;
    target.orderPaymentLine = null;
    target.mCancelTv = null;

    // Without these calls, each button would keep its anonymous listener and, through it, the
    // activity.
    mBuyTvView.setOnClickListener(null);
    mBuyTvView = null;
    updataBtnView.setOnClickListener(null);
    updataBtnView = null;
    mCommtiTvView.setOnClickListener(null);
    mCommtiTvView = null;
    shensuBtnView.setOnClickListener(null);
    shensuBtnView = null;
    mCancelTvView.setOnClickListener(null);
    mCancelTvView = null;
  }
}
