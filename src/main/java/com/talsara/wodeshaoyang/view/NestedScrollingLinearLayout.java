/*
 * A LinearLayout that uses two public flags to decide whether nested scrolls from its descendants
 * pass through it or stop here. When both flags are true it declines nested scrolls, so they go on
 * to an ancestor; when either is false it accepts them but consumes no distance and no pre-fling,
 * so only the child moves. currentItem is only stored and read back for callers.
 */
package com.talsara.wodeshaoyang.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 店铺页内容区（标签栏 + 页面）。scrollEnabled 与 nestedScrollEnabled 都为 true 时，
 * 子列表的嵌套滚动照常交给外层 CoordinatorLayout（带动顶部 AppBar 折叠）；
 * 任一为 false 时由本布局接住嵌套滚动且不消费，子列表只滚动自身内容，顶部不动。
 */
public class NestedScrollingLinearLayout extends LinearLayout {

    /**
     * Public fields that callers set directly; the next nested scroll start reads them.
     */
    public boolean scrollEnabled = true;
    public boolean nestedScrollEnabled = true;
    //当前显示的页面序号
    private int currentItem;

    public NestedScrollingLinearLayout(Context context) {
        super(context);
    }

    public NestedScrollingLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NestedScrollingLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCurrentItem(int currentItem) {
        this.currentItem = currentItem;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Returning true makes this layout the nested-scroll parent, so the scroll stops here;
     * returning false lets it go on to ancestors.
     */
    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        // 允许时不接，交给上层；禁止时接住后什么也不做
        return !(scrollEnabled && nestedScrollEnabled);
    }

    /**
     * Left empty so consumed stays untouched and the child scrolls by the full distance itself.
     */
    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
    }

    /**
     * No pre-fling is taken, so the child flings its own content.
     */
    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        return false;
    }
}
