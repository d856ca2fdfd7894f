/*
 * A ScrollView that drags its child past the scroll ends and springs it back on release.
 * onFinishInflate keeps the first child, and each touch then goes through handleTouchMove. On down
 * it records the start Y, while at an edge it moves the child by a quarter of each finger step,
 * and on up it animates the child back and restores the child's saved bounds.
 */
package com.talsara.wodeshaoyang.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

public class IScrollView extends ScrollView {

    public View contentView;// 孩子节点
    public float startY;
    public Rect originalRect = new Rect();

    // 构造函数
    public IScrollView(Context context) {
        super(context);
    }

    public IScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    @Override
    public void onFinishInflate() {
        // 判断是否有子 View
        if (getChildCount() > 0) {
            contentView = getChildAt(0);
        }
    }

    // 在触摸事件中，处理上拉和下拉的逻辑
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // 判断是否有孩子节点, 如果没有，就不可以上拉和下拉了
        if (contentView == null) {
            return super.onTouchEvent(ev);
        }
        handleTouchMove(ev);
        return super.onTouchEvent(ev);
    }

    public void handleTouchMove(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 记录开始Y值
                startY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // 获得继续移动的Y偏移量
                float moveY = ev.getY();
                // The difference is cast to int before dividing, so a 40px downward step (startY
                // 100, moveY 140) gives -40 / 4 = -10 and the child moves down 10px; steps under
                // 4px truncate to 0.
                int diff = (int) (startY - moveY) / 4;
                startY = moveY;// 确保是在原来位置的基础上近距离移动，否则下拉会飞
                // 是否达到移动的边界
                if (isAtEdge()) {// 判断是否到达移动边界
                    // 设置矩形的位置
                    if (originalRect.isEmpty()) {
                        // The first move at an edge only saves the child's resting bounds and
                        // returns, so there is a rect to restore to before anything moves.
                        originalRect.set(contentView.getLeft(), contentView.getTop(), contentView.getRight(), contentView.getBottom());
                        return;
                    }

                    // 真正重新布局
                    int l = contentView.getLeft();
                    int t = contentView.getTop() - diff;
                    int r = contentView.getRight();
                    int b = contentView.getBottom() - diff;

                    contentView.layout(l, t, r, b);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (hasMoved()) {
                    restoreLayout();
                }
                return;
        }
    }

    // 判断是否最终的移动过
    public boolean hasMoved() {
        return !originalRect.isEmpty();
    }

    // 页面恢复到最初的位置
    public void restoreLayout() {//返回动画
        // Animates over 200 ms from the child's current top toward the saved top.
        TranslateAnimation animation = new TranslateAnimation(0, 0, contentView.getTop(), originalRect.top);
        animation.setDuration(200);
        contentView.startAnimation(animation);

        // 恢复布局并清理存储的值
        contentView.layout(originalRect.left, originalRect.top, originalRect.right, originalRect.bottom);
        // Emptying the rect makes the next drag at an edge save fresh bounds.
        originalRect.setEmpty();
    }

    // 判断是否在边界
    public boolean isAtEdge() {
        // 判断孩子的高度与ScrollView自己的高度
        int cHeight = contentView.getMeasuredHeight() - getHeight();
        // scrollY is 0 at the top and equals the child's height minus this view's height at the
        // bottom; either counts as an edge.
        int scrollY = getScrollY();
        // 滚动到了0:下滑到头，scrollY ==cHeight 上滑到头
        return scrollY == 0 || scrollY == cHeight;
    }
}
