/*
 * A self-drawn toggle switch. A click flips mChecked through setChecked, which redraws the view
 * and notifies the listener. onDraw paints a pill-shaped track inside the padding with a white
 * knob at the left or right end.
 */
package com.lannonex.hbuilderhello.mall.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 开关按钮：点击切换，开为红色轨道、关为灰色轨道，白色圆钮在右/左
 */
public class SwitchButton extends View {

    private static final int COLOR_ON = Color.parseColor("#CE2620");
    private static final int COLOR_OFF = Color.parseColor("#DBDBDB");

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private boolean mChecked;
    private OnCheckedChangeListener mOnCheckedChangeListener;

    public interface OnCheckedChangeListener {
        void OnCheckedChanged(boolean isChecked);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public void setChecked(boolean checked) {
        // Setting the current value does nothing, so the listener hears only real changes.
        if (mChecked == checked) {
            return;
        }
        mChecked = checked;
        invalidate();
        if (mOnCheckedChangeListener != null) {
            mOnCheckedChangeListener.OnCheckedChanged(checked);
        }
    }

    public void setmOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mOnCheckedChangeListener = listener;
    }

    @Override
    public boolean performClick() {
        // The state flips before super.performClick, so click listeners already see the new state.
        setChecked(!mChecked);
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Asks for 50×28dp; resolveSize takes an exact size from the parent instead and caps the
        // default at an at-most limit.
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
                resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float left = getPaddingLeft();
        float top = getPaddingTop();
        // Half the inner height rounds the track ends fully and places the knob: at 28dp, density
        // 3 and no padding, h is 84, the radius 42 and the knob radius 33.6, centred 42 px from
        // the chosen end.
        float radius = h / 2;
        mRect.set(left, top, left + w, top + h);
        mPaint.setColor(mChecked ? COLOR_ON : COLOR_OFF);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        float knobRadius = radius * 0.8f;
        float cx = mChecked ? left + w - radius : left + radius;
        mPaint.setColor(Color.WHITE);
        canvas.drawCircle(cx, top + radius, knobRadius, mPaint);
    }
}
