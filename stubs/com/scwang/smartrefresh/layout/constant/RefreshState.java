/*
 * Stand-in for SmartRefreshLayout v1's com.scwang.smartrefresh.layout.constant.RefreshState (v1 is not served
 * by the registry). Written from the app's calls: the states of a pull.
 */
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None,
    PullDownToRefresh,
    PullUpToLoad,
    PullDownCanceled,
    PullUpCanceled,
    ReleaseToRefresh,
    ReleaseToLoad,
    Refreshing,
    Loading,
    RefreshFinish,
    LoadFinish
}
