/*
 * Stand-in for SmartRefreshLayout v1's com.scwang.smartrefresh.layout.listener.OnRefreshListener (v1 is not
 * served by the registry). Written from the app's calls: a pull down was released (refresh).
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
