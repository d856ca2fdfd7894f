/*
 * Order form for the express pick-up service. It takes the config from arguments or from the host,
 * or fetches it itself, then fills in the address, the shops that serve that address, the shop's
 * item sets, the send time and coupons. Each change of selection calls updateTotalPrice, which
 * works the price out again from the current fields. Network replies arrive in
 * dispatchNetResponse, keyed by request id, and chain the next step: config, then shops, then the
 * first shop's sets. Distance is first set from a straight-line quote and then replaced by a
 * measured route through the nested callbacks. submitOrder checks the form and posts the single
 * order entity, and a successful reply opens the payment screen and resets the form for the next
 * order.
 */
package app.express.route;

import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EBussinessAddAddressActivity;
import com.talsara.wodeshaoyang.activity.express.SpeedExpressPayActivity;
import com.talsara.wodeshaoyang.activity.express.SpeedExpressPickAndSendActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.coupon.CouponBean;
import com.talsara.wodeshaoyang.data.express.ExpressAddOrderBean;
import com.talsara.wodeshaoyang.data.express.ExpressAddOrderEntity;
import com.talsara.wodeshaoyang.data.express.ExpressConfBean;
import com.talsara.wodeshaoyang.data.express.ExpressSendTimeEntity;
import com.talsara.wodeshaoyang.data.express.ExpressShopBean;
import com.talsara.wodeshaoyang.data.express.ExpressShopSetBean;
import com.talsara.wodeshaoyang.data.express.FEntity;
import com.talsara.wodeshaoyang.data.helper.ExpressHelper;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayAddressBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.callback.LoginCallback;
import app.map2.RouteUtils;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util2.TextTimeUtils;

/**
 * 描述：快递代取（闪送到家）下单页。收货地址、快递点、取件物品、送达时间、红包，
 * 通过 speed_addorder 下单后进入支付页。
 */
public class SpeedExpressOrderFragment extends BaseFragment {

    /**
     * type 2 is the home-tab page (HomeFragment), which loads its own config; the pick-and-send
     * pages are handed the config by their activity.
     */
    public int type;
    /**
     * These three fields and urgentService are read from the arguments in initData; they stay 0 or
     * null when the fragment was created through the one-argument factory.
     */
    public String orderId;
    public int mergeFlag;
    public int showFlag;
    /**
     * 0 normal pick-up, 1 urgent pick-up.
     */
    public int urgentService;
    /**
     * It may already be set by updateConfig before initData runs; initData only falls back to the
     * argument config when this is still null.
     */
    public ExpressConfBean config;
    public SpeedExpressPickAndSendActivity hostActivity;
    public LoginBean loginUser;
    public TakeAwayAddressBean addressBean;
    /**
     * The shop list is replaced wholesale by each shop reply; a failed reply leaves it empty.
     */
    public List<ExpressShopBean> shops = new ArrayList<>();
    public ExpressShopBean selectShop;
    public List<ExpressShopSetBean> shopSets = new ArrayList<>();
    /**
     * Null until coupons were handed over or fetched.
     */
    public List<CouponBean> coupons;
    public CouponBean selectCoupon;
    /**
     * The order being built. The distance callbacks write into the instance they were created
     * with, and it is swapped for a new one after a successful order.
     */
    public ExpressAddOrderEntity orderEntity = new ExpressAddOrderEntity();
    /**
     * Set to the current time when the widgets are created; it always holds a date and a
     * zero-padded "HH:mm" time.
     */
    public ExpressSendTimeEntity sendTime;
    /**
     * Map credentials read from platform preferences; they are empty strings when not stored.
     */
    public String mapKey = "";
    public String mapSecret = "";
    /**
     * Blocks a second submit while a request is pending; set just before the order request is sent
     * and cleared when its reply arrives.
     */
    public boolean submitting = false;

    public View rootView;
    public TextView closeHintView, addressView, contactView, shopView, distanceView, timeView,
            couponView, descView, totalView, submitView;
    public EditText infoEdit, remarkEdit;
    public LinearLayout goodsLayout;

    /**
     * No config is passed here, so initWidget fetches it itself.
     */
    public static SpeedExpressOrderFragment newInstance(int type) {
        SpeedExpressOrderFragment fragment = new SpeedExpressOrderFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    public static SpeedExpressOrderFragment newInstance(int type, String orderId, int mergeFlag, int showFlag, int urgentService, ExpressConfBean config) {
        SpeedExpressOrderFragment fragment = new SpeedExpressOrderFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("orderId", orderId);
        args.putInt("mergeFlag", mergeFlag);
        args.putInt("showFlag", showFlag);
        // The key "urgent_service" has to match the one read in initData.
        args.putInt("urgent_service", urgentService);
        args.putSerializable("config", config);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * When a host is set, coupon loading goes through it instead of this fragment's own request.
     */
    public void setHostActivity(SpeedExpressPickAndSendActivity hostActivity) {
        this.hostActivity = hostActivity;
    }

    /**
     * Coupons handed over by the host (or fetched here). A selected coupon that is no longer in
     * the list is dropped.
     */
    public void setCoupons(List<CouponBean> coupons) {
        this.coupons = coupons;
        if (selectCoupon != null && (coupons == null || !coupons.contains(selectCoupon))) {
            selectCoupon = null;
        }
        // Before the view exists, the list is only stored; the total is computed later, when
        // applyConfig runs.
        if (rootView != null) {
            updateTotalPrice();
        }
    }

    /**
     * A fresh config from the host: re-applied to the form, and shops are loaded again for the
     * current address.
     */
    public void updateConfig(ExpressConfBean config) {
        this.config = config;
        if (rootView != null) {
            applyConfig();
        }
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.speed_express_order_fragment, container, false);
        return rootView;
    }

    @Override
    public void initData() {
        super.initData();
        if (getArguments() != null) {
            type = getArguments().getInt("type", 0);
            orderId = getArguments().getString("orderId");
            mergeFlag = getArguments().getInt("mergeFlag", 0);
            showFlag = getArguments().getInt("showFlag", 0);
            urgentService = getArguments().getInt("urgent_service", 0);
            // A config pushed through updateConfig is kept in preference to the one in the
            // arguments.
            if (config == null) {
                config = (ExpressConfBean) getArguments().getSerializable("config");
            }
        }
        // The user may be null here; the address and submit rows ask for login first and replace
        // it.
        loginUser = BaseApplication.getInstance().getLoginBean();
        mapKey = mPlateformPreference.getString("qLbsKey", "");
        mapSecret = mPlateformPreference.getString("qLbsSec", "");
    }

    @Override
    public void initWidget(View view) {
        super.initWidget(view);
        closeHintView = view.findViewById(R.id.speed_order_close_hint_tv);
        addressView = view.findViewById(R.id.speed_order_address_tv);
        contactView = view.findViewById(R.id.speed_order_contact_tv);
        shopView = view.findViewById(R.id.speed_order_shop_tv);
        distanceView = view.findViewById(R.id.speed_order_distance_tv);
        goodsLayout = view.findViewById(R.id.speed_order_goods_ll);
        timeView = view.findViewById(R.id.speed_order_time_tv);
        infoEdit = view.findViewById(R.id.speed_order_info_et);
        remarkEdit = view.findViewById(R.id.speed_order_remark_et);
        couponView = view.findViewById(R.id.speed_order_coupon_tv);
        descView = view.findViewById(R.id.speed_order_desc_tv);
        totalView = view.findViewById(R.id.speed_order_total_tv);
        submitView = view.findViewById(R.id.speed_order_submit_tv);

        // Choosing an address needs login first; the picker is opened with request code 1110, and
        // onActivityResult reads the chosen address.
        view.findViewById(R.id.speed_order_address_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean user) {
                        loginUser = user;
                        Intent intent = new Intent(mContext, EBussinessAddAddressActivity.class);
                        startActivityForResult(intent, 1110);
                    }
                });
            }
        });
        view.findViewById(R.id.speed_order_shop_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShopPicker();
            }
        });
        view.findViewById(R.id.speed_order_time_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTimePicker();
            }
        });
        view.findViewById(R.id.speed_order_coupon_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCouponPicker();
            }
        });
        // Submitting is also gated by login, so submitOrder runs with a fresh user.
        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean user) {
                        loginUser = user;
                        submitOrder();
                    }
                });
            }
        });
        // The send time is set before the config is applied, so the first total already accounts
        // for the special-period fee, and the time label is filled because timeView was found
        // above.
        setSendTime(Calendar.getInstance());
        if (config != null) {
            applyConfig();
        } else {
            // Opened without a config (home tab): load it here.
            showProgressDialog();
            // The reply comes back through dispatchNetResponse, which applies it and then requests
            // coupons.
            ExpressHelper.getNewExpressConf(this, 1);
        }
    }

    /**
     * Shows the config's state and default address, then loads the shops for that address.
     */
    public void applyConfig() {
        // Status 0 greys out the submit button and shows the closed notice; submitOrder checks the
        // same status again.
        if (config.status == 0) {
            submitView.setEnabled(false);
            submitView.setAlpha(0.2f);
            closeHintView.setVisibility(View.VISIBLE);
            closeHintView.setText("代取快递服务暂时关闭，敬请期待");
        } else {
            submitView.setEnabled(true);
            submitView.setAlpha(1f);
            closeHintView.setVisibility(View.GONE);
        }
        // Urgent mode shows the config's urgent note instead of the general description; an empty
        // note clears the text.
        String desc = urgentService == 1 ? config.urgent_note : config.desc;
        descView.setText(TextTimeUtils.isEmptyOrNull(desc) ? "" : desc);
        // The config's default address is used only when none has been chosen yet. setAddress
        // loads shops itself, so the else branch loads them for the address already present.
        if (config.address != null && addressBean == null) {
            setAddress(config.address);
        } else {
            loadShops();
        }
        updateTotalPrice();
    }

    public void setAddress(TakeAwayAddressBean address) {
        addressBean = address;
        if (address != null) {
            // The detailed address is appended straight after the main address, with nothing
            // between them; submitOrder builds the same string.
            addressView.setText(address.address + (TextTimeUtils.isEmptyOrNull(address.detailaddr) ? "" : address.detailaddr));
            contactView.setText((address.contact == null ? "" : address.contact) + "  " + (address.mobile == null ? "" : address.mobile));
        } else {
            addressView.setText("请选择收货地址");
            contactView.setText("");
        }
        // A null address still calls loadShops, which then returns without making a request.
        loadShops();
    }

    /**
     * Shops serving the address; nothing is requested without address coordinates.
     */
    public void loadShops() {
        // No request is made without both coordinates, so the shop list and the selected shop stay
        // as they were.
        if (addressBean == null || TextTimeUtils.isEmptyOrNull(addressBean.latitude) || TextTimeUtils.isEmptyOrNull(addressBean.longitude)) {
            return;
        }
        try {
            double lat = Double.parseDouble(addressBean.latitude);
            double lng = Double.parseDouble(addressBean.longitude);
            // The shop reply selects the first shop returned, or clears the selection when none
            // comes back.
            showProgressDialog();
            ExpressHelper.getSpeedShop(this, lat, lng, urgentService);
        } catch (NumberFormatException e) {
            AppToast.showShort(mContext, "收货地址坐标有误，请重新选择");
        }
    }

    /**
     * Every shop change clears the item sets, the goods rows and all distance fields first, so
     * nothing from the previous shop is carried into the price or the order.
     */
    public void selectShop(ExpressShopBean shop) {
        selectShop = shop;
        shopSets.clear();
        goodsLayout.removeAllViews();
        orderEntity.setRealDistance(0);
        orderEntity.setDistance(0);
        orderEntity.setFailRoute(0);
        if (shop == null) {
            shopView.setText("请选择快递点");
            distanceView.setText("");
            updateTotalPrice();
            return;
        }
        shopView.setText(shop.getTitle());
        distanceView.setText("");
        showProgressDialog();
        // The set request and the distance measurement run side by side; the set reply redraws the
        // goods rows and the total.
        ExpressHelper.getSpeedShopSet(this, shop.getId());
        measureDistance();
        updateTotalPrice();
    }

    /**
     * Straight-line distance first (the quote), then the riding route checked by
     * DistanceQuoteCallback.
     */
    public void measureDistance() {
        if (selectShop == null || addressBean == null) {
            return;
        }
        try {
            double lat = Double.parseDouble(addressBean.latitude);
            double lng = Double.parseDouble(addressBean.longitude);
            // The shop's coordinates are passed longitude first, and so are the address's. The
            // result is rounded, and both distance fields get the quote, so an order sent before
            // the route returns carries this straight-line value.
            double straight = NumberFormats.roundDistance(AppHelper.lineDistance(selectShop.getLongitude(), selectShop.getLatitude(), lng, lat));
            orderEntity.setDistance(straight);
            orderEntity.setRealDistance(straight);
            LatLng origin = new LatLng(selectShop.getLatitude(), selectShop.getLongitude());
            LatLng destination = new LatLng(lat, lng);
            // The riding route is measured asynchronously; its callback keeps the quote and the
            // entity that is current right now.
            RouteUtils.measureBicycling(mContext, mapKey, mapSecret, origin, destination,
                    new DistanceQuoteCallback(this, straight, origin, destination, orderEntity));
        } catch (NumberFormatException e) {
            AppToast.showShort(mContext, "收货地址坐标有误，请重新选择");
        }
    }

    /**
     * Applies a measured (or, on failure, the quoted) distance to the order. failed marks a route
     * that could not be measured (sent as fail_route); checked marks a second, walking measure.
     */
    public static void applyDistance(SpeedExpressOrderFragment fragment, ExpressAddOrderEntity order, double kilometer, boolean failed, boolean checked) {
        // The raw value goes to the real distance and the rounded value to the distance that is
        // shown.
        order.setRealDistance(kilometer);
        order.setDistance(NumberFormats.roundDistance(kilometer));
        order.setFailRoute(failed ? 1 : 0);
        // The order entity is updated even after the view is gone; only the label and the total
        // are skipped.
        if (fragment.rootView == null || fragment.isDestoryed) {
            return;
        }
        fragment.distanceView.setText("距离约 " + order.getDistance() + " km");
        fragment.updateTotalPrice();
    }

    /**
     * These static accessors let the nested callbacks reach the fragment's context and map
     * credentials.
     */
    public static Context getContextOf(SpeedExpressOrderFragment fragment) {
        return fragment.mContext;
    }

    public static String getMapKey(SpeedExpressOrderFragment fragment) {
        return fragment.mapKey;
    }

    public static String getMapSecret(SpeedExpressOrderFragment fragment) {
        return fragment.mapSecret;
    }

    public void showShopPicker() {
        // With no shops, the message depends on whether an address has been chosen yet.
        if (shops == null || shops.isEmpty()) {
            AppToast.showShort(mContext, addressBean == null ? "请先选择收货地址" : "当前地址暂无可服务的快递点");
            return;
        }
        String[] titles = new String[shops.size()];
        for (int i = 0; i < shops.size(); i++) {
            titles[i] = shops.get(i).getTitle();
        }
        // Picking a shop runs the full selectShop reset and then loads that shop.
        new AlertDialog.Builder(mContext).setTitle("选择快递点").setItems(titles, (dialog, which) -> selectShop(shops.get(which))).show();
    }

    /**
     * The chosen express types and counts, one row per FEntity under its type title.
     */
    public void showShopSets() {
        // Rebuilds the rows from shopSets each time; a set with no entries shows only its title.
        goodsLayout.removeAllViews();
        for (ExpressShopSetBean bean : shopSets) {
            TextView title = new TextView(mContext);
            title.setText(bean.getT());
            title.setTextSize(15);
            title.setTextColor(0xFF232323);
            goodsLayout.addView(title);
            if (bean.getF() == null) {
                continue;
            }
            for (FEntity fEntity : bean.getF()) {
                CheckBox box = new CheckBox(mContext);
                box.setText(fEntity.getN() + "件  " + PriceFormatter.formatPrice(fEntity.getM()));
                box.setChecked(fEntity.isCheck());
                // The check state is written back into the FEntity itself, which both getSubtotal
                // and submitOrder read.
                box.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    fEntity.setCheck(isChecked);
                    updateTotalPrice();
                });
                goodsLayout.addView(box);
            }
        }
    }

    public void setSendTime(Calendar calendar) {
        sendTime = new ExpressSendTimeEntity();
        // Both patterns are fixed-width and 24-hour, so in getSubtotal comparing the time strings
        // character by character also compares them in time order.
        sendTime.date = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(calendar.getTime());
        sendTime.time = new SimpleDateFormat("HH:mm", Locale.CHINA).format(calendar.getTime());
        if (timeView != null) {
            timeView.setText(sendTime.date + " " + sendTime.time);
        }
    }

    public void showTimePicker() {
        final Calendar now = Calendar.getInstance();
        // A 24-hour picker that opens at the current time. For example, at 18:40 picking 09:00
        // gives a time before now, so the date moves to tomorrow.
        new TimePickerDialog(mContext, (picker, hourOfDay, minute) -> {
            Calendar chosen = Calendar.getInstance();
            chosen.set(Calendar.HOUR_OF_DAY, hourOfDay);
            chosen.set(Calendar.MINUTE, minute);
            // A time already passed today means tomorrow.
            if (chosen.before(now)) {
                chosen.add(Calendar.DAY_OF_MONTH, 1);
            }
            setSendTime(chosen);
            updateTotalPrice();
        }, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), true).show();
    }

    public void showCouponPicker() {
        // Without a list, the first tap only requests coupons; the picker opens on a later tap
        // once they have arrived.
        if (coupons == null) {
            requestCoupons();
            return;
        }
        final double subtotal = getSubtotal();
        final List<CouponBean> usable = new ArrayList<>();
        for (CouponBean coupon : coupons) {
            // Coupons are filtered against the subtotal before the first-order discount, the same
            // threshold that updateTotalPrice checks.
            if (coupon.getRequiredMoneyD() <= subtotal) {
                usable.add(coupon);
            }
        }
        if (usable.isEmpty()) {
            AppToast.showShort(mContext, "暂无可用红包");
            return;
        }
        // Entry 0 is the no-coupon choice, so a tapped index which maps to usable.get(which - 1).
        String[] items = new String[usable.size() + 1];
        items[0] = "不使用红包";
        for (int i = 0; i < usable.size(); i++) {
            CouponBean c = usable.get(i);
            items[i + 1] = (TextTimeUtils.isEmptyOrNull(c.getCoupon_name()) ? "红包" : c.getCoupon_name()) + "  -" + PriceFormatter.formatPrice(c.getMoneyD());
        }
        new AlertDialog.Builder(mContext).setTitle("选择红包").setItems(items, (dialog, which) -> {
            selectCoupon = which == 0 ? null : usable.get(which - 1);
            updateTotalPrice();
        }).show();
    }

    /**
     * With no host and no logged-in user, nothing is requested and coupons stay null.
     */
    public void requestCoupons() {
        if (hostActivity != null) {
            hostActivity.loadCoupons(false);
        } else if (loginUser != null) {
            showProgressDialog();
            ExpressHelper.speedCoupons(this, loginUser.id);
        }
    }

    /**
     * Shop fee (urgent or normal) plus the checked goods, plus the special-period fee when the
     * send time falls in it.
     */
    public double getSubtotal() {
        // Example: a basic fee of 5, checked items of 2 and 3, and a special fee of 2 with the
        // send time inside the window give 12. The window check is inclusive at both ends and
        // compares "HH:mm" strings.
        double fee = 0;
        if (selectShop != null) {
            fee += urgentService == 1 ? selectShop.getUrgent_money() : selectShop.getBasics_money();
        }
        for (ExpressShopSetBean bean : shopSets) {
            if (bean.getF() == null) continue;
            for (FEntity fEntity : bean.getF()) {
                if (fEntity.isCheck()) {
                    fee += fEntity.getM();
                }
            }
        }
        if (config != null && config.specialtime != null && sendTime != null
                && !TextTimeUtils.isEmptyOrNull(config.specialtime.s) && !TextTimeUtils.isEmptyOrNull(config.specialtime.e)
                && sendTime.time.compareTo(config.specialtime.s) >= 0 && sendTime.time.compareTo(config.specialtime.e) <= 0) {
            fee += config.specialmoney;
        }
        return fee;
    }

    /**
     * The total is the subtotal, less the first-order discount when it applies, less the selected
     * coupon, and never below zero. Example: subtotal 12, discount 3 and coupon 5 give 4; subtotal
     * 6, discount 3 and coupon 5 give 0.
     */
    public void updateTotalPrice() {
        if (totalView == null) {
            return;
        }
        double subtotal = getSubtotal();
        double total = subtotal;
        if (config != null && config.firstUser == 1 && config.firstDiscount > 0) {
            total -= config.firstDiscount;
        }
        // A coupon whose threshold is no longer met is dropped.
        if (selectCoupon != null && selectCoupon.getRequiredMoneyD() > subtotal) {
            selectCoupon = null;
        }
        if (selectCoupon != null) {
            total -= selectCoupon.getMoneyD();
            couponView.setText("-" + PriceFormatter.formatPrice(selectCoupon.getMoneyD()));
        } else {
            // The count covers every coupon held, not only those whose threshold is met.
            couponView.setText(coupons == null || coupons.isEmpty() ? "暂无可用" : "可用" + coupons.size() + "张");
        }
        if (total < 0) total = 0;
        // The order entity always carries the last total shown.
        orderEntity.setTotalFee(total);
        totalView.setText("合计：" + PriceFormatter.formatPrice(total));
    }

    public void submitOrder() {
        // Each check returns with a message before any field of the order is changed; the
        // coordinates are checked last, just before sending.
        if (submitting) {
            return;
        }
        if (config != null && config.status == 0) {
            AppToast.showShort(mContext, "代取快递服务暂时关闭");
            return;
        }
        if (addressBean == null) {
            AppToast.showShort(mContext, "请选择收货地址");
            return;
        }
        if (selectShop == null) {
            AppToast.showShort(mContext, "请选择快递点");
            return;
        }
        // At least one checked item across all the sets is required.
        boolean anyChecked = false;
        for (ExpressShopSetBean bean : shopSets) {
            if (bean.getF() == null) continue;
            for (FEntity fEntity : bean.getF()) {
                if (fEntity.isCheck()) anyChecked = true;
            }
        }
        if (!anyChecked) {
            AppToast.showShort(mContext, "请选择取件快递");
            return;
        }
        String info = infoEdit.getText().toString().trim();
        if (TextTimeUtils.isEmptyOrNull(info)) {
            AppToast.showShort(mContext, "请填写取件码/物品信息");
            return;
        }
        orderEntity.setSelectExpressShopBean(selectShop);
        orderEntity.setSendTimeEntity(sendTime);
        orderEntity.setUrgent_service(urgentService);
        orderEntity.setRemark(remarkEdit.getText().toString().trim());
        orderEntity.setInfo(info);
        orderEntity.setExpressShopSetBeanList(shopSets);
        // A coupon id that is not numeric is sent as 0, but its amount and type are still sent.
        if (selectCoupon != null) {
            try {
                orderEntity.setCouponId(Integer.parseInt(selectCoupon.getId()));
            } catch (NumberFormatException e) {
                orderEntity.setCouponId(0);
            }
            orderEntity.setCouponMoney(selectCoupon.getMoneyD());
            orderEntity.setCouponType(selectCoupon.getCoupon_type());
        } else {
            orderEntity.setCouponId(0);
            orderEntity.setCouponMoney(0);
            orderEntity.setCouponType(0);
        }
        // The request always carries a list holding this one entity.
        ArrayList<ExpressAddOrderEntity> items = new ArrayList<>();
        items.add(orderEntity);
        double lat, lng;
        // A coordinate failure returns before submitting is set, so the form stays usable.
        try {
            lat = Double.parseDouble(addressBean.latitude);
            lng = Double.parseDouble(addressBean.longitude);
        } catch (Exception e) {
            AppToast.showShort(mContext, "收货地址坐标有误，请重新选择");
            return;
        }
        submitting = true;
        showProgressDialog();
        ExpressHelper.speedAddOrder(this, lat, lng, addressBean.mobile, addressBean.contact,
                addressBean.address + (TextTimeUtils.isEmptyOrNull(addressBean.detailaddr) ? "" : addressBean.detailaddr), items);
    }

    @Override
    public void dispatchNetResponse(String type, int apiId, String message, Object obj) {
        // The type string is "500" for success and "-1" for a network failure; any other value is
        // a server-side refusal.
        switch (apiId) {
            case 618544: // 配置
                cancelProgressDialog();
                if ("500".equals(type) && obj instanceof ExpressConfBean) {
                    config = (ExpressConfBean) obj;
                    applyConfig();
                    // After a fetched config, coupons are requested as well; configs handed over
                    // by a host do not take this path.
                    requestCoupons();
                } else if ("-1".equals(type)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else if (obj != null) {
                    AppToast.showShort(mContext, obj.toString());
                }
                break;
            case 618545: // 商家
                cancelProgressDialog();
                // Failure leaves an empty list, which clears the shop selection below.
                shops = new ArrayList<>();
                if ("500".equals(type) && obj instanceof List) {
                    shops = (List<ExpressShopBean>) obj;
                }
                // The first shop returned is selected automatically, which starts its set request
                // and distance measurement.
                selectShop(shops.isEmpty() ? null : shops.get(0));
                break;
            case 618546: // 商家快递配置
                cancelProgressDialog();
                // On failure the goods area is emptied and the total drops back to the shop fee.
                shopSets = new ArrayList<>();
                if ("500".equals(type) && obj instanceof List) {
                    shopSets = (List<ExpressShopSetBean>) obj;
                }
                showShopSets();
                updateTotalPrice();
                break;
            case 618547: // 下单
                cancelProgressDialog();
                // Cleared on every outcome, so the user can try again after an error.
                submitting = false;
                if ("500".equals(type) && obj instanceof ExpressAddOrderBean) {
                    // The payment screen gets the entity that was just submitted, before this
                    // fragment replaces it.
                    ArrayList<ExpressAddOrderEntity> items = new ArrayList<>();
                    items.add(orderEntity);
                    SpeedExpressPayActivity.launch(mContext, (ExpressAddOrderBean) obj, items, addressBean);
                    // The next order starts from a fresh entity; coupons are refetched as the used
                    // one is gone.
                    orderEntity = new ExpressAddOrderEntity();
                    selectCoupon = null;
                    infoEdit.setText("");
                    remarkEdit.setText("");
                    // The host reloads coupons itself; without a host the list is cleared, so the
                    // next picker tap fetches it again.
                    if (hostActivity != null) {
                        hostActivity.loadCoupons(true);
                    } else {
                        coupons = null;
                    }
                    // The distance is measured again for the new entity, since its distance fields
                    // start empty while the shop and address are kept.
                    measureDistance();
                } else if ("-1".equals(type)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppToast.showShort(mContext, obj != null ? obj.toString() : Messages.operationFailed());
                }
                break;
            case 618562: // 红包
                cancelProgressDialog();
                if ("500".equals(type)) {
                    // A success with a non-list payload is treated as an empty list, which
                    // setCoupons still stores.
                    List<CouponBean> list = obj instanceof List ? (List<CouponBean>) obj : new ArrayList<>();
                    for (CouponBean coupon : list) {
                        try {
                            // The amount strings are parsed into the numeric fields that the
                            // filters and totals use; if the second parse fails, the first value
                            // is kept.
                            coupon.setMoneyD(Double.parseDouble(coupon.getMoney()));
                            coupon.setRequiredMoneyD(Double.parseDouble(coupon.getRequired_money()));
                        } catch (Exception e) {
                            // keeps the parsed defaults
                        }
                    }
                    // setCoupons drops a selected coupon that is not in the new list, then
                    // refreshes the total.
                    setCoupons(list);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The chosen address arrives as the serializable extra "entity"; a null result leaves the
        // current address alone.
        if (resultCode == 1110 && data != null && data.getExtras() != null) {
            TakeAwayAddressBean address = (TakeAwayAddressBean) data.getExtras().getSerializable("entity");
            if (address != null) {
                setAddress(address);
            }
        }
    }

    /**
     * Checks the measured riding route against a multiple of the straight-line quote, taken from
     * the home result's distance rate. When the route is within that limit it is used. When it is
     * longer, a walking route is measured and used only if it fits; otherwise the quote is kept.
     * Example: quote 2.0, rate 1.5, so limit 3.0; riding 3.6 leads to a walk of 2.8, which gives
     * 2.8, while a walk of 3.4 gives 2.0.
     */
    public class DistanceQuoteCallback implements app.map2.RouteUtils.RouteCallback {

        public final SpeedExpressOrderFragment fragment;

        public final double distance;

        public final LatLng origin;

        public final LatLng destination;

        public final ExpressAddOrderEntity order;

        public DistanceQuoteCallback(SpeedExpressOrderFragment fragment, double distance, LatLng origin, LatLng destination, ExpressAddOrderEntity order) {
            this.fragment = fragment;
            this.distance = distance;
            this.origin = origin;
            this.destination = destination;
            this.order = order;
        }

        @Override
        public void onRouteResult(double kilometer, boolean hasTrafficInfo, boolean byMap) {
            // A missing or non-positive rate turns the check off, and the riding distance is used
            // as it is.
            double distanceCalcuteMultiple = 0;
            if (BaseApplication.getInstance().getHomeResult().getAbout() != null && BaseApplication.getInstance().getHomeResult().getAbout().getDistance_rate() > 0){
                distanceCalcuteMultiple = BaseApplication.getInstance().getHomeResult().getAbout().getDistance_rate();
            }
            if(distanceCalcuteMultiple <= 0) {
                applyDistance(fragment, order, kilometer, hasTrafficInfo, false);
            } else {
                double distanceByMultiple = distanceCalcuteMultiple * distance;
                // route exceeds the allowed multiple of the quoted distance: measure once more
                if(distanceByMultiple < kilometer) {
                    RouteUtils.measureWalking(getContextOf(fragment), getMapKey(fragment), getMapSecret(fragment), origin, destination, new DistanceCheckCallback(this, distanceByMultiple));
                } else {
                    applyDistance(fragment, order, kilometer, hasTrafficInfo, false);
                }
            }
        }

        @Override
        public void onError(int errorCode, String errorReason) {
            // When the route cannot be measured, the straight-line quote stays and the route is
            // marked failed.
            applyDistance(fragment, order, distance, true, false);
        }

        /**
         * Second measurement, made only when the riding route went over the limit; quotedDistance
         * here is that limit, not the straight-line quote.
         */
        public class DistanceCheckCallback implements app.map2.RouteUtils.RouteCallback {

            public final DistanceQuoteCallback quoteCallback;

            public final double quotedDistance;

            public DistanceCheckCallback(DistanceQuoteCallback quoteCallback, double quotedDistance) {
                this.quoteCallback = quoteCallback;
                this.quotedDistance = quotedDistance;
            }

            @Override
            public void onRouteResult(double kilometer, boolean hasTrafficInfo, boolean byMap) {
                // Over the limit, the straight-line quote from the outer callback is used instead
                // of the walking distance.
                if(kilometer > quotedDistance) {
                    applyDistance(quoteCallback.fragment, quoteCallback.order, quoteCallback.distance, hasTrafficInfo, true);
                } else {
                    applyDistance(quoteCallback.fragment, quoteCallback.order, kilometer, hasTrafficInfo, true);
                }
            }

            @Override
            public void onError(int errorCode, String errorReason) {
                // A failed walking measure also falls back to the quote and is marked failed.
                applyDistance(quoteCallback.fragment, quoteCallback.order, quoteCallback.distance, true, true);
            }

        }

    }

}
