/*
 * Shows a centered password dialog and passes the finished entry to the caller. The constructor
 * stores the caller's listener, and onCreate inflates the layout and calls initView. initView
 * forwards the PwdEditText's input-finish event to that listener with the entered string, and
 * routes the back view to onClick, which dismisses the dialog. show() must call super.show()
 * first, so the window exists before its layout is changed.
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
import com.lannonex.hbuilderhello.mall.view.PwdEditText;

public class PwdDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private EditText mEt;
    /**
     * Receives the completed password from the PwdEditText finish callback, so it must be non-null
     * before input can finish.
     */
    private OnClickListener onClickListener;
    private PwdEditText mPetPwd;

    public PwdDialog(@NonNull Context context, OnClickListener onclickListener) {
        super(context, R.style.CustomProgressDialog);
        this.mContext = context;
        this.onClickListener = onclickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_pws_dilog);
        setCanceledOnTouchOutside(true);
        initView();
    }

    private void initView() {
        findViewById(R.id.m_back).setOnClickListener(this);
        mPetPwd = findViewById(R.id.pet_pwd);
        mPetPwd.setOnInputFinishListener(new PwdEditText.OnInputFinishListener() {
            @Override
            public void onInputFinish(String pwd) {
                // The dialog stays open here; closing it after a password is entered is left to
                // the listener.
                onClickListener.onClick(pwd);
            }
        });

    }

    public interface OnClickListener {
        void onClick(String pwd);
    }

    @Override
    public void show() {
        super.show();
        // Attributes are read after super.show(), so they belong to the shown window;
        // setAttributes then applies full width, wrapped height and 80px side padding.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(80, 0, 80, 0);
        getWindow().setAttributes(layoutParams);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.m_back:
                dismiss();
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
