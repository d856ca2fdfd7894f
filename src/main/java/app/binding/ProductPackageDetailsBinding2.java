/*
 * Binds a product package detail screen. It holds typed references to the root LinearLayout and
 * forty-nine required child views, including the image pager, the main pull-to-refresh scroll
 * view, the praise list, the bottom buy bar, the title bar, and a coupon section wrapped in its
 * own CouponBinding. inflate creates the view tree and delegates to bind. bind looks up every
 * child by id in a fixed order, stops at the first one that is absent and throws with its resource
 * name, and otherwise builds the instance in one constructor call. All fields are final and set
 * only by the constructor, so a binding keeps pointing at the same views for its whole life.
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

public final class ProductPackageDetailsBinding2 {

    public final TextView addShopcartText;

    public final LinearLayout bottomBuyLayout;

    public final TextView buyText;

    public final ImageView cartIcon;

    public final LinearLayout chatLayout;

    public final TextView closeTipText;

    public final ImageView collectIcon;

    public final LinearLayout collectLayout;

    public final TextView collectText;

    /**
     * Not a view itself but a nested binding over the coupon subtree, created by
     * CouponBinding.bind inside bind so that section's views are resolved together with this
     * screen's.
     */
    public final CouponBinding couponBinding;

    public final TextView dateText;

    /**
     * Kept as a plain View because bind requests it without a narrower type; callers needing a
     * specific subclass must cast it themselves.
     */
    public final View detailTitlebar;

    /**
     * Both detail views are requested by their own custom classes, so the layout must declare
     * those classes, or subclasses, at these ids for the assignment in bind to succeed.
     */
    public final PeldaLinProductDetailsExpand productDetailsExpand;

    public final PeldaLinProductDetailsVirtual productDetailsVirtual;

    public final TextView imgsText;

    public final LinearLayout indexLayout;

    public final TextView centerText;

    public final ImageView leftIcon;

    public final ImageView rightIcon;

    public final ImageView searchIcon;

    public final LimitScrollerView keywordsScroller;

    public final FlowLayout labelFlow;

    public final ImageView likeIcon;

    public final ImageView meanUpIcon;

    public final RelativeLayout operateTabLayout;

    public final TextView originalPriceText;

    public final ImageView packageLabelIcon;

    public final TextView pageIndicatorText;

    public final RecyclerView praiseRecycler;

    public final TextView praiseText;

    public final TextView priceText;

    public final RelativeLayout imagesLayout;

    public final MyNestViewPager imagesPager;

    public final TextView imageTextButton;

    /**
     * Held as the pull-to-refresh wrapper type, which is what the layout must declare at the
     * scroll view's id for the lookup's typed assignment to pass.
     */
    public final PullToRefreshScrollView mainScrollView;

    public final CardView praiseCard;

    public final RelativeLayout praiseLayout;

    public final LinearLayout bottomLayout;

    public final TextView productNameText;

    public final TextView promptText;

    public final TextView salesCountText;

    public final RelativeLayout searchLayout;

    public final LinearLayout selfBuyLayout;

    public final TextView selfBuyText;

    public final TextView selfShareText;

    public final ImageView shareIcon;

    public final View titleBarBg;

    public final LinearLayout titleBarLayout;

    public final FrameLayout videoContainer;

    /**
     * Root of the whole tree; bind fills it by casting the view it receives, and getRoot hands it
     * back so callers can display or attach the screen.
     */
    public final LinearLayout rootLayout;

    /**
     * Stores each argument as given and checks nothing. Only bind guarantees that every reference
     * is non-null, so code calling this constructor directly must supply every view itself.
     */
    public ProductPackageDetailsBinding2(
        @NonNull LinearLayout rootLayout,
        @NonNull TextView addShopcartText,
        @NonNull LinearLayout bottomBuyLayout,
        @NonNull TextView buyText,
        @NonNull ImageView cartIcon,
        @NonNull LinearLayout chatLayout,
        @NonNull TextView closeTipText,
        @NonNull ImageView collectIcon,
        @NonNull LinearLayout collectLayout,
        @NonNull TextView collectText,
        @NonNull CouponBinding couponBinding,
        @NonNull TextView dateText,
        @NonNull View detailTitlebar,
        @NonNull PeldaLinProductDetailsExpand productDetailsExpand,
        @NonNull PeldaLinProductDetailsVirtual productDetailsVirtual,
        @NonNull TextView imgsText,
        @NonNull LinearLayout indexLayout,
        @NonNull TextView centerText,
        @NonNull ImageView leftIcon,
        @NonNull ImageView rightIcon,
        @NonNull ImageView searchIcon,
        @NonNull LimitScrollerView keywordsScroller,
        @NonNull FlowLayout labelFlow,
        @NonNull ImageView likeIcon,
        @NonNull ImageView meanUpIcon,
        @NonNull RelativeLayout operateTabLayout,
        @NonNull TextView originalPriceText,
        @NonNull ImageView packageLabelIcon,
        @NonNull TextView pageIndicatorText,
        @NonNull RecyclerView praiseRecycler,
        @NonNull TextView praiseText,
        @NonNull TextView priceText,
        @NonNull RelativeLayout imagesLayout,
        @NonNull MyNestViewPager imagesPager,
        @NonNull TextView imageTextButton,
        @NonNull PullToRefreshScrollView mainScrollView,
        @NonNull CardView praiseCard,
        @NonNull RelativeLayout praiseLayout,
        @NonNull LinearLayout bottomLayout,
        @NonNull TextView productNameText,
        @NonNull TextView promptText,
        @NonNull TextView salesCountText,
        @NonNull RelativeLayout searchLayout,
        @NonNull LinearLayout selfBuyLayout,
        @NonNull TextView selfBuyText,
        @NonNull TextView selfShareText,
        @NonNull ImageView shareIcon,
        @NonNull View titleBarBg,
        @NonNull LinearLayout titleBarLayout,
        @NonNull FrameLayout videoContainer) {
        this.rootLayout = rootLayout;
        this.addShopcartText = addShopcartText;
        this.bottomBuyLayout = bottomBuyLayout;
        this.buyText = buyText;
        this.cartIcon = cartIcon;
        this.chatLayout = chatLayout;
        this.closeTipText = closeTipText;
        this.collectIcon = collectIcon;
        this.collectLayout = collectLayout;
        this.collectText = collectText;
        this.couponBinding = couponBinding;
        this.dateText = dateText;
        this.detailTitlebar = detailTitlebar;
        this.productDetailsExpand = productDetailsExpand;
        this.productDetailsVirtual = productDetailsVirtual;
        this.imgsText = imgsText;
        this.indexLayout = indexLayout;
        this.centerText = centerText;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.searchIcon = searchIcon;
        this.keywordsScroller = keywordsScroller;
        this.labelFlow = labelFlow;
        this.likeIcon = likeIcon;
        this.meanUpIcon = meanUpIcon;
        this.operateTabLayout = operateTabLayout;
        this.originalPriceText = originalPriceText;
        this.packageLabelIcon = packageLabelIcon;
        this.pageIndicatorText = pageIndicatorText;
        this.praiseRecycler = praiseRecycler;
        this.praiseText = praiseText;
        this.priceText = priceText;
        this.imagesLayout = imagesLayout;
        this.imagesPager = imagesPager;
        this.imageTextButton = imageTextButton;
        this.mainScrollView = mainScrollView;
        this.praiseCard = praiseCard;
        this.praiseLayout = praiseLayout;
        this.bottomLayout = bottomLayout;
        this.productNameText = productNameText;
        this.promptText = promptText;
        this.salesCountText = salesCountText;
        this.searchLayout = searchLayout;
        this.selfBuyLayout = selfBuyLayout;
        this.selfBuyText = selfBuyText;
        this.selfShareText = selfShareText;
        this.shareIcon = shareIcon;
        this.titleBarBg = titleBarBg;
        this.titleBarLayout = titleBarLayout;
        this.videoContainer = videoContainer;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ProductPackageDetailsBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached so a non-null parent can still provide layout
        // parameters, then added to that parent only when attachToParent is true. The return value
        // is always this binding, not the parent.
        View root = inflater.inflate(R.layout.peldalin_product_package_details_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProductPackageDetailsBinding2 bind(@NonNull View rootView) {
        // id is updated before every lookup, so when a check fails and control breaks out of the
        // labeled block, it names exactly the view that was missing.
        int id;
        missingId: {
        id = R.id.add_shopcart_tv;
        // findChildViewById searches the descendants of rootView, not rootView itself. Its result
        // type comes from the variable it is assigned to, so a view of the wrong class at an id
        // fails with ClassCastException at the assignment instead of reaching the missing-view
        // message. Lookups run in alphabetical order of id name, so when several views are absent,
        // the first one in that order is the one reported.
        TextView addShopcartText = ViewBindings.findChildViewById(rootView, id);
        if (addShopcartText == null) {
            break missingId;
        }

        id = R.id.bottom_buy_ll;
        LinearLayout bottomBuyLayout = ViewBindings.findChildViewById(rootView, id);
        if (bottomBuyLayout == null) {
            break missingId;
        }

        id = R.id.buy_tv;
        TextView buyText = ViewBindings.findChildViewById(rootView, id);
        if (buyText == null) {
            break missingId;
        }

        id = R.id.cart_iv;
        ImageView cartIcon = ViewBindings.findChildViewById(rootView, id);
        if (cartIcon == null) {
            break missingId;
        }

        id = R.id.chat_ll;
        LinearLayout chatLayout = ViewBindings.findChildViewById(rootView, id);
        if (chatLayout == null) {
            break missingId;
        }

        id = R.id.close_tip_tv;
        TextView closeTipText = ViewBindings.findChildViewById(rootView, id);
        if (closeTipText == null) {
            break missingId;
        }

        id = R.id.collect_iv;
        ImageView collectIcon = ViewBindings.findChildViewById(rootView, id);
        if (collectIcon == null) {
            break missingId;
        }

        id = R.id.collect_ll;
        LinearLayout collectLayout = ViewBindings.findChildViewById(rootView, id);
        if (collectLayout == null) {
            break missingId;
        }

        id = R.id.collect_tv;
        TextView collectText = ViewBindings.findChildViewById(rootView, id);
        if (collectText == null) {
            break missingId;
        }

        // The coupon root is fetched as a plain View because only its presence matters here; its
        // typed children are resolved by the nested binding on the next step.
        id = R.id.coupon;
        View coupon = ViewBindings.findChildViewById(rootView, id);
        if (coupon == null) {
            break missingId;
        }
        // The nested binding is built as soon as its root is found, before any of the remaining
        // lookups below run.
        CouponBinding couponBinding = CouponBinding.bind(coupon);

        id = R.id.date_tv;
        TextView dateText = ViewBindings.findChildViewById(rootView, id);
        if (dateText == null) {
            break missingId;
        }

        // Requested only as View, so any view type declared with this id satisfies both the check
        // and the assignment.
        id = R.id.detail_titlebar;
        View detailTitlebar = ViewBindings.findChildViewById(rootView, id);
        if (detailTitlebar == null) {
            break missingId;
        }

        id = R.id.eb_product_details_expand;
        PeldaLinProductDetailsExpand productDetailsExpand = ViewBindings.findChildViewById(rootView, id);
        if (productDetailsExpand == null) {
            break missingId;
        }

        id = R.id.eb_product_details_virtual;
        PeldaLinProductDetailsVirtual productDetailsVirtual = ViewBindings.findChildViewById(rootView, id);
        if (productDetailsVirtual == null) {
            break missingId;
        }

        id = R.id.imgs_tv;
        TextView imgsText = ViewBindings.findChildViewById(rootView, id);
        if (imgsText == null) {
            break missingId;
        }

        id = R.id.index_ll;
        LinearLayout indexLayout = ViewBindings.findChildViewById(rootView, id);
        if (indexLayout == null) {
            break missingId;
        }

        id = R.id.iv_center;
        TextView centerText = ViewBindings.findChildViewById(rootView, id);
        if (centerText == null) {
            break missingId;
        }

        id = R.id.iv_left;
        ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
        if (leftIcon == null) {
            break missingId;
        }

        id = R.id.iv_right;
        ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
        if (rightIcon == null) {
            break missingId;
        }

        id = R.id.iv_search;
        ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
        if (searchIcon == null) {
            break missingId;
        }

        // Custom scroller and flow-layout classes are requested by exact type, so the layout must
        // use these classes at these ids.
        id = R.id.keywords_listView;
        LimitScrollerView keywordsScroller = ViewBindings.findChildViewById(rootView, id);
        if (keywordsScroller == null) {
            break missingId;
        }

        id = R.id.label_fl;
        FlowLayout labelFlow = ViewBindings.findChildViewById(rootView, id);
        if (labelFlow == null) {
            break missingId;
        }

        id = R.id.like_iv;
        ImageView likeIcon = ViewBindings.findChildViewById(rootView, id);
        if (likeIcon == null) {
            break missingId;
        }

        id = R.id.mean_up;
        ImageView meanUpIcon = ViewBindings.findChildViewById(rootView, id);
        if (meanUpIcon == null) {
            break missingId;
        }

        id = R.id.operate_tab_rl;
        RelativeLayout operateTabLayout = ViewBindings.findChildViewById(rootView, id);
        if (operateTabLayout == null) {
            break missingId;
        }

        id = R.id.original_price_tv;
        TextView originalPriceText = ViewBindings.findChildViewById(rootView, id);
        if (originalPriceText == null) {
            break missingId;
        }

        id = R.id.package_label;
        ImageView packageLabelIcon = ViewBindings.findChildViewById(rootView, id);
        if (packageLabelIcon == null) {
            break missingId;
        }

        id = R.id.pageindicator;
        TextView pageIndicatorText = ViewBindings.findChildViewById(rootView, id);
        if (pageIndicatorText == null) {
            break missingId;
        }

        // bind only locates the list; no adapter or layout manager is attached here, so callers
        // must set those up before it shows anything.
        id = R.id.praise_rv;
        RecyclerView praiseRecycler = ViewBindings.findChildViewById(rootView, id);
        if (praiseRecycler == null) {
            break missingId;
        }

        id = R.id.praise_tv;
        TextView praiseText = ViewBindings.findChildViewById(rootView, id);
        if (praiseText == null) {
            break missingId;
        }

        id = R.id.price_tv;
        TextView priceText = ViewBindings.findChildViewById(rootView, id);
        if (priceText == null) {
            break missingId;
        }

        id = R.id.product_detail_images_rl;
        RelativeLayout imagesLayout = ViewBindings.findChildViewById(rootView, id);
        if (imagesLayout == null) {
            break missingId;
        }

        id = R.id.product_detail_images_vp;
        MyNestViewPager imagesPager = ViewBindings.findChildViewById(rootView, id);
        if (imagesPager == null) {
            break missingId;
        }

        id = R.id.product_detail_imgtxt_btn;
        TextView imageTextButton = ViewBindings.findChildViewById(rootView, id);
        if (imageTextButton == null) {
            break missingId;
        }

        id = R.id.product_detail_main_scrollview;
        PullToRefreshScrollView mainScrollView = ViewBindings.findChildViewById(rootView, id);
        if (mainScrollView == null) {
            break missingId;
        }

        // The card class comes from the androidx cardview library, so the layout has to declare
        // that class, not a framework view, at this id.
        id = R.id.product_detail_praise_cv;
        CardView praiseCard = ViewBindings.findChildViewById(rootView, id);
        if (praiseCard == null) {
            break missingId;
        }

        id = R.id.product_detail_praise_rl;
        RelativeLayout praiseLayout = ViewBindings.findChildViewById(rootView, id);
        if (praiseLayout == null) {
            break missingId;
        }

        id = R.id.product_details_bottom_layout;
        LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
        if (bottomLayout == null) {
            break missingId;
        }

        id = R.id.product_name_tv;
        TextView productNameText = ViewBindings.findChildViewById(rootView, id);
        if (productNameText == null) {
            break missingId;
        }

        id = R.id.prompt_tv;
        TextView promptText = ViewBindings.findChildViewById(rootView, id);
        if (promptText == null) {
            break missingId;
        }

        id = R.id.sales_count_tv;
        TextView salesCountText = ViewBindings.findChildViewById(rootView, id);
        if (salesCountText == null) {
            break missingId;
        }

        id = R.id.search_lay;
        RelativeLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
        if (searchLayout == null) {
            break missingId;
        }

        id = R.id.self_buy_ll;
        LinearLayout selfBuyLayout = ViewBindings.findChildViewById(rootView, id);
        if (selfBuyLayout == null) {
            break missingId;
        }

        id = R.id.self_buy_tv;
        TextView selfBuyText = ViewBindings.findChildViewById(rootView, id);
        if (selfBuyText == null) {
            break missingId;
        }

        id = R.id.self_share_tv;
        TextView selfShareText = ViewBindings.findChildViewById(rootView, id);
        if (selfShareText == null) {
            break missingId;
        }

        id = R.id.share_iv;
        ImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
        if (shareIcon == null) {
            break missingId;
        }

        // Like the detail title bar, the title-bar background is fetched as a plain View, so any
        // view type with this id is accepted.
        id = R.id.title_bar_bg;
        View titleBarBg = ViewBindings.findChildViewById(rootView, id);
        if (titleBarBg == null) {
            break missingId;
        }

        id = R.id.title_bar_layout;
        LinearLayout titleBarLayout = ViewBindings.findChildViewById(rootView, id);
        if (titleBarLayout == null) {
            break missingId;
        }

        // This is the final lookup; only when it also succeeds does control reach the constructor
        // call, so every local passed there is non-null.
        id = R.id.videoContainer;
        FrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
        if (videoContainer == null) {
            break missingId;
        }

        // Arguments are positional and many share a type (dozens of TextView, ImageView and
        // LinearLayout values). Their order must match the constructor's parameter list exactly,
        // because swapping two of the same type compiles without error and silently misassigns
        // fields.
        return new ProductPackageDetailsBinding2((LinearLayout) rootView, addShopcartText, bottomBuyLayout, buyText,
                cartIcon, chatLayout, closeTipText, collectIcon, collectLayout, collectText, couponBinding, dateText,
                detailTitlebar, productDetailsExpand, productDetailsVirtual, imgsText, indexLayout, centerText,
                leftIcon, rightIcon, searchIcon, keywordsScroller, labelFlow, likeIcon, meanUpIcon, operateTabLayout,
                originalPriceText, packageLabelIcon, pageIndicatorText, praiseRecycler, praiseText, priceText,
                imagesLayout, imagesPager, imageTextButton, mainScrollView, praiseCard, praiseLayout, bottomLayout,
                productNameText, promptText, salesCountText, searchLayout, selfBuyLayout, selfBuyText, selfShareText,
                shareIcon, titleBarBg, titleBarLayout, videoContainer);
        }
        // Reached only after a break. The integer id of the first missing view is converted to its
        // resource name and reported through a NullPointerException, so nothing is returned for a
        // partially matching layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
