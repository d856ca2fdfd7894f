/*
 * Binds the item_two_type_sub row. inflate builds it from that layout, and bind finds the four
 * required children beneath the LinearLayout root: a LinearLayout, an ImageView and two TextViews.
 * A missing child stops the search at once with an exception naming it; otherwise the four
 * children and the root go to the constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class TwoTypeSubBinding {

    public final LinearLayout root;
    public final LinearLayout imgAndTxtLl;
    public final android.widget.ImageView serviceIv;
    public final android.widget.TextView serviceTypeNameTv;
    public final android.widget.TextView singleTxtTv;

    public TwoTypeSubBinding(LinearLayout root, LinearLayout imgAndTxtLl, android.widget.ImageView serviceIv, android.widget.TextView serviceTypeNameTv, android.widget.TextView singleTxtTv) {
        this.root = root;
        this.imgAndTxtLl = imgAndTxtLl;
        this.serviceIv = serviceIv;
        this.serviceTypeNameTv = serviceTypeNameTv;
        this.singleTxtTv = singleTxtTv;
    }

    @NonNull
    public static TwoTypeSubBinding bind(@NonNull View view) {
        // Lookups run img_and_txt_ll, service_iv, service_type_name_tv, then single_txt_tv. With
        // single_txt_tv alone absent, three lookups pass and the exception names single_txt_tv.
        int id = R.id.img_and_txt_ll;
        missingId: {
            LinearLayout imgAndTxtLl = ViewBindings.findChildViewById(view, id);
            if (imgAndTxtLl == null) break missingId;
            id = R.id.service_iv;
            android.widget.ImageView serviceIv = ViewBindings.findChildViewById(view, id);
            if (serviceIv == null) break missingId;
            id = R.id.service_type_name_tv;
            android.widget.TextView serviceTypeNameTv = ViewBindings.findChildViewById(view, id);
            if (serviceTypeNameTv == null) break missingId;
            id = R.id.single_txt_tv;
            android.widget.TextView singleTxtTv = ViewBindings.findChildViewById(view, id);
            if (singleTxtTv == null) break missingId;
            // The root cast comes after all four lookups, so a non-LinearLayout root with every
            // child present throws ClassCastException here.
            return new TwoTypeSubBinding((LinearLayout) view, imgAndTxtLl, serviceIv, serviceTypeNameTv, singleTxtTv);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static TwoTypeSubBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated against parent without attaching, so the root gets parent-derived
        // layout params while the returned view stays the root that bind needs.
        View root = inflater.inflate(R.layout.item_two_type_sub, parent, false);
        // A true value requires a non-null parent, since addView is called on it before bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
}
