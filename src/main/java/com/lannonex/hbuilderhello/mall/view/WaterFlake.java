/*
 * Lays out one circular drop per TreeDetailBean on an ellipse around the view's centre and lets
 * each drop be collected by a tap. setModelList replaces the drops and places them, and
 * onSizeChanged places them again once the size is known. A tap disables the drop and sends a
 * collect request; on a code-200 answer the drop animates toward mTarget (or downward) and removes
 * itself. Whether a drop is still a child of this view marks it as current; both the answer
 * handler and the animation's end check this.
 */
package com.lannonex.hbuilderhello.mall.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lannonex.hbuilderhello.mall.bean.TreeDetailBean;
import com.lannonex.hbuilderhello.mall.http.HttpEngine;
import com.lannonex.hbuilderhello.mall.http.HttpManager;
import com.lannonex.hbuilderhello.mall.http.HttpResponse;
import com.lannonex.hbuilderhello.mall.utils.ToastUtil;

import java.util.List;

/**
 * 围绕中心排布的圆形"水滴"（显示 c_amount），点击采摘，成功后水滴飞向目标 View 并消失
 */
public class WaterFlake extends FrameLayout {

    private static final long COLLECT_DURATION = 500;

    /**
     * The drop diameter is 56dp in pixels, for example 168 at density 3.
     */
    private final int mDropSize;
    private View mTarget;

    public WaterFlake(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mDropSize = (int) (56 * getResources().getDisplayMetrics().density);
    }

    /**
     * 用新的列表替换所有水滴
     */
    public void setModelList(List<TreeDetailBean> list, View target) {
        // Clearing first keeps old drops from surviving into a new list; a null list leaves the
        // view empty.
        onDestroy();
        mTarget = target;
        if (list == null) {
            return;
        }
        for (TreeDetailBean bean : list) {
            addView(createDrop(bean), new LayoutParams(mDropSize, mDropSize, Gravity.CENTER));
        }
        placeDrops();
    }

    private TextView createDrop(final TreeDetailBean bean) {
        final TextView drop = new TextView(getContext());
        GradientDrawable bg = new GradientDrawable();
        bg.setShape(GradientDrawable.OVAL);
        bg.setColor(Color.parseColor("#3FA9F5"));
        bg.setStroke((int) getResources().getDisplayMetrics().density * 2, Color.WHITE);
        drop.setBackground(bg);
        drop.setGravity(Gravity.CENTER);
        drop.setTextColor(Color.WHITE);
        drop.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        drop.setText(bean.getC_amount());
        drop.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                collect(drop, bean);
            }
        });
        return drop;
    }

    private void collect(final TextView drop, TreeDetailBean bean) {
        // Disabling the drop blocks repeat taps while the request is pending, and makes placeDrops
        // leave it where it is.
        drop.setEnabled(false);
        HttpManager.getInstance().setCollect(bean.getC_id(), bean.getC_tree_class(),
                new HttpEngine.OnResponseCallback<HttpResponse.StringsArray>() {
                    @Override
                    public void onResponse(int code, @Nullable String msg, @Nullable HttpResponse.StringsArray response) {
                        // 已被 onDestroy/setModelList 移除的水滴不再处理
                        if (drop.getParent() != WaterFlake.this) {
                            return;
                        }
                        if (code != 200) {
                            // On failure the drop can be tapped again and the server's message is
                            // shown.
                            drop.setEnabled(true);
                            ToastUtil.show(msg);
                            return;
                        }
                        flyAway(drop);
                    }
                });
    }

    private void flyAway(final View drop) {
        float dx = drop.getTranslationX();
        // Without a laid-out target, or when this view is not shown, the drop falls by this view's
        // height.
        float dy = drop.getTranslationY() + getHeight();
        if (mTarget != null && mTarget.getWidth() > 0 && isShown()) {
            int[] self = new int[2];
            int[] target = new int[2];
            drop.getLocationInWindow(self);
            mTarget.getLocationInWindow(target);
            // Adds the window-space distance between the drop's centre and the target's centre to
            // the current translation, so the drop ends centred on the target.
            dx = drop.getTranslationX() + target[0] + mTarget.getWidth() / 2f - self[0] - drop.getWidth() / 2f;
            dy = drop.getTranslationY() + target[1] + mTarget.getHeight() / 2f - self[1] - drop.getHeight() / 2f;
        }
        drop.animate()
                .translationX(dx)
                .translationY(dy)
                .alpha(0f)
                .scaleX(0.3f)
                .scaleY(0.3f)
                .setDuration(COLLECT_DURATION)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        // onDestroy or a new list may already have removed the drop.
                        if (drop.getParent() == WaterFlake.this) {
                            removeView(drop);
                        }
                    }
                })
                .start();
    }

    /**
     * 水滴均匀排在以中心为圆心的椭圆上
     */
    private void placeDrops() {
        int count = getChildCount();
        // The radii are the free space on each axis, so the drops touch the edges; before layout
        // both radii are 0 and every drop sits at the centre until onSizeChanged runs.
        float rx = Math.max(0, getWidth() - mDropSize) / 2f;
        float ry = Math.max(0, getHeight() - mDropSize) / 2f;
        for (int i = 0; i < count; i++) {
            View drop = getChildAt(i);
            if (!drop.isEnabled()) {
                continue;
            }
            // Angles start at π, the left end, and step evenly by child index; four drops land
            // left, top, right and bottom, because screen y grows downward.
            double angle = Math.PI + Math.PI * 2 * i / count;
            drop.setTranslationX((float) (rx * Math.cos(angle)));
            drop.setTranslationY((float) (ry * Math.sin(angle)));
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        placeDrops();
    }

    /**
     * 清除所有水滴和动画，可重复调用
     */
    public void onDestroy() {
        for (int i = 0; i < getChildCount(); i++) {
            // Running animations are cancelled before the views are removed, and the emptied view
            // can take a new list.
            getChildAt(i).animate().cancel();
        }
        removeAllViews();
    }
}
