/*
 * Holds typed references to ebussiness_shop_home1: a LinearLayout root with a title bar, search
 * area, cart item, refresh layout, LoadDataView and an included sort header. inflate hands the
 * inflated root to bind, which walks sixteen ids in a fixed order, casting each and delegating the
 * included header to ProductSortHeaderBinding.bind. An absent id stops the walk with a
 * NullPointerException naming it; only a full pass constructs the binding.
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
import androidx.viewbinding.ViewBindings;

public final class ShopHomeBinding {
    public final LinearLayout root;

    public final AutoRefreshLayout autoRefreshLayout;

    /**
     * Binding for the view at id condition, not the view itself; its inner views are reached
     * through this object.
     */
    public final ProductSortHeaderBinding conditionBar;

    /**
     * Bound as a TextView; if the layout uses another class at iv_center, this field and the cast
     * in bind must change together.
     */
    public final TextView ivCenter;

    public final ImageView ivLeft;

    public final ImageView ivRightMore;

    public final ImageView ivRightType;

    public final LoadDataView loadDataView;

    public final ImageView meanUp;

    public final RelativeLayout publicTitleBarLayout;

    public final LinearLayout publicTitleBarLayoutLy;

    public final RelativeLayout rlLeft;

    public final RelativeLayout rlRight;

    public final RelativeLayout searchLay;

    public final ImageView shopcar;

    public final RelativeLayout shopcarItem;

    /**
     * Plain View, taken without a cast.
     */
    public final View titleBarBg;

    /**
     * Stores all references unchecked; nulls passed here are kept, since only bind tests for
     * absence.
     */
    public ShopHomeBinding(LinearLayout root,
            AutoRefreshLayout autoRefreshLayout,
            ProductSortHeaderBinding conditionBar, TextView ivCenter,
            ImageView ivLeft, ImageView ivRightMore,
            ImageView ivRightType, LoadDataView loadDataView,
            ImageView meanUp, RelativeLayout publicTitleBarLayout,
            LinearLayout publicTitleBarLayoutLy, RelativeLayout rlLeft,
            RelativeLayout rlRight, RelativeLayout searchLay,
            ImageView shopcar, RelativeLayout shopcarItem,
            View titleBarBg) {
        this.root = root;
        this.autoRefreshLayout = autoRefreshLayout;
        this.conditionBar = conditionBar;
        this.ivCenter = ivCenter;
        this.ivLeft = ivLeft;
        this.ivRightMore = ivRightMore;
        this.ivRightType = ivRightType;
        this.loadDataView = loadDataView;
        this.meanUp = meanUp;
        this.publicTitleBarLayout = publicTitleBarLayout;
        this.publicTitleBarLayoutLy = publicTitleBarLayoutLy;
        this.rlLeft = rlLeft;
        this.rlRight = rlRight;
        this.searchLay = searchLay;
        this.shopcar = shopcar;
        this.shopcarItem = shopcarItem;
        this.titleBarBg = titleBarBg;
    }

    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Only the three-argument overload exists; pass null with attachToParent false to inflate
     * without a container.
     */
    public static ShopHomeBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflates unattached and adds the root to parent only when attachToParent is true, which
        // then needs a non-null parent. A non-null parent supplies layout params either way.
        View root = inflater.inflate(R.layout.ebussiness_shop_home1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ShopHomeBinding bind(View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // Every lookup first stores its id, so breaking out leaves id naming the view that was
        // missing. Example: if autorefresh_layout and condition are found but iv_center is absent,
        // the third check breaks, the error names iv_center, and the ids after it are not checked.
        missingId: {
            // CouponGohomeBinding uses the same id names for its refresh layout and LoadDataView,
            // but each binding searches only the root it is given.
            id = R.id.autorefresh_layout;
            AutoRefreshLayout autoRefreshLayout = (AutoRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (autoRefreshLayout == null) {
                break missingId;
            }

            id = R.id.condition;
            View conditionBar = ViewBindings.findChildViewById(rootView, id);
            if (conditionBar == null) {
                break missingId;
            }
            // The header binding is built right after its view is found, before iv_center is
            // checked, so anything ProductSortHeaderBinding.bind throws surfaces ahead of any
            // later missing-id error.
            ProductSortHeaderBinding binding_conditionBar = ProductSortHeaderBinding.bind(conditionBar);

            id = R.id.iv_center;
            // A non-TextView at iv_center fails here with ClassCastException rather than the
            // missing-id error.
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

            id = R.id.iv_right_type;
            ImageView ivRightType = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivRightType == null) {
                break missingId;
            }

            id = R.id.loadDataView;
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
            View titleBarBg = ViewBindings.findChildViewById(rootView, id);
            if (titleBarBg == null) {
                break missingId;
            }

            // Reached only when all sixteen lookups succeed; the root cast throws
            // ClassCastException if the layout root is not a LinearLayout.
            return new ShopHomeBinding((LinearLayout) rootView, autoRefreshLayout, binding_conditionBar,
                    ivCenter, ivLeft, ivRightMore, ivRightType, loadDataView, meanUp,
                    publicTitleBarLayout, publicTitleBarLayoutLy, rlLeft, rlRight, searchLay, shopcar,
                    shopcarItem, titleBarBg);
        }
        // Converts the int id to its package:type/entry resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
