/*
 * App-side subtype of SmartRefreshLayout's state listener, whose onStateChanged receives the
 * layout along with its old and new RefreshState.
 */
package app.refresh;

import com.scwang.smartrefresh.layout.constant.RefreshState;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface StateChangeListener extends com.scwang.smartrefresh.layout.listener.OnStateChangedListener {
    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);
}
