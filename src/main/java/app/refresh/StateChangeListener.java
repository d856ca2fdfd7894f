package app.refresh;

import com.scwang.smartrefresh.layout.constant.RefreshState;

import l8.i_2;

/**
 * Reports each state change with both the previous and the new RefreshState.
 */
public interface StateChangeListener {
    void onStateChanged(i_2 refreshLayout, RefreshState oldState, RefreshState newState);
}
