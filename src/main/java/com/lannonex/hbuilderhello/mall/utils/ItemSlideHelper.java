/*
 * Implements swipe-to-reveal for list rows as a RecyclerView touch listener, opening a row by
 * changing its scrollX. The Callback reports which row is under a touch and how far that row may
 * open. Interception decides on DOWN, closing other open rows, and on MOVE, starting a drag once
 * the horizontal slop is passed. After it intercepts, onTouchEvent follows the finger and settles
 * the row on release. The fields carry one gesture's state from DOWN to UP.
 */
package com.lannonex.hbuilderhello.mall.utils;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表行左滑：把行的 itemView 横向滚动（最多 getHorizontalRange）露出右侧的删除部分，
 * 松手后按过半与否打开或收起；点击其他位置时收起已打开的行。
 */
public class ItemSlideHelper implements RecyclerView.OnItemTouchListener {

    /**
     * findTargetView maps touch coordinates to a row, getChildViewHolder returns that row's
     * holder, and getHorizontalRange gives the maximum scroll in pixels; a range of 0 or a missing
     * holder leaves the row unswipeable.
     */
    public interface Callback {
        int getHorizontalRange(RecyclerView.ViewHolder holder);

        RecyclerView.ViewHolder getChildViewHolder(View childView);

        View findTargetView(float x, float y);
    }

    private static final long ANIM_DURATION = 200;

    private final Callback mCallback;
    private final int mTouchSlop;
    private View mTargetView;
    private int mRange;
    private float mDownX;
    private float mDownY;
    private float mLastX;
    private boolean mDragging;

    public ItemSlideHelper(Context context, Callback callback) {
        mCallback = callback;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        float x = e.getX();
        float y = e.getY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDragging = false;
                mDownX = mLastX = x;
                mDownY = y;
                mTargetView = mCallback.findTargetView(x, y);
                mRange = 0;
                if (mTargetView != null) {
                    RecyclerView.ViewHolder holder = mCallback.getChildViewHolder(mTargetView);
                    if (holder != null) {
                        mRange = mCallback.getHorizontalRange(holder);
                    }
                }
                // 收起已打开的行；按在打开行露出的删除部分上时交给子 View 处理点击
                boolean closed = false;
                for (int i = 0; i < rv.getChildCount(); i++) {
                    View child = rv.getChildAt(i);
                    // A row counts as open when its scrollX is nonzero. It stays open only if it
                    // is the touched row and x is at or right of its revealed edge (right minus
                    // scrollX), which is the delete area. Example: with right 1080 and scrollX
                    // 160, a tap at x 1000 keeps it open and one at x 500 closes it.
                    if (child.getScrollX() != 0
                            && (child != mTargetView || x < child.getRight() - child.getScrollX())) {
                        smoothScrollTo(child, 0);
                        closed = true;
                    }
                }
                if (closed) {
                    mTargetView = null;
                }
                // Returning true after closing a row claims the whole gesture, so that tap never
                // reaches the row beneath, and the cleared target keeps the gesture from dragging.
                return closed;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && mTargetView != null && mRange > 0) {
                    float dx = x - mDownX;
                    float dy = y - mDownY;
                    if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
                        mDragging = true;
                        mLastX = x;
                        if (rv.getParent() != null) {
                            // Keeps ancestor views from taking over the horizontal drag.
                            rv.getParent().requestDisallowInterceptTouchEvent(true);
                        }
                        return true;
                    }
                }
                return false;
            default:
                return mDragging;
        }
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        if (!mDragging || mTargetView == null) {
            return;
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Moving the finger left raises scrollX: scrollX 40, last x 300 and new x 280 give
                // 60, which is then clamped to 0..mRange.
                int scroll = (int) (mTargetView.getScrollX() + mLastX - e.getX());
                mTargetView.scrollTo(Math.max(0, Math.min(mRange, scroll)), 0);
                mLastX = e.getX();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Settles on the halfway point: with range 160, scrollX 90 opens fully and 80
                // closes.
                smoothScrollTo(mTargetView, mTargetView.getScrollX() > mRange / 2 ? mRange : 0);
                mDragging = false;
                mTargetView = null;
                break;
            default:
        }
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    private void smoothScrollTo(final View view, int targetX) {
        ValueAnimator animator = ValueAnimator.ofInt(view.getScrollX(), targetX);
        animator.setDuration(ANIM_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                view.scrollTo((Integer) animation.getAnimatedValue(), 0);
            }
        });
        animator.start();
    }
}
