/*
 * Signs a user in with a phone number and password. The login button checks the input locally in
 * order (phone present, phone format, password present), showing a message and stopping at the
 * first failure. Only then does it send the login request. On code 200 it saves the returned user
 * data as JSON under "user" and the phone under "phone" in SPUtils, then closes the screen. The
 * register button opens RegistActivity.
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
import com.lannonex.hbuilderhello.mall.utils.GsonUtils;
import com.lannonex.hbuilderhello.mall.utils.IntentUtils;
import com.lannonex.hbuilderhello.mall.utils.RegularUtils;
import com.lannonex.hbuilderhello.mall.utils.SPUtils;
import com.lannonex.hbuilderhello.mall.utils.ToastUtil;

public class LoginActivity extends BaseActivity {

  @BindView(R.id.m_phone_et)
  EditText mPhoneEt;
  @BindView(R.id.m_find_pws_btn)
  TextView mFindPwsBtn;
  @BindView(R.id.m_regist_btn)
  TextView mRegistBtn;
  @BindView(R.id.m_login_btn)
  RoundTextView mLoginBtn;
  @BindView(R.id.m_password_et)
  EditText mPasswordEt;

  @Override
  public int initLayoutView() {
    return R.layout.activity_login;
  }

  @Override
  public void initView() {
    super.initView();
    setToolBar("");
  }

  @OnClick({R.id.m_find_pws_btn, R.id.m_regist_btn, R.id.m_login_btn})
  @Override
  public void onClick(View view) {
    super.onClick(view);
    switch (view.getId()) {
      case R.id.m_find_pws_btn:
        break;
      case R.id.m_regist_btn:
        IntentUtils.startActivity(this, RegistActivity.class);
        break;
      case R.id.m_login_btn:
        login();
        break;
      default:
    }
  }

  private void login() {
    // Trimmed text is used for every check and for the request, so leading or trailing spaces
    // never reach the server.
    if (mPhoneEt.getText().toString().trim().isEmpty()) {
      ToastUtil.show("请输入手机号");
      return;
    }
    // The format check is RegularUtils.isMobileNO; an entry that fails it never triggers a
    // request.
    if (!RegularUtils.isMobileNO(mPhoneEt.getText().toString().trim())) {
      ToastUtil.show("请输入正确的手机号");
      return;
    }
    if (mPasswordEt.getText().toString().trim().isEmpty()) {
      ToastUtil.show("请输入密码");
      return;
    }
    HttpManager.getInstance().getLoginData(mPhoneEt.getText().toString().trim(),
        mPasswordEt.getText().toString().trim(),
        new HttpEngine.OnResponseCallback<HttpResponse.getLoginData>() {
          @Override
          public void onResponse(int code, @Nullable String msg,
              @Nullable HttpResponse.getLoginData data) {
            // Any other code shows the server's message and keeps the screen open for another try.
            if (code != 200) {
              ToastUtil.show(msg);
              return;
            }
            ToastUtil.show(data.getData().getMsg());
            // The user data is stored as a JSON string of data.getData(), not as separate
            // preference keys.
            SPUtils.put(LoginActivity.this, "user",
                GsonUtils.toJson(data.getData()));
            // The phone is read from the field again when the response arrives, so the stored
            // value is the field's text at that moment.
            SPUtils.put(LoginActivity.this, "phone",
                mPhoneEt.getText().toString().trim());
            finish();
          }
        });
  }

}
