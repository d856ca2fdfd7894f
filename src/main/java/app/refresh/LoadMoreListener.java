/*
 * Gives SmartRefreshLayout's load-more listener an app.refresh type that declares the same
 * onLoadMore(RefreshLayout) method.
 */
package app.refresh;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface LoadMoreListener extends com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
