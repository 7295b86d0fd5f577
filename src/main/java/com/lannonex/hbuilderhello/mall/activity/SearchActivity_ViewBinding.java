/*
 * Assigns SearchActivity's search box, delete icon and keyword list from its layout by id, and
 * nulls them again on unbind. The single-argument constructor looks them up in the window's decor
 * view, so the content view must already be set when it runs. No click listeners are attached
 * here.
 */
package com.lannonex.hbuilderhello.mall.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannonex.hbuilderhello.mall.R;

public class SearchActivity_ViewBinding implements Unbinder {
    private SearchActivity target;

    @UiThread
    public SearchActivity_ViewBinding(SearchActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchActivity_ViewBinding(SearchActivity target, View source) {
        this.target = target;

        target.mSeachEt = Utils.findRequiredViewAsType(source, R.id.m_seach_et, "field 'mSeachEt'", EditText.class);
        target.mDeleteBtn = Utils.findRequiredViewAsType(source, R.id.m_delete_btn, "field 'mDeleteBtn'", ImageView.class);
        target.mSeachList = Utils.findRequiredViewAsType(source, R.id.m_seach_list, "field 'mSeachList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchActivity target = this.target;
        // unbind may run only once; the null target left by the first call makes a second call
        // throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSeachEt = null;
        target.mDeleteBtn = null;
        target.mSeachList = null;
    }
}
