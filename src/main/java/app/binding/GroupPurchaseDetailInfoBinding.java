/*
 * Gives typed access to the views of one inflated layout. inflate builds the view tree without
 * attaching it, optionally adds it to a parent, then calls bind. bind looks up each required child
 * by id and throws on the first one that is absent. The object holds final references to a root
 * LinearLayout, a title bar, a FrameLayout and a RadioGroup with three RadioButtons, all set once
 * in the constructor. Callers either go through inflate or call bind on a tree they already hold,
 * and getRoot returns the same root either way.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.talsara.wodeshaoyang.R;
import androidx.viewbinding.ViewBindings;


/**
 * View Binding for optimization_fragment_product_grouppurchase_detailinfo_layout.xml
 */
public final class GroupPurchaseDetailInfoBinding {
    /** Root LinearLayout. */
    public final LinearLayout root;

    /** line View */
    public final View line;

    /** ll_title_bar LinearLayout */
    public final LinearLayout llTitleBar;

    /** product_ordinary_detailinfo_coantainer FrameLayout */
    public final FrameLayout productInfoContainer;

    /** product_ordinary_detailinfo_notice RadioButton */
    public final RadioButton productInfoNotice;

    /** product_ordinary_detailinfo_pdetail RadioButton */
    public final RadioButton productInfoPdetail;

    /** product_ordinary_detailinfo_rg RadioGroup */
    public final RadioGroup productInfoRg;

    /** product_ordinary_detailinfo_specifications RadioButton */
    public final RadioButton productInfoSpecifications;

    /**
     * Stores each reference as given, without null checks. bind is the path that makes every
     * argument non-null and of the declared type.
     */
    public GroupPurchaseDetailInfoBinding(LinearLayout root,
            View line,
            LinearLayout llTitleBar,
            FrameLayout productInfoContainer,
            RadioButton productInfoNotice,
            RadioButton productInfoPdetail,
            RadioGroup productInfoRg,
            RadioButton productInfoSpecifications) {
        this.root = root;
        this.line = line;
        this.llTitleBar = llTitleBar;
        this.productInfoContainer = productInfoContainer;
        this.productInfoNotice = productInfoNotice;
        this.productInfoPdetail = productInfoPdetail;
        this.productInfoRg = productInfoRg;
        this.productInfoSpecifications = productInfoSpecifications;
    }

    /**
     * Looks up the seven child ids in a fixed order and builds the binding only when every lookup
     * succeeds. Nothing is retried or skipped.
     */
    public static GroupPurchaseDetailInfoBinding bind(View rootView) {
        int id;
        // Any failed lookup jumps straight to the throw below, and the only normal exit is the
        // return, so reaching the throw means some view was null. Example: if line is found but
        // ll_title_bar is not, id still holds R.id.ll_title_bar, the message names it, and the
        // five later ids are never looked up.
        missingId: {
            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.ll_title_bar;
            // A view that has this id but is of another class fails this cast with
            // ClassCastException rather than the missing-view exception.
            LinearLayout llTitleBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llTitleBar == null) {
                break missingId;
            }

            id = R.id.product_ordinary_detailinfo_coantainer;
            FrameLayout productInfoContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (productInfoContainer == null) {
                break missingId;
            }

            id = R.id.product_ordinary_detailinfo_notice;
            RadioButton productInfoNotice = (RadioButton) ViewBindings.findChildViewById(rootView, id);
            if (productInfoNotice == null) {
                break missingId;
            }

            id = R.id.product_ordinary_detailinfo_pdetail;
            RadioButton productInfoPdetail = (RadioButton) ViewBindings.findChildViewById(rootView, id);
            if (productInfoPdetail == null) {
                break missingId;
            }

            id = R.id.product_ordinary_detailinfo_rg;
            RadioGroup productInfoRg = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
            if (productInfoRg == null) {
                break missingId;
            }

            id = R.id.product_ordinary_detailinfo_specifications;
            RadioButton productInfoSpecifications = (RadioButton) ViewBindings.findChildViewById(rootView, id);
            if (productInfoSpecifications == null) {
                break missingId;
            }

            // rootView itself must be a LinearLayout, and this cast runs only after all seven
            // children are found.
            return new GroupPurchaseDetailInfoBinding((LinearLayout) rootView, line, llTitleBar,
                    productInfoContainer, productInfoNotice, productInfoPdetail, productInfoRg,
                    productInfoSpecifications);
        }
        throw new NullPointerException("Missing required view with ID: "
                + rootView.getResources().getResourceName(id));
    }

    public static GroupPurchaseDetailInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, a non-null parent is still used to build layout params for the
        // root, but attaching is left to the step below.
        View rootView = inflater.inflate(R.layout.optimization_fragment_product_grouppurchase_detailinfo_layout, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null or this call throws
            // NullPointerException.
            parent.addView(rootView);
        }
        // bind runs after addView, so if a child is missing, rootView stays attached to parent
        // when the exception is thrown.
        return bind(rootView);
    }

    public LinearLayout getRoot() {
        return root;
    }
}
