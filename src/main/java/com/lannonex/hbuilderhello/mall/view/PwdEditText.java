/*
 * A numeric password field capped at six characters, which notifies a listener each time the text
 * reaches exactly six.
 */
package com.lannonex.hbuilderhello.mall.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 6 位数字支付密码输入框，输满 6 位时回调 OnInputFinishListener
 */
public class PwdEditText extends AppCompatEditText {

    private static final int PWD_LENGTH = 6;
    private OnInputFinishListener mOnInputFinishListener;

    public interface OnInputFinishListener {
        void onInputFinish(String pwd);
    }

    public PwdEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // The LengthFilter drops input beyond six characters, so six is the longest text the
        // watcher below can see.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(PWD_LENGTH)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires on every change that leaves six characters, including setText with six
                // digits, and fires again after a digit is deleted and retyped; with no listener
                // set, nothing happens.
                if (s.length() == PWD_LENGTH && mOnInputFinishListener != null) {
                    mOnInputFinishListener.onInputFinish(s.toString());
                }
            }
        });
    }

    public void setOnInputFinishListener(OnInputFinishListener listener) {
        mOnInputFinishListener = listener;
    }
}
