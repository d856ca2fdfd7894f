/*
 * Binds a layout with a RelativeLayout root holding a PullToRefreshListView, a LoadDataView,
 * several TextViews, an ImageView, a FrameLayout and two RelativeLayouts. The one-argument inflate
 * forwards with no parent and no attach. The three-argument form inflates the tree and passes its
 * root to bind. bind resolves thirteen children in order and stops at the first absent ID with a
 * NullPointerException that names it. Otherwise it returns an instance of final references, which
 * the caller reads directly or through getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;


public final class ShopCartBinding {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final TextView accountCountTv;

    @NonNull
    public final TextView accountMoneyName;

    @NonNull
    public final TextView accountMoneyTv;

    @NonNull
    public final FrameLayout bottomBarView;

    @NonNull
    public final RelativeLayout buyRlayout;

    @NonNull
    public final TextView cartItem1;

    @NonNull
    public final TextView closeAnAccount;

    @NonNull
    public final TextView deleteItemTv;

    @NonNull
    public final RelativeLayout deleteRlayout;

    @NonNull
    public final LoadDataView emptyLayout;

    @NonNull
    public final ImageView selectAllIv;

    @NonNull
    public final TextView selectAllTv;

    @NonNull
    public final PullToRefreshListView shopCartList;

    /**
     * Stores each view as given, with no checks. Only bind guarantees that none of them is null.
     */
    public ShopCartBinding(@NonNull RelativeLayout root, @NonNull TextView accountCountTv,
            @NonNull TextView accountMoneyName, @NonNull TextView accountMoneyTv,
            @NonNull FrameLayout bottomBarView, @NonNull RelativeLayout buyRlayout,
            @NonNull TextView cartItem1, @NonNull TextView closeAnAccount,
            @NonNull TextView deleteItemTv, @NonNull RelativeLayout deleteRlayout,
            @NonNull LoadDataView emptyLayout, @NonNull ImageView selectAllIv,
            @NonNull TextView selectAllTv, @NonNull PullToRefreshListView shopCartList) {
        this.root = root;
        this.accountCountTv = accountCountTv;
        this.accountMoneyName = accountMoneyName;
        this.accountMoneyTv = accountMoneyTv;
        this.bottomBarView = bottomBarView;
        this.buyRlayout = buyRlayout;
        this.cartItem1 = cartItem1;
        this.closeAnAccount = closeAnAccount;
        this.deleteItemTv = deleteItemTv;
        this.deleteRlayout = deleteRlayout;
        this.emptyLayout = emptyLayout;
        this.selectAllIv = selectAllIv;
        this.selectAllTv = selectAllTv;
        this.shopCartList = shopCartList;
    }

    /**
     * Returns the top-level view, which the caller sets as content or attaches elsewhere.
     */
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static ShopCartBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root gets no parent-generated layout params, and attachToParent
        // false skips addView.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShopCartBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Giving parent while not attaching lets it supply layout params for the root before any
        // add.
        View root = inflater.inflate(R.layout.oneshop_shopcart_main, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShopCartBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so after a break it still names the lookup that
        // failed.
        int id;
        // Any null lookup leaves this labeled block. The return runs only when all thirteen
        // children were found.
        missingId: {
            id = R.id.account_count_tv;
            // Each cast throws ClassCastException, not the missing-ID error, when the view under
            // that ID is of another type.
            TextView accountCountTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (accountCountTv == null) {
                break missingId;
            }

            id = R.id.account_money_name;
            TextView accountMoneyName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (accountMoneyName == null) {
                break missingId;
            }

            id = R.id.account_money_tv;
            TextView accountMoneyTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (accountMoneyTv == null) {
                break missingId;
            }

            id = R.id.bottom_bar_view;
            FrameLayout bottomBarView = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (bottomBarView == null) {
                break missingId;
            }

            id = R.id.buy_rlayout;
            RelativeLayout buyRlayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (buyRlayout == null) {
                break missingId;
            }

            id = R.id.cart_item_1;
            TextView cartItem1 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (cartItem1 == null) {
                break missingId;
            }

            id = R.id.close_an_account;
            TextView closeAnAccount = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (closeAnAccount == null) {
                break missingId;
            }

            id = R.id.delete_item_tv;
            TextView deleteItemTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (deleteItemTv == null) {
                break missingId;
            }

            id = R.id.delete_rlayout;
            RelativeLayout deleteRlayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (deleteRlayout == null) {
                break missingId;
            }

            id = R.id.empty_layout;
            // The view under empty_layout must be a LoadDataView or a subclass for this cast to
            // succeed.
            LoadDataView emptyLayout = (LoadDataView) ViewBindings.findChildViewById(rootView, id);
            if (emptyLayout == null) {
                break missingId;
            }

            id = R.id.select_all_iv;
            ImageView selectAllIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (selectAllIv == null) {
                break missingId;
            }

            id = R.id.select_all_tv;
            TextView selectAllTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (selectAllTv == null) {
                break missingId;
            }

            id = R.id.shop_cart_list;
            // The list must be the pulltorefresh library's PullToRefreshListView or a subclass, or
            // this cast throws ClassCastException.
            PullToRefreshListView shopCartList = (PullToRefreshListView) ViewBindings.findChildViewById(rootView,
                    id);
            if (shopCartList == null) {
                break missingId;
            }

            // Casting rootView throws ClassCastException when the layout's top-level view is not a
            // RelativeLayout.
            return new ShopCartBinding((RelativeLayout) rootView, accountCountTv, accountMoneyName,
                    accountMoneyTv, bottomBarView, buyRlayout, cartItem1, closeAnAccount,
                    deleteItemTv, deleteRlayout, emptyLayout, selectAllIv, selectAllTv,
                    shopCartList);
        }
        // For example, if the first twelve IDs resolve but shop_cart_list does not, id holds
        // R.id.shop_cart_list here. The exception message then ends with that resource's full
        // package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
