/*
 * Shows a listed item, passed in as a serialized JYBean under the "bean" extra, and lets the user
 * buy it. initData reads the bean, and initView fills the image, name, price and status from it.
 * The buy button sends a redeem request for the item's id. On success the screen opens
 * JYDetailActivity for that id and closes itself. Both initView and the click return early when
 * the bean is null.
 */
package com.lannonex.hbuilderhello.mall.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.roundview.RoundTextView;
import com.lannonex.hbuilderhello.mall.R;
import com.lannonex.hbuilderhello.mall.base.BaseActivity;
import com.lannonex.hbuilderhello.mall.bean.JYBean;
import com.lannonex.hbuilderhello.mall.http.HttpEngine;
import com.lannonex.hbuilderhello.mall.http.HttpManager;
import com.lannonex.hbuilderhello.mall.http.HttpResponse;
import com.lannonex.hbuilderhello.mall.utils.ImgLoader;
import com.lannonex.hbuilderhello.mall.utils.IntentUtils;
import com.lannonex.hbuilderhello.mall.utils.ToastUtil;

public class JyBuyActivity extends BaseActivity {

  @BindView(R.id.iv_shop)
  ImageView ivShop;
  @BindView(R.id.tv_shop_name)
  TextView tvShopName;
  @BindView(R.id.tv_all_price)
  TextView tvAllPrice;
  @BindView(R.id.tv_create_time)
  TextView tvCreateTime;
  @BindView(R.id.tv_status)
  TextView tvStatus;
  @BindView(R.id.btn_buy)
  RoundTextView btnBuy;
  /**
   * Null until initData runs; initView and onClick both check it.
   */
  private JYBean item;

  @Override
  public int initLayoutView() {
    return R.layout.activity_jy_buy;
  }

  @Override
  public void initView() {
    super.initView();
    setToolBar("购买");
    if (item == null) {
      return;
    }
    ImgLoader.display(this, item.getGoodsImg(), ivShop);
    tvShopName.setText(item.getGoodsName());
    // The price shows with an "x" prefix, so a total price of 50 displays as "x50".
    tvAllPrice.setText("x" + item.getTotalPrice());
    tvStatus.setText("挂卖中");
  }

  @Override
  public void initData() {
    super.initData();
    // The extra must hold a JYBean under the key "bean"; any other type fails the cast.
    item = (JYBean) getIntent().getExtras().getSerializable("bean");
  }

  @OnClick(R.id.btn_buy)
  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.btn_buy:
        if (item == null) {
          return;
        }
        HttpManager.getInstance().getRedeemBuy(item.getId(),
            new HttpEngine.OnResponseCallback<HttpResponse.Strings>() {
              @Override
              public void onResponse(int code, @Nullable String msg,
                  @Nullable HttpResponse.Strings strings) {
                // Any code other than 200 only shows the server message and leaves the screen open
                // so the user can try again.
                if (code != 200) {
                  ToastUtil.show(msg);
                  return;
                }
                // The detail screen receives only the item id under "id", not the whole bean.
                Bundle bundle = new Bundle();
                bundle.putString("id", item.getId());
                IntentUtils.startActivity(JyBuyActivity.this, JYDetailActivity.class, bundle);
                ToastUtil.show(msg);
                // Finishing after launching the detail screen removes the buy screen from the back
                // stack.
                finish();
              }
            });
        break;
      default:
    }
  }
}
