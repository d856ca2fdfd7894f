/*
 * Sets alpha, pivot, scale and translation on a View through one of two paths, chosen on each call
 * by the static TransformAnimation.isPreHoneycomb flag. When the flag is set, the value goes to
 * the object that TransformAnimation.get returns for that view. Otherwise the nested
 * ViewPropertySetter calls the View's own property setter. The class is abstract and holds only
 * static methods, so it is used without an instance.
 */
package com.talsara.wodeshaoyang.core.widget;

import android.view.View;

public abstract class ViewPropertyCompat {

    /**
     * Every setter here repeats this split. On the platform path the view must be non-null, since
     * a method is called on it directly.
     */
    public static void setAlpha(View view, float alpha) {
        if (TransformAnimation.isPreHoneycomb) {
            TransformAnimation.get(view).setAlpha(alpha);
        } else {
            ViewPropertySetter.setAlpha(view, alpha);
        }
    }

    /**
     * On the platform path, pivot values are in pixels from the view's left edge (the top edge for
     * Y). They mark the point that scaling is applied around.
     */
    public static void setPivotX(View view, float pivotX) {
        if (TransformAnimation.isPreHoneycomb) {
            TransformAnimation.get(view).setPivotX(pivotX);
        } else {
            ViewPropertySetter.setPivotX(view, pivotX);
        }
    }

    public static void setPivotY(View view, float pivotY) {
        if (TransformAnimation.isPreHoneycomb) {
            TransformAnimation.get(view).setPivotY(pivotY);
        } else {
            ViewPropertySetter.setPivotY(view, pivotY);
        }
    }

    public static void setScaleX(View view, float scaleX) {
        if (TransformAnimation.isPreHoneycomb) {
            TransformAnimation.get(view).setScaleX(scaleX);
        } else {
            ViewPropertySetter.setScaleX(view, scaleX);
        }
    }

    public static void setScaleY(View view, float scaleY) {
        if (TransformAnimation.isPreHoneycomb) {
            TransformAnimation.get(view).setScaleY(scaleY);
        } else {
            ViewPropertySetter.setScaleY(view, scaleY);
        }
    }

    /**
     * On the platform path, translation offsets where the view is drawn from its laid-out
     * position, without changing its layout.
     */
    public static void setTranslationX(View view, float translationX) {
        if (TransformAnimation.isPreHoneycomb) {
            TransformAnimation.get(view).setTranslationX(translationX);
        } else {
            ViewPropertySetter.setTranslationX(view, translationX);
        }
    }

    public static void setTranslationY(View view, float translationY) {
        if (TransformAnimation.isPreHoneycomb) {
            TransformAnimation.get(view).setTranslationY(translationY);
        } else {
            ViewPropertySetter.setTranslationY(view, translationY);
        }
    }

    /**
     * Keeps the direct calls to View's property setters, which the platform offers from API level
     * 11, out of the flag-checking methods above.
     */
    public abstract static class ViewPropertySetter {

        public static void setAlpha(View v, float value) {
            v.setAlpha(value);
        }

        public static void setPivotX(View v, float value) {
            v.setPivotX(value);
        }

        public static void setPivotY(View v, float value) {
            v.setPivotY(value);
        }

        public static void setScaleX(View v, float value) {
            v.setScaleX(value);
        }

        public static void setScaleY(View v, float value) {
            v.setScaleY(value);
        }

        public static void setTranslationX(View v, float value) {
            v.setTranslationX(value);
        }

        public static void setTranslationY(View v, float value) {
            v.setTranslationY(value);
        }
    }
}
