/*
 * Shows a paged list from the relationship endpoint in a pull-to-refresh list. initView sets up
 * the adapter and loads page 1. initListener wires pull-down to reload page 1 and pull-up to fetch
 * the next page. Both go through loadData, which sends the shared page counter and a flag saying
 * whether the reply replaces or extends the list. Its callback also ends the refresh or load-more
 * animation and marks the list exhausted when a page comes back short.
 */
package com.lannonex.hbuilderhello.mall.activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lannonex.hbuilderhello.mall.R;
import com.lannonex.hbuilderhello.mall.adapter.RelationShipAdapter;
import com.lannonex.hbuilderhello.mall.base.BaseActivity;
import com.lannonex.hbuilderhello.mall.bean.RelationshipDataBean;
import com.lannonex.hbuilderhello.mall.http.HttpEngine;
import com.lannonex.hbuilderhello.mall.http.HttpManager;
import com.lannonex.hbuilderhello.mall.http.HttpResponse;
import com.lannonex.hbuilderhello.mall.utils.ActivityManager;
import com.lannonex.hbuilderhello.mall.utils.ToastUtil;

import java.util.List;

public class RelationShipActivity extends BaseActivity {


    @BindView(R.id.m_user_buy_list)
    RecyclerView mUserBuyList;
    @BindView(R.id.m_smart_refresh)
    SmartRefreshLayout mSmartRefresh;
    /**
     * Next page to request, counted from 1; reset to 1 on every refresh and advanced before each
     * load-more request, so it names the page loadData is fetching.
     */
    private int page = 1;
    private RelationShipAdapter relationShipAdapter;

    @Override
    public int initLayoutView() {
        return R.layout.activity_relation_ship;
    }


    @Override
    public void initView() {
        super.initView();
        ActivityManager.getInstance().addActivity(this);
        setToolBar("推荐关系");
        mUserBuyList.setLayoutManager(new LinearLayoutManager(this));
        relationShipAdapter = new RelationShipAdapter();
        mUserBuyList.setAdapter(relationShipAdapter);
        // The first load is sent with the refresh flag, so the adapter's contents are replaced
        // rather than appended to.
        page = 1;
        loadData("NETWORK_REFRESH");
    }

    @Override
    public void initListener() {
        super.initListener();
        mSmartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                loadData("NETWORK_REFRESH");
            }
        });

        mSmartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the request goes out; loadData rolls it back if the request
                // fails.
                page++;
                loadData("NETWORK_LOAD_MORE");
            }
        });
    }


    private void loadData(String flag) {
        HttpManager.getInstance().relationship(page, new HttpEngine.OnResponseCallback<HttpResponse.getRelationshipData>() {
            @Override
            public void onResponse(int status, @Nullable String message, @Nullable HttpResponse.getRelationshipData getRelationshipData) {
                if (status == 200) {
                    RelationshipDataBean data = getRelationshipData.getData();
                    List<RelationshipDataBean.DataBean> dataBeans = data.getData();
                    // Any flag other than "NETWORK_REFRESH" is handled as a load-more and appends
                    // to the list.
                    if (flag.equals("NETWORK_REFRESH")) {
                        relationShipAdapter.setNewData(dataBeans);
                        mSmartRefresh.finishRefresh();
                    } else {
                        relationShipAdapter.addData(dataBeans);
                    }
                    // A short page means the server has nothing after it: with per_page 10, a
                    // reply of 7 items disables further load-more, while exactly 10 leaves it
                    // enabled.
                    if (dataBeans.size() < data.getPer_page()) {
                        mSmartRefresh.finishLoadMoreWithNoMoreData();
                    } else {
                        mSmartRefresh.finishLoadMore();
                    }
                } else {
                    ToastUtil.show(message);
                    // End the pull, and take back the page that load-more advanced.
                    if (flag.equals("NETWORK_REFRESH")) {
                        mSmartRefresh.finishRefresh();
                    } else {
                        // Example: load-more for page 3 fails, page returns to 2, so the next pull
                        // asks for page 3 again instead of skipping it.
                        page--;
                        mSmartRefresh.finishLoadMore();
                    }
                }
            }
        });
    }
}
