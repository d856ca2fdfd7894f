/*
 * Gives typed access to the views of the speed_express_activity_order_details layout, so callers
 * can use fields instead of calling findViewById themselves. The two inflate methods build the
 * view tree from the layout resource and pass its root to bind. bind looks up 107 child ids under
 * that root in a fixed order and fills one final field per id. If any lookup returns null, bind
 * stops and throws a NullPointerException that names the failing id. On success it hands every
 * reference to the constructor, and getRoot returns the root it was given.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

/**
 * View binding for the speed_express_activity_order_details layout.
 */
public final class OrderDetailsBinding2 {
    /**
     * Root of the bound tree. bind casts the view it receives to RelativeLayout, so the layout's
     * root element must be a RelativeLayout or a subclass. getRoot returns this same object.
     */
    public final android.widget.RelativeLayout rootView;

    /**
     * Bound from R.id.actually_money_tv, the first id bind checks. A layout that lacks every id
     * reports this one.
     */
    public final android.widget.TextView actuallyMoneyTv;

    /**
     * Bound from R.id.add_fee_tv. Like every field set through bind, it is non-null once bind
     * returns.
     */
    public final android.widget.TextView addFeeTv;

    /**
     * Bound from R.id.add_order_time_tv. The field is final, so it keeps pointing at the view
     * found at bind time.
     */
    public final android.widget.TextView addOrderTimeTv;

    /**
     * Bound from R.id.after_sales_record_rv. The view with that id must be a RecyclerView or a
     * subclass.
     */
    public final androidx.recyclerview.widget.RecyclerView afterSalesRecordRv;

    /**
     * Bound from R.id.bfee_rl, a RelativeLayout that is checked just before bfeeTv.
     */
    public final android.widget.RelativeLayout bfeeRl;

    /**
     * Bound from R.id.bfee_tv. If only this id were absent, the NullPointerException from bind
     * would name bfee_tv.
     */
    public final android.widget.TextView bfeeTv;

    /**
     * Bound from R.id.bottom_layout and typed as a LinearLayout.
     */
    public final android.widget.LinearLayout bottomLayout;

    /**
     * Bound from R.id.btn_ll, a LinearLayout that is required like every other child.
     */
    public final android.widget.LinearLayout btnLl;

    /**
     * Bound from R.id.compensate_ll, a LinearLayout.
     */
    public final android.widget.LinearLayout compensateLl;

    /**
     * Bound from R.id.compensate_record_rv. The view there must be a RecyclerView.
     */
    public final androidx.recyclerview.widget.RecyclerView compensateRecordRv;

    /**
     * Bound from R.id.coupon_fee_rl and typed as a RelativeLayout.
     */
    public final android.widget.RelativeLayout couponFeeRl;

    /**
     * Bound from R.id.coupon_fee_tv.
     */
    public final android.widget.TextView couponFeeTv;

    /**
     * Bound from R.id.delivery_count_tv.
     */
    public final android.widget.TextView deliveryCountTv;

    /**
     * Bound from R.id.delivery_divider. It is typed only as View, so any view class with that id
     * satisfies bind.
     */
    public final android.view.View deliveryDivider;

    /**
     * Bound from R.id.delivery_ll, a LinearLayout.
     */
    public final android.widget.LinearLayout deliveryLl;

    /**
     * Bound from R.id.delivery_type_tv.
     */
    public final android.widget.TextView deliveryTypeTv;

    /**
     * Bound from R.id.dif_fee_rl, a RelativeLayout.
     */
    public final android.widget.RelativeLayout difFeeRl;

    /**
     * Bound from R.id.dif_fee_tv.
     */
    public final android.widget.TextView difFeeTv;

    /**
     * Bound from R.id.distance_fee_rl, a RelativeLayout.
     */
    public final android.widget.RelativeLayout distanceFeeRl;

    /**
     * Bound from R.id.distance_fee_title_tv. It is separate from distanceFeeTv, and both ids must
     * exist.
     */
    public final android.widget.TextView distanceFeeTitleTv;

    /**
     * Bound from R.id.distance_fee_tv.
     */
    public final android.widget.TextView distanceFeeTv;

    /**
     * Bound from R.id.express_info_rv. The view there must be a RecyclerView.
     */
    public final androidx.recyclerview.widget.RecyclerView expressInfoRv;

    /**
     * Bound from R.id.first_fee_rl, a RelativeLayout.
     */
    public final android.widget.RelativeLayout firstFeeRl;

    /**
     * Bound from R.id.first_fee_tv.
     */
    public final android.widget.TextView firstFeeTv;

    /**
     * Bound from R.id.get_address_import_rl, a RelativeLayout.
     */
    public final android.widget.RelativeLayout getAddressImportRl;

    /**
     * Bound from R.id.get_address_rl, a RelativeLayout.
     */
    public final android.widget.RelativeLayout getAddressRl;

    /**
     * Bound from R.id.get_address_tv.
     */
    public final android.widget.TextView getAddressTv;

    /**
     * Bound from R.id.get_img. The view there must be an ImageView.
     */
    public final android.widget.ImageView getImg;

    /**
     * Bound from R.id.goods_type_tv.
     */
    public final android.widget.TextView goodsTypeTv;

    /**
     * Bound from R.id.info_img_gv. The view there must be the app's IGridView class, not just any
     * view.
     */
    public final com.talsara.wodeshaoyang.view.IGridView infoImgGv;

    /**
     * Bound from R.id.kefu_phone_tv.
     */
    public final android.widget.TextView kefuPhoneTv;

    /**
     * Bound from R.id.kefu_rl but typed as a LinearLayout, so the view with that id must be a
     * LinearLayout whatever its id suggests.
     */
    public final android.widget.LinearLayout kefuRl;

    /**
     * Bound from R.id.kefu_str_tv.
     */
    public final android.widget.TextView kefuStrTv;

    /**
     * Bound from R.id.look_more_tv.
     */
    public final android.widget.TextView lookMoreTv;

    /**
     * Bound from R.id.maohao_tv.
     */
    public final android.widget.TextView maohaoTv;

    /**
     * Bound from R.id.min1_tv. Its pair min2Tv is looked up right after it.
     */
    public final android.widget.TextView min1Tv;

    /**
     * Bound from R.id.min2_tv.
     */
    public final android.widget.TextView min2Tv;

    /**
     * Bound from R.id.order_btn_tv1, a TextView.
     */
    public final android.widget.TextView orderBtnTv1;

    /**
     * Bound from R.id.order_btn_tv2, a TextView.
     */
    public final android.widget.TextView orderBtnTv2;

    /**
     * Bound from R.id.order_no_tv.
     */
    public final android.widget.TextView orderNoTv;

    /**
     * Bound from R.id.order_reserve_tv.
     */
    public final android.widget.TextView orderReserveTv;

    /**
     * Bound from R.id.order_state_describe_tv.
     */
    public final android.widget.TextView orderStateDescribeTv;

    /**
     * Bound from R.id.order_state_img. The view there must be an ImageView.
     */
    public final android.widget.ImageView orderStateImg;

    /**
     * Bound from R.id.order_state_rl, a RelativeLayout.
     */
    public final android.widget.RelativeLayout orderStateRl;

    /**
     * Bound from R.id.order_state_tv.
     */
    public final android.widget.TextView orderStateTv;

    /**
     * Bound from R.id.order_track_ll, a LinearLayout.
     */
    public final android.widget.LinearLayout orderTrackLl;

    /**
     * Bound from R.id.pay_way_tv.
     */
    public final android.widget.TextView payWayTv;

    /**
     * Bound from R.id.payment_ll, a LinearLayout.
     */
    public final android.widget.LinearLayout paymentLl;

    /**
     * Bound from R.id.pick_up_fee_tv.
     */
    public final android.widget.TextView pickUpFeeTv;

    /**
     * Bound from R.id.record_ll, a LinearLayout.
     */
    public final android.widget.LinearLayout recordLl;

    /**
     * Bound from R.id.recyclerview_order_track. The view there must be a RecyclerView.
     */
    public final androidx.recyclerview.widget.RecyclerView recyclerviewOrderTrack;

    /**
     * Bound from R.id.reduc_fee_tv.
     */
    public final android.widget.TextView reducFeeTv;

    /**
     * Bound from R.id.refreshlayout, which is spelled without an underscore, unlike this field's
     * name. The view there must be a PullToRefreshScrollView from the pulltorefresh library.
     */
    public final com.handmark.pulltorefresh.library.PullToRefreshScrollView refreshLayout;

    /**
     * Bound from R.id.remark_rl, a RelativeLayout.
     */
    public final android.widget.RelativeLayout remarkRl;

    /**
     * Bound from R.id.remark_str_tv. It is distinct from remarkTv.
     */
    public final android.widget.TextView remarkStrTv;

    /**
     * Bound from R.id.remark_tv.
     */
    public final android.widget.TextView remarkTv;

    /**
     * Bound from R.id.sec1_tv.
     */
    public final android.widget.TextView sec1Tv;

    /**
     * Bound from R.id.sec2_tv.
     */
    public final android.widget.TextView sec2Tv;

    /**
     * Bound from R.id.send_address_import_rl, a RelativeLayout.
     */
    public final android.widget.RelativeLayout sendAddressImportRl;

    /**
     * Bound from R.id.send_address_rl, a RelativeLayout.
     */
    public final android.widget.RelativeLayout sendAddressRl;

    /**
     * Bound from R.id.send_address_tv.
     */
    public final android.widget.TextView sendAddressTv;

    /**
     * Bound from R.id.send_name_tv. It belongs to the send_ group of ids, not the sender_ group
     * below.
     */
    public final android.widget.TextView sendNameTv;

    /**
     * Bound from R.id.send_phone_tv.
     */
    public final android.widget.TextView sendPhoneTv;

    /**
     * Bound from R.id.sender_accept_time_rl, a RelativeLayout.
     */
    public final android.widget.RelativeLayout senderAcceptTimeRl;

    /**
     * Bound from R.id.sender_accept_time_str_tv.
     */
    public final android.widget.TextView senderAcceptTimeStrTv;

    /**
     * Bound from R.id.sender_accept_time_tv.
     */
    public final android.widget.TextView senderAcceptTimeTv;

    /**
     * Bound from R.id.sender_chat_iv. The view there must be an ImageView.
     */
    public final android.widget.ImageView senderChatIv;

    /**
     * Bound from R.id.sender_chat_ly and typed as a LinearLayout.
     */
    public final android.widget.LinearLayout senderChatLy;

    /**
     * Bound from R.id.sender_end_pic_iv. The view there must be an ImageView.
     */
    public final android.widget.ImageView senderEndPicIv;

    /**
     * Bound from R.id.sender_end_pic_tv.
     */
    public final android.widget.TextView senderEndPicTv;

    /**
     * Bound from R.id.sender_end_time_rl, a RelativeLayout.
     */
    public final android.widget.RelativeLayout senderEndTimeRl;

    /**
     * Bound from R.id.sender_end_time_str_tv.
     */
    public final android.widget.TextView senderEndTimeStrTv;

    /**
     * Bound from R.id.sender_end_time_tv.
     */
    public final android.widget.TextView senderEndTimeTv;

    /**
     * Bound from R.id.sender_get_pic_iv. The view there must be an ImageView.
     */
    public final android.widget.ImageView senderGetPicIv;

    /**
     * Bound from R.id.sender_get_pic_tv.
     */
    public final android.widget.TextView senderGetPicTv;

    /**
     * Bound from R.id.sender_get_time_rl, a RelativeLayout.
     */
    public final android.widget.RelativeLayout senderGetTimeRl;

    /**
     * Bound from R.id.sender_get_time_str_tv.
     */
    public final android.widget.TextView senderGetTimeStrTv;

    /**
     * Bound from R.id.sender_get_time_tv.
     */
    public final android.widget.TextView senderGetTimeTv;

    /**
     * Bound from R.id.sender_name_tv.
     */
    public final android.widget.TextView senderNameTv;

    /**
     * Bound from R.id.sender_phone_tv.
     */
    public final android.widget.TextView senderPhoneTv;

    /**
     * Bound from R.id.sender_pic_rl, a RelativeLayout.
     */
    public final android.widget.RelativeLayout senderPicRl;

    /**
     * Bound from R.id.sender_pic_str_tv.
     */
    public final android.widget.TextView senderPicStrTv;

    /**
     * Bound from R.id.sender_rl, a RelativeLayout.
     */
    public final android.widget.RelativeLayout senderRl;

    /**
     * Bound from R.id.sender_shop_time_rl, a RelativeLayout.
     */
    public final android.widget.RelativeLayout senderShopTimeRl;

    /**
     * Bound from R.id.sender_shop_time_str_tv.
     */
    public final android.widget.TextView senderShopTimeStrTv;

    /**
     * Bound from R.id.sender_shop_time_tv.
     */
    public final android.widget.TextView senderShopTimeTv;

    /**
     * Bound from R.id.sender_str_tv.
     */
    public final android.widget.TextView senderStrTv;

    /**
     * Bound from R.id.service_order_time_tv.
     */
    public final android.widget.TextView serviceOrderTimeTv;

    /**
     * Bound from R.id.shipping_fee_769, not from an id shaped like this field's name. Search the
     * layout by that id when tracing this view.
     */
    public final android.widget.TextView shippingFeeTv;

    /**
     * Bound from R.id.sned_img. The view there must be an ImageView.
     */
    public final android.widget.ImageView snedImg;

    /**
     * Bound from R.id.specially_fee_rl, whose prefix differs from this field's name.
     */
    public final android.widget.RelativeLayout specialFeeRl;

    /**
     * Bound from R.id.specially_fee_tv, the TextView paired with specialFeeRl.
     */
    public final android.widget.TextView specialFeeTv;

    /**
     * Bound from R.id.support_chat_ll, a LinearLayout.
     */
    public final android.widget.LinearLayout supportChatLl;

    /**
     * Bound from R.id.support_tel_ll, a LinearLayout.
     */
    public final android.widget.LinearLayout supportTelLl;

    /**
     * Bound from R.id.tip_fee_rl, a RelativeLayout.
     */
    public final android.widget.RelativeLayout tipFeeRl;

    /**
     * Bound from R.id.tip_fee_tv.
     */
    public final android.widget.TextView tipFeeTv;

    /**
     * Bound from R.id.to_pay_ll, a LinearLayout.
     */
    public final android.widget.LinearLayout toPayLl;

    /**
     * Bound from R.id.to_pay_tv.
     */
    public final android.widget.TextView toPayTv;

    /**
     * Bound from R.id.total_money_tv.
     */
    public final android.widget.TextView totalMoneyTv;

    /**
     * Bound from R.id.urgent_service_fee_rl, a RelativeLayout.
     */
    public final android.widget.RelativeLayout urgentServiceFeeRl;

    /**
     * Bound from R.id.urgent_service_fee_title_tv. It is separate from urgentServiceFeeTv.
     */
    public final android.widget.TextView urgentServiceFeeTitleTv;

    /**
     * Bound from R.id.urgent_service_fee_tv.
     */
    public final android.widget.TextView urgentServiceFeeTv;

    /**
     * Bound from R.id.voucher_rl, a RelativeLayout.
     */
    public final android.widget.RelativeLayout voucherRl;

    /**
     * Bound from R.id.voucher_str_tv.
     */
    public final android.widget.TextView voucherStrTv;

    /**
     * Bound from R.id.voucher_tv.
     */
    public final android.widget.TextView voucherTv;

    /**
     * Bound from R.id.weight_fee_rl, a RelativeLayout.
     */
    public final android.widget.RelativeLayout weightFeeRl;

    /**
     * Bound from R.id.weight_fee_tv, the last id bind checks before it builds the instance.
     */
    public final android.widget.TextView weightFeeTv;

    /**
     * Takes the root plus one reference per field, in the same order as the field declarations.
     * Many neighbouring parameters share a type, so two swapped arguments would still compile and
     * quietly bind the wrong views.
     */
    public OrderDetailsBinding2(
            android.widget.RelativeLayout rootView,
            android.widget.TextView actuallyMoneyTv, android.widget.TextView addFeeTv,
            android.widget.TextView addOrderTimeTv,
            androidx.recyclerview.widget.RecyclerView afterSalesRecordRv,
            android.widget.RelativeLayout bfeeRl, android.widget.TextView bfeeTv,
            android.widget.LinearLayout bottomLayout, android.widget.LinearLayout btnLl,
            android.widget.LinearLayout compensateLl,
            androidx.recyclerview.widget.RecyclerView compensateRecordRv,
            android.widget.RelativeLayout couponFeeRl, android.widget.TextView couponFeeTv,
            android.widget.TextView deliveryCountTv,
            android.view.View deliveryDivider, android.widget.LinearLayout deliveryLl,
            android.widget.TextView deliveryTypeTv,
            android.widget.RelativeLayout difFeeRl, android.widget.TextView difFeeTv,
            android.widget.RelativeLayout distanceFeeRl,
            android.widget.TextView distanceFeeTitleTv, android.widget.TextView distanceFeeTv,
            androidx.recyclerview.widget.RecyclerView expressInfoRv,
            android.widget.RelativeLayout firstFeeRl, android.widget.TextView firstFeeTv,
            android.widget.RelativeLayout getAddressImportRl,
            android.widget.RelativeLayout getAddressRl, android.widget.TextView getAddressTv,
            android.widget.ImageView getImg, android.widget.TextView goodsTypeTv,
            com.talsara.wodeshaoyang.view.IGridView infoImgGv, android.widget.TextView kefuPhoneTv,
            android.widget.LinearLayout kefuRl, android.widget.TextView kefuStrTv,
            android.widget.TextView lookMoreTv, android.widget.TextView maohaoTv,
            android.widget.TextView min1Tv, android.widget.TextView min2Tv,
            android.widget.TextView orderBtnTv1, android.widget.TextView orderBtnTv2,
            android.widget.TextView orderNoTv, android.widget.TextView orderReserveTv,
            android.widget.TextView orderStateDescribeTv, android.widget.ImageView orderStateImg,
            android.widget.RelativeLayout orderStateRl, android.widget.TextView orderStateTv,
            android.widget.LinearLayout orderTrackLl, android.widget.TextView payWayTv,
            android.widget.LinearLayout paymentLl, android.widget.TextView pickUpFeeTv,
            android.widget.LinearLayout recordLl,
            androidx.recyclerview.widget.RecyclerView recyclerviewOrderTrack,
            android.widget.TextView reducFeeTv,
            com.handmark.pulltorefresh.library.PullToRefreshScrollView refreshLayout,
            android.widget.RelativeLayout remarkRl, android.widget.TextView remarkStrTv,
            android.widget.TextView remarkTv, android.widget.TextView sec1Tv,
            android.widget.TextView sec2Tv, android.widget.RelativeLayout sendAddressImportRl,
            android.widget.RelativeLayout sendAddressRl, android.widget.TextView sendAddressTv,
            android.widget.TextView sendNameTv, android.widget.TextView sendPhoneTv,
            android.widget.RelativeLayout senderAcceptTimeRl,
            android.widget.TextView senderAcceptTimeStrTv,
            android.widget.TextView senderAcceptTimeTv, android.widget.ImageView senderChatIv,
            android.widget.LinearLayout senderChatLy, android.widget.ImageView senderEndPicIv,
            android.widget.TextView senderEndPicTv, android.widget.RelativeLayout senderEndTimeRl,
            android.widget.TextView senderEndTimeStrTv, android.widget.TextView senderEndTimeTv,
            android.widget.ImageView senderGetPicIv, android.widget.TextView senderGetPicTv,
            android.widget.RelativeLayout senderGetTimeRl,
            android.widget.TextView senderGetTimeStrTv, android.widget.TextView senderGetTimeTv,
            android.widget.TextView senderNameTv, android.widget.TextView senderPhoneTv,
            android.widget.RelativeLayout senderPicRl, android.widget.TextView senderPicStrTv,
            android.widget.RelativeLayout senderRl, android.widget.RelativeLayout senderShopTimeRl,
            android.widget.TextView senderShopTimeStrTv, android.widget.TextView senderShopTimeTv,
            android.widget.TextView senderStrTv, android.widget.TextView serviceOrderTimeTv,
            android.widget.TextView shippingFeeTv, android.widget.ImageView snedImg,
            android.widget.RelativeLayout specialFeeRl, android.widget.TextView specialFeeTv,
            android.widget.LinearLayout supportChatLl, android.widget.LinearLayout supportTelLl,
            android.widget.RelativeLayout tipFeeRl, android.widget.TextView tipFeeTv,
            android.widget.LinearLayout toPayLl, android.widget.TextView toPayTv,
            android.widget.TextView totalMoneyTv,
            android.widget.RelativeLayout urgentServiceFeeRl,
            android.widget.TextView urgentServiceFeeTitleTv,
            android.widget.TextView urgentServiceFeeTv,
            android.widget.RelativeLayout voucherRl, android.widget.TextView voucherStrTv,
            android.widget.TextView voucherTv, android.widget.RelativeLayout weightFeeRl,
            android.widget.TextView weightFeeTv) {
        // Each reference is stored exactly as passed, with no null check here. Only instances
        // built through bind are guaranteed to have every field non-null.
        this.rootView = rootView;
        this.actuallyMoneyTv = actuallyMoneyTv;
        this.addFeeTv = addFeeTv;
        this.addOrderTimeTv = addOrderTimeTv;
        this.afterSalesRecordRv = afterSalesRecordRv;
        this.bfeeRl = bfeeRl;
        this.bfeeTv = bfeeTv;
        this.bottomLayout = bottomLayout;
        this.btnLl = btnLl;
        this.compensateLl = compensateLl;
        this.compensateRecordRv = compensateRecordRv;
        this.couponFeeRl = couponFeeRl;
        this.couponFeeTv = couponFeeTv;
        this.deliveryCountTv = deliveryCountTv;
        this.deliveryDivider = deliveryDivider;
        this.deliveryLl = deliveryLl;
        this.deliveryTypeTv = deliveryTypeTv;
        this.difFeeRl = difFeeRl;
        this.difFeeTv = difFeeTv;
        this.distanceFeeRl = distanceFeeRl;
        this.distanceFeeTitleTv = distanceFeeTitleTv;
        this.distanceFeeTv = distanceFeeTv;
        this.expressInfoRv = expressInfoRv;
        this.firstFeeRl = firstFeeRl;
        this.firstFeeTv = firstFeeTv;
        this.getAddressImportRl = getAddressImportRl;
        this.getAddressRl = getAddressRl;
        this.getAddressTv = getAddressTv;
        this.getImg = getImg;
        this.goodsTypeTv = goodsTypeTv;
        this.infoImgGv = infoImgGv;
        this.kefuPhoneTv = kefuPhoneTv;
        this.kefuRl = kefuRl;
        this.kefuStrTv = kefuStrTv;
        this.lookMoreTv = lookMoreTv;
        this.maohaoTv = maohaoTv;
        this.min1Tv = min1Tv;
        this.min2Tv = min2Tv;
        this.orderBtnTv1 = orderBtnTv1;
        this.orderBtnTv2 = orderBtnTv2;
        this.orderNoTv = orderNoTv;
        this.orderReserveTv = orderReserveTv;
        this.orderStateDescribeTv = orderStateDescribeTv;
        this.orderStateImg = orderStateImg;
        this.orderStateRl = orderStateRl;
        this.orderStateTv = orderStateTv;
        this.orderTrackLl = orderTrackLl;
        this.payWayTv = payWayTv;
        this.paymentLl = paymentLl;
        this.pickUpFeeTv = pickUpFeeTv;
        this.recordLl = recordLl;
        this.recyclerviewOrderTrack = recyclerviewOrderTrack;
        this.reducFeeTv = reducFeeTv;
        this.refreshLayout = refreshLayout;
        this.remarkRl = remarkRl;
        this.remarkStrTv = remarkStrTv;
        this.remarkTv = remarkTv;
        this.sec1Tv = sec1Tv;
        this.sec2Tv = sec2Tv;
        this.sendAddressImportRl = sendAddressImportRl;
        this.sendAddressRl = sendAddressRl;
        this.sendAddressTv = sendAddressTv;
        this.sendNameTv = sendNameTv;
        this.sendPhoneTv = sendPhoneTv;
        this.senderAcceptTimeRl = senderAcceptTimeRl;
        this.senderAcceptTimeStrTv = senderAcceptTimeStrTv;
        this.senderAcceptTimeTv = senderAcceptTimeTv;
        this.senderChatIv = senderChatIv;
        this.senderChatLy = senderChatLy;
        this.senderEndPicIv = senderEndPicIv;
        this.senderEndPicTv = senderEndPicTv;
        this.senderEndTimeRl = senderEndTimeRl;
        this.senderEndTimeStrTv = senderEndTimeStrTv;
        this.senderEndTimeTv = senderEndTimeTv;
        this.senderGetPicIv = senderGetPicIv;
        this.senderGetPicTv = senderGetPicTv;
        this.senderGetTimeRl = senderGetTimeRl;
        this.senderGetTimeStrTv = senderGetTimeStrTv;
        this.senderGetTimeTv = senderGetTimeTv;
        this.senderNameTv = senderNameTv;
        this.senderPhoneTv = senderPhoneTv;
        this.senderPicRl = senderPicRl;
        this.senderPicStrTv = senderPicStrTv;
        this.senderRl = senderRl;
        this.senderShopTimeRl = senderShopTimeRl;
        this.senderShopTimeStrTv = senderShopTimeStrTv;
        this.senderShopTimeTv = senderShopTimeTv;
        this.senderStrTv = senderStrTv;
        this.serviceOrderTimeTv = serviceOrderTimeTv;
        this.shippingFeeTv = shippingFeeTv;
        this.snedImg = snedImg;
        this.specialFeeRl = specialFeeRl;
        this.specialFeeTv = specialFeeTv;
        this.supportChatLl = supportChatLl;
        this.supportTelLl = supportTelLl;
        this.tipFeeRl = tipFeeRl;
        this.tipFeeTv = tipFeeTv;
        this.toPayLl = toPayLl;
        this.toPayTv = toPayTv;
        this.totalMoneyTv = totalMoneyTv;
        this.urgentServiceFeeRl = urgentServiceFeeRl;
        this.urgentServiceFeeTitleTv = urgentServiceFeeTitleTv;
        this.urgentServiceFeeTv = urgentServiceFeeTv;
        this.voucherRl = voucherRl;
        this.voucherStrTv = voucherStrTv;
        this.voucherTv = voucherTv;
        this.weightFeeRl = weightFeeRl;
        this.weightFeeTv = weightFeeTv;
    }

    /**
     * Returns the RelativeLayout that bind received, which is the inflated layout root when the
     * instance came from inflate. Hosts attach or set this view as their content.
     */
    public android.widget.RelativeLayout getRoot() {
        return rootView;
    }

    public static OrderDetailsBinding2 inflate(
            android.view.LayoutInflater inflater) {
        // Delegates with a null parent and no attaching. LayoutInflater then creates no
        // parent-based LayoutParams for the root, so whoever adds it to a container later supplies
        // them.
        return inflate(inflater, null, false);
    }

    public static OrderDetailsBinding2 inflate(
            android.view.LayoutInflater inflater,
            android.view.ViewGroup parent, boolean attachToParent) {
        // Always passes false for attachToRoot, so inflate returns the layout's own root rather
        // than parent. bind needs that root, because with true it would receive parent and cast
        // that to RelativeLayout. A non-null parent still lets LayoutInflater build fitting
        // LayoutParams for the root.
        android.view.View root = inflater.inflate(R.layout.speed_express_activity_order_details, parent,
                false);
        // Attaching happens by hand after inflation, so parent must be non-null whenever
        // attachToParent is true, or addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binds the freshly inflated root whether or not it was added to parent. The returned
        // binding's getRoot is that root, never parent.
        return bind(root);
    }

    /**
     * Either returns a binding whose 107 child fields are all non-null, or throws; it never
     * returns null. Checks run in the order of the blocks below, so only the first missing id is
     * reported even if several are absent.
     */
    public static OrderDetailsBinding2 bind(android.view.View rootView) {
        // Declared outside the labeled block so its value survives a break. After a break it still
        // holds the id whose lookup just returned null.
        int id;
        // A labeled block used as a jump target. Any break leaves the block with id set to the
        // failing id, while completing every lookup reaches the return inside it. The String local
        // declared after the block reuses this name without conflict, because Java keeps labels
        // and variables in separate namespaces.
        missingId:
        {
            // Every block follows the same three steps: record the id, look it up, break on null.
            // Keeping id assigned before each lookup is what makes the error message name the
            // right view.
            id = R.id.actually_money_tv;
            // findChildViewById is generic, so the cast to TextView happens at this assignment. A
            // view of another class under this id causes a ClassCastException here instead of the
            // NullPointerException thrown for absent ids.
            android.widget.TextView actuallyMoneyTv = ViewBindings.findChildViewById(rootView, id);
            if (actuallyMoneyTv == null) {
                break missingId;
            }

            id = R.id.add_fee_tv;
            android.widget.TextView addFeeTv = ViewBindings.findChildViewById(rootView, id);
            if (addFeeTv == null) {
                break missingId;
            }

            id = R.id.add_order_time_tv;
            android.widget.TextView addOrderTimeTv = ViewBindings.findChildViewById(rootView, id);
            if (addOrderTimeTv == null) {
                break missingId;
            }

            id = R.id.after_sales_record_rv;
            androidx.recyclerview.widget.RecyclerView afterSalesRecordRv = ViewBindings.findChildViewById(rootView, id);
            if (afterSalesRecordRv == null) {
                break missingId;
            }

            id = R.id.bfee_rl;
            android.widget.RelativeLayout bfeeRl = ViewBindings.findChildViewById(rootView, id);
            if (bfeeRl == null) {
                break missingId;
            }

            id = R.id.bfee_tv;
            android.widget.TextView bfeeTv = ViewBindings.findChildViewById(rootView, id);
            if (bfeeTv == null) {
                break missingId;
            }

            id = R.id.bottom_layout;
            android.widget.LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.btn_ll;
            android.widget.LinearLayout btnLl = ViewBindings.findChildViewById(rootView, id);
            if (btnLl == null) {
                break missingId;
            }

            id = R.id.compensate_ll;
            android.widget.LinearLayout compensateLl = ViewBindings.findChildViewById(rootView, id);
            if (compensateLl == null) {
                break missingId;
            }

            id = R.id.compensate_record_rv;
            androidx.recyclerview.widget.RecyclerView compensateRecordRv = ViewBindings.findChildViewById(rootView, id);
            if (compensateRecordRv == null) {
                break missingId;
            }

            id = R.id.coupon_fee_rl;
            android.widget.RelativeLayout couponFeeRl = ViewBindings.findChildViewById(rootView, id);
            if (couponFeeRl == null) {
                break missingId;
            }

            id = R.id.coupon_fee_tv;
            android.widget.TextView couponFeeTv = ViewBindings.findChildViewById(rootView, id);
            if (couponFeeTv == null) {
                break missingId;
            }

            id = R.id.delivery_count_tv;
            android.widget.TextView deliveryCountTv = ViewBindings.findChildViewById(rootView, id);
            if (deliveryCountTv == null) {
                break missingId;
            }

            // The divider needs only View, so this is the one lookup that cannot fail for a type
            // mismatch, only for absence.
            id = R.id.delivery_divider;
            android.view.View deliveryDivider = ViewBindings.findChildViewById(rootView, id);
            if (deliveryDivider == null) {
                break missingId;
            }

            id = R.id.delivery_ll;
            android.widget.LinearLayout deliveryLl = ViewBindings.findChildViewById(rootView, id);
            if (deliveryLl == null) {
                break missingId;
            }

            id = R.id.delivery_type_tv;
            android.widget.TextView deliveryTypeTv = ViewBindings.findChildViewById(rootView, id);
            if (deliveryTypeTv == null) {
                break missingId;
            }

            id = R.id.dif_fee_rl;
            android.widget.RelativeLayout difFeeRl = ViewBindings.findChildViewById(rootView, id);
            if (difFeeRl == null) {
                break missingId;
            }

            id = R.id.dif_fee_tv;
            android.widget.TextView difFeeTv = ViewBindings.findChildViewById(rootView, id);
            if (difFeeTv == null) {
                break missingId;
            }

            id = R.id.distance_fee_rl;
            android.widget.RelativeLayout distanceFeeRl = ViewBindings.findChildViewById(rootView, id);
            if (distanceFeeRl == null) {
                break missingId;
            }

            id = R.id.distance_fee_title_tv;
            android.widget.TextView distanceFeeTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (distanceFeeTitleTv == null) {
                break missingId;
            }

            id = R.id.distance_fee_tv;
            android.widget.TextView distanceFeeTv = ViewBindings.findChildViewById(rootView, id);
            if (distanceFeeTv == null) {
                break missingId;
            }

            id = R.id.express_info_rv;
            androidx.recyclerview.widget.RecyclerView expressInfoRv = ViewBindings.findChildViewById(rootView, id);
            if (expressInfoRv == null) {
                break missingId;
            }

            id = R.id.first_fee_rl;
            android.widget.RelativeLayout firstFeeRl = ViewBindings.findChildViewById(rootView, id);
            if (firstFeeRl == null) {
                break missingId;
            }

            id = R.id.first_fee_tv;
            android.widget.TextView firstFeeTv = ViewBindings.findChildViewById(rootView, id);
            if (firstFeeTv == null) {
                break missingId;
            }

            id = R.id.get_address_import_rl;
            android.widget.RelativeLayout getAddressImportRl = ViewBindings.findChildViewById(rootView, id);
            if (getAddressImportRl == null) {
                break missingId;
            }

            id = R.id.get_address_rl;
            android.widget.RelativeLayout getAddressRl = ViewBindings.findChildViewById(rootView, id);
            if (getAddressRl == null) {
                break missingId;
            }

            id = R.id.get_address_tv;
            android.widget.TextView getAddressTv = ViewBindings.findChildViewById(rootView, id);
            if (getAddressTv == null) {
                break missingId;
            }

            id = R.id.get_img;
            android.widget.ImageView getImg = ViewBindings.findChildViewById(rootView, id);
            if (getImg == null) {
                break missingId;
            }

            id = R.id.goods_type_tv;
            android.widget.TextView goodsTypeTv = ViewBindings.findChildViewById(rootView, id);
            if (goodsTypeTv == null) {
                break missingId;
            }

            // This lookup requires the app's IGridView. A plain grid or other view under
            // info_img_gv gives a ClassCastException at this assignment.
            id = R.id.info_img_gv;
            com.talsara.wodeshaoyang.view.IGridView infoImgGv = ViewBindings.findChildViewById(rootView, id);
            if (infoImgGv == null) {
                break missingId;
            }

            id = R.id.kefu_phone_tv;
            android.widget.TextView kefuPhoneTv = ViewBindings.findChildViewById(rootView, id);
            if (kefuPhoneTv == null) {
                break missingId;
            }

            // The id ends in _rl but the assignment expects a LinearLayout, so changing the layout
            // element to a RelativeLayout breaks binding with a ClassCastException.
            id = R.id.kefu_rl;
            android.widget.LinearLayout kefuRl = ViewBindings.findChildViewById(rootView, id);
            if (kefuRl == null) {
                break missingId;
            }

            id = R.id.kefu_str_tv;
            android.widget.TextView kefuStrTv = ViewBindings.findChildViewById(rootView, id);
            if (kefuStrTv == null) {
                break missingId;
            }

            id = R.id.look_more_tv;
            android.widget.TextView lookMoreTv = ViewBindings.findChildViewById(rootView, id);
            if (lookMoreTv == null) {
                break missingId;
            }

            id = R.id.maohao_tv;
            android.widget.TextView maohaoTv = ViewBindings.findChildViewById(rootView, id);
            if (maohaoTv == null) {
                break missingId;
            }

            id = R.id.min1_tv;
            android.widget.TextView min1Tv = ViewBindings.findChildViewById(rootView, id);
            if (min1Tv == null) {
                break missingId;
            }

            id = R.id.min2_tv;
            android.widget.TextView min2Tv = ViewBindings.findChildViewById(rootView, id);
            if (min2Tv == null) {
                break missingId;
            }

            id = R.id.order_btn_tv1;
            android.widget.TextView orderBtnTv1 = ViewBindings.findChildViewById(rootView, id);
            if (orderBtnTv1 == null) {
                break missingId;
            }

            id = R.id.order_btn_tv2;
            android.widget.TextView orderBtnTv2 = ViewBindings.findChildViewById(rootView, id);
            if (orderBtnTv2 == null) {
                break missingId;
            }

            id = R.id.order_no_tv;
            android.widget.TextView orderNoTv = ViewBindings.findChildViewById(rootView, id);
            if (orderNoTv == null) {
                break missingId;
            }

            id = R.id.order_reserve_tv;
            android.widget.TextView orderReserveTv = ViewBindings.findChildViewById(rootView, id);
            if (orderReserveTv == null) {
                break missingId;
            }

            id = R.id.order_state_describe_tv;
            android.widget.TextView orderStateDescribeTv = ViewBindings.findChildViewById(rootView, id);
            if (orderStateDescribeTv == null) {
                break missingId;
            }

            id = R.id.order_state_img;
            android.widget.ImageView orderStateImg = ViewBindings.findChildViewById(rootView, id);
            if (orderStateImg == null) {
                break missingId;
            }

            id = R.id.order_state_rl;
            android.widget.RelativeLayout orderStateRl = ViewBindings.findChildViewById(rootView, id);
            if (orderStateRl == null) {
                break missingId;
            }

            id = R.id.order_state_tv;
            android.widget.TextView orderStateTv = ViewBindings.findChildViewById(rootView, id);
            if (orderStateTv == null) {
                break missingId;
            }

            id = R.id.order_track_ll;
            android.widget.LinearLayout orderTrackLl = ViewBindings.findChildViewById(rootView, id);
            if (orderTrackLl == null) {
                break missingId;
            }

            id = R.id.pay_way_tv;
            android.widget.TextView payWayTv = ViewBindings.findChildViewById(rootView, id);
            if (payWayTv == null) {
                break missingId;
            }

            id = R.id.payment_ll;
            android.widget.LinearLayout paymentLl = ViewBindings.findChildViewById(rootView, id);
            if (paymentLl == null) {
                break missingId;
            }

            id = R.id.pick_up_fee_tv;
            android.widget.TextView pickUpFeeTv = ViewBindings.findChildViewById(rootView, id);
            if (pickUpFeeTv == null) {
                break missingId;
            }

            id = R.id.record_ll;
            android.widget.LinearLayout recordLl = ViewBindings.findChildViewById(rootView, id);
            if (recordLl == null) {
                break missingId;
            }

            // Example: if recyclerview_order_track were absent, the 50 lookups before it succeed,
            // id is then set to this id, the null check breaks, and the thrown message names
            // recyclerview_order_track.
            id = R.id.recyclerview_order_track;
            androidx.recyclerview.widget.RecyclerView recyclerviewOrderTrack = ViewBindings.findChildViewById(rootView, id);
            if (recyclerviewOrderTrack == null) {
                break missingId;
            }

            id = R.id.reduc_fee_tv;
            android.widget.TextView reducFeeTv = ViewBindings.findChildViewById(rootView, id);
            if (reducFeeTv == null) {
                break missingId;
            }

            // The id here is refreshlayout in one word. A failure message shows that spelling, not
            // refresh_layout.
            id = R.id.refreshlayout;
            com.handmark.pulltorefresh.library.PullToRefreshScrollView refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.remark_rl;
            android.widget.RelativeLayout remarkRl = ViewBindings.findChildViewById(rootView, id);
            if (remarkRl == null) {
                break missingId;
            }

            id = R.id.remark_str_tv;
            android.widget.TextView remarkStrTv = ViewBindings.findChildViewById(rootView, id);
            if (remarkStrTv == null) {
                break missingId;
            }

            id = R.id.remark_tv;
            android.widget.TextView remarkTv = ViewBindings.findChildViewById(rootView, id);
            if (remarkTv == null) {
                break missingId;
            }

            id = R.id.sec1_tv;
            android.widget.TextView sec1Tv = ViewBindings.findChildViewById(rootView, id);
            if (sec1Tv == null) {
                break missingId;
            }

            id = R.id.sec2_tv;
            android.widget.TextView sec2Tv = ViewBindings.findChildViewById(rootView, id);
            if (sec2Tv == null) {
                break missingId;
            }

            id = R.id.send_address_import_rl;
            android.widget.RelativeLayout sendAddressImportRl = ViewBindings.findChildViewById(rootView, id);
            if (sendAddressImportRl == null) {
                break missingId;
            }

            id = R.id.send_address_rl;
            android.widget.RelativeLayout sendAddressRl = ViewBindings.findChildViewById(rootView, id);
            if (sendAddressRl == null) {
                break missingId;
            }

            id = R.id.send_address_tv;
            android.widget.TextView sendAddressTv = ViewBindings.findChildViewById(rootView, id);
            if (sendAddressTv == null) {
                break missingId;
            }

            id = R.id.send_name_tv;
            android.widget.TextView sendNameTv = ViewBindings.findChildViewById(rootView, id);
            if (sendNameTv == null) {
                break missingId;
            }

            id = R.id.send_phone_tv;
            android.widget.TextView sendPhoneTv = ViewBindings.findChildViewById(rootView, id);
            if (sendPhoneTv == null) {
                break missingId;
            }

            id = R.id.sender_accept_time_rl;
            android.widget.RelativeLayout senderAcceptTimeRl = ViewBindings.findChildViewById(rootView, id);
            if (senderAcceptTimeRl == null) {
                break missingId;
            }

            id = R.id.sender_accept_time_str_tv;
            android.widget.TextView senderAcceptTimeStrTv = ViewBindings.findChildViewById(rootView, id);
            if (senderAcceptTimeStrTv == null) {
                break missingId;
            }

            id = R.id.sender_accept_time_tv;
            android.widget.TextView senderAcceptTimeTv = ViewBindings.findChildViewById(rootView, id);
            if (senderAcceptTimeTv == null) {
                break missingId;
            }

            id = R.id.sender_chat_iv;
            android.widget.ImageView senderChatIv = ViewBindings.findChildViewById(rootView, id);
            if (senderChatIv == null) {
                break missingId;
            }

            id = R.id.sender_chat_ly;
            android.widget.LinearLayout senderChatLy = ViewBindings.findChildViewById(rootView, id);
            if (senderChatLy == null) {
                break missingId;
            }

            id = R.id.sender_end_pic_iv;
            android.widget.ImageView senderEndPicIv = ViewBindings.findChildViewById(rootView, id);
            if (senderEndPicIv == null) {
                break missingId;
            }

            id = R.id.sender_end_pic_tv;
            android.widget.TextView senderEndPicTv = ViewBindings.findChildViewById(rootView, id);
            if (senderEndPicTv == null) {
                break missingId;
            }

            id = R.id.sender_end_time_rl;
            android.widget.RelativeLayout senderEndTimeRl = ViewBindings.findChildViewById(rootView, id);
            if (senderEndTimeRl == null) {
                break missingId;
            }

            id = R.id.sender_end_time_str_tv;
            android.widget.TextView senderEndTimeStrTv = ViewBindings.findChildViewById(rootView, id);
            if (senderEndTimeStrTv == null) {
                break missingId;
            }

            id = R.id.sender_end_time_tv;
            android.widget.TextView senderEndTimeTv = ViewBindings.findChildViewById(rootView, id);
            if (senderEndTimeTv == null) {
                break missingId;
            }

            id = R.id.sender_get_pic_iv;
            android.widget.ImageView senderGetPicIv = ViewBindings.findChildViewById(rootView, id);
            if (senderGetPicIv == null) {
                break missingId;
            }

            id = R.id.sender_get_pic_tv;
            android.widget.TextView senderGetPicTv = ViewBindings.findChildViewById(rootView, id);
            if (senderGetPicTv == null) {
                break missingId;
            }

            id = R.id.sender_get_time_rl;
            android.widget.RelativeLayout senderGetTimeRl = ViewBindings.findChildViewById(rootView, id);
            if (senderGetTimeRl == null) {
                break missingId;
            }

            id = R.id.sender_get_time_str_tv;
            android.widget.TextView senderGetTimeStrTv = ViewBindings.findChildViewById(rootView, id);
            if (senderGetTimeStrTv == null) {
                break missingId;
            }

            id = R.id.sender_get_time_tv;
            android.widget.TextView senderGetTimeTv = ViewBindings.findChildViewById(rootView, id);
            if (senderGetTimeTv == null) {
                break missingId;
            }

            id = R.id.sender_name_tv;
            android.widget.TextView senderNameTv = ViewBindings.findChildViewById(rootView, id);
            if (senderNameTv == null) {
                break missingId;
            }

            id = R.id.sender_phone_tv;
            android.widget.TextView senderPhoneTv = ViewBindings.findChildViewById(rootView, id);
            if (senderPhoneTv == null) {
                break missingId;
            }

            id = R.id.sender_pic_rl;
            android.widget.RelativeLayout senderPicRl = ViewBindings.findChildViewById(rootView, id);
            if (senderPicRl == null) {
                break missingId;
            }

            id = R.id.sender_pic_str_tv;
            android.widget.TextView senderPicStrTv = ViewBindings.findChildViewById(rootView, id);
            if (senderPicStrTv == null) {
                break missingId;
            }

            id = R.id.sender_rl;
            android.widget.RelativeLayout senderRl = ViewBindings.findChildViewById(rootView, id);
            if (senderRl == null) {
                break missingId;
            }

            id = R.id.sender_shop_time_rl;
            android.widget.RelativeLayout senderShopTimeRl = ViewBindings.findChildViewById(rootView, id);
            if (senderShopTimeRl == null) {
                break missingId;
            }

            id = R.id.sender_shop_time_str_tv;
            android.widget.TextView senderShopTimeStrTv = ViewBindings.findChildViewById(rootView, id);
            if (senderShopTimeStrTv == null) {
                break missingId;
            }

            id = R.id.sender_shop_time_tv;
            android.widget.TextView senderShopTimeTv = ViewBindings.findChildViewById(rootView, id);
            if (senderShopTimeTv == null) {
                break missingId;
            }

            id = R.id.sender_str_tv;
            android.widget.TextView senderStrTv = ViewBindings.findChildViewById(rootView, id);
            if (senderStrTv == null) {
                break missingId;
            }

            id = R.id.service_order_time_tv;
            android.widget.TextView serviceOrderTimeTv = ViewBindings.findChildViewById(rootView, id);
            if (serviceOrderTimeTv == null) {
                break missingId;
            }

            // A failure here reports shipping_fee_769, which does not match the shippingFeeTv
            // field name. Map the message back through this line.
            id = R.id.shipping_fee_769;
            android.widget.TextView shippingFeeTv = ViewBindings.findChildViewById(rootView, id);
            if (shippingFeeTv == null) {
                break missingId;
            }

            id = R.id.sned_img;
            android.widget.ImageView snedImg = ViewBindings.findChildViewById(rootView, id);
            if (snedImg == null) {
                break missingId;
            }

            // The specially_ prefix in the id and the special prefix in the field differ. Both
            // this lookup and the next use the specially_ spelling.
            id = R.id.specially_fee_rl;
            android.widget.RelativeLayout specialFeeRl = ViewBindings.findChildViewById(rootView, id);
            if (specialFeeRl == null) {
                break missingId;
            }

            id = R.id.specially_fee_tv;
            android.widget.TextView specialFeeTv = ViewBindings.findChildViewById(rootView, id);
            if (specialFeeTv == null) {
                break missingId;
            }

            id = R.id.support_chat_ll;
            android.widget.LinearLayout supportChatLl = ViewBindings.findChildViewById(rootView, id);
            if (supportChatLl == null) {
                break missingId;
            }

            id = R.id.support_tel_ll;
            android.widget.LinearLayout supportTelLl = ViewBindings.findChildViewById(rootView, id);
            if (supportTelLl == null) {
                break missingId;
            }

            id = R.id.tip_fee_rl;
            android.widget.RelativeLayout tipFeeRl = ViewBindings.findChildViewById(rootView, id);
            if (tipFeeRl == null) {
                break missingId;
            }

            id = R.id.tip_fee_tv;
            android.widget.TextView tipFeeTv = ViewBindings.findChildViewById(rootView, id);
            if (tipFeeTv == null) {
                break missingId;
            }

            id = R.id.to_pay_ll;
            android.widget.LinearLayout toPayLl = ViewBindings.findChildViewById(rootView, id);
            if (toPayLl == null) {
                break missingId;
            }

            id = R.id.to_pay_tv;
            android.widget.TextView toPayTv = ViewBindings.findChildViewById(rootView, id);
            if (toPayTv == null) {
                break missingId;
            }

            id = R.id.total_money_tv;
            android.widget.TextView totalMoneyTv = ViewBindings.findChildViewById(rootView, id);
            if (totalMoneyTv == null) {
                break missingId;
            }

            id = R.id.urgent_service_fee_rl;
            android.widget.RelativeLayout urgentServiceFeeRl = ViewBindings.findChildViewById(rootView, id);
            if (urgentServiceFeeRl == null) {
                break missingId;
            }

            id = R.id.urgent_service_fee_title_tv;
            android.widget.TextView urgentServiceFeeTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (urgentServiceFeeTitleTv == null) {
                break missingId;
            }

            id = R.id.urgent_service_fee_tv;
            android.widget.TextView urgentServiceFeeTv = ViewBindings.findChildViewById(rootView, id);
            if (urgentServiceFeeTv == null) {
                break missingId;
            }

            id = R.id.voucher_rl;
            android.widget.RelativeLayout voucherRl = ViewBindings.findChildViewById(rootView, id);
            if (voucherRl == null) {
                break missingId;
            }

            id = R.id.voucher_str_tv;
            android.widget.TextView voucherStrTv = ViewBindings.findChildViewById(rootView, id);
            if (voucherStrTv == null) {
                break missingId;
            }

            id = R.id.voucher_tv;
            android.widget.TextView voucherTv = ViewBindings.findChildViewById(rootView, id);
            if (voucherTv == null) {
                break missingId;
            }

            id = R.id.weight_fee_rl;
            android.widget.RelativeLayout weightFeeRl = ViewBindings.findChildViewById(rootView, id);
            if (weightFeeRl == null) {
                break missingId;
            }

            // The final required lookup. Passing this check means all 107 ids were found with
            // their expected types.
            id = R.id.weight_fee_tv;
            android.widget.TextView weightFeeTv = ViewBindings.findChildViewById(rootView, id);
            if (weightFeeTv == null) {
                break missingId;
            }

            // Reached only when no break happened. The cast of rootView to RelativeLayout runs
            // after all lookups, so a root of another type throws ClassCastException only once
            // every child is found. The arguments must follow the constructor's parameter order
            // exactly.
            return new OrderDetailsBinding2((android.widget.RelativeLayout) rootView, actuallyMoneyTv,
                    addFeeTv, addOrderTimeTv, afterSalesRecordRv, bfeeRl, bfeeTv, bottomLayout,
                    btnLl, compensateLl, compensateRecordRv, couponFeeRl, couponFeeTv,
                    deliveryCountTv, deliveryDivider, deliveryLl, deliveryTypeTv, difFeeRl,
                    difFeeTv, distanceFeeRl, distanceFeeTitleTv, distanceFeeTv, expressInfoRv,
                    firstFeeRl, firstFeeTv, getAddressImportRl, getAddressRl, getAddressTv,
                    getImg, goodsTypeTv, infoImgGv, kefuPhoneTv, kefuRl, kefuStrTv, lookMoreTv,
                    maohaoTv, min1Tv, min2Tv, orderBtnTv1, orderBtnTv2, orderNoTv, orderReserveTv,
                    orderStateDescribeTv, orderStateImg, orderStateRl, orderStateTv, orderTrackLl,
                    payWayTv, paymentLl, pickUpFeeTv, recordLl, recyclerviewOrderTrack,
                    reducFeeTv, refreshLayout, remarkRl, remarkStrTv, remarkTv, sec1Tv, sec2Tv,
                    sendAddressImportRl, sendAddressRl, sendAddressTv, sendNameTv, sendPhoneTv,
                    senderAcceptTimeRl, senderAcceptTimeStrTv, senderAcceptTimeTv, senderChatIv,
                    senderChatLy, senderEndPicIv, senderEndPicTv, senderEndTimeRl, senderEndTimeStrTv,
                    senderEndTimeTv, senderGetPicIv, senderGetPicTv, senderGetTimeRl, senderGetTimeStrTv,
                    senderGetTimeTv, senderNameTv, senderPhoneTv, senderPicRl, senderPicStrTv,
                    senderRl, senderShopTimeRl, senderShopTimeStrTv, senderShopTimeTv, senderStrTv,
                    serviceOrderTimeTv, shippingFeeTv, snedImg, specialFeeRl, specialFeeTv,
                    supportChatLl, supportTelLl, tipFeeRl, tipFeeTv, toPayLl, toPayTv,
                    totalMoneyTv, urgentServiceFeeRl, urgentServiceFeeTitleTv, urgentServiceFeeTv,
                    voucherRl, voucherStrTv, voucherTv, weightFeeRl, weightFeeTv);
        }
        // Reached only through a break, with id holding the first id that returned null.
        // getResourceName turns it into the full name of the form package:id/entry, and throws
        // Resources.NotFoundException if the id is unknown to the root's Resources.
        String missingId = rootView.getResources().getResourceName(id);
        // Example: if only bfee_tv were missing, the lookups from actually_money_tv through
        // bfee_rl pass, the bfee_tv check breaks, and the message reads "Missing required view
        // with ID: " followed by the package, ":id/" and bfee_tv.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
