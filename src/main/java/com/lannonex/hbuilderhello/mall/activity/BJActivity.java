/*
 * Lets the user edit their profile and save it. initData reads a serialized UserInfoBean from the
 * "user_info" extra, and initView fills the avatar and five text fields from it. Tapping the
 * avatar asks for storage permissions and then opens a one-image picker with request code 3.
 * onActivityResult uploads the picked file and keeps the returned server path in userPhoto. Save
 * sends userPhoto and the trimmed field texts to setUserInfo, and on a 200 reply the page finishes
 * with RESULT_OK. BaseActivity runs initData before initView, so userInfoBean is already set when
 * the views are filled.
 */
package com.lannonex.hbuilderhello.mall.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.lannonex.hbuilderhello.mall.R;
import com.lannonex.hbuilderhello.mall.base.BaseActivity;
import com.lannonex.hbuilderhello.mall.bean.UserInfoBean;
import com.lannonex.hbuilderhello.mall.http.HttpEngine;
import com.lannonex.hbuilderhello.mall.http.HttpManager;
import com.lannonex.hbuilderhello.mall.http.HttpResponse;
import com.lannonex.hbuilderhello.mall.utils.GlideEngine;
import com.lannonex.hbuilderhello.mall.utils.ImgLoader;
import com.lannonex.hbuilderhello.mall.utils.ProcessResultUtil;
import com.lannonex.hbuilderhello.mall.utils.ToastUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * 编辑个人资料：头像、昵称、性别、地区、生日、签名。
 */
public class BJActivity extends BaseActivity {

    /**
     * Set in initView, used as a click target and as the preview for a newly picked avatar.
     */
    private ImageView mUserHeard;
    private EditText mNameEt;
    private EditText mSexEt;
    private EditText mAreaEt;
    private EditText mBirthdayEt;
    private EditText mAutographEt;
    /**
     * Created in initView and used only in onClick to gate the picker behind the permission
     * request.
     */
    private ProcessResultUtil processResultUtil;
    /**
     * Stays null when the activity starts without extras; the fields then stay empty and userPhoto
     * keeps its initial value.
     */
    private UserInfoBean userInfoBean;
    /**
     * 服务器上的头像路径，选图上传成功后替换
     */
    private String userPhoto = "";

    @Override
    public int initLayoutView() {
        return R.layout.activity_bj;
    }

    @Override
    public void initData() {
        super.initData();
        // getExtras can be null when no bundle was passed. The cast expects a UserInfoBean and
        // throws ClassCastException for any other type stored under "user_info".
        if (getIntent().getExtras() != null) {
            userInfoBean = (UserInfoBean) getIntent().getExtras().getSerializable("user_info");
        }
    }

    @Override
    public void initView() {
        super.initView();
        setToolBar("编辑资料");
        processResultUtil = new ProcessResultUtil(this);
        mUserHeard = findViewById(R.id.m_user_heard);
        mNameEt = findViewById(R.id.m_name_et);
        mSexEt = findViewById(R.id.m_sex_et);
        mAreaEt = findViewById(R.id.m_area_et);
        mBirthdayEt = findViewById(R.id.m_birthday_et);
        mAutographEt = findViewById(R.id.m_autograph_et);
        if (userInfoBean != null) {
            // Copying only a non-null photo keeps userPhoto non-null, because it is later sent as
            // the first argument of setUserInfo.
            if (userInfoBean.getUserPhoto() != null) {
                userPhoto = userInfoBean.getUserPhoto();
            }
            ImgLoader.displayAvatar(this, userPhoto, mUserHeard);
            mNameEt.setText(userInfoBean.getUserName());
            mSexEt.setText(userInfoBean.getUserSex());
            // The area field shows the raw areaId, and on save its text is sent back as the area
            // value.
            mAreaEt.setText(userInfoBean.getAreaId());
            mBirthdayEt.setText(userInfoBean.getBrithday());
            mAutographEt.setText(userInfoBean.getAutograph());
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        mUserHeard.setOnClickListener(this);
        findViewById(R.id.m_save_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.m_user_heard:
                // The picker opens only from the permission callback. Request code 3 must match
                // the check in onActivityResult.
                processResultUtil.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new Runnable() {
                    @Override
                    public void run() {
                        PictureSelector.create(BJActivity.this)
                                .openGallery(PictureMimeType.ofImage())
                                .maxSelectNum(1)
                                .compress(true)
                                .synOrAsy(true)
                                .loadImageEngine(GlideEngine.createGlideEngine())
                                .forResult(3);
                    }
                });
                break;
            case R.id.m_save_btn:
                // userPhoto is the path from the last successful upload, or else the original
                // photo. Each text field goes through textOf first.
                HttpManager.getInstance().setUserInfo(userPhoto, textOf(mNameEt), textOf(mSexEt), textOf(mAreaEt),
                        textOf(mBirthdayEt), textOf(mAutographEt), new HttpEngine.OnResponseCallback<HttpResponse.Strings>() {
                            @Override
                            public void onResponse(int code, @Nullable String msg, @Nullable HttpResponse.Strings strings) {
                                // On any non-200 code the server message is shown and the page
                                // stays open with its edits intact.
                                if (code != 200) {
                                    ToastUtil.show(msg);
                                    return;
                                }
                                ToastUtil.show("修改成功");
                                setResult(RESULT_OK);
                                finish();
                            }
                        });
                break;
        }
    }

    /**
     * Trims leading and trailing whitespace, so a field holding only spaces is sent as an empty
     * string.
     */
    private String textOf(EditText editText) {
        return editText.getText().toString().trim();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 3 with RESULT_OK is handled. A cancelled pick leaves userPhoto and the
        // preview unchanged.
        if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
            final List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // Uploads the first selected item; get(0) assumes the result list is non-empty, which
            // maxSelectNum(1) caps at one item.
            HttpManager.getInstance().setImg(selectList.get(0).getRealPath(), new HttpEngine.OnResponseCallback<HttpResponse.getUpImageBeanData>() {
                @Override
                public void onResponse(int code, @Nullable String msg, @Nullable HttpResponse.getUpImageBeanData upImageBeanData) {
                    if (code != 200) {
                        ToastUtil.show(msg);
                        return;
                    }
                    // userPhoto changes only after a successful upload. The preview shows the
                    // local file rather than the uploaded path, so a failed upload changes
                    // neither.
                    userPhoto = upImageBeanData.getData().getFile_path();
                    ImgLoader.displayAvatar(BJActivity.this, selectList.get(0).getRealPath(), mUserHeard);
                }
            });
        }
    }
}
