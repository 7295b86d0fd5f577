/*
 * Shows one home tab: a top list holding a banner item and a two-column grid of goods that pages
 * through the server with pull-to-refresh and load-more. initEvent sets up both RecyclerViews and
 * requests the banner data; onLazyLoad reads catId, picks the recommended or category request and
 * loads page 1; initListener ties the refresh and load-more gestures to getHomeData and opens the
 * goods detail on a grid tap. page is the shared cursor: refresh resets it to 1, load-more
 * advances it before the request, and the failure path steps it back.
 */
package com.lannonex.hbuilderhello.mall.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lannonex.hbuilderhello.mall.R;
import com.lannonex.hbuilderhello.mall.activity.ShopingDetilActivity;
import com.lannonex.hbuilderhello.mall.adapter.HomeAdapter;
import com.lannonex.hbuilderhello.mall.adapter.HomeLiveRecycleViewAdapter;
import com.lannonex.hbuilderhello.mall.base.BaseViewPagerFragment;
import com.lannonex.hbuilderhello.mall.bean.HomeBottomDataBean;
import com.lannonex.hbuilderhello.mall.bean.HomeDataBean;
import com.lannonex.hbuilderhello.mall.bean.HomeTopDataBean;
import com.lannonex.hbuilderhello.mall.bean.ShopBean;
import com.lannonex.hbuilderhello.mall.http.HttpEngine;
import com.lannonex.hbuilderhello.mall.http.HttpManager;
import com.lannonex.hbuilderhello.mall.http.HttpResponse;
import com.lannonex.hbuilderhello.mall.utils.GridSpacingItemDecoration;
import com.lannonex.hbuilderhello.mall.utils.IntentUtils;
import com.lannonex.hbuilderhello.mall.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @des 首页Item
 */
public class HomeItemFragment extends BaseViewPagerFragment {
    private RecyclerView mHomeBottom;
    private HomeLiveRecycleViewAdapter liveRecycleViewAdapter;
    private HomeAdapter homeAdapter;
    private String catId;
    /**
     * 1 when catId is empty (the recommended tab), 0 otherwise; sent with every goods request.
     */
    private int isRecom = 0;
    private int spanCount = 2;
    private int spacing = 10;
    /**
     * Left false, so the grid decoration is built without edge spacing.
     */
    private boolean includeEdge;
    /**
     * 1-based number of the last goods page requested.
     */
    private int page = 1;
    private SmartRefreshLayout smartRefreshLayout;

    @Override
    public void onLazyLoad() {
        catId = getArguments().getString("catId");
        // equals is called on catId, so the argument must be present and non-null; an empty string
        // selects the recommended feed.
        if (!catId.equals("")) {
            isRecom = 0;
        } else {
            isRecom = 1;
        }
        // Each lazy load starts over from page 1 and replaces the grid's rows.
        page = 1;
        getHomeData("NETWORK_REFRESH");
    }


    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.fragment_home_item, container, false);
    }

    @Override
    protected void initListener() {
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Ends any refresh still showing so only one gesture runs; page is advanced before
                // the request so it asks for the next page.
                smartRefreshLayout.finishRefresh();
                page++;
                getHomeData("NETWORK_LOAD_MORE");
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Likewise ends a pending load-more and resets page, so a refresh always fetches
                // page 1.
                smartRefreshLayout.finishLoadMore();
                page=1;
                getHomeData("NETWORK_REFRESH");
            }
        });
        liveRecycleViewAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The grid adapter holds ShopBean rows, so the cast holds; goodsId is passed to
                // the detail screen under "goodId".
                ShopBean data = (ShopBean) adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("goodId",data.getGoodsId());
                IntentUtils.startActivity(getActivity(),ShopingDetilActivity.class,bundle);
            }
        });
    }

    /**
     * requestType is "NETWORK_REFRESH" or "NETWORK_LOAD_MORE"; anything other than the refresh
     * string is handled as load-more.
     */
    private void getHomeData(String requestType) {
        HttpManager.getInstance().getHomeBottomData(isRecom, catId, page, new HttpEngine.OnResponseCallback<HttpResponse.getHomeBottomData>() {
            @Override
            public void onResponse(int code, @Nullable String message, @Nullable HttpResponse.getHomeBottomData data) {
                if (code == 200) {
                    HomeBottomDataBean shopData = data.getData();
                    List<ShopBean> list = shopData.getData();
                    // Refresh replaces the grid's rows and ends the refresh; load-more appends the
                    // page to the rows already shown.
                    if (requestType.equals("NETWORK_REFRESH")) {
                        liveRecycleViewAdapter.setNewData(list);
                        smartRefreshLayout.finishRefresh();
                    } else {
                        liveRecycleViewAdapter.addData(list);
                    }
                    //刷新结束
                    if (list.size() < Integer.parseInt(shopData.getPer_page())) {
                        // A page shorter than per_page is taken as the last one: with per_page
                        // "10", a page of 7 items stops further load-more, while 10 items leave it
                        // open. per_page arrives as a string and is parsed, so it must hold a
                        // valid integer.
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        smartRefreshLayout.finishLoadMore();
                    }
                } else {
                    ToastUtil.show(message);
                    // End the pull, and take back the page that load-more advanced.
                    if (requestType.equals("NETWORK_REFRESH")) {
                        smartRefreshLayout.finishRefresh();
                    } else {
                        page--;
                        smartRefreshLayout.finishLoadMore();
                    }
                }
            }
        });
    }

    @Override
    public void initEvent(View convertView) {
        // The refresh layout is found here, before initListener and getHomeData use it.
        smartRefreshLayout = convertView.findViewById(R.id.m_smart_refresh);
        homeAdapter = new HomeAdapter();
        //rv 1
        RecyclerView recyclerView = convertView.findViewById(R.id.m_home_recy);
        // Nested scrolling is turned off on both lists, so neither takes nested scroll gestures
        // itself.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(homeAdapter);
        //rv 2
        mHomeBottom = convertView.findViewById(R.id.m_home_bottom_recy);
        mHomeBottom.setNestedScrollingEnabled(false);
        // The grid has spanCount columns, and the decoration gets the same spanCount and spacing
        // so its gaps match the columns.
        mHomeBottom.setLayoutManager(new GridLayoutManager(getActivity(), spanCount));
        mHomeBottom.addItemDecoration(new GridSpacingItemDecoration(spanCount, spacing, includeEdge));
        liveRecycleViewAdapter = new HomeLiveRecycleViewAdapter();
        mHomeBottom.setAdapter(liveRecycleViewAdapter);
        // Holds the top list's items; the banner callback captures it and adds one item to it.
        List<HomeDataBean> homeDataBeans = new ArrayList<>();
        //Banner 轮播数据
        HttpManager.getInstance().getHomeTopData(new HttpEngine.OnResponseCallback<HttpResponse.getHomeTopData>() {
            @Override
            public void onResponse(int code, @Nullable String message, @Nullable HttpResponse.getHomeTopData data) {
                if (code == 200) {
                    HomeTopDataBean topDataBean = data.getData();
                    HomeDataBean dataBean = new HomeDataBean(1);
                    // The banner item carries the adv list from the top data, and setNewData then
                    // shows that single item in the top list.
                    dataBean.setBannerBeanList(topDataBean.getAdv());
                    homeDataBeans.add(dataBean);
                    if (homeAdapter != null) {
                        homeAdapter.setNewData(homeDataBeans);
                    }
                } else {
                    ToastUtil.show(message);
                }

            }
        });
    }

}
