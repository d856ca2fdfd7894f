/*
 * Builds state-dependent drawables and colours for views. Each factory relies on Android picking
 * the first entry whose state set matches the view's current state, so catch-all entries go last
 * and the order decides which appearance wins.
 */
package app.util;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

public abstract class SelectorDrawables {

    /**
     * Shows enabled when the view is enabled and disabled otherwise; the empty state set matches
     * everything, so adding it first would hide the enabled entry.
     */
    public static StateListDrawable createEnabledSelector(Drawable disabled, Drawable enabled) {

        StateListDrawable res = new StateListDrawable();
        res.addState(new int[]{android.R.attr.state_enabled}, enabled);
        res.addState(new int[]{}, disabled);
        return res;
    }

    public static StateListDrawable createStateSelector(Drawable normal, Drawable pressed) {
        StateListDrawable res = new StateListDrawable();

        // Checked, focused, pressed and selected each map to the pressed drawable on their own, so
        // any one of them is enough; normal applies only when none of them holds.
        res.addState(new int[]{android.R.attr.state_checked}, pressed);
        res.addState(new int[]{android.R.attr.state_focused}, pressed);
        res.addState(new int[]{android.R.attr.state_pressed}, pressed);
        res.addState(new int[]{android.R.attr.state_selected}, pressed);
        res.addState(new int[]{}, normal);
        return res;
    }

    public static ColorStateList createColorStateList(int def, int selected) {
        // All 16 combinations of focused, pressed, checked and selected are listed, a negative
        // attribute meaning that state must be absent, so every combination of these four states
        // matches exactly one row.
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_focused, android.R.attr.state_pressed, android.R.attr.state_checked, android.R.attr.state_selected},
                new int[]{android.R.attr.state_focused, android.R.attr.state_pressed, android.R.attr.state_checked, -android.R.attr.state_selected},
                new int[]{android.R.attr.state_focused, android.R.attr.state_pressed, -android.R.attr.state_checked, -android.R.attr.state_selected},
                new int[]{android.R.attr.state_focused, android.R.attr.state_pressed, -android.R.attr.state_checked, android.R.attr.state_selected},

                new int[]{android.R.attr.state_focused, -android.R.attr.state_pressed, -android.R.attr.state_checked, -android.R.attr.state_selected},
                new int[]{android.R.attr.state_focused, -android.R.attr.state_pressed, -android.R.attr.state_checked, android.R.attr.state_selected},
                new int[]{android.R.attr.state_focused, -android.R.attr.state_pressed, android.R.attr.state_checked, android.R.attr.state_selected},
                new int[]{android.R.attr.state_focused, -android.R.attr.state_pressed, android.R.attr.state_checked, -android.R.attr.state_selected},

                new int[]{-android.R.attr.state_focused, android.R.attr.state_pressed, android.R.attr.state_checked, android.R.attr.state_selected},
                new int[]{-android.R.attr.state_focused, android.R.attr.state_pressed, android.R.attr.state_checked, -android.R.attr.state_selected},
                new int[]{-android.R.attr.state_focused, android.R.attr.state_pressed, -android.R.attr.state_checked, -android.R.attr.state_selected},
                new int[]{-android.R.attr.state_focused, android.R.attr.state_pressed, -android.R.attr.state_checked, android.R.attr.state_selected},

                new int[]{-android.R.attr.state_focused, -android.R.attr.state_pressed, android.R.attr.state_checked, android.R.attr.state_selected},
                new int[]{-android.R.attr.state_focused, -android.R.attr.state_pressed, android.R.attr.state_checked, -android.R.attr.state_selected},
                new int[]{-android.R.attr.state_focused, -android.R.attr.state_pressed, -android.R.attr.state_checked, android.R.attr.state_selected},
                new int[]{-android.R.attr.state_focused, -android.R.attr.state_pressed, -android.R.attr.state_checked, -android.R.attr.state_selected}

        };
        // Colours line up with the rows above by index, and only the last row, where none of the
        // four states is set, gets def. A view that is only checked matches the fourteenth row and
        // shows selected.
        int[] colors = new int[]{
                selected, selected, selected, selected,
                selected, selected, selected, selected,
                selected, selected, selected, selected,
                selected, selected, selected, def

        };
        return new ColorStateList(states, colors);
    }
}
