/*
 * Centered dialog that collects a free-text reason and returns it through the caller's listener.
 * initView binds the text field and routes the cancel button to onClick. onClick refuses an empty
 * entry with a toast and otherwise passes the text to OnClickListener.onClick. The dialog does not
 * dismiss itself after submitting, so the listener decides when it closes. show() widens the
 * window to full width with 20px side padding once super.show() has created it.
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
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.lannonex.hbuilderhello.mall.R;
import com.lannonex.hbuilderhello.mall.utils.ToastUtil;

public class TiShiDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private EditText mEt;
    /**
     * Receives the typed reason, and is called only with a non-empty string.
     */
    private OnClickListener onClickListener;

    public TiShiDialog(@NonNull Context context, OnClickListener onclickListener) {
        super(context, R.style.CustomProgressDialog);
        this.mContext = context;
        this.onClickListener = onclickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_tishi_dilog);
        setCanceledOnTouchOutside(true);
        initView();
    }

    private void initView() {
       mEt = findViewById(R.id.m_et);
       findViewById(R.id.cancel_btn).setOnClickListener(this);
    }

    /**
     * The reason is passed exactly as typed, without trimming, so a string of spaces passes the
     * emptiness check.
     */
    public interface OnClickListener {
        void onClick(String reason);
    }

    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(20, 0, 20, 0);
        getWindow().setAttributes(layoutParams);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_btn:
                // On empty input the dialog stays open, the listener is not called, and a prompt
                // toast is shown instead.
                if (mEt.getText().toString().isEmpty()){
                    ToastUtil.show("请输入取消原因");
                    return;
                }
                onClickListener.onClick(mEt.getText().toString());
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
