/*
 * Draws a loading spinner of twelve capsule shapes spaced 30 degrees apart around the centre, each
 * more opaque than the one before. An endless animator feeds the rotation, which is snapped to
 * whole 30-degree steps, so the shapes jump one slot at a time instead of turning smoothly. start
 * attaches the drawable as update listener and stop detaches every listener before cancelling, so
 * the two must be paired.
 */
package app.drawable;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;

public class SpinnerDrawable extends BasePaintDrawable implements Animatable, ValueAnimator.AnimatorUpdateListener {

    public int cachedWidth = 0;
    public int cachedHeight = 0;
    /**
     * Current turn in degrees, always a multiple of 30; set by onAnimationUpdate and read by draw.
     */
    public int rotation = 0;
    public Path circlesPath = new Path();
    public ValueAnimator animator;

    public SpinnerDrawable() {
        super();
        // Runs from 30 to 3600 degrees over 10 seconds with no interpolator, which a ValueAnimator
        // treats as linear: 360 degrees a second, so the 30-degree snapping gives 12 jumps a
        // second.
        animator = ValueAnimator.ofInt(30, 3600);
        animator.setDuration(10000);
        animator.setInterpolator(null);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect rect = getBounds();
        int width = rect.width();
        int height = rect.height();
        // Capsule radius scales with the width but is never below 1 px; for example, a width of 44
        // gives 2.
        float circleRadius = Math.max(1f, width / 22f);
        if (cachedWidth != width || cachedHeight != height) {
            circlesPath.reset();
            // One capsule lies at the right edge on the horizontal centre line: a circle at each
            // end joined by a rectangle. Every other position comes from rotating the canvas.
            circlesPath.addCircle(width - circleRadius, height / 2f, circleRadius, Path.Direction.CW);
            circlesPath.addRect(width - 5 * circleRadius, height / 2f - circleRadius, width - circleRadius, height / 2f + circleRadius, Path.Direction.CW);
            circlesPath.addCircle(width - 5 * circleRadius, height / 2f, circleRadius, Path.Direction.CW);
            cachedWidth = width;
            cachedHeight = height;
        }

        // The save/restore pair keeps the rotations from leaking into later drawing on the same
        // canvas.
        canvas.save();
        canvas.rotate(rotation, width / 2f, height / 2f);

        for (int i = 0; i < 12; i++) {
            // Alpha rises with i, so the last shape drawn is the most opaque and the spinner shows
            // a fading tail.
            paint.setAlpha((5 + i) * 17);
            // Each rotation adds to the ones before, so the shapes end up 30 degrees apart, going
            // all the way round.
            canvas.rotate(30, width / 2f, height / 2f);
            canvas.drawPath(circlesPath, paint);
        }
        canvas.restore();
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // snap the rotation to 30-degree steps
        rotation = (Integer) valueAnimator.getAnimatedValue() / 30 * 30;
        // Requests a redraw so draw picks up the new rotation.
        invalidateSelf();
    }

    @Override
    public void start() {
        if (!animator.isRunning()) {
            // The listener is only added when the animator is not already running, so repeated
            // start calls do not register it twice.
            animator.addUpdateListener(this);
            animator.start();
        }
    }

    @Override
    public void stop() {
        if (animator.isRunning()) {
            // Removes every listener on the animator, not only this drawable, then cancels; a
            // later start adds the update listener again.
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            animator.cancel();
        }
    }

}
