/*
 * App-side subtype of SmartRefreshLayout's refresh listener that redeclares
 * onRefresh(RefreshLayout).
 */
package app.refresh;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface RefreshListener extends com.scwang.smartrefresh.layout.listener.OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
