/*
 * Stand-in for SmartRefreshLayout v1's com.scwang.smartrefresh.layout.api.RefreshKernel (v1 is not served by
 * the registry). Written from the app's calls: what a header/footer may ask of its layout.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshKernel {
    RefreshLayout getRefreshLayout();
}
