/*
 * Stand-in for SmartRefreshLayout v1's com.scwang.smartrefresh.layout.api.RefreshInternal (v1 is not served by
 * the registry). Written from the app's calls (widget/TakeawayPullHeader and TakeawayPullFoot implement these):
 * the callbacks a header or footer gets from its layout.
 */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.listener.OnStateChangedListener;

public interface RefreshInternal extends OnStateChangedListener {

    View getView();

    SpinnerStyle getSpinnerStyle();

    void setPrimaryColors(int... colors);

    void onInitialized(RefreshKernel kernel, int height, int maxDragHeight);

    void onDrag(float percent, int offset, int height);

    boolean isDragSupported();

    void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight);

    void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight);

    void onAnimationStart(RefreshLayout refreshLayout, int height, int maxDragHeight);

    int onFinish(RefreshLayout refreshLayout, boolean success);
}
