/*
 * Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh.layout): the RefreshLayout interface
 * the listeners receive. Only the members the app calls on the layout.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    RefreshLayout setEnableRefresh(boolean enabled);

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();
}
