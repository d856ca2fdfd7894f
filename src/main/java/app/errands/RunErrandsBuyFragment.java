/*
 * Runs the help-buy order form. The buy settings arrive either through setData from the parent or
 * from the fragment's own runhelpbuy reply in dispatchNetResponse, and both end in render, which
 * fills the views, seeds the receiver address, builds the time slots and works out the fee. The
 * form's state lives in public fields that the click handlers, the dialog callbacks and
 * onActivityResult all change, and each change ends in updateFee, which rebuilds feeExplainBean
 * and the shown totals. loadData and initWidget use dataLoaded and loadPending so that a request
 * asked for before the view exists runs once the view is made. submitOrder checks the form and
 * sends the order, and a successful reply opens the pay screen and clears the goods, price, tip
 * and coupon.
 */
package app.errands;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.delivery.RunErrandsBuyCostExplainActivity;
import com.talsara.wodeshaoyang.activity.delivery.RunErrandsNewPayActivity;
import com.talsara.wodeshaoyang.activity.delivery.RunErrandsSelectAddressActivity;
import com.talsara.wodeshaoyang.activity.coupon.CouponRunErrandsActivity;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.amap.LocationEntity;
import com.talsara.wodeshaoyang.data.coupon.CouponBean;
import com.talsara.wodeshaoyang.data.delivery.RunnerSendTimeEntity;
import com.talsara.wodeshaoyang.data.helper.RunErrandsHelper;
import com.talsara.wodeshaoyang.data.runerrands.RunErrandsAddOrderBean;
import com.talsara.wodeshaoyang.data.runerrands.RunErrandsBuyBean;
import com.talsara.wodeshaoyang.data.runerrands.RunErrandsBuyOrderBean;
import com.talsara.wodeshaoyang.data.runerrands.RunErrandsFeeExplainBean;
import com.talsara.wodeshaoyang.data.runerrands.RunErrandsSendBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayAddressBean;
import com.talsara.wodeshaoyang.view.LoadDataView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import adapter2.RunTypeAdapter;
import app.binding.RunerrandsFragmentBuyBinding;
import app.dialog4.DeliveryTimeDialog;
import app.dialog4.RewardAmountDialog;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.LocationUtils;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util2.TextTimeUtils;

/**
 * 帮我买
 * <p>
 * The buy tab of {@link RunErrandsMainFragment}. The parent requests the buy settings (runhelpbuy,
 * 71426) and hands them over through setData; a fragment made by newInstance(orderId) requests
 * them itself with the order id, and fills the form from the order it gets back. The user names
 * the goods, their estimated price, where to buy them (nearby, or at a chosen place), the delivery
 * address, the time and the tip; the order goes out as runbuyaddorder (71429) and is paid on
 * RunErrandsNewPayActivity (runorderpay).
 */
public class RunErrandsBuyFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Null until inflaterView runs; render and updateFee only touch views once it is set.
     */
    public RunerrandsFragmentBuyBinding binding;
    public RunErrandsBuyBean buyBean;
    public LoginBean loginUser;
    /**
     * Order to take the form from; set by newInstance.
     */
    public String orderId;
    /**
     * Sent with runhelpbuy and with the order; the server's reply sets it.
     */
    public int distanceFlag;
    /**
     * 收货地址
     */
    public TakeAwayAddressBean receiverAddress;
    /**
     * 指定购买地址; null buys nearby.
     */
    public TakeAwayAddressBean buyAddress;
    /**
     * true: 指定地址购买, false: 就近购买
     */
    public boolean appoint;
    /**
     * -1 means no type chosen yet; renderTypes moves any index outside the current list to 0.
     */
    public int typeIndex = -1;
    public RunTypeAdapter typeAdapter;
    /**
     * Kept as the chosen display string, with "0" meaning no tip; parseAmount reads the number
     * whenever the fee or the order needs it.
     */
    public String tipMoney = "0";
    /**
     * Set by the checkbox and by applyOrder; render clears it when neither persfee nor perfee is
     * positive, so it is then neither charged nor sent.
     */
    public boolean specialist;
    /**
     * "" for 立即购买, else the booked time "yyyy-MM-dd HH:mm".
     */
    public String serviceDate = "";
    /**
     * The selected slot, which may be one of today's, one of tomorrow's, or today's first 立即购买
     * slot. It is null until buildBuyTimes first runs, and updateFee does nothing while it is
     * null.
     */
    public RunnerSendTimeEntity timeEntity;
    /**
     * Rebuilt from scratch on every render by buildBuyTimes, together with tomorrowTimes.
     */
    public List<RunnerSendTimeEntity> todayTimes = new ArrayList<>();
    public List<RunnerSendTimeEntity> tomorrowTimes = new ArrayList<>();
    /**
     * Kilometres from computeDistance; it stays 0 when buying nearby or when a coordinate is
     * missing, so the distance fee and the range check then add nothing.
     */
    public double distance;
    public RunErrandsFeeExplainBean feeExplainBean;
    /**
     * 选中的优惠券 (CouponRunErrandsActivity, result 257)
     */
    public CouponBean coupon;
    /**
     * Once set, loadData only re-renders. The failure view's retry clears it so that a new request
     * is made.
     */
    public boolean dataLoaded;
    /**
     * Marks a request asked for before the view or the parent existed; initWidget runs it once and
     * clears the mark.
     */
    public boolean loadPending;
    /**
     * The earlier order fills the form only once, so that later renders do not overwrite what the
     * user has typed since.
     */
    public boolean orderApplied;

    /**
     * The id travels in the arguments under "orderId", and initData reads it back; with an id,
     * loadData requests the settings itself instead of asking the parent.
     */
    public static RunErrandsBuyFragment newInstance(String orderId) {
        RunErrandsBuyFragment fragment = new RunErrandsBuyFragment();
        Bundle args = new Bundle();
        args.putString("orderId", orderId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = RunerrandsFragmentBuyBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void initData() {
        super.initData();
        // The plain tab instance has no arguments, so orderId stays null and loading goes through
        // the parent.
        if (getArguments() != null) {
            orderId = getArguments().getString("orderId");
        }
        // Null when nobody is logged in; the request then sends a null user id, and submitOrder
        // asks the parent to log in.
        loginUser = (LoginBean) mUserPreference.readObject("APP_USER_KEY");
    }

    @Override
    public void initWidget(View root) {
        super.initWidget(root);
        // The buy form takes the goods as typed text only, so the carousel, picture and speech
        // rows are hidden.
        binding.carouselViewLayout.setVisibility(View.GONE);
        binding.addPictureRl.setVisibility(View.GONE);
        binding.speechInputRl.setVisibility(View.GONE);
        binding.textInputRl.setVisibility(View.VISIBLE);
        binding.primaryLv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        binding.nearbyBuyTv.setOnClickListener(this);
        binding.appointBuyTv.setOnClickListener(this);
        binding.buyAddressLl.setOnClickListener(this);
        binding.tvAppointClear.setOnClickListener(this);
        binding.sendAddressRl.setOnClickListener(this);
        binding.sendAddressImportRl.setOnClickListener(this);
        binding.helpTimeRl.setOnClickListener(this);
        binding.tipMoneyRl.setOnClickListener(this);
        binding.costDetailTv.setOnClickListener(this);
        binding.couponMoneyRl.setOnClickListener(this);
        binding.submitTv.setOnClickListener(this);
        binding.specialistCourierCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                specialist = checked;
                updateFee();
            }
        });
        // Clearing dataLoaded first makes loadData request again instead of re-rendering the
        // settings it already holds.
        binding.loadDataView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
            @Override
            public void onclick() {
                dataLoaded = false;
                loadData();
            }
        });
        // The form starts in nearby mode. buyBean is still null here, so updateFee returns without
        // work and the fee appears on the first render.
        selectWay(false);
        // A loadData that arrived before the view existed is carried out now that binding is set.
        if (loadPending) {
            loadPending = false;
            loadData();
        }
    }

    /**
     * Called whenever the buy tab is shown: renders the settings on hand, or requests them (itself
     * for an order id, else through the parent).
     */
    public void loadData() {
        if (dataLoaded) {
            if (binding != null) {
                render();
            }
            return;
        }
        // An order id means the fragment asks for the settings itself, and the reply comes back as
        // request 71426.
        if (!TextTimeUtils.isEmptyOrNull(orderId)) {
            // The own request needs the host activity, so it waits for the view.
            if (binding == null || mActivity == null) {
                loadPending = true;
                return;
            }
            binding.loadDataView.showLoading();
            // Without a known location, 0 is sent for both the longitude and the latitude.
            LocationEntity location = LocationUtils.getCurrentLocation();
            RunErrandsHelper.getTunErrandsBuy(this, loginUser == null ? null : loginUser.id,
                    location == null ? 0d : location.getLng(), location == null ? 0d : location.getLat(),
                    orderId, distanceFlag);
        } else {
            // Before the fragment is attached there is no parent yet; initWidget asks again.
            if (getParentFragment() instanceof RunErrandsMainFragment) {
                ((RunErrandsMainFragment) getParentFragment()).loadData();
            } else {
                // No parent yet; initWidget repeats the call.
                loadPending = true;
            }
        }
    }

    /**
     * Takes the buy settings that the parent has just saved in the application.
     */
    public void setData() {
        // Null means the parent has not stored the settings yet, and the current state is kept
        // unchanged.
        RunErrandsBuyBean bean = mAppcation.getRunErrandsBuy();
        if (bean == null) {
            return;
        }
        buyBean = bean;
        dataLoaded = true;
        // The server's distance_flag is kept so that it goes back with the next runhelpbuy request
        // and with the order.
        distanceFlag = bean.distance_flag;
        // Without a view, the settings wait for the next loadData, which renders them because
        // dataLoaded is now set.
        if (binding != null) {
            render();
        }
    }

    /**
     * The order of steps matters. The receiver is seeded before applyOrder so that an earlier
     * order's address replaces it. buildBuyTimes must run before updateFee, which needs
     * timeEntity. renderAddresses computes the distance that the fee then uses.
     */
    private void render() {
        if (buyBean == null) {
            return;
        }
        binding.loadDataView.hideAll();
        // The closed notice appears only when both open and runStatus are 0; submitOrder refuses
        // the order under the same test.
        if (buyBean.open == 0 && buyBean.runStatus == 0) {
            binding.closeTisLl.setVisibility(View.VISIBLE);
            binding.closeTisTv.setText(TextTimeUtils.isEmptyOrNull(buyBean.closeMsg) ? "当前暂停接单" : buyBean.closeMsg);
        } else {
            binding.closeTisLl.setVisibility(View.GONE);
        }
        if (buyBean.senderCount < 0) {
            binding.closeTisOtherLl.setVisibility(View.VISIBLE);
            binding.closeHintTv.setText("当前配送站未开启配送");
        } else {
            binding.closeTisOtherLl.setVisibility(View.GONE);
        }
        binding.numberPeopleTv.setText("附近有" + Math.max(buyBean.senderCount, 0) + "位跑腿小哥");
        binding.tvErrandsTips.setText(buyBean.buy_tips);
        binding.tvErrandsTips.setVisibility(TextTimeUtils.isEmptyOrNull(buyBean.buy_tips) ? View.GONE : View.VISIBLE);
        binding.firstOrderRl.setVisibility(View.GONE);
        binding.couponMoneyRl.setVisibility(buyBean.couponnum > 0 ? View.VISIBLE : View.GONE);
        // The 专人专送 option is offered only while it has a price, either now (persfee) or booked
        // (perfee).
        if (buyBean.persfee > 0 || buyBean.perfee > 0) {
            binding.specialistCourierRl.setVisibility(View.VISIBLE);
        } else {
            specialist = false;
            binding.specialistCourierRl.setVisibility(View.GONE);
        }
        // 默认收货地址
        if (receiverAddress == null && buyBean.recentaddress != null && !TextTimeUtils.isEmptyOrNull(buyBean.recentaddress.address)) {
            RunErrandsBuyBean.RecentaddressBean recent = buyBean.recentaddress;
            receiverAddress = new TakeAwayAddressBean();
            receiverAddress.address_id = recent.id;
            receiverAddress.address = recent.address;
            receiverAddress.detailaddr = recent.detailaddr;
            receiverAddress.contact = recent.contact;
            receiverAddress.mobile = recent.mobile;
            receiverAddress.latitude = recent.latitude;
            receiverAddress.longitude = recent.longitude;
            receiverAddress.changemobile = recent.changemobile;
        }
        renderTypes();
        if (!orderApplied && buyBean.orders != null) {
            orderApplied = true;
            applyOrder(buyBean.orders);
        }
        buildBuyTimes();
        renderAddresses();
        // A tip of "0" shows the prompt text, and any other tip shows its amount, for example "5元"
        // shown as the money value 5.
        binding.tipMoneyTv.setText("0".equals(tipMoney) ? "加小费更快被接单" : formatMoney(parseAmount(tipMoney)));
        updateFee();
    }

    /**
     * 一级分类 and the second-level words of the chosen one; a word tapped is added to the goods text.
     */
    private void renderTypes() {
        // With no types, both the type row and the word row are hidden, and typeIndex keeps its
        // value.
        final List<RunErrandsBuyBean.RunTypeBean> types = buyBean.runtype;
        if (types == null || types.isEmpty()) {
            binding.primaryLv.setVisibility(View.GONE);
            binding.minorFl.setVisibility(View.GONE);
            return;
        }
        binding.primaryLv.setVisibility(View.VISIBLE);
        // Example: after a list of 5 types shrinks to 3, a saved index of 4 falls back to 0.
        if (typeIndex < 0 || typeIndex >= types.size()) {
            typeIndex = 0;
        }
        // A new adapter is made on every render over the current type list.
        typeAdapter = new RunTypeAdapter(mContext, types);
        typeAdapter.setListener(new RunTypeAdapter.OnRunTypeClickListener() {
            @Override
            public void onItemClick(int position) {
                typeIndex = position;
                renderMinorTypes(types.get(position));
            }
        });
        binding.primaryLv.setAdapter(typeAdapter);
        // The chosen type's words appear straight away, without a tap.
        renderMinorTypes(types.get(typeIndex));
    }

    private void renderMinorTypes(RunErrandsBuyBean.RunTypeBean type) {
        // An empty hint keeps the previous type's hint on the goods field.
        if (!TextTimeUtils.isEmptyOrNull(type.hint)) {
            binding.goodsEt.setHint(type.hint);
        }
        // The old words are removed first, so that switching types or re-rendering does not stack
        // them.
        binding.minorFl.removeAllViews();
        if (type.second == null || type.second.isEmpty()) {
            binding.minorFl.setVisibility(View.GONE);
            return;
        }
        binding.minorFl.setVisibility(View.VISIBLE);
        // The tags get 6dp of vertical padding and 12dp of horizontal padding.
        int padding = AppHelper.dpToPx(mContext, 6f);
        for (final String word : type.second) {
            TextView tag = new TextView(mContext);
            tag.setText(word);
            tag.setTextColor(Color.parseColor("#FF5E6064"));
            tag.setPadding(padding * 2, padding, padding * 2, padding);
            tag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String text = binding.goodsEt.getText().toString();
                    // Example: with "苹果" in the field, tapping "香蕉" gives "苹果 香蕉" and puts the
                    // cursor at the end.
                    String joined = TextTimeUtils.isEmptyOrNull(text) ? word : text + " " + word;
                    binding.goodsEt.setText(joined);
                    binding.goodsEt.setSelection(joined.length());
                }
            });
            binding.minorFl.addView(tag, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Fills the form from an earlier order (再来一单).
     */
    private void applyOrder(RunErrandsBuyOrderBean order) {
        // The price and the tip are copied only when positive, so a 0 leaves the field empty and
        // the tip at "0".
        binding.goodsEt.setText(order.goods_name);
        if (order.goods_price > 0) {
            binding.goodsCostEt.setText(String.valueOf(order.goods_price));
        }
        if (order.tip > 0) {
            tipMoney = String.valueOf(order.tip);
        }
        specialist = "1".equals(order.special);
        binding.specialistCourierCheckbox.setChecked(specialist);
        // A buy place is taken only when both the address and its latitude are present; it
        // switches the form to 指定地址购买 and puts fdaddress into the detail field.
        if (!TextTimeUtils.isEmptyOrNull(order.faddress) && !TextTimeUtils.isEmptyOrNull(order.flatitude)) {
            buyAddress = new TakeAwayAddressBean();
            buyAddress.address = order.faddress;
            buyAddress.latitude = order.flatitude;
            buyAddress.longitude = order.flongitude;
            binding.buyAddressEt.setText(order.fdaddress);
            selectWay(true);
        }
        // This replaces any seeded receiver; the new one has no address_id or detailaddr.
        if (!TextTimeUtils.isEmptyOrNull(order.taddress)) {
            receiverAddress = new TakeAwayAddressBean();
            receiverAddress.address = order.taddress;
            receiverAddress.contact = order.tcontact;
            receiverAddress.mobile = order.tmobile;
            receiverAddress.latitude = order.tlatitude;
            receiverAddress.longitude = order.tlongitude;
        }
    }

    /**
     * 就近购买 / 指定地址购买
     */
    private void selectWay(boolean appointWay) {
        // Switching to nearby keeps buyAddress and only hides its row, so switching back shows it
        // again.
        appoint = appointWay;
        binding.nearbyBuyTv.setSelected(!appoint);
        binding.appointBuyTv.setSelected(appoint);
        binding.nearbyBuyTv.setTextColor(appoint ? Color.parseColor("#FF999999") : Color.parseColor("#FF333333"));
        binding.appointBuyTv.setTextColor(appoint ? Color.parseColor("#FF333333") : Color.parseColor("#FF999999"));
        binding.buyAddressLl.setVisibility(appoint ? View.VISIBLE : View.GONE);
        binding.buyWayTv.setText(appoint ? "指定地址购买" : "就近购买");
        if (buyAddress != null) {
            binding.buyAddressTv.setText(buyAddress.address);
            binding.tvAppointClear.setVisibility(View.VISIBLE);
        } else {
            binding.buyAddressTv.setText("");
            binding.tvAppointClear.setVisibility(View.GONE);
        }
        // Both the distance and the fee depend on appoint, so they are worked out again on every
        // switch.
        computeDistance();
        updateFee();
    }

    /**
     * Booking slots every 30 minutes inside the buy windows (buytime, "HH:mm") for today and
     * tomorrow; today's first slot is 立即购买.
     */
    private void buildBuyTimes() {
        todayTimes.clear();
        tomorrowTimes.clear();
        Calendar now = Calendar.getInstance();
        // Minutes since midnight; for example, 14:10 gives 850.
        int nowMinutes = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String today = df.format(now.getTime());
        Calendar next = Calendar.getInstance();
        next.add(Calendar.DAY_OF_MONTH, 1);
        String tomorrow = df.format(next.getTime());
        // The 立即购买 slot carries the current minute, so its fee comes from whichever fsetup window
        // contains now.
        RunnerSendTimeEntity immediate = createSlot(0, nowMinutes, today);
        todayTimes.add(immediate);
        List<int[]> windows = new ArrayList<>();
        if (buyBean.buytime != null) {
            for (RunErrandsSendBean.SendtimeBean window : buyBean.buytime) {
                int start = parseMinutes(window.start);
                int end = parseMinutes(window.end);
                // Windows with a time that cannot be read, or with an end no later than the start,
                // are skipped.
                if (start >= 0 && end > start) {
                    windows.add(new int[]{start, end});
                }
            }
        }
        if (windows.isEmpty()) {
            // With no usable window, the whole day is bookable from 00:00 to 23:30.
            windows.add(new int[]{0, 24 * 60 - 30});
        }
        // Bookings start at least the minimum buy time (btime, minutes) from now.
        int earliest = nowMinutes + (int) Math.max(buyBean.btime, 30);
        // Example: at 850 with btime 45, earliest is 895. A 09:00–22:00 window then gives today
        // the slots from 15:00 to 22:00, and tomorrow every slot from 09:00. A btime under 30 is
        // raised to 30.
        for (int[] window : windows) {
            // The start is rounded up to a half hour: a start of 545 (09:05) becomes 570 (09:30).
            // The window's end is included.
            for (int m = (window[0] + 29) / 30 * 30; m <= window[1]; m += 30) {
                if (m >= earliest) {
                    todayTimes.add(createSlot(0, m, today));
                }
                // Tomorrow gets every slot of the window, whatever the time is now.
                tomorrowTimes.add(createSlot(1, m, tomorrow));
            }
        }
        // The earlier choice is kept unless there is none, or it is a booking for today that now
        // falls before earliest. In either of those cases the choice resets to the new 立即购买 slot.
        if (timeEntity == null || (timeEntity != immediate && timeEntity.getNext() == 0 && timeEntity.getMintime() < earliest)) {
            timeEntity = immediate;
            serviceDate = "";
        }
        binding.tvTimeDesc.setText(TextTimeUtils.isEmptyOrNull(serviceDate) ? "立即购买" : (timeEntity.getNext() == 0 ? "今天 " : "明天 ") + timeEntity.getTime());
    }

    /**
     * mintime counts minutes from today's midnight, so tomorrow's 09:30 gives 1440 + 570 = 2010.
     */
    private RunnerSendTimeEntity createSlot(int nextDay, int minutes, String ymd) {
        RunnerSendTimeEntity entity = new RunnerSendTimeEntity();
        entity.setNext(nextDay);
        entity.setHour(minutes / 60);
        entity.setMinValue(minutes % 60);
        entity.setMintime(nextDay * 24 * 60 + minutes);
        entity.setTime(String.format(Locale.getDefault(), "%02d:%02d", minutes / 60, minutes % 60));
        entity.setYmd(ymd);
        double fee = buyBean.first;
        if (buyBean.fsetup != null) {
            for (RunErrandsBuyBean.FsetupBean setup : buyBean.fsetup) {
                int start = parseMinutes(setup.startTime);
                int end = parseMinutes(setup.endTime);
                // A window whose start is after its end crosses midnight: 22:00–06:00 contains
                // 01:00 (60 < 360). Equal start and end contain nothing. The first open window
                // that matches sets the fee.
                boolean inside = start <= end ? (minutes >= start && minutes < end) : (minutes >= start || minutes < end);
                if (setup.open == 1 && start >= 0 && end >= 0 && inside) {
                    // l is the window's multiplier of the base fee (the time rules show "* l").
                    fee = setup.l > 0 ? NumberFormats.multiply(buyBean.first, setup.l) : buyBean.first;
                    entity.setL(setup.l);
                    break;
                }
            }
        }
        entity.setFee(fee);
        return entity;
    }

    /**
     * "08:30" gives 510; a null value, text without a colon or a part that is not a number gives
     * -1, and callers treat -1 as no time.
     */
    private static int parseMinutes(String hm) {
        if (TextTimeUtils.isEmptyOrNull(hm) || !hm.contains(":")) {
            return -1;
        }
        try {
            String[] parts = hm.trim().split(":");
            return Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * The shown receiver is the address followed directly by detailaddr, with no separator, the
     * same string that submitOrder sends.
     */
    private void renderAddresses() {
        if (receiverAddress != null) {
            binding.snedEmptyHint.setVisibility(View.GONE);
            binding.sendAddressTv.setText((receiverAddress.address == null ? "" : receiverAddress.address)
                    + (receiverAddress.detailaddr == null ? "" : receiverAddress.detailaddr));
            binding.sendNameTv.setText(receiverAddress.contact);
            binding.sendPhoneTv.setText(receiverAddress.mobile);
        } else {
            binding.snedEmptyHint.setVisibility(View.VISIBLE);
            binding.sendAddressTv.setText("");
            binding.sendNameTv.setText("");
            binding.sendPhoneTv.setText("");
        }
        // Only a present buy place is written here; selectWay clears the text when there is none.
        if (buyAddress != null) {
            binding.buyAddressTv.setText(buyAddress.address);
        }
        computeDistance();
    }

    /**
     * Distance in kilometres from the chosen buy place to the receiver; 0 when buying nearby.
     */
    private void computeDistance() {
        // Reset first, so buying nearby, a missing coordinate or an unreadable number all leave 0.
        distance = 0;
        if (appoint && buyAddress != null && receiverAddress != null
                && !TextTimeUtils.isEmptyOrNull(buyAddress.latitude) && !TextTimeUtils.isEmptyOrNull(buyAddress.longitude)
                && !TextTimeUtils.isEmptyOrNull(receiverAddress.latitude) && !TextTimeUtils.isEmptyOrNull(receiverAddress.longitude)) {
            try {
                // lineDistance takes the longitude before the latitude of each point and gives
                // metres, which are turned into rounded kilometres.
                double meters = AppHelper.lineDistance(Double.parseDouble(buyAddress.longitude), Double.parseDouble(buyAddress.latitude),
                        Double.parseDouble(receiverAddress.longitude), Double.parseDouble(receiverAddress.latitude));
                distance = NumberFormats.roundDistance(meters / 1000d);
            } catch (NumberFormatException e) {
                distance = 0;
            }
        }
    }

    /**
     * Base fee (the time slot's, or fixfee when booked), the distance beyond bscope at bfee a
     * started kilometre, the single-runner fee (persfee now, perfee booked) and the tip.
     */
    private void updateFee() {
        // updateFee can be called before the settings, the view or the slots exist, for example
        // from initWidget, and then changes nothing.
        if (buyBean == null || binding == null || timeEntity == null) {
            return;
        }
        boolean booked = !TextTimeUtils.isEmptyOrNull(serviceDate);
        // A booking uses fixfee in place of the slot's own fee whenever fixfee is positive.
        double baseFee = booked && buyBean.fixfee > 0 ? buyBean.fixfee : timeEntity.getFee();
        // Every started kilometre beyond bscope is charged: with 5.3 km, a bscope of 3 and a bfee
        // of 2, ceil(2.3) = 3 gives 6.
        double distanceFee = distance > buyBean.bscope ? NumberFormats.multiply(Math.ceil(distance - buyBean.bscope), buyBean.bfee) : 0;
        double specialistFee = specialist ? (booked ? buyBean.perfee : buyBean.persfee) : 0;
        double tip = parseAmount(tipMoney);
        // Example: a base of 5, a distance fee of 6, no specialist fee and a tip of 2 give 13.
        double total = NumberFormats.roundDistance(baseFee + distanceFee + specialistFee + tip);
        // The coupon is capped at the total, so the total cannot go below 0: a coupon of 20
        // against 13 takes off 13.
        double couponFee = coupon == null ? 0 : Math.min(parseAmount(coupon.getMoney()), total);
        total -= couponFee;
        // The slot passed to the cost explanation carries the base fee actually charged, which is
        // fixfee when booked.
        RunnerSendTimeEntity feeTime = new RunnerSendTimeEntity();
        feeTime.setFee(baseFee);
        feeTime.setTime(timeEntity.getTime());
        feeTime.setYmd(timeEntity.getYmd());
        feeExplainBean = new RunErrandsFeeExplainBean(feeTime, distance, distanceFee, specialistFee, total,
                String.valueOf(tip), specialist, appoint ? 1 : 0, couponFee);
        feeExplainBean.setmBaseDistance(buyBean.bscope);
        binding.costTv.setText(formatMoney(total));
        // With no coupon, the row shows how many coupons are available, and with one it shows the
        // amount taken off.
        binding.couponMoneyTv.setText(coupon == null ? "有" + buyBean.couponnum + "张可用" : "-" + formatMoney(couponFee));
        binding.distanceTv.setText(distance > 0 ? "距离" + NumberFormats.formatDecimal(distance) + "公里" : "");
        binding.deliveryTimeTv.setText(booked ? "预约" + serviceDate : "立即购买");
    }

    /**
     * The tip amounts come as display strings (for example "5" or "5元"); the number in them
     * counts, and text without one counts as 0.
     */
    private static double parseAmount(String text) {
        // Only digits and dots are kept: "5元" gives 5.0, and "元" gives 0. Text that still does not
        // parse, such as "1.2.3", also counts as 0.
        if (TextTimeUtils.isEmptyOrNull(text)) {
            return 0;
        }
        String number = text.replaceAll("[^0-9.]", "");
        try {
            return number.isEmpty() ? 0 : Double.parseDouble(number);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String formatMoney(double money) {
        return PriceFormatter.getCurrencySymbol() + NumberFormats.formatDisplayPrice(String.valueOf(money));
    }

    @Override
    public void onClick(View v) {
        // Every handler reads buyBean, so taps are ignored until the settings have loaded.
        if (buyBean == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.nearby_buy_tv) {
            selectWay(false);
        } else if (id == R.id.appoint_buy_tv) {
            selectWay(true);
        } else if (id == R.id.buy_address_ll) {
            RunErrandsSelectAddressActivity.startSelectAddressFull(this, buyBean.runMaps, buyBean.maxscope,
                    buyAddress, receiverAddress, false, true, buyBean.valid_range, 1);
        } else if (id == R.id.tv_appoint_clear) {
            // Clearing keeps the form in 指定地址购买 mode and empties both the chosen place and the
            // detail text.
            buyAddress = null;
            binding.buyAddressEt.setText("");
            selectWay(true);
        } else if (id == R.id.send_address_rl || id == R.id.send_address_import_rl) {
            RunErrandsSelectAddressActivity.startSelectAddressFull(this, buyBean.runMaps, buyBean.maxscope,
                    buyAddress, receiverAddress, true, appoint, buyBean.valid_range, appoint ? 1 : 0);
        } else if (id == R.id.help_time_rl) {
            new DeliveryTimeDialog(mContext, timeEntity, todayTimes, tomorrowTimes, new DeliveryTimeDialog.DeliveryTimeListener() {
                @Override
                public void onTimeSelected(RunnerSendTimeEntity time) {
                    timeEntity = time;
                    // 立即购买 is recognised by being today's first slot object, so a real slot for
                    // today at the same clock time still counts as a booking.
                    boolean immediate = time.getNext() == 0 && !todayTimes.isEmpty() && todayTimes.get(0) == time;
                    // A booking is stored as the slot's date, a space and the slot's time; 立即购买 is
                    // stored as "".
                    serviceDate = immediate ? "" : time.getYmd() + " " + time.getTime();
                    binding.tvTimeDesc.setText(immediate ? "立即购买" : (time.getNext() == 0 ? "今天 " : "明天 ") + time.getTime());
                    updateFee();
                }
            }).show();
        } else if (id == R.id.tip_money_rl) {
            List<String> amounts = buyBean.tipmoney != null ? buyBean.tipmoney : new ArrayList<String>();
            new RewardAmountDialog(mContext, amounts, tipMoney, new RewardAmountDialog.AmountChosenListener() {
                @Override
                public void onAmountChosen(String value) {
                    // An empty choice counts as no tip.
                    tipMoney = TextTimeUtils.isEmptyOrNull(value) ? "0" : value;
                    binding.tipMoneyTv.setText("0".equals(tipMoney) ? "加小费更快被接单" : formatMoney(parseAmount(tipMoney)));
                    updateFee();
                }
            }).show();
        } else if (id == R.id.cost_detail_tv) {
            if (feeExplainBean != null) {
                RunErrandsBuyCostExplainActivity.start(mContext, buyBean, feeExplainBean);
            }
        } else if (id == R.id.coupon_money_rl) {
            if (feeExplainBean != null) {
                // The coupon screen gets the total before the coupon, which is the shown total
                // with the coupon amount added back.
                CouponRunErrandsActivity.launchForResult(this, String.valueOf(feeExplainBean.getTotalFee() + feeExplainBean.getCouponFee()),
                        2, coupon, buyAddress, receiverAddress);
            }
        } else if (id == R.id.submit_tv) {
            submitOrder();
        }
    }

    /**
     * The checks run in order: login, open state, goods, buy place, receiver, range. The first one
     * that fails shows its message and stops the order.
     */
    private void submitOrder() {
        if (loginUser == null) {
            if (getParentFragment() instanceof RunErrandsMainFragment) {
                ((RunErrandsMainFragment) getParentFragment()).loginAndRefresh();
            }
            return;
        }
        if (buyBean.open == 0 && buyBean.runStatus == 0) {
            AppToast.showShort(mContext, TextTimeUtils.isEmptyOrNull(buyBean.closeMsg) ? "当前暂停接单" : buyBean.closeMsg);
            return;
        }
        String goods = binding.goodsEt.getText().toString().trim();
        if (TextTimeUtils.isEmptyOrNull(goods)) {
            AppToast.showShort(mContext, "请填写要买的商品");
            return;
        }
        // 指定地址购买 needs either a chosen place or some typed detail text.
        if (appoint && buyAddress == null && TextTimeUtils.isEmptyOrNull(binding.buyAddressEt.getText().toString().trim())) {
            AppToast.showShort(mContext, "请选择购买地址");
            return;
        }
        if (receiverAddress == null) {
            AppToast.showShort(mContext, "请选择收货地址");
            return;
        }
        // A maxscope of 0 turns the check off, and buying nearby never trips it because distance
        // is then 0.
        if (buyBean.maxscope > 0 && distance > buyBean.maxscope) {
            AppToast.showShort(mContext, "超出配送范围" + NumberFormats.formatDecimal(buyBean.maxscope) + "公里");
            return;
        }
        // The type id sent is 0 when no type is chosen or when its id is not a number.
        int typeId = 0;
        if (buyBean.runtype != null && typeIndex >= 0 && typeIndex < buyBean.runtype.size()) {
            try {
                typeId = Integer.parseInt(buyBean.runtype.get(typeIndex).id);
            } catch (NumberFormatException e) {
                typeId = 0;
            }
        }
        // The progress dialog stays up until dispatchNetResponse handles request 71429.
        showProgressDialog("正在努力下单中...");
        String receiver = (receiverAddress.address == null ? "" : receiverAddress.address)
                + (receiverAddress.detailaddr == null ? "" : receiverAddress.detailaddr);
        // type: 1 指定地址购买, 0 就近购买; special: 专人专送; tid: the goods type.
        RunErrandsHelper.runErrandsAddBuyOrder(this, loginUser.id, goods,
                binding.goodsCostEt.getText().toString().trim(), NumberFormats.formatDecimal(parseAmount(tipMoney)), null, null,
                appoint ? 1 : 0, specialist ? 1 : 0, String.valueOf(distance), typeId,
                receiver, receiverAddress.contact, receiverAddress.mobile,
                receiverAddress.latitude, receiverAddress.longitude,
                appoint && buyAddress != null ? buyAddress.address : "",
                appoint && buyAddress != null ? buyAddress.latitude : "",
                appoint && buyAddress != null ? buyAddress.longitude : "",
                appoint ? binding.buyAddressEt.getText().toString().trim() : "",
                coupon == null ? null : coupon.getId(), 0, distanceFlag, serviceDate);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An intent with no extras, such as a cancelled picker, leaves the form unchanged.
        if (data == null || data.getExtras() == null) {
            return;
        }
        // Each picker returns both addresses, so either result replaces both fields, and an extra
        // that is missing sets its field to null.
        if ((requestCode == 501 && resultCode == 501) || (requestCode == 502 && resultCode == 502)) {
            // 502 comes back from the buy place, 501 from the delivery address; both carry the
            // pair as it stands.
            buyAddress = (TakeAwayAddressBean) data.getExtras().getSerializable("entitySend");
            receiverAddress = (TakeAwayAddressBean) data.getExtras().getSerializable("entityGet");
            if (binding != null) {
                // selectWay redraws the buy place and the distance, and renderAddresses redraws
                // the receiver. Without a view, the new fields are drawn on the next render.
                selectWay(appoint);
                renderAddresses();
                updateFee();
            }
        } else if (requestCode == 257 && resultCode == 257) {
            // A missing "coupon" extra sets the coupon to null, which removes the discount.
            coupon = (CouponBean) data.getExtras().getSerializable("coupon");
            updateFee();
        }
    }

    @Override
    public void dispatchNetResponse(String status, int requestCode, String result, Object data) {
        // Status "500" with a buy bean is the success branch and renders the form just as setData
        // does.
        if (requestCode == 71426) {
            if ("500".equals(status) && data instanceof RunErrandsBuyBean) {
                buyBean = (RunErrandsBuyBean) data;
                dataLoaded = true;
                distanceFlag = buyBean.distance_flag;
                render();
            } else if ("-1".equals(status)) {
                // Status "-1" shows a network message and the failure view with its retry.
                AppToast.showShort(mActivity, Messages.networkError());
                binding.loadDataView.showFailure();
            } else if (data != null) {
                // For any other status, the data's text is shown as the no-data message.
                binding.loadDataView.showNoDataMsg(data.toString());
            } else {
                binding.loadDataView.showFailure();
            }
        } else if (requestCode == 71429) {
            cancelProgressDialog();
            if ("500".equals(status)) {
                if (data instanceof RunErrandsAddOrderBean) {
                    // The pay screen gets the new order and the receiver. The goods, price, tip
                    // and coupon are then cleared, while the addresses stay, and render redraws
                    // the labels and the fee.
                    RunErrandsNewPayActivity.launchWithAddress(mContext, (RunErrandsAddOrderBean) data, receiverAddress);
                    binding.goodsEt.setText("");
                    binding.goodsCostEt.setText("");
                    tipMoney = "0";
                    coupon = null;
                    render();
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), result);
                }
            } else if ("-1".equals(status)) {
                AppToast.showShort(mActivity, Messages.networkError());
            } else {
                AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), result);
            }
        }
    }

    /**
     * Back from the buy tab leaves the errand screen.
     */
    public void onBackPressed() {
        softHideDimmiss();
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
