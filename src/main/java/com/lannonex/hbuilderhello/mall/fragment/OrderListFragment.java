/*
 * Shows one tab of a paged order list, filtered by the "type" string from the fragment's
 * arguments, and lets the user cancel, confirm receipt of, or pay for an order. The page counter
 * is shared by refresh, load-more and the failure path in loadData: refresh resets it to 1,
 * load-more advances it before requesting, and a failed load-more takes it back. A row button tap
 * stores the row position and item before the action method runs; cancel and receive remove the
 * order they captured once the server answers 200, while payment success, from PayUtils or from
 * the "pay" event bus, removes the row at the stored position. initEvent builds the adapter and
 * PayUtils that initListener and these callbacks rely on.
 */
package com.lannonex.hbuilderhello.mall.fragment;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.lannonex.hbuilderhello.mall.R;
import com.lannonex.hbuilderhello.mall.adapter.OrderAdapter;
import com.lannonex.hbuilderhello.mall.base.BaseViewPagerFragment;
import com.lannonex.hbuilderhello.mall.bean.OrderListBean;
import com.lannonex.hbuilderhello.mall.http.HttpEngine;
import com.lannonex.hbuilderhello.mall.http.HttpManager;
import com.lannonex.hbuilderhello.mall.http.HttpResponse;
import com.lannonex.hbuilderhello.mall.interfaces.PayCallback;
import com.lannonex.hbuilderhello.mall.pay.PayUtils;
import com.lannonex.hbuilderhello.mall.utils.ToastUtil;

import java.util.List;

public class OrderListFragment extends BaseViewPagerFragment {

    private RecyclerView mOrderRecy;
    private SmartRefreshLayout mSmartRefresh;
    /**
     * 1-based number of the page last requested; it is sent with each list request.
     */
    private int page;
    /**
     * Order filter sent with every list request; distinct from loadData's own type parameter,
     * which is the refresh or load-more mode.
     */
    private String type;
    private OrderAdapter orderAdapter;
    /**
     * postion and item hold the row last tapped. The payment success paths (Alipay, WeChat pay)
     * remove the row at postion; cancel and receive remove the order they were sent for.
     */
    private int postion;
    private OrderListBean.DataBean item;
    private PayUtils payUtils;

    public OrderListFragment() {

    }

    @Override
    public void onLazyLoad() {
        // Requires the fragment to have been created with arguments holding a "type" string.
        type = getArguments().getString("type");
        page = 1;
        loadData("NETWORK_REFRESH", page);

    }

    @Override
    protected void initListener() {
        mSmartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Starting a load-more ends any running refresh, and onRefresh likewise ends any
                // running load-more, so only one indicator shows at a time.
                mSmartRefresh.finishRefresh();
                // Advanced before the request; loadData decrements it again if that page fails to
                // load.
                page++;
                loadData("NETWORK_LOAD_MORE", page);
            }
        });
        mSmartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mSmartRefresh.finishLoadMore();
                page = 1;
                loadData("NETWORK_REFRESH", page);
            }
        });

        orderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Saved before dispatch because the payment callbacks remove the row at this
                // position later, and cancel and receive read the saved item.
                postion = position;
                item = (OrderListBean.DataBean) adapter.getItem(position);
                // Both the delete and the cancel button send the same cancel request through
                // cantOrder.
                switch (view.getId()) {
                    case R.id.m_delete_btn://删除订单
                        cantOrder();
                        break;
                    case R.id.m_receive_btn://确认收货
                        receiveOrder();
                        break;
                    case R.id.m_pay_btn://支付
                        pay();
                        break;
                    case R.id.m_canse_btn://取消订单
                        cantOrder();
                        break;
                    case R.id.m_appraise_btn://评价
                        ToastUtil.show("此功能未开放");
                        break;
                }
            }
        });

    }

    /**
     * Sends the tapped order's pkey to PayUtils; the outcome comes back through the PayCallback
     * built in initEvent.
     */
    public void pay() {
        payUtils.aliPay(item.getPkey());
    }

    public void cantOrder() {
        // Copied into a final local so the response acts on the order tapped now, even if another
        // row is tapped before the reply arrives.
        final OrderListBean.DataBean order = item;
        HttpManager.getInstance().canceOrder(item.getOrderId(), new HttpEngine.OnResponseCallback<HttpResponse.Strings>() {
            @Override
            public void onResponse(int state, @Nullable String message, @Nullable HttpResponse.Strings object) {
                if (state != 200) {
                    ToastUtil.show(message);
                    return;
                }
                removeOrder(order);
            }
        });
    }

    public void receiveOrder() {
        final OrderListBean.DataBean order = item;
        HttpManager.getInstance().receiveOrder(item.getOrderId(), new HttpEngine.OnResponseCallback<HttpResponse.Strings>() {
            @Override
            public void onResponse(int state, @Nullable String message, @Nullable HttpResponse.Strings object) {
                if (state != 200) {
                    ToastUtil.show(message);
                    return;
                }
                removeOrder(order);
            }
        });
    }

    /**
     * Removes the order that a cancel or receive was sent for. A refresh meanwhile may have
     * dropped it already.
     */
    private void removeOrder(OrderListBean.DataBean order) {
        // indexOf finds the order by equals in the adapter's current list; -1 means it is no
        // longer there, and then nothing is removed.
        int i = orderAdapter.getData().indexOf(order);
        if (i >= 0) {
            orderAdapter.remove(i);
        }
    }

    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.fragment_order_list, container, false);
    }

    @Override
    public void initEvent(View rootView) {
        // Success removes the row at the stored position; failure leaves the list untouched.
        payUtils = new PayUtils(getActivity(), new PayCallback() {
            @Override
            public void onSuccess() {
                orderAdapter.remove(postion);
            }

            @Override
            public void onFailed() {

            }
        });

        mOrderRecy = rootView.findViewById(R.id.m_order_recy);
        mSmartRefresh = rootView.findViewById(R.id.m_smart_refresh);
        // The adapter is created here, so initListener, which sets its child-click listener,
        // depends on initEvent having run.
        mOrderRecy.setLayoutManager(new LinearLayoutManager(getActivity()));
        orderAdapter = new OrderAdapter();
        mOrderRecy.setAdapter(orderAdapter);

        // observe(this) ties the subscription to this fragment's lifecycle. errCode 0 is the
        // WeChat SDK success code, and every other code is reported as failure. Every order tab
        // observes the bus, so only the tab on show, where pay was tapped, takes the result.
        LiveEventBus
                .get("pay", BaseResp.class)
                .observe(this, new Observer<BaseResp>() {
                    @Override
                    public void onChanged(@Nullable BaseResp baseResp) {
                        // Every order tab observes the same bus, so tabs not on show skip the
                        // result.
                        if (!getUserVisibleHint()) {
                            return;
                        }
                        Log.e("resp---微信支付回调---->", "" + baseResp.errCode);
                        if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                            ToastUtil.show("支付成功");
                            orderAdapter.remove(postion);
                        } else {
                            ToastUtil.show("支付失败");
                        }
                    }
                });
    }

    /**
     * type here is the mode: "NETWORK_REFRESH" replaces the list and anything else appends; the
     * request itself uses the field this.type as filter.
     */
    public void loadData(String type, int page) {
        Log.e("订单", this.type);
        HttpManager.getInstance().getOrderList(this.type, page, new HttpEngine.OnResponseCallback<HttpResponse.getOrderListData>() {
            @Override
            public void onResponse(int state, @Nullable String message, @Nullable HttpResponse.getOrderListData object) {
                if (state != 200) {
                    ToastUtil.show(message);
                    // End the pull, and take back the page that load-more advanced.
                    if ("NETWORK_REFRESH".equals(type)) {
                        mSmartRefresh.finishRefresh();
                    } else {
                        OrderListFragment.this.page--;
                        mSmartRefresh.finishLoadMore();
                    }
                    return;
                }
                if (object == null) {
                    return;
                }
                OrderListBean data = object.getData();
                List<OrderListBean.DataBean> orders = data.getData();
                // A refresh replaces the whole list with the first page; a load-more appends the
                // new page to the rows already shown.
                if ("NETWORK_REFRESH".equals(type)) {
                    mSmartRefresh.finishRefresh();
                    Log.e("订单数据", orders.size() + "-------" + OrderListFragment.this.type);
                    orderAdapter.setNewData(orders);
                } else {
                    orderAdapter.addData(orders);
                }
                // A page shorter than per_page marks the end: with per_page "10", a reply of 7
                // orders turns further load-more off, while exactly 10 leaves it on.
                if (orders.size() < Integer.parseInt(data.getPer_page())) {
                    mSmartRefresh.finishLoadMoreWithNoMoreData();
                } else {
                    mSmartRefresh.finishLoadMore();
                }
            }
        });
    }
}
