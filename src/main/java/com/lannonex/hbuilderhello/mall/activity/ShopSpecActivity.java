/*
 * Shows a bottom sheet for picking a goods spec and quantity, then adds the choice to the cart.
 * The goods arrive as a serialized "bean" extra and "type" picks what happens after a successful
 * add. loadData fills price, product number and stock from the default spec. Each spec tap stores
 * one item id per group in checkMap, and once every group has one, the sale specs are narrowed to
 * a specSkuId, price and stock. The plus button keeps the quantity at or below stock, and the
 * confirm button sends quantity, type, specSkuId and goods id to the server.
 */
package com.lannonex.hbuilderhello.mall.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.IBinder;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.flyco.roundview.RoundTextView;
import com.lannonex.hbuilderhello.mall.R;
import com.lannonex.hbuilderhello.mall.adapter.ShopSpecAdapter;
import com.lannonex.hbuilderhello.mall.bean.GoodDetailDataBean;
import com.lannonex.hbuilderhello.mall.http.HttpEngine;
import com.lannonex.hbuilderhello.mall.http.HttpManager;
import com.lannonex.hbuilderhello.mall.http.HttpResponse;
import com.lannonex.hbuilderhello.mall.utils.ImgLoader;
import com.lannonex.hbuilderhello.mall.utils.IntentUtils;
import com.lannonex.hbuilderhello.mall.utils.ToastUtil;
import com.lannonex.hbuilderhello.mall.view.RoundImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopSpecActivity extends Activity implements View.OnClickListener {

    @BindView(R.id.m_sure_btn)
    TextView mSureBtn;
    @BindView(R.id.m_shop_img)
    RoundImageView mShopImg;
    @BindView(R.id.m_price_tv)
    TextView mPriceTv;
    @BindView(R.id.m_productNo_tv)
    TextView mProductNoTv;
    @BindView(R.id.m_specStock_tv)
    TextView mSpecStockTv;
    @BindView(R.id.m_spec_list)
    RecyclerView mSpecList;
    @BindView(R.id.m_number_tv)
    EditText mNumberEt;
    @BindView(R.id.m_number_jian_btn)
    RoundTextView mNumberJianBtn;
    @BindView(R.id.m_number_add_btn)
    RoundTextView mNumberAddBtn;
    @BindView(R.id.m_number_line)
    LinearLayout mNumberLine;
    //·存储SpecSkuId
    private int specSkuId;
    /**
     * Keyed by the group's catId, so a new tap in the same group replaces that group's earlier
     * item id instead of adding another entry.
     */
    private Map<String, String> checkMap;
    //·声明商品详情数据
    private GoodDetailDataBean bean;
    /**
     * Price of the resolved sale spec; stays null until a full selection matches.
     */
    private String specPrice;
    /**
     * Upper limit for the quantity's plus button; 0 blocks any increase.
     */
    private int stock;
    /**
     * Read from the "type" extra, which gives 0 when the key is absent; 0 shows a toast after a
     * successful add, any other value opens the confirm-order screen.
     */
    private int type;

    private Unbinder bind;

    public void initView() {
        checkMap = new HashMap<>();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        //·设置底部出现
        layoutParams.gravity = Gravity.BOTTOM;
        //·宽度占满
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Removes the decor view's padding so the sheet reaches both screen edges.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(layoutParams);
        //·设置点击外部是否消失
        setFinishOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_spec);
        // Binding must come before loadData, which writes to the bound views.
        bind = ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        //·获取商品详情数据
        bean = (GoodDetailDataBean) bundle.getSerializable("bean");
        type = bundle.getInt("type");
        // Creates checkMap, which the spec click listener in loadData writes to, so it must run
        // first.
        initView();
        loadData(bean);
    }

    public void loadData(GoodDetailDataBean bean) {
        //·加载图片
        ImgLoader.display(this, bean.getGoodsImg(), mShopImg);

        GoodDetailDataBean.DefaultSpecsBean defaultSpecs = bean.getDefaultSpecs();

        if (defaultSpecs != null) {
            // Shows a range of the form specPrice~marketPrice.
            mPriceTv.setText(defaultSpecs.getSpecPrice() + "~" + defaultSpecs.getMarketPrice());
            mProductNoTv.setText(defaultSpecs.getProductNo());

            //·获取默认规格库存
            stock = defaultSpecs.getIsDefault();
            //·如果为0，则表示默认规格没有库存，默认选中数量为0
            if (stock == 0) {
                mNumberEt.setText("0");
            } else {
                //·有库存则显示默认规格数量
                mNumberEt.setText("1");
            }
            //·拼接库存字符串
            mSpecStockTv.setText("库存:" + stock);
        } else {
            // Without a default spec, stock stays 0, so the quantity cannot be raised.
            mPriceTv.setText(bean.getShopPrice());
        }

        //·创建适配器
        ShopSpecAdapter shopSpecAdapter = new ShopSpecAdapter();
        //·设置适配器
        mSpecList.setLayoutManager(new LinearLayoutManager(this));
        mSpecList.setAdapter(shopSpecAdapter);
        //·设置数据
        shopSpecAdapter.setNewData(bean.getSpec());
        //·item里按钮点击事件
        shopSpecAdapter.setOnShopSpecClick(new ShopSpecAdapter.OnShopSpecClick() {
            // A SKU is resolved only once every spec group has a choice. The first chosen id
            // selects every sale spec whose specSkuId holds it, and each later id removes the
            // matches that lack it. specSkuId joins the item ids with "_", and each id must match
            // whole, so id "1" does not match "12". When no sale spec holds every chosen id, no
            // SKU is chosen.
            @Override
            public void onCliclk(GoodDetailDataBean.SpecBean.ListBean itemBean) {
                //·图片不为空，则加载图片
                if (!itemBean.getItemImg().isEmpty()) {
                    ImgLoader.display(ShopSpecActivity.this, itemBean.getItemImg(), mShopImg);
                }
                //·将catId作为key，itemId作为value，放入集合中
                checkMap.put(String.valueOf(itemBean.getCatId()), String.valueOf(itemBean.getItemId()));

                //·判断所有item全部选中
                if (checkMap.size() == shopSpecAdapter.getData().size()) {

                    //·获取销售规格列表
                    List<GoodDetailDataBean.SaleSpecBean> saleSpec = bean.getSaleSpec();

                    //·存储符合条件的规格数据
                    List<GoodDetailDataBean.SaleSpecBean> liset = new ArrayList<>();

                    boolean first = true;
                    //·遍历checkMap
                    for (String itemId : checkMap.values()) {
                        //·判断是否为第一个选中的id
                        if (first) {
                            first = false;
                            //·遍历规格集合，解析specSkuId
                            for (int i = 0; i < saleSpec.size(); i++) {
                                //·判断itemId是否在specSkuId中
                                if (Arrays.asList(saleSpec.get(i).getSpecSkuId().split("_")).contains(itemId)) {
                                    //·添加数据至liset
                                    liset.add(saleSpec.get(i));
                                }
                            }
                        } else {
                            //·如果liset不为空，则表示规格数据已经存储过了，将数据中不符合其他规格的删除
                            for (int i = 0; i < liset.size(); i++) {
                                //·判断itemId是否在specSkuId中
                                if (!Arrays.asList(liset.get(i).getSpecSkuId().split("_")).contains(itemId)) {
                                    // After removing, i is lowered so the element that moved into
                                    // slot i is checked next; e.g. with ids "12_40" and "12_41",
                                    // choosing 40 removes "12_41" and keeps "12_40".
                                    liset.remove(i);
                                    i--;
                                }
                            }
                        }
                    }

                    if (liset.isEmpty()) {
                        // Reset so the cart request cannot reuse the id from an earlier, different
                        // selection; price, stock and quantity keep their old values.
                        specSkuId = 0;
                        return;
                    }
                    //·存储specSkuId(因为数据里第一个id是需要的，所以默认选取第一个ID)
                    specSkuId = liset.get(0).getId();
                    //·存储规格价格
                    specPrice = liset.get(0).getSpecPrice();
                    //·设置规格数据
                    mPriceTv.setText(specPrice);
                    //·设置编号
                    mProductNoTv.setText(liset.get(0).getProductNo());

                    //·获取规格库存
                    stock = liset.get(0).getIsDefault();
                    //·如果为0，则表示默认规格没有库存，默认选中数量为0
                    if (stock == 0) {
                        mNumberEt.setText("0");
                    } else {
                        //·有库存则显示默认规格数量
                        mNumberEt.setText("1");
                    }
                    //·拼接库存字符串
                    mSpecStockTv.setText("库存:" + stock);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bind != null) {
            bind.unbind();
        }
    }


    /**
     * 必须Activity的dispatchTouchEvent方法中
     * 获得点击事件
     *
     * @param ev
     * @return
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the press that starts a touch is checked, so a drag or release never hides the
        // keyboard.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isHideInput(v, ev)) {
                HideSoftInput(v.getWindowToken());
                v.clearFocus();
            }
        }
        // Always passed on, so the touch still reaches the view under it after the keyboard is
        // hidden.
        return super.dispatchTouchEvent(ev);
    }


    /**
     * 判断点击的是否为输入框区域
     *
     * @param v
     * @param ev
     * @return
     */
    private boolean isHideInput(View v, MotionEvent ev) {
        // Only a focused EditText is tested; any other focused view, or none, keeps the keyboard
        // as it is.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // Window coordinates on both sides; e.g. a box at left 100, top 500, 200 wide and 80
            // tall counts as inside for x between 100 and 300 and y between 500 and 580, borders
            // excluded.
            if (ev.getX() > left && ev.getX() < right
                    && ev.getY() > top && ev.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取InputMethodManager，隐藏软键盘
     *
     * @param token
     */
    private void HideSoftInput(IBinder token) {
        // A null token means the view is not attached to a window, so there is nothing to hide.
        if (token != null) {
            InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @OnClick({R.id.m_sure_btn, R.id.m_number_jian_btn, R.id.m_number_add_btn})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.m_number_jian_btn:
                // Empty text counts as 0.
                String jianText = mNumberEt.getText().toString().trim();
                // Non-numeric text makes Integer.parseInt throw; the minus button stops at 0.
                int jianNumber = jianText.isEmpty() ? 0 : Integer.parseInt(jianText);
                if (jianNumber != 0) {
                    jianNumber--;
                    mNumberEt.setText("" + jianNumber);
                }
                break;
            case R.id.m_number_add_btn:
                //·获取数字
                String addText = mNumberEt.getText().toString().trim();
                int addNumber = addText.isEmpty() ? 0 : Integer.parseInt(addText);
                // Stops at stock; e.g. stock 3 with "3" shown gives the toast and leaves the text
                // unchanged.
                if (addNumber < stock) {
                    addNumber++;
                    mNumberEt.setText("" + addNumber);
                } else {
                    //·提示库存不足
                    ToastUtil.show("库存不足");
                }
                break;
            case R.id.m_sure_btn:

                // Only exactly "0" is rejected. specSkuId is 0 until a full spec selection matches
                // a sale spec.
                if (mNumberEt.getText().toString().trim().equals("0")) {
                    ToastUtil.show("请选择购买数量");
                    return;
                }
                //·添加到购物车
                HttpManager.getInstance().setAddCartsData(mNumberEt.getText().toString(), type, specSkuId, bean.getGoodsId(), new HttpEngine.OnResponseCallback<HttpResponse.Strings>() {
                    @Override
                    public void onResponse(int code, @Nullable String msg, @Nullable HttpResponse.Strings data) {
                        if (code != 200) {
                            ToastUtil.show(msg);
                            return;
                        }
                        if (type == 0) {
                            ToastUtil.show("加入购物车");
                            return;
                        }
                        // Reached only for a successful add with a type other than 0.
                        IntentUtils.startActivity(ShopSpecActivity.this, ConfirmOrderActivity.class);
                    }
                });
                break;
        }
    }


}
