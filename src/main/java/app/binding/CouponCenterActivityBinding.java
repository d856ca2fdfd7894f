/*
 * Gives typed access to the views of the coupon_center_activity layout, so callers can skip their
 * own id lookups. A caller gets an instance from inflate, which builds the layout and passes its
 * root to bind. A caller can also call bind directly on a tree already inflated from that layout.
 * bind looks up each required id in a fixed order and returns a fully populated binding, or throws
 * an error naming the first id it could not find. All fields are final and set once by the
 * constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.talsara.wodeshaoyang.R;
import androidx.viewbinding.ViewBindings;


public final class CouponCenterActivityBinding {
    /**
     * Root of the bound tree; bind casts the view it receives to RelativeLayout, so a root of any
     * other class fails with ClassCastException.
     */
    public final RelativeLayout rootView;
    public final View baseTitlebarLine;
    public final FrameLayout container;
    public final LinearLayout indexTopbar;
    public final ImageView leftBack;
    public final ImageView rightMore;
    public final RadioButton topnavPeldalinRb;
    public final RadioButton topnavEbussinessRb;
    public final RadioButton topnavImgRb;
    public final View topnavLine1;
    public final View topnavLine2;
    public final View topnavLine3;
    public final RadioGroup topnavRg;
    public final RadioButton topnavTextRb;

    /**
     * Stores the arguments as given without checking them; only bind guarantees that none is null,
     * so direct callers must supply real views themselves.
     */
    public CouponCenterActivityBinding(RelativeLayout rootView, View baseTitlebarLine,
            FrameLayout container, LinearLayout indexTopbar,
            ImageView leftBack, ImageView rightMore, RadioButton topnavPeldalinRb,
            RadioButton topnavEbussinessRb, RadioButton topnavImgRb,
            View topnavLine1, View topnavLine2, View topnavLine3,
            RadioGroup topnavRg, RadioButton topnavTextRb) {
        this.rootView = rootView;
        this.baseTitlebarLine = baseTitlebarLine;
        this.container = container;
        this.indexTopbar = indexTopbar;
        this.leftBack = leftBack;
        this.rightMore = rightMore;
        this.topnavPeldalinRb = topnavPeldalinRb;
        this.topnavEbussinessRb = topnavEbussinessRb;
        this.topnavImgRb = topnavImgRb;
        this.topnavLine1 = topnavLine1;
        this.topnavLine2 = topnavLine2;
        this.topnavLine3 = topnavLine3;
        this.topnavRg = topnavRg;
        this.topnavTextRb = topnavTextRb;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is attached
     * nowhere.
     */
    public static CouponCenterActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CouponCenterActivityBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so that the inflater returns the layout's own root rather
        // than parent, which is the view bind expects and casts; parent is still passed so its
        // layout params are applied. If attachToParent is true, parent must be non-null or addView
        // throws.
        View root = inflater.inflate(R.layout.coupon_center_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CouponCenterActivityBinding bind(View rootView) {
        // id always holds the id currently being looked up, so after a break it names the first
        // missing view; for example, if base_titlebar_line is found but container is not, id is
        // R.id.container and the error reports the container's resource name.
        int id;
        missingId: {
            id = R.id.base_titlebar_line;
            View baseTitlebarLine = ViewBindings.findChildViewById(rootView, id);
            if (baseTitlebarLine == null) {
                break missingId;
            }

            id = R.id.container;
            // A view that has this id but is of another class makes the cast throw
            // ClassCastException rather than the missing-view error.
            FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.index_topbar;
            LinearLayout indexTopbar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (indexTopbar == null) {
                break missingId;
            }

            id = R.id.left_back;
            ImageView leftBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (leftBack == null) {
                break missingId;
            }

            id = R.id.right_more;
            ImageView rightMore = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (rightMore == null) {
                break missingId;
            }

            id = R.id.topnav_peldalin_rb;
            RadioButton topnavPeldalinRb = (RadioButton) ViewBindings.findChildViewById(rootView, id);
            if (topnavPeldalinRb == null) {
                break missingId;
            }

            id = R.id.topnav_ebussiness_rb;
            RadioButton topnavEbussinessRb = (RadioButton) ViewBindings.findChildViewById(rootView, id);
            if (topnavEbussinessRb == null) {
                break missingId;
            }

            id = R.id.topnav_img_rb;
            RadioButton topnavImgRb = (RadioButton) ViewBindings.findChildViewById(rootView, id);
            if (topnavImgRb == null) {
                break missingId;
            }

            id = R.id.topnav_line1;
            View topnavLine1 = ViewBindings.findChildViewById(rootView, id);
            if (topnavLine1 == null) {
                break missingId;
            }

            id = R.id.topnav_line2;
            View topnavLine2 = ViewBindings.findChildViewById(rootView, id);
            if (topnavLine2 == null) {
                break missingId;
            }

            id = R.id.topnav_line3;
            View topnavLine3 = ViewBindings.findChildViewById(rootView, id);
            if (topnavLine3 == null) {
                break missingId;
            }

            id = R.id.topnav_rg;
            RadioGroup topnavRg = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
            if (topnavRg == null) {
                break missingId;
            }

            id = R.id.topnav_text_rb;
            RadioButton topnavTextRb = (RadioButton) ViewBindings.findChildViewById(rootView, id);
            if (topnavTextRb == null) {
                break missingId;
            }

            // Reached only when all thirteen lookups returned a view; the checks run in
            // declaration order, so a later view is never looked up once an earlier one is
            // missing.
            return new CouponCenterActivityBinding((RelativeLayout) rootView, baseTitlebarLine,
                    container, indexTopbar, leftBack, rightMore, topnavPeldalinRb, topnavEbussinessRb,
                    topnavImgRb, topnavLine1, topnavLine2, topnavLine3, topnavRg, topnavTextRb);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message,
        // and it throws Resources.NotFoundException if the id is unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
