/*
 * Moves the header up in step with the content layout it depends on. The first dependency callback
 * is ignored. After that, the content's translation is recorded once as a baseline, and the header
 * is shifted by however far the content has risen above that baseline; otherwise the header stays
 * at 0. Once the content has risen enough to hide the header behind the top bar, video playback
 * stops and the header's new offset is dispatched to its own dependents.
 */
package com.talsara.wodeshaoyang.view.behavior.takeawayshop;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.talsara.wodeshaoyang.R;

import app.util.SkinTheme;

import app.util2.NavigationBarUtils;

import player.VideoPlayerManager;

public class TakeAwayHeadBehavior extends CoordinatorLayout.Behavior {
    public Context context;
    public int topInset;//距离顶部的位移量
    public double initialTranslation;
    public boolean firstPass = true;

    public TakeAwayHeadBehavior() {
    }

    public TakeAwayHeadBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            // The top bar is 50dp tall, plus the status bar height when the status bar is
            // translucent.
            topInset = NavigationBarUtils.dpToPx(TakeAwayHeadBehavior.this.context, 50.0F) + NavigationBarUtils.getStatusBarHeight(TakeAwayHeadBehavior.this.context);//距离顶部的位移量
        } else {
            topInset = NavigationBarUtils.dpToPx(TakeAwayHeadBehavior.this.context, 50.0F);
        }
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return dependency.getId() == R.id.takeaway_content_layout_ll;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        if (firstPass) {
            firstPass = false;
        } else {
            // A baseline of 0 counts as not yet recorded, so a content translation of exactly 0 is
            // read again on each call.
            if (initialTranslation == 0) {
                initialTranslation = dependency.getTranslationY();
            }
            if (dependency.getTranslationY() >= initialTranslation) {
                child.setTranslationY(0);
            } else {
                child.setTranslationY((float) (dependency.getTranslationY() - initialTranslation));
                // Example: a 1080px-wide screen gives (1080 / 750) * 390 = 561.6, truncated to
                // 561. With topInset 150, playback stops once the content has risen 411px.
                if (initialTranslation - dependency.getTranslationY() + topInset >= (int) ((NavigationBarUtils.getScreenWidth(context) / 750.0F) * 390.0F)){
                    //头部已被顶部栏完全遮住
                    VideoPlayerManager.stopPlayback();
                }
                parent.dispatchDependentViewsChanged(child);
            }

        }
        return true;
    }
}
