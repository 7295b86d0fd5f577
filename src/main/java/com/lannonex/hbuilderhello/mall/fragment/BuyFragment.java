/*
 * Lists integral offers page by page and lets the user buy one or open its detail. initEvent binds
 * the views, creates the adapter and loads page 1. initListener uses mSmartRefresh and
 * buyLiseAdapter, so it depends on initEvent having created them; it wires pull-to-refresh,
 * load-more and item clicks. onLazyLoad fetches the header totals. Paging state lives in the page
 * field: refresh resets it to 1 and load-more increments it before each request. The loadData
 * callback then replaces or appends rows according to the type string and decides whether more
 * pages remain.
 */
package com.lannonex.hbuilderhello.mall.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lannonex.hbuilderhello.mall.R;
import com.lannonex.hbuilderhello.mall.activity.IntegralOrderDetailActivity;
import com.lannonex.hbuilderhello.mall.adapter.BuyLiseAdapter;
import com.lannonex.hbuilderhello.mall.base.BaseViewPagerFragment;
import com.lannonex.hbuilderhello.mall.bean.IntegralBean;
import com.lannonex.hbuilderhello.mall.bean.IntegralListBean;
import com.lannonex.hbuilderhello.mall.http.HttpEngine;
import com.lannonex.hbuilderhello.mall.http.HttpManager;
import com.lannonex.hbuilderhello.mall.http.HttpResponse;
import com.lannonex.hbuilderhello.mall.utils.IntentUtils;
import com.lannonex.hbuilderhello.mall.utils.ToastUtil;

import java.util.List;

public class BuyFragment extends BaseViewPagerFragment {
    private TextView mOnsaleTv;
    private TextView mDealTv;
    private SmartRefreshLayout mSmartRefresh;
    private RecyclerView mBuyList;
    private BuyLiseAdapter buyLiseAdapter;
    /**
     * Current 1-based page. It advances before a load-more request and steps back if that request
     * fails, so it names the last page that loaded.
     */
    private int page;

    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.fragment_buy, container, false);
    }

    @Override
    protected void initListener() {
        mSmartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh reloads the header totals as well as the list, and restarts paging at
                // the first page.
                loadTopData();
                page = 1;
                loadData("NETWORK_REFRESH");
            }
        });
        mSmartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the request so that loadData sends the next page number. For
                // example, once pages 1 and 2 are shown, page becomes 3.
                page++;
                loadData("NETWORK_LOAD_MORE");
            }
        });
        buyLiseAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast relies on the adapter holding IntegralListBean.DataBean rows, which is
                // what loadData supplies.
                IntegralListBean.DataBean data = (IntegralListBean.DataBean) adapter.getItem(position);
                // Only the buy child view triggers a purchase; clicks on other child views do
                // nothing.
                if (view.getId() == R.id.m_buy) {
                    HttpManager.getInstance().buy(String.valueOf(data.getC_id()), new HttpEngine.OnResponseCallback<HttpResponse.StringsArray>() {
                        @Override
                        public void onResponse(int code, @Nullable String msg, @Nullable HttpResponse.StringsArray result) {
                            if (code != 200) {
                                ToastUtil.show(msg);
                                return;
                            }
                            // On success the server message is shown and the list is not reloaded.
                            ToastUtil.show(msg);
                        }
                    });
                }
            }
        });

        buyLiseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                IntegralListBean.DataBean data = (IntegralListBean.DataBean) adapter.getItem(position);
                Bundle bundle = new Bundle();
                // The item's c_id is passed to the detail screen under the "id" key.
                bundle.putInt("id", data.getC_id());
                IntentUtils.startActivity(getActivity(), IntegralOrderDetailActivity.class, bundle);
            }
        });
    }


    @Override
    public void initEvent(View contentView) {
        mSmartRefresh = contentView.findViewById(R.id.m_smart_refresh);
        mOnsaleTv = contentView.findViewById(R.id.m_onsale_tv);
        mDealTv = contentView.findViewById(R.id.m_deal_tv);
        mBuyList = contentView.findViewById(R.id.m_buy_list);
        mBuyList.setLayoutManager(new LinearLayoutManager(getActivity()));
        buyLiseAdapter = new BuyLiseAdapter();
        mBuyList.setAdapter(buyLiseAdapter);
        // The first list page loads here, while the header totals wait for onLazyLoad.
        page = 1;
        loadData("NETWORK_REFRESH");
    }

    @Override
    public void onLazyLoad() {
        loadTopData();
    }

    /**
     * Requests the page held in page. The type argument decides whether rows replace the list
     * ("NETWORK_REFRESH") or are appended, and which pull indicator is finished.
     */
    private void loadData(String type) {
        HttpManager.getInstance().getIntegralListData(page, new HttpEngine.OnResponseCallback<HttpResponse.getIntegralListData>() {
            @Override
            public void onResponse(int code, @Nullable String msg, @Nullable HttpResponse.getIntegralListData result) {
                // On failure the pull ends, and load-more takes back the page it advanced.
                if (code != 200) {
                    ToastUtil.show(msg);
                    if (type.equals("NETWORK_REFRESH")) {
                        mSmartRefresh.finishRefresh();
                    } else {
                        page--;
                        mSmartRefresh.finishLoadMore();
                    }
                    return;
                }
                // result is used without a null check, so a 200 response is expected to carry
                // data.
                IntegralListBean integralListBean = result.getData();
                List<IntegralListBean.DataBean> dataBeans = integralListBean.getData();
                if (type.equals("NETWORK_REFRESH")) {
                    // setNewData replaces every row; load-more below appends instead.
                    buyLiseAdapter.setNewData(dataBeans);
                    mSmartRefresh.finishRefresh();
                } else {
                    buyLiseAdapter.addData(dataBeans);
                }
                // A short page marks the end. For example, with per_page "10" and 7 rows returned,
                // load-more is disabled. With exactly 10 rows it stays enabled, and the next pull
                // may return an empty page. per_page arrives as a string, so a non-numeric value
                // makes parseInt throw NumberFormatException.
                if (dataBeans.size() < Integer.parseInt(integralListBean.getPer_page())) {
                    mSmartRefresh.finishLoadMoreWithNoMoreData();
                } else {
                    mSmartRefresh.finishLoadMore();
                }

            }
        });
    }

    /**
     * Fetches the on-sale and deal figures for the two header text views; if the request fails,
     * the previous text stays.
     */
    private void loadTopData() {
        HttpManager.getInstance().getIntegralData(new HttpEngine.OnResponseCallback<HttpResponse.getIntegralData>() {
            @Override
            public void onResponse(int code, @Nullable String msg, @Nullable HttpResponse.getIntegralData result) {
                if (code != 200) {
                    ToastUtil.show(msg);
                    return;
                }
                IntegralBean integralBean = result.getData();
                mOnsaleTv.setText(integralBean.getOnsale());
                mDealTv.setText(integralBean.getDeal());
            }
        });
    }


}
