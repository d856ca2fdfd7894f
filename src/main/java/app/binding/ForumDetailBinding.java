/*
 * Holds typed references to the views of forum2_activity_detail_layout, a FrameLayout root with
 * bottom bars, an input row and a refresh layout for comments. The inflate overloads inflate the
 * layout and hand the root to bind; bind may also be called on a root inflated elsewhere. bind
 * looks up twenty-one child ids one after another, casting each to its declared type, and returns
 * an instance only when all are present. The first absent id stops the lookups and is reported by
 * name in a NullPointerException, so later ids are never checked.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;
import androidx.viewbinding.ViewBindings;

public final class ForumDetailBinding {
    /**
     * Same object that was passed to bind, cast to FrameLayout.
     */
    public final FrameLayout root;

    public final RelativeLayout bodyLay;

    public final LinearLayout forumDetailBannedLy;

    public final TextView forumDetailBannedTv;

    public final LinearLayout forumDetailBottomLl;

    public final RelativeLayout forumDetailBottomOne;

    /**
     * Typed as plain View, so bind takes whatever view sits at forum_detail_bottom_other without a
     * cast.
     */
    public final View forumDetailBottomOther;

    public final LinearLayout forumDetailBottomTwo;

    /**
     * A project view class; the cast in bind requires this class or a subclass at
     * forum_detail_comment_autorefreshlayout.
     */
    public final AutoRefreshLayout forumDetailCommentAutorefreshlayout;

    public final TextView forumDetailDelete;

    public final TextView forumDetailForbid;

    public final TextView forumDetailJiajing;

    public final RelativeLayout forumDetailReback;

    public final ImageView forumDetailRebackCamera;

    public final TextView forumDetailRebackCount;

    /**
     * Held as an EditText, so text input is reachable through this field without a further cast.
     */
    public final EditText forumDetailRebackEt;

    /**
     * Also plain View, accepted without a cast.
     */
    public final View forumDetailRebackLine;

    public final ImageView forumDetailRebackPhotos;

    public final TextView forumDetailRebackSendBtn;

    public final TextView forumDetailRecommend;

    public final LinearLayout forumDetailTop;

    public final ImageView forumDetailZanBtn;

    /**
     * Assigns each argument to its field unchanged; nothing is checked, so a caller building this
     * directly can store nulls that bind would have rejected.
     */
    public ForumDetailBinding(FrameLayout root, RelativeLayout bodyLay,
            LinearLayout forumDetailBannedLy, TextView forumDetailBannedTv,
            LinearLayout forumDetailBottomLl,
            RelativeLayout forumDetailBottomOne, View forumDetailBottomOther,
            LinearLayout forumDetailBottomTwo,
            AutoRefreshLayout forumDetailCommentAutorefreshlayout,
            TextView forumDetailDelete, TextView forumDetailForbid,
            TextView forumDetailJiajing, RelativeLayout forumDetailReback,
            ImageView forumDetailRebackCamera, TextView forumDetailRebackCount,
            EditText forumDetailRebackEt, View forumDetailRebackLine,
            ImageView forumDetailRebackPhotos,
            TextView forumDetailRebackSendBtn, TextView forumDetailRecommend,
            LinearLayout forumDetailTop, ImageView forumDetailZanBtn) {
        this.root = root;
        this.bodyLay = bodyLay;
        this.forumDetailBannedLy = forumDetailBannedLy;
        this.forumDetailBannedTv = forumDetailBannedTv;
        this.forumDetailBottomLl = forumDetailBottomLl;
        this.forumDetailBottomOne = forumDetailBottomOne;
        this.forumDetailBottomOther = forumDetailBottomOther;
        this.forumDetailBottomTwo = forumDetailBottomTwo;
        this.forumDetailCommentAutorefreshlayout = forumDetailCommentAutorefreshlayout;
        this.forumDetailDelete = forumDetailDelete;
        this.forumDetailForbid = forumDetailForbid;
        this.forumDetailJiajing = forumDetailJiajing;
        this.forumDetailReback = forumDetailReback;
        this.forumDetailRebackCamera = forumDetailRebackCamera;
        this.forumDetailRebackCount = forumDetailRebackCount;
        this.forumDetailRebackEt = forumDetailRebackEt;
        this.forumDetailRebackLine = forumDetailRebackLine;
        this.forumDetailRebackPhotos = forumDetailRebackPhotos;
        this.forumDetailRebackSendBtn = forumDetailRebackSendBtn;
        this.forumDetailRecommend = forumDetailRecommend;
        this.forumDetailTop = forumDetailTop;
        this.forumDetailZanBtn = forumDetailZanBtn;
    }

    public FrameLayout getRoot() {
        return root;
    }

    public static ForumDetailBinding inflate(LayoutInflater inflater) {
        // Uses no parent, so the root gets no layout params until it is added to a container.
        return inflate(inflater, null, false);
    }

    public static ForumDetailBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached; when attachToParent is true the root is added to parent
        // below, so parent must then be non-null.
        View root = inflater.inflate(R.layout.forum2_activity_detail_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ForumDetailBinding bind(View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // id is set before every lookup and left unchanged on a miss, so breaking out of this
        // block carries the missing view's id to the error code after it. Example: with body_lay
        // and forum_detail_banned_ly present but forum_detail_banned_tv absent, the third check
        // breaks and the message names forum_detail_banned_tv.
        missingId: {
            id = R.id.body_lay;
            // Only a null result breaks out; a view of the wrong class raises ClassCastException
            // from the cast instead.
            RelativeLayout bodyLay = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (bodyLay == null) {
                break missingId;
            }

            id = R.id.forum_detail_banned_ly;
            LinearLayout forumDetailBannedLy = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (forumDetailBannedLy == null) {
                break missingId;
            }

            id = R.id.forum_detail_banned_tv;
            TextView forumDetailBannedTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (forumDetailBannedTv == null) {
                break missingId;
            }

            id = R.id.forum_detail_bottom_ll;
            LinearLayout forumDetailBottomLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (forumDetailBottomLl == null) {
                break missingId;
            }

            id = R.id.forum_detail_bottom_one;
            RelativeLayout forumDetailBottomOne = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (forumDetailBottomOne == null) {
                break missingId;
            }

            id = R.id.forum_detail_bottom_other;
            // No cast here, matching the View field type.
            View forumDetailBottomOther = ViewBindings.findChildViewById(rootView, id);
            if (forumDetailBottomOther == null) {
                break missingId;
            }

            id = R.id.forum_detail_bottom_two;
            LinearLayout forumDetailBottomTwo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (forumDetailBottomTwo == null) {
                break missingId;
            }

            id = R.id.forum_detail_comment_autorefreshlayout;
            AutoRefreshLayout forumDetailCommentAutorefreshlayout = (AutoRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (forumDetailCommentAutorefreshlayout == null) {
                break missingId;
            }

            id = R.id.forum_detail_delete;
            TextView forumDetailDelete = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (forumDetailDelete == null) {
                break missingId;
            }

            id = R.id.forum_detail_forbid;
            TextView forumDetailForbid = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (forumDetailForbid == null) {
                break missingId;
            }

            id = R.id.forum_detail_jiajing;
            TextView forumDetailJiajing = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (forumDetailJiajing == null) {
                break missingId;
            }

            // Each forum_detail_reback_* view that follows is found by its own id from rootView,
            // not through this layout, so each must carry its own id in the layout.
            id = R.id.forum_detail_reback;
            RelativeLayout forumDetailReback = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (forumDetailReback == null) {
                break missingId;
            }

            id = R.id.forum_detail_reback_camera;
            ImageView forumDetailRebackCamera = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (forumDetailRebackCamera == null) {
                break missingId;
            }

            id = R.id.forum_detail_reback_count;
            TextView forumDetailRebackCount = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (forumDetailRebackCount == null) {
                break missingId;
            }

            id = R.id.forum_detail_reback_et;
            // A view at this id that is not an EditText fails in the cast rather than producing
            // the missing-id error.
            EditText forumDetailRebackEt = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (forumDetailRebackEt == null) {
                break missingId;
            }

            id = R.id.forum_detail_reback_line;
            View forumDetailRebackLine = ViewBindings.findChildViewById(rootView, id);
            if (forumDetailRebackLine == null) {
                break missingId;
            }

            id = R.id.forum_detail_reback_photos;
            ImageView forumDetailRebackPhotos = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (forumDetailRebackPhotos == null) {
                break missingId;
            }

            id = R.id.forum_detail_reback_send_btn;
            TextView forumDetailRebackSendBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (forumDetailRebackSendBtn == null) {
                break missingId;
            }

            id = R.id.forum_detail_recommend;
            TextView forumDetailRecommend = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (forumDetailRecommend == null) {
                break missingId;
            }

            id = R.id.forum_detail_top;
            LinearLayout forumDetailTop = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (forumDetailTop == null) {
                break missingId;
            }

            id = R.id.forum_detail_zan_btn;
            ImageView forumDetailZanBtn = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (forumDetailZanBtn == null) {
                break missingId;
            }

            // Reached only after all twenty-one checks pass; the FrameLayout cast of the root
            // throws ClassCastException for a root of any other class.
            return new ForumDetailBinding((FrameLayout) rootView, bodyLay, forumDetailBannedLy,
                    forumDetailBannedTv, forumDetailBottomLl, forumDetailBottomOne,
                    forumDetailBottomOther, forumDetailBottomTwo, forumDetailCommentAutorefreshlayout,
                    forumDetailDelete, forumDetailForbid, forumDetailJiajing, forumDetailReback,
                    forumDetailRebackCamera, forumDetailRebackCount, forumDetailRebackEt,
                    forumDetailRebackLine, forumDetailRebackPhotos, forumDetailRebackSendBtn,
                    forumDetailRecommend, forumDetailTop, forumDetailZanBtn);
        }
        // getResourceName gives the package:type/entry form of the id; it is only called on the
        // failure path.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as a NullPointerException with the resource name appended by concat.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
