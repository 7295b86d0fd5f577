/*
 * Shows the shopping cart as store rows, each holding goods, and keeps the select-all icon, the
 * checked-item count and the checked total in step with the check marks. loadData fetches the cart
 * and rebuilds the list and footer. Checking a store row in checkShop sends that store's cart ids
 * to the server and, on success, copies the store's state onto its goods. Both checkShop and the
 * goods-click callback then recompute select-all, count and money from the adapter's data. A
 * title-bar button switches the footer button between settling the order and deleting the checked
 * goods, after which the cart reloads.
 */
package com.lannonex.hbuilderhello.mall.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lannonex.hbuilderhello.mall.R;
import com.lannonex.hbuilderhello.mall.activity.ConfirmOrderActivity;
import com.lannonex.hbuilderhello.mall.adapter.ShopCarAdapter;
import com.lannonex.hbuilderhello.mall.base.BaseFragment;
import com.lannonex.hbuilderhello.mall.bean.CarDataBean;
import com.lannonex.hbuilderhello.mall.http.HttpEngine;
import com.lannonex.hbuilderhello.mall.http.HttpManager;
import com.lannonex.hbuilderhello.mall.http.HttpResponse;
import com.lannonex.hbuilderhello.mall.utils.IntentUtils;
import com.lannonex.hbuilderhello.mall.utils.ToastUtil;

import java.math.BigDecimal;
import java.util.List;

public class ShopCarFragment extends BaseFragment implements View.OnClickListener {
    private RecyclerView shopCarList;
    private ShopCarAdapter shopCarAdapter;
    /**
     * Mirrors whether every store row is checked; it sets the select-all icon and decides which
     * way a select-all click goes.
     */
    private Boolean checkAll = false;

    private ImageView mChallAll;
    private TextView mAllMoney;
    private TextView mAllNum;
    /**
     * The last cart loaded by loadData; setCheckNumber writes its running count into it, so it
     * must be loaded before any check change is handled.
     */
    private CarDataBean carDataBean;
    private TextView mJsBtn;
    /**
     * The store row that checkShop works on; callers set it right before each call, and the
     * select-all loop overwrites it once per store.
     */
    private CarDataBean.CartsBean item;
    /**
     * Set by the title-bar button; it decides both the footer button's label and whether a click
     * settles the order or deletes goods.
     */
    private boolean isDelete = false;


    @Override
    public void onLazyLoad() {
        loadData();
    }

    public void loadData() {
        HttpManager.getInstance()
                .getShopCarData(new HttpEngine.OnResponseCallback<HttpResponse.getCarData>() {
                    @Override
                    public void onResponse(int code, @Nullable String msg, @Nullable HttpResponse.getCarData data) {
                        // On any non-200 code the message is shown and the list, totals and icon
                        // keep their earlier values.
                        if (code != 200) {
                            ToastUtil.show(msg);
                            return;
                        }
                        //获取购物车数据
                        carDataBean = data.getData();

                        List<CarDataBean.CartsBean> carts = carDataBean.getCarts();
                        //设置目录选中状态
                        for (int i = 0; i < carts.size(); i++) {
                            // Each store is replaced in the list by the object setIsCheck returns,
                            // so the adapter receives those objects.
                            carts.set(i, carDataBean.setIsCheck(carts.get(i)));

                        }

                        // 商品列表数据
                        shopCarAdapter.setNewData(carts);

                        //结算商品数量
                        // In delete mode the button keeps its delete label.
                        mJsBtn.setText(isDelete ? "\u5220\u9664" : "\u7ed3\u7b97(" + carDataBean.getCheckNumber() + ") ");
                        //总金额
                        mAllMoney.setText(carDataBean.getGoodsTotalMoney());
                        //总商品数量
                        mAllNum.setText("\u5171" + carDataBean.getGoodsTotalNum() + "\u4ef6\u5b9d\u8d1d");

                        // Select-all holds only if every store is checked, so an empty cart shows
                        // it unchecked.
                        checkAll = false;
                        for (int i = 0; i < carts.size(); i++) {
                            if (carts.get(i).isCheck() == false) {
                                checkAll = false;
                                break;
                            } else {
                                checkAll = true;
                            }
                        }

                        if (checkAll) {
                            mChallAll.setImageResource(R.mipmap.icon_check_all);
                        } else {
                            mChallAll.setImageResource(R.mipmap.icon_uncheck_all);
                        }
                    }
                });
    }

    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.fragment_shop_car, container, false);
    }


    @Override
    protected void initListener() {
        // Only clicks on the store's check image are handled; other child views of the row do
        // nothing here.
        shopCarAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.m_shop_check_img) {
                    // checkShop reads the item field rather than the position, so the field has to
                    // be set first.
                    item = shopCarAdapter.getItem(position);
                    checkShop(position);
                }
            }
        });


        // Fires with one store's goods list and that store's row position, after a single good's
        // check changes.
        shopCarAdapter.setGoodsClick(new ShopCarAdapter.GoodsClick() {
            @Override
            public void goodClick(List<CarDataBean.CartsBean.ListBean> list, int position) {
                boolean isCheckAll = false;

                //判断子商品是否为全选状态
                for (int i = 0; i < list.size(); i++) {
                    // One unchecked good is enough to uncheck the store; an empty goods list also
                    // leaves isCheckAll false, so an empty store reads as unchecked.
                    if (list.get(i).getIsCheck() == 0) {
                        shopCarAdapter.getItem(position).setCheck(false);
                        shopCarAdapter.notifyItemChanged(position);
                        isCheckAll = false;
                        break;
                    } else {
                        isCheckAll = true;
                    }
                }

                //设置商品目录全选状态
                shopCarAdapter.getItem(position).setCheck(isCheckAll);
                shopCarAdapter.notifyItemChanged(position);

                //判断全品是否选中
                for (int i = 0; i < shopCarAdapter.getData().size(); i++) {
                    // If the adapter has no rows the loop never runs, and checkAll and the icon
                    // keep their previous state.
                    if (shopCarAdapter.getData().get(i).isCheck() == false) {
                        checkAll = false;
                        mChallAll.setImageResource(R.mipmap.icon_uncheck_all);
                        break;
                    } else {
                        checkAll = true;
                    }
                }
                if (checkAll) {
                    mChallAll.setImageResource(R.mipmap.icon_check_all);
                }


                //设置结算数量
                setCheckNumber();

                //设置结算金额
                setCheckMoney();
            }
        });
    }


    /**
     * 设置结算数量
     */
    public void setCheckNumber() {
        // The count starts from zero on each call and counts checked goods lines, not quantities:
        // two stores with 2 and 1 checked lines give 3, whatever each line's cartNum is.
        carDataBean.setCheckNumber(0);

        for (int i = 0; i < shopCarAdapter.getData().size(); i++) {
            List<CarDataBean.CartsBean.ListBean> data = shopCarAdapter.getData().get(i).getList();
            for (int j = 0; j < data.size(); j++) {
                if (data.get(j).getIsCheck() == 1) {
                    carDataBean.setCheckNumber(carDataBean.getCheckNumber() + 1);
                }
            }
        }
        // In delete mode the button keeps its delete label.
        mJsBtn.setText(isDelete ? "\u5220\u9664" : "\u7ed3\u7b97(" + carDataBean.getCheckNumber() + ") ");
    }

    /**
     * 设置结算金额
     */
    public void setCheckMoney() {
        // The sum is kept in float; each checked line adds its parsed specPrice times cartNum,
        // e.g. "2.5" with cartNum 3 adds 7.5.
        float money = 0;
        for (int i = 0; i < shopCarAdapter.getData().size(); i++) {
            List<CarDataBean.CartsBean.ListBean> data = shopCarAdapter.getData().get(i).getList();
            for (int j = 0; j < data.size(); j++) {
                if (data.get(j).getIsCheck() == 1) {
                    money += Float.valueOf(data.get(j).getSpecPrice()) * data.get(j).getCartNum();
                }
            }
        }
        // The rounded float is printed through string concatenation, so trailing zeros are not
        // kept: 7.50 shows as "7.5".
        mAllMoney.setText("" + keepTwoDecimals(money));
    }

    /**
     * 保留两位小数
     */
    public float keepTwoDecimals(float money) {
        // new BigDecimal(float) takes the float's exact binary value, which is rounded half-up to
        // two places and then turned back into a float.
        BigDecimal bg = new BigDecimal(money);
        return bg.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
    }


    /**
     * 商品目录选中操作
     * position 当前点击商品的下标
     */
    public void checkShop(int position) {

        //判断商品目录状态
        if (item.isCheck()) {
            // The store's flag flips before the request goes out, and the callback reads that new
            // state to decide what to set on the goods.
            item.setCheck(false);
        } else {
            item.setCheck(true);
        }


        //选择购物车所有商品
        List<CarDataBean.CartsBean.ListBean> list = item.getList();
        // Every good in the store is joined, checked or not, e.g. ids "12" and "15" give "12,15";
        // a store with no goods sends an empty string.
        String checkId = "";
        //拼接商品cartId
        for (int i = 0; i < list.size(); i++) {
            if (checkId.equals("")) {
                checkId = list.get(i).getCartId();
            } else {
                checkId = checkId + "," + list.get(i).getCartId();
            }
        }

        // The row is captured here because the item field can be reassigned before the response
        // arrives, as happens when the select-all loop calls this once per store.
        final CarDataBean.CartsBean checkItem = item;
        HttpManager.getInstance()
                .getShopCarCheck(checkId, new HttpEngine.OnResponseCallback<HttpResponse.Strings>() {
                    @Override
                    public void onResponse(int code, @Nullable String msg, @Nullable HttpResponse.Strings data) {
                        // On failure only the message is shown; no good's isCheck is changed and
                        // the totals are not recomputed.
                        if (code != 200) {
                            ToastUtil.show(msg);
                            return;
                        }
                        //设置目录中商品全部选中状态

                        if (checkItem.isCheck()) {
                            // On success every good takes the store's new state, 1 for checked and
                            // 0 for unchecked, which setCheckNumber and setCheckMoney then read.
                            List<CarDataBean.CartsBean.ListBean> list = checkItem.getList();
                            for (int j = 0; j < list.size(); j++) {
                                list.get(j).setIsCheck(1);
                            }
                        } else {
                            List<CarDataBean.CartsBean.ListBean> list = checkItem.getList();
                            for (int j = 0; j < list.size(); j++) {
                                list.get(j).setIsCheck(0);
                            }
                        }

                        //刷新
                        shopCarAdapter.notifyItemChanged(position);


                        //判断全品是否选中
                        for (int i = 0; i < shopCarAdapter.getData().size(); i++) {
                            // Select-all is worked out again from all store rows after this store
                            // has changed.
                            if (shopCarAdapter.getData().get(i).isCheck() == false) {
                                checkAll = false;
                                mChallAll.setImageResource(R.mipmap.icon_uncheck_all);
                                break;
                            } else {
                                checkAll = true;
                            }
                        }
                        if (checkAll) {
                            mChallAll.setImageResource(R.mipmap.icon_check_all);
                        }

                        //设置结算数量
                        setCheckNumber();

                        //设置结算金额
                        setCheckMoney();
                    }
                });
    }


    @Override
    public void initEvent(View rootView) {
        this.setTopView("\u8d2d\u7269\u8f66");



        TextView mTightBtn = rootView.findViewById(R.id.m_tight_btn);
        // The right-hand title button is made visible here and used as the delete-mode switch.
        mTightBtn.setVisibility(View.VISIBLE);

        mTightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Turning delete mode off sets the footer label without a count; the count comes
                // back on the next setCheckNumber or loadData.
                if (!isDelete) {
                    isDelete = true;
                    mJsBtn.setText("\u5220\u9664");
                } else {
                    isDelete = false;
                    mJsBtn.setText("\u7ed3\u7b97");
                }
            }
        });


        // mJsBtn is only assigned here, and loadData and setCheckNumber write to it, so this
        // method has to run before either of them.
        mJsBtn = rootView.findViewById(R.id.m_jiesuan);
        mJsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Outside delete mode the click opens order confirmation; in delete mode the cart
                // ids of all checked goods in every store are collected.
                if (!isDelete) {
                    IntentUtils.startActivity(getContext(), ConfirmOrderActivity.class);
                } else {
                    // The ids are comma-joined in list order, e.g. "3,8,9"; with nothing checked,
                    // an empty string is passed to deleteGoods.
                    String deleteIds = "";
                    for (int i = 0; i < shopCarAdapter.getData().size(); i++) {
                        List<CarDataBean.CartsBean.ListBean> data = shopCarAdapter.getData().get(i).getList();
                        for (int j = 0; j < data.size(); j++) {
                            if (data.get(j).getIsCheck() == 1) {
                                if (deleteIds.equals("")) {
                                    deleteIds = data.get(j).getCartId();
                                } else {
                                    deleteIds = deleteIds + "," + data.get(j).getCartId();
                                }
                            }
                        }
                    }

                    //删除购物车商品
                    deleteGoods(deleteIds);
                }
            }
        });

        shopCarList = rootView.findViewById(R.id.m_shopcar_recy);
        mChallAll = rootView.findViewById(R.id.m_check_all);
        mChallAll.setOnClickListener(this);
        mAllMoney = rootView.findViewById(R.id.m_all_money);
        mAllNum = rootView.findViewById(R.id.m_all_num);

        shopCarList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // initListener registers callbacks on this adapter, so it depends on this line having run
        // first.
        shopCarAdapter = new ShopCarAdapter();
        shopCarList.setAdapter(shopCarAdapter);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.m_check_all) {
            //判断全品是否选中
            if (!checkAll) {
                // The flag and icon change at once, before the per-store requests return.
                checkAll = true;
                mChallAll.setImageResource(R.mipmap.icon_check_all);
                //点击全选
                for (int i = 0; i < shopCarAdapter.getData().size(); i++) {
                    item = shopCarAdapter.getData().get(i);
                    // Each store is first marked unchecked so that checkShop's toggle turns it
                    // checked, which sends one request per store, including stores that were
                    // already checked.
                    item.setCheck(false);
                    checkShop(i);
                }
            } else {
                //取消全选
                checkAll = false;
                mChallAll.setImageResource(R.mipmap.icon_uncheck_all);

                for (int i = 0; i < shopCarAdapter.getData().size(); i++) {
                    item = shopCarAdapter.getData().get(i);
                    // Each store is marked checked so that checkShop's toggle turns it unchecked
                    // and clears its goods once its request succeeds.
                    item.setCheck(true);
                    checkShop(i);
                }
            }
        }
    }


    /**
     * 删除购物车
     */
    public void deleteGoods(String delIds) {
        // The checked ids go to the server; on success loadData rebuilds the list, the totals and
        // the select-all icon from fresh data.
        HttpManager.getInstance()
                .deleteShopCar(delIds, new HttpEngine.OnResponseCallback<HttpResponse.Strings>() {
                    @Override
                    public void onResponse(int code, @Nullable String msg, @Nullable HttpResponse.Strings data) {
                        if (code != 200) {
                            ToastUtil.show(msg);
                            return;
                        }
                        loadData();
                    }
                });
    }
}
