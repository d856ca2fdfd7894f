/*
 * Holds typed references to the views of the runerrands_activity_new_order_details layout, so
 * callers can reach them without their own lookups. A caller gets an instance from inflate, which
 * inflates the layout and passes its root to bind, or from bind directly with a root that is
 * already inflated. bind looks up each child id in a fixed order, stops at the first one that is
 * absent and throws. Otherwise it hands every found view, by position, to the constructor, which
 * stores them in public final fields. The instance keeps no other state, and getRoot returns the
 * RelativeLayout that bind received.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.ease.VoiceView;
import com.talsara.wodeshaoyang.view.IGridView;

/**
 * Each public field is final and is assigned once in the constructor, so a binding keeps pointing
 * at the views of the one root it was built from. Inflating again yields a new, independent
 * binding rather than updating this one.
 */
public final class RunerrandsActivityNewOrderDetailsBinding {
    /**
     * The layout's top view, also returned by getRoot. It is the rootView that bind was given, not
     * one of the children that bind searches for by id.
     */
    public final RelativeLayout root;
    public final TextView actuallyMoneyTv;
    public final TextView addOrderTimeTv;
    /**
     * Fee fields come in pairs from here on: a RelativeLayout ending in Rl next to a TextView
     * ending in Tv with the same prefix (bfee, couponFee, difFee, distanceFee, firstFee,
     * speciallyFee, tipFee, weightFee). bind looks up both halves separately, and either one
     * missing aborts the whole bind.
     */
    public final RelativeLayout bfeeRl;
    public final TextView bfeeTv;
    public final LinearLayout bottomLayout;
    public final LinearLayout btnLl;
    public final RelativeLayout couponFeeRl;
    public final TextView couponFeeTv;
    public final LinearLayout deliveryLl;
    public final RelativeLayout difFeeRl;
    public final TextView difFeeTv;
    public final RelativeLayout distanceFeeRl;
    public final TextView distanceFeeTv;
    public final TextView distanceTv;
    public final RelativeLayout firstFeeRl;
    public final TextView firstFeeTv;
    public final RelativeLayout getAddressImportRl;
    public final RelativeLayout getAddressRl;
    public final TextView getAddressTv;
    public final TextView getCodeTv;
    public final TextView getGoodsTimeTv;
    public final ImageView getImg;
    public final TextView getNameTv;
    public final TextView getPhoneTv;
    public final TextView goodsNameTv;
    public final TextView needtimeTv;
    public final TextView numTv;
    public final TextView orderBtnTv1;
    public final TextView orderBtnTv2;
    public final TextView orderNoTv;
    public final TextView orderStateDescribeTv;
    public final ImageView orderStateImg;
    public final RelativeLayout orderStateRl;
    public final TextView orderStateTv;
    public final TextView payWayTv;
    public final LinearLayout paymentLl;
    /**
     * Declared as IGridView, the type that the lookup in bind casts to. A view with this id in the
     * layout must be that class or a subclass, or bind raises ClassCastException.
     */
    public final IGridView photoRecordingGv;
    public final TextView receiveTimeTv;
    /**
     * The field name refreshLayout does not mirror its resource id, which is refreshlayout with no
     * underscore. Searching the layout for refresh_layout will not find the view this field holds.
     */
    public final PullToRefreshScrollView refreshLayout;
    public final RelativeLayout remarkRl;
    public final TextView remarkStrTv;
    public final TextView remarkTv;
    public final TextView rewardMoneyTv;
    public final RelativeLayout rewardRl;
    public final RelativeLayout rlHelpInfo;
    public final RelativeLayout sendAddressImportRl;
    public final RelativeLayout sendAddressRl;
    public final TextView sendAddressTv;
    public final TextView sendCodeTv;
    public final TextView sendGoodsTimeTv;
    public final TextView sendNameTv;
    public final TextView sendPhoneTv;
    public final ImageView senderChatIv;
    public final LinearLayout senderChatLy;
    public final TextView senderNameTv;
    public final TextView senderPhoneTv;
    public final RelativeLayout senderRl;
    public final TextView senderStrTv;
    public final TextView serviceAddress;
    /**
     * Named after the resource id shipping_fee_769 as it stands. Renaming that id in the layout
     * means renaming this field, its constructor parameter, its assignment and its lookup in bind
     * together.
     */
    public final TextView shippingFee769;
    public final ImageView snedImg;
    public final RelativeLayout speciallyFeeRl;
    public final TextView speciallyFeeTv;
    public final LinearLayout supportChatLl;
    public final LinearLayout supportTelLl;
    public final RelativeLayout tipFeeRl;
    public final TextView tipFeeTv;
    public final TextView totalMoneyTv;
    public final TextView tvHelpContact;
    public final TextView tvServiceDate;
    public final TextView tvServiceTime;
    /**
     * Declared as VoiceView, and the id and the field share the single word voiceview.
     */
    public final VoiceView voiceview;
    public final RelativeLayout weightFeeRl;
    public final TextView weightFeeTv;
    /**
     * These three layouts come after the views sorted by resource id, here, in the constructor's
     * parameter list and in bind. They must keep the same relative position in all three places.
     */
    public final LinearLayout routeInfoLayout;
    public final LinearLayout goodsInfoLayout;
    public final LinearLayout extraInfoLayout;
    /**
     * Assigns each argument to the field of the same name and does no checks of its own. bind is
     * the path that ensures every argument is non-null before calling it. Dozens of parameters are
     * TextView, so a call that swaps two views of the same type still compiles and silently binds
     * the wrong view. bind's argument list must therefore follow this parameter order exactly.
     */
    public RunerrandsActivityNewOrderDetailsBinding(
            RelativeLayout root,
            TextView actuallyMoneyTv,
            TextView addOrderTimeTv,
            RelativeLayout bfeeRl,
            TextView bfeeTv,
            LinearLayout bottomLayout,
            LinearLayout btnLl,
            RelativeLayout couponFeeRl,
            TextView couponFeeTv,
            LinearLayout deliveryLl,
            RelativeLayout difFeeRl,
            TextView difFeeTv,
            RelativeLayout distanceFeeRl,
            TextView distanceFeeTv,
            TextView distanceTv,
            RelativeLayout firstFeeRl,
            TextView firstFeeTv,
            RelativeLayout getAddressImportRl,
            RelativeLayout getAddressRl,
            TextView getAddressTv,
            TextView getCodeTv,
            TextView getGoodsTimeTv,
            ImageView getImg,
            TextView getNameTv,
            TextView getPhoneTv,
            TextView goodsNameTv,
            TextView needtimeTv,
            TextView numTv,
            TextView orderBtnTv1,
            TextView orderBtnTv2,
            TextView orderNoTv,
            TextView orderStateDescribeTv,
            ImageView orderStateImg,
            RelativeLayout orderStateRl,
            TextView orderStateTv,
            TextView payWayTv,
            LinearLayout paymentLl,
            IGridView photoRecordingGv,
            TextView receiveTimeTv,
            PullToRefreshScrollView refreshLayout,
            RelativeLayout remarkRl,
            TextView remarkStrTv,
            TextView remarkTv,
            TextView rewardMoneyTv,
            RelativeLayout rewardRl,
            RelativeLayout rlHelpInfo,
            RelativeLayout sendAddressImportRl,
            RelativeLayout sendAddressRl,
            TextView sendAddressTv,
            TextView sendCodeTv,
            TextView sendGoodsTimeTv,
            TextView sendNameTv,
            TextView sendPhoneTv,
            ImageView senderChatIv,
            LinearLayout senderChatLy,
            TextView senderNameTv,
            TextView senderPhoneTv,
            RelativeLayout senderRl,
            TextView senderStrTv,
            TextView serviceAddress,
            TextView shippingFee769,
            ImageView snedImg,
            RelativeLayout speciallyFeeRl,
            TextView speciallyFeeTv,
            LinearLayout supportChatLl,
            LinearLayout supportTelLl,
            RelativeLayout tipFeeRl,
            TextView tipFeeTv,
            TextView totalMoneyTv,
            TextView tvHelpContact,
            TextView tvServiceDate,
            TextView tvServiceTime,
            VoiceView voiceview,
            RelativeLayout weightFeeRl,
            TextView weightFeeTv, LinearLayout routeInfoLayout, LinearLayout goodsInfoLayout, LinearLayout extraInfoLayout) {
        // Assignments follow the parameter order one for one. A new final field needs both a
        // parameter and an assignment here, or the class fails to compile because the field is
        // never definitely assigned.
        this.root = root;
        this.actuallyMoneyTv = actuallyMoneyTv;
        this.addOrderTimeTv = addOrderTimeTv;
        this.bfeeRl = bfeeRl;
        this.bfeeTv = bfeeTv;
        this.bottomLayout = bottomLayout;
        this.btnLl = btnLl;
        this.couponFeeRl = couponFeeRl;
        this.couponFeeTv = couponFeeTv;
        this.deliveryLl = deliveryLl;
        this.difFeeRl = difFeeRl;
        this.difFeeTv = difFeeTv;
        this.distanceFeeRl = distanceFeeRl;
        this.distanceFeeTv = distanceFeeTv;
        this.distanceTv = distanceTv;
        this.firstFeeRl = firstFeeRl;
        this.firstFeeTv = firstFeeTv;
        this.getAddressImportRl = getAddressImportRl;
        this.getAddressRl = getAddressRl;
        this.getAddressTv = getAddressTv;
        this.getCodeTv = getCodeTv;
        this.getGoodsTimeTv = getGoodsTimeTv;
        this.getImg = getImg;
        this.getNameTv = getNameTv;
        this.getPhoneTv = getPhoneTv;
        this.goodsNameTv = goodsNameTv;
        this.needtimeTv = needtimeTv;
        this.numTv = numTv;
        this.orderBtnTv1 = orderBtnTv1;
        this.orderBtnTv2 = orderBtnTv2;
        this.orderNoTv = orderNoTv;
        this.orderStateDescribeTv = orderStateDescribeTv;
        this.orderStateImg = orderStateImg;
        this.orderStateRl = orderStateRl;
        this.orderStateTv = orderStateTv;
        this.payWayTv = payWayTv;
        this.paymentLl = paymentLl;
        this.photoRecordingGv = photoRecordingGv;
        this.receiveTimeTv = receiveTimeTv;
        this.refreshLayout = refreshLayout;
        this.remarkRl = remarkRl;
        this.remarkStrTv = remarkStrTv;
        this.remarkTv = remarkTv;
        this.rewardMoneyTv = rewardMoneyTv;
        this.rewardRl = rewardRl;
        this.rlHelpInfo = rlHelpInfo;
        this.sendAddressImportRl = sendAddressImportRl;
        this.sendAddressRl = sendAddressRl;
        this.sendAddressTv = sendAddressTv;
        this.sendCodeTv = sendCodeTv;
        this.sendGoodsTimeTv = sendGoodsTimeTv;
        this.sendNameTv = sendNameTv;
        this.sendPhoneTv = sendPhoneTv;
        this.senderChatIv = senderChatIv;
        this.senderChatLy = senderChatLy;
        this.senderNameTv = senderNameTv;
        this.senderPhoneTv = senderPhoneTv;
        this.senderRl = senderRl;
        this.senderStrTv = senderStrTv;
        this.serviceAddress = serviceAddress;
        this.shippingFee769 = shippingFee769;
        this.snedImg = snedImg;
        this.speciallyFeeRl = speciallyFeeRl;
        this.speciallyFeeTv = speciallyFeeTv;
        this.supportChatLl = supportChatLl;
        this.supportTelLl = supportTelLl;
        this.tipFeeRl = tipFeeRl;
        this.tipFeeTv = tipFeeTv;
        this.totalMoneyTv = totalMoneyTv;
        this.tvHelpContact = tvHelpContact;
        this.tvServiceDate = tvServiceDate;
        this.tvServiceTime = tvServiceTime;
        this.voiceview = voiceview;
        this.weightFeeRl = weightFeeRl;
        this.weightFeeTv = weightFeeTv;
        // The three trailing layouts are assigned last, matching their place in the parameter list
        // and in bind's argument list.
        this.routeInfoLayout = routeInfoLayout;
        this.goodsInfoLayout = goodsInfoLayout;
        this.extraInfoLayout = extraInfoLayout;
    }
    /**
     * Returns the same object that bind received as rootView, already cast. For a binding made by
     * inflate, this is the freshly inflated view, and it is attached to parent only if
     * attachToParent was true.
     */
    public RelativeLayout getRoot() {
        return root;
    }
    /**
     * Inflates the layout and binds it in one step. parent goes to the inflater only so that it
     * can build layout parameters suited to that parent; attaching is done below with addView,
     * after inflation and before bind. When attachToParent is true, parent must be non-null
     * because addView is called on it directly. When attachToParent is false, parent may be null.
     */
    public static RunerrandsActivityNewOrderDetailsBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching. With a non-null parent, the inflater
        // still gives root that parent's kind of layout parameters, and the View returned is the
        // inflated root itself rather than parent.
        View root = inflater.inflate(R.layout.runerrands_activity_new_order_details, parent, false);
        // Attaching happens before bind runs. If bind then throws for a missing view, root stays
        // added to parent even though no binding is returned to the caller.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind only reads the view tree, so whether root was attached does not change which views
        // it finds.
        return bind(root);
    }
    /**
     * With a null parent, root gets no layout parameters from a parent during inflation and stays
     * detached. The caller decides where, if anywhere, to add it.
     */
    public static RunerrandsActivityNewOrderDetailsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    /**
     * Builds a binding from a view tree that is already inflated. Each required id is searched
     * among rootView's descendants with ViewBindings.findChildViewById and cast to the field's
     * declared type, and a null result leaves the labeled block early. For example, with every id
     * present the method returns a binding. With only tip_fee_tv absent, the lookups before it
     * succeed, the block exits at tip_fee_tv and the method throws.
     */
    public static RunerrandsActivityNewOrderDetailsBinding bind(View rootView) {
        // Every child view is required; the first missing id is reported after the block.
        int id;
        // The labeled block lets any failed lookup jump straight to the shared error code below
        // with one break, instead of each check building its own message. The return inside the
        // block is the only normal exit.
        missingId: {
            // id is set before each lookup and is not changed after a failure. When the block is
            // left, it still holds the id of the view that was not found.
            id = R.id.actually_money_tv;
            // The cast is not checked against the id. If a view with this id exists but is not a
            // TextView, a ClassCastException is thrown here instead of the missing-view exception,
            // and the same holds for every cast below.
            TextView actuallyMoneyTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            // A null result means no descendant carries this id. Breaking here skips all remaining
            // lookups, so only this first absent id is reported, even when later ones are missing
            // too.
            if (actuallyMoneyTv == null) {
                break missingId;
            }
            id = R.id.add_order_time_tv;
            TextView addOrderTimeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (addOrderTimeTv == null) {
                break missingId;
            }
            // Each fee row's Rl and Tv halves are checked one after the other. A layout that keeps
            // the row container but drops its text view fails at the Tv lookup.
            id = R.id.bfee_rl;
            RelativeLayout bfeeRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (bfeeRl == null) {
                break missingId;
            }
            id = R.id.bfee_tv;
            TextView bfeeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (bfeeTv == null) {
                break missingId;
            }
            id = R.id.bottom_layout;
            LinearLayout bottomLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }
            id = R.id.btn_ll;
            LinearLayout btnLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (btnLl == null) {
                break missingId;
            }
            id = R.id.coupon_fee_rl;
            RelativeLayout couponFeeRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (couponFeeRl == null) {
                break missingId;
            }
            id = R.id.coupon_fee_tv;
            TextView couponFeeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (couponFeeTv == null) {
                break missingId;
            }
            id = R.id.delivery_ll;
            LinearLayout deliveryLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (deliveryLl == null) {
                break missingId;
            }
            id = R.id.dif_fee_rl;
            RelativeLayout difFeeRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (difFeeRl == null) {
                break missingId;
            }
            id = R.id.dif_fee_tv;
            TextView difFeeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (difFeeTv == null) {
                break missingId;
            }
            id = R.id.distance_fee_rl;
            RelativeLayout distanceFeeRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (distanceFeeRl == null) {
                break missingId;
            }
            id = R.id.distance_fee_tv;
            TextView distanceFeeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (distanceFeeTv == null) {
                break missingId;
            }
            id = R.id.distance_tv;
            TextView distanceTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (distanceTv == null) {
                break missingId;
            }
            id = R.id.first_fee_rl;
            RelativeLayout firstFeeRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (firstFeeRl == null) {
                break missingId;
            }
            id = R.id.first_fee_tv;
            TextView firstFeeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (firstFeeTv == null) {
                break missingId;
            }
            id = R.id.get_address_import_rl;
            RelativeLayout getAddressImportRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (getAddressImportRl == null) {
                break missingId;
            }
            // get_address_import_rl, get_address_rl and get_address_tv are three distinct ids
            // checked in that order. Sharing a prefix does not make any of them optional.
            id = R.id.get_address_rl;
            RelativeLayout getAddressRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (getAddressRl == null) {
                break missingId;
            }
            id = R.id.get_address_tv;
            TextView getAddressTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (getAddressTv == null) {
                break missingId;
            }
            id = R.id.get_code_tv;
            TextView getCodeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (getCodeTv == null) {
                break missingId;
            }
            id = R.id.get_goods_time_tv;
            TextView getGoodsTimeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (getGoodsTimeTv == null) {
                break missingId;
            }
            id = R.id.get_img;
            ImageView getImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (getImg == null) {
                break missingId;
            }
            id = R.id.get_name_tv;
            TextView getNameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (getNameTv == null) {
                break missingId;
            }
            id = R.id.get_phone_tv;
            TextView getPhoneTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (getPhoneTv == null) {
                break missingId;
            }
            id = R.id.goods_name_tv;
            TextView goodsNameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (goodsNameTv == null) {
                break missingId;
            }
            id = R.id.needtime_tv;
            TextView needtimeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (needtimeTv == null) {
                break missingId;
            }
            id = R.id.num_tv;
            TextView numTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (numTv == null) {
                break missingId;
            }
            // order_btn_tv1 and order_btn_tv2 are separate ids, and both must exist for bind to
            // succeed.
            id = R.id.order_btn_tv1;
            TextView orderBtnTv1 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (orderBtnTv1 == null) {
                break missingId;
            }
            id = R.id.order_btn_tv2;
            TextView orderBtnTv2 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (orderBtnTv2 == null) {
                break missingId;
            }
            id = R.id.order_no_tv;
            TextView orderNoTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (orderNoTv == null) {
                break missingId;
            }
            id = R.id.order_state_describe_tv;
            TextView orderStateDescribeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (orderStateDescribeTv == null) {
                break missingId;
            }
            id = R.id.order_state_img;
            ImageView orderStateImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (orderStateImg == null) {
                break missingId;
            }
            id = R.id.order_state_rl;
            RelativeLayout orderStateRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (orderStateRl == null) {
                break missingId;
            }
            id = R.id.order_state_tv;
            TextView orderStateTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (orderStateTv == null) {
                break missingId;
            }
            id = R.id.pay_way_tv;
            TextView payWayTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (payWayTv == null) {
                break missingId;
            }
            id = R.id.payment_ll;
            LinearLayout paymentLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (paymentLl == null) {
                break missingId;
            }
            // findChildViewById returns a plain View, so the element with this id must be an
            // IGridView or a subclass for the cast to pass.
            id = R.id.photo_recording_gv;
            IGridView photoRecordingGv = (IGridView) ViewBindings.findChildViewById(rootView, id);
            if (photoRecordingGv == null) {
                break missingId;
            }
            id = R.id.receive_time_tv;
            TextView receiveTimeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (receiveTimeTv == null) {
                break missingId;
            }
            // The id looked up is refreshlayout, and the view found must be a
            // PullToRefreshScrollView or a subclass of it.
            id = R.id.refreshlayout;
            PullToRefreshScrollView refreshLayout = (PullToRefreshScrollView) ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }
            id = R.id.remark_rl;
            RelativeLayout remarkRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (remarkRl == null) {
                break missingId;
            }
            id = R.id.remark_str_tv;
            TextView remarkStrTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (remarkStrTv == null) {
                break missingId;
            }
            id = R.id.remark_tv;
            TextView remarkTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (remarkTv == null) {
                break missingId;
            }
            id = R.id.reward_money_tv;
            TextView rewardMoneyTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (rewardMoneyTv == null) {
                break missingId;
            }
            id = R.id.reward_rl;
            RelativeLayout rewardRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rewardRl == null) {
                break missingId;
            }
            // The id rl_help_info puts the type prefix first, unlike the fee ids that end in _rl.
            // The lookup uses the id exactly as written.
            id = R.id.rl_help_info;
            RelativeLayout rlHelpInfo = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlHelpInfo == null) {
                break missingId;
            }
            id = R.id.send_address_import_rl;
            RelativeLayout sendAddressImportRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (sendAddressImportRl == null) {
                break missingId;
            }
            id = R.id.send_address_rl;
            RelativeLayout sendAddressRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (sendAddressRl == null) {
                break missingId;
            }
            id = R.id.send_address_tv;
            TextView sendAddressTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (sendAddressTv == null) {
                break missingId;
            }
            id = R.id.send_code_tv;
            TextView sendCodeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (sendCodeTv == null) {
                break missingId;
            }
            id = R.id.send_goods_time_tv;
            TextView sendGoodsTimeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (sendGoodsTimeTv == null) {
                break missingId;
            }
            id = R.id.send_name_tv;
            TextView sendNameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (sendNameTv == null) {
                break missingId;
            }
            id = R.id.send_phone_tv;
            TextView sendPhoneTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (sendPhoneTv == null) {
                break missingId;
            }
            id = R.id.sender_chat_iv;
            ImageView senderChatIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (senderChatIv == null) {
                break missingId;
            }
            id = R.id.sender_chat_ly;
            LinearLayout senderChatLy = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (senderChatLy == null) {
                break missingId;
            }
            id = R.id.sender_name_tv;
            TextView senderNameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (senderNameTv == null) {
                break missingId;
            }
            id = R.id.sender_phone_tv;
            TextView senderPhoneTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (senderPhoneTv == null) {
                break missingId;
            }
            id = R.id.sender_rl;
            RelativeLayout senderRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (senderRl == null) {
                break missingId;
            }
            id = R.id.sender_str_tv;
            TextView senderStrTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (senderStrTv == null) {
                break missingId;
            }
            id = R.id.service_address;
            TextView serviceAddress = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (serviceAddress == null) {
                break missingId;
            }
            // Looked up by its literal id shipping_fee_769, which the field name copies.
            id = R.id.shipping_fee_769;
            TextView shippingFee769 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (shippingFee769 == null) {
                break missingId;
            }
            // The id is sned_img, and the field snedImg follows it. The lookup succeeds only if
            // the layout uses this exact spelling.
            id = R.id.sned_img;
            ImageView snedImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (snedImg == null) {
                break missingId;
            }
            id = R.id.specially_fee_rl;
            RelativeLayout speciallyFeeRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (speciallyFeeRl == null) {
                break missingId;
            }
            id = R.id.specially_fee_tv;
            TextView speciallyFeeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (speciallyFeeTv == null) {
                break missingId;
            }
            id = R.id.support_chat_ll;
            LinearLayout supportChatLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (supportChatLl == null) {
                break missingId;
            }
            id = R.id.support_tel_ll;
            LinearLayout supportTelLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (supportTelLl == null) {
                break missingId;
            }
            id = R.id.tip_fee_rl;
            RelativeLayout tipFeeRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (tipFeeRl == null) {
                break missingId;
            }
            id = R.id.tip_fee_tv;
            TextView tipFeeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tipFeeTv == null) {
                break missingId;
            }
            id = R.id.total_money_tv;
            TextView totalMoneyTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (totalMoneyTv == null) {
                break missingId;
            }
            id = R.id.tv_help_contact;
            TextView tvHelpContact = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvHelpContact == null) {
                break missingId;
            }
            id = R.id.tv_service_date;
            TextView tvServiceDate = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvServiceDate == null) {
                break missingId;
            }
            id = R.id.tv_service_time;
            TextView tvServiceTime = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvServiceTime == null) {
                break missingId;
            }
            // The element with id voiceview must be a VoiceView or a subclass. Like every other
            // view here it is required, so a layout without it makes bind throw.
            id = R.id.voiceview;
            VoiceView voiceview = (VoiceView) ViewBindings.findChildViewById(rootView, id);
            if (voiceview == null) {
                break missingId;
            }
            id = R.id.weight_fee_rl;
            RelativeLayout weightFeeRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (weightFeeRl == null) {
                break missingId;
            }
            id = R.id.weight_fee_tv;
            TextView weightFeeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (weightFeeTv == null) {
                break missingId;
            }

            // These three layouts are checked after weight_fee_tv. When one of them is missing
            // together with an earlier id, the earlier id is the one reported.
            id = R.id.route_info_layout;
            LinearLayout routeInfoLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (routeInfoLayout == null) {
                break missingId;
            }
            id = R.id.goods_info_layout;
            LinearLayout goodsInfoLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (goodsInfoLayout == null) {
                break missingId;
            }
            id = R.id.extra_info_layout;
            LinearLayout extraInfoLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (extraInfoLayout == null) {
                break missingId;
            }
            // Arguments are positional and must match the constructor's parameter order. rootView
            // is cast only here, so a root that is not a RelativeLayout passes every child lookup
            // and then fails with ClassCastException.
            return new RunerrandsActivityNewOrderDetailsBinding((RelativeLayout) rootView, actuallyMoneyTv,
                    addOrderTimeTv, bfeeRl, bfeeTv, bottomLayout, btnLl, couponFeeRl, couponFeeTv,
                    deliveryLl, difFeeRl, difFeeTv, distanceFeeRl, distanceFeeTv, distanceTv,
                    firstFeeRl, firstFeeTv, getAddressImportRl, getAddressRl, getAddressTv,
                    getCodeTv, getGoodsTimeTv, getImg, getNameTv, getPhoneTv, goodsNameTv,
                    needtimeTv, numTv, orderBtnTv1, orderBtnTv2, orderNoTv, orderStateDescribeTv,
                    orderStateImg, orderStateRl, orderStateTv, payWayTv, paymentLl, photoRecordingGv,
                    receiveTimeTv, refreshLayout, remarkRl, remarkStrTv, remarkTv, rewardMoneyTv,
                    rewardRl, rlHelpInfo, sendAddressImportRl, sendAddressRl, sendAddressTv,
                    sendCodeTv, sendGoodsTimeTv, sendNameTv, sendPhoneTv, senderChatIv,
                    senderChatLy, senderNameTv, senderPhoneTv, senderRl, senderStrTv,
                    serviceAddress, shippingFee769, snedImg, speciallyFeeRl, speciallyFeeTv,
                    supportChatLl, supportTelLl, tipFeeRl, tipFeeTv, totalMoneyTv, tvHelpContact,
                    tvServiceDate, tvServiceTime, voiceview, weightFeeRl, weightFeeTv, routeInfoLayout, goodsInfoLayout, extraInfoLayout);
        }
        // Reached only through a break, with id still holding the id of the failed lookup.
        // getResourceName turns it into the package:type/entry form; for example, the name ends in
        // id/tip_fee_tv when tip_fee_tv was absent.
        String missingId = rootView.getResources().getResourceName(id);
        // The message names the view by its resource name rather than by its integer id, so the
        // failure can be matched to the layout file. Callers see a NullPointerException, so any
        // catch block meant for a missing view must target that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
