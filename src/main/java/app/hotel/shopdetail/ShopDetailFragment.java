/*
 * Shows one hotel shop's detail page: header, stay dates, coupon and discount banner, filter
 * chips, hourly and whole-day room lists, the first comment, up to two questions and a picture
 * gallery. initData reads the shop id, dates and earlier filter choices packed by newInstance,
 * defaulting to today and tomorrow, and initWidget wires the clicks and sends requestShopIndex.
 * dispatchNetResponse stores the reply in shopIndex and binds the whole page, or only the room
 * lists when a filter chip caused the request. Date changes from the calendar dialog or an
 * EventBus PromoSummary of type 1 refresh the date row and request the shop again.
 */
package app.hotel.shopdetail;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginAccountActivity;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.calendar.DateRangeDialog;
import com.talsara.wodeshaoyang.activity.hotel.event.HotelShopIndexEvent;
import com.talsara.wodeshaoyang.activity.hotel.order.HotelCommentListActitivy;
import com.talsara.wodeshaoyang.activity.hotel.room.HotelRoomReserActivity;
import com.talsara.wodeshaoyang.activity.hotel.shop.HotelAllPicActivity;
import com.talsara.wodeshaoyang.activity.hotel.shop.HotelMapActivity;
import com.talsara.wodeshaoyang.activity.hotel.shop.HotelQuestionAnswerActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbQuestionAnswerEntity;
import com.talsara.wodeshaoyang.data.ebusiness.coupon.EbProdCouponBean;
import com.talsara.wodeshaoyang.data.gohome.CommentEntity;
import com.talsara.wodeshaoyang.data.helper.HotelRequestHelper;
import com.talsara.wodeshaoyang.data.hotel.HotelPicAudioBean;
import com.talsara.wodeshaoyang.data.hotel.HotelPictureBean;
import com.talsara.wodeshaoyang.data.hotel.HotelRoomBean;
import com.talsara.wodeshaoyang.data.hotel.HotelShopIndexBean;
import com.talsara.wodeshaoyang.data.hotel.HotelTypeBean;

import app.hotel.adapter.EbQuestionAnswerAdapter;
import app.hotel.adapter.HotelRoomAdapter;
import app.hotel.adapter.HotelTypeAdapter2;
import app.adapter3.CommentAdapter;
import app.callback.LoginCallback;
import app.callback.VoidCallback;
import app.checkout.CouponHelper;
import app.model.ItemPage;
import app.model.PromoSummary;
import app.binding.FragmentHotelShopDetailBinding;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.DialogHelper;
import app.util.SkinTheme;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.image2.ImageLoader;
import popup.CouponPopup2;

import java.io.Serializable;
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

public class ShopDetailFragment extends BaseFragment {

    /**
     * Status bar height in pixels. initTitleBar sets it only when the skin uses a translucent
     * status bar, and otherwise it stays 0. setToolbarAlpha subtracts it from the 200dp fade span.
     */
    public int statusBarHeight;
    public int scrollY = 0;

    /**
     * Shop id from the arguments, sent with every requestShopIndex call. The separate shopId field
     * below is copied from the server reply and is the one booking uses.
     */
    public int argShopId;//酒店id


    /**
     * hourlyRooms is what the hourly adapter shows. It holds only the first hourly room until the
     * adapter's more click appends everything in extraHourlyRooms.
     */
    public List<HotelRoomBean> hourlyRooms;
    public List<HotelRoomBean> extraHourlyRooms;//钟点房扩展列表
    public List<HotelRoomBean> wholedayRooms;

    public List<CommentEntity> comments;
    public List<EbQuestionAnswerEntity> questions;
    public List<HotelTypeBean> filterItems;
    /**
     * Filled by buildPictureGroups. The shop picture click opens the gallery only once this holds
     * at least one group.
     */
    public List<HotelPicAudioBean> pictureGroups;//所有图片组


    public HotelRoomAdapter hourlyAdapter;//钟点房adapter
    public HotelRoomAdapter wholedayAdapter;//全天房adapter
    public HotelTypeAdapter2 filterAdapter;
    public EbQuestionAnswerAdapter qaAdapter;


    /**
     * Zero-padded yyyy-MM-dd strings for today and tomorrow, built once in initData. They serve as
     * default dates and let updateDateViews label a matching date as today or tomorrow instead of
     * a weekday.
     */
    public StringBuilder todayText;
    public StringBuilder tomorrowText;

    /**
     * Both are in yyyy-MM-dd form, the format countNights, getWeekdayName and formatShortDate
     * parse. They go out with every shop request and every booking start.
     */
    public String checkInDate;//入住日期
    public String checkOutDate;//退房日期
    /**
     * Weekday texts from the date dialog or a PromoSummary. They are only forwarded in the next
     * PromoSummary post; the labels on screen come from getWeekdayName.
     */
    public String checkInWeek;//入住日期自定义（周几）
    public String checkOutWeek;//退房日期自定义周几

    public FragmentHotelShopDetailBinding binding;

    /**
     * Null until the first successful shop reply. Click handlers check it, but the setup methods
     * below dereference it, so they must only run after dispatchNetResponse has set it.
     */
    public HotelShopIndexBean shopIndex;//门店详情主实体
    /**
     * Night count taken from the dialog or event and forwarded in PromoSummary. The on-screen
     * night label is recomputed by countNights instead.
     */
    public int nights;

    /**
     * Chosen room classes (type 2), facilities (type 3) and bed types (type 4). The first two
     * start from the arguments, bedTypes starts null, and a chip tap rebuilds all three.
     * requestShopIndex sends their ids, and setupFilters uses them to pre-check chips.
     */
    public List<HotelTypeBean> roomClasses;//房型选中
    public List<HotelTypeBean> roomFacilities;//房间设施选中
    public List<HotelTypeBean> bedTypes;//床型选中
    /**
     * Holds checked chips of types 2 and 3 only, rebuilt on each tap and posted in an ItemPage
     * event; bed types are left out.
     */
    public List<HotelTypeBean> selectedFilters;//所有筛选

    /**
     * A chip tap sets this just before its request, so dispatchNetResponse rebuilds only the room
     * lists and the chip row keeps the user's toggles. It is reset after each successful shop
     * reply.
     */
    public boolean filterChanged;//筛选是否上过。

    public LoginBean user;
    /**
     * Id of the coupon whose claim request is in flight. The success branch of dispatchNetResponse
     * passes it to couponDialog.markCouponUsed.
     */
    public String couponId;//正在领取的优惠券id
    public CouponPopup2 couponDialog;//优惠券弹框
    public Dialog phoneDialog;

    /**
     * Shop id copied from the reply in bindShopInfo and passed to HotelRoomReserActivity. It stays
     * 0 until a reply with shop data has been bound.
     */
    public int shopId;//门店id.

    public ShopDetailFragment() {
        // Required empty public constructor
    }
    /**
     * Packs arguments under the keys initData reads back: shopid, sdate, edate, room_class and
     * room_facility. The lists are cast to Serializable, so a list class that is not Serializable
     * fails here with ClassCastException. Null lists and null dates pass through and are handled
     * by initData and requestShopIndex.
     */
    public static ShopDetailFragment newInstance(int argShopId, String checkInDate,
                                                 String checkOutDate, List<HotelTypeBean> rooms, List<HotelTypeBean> facilities) {
        ShopDetailFragment fragment = new ShopDetailFragment();
        Bundle args = new Bundle();
        args.putInt("shopid", argShopId);
        args.putString("sdate", checkInDate);
        args.putString("edate", checkOutDate);
        args.putSerializable("room_class", (Serializable) rooms);
        args.putSerializable("room_facility", (Serializable) facilities);
        fragment.setArguments(args);
        return fragment;
    }

    //电话回调
    private void callPhone(String phone) {
        // Shows a call confirmation dialog. On confirm it closes the dialog and hands the number
        // to requestPhonePerssion. phoneDialog is assigned when the dialog is created, before any
        // confirm can run, so the callback can dismiss it.
        phoneDialog = DialogHelper.Dialogs.showCallPhoneDialog(mContext, phone, new VoidCallback() {
            @Override
            public void onCallBack() {
                phoneDialog.dismiss();
                requestPhonePerssion(phone);
            }
        });
    }



    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without a parent. Registering with EventBus here lets onDateEvent
        // and onHotelShopIndexEvent receive posts.
        binding = FragmentHotelShopDetailBinding.inflate(inflater, null, false);
        EventBus.getDefault().register(this);
        return binding.getRoot();
    }

    /**
     * Must run after inflaterView, because updateDateViews at the end writes to binding. It must
     * also run after todayText and tomorrowText are built, because updateDateViews compares
     * against them.
     */
    @Override
    public void initData() {
        user = BaseApplication.getInstance().getLoginBean();
        // Pull-to-refresh is disabled; the view is kept for the scroll callback that initTitleBar
        // installs.
        binding.productDetailMainScrollview.setMode(PullToRefreshBase.Mode.DISABLED);//禁用SrcrollView
        filterItems = new ArrayList<>();
        hourlyRooms = new ArrayList<>();
        wholedayRooms = new ArrayList<>();
        extraHourlyRooms = new ArrayList<>();
        comments = new ArrayList<>();
        questions = new ArrayList<>();
        pictureGroups = new ArrayList<>();
        selectedFilters = new ArrayList<>();//所有选中的筛选

        // getArguments() is dereferenced directly, so the fragment has to be created through
        // newInstance.
        argShopId = getArguments().getInt("shopid");
        checkInDate = getArguments().getString("sdate");
        checkOutDate = getArguments().getString("edate");
        roomClasses = (List<HotelTypeBean>) getArguments().getSerializable("room_class");
        roomFacilities = (List<HotelTypeBean>) getArguments().getSerializable("room_facility");

        todayText = new StringBuilder();
        tomorrowText = new StringBuilder();
        //默认日期
        Calendar calendar = Calendar.getInstance();
        int todayYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so 1 is added. The branches below pad a month or day below
        // 10 with a 0: month 3, day 7 gives yyyy-03-07. That is the form
        // SimpleDateFormat("yyyy-MM-dd") parses elsewhere and the form the date strings are
        // compared in.
        int todayMonth = calendar.get(Calendar.MONTH) + 1;
        int todayDay = calendar.get(Calendar.DAY_OF_MONTH);
        //将今天添加到日期字符串
        if (todayDay < 10) {
            if (todayMonth < 10) {
                todayText.append(todayYear).append("-0").append(todayMonth).append("-0").append(todayDay);
            }else {
                todayText.append(todayYear).append("-").append(todayMonth).append("-0").append(todayDay);
            }
        }else {
            if (todayMonth < 10) {
                todayText.append(todayYear).append("-0").append(todayMonth).append("-").append(todayDay);
            }else {
                todayText.append(todayYear).append("-").append(todayMonth).append("-").append(todayDay);
            }
        }

        // 将日期往后加1天，以添加明天的日期
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        // Adding a day through Calendar rolls over month and year ends, so the last day of a month
        // gives day 1 of the next. The padding below matches today's.
        int tomorrowYear = calendar.get(Calendar.YEAR);
        int tomorrowMonth = calendar.get(Calendar.MONTH) + 1;
        int tomorrowDay = calendar.get(Calendar.DAY_OF_MONTH);
        //将明天添加到日期字符串，加0添加方法和上面相同
        if (tomorrowDay < 10) {
            if (tomorrowMonth < 10) {
                tomorrowText.append(tomorrowYear).append("-0").append(tomorrowMonth).append("-0").append(tomorrowDay);
            }else {
                tomorrowText.append(tomorrowYear).append("-").append(tomorrowMonth).append("-0").append(tomorrowDay);
            }
        }else {
            if (tomorrowMonth < 10) {
                tomorrowText.append(tomorrowYear).append("-0").append(tomorrowMonth).append("-").append(tomorrowDay);
            }else {
                tomorrowText.append(tomorrowYear).append("-").append(tomorrowMonth).append("-").append(tomorrowDay);
            }
        }
        //默认日期
        if (TextTimeUtils.isEmptyOrNull(checkInDate)) {
            // Missing or empty argument dates fall back to a one-night stay from today to
            // tomorrow.
            checkInDate = todayText.toString();
        }

        if (TextTimeUtils.isEmptyOrNull(checkOutDate)) {
            checkOutDate = tomorrowText.toString();
        }

        //日期
        updateDateViews();
    }

    /**
     * Sets up the fading title bar, sends the first shop request, then wires clicks. Most handlers
     * return early while shopIndex or its shop part is still null, because a tap can come before
     * the reply.
     */
    @Override
    public void initWidget(View view) {
        initTitleBar();//标题栏
        initPlaceholder();

        requestShopIndex();

        binding.mobileTv.setOnClickListener(new View.OnClickListener() {//门店电话
            @Override
            public void onClick(View v) {
                if (shopIndex == null) {return;}
                if (shopIndex.getShops() == null) {return;}
                callPhone(shopIndex.getShops().getCtel());

            }
        });
        binding.shopIv.setOnClickListener(new View.OnClickListener() {//门店图
            @Override
            public void onClick(View v) {
                // pictureGroups is empty until a reply has been bound, so early taps do nothing.
                if (pictureGroups.size() > 0) {//全部图
                    HotelAllPicActivity.start(mContext, pictureGroups);
                }
            }
        });
        binding.lookAllTv.setOnClickListener(new View.OnClickListener() {//查看全部评价
            @Override
            public void onClick(View v) {
                if (shopIndex == null) {return;}
                if (shopIndex.getShops() == null) {return;}
                HotelCommentListActitivy.launcher(mContext, shopIndex.getShops().getId());
            }
        });
        binding.questionRl.setOnClickListener(new View.OnClickListener() {//问答查看全部
            @Override
            public void onClick(View v) {
                if (shopIndex == null) {return;}
                if (shopIndex.getShops() == null) {return;}
                // requireLogin runs the callback with the logged-in user. Storing that user makes
                // later shop requests carry its id.
                LoginAccountActivity.requireLogin(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean u) {
                        user = u;
                        HotelQuestionAnswerActivity.start(mContext, shopIndex.getShops().getId());
                    }
                });

            }
        });
        binding.emptyQuestionLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shopIndex == null) {return;}
                if (shopIndex.getShops() == null) {return;}
                LoginAccountActivity.requireLogin(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean u) {
                        user = u;
                        HotelQuestionAnswerActivity.start(mContext, shopIndex.getShops().getId());
                    }
                });
            }
        });
        binding.routeIv.setOnClickListener(new View.OnClickListener() {//门店导航
            @Override
            public void onClick(View v) {
                if (shopIndex == null) {return;}
                if (shopIndex.getShops() == null) {return;}
                // Both coordinates must be non-empty. Double.valueOf below still throws
                // NumberFormatException if a value is not numeric.
                if (TextTimeUtils.isEmptyOrNull(shopIndex.getShops().getLatitude())) {return;}
                if (TextTimeUtils.isEmptyOrNull(shopIndex.getShops().getLongitude())) {return;}


                Intent toMap = new Intent(mContext, HotelMapActivity.class);
                toMap.putExtra("csl.map.lat" ,Double.valueOf(shopIndex.getShops().getLatitude()));
                toMap.putExtra("csl.map.lng" ,Double.valueOf(shopIndex.getShops().getLongitude()));
                toMap.putExtra("csl.map.lbs" ,false);
                toMap.putExtra("shopName",shopIndex.getShops().getTitle());
                mContext.startActivity(toMap);
            }
        });
        binding.selectDateLl.setOnClickListener(new View.OnClickListener() {//日期
            @Override
            public void onClick(View v) {
                showCalendar();
            }
        });
        binding.hotelQuanRl.setOnClickListener(new View.OnClickListener() {//领取优惠券
            @Override
            public void onClick(View v) {
                if (shopIndex == null) {return;}
                // Checks the application's current login rather than the cached user field. After
                // a login the shop is requested again so the reply reflects that user, and the tap
                // itself ends without opening the popup.
                if (BaseApplication.getInstance().getLoginBean() == null) {
                    LoginActivity.loginWithListener(mActivity, new LoginCallback() {
                        @Override
                        public void onLogin(LoginBean u) {
                            user = u;
                            //重新加载数据
                            requestShopIndex();
                        }
                    });
                    return;
                }
                // Copies from_time, to_time, valid_day and required_money into stime, etime,
                // validday and fullmoney on each coupon before the list goes to the popup.
                // bindCoupons shows this row only when the coupon list is non-empty.
                for (EbProdCouponBean coupon : shopIndex.getShops().getCoupons()) {
                    coupon.setStime(coupon.getFrom_time());
                    coupon.setEtime(coupon.getTo_time());
                    coupon.setValidday(coupon.getValid_day());
                    coupon.setFullmoney(coupon.getRequired_money());
                }

                couponDialog = CouponHelper.showOrderPopupWithTime(mActivity, shopIndex.getShops().getCoupons(), 0.0, 0L, "hotelShop",
                        binding.getRoot(), new CouponPopup2.CouponCallback() {
                            @Override
                            public void getCoupon(EbProdCouponBean coupon) {
                                // The claim is asynchronous: the id is kept for the reply and a
                                // progress dialog is shown. dispatchNetResponse closes the dialog
                                // and marks the coupon when the claim succeeds.
                                couponId = coupon.getId();
                                showProgressDialog();
                                //领取优惠券
                                HotelRequestHelper.hotelCouponGet(ShopDetailFragment.this,user.id,coupon.getId());
                            }
                        });
            }
        });
    }

    /**
     * 计算两个日期之间的晚数
     * @param startDate
     * @param endDate
     * @return
     */
    public int countNights(String startDate, String endDate) {
        // Counts nights by stepping the start date one calendar day at a time until it is no
        // longer before the end. Example: yyyy-03-07 to yyyy-03-09 steps to 03-08 (1) and 03-09
        // (2), giving 2. An end on or before the start gives 0. Stepping with Calendar counts
        // calendar days, so a day shortened or lengthened by a clock change still counts once.
        int nights = 0;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date start = sdf.parse(startDate);
            Date end = sdf.parse(endDate);
            while (start.before(end)) {
                Calendar c = Calendar.getInstance();
                c.setTime(start);
                c.add(Calendar.DATE, 1);
                start = c.getTime();
                nights++;
            }
        } catch (ParseException e) {
            // An unparseable date string escapes as an unchecked RuntimeException, which
            // updateDateViews does not catch.
            throw new RuntimeException(e);
        }
        return nights;
    }




    private void initTitleBar() {
        // With a translucent status bar, applyTopBarHeight pads the title bar and the status bar
        // height is recorded for setToolbarAlpha.
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {//判断状态栏高度
            SkinTheme.getInstance().applyTopBarHeight(mContext, binding.detailTitlebar, 0);
            statusBarHeight = NavigationBarUtils.getStatusBarHeight(mContext);//状态栏高度
        }
        binding.detailTitlebar.setBackgroundColor(getResources().getColor(R.color.white));
        // The bar and its background start fully transparent so the shop image shows through;
        // scrolling raises their alpha.
        binding.detailTitlebar.setAlpha(0);
        binding.titleBarBg.setAlpha(0);
        binding.titleBarBg.setBackgroundColor(getResources().getColor(R.color.white));

        binding.productDetailMainScrollview.setmScrollViewListener(new PullToRefreshScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ScrollView scrollView, int x, int y, int oldx, int oldy) {
                // The raw y may be negative during overscroll, so its absolute value drives the
                // fade.
                setToolbarAlpha(Math.abs(y));
            }
        });

        binding.ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
    }

    /**
     * Binds the whole page from shopIndex in a fixed order. It runs for the first reply and for
     * later replies not caused by a chip tap.
     */
    private void bindShopInfo() {
        if (shopIndex == null) {return;}

        if (shopIndex.getShops() != null) {
            // The reply's id is kept separately from argShopId, for booking.
            shopId = shopIndex.getShops().getId();
            ImageLoader.getInstance().loadImageAdaptive(binding.shopIv, shopIndex.getShops().getPicture());
            binding.shopNameTv.setText(shopIndex.getShops().getTitle());//门店名称
            binding.addressTv.setText(shopIndex.getShops().getAddress());
            binding.mobileTv.setText(shopIndex.getShops().getCtel());
            // Titles over 16 characters show their first 15 plus "..." in the title bar, and a
            // 16-character title fits unchanged. Example: a 20-character title shows characters 1
            // to 15 and the ellipsis.
            if (shopIndex.getShops().getTitle().length() > 16) {
                binding.titleNameTv.setText(shopIndex.getShops().getTitle().substring(0, 15) + "...");
            }else {
                binding.titleNameTv.setText(shopIndex.getShops().getTitle());
            }
        }

        setupFilters();//筛选

        setupHourlyRooms();//钟点房
        setupWholedayRooms();//全天房

        setupComments();//评价
        setupQuestions();//问答

        bindBookingNotice();

        buildPictureGroups();
        bindCoupons();

    }

    /**
     * Handles replies for two method ids: the coupon claim and the shop index. The outcome code
     * arrives in the url parameter. "500" is handled as success and "-1" gives the network toast.
     * "506" shows the server result only if one came back, and any other code shows it with a
     * generic fallback message.
     */
    @Override
    public void dispatchNetResponse(String url, int method, String errorCode, Object result) {
        if (method == 626710) {//领取优惠券
            cancelProgressDialog();
            if ("500".equals(url)) {
                // The claim is sent only from the popup stored in couponDialog, which gets the
                // claimed id marked.
                couponDialog.markCouponUsed(couponId);
                AppToast.showShort(mContext, "优惠券领取成功");
            }else if ("-1".equals(url)) {
                AppToast.showShort(mContext, Messages.loadFailedCheckNetwork());
            }else if ("506".equals(url)) {
                if(result != null) {
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), result);
                }
            }else {
                AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), result);
            }
        }else if (method == 626691) {
            // Shop-index replies. A null or non-HotelShopIndexBean result is ignored and leaves
            // the previous shopIndex in place.
            if ("500".equals(url)) {
                if (result == null) {return;}
                if (result instanceof HotelShopIndexBean) {
                    shopIndex = (HotelShopIndexBean) result;
                    //是筛选的结果
                    if (!filterChanged) {
                        bindShopInfo();
                    }else {
                        setupHourlyRooms();//钟点房
                        setupWholedayRooms();//全天房
                    }
                    // Reset on every successful shop reply. The next reply therefore binds the
                    // whole page again, unless another chip tap sets the flag.
                    filterChanged = false;
                }

            }else if ("-1".equals(url)) {
                AppToast.showShort(mContext, Messages.loadFailedCheckNetwork());
            }else if ("506".equals(url)) {
                if(result != null) {
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), result);
                }
            }else {
                AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), result);
            }
        }
    }

    /**
     * 请求门店首页数据
     */
    public final void requestShopIndex() {
        //房型.床型.房间设施都要传
        JSONArray rooms = new JSONArray();
        // Each selection list becomes a JSONArray of ids. A null list sends an empty array, as
        // bedTypes does on first load because it starts null. The local bedTypes shadows the
        // field, hence this.bedTypes in the loop.
        JSONArray bedTypes = new JSONArray();
        JSONArray facilities = new JSONArray();
        if (roomClasses != null) {
            for (HotelTypeBean room : roomClasses) {
                rooms.put(room.getId());
            }
        }
        if (this.bedTypes != null) {
            for (HotelTypeBean bed : this.bedTypes) {
                bedTypes.put(bed.getId());
            }
        }
        if (roomFacilities != null) {
            for (HotelTypeBean facility : roomFacilities) {
                facilities.put(facility.getId());
            }
        }
        // Without a logged-in user, an empty user id is sent.
        String userId = (user == null ? "" : user.id);
        HotelRequestHelper.getHotelShopIndex(ShopDetailFragment.this, userId, argShopId,
                checkInDate, checkOutDate, rooms, bedTypes, facilities, 1);
    }

    /**
     * Fades the title bar over a span of 200dp minus the status bar height. Example: at 3x density
     * 200dp is 600px; with a 72px status bar the span is 528. A y of 264 then gives alpha 0.5: the
     * bar is at 0.5, the white back icon and title show, and the status icon mode is set to true.
     * Alpha above 0.95 snaps to 1.
     */
    private void setToolbarAlpha(int absY) {
        // Scroll callbacks can arrive before binding exists.
        if (binding == null || binding.detailTitlebar == null ) {return;}

        int space = NavigationBarUtils.dpToPx(mContext, 200) - statusBarHeight;

        if (absY <= space) {
            float alpha = (float) absY / space;
            binding.detailTitlebar.setAlpha(alpha>0.95F?1:alpha);
            binding.titleBarBg.setAlpha(alpha>0.95F?1:alpha);
            // From 0.3 upward the title and white back icon show. Below 0.3 the plain back icon
            // shows and the title is hidden.
            if (alpha>=0.3F) {
                binding.ivLeft.setImageResource(R.mipmap.eb_prod_back_white_img);
                binding.titleNameTv.setVisibility(View.VISIBLE);
            }else {
                binding.ivLeft.setImageResource(R.mipmap.eb_prod_back_img);
                binding.titleNameTv.setVisibility(View.GONE);
            }
            // The status bar icon mode switches at a lower threshold of 0.1.
            if(alpha > 0.1){
                ((BaseActivity) getActivity()).changStatusIconCollor(true);
            }else{
                ((BaseActivity) getActivity()).changStatusIconCollor(false);
            }
        }else if(absY > space) {
            // Past the span, the bar is fully opaque.
            binding.detailTitlebar.setAlpha(1);
            binding.titleBarBg.setAlpha(1);
            binding.ivLeft.setImageResource(R.mipmap.eb_prod_back_white_img);
            binding.titleNameTv.setVisibility(View.VISIBLE);
            ((BaseActivity) getActivity()).changStatusIconCollor(true);
        }
    }

    /**
     * Colors the first occurrence of targetString in text with the given color resource.
     * targetString must occur in text; otherwise indexOf returns -1 and setSpan throws
     * IndexOutOfBoundsException.
     */
    private Spannable highlightText(String text, int colorId, String targetString) {
        Spannable content = new SpannableString(text);
        if (text == "") {
            return content;
        } else {
            content.setSpan(
                    new ForegroundColorSpan(mContext.getResources().getColor(colorId)),
                    text.indexOf(targetString),// 初始位置
                    text.indexOf(targetString) + targetString.length(), // 结束位置
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // 标志
            return content;
        }
    }

    private void initPlaceholder() {
    }

    /**
     * Opens the range picker from today to 180 days ahead, preselecting the current dates.
     */
    private void showCalendar() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String todayStr = sdf.format(new Date());
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, 180);
        String maxDateStr = sdf.format(calendar.getTime());

        DateRangeDialog dialog2 = new DateRangeDialog(mContext, todayStr, maxDateStr, checkInDate, checkOutDate, new DateRangeDialog.DateSelectListener() {
            @Override
            public void onConfirm(String startDate, String startDateText, String endDate, String endDateText, int selectDays) {
                // The confirmed dates replace the current ones and the date row is redrawn. Other
                // pages are told through a type 1 PromoSummary, and the shop is requested for the
                // new stay.
                nights = selectDays;
                checkInDate = startDate;
                checkOutDate = endDate;
                checkInWeek = startDateText;
                checkOutWeek = endDateText;
                updateDateViews();

                // EventBus delivers this to every registered PromoSummary subscriber, including
                // this fragment's onDateEvent. onDateEvent reads the values back as amount, title,
                // subtitle, remark and code.
                EventBus.getDefault().post(new PromoSummary(1, nights, checkInDate, checkOutDate, checkInWeek, checkOutWeek));
                requestShopIndex();
            }
        });
        dialog2.show();
    }

    /**
     * Redraws the date row from checkInDate and checkOutDate. Both must be yyyy-MM-dd, or
     * countNights and getWeekdayName throw.
     */
    private void updateDateViews() {
        // The coupon banner is hidden on every redraw. bindCoupons shows it again only after a
        // full-page bind whose shop has coupons or a discount.
        binding.hotelActCv.setVisibility(View.GONE);

        binding.startDateTv.setText(formatShortDate(checkInDate));
        binding.startDateTv.setTextSize(18);
        binding.startDateTv.setTextColor(Color.parseColor("#FF1A1A1B"));
        // A date equal to today's or tomorrow's string is labelled 今天 or 明天; any other date gets
        // its weekday.
        if (checkInDate.equals(todayText.toString())) {
            binding.startDateRemarkTv.setText("今天");
        } else if (checkInDate.equals(tomorrowText.toString())) {
            binding.startDateRemarkTv.setText("明天");
        } else {
            binding.startDateRemarkTv.setText(getWeekdayName(checkInDate));
        }
        binding.startDateRemarkTv.setVisibility(View.VISIBLE);

        binding.endDateTv.setText(formatShortDate(checkOutDate));
        binding.endDateTv.setTextSize(18);
        binding.endDateTv.setTextColor(Color.parseColor("#FF1A1A1B"));
        if (checkOutDate.equals(todayText.toString())) {
            binding.endDateRemark.setText("今天");
        } else if (checkOutDate.equals(tomorrowText.toString())) {
            binding.endDateRemark.setText("明天");
        } else {
            binding.endDateRemark.setText(getWeekdayName(checkOutDate));
        }
        binding.endDateRemark.setVisibility(View.VISIBLE);

        // The night count is recomputed from the dates, not taken from the nights field. For
        // example, yyyy-03-07 to yyyy-03-10 shows 共3晚.
        binding.dayNumTv.setText("共" + countNights(checkInDate, checkOutDate) + "晚");
    }

    /**
     * 获取日期对应的周几
     * @param dateString
     * @return
     */
    public String getWeekdayName(String dateString) {
        // Parses the date in the default time zone and maps Calendar.DAY_OF_WEEK to a short
        // Chinese weekday name. A parse failure is rethrown unchecked.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            date = sdf.parse(dateString);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
            switch (dayOfWeek) {
                case Calendar.MONDAY:
                    return "周一";
                case Calendar.TUESDAY:
                    return "周二";
                case Calendar.WEDNESDAY:
                    return "周三";
                case Calendar.THURSDAY:
                    return "周四";
                case Calendar.FRIDAY:
                    return "周五";
                case Calendar.SATURDAY:
                    return "周六";
                case Calendar.SUNDAY:
                    return "周日";
                default:
                    return "";
            }
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 格式化短日期（2023-11-10变成11月10日）
     * @param date
     * @return
     */
    public String formatShortDate(String date) {
        String result = "";
        // Keeps zero padding: yyyy-03-07 becomes 03月07日. Input that does not split into exactly
        // three parts gives an empty string, and a null date throws NullPointerException.
        String[] dates = date.split("-");
        if (dates.length == 3) {
            result = dates[1] + "月" + dates[2] + "日";
        }
        return result;
    }

    @Override
    public void refreshData(Bundle bundle) {
        super.refreshData(bundle);
    }

    /**
     * Only type 1 events carry dates; others are ignored. The fields map back as showCalendar
     * posted them, then the date row is redrawn and the shop is requested again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDateEvent(PromoSummary event) {
        if (event == null) {return;}
        // 处理接收到的事件
        if (event.getType() == 1) {
            nights = event.getAmount();
            checkInDate = event.getTitle();
            checkOutDate = event.getSubtitle();
            checkInWeek = event.getRemark();
            checkOutWeek = event.getCode();
            updateDateViews();
            requestShopIndex();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in inflaterView. Without it, EventBus would keep a
        // reference to this fragment after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHotelShopIndexEvent(HotelShopIndexEvent event) {
        if (event == null ) {
            return;
        }
        // 处理接收到的事件
        if (event.getIndex() == 1) {
            // An index of 1 reloads the shop; any other index is ignored.
            requestShopIndex();
        }
    }

    /**
     * Shows the first hourly room and parks the rest in extraHourlyRooms for the more click. The
     * adapter and layout manager are rebuilt on each call, so a rebind after a chip tap collapses
     * the list to one room again. Needs shopIndex to be set; a reply without prod leaves the
     * previous list alone.
     */
    public final void setupHourlyRooms() {
        if (shopIndex.getProd() == null) {
            return;
        }
        // extraHourlyRooms only gains items in the same pass that adds the first room to
        // hourlyRooms, so checking hourlyRooms covers both lists.
        if (hourlyRooms.size() > 0) {
            hourlyRooms.clear();
            extraHourlyRooms.clear();
        }
        if (shopIndex.getProd().getHourlyrate() != null && shopIndex.getProd().getHourlyrate().size() > 0) {
            binding.clockRoomLl.setVisibility(View.VISIBLE);
            hourlyRooms.add(shopIndex.getProd().getHourlyrate().get(0));
            if (shopIndex.getProd().getHourlyrate().size() > 1) {//钟点房大于1间
                for (int i = 1; i < shopIndex.getProd().getHourlyrate().size(); i++) {
                    extraHourlyRooms.add(shopIndex.getProd().getHourlyrate().get(i));
                }
            }
        } else {
            binding.clockRoomLl.setVisibility(View.GONE);
        }

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.clockRoomRv.setLayoutManager(manager);

        hourlyAdapter = new HotelRoomAdapter(hourlyRooms);
        // The adapter gets the full hourly count, not the one room it holds.
        hourlyAdapter.setRoomTypeCount(shopIndex.getProd().getHourlyrate() == null ? 0 : shopIndex.getProd().getHourlyrate().size());
        binding.clockRoomRv.setAdapter(hourlyAdapter);
        hourlyAdapter.setItemClickListener(new HotelRoomAdapter.OnRoomItemClickListener() {
            @Override
            public void onRoomItemClick(HotelRoomBean room, int position) {
                // A tap books only when room_flag is 1 and onhand is non-zero; other rooms ignore
                // taps. Booking uses shopId from the reply and the current dates.
                if(room.getRoom_flag() == 1 && room.getOnhand() != 0) {//可售
                    //跳转
                    HotelRoomReserActivity.start(mContext, shopId, room.getId(),
                            checkInDate, checkOutDate, room.getPtype());
                }
            }
        });

        hourlyAdapter.setMoreClickListener(new HotelRoomAdapter.OnRoomMoreClickListener() {
            @Override
            public void onMoreClick(HotelRoomBean room, int position) {
                // Appends the held-back rooms to the shown list and redraws.
                hourlyRooms.addAll(extraHourlyRooms);
                hourlyAdapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * Shows every whole-day room at once; there is no more click, and the count passed to the
     * adapter is 0. A reply without prod leaves the previous list alone.
     */
    public final void setupWholedayRooms() {
        if (shopIndex.getProd() == null) {
            return;
        }
        if (wholedayRooms.size() > 0) {
            wholedayRooms.clear();
        }
        if (shopIndex.getProd().getWholeday() != null && shopIndex.getProd().getWholeday().size() > 0) {
            binding.fulldayRoomLl.setVisibility(View.VISIBLE);
            wholedayRooms.addAll(shopIndex.getProd().getWholeday());
        } else {
            binding.fulldayRoomLl.setVisibility(View.GONE);
        }

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.fulldayRoomRv.setLayoutManager(manager);

        wholedayAdapter = new HotelRoomAdapter(wholedayRooms);
        wholedayAdapter.setRoomTypeCount(0);
        binding.fulldayRoomRv.setAdapter(wholedayAdapter);
        wholedayAdapter.setItemClickListener(new HotelRoomAdapter.OnRoomItemClickListener() {
            @Override
            public void onRoomItemClick(HotelRoomBean room, int position) {
                if(room.getRoom_flag() == 1 && room.getOnhand() != 0) {//可售
                    //跳转
                    HotelRoomReserActivity.start(mContext, shopId, room.getId(),
                            checkInDate, checkOutDate, room.getPtype());
                }

            }
        });


    }

    public final void setupComments() {
        // The count label falls back to (0) when the reply has no count object.
        if (shopIndex.getComment_count() != null) {
            binding.evaluateNumTv.setText("(" + shopIndex.getComment_count().getComment_count() + ")");
        } else {
            binding.evaluateNumTv.setText("(0)");
        }
        if (comments.size() > 0) {
            comments.clear();
        }
        if (shopIndex.getComments() != null && shopIndex.getComments().size() > 0) {
            binding.lookAllTv.setVisibility(View.VISIBLE);
            binding.evaluateCv.setVisibility(View.VISIBLE);

            // Only the first comment is shown; lookAllTv opens the full list.
            comments.add(shopIndex.getComments().get(0));
        } else {
            binding.lookAllTv.setVisibility(View.GONE);
            binding.evaluateCv.setVisibility(View.GONE);
        }
        CommentAdapter commentAdapter = new CommentAdapter(comments);
        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        binding.evaluateRv.setLayoutManager(manager);
        binding.evaluateRv.setAdapter(commentAdapter);
    }

    public final void setupQuestions() {


        // At most two questions are shown: with three or more, the first two appear; with one or
        // two, all appear. With none, the list is hidden and a prompt is shown whose last part is
        // coloured.
        if (shopIndex.getQanda() != null && shopIndex.getQanda().size() > 0) {
            binding.questionRv.setVisibility(View.VISIBLE);
            binding.emptyQuestionLl.setVisibility(View.GONE);
            if (questions.size() > 0) {
                questions.clear();
            }
            if (shopIndex.getQanda().size() > 2) {
                for (int i = 0; i < 2; i++) {
                    questions.add(shopIndex.getQanda().get(i));
                }
            } else {
                questions.addAll(shopIndex.getQanda());
            }
        } else {//无问答
            Spannable content = highlightText("还没有人资讯问题，快过来提问吧。去提问>",
                    R.color.color_FF265FF4, "去提问>");
            binding.emptyQuestionTv.setText(content);
            binding.questionRv.setVisibility(View.GONE);
            binding.emptyQuestionLl.setVisibility(View.VISIBLE);

        }


        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.questionRv.setLayoutManager(manager);

        qaAdapter = new EbQuestionAnswerAdapter(questions);
        binding.questionRv.setAdapter(qaAdapter);

    }

    /**
     * Merges room classes (type 2), facilities (type 3) and bed types (type 4) into one chip row.
     * The type is written onto the server beans themselves. Previously chosen room classes,
     * facilities and bed types are checked by id and type. Checked chips come first, then
     * unchecked ones, each group keeping server order.
     */
    public final void setupFilters() {
        // Writes the type onto the reply's own beans, and the check flags set below also live on
        // those beans, so the adapter and chip taps change the same objects.
        List<HotelTypeBean> all = new ArrayList<>();
        //房间标签
        if (shopIndex.getRoom_class() != null && shopIndex.getRoom_class().size() > 0) {
            for (HotelTypeBean t : shopIndex.getRoom_class()) {
                t.setType(2);
                all.add(t);
            }
        }

        if (shopIndex.getRoom_facility() != null) {
            for (HotelTypeBean t : shopIndex.getRoom_facility()) {
                t.setType(3);
                all.add(t);
            }
        }

        if (shopIndex.getBed_type() != null) {
            for (HotelTypeBean t : shopIndex.getBed_type()) {
                t.setType(4);
                all.add(t);
            }
        }

        // Cleared so a full rebind does not append a second copy of the chips.
        if (filterItems.size() > 0) {
            filterItems.clear();
        }

        //为以前选中的各种筛选，标记它选中
        if (roomClasses != null) {
            for (HotelTypeBean select : roomClasses) {
                for (HotelTypeBean t : all) {
                    if (select.getId() == t.getId() && t.getType() == 2) {//房型
                        t.setCheck(true);
                    }
                }
            }
        }
        if (roomFacilities != null) {
            for (HotelTypeBean select : roomFacilities) {
                for (HotelTypeBean t : all) {
                    if (select.getId() == t.getId() && t.getType() == 3) {//房间标签
                        t.setCheck(true);
                    }
                }
            }
        }
        if (bedTypes != null) {
            for (HotelTypeBean select : bedTypes) {
                for (HotelTypeBean t : all) {
                    if (select.getId() == t.getId() && t.getType() == 4) {//床型
                        t.setCheck(true);
                    }
                }
            }
        }
        // Two passes keep server order inside each group. With chips A, B, C and only C checked,
        // the row reads C, A, B.
        for (HotelTypeBean t : all) {
            if (t.isCheck()) {
                filterItems.add(t);
            }
        }
        for (HotelTypeBean t : all) {
            if (!t.isCheck()) {
                filterItems.add(t);
            }
        }
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.roomTypeRv.setLayoutManager(manager);
        filterAdapter = new HotelTypeAdapter2(filterItems);
        binding.roomTypeRv.setAdapter(filterAdapter);

        filterAdapter.setListener(new HotelTypeAdapter2.HotelTypeClickListener() {
            @Override
            public void onItemClick(HotelTypeBean item, int position) {
                // Toggles the tapped chip by its position in filterItems, then rebuilds the shared
                // selections from the whole row.
                if(filterItems.get(position).isCheck()){
                    filterItems.get(position).setCheck(false);
                }else {
                    filterItems.get(position).setCheck(true);
                }

                //notifyDataSetChangedn()不会触发动画
                filterAdapter.notifyDataSetChanged();

                if (selectedFilters.size() > 0) {
                    selectedFilters.clear();
                }
                for (HotelTypeBean t : filterItems) {
                    if (t.isCheck() && (t.getType() == 2 || t.getType() == 3)) {
                        selectedFilters.add(t);
                    }
                }

                // The same selectedFilters list object is posted each time, and it is cleared and
                // refilled on the next tap.
                EventBus.getDefault().post(new ItemPage(1, selectedFilters));

                //选中的筛选存入
                if (roomClasses != null) {
                    // Existing lists are emptied in place and null ones are created. After the
                    // first tap all three are therefore non-null, and requestShopIndex sends their
                    // ids.
                    roomClasses.clear();
                }
                if (roomFacilities != null) {
                    roomFacilities.clear();
                }
                if (bedTypes != null) {
                    bedTypes.clear();
                }
                //实例化
                if (roomClasses == null) {
                    roomClasses = new ArrayList<>();
                }
                if (roomFacilities == null) {
                    roomFacilities = new ArrayList<>();
                }
                if (bedTypes == null) {
                    bedTypes = new ArrayList<>();
                }

                for (HotelTypeBean t : filterItems) {
                    if (t.getType() == 2 && t.isCheck()) {
                        roomClasses.add(t);
                    }

                    if (t.getType() == 3 && t.isCheck()) {
                        roomFacilities.add(t);
                    }

                    if (t.getType() == 4 && t.isCheck()) {
                        bedTypes.add(t);
                    }
                }

                // The flag must be set before the request so that dispatchNetResponse treats the
                // reply as a filter result.
                filterChanged = true;
                requestShopIndex();

            }
        });
    }

    /**
     * 绑定预定须知，入住时间
     */
    public final void bindBookingNotice() {
        if (shopIndex == null) {
            return;
        }

        // Shows the booking notice text, plus the check-in and check-out times from the shop part
        // when it is present.
        binding.reserTipsTv.setText(shopIndex.getBooking_notice());
        if (shopIndex.getShops() != null) {
            binding.timeInfoTv.setText("入住时间：" + shopIndex.getShops().getDay_from_time() + "以后    离店时间："+shopIndex.getShops().getDay_to_time()+
                    "以前");
        }
    }

    /**
     * 制作图组
     */
    public final void buildPictureGroups() {
        // Rebuilds the gallery groups from the reply. The list is cleared first so a rebind
        // replaces the groups rather than appending to them.
        if (shopIndex.getShops() == null) {
            return;
        }
        pictureGroups.clear();

        //图组第一页（有效时显示）
        if (!TextTimeUtils.isEmptyOrNull(shopIndex.getShops().getSign_pic()) && !TextTimeUtils.isEmptyOrNull(shopIndex.getShops().getSign_video())) {
            // A video group comes first, only when both the sign picture and the sign video are
            // non-empty.
            HotelPicAudioBean first = new HotelPicAudioBean();
            first.setTypeName("视频");
            List<HotelPictureBean> gundongList = new ArrayList<>();
            HotelPictureBean roll = new HotelPictureBean();
            roll.setSign_pic(shopIndex.getShops().getSign_pic());
            roll.setSign_video(shopIndex.getShops().getSign_video());
            gundongList.add(roll);

            first.setPicList(gundongList);
            pictureGroups.add(first);
        }
        // Without all_picture, only the video group remains, if there is one.
        if (shopIndex.getShops().getAll_picture() == null || shopIndex.getShops().getAll_picture().size() <= 0) {
            return;
        }
        List<HotelPictureBean> Shape = new ArrayList<>();
        List<HotelPictureBean> apperance = new ArrayList<>();
        List<HotelPictureBean> lobby = new ArrayList<>();
        List<HotelPictureBean> food = new ArrayList<>();
        List<HotelPictureBean> public1 = new ArrayList<>();
        List<HotelPictureBean> around = new ArrayList<>();

        // Pictures are sorted into six named groups by type_id 1, 5, 6, 7, 8 and 9; any other
        // type_id is dropped. Example: type ids 5, 9, 5, 3 yield 外观 with two pictures and 周边 with
        // one.
        for (HotelPictureBean item : shopIndex.getShops().getAll_picture()) {
            if (item.getType_id() == 1) {
                Shape.add(item);
            }
            if (item.getType_id() == 5) {
                apperance.add(item);
            }
            if (item.getType_id() == 6) {
                lobby.add(item);
            }
            if (item.getType_id() == 7) {
                food.add(item);
            }
            if (item.getType_id() == 8) {
                public1.add(item);
            }
            if (item.getType_id() == 9) {
                around.add(item);
            }
        }

        // Groups are added in this fixed order, and a group with no pictures is left out.
        HotelPicAudioBean Shape2 = new HotelPicAudioBean();
        Shape2.setTypeName("形象图片");
        if (Shape.size() > 0) {
            Shape2.setPicList(Shape);
            pictureGroups.add(Shape2);
        }

        HotelPicAudioBean apperance2 = new HotelPicAudioBean();
        apperance2.setTypeName("外观");
        if (apperance.size() > 0) {
            apperance2.setPicList(apperance);
            pictureGroups.add(apperance2);
        }

        HotelPicAudioBean lobby2 = new HotelPicAudioBean();
        lobby2.setTypeName("大厅");
        if (lobby.size() > 0) {
            lobby2.setPicList(lobby);
            pictureGroups.add(lobby2);
        }

        HotelPicAudioBean food2 = new HotelPicAudioBean();
        food2.setTypeName("餐饮");
        if (food.size() > 0) {
            food2.setPicList(food);
            pictureGroups.add(food2);
        }
        HotelPicAudioBean public2 = new HotelPicAudioBean();
        public2.setTypeName("公共区域");
        if (public1.size() > 0) {
            public2.setPicList(public1);
            pictureGroups.add(public2);
        }

        HotelPicAudioBean around2 = new HotelPicAudioBean();
        around2.setTypeName("周边");
        if (around.size() > 0) {
            around2.setPicList(around);
            pictureGroups.add(around2);
        }
    }


    public final void bindCoupons() {
        // Fills the banner. It is hidden when the shop has no coupons and a zero discount;
        // otherwise it shows up to three coupon labels and a discount row.
        if (shopIndex.getShops() == null) {
            return;
        }
        if ((shopIndex.getShops().getCoupons() == null || shopIndex.getShops().getCoupons().size() == 0)
                && shopIndex.getShops().getDiscount() == 0) {//无优惠券无活动信息
            binding.hotelActCv.setVisibility(View.GONE);
            return;
        }
        binding.hotelActCv.setVisibility(View.VISIBLE);

        if (shopIndex.getShops().getCoupons() == null || shopIndex.getShops().getCoupons().size() == 0) {//无优惠券
            binding.hotelQuanRl.setVisibility(View.GONE);
        }else {//有优惠券
            binding.hotelQuanRl.setVisibility(View.VISIBLE);

            String money = "";
            int count = shopIndex.getShops().getCoupons().size();
            // Only three label slots exist, so the count is capped at 3.
            if (count > 3) {
                count = 3;
            }
            for (int i = 0; i < count; i++) {
                EbProdCouponBean c = shopIndex.getShops().getCoupons().get(i);
                // required_money is parsed as a number. Zero means no threshold and gives an 立减
                // label; any other value gives 满…减…. A non-numeric value throws
                // NumberFormatException.
                if (Double.parseDouble(c.getRequired_money()) == 0) {//立减
                    money = "立减" + CouponHelper.trimDecimal(String.valueOf(c.getMoney()));
                }else {//满减
                    money = "满" + CouponHelper.trimDecimal(String.valueOf(c.getRequired_money()))
                            + "减" + CouponHelper.trimDecimal(String.valueOf(c.getMoney()));
                }
                if (i == 0) {
                    binding.hotelQuanTv1.setText(money);
                    binding.hotelQuanTv1.setVisibility(View.VISIBLE);
                }else if (i == 1) {
                    binding.hotelQuanTv2.setText(money);
                    binding.hotelQuanTv2.setVisibility(View.VISIBLE);
                }else {
                    binding.hotelQuanTv3.setText(money);
                    binding.hotelQuanTv3.setVisibility(View.VISIBLE);
                }
            }
            //隐藏多余的的textview
            if (count < 2) {//2，3隐藏
                // Slots past the count are hidden: one coupon hides slots 2 and 3, two coupons
                // hide slot 3, and three or more show all slots.
                binding.hotelQuanTv2.setVisibility(View.GONE);
                binding.hotelQuanTv3.setVisibility(View.GONE);
            }else if (count < 3) {// 3隐藏
                binding.hotelQuanTv3.setVisibility(View.GONE);
            }

        }

        if (shopIndex.getShops().getDiscount() == 0) {//无折扣
            binding.hotelHuiRl.setVisibility(View.GONE);
        }else {
            binding.hotelHuiRl.setVisibility(View.VISIBLE);
            // The same trimmed discount text feeds both the short and the long label.
            String discount = CouponHelper.trimDecimal(String.valueOf(shopIndex.getShops().getDiscount()));
            binding.hotelHuiTv.setText(discount + "折");
            binding.hotelHuiTv1.setText("部分房价" + discount + "折");

        }
        //分割线
        if ((shopIndex.getShops().getCoupons() == null || shopIndex.getShops().getCoupons().size() == 0)
                || shopIndex.getShops().getDiscount() == 0) {//无优惠券 或 无折扣
            // The divider shows only when both the coupon row and the discount row are present.
            binding.hotelActDivider.setVisibility(View.GONE);
        }else {
            binding.hotelActDivider.setVisibility(View.VISIBLE);
        }
    }


}
