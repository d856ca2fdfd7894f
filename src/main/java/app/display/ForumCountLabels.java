/*
 * Maps a numeric forum count type to its localized label by reading string resources through the
 * given Context.
 */
package app.display;

import android.content.Context;

import com.talsara.wodeshaoyang.R;

public abstract class ForumCountLabels {
    /**
     * Codes 1 to 5 each select one string resource. The checks are not in numeric order, but each
     * code matches exactly once. Any other code, including 0 or a negative, returns an empty
     * string.
     */
    public static String getCountTypeName(Context context, int countType) {
        if (countType == 1) {
            return context.getResources().getString(R.string.forum_good_count_type);
        }
        else if (countType == 3) {
            return context.getResources().getString(R.string.forum_focus_count_type);
        }
        else if (countType == 4) {
            return context.getResources().getString(R.string.forum_fans_count_type);
        }
        else if (countType == 2) {
            return context.getResources().getString(R.string.forum_fanke_count_type);
        }
        else if (countType == 5) {
            return context.getResources().getString(R.string.forum_black_list_type);
        }
        return "";
    }
}
