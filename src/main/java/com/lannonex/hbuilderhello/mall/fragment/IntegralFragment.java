/*
 * Shows two member balances and a fee percentage fetched through HttpManager, and sends taps on
 * its tiles to detail, exchange and other screens. The base class drives the lifecycle: initView
 * inflates the layout, initEvent binds views and listeners, and onLazyLoad starts the first fetch.
 * loadData writes into TextViews that initEvent assigns, so it relies on initEvent having run
 * first. The last successful IntegralBean is kept in a field because the exchange tile forwards it
 * to DuiHuanActivity. Any post on the LiveEventBus channel "兑换" triggers another loadData, which
 * refreshes the balances.
 */
package com.lannonex.hbuilderhello.mall.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lannonex.hbuilderhello.mall.R;
import com.lannonex.hbuilderhello.mall.activity.DuiHuanActivity;
import com.lannonex.hbuilderhello.mall.activity.IntegralDetailListActivity;
import com.lannonex.hbuilderhello.mall.activity.KuangjiActivity;
import com.lannonex.hbuilderhello.mall.base.BaseFragment;
import com.lannonex.hbuilderhello.mall.bean.IntegralBean;
import com.lannonex.hbuilderhello.mall.http.HttpEngine;
import com.lannonex.hbuilderhello.mall.http.HttpManager;
import com.lannonex.hbuilderhello.mall.http.HttpResponse;
import com.lannonex.hbuilderhello.mall.utils.IntentUtils;
import com.lannonex.hbuilderhello.mall.utils.ToastUtil;

public class IntegralFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Shared by the onClick branches; each branch assigns a new Bundle, so extras from an earlier
     * tap never carry into the next screen.
     */
    private Bundle bundle;
    /**
     * Null until the first response with code 200, and replaced on every later success; the
     * exchange tile ignores taps while it is null.
     */
    private IntegralBean integralBean;
    private TextView memberBalanceATv;
    private TextView memberBalanceBTv;
    private TextView costCConfigTv;

    @Override
    protected void initListener() {
    }

    @Override
    public void onLazyLoad() {
        loadData();
    }

    /**
     * The request is asynchronous. On any code other than 200 it only shows the server message,
     * leaving integralBean and the three labels as they were. On 200 it replaces integralBean and
     * rewrites both balances and the fee label.
     */
    private void loadData() {
        HttpManager.getInstance().getIntegralData(new HttpEngine.OnResponseCallback<HttpResponse.getIntegralData>() {
            @Override
            public void onResponse(int code, @Nullable String msg, @Nullable HttpResponse.getIntegralData response) {
                if (code != 200) {
                    ToastUtil.show(msg);
                    return;
                }
                integralBean = response.getData();
                memberBalanceATv.setText(integralBean.getMember_balance().getC_coin_a());
                memberBalanceBTv.setText(integralBean.getMember_balance().getC_coin_b());
                // The fee is shown as a percentage, e.g. a c_config of 5 is shown as "手续费:5%".
                costCConfigTv.setText("手续费:" + integralBean.getCost().getC_config() + "%");
            }
        });
    }

    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container) {
        // The layout is inflated without attaching it to container; the returned view is attached
        // by the fragment machinery.
        return inflater.inflate(R.layout.fragment_integral, container, false);
    }

    @Override
    public void initEvent(View rootView) {
        // All eight clickable views share this fragment as their listener, and onClick tells them
        // apart by view id.
        rootView.findViewById(R.id.m_gouwu_rela).setOnClickListener(this);
        rootView.findViewById(R.id.m_huoyue_rela).setOnClickListener(this);
        rootView.findViewById(R.id.m_gongxian_rela).setOnClickListener(this);
        rootView.findViewById(R.id.m_rongyu_rela).setOnClickListener(this);
        rootView.findViewById(R.id.m_jin_line).setOnClickListener(this);
        rootView.findViewById(R.id.m_yin_line).setOnClickListener(this);
        rootView.findViewById(R.id.m_duihuan_line).setOnClickListener(this);
        // m_bg is both a click target here and the ImageView resized below.
        rootView.findViewById(R.id.m_bg).setOnClickListener(this);
        memberBalanceATv = rootView.findViewById(R.id.member_balance_a_tv);
        memberBalanceBTv = rootView.findViewById(R.id.member_balance_b_tv);
        costCConfigTv = rootView.findViewById(R.id.cost_c_config_tv);
        ImageView mImg = rootView.findViewById(R.id.m_bg);
        // post defers the resize until after layout, so getWidth returns the measured width rather
        // than 0.
        mImg.post(new Runnable() {
            @Override
            public void run() {
                // The height becomes a quarter of the measured width, e.g. 1080 px wide gives 270
                // px high, before the image is set.
                mImg.setLayoutParams(getLayoutParams(mImg.getWidth(), mImg));
                mImg.setImageResource(R.mipmap.icon_kuangji_bg);
            }
        });

        // The observer is bound to the activity's lifecycle, so it stops receiving posts once that
        // activity is destroyed.
        LiveEventBus
                .get("兑换", String.class)
                .observe(getActivity(), new Observer<String>() {
                    @Override
                    public void onChanged(@Nullable String s) {
                        loadData();
                    }
                });
    }

    /**
     * Mutates the view's existing layout params in place and returns the same object, so the view
     * must already have params. Integer division truncates, e.g. width 1081 gives height 270.
     */
    public ViewGroup.LayoutParams getLayoutParams(int width, View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = width / 4;
        return layoutParams;
    }

    @Override
    public void onClick(View view) {
        // Six tiles open the same IntegralDetailListActivity, differing only in the "type" code (1
        // to 6) and the "title" extra.
        switch (view.getId()) {
            case R.id.m_gouwu_rela:
                bundle = new Bundle();
                bundle.putInt("type", 6);
                bundle.putString("title", "购物积分");
                IntentUtils.startActivity(getActivity(), IntegralDetailListActivity.class, bundle);
                break;
            case R.id.m_huoyue_rela:
                bundle = new Bundle();
                bundle.putInt("type", 3);
                bundle.putString("title", "活跃能量");
                IntentUtils.startActivity(getActivity(), IntegralDetailListActivity.class, bundle);
                break;
            case R.id.m_gongxian_rela:
                bundle = new Bundle();
                bundle.putInt("type", 4);
                bundle.putString("title", "贡献能量");
                IntentUtils.startActivity(getActivity(), IntegralDetailListActivity.class, bundle);
                break;
            case R.id.m_rongyu_rela:
                bundle = new Bundle();
                bundle.putInt("type", 5);
                bundle.putString("title", "荣誉能量");
                IntentUtils.startActivity(getActivity(), IntegralDetailListActivity.class, bundle);
                break;
            case R.id.m_jin_line:
                bundle = new Bundle();
                bundle.putInt("type", 2);
                bundle.putString("title", "金钻");
                IntentUtils.startActivity(getActivity(), IntegralDetailListActivity.class, bundle);
                break;
            case R.id.m_yin_line:
                bundle = new Bundle();
                bundle.putInt("type", 1);
                bundle.putString("title", "银钻");
                IntentUtils.startActivity(getActivity(), IntegralDetailListActivity.class, bundle);
                break;
            // Exchange needs the loaded data, so taps before the first successful load do nothing.
            case R.id.m_duihuan_line:
                if (integralBean != null) {
                    bundle = new Bundle();
                    bundle.putSerializable("bean", integralBean);
                    IntentUtils.startActivity(getActivity(), DuiHuanActivity.class, bundle);
                }
                break;
            // The background image opens KuangjiActivity with no extras.
            case R.id.m_bg:
                IntentUtils.startActivity(getActivity(), KuangjiActivity.class);
                break;
        }
    }
}
