/*
 * Shows the user's collected goods in a paged, pull-to-refresh list. The page field is the shared
 * state: pull-down sets it to 1, load-more raises it before the request, and a failed load-more
 * lowers it again. getData sends that page, then either replaces the adapter's rows (refresh) or
 * appends them (load more). The number of returned rows against the server's per_page decides
 * whether further load-more pulls are allowed.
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
import com.lannonex.hbuilderhello.mall.adapter.ShopCollectAdapter;
import com.lannonex.hbuilderhello.mall.base.BaseActivity;
import com.lannonex.hbuilderhello.mall.bean.CollectGoodListBean;
import com.lannonex.hbuilderhello.mall.http.HttpEngine;
import com.lannonex.hbuilderhello.mall.http.HttpManager;
import com.lannonex.hbuilderhello.mall.http.HttpResponse;
import com.lannonex.hbuilderhello.mall.utils.ActivityManager;
import com.lannonex.hbuilderhello.mall.utils.ToastUtil;

import java.util.List;

public class ShopCollectListActivity extends BaseActivity {

    /**
     * 1-based page number sent to the server; it always names the page the last request asked for.
     */
    private int page;

    @BindView(R.id.m_order_recy)
    RecyclerView mOrderRecy;
    @BindView(R.id.m_smart_refresh)
    SmartRefreshLayout mSmartRefresh;
    private ShopCollectAdapter shopCollectAdapter;

    @Override
    public void initView() {
        super.initView();
        ActivityManager.getInstance().addActivity(this);
        setToolBar("商品收藏");
        // Starts from the first page before the initial request, which uses the refresh path so
        // its rows replace the list.
        page = 1;
        //·发起网络请求
        getData("NETWORK_REFRESH");
        mOrderRecy.setLayoutManager(new LinearLayoutManager(this));
        shopCollectAdapter = new ShopCollectAdapter();
        mOrderRecy.setAdapter(shopCollectAdapter);
    }

    @Override
    public void initListener() {
        super.initListener();
        //·加载更多
        mSmartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Ends any pull-down still showing, so only the load-more state stays active while
                // the next page loads.
                mSmartRefresh.finishRefresh();
                // Raised before the request, so getData asks for the next page; the failure branch
                // undoes it.
                page++;
                //·发起网络请求
                getData("NETWORK_LOAD_MORE");
            }
        });
        //·下拉刷新
        mSmartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Ends any load-more still showing before the list is reloaded from page 1.
                mSmartRefresh.finishLoadMore();
                page = 1;
                //·发起网络请求
                getData("NETWORK_REFRESH");
            }
        });
    }

    /**
     * 初始化布局View
     *
     * @return
     */
    @Override
    public int initLayoutView() {
        return R.layout.activity_shop_collect_list;
    }

    /**
     * loadType picks the branch in the callback: "NETWORK_REFRESH" replaces the rows and ends the
     * pull-down, and any other value appends the rows and keeps the pull-down untouched.
     */
    public void getData(String loadType) {
        HttpManager.getInstance().getCollectGoodList(page,
                new HttpEngine.OnResponseCallback<HttpResponse.getCollectGoodListData>() {
                    @Override
                    public void onResponse(int code, @Nullable String msg,
                                           @Nullable HttpResponse.getCollectGoodListData data) {
                        // Any code other than 200 shows the server message, ends the pull and
                        // leaves the list as it is.
                        if (code != 200) {
                            ToastUtil.show(msg);
                            if ("NETWORK_REFRESH".equals(loadType)) {
                                mSmartRefresh.finishRefresh();
                            } else {
                                // Undoes the increment from onLoadMore, e.g. a failed request for
                                // page 3 leaves page at 2, so the next pull asks for 3 again.
                                page--;
                                mSmartRefresh.finishLoadMore();
                            }
                            return;
                        }
                        //·获取商品信息
                        CollectGoodListBean dataBean = data.getData();

                        //·数据列表
                        List<CollectGoodListBean.DataBean> sumDataBeans = dataBean.getData();

                        if ("NETWORK_REFRESH".equals(loadType)) {
                            mSmartRefresh.finishRefresh();
                            shopCollectAdapter.setNewData(sumDataBeans);
                        } else {
                            shopCollectAdapter.addData(sumDataBeans);
                        }

                        // per_page must be a decimal integer string, or Integer.parseInt throws;
                        // e.g. per_page "10" with 10 rows keeps load-more open, while 7 rows marks
                        // the list as having no more data.
                        if (sumDataBeans.size() >= Integer.parseInt(dataBean.getPer_page())) {
                            //·完成本次数据更新
                            mSmartRefresh.finishLoadMore();
                        } else {
                            //·通知没有更多数据了
                            mSmartRefresh.finishLoadMoreWithNoMoreData();
                        }
                    }
                });
    }

}
