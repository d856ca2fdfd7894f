/*
 * Maps a RelativeLayout-rooted section layout to twelve typed child views. These are: level name
 * and open labels with their RelativeLayout container; price sign, price and first-price texts; a
 * product RecyclerView with a LinearLayout; rights texts with a LinearLayout container; and a
 * validity-time text. inflate builds the tree and calls bind, which resolves each child by id
 * beneath the root in the order listed and throws on the first one missing. inflate takes parent
 * and the attach flag explicitly; pass null and false to build a detached tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class SuperSectionBinding {

    public final RelativeLayout rootView;

    public final TextView firstPriceTv;

    public final TextView levelNameTv;

    public final TextView levelOpenTv;

    public final RelativeLayout levelRl;

    public final TextView priceSignTv;

    public final TextView priceTv;

    /**
     * This view is found under the id prod_layout but typed as RecyclerView. The layout's view at
     * that id must be a RecyclerView, or the assignment from findChildViewById throws
     * ClassCastException.
     */
    public final RecyclerView prodLayout;

    public final LinearLayout prodRl;

    public final TextView rights1Tv;

    public final LinearLayout rightsLl;

    public final TextView rightsTipTv;

    public final TextView validTimeTv;

    public SuperSectionBinding(
            RelativeLayout rootView,
            TextView firstPriceTv,
            TextView levelNameTv,
            TextView levelOpenTv,
            RelativeLayout levelRl,
            TextView priceSignTv,
            TextView priceTv,
            RecyclerView prodLayout,
            LinearLayout prodRl,
            TextView rights1Tv,
            LinearLayout rightsLl,
            TextView rightsTipTv,
            TextView validTimeTv
    ) {
        this.rootView = rootView;
        this.firstPriceTv = firstPriceTv;
        this.levelNameTv = levelNameTv;
        this.levelOpenTv = levelOpenTv;
        this.levelRl = levelRl;
        this.priceSignTv = priceSignTv;
        this.priceTv = priceTv;
        this.prodLayout = prodLayout;
        this.prodRl = prodRl;
        this.rights1Tv = rights1Tv;
        this.rightsLl = rightsLl;
        this.rightsTipTv = rightsTipTv;
        this.validTimeTv = validTimeTv;
    }

    @NonNull
    public RelativeLayout getRootView() {
        return this.rootView;
    }

    @NonNull
    public static SuperSectionBinding bind(@NonNull View rootView) {
        @NonNull String resName;
        @IdRes int id;

        // Each step stores the id first and then looks the view up; a null result breaks out of
        // this block with id still set to that step's id. For example, a layout without price_tv
        // stops at the sixth step and reports price_tv, even if later views are also absent.
        missingId: {
        id = R.id.first_price_tv;
        TextView firstPriceTv = ViewBindings.findChildViewById(rootView, id);
        if (firstPriceTv == null) break missingId;

        id = R.id.level_name_tv;
        TextView levelNameTv = ViewBindings.findChildViewById(rootView, id);
        if (levelNameTv == null) break missingId;

        id = R.id.level_open_tv;
        TextView levelOpenTv = ViewBindings.findChildViewById(rootView, id);
        if (levelOpenTv == null) break missingId;

        id = R.id.level_rl;
        RelativeLayout levelRl = ViewBindings.findChildViewById(rootView, id);
        if (levelRl == null) break missingId;

        id = R.id.price_sign_tv;
        TextView priceSignTv = ViewBindings.findChildViewById(rootView, id);
        if (priceSignTv == null) break missingId;

        id = R.id.price_tv;
        TextView priceTv = ViewBindings.findChildViewById(rootView, id);
        if (priceTv == null) break missingId;

        id = R.id.prod_layout;
        RecyclerView prodLayout = ViewBindings.findChildViewById(rootView, id);
        if (prodLayout == null) break missingId;

        id = R.id.prod_rl;
        LinearLayout prodRl = ViewBindings.findChildViewById(rootView, id);
        if (prodRl == null) break missingId;

        id = R.id.rights1_tv;
        TextView rights1Tv = ViewBindings.findChildViewById(rootView, id);
        if (rights1Tv == null) break missingId;

        id = R.id.rights_ll;
        LinearLayout rightsLl = ViewBindings.findChildViewById(rootView, id);
        if (rightsLl == null) break missingId;

        id = R.id.rights_tip_tv;
        TextView rightsTipTv = ViewBindings.findChildViewById(rootView, id);
        if (rightsTipTv == null) break missingId;

        id = R.id.valid_time_tv;
        TextView validTimeTv = ViewBindings.findChildViewById(rootView, id);
        if (validTimeTv == null) break missingId;

        // This line is reached only after all twelve lookups succeeded. The root cast to
        // RelativeLayout throws ClassCastException for any other root type.
        return new SuperSectionBinding((RelativeLayout) rootView, firstPriceTv, levelNameTv,
                levelOpenTv, levelRl, priceSignTv, priceTv, prodLayout, prodRl, rights1Tv, rightsLl,
                rightsTipTv, validTimeTv);
        }
        // Resolves the id left by the failed step to its resource name for the message.
        resName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }

    @NonNull
    public static SuperSectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false keeps the returned value the inflated root itself.
        // Passing true to the inflater would make it return parent instead, and bind might then
        // cast or search the wrong view.
        View root = inflater.inflate(R.layout.fragment_ecom_super_section, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
