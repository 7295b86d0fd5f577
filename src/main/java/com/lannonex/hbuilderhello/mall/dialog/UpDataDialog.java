/*
 * Centered dialog for choosing a voucher photo and submitting it, together with an id, through
 * HttpManager.voucherIntegral. Choosing the photo is delegated: tapping the image calls the
 * listener's onClick with the RoundImageView. file is set only through setImg, which stores the
 * path and displays it. The confirm button refuses to submit while file is empty; otherwise it
 * sends the request. On code 200 it shows the server message and calls finishClick. Any other code
 * shows the message and leaves the dialog open.
 */
package com.lannonex.hbuilderhello.mall.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lannonex.hbuilderhello.mall.R;
import com.lannonex.hbuilderhello.mall.http.HttpEngine;
import com.lannonex.hbuilderhello.mall.http.HttpManager;
import com.lannonex.hbuilderhello.mall.http.HttpResponse;
import com.lannonex.hbuilderhello.mall.utils.ImgLoader;
import com.lannonex.hbuilderhello.mall.utils.ToastUtil;
import com.lannonex.hbuilderhello.mall.view.RoundImageView;

public class UpDataDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private OnClickListener onClickListener;
    private RoundImageView mSelectPic;//选择图片
    /**
     * Path of the chosen picture. It starts empty, and the confirm handler treats empty as no
     * selection.
     */
    private String file = "";
    /**
     * Identifier sent along with the picture in the voucherIntegral request.
     */
    private int id;

    public UpDataDialog(@NonNull Context context, int id, OnClickListener onclickListener) {
        super(context, R.style.CustomProgressDialog);
        this.mContext = context;
        this.id = id;
        this.onClickListener = onclickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_updata_dilog);
        setCanceledOnTouchOutside(true);
        initView();
    }

    private void initView() {
        mSelectPic = findViewById(R.id.m_select_pic);
        mSelectPic.setOnClickListener(this);
        findViewById(R.id.m_sure_btn).setOnClickListener(this);
    }

    /**
     * onClick asks the caller to supply an image for the given view; finishClick reports a
     * successful upload.
     */
    public interface OnClickListener {
        void onClick(RoundImageView imageView);

        void finishClick();
    }

    /**
     * Must be called after onCreate, because mSelectPic is bound in initView and ImgLoader
     * displays the image into it.
     */
    public void setImg(String img) {
        file = img;
        ImgLoader.display(mContext, file, mSelectPic);
    }

    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(layoutParams);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.m_select_pic:
                // The dialog does no picking itself; the view is handed out so the caller can open
                // a picker and later call setImg.
                onClickListener.onClick(mSelectPic);
                break;
            case R.id.m_sure_btn:
                if (file.isEmpty()) {
                    ToastUtil.show("请选择照片");
                    return;
                }
                // The response arrives asynchronously and the dialog stays open while waiting.
                // Closing it on success is left to finishClick.
                HttpManager.getInstance().voucherIntegral(file, id, new HttpEngine.OnResponseCallback<HttpResponse.StringsArray>() {
                    @Override
                    public void onResponse(int code, @Nullable String msg, @Nullable HttpResponse.StringsArray result) {
                        // Both failure and success show the server msg; only code 200 goes on to
                        // finishClick.
                        if (code != 200) {
                            ToastUtil.show(msg);
                            return;
                        }
                        ToastUtil.show(msg);
                        onClickListener.finishClick();
                    }
                });
                break;
        }
    }

    private void HideSoftInput(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token,
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

}
