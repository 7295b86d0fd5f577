/*
 * Appeal form that reads an id from the intent and checks that the title and content fields are
 * not blank. It then posts both trimmed values with the id to the shensu endpoint. On status 200
 * it shows the server message and closes; on any other status it shows the message and keeps the
 * form for another try.
 */
package com.lannonex.hbuilderhello.mall.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.roundview.RoundTextView;
import com.lannonex.hbuilderhello.mall.R;
import com.lannonex.hbuilderhello.mall.base.BaseActivity;
import com.lannonex.hbuilderhello.mall.http.HttpEngine;
import com.lannonex.hbuilderhello.mall.http.HttpManager;
import com.lannonex.hbuilderhello.mall.http.HttpResponse;
import com.lannonex.hbuilderhello.mall.utils.ActivityManager;
import com.lannonex.hbuilderhello.mall.utils.ToastUtil;

public class ShenSuActivity extends BaseActivity {


    @BindView(R.id.m_et)
    EditText mEt;
    @BindView(R.id.m_count_et)
    EditText mCountEt;
    @BindView(R.id.m_tijiao_tv)
    RoundTextView mTijiaoTv;
    /**
     * Taken from the "id" extra; Bundle.getInt gives 0 when the key is absent, and the value is
     * sent as its decimal string.
     */
    private int id;

    @Override
    public void initData() {
        super.initData();
        id = getIntent().getExtras().getInt("id");
    }

    @Override
    public int initLayoutView() {
        return R.layout.activity_shen_su;
    }

    @Override
    public void initView() {
        super.initView();
        ActivityManager.getInstance().addActivity(this);
        setToolBar("申诉");
    }

    @Override
    @OnClick({R.id.m_tijiao_tv})
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.m_tijiao_tv:
                // Whitespace-only input counts as empty because the checks run on trimmed text;
                // the title is checked first, so only one prompt shows at a time.
                if (mEt.getText().toString().trim().isEmpty()) {
                    ToastUtil.show("请输入申诉标题");
                    return;
                }
                if (mCountEt.getText().toString().trim().isEmpty()) {
                    ToastUtil.show("请输入申诉内容");
                    return;
                }
                HttpManager.getInstance().shensu(String.valueOf(id), mEt.getText().toString().trim(), mCountEt.getText().toString().trim(), new HttpEngine.OnResponseCallback<HttpResponse.StringsArray>() {
                    @Override
                    public void onResponse(int status, @Nullable String message, @Nullable HttpResponse.StringsArray stringsArray) {
                        if (status == 200) {
                            ToastUtil.show(message);
                            finish();
                        } else {
                            ToastUtil.show(message);
                        }
                    }
                });
                break;
        }
    }
}
