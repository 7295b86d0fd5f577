/*
 * Search screen that lists keywords returned by getSearchKeys in a wrapping flexbox grid and
 * submits the typed text when Enter is pressed. initView builds the list, fills it from the server
 * and attaches the key listener. The Enter handler sends the trimmed text to addSearchKeys and
 * only reports the server's message back.
 */
package com.lannonex.hbuilderhello.mall.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.lannonex.hbuilderhello.mall.R;
import com.lannonex.hbuilderhello.mall.adapter.SearchAdapter;
import com.lannonex.hbuilderhello.mall.base.BaseActivity;
import com.lannonex.hbuilderhello.mall.http.HttpEngine;
import com.lannonex.hbuilderhello.mall.http.HttpManager;
import com.lannonex.hbuilderhello.mall.http.HttpResponse;
import com.lannonex.hbuilderhello.mall.utils.ToastUtil;

public class SearchActivity extends BaseActivity {


    @BindView(R.id.m_seach_et)
    EditText mSeachEt;
    @BindView(R.id.m_delete_btn)
    ImageView mDeleteBtn;
    @BindView(R.id.m_seach_list)
    RecyclerView mSeachList;
    private SearchAdapter searchAdapter;

    @Override
    public int initLayoutView() {
        return R.layout.activity_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        super.initView();
        setToolBar("");
        //实现 Flexbox 的弹性布局
        FlexboxLayoutManager manager = new FlexboxLayoutManager(this); //初始化（以下属性也可在 xml 中进行设置）
        // With WRAP and ROW, items flow left to right and start a new line when a row is full, and
        // each row is packed to the start.
        manager.setFlexWrap(FlexWrap.WRAP);  //设置是否换行
        manager.setFlexDirection(FlexDirection.ROW);   //设置主轴方向
        manager.setAlignItems(AlignItems.STRETCH);  //设置项目对齐方式
        manager.setJustifyContent(JustifyContent.FLEX_START);  //设置主轴对齐方式
        mSeachList.setLayoutManager(manager);
        searchAdapter = new SearchAdapter();
        mSeachList.setAdapter(searchAdapter);
        HttpManager.getInstance().getSearchKeys(new HttpEngine.OnResponseCallback<HttpResponse.getSearchData>() {
            @Override
            public void onResponse(int status, @Nullable String message, @Nullable HttpResponse.getSearchData getSearchData) {
                if (status == 200) {
                    // Replaces whatever the adapter held with the fetched keywords; on failure the
                    // list stays as it was and the message is toasted.
                    searchAdapter.setNewData(getSearchData.getData());
                } else {
                    ToastUtil.show(message);
                }
            }
        });
        mSeachEt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter key; only on key down so a single press submits once
                if (keyCode == KeyEvent.KEYCODE_ENTER && (event == null || event.getAction() == KeyEvent.ACTION_DOWN)) {
                    // The trimmed text is sent as it is, even when empty; both outcomes just toast
                    // the server's message and leave the screen unchanged.
                    HttpManager.getInstance().addSearchKeys(mSeachEt.getText().toString().trim(), new HttpEngine.OnResponseCallback<HttpResponse.Strings>() {
                        @Override
                        public void onResponse(int status, @Nullable String message, @Nullable HttpResponse.Strings strings) {
                            if (status == 200) {
                                ToastUtil.show(message);
                            } else {
                                ToastUtil.show(message);
                            }
                        }
                    });
                }
                // Returning false leaves the event unconsumed, so the EditText still receives
                // Enter after the request starts.
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Delegates to BaseActivity; this class adds no click handling of its own.
        super.onClick(v);
    }
}
