/*
 * Gives typed access to the views of the forum_activity_topic_details_layout layout through one
 * object built over an inflated tree. Both inflate overloads create the tree, optionally add it to
 * a parent, and then call bind. bind resolves thirty-one descendants by id in a fixed order, takes
 * the root by cast, and passes thirty-three views to the constructor. The first id that cannot be
 * found stops the lookup and raises a NullPointerException naming that resource, so no instance is
 * built with a missing view. All fields point into the one tree that was passed to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.CircleImageView;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.widget.SwipeRefreshLayout;

public final class TopicDetailsBinding {
    /**
     * Set from the root passed to bind. The same object is also stored in topicDetailFrame, so the
     * two fields are interchangeable.
     */
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final RelativeLayout activeLayout;

    @NonNull
    public final LinearLayout activeMainLayout;

    @NonNull
    public final TextView activeNumTv;

    @NonNull
    public final RecyclerView activeRecyclerView;

    @NonNull
    public final LinearLayout activeRecyclerViewLy;

    @NonNull
    public final TextView declarationTv;

    @NonNull
    public final RelativeLayout flInner;

    @NonNull
    public final ImageView headTopBgIv;

    @NonNull
    public final RelativeLayout headTopBgLayout;

    @NonNull
    public final ImageView ivLeft;

    @NonNull
    public final ImageView ivRight;

    @NonNull
    public final View lineVisibleView;

    /**
     * Read from the id loadview. Field names and ids differ for this entry and for mainRefresh, so
     * renaming either side must keep the lookup in bind in step.
     */
    @NonNull
    public final LoadDataView loadView;

    /**
     * Read from the id main, not from an id derived from the field name. A layout change that
     * renames main breaks bind with a NullPointerException naming that id.
     */
    @NonNull
    public final SwipeRefreshLayout mainRefresh;

    @NonNull
    public final ImageView moreArrowIv;

    @NonNull
    public final ImageView pullToRefreshBgImage;

    @NonNull
    public final ImageView pullToRefreshImage;

    @NonNull
    public final TextView pullToRefreshText;

    @NonNull
    public final ImageView someIv;

    @NonNull
    public final View titleBarBg;

    @NonNull
    public final CircleImageView topicAutherIcon;

    @NonNull
    public final TextView topicAutherTv;

    @NonNull
    public final TextView topicDescribeTv;

    @NonNull
    public final AppBarLayout topicDetailAppBarLayout;

    @NonNull
    public final CoordinatorLayout topicDetailCoordinatorLayout;

    /**
     * Never looked up by id. bind casts the root into it, so it always refers to the same
     * FrameLayout as rootView.
     */
    @NonNull
    public final FrameLayout topicDetailFrame;

    @NonNull
    public final TabLayout topicDetailTabLayout;

    @NonNull
    public final RelativeLayout topicDetailTitleBar;

    @NonNull
    public final LinearLayout topicDetailTitleBarLy;

    @NonNull
    public final LinearLayout topicDetailTopContent;

    @NonNull
    public final ViewPager topicDetailVp;

    @NonNull
    public final TextView topicTitleTv;

    public TopicDetailsBinding(@NonNull FrameLayout rootView, @NonNull RelativeLayout activeLayout,
                                @NonNull LinearLayout activeMainLayout, @NonNull TextView activeNumTv,
                                @NonNull RecyclerView activeRecyclerView,
                                @NonNull LinearLayout activeRecyclerViewLy, @NonNull TextView declarationTv,
                                @NonNull RelativeLayout flInner, @NonNull ImageView headTopBgIv,
                                @NonNull RelativeLayout headTopBgLayout, @NonNull ImageView ivLeft,
                                @NonNull ImageView ivRight, @NonNull View lineVisibleView,
                                @NonNull LoadDataView loadView, @NonNull SwipeRefreshLayout mainRefresh,
                                @NonNull ImageView moreArrowIv, @NonNull ImageView pullToRefreshBgImage,
                                @NonNull ImageView pullToRefreshImage, @NonNull TextView pullToRefreshText,
                                @NonNull ImageView someIv, @NonNull View titleBarBg,
                                @NonNull CircleImageView topicAutherIcon, @NonNull TextView topicAutherTv,
                                @NonNull TextView topicDescribeTv,
                                @NonNull AppBarLayout topicDetailAppBarLayout,
                                @NonNull CoordinatorLayout topicDetailCoordinatorLayout,
                                @NonNull FrameLayout topicDetailFrame,
                                @NonNull TabLayout topicDetailTabLayout,
                                @NonNull RelativeLayout topicDetailTitleBar,
                                @NonNull LinearLayout topicDetailTitleBarLy,
                                @NonNull LinearLayout topicDetailTopContent,
                                @NonNull ViewPager topicDetailVp, @NonNull TextView topicTitleTv) {
        this.rootView = rootView;
        this.activeLayout = activeLayout;
        this.activeMainLayout = activeMainLayout;
        this.activeNumTv = activeNumTv;
        this.activeRecyclerView = activeRecyclerView;
        this.activeRecyclerViewLy = activeRecyclerViewLy;
        this.declarationTv = declarationTv;
        this.flInner = flInner;
        this.headTopBgIv = headTopBgIv;
        this.headTopBgLayout = headTopBgLayout;
        this.ivLeft = ivLeft;
        this.ivRight = ivRight;
        this.lineVisibleView = lineVisibleView;
        this.loadView = loadView;
        this.mainRefresh = mainRefresh;
        this.moreArrowIv = moreArrowIv;
        this.pullToRefreshBgImage = pullToRefreshBgImage;
        this.pullToRefreshImage = pullToRefreshImage;
        this.pullToRefreshText = pullToRefreshText;
        this.someIv = someIv;
        this.titleBarBg = titleBarBg;
        this.topicAutherIcon = topicAutherIcon;
        this.topicAutherTv = topicAutherTv;
        this.topicDescribeTv = topicDescribeTv;
        this.topicDetailAppBarLayout = topicDetailAppBarLayout;
        this.topicDetailCoordinatorLayout = topicDetailCoordinatorLayout;
        this.topicDetailFrame = topicDetailFrame;
        this.topicDetailTabLayout = topicDetailTabLayout;
        this.topicDetailTitleBar = topicDetailTitleBar;
        this.topicDetailTitleBarLy = topicDetailTitleBarLy;
        this.topicDetailTopContent = topicDetailTopContent;
        this.topicDetailVp = topicDetailVp;
        this.topicTitleTv = topicTitleTv;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TopicDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent and no attaching, so the caller receives a detached tree and must
        // place getRoot somewhere itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TopicDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // Inflates with attachToRoot false and adds the root separately below it, so bind always
        // receives the layout's own root. Passing parent with attachToParent false lets the
        // inflater use parent without adding the view. Passing attachToParent true requires parent
        // to be non-null, because addView is called on it.
        View root = inflater.inflate(R.layout.forum_activity_topic_details_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TopicDetailsBinding bind(@NonNull View rootView) {
        // Set before each lookup and read only after a break. It carries the id of the view that
        // was not found out of the labeled block to the error message.
        int id;
        missingId:
        {
            id = R.id.active_layout;
            // The lookup searches the root's children in order, recursing into each child's
            // subtree. A view nested inside the coordinator, app bar or pager is still found. If
            // an id occurs twice, the occurrence under the earlier child is returned. The inferred
            // type makes a wrong-class match throw a ClassCastException.
            RelativeLayout activeLayout = ViewBindings.findChildViewById(rootView, id);
            if (activeLayout == null) {
                break missingId;
            }

            id = R.id.active_main_layout;
            LinearLayout activeMainLayout = ViewBindings.findChildViewById(rootView, id);
            if (activeMainLayout == null) {
                break missingId;
            }

            id = R.id.active_num_tv;
            TextView activeNumTv = ViewBindings.findChildViewById(rootView, id);
            if (activeNumTv == null) {
                break missingId;
            }

            id = R.id.active_recyclerview;
            RecyclerView activeRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (activeRecyclerView == null) {
                break missingId;
            }

            id = R.id.active_recyclerview_ly;
            LinearLayout activeRecyclerViewLy = ViewBindings.findChildViewById(rootView, id);
            if (activeRecyclerViewLy == null) {
                break missingId;
            }

            id = R.id.declaration_tv;
            TextView declarationTv = ViewBindings.findChildViewById(rootView, id);
            if (declarationTv == null) {
                break missingId;
            }

            id = R.id.fl_inner;
            RelativeLayout flInner = ViewBindings.findChildViewById(rootView, id);
            if (flInner == null) {
                break missingId;
            }

            id = R.id.head_top_bg_iv;
            ImageView headTopBgIv = ViewBindings.findChildViewById(rootView, id);
            if (headTopBgIv == null) {
                break missingId;
            }

            id = R.id.head_top_bg_layout;
            RelativeLayout headTopBgLayout = ViewBindings.findChildViewById(rootView, id);
            if (headTopBgLayout == null) {
                break missingId;
            }

            id = R.id.iv_left;
            ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
            if (ivLeft == null) {
                break missingId;
            }

            id = R.id.iv_right;
            ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
            if (ivRight == null) {
                break missingId;
            }

            id = R.id.line_visible_view;
            View lineVisibleView = ViewBindings.findChildViewById(rootView, id);
            if (lineVisibleView == null) {
                break missingId;
            }

            id = R.id.loadview;
            LoadDataView loadView = ViewBindings.findChildViewById(rootView, id);
            if (loadView == null) {
                break missingId;
            }

            id = R.id.main;
            SwipeRefreshLayout mainRefresh = ViewBindings.findChildViewById(rootView, id);
            if (mainRefresh == null) {
                break missingId;
            }

            id = R.id.more_arrow_iv;
            ImageView moreArrowIv = ViewBindings.findChildViewById(rootView, id);
            if (moreArrowIv == null) {
                break missingId;
            }

            id = R.id.pull_to_refresh_bgimage;
            ImageView pullToRefreshBgImage = ViewBindings.findChildViewById(rootView, id);
            if (pullToRefreshBgImage == null) {
                break missingId;
            }

            id = R.id.pull_to_refresh_image;
            ImageView pullToRefreshImage = ViewBindings.findChildViewById(rootView, id);
            if (pullToRefreshImage == null) {
                break missingId;
            }

            id = R.id.pull_to_refresh_text;
            TextView pullToRefreshText = ViewBindings.findChildViewById(rootView, id);
            if (pullToRefreshText == null) {
                break missingId;
            }

            id = R.id.some_iv;
            ImageView someIv = ViewBindings.findChildViewById(rootView, id);
            if (someIv == null) {
                break missingId;
            }

            id = R.id.title_bar_bg;
            View titleBarBg = ViewBindings.findChildViewById(rootView, id);
            if (titleBarBg == null) {
                break missingId;
            }

            id = R.id.topic_auther_icon;
            CircleImageView topicAutherIcon = ViewBindings.findChildViewById(rootView, id);
            if (topicAutherIcon == null) {
                break missingId;
            }

            id = R.id.topic_auther_tv;
            TextView topicAutherTv = ViewBindings.findChildViewById(rootView, id);
            if (topicAutherTv == null) {
                break missingId;
            }

            id = R.id.topic_describe_tv;
            TextView topicDescribeTv = ViewBindings.findChildViewById(rootView, id);
            if (topicDescribeTv == null) {
                break missingId;
            }

            id = R.id.topic_detail_appbarlayout;
            AppBarLayout topicDetailAppBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (topicDetailAppBarLayout == null) {
                break missingId;
            }

            id = R.id.topic_detail_coordinatorlayout;
            CoordinatorLayout topicDetailCoordinatorLayout = ViewBindings.findChildViewById(rootView, id);
            if (topicDetailCoordinatorLayout == null) {
                break missingId;
            }

            // The root is taken by cast because a child search never returns the root itself. This
            // cast runs after twenty-five lookups, so a root that is not a FrameLayout throws a
            // ClassCastException only if all of those views were found.
            FrameLayout topicDetailFrame = (FrameLayout) rootView;

            id = R.id.topic_detail_tablayout;
            TabLayout topicDetailTabLayout = ViewBindings.findChildViewById(rootView, id);
            if (topicDetailTabLayout == null) {
                break missingId;
            }

            id = R.id.topic_detail_titlebar;
            RelativeLayout topicDetailTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (topicDetailTitleBar == null) {
                break missingId;
            }

            id = R.id.topic_detail_titlebar_ly;
            LinearLayout topicDetailTitleBarLy = ViewBindings.findChildViewById(rootView, id);
            if (topicDetailTitleBarLy == null) {
                break missingId;
            }

            id = R.id.topic_detail_top_content;
            LinearLayout topicDetailTopContent = ViewBindings.findChildViewById(rootView, id);
            if (topicDetailTopContent == null) {
                break missingId;
            }

            id = R.id.topic_detail_vp;
            ViewPager topicDetailVp = ViewBindings.findChildViewById(rootView, id);
            if (topicDetailVp == null) {
                break missingId;
            }

            id = R.id.topic_title_tv;
            TextView topicTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (topicTitleTv == null) {
                break missingId;
            }

            // Casts the root again for rootView. Since topicDetailFrame already holds the same
            // cast object, both constructor arguments refer to one view.
            return new TopicDetailsBinding((FrameLayout) rootView, activeLayout, activeMainLayout, activeNumTv,
                    activeRecyclerView, activeRecyclerViewLy, declarationTv, flInner, headTopBgIv, headTopBgLayout,
                    ivLeft, ivRight, lineVisibleView, loadView, mainRefresh, moreArrowIv, pullToRefreshBgImage,
                    pullToRefreshImage, pullToRefreshText, someIv, titleBarBg, topicAutherIcon, topicAutherTv,
                    topicDescribeTv, topicDetailAppBarLayout, topicDetailCoordinatorLayout, topicDetailFrame,
                    topicDetailTabLayout, topicDetailTitleBar, topicDetailTitleBarLy, topicDetailTopContent,
                    topicDetailVp, topicTitleTv);
        }
        // Reached only through a break, so only the earliest missing view in lookup order is
        // reported. For example, with both main and topic_detail_vp absent, the message names
        // main, checked fourteenth, and not topic_detail_vp, checked thirtieth. The resource name
        // comes back in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
