/*
 * Collects a delivery-errand order (pick-up and delivery address, goods type, weight, pick-up
 * slot, tip, dedicated courier and coupon), prices it on the device from the index bean and
 * submits it. The parent calls checkLoadState when the tab is shown, and loadPageData takes the
 * bean from the application. setData then runs renderRunTypes, buildSendTimes and renderAddresses
 * (which recomputes distance), and ends with updateFee. Every later user change sets a field and
 * calls updateFee, which rebuilds feeExplainBean for the fee-detail dialog and the coupon picker.
 * submitOrder validates the form and sends it; dispatchNetResponse handles reply 71428 by opening
 * payment and clearing the form.
 */
package app.errands;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.viewpager.widget.ViewPager;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.delivery.RunErrandSpecialistIntroduceActivity;
import com.talsara.wodeshaoyang.activity.delivery.RunErrandsNewPayActivity;
import com.talsara.wodeshaoyang.activity.delivery.RunErrandsSelectAddressActivity;
import com.talsara.wodeshaoyang.activity.coupon.CouponRunErrandsActivity;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.coupon.CouponBean;
import com.talsara.wodeshaoyang.data.delivery.RunnerSendTimeEntity;
import com.talsara.wodeshaoyang.data.helper.RunErrandsHelper;
import com.talsara.wodeshaoyang.data.runerrands.RunErrandsAddOrderBean;
import com.talsara.wodeshaoyang.data.runerrands.RunErrandsFeeExplainBean;
import com.talsara.wodeshaoyang.data.runerrands.RunErrandsSendBean;
import com.talsara.wodeshaoyang.data.takeaway.SurchargeTimeEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayAddressBean;
import com.talsara.wodeshaoyang.view.LoadDataView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import adapter2.ShopTypeMenuPagerAdapter;
import app.binding.RunErrandsSendBinding;
import app.callback.RunTypeCallback;
import app.dialog4.DeliveryTimeDialog;
import app.dialog4.FeeDetailDialog;
import app.dialog4.RewardAmountDialog;
import app.dialog4.WeightPickerDialog;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util2.TextTimeUtils;

/**
 * 帮我送（普通用户）
 * <p>
 * The send tab of {@link RunErrandsMainFragment}. The parent requests the errand index
 * (runhelptosend, 71425) and hands the reply over through loadPageData; this page collects the
 * pick-up and delivery addresses, the goods type and weight, the pick-up time and the tip, shows
 * the fee, and places the order (runhelpsendorder, 71428). The order is then paid on
 * RunErrandsNewPayActivity (runorderpay).
 */
public class RunErrandsOrderFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Null until inflaterView runs. checkLoadState defers while it is null, and setData and
     * updateFee return early.
     */
    public RunErrandsSendBinding binding;
    /**
     * Index reply, null until loadPageData or checkLoadState takes it from the application.
     * onClick ignores every tap while it is null.
     */
    public RunErrandsSendBean sendBean;
    /**
     * Read once in initData from user preferences. A null value makes submitOrder ask the parent
     * to log in instead of ordering.
     */
    public LoginBean loginUser;
    /**
     * 取件地址 (chosen with acceptPerson false, result 502)
     */
    public TakeAwayAddressBean sendAddress;
    /**
     * 收件地址 (chosen with acceptPerson true, result 501)
     */
    public TakeAwayAddressBean getAddress;
    /**
     * Chosen goods type. When it has a sendFeeConfig, that config replaces the station's base fee
     * and distance pricing in updateFee.
     */
    public RunErrandsSendBean.RuntypesBean runType;
    /**
     * Chosen pick-up slot. updateFee does nothing while it is null; it is set only by
     * buildSendTimes or the time dialog.
     */
    public RunnerSendTimeEntity sendTimeEntity;
    /**
     * Rebuilt on every buildSendTimes. Index 0 is always the immediate slot, which onTimeSelected
     * compares against by identity.
     */
    public List<RunnerSendTimeEntity> todayTimes = new ArrayList<>();
    /**
     * Tomorrow's slots, rebuilt with todayTimes and passed to DeliveryTimeDialog with it.
     */
    public List<RunnerSendTimeEntity> tomorrowTimes = new ArrayList<>();
    /**
     * Rebuilt by each updateFee. Its total plus coupon fee gives the pre-coupon amount handed to
     * the coupon picker.
     */
    public RunErrandsFeeExplainBean feeExplainBean;
    /**
     * Tip as the dialog returns it, possibly with a unit; parseAmount turns it into a number. "0"
     * means no tip.
     */
    public String tipMoney = "0";
    /**
     * Kilograms chosen in the weight dialog. 0 or any value up to wsetup adds no weight fee.
     */
    public int goodsWeight;
    /**
     * Straight-line distance between the two addresses, in kilometres.
     */
    public double distance;
    /**
     * Copied from the index reply in loadPageData and sent back unchanged with the order.
     */
    public int distanceFlag;
    /**
     * Mirrors the dedicated-courier checkbox. setData forces it false when the option is hidden,
     * so no hidden fee is charged.
     */
    public boolean specialist;
    /**
     * true once the parent has handed over the index reply of this session.
     */
    public boolean dataLoaded;
    /**
     * checkLoadState ran before the view existed; initWidget runs it again.
     */
    public boolean loadPending;
    /**
     * 1 立即取件, 0 预约取件
     */
    public int pickupPrompt = 1;
    /**
     * yyyy-MM-dd of the chosen slot, sent with the order.
     */
    public String pickupDate;
    /**
     * HH:mm of the chosen slot, sent with the order; for 立即取件 it is the minute the slots were
     * built.
     */
    public String pickupTime;
    /**
     * 选中的优惠券 (CouponRunErrandsActivity, result 257)
     */
    public CouponBean coupon;

    /**
     * Creates the view binding that every other method reads through the binding field.
     */
    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = RunErrandsSendBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    /**
     * Loads the saved user. It stays null when nobody is logged in.
     */
    @Override
    public void initData() {
        super.initData();
        loginUser = (LoginBean) mUserPreference.readObject("APP_USER_KEY");
    }

    /**
     * Wires every clickable row to onClick and hides the carousel and picture sections. It then
     * replays a checkLoadState that came in before the view existed.
     */
    @Override
    public void initWidget(View root) {
        super.initWidget(root);
        binding.carouselViewLayout.setVisibility(View.GONE);
        binding.addPictureRl.setVisibility(View.GONE);
        binding.sendAddressRl.setOnClickListener(this);
        binding.sendAddressImportRl.setOnClickListener(this);
        binding.getAddressRl.setOnClickListener(this);
        binding.getAddressImportRl.setOnClickListener(this);
        binding.addressSwitchIv.setOnClickListener(this);
        binding.tipMoneyRl.setOnClickListener(this);
        binding.goodsWeightLl.setOnClickListener(this);
        binding.getGoodsTimeLl.setOnClickListener(this);
        binding.costDetailTv.setOnClickListener(this);
        binding.couponMoneyRl.setOnClickListener(this);
        binding.submitTv.setOnClickListener(this);
        binding.specialistCourierExplain.setOnClickListener(this);
        // Toggling the checkbox reprices at once. The specialist fee depends on dedicatedfee.type
        // and on distance.
        binding.specialistCourierCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                specialist = checked;
                updateFee();
            }
        });
        // The retry button on the failure view asks the parent to load the index again.
        binding.loadDataView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
            @Override
            public void onclick() {
                requestParentLoad();
            }
        });
        // The flag is cleared before the replay, so a later initWidget does not repeat it.
        if (loadPending) {
            loadPending = false;
            checkLoadState();
        }
    }

    /**
     * Called by the parent whenever the send tab is shown. Renders the data on hand and, when
     * this session has no index reply yet, has the parent request it.
     */
    public void checkLoadState() {
        // No view yet: remember the call so initWidget can run it once the binding exists.
        if (binding == null) {
            loadPending = true;
            return;
        }
        // Falls back to the bean cached in the application. Earlier data then renders while a
        // fresh request runs.
        if (sendBean == null) {
            sendBean = mAppcation.getRunErrandsSend();
        }
        if (sendBean != null) {
            binding.loadDataView.hideAll();
            setData();
        } else {
            binding.loadDataView.showLoading();
        }
        // dataLoaded is set only by loadPageData(true), so cached data still triggers one server
        // load per session.
        if (!dataLoaded) {
            requestParentLoad();
        }
    }

    /**
     * Takes the index reply that the parent has just saved in the application.
     *
     * @param fromServer true when the data comes from a fresh server reply
     */
    public void loadPageData(boolean fromServer) {
        // Nothing cached: the old bean and the current loading state are kept.
        RunErrandsSendBean bean = mAppcation.getRunErrandsSend();
        if (bean == null) {
            return;
        }
        sendBean = bean;
        // Cached data (fromServer false) does not mark the session loaded, so checkLoadState will
        // request again.
        if (fromServer) {
            dataLoaded = true;
        }
        distanceFlag = sendBean.distance_flag;
        // Without a view the bean is only stored. It is rendered on the next checkLoadState after
        // initWidget.
        if (binding != null) {
            binding.loadDataView.hideAll();
            setData();
        }
    }

    private void requestParentLoad() {
        // Before the fragment is attached there is no parent yet; initWidget asks again.
        if (getParentFragment() instanceof RunErrandsMainFragment) {
            ((RunErrandsMainFragment) getParentFragment()).loadData();
        } else {
            loadPending = true;
        }
    }

    /**
     * 渲染页面
     */
    public void setData() {
        // Both the index data and the view are needed; setData is called from several paths that
        // may lack either.
        if (sendBean == null || binding == null) {
            return;
        }
        // 配送站关闭或暂停发单
        if (sendBean.sendStatus == 0 || sendBean.runStatus == 0) {
            // The notice shows when either the station (sendStatus) or running (runStatus) is off;
            // submitOrder checks the same condition.
            binding.closeTisLl.setVisibility(View.VISIBLE);
            binding.closeTisTv.setText(TextTimeUtils.isEmptyOrNull(sendBean.closeMsg) ? "当前暂停接单" : sendBean.closeMsg);
        } else {
            binding.closeTisLl.setVisibility(View.GONE);
        }
        if (sendBean.senderCount < 0) {
            binding.closeTisOtherLl.setVisibility(View.VISIBLE);
            binding.closeHintTv.setText("当前配送站未开启配送");
        } else {
            binding.closeTisOtherLl.setVisibility(View.GONE);
        }
        binding.numberPeopleTv.setText("附近有" + Math.max(sendBean.senderCount, 0) + "位跑腿小哥");

        // 时段加价提示
        boolean inSurcharge = false;
        if (sendBean.surchargeList != null) {
            // Surcharge windows are compared in epoch seconds, inclusive at both ends. The first
            // match is enough to show the tip.
            long now = System.currentTimeMillis() / 1000L;
            for (SurchargeTimeEntity timeEntity : sendBean.surchargeList) {
                if (now >= timeEntity.starttime && now <= timeEntity.endtime) {
                    inSurcharge = true;
                    break;
                }
            }
        }
        binding.surchargeTipTv.setVisibility(inSurcharge ? View.VISIBLE : View.GONE);

        // 首单立减
        if (sendBean.newguest == 1 && sendBean.firstsingle > 0) {
            binding.firstOrderRl.setVisibility(View.VISIBLE);
            binding.firstOrderPriceTv.setText("-" + formatMoney(sendBean.firstsingle));
        } else {
            binding.firstOrderRl.setVisibility(View.GONE);
        }
        // 专人专送
        if (sendBean.dedicated != 0 && sendBean.dedicatedfee != null) {
            // A dedicatedfee.type of "1" means per-kilometre pricing: the label gets "/公里" and
            // updateFee multiplies by the rounded-up distance.
            binding.specialistCourierRl.setVisibility(View.VISIBLE);
            binding.specialistCourierTv.setText("+" + formatMoney(sendBean.dedicatedfee.money)
                    + ("1".equals(sendBean.dedicatedfee.type) ? "/公里" : ""));
        } else {
            specialist = false;
            binding.specialistCourierRl.setVisibility(View.GONE);
        }
        // The coupon row is shown only when the reply reports at least one usable coupon.
        binding.couponMoneyRl.setVisibility(sendBean.couponnum > 0 ? View.VISIBLE : View.GONE);

        // 默认取件地址
        if (sendAddress == null && sendBean.recentaddress != null && !TextTimeUtils.isEmptyOrNull(sendBean.recentaddress.address)) {
            RunErrandsSendBean.RecentaddressBean recent = sendBean.recentaddress;
            sendAddress = new TakeAwayAddressBean();
            sendAddress.address_id = recent.id;
            sendAddress.address = recent.address;
            sendAddress.detailaddr = recent.detailaddr;
            sendAddress.contact = recent.contact;
            sendAddress.mobile = recent.mobile;
            sendAddress.latitude = recent.latitude;
            sendAddress.longitude = recent.longitude;
            sendAddress.changemobile = recent.changemobile;
        }
        // The order matters. runType and sendTimeEntity are set first, renderAddresses recomputes
        // distance, and only then can updateFee price with all of them.
        renderRunTypes();
        buildSendTimes();
        renderAddresses();
        // Shows the prompt text for an empty or "0" tip, otherwise the parsed amount as money.
        binding.tipMoneyTv.setText(TextTimeUtils.isEmptyOrNull(tipMoney) || "0".equals(tipMoney) ? "加小费更快被接单" : formatMoney(parseAmount(tipMoney)));
        // A weight at or below wsetup is shown as the free band. For example, wsetup 5 with weight
        // 0 shows "5公斤以内".
        binding.goodsWeightTv.setText(goodsWeight <= sendBean.wsetup ? sendBean.wsetup + "公斤以内" : goodsWeight + "公斤");
        updateFee();
    }

    /**
     * 物品类型，每页 8 个
     */
    private void renderRunTypes() {
        // With no types offered, runType stays null, and submitOrder then skips its type check.
        if (sendBean.runtypes == null || sendBean.runtypes.isEmpty()) {
            runType = null;
            binding.shopTypeLy.setVisibility(View.GONE);
            return;
        }
        binding.shopTypeLy.setVisibility(View.VISIBLE);
        runType = null;
        // No break, so if several types arrive flagged, the last one wins. If none is flagged,
        // runType stays null and the user must pick one before submitting.
        for (RunErrandsSendBean.RuntypesBean type : sendBean.runtypes) {
            if (type.ischeck) {
                runType = type;
            }
        }
        final List<List<RunErrandsSendBean.RuntypesBean>> pages = new ArrayList<>();
        // Splits the types into pages of eight, copying each slice. For example, 19 types give
        // pages of 8, 8 and 3.
        for (int i = 0; i < sendBean.runtypes.size(); i += 8) {
            pages.add(new ArrayList<>(sendBean.runtypes.subList(i, Math.min(i + 8, sendBean.runtypes.size()))));
        }
        final ShopTypeMenuPagerAdapter pagerAdapter = new ShopTypeMenuPagerAdapter(mContext, pages, 4);
        pagerAdapter.setMenuListener(new RunTypeCallback() {
            @Override
            public void onRunTypeSelected(RunErrandsSendBean.RuntypesBean selected) {
                // Marks exactly the chosen object (compared by identity) and clears the rest. The
                // pager is then redrawn and the price updated.
                for (RunErrandsSendBean.RuntypesBean type : sendBean.runtypes) {
                    type.ischeck = type == selected;
                }
                runType = selected;
                pagerAdapter.notifyDataSetChanged();
                updateFee();
            }
        });
        binding.shopTypePager.setAdapter(pagerAdapter);
        binding.shopTypePageindicator.refreshIndicators(pages.size());
        binding.shopTypePageindicator.setVisibility(pages.size() > 1 ? View.VISIBLE : View.GONE);
        // setData runs many times, so old page listeners are removed before one is added;
        // otherwise they would pile up.
        binding.shopTypePager.clearOnPageChangeListeners();
        binding.shopTypePager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                binding.shopTypePageindicator.setSelPosition(position);
            }
        });
    }

    /**
     * Pick-up slots every 30 minutes inside the send windows (sendTime, "HH:mm"), for today and
     * tomorrow. Today's first slot is 立即取件. Each slot carries runbfee, times the multiplier of
     * the fsetup window it falls in.
     */
    public final void buildSendTimes() {
        todayTimes.clear();
        tomorrowTimes.clear();
        Calendar now = Calendar.getInstance();
        // Minutes since midnight, for example 14:07 gives 847.
        int nowMinutes = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String today = df.format(now.getTime());
        Calendar next = Calendar.getInstance();
        next.add(Calendar.DAY_OF_MONTH, 1);
        String tomorrow = df.format(next.getTime());

        // The immediate slot uses the current minute and is always today's first entry and the
        // default choice.
        RunnerSendTimeEntity immediate = createSlot(0, nowMinutes, today);
        todayTimes.add(immediate);
        List<int[]> windows = new ArrayList<>();
        if (sendBean.sendTime != null) {
            for (RunErrandsSendBean.SendtimeBean window : sendBean.sendTime) {
                int start = parseMinutes(window.start);
                int end = parseMinutes(window.end);
                // Windows that fail to parse, or whose end is not after their start, are dropped,
                // so a send window cannot wrap past midnight.
                if (start >= 0 && end > start) {
                    windows.add(new int[]{start, end});
                }
            }
        }
        // No usable window means the whole day, from 00:00 to the last half hour at 23:30.
        if (windows.isEmpty()) {
            windows.add(new int[]{0, 24 * 60 - 30});
        }
        for (int[] window : windows) {
            // Slots start on the half hour; today's start one step after now.
            for (int m = (window[0] + 29) / 30 * 30; m <= window[1]; m += 30) {
                // Today's slots must be more than 30 minutes ahead. At 847 (14:07), 870 is skipped
                // because it is not above 877, so the first slot is 15:00. Tomorrow gets every
                // slot.
                if (m > nowMinutes + 30) {
                    todayTimes.add(createSlot(0, m, today));
                }
                tomorrowTimes.add(createSlot(1, m, tomorrow));
            }
        }
        // A previous choice is kept unless it is missing or is a today slot whose minute has
        // passed. In either case it falls back to 立即取件.
        if (sendTimeEntity == null || (sendTimeEntity.getNext() == 0 && sendTimeEntity.getMintime() < nowMinutes)) {
            sendTimeEntity = immediate;
            pickupPrompt = 1;
        }
        pickupDate = sendTimeEntity.getYmd();
        pickupTime = sendTimeEntity.getTime();
        // The label shows 立即取件 for the immediate slot, otherwise 今天 or 明天 plus HH:mm.
        binding.getGoodsTimeTv.setText(pickupPrompt == 1 ? "立即取件" : (sendTimeEntity.getNext() == 0 ? "今天 " : "明天 ") + sendTimeEntity.getTime());
    }

    private RunnerSendTimeEntity createSlot(int nextDay, int minutes, String ymd) {
        RunnerSendTimeEntity entity = new RunnerSendTimeEntity();
        entity.setNext(nextDay);
        // Flags today's slots with now 1 and tomorrow's with 0.
        entity.setNow(nextDay == 0 ? 1 : 0);
        entity.setHour(minutes / 60);
        entity.setMinValue(minutes % 60);
        // Unique over both days, which the time dialog compares slots by.
        entity.setMintime(nextDay * 24 * 60 + minutes);
        // Zero-padded label, for example 570 gives "09:30".
        String time = String.format(Locale.getDefault(), "%02d:%02d", minutes / 60, minutes % 60);
        entity.setTime(time);
        entity.setYmd(ymd);
        // Starts from runbfee and is replaced only when an fsetup window contains this minute.
        double fee = sendBean.runbfee;
        if (sendBean.fsetup != null) {
            for (RunErrandsSendBean.FsetupBean setup : sendBean.fsetup) {
                int start = parseMinutes(setup.startTime);
                int end = parseMinutes(setup.endTime);
                // Windows may wrap midnight and the end is exclusive. For 22:00 to 02:00 (1320 to
                // 120), minutes 1380 and 60 are inside but 120 is not.
                boolean inside = start <= end ? (minutes >= start && minutes < end) : (minutes >= start || minutes < end);
                // Unparsable bounds (-1) are rejected here even if inside came out true. The first
                // matching window wins.
                if (start >= 0 && end >= 0 && inside) {
                    // l is the window's multiplier of the base fee (the time rules show "* l").
                    fee = setup.l > 0 ? NumberFormats.multiply(sendBean.runbfee, setup.l) : sendBean.runbfee;
                    entity.setL(setup.l);
                    entity.setD(setup.d);
                    break;
                }
            }
        }
        entity.setFee(fee);
        return entity;
    }

    /**
     * Parses "HH:mm" to minutes since midnight, for example "09:30" gives 570. Empty text, no
     * colon or non-numeric parts give -1, and only the first two fields are read.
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
     * Fills or blanks both address blocks, then recomputes distance. Callers follow it with
     * updateFee so the price reflects the new distance.
     */
    private void renderAddresses() {
        if (sendAddress != null) {
            binding.sendEmptyHint.setVisibility(View.GONE);
            binding.sendAddressTv.setText(joinAddress(sendAddress));
            binding.sendNameTv.setText(sendAddress.contact);
            binding.sendPhoneTv.setText(sendAddress.mobile);
        } else {
            binding.sendEmptyHint.setVisibility(View.VISIBLE);
            binding.sendAddressTv.setText("");
            binding.sendNameTv.setText("");
            binding.sendPhoneTv.setText("");
        }
        if (getAddress != null) {
            binding.getEmptyHint.setVisibility(View.GONE);
            binding.getAddressTv.setText(joinAddress(getAddress));
            binding.getNameTv.setText(getAddress.contact);
            binding.getPhoneTv.setText(getAddress.mobile);
        } else {
            binding.getEmptyHint.setVisibility(View.VISIBLE);
            binding.getAddressTv.setText("");
            binding.getNameTv.setText("");
            binding.getPhoneTv.setText("");
        }
        computeDistance();
    }

    /**
     * Joins address and detail with no separator, treating null parts as empty. The same text is
     * what submitOrder sends.
     */
    private static String joinAddress(TakeAwayAddressBean bean) {
        return (bean.address == null ? "" : bean.address) + (bean.detailaddr == null ? "" : bean.detailaddr);
    }

    /**
     * Straight-line distance between the two addresses in kilometres; 0 until both are set.
     */
    public final void computeDistance() {
        // Reset first so a missing or bad coordinate leaves no distance and so no distance fee.
        distance = 0;
        if (sendAddress != null && getAddress != null
                && !TextTimeUtils.isEmptyOrNull(sendAddress.latitude) && !TextTimeUtils.isEmptyOrNull(sendAddress.longitude)
                && !TextTimeUtils.isEmptyOrNull(getAddress.latitude) && !TextTimeUtils.isEmptyOrNull(getAddress.longitude)) {
            try {
                // lineDistance takes longitude before latitude for each point. Its result is
                // treated as metres and converted to rounded kilometres.
                double meters = AppHelper.lineDistance(Double.parseDouble(sendAddress.longitude), Double.parseDouble(sendAddress.latitude),
                        Double.parseDouble(getAddress.longitude), Double.parseDouble(getAddress.latitude));
                distance = NumberFormats.roundDistance(meters / 1000d);
            } catch (NumberFormatException e) {
                distance = 0;
            }
        }
    }

    /**
     * Fee for the distance beyond the base: the part beyond threshold1 costs fee1 a kilometre, and
     * the part beyond threshold2 costs fee2 a kilometre instead. A started kilometre counts whole.
     */
    private static double distanceFee(double distance, double base, double threshold1, double fee1, double threshold2, double fee2) {
        // The first threshold is never below the base distance, and a threshold1 of 0 or less
        // means the base alone. Example: base 3, t1 5, fee1 2, t2 10, fee2 3 and 12.4 km give
        // ceil(5)*2 + ceil(2.4)*3 = 10 + 9 = 19.
        double first = threshold1 > 0 ? Math.max(threshold1, base) : base;
        if (distance <= first) {
            return 0;
        }
        // The second rate applies only when threshold2 lies beyond the first threshold. Otherwise
        // all extra distance costs fee1, for example 6.2 km with first 5 gives ceil(1.2)*2 = 4.
        if (threshold2 > first && distance > threshold2) {
            return Math.ceil(threshold2 - first) * fee1 + Math.ceil(distance - threshold2) * fee2;
        }
        return Math.ceil(distance - first) * fee1;
    }

    /**
     * 计算费用
     */
    public final void updateFee() {
        // Returns early when the index data, the view or a slot is missing, because every term
        // below needs them.
        if (sendBean == null || binding == null || sendTimeEntity == null) {
            return;
        }
        // Starts from the slot fee, which already includes the time multiplier. A type config
        // replaces it with its own baseFee, so that multiplier then no longer applies.
        double baseFee = sendTimeEntity.getFee();
        double baseDistance = sendBean.bscope;
        double distanceFee = 0;
        if (runType != null && runType.sendFeeConfig != null) {
            RunErrandsSendBean.SendFeeConfigBean config = runType.sendFeeConfig;
            baseFee = config.baseFee;
            baseDistance = config.baseDistance;
            distanceFee = distanceFee(distance, baseDistance, config.overDistance1, config.overDistanceFee1, config.overDistance2, config.overDistanceFee2);
        } else if (sendBean.exceedsend != null) {
            RunErrandsSendBean.ExceedsendBean exceed = sendBean.exceedsend;
            distanceFee = distanceFee(distance, baseDistance, exceed.extraDistance1, exceed.runperfee1, exceed.extraDistance2, exceed.runperfee2);
        }
        // Only kilograms above wsetup are charged. For example, wsetup 5, weight 8 and
        // weightperfee 2 give 3 × 2 = 6.
        double weightFee = goodsWeight > sendBean.wsetup ? NumberFormats.multiply(goodsWeight - sendBean.wsetup, sendBean.weightperfee) : 0;
        double specialistFee = 0;
        if (specialist && sendBean.dedicatedfee != null) {
            // For per-kilometre pricing the distance is rounded up, for example 3.2 km at 1.5
            // gives 4 × 1.5 = 6; any other type is a flat fee.
            specialistFee = "1".equals(sendBean.dedicatedfee.type)
                    ? NumberFormats.multiply(Math.ceil(distance), sendBean.dedicatedfee.money) : sendBean.dedicatedfee.money;
        }
        double tip = parseAmount(tipMoney);
        double total = baseFee + distanceFee + weightFee + specialistFee + tip;
        // The first-order deduction comes before the coupon, so the coupon is capped against the
        // already reduced total.
        if (sendBean.newguest == 1 && sendBean.firstsingle > 0) {
            total -= sendBean.firstsingle;
        }
        // The coupon is capped at what is left and never goes below 0. For example, a total of 10
        // with a coupon of 15 gives couponFee 10 and total 0.
        double couponFee = coupon == null ? 0 : Math.min(parseAmount(coupon.getMoney()), Math.max(total, 0));
        total -= couponFee;
        // Clamped to 0 and rounded with the same helper used for distance.
        total = NumberFormats.roundDistance(Math.max(total, 0));
        // A copy of the slot carrying the base fee actually used, so the fee-detail dialog matches
        // the charged price.
        RunnerSendTimeEntity timeEntity = new RunnerSendTimeEntity();
        timeEntity.setFee(baseFee);
        timeEntity.setD(sendTimeEntity.getD());
        timeEntity.setL(sendTimeEntity.getL());
        timeEntity.setTime(sendTimeEntity.getTime());
        timeEntity.setYmd(sendTimeEntity.getYmd());
        // The tip is stored as the string of its parsed number, not the raw dialog text.
        feeExplainBean = new RunErrandsFeeExplainBean(timeEntity, distance, distanceFee, weightFee, specialistFee,
                total, String.valueOf(tip), goodsWeight, specialist, couponFee);
        feeExplainBean.setmBaseDistance(baseDistance);
        feeExplainBean.setRuntypes(sendBean.runtypes);
        binding.costTv.setText(formatMoney(total));
        // Without a coupon the row shows the available count, otherwise the amount deducted.
        binding.couponMoneyTv.setText(coupon == null ? "有" + sendBean.couponnum + "张可用" : "-" + formatMoney(couponFee));
        binding.distanceTv.setText(distance > 0 ? "距离" + NumberFormats.formatDecimal(distance) + "公里" : "");
        // Shows the estimated minutes only when pertime is positive.
        binding.deliveryTimeTv.setText(sendBean.pertime > 0 ? "预计" + NumberFormats.formatDecimal(sendBean.pertime) + "分钟送达" : "");
    }

    /**
     * The tip amounts come as display strings (for example "5" or "5元"); the number in them
     * counts, and text without one counts as 0.
     */
    private static double parseAmount(String text) {
        // Keeps only digits and dots. For example, "5元" gives 5.0, and "1.2.3" fails to parse and
        // gives 0.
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

    /**
     * The currency symbol plus NumberFormats' display form of the amount.
     */
    private static String formatMoney(double money) {
        return PriceFormatter.getCurrencySymbol() + NumberFormats.formatDisplayPrice(String.valueOf(money));
    }

    @Override
    public void onClick(View v) {
        // Every tap is ignored until the index data exists, since each branch reads sendBean.
        if (sendBean == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.send_address_rl || id == R.id.send_address_import_rl) {
            RunErrandsSelectAddressActivity.startSelectAddressWithRange(this, sendBean.runMaps, sendBean.maxscope,
                    sendAddress, getAddress, false, sendBean.valid_range);
        } else if (id == R.id.get_address_rl || id == R.id.get_address_import_rl) {
            RunErrandsSelectAddressActivity.startSelectAddressWithRange(this, sendBean.runMaps, sendBean.maxscope,
                    sendAddress, getAddress, true, sendBean.valid_range);
        } else if (id == R.id.address_switch_iv) {
            // Swaps the two addresses. Distance does not change, but the blocks are redrawn and
            // the fee rebuilt.
            TakeAwayAddressBean temp = sendAddress;
            sendAddress = getAddress;
            getAddress = temp;
            renderAddresses();
            updateFee();
        } else if (id == R.id.tip_money_rl) {
            // A missing tip list opens the dialog with no preset amounts.
            List<String> amounts = sendBean.tipmoney != null ? sendBean.tipmoney : new ArrayList<String>();
            new RewardAmountDialog(mContext, amounts, tipMoney, new RewardAmountDialog.AmountChosenListener() {
                @Override
                public void onAmountChosen(String value) {
                    // An empty choice is stored as "0", the no-tip value used throughout.
                    tipMoney = TextTimeUtils.isEmptyOrNull(value) ? "0" : value;
                    binding.tipMoneyTv.setText("0".equals(tipMoney) ? "加小费更快被接单" : formatMoney(parseAmount(tipMoney)));
                    updateFee();
                }
            }).show();
        } else if (id == R.id.goods_weight_ll) {
            // The upper bound is maxweight when it exceeds wsetup, otherwise wsetup + 50. For
            // example, wsetup 5 with maxweight 0 gives 55; the dialog starts at no less than
            // wsetup.
            int max = sendBean.maxweight > sendBean.wsetup ? sendBean.maxweight : sendBean.wsetup + 50;
            new WeightPickerDialog(mContext, Math.max(goodsWeight, sendBean.wsetup), sendBean.wsetup, max,
                    new WeightPickerDialog.WeightConfirmListener() {
                        @Override
                        public void onWeightConfirmed(int value, String content) {
                            goodsWeight = value;
                            binding.goodsWeightTv.setText(goodsWeight <= sendBean.wsetup ? sendBean.wsetup + "公斤以内" : goodsWeight + "公斤");
                            updateFee();
                        }
                    }).show();
        } else if (id == R.id.get_goods_time_ll) {
            new DeliveryTimeDialog(mContext, sendTimeEntity, todayTimes, tomorrowTimes, new DeliveryTimeDialog.DeliveryTimeListener() {
                @Override
                public void onTimeSelected(RunnerSendTimeEntity time) {
                    sendTimeEntity = time;
                    // Counts as 立即取件 only when the chosen slot is the very object at the head of
                    // todayTimes; any other slot is a booked pick-up.
                    pickupPrompt = (time.getNext() == 0 && !todayTimes.isEmpty() && todayTimes.get(0) == time) ? 1 : 0;
                    pickupDate = time.getYmd();
                    pickupTime = time.getTime();
                    binding.getGoodsTimeTv.setText(pickupPrompt == 1 ? "立即取件" : (time.getNext() == 0 ? "今天 " : "明天 ") + time.getTime());
                    updateFee();
                }
            }).show();
        } else if (id == R.id.cost_detail_tv) {
            // The dialog needs the breakdown, which exists once updateFee has run.
            if (feeExplainBean != null) {
                new FeeDetailDialog(mContext, sendBean, feeExplainBean, null).show();
            }
        } else if (id == R.id.coupon_money_rl) {
            if (feeExplainBean != null) {
                // Passes the total before the coupon, so coupons are judged against the amount
                // without any coupon already applied.
                CouponRunErrandsActivity.launchForResult(this, String.valueOf(feeExplainBean.getTotalFee() + feeExplainBean.getCouponFee()),
                        1, coupon, getAddress, sendAddress);
            }
        } else if (id == R.id.specialist_courier_explain) {
            startActivity(new Intent(mContext, RunErrandSpecialistIntroduceActivity.class));
        } else if (id == R.id.submit_tv) {
            submitOrder();
        }
    }

    /**
     * 校验并下单
     */
    private void submitOrder() {
        // Without a user the parent handles login, and no order is placed.
        if (loginUser == null) {
            if (getParentFragment() instanceof RunErrandsMainFragment) {
                ((RunErrandsMainFragment) getParentFragment()).loginAndRefresh();
            }
            return;
        }
        // The closed state is checked again at submit, since the banner alone does not block the
        // button.
        if (sendBean.sendStatus == 0 || sendBean.runStatus == 0) {
            AppToast.showShort(mContext, TextTimeUtils.isEmptyOrNull(sendBean.closeMsg) ? "当前暂停接单" : sendBean.closeMsg);
            return;
        }
        if (sendAddress == null) {
            AppToast.showShort(mContext, "请选择取件地址");
            return;
        }
        if (getAddress == null) {
            AppToast.showShort(mContext, "请选择收件地址");
            return;
        }
        // A goods type is required only when types are offered.
        if (sendBean.runtypes != null && !sendBean.runtypes.isEmpty() && runType == null) {
            AppToast.showShort(mContext, "请选择物品类型");
            return;
        }
        // A maxscope of 0 or less means no limit. For example, maxscope 10 with distance 10.3 is
        // rejected.
        if (sendBean.maxscope > 0 && distance > sendBean.maxscope) {
            AppToast.showShort(mContext, "超出配送范围" + NumberFormats.formatDecimal(sendBean.maxscope) + "公里");
            return;
        }
        // The dialog is closed in dispatchNetResponse when reply 71428 arrives.
        showProgressDialog("正在努力下单中...");
        // Sends the tip as its formatted number, the distance as text, and a null coupon id when
        // none is chosen.
        RunErrandsHelper.RunErrandsOutOrder(this, loginUser.id, sendBean.newguest,
                joinAddress(sendAddress), sendAddress.contact, sendAddress.mobile,
                sendAddress.latitude, sendAddress.longitude,
                joinAddress(getAddress), getAddress.contact, getAddress.mobile,
                getAddress.latitude, getAddress.longitude,
                binding.remarkEt.getText().toString().trim(), NumberFormats.formatDecimal(parseAmount(tipMoney)), specialist ? 1 : 0, goodsWeight,
                String.valueOf(distance), pickupDate, pickupTime, pickupPrompt,
                runType == null ? "" : runType.id, coupon == null ? null : coupon.getId(), 0, distanceFlag);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without extras, such as a cancelled picker, change nothing.
        if (data == null || data.getExtras() == null) {
            return;
        }
        // The request code and the result code must match each other for the address results.
        if ((requestCode == 501 && resultCode == 501) || (requestCode == 502 && resultCode == 502)) {
            // Both results carry the pair as it stands, so an address deleted on the list comes
            // back null.
            sendAddress = (TakeAwayAddressBean) data.getExtras().getSerializable("entitySend");
            getAddress = (TakeAwayAddressBean) data.getExtras().getSerializable("entityGet");
            // The view may be gone when the result arrives; the addresses are still stored for the
            // next render.
            if (binding != null) {
                renderAddresses();
                updateFee();
            }
        } else if (requestCode == 257 && resultCode == 257) {
            // The coupon extra may be null, which clears the coupon, and the price is rebuilt
            // either way.
            coupon = (CouponBean) data.getExtras().getSerializable("coupon");
            updateFee();
        }
    }

    @Override
    public void dispatchNetResponse(String status, int requestCode, String result, Object data) {
        // Only the order reply is handled here; other request codes are ignored.
        if (requestCode != 71428) {
            return;
        }
        cancelProgressDialog();
        // Status "500" with an order bean opens payment. Status "500" with any other data shows
        // the message from the raw result.
        if ("500".equals(status)) {
            if (data instanceof RunErrandsAddOrderBean) {
                // The delivery address is handed to payment before it is cleared below.
                RunErrandsNewPayActivity.launchWithAddress(mContext, (RunErrandsAddOrderBean) data, getAddress);
                // The next order starts from a clean form; the pick-up address stays.
                getAddress = null;
                tipMoney = "0";
                coupon = null;
                binding.remarkEt.setText("");
                // Re-renders the form. The pick-up address stays, and buildSendTimes keeps the
                // slot unless it has passed.
                setData();
            } else {
                AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), result);
            }
        } else if ("-1".equals(status)) {
            // Status "-1" is shown as a network error; every other status shows the message from
            // the result.
            AppToast.showShort(mActivity, Messages.networkError());
        } else {
            AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), result);
        }
    }

    /**
     * Back from the send tab leaves the errand screen.
     */
    public void onBackPressed() {
        // Closes the hosting activity; finish is skipped when the fragment is detached.
        softHideDimmiss();
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
