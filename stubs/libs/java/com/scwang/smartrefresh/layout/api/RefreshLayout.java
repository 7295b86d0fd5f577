// Stand-in for the SmartRefreshLayout v1 library's RefreshLayout: only the members this app calls, written from its callers.
package com.scwang.smartrefresh.layout.api;

/** The refresh container as its listeners receive it. */
public interface RefreshLayout {
}
