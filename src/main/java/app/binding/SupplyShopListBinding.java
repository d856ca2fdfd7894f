/*
 * Binds a screen rooted in a LinearLayout to twenty-three typed child views. They include: a
 * RelativeLayout bar with a centre title and the ImageViews ivLeft, ivRightShare and two mode
 * images; a header LinearLayout; three groups, recommend, sale count and price level, each made of
 * a RelativeLayout, a TextView and a plain View; a screen row; a cart image with its LinearLayout;
 * a LoadDataView; and an AutoRefreshLayout. inflate builds the tree and passes its root to bind.
 * bind resolves the children by id below the root, in alphabetical id order, and throws on the
 * first one that is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

public final class SupplyShopListBinding {

    public final LinearLayout rootView;

    public final AutoRefreshLayout autoRefreshLayout;

    public final RelativeLayout barLayout;

    /**
     * changeModeIv and supplyChangeModeIv are two separate ImageViews under different ids,
     * change_mode_iv and supply_change_mode_iv. Code that changes one does not touch the other.
     */
    public final ImageView changeModeIv;

    public final LinearLayout headLayout;

    public final ImageView ivLeft;

    public final ImageView ivRightShare;

    public final LoadDataView loadView;

    public final RelativeLayout priceLevelLayout;

    public final TextView priceLevelTv;

    /**
     * priceLevelView, recommendView and saleNumView are typed only as View, so the layout may use
     * any view class at those ids. Each is bound alongside a RelativeLayout and a TextView that
     * share its prefix.
     */
    public final View priceLevelView;

    public final RelativeLayout recommendLayout;

    public final TextView recommendTv;

    public final View recommendView;

    public final RelativeLayout saleNumLayout;

    public final TextView saleNumTv;

    public final View saleNumView;

    public final LinearLayout screenLy;

    public final TextView screenTv;

    /**
     * shopcar is the ImageView and shopcarItem is the LinearLayout, under ids that differ only by
     * a suffix. Swapping their view types in the layout shows up as a ClassCastException in bind,
     * not as a missing-view error.
     */
    public final ImageView shopcar;

    public final LinearLayout shopcarItem;

    public final ImageView supplyChangeModeIv;

    public final View topnavLine;

    public final TextView tvCenterTitle;

    /**
     * The constructor stores whatever references it is given, null included. Only an instance
     * returned by bind is guaranteed to have all twenty-four references set.
     */
    public SupplyShopListBinding(
            LinearLayout rootView,
            AutoRefreshLayout autoRefreshLayout,
            RelativeLayout barLayout,
            ImageView changeModeIv,
            LinearLayout headLayout,
            ImageView ivLeft,
            ImageView ivRightShare,
            LoadDataView loadView,
            RelativeLayout priceLevelLayout,
            TextView priceLevelTv,
            View priceLevelView,
            RelativeLayout recommendLayout,
            TextView recommendTv,
            View recommendView,
            RelativeLayout saleNumLayout,
            TextView saleNumTv,
            View saleNumView,
            LinearLayout screenLy,
            TextView screenTv,
            ImageView shopcar,
            LinearLayout shopcarItem,
            ImageView supplyChangeModeIv,
            View topnavLine,
            TextView tvCenterTitle
    ) {
        this.rootView = rootView;
        this.autoRefreshLayout = autoRefreshLayout;
        this.barLayout = barLayout;
        this.changeModeIv = changeModeIv;
        this.headLayout = headLayout;
        this.ivLeft = ivLeft;
        this.ivRightShare = ivRightShare;
        this.loadView = loadView;
        this.priceLevelLayout = priceLevelLayout;
        this.priceLevelTv = priceLevelTv;
        this.priceLevelView = priceLevelView;
        this.recommendLayout = recommendLayout;
        this.recommendTv = recommendTv;
        this.recommendView = recommendView;
        this.saleNumLayout = saleNumLayout;
        this.saleNumTv = saleNumTv;
        this.saleNumView = saleNumView;
        this.screenLy = screenLy;
        this.screenTv = screenTv;
        this.shopcar = shopcar;
        this.shopcarItem = shopcarItem;
        this.supplyChangeModeIv = supplyChangeModeIv;
        this.topnavLine = topnavLine;
        this.tvCenterTitle = tvCenterTitle;
    }

    @NonNull
    public LinearLayout getRootView() {
        return this.rootView;
    }

    @NonNull
    public static SupplyShopListBinding bind(@NonNull View rootView) {
        @NonNull String resName;
        @IdRes int id;

        // Lookups run in alphabetical id order and stop at the first null. Because id is updated
        // before each search, it identifies the failing view when control leaves the block. For
        // example, a layout lacking both load_view and screen_tv reports load_view.
        missingId: {
        id = R.id.autorefresh_layout;
        // findChildViewById returns null when the root is not a ViewGroup. A non-container root
        // therefore fails at this first step with the autorefresh_layout id, before reaching the
        // root cast below.
        AutoRefreshLayout autoRefreshLayout = ViewBindings.findChildViewById(rootView, id);
        if (autoRefreshLayout == null) break missingId;

        id = R.id.bar_layout;
        RelativeLayout barLayout = ViewBindings.findChildViewById(rootView, id);
        if (barLayout == null) break missingId;

        id = R.id.change_mode_iv;
        ImageView changeModeIv = ViewBindings.findChildViewById(rootView, id);
        if (changeModeIv == null) break missingId;

        id = R.id.head_layout;
        LinearLayout headLayout = ViewBindings.findChildViewById(rootView, id);
        if (headLayout == null) break missingId;

        id = R.id.iv_left;
        ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
        if (ivLeft == null) break missingId;

        id = R.id.iv_right_share;
        ImageView ivRightShare = ViewBindings.findChildViewById(rootView, id);
        if (ivRightShare == null) break missingId;

        id = R.id.load_view;
        // The generic return type is taken from the local's type, so a view of another class at
        // load_view throws ClassCastException at this assignment.
        LoadDataView loadView = ViewBindings.findChildViewById(rootView, id);
        if (loadView == null) break missingId;

        id = R.id.price_level_layout;
        RelativeLayout priceLevelLayout = ViewBindings.findChildViewById(rootView, id);
        if (priceLevelLayout == null) break missingId;

        id = R.id.price_level_tv;
        TextView priceLevelTv = ViewBindings.findChildViewById(rootView, id);
        if (priceLevelTv == null) break missingId;

        id = R.id.price_level_view;
        View priceLevelView = ViewBindings.findChildViewById(rootView, id);
        if (priceLevelView == null) break missingId;

        id = R.id.recommend_layout;
        RelativeLayout recommendLayout = ViewBindings.findChildViewById(rootView, id);
        if (recommendLayout == null) break missingId;

        id = R.id.recommend_tv;
        TextView recommendTv = ViewBindings.findChildViewById(rootView, id);
        if (recommendTv == null) break missingId;

        id = R.id.recommend_view;
        View recommendView = ViewBindings.findChildViewById(rootView, id);
        if (recommendView == null) break missingId;

        id = R.id.sale_num_layout;
        RelativeLayout saleNumLayout = ViewBindings.findChildViewById(rootView, id);
        if (saleNumLayout == null) break missingId;

        id = R.id.sale_num_tv;
        TextView saleNumTv = ViewBindings.findChildViewById(rootView, id);
        if (saleNumTv == null) break missingId;

        id = R.id.sale_num_view;
        View saleNumView = ViewBindings.findChildViewById(rootView, id);
        if (saleNumView == null) break missingId;

        id = R.id.screen_ly;
        LinearLayout screenLy = ViewBindings.findChildViewById(rootView, id);
        if (screenLy == null) break missingId;

        id = R.id.screen_tv;
        TextView screenTv = ViewBindings.findChildViewById(rootView, id);
        if (screenTv == null) break missingId;

        id = R.id.shopcar;
        ImageView shopcar = ViewBindings.findChildViewById(rootView, id);
        if (shopcar == null) break missingId;

        id = R.id.shopcar_item;
        LinearLayout shopcarItem = ViewBindings.findChildViewById(rootView, id);
        if (shopcarItem == null) break missingId;

        id = R.id.supply_change_mode_iv;
        ImageView supplyChangeModeIv = ViewBindings.findChildViewById(rootView, id);
        if (supplyChangeModeIv == null) break missingId;

        id = R.id.topnav_line;
        View topnavLine = ViewBindings.findChildViewById(rootView, id);
        if (topnavLine == null) break missingId;

        id = R.id.tv_center_title;
        TextView tvCenterTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvCenterTitle == null) break missingId;

        // This line is reached only after all twenty-three lookups succeed. Because the root cast
        // happens last, a wrong root type shows up as ClassCastException only when every child
        // exists.
        return new SupplyShopListBinding((LinearLayout) rootView, autoRefreshLayout, barLayout,
                changeModeIv, headLayout, ivLeft, ivRightShare, loadView, priceLevelLayout,
                priceLevelTv, priceLevelView, recommendLayout, recommendTv, recommendView,
                saleNumLayout, saleNumTv, saleNumView, screenLy, screenTv, shopcar, shopcarItem,
                supplyChangeModeIv, topnavLine, tvCenterTitle);
        }
        // Converts the numeric id into its package:type/entry name, such as
        // com.talsara.wodeshaoyang:id/bar_layout, so the message says which view is missing.
        resName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }

    @NonNull
    public static SupplyShopListBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has nothing to build layout params from, so the root's
        // layout_* attributes are not applied until it is added somewhere else.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SupplyShopListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent false keeps the inflater's return value the inflated root, which bind
        // needs. A non-null parent still supplies layout params, and addView attaches the root
        // only when requested.
        View root = inflater.inflate(R.layout.ebussiness_supply_activity_shop_list_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
