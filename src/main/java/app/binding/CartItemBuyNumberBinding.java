/*
 * Wraps one inflated layout so callers reach its number input, add and subtract icons and two text
 * views through final fields instead of repeated lookups. inflate builds the view tree and passes
 * it to bind, and bind can also be called on a tree built elsewhere. bind checks each required
 * child in a fixed order and throws a NullPointerException on the first one that is absent, naming
 * its resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding for layout <code>cart_item_buynumber_layout.xml</code>.
 */
public final class CartItemBuyNumberBinding {
    
    public CartItemBuyNumberBinding(
            LinearLayout root,
            LinearLayout cartItemLayout,
            EditText cartNumber,
            ImageView cartNumberAdd,
            ImageView cartNumberSub,
            TextView noTv,
            TextView yesTv
    ) {
        this.root = root;
        this.cartItemLayout = cartItemLayout;
        this.cartNumber = cartNumber;
        this.cartNumberAdd = cartNumberAdd;
        this.cartNumberSub = cartNumberSub;
        this.noTv = noTv;
        this.yesTv = yesTv;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public final LinearLayout root;

    public final LinearLayout cartItemLayout;

    public final EditText cartNumber;

    public final ImageView cartNumberAdd;

    public final ImageView cartNumberSub;

    public final TextView noTv;

    public final TextView yesTv;

    public static CartItemBuyNumberBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CartItemBuyNumberBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent goes to the inflater with attachToRoot false, so layout params can be
        // resolved from it without adding the view. Attaching happens in the next step, and when
        // attachToParent is true a null parent makes addView throw NullPointerException.
        View root = inflater.inflate(R.layout.cart_item_buynumber_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CartItemBuyNumberBinding bind(View rootView) {
        int id;
        missingId: {
            // The root doubles as cartItemLayout, so it is cast rather than looked up and can
            // never take the missing-id path. A root that is not a LinearLayout throws
            // ClassCastException here.
            LinearLayout cartItemLayout = (LinearLayout) rootView;

            // id is set before each lookup so that, after a break, it still holds the id that was
            // not found.
            id = R.id.cart_number;
            EditText cartNumber = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (cartNumber == null) {
                break missingId;
            }
            id = R.id.cart_number_add;
            ImageView cartNumberAdd = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (cartNumberAdd == null) {
                break missingId;
            }
            id = R.id.cart_number_sub;
            ImageView cartNumberSub = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (cartNumberSub == null) {
                break missingId;
            }
            id = R.id.no_tv;
            TextView noTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (noTv == null) {
                break missingId;
            }
            id = R.id.yes_tv;
            TextView yesTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (yesTv == null) {
                break missingId;
            }

            return new CartItemBuyNumberBinding((LinearLayout) rootView, cartItemLayout, cartNumber,
                    cartNumberAdd, cartNumberSub, noTv, yesTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
