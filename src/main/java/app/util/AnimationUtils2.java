/*
 * Static helpers that build and run view animations: a bounce that scales a view down and back,
 * factory methods for TranslateAnimations that keep their end position, and an
 * expand-then-collapse sequence for a TextView. The expand path runs through a chain of objects.
 * expand starts height and width ValueAnimators together. CollapseListener, on the height
 * animator, waits 500 ms after it ends. CollapseRunnable then animates the height back to zero,
 * and HeightUpdateListener writes each frame into the view's layout params. A shared
 * EaseInterpolator is exposed as a static field, and none of the methods here apply it.
 */
package app.util;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import app.util2.NavigationBarUtils;
import v1.EaseInterpolator;

public abstract class AnimationUtils2 {
    public static void bounceScale(final View view) {
        // The animator targets scaleX, but the update listener copies each frame's value onto both
        // scaleX and scaleY, so the view shrinks evenly to 80% and back over 400 ms; for example,
        // a frame with value 0.9 sets both scales to 0.9.
        ObjectAnimator bounce = ObjectAnimator.ofFloat(view, "scaleX", 1f, 0.8f, 1f);
        //3.设置动画时长
        bounce.setDuration(400);
        //4.添加监听
        bounce.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            //监听动画的每一帧
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = (float) animation.getAnimatedValue();
                //更改view的缩放属性
                view.setScaleX(fraction);
                view.setScaleY(fraction);
            }
        });
        AnimatorSet set = new AnimatorSet();
        set.play(bounce);
        //开始动画
        set.start();
    }

    /**
     * 创建动画
     *
     * @param fromXDelta X开始坐标
     * @param toXDelta   X结束坐标
     * @param fromYDelta Y开始坐标
     * @param toYDelta   Y接受坐标
     * @param durationMillis 持续时间(毫秒)
     *
     * @return 动画对象
     */
    public static Animation createTranslateAnimation(float fromXDelta, float toXDelta, float fromYDelta,
                                                     float toYDelta, long durationMillis)
    {
        TranslateAnimation translate =
                new TranslateAnimation(fromXDelta, toXDelta, fromYDelta, toYDelta);
        translate.setDuration(durationMillis);
        // setFillAfter keeps the view drawn at the end offset once the animation finishes, instead
        // of snapping back to its start.
        translate.setFillAfter(true);

        return translate;
    }

    public static void expand(Context context, final TextView textView) {
        // The target height is 30 dp converted to pixels, while the width target is the full
        // screen width, so the view grows in both directions at once.
        int mHeight = NavigationBarUtils.dpToPx(context, 30f);

        ValueAnimator valueAnimator1 = ValueAnimator.ofInt(0, mHeight);
        // These lines read the layout params without a null check, so the view must already have
        // layout params. Zeroing both sizes before making the view visible makes it appear at zero
        // size and grow from there.
        textView.getLayoutParams().height = 0;
        textView.getLayoutParams().width = 0;

        textView.setVisibility(View.VISIBLE);

        valueAnimator1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int animatedValue = (int) valueAnimator.getAnimatedValue();
                // Each frame writes the current value into the height and calls requestLayout,
                // because changing the params alone does not re-measure the view.
                if (textView != null && textView.getLayoutParams() != null) {
                    textView.getLayoutParams().height = animatedValue;
                    textView.requestLayout();
                }
            }
        });

        valueAnimator1.setDuration(300);

        // Create Animator for width change
        ValueAnimator valueAnimator2 = ValueAnimator.ofInt(0, NavigationBarUtils.getScreenWidth(context));
        valueAnimator2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int animatedValue = (int) valueAnimator.getAnimatedValue();
                if (textView != null && textView.getLayoutParams() != null) {
                    textView.getLayoutParams().width = animatedValue;
                    textView.requestLayout();
                }
            }
        });
        valueAnimator2.setDuration(300);


        AnimatorSet AnimatorSet = new AnimatorSet();
        // Animate both height and width at the same time
        AnimatorSet.playTogether(valueAnimator1, valueAnimator2);
        // The set's duration overrides the duration of each child; all three are 300 ms here.
        AnimatorSet.setDuration(300);
        if (textView.getLayoutParams() != null) AnimatorSet.start();

        // The listener is added after start(), but the end callback only comes about 300 ms later,
        // so it is still received. If the set was never started, no collapse is ever scheduled.
        valueAnimator1.addListener(new CollapseListener(textView, mHeight));
    }

    /**
     * CollapseListener holds the view and its expanded height for the collapse step, and only its
     * end callback acts. A cancelled ValueAnimator also reports an end, so cancelling still
     * schedules the collapse.
     */
    private static class CollapseListener implements Animator.AnimatorListener {
        private final TextView textView;
        private final int height;

        public CollapseListener(TextView textView, int height) {
            this.textView = textView;
            this.height = height;
        }

        @Override
        public void onAnimationStart(Animator animator) {
        }

        @Override
        public void onAnimationEnd(Animator animator) {
            // Wait 500 milliseconds before collapsing the view again
            textView.postDelayed(new CollapseRunnable(this), 500);
        }

        @Override
        public void onAnimationCancel(Animator animator) {
        }

        @Override
        public void onAnimationRepeat(Animator animator) {
        }
    }

    /**
     * CollapseRunnable reads the listener's fields and animates only the height back down; the
     * width stays at screen width.
     */
    private static class CollapseRunnable implements Runnable {
        private final CollapseListener listener;

        public CollapseRunnable(CollapseListener listener) {
            this.listener = listener;
        }

        @Override
        public void run() {
            // The height counts from the expanded pixel height down to 0; for example, 30 dp at
            // density 3 runs from 90 to 0 over 300 ms.
            ValueAnimator valueAnimator = ValueAnimator.ofInt(listener.height, 0);
            if (listener.textView != null) {
                valueAnimator.addUpdateListener(new HeightUpdateListener(this));
                valueAnimator.setDuration(300);
                valueAnimator.start();
            }
        }
    }

    /**
     * HeightUpdateListener reaches the view through the runnable and its listener, and applies
     * each frame's height the same way the expand listeners do.
     */
    private static class HeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        private final CollapseRunnable runnable;

        public HeightUpdateListener(CollapseRunnable runnable) {
            this.runnable = runnable;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator valueAnimator) {
            int animatedValue = (int) valueAnimator.getAnimatedValue();
            if (runnable.listener.textView != null && runnable.listener.textView.getLayoutParams() != null) {
                runnable.listener.textView.getLayoutParams().height = animatedValue;
                runnable.listener.textView.requestLayout();
            }
        }
    }

    /**
     * 布局从顶部进入
     *
     * @return 状态切换动画
     */
    public static TranslateAnimation createSlideInFromTop(long durationMillis) {
        // The RELATIVE_TO_SELF values are multiples of the view's own size. Y runs from -1.0 to 0,
        // so a 200 px tall view starts 200 px above its place and settles at its place.
        TranslateAnimation slideInFromTop = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF,
                0.0f, TranslateAnimation.RELATIVE_TO_SELF, -1.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f);

        slideInFromTop.setDuration(durationMillis);
        slideInFromTop.setFillAfter(true);

        return slideInFromTop;
    }

    /**
     * 布局从下面加载
     *
     * @return 状态切换动画
     */
    public static TranslateAnimation createSlideInFromBottom(long durationMillis) {
        // Y starts at +1.0, so the view begins one full height below its place and moves up into
        // it.
        TranslateAnimation slideInFromBottom = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.f,
                TranslateAnimation.RELATIVE_TO_SELF, 1.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f);

        slideInFromBottom.setDuration(durationMillis);
        slideInFromBottom.setFillAfter(true);

        return slideInFromBottom;
    }

    /**
     * 布局到下面隐藏
     *
     * @return 状态切换动画
     */
    public static TranslateAnimation createSlideOutToBottom(long durationMillis) {
        // Y goes from 0 to +1.0 of the view's own height; with fill-after set, the view stays
        // drawn one height lower, below where it sits in the layout.
        TranslateAnimation slideOutToBottom = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 1.f);

        slideOutToBottom.setDuration(durationMillis);
        slideOutToBottom.setFillAfter(true);

        return slideOutToBottom;
    }

    /**
     * One shared interpolator instance that callers can pass to their own animations.
     */
    public static final Interpolator interpolator = new EaseInterpolator();
}
