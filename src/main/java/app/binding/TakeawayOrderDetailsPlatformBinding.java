/*
 * Binds the views of the takeaway_activity_order_details_platform_layout resource to typed final
 * fields, so callers can reach them without doing their own lookups. The static inflate method
 * builds the view tree from that layout, optionally adds it to a parent, and hands the top view to
 * bind. bind looks up each required ID under that view in a fixed order. Only when every lookup
 * succeeds does it pass all the views, plus the top view cast to RelativeLayout, to the
 * constructor, which just stores them. The first ID that cannot be found ends the sequence with a
 * NullPointerException naming it, so bind returns no partly filled binding, and getRoot then
 * exposes the top-level layout.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.CircleImageView;
import com.talsara.wodeshaoyang.view.IListView;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.widget.SwipeRefreshLayout;

/**
 * 外卖订单详情（平台）布局的视图绑定
 */
public final class TakeawayOrderDetailsPlatformBinding {
    /**
     * Top-level view of the bound layout. bind supplies the view it was given, cast to
     * RelativeLayout, and getRoot hands back this same reference.
     */
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView acceptNumTv;

    @NonNull
    public final TextView acountPayMoneyTv;

    @NonNull
    public final TextView actualMoneyTv;

    @NonNull
    public final TextView actualPayMoneyTv;

    @NonNull
    public final TextView balanceMoneyNameTv;

    @NonNull
    public final TextView balanceMoneyPayTv;

    /**
     * Bound by the ID balance_money_use_layout. balanceMoneyNameTv and balanceMoneyPayTv are
     * looked up from the root on their own, so nothing in this class ties those two text views to
     * this container.
     */
    @NonNull
    public final RelativeLayout balanceMoneyUseLayout;

    @NonNull
    public final RelativeLayout bottomBarLayout;

    @NonNull
    public final LinearLayout bottomBarLayoutLl;

    @NonNull
    public final ImageView callPhoneIv;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbarLayout;

    @NonNull
    public final TextView copyTv;

    @NonNull
    public final TextView costMoneyTv;

    @NonNull
    public final TextView countTimeTv;

    @NonNull
    public final RelativeLayout deliveryFeeLayout;

    @NonNull
    public final TextView destineTv;

    @NonNull
    public final LinearLayout dutyParagraphLayout;

    @NonNull
    public final TextView dutyParagraphTv;

    /**
     * Typed RelativeLayout, although flScroll next to it is a FrameLayout. Each field's class must
     * match the XML element with its ID, or the cast in bind fails.
     */
    @NonNull
    public final RelativeLayout flInner;

    @NonNull
    public final FrameLayout flScroll;

    /**
     * IListView is a project view class. flagInfoLv, orderNumberLv and takeawayPartialRefundLv are
     * the three fields of that type, and each is found by its own ID.
     */
    @NonNull
    public final IListView flagInfoLv;

    /**
     * Declared as plain View, so bind only checks that a view with the ID head_bg_view exists,
     * whatever its concrete class. titleBarBg and takeawayOrderPlatformBg are bound the same way.
     */
    @NonNull
    public final View headBgView;

    @NonNull
    public final LinearLayout invoiceHeadLayout;

    @NonNull
    public final TextView invoiceTv;

    @NonNull
    public final ImageView ivLeft;

    /**
     * Although named like an image, this field is typed TextView, matching the type bind asks for
     * with the ID iv_right. Text calls such as setText apply to it, and ImageView calls do not
     * compile against it.
     */
    @NonNull
    public final TextView ivRight;

    /**
     * Filled from the view whose ID is loadview, in lower case, as the project's LoadDataView
     * type.
     */
    @NonNull
    public final LoadDataView loadView;

    @NonNull
    public final TextView lookMoreTv;

    /**
     * Filled from the view with the ID main, not from an ID spelled like the field. Its type is
     * the SwipeRefreshLayout imported from the project's own widget package, not the androidx
     * class of the same simple name.
     */
    @NonNull
    public final SwipeRefreshLayout mainRefresh;

    @NonNull
    public final TextView modifyAddressTv;

    @NonNull
    public final IListView orderNumberLv;

    @NonNull
    public final LinearLayout orderTrackLl;

    @NonNull
    public final RelativeLayout otherFeeLayout;

    @NonNull
    public final TextView otherMoney;

    @NonNull
    public final TextView otherMoneyLabel;

    @NonNull
    public final TextView otherPayTv;

    @NonNull
    public final TextView partialRefundAmount;

    @NonNull
    public final TextView partialRefundTime;

    @NonNull
    public final TextView payMoneyTv;

    @NonNull
    public final TextView pickupNumTv;

    /**
     * The pull-to-refresh image, background image and text are required like every other field.
     * The layout must contain all three IDs even if they are hidden; a view set to GONE is still
     * found by ID lookup, so visibility does not affect bind.
     */
    @NonNull
    public final ImageView pullToRefreshBgimage;

    @NonNull
    public final ImageView pullToRefreshImage;

    @NonNull
    public final TextView pullToRefreshText;

    @NonNull
    public final TextView putOrderNumTv;

    @NonNull
    public final TextView putOrderTimeTv;

    @NonNull
    public final TextView putPaywayTv;

    @NonNull
    public final TextView reachMoneyTv;

    /**
     * The only RecyclerView in this binding. bind sets neither an adapter nor a layout manager on
     * it; it only stores the reference.
     */
    @NonNull
    public final RecyclerView recyclerviewOrderTrack;

    @NonNull
    public final TextView redMoneyNameTv;

    @NonNull
    public final TextView redMoneyPayTv;

    @NonNull
    public final RelativeLayout redMoneyUseLayout;

    @NonNull
    public final LinearLayout remarksLayout;

    @NonNull
    public final RelativeLayout rewardLayout;

    @NonNull
    public final TextView rewardLayoutLabel;

    @NonNull
    public final TextView rewardLayoutMoney;

    @NonNull
    public final LinearLayout runerrandsNumLayout;

    @NonNull
    public final TextView selfPayTv;

    /**
     * Named as it stands after the ID shipping_fee_769, and bound like the other TextView fields.
     */
    @NonNull
    public final TextView shippingFee769;

    @NonNull
    public final TextView submitBtnTv;

    @NonNull
    public final LinearLayout subtitleLl;

    @NonNull
    public final TextView subtitleTv;

    @NonNull
    public final LinearLayout supportChatLl;

    @NonNull
    public final LinearLayout supportTelLl;

    @NonNull
    public final TextView takeawayOpenTimeTv;

    /**
     * One of the four CardView fields, together with takeawayOrderMain, takeawayOrderSenderMain
     * and takeawayPartialRefund. Each is found by its own ID, not through the others.
     */
    @NonNull
    public final CardView takeawayOrderAddress;

    @NonNull
    public final LinearLayout takeawayOrderCommitLayout;

    /**
     * Found through the ID takeaway_order_detail_coordinatorlayout, whose last word is in lower
     * case, unlike the field name.
     */
    @NonNull
    public final CoordinatorLayout takeawayOrderDetailCoordinatorLayout;

    @NonNull
    public final CardView takeawayOrderMain;

    @NonNull
    public final View takeawayOrderPlatformBg;

    @NonNull
    public final LinearLayout takeawayOrderSenderCall;

    @NonNull
    public final LinearLayout takeawayOrderSenderChat;

    @NonNull
    public final CardView takeawayOrderSenderMain;

    @NonNull
    public final TextView takeawayOrderSenderNickname;

    @NonNull
    public final TextView takeawayOrderSenderPhone;

    @NonNull
    public final CardView takeawayPartialRefund;

    @NonNull
    public final IListView takeawayPartialRefundLv;

    @NonNull
    public final LinearLayout takeawaySenderLocation;

    /**
     * Typed as the project's CircleImageView and bound from the ID takeaway_sotre_icon, spelled as
     * it stands there.
     */
    @NonNull
    public final CircleImageView takeawaySotreIcon;

    @NonNull
    public final ImageView takeawayStoreCallIv;

    @NonNull
    public final RelativeLayout takeawayStoreLayout;

    @NonNull
    public final ImageView takeawayStoreMessageIv;

    /**
     * Typed TextView although the name ends like an image field; bind looks it up as a TextView
     * under the ID takeaway_store_name_iv.
     */
    @NonNull
    public final TextView takeawayStoreNameIv;

    @NonNull
    public final View titleBarBg;

    @NonNull
    public final TextView titleTv;

    @NonNull
    public final LinearLayout toSendAddressInfoLayout;

    @NonNull
    public final TextView toSendAddressTv;

    @NonNull
    public final TextView toSendRemarksTv;

    @NonNull
    public final TextView toSendTimeTv;

    /**
     * Material AppBarLayout from the ID topic_detail_appbarlayout. collapsingToolbarLayout is
     * looked up separately by its own ID, so each is found anywhere below the root, however the
     * two are nested in the XML.
     */
    @NonNull
    public final AppBarLayout topicDetailAppbarLayout;

    /**
     * When built by bind this is the same object as rootView, because both come from the view bind
     * received. It is not a separate child lookup and has no ID of its own in the search sequence.
     */
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final RelativeLayout topicDetailTitlebar;

    @NonNull
    public final LinearLayout topicDetailTitlebarLy;

    @NonNull
    public final TextView tostoreAddressTv;

    /**
     * Typed LinearLayout even though the name ends in Tv; bind casts the view with the ID
     * tostore_location_tv to LinearLayout.
     */
    @NonNull
    public final LinearLayout tostoreLocationTv;

    @NonNull
    public final TextView tvPostageMoney;

    @NonNull
    public final RelativeLayout vipFeeLayout;

    @NonNull
    public final TextView vipMoneyTv;

    public TakeawayOrderDetailsPlatformBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView acceptNumTv, @NonNull TextView acountPayMoneyTv,
            @NonNull TextView actualMoneyTv, @NonNull TextView actualPayMoneyTv,
            @NonNull TextView balanceMoneyNameTv, @NonNull TextView balanceMoneyPayTv,
            @NonNull RelativeLayout balanceMoneyUseLayout,
            @NonNull RelativeLayout bottomBarLayout, @NonNull LinearLayout bottomBarLayoutLl,
            @NonNull ImageView callPhoneIv, @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
            @NonNull TextView copyTv, @NonNull TextView costMoneyTv,
            @NonNull TextView countTimeTv, @NonNull RelativeLayout deliveryFeeLayout,
            @NonNull TextView destineTv, @NonNull LinearLayout dutyParagraphLayout,
            @NonNull TextView dutyParagraphTv, @NonNull RelativeLayout flInner,
            @NonNull FrameLayout flScroll, @NonNull IListView flagInfoLv, @NonNull View headBgView,
            @NonNull LinearLayout invoiceHeadLayout, @NonNull TextView invoiceTv,
            @NonNull ImageView ivLeft, @NonNull TextView ivRight, @NonNull LoadDataView loadView,
            @NonNull TextView lookMoreTv, @NonNull SwipeRefreshLayout mainRefresh,
            @NonNull TextView modifyAddressTv, @NonNull IListView orderNumberLv,
            @NonNull LinearLayout orderTrackLl, @NonNull RelativeLayout otherFeeLayout,
            @NonNull TextView otherMoney, @NonNull TextView otherMoneyLabel,
            @NonNull TextView otherPayTv, @NonNull TextView partialRefundAmount,
            @NonNull TextView partialRefundTime, @NonNull TextView payMoneyTv,
            @NonNull TextView pickupNumTv, @NonNull ImageView pullToRefreshBgimage,
            @NonNull ImageView pullToRefreshImage, @NonNull TextView pullToRefreshText,
            @NonNull TextView putOrderNumTv, @NonNull TextView putOrderTimeTv,
            @NonNull TextView putPaywayTv, @NonNull TextView reachMoneyTv,
            @NonNull RecyclerView recyclerviewOrderTrack, @NonNull TextView redMoneyNameTv,
            @NonNull TextView redMoneyPayTv, @NonNull RelativeLayout redMoneyUseLayout,
            @NonNull LinearLayout remarksLayout, @NonNull RelativeLayout rewardLayout,
            @NonNull TextView rewardLayoutLabel, @NonNull TextView rewardLayoutMoney,
            @NonNull LinearLayout runerrandsNumLayout, @NonNull TextView selfPayTv,
            @NonNull TextView shippingFee769, @NonNull TextView submitBtnTv,
            @NonNull LinearLayout subtitleLl, @NonNull TextView subtitleTv,
            @NonNull LinearLayout supportChatLl, @NonNull LinearLayout supportTelLl,
            @NonNull TextView takeawayOpenTimeTv, @NonNull CardView takeawayOrderAddress,
            @NonNull LinearLayout takeawayOrderCommitLayout,
            @NonNull CoordinatorLayout takeawayOrderDetailCoordinatorLayout,
            @NonNull CardView takeawayOrderMain, @NonNull View takeawayOrderPlatformBg,
            @NonNull LinearLayout takeawayOrderSenderCall, @NonNull LinearLayout takeawayOrderSenderChat,
            @NonNull CardView takeawayOrderSenderMain,
            @NonNull TextView takeawayOrderSenderNickname,
            @NonNull TextView takeawayOrderSenderPhone, @NonNull CardView takeawayPartialRefund,
            @NonNull IListView takeawayPartialRefundLv,
            @NonNull LinearLayout takeawaySenderLocation, @NonNull CircleImageView takeawaySotreIcon,
            @NonNull ImageView takeawayStoreCallIv, @NonNull RelativeLayout takeawayStoreLayout,
            @NonNull ImageView takeawayStoreMessageIv, @NonNull TextView takeawayStoreNameIv,
            @NonNull View titleBarBg, @NonNull TextView titleTv,
            @NonNull LinearLayout toSendAddressInfoLayout, @NonNull TextView toSendAddressTv,
            @NonNull TextView toSendRemarksTv, @NonNull TextView toSendTimeTv,
            @NonNull AppBarLayout topicDetailAppbarLayout,
            @NonNull RelativeLayout rootLayout,
            @NonNull RelativeLayout topicDetailTitlebar,
            @NonNull LinearLayout topicDetailTitlebarLy, @NonNull TextView tostoreAddressTv,
            @NonNull LinearLayout tostoreLocationTv, @NonNull TextView tvPostageMoney,
            @NonNull RelativeLayout vipFeeLayout, @NonNull TextView vipMoneyTv) {
        // Every field is final and set once, here. A binding therefore holds strong references to
        // all these views for as long as the binding object itself is reachable.
        this.rootView = rootView;
        this.acceptNumTv = acceptNumTv;
        this.acountPayMoneyTv = acountPayMoneyTv;
        this.actualMoneyTv = actualMoneyTv;
        this.actualPayMoneyTv = actualPayMoneyTv;
        this.balanceMoneyNameTv = balanceMoneyNameTv;
        this.balanceMoneyPayTv = balanceMoneyPayTv;
        this.balanceMoneyUseLayout = balanceMoneyUseLayout;
        this.bottomBarLayout = bottomBarLayout;
        this.bottomBarLayoutLl = bottomBarLayoutLl;
        this.callPhoneIv = callPhoneIv;
        this.collapsingToolbarLayout = collapsingToolbarLayout;
        this.copyTv = copyTv;
        this.costMoneyTv = costMoneyTv;
        this.countTimeTv = countTimeTv;
        this.deliveryFeeLayout = deliveryFeeLayout;
        this.destineTv = destineTv;
        this.dutyParagraphLayout = dutyParagraphLayout;
        this.dutyParagraphTv = dutyParagraphTv;
        this.flInner = flInner;
        this.flScroll = flScroll;
        this.flagInfoLv = flagInfoLv;
        this.headBgView = headBgView;
        this.invoiceHeadLayout = invoiceHeadLayout;
        this.invoiceTv = invoiceTv;
        this.ivLeft = ivLeft;
        this.ivRight = ivRight;
        this.loadView = loadView;
        this.lookMoreTv = lookMoreTv;
        this.mainRefresh = mainRefresh;
        this.modifyAddressTv = modifyAddressTv;
        this.orderNumberLv = orderNumberLv;
        this.orderTrackLl = orderTrackLl;
        this.otherFeeLayout = otherFeeLayout;
        this.otherMoney = otherMoney;
        this.otherMoneyLabel = otherMoneyLabel;
        this.otherPayTv = otherPayTv;
        this.partialRefundAmount = partialRefundAmount;
        this.partialRefundTime = partialRefundTime;
        this.payMoneyTv = payMoneyTv;
        this.pickupNumTv = pickupNumTv;
        this.pullToRefreshBgimage = pullToRefreshBgimage;
        this.pullToRefreshImage = pullToRefreshImage;
        this.pullToRefreshText = pullToRefreshText;
        this.putOrderNumTv = putOrderNumTv;
        this.putOrderTimeTv = putOrderTimeTv;
        this.putPaywayTv = putPaywayTv;
        this.reachMoneyTv = reachMoneyTv;
        this.recyclerviewOrderTrack = recyclerviewOrderTrack;
        this.redMoneyNameTv = redMoneyNameTv;
        this.redMoneyPayTv = redMoneyPayTv;
        this.redMoneyUseLayout = redMoneyUseLayout;
        this.remarksLayout = remarksLayout;
        this.rewardLayout = rewardLayout;
        this.rewardLayoutLabel = rewardLayoutLabel;
        this.rewardLayoutMoney = rewardLayoutMoney;
        this.runerrandsNumLayout = runerrandsNumLayout;
        this.selfPayTv = selfPayTv;
        this.shippingFee769 = shippingFee769;
        this.submitBtnTv = submitBtnTv;
        this.subtitleLl = subtitleLl;
        this.subtitleTv = subtitleTv;
        this.supportChatLl = supportChatLl;
        this.supportTelLl = supportTelLl;
        this.takeawayOpenTimeTv = takeawayOpenTimeTv;
        this.takeawayOrderAddress = takeawayOrderAddress;
        this.takeawayOrderCommitLayout = takeawayOrderCommitLayout;
        this.takeawayOrderDetailCoordinatorLayout = takeawayOrderDetailCoordinatorLayout;
        this.takeawayOrderMain = takeawayOrderMain;
        this.takeawayOrderPlatformBg = takeawayOrderPlatformBg;
        this.takeawayOrderSenderCall = takeawayOrderSenderCall;
        this.takeawayOrderSenderChat = takeawayOrderSenderChat;
        this.takeawayOrderSenderMain = takeawayOrderSenderMain;
        this.takeawayOrderSenderNickname = takeawayOrderSenderNickname;
        this.takeawayOrderSenderPhone = takeawayOrderSenderPhone;
        this.takeawayPartialRefund = takeawayPartialRefund;
        this.takeawayPartialRefundLv = takeawayPartialRefundLv;
        this.takeawaySenderLocation = takeawaySenderLocation;
        this.takeawaySotreIcon = takeawaySotreIcon;
        this.takeawayStoreCallIv = takeawayStoreCallIv;
        this.takeawayStoreLayout = takeawayStoreLayout;
        this.takeawayStoreMessageIv = takeawayStoreMessageIv;
        this.takeawayStoreNameIv = takeawayStoreNameIv;
        this.titleBarBg = titleBarBg;
        this.titleTv = titleTv;
        this.toSendAddressInfoLayout = toSendAddressInfoLayout;
        this.toSendAddressTv = toSendAddressTv;
        this.toSendRemarksTv = toSendRemarksTv;
        this.toSendTimeTv = toSendTimeTv;
        this.topicDetailAppbarLayout = topicDetailAppbarLayout;
        this.rootLayout = rootLayout;
        this.topicDetailTitlebar = topicDetailTitlebar;
        this.topicDetailTitlebarLy = topicDetailTitlebarLy;
        this.tostoreAddressTv = tostoreAddressTv;
        this.tostoreLocationTv = tostoreLocationTv;
        this.tvPostageMoney = tvPostageMoney;
        this.vipFeeLayout = vipFeeLayout;
        this.vipMoneyTv = vipMoneyTv;
    }

    /**
     * Returns the RelativeLayout passed in as rootView, the same reference that inflate produced
     * or that was handed to bind. When inflate was called with attachToParent false, this view has
     * no parent yet, and the caller has to place it.
     */
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Creates the view tree from takeaway_activity_order_details_platform_layout and returns its
     * binding. A given parent is passed to the inflater so the XML layout parameters of the top
     * view are resolved against that parent's type. When attachToParent is true, parent must be
     * non-null, because addView is then called on it directly.
     */
    @NonNull
    public static TakeawayOrderDetailsPlatformBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps LayoutInflater from attaching, so inflate returns the layout's own
        // top view rather than parent. bind needs that top view, because it casts it to
        // RelativeLayout and searches below it; with true, the returned view would be parent
        // itself.
        View root = inflater.inflate(R.layout.takeaway_activity_order_details_platform_layout, parent, false);
        // Adding the view here, after inflation, places it as attachToRoot true would. It still
        // leaves root pointing at the inflated view rather than at parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach. Its lookups search below root, so whether root has a parent
        // does not change the result, and a missing view still ends in the exception thrown from
        // bind.
        return bind(root);
    }

    /**
     * Looks up each required view under rootView and builds the binding only when all are present.
     * rootView must be the top view of this layout and a RelativeLayout. Lookups run in the
     * written order, which is not the field order at every point, so the first missing ID in this
     * sequence is the one reported.
     */
    @NonNull
    public static TakeawayOrderDetailsPlatformBinding bind(@NonNull View rootView) {
        // id holds the resource ID of the most recent lookup. When a check fails and control
        // leaves the labelled block, it therefore names exactly the view that was missing. The
        // error message after the block depends on each assignment coming before its search.
        int id;
        // The labelled block lets every failed check jump with break missingId to the shared error
        // code after it. The successful path returns from inside the block and never reaches that
        // code.
        missingId: {
            id = R.id.accept_num_tv;
            // findChildViewById searches the descendants of rootView, not rootView itself, and
            // returns null when no view has the ID. The method is generic, so the class comes from
            // the declared local type. If a view exists but has another class, the implicit cast
            // throws ClassCastException at this assignment instead of giving the missing-view
            // error.
            TextView acceptNumTv = ViewBindings.findChildViewById(rootView, id);
            // For example, if the layout lacks accept_num_tv, this first check fails while id is
            // still R.id.accept_num_tv. The thrown message then ends with that entry name, and no
            // later ID is searched.
            if (acceptNumTv == null) {
                break missingId;
            }

            id = R.id.acount_pay_money_tv;
            TextView acountPayMoneyTv = ViewBindings.findChildViewById(rootView, id);
            if (acountPayMoneyTv == null) {
                break missingId;
            }

            id = R.id.actual_money_tv;
            TextView actualMoneyTv = ViewBindings.findChildViewById(rootView, id);
            if (actualMoneyTv == null) {
                break missingId;
            }

            id = R.id.actual_pay_money_tv;
            TextView actualPayMoneyTv = ViewBindings.findChildViewById(rootView, id);
            if (actualPayMoneyTv == null) {
                break missingId;
            }

            id = R.id.balance_money_name_tv;
            TextView balanceMoneyNameTv = ViewBindings.findChildViewById(rootView, id);
            if (balanceMoneyNameTv == null) {
                break missingId;
            }

            id = R.id.balance_money_pay_tv;
            TextView balanceMoneyPayTv = ViewBindings.findChildViewById(rootView, id);
            if (balanceMoneyPayTv == null) {
                break missingId;
            }

            // Containers and the text views inside them are checked one by one in this sequence.
            // If a container is present but one of its text views is missing, the text view's ID
            // is the one reported.
            id = R.id.balance_money_use_layout;
            RelativeLayout balanceMoneyUseLayout = ViewBindings.findChildViewById(rootView, id);
            if (balanceMoneyUseLayout == null) {
                break missingId;
            }

            id = R.id.bottom_bar_layout;
            RelativeLayout bottomBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomBarLayout == null) {
                break missingId;
            }

            id = R.id.bottom_bar_layout_ll;
            LinearLayout bottomBarLayoutLl = ViewBindings.findChildViewById(rootView, id);
            if (bottomBarLayoutLl == null) {
                break missingId;
            }

            id = R.id.call_phone_iv;
            ImageView callPhoneIv = ViewBindings.findChildViewById(rootView, id);
            if (callPhoneIv == null) {
                break missingId;
            }

            id = R.id.collapsing_toolbar_layout;
            CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (collapsingToolbarLayout == null) {
                break missingId;
            }

            id = R.id.copy_tv;
            TextView copyTv = ViewBindings.findChildViewById(rootView, id);
            if (copyTv == null) {
                break missingId;
            }

            id = R.id.cost_money_tv;
            TextView costMoneyTv = ViewBindings.findChildViewById(rootView, id);
            if (costMoneyTv == null) {
                break missingId;
            }

            id = R.id.count_time_tv;
            TextView countTimeTv = ViewBindings.findChildViewById(rootView, id);
            if (countTimeTv == null) {
                break missingId;
            }

            id = R.id.delivery_fee_layout;
            RelativeLayout deliveryFeeLayout = ViewBindings.findChildViewById(rootView, id);
            if (deliveryFeeLayout == null) {
                break missingId;
            }

            id = R.id.destine_tv;
            TextView destineTv = ViewBindings.findChildViewById(rootView, id);
            if (destineTv == null) {
                break missingId;
            }

            id = R.id.duty_paragraph_layout;
            LinearLayout dutyParagraphLayout = ViewBindings.findChildViewById(rootView, id);
            if (dutyParagraphLayout == null) {
                break missingId;
            }

            id = R.id.duty_paragraph_tv;
            TextView dutyParagraphTv = ViewBindings.findChildViewById(rootView, id);
            if (dutyParagraphTv == null) {
                break missingId;
            }

            // The ID fl_inner must belong to a RelativeLayout in the XML, and fl_scroll, next, to
            // a FrameLayout; a different element class fails at the cast here.
            id = R.id.fl_inner;
            RelativeLayout flInner = ViewBindings.findChildViewById(rootView, id);
            if (flInner == null) {
                break missingId;
            }

            id = R.id.fl_scroll;
            FrameLayout flScroll = ViewBindings.findChildViewById(rootView, id);
            if (flScroll == null) {
                break missingId;
            }

            id = R.id.flag_info_lv;
            IListView flagInfoLv = ViewBindings.findChildViewById(rootView, id);
            if (flagInfoLv == null) {
                break missingId;
            }

            id = R.id.head_bg_view;
            View headBgView = ViewBindings.findChildViewById(rootView, id);
            if (headBgView == null) {
                break missingId;
            }

            id = R.id.invoice_head_layout;
            LinearLayout invoiceHeadLayout = ViewBindings.findChildViewById(rootView, id);
            if (invoiceHeadLayout == null) {
                break missingId;
            }

            id = R.id.invoice_tv;
            TextView invoiceTv = ViewBindings.findChildViewById(rootView, id);
            if (invoiceTv == null) {
                break missingId;
            }

            id = R.id.iv_left;
            ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
            if (ivLeft == null) {
                break missingId;
            }

            // Requested as a TextView. If the element with the ID iv_right were an ImageView in
            // the XML, this assignment would throw ClassCastException rather than report a missing
            // view.
            id = R.id.iv_right;
            TextView ivRight = ViewBindings.findChildViewById(rootView, id);
            if (ivRight == null) {
                break missingId;
            }

            // The ID is loadview, all lower case, and its element must be the project's
            // LoadDataView or a subclass of it.
            id = R.id.loadview;
            LoadDataView loadView = ViewBindings.findChildViewById(rootView, id);
            if (loadView == null) {
                break missingId;
            }

            id = R.id.look_more_tv;
            TextView lookMoreTv = ViewBindings.findChildViewById(rootView, id);
            if (lookMoreTv == null) {
                break missingId;
            }

            // The ID main is used for the refresh container. Any view with that ID below the root
            // must be the project's SwipeRefreshLayout, or the cast on this line fails.
            id = R.id.main;
            SwipeRefreshLayout mainRefresh = ViewBindings.findChildViewById(rootView, id);
            if (mainRefresh == null) {
                break missingId;
            }

            id = R.id.modify_address_tv;
            TextView modifyAddressTv = ViewBindings.findChildViewById(rootView, id);
            if (modifyAddressTv == null) {
                break missingId;
            }

            id = R.id.order_number_lv;
            IListView orderNumberLv = ViewBindings.findChildViewById(rootView, id);
            if (orderNumberLv == null) {
                break missingId;
            }

            id = R.id.order_track_ll;
            LinearLayout orderTrackLl = ViewBindings.findChildViewById(rootView, id);
            if (orderTrackLl == null) {
                break missingId;
            }

            id = R.id.other_fee_layout;
            RelativeLayout otherFeeLayout = ViewBindings.findChildViewById(rootView, id);
            if (otherFeeLayout == null) {
                break missingId;
            }

            id = R.id.other_money;
            TextView otherMoney = ViewBindings.findChildViewById(rootView, id);
            if (otherMoney == null) {
                break missingId;
            }

            id = R.id.other_money_label;
            TextView otherMoneyLabel = ViewBindings.findChildViewById(rootView, id);
            if (otherMoneyLabel == null) {
                break missingId;
            }

            id = R.id.other_pay_tv;
            TextView otherPayTv = ViewBindings.findChildViewById(rootView, id);
            if (otherPayTv == null) {
                break missingId;
            }

            id = R.id.partial_refund_amount;
            TextView partialRefundAmount = ViewBindings.findChildViewById(rootView, id);
            if (partialRefundAmount == null) {
                break missingId;
            }

            id = R.id.partial_refund_time;
            TextView partialRefundTime = ViewBindings.findChildViewById(rootView, id);
            if (partialRefundTime == null) {
                break missingId;
            }

            id = R.id.pay_money_tv;
            TextView payMoneyTv = ViewBindings.findChildViewById(rootView, id);
            if (payMoneyTv == null) {
                break missingId;
            }

            id = R.id.pickup_num_tv;
            TextView pickupNumTv = ViewBindings.findChildViewById(rootView, id);
            if (pickupNumTv == null) {
                break missingId;
            }

            id = R.id.pull_to_refresh_bgimage;
            ImageView pullToRefreshBgimage = ViewBindings.findChildViewById(rootView, id);
            if (pullToRefreshBgimage == null) {
                break missingId;
            }

            id = R.id.pull_to_refresh_image;
            ImageView pullToRefreshImage = ViewBindings.findChildViewById(rootView, id);
            if (pullToRefreshImage == null) {
                break missingId;
            }

            id = R.id.pull_to_refresh_text;
            TextView pullToRefreshText = ViewBindings.findChildViewById(rootView, id);
            if (pullToRefreshText == null) {
                break missingId;
            }

            id = R.id.put_order_num_tv;
            TextView putOrderNumTv = ViewBindings.findChildViewById(rootView, id);
            if (putOrderNumTv == null) {
                break missingId;
            }

            id = R.id.put_order_time_tv;
            TextView putOrderTimeTv = ViewBindings.findChildViewById(rootView, id);
            if (putOrderTimeTv == null) {
                break missingId;
            }

            id = R.id.put_payway_tv;
            TextView putPaywayTv = ViewBindings.findChildViewById(rootView, id);
            if (putPaywayTv == null) {
                break missingId;
            }

            id = R.id.reach_money_tv;
            TextView reachMoneyTv = ViewBindings.findChildViewById(rootView, id);
            if (reachMoneyTv == null) {
                break missingId;
            }

            // The order-track list is found here by its own ID. The surrounding orderTrackLl
            // container was found earlier and separately, so the binding does not rely on this
            // list being inside it.
            id = R.id.recyclerview_order_track;
            RecyclerView recyclerviewOrderTrack = ViewBindings.findChildViewById(rootView, id);
            if (recyclerviewOrderTrack == null) {
                break missingId;
            }

            id = R.id.red_money_name_tv;
            TextView redMoneyNameTv = ViewBindings.findChildViewById(rootView, id);
            if (redMoneyNameTv == null) {
                break missingId;
            }

            id = R.id.red_money_pay_tv;
            TextView redMoneyPayTv = ViewBindings.findChildViewById(rootView, id);
            if (redMoneyPayTv == null) {
                break missingId;
            }

            id = R.id.red_money_use_layout;
            RelativeLayout redMoneyUseLayout = ViewBindings.findChildViewById(rootView, id);
            if (redMoneyUseLayout == null) {
                break missingId;
            }

            id = R.id.remarks_layout;
            LinearLayout remarksLayout = ViewBindings.findChildViewById(rootView, id);
            if (remarksLayout == null) {
                break missingId;
            }

            id = R.id.reward_layout;
            RelativeLayout rewardLayout = ViewBindings.findChildViewById(rootView, id);
            if (rewardLayout == null) {
                break missingId;
            }

            id = R.id.reward_layout_label;
            TextView rewardLayoutLabel = ViewBindings.findChildViewById(rootView, id);
            if (rewardLayoutLabel == null) {
                break missingId;
            }

            id = R.id.reward_layout_money;
            TextView rewardLayoutMoney = ViewBindings.findChildViewById(rootView, id);
            if (rewardLayoutMoney == null) {
                break missingId;
            }

            id = R.id.runerrands_num_layout;
            LinearLayout runerrandsNumLayout = ViewBindings.findChildViewById(rootView, id);
            if (runerrandsNumLayout == null) {
                break missingId;
            }

            id = R.id.self_pay_tv;
            TextView selfPayTv = ViewBindings.findChildViewById(rootView, id);
            if (selfPayTv == null) {
                break missingId;
            }

            // Looked up by the ID shipping_fee_769 as it stands, as a TextView like its
            // neighbours.
            id = R.id.shipping_fee_769;
            TextView shippingFee769 = ViewBindings.findChildViewById(rootView, id);
            if (shippingFee769 == null) {
                break missingId;
            }

            id = R.id.submit_btn_tv;
            TextView submitBtnTv = ViewBindings.findChildViewById(rootView, id);
            if (submitBtnTv == null) {
                break missingId;
            }

            id = R.id.subtitle_ll;
            LinearLayout subtitleLl = ViewBindings.findChildViewById(rootView, id);
            if (subtitleLl == null) {
                break missingId;
            }

            id = R.id.subtitle_tv;
            TextView subtitleTv = ViewBindings.findChildViewById(rootView, id);
            if (subtitleTv == null) {
                break missingId;
            }

            id = R.id.support_chat_ll;
            LinearLayout supportChatLl = ViewBindings.findChildViewById(rootView, id);
            if (supportChatLl == null) {
                break missingId;
            }

            id = R.id.support_tel_ll;
            LinearLayout supportTelLl = ViewBindings.findChildViewById(rootView, id);
            if (supportTelLl == null) {
                break missingId;
            }

            id = R.id.takeaway_open_time_tv;
            TextView takeawayOpenTimeTv = ViewBindings.findChildViewById(rootView, id);
            if (takeawayOpenTimeTv == null) {
                break missingId;
            }

            id = R.id.takeaway_order_address;
            CardView takeawayOrderAddress = ViewBindings.findChildViewById(rootView, id);
            if (takeawayOrderAddress == null) {
                break missingId;
            }

            id = R.id.takeaway_order_commit_layout;
            LinearLayout takeawayOrderCommitLayout = ViewBindings.findChildViewById(rootView, id);
            if (takeawayOrderCommitLayout == null) {
                break missingId;
            }

            // The lower-case ID takeaway_order_detail_coordinatorlayout differs in case from the
            // field it fills, so searches for the field name will not find this line by the ID.
            id = R.id.takeaway_order_detail_coordinatorlayout;
            CoordinatorLayout takeawayOrderDetailCoordinatorLayout = ViewBindings.findChildViewById(rootView, id);
            if (takeawayOrderDetailCoordinatorLayout == null) {
                break missingId;
            }

            id = R.id.takeaway_order_main;
            CardView takeawayOrderMain = ViewBindings.findChildViewById(rootView, id);
            if (takeawayOrderMain == null) {
                break missingId;
            }

            id = R.id.takeaway_order_platform_bg;
            View takeawayOrderPlatformBg = ViewBindings.findChildViewById(rootView, id);
            if (takeawayOrderPlatformBg == null) {
                break missingId;
            }

            id = R.id.takeaway_order_sender_call;
            LinearLayout takeawayOrderSenderCall = ViewBindings.findChildViewById(rootView, id);
            if (takeawayOrderSenderCall == null) {
                break missingId;
            }

            id = R.id.takeaway_order_sender_chat;
            LinearLayout takeawayOrderSenderChat = ViewBindings.findChildViewById(rootView, id);
            if (takeawayOrderSenderChat == null) {
                break missingId;
            }

            id = R.id.takeaway_order_sender_main;
            CardView takeawayOrderSenderMain = ViewBindings.findChildViewById(rootView, id);
            if (takeawayOrderSenderMain == null) {
                break missingId;
            }

            id = R.id.takeaway_order_sender_nickname;
            TextView takeawayOrderSenderNickname = ViewBindings.findChildViewById(rootView, id);
            if (takeawayOrderSenderNickname == null) {
                break missingId;
            }

            id = R.id.takeaway_order_sender_phone;
            TextView takeawayOrderSenderPhone = ViewBindings.findChildViewById(rootView, id);
            if (takeawayOrderSenderPhone == null) {
                break missingId;
            }

            id = R.id.takeaway_partial_refund;
            CardView takeawayPartialRefund = ViewBindings.findChildViewById(rootView, id);
            if (takeawayPartialRefund == null) {
                break missingId;
            }

            id = R.id.takeaway_partial_refund_lv;
            IListView takeawayPartialRefundLv = ViewBindings.findChildViewById(rootView, id);
            if (takeawayPartialRefundLv == null) {
                break missingId;
            }

            id = R.id.takeaway_sender_location;
            LinearLayout takeawaySenderLocation = ViewBindings.findChildViewById(rootView, id);
            if (takeawaySenderLocation == null) {
                break missingId;
            }

            // The ID is spelled takeaway_sotre_icon here and in the field name; correcting the
            // spelling in only one place would break the lookup.
            id = R.id.takeaway_sotre_icon;
            CircleImageView takeawaySotreIcon = ViewBindings.findChildViewById(rootView, id);
            if (takeawaySotreIcon == null) {
                break missingId;
            }

            id = R.id.takeaway_store_call_iv;
            ImageView takeawayStoreCallIv = ViewBindings.findChildViewById(rootView, id);
            if (takeawayStoreCallIv == null) {
                break missingId;
            }

            id = R.id.takeaway_store_layout;
            RelativeLayout takeawayStoreLayout = ViewBindings.findChildViewById(rootView, id);
            if (takeawayStoreLayout == null) {
                break missingId;
            }

            id = R.id.takeaway_store_message_iv;
            ImageView takeawayStoreMessageIv = ViewBindings.findChildViewById(rootView, id);
            if (takeawayStoreMessageIv == null) {
                break missingId;
            }

            id = R.id.takeaway_store_name_iv;
            TextView takeawayStoreNameIv = ViewBindings.findChildViewById(rootView, id);
            if (takeawayStoreNameIv == null) {
                break missingId;
            }

            id = R.id.title_bar_bg;
            View titleBarBg = ViewBindings.findChildViewById(rootView, id);
            if (titleBarBg == null) {
                break missingId;
            }

            id = R.id.title_tv;
            TextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            id = R.id.to_send_address_info_layout;
            LinearLayout toSendAddressInfoLayout = ViewBindings.findChildViewById(rootView, id);
            if (toSendAddressInfoLayout == null) {
                break missingId;
            }

            id = R.id.to_send_address_tv;
            TextView toSendAddressTv = ViewBindings.findChildViewById(rootView, id);
            if (toSendAddressTv == null) {
                break missingId;
            }

            id = R.id.to_send_remarks_tv;
            TextView toSendRemarksTv = ViewBindings.findChildViewById(rootView, id);
            if (toSendRemarksTv == null) {
                break missingId;
            }

            id = R.id.to_send_time_tv;
            TextView toSendTimeTv = ViewBindings.findChildViewById(rootView, id);
            if (toSendTimeTv == null) {
                break missingId;
            }

            // Last lookup before the root cast. Every view searched up to here has already been
            // found, so a cast failure on the next step is the only way out of the block that is
            // not a missing-view break.
            id = R.id.topic_detail_appbarlayout;
            AppBarLayout topicDetailAppbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (topicDetailAppbarLayout == null) {
                break missingId;
            }

            // Casts the view bind received. If rootView is not a RelativeLayout, this throws
            // ClassCastException, but only after every lookup above has succeeded, since a missing
            // view earlier would already have left the block. The resulting root is later passed
            // as rootLayout.
            RelativeLayout root = (RelativeLayout) rootView;
            id = R.id.topic_detail_titlebar;
            RelativeLayout topicDetailTitlebar = ViewBindings.findChildViewById(rootView, id);
            if (topicDetailTitlebar == null) {
                break missingId;
            }

            id = R.id.topic_detail_titlebar_ly;
            LinearLayout topicDetailTitlebarLy = ViewBindings.findChildViewById(rootView, id);
            if (topicDetailTitlebarLy == null) {
                break missingId;
            }

            id = R.id.tostore_address_tv;
            TextView tostoreAddressTv = ViewBindings.findChildViewById(rootView, id);
            if (tostoreAddressTv == null) {
                break missingId;
            }

            // The ID tostore_location_tv is requested as a LinearLayout, so its XML element must
            // be a LinearLayout or a subclass, not a TextView.
            id = R.id.tostore_location_tv;
            LinearLayout tostoreLocationTv = ViewBindings.findChildViewById(rootView, id);
            if (tostoreLocationTv == null) {
                break missingId;
            }

            id = R.id.tv_postage_money;
            TextView tvPostageMoney = ViewBindings.findChildViewById(rootView, id);
            if (tvPostageMoney == null) {
                break missingId;
            }

            id = R.id.vip_fee_layout;
            RelativeLayout vipFeeLayout = ViewBindings.findChildViewById(rootView, id);
            if (vipFeeLayout == null) {
                break missingId;
            }

            // Last required lookup. Once it passes, every local view variable in this block holds
            // a non-null view of the declared type.
            id = R.id.vip_money_tv;
            TextView vipMoneyTv = ViewBindings.findChildViewById(rootView, id);
            if (vipMoneyTv == null) {
                break missingId;
            }

            // rootView is cast again for the rootView parameter, and the earlier root fills
            // rootLayout, so both fields name one object. The arguments must follow the
            // constructor's parameter list one to one; many of them are TextView, and the compiler
            // cannot catch an order mistake between them.
            return new TakeawayOrderDetailsPlatformBinding((RelativeLayout) rootView, acceptNumTv,
                    acountPayMoneyTv, actualMoneyTv, actualPayMoneyTv, balanceMoneyNameTv,
                    balanceMoneyPayTv, balanceMoneyUseLayout, bottomBarLayout, bottomBarLayoutLl,
                    callPhoneIv, collapsingToolbarLayout, copyTv, costMoneyTv, countTimeTv,
                    deliveryFeeLayout, destineTv, dutyParagraphLayout, dutyParagraphTv, flInner,
                    flScroll, flagInfoLv, headBgView, invoiceHeadLayout, invoiceTv, ivLeft, ivRight,
                    loadView, lookMoreTv, mainRefresh, modifyAddressTv, orderNumberLv, orderTrackLl,
                    otherFeeLayout, otherMoney, otherMoneyLabel, otherPayTv, partialRefundAmount,
                    partialRefundTime, payMoneyTv, pickupNumTv, pullToRefreshBgimage,
                    pullToRefreshImage, pullToRefreshText, putOrderNumTv, putOrderTimeTv,
                    putPaywayTv, reachMoneyTv, recyclerviewOrderTrack, redMoneyNameTv,
                    redMoneyPayTv, redMoneyUseLayout, remarksLayout, rewardLayout,
                    rewardLayoutLabel, rewardLayoutMoney, runerrandsNumLayout, selfPayTv,
                    shippingFee769, submitBtnTv, subtitleLl, subtitleTv, supportChatLl,
                    supportTelLl, takeawayOpenTimeTv, takeawayOrderAddress, takeawayOrderCommitLayout,
                    takeawayOrderDetailCoordinatorLayout, takeawayOrderMain, takeawayOrderPlatformBg,
                    takeawayOrderSenderCall, takeawayOrderSenderChat, takeawayOrderSenderMain,
                    takeawayOrderSenderNickname, takeawayOrderSenderPhone, takeawayPartialRefund,
                    takeawayPartialRefundLv, takeawaySenderLocation, takeawaySotreIcon,
                    takeawayStoreCallIv, takeawayStoreLayout, takeawayStoreMessageIv,
                    takeawayStoreNameIv, titleBarBg, titleTv, toSendAddressInfoLayout,
                    toSendAddressTv, toSendRemarksTv, toSendTimeTv, topicDetailAppbarLayout,
                    root, topicDetailTitlebar, topicDetailTitlebarLy, tostoreAddressTv, tostoreLocationTv,
                    tvPostageMoney, vipFeeLayout, vipMoneyTv);
        }
        // Reached only through a break. getResourceName turns the numeric ID into a name of the
        // form package:type/entry, so the message shows which entry, such as id/cost_money_tv, was
        // missing.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing rather than returning null means callers of bind, and of inflate through it,
        // get either a fully filled binding or this exception, with the missing ID's name after
        // the fixed prefix.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
