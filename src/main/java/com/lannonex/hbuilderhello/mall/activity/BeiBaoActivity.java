/*
 * Shows the user's backpack items in a vertical list. initView creates the RecyclerView and
 * adapter, initListener handles the two per-row buttons, and initLoad fetches the items through
 * getBeiBao and replaces the adapter data. Each button puts the clicked BeiBaoBean into a Bundle
 * under "bean" and opens either DHDetailActivity or GMActivity with it.
 */
package com.lannonex.hbuilderhello.mall.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lannonex.hbuilderhello.mall.R;
import com.lannonex.hbuilderhello.mall.adapter.BeiBaoAdapter;
import com.lannonex.hbuilderhello.mall.base.BaseActivity;
import com.lannonex.hbuilderhello.mall.bean.BeiBaoBean;
import com.lannonex.hbuilderhello.mall.http.HttpEngine;
import com.lannonex.hbuilderhello.mall.http.HttpManager;
import com.lannonex.hbuilderhello.mall.http.HttpResponse;
import com.lannonex.hbuilderhello.mall.utils.IntentUtils;
import com.lannonex.hbuilderhello.mall.utils.ToastUtil;

/**
 * 背包：列出物品，可兑换（DHDetailActivity）或挂卖（GMActivity）。
 */
public class BeiBaoActivity extends BaseActivity {

    /**
     * Created in initView and used in initListener and initLoad, which relies on BaseActivity
     * calling those in that order.
     */
    private BeiBaoAdapter beiBaoAdapter;

    @Override
    public int initLayoutView() {
        return R.layout.activity_bei_bao;
    }

    @Override
    public void initView() {
        super.initView();
        setToolBar("背包");
        RecyclerView mList = findViewById(R.id.m_list);
        mList.setLayoutManager(new LinearLayoutManager(this));
        beiBaoAdapter = new BeiBaoAdapter();
        mList.setAdapter(beiBaoAdapter);
    }

    @Override
    public void initListener() {
        super.initListener();
        // Only clicks on child views the adapter registered (m_dh_btn and m_gm_btn) reach this
        // listener; other ids fall through the switch.
        beiBaoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                BeiBaoBean bean = beiBaoAdapter.getItem(position);
                Bundle bundle = new Bundle();
                // Works because BeiBaoBean implements Serializable.
                bundle.putSerializable("bean", bean);
                switch (view.getId()) {
                    case R.id.m_dh_btn:
                        IntentUtils.startActivity(BeiBaoActivity.this, DHDetailActivity.class, bundle);
                        break;
                    case R.id.m_gm_btn:
                        IntentUtils.startActivity(BeiBaoActivity.this, GMActivity.class, bundle);
                        break;
                }
            }
        });
    }

    @Override
    public void initLoad() {
        super.initLoad();
        // Runs once from onCreate through BaseActivity; nothing here reloads the list when the
        // user returns from the pages opened below.
        HttpManager.getInstance().getBeiBao(new HttpEngine.OnResponseCallback<HttpResponse.getBbListData>() {
            @Override
            public void onResponse(int code, @Nullable String msg, @Nullable HttpResponse.getBbListData data) {
                if (code != 200) {
                    ToastUtil.show(msg);
                    return;
                }
                // setNewData replaces the whole list. On an error reply the existing list, empty
                // at first, stays as it was.
                beiBaoAdapter.setNewData(data.getData());
            }
        });
    }
}
