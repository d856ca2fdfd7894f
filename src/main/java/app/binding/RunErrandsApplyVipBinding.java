/*
 * Wraps ten child views under a RelativeLayout root: three EditTexts, two ImageViews, three
 * LinearLayouts and two TextViews. inflate produces the tree, optionally adds it to a parent, and
 * calls bind. bind resolves the ten ids in a fixed order and throws naming the first one absent.
 * The constructor only stores references, so text entered in the EditTexts is read by callers
 * through these fields and is not held by this class.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

/**
 * View Binding for runerrands_applyvip_layout.xml
 * 申请会员
 */
public final class RunErrandsApplyVipBinding {
    /** Root RelativeLayout. */
    public final RelativeLayout root;

    /** apply_ll LinearLayout */
    public final LinearLayout applyLl;

    /** runerrands_applyvip_applydesc_et EditText */
    public final EditText applyDescEt;

    /** runerrands_applyvip_mobile_et EditText */
    public final EditText mobileEt;

    /** runerrands_applyvip_name_et EditText */
    public final EditText nameEt;

    /** runerrands_applyvip_tipic_iv ImageView */
    public final ImageView tipicIv;

    /** runerrands_vipcall_servicemobile_ly LinearLayout */
    public final LinearLayout serviceMobileLy;

    /** runerrands_vipcall_servicetime TextView */
    public final TextView serviceTime;

    /** state_img ImageView */
    public final ImageView stateImg;

    /** state_ll LinearLayout */
    public final LinearLayout stateLl;

    /** state_tv TextView */
    public final TextView stateTv;

    /**
     * The three EditText parameters applyDescEt, mobileEt and nameEt share a type. bind's argument
     * order must match this parameter order, or the fields would point at the wrong inputs without
     * any error.
     */
    public RunErrandsApplyVipBinding(RelativeLayout root,
            LinearLayout applyLl,
            EditText applyDescEt,
            EditText mobileEt,
            EditText nameEt,
            ImageView tipicIv,
            LinearLayout serviceMobileLy,
            TextView serviceTime,
            ImageView stateImg,
            LinearLayout stateLl,
            TextView stateTv) {
        this.root = root;
        this.applyLl = applyLl;
        this.applyDescEt = applyDescEt;
        this.mobileEt = mobileEt;
        this.nameEt = nameEt;
        this.tipicIv = tipicIv;
        this.serviceMobileLy = serviceMobileLy;
        this.serviceTime = serviceTime;
        this.stateImg = stateImg;
        this.stateLl = stateLl;
        this.stateTv = stateTv;
    }

    /**
     * Performs ten lookups in declaration order. Each null result abandons the remaining lookups
     * and leaves id at the failing one.
     */
    public static RunErrandsApplyVipBinding bind(View rootView) {
        int id;
        // The labelled block's only normal exit is the return inside it, so falling out of it
        // always leads to the throw.
        missingId: {
            id = R.id.apply_ll;
            LinearLayout applyLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (applyLl == null) {
                break missingId;
            }

            id = R.id.runerrands_applyvip_applydesc_et;
            // A view under runerrands_applyvip_applydesc_et that is not an EditText fails this
            // cast with ClassCastException instead of reaching the null check.
            EditText applyDescEt = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (applyDescEt == null) {
                break missingId;
            }

            id = R.id.runerrands_applyvip_mobile_et;
            EditText mobileEt = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (mobileEt == null) {
                break missingId;
            }

            id = R.id.runerrands_applyvip_name_et;
            // Example: if runerrands_applyvip_name_et is absent, apply_ll and the two earlier
            // EditTexts are already found, id holds the name id, and the remaining six ids are
            // never looked up.
            EditText nameEt = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (nameEt == null) {
                break missingId;
            }

            id = R.id.runerrands_applyvip_tipic_iv;
            ImageView tipicIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (tipicIv == null) {
                break missingId;
            }

            id = R.id.runerrands_vipcall_servicemobile_ly;
            // Note the id prefix changes from runerrands_applyvip to runerrands_vipcall for this
            // view and the next one.
            LinearLayout serviceMobileLy = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (serviceMobileLy == null) {
                break missingId;
            }

            id = R.id.runerrands_vipcall_servicetime;
            TextView serviceTime = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (serviceTime == null) {
                break missingId;
            }

            id = R.id.state_img;
            // state_img, state_ll and state_tv are looked up independently, and nothing here
            // relates their visibility to the other views.
            ImageView stateImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (stateImg == null) {
                break missingId;
            }

            id = R.id.state_ll;
            LinearLayout stateLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (stateLl == null) {
                break missingId;
            }

            id = R.id.state_tv;
            TextView stateTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (stateTv == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, and this cast runs only after all ten children
            // are found.
            return new RunErrandsApplyVipBinding((RelativeLayout) rootView, applyLl, applyDescEt,
                    mobileEt, nameEt, tipicIv, serviceMobileLy, serviceTime, stateImg, stateLl,
                    stateTv);
        }
        // getResourceName converts the last id tried into its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: "
                + rootView.getResources().getResourceName(id));
    }

    /**
     * Uses a null parent and false, so the root has no parent layout params and is not attached.
     */
    public static RunErrandsApplyVipBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RunErrandsApplyVipBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Because attachToRoot is false, a non-null parent only supplies layout params at this
        // point.
        View rootView = inflater.inflate(R.layout.runerrands_applyvip_layout, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent throws NullPointerException here.
            parent.addView(rootView);
        }
        // bind runs after any addView, so a failed lookup leaves the view attached to parent.
        return bind(rootView);
    }

    /**
     * Returns the same RelativeLayout that bind passed to the constructor.
     */
    public RelativeLayout getRoot() {
        return root;
    }
}
