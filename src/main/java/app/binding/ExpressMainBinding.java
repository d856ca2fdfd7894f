/*
 * Holds typed references to the views of the express main layout: a refresh container, a loading
 * view, a title bar reached through its own nested holder, and a bottom bar with price, hint,
 * privacy and order texts. inflate builds the tree from the layout resource and passes it to bind.
 * bind looks up each required child by id in a fixed order, binds the included title bar through
 * BaseTitlebarBinding, and either returns the holder or throws naming the first id it could not
 * find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;
import androidx.viewbinding.ViewBindings;

/**
 * 快递 主页面
 */
public final class ExpressMainBinding {
    public final RelativeLayout rootLayout;

    public final AutoRefreshLayout refreshLayout;

    public final FrameLayout baseTitleBar;

    public final BaseTitlebarBinding baseTitleBarLayout;

    public final LinearLayout bottomLayout;

    public final TextView closeHintText;

    public final TextView expensesText;

    public final LinearLayout firstOrderLayout;

    public final TextView firstOrderPriceText;

    public final LoadDataView dataView;

    public final TextView placeOrderText;

    public final TextView privacyText;

    public final TextView totalPriceText;

    /**
     * Assigns each argument unchanged; nothing here rejects null, so only instances built by bind
     * are known to be complete.
     */
    public ExpressMainBinding(RelativeLayout rootLayout, AutoRefreshLayout refreshLayout,
            FrameLayout baseTitleBar, BaseTitlebarBinding baseTitleBarLayout,
            LinearLayout bottomLayout, TextView closeHintText, TextView expensesText,
            LinearLayout firstOrderLayout, TextView firstOrderPriceText, LoadDataView dataView,
            TextView placeOrderText, TextView privacyText, TextView totalPriceText) {
        this.rootLayout = rootLayout;
        this.refreshLayout = refreshLayout;
        this.baseTitleBar = baseTitleBar;
        this.baseTitleBarLayout = baseTitleBarLayout;
        this.bottomLayout = bottomLayout;
        this.closeHintText = closeHintText;
        this.expensesText = expensesText;
        this.firstOrderLayout = firstOrderLayout;
        this.firstOrderPriceText = firstOrderPriceText;
        this.dataView = dataView;
        this.placeOrderText = placeOrderText;
        this.privacyText = privacyText;
        this.totalPriceText = totalPriceText;
    }

    public RelativeLayout getRoot() {
        return rootLayout;
    }

    /**
     * Only this three-argument inflate exists, so callers always pass a parent, which may be null,
     * and a flag; with attachToParent true the parent must be non-null.
     */
    public static ExpressMainBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the inflated root, not the parent, reaches bind; the parent is
        // added to afterwards only when asked.
        View root = inflater.inflate(R.layout.express_activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ExpressMainBinding bind(View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            // Each id is set before its lookup so that after a break it names the absent view; the
            // order of these blocks decides which name is reported when several are absent.
            id = R.id.autorefresh_layout;
            AutoRefreshLayout refreshLayout = (AutoRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.base_titlebar;
            FrameLayout baseTitleBar = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (baseTitleBar == null) {
                break missingId;
            }

            id = R.id.base_titlebar_layout;
            // Fetched as a plain View with no cast because it is not stored itself; the null check
            // runs first so the nested bind below never receives null.
            View baseTitleBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (baseTitleBarLayout == null) {
                break missingId;
            }
            // Binding the included layout here means the title bar's own children are reached
            // through the nested holder, and anything that call throws surfaces before the
            // remaining lookups run.
            BaseTitlebarBinding bindingbaseTitleBarLayout
                    = BaseTitlebarBinding.bind(baseTitleBarLayout);

            id = R.id.bottom_ll;
            LinearLayout bottomLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.close_hint_tv;
            TextView closeHintText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (closeHintText == null) {
                break missingId;
            }

            id = R.id.expenses_tv;
            TextView expensesText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (expensesText == null) {
                break missingId;
            }

            id = R.id.first_order_ll;
            LinearLayout firstOrderLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (firstOrderLayout == null) {
                break missingId;
            }

            id = R.id.first_order_price_tv;
            TextView firstOrderPriceText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (firstOrderPriceText == null) {
                break missingId;
            }

            id = R.id.load_data_view;
            LoadDataView dataView = (LoadDataView) ViewBindings.findChildViewById(rootView, id);
            if (dataView == null) {
                break missingId;
            }

            id = R.id.place_order_tv;
            TextView placeOrderText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (placeOrderText == null) {
                break missingId;
            }

            // The layout id is priva while the field is privacyText; the missing-view message
            // would show priva.
            id = R.id.priva;
            TextView privacyText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (privacyText == null) {
                break missingId;
            }

            id = R.id.total_price_tv;
            TextView totalPriceText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (totalPriceText == null) {
                break missingId;
            }

            // Casting the root means a rootView that is not a RelativeLayout fails with
            // ClassCastException instead of the missing-view message.
            return new ExpressMainBinding((RelativeLayout) rootView, refreshLayout, baseTitleBar,
                    bindingbaseTitleBarLayout, bottomLayout, closeHintText, expensesText,
                    firstOrderLayout, firstOrderPriceText, dataView, placeOrderText, privacyText,
                    totalPriceText);
        }
        // Reached only through a break; the resource name of the last assigned id goes into the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
