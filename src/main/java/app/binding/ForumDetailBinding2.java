/*
 * Holds typed references to the views of the csl_activity_forum_detail layout, whose top-level
 * view is a LinearLayout. inflate creates the view tree and hands its root to bind. bind can also
 * be called alone on an existing tree. bind resolves twenty-two child views by id, one after
 * another, and constructs the object only if all of them are present; the first id it cannot find
 * ends the search and is reported in a thrown exception. Every field is final and set once, in the
 * constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;


public final class ForumDetailBinding2 {
    /**
     * The top-level view. bind passes this same object again as rootView, so both fields point to
     * one LinearLayout.
     */
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final RelativeLayout bodyLayout;

    @NonNull
    public final LinearLayout bannedLayout;

    @NonNull
    public final TextView bannedText;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final RelativeLayout bottomOne;

    /**
     * Bound to R.id.forum_detail_bottom_other and held as a plain View, so any view class with
     * that id is accepted.
     */
    @NonNull
    public final View bottomOther;

    @NonNull
    public final LinearLayout bottomTwo;

    /**
     * Bound to R.id.forum_detail_comment_autorefreshlayout. The cast in bind requires that view to
     * be an AutoRefreshLayout or a subclass of it.
     */
    @NonNull
    public final AutoRefreshLayout commentRefresh;

    @NonNull
    public final TextView deleteText;

    @NonNull
    public final TextView forbidText;

    @NonNull
    public final TextView jiajingText;

    /**
     * The same object as root, filled from a second cast of the root view that bind makes partway
     * through its lookups.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RelativeLayout rebackLayout;

    @NonNull
    public final ImageView rebackCamera;

    @NonNull
    public final TextView rebackCount;

    /**
     * Bound to R.id.forum_detail_reback_et. It is the only EditText among the fields.
     */
    @NonNull
    public final EditText rebackInput;

    /**
     * Bound to R.id.forum_detail_reback_line as a plain View.
     */
    @NonNull
    public final View rebackLine;

    @NonNull
    public final ImageView rebackPhotos;

    /**
     * Bound to R.id.forum_detail_reback_send_btn but typed as a TextView, so the view with that id
     * must be a TextView or one of its subclasses.
     */
    @NonNull
    public final TextView rebackSendText;

    @NonNull
    public final TextView recommendText;

    @NonNull
    public final LinearLayout topLayout;

    @NonNull
    public final ImageView upIcon;

    /**
     * Bound to R.id.forum_detail_zan_btn, the last id that bind looks up.
     */
    @NonNull
    public final ImageView zanIcon;

    /**
     * Assigns each argument to its field without any checks. bind is the only caller in this
     * class, and it passes views it has already found non-null.
     */
    public ForumDetailBinding2(@NonNull LinearLayout root, @NonNull RelativeLayout bodyLayout,
            @NonNull LinearLayout bannedLayout, @NonNull TextView bannedText,
            @NonNull LinearLayout bottomLayout, @NonNull RelativeLayout bottomOne,
            @NonNull View bottomOther, @NonNull LinearLayout bottomTwo,
            @NonNull AutoRefreshLayout commentRefresh, @NonNull TextView deleteText,
            @NonNull TextView forbidText, @NonNull TextView jiajingText,
            @NonNull LinearLayout rootView, @NonNull RelativeLayout rebackLayout,
            @NonNull ImageView rebackCamera, @NonNull TextView rebackCount,
            @NonNull EditText rebackInput, @NonNull View rebackLine,
            @NonNull ImageView rebackPhotos, @NonNull TextView rebackSendText,
            @NonNull TextView recommendText, @NonNull LinearLayout topLayout,
            @NonNull ImageView upIcon, @NonNull ImageView zanIcon) {
        this.root = root;
        this.bodyLayout = bodyLayout;
        this.bannedLayout = bannedLayout;
        this.bannedText = bannedText;
        this.bottomLayout = bottomLayout;
        this.bottomOne = bottomOne;
        this.bottomOther = bottomOther;
        this.bottomTwo = bottomTwo;
        this.commentRefresh = commentRefresh;
        this.deleteText = deleteText;
        this.forbidText = forbidText;
        this.jiajingText = jiajingText;
        this.rootView = rootView;
        this.rebackLayout = rebackLayout;
        this.rebackCamera = rebackCamera;
        this.rebackCount = rebackCount;
        this.rebackInput = rebackInput;
        this.rebackLine = rebackLine;
        this.rebackPhotos = rebackPhotos;
        this.rebackSendText = rebackSendText;
        this.recommendText = recommendText;
        this.topLayout = topLayout;
        this.upIcon = upIcon;
        this.zanIcon = zanIcon;
    }

    /**
     * Returns the top-level view that contains all the other views held here.
     */
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Same as the three-argument form with no parent and no attaching. The root's layout_
     * attributes stay unapplied until the view is placed in a container.
     */
    @NonNull
    public static ForumDetailBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ForumDetailBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent here only lets it generate LayoutParams for the root; attaching happens
        // separately below. A true attachToParent with a null parent throws a NullPointerException
        // from addView.
        View root = inflater.inflate(R.layout.csl_activity_forum_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // If bind then throws, the view tree is already a child of parent whenever attachToParent
        // was true.
        return bind(root);
    }

    @NonNull
    public static ForumDetailBinding2 bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // The order of the lookups below decides which id appears in the error when several views
        // are missing. For example, if both forum_detail_reback_et and forum_detail_up are absent,
        // the first fourteen lookups succeed and the fifteenth stops the search at
        // forum_detail_reback_et.
        missingId: {
            id = R.id.body_lay;
            // findChildViewById looks among rootView's descendants and returns null when the id is
            // absent. A view found with an unexpected class fails the cast with
            // ClassCastException, not the missing-view error.
            RelativeLayout bodyLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (bodyLayout == null) {
                break missingId;
            }

            id = R.id.forum_detail_banned_ly;
            LinearLayout bannedLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (bannedLayout == null) {
                break missingId;
            }

            id = R.id.forum_detail_banned_tv;
            TextView bannedText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (bannedText == null) {
                break missingId;
            }

            id = R.id.forum_detail_bottom_ll;
            LinearLayout bottomLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.forum_detail_bottom_one;
            RelativeLayout bottomOne = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (bottomOne == null) {
                break missingId;
            }

            id = R.id.forum_detail_bottom_other;
            View bottomOther = ViewBindings.findChildViewById(rootView, id);
            if (bottomOther == null) {
                break missingId;
            }

            id = R.id.forum_detail_bottom_two;
            LinearLayout bottomTwo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (bottomTwo == null) {
                break missingId;
            }

            id = R.id.forum_detail_comment_autorefreshlayout;
            AutoRefreshLayout commentRefresh = (AutoRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (commentRefresh == null) {
                break missingId;
            }

            id = R.id.forum_detail_delete;
            TextView deleteText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (deleteText == null) {
                break missingId;
            }

            id = R.id.forum_detail_forbid;
            TextView forbidText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (forbidText == null) {
                break missingId;
            }

            id = R.id.forum_detail_jiajing;
            TextView jiajingText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (jiajingText == null) {
                break missingId;
            }

            // Casting the root here means a root that is not a LinearLayout throws
            // ClassCastException only after the first eleven children have been found.
            LinearLayout rootView1 = (LinearLayout) rootView;

            id = R.id.forum_detail_reback;
            RelativeLayout rebackLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rebackLayout == null) {
                break missingId;
            }

            id = R.id.forum_detail_reback_camera;
            ImageView rebackCamera = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (rebackCamera == null) {
                break missingId;
            }

            id = R.id.forum_detail_reback_count;
            TextView rebackCount = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (rebackCount == null) {
                break missingId;
            }

            id = R.id.forum_detail_reback_et;
            EditText rebackInput = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (rebackInput == null) {
                break missingId;
            }

            id = R.id.forum_detail_reback_line;
            View rebackLine = ViewBindings.findChildViewById(rootView, id);
            if (rebackLine == null) {
                break missingId;
            }

            id = R.id.forum_detail_reback_photos;
            ImageView rebackPhotos = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (rebackPhotos == null) {
                break missingId;
            }

            id = R.id.forum_detail_reback_send_btn;
            TextView rebackSendText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (rebackSendText == null) {
                break missingId;
            }

            id = R.id.forum_detail_recommend;
            TextView recommendText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (recommendText == null) {
                break missingId;
            }

            id = R.id.forum_detail_top;
            LinearLayout topLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (topLayout == null) {
                break missingId;
            }

            id = R.id.forum_detail_up;
            ImageView upIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (upIcon == null) {
                break missingId;
            }

            id = R.id.forum_detail_zan_btn;
            ImageView zanIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (zanIcon == null) {
                break missingId;
            }

            // Reached only after all twenty-two lookups succeed. The root is cast once more for
            // the first argument, while rootView1 fills the rootView argument.
            return new ForumDetailBinding2((LinearLayout) rootView, bodyLayout, bannedLayout,
                    bannedText, bottomLayout, bottomOne, bottomOther, bottomTwo, commentRefresh,
                    deleteText, forbidText, jiajingText, rootView1, rebackLayout, rebackCamera,
                    rebackCount, rebackInput, rebackLine, rebackPhotos, rebackSendText,
                    recommendText, topLayout, upIcon, zanIcon);
        }
        // Converts the failing numeric id into its package:type/entry resource name so the message
        // names the view.
        String missingId = rootView.getResources().getResourceName(id);
        // A layout mismatch surfaces as a NullPointerException, not as a dedicated exception type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
