/*
 * Holds direct references to the views of the layout
 * R.layout.find_fragment_product_grouppurchase_details_layout so callers can reach them without
 * repeated lookups. A caller either uses inflate, which inflates that layout and hands the result
 * to bind, or calls bind directly on an already inflated root. bind looks up each child by
 * resource id in a fixed order. It wraps the sections at detail and head1 through head4 in their
 * own binding classes and passes everything to the constructor, which only stores the references.
 * If a required view is absent, no binding is built and a NullPointerException naming the first
 * missing id is thrown.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.IListView;
import com.talsara.wodeshaoyang.view.MyNestViewPager;
import com.talsara.wodeshaoyang.view.MyScrollView;
import com.talsara.wodeshaoyang.view.PageIndicatorView;

/**
 * Every field is public and final, so a binding never changes after construction. An instance
 * produced by bind or inflate never holds a null view, because bind builds one only after every
 * lookup has succeeded.
 */
public final class GroupPurchaseDetailBinding {

    /**
     * Top view of the inflated layout. bind stores here the very rootView it was given, cast to
     * LinearLayout, and getRoot hands back this same object.
     */
    public final LinearLayout root;

    /**
     * buyBtnLayout and buyBtnLayout1, like the buyBtnText, priceText and primeCostText pairs, are
     * separate views with distinct ids. Each one is looked up and checked on its own.
     */
    public final LinearLayout buyBtnLayout;

    public final LinearLayout buyBtnLayout1;

    public final TextView buyBtnText;

    public final TextView buyBtnText1;

    /**
     * Holds a DiscussItemBinding built from the view with id detail, not the raw view. Reach the
     * views inside that section through this object.
     */
    public final DiscussItemBinding detailSection;

    public final LinearLayout discussLayout;

    public final TextView freeShippingText;

    public final TextView gpsAddressText;

    public final RelativeLayout gpsParentLayout;

    /**
     * head1 to head4 each hold a PercentItemLineBinding made from the view with the matching id.
     * They are four independent bindings, and each was required to be present.
     */
    public final PercentItemLineBinding head1;

    public final PercentItemLineBinding head2;

    public final PercentItemLineBinding head3;

    public final PercentItemLineBinding head4;

    public final LinearLayout infoShowLayout;

    public final TextView infoTitle;

    public final ImageView expandIcon;

    public final TextView leftCountText;

    /**
     * Kept as a plain View, as is topNavLine, because bind requests it without a narrower type.
     * Only View methods are available on it without a cast.
     */
    public final View grayLineView;

    public final ImageView lineIcon;

    public final ImageView merchantPhoneIcon;

    public final TextView moneySymbolCopyText;

    public final TextView moneySymbolText;

    public final TextView moreCommentAllCountText;

    public final TextView moreCommentText;

    public final TextView noCommentText;

    public final PageIndicatorView pageIndicator;

    public final TextView priceText;

    public final TextView priceText1;

    public final TextView primeCostText;

    public final TextView primeCostText1;

    /**
     * Typed as MyScrollView, so the view at product_detail_baseinfo_main_scrollview must be of
     * that class for bind to succeed.
     */
    public final MyScrollView baseInfoScrollView;

    public final RelativeLayout dinfoMainLayout;

    public final RelativeLayout imagesLayout;

    public final MyNestViewPager imagesPager;

    public final TextView imgTxtButton;

    public final TextView limitTimeBuyCountText;

    public final TextView limitTimeEndTimeText;

    public final TextView limitTimeEndTimeLabel;

    public final LinearLayout limitTimeEndTimeLayout;

    public final RelativeLayout limitTimeLayout;

    public final TextView limitTimeTagText;

    /**
     * notifyListView and packageListView are both typed IListView. The lookup in bind must yield
     * that class at each id, or bind fails with a cast error.
     */
    public final IListView notifyListView;

    public final LinearLayout notifyMainLayout;

    public final IListView packageListView;

    public final LinearLayout packageMainLayout;

    public final TextView serviceDescrip1Text;

    public final TextView serviceDescrip2Text;

    public final TextView serviceDescrip3Text;

    public final RelativeLayout serviceMainLayout;

    public final TextView merchantBusinessHourText;

    public final TextView merchantGzCountText;

    public final ImageView merchantIconImage;

    public final TextView merchantLogisticsText;

    public final RelativeLayout merchantInfoLayout;

    /**
     * Despite the name, this field is a TextView, matching the type bind requests for
     * product_merchantinfo_name_iv. Treat it as text, not an image.
     */
    public final TextView merchantNameImage;

    public final TextView merchantDescriptionText;

    public final ImageView merchantRightImage;

    public final TextView merchantServiceText;

    public final LinearLayout serviceInfoMoreLayout;

    public final ImageView recommendImage;

    /**
     * Typed as Button. Since Button extends TextView, a plain TextView at right_msg_num would not
     * satisfy it.
     */
    public final Button rightMsgNumButton;

    public final TextView soldShopText;

    public final TextView textView4;

    public final ImageView topTitleBarBackImage;

    public final RelativeLayout topTitleBarLayout;

    public final FrameLayout topTitleBarMoreLayout;

    public final View topNavLine;

    public final TextView centerTitleText;

    /**
     * Stores each argument as given, with no checks. Non-null values from one inflated tree are
     * guaranteed only when the caller is bind. Many neighbouring parameters share a type, such as
     * the long runs of TextView. Their order must match both the field list and the call at the
     * end of bind, because a swap would still compile and silently bind the wrong view to a field.
     */
    public GroupPurchaseDetailBinding(LinearLayout root, LinearLayout buyBtnLayout,
            LinearLayout buyBtnLayout1, TextView buyBtnText, TextView buyBtnText1,
            DiscussItemBinding detailSection, LinearLayout discussLayout,
            TextView freeShippingText, TextView gpsAddressText, RelativeLayout gpsParentLayout,
            PercentItemLineBinding head1, PercentItemLineBinding head2, PercentItemLineBinding head3,
            PercentItemLineBinding head4, LinearLayout infoShowLayout, TextView infoTitle,
            ImageView expandIcon, TextView leftCountText, View grayLineView, ImageView lineIcon,
            ImageView merchantPhoneIcon, TextView moneySymbolCopyText, TextView moneySymbolText,
            TextView moreCommentAllCountText, TextView moreCommentText, TextView noCommentText,
            PageIndicatorView pageIndicator, TextView priceText, TextView priceText1,
            TextView primeCostText, TextView primeCostText1, MyScrollView baseInfoScrollView,
            RelativeLayout dinfoMainLayout, RelativeLayout imagesLayout, MyNestViewPager imagesPager,
            TextView imgTxtButton, TextView limitTimeBuyCountText, TextView limitTimeEndTimeText,
            TextView limitTimeEndTimeLabel, LinearLayout limitTimeEndTimeLayout,
            RelativeLayout limitTimeLayout, TextView limitTimeTagText, IListView notifyListView,
            LinearLayout notifyMainLayout, IListView packageListView, LinearLayout packageMainLayout,
            TextView serviceDescrip1Text, TextView serviceDescrip2Text, TextView serviceDescrip3Text,
            RelativeLayout serviceMainLayout, TextView merchantBusinessHourText,
            TextView merchantGzCountText, ImageView merchantIconImage, TextView merchantLogisticsText,
            RelativeLayout merchantInfoLayout, TextView merchantNameImage,
            TextView merchantDescriptionText, ImageView merchantRightImage,
            TextView merchantServiceText, LinearLayout serviceInfoMoreLayout,
            ImageView recommendImage, Button rightMsgNumButton, TextView soldShopText,
            TextView textView4, ImageView topTitleBarBackImage, RelativeLayout topTitleBarLayout,
            FrameLayout topTitleBarMoreLayout, View topNavLine, TextView centerTitleText) {
        this.root = root;
        this.buyBtnLayout = buyBtnLayout;
        this.buyBtnLayout1 = buyBtnLayout1;
        this.buyBtnText = buyBtnText;
        this.buyBtnText1 = buyBtnText1;
        // detailSection and head1 to head4 receive binding objects rather than views, matching
        // their field types.
        this.detailSection = detailSection;
        this.discussLayout = discussLayout;
        this.freeShippingText = freeShippingText;
        this.gpsAddressText = gpsAddressText;
        this.gpsParentLayout = gpsParentLayout;
        this.head1 = head1;
        this.head2 = head2;
        this.head3 = head3;
        this.head4 = head4;
        this.infoShowLayout = infoShowLayout;
        this.infoTitle = infoTitle;
        this.expandIcon = expandIcon;
        this.leftCountText = leftCountText;
        this.grayLineView = grayLineView;
        this.lineIcon = lineIcon;
        this.merchantPhoneIcon = merchantPhoneIcon;
        this.moneySymbolCopyText = moneySymbolCopyText;
        this.moneySymbolText = moneySymbolText;
        this.moreCommentAllCountText = moreCommentAllCountText;
        this.moreCommentText = moreCommentText;
        this.noCommentText = noCommentText;
        this.pageIndicator = pageIndicator;
        this.priceText = priceText;
        this.priceText1 = priceText1;
        this.primeCostText = primeCostText;
        this.primeCostText1 = primeCostText1;
        this.baseInfoScrollView = baseInfoScrollView;
        this.dinfoMainLayout = dinfoMainLayout;
        this.imagesLayout = imagesLayout;
        this.imagesPager = imagesPager;
        this.imgTxtButton = imgTxtButton;
        this.limitTimeBuyCountText = limitTimeBuyCountText;
        this.limitTimeEndTimeText = limitTimeEndTimeText;
        this.limitTimeEndTimeLabel = limitTimeEndTimeLabel;
        this.limitTimeEndTimeLayout = limitTimeEndTimeLayout;
        this.limitTimeLayout = limitTimeLayout;
        this.limitTimeTagText = limitTimeTagText;
        this.notifyListView = notifyListView;
        this.notifyMainLayout = notifyMainLayout;
        this.packageListView = packageListView;
        this.packageMainLayout = packageMainLayout;
        this.serviceDescrip1Text = serviceDescrip1Text;
        this.serviceDescrip2Text = serviceDescrip2Text;
        this.serviceDescrip3Text = serviceDescrip3Text;
        this.serviceMainLayout = serviceMainLayout;
        this.merchantBusinessHourText = merchantBusinessHourText;
        this.merchantGzCountText = merchantGzCountText;
        this.merchantIconImage = merchantIconImage;
        this.merchantLogisticsText = merchantLogisticsText;
        this.merchantInfoLayout = merchantInfoLayout;
        this.merchantNameImage = merchantNameImage;
        this.merchantDescriptionText = merchantDescriptionText;
        this.merchantRightImage = merchantRightImage;
        this.merchantServiceText = merchantServiceText;
        this.serviceInfoMoreLayout = serviceInfoMoreLayout;
        this.recommendImage = recommendImage;
        this.rightMsgNumButton = rightMsgNumButton;
        this.soldShopText = soldShopText;
        this.textView4 = textView4;
        this.topTitleBarBackImage = topTitleBarBackImage;
        this.topTitleBarLayout = topTitleBarLayout;
        this.topTitleBarMoreLayout = topTitleBarMoreLayout;
        this.topNavLine = topNavLine;
        this.centerTitleText = centerTitleText;
    }

    /**
     * Returns the same LinearLayout held in root, for code that needs the top view of this layout.
     */
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Inflates the layout and returns its binding. parent may be null only when attachToParent is
     * false, because the true branch calls parent.addView. Either way the returned binding is
     * built from the same inflated root.
     */
    public static GroupPurchaseDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
            // attachToRoot is always false here, so inflate returns the layout's own root rather
            // than parent. A non-null parent still supplies layout parameters. The root must be
            // the layout's top view because bind casts it to LinearLayout.
            View root = inflater.inflate(R.layout.find_fragment_product_grouppurchase_details_layout, parent, false);
            if (attachToParent) {
                // Attaching after inflation adds the root as the last child of parent.
                parent.addView(root);
            }
        // bind runs after any attach. If bind throws for a missing view, the root has already been
        // added to parent by then.
        return bind(root);
    }

    /**
     * Returns a new binding only when every required child of rootView is found. rootView must be
     * a LinearLayout, because the final step casts it. Any other type fails with
     * ClassCastException, but only after all the lookups have succeeded.
     */
    public static GroupPurchaseDetailBinding bind(View rootView) {
        // Every view is required; the first one not found leaves the block and is reported by its id.
        int id;
        // The labeled block lets each presence check jump with break straight to the error path
        // after it. That skips every later lookup and the constructor call.
        missingId: {
            id = R.id.buy_btn_ly;
            LinearLayout buyBtnLayout = ViewBindings.findChildViewById(rootView, id);
            if (buyBtnLayout == null) {
                break missingId;
            }

            // Example: if buy_btn_ly is found but buy_btn_ly1 is not, id was last set to
            // R.id.buy_btn_ly1 and the break leaves the block. The exception message then names
            // buy_btn_ly1, and later ids such as buy_btn_tv are never looked up.
            id = R.id.buy_btn_ly1;
            LinearLayout buyBtnLayout1 = ViewBindings.findChildViewById(rootView, id);
            if (buyBtnLayout1 == null) {
                break missingId;
            }

            id = R.id.buy_btn_tv;
            TextView buyBtnText = ViewBindings.findChildViewById(rootView, id);
            if (buyBtnText == null) {
                break missingId;
            }

            id = R.id.buy_btn_tv1;
            TextView buyBtnText1 = ViewBindings.findChildViewById(rootView, id);
            if (buyBtnText1 == null) {
                break missingId;
            }

            id = R.id.detail;
            // The detail section is first found as a plain View and only then handed to
            // DiscussItemBinding.bind. If that call throws, the exception leaves this method
            // directly instead of passing through the missingId path.
            View detailSection = ViewBindings.findChildViewById(rootView, id);
            if (detailSection == null) {
                break missingId;
            }
            DiscussItemBinding detailSectionBinding = DiscussItemBinding.bind(detailSection);

            // After the nested binding is built, lookups continue on rootView, not on the detail
            // section's view.
            id = R.id.discuss_layout;
            LinearLayout discussLayout = ViewBindings.findChildViewById(rootView, id);
            if (discussLayout == null) {
                break missingId;
            }

            id = R.id.freeShippingTv;
            TextView freeShippingText = ViewBindings.findChildViewById(rootView, id);
            if (freeShippingText == null) {
                break missingId;
            }

            id = R.id.gps_address_tv;
            TextView gpsAddressText = ViewBindings.findChildViewById(rootView, id);
            if (gpsAddressText == null) {
                break missingId;
            }

            id = R.id.gps_parent_layout;
            RelativeLayout gpsParentLayout = ViewBindings.findChildViewById(rootView, id);
            if (gpsParentLayout == null) {
                break missingId;
            }

            // head1 to head4 follow the same two steps as detail: find the view, then wrap it in a
            // PercentItemLineBinding. They are checked in numeric order, so if head2 and head4 are
            // both absent, the error names head2.
            id = R.id.head1;
            View head1 = ViewBindings.findChildViewById(rootView, id);
            if (head1 == null) {
                break missingId;
            }
            PercentItemLineBinding head1Binding = PercentItemLineBinding.bind(head1);

            id = R.id.head2;
            View head2 = ViewBindings.findChildViewById(rootView, id);
            if (head2 == null) {
                break missingId;
            }
            PercentItemLineBinding head2Binding = PercentItemLineBinding.bind(head2);

            id = R.id.head3;
            View head3 = ViewBindings.findChildViewById(rootView, id);
            if (head3 == null) {
                break missingId;
            }
            PercentItemLineBinding head3Binding = PercentItemLineBinding.bind(head3);

            id = R.id.head4;
            View head4 = ViewBindings.findChildViewById(rootView, id);
            if (head4 == null) {
                break missingId;
            }
            PercentItemLineBinding head4Binding = PercentItemLineBinding.bind(head4);

            id = R.id.info_show_layout;
            LinearLayout infoShowLayout = ViewBindings.findChildViewById(rootView, id);
            if (infoShowLayout == null) {
                break missingId;
            }

            id = R.id.info_title;
            TextView infoTitle = ViewBindings.findChildViewById(rootView, id);
            if (infoTitle == null) {
                break missingId;
            }

            id = R.id.iv_expand;
            ImageView expandIcon = ViewBindings.findChildViewById(rootView, id);
            if (expandIcon == null) {
                break missingId;
            }

            id = R.id.leftCountTv;
            TextView leftCountText = ViewBindings.findChildViewById(rootView, id);
            if (leftCountText == null) {
                break missingId;
            }

            id = R.id.line_gray_view;
            View grayLineView = ViewBindings.findChildViewById(rootView, id);
            if (grayLineView == null) {
                break missingId;
            }

            id = R.id.line_iv;
            ImageView lineIcon = ViewBindings.findChildViewById(rootView, id);
            if (lineIcon == null) {
                break missingId;
            }

            // The lookup uses R.id.merchatn_phone_iv exactly as spelled, while the field is named
            // merchantPhoneIcon. When tracing a missing-view error, search for the id spelling,
            // not the field name.
            id = R.id.merchatn_phone_iv;
            ImageView merchantPhoneIcon = ViewBindings.findChildViewById(rootView, id);
            if (merchantPhoneIcon == null) {
                break missingId;
            }

            id = R.id.money_symbol_copy_tv;
            TextView moneySymbolCopyText = ViewBindings.findChildViewById(rootView, id);
            if (moneySymbolCopyText == null) {
                break missingId;
            }

            id = R.id.money_symbol_tv;
            TextView moneySymbolText = ViewBindings.findChildViewById(rootView, id);
            if (moneySymbolText == null) {
                break missingId;
            }

            id = R.id.more_comment_allcount_tv;
            TextView moreCommentAllCountText = ViewBindings.findChildViewById(rootView, id);
            if (moreCommentAllCountText == null) {
                break missingId;
            }

            id = R.id.more_comment_tv;
            TextView moreCommentText = ViewBindings.findChildViewById(rootView, id);
            if (moreCommentText == null) {
                break missingId;
            }

            id = R.id.no_comment_tv;
            TextView noCommentText = ViewBindings.findChildViewById(rootView, id);
            if (noCommentText == null) {
                break missingId;
            }

            id = R.id.pageindicator;
            PageIndicatorView pageIndicator = ViewBindings.findChildViewById(rootView, id);
            if (pageIndicator == null) {
                break missingId;
            }

            id = R.id.price_tv;
            TextView priceText = ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }

            id = R.id.price_tv1;
            TextView priceText1 = ViewBindings.findChildViewById(rootView, id);
            if (priceText1 == null) {
                break missingId;
            }

            id = R.id.prime_cost_tv;
            TextView primeCostText = ViewBindings.findChildViewById(rootView, id);
            if (primeCostText == null) {
                break missingId;
            }

            id = R.id.prime_cost_tv1;
            TextView primeCostText1 = ViewBindings.findChildViewById(rootView, id);
            if (primeCostText1 == null) {
                break missingId;
            }

            // Custom view types such as MyScrollView, MyNestViewPager, PageIndicatorView and
            // IListView come from the same generic lookup. The class found at each id must match
            // the declared type, or a ClassCastException is raised at that assignment instead of a
            // missing-view error.
            id = R.id.product_detail_baseinfo_main_scrollview;
            MyScrollView baseInfoScrollView = ViewBindings.findChildViewById(rootView, id);
            if (baseInfoScrollView == null) {
                break missingId;
            }

            id = R.id.product_detail_dinfo_main;
            RelativeLayout dinfoMainLayout = ViewBindings.findChildViewById(rootView, id);
            if (dinfoMainLayout == null) {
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
            TextView imgTxtButton = ViewBindings.findChildViewById(rootView, id);
            if (imgTxtButton == null) {
                break missingId;
            }

            id = R.id.product_detail_limittime_buycount;
            TextView limitTimeBuyCountText = ViewBindings.findChildViewById(rootView, id);
            if (limitTimeBuyCountText == null) {
                break missingId;
            }

            id = R.id.product_detail_limittime_endtime;
            TextView limitTimeEndTimeText = ViewBindings.findChildViewById(rootView, id);
            if (limitTimeEndTimeText == null) {
                break missingId;
            }

            id = R.id.product_detail_limittime_endtime_label;
            TextView limitTimeEndTimeLabel = ViewBindings.findChildViewById(rootView, id);
            if (limitTimeEndTimeLabel == null) {
                break missingId;
            }

            id = R.id.product_detail_limittime_endtime_main;
            LinearLayout limitTimeEndTimeLayout = ViewBindings.findChildViewById(rootView, id);
            if (limitTimeEndTimeLayout == null) {
                break missingId;
            }

            id = R.id.product_detail_limittime_main;
            RelativeLayout limitTimeLayout = ViewBindings.findChildViewById(rootView, id);
            if (limitTimeLayout == null) {
                break missingId;
            }

            id = R.id.product_detail_limittime_tag;
            TextView limitTimeTagText = ViewBindings.findChildViewById(rootView, id);
            if (limitTimeTagText == null) {
                break missingId;
            }

            id = R.id.product_detail_notify_listView;
            IListView notifyListView = ViewBindings.findChildViewById(rootView, id);
            if (notifyListView == null) {
                break missingId;
            }

            id = R.id.product_detail_notify_main;
            LinearLayout notifyMainLayout = ViewBindings.findChildViewById(rootView, id);
            if (notifyMainLayout == null) {
                break missingId;
            }

            id = R.id.product_detail_package_listView;
            IListView packageListView = ViewBindings.findChildViewById(rootView, id);
            if (packageListView == null) {
                break missingId;
            }

            id = R.id.product_detail_package_main;
            LinearLayout packageMainLayout = ViewBindings.findChildViewById(rootView, id);
            if (packageMainLayout == null) {
                break missingId;
            }

            id = R.id.product_detail_service_descrip1;
            TextView serviceDescrip1Text = ViewBindings.findChildViewById(rootView, id);
            if (serviceDescrip1Text == null) {
                break missingId;
            }

            id = R.id.product_detail_service_descrip2;
            TextView serviceDescrip2Text = ViewBindings.findChildViewById(rootView, id);
            if (serviceDescrip2Text == null) {
                break missingId;
            }

            id = R.id.product_detail_service_descrip3;
            TextView serviceDescrip3Text = ViewBindings.findChildViewById(rootView, id);
            if (serviceDescrip3Text == null) {
                break missingId;
            }

            id = R.id.product_detail_service_main;
            RelativeLayout serviceMainLayout = ViewBindings.findChildViewById(rootView, id);
            if (serviceMainLayout == null) {
                break missingId;
            }

            id = R.id.product_merchantinfo_businesshour_tv;
            TextView merchantBusinessHourText = ViewBindings.findChildViewById(rootView, id);
            if (merchantBusinessHourText == null) {
                break missingId;
            }

            id = R.id.product_merchantinfo_gzcount_tv;
            TextView merchantGzCountText = ViewBindings.findChildViewById(rootView, id);
            if (merchantGzCountText == null) {
                break missingId;
            }

            id = R.id.product_merchantinfo_icon_iv;
            ImageView merchantIconImage = ViewBindings.findChildViewById(rootView, id);
            if (merchantIconImage == null) {
                break missingId;
            }

            id = R.id.product_merchantinfo_logistics_tv;
            TextView merchantLogisticsText = ViewBindings.findChildViewById(rootView, id);
            if (merchantLogisticsText == null) {
                break missingId;
            }

            id = R.id.product_merchantinfo_main;
            RelativeLayout merchantInfoLayout = ViewBindings.findChildViewById(rootView, id);
            if (merchantInfoLayout == null) {
                break missingId;
            }

            id = R.id.product_merchantinfo_name_iv;
            // Requested as a TextView even though the id ends in _iv, so the view at
            // product_merchantinfo_name_iv must be a TextView or a subclass of it.
            TextView merchantNameImage = ViewBindings.findChildViewById(rootView, id);
            if (merchantNameImage == null) {
                break missingId;
            }

            id = R.id.product_merchantinfo_pdescription_tv;
            TextView merchantDescriptionText = ViewBindings.findChildViewById(rootView, id);
            if (merchantDescriptionText == null) {
                break missingId;
            }

            id = R.id.product_merchantinfo_right_iv;
            ImageView merchantRightImage = ViewBindings.findChildViewById(rootView, id);
            if (merchantRightImage == null) {
                break missingId;
            }

            id = R.id.product_merchantinfo_service_tv;
            TextView merchantServiceText = ViewBindings.findChildViewById(rootView, id);
            if (merchantServiceText == null) {
                break missingId;
            }

            id = R.id.product_serviceinfo_more_ly;
            LinearLayout serviceInfoMoreLayout = ViewBindings.findChildViewById(rootView, id);
            if (serviceInfoMoreLayout == null) {
                break missingId;
            }

            id = R.id.recommend_iv;
            ImageView recommendImage = ViewBindings.findChildViewById(rootView, id);
            if (recommendImage == null) {
                break missingId;
            }

            id = R.id.right_msg_num;
            // The view at right_msg_num must be a Button or a subclass. A plain TextView there
            // would be found but would fail the cast.
            Button rightMsgNumButton = ViewBindings.findChildViewById(rootView, id);
            if (rightMsgNumButton == null) {
                break missingId;
            }

            id = R.id.soldShopTv;
            TextView soldShopText = ViewBindings.findChildViewById(rootView, id);
            if (soldShopText == null) {
                break missingId;
            }

            id = R.id.textView4;
            TextView textView4 = ViewBindings.findChildViewById(rootView, id);
            if (textView4 == null) {
                break missingId;
            }

            id = R.id.top_titlebar_back;
            ImageView topTitleBarBackImage = ViewBindings.findChildViewById(rootView, id);
            if (topTitleBarBackImage == null) {
                break missingId;
            }

            id = R.id.top_titlebar_layout;
            RelativeLayout topTitleBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (topTitleBarLayout == null) {
                break missingId;
            }

            id = R.id.top_titlebar_more;
            FrameLayout topTitleBarMoreLayout = ViewBindings.findChildViewById(rootView, id);
            if (topTitleBarMoreLayout == null) {
                break missingId;
            }

            id = R.id.topnav_line;
            // Requested as a plain View, like grayLineView, so any view class at topnav_line
            // satisfies it. Only its presence is checked.
            View topNavLine = ViewBindings.findChildViewById(rootView, id);
            if (topNavLine == null) {
                break missingId;
            }

            id = R.id.tv_center_title;
            // This is the last lookup. Reaching the return below means every id above resolved to
            // a non-null view.
            TextView centerTitleText = ViewBindings.findChildViewById(rootView, id);
            if (centerTitleText == null) {
                break missingId;
            }

            // The arguments follow the constructor's parameter order. detail and head1 to head4
            // are passed as their binding objects, not as the raw views. rootView is cast only
            // here, after every lookup, so a root of the wrong type is reported only once all
            // children have been found.
            return new GroupPurchaseDetailBinding((LinearLayout) rootView, buyBtnLayout,
                    buyBtnLayout1, buyBtnText, buyBtnText1, detailSectionBinding, discussLayout,
                    freeShippingText, gpsAddressText, gpsParentLayout, head1Binding, head2Binding,
                    head3Binding, head4Binding, infoShowLayout, infoTitle, expandIcon,
                    leftCountText, grayLineView, lineIcon, merchantPhoneIcon, moneySymbolCopyText,
                    moneySymbolText, moreCommentAllCountText, moreCommentText, noCommentText,
                    pageIndicator, priceText, priceText1, primeCostText, primeCostText1,
                    baseInfoScrollView, dinfoMainLayout, imagesLayout, imagesPager, imgTxtButton,
                    limitTimeBuyCountText, limitTimeEndTimeText, limitTimeEndTimeLabel,
                    limitTimeEndTimeLayout, limitTimeLayout, limitTimeTagText, notifyListView,
                    notifyMainLayout, packageListView, packageMainLayout, serviceDescrip1Text,
                    serviceDescrip2Text, serviceDescrip3Text, serviceMainLayout,
                    merchantBusinessHourText, merchantGzCountText, merchantIconImage,
                    merchantLogisticsText, merchantInfoLayout, merchantNameImage,
                    merchantDescriptionText, merchantRightImage, merchantServiceText,
                    serviceInfoMoreLayout, recommendImage, rightMsgNumButton, soldShopText,
                    textView4, topTitleBarBackImage, topTitleBarLayout, topTitleBarMoreLayout,
                    topNavLine, centerTitleText);
        }
        // Reached only through a break. getResourceName turns the numeric id into its full
        // resource name, so the message is readable. For example, if price_tv1 was the first
        // missing view, the name ends in id/price_tv1.
        String missingId = rootView.getResources().getResourceName(id);
        // bind throws instead of returning null, so callers never receive a binding with absent
        // views. concat joins the fixed prefix with the resource name to form the message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
