/*
 * A static helper that captures the button's text before disabling it, so the same text returns
 * when the timer ends.
 */
package com.lannonex.hbuilderhello.mall.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 验证码倒计时：按钮 60 秒内不可点，显示剩余秒数，结束后恢复原文字
 */
public class CountTimer {

    public static void startCountDownTimer(final TextView button) {
        final CharSequence oldText = button.getText();
        button.setEnabled(false);
        new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up: with 59,001 ms left, (59001 + 999) / 1000 = 60, so the label reads
                // 60s at the start rather than 59s.
                button.setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                button.setText(oldText);
                button.setEnabled(true);
            }
        }.start();
    }
}
