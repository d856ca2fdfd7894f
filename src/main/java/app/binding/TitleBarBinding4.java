/*
 * Turns an already inflated title-bar view tree into an object of typed view references. No
 * inflate method exists here, so callers inflate the layout themselves and pass its root to bind.
 * bind runs 23 id lookups as nested ifs and casts the root to LinearLayout along the way. It then
 * either calls the constructor with every result or falls through to one exception naming the id
 * that failed. The fields are final and set once, so a binding keeps pointing at the tree it was
 * built from.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

/**
 * Holds typed references to the views of a title bar layout. Instances normally come from bind,
 * which accepts only a root containing every one of these views. The constructor itself checks
 * nothing.
 */
public final class TitleBarBinding4 {
    /**
     * Read either this field or rootView to get the top LinearLayout; no getRoot method is defined
     * here.
     */
    public final LinearLayout root;
    /**
     * The four center views are looked up first, so a layout without
     * base_titlebar_center_container reports that id even when every other view is missing as
     * well.
     */
    public final FrameLayout centerContainer;
    public final ImageView centerIcon;
    public final FrameLayout centerMain;
    public final TextView centerText;
    public final FrameLayout leftContainer;
    public final ImageView leftIcon;
    public final ImageView leftIcon1;
    public final FrameLayout leftMain;
    /**
     * leftMsgIcon, rightMsgIcon and leftShortMsgNum are typed Button, so the layout must use
     * Button or a subclass at those ids; an ImageView there fails the cast in bind.
     */
    public final Button leftMsgIcon;
    public final TextView leftText;
    public final View line;
    public final FrameLayout rightContainer;
    public final ImageView rightIcon;
    public final ImageView rightIcon1;
    public final FrameLayout rightMain;
    public final Button rightMsgIcon;
    public final TextView rightText;
    public final Button leftShortMsgNum;
    public final View msgCntView;
    /**
     * A descendant found by id, distinct from the LinearLayout root; the root itself is never
     * looked up by id.
     */
    public final RelativeLayout publicTitleBarLayout;
    /**
     * Found by the 21st and last lookup before the root cast.
     */
    public final View publicTitleBarLayoutStabar;
    public final LinearLayout rootView;
    /**
     * Required like every other field: a layout without upload_icon and upload_ly cannot be bound
     * even if all the title-bar views are present.
     */
    public final ImageView uploadIcon;
    public final RelativeLayout uploadLayout;

    /**
     * Arguments are stored as given, with no null checks. bind passes the same LinearLayout as
     * both root and rootView.
     */
    public TitleBarBinding4(LinearLayout root, FrameLayout centerContainer, ImageView centerIcon, FrameLayout centerMain,
            TextView centerText, FrameLayout leftContainer, ImageView leftIcon,
            ImageView leftIcon1, FrameLayout leftMain, Button leftMsgIcon, TextView leftText, View line, FrameLayout rightContainer, ImageView rightIcon, ImageView rightIcon1,
            FrameLayout rightMain, Button rightMsgIcon, TextView rightText, Button leftShortMsgNum, View msgCntView, RelativeLayout publicTitleBarLayout, View publicTitleBarLayoutStabar, LinearLayout rootView,
            ImageView uploadIcon, RelativeLayout uploadLayout) {
        this.root = root;
        this.centerContainer = centerContainer;
        this.centerIcon = centerIcon;
        this.centerMain = centerMain;
        this.centerText = centerText;
        this.leftContainer = leftContainer;
        this.leftIcon = leftIcon;
        this.leftIcon1 = leftIcon1;
        this.leftMain = leftMain;
        this.leftMsgIcon = leftMsgIcon;
        this.leftText = leftText;
        this.line = line;
        this.rightContainer = rightContainer;
        this.rightIcon = rightIcon;
        this.rightIcon1 = rightIcon1;
        this.rightMain = rightMain;
        this.rightMsgIcon = rightMsgIcon;
        this.rightText = rightText;
        this.leftShortMsgNum = leftShortMsgNum;
        this.msgCntView = msgCntView;
        this.publicTitleBarLayout = publicTitleBarLayout;
        this.publicTitleBarLayoutStabar = publicTitleBarLayoutStabar;
        this.rootView = rootView;
        this.uploadIcon = uploadIcon;
        this.uploadLayout = uploadLayout;
    }

    /**
     * Looks up each required child of view in a fixed order and returns a binding only when all 24
     * are found. The first missing id ends the search and is named in the exception. When several
     * views are absent, this order decides which one a layout error reports.
     */
    public static TitleBarBinding4 bind(View view) {
        // id always holds the id of the latest lookup, and the exception at the end relies on it
        // to name the view that failed. Each new id must therefore be assigned before its lookup.
        int id = R.id.base_titlebar_center_container;
        // ViewBindings searches the children of view and their descendants, not view itself. If
        // view is not a ViewGroup, every lookup returns null and this first id is reported. A view
        // found with the wrong class throws ClassCastException instead of the NullPointerException
        // below.
        FrameLayout centerContainer = (FrameLayout) ViewBindings.findChildViewById(view, id);
        // Each if admits the next lookup only when the previous one returned a view. With no else
        // branches, any null drops out through every closing brace to the exception code at the
        // end. Example: if base_titlebar_left_main is missing, the first seven lookups succeed and
        // the eighth returns null, so the message ends in id/base_titlebar_left_main.
        if (centerContainer != null) {
            id = R.id.base_titlebar_center_icon;
            ImageView centerIcon = (ImageView) ViewBindings.findChildViewById(view, id);
            if (centerIcon != null) {
                id = R.id.base_titlebar_center_main;
                FrameLayout centerMain = (FrameLayout) ViewBindings.findChildViewById(view, id);
                if (centerMain != null) {
                    id = R.id.base_titlebar_center_txt;
                    TextView centerText = (TextView) ViewBindings.findChildViewById(view, id);
                    if (centerText != null) {
                        // The left group is looked up in the same order as the right group below:
                        // container, icon, icon1, main, msgicon, txt.
                        id = R.id.base_titlebar_left_container;
                        FrameLayout leftContainer = (FrameLayout) ViewBindings.findChildViewById(view, id);
                        if (leftContainer != null) {
                            id = R.id.base_titlebar_left_icon;
                            ImageView leftIcon = (ImageView) ViewBindings.findChildViewById(view, id);
                            if (leftIcon != null) {
                                id = R.id.base_titlebar_left_icon1;
                                ImageView leftIcon1 = (ImageView) ViewBindings.findChildViewById(view, id);
                                if (leftIcon1 != null) {
                                    id = R.id.base_titlebar_left_main;
                                    FrameLayout leftMain = (FrameLayout) ViewBindings.findChildViewById(view, id);
                                    if (leftMain != null) {
                                        id = R.id.base_titlebar_left_msgicon;
                                        // An explicit cast to Button. A view of another class
                                        // found here throws ClassCastException before the next
                                        // lookup runs, so any later missing ids go unreported.
                                        Button leftMsgIcon = (Button) ViewBindings.findChildViewById(view, id);
                                        if (leftMsgIcon != null) {
                                            id = R.id.base_titlebar_left_txt;
                                            TextView leftText = (TextView) ViewBindings.findChildViewById(view, id);
                                            if (leftText != null) {
                                                id = R.id.base_titlebar_line;
                                                // line, msgCntView and publicTitleBarLayoutStabar
                                                // are typed as plain View, so any view class
                                                // carrying these ids is accepted.
                                                View line = ViewBindings.findChildViewById(view, id);
                                                if (line != null) {
                                                    // Right group, in the same six-step order as the
                                                    // left one above.
                                                    id = R.id.base_titlebar_right_container;
                                                    FrameLayout rightContainer = (FrameLayout) ViewBindings.findChildViewById(view,
                                                            id);
                                                    if (rightContainer != null) {
                                                        id = R.id.base_titlebar_right_icon;
                                                        ImageView rightIcon = (ImageView) ViewBindings.findChildViewById(view,
                                                                id);
                                                        if (rightIcon != null) {
                                                            id = R.id.base_titlebar_right_icon1;
                                                            ImageView rightIcon1 = (ImageView) ViewBindings.findChildViewById(view,
                                                                    id);
                                                            if (rightIcon1 != null) {
                                                                id = R.id.base_titlebar_right_main;
                                                                FrameLayout rightMain = (FrameLayout) ViewBindings.findChildViewById(view,
                                                                        id);
                                                                if (rightMain != null) {
                                                                    id = R.id.base_titlebar_right_msgicon;
                                                                    Button rightMsgIcon = (Button) ViewBindings.findChildViewById(view,
                                                                            id);
                                                                    if (rightMsgIcon != null) {
                                                                        id = R.id.base_titlebar_right_txt;
                                                                        TextView rightText = (TextView) ViewBindings.findChildViewById(view,
                                                                                id);
                                                                        if (rightText != null) {
                                                                            // From here the ids no longer carry the
                                                                            // base_titlebar_ prefix, yet each stays required; a
                                                                            // layout that has only the base_titlebar_ views
                                                                            // fails at left_short_msg_num.
                                                                            id = R.id.left_short_msg_num;
                                                                            Button leftShortMsgNum = (Button) ViewBindings.findChildViewById(view,
                                                                                    id);
                                                                            if (leftShortMsgNum != null) {
                                                                                id = R.id.msg_cnt_view;
                                                                                View msgCntView = ViewBindings.findChildViewById(view,
                                                                                        id);
                                                                                if (msgCntView != null) {
                                                                                    // Since the search skips the root, this id must be
                                                                                    // on a descendant, not on the root LinearLayout
                                                                                    // itself.
                                                                                    id = R.id.public_title_bar_layout;
                                                                                    RelativeLayout publicTitleBarLayout = (RelativeLayout) ViewBindings.findChildViewById(view,
                                                                                            id);
                                                                                    if (publicTitleBarLayout != null) {
                                                                                        // Last lookup before the root cast; a missing view
                                                                                        // here is still reported by name even for a root of
                                                                                        // the wrong class.
                                                                                        id = R.id.public_title_bar_layout_stabar;
                                                                                        View publicTitleBarLayoutStabar = ViewBindings.findChildViewById(view,
                                                                                                id);
                                                                                        if (publicTitleBarLayoutStabar != null) {
                                                                                            // The root cast runs only after the first 21 lookups
                                                                                            // succeed. A root that is not a LinearLayout throws
                                                                                            // ClassCastException here, but a missing earlier
                                                                                            // view is reported first.
                                                                                            LinearLayout rootView = (LinearLayout) view;
                                                                                            // upload_icon and upload_ly are searched only after
                                                                                            // the cast above. For a root that is not a
                                                                                            // LinearLayout they are never checked, so their
                                                                                            // absence is hidden behind the ClassCastException.
                                                                                            id = R.id.upload_icon;
                                                                                            ImageView uploadIcon = (ImageView) ViewBindings.findChildViewById(view,
                                                                                                    id);
                                                                                            if (uploadIcon != null) {
                                                                                                id = R.id.upload_ly;
                                                                                                RelativeLayout uploadLayout = (RelativeLayout) ViewBindings.findChildViewById(view,
                                                                                                        id);
                                                                                                // Innermost level: all 23 lookups and the root cast
                                                                                                // have succeeded, so every constructor argument is
                                                                                                // non-null.
                                                                                                if (uploadLayout != null) {
                                                                                                // rootView is passed for both root and rootView, so
                                                                                                // the two fields name the same view whenever the
                                                                                                // binding comes from bind.
                                                                                                return new TitleBarBinding4(rootView, centerContainer, centerIcon, centerMain,
                                                                                                        centerText, leftContainer, leftIcon, leftIcon1, leftMain,
                                                                                                        leftMsgIcon, leftText, line, rightContainer,
                                                                                                        rightIcon, rightIcon1, rightMain, rightMsgIcon,
                                                                                                        rightText, leftShortMsgNum, msgCntView, publicTitleBarLayout,
                                                                                                        publicTitleBarLayoutStabar, rootView,
                                                                                                        uploadIcon, uploadLayout);
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, with id still set to that lookup's id.
        // getResourceName turns it into a "package:id/entry" name for the message.
        String resourceName = view.getResources().getResourceName(id);
        // The message is the fixed prefix plus the full name, for example "Missing required view
        // with ID: package:id/upload_ly" when only upload_ly is absent under a LinearLayout root.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
