package util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.util.ShopCartHelper;

/**
 * The add-to-cart animation of a shop page: a badge flies from the tapped button to the cart icon
 * (ShopCartHelper.animateAddToCart), which then plays the skin's cart animation.
 */
public final class CartAnimUtils {

    private CartAnimUtils() {
    }

    /** Lets the flying badge show over the cart bar's layer instead of being cut at its edges. */
    public static void init(View animLayer, Context context) {
        if (animLayer instanceof ViewGroup) {
            ((ViewGroup) animLayer).setClipChildren(false);
            ((ViewGroup) animLayer).setClipToPadding(false);
        }
    }

    /** Plays the animation from view over layer to the cart icon; onEnd runs when it lands. */
    public static void startAnim(Context context, View view, long duration, ViewGroup layer, ImageView cartIcon,
                                 View.OnClickListener onEnd) {
        ShopCartHelper.animateAddToCart(context, view, duration, layer, cartIcon, onEnd);
    }
}
