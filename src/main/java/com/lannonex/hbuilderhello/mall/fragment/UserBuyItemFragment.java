/*
 * Lists one kind of order, chosen by the "type" argument, in a pull-to-refresh list with paging.
 * onLazyLoad reads the type and loads page 1. A pull reloads page 1 and replaces the list, and
 * load-more asks for the next page and appends it. The loadData callback closes whichever gesture
 * started it and turns off load-more when a page comes back short. Tapping an order opens its
 * detail screen by c_id.
 */
package com.lannonex.hbuilderhello.mall.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import com.lannonex.hbuilderhello.mall.adapter.UserBuyLiseAdapter;
import com.lannonex.hbuilderhello.mall.base.BaseViewPagerFragment;
import com.lannonex.hbuilderhello.mall.bean.UserIntegralListBean;
import com.lannonex.hbuilderhello.mall.http.HttpEngine;
import com.lannonex.hbuilderhello.mall.http.HttpManager;
import com.lannonex.hbuilderhello.mall.http.HttpResponse;
import com.lannonex.hbuilderhello.mall.utils.IntentUtils;
import com.lannonex.hbuilderhello.mall.utils.ToastUtil;

import java.util.List;

/**
 * 用户订单列表
 */
public class UserBuyItemFragment extends BaseViewPagerFragment {
    private RecyclerView mUserBuyList;
    private SmartRefreshLayout mSmartRefresh;
    private UserBuyLiseAdapter userBuyLiseAdapter;
    /**
     * Read from the arguments only in onLazyLoad and sent with every request, so that must run
     * before any refresh or load-more.
     */
    private int type;
    /**
     * The page to request; it starts at 1, is reset by refresh and is advanced by load-more before
     * the request is sent.
     */
    private int page;


    @Override
    public void onLazyLoad() {
        // getArguments() must hold "type", which the hosting UserBuyFragment sets for each page.
        type = getArguments().getInt("type");
        page = 1;
        loadData("NETWORK_REFRESH");
    }

    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.fragment_user_buy_item, container, false);
    }

    @Override
    public void initEvent(View rootView) {
        mSmartRefresh = rootView.findViewById(R.id.m_smart_refresh);
        mUserBuyList = rootView.findViewById(R.id.m_user_buy_list);

        mUserBuyList.setLayoutManager(new LinearLayoutManager(getActivity()));
        userBuyLiseAdapter = new UserBuyLiseAdapter();
        mUserBuyList.setAdapter(userBuyLiseAdapter);

    }

    @Override
    protected void initListener() {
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
                // The page moves on before the request; the failure branch of loadData steps it
                // back so a retry asks for the same page.
                page++;
                loadData("NETWORK_LOAD_MORE");
            }
        });

        userBuyLiseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is cast to the list bean, and its c_id goes to the detail screen under
                // the key "id".
                UserIntegralListBean.DataBean dataBean = (UserIntegralListBean.DataBean) adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putInt("id",dataBean.getC_id());
                IntentUtils.startActivity(getActivity(), IntegralOrderDetailActivity.class,bundle);
            }
        });
    }


    /**
     * shuxin picks the mode: "NETWORK_REFRESH" replaces the list and ends the refresh, and any
     * other value appends and ends load-more.
     */
    private void loadData(final String shuxin) {
        HttpManager.getInstance()
                .getUserIntegralListData(type, page, new HttpEngine.OnResponseCallback<HttpResponse.getUserIntegralListData>() {
                    @Override
                    public void onResponse(int code, @Nullable String msg, @Nullable HttpResponse.getUserIntegralListData data) {
                        if (code != 200) {
                            ToastUtil.show(msg);
                            // End the pull, and take back the page that load-more advanced.
                            if (shuxin.equals("NETWORK_REFRESH")) {
                                mSmartRefresh.finishRefresh();
                            } else {
                                page--;
                                mSmartRefresh.finishLoadMore();
                            }
                            return;
                        }

                        // On success the orders are the inner data list of the response's data
                        // bean.
                        UserIntegralListBean dataBean = data.getData();
                        List<UserIntegralListBean.DataBean> list = dataBean.getData();

                        //设置显示模式
                        userBuyLiseAdapter.setType(type);

                        //判断刷新方式
                        if (shuxin.equals("NETWORK_REFRESH")) {
                            // A refresh replaces all rows, which drops any pages appended before.
                            userBuyLiseAdapter.setNewData(list);
                            mSmartRefresh.finishRefresh();
                        } else {
                            // Load-more appends; its footer is closed by the page-size check
                            // below, not in this branch.
                            userBuyLiseAdapter.addData(list);
                        }

                        //加载更多
                        if (list.size() < Integer.parseInt(dataBean.getPer_page())) {
                            // per_page is parsed from a string; with "10", a page of 7 ends paging
                            // and a page of 10 leaves load-more on. Refresh also passes through
                            // this check, which resets the footer.
                            mSmartRefresh.finishLoadMoreWithNoMoreData();
                        } else {
                            mSmartRefresh.finishLoadMore();
                        }
                    }
                });
    }
}
