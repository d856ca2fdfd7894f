/*
 * Turns an inflated view tree into one object whose public final fields point at that tree's child
 * views: platform widgets, AndroidX RecyclerView and CardView, a pull-to-refresh scroll view and
 * several app-defined views. inflate builds the tree from the layout resource, may add it to a
 * parent, and then hands it to bind; bind can also be called directly on a tree inflated
 * elsewhere. bind resolves each id in a fixed order and builds the instance only after every
 * lookup succeeds, so it never returns a partly filled binding. Field declarations, constructor
 * parameters and the lookups in bind share one order, and bind's constructor call passes its
 * values positionally in that order. The constructor is the only place the fields are set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.FlowLayout;
import com.talsara.wodeshaoyang.view.MyNestViewPager;
import com.talsara.wodeshaoyang.view.peldalin.PeldaLinProductDetailsExpand;
import com.talsara.wodeshaoyang.view.peldalin.PeldaLinProductDetailsVirtual;
import com.talsara.wodeshaoyang.widget.LimitScrollerView;


/**
 * Holds the views of peldalin_product_spellgroup_details_layout, looked up once so callers avoid
 * repeated searches. An instance made by bind or inflate has every field non-null and a
 * LinearLayout root. A layout whose root or listed child has another type fails inside bind
 * instead.
 */
public final class SpellGroupDetailsBinding {
    /**
     * The same object bind received, after its LinearLayout cast; inflate adds this view to the
     * parent, and getRoot returns it.
     */
    public final LinearLayout root;

    /**
     * Looked up by add_shopcart_tv but cast to LinearLayout, so the element with that id must be a
     * LinearLayout or a subclass of it, or bind throws ClassCastException.
     */
    public final LinearLayout addShopcartLayout;

    public final LinearLayout bottomBuyLayout;

    /**
     * Found by buy_tv and, like addShopcartLayout, cast to LinearLayout, so the element with that
     * id must be a LinearLayout.
     */
    public final LinearLayout buyLayout;

    public final ImageView cartImage;

    public final LinearLayout chatLayout;

    public final TextView closeTipText;

    public final ImageView collectImage;

    public final LinearLayout collectLayout;

    public final TextView collectText;

    public final TextView dateText;

    /**
     * Plain View: bind applies no cast to the detail_titlebar lookup, so any view class satisfies
     * it, and callers who need a narrower type must cast the view themselves.
     */
    public final View detailTitlebar;

    /**
     * App-defined view class; because bind casts to it, the element with eb_product_details_expand
     * must be this class or a subclass.
     */
    public final PeldaLinProductDetailsExpand expandDetails;

    /**
     * Bound from eb_product_details_virtual with a cast to this app-defined class; it and
     * expandDetails use separate ids, so each needs its own element in the layout.
     */
    public final PeldaLinProductDetailsVirtual virtualDetails;

    public final TextView groupPriceText;

    public final TextView imgsText;

    public final LinearLayout indexLayout;

    public final ImageView leftImage;

    public final ImageView rightImage;

    /**
     * App-defined FlowLayout from the app's view package, bound from label_fl; bind's cast
     * requires the element to be that class.
     */
    public final FlowLayout labelFlow;

    public final LinearLayout ladderLabelLayout;

    public final TextView ladderLabelText;

    public final LinearLayout limitLayout;

    public final TextView limitText;

    public final ImageView meanUpImage;

    public final TextView numberPeopleText;

    public final TextView oneBuyPriceText;

    public final TextView openFlagText;

    /**
     * Bound from operate_tab_rl; the RelativeLayout cast fails if any other layout class, such as
     * a ConstraintLayout, is placed at that id.
     */
    public final RelativeLayout operateTabLayout;

    public final TextView originalPriceText;

    public final ImageView packageLabelImage;

    /**
     * Bound from pageindicator; the cast requires a TextView at that id.
     */
    public final TextView pageIndicatorText;

    public final TextView pledgeText;

    public final TextView posterText;

    /**
     * AndroidX RecyclerView found by praise_rv; bind only locates it and sets nothing on it.
     */
    public final RecyclerView praiseRecycler;

    public final TextView praiseText;

    public final TextView priceText;

    public final RelativeLayout productDetailImagesLayout;

    /**
     * App-defined pager bound from product_detail_images_vp; it is found from the root, not
     * through productDetailImagesLayout.
     */
    public final MyNestViewPager productDetailImagesPager;

    public final TextView productDetailImgTxtButton;

    /**
     * Pull-to-refresh widget from the third-party library, found under
     * product_detail_main_scrollview; the cast requires that library class or a subclass.
     */
    public final PullToRefreshScrollView productDetailScrollView;

    /**
     * AndroidX CardView found by product_detail_praise_cv, separate from the RelativeLayout found
     * by product_detail_praise_rl.
     */
    public final CardView productDetailPraiseCard;

    public final RelativeLayout productDetailPraiseLayout;

    public final LinearLayout productDetailsBottomLayout;

    public final TextView productNameText;

    public final TextView promptText;

    public final TextView salesCountText;

    public final LinearLayout selfBuyLayout;

    public final TextView selfBuyText;

    public final TextView selfShareText;

    /**
     * App-defined LimitScrollerView from the widget package, bound from spell_group_banner; the
     * cast requires that class at that id.
     */
    public final LimitScrollerView spellGroupBanner;

    public final LinearLayout spellGroupLayout;

    public final ImageView spellGroupTag;

    /**
     * The second plain View field besides detailTitlebar: title_bar_bg is checked only for
     * presence, never for type.
     */
    public final View titleBarBackground;

    public final TextView titleNameText;

    public final TextView toRemarkText;

    /**
     * FrameLayout bound from the camel-case id videoContainer, which is the last lookup in bind,
     * so the error names it only when every earlier id was found.
     */
    public final FrameLayout videoContainer;

    /**
     * Assigns each argument to its field with no null check; neighbouring parameters of one type,
     * such as leftImage and rightImage, would swap silently in bind's positional call if this
     * order and that call drifted apart.
     */
    public SpellGroupDetailsBinding(LinearLayout rootView,
            LinearLayout addShopcartLayout, LinearLayout bottomBuyLayout,
            LinearLayout buyLayout, ImageView cartImage,
            LinearLayout chatLayout, TextView closeTipText,
            ImageView collectImage, LinearLayout collectLayout,
            TextView collectText, TextView dateText, View detailTitlebar,
            PeldaLinProductDetailsExpand expandDetails,
            PeldaLinProductDetailsVirtual virtualDetails,
            TextView groupPriceText, TextView imgsText,
            LinearLayout indexLayout, ImageView leftImage,
            ImageView rightImage, FlowLayout labelFlow,
            LinearLayout ladderLabelLayout, TextView ladderLabelText,
            LinearLayout limitLayout, TextView limitText,
            ImageView meanUpImage, TextView numberPeopleText,
            TextView oneBuyPriceText, TextView openFlagText,
            RelativeLayout operateTabLayout, TextView originalPriceText,
            ImageView packageLabelImage, TextView pageIndicatorText,
            TextView pledgeText, TextView posterText,
            RecyclerView praiseRecycler, TextView praiseText,
            TextView priceText, RelativeLayout productDetailImagesLayout,
            MyNestViewPager productDetailImagesPager,
            TextView productDetailImgTxtButton,
            PullToRefreshScrollView productDetailScrollView,
            CardView productDetailPraiseCard,
            RelativeLayout productDetailPraiseLayout,
            LinearLayout productDetailsBottomLayout, TextView productNameText,
            TextView promptText, TextView salesCountText,
            LinearLayout selfBuyLayout, TextView selfBuyText,
            TextView selfShareText, LimitScrollerView spellGroupBanner,
            LinearLayout spellGroupLayout, ImageView spellGroupTag,
            View titleBarBackground, TextView titleNameText,
            TextView toRemarkText, FrameLayout videoContainer) {
        this.root = rootView;
        this.addShopcartLayout = addShopcartLayout;
        this.bottomBuyLayout = bottomBuyLayout;
        this.buyLayout = buyLayout;
        this.cartImage = cartImage;
        this.chatLayout = chatLayout;
        this.closeTipText = closeTipText;
        this.collectImage = collectImage;
        this.collectLayout = collectLayout;
        this.collectText = collectText;
        this.dateText = dateText;
        this.detailTitlebar = detailTitlebar;
        this.expandDetails = expandDetails;
        this.virtualDetails = virtualDetails;
        this.groupPriceText = groupPriceText;
        this.imgsText = imgsText;
        this.indexLayout = indexLayout;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.labelFlow = labelFlow;
        this.ladderLabelLayout = ladderLabelLayout;
        this.ladderLabelText = ladderLabelText;
        this.limitLayout = limitLayout;
        this.limitText = limitText;
        this.meanUpImage = meanUpImage;
        this.numberPeopleText = numberPeopleText;
        this.oneBuyPriceText = oneBuyPriceText;
        this.openFlagText = openFlagText;
        this.operateTabLayout = operateTabLayout;
        this.originalPriceText = originalPriceText;
        this.packageLabelImage = packageLabelImage;
        this.pageIndicatorText = pageIndicatorText;
        this.pledgeText = pledgeText;
        this.posterText = posterText;
        this.praiseRecycler = praiseRecycler;
        this.praiseText = praiseText;
        this.priceText = priceText;
        this.productDetailImagesLayout = productDetailImagesLayout;
        this.productDetailImagesPager = productDetailImagesPager;
        this.productDetailImgTxtButton = productDetailImgTxtButton;
        this.productDetailScrollView = productDetailScrollView;
        this.productDetailPraiseCard = productDetailPraiseCard;
        this.productDetailPraiseLayout = productDetailPraiseLayout;
        this.productDetailsBottomLayout = productDetailsBottomLayout;
        this.productNameText = productNameText;
        this.promptText = promptText;
        this.salesCountText = salesCountText;
        this.selfBuyLayout = selfBuyLayout;
        this.selfBuyText = selfBuyText;
        this.selfShareText = selfShareText;
        this.spellGroupBanner = spellGroupBanner;
        this.spellGroupLayout = spellGroupLayout;
        this.spellGroupTag = spellGroupTag;
        this.titleBarBackground = titleBarBackground;
        this.titleNameText = titleNameText;
        this.toRemarkText = toRemarkText;
        this.videoContainer = videoContainer;
    }

    /**
     * Returns the same object as the public root field.
     */
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Leaves all view resolution to bind, so inflate and bind fail on exactly the same layouts.
     */
    public static SpellGroupDetailsBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // parent supplies the root's layout parameters, while the literal false keeps the inflater
        // from attaching it; attaching, when requested, happens on the next lines.
        View root = inflater.inflate(R.layout.peldalin_product_spellgroup_details_layout, parent, false);
        if (attachToParent) {
            // Runs before bind, so if a child is missing the root is already in the parent when
            // the exception propagates; parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Only reads the given tree; it neither inflates nor attaches views, so it suits a tree that
     * other code has already inflated.
     */
    public static SpellGroupDetailsBinding bind(View rootView) {
        // On the first missing child view, leave the block and report its resource name.
        int id;
        // Every view local is scoped to this block, so after a break only id survives, holding the
        // id whose lookup just failed.
        missingId: {
            // Lookups run top to bottom; if add_shopcart_tv and videoContainer were both absent,
            // the break would happen here and the message would name only add_shopcart_tv.
            id = R.id.add_shopcart_tv;
            // findChildViewById searches the tree under rootView, so nesting depth does not
            // matter; if an id appears twice, the first match in traversal order is returned.
            LinearLayout addShopcartLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (addShopcartLayout == null) {
                break missingId;
            }

            // Because checking stops at the first failure, restoring one missing id can expose the
            // next missing one on the following run.
            id = R.id.bottom_buy_ll;
            LinearLayout bottomBuyLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (bottomBuyLayout == null) {
                break missingId;
            }

            id = R.id.buy_tv;
            LinearLayout buyLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (buyLayout == null) {
                break missingId;
            }

            id = R.id.cart_iv;
            ImageView cartImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (cartImage == null) {
                break missingId;
            }

            id = R.id.chat_ll;
            LinearLayout chatLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (chatLayout == null) {
                break missingId;
            }

            id = R.id.close_tip_tv;
            TextView closeTipText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (closeTipText == null) {
                break missingId;
            }

            id = R.id.collect_iv;
            ImageView collectImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (collectImage == null) {
                break missingId;
            }

            id = R.id.collect_ll;
            LinearLayout collectLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (collectLayout == null) {
                break missingId;
            }

            id = R.id.collect_tv;
            TextView collectText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (collectText == null) {
                break missingId;
            }

            id = R.id.date_tv;
            TextView dateText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }

            id = R.id.detail_titlebar;
            // Unlike the other lookups this one has no cast, so it can fail only because the view
            // is absent.
            View detailTitlebar = ViewBindings.findChildViewById(rootView, id);
            if (detailTitlebar == null) {
                break missingId;
            }

            id = R.id.eb_product_details_expand;
            // A wrong class at this id throws ClassCastException at the cast, before the null
            // check, so the missing-view message below covers absent ids only.
            PeldaLinProductDetailsExpand expandDetails = (PeldaLinProductDetailsExpand) ViewBindings.findChildViewById(rootView, id);
            if (expandDetails == null) {
                break missingId;
            }

            id = R.id.eb_product_details_virtual;
            PeldaLinProductDetailsVirtual virtualDetails = (PeldaLinProductDetailsVirtual) ViewBindings.findChildViewById(rootView, id);
            if (virtualDetails == null) {
                break missingId;
            }

            id = R.id.group_price_tv;
            TextView groupPriceText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (groupPriceText == null) {
                break missingId;
            }

            id = R.id.imgs_tv;
            TextView imgsText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (imgsText == null) {
                break missingId;
            }

            id = R.id.index_ll;
            LinearLayout indexLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (indexLayout == null) {
                break missingId;
            }

            id = R.id.iv_left;
            ImageView leftImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (leftImage == null) {
                break missingId;
            }

            id = R.id.iv_right;
            ImageView rightImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (rightImage == null) {
                break missingId;
            }

            id = R.id.label_fl;
            FlowLayout labelFlow = (FlowLayout) ViewBindings.findChildViewById(rootView, id);
            if (labelFlow == null) {
                break missingId;
            }

            id = R.id.ladder_label_ll;
            LinearLayout ladderLabelLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (ladderLabelLayout == null) {
                break missingId;
            }

            id = R.id.ladder_label_tv;
            // Found from rootView, not from ladderLabelLayout, so bind does not check that this
            // text view lies inside that layout.
            TextView ladderLabelText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (ladderLabelText == null) {
                break missingId;
            }

            id = R.id.limit_ll;
            LinearLayout limitLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (limitLayout == null) {
                break missingId;
            }

            id = R.id.limit_tv;
            TextView limitText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (limitText == null) {
                break missingId;
            }

            id = R.id.mean_up;
            ImageView meanUpImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (meanUpImage == null) {
                break missingId;
            }

            id = R.id.number_people_tv;
            TextView numberPeopleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (numberPeopleText == null) {
                break missingId;
            }

            id = R.id.one_buy_price_tv;
            TextView oneBuyPriceText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (oneBuyPriceText == null) {
                break missingId;
            }

            id = R.id.open_flag_tv;
            TextView openFlagText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (openFlagText == null) {
                break missingId;
            }

            id = R.id.operate_tab_rl;
            RelativeLayout operateTabLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (operateTabLayout == null) {
                break missingId;
            }

            id = R.id.original_price_tv;
            TextView originalPriceText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (originalPriceText == null) {
                break missingId;
            }

            id = R.id.package_label;
            ImageView packageLabelImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (packageLabelImage == null) {
                break missingId;
            }

            id = R.id.pageindicator;
            TextView pageIndicatorText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (pageIndicatorText == null) {
                break missingId;
            }

            id = R.id.pledge_tv;
            TextView pledgeText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (pledgeText == null) {
                break missingId;
            }

            id = R.id.poster_tv;
            TextView posterText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (posterText == null) {
                break missingId;
            }

            id = R.id.praise_rv;
            // The cast accepts any RecyclerView subclass, since a Java cast checks assignability
            // rather than the exact class.
            RecyclerView praiseRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (praiseRecycler == null) {
                break missingId;
            }

            id = R.id.praise_tv;
            TextView praiseText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (praiseText == null) {
                break missingId;
            }

            id = R.id.price_tv;
            TextView priceText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }

            id = R.id.product_detail_images_rl;
            RelativeLayout productDetailImagesLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (productDetailImagesLayout == null) {
                break missingId;
            }

            id = R.id.product_detail_images_vp;
            // The pager and the layout at product_detail_images_rl are separate lookups; removing
            // either id from the layout makes bind fail.
            MyNestViewPager productDetailImagesPager = (MyNestViewPager) ViewBindings.findChildViewById(rootView, id);
            if (productDetailImagesPager == null) {
                break missingId;
            }

            id = R.id.product_detail_imgtxt_btn;
            TextView productDetailImgTxtButton = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (productDetailImgTxtButton == null) {
                break missingId;
            }

            id = R.id.product_detail_main_scrollview;
            // The only lookup tied to the pull-to-refresh library; it is cast like any other view.
            PullToRefreshScrollView productDetailScrollView = (PullToRefreshScrollView) ViewBindings.findChildViewById(rootView, id);
            if (productDetailScrollView == null) {
                break missingId;
            }

            id = R.id.product_detail_praise_cv;
            CardView productDetailPraiseCard = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (productDetailPraiseCard == null) {
                break missingId;
            }

            id = R.id.product_detail_praise_rl;
            RelativeLayout productDetailPraiseLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (productDetailPraiseLayout == null) {
                break missingId;
            }

            id = R.id.product_details_bottom_layout;
            LinearLayout productDetailsBottomLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (productDetailsBottomLayout == null) {
                break missingId;
            }

            id = R.id.product_name_tv;
            TextView productNameText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (productNameText == null) {
                break missingId;
            }

            id = R.id.prompt_tv;
            TextView promptText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (promptText == null) {
                break missingId;
            }

            id = R.id.sales_count_tv;
            TextView salesCountText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (salesCountText == null) {
                break missingId;
            }

            id = R.id.self_buy_ll;
            LinearLayout selfBuyLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (selfBuyLayout == null) {
                break missingId;
            }

            id = R.id.self_buy_tv;
            TextView selfBuyText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (selfBuyText == null) {
                break missingId;
            }

            id = R.id.self_share_tv;
            TextView selfShareText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (selfShareText == null) {
                break missingId;
            }

            id = R.id.spell_group_banner;
            LimitScrollerView spellGroupBanner = (LimitScrollerView) ViewBindings.findChildViewById(rootView, id);
            if (spellGroupBanner == null) {
                break missingId;
            }

            id = R.id.spell_group_ll;
            // spell_group_ll, spell_group_banner and spell_group_tag are three separate required
            // ids bound to three different view types.
            LinearLayout spellGroupLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (spellGroupLayout == null) {
                break missingId;
            }

            id = R.id.spell_group_tag;
            ImageView spellGroupTag = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (spellGroupTag == null) {
                break missingId;
            }

            id = R.id.title_bar_bg;
            // The second lookup without a cast; title_bar_bg must exist but may be any View.
            View titleBarBackground = ViewBindings.findChildViewById(rootView, id);
            if (titleBarBackground == null) {
                break missingId;
            }

            id = R.id.title_name_tv;
            TextView titleNameText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleNameText == null) {
                break missingId;
            }

            id = R.id.to_remark_tv;
            TextView toRemarkText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (toRemarkText == null) {
                break missingId;
            }

            id = R.id.videoContainer;
            // Last lookup; a non-null result here means every required id was found.
            FrameLayout videoContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (videoContainer == null) {
                break missingId;
            }

            // The root cast comes only after all child lookups, so a tree with every child present
            // but a non-LinearLayout root throws ClassCastException here, not the missing-view
            // error.
            return new SpellGroupDetailsBinding((LinearLayout) rootView, addShopcartLayout,
                    bottomBuyLayout, buyLayout, cartImage, chatLayout, closeTipText, collectImage,
                    collectLayout, collectText, dateText, detailTitlebar, expandDetails,
                    virtualDetails, groupPriceText, imgsText, indexLayout, leftImage, rightImage,
                    labelFlow, ladderLabelLayout, ladderLabelText, limitLayout, limitText,
                    meanUpImage, numberPeopleText, oneBuyPriceText, openFlagText, operateTabLayout,
                    originalPriceText, packageLabelImage, pageIndicatorText, pledgeText, posterText,
                    praiseRecycler, praiseText, priceText, productDetailImagesLayout,
                    productDetailImagesPager, productDetailImgTxtButton, productDetailScrollView,
                    productDetailPraiseCard, productDetailPraiseLayout, productDetailsBottomLayout,
                    productNameText, promptText, salesCountText, selfBuyLayout, selfBuyText,
                    selfShareText, spellGroupBanner, spellGroupLayout, spellGroupTag,
                    titleBarBackground, titleNameText, toRemarkText, videoContainer);
        }
        // Reached only through a break; getResourceName gives the full package:type/name, which is
        // appended to the fixed message prefix.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as a NullPointerException rather than a resources exception, so callers that
        // catch it must catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
