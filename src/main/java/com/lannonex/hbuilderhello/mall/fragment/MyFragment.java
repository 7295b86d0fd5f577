/*
 * Shows the signed-in member's profile and offers entries to the card list, real-name verification
 * and relationship screens. initEvent binds the views from the inflated layout, shows the app
 * version and registers the fragment as click listener for three rows. onLazyLoad fetches the
 * member data, and its response writes into the view fields that initEvent set, filling avatar,
 * nickname, account, level and star text. For the real-name row, onClick first asks the server for
 * the verification status and only then decides whether to open the form or show a status toast.
 */
package com.lannonex.hbuilderhello.mall.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lannonex.hbuilderhello.mall.R;
import com.lannonex.hbuilderhello.mall.activity.CardListActivity;
import com.lannonex.hbuilderhello.mall.activity.RealnameActivity;
import com.lannonex.hbuilderhello.mall.activity.RelationShipActivity;
import com.lannonex.hbuilderhello.mall.base.BaseFragment;
import com.lannonex.hbuilderhello.mall.bean.IntegralUserBean;
import com.lannonex.hbuilderhello.mall.http.HttpEngine;
import com.lannonex.hbuilderhello.mall.http.HttpManager;
import com.lannonex.hbuilderhello.mall.http.HttpResponse;
import com.lannonex.hbuilderhello.mall.utils.ImgLoader;
import com.lannonex.hbuilderhello.mall.utils.IntentUtils;
import com.lannonex.hbuilderhello.mall.utils.ToastUtil;
import com.lannonex.hbuilderhello.mall.utils.VersionUtils;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 个人页面
 */
public class MyFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Avatar view; it and the text views below stay null until initEvent binds them, and the
     * member-data response writes into all of them.
     */
    private CircleImageView mUserHeard;
    private TextView mUserName;
    private TextView mUserZhTv;
    private TextView mOneTv;
    private TextView mMemberTv;
    /**
     * Set once in initEvent from the installed version name and not touched by the network
     * responses.
     */
    private TextView mVersionTv;

    public MyFragment() {

    }

    @Override
    public void onLazyLoad() {
        // Any state other than 200 shows the server message and leaves the views unchanged. On 200
        // the member sub-object supplies avatar, nickname, login and star, while getOne is
        // appended after a "vip" prefix, so a value of 3 shows as "vip3".
        HttpManager.getInstance().getIntegralUserData(new HttpEngine.OnResponseCallback<HttpResponse.getIntegralUserBeanData>() {
            @Override
            public void onResponse(int state, @Nullable String message, @Nullable HttpResponse.getIntegralUserBeanData object) {
                if (state != 200) {
                    ToastUtil.show(message);
                    return;
                }
                IntegralUserBean data = object.getData();
                ImgLoader.displayAvatar(getActivity(), data.getMember().getC_head_img(), mUserHeard);
                mUserName.setText(data.getMember().getC_nickname());
                mUserZhTv.setText(data.getMember().getC_member_login());
                mOneTv.setText("会员等级：vip" + data.getOne());
                mMemberTv.setText("星级达人：" + data.getMember().getC_star());
            }
        });
    }

    @Override
    protected void initListener() {

    }

    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container) {
        // Passing false leaves attaching the view to the caller; the container only supplies
        // layout parameters.
        return inflater.inflate(R.layout.fragment_my, container, false);
    }

    @Override
    public void initEvent(View rootView) {
        // The fragment itself is the listener for all three rows, so onClick tells them apart only
        // by view id.
        rootView.findViewById(R.id.m_add_card_rela).setOnClickListener(this);
        rootView.findViewById(R.id.m_isrealname_rela).setOnClickListener(this);
        rootView.findViewById(R.id.m_relationship_rela).setOnClickListener(this);


        mUserHeard = rootView.findViewById(R.id.m_user_heard);
        mUserName = rootView.findViewById(R.id.m_user_name_tv);
        mUserZhTv = rootView.findViewById(R.id.m_user_zh_tv);
        mOneTv = rootView.findViewById(R.id.m_one_tv);
        mMemberTv = rootView.findViewById(R.id.m_member_tv);
        mVersionTv = rootView.findViewById(R.id.m_version_tv);

        // The version name is shown after the word "version" and two spaces, e.g. "version  1.2".
        String versionName = VersionUtils.getVersionName(getActivity());
        mVersionTv.setText("version" + "  " + versionName);
    }

    @Override
    public void onClick(View view) {
        // A view id that matches none of the three rows falls through and does nothing.
        switch (view.getId()) {
            case R.id.m_add_card_rela:
                IntentUtils.startActivity(getActivity(), CardListActivity.class);
                break;
            case R.id.m_isrealname_rela:
                // Nothing opens until the server answers. Status -1 and 0 both open
                // RealnameActivity, 1 shows the approved toast and 2 the under-review toast; any
                // other value does nothing.
                HttpManager.getInstance().isRealName(new HttpEngine.OnResponseCallback<HttpResponse.isRealNameData>() {
                    @Override
                    public void onResponse(int state, @Nullable String message, @Nullable HttpResponse.isRealNameData object) {
                        if (state != 200) {
                            ToastUtil.show(message);
                            return;
                        }
                        int c_verified = object.getData().getC_verified();
                        switch (c_verified) {
                            case -1:
                                IntentUtils.startActivity(getActivity(), RealnameActivity.class);
                                break;
                            case 0:
                                IntentUtils.startActivity(getActivity(), RealnameActivity.class);
                                break;
                            case 1:
                                ToastUtil.show("审核通过");
                                break;
                            case 2:
                                ToastUtil.show("审核中");
                                break;
                        }
                    }
                });
                break;
            case R.id.m_relationship_rela:
                IntentUtils.startActivity(getActivity(), RelationShipActivity.class);
                break;
        }
    }
}
