/*
 * Base class for bottom-tab fragments switched with show and hide. onCreateView builds the root
 * through initView, then calls initEvent and initListener. onLazyLoad runs on every resume while
 * the fragment is shown, and every time it is shown while resumed. It can therefore run many times
 * per view and must cope with repeat calls.
 */
package com.lannonex.hbuilderhello.mall.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.lannonex.hbuilderhello.mall.R;
import com.lannonex.hbuilderhello.mall.utils.ToastUtil;

/**
 * 底部 Tab 中的 Fragment 基类：Tab 用 show/hide 切换，每次显示时调用 onLazyLoad。
 */
public abstract class BaseFragment extends Fragment {

    protected View mRootView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = initView(inflater, container);
        initEvent(mRootView);
        initListener();
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment skips loading on resume and loads later in onHiddenChanged when it is
        // shown.
        if (!isHidden()) {
            onLazyLoad();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The mRootView check skips calls made before the view exists. isResumed stops a load
        // before resume, which onResume would then repeat.
        if (!hidden && mRootView != null && isResumed()) {
            onLazyLoad();
        }
    }

    public abstract View initView(LayoutInflater inflater, @Nullable ViewGroup container);

    public abstract void initEvent(View root);

    protected abstract void initListener();

    public abstract void onLazyLoad();

    protected void setTopView(String title) {
        // mRootView is assigned only after initView returns, so calling this from inside initView
        // does nothing; call it from initEvent or later.
        if (mRootView == null) {
            return;
        }
        TextView titleView = mRootView.findViewById(R.id.m_top_title);
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    protected void showToast(String msg) {
        ToastUtil.show(msg);
    }
}
