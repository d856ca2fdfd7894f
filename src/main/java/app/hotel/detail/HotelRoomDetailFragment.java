/*
 * Shows one time-slot room for booking. It fills a square photo pager, six labels built from the
 * bed, area, window, network, floor and guest data, a facility list, the cancel-rule text,
 * half-hour start slots and a 1–5 room-count picker, then prices the stay with the platform
 * discount and a coupon and submits an order. initData reads the room bean and dates from the
 * arguments, and initWidget wires the views and runs setProdData → refreshAllViews → refreshPrice.
 * Replies reach dispatchNetResponse: a new room detail rebuilds every view, a coupon list
 * reprices, and an order result opens payment or the order detail. The price fields (roomPrice,
 * payableAmount, couponAmount, selectedCouponId, couponMode, couponTtype) are shared state that
 * refreshPrice reads and rewrites, so it must run again after any of them change. EventBus
 * registration in inflaterView is balanced by unregister in onDestroyView.
 */
package app.hotel.detail;

import app.ebusiness.AdFragmentPagerAdapter;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginAccountActivity;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.calendar.DateRangeDialog;
import com.talsara.wodeshaoyang.activity.gohome.event.RefreshCartEvent;
import com.talsara.wodeshaoyang.activity.hotel.event.HotelOrderListEvent;
import com.talsara.wodeshaoyang.activity.hotel.order.HotelOrderDetailActivity;
import com.talsara.wodeshaoyang.activity.hotel.room.HotelPayActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.Menu.ShareObj;
import com.talsara.wodeshaoyang.data.ebusiness.coupon.EbCouponBean;
import com.talsara.wodeshaoyang.data.entity.PhotoItem;
import com.talsara.wodeshaoyang.data.gohome.CartNumBean;
import com.talsara.wodeshaoyang.data.gohome.GoHomeProdDetailBean;
import com.talsara.wodeshaoyang.data.helper.HotelRequestHelper;
import com.talsara.wodeshaoyang.data.helper.NetStatus;
import com.talsara.wodeshaoyang.data.hotel.AddOrderBean;
import com.talsara.wodeshaoyang.data.hotel.HotelRoomDetailBean;
import com.talsara.wodeshaoyang.data.hotel.RoomNumBean;
import com.talsara.wodeshaoyang.data.hotel.RoomTimesBean;
import com.talsara.wodeshaoyang.data.hotel.TimePeroidEntity;

import app.hotel.adapter.FacilityAdapter;
import app.hotel.adapter.RoomNumAdapter;

import app.model.PromoSummary;
import app.binding.HotelClockRoomReserBinding;
import app.callback.LoginCallback;
import app.callback.MenuItemCallback;
import app.checkout.CheckoutCache;
import app.config.AppConfig;
import app.event.TakeAwayAddressSelection;
import app.strings.Messages;
import app.popup.SharePopup;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.MenuItemFactory;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util.SkinTheme;
import app.util2.DateUtils2;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.video.DensityUtils;
import app.video.VideoPlayer;
import popup.CouponPopup;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * Implements View.OnClickListener so the back, share, cart and image-text buttons registered in
 * initWidget all route through onClick(View), which branches on the view id.
 */
public class HotelRoomDetailFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Only read in the scroll listener. When non-null, scrolling past one screen width switches it
     * into a 150dp floating window, and scrolling back above that point makes it leave floating
     * mode.
     */
    public VideoPlayer floatingView;

    /**
     * Reacts only to NetStatus payloads; any other msg.obj is ignored after the super call.
     */
    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Object recCmd = msg.obj;
            if (recCmd instanceof NetStatus) {
                NetStatus cmd = (NetStatus) recCmd;
                // Only tag 4153 is acted on. Info "502" sets the app-wide forceLogout flag and
                // "500" clears it; any other info leaves the flag unchanged but is still logged.
                if (cmd.reponseTag == 4153) {
                    if ("502".equals(cmd.info)) {
                        BaseApplication.forceLogout = true;
                    } else if ("500".equals(cmd.info)) {
                        BaseApplication.forceLogout = false;
                    }
                    Logger.logDebugWithTag("Video_Cnt_Status", "Video_Cnt_Status: " + cmd.info);
                }
            }
        }
    };

    /**
     * Removed from messageHandler in onDestroyView, just before every other pending message is
     * cleared.
     */
    public Runnable pendingTask;

    /**
     * Inflated in inflaterView. Every view access goes through it, so any method here that touches
     * views must run after inflaterView.
     */
    public HotelClockRoomReserBinding binding;

    /**
     * Set by DateRangeDialog's confirm callback and forwarded unchanged in the PromoSummary event.
     */
    public int dateSelectType;  // 日期选择类型

    /**
     * Only ever set to false, at the moment the video player enters floating mode.
     */
    public boolean isTopHidden = false;

    // 日期相关字段
    public String checkInDate;    // 入住日期
    /**
     * Both dates come first from the fragment arguments and later from DateRangeDialog.
     * refreshDates parses them as yyyy-MM-dd through countNights, so any other format throws out
     * of refreshAllViews.
     */
    public String checkOutDate;   // 退房日期
    /**
     * Stored from the date dialog and forwarded in the PromoSummary event; the order request takes
     * its times from selectedTimePeriod instead.
     */
    public String selectedStartTime;  // 选中的开始时间
    public String selectedEndTime;    // 选中的结束时间

    // 房间相关字段
    public List<RoomNumBean> roomNumList;  // 房间数量列表

    /**
     * Zero-based index into roomNumList, so the real room count is selectedRoomNum + 1 (1–5).
     * refreshPrice uses that count as its multiplier and submitOrder sends it.
     */
    public int selectedRoomNum = 0;

    /**
     * Recreated on every initRoomNumList call, so a click listener attached to an older adapter no
     * longer affects the shown list.
     */
    public RoomNumAdapter roomNumAdapter;

    // 价格相关字段
    public double roomPrice;        // 房费
    /**
     * After refreshPrice, roomPrice is no longer a unit rate: it holds the total for all rooms
     * after the platform discount and after the coupon. platDiscountPrice is the per-room platform
     * price for the first plat_discount_num rooms.
     */
    public double platDiscountPrice;  // 平台折扣价

    // 时间相关字段
    public int currentMinutes;    // 当前时间（分钟）
    /**
     * All three are minutes since midnight, filled by initTimePeriods; durationMinutes is hour_num
     * × 60.
     */
    public int openMinutes;       // 开门时间（分钟）
    public int closeMinutes;      // 关门时间（分钟）
    public int durationMinutes;   // 时长（分钟）

    // 时段相关字段
    public List<TimePeroidEntity> timePeriodList;              // 时段列表
    /**
     * Null until the user picks a slot in TimePeriodDialog, even though initTimePeriods marks the
     * first slot as checked. submitOrder refuses to continue while it is null.
     */
    public TimePeroidEntity selectedTimePeriod; // 选中的时段

    /**
     * May be null while logged out. Coupons are requested only when it is non-null, and both
     * coupon checks compare its mobile with the phone field.
     */
    public LoginBean loginBean;

    /**
     * Taken from the arguments and replaced whenever a room-detail reply arrives.
     * initImagesViewPager, refreshAllViews and requestCoupons all dereference it without a null
     * check.
     */
    public HotelRoomDetailBean roomDetail;

    /**
     * One and a half screen heights; scrolling beyond it shows the back-to-top button meanUp.
     */
    public int pagerHeight = 0;

    /**
     * Photo pager items built from all_picture; the page indicator shows "current/size" from this
     * list.
     */
    public ArrayList<PhotoItem> imageList;

    public int pageIndex = 1;

    /**
     * -1 until a slot is picked; passed to TimePeriodDialog so the dialog can mark the current
     * choice.
     */
    public int selectedTimeIndex = -1;

    /**
     * Null means not fetched yet, and refreshAllViews requests coupons only in that state. The
     * coupon reply stores an empty list in place of null so the request is not repeated.
     */
    public List<EbCouponBean> couponList;

    /**
     * An empty string means no coupon; submitOrder sends this value as it stands.
     */
    public String selectedCouponId;

    /**
     * The deduction actually applied, capped at the total. Automatic selection compares each
     * candidate against the current value, so callers reset it to 0 before refreshPrice whenever
     * the total may have changed; a stale larger value would block every candidate.
     */
    public double couponAmount;

    /**
     * 0 picks the best coupon automatically, 1 keeps the coupon chosen in the popup, 2 means the
     * user closed the popup without choosing one. Only the popup's dismiss listener changes it.
     */
    public int couponMode;

    /**
     * Total after the platform discount and before any coupon. The coupon popup uses it as both
     * the threshold and the cap.
     */
    public double payableAmount;

    /**
     * Parsed in initData together with grayColor.
     */
    public int orangeColor;

    /**
     * Toggled by packupTv; it changes only when the room has facilities.
     */
    public boolean isFacilityExpanded = true;

    public int grayColor;

    /**
     * Controls whether the room-count list roomTypeRv is visible. Both roomNumRl and roomNumIv
     * flip it, so the two stay in step.
     */
    public boolean isLabelExpanded = true;

    /**
     * Together with the coupon id it identifies a coupon; both must match in the manual-selection
     * loop and in the phone watcher.
     */
    public int couponTtype = 0; // 选中优惠券的类型

    /**
     * Face value of the currently chosen coupon, used as the second tie-breaker when two coupons
     * give the same deduction.
     */
    public double bestCouponMoney = 0;

    /**
     * to_time of the chosen coupon, with "" meaning no expiry. It is compared as a plain string
     * against other coupons' to_time.
     */
    public String couponExpireTime = "";

    public AudioManager audioManager;

    public AudioManager.OnAudioFocusChangeListener audioFocusListener;


    /**
     * 计算房费、平台优惠及优惠券抵扣，并刷新价格展示
     */
    private void refreshPrice() {

        // Returns without touching any view until room detail has loaded.
        if (roomDetail == null) return;

        // Only the first RoomTimesBean is priced; an empty or null times list leaves every price
        // view unchanged.
        if (roomDetail.getTimes() != null && roomDetail.getTimes().size() > 0) {
            RoomTimesBean entity = roomDetail.getTimes().get(0);

            // 计算原价
            if (entity.getWeekend() == 0) {
                //工作日
                if (TextTimeUtils.isEmptyOrNull(entity.getDiscount()) || !entity.getDiscount().equals("-1")) {

                    // Weekday, or weekend without weekend_flag 1: a missing discount or any value
                    // other than "-1" uses discount_price when it is positive and otherwise price.
                    // The value "-1" always forces the list price.
                    if (entity.getDiscount_price() > 0) {
                        roomPrice = entity.getDiscount_price();
                    } else {
                        roomPrice = entity.getPrice();
                    }

                } else {
                    roomPrice = entity.getPrice();
                }
            } else if (entity.getWeekend_flag() == 1) {
                // Weekend with weekend_flag 1 uses the weekend pair: discount_price_weekend when
                // positive, otherwise price_weekend.
                if (entity.getDiscount_price_weekend() > 0) {
                    roomPrice = entity.getDiscount_price_weekend();
                } else {
                    roomPrice = entity.getPrice_weekend();
                }
            } else {
                // Weekend without weekend_flag 1 falls back to the same weekday rule as the first
                // branch.
                if (TextTimeUtils.isEmptyOrNull(entity.getDiscount()) || !entity.getDiscount().equals("-1")) {

                    if (entity.getDiscount_price() > 0) {
                        roomPrice = entity.getDiscount_price();
                    } else {
                        roomPrice = entity.getPrice();
                    }

                } else {
                    roomPrice = entity.getPrice();
                }
            }

            //平台优惠
            int num_day = selectedRoomNum + 1;
            // num_day holds the room count (selectedRoomNum + 1) and is the multiplier for every
            // total below.
            boolean hasPlatDiscount = false;
            // Platform discount: the first plat_discount_num rooms cost platDiscountPrice and any
            // rooms beyond that cost roomPrice. Example: unit 100, platform price 80, platform
            // count 2 and 3 rooms give 100 + 160 = 260 against 300, so the row shows -40; with 2
            // rooms the total is 160 and the saving is still 40.
            if (entity.getPlat_discount_num() > 0) {
                // Uses the weekend platform price only in the same case where the weekend base
                // price was chosen, so the two always come from the same day type.
                if (entity.getWeekend() == 0 || entity.getWeekend_flag() != 1) {
                    platDiscountPrice = entity.getPlat_discount_price();
                } else {
                    platDiscountPrice = entity.getPlat_discount_price_weekend();
                }
                // payableAmount briefly holds the undiscounted total so the saving can be computed
                // as its difference from the discounted total.
                payableAmount = NumberFormats.roundTwoDecimals(NumberFormats.multiply6(roomPrice, num_day));
                // 计算折扣
                if (num_day <= entity.getPlat_discount_num()) {
                    roomPrice = NumberFormats.roundTwoDecimals(NumberFormats.multiply6(platDiscountPrice, num_day));
                } else {
                    roomPrice = NumberFormats.multiply6(roomPrice, (num_day - entity.getPlat_discount_num()));
                    roomPrice = NumberFormats.add2(roomPrice, NumberFormats.multiply6(platDiscountPrice, entity.getPlat_discount_num()));
                    roomPrice = NumberFormats.roundTwoDecimals(roomPrice);
                }
                double hui = NumberFormats.subtract3(payableAmount, roomPrice);
                // From here on payableAmount is the discounted total, which the coupon popup uses
                // as its threshold.
                payableAmount = roomPrice;
                hasPlatDiscount = true;
                binding.hotelHuiTv.setText("-" + PriceFormatter.getCurrencySymbol() + NumberFormats.stripTrailingZeros(hui + ""));
            } else {
                // Without a platform discount the total is simply unit price × room count, rounded
                // to two decimals.
                roomPrice = NumberFormats.roundTwoDecimals(NumberFormats.multiply6(roomPrice, num_day));
                payableAmount = roomPrice;
            }

            //优惠券选择
            boolean hasCoupon = false;
            // hasCoupon is true whenever the list is non-empty, even if no coupon qualifies; the
            // coupon row then shows a no-coupon hint.
            if (couponList != null && couponList.size() > 0) {

                hasCoupon = true;

                int index = -1;

                // Manual mode rechecks the coupon picked in the popup, matched by both id and
                // ttype. If it no longer qualifies it is cleared, and couponMode stays 1, so later
                // refreshes match no coupon until another one is chosen.
                if (couponMode == 1) {
                    for (int i = 0; i < couponList.size(); i++) {

                        //手动选择的优惠券
                        if (selectedCouponId.equals(couponList.get(i).getId()) &&
                                couponTtype == couponList.get(i).getTtype()) {
                            // required_money and money are parsed with Double.parseDouble, so a
                            // null or non-numeric value throws instead of skipping the coupon.
                            double requiredMoney = Double.parseDouble(couponList.get(i).getRequired_money());
                            boolean isAvailable = true;

                            double couponMoney = Double.parseDouble(couponList.get(i).getMoney());

                            // 判断条件：满足金额门槛，或无门槛（requiredMoney<=0）
                            if (requiredMoney <= 0 || requiredMoney <= roomPrice) {
                                isAvailable = true;
                            } else {
                                isAvailable = false;
                            }

                            // 限本人使用的优惠券，手机号不是本人时不可用
                            if (couponList.get(i).getUse_self() == 1 && !loginBean.mobile.equals(binding.mobileEt.getText().toString().trim())) {
                                isAvailable = false;
                            }

                            if (!isAvailable) {
                                couponAmount = 0;
                                couponExpireTime = "";
                                selectedCouponId = "";
                                index = -1;
                                break;
                            }
                            index = i;
                            // The deduction is capped at the total; for example a 50 coupon on a
                            // 30 total deducts 30, so the price becomes 0.
                            if (couponMoney >= roomPrice) {
                                couponAmount = roomPrice;
                            } else {
                                couponAmount = couponMoney;
                            }
                            break;
                        }
                    }
                } else if (couponMode == 2) {
                    // Mode 2: the user chose no coupon, so nothing is applied even if some coupons
                    // qualify.
                    couponAmount = 0;
                    couponExpireTime = "";
                    selectedCouponId = "";
                    index = -1;
                } else {
                    // Automatic mode keeps the largest deduction. On a tie, an earlier to_time or
                    // a smaller face value replaces the current choice. Example with a total of
                    // 120: coupon A (50, threshold 100) deducts 50, while coupon B (200, no
                    // threshold) is capped at 120 and wins.
                    for (int i = 0; i < couponList.size(); i++) {

                        // Every selected flag is cleared here; only the winner is flagged again
                        // after the loop.
                        couponList.get(i).setSelected(false);

                        double requiredMoney = Double.parseDouble(couponList.get(i).getRequired_money());
                        boolean isAvailable = true;// 本次循环优惠券是否可用
                        double couponMoney = Double.parseDouble(couponList.get(i).getMoney());

                        // 判断条件：满足金额门槛，或无门槛（requiredMoney<=0）
                        if (requiredMoney > 0 && requiredMoney > roomPrice) {
                            isAvailable = false;
                        }

                        // 限本人使用的优惠券，手机号不是本人时不可用
                        if (couponList.get(i).getUse_self() == 1 && !loginBean.mobile.equals(binding.mobileEt.getText().toString().trim())) {
                            isAvailable = false;
                        }

                        if (isAvailable) {

                            double currentCouponAmount = 0;// 当前循环优惠券抵扣金额
                            if (couponMoney >= roomPrice) {
                                currentCouponAmount = roomPrice;
                            } else {
                                currentCouponAmount = couponMoney;
                            }

                            // The comparison starts from couponAmount as it was on entry, which is
                            // why callers reset it to 0 before repricing.
                            if (couponAmount < currentCouponAmount) {
                                selectedCouponId = couponList.get(i).getId();
                                couponTtype = couponList.get(i).getTtype();
                                String currentExpire = couponList.get(i).getTo_time();
                                if (currentExpire == null) currentExpire = "";
                                couponExpireTime = currentExpire;
                                index = i;
                                couponAmount = currentCouponAmount;
                                bestCouponMoney = couponMoney;
                            } else if (couponAmount == currentCouponAmount) {
                                // 抵扣金额相同：优先过期时间更早的，其次面额更小的
                                String currentExpire = couponList.get(i).getTo_time();
                                if (currentExpire == null) currentExpire = "";

                                boolean isBetterExpire = false;
                                // A current choice with no expiry loses to any coupon that has
                                // one. Expiry strings are compared lexicographically, which orders
                                // them correctly only when both use the same zero-padded format.
                                if (couponExpireTime.equals("") && !currentExpire.equals("")) {
                                    // 已选优惠券无过期时间，当前优惠券有过期时间
                                    isBetterExpire = true;
                                } else if (!currentExpire.equals("") && currentExpire.compareTo(couponExpireTime) < 0) {
                                    // 当前优惠券过期时间更早
                                    isBetterExpire = true;
                                }

                                // Either condition is enough to switch: a tie is won by the
                                // earlier expiry or by the smaller face value, whichever applies
                                // to this coupon.
                                if (isBetterExpire || couponMoney < bestCouponMoney) {
                                    selectedCouponId = couponList.get(i).getId();
                                    couponTtype = couponList.get(i).getTtype();
                                    couponExpireTime = currentExpire;
                                    index = i;
                                    couponAmount = currentCouponAmount;
                                    bestCouponMoney = couponMoney;
                                }
                            }
                        }
                    }

                }

                // The condition text is "满X减Y" when required_money is not the exact string "0",
                // otherwise "立减Y元". Trailing zeros are stripped from both amounts.
                if (index > -1) {

                    String condition;
                    if (!couponList.get(index).getRequired_money().equals("0")) {
                        condition = "满" + NumberFormats.stripTrailingZeros(couponList.get(index).getRequired_money()) + "减" + NumberFormats.stripTrailingZeros(couponList.get(index).getMoney());
                    } else {
                        condition = "立减" + NumberFormats.stripTrailingZeros(couponList.get(index).getMoney()) + "元";
                    }
                    binding.hotelQuanTv1.setText(condition);

                    binding.hotelQuanTv.setText(("-" + PriceFormatter.getCurrencySymbol() + NumberFormats.stripTrailingZeros(couponAmount + "")));

                    couponList.get(index).setSelected(true);
                    // roomPrice now becomes the amount to pay after the coupon; it is shown below
                    // and used by showPriceDetailPopup.
                    roomPrice = NumberFormats.subtract3(roomPrice, couponAmount);

                } else {
                    // With no coupon applied the id is cleared, so submitOrder sends an empty
                    // coupon id. The hint differs when the user explicitly chose none.
                    selectedCouponId = "";
                    String hit = "暂无可用优惠券";
                    if (couponMode == 2) hit = "未选择优惠券";
                    binding.hotelQuanTv1.setText(hit);
                    binding.hotelQuanTv.setText(("-" + PriceFormatter.getCurrencySymbol() + "0"));
                }

            }
            // Shows the final amount after the platform discount and the coupon.
            binding.priceTv.setText(NumberFormats.stripTrailingZeros(roomPrice + ""));

            //设置钟点房时长
            if (selectedTimePeriod != null) {
                // The hour count appears only once a time slot has been chosen.
                binding.hourNumTv.setText("共" + roomDetail.getShops().getHour_num() + "小时");
                binding.hourNumTv.setVisibility(View.VISIBLE);
            } else {
                binding.hourNumTv.setVisibility(View.GONE);
            }

            //活动
            if (!hasPlatDiscount && !hasCoupon) {

                // The discount block is hidden when neither a platform discount nor a coupon list
                // exists.
                binding.actLl.setVisibility(View.GONE);

            } else {
                binding.actLl.setVisibility(View.VISIBLE);

                if (hasPlatDiscount) {
                    binding.hotelHuiRl.setVisibility(View.VISIBLE);
                } else {
                    binding.hotelHuiRl.setVisibility(View.GONE);
                }

                if (hasCoupon) {
                    binding.hotelQuanRl.setVisibility(View.VISIBLE);
                } else {
                    binding.hotelQuanRl.setVisibility(View.GONE);
                }

                // The divider shows only when both the platform row and the coupon row are
                // visible.
                if (hasPlatDiscount && hasCoupon) {
                    binding.hotelActDivider.setVisibility(View.VISIBLE);
                } else {
                    binding.hotelActDivider.setVisibility(View.GONE);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AddressEvent(TakeAwayAddressSelection event) {
        // Ignores address events until room detail has loaded.
        if (event == null || roomDetail == null) return;
        setAddress();
    }


    /**
     * 刷新所有视图和数据展示，
     * <p>
     * 包括房间名称、日期、标签、设施、时间段、房间数量，以及优惠券计算
     */
    public final void refreshAllViews() {

        // 基础信息
        binding.nameTv.setText(roomDetail.getName());
        // refreshAllViews reads roomDetail without a null check. Its steps run in order so that
        // initRoomNumList has filled roomNumList before refreshPrice reads selectedRoomNum, and
        // the price comes last.
        binding.titleNameTv.setText(roomDetail.getName());

        // 更新日期显示
        refreshDates();

        // 房屋标签
        setLabelData();

        // 设施
        initFacilityList();

        // 取消规则
        setCancelRuleText();

        // 时间段
        initTimePeriods();

        //房间数量列表
        initRoomNumList();

        // On each full refresh the phone and name fields are overwritten from the login, including
        // after a date change reloads the room detail.
        if (loginBean != null) {
            // 手机号回显
            binding.mobileEt.setText(loginBean.mobile);
            binding.nameEt.setText(loginBean.nickname);

            //查询优惠券
            if (couponList == null) {
                requestCoupons();
            }
        }

        // Prices with whatever coupons are already known. When coupons were just requested, their
        // reply calls refreshPrice again.
        refreshPrice();

        // 底部发票提示，高亮“房费发票”
        String fmt = "如需房费发票,请在入住或离店时咨询办理开具";
        String host = "房费发票";
        // Colours the first occurrence of "房费发票" inside the invoice hint.
        Spannable sb = buildColoredText(fmt, R.color.color_FF265FF4, host);
        binding.invoiceTv.setText(sb);
    }

    /**
     * Rebuilds five fixed options, "1" to "5", checks the option at selectedRoomNum and installs a
     * new adapter. A tap makes that option the only checked one, updates the room label, resets
     * couponAmount so automatic selection starts from zero, and reprices.
     */
    public final void initRoomNumList() {

        if (roomNumList.size() > 0) {
            roomNumList.clear();
        }

        for (int i = 0; i < 5; i++) {
            RoomNumBean entity = new RoomNumBean();
            entity.setValue(String.valueOf(i + 1));
            if (i == selectedRoomNum) {
                entity.setCheck(true);
            }
            roomNumList.add(entity);
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.roomTypeRv.setLayoutManager(linearLayoutManager);
        roomNumAdapter = new RoomNumAdapter(roomNumList);
        binding.roomTypeRv.setAdapter(roomNumAdapter);

        roomNumAdapter.setListener(new RoomNumAdapter.RoomNumClickListener() {
            @Override
            public void onItemClick(RoomNumBean item, int position) {

                for (RoomNumBean roomNumBean : roomNumList) {
                    roomNumBean.setCheck(false);
                }

                roomNumList.get(position).setCheck(true);
                selectedRoomNum = position;
                roomNumAdapter.notifyDataSetChanged();
                binding.roomNumTv.setText(roomNumList.get(selectedRoomNum).getValue() + "间");
                // Reset before repricing because the new total changes which coupon gives the
                // largest deduction.
                couponAmount = 0;
                refreshPrice();
            }
        });
    }

    /**
     * Receives the RefreshCartEvent that this fragment posts after adding to the cart; the body
     * does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CartEvent(RefreshCartEvent event) {
    }


    /**
     * 显示价格明细弹出窗
     */
    public final void showPriceDetailPopup() {
        // couponMoney works out to the coupon deduction already applied in refreshPrice
        // (payableAmount − roomPrice), and payAmount then subtracts couponAmount from it. For
        // example, payable 260 with a 30 coupon passes 260, 230, 0 and 30 to the popup.
        if (roomDetail == null) return;
        double couponMoney = NumberFormats.subtract3(payableAmount, roomPrice);
        double payAmount = NumberFormats.subtract3(couponMoney, couponAmount);
        PaymentSummaryPopup popup = new PaymentSummaryPopup(mActivity, payableAmount, roomPrice, payAmount, couponAmount);
        popup.showAsDropDownOrderWindow(binding.getRoot());
    }

    @Override
    public void dispatchNetResponse(String status, int msgId, String message, Object requestCode) {

        switch (msgId) {
            case 622616:
                if ("500".equals(status)) {
                    List list = (List) requestCode;
                } else if ("-1".equals(status)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), message);
                }
                break;
            case 622598:
                if ("500".equals(status)) {

                    if (requestCode != null && requestCode instanceof CartNumBean) {
                        CartNumBean cartNumBean = (CartNumBean) requestCode;
                    }
                }
                break;
            // Order reply: it first hides the progress dialog opened by submitOrder and tells
            // order lists to refresh. order_status 1 opens the payment screen; any other status
            // opens the order detail.
            case 626694:
                cancelProgressDialog();
                if ("500".equals(status)) {
                    if (requestCode != null && requestCode instanceof AddOrderBean) {
                        AddOrderBean data = (AddOrderBean) requestCode;

                        //通知订单列表刷新
                        EventBus.getDefault().post(new HotelOrderListEvent(1));

                        if (data.getOrder_status() == 1) {//支付
                            HotelPayActivity.launch(mContext, data, 0);
                        } else {
                            HotelOrderDetailActivity.launcher(mContext, data.getOrderid());
                        }
                    }

                } else if ("-1".equals(status)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), message);
                }
                break;
            // Room-detail reply after a date change: it replaces roomDetail, resets couponAmount
            // and rebuilds every view. couponList is kept, so the new total is priced with the
            // coupons already loaded; failures other than "-1" are silent.
            case 626692:
                if ("500".equals(status)) {
                    if (requestCode != null && requestCode instanceof HotelRoomDetailBean) {
                        roomDetail = (HotelRoomDetailBean) requestCode;
                        couponAmount = 0;
                        setProdData();
                    }

                } else if ("-1".equals(status)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                }
                break;
            // Add-to-cart reply: success posts RefreshCartEvent. A "506" status shows a message
            // only when a payload came back.
            case 622597: {
                cancelProgressDialog();
                if ("500".equals(status)) {

                    AppToast.showShort(mContext, "已加到购物车");
                    EventBus.getDefault().post(new RefreshCartEvent(1));

                } else if ("-1".equals(status)) {
                    AppToast.showShort(mContext, Messages.loadFailedCheckNetwork());
                } else if ("506".equals(status)) {
                    if (requestCode != null) {
                        AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), requestCode);
                    }
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), requestCode);
                }
            }
            break;
            case 622595: {
                if ("500".equals(status)) {

                    if (requestCode != null && requestCode instanceof GoHomeProdDetailBean) {
                        GoHomeProdDetailBean bean = (GoHomeProdDetailBean) requestCode;

                    }

                } else if ("-1".equals(status)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                }
            }
            break;

            //优惠券
            case 626711: {
                // Hides the progress dialog from requestCoupons. A null list is stored as empty so
                // refreshAllViews does not request again, then refreshPrice runs the current
                // couponMode over the new list.
                cancelProgressDialog();
                if ("500".equals(status)) {
                    List<EbCouponBean> list = (List<EbCouponBean>) requestCode;
                    couponList = list;
                    if (couponList == null) {
                        couponList = new ArrayList<>();
                    }
                    refreshPrice();

                } else if ("-1".equals(status)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), message);
                }
            }
            break;
            default:
                break;
        }
    }


    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent. EventBus registration happens here and is undone in
        // onDestroyView; EventBus throws if the same subscriber is registered twice, so the two
        // calls must stay paired.
        binding = HotelClockRoomReserBinding.inflate(inflater, null, false);
        EventBus.getDefault().register(this);
        return binding.getRoot();
    }


    @Override
    public void initData() {
        super.initData();
        // getArguments is assumed non-null; newInstance always sets a bundle. If the room bean was
        // null there, roomDetail stays null and later view setup dereferences it.
        loginBean = BaseApplication.getInstance().getLoginBean();
        roomDetail = (HotelRoomDetailBean) getArguments().getSerializable("roomdetail");
        checkInDate = getArguments().getString("sdate");
        checkOutDate = getArguments().getString("edate");
        pagerHeight = (int) (1.5 * NavigationBarUtils.getScreenHeight(mContext));

        imageList = new ArrayList<>();
        roomNumList = new ArrayList<>();
        timePeriodList = new ArrayList<>();

        int screenWidth = NavigationBarUtils.getScreenWidth(mContext);
        // Makes the image area a square as wide as the screen; the scroll listener uses the same
        // width as its video-float threshold.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(screenWidth, screenWidth);
        binding.productDetailImagesRl.setLayoutParams(layoutParams);

        // Pull-to-refresh is disabled, so the listener below is never triggered by a pull and only
        // logs.
        binding.productDetailMainScrollview.setMode(PullToRefreshBase.Mode.DISABLED);

        binding.productDetailMainScrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                //下拉刷新
                Log.i("onPullDownToRefresh", "onPullDownToRefresh: ");

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {

            }
        });

        boolean b = AppConfig.enabled;

        orangeColor = Color.parseColor("#F15A24");
        grayColor = Color.parseColor("#5E6064");
    }

    @Override
    public void initWidget(View root) {
        // Order matters: the pager needs roomDetail's photos and the title bar must be set before
        // setProdData fills and prices all views.
        super.initWidget(root);

        initImagesViewPager();
        initTitleBar();
        setProdData();
        initCoupon();

        // Booking requires a login. The callback fills the phone and name only when those fields
        // are empty, so values the user typed are kept, then submits.
        binding.reserTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //预定
                LoginAccountActivity.requireLogin(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean bean) {

                        loginBean = bean;
                        if (TextTimeUtils.isEmptyOrNull(binding.mobileEt.getText().toString().trim())) {
                            binding.mobileEt.setText(bean.mobile);
                        }

                        if (TextTimeUtils.isEmptyOrNull(binding.nameEt.getText().toString().trim())) {
                            binding.nameEt.setText(bean.nickname);
                        }

                        submitOrder();
                    }
                });
            }
        });


        // Opens the slot dialog only when initTimePeriods produced slots. Choosing one stores the
        // index and entity, shows its text and the hour count, and leaves the price unchanged.
        binding.houseingPeroidRl.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (timePeriodList.size() > 0) {
                    TimePeriodDialog dialog = new TimePeriodDialog(mContext,
                            selectedTimeIndex,
                            timePeriodList,
                            checkInDate,
                            checkOutDate,

                            new TimePeriodDialog.OnPeriodSelectedListener() {
                        @Override
                        public void onPeriodSelected(int position) {

                            selectedTimeIndex = position;

                            selectedTimePeriod = timePeriodList.get(selectedTimeIndex);

                            binding.houseingPeriodTv.setText(selectedTimePeriod.getTime());

                            if (selectedTimePeriod != null) {
                                binding.hourNumTv.setText("共" + roomDetail.getShops().getHour_num() + "小时");
                                binding.hourNumTv.setVisibility(View.VISIBLE);
                            } else {
                                binding.hourNumTv.setVisibility(View.GONE);
                            }
                        }
                    });

                    dialog.show();
                } else {
                    AppToast.showShort(mContext, "暂无时间段可以选择");

                }
            }
        });

        // roomNumRl and roomNumIv run the same toggle on the same flag, so either one opens or
        // closes the room-count list.
        binding.roomNumRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                isLabelExpanded = !isLabelExpanded;
                if (isLabelExpanded) {
                    binding.roomNumIv.setImageResource(R.mipmap.hotel_up2);
                    binding.roomTypeRv.setVisibility(View.VISIBLE);
                } else {
                    binding.roomNumIv.setImageResource(R.mipmap.hotel_down2);
                    binding.roomTypeRv.setVisibility(View.GONE);
                }
            }
        });

        binding.roomNumIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                isLabelExpanded = !isLabelExpanded;
                if (isLabelExpanded) {
                    binding.roomNumIv.setImageResource(R.mipmap.hotel_up2);
                    binding.roomTypeRv.setVisibility(View.VISIBLE);
                } else {
                    binding.roomNumIv.setImageResource(R.mipmap.hotel_down2);
                    binding.roomTypeRv.setVisibility(View.GONE);
                }

            }
        });

        //选择日期
        binding.selectDateLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDatePickerDialog();
            }
        });

       binding.packupTv.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {

               // The toggle does nothing until detail is loaded and only flips when the room has
               // at least one facility.
               if (roomDetail == null) {
                   return;
               }

               if (roomDetail.getFacility() != null &&
                       roomDetail.getFacility().size() > 0) {

                   isFacilityExpanded = !isFacilityExpanded;
                   if (isFacilityExpanded) {
                       binding.facilityRl.setVisibility(View.VISIBLE);
                       // setCompoundDrawables draws with the drawable's bounds, so the bounds are
                       // set to its intrinsic minimum size first.
                       Drawable upDrawable = mContext.getDrawable(R.mipmap.hotel_up1);
                       upDrawable.setBounds(0, 0, upDrawable.getMinimumWidth(), upDrawable.getMinimumHeight());
                       binding.packupTv.setCompoundDrawables(null, null, upDrawable, null);
                   } else {
                       binding.facilityRl.setVisibility(View.GONE);
                       Drawable downDrawable = mContext.getDrawable(R.mipmap.hotel_down1);
                       downDrawable.setBounds(0, 0, downDrawable.getMinimumWidth(), downDrawable.getMinimumHeight());
                       binding.packupTv.setCompoundDrawables(null, null, downDrawable, null);
                   }
               }
           }
       });

        binding.ivLeft.setOnClickListener(this);
        binding.ivRight.setOnClickListener(this);
        binding.cartIv.setOnClickListener(this);
        binding.productDetailImgtxtBtn.setOnClickListener(this);

        binding.meanUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.productDetailMainScrollview.getRefreshableView().scrollTo(0, 0);
                binding.meanUp.setVisibility(View.GONE);
            }
        });

        //优惠券选择弹窗
        binding.hotelQuanRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Before opening the popup each coupon is tagged for CouponPopup, which reads them
                // through CheckoutCache under "hotelShop". A use_self coupon with another phone
                // gets invalid 2, a coupon whose threshold is within payableAmount gets invalid 0
                // with its value capped at payableAmount, and any other gets invalid 4. Example:
                // payable 120 and a 150 coupon with threshold 100 shows an actual value of "120".
                if (roomDetail != null && couponList != null && couponList.size() != 0) {
                    List<EbCouponBean> validList = new ArrayList<>();
                    List<EbCouponBean> invalidList = new ArrayList<>();
                    for (EbCouponBean bean : couponList) {
                        bean.setStime(bean.getFrom_time());
                        bean.setEtime(bean.getTo_time());
                        bean.setFullmoney(bean.getRequired_money());
                        bean.setShopid("hotelShop");
                        // As in refreshPrice, a null or non-numeric money field throws
                        // NumberFormatException here.
                        double requiredMoney = Double.parseDouble(bean.getRequired_money());
                        double couponMoney = Double.parseDouble(bean.getMoney());

                        // 限本人使用且手机号不是本人
                        if (bean.getUse_self() == 1
                                && !loginBean.mobile.equals(binding.mobileEt.getText().toString().trim())) {
                            bean.setActual_money("0");
                            bean.setInvalid(2);
                            invalidList.add(bean);
                            continue;
                        }

                        // 满足金额门槛
                        if (requiredMoney <= payableAmount) {
                            if (couponMoney > payableAmount) {
                                couponMoney = payableAmount;
                            }
                            bean.setActual_money(NumberFormats.stripTrailingZeros(String.valueOf(couponMoney)));
                            bean.setInvalid(0);
                            validList.add(bean);
                            continue;
                        }

                        bean.setActual_money("0");
                        bean.setInvalid(4);
                        invalidList.add(bean);
                    }
                    // Reordered in place, valid coupons first, so the same list object that
                    // refreshPrice reads stays in use.
                    couponList.clear();
                    couponList.addAll(validList);
                    couponList.addAll(invalidList);
                    CheckoutCache.setCouponPopList("hotelShop", couponList);

                    CouponPopup couponPopup = new CouponPopup(mActivity, "hotelShop");
                    couponPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            // Closing with no selection switches to mode 2 (none). A selection
                            // switches to mode 1 and stores its id, ttype, expiry and capped
                            // value; refreshPrice then rechecks it against the current total.
                            EbCouponBean selected = CheckoutCache.getSelectedCoupon("hotelShop");
                            if (selected == null) {
                                selectedCouponId = "";
                                couponAmount = 0.0;
                                couponMode = 2;
                            } else {
                                selectedCouponId = selected.getId();
                                couponAmount = Double.parseDouble(selected.getActual_money());
                                couponExpireTime = selected.getEtime();
                                if (couponExpireTime == null) {
                                    couponExpireTime = "";
                                }
                                couponTtype = selected.getTtype();
                                couponMode = 1;
                            }
                            refreshPrice();
                        }
                    });
                    couponPopup.showAtBottom(binding.getRoot());
                }
            }
        });

        binding.mobileEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Acts only when a coupon is selected. It finds that coupon by id and ttype, and
                // if it is use_self and the new phone differs from the login mobile, it resets the
                // deduction and reprices. The return stops the scan after the first match.
                if (couponList != null && couponList.size() > 0 && !TextTimeUtils.isEmptyOrNull(selectedCouponId)) {
                    for (EbCouponBean bean : couponList) {
                        if (bean.getId().equals(selectedCouponId) && bean.getTtype() == couponTtype) {
                            // 已选的限本人使用优惠券，手机号变为非本人时重新计算
                            if (bean.getUse_self() == 1 && !editable.toString().trim().equals(loginBean.mobile)) {
                                couponAmount = 0;
                                refreshPrice();
                            }
                            return;
                        }
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {

            }
        });

        binding.priceLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPriceDetailPopup();
            }
        });

    }

    private void initImagesViewPager() {

        binding.productDetailImagesVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // ViewPager pages are zero-based, while the indicator counts from 1.
                setInPositionTxt(i + 1);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // A null picture list leaves the pager empty and the indicator reads "1/0".
        if (roomDetail.getAll_picture() != null) {
            for (int i = 0; i < roomDetail.getAll_picture().size(); i++) {
                PhotoItem photoItem = new PhotoItem();
                photoItem.setType(0);
                photoItem.setUrl(roomDetail.getAll_picture().get(i));
                photoItem.setDetialId(roomDetail.getId() + "");
                photoItem.setInfoType(11);
                imageList.add(photoItem);
            }
        }

        // Pages come from child fragments, so they follow this fragment's lifecycle.
        AdFragmentPagerAdapter fragmentPagerAdapter = new AdFragmentPagerAdapter(getChildFragmentManager(), imageList);
        binding.productDetailImagesVp.setAdapter(fragmentPagerAdapter);
        setInPositionTxt(1);

        binding.pageIndicator.setVisibility(View.VISIBLE);
    }

    /**
     * Set only when the skin uses a translucent status bar, otherwise 0. It shifts the fade
     * threshold in setToolbarAlpha and the scroll offset in onClick.
     */
    public int statusBarHeight;

    private void initTitleBar() {
        // With a translucent status bar the title bar gets the status-bar height added, and the
        // prompt is placed 60dp plus that height from the top.
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            SkinTheme.getInstance().applyTopBarHeight(mContext, binding.detailTitlebar, 0);
            statusBarHeight = NavigationBarUtils.getStatusBarHeight(mContext);


            RelativeLayout.LayoutParams beanLp = (RelativeLayout.LayoutParams) binding.promptTv.getLayoutParams();
            int left = NavigationBarUtils.dpToPx(mContext, 15);
            beanLp.setMargins(left, NavigationBarUtils.dpToPx(mContext, 60) + statusBarHeight, 0, 0);
        }
        binding.detailTitlebar.setBackgroundColor(getResources().getColor(R.color.white));
        // The title bar and its background start fully transparent; setToolbarAlpha fades them in
        // as the page scrolls.
        binding.detailTitlebar.setAlpha(0f);

        binding.titleBarBg.setAlpha(0f);
        binding.titleBarBg.setBackgroundColor(getResources().getColor(R.color.white));
        binding.productDetailMainScrollview.setmScrollViewListener(new PullToRefreshScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ScrollView scrollView, int x, int y, int oldx, int oldy) {


                setToolbarAlpha(Math.abs(y));

                // Beyond pagerHeight the back-to-top button appears, and it hides again above it.
                if (y > pagerHeight) {
                    binding.meanUp.setVisibility(View.VISIBLE);
                } else {
                    binding.meanUp.setVisibility(View.GONE);
                }

                // The video floats once the square image area, one screen width tall, has scrolled
                // past. It is left alone while already floating or in full screen, and returns
                // from floating mode when scrolled back above that point.
                if (y > NavigationBarUtils.getScreenWidth(mContext)) {

                    if (floatingView != null && !floatingView.isInFloatMode() && !floatingView.isFullScreen()) {
                        isTopHidden = false;
                        int surfaceVideoSize = DensityUtils.dp2px(mContext, 150f);

                        floatingView.enterFloatMode(new Point(surfaceVideoSize, surfaceVideoSize), true, false);
                    }
                } else {
                    if (floatingView != null && floatingView.isInFloatMode()) {
                        floatingView.exitFloatMode();
                    }
                }
                Log.i("onScrollChanged", "onScrollChanged: " + y);
            }
        });

        binding.meanUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.productDetailMainScrollview.getRefreshableView().scrollTo(0, 0);
                binding.meanUp.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Colours only the first occurrence of host. host must occur in fmt, because indexOf returns
     * -1 otherwise and setSpan rejects a negative start.
     */
    private Spannable buildColoredText(String fmt, int resId, String host) {
        Spannable sb = new SpannableString(fmt);

        int start = fmt.indexOf(host);
        int end = start + host.length();

        // 设置颜色
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(mContext.getResources().getColor(resId));
        sb.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sb;
    }

    private void setAddress() {
    }

    /**
     * The argument keys "roomdetail", "sdate" and "edate" are the ones initData reads. A null bean
     * leaves "roomdetail" unset, so initData reads null.
     */
    public static HotelRoomDetailFragment newInstance(HotelRoomDetailBean roomDetailBean, String sdate, String edate) {

        HotelRoomDetailFragment discountShopFragment = new HotelRoomDetailFragment();
        Bundle bundle = new Bundle();
        if (roomDetailBean != null) {
            bundle.putSerializable("roomdetail", roomDetailBean);
        }

        bundle.putString("sdate", sdate);
        bundle.putString("edate", edate);
        discountShopFragment.setArguments(bundle);
        return discountShopFragment;
    }

    private void setInPositionTxt(int position) {
        // Shows the 1-based page against the total count, for example "2/5".
        binding.pageIndicator.setText(position + "/" + imageList.size());
    }


    /**
     * Builds one "_"-joined string and splits it into up to six labels: beds, area, window,
     * network, floors and guests. Example: bed_data [[0,2,1]], area_to 25, is_window 2, network
     * "WiFi", floors 3 to 5 and adult 2 give "1张大床1.8米_25平米_有窗_WiFi_3-5层_可住2人".
     */
    private void setLabelData() {
        if (roomDetail == null) return;

        //床型 面积 窗 网络 楼层 可入住
        if (TextTimeUtils.isEmptyOrNull(roomDetail.getBed_data()))
            return;

        StringBuilder sb = new StringBuilder();
        // 解析 bed_data（二维数组的 JSON 字符串），生成床型描述

        String bedDataStr = roomDetail.getBed_data();
        try {
            JSONArray bedData = new JSONArray(bedDataStr);
            for (int i = 0; i < bedData.length(); i++) {
                JSONArray bed = (JSONArray) bedData.get(i);

                // Entries with fewer than three values add no text but still get a ", " separator.
                if (bed.length() >= 3) {
                    // The casts require whole-number JSON values; any other value throws
                    // ClassCastException.
                    int bedType = (Integer) bed.get(0);  // 床类型：0=大床 1=单人床 2=婴儿床 3=上下床
                    int bedSize = (Integer) bed.get(1);  // 床尺寸
                    int count = (Integer) bed.get(2);   // 床数量

                    sb.append(count).append("张");

                    // 床型
                    if (bedType == 0) sb.append("大床");
                    else if (bedType == 1) sb.append("单人床");
                    else if (bedType == 2) sb.append("婴儿床");
                    else if (bedType == 3) sb.append("上下床");

                    // 尺寸
                    if (bedSize == 0) sb.append("2米");
                    else if (bedSize == 1) sb.append("2.2米");
                    else if (bedSize == 2) sb.append("1.8米");
                    else if (bedSize == 100) sb.append("1.5米");
                    else if (bedSize == 101) sb.append("1.2米");
                    else if (bedSize == 102) sb.append("1米");
                    else if (bedSize == 200) sb.append("0.43米");
                    else if (bedSize == 201) sb.append("0.53米");
                    else if (bedSize == 202) sb.append("0.63米");
                    else if (bedSize == 300) sb.append("1.2米");
                    else if (bedSize == 301) sb.append("2.2米");
                    else if (bedSize == 302) sb.append("1.3米");
                    else if (bedSize == 203) sb.append("1.5米");
                }
                // Adds a ", " separator between bed entries, but not after the last one.
                if (i != bedData.length() - 1) {
                    sb.append(", ");
                }
            }
        } catch (JSONException e) {
            // Malformed bed_data is rethrown unchecked and propagates out of refreshAllViews.
            throw new RuntimeException(e);
        }

        sb.append("_");
        sb.append(roomDetail.getArea_to()).append("平米");// 面积（取自 area_to 字段）
        sb.append("_");
        // An is_window value outside 0–2 appends nothing, so that label is empty.
        if (roomDetail.getIs_window() == 0) {
            sb.append("无窗");
        } else if (roomDetail.getIs_window() == 1) {
            sb.append("部分有窗");
        } else if (roomDetail.getIs_window() == 2) {
            sb.append("有窗");
        }
        sb.append("_");
        sb.append(roomDetail.getNetwork_str());
        sb.append("_");
        sb.append(roomDetail.getFloor_from()).append("-").append(roomDetail.getFloor_to()).append("层");
        sb.append("_");
        sb.append("可住").append(roomDetail.getAdult()).append("人");

        binding.labelFl.removeAllViews();

        if (!TextTimeUtils.isEmptyOrNull(sb.toString())) {

            binding.labelFl.setVisibility(View.VISIBLE);
            // split drops only trailing empty strings, so an empty label in the middle still gets
            // a view.
            String[] labels = sb.toString().split("_");

            for (int i = 0; i < labels.length; i++) {
                View contentLayout = LayoutInflater.from(mContext).inflate(R.layout.hotel_room_label, null);
                TextView text = (TextView) contentLayout.findViewById(R.id.label_name);
                LinearLayout label_ll = (LinearLayout) contentLayout.findViewById(R.id.conten_ll);
                // Each label is one sixth of the screen height wide. The bed label widens to one
                // third when longer than 8 characters and to one half when longer than 12.
                label_ll.getLayoutParams().width = NavigationBarUtils.getScreenHeight(mContext) / 6;

                // Icons are assigned by position 0–5, so they rely on the fixed order in which the
                // label string is built.
                if (i == 0) {
                    Drawable iconDraw = mContext.getDrawable(R.mipmap.hotel_room2);
                    iconDraw.setBounds(0, 0, iconDraw.getMinimumWidth(), iconDraw.getMinimumHeight());
                    text.setCompoundDrawables(iconDraw, null, null, null);

                    if (labels[0].length() > 8 && labels[0].length() <= 12) {
                        label_ll.getLayoutParams().width = NavigationBarUtils.getScreenHeight(mContext) / 3;
                    } else if (labels[0].length() > 12) {
                        label_ll.getLayoutParams().width = NavigationBarUtils.getScreenHeight(mContext) / 2;
                    }

                } else if (i == 1) {
                    Drawable iconDraw = mContext.getDrawable(R.mipmap.hotel_area);
                    iconDraw.setBounds(0, 0, iconDraw.getMinimumWidth(), iconDraw.getMinimumHeight());
                    text.setCompoundDrawables(iconDraw, null, null, null);
                } else if (i == 2) {
                    Drawable iconDraw = mContext.getDrawable(R.mipmap.hotel_room3);
                    iconDraw.setBounds(0, 0, iconDraw.getMinimumWidth(), iconDraw.getMinimumHeight());
                    text.setCompoundDrawables(iconDraw, null, null, null);
                } else if (i == 3) {
                    Drawable iconDraw = mContext.getDrawable(R.mipmap.hotel_room4);
                    iconDraw.setBounds(0, 0, iconDraw.getMinimumWidth(), iconDraw.getMinimumHeight());
                    text.setCompoundDrawables(iconDraw, null, null, null);

                } else if (i == 4) {
                    Drawable iconDraw = mContext.getDrawable(R.mipmap.hotel_room5);
                    iconDraw.setBounds(0, 0, iconDraw.getMinimumWidth(), iconDraw.getMinimumHeight());
                    text.setCompoundDrawables(iconDraw, null, null, null);

                } else if (i == 5) {
                    Drawable iconDraw = mContext.getDrawable(R.mipmap.hotel_room6);
                    iconDraw.setBounds(0, 0, iconDraw.getMinimumWidth(), iconDraw.getMinimumHeight());
                    text.setCompoundDrawables(iconDraw, null, null, null);
                }
                text.setText(labels[i]);
                binding.labelFl.addView(contentLayout, new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT));
            }
        } else {
            binding.labelFl.setVisibility(View.GONE);
        }
    }

    /**
     * Runs on first widget setup and on every room-detail reply; refreshAllViews requires
     * roomDetail to be non-null.
     */
    private void setProdData() {
        setAddress();
        virtualFlag();
        refreshAllViews();
    }

    private void virtualFlag() {

    }

    private void setToolbarAlpha(final int y) {
        if (binding == null || binding.detailTitlebar == null) return;
        // The fade completes 200dp, minus the status-bar height, into the scroll.
        int threshold = NavigationBarUtils.dpToPx(mContext, 200) - statusBarHeight;

        final float alphaChosenThreshold = 0.3f;

        // Alpha is y divided by threshold and snaps to 1 above 0.95. At 0.3 or more the light
        // icons and the title show, and above 0.1 the status-bar icons switch. Example: threshold
        // 600px and y 180 give 0.3, so the title appears.
        if (y <= threshold) {
            float alpha = (float) y / threshold;
            if (alpha > 0.95f) {
                alpha = 1.0f;
            }
            binding.detailTitlebar.setAlpha(alpha);
            binding.titleBarBg.setAlpha(alpha > 0.95f ? 1f : alpha);
            if (alpha >= alphaChosenThreshold) {
                binding.ivLeft.setImageResource(R.mipmap.eb_prod_back_white_img);
                binding.ivRight.setImageResource(R.mipmap.icon_gohome_share);
                binding.titleNameTv.setVisibility(View.VISIBLE);
            } else {
                binding.ivLeft.setImageResource(R.mipmap.eb_prod_back_img);
                binding.ivRight.setImageResource(R.mipmap.icon_gohome_share1);
                binding.titleNameTv.setVisibility(View.GONE);
            }
            // The host activity must be a BaseActivity or the cast throws.
            if (alpha > 0.1) {
                ((BaseActivity) getActivity()).changStatusIconCollor(true);
            } else {
                ((BaseActivity) getActivity()).changStatusIconCollor(false);
            }
        } else if (y > threshold) {
            // Past the threshold everything is fully opaque, whatever the exact offset.
            binding.detailTitlebar.setAlpha(1.0f);
            binding.titleBarBg.setAlpha(1.0f);
            binding.ivLeft.setImageResource(R.mipmap.eb_prod_back_white_img);
            binding.ivRight.setImageResource(R.mipmap.icon_gohome_share);
            binding.titleNameTv.setVisibility(View.VISIBLE);
            ((BaseActivity) getActivity()).changStatusIconCollor(true);
        }

    }

    private void showBuyPopWindow(final int type) {


    }

    private ShareObj getShareObj() {
        return null;
    }

    /**
     * Offers a single menu item of type 1029; the callback consumes only that type.
     */
    private void showMoreItem(View anchorView) {
        List<OMenuItem> itemLists = new ArrayList<>();

        OMenuItem share_item = MenuItemFactory.createMenuItem(1029);
        itemLists.add(share_item);

        SharePopup morePopup = new SharePopup((BaseActivity) mActivity, itemLists, new MenuItemCallback() {
            @Override
            public boolean onCallBack(OMenuItem item, int position) {
                if (item.getType() != 1029) {
                    return false;
                }
                return true;
            }
        });
        morePopup.showShareLists(getShareObj());
        morePopup.togglePopup(anchorView);
    }


    /**
     * Dates can be chosen from today up to 180 days ahead, both formatted yyyy-MM-dd in the
     * default time zone.
     */
    private void showDatePickerDialog() {
        // 获取当前日期
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String currentDate = sdf.format(new Date());

        // 计算180天后的日期（最大可选日期）
        Calendar maxDate = Calendar.getInstance();
        maxDate.add(Calendar.DAY_OF_MONTH, 180); // 加上180天
        String maxDateStr = sdf.format(maxDate.getTime());

        DateRangeDialog dialog = new DateRangeDialog(mContext,
                currentDate, maxDateStr,
                checkInDate, checkOutDate,

                new DateRangeDialog.DateSelectListener() {
            @Override
            public void onConfirm(String startDate, String startTime,
                                  String endDate, String endTime, int dateType) {

                // The date labels update at once, while prices change only when the room-detail
                // reply for the new dates arrives. The PromoSummary event carries the new dates
                // and times to other subscribers.
                dateSelectType = dateType;
                checkInDate = startDate;
                checkOutDate = endDate;

                selectedStartTime = startTime;
                selectedEndTime = endTime;

                refreshDates();


                requestRoomDetail();

                // 通知日期选择变更
                EventBus.getDefault().post(new PromoSummary(
                        1,
                        dateSelectType,
                        checkInDate,
                        checkOutDate,
                        selectedStartTime,
                        selectedEndTime
                ));
            }
        });

        dialog.show();
    }

    private void initCoupon() {
    }

    public final void requestCoupons() {
        // roomDetail must be non-null. Without shops or a login nothing is sent and no progress
        // dialog appears; the coupon reply branch hides the dialog otherwise.
        if (roomDetail.getShops() != null && loginBean != null) {
            showProgressDialog();
            HotelRequestHelper.hotelCoupons(this, loginBean.id, roomDetail.getShops().getId());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        // Back closes the hosting activity and share opens the menu under the title bar; a cart_iv
        // tap matches no branch and does nothing.
        int id = view.getId();
        if (id == R.id.add_shopcart_tv) {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean bean) {
                    loginBean = bean;
                    showBuyPopWindow(1);
                }
            });
        } else if (id == R.id.buy_tv) {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean bean) {
                    loginBean = bean;
                    showBuyPopWindow(2);
                }
            });
        } else if (id == R.id.iv_left) {
            getActivity().finish();
        } else if (id == R.id.iv_right) {
            showMoreItem(binding.titleBarBg);
        } else if (id != R.id.cart_iv && id == R.id.product_detail_imgtxt_btn) {
            Rect rect = new Rect();
            binding.productDetailMainScrollview.getRefreshableView()
                    .smoothScrollBy(0, rect.top - statusBarHeight - NavigationBarUtils.dpToPx(mContext, 50));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the handler keeps queued messages from reaching a destroyed view, and the
        // EventBus unregister balances the register in inflaterView.
        messageHandler.removeCallbacks(pendingTask);
        messageHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(String val) {
        // Reacts only to the exact string event "csl.loginchangstate.broadcast", ignoring case. It
        // reloads the login and refetches coupons, which replace couponList when the reply
        // arrives.
        if (!TextTimeUtils.isEmptyOrNull(val) && val.equalsIgnoreCase("csl.loginchangstate.broadcast")) {
            loginBean = BaseApplication.getInstance().getLoginBean();

            requestCoupons();
        }
    }

    /**
     * Fragment 暂停时申请音频焦点，未获得时最多尝试10次
     */
    @Override
    public void onPause() {
        // At most ten focus requests are made. Any exception, including a null audioManager, is
        // swallowed so super.onPause still runs.
        int sentinel = 0;
        try {
            while (audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT) != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                sentinel++;
                if (sentinel >= 10) {
                    break;
                }
            }
        } catch (Exception ignored) {
        }
        super.onPause();
    }

    /**
     * Fragment 恢复时释放音频焦点
     */
    @Override
    public void onResume() {
        // Releasing focus is skipped while audioManager is null, and any exception from it is
        // ignored.
        if (audioManager != null) {
            try {
                audioManager.abandonAudioFocus(audioFocusListener);
            } catch (Exception ignored) {
            }
        }
        super.onResume();
    }


    /**
     * 计算两个日期相差的天数（晚数）
     *
     * @param startDateStr 开始日期字符串，格式为"yyyy-MM-dd"
     * @param endDateStr   结束日期字符串，格式为"yyyy-MM-dd"
     * @return 相差的天数
     */
    public int countNights(String startDateStr, String endDateStr) {
        // 按指定格式解析日期字符串
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // Counts nights by stepping one calendar day at a time, so daylight-saving days still
        // count as one. An end three days after the start gives 3, and an end on or before the
        // start gives 0. An unparseable date is rethrown unchecked.
        try {
            // 将字符串转换为Date对象
            Date startDate = dateFormat.parse(startDateStr);
            Date endDate = dateFormat.parse(endDateStr);

            // 累计循环的次数（即相差的天数）
            int nights = 0;
            Date curDate = startDate;

            // 从开始日期逐次加1天，直到不早于结束日期
            while (curDate.before(endDate)) {
                // 获取下一天的日期
                Calendar cal = Calendar.getInstance();
                cal.setTime(curDate);
                cal.add(Calendar.DAY_OF_MONTH, 1); // 日期加1天
                curDate = cal.getTime();
                nights++;
            }
            return nights;
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }
    }

    public final void requestRoomDetail() {

        // 房型详情为空时直接返回
        if (roomDetail == null) {
            return;
        }


        // Sends an empty user id when logged out; roomDetail.getShops() must be non-null. The
        // reply is handled in the room-detail branch of dispatchNetResponse.
        HotelRequestHelper.getHotelRoomDetail(HotelRoomDetailFragment.this,

                loginBean == null ? "" : loginBean.id,
                roomDetail.getShops().getId(),
                roomDetail.getId(),
                checkInDate,
                checkOutDate);

    }


    public final void submitOrder() {

        // Checks run in order (phone, name, time slot), and only the first failure is reported.
        if (TextTimeUtils.isEmptyOrNull(binding.mobileEt.getText().toString().trim())) {
            AppToast.showShort(mContext, "请输入手机号码");
            return;
        }

        if (TextTimeUtils.isEmptyOrNull(binding.nameEt.getText().toString().trim())) {
            AppToast.showShort(mContext, "请输入用户姓名");
            return;
        }

        if (selectedTimePeriod == null) {
            AppToast.showShort(mContext, "请选择住房时段");
            return;
        }

        // Opened here and hidden by the order branch of dispatchNetResponse.
        showProgressDialog();

        String beginTime = "", endTime = "";
        if (selectedTimePeriod != null) {
            // Slot text is "HH:mm-HH:mm" or "HH:mm-次日HH:mm", and substring(2) drops the
            // two-character next-day prefix. Example: "22:00-次日02:00" sends begin "22:00" and end
            // "02:00".
            String[] arr = selectedTimePeriod.getTime().split("-");
            beginTime = arr[0];
            if (arr[1].contains("次日")) {
                endTime = arr[1].substring(2);
            } else {
                endTime = arr[1];
            }
        }

        // The dates sent are checkInDate and checkOutDate, the stay dates currently selected.
        // The room count sent is selectedRoomNum + 1.
        HotelRequestHelper.hotelAddOrder(HotelRoomDetailFragment.this,

                loginBean != null ? loginBean.id : "",
                roomDetail.getShops().getId(),
                roomDetail.getId(),
                selectedRoomNum + 1,
                checkInDate,
                checkOutDate,
                beginTime,
                endTime,
                binding.mobileEt.getText().toString().trim(),
                binding.nameEt.getText().toString().trim(),
                selectedCouponId,
                couponTtype);
    }

    /**
     * 取消规则文案
     */
    public final void setCancelRuleText() {
        // Rule 0 means no cancellation. Rule 1 states a fee of hour_service percent when that is
        // positive, otherwise free cancellation; for example hour_service 10 gives a 10% fee. Any
        // other rule sets empty text, and without shops the view is left unchanged.
        if (roomDetail == null) {
            return;
        }

        StringBuilder builder = new StringBuilder();
        if (roomDetail.getShops() != null) {

            if (roomDetail.getShops().getHour_cancel_rule() == 0) {
                builder.append("商家根据您的入住和离店时间，为您保留房间。订单一经确定，不可取消。");
            } else if (roomDetail.getShops().getHour_cancel_rule() == 1) {

                if (roomDetail.getShops().getHour_service() > 0) {
                    builder.append("入住前取消将扣除 ");
                    builder.append(roomDetail.getShops().getHour_service());
                    builder.append("%房费作为手续费。");
                } else {
                    builder.append("入住前可免费取消。");
                }
            }
            binding.canRulerTv.setText(builder.toString());
        }
    }

    public final void refreshDates() {
        binding.startDateTv.setText(formatMonthDay(checkInDate));
        binding.endDateTv.setText(formatMonthDay(checkOutDate));
        // Shows both dates as "MM.dd" and the night count between them.
        binding.dayNumTv.setText("共" + countNights(checkInDate, checkOutDate) + "晚");
    }

    /**
     * 将 "yyyy-MM-dd" 转为 "MM.dd"，格式不符时返回空串
     */
    public String formatMonthDay(String date) {
        // Splits on "-" and returns month and day joined by "."; any input without exactly three
        // parts gives "". A null date throws.
        String[] parts = date.split("-");
        if (parts.length == 3) {
            return parts[1] + "." + parts[2];
        }
        return "";
    }

    public final void initFacilityList() {

        //设施数据设置
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.facilityRv.setLayoutManager(linearLayoutManager);
        // A new adapter is built from the current facility list on every refresh.
        FacilityAdapter adapter = new FacilityAdapter(roomDetail.getFacility());
        binding.facilityRv.setAdapter(adapter);

    }

    public final void initTimePeriods() {

        // Without shop data the previous slot list is kept.
        if (roomDetail.getShops() == null) {
            return;
        }

        String beginTime = roomDetail.getShops().getHour_from_time();
        String endTime = roomDetail.getShops().getHour_to_time();

        String[] beginArr = beginTime.split(":");
        String[] endArr = endTime.split(":");

        // 计算开门时间（分钟）
        if (beginArr.length > 1) {
            // Opening and closing times must be "H:mm"-style digits or Integer.valueOf throws; a
            // value without ":" leaves the previous minutes in place, 0 at first.
            openMinutes = Integer.valueOf(beginArr[0]) * 60 + Integer.valueOf(beginArr[1]);
        }

        if (endArr.length > 1) {
            closeMinutes = Integer.valueOf(endArr[0]) * 60 + Integer.valueOf(endArr[1]);
        }

        // 获取当前时间（分钟）
        String currentTime = DateUtils2.formatDateMinute(System.currentTimeMillis());
        String[] currentArr = currentTime.split(" ");
        // Expects a space between date and time with "HH:mm" in the second part; otherwise
        // currentMinutes keeps its previous value.
        if (currentArr.length > 1) {
            String time = currentArr[1];
            String[] timeArr = time.split(":");
            if (timeArr.length > 1) {
                currentMinutes = Integer.valueOf(timeArr[0]) * 60 + Integer.valueOf(timeArr[1]);
            }
        }
        // 时长（分钟）
        durationMinutes = roomDetail.getShops().getHour_num() * 60;

        // 确定起始时间：取当前时间和开门时间的较大值
        int startMinutes = (currentMinutes >= openMinutes) ? currentMinutes : openMinutes;

        // 向上取整到最近的半点（30的倍数）
        if (startMinutes % 30 > 0) {
            // Slots start on half hours at or after the later of now and opening. Example: open
            // 09:00 (540), close 22:00 (1320), now 617 (10:17) and hour_num 3: 617 rounds up to
            // 630, giving "10:30-13:30", "11:00-14:00" and so on up to "22:00-次日01:00".
            startMinutes = (startMinutes / 30) * 30 + 30;
        }
        // The list is cleared first so repeated refreshes do not duplicate slots. If the start is
        // already past closing, the list stays empty and the slot dialog shows a no-slot toast.
        timePeriodList.clear();
        int count = 0;
        // 生成时间段列表
        while (startMinutes <= closeMinutes) {
            TimePeroidEntity item = new TimePeroidEntity();
            // Ids count up from 1 in generation order, and only the first slot is marked checked.
            item.setId(++count);

            if (count == 1) {
                item.setCheck(true);
            }
            // 计算开始时间
            int hour = startMinutes / 60;
            int minute = startMinutes % 60;
            StringBuilder timeStr = new StringBuilder();

            if (hour < 10) {
                timeStr.append("0").append(hour);
            } else {
                timeStr.append(hour);
            }
            timeStr.append(":");

            if (minute < 10) {
                timeStr.append("0").append(minute);
            } else {
                timeStr.append(minute);
            }
            timeStr.append("-");

            // 计算结束时间
            int stopMinuteAll = startMinutes + durationMinutes;
            int stopHour = stopMinuteAll / 60;
            int stopMinute = stopMinuteAll % 60;

            // An end hour of 24 or more wraps to the next day with the "次日" prefix, which
            // submitOrder strips again; hours are zero-padded to two digits.
            if (stopHour < 10) {
                timeStr.append("0").append(stopHour);
            } else if (stopHour >= 24) {
                stopHour = stopHour - 24;
                if (stopHour < 10) {
                    timeStr.append("次日").append("0").append(stopHour);
                } else {
                    timeStr.append("次日").append(stopHour);
                }
            } else {
                timeStr.append(stopHour);
            }
            timeStr.append(":");

            if (stopMinute < 10) {
                timeStr.append("0").append(stopMinute);
            } else {
                timeStr.append(stopMinute);
            }

            item.setTime(timeStr.toString());
            timePeriodList.add(item);

            // 下一个半点时间
            startMinutes = startMinutes + 30;
        }
    }


}
