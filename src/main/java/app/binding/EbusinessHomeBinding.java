/*
 * Wraps the views of the ebussiness_home layout in one object, so callers reach each child through
 * a typed final field instead of looking it up by id. inflate builds the view tree from
 * R.layout.ebussiness_home, adds it to a parent if asked, and hands the root to bind. bind looks
 * up twenty-two children in a fixed order and calls the constructor only once all of them are
 * found, casting the root to RelativeLayout. The first lookup that fails ends binding with a
 * NullPointerException naming that id, so no instance is ever built with some of its views absent.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

/**
 * ebussiness_home.xml
 */
public final class EbusinessHomeBinding {
    /**
     * The layout's top-level view, the same object bind received. bind casts it, so a root of
     * another type fails with ClassCastException, not with the missing-view error.
     */
    @NonNull
    public final RelativeLayout root;

    /**
     * Bound from R.id.autorefresh_layout, the first id bind checks. If it is absent, it is
     * reported ahead of any other missing child.
     */
    @NonNull
    public final AutoRefreshLayout refreshLayout;

    @NonNull
    public final ImageView bgIcon;

    @NonNull
    public final LinearLayout headCondition;

    @NonNull
    public final View headLineSpaceView;

    @NonNull
    public final View headSpaceView;

    @NonNull
    public final View homeBgHeadBar;

    /**
     * A TextView, although it is bound from R.id.iv_center.
     */
    @NonNull
    public final TextView centerTitle;

    @NonNull
    public final ImageView leftIcon;

    @NonNull
    public final ImageView leftLogo;

    @NonNull
    public final View leftLogoV;

    @NonNull
    public final ImageView rightIcon;

    @NonNull
    public final ImageView rightMoreIcon;

    /**
     * Bound from R.id.loadDataView. MerchantShopBinding binds a field of the same type from
     * R.id.load_data_view, so the two layouts use different ids for it.
     */
    @NonNull
    public final LoadDataView loadDataView;

    /**
     * Bound from R.id.mean_up.
     */
    @NonNull
    public final ImageView meanUpIcon;

    /**
     * Bound from R.id.public_title_bar_layout.
     */
    @NonNull
    public final RelativeLayout titleBarLayout;

    @NonNull
    public final RelativeLayout leftLayout;

    @NonNull
    public final RelativeLayout rightLayout;

    @NonNull
    public final RelativeLayout searchLayout;

    @NonNull
    public final ImageView shopcarIcon;

    @NonNull
    public final RelativeLayout shopcarItem;

    /**
     * A Button, bound from R.id.short_msg_num.
     */
    @NonNull
    public final Button shortMsgNum;

    @NonNull
    public final View titleBgView;

    public EbusinessHomeBinding(@NonNull RelativeLayout root, @NonNull AutoRefreshLayout refreshLayout,
            @NonNull ImageView bgIcon, @NonNull LinearLayout headCondition,
            @NonNull View headLineSpaceView, @NonNull View headSpaceView,
            @NonNull View homeBgHeadBar, @NonNull TextView centerTitle, @NonNull ImageView leftIcon,
            @NonNull ImageView leftLogo, @NonNull View leftLogoV, @NonNull ImageView rightIcon,
            @NonNull ImageView rightMoreIcon, @NonNull LoadDataView loadDataView,
            @NonNull ImageView meanUpIcon, @NonNull RelativeLayout titleBarLayout,
            @NonNull RelativeLayout leftLayout, @NonNull RelativeLayout rightLayout,
            @NonNull RelativeLayout searchLayout, @NonNull ImageView shopcarIcon,
            @NonNull RelativeLayout shopcarItem, @NonNull Button shortMsgNum,
            @NonNull View titleBgView) {
        this.root = root;
        this.refreshLayout = refreshLayout;
        this.bgIcon = bgIcon;
        this.headCondition = headCondition;
        this.headLineSpaceView = headLineSpaceView;
        this.headSpaceView = headSpaceView;
        this.homeBgHeadBar = homeBgHeadBar;
        this.centerTitle = centerTitle;
        this.leftIcon = leftIcon;
        this.leftLogo = leftLogo;
        this.leftLogoV = leftLogoV;
        this.rightIcon = rightIcon;
        this.rightMoreIcon = rightMoreIcon;
        this.loadDataView = loadDataView;
        this.meanUpIcon = meanUpIcon;
        this.titleBarLayout = titleBarLayout;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.searchLayout = searchLayout;
        this.shopcarIcon = shopcarIcon;
        this.shopcarItem = shopcarItem;
        this.shortMsgNum = shortMsgNum;
        this.titleBgView = titleBgView;
    }

    /**
     * Returns the view bind received, which is the one inflate attaches to the parent when
     * attachToParent is true.
     */
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static EbusinessHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the parent supply layout parameters for the
        // root without adding it yet. The explicit addView below then does the attaching, so the
        // returned view is always the layout root and never the parent.
        View root = inflater.inflate(R.layout.ebussiness_home, parent, false);
        // When attachToParent is true, parent is dereferenced, so it must be non-null in that
        // case.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView is expected to be the inflated ebussiness_home root, or any RelativeLayout holding
     * all twenty-two ids among its children. Each step assigns id before its lookup, so after a
     * break, id still holds the id that was not found.
     */
    @NonNull
    public static EbusinessHomeBinding bind(@NonNull View rootView) {
        // Stops at the first missing child and reports its resource name.
        int id;
        // A labelled block: any break missingId skips the return and falls through to the throw
        // below. Example: if autorefresh_layout and ebussiness_home_bgicon are found but
        // head_condition is not, id is left at R.id.head_condition, and the message ends in
        // "id/head_condition".
        missingId: {
            id = R.id.autorefresh_layout;
            AutoRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.ebussiness_home_bgicon;
            ImageView bgIcon = ViewBindings.findChildViewById(rootView, id);
            if (bgIcon == null) {
                break missingId;
            }

            id = R.id.head_condition;
            LinearLayout headCondition = ViewBindings.findChildViewById(rootView, id);
            if (headCondition == null) {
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
            TextView centerTitle = ViewBindings.findChildViewById(rootView, id);
            if (centerTitle == null) {
                break missingId;
            }

            id = R.id.iv_left;
            ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
            if (leftIcon == null) {
                break missingId;
            }

            id = R.id.iv_left_logo;
            ImageView leftLogo = ViewBindings.findChildViewById(rootView, id);
            if (leftLogo == null) {
                break missingId;
            }

            id = R.id.iv_left_logo_v;
            View leftLogoV = ViewBindings.findChildViewById(rootView, id);
            if (leftLogoV == null) {
                break missingId;
            }

            id = R.id.iv_right;
            ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
            if (rightIcon == null) {
                break missingId;
            }

            id = R.id.iv_right_more;
            ImageView rightMoreIcon = ViewBindings.findChildViewById(rootView, id);
            if (rightMoreIcon == null) {
                break missingId;
            }

            id = R.id.loadDataView;
            LoadDataView loadDataView = ViewBindings.findChildViewById(rootView, id);
            if (loadDataView == null) {
                break missingId;
            }

            id = R.id.mean_up;
            ImageView meanUpIcon = ViewBindings.findChildViewById(rootView, id);
            if (meanUpIcon == null) {
                break missingId;
            }

            id = R.id.public_title_bar_layout;
            RelativeLayout titleBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleBarLayout == null) {
                break missingId;
            }

            id = R.id.rl_left;
            RelativeLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
            if (leftLayout == null) {
                break missingId;
            }

            id = R.id.rl_right;
            RelativeLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
            if (rightLayout == null) {
                break missingId;
            }

            id = R.id.search_lay;
            RelativeLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
            if (searchLayout == null) {
                break missingId;
            }

            id = R.id.shopcar;
            ImageView shopcarIcon = ViewBindings.findChildViewById(rootView, id);
            if (shopcarIcon == null) {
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

            // Reached only after every lookup returned non-null, so each argument except the cast
            // root has already been checked.
            return new EbusinessHomeBinding((RelativeLayout) rootView, refreshLayout, bgIcon,
                    headCondition, headLineSpaceView, headSpaceView, homeBgHeadBar, centerTitle,
                    leftIcon, leftLogo, leftLogoV, rightIcon, rightMoreIcon, loadDataView,
                    meanUpIcon, titleBarLayout, leftLayout, rightLayout, searchLayout, shopcarIcon,
                    shopcarItem, shortMsgNum, titleBgView);
        }
        // getResourceName turns the numeric id into its full "package:type/entry" name, which
        // makes the message readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
