/*
 * Binds the find_fragment_merchant_shop layout: inflate builds the tree and optionally attaches
 * it, and bind resolves seventeen children by id into final fields. The children include four
 * groups, each made of a RelativeLayout, a TextView and a plain View (hot, new product, price
 * level, sale num), plus the refresh, load and mode-switch views. Lookups run in field order, and
 * the first one that fails aborts with a NullPointerException naming its id. The root is cast to
 * RelativeLayout only after all lookups succeed.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * find_fragment_merchant_shop.xml
 */
public final class MerchantShopBinding {
    /**
     * The top-level view bind received, cast to RelativeLayout. A root of another type fails with
     * ClassCastException.
     */
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final AutoRefreshLayout refreshLayout;

    /**
     * An ImageView bound from R.id.change_mode_iv, placed inside or next to changeModeLayout
     * depending on the XML. Binding only requires that both ids exist under the root.
     */
    @NonNull
    public final ImageView changeModeIcon;

    @NonNull
    public final LinearLayout changeModeLayout;

    @NonNull
    public final RelativeLayout hotLayout;

    @NonNull
    public final TextView hotText;

    @NonNull
    public final View hotView;

    /**
     * Bound from R.id.load_data_view, which differs from the id EbusinessHomeBinding uses for its
     * LoadDataView.
     */
    @NonNull
    public final LoadDataView loadDataView;

    @NonNull
    public final RelativeLayout newProductLayout;

    @NonNull
    public final TextView newProductText;

    @NonNull
    public final View newProductView;

    @NonNull
    public final RelativeLayout priceLevelLayout;

    @NonNull
    public final TextView priceLevelText;

    @NonNull
    public final View priceLevelView;

    @NonNull
    public final RelativeLayout saleNumLayout;

    @NonNull
    public final TextView saleNumText;

    @NonNull
    public final View saleNumView;

    /**
     * A LinearLayout bound from R.id.screent_bar_layout, the last id bind checks. It is reported
     * only if all sixteen earlier lookups succeeded.
     */
    @NonNull
    public final LinearLayout screentBarLayout;

    public MerchantShopBinding(@NonNull RelativeLayout root,
            @NonNull AutoRefreshLayout refreshLayout, @NonNull ImageView changeModeIcon,
            @NonNull LinearLayout changeModeLayout, @NonNull RelativeLayout hotLayout,
            @NonNull TextView hotText, @NonNull View hotView, @NonNull LoadDataView loadDataView,
            @NonNull RelativeLayout newProductLayout, @NonNull TextView newProductText,
            @NonNull View newProductView, @NonNull RelativeLayout priceLevelLayout,
            @NonNull TextView priceLevelText, @NonNull View priceLevelView,
            @NonNull RelativeLayout saleNumLayout, @NonNull TextView saleNumText,
            @NonNull View saleNumView, @NonNull LinearLayout screentBarLayout) {
        this.root = root;
        this.refreshLayout = refreshLayout;
        this.changeModeIcon = changeModeIcon;
        this.changeModeLayout = changeModeLayout;
        this.hotLayout = hotLayout;
        this.hotText = hotText;
        this.hotView = hotView;
        this.loadDataView = loadDataView;
        this.newProductLayout = newProductLayout;
        this.newProductText = newProductText;
        this.newProductView = newProductView;
        this.priceLevelLayout = priceLevelLayout;
        this.priceLevelText = priceLevelText;
        this.priceLevelView = priceLevelView;
        this.saleNumLayout = saleNumLayout;
        this.saleNumText = saleNumText;
        this.saleNumView = saleNumView;
        this.screentBarLayout = screentBarLayout;
    }

    /**
     * Returns the view bind received, which inflate adds to the parent when attachToParent is
     * true.
     */
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static MerchantShopBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false still uses parent to build the root's layout parameters.
        // Attaching happens separately below.
        View root = inflater.inflate(R.layout.find_fragment_merchant_shop, parent, false);
        // When this is true, parent must be non-null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Resolves the seventeen children in the order the fields are declared, assigning id before
     * each lookup. When a lookup returns null, id therefore names exactly that child.
     */
    @NonNull
    public static MerchantShopBinding bind(@NonNull View rootView) {
        // Stops at the first missing child and reports its resource name.
        int id;
        // A break from this block skips the constructor call and reaches the throw. Example: with
        // autorefresh_layout and change_mode_iv present but change_mode_layout absent, the third
        // check breaks and the message names change_mode_layout.
        missingId: {
            id = R.id.autorefresh_layout;
            AutoRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.change_mode_iv;
            ImageView changeModeIcon = ViewBindings.findChildViewById(rootView, id);
            if (changeModeIcon == null) {
                break missingId;
            }

            id = R.id.change_mode_layout;
            LinearLayout changeModeLayout = ViewBindings.findChildViewById(rootView, id);
            if (changeModeLayout == null) {
                break missingId;
            }

            id = R.id.hot_layout;
            RelativeLayout hotLayout = ViewBindings.findChildViewById(rootView, id);
            if (hotLayout == null) {
                break missingId;
            }

            id = R.id.hot_tv;
            TextView hotText = ViewBindings.findChildViewById(rootView, id);
            if (hotText == null) {
                break missingId;
            }

            id = R.id.hot_view;
            View hotView = ViewBindings.findChildViewById(rootView, id);
            if (hotView == null) {
                break missingId;
            }

            id = R.id.load_data_view;
            LoadDataView loadDataView = ViewBindings.findChildViewById(rootView, id);
            if (loadDataView == null) {
                break missingId;
            }

            id = R.id.new_product_layout;
            RelativeLayout newProductLayout = ViewBindings.findChildViewById(rootView, id);
            if (newProductLayout == null) {
                break missingId;
            }

            id = R.id.new_product_tv;
            TextView newProductText = ViewBindings.findChildViewById(rootView, id);
            if (newProductText == null) {
                break missingId;
            }

            id = R.id.new_product_view;
            View newProductView = ViewBindings.findChildViewById(rootView, id);
            if (newProductView == null) {
                break missingId;
            }

            id = R.id.price_level_layout;
            RelativeLayout priceLevelLayout = ViewBindings.findChildViewById(rootView, id);
            if (priceLevelLayout == null) {
                break missingId;
            }

            id = R.id.price_level_tv;
            TextView priceLevelText = ViewBindings.findChildViewById(rootView, id);
            if (priceLevelText == null) {
                break missingId;
            }

            id = R.id.price_level_view;
            View priceLevelView = ViewBindings.findChildViewById(rootView, id);
            if (priceLevelView == null) {
                break missingId;
            }

            id = R.id.sale_num_layout;
            RelativeLayout saleNumLayout = ViewBindings.findChildViewById(rootView, id);
            if (saleNumLayout == null) {
                break missingId;
            }

            id = R.id.sale_num_tv;
            TextView saleNumText = ViewBindings.findChildViewById(rootView, id);
            if (saleNumText == null) {
                break missingId;
            }

            id = R.id.sale_num_view;
            View saleNumView = ViewBindings.findChildViewById(rootView, id);
            if (saleNumView == null) {
                break missingId;
            }

            id = R.id.screent_bar_layout;
            LinearLayout screentBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (screentBarLayout == null) {
                break missingId;
            }

            // Reached only when all seventeen lookups returned non-null.
            return new MerchantShopBinding((RelativeLayout) rootView, refreshLayout, changeModeIcon,
                    changeModeLayout, hotLayout, hotText, hotView, loadDataView, newProductLayout,
                    newProductText, newProductView, priceLevelLayout, priceLevelText, priceLevelView,
                    saleNumLayout, saleNumText, saleNumView, screentBarLayout);
        }
        // Converts the integer id into its "package:type/entry" resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
