package com.talsara.wodeshaoyang.core.widget;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

import app.util2.DeviceUtils;

/**
 * This specialized {@link Animation} applies alpha, scale, pivot, rotation and translation
 * transformations to a view.
 */
public final class TransformAnimation extends Animation {

    /**
     * True only when the SDK level is below 11.
     */
    public static final boolean isPreHoneycomb = DeviceUtils.getSdkInt() < 11;

    /**
     * Views are weak keys, and each animation holds its view only weakly, so a cached entry does
     * not keep its view alive.
     */
    public static final WeakHashMap animationCache = new WeakHashMap();

    /**
     * The view that is being animated, held through a weak reference.
     */
    public final WeakReference viewRef;

    /**
     * The camera we use when rotating the view in 3D.
     */
    public final Camera camera = new Camera();
    /**
     * The alpha level of this view.
     */
    public float alpha = 1f;
    /**
     * The scale that is applied to the X component of the view.
     */
    public float scaleX = 1f;
    /**
     * The scale that is applied to the Y component of the view.
     */
    public float scaleY = 1f;
    /**
     * The translation applied to the X component of the view.
     */
    public float translationX;
    /**
     * The translation applied to the Y component of the view.
     */
    public float translationY;
    /**
     * The rotation applied around the X axis.
     */
    public float rotationX;
    /**
     * The rotation applied around the Y axis.
     */
    public float rotationY;
    /**
     * The rotation applied around the Z axis.
     */
    public float rotationZ;
    /**
     * The x component of the pivot point for scale and rotation.
     */
    public float pivotX;

    /**
     * The y component of the pivot point for scale and rotation.
     */
    public float pivotY;

    /**
     * Specifies whether the pivot point was ever explicitly set via {@link #setPivotX(float)}
     * or {@link #setPivotY(float)}.
     */
    public boolean hasPivot;

    /**
     * The bounds that was affected the last time this animation was applied.
     */
    public final RectF bounds = new RectF();

    public final RectF tempRect = new RectF();

    public final Matrix matrix = new Matrix();

    /**
     * With zero duration and fill-after, the transformation stays applied, so the setters behave
     * like static view properties.
     */
    public TransformAnimation(View view) {
        setDuration(0);
        setFillAfter(true);
        view.setAnimation(this);
        viewRef = new WeakReference(view);
    }

    public static TransformAnimation get(View view) {
        TransformAnimation anim = (TransformAnimation) animationCache.get(view);
        // Rebuilt when another animation replaced this one on the view, since only the attached
        // animation is applied.
        if (anim == null || anim != view.getAnimation()) {
            anim = new TransformAnimation(view);
            animationCache.put(view, anim);
        }
        return anim;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        // Once the view is collected, the transformation is left unchanged.
        View view = (View) viewRef.get();
        if (view != null) {
            t.setAlpha(alpha);
            transformMatrix(t.getMatrix(), view);
        }
    }

    /**
     * Fills outRect with the transformed view rectangle in parent coordinates.
     */
    public final void calculateBounds(RectF outRect, View view) {
        outRect.set(0, 0, view.getWidth(), view.getHeight());

        Matrix matrix = this.matrix;
        matrix.reset();
        transformMatrix(matrix, view);
        matrix.mapRect(outRect);

        // mapRect yields view-local coordinates; this moves them into the parent.
        outRect.offset(view.getLeft(), view.getTop());

        // Straighten coords if rotations flipped them
        if (outRect.right < outRect.left) {
            final float f = outRect.right;
            outRect.right = outRect.left;
            outRect.left = f;
        }
        if (outRect.bottom < outRect.top) {
            final float f = outRect.top;
            outRect.top = outRect.bottom;
            outRect.bottom = f;
        }
    }

    /**
     * Redraws the union of the old bounds, recorded by updateBounds, and the new ones, so both old
     * and new areas are repainted. Floor and ceil take in partly covered edge pixels.
     */
    public final void invalidateView() {
        View view = (View) viewRef.get();
        if (view != null && view.getParent() != null) {
            final RectF after = tempRect;
            calculateBounds(after, view);
            after.union(bounds);

            ((View) view.getParent()).invalidate(
                    (int) Math.floor(after.left),
                    (int) Math.floor(after.top),
                    (int) Math.ceil(after.right),
                    (int) Math.ceil(after.bottom));
        }
    }

    public final void updateBounds() {
        View view = (View) viewRef.get();
        if (view != null) {
            calculateBounds(bounds, view);
        }
    }

    /**
     * Sets the alpha level of this view.
     */
    public void setAlpha(float alpha) {
        // Alpha does not move the bounds, so invalidating the view alone is enough.
        if (this.alpha != alpha) {
            this.alpha = alpha;
            View view = (View) viewRef.get();
            if (view != null) {
                view.invalidate();
            }
        }
    }

    /**
     * Sets the x location of the pivot point around which the view is rotated and scaled.
     */
    public void setPivotX(float value) {
        // The first call always applies, even with the default value 0, because it turns on
        // hasPivot.
        if (!hasPivot || pivotX != value) {
            updateBounds();
            hasPivot = true;
            pivotX = value;
            invalidateView();
        }
    }

    /**
     * Sets the y location of the pivot point around which the view is rotated and scaled.
     */
    public void setPivotY(float value) {
        if (!hasPivot || pivotY != value) {
            updateBounds();
            hasPivot = true;
            pivotY = value;
            invalidateView();
        }
    }

    /**
     * Sets the horizontal scale of the view.
     */
    public void setScaleX(float value) {
        if (scaleX != value) {
            // updateBounds must run before the field changes so invalidateView can union the old
            // area with the new one.
            updateBounds();
            scaleX = value;
            invalidateView();
        }
    }

    /**
     * Sets the vertical scale of the view.
     */
    public void setScaleY(float value) {
        if (scaleY != value) {
            updateBounds();
            scaleY = value;
            invalidateView();
        }
    }

    /**
     * Sets the horizontal translation of the view.
     */
    public void setTranslationX(float value) {
        if (translationX != value) {
            updateBounds();
            translationX = value;
            invalidateView();
        }
    }

    /**
     * Sets the vertical translation of the view.
     */
    public void setTranslationY(float value) {
        if (translationY != value) {
            updateBounds();
            translationY = value;
            invalidateView();
        }
    }

    /**
     * Composes the matrix that corresponds to the current transform applied
     * to the specified view.
     */
    public final void transformMatrix(Matrix outMatrix, View v) {
        final float w = v.getWidth();
        final float h = v.getHeight();

        // Without an explicit pivot the centre is used, e.g. a 200x100 view pivots at (100, 50).
        final float px = hasPivot ? pivotX : (w / 2.0f);
        final float py = hasPivot ? pivotY : (h / 2.0f);

        final float rotX = rotationX;
        final float rotY = rotationY;
        final float rotZ = rotationZ;
        // Without rotation outMatrix is not reset here; calculateBounds resets it first.
        if (rotX != 0.0f || rotY != 0.0f || rotZ != 0.0f) {
            final Camera camera = this.camera;

            camera.save();
            camera.rotateX(rotX);
            camera.rotateY(rotY);
            camera.rotateZ(-rotZ);
            camera.getMatrix(outMatrix);
            camera.restore();

            // The camera rotates about the origin; these translations move that centre to the
            // pivot.
            outMatrix.preTranslate(-px, -py);
            outMatrix.postTranslate(px, py);
        }

        final float sx = scaleX;
        final float sy = scaleY;
        if (sx != 1.f || sy != 1.f) {
            outMatrix.postScale(sx, sy);
            // The shift keeps the pivot fixed while scaling: w=200, px=100, sx=2 moves the pivot
            // to 200, then back by -(0.5)*(400-200) = -100.
            outMatrix.postTranslate(-(px / w) * (sx * w - w),
                    -(py / h) * (sy * h - h));
        }

        // Translation comes last, so it is neither scaled nor rotated.
        outMatrix.postTranslate(translationX, translationY);
    }
}
