/*
 * Runs a hotel room booking page: image pager, room labels, facilities, cancellation text, room
 * count picker, guest fields, coupon choice and a live price. The room bean and the check-in and
 * check-out dates come from the fragment arguments. initData reads them, initWidget builds the
 * views, and setProdData fills them; every later successful room-detail reply from
 * HotelRequestHelper comes back through dispatchNetResponse into setProdData again. Date,
 * room-count, coupon and mobile-number changes all end in updateCouponDisplay, which recomputes
 * totalPrice, platformDiscount and couponDiscount from the per-day price list and the fetched
 * coupons. submitOrder sends those values with HotelRequestHelper.hotelAddOrder, and the reply
 * opens a payment or order-detail screen.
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
import com.talsara.wodeshaoyang.data.ebusiness.EbProDetailBean;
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

import app.hotel.adapter.FacilityAdapter;
import app.hotel.adapter.RoomNumAdapter;

import app.binding.FragmentHotelRoomDetailBinding;
import app.callback.LoginCallback;
import app.callback.MenuItemCallback;
import app.checkout.CheckoutCache;
import app.config.AppConfig;
import app.event.TakeAwayAddressSelection;
import app.model.PromoSummary;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.AppInfo;
import app.util.AppToast;
import app.util.MenuItemFactory;
import app.util.NumberFormats;
import app.util.SkinTheme;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.video.DensityUtils;
import app.video.VideoPlayer;
import app.popup.SharePopup;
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

public class HotelRoomDetailFragment2 extends BaseFragment implements View.OnClickListener {
    /**
     * Created in inflaterView and used for every view access, so any method that touches views
     * must run after inflaterView; setToolbarAlpha is the only method here that checks it for
     * null.
     */
    private FragmentHotelRoomDetailBinding binding;

    /**
     * onPause requests transient audio focus with this pair and onResume abandons it; onResume
     * checks the manager for null, while onPause relies on its catch block.
     */
    private AudioManager audioManager;
    private AudioManager.OnAudioFocusChangeListener audioFocusListener;

    /**
     * Set only in initTitleBar when the theme uses a translucent status bar, otherwise it stays 0;
     * it shortens the fade distance in setToolbarAlpha and the scroll in onClick.
     */
    private int statusBarHeight;
    /**
     * Null when nobody is logged in, in which case requestCoupons does nothing and request user
     * ids are sent as ""; the login callbacks and onLoginEvent replace it.
     */
    private LoginBean loginUser;

    /**
     * Created in initData and filled in initImagesViewPager; its size is the total shown by the
     * page indicator.
     */
    private ArrayList<PhotoItem> photoItems;
    /**
     * Starts as the bean from the arguments and is replaced by each successful room-detail reply,
     * after which setProdData redraws the page from it.
     */
    private HotelRoomDetailBean roomDetail;//房间详情
    /**
     * Set in initData to 1.5 screen heights; scrolling further than this shows the back-to-top
     * button.
     */
    private int headerHeight = 0;

    private int pageIndex = 1;
    /**
     * Removed from messageHandler in onDestroyView along with any queued messages.
     */
    private Runnable scrollRunnable;
    /**
     * Holds the start-time text the date dialog returns alongside the check-in date; it is only
     * forwarded in the PromoSummary event.
     */
    private String selectedRoomCode;
    /**
     * Both dates are kept as yyyy-MM-dd strings; countNights, updateCancelPolicy and
     * formatDateShort all parse or split them in that form, so another format throws or yields
     * empty text.
     */
    private String checkInDate;//入住日期
    private String checkOutDate;//离开日期
    /**
     * End-time text from the date dialog, used only in the PromoSummary event.
     */
    private String checkOutText;
    /**
     * Set by setProdData through countNights and by the date dialog; it limits how many price days
     * updateCouponDisplay adds up.
     */
    private int nightCount;//入住天数

    private RoomNumAdapter roomNumAdapter;
    /**
     * Zero-based index into the five room-count options, so the count actually priced and ordered
     * is roomNumIndex + 1; 0 means one room, 4 means five.
     */
    private int roomNumIndex;//房间数量下标
    private List<RoomNumBean> roomNumList;

    /**
     * Stays null until the coupon reply arrives, and fillProductData uses null to decide whether
     * to ask for coupons; the reply turns a null payload into an empty list so it is not requested
     * again. The coupon row click also reorders this list in place.
     */
    private List<EbCouponBean> couponList;
    /**
     * Together with couponType it identifies the chosen coupon, since updateCouponDisplay matches
     * both id and type. It starts null and is set to "" whenever a coupon is cleared.
     */
    private String couponId;//优惠券id
    /**
     * The initial value 0 makes updateCouponDisplay pick the best coupon on its own; 1 keeps the
     * coupon chosen in the popup and 2 applies none. Only the popup's dismiss listener sets it.
     */
    private int couponMode;//1 使用优惠券   2 不使用优惠券
    private int couponType = 0;
    /**
     * Amount the coupon takes off, capped at the pre-coupon total. The automatic pick only
     * replaces a coupon when a new one gives more than this value, so callers reset it to 0 before
     * recomputing when they want a fresh choice.
     */
    private double couponDiscount;//选中的优惠券的金额
    /**
     * Face value of the automatically picked coupon; a lower face value breaks ties between
     * coupons that give the same discount.
     */
    private double couponMoney = 0d;
    /**
     * After updateCouponDisplay this holds the room total before the coupon is subtracted, with
     * package prices already applied; the coupon popup checks each coupon's threshold against it.
     */
    private double platformDiscount;
    /**
     * Amount payable after package prices and the coupon, shown in priceTv.
     */
    private double totalPrice;
    /**
     * End time of the chosen coupon, or "" when it has none; tie-breaks compare these strings
     * directly, so the one that sorts earlier wins.
     */
    private String couponEndTime = "";
    /**
     * The scroll listener floats this player once the page scrolls past the image area and hides
     * it when scrolling back.
     */
    public VideoPlayer floatingPlayer;

    private int grayColor;
    private int orangeColor;

    /**
     * onDestroyView clears this handler's callbacks and messages; handleMessage reacts only to
     * NetStatus payloads carrying response tag 4153 and ignores everything else.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.obj instanceof NetStatus) {
                NetStatus objData = (NetStatus) msg.obj;
                if (objData.reponseTag == 4153) {
                    // Info "502" sets the app-wide forceLogout flag and "500" clears it; any other
                    // info leaves the flag as it was, and the info is logged in every case.
                    if ("502".equals(objData.info)) {
                        BaseApplication.forceLogout = true;
                    } else if ("500".equals(objData.info)) {
                        BaseApplication.forceLogout = false;
                    }
                    Logger.logDebugWithTag("Video_Cnt_Status", "Video_Cnt_Status: " + objData.info);
                }
            }
        }
    };

    /**
     * Returns null, which showMoreItem passes straight to the share popup.
     */
    private ShareObj getShareObj() {
        return null;
    }

    //得到优惠券
    private void requestCoupons() {
        // Needs both the shop and a logged-in user; the progress dialog shown here is cancelled by
        // the coupon case of dispatchNetResponse in each of its errno branches, and the list it
        // receives then drives updateCouponDisplay.
        if (roomDetail.getShops() != null && loginUser != null) {
            showProgressDialog();
            HotelRequestHelper.hotelCoupons(this, loginUser.id, roomDetail.getShops().getId());
        }
    }

    private void initCoupon() {
    }

    /**
     * 初始化图片ViewPager
     */
    private void initImagesViewPager() {
        // The pager reports zero-based pages and the indicator shows 1-based positions, so the
        // third page displays "3/N".
        binding.productDetailImagesVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int arg0) {
                setInPositionTxt(arg0 + 1);
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
        // Each picture URL becomes one PhotoItem carrying the room id, so the pager has one page
        // per URL in list order.
        if (roomDetail.getAll_picture() != null) {
            for (int i = 0; i < roomDetail.getAll_picture().size(); i++) {
                PhotoItem item = new PhotoItem();
                item.setType(0);
                item.setUrl(roomDetail.getAll_picture().get(i));
                item.setDetialId(String.valueOf(roomDetail.getId()));
                item.setInfoType(11);
                photoItems.add(item);
            }
        }
        AdFragmentPagerAdapter madapter = new AdFragmentPagerAdapter(getChildFragmentManager(), photoItems);
        binding.productDetailImagesVp.setAdapter(madapter);

        // Written once here because the listener above only fires when the page changes, not for
        // the page shown first.
        setInPositionTxt(1);
        binding.pageIndicator.setVisibility(View.VISIBLE);
    }

    /**
     * 顶部标题
     */
    private void initTitleBar() {
        // With a translucent status bar the title bar is padded and promptTv is pushed down to
        // 60dp plus the status bar height so it sits below the bar; otherwise statusBarHeight
        // stays 0.
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            SkinTheme.getInstance().applyTopBarHeight(mContext, binding.detailTitlebar, 0);
            statusBarHeight = NavigationBarUtils.getStatusBarHeight(mContext);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.promptTv.getLayoutParams();
            layoutParams.setMargins(NavigationBarUtils.dpToPx(mContext, 15), NavigationBarUtils.dpToPx(mContext, 60) + statusBarHeight, 0, 0);
        }

        // Both title-bar layers start fully transparent and white; setToolbarAlpha fades them in
        // as the content scrolls.
        binding.detailTitlebar.setBackgroundColor(getResources().getColor(R.color.white));
        binding.detailTitlebar.setAlpha(0);
        binding.titleBarBg.setAlpha(0);
        binding.titleBarBg.setBackgroundColor(getResources().getColor(R.color.white));

        binding.productDetailMainScrollview.setmScrollViewListener(new PullToRefreshScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ScrollView scrollView, int x, int y, int oldx, int oldy) {
                // Math.abs keeps any negative offset from producing a negative alpha.
                setToolbarAlpha(Math.abs(y));
                if (y > headerHeight) {
                    binding.meanUp.setVisibility(View.VISIBLE);
                } else {
                    binding.meanUp.setVisibility(View.GONE);
                }

                // One screen width is the height of the square image area set in initData, so the
                // player floats as a 150dp square once the images have scrolled away, unless it is
                // already floating or blocked.
                if (y > NavigationBarUtils.getScreenWidth(mContext)) {
                    if (floatingPlayer != null && !floatingPlayer.isFloatShowing() && !floatingPlayer.isFloatBlocked()) {
                        floatShown = false;
                        int size = DensityUtils.dp2px(mContext, 150);
                        floatingPlayer.showFloat(new Point(size, size), true, false);
                    }
                } else {
                    if (floatingPlayer != null && floatingPlayer.isFloatShowing()) {
                        floatingPlayer.hideFloat();
                    }
                }
                Log.i("onScrollChanged", "onScrollChanged: " + y);
            }
        });

        binding.meanUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.productDetailMainScrollview.getRefreshableView().scrollTo(0, 0);
                binding.meanUp.setVisibility(View.GONE);
            }
        });
    }

    //房间详情
    private void requestRoomDetail() {
        // The user id is "" when logged out; the reply comes back through dispatchNetResponse,
        // which replaces roomDetail and calls setProdData. The shop must be present because its id
        // is read here without a check.
        if (roomDetail != null)
            HotelRequestHelper.getHotelRoomDetail(this, loginUser == null ? "" : loginUser.id, roomDetail.getShops().getId(), roomDetail.getId(), checkInDate, checkOutDate);
    }

    /**
     * 对字段中某段字体进行颜色处理
     * spanObject:字符串
     * colorId:颜色
     * sub：需要变色的字段
     */
    private Spannable colorSubstring(String spanObject, int colorId, String sub) {
        // Colours only the first occurrence of sub, and sub must occur in spanObject, since a
        // missing one gives indexOf -1 and setSpan rejects that range. For the invoice text in
        // fillProductData, "房费发票" starts at index 2, so characters 2 to 6 are coloured.
        Spannable WordtoSpan = new SpannableString(spanObject);
        WordtoSpan.setSpan(new ForegroundColorSpan(mContext.getResources()
                        .getColor(colorId)), spanObject.indexOf(sub),
                spanObject.indexOf(sub) + sub.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return WordtoSpan;
    }

    /**
     * Puts the bean under the "proddetail" key, or no key at all when it is null.
     */
    public static HotelRoomDetailFragment2 newInstance(EbProDetailBean detialBean) {
        HotelRoomDetailFragment2 prodDetialFragment = new HotelRoomDetailFragment2();
        Bundle data = new Bundle();
        if (detialBean != null) {
            data.putSerializable("proddetail", detialBean);
        }
        prodDetialFragment.setArguments(data);
        return prodDetialFragment;
    }

    /**
     * initData reads back exactly these three keys; a null bean leaves "roomdetail" absent, so
     * roomDetail starts null.
     */
    public static HotelRoomDetailFragment2 newInstance(HotelRoomDetailBean detialBean, String sdate, String edate) {
        HotelRoomDetailFragment2 prodDetialFragment = new HotelRoomDetailFragment2();
        Bundle data = new Bundle();
        if (detialBean != null) {
            data.putSerializable("roomdetail", detialBean);
        }
        data.putString("sdate", sdate);
        data.putString("edate", edate);
        prodDetialFragment.setArguments(data);
        return prodDetialFragment;
    }

    //提交订单
    private void submitOrder() {
        // The mobile number is checked first, then the name; the first empty one shows a toast and
        // stops the order.
        if (TextTimeUtils.isEmptyOrNull(binding.mobileEt.getText().toString().trim())) {
            AppToast.showShort(mContext, "请输入手机号码");
            return;
        }
        if (TextTimeUtils.isEmptyOrNull(binding.nameEt.getText().toString().trim())) {
            AppToast.showShort(mContext, "请输入用户姓名");
            return;
        }
        showProgressDialog();
        // Sends roomNumIndex + 1 as the room count and the couponId and couponType left by the
        // last updateCouponDisplay; the reply is handled in the order case of dispatchNetResponse,
        // which cancels this progress dialog.
        HotelRequestHelper.hotelAddOrder(this, loginUser == null ? "" : loginUser.id, roomDetail.getShops().getId(),
                roomDetail.getId(), roomNumIndex + 1, checkInDate, checkOutDate, "", "", binding.mobileEt.getText().toString().trim(), binding.nameEt.getText().toString().trim(), couponId, couponType);
    }

    /**
     * 日历选择器
     */
    private void showCalendarDialog() {
        // The dialog allows dates from today to 180 days later, both formatted as yyyy-MM-dd, and
        // opens on the current stay.
        String startTime;// 起始时间
        String endTime;// 结束时间
        SimpleDateFormat sdFormat = new SimpleDateFormat("yyyy-MM-dd");
        startTime = sdFormat.format(new Date());
        Calendar calendar1 = Calendar.getInstance();//获取当前日期
        calendar1.add(Calendar.DATE, 180);//在当前日期上加180天
        endTime = sdFormat.format(calendar1.getTime());
        DateRangeDialog dateRangeDialog = new DateRangeDialog(mContext, startTime, endTime, checkInDate, checkOutDate, new DateRangeDialog.DateSelectListener() {
            @Override
            public void onConfirm(String sdate, String startTime, String edate, String endTime, int day) {
                // The dialog's values map as sdate to check-in, edate to check-out, endTime to
                // checkOutText, startTime to selectedRoomCode and day to nightCount.
                HotelRoomDetailFragment2.this.nightCount = day;
                HotelRoomDetailFragment2.this.checkInDate = sdate;
                HotelRoomDetailFragment2.this.checkOutDate = edate;
                HotelRoomDetailFragment2.this.checkOutText = endTime;
                HotelRoomDetailFragment2.this.selectedRoomCode = startTime;
                updateDateTextViews();
                // The discount is zeroed so the automatic pick can choose again; prices are not
                // recomputed here but after the new room detail arrives and setProdData runs.
                couponDiscount = 0;
                requestRoomDetail();

                EventBus.getDefault().post(new PromoSummary(1, HotelRoomDetailFragment2.this.nightCount, HotelRoomDetailFragment2.this.checkInDate, HotelRoomDetailFragment2.this.checkOutDate, HotelRoomDetailFragment2.this.selectedRoomCode, HotelRoomDetailFragment2.this.checkOutText));
            }
        });
        dateRangeDialog.show();
    }

    /**
     * 取消订单政策
     */
    private void updateCancelPolicy() {
        // Builds the cancellation text from the shop's day_cancel_rule: 0 gives a fixed no-cancel
        // notice, 1 sets a deadline on the check-in day, and 2 sets it day_cancel_num days
        // earlier. A rule outside 0 to 2 writes empty text, and a missing shop leaves the old text
        // in place.
        if (roomDetail == null) {
            return;
        }
        StringBuilder builder = new StringBuilder();
        if (roomDetail.getShops() != null) {
            if (roomDetail.getShops().getDay_cancel_rule() == 0) {
                builder.append("商家根据您的入住和离店时间，为您保留房间。订单一经确定，不可取消");
            } else if (roomDetail.getShops().getDay_cancel_rule() == 1) {
                // A day_service of 0 means free cancellation before the deadline hour; any other
                // value is written as the percentage fee charged before that hour, with no
                // cancellation after it.
                if (roomDetail.getShops().getDay_service() == 0) {
                    builder.append(formatDateChinese(checkInDate) + roomDetail.getShops().getDay_cancel_time());
                    builder.append("点前可免费取消。");
                } else {
                    builder.append(formatDateChinese(checkInDate));
                    builder.append(roomDetail.getShops().getDay_cancel_time());
                    builder.append("点前取消，收取");
                    builder.append(roomDetail.getShops().getDay_service());
                    builder.append("%房费作为手续费。");
                    builder.append(formatDateChinese(checkInDate));
                    builder.append(roomDetail.getShops().getDay_cancel_time());
                    builder.append("点之后不可取消。");
                }
            } else if (roomDetail.getShops().getDay_cancel_rule() == 2) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    Date checkIndate = simpleDateFormat.parse(checkInDate);
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(checkIndate);
                    // Counts back from check-in, so with day_cancel_num 2 a check-in on the 10th
                    // gives a deadline on the 8th; the month boundary is handled by Calendar.
                    calendar.add(Calendar.DATE, -roomDetail.getShops().getDay_cancel_num());
                    String date = simpleDateFormat.format(calendar.getTime());
                    if (roomDetail.getShops().getOther_day_service() == 0) {
                        builder.append(formatDateChinese(checkInDate));
                        builder.append("-");
                        builder.append(formatDateChinese(date) + roomDetail.getShops().getDay_cancel_time());
                        builder.append("点前可免费取消。");
                    } else {
                        builder.append(formatDateChinese(date));
                        builder.append(roomDetail.getShops().getDay_cancel_time());
                        builder.append("点前取消，收取");
                        builder.append(roomDetail.getShops().getOther_day_service());
                        builder.append("%房费作为手续费。");
                        builder.append(formatDateChinese(date));
                        builder.append(roomDetail.getShops().getDay_cancel_time());
                        builder.append("点之后不可取消。");
                    }
                } catch (ParseException e) {
                    // A check-in date that is not yyyy-MM-dd is rethrown as an unchecked exception
                    // and ends the call.
                    throw new RuntimeException(e);
                }
            }
            binding.canRulerTv.setText(builder.toString());
        }
    }

    /**
     * 更新页面日期
     */
    private void updateDateTextViews() {
        // Shows each date as MM.dd and recomputes the night count from the two dates rather than
        // reading nightCount; a yyyy-MM-dd value with month 03 and day 09 shows "03.09".
        binding.startDateTv.setText(formatDateShort(checkInDate));
        binding.endDateTv.setText(formatDateShort(checkOutDate));
        binding.dayNumTv.setText("共" + countNights(HotelRoomDetailFragment2.this.checkInDate, HotelRoomDetailFragment2.this.checkOutDate) + "晚");
    }

    private void setAddress() {
    }

    /**
     * Shows the 1-based position over the photo count, so page 2 of 5 reads "2/5".
     */
    private void setInPositionTxt(int position) {
        binding.pageIndicator.setText(position + "/" + photoItems.size());
    }

    /**
     * 设置酒店标签（床型、大小、网络、楼层、可住人数）
     */
    private void setLabelData() {
        // Joins six fields with "_" (beds, area, window, network, floors, capacity), then splits
        // them back into one label view each; nothing is drawn when bed_data is empty.
        if (roomDetail == null) {
            return;
        }
        if (TextTimeUtils.isEmptyOrNull(roomDetail.getBed_data())) {
            return;
        }
        StringBuilder bedName = new StringBuilder();
        String s1 = roomDetail.getBed_data();
        try {
            // bed_data is a JSON array of [bed type, size code, count] arrays, whose values must
            // be JSON integers for the (int) casts. For [[0,2,1],[1,101,2]] the text is "1张大床1.8米,
            // 2张单人床1.2米"; unknown codes add nothing, and shorter entries add only the separator.
            JSONArray array = new JSONArray(s1);
            for (int i = 0; i < array.length(); i++) {
                JSONArray jsonArray = (JSONArray) array.get(i);
                if (jsonArray.length() >= 3) {
                    int bedType = (int) jsonArray.get(0);
                    int meter = (int) jsonArray.get(1);
                    int count = (int) jsonArray.get(2);
                    bedName.append(count);
                    bedName.append("张");
                    if (bedType == 0) {
                        bedName.append("大床");
                    } else if (bedType == 1) {
                        bedName.append("单人床");
                    } else if (bedType == 2) {
                        bedName.append("婴儿床");
                    } else if (bedType == 3) {
                        bedName.append("上下床");
                    }
                    if (meter == 0) {
                        bedName.append("2米");
                    } else if (meter == 1) {
                        bedName.append("2.2米");
                    } else if (meter == 2) {
                        bedName.append("1.8米");
                    } else if (meter == 100) {
                        bedName.append("1.5米");
                    } else if (meter == 101) {
                        bedName.append("1.2米");
                    } else if (meter == 102) {
                        bedName.append("1米");
                    } else if (meter == 200) {
                        bedName.append("0.43米");
                    } else if (meter == 201) {
                        bedName.append("0.53米");
                    } else if (meter == 202) {
                        bedName.append("0.63米");
                    } else if (meter == 300) {
                        bedName.append("1.2米");
                    } else if (meter == 301) {
                        bedName.append("2.2米");
                    } else if (meter == 302) {
                        bedName.append("1.3米");
                    } else if (meter == 203) {
                        bedName.append("1.5米");
                    }
                }
                if (i != array.length() - 1) {
                    bedName.append(", ");
                }
            }
        } catch (JSONException e) {
            // Malformed bed JSON is rethrown as an unchecked exception.
            throw new RuntimeException(e);
        }
        bedName.append("_");
        bedName.append(roomDetail.getArea_to());
        bedName.append("平米");
        bedName.append("_");
        // An unknown window code leaves this field empty, which still becomes a blank label
        // between its neighbours, so the icon positions below keep matching their fields.
        if (roomDetail.getIs_window() == 0) {
            bedName.append("无窗");
        } else if (roomDetail.getIs_window() == 1) {
            bedName.append("部分有窗");
        } else if (roomDetail.getIs_window() == 2) {
            bedName.append("有窗");
        }
        bedName.append("_");
        bedName.append(roomDetail.getNetwork_str());
        bedName.append("_");
        bedName.append(roomDetail.getFloor_from());
        bedName.append("-");
        bedName.append(roomDetail.getFloor_to());
        bedName.append("层");
        bedName.append("_");
        bedName.append("可住");
        bedName.append(roomDetail.getAdult());
        bedName.append("人");
        // Old labels are removed first because setProdData runs again after each room-detail
        // reply.
        binding.labelFl.removeAllViews();
        if (!TextTimeUtils.isEmptyOrNull(bedName.toString())) {
            binding.labelFl.setVisibility(View.VISIBLE);
            String[] labelWords = bedName.toString().split("_");
            for (int i = 0; i < labelWords.length; i++) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.hotel_room_label, null);
                TextView labelName = view.findViewById(R.id.label_name);
                LinearLayout contentLl = view.findViewById(R.id.conten_ll);
                // Default label width is one sixth of the screen height plus 6dp.
                contentLl.getLayoutParams().width = NavigationBarUtils.getScreenHeight(mContext) / 6 + NavigationBarUtils.dpToPx(mContext, 6);
                // Icons are chosen by position in the split result, so the field order built above
                // must be kept.
                if (i == 0) {// 床型
                    Drawable drawable = mContext.getDrawable(R.mipmap.hotel_room2);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    labelName.setCompoundDrawables(drawable, null, null, null);
                    // Only the bed label widens: 9 to 12 characters takes a third of the screen
                    // height, more than 12 takes half. "1张大床1.8米" has 8 characters and keeps the
                    // default width.
                    if (labelWords[0].length() > 8 && labelWords[0].length() <= 12) {
                        contentLl.getLayoutParams().width = NavigationBarUtils.getScreenHeight(mContext) / 3;
                    } else if (labelWords[0].length() > 12) {
                        contentLl.getLayoutParams().width = NavigationBarUtils.getScreenHeight(mContext) / 2;
                    } else {
                        contentLl.getLayoutParams().width = NavigationBarUtils.getScreenHeight(mContext) / 6 + NavigationBarUtils.dpToPx(mContext, 6);
                    }
                } else if (i == 1) {// 面积
                    Drawable drawable = mContext.getDrawable(R.mipmap.hotel_area);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    labelName.setCompoundDrawables(drawable, null, null, null);
                } else if (i == 2) {// 窗
                    Drawable drawable = mContext.getDrawable(R.mipmap.hotel_room3);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    labelName.setCompoundDrawables(drawable, null, null, null);
                } else if (i == 3) {// 网络
                    Drawable drawable = mContext.getDrawable(R.mipmap.hotel_room4);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    labelName.setCompoundDrawables(drawable, null, null, null);
                } else if (i == 4) {// 楼层
                    Drawable drawable = mContext.getDrawable(R.mipmap.hotel_room5);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    labelName.setCompoundDrawables(drawable, null, null, null);
                } else if (i == 5) {// 可住人数
                    Drawable drawable = mContext.getDrawable(R.mipmap.hotel_room6);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    labelName.setCompoundDrawables(drawable, null, null, null);
                }
                labelName.setText(labelWords[i]);
                binding.labelFl.addView(view, new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT));
            }
        } else {
            binding.labelFl.setVisibility(View.GONE);
        }
    }

    //商品基本信息初始化数据
    private void setProdData() {
        // nightCount is computed before fillProductData because updateCouponDisplay, reached from
        // there, uses it to limit the price days it adds up.
        setAddress();
        virtualFlag();
        nightCount = countNights(checkInDate, checkOutDate);
        fillProductData();
    }

    private void setToolbarAlpha(int positiony) {
        if (null == binding || null == binding.detailTitlebar)
            return;
        // The fade distance is 200dp minus the status bar height. At 3x density with a 72px status
        // bar that is 528px, so a scroll of 264px gives alpha 0.5, which is at least 0.3 and
        // switches to the solid-bar icons and title.
        int main_top = NavigationBarUtils.dpToPx(mContext, 200) - statusBarHeight;
        if (positiony <= main_top) {
            float alpha = (positiony * 1.0f) / main_top;
            // Alpha above 0.95 snaps to fully opaque so the bar does not hang just short of solid.
            binding.detailTitlebar.setAlpha(alpha > 0.95f ? 1f : alpha);
            binding.titleBarBg.setAlpha(alpha > 0.95f ? 1f : alpha);
            if (alpha >= 0.3f) {
                binding.ivLeft.setImageResource(R.mipmap.eb_prod_back_white_img);
                binding.ivRight.setImageResource(R.mipmap.icon_gohome_share);
                binding.titleNameTv.setVisibility(View.VISIBLE);
            } else {
                binding.ivLeft.setImageResource(R.mipmap.eb_prod_back_img);
                binding.ivRight.setImageResource(R.mipmap.icon_gohome_share1);
                binding.titleNameTv.setVisibility(View.GONE);
            }
            // The host activity must be a BaseActivity for these casts to succeed.
            if (alpha > 0.1) {
                ((BaseActivity) getActivity()).changStatusIconCollor(true);
            } else {
                ((BaseActivity) getActivity()).changStatusIconCollor(false);
            }
        } else if (positiony > main_top) {
            binding.detailTitlebar.setAlpha(1.0f);
            binding.titleBarBg.setAlpha(1.0f);

            binding.ivLeft.setImageResource(R.mipmap.eb_prod_back_white_img);
            binding.ivRight.setImageResource(R.mipmap.icon_gohome_share);
            binding.titleNameTv.setVisibility(View.VISIBLE);

            ((BaseActivity) getActivity()).changStatusIconCollor(true);
        }
    }

    private void showBuyPopWindow(int cartOrbuy) {
    }

    /**
     * 顶部更多选择框
     */
    private void showMoreItem(View anchor) {
        // Offers a single menu item of type 1029; the callback returns true for that type and
        // false for any other.
        List<OMenuItem> items = new ArrayList<OMenuItem>();
        items.add(MenuItemFactory.createMenuItem(1029));
        SharePopup morePopup = new SharePopup((BaseActivity) mActivity, items, new MenuItemCallback() {
            @Override
            public boolean onCallBack(OMenuItem item, int index) {
                switch (item.getType()) {
                    case 1029:
                        break;
                    default:
                        return false;
                }
                return true;
            }
        });
        morePopup.showShareLists(getShareObj());
        morePopup.togglePopup(anchor);
    }

    /**
     * 设施列表
     */
    private void initFacilityList() {
        // A new adapter is built on each setProdData call, so the list always shows the facilities
        // of the latest room detail.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.facilityRv.setLayoutManager(linearLayoutManager);
        FacilityAdapter adapter = new FacilityAdapter(roomDetail.getFacility());
        binding.facilityRv.setAdapter(adapter);
    }

    /**
     * 更新优惠券和金额
     */
    private void updateCouponDisplay() {
        if (roomDetail == null) {
            return;
        }
        // Both totals are accumulated over the price days, so they are reset first; with no price
        // days they stay 0 and no views are changed.
        totalPrice = 0;
        platformDiscount = 0;
        boolean hasPlatAct = false;
        if (roomDetail.getTimes() != null && roomDetail.getTimes().size() > 0) {
            int timesIndex = 0;
            // Keeps the last index whose date equals the check-in date; when none matches, summing
            // starts at index 0.
            for (int i = 0; i < roomDetail.getTimes().size(); i++) {
                if (checkInDate.equals(roomDetail.getTimes().get(i).getPdate())) {
                    timesIndex = i;
                }
            }
            // The upper bound is timesIndex plus nightCount, capped at the times size. With 5
            // price days, 2 nights and a match at index 0, entries 0 and 1 are summed.
            int maxIndex = Math.min(roomDetail.getTimes().size(), timesIndex + nightCount);
            // 未取到价格的日期沿用前一天的价格
            double price = 0;
            for (int i = timesIndex; i < maxIndex; i++) {
                RoomTimesBean t = roomDetail.getTimes().get(i);
                // On weekdays a discount string of "-1" selects the list price, otherwise a
                // positive discount price is used; when neither applies, price keeps its value
                // from the previous day.
                if (t.getWeekend() == 0) {//平日
                    if (!TextTimeUtils.isEmptyOrNull(t.getDiscount()) && t.getDiscount().equals("-1")) {
                        price = t.getPrice();
                    } else if (t.getDiscount_price() > 0) {
                        price = t.getDiscount_price();
                    }
                } else {//周末
                    // Weekend days use weekend pricing only when weekend_flag is 1, taking the
                    // weekend discount price when it is positive and the weekend price otherwise;
                    // any other flag falls back to the weekday rules.
                    if (t.getWeekend_flag() == 1) {
                        if (t.getDiscount_price_weekend() > 0) {
                            price = t.getDiscount_price_weekend();
                        } else {
                            price = t.getPrice_weekend();
                        }
                    } else {
                        if (!TextTimeUtils.isEmptyOrNull(t.getDiscount()) && t.getDiscount().equals("-1")) {
                            price = t.getPrice();
                        } else if (t.getDiscount_price() > 0) {
                            price = t.getDiscount_price();
                        }
                    }
                }
                if (t.getPlat_discount_num() > 0) {//存在套餐
                    hasPlatAct = true;
                    double platPrice = 0;
                    // The package price is chosen by the same day type rules that chose price
                    // above.
                    if (t.getWeekend() == 0 || t.getWeekend_flag() != 1) {//平日
                        platPrice = t.getPlat_discount_price();
                    } else {//周末
                        platPrice = t.getPlat_discount_price_weekend();
                    }
                    // platformDiscount first adds the ordinary price for all rooms. With price
                    // 300, package price 250, a package count of 2 and three rooms, it gains 900
                    // while totalPrice gains 300 for the extra room plus 500 for the two package
                    // rooms, 800 in all.
                    platformDiscount = NumberFormats.add(platformDiscount, NumberFormats.multiply(price, roomNumIndex + 1));
                    // When the room count fits within the package count, every room is charged the
                    // package price and that night's amount is rounded.
                    if (roomNumIndex + 1 <= t.getPlat_discount_num()) {
                        totalPrice = NumberFormats.add(totalPrice, NumberFormats.round(NumberFormats.multiply(platPrice, roomNumIndex + 1)));
                    } else {
                        totalPrice = NumberFormats.add(totalPrice, NumberFormats.multiply(price, (roomNumIndex + 1) - t.getPlat_discount_num()));
                        totalPrice = NumberFormats.add(totalPrice, NumberFormats.multiply(platPrice, t.getPlat_discount_num()));
                    }
                } else {//不存在套餐
                    double roomPrice = NumberFormats.multiply(price, roomNumIndex + 1);
                    // Without a package, the night's price is added to both running totals.
                    platformDiscount = NumberFormats.add(platformDiscount, roomPrice);
                    totalPrice = NumberFormats.add(totalPrice, roomPrice);
                }
            }
            // The saving is ordinary minus package total, 900 - 800 = 100 in the example, shown
            // with a minus sign; platformDiscount then takes the package total so it holds the
            // pre-coupon amount in both branches.
            if (hasPlatAct) {
                double hui = NumberFormats.subtract(platformDiscount, totalPrice);
                platformDiscount = totalPrice;
                binding.hotelHuiTv.setText("-" + AppInfo.getCurrencySymbol() + NumberFormats.formatAmount(String.valueOf(hui)));
            }
            totalPrice = NumberFormats.round(totalPrice);
            platformDiscount = NumberFormats.round(platformDiscount);

            boolean hasCoupon = false;
            int index = -1;
            // The coupon block runs only after coupons have been fetched and only when the list is
            // non-empty, and it marks hasCoupon even when no coupon applies so the coupon row
            // stays visible.
            if (couponList != null && couponList.size() > 0) {
                // Finds the chosen coupon by id and type. It applies only when any threshold is
                // met and, for use_self coupons, the mobile field equals the login mobile;
                // otherwise it is cleared. A coupon no longer in the list also leaves index at -1.
                if (couponMode == 1) {//使用优惠券
                    for (int i = 0; i < couponList.size(); i++) {
                        if (couponId.equals(couponList.get(i).getId()) && couponType == couponList.get(i).getTtype()) {
                            double fullMoney = Double.parseDouble(couponList.get(i).getRequired_money());
                            double money = Double.parseDouble(couponList.get(i).getMoney());
                            boolean isEnough = true;
                            if (fullMoney > 0) {
                                if (fullMoney > totalPrice) {//是否满足优惠券使用条件
                                    isEnough = false;
                                }
                            }
                            if (couponList.get(i).getUse_self() == 1) {//是否专属
                                if (loginUser.mobile.equals(binding.mobileEt.getText().toString().trim()) && isEnough) {//满足条件
                                    index = i;
                                    // The discount is capped at the total: a 1000 coupon on an 800
                                    // total gives 800, while a 50 coupon gives 50.
                                    couponDiscount = money >= totalPrice ? totalPrice : money;
                                } else {//不满足
                                    couponDiscount = 0;
                                    couponEndTime = "";
                                    couponId = "";
                                }
                            } else {
                                if (isEnough) {
                                    index = i;
                                    couponDiscount = money >= totalPrice ? totalPrice : money;
                                } else {
                                    couponDiscount = 0;
                                    couponEndTime = "";
                                    couponId = "";
                                }
                            }
                            break;
                        }
                    }
                } else if (couponMode == 2) {//不使用优惠券
                    couponDiscount = 0;
                    couponEndTime = "";
                    couponId = "";
                } else {
                    // Automatic pick for any mode other than 1 or 2. Each coupon that passes the
                    // mobile and threshold checks is compared with the current couponDiscount; a
                    // larger capped discount wins. With total 800, coupon A 50 off without
                    // threshold and coupon B 100 off from 1000, B fails and A gives 50.
                    for (int i = 0; i < couponList.size(); i++) {
                        couponList.get(i).setSelected(false);
                        boolean isEnough = true;
                        // required_money and money must be numeric strings, because parseDouble
                        // throws on anything else.
                        double fullMoney = Double.parseDouble(couponList.get(i).getRequired_money());
                        double money = Double.parseDouble(couponList.get(i).getMoney());
                        if (couponList.get(i).getUse_self() == 1
                                && !loginUser.mobile.equals(binding.mobileEt.getText().toString().trim())) {//专属优惠券需与登录手机号一致
                            isEnough = false;
                        }
                        if (fullMoney > 0) {
                            if (fullMoney > totalPrice) {//是否满足优惠券使用条件
                                isEnough = false;
                            }
                        }
                        if (isEnough) {
                            double temp = money >= totalPrice ? totalPrice : money;
                            if (couponDiscount < temp) {
                                index = i;
                                couponId = couponList.get(i).getId();
                                couponType = couponList.get(i).getTtype();
                                couponEndTime = couponList.get(i).getTo_time();
                                if (couponEndTime == null) {
                                    couponEndTime = "";
                                }
                                couponDiscount = temp;
                                couponMoney = money;
                            } else if (couponDiscount == temp) {
                                String timetemp = couponList.get(i).getTo_time();
                                if (timetemp == null) {
                                    timetemp = "";
                                }
                                // On an equal discount the candidate wins when the current coupon
                                // has no end time and it has one, when its end time sorts earlier,
                                // or when its face value is lower.
                                if ((couponEndTime.equals("") && !timetemp.equals("")) ||
                                        (!timetemp.equals("") && timetemp.compareTo(couponEndTime) < 0) ||
                                        (money < couponMoney)) {
                                    index = i;
                                    couponId = couponList.get(i).getId();
                                    couponType = couponList.get(i).getTtype();
                                    couponEndTime = timetemp;
                                    couponDiscount = temp;
                                    couponMoney = money;
                                }
                            }
                        }
                    }
                }
                // The label uses the threshold wording unless required_money is exactly "0", and
                // only the payable total loses the coupon, so platformDiscount keeps the
                // pre-coupon amount.
                if (index > -1) {
                    binding.hotelQuanTv1.setText(!couponList.get(index).getRequired_money().equals("0") ? "满" + NumberFormats.formatAmount(couponList.get(index).getRequired_money()) + "减" + NumberFormats.formatAmount(couponList.get(index).getMoney()) : "立减" + NumberFormats.formatAmount(couponList.get(index).getMoney()) + "元");
                    binding.hotelQuanTv.setText("-" + AppInfo.getCurrencySymbol() + NumberFormats.formatAmount(String.valueOf(couponDiscount)));
                    couponList.get(index).setSelected(true);
                    totalPrice = NumberFormats.subtract(totalPrice, couponDiscount);
                } else {
                    // With no usable coupon the id and discount are cleared, and the text tells
                    // apart the user choosing none (mode 2) from none being usable.
                    couponId = "";
                    couponDiscount = 0;
                    binding.hotelQuanTv1.setText(couponMode == 2 ? "未选择优惠券" : "暂无可用优惠券");
                    binding.hotelQuanTv.setText("-" + AppInfo.getCurrencySymbol() + "0");
                }
                hasCoupon = true;
            }

            binding.priceTv.setText(NumberFormats.formatAmount(String.valueOf(totalPrice)));

            // The activity section shows when there is a package saving or a coupon list; the
            // divider appears only when both rows are visible.
            if (hasPlatAct || hasCoupon) {
                binding.actLl.setVisibility(View.VISIBLE);
                if (hasPlatAct) {
                    binding.hotelHuiRl.setVisibility(View.VISIBLE);
                } else {
                    binding.hotelHuiRl.setVisibility(View.GONE);
                }
                if (hasCoupon) {
                    binding.hotelQuanRl.setVisibility(View.VISIBLE);
                } else {
                    binding.hotelQuanRl.setVisibility(View.GONE);
                }
                if (hasPlatAct && hasCoupon) {
                    binding.hotelActDivider.setVisibility(View.VISIBLE);
                } else {
                    binding.hotelActDivider.setVisibility(View.GONE);
                }
            } else {
                binding.actLl.setVisibility(View.GONE);
            }
        }
    }

    private void virtualFlag() {
    }

    //商品基本信息初始化数据
    private void fillProductData() {
        binding.nameTv.setText(roomDetail.getName());
        binding.titleNameTv.setText(roomDetail.getName());
        updateDateTextViews();
        setLabelData();
        initFacilityList();
        updateCancelPolicy();

        initRoomNumList();
        if (loginUser != null) {
            binding.mobileEt.setText(loginUser.mobile);
            binding.nameEt.setText(loginUser.nickname);

            if (couponList == null) {
                requestCoupons();
            }
        }
        updateCouponDisplay();

        binding.invoiceTv.setText(colorSubstring("如需房费发票,请在入住或离店时咨询办理开具", R.color.color_FF265FF4, "房费发票"));
    }

    /**
     * 初始化房间数列表
     */
    private void initRoomNumList() {
        // Rebuilt on every fillProductData call with options 1 to 5, checking roomNumIndex so the
        // chosen count survives a room-detail refresh.
        if (roomNumList.size() > 0) {
            roomNumList.clear();
        }
        for (int i = 0; i < 5; i++) {
            RoomNumBean roomNumBean = new RoomNumBean();
            roomNumBean.setValue(String.valueOf(i + 1));
            if (i == roomNumIndex) {
                roomNumBean.setCheck(true);
            }
            roomNumList.add(roomNumBean);
        }

        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(mContext);
        linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.roomTypeRv.setLayoutManager(linearLayoutManager1);
        roomNumAdapter = new RoomNumAdapter(roomNumList);
        binding.roomTypeRv.setAdapter(roomNumAdapter);

        roomNumAdapter.setListener(new RoomNumAdapter.RoomNumClickListener() {
            @Override
            public void onItemClick(RoomNumBean bean, int position) {
                // Only one option stays checked; the discount is zeroed so the automatic pick
                // re-evaluates against the new total, e.g. moving from one to two rooms doubles
                // each night's price before coupons are compared.
                for (RoomNumBean roomNumBean1 : roomNumList) {
                    roomNumBean1.setCheck(false);
                }
                roomNumList.get(position).setCheck(true);
                roomNumIndex = position;
                roomNumAdapter.notifyDataSetChanged();
                binding.roomNumTv.setText(roomNumList.get(roomNumIndex).getValue() + "间");
                couponDiscount = 0;
                updateCouponDisplay();
            }
        });
    }

    /**
     * Both expand flags start true, so the first tap on either toggle collapses its section.
     */
    private boolean floatShown = false;
    private boolean facilityExpanded = true;
    private boolean roomNumExpanded = true;

    /**
     * EventBus is registered here and unregistered in onDestroyView, so each view creation is
     * paired with one removal.
     */
    @Override
    public View inflaterView(LayoutInflater arg0, ViewGroup arg1, Bundle arg2) {
        binding = FragmentHotelRoomDetailBinding.inflate(arg0, null, false);
        View rootView = binding.getRoot();
        EventBus.getDefault().register(this);
        return rootView;
    }

    /**
     * Reads the login user and the three argument keys written by newInstance; initWidget's setup
     * relies on roomDetail, the dates and the two lists set here.
     */
    @Override
    public void initData() {
        super.initData();
        loginUser = BaseApplication.getInstance().getLoginBean();
        roomDetail = (HotelRoomDetailBean) getArguments().getSerializable("roomdetail");
        checkInDate = getArguments().getString("sdate");
        checkOutDate = getArguments().getString("edate");

        headerHeight = (int) (NavigationBarUtils.getScreenHeight(mContext) * 1.5);
        photoItems = new ArrayList<>();
        // roomNumList must exist before initRoomNumList, which only clears and refills it.
        roomNumList = new ArrayList<>();

        int screenWidth = NavigationBarUtils.getScreenWidth(mContext);
        // The image area is a square of screen width, the same distance the scroll listener uses
        // to float the video player.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth, screenWidth);
        binding.productDetailImagesRl.setLayoutParams(params);

        binding.productDetailMainScrollview.setMode(PullToRefreshBase.Mode.DISABLED);// 禁用滑动到尽头弹动的效果
        /**
         * 上滑加载下拉刷新
         */
        binding.productDetailMainScrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                Log.i("onPullDownToRefresh", "onPullDownToRefresh: ");
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
            }
        });
        boolean featureEnabled = AppConfig.enabled;
        orangeColor = Color.parseColor("#F15A24");
        grayColor = Color.parseColor("#5E6064");
    }

    /**
     * Order matters: the pager and title bar are set up before setProdData fills the page from
     * roomDetail, which must be non-null here because fillProductData reads it without a check.
     */
    @Override
    public void initWidget(View arg0) {
        super.initWidget(arg0);
        initImagesViewPager();
        initTitleBar();
        setProdData();
        initCoupon();

        // The login callback fills only empty mobile and name fields from the user, so typed
        // values are kept, and then submits the order.
        binding.reserTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginAccountActivity.requireLogin(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean user) {
                        loginUser = user;
                        if (TextTimeUtils.isEmptyOrNull(binding.mobileEt.getText().toString().trim())) {
                            binding.mobileEt.setText(user.mobile);
                        }
                        if (TextTimeUtils.isEmptyOrNull(binding.nameEt.getText().toString().trim())) {
                            binding.nameEt.setText(user.nickname);
                        }
                        submitOrder();
                    }
                });
            }
        });

        // The header row and its arrow run the same toggle, so tapping either collapses or expands
        // the room-count list and flips the arrow.
        binding.roomNumRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                roomNumExpanded = !roomNumExpanded;
                if (roomNumExpanded) {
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
            public void onClick(View v) {
                roomNumExpanded = !roomNumExpanded;
                if (roomNumExpanded) {
                    binding.roomNumIv.setImageResource(R.mipmap.hotel_up2);
                    binding.roomTypeRv.setVisibility(View.VISIBLE);
                } else {
                    binding.roomNumIv.setImageResource(R.mipmap.hotel_down2);
                    binding.roomTypeRv.setVisibility(View.GONE);
                }
            }
        });

        binding.selectDateLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCalendarDialog();
            }
        });

        // Ignored when the room has no facilities, so the arrow and list stay as they are.
        binding.packupTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (roomDetail == null) {
                    return;
                }
                if (roomDetail.getFacility() == null || roomDetail.getFacility().size() <= 0) {
                    return;
                }
                facilityExpanded = !facilityExpanded;
                if (facilityExpanded) {
                    binding.facilityRl.setVisibility(View.VISIBLE);
                    Drawable drawable = mContext.getDrawable(R.mipmap.hotel_up1);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    binding.packupTv.setCompoundDrawables(null, null, drawable, null);
                } else {
                    binding.facilityRl.setVisibility(View.GONE);
                    Drawable drawable = mContext.getDrawable(R.mipmap.hotel_down1);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    binding.packupTv.setCompoundDrawables(null, null, drawable, null);
                }
            }
        });

        // These four views are handled in onClick(View) below.
        binding.ivLeft.setOnClickListener(this);
        binding.ivRight.setOnClickListener(this);
        binding.cartIv.setOnClickListener(this);
        binding.productDetailImgtxtBtn.setOnClickListener(this);

        binding.meanUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.productDetailMainScrollview.getRefreshableView().scrollTo(0, 0);
                binding.meanUp.setVisibility(View.GONE);
            }
        });

        // Before the popup opens, each coupon is sorted into usable or not. Thresholds are checked
        // against platformDiscount, the pre-coupon total, and use_self coupons also need the
        // mobile field to match the login mobile. Invalid 4 marks a threshold not met and 2 a
        // mobile mismatch.
        binding.hotelQuanRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (roomDetail == null || couponList == null || couponList.size() == 0) {
                    return;
                }
                List<EbCouponBean> usableCouponList = new ArrayList<>();//可用优惠券
                List<EbCouponBean> unUsedCouponList = new ArrayList<>();//不可用优惠券
                for (EbCouponBean couponBean : couponList) {
                    couponBean.setStime(couponBean.getFrom_time());
                    couponBean.setEtime(couponBean.getTo_time());
                    couponBean.setFullmoney(couponBean.getRequired_money());
                    couponBean.setShopid("hotelShop");
                    double fullMoney = Double.parseDouble(couponBean.getRequired_money());
                    double money = Double.parseDouble(couponBean.getMoney());
                    if (couponBean.getUse_self() == 1) {
                        if (loginUser.mobile.equals(binding.mobileEt.getText().toString().trim())) {
                            if (fullMoney > platformDiscount) {
                                couponBean.setActual_money("0");
                                couponBean.setInvalid(4);
                                unUsedCouponList.add(couponBean);
                            } else {
                                // The amount shown is capped at the pre-coupon total: with
                                // platformDiscount 800, a 1000 coupon shows 800.
                                couponBean.setActual_money(NumberFormats.formatAmount(String.valueOf(money >= platformDiscount ? platformDiscount : money)));
                                couponBean.setInvalid(0);
                                usableCouponList.add(couponBean);
                            }
                        } else {
                            couponBean.setActual_money("0");
                            couponBean.setInvalid(2);
                            unUsedCouponList.add(couponBean);
                        }
                    } else {
                        if (fullMoney > platformDiscount) {
                            couponBean.setActual_money("0");
                            couponBean.setInvalid(4);
                            unUsedCouponList.add(couponBean);
                        } else {
                            couponBean.setActual_money(NumberFormats.formatAmount(String.valueOf(money >= platformDiscount ? platformDiscount : money)));
                            couponBean.setInvalid(0);
                            usableCouponList.add(couponBean);
                        }
                    }
                }
                // The shared list is reordered in place with usable coupons first, then handed to
                // CouponPopup through CheckoutCache under the "hotelShop" key.
                couponList.clear();
                couponList.addAll(usableCouponList);
                couponList.addAll(unUsedCouponList);
                CheckoutCache.setCouponPopList("hotelShop", couponList);
                CouponPopup popup = new CouponPopup(mActivity, "hotelShop");
                popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // No selection switches to mode 2; a selection switches to mode 1 with its
                        // id, type and shown amount. updateCouponDisplay then checks it again
                        // against the current total and mobile number.
                        EbCouponBean selectedCoupon = CheckoutCache.getSelectedCoupon("hotelShop");
                        if (selectedCoupon == null) {//不使用优惠券
                            couponId = "";
                            couponDiscount = 0;
                            couponMode = 2;
                        } else {//使用优惠券
                            couponId = selectedCoupon.getId();
                            couponDiscount = Double.parseDouble(selectedCoupon.getActual_money());
                            couponEndTime = selectedCoupon.getEtime();
                            if (couponEndTime == null) {
                                couponEndTime = "";
                            }
                            couponType = selectedCoupon.getTtype();
                            couponMode = 1;
                        }
                        updateCouponDisplay();
                    }
                });
                popup.showPopup(binding.getRoot());
            }
        });

        binding.mobileEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only a chosen use_self coupon is affected: once the number differs from the
                // login mobile the discount is zeroed and recomputed, which clears it in mode 1
                // and excludes it from the automatic pick.
                if (couponList != null && couponList.size() > 0 && !TextTimeUtils.isEmptyOrNull(couponId)) {
                    for (EbCouponBean bean : couponList) {
                        if (bean.getId().equals(couponId) && bean.getTtype() == couponType) {//已使用优惠券
                            //专属优惠券且手机号已不是登录手机号
                            if (bean.getUse_self() == 1 && !s.toString().trim().equals(loginUser.mobile)) {
                                couponDiscount = 0;
                                updateCouponDisplay();
                            }
                            break;
                        }
                    }
                }
            }
        });

        binding.priceLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPriceDetailDialogStatic();
            }
        });
    }

    private void showPriceDetailDialogStatic() {
        if (roomDetail == null) {
            return;
        }
        // vipDiscount is the pre-coupon total minus the payable total, and the coupon is then
        // taken off it. With 800 before coupon, a 50 coupon and 750 payable, vipDiscount is 50 and
        // discountTotal is 0.
        double vipDiscount = NumberFormats.subtract(platformDiscount, totalPrice);
        double discountTotal = NumberFormats.subtract(vipDiscount, couponDiscount);
        PaymentSummaryPopup popup = new PaymentSummaryPopup(mActivity, platformDiscount, totalPrice, discountTotal, couponDiscount);
        popup.showAsDropDownOrderWindow(binding.getRoot());
    }

    // 计算入住时间到离店时间的天数
    public int countNights(String checkInDate, String checkOutDate) {
        // 定义日期格式
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Steps one calendar day at a time until check-in is no longer before check-out, so the
        // 10th to the 13th gives 3, and a check-out on or before check-in gives 0. Unparseable
        // dates are rethrown as unchecked exceptions.
        try {
            // 解析入住和离店日期
            Date checkIn = sdf.parse(checkInDate);
            Date checkOut = sdf.parse(checkOutDate);
            int count = 0;

            // 循环计算天数
            while (checkIn.before(checkOut)) {
                Calendar cal = Calendar.getInstance();
                cal.setTime(checkIn);
                cal.add(Calendar.DATE, 1); // 增加一天
                checkIn = cal.getTime();
                count++;
            }

            return count;
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }
    }

    // 日期格式化为中文形式
    public String formatDateChinese(String date) {
        // Turns a three-part yyyy-MM-dd string into year, month and day with Chinese unit
        // characters; empty input or a different number of parts gives "".
        if (!TextTimeUtils.isEmptyOrNull(date)) {
            String[] dates = date.split("-");
            if (dates.length == 3) {
                return dates[0] + "年" + dates[1] + "月" + dates[2] + "日";
            }
        }
        return "";
    }

    /**
     * Keeps only month and day joined by a dot; input without exactly three dash-separated parts
     * gives "", and the input must not be null.
     */
    public String formatDateShort(String date) {
        String[] dates = date.split("-");
        if (dates.length == 3) {
            return dates[1] + "." + dates[2];
        }
        return "";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        // Both purchase ids require login first, then open the buy window with 1 or 2.
        if (v.getId() == R.id.add_shopcart_tv) {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean user) {
                    loginUser = user;
                    showBuyPopWindow(1);
                }
            });
        } else if (v.getId() == R.id.buy_tv) {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean user) {
                    loginUser = user;
                    showBuyPopWindow(2);
                }
            });
        } else if (v.getId() == R.id.iv_left) {
            getActivity().finish();
        } else if (v.getId() == R.id.iv_right) {
            showMoreItem(binding.titleBarBg);
        } else if (v.getId() == R.id.cart_iv) {

        } else if (v.getId() == R.id.product_detail_imgtxt_btn) {
            // frame is a new empty Rect, so frame.top is 0 and dy is minus the status bar height
            // minus 50dp; with a 72px status bar and 50dp at 150px the content scrolls up 222px.
            Rect frame = new Rect();
            int dy = frame.top - statusBarHeight - NavigationBarUtils.dpToPx(mContext, 50);
            binding.productDetailMainScrollview.getRefreshableView().smoothScrollBy(0, dy);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending runnables and messages are dropped so the handler does not run after the view is
        // gone.
        messageHandler.removeCallbacks(scrollRunnable);
        messageHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        int retry = 0;
        try {
            // Requests transient focus up to 10 times and stops at the first grant; any exception,
            // including one from a missing audio manager, is swallowed so super.onPause still
            // runs.
            while (audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT) != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                retry++;
                if (retry == 10) {
                    break;
                }
            }
        } catch (Exception e) {
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        try {
            if (audioManager != null)
                audioManager.abandonAudioFocus(audioFocusListener);
        } catch (Exception e) {
        }
        super.onResume();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(String s) {
        // Only the login-state string refreshes loginUser from the application; other strings are
        // ignored and coupons are not fetched again here.
        if (TextTimeUtils.isEmptyOrNull(s)) {
            return;
        }
        if (s.equalsIgnoreCase("csl.loginchangstate.broadcast")) {
            loginUser = BaseApplication.getInstance().getLoginBean();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CartEvent(RefreshCartEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AddressEvent(TakeAwayAddressSelection event) {
        // Ignored for a null event or before a room detail is present.
        if (null == event) {
            return;
        }
        if (roomDetail == null) {
            return;
        }
        setAddress();
    }

    @Override
    public void dispatchNetResponse(String errno, int responeTag, String info, Object credata) {
        // errno "500" is the branch that consumes data and "-1" shows a network-error toast. The
        // room-detail case swaps in the new bean and redraws the page, and payloads of another
        // type are ignored.
        switch (responeTag) {
            case 626692://房间详情
                if ("500".equals(errno)) {
                    if (credata != null && credata instanceof HotelRoomDetailBean) {
                        roomDetail = (HotelRoomDetailBean) credata;
                        setProdData();
                    }
                } else if ("-1".equals(errno)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                }
                break;
            case 622598://购物车数量
                if ("500".equals(errno) && credata != null && credata instanceof CartNumBean) {
                    CartNumBean cartNumBean = (CartNumBean) credata;
                }
                break;
            case 622595://商品详情
                if ("500".equals(errno)) {
                    if (credata != null && credata instanceof GoHomeProdDetailBean) {
                        GoHomeProdDetailBean prodDetailBean = (GoHomeProdDetailBean) credata;
                    }
                } else if ("-1".equals(errno)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                }
                break;
            case 622597://加入购物车
                // The dialog is cancelled before the errno check, so it closes on every reply; a
                // "506" reply with no payload shows nothing.
                cancelProgressDialog();
                if ("500".equals(errno)) {
                    AppToast.showShort(mContext, "已加到购物车");
                    EventBus.getDefault().post(new RefreshCartEvent(1));
                } else if ("-1".equals(errno)) {
                    AppToast.showShort(mContext, Messages.loadFailedCheckNetwork());
                } else if ("506".equals(errno)) {
                    if (credata != null) {
                        AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), credata);
                    }
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), credata);
                }
                break;
            case 626694://提交订单
                cancelProgressDialog();
                // A successful order posts HotelOrderListEvent(1); order_status 1 opens the
                // payment screen with the order bean and any other status opens the order detail
                // by id.
                if ("500".equals(errno)) {
                    if (credata != null && credata instanceof AddOrderBean) {
                        AddOrderBean bean = (AddOrderBean) credata;
                        EventBus.getDefault().post(new HotelOrderListEvent(1));
                        if (bean.getOrder_status() == 1) {
                            HotelPayActivity.launch(mContext, bean, 0);
                        } else {
                            HotelOrderDetailActivity.launcher(mContext, bean.getOrderid());
                        }
                    }
                } else if ("-1".equals(errno)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), info);
                }
                break;
            case 626711://优惠券
                cancelProgressDialog();
                if ("500".equals(errno)) {
                    // The payload is cast without a check; a null list becomes an empty one so
                    // couponList is non-null after a reply, then the totals are recomputed with
                    // the new coupons.
                    List<EbCouponBean> list = (List<EbCouponBean>) credata;
                    couponList = list;
                    if (couponList == null) {
                        couponList = new ArrayList<>();
                    }
                    updateCouponDisplay();
                } else if ("-1".equals(errno)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), info);
                }
                break;
            case 622616:
                if ("500".equals(errno)) {
                    List list = (List) credata;
                } else if ("-1".equals(errno)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), info);
                }
                break;
            default:
                break;
        }
    }
}
