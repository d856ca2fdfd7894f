/*
 * Wraps the item_commit_order_prod layout in a holder with typed fields for its eleven ID-bearing
 * children and its LinearLayout root. inflate builds the tree detached, adds it to the parent
 * itself when asked, and passes the new root to bind. bind looks up each child by ID, casts it and
 * throws at the first one missing. A returned binding therefore has every field filled, and
 * callers place the tree through getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import androidx.viewbinding.ViewBindings;


public final class CommitOrderProdBinding {
    /**
     * The view handed to bind, cast rather than looked up, so the layout's top element must itself
     * be a LinearLayout.
     */
    public final LinearLayout rootView;
    public final LinearLayout amountLl;
    public final TextView cartNumber;
    public final ImageView cartNumberAdd;
    public final ImageView cartNumberSub;
    public final TextView dpriceTv;
    public final TextView nameTv;
    public final LinearLayout packageLl;
    public final TextView priceTv;
    public final ImageView prodIv;
    public final TextView remarkTv;
    public final TextView unitTv;

    /**
     * Stores the given references without checks; only bind verifies that each is non-null, so
     * calling this directly can leave null fields.
     */
    public CommitOrderProdBinding(LinearLayout rootView,
                                  LinearLayout amountLl,
                                  TextView cartNumber,
                                  ImageView cartNumberAdd,
                                  ImageView cartNumberSub,
                                  TextView dpriceTv,
                                  TextView nameTv,
                                  LinearLayout packageLl,
                                  TextView priceTv,
                                  ImageView prodIv,
                                  TextView remarkTv,
                                  TextView unitTv) {
        this.rootView = rootView;
        this.amountLl = amountLl;
        this.cartNumber = cartNumber;
        this.cartNumberAdd = cartNumberAdd;
        this.cartNumberSub = cartNumberSub;
        this.dpriceTv = dpriceTv;
        this.nameTv = nameTv;
        this.packageLl = packageLl;
        this.priceTv = priceTv;
        this.prodIv = prodIv;
        this.remarkTv = remarkTv;
        this.unitTv = unitTv;
    }

    public static CommitOrderProdBinding inflate(LayoutInflater inflater,
                                                 android.view.ViewGroup parent,
                                                 boolean attachToParent) {
        // attachToRoot is always false so the inflater returns the new root instead of parent,
        // which bind needs; passing parent still lets the inflater build the root's LayoutParams.
        View root = inflater.inflate(R.layout.item_commit_order_prod, parent, false);
        // When attachToParent is true, parent has to be non-null or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * ViewBindings.findChildViewById searches only the descendants of view, never view itself, and
     * returns null if view is not a ViewGroup, so an ID placed on the root does not count.
     */
    public static CommitOrderProdBinding bind(View view) {
        LinearLayout amountLl = (LinearLayout) ViewBindings.findChildViewById(view, R.id.amount_ll);
        // getResourceName gives the full package:id/amount_ll style name so the message identifies
        // the view; lookups after the first missing one are never reached.
        if (amountLl == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.amount_ll));
        TextView cartNumber = (TextView) ViewBindings.findChildViewById(view, R.id.cart_number);
        if (cartNumber == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.cart_number));
        // A view of the wrong class under an ID fails the cast with ClassCastException before the
        // null check runs, since only a null result passes the cast unharmed.
        ImageView cartNumberAdd = (ImageView) ViewBindings.findChildViewById(view, R.id.cart_number_add);
        if (cartNumberAdd == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.cart_number_add));
        ImageView cartNumberSub = (ImageView) ViewBindings.findChildViewById(view, R.id.cart_number_sub);
        if (cartNumberSub == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.cart_number_sub));
        TextView dpriceTv = (TextView) ViewBindings.findChildViewById(view, R.id.dprice_tv);
        if (dpriceTv == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.dprice_tv));
        TextView nameTv = (TextView) ViewBindings.findChildViewById(view, R.id.name_tv);
        if (nameTv == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.name_tv));
        LinearLayout packageLl = (LinearLayout) ViewBindings.findChildViewById(view, R.id.package_ll);
        if (packageLl == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.package_ll));
        TextView priceTv = (TextView) ViewBindings.findChildViewById(view, R.id.price_tv);
        if (priceTv == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.price_tv));
        ImageView prodIv = (ImageView) ViewBindings.findChildViewById(view, R.id.prod_iv);
        if (prodIv == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.prod_iv));
        TextView remarkTv = (TextView) ViewBindings.findChildViewById(view, R.id.remark_tv);
        if (remarkTv == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.remark_tv));
        TextView unitTv = (TextView) ViewBindings.findChildViewById(view, R.id.unit_tv);
        if (unitTv == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.unit_tv));
        // The root is cast last, so a missing child is reported before a wrong root class would
        // be.
        return new CommitOrderProdBinding((LinearLayout) view,
                amountLl,
                cartNumber,
                cartNumberAdd,
                cartNumberSub,
                dpriceTv,
                nameTv,
                packageLl,
                priceTv,
                prodIv,
                remarkTv,
                unitTv);
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
