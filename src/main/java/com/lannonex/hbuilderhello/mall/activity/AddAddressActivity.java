/*
 * Screen for adding a new delivery address or editing an existing one, chosen by the "type" extra:
 * 0 adds, 1 edits the serialized AddressBean. initData reads the extras, and initView then uses
 * type and bean to set the title, prefill the form and link the default switch to isDefault.
 * Tapping the area row chains three getAreaData requests. Each request opens a single-column
 * picker, and the picked item's id becomes the parent id of the next request, which builds the
 * area label and areaId. The commit button validates the form, sends an add or edit request, and
 * closes the screen on code 200.
 */
package com.lannonex.hbuilderhello.mall.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.roundview.RoundTextView;
import com.lannonex.hbuilderhello.mall.R;
import com.lannonex.hbuilderhello.mall.base.BaseActivity;
import com.lannonex.hbuilderhello.mall.bean.AddressBean;
import com.lannonex.hbuilderhello.mall.bean.AreaBean;
import com.lannonex.hbuilderhello.mall.http.HttpEngine;
import com.lannonex.hbuilderhello.mall.http.HttpManager;
import com.lannonex.hbuilderhello.mall.http.HttpResponse;
import com.lannonex.hbuilderhello.mall.utils.ActivityManager;
import com.lannonex.hbuilderhello.mall.utils.RegularUtils;
import com.lannonex.hbuilderhello.mall.utils.SingleOptionsPicker;
import com.lannonex.hbuilderhello.mall.utils.ToastUtil;
import com.lannonex.hbuilderhello.mall.view.SwitchButton;

import java.util.ArrayList;
import java.util.List;

public class AddAddressActivity extends BaseActivity {

    /**
     * 0 means add and 1 means edit. Any other value leaves the title unset, and commit then sends
     * nothing once validation passes.
     */
    private int type;
    /**
     * Address being edited. It is only read when type is 1, where it supplies the prefilled values
     * and the address id for the edit request.
     */
    private AddressBean bean;

    @BindView(R.id.m_name_tv)
    EditText mNameTv;
    @BindView(R.id.m_phone_tv)
    EditText mPhoneTv;
    @BindView(R.id.m_area_tv)
    TextView mAreaTv;
    @BindView(R.id.m_address_rela)
    LinearLayout mAddressRela;
    @BindView(R.id.m_userAddress)
    EditText mUserAddress;
    @BindView(R.id.m_Switch_btn)
    SwitchButton mSwitchBtn;
    @BindView(R.id.m_commit_btn)
    RoundTextView mCommitBtn;
    /**
     * Province and city names saved by the first two picker steps. They are only used as the
     * prefix of the district name in mAreaTv.
     */
    private String shengName;
    private String shiName;
    /**
     * Id of the chosen lowest-level area, sent on commit. It stays null until the third picker
     * sets it or bean prefills it, and while it is null commit is blocked.
     */
    private String areaId;
    /**
     * 1 marks the address as the default and 0 does not. The switch listener keeps it in step, and
     * it is sent unchanged in both requests.
     */
    private int isDefault = 0;

    @Override
    public void initData() {
        super.initData();
        Bundle bundle = getIntent().getExtras();
        // Bundle.getInt returns 0 when the key is absent, so a missing type opens the add form.
        type = bundle.getInt("type");
        // Cast from Serializable. A missing "bean" extra gives null, which the edit branch checks
        // before prefilling.
        bean = (AddressBean) bundle.getSerializable("bean");
    }

    @Override
    public void initView() {
        super.initView();
        ActivityManager.getInstance().addActivity(this);
        switch (type) {
            case 0:
                setToolBar("新增地址");
                break;
            case 1:
                setToolBar("编辑地址");
                // The form is prefilled only when a bean was passed. Without one, the edit form
                // starts empty and areaId stays null until an area is picked.
                if (bean != null) {
                    mNameTv.setText(bean.getUserName());
                    mPhoneTv.setText(bean.getUserPhone());
                    areaId = bean.getAreaId();
                    mAreaTv.setText(bean.getAreaName());
                    mUserAddress.setText(bean.getUserAddress());
                    isDefault = bean.getIsDefault();
                    // Only the checked state is pushed to the switch, so isDefault 0 leaves the
                    // switch as it was first drawn.
                    if (isDefault == 1) {
                        mSwitchBtn.setChecked(true);
                    }
                }
                break;
        }

        // Attached after the prefill, so the setChecked call above runs before this listener
        // exists. From then on every toggle rewrites isDefault for commit.
        mSwitchBtn.setmOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void OnCheckedChanged(boolean isChecked) {
                if (isChecked) {
                    isDefault = 1;
                } else {
                    isDefault = 0;
                }
            }
        });
    }

    @Override
    public int initLayoutView() {
        return R.layout.activity_add_address;
    }

    @Override
    @OnClick({R.id.m_address_rela, R.id.m_commit_btn})
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Three-level cascade. An empty parent id fetches the top level, and each pick's
            // areaId is the parent for the next request. For example, picking A, then B, then C
            // sets the label to "ABC" and areaId to C's id.
            case R.id.m_address_rela:
                HttpManager.getInstance().getAreaData("", new HttpEngine.OnResponseCallback<HttpResponse.getAreaData>() {
                    @Override
                    public void onResponse(int code, @Nullable String msg, @Nullable HttpResponse.getAreaData response) {
                        // On any code other than 200 only the server message is shown and no
                        // picker opens.
                        if (code == 200) {
                            List<AreaBean> areaBeans = response.getData();
                            // Names are added in the same order as areaBeans, so the index the
                            // picker returns maps straight back to its bean.
                            List<String> options1Items = new ArrayList<>();
                            for (int i = 0; i < areaBeans.size(); i++) {
                                options1Items.add(areaBeans.get(i).getAreaName());
                            }
                            SingleOptionsPicker.openOptionsPicker(AddAddressActivity.this, options1Items, new SingleOptionsPicker.OnPickerOptionsClickListener() {
                                @Override
                                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                                    // Only the first column index is used; option2 and options3
                                    // are ignored because the picker shows one list.
                                    shengName = areaBeans.get(options1).getAreaName();
                                    // The selected province's id is the parent for the city
                                    // request.
                                    HttpManager.getInstance().getAreaData(areaBeans.get(options1).getAreaId(), new HttpEngine.OnResponseCallback<HttpResponse.getAreaData>() {
                                        @Override
                                        public void onResponse(int code, @Nullable String msg, @Nullable HttpResponse.getAreaData response) {
                                            if (code != 200) {
                                                ToastUtil.show(msg);
                                                return;
                                            }
                                            // These locals shadow the outer list, so options1 in
                                            // the next picker indexes the city list, not the
                                            // province list.
                                            List<AreaBean> areaBeans = response.getData();
                                            List<String> options1Items = new ArrayList<>();
                                            for (int i = 0; i < areaBeans.size(); i++) {
                                                options1Items.add(areaBeans.get(i).getAreaName());
                                            }
                                            SingleOptionsPicker.openOptionsPicker(AddAddressActivity.this, options1Items, new SingleOptionsPicker.OnPickerOptionsClickListener() {
                                                @Override
                                                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                                                    // If a later picker closes without a selection,
                                                    // shengName and shiName stay updated but areaId and
                                                    // the label keep their previous values.
                                                    shiName = areaBeans.get(options1).getAreaName();
                                                    // The selected city's id is the parent for the
                                                    // district request.
                                                    HttpManager.getInstance().getAreaData(areaBeans.get(options1).getAreaId(), new HttpEngine.OnResponseCallback<HttpResponse.getAreaData>() {
                                                        @Override
                                                        public void onResponse(int code, @Nullable String msg, @Nullable HttpResponse.getAreaData response) {
                                                            if (code != 200) {
                                                                ToastUtil.show(msg);
                                                                return;
                                                            }
                                                            // Shadows the city list again; the district picker
                                                            // below indexes this list.
                                                            List<AreaBean> areaBeans = response.getData();
                                                            List<String> options1Items = new ArrayList<>();

                                                            for (int i = 0; i < areaBeans.size(); i++) {
                                                                options1Items.add(areaBeans.get(i).getAreaName());
                                                            }
                                                            SingleOptionsPicker.openOptionsPicker(AddAddressActivity.this, options1Items, new SingleOptionsPicker.OnPickerOptionsClickListener() {
                                                                @Override
                                                                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                                                                    // areaId and the label change together only here, so
                                                                    // an unfinished cascade never leaves a new label
                                                                    // with an old id.
                                                                    areaId = areaBeans.get(options1).getAreaId();
                                                                    // Plain concatenation with no separators between the
                                                                    // three names.
                                                                    mAreaTv.setText(shengName + shiName + areaBeans.get(options1).getAreaName());
                                                                }
                                                            });
                                                        }
                                                    });
                                                }
                                            });
                                        }
                                    });
                                }
                            });
                        } else {
                            ToastUtil.show(msg);
                        }

                    }
                });
                break;
            case R.id.m_commit_btn:
                // Checks run in order name, phone present, phone format, detailed address, area;
                // the first failure shows a toast and sends nothing.
                if (mNameTv.getText().toString().trim().isEmpty()) {
                    ToastUtil.show("请输入姓名");
                    return;
                }
                if (mPhoneTv.getText().toString().trim().isEmpty()) {
                    ToastUtil.show("请输入手机号");
                    return;
                }
                if (!RegularUtils.isMobileNO(mPhoneTv.getText().toString().trim())) {
                    ToastUtil.show("请输入正确的手机号");
                    return;
                }

                if (mUserAddress.getText().toString().trim().isEmpty()) {
                    ToastUtil.show("请输入详细地址");
                    return;
                }
                // Checked last and by areaId rather than the label text; in edit mode a non-null
                // areaId from bean passes.
                if (areaId == null) {
                    ToastUtil.show("请选择所在地区");
                    return;
                }

                switch (type) {
                    case 0:
                        // The name is sent trimmed, while the phone and detailed address are sent
                        // as typed. isDefault is sent as the switch last left it.
                        HttpManager.getInstance().setAddressData(mNameTv.getText().toString().trim(),
                                mPhoneTv.getText().toString(),
                                areaId
                                , mUserAddress.getText().toString(),
                                isDefault, new HttpEngine.OnResponseCallback<HttpResponse.getData>() {
                                    @Override
                                    public void onResponse(int code, @Nullable String msg, @Nullable HttpResponse.getData result) {
                                        // Any code other than 200 keeps the screen open with the
                                        // server message. Success also shows msg and then
                                        // finishes.
                                        if (code != 200) {
                                            ToastUtil.show(msg);
                                            return;
                                        }
                                        ToastUtil.show(msg);
                                        finish();
                                    }
                                });
                        break;
                    case 1:
                        // The edit request identifies the address by bean's id converted to a
                        // string, together with the same fields as an add.
                        HttpManager.getInstance().setEditAddressData(String.valueOf(bean.getAddressId()),
                                mNameTv.getText().toString().trim(),
                                mPhoneTv.getText().toString(),
                                areaId
                                , mUserAddress.getText().toString(),
                                isDefault, new HttpEngine.OnResponseCallback<HttpResponse.Strings>() {
                                    @Override
                                    public void onResponse(int code, @Nullable String msg, @Nullable HttpResponse.Strings result) {
                                        // Same handling as the add request: failure keeps the
                                        // screen open, success closes it.
                                        if (code != 200) {
                                            ToastUtil.show(msg);
                                            return;
                                        }
                                        ToastUtil.show(msg);
                                        finish();
                                    }
                                });
                        break;

                }
                break;
        }
    }
}
