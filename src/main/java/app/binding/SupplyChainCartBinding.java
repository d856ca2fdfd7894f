/*
 * Holds typed references to the views of a cart layout: a loading view, an included title bar, a
 * pull-to-refresh expandable list, select-all controls, total-price texts and action buttons.
 * inflate creates the view tree and passes it to bind. bind checks each id in a fixed order, and
 * for the included title bar it builds a nested BaseTitlebarBinding. The constructor stores the
 * results in final fields. The first missing id stops bind with a NullPointerException naming that
 * id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;
import androidx.viewbinding.ViewBindings;

public final class SupplyChainCartBinding {

    
    public final LinearLayout root;

    
    public final LoadDataView loadView;

    
    /**
     * A nested binding object rather than a raw view, created in bind from the view found under
     * R.id.base_titlebar_layout.
     */
    public final BaseTitlebarBinding titleBar;

    
    /**
     * Filled from R.id.cart_ok; the two price texts come from cart_total_price1 and
     * cart_total_price2, and deleteTv comes from delete_item_tv.
     */
    public final Button okButton;

    
    public final TextView totalPrice1;

    
    public final TextView totalPrice2;

    
    public final TextView deleteTv;

    
    public final PullToRefreshExpandableListView listView;

    
    public final LinearLayout priceLayout;

    
    public final CheckBox selectAllCheckBox;

    
    public final LinearLayout selectAllLayout;

    
    public final TextView selectAllTv;

    
    public final TextView textView1;

    
    public final TextView textView2;

    public SupplyChainCartBinding(
        LinearLayout root,
        LoadDataView loadView,
        BaseTitlebarBinding titleBar,
        Button okButton,
        TextView totalPrice1,
        TextView totalPrice2,
        TextView deleteTv,
        PullToRefreshExpandableListView listView,
        LinearLayout priceLayout,
        CheckBox selectAllCheckBox,
        LinearLayout selectAllLayout,
        TextView selectAllTv,
        TextView textView1,
        TextView textView2
    ) {
        this.root = root;
        this.loadView = loadView;
        this.titleBar = titleBar;
        this.okButton = okButton;
        this.totalPrice1 = totalPrice1;
        this.totalPrice2 = totalPrice2;
        this.deleteTv = deleteTv;
        this.listView = listView;
        this.priceLayout = priceLayout;
        this.selectAllCheckBox = selectAllCheckBox;
        this.selectAllLayout = selectAllLayout;
        this.selectAllTv = selectAllTv;
        this.textView1 = textView1;
        this.textView2 = textView2;
    }

    
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Inflate a new view hierarchy from the specified xml resource. Throw
     * {@link NullPointerException} if {@code attachToParent} is true and {@code parent} is null.
     */
    
    public static SupplyChainCartBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so the inflater only reads layout params from parent; attaching
        // is done by the addView below, before bind checks the ids.
        View root = inflater.inflate(R.layout.supply_chain_csl_cart, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    
    public static SupplyChainCartBinding bind(View view) {
        int id;
        missingId: {
            // Lookups run in this fixed order, and the error reports only the first id that
            // returns null.
            id = R.id.base_loadview;
            LoadDataView loadview = (LoadDataView) ViewBindings.findChildViewById(view, id);
            if (loadview == null) {
                break missingId;
            }

            id = R.id.base_titlebar_layout;
            // Looked up as a plain View with no cast, because it is not stored directly but handed
            // on to the nested binding.
            View baseTitlebarLayout = ViewBindings.findChildViewById(view, id);
            if (baseTitlebarLayout == null) {
                break missingId;
            }
            // Runs before cart_ok and the later ids are checked. Any exception from
            // BaseTitlebarBinding.bind leaves this method directly, instead of going through the
            // missing-id message built after this block.
            BaseTitlebarBinding baseTitlebar = BaseTitlebarBinding.bind(baseTitlebarLayout);

            id = R.id.cart_ok;
            Button cartOk = (Button) ViewBindings.findChildViewById(view, id);
            if (cartOk == null) {
                break missingId;
            }

            id = R.id.cart_total_price1;
            TextView cartTotalPrice1 = (TextView) ViewBindings.findChildViewById(view, id);
            if (cartTotalPrice1 == null) {
                break missingId;
            }

            id = R.id.cart_total_price2;
            TextView cartTotalPrice2 = (TextView) ViewBindings.findChildViewById(view, id);
            if (cartTotalPrice2 == null) {
                break missingId;
            }

            id = R.id.delete_item_tv;
            TextView deleteItemTv = (TextView) ViewBindings.findChildViewById(view, id);
            if (deleteItemTv == null) {
                break missingId;
            }

            id = R.id.listview;
            PullToRefreshExpandableListView listview = (PullToRefreshExpandableListView) ViewBindings.findChildViewById(view, id);
            if (listview == null) {
                break missingId;
            }

            id = R.id.price_ly;
            LinearLayout priceLy = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (priceLy == null) {
                break missingId;
            }

            id = R.id.select_all_cb;
            CheckBox selectAllCb = (CheckBox) ViewBindings.findChildViewById(view, id);
            if (selectAllCb == null) {
                break missingId;
            }

            id = R.id.select_all_layout;
            LinearLayout selectAllLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (selectAllLayout == null) {
                break missingId;
            }

            id = R.id.select_all_tv;
            TextView selectAllTv = (TextView) ViewBindings.findChildViewById(view, id);
            if (selectAllTv == null) {
                break missingId;
            }

            id = R.id.textView1;
            TextView textView1 = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView1 == null) {
                break missingId;
            }

            id = R.id.textView2;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView2 == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded; the root cast throws ClassCastException if
            // the bound view is not a LinearLayout.
            return new SupplyChainCartBinding((LinearLayout) view, loadview, baseTitlebar, cartOk,
                    cartTotalPrice1, cartTotalPrice2, deleteItemTv, listview, priceLy, selectAllCb,
                    selectAllLayout, selectAllTv, textView1, textView2);
        }
        // id holds the value set just before the failing lookup. For example, a missing
        // select_all_cb gives "Missing required view with ID: " followed by its
        // package:id/select_all_cb name.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
