/*
 * Turns a one-letter forum pin type, "a" through "f", into a display color or a localized label.
 * Both methods use the same letter codes, so a new type has to be added to both.
 */
package app.display;

import android.content.Context;

import com.talsara.wodeshaoyang.R;

public abstract class ForumTopStyles {
    /**
     * Returns a "#rrggbb" hex color string for the six known letters and an empty string for any
     * other letter. A null topType throws NullPointerException, because equals is called on it.
     */
    public static String getTopColor(String topType) {
        String topColor = "";
        if (topType.equals("a")) {
            topColor = "#feb528";
        }
        else if (topType.equals("b")) {
            topColor = "#ff5000"; //抢占置顶
        }
        else if (topType.equals("c")) {
            topColor = "#c151e2"; //粉丝置顶
        }
        else if (topType.equals("d")) {
            topColor = "#f94b80"; //活跃置顶
        }
        else if (topType.equals("e")) {
            topColor = "#38befc"; //签到置顶
        }
        else if (topType.equals("f")) {
            topColor = "#ff3030"; //幸运置顶
        }
        return topColor;
    }

    /**
     * Reads the label from string resources through the Context. An unknown letter gives an empty
     * string, and a null topType throws, as in getTopColor.
     */
    public static String getTopTypeName(Context context, String topType) {
        if (topType.equals("a")) {
            return context.getResources().getString(R.string.forum_riches_top_type);
        }
        else if (topType.equals("b")) {
            return context.getResources().getString(R.string.forum_snatch_top_type);
        }
        else if (topType.equals("c")) {
            return context.getResources().getString(R.string.forum_fans_top_type);
        }
        else if (topType.equals("d")) {
            return context.getResources().getString(R.string.forum_active_top_type);
        }
        else if (topType.equals("e")) {
            return context.getResources().getString(R.string.forum_sign_top_type);
        }
        else if (topType.equals("f")) {
            return context.getResources().getString(R.string.forum_lucky_top_type);
        }
        return "";
    }
}
