/*
 * Binds the ebussiness_popwindow_payway layout, a LinearLayout root whose nine children bind
 * resolves into final fields. These include a close icon, two selectable rows each with its own
 * select icon, a price label, a confirm text and a top view. inflate builds the tree from that
 * resource, optionally attaches it to a parent, and passes the root to bind. bind checks the ids
 * in field order and throws a NullPointerException naming the first one it cannot find.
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
import com.talsara.wodeshaoyang.view.TextViewDin;

/**
 * 支付方式的PopupWindow布局
 */
public final class PayWayPopupBinding {
    /**
     * The top-level view bind received, cast to LinearLayout.
     */
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final ImageView closeIcon;

    /**
     * Bound from R.id.iv_select_ali. It is looked up before wxSelectIcon, so if both are absent,
     * this id is the one reported.
     */
    @NonNull
    public final ImageView aliSelectIcon;

    @NonNull
    public final ImageView wxSelectIcon;

    /**
     * The LinearLayout row from R.id.ll_ali.
     */
    @NonNull
    public final LinearLayout aliLayout;

    /**
     * Bound from R.id.ll_window_height, checked between the two row layouts.
     */
    @NonNull
    public final LinearLayout windowHeightLayout;

    @NonNull
    public final LinearLayout wxLayout;

    /**
     * A TextViewDin bound from R.id.tv_price. The field type requires the XML element to be that
     * class, or the assignment from findChildViewById fails at runtime.
     */
    @NonNull
    public final TextViewDin priceText;

    @NonNull
    public final TextView sureText;

    /**
     * A plain View bound from R.id.v_top, the last of the nine ids checked.
     */
    @NonNull
    public final View topView;

    /**
     * Stores the ten views unchecked. Only bind guarantees that each one was found.
     */
    public PayWayPopupBinding(@NonNull LinearLayout root, @NonNull ImageView closeIcon,
            @NonNull ImageView aliSelectIcon, @NonNull ImageView wxSelectIcon,
            @NonNull LinearLayout aliLayout, @NonNull LinearLayout windowHeightLayout,
            @NonNull LinearLayout wxLayout, @NonNull TextViewDin priceText, @NonNull TextView sureText,
            @NonNull View topView) {
        this.root = root;
        this.closeIcon = closeIcon;
        this.aliSelectIcon = aliSelectIcon;
        this.wxSelectIcon = wxSelectIcon;
        this.aliLayout = aliLayout;
        this.windowHeightLayout = windowHeightLayout;
        this.wxLayout = wxLayout;
        this.priceText = priceText;
        this.sureText = sureText;
        this.topView = topView;
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static PayWayPopupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so the parent only contributes layout parameters. The next lines attach
        // the root explicitly.
        View root = inflater.inflate(R.layout.ebussiness_popwindow_payway, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PayWayPopupBinding bind(@NonNull View rootView) {
        // Stops at the first missing child and reports its resource name.
        int id;
        // A break from any check skips the return. Since id was set just before the failing
        // lookup, the message names that view, for example tv_sure when tv_price was found but
        // tv_sure was not.
        missingId: {
            id = R.id.iv_close;
            ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
            if (closeIcon == null) {
                break missingId;
            }

            id = R.id.iv_select_ali;
            ImageView aliSelectIcon = ViewBindings.findChildViewById(rootView, id);
            if (aliSelectIcon == null) {
                break missingId;
            }

            id = R.id.iv_select_wx;
            ImageView wxSelectIcon = ViewBindings.findChildViewById(rootView, id);
            if (wxSelectIcon == null) {
                break missingId;
            }

            id = R.id.ll_ali;
            LinearLayout aliLayout = ViewBindings.findChildViewById(rootView, id);
            if (aliLayout == null) {
                break missingId;
            }

            id = R.id.ll_window_height;
            LinearLayout windowHeightLayout = ViewBindings.findChildViewById(rootView, id);
            if (windowHeightLayout == null) {
                break missingId;
            }

            id = R.id.ll_wx;
            LinearLayout wxLayout = ViewBindings.findChildViewById(rootView, id);
            if (wxLayout == null) {
                break missingId;
            }

            id = R.id.tv_price;
            TextViewDin priceText = ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }

            id = R.id.tv_sure;
            TextView sureText = ViewBindings.findChildViewById(rootView, id);
            if (sureText == null) {
                break missingId;
            }

            id = R.id.v_top;
            View topView = ViewBindings.findChildViewById(rootView, id);
            if (topView == null) {
                break missingId;
            }

            // Reached only after all nine lookups succeed. The cast requires a LinearLayout root.
            return new PayWayPopupBinding((LinearLayout) rootView, closeIcon, aliSelectIcon,
                    wxSelectIcon, aliLayout, windowHeightLayout, wxLayout, priceText, sureText,
                    topView);
        }
        // Turns the integer id into its "package:type/entry" resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
