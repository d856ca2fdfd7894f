/*
 * Turns an item layout whose root must be a RelativeLayout into typed references to twenty-four
 * child views: a CardView, an ExpandFlowLayout, two RelativeLayouts, a LinearLayout, eight
 * ImageViews and eleven TextViews. Only bind is offered, so the caller inflates the layout itself
 * and passes its root. bind looks the ids up in a fixed order, stops at the first one missing, and
 * casts the root to RelativeLayout partway through. The root is handed to the constructor twice,
 * so root and contentLayout refer to the same view whenever the binding comes from bind.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.ExpandFlowLayout;


/**
 * A view binding implementation whose root view is a RelativeLayout
 **/
public final class ShopCommodityItemBinding {
    /*ViewBinding根布局*/
    @NonNull
    public final RelativeLayout root;

    /*原控件id = comment_shop_tv*/
    @NonNull
    public final TextView commentShopText;

    /*原控件id = commodity_head_cv*/
    @NonNull
    public final CardView commodityHeadCard;

    /*原控件id = flag_flowlayout*/
    @NonNull
    public final ExpandFlowLayout flagFlowLayout;

    /*原控件id = instore_tv*/
    @NonNull
    public final ImageView instoreIcon;

    /*原控件id = iv_closedwon*/
    @NonNull
    public final TextView closedText;

    /*原控件id = iv_commodity_head*/
    @NonNull
    public final ImageView commodityHeadIcon;

    /*原控件id = iv_send_type_flag*/
    @NonNull
    public final ImageView sendTypeFlagIcon;

    /*原控件id = new_store_open_tv*/
    @NonNull
    public final ImageView newStoreOpenIcon;

    /*原控件id = original_price_tv*/
    @NonNull
    public final TextView originalPriceText;

    /*ViewBinding根布局*/
    @NonNull
    public final RelativeLayout contentLayout;

    /*原控件id = parity_iv*/
    @NonNull
    public final ImageView parityIcon;

    /*原控件id = rlayout_ratbart_number*/
    @NonNull
    public final RelativeLayout ratbartNumberLayout;

    /*原控件id = takeaway_level_iv*/
    @NonNull
    public final ImageView takeawayLevelIcon;

    /*原控件id = takeaway_level_tv*/
    @NonNull
    public final TextView takeawayLevelText;

    /*原控件id = takeaway_score_tv*/
    @NonNull
    public final TextView takeawayScoreText;

    /*原控件id = takeaway_spec_arrow_iv*/
    @NonNull
    public final ImageView takeawaySpecArrowIcon;

    /*原控件id = takeaway_spec_layout*/
    @NonNull
    public final RelativeLayout takeawaySpecLayout;

    /*原控件id = tv_commodity_name*/
    @NonNull
    public final TextView commodityNameText;

    /*原控件id = tv_distance_number*/
    @NonNull
    public final ImageView distanceNumberIcon;

    /*原控件id = tv_sales_number*/
    @NonNull
    public final TextView salesNumberText;

    /*原控件id = tv_send_time*/
    @NonNull
    public final TextView sendTimeText;

    /*原控件id = tv_send_type*/
    @NonNull
    public final TextView sendTypeText;

    /*原控件id = tv_type_flag*/
    @NonNull
    public final TextView typeFlagText;

    /*原控件id = type_flag_layout*/
    @NonNull
    public final LinearLayout typeFlagLayout;

    /*原控件id = zuan_tv*/
    @NonNull
    public final TextView zuanText;

    /**
     * Assigns all twenty-six arguments without checks and does not require rootView and
     * contentLayout to be the same object; only bind ensures that. Eleven parameters are TextView
     * and eight ImageView, so a swapped argument compiles, and bind's call must follow this order
     * exactly.
     */
    public ShopCommodityItemBinding(
            @NonNull RelativeLayout rootView,
            @NonNull TextView commentShopText,
            @NonNull CardView commodityHeadCard,
            @NonNull ExpandFlowLayout flagFlowLayout,
            @NonNull ImageView instoreIcon,
            @NonNull TextView closedText,
            @NonNull ImageView commodityHeadIcon,
            @NonNull ImageView sendTypeFlagIcon,
            @NonNull ImageView newStoreOpenIcon,
            @NonNull TextView originalPriceText,
            @NonNull RelativeLayout contentLayout,
            @NonNull ImageView parityIcon,
            @NonNull RelativeLayout ratbartNumberLayout,
            @NonNull ImageView takeawayLevelIcon,
            @NonNull TextView takeawayLevelText,
            @NonNull TextView takeawayScoreText,
            @NonNull ImageView takeawaySpecArrowIcon,
            @NonNull RelativeLayout takeawaySpecLayout,
            @NonNull TextView commodityNameText,
            @NonNull ImageView distanceNumberIcon,
            @NonNull TextView salesNumberText,
            @NonNull TextView sendTimeText,
            @NonNull TextView sendTypeText,
            @NonNull TextView typeFlagText,
            @NonNull LinearLayout typeFlagLayout,
            @NonNull TextView zuanText) {
        // This class has no getRoot method, so callers read the public root field directly.
        this.root = rootView;
        this.commentShopText = commentShopText;
        this.commodityHeadCard = commodityHeadCard;
        this.flagFlowLayout = flagFlowLayout;
        // Field types follow the casts in bind, not the id names: instoreIcon comes from
        // instore_tv and is an ImageView, while closedText comes from iv_closedwon and is a
        // TextView.
        this.instoreIcon = instoreIcon;
        this.closedText = closedText;
        this.commodityHeadIcon = commodityHeadIcon;
        this.sendTypeFlagIcon = sendTypeFlagIcon;
        this.newStoreOpenIcon = newStoreOpenIcon;
        this.originalPriceText = originalPriceText;
        // When built by bind this is the same reference as root, so a change made through either
        // field acts on one view.
        this.contentLayout = contentLayout;
        this.parityIcon = parityIcon;
        this.ratbartNumberLayout = ratbartNumberLayout;
        this.takeawayLevelIcon = takeawayLevelIcon;
        this.takeawayLevelText = takeawayLevelText;
        this.takeawayScoreText = takeawayScoreText;
        this.takeawaySpecArrowIcon = takeawaySpecArrowIcon;
        this.takeawaySpecLayout = takeawaySpecLayout;
        this.commodityNameText = commodityNameText;
        this.distanceNumberIcon = distanceNumberIcon;
        this.salesNumberText = salesNumberText;
        this.sendTimeText = sendTimeText;
        this.sendTypeText = sendTypeText;
        this.typeFlagText = typeFlagText;
        this.typeFlagLayout = typeFlagLayout;
        // Every field is final and set only here, so a binding keeps referring to the same views
        // for its whole life; another root needs its own bind call.
        this.zuanText = zuanText;
    }

    //绑定已有根布局中的控件,缺少必需控件时抛出NullPointerException
    @NonNull
    public static ShopCommodityItemBinding bind(@NonNull View rootView) {
        // rootId is set before every lookup and each full match returns early, so at the throw it
        // holds the id of the lookup that came back null; the root cast below does not touch it.
        int rootId;
        rootId = R.id.comment_shop_tv;
        // The nested null checks make the lookups strictly ordered; a later id is looked up only
        // if every earlier one was found, so when several are missing only the first in this order
        // is reported.
        TextView commentShopText = (TextView) ViewBindings.findChildViewById(rootView, rootId);
        if (commentShopText != null) {
            rootId = R.id.commodity_head_cv;
            // The cast requires the androidx CardView class or a subclass under commodity_head_cv;
            // any other class throws ClassCastException at this point.
            CardView commodityHeadCard = (CardView) ViewBindings.findChildViewById(rootView, rootId);
            if (commodityHeadCard != null) {
                rootId = R.id.flag_flowlayout;
                // flag_flowlayout has to be an ExpandFlowLayout for the same reason; the binding
                // never looks inside it, so its children are left to the caller.
                ExpandFlowLayout flagFlowLayout = (ExpandFlowLayout) ViewBindings.findChildViewById(rootView, rootId);
                if (flagFlowLayout != null) {
                    rootId = R.id.instore_tv;
                    ImageView instoreIcon = (ImageView) ViewBindings.findChildViewById(rootView, rootId);
                    if (instoreIcon != null) {
                        rootId = R.id.iv_closedwon;
                        TextView closedText = (TextView) ViewBindings.findChildViewById(rootView, rootId);
                        if (closedText != null) {
                            rootId = R.id.iv_commodity_head;
                            ImageView commodityHeadIcon = (ImageView) ViewBindings.findChildViewById(rootView, rootId);
                            if (commodityHeadIcon != null) {
                                rootId = R.id.iv_send_type_flag;
                                ImageView sendTypeFlagIcon = (ImageView) ViewBindings.findChildViewById(rootView, rootId);
                                if (sendTypeFlagIcon != null) {
                                    rootId = R.id.new_store_open_tv;
                                    // new_store_open_tv is another ImageView despite its suffix;
                                    // with this eighth lookup done, only original_price_tv stands
                                    // between the chain and the root cast.
                                    ImageView newStoreOpenIcon = (ImageView) ViewBindings.findChildViewById(rootView, rootId);
                                    if (newStoreOpenIcon != null) {
                                        rootId = R.id.original_price_tv;
                                        TextView originalPriceText = (TextView) ViewBindings.findChildViewById(rootView, rootId);
                                        if (originalPriceText != null) {
                                            // Here the root is cast, after nine lookups have
                                            // succeeded and before the remaining fifteen. If the
                                            // root is not a RelativeLayout, a ClassCastException
                                            // escapes at this point; if any of the first nine ids
                                            // is missing, the NullPointerException is thrown first
                                            // and this cast never runs.
                                            RelativeLayout contentLayout = (RelativeLayout) rootView;
                                            // The chain resumes with the tenth id; because rootId
                                            // is only ever assigned child ids, the failure message
                                            // can name child views only, never the root.
                                            rootId = R.id.parity_iv;
                                            ImageView parityIcon = (ImageView) ViewBindings.findChildViewById(rootView, rootId);
                                            if (parityIcon != null) {
                                                rootId = R.id.rlayout_ratbart_number;
                                                // rlayout_ratbart_number and takeaway_spec_layout
                                                // are child RelativeLayouts with their own ids,
                                                // separate from the RelativeLayout root stored in
                                                // root and contentLayout.
                                                RelativeLayout ratbartNumberLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, rootId);
                                                if (ratbartNumberLayout != null) {
                                                    rootId = R.id.takeaway_level_iv;
                                                    // takeaway_level_iv and takeaway_level_tv are
                                                    // separate ids with different cast types, ImageView
                                                    // then TextView, so the layout needs both.
                                                    ImageView takeawayLevelIcon = (ImageView) ViewBindings.findChildViewById(rootView, rootId);
                                                    if (takeawayLevelIcon != null) {
                                                        rootId = R.id.takeaway_level_tv;
                                                        TextView takeawayLevelText = (TextView) ViewBindings.findChildViewById(rootView, rootId);
                                                        if (takeawayLevelText != null) {
                                                            rootId = R.id.takeaway_score_tv;
                                                            TextView takeawayScoreText = (TextView) ViewBindings.findChildViewById(rootView, rootId);
                                                            if (takeawayScoreText != null) {
                                                                rootId = R.id.takeaway_spec_arrow_iv;
                                                                ImageView takeawaySpecArrowIcon = (ImageView) ViewBindings.findChildViewById(rootView, rootId);
                                                                if (takeawaySpecArrowIcon != null) {
                                                                    rootId = R.id.takeaway_spec_layout;
                                                                    RelativeLayout takeawaySpecLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, rootId);
                                                                    if (takeawaySpecLayout != null) {
                                                                        rootId = R.id.tv_commodity_name;
                                                                        TextView commodityNameText = (TextView) ViewBindings.findChildViewById(rootView, rootId);
                                                                        if (commodityNameText != null) {
                                                                            rootId = R.id.tv_distance_number;
                                                                            // tv_distance_number is cast to ImageView despite
                                                                            // its prefix, so the layout must place an image view
                                                                            // under that id; distanceNumberIcon follows this
                                                                            // cast.
                                                                            ImageView distanceNumberIcon = (ImageView) ViewBindings.findChildViewById(rootView, rootId);
                                                                            if (distanceNumberIcon != null) {
                                                                                rootId = R.id.tv_sales_number;
                                                                                TextView salesNumberText = (TextView) ViewBindings.findChildViewById(rootView, rootId);
                                                                                if (salesNumberText != null) {
                                                                                    rootId = R.id.tv_send_time;
                                                                                    TextView sendTimeText = (TextView) ViewBindings.findChildViewById(rootView, rootId);
                                                                                    if (sendTimeText != null) {
                                                                                        rootId = R.id.tv_send_type;
                                                                                        TextView sendTypeText = (TextView) ViewBindings.findChildViewById(rootView, rootId);
                                                                                        if (sendTypeText != null) {
                                                                                            rootId = R.id.tv_type_flag;
                                                                                            TextView typeFlagText = (TextView) ViewBindings.findChildViewById(rootView, rootId);
                                                                                            if (typeFlagText != null) {
                                                                                                rootId = R.id.type_flag_layout;
                                                                                                // type_flag_layout is the only LinearLayout looked
                                                                                                // up here; a view of another layout class under that
                                                                                                // id fails this cast.
                                                                                                LinearLayout typeFlagLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, rootId);
                                                                                                if (typeFlagLayout != null) {
                                                                                                    rootId = R.id.zuan_tv;
                                                                                                    // zuan_tv is the last lookup; only when it too is
                                                                                                    // found does construction happen, so a binding never
                                                                                                    // exists with some fields unset.
                                                                                                    TextView zuanText = (TextView) ViewBindings.findChildViewById(rootView, rootId);
                                                                                                    if (zuanText != null) {
                                                                                                        // contentLayout is passed twice, as the first
                                                                                                        // argument and again as the eleventh, which is what
                                                                                                        // makes root and contentLayout the same view; the
                                                                                                        // remaining arguments line up one to one with the
                                                                                                        // constructor's parameters.
                                                                                                        return new ShopCommodityItemBinding(contentLayout,
                                                                                                                commentShopText, commodityHeadCard, flagFlowLayout, instoreIcon, closedText,
                                                                                                                commodityHeadIcon, sendTypeFlagIcon, newStoreOpenIcon, originalPriceText,
                                                                                                                contentLayout, parityIcon, ratbartNumberLayout, takeawayLevelIcon,
                                                                                                                takeawayLevelText, takeawayScoreText, takeawaySpecArrowIcon,
                                                                                                                takeawaySpecLayout, commodityNameText, distanceNumberIcon,
                                                                                                                salesNumberText, sendTimeText, sendTypeText, typeFlagText,
                                                                                                                typeFlagLayout, zuanText);
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if takeaway_score_tv is the first id not found, rootId is
        // R.id.takeaway_score_tv here, and the message is the fixed prefix followed by that id's
        // full resource name, even if later ids such as zuan_tv are missing as well.
        String missingId = rootView.getResources().getResourceName(rootId);
        // Besides this NullPointerException, only a ClassCastException from one of the casts can
        // leave bind, so a caller never receives a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
