/*
 * Shows the user's shipping addresses in a list and lets them pick, edit, delete or add one.
 * initView creates the adapter, which initLoad fills from the server and initListener attaches
 * handlers to, so it must exist before either of them runs. Tapping a row returns that AddressBean
 * to the caller with result code 10. The row's edit and delete views either open
 * AddAddressActivity with type 1 or delete the address on the server. The add button opens
 * AddAddressActivity with type 0.
 */
package com.lannonex.hbuilderhello.mall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lannonex.hbuilderhello.mall.R;
import com.lannonex.hbuilderhello.mall.adapter.AddressAdapter;
import com.lannonex.hbuilderhello.mall.base.BaseActivity;
import com.lannonex.hbuilderhello.mall.bean.AddressBean;
import com.lannonex.hbuilderhello.mall.http.HttpEngine;
import com.lannonex.hbuilderhello.mall.http.HttpManager;
import com.lannonex.hbuilderhello.mall.http.HttpResponse;
import com.lannonex.hbuilderhello.mall.utils.ActivityManager;
import com.lannonex.hbuilderhello.mall.utils.IntentUtils;
import com.lannonex.hbuilderhello.mall.utils.ToastUtil;

public class AddressListActivity extends BaseActivity {


    @BindView(R.id.m_address_list)
    RecyclerView mAddressList;


    /**
     * Owns the rows that are shown. Both click handlers read the AddressBean at the tapped
     * position from it.
     */
    private AddressAdapter addressAdapter;

    @Override
    public int initLayoutView() {
        return R.layout.activity_address_list;
    }

    @Override
    public void initLoad() {
        super.initLoad();

        // On 200 the whole adapter list is replaced with the server data. On any other code only
        // the error is shown and the rows already on screen stay.
        HttpManager.getInstance().getAddressList(new HttpEngine.OnResponseCallback<HttpResponse.getAddressData>() {
            @Override
            public void onResponse(int code, @Nullable String error, @Nullable HttpResponse.getAddressData addressData) {
                if (code != 200) {
                    ToastUtil.show(error);
                    return;
                } else {
                    addressAdapter.setNewData(addressData.getData());
                }
            }
        });
    }

    @Override
    public void initView() {
        super.initView();

        ActivityManager.getInstance().addActivity(this);
        setToolBar("收货地址");


        mAddressList.setLayoutManager(new LinearLayoutManager(this));
        addressAdapter = new AddressAdapter();
        mAddressList.setAdapter(addressAdapter);

    }

    @Override
    public void initListener() {
        super.initListener();
        addressAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // The item is read before the switch, so both the edit branch and the delete
                // branch use the bean that was tapped.
                AddressBean item = addressAdapter.getItem(position);
                switch (view.getId()) {
                    case R.id.m_bianji_line:
                        // Edit sends type 1 together with the serialized bean, while the add
                        // button sends type 0 with no bean.
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", 1);
                        bundle.putSerializable("bean", item);
                        IntentUtils.startActivity(AddressListActivity.this, AddAddressActivity.class, bundle);
                        break;
                    case R.id.tv_msg_remind_delete:
                        // The address id is sent as a String.
                        HttpManager.getInstance().delAddressData(String.valueOf(item.getAddressId()), new HttpEngine.OnResponseCallback<HttpResponse.Strings>() {
                            @Override
                            public void onResponse(int code, @Nullable String error, @Nullable HttpResponse.Strings strings) {
                                if (code != 200) {
                                    ToastUtil.show(error);
                                    return;
                                } else {
                                    // The row is removed locally only after the server confirms.
                                    // It is looked up again, as rows may have shifted meanwhile.
                                    addressAdapter.remove(addressAdapter.getData().indexOf(item));
                                }
                            }
                        });


                        break;


                }

            }
        });

        addressAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AddressBean item = addressAdapter.getItem(position);

                // The bean goes back under "bean" with result code 10, not RESULT_OK (-1), so the
                // caller has to check for 10.
                Intent intent = new Intent();
                intent.putExtra("bean", item);
                setResult(10, intent);
                finish();


            }
        });


    }

    @Override
    @OnClick({R.id.m_add_address})
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.m_add_address:
                // Only type 0 is passed and no bean, unlike the edit path.
                Bundle bundle = new Bundle();
                bundle.putInt("type", 0);
                IntentUtils.startActivity(this, AddAddressActivity.class, bundle);

                break;


        }
    }
}
