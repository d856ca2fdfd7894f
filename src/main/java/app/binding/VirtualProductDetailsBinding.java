/*
 * Gives typed references to the views of the virtual product details layout, inflated from
 * R.layout.ebussiness_product_virtual_details_layout. inflate creates the layout, optionally adds
 * it to a parent, and hands the root to bind. bind walks forty-three child ids in a fixed order
 * and checks each lookup for null. The included coupon view is wrapped in its own CouponBinding
 * rather than stored as a plain view. Once every lookup succeeds, the constructor receives all
 * references together with the root. The first id that is not found ends bind with a
 * NullPointerException whose message carries that id's resource name.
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
import com.talsara.wodeshaoyang.view.ebussiness.EBussinessProductDetailsExpand;
import com.talsara.wodeshaoyang.view.ebussiness.EBussinessProductDetailsVirtual;

/**
 * Holds forty-four final references: the root, forty-two child views and one nested CouponBinding.
 * All are fixed at construction, so a binding stays tied to one inflated view tree.
 */
public final class VirtualProductDetailsBinding {
    /**
     * This is the same object that bind received, cast to LinearLayout, and it is what getRoot
     * returns.
     */
    public final LinearLayout rootLayout;

    public final TextView addShopcartText;

    public final LinearLayout bottomBuyLayout;

    public final TextView buyText;

    public final ImageView cartImage;

    public final LinearLayout chatLayout;

    public final ImageView collectImage;

    public final LinearLayout collectLayout;

    public final TextView collectText;

    /**
     * Unlike the other fields, this is a binding object for the view found under R.id.coupon
     * rather than a view. Its children are reached through it.
     */
    public final CouponBinding couponBinding;

    public final TextView dateText;

    /**
     * Kept as a plain View, so any view class with the detail_titlebar id is accepted by bind.
     */
    public final View detailTitlebar;

    public final EBussinessProductDetailsExpand expandDetails;

    public final EBussinessProductDetailsVirtual virtualDetails;

    public final TextView imgsText;

    public final LinearLayout indexLayout;

    public final ImageView leftImage;

    public final ImageView rightImage;

    public final FlowLayout labelFlow;

    public final ImageView meanUpImage;

    public final RelativeLayout operateTabLayout;

    public final TextView originalPriceText;

    public final ImageView packageLabelImage;

    public final TextView pageIndicatorText;

    public final TextView pledgeText;

    public final RecyclerView praiseList;

    public final TextView praiseText;

    public final TextView priceText;

    public final RelativeLayout imagesLayout;

    public final MyNestViewPager imagesPager;

    public final TextView imageTextButton;

    public final PullToRefreshScrollView mainScrollView;

    public final CardView praiseCard;

    public final RelativeLayout praiseLayout;

    public final LinearLayout bottomLayout;

    public final TextView productNameText;

    public final TextView promptText;

    public final TextView salesCountText;

    public final LinearLayout selfBuyLayout;

    public final TextView selfBuyText;

    public final TextView selfShareText;

    public final View titleBarBackground;

    public final TextView titleNameText;

    public final FrameLayout videoContainer;

    /**
     * Assigns each argument to its field without validation. Callers other than bind must supply
     * non-null views themselves to keep the same guarantee.
     */
    public VirtualProductDetailsBinding(LinearLayout rootView, TextView addShopcartText,
            LinearLayout bottomBuyLayout, TextView buyText, ImageView cartImage,
            LinearLayout chatLayout, ImageView collectImage, LinearLayout collectLayout,
            TextView collectText, CouponBinding couponBinding, TextView dateText,
            View detailTitlebar, EBussinessProductDetailsExpand expandDetails,
            EBussinessProductDetailsVirtual virtualDetails, TextView imgsText,
            LinearLayout indexLayout, ImageView leftImage, ImageView rightImage, FlowLayout labelFlow,
            ImageView meanUpImage, RelativeLayout operateTabLayout, TextView originalPriceText,
            ImageView packageLabelImage, TextView pageIndicatorText, TextView pledgeText,
            RecyclerView praiseList, TextView praiseText, TextView priceText,
            RelativeLayout imagesLayout, MyNestViewPager imagesPager, TextView imageTextButton,
            PullToRefreshScrollView mainScrollView, CardView praiseCard, RelativeLayout praiseLayout,
            LinearLayout bottomLayout, TextView productNameText, TextView promptText,
            TextView salesCountText, LinearLayout selfBuyLayout, TextView selfBuyText,
            TextView selfShareText, View titleBarBackground, TextView titleNameText,
            FrameLayout videoContainer) {
        this.rootLayout = rootView;
        this.addShopcartText = addShopcartText;
        this.bottomBuyLayout = bottomBuyLayout;
        this.buyText = buyText;
        this.cartImage = cartImage;
        this.chatLayout = chatLayout;
        this.collectImage = collectImage;
        this.collectLayout = collectLayout;
        this.collectText = collectText;
        this.couponBinding = couponBinding;
        this.dateText = dateText;
        this.detailTitlebar = detailTitlebar;
        this.expandDetails = expandDetails;
        this.virtualDetails = virtualDetails;
        this.imgsText = imgsText;
        this.indexLayout = indexLayout;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.labelFlow = labelFlow;
        this.meanUpImage = meanUpImage;
        this.operateTabLayout = operateTabLayout;
        this.originalPriceText = originalPriceText;
        this.packageLabelImage = packageLabelImage;
        this.pageIndicatorText = pageIndicatorText;
        this.pledgeText = pledgeText;
        this.praiseList = praiseList;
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
        this.selfBuyLayout = selfBuyLayout;
        this.selfBuyText = selfBuyText;
        this.selfShareText = selfShareText;
        this.titleBarBackground = titleBarBackground;
        this.titleNameText = titleNameText;
        this.videoContainer = videoContainer;
    }

    /**
     * Returns the LinearLayout root that every other field lives under.
     */
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    /**
     * Attaching is done by addView after inflation, so the root is only added to a parent when
     * attachToParent is true. The inflater itself is never asked to attach.
     */
    @NonNull
    public static VirtualProductDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given only so the root's layout params match that parent's type. The false
        // flag keeps the inflater from adding the view, because the next step does that.
        View root = inflater.inflate(R.layout.ebussiness_product_virtual_details_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up views under an already inflated root; it does not inflate anything itself. The
     * order of the checks below decides which id is named when more than one is absent.
     */
    @NonNull
    public static VirtualProductDetailsBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that the first missing view can be reported by name.
        int id;
        // A failed null check breaks out of this block to the throw after it. Falling through to
        // the return requires all forty-three checks to pass, so no field of the result is null.
        missingId: {
            id = R.id.add_shopcart_tv;
            // The target type is inferred from this assignment. A view with the right id but a
            // different class fails with ClassCastException at this point, not through the
            // missing-id path.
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
            ImageView cartImage = ViewBindings.findChildViewById(rootView, id);
            if (cartImage == null) {
                break missingId;
            }

            id = R.id.chat_ll;
            LinearLayout chatLayout = ViewBindings.findChildViewById(rootView, id);
            if (chatLayout == null) {
                break missingId;
            }

            id = R.id.collect_iv;
            ImageView collectImage = ViewBindings.findChildViewById(rootView, id);
            if (collectImage == null) {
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

            id = R.id.coupon;
            // The coupon root is first fetched as a plain View. That way a missing coupon is
            // reported under R.id.coupon by this method, before CouponBinding is involved.
            View couponView = ViewBindings.findChildViewById(rootView, id);
            if (couponView == null) {
                break missingId;
            }
            // This call does not change id. So if this nested bind fails, that failure comes from
            // CouponBinding and not from the report at the end of this method.
            CouponBinding couponBinding = CouponBinding.bind(couponView);

            id = R.id.date_tv;
            TextView dateText = ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }

            id = R.id.detail_titlebar;
            View detailTitlebar = ViewBindings.findChildViewById(rootView, id);
            if (detailTitlebar == null) {
                break missingId;
            }

            id = R.id.eb_product_details_expand;
            // This is a project view class, and the lookup succeeds only if the view inflated
            // under this id is an instance of it.
            EBussinessProductDetailsExpand expandDetails = ViewBindings.findChildViewById(rootView, id);
            if (expandDetails == null) {
                break missingId;
            }

            id = R.id.eb_product_details_virtual;
            EBussinessProductDetailsVirtual virtualDetails = ViewBindings.findChildViewById(rootView, id);
            if (virtualDetails == null) {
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

            id = R.id.iv_left;
            ImageView leftImage = ViewBindings.findChildViewById(rootView, id);
            if (leftImage == null) {
                break missingId;
            }

            id = R.id.iv_right;
            ImageView rightImage = ViewBindings.findChildViewById(rootView, id);
            if (rightImage == null) {
                break missingId;
            }

            id = R.id.label_fl;
            FlowLayout labelFlow = ViewBindings.findChildViewById(rootView, id);
            if (labelFlow == null) {
                break missingId;
            }

            id = R.id.mean_up;
            ImageView meanUpImage = ViewBindings.findChildViewById(rootView, id);
            if (meanUpImage == null) {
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
            ImageView packageLabelImage = ViewBindings.findChildViewById(rootView, id);
            if (packageLabelImage == null) {
                break missingId;
            }

            id = R.id.pageindicator;
            TextView pageIndicatorText = ViewBindings.findChildViewById(rootView, id);
            if (pageIndicatorText == null) {
                break missingId;
            }

            id = R.id.pledge_tv;
            TextView pledgeText = ViewBindings.findChildViewById(rootView, id);
            if (pledgeText == null) {
                break missingId;
            }

            id = R.id.praise_rv;
            RecyclerView praiseList = ViewBindings.findChildViewById(rootView, id);
            if (praiseList == null) {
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
            // The images pager is stored under the project's MyNestViewPager type, so any method
            // that class adds is available directly on this field.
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
            // The main scroll container is the pull-to-refresh library's scroll view. The binding
            // exposes that wrapper itself, not the scroll view it contains.
            PullToRefreshScrollView mainScrollView = ViewBindings.findChildViewById(rootView, id);
            if (mainScrollView == null) {
                break missingId;
            }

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
            // This id name, product_details_bottom_layout, is also looked up by
            // OrdinaryProductDetailsBinding. Each binding resolves it inside its own root, so the
            // two never refer to the same view.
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

            id = R.id.title_bar_bg;
            // Like detailTitlebar, this is typed as View, so its null check only confirms that the
            // id exists.
            View titleBarBackground = ViewBindings.findChildViewById(rootView, id);
            if (titleBarBackground == null) {
                break missingId;
            }

            id = R.id.title_name_tv;
            TextView titleNameText = ViewBindings.findChildViewById(rootView, id);
            if (titleNameText == null) {
                break missingId;
            }

            id = R.id.videoContainer;
            FrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
            if (videoContainer == null) {
                break missingId;
            }

            // The layout's root must be a LinearLayout. A root of any other class fails this cast
            // after all children were found.
            return new VirtualProductDetailsBinding((LinearLayout) rootView, addShopcartText,
                    bottomBuyLayout, buyText, cartImage, chatLayout, collectImage, collectLayout,
                    collectText, couponBinding, dateText, detailTitlebar, expandDetails,
                    virtualDetails, imgsText, indexLayout, leftImage, rightImage, labelFlow,
                    meanUpImage, operateTabLayout, originalPriceText, packageLabelImage,
                    pageIndicatorText, pledgeText, praiseList, praiseText, priceText, imagesLayout,
                    imagesPager, imageTextButton, mainScrollView, praiseCard, praiseLayout,
                    bottomLayout, productNameText, promptText, salesCountText, selfBuyLayout,
                    selfBuyText, selfShareText, titleBarBackground, titleNameText, videoContainer);
        }
        // Example: if add_shopcart_tv through chat_ll are found but collect_iv is missing, id
        // still holds R.id.collect_iv. getResourceName then turns it into a name of the form
        // package:id/collect_iv, which is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
