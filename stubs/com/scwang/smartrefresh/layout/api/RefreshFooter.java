/*
 * Stand-in for SmartRefreshLayout v1's com.scwang.smartrefresh.layout.api.RefreshFooter (v1 is not served by
 * the registry). Written from the app's calls: a pull-up footer.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends RefreshInternal {

    /** Tells the footer that loading has finished; true when it shows that itself. */
    boolean setLoadFinished(boolean success);
}
