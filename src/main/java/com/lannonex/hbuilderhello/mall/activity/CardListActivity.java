/*
 * Lists the user's payment-receiving cards, deletes a card on the server, and hands a tapped card
 * back to the screen that opened this one. initView creates the RecyclerView and its adapter.
 * initLoad fills that adapter from integralCardList, and initListener attaches row listeners to
 * it, so both need initView to have run first. The add button opens AddCardActivity.
 */
package com.lannonex.hbuilderhello.mall.activity;

import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.roundview.RoundTextView;
import com.lannonex.hbuilderhello.mall.R;
import com.lannonex.hbuilderhello.mall.adapter.CardListAdapter;
import com.lannonex.hbuilderhello.mall.base.BaseActivity;
import com.lannonex.hbuilderhello.mall.bean.CardBean;
import com.lannonex.hbuilderhello.mall.http.HttpEngine;
import com.lannonex.hbuilderhello.mall.http.HttpManager;
import com.lannonex.hbuilderhello.mall.http.HttpResponse;
import com.lannonex.hbuilderhello.mall.utils.ActivityManager;
import com.lannonex.hbuilderhello.mall.utils.IntentUtils;
import com.lannonex.hbuilderhello.mall.utils.ToastUtil;

import java.util.List;

/**
 * 收款信息列表
 */
public class CardListActivity extends BaseActivity {

    @BindView(R.id.m_card_recy)
    RecyclerView mCardRecy;
    @BindView(R.id.m_add_tv)
    RoundTextView mAddTv;

    /**
     * Shared by the load callback, which replaces its rows, and by both row listeners, which read
     * and remove rows; it stays null until initView runs, which the load callback guards against.
     */
    private CardListAdapter cardListAdapter;

    @Override
    public void initView() {
        super.initView();
        ActivityManager.getInstance().addActivity(this);
        setToolBar("收款信息");

        mCardRecy.setLayoutManager(new LinearLayoutManager(this));
        cardListAdapter = new CardListAdapter();
        mCardRecy.setAdapter(cardListAdapter);
    }

    @Override
    public void initLoad() {
        super.initLoad();
        HttpManager.getInstance().integralCardList(new HttpEngine.OnResponseCallback<HttpResponse.getCardListData>() {
            @Override
            public void onResponse(int code, @Nullable String msg, @Nullable HttpResponse.getCardListData data) {
                // Any code other than 200 counts as failure: the server message is shown and the
                // current rows are left untouched.
                if (code != 200) {
                    ToastUtil.show(msg);
                    return;
                }
                List<CardBean> carList=data.data;
                if(cardListAdapter!=null){
                    // setNewData replaces the rows instead of appending, so each load shows only
                    // what the server just returned.
                    cardListAdapter.setNewData(carList);
                }

            }
        });
    }

    @Override
    public void initListener() {
        super.initListener();
        // Handles clicks on child views inside a row; only the delete button has a case, so other
        // child ids do nothing.
        cardListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // Kept final so the delete callback can still reach this card after the request
                // returns.
                final CardBean cardBean=(CardBean) adapter.getItem(position);
                switch (view.getId()){
                    case R.id.m_delete_btn://删除
                        // The row stays visible until the server confirms the delete; on failure
                        // it remains and the message is shown.
                        HttpManager.getInstance().integralCardDelete(cardBean.getId(),new HttpEngine.OnResponseCallback<HttpResponse.StringsArray>() {
                            @Override
                            public void onResponse(int code, @Nullable String msg, @Nullable HttpResponse.StringsArray strings) {
                                if (code != 200) {
                                    ToastUtil.show(msg);
                                    return;
                                }
                                // The server message is shown on success too, not only on failure.
                                ToastUtil.show(msg);
                                // Removes the clicked card's row, looked up again as rows may
                                // have shifted while the delete request was in flight.
                                cardListAdapter.remove(cardListAdapter.getData().indexOf(cardBean));
                            }
                        });
                        break;
                }
            }
        });
        // A tap on the row body selects that card. It is put under "bean" with result code 10 and
        // the screen closes, so a caller that started this screen for a result gets the card in
        // onActivityResult.
        cardListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CardBean cardBean=(CardBean) adapter.getItem(position);
                Intent intent=new Intent();
                intent.putExtra("bean",cardBean);
                setResult(10,intent);
                finish();
            }
        });

    }

    @OnClick({R.id.m_add_tv})
    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.m_add_tv) {//添加
            // Started as a plain activity, not for a result, so nothing is returned to this screen
            // when the add screen closes.
            IntentUtils.startActivity(this, AddCardActivity.class);
        }
    }

    @Override
    public int initLayoutView() {
        return R.layout.activity_card_list;
    }
}
