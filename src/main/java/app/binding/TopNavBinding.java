/*
 * Binds a navigation bar whose root is a RelativeLayout, resolving five children by id. The class
 * offers bind alone, so callers pass a view they have already inflated. bind checks the ids in
 * turn, and the first one it cannot find ends binding with a NullPointerException naming it.
 * navLayout is not looked up: it is the root itself, so root and navLayout always refer to the
 * same object.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class TopNavBinding {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final ImageView leftIcon;

    /**
     * Bound from R.id.iv_right_expaned.
     */
    @NonNull
    public final ImageView rightExpandedIcon;

    /**
     * The root view cast to RelativeLayout, not a child found by id, so it is the same object as
     * root.
     */
    @NonNull
    public final RelativeLayout navLayout;

    @NonNull
    public final View topnavLine;

    /**
     * An ImageView, although it is bound from R.id.tv_center_title.
     */
    @NonNull
    public final ImageView centerTitleIcon;

    /**
     * A TextView bound from R.id.tv_right, the last id checked.
     */
    @NonNull
    public final TextView rightText;

    /**
     * Stores the views without checks. bind passes the same root for both root and navLayout.
     */
    public TopNavBinding(@NonNull RelativeLayout root, @NonNull ImageView leftIcon,
            @NonNull ImageView rightExpandedIcon, @NonNull RelativeLayout navLayout,
            @NonNull View topnavLine, @NonNull ImageView centerTitleIcon,
            @NonNull TextView rightText) {
        this.root = root;
        this.leftIcon = leftIcon;
        this.rightExpandedIcon = rightExpandedIcon;
        this.navLayout = navLayout;
        this.topnavLine = topnavLine;
        this.centerTitleIcon = centerTitleIcon;
        this.rightText = rightText;
    }

    @NonNull
    public static TopNavBinding bind(@NonNull View rootView) {
        // Stops at the first missing child and reports its resource name.
        int id;
        missingId: {
            id = R.id.iv_left;
            ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
            if (leftIcon == null) {
                break missingId;
            }

            id = R.id.iv_right_expaned;
            ImageView rightExpandedIcon = ViewBindings.findChildViewById(rootView, id);
            if (rightExpandedIcon == null) {
                break missingId;
            }

            // Cast without an id check. If rootView is not a RelativeLayout, this throws
            // ClassCastException before topnav_line is ever looked up.
            RelativeLayout navLayout = (RelativeLayout) rootView;

            id = R.id.topnav_line;
            View topnavLine = ViewBindings.findChildViewById(rootView, id);
            if (topnavLine == null) {
                break missingId;
            }

            id = R.id.tv_center_title;
            ImageView centerTitleIcon = ViewBindings.findChildViewById(rootView, id);
            if (centerTitleIcon == null) {
                break missingId;
            }

            id = R.id.tv_right;
            TextView rightText = ViewBindings.findChildViewById(rootView, id);
            if (rightText == null) {
                break missingId;
            }

            // Reached only after all four id lookups succeed. The root is cast a second time for
            // the root field.
            return new TopNavBinding((RelativeLayout) rootView, leftIcon, rightExpandedIcon,
                    navLayout, topnavLine, centerTitleIcon, rightText);
        }
        // Converts the id left by the failing lookup into its "package:type/entry" name, for
        // example one ending in "id/topnav_line" when that child is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
