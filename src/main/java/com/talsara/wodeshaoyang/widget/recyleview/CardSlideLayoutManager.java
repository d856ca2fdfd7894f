/*
 * Stacks up to maxShowCount + 1 cards centred in the RecyclerView, adding the deepest first so
 * position 0 is drawn on top, then shrinks and lowers each card by its depth. The stacking
 * settings are static and shared by every instance. Installer.install must run first, or both gaps
 * stay 0 and the cards are not lowered.
 */
package com.talsara.wodeshaoyang.widget.recyleview;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 卡片堆叠布局：最多显示 maxShowCount + 1 张卡片，第一张在最上层，下面的卡片逐层缩小并下移
 */
public class CardSlideLayoutManager extends RecyclerView.LayoutManager {

    /**
     * 堆叠参数：显示层数、每层缩放差、每层位移（px）
     */
    public static class CardSlideConfig {
        /**
         * Static, so changing it affects every stack.
         */
        public static int maxShowCount = 3;
        public static float scaleGap = 0.05f;
        public static int translateGap;
        public static int nearTranslateGap;
    }

    /**
     * 按屏幕密度初始化每层的位移
     */
    public static class Installer {
        public static void install(Context context) {
            // Both gaps come from 15 dp; at density 3 each is 45 pixels.
            CardSlideConfig.translateGap = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15,
                    context.getResources().getDisplayMetrics());
            CardSlideConfig.nearTranslateGap = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15,
                    context.getResources().getDisplayMetrics());
        }
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Every pass scraps all cards and lays them out afresh.
        detachAndScrapAttachedViews(recycler);
        int itemCount = getItemCount();
        if (itemCount < 1) {
            return;
        }
        // 从最下层开始添加，第 0 张最后添加、在最上层
        for (int position = Math.min(itemCount - 1, CardSlideConfig.maxShowCount); position >= 0; position--) {
            View view = recycler.getViewForPosition(position);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int widthSpace = getWidth() - getDecoratedMeasuredWidth(view);
            int heightSpace = getHeight() - getDecoratedMeasuredHeight(view);
            // Centres the card: a 900-pixel card in a 1080-pixel list starts at 90.
            layoutDecoratedWithMargins(view, widthSpace / 2, heightSpace / 2,
                    widthSpace / 2 + getDecoratedMeasuredWidth(view),
                    heightSpace / 2 + getDecoratedMeasuredHeight(view));
            // With maxShowCount 3, positions 0 to 3 get levels 0, 1, 2 and 2; level 2 is scaled to
            // 0.9 and lowered by two translateGap.
            int level = position;
            if (level == CardSlideConfig.maxShowCount) {
                // 最底层与上一层重叠，滑动时再显露
                level = level - 1;
            }
            if (level > 0) {
                view.setScaleX(1 - CardSlideConfig.scaleGap * level);
                view.setScaleY(1 - CardSlideConfig.scaleGap * level);
                view.setTranslationY(level * (level == 1 ? CardSlideConfig.nearTranslateGap : CardSlideConfig.translateGap));
            } else {
                // Reset because a reused view may still carry the scale and offset of a deeper
                // level.
                view.setScaleX(1);
                view.setScaleY(1);
                view.setTranslationY(0);
            }
        }
    }
}
