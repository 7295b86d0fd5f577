/*
 * Shows one tab's list of rows for the type its parent put into the arguments. initEvent sets up
 * the RecyclerView and adapter, initListener attaches the child click handler to that adapter, and
 * onLazyLoad reads "type" and requests the rows. A 200 response replaces the adapter's data; any
 * other code shows the message as a toast.
 */
package com.lannonex.hbuilderhello.mall.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lannonex.hbuilderhello.mall.R;
import com.lannonex.hbuilderhello.mall.activity.NewWebViewActivity;
import com.lannonex.hbuilderhello.mall.adapter.EcologyAdapter;
import com.lannonex.hbuilderhello.mall.base.BaseViewPagerFragment;
import com.lannonex.hbuilderhello.mall.bean.IntegralEcologyListBean;
import com.lannonex.hbuilderhello.mall.http.HttpEngine;
import com.lannonex.hbuilderhello.mall.http.HttpManager;
import com.lannonex.hbuilderhello.mall.http.HttpResponse;
import com.lannonex.hbuilderhello.mall.utils.IntentUtils;
import com.lannonex.hbuilderhello.mall.utils.ToastUtil;

public class EcologyListFragment extends BaseViewPagerFragment {

    private RecyclerView mList;
    private EcologyAdapter ecologyAdapter;
    /**
     * Category index from the "type" argument; EcologyFragment sets 0, 1 or 2.
     */
    private int type;

    @Override
    public void onLazyLoad() {
        // Bundle.getInt falls back to 0 when the key is absent, which would load the first
        // category's rows.
        type = getArguments().getInt("type");
        loadData();
    }

    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.fragment_ecology_list, container, false);
    }

    @Override
    protected void initListener() {
        // ecologyAdapter is created in initEvent, so this setup depends on initEvent having run
        // first.
        ecologyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // This fires for child views of a row. The row's title and url are passed to
                // NewWebViewActivity under "title" and "url".
                IntegralEcologyListBean data = ecologyAdapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("title", data.getC_title());
                bundle.putString("url", data.getC_url());
                IntentUtils.startActivity(getActivity(), NewWebViewActivity.class, bundle);
            }
        });
    }

    @Override
    public void initEvent(View convertView) {
        mList = convertView.findViewById(R.id.m_list);
        mList.setLayoutManager(new LinearLayoutManager(getActivity()));
        ecologyAdapter = new EcologyAdapter();
        mList.setAdapter(ecologyAdapter);
    }

    private void loadData() {
        HttpManager.getInstance().
                getIntegralEcologyData(type, new HttpEngine.OnResponseCallback<HttpResponse.getIntegralEcologyListData>() {
                    @Override
                    public void onResponse(int code, @Nullable String message, @Nullable HttpResponse.getIntegralEcologyListData data) {
                        if (code == 200) {
                            // setNewData replaces earlier rows rather than appending, so a
                            // repeated lazy load shows only the latest response.
                            ecologyAdapter.setNewData(data.getData());
                        } else {
                            ToastUtil.show(message);
                        }
                    }
                });
    }
}
