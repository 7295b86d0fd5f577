// Stand-in for the SmartRefreshLayout v1 library's SmartRefreshLayout: only the members this app calls, written from its callers.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Holds one content view. Dragging down while the content is at its top (and releasing past a
 * threshold) calls onRefresh; scrolling a RecyclerView / NestedScrollView content to its end, or
 * dragging up while the content is at its bottom, calls onLoadMore. Each runs once until its
 * finish call. finishLoadMoreWithNoMoreData stops load-more until the next finishRefresh (a
 * refresh starts the list again).
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private final int touchSlop;
    private final float trigger;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean refreshing;
    private boolean loading;
    private boolean noMoreData;
    private float downY;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        trigger = 60 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View content = getChildAt(0);
        if (content instanceof RecyclerView) {
            ((RecyclerView) content).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                        startLoadMore();
                    }
                }
            });
        } else if (content instanceof NestedScrollView) {
            ((NestedScrollView) content).setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, x, y, oldX, oldY) -> {
                if (y > oldY && !v.canScrollVertically(1)) {
                    startLoadMore();
                }
            });
        }
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    public SmartRefreshLayout finishRefresh() {
        refreshing = false;
        noMoreData = false;
        return this;
    }

    public SmartRefreshLayout finishLoadMore() {
        loading = false;
        return this;
    }

    public SmartRefreshLayout finishLoadMoreWithNoMoreData() {
        loading = false;
        noMoreData = true;
        return this;
    }

    private void startRefresh() {
        if (refreshListener != null && !refreshing) {
            refreshing = true;
            refreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        if (loadMoreListener != null && !loading && !noMoreData) {
            loading = true;
            loadMoreListener.onLoadMore(this);
        }
    }

    private boolean atTop() {
        View content = getChildAt(0);
        return content == null || !content.canScrollVertically(-1);
    }

    private boolean atBottom() {
        View content = getChildAt(0);
        return content == null || !content.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = event.getY() - downY;
            return dy > touchSlop && refreshListener != null && atTop()
                    || dy < -touchSlop && loadMoreListener != null && atBottom();
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View content = getChildAt(0);
        float dy = event.getY() - downY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (content != null) {
                    // Only the content slides, by half the drag and held between -60 dp and 90 dp
                    // (trigger is 60 dp). No header or footer view is drawn, unlike the library,
                    // which shows its refresh header and load-more footer while pulling.
                    content.setTranslationY(Math.max(-trigger, Math.min(trigger * 1.5f, dy / 2)));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (content != null) {
                    // The content springs back on every release, even when a refresh starts. The
                    // library instead keeps its header open until finishRefresh is called.
                    content.animate().translationY(0).setDuration(200).start();
                }
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    if (dy > trigger && atTop()) {
                        startRefresh();
                    } else if (dy < -trigger && atBottom()) {
                        startLoadMore();
                    }
                }
                break;
            default:
                break;
        }
        return true;
    }
}
