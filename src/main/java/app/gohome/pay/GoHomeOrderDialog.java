/*
 * Bottom-anchored order form for booking one employee's home service, from picking options through
 * paying. onCreate sets up the window and click listeners, registers EventBus and a local pay
 * broadcast receiver, and asks for product attributes. When that reply lands in
 * dispatchNetResponse, bindProdData builds the attribute, sub-attribute and time-slot pickers and
 * the price. Pressing pay sends the order, and further replies chain on in order: payment-method
 * dialog, pay parameters, Alipay or WeChat payment, then an order-status query. Click listeners,
 * subscribers and the receiver all share the mutable fields (elviZo, coupon, quantity,
 * selectedDate/Time, addOrder, payParams, orderId), and onStop unregisters EventBus and the
 * receiver.
 */
package app.gohome.pay;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.EventBus;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.ebusiness.EBussinessAddressListActivity;
import com.talsara.wodeshaoyang.activity.gohome.coupon.CouponGoHomeActivity;
import com.talsara.wodeshaoyang.activity.gohome.directcontract.GoHomeDirectSelectTimeActivity;
import com.talsara.wodeshaoyang.activity.gohome.event.RefreshOrderListEvent;
import com.talsara.wodeshaoyang.activity.gohome.event.SelectCouponEvent;
import com.talsara.wodeshaoyang.activity.gohome.event.TimeInfoEvent;
import com.talsara.wodeshaoyang.activity.gohome.order.GoHomeOrderDetailActivity;
import com.talsara.wodeshaoyang.activity.gohome.prod.GoHomePaySucceedActivity;
import com.talsara.wodeshaoyang.activity.gohome.prod.GoHomePaymentDialog;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.NetworkDialog;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.entity.MapPoiEntity;
import com.talsara.wodeshaoyang.data.find.AddOrderEntity;
import com.talsara.wodeshaoyang.data.gohome.AddOrderBean;
import com.talsara.wodeshaoyang.data.gohome.AddOrderInfoEntity;
import com.talsara.wodeshaoyang.data.gohome.AttrEntity;
import com.talsara.wodeshaoyang.data.gohome.DateInfoBean;
import com.talsara.wodeshaoyang.data.gohome.EmpProdBean;
import com.talsara.wodeshaoyang.data.gohome.EmployBean;
import com.talsara.wodeshaoyang.data.gohome.GoHomeCouponBean;
import com.talsara.wodeshaoyang.data.gohome.GoHomePayParameterBean;
import com.talsara.wodeshaoyang.data.gohome.GoHomeProdBean;
import com.talsara.wodeshaoyang.data.gohome.ElviZoBean;
import com.talsara.wodeshaoyang.data.gohome.ServerWorkEntity;
import com.talsara.wodeshaoyang.data.gohome.SubAttrEntity;
import com.talsara.wodeshaoyang.data.gohome.TimeInfoBean;
import com.talsara.wodeshaoyang.data.helper.GoHomeRequestHelper;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayAddressBean;
import com.talsara.wodeshaoyang.enums.PayWayType;
import com.talsara.wodeshaoyang.utils.DateUtils;

import app.adapter3.AttrAdapter;
import app.adapter3.DateTimeAdapter;
import app.adapter3.SubAttrAdapter;
import app.binding.DialogBottomDirectConReserBinding;
import app.callback.VoidCallback;
import app.config.AppConfig;
import dialog.DialogHelper;
import app.dialog.ProgressDialogManager;
import app.event.TakeAwayAddressSelection;
import image.ImageLoadHelper;
import app.strings.Messages;
import app.strings.PaymentMessages;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.ActivityLauncher;
import app.util.DrawableFactory;
import util.LoadingDialogs;
import app.util.NumberFormats;
import app.util.TextHelper;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import bridge.MessageBridge;
import bridge.MessageSender;

import alipay.AlipayHelper;
import alipay.PayOrder;

import weixin.WeixinPayer;
import constants.ActionConstants;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GoHomeOrderDialog extends NetworkDialog {

    public DialogBottomDirectConReserBinding binding;
    /**
     * Starts at 1. The minus button clamps it back to 1, and every quantity change clears the
     * coupon and reprices.
     */
    public int quantity = 1;
    public String pictureUrl;
    public EmployBean employ;
    public GoHomeProdBean prod;
    public TakeAwayAddressBean address;
    public double priceBeforeCoupon;
    /**
     * Offered TimeInfoBean slots followed by one "全部>" entry. The time adapter's click listener
     * treats the last index as that entry, so every rebuild must append it last.
     */
    public List timeList;
    public DateTimeAdapter timeAdapter;
    /**
     * selectedDate and selectedTime feed the appointment string in submitOrder. initialDate and
     * initialTime come only from the second constructor and are adopted by initTimeSlots after the
     * real slots are known.
     */
    public DateInfoBean selectedDate, initialDate;
    /**
     * attrList is either handed in by the caller, which keeps its check flags, or taken from the
     * attribute response on first bind. subAttrList is one list that is cleared and refilled for
     * whichever attribute is checked.
     */
    public List attrList, subAttrList;
    public List selectedList;
    public SubAttrAdapter subAttrAdapter;
    public AttrAdapter attrAdapter;
    public AttrEntity selectedAttr;
    public Callback callback;

    /**
     * Rebuilt from zero on every updatePriceView call; it is the amount shown on the pay button.
     */
    public double totalPrice;
    public String latitude, longitude;
    public TimeInfoBean selectedTime, initialTime;
    public String startTime = "08:00", endTime = "23:00";
    public GradientDrawable topBackground, bottomBackground;
    public int themeColor, textColor;
    public boolean autoSelect = true;
    /**
     * Filled by requestElviZo and later read for its id by submitOrder, startPayment and
     * queryOrderStatusNow.
     */
    public LoginBean loginUser;
    public DialogListener listener;
    public EmpProdBean empProd;
    public GoHomeCouponBean coupon;
    public ElviZoBean elviZo;
    public AddOrderBean addOrder;
    /**
     * payType is set by the payment dialog and picks Alipay or WeChat once pay parameters arrive.
     * orderId is the first order's id, handed to WeixinPayer and compared by PayResultReceiver.
     */
    public String payType, orderId = "";
    /**
     * Bit mask taken from the payment dialog's flagEscort; startPayment reads bits 1, 2, 4 and 8
     * from it.
     */
    public int payFlags;
    public List payWays;
    public GoHomePayParameterBean payParams;
    public PayResultReceiver payReceiver;
    public LocalBroadcastManager localBroadcastManager;
    public MapPoiEntity mapPoi;
    public Context context;
    /**
     * At most one indicator is held at a time, because showLoading dismisses the previous one
     * before creating another.
     */
    public ProgressDialogManager loadingDialog;

    /**
     * Declares no methods; the instance is only stored in listener.
     */
    public interface DialogListener {
    }

    /**
     * With this constructor attrList stays null, so bindProdData checks the first attribute
     * itself, and initialTime is null, so the first offered slot becomes the selection.
     */
    public GoHomeOrderDialog(Context context, EmployBean employ, GoHomeProdBean prod, EmpProdBean empProd, DialogListener listener) {
        super(context, R.style.Theme_Light_NoTitle_Dialog);
        this.context = context;
        this.employ = employ;
        this.prod = prod;
        this.empProd = empProd;
        this.listener = listener;
    }

    /**
     * @param attrList     属性选项值
     * @param selectedDate 选中日期
     * @param selectedTime 选中时分
     */
    public GoHomeOrderDialog(Context context, EmployBean employ, GoHomeProdBean prod, EmpProdBean empProd, List attrList, DateInfoBean selectedDate, TimeInfoBean selectedTime, DialogListener listener) {
        super(context, R.style.Theme_Light_NoTitle_Dialog);
        this.context = context;
        this.employ = employ;
        this.prod = prod;
        this.empProd = empProd;
        // A non-null list here sends bindProdData to initAttrListChecked, which keeps the caller's
        // check flags instead of checking the first attribute.
        this.attrList = attrList;
        // Kept as initial values rather than selections: initTimeSlots uses them only after
        // building the offered slots, matching by date and time value or else replacing the list
        // with this single slot.
        initialDate = selectedDate;
        initialTime = selectedTime;
        this.listener = listener;
    }

    /**
     * Must run before initTimeList, because the time adapter is built on the timeList reference
     * and would otherwise hold null. subAttrList must exist before initAttrList calls clear on it.
     */
    private void initLists() {
        selectedList = new ArrayList();
        subAttrList = new ArrayList();
        timeList = new ArrayList();
    }

    /**
     * Nulls the field after dismissing, so a later showLoading or dismissLoading does not act on a
     * closed dialog.
     */
    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * Checks the address, fixes the attribute id on elviZo, then gathers every form value into one
     * order request. The pay button is its only caller in this class.
     */
    public final void submitOrder() {
        if (address == null) {
            AppToast.showShort(context, "地址信息不能为空");
            return;
        }
        // The checked attribute's id is set first, then overwritten by each checked sub-attribute,
        // so the last checked sub-attribute wins. Example: attribute 12 is checked with
        // sub-attributes 31 and 32, only 32 is checked, and attrid becomes 32.
        if (attrList != null && attrList.size() > 0) {
            for (int i = 0; i < attrList.size(); i++) {
                AttrEntity attrEntity = (AttrEntity) attrList.get(i);
                if (attrEntity.isCheck()) {
                    elviZo.setAttrid(attrEntity.getId());
                    if (attrEntity.getAttr() != null && attrEntity.getAttr().size() > 0) {
                        for (int j = 0; j < attrEntity.getAttr().size(); j++) {
                            SubAttrEntity subAttrEntity = attrEntity.getAttr().get(j);
                            if (subAttrEntity.isCheck()) {
                                elviZo.setAttrid(subAttrEntity.getId());
                            }
                        }
                    }
                }
            }
        }

        // This needs elviZo from the product attribute response, loginUser from requestElviZo,
        // and a selected date and time. Tapping pay before the attribute response arrives fails
        // here.
        String userId = loginUser.id;
        String companyId = elviZo.getCompany_id();
        int proId = elviZo.getId();
        int attrId = elviZo.getAttrid();
        int number = quantity;
        // The appointment is the date detail, a space, the slot's time value and ":00", so a slot
        // "14:30" ends in "14:30:00". selectedDate and selectedTime must both be set by now.
        String appointtime = selectedDate.getDateDetail() + " " + selectedTime.getTimeValue() + ":00";
        String comment = binding.etRemark.getText().toString().trim();
        String contact_name = address.contact;
        String contact_phone = address.mobile;

        // Only address and detailaddr are joined here, while updateAddressView also prefixes
        // province, city and district for display.
        String full_address = address.address + address.detailaddr;
        String latitude_address = latitude;
        String longitude_address = longitude;

        String uid = employ.getMember_id();
        // Without a coupon the request carries an empty coupon id and type 0.
        String couponId = coupon == null ? "" : coupon.getId();
        int cuponType = coupon == null ? 0 : coupon.getCoupon_type();

        // The member id is turned into an int with Integer.parseInt, which throws
        // NumberFormatException for a non-numeric string. The requestElviZo call does the same.
        GoHomeRequestHelper.getGoHomeAddOrder(this, userId, 2, companyId, proId, attrId, number, appointtime, comment, contact_name, contact_phone, full_address, latitude_address, longitude_address, couponId, cuponType, Integer.parseInt(uid), pictureUrl);

    }


    /**
     * Every tag follows the same pattern: code "500" is the only branch that moves the flow on,
     * "-1" shows the network-error toast, and any other code shows the server's message.
     */
    @Override
    public void dispatchNetResponse(String code, int tag, String msg, Object data) {
        switch (tag) {
            case 622608: //提交订单
                if ("500".equals(code)) {
                    // The instanceof test already rejects null, so only a real AddOrderBean moves
                    // on to payment.
                    if (data != null && data instanceof AddOrderBean) {
                        addOrder = (AddOrderBean) data;
                        //发广播
                        EventBus.getDefault().post(new RefreshOrderListEvent(1));
                        // A zero actual fee skips the payment dialog and goes straight to the
                        // success screen, closing this dialog.
                        if (addOrder.getActual_fee() == 0) {
                            GoHomePaySucceedActivity.launch(context, addOrder);
                            dismiss();
                        } else {
                            showPaymentDialog(addOrder);
                        }
                    }
                } else if ("-1".equals(code)) {
                    AppToast.showShort(context, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(context, Messages.loadDataFailed(), msg);
                }
                break;
            case 622609: //支付参数
                // Dismissed first in every outcome, because startPayment opened the indicator
                // before requesting parameters.
                dismissLoading();
                if ("500".equals(code)) {
                    payParams = (GoHomePayParameterBean) data;
                    // A success code without a body returns quietly, with no toast and no payment.
                    if (payParams == null) {
                        return;
                    }
                    // A zero fee at this stage is also treated as paid, so the success screen
                    // opens without calling any payment SDK.
                    if (payParams.actualFee == 0) {
                        GoHomePaySucceedActivity.launch(context, addOrder);
                        dismiss();
                    } else {
                        // payType was stored by the payment dialog's onPayment. A value matching
                        // neither key starts no payment.
                        if (PayWayType.ALIPAY_TYPE.getKey().equals(payType)) {
                            payWithAlipay(payParams);
                        } else if (PayWayType.WEIXIN_TYPE.getKey().equals(payType)) {
                            payWithWeixin(payParams);
                        }
                    }

                } else if ("-1".equals(code)) {
                    AppToast.showShort(context, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(context, Messages.loadDataFailed(), msg);
                }
                break;
            case 622610: //订单状态
                // Closes the indicator that queryOrderStatusNow opened.
                dismissLoading();
                if ("500".equals(code)) {
                    AppToast.showShort(context, "支付成功!");
                    GoHomePaySucceedActivity.launch(context, addOrder);
                    dismiss();
                } else if ("-1".equals(code)) {
                    // Both failure branches show the same non-cancelable message and, once
                    // confirmed, open the order detail so the unpaid order stays reachable.
                    DialogHelper.showNonCancelableDialog(context, "提示", "确定", "修改订单状态失败!",
                            new VoidCallback() {
                                @Override
                                public void onCallBack() {
                                    openOrderDetail();
                                }
                            });
                } else {
                    DialogHelper.showNonCancelableDialog(context, "提示", "确定", "修改订单状态失败!",
                            new VoidCallback() {
                                @Override
                                public void onCallBack() {
                                    openOrderDetail();
                                }
                            });
                }
                break;
            case 622640: //商品属性
                if ("500".equals(code)) {
                    // The whole form is built from this response; until it arrives elviZo stays
                    // null.
                    elviZo = (ElviZoBean) data;
                    // Runs once per successful attribute reply, after elviZo is set, since every
                    // step of bindProdData reads it.
                    bindProdData();
                } else if ("-1".equals(code)) {
                    AppToast.showShort(context, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(context, Messages.loadDataFailed(), msg);
                }

                break;
        }
    }

    /**
     * The event index selects the action. Add always replaces the current address. Edit applies
     * only when the edited address has the same address_id as the current one. The third index
     * clears the current address whatever address the event carries.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEbAddressEvent(TakeAwayAddressSelection event) {
        if (event == null) {
            return;
        }
        if (event.index == 1118465) {
            //添加
            address = event.address;
            updateAddressView(address);
        } else if (event.index == 1118466) {
            //编辑
            if (address != null && address.address_id == event.address.address_id) {
                address = event.address;
                updateAddressView(address);
            }
        } else if (event.index == 1118467) {
            if (address != null) {
                address = null;
                updateAddressView(address);
            }
        }

    }

    /**
     * Shows or hides the address block, keeps latitude and longitude for submitOrder, and always
     * clears the coupon and reprices. updatePriceView reads elviZo, so the attribute reply must
     * already have arrived.
     */
    public final void updateAddressView(TakeAwayAddressBean bean) {
        if (bean != null) {
            binding.emptyAddressRl.setVisibility(View.GONE);
            binding.addressRl.setVisibility(View.VISIBLE);
            latitude = bean.latitude;
            longitude = bean.longitude;
            // The display text joins the parts with no separator.
            String fullAddress = bean.province + bean.city + bean.district + bean.address + bean.detailaddr;
            binding.addressTv.setText(fullAddress);
            // Both branches set the same text, so the label is identical for every build code.
            if (AppConfig.buildCode == 782) {
                binding.addressTv.setText(fullAddress);
            }
            // The salutation comes from empProd's sex, not from the address bean: 0 gives the
            // first label and any other value the second.
            if (empProd.getSex() == 0) {
                binding.sexTv.setText("男士");
            } else {
                binding.sexTv.setText("女士");
            }
            binding.telTv.setText(bean.mobile);
            binding.usernameTv.setText(bean.contact);
            mapPoi = new MapPoiEntity();
            // Double.parseDouble throws for a null or non-numeric latitude or longitude, and that
            // would stop the view update midway.
            mapPoi.setLat(Double.parseDouble(latitude));
            mapPoi.setLng(Double.parseDouble(longitude));
            mapPoi.setAddress(fullAddress);
            mapPoi.setProvince(bean.province);
            mapPoi.setCity(bean.city);
            mapPoi.setArea(bean.district);
        } else {
            binding.addressTv.setText("");
            binding.usernameTv.setText("");
            binding.telTv.setText("");
            binding.emptyAddressRl.setVisibility(View.VISIBLE);
            binding.addressRl.setVisibility(View.GONE);
        }
        coupon = null;
        updateCouponView();
        updatePriceView();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * LocalBroadcastManager delivers only within this app's process. The manager and receiver are
     * kept in fields because onStop needs the same receiver instance to unregister it.
     */
    public final void registerPayReceiver() {
        IntentFilter intentFilter = new IntentFilter("csl.find.shop.pay.succed.broadcast");
        localBroadcastManager = LocalBroadcastManager.getInstance(context);
        payReceiver = new PayResultReceiver();
        localBroadcastManager.registerReceiver(payReceiver, intentFilter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTimeInfoEvent(TimeInfoEvent event) {
        if (event == null) {
            return;
        }
        // Only type 1 is handled, and only when both date and time are present. The list is
        // rebuilt as one checked slot plus "全部>", which keeps the last-index rule in the time
        // click listener.
        if (event.getType() == 1) {
            if (event.getDateInfo() == null || event.getTimeInfo() == null) {
                return;
            }
            timeList.clear();
            // The list gets a fresh copy of the chosen slot, while selectedTime keeps the event's
            // own object.
            TimeInfoBean timeInfoBean = new TimeInfoBean();
            timeInfoBean.setTimeValue(event.getTimeInfo().getTimeValue());
            timeInfoBean.setDateInfo(event.getTimeInfo().getDateInfo());
            timeInfoBean.setCheck(true);
            timeList.add(timeInfoBean);

            TimeInfoBean moreBean = new TimeInfoBean();
            moreBean.setTimeValue("全部>");
            timeList.add(moreBean);

            selectedTime = event.getTimeInfo();
            selectedDate = event.getDateInfo();
            // The adapter's selected date and the whole list are refreshed, since the list was
            // replaced rather than edited.
            timeAdapter.setSelectedDate(selectedDate);
            timeAdapter.notifyDataSetChanged();

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectCouponEvent(SelectCouponEvent event) {
        if (event == null) {
            return;
        }
        // Only position 1 is handled. A null coupon clears the current one, so the price falls
        // back to the full amount.
        if (event.getPosition() == 1) {
            if (event.getCoupon() != null) {
                coupon = event.getCoupon();
            } else {
                coupon = null;
            }
            updateCouponView();
            updatePriceView();
        }
    }


    /**
     * Undoes the two registrations made in onCreate. localBroadcastManager is assigned only in
     * registerPayReceiver, so onCreate must have run first.
     */
    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
        localBroadcastManager.unregisterReceiver(payReceiver);
    }

    /**
     * Order matters here. The window is sized before content is set, the binding is inflated
     * before EventBus registration so subscribers find the views, and initLists runs before
     * initTimeList. requestElviZo runs after the views exist, because its reply fills them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerPayReceiver();

        int topColor = Color.parseColor("#FFFFFF");
        int bottomColor = Color.parseColor("#F1F1F1");
        // Despite its name, strokeColor holds a pixel size from 5 dp, passed as the four trailing
        // arguments of both drawables.
        int strokeColor = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 5.0F);
        themeColor = Color.parseColor("#FD5102");
        textColor = BaseApplication.getInstance().getResources().getColor(R.color.base_txt_one_color);
        //内部gradientDrawable
        topBackground = DrawableFactory.createRoundDrawable(topColor, 0, topColor, 0, 0, strokeColor, strokeColor, strokeColor, strokeColor);
        bottomBackground = DrawableFactory.createRoundDrawable(bottomColor, 0, bottomColor, 0, 0, strokeColor, strokeColor, strokeColor, strokeColor);


        //取到当前的window对象
        Window window = getWindow();
        //设置入场和出场动画
        window.setWindowAnimations(R.style.Animation_Bottom_Rising);
        //用代码修改padding,达到全屏
        window.getDecorView().setPadding(0, 0, 0, 0);

        //修改布局宽高
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The dialog is a fixed 588 dp tall and fills the width, and the gravity pins it to the
        // bottom of the screen.
        layoutParams.height = NavigationBarUtils.dpToPx(context, 588.0F);
        window.setAttributes(layoutParams);
        window.setGravity(Gravity.BOTTOM);

        //点击外部不消失
        setCanceledOnTouchOutside(false);
        binding = DialogBottomDirectConReserBinding.inflate(getLayoutInflater());
        //注册eventbus
        EventBus.getDefault().register(this);
        setContentView(binding.getRoot());

        initLists();
        initTimeList();

        //发网络请求
        requestElviZo();
        //回调
        MessageBridge.setDelegate(new MessageSender() {
            @Override
            public void onPictureSelected(String url) {
                pictureUrl = url;
                binding.addPicRl.setVisibility(View.GONE);
                binding.extendPicRl.setVisibility(View.VISIBLE);
                ImageLoadHelper.getInstance().display(binding.extendRiv, url);
            }
        });

        binding.extendPicRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        binding.delIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removing the picture stores an empty string rather than null, and that string is
                // what the order request then carries.
                pictureUrl = "";
                binding.addPicRl.setVisibility(View.VISIBLE);
                binding.extendPicRl.setVisibility(View.GONE);
            }
        });
        binding.addPicRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This dialog does not pick pictures itself; the add tile only calls the optional
                // callback and does nothing when none is set.
                if (callback != null) {
                    callback.onCallBack();
                }
            }
        });

        binding.payTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitOrder();
            }
        });
        binding.selectCouponRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //确定商品attrid
                if (attrList != null && attrList.size() > 0) {
                    for (int i = 0; i < attrList.size(); i++) {
                        AttrEntity attrEntity = (AttrEntity) attrList.get(i);
                        if (attrEntity.isCheck()) {
                            elviZo.setAttrid(attrEntity.getId());
                            if (attrEntity.getAttr() != null && attrEntity.getAttr().size() > 0) {
                                for (int j = 0; j < attrEntity.getAttr().size(); j++) {
                                    SubAttrEntity subAttrEntity = attrEntity.getAttr().get(j);
                                    if (subAttrEntity.isCheck()) {
                                        elviZo.setAttrid(subAttrEntity.getId());
                                    }
                                }
                            }
                        }
                    }
                }
                // The coupon screen receives one GoHomeProdBean with the product id, resolved
                // attrid and current quantity, plus the contact phone currently shown, which is
                // empty when no address is set.
                List selectedList = new ArrayList();
                GoHomeProdBean bean = new GoHomeProdBean();
                bean.setId(elviZo.getId());
                bean.setAttrid(elviZo.getAttrid());
                bean.setGoods_number(quantity);
                selectedList.add(bean);
                CouponGoHomeActivity.launcher(context, 0.01, 0, selectedList, binding.telTv.getText().toString().trim());
            }
        });
        binding.closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });


        binding.emptyAddressRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the empty and the filled address rows open the same address list with
                // clear-top.
                ActivityLauncher.startActivityClearTop(context, EBussinessAddressListActivity.class);
            }
        });
        binding.addressRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityLauncher.startActivityClearTop(context, EBussinessAddressListActivity.class);
            }
        });


        binding.cartNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The number dialog starts from the current quantity. Its confirmed value is taken
                // as given, with no lower bound like the minus button applies, then the coupon is
                // cleared and the price recomputed.
                new CartNumberDialog(context, quantity, new CartNumberDialog.OnNumberConfirmListener() {
                    @Override
                    public void onConfirm(int number) {
                        hideKeyboard();
                        quantity = number;
                        binding.cartNumber.setText(String.valueOf(number));
                        coupon = null;
                        updateCouponView();
                        updatePriceView();
                    }
                }).show();
            }
        });

        binding.cartNumberAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each step changes the subtotal, so a coupon picked for the old amount is
                // dropped.
                quantity++;
                binding.cartNumber.setText(String.valueOf(quantity));
                coupon = null;
                updateCouponView();
                updatePriceView();
            }
        });
        binding.cartNumberSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Decrementing from 1 gives 0, which is reset to 1, so the count shown never drops
                // below 1 through this button.
                quantity--;
                if (quantity <= 0) {
                    quantity = 1;
                }
                binding.cartNumber.setText(String.valueOf(quantity));
                coupon = null;
                updateCouponView();
                updatePriceView();
            }
        });


    }


    public final void updateCouponView() {

    }

    /**
     * 填写的数据绑定
     */
    public final void bindProdData() {
        //更新商品item信息
        updateProdView();
        // Product view and attributes come first, because attribute setup overwrites elviZo's
        // price and dprice. Time slots and user info follow, and the final updatePriceView
        // reflects the settled prices.
        binding.projectNameTv.setText(elviZo.getName());
        //1、绑定属性和子属性
        if (attrList == null) {
            // Only on first bind is the list taken from the reply. A caller-supplied list goes to
            // initAttrListChecked instead.
            attrList = elviZo.getAttrlist();
            initAttrList();
        } else {
            initAttrListChecked();
        }
        //2、绑定日期数据
        initTimeSlots();
        //3、绑定用户信息
        bindUserInfo();
        //4、价格初始化
        updatePriceView();
    }

    /**
     * setCompoundDrawables uses each drawable's own bounds, so setBounds must run first or the
     * icon is drawn with empty bounds.
     */
    public final void bindUserInfo() {
        ImageLoadHelper.getInstance().display(binding.logoRiv, employ.getHeadimage());
        binding.employTv.setText(employ.getNickname());
        if (empProd.getSex() == 0) {
            Drawable drawable = context.getDrawable(R.mipmap.boy);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            binding.employTv.setCompoundDrawables(null, null, drawable, null);
        } else {
            Drawable drawable = context.getDrawable(R.mipmap.direct_girl);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            binding.employTv.setCompoundDrawables(null, null, drawable, null);
        }

        // The age label is DateUtils.getAge of the employee's birthday followed by "岁".
        binding.ageTv.setText(DateUtils.getAge(employ.getBirthday()) + "岁");
        binding.areaTv.setText(employ.getNative_place());

    }

    /**
     * 金钱
     */
    public final void updatePriceView() {
        // Unit price is dprice when dprice is above zero and either typeid is 2 with user_super
        // "1", or typeid is 1. Otherwise it is price. Example: quantity 3, price 50, dprice 40,
        // typeid 1 multiplies 3 by 40. With typeid 2 and user_super not "1" it multiplies 3 by 50.
        totalPrice = 0;
        //数量 * 单价
        if (elviZo.getDprice() > 0) {
            if (elviZo.getTypeid() == 2 && !TextHelper.isNullOrEmpty(elviZo.getUser_super()) && elviZo.getUser_super().equals("1")) {
                totalPrice = NumberFormats.roundTwoDecimals(NumberFormats.add2(totalPrice,
                        NumberFormats.multiply5(quantity, elviZo.getDprice())));//到家超级会员
            } else if (elviZo.getTypeid() == 1) {
                totalPrice = NumberFormats.roundTwoDecimals(NumberFormats.add2(totalPrice,
                        NumberFormats.multiply5(quantity, elviZo.getDprice())));//折扣价
            } else {
                totalPrice = NumberFormats.roundTwoDecimals(NumberFormats.add2(totalPrice,
                        NumberFormats.multiply5(quantity, elviZo.getPrice())));
            }
        } else {
            totalPrice = NumberFormats.roundTwoDecimals(NumberFormats.add2(totalPrice,
                    NumberFormats.multiply5(quantity, elviZo.getPrice())));
        }
        // When the coupon exceeds the subtotal, the total becomes 0 and the label shows the
        // pre-coupon amount instead of the coupon value. A subtotal of 120.0 with a 130 coupon
        // reads "-120.0元".
        if (coupon != null) {
            priceBeforeCoupon = totalPrice;
            totalPrice = NumberFormats.roundTwoDecimals(NumberFormats.subtract3(totalPrice, coupon.getMoney()));
            if (totalPrice < 0) {
                totalPrice = 0;
                binding.couponMoneyTv.setText("-" + priceBeforeCoupon + "元");
            } else {
                binding.couponMoneyTv.setText("-" + coupon.getMoney() + "元");
            }
        } else {
            binding.couponMoneyTv.setText("-" + "0" + "元");
        }
        // totalPrice is appended as a Java double, so a whole amount shows with ".0".
        binding.payTv.setText("立即支付 " + totalPrice + "元");

    }

    /**
     * 填写的商品item的ui更新
     */
    public final void updateProdView() {
        //商品图片
        ImageLoadHelper.getInstance().display(binding.productImg, elviZo.getPicture());
        //商品标题
        binding.nameTv.setText(elviZo.getName());
        // The unit label is hidden and the list price is always shown, while the badge below
        // carries any reduced price.
        binding.unitTv.setVisibility(View.GONE);

        binding.priceTv.setText(elviZo.getPrice() + "元");
        // The badge follows the same tests as updatePriceView. Type 2 with user_super "1" shows
        // dprice with a left icon. Type 1 also needs discount above zero, and both need dprice
        // above zero, or the badge is hidden.
        if (elviZo.getTypeid() == 2 && !TextHelper.isNullOrEmpty(elviZo.getUser_super()) && elviZo.getUser_super().equals("1")) {
            if (elviZo.getDprice() > 0) {
                binding.vipInfoTv.setVisibility(View.VISIBLE);
                binding.vipInfoTv.setText("优惠价 " + elviZo.getDprice() + "元");
            } else {
                binding.vipInfoTv.setVisibility(View.GONE);
            }
            // The icon is set even when the badge is hidden, so it is ready if a later attribute
            // brings a positive dprice.
            Drawable drawable = context.getDrawable(R.mipmap.gohome_vip_left);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            binding.vipInfoTv.setCompoundDrawables(drawable, null, null, null);
        } else if (elviZo.getTypeid() == 1) {
            if (elviZo.getDiscount() > 0) {
                if (elviZo.getDprice() > 0) {
                    binding.vipInfoTv.setVisibility(View.VISIBLE);
                    binding.vipInfoTv.setText("折扣价 " + elviZo.getDprice() + "元");
                } else {
                    binding.vipInfoTv.setVisibility(View.GONE);
                }
                // Clears an icon a type 2 item may have left on the shared view.
                binding.vipInfoTv.setCompoundDrawables(null, null, null, null);
            } else {
                binding.vipInfoTv.setVisibility(View.GONE);
            }
        } else {
            binding.vipInfoTv.setVisibility(View.GONE);
        }

    }


    /**
     * 最多取三个可约时间，末尾追加“全部>”
     */
    public final void initTimeSlots() {
        // Days in server_work are walked in order, and their times with flag 1 are taken until
        // timeList holds three. The first one taken becomes the checked selection. With no
        // schedule at all, only the toast at the end runs.
        if (elviZo.getServer_work() != null && elviZo.getServer_work().size() > 0) {
            int count = 0;
            for (ServerWorkEntity serverWorkEntity : elviZo.getServer_work()) {
                if (serverWorkEntity.getTimes() != null && serverWorkEntity.getTimes().size() > 0) {
                    for (int i = 0; i < serverWorkEntity.getTimes().size(); i++) {
                        // The cap tests timeList.size(), not count, so slots already in the list
                        // count toward the three.
                        if (serverWorkEntity.getTimes().get(i).getFlag() == 1 && timeList.size() < 3) {
                            TimeInfoBean timeInfoBean = new TimeInfoBean();
                            timeInfoBean.setTimeValue(serverWorkEntity.getTimes().get(i).getTime());
                            timeInfoBean.setFlag(serverWorkEntity.getTimes().get(i).getFlag());
                            timeInfoBean.setDateInfo(serverWorkEntity.getDate());
                            if (count == 0) {
                                timeInfoBean.setCheck(true);
                                selectedTime = timeInfoBean;
                                selectedDate = new DateInfoBean();
                                selectedDate.setDateDetail(selectedTime.getDateInfo());
                                // dateInfo is split on "-" and parts 1 and 2 are joined, so a
                                // year-month-day string yields month-day. A value with fewer than
                                // three parts throws ArrayIndexOutOfBoundsException.
                                selectedDate.setDateStr(selectedTime.getDateInfo().split("-")[1] + "-" + selectedTime.getDateInfo().split("-")[2]);
                                selectedDate.setWeekStr(DateUtils.getWeekOf(selectedTime.getDateInfo()).getShortName());
                                selectedDate.setCheck(true);
                            }
                            timeList.add(timeInfoBean);
                            count++;
                        }
                    }
                }
            }
            boolean isFindedInList = false;
            if (timeList.size() > 0) {
                for (TimeInfoBean timeInfoBean : (List<TimeInfoBean>) timeList) {
                    //如果用户选择了时间，重新设置时间
                    if (initialTime != null && initialTime.getDateInfo().equals(timeInfoBean.getDateInfo()) && initialTime.getTimeValue().equals(timeInfoBean.getTimeValue())) {
                        ((TimeInfoBean) timeList.get(0)).setCheck(false);
                        timeInfoBean.setCheck(true);
                        selectedTime = timeInfoBean;
                        selectedDate = new DateInfoBean();
                        selectedDate.setDateDetail(selectedTime.getDateInfo());
                        selectedDate.setDateStr(selectedTime.getDateInfo().split("-")[1] + "-" + selectedTime.getDateInfo().split("-")[2]);
                        selectedDate.setWeekStr(DateUtils.getWeekOf(selectedTime.getDateInfo()).getShortName());
                        selectedDate.setCheck(true);
                        isFindedInList = true;
                    }
                }
            }
            // If the caller's time is not among the offered slots, the list is reduced to that one
            // time, and selectedDate becomes the caller's own initialDate object.
            if (!isFindedInList && initialTime != null) {
                timeList.clear();
                TimeInfoBean timeInfoBean = new TimeInfoBean();
                timeInfoBean.setTimeValue(initialTime.getTimeValue());
                timeInfoBean.setDateInfo(initialTime.getDateInfo());
                timeInfoBean.setCheck(true);
                timeList.add(timeInfoBean);
                selectedTime = initialTime;
                selectedDate = initialDate;
            }
            // Appended after any replacement, so "全部>" is always the last index the click listener
            // tests for.
            TimeInfoBean moreBean = new TimeInfoBean();
            moreBean.setTimeValue("全部>");
            timeList.add(moreBean);
            timeAdapter.setSelectedDate(selectedDate);
            timeAdapter.notifyDataSetChanged();
        } else {
            // Nothing in the list or selection changes here, so selectedDate and selectedTime keep
            // whatever they held.
            AppToast.showShort(context, "暂无可约时间");
        }
    }

    /**
     * The adapter shares the timeList reference, so later clears and adds in initTimeSlots or
     * onTimeInfoEvent only need notifyDataSetChanged to show.
     */
    public final void initTimeList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.recyclerviewTime.setLayoutManager(linearLayoutManager);
        timeAdapter = new DateTimeAdapter(timeList);
        binding.recyclerviewTime.setAdapter(timeAdapter);
        timeAdapter.setListener(new DateTimeAdapter.DateTimeClickListener() {
            @Override
            public void onItemClick(TimeInfoBean timeInfoBean, int index) {
                // Any index except the last checks that slot alone and rebuilds selectedDate from
                // its dateInfo. The last index opens the full time picker with the current
                // selection and the whole schedule.
                if (index != (timeList.size() - 1)) {
                    //不是全部时间
                    for (TimeInfoBean timeInfoBean1 : (List<TimeInfoBean>) (timeList)) {
                        timeInfoBean1.setCheck(false);
                    }
                    ((TimeInfoBean) timeList.get(index)).setCheck(true);
                    //日期
                    selectedTime = (TimeInfoBean) timeList.get(index);
                    selectedDate = new DateInfoBean();
                    selectedDate.setDateDetail(selectedTime.getDateInfo());
                    selectedDate.setDateStr(selectedTime.getDateInfo().split("-")[1] + "-" + selectedTime.getDateInfo().split("-")[2]);
                    selectedDate.setWeekStr(DateUtils.getWeekOf(selectedTime.getDateInfo()).getShortName());
                    selectedDate.setCheck(true);
                    timeAdapter.notifyDataSetChanged();
                } else {
                    //全部时间
                    Intent intent = new Intent(context, GoHomeDirectSelectTimeActivity.class);
                    intent.putExtra("selectTimeBean", selectedTime);
                    intent.putExtra("selectDateBean", selectedDate);
                    // The schedule list is cast to Serializable for the extra, which throws
                    // ClassCastException if the list type is not serializable.
                    intent.putExtra("server_work", (Serializable) elviZo.getServer_work());
                    context.startActivity(intent);
                }
            }
        });
    }


    /**
     * Caches the logged-in user that later requests rely on. The employee id and member id are
     * parsed with Integer.parseInt.
     */
    public final void requestElviZo() {
        loginUser = BaseApplication.getInstance().getLoginBean();
        GoHomeRequestHelper.tohomeElviZo(this, loginUser.id, prod.getId(), Integer.parseInt(employ.getId()), Integer.parseInt(employ.getMember_id()));
    }

    /**
     * This needs payParams from the pay parameter response and loginUser from requestElviZo.
     */
    public final void queryOrderStatusNow() {
        // A null message makes showLoading use the default tips string. The indicator is closed
        // when the status reply arrives.
        showLoading(null);
        GoHomeRequestHelper.getGoHomeOrderStatus(this, loginUser.id, payParams.orderId, payParams.mergeFlag);
    }

    /**
     * For attributes from the reply: the first is checked, the horizontal list is built, prices
     * are taken from the checked attribute, and then from the checked attribute's first
     * sub-attribute, whose grid is built. An empty or null list just hides the row.
     */
    public final void initAttrList() {
        if (attrList != null && attrList.size() > 0) {
            binding.recyclerviewGoodsType.setVisibility(View.VISIBLE);
            ((AttrEntity) attrList.get(0)).setCheck(true);

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            binding.recyclerviewGoodsType.setLayoutManager(linearLayoutManager);

            attrAdapter = new AttrAdapter(attrList);
            binding.recyclerviewGoodsType.setAdapter(attrAdapter);
            attrAdapter.setListener(new AttrAdapter.AttrClickListener() {
                @Override
                public void onItemClick(AttrEntity attrEntity, int index) {
                    // Every attribute is unchecked and each one's sub-attributes reset so only
                    // their first is checked, so switching back to an attribute starts from its
                    // first option.
                    for (AttrEntity attrEntity1 : (List<AttrEntity>) attrList) {
                        attrEntity1.setCheck(false);
                        if (attrEntity1.getAttr() != null && attrEntity1.getAttr().size() > 0) {
                            for (SubAttrEntity subAttrEntity1 : attrEntity1.getAttr()) {
                                subAttrEntity1.setCheck(false);
                            }
                            attrEntity1.getAttr().get(0).setCheck(true);
                        }
                    }
                    ((AttrEntity) attrList.get(index)).setCheck(true);


                    // The attribute's own prices are applied first, then overwritten by its first
                    // sub-attribute when it has any. Example: an attribute priced 80 with
                    // sub-attributes at 60 and 70 ends up showing 60.
                    elviZo.setPrice(((AttrEntity) attrList.get(index)).getPrice());
                    elviZo.setDprice(((AttrEntity) attrList.get(index)).getDprice());
                    updateProdView();

                    //更换属性导致金额发生变化
                    coupon = null;
                    updateCouponView();
                    updatePriceView();

                    if (((AttrEntity) attrList.get(index)).getAttr() != null && ((AttrEntity) attrList.get(index)).getAttr().size() > 0) {
                        binding.guigeLl.setVisibility(View.VISIBLE);
                        binding.recyclerviewGuige.setVisibility(View.VISIBLE);
                        ((AttrEntity) attrList.get(index)).getAttr().get(0).setCheck(true);

                        elviZo.setPrice(((AttrEntity) attrList.get(index)).getAttr().get(0).getPrice());
                        elviZo.setDprice(((AttrEntity) attrList.get(index)).getAttr().get(0).getDprice());
                        //更换属性导致金额发生变化
                        updateProdView();
                        updatePriceView();


                        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
                        binding.recyclerviewGuige.setLayoutManager(gridLayoutManager);

                        // The same list object is refilled and a new adapter built on it for each
                        // attribute switch.
                        subAttrList.clear();
                        subAttrList.addAll(((AttrEntity) attrList.get(index)).getAttr());
                        subAttrAdapter = new SubAttrAdapter(subAttrList);
                        binding.recyclerviewGuige.setAdapter(subAttrAdapter);
                        subAttrAdapter.setListener(new SubAttrAdapter.SubAttrClickListener() {
                            @Override
                            public void onItemClick(SubAttrEntity subAttrEntity, int index) {
                                // addAll copied references, so these flags are the parent
                                // attribute's own objects, and the attribute adapter is notified
                                // too.
                                for (SubAttrEntity subAttrEntity1 : (List<SubAttrEntity>) subAttrList) {
                                    subAttrEntity1.setCheck(false);
                                }
                                ((SubAttrEntity) subAttrList.get(index)).setCheck(true);

                                elviZo.setPrice(((SubAttrEntity) subAttrList.get(index)).getPrice());
                                elviZo.setDprice(((SubAttrEntity) subAttrList.get(index)).getDprice());
                                updateProdView();
                                coupon = null;
                                updateCouponView();
                                updatePriceView();
                                subAttrAdapter.notifyDataSetChanged();
                                attrAdapter.notifyDataSetChanged();
                            }
                        });
                    } else {
                        binding.guigeLl.setVisibility(View.GONE);
                        binding.recyclerviewGuige.setVisibility(View.GONE);
                    }


                    attrAdapter.notifyDataSetChanged();
                }
            });

            //选中的属性
            for (AttrEntity attrEntity : (List<AttrEntity>) attrList) {
                if (attrEntity.isCheck()) {
                    selectedAttr = attrEntity;

                    //初始化数据
                    elviZo.setPrice(attrEntity.getPrice());
                    elviZo.setDprice(selectedAttr.getDprice());
                    updateProdView();
                    updatePriceView();


                }
            }
            if (selectedAttr != null) {
                if (selectedAttr.getAttr() != null && selectedAttr.getAttr().size() > 0) {
                    binding.guigeLl.setVisibility(View.VISIBLE);
                    binding.recyclerviewGuige.setVisibility(View.VISIBLE);
                    // The first sub-attribute is checked and priced here, whatever flags the reply
                    // carried.
                    selectedAttr.getAttr().get(0).setCheck(true);

                    elviZo.setPrice(selectedAttr.getAttr().get(0).getPrice());
                    elviZo.setDprice(selectedAttr.getAttr().get(0).getDprice());
                    updateProdView();
                    updatePriceView();


                    GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
                    binding.recyclerviewGuige.setLayoutManager(gridLayoutManager);

                    subAttrList.clear();
                    subAttrList.addAll(selectedAttr.getAttr());
                    subAttrAdapter = new SubAttrAdapter(subAttrList);
                    binding.recyclerviewGuige.setAdapter(subAttrAdapter);
                    subAttrAdapter.setListener(new SubAttrAdapter.SubAttrClickListener() {
                        @Override
                        public void onItemClick(SubAttrEntity subAttrEntity, int index) {
                            for (SubAttrEntity subAttrEntity1 : (List<SubAttrEntity>) subAttrList) {
                                subAttrEntity1.setCheck(false);
                            }
                            ((SubAttrEntity) subAttrList.get(index)).setCheck(true);

                            elviZo.setPrice(((SubAttrEntity) subAttrList.get(index)).getPrice());
                            elviZo.setDprice(((SubAttrEntity) subAttrList.get(index)).getDprice());
                            updateProdView();
                            coupon = null;
                            updateCouponView();
                            updatePriceView();
                            subAttrAdapter.notifyDataSetChanged();
                            attrAdapter.notifyDataSetChanged();
                        }
                    });
                } else {
                    binding.guigeLl.setVisibility(View.GONE);
                    binding.recyclerviewGuige.setVisibility(View.GONE);
                }
            }

        } else {
            binding.recyclerviewGoodsType.setVisibility(View.GONE);
        }
    }

    /**
     * Same wiring as initAttrList, but for a caller-supplied list. It checks no attribute itself,
     * and sub-attribute prices come from the already checked sub-attribute. When no attribute is
     * checked, the sub-attribute row is left as it was.
     */
    public final void initAttrListChecked() {
        if (attrList != null && attrList.size() > 0) {
            binding.recyclerviewGoodsType.setVisibility(View.VISIBLE);

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            binding.recyclerviewGoodsType.setLayoutManager(linearLayoutManager);

            attrAdapter = new AttrAdapter(attrList);
            binding.recyclerviewGoodsType.setAdapter(attrAdapter);
            attrAdapter.setListener(new AttrAdapter.AttrClickListener() {
                @Override
                public void onItemClick(AttrEntity attrEntity, int index) {
                    for (AttrEntity attrEntity1 : (List<AttrEntity>) attrList) {
                        attrEntity1.setCheck(false);
                        if (attrEntity1.getAttr() != null && attrEntity1.getAttr().size() > 0) {
                            for (SubAttrEntity subAttrEntity1 : attrEntity1.getAttr()) {
                                subAttrEntity1.setCheck(false);
                            }
                            attrEntity1.getAttr().get(0).setCheck(true);
                        }
                    }
                    ((AttrEntity) attrList.get(index)).setCheck(true);


                    elviZo.setPrice(((AttrEntity) attrList.get(index)).getPrice());
                    elviZo.setDprice(((AttrEntity) attrList.get(index)).getDprice());
                    updateProdView();

                    //更换属性导致金额发生变化
                    coupon = null;
                    updateCouponView();
                    updatePriceView();

                    if (((AttrEntity) attrList.get(index)).getAttr() != null && ((AttrEntity) attrList.get(index)).getAttr().size() > 0) {
                        binding.guigeLl.setVisibility(View.VISIBLE);
                        binding.recyclerviewGuige.setVisibility(View.VISIBLE);
                        ((AttrEntity) attrList.get(index)).getAttr().get(0).setCheck(true);

                        elviZo.setPrice(((AttrEntity) attrList.get(index)).getAttr().get(0).getPrice());
                        elviZo.setDprice(((AttrEntity) attrList.get(index)).getAttr().get(0).getDprice());
                        //更换属性导致金额发生变化
                        updateProdView();
                        updatePriceView();


                        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
                        binding.recyclerviewGuige.setLayoutManager(gridLayoutManager);

                        subAttrList.clear();
                        subAttrList.addAll(((AttrEntity) attrList.get(index)).getAttr());
                        subAttrAdapter = new SubAttrAdapter(subAttrList);
                        binding.recyclerviewGuige.setAdapter(subAttrAdapter);
                        subAttrAdapter.setListener(new SubAttrAdapter.SubAttrClickListener() {
                            @Override
                            public void onItemClick(SubAttrEntity subAttrEntity, int index) {
                                for (SubAttrEntity subAttrEntity1 : (List<SubAttrEntity>) subAttrList) {
                                    subAttrEntity1.setCheck(false);
                                }
                                ((SubAttrEntity) subAttrList.get(index)).setCheck(true);

                                elviZo.setPrice(((SubAttrEntity) subAttrList.get(index)).getPrice());
                                elviZo.setDprice(((SubAttrEntity) subAttrList.get(index)).getDprice());
                                updateProdView();
                                coupon = null;
                                updateCouponView();
                                updatePriceView();
                                subAttrAdapter.notifyDataSetChanged();
                                attrAdapter.notifyDataSetChanged();
                            }
                        });
                    } else {
                        binding.guigeLl.setVisibility(View.GONE);
                        binding.recyclerviewGuige.setVisibility(View.GONE);
                    }


                    attrAdapter.notifyDataSetChanged();
                }
            });

            //选中的属性
            for (AttrEntity attrEntity : (List<AttrEntity>) attrList) {
                if (attrEntity.isCheck()) {
                    selectedAttr = attrEntity;

                    //初始化数据
                    elviZo.setPrice(attrEntity.getPrice());
                    elviZo.setDprice(selectedAttr.getDprice());
                    updateProdView();
                    updatePriceView();


                }
            }
            if (selectedAttr != null) {
                if (selectedAttr.getAttr() != null && selectedAttr.getAttr().size() > 0) {
                    binding.guigeLl.setVisibility(View.VISIBLE);
                    binding.recyclerviewGuige.setVisibility(View.VISIBLE);
                    // Prices come from the checked sub-attribute, with the last checked winning.
                    // If none is checked, the attribute's own prices from the loop above remain.
                    for (int i = 0; i < selectedAttr.getAttr().size(); i++) {
                        if (selectedAttr.getAttr().get(i).isCheck()) {
                            selectedAttr.getAttr().get(i).setCheck(true);
                            elviZo.setPrice(selectedAttr.getAttr().get(i).getPrice());
                            elviZo.setDprice(selectedAttr.getAttr().get(i).getDprice());
                            updateProdView();
                            updatePriceView();

                        }
                    }


                    GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
                    binding.recyclerviewGuige.setLayoutManager(gridLayoutManager);

                    subAttrList.clear();
                    subAttrList.addAll(selectedAttr.getAttr());
                    subAttrAdapter = new SubAttrAdapter(subAttrList);
                    binding.recyclerviewGuige.setAdapter(subAttrAdapter);
                    subAttrAdapter.setListener(new SubAttrAdapter.SubAttrClickListener() {
                        @Override
                        public void onItemClick(SubAttrEntity subAttrEntity, int index) {
                            for (SubAttrEntity subAttrEntity1 : (List<SubAttrEntity>) subAttrList) {
                                subAttrEntity1.setCheck(false);
                            }
                            ((SubAttrEntity) subAttrList.get(index)).setCheck(true);

                            elviZo.setPrice(((SubAttrEntity) subAttrList.get(index)).getPrice());
                            elviZo.setDprice(((SubAttrEntity) subAttrList.get(index)).getDprice());
                            updateProdView();
                            coupon = null;
                            updateCouponView();
                            updatePriceView();
                            subAttrAdapter.notifyDataSetChanged();
                            attrAdapter.notifyDataSetChanged();
                        }
                    });
                } else {
                    binding.guigeLl.setVisibility(View.GONE);
                    binding.recyclerviewGuige.setVisibility(View.GONE);
                }
            }

        } else {
            binding.recyclerviewGoodsType.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the detail of the first created order only, and does nothing when the order list is
     * null or empty.
     */
    public final void openOrderDetail() {
        if (addOrder.getOrder() != null && addOrder.getOrder().size() > 0) {
            GoHomeOrderDetailActivity.launcher(context, addOrder.getOrder().get(0).getOrderid());
        }
    }

    /**
     * Without the WeChat app installed, a WeChat payment sends no request and opens the order
     * detail instead. Otherwise the indicator is shown and every created order id is collected
     * into one JSON array.
     */
    public final void startPayment(AddOrderBean addOrderBean, String payWay) {
        if (PayWayType.WEIXIN_TYPE.getKey().equals(payWay)) {
            if (!WXAPIFactory.createWXAPI(context, null).isWXAppInstalled()) {
                AppToast.showShort(context, context.getResources().getString(R.string.hint_no_install_weixin));
                //微信没安装，我们跳到订单详情
                openOrderDetail();
                return;
            }
        }
        showLoading("正在为您提交订单支付数据...");
        JSONArray orderIdJsonArray = new JSONArray();
        List<AddOrderInfoEntity> addOrderInfoBeanList = addOrderBean.getOrder();
        if (addOrderInfoBeanList != null && addOrderInfoBeanList.size() > 0) {
            for (int i = 0; i < addOrderInfoBeanList.size(); i++) {
                orderIdJsonArray.put(addOrderInfoBeanList.get(i).getOrderid());
            }
        }

        // Example: payFlags 13 (8+4+1) sets bits 1, 4 and 8. Bit 4 clears bit 1 and bit 8 clears
        // bit 4, so only isMark4 is sent. With 9 (8+1), bit 4 is absent, so isMark1 and isMark4
        // are both sent.
        boolean isMark1 = (payFlags & 1) == 1;
        boolean isMark2 = (payFlags & 2) == 2;
        boolean isMark3 = (payFlags & 4) == 4;
        boolean isMark4 = (payFlags & 8) == 8;
        //标记4优先于标记1，标记8优先于标记4
        if (isMark3) {
            isMark1 = false;
        }
        if (isMark4) {
            isMark3 = false;
        }
        // Flags go in the order bit 1, bit 4, bit 8, bit 2, each as 1 or 0, followed by the goods
        // list from the payment dialog.
        GoHomeRequestHelper.getGoHomeOrderPay(this, loginUser.id, orderIdJsonArray, payWay, isMark1 ? 1 : 0, isMark3 ? 1 : 0, isMark4 ? 1 : 0, isMark2 ? 1 : 0, payWays);
    }

    /**
     * 加载框
     */
    public void showLoading(String loadingMessage) {
        // A null or empty message falls back to the default tips string. Any indicator already
        // showing is closed first.
        if (TextHelper.isNullOrEmpty(loadingMessage)) {
            loadingMessage = context.getResources().getString(R.string.loading_dialog_default_tips);
        }
        dismissLoading();
        loadingDialog = LoadingDialogs.Indicators.showLoading(context, loadingMessage, null);
    }

    //弹出支付方式选择
    public final void showPaymentDialog(AddOrderBean addOrderBean) {
        // The app-wide payment list must hold at least one entry. Otherwise only a toast shows,
        // and the created order remains unpaid.
        if (addOrderBean == null) {
            return;
        }
        if (BaseApplication.getInstance().getHomeResult().getmPaymentList() == null || BaseApplication.getInstance().getHomeResult().getmPaymentList().size() == 0) {
            AppToast.showShort(context, "请联系客服人员开通支付方式!");
            return;
        }
        new GoHomePaymentDialog(context,
                addOrderBean, 0, new GoHomePaymentDialog.PaymentListener() {
            @Override
            public void onClose() {
                // Closing the chooser shows a non-cancelable notice, and confirming it opens the
                // order detail.
                DialogHelper.showNonCancelableDialog(context, "提示", "确定", "您取消了支付!",
                        new VoidCallback() {
                            @Override
                            public void onCallBack() {
                                openOrderDetail();
                            }
                        });
            }

            @Override
            public void onPayment(String type, int flagEscort, List goodsNumberList) {
                // The chosen type, flags and goods list are stored before startPayment, because
                // the pay-parameter reply and the WeChat payer read them from fields.
                if (addOrderBean.getOrder() != null) {
                    orderId = addOrderBean.getOrder().get(0).getOrderid();
                } else {
                    orderId = "eb100101010";
                }
                payType = type;
                payFlags = flagEscort;
                payWays = goodsNumberList;
                startPayment(addOrderBean, type);
            }

        }).show();

    }

    /**
     * The catch also covers a null current focus, since getCurrentFocus then yields null and the
     * token lookup throws.
     */
    public void hideKeyboard() {
        try {
            if (((InputMethodManager) context.getSystemService(
                    Context.INPUT_METHOD_SERVICE)) != null) {
                ((InputMethodManager) context.getSystemService(
                        Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } catch (Exception e) {
            Log.e("InputMethodManager", "softHideDimmiss is error!");
        }
    }

    /**
     * The context must be an Activity for the cast. Success only triggers a status query. Failure
     * code 6001 picks the cancel text, and any other code shows a generic failure. Both failures
     * lead to the order detail.
     */
    public final void payWithAlipay(GoHomePayParameterBean payParams) {
        PayOrder payOrder = new PayOrder();
        payOrder.setPayUrl(payParams.aliPlayInfo);
        payOrder.setPayType(payParams.getAl_type());


        new AlipayHelper((Activity) context).pay2(payOrder, new AlipayHelper.PayCallback() {
            @Override
            public void onPaySuccess(PayOrder payOrder) {
                queryOrderStatusNow();
            }

            @Override
            public void onPayFailre(int errorState) {
                //6001: 用户取消支付
                String alipayError = errorState == 6001 ? context.getResources().getString(R.string.alipay_cancel_pay)
                        : "支付失败";
                DialogHelper.showNonCancelableDialog(context, "提示", "确定", alipayError, new VoidCallback() {
                    @Override
                    public void onCallBack() {
                        openOrderDetail();
                    }
                });
            }

            @Override
            public void onPayWaitResult() {
                // Only a toast; no status query follows from this callback.
                AppToast.showShort(context, PaymentMessages.paymentConfirming());
            }
        });
    }

    public final void payWithWeixin(GoHomePayParameterBean payParams) {
        // The inner Weixin class needs an enclosing AddOrderEntity, hence the qualified new on a
        // fresh instance.
        AddOrderEntity.Weixin weixin = new AddOrderEntity().new Weixin();
        //微信支付
        weixin.setAppid(payParams.wx_appid);
        weixin.setApikey(payParams.wx_apikey);
        weixin.setNoncestr(payParams.wx_noncestr);
        weixin.setPartnerid(payParams.wx_partnerid);
        weixin.setPrepayid(payParams.wx_prepayid);
        weixin.setSign(payParams.wx_sign);
        weixin.setTimestamp(payParams.wx_timestamp);
        weixin.setWxAppage(payParams.wxAppage);
        weixin.setWxApplets(payParams.wxApplets);
        // Nothing here waits for a result. PayResultReceiver is the route by which a later pay
        // result can reach this dialog.
        new WeixinPayer(context, "到家", orderId, weixin);
    }

    /**
     * Handles broadcasts on the pay action registered in registerPayReceiver.
     */
    public class PayResultReceiver extends BroadcastReceiver {

        public PayResultReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            //只处理当前订单的支付结果
            if (TextTimeUtils.isEmptyOrNull(ActionConstants.payOrderId)) {

            } else {
                if (!ActionConstants.payOrderId.equals(orderId)) {
                    return;
                }
            }
            // A missing code extra reads as -1 and is ignored, like any value other than 200, 201
            // and 202. 200 starts the status query, and 201 and 202 go to handlePayResult.
            int paySucceed = intent.getIntExtra("code", -1);
            switch (paySucceed) {
                case 200:
                    queryOrderStatusNow();
                    break;
                case 201:
                    handlePayResult(201);
                    break;
                case 202:
                    handlePayResult(202);
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Closes the indicator, then shows failure or cancellation text. Both lead to the order detail
     * once confirmed, and other codes only dismiss the indicator.
     */
    public final void handlePayResult(int paySucceed) {
        dismissLoading();
        switch (paySucceed) {
            case 201:
                DialogHelper.showNonCancelableDialog(context, "提示", "确定", "支付失败!",
                        new VoidCallback() {
                            @Override
                            public void onCallBack() {
                                openOrderDetail();
                            }
                        });
                break;
            case 202:
                DialogHelper.showNonCancelableDialog(context, "提示", "确定", "您取消了支付!",
                        new VoidCallback() {
                            @Override
                            public void onCallBack() {
                                openOrderDetail();
                            }
                        });
                break;
            default:
                break;
        }
    }

    /**
     * Called by the add-picture tile when set through setCallback.
     */
    public interface Callback {
        void onCallBack();
    }
}
