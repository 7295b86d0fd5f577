/*
 * Manages the user's trees: a horizontal list of owned trees, a list of trees for sale, and a
 * WaterFlake view that shows the selected tree's detail items. initView sets up both lists and
 * requests both data sets. Loading the owned trees selects the tree at checkPostion, shows or
 * hides the harvest button, and requests that tree's details for the WaterFlake view. Buying,
 * harvesting and watering each send a request and, on success, reload either the owned trees or
 * the selected tree's details. checkPostion and userTreeBean are shared state that each refresh
 * reads, so the same tree stays selected.
 */
package com.lannonex.hbuilderhello.mall.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lannonex.hbuilderhello.mall.R;
import com.lannonex.hbuilderhello.mall.adapter.ThreeAdapter;
import com.lannonex.hbuilderhello.mall.adapter.UserTreeAdapter;
import com.lannonex.hbuilderhello.mall.base.BaseActivity;
import com.lannonex.hbuilderhello.mall.bean.TreeBean;
import com.lannonex.hbuilderhello.mall.bean.UserTreeBean;
import com.lannonex.hbuilderhello.mall.bean.TreeDetailBean;
import com.lannonex.hbuilderhello.mall.dialog.PwdDialog;
import com.lannonex.hbuilderhello.mall.http.HttpEngine;
import com.lannonex.hbuilderhello.mall.http.HttpManager;
import com.lannonex.hbuilderhello.mall.http.HttpResponse;
import com.lannonex.hbuilderhello.mall.utils.ActivityManager;
import com.lannonex.hbuilderhello.mall.utils.ToastUtil;
import com.lannonex.hbuilderhello.mall.view.WaterFlake;

import java.util.List;

public class KuangjiActivity extends BaseActivity {
  @BindView(R.id.m_list)
  RecyclerView mList;
  @BindView(R.id.custom_view)
  WaterFlake customView;
  @BindView(R.id.m_buy_lis)
  RecyclerView mBuyLis;
  @BindView(R.id.btn)
  TextView mBtn;
  @BindView(R.id.m_mingxi)
  ImageView mMingxi;
  private ThreeAdapter threeAdapter;
  private UserTreeAdapter userTreeAdapter;
  private List<TreeDetailBean> mModelList;
  /**
   * Holds the dialog opened by the latest buy tap so that setBuyThree can dismiss it after a
   * successful purchase.
   */
  private PwdDialog pwdDialog;
  /**
   * Index of the selected tree in the owned list. It is kept across reloads, so after a purchase
   * or harvest the same position stays selected.
   */
  private int checkPostion = 0;
  /**
   * The selected tree, set by setIsShow. It is null until the first selection, which the harvest
   * and watering taps check.
   */
  private UserTreeBean userTreeBean;

  @Override
  public int initLayoutView() {
    return R.layout.activity_kuangji;
  }

  @Override
  public void initView() {
    super.initView();
    ActivityManager.getInstance().addActivity(this);
    setToolBar("");

    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
    mList.setLayoutManager(linearLayoutManager);
    userTreeAdapter = new UserTreeAdapter();
    mList.setAdapter(userTreeAdapter);

    mBuyLis.setLayoutManager(new LinearLayoutManager(this));
    mBuyLis.setNestedScrollingEnabled(false);
    threeAdapter = new ThreeAdapter();
    mBuyLis.setAdapter(threeAdapter);
    getThree();
    getUserTree();
  }

  @Override
  public void initListener() {
    super.initListener();
    // A tap on a row's buy button first asks for a password; the purchase is sent only when the
    // dialog returns one.
    threeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        TreeBean item = (TreeBean) adapter.getItem(position);
        switch (view.getId()) {
          case R.id.m_buy_btn:
            pwdDialog = new PwdDialog(KuangjiActivity.this, new PwdDialog.OnClickListener() {
              @Override
              public void onClick(String pwd) {
                setBuyThree(pwd, item.getC_id());
              }
            });
            pwdDialog.show();
            break;
          default:
        }
      }
    });
    userTreeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The WaterFlake view is stopped before the selection changes, then refilled through
        // setIsShow and getTreeTime with the new tree's details.
        if (customView != null) {
          customView.onDestroy();
        }
        checkPostion = position;
        setIsShow(adapter.getData());
      }
    });
  }

  private void getUserTree() {
    HttpManager.getInstance().getUserTree(new HttpEngine.OnResponseCallback<HttpResponse.getUserTreeListData>() {
      @Override
      public void onResponse(int code, @Nullable String msg,
          @Nullable HttpResponse.getUserTreeListData data) {
        if (code != 200) {
          ToastUtil.show(msg);
          return;
        }
        List<UserTreeBean> list = data.getData();
        userTreeAdapter.setNewData(list);
        // Guards the index: if the list now has no entry at checkPostion (two trees with
        // checkPostion 2, for example), nothing is selected and no details load.
        if (list.size() > checkPostion) {
          setIsShow(list);
        }
      }
    });
  }

  /**
   * Marks only the tree at checkPostion as checked, updates the button and loads that tree's
   * details. Callers must make sure checkPostion is within the list.
   */
  private void setIsShow(List<UserTreeBean> list) {
    for (int i = 0; i < list.size(); i++) {
      list.get(i).setCheck(false);
    }
    userTreeBean = list.get(checkPostion);
    userTreeBean.setCheck(true);
    list.set(checkPostion, userTreeBean);
    // The harvest button shows only when the already total equals the total under equals: both
    // values 10 show it, while 9 against 10 hides it.
    if (userTreeBean.getC_already_total().equals(userTreeBean.getC_total())) {
      mBtn.setVisibility(View.VISIBLE);
    } else {
      mBtn.setVisibility(View.GONE);
    }
    userTreeAdapter.replaceData(list);
    getTreeTime(userTreeBean);
  }

  private void getTreeTime(UserTreeBean userTreeBean) {
    HttpManager.getInstance().getTreeTime(userTreeBean.getC_id(), userTreeBean.getC_tree_class(),
        new HttpEngine.OnResponseCallback<HttpResponse.getTreeDetailData>() {
          @Override
          public void onResponse(int code, @Nullable String msg,
              @Nullable HttpResponse.getTreeDetailData data) {
            if (code != 200) {
              ToastUtil.show(msg);
              return;
            }
            List<TreeDetailBean> modelList = data.getData();
            // Posted to the UI thread's queue, so it runs after work already queued there, such as
            // the layout after setIsShow's visibility change. The view gets mBtn along with the
            // items.
            mBtn.post(new Runnable() {
              @Override
              public void run() {
                customView.setModelList(modelList, mBtn);
              }
            });
          }
        });
  }

  private void setBuyThree(String pwd, int id) {
    HttpManager.getInstance().getBuyTree(pwd, id, new HttpEngine.OnResponseCallback<HttpResponse.StringsArray>() {
      @Override
      public void onResponse(int code, @Nullable String msg, @Nullable HttpResponse.StringsArray array) {
        // On failure the dialog stays open so the password can be entered again.
        if (code != 200) {
          ToastUtil.show(msg);
          return;
        }
        pwdDialog.dismiss();
        ToastUtil.show(msg);
        // Reloading the owned trees shows the new tree and selects position checkPostion again.
        getUserTree();
      }
    });
  }

  private void getThree() {
    HttpManager.getInstance().getTree(new HttpEngine.OnResponseCallback<HttpResponse.getTreeListData>() {
      @Override
      public void onResponse(int code, @Nullable String msg,
          @Nullable HttpResponse.getTreeListData data) {
        if (code != 200) {
          ToastUtil.show(msg);
          return;
        }
        threeAdapter.setNewData(data.getData());
      }
    });
  }

  @OnClick({R.id.btn, R.id.m_mingxi, R.id.watering_btn})
  @Override
  public void onClick(View view) {
    super.onClick(view);
    switch (view.getId()) {
      case R.id.m_mingxi:
        break;
      case R.id.btn:
        if (userTreeBean == null) {
          return;
        }
        // A successful harvest reloads the whole owned list, since the harvested tree's totals and
        // the button's visibility can change.
        HttpManager.getInstance().setHarvest(userTreeBean.getC_id(), userTreeBean.getC_tree_class(), new HttpEngine.OnResponseCallback<HttpResponse.StringsArray>() {
          @Override
          public void onResponse(int code, @Nullable String msg, @Nullable HttpResponse.StringsArray array) {
            if (code != 200) {
              ToastUtil.show(msg);
              return;
            }
            getUserTree();
          }
        });
        break;
      case R.id.watering_btn:
        if (userTreeBean == null) {
          return;
        }
        HttpManager.getInstance().setWatering(userTreeBean.getC_id(), userTreeBean.getC_tree_class(), new HttpEngine.OnResponseCallback<HttpResponse.StringsArray>() {
          @Override
          public void onResponse(int code, @Nullable String msg, @Nullable HttpResponse.StringsArray array) {
            if (code != 200) {
              ToastUtil.show(msg);
              return;
            }
            // A successful watering reloads only the selected tree's details and leaves the owned
            // list as it is.
            getTreeTime(userTreeBean);
          }
        });
        break;
      default:
    }
  }

  @Override
  public void onDestroy() {
    // Stops the WaterFlake view before the activity is torn down.
    if (customView != null) {
      customView.onDestroy();
    }
    super.onDestroy();
  }
}
