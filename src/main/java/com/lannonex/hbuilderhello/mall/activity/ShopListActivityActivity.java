/*
 * Lists the goods of one category, passed in the intent as "catId" with a "title" for the toolbar,
 * in a two-column grid with pull-to-refresh and load-more. The page field is shared by the
 * listeners and getHomeData: pull-down sets it to 1, load-more raises it, and a failed load-more
 * lowers it again. A refresh replaces the grid's rows and shows an empty view when none come back,
 * while load-more appends. Tapping a cell opens the goods detail screen with that item's goods id.
 */
package com.lannonex.hbuilderhello.mall.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lannonex.hbuilderhello.mall.R;
import com.lannonex.hbuilderhello.mall.adapter.HomeLiveRecycleViewAdapter;
import com.lannonex.hbuilderhello.mall.base.BaseActivity;
import com.lannonex.hbuilderhello.mall.bean.HomeBottomDataBean;
import com.lannonex.hbuilderhello.mall.bean.ShopBean;
import com.lannonex.hbuilderhello.mall.http.HttpEngine;
import com.lannonex.hbuilderhello.mall.http.HttpManager;
import com.lannonex.hbuilderhello.mall.http.HttpResponse;
import com.lannonex.hbuilderhello.mall.utils.GridSpacingItemDecoration;
import com.lannonex.hbuilderhello.mall.utils.IntentUtils;
import com.lannonex.hbuilderhello.mall.utils.ToastUtil;

import java.util.List;

public class ShopListActivityActivity extends BaseActivity {

    /**
     * Two columns with a spacing of 10 between cells; includeEdge false leaves no outer spacing
     * around the grid.
     */
    private int page = 1, spanCount = 2, spacing = 10;
    private boolean includeEdge = false;
    private String title, catId;
    /**
     * Layout shown by the adapter when a refresh returns no rows.
     */
    private View emptyView;
    private HomeLiveRecycleViewAdapter homeLiveRecycleViewAdapter;

    @BindView(R.id.m_shop_recy)
    RecyclerView mShopRecy;
    @BindView(R.id.m_smart_refresh)
    SmartRefreshLayout mSmartRefresh;

    @Override
    public void initData() {
        super.initData();
        // The intent must carry extras, since getString is called on the bundle directly; title
        // and catId are null when their keys are absent.
        Bundle bundle = getIntent().getExtras();
        title = bundle.getString("title");
        catId = bundle.getString("catId");
    }

    /**
     * 初始化布局View
     *
     * @return
     */
    @Override
    public int initLayoutView() {
        return R.layout.activity_shop_list_activity;
    }

    @Override
    public void initView() {
        super.initView();
        // Reads title, which initData fills from the intent, so it is null if initData has not run
        // before this.
        setToolBar(title);
        //·创建空数据布局
        emptyView = LayoutInflater.from(this).inflate(R.layout.view_layout_empty, null);
        mShopRecy.setLayoutManager(new GridLayoutManager(this, spanCount));
        //·按列数平分，传入间距
        mShopRecy.addItemDecoration(new GridSpacingItemDecoration(spanCount, spacing, includeEdge));
        homeLiveRecycleViewAdapter = new HomeLiveRecycleViewAdapter();
        mShopRecy.setAdapter(homeLiveRecycleViewAdapter);
        // The first request uses the refresh path, so its rows replace the grid and an empty
        // result shows the empty view.
        page = 1;
        getHomeData("NETWORK_REFRESH");
    }

    /**
     * ·设置监听器
     */
    @Override
    public void initListener() {
        super.initListener();
        //·加载更多
        mSmartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Ends any pull-down still showing, so only the load-more state is active while
                // the next page loads.
                mSmartRefresh.finishRefresh();
                // Raised before the request, so getHomeData asks for the next page; a failed
                // request lowers it again.
                page++;
                //·发起网络请求
                getHomeData("NETWORK_LOAD_MORE");
            }
        });
        //·下拉刷新
        mSmartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Ends any pending load-more before the grid is reloaded from page 1.
                mSmartRefresh.finishLoadMore();
                page = 1;
                //·发起网络请求
                getHomeData("NETWORK_REFRESH");
            }
        });
        //·点击item事件
        homeLiveRecycleViewAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //·获取点击的这一行数据
                ShopBean shopBean = (ShopBean) adapter.getItem(position);
                //·创建Bundle
                Bundle bundle = new Bundle();
                //·存储商品编号
                bundle.putString("goodId", shopBean.getGoodsId());
                //·传入商品编号跳转到商品详情页面
                IntentUtils.startActivity(ShopListActivityActivity.this, ShopingDetilActivity.class, bundle);
            }
        });
    }

    /**
     * 发起网络请求
     */
    private void getHomeData(String loadType) {
        // Sends catId and the current page. A non-200 code shows the server message and ends the
        // pull.
        HttpManager.getInstance().getHomeBottomData(0, catId, page,
                new HttpEngine.OnResponseCallback<HttpResponse.getHomeBottomData>() {
                    @Override
                    public void onResponse(int code, @Nullable String msg, @Nullable HttpResponse.getHomeBottomData data) {
                        if (code != 200) {
                            //·在Toast框内展示请求失败的原因
                            ToastUtil.show(msg);
                            if (loadType.equals("NETWORK_REFRESH")) {
                                mSmartRefresh.finishRefresh();
                            } else {
                                // Undoes the increment from onLoadMore, e.g. a failed request for
                                // page 4 leaves page at 3, so the next pull retries page 4.
                                page--;
                                mSmartRefresh.finishLoadMore();
                            }
                            return;
                        }
                        //·子数据
                        HomeBottomDataBean homeBottomDataBean = data.getData();
                        //·数据列表
                        List<ShopBean> dataBeans = homeBottomDataBean.getData();

                        if (loadType.equals("NETWORK_REFRESH")) {
                            // An empty first page also clears the list and sets the empty view.
                            if (dataBeans.size() > 0) {
                                //·刷新数据
                                homeLiveRecycleViewAdapter.setNewData(dataBeans);
                            } else {
                                homeLiveRecycleViewAdapter.setNewData(dataBeans);
                                //·显示空数据
                                homeLiveRecycleViewAdapter.setEmptyView(emptyView);
                            }
                            //·完成本次数据更新
                            mSmartRefresh.finishRefresh();
                        } else {
                            // Appending an empty page leaves the grid unchanged; the per-page
                            // check below then stops further load-more.
                            homeLiveRecycleViewAdapter.addData(dataBeans);
                        }

                        // per_page must be a decimal integer string or Integer.parseInt throws;
                        // e.g. per_page "20" with 20 rows keeps load-more open, while 12 rows
                        // marks the end.
                        if (dataBeans.size() >= Integer.parseInt(homeBottomDataBean.getPer_page())) {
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
