/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout, not served): the layout as
 * its listeners, headers and footers see it.
 */
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {

    void setEnableLoadMore(boolean enabled);

    void setOnRefreshListener(OnRefreshListener listener);

    void setOnLoadMoreListener(OnLoadMoreListener listener);

    /** Starts a refresh as if pulled down; false when the layout is not idle. */
    boolean autoRefresh();

    /** Starts loading more as if pulled up; false when the layout is not idle or load-more is off. */
    boolean autoLoadMore();

    void finishRefresh();

    void finishLoadMore();

    boolean isRefreshing();

    boolean isLoading();
}
