/*
 * Binds ShenSuActivity's title and content fields and its submit button by id, and forwards submit
 * taps to the activity's onClick through a debouncing listener. The button view is also kept here
 * so unbind can detach that listener after clearing the three fields.
 */
package com.lannonex.hbuilderhello.mall.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.lannonex.hbuilderhello.mall.R;

public class ShenSuActivity_ViewBinding implements Unbinder {
    private ShenSuActivity target;

    private View tijiaoTvView;

    @UiThread
    public ShenSuActivity_ViewBinding(ShenSuActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShenSuActivity_ViewBinding(final ShenSuActivity target, View source) {
        this.target = target;

        target.mEt = Utils.findRequiredViewAsType(source, R.id.m_et, "field 'mEt'", EditText.class);
        target.mCountEt = Utils.findRequiredViewAsType(source, R.id.m_count_et, "field 'mCountEt'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.m_tijiao_tv, "field 'mTijiaoTv' and method 'onClick'");
        target.mTijiaoTv = Utils.castView(view, R.id.m_tijiao_tv, "field 'mTijiaoTv'", RoundTextView.class);
        tijiaoTvView = view;
        // Debouncing ignores a second tap that arrives right after the first, which keeps a double
        // tap from sending the appeal twice.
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
        ShenSuActivity target = this.target;
        // unbind may run only once; the first call sets target to null, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEt = null;
        target.mCountEt = null;
        target.mTijiaoTv = null;

        tijiaoTvView.setOnClickListener(null);
        tijiaoTvView = null;
    }
}
