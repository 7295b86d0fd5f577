/*
 * Collects a real-name verification: name, ID number and three photos (front, back, hand-held),
 * then sends them through HttpManager.upImg. Each photo area's click passes a Runnable to
 * ProcessResultUtil.requestPermissions with the storage permissions, and that Runnable opens a
 * one-image PictureSelector gallery with request code 1, 2 or 3. onActivityResult maps the code
 * back to fileZ, fileF or fileSC and previews the image. The submit click checks every input in a
 * fixed order and stops at the first gap with a toast, so the upload is sent only when all five
 * are present.
 */
package com.lannonex.hbuilderhello.mall.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.roundview.RoundTextView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lannonex.hbuilderhello.mall.R;
import com.lannonex.hbuilderhello.mall.base.BaseActivity;
import com.lannonex.hbuilderhello.mall.http.HttpEngine;
import com.lannonex.hbuilderhello.mall.http.HttpManager;
import com.lannonex.hbuilderhello.mall.http.HttpResponse;
import com.lannonex.hbuilderhello.mall.utils.ActivityManager;
import com.lannonex.hbuilderhello.mall.utils.GlideEngine;
import com.lannonex.hbuilderhello.mall.utils.ImgLoader;
import com.lannonex.hbuilderhello.mall.utils.ProcessResultUtil;
import com.lannonex.hbuilderhello.mall.utils.ToastUtil;

import java.util.List;

public class RealnameActivity extends BaseActivity {
    @BindView(R.id.m_user_name_et)
    EditText mUserNameEt;
    @BindView(R.id.m_user_zj_et)
    EditText mUserZjEt;
    @BindView(R.id.m_card_z_img)
    ImageView mCardZImg;
    @BindView(R.id.m_card_z_rela)
    RelativeLayout mCardZRela;
    @BindView(R.id.m_card_f_img)
    ImageView mCardFImg;
    @BindView(R.id.m_card_f_rela)
    RelativeLayout mCardFRela;
    @BindView(R.id.m_card_sc_img)
    ImageView mCardScImg;
    @BindView(R.id.m_card_sc_rela)
    RelativeLayout mCardScRela;
    @BindView(R.id.m_add_tv)
    RoundTextView mAddTv;

    /**
     * Created in initView, so onClick depends on initView having run before any photo area is
     * tapped.
     */
    private ProcessResultUtil processResultUtil;

    /**
     * Local paths of the chosen photos, filled in by onActivityResult; an empty string means
     * nothing has been picked yet, which is exactly what the submit checks test.
     */
    private String fileZ = "";
    private String fileF = "";
    private String fileSC = "";

    @Override
    public int initLayoutView() {
        return R.layout.activity_realname;
    }

    @Override
    public void initView() {
        super.initView();
        ActivityManager.getInstance().addActivity(this);
        setToolBgBar("实名认证", R.color.back_ff151515);
        processResultUtil = new ProcessResultUtil(this);
    }

    @OnClick({R.id.m_card_sc_rela, R.id.m_card_f_rela, R.id.m_card_z_rela,R.id.m_add_tv})
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.m_card_sc_rela:
                // Request code 3 must match case 3 in onActivityResult, which stores the path in
                // fileSC and shows it in mCardScImg; maxSelectNum(1) is why only the first result
                // is read there.
                processResultUtil.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new Runnable() {
                    @Override
                    public void run() {
                        PictureSelector.create(RealnameActivity.this)
                                .openGallery(PictureMimeType.ofImage())
                                .maxSelectNum(1)
                                .compress(true)
                                .synOrAsy(true)
                                .loadImageEngine(GlideEngine.createGlideEngine())
                                .forResult(3);
                    }
                });
                break;
            case R.id.m_card_f_rela:
                // Request code 2 pairs with case 2 in onActivityResult, which fills fileF and
                // mCardFImg.
                processResultUtil.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new Runnable() {
                    @Override
                    public void run() {
                        PictureSelector.create(RealnameActivity.this)
                                .openGallery(PictureMimeType.ofImage())
                                .maxSelectNum(1)
                                .compress(true)
                                .synOrAsy(true)
                                .loadImageEngine(GlideEngine.createGlideEngine())
                                .forResult(2);
                    }
                });
                break;
            case R.id.m_card_z_rela:
                // Request code 1 pairs with case 1 in onActivityResult, which fills fileZ and
                // mCardZImg.
                processResultUtil.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new Runnable() {
                    @Override
                    public void run() {
                        PictureSelector.create(RealnameActivity.this)
                                .openGallery(PictureMimeType.ofImage())
                                .maxSelectNum(1)
                                .compress(true)
                                .synOrAsy(true)
                                .loadImageEngine(GlideEngine.createGlideEngine())
                                .forResult(1);
                    }
                });
                break;
            case R.id.m_add_tv:
                // Checks run in order: name, ID number, front, back, hand-held. For example, a
                // form missing only the back photo stops at the fileF check with a single toast
                // and sends no request.
                if(mUserNameEt.getText().toString().trim().isEmpty()){
                    ToastUtil.show("请输入真实姓名");
                    return;
                }

                if(mUserZjEt.getText().toString().trim().isEmpty()){
                    ToastUtil.show("请输入证件号码");
                    return;
                }

                if(fileZ.isEmpty()){
                    ToastUtil.show("请上传身份证正面");
                    return;
                }

                if(fileF.isEmpty()){
                    ToastUtil.show("请上传身份证反面");
                    return;
                }

                if(fileSC.isEmpty()){
                    ToastUtil.show("请上传手持身份证");
                    return;
                }
                // ID number and name are trimmed again here, so the values sent are the same ones
                // the emptiness checks tested.
                HttpManager.getInstance().upImg(fileZ, fileF, fileSC, mUserZjEt.getText().toString().trim(), mUserNameEt.getText().toString().trim(), new HttpEngine.OnResponseCallback<HttpResponse.StringsArray>() {
                    @Override
                    public void onResponse(int code, @Nullable String msg, @Nullable HttpResponse.StringsArray response) {
                        // Both branches only toast msg, so the activity stays open whether the
                        // upload succeeded or not.
                        if (code != 200) {
                            ToastUtil.show(msg);
                        } else {
                            ToastUtil.show(msg);
                        }
                    }
                });
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // When the pick does not return RESULT_OK, nothing is assigned and the earlier path, or
        // the empty string, is kept.
        if (resultCode == Activity.RESULT_OK) {
            List<LocalMedia> resultList = PictureSelector.obtainMultipleResult(data);
            // A request code other than 1, 2 or 3 matches no case and changes no state.
            switch (requestCode) {
                case 1:
                    fileZ = resultList.get(0).getRealPath();
                    ImgLoader.display(this, fileZ, mCardZImg);
                    break;
                case 2:
                    fileF = resultList.get(0).getRealPath();
                    ImgLoader.display(this, fileF, mCardFImg);
                    break;
                case 3:
                    fileSC = resultList.get(0).getRealPath();
                    ImgLoader.display(this, fileSC, mCardScImg);
                    break;
            }
        }
    }
}
