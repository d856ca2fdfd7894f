/*
 * Binds one VIP discount item layout whose root LinearLayout also serves as its container,
 * exposing three text views and a list. inflate builds the tree and passes it to bind, which casts
 * the root and then looks up four required children in order. A missing child ends in a
 * NullPointerException naming the first one not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class VipDiscountItemBinding {
    public final LinearLayout container;
    public final TextView descText;
    public final RecyclerView discountList;
    public final TextView moreText;
    public final LinearLayout root;
    public final TextView titleText;

    public VipDiscountItemBinding(LinearLayout linearLayout, LinearLayout linearLayout2, TextView textView, TextView textView2, TextView textView3, RecyclerView recyclerView) {
        this.root = linearLayout;
        this.container = linearLayout2;
        this.descText = textView;
        this.moreText = textView2;
        this.titleText = textView3;
        this.discountList = recyclerView;
    }

    public LinearLayout getRoot() {
        return this.root;
    }

    /**
     * Inflates detached and adds to viewGroup only when attachToParent is true, which then needs a
     * non-null viewGroup.
     */
    public static VipDiscountItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.gohome_vip_item_discount, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static VipDiscountItemBinding bind(View view) {
        // The cast runs before any lookup, so a root that is not a LinearLayout fails with
        // ClassCastException even when all children exist.
        LinearLayout linearLayout = (LinearLayout) view;
        int id = R.id.desc_tv;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = R.id.more_tv;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView2 != null) {
                id = R.id.title_tv;
                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView3 != null) {
                    id = R.id.vip_discount_rv;
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
                    if (recyclerView != null) {
                        // The root is passed twice, so root and container are the same object.
                        return new VipDiscountItemBinding(linearLayout, linearLayout, textView, textView2, textView3, recyclerView);
                    }
                }
            }
        }
        // id still holds the failed lookup, e.g. vip_discount_rv if only the list is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
