/*
 * Binds the product discount page layout: a LinearLayout root and 58 named descendants, among them
 * a nested CouponBinding, custom views and a PullToRefreshScrollView, are exposed as final public
 * fields. inflate builds the view tree and hands it to bind. bind resolves each id in turn and
 * passes the results positionally to the constructor. An absent id stops binding with a
 * NullPointerException that names the first missing resource, and a view of the wrong class stops
 * it with ClassCastException. Once built, the object only holds references and never looks views
 * up again.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
 * Immutable binding for {@code R.layout.peldalin_product_discount_layout}.
 */
public final class ProductDiscountLayoutBinding {
    /**
     * The top-level view of the layout; getRoot returns it, and bind obtains it by casting the
     * view it was given.
     */
    public final LinearLayout rootView;

    /**
     * Typed as LinearLayout despite the Tv suffix; the declared type must match the class used in
     * the layout, because bind casts to it.
     */
    public final LinearLayout addShopcartTv;

    public final LinearLayout bottomBuyLl;

    public final LinearLayout buyTv;

    public final ImageView cartIv;

    public final LinearLayout chatLl;

    public final TextView closeTipTv;

    public final ImageView collectIv;

    public final LinearLayout collectLl;

    public final TextView collectTv;

    /**
     * Not a view but a nested binding, built by CouponBinding.bind from the child that carries
     * R.id.coupon, so that child's own views are reached through this object.
     */
    public final CouponBinding coupon;

    public final TextView dateTv;

    /**
     * Held as a plain View with no cast, so any view class in the layout with this id is accepted.
     */
    public final View detailTitlebar;

    public final TextView discountPriceTv;

    /**
     * Custom view types: bind casts the found views to these classes, so the layout must declare
     * these classes or subclasses of them.
     */
    public final PeldaLinProductDetailsExpand ebProductDetailsExpand;

    public final PeldaLinProductDetailsVirtual ebProductDetailsVirtual;

    public final TextView groupPriceTv;

    public final TextView imgsTv;

    public final LinearLayout indexLl;

    /**
     * Declared as TextView, unlike its ImageView neighbours ivLeft and ivRight; bind casts
     * accordingly.
     */
    public final TextView ivCenter;

    public final ImageView ivLeft;

    public final ImageView ivRight;

    public final ImageView ivSearch;

    /**
     * Typed as LimitScrollerView despite the listView in its id name.
     */
    public final LimitScrollerView keywordsListView;

    public final FlowLayout labelFl;

    public final ImageView likeIv;

    public final LinearLayout limitLl;

    public final TextView limitTv;

    public final ImageView meanUp;

    public final TextView oneBuyPriceTv;

    public final TextView openFlagTv;

    public final RelativeLayout operateTabRl;

    public final TextView originalPriceTv;

    public final ImageView packageLabel;

    public final TextView pageindicator;

    public final TextView posterTv;

    /**
     * A RecyclerView shows nothing until an adapter and a layout manager are set on it, and bind
     * sets neither.
     */
    public final RecyclerView praiseRv;

    public final TextView praiseTv;

    public final TextView priceTv;

    public final RelativeLayout productDetailImagesRl;

    /**
     * Custom pager class; bind sets no adapter on it, so it holds no pages until one is set.
     */
    public final MyNestViewPager productDetailImagesVp;

    public final TextView productDetailImgtxtBtn;

    /**
     * Typed as the library's PullToRefreshScrollView, so bind casts the found view to that class.
     */
    public final PullToRefreshScrollView productDetailMainScrollview;

    public final CardView productDetailPraiseCv;

    public final RelativeLayout productDetailPraiseRl;

    public final LinearLayout productDetailsBottomLayout;

    public final TextView productNameTv;

    public final TextView promptTv;

    public final TextView salesCountTv;

    public final RelativeLayout searchLay;

    public final LinearLayout selfBuyLl;

    public final TextView selfBuyTv;

    public final TextView selfShareTv;

    public final ImageView shareIv;

    public final TextView timeTv;

    /**
     * Like detailTitlebar, kept as a View with no cast.
     */
    public final View titleBarBg;

    public final LinearLayout titleBarLayout;

    public final TextView toRemarkTv;

    /**
     * A FrameLayout, so views can be added to it at runtime through the standard ViewGroup
     * methods.
     */
    public final FrameLayout videoContainer;

    public ProductDiscountLayoutBinding(@NonNull LinearLayout rootView,
        @NonNull LinearLayout addShopcartTv, @NonNull LinearLayout bottomBuyLl,
        @NonNull LinearLayout buyTv, @NonNull ImageView cartIv, @NonNull LinearLayout chatLl,
        @NonNull TextView closeTipTv, @NonNull ImageView collectIv,
        @NonNull LinearLayout collectLl, @NonNull TextView collectTv, @NonNull CouponBinding coupon,
        @NonNull TextView dateTv, @NonNull View detailTitlebar, @NonNull TextView discountPriceTv,
        @NonNull PeldaLinProductDetailsExpand ebProductDetailsExpand,
        @NonNull PeldaLinProductDetailsVirtual ebProductDetailsVirtual,
        @NonNull TextView groupPriceTv, @NonNull TextView imgsTv, @NonNull LinearLayout indexLl,
        @NonNull TextView ivCenter, @NonNull ImageView ivLeft, @NonNull ImageView ivRight,
        @NonNull ImageView ivSearch, @NonNull LimitScrollerView keywordsListView,
        @NonNull FlowLayout labelFl, @NonNull ImageView likeIv, @NonNull LinearLayout limitLl,
        @NonNull TextView limitTv, @NonNull ImageView meanUp, @NonNull TextView oneBuyPriceTv,
        @NonNull TextView openFlagTv, @NonNull RelativeLayout operateTabRl,
        @NonNull TextView originalPriceTv, @NonNull ImageView packageLabel,
        @NonNull TextView pageindicator, @NonNull TextView posterTv, @NonNull RecyclerView praiseRv,
        @NonNull TextView praiseTv, @NonNull TextView priceTv,
        @NonNull RelativeLayout productDetailImagesRl,
        @NonNull MyNestViewPager productDetailImagesVp, @NonNull TextView productDetailImgtxtBtn,
        @NonNull PullToRefreshScrollView productDetailMainScrollview,
        @NonNull CardView productDetailPraiseCv,
        @NonNull RelativeLayout productDetailPraiseRl,
        @NonNull LinearLayout productDetailsBottomLayout, @NonNull TextView productNameTv,
        @NonNull TextView promptTv, @NonNull TextView salesCountTv,
        @NonNull RelativeLayout searchLay, @NonNull LinearLayout selfBuyLl,
        @NonNull TextView selfBuyTv, @NonNull TextView selfShareTv, @NonNull ImageView shareIv,
        @NonNull TextView timeTv, @NonNull View titleBarBg,
        @NonNull LinearLayout titleBarLayout, @NonNull TextView toRemarkTv,
        @NonNull FrameLayout videoContainer) {
        this.rootView = rootView;
        this.addShopcartTv = addShopcartTv;
        this.bottomBuyLl = bottomBuyLl;
        this.buyTv = buyTv;
        this.cartIv = cartIv;
        this.chatLl = chatLl;
        this.closeTipTv = closeTipTv;
        this.collectIv = collectIv;
        this.collectLl = collectLl;
        this.collectTv = collectTv;
        this.coupon = coupon;
        this.dateTv = dateTv;
        this.detailTitlebar = detailTitlebar;
        this.discountPriceTv = discountPriceTv;
        this.ebProductDetailsExpand = ebProductDetailsExpand;
        this.ebProductDetailsVirtual = ebProductDetailsVirtual;
        this.groupPriceTv = groupPriceTv;
        this.imgsTv = imgsTv;
        this.indexLl = indexLl;
        this.ivCenter = ivCenter;
        this.ivLeft = ivLeft;
        this.ivRight = ivRight;
        this.ivSearch = ivSearch;
        this.keywordsListView = keywordsListView;
        this.labelFl = labelFl;
        this.likeIv = likeIv;
        this.limitLl = limitLl;
        this.limitTv = limitTv;
        this.meanUp = meanUp;
        this.oneBuyPriceTv = oneBuyPriceTv;
        this.openFlagTv = openFlagTv;
        this.operateTabRl = operateTabRl;
        this.originalPriceTv = originalPriceTv;
        this.packageLabel = packageLabel;
        this.pageindicator = pageindicator;
        this.posterTv = posterTv;
        this.praiseRv = praiseRv;
        this.praiseTv = praiseTv;
        this.priceTv = priceTv;
        this.productDetailImagesRl = productDetailImagesRl;
        this.productDetailImagesVp = productDetailImagesVp;
        this.productDetailImgtxtBtn = productDetailImgtxtBtn;
        this.productDetailMainScrollview = productDetailMainScrollview;
        this.productDetailPraiseCv = productDetailPraiseCv;
        this.productDetailPraiseRl = productDetailPraiseRl;
        this.productDetailsBottomLayout = productDetailsBottomLayout;
        this.productNameTv = productNameTv;
        this.promptTv = promptTv;
        this.salesCountTv = salesCountTv;
        this.searchLay = searchLay;
        this.selfBuyLl = selfBuyLl;
        this.selfBuyTv = selfBuyTv;
        this.selfShareTv = selfShareTv;
        this.shareIv = shareIv;
        this.timeTv = timeTv;
        this.titleBarBg = titleBarBg;
        this.titleBarLayout = titleBarLayout;
        this.toRemarkTv = toRemarkTv;
        this.videoContainer = videoContainer;
    }

    /**
     * Returns the LinearLayout that bind received, the same object and not a new inflation.
     */
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Only this three-argument form is offered; a caller with no parent passes null and false.
     */
    @NonNull
    public static ProductDiscountLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the inflater returns the layout's own root, which bind
        // needs; with a non-null parent the root still receives layout parameters suited to that
        // parent.
        View root = inflater.inflate(R.layout.peldalin_product_discount_layout, parent, false);
        if (attachToParent) {
            // Runs only when attachToParent is true and dereferences parent, so a null parent with
            // true throws NullPointerException before bind is reached.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any view tree, not only one made by inflate; the tree must contain all 58 ids looked
     * up below, and its root must be a LinearLayout.
     */
    @NonNull
    public static ProductDiscountLayoutBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required child that is missing.
        int id;
        // Lookups follow the alphabetical order of the id names, from add_shopcart_tv to
        // videoContainer, so the id reported is the alphabetically first absent one. If date_tv
        // and videoContainer are both missing, only date_tv is named.
        missingId: {
            id = R.id.add_shopcart_tv;
            // Each step stores the id in the shared variable before the lookup; that order lets
            // the code after the block know which lookup failed.
            LinearLayout addShopcartTv = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (addShopcartTv == null) {
                break missingId;
            }

            // bottom_buy_ll is checked before buy_tv only because of the sorted order; reordering
            // the steps changes which id a failure names but not whether bind succeeds.
            id = R.id.bottom_buy_ll;
            LinearLayout bottomBuyLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (bottomBuyLl == null) {
                break missingId;
            }

            // A view found with the wrong class fails at the cast with ClassCastException, which
            // skips the missing-view message; buy_tv, for instance, must be a LinearLayout.
            id = R.id.buy_tv;
            LinearLayout buyTv = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (buyTv == null) {
                break missingId;
            }

            id = R.id.cart_iv;
            ImageView cartIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (cartIv == null) {
                break missingId;
            }

            id = R.id.chat_ll;
            LinearLayout chatLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (chatLl == null) {
                break missingId;
            }

            id = R.id.close_tip_tv;
            TextView closeTipTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (closeTipTv == null) {
                break missingId;
            }

            // collect_iv, collect_ll and collect_tv sit next to each other but hold three classes,
            // ImageView, LinearLayout and TextView; exchanging their casts would fail at runtime,
            // not at compile time.
            id = R.id.collect_iv;
            ImageView collectIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (collectIv == null) {
                break missingId;
            }

            id = R.id.collect_ll;
            LinearLayout collectLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (collectLl == null) {
                break missingId;
            }

            id = R.id.collect_tv;
            TextView collectTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (collectTv == null) {
                break missingId;
            }

            id = R.id.coupon;
            // Fetched with no cast because it is handed to CouponBinding.bind, not stored
            // directly.
            View coupon = ViewBindings.findChildViewById(rootView, id);
            if (coupon == null) {
                break missingId;
            }
            // Anything CouponBinding.bind throws leaves this method directly, so it is not turned
            // into the message built after the block; only the presence of the coupon view itself
            // is checked here.
            CouponBinding couponBinding = CouponBinding.bind(coupon);

            id = R.id.date_tv;
            TextView dateTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (dateTv == null) {
                break missingId;
            }

            id = R.id.detail_titlebar;
            // No cast, so this step can fail only when the id is absent.
            View detailTitlebar = ViewBindings.findChildViewById(rootView, id);
            if (detailTitlebar == null) {
                break missingId;
            }

            id = R.id.discount_price_tv;
            TextView discountPriceTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (discountPriceTv == null) {
                break missingId;
            }

            id = R.id.eb_product_details_expand;
            // The first of the custom widget casts; a layout that declares another class under
            // this id fails here even though the id is present.
            PeldaLinProductDetailsExpand ebProductDetailsExpand = (PeldaLinProductDetailsExpand) ViewBindings.findChildViewById(rootView, id);
            if (ebProductDetailsExpand == null) {
                break missingId;
            }

            id = R.id.eb_product_details_virtual;
            PeldaLinProductDetailsVirtual ebProductDetailsVirtual = (PeldaLinProductDetailsVirtual) ViewBindings.findChildViewById(rootView, id);
            if (ebProductDetailsVirtual == null) {
                break missingId;
            }

            id = R.id.group_price_tv;
            TextView groupPriceTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (groupPriceTv == null) {
                break missingId;
            }

            id = R.id.imgs_tv;
            TextView imgsTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (imgsTv == null) {
                break missingId;
            }

            id = R.id.index_ll;
            LinearLayout indexLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (indexLl == null) {
                break missingId;
            }

            id = R.id.iv_center;
            // Cast to TextView to match the field; a layout with an ImageView under iv_center
            // would fail at this cast.
            TextView ivCenter = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (ivCenter == null) {
                break missingId;
            }

            id = R.id.iv_left;
            ImageView ivLeft = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivLeft == null) {
                break missingId;
            }

            id = R.id.iv_right;
            ImageView ivRight = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivRight == null) {
                break missingId;
            }

            id = R.id.iv_search;
            ImageView ivSearch = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivSearch == null) {
                break missingId;
            }

            id = R.id.keywords_listView;
            // LimitScrollerView, and FlowLayout below, are cast like platform widgets, so their
            // layout entries must use these classes.
            LimitScrollerView keywordsListView = (LimitScrollerView) ViewBindings.findChildViewById(rootView, id);
            if (keywordsListView == null) {
                break missingId;
            }

            id = R.id.label_fl;
            FlowLayout labelFl = (FlowLayout) ViewBindings.findChildViewById(rootView, id);
            if (labelFl == null) {
                break missingId;
            }

            id = R.id.like_iv;
            ImageView likeIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (likeIv == null) {
                break missingId;
            }

            id = R.id.limit_ll;
            LinearLayout limitLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (limitLl == null) {
                break missingId;
            }

            id = R.id.limit_tv;
            // limit_ll and limit_tv are another LinearLayout and TextView pair sharing a prefix;
            // each cast must match its own id.
            TextView limitTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (limitTv == null) {
                break missingId;
            }

            id = R.id.mean_up;
            ImageView meanUp = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (meanUp == null) {
                break missingId;
            }

            id = R.id.one_buy_price_tv;
            TextView oneBuyPriceTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (oneBuyPriceTv == null) {
                break missingId;
            }

            id = R.id.open_flag_tv;
            TextView openFlagTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (openFlagTv == null) {
                break missingId;
            }

            id = R.id.operate_tab_rl;
            // operate_tab_rl and the other _rl ids are cast to RelativeLayout; changing a
            // container type in the layout means changing the field, the constructor parameter and
            // this cast together.
            RelativeLayout operateTabRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (operateTabRl == null) {
                break missingId;
            }

            id = R.id.original_price_tv;
            TextView originalPriceTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (originalPriceTv == null) {
                break missingId;
            }

            id = R.id.package_label;
            ImageView packageLabel = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (packageLabel == null) {
                break missingId;
            }

            id = R.id.pageindicator;
            TextView pageindicator = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (pageindicator == null) {
                break missingId;
            }

            id = R.id.poster_tv;
            TextView posterTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (posterTv == null) {
                break missingId;
            }

            id = R.id.praise_rv;
            // The RecyclerView here is the androidx class, so praise_rv must be declared with that
            // class in the layout.
            RecyclerView praiseRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (praiseRv == null) {
                break missingId;
            }

            id = R.id.praise_tv;
            TextView praiseTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (praiseTv == null) {
                break missingId;
            }

            id = R.id.price_tv;
            TextView priceTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (priceTv == null) {
                break missingId;
            }

            id = R.id.product_detail_images_rl;
            RelativeLayout productDetailImagesRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (productDetailImagesRl == null) {
                break missingId;
            }

            id = R.id.product_detail_images_vp;
            // Snake-case ids map to camelCase fields, as product_detail_images_vp to
            // productDetailImagesVp; keywords_listView and videoContainer keep their mixed case in
            // both forms.
            MyNestViewPager productDetailImagesVp = (MyNestViewPager) ViewBindings.findChildViewById(rootView, id);
            if (productDetailImagesVp == null) {
                break missingId;
            }

            id = R.id.product_detail_imgtxt_btn;
            TextView productDetailImgtxtBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (productDetailImgtxtBtn == null) {
                break missingId;
            }

            id = R.id.product_detail_main_scrollview;
            PullToRefreshScrollView productDetailMainScrollview = (PullToRefreshScrollView) ViewBindings.findChildViewById(rootView, id);
            if (productDetailMainScrollview == null) {
                break missingId;
            }

            id = R.id.product_detail_praise_cv;
            CardView productDetailPraiseCv = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (productDetailPraiseCv == null) {
                break missingId;
            }

            id = R.id.product_detail_praise_rl;
            RelativeLayout productDetailPraiseRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (productDetailPraiseRl == null) {
                break missingId;
            }

            id = R.id.product_details_bottom_layout;
            // This id has the plural details, unlike the product_detail ids before it; the field
            // name keeps that difference.
            LinearLayout productDetailsBottomLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (productDetailsBottomLayout == null) {
                break missingId;
            }

            id = R.id.product_name_tv;
            TextView productNameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (productNameTv == null) {
                break missingId;
            }

            id = R.id.prompt_tv;
            TextView promptTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (promptTv == null) {
                break missingId;
            }

            id = R.id.sales_count_tv;
            TextView salesCountTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (salesCountTv == null) {
                break missingId;
            }

            id = R.id.search_lay;
            RelativeLayout searchLay = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (searchLay == null) {
                break missingId;
            }

            id = R.id.self_buy_ll;
            LinearLayout selfBuyLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (selfBuyLl == null) {
                break missingId;
            }

            id = R.id.self_buy_tv;
            TextView selfBuyTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (selfBuyTv == null) {
                break missingId;
            }

            id = R.id.self_share_tv;
            TextView selfShareTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (selfShareTv == null) {
                break missingId;
            }

            id = R.id.share_iv;
            ImageView shareIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (shareIv == null) {
                break missingId;
            }

            id = R.id.time_tv;
            TextView timeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (timeTv == null) {
                break missingId;
            }

            id = R.id.title_bar_bg;
            // The second lookup with no cast, alongside detail_titlebar; as there, only absence
            // can stop binding here.
            View titleBarBg = ViewBindings.findChildViewById(rootView, id);
            if (titleBarBg == null) {
                break missingId;
            }

            id = R.id.title_bar_layout;
            LinearLayout titleBarLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (titleBarLayout == null) {
                break missingId;
            }

            id = R.id.to_remark_tv;
            TextView toRemarkTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (toRemarkTv == null) {
                break missingId;
            }

            id = R.id.videoContainer;
            // Last lookup; the constructor call below is reached only after all 58 checks above
            // pass.
            FrameLayout videoContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (videoContainer == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only here, after all children are found, so a tree
            // with another root type passes every lookup and then throws ClassCastException. The
            // arguments must follow the constructor's parameter order exactly, and couponBinding
            // is passed, not the raw coupon view.
            return new ProductDiscountLayoutBinding((LinearLayout) rootView, addShopcartTv,
                bottomBuyLl, buyTv, cartIv, chatLl, closeTipTv, collectIv, collectLl, collectTv,
                couponBinding, dateTv, detailTitlebar, discountPriceTv, ebProductDetailsExpand,
                ebProductDetailsVirtual, groupPriceTv, imgsTv, indexLl, ivCenter, ivLeft, ivRight,
                ivSearch, keywordsListView, labelFl, likeIv, limitLl, limitTv, meanUp,
                oneBuyPriceTv, openFlagTv, operateTabRl, originalPriceTv, packageLabel,
                pageindicator, posterTv, praiseRv, praiseTv, priceTv, productDetailImagesRl,
                productDetailImagesVp, productDetailImgtxtBtn, productDetailMainScrollview,
                productDetailPraiseCv, productDetailPraiseRl, productDetailsBottomLayout,
                productNameTv, promptTv, salesCountTv, searchLay, selfBuyLl, selfBuyTv,
                selfShareTv, shareIv, timeTv, titleBarBg, titleBarLayout, toRemarkTv,
                videoContainer);
        }
        // Turns the int id back into its resource name, in package:type/entry form. If buy_tv is
        // the first one absent, the message ends with com.talsara.wodeshaoyang:id/buy_tv.
        String missingId = rootView.getResources().getResourceName(id);
        // Both failure kinds, a missing view here and a wrong class at a cast, are unchecked
        // exceptions, so bind declares no throws clause and callers are not forced to handle them.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
