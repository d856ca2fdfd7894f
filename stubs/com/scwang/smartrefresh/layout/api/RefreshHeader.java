/*
 * Stand-in for SmartRefreshLayout v1's com.scwang.smartrefresh.layout.api.RefreshHeader (v1 is not served by
 * the registry). Written from the app's calls: a pull-down header.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader extends RefreshInternal {
}
