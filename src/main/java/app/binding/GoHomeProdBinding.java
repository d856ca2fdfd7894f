/*
 * Holds typed references to the child views of one inflated layout so that callers do not need
 * repeated findViewById calls. inflate builds the view tree and hands its root to bind. bind looks
 * up each required child by ID and passes them all to the constructor. bind can also be called on
 * its own for a tree inflated elsewhere. An instance keeps only final references fixed at
 * construction and shares no state, and each call to bind returns a new instance.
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


public final class GoHomeProdBinding {
    /**
     * This is the top-level view of the layout, which is the same object that was passed to bind
     * and cast to LinearLayout.
     */
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextView desTv;

    @NonNull
    public final ImageView imgIv;

    @NonNull
    public final TextView nameTv;

    @NonNull
    public final TextView priceTv;

    @NonNull
    public final TextView remarkTv;

    @NonNull
    public final TextView saleAndEvaTv;

    @NonNull
    public final TextView titleTv;

    @NonNull
    public final LinearLayout toShoIndexLl;

    @NonNull
    public final ImageView typeIv;

    @NonNull
    public final TextView unitTv;

    /**
     * Stores the views exactly as given, with no checks. bind is the path that guarantees none of
     * them is null.
     */
    public GoHomeProdBinding(@NonNull LinearLayout root, @NonNull LinearLayout contentLayout,
            @NonNull TextView desTv, @NonNull ImageView imgIv, @NonNull TextView nameTv,
            @NonNull TextView priceTv, @NonNull TextView remarkTv, @NonNull TextView saleAndEvaTv,
            @NonNull TextView titleTv, @NonNull LinearLayout toShoIndexLl,
            @NonNull ImageView typeIv, @NonNull TextView unitTv) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.desTv = desTv;
        this.imgIv = imgIv;
        this.nameTv = nameTv;
        this.priceTv = priceTv;
        this.remarkTv = remarkTv;
        this.saleAndEvaTv = saleAndEvaTv;
        this.titleTv = titleTv;
        this.toShoIndexLl = toShoIndexLl;
        this.typeIv = typeIv;
        this.unitTv = unitTv;
    }

    /**
     * Returns the top-level view, which the caller attaches to a window, dialog or list row.
     */
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static GoHomeProdBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the parent generate layout params for the
        // root without adding it yet. Attaching happens below, and only when asked.
        View root = inflater.inflate(R.layout.item_gohome_prod_layout, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GoHomeProdBinding bind(@NonNull View rootView) {
        // id always holds the ID of the lookup in progress, so after a break it names the view
        // that was not found.
        int id;
        // Each lookup leaves this labeled block on the first null. The return inside runs only
        // when all eleven children are found.
        missingId: {
            id = R.id.content_ll;
            // findChildViewById searches inside rootView's children. Each cast throws
            // ClassCastException if the view under that ID has another type.
            LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.des_tv;
            TextView desTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (desTv == null) {
                break missingId;
            }

            id = R.id.img_iv;
            ImageView imgIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgIv == null) {
                break missingId;
            }

            id = R.id.name_tv;
            TextView nameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (nameTv == null) {
                break missingId;
            }

            id = R.id.price_tv;
            TextView priceTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (priceTv == null) {
                break missingId;
            }

            id = R.id.remark_tv;
            TextView remarkTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (remarkTv == null) {
                break missingId;
            }

            id = R.id.sale_and_eva_tv;
            TextView saleAndEvaTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (saleAndEvaTv == null) {
                break missingId;
            }

            id = R.id.title_tv;
            TextView titleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            id = R.id.to_sho_index_ll;
            LinearLayout toShoIndexLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (toShoIndexLl == null) {
                break missingId;
            }

            id = R.id.type_iv;
            ImageView typeIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (typeIv == null) {
                break missingId;
            }

            id = R.id.unit_tv;
            TextView unitTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (unitTv == null) {
                break missingId;
            }

            // Casting the root throws ClassCastException when the layout's top-level view is not a
            // LinearLayout.
            return new GoHomeProdBinding((LinearLayout) rootView, contentLayout, desTv, imgIv,
                    nameTv, priceTv, remarkTv, saleAndEvaTv, titleTv, toShoIndexLl, typeIv,
                    unitTv);
        }
        // For example, if content_ll and des_tv are found but img_iv is not, id still holds
        // R.id.img_iv here. The message then ends with that resource's full package:type/entry
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
