/*
 * Registers a new account through two paths, both reached from onClick by the clicked view's id.
 * getCode checks the phone number, asks the server for a verification code, and starts a countdown
 * on the send button on success. regist checks the whole form, posts it, and closes the screen on
 * success. Every check returns at the first failure with a toast, so a request is sent only after
 * all earlier checks have passed.
 */
package com.lannonex.hbuilderhello.mall.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.roundview.RoundTextView;
import com.lannonex.hbuilderhello.mall.R;
import com.lannonex.hbuilderhello.mall.base.BaseActivity;
import com.lannonex.hbuilderhello.mall.http.HttpEngine;
import com.lannonex.hbuilderhello.mall.http.HttpManager;
import com.lannonex.hbuilderhello.mall.http.HttpResponse;
import com.lannonex.hbuilderhello.mall.utils.CountTimer;
import com.lannonex.hbuilderhello.mall.utils.RegularUtils;
import com.lannonex.hbuilderhello.mall.utils.ToastUtil;

public class RegistActivity extends BaseActivity {
    @BindView(R.id.m_phone_et)
    EditText mPhoneEt;
    @BindView(R.id.m_code_et)
    EditText mCodeEt;
    @BindView(R.id.m_send_code_btn)
    TextView mSendCodeBtn;
    @BindView(R.id.m_user_name)
    EditText mUserName;
    @BindView(R.id.m_password_et)
    EditText mPasswordEt;
    @BindView(R.id.m_suer_password_et)
    EditText mSuerPasswordEt;
    @BindView(R.id.m_pay_password_et)
    EditText mPayPasswordEt;
    @BindView(R.id.m_sure_pay_password_et)
    EditText mSurePayPasswordEt;
    @BindView(R.id.m_recommendation_code_et)
    EditText mRecommendationCodeEt;
    @BindView(R.id.m_regist_btn)
    RoundTextView mRegistBtn;

    @Override
    public int initLayoutView() {
        return R.layout.activity_regist;
    }

    @Override
    public void initView() {
        super.initView();
        setToolBar("");
    }

    @OnClick({R.id.m_send_code_btn, R.id.m_regist_btn})
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.m_send_code_btn:
                getCode();
                break;
            case R.id.m_regist_btn:
                regist();
                break;
        }
    }

    /**
     * Checks run in this order: phone present, phone format via RegularUtils, code, user name,
     * login password, its confirmation, their match, pay password, its length, its confirmation,
     * their match. The first failure wins. The recommendation code is not checked, so it may be
     * sent empty.
     */
    public void regist() {
        if (mPhoneEt.getText().toString().trim().isEmpty()) {
            ToastUtil.show("请输入手机号");
            return;
        }

        if (!RegularUtils.isMobileNO(mPhoneEt.getText().toString().trim())) {
            ToastUtil.show("请输入正确的手机号");
            return;
        }

        if (mCodeEt.getText().toString().trim().isEmpty()) {
            ToastUtil.show("请输入验证码");
            return;
        }

        if (mUserName.getText().toString().trim().isEmpty()) {
            ToastUtil.show("请输入用户名");
            return;
        }

        if (mPasswordEt.getText().toString().trim().isEmpty()) {
            ToastUtil.show("请输入登录密码");
            return;
        }

        if (mSuerPasswordEt.getText().toString().trim().isEmpty()) {
            ToastUtil.show("请输入确认登录密码");
            return;
        }

        // Compared untrimmed: "abc " and "abc" fail here even though both passed the trimmed
        // emptiness checks, while the values sent below are trimmed.
        if (!mPasswordEt.getText().toString().equals(mSuerPasswordEt.getText().toString())) {
            ToastUtil.show("两次登录密码必须一致");
            return;
        }

        if (mPayPasswordEt.getText().toString().trim().isEmpty()) {
            ToastUtil.show("请输入支付密码");
            return;
        }

        // Only a lower bound: a 5-character pay password is rejected, but 7 characters pass this
        // check.
        if (mPayPasswordEt.getText().toString().trim().length() < 6) {
            ToastUtil.show("请输入6位支付密码");
            return;
        }

        if (mSurePayPasswordEt.getText().toString().trim().isEmpty()) {
            ToastUtil.show("请输入确认支付密码");
            return;
        }

        if (!mPayPasswordEt.getText().toString().equals(mSurePayPasswordEt.getText().toString())) {
            ToastUtil.show("两次支付密码必须一致");
            return;
        }


        // On code 200 the toast shows the response's data string and the activity finishes. Any
        // other code toasts msg and leaves the form open for correction.
        HttpManager.getInstance().getRegistData(mPhoneEt.getText().toString().trim(), mCodeEt.getText().toString().trim(), mUserName.getText().toString().trim(), mPasswordEt.getText().toString().trim(), mSuerPasswordEt.getText().toString().trim(), mPayPasswordEt.getText().toString().trim(), mSurePayPasswordEt.getText().toString().trim(), mRecommendationCodeEt.getText().toString().trim(), new HttpEngine.OnResponseCallback<HttpResponse.Strings>() {
            @Override
            public void onResponse(int code, @Nullable String msg, @Nullable HttpResponse.Strings response) {
                if (code != 200) {
                    ToastUtil.show(msg);
                } else {
                    ToastUtil.show(response.getData());
                    finish();
                }
            }
        });
    }

    /**
     * Repeats regist's two phone checks, so no code request goes out for an empty or malformed
     * number.
     */
    public void getCode() {
        if (mPhoneEt.getText().toString().trim().isEmpty()) {
            ToastUtil.show("请输入手机号");
            return;
        }

        if (!RegularUtils.isMobileNO(mPhoneEt.getText().toString().trim())) {
            ToastUtil.show("请输入正确的手机号");
            return;
        }
        // On code 200 the nested message is shown and CountTimer takes over mSendCodeBtn; on any
        // other code the button is left as it was.
        HttpManager.getInstance().getCodeData(mPhoneEt.getText().toString().trim(), 1, new HttpEngine.OnResponseCallback<HttpResponse.getData>() {
            @Override
            public void onResponse(int code, @Nullable String msg, @Nullable HttpResponse.getData response) {
                if (code != 200) {
                    ToastUtil.show(msg);
                } else {
                    ToastUtil.show(response.getData().getMsg());
                    CountTimer.startCountDownTimer(mSendCodeBtn);
                }
            }
        });
    }
}
