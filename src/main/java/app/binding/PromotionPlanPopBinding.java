/*
 * Binds a layout made of two EditTexts, a RecyclerView, several LinearLayout sections, two
 * ImageViews, a TextView and two plain Views. inflate creates the tree from its layout resource
 * and passes the root to bind. bind resolves thirteen children in a fixed order and hands them,
 * with the root, to the constructor. Any absent ID stops the lookups at once and ends in a
 * NullPointerException that names it. There is no one-argument inflate here, so callers always
 * choose the parent and the attach flag.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class PromotionPlanPopBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final EditText etPerson;

    @NonNull
    public final EditText etPrice;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivCustomPlanSelect;

    @NonNull
    public final LinearLayout llCustomPlan;

    @NonNull
    public final LinearLayout llCustomPlanContent;

    @NonNull
    public final LinearLayout llNoData;

    @NonNull
    public final LinearLayout llPromotionPlan;

    @NonNull
    public final LinearLayout llWindowHeight;

    @NonNull
    public final RecyclerView recyclerviewPromotionPlan;

    @NonNull
    public final TextView tvGotoPay;

    /**
     * This field is typed only as View, so any widget class placed under v_top is accepted without
     * a cast. The same holds for vTop2.
     */
    @NonNull
    public final View vTop;

    @NonNull
    public final View vTop2;

    /**
     * The argument order matches the field order. bind is what ensures every argument is non-null.
     */
    public PromotionPlanPopBinding(@NonNull LinearLayout root, @NonNull EditText etPerson,
            @NonNull EditText etPrice, @NonNull ImageView ivClose,
            @NonNull ImageView ivCustomPlanSelect, @NonNull LinearLayout llCustomPlan,
            @NonNull LinearLayout llCustomPlanContent, @NonNull LinearLayout llNoData,
            @NonNull LinearLayout llPromotionPlan, @NonNull LinearLayout llWindowHeight,
            @NonNull RecyclerView recyclerviewPromotionPlan, @NonNull TextView tvGotoPay,
            @NonNull View vTop, @NonNull View vTop2) {
        this.root = root;
        this.etPerson = etPerson;
        this.etPrice = etPrice;
        this.ivClose = ivClose;
        this.ivCustomPlanSelect = ivCustomPlanSelect;
        this.llCustomPlan = llCustomPlan;
        this.llCustomPlanContent = llCustomPlanContent;
        this.llNoData = llNoData;
        this.llPromotionPlan = llPromotionPlan;
        this.llWindowHeight = llWindowHeight;
        this.recyclerviewPromotionPlan = recyclerviewPromotionPlan;
        this.tvGotoPay = tvGotoPay;
        this.vTop = vTop;
        this.vTop2 = vTop2;
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static PromotionPlanPopBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while not attaching lets the root receive layout params from that parent.
        // The actual add is decided on the next line.
        View root = inflater.inflate(R.layout.layout_promotion_plan_for_popwindow, parent, false);
        // A true attachToParent with a null parent fails at addView, so callers pass a parent
        // whenever they ask to attach.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PromotionPlanPopBinding bind(@NonNull View rootView) {
        // id is assigned before every lookup, so the error path below always reports the ID whose
        // lookup returned null.
        int id;
        // The labeled block is left by break on the first missing child. Reaching the return means
        // all thirteen lookups succeeded.
        missingId: {
            id = R.id.et_person;
            // The cast requires an EditText or a subclass under et_person. A view of another type
            // throws ClassCastException rather than the missing-ID error.
            EditText etPerson = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (etPerson == null) {
                break missingId;
            }

            id = R.id.et_price;
            EditText etPrice = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (etPrice == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_custom_plan_select;
            ImageView ivCustomPlanSelect = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivCustomPlanSelect == null) {
                break missingId;
            }

            id = R.id.ll_custom_plan;
            LinearLayout llCustomPlan = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llCustomPlan == null) {
                break missingId;
            }

            id = R.id.ll_custom_plan_content;
            LinearLayout llCustomPlanContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llCustomPlanContent == null) {
                break missingId;
            }

            id = R.id.ll_no_data;
            LinearLayout llNoData = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llNoData == null) {
                break missingId;
            }

            id = R.id.ll_promotion_plan;
            LinearLayout llPromotionPlan = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llPromotionPlan == null) {
                break missingId;
            }

            id = R.id.ll_window_height;
            LinearLayout llWindowHeight = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llWindowHeight == null) {
                break missingId;
            }

            id = R.id.recyclerview_promotion_plan;
            // The view under recyclerview_promotion_plan must be an androidx RecyclerView or a
            // subclass, or this cast throws.
            RecyclerView recyclerviewPromotionPlan = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerviewPromotionPlan == null) {
                break missingId;
            }

            id = R.id.tv_goto_pay;
            TextView tvGotoPay = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvGotoPay == null) {
                break missingId;
            }

            id = R.id.v_top;
            // Unlike the lookups above, this one has no cast, so only absence of the ID can stop
            // this step.
            View vTop = ViewBindings.findChildViewById(rootView, id);
            if (vTop == null) {
                break missingId;
            }

            id = R.id.v_top2;
            View vTop2 = ViewBindings.findChildViewById(rootView, id);
            if (vTop2 == null) {
                break missingId;
            }

            // Casting rootView throws ClassCastException if the layout's top-level view is not a
            // LinearLayout.
            return new PromotionPlanPopBinding((LinearLayout) rootView, etPerson, etPrice, ivClose,
                    ivCustomPlanSelect, llCustomPlan, llCustomPlanContent, llNoData, llPromotionPlan,
                    llWindowHeight, recyclerviewPromotionPlan, tvGotoPay, vTop, vTop2);
        }
        // For example, if every ID through v_top resolves but v_top2 is absent, the thirteenth
        // lookup breaks out. id then holds R.id.v_top2, and the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
