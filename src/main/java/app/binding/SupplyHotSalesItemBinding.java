/*
 * Binds one product row built from item_supply_hot_sales. inflate creates the row, and bind
 * gathers two image views and four text views by id together with the root, which also serves as
 * itemLayout. Lookups go in a fixed order, and any missing id ends bind with a
 * NullPointerException carrying that id's resource name. A returned binding therefore has every
 * field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;


public final class SupplyHotSalesItemBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final ImageView cartAddIcon;

    @NonNull
    public final TextView oldPriceText;

    /**
     * Same object as root: bind assigns the root view here rather than searching for a child.
     */
    @NonNull
    public final LinearLayout itemLayout;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final ImageView prodImage;

    @NonNull
    public final TextView prodName;

    @NonNull
    public final TextView recentBuyText;

    public SupplyHotSalesItemBinding(@NonNull LinearLayout root, @NonNull ImageView cartAddIcon,
                                     @NonNull TextView oldPriceText, @NonNull LinearLayout itemLayout,
                                     @NonNull TextView priceText, @NonNull ImageView prodImage,
                                     @NonNull TextView prodName, @NonNull TextView recentBuyText) {
        this.root = root;
        this.cartAddIcon = cartAddIcon;
        this.oldPriceText = oldPriceText;
        this.itemLayout = itemLayout;
        this.priceText = priceText;
        this.prodImage = prodImage;
        this.prodName = prodName;
        this.recentBuyText = recentBuyText;
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static SupplyHotSalesItemBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params during inflation, while attaching is left to addView
        // below. attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.item_supply_hot_sales, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SupplyHotSalesItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.cart_add;
            ImageView cartAddIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (cartAddIcon == null) {
                break missingId;
            }

            id = R.id.old_price_tv;
            TextView oldPriceText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (oldPriceText == null) {
                break missingId;
            }

            // This cast sits between lookups. A root that is not a LinearLayout throws
            // ClassCastException once cart_add and old_price_tv are found, before price_tv is
            // searched.
            LinearLayout itemLayout = (LinearLayout) rootView;

            id = R.id.price_tv;
            TextView priceText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }

            id = R.id.prod_img;
            ImageView prodImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (prodImage == null) {
                break missingId;
            }

            id = R.id.prod_name;
            TextView prodName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (prodName == null) {
                break missingId;
            }

            // Last lookup. If only recent_buy_tv is missing, id equals R.id.recent_buy_tv when
            // control reaches the throw.
            id = R.id.recent_buy_tv;
            TextView recentBuyText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (recentBuyText == null) {
                break missingId;
            }

            // root and itemLayout receive the same view: once through this second cast, once
            // through the local from the earlier cast.
            return new SupplyHotSalesItemBinding((LinearLayout) rootView, cartAddIcon, oldPriceText,
                    itemLayout, priceText, prodImage, prodName, recentBuyText);
        }
        // The message names the view by resource name rather than the raw integer. If prod_img is
        // missing, for example, the name ends in id/prod_img.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
