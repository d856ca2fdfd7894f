/*
 * Binds a LinearLayout-rooted layout with twelve required children: refresh and scroll containers,
 * a menu ListView, a RecyclerView, two LoadDataViews, a status view, two tip TextViews, and an
 * included title bar. inflate builds the tree and passes the root to bind. bind looks up the
 * children one by one in a fixed order and stops at the first missing id, reporting it by resource
 * name. The title bar child is wrapped in its own TitleBarBinding2 rather than stored as a plain
 * view. Nothing is kept apart from these final references, which never change after construction.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;
import com.talsara.wodeshaoyang.view.rebound.ReBoundFrameLayout;

/**
 * 供应链-mode2-商品
 */
public final class SupplyChainCommodityMode2Binding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final AutoRefreshLayout autoRefreshLayout;
    @NonNull
    public final LinearLayout commodityTitleBarLayout;
    /**
     * Looked up by a different id than loadDataView, so the two are separate views even though
     * they share a type.
     */
    @NonNull
    public final LoadDataView initLoadingView;
    @NonNull
    public final LoadDataView loadDataView;
    @NonNull
    public final ListView menuList;
    @NonNull
    public final NestedScrollView contentScrollView;
    /**
     * A nested binding made from the included title bar view, not the view itself. Its children
     * are reached through this object.
     */
    @NonNull
    public final TitleBarBinding2 titleBar;
    @NonNull
    public final RecyclerView supplyTopRecyclerView;
    @NonNull
    public final ReBoundFrameLayout shopMenuLayout;
    @NonNull
    public final View statusView;
    @NonNull
    public final TextView nextTipsText;
    @NonNull
    public final TextView preTipsText;

    /**
     * Several parameter names differ from the fields they fill: titleBarLayout goes to
     * commodityTitleBarLayout, publicBaseTitleBar to titleBar, shopmenuItemLayout to
     * shopMenuLayout, and tvNextTips and tvPreTips to nextTipsText and preTipsText. Argument order
     * must match bind's call below.
     */
    public SupplyChainCommodityMode2Binding(@NonNull LinearLayout rootView,
                                            @NonNull AutoRefreshLayout autoRefreshLayout,
                                            @NonNull LinearLayout titleBarLayout,
                                            @NonNull LoadDataView initLoadingView,
                                            @NonNull LoadDataView loadDataView,
                                            @NonNull ListView menuList,
                                            @NonNull NestedScrollView contentScrollView,
                                            @NonNull TitleBarBinding2 publicBaseTitleBar,
                                            @NonNull RecyclerView supplyTopRecyclerView,
                                            @NonNull ReBoundFrameLayout shopmenuItemLayout,
                                            @NonNull View statusView,
                                            @NonNull TextView tvNextTips,
                                            @NonNull TextView tvPreTips) {
        this.root = rootView;
        this.autoRefreshLayout = autoRefreshLayout;
        this.commodityTitleBarLayout = titleBarLayout;
        this.initLoadingView = initLoadingView;
        this.loadDataView = loadDataView;
        this.menuList = menuList;
        this.contentScrollView = contentScrollView;
        this.titleBar = publicBaseTitleBar;
        this.supplyTopRecyclerView = supplyTopRecyclerView;
        this.shopMenuLayout = shopmenuItemLayout;
        this.statusView = statusView;
        this.nextTipsText = tvNextTips;
        this.preTipsText = tvPreTips;
    }

    @NonNull
    public LinearLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static SupplyChainCommodityMode2Binding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // Only this three-argument overload exists here, so callers must always state a parent,
        // which may be null, and whether to attach. When attachToParent is true, the parent must
        // be non-null, because the next step calls addView on it.
        View root = inflater.inflate(R.layout.supply_chain_commodity_type_mode2_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SupplyChainCommodityMode2Binding bind(@NonNull View rootView) {
        int id;
        // Each break jumps past the return to the error path. Because id is set just before its
        // lookup, the error names the first child missing in this order. For example, if lv_menu
        // and tv_pre_tips were both absent, only lv_menu would be reported.
        missingId: {
            id = R.id.autorefresh_layout;
            AutoRefreshLayout autorefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (autorefreshLayout == null) {
                break missingId;
            }

            // The resource id is spelled commondity_title_bar_layout and must match the layout
            // file as written.
            id = R.id.commondity_title_bar_layout;
            LinearLayout commondityTitleBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (commondityTitleBarLayout == null) {
                break missingId;
            }

            id = R.id.init_loading_view;
            LoadDataView initLoadingView = ViewBindings.findChildViewById(rootView, id);
            if (initLoadingView == null) {
                break missingId;
            }

            id = R.id.load_data_view;
            LoadDataView loadDataView = ViewBindings.findChildViewById(rootView, id);
            if (loadDataView == null) {
                break missingId;
            }

            id = R.id.lv_menu;
            ListView lvMenu = ViewBindings.findChildViewById(rootView, id);
            if (lvMenu == null) {
                break missingId;
            }

            id = R.id.nestedscrollview_content;
            NestedScrollView nestedscrollviewContent = ViewBindings.findChildViewById(rootView, id);
            if (nestedscrollviewContent == null) {
                break missingId;
            }

            id = R.id.public_base_title_bar;
            // Fetched as a plain View, because only its presence is checked here. Its typed
            // children are resolved by TitleBarBinding2.bind on the next line.
            View publicBaseTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (publicBaseTitleBar == null) {
                break missingId;
            }
            // Runs before the remaining lookups, so a failure inside the nested bind surfaces
            // before any later child in this list is checked.
            TitleBarBinding2 titleBinding2 = TitleBarBinding2.bind(publicBaseTitleBar);

            id = R.id.recyclerview_supply_top;
            RecyclerView recyclerviewSupplyTop = ViewBindings.findChildViewById(rootView, id);
            if (recyclerviewSupplyTop == null) {
                break missingId;
            }

            id = R.id.shopmenu_item_layout;
            ReBoundFrameLayout shopmenuItemLayout = ViewBindings.findChildViewById(rootView, id);
            if (shopmenuItemLayout == null) {
                break missingId;
            }

            id = R.id.status_view;
            View statusView = ViewBindings.findChildViewById(rootView, id);
            if (statusView == null) {
                break missingId;
            }

            id = R.id.tv_next_tips;
            TextView tvNextTips = ViewBindings.findChildViewById(rootView, id);
            if (tvNextTips == null) {
                break missingId;
            }

            id = R.id.tv_pre_tips;
            TextView tvPreTips = ViewBindings.findChildViewById(rootView, id);
            if (tvPreTips == null) {
                break missingId;
            }

            // The root cast comes last, after every child is found. A root of the wrong type
            // throws ClassCastException only when the layout is otherwise complete.
            return new SupplyChainCommodityMode2Binding((LinearLayout) rootView, autorefreshLayout, commondityTitleBarLayout,
                    initLoadingView, loadDataView, lvMenu, nestedscrollviewContent,
                    titleBinding2, recyclerviewSupplyTop, shopmenuItemLayout,
                    statusView, tvNextTips, tvPreTips);
        }
        // getResourceName maps the failing id to its full resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
