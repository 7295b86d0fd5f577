/*
 * Shows a two-column grid of items from HttpManager.getRedeem for a type taken from the fragment
 * arguments. initEvent builds the grid, the adapter and a pull-to-refresh listener that reloads
 * the same type. initListener attaches the item click and needs the jyAdapter that initEvent
 * creates. onLazyLoad stores the type and does the first load. A tap on an item opens
 * JYDetailActivity with that item's id.
 */
package com.lannonex.hbuilderhello.mall.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lannonex.hbuilderhello.mall.R;
import com.lannonex.hbuilderhello.mall.activity.JYDetailActivity;
import com.lannonex.hbuilderhello.mall.adapter.JYAdapter;
import com.lannonex.hbuilderhello.mall.base.BaseViewPagerFragment;
import com.lannonex.hbuilderhello.mall.bean.JYBean;
import com.lannonex.hbuilderhello.mall.http.HttpEngine;
import com.lannonex.hbuilderhello.mall.http.HttpManager;
import com.lannonex.hbuilderhello.mall.http.HttpResponse;
import com.lannonex.hbuilderhello.mall.utils.IntentUtils;
import com.lannonex.hbuilderhello.mall.utils.ToastUtil;

public class JYFragment extends BaseViewPagerFragment {

    private JYAdapter jyAdapter;
    private SmartRefreshLayout mSmart;
    /**
     * Stays 0 until onLazyLoad reads it, so a refresh before that would request type 0.
     */
    private int type;

    @Override
    public void onLazyLoad() {
        // Bundle.getInt returns 0 when the "type" key is absent.
        type = getArguments().getInt("type");
        loadData(type);
    }

    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.fragment_jy, container, false);
    }

    @Override
    protected void initListener() {
        jyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter holds JYBean items, so the item at the tapped position can be cast
                // directly.
                JYBean item = (JYBean) adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("id", item.getId());
                IntentUtils.startActivity(getActivity(), JYDetailActivity.class, bundle);
            }
        });
    }

    @Override
    public void initEvent(View rootView) {
        mSmart = rootView.findViewById(R.id.m_smart_refresh);
        RecyclerView mList = rootView.findViewById(R.id.m_list);
        mList.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        jyAdapter = new JYAdapter(1);
        mList.setAdapter(jyAdapter);
        mSmart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData(type);
            }
        });
    }

    /**
     * Both branches call finishRefresh, so the pull-to-refresh indicator stops even on failure. On
     * success the whole grid is replaced with the response list rather than appended to.
     */
    public void loadData(int type) {
        HttpManager.getInstance().getRedeem(type, new HttpEngine.OnResponseCallback<HttpResponse.getJyListData>() {
            @Override
            public void onResponse(int code, @Nullable String msg, @Nullable HttpResponse.getJyListData response) {
                if (code != 200) {
                    ToastUtil.show(msg);
                    mSmart.finishRefresh();
                    return;
                }
                mSmart.finishRefresh();
                jyAdapter.setNewData(response.getData());
            }
        });
    }

}
