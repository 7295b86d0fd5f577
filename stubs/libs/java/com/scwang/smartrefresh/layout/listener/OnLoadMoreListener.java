// Stand-in for the SmartRefreshLayout v1 library's OnLoadMoreListener: only the member this app calls, written from its callers.
package com.scwang.smartrefresh.layout.listener;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/** Called when the content reaches its end (scrolled to the last item or pulled up at the bottom). */
public interface OnLoadMoreListener {
    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
