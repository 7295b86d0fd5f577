/*
 * Connects RelationShipActivity's list and refresh-layout fields to views in its layout, and
 * clears them on unbind. The one-argument constructor searches the window's decor view, while the
 * two-argument one searches any given view. Both fail if an id is missing or its view has another
 * type.
 */
package com.lannonex.hbuilderhello.mall.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lannonex.hbuilderhello.mall.R;

public class RelationShipActivity_ViewBinding implements Unbinder {
    private RelationShipActivity target;

    @UiThread
    public RelationShipActivity_ViewBinding(RelationShipActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RelationShipActivity_ViewBinding(RelationShipActivity target, View source) {
        this.target = target;

        target.mUserBuyList = Utils.findRequiredViewAsType(source, R.id.m_user_buy_list, "field 'mUserBuyList'", RecyclerView.class);
        target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.m_smart_refresh, "field 'mSmartRefresh'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RelationShipActivity target = this.target;
        // unbind may run only once; the null target left by the first call makes a second call
        // throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mUserBuyList = null;
        target.mSmartRefresh = null;
    }
}
