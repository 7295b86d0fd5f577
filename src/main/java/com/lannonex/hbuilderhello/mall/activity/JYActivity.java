/*
 * Shows a two-column grid of listings fetched with status 2, refreshes it on pull-down, and opens
 * a purchase screen for the item whose buy button is tapped. initView builds the list and adapter,
 * initLoad sends the first request, and initListener attaches the item-child handler. jyAdapter is
 * created only in initView and initListener dereferences it, so initView must run first. The m_me
 * view leads to MeJyActivity.
 */
package com.lannonex.hbuilderhello.mall.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lannonex.hbuilderhello.mall.R;
import com.lannonex.hbuilderhello.mall.adapter.JYAdapter;
import com.lannonex.hbuilderhello.mall.base.BaseActivity;
import com.lannonex.hbuilderhello.mall.bean.JYBean;
import com.lannonex.hbuilderhello.mall.http.HttpEngine;
import com.lannonex.hbuilderhello.mall.http.HttpManager;
import com.lannonex.hbuilderhello.mall.http.HttpResponse;
import com.lannonex.hbuilderhello.mall.utils.IntentUtils;
import com.lannonex.hbuilderhello.mall.utils.ToastUtil;

public class JYActivity extends BaseActivity{
    @BindView(R.id.m_list)
    RecyclerView mList;
    @BindView(R.id.m_smart_refresh)
    SmartRefreshLayout mSmartRefresh;
    private JYAdapter jyAdapter;
    @Override
    public void initView() {
        super.initView();
        setToolBar("交易所");
        // Two items per row.
        mList.setLayoutManager(new GridLayoutManager(this , 2));
        jyAdapter = new JYAdapter(2);
        mList.setAdapter(jyAdapter);
        mSmartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh uses the same status 2 as the first load, so both show the same
                // set, and loadData ends the refresh indicator on either outcome.
                loadData(2);
            }
        });
    }

    @Override
    public void initLoad() {
        super.initLoad();
        // First fetch; without it the grid stays empty until the user pulls to refresh.
        loadData(2);
    }

    @Override
    public int initLayoutView() {
        return R.layout.activity_jy;
    }

    @OnClick({ R.id.m_me})
    @Override
    public void onClick(View v) {
        // m_me is the only id bound for clicks here, so any other view that reaches onClick is
        // ignored.
        if(v.getId() == R.id.m_me){
            IntentUtils.startActivity(this , MeJyActivity.class);
        }
    }

    /**
     * kstatus goes unchanged to getRedeem. On a non-200 code the message is shown, the refresh
     * ends and the list keeps its previous contents.
     */
    public void loadData(int kstatus){
        HttpManager.getInstance().getRedeem(kstatus, new HttpEngine.OnResponseCallback<HttpResponse.getJyListData>() {
            @Override
            public void onResponse(int code, @Nullable String msg, @Nullable HttpResponse.getJyListData data) {
                if(code!=200){
                    ToastUtil.show(msg);
                    mSmartRefresh.finishRefresh();
                    return;
                }
                mSmartRefresh.finishRefresh();
                // setNewData replaces the whole list rather than appending, so each refresh shows
                // only the latest response.
                jyAdapter.setNewData(data.getData());
            }
        });

    }

    @Override
    public void initListener() {
        super.initListener();
        jyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The row at position, cast to JYBean because the adapter holds those.
                JYBean jyBean = (JYBean) adapter.getItem(position);
                // Only taps on buy_tv act; other child clicks from the adapter fall through with
                // no effect.
                if(view.getId() == R.id.buy_tv){
                    Bundle bundle = new Bundle();
                    // The whole bean travels as a Serializable extra under "bean", so JYBean has
                    // to remain Serializable for this call to compile.
                    bundle.putSerializable("bean" ,jyBean);
                    IntentUtils.startActivity(JYActivity.this , JyBuyActivity.class ,bundle);
                }
            }
        });
    }
}
