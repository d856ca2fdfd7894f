/*
 * Shows one takeaway order as a map with rider, shop and delivery markers under a fixed bottom
 * sheet that holds the order details. initData works out pixel sizes and reads the user and the
 * order bean from the arguments. initWidget then gets the map, places the markers, builds the
 * sheet, binds every section and attaches the click handlers. User actions such as cancelling,
 * chatting, calling, confirming receipt, opening the shop and changing the address start requests
 * through helper classes, and the replies return to dispatchNetResponse, which switches on the
 * request id. Many successful replies ask the host activity to reload through refreshOrderDetail.
 * The mutable order field is state shared by every bind method, so it has to be set before any
 * binding runs.
 */
package app.takeaway2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.tencent.qcloud.tuikit.tuichat.bean.CustomOrderMessage;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdate;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.UiSettings;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptor;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.LatLngBounds;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.CancelOrderResultActivity;
import com.talsara.wodeshaoyang.activity.KeFuActivity;
import com.talsara.wodeshaoyang.activity.map.RideRouteActivity;
import com.talsara.wodeshaoyang.activity.takeaway.OrderTrackListActivity;
import com.talsara.wodeshaoyang.activity.takeaway.TakeAwayOrderDetailsActivity;
import com.talsara.wodeshaoyang.activity.takeaway.TakeawayOrderDetailModifyAddressActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseBindingFragment;
import com.talsara.wodeshaoyang.data.CancelEntity;
import com.talsara.wodeshaoyang.data.CreateChatGroupItem;
import com.talsara.wodeshaoyang.data.HomeResultBean;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.PrivacyCallBean;
import com.talsara.wodeshaoyang.data.SupportItem;
import com.talsara.wodeshaoyang.data.entity.MapPoiEntity;
import com.talsara.wodeshaoyang.data.entity.MenuItem;
import com.talsara.wodeshaoyang.data.helper.CommonRequestHelper;
import com.talsara.wodeshaoyang.data.helper.OrderRequestHelper;
import com.talsara.wodeshaoyang.data.helper.TakeAwayRequestHelper;
import com.talsara.wodeshaoyang.data.home.AppPaymentEntity;
import com.talsara.wodeshaoyang.data.takeaway.OrderTrackEntity;
import com.talsara.wodeshaoyang.data.takeaway.SuperRefundBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayNewCoOrderFlagEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayOrderSpecialEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayOutShopBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwaySubEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeOrderStatusBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeawayOrderBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeawayOrderSendInfoBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeawayOrderStatusBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeawaySenderEntity;
import com.talsara.wodeshaoyang.enums.TakeawayOrderStatusType;

import app.takeaway.adapter.OrderDetailsAdapter;
import app.takeaway.adapter.OrderTrackAdapter;
import app.takeaway.adapter.RefundGoodsAdapter;
import app.takeaway.adapter.TakeawayFlagAdapter;
import app.binding.TakeawayOrderDetailMapBinding;
import app.callback.VoidCallback;
import app.chat3.ChatManager;
import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.AppToast;
import common.DialogUtils;
import common.DrawableBuilder;
import common.MoneyUtil;
import app.util.PriceFormatter;
import app.util.SkinTheme;
import app.util.UploadPaths;
import config.AppConfig;
import dialog.DialogHelper;
import app.image.ImageCallback;
import app.event.BatteryPublishRecord;
import app.event.StatusWrapper;
import app.image2.ImageLoader;
import app.map.MapNavigator;
import refund.RefundTipDialog;
import app.takeaway.picker.OrderStatusDialog;
import app.strings.CommonToasts;
import app.strings.Messages;

import app.util2.DateUtils2;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;


import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 外卖订单详情页
 */
public class TakeawayOrderDetailFragment3 extends BaseBindingFragment {

    /**
     * Logged-in user, read from preferences under "APP_USER_KEY" in initData. Its id is sent with
     * the cancel, chat, call and receipt requests, and its headimage becomes the user marker icon,
     * so these paths expect a user to be present.
     */
    public LoginBean user;
    /**
     * Inflated in inflaterView. Every bind method, map helper and click handler writes through
     * this binding.
     */
    public TakeawayOrderDetailMapBinding binding;
    /**
     * Set from binding.mapView in initWidget before showMarkes runs. All marker and camera helpers
     * use it, so none of them may be called before initWidget.
     */
    public TencentMap map;

    /**
     * Created in setBehavior from binding.bottomSheet. It is not hideable and not draggable, so
     * the sheet stays at its peek height unless code changes its state.
     */
    public BottomSheetBehavior sheetBehavior;
    /**
     * Pixels for one dp, computed in initData. Most other sizes are multiples of it; for example,
     * at density 3 it is 3 and a 10 * unitPx margin is 30 px.
     */
    public int unitPx;
    public int bottomSpace;
    /**
     * Screen height minus 100 dp, minus the status bar as well when the status bar is translucent.
     * The sheet callbacks compare the sheet's top edge with this value.
     */
    public int sheetTopLimit;
    /**
     * Collapsed height of the sheet in px, computed in initData. The same value pads the bottom of
     * the map zoom and sets the location button's bottom margin, so markers stay above the sheet.
     */
    public int sheetPeekHeight;
    /**
     * Current order. It comes from the arguments, is replaced when a reloaded TakeawayOrderBean
     * arrives, and is read by every bind, chat and request method.
     */
    public TakeawayOrderBean order;
    /**
     * Set only when the arguments held an order. onModifyAddressEvent computes its own locals and
     * does not read these fields.
     */
    public String userId;
    public String orderId;
    /**
     * Set to true by the modify-address click just before the shop detail request. The shop detail
     * reply uses it to choose between the address editor and the shop page, then resets it to
     * false on success, network error and failure alike.
     */
    public boolean modifyAddressPending;
    /**
     * Set to true when the cancel, revoke, confirm-receipt and shop-detail requests start.
     */
    public boolean shopLoading;
    /**
     * Records which chat entry started the chat-support check, so the reply can resume startChat
     * for 0 or chatToCustomerService for 1.
     */
    public int pendingChatType = 0; // 0 订单群聊/商家 1 客服
    /**
     * Static, so every instance shares one click timestamp. isFastClick is the only method that
     * updates it.
     */
    public static long lastClickTime;
    /**
     * -1 means the extra refund amount has not been fetched yet. showCancelDialog fetches it once
     * for orders with buyType bit 32 set. Once the reply has set it to 0 or more, later cancel
     * taps reuse the value without fetching again.
     */
    public int superRefundMoney = -1;

    /**
     * Each marker is replaced, not moved. The add helpers remove the previous marker before adding
     * a new one, so repeated calls never stack markers.
     */
    public Marker userMarker;
    public Marker shopMarker;
    public Marker riderMarker;
    /**
     * Both drawables are built in initData from unitPx and the theme colour.
     */
    public GradientDrawable roundBackground;
    public GradientDrawable cardBackground;//白色

    /**
     * Shop bean from the most recent successful shop detail reply. It is passed either to the
     * address editor or to the shop page.
     */
    public TakeAwayOutShopBean shopDetail;

    public String[] rainStrings;
    public String[] snowStrings;

    public View rootView;
    /**
     * Rebuilt on every bindRemarks call and holds at most the first three track entries.
     */
    public OrderTrackAdapter remarkAdapter;

    /**
     * 订单商品列表适配器
     */
    public OrderDetailsAdapter goodsAdapter;
    /**
     * Last inflated rider marker view. The rider marker icon is rendered from it with
     * BitmapDescriptorFactory.fromView.
     */
    public View riderView;

    /**
     * Chooses the cancel flow by order status. An unpaid order gets a confirm dialog and then a
     * direct cancel request. An order whose cancel application is pending gets a revoke dialog.
     * Any other order goes to the cancel page, but orders with buyType bit 32 first need the extra
     * refund amount. That amount may take a network round trip that calls this method again from
     * dispatchNetResponse.
     */
    private void showCancelDialog() {
        if (order.order_status == TakeawayOrderStatusType.ToBePay.getStep()) {
            DialogHelper.showSimpleMessageDialog(mContext, BaseApplication.screenWidth * 4 / 5, true, true, "温馨提示",
                    "您是否取消该订单？", "确定", "取消", -1, -1,
                    new VoidCallback() {
                        @Override
                        public void onCallBack() {
                            // The progress dialog is closed in the reply branch of
                            // dispatchNetResponse, not in this method.
                            showProgressDialog("订单取消中...");
                            shopLoading = true;
                            OrderRequestHelper.cancelOrder(TakeawayOrderDetailFragment3.this, user.id, order.orderid, 1);
                        }
                    },
                    null
            );
        } else if (order.order_status == TakeawayOrderStatusType.Applying.getStep()) {
            DialogHelper.showMessageDialog(mContext, BaseApplication.screenWidth * 4 / 5, true, true, "温馨提示",
                    "撤回申请后，订单将恢复到正常状态，平台将继续为您服务(每个订单仅可撤回1次)。", "确定撤回", "不撤回",
                    -1, -1, 3,
                    new VoidCallback() {
                        @Override
                        public void onCallBack() {
                            showProgressDialog("订单取消申请撤回中...");
                            shopLoading = true;
                            OrderRequestHelper.cancelRevokeOrder(TakeawayOrderDetailFragment3.this, user.id, order.orderid, 1);
                        }

                    }, null);
        } else {
            // A bit test on buyType. For example, buyType 36 gives 36 & 32 = 32 and takes the
            // fetch branch, while buyType 4 gives 0 and takes the else branch.
            if ((order.buyType & 32) == 32) {
                if (superRefundMoney == -1) {
                    showProgressDialog();
                    // Integer.parseInt throws NumberFormatException if orderid is not numeric. The
                    // reply stores the amount and calls showCancelDialog again.
                    TakeAwayRequestHelper.outSuperRefund(this, Integer.parseInt(order.orderid));
                    // Returns without opening any page. The second pass through this method,
                    // started by the reply, continues the flow with the fetched amount.
                    return;
                }
            } else {
                // For orders without the bit the amount is forced to 0, so the code below always
                // goes straight to the cancel page with 0.
                superRefundMoney = 0;
            }
            // Only a positive amount shows RefundTipDialog. The value the user picks there, not
            // the fetched amount, is passed to goCancelPage.
            if (superRefundMoney > 0) {
                final RefundTipDialog dialog = new RefundTipDialog();
                dialog.setRefundState(superRefundMoney);
                dialog.setSelectionListener(new RefundTipDialog.SelectionListener() {
                    @Override
                    public void onSelected(int refund) {
                        dialog.dismiss();
                        goCancelPage(refund);
                    }
                });

                dialog.show(getChildFragmentManager(), "outSuperReundDialog");
            } else {
                goCancelPage(superRefundMoney);
            }
        }
    }

    /**
     * Opens the order chat after a lazy check of whether chat is supported. A tab index of -1
     * means the check has not run, so a request is sent and this method is entered again from the
     * reply. Index 0 turns off group chat for this order. With group chat off, one-to-one chat
     * targets are chosen. With group chat on, the group is created first if needed.
     */
    private void startChat() {
        if (order == null) {
            return;
        }

        if (BaseApplication.getInstance().getTabIndex() == -1) {
            showProgressDialog();
            // 0 tells the chat-support reply to resume this method rather than
            // chatToCustomerService.
            pendingChatType = 0;
            CommonRequestHelper.checkChatSupport(this);
            return;
        }

        if (BaseApplication.getInstance().getTabIndex() == 0) {
            // Changes the order bean itself, so every later chat method on this order also sees
            // group chat as off.
            order.group_enable = 0;
        }

        if (order.group_enable == 0) {  // 关闭订单群聊
            // A two-bit choice: 1 means the merchant has a chat name and 2 means the rider has
            // one. For example, a merchant name with no rider name gives 1 and opens the merchant
            // chat, while both names give 3 and show a menu.
            int position = 0;
            if (!TextTimeUtils.isEmptyOrNull(order.comhxuname)) {
                position += 1;
            }
            if (order.sender != null && !TextTimeUtils.isEmptyOrNull(order.sender.getHxuname())) {
                position += 2;
            }
            if (position == 0) {
                AppToast.showShort(mContext, "暂不支持此功能，请打电话给客服吧");
            } else if (position == 1) {
                chatToCustomerService();
            } else if (position == 2) {
                chatWithSender();
            } else {
                // The menu items carry type 1 for the merchant and 2 for the rider, and the
                // listener below switches on those types.
                List<MenuItem> items = new ArrayList<>();
                MenuItem item = new MenuItem();
                item.setTitle("商家");
                item.setType(1);
                items.add(item);
                item = new MenuItem();
                item.setTitle("配送员");
                item.setType(2);
                items.add(item);
                DialogUtils.MenuSelectListener selector = new DialogUtils.MenuSelectListener() {

                    @Override
                    public void onSelect(AlertDialog dialog, MenuItem item) {
                        dialog.dismiss();
                        if (item.getType() == 1) {
                            chatToCustomerService();
                        } else if(item.getType() == 2){
                            chatWithSender();
                        }
                    }
                };
                DialogUtils.createMapAppDialog(mContext, items, selector).show();
            }
        } else {
            // An empty group_id means no group exists yet. The create-group reply stores the new
            // id in order.group_id and calls this method again, which then takes the else branch.
            if (TextTimeUtils.isEmptyOrNull(order.group_id)) {
                showProgressDialog();
                CommonRequestHelper.chatCreateGroup(this, user.id, Integer.parseInt(order.orderid), 1, order.comhxuname);
            } else {
                // init is called before every open, both here and in the other chat methods.
                ChatManager.getInstance().init(mContext);
                ChatManager.getInstance().openChatInternal(order.group_id, true, "order", buildChatMessage(), false);
            }
        }
    }

    /**
     * Builds the order card that is attached to a chat. Only lines with goods_id > 0 count. Their
     * names are joined with "丶" and their goods_number values are added up. For example, A×2 and
     * B×1 with positive ids plus a line with id 0 give "A丶B" and 3. With no sub lines, prodName
     * and goodsNum are left unset.
     */
    private CustomOrderMessage buildChatMessage() {
        CustomOrderMessage msg = new CustomOrderMessage();
        StringBuilder order_name = new StringBuilder();
        int order_prodnum = 0;
        if(order.sub != null && order.sub.size() > 0) {
            for(TakeAwaySubEntity entity : order.sub) {
                if (entity.goods_id > 0) {
                    if (order_name.length() == 0) {
                        order_name.append(entity.goods_name);
                    } else {
                        order_name.append("丶").append(entity.goods_name);
                    }
                    // goods_number is a string here, so a non-numeric value throws
                    // NumberFormatException.
                    order_prodnum += Integer.parseInt(entity.goods_number);
                }
            }
            msg.prodName = order_name.toString();
            msg.goodsNum = order_prodnum;
        }
        msg.orderId = Integer.parseInt(order.orderid);
        msg.orderNo = order.order_no;
        msg.addTime = order.add_time;
        msg.shopName = order.shop_name;
        msg.prodPrice = String.valueOf(order.ordertotal);
        msg.prodImg = order.order_picture;
        // The card always uses 1 as its orderType.
        msg.orderType = 1;
        msg.senderStatus = order.sender_status;
        msg.orderStatus = order.order_status;
        return msg;
    }

     /**
      * Builds a map from payment name to display title out of the home result's payment list. It
      * looks up the title for three gateway keys, uses fixed text for cash and a string resource
      * for "online", and leaves "" for any other value. It then appends suffixes, so a cash order
      * with balance 5 and other_pay_flag 1 reads "当面付款 + 余额支付(他人代付)".
      */
     private String getPayWayText() {
        String payway_text = "";
        HomeResultBean result = mAppcation.getHomeResult();
        Map<String,String> payways = new HashMap<String, String>();
        if(result!=null) {
            List<AppPaymentEntity> appPayment = result.getmPaymentList();
            if(appPayment!=null) {
                for(AppPaymentEntity entity:appPayment) {
                    payways.put(entity.name, entity.title);
                }
            }
        }

        if (order.pay_way.equals("alipay")) {
            payway_text = payways.get("alipay");
        } else if (order.pay_way.equals("weixin")) {
            payway_text = payways.get("weixin");
        } else if(order.pay_way.equals("cash")){
            payway_text = "当面付款";
        } else if(order.pay_way.equals("stripe")) {
            payway_text = payways.get("stripe");
        }else if(order.pay_way.equals("online")) {
            payway_text = getResources().getString(R.string.takeaway_online_payway);
        }

         if (order.balance > 0) {
             payway_text += " + 余额支付";
         }

         if (order.other_pay_flag == 1) {
             payway_text += "(他人代付)";
         }
        return payway_text;
    }

    /**
     * Opens the cancel result page with cancel type -1 and the chosen extra refund amount. Request
     * code 10002 is the one onActivityResult checks before it reloads.
     */
    private void goCancelPage(int superRefund) {
        CancelEntity entity = new CancelEntity();
        entity.setOrderId(order.orderid);
        entity.setUserId(user.id);
        entity.setCancelType(-1);
        entity.setSuperRefund(superRefund);

        CancelOrderResultActivity.launchActivityForResult(this, entity, 10002);
    }

    private void bindPriceInfo() {
        // The shown total is total_fee plus superMoney. It is kept in a local, so the bean is not
        // changed and rebinding the same bean gives the same total.
        String totalFee = "" + MoneyUtil.add2(Double.valueOf(order.total_fee),order.superMoney);
        binding.takeawayStoreNameIv.setText(order.shop_name);//店名
        // The total is shown only when actual_fee is present, even though the text is built from
        // the total computed above.
        if (!TextUtils.isEmpty(order.actual_fee))
            binding.acountPayMoneyTv.setText(PriceFormatter.formatMoney(MoneyUtil.formatDisplayPrice(totalFee)));
        if (!TextUtils.isEmpty(order.shipping_fee)) {   // 配送费
            binding.tvPostageMoney.setText(PriceFormatter.formatMoney(MoneyUtil.formatDisplayPrice(order.shipping_fee)));
        } else {
            binding.tvPostageMoney.setText(PriceFormatter.formatMoney("0"));
        }

        // The membership fee row is hidden when superMoney is 0 or negative.
        if (order.superMoney <= 0) {
            binding.vipFeeLayout.setVisibility(View.GONE);
        } else {
            binding.vipMoneyTv.setText(PriceFormatter.formatMoney(MoneyUtil.formatDisplayPrice("" + order.superMoney)));
            binding.vipFeeLayout.setVisibility(View.VISIBLE);
        }

        ImageLoader.getInstance().loadImageAdaptive(binding.takeawaySotreIcon, order.picture1);
        // The discount row shows what is left of the total after subtracting the paid amount, the
        // balance and the red packet. For example, total_fee 30 plus superMoney 5 gives 35; with
        // actual 20 the difference is 15, minus balance 5 is 10, minus redmoney 3 is 7, shown as
        // "优惠 7". A remainder of 0 or less hides the row.
        double cost1 = Double.valueOf(totalFee);
        double cost2 = Double.valueOf(order.actual_fee);
        if (cost2 < cost1) {
            binding.costMoneyTv.setVisibility(View.VISIBLE);
            double a = MoneyUtil.subtract3(cost1, cost2);
            a = MoneyUtil.subtract3(a, order.balance);
            a = MoneyUtil.subtract3(a, order.redmoney);

            if (a <= 0) {
                binding.costMoneyTv.setVisibility(View.GONE);
            } else {
                binding.costMoneyTv.setText("优惠\t" + PriceFormatter.formatMoney(MoneyUtil.formatDisplayPrice("" + a)));
            }
        } else {
            binding.costMoneyTv.setVisibility(View.GONE);
        }

        // The goods list is bound here, so any path that rebinds prices also rebuilds the goods
        // adapter.
        bindGoods();
    }

    /**
     * Fills the delivery, payment, invoice, marketing and discount-flag parts of the sheet. The
     * pickup and acceptance codes row starts hidden and is shown only for delivery orders in three
     * of the statuses.
     */
    private void bindOrderInfo() {
        binding.runerrandsNumLayout.setVisibility(View.GONE);
        // sendType 0 is the only type that shows the delivery address block. Other types hide it
        // as a whole.
        if(order.sendType == 0) {
            if (!TextUtils.isEmpty(order.planned_time)) // 配送时间
                binding.toSendTimeTv.setText(order.planned_time);
            StringBuilder address = new StringBuilder();
            //配送信息
            if (!TextUtils.isEmpty(order.consignee)) {
                // Name and phone are separated by a tab, and the address goes on a second line
                // when it is present.
                address.append(order.consignee).append("\t");
            }
            if (!TextUtils.isEmpty(order.mobile)) {
                address.append(order.mobile);
            }
            if (!TextUtils.isEmpty(order.address))
                address.append("\n").append(order.address);
            binding.toSendAddressTv.setText(address.toString());
            // The modify-address link is offered only when switching is enabled and changedadd_num
            // is 0.
            if(order.address_switch > 0 && order.changedadd_num == 0) {
                binding.modifyAddressTv.setVisibility(View.VISIBLE);
            } else {
                binding.modifyAddressTv.setVisibility(View.GONE);
            }

            if(order.order_status == TakeawayOrderStatusType.ToBeSend.getStep() || order.order_status == TakeawayOrderStatusType.Cash.getStep() || order.order_status == TakeawayOrderStatusType.Sended.getStep()) {
                binding.runerrandsNumLayout.setVisibility(View.VISIBLE);
                // Empty codes leave the views' earlier text unchanged rather than clearing it.
                if(!TextTimeUtils.isEmptyOrNull(order.pickUpCode)) {
                    binding.pickupNumTv.setText(order.pickUpCode);
                }
                if(!TextTimeUtils.isEmptyOrNull(order.acceptCode)) {
                    binding.acceptNumTv.setText(order.acceptCode);
                }
            }
            binding.toSendAddressInfoLayout.setVisibility(View.VISIBLE);
        } else {
            binding.toSendAddressInfoLayout.setVisibility(View.GONE);
        }
        //备注信息
        if (!TextUtils.isEmpty(order.remarks))
            binding.toSendRemarksTv.setText(order.remarks);
        else
            binding.toSendRemarksTv.setText("无");
        if (!TextTimeUtils.isEmptyOrNull(order.order_no)) {
            binding.copyTv.setVisibility(View.VISIBLE);
            binding.putOrderNumTv.setText(order.order_no);
        } else {
            binding.copyTv.setVisibility(View.GONE);
        }

        if(!TextTimeUtils.isEmptyOrNull(order.add_time))
            binding.putOrderTimeTv.setText(order.add_time); // 下单时间
        if (order.balance > 0) {
            binding.balanceMoneyUseLayout.setVisibility(View.VISIBLE);
            binding.balanceMoneyPayTv.setText("-" + PriceFormatter.formatMoney(MoneyUtil.formatDisplayPrice("" + order.balance)));
        } else {
            binding.balanceMoneyUseLayout.setVisibility(View.GONE);
        }
        if (order.redmoney > 0) {
            binding.redMoneyUseLayout.setVisibility(View.VISIBLE);
            binding.redMoneyPayTv.setText("-" + PriceFormatter.formatMoney(MoneyUtil.formatDisplayPrice("" + order.redmoney)));
        } else {
            binding.redMoneyUseLayout.setVisibility(View.GONE);
        }
        if(!TextTimeUtils.isEmptyOrNull(order.actual_fee)) {
            binding.actualPayMoneyTv.setText(PriceFormatter.formatMoney(MoneyUtil.formatDisplayPrice(order.actual_fee)));
        }
        // An actual_fee of exactly 0 is labelled as balance payment whatever pay_way says.
        // Otherwise getPayWayText supplies the label.
        if (!TextTimeUtils.isEmptyOrNull(order.actual_fee) && Double.valueOf(order.actual_fee) == 0) {
            binding.putPaywayTv.setText("余额支付");
        } else {
            binding.putPaywayTv.setText(getPayWayText());
        }

        if (!TextTimeUtils.isEmptyOrNull(order.invoice_title)) {
            // The first parsed entry is the invoice title and the second, if present, is the tax
            // number. A single entry hides the tax number row, and an empty or null list hides
            // both rows.
            List<String> invoice = AppHelper.parseHashList(order.invoice_title);
            if (invoice != null && !invoice.isEmpty()) {
                if (invoice.size() == 1) {
                    binding.invoiceTv.setText(invoice.get(0));
                    binding.invoiceHeadLayout.setVisibility(View.VISIBLE);
                    binding.dutyParagraphLayout.setVisibility(View.GONE);
                } else {
                    binding.invoiceTv.setText(invoice.get(0));
                    binding.dutyParagraphTv.setText(invoice.get(1));
                    binding.invoiceHeadLayout.setVisibility(View.VISIBLE);
                    binding.dutyParagraphLayout.setVisibility(View.VISIBLE);
                }
            } else {
                binding.invoiceHeadLayout.setVisibility(View.GONE);
                binding.dutyParagraphLayout.setVisibility(View.GONE);
            }

        } else {
            binding.invoiceHeadLayout.setVisibility(View.GONE);
            binding.dutyParagraphLayout.setVisibility(View.GONE);
        }

        /**         营销         **/
        List<TakeAwayOrderSpecialEntity> marketAll = order.marketAll;
        // Only the first marketAll entry of type 1 is used. The points hint is added after a tab,
        // so a type 1 title plus addJifen 10 reads as the title, a tab, and then the hint for 10.
        StringBuilder marketBuilder = new StringBuilder();
        if (marketAll != null && marketAll.size() > 0) {
            for (int i = 0; i < marketAll.size(); i++) {
                TakeAwayOrderSpecialEntity entity = marketAll.get(i);
                if (entity.type == 1) {
                    marketBuilder.append(entity.title);
                    break;
                }
            }
        }
        if (order.addJifen > 0) {
            if (marketBuilder.length() > 0) {
                marketBuilder.append("\t");
            }
            marketBuilder.append(Messages.orderRewardHint(order.addJifen)); //获得积分
        }

        if (marketBuilder.length() > 0) {
            binding.reachMoneyTv.setText(marketBuilder.toString());
            binding.reachMoneyTv.setVisibility(View.VISIBLE);
        } else {
            binding.reachMoneyTv.setVisibility(View.GONE);
        }

        /**        商品优惠          **/
        //使用flag标记
        List<TakeAwayNewCoOrderFlagEntity> takeawayFlagItem = new ArrayList<>();
        //根据order_type 显示不同 的order_flag
        if (order.orderType == 1) {
            TakeAwayNewCoOrderFlagEntity takeAwayNewUserFlag = new TakeAwayNewCoOrderFlagEntity();
            takeAwayNewUserFlag.type = 4;
            takeAwayNewUserFlag.isPlatform = 0;
            takeAwayNewUserFlag.titleName = "新人专享";
            takeAwayNewUserFlag.price = -1;
            takeawayFlagItem.add(takeAwayNewUserFlag);
            addDiscountFlags(takeawayFlagItem);
            TakeawayFlagAdapter adapter = new TakeawayFlagAdapter(mContext, takeawayFlagItem);
            binding.flagInfoLv.setAdapter(adapter);
            binding.flagInfoLv.setVisibility(View.VISIBLE);
        } else {
            // Maps marketing types to flag types. 0, 3 and 4 keep their numbers, 5 becomes 101,
            // and every other type is left out. For type 4, isPlatform is the inverse of
            // platforuser.
            if (marketAll != null && marketAll.size() > 0) {
                for (int i = 0; i < marketAll.size(); i++) {
                    TakeAwayOrderSpecialEntity entity = marketAll.get(i);
                    if (entity.type == 0) {
                        TakeAwayNewCoOrderFlagEntity uninstallFlag = new TakeAwayNewCoOrderFlagEntity();
                        uninstallFlag.type = 0;
                        uninstallFlag.titleName = entity.title;
                        uninstallFlag.price = entity.moneyMinus;
                        takeawayFlagItem.add(uninstallFlag);
                    } else if (entity.type == 3) {
                        TakeAwayNewCoOrderFlagEntity flagItem = new TakeAwayNewCoOrderFlagEntity();
                        flagItem.type = 3;
                        flagItem.titleName = entity.title;
                        flagItem.price = entity.moneyMinus;
                        takeawayFlagItem.add(flagItem);
                    } else if (entity.type == 5) {
                        TakeAwayNewCoOrderFlagEntity flagItem = new TakeAwayNewCoOrderFlagEntity();
                        flagItem.type = 101;
                        flagItem.titleName = entity.title;
                        flagItem.price = entity.moneyMinus;
                        takeawayFlagItem.add(flagItem);
                    } else if (entity.type == 4) {
                        TakeAwayNewCoOrderFlagEntity flagItem = new TakeAwayNewCoOrderFlagEntity();
                        flagItem.type = 4;
                        flagItem.titleName = entity.title;
                        flagItem.price = entity.moneyMinus;
                        if(entity.platforuser == 0) {
                            flagItem.isPlatform = 1;
                        }else {
                            flagItem.isPlatform = 0;
                        }
                        takeawayFlagItem.add(flagItem);
                    }
                }

                addDiscountFlags(takeawayFlagItem);

                TakeawayFlagAdapter adapter = new TakeawayFlagAdapter(mContext, takeawayFlagItem);
                binding.flagInfoLv.setAdapter(adapter);
                binding.flagInfoLv.setVisibility(View.VISIBLE);
            } else {
                // Even without marketing entries, the flag list still gets the membership bonus
                // and shipping discount flags and stays visible.
                addDiscountFlags(takeawayFlagItem);

                TakeawayFlagAdapter adapter = new TakeawayFlagAdapter(mContext, takeawayFlagItem);
                binding.flagInfoLv.setAdapter(adapter);
                binding.flagInfoLv.setVisibility(View.VISIBLE);
            }
        }
        // A fee of 0 with a non-empty name is still shown, as "0". A negative fee or an empty name
        // hides the row.
        if (order.other_fee >= 0 && !TextTimeUtils.isEmptyOrNull(order.other_name)) {
            binding.otherFeeLayout.setVisibility(View.VISIBLE);
            binding.otherMoney.setText(PriceFormatter.formatMoney(MoneyUtil.formatDisplayPrice(""+order.other_fee)));
            binding.otherMoneyLabel.setText(order.other_name);
        } else {
            binding.otherFeeLayout.setVisibility(View.GONE);
        }
    }

    /**         订单状态         **/

    private void bindStatusInfo() {
        // Sets the status texts, the cancel reason, the booking hint, the pay label and the bottom
        // button. Only initWidget calls it, so refreshOrder does not rebind these parts.
        bindStatusText();

        // Only subtitleTv gets the cancel reason. subtitleTv1 keeps the text that bindStatusText
        // set.
        if (order.order_status == 8) {  // 已取消
            if (!TextTimeUtils.isEmptyOrNull(order.refuse_reason)) {
                binding.subtitleTv.setText("取消原因：" + order.refuse_reason);
            }
        }
        // 预约提醒
        if (!TextTimeUtils.isEmptyOrNull(order.stips)) {
            binding.destineTv.setVisibility(View.VISIBLE);
            binding.destineTv.setText(getString(R.string.takeaway_booking_reminder_hint, order.stips));
        } else {
            binding.destineTv.setVisibility(View.GONE);
        }

        // The label and the bottom bar are reset first, so only the branches below can change
        // them.
        binding.actualMoneyTv.setText("实付款");
        binding.bottomBarLayout.setVisibility(View.GONE);
        if(order.order_status == TakeawayOrderStatusType.ToBeSend.getStep() || order.order_status == TakeawayOrderStatusType.Cash.getStep()) {
            /**
             * 当前支付状态
             */
            setCashPayLabel();
            binding.bottomBarLayout.setVisibility(View.GONE);
        } else if (order.order_status == TakeawayOrderStatusType.Sended.getStep()) {
            setCashPayLabel();
            binding.submitBtnTv.setText("确定收货");
            binding.bottomBarLayout.setVisibility(View.VISIBLE);
        } else if (order.order_status == TakeawayOrderStatusType.Applying.getStep() || order.order_status == TakeawayOrderStatusType.Cancel.getStep()) {
            binding.bottomBarLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Picks one entry from order_process and sets both title pairs: titleTv and subtitleTv, and
     * titleTv1 and subtitleTv1. The last entry is the default, but the first entry with local == 1
     * wins. For example, ctypes [1, 2, 3] with local set on the second give ctype 2, "待商家确认". Any
     * ctype not listed leaves the texts as they were.
     */
    private void bindStatusText() {
        if(order.order_process == null || order.order_process.isEmpty()) {
            return;
        }
        // 默认取最后一个状态，有 local == 1 的状态时以它为准
        TakeawayOrderStatusBean statusBean = order.order_process.get(order.order_process.size()-1);
        for (int i = 0; i < order.order_process.size(); i++) {
            if (order.order_process.get(i).local == 1) {
                statusBean = order.order_process.get(i);
                break;
            }
        }

        switch (statusBean.ctype) {
            case 1:
                if (order.order_status == TakeawayOrderStatusType.Cash.getStep()) {
                    binding.titleTv.setText("待商家确认");
                    binding.subtitleTv.setText("下单成功，等待商家确认中");

                    binding.titleTv1.setText("待商家确认");
                    binding.subtitleTv1.setText("下单成功，等待商家确认中");
                } else {
                    binding.titleTv.setText("待支付");
                    binding.subtitleTv.setText("订单倒计时：");
                    binding.titleTv1.setText("待支付");
                    binding.subtitleTv1.setText("订单倒计时：");
                }
                break;
            case 2:
                binding.titleTv.setText("待商家确认");
                binding.subtitleTv.setText("下单成功，等待商家确认中");

                binding.titleTv1.setText("待商家确认");
                binding.subtitleTv1.setText("下单成功，等待商家确认中");
                break;
            case 3:
                binding.titleTv.setText("待配送员接单");
                binding.titleTv1.setText("待配送员接单");
                // buyType bits 4 or 8 select the wording that says the rider accepts 0.5 to 3
                // hours before delivery.
                if ((order.buyType & 4) == 4 || (order.buyType & 8) == 8) {
                    binding.subtitleTv.setText("商家已确认，配送员会在送达时间前0.5-3小时接单哦");
                    binding.subtitleTv1.setText("商家已确认，配送员会在送达时间前0.5-3小时接单哦");
                } else {
                    binding.subtitleTv.setText("商家已开始备餐，等待配送员接单中");
                    binding.subtitleTv1.setText("商家已开始备餐，等待配送员接单中");
                }
                break;
            case 4:
            case 5:
            case 16:
            case 17:
            case 19:
                binding.titleTv.setText("待取餐");
                binding.subtitleTv.setText("配送员已接单，正在赶往商家途中");

                binding.titleTv1.setText("待取餐");
                binding.subtitleTv1.setText("配送员已接单，正在赶往商家途中");
                break;
            case 101:
                binding.titleTv.setText("商家已出餐");
                binding.subtitleTv.setText("美食已备好，将尽快送达到您指定位置");

                binding.titleTv1.setText("商家已出餐");
                binding.subtitleTv1.setText("美食已备好，将尽快送达到您指定位置");
                break;
            case 9:
                binding.titleTv.setText("待送达");
                binding.subtitleTv.setText("您的美食正在配送中，请保持电话畅通");

                binding.titleTv1.setText("待送达");
                binding.subtitleTv1.setText("您的美食正在配送中，请保持电话畅通");
                break;
            case 10:
                binding.titleTv.setText("待确认收货");
                binding.subtitleTv.setText("您的美食已完成配送，记得确认收货哦");

                binding.titleTv1.setText("待确认收货");
                binding.subtitleTv1.setText("您的美食已完成配送，记得确认收货哦");
                break;
            case 8:
                binding.titleTv.setText("配送员已到店");
                binding.subtitleTv.setText("配送员已到店，马上完成取餐");

                binding.titleTv1.setText("配送员已到店");
                binding.subtitleTv1.setText("配送员已到店，马上完成取餐");
                break;
            case 14:
                binding.titleTv.setText("订单已完成");
                binding.titleTv1.setText("订单已完成");
                // is_cmt 0 or 2 asks for a review, and any other value shows the thank-you text.
                if (order.is_cmt == 0 || order.is_cmt == 2) {
                    binding.subtitleTv.setText("享受美味的同时，记得晒图发个评论哦");
                    binding.subtitleTv1.setText("享受美味的同时，记得晒图发个评论哦");
                } else {
                    binding.subtitleTv.setText("感谢您的宝贵评价，欢迎再次下单");
                    binding.subtitleTv1.setText("感谢您的宝贵评价，欢迎再次下单");
                }
                break;
            case 13:
                binding.titleTv.setText("商家不同意取消订单");
                binding.subtitleTv.setText("您的取消申请被拒绝，订单将继续照常配送");

                binding.titleTv1.setText("商家不同意取消订单");
                binding.subtitleTv1.setText("您的取消申请被拒绝，订单将继续照常配送");
                break;
            case 24:  // 撤销取消申请
                binding.titleTv.setText("您已撤回\"取消申请\"");
                binding.subtitleTv.setText("订单已恢复到正常状态，平台将继续为您服务");

                binding.titleTv1.setText("您已撤回\"取消申请\"");
                binding.subtitleTv1.setText("订单已恢复到正常状态，平台将继续为您服务");
                break;
            case 12:
                binding.titleTv.setText("已取消");
                binding.titleTv1.setText("已取消");
                if (!TextTimeUtils.isEmptyOrNull(order.pay_way) && order.pay_way.equals("cash")) {
                    binding.subtitleTv.setText("订单已取消，欢迎再次下单");
                    binding.subtitleTv1.setText("订单已取消，欢迎再次下单");
                } else {
                    binding.subtitleTv.setText("订单金额已完成退款，请注意查收");
                    binding.subtitleTv1.setText("订单金额已完成退款，请注意查收");
                }
                break;
            case 11:
                // For a cancelled order, the second-to-last process entry decides the wording. If
                // that entry has ctype 2 and the payment was not cash, the refund text is shown. A
                // list with one entry throws IndexOutOfBoundsException, which the catch turns into
                // the plain cancelled text. In this branch only titleTv gets a title.
                if (order.order_status == TakeawayOrderStatusType.Cancel.getStep()) {
                    binding.titleTv.setText("已取消");
                    try { // 倒数第二个状态
                        TakeawayOrderStatusBean lastStatus = order.order_process.get(order.order_process.size() - 2);
                        if (lastStatus.ctype == 2) {
                            if (!TextTimeUtils.isEmptyOrNull(order.pay_way) && order.pay_way.equals("cash")) {
                                binding.subtitleTv.setText("订单已取消，欢迎再次下单");
                                binding.subtitleTv1.setText("订单已取消，欢迎再次下单");
                            } else {
                                binding.subtitleTv.setText("订单金额已完成退款，请注意查收");
                                binding.subtitleTv1.setText("订单金额已完成退款，请注意查收");
                            }
                        } else {
                            binding.subtitleTv.setText("订单已取消，欢迎再次下单");
                            binding.subtitleTv1.setText("订单已取消，欢迎再次下单");
                        }
                    } catch (Exception e) {
                        binding.subtitleTv.setText("订单已取消，欢迎再次下单");
                        binding.subtitleTv1.setText("订单已取消，欢迎再次下单");
                    }
                } else {
                    binding.titleTv.setText("取消订单审核中");
                    binding.subtitleTv.setText("商家 / 配送员可能跟您联系");
                    binding.titleTv1.setText("取消订单审核中");
                    binding.subtitleTv1.setText("商家 / 配送员可能跟您联系");
                }
                break;
        }
    }

    /**         备注         **/
    private void bindRemarks() {
        // Shows at most the first three track entries. With more than three, the "more" link
        // appears and opens the full track list. For example, 5 entries show 3 and the link, while
        // 3 entries show all of them and hide it.
        if (order.remark_list != null && order.remark_list.size() > 0) {
            binding.orderTrackLl.setVisibility(View.VISIBLE);
            List<OrderTrackEntity> list = new ArrayList<>();
            if(order.remark_list.size() <= 3) {
                binding.lookMoreTv.setVisibility(View.GONE);
                list.addAll(order.remark_list);
            } else {
                binding.lookMoreTv.setVisibility(View.VISIBLE);
                for(int i =0; i < 3 ; i ++) {
                    list.add(order.remark_list.get(i));
                }
            }
            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            binding.recyclerViewOrderTrack.setLayoutManager(manager);
            remarkAdapter = new OrderTrackAdapter(list);
            binding.recyclerViewOrderTrack.setAdapter(remarkAdapter);
        } else {
            binding.orderTrackLl.setVisibility(View.GONE);
        }
    }

    /**         部分退款         **/
    private void bindRefund() {
        // The partial refund block needs refund_status 1 and a non-empty refund_sub list. The
        // first line is the total refund. The second line joins the non-zero parts with "+": the
        // amount back to the payment method, the balance and the red packet. For example, actual
        // 10 and balance 5 give "10(title)+5(money name)".
        if (order.refund_status == 1 && order.refund_sub != null && !order.refund_sub.isEmpty()) {
            binding.takeawayPartialRefund.setVisibility(View.VISIBLE);
            binding.takeawayPartialRefundLv.setAdapter(new RefundGoodsAdapter(binding.takeawayPartialRefundLv, order.refund_sub));
            boolean other = false;
            StringBuilder builder = new StringBuilder();
            builder.append(PriceFormatter.formatMoney(MoneyUtil.formatDisplayPrice(order.refund.refund_money))).append("\n");
            if (order.refund.refund_actual > 0) {
                HomeResultBean result = mAppcation.getHomeResult();
                Map<String,String> payways = new HashMap<String, String>();
                if(result!=null){
                    List<AppPaymentEntity> appPayment = result.getmPaymentList();
                    if(appPayment!=null){
                        for(AppPaymentEntity entity:appPayment){
                            payways.put(entity.name, entity.title);
                        }
                    }
                }
                String payway_text = "";
                if (order.pay_way.equals("alipay")) {
                    payway_text = payways.get("alipay");
                } else if (order.pay_way.equals("weixin")) {
                    payway_text = payways.get("weixin");
                } else if(order.pay_way.equals("cash")){
                    payway_text = "当面付款";
                } else if(order.pay_way.equals("stripe")) {
                    payway_text = payways.get("stripe");
                }else if(order.pay_way.equals("online")) {
                    payway_text = getResources().getString(R.string.takeaway_online_payway);
                }
                builder.append(MoneyUtil.formatDisplayPrice("" + order.refund.refund_actual)).append("(").append(payway_text).append(")");
                other = true;
            }

            if (order.refund.refund_balance > 0) {
                if (other) {
                    builder.append("+");
                }
                builder.append(MoneyUtil.formatDisplayPrice("" + order.refund.refund_balance)).append("(").append(UploadPaths.getMoneyName()).append(")");
                other = true;
            }
            if (order.refund.refund_deduct_cost > 0) {
                if (other) {
                    builder.append("+");
                }
                builder.append(MoneyUtil.formatDisplayPrice("" + order.refund.refund_deduct_cost)).append("(").append("红包").append(")");
            }
            binding.partialRefundAmount.setText(builder.toString());
            if (!TextTimeUtils.isEmptyOrNull(order.refund.time)) {
                // refund.time is in seconds and is turned into milliseconds; for example, "120"
                // becomes 120000.
                long time = Long.valueOf(order.refund.time) * 1000;
                binding.partialRefundTime.setText(DateUtils2.formatDateTime(time));
            }
        } else {
            binding.takeawayPartialRefund.setVisibility(View.GONE);
        }
    }

    /**         商品列表         **/

    private void bindGoods() {
        // A null sub list returns early and leaves any earlier adapter in place.
        if(order.sub == null){
            return;
        }
        goodsAdapter = new OrderDetailsAdapter(mContext,order.sub);
        binding.orderNumberLv.setAdapter(goodsAdapter);
    }

    /**         骑手信息         **/
    private void bindSender() {
        // The rider card is hidden when there is no sender or no sender id. When it is shown, the
        // route button is always hidden.
        if (order == null || order.sender == null || order.sender.getId() == null) {
            binding.takeawayOrderSenderMain.setVisibility(View.GONE);
            binding.takeawayOrderSenderHeadLine.setVisibility(View.GONE);
        } else {
            binding.takeawayOrderSenderMain.setVisibility(View.VISIBLE);
            binding.takeawayOrderSenderHeadLine.setVisibility(View.VISIBLE);

            binding.takeawayOrderSenderNickname.setText(order.sender.getNickName());
            binding.takeawaySenderLocation.setVisibility(View.GONE);
        }
    }

    /**
     * Blocks a second click within 1000 ms of the last accepted click. A blocked click does not
     * move the timestamp. For example, with an accepted click at 5000, a click at 5600 is blocked
     * and a click at 6100 is allowed, because 1100 ≥ 1000.
     */
    public static boolean isFastClick() {
        boolean rs = false;
        long time = SystemClock.uptimeMillis();
        if (time - lastClickTime < 1000) {
            rs = true;
        } else {
            lastClickTime = time;
        }
        return rs;
    }

    /**
     * A Bundle is always set, but the "entity" key is added only for a non-null bean. initData
     * reads the bean back under that same key.
     */
    public static TakeawayOrderDetailFragment3 newInstance(TakeawayOrderBean orderBean) {
        TakeawayOrderDetailFragment3 fragment = new TakeawayOrderDetailFragment3();
        Bundle bundle = new Bundle();
        if (orderBean != null) {
            bundle.putSerializable("entity", orderBean);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Replaces the delivery marker. (0, 0) counts as no position and leaves no marker. The marker
     * first gets the default layout icon. If an avatar URL is given, a 70 dp download later swaps
     * the icon, but only while the fragment is not destroyed.
     */
    private void addUser(double lat, double lng, String icon) {
        if (userMarker != null && !userMarker.isRemoved()) {
            userMarker.remove();
        }

        if (lat == 0 && lng == 0) {
            return;
        }

        userMarker = map.addMarker(new MarkerOptions().position(new LatLng(lat, lng)));
        View userView = LayoutInflater.from(mContext).inflate(R.layout.order_amap_user_marker, null);
        userMarker.setIcon(BitmapDescriptorFactory.fromView(userView));

        if (!TextTimeUtils.isEmptyOrNull(icon)) {
            int size = NavigationBarUtils.dpToPx(mContext, 70);
            ImageLoader.getInstance().downloadImage(icon, size, size, new ImageCallback() {
                @Override
                public void onDownLoadSuccess(File file, String requestUrl) {
                    super.onDownLoadSuccess(file, requestUrl);
                    if (!isDestoryed) {
                        View userView = LayoutInflater.from(mContext).inflate(R.layout.order_amap_user_marker, null);
                        ImageView iv = (ImageView) userView.findViewById(R.id.user_head_img);
                        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
                        iv.setImageBitmap(bitmap);
                        BitmapDescriptor bd = BitmapDescriptorFactory.fromView(userView);
                        // userMarker is read when the download finishes, so the marker that gets
                        // the avatar is whichever one the field holds at that moment.
                        userMarker.setIcon(bd);
                    }
                }
            });
        }
    }

    /**
     * Returns the order's status and id to the caller with RESULT_OK and then finishes the
     * activity. Without an order it only finishes.
     */
    private void back() {
        if (order != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("orderstatus", order.order_status);
            bundle.putString("orderid", order.orderid);
            Intent intent = new Intent();
            intent.putExtras(bundle);
            if (getActivity() != null) {
                getActivity().setResult(Activity.RESULT_OK, intent);
            }
        }
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    private void refreshOrderDetail() {
        // Reloading is left to the host activity and happens only when the host is
        // TakeAwayOrderDetailsActivity. With any other host this call does nothing.
        if (getActivity() instanceof TakeAwayOrderDetailsActivity) {
            ((TakeAwayOrderDetailsActivity) getActivity()).refreshOrder();
        }
    }

    /**
     * bindStatusInfo sets "实付款" before calling this, and this switches the label to "应付款" for the
     * cash status or a cash pay_way.
     */
    private void setCashPayLabel() {
        if (order.order_status == TakeawayOrderStatusType.Cash.getStep() || (!TextTimeUtils.isEmptyOrNull(order.pay_way) && order.pay_way.equals("cash"))) {
            binding.actualMoneyTv.setText("应付款");
        }
    }

    /**
     * Appends up to two flags: the membership bonus (type 104) when bliss_money > 0 and the
     * shipping fee discount (type -1) when less_shippingfee > 0.
     */
    private void addDiscountFlags(List<TakeAwayNewCoOrderFlagEntity> marketList) {
        if (order.bliss_money > 0) {
            TakeAwayNewCoOrderFlagEntity uninstallFlag = new TakeAwayNewCoOrderFlagEntity();
            uninstallFlag.type = 104;
            uninstallFlag.titleName = "会员福包";
            uninstallFlag.price = order.bliss_money;
            marketList.add(uninstallFlag);
        }
        if (order.less_shippingfee > 0) {
            TakeAwayNewCoOrderFlagEntity uninstallFlag = new TakeAwayNewCoOrderFlagEntity();
            uninstallFlag.type = -1;
            uninstallFlag.titleName = "单单减配送费";
            uninstallFlag.price = order.less_shippingfee;
            marketList.add(uninstallFlag);
        }
    }

    /**
     * Sets up the title bar actions. Finished and cancelled orders get no right action. A pending
     * cancel application gets a revoke action only while revoke_no is 0. Every other status gets
     * the cancel action and the bottom cancel button. showCancelDialog itself picks the cancel or
     * revoke flow from the status.
     */
    private void initTitleBar() {
        binding.ivLeft.setImageResource(R.mipmap.garden_back);
        binding.cancelOrderBtn.setVisibility(View.GONE);
        binding.ivRight.setText("");
        boolean needRight = false;
        if (order != null) {
            if (order.order_status == TakeawayOrderStatusType.Finish.getStep()
                    || order.order_status == TakeawayOrderStatusType.Cancel.getStep()) {
                binding.ivRight.setText("");
            } else {
                if (order.order_status == TakeawayOrderStatusType.Applying.getStep()) {
                    if (order.revoke_no == 0) { // 申请取消中可撤销申请
                        needRight = true;
                        binding.ivRight.setVisibility(View.VISIBLE);
                        binding.ivRight.setText(getResources().getString(R.string.takeaway_order_title_cancel_revoke));
                    }
                } else {
                    needRight = true;
                    binding.ivRight.setVisibility(View.VISIBLE);
                    binding.ivRight.setText(getResources().getString(R.string.takeaway_order_title_cancel));
                    binding.cancelOrderBtn.setVisibility(View.VISIBLE);
                }
            }
        }
        binding.ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });

        // The right click listener is attached only when an action was set up, so for finished or
        // cancelled orders a tap on the empty right view does nothing.
        if (needRight) {
            binding.ivRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showCancelDialog();
                }
            });
        }
    }

    /**
     * Replaces the order and rebinds the price, goods, order info, rider, refund and remarks
     * parts. A null bean is ignored and the old order stays.
     */
    private void refreshOrder(TakeawayOrderBean orderBean) {
        if (orderBean != null) {
            order = orderBean;
            bindPriceInfo();
            bindOrderInfo();
            bindSender();
            bindRefund();
            bindRemarks();
        }
    }

    /**
     * Centres the map on a point while keeping the current zoom. (0, 0) counts as no position and
     * is skipped.
     */
    private void mapToLocation(LatLng latlng) {
        if (latlng.latitude == 0 && latlng.longitude == 0) {
            return;
        }
        CameraUpdate update = CameraUpdateFactory.newLatLngZoom(latlng, map.getCameraPosition().zoom);
        map.moveCamera(update);
    }

    /**
     * Sets the sheet to the peek height, not hideable and not draggable, and adds a callback. That
     * callback switches between the map look and the full-page look as the sheet slides, and turns
     * a hidden state back into collapsed.
     */
    private void setBehavior() {
        sheetBehavior = BottomSheetBehavior.from(binding.bottomSheet);
        sheetBehavior.setPeekHeight(sheetPeekHeight);
        sheetBehavior.setHideable(false);
        sheetBehavior.setDraggable(false);

        sheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {

            public int lastState;

            @Override
            public void onSlide(View view, float v) {
                Logger.logDebug("onSlide===" + v);
                // 5 px of slack, so a sheet that is nearly at the limit also resets the location
                // button.
                if (view.getTop() >= sheetTopLimit - 5) {
                    setLocationBottom(true);
                }
                // At 90% slide offset or more the sheet takes the full-page look: header
                // background on, map title and location button off. Below that the map look
                // returns. The rider divider follows whether the rider card is visible.
                if(v >= 0.9){
                    if(binding != null && binding.myHeadBg != null){
                        binding.myHeadBg.setVisibility(View.VISIBLE);
                    }
                    binding.mapTitleLy.setVisibility(View.GONE);
                    binding.contentBgAll.setBackgroundResource(R.color.base_bg_color);

                    binding.location.setVisibility(View.GONE);
                    binding.titleTvLy1.setVisibility(View.GONE);
                    if(binding.takeawayOrderSenderMain.getVisibility() == View.GONE){
                        binding.takeawayOrderSenderHeadMain.setVisibility(View.GONE);
                    }
                    binding.takeawayOrderSenderHeadLine.setVisibility(View.GONE);
                }else {
                    binding.location.setVisibility(View.VISIBLE);
                    binding.contentBgAll.setBackgroundResource(R.color.transparent);
                    binding.myHeadBg.setVisibility(View.GONE);
                    binding.mapTitleLy.setVisibility(View.VISIBLE);
                    binding.titleTvLy1.setVisibility(View.VISIBLE);
                    binding.takeawayOrderSenderHeadMain.setVisibility(View.VISIBLE);
                    if(binding.takeawayOrderSenderMain.getVisibility() == View.VISIBLE){
                        binding.takeawayOrderSenderHeadLine.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onStateChanged(View view, int newState) {
                Logger.logDebug("state settling===" + newState);
                switch (newState) {
                    case BottomSheetBehavior.STATE_DRAGGING:
                        if (view.getTop() >= sheetTopLimit) {
                            setLocationBottom(true);
                        }
                        break;
                    case BottomSheetBehavior.STATE_SETTLING:

                        break;
                    case BottomSheetBehavior.STATE_EXPANDED:
                        lastState = 2;
                        break;
                    case BottomSheetBehavior.STATE_COLLAPSED:
                        // A collapsed sheet at the configured peek height counts as state 0. Any
                        // other peek height counts as state 1.
                        if (sheetBehavior.getPeekHeight() == sheetPeekHeight) {
                            lastState = 0;
                            setLocationBottom(true);
                        } else {
                            setLocationBottom(false);
                            lastState = 1;
                        }
                        break;
                    case BottomSheetBehavior.STATE_HALF_EXPANDED:

                        break;
                    case BottomSheetBehavior.STATE_HIDDEN:
                        // Hiding is turned off in setBehavior, but if the sheet still reports
                        // hidden it is put back to collapsed at the configured peek height.
                        sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                        sheetBehavior.setPeekHeight(sheetPeekHeight);
                        lastState = 0;
                        setLocationBottom(true);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Places the location button 10 dp from the sides and 10 dp above the sheet's peek height. For
     * example, with unitPx 3 and peek 840 the margins are 30, 0, 30, 870.
     */
    private void setLocationBottom(boolean flag) {
        CoordinatorLayout.LayoutParams locationLy = (CoordinatorLayout.LayoutParams) binding.location.getLayoutParams();
        int margin = 10 * unitPx;
        locationLy.setMargins(margin, 0, margin, sheetPeekHeight + unitPx * 10);
    }

    /**
     * Turns off the map's compass, my-location button and zoom controls.
     */
    private void setUp(TencentMap map) {
        UiSettings settings = map.getUiSettings();
        settings.setCompassEnabled(false);
        settings.setMyLocationButtonEnabled(false);
        settings.setZoomControlsEnabled(false);
    }

    /**
     * 呼叫配送员
     */
    public void callSender() {
        // Needs a rider with an id. The reply arrives in dispatchNetResponse, which opens the dial
        // dialog when the model is a PrivacyCallBean.
        if (order == null || order.sender == null || TextTimeUtils.isEmptyOrNull(order.sender.getId())) {
            return;
        }
        showProgressDialog();
        CommonRequestHelper.privacyCall(this, user.id, order.sender.getId(), 1);
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    /**
     * 打开订单跟踪
     */
    public void openOrderTrack() {
        // orderid is passed as an int, so a non-numeric id throws NumberFormatException.
        OrderTrackListActivity.launcher(mContext, Integer.parseInt(order.orderid), 1);
    }

    /**
     * Replaces the rider marker and fills its bubble from the chosen process entry, which is
     * picked the same way as in bindStatusText. The bubble shows heading-to-shop text for the
     * pickup ctypes and delivering text for 9 and 101, and is hidden for every other ctype.
     */
    public final void addRidder(double lat, double lng) {
        if (riderMarker != null && !riderMarker.isRemoved()) {
            riderMarker.remove();
        }
        if (lat == 0 && lng == 0) {
            return;
        }

        riderMarker = map.addMarker(new MarkerOptions().position(new LatLng(lat, lng)));

        riderView = LayoutInflater.from(mContext).inflate(R.layout.order_amap_sender_marker, null);
        View qb_ly = riderView.findViewById(R.id.sender_qb_ly);
        TextView qb_title = (TextView) riderView.findViewById(R.id.sender_qb_title);
        TextView qb_desc = (TextView) riderView.findViewById(R.id.sender_qb_desc);
        if(order.order_process != null && !order.order_process.isEmpty()) {
            qb_ly.setVisibility(View.VISIBLE);
            TakeawayOrderStatusBean statusBean = order.order_process.get(order.order_process.size()-1);
            for (int i = 0; i < order.order_process.size(); i++) {
                if (order.order_process.get(i).local == 1) {
                    statusBean = order.order_process.get(i);
                    break;
                }
            }

            switch (statusBean.ctype) {
                case 4:
                case 5:
                case 8:
                case 16:
                case 17:
                case 19:
                    qb_ly.setVisibility(View.VISIBLE);
                    qb_title.setText("骑手正赶往商家");

                    // The ETA is planned_time ("yyyy-MM-dd HH:mm", parsed to ms and then seconds)
                    // minus now, in whole minutes. For example, 1500 s ahead gives "预计25分钟送达",
                    // while 30 s ahead gives 0 and "极速配送中". A parse failure leaves 0 and gives the
                    // same fallback text.
                    long planned_time = 0;
                    long curTime = new Date().getTime()/1000;
                    try {
                        planned_time = DateUtils2.parseWithPattern(order.planned_time,"yyyy-MM-dd HH:mm");
                        planned_time = planned_time/1000;
                    } catch (Exception e) {}
                    if (planned_time > 0) {
                        long min = (planned_time - curTime)/60;
                        if (min > 0) {
                            qb_desc.setText("预计" + min + "分钟送达");
                        } else {
                            qb_desc.setText("极速配送中");
                        }
                    } else {
                        qb_desc.setText("极速配送中");
                    }
                    break;
                case 9:
                case 101:
                    qb_ly.setVisibility(View.VISIBLE);
                    qb_title.setText("骑手正在送餐");

                    planned_time = 0;
                    curTime = new Date().getTime()/1000;
                    try {
                        planned_time = DateUtils2.parseWithPattern(order.planned_time,"yyyy-MM-dd HH:mm");
                        planned_time = planned_time/1000;
                    } catch (Exception e) {}
                    if (planned_time > 0) {
                        long min = (planned_time - curTime)/60;
                        if (min > 0) {
                            qb_desc.setText("预计" + min + "分钟送达");
                        } else {
                            qb_desc.setText("极速配送中");
                        }
                    } else {
                        qb_desc.setText("极速配送中");
                    }
                    break;
                default:
                    qb_ly.setVisibility(View.GONE);
                    break;
            }
        } else {
            qb_ly.setVisibility(View.GONE);
        }
        BitmapDescriptor bd = BitmapDescriptorFactory.fromView(riderView);
        riderMarker.setIcon(bd);
    }

    /**
     * Replaces the shop marker and labels its bubble from the chosen process entry: waiting for
     * the shop for ctype 2, or for ctype 1 with the cash status; preparing for 3 to 19 in the
     * list; hidden for anything else. With an icon URL the marker is added only after a successful
     * 40 dp download. A failed download adds no shop marker.
     */
    public final void addShop(final double lat, final double lng, String icon) {
        if (shopMarker != null && !shopMarker.isRemoved()) {
            shopMarker.remove();
        }

        if (lat == 0 && lng == 0) {
            return;
        }

        if (!TextTimeUtils.isEmptyOrNull(icon)) {
            int size = NavigationBarUtils.dpToPx(mContext, 40);
            ImageLoader.getInstance().downloadImage(icon, size, size, new ImageCallback() {
                @Override
                public void onDownLoadSuccess(File file, String requestUrl) {
                    super.onDownLoadSuccess(file, requestUrl);
                    if (!isDestoryed) {
                        View shopView = LayoutInflater.from(mContext).inflate(R.layout.order_amap_shoper_marker, null);
                        ImageView iv = (ImageView) shopView.findViewById(R.id.shopper_head_img);
                        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
                        iv.setImageBitmap(bitmap);
                        View shopper_qp_ly = shopView.findViewById(R.id.shopper_qp_ly);
                        TextView shopper_qp_label = (TextView) shopView.findViewById(R.id.shopper_qp_label);
                        if(order.order_process != null && !order.order_process.isEmpty()) {
                            shopper_qp_ly.setVisibility(View.VISIBLE);
                            TakeawayOrderStatusBean statusBean = order.order_process.get(order.order_process.size()-1);
                            for (int i = 0; i < order.order_process.size(); i++) {
                                if (order.order_process.get(i).local == 1) {
                                    statusBean = order.order_process.get(i);
                                    break;
                                }
                            }

                            switch (statusBean.ctype) {
                                case 1:
                                    if (order.order_status == TakeawayOrderStatusType.Cash.getStep()) {
                                        shopper_qp_label.setText("等待商家接单");
                                    } else {
                                        shopper_qp_ly.setVisibility(View.GONE);
                                    }
                                    break;

                                case 2:
                                    shopper_qp_label.setText("等待商家接单");
                                    break;
                                case 3:
                                case 4:
                                case 5:
                                case 8:
                                case 16:
                                case 17:
                                case 19:
                                    shopper_qp_label.setText("商家正在备货");
                                    break;
                                default:
                                    shopper_qp_ly.setVisibility(View.GONE);
                                    break;
                            }
                        } else {
                            shopper_qp_ly.setVisibility(View.GONE);
                        }
                        // The marker is created inside the callback, so until the download
                        // finishes there is no shop marker on the map.
                        shopMarker = map.addMarker(new MarkerOptions().position(new LatLng(lat, lng)));
                        BitmapDescriptor bd = BitmapDescriptorFactory.fromView(shopView);
                        shopMarker.setIcon(bd);
                    }
                }

                @Override
                public void onFailure(Exception e) {
                    super.onFailure(e);
                }
            });
        } else {
            // The labels in this branch end in "1", unlike the labels in the download branch.
            View shopView = LayoutInflater.from(mContext).inflate(R.layout.order_amap_shoper_marker, null);
            View shopper_qp_ly = shopView.findViewById(R.id.shopper_qp_ly);
            TextView shopper_qp_label = (TextView) shopView.findViewById(R.id.shopper_qp_label);
            if(order.order_process != null && !order.order_process.isEmpty()) {
                shopper_qp_ly.setVisibility(View.VISIBLE);
                TakeawayOrderStatusBean statusBean = order.order_process.get(order.order_process.size()-1);
                for (int i = 0; i < order.order_process.size(); i++) {
                    if (order.order_process.get(i).local == 1) {
                        statusBean = order.order_process.get(i);
                        break;
                    }
                }

                switch (statusBean.ctype) {
                    case 1:
                        if (order.order_status == TakeawayOrderStatusType.Cash.getStep()) {
                            shopper_qp_label.setText("等待商家接单1");
                        } else {
                            shopper_qp_ly.setVisibility(View.GONE);
                        }
                        break;

                    case 2:
                        shopper_qp_label.setText("等待商家接单1");
                        break;
                    case 3:
                    case 4:
                    case 5:
                    case 8:
                    case 16:
                    case 17:
                    case 19:
                        shopper_qp_label.setText("商家正在备货1");
                        break;
                    default:
                        shopper_qp_ly.setVisibility(View.GONE);
                        break;
                }
            } else {
                shopper_qp_ly.setVisibility(View.GONE);
            }
            shopMarker = map.addMarker(new MarkerOptions().position(new LatLng(lat, lng)));
            BitmapDescriptor bd = BitmapDescriptorFactory.fromView(shopView);
            shopMarker.setIcon(bd);
        }
    }

    /**
     * 复制订单号
     */
    public void copyOrderNo() {
        // Copies the order number to the clipboard and shows a toast. An empty number does
        // nothing.
        if (order == null) {
            return;
        }
        if (!TextTimeUtils.isEmptyOrNull(order.order_no)) {
            ClipboardManager clip = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            clip.setText(order.order_no);
            AppToast.showShort(mContext, CommonToasts.copySuccess());
        }
    }

    /**
     * 联系配送员
     */
    public void chatWithSender() {
        // Needs a rider with an id and a chat name. It opens a one-to-one chat with the rider,
        // with the order card attached and the group flag false.
        if (order == null || order.sender == null || TextTimeUtils.isEmptyOrNull(order.sender.getId()) || TextTimeUtils.isEmptyOrNull(order.sender.getHxuname())
                || TextTimeUtils.isEmptyOrNull(order.sender.getHxuname())) {
            return;
        }
        ChatManager.getInstance().init(mContext);
        ChatManager.getInstance().openChatInternal(order.sender.getHxuname(), false, "order", buildChatMessage(), false);
    }

    /**
     * 联系商家客服
     */
    public void chatToCustomerService() {
        // Chats with the merchant. It stops when chat is turned off in the home result, and runs
        // the same lazy support check as startChat, with pending type 1. When clerk_cnt > 0 it
        // opens the support page for the company. Otherwise it opens a direct chat when the
        // merchant has a chat name, and does nothing when it has none.
        if (order == null) {
            return;
        }
        if(BaseApplication.getInstance().getHomeResult().getAbout().getChatFlag() == 0){
            return;
        }

        if (BaseApplication.getInstance().getTabIndex() == -1) {
            showProgressDialog();
            pendingChatType = 1;
            CommonRequestHelper.checkChatSupport(this);
            return;
        }

        if (BaseApplication.getInstance().getTabIndex() == 0) {
            order.group_enable = 0;
        }

        if (order.clerk_cnt > 0) {
            KeFuActivity.startOrderChat(mContext, "" + order.company_id, 1, buildChatMessage(), order.group_enable == 1);
        } else if(!TextTimeUtils.isEmptyOrNull(order.comhxuname)){
            ChatManager.getInstance().init(mContext);
            ChatManager.getInstance().openChatInternal(order.comhxuname, false, "order", buildChatMessage(), order.group_enable==1);
        }
    }

    /**
     * 通过隐私号呼叫商家
     */
    public void callToMerchant() {
        if (order == null) {
            return;
        }
        showProgressDialog();
        // company_id is parsed as an int, so a non-numeric id throws NumberFormatException. The
        // reply shares the dial-dialog branch with callSender.
        CommonRequestHelper.privacyCallShop(this, user.id, Integer.parseInt(order.company_id),1);
    }

    /**
     * Handles every reply by request id. In these branches "500" means success and "-1" means a
     * network error, and other codes show a failure toast. Most branches close the progress dialog
     * first. The branch that reloads the order does not, and silently ignores anything other than
     * a TakeawayOrderBean.
     */
    @Override
    public void dispatchNetResponse(String resultCode, int requestId, String result, Object model) {
        super.dispatchNetResponse(resultCode, requestId, result, model);
        switch (requestId) {
            case 4613: { // 取消订单
                cancelProgressDialog();
                String msg;
                try {
                    // The reply's "msg" field is itself JSON text, and its "order_desc" value is
                    // shown as the toast. If that inner parse fails, no toast is shown, but the
                    // event and the reload still happen.
                    msg = new JSONObject(result).getString("msg");
                } catch (JSONException e) {
                    Logger.logError(e.toString());
                    msg = null;
                }
                if ("500".equals(resultCode)) {
                    try {
                        String orderDesc = new JSONObject(msg).getString("order_desc");
                        AppToast.showShort(mContext, orderDesc);
                    } catch (JSONException e) {
                    }
                    // Posts event 4112 with the order id. onActivityResult posts the same event
                    // after a cancel from the cancel page.
                    EventBus.getDefault().post(new BatteryPublishRecord(4112, order.orderid));
                    refreshOrderDetail();
                } else if ("-1".equals(resultCode)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mContext, Messages.loadDataFailed(), result);
                }
                break;
            }
            case 5641:
                cancelProgressDialog();
                if (resultCode.equals("500")) {
                    shopDetail = (TakeAwayOutShopBean) model;
                    if (shopDetail != null) {
                        // The flag set by the modify-address click chooses the address editor. A
                        // plain shop tap leaves it false and opens the shop with the order's
                        // product count.
                        if (modifyAddressPending) {
                            TakeawayOrderDetailModifyAddressActivity.start(
                                    mContext, order.consignee, order.mobile, order.address,
                                    order.address_switch, order.changeadd_num,
                                    String.valueOf(order.tlng), String.valueOf(order.tlat),
                                    order.orderid, order.company_id, shopDetail);
                        } else {
                            if (shopDetail != null) {
                                shopDetail.prod_count = order.prod_count;
                                ActivityLauncher.startTakeAwayShop(mContext, shopDetail, shopDetail.prod_count, 0);
                            }
                        }
                    }
                    // The flag is reset in every branch, so a failed lookup does not send the next
                    // shop tap to the address editor.
                    modifyAddressPending = false;
                } else if (resultCode.equals("-1")) {
                    AppToast.showShort(mContext, Messages.networkError());
                    modifyAddressPending = false;
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), model);
                    modifyAddressPending = false;
                }
                break;
            case 5656:
                if (resultCode.equals("500") && model != null && model instanceof TakeawayOrderBean) {
                    // Replaces the order with the reloaded bean and rebinds.
                    order = (TakeawayOrderBean) model;
                    refreshOrder(order);
                }
                break;

            case 5648:   // 确认完成
                cancelProgressDialog();
                if (resultCode.equals("500")) {
                    TakeOrderStatusBean statusBean = (TakeOrderStatusBean) model;
                    if (statusBean != null) {
                        if (statusBean.coupon_count != 0 && !TextUtils.isEmpty(statusBean.coupon_money)) {
                            PriceFormatter.formatMoney(MoneyUtil.formatDisplayPrice(statusBean.coupon_money));
                        }
                        if (statusBean.add_jifen > 0) {
                            UploadPaths.getPointsName();
                        }
                        if (statusBean.add_money > 0) {
                            UploadPaths.getMoneyName();
                        }
                        // After a confirmed receipt it posts event 4114, copies finish_time into
                        // the bean and asks the host to reload.
                        EventBus.getDefault().post(new BatteryPublishRecord(4114, order.orderid));
                        AppToast.showShort(mContext, "签收成功!");
                        order.finish_time = statusBean.finish_time;
                        refreshOrderDetail();
                    }
                } else if (resultCode.equals("-1")) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), model);
                }
                break;
            case 5686:  // 刷新配送员位置
                cancelProgressDialog();
                if ("500".equals(resultCode)) {
                    if (model instanceof TakeawayOrderSendInfoBean) {
                        TakeawayOrderSendInfoBean orderStatus = (TakeawayOrderSendInfoBean) model;
                        // When the sender and order statuses are in these sets, the reply only
                        // moves the rider marker, provided a coordinate is positive, and centres
                        // the map on it. Any other combination reloads the whole order.
                        if ((orderStatus.sender_status == 0 || orderStatus.sender_status == 1 || orderStatus.sender_status == 2) &&
                                (orderStatus.order_status == 2 || orderStatus.order_status == 5)
                                ) {    // 有位置信息

                            if (orderStatus.latitude > 0 || orderStatus.longitude > 0) {
                                addRidder(orderStatus.latitude, orderStatus.longitude);
                                LatLng latLng = new LatLng(orderStatus.latitude, orderStatus.longitude);
                                mapToLocation(latLng);
                            }

                        } else {
                            refreshOrderDetail();
                        }
                    } else {
                        AppToast.showShort(mActivity, Messages.noData());
                    }
                } else if ("-1".equals(resultCode)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), result);
                }
                break;
            case 1376264:
                cancelProgressDialog();
                if ("500".equals(resultCode)) {
                    if (model instanceof CreateChatGroupItem) {
                        CreateChatGroupItem item = (CreateChatGroupItem) model;
                        // Storing the new group id makes the recursive startChat take its
                        // open-group branch instead of creating the group again.
                        order.group_id = item.hxuname;
                        startChat();
                    }
                } else if (resultCode.equals("-1")) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), model);
                }
                break;
            case 19: // 隐私号呼叫
                cancelProgressDialog();
                if ("500".equals(resultCode)) {
                    if (model instanceof PrivacyCallBean) {
                        PrivacyCallBean item = (PrivacyCallBean) model;
                        DialogUtils.Dialogs.showDialPhoneDialog(mContext, getChildFragmentManager(), item);
                    } else {
                        AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), result);
                    }
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), result);
                }
                break;
            case 1376263:    // 客服聊天权限
                cancelProgressDialog();
                if ("500".equals(resultCode)) {
                    if (model instanceof SupportItem) {
                        SupportItem item = (SupportItem) model;
                        // Any failure stores 0, which the chat methods treat as group chat off.
                        // Either way the index is no longer -1 in the usual case, so the resumed
                        // method does not check again.
                        BaseApplication.getInstance().setTabIndex(item.support);
                    } else {
                        BaseApplication.getInstance().setTabIndex(0);
                    }

                } else {
                    BaseApplication.getInstance().setTabIndex(0);
                }
                if (pendingChatType == 0) {
                    startChat();
                } else {
                    chatToCustomerService();
                }
                break;
            case 4168:
                cancelProgressDialog();
                if ("500".equals(resultCode)) {
                    if (model instanceof SuperRefundBean) {
                        SuperRefundBean item = (SuperRefundBean) model;
                        // A failed or unexpected reply still sets 0 and re-enters
                        // showCancelDialog. The cancel flow therefore always goes on to the cancel
                        // page.
                        superRefundMoney = item.getRefund();
                    } else {
                        // A success without a SuperRefundBean sets the amount to 0.
                        superRefundMoney = 0;
                    }
                } else {
                    superRefundMoney = 0;
                }
                showCancelDialog();
                break;
            case 4615:   // 取消申请撤回
                cancelProgressDialog();
                if ("500".equals(resultCode)) {
                    AppToast.showShort(mContext, "撤回取消申请成功");
                    // A successful revoke posts event 4131 and reloads the order. The revoke
                    // dialog already called cancelProgressDialog.
                    EventBus.getDefault().post(new BatteryPublishRecord(4131, order.orderid));

                    refreshOrderDetail();
                } else if ("-1".equals(resultCode)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mContext, Messages.loadDataFailed(), result);
                }
                break;
        }
    }

    /**
     * 导航
     */
    public void openRoute() {
        // Needs a rider and both shop and delivery coordinates that are not (0, 0). The shop is
        // the route start, the delivery point is the end, and the rider id goes to the route page.
        if (order.sender == null || (order.flat == 0 && order.flng == 0) || (order.tlat == 0 && order.tlng == 0)) {
            return;
        }

        MapPoiEntity startMap = new MapPoiEntity(order.flat, order.flng);
        startMap.setPoiname("起点");
        startMap.setAddress("取货位置");

        MapPoiEntity endMap = new MapPoiEntity(order.tlat, order.tlng);
        endMap.setAddress("送货位置");
        endMap.setPoiname("终点");

        RideRouteActivity.launch(mContext, startMap, endMap, order.sender.getId());
    }

    /**
     * 使一系列经纬度 都在可视区
     */
    public LatLngBounds getLatLngBounds(double lat1, double lng1, double lat2, double lng2, double lat3, double lng3) {
        // A point is included only when its latitude or longitude is positive, so (0, 0) and
        // points with both values negative are left out. If no point is included,
        // zoomToSpanPadding catches whatever build throws.
        LatLngBounds.Builder builder = LatLngBounds.builder();
        if (lat1 > 0 || lng1 > 0) {
            builder.include(new LatLng(lat1, lng1));
        }
        if (lat2 > 0 || lng2 > 0) {
            builder.include(new LatLng(lat2, lng2));
        }
        if (lat3 > 0 || lng3 > 0) {
            builder.include(new LatLng(lat3, lng3));
        }
        return builder.build();
    }

    /**
     * 获取店铺详情
     */
    public void loadShopDetail() {
        // Loads the shop without setting modifyAddressPending, so the reply opens the shop page.
        if (order == null) {
            return;
        }
        showProgressDialog();
        shopLoading = true;
        TakeAwayRequestHelper.outShopDetail(this, order.company_id);
    }

    /**
     * 打开导航
     */
    public void openNavigation() {
        if (order == null) {
            return;
        }
        // Hands the shop's coordinates to an external map app as strings.
        MapNavigator.openMap(mContext, order.flat + "", order.flng + "");
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = TakeawayOrderDetailMapBinding.inflate(inflater, container, false);
        rootView = binding.getRoot();
        return rootView;
    }

    @Override
    public void initData() {
        // Works out the sheet geometry. For example, at width 1080 and density 3: unitPx is 3,
        // (1080 − 90) × 157 / 700 = 222, bottomSpace is 150, and the peek height is 3 × 222 + 150
        // + 24 = 840. With height 2340 and a 72 px status bar, sheetTopLimit is 1968 when
        // translucent, or 2040 otherwise.
        super.initData();
        rainStrings = getResources().getStringArray(R.array.weather_rain);
        snowStrings = getResources().getStringArray(R.array.weather_snow);
        unitPx = NavigationBarUtils.dpToPx(mContext, 1);
        int width = NavigationBarUtils.getScreenWidth(mContext);
        int margin = (int) ((width - NavigationBarUtils.dpToPx(mContext, 30)) * 157 / 700D);
        bottomSpace = 50 * unitPx;
        sheetPeekHeight = margin * 3 + bottomSpace + unitPx * 8;

        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            sheetTopLimit = NavigationBarUtils.getScreenHeight(mContext) - unitPx * 100 - NavigationBarUtils.getStatusBarHeight(mContext);
        } else {
            sheetTopLimit = NavigationBarUtils.getScreenHeight(mContext) - unitPx * 100;
        }

        roundBackground = DrawableBuilder.createRoundDrawable(
                0, (int) (unitPx / 2D), SkinTheme.getInstance().getThemeColor(),
                0, 0, 14 * unitPx, 14 * unitPx, 14 * unitPx, 14 * unitPx);

        cardBackground = DrawableBuilder.createRoundDrawable(
                mContext.getResources().getColor(R.color.white), unitPx, mContext.getResources().getColor(R.color.base_dividingline_color),
                0, 0, 4 * unitPx, 4 * unitPx, 4 * unitPx, 4 * unitPx
        );

        user = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        Bundle bundle = getArguments();
        // newInstance always sets arguments, so the Bundle exists. The order is null only when
        // newInstance got null.
        order = (TakeawayOrderBean) bundle.getSerializable("entity");

        if (order != null) {
            userId = user == null ? "" : user.id;
            orderId = order.orderid;
        }
    }

    @Override
    public void initWidget(View root) {
        // Registers for EventBus first, and onDestroy unregisters. The map must be assigned before
        // showMarkes, which also reads order, user and sheetPeekHeight, all of which initData
        // sets.
        super.initWidget(root);
        EventBus.getDefault().register(this);
        map = binding.mapView.getMap();
        setUp(map);
        showMarkes();

        // buildCode 769 renames the shipping fee label to "服务费".
        if (AppConfig.buildCode == 769) {
            binding.shippingFee.setText("服务费");
        } else {
            binding.shippingFee.setText("配送费");
        }
        binding.takeawayOrderTq1.setVisibility(View.GONE);

        setBehavior();
        // The peek height is set again after setBehavior, which already applied the same value.
        sheetBehavior.setPeekHeight(sheetPeekHeight);

        int radius = NavigationBarUtils.dpToPx(mContext, 5);
        int white = getResources().getColor(R.color.white);
        binding.cancelOrderBtn.setBackground(DrawableBuilder.createRoundDrawable(
                white, 0, 0, 0, white, radius, radius, radius, radius
        ));
        int themeColor = SkinTheme.getInstance().getThemeColor();
        int gradientColor = SkinTheme.getInstance().getGradientColor();
        // When the theme colour is white or equals the gradient colour, a fixed colour pair is
        // used so the platform background still shows a visible gradient.
        if (SkinTheme.getInstance().getThemeColor() == Color.parseColor("#FFFFFF") || SkinTheme.getInstance().getThemeColor() == SkinTheme.getInstance().getGradientColor()) {
            themeColor = Color.parseColor("#EC7433");
            gradientColor = Color.parseColor("#FFFFFF");
        }

        GradientDrawable drawable = DrawableBuilder.createGradientDrawable(themeColor, gradientColor, 270, 0, 0, 0, 0, 0, 0, 0, 0);
        binding.takeawayOrderPlatformBg.setBackground(drawable);

        // Binds the sections that refreshOrder covers, then the title bar and status texts, which
        // only this initial pass binds.
        refreshOrder(order);
        setLocationBottom(true);

        binding.myHeadBg.setVisibility(View.GONE);
        initTitleBar();
        bindStatusInfo();
        binding.mapTitleLy.setVisibility(View.VISIBLE);
        binding.titleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new OrderStatusDialog(mContext, order).show();
            }
        });
        binding.titleTv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new OrderStatusDialog(mContext, order).show();
            }
        });
        // 隐藏聊天相关入口
        if(UploadPaths.isAppOutdated()
                || BaseApplication.getInstance().getHomeResult().getAbout().getIcpFlag()>=1
                || BaseApplication.getInstance().getHomeResult().getAbout().getChatFlag() == 0){
            binding.takeawayOrderSenderChat.setVisibility(View.GONE);
            binding.takeawayStoreMessageIv.setVisibility(View.GONE);
            binding.supportChatLl.setVisibility(View.GONE);
        }

        if(order != null && TextTimeUtils.isEmptyOrNull(order.comhxuname)){
            binding.takeawayStoreMessageIv.setVisibility(View.GONE);
        }

        if(order!=null && (order.sender == null || TextTimeUtils.isEmptyOrNull(order.sender.getHxuname()))){
            binding.takeawayOrderSenderChat.setVisibility(View.GONE);
        }


        binding.mapRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshOrderDetail();
            }
        });
        binding.cancelOrderBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCancelDialog();
            }
        });
        binding.submitBtnTv.setOnClickListener(new View.OnClickListener() {    // 确认完成按钮

            @Override
            public void onClick(View view) {
                // The receipt request reads the user from preferences again and sends 6 with an
                // empty string. Its reply handles the success toast and the reload.
                if (order.order_status == TakeawayOrderStatusType.Sended.getStep()) {
                    DialogUtils.Dialogs.confirmReceiveOrder(mContext, new VoidCallback() {
                        @Override
                        public void onCallBack() {
                            LoginBean user = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
                            if (user != null) {
                                showProgressDialog();
                                shopLoading = true;
                                TakeAwayRequestHelper.outOrderStatus(TakeawayOrderDetailFragment3.this, user.id, order.orderid, 6, "");
                            }
                        }

                    });
                }

            }
        });
        binding.mapTitleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        binding.takeawayStoreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadShopDetail();
            }
        });
        binding.tostoreLocationTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openNavigation();
            }
        });
        binding.takeawayStoreMessageIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chatToCustomerService();
            }
        });
        binding.takeawayStoreCallIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callToMerchant();
            }
        });
        binding.takeawayOrderSenderChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chatWithSender();
            }
        });
        binding.takeawayOrderSenderCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callSender();
            }
        });
        binding.takeawaySenderLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openRoute();
            }
        });
        binding.copyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copyOrderNo();
            }
        });
        binding.lookMoreTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrderTrack();
            }
        });
        // 修改地址
        binding.modifyAddressTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isFastClick stops double taps within 1000 ms from sending two shop lookups for
                // the address editor.
                if (!isFastClick()) {
                    modifyAddressPending = true;
                    TakeAwayRequestHelper.outShopDetail(TakeawayOrderDetailFragment3.this, order.company_id);
                }
            }
        });
        binding.supportTelLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeFuActivity.launcher(mContext, "0");
            }
        });
        binding.supportChatLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startChat();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 10002 is the request code used by goCancelPage. The
        // refresh runs only when the returned order id matches this order.
        if (requestCode == 10002) {
            if (resultCode == Activity.RESULT_OK) { // 取消订单成功
                // Only a page returning RESULT_OK with extras whose orderid matches this order
                // causes the event and the reload.
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    String orderid = bundle.getString("orderid");
                    if (order.orderid.equals(orderid)) {
                        EventBus.getDefault().post(new BatteryPublishRecord(4112, order.orderid));

                        refreshOrderDetail();
                    }
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }

    @Override
    public void onDestroy() {
        // Matches the EventBus registration made in initWidget, and forwards destruction to the
        // map view before the base class runs.
        EventBus.getDefault().unregister(this);
        binding.mapView.onDestroy();
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onModifyAddressEvent(StatusWrapper statusWrapper) {
        // Status 1 asks for the order again. The reply comes back through dispatchNetResponse,
        // where a TakeawayOrderBean replaces the order and rebinds it.
        if (statusWrapper != null && statusWrapper.getStatus() == 1) {
            String userId = user == null ? "" : user.id;
            String orderId = order != null ? order.orderid : "";
            TakeAwayRequestHelper.getOutOrderDetail(TakeawayOrderDetailFragment3.this, userId, orderId, 1, 0);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Forwards the fragment's pause and resume to the map view so its rendering follows the
        // fragment lifecycle.
        binding.mapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.mapView.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Places the rider, shop and delivery markers and zooms so all three fit. The padding is 70 dp
     * on the left and top, 160 dp on the right, and the peek height plus 70 dp at the bottom,
     * which keeps markers above the sheet. It finally centres on the delivery point at the current
     * zoom.
     */
    public final void showMarkes() {
        double xLat = 0;
        double xLng = 0;
        if (order.sender != null) {
            // Rider coordinates are strings. A missing or bad value stays 0, and with both at 0
            // addRidder removes the marker and adds none.
            if (!TextTimeUtils.isEmptyOrNull(order.sender.getLatitude())) {
                try {
                    xLat = Double.parseDouble(order.sender.getLatitude());
                } catch (Exception e) {
                }
            }

            if (!TextTimeUtils.isEmptyOrNull(order.sender.getLongitude())) {
                try {
                    xLng = Double.parseDouble(order.sender.getLongitude());
                } catch (Exception e) {
                }
            }
            addRidder(xLat, xLng);
        }
        addShop(order.flat, order.flng, order.picture1);
        addUser(order.tlat, order.tlng, user.headimage);

        int left = NavigationBarUtils.dpToPx(mContext, 70);
        int top = left;
        int right = NavigationBarUtils.dpToPx(mContext, 160);
        int bottom = sheetPeekHeight + NavigationBarUtils.dpToPx(mContext, 70);
        zoomToSpanPadding(xLat, xLng, order.flat, order.flng, order.tlat, order.tlng, left, top, right,
                bottom);
        String ccName = null;
        HomeResultBean homeResult = BaseApplication.getInstance().getHomeResult();
        if (homeResult != null && homeResult.getAbout() != null) {
            ccName = homeResult.getAbout().cname;
        }
        queryWeather(ccName);
        mapToLocation(new LatLng(order.tlat, order.tlng));
    }

    public final void queryWeather(String city) {

    }

    /**
     * Fits the given points into the padded map area with an animated camera move. Any Throwable,
     * such as bounds with no points, is printed rather than thrown.
     */
    public void zoomToSpanPadding(double xLat, double xLng, double yLat, double yLng, double zLat, double zLng,
                                  int left, int top, int right, int bottom) {
        try {
            LatLngBounds bounds = getLatLngBounds(xLat, xLng, yLat, yLng, zLat, zLng);
            CameraUpdate cu = CameraUpdateFactory.newLatLngBoundsRect(bounds, left, top, right, bottom);
            map.animateCamera(cu);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
