/*
 * Connects RealnameActivity's fields to views in its layout and routes clicks on the three photo
 * areas and the submit button to the activity's onClick. Each clickable view is looked up once,
 * cast for its field, kept in a private field here, and given a DebouncingOnClickListener. unbind
 * nulls every activity field, then detaches those listeners through the kept references. It must
 * therefore follow the constructor and run only once.
 */
package com.lannonex.hbuilderhello.mall.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.lannonex.hbuilderhello.mall.R;

public class RealnameActivity_ViewBinding implements Unbinder {
  private RealnameActivity target;

  /**
   * Kept so unbind can still remove the click listeners after the activity's own fields have been
   * nulled.
   */
  private View cardZRelaView;
  private View cardFRelaView;
  private View cardScRelaView;
  private View addTvView;

  @UiThread
  public RealnameActivity_ViewBinding(RealnameActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set when
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RealnameActivity_ViewBinding(final RealnameActivity target, View source) {
    this.target = target;

    View view;
    target.mUserNameEt = Utils.findRequiredViewAsType(source, R.id.m_user_name_et, "field 'mUserNameEt'", EditText.class);
    target.mUserZjEt = Utils.findRequiredViewAsType(source, R.id.m_user_zj_et, "field 'mUserZjEt'", EditText.class);
    target.mCardZImg = Utils.findRequiredViewAsType(source, R.id.m_card_z_img, "field 'mCardZImg'", ImageView.class);
    // A single lookup serves both the field and the click listener; the description names both
    // uses, so a missing view reports both.
    view = Utils.findRequiredView(source, R.id.m_card_z_rela, "field 'mCardZRela' and method 'onClick'");
    target.mCardZRela = Utils.castView(view, R.id.m_card_z_rela, "field 'mCardZRela'", RelativeLayout.class);
    cardZRelaView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before it re-enables itself,
    // which keeps a quick double tap from reaching onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Image views only display picked photos and get no listener, so they are bound by type alone.
    target.mCardFImg = Utils.findRequiredViewAsType(source, R.id.m_card_f_img, "field 'mCardFImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.m_card_f_rela, "field 'mCardFRela' and method 'onClick'");
    target.mCardFRela = Utils.castView(view, R.id.m_card_f_rela, "field 'mCardFRela'", RelativeLayout.class);
    cardFRelaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCardScImg = Utils.findRequiredViewAsType(source, R.id.m_card_sc_img, "field 'mCardScImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.m_card_sc_rela, "field 'mCardScRela' and method 'onClick'");
    target.mCardScRela = Utils.castView(view, R.id.m_card_sc_rela, "field 'mCardScRela'", RelativeLayout.class);
    cardScRelaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The submit button is bound last; its clicks reach the same onClick, which branches on
    // m_add_tv to run the form checks.
    view = Utils.findRequiredView(source, R.id.m_add_tv, "field 'mAddTv' and method 'onClick'");
    target.mAddTv = Utils.castView(view, R.id.m_add_tv, "field 'mAddTv'", RoundTextView.class);
    addTvView = view;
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
    RealnameActivity target = this.target;
    // A second call throws here instead of touching listener fields that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserNameEt = null;
    target.mUserZjEt = null;
    target.mCardZImg = null;
    target.mCardZRela = null;
    target.mCardFImg = null;
    target.mCardFRela = null;
    target.mCardScImg = null;
    target.mCardScRela = null;
    target.mAddTv = null;

    // Listeners are removed through the saved views because the matching activity fields were set
    // to null just above.
    cardZRelaView.setOnClickListener(null);
    cardZRelaView = null;
    cardFRelaView.setOnClickListener(null);
    cardFRelaView = null;
    cardScRelaView.setOnClickListener(null);
    cardScRelaView = null;
    addTvView.setOnClickListener(null);
    addTvView = null;
  }
}
