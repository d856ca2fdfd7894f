/*
 * Holds typed references to the views of the fragment_go_home_main_layout layout, built in one
 * pass over an inflated tree. The inflate method creates the tree and may add it to a parent, then
 * hands the root to bind. bind looks up twenty-one children by id in a fixed order, casts the
 * root, and passes everything to the constructor. If any required view is absent, the lookup stops
 * and a NullPointerException names that resource, so a built instance always has every field
 * filled. All fields point into the one tree passed to bind, and they stay valid for as long as
 * that tree is kept.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

public final class HomeFragmentBinding {
    /**
     * The only field not found by id lookup. bind fills it by casting its argument, so it is the
     * very view that bind received.
     */
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final AutoRefreshLayout autoRefreshLayout;

    @NonNull
    public final ImageView ebussinessHomeBgIcon;

    @NonNull
    public final View headLineSpaceView;

    @NonNull
    public final View headSpaceView;

    @NonNull
    public final View homeBgHeadBar;

    /**
     * Declared as a TextView, so the view with id iv_center must be a TextView (or a subclass), or
     * bind fails with a ClassCastException.
     */
    @NonNull
    public final TextView ivCenter;

    @NonNull
    public final ImageView ivLeft;

    @NonNull
    public final View ivLeftLogoV;

    @NonNull
    public final ImageView ivRight;

    @NonNull
    public final ImageView ivRightMore;

    @NonNull
    public final LoadDataView loadDataView;

    @NonNull
    public final ImageView meanUp;

    @NonNull
    public final View msgCntView;

    @NonNull
    public final RelativeLayout publicTitleBarLayout;

    @NonNull
    public final RelativeLayout rlLeft;

    @NonNull
    public final RelativeLayout rlRight;

    @NonNull
    public final RelativeLayout searchLay;

    @NonNull
    public final ImageView shopcar;

    @NonNull
    public final RelativeLayout shopcarItem;

    /**
     * Declared as a Button, so the view with id short_msg_num must be a Button or a subclass of it
     * for bind to succeed.
     */
    @NonNull
    public final Button shortMsgNum;

    @NonNull
    public final View titleBgView;

    public HomeFragmentBinding(@NonNull RelativeLayout rootView,
                                @NonNull AutoRefreshLayout autoRefreshLayout,
                                @NonNull ImageView ebussinessHomeBgIcon,
                                @NonNull View headLineSpaceView,
                                @NonNull View headSpaceView,
                                @NonNull View homeBgHeadBar,
                                @NonNull TextView ivCenter,
                                @NonNull ImageView ivLeft,
                                @NonNull View ivLeftLogoV,
                                @NonNull ImageView ivRight,
                                @NonNull ImageView ivRightMore,
                                @NonNull LoadDataView loadDataView,
                                @NonNull ImageView meanUp,
                                @NonNull View msgCntView,
                                @NonNull RelativeLayout publicTitleBarLayout,
                                @NonNull RelativeLayout rlLeft,
                                @NonNull RelativeLayout rlRight,
                                @NonNull RelativeLayout searchLay,
                                @NonNull ImageView shopcar,
                                @NonNull RelativeLayout shopcarItem,
                                @NonNull Button shortMsgNum,
                                @NonNull View titleBgView) {
        this.rootView = rootView;
        this.autoRefreshLayout = autoRefreshLayout;
        this.ebussinessHomeBgIcon = ebussinessHomeBgIcon;
        this.headLineSpaceView = headLineSpaceView;
        this.headSpaceView = headSpaceView;
        this.homeBgHeadBar = homeBgHeadBar;
        this.ivCenter = ivCenter;
        this.ivLeft = ivLeft;
        this.ivLeftLogoV = ivLeftLogoV;
        this.ivRight = ivRight;
        this.ivRightMore = ivRightMore;
        this.loadDataView = loadDataView;
        this.meanUp = meanUp;
        this.msgCntView = msgCntView;
        this.publicTitleBarLayout = publicTitleBarLayout;
        this.rlLeft = rlLeft;
        this.rlRight = rlRight;
        this.searchLay = searchLay;
        this.shopcar = shopcar;
        this.shopcarItem = shopcarItem;
        this.shortMsgNum = shortMsgNum;
        this.titleBgView = titleBgView;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false and attaches by hand just below, so the value
        // handed to bind is the layout's own root and never parent. Because parent is dereferenced
        // when attachToParent is true, that combination requires a non-null parent. With
        // attachToParent false, parent may be null.
        View root = inflater.inflate(R.layout.fragment_go_home_main_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The root is bound the same way whether or not it was just added to parent.
        return bind(root);
    }

    @NonNull
    public static HomeFragmentBinding bind(@NonNull View rootView) {
        // Declared before the labeled block and reassigned ahead of every lookup. After a break it
        // still holds the id whose lookup returned null, and the code after the block uses it to
        // build the message.
        int id;
        missingId:
        {
            id = R.id.autorefresh_layout;
            // findChildViewById walks the root's children in order and returns the first match
            // found in their subtrees. A view nested at any depth is found, but the root's own id
            // is never matched. If two descendants share an id, the one under the earlier child
            // wins. The type is inferred from the variable, so a match of the wrong class throws a
            // ClassCastException.
            AutoRefreshLayout autoRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (autoRefreshLayout == null) {
                break missingId;
            }

            id = R.id.ebussiness_home_bgicon;
            ImageView ebussinessHomeBgIcon = ViewBindings.findChildViewById(rootView, id);
            if (ebussinessHomeBgIcon == null) {
                break missingId;
            }

            id = R.id.head_line_space_view;
            View headLineSpaceView = ViewBindings.findChildViewById(rootView, id);
            if (headLineSpaceView == null) {
                break missingId;
            }

            id = R.id.head_space_view;
            View headSpaceView = ViewBindings.findChildViewById(rootView, id);
            if (headSpaceView == null) {
                break missingId;
            }

            id = R.id.home_bg_head_bar;
            View homeBgHeadBar = ViewBindings.findChildViewById(rootView, id);
            if (homeBgHeadBar == null) {
                break missingId;
            }

            id = R.id.iv_center;
            TextView ivCenter = ViewBindings.findChildViewById(rootView, id);
            if (ivCenter == null) {
                break missingId;
            }

            id = R.id.iv_left;
            ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
            if (ivLeft == null) {
                break missingId;
            }

            id = R.id.iv_left_logo_v;
            View ivLeftLogoV = ViewBindings.findChildViewById(rootView, id);
            if (ivLeftLogoV == null) {
                break missingId;
            }

            id = R.id.iv_right;
            ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
            if (ivRight == null) {
                break missingId;
            }

            id = R.id.iv_right_more;
            ImageView ivRightMore = ViewBindings.findChildViewById(rootView, id);
            if (ivRightMore == null) {
                break missingId;
            }

            id = R.id.loadDataView;
            LoadDataView loadDataView = ViewBindings.findChildViewById(rootView, id);
            if (loadDataView == null) {
                break missingId;
            }

            id = R.id.mean_up;
            ImageView meanUp = ViewBindings.findChildViewById(rootView, id);
            if (meanUp == null) {
                break missingId;
            }

            id = R.id.msg_cnt_view;
            View msgCntView = ViewBindings.findChildViewById(rootView, id);
            if (msgCntView == null) {
                break missingId;
            }

            id = R.id.public_title_bar_layout;
            RelativeLayout publicTitleBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (publicTitleBarLayout == null) {
                break missingId;
            }

            id = R.id.rl_left;
            RelativeLayout rlLeft = ViewBindings.findChildViewById(rootView, id);
            if (rlLeft == null) {
                break missingId;
            }

            id = R.id.rl_right;
            RelativeLayout rlRight = ViewBindings.findChildViewById(rootView, id);
            if (rlRight == null) {
                break missingId;
            }

            id = R.id.search_lay;
            RelativeLayout searchLay = ViewBindings.findChildViewById(rootView, id);
            if (searchLay == null) {
                break missingId;
            }

            id = R.id.shopcar;
            ImageView shopcar = ViewBindings.findChildViewById(rootView, id);
            if (shopcar == null) {
                break missingId;
            }

            id = R.id.shopcar_item;
            RelativeLayout shopcarItem = ViewBindings.findChildViewById(rootView, id);
            if (shopcarItem == null) {
                break missingId;
            }

            id = R.id.short_msg_num;
            Button shortMsgNum = ViewBindings.findChildViewById(rootView, id);
            if (shortMsgNum == null) {
                break missingId;
            }

            id = R.id.title_bg_view;
            View titleBgView = ViewBindings.findChildViewById(rootView, id);
            if (titleBgView == null) {
                break missingId;
            }

            // The root is cast only here, after all twenty-one lookups have succeeded. A root that
            // is not a RelativeLayout therefore throws ClassCastException only when every child
            // view is present; otherwise the missing-view error comes first.
            return new HomeFragmentBinding((RelativeLayout) rootView, autoRefreshLayout,
                    ebussinessHomeBgIcon, headLineSpaceView, headSpaceView, homeBgHeadBar, ivCenter, ivLeft,
                    ivLeftLogoV, ivRight, ivRightMore, loadDataView, meanUp, msgCntView, publicTitleBarLayout,
                    rlLeft, rlRight, searchLay, shopcar, shopcarItem, shortMsgNum, titleBgView);
        }
        // Runs only after a break, so the message names just the first missing view in lookup
        // order. For example, if search_lay and shopcar are both absent, it reports search_lay,
        // checked seventeenth, while shopcar is checked eighteenth. getResourceName returns the
        // full name in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
