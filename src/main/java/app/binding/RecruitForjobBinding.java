/*
 * Exposes twenty-one child views plus a LinearLayout root. These include left and right title-bar
 * containers with their ImageViews, a Button, several TextViews, a refresh layout, a load view and
 * three plain Views. bind resolves every id one after another and builds the object only when all
 * are present. Otherwise it throws with the name of the first missing id. Both inflate overloads
 * lead into that same bind path, the short one inflating with no parent, and after construction
 * the object only holds and returns references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

/**
 * View Binding for recruit_activity_forjob_all.xml
 * 招工
 */
public final class RecruitForjobBinding {
    /** Root LinearLayout. */
    public final LinearLayout root;

    /** iv_left LinearLayout */
    public final LinearLayout ivLeft;

    /** iv_left_back ImageView */
    public final ImageView ivLeftBack;

    /** iv_right LinearLayout */
    public final LinearLayout ivRight;

    /** iv_right_refresh ImageView */
    public final ImageView ivRightRefresh;

    /** iv_right_share ImageView */
    public final ImageView ivRightShare;

    /** main_layout LinearLayout */
    public final LinearLayout mainLayout;

    /** public_title_bar_layout RelativeLayout */
    public final RelativeLayout publicTitleBarLayout;

    /** public_title_bar_mlayout View */
    public final View publicTitleBarMlayout;

    /** recruit_area_tv TextView */
    public final TextView recruitAreaTv;

    /** recruit_forjob_autolayout AutoRefreshLayout */
    public final AutoRefreshLayout recruitForjobAutolayout;

    /** recruit_forjob_mean_up ImageView */
    public final ImageView recruitForjobMeanUp;

    /** recruit_job_tv TextView */
    public final TextView recruitJobTv;

    /** recruit_loaddataview LoadDataView */
    public final LoadDataView recruitLoaddataview;

    /** recruit_mine_iv ImageView */
    public final ImageView recruitMineIv;

    /** recruit_type_tv TextView */
    public final TextView recruitTypeTv;

    /** recurit_screen_type_layout LinearLayout */
    public final LinearLayout recruitScreenTypeLayout;

    /** right_msg_num Button */
    public final Button rightMsgNum;

    /** rl_right RelativeLayout */
    public final RelativeLayout rlRight;

    /** topnav_line View */
    public final View topnavLine;

    /** tv_center_title TextView */
    public final TextView tvCenterTitle;

    /** type_view_line View */
    public final View typeViewLine;

    /**
     * Parameter order matches the field order and the argument order used in bind. Many parameters
     * share a type (five ImageViews, four TextViews, four LinearLayouts besides root), so swapping
     * two of them would compile and silently bind the wrong view.
     */
    public RecruitForjobBinding(LinearLayout root,
            LinearLayout ivLeft,
            ImageView ivLeftBack,
            LinearLayout ivRight,
            ImageView ivRightRefresh,
            ImageView ivRightShare,
            LinearLayout mainLayout,
            RelativeLayout publicTitleBarLayout,
            View publicTitleBarMlayout,
            TextView recruitAreaTv,
            AutoRefreshLayout recruitForjobAutolayout,
            ImageView recruitForjobMeanUp,
            TextView recruitJobTv,
            LoadDataView recruitLoaddataview,
            ImageView recruitMineIv,
            TextView recruitTypeTv,
            LinearLayout recruitScreenTypeLayout,
            Button rightMsgNum,
            RelativeLayout rlRight,
            View topnavLine,
            TextView tvCenterTitle,
            View typeViewLine) {
        this.root = root;
        this.ivLeft = ivLeft;
        this.ivLeftBack = ivLeftBack;
        this.ivRight = ivRight;
        this.ivRightRefresh = ivRightRefresh;
        this.ivRightShare = ivRightShare;
        this.mainLayout = mainLayout;
        this.publicTitleBarLayout = publicTitleBarLayout;
        this.publicTitleBarMlayout = publicTitleBarMlayout;
        this.recruitAreaTv = recruitAreaTv;
        this.recruitForjobAutolayout = recruitForjobAutolayout;
        this.recruitForjobMeanUp = recruitForjobMeanUp;
        this.recruitJobTv = recruitJobTv;
        this.recruitLoaddataview = recruitLoaddataview;
        this.recruitMineIv = recruitMineIv;
        this.recruitTypeTv = recruitTypeTv;
        this.recruitScreenTypeLayout = recruitScreenTypeLayout;
        this.rightMsgNum = rightMsgNum;
        this.rlRight = rlRight;
        this.topnavLine = topnavLine;
        this.tvCenterTitle = tvCenterTitle;
        this.typeViewLine = typeViewLine;
    }

    /**
     * Runs twenty-one lookups in a fixed order, each followed by a null check that abandons the
     * rest.
     */
    public static RecruitForjobBinding bind(View rootView) {
        int id;
        // The labelled block gives every failed check a single exit to the throw after it. The
        // return inside the block is the only way to leave without an exception.
        missingId: {
            id = R.id.iv_left;
            // iv_left is cast to LinearLayout, not ImageView. A view with this id must be a
            // LinearLayout, or the cast throws ClassCastException before any null check.
            LinearLayout ivLeft = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (ivLeft == null) {
                break missingId;
            }

            id = R.id.iv_left_back;
            ImageView ivLeftBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivLeftBack == null) {
                break missingId;
            }

            id = R.id.iv_right;
            // iv_right is likewise cast to LinearLayout, and its ImageViews are looked up
            // separately as iv_right_refresh and iv_right_share.
            LinearLayout ivRight = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (ivRight == null) {
                break missingId;
            }

            id = R.id.iv_right_refresh;
            ImageView ivRightRefresh = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivRightRefresh == null) {
                break missingId;
            }

            id = R.id.iv_right_share;
            ImageView ivRightShare = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivRightShare == null) {
                break missingId;
            }

            id = R.id.main_layout;
            LinearLayout mainLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (mainLayout == null) {
                break missingId;
            }

            id = R.id.public_title_bar_layout;
            RelativeLayout publicTitleBarLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (publicTitleBarLayout == null) {
                break missingId;
            }

            id = R.id.public_title_bar_mlayout;
            // Kept as a plain View with no cast, so any view class under public_title_bar_mlayout
            // satisfies this check.
            View publicTitleBarMlayout = ViewBindings.findChildViewById(rootView, id);
            if (publicTitleBarMlayout == null) {
                break missingId;
            }

            id = R.id.recruit_area_tv;
            TextView recruitAreaTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (recruitAreaTv == null) {
                break missingId;
            }

            id = R.id.recruit_forjob_autolayout;
            // The refresh layout must be an AutoRefreshLayout, or this cast throws
            // ClassCastException.
            AutoRefreshLayout recruitForjobAutolayout = (AutoRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (recruitForjobAutolayout == null) {
                break missingId;
            }

            id = R.id.recruit_forjob_mean_up;
            ImageView recruitForjobMeanUp = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (recruitForjobMeanUp == null) {
                break missingId;
            }

            id = R.id.recruit_job_tv;
            TextView recruitJobTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (recruitJobTv == null) {
                break missingId;
            }

            id = R.id.recruit_loaddataview;
            LoadDataView recruitLoaddataview = (LoadDataView) ViewBindings.findChildViewById(rootView, id);
            if (recruitLoaddataview == null) {
                break missingId;
            }

            id = R.id.recruit_mine_iv;
            ImageView recruitMineIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (recruitMineIv == null) {
                break missingId;
            }

            id = R.id.recruit_type_tv;
            TextView recruitTypeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (recruitTypeTv == null) {
                break missingId;
            }

            // The field recruitScreenTypeLayout is bound from the id recurit_screen_type_layout,
            // so searching the layouts by the field's spelling will not find this id.
            id = R.id.recurit_screen_type_layout;
            LinearLayout recruitScreenTypeLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (recruitScreenTypeLayout == null) {
                break missingId;
            }

            id = R.id.right_msg_num;
            // right_msg_num is cast to Button, so it must be a Button or a subclass of it.
            Button rightMsgNum = (Button) ViewBindings.findChildViewById(rootView, id);
            if (rightMsgNum == null) {
                break missingId;
            }

            id = R.id.rl_right;
            RelativeLayout rlRight = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlRight == null) {
                break missingId;
            }

            id = R.id.topnav_line;
            // topnav_line and type_view_line are taken as plain Views with no cast, so only their
            // presence is checked.
            View topnavLine = ViewBindings.findChildViewById(rootView, id);
            if (topnavLine == null) {
                break missingId;
            }

            id = R.id.tv_center_title;
            TextView tvCenterTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCenterTitle == null) {
                break missingId;
            }

            id = R.id.type_view_line;
            View typeViewLine = ViewBindings.findChildViewById(rootView, id);
            if (typeViewLine == null) {
                break missingId;
            }

            // The root must be a LinearLayout. The arguments must follow the constructor's
            // parameter order exactly, since many neighbours share a type.
            return new RecruitForjobBinding((LinearLayout) rootView, ivLeft, ivLeftBack, ivRight,
                    ivRightRefresh, ivRightShare, mainLayout, publicTitleBarLayout, publicTitleBarMlayout,
                    recruitAreaTv, recruitForjobAutolayout, recruitForjobMeanUp, recruitJobTv,
                    recruitLoaddataview, recruitMineIv, recruitTypeTv, recruitScreenTypeLayout,
                    rightMsgNum, rlRight, topnavLine, tvCenterTitle, typeViewLine);
        }
        // Example: if every view except type_view_line is present, id still holds
        // R.id.type_view_line, and getResourceName turns it into its full resource name for the
        // message.
        throw new NullPointerException("Missing required view with ID: "
                + rootView.getResources().getResourceName(id));
    }

    /**
     * Passes a null parent and false, so the root gets no parent-derived layout params and is
     * never added anywhere by this overload.
     */
    public static RecruitForjobBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RecruitForjobBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so a non-null parent only supplies layout params for the root.
        View rootView = inflater.inflate(R.layout.recruit_activity_forjob_all, parent, false);
        if (attachToParent) {
            // Calling with attachToParent true and a null parent throws NullPointerException here,
            // before bind runs.
            parent.addView(rootView);
        }
        // bind runs after the view may already be attached, so a missing child leaves the tree in
        // parent when the exception propagates.
        return bind(rootView);
    }

    /**
     * Returns the rootView that bind cast to LinearLayout.
     */
    public LinearLayout getRoot() {
        return root;
    }
}
