/*
 * Binds an app update dialog layout made of a close icon, an image, a progress bar with its frame
 * and label, a scrollable area and several text views. inflate builds the layout and passes it to
 * bind. bind looks up ten required children in a fixed order and builds the instance only when all
 * ten are found; otherwise it throws with the first missing id's name. The object just keeps the
 * view references and does no work of its own, so the dialog code that uses it drives every view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.MagicProgressBar;
import androidx.viewbinding.ViewBindings;

public final class VersionUpdateDialogBinding {
    /**
     * Root view, reached through getRoot; bind sets it by casting its argument to RelativeLayout.
     */
    public final RelativeLayout rootView;

    public final ImageView closeIv;

    public final ImageView iv;

    /**
     * bind casts the found child to MagicProgressBar; a view with this id but of another class
     * fails with ClassCastException instead of the missing-view error.
     */
    public final MagicProgressBar progressbar;

    /**
     * The progress bar, its FrameLayout and its label are three separate required children, each
     * with its own id.
     */
    public final FrameLayout progressbarFl;

    public final TextView progressbarTv;

    public final TextView updateAppTv;

    public final TextView versionInfoTv;

    public final TextView versionNumSizeTv;

    public final ScrollView versionScorllLayout;

    public final TextView versionTitleTv;

    /**
     * Assigns fields in the same order bind passes them; several parameters are TextView, so an
     * unmatched reordering would compile and bind the wrong views.
     */
    public VersionUpdateDialogBinding(RelativeLayout rootView, ImageView closeIv,
            ImageView iv, MagicProgressBar progressbar,
            FrameLayout progressbarFl, TextView progressbarTv,
            TextView updateAppTv, TextView versionInfoTv,
            TextView versionNumSizeTv, ScrollView versionScorllLayout,
            TextView versionTitleTv) {
        this.rootView = rootView;
        this.closeIv = closeIv;
        this.iv = iv;
        this.progressbar = progressbar;
        this.progressbarFl = progressbarFl;
        this.progressbarTv = progressbarTv;
        this.updateAppTv = updateAppTv;
        this.versionInfoTv = versionInfoTv;
        this.versionNumSizeTv = versionNumSizeTv;
        this.versionScorllLayout = versionScorllLayout;
        this.versionTitleTv = versionTitleTv;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    public static VersionUpdateDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only supplies layout params during inflation; attaching is a separate addView,
     * which needs a non-null parent when attachToParent is true.
     */
    public static VersionUpdateDialogBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_version_update, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static VersionUpdateDialogBinding bind(View rootView) {
        // Required children are looked up in order; the first missing one is reported.
        int id;
        // Example: if close_iv is found but iv is not, the break leaves id equal to R.id.iv, and
        // progressbar and the eight lookups after it never run.
        missingId: {
            id = R.id.close_iv;
            ImageView closeIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (closeIv == null) {
                break missingId;
            }

            id = R.id.iv;
            ImageView iv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iv == null) {
                break missingId;
            }

            id = R.id.progressbar;
            MagicProgressBar progressbar = (MagicProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressbar == null) {
                break missingId;
            }

            id = R.id.progressbar_fl;
            FrameLayout progressbarFl = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (progressbarFl == null) {
                break missingId;
            }

            id = R.id.progressbar_tv;
            TextView progressbarTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (progressbarTv == null) {
                break missingId;
            }

            id = R.id.update_app_tv;
            TextView updateAppTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (updateAppTv == null) {
                break missingId;
            }

            id = R.id.version_info_tv;
            TextView versionInfoTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (versionInfoTv == null) {
                break missingId;
            }

            id = R.id.version_num_size_tv;
            TextView versionNumSizeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (versionNumSizeTv == null) {
                break missingId;
            }

            // Required like the others; if the scroll container is absent, bind fails even when
            // the text view version_title_tv is present.
            id = R.id.version_scorll_layout;
            ScrollView versionScorllLayout = (ScrollView) ViewBindings.findChildViewById(rootView, id);
            if (versionScorllLayout == null) {
                break missingId;
            }

            id = R.id.version_title_tv;
            TextView versionTitleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (versionTitleTv == null) {
                break missingId;
            }

            // Reached only after all ten lookups succeed; the cast of rootView to RelativeLayout
            // happens only at this point.
            return new VersionUpdateDialogBinding((RelativeLayout) rootView, closeIv, iv, progressbar,
                    progressbarFl, progressbarTv, updateAppTv, versionInfoTv, versionNumSizeTv,
                    versionScorllLayout, versionTitleTv);
        }
        // getResourceName converts the stored id to its full name; an id unknown to the resources
        // would raise Resources.NotFoundException here instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
