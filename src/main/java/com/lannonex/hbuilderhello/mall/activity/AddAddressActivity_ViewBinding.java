/*
 * Fills AddAddressActivity's view fields by id from a root view. Clicks on the area row and the
 * commit button are sent to the activity's onClick through DebouncingOnClickListener. unbind
 * clears those fields and both listeners, and it can succeed only once.
 */
package com.lannonex.hbuilderhello.mall.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.lannonex.hbuilderhello.mall.R;
import com.lannonex.hbuilderhello.mall.view.SwitchButton;

public class AddAddressActivity_ViewBinding implements Unbinder {
    private AddAddressActivity target;

    /**
     * Kept so that unbind can detach the click listeners set in the constructor.
     */
    private View mAddressRelaView;
    private View mCommitBtnView;

    @UiThread
    public AddAddressActivity_ViewBinding(AddAddressActivity target) {
        // The window's decor view is the root, so each id is looked up across the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddAddressActivity_ViewBinding(final AddAddressActivity target, View source) {
        this.target = target;

        View view;
        target.mNameTv = Utils.findRequiredViewAsType(source, R.id.m_name_tv, "field 'mNameTv'", EditText.class);
        target.mPhoneTv = Utils.findRequiredViewAsType(source, R.id.m_phone_tv, "field 'mPhoneTv'", EditText.class);
        target.mAreaTv = Utils.findRequiredViewAsType(source, R.id.m_area_tv, "field 'mAreaTv'", TextView.class);
        // A missing id throws an error carrying this description, which names the field and the
        // click method.
        view = Utils.findRequiredView(source, R.id.m_address_rela, "field 'mAddressRela' and method 'onClick'");
        target.mAddressRela = Utils.castView(view, R.id.m_address_rela, "field 'mAddressRela'", LinearLayout.class);
        mAddressRelaView = view;
        // Filters rapid repeated clicks before they reach onClick, so the area requests or the
        // commit request start once per burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mUserAddress = Utils.findRequiredViewAsType(source, R.id.m_userAddress, "field 'mUserAddress'", EditText.class);
        target.mSwitchBtn = Utils.findRequiredViewAsType(source, R.id.m_Switch_btn, "field 'mSwitchBtn'", SwitchButton.class);
        view = Utils.findRequiredView(source, R.id.m_commit_btn, "field 'mCommitBtn' and method 'onClick'");
        target.mCommitBtn = Utils.castView(view, R.id.m_commit_btn, "field 'mCommitBtn'", RoundTextView.class);
        mCommitBtnView = view;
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
        AddAddressActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared first, so a second unbind reaches the exception above.
        this.target = null;

        target.mNameTv = null;
        target.mPhoneTv = null;
        target.mAreaTv = null;
        target.mAddressRela = null;
        target.mUserAddress = null;
        target.mSwitchBtn = null;
        target.mCommitBtn = null;

        // Detaching the listeners stops the views from calling back into the activity after
        // unbind.
        mAddressRelaView.setOnClickListener(null);
        mAddressRelaView = null;
        mCommitBtnView.setOnClickListener(null);
        mCommitBtnView = null;
    }
}
