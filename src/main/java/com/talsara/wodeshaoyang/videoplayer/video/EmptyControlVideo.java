/*
 * Video player view with its own layout that the user can drag downward to dismiss, while single
 * and double taps are passed on to a listener. onTouch feeds every event to a GestureDetector,
 * records the raw press point in n0 and o0, and samples velocity. Once a drag begins, dragTo
 * moves, shrinks and fades the view relative to that point. On release, a fast downward fling or a
 * travel of more than a quarter of the screen height reports onDismiss; otherwise animateBackTo
 * slides the view back along a straight line and resets the origin. touchMode is the shared state
 * tying these steps together, and AnimCloseListener receives the progress callbacks.
 */
package com.talsara.wodeshaoyang.videoplayer.video;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.VelocityTracker;
import android.view.View;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.core.widget.ViewPropertyCompat;

import app.util2.NavigationBarUtils;

public class EmptyControlVideo extends StandardGSYVideoPlayer {

    /**
     * Is 0 before any drag and after a return animation's final frame, and 1 whenever dragTo
     * positions the view. It is 2 once animateBackTo is set, which its first animation frame turns
     * back to 1 through dragTo. The move and release handlers treat only 1 as dragging.
     */
    public int touchMode = 0;
    /**
     * Created lazily by trackVelocity and recycled and nulled by computeYVelocity, which runs only
     * on release while touchMode is 1.
     */
    public VelocityTracker velocityTracker;

    public EmptyControlVideo(Context context) {
        super(context);
    }

    public EmptyControlVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.empty_control_video;
    }

    public DoubleTapListener doubleTapListener;

    /**
     * Built in a field initializer. Both callbacks forward to doubleTapListener when one is set,
     * then return the SimpleOnGestureListener default; the listener's Void result is ignored.
     */
    public GestureDetector gestureDetector = new GestureDetector(getContext(),
            new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    if (doubleTapListener != null) {
                        doubleTapListener.onDoubleTap(e);
                    }
                    return super.onDoubleTap(e);
                }

                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    if (doubleTapListener != null) {
                        doubleTapListener.onSingleTapConfirmed(e);
                    }
                    return super.onSingleTapConfirmed(e);
                }
            });

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        v.getId();
        // Every event reaches the detector first, so tap detection keeps running during a drag;
        // its return value is not used.
        gestureDetector.onTouchEvent(event);

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The raw screen coordinates of the press are the origin from which dragTo, the
                // release test and animateBackTo measure every offset.
                n0 = event.getRawX();
                o0 = event.getRawY();
                trackVelocity(event);
                break;
            case MotionEvent.ACTION_MOVE:
                trackVelocity(event);
                // The cast truncates toward zero and upward movement is negative, so only a
                // downward move of 51 px or more starts a drag. Once touchMode is 1, moves in any
                // direction keep following the finger.
                int ddRawY = (int) (event.getRawY() - o0);
                int busdyCur = 50;
                // 下滑超过50像素或已在拖动中时跟随手指拖动
                if(ddRawY > busdyCur || touchMode == 1)
                {
                    if(ddRawY <= busdyCur && touchMode != 1)
                        return false;
                    if(ddRawY <= busdyCur && touchMode != 1)
                        return false;
                    // Returning true consumes the move while dragging; otherwise the switch falls
                    // through to return false.
                    dragTo(event.getRawX(), event.getRawY());
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Cancel is handled like up. Only a drag in progress is settled here; a plain tap
                // leaves the view where it is.
                if (touchMode == 1) {
                    float upX = event.getRawX();
                    float upY = event.getRawY();
                    // Measured in pixels per second, positive downward, and computeYVelocity also
                    // recycles the tracker. Example: a flick at 1600 px/s dismisses even after a
                    // short drag, while a slow 300 px drag on a 2000 px screen (under 500)
                    // animates back.
                    float yVelocity = computeYVelocity();
                    if (yVelocity >= 1500 || Math.abs(upY - o0) > (NavigationBarUtils.getScreenHeight(N) / 4)) {
                        if (animCloseListener != null) {
                            animCloseListener.onDismiss(this);
                        }
                    } else {
                        animateBackTo(upX, upY);
                    }
                }
                break;
        }

        return false;
    }

    @Override
    public void l(Surface surface) {
        super.l(surface);
        // W0 is hidden with setVisibility directly because the u0 override below refuses any
        // non-VISIBLE request for W0.
        if (W0 != null && W0.getVisibility() == VISIBLE) {
            W0.setVisibility(INVISIBLE);
        }
    }

    @Override
    public void u0(View v, int visibility) {
        // Requests to make W0 anything other than VISIBLE are dropped, so through this path W0 can
        // only be shown; other views pass through unchanged.
        if (v == W0 && visibility != VISIBLE) {
            return;
        }
        super.u0(v, visibility);
    }

    @Override
    public void E0(float absDeltaX, float absDeltaY) {
        // After the superclass step, the u0, t0 and w0 flags are forced false whatever it set them
        // to.
        super.E0(absDeltaX, absDeltaY);
        u0 = false;
        t0 = false;
        w0 = false;
    }

    /*************双击事件****************/
    public interface DoubleTapListener {
        /**
         * Both methods return the boxed Void type; callers here ignore the value, so
         * implementations can return null.
         */
        Void onDoubleTap(MotionEvent e);

        Void onSingleTapConfirmed(MotionEvent e);
    }

    public void settouchDoubleUp(DoubleTapListener listenr) {
        this.doubleTapListener = listenr;
    }
    /*************双击事件****************/

    /*************拖动事件****************/
    public AnimCloseListener animCloseListener;

    /**
     * Called on the press and on each move, giving computeYVelocity the samples of the current
     * gesture.
     */
    public void trackVelocity(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
    }

    public float computeYVelocity() {
        float velocity = 0;
        if(velocityTracker != null) {
            // Units of 1000 give pixels per second. The tracker is released right after reading,
            // so a second call returns 0 until new events are tracked.
            velocityTracker.computeCurrentVelocity(1000);
            velocity = velocityTracker.getYVelocity();
            releaseVelocityTracker();
        }
        return velocity;
    }

    public void releaseVelocityTracker() {
        if(velocityTracker != null) {
            velocityTracker.clear();
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    public void setupBackground(float alpha) {
        setBackgroundColor(colorForAlpha(alpha));
    }

    public int colorForAlpha(float alpha) {
        // The alpha is clamped to 0..1, scaled to 0..255, truncated, then padded to two hex digits
        // so the string forms a valid #AARRGGBB color. Example: 0.5 gives 127, hex 7f, color
        // #7f000000 (black at half opacity); 0.02 gives 5, padded to 05.
        alpha = Math.min(1, Math.max(0, alpha));
        String alphaHex = Integer.toHexString((int)(255 * alpha)).toLowerCase();
        if (alphaHex.length() == 1) {
            alphaHex = "0" + alphaHex;
        }

        return Color.parseColor("#" + alphaHex + "000000");
    }

    private void setupScale(float scale) {
        // The lower bound of 0.25 stops the view shrinking any further once a drag passes three
        // quarters of the screen height.
        scale = Math.min(1, Math.max(0.25f, scale));
        ViewPropertyCompat.setScaleX(this, scale);
        ViewPropertyCompat.setScaleY(this, scale);
    }

    public void setiAnimClose(AnimCloseListener animCloseListener) {
        this.animCloseListener = animCloseListener;
    }

    public final void dragTo(float x, float y) {
        // Marks dragging and reports onAnimating(false) on every call, including each frame of the
        // return animation.
        touchMode = 1;
        if (animCloseListener != null) {
            animCloseListener.onAnimating(false);
        }
        final float maxScaleOffset = (float) NavigationBarUtils.getScreenHeight(N);
        float ratio = 1;
        float diffRatio = 1;
        // The horizontal offset follows the finger both ways, but scale and background change only
        // for downward travel. An upward drag keeps scale 1 and an opaque black background.
        float offset = x - n0;
        float diffY= 0;
        float _y = y - o0;
        if(_y > 0)
        {
            diffY = _y;
            // Scale shrinks over the full screen height while background alpha fades over half of
            // it. Example: on a 2000 px screen, 500 px down gives scale 0.75 and alpha 0.5; 1000
            // px down gives scale 0.5 and alpha 0, fully transparent.
            ratio = 1 - Math.abs(diffY) / (maxScaleOffset);
            diffRatio = 1 - Math.abs(diffY) / ((NavigationBarUtils.getScreenHeight(N) / 2));
        }
        ViewPropertyCompat.setTranslationX(this, offset);
        ViewPropertyCompat.setTranslationY(this, _y);
        setupScale(ratio);
        setupBackground(diffRatio);
    }

    // 松手后以动画沿直线回到按下时的位置
    public final void animateBackTo(final float x, final float y) {
        // Slides from the release point back to the origin over 300 ms. It animates whichever axis
        // moved, preferring y, and interpolates the other linearly so the path is a straight line;
        // each frame goes through dragTo. When the release point equals the origin, no animation
        // runs and onClose is reported instead.
        touchMode = 2;
        if (animCloseListener != null) {
            animCloseListener.onAnimating(false);
        }
        if(y != o0) {
            ValueAnimator a = ValueAnimator.ofFloat(y, o0);
            a.setDuration(300);
            a.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    final float animatedY = (Float) animation.getAnimatedValue();
                    // The y != o0 test keeps this divisor nonzero, and percentY runs from 1 to 0.
                    // For a release 400 px down and 100 px right, the frame at 200 px down places
                    // x 50 px right of the origin.
                    float percentY = (animatedY - o0) / (y - o0);
                    float offset = percentY * (x - n0) + n0;
                    dragTo(offset, animatedY);

                    // The origin, touchMode and listener are reset only on the final frame of the
                    // animation.
                    if(animation.getAnimatedFraction() >= 1f) {
                        o0 = 0;
                        n0 = 0;
                        touchMode = 0;
                        if (animCloseListener != null) {
                            animCloseListener.onAnimating(true);
                        }
                    }
                }
            });
            a.start();
        }else if(x != n0) {
            // Reached only when y already equals o0, so the drag was purely horizontal and x
            // drives the animation with the same straight-line interpolation.
            ValueAnimator a = ValueAnimator.ofFloat(x, n0);
            a.setDuration(300);
            a.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    final float animatedX = (Float) animation.getAnimatedValue();
                    float percentX = (animatedX - n0) / (x - n0);
                    float offset = percentX * (y - o0) + o0;
                    dragTo(animatedX, offset);

                    if(animation.getAnimatedFraction() >= 1f) {
                        o0 = 0;
                        n0 = 0;
                        touchMode = 0;
                        if (animCloseListener != null) {
                            animCloseListener.onAnimating(true);
                        }
                    }
                }
            });
            a.start();
        }else {
            if (animCloseListener != null) {
                animCloseListener.onClose(this);
            }
        }
    }

    /**
     * onAnimating(false) arrives on each drag or return-animation frame, and onAnimating(true) on
     * the return animation's last frame. onDismiss comes from the release test, and onClose from
     * animateBackTo when there is nothing to animate.
     */
    public interface AnimCloseListener{
        void onClose(View player);
        void onDismiss(View player);
        void onAnimating(boolean status);
    }
    /*************拖动事件****************/
}
