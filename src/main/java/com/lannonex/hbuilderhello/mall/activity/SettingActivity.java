/*
 * Settings screen that shows the account phone passed in by the caller, then fetches the profile
 * to fill in the avatar and name. The fetched profile is kept so the edit row can pass it on to
 * BJActivity, and a successful return from that screen triggers a fresh fetch. Other rows open the
 * address list or log out by deleting the stored "user" preference, posting to "back" and closing.
 */
package com.lannonex.hbuilderhello.mall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lannonex.hbuilderhello.mall.MyApplaction;
import com.lannonex.hbuilderhello.mall.R;
import com.lannonex.hbuilderhello.mall.base.BaseActivity;
import com.lannonex.hbuilderhello.mall.bean.UserInfoBean;
import com.lannonex.hbuilderhello.mall.bean.UserInfoDataBean;
import com.lannonex.hbuilderhello.mall.http.HttpEngine;
import com.lannonex.hbuilderhello.mall.http.HttpManager;
import com.lannonex.hbuilderhello.mall.http.HttpResponse;
import com.lannonex.hbuilderhello.mall.utils.ActivityManager;
import com.lannonex.hbuilderhello.mall.utils.ImgLoader;
import com.lannonex.hbuilderhello.mall.utils.IntentUtils;
import com.lannonex.hbuilderhello.mall.utils.SPUtils;
import com.lannonex.hbuilderhello.mall.utils.ToastUtil;

import de.hdodenhof.circleimageview.CircleImageView;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.m_user_heard)
    CircleImageView mUserHeard;
    @BindView(R.id.m_user_name_tv)
    TextView mUserNameTv;
    @BindView(R.id.m_user_zh_tv)
    TextView mUserZhTv;
    @BindView(R.id.m_bj_btn)
    RelativeLayout mBjBtn;
    @BindView(R.id.m_address_btn)
    RelativeLayout mAddressBtn;
    @BindView(R.id.m_zhaq_btn)
    RelativeLayout mZhaqBtn;
    @BindView(R.id.m_fk_btn)
    RelativeLayout mFkBtn;
    @BindView(R.id.m_about_btn)
    RelativeLayout mAboutBtn;
    /**
     * Passed in by the caller; only its phone number is read here.
     */
    private UserInfoDataBean.UserInfoBean user_info;
    /**
     * Latest profile from getUserInfo; null until the first reply with status 200 arrives.
     */
    private UserInfoBean userInfoBean;

    @Override
    public void initData() {
        super.initData();
        // Requires the starting intent to carry extras holding a serializable "user_info"; with no
        // extras, getExtras() returns null and this line throws.
        user_info = (UserInfoDataBean.UserInfoBean) getIntent().getExtras().getSerializable("user_info");
    }

    @Override
    public int initLayoutView() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView() {
        super.initView();
        ActivityManager.getInstance().addActivity(this);
        setToolBar("设置");
        mUserZhTv.setText("账号：" + user_info.getUserPhone());
        getUserInfo();
    }

    private void getUserInfo() {
        HttpManager.getInstance().getUserInfo(new HttpEngine.OnResponseCallback<HttpResponse.getUserInfoBeanData>() {
            @Override
            public void onResponse(int status, @Nullable String message, @Nullable HttpResponse.getUserInfoBeanData getUserInfoBeanData) {
                if (status == 200) {
                    userInfoBean = getUserInfoBeanData.getData();
                    // Avatar and name change only on success; on failure the previous values stay
                    // and the message is toasted.
                    ImgLoader.displayAvatar(SettingActivity.this, userInfoBean.getUserPhoto(), mUserHeard);
                    mUserNameTv.setText(userInfoBean.getUserName());
                } else {
                    ToastUtil.show(message);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 must match the one passed to startActivityForResult in onClick; RESULT_OK
        // from BJActivity means the profile may have changed, so it is reloaded.
        if (requestCode == 2 && resultCode == RESULT_OK) {
            getUserInfo();
        }
    }

    @Override
    @OnClick({R.id.m_bj_btn, R.id.m_address_btn, R.id.m_login_out})
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.m_bj_btn:
                Bundle bundle = new Bundle();
                // Before the first successful profile reply, this puts null into the bundle.
                bundle.putSerializable("user_info", userInfoBean);
                IntentUtils.startActivityForResult(this, BJActivity.class, bundle, 2);
                break;
            case R.id.m_address_btn:
                IntentUtils.startActivity(this, AddressListActivity.class);
                break;
            case R.id.m_login_out:
                // Removes the stored login, posts an empty payload on the "back" channel, then
                // closes this screen.
                SPUtils.remove(MyApplaction.mContext, "user");
                LiveEventBus.get("back").post("");
                finish();
                break;
        }
    }
}
