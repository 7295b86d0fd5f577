/*
 * Builds the profile screen: a header with avatar and name, a collapsing app bar whose title row
 * fades in, and a RecyclerView fed by MeFragmentAdapter with two sections, order shortcuts and a
 * goods list. initEvent creates both sections with five fixed order entries and an empty goods
 * list. onLazyLoad fetches user info, fills the header and writes counts into the matching order
 * entries. It appends server-supplied shortcut entries once and hands the goods to the goods
 * section's adapter. Clicks return through the adapter's callback interface: the first five
 * positions open MyOrderActivity on a tab, later type-1 entries open a screen chosen by their id,
 * and two header views open settings or points.
 */
package com.lannonex.hbuilderhello.mall.fragment;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.lannonex.hbuilderhello.mall.R;
import com.lannonex.hbuilderhello.mall.activity.AddressListActivity;
import com.lannonex.hbuilderhello.mall.activity.BeiBaoActivity;
import com.lannonex.hbuilderhello.mall.activity.IntegralActivity;
import com.lannonex.hbuilderhello.mall.activity.JYActivity;
import com.lannonex.hbuilderhello.mall.activity.MyOrderActivity;
import com.lannonex.hbuilderhello.mall.activity.NewWebViewActivity;
import com.lannonex.hbuilderhello.mall.activity.SettingActivity;
import com.lannonex.hbuilderhello.mall.activity.ShopCollectListActivity;
import com.lannonex.hbuilderhello.mall.activity.ShopingDetilActivity;
import com.lannonex.hbuilderhello.mall.adapter.MeFragmentAdapter;
import com.lannonex.hbuilderhello.mall.base.BaseFragment;
import com.lannonex.hbuilderhello.mall.bean.MeFragmentBean;
import com.lannonex.hbuilderhello.mall.bean.MeFragmentOrderBean;
import com.lannonex.hbuilderhello.mall.bean.ShopBean;
import com.lannonex.hbuilderhello.mall.bean.UserInfoDataBean;
import com.lannonex.hbuilderhello.mall.http.HttpEngine;
import com.lannonex.hbuilderhello.mall.http.HttpManager;
import com.lannonex.hbuilderhello.mall.http.HttpResponse;
import com.lannonex.hbuilderhello.mall.utils.IntentUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class MeFragment extends BaseFragment implements MeFragmentAdapter.OnShopItemClickListon, View.OnClickListener {
    private MeFragmentAdapter meFragmentAdapter;
    private List<MeFragmentBean> meFragmentBeans;
    /**
     * Shared by onOrderClickListon and onClick; each use assigns a fresh Bundle before adding
     * extras.
     */
    private Bundle bundle;

    TextView titleView;
    LinearLayout mTitleLine;
    private CircleImageView mUserHeard;
    private TextView mUserName;
    /**
     * Set only by a successful fetch. It is passed to SettingActivity and used to build the web
     * URL, and is null before the first success.
     */
    private UserInfoDataBean.UserInfoBean user_info;
    /**
     * Ensures server shortcut entries are appended on the first successful fetch only, so later
     * fetches do not add them again.
     */
    private boolean isLoad = false;

    AppBarLayout appBarLayout;


    @Override
    protected void initListener() {

    }

    @Override
    public void onLazyLoad() {
        HttpManager.getInstance().getUserInfoData(new HttpEngine.OnResponseCallback<HttpResponse.getUserInfoData>() {
            @Override
            public void onResponse(int code, @Nullable String msg, @Nullable HttpResponse.getUserInfoData response) {
                // The screen may have been left before the answer came back.
                if (!isAdded()) {
                    return;
                }
                if (code != 200) {
                    showToast(msg);
                    return;
                }
                // Holds the user, the order counts, the shortcut list and the goods for this
                // screen.
                UserInfoDataBean data = response.getData();
                user_info = data.getUser_info();
                Glide.with(getActivity())
                        .asDrawable()
                        .load(user_info.getUserPhoto())
                        .placeholder(R.mipmap.user_icon)
                        .into(mUserHeard);
                mUserName.setText(user_info.getUserName());
                // Section 0 is the ORDERLIST bean built in initEvent. Its list is changed in
                // place, so the counts land on the same objects the order row shows.
                List<MeFragmentOrderBean> meFragmentOrderBeanList = meFragmentAdapter.getData().get(0).getMeFragmentOrderBeanList();
                for (int i = 0; i < meFragmentOrderBeanList.size(); i++) {
                    String title = meFragmentOrderBeanList.get(i).getTitle();
                    // Entries are matched by title, so any entry whose title has no case here,
                    // such as "退款/售后", keeps its current number.
                    switch (title) {
                        case "待付款":
                            Log.e("我的", "待付款" + data.getWaitPay());
                            meFragmentOrderBeanList.get(i).setNumber(data.getWaitPay());
                            break;
                        case "待发货":
                            Log.e("我的", "待发货" + data.getWaitPay());
                            meFragmentOrderBeanList.get(i).setNumber(data.getWaitSend());
                            break;
                        case "待收货":
                            Log.e("我的", "待收货" + data.getWaitPay());
                            meFragmentOrderBeanList.get(i).setNumber(data.getWaitReceive());
                            break;
                        case "评价":
                            Log.e("我的", "评价" + data.getWaitPay());
                            meFragmentOrderBeanList.get(i).setNumber(data.getWaitAppraise());
                            break;
                    }
                }

                // Server entries are appended after the five fixed ones, at positions 5 and
                // beyond, which onOrderClickListon treats as shortcuts rather than order tabs.
                if (!isLoad) {
                    List<MeFragmentOrderBean> list = new ArrayList<>();
                    for (int i = 0; i < data.getList().size(); i++) {
                        MeFragmentOrderBean meFragmentOrderBean = new MeFragmentOrderBean();
                        meFragmentOrderBean.setImgUrl(data.getList().get(i).getThumb());
                        meFragmentOrderBean.setTitle(data.getList().get(i).getName());
                        meFragmentOrderBean.setId(data.getList().get(i).getId());
                        // Type 1 is what onOrderClickListon checks before routing an entry by its
                        // id.
                        meFragmentOrderBean.setType(1);
                        list.add(meFragmentOrderBean);
                    }
                    meFragmentOrderBeanList.addAll(list);
                    isLoad = true;
                }

                // Each section adapter is checked for null, and the update for that section is
                // skipped if it is absent; the count and shortcut changes still remain in the bean
                // list.
                if (meFragmentAdapter.getMeFragmentOrderAdapter() != null)
                    meFragmentAdapter.getMeFragmentOrderAdapter().replaceData(meFragmentOrderBeanList);
                if (meFragmentAdapter.getLiveRecycleViewAdapter() != null)
                    meFragmentAdapter.getLiveRecycleViewAdapter().setNewData(response.getData().getGoods());
            }
        });
    }

    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.fragment_me, container, false);
    }

    /**
     * Pads the view's top by the system status bar height, looked up by resource name. If that
     * resource is not found the padding is 0, and nothing changes for a null view or an API level
     * below KITKAT.
     */
    public void setTop(View topView) {
        if (topView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int statusBarHeightId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            int statusBarHeight = 0;
            if (statusBarHeightId > 0) {
                statusBarHeight = getResources().getDimensionPixelSize(statusBarHeightId);

            }
            // This replaces all padding, so any left, right or bottom padding on the view becomes
            // 0.
            topView.setPadding(0, statusBarHeight, 0, 0);
        }
    }

    @Override
    public void initEvent(View rootView) {
        setTopView("");
        appBarLayout = rootView.findViewById(R.id.appBarLayout);
        titleView = rootView.findViewById(R.id.titleView);
        mTitleLine = rootView.findViewById(R.id.m_title_line);
        rootView.findViewById(R.id.m_setting_tv).setOnClickListener(this);
        rootView.findViewById(R.id.m_my_integral).setOnClickListener(this);
        mUserHeard = rootView.findViewById(R.id.m_user_heard);
        mUserName = rootView.findViewById(R.id.m_user_name);
        setTop(mTitleLine);

        RecyclerView mRecy = rootView.findViewById(R.id.m_recy);

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // title bar is fully opaque once half of the scroll range is collapsed
                float alpha = -verticalOffset / (float) appBarLayout.getTotalScrollRange();
                alpha = alpha * 2;
                // verticalOffset is 0 when expanded and negative while collapsing. For example,
                // with a range of 400, an offset of -100 gives 0.25 doubled to 0.5, and -300 gives
                // 1.5, clamped to 1.
                if (alpha >= 1) {
                    alpha = 1f;
                }
                if (mTitleLine != null) {
                    mTitleLine.setAlpha(alpha);
                }
            }
        });

        // The five fixed entries fill positions 0 to 4, which onOrderClickListon maps to order
        // tabs. Their titles must match the strings in onLazyLoad for counts to be written.
        List<MeFragmentOrderBean> list = new ArrayList<>();
        MeFragmentOrderBean waitPayBean = new MeFragmentOrderBean();
        waitPayBean.setImage(R.mipmap.icon_daifukuan);
        waitPayBean.setType(0);
        waitPayBean.setTitle("待付款");
        list.add(waitPayBean);
        MeFragmentOrderBean meFragmentOrderBean = new MeFragmentOrderBean();
        meFragmentOrderBean.setImage(R.mipmap.icon_daifahuo);
        waitPayBean.setType(0);
        meFragmentOrderBean.setTitle("待发货");
        list.add(meFragmentOrderBean);
        meFragmentOrderBean = new MeFragmentOrderBean();
        meFragmentOrderBean.setImage(R.mipmap.icon_daishouhuo);
        waitPayBean.setType(0);
        meFragmentOrderBean.setTitle("待收货");
        list.add(meFragmentOrderBean);
        meFragmentOrderBean = new MeFragmentOrderBean();
        meFragmentOrderBean.setImage(R.mipmap.icon_tuikuan);
        waitPayBean.setType(0);
        meFragmentOrderBean.setTitle("退款/售后");
        list.add(meFragmentOrderBean);
        meFragmentOrderBean = new MeFragmentOrderBean();
        waitPayBean.setType(0);
        meFragmentOrderBean.setImage(R.mipmap.icon_pingjia);
        meFragmentOrderBean.setTitle("评价");
        list.add(meFragmentOrderBean);

        meFragmentBeans = new ArrayList<>();
        // Section order matters, because onLazyLoad reads getData().get(0) as the order list.
        MeFragmentBean meFragmentBean = new MeFragmentBean(MeFragmentBean.ORDERLIST);
        meFragmentBean.setMeFragmentOrderBeanList(list);
        meFragmentBeans.add(meFragmentBean);

        meFragmentBean = new MeFragmentBean(MeFragmentBean.LIST);
        // The goods list starts empty and is filled by onLazyLoad through the goods section's
        // adapter.
        meFragmentBean.setLiveBeanList(new ArrayList<>());
        meFragmentBeans.add(meFragmentBean);

        meFragmentAdapter = new MeFragmentAdapter();
        meFragmentAdapter.setOnShopItemClickListon(this);
        meFragmentAdapter.setNewData(meFragmentBeans);
        mRecy.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecy.setAdapter(meFragmentAdapter);
    }


    @Override
    public void onClickListon(ShopBean shopBean) {
        Bundle bundle = new Bundle();
        bundle.putString("goodId", shopBean.getGoodsId());
        IntentUtils.startActivity(getActivity(), ShopingDetilActivity.class, bundle);
    }

    @Override
    public void onOrderClickListon(MeFragmentOrderBean meFragmentOrderBean, int position) {
        // The tab index is position + 1, capped at 4. So position 0 gives tab 1, position 3 gives
        // tab 4, and position 4 also gives 4, since min(5, 4) is 4.
        if (position < 5) {
            bundle = new Bundle();
            bundle.putInt("select", Math.min(position + 1, 4));
            IntentUtils.startActivity(getActivity(), MyOrderActivity.class, bundle);
        } else {
            // Beyond the fixed entries only type-1 entries react, and entries of any other type
            // are ignored.
            if (meFragmentOrderBean.getType() == 1) {
                int tile = -1;
                // Ids "1" to "5" map to 0 to 4. Any other id leaves -1, which matches no case
                // below, so nothing opens.
                switch (meFragmentOrderBean.getId()) {
                    case "1":
                        tile = 0;
                        break;
                    case "2":
                        tile = 1;
                        break;
                    case "3":
                        tile = 2;
                        break;
                    case "4":
                        tile = 3;
                        break;
                    case "5":
                        tile = 4;
                        break;
                }
                String url;
                Bundle bundle;
                switch (tile) {
                    case 1:
                        IntentUtils.startActivity(getActivity(), JYActivity.class);
                        break;
                    case 0:
                        IntentUtils.startActivity(getActivity(), ShopCollectListActivity.class);
                        break;
                    case 2:
                        IntentUtils.startActivity(getActivity(), AddressListActivity.class);
                        break;
                    case 3:
                        IntentUtils.startActivity(getActivity(), BeiBaoActivity.class);
                        break;
                    case 4:
                        // The URL carries the user's phone and the current token as query
                        // parameters. Type-1 entries exist only after a successful fetch has set
                        // user_info, so it is available here.
                        url = getString(R.string.base_url) + "/ddz/?account=" + user_info.getUserPhone() + "&token=" + HttpManager.getInstance().getToken();
                        bundle = new Bundle();
                        bundle.putString("url", url);
                        IntentUtils.startActivity(getContext(), NewWebViewActivity.class, bundle);
                        break;
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Settings receives user_info as it stands, which is null if no fetch has succeeded yet.
        switch (v.getId()) {
            case R.id.m_setting_tv:
                bundle = new Bundle();
                bundle.putSerializable("user_info",user_info);
                IntentUtils.startActivity(getActivity(), SettingActivity.class,bundle);
                break;
            case R.id.m_my_integral:
                IntentUtils.startActivity(getActivity(), IntegralActivity.class);
                break;
        }
    }
}
