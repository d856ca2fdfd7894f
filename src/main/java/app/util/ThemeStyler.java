/*
 * Restyles an option box and its labels, or a lone CheckBox, between a plain look taken from the
 * public static colour fields and a selected look taken from the SkinTheme singleton's colour.
 * Each call recolours the view's existing GradientDrawable background in place rather than setting
 * a new one, and the later methods are aliases for the four base methods.
 */
package app.util;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

public abstract class ThemeStyler {
    /**
     * Public and mutable: changing these fields changes every later default-style call, while the
     * theme styles take their colours from SkinTheme but keep this stroke width.
     */
    public static int strokeWidth = 1;
    public static String strokeColor = "#D9D9D9";
    public static String backgroundColor = "#ffffff";
    public static String textColor = "#232323";

    public static void applyDefaultStyle(View bg, TextView tvDes, View line, TextView tvValue) {
        // The cast needs the background to be a GradientDrawable, for example one from a shape
        // resource; any other background type throws ClassCastException.
        GradientDrawable gradientDrawableDisable = (GradientDrawable) bg.getBackground();
        gradientDrawableDisable.setStroke(strokeWidth, Color.parseColor(strokeColor));
        gradientDrawableDisable.setColor(Color.parseColor(backgroundColor));

        tvDes.setTextColor(Color.parseColor(textColor));
        // The divider takes the text colour, not the stroke colour.
        line.setBackgroundColor(Color.parseColor(textColor));
        tvValue.setTextColor(Color.parseColor(textColor));
    }

    public static void applyDefaultCheckBoxStyle(CheckBox cb) {
        GradientDrawable gradientDrawableDisable = (GradientDrawable) cb.getBackground();
        gradientDrawableDisable.setStroke(strokeWidth, Color.parseColor(strokeColor));
        gradientDrawableDisable.setColor(Color.parseColor(backgroundColor));
        cb.setTextColor(Color.parseColor(textColor));
    }

    public static void applyThemeStyle(View bg, TextView tvDes, View line, TextView tvValue) {
        GradientDrawable gradientDrawableDisable = (GradientDrawable) bg.getBackground();
        gradientDrawableDisable.setStroke(strokeWidth, SkinTheme.getInstance().getThemeColor());
        // Prefixing "#1A" adds an alpha byte of 0x1A, about 10% opacity, so getThemeColorString
        // must give six hex digits without a "#": "FF6600" becomes "#1AFF6600", a faint tint of
        // the theme colour behind the text.
        gradientDrawableDisable.setColor(Color.parseColor("#1A" + SkinTheme.getInstance().getThemeColorString()));

        tvDes.setTextColor(Color.parseColor("#" + SkinTheme.getInstance().getThemeColorString()));
        line.setBackgroundColor(Color.parseColor("#" + SkinTheme.getInstance().getThemeColorString()));
        tvValue.setTextColor(Color.parseColor("#" + SkinTheme.getInstance().getThemeColorString()));
    }

    public static void applyThemeCheckBoxStyle(CheckBox cb) {
        GradientDrawable gradientDrawableDisable = (GradientDrawable) cb.getBackground();
        gradientDrawableDisable.setStroke(strokeWidth, SkinTheme.getInstance().getThemeColor());
        gradientDrawableDisable.setColor(Color.parseColor("#1A" + SkinTheme.getInstance().getThemeColorString()));
        cb.setTextColor(Color.parseColor("#" + SkinTheme.getInstance().getThemeColorString()));
    }

    // ---- the names the callers use ----

    /** The chosen option in the theme's colours (applyThemeStyle). */
    public static void applySelectedStyle(View bg, TextView tvDes, View line, TextView tvValue) {
        applyThemeStyle(bg, tvDes, line, tvValue);
    }

    /**
     * setSelected and applySelectedStyle are interchangeable, as are the unselected and checkbox
     * pairs below.
     */
    public static void setSelected(View bg, TextView tvDes, View line, TextView tvValue) {
        applyThemeStyle(bg, tvDes, line, tvValue);
    }

    /** An option not chosen, in the plain colours (applyDefaultStyle). */
    public static void applyUnselectedStyle(View bg, TextView tvDes, View line, TextView tvValue) {
        applyDefaultStyle(bg, tvDes, line, tvValue);
    }

    public static void setUnselected(View bg, TextView tvDes, View line, TextView tvValue) {
        applyDefaultStyle(bg, tvDes, line, tvValue);
    }

    public static void applyCheckedStyle(CheckBox cb) {
        applyThemeCheckBoxStyle(cb);
    }

    public static void setChecked(CheckBox cb) {
        applyThemeCheckBoxStyle(cb);
    }

    public static void applyUncheckedStyle(CheckBox cb) {
        applyDefaultCheckBoxStyle(cb);
    }

    public static void setUnchecked(CheckBox cb) {
        applyDefaultCheckBoxStyle(cb);
    }
}
