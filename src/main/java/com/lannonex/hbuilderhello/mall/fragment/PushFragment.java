/*
 * Lets the user list points for sale: it loads the balance and trading settings, works out the
 * actual quantity and the total price as the user types, and submits them. loadData chains two
 * requests; the first fills the balance and clears both inputs, and the second fills trading
 * hours, the service percentage, price range and limits, keeping service_two, price and maxgold in
 * fields. The quantity watcher trims the entry, writes the quantity after the service percentage
 * into mShiJiNumberTv and then re-sets the price text so that the price watcher works the total
 * out again from it. The submit button sends the computed quantity and the price, and on success
 * loads everything again.
 */
package com.lannonex.hbuilderhello.mall.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lannonex.hbuilderhello.mall.R;
import com.lannonex.hbuilderhello.mall.base.BaseViewPagerFragment;
import com.lannonex.hbuilderhello.mall.bean.IntegralBean;
import com.lannonex.hbuilderhello.mall.bean.SetIntegralBean;
import com.lannonex.hbuilderhello.mall.http.HttpEngine;
import com.lannonex.hbuilderhello.mall.http.HttpManager;
import com.lannonex.hbuilderhello.mall.http.HttpResponse;
import com.lannonex.hbuilderhello.mall.utils.ToastUtil;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 挂单界面
 */
public class PushFragment extends BaseViewPagerFragment {

    private TextView mTimeTv;
    private TextView mMoneyTv;
    private TextView mConfigTv;
    private TextView mXiTongPriceTv;
    private TextView mDeductionNumberTv;
    /**
     * Holds the quantity after the service percentage; the price watcher reads it as a number and
     * as a "0" test, and submit sends it.
     */
    private TextView mShiJiNumberTv;
    /**
     * Holds the total: unit price times the quantity in mShiJiNumberTv, rounded to two decimals.
     */
    private TextView mAllPrice;
    private EditText mNumberEt;
    private EditText mPriceEt;
    private IntegralBean integralBean;
    private SetIntegralBean.ServiceTwoBean service_two;
    private SetIntegralBean.PriceBean price;
    /**
     * Maximum listing quantity from the settings; the quantity watcher compares each typed number
     * against its config.
     */
    private SetIntegralBean.MaxgoldBean maxgold;

    public PushFragment() {
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onLazyLoad() {
        loadData();
    }

    private void loadData() {
        HttpManager.getInstance().getIntegralData(new HttpEngine.OnResponseCallback<HttpResponse.getIntegralData>() {
            @Override
            public void onResponse(int state, @Nullable String message, @Nullable HttpResponse.getIntegralData object) {
                if (state != 200) {
                    ToastUtil.show(message);
                    return;
                }
                // Kept in a field as the last balance data loaded; the coin balance from it is
                // shown below.
                integralBean = object.getData();
                mMoneyTv.setText(integralBean.getMember_balance().getC_coin_b());
                // Clearing both inputs fires their watchers with empty text, which resets the
                // computed quantity and the total to "0".
                mPriceEt.setText("");
                mNumberEt.setText("");
                // The settings request is sent only after the balance request has succeeded.
                HttpManager.getInstance().setIntegralData(new HttpEngine.OnResponseCallback<HttpResponse.setIntegralData>() {
                    @Override
                    public void onResponse(int state, @Nullable String message, @Nullable HttpResponse.setIntegralData object) {
                        if (state != 200) {
                            ToastUtil.show(message);
                            return;
                        }
                        SetIntegralBean data = object.getData();
                        SetIntegralBean.CloseBean close = data.getClose();
                        // isBusiness only chooses the trailing text saying whether trading is
                        // allowed; both branches show the same start and end times.
                        if (close.isBusiness()) {
                            mTimeTv.setText("挂单交易时间为：" + close.getStart_time() + "-" + close.getEnd_time() + "，可以交易");
                        } else {
                            mTimeTv.setText("挂单交易时间为：" + close.getStart_time() + "-" + close.getEnd_time() + "，不可以交易");
                        }
                        // service_two and maxgold are kept for the quantity watcher, which reads
                        // both. Until they are loaded a typed number is not worked out.
                        service_two = data.getService_two();
                        // service_two's config is shown as a percentage and is the same value the
                        // quantity watcher divides by 100.
                        mConfigTv.setText(service_two.getC_config() + "%");
                        price = data.getPrice();
                        // Average, minimum and maximum price are shown as guidance only; the price
                        // watcher does not check the typed price against them.
                        mXiTongPriceTv.setText("当前均价:" + price.getC_price() + "，最低价：" + price.getC_price_min() + "，最高价：" + price.getC_price_max());
                        SetIntegralBean.DeductionenergyBean deductionenergy = data.getDeductionenergy();
                        maxgold = data.getMaxgold();
                        mDeductionNumberTv.setText("每笔挂单扣除荣誉能量" + deductionenergy.getC_config() + "个  最大挂卖数量为" + maxgold.getC_config() + "个");
                    }
                });
            }
        });
    }

    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.fragment_push, container, false);
    }

    @Override
    public void initEvent(View rootView) {
        mTimeTv = rootView.findViewById(R.id.m_time_tv);
        mMoneyTv = rootView.findViewById(R.id.m_money_tv);
        mConfigTv = rootView.findViewById(R.id.m_config_tv);
        mXiTongPriceTv = rootView.findViewById(R.id.m_xitong_price_tv);
        mDeductionNumberTv = rootView.findViewById(R.id.m_deductionenergy_number);
        mShiJiNumberTv = rootView.findViewById(R.id.m_shiji_number_tv);
        mAllPrice = rootView.findViewById(R.id.m_All_price);
        mNumberEt = rootView.findViewById(R.id.m_number_et);
        mNumberEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String temp = editable.toString().trim();
                //只输入小数点时前面补0
                if (temp.equals(".")) {
                    editable.insert(0, "0");
                    editable.insert(1, ".");
                } else if (temp.equals("") || temp.equals("0.")) {//点后没数字时置为0
                    // An empty or "0." entry counts as zero quantity, and the price watcher then
                    // refuses any price until a quantity is typed.
                    mShiJiNumberTv.setText("0");
                } else if (maxgold != null) {//超过最大挂卖数量或小数点后大于四位则删除字符
                    // (maxgold is null until the config has loaded; nothing is worked out before)
                    if (Float.valueOf(temp) > Float.valueOf(maxgold.getC_config())) {
                        // drop the last character; the watcher runs again on what is left
                        editable.delete(editable.length() - 1, editable.length());
                        ToastUtil.show("最大挂卖数量为" + maxgold.getC_config() + "个");
                    }
                    // the text may have just been shortened above, so count from what it holds now
                    int index = editable.toString().indexOf(".");
                    int length = editable.length();
                    // Only one character is removed per pass: "1.23456" has index 1 and length 7,
                    // so 7 - 1 - 1 = 5 > 4 and the character at 6 goes, leaving "1.2345", after
                    // which the watcher runs again on that text.
                    if (index >= 0 && length - index - 1 > 4) {
                        editable.delete(index + 5, index + 6);
                    }
                    // The typed quantity times service_two's percentage: with config "10" and
                    // quantity 50, 50 × 0.1 gives 5.0, shown as "5.0".
                    float actualNumber = Float.valueOf(editable.toString().trim()) * (Float.valueOf(service_two.getC_config()) / 100);
                    mShiJiNumberTv.setText(get4Sting(actualNumber));
                    // The price watcher works the total out again from the new quantity.
                    mPriceEt.setText(mPriceEt.getText().toString());

                }
            }

        });

        mPriceEt = rootView.findViewById(R.id.m_price_et);
        mPriceEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String temp = editable.toString().trim();
                // While the computed quantity is "0", any price typed is cleared with a prompt to
                // enter the quantity first; clearing runs this watcher again with empty text.
                if (!temp.equals("") && mShiJiNumberTv.getText().toString().equals("0")) {
                    mPriceEt.setText("");
                    ToastUtil.show("请输入挂卖数量");
                    return;
                }
                if (temp.equals(".")) {
                    editable.insert(0, "0");
                    editable.insert(1, ".");
                } else if (temp.equals("") || temp.equals("0.")) {
                    mAllPrice.setText("0");
                } else {
                    // Keeps at most two decimals: "3.456" has index 1 and length 5, so 5 - 1 - 1 =
                    // 3 > 2 and the character at 4 goes, leaving "3.45".
                    int index = temp.indexOf(".");
                    int length = temp.length();
                    if (index >= 0 && length - index - 1 > 2) {
                        editable.delete(index + 3, index + 4);
                    }
                    // Unit price times the computed quantity: price 2.5 and quantity "5.0" give
                    // 12.5, shown as "12.5".
                    float allprice = Float.valueOf(editable.toString().trim()) * Float.valueOf(mShiJiNumberTv.getText().toString());
                    mAllPrice.setText(getSting(allprice));
                }
            }

        });

        rootView.findViewById(R.id.m_push_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the computed quantity, not the typed one, together with the price text; on
                // success the server message is shown and loadData clears the inputs.
                HttpManager.getInstance().addIntegral(mShiJiNumberTv.getText().toString().trim(), mPriceEt.getText().toString().trim(), new HttpEngine.OnResponseCallback<HttpResponse.StringsArray>() {
                    @Override
                    public void onResponse(int state, @Nullable String message, @Nullable HttpResponse.StringsArray object) {
                        if (state != 200) {
                            ToastUtil.show(message);
                            return;
                        }
                        ToastUtil.show(message);
                        loadData();
                    }
                });
            }
        });
    }

    /**
     * new BigDecimal takes the float's exact binary value, rounds it half-up to two places and
     * converts it back to double; 0.125 becomes 0.13, and 12.5 prints as "12.5" because
     * String.valueOf drops trailing zeros.
     */
    private String getSting(float money) {
        BigDecimal bg = new BigDecimal(money);
        double value = bg.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        return String.valueOf(value);
    }

    /**
     * Same rounding as getSting but to four places, so 1.23456 gives "1.2346".
     */
    private String get4Sting(float money) {
        BigDecimal bg = new BigDecimal(money);
        double value = bg.setScale(4, BigDecimal.ROUND_HALF_UP).doubleValue();
        return String.valueOf(value);
    }

    /**
     * Formats to one decimal with the "##0.0" pattern, using DecimalFormat's default half-even
     * rounding, then parses the text back into a Float, so 2.25 gives 2.2.
     */
    private Float save(float money) {
        DecimalFormat df = new DecimalFormat("##0.0");
        return Float.valueOf(df.format(money));
    }

}
