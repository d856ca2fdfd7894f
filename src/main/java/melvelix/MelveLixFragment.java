/*
 * Builds a hotel home screen: a header with an ad banner, a check-in/check-out date range, a
 * location choice and a price/type filter, above a refreshable hotel list. On start it sets the
 * dates to today and tomorrow. It then loads the index, either at once or after a location
 * permission request. Responses come back through dispatchNetResponse: the first page fills ads,
 * hotels and filter options via setData, and later pages are appended with duplicate hotel ids
 * skipped. Date and filter state live in fields shared by click handlers, dialogs and EventBus
 * subscribers, and are passed to the search, list and detail screens.
 */
package melvelix;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.map.geolocation.TencentLocation;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginAccountActivity;
import com.talsara.wodeshaoyang.activity.calendar.DateRangeDialog;
import com.talsara.wodeshaoyang.activity.hotel.enums.HotelTemplateType;
import com.talsara.wodeshaoyang.activity.hotel.order.HotelOrderListActivity;
import com.talsara.wodeshaoyang.activity.hotel.search.HotelSearchActivity;
import com.talsara.wodeshaoyang.activity.hotel.search.HotelShopListActivity;
import com.talsara.wodeshaoyang.activity.hotel.shop.HotelShopDetailActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.HomeResultBean;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.find.ProductIndexEntity;
import com.talsara.wodeshaoyang.data.helper.HotelRequestHelper;
import com.talsara.wodeshaoyang.data.hotel.MelveLixBean;
import com.talsara.wodeshaoyang.data.hotel.MelveLixMoreBean;
import com.talsara.wodeshaoyang.data.hotel.HotelPriceBean;
import com.talsara.wodeshaoyang.data.hotel.HotelShopBean;
import com.talsara.wodeshaoyang.data.hotel.HotelTypeBean;
import com.talsara.wodeshaoyang.data.hotel.SecLbsBean;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import app.hotel.adapter.ProductIndexAdapter;
import app.banner.HomeBannerCarousel;
import app.binding.MelveLixBinding2;
import app.callback.LoginCallback;
import app.model.HotelListPage;
import app.model.LbsItem;
import app.model.PromoSummary;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.LocationUtils;
import app.util.PermissionUtils;
import app.util.SkinTheme;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import hotel.filter.HotelFilterDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 酒店首页
 */
public class MelveLixFragment extends BaseFragment {

    /**
     * Created in inflaterView, so every method that touches views must run after it.
     */
    public MelveLixBinding2 binding;
    public HomeResultBean homeResult;
    public int titleBarHeight;//状态栏高度
    /**
     * scrollY is a running sum of the dy values from onScrolled and drives the title bar fade;
     * lastDy keeps only the latest delta.
     */
    public int lastDy;
    public int scrollY = 0;
    public HomeBannerCarousel headHolder;
    public ProductIndexAdapter shopAdapter;
    public LoginBean loginBean;
    /**
     * shopData is the list given to the adapter at construction. shopList holds the hotels in
     * display order, and shopIds mirrors their ids, so both must be changed together to keep
     * duplicate checks correct.
     */
    public List shopData;
    public List<HotelShopBean> shopList;
    public List shopIds;
    public List adList;
    public RelativeLayout resBgLayout;
    public RelativeLayout priceTypeLayout;
    /**
     * typeList holds the selected types as HotelTypeBean items. priceList and classList hold the
     * options from the index response's sec block and are handed to the filter dialog.
     */
    public List typeList, priceList, classList;
    public RelativeLayout searchLayout;
    public View emptyViewBg;
    public String tradeName;
    /**
     * The selected location; null means none is chosen. It is reset by clear1Iv and passed on to
     * the search and list screens.
     */
    public SecLbsBean secLbs;
    /**
     * The selected price option id; 0 is treated as no price chosen by the clear icon checks.
     */
    public int priceTypeId;
    public TextView tradeTv;
    public ImageView clear1Iv, clear2Iv;
    public StringBuilder selectedText;
    public ImageView help1Iv, help2Iv, help3Iv;
    /**
     * Page counter sent with load-more requests. It is 0 before the first page and after a pull
     * refresh, setData sets it to 1, and each non-empty load-more page adds one.
     */
    public int pageIndex = 0;
    /**
     * Last index response; the search click reads its sec_lbs.
     */
    public MelveLixBean indexBean;
    public LinearLayout selectDateLl;
    public TextView searchTv;
    public StringBuilder startDateBuilder, endDateBuilder;
    /**
     * Both hold yyyy-MM-dd strings, the format formatDateText expects and the date dialog
     * receives.
     */
    public String startDate, endDate;
    public TextView startDateTv, startDateRemarkTv, endDateTv, endDateRemarkTv, dayNumTv;
    public int dayNum;
    /**
     * Remark texts shown under the start and end dates; they start as the today/tomorrow words and
     * are replaced from the date dialog or date event.
     */
    public String todayLabel;
    public String tomorrowLabel;
    public TextView priceTypeTv;

    public MelveLixFragment() {
        // Required empty public constructor
    }


    public static MelveLixFragment newInstance() {
        MelveLixFragment fragment = new MelveLixFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without a parent and returned as the root. The isRegistered check
        // matters because EventBus throws if the same subscriber is registered twice, and this
        // method can run again when the view is rebuilt.
        binding = MelveLixBinding2.inflate(inflater, null, false);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return binding.getRoot();
    }

    @Override
    public void initData() {
        homeResult = mAppcation.getHomeResult();
        loginBean = BaseApplication.getInstance().getLoginBean();
        adList = new ArrayList<>();
        shopData = new ArrayList<>();
        shopList = new ArrayList<>();
        shopIds = new ArrayList<>();
        startDateBuilder = new StringBuilder();
        endDateBuilder = new StringBuilder();
        // Builds today's date as yyyy-MM-dd with manual zero padding. Calendar.MONTH is
        // zero-based, hence the +1; for example month 3 and day 5 give year + "-03-05".
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        if (day < 10) {
            if (month < 10) {
                startDateBuilder.append(year).append("-0").append(month).append("-0").append(day);
            } else {
                startDateBuilder.append(year).append("-").append(month).append("-0").append(day);
            }
        } else {
            if (month < 10) {
                startDateBuilder.append(year).append("-0").append(month).append("-").append(day);
            } else {
                startDateBuilder.append(year).append("-").append(month).append("-").append(day);
            }
        }
        // Adding one day lets Calendar roll over month and year, so a start on December 31 gives
        // an end of January 1 of the next year, padded as "-01-01".
        calendar.add(Calendar.DATE, 1);
        int year2 = calendar.get(Calendar.YEAR);
        int month2 = calendar.get(Calendar.MONTH) + 1;
        int day2 = calendar.get(Calendar.DAY_OF_MONTH);
        if (day2 < 10) {
            if (month2 < 10) {
                endDateBuilder.append(year2).append("-0").append(month2).append("-0").append(day2);
            } else {
                endDateBuilder.append(year2).append("-").append(month2).append("-0").append(day2);
            }
        } else {
            if (month2 < 10) {
                endDateBuilder.append(year2).append("-0").append(month2).append("-").append(day2);
            } else {
                endDateBuilder.append(year2).append("-").append(month2).append("-").append(day2);
            }
        }
        startDate = startDateBuilder.toString();
        endDate = endDateBuilder.toString();
        // The option lists start empty and are filled only when an index response arrives, so a
        // filter dialog opened earlier gets empty lists.
        initPriceList();
        initClassList();
    }

    @Override
    public void initWidget(View root) {
        // initHeadView calls refreshDateLabels, which reads startDate and endDate, so initData
        // must already have run; formatDateText would fail on a null string.
        initTitleBar();
        // Shown here; a "502" index response hides it again.
        binding.toOrderIv.setVisibility(View.VISIBLE);
        initRecycleView();
        initHeadView();
        // With permission already granted the index loads at once; otherwise the permission is
        // requested first, and every outcome ends in requestMelveLix.
        if (PermissionUtils.hasLocationPermission(getActivity())) {
            requestMelveLix();
        } else {
            requestLocation();
        }

        binding.toOrderIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginAccountActivity.requireLogin(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        // Keeps the freshly logged-in account so later index and load-more
                        // requests send its id.
                        MelveLixFragment.this.loginBean = loginBean;
                        HotelOrderListActivity.launcher(mContext);
                    }
                });
            }
        });
    }


    private void initHeadView() {
        // The header is inflated without a parent and handed to the refresh layout as its header
        // view; headHolder wraps the same view to drive the ad banner.
        View headView = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.hotel_index_head, null);
        selectDateLl = (LinearLayout) headView.findViewById(R.id.select_date_ll);
        searchTv = (TextView) headView.findViewById(R.id.search_tv);
        startDateTv = (TextView) headView.findViewById(R.id.start_date_tv);
        startDateRemarkTv = (TextView) headView.findViewById(R.id.start_date_remark_tv);
        endDateTv = (TextView) headView.findViewById(R.id.end_date_tv);
        endDateRemarkTv = (TextView) headView.findViewById(R.id.end_date_remark);
        dayNumTv = (TextView) headView.findViewById(R.id.day_num_tv);
        searchLayout = (RelativeLayout) headView.findViewById(R.id.search_rl);
        priceTypeLayout = (RelativeLayout) headView.findViewById(R.id.price_type_rl);
        tradeTv = (TextView) headView.findViewById(R.id.trade_tv);
        priceTypeTv = (TextView) headView.findViewById(R.id.price_type_tv);
        emptyViewBg = headView.findViewById(R.id.empty_view_bg);
        help1Iv = (ImageView) headView.findViewById(R.id.help3_iv);
        help2Iv = (ImageView) headView.findViewById(R.id.help2_iv);
        help3Iv = (ImageView) headView.findViewById(R.id.help1_iv);
        clear1Iv = (ImageView) headView.findViewById(R.id.iv_clear1);
        clear2Iv = (ImageView) headView.findViewById(R.id.iv_clear2);
        resBgLayout = (RelativeLayout) headView.findViewById(R.id.reser_bg_rl);
        headHolder = new HomeBannerCarousel(headView);
        binding.autorefreshLayout.setHeaderView(headView);

        clear1Iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the location resets secLbs and tradeName together, since search and
                // list launches pass both.
                secLbs = null;
                tradeName = "";
                tradeTv.setText("");
                clear1Iv.setVisibility(View.GONE);
                tradeTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        });
        clear2Iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the type selection in place, then sets the price id back to 0, the value
                // the clear icon checks treat as empty.
                if (typeList != null) {
                    typeList.clear();
                }
                priceTypeTv.setText("");
                priceTypeTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                priceTypeId = 0;
                clear2Iv.setVisibility(View.GONE);
            }
        });
        priceTypeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog receives the current price id and types so it can preselect them,
                // plus the option lists that setData filled.
                new HotelFilterDialog(mContext, priceTypeId, typeList, priceList, classList, new HotelFilterDialog.FilterConfirmListener() {
                    @Override
                    public void onConfirm(int priceId, List selectedTypes) {
                        // Label format is the matching price title, a comma if a price matched,
                        // then type names joined by "丶". For example, a price titled P with types
                        // A and B gives "P,A丶B".
                        selectedText = new StringBuilder();
                        typeList = selectedTypes;
                        priceTypeId = priceId;

                        for (HotelPriceBean priceBean : (List<HotelPriceBean>) priceList) {
                            if (priceBean.getId() == priceId) {
                                selectedText.append(priceBean.getTitle());
                            }
                        }
                        if (typeList != null && typeList.size() > 0) {
                            if (selectedText.length() > 0) {
                                selectedText.append(",");
                            }
                            int index = 0;
                            for (HotelTypeBean typeBean : (List<HotelTypeBean>) typeList) {
                                // Only the last type skips the separator, so the label never ends
                                // with "丶".
                                if (index == typeList.size() - 1) {
                                    selectedText.append(typeBean.getName());
                                } else {
                                    selectedText.append(typeBean.getName()).append("丶");
                                }
                                index++;
                            }
                        }
                        priceTypeTv.setText(selectedText.toString());
                        priceTypeTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                        // The clear icon shows when either a price or at least one type is
                        // selected.
                        if (priceTypeId == 0 && typeList.size() == 0) {
                            clear2Iv.setVisibility(View.GONE);
                        } else {
                            clear2Iv.setVisibility(View.VISIBLE);
                        }
                    }
                }).show();
            }
        });
        searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Once the index has loaded, its sec_lbs and the current secLbs are passed; before
                // that both are null.
                if (indexBean != null && indexBean.getSec() != null) {
                    HotelSearchActivity.start(mContext, tradeName, indexBean.getSec().getSec_lbs(),
                            typeList, priceTypeId, startDate, endDate, secLbs);
                } else {
                    HotelSearchActivity.start(mContext, tradeName, null,
                            typeList, priceTypeId, startDate, endDate, null);
                }
            }
        });
        selectDateLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker();
            }
        });
        searchTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the hotel list with the current dates, price, types, location and trade
                // name.
                HotelShopListActivity.start(mContext, startDate, endDate, priceTypeId, typeList, secLbs, tradeName);
            }
        });

        // The remarks must be set before refreshDateLabels, which shows them under the dates; the
        // initial range is one night.
        todayLabel = "今天";
        tomorrowLabel = "明天";
        refreshDateLabels(1);
    }

    /**
     * 状态栏初始化
     */
    private void initTitleBar() {
        // The spacer only takes the status bar height when the skin uses a translucent status bar;
        // otherwise it collapses to zero and is hidden.
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            int height = NavigationBarUtils.getStatusBarHeight(mContext);
            binding.detailTitlebar.getLayoutParams().height = height;//沉浸式状态栏
            binding.detailTitlebar.setVisibility(View.VISIBLE);//显示沉浸式状态栏
        } else {
            binding.detailTitlebar.getLayoutParams().height = 0;//沉浸式状态栏
            binding.detailTitlebar.setVisibility(View.GONE);//隐藏沉浸式状态栏
        }
        titleBarHeight = NavigationBarUtils.getStatusBarHeight(mContext);//计算状态栏高度
        binding.detailTitlebar.setBackgroundColor(getResources().getColor(R.color.white));//动态设置背景颜色
        // Both the spacer and the floating bar start fully transparent and fade in as the list
        // scrolls.
        binding.detailTitlebar.setAlpha(0);
        //顶部悬浮栏
        binding.titleBarBg.setAlpha(0);
        binding.titleBarBg.setBackgroundColor(getResources().getColor(R.color.white));//动态设置背景颜色

        // The fade completes over 80dp of scrolling, converted to pixels for this screen.
        float threshold = NavigationBarUtils.dpToPx(mContext, 80f);
        binding.autorefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // When the list cannot scroll further up it is at the top, so the accumulated
                // offset is reset to 0. This discards drift from summing deltas.
                if (!binding.autorefreshLayout.getRecyclerView().canScrollVertically(-1)) {
                    scrollY = 0;
                }
                lastDy = dy;
                scrollY += dy;
                //根据滚动距离计算标题栏透明度
                if (scrollY <= threshold) {
                    // Alpha is the scrolled fraction of the threshold, snapped to 1 above 0.95.
                    // With a 240px threshold, scrolling 120px gives 0.5 and keeps the first icon
                    // set, while 180px gives 0.75 and switches to the "back1"/"black" icon set.
                    float ratio = (float) scrollY / threshold;
                    binding.detailTitlebar.setAlpha(ratio > 0.95f ? 1 : ratio);
                    binding.titleBarBg.setAlpha(ratio > 0.95f ? 1 : ratio);
                    if (ratio >= 0.7f) {
                        binding.ivLeft.setImageResource(R.mipmap.icon_hotel_back1);
                        binding.ivHead1.setImageResource(R.mipmap.hotel_head_black1);
                        binding.ivHead2.setImageResource(R.mipmap.hotel_head_black2);
                    } else {
                        binding.ivLeft.setImageResource(R.mipmap.icon_hotel_back);
                        binding.ivHead1.setImageResource(R.mipmap.hotel_head_white1);
                        binding.ivHead2.setImageResource(R.mipmap.hotel_head_white2);
                    }
                } else if (scrollY > threshold) {
                    // Past the threshold the bars stay fully opaque with the second icon set.
                    binding.detailTitlebar.setAlpha(1);
                    binding.titleBarBg.setAlpha(1);
                    binding.ivLeft.setImageResource(R.mipmap.icon_hotel_back1);
                    binding.ivLeft.setImageResource(R.mipmap.icon_hotel_back1);
                    binding.ivHead1.setImageResource(R.mipmap.hotel_head_black1);
                    binding.ivHead2.setImageResource(R.mipmap.hotel_head_black2);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }
        });
        binding.ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
    }

    private void initRecycleView() {
        // Enables both pull-to-refresh and load-more on the list.
        binding.autorefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        binding.autorefreshLayout.setItemSpacing(1);
        binding.autorefreshLayout.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
        // The adapter is built with shopData; the hotel items themselves reach it later through
        // setData(shopList).
        this.shopAdapter = new ProductIndexAdapter(mContext, shopData, getChildFragmentManager());
        binding.autorefreshLayout.setAdapter(this.shopAdapter);
        this.shopAdapter.setShopListener(new ProductIndexAdapter.OnShopClickListener() {
            @Override
            public void onShopClick(HotelShopBean item, int position) {
                // The detail screen gets the current check-in and check-out dates.
                HotelShopDetailActivity.start(mContext, item.getId(), startDate, endDate,null,null);
            }
        });
        binding.autorefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListener() {
            @Override
            public void onLoadMore() {
                loadMoreHotels();
            }

            @Override
            public void onRefresh() {
                showProgressDialog();
                // Resetting to 0 before the request makes setData clear the lists and replace the
                // first page instead of appending to it.
                pageIndex = 0;
                // An empty id is sent when no one is logged in.
                HotelRequestHelper.getMelveLixThread(MelveLixFragment.this, loginBean == null ? "" : loginBean.id);
            }
        });
    }

    /**
     * 更新选中的日期文字
     */
    private void refreshDateLabels(int totalDays) {
        // Only the night count comes from the argument; dates and remarks are read from the
        // fields.
        startDateTv.setText(formatDateText(startDate));
        startDateRemarkTv.setText(todayLabel);
        endDateTv.setText(formatDateText(endDate));
        endDateRemarkTv.setText(tomorrowLabel);
        // For example, totalDays 2 shows "共2晚".
        dayNumTv.setText("共" + totalDays + "晚");
    }

    /**
     * 日期显示格式：yyyy-MM-dd -> MM月dd日
     */
    public String formatDateText(String dateString) {
        // Splitting "yyyy-03-05" gives three parts and returns "03月05日", keeping the zero padding.
        // Any string without exactly three dash-separated parts returns an empty string.
        String[] darr = dateString.split("-");
        if (darr.length == 3) {
            return darr[1] + "月" + darr[2] + "日";
        } else {
            return "";
        }
    }

    public final void initClassList() {
        // Filled from the index response's hotel classes in setData.
        classList = new ArrayList<>();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in inflaterView.
        EventBus.getDefault().unregister(this);
    }

    private void initPriceList() {
        // Filled from the index response's price options in setData.
        priceList = new ArrayList<>();
    }

    /**
     * 点击日期选择文本
     */
    private void showDatePicker() {
        // The dialog allows dates from today to 180 days ahead. It uses the same yyyy-MM-dd format
        // as startDate and endDate and preselects the current range.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String today = sdf.format(new Date());
        Calendar calMax = Calendar.getInstance();
        calMax.add(Calendar.DAY_OF_MONTH, 180);
        String maxDay = sdf.format(calMax.getTime());

        new DateRangeDialog(mContext, today, maxDay, startDate, endDate, new DateRangeDialog.DateSelectListener() {
            @Override
            public void onConfirm(String startDateStr, String startRemark, String endDateStr, String endRemark, int totalDays) {
                // Confirming replaces the dates, the remark labels and the night count, then
                // redraws the header.
                dayNum = totalDays;
                startDate = startDateStr;
                endDate = endDateStr;
                todayLabel = startRemark;
                tomorrowLabel = endRemark;
                refreshDateLabels(dayNum);
            }
        }).show();
    }

    /**
     * 填充首页广告、酒店列表和筛选条件
     */
    private void setData() {
        // Updates the header in one of two ways. With ads, it shows the banner and a grey
        // background, places help1Iv 154dp from the top and shows the other two help icons.
        // Without ads, it shows the empty background, uses a 100dp margin and hides those two
        // icons. The layout params are cast to RelativeLayout.LayoutParams, so help1Iv's parent
        // must be a RelativeLayout.
        if (indexBean.getAds() != null && indexBean.getAds().size() > 0) {
            adList.clear();
            adList.addAll(indexBean.getAds());
            headHolder.setAds(adList);
            emptyViewBg.setVisibility(View.GONE);
            resBgLayout.setBackgroundColor(Color.parseColor("#FFF4F4F4"));
            ViewGroup.MarginLayoutParams layoutParams = (RelativeLayout.LayoutParams) help1Iv.getLayoutParams();
            layoutParams.setMargins(NavigationBarUtils.dpToPx(mContext, 10f), NavigationBarUtils.dpToPx(mContext, 154f), 0, 0);
            help1Iv.setLayoutParams(layoutParams);
            help3Iv.setVisibility(View.VISIBLE);
            help2Iv.setVisibility(View.VISIBLE);
        } else {
            // Without ads, the banner is emptied only on the first page.
            if (pageIndex == 0) {
                adList.clear();
                headHolder.setAds(adList);
            }
            emptyViewBg.setVisibility(View.VISIBLE);
            resBgLayout.setBackground(null);
            ViewGroup.MarginLayoutParams layoutParams = (RelativeLayout.LayoutParams) help1Iv.getLayoutParams();
            layoutParams.setMargins(NavigationBarUtils.dpToPx(mContext, 10f), NavigationBarUtils.dpToPx(mContext, 100f), 0, 0);
            help1Iv.setLayoutParams(layoutParams);
            help3Iv.setVisibility(View.GONE);
            help2Iv.setVisibility(View.GONE);
        }
        if (indexBean.getList() != null && indexBean.getList().size() > 0) {
            // On the first page, after the initial load or a refresh, the old hotels and ids are
            // dropped before the new ones go in.
            if (pageIndex == 0) {
                shopData.clear();
                shopList.clear();
                shopIds.clear();
            }
            // Adds a shop-section entry to shopData, while the hotels themselves reach the adapter
            // through setData(shopList).
            ProductIndexEntity entity = new ProductIndexEntity();
            entity.setIndex_type(HotelTemplateType.ShopType.getCode());
            shopData.add(entity);
            for (HotelShopBean bean : indexBean.getList()) {
                // Skips any hotel whose id is already listed, so overlapping pages never show it
                // twice.
                if (!shopIds.contains(bean.getId())) {
                    shopIds.add(bean.getId());
                    shopList.add(bean);
                }
            }
            shopAdapter.setData(shopList);
            shopAdapter.setLoading(true);
            binding.autorefreshLayout.notifyAdapterDataChanged();
            // The next load-more request asks for page 1.
            pageIndex = 1;
        } else {
            binding.autorefreshLayout.showNoMoreData();
        }
        // A sec block replaces the price and class options entirely; without one, the previous
        // options are kept.
        if (indexBean.getSec() != null) {
            if (priceList.size() > 0) {
                priceList.clear();
            }
            if (classList.size() > 0) {
                classList.clear();
            }
            if (indexBean.getSec().getSec_price() != null && indexBean.getSec().getSec_price().size() > 0) {
                priceList.addAll(indexBean.getSec().getSec_price());
            }
            if (indexBean.getSec().getHotel_class() != null && indexBean.getSec().getHotel_class().size() > 0) {
                for (HotelTypeBean typeBean : indexBean.getSec().getHotel_class()) {
                    // Each hotel class is marked with type 1 before it is offered in classList.
                    typeBean.setType(1);
                }
                classList.addAll(indexBean.getSec().getHotel_class());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConditionEvent(HotelListPage hotelSearchEvent) {
        if (hotelSearchEvent != null && hotelSearchEvent.getTotal() == 1) {
            selectedText = new StringBuilder();
            typeList = hotelSearchEvent.getItems();
            priceTypeId = hotelSearchEvent.getPageNo();

            secLbs = hotelSearchEvent.getLbs();
            if (secLbs != null) {
                clear1Iv.setVisibility(View.VISIBLE);
            } else {
                clear1Iv.setVisibility(View.GONE);
            }

            // A null item list becomes an empty one so the size checks below cannot fail.
            if (typeList == null) {
                typeList = new ArrayList<>();
            }
            if (priceTypeId == 0 && typeList.size() == 0) {
                clear2Iv.setVisibility(View.GONE);
            } else {
                clear2Iv.setVisibility(View.VISIBLE);
            }
            for (HotelPriceBean priceBean : (List<HotelPriceBean>) priceList) {
                if (priceBean.getId() == hotelSearchEvent.getPageNo()) {
                    // In this label the price title is always followed by a comma, whether or not
                    // types follow.
                    selectedText.append(priceBean.getTitle()).append(",");
                }
            }

            if (typeList != null && typeList.size() > 0) {
                int index = 0;
                for (HotelTypeBean typeBean : (List<HotelTypeBean>) typeList) {
                    if (index == typeList.size() - 1) {
                        selectedText.append(typeBean.getName());
                    } else {
                        selectedText.append(typeBean.getName()).append("丶");
                    }
                    index++;
                }
            }
            priceTypeTv.setText(selectedText.toString());
            priceTypeTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            // A chosen location also becomes tradeName, shown in bold.
            if (secLbs != null) {
                tradeName = secLbs.getTitle();
                tradeTv.setText(secLbs.getTitle());
                Drawable drawable = mContext.getDrawable(R.mipmap.hotel_search1);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tradeTv.setCompoundDrawables(null, null, null, null);
                tradeTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDateEvent(PromoSummary hotelDateEven) {
        if (hotelDateEven != null && hotelDateEven.getType() == 1) {
            dayNum = hotelDateEven.getAmount();
            startDate = hotelDateEven.getTitle();
            endDate = hotelDateEven.getSubtitle();
            todayLabel = hotelDateEven.getRemark();
            tomorrowLabel = hotelDateEven.getCode();
            refreshDateLabels(dayNum);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void TradeEvent(LbsItem tradeEvent) {
        if (tradeEvent != null && tradeEvent.getCount() == 1) {
            tradeName = tradeEvent.getName();
            tradeTv.setText(tradeName);
            Drawable drawable = mContext.getDrawable(R.mipmap.hotel_search1);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tradeTv.setCompoundDrawables(null, null, null, null);
            tradeTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            secLbs = tradeEvent.getLbs();
            if (!TextTimeUtils.isEmptyOrNull(tradeName)) {
                clear1Iv.setVisibility(View.VISIBLE);
            } else
                clear1Iv.setVisibility(View.GONE);
        }
    }

    @Override
    public void dispatchNetResponse(String status, int reqType, String desc, Object data) {
        // Responses are routed by request type. The first case handles index responses, whose data
        // is a MelveLixBean, and the second handles load-more pages, whose data is a
        // MelveLixMoreBean.
        switch (reqType) {
            case 626689:
                // The progress dialog is closed for every status, which also closes the locating
                // dialog left open by a failed location lookup.
                cancelProgressDialog();
                if ("500".equals(status)) {
                    // Only status "500" with a MelveLixBean renders the page; "500" with other
                    // data shows the empty view.
                    if (data != null && data instanceof MelveLixBean) {
                        binding.loadDataView.showContent();
                        binding.autorefreshLayout.finishLoading();
                        indexBean = (MelveLixBean) data;
                        setData();
                    } else {
                        binding.loadDataView.showEmpty("暂无数据");
                    }
                } else if ("-1".equals(status)) {
                    AppToast.showShort(mContext, Messages.loadFailedCheckNetwork());
                } else if ("506".equals(status)) {
                    if (data != null) {
                        AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), data);
                    }
                } else if ("502".equals(status)) {
                    // Status "502" shows a fixed empty message and hides the order button.
                    binding.loadDataView.showEmpty("酒店服务未开启");
                    binding.toOrderIv.setVisibility(View.GONE);
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), data);
                }
                break;
            case 626693:
                cancelProgressDialog();
                if ("500".equals(status)) {
                    if (data != null && data instanceof MelveLixMoreBean) {
                        binding.autorefreshLayout.finishLoading();
                        shopAdapter.setLoading(false);
                        MelveLixMoreBean bean = (MelveLixMoreBean) data;
                        if (bean.getList() != null && bean.getList().size() > 0) {
                            // pageIndex only advances when the page has hotels, so an empty page
                            // leaves the next request on the same page number and shows the
                            // no-more-data footer.
                            pageIndex++;
                            for (HotelShopBean bean1 : bean.getList()) {
                                if (!shopIds.contains(bean1.getId())) {
                                    shopIds.add(bean1.getId());
                                    shopList.add(bean1);
                                }
                            }
                            shopAdapter.setData(shopList);
                            binding.autorefreshLayout.notifyAdapterDataChanged();
                        } else {
                            binding.autorefreshLayout.showNoMoreData();
                        }
                    } else {
                        binding.autorefreshLayout.showNoMoreData();
                    }
                } else if ("-1".equals(status)) {
                    AppToast.showShort(mContext, Messages.loadFailedCheckNetwork());
                } else if ("506".equals(status)) {
                    if (data != null) {
                        AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), data);
                    }
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), data);
                }
                break;
        }
    }

    /**
     * Shows the full-screen loading view and asks for the index; the reply arrives in
     * dispatchNetResponse. pageIndex is not reset here.
     */
    public final void requestMelveLix() {
        binding.loadDataView.showLoading();
        HotelRequestHelper.getMelveLixThread(this, loginBean == null ? "" : loginBean.id);
    }

    public final void loadMoreHotels() {
        showProgressDialog();
        // Sends the current start date and pageIndex; the reply is handled in the load-more branch
        // of dispatchNetResponse.
        HotelRequestHelper.getMelveLixMore(this, loginBean == null ? "" : loginBean.id, startDate, pageIndex);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Banner auto-scroll runs only while the fragment is resumed; onResume starts it again.
        headHolder.stopAutoScroll();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Banner pages are released with the view; headHolder itself is created in initHeadView.
        headHolder.removeAllPages();
    }

    public final void requestLocation() {
        // The location result is only used to order the steps: on success the locating dialog is
        // closed before loading, and on error the dialog stays open until the index response
        // closes it.
        PermissionUtils.requestLocationPermission(this, 1, "获取您的当前位置以便于为您推荐周边生活服务", new PermissionUtils.PermissionCallback() {
            @Override
            public void onSuccess() {
                showProgressDialog("正在定位当前位置...");
                LocationUtils.requestLocation(mContext, false, new LocationUtils.LocationCallback() {
                    @Override
                    public void Success(TencentLocation location) {
                        cancelProgressDialog();
                        requestMelveLix();
                    }

                    @Override
                    public void Error() {
                        requestMelveLix();
                    }
                });
            }

            @Override
            public void onFailed() {
                requestMelveLix();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the banner auto-scroll that onPause stopped.
        headHolder.startAutoScroll();
    }
}
