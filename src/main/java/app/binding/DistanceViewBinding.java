/*
 * Holds typed references to the views of one inflated layout whose root is a LinearLayout, so
 * callers reach each child without their own lookups. The static bind method searches the given
 * root for every required id in a fixed order. Only when all are found does it build an instance
 * through the constructor, which just stores them in final fields. A missing id ends the search at
 * once and becomes a NullPointerException carrying its resource name. The root is exposed both as
 * rootView, returned by getRoot, and as mainLl, and callers inflate the layout themselves before
 * passing its root to bind.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

/**
 * Every field is final and set only in the constructor, so an instance stays tied to the view tree
 * it was built from; a new tree needs a new bind call.
 */
public final class DistanceViewBinding {
    /**
     * Same object as mainLl, because bind casts its argument to LinearLayout for both.
     */
    public final LinearLayout rootView;

    public final LinearLayout distanceChildLl;

    public final LinearLayout distanceMainLl;

    public final RecyclerView distanceRv;

    public final TextView instoreTv;

    /**
     * Not looked up by id: bind fills it with the root view itself, so it always refers to the
     * same object as rootView.
     */
    public final LinearLayout mainLl;

    /**
     * Typed as plain View, so bind accepts any view class under instore_view with no cast.
     */
    public final View instoreView;

    public final RecyclerView lbsRv;

    public final RelativeLayout lbsTitleRl;

    public final TextView lbsTitleTv;

    public final View lbsTitleView;

    public final LinearLayout llInstore;

    public final LinearLayout llMeal;

    public final TextView mealTv;

    public final View mealView;

    public final RelativeLayout nearbyTitleRl;

    public final TextView nearbyTitleTv;

    public final View nearbyTitleView;

    public final LinearLayout optionMainLl;

    public final LinearLayout orderOptionLl;

    public final RelativeLayout saleNumLayout;

    public final TextView tvDistance;

    public final TextView tvOrder;

    /**
     * type1, type2 and type3 each come as a RelativeLayout, a plain TextView and a chosen
     * TextView, all bound the same way as separate fields.
     */
    public final TextView type1ChosenTv;

    public final RelativeLayout type1Rl;

    public final TextView type1Tv;

    public final TextView type2ChosenTv;

    public final RelativeLayout type2Rl;

    public final TextView type2Tv;

    public final TextView type3ChosenTv;

    public final RelativeLayout type3Rl;

    public final TextView type3Tv;

    /**
     * Stores the 32 arguments unchecked and in the order given; only bind guarantees that none is
     * null, and since many parameters share a type, two swapped arguments would compile without
     * complaint.
     */
    public DistanceViewBinding(LinearLayout rootView, LinearLayout distanceChildLl,
            LinearLayout distanceMainLl, RecyclerView distanceRv, TextView instoreTv,
            LinearLayout mainLl, View instoreView, RecyclerView lbsRv,
            RelativeLayout lbsTitleRl, TextView lbsTitleTv, View lbsTitleView,
            LinearLayout llInstore, LinearLayout llMeal, TextView mealTv,
            View mealView, RelativeLayout nearbyTitleRl, TextView nearbyTitleTv,
            View nearbyTitleView, LinearLayout optionMainLl,
            LinearLayout orderOptionLl, RelativeLayout saleNumLayout, TextView tvDistance,
            TextView tvOrder, TextView type1ChosenTv, RelativeLayout type1Rl,
            TextView type1Tv, TextView type2ChosenTv, RelativeLayout type2Rl,
            TextView type2Tv, TextView type3ChosenTv, RelativeLayout type3Rl,
            TextView type3Tv) {
        this.rootView = rootView;
        this.distanceChildLl = distanceChildLl;
        this.distanceMainLl = distanceMainLl;
        this.distanceRv = distanceRv;
        this.instoreTv = instoreTv;
        this.mainLl = mainLl;
        this.instoreView = instoreView;
        this.lbsRv = lbsRv;
        this.lbsTitleRl = lbsTitleRl;
        this.lbsTitleTv = lbsTitleTv;
        this.lbsTitleView = lbsTitleView;
        this.llInstore = llInstore;
        this.llMeal = llMeal;
        this.mealTv = mealTv;
        this.mealView = mealView;
        this.nearbyTitleRl = nearbyTitleRl;
        this.nearbyTitleTv = nearbyTitleTv;
        this.nearbyTitleView = nearbyTitleView;
        this.optionMainLl = optionMainLl;
        this.orderOptionLl = orderOptionLl;
        this.saleNumLayout = saleNumLayout;
        this.tvDistance = tvDistance;
        this.tvOrder = tvOrder;
        this.type1ChosenTv = type1ChosenTv;
        this.type1Rl = type1Rl;
        this.type1Tv = type1Tv;
        this.type2ChosenTv = type2ChosenTv;
        this.type2Rl = type2Rl;
        this.type2Tv = type2Tv;
        this.type3ChosenTv = type3ChosenTv;
        this.type3Rl = type3Rl;
        this.type3Tv = type3Tv;
    }

    /**
     * Returns the LinearLayout that bind received, not any child of it.
     */
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Requires the inflated LinearLayout root of this layout. Each lookup writes its id into the
     * shared local first, so when a null result breaks out, id still names the view that failed,
     * and one throw at the end serves every lookup. A view found under the right id but of another
     * class fails its cast with ClassCastException rather than being reported as missing.
     */
    public static DistanceViewBinding bind(View rootView) {
        // Each required child is looked up in turn; the first missing one leaves the block with its id.
        int id;
        // Lookup order decides which id is reported when several are absent: if both distance_rv
        // and meal_tv are missing, the search stops at distance_rv and meal_tv is never checked.
        missingId: {
            // If rootView is not a ViewGroup, the library lookup finds nothing, so this first id
            // is the one reported.
            id = R.id.distance_child_ll;
            LinearLayout distanceChildLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (distanceChildLl == null) {
                break missingId;
            }

            id = R.id.distance_main_ll;
            LinearLayout distanceMainLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (distanceMainLl == null) {
                break missingId;
            }

            id = R.id.distance_rv;
            RecyclerView distanceRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (distanceRv == null) {
                break missingId;
            }

            id = R.id.instore_tv;
            TextView instoreTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (instoreTv == null) {
                break missingId;
            }

            // The root is cast here, after four lookups have already passed, so a root that is not
            // a LinearLayout fails with ClassCastException only once those children were found.
            LinearLayout mainLl = (LinearLayout) rootView;

            id = R.id.instore_view;
            View instoreView = ViewBindings.findChildViewById(rootView, id);
            if (instoreView == null) {
                break missingId;
            }

            id = R.id.lbs_rv;
            RecyclerView lbsRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (lbsRv == null) {
                break missingId;
            }

            id = R.id.lbs_title_rl;
            RelativeLayout lbsTitleRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (lbsTitleRl == null) {
                break missingId;
            }

            id = R.id.lbs_title_tv;
            TextView lbsTitleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (lbsTitleTv == null) {
                break missingId;
            }

            id = R.id.lbs_title_view;
            View lbsTitleView = ViewBindings.findChildViewById(rootView, id);
            if (lbsTitleView == null) {
                break missingId;
            }

            id = R.id.ll_instore;
            LinearLayout llInstore = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llInstore == null) {
                break missingId;
            }

            id = R.id.ll_meal;
            LinearLayout llMeal = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llMeal == null) {
                break missingId;
            }

            id = R.id.meal_tv;
            TextView mealTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (mealTv == null) {
                break missingId;
            }

            id = R.id.meal_view;
            View mealView = ViewBindings.findChildViewById(rootView, id);
            if (mealView == null) {
                break missingId;
            }

            id = R.id.nearby_title_rl;
            RelativeLayout nearbyTitleRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (nearbyTitleRl == null) {
                break missingId;
            }

            id = R.id.nearby_title_tv;
            TextView nearbyTitleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (nearbyTitleTv == null) {
                break missingId;
            }

            id = R.id.nearby_title_view;
            View nearbyTitleView = ViewBindings.findChildViewById(rootView, id);
            if (nearbyTitleView == null) {
                break missingId;
            }

            id = R.id.option_main_ll;
            LinearLayout optionMainLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (optionMainLl == null) {
                break missingId;
            }

            id = R.id.order_option_ll;
            LinearLayout orderOptionLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (orderOptionLl == null) {
                break missingId;
            }

            id = R.id.sale_num_layout;
            RelativeLayout saleNumLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (saleNumLayout == null) {
                break missingId;
            }

            id = R.id.tv_distance;
            TextView tvDistance = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDistance == null) {
                break missingId;
            }

            id = R.id.tv_order;
            TextView tvOrder = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvOrder == null) {
                break missingId;
            }

            id = R.id.type1_chosen_tv;
            TextView type1ChosenTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (type1ChosenTv == null) {
                break missingId;
            }

            id = R.id.type1_rl;
            RelativeLayout type1Rl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (type1Rl == null) {
                break missingId;
            }

            id = R.id.type1_tv;
            TextView type1Tv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (type1Tv == null) {
                break missingId;
            }

            id = R.id.type2_chosen_tv;
            TextView type2ChosenTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (type2ChosenTv == null) {
                break missingId;
            }

            id = R.id.type2_rl;
            RelativeLayout type2Rl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (type2Rl == null) {
                break missingId;
            }

            id = R.id.type2_tv;
            TextView type2Tv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (type2Tv == null) {
                break missingId;
            }

            id = R.id.type3_chosen_tv;
            TextView type3ChosenTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (type3ChosenTv == null) {
                break missingId;
            }

            id = R.id.type3_rl;
            RelativeLayout type3Rl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (type3Rl == null) {
                break missingId;
            }

            id = R.id.type3_tv;
            TextView type3Tv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (type3Tv == null) {
                break missingId;
            }

            // Reached only when every lookup returned non-null; the arguments follow the
            // constructor's parameter order, and rootView and mainLl receive the same object.
            return new DistanceViewBinding((LinearLayout) rootView, distanceChildLl, distanceMainLl, distanceRv,
                    instoreTv, mainLl, instoreView, lbsRv, lbsTitleRl, lbsTitleTv, lbsTitleView, llInstore, llMeal,
                    mealTv, mealView, nearbyTitleRl, nearbyTitleTv, nearbyTitleView, optionMainLl, orderOptionLl,
                    saleNumLayout, tvDistance, tvOrder, type1ChosenTv, type1Rl, type1Tv, type2ChosenTv, type2Rl,
                    type2Tv, type3ChosenTv, type3Rl, type3Tv);
        }
        // The label and this String share the name missingId without clash, since Java keeps
        // labels in a separate namespace; getResourceName expands id to its full name, e.g.
        // package:id/lbs_rv.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers never receive a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
