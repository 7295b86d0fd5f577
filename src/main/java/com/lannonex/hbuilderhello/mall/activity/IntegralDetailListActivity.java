/*
 * Shows a paged list of detail records for one category, with pull-to-refresh and load-more.
 * initData reads the category and toolbar title from the intent extras, and initView relies on
 * both being read first. initView sets up the list and loads page 1. The two refresh-layout
 * listeners either reset or advance the shared page counter and then call loadData. loadData's
 * callback replaces or appends rows, and it closes the refresh or load-more state depending on the
 * outcome.
 */
package com.lannonex.hbuilderhello.mall.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lannonex.hbuilderhello.mall.R;
import com.lannonex.hbuilderhello.mall.adapter.DetailAdapter;
import com.lannonex.hbuilderhello.mall.base.BaseActivity;
import com.lannonex.hbuilderhello.mall.bean.DetailedBean;
import com.lannonex.hbuilderhello.mall.http.HttpEngine;
import com.lannonex.hbuilderhello.mall.http.HttpManager;
import com.lannonex.hbuilderhello.mall.http.HttpResponse;
import com.lannonex.hbuilderhello.mall.utils.ActivityManager;
import com.lannonex.hbuilderhello.mall.utils.ToastUtil;

import java.util.List;

public class IntegralDetailListActivity extends BaseActivity {
  /**
   * Holds the rows shown in mList; setNewData replaces its contents on a refresh and addData
   * appends on load-more.
   */
  private DetailAdapter detailAdapter;
  @BindView(R.id.m_list)
  RecyclerView mList;
  @BindView(R.id.m_smart_refresh)
  SmartRefreshLayout mSmartRefresh;

  /**
   * Category read from the "type" extra; sent unchanged with every page request.
   */
  private int type;
  private String title;
  /**
   * Starts at 1. Refresh resets it to 1, load-more raises it before the request, and a failed
   * load-more lowers it again so the same page is asked for next time.
   */
  private int page = 1; //页码

  @Override
  public int initLayoutView() {
    return R.layout.activity_integral_detail_list;
  }

  @Override
  public void initData() {
    super.initData();
    ActivityManager.getInstance().addActivity(this);
    // The launching intent must carry extras, because getExtras returns null otherwise; a missing
    // "type" key reads as 0 and a missing "title" as null.
    Bundle bundle = getIntent().getExtras();
    type = bundle.getInt("type");
    title = bundle.getString("title");
  }

  @Override
  public void initView() {
    super.initView();
    setToolBar(title);
    mList.setLayoutManager(new LinearLayoutManager(this));
    detailAdapter = new DetailAdapter();
    mList.setAdapter(detailAdapter);
    // Resets page so the first load asks for page 1 and is treated as a refresh.
    page = 1;
    loadData("NETWORK_REFRESH");

  }

  @Override
  public void initListener() {
    super.initListener();
    mSmartRefresh.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        loadData("NETWORK_REFRESH");

      }
    });

    mSmartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override
      public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Raised before the request because loadData reads the field; for example, with page at 2
        // the request asks for page 3.
        page++;
        loadData("NETWORK_LOAD_MORE");
      }
    });
  }

  /**
   * loadType only chooses between replacing ("NETWORK_REFRESH") and appending; the field type is
   * the category sent to the server.
   */
  private void loadData (String loadType) {
    HttpManager.getInstance().getDetailed(type, page, new HttpEngine.OnResponseCallback<HttpResponse.getDetailedData>() {
      @Override
      public void onResponse(int code, @Nullable String msg, @Nullable HttpResponse.getDetailedData data) {
        if (code != 200) {
          ToastUtil.show(msg);
          // End the pull, and take back the page that load-more advanced.
          if (loadType.equals("NETWORK_REFRESH")) {
            mSmartRefresh.finishRefresh();
          } else {
            page--;
            mSmartRefresh.finishLoadMore();
          }
          return;
        }
        DetailedBean detailedBean = data.getData();
        List<DetailedBean.DataBean> dataBeans = detailedBean.getData();
        // A refresh swaps in the new rows and ends the pull animation; load-more only appends and
        // is closed by the check below.
        if (loadType.equals("NETWORK_REFRESH")) {
          detailAdapter.setNewData(dataBeans);
          mSmartRefresh.finishRefresh();
        } else {
          detailAdapter.addData(dataBeans);
        }

        // A short page means the server has nothing left. For example, with per_page 10 and 7 rows
        // returned, load-more is closed with no more data; with 10 rows returned, it stays
        // enabled.
        if (dataBeans.size() < detailedBean.getPer_page()) {
          mSmartRefresh.finishLoadMoreWithNoMoreData();
        } else {
          mSmartRefresh.finishLoadMore();
        }
      }
    });
  }

}
