// Stand-in for SmartRefreshLayout 1.x's RefreshLayout interface, handed to the listeners.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadmore();
}
