/*
 * Exposes the LinearLayout root of one layout and its nine required children as final fields:
 * three RelativeLayout rows, four images and two text views. inflate builds the tree and delegates
 * to bind. bind looks the children up one by one and stops at the first absent id with a
 * NullPointerException naming it, so a binding is returned only when all nine exist.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

/**
 * A view binding for layout <code>app_myoneshop_layout.xml</code>.
 */
public final class MyOneShopBinding {
    
    /**
     * Assigns the references as given, without null or type checks. Code that needs them
     * guaranteed should go through bind.
     */
    public MyOneShopBinding(
            LinearLayout root,
            TextView countTv,
            ImageView itemLine2,
            ImageView itemOnecityImg1,
            ImageView itemShoworderImg1,
            ImageView itemWinImg1,
            TextView lookOnebuyRule,
            RelativeLayout myOnecityItem,
            RelativeLayout myShoworderItem,
            RelativeLayout myWinItem
    ) {
        this.root = root;
        this.countTv = countTv;
        this.itemLine2 = itemLine2;
        this.itemOnecityImg1 = itemOnecityImg1;
        this.itemShoworderImg1 = itemShoworderImg1;
        this.itemWinImg1 = itemWinImg1;
        this.lookOnebuyRule = lookOnebuyRule;
        this.myOnecityItem = myOnecityItem;
        this.myShoworderItem = myShoworderItem;
        this.myWinItem = myWinItem;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public final LinearLayout root;

    public final TextView countTv;

    public final ImageView itemLine2;

    public final ImageView itemOnecityImg1;

    public final ImageView itemShoworderImg1;

    public final ImageView itemWinImg1;

    public final TextView lookOnebuyRule;

    public final RelativeLayout myOnecityItem;

    public final RelativeLayout myShoworderItem;

    public final RelativeLayout myWinItem;

    public static MyOneShopBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MyOneShopBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attachToRoot false, so it only shapes the layout params. The
        // addView below attaches the view, and it needs parent to be non-null when attachToParent
        // is true.
        View root = inflater.inflate(R.layout.app_myoneshop_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MyOneShopBinding bind(View rootView) {
        // Assigned before every lookup, so after a break it names exactly the view that was not
        // found.
        int id;
        missingId: {
            // Each cast follows the field's type. A view with this id but a different class raises
            // ClassCastException rather than the missing-view error.
            id = R.id.count_tv;
            TextView countTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (countTv == null) {
                break missingId;
            }
            id = R.id.item_line_2;
            ImageView itemLine2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (itemLine2 == null) {
                break missingId;
            }
            id = R.id.item_onecity_img_1;
            ImageView itemOnecityImg1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (itemOnecityImg1 == null) {
                break missingId;
            }
            id = R.id.item_showorder_img_1;
            ImageView itemShoworderImg1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (itemShoworderImg1 == null) {
                break missingId;
            }
            id = R.id.item_win_img_1;
            ImageView itemWinImg1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (itemWinImg1 == null) {
                break missingId;
            }
            id = R.id.look_onebuy_rule;
            TextView lookOnebuyRule = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (lookOnebuyRule == null) {
                break missingId;
            }
            id = R.id.my_onecity_item;
            RelativeLayout myOnecityItem = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (myOnecityItem == null) {
                break missingId;
            }
            id = R.id.my_showorder_item;
            RelativeLayout myShoworderItem = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (myShoworderItem == null) {
                break missingId;
            }
            id = R.id.my_win_item;
            RelativeLayout myWinItem = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (myWinItem == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only here, after all nine children have been found.
            return new MyOneShopBinding((LinearLayout) rootView, countTv, itemLine2, itemOnecityImg1,
                    itemShoworderImg1, itemWinImg1, lookOnebuyRule, myOnecityItem, myShoworderItem,
                    myWinItem);
        }
        // Reached only through a break. If my_win_item is the only missing view, the first eight
        // lookups succeed, the ninth breaks, and its resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
