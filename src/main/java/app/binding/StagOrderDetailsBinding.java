/*
 * Inflates or wraps the stag order details layout and exposes 72 of its child views, plus the
 * root, as public final fields so callers reach them without repeated lookups. inflate builds the
 * view tree from R.layout.runerrands_activity_stag_order_details, attaches it to a parent if
 * asked, and hands it to bind. bind looks up each child by id in a fixed order and throws through
 * missingView at the first one it cannot find. When every lookup succeeds, bind passes the views
 * in order to the constructor. The instance holds only these references, and they never change
 * after construction.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.ease.VoiceView;
import com.talsara.wodeshaoyang.view.IGridView;
import androidx.viewbinding.ViewBindings;


/**
 * ViewBinding implementation for runerrands_activity_stag_order_details.xml.
 */
public final class StagOrderDetailsBinding {
    /**
     * Top-level view of the layout. bind casts the rootView it receives to RelativeLayout, so the
     * layout's outermost element must be a RelativeLayout or binding fails with a
     * ClassCastException before this field is set.
     */
    public final RelativeLayout root;

    /**
     * The fields below follow the alphabetical order of their layout ids, which is also the order
     * of the constructor parameters and of the lookups in bind. Keep the three lists aligned: the
     * constructor is positional and most parameters share the TextView type, so a swapped argument
     * still compiles and silently wires a field to the wrong view.
     */
    public final TextView actuallyMoneyTv;
    public final TextView addOrderTimeTv;
    /**
     * Several fee rows come as a RelativeLayout and a TextView pair, such as bfeeRl with bfeeTv.
     * Both are bound, so the row container and its text are separate fields and each must exist in
     * the layout.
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
     * Declared with the IGridView type, so the view under photo_recording_gv must be that class or
     * a subclass; any other view type fails the cast in bind.
     */
    public final IGridView photoRecordingGv;
    public final TextView receiveTimeTv;
    /**
     * Filled from the id refreshlayout, all lower case with no underscore, so a text search for
     * refresh_layout will not find its lookup.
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
     * Filled from the id shipping_fee_769, not from an id matching the field name. Renaming this
     * field therefore leaves the id reference in bind unchanged.
     */
    public final TextView shippingFee;
    /**
     * The field name snedImg matches the id sned_img as spelled. If either one is renamed, the
     * field, the lookup in bind and the layout must change together.
     */
    public final ImageView snedImg;
    public final RelativeLayout speciallyFeeRl;
    public final TextView speciallyFeeTv;
    public final RelativeLayout tipFeeRl;
    public final TextView tipFeeTv;
    public final TextView totalMoneyTv;
    public final TextView tvHelpContact;
    public final TextView tvServiceDate;
    public final TextView tvServiceTime;
    /**
     * Filled from the id voiceview. Its declared type is VoiceView, so the layout element under
     * that id must be that type for the cast in bind to succeed.
     */
    public final VoiceView voiceView;
    public final RelativeLayout weightFeeRl;
    public final TextView weightFeeTv;

    /**
     * Stores each reference exactly as given and performs no null checks. A caller other than bind
     * must supply non-null views itself; bind guarantees non-null arguments by checking every
     * lookup first.
     */
    public StagOrderDetailsBinding(RelativeLayout root,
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
            TextView shippingFee,
            ImageView snedImg,
            RelativeLayout speciallyFeeRl,
            TextView speciallyFeeTv,
            RelativeLayout tipFeeRl,
            TextView tipFeeTv,
            TextView totalMoneyTv,
            TextView tvHelpContact,
            TextView tvServiceDate,
            TextView tvServiceTime,
            VoiceView voiceView,
            RelativeLayout weightFeeRl,
            TextView weightFeeTv) {
        // One assignment per final field, in parameter order. Java requires each final field to be
        // assigned exactly once here, so adding a field without an assignment does not compile.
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
        this.shippingFee = shippingFee;
        this.snedImg = snedImg;
        this.speciallyFeeRl = speciallyFeeRl;
        this.speciallyFeeTv = speciallyFeeTv;
        this.tipFeeRl = tipFeeRl;
        this.tipFeeTv = tipFeeTv;
        this.totalMoneyTv = totalMoneyTv;
        this.tvHelpContact = tvHelpContact;
        this.tvServiceDate = tvServiceDate;
        this.tvServiceTime = tvServiceTime;
        this.voiceView = voiceView;
        this.weightFeeRl = weightFeeRl;
        // When the instance comes from bind, every field is non-null once this last assignment has
        // run.
        this.weightFeeTv = weightFeeTv;
    }

    /**
     * Returns the same RelativeLayout that was passed to the constructor; no new view is created,
     * and repeated calls return the same object.
     */
    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * Shorthand for inflate(inflater, null, false). With no parent, the inflater has no container
     * to resolve the root's XML layout attributes against, and the tree stays detached until the
     * caller places it.
     */
    public static StagOrderDetailsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: when attachToParent is true, parent must be non-null, because the method calls
     * parent.addView on it directly.
     */
    public static StagOrderDetailsBinding inflate(LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always passed as false, even when a parent is given. The parent is still
        // used to build matching LayoutParams for the root, and the call returns the inflated
        // layout itself rather than the parent, which passing true would return.
        View root = inflater.inflate(R.layout.runerrands_activity_stag_order_details, parent, false);
        // The root is attached after inflation and before bind. bind searches only within root and
        // does not depend on whether the parent is set.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs on every inflate call. If a required id is missing, the exception escapes from
        // inflate after root may already have been added to parent, so the caller is left with an
        // attached tree and no binding.
        return bind(root);
    }

    /**
     * Takes a tree that is already inflated and returns a binding only when all 72 ids are found.
     * rootView must be the layout's RelativeLayout root, because it is cast at the end and used to
     * read resources on failure.
     */
    public static StagOrderDetailsBinding bind(View rootView) {
        // The single id variable is reassigned before each lookup, so the value passed to
        // missingView is always the id that just failed. Lookups run in alphabetical id order: if
        // bfee_rl and tip_fee_tv are both absent, only bfee_rl is reported, at the fourth check.
        int id = R.id.actually_money_tv;
        // findChildViewById searches the children of rootView, not rootView itself, and returns
        // null when no descendant has the id. If a view with the id exists but is not a TextView,
        // the cast throws ClassCastException instead of the missing-view message.
        TextView actuallyMoneyTv = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (actuallyMoneyTv == null) {
            return missingView(rootView, id);
        }

        id = R.id.add_order_time_tv;
        TextView addOrderTimeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (addOrderTimeTv == null) {
            return missingView(rootView, id);
        }

        id = R.id.bfee_rl;
        RelativeLayout bfeeRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
        if (bfeeRl == null) {
            return missingView(rootView, id);
        }

        id = R.id.bfee_tv;
        TextView bfeeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (bfeeTv == null) {
            return missingView(rootView, id);
        }

        // bottom_layout and btn_ll are both cast to LinearLayout, so turning either into another
        // container type in the XML breaks this cast even though the lookup itself finds the view.
        id = R.id.bottom_layout;
        LinearLayout bottomLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (bottomLayout == null) {
            return missingView(rootView, id);
        }

        id = R.id.btn_ll;
        LinearLayout btnLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (btnLl == null) {
            return missingView(rootView, id);
        }

        id = R.id.coupon_fee_rl;
        RelativeLayout couponFeeRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
        if (couponFeeRl == null) {
            return missingView(rootView, id);
        }

        id = R.id.coupon_fee_tv;
        TextView couponFeeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (couponFeeTv == null) {
            return missingView(rootView, id);
        }

        id = R.id.delivery_ll;
        LinearLayout deliveryLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (deliveryLl == null) {
            return missingView(rootView, id);
        }

        id = R.id.dif_fee_rl;
        RelativeLayout difFeeRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
        if (difFeeRl == null) {
            return missingView(rootView, id);
        }

        id = R.id.dif_fee_tv;
        TextView difFeeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (difFeeTv == null) {
            return missingView(rootView, id);
        }

        id = R.id.distance_fee_rl;
        RelativeLayout distanceFeeRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
        if (distanceFeeRl == null) {
            return missingView(rootView, id);
        }

        id = R.id.distance_fee_tv;
        TextView distanceFeeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (distanceFeeTv == null) {
            return missingView(rootView, id);
        }

        id = R.id.distance_tv;
        TextView distanceTv = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (distanceTv == null) {
            return missingView(rootView, id);
        }

        id = R.id.first_fee_rl;
        RelativeLayout firstFeeRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
        if (firstFeeRl == null) {
            return missingView(rootView, id);
        }

        id = R.id.first_fee_tv;
        TextView firstFeeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (firstFeeTv == null) {
            return missingView(rootView, id);
        }

        id = R.id.get_address_import_rl;
        RelativeLayout getAddressImportRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
        if (getAddressImportRl == null) {
            return missingView(rootView, id);
        }

        id = R.id.get_address_rl;
        RelativeLayout getAddressRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
        if (getAddressRl == null) {
            return missingView(rootView, id);
        }

        id = R.id.get_address_tv;
        TextView getAddressTv = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (getAddressTv == null) {
            return missingView(rootView, id);
        }

        id = R.id.get_code_tv;
        TextView getCodeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (getCodeTv == null) {
            return missingView(rootView, id);
        }

        id = R.id.get_goods_time_tv;
        TextView getGoodsTimeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (getGoodsTimeTv == null) {
            return missingView(rootView, id);
        }

        id = R.id.get_img;
        ImageView getImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (getImg == null) {
            return missingView(rootView, id);
        }

        id = R.id.get_name_tv;
        TextView getNameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (getNameTv == null) {
            return missingView(rootView, id);
        }

        id = R.id.get_phone_tv;
        TextView getPhoneTv = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (getPhoneTv == null) {
            return missingView(rootView, id);
        }

        id = R.id.goods_name_tv;
        TextView goodsNameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (goodsNameTv == null) {
            return missingView(rootView, id);
        }

        id = R.id.needtime_tv;
        TextView needtimeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (needtimeTv == null) {
            return missingView(rootView, id);
        }

        id = R.id.num_tv;
        TextView numTv = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (numTv == null) {
            return missingView(rootView, id);
        }

        // order_btn_tv1 and order_btn_tv2 are separate required ids. No lookup here is optional,
        // so a layout variant that drops either one cannot be bound.
        id = R.id.order_btn_tv1;
        TextView orderBtnTv1 = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (orderBtnTv1 == null) {
            return missingView(rootView, id);
        }

        id = R.id.order_btn_tv2;
        TextView orderBtnTv2 = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (orderBtnTv2 == null) {
            return missingView(rootView, id);
        }

        id = R.id.order_no_tv;
        TextView orderNoTv = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (orderNoTv == null) {
            return missingView(rootView, id);
        }

        id = R.id.order_state_describe_tv;
        TextView orderStateDescribeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (orderStateDescribeTv == null) {
            return missingView(rootView, id);
        }

        id = R.id.order_state_img;
        ImageView orderStateImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (orderStateImg == null) {
            return missingView(rootView, id);
        }

        id = R.id.order_state_rl;
        RelativeLayout orderStateRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
        if (orderStateRl == null) {
            return missingView(rootView, id);
        }

        id = R.id.order_state_tv;
        TextView orderStateTv = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (orderStateTv == null) {
            return missingView(rootView, id);
        }

        id = R.id.pay_way_tv;
        TextView payWayTv = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (payWayTv == null) {
            return missingView(rootView, id);
        }

        id = R.id.payment_ll;
        LinearLayout paymentLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (paymentLl == null) {
            return missingView(rootView, id);
        }

        // The lookup succeeds for any view type, so a wrong element type under photo_recording_gv
        // shows up as a ClassCastException here, not as the missing-view error.
        id = R.id.photo_recording_gv;
        IGridView photoRecordingGv = (IGridView) ViewBindings.findChildViewById(rootView, id);
        if (photoRecordingGv == null) {
            return missingView(rootView, id);
        }

        id = R.id.receive_time_tv;
        TextView receiveTimeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (receiveTimeTv == null) {
            return missingView(rootView, id);
        }

        // The id spelling refreshlayout differs from the field name refreshLayout. When renaming
        // in the XML, match this exact form.
        id = R.id.refreshlayout;
        PullToRefreshScrollView refreshLayout = (PullToRefreshScrollView) ViewBindings.findChildViewById(rootView, id);
        if (refreshLayout == null) {
            return missingView(rootView, id);
        }

        id = R.id.remark_rl;
        RelativeLayout remarkRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
        if (remarkRl == null) {
            return missingView(rootView, id);
        }

        id = R.id.remark_str_tv;
        TextView remarkStrTv = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (remarkStrTv == null) {
            return missingView(rootView, id);
        }

        id = R.id.remark_tv;
        TextView remarkTv = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (remarkTv == null) {
            return missingView(rootView, id);
        }

        id = R.id.reward_money_tv;
        TextView rewardMoneyTv = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (rewardMoneyTv == null) {
            return missingView(rootView, id);
        }

        id = R.id.reward_rl;
        RelativeLayout rewardRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
        if (rewardRl == null) {
            return missingView(rootView, id);
        }

        id = R.id.rl_help_info;
        RelativeLayout rlHelpInfo = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
        if (rlHelpInfo == null) {
            return missingView(rootView, id);
        }

        id = R.id.send_address_import_rl;
        RelativeLayout sendAddressImportRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
        if (sendAddressImportRl == null) {
            return missingView(rootView, id);
        }

        id = R.id.send_address_rl;
        RelativeLayout sendAddressRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
        if (sendAddressRl == null) {
            return missingView(rootView, id);
        }

        id = R.id.send_address_tv;
        TextView sendAddressTv = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (sendAddressTv == null) {
            return missingView(rootView, id);
        }

        id = R.id.send_code_tv;
        TextView sendCodeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (sendCodeTv == null) {
            return missingView(rootView, id);
        }

        id = R.id.send_goods_time_tv;
        TextView sendGoodsTimeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (sendGoodsTimeTv == null) {
            return missingView(rootView, id);
        }

        id = R.id.send_name_tv;
        TextView sendNameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (sendNameTv == null) {
            return missingView(rootView, id);
        }

        id = R.id.send_phone_tv;
        TextView sendPhoneTv = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (sendPhoneTv == null) {
            return missingView(rootView, id);
        }

        // sender_chat_iv and sender_chat_ly are looked up independently. Nothing here checks that
        // one sits inside the other; each only has to exist somewhere under rootView.
        id = R.id.sender_chat_iv;
        ImageView senderChatIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (senderChatIv == null) {
            return missingView(rootView, id);
        }

        id = R.id.sender_chat_ly;
        LinearLayout senderChatLy = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (senderChatLy == null) {
            return missingView(rootView, id);
        }

        id = R.id.sender_name_tv;
        TextView senderNameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (senderNameTv == null) {
            return missingView(rootView, id);
        }

        id = R.id.sender_phone_tv;
        TextView senderPhoneTv = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (senderPhoneTv == null) {
            return missingView(rootView, id);
        }

        id = R.id.sender_rl;
        RelativeLayout senderRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
        if (senderRl == null) {
            return missingView(rootView, id);
        }

        id = R.id.sender_str_tv;
        TextView senderStrTv = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (senderStrTv == null) {
            return missingView(rootView, id);
        }

        id = R.id.service_address;
        TextView serviceAddress = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (serviceAddress == null) {
            return missingView(rootView, id);
        }

        // shippingFee is read from shipping_fee_769. Keep this id in step with the layout when
        // editing either side, because the field name gives no hint of it.
        id = R.id.shipping_fee_769;
        TextView shippingFee = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (shippingFee == null) {
            return missingView(rootView, id);
        }

        id = R.id.sned_img;
        ImageView snedImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (snedImg == null) {
            return missingView(rootView, id);
        }

        id = R.id.specially_fee_rl;
        RelativeLayout speciallyFeeRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
        if (speciallyFeeRl == null) {
            return missingView(rootView, id);
        }

        id = R.id.specially_fee_tv;
        TextView speciallyFeeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (speciallyFeeTv == null) {
            return missingView(rootView, id);
        }

        id = R.id.tip_fee_rl;
        RelativeLayout tipFeeRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
        if (tipFeeRl == null) {
            return missingView(rootView, id);
        }

        id = R.id.tip_fee_tv;
        TextView tipFeeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tipFeeTv == null) {
            return missingView(rootView, id);
        }

        id = R.id.total_money_tv;
        TextView totalMoneyTv = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (totalMoneyTv == null) {
            return missingView(rootView, id);
        }

        id = R.id.tv_help_contact;
        TextView tvHelpContact = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvHelpContact == null) {
            return missingView(rootView, id);
        }

        id = R.id.tv_service_date;
        TextView tvServiceDate = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvServiceDate == null) {
            return missingView(rootView, id);
        }

        id = R.id.tv_service_time;
        TextView tvServiceTime = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvServiceTime == null) {
            return missingView(rootView, id);
        }

        // voiceview is the lower-case id for the VoiceView field. Both the spelling and the
        // element type must match for this step to pass.
        id = R.id.voiceview;
        VoiceView voiceView = (VoiceView) ViewBindings.findChildViewById(rootView, id);
        if (voiceView == null) {
            return missingView(rootView, id);
        }

        id = R.id.weight_fee_rl;
        RelativeLayout weightFeeRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
        if (weightFeeRl == null) {
            return missingView(rootView, id);
        }

        // This is the last lookup; getting past it means every required id resolved to a non-null
        // view of the expected type.
        id = R.id.weight_fee_tv;
        TextView weightFeeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (weightFeeTv == null) {
            return missingView(rootView, id);
        }

        // Reached only when all 72 lookups returned non-null. The root is cast here, last, so a
        // wrong root type is caught only after every child check has passed. The arguments must
        // stay in constructor parameter order.
        return new StagOrderDetailsBinding((RelativeLayout) rootView,
                actuallyMoneyTv,
                addOrderTimeTv,
                bfeeRl,
                bfeeTv,
                bottomLayout,
                btnLl,
                couponFeeRl,
                couponFeeTv,
                deliveryLl,
                difFeeRl,
                difFeeTv,
                distanceFeeRl,
                distanceFeeTv,
                distanceTv,
                firstFeeRl,
                firstFeeTv,
                getAddressImportRl,
                getAddressRl,
                getAddressTv,
                getCodeTv,
                getGoodsTimeTv,
                getImg,
                getNameTv,
                getPhoneTv,
                goodsNameTv,
                needtimeTv,
                numTv,
                orderBtnTv1,
                orderBtnTv2,
                orderNoTv,
                orderStateDescribeTv,
                orderStateImg,
                orderStateRl,
                orderStateTv,
                payWayTv,
                paymentLl,
                photoRecordingGv,
                receiveTimeTv,
                refreshLayout,
                remarkRl,
                remarkStrTv,
                remarkTv,
                rewardMoneyTv,
                rewardRl,
                rlHelpInfo,
                sendAddressImportRl,
                sendAddressRl,
                sendAddressTv,
                sendCodeTv,
                sendGoodsTimeTv,
                sendNameTv,
                sendPhoneTv,
                senderChatIv,
                senderChatLy,
                senderNameTv,
                senderPhoneTv,
                senderRl,
                senderStrTv,
                serviceAddress,
                shippingFee,
                snedImg,
                speciallyFeeRl,
                speciallyFeeTv,
                tipFeeRl,
                tipFeeTv,
                totalMoneyTv,
                tvHelpContact,
                tvServiceDate,
                tvServiceTime,
                voiceView,
                weightFeeRl,
                weightFeeTv);
    }

    /**
     * Declared to return a binding so each call site can write return missingView(...) and satisfy
     * the compiler, but every path through it throws and it never returns normally.
     */
    private static StagOrderDetailsBinding missingView(View rootView, int missingId) {
        // Turns the numeric id into its full resource name, in package:type/entry form, so the
        // message names the missing view. getResourceName itself throws
        // Resources.NotFoundException if rootView's resources do not know the id.
        String missingName = rootView.getResources().getResourceName(missingId);
        // An unchecked NullPointerException is used, so neither bind nor inflate needs a throws
        // clause. The message is the fixed prefix followed by the resource name from the previous
        // step.
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
