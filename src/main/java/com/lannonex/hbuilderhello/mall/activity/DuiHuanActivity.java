/*
 * Shows an exchange screen. initData reads an IntegralBean from the launch extras; initView fills
 * the balance, rate and fee labels from it and adds a watcher that recomputes the net amount in
 * mShiji whenever mNumEt changes. The submit click reads that computed mShiji text, not the typed
 * number, and sends it through HttpManager.setExChange. On code 200 it posts on a LiveEventBus
 * channel and closes the screen. The watcher is installed only if bean is already set when
 * initView runs.
 */
package com.lannonex.hbuilderhello.mall.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.roundview.RoundTextView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lannonex.hbuilderhello.mall.R;
import com.lannonex.hbuilderhello.mall.base.BaseActivity;
import com.lannonex.hbuilderhello.mall.bean.IntegralBean;
import com.lannonex.hbuilderhello.mall.http.HttpEngine;
import com.lannonex.hbuilderhello.mall.http.HttpManager;
import com.lannonex.hbuilderhello.mall.http.HttpResponse;
import com.lannonex.hbuilderhello.mall.utils.ActivityManager;
import com.lannonex.hbuilderhello.mall.utils.ToastUtil;

import java.math.BigDecimal;

public class DuiHuanActivity extends BaseActivity {

    @BindView(R.id.m_yin_number)
    TextView mYinNumber;
    @BindView(R.id.m_num_et)
    EditText mNumEt;
    @BindView(R.id.m_huilv)
    TextView mHuilv;
    @BindView(R.id.m_shouxu)
    TextView mShouxu;
    @BindView(R.id.m_shiji)
    TextView mShiji;
    @BindView(R.id.m_add_tv)
    RoundTextView mAddTv;
    /**
     * Source of balance, rate and fee; while it is null the labels stay unset and the input is not
     * watched.
     */
    private IntegralBean bean;

    @Override
    public int initLayoutView() {
        return R.layout.activity_dui_huan;
    }

    @Override
    public void initListener() {
        super.initListener();
    }

    @Override
    public void initData() {
        super.initData();
        bean = (IntegralBean) getIntent().getExtras().getSerializable("bean");
    }

    @Override
    public void initView() {
        super.initView();
        // Registers this screen with ActivityManager's shared list of activities.
        ActivityManager.getInstance().addActivity(this);
        setToolBar("兑换");
        if (bean != null) {
            mYinNumber.setText(bean.getMember_balance().getC_coin_a());
            mHuilv.setText("1银钻=" + bean.getRate().getC_config() + "金钻");
            mShouxu.setText(bean.getCost().getC_config() + "%");

            mNumEt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // xz ends up as the fee amount and jb as the net amount after the fee.
                    float xz=0;
                    float jb=0;
                    String s = editable.toString().trim();
                    if (s.equals(".")) {
                        // a leading "." becomes "0."
                        editable.insert(0, "0");
                    }else if (s.equals("") || s.equals("0.")) {
                        // Empty input and a bare "0." both show a net amount of 0 without any
                        // parsing.
                        mShiji.setText("0");
                    }else {
                        // Position of the decimal point, or -1 when the text has none.
                        int i = s.indexOf(".");
                        // keep two decimals: drop the digit past them, counted from the point
                        if (i >= 0 && s.length() - i - 1 > 2) {
                            // For "1.234", i = 1 and 5 - 1 - 1 = 3 > 2, so the character at index
                            // 4 is removed, giving "1.23"; the edit fires this watcher again on
                            // the shorter text.
                            editable.delete(i + 3, i + 4);
                        }
                        // amount divided by the rate, minus the fee percentage
                        jb=Float.valueOf(editable.toString().trim()) / Float.valueOf(bean.getRate().getC_config());
                        // Example: input 100, rate 2, fee 5 gives jb = 50, xz = 0.05 * 50 = 2.5,
                        // then jb = 47.5, shown as "47.5".
                        xz=(Float.valueOf(bean.getCost().getC_config())/100)*jb;
                        jb=jb-xz;
                        mShiji.setText(getSting(jb));
                    }
                }
            });

        }
    }

    /**
     * Rounds half up to two decimals with BigDecimal and then passes through double, so trailing
     * zeros disappear: 47.5f gives "47.5" and 3.14159f gives "3.14".
     */
    private String getSting(float value) {
        BigDecimal bd = new BigDecimal(value);
        bd = bd.setScale(2,BigDecimal.ROUND_HALF_UP);
        return String.valueOf(bd.doubleValue());
    }

    @OnClick(R.id.m_add_tv)
    public void onClick(View view) {
        // The base class's onClick runs before the exchange logic below.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.m_add_tv:
                // Checks the computed net amount rather than the typed number; a zero or negative
                // result shows a prompt and sends nothing.
                if (Float.valueOf(mShiji.getText().toString()) <= 0) {
                    ToastUtil.show("请输入转换数量");
                    return;
                }
                // Passes the displayed net amount, already fee-deducted and rounded to two
                // decimals, to setExChange.
                HttpManager.getInstance().setExChange(mShiji.getText().toString(), new HttpEngine.OnResponseCallback<HttpResponse.getTreeListData>() {
                    @Override
                    public void onResponse(int code, @Nullable String msg, @Nullable HttpResponse.getTreeListData data) {
                        if (code == 200) {
                            ToastUtil.show(msg);
                            // The empty payload makes this post a bare signal to any observer of
                            // the channel.
                            LiveEventBus.get("兑换").post("");
                            finish();
                        } else {
                            ToastUtil.show(msg);
                        }
                    }
                });

                break;
        }
    }
}
