/*
 * Stand-in for SmartRefreshLayout v1's com.scwang.smartrefresh.layout.listener.OnStateChangedListener (v1 is
 * not served by the registry). Written from the app's calls: told when the pull state changes.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface OnStateChangedListener {
    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);
}
