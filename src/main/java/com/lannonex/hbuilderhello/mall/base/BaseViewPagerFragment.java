/*
 * Base class for pager fragments that rely on setUserVisibleHint. onLazyLoad runs once both the
 * view exists and the visible hint is true, from whichever of onViewCreated or setUserVisibleHint
 * comes second. It runs again each time the page becomes visible with its view alive, and again
 * after the view is recreated.
 */
package com.lannonex.hbuilderhello.mall.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * ViewPager（FragmentPagerAdapter）中的 Fragment 基类：视图已创建且对用户可见时调用 onLazyLoad。
 */
public abstract class BaseViewPagerFragment extends Fragment {

    protected View mRootView;
    /**
     * Guards against the visible hint arriving before the view exists, when onLazyLoad would have
     * no views to fill.
     */
    private boolean isViewCreated = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = initView(inflater, container);
        initEvent(mRootView);
        initListener();
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
        if (getUserVisibleHint()) {
            onLazyLoad();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isViewCreated) {
            onLazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Reset so a hint arriving while the view is gone does not load; onViewCreated loads again
        // once the view is rebuilt.
        isViewCreated = false;
    }

    public abstract View initView(LayoutInflater inflater, @Nullable ViewGroup container);

    public abstract void initEvent(View root);

    protected abstract void initListener();

    public abstract void onLazyLoad();
}
