/*
 * Gives typed access to the views of the in-store home layout, including two included sub-layouts
 * that are wrapped in their own binding objects. inflate inflates the layout and passes its root
 * to bind. bind resolves the children by resource id in a fixed order, binds the two included
 * views through their own bind methods along the way, and hands everything, with the root, to the
 * constructor. Only the three-argument inflate exists here, so a caller without a parent passes
 * null with attachToRoot false.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

public final class InstoreHomeBinding {
    /**
     * The layout root. It is cast to RelativeLayout only in the final constructor call, after
     * every child lookup has succeeded.
     */
    public final RelativeLayout rootView;

    public final AutoRefreshLayout autorefreshLayout;

    /**
     * Binding for the included view found at R.id.instore_condition. It is built by
     * InstoreItemBinding.bind rather than by a direct cast, so that sub-layout's children are
     * reached through this object.
     */
    public final InstoreItemBinding instoreCondition;

    public final TextView ivCenter;

    public final ImageView ivInstoreMap;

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
     * Binding for the included view found at R.id.supply_condition, built by GoodsSortBinding.bind
     * rather than by a cast.
     */
    public final GoodsSortBinding supplyCondition;

    /**
     * Kept as a plain View, so bind performs no cast for it and only requires the view to be
     * present.
     */
    public final View titleBarBg;

    /**
     * Assigns the references with no checks. Non-null values are guaranteed only when the object
     * comes from bind.
     */
    public InstoreHomeBinding(RelativeLayout rootView, AutoRefreshLayout autorefreshLayout, InstoreItemBinding instoreCondition, TextView ivCenter, ImageView ivInstoreMap, ImageView ivLeft, ImageView ivRightMore, ImageView ivRightType, LoadDataView loadDataView, ImageView meanUp, RelativeLayout publicTitleBarLayout, LinearLayout publicTitleBarLayoutLy, RelativeLayout rlLeft, RelativeLayout rlRight, RelativeLayout searchLay, ImageView shopcar, RelativeLayout shopcarItem, GoodsSortBinding supplyCondition, View titleBarBg) {
        this.rootView = rootView;
        this.autorefreshLayout = autorefreshLayout;
        this.instoreCondition = instoreCondition;
        this.ivCenter = ivCenter;
        this.ivInstoreMap = ivInstoreMap;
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
        this.supplyCondition = supplyCondition;
        this.titleBarBg = titleBarBg;
    }

    /**
     * Looks up eighteen ids in a fixed order. Each plain view is cast to its field type, and each
     * included view is passed to its nested bind as soon as it is found. A view of the wrong class
     * at an id fails with ClassCastException rather than being reported as missing.
     */
    public static InstoreHomeBinding bind(View rootView) {
        // i always holds the id being resolved, so the throw below names the first missing view.
        // For example, if autorefresh_layout and instore_condition are found but iv_center is not,
        // i is R.id.iv_center at the throw.
        int i = R.id.autorefresh_layout;
        AutoRefreshLayout autorefresh_layout = (AutoRefreshLayout) ViewBindings.findChildViewById(rootView, i);
        if (autorefresh_layout != null) {
            i = R.id.instore_condition;
            // The included layout is fetched as a plain View, with no cast, before being handed to
            // the nested binding.
            View instoreConditionView = ViewBindings.findChildViewById(rootView, i);
            if (instoreConditionView != null) {
                // i is not changed by this call, so the throw at the end of this method can only
                // name ids looked up in this method itself.
                InstoreItemBinding instoreCondition = InstoreItemBinding.bind(instoreConditionView);
                i = R.id.iv_center;
                TextView iv_center = (TextView) ViewBindings.findChildViewById(rootView, i);
                if (iv_center != null) {
                    i = R.id.iv_instore_map;
                    ImageView iv_instore_map = (ImageView) ViewBindings.findChildViewById(rootView, i);
                    if (iv_instore_map != null) {
                        i = R.id.iv_left;
                        ImageView iv_left = (ImageView) ViewBindings.findChildViewById(rootView, i);
                        if (iv_left != null) {
                            i = R.id.iv_right_more;
                            ImageView iv_right_more = (ImageView) ViewBindings.findChildViewById(rootView, i);
                            if (iv_right_more != null) {
                                i = R.id.iv_right_type;
                                ImageView iv_right_type = (ImageView) ViewBindings.findChildViewById(rootView, i);
                                if (iv_right_type != null) {
                                    i = R.id.loadDataView;
                                    LoadDataView loadDataView = (LoadDataView) ViewBindings.findChildViewById(rootView, i);
                                    if (loadDataView != null) {
                                        i = R.id.mean_up;
                                        ImageView mean_up = (ImageView) ViewBindings.findChildViewById(rootView, i);
                                        if (mean_up != null) {
                                            i = R.id.public_title_bar_layout;
                                            RelativeLayout public_title_bar_layout = (RelativeLayout) ViewBindings.findChildViewById(rootView, i);
                                            if (public_title_bar_layout != null) {
                                                i = R.id.public_title_bar_layout_ly;
                                                LinearLayout public_title_bar_layout_ly = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                                                if (public_title_bar_layout_ly != null) {
                                                    i = R.id.rl_left;
                                                    RelativeLayout rl_left = (RelativeLayout) ViewBindings.findChildViewById(rootView, i);
                                                    if (rl_left != null) {
                                                        i = R.id.rl_right;
                                                        RelativeLayout rl_right = (RelativeLayout) ViewBindings.findChildViewById(rootView, i);
                                                        if (rl_right != null) {
                                                            i = R.id.search_lay;
                                                            RelativeLayout search_lay = (RelativeLayout) ViewBindings.findChildViewById(rootView, i);
                                                            if (search_lay != null) {
                                                                i = R.id.shopcar;
                                                                ImageView shopcar = (ImageView) ViewBindings.findChildViewById(rootView, i);
                                                                if (shopcar != null) {
                                                                    i = R.id.shopcar_item;
                                                                    RelativeLayout shopcar_item = (RelativeLayout) ViewBindings.findChildViewById(rootView, i);
                                                                    if (shopcar_item != null) {
                                                                        i = R.id.supply_condition;
                                                                        View supplyConditionView = ViewBindings.findChildViewById(rootView, i);
                                                                        if (supplyConditionView != null) {
                                                                            // Runs right after its view is found and before
                                                                            // title_bar_bg is looked up, so anything raised here
                                                                            // stops bind before the last lookup.
                                                                            GoodsSortBinding supplyCondition = GoodsSortBinding.bind(supplyConditionView);
                                                                            i = R.id.title_bar_bg;
                                                                            View title_bar_bg = ViewBindings.findChildViewById(rootView, i);
                                                                            if (title_bar_bg != null) {
                                                                                // Reached only when all eighteen lookups returned
                                                                                // non-null. Both nested bindings have been built by
                                                                                // this point.
                                                                                return new InstoreHomeBinding((RelativeLayout) rootView, autorefresh_layout, instoreCondition, iv_center, iv_instore_map, iv_left, iv_right_more, iv_right_type, loadDataView, mean_up, public_title_bar_layout, public_title_bar_layout_ly, rl_left, rl_right, search_lay, shopcar, shopcar_item, supplyCondition, title_bar_bg);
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
        // The message uses the resource name of id i, so it identifies the exact view that the
        // layout lacks.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    /**
     * Always inflates without attaching, so bind gets the layout's own root, then adds that root
     * to viewGroup by hand when attachToRoot is true. In that case viewGroup must be non-null.
     */
    public static InstoreHomeBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot) {
        View view = layoutInflater.inflate(R.layout.ebussiness_instore_home, viewGroup, false);
        if (attachToRoot) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
