/*
 * Maps the fragment_ecom_shop_super layout to typed fields under a RelativeLayout root. Twenty-one
 * children are looked up by id, and the one under condition is kept as a nested TabTitleBinding
 * rather than as a view. inflate creates the hierarchy against an optional parent and delegates to
 * bind, which checks each id in a fixed order and builds the binding only after the last one. If
 * any lookup fails, bind stops there and throws with that id's name, so no partially filled
 * binding is returned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;
import com.talsara.wodeshaoyang.widget.LimitScrollerView;
import androidx.viewbinding.ViewBindings;


public final class FragmentEcomShopSuperBinding {
    /**
     * Root of the layout; bind casts its argument to RelativeLayout, so any other root type fails
     * with a ClassCastException.
     */
    public final RelativeLayout rootView;

    public final AutoRefreshLayout autoRefreshLayout;

    /**
     * Nested binding for the included condition view, produced by TabTitleBinding.bind inside this
     * class's bind.
     */
    public final TabTitleBinding conditionBinding;

    public final RelativeLayout couponGetLayout;

    /**
     * Held as a TextView; bind casts the view under iv_center to that type.
     */
    public final TextView ivCenter;

    public final ImageView ivLeft;

    public final ImageView ivRightMore;

    public final ImageView ivSearch;

    public final LimitScrollerView keywordsListView;

    public final LoadDataView loadDataView;

    public final ImageView meanUp;

    public final RelativeLayout publicTitleBarLayout;

    public final LinearLayout publicTitleBarLayoutLy;

    public final RelativeLayout rlLeft;

    public final RelativeLayout rlRight;

    public final TextView searchBtn;

    public final RelativeLayout searchLay;

    public final ImageView shopcar;

    public final RelativeLayout shopcarItem;

    /**
     * Declared as plain View, so bind does not constrain the type of the view under title_bar_bg.
     */
    public final View titleBarBg;

    public final TextView tvSubtitle;

    public final TextView tvTitle;

    /**
     * Copies each argument into its final field without validation; bind passes the arguments in
     * the same order as the fields.
     */
    public FragmentEcomShopSuperBinding(RelativeLayout rootView,
                                        AutoRefreshLayout autoRefreshLayout,
                                        TabTitleBinding conditionBinding,
                                        RelativeLayout couponGetLayout,
                                        TextView ivCenter,
                                        ImageView ivLeft,
                                        ImageView ivRightMore,
                                        ImageView ivSearch,
                                        LimitScrollerView keywordsListView,
                                        LoadDataView loadDataView,
                                        ImageView meanUp,
                                        RelativeLayout publicTitleBarLayout,
                                        LinearLayout publicTitleBarLayoutLy,
                                        RelativeLayout rlLeft,
                                        RelativeLayout rlRight,
                                        TextView searchBtn,
                                        RelativeLayout searchLay,
                                        ImageView shopcar,
                                        RelativeLayout shopcarItem,
                                        View titleBarBg,
                                        TextView tvSubtitle,
                                        TextView tvTitle) {
        this.rootView = rootView;
        this.autoRefreshLayout = autoRefreshLayout;
        this.conditionBinding = conditionBinding;
        this.couponGetLayout = couponGetLayout;
        this.ivCenter = ivCenter;
        this.ivLeft = ivLeft;
        this.ivRightMore = ivRightMore;
        this.ivSearch = ivSearch;
        this.keywordsListView = keywordsListView;
        this.loadDataView = loadDataView;
        this.meanUp = meanUp;
        this.publicTitleBarLayout = publicTitleBarLayout;
        this.publicTitleBarLayoutLy = publicTitleBarLayoutLy;
        this.rlLeft = rlLeft;
        this.rlRight = rlRight;
        this.searchBtn = searchBtn;
        this.searchLay = searchLay;
        this.shopcar = shopcar;
        this.shopcarItem = shopcarItem;
        this.titleBarBg = titleBarBg;
        this.tvSubtitle = tvSubtitle;
        this.tvTitle = tvTitle;
    }

    /**
     * Returns the rootView field, the top of the hierarchy built by inflate or given to bind.
     */
    public RelativeLayout getRootView() {
        return rootView;
    }

    /**
     * The only inflate entry point in this class; a caller with no parent passes null and false.
     */
    public static FragmentEcomShopSuperBinding inflate(LayoutInflater inflater,
                                                       ViewGroup parent,
                                                       boolean attachToParent) {
        // Attaching is left out here and done below, so the root is generated against parent for
        // layout params but bind always receives that root.
        View root = inflater.inflate(R.layout.fragment_ecom_shop_super, parent, false);
        // Requires a non-null parent when true; otherwise addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // Runs after any attach, so a layout missing an id is already added to parent when the
        // exception is raised.
        return bind(root);
    }

    public static FragmentEcomShopSuperBinding bind(View rootView) {
        // Holds the id of the current lookup; after a break it names the failing view for the
        // error message.
        int id;
        // Every failed lookup breaks out of this block to the throw below; only the final return
        // leaves it normally.
        missingId:
        {
            id = R.id.autorefresh_layout;
            // findChildViewById searches the views beneath rootView and returns null when no view
            // carries the id.
            AutoRefreshLayout autoRefreshLayout = (AutoRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (autoRefreshLayout == null) {
                break missingId;
            }

            id = R.id.condition;
            // The included view is first found as a plain View and null-checked like every other
            // id.
            View conditionSuper = ViewBindings.findChildViewById(rootView, id);
            if (conditionSuper == null) {
                break missingId;
            }
            // Runs only once the condition view is known to be non-null, so TabTitleBinding.bind
            // never receives null from here.
            TabTitleBinding conditionBinding = TabTitleBinding.bind(conditionSuper);

            id = R.id.coupon_get_rl;
            RelativeLayout couponGetLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (couponGetLayout == null) {
                break missingId;
            }

            id = R.id.iv_center;
            TextView ivCenter = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (ivCenter == null) {
                break missingId;
            }

            id = R.id.iv_left;
            ImageView ivLeft = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivLeft == null) {
                break missingId;
            }

            id = R.id.iv_right_more;
            ImageView ivRightMore = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivRightMore == null) {
                break missingId;
            }

            id = R.id.iv_search;
            ImageView ivSearch = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivSearch == null) {
                break missingId;
            }

            id = R.id.keywords_listView;
            // The cast requires the view under keywords_listView to be a LimitScrollerView.
            LimitScrollerView keywordsListView = (LimitScrollerView) ViewBindings.findChildViewById(rootView, id);
            if (keywordsListView == null) {
                break missingId;
            }

            id = R.id.loadDataView;
            // This layout's id is loadDataView, not load_data_view, so it resolves to a different
            // R.id constant.
            LoadDataView loadDataView = (LoadDataView) ViewBindings.findChildViewById(rootView, id);
            if (loadDataView == null) {
                break missingId;
            }

            id = R.id.mean_up;
            ImageView meanUp = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (meanUp == null) {
                break missingId;
            }

            id = R.id.public_title_bar_layout;
            // publicTitleBarLayout and publicTitleBarLayoutLy come from two separate ids and are
            // cast to different container types.
            RelativeLayout publicTitleBarLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (publicTitleBarLayout == null) {
                break missingId;
            }

            id = R.id.public_title_bar_layout_ly;
            LinearLayout publicTitleBarLayoutLy = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (publicTitleBarLayoutLy == null) {
                break missingId;
            }

            id = R.id.rl_left;
            RelativeLayout rlLeft = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlLeft == null) {
                break missingId;
            }

            id = R.id.rl_right;
            RelativeLayout rlRight = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlRight == null) {
                break missingId;
            }

            id = R.id.search_btn;
            TextView searchBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (searchBtn == null) {
                break missingId;
            }

            id = R.id.search_lay;
            RelativeLayout searchLay = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (searchLay == null) {
                break missingId;
            }

            id = R.id.shopcar;
            ImageView shopcar = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (shopcar == null) {
                break missingId;
            }

            id = R.id.shopcar_item;
            RelativeLayout shopcarItem = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (shopcarItem == null) {
                break missingId;
            }

            id = R.id.title_bar_bg;
            // No cast, so any view type under title_bar_bg is accepted.
            View titleBarBg = ViewBindings.findChildViewById(rootView, id);
            if (titleBarBg == null) {
                break missingId;
            }

            id = R.id.tv_subtitle;
            TextView tvSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSubtitle == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only after all twenty-one lookups succeed. Because checks run in field
            // order, if both iv_left and tv_title were absent the exception would name iv_left.
            return new FragmentEcomShopSuperBinding((RelativeLayout) rootView, autoRefreshLayout,
                conditionBinding, couponGetLayout, ivCenter, ivLeft, ivRightMore, ivSearch,
                keywordsListView, loadDataView, meanUp, publicTitleBarLayout, publicTitleBarLayoutLy,
                rlLeft, rlRight, searchBtn, searchLay, shopcar, shopcarItem, titleBarBg, tvSubtitle,
                tvTitle);
        }
        // getResourceName renders the failing id in package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Reports the first missing view as a NullPointerException carrying its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
