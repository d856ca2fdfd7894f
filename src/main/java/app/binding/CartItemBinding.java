/*
 * Holds typed references to the views of the csl_cart_item layout, whose top-level view is a
 * LinearLayout. Callers get an instance from inflate, which inflates the layout and passes its
 * root to bind, or they call bind directly on a view that is already inflated. bind looks up
 * nineteen child views by id in a fixed order and builds the object only once every one of them is
 * found; otherwise it throws before any instance exists. The fields are final, so an instance
 * always points into the single view tree it was bound to.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.roundimage.RoundedImageView;


public final class CartItemBinding {
    /**
     * The layout's top-level view. bind passes this same object to both root and rootView, so the
     * two fields refer to one LinearLayout.
     */
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final LinearLayout amountLayout;

    @NonNull
    public final View bottomLine;

    @NonNull
    public final TextView cartGoodAttr;

    @NonNull
    public final TextView cartNumber;

    /**
     * Bound to R.id.cart_number_1. It is a separate TextView from cartNumber, which is bound to
     * R.id.cart_number.
     */
    @NonNull
    public final TextView cartNumberAlt;

    @NonNull
    public final ImageView cartNumberAdd;

    @NonNull
    public final ImageView cartNumberSub;

    @NonNull
    public final TextView cartPrice;

    @NonNull
    public final TextView cartTitle;

    /**
     * Bound to R.id.check. The RelativeLayout with id checkLayout is a separate field.
     */
    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final RelativeLayout checkLayout;

    @NonNull
    public final RoundedImageView iconImage;

    /**
     * The same object as root. bind casts the root view a second time, at a point between the
     * child lookups, to fill this field.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView prePrice;

    @NonNull
    public final TextView priceTip;

    @NonNull
    public final TextView sendTypeFlag;

    @NonNull
    public final TextView shopNumber;

    @NonNull
    public final TextView showOtherText;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final RelativeLayout textPanel;

    /**
     * Stores each view exactly as given and checks none of them. Within this class only bind calls
     * the constructor, and by then every argument has been found non-null.
     */
    public CartItemBinding(@NonNull LinearLayout root, @NonNull LinearLayout amountLayout,
            @NonNull View bottomLine, @NonNull TextView cartGoodAttr, @NonNull TextView cartNumber,
            @NonNull TextView cartNumberAlt, @NonNull ImageView cartNumberAdd,
            @NonNull ImageView cartNumberSub, @NonNull TextView cartPrice,
            @NonNull TextView cartTitle, @NonNull CheckBox checkBox,
            @NonNull RelativeLayout checkLayout, @NonNull RoundedImageView iconImage,
            @NonNull LinearLayout rootView, @NonNull TextView prePrice,
            @NonNull TextView priceTip, @NonNull TextView sendTypeFlag,
            @NonNull TextView shopNumber, @NonNull TextView showOtherText,
            @NonNull TextView statusText, @NonNull RelativeLayout textPanel) {
        this.root = root;
        this.amountLayout = amountLayout;
        this.bottomLine = bottomLine;
        this.cartGoodAttr = cartGoodAttr;
        this.cartNumber = cartNumber;
        this.cartNumberAlt = cartNumberAlt;
        this.cartNumberAdd = cartNumberAdd;
        this.cartNumberSub = cartNumberSub;
        this.cartPrice = cartPrice;
        this.cartTitle = cartTitle;
        this.checkBox = checkBox;
        this.checkLayout = checkLayout;
        this.iconImage = iconImage;
        this.rootView = rootView;
        this.prePrice = prePrice;
        this.priceTip = priceTip;
        this.sendTypeFlag = sendTypeFlag;
        this.shopNumber = shopNumber;
        this.showOtherText = showOtherText;
        this.statusText = statusText;
        this.textPanel = textPanel;
    }

    /**
     * Returns the top-level view, which contains every other view held by this object.
     */
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Inflates with no parent and does not attach. With no parent, LayoutInflater does not apply
     * the root element's layout_ attributes until the view is added to a container.
     */
    @NonNull
    public static CartItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CartItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated against parent without attaching, so the parent can supply
        // LayoutParams for the root. Attaching is then done by hand below. If attachToParent is
        // true, parent must be non-null, or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.csl_cart_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // If bind throws because an id is missing, the root has already been added to parent at
        // this point.
        return bind(root);
    }

    @NonNull
    public static CartItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // Example: suppose the layout lacks cart_price but has every view before it. The first
        // seven lookups succeed, the eighth sets id to R.id.cart_price and breaks, and no later id
        // is tried.
        missingId: {
            id = R.id.amount_ll;
            // findChildViewById searches below rootView and returns null when no view carries the
            // id. A view that exists but has a different class fails the cast with
            // ClassCastException, not with the missing-view error.
            LinearLayout amountLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (amountLayout == null) {
                break missingId;
            }

            id = R.id.bottom_line;
            // Held as a plain View, so a view of any class with this id is accepted.
            View bottomLine = ViewBindings.findChildViewById(rootView, id);
            if (bottomLine == null) {
                break missingId;
            }

            id = R.id.cart_good_attr;
            TextView cartGoodAttr = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (cartGoodAttr == null) {
                break missingId;
            }

            id = R.id.cart_number;
            TextView cartNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (cartNumber == null) {
                break missingId;
            }

            id = R.id.cart_number_1;
            TextView cartNumberAlt = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (cartNumberAlt == null) {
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

            id = R.id.cart_price;
            TextView cartPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (cartPrice == null) {
                break missingId;
            }

            id = R.id.cart_title;
            TextView cartTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (cartTitle == null) {
                break missingId;
            }

            id = R.id.check;
            CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }

            id = R.id.checkLayout;
            RelativeLayout checkLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (checkLayout == null) {
                break missingId;
            }

            id = R.id.icon_image;
            RoundedImageView iconImage = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            // A root that is not a LinearLayout fails here with ClassCastException, and only after
            // the first twelve children have been found.
            LinearLayout rootView1 = (LinearLayout) rootView;

            id = R.id.pre_price;
            TextView prePrice = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (prePrice == null) {
                break missingId;
            }

            id = R.id.price_tip_tv;
            TextView priceTip = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (priceTip == null) {
                break missingId;
            }

            id = R.id.sendtype_flag;
            TextView sendTypeFlag = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (sendTypeFlag == null) {
                break missingId;
            }

            id = R.id.shop_num_tv;
            TextView shopNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (shopNumber == null) {
                break missingId;
            }

            id = R.id.show_other_tv;
            TextView showOtherText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (showOtherText == null) {
                break missingId;
            }

            id = R.id.status_tv;
            TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            id = R.id.text_panel;
            RelativeLayout textPanel = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (textPanel == null) {
                break missingId;
            }

            // Reached only when all nineteen lookups return non-null. The root is cast again for
            // the first argument, and rootView1 fills the rootView argument.
            return new CartItemBinding((LinearLayout) rootView, amountLayout, bottomLine,
                    cartGoodAttr, cartNumber, cartNumberAlt, cartNumberAdd, cartNumberSub,
                    cartPrice, cartTitle, checkBox, checkLayout, iconImage, rootView1, prePrice,
                    priceTip, sendTypeFlag, shopNumber, showOtherText, statusText, textPanel);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as a NullPointerException, so code that wants to handle a
        // layout mismatch must catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
