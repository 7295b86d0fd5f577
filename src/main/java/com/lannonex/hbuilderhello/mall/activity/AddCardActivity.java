/*
 * Lets the user add a way to receive payments: an image-code account (type 1 or 2) that needs an
 * uploaded image, or a bank card (type 3) that needs a holder name and a card number. initView
 * inflates two input panels once and swaps them inside mFrame as the radio selection changes,
 * resetting the fields as it goes. Tapping the image asks for storage permissions and opens a
 * one-image picker with request code 3. onActivityResult uploads the picked image and stores the
 * server path in file. The add button checks the fields for the current type, sends one of two
 * HttpManager requests, and closes the screen on a 200 response.
 */
package com.lannonex.hbuilderhello.mall.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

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

public class AddCardActivity extends BaseActivity {


    @BindView(R.id.m_card_wx)
    RadioButton mCardWx;
    @BindView(R.id.m_card_ali)
    RadioButton mCardAli;
    @BindView(R.id.m_card_yl)
    RadioButton mCardYl;
    @BindView(R.id.m_radio_group)
    RadioGroup mRadioGroup;
    @BindView(R.id.m_frame)
    FrameLayout mFrame;
    @BindView(R.id.m_add_tv)
    RoundTextView mAddTv;

    /**
     * Holds 1 or 2 for the shared image panel and 3 for the card panel. It decides both which
     * fields are checked and which request the add button sends. It starts at 1, so before any
     * radio change the screen is handled as type 1.
     */
    int type = 1;
    private ProcessResultUtil processResultUtil;
    private EditText mZhEt;
    private ImageView mAddImg;
    private View wxAndali;
    private View ylView;
    private EditText mKaiHuEt;
    private EditText mKaHaoEt;
    /**
     * Server path of the uploaded code image. It stays empty until an upload returns 200, and the
     * image types treat an empty value as nothing uploaded.
     */
    private String file ="";

    @Override
    public int initLayoutView() {
        return R.layout.activity_add_card;
    }

    @Override
    public void initView() {
        super.initView();

        ActivityManager.getInstance().addActivity(this);
        setToolBar("添加收款方式");
        processResultUtil = new ProcessResultUtil(this);

        // Both panels are inflated once, with no parent, and kept in fields so the type switch
        // reuses the same views and their listeners. Only one panel is attached to mFrame at a
        // time.
        wxAndali = LayoutInflater.from(AddCardActivity.this).inflate(R.layout.layout_wx_ali_card, null);
        mZhEt = wxAndali.findViewById(R.id.m_zh_et);
        mAddImg = wxAndali.findViewById(R.id.m_add_img);


        mAddImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker is opened from the Runnable passed to ProcessResultUtil together with
                // the read and write storage permissions.
                processResultUtil.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new Runnable() {
                    @Override
                    public void run() {
                        // Allows a single compressed image. Request code 3 must match the only
                        // case that onActivityResult handles; any other code is ignored there.
                        PictureSelector.create(AddCardActivity.this)
                                .openGallery(PictureMimeType.ofImage())
                                .maxSelectNum(1)
                                .compress(true)
                                .synOrAsy(true)
                                .loadImageEngine(GlideEngine.createGlideEngine())
                                .forResult(3);
                    }
                });
            }
        });

        ylView = LayoutInflater.from(AddCardActivity.this).inflate(R.layout.layout_yl_card, null);
        mKaiHuEt = ylView.findViewById(R.id.m_kaihu_et);
        mKaHaoEt = ylView.findViewById(R.id.m_kahao_et);

        // The image panel is attached first, which matches the starting type of 1.
        mFrame.addView(wxAndali);

        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Clearing mFrame first keeps only one panel attached. Adding a view that still
                // has a parent throws IllegalStateException, so this step must come before each
                // addView below.
                mFrame.removeAllViews();
                switch (i) {
                    case R.id.m_card_wx:
                        // Switching to either image type throws away the uploaded path and puts
                        // back the placeholder picture. This way a code uploaded under one type is
                        // not sent under the other.
                        type = 2;
                        file="";
                        mZhEt.setText("");
                        ImgLoader.display(AddCardActivity.this,R.mipmap.icon_cream,mAddImg);
                        mFrame.addView(wxAndali);
                        break;
                    case R.id.m_card_ali:
                        type = 1;
                        file="";
                        mZhEt.setText("");
                        ImgLoader.display(AddCardActivity.this,R.mipmap.icon_cream,mAddImg);
                        mFrame.addView(wxAndali);
                        break;
                    case R.id.m_card_yl:
                        // The card branch clears only its own two text fields. The file value is
                        // left as it is.
                        type = 3;
                        mKaiHuEt.setText("");
                        mKaHaoEt.setText("");
                        mFrame.addView(ylView);
                        break;
                }
            }
        });


    }

    @Override
    @OnClick({R.id.m_add_tv})
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.m_add_tv:
                // Types 1 and 2 only require an uploaded image, so the account text may be empty.
                // Any other type requires a holder and a card number that are not blank after
                // trimming. For example, type 3 with a holder of "  " shows a toast and sends
                // nothing.
                if ((type==1 ||type==2) ){
                    if (file.isEmpty()){
                        ToastUtil.show("请上传收款码");
                        return;
                    }
                }else{
                    if (mKaiHuEt.getText().toString().trim().isEmpty()){
                        ToastUtil.show("请输入开户人");
                        return;
                    }
                    if (mKaHaoEt.getText().toString().trim().isEmpty()){
                        ToastUtil.show("请输入卡号");
                        return;
                    }
                }

                // Image types go through addPayMentsCard with the type, image path and account
                // text; type 3 goes through addCard with the holder and card number. On 200 the
                // server message is shown and the screen finishes. Otherwise the error is shown
                // and the user can try again.
                if (type==1 || type==2){
                    HttpManager.getInstance().addPayMentsCard(type,file ,mZhEt.getText().toString().trim() , new HttpEngine.OnResponseCallback<HttpResponse.Strings>() {
                        @Override
                        public void onResponse(int code, @Nullable String error, @Nullable HttpResponse.Strings strings) {
                            if (code != 200) {
                                ToastUtil.show(error);
                                return;
                            } else {
                                ToastUtil.show(error);
                                finish();
                            }
                        }
                    });
                }else{
                    HttpManager.getInstance().addCard(type, file, mKaiHuEt.getText().toString().trim() , mKaHaoEt.getText().toString().trim() , new HttpEngine.OnResponseCallback<HttpResponse.StringsArray>() {
                        @Override
                        public void onResponse(int code, @Nullable String error, @Nullable HttpResponse.StringsArray stringsArrayBean) {
                            if (code != 200) {
                                ToastUtil.show(error);
                                return;
                            } else {
                                ToastUtil.show(error);
                                finish();
                            }
                        }
                    });
                }


                break;


        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are read, so a cancelled picker leaves file and the preview
        // unchanged.
        if (resultCode == Activity.RESULT_OK) {
            // 图片选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            switch (requestCode) {
                case 3:
                    // Uploads the real path of the first picked item. file changes only when the
                    // upload returns 200. The preview then shows the local file, read from the
                    // selectList captured here, not the server copy.
                    HttpManager.getInstance().setImg(selectList.get(0).getRealPath(),new HttpEngine.OnResponseCallback<HttpResponse.getUpImageBeanData>(){

                        @Override
                        public void onResponse(int code, @Nullable String error, @Nullable HttpResponse.getUpImageBeanData upImageBeanData) {
                            if (code != 200) {
                                ToastUtil.show(error);
                                return;
                            }else{
                                file=upImageBeanData.getData().getFile_path();

                                ImgLoader.display(AddCardActivity.this,selectList.get(0).getRealPath(),mAddImg);



                            }
                        }
                    });

                    break;
            }
        }
    }
}
