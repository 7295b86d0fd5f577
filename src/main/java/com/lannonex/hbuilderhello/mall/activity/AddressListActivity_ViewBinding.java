/*
 * Binds AddressListActivity's RecyclerView field and sends clicks on the add-address button to its
 * onClick, then undoes both in unbind. Only the button view is kept, because only its listener has
 * to be cleared later.
 */
package com.lannonex.hbuilderhello.mall.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannonex.hbuilderhello.mall.R;

public class AddressListActivity_ViewBinding implements Unbinder {
  private AddressListActivity target;

  private View mAddAddressView;

  @UiThread
  public AddressListActivity_ViewBinding(AddressListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressListActivity_ViewBinding(final AddressListActivity target, View source) {
    this.target = target;

    View view;
    target.mAddressList = Utils.findRequiredViewAsType(source, R.id.m_address_list, "field 'mAddressList'", RecyclerView.class);
    // The button has no field. It is looked up only to receive the click listener, and a missing
    // id throws.
    view = Utils.findRequiredView(source, R.id.m_add_address, "method 'onClick'");
    mAddAddressView = view;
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
    AddressListActivity target = this.target;
    // A second unbind throws, because target is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAddressList = null;

    mAddAddressView.setOnClickListener(null);
    mAddAddressView = null;
  }
}
