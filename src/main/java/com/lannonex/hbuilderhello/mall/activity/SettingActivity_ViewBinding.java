/*
 * Binds SettingActivity's profile views and rows by id and routes clicks on the edit row, the
 * address row and the logout view to its onClick. Each clickable view is kept in its own field so
 * unbind can detach its listener. The security, feedback and about rows are bound only as fields
 * and get no listener here. unbind clears every field and listener and may run only once.
 */
package com.lannonex.hbuilderhello.mall.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannonex.hbuilderhello.mall.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SettingActivity_ViewBinding implements Unbinder {
    private SettingActivity target;

    /**
     * Held only so unbind can remove the listeners set on these views.
     */
    private View mBjBtnView;
    private View mAddressBtnView;
    private View mLoginOutView;

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        target.mUserHeard = Utils.findRequiredViewAsType(source, R.id.m_user_heard, "field 'mUserHeard'", CircleImageView.class);
        target.mUserNameTv = Utils.findRequiredViewAsType(source, R.id.m_user_name_tv, "field 'mUserNameTv'", TextView.class);
        target.mUserZhTv = Utils.findRequiredViewAsType(source, R.id.m_user_zh_tv, "field 'mUserZhTv'", TextView.class);
        View view;
        // findRequiredView followed by castView, rather than one typed lookup, keeps the untyped
        // view for the listener while the field gets the RelativeLayout.
        view = Utils.findRequiredView(source, R.id.m_bj_btn, "field 'mBjBtn' and method 'onClick'");
        target.mBjBtn = Utils.castView(view, R.id.m_bj_btn, "field 'mBjBtn'", RelativeLayout.class);
        mBjBtnView = view;
        // DebouncingOnClickListener drops clicks that follow too closely, so one quick double tap
        // cannot start BJActivity twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.m_address_btn, "field 'mAddressBtn' and method 'onClick'");
        target.mAddressBtn = Utils.castView(view, R.id.m_address_btn, "field 'mAddressBtn'", RelativeLayout.class);
        mAddressBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mZhaqBtn = Utils.findRequiredViewAsType(source, R.id.m_zhaq_btn, "field 'mZhaqBtn'", RelativeLayout.class);
        target.mFkBtn = Utils.findRequiredViewAsType(source, R.id.m_fk_btn, "field 'mFkBtn'", RelativeLayout.class);
        target.mAboutBtn = Utils.findRequiredViewAsType(source, R.id.m_about_btn, "field 'mAboutBtn'", RelativeLayout.class);
        // The logout view has no field in the activity, so only its click is wired; a missing id
        // still fails the lookup.
        view = Utils.findRequiredView(source, R.id.m_login_out, "method 'onClick'");
        mLoginOutView = view;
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
        SettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mUserHeard = null;
        target.mUserNameTv = null;
        target.mUserZhTv = null;
        target.mBjBtn = null;
        target.mAddressBtn = null;
        target.mZhaqBtn = null;
        target.mFkBtn = null;
        target.mAboutBtn = null;

        // Listeners are removed so the views stop holding the activity through their click
        // callbacks.
        mBjBtnView.setOnClickListener(null);
        mBjBtnView = null;
        mAddressBtnView.setOnClickListener(null);
        mAddressBtnView = null;
        mLoginOutView.setOnClickListener(null);
        mLoginOutView = null;
    }
}
