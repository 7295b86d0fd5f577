/*
 * Shows the detail page for one product. The id from the launching intent goes to HttpManager, and
 * the returned GoodDetailDataBean fills the banner, name, prices, monthly sales, follow icon and
 * an HTML description. As the app bar collapses, an offset listener turns the scroll position into
 * a ratio from 0 to 1. That ratio fades the title and toolbar in, fades the round back and share
 * backgrounds out, and swaps their icons once it passes 0.7. goodDetailDataBean is the shared
 * state: it stays null until a successful response, onClick ignores every button but back until
 * then, and the follow toggle changes it in place once the server accepts.
 */
package com.lannonex.hbuilderhello.mall.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.roundview.RoundRelativeLayout;
import com.flyco.roundview.RoundViewDelegate;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.lannonex.hbuilderhello.mall.R;
import com.lannonex.hbuilderhello.mall.base.BaseActivity;
import com.lannonex.hbuilderhello.mall.bean.GoodDetailDataBean;
import com.lannonex.hbuilderhello.mall.dialog.ShopSpecDialog;
import com.lannonex.hbuilderhello.mall.http.HttpEngine;
import com.lannonex.hbuilderhello.mall.http.HttpManager;
import com.lannonex.hbuilderhello.mall.http.HttpResponse;
import com.lannonex.hbuilderhello.mall.utils.ImgLoader;
import com.lannonex.hbuilderhello.mall.utils.IntentUtils;
import com.lannonex.hbuilderhello.mall.utils.ToastUtil;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

public class ShopingDetilActivity extends BaseActivity {

    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.collapsingToolbarLayout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.m_toolbar)
    LinearLayout mToolbar;
    @BindView(R.id.m_tool)
    Toolbar mTool;
    @BindView(R.id.m_title)
    TextView mTitle;
    @BindView(R.id.m_back)
    ImageView mBack;
    @BindView(R.id.m_share_btn)
    ImageView mShareBtn;
    @BindView(R.id.m_money_danwei)
    TextView mMoneyDanwei;
    @BindView(R.id.m_money_danwei_2)
    TextView mMoneyDanwei2;
    @BindView(R.id.m_back_bg)
    RoundRelativeLayout mBackBg;
    @BindView(R.id.m_share_bg)
    RoundRelativeLayout mShareBg;
    @BindView(R.id.m_back_rela)
    RelativeLayout mBackRela;
    @BindView(R.id.m_banner)
    Banner mBanner;
    @BindView(R.id.m_bottom_line)
    LinearLayout mBottomLine;
    @BindView(R.id.m_shopPrice)
    TextView mShopPrice;
    @BindView(R.id.marketPrice_tv)
    TextView marketPriceTv;
    @BindView(R.id.m_number_tv)
    TextView mNumberTv;
    @BindView(R.id.m_good_name_tv)
    TextView mGoodNameTv;
    @BindView(R.id.m_good_desc_web)
    WebView mGoodDescWeb;
    @BindView(R.id.m_follow_img)
    ImageView mFollowImg;
    @BindView(R.id.m_follow_line)
    LinearLayout mFollowLine;
    /**
     * Set once in initData and reused by both the detail request and the follow request.
     */
    private String goodId;
    /**
     * Null until the detail call returns code 200; the add, buy and follow handlers read it.
     */
    private GoodDetailDataBean goodDetailDataBean;
    /**
     * Placed ahead of the description HTML so that every image in it is stretched to the WebView's
     * width with its aspect ratio kept.
     */
    String linkCss = "<style type=\"text/css\"> img {width:100%;height:auto;}</style>";
    private ShopSpecDialog shopSpecDialog;
    /**
     * Rebuilt on each add or buy click, so no extras from an earlier click carry over.
     */
    private Bundle bundle;

    @Override
    public int initLayoutView() {
        return R.layout.activity_shoping_detil;
    }

    @Override
    public void initData() {
        super.initData();
        // The launching intent must carry extras with a goodId string, because initView sends this
        // value in the detail request.
        goodId = getIntent().getExtras().getString("goodId");

    }

    @Override
    public void initView() {
        super.initView();
        setTop(mToolbar);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when the bar is fully expanded and grows negative as it
                // collapses, so the ratio runs from 0 to 1; with a scroll range of 300 and an
                // offset of -150 it is 0.5.
                float abs = Math.abs(verticalOffset * 1f);
                float totalScrollRange = appBarLayout.getTotalScrollRange();
                float ratio = abs / totalScrollRange;
                int mainColor = getResources().getColor(R.color.back_333333);
                // At ratio 0.5 the title and the white toolbar keep half their alpha (white's 255
                // becomes 127), while the two round backgrounds below keep the other half through
                // changeAlpha2.
                mTitle.setTextColor(changeAlpha(mainColor, ratio));
                mTool.setBackgroundColor(changeAlpha(Color.WHITE, ratio));
                RoundViewDelegate backDelegate = mBackBg.getDelegate();
                int backColor = getResources().getColor(R.color.back_traction_B4333333);
                backDelegate.setBackgroundColor(changeAlpha2(backColor, ratio));
                RoundViewDelegate shareDelegate = mShareBg.getDelegate();
                int shareColor = getResources().getColor(R.color.back_traction_B4333333);
                shareDelegate.setBackgroundColor(changeAlpha2(shareColor, ratio));
                // Above 0.7 (an offset of -240 out of 300 gives 0.8) the back and share views
                // switch to icon_back and icon_shop_share_back; otherwise they show the other
                // pair.
                if (ratio > 0.7) {
                    mBack.setBackgroundResource(R.mipmap.icon_back);
                } else {
                    mBack.setBackgroundResource(R.mipmap.icon_while_back);
                }
                if (ratio > 0.7) {
                    mShareBtn.setBackgroundResource(R.mipmap.icon_shop_share_back);
                } else {
                    mShareBtn.setBackgroundResource(R.mipmap.icon_shop_share_while);
                }

            }
        });

        HttpManager.getInstance().getGoodDetailData(goodId, new HttpEngine.OnResponseCallback<HttpResponse.getGoodDetailData>() {
            @Override
            public void onResponse(int code, @Nullable String msg, @Nullable HttpResponse.getGoodDetailData data) {
                // On any code other than 200 the message is shown and goodDetailDataBean stays
                // null, so the page stays empty and only back responds.
                if (code != 200) {
                    ToastUtil.show(msg);
                    return;
                }
                // The bean is stored before loadData runs so that later clicks can use it.
                goodDetailDataBean = data.getData();
                loadData(goodDetailDataBean);
            }
        });
    }

    public void loadData(GoodDetailDataBean goodDetailDataBean) {
        // The banner's loader casts every gallery item to String, so the gallery must hold image
        // paths as strings.
        mBanner.setImages(goodDetailDataBean.getGallery());
        mBanner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object o, ImageView imageView) {
                String path = (String) o;
                ImgLoader.display(ShopingDetilActivity.this, path, imageView);

            }
        });
        // centre the indicator
        mBanner.setIndicatorGravity(6);
        mBanner.start();
        mBanner.isAutoPlay(false);

        mGoodNameTv.setText(goodDetailDataBean.getGoodsName());
        marketPriceTv.setText(goodDetailDataBean.getMarketPrice());
        mShopPrice.setText(goodDetailDataBean.getShopPrice());
        // The sales count is shown after a fixed label meaning monthly sales.
        mNumberTv.setText("月销量" + goodDetailDataBean.getSaleNum());
        isGoodFollow(goodDetailDataBean);
        // The CSS comes before the description markup so its image rule covers all of it.
        String body = "<html><header>" + linkCss + "</header>" + goodDetailDataBean.getGoodsDesc() + "</body></html>";
        // With a null base URL the description's relative paths have nothing to resolve against,
        // so its images need absolute addresses.
        mGoodDescWeb.loadDataWithBaseURL(null, body, "text/html", "UTF-8", null);
    }

    /***
     * 判断是否关注商品
     * @param goodDetailDataBean
     */
    public void isGoodFollow(GoodDetailDataBean goodDetailDataBean) {

        // Zero means not followed; any other value shows the followed icon.
        if (goodDetailDataBean.getIs_fav_goods() == 0) {

            mFollowImg.setImageResource(R.mipmap.icon_no_follow_btn);
        } else {
            mFollowImg.setImageResource(R.mipmap.icon_follow_btn);
        }
    }

    //根据百分比
    public int changeAlpha(int color, float fraction) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        // Scales the colour's existing alpha instead of replacing it: alpha 255 at fraction 0.3
        // gives 76, and fraction 0 makes the colour fully transparent.
        int newAlpha = (int) (Color.alpha(color) * fraction);
        return Color.argb(newAlpha, red, green, blue);
    }

    //与changeAlpha方法相反，透明比例刚好与此相反
    public int changeAlpha2(int color, float fraction) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        // Uses 1 - fraction, so at fraction 0.3 alpha 255 becomes 178, and the colour fades out as
        // the bar collapses.
        int newAlpha = (int) (Color.alpha(color) * (1 - fraction));
        return Color.argb(newAlpha, red, green, blue);
    }

    @OnClick({R.id.m_back_rela, R.id.m_add_shopCar_btn, R.id.m_add_buy_btn, R.id.m_follow_line})
    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Until the detail has arrived there is no good to add, buy or follow.
        if (goodDetailDataBean == null && view.getId() != R.id.m_back_rela) {
            return;
        }
        // Each case can rely on goodDetailDataBean being set, because the guard above lets only
        // the back button through without it.
        switch (view.getId()) {
            case R.id.m_back_rela:
                finish();
                break;
            case R.id.m_add_shopCar_btn:

                // Type 0 opens the spec screen for adding to the cart; the buy case below sends
                // the same bean with type 1.
                bundle = new Bundle();
                bundle.putSerializable("bean", goodDetailDataBean);
                bundle.putInt("type", 0);
                IntentUtils.startActivity(this, ShopSpecActivity.class,bundle);

                break;
            case R.id.m_add_buy_btn:
                bundle = new Bundle();
                bundle.putSerializable("bean", goodDetailDataBean);
                bundle.putInt("type", 1);
                IntentUtils.startActivity(this, ShopSpecActivity.class,bundle);
                break;
            case R.id.m_follow_line:
                // The request goes out without changing local state; the flag and icon change only
                // after the server answers 200.
                HttpManager.getInstance().setGoodFollowData(goodId, new HttpEngine.OnResponseCallback<HttpResponse.Strings>() {
                    @Override
                    public void onResponse(int code, @Nullable String msg, @Nullable HttpResponse.Strings strings) {
                        if (code != 200) {
                            ToastUtil.show(msg);
                            return;
                        }
                        // The flag flips between 0 and 1: a bean at 0 becomes 1 and shows the
                        // followed icon, and any value other than 1 also becomes 1.
                        if (goodDetailDataBean.getIs_fav_goods() != 1) {
                            goodDetailDataBean.setIs_fav_goods(1);
                        } else {
                            goodDetailDataBean.setIs_fav_goods(0);
                        }

                        if ( goodDetailDataBean.getIs_fav_goods() == 0) {
                            mFollowImg.setImageResource(R.mipmap.icon_no_follow_btn);
                        } else {
                            mFollowImg.setImageResource(R.mipmap.icon_follow_btn);
                        }
                        isGoodFollow(goodDetailDataBean);
                    }
                });

                break;
        }
    }

}
