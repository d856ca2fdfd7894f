/*
 * Shows a paged, filterable list of hotels for a chosen date range, with area, price, sort and
 * filter bars above the list. initData reads the launch extras and initWidget builds the title bar
 * and list, then sends the first search. Pull to refresh, load more, each popup choice, a date
 * pick and two of the EventBus handlers then call requestShops, which sends the current selections
 * through HotelRequestHelper. The answer comes back in dispatchNetResponse: on a first page,
 * applySearchFilters rebuilds the popup option lists, and setData merges the hotels into the
 * shared shopList. All these paths share the page counter, the selection fields and the option
 * lists, and the instance stays registered with EventBus from setRootView until onDestroy.
 */
package com.talsara.wodeshaoyang.activity.hotel.search;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.calendar.DateRangeDialog;
import com.talsara.wodeshaoyang.activity.hotel.shop.HotelShopDetailActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.helper.HotelRequestHelper;
import com.talsara.wodeshaoyang.data.hotel.HotelFilterBean;
import com.talsara.wodeshaoyang.data.hotel.HotelPriceBean;
import com.talsara.wodeshaoyang.data.hotel.HotelSearchBean;
import com.talsara.wodeshaoyang.data.hotel.HotelShopBean;
import com.talsara.wodeshaoyang.data.hotel.HotelTypeBean;
import com.talsara.wodeshaoyang.data.hotel.SecLbsBean;
import com.talsara.wodeshaoyang.data.hotel.SecOrderBean;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import app.binding.HotelListBinding;
import app.hotel.adapter.HotelShopAdapter2;
import app.model.HotelListPage;
import app.model.ItemPage;
import app.model.LbsItem;
import app.model.PromoSummary;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.DrawableFactory;
import app.util.SkinTheme;
import app.util2.NavigationBarUtils;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

/**
 * All state lives in public fields that the listeners, the EventBus handlers and the response
 * handler read and write in turn, all on the main thread.
 */
public class HotelShopListActivity extends BaseActivity {
    /**
     * Inflated in setRootView; every method here reaches its views only through this binding, so
     * nothing that touches views may run before it is set.
     */
    public HotelListBinding binding;
    /**
     * Read in yyyy-MM-dd form from the launch extras or from the date picker; formatMonthDay
     * splits them on dashes and expects three parts.
     */
    public String startDate, endDate;
    /**
     * Weekday text of the end date, set by the date dialog and by onDateEvent.
     */
    public String endDay;
    /**
     * Its id goes with each search, and an empty string is sent when no one is logged in.
     */
    public LoginBean loginUser;

    /**
     * Holds the same list object as shopList, so rows change only when setData calls
     * notifyAdapterDataChanged.
     */
    public HotelShopAdapter2 shopAdapter;
    /**
     * Raw list of HotelShopBean that is handed to the adapter by reference, so it must be created
     * in initData before initRecyclerView runs, and it is only ever cleared and refilled, never
     * replaced.
     */
    public List shopList;
    /**
     * Ids already present in shopList, kept so that hotels repeated across pages are added once;
     * it is cleared together with shopList whenever page is 0.
     */
    public List shopIds;
    /**
     * Every entry confirmed in FilterPopup, with types 1, 2 and 3 mixed together; it is handed
     * back to the popup as the current selection the next time it opens.
     */
    public List<HotelTypeBean> filterTypeList;
    /**
     * Type 2 entries taken from filterTypeList; requestShops sends their ids and a tapped hotel
     * receives them when its detail page opens.
     */
    public List<HotelTypeBean> roomClassList;
    /**
     * Type 3 entries taken from filterTypeList, sent as the facility id array.
     */
    public List<HotelTypeBean> roomFacilityList;

    //筛选
    public List filterList;
    //商圈ID
    public int secLbsId;
    //默认价格
    public List defaultPriceList;
    //价格条件
    public List priceList;
    //选中的价格
    public int priceId;
    //智能排序
    public List orderList;
    //选中的酒店类型
    public List selectedHotelTypes;
    //选中的排序
    public int sortIndex;

    /**
     * Text shown in tradeTv and sent as the search text; choosing an area replaces it with that
     * area's title, and choosing id 0 empties it.
     */
    public String keyWords;
    /**
     * Selected area, or null when none is chosen; its presence at launch is what sets searchMode
     * to 2.
     */
    public SecLbsBean secLbsBean;
    //商圈列表
    public List secLbsBeanList;

    /**
     * Index of the next page to request. setData raises it after each non-empty result, and every
     * path that starts over sets it to 0 before calling requestShops, so that setData clears the
     * list and applySearchFilters runs again.
     */
    public int page;
    /**
     * Last successful response; tradeTv hands its area list on to HotelSearchActivity.
     */
    public HotelSearchBean searchBean;
    /**
     * In initTitleBar only the value 2 hides the title bar and zeroes titleBarHeight; any other
     * value keeps the bar visible.
     */
    public int viewMode = 0;
    /**
     * Status bar height plus 50dp in pixels, for example 150px plus the status bar at density 3,
     * or 0 when viewMode is 2.
     */
    public int titleBarHeight = 0;
    //0默认 2商圈
    public int searchMode = 0;

    /**
     * Weekday text of the start date, set by the date dialog and by onDateEvent.
     */
    public String startDay;
    /**
     * Number of nights returned by the date dialog or carried by a PromoSummary event.
     */
    public int stayDays;

    /**
     * Attaches shopAdapter to the list and routes its gestures: refresh starts again from page 0,
     * while load more keeps the current page so that the next page is appended.
     */
    private void initRecyclerView() {
        // Rows are laid out with no extra spacing between them.
        binding.autoRefreshLayout.setItemSpacing(NavigationBarUtils.dpToPx(mContext, 0));
        binding.autoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        shopAdapter = new HotelShopAdapter2(shopList);
        shopAdapter.setListener(new HotelShopAdapter2.HotelShopClickListener() {
            @Override
            public void onItemClick(HotelShopBean item, int position) {
                // The detail page receives the current dates and room filters, so it opens with
                // the same choices.
                HotelShopDetailActivity.start(mContext, item.getId(), startDate, endDate, roomClassList, roomFacilityList);
            }
        });

        binding.autoRefreshLayout.setAdapter(shopAdapter);

        binding.autoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            @Override
            public void onRefresh() {
                // page must be reset before the request so that setData clears the old rows
                // instead of appending to them.
                page = 0;
                requestShops(0);
            }

            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
    }

    /**
     * Works out titleBarHeight, sets the bar's height and wires the back arrow.
     */
    private void initTitleBar() {
        //状态栏高度加标题栏高度
        titleBarHeight = NavigationBarUtils.getStatusBarHeight(mContext) + NavigationBarUtils.dpToPx(mContext, 50);
        binding.ivLeftLogo.setVisibility(View.GONE);
        binding.titleBarLayout.setVisibility(View.VISIBLE);
        // Only viewMode 2 hides the bar; 0 and every other value leave it shown.
        if (viewMode != 0) {
            if (viewMode == 2) {
                binding.titleBarLayout.setVisibility(View.GONE);
                titleBarHeight = 0;
            }
        }

        // With a translucent status bar the layout draws under it, so the bar grows by the status
        // bar height to keep its 50dp of content below it.
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            binding.titleBarLayout.getLayoutParams().height = NavigationBarUtils.dpToPx(mContext, 50) + NavigationBarUtils.getStatusBarHeight(mContext);
        } else {
            binding.titleBarLayout.getLayoutParams().height = NavigationBarUtils.dpToPx(mContext, 50);
        }


        binding.searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        int color = getResources().getColor(R.color.color_F5F5F7);
        float p = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 20);
        DrawableFactory.createGradientDrawable(color, color, 0, 0, 0, 0, 0, p, p, p, p);


        // The back arrow closes this screen.
        binding.ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    /**
     * Merges one page of results into shopList. On page 0 both lists are emptied first. Hotels
     * whose id is already listed are skipped: if shopList holds A and the page returns A and B,
     * only B is added. A null or empty first page shows the empty view. Any non-empty page raises
     * page and clears the no-more-data state, even when all of its hotels were duplicates; an
     * empty page marks the end of the list.
     */
    private void setData(List beans) {
        //重新请求时，是否重置数据
        if (page == 0) {
            shopList.clear();
            shopIds.clear();
        }
        if (beans != null && beans.size() > 0) {
            //遍历酒店数据
            Iterator popularBeanIterator = beans.iterator();
            while (popularBeanIterator.hasNext()) {
                HotelShopBean bean = (HotelShopBean) popularBeanIterator.next();
                //新发现一家店
                if (!shopIds.contains(bean.getId())) {
                    shopIds.add(bean.getId());
                    shopList.add(bean);
                }
            }
        } else {
            // Later empty pages leave the rows already loaded in place, and only the end of the
            // list is flagged.
            if (page == 0) {
                binding.loadDataView.showEmpty();
            }
        }


        // The next loadMore call then asks the server for the page after this one.
        if ((beans != null && beans.size() > 0)) {
            page++;
            //有数据 解除“上一次的设置了没有更多数据”的状态
            binding.autoRefreshLayout.resetLoadStatus();
        } else {
            //没有更多数据
            binding.autoRefreshLayout.showNoMoreData();
        }
        // The adapter is notified once, after every change to the list is done.
        binding.autoRefreshLayout.notifyAdapterDataChanged();
    }


    /**
     * Opens the list screen with the given search state. The extra keys must match the ones
     * initData reads, and selectHotelType must be a Serializable list or the cast throws a
     * ClassCastException.
     */
    public static void start(Context context, String startDate, String endDate, int priceId, List selectHotelType, SecLbsBean secLbsBean, String keyWords) {
        Intent intent = new Intent(context, HotelShopListActivity.class);
        //如果该Activity在栈中已经存在，则在它之上的Activity都会被销毁
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        //在新任务中启动
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("startDate", startDate);
        intent.putExtra("endDate", endDate);
        intent.putExtra("priceId", priceId);
        intent.putExtra("selectHotelType", (Serializable) selectHotelType);
        intent.putExtra("secLbsBean", secLbsBean);
        intent.putExtra("keyWords", keyWords);
        context.startActivity(intent);
    }

    /**
     * 请求酒店列表数据
     */
    private void requestShops(int type) {
        /**
         * 筛选
         */
        //酒店类型
        JSONArray hotelTypeArray = new JSONArray();
        // Sends the ids of the selected hotel types; the array stays empty when the selection is
        // null or empty.
        if (selectedHotelTypes != null && selectedHotelTypes.size() > 0) {
            Iterator deliveryCityBeanIterator1 = selectedHotelTypes.iterator();
            while (deliveryCityBeanIterator1.hasNext()) {
                HotelTypeBean bean = (HotelTypeBean) deliveryCityBeanIterator1.next();
                hotelTypeArray.put(bean.getId());
            }
        }

        //房型
        JSONArray roomClassArray = new JSONArray();
        // Sends the ids of the type 2 entries chosen in the filter popup.
        if (roomClassList != null && roomClassList.size() > 0) {
            Iterator deliveryCityBeanIterator1 = roomClassList.iterator();
            while (deliveryCityBeanIterator1.hasNext()) {
                HotelTypeBean bean = (HotelTypeBean) deliveryCityBeanIterator1.next();
                roomClassArray.put(bean.getId());
            }
        }

        //服务设施
        JSONArray roomFacilityArray = new JSONArray();
        // Sends the ids of the type 3 entries chosen in the filter popup.
        if (roomFacilityList != null && roomFacilityList.size() > 0) {
            Iterator deliveryCityBeanIterator1 = roomFacilityList.iterator();
            while (deliveryCityBeanIterator1.hasNext()) {
                HotelTypeBean bean = (HotelTypeBean) deliveryCityBeanIterator1.next();
                roomFacilityArray.put(bean.getId());
            }
        }

        // dispatchNetResponse cancels this dialog first on every response it receives.
        showProgressDialog();

        // type is 1 only for the first load from initWidget and 0 on every other path; page tells
        // the server which page to return.
        HotelRequestHelper.getHotelSearch(this, loginUser == null ? "" : loginUser.id, startDate, endDate, keyWords, searchMode, priceId, hotelTypeArray, roomClassArray, roomFacilityArray, sortIndex, type, page);
    }

    /**
     * Receives search results from HotelRequestHelper. The progress dialog is closed before
     * anything else, and only responses carrying the request tag 626690 are processed.
     */
    @Override
    public void dispatchNetResponse(String code, int what, String msg, Object obj) {
        cancelProgressDialog();
        //酒店搜索结果
        if (what == 626690) {
            // A "500" code that carries a HotelSearchBean takes the content path; the same code
            // without one shows the empty view with its message.
            if ("500".equals(code)) {
                if (obj != null && obj instanceof HotelSearchBean) {
                    binding.loadDataView.showContent();
                    binding.autoRefreshLayout.finishLoading();//通知加载完成
                    searchBean = (HotelSearchBean) obj;
                    // applySearchFilters has to run before setData, because it only works while
                    // page is still 0 and setData raises page.
                    applySearchFilters();
                    setData(searchBean.getList());

                } else {
                    binding.loadDataView.showEmpty("暂无数据");
                }
            } else if ("-1".equals(code)) {
                binding.autoRefreshLayout.finishLoading();
                AppToast.showShort(mContext, Messages.loadFailedCheckNetwork());
            } else if ("506".equals(code)) {
                binding.autoRefreshLayout.finishLoading();
                if (obj != null) {
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), obj);
                }
            } else {
                // Every other code ends loading and shows the server's object or the general
                // failure text.
                binding.autoRefreshLayout.finishLoading();
                AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), obj);
            }
        }
    }

    /**
     * Inflates the binding and registers this instance with EventBus; onDestroy removes the
     * registration.
     */
    @Override
    public void setRootView() {
        binding = HotelListBinding.inflate(getLayoutInflater());
        EventBus.getDefault().register(this);
        setContentView(binding.getRoot());
    }

    /**
     * Restores the search state from the launch extras and creates the working lists. priceId
     * falls back to 0, which means no price limit. The filter lists start empty even when hotel
     * types arrive in the extras.
     */
    @Override
    public void initData() {
        loginUser = BaseApplication.getInstance().getLoginBean();
        startDate = getIntent().getStringExtra("startDate");
        endDate = getIntent().getStringExtra("endDate");
        priceId = getIntent().getIntExtra("priceId", 0);
        // Null when the launcher put no list in the extras.
        selectedHotelTypes = (List) getIntent().getSerializableExtra("selectHotelType");
        secLbsBean = (SecLbsBean) getIntent().getSerializableExtra("secLbsBean");
        keyWords = getIntent().getStringExtra("keyWords");
        binding.tradeTv.setText(keyWords);
        //当前为商圈搜索
        if (secLbsBean != null) {
            searchMode = 2;
        } else {
            searchMode = 0;
        }
        // startDate and endDate must be non-null here, because formatMonthDay calls split on them.
        updateDateText(1);

        filterTypeList = new ArrayList<>();
        roomClassList = new ArrayList<>();
        roomFacilityList = new ArrayList<>();
        shopIds = new ArrayList();
        shopList = new ArrayList<HotelShopBean>();

        // The option lists start out empty, or with only their default entry, until
        // applySearchFilters fills them from the first response.
        initSecLbsList();
        initDefaultPriceList();
        initOrderList();
        initFilterList();

    }

    /**
     * Sends the first search and wires the keyword, date, area, price, sort and filter bars. Each
     * bar opens its popup under contionLayout and turns its arrow up and its label blue while the
     * popup is open. On dismiss the arrow turns down and the label colour shows whether a choice
     * is active.
     */
    @Override
    public void initWidget() {
        initStatusBar();
        initTitleBar();
        initRecyclerView();
        // Must follow initRecyclerView, because the response handler's setData notifies the
        // adapter created there.
        requestShops(1);

        binding.tradeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands on the area list from the last response, or an empty list before any
                // response has arrived.
                HotelSearchActivity.start(mContext, keyWords, searchBean == null ? new ArrayList<SecLbsBean>() : searchBean.getSec_lbs(), selectedHotelTypes, priceId, startDate, endDate, secLbsBean);
            }
        });

        binding.selectDateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker();
            }
        });

        binding.areaLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup receives secLbsBeanList, which stays empty until applySearchFilters
                // fills it from a first page.
                AreaSelectPopup areaSelectPopup = new AreaSelectPopup(mContext, secLbsId, secLbsBeanList, new AreaSelectPopup.AreaSelectListener() {
                    @Override
                    public void onAreaSelected(int areaId) {
                        onFilterStart();
                        secLbsId = areaId;
                        // Id 0 is the all-areas entry that applySearchFilters puts first, so
                        // choosing it drops both the area and its search text.
                        if (secLbsId == 0) {
                            binding.areaTv.setText("全部区域");
                            keyWords = "";
                            secLbsBean = null;
                        } else {
                            // The label takes the name of the entry whose id matches the choice.
                            Iterator secLbsBeanIterator1 = secLbsBeanList.iterator();
                            while (secLbsBeanIterator1.hasNext()) {
                                SecLbsBean bean = (SecLbsBean) secLbsBeanIterator1.next();
                                if (bean.getId() == secLbsId) {
                                    binding.areaTv.setText(bean.getName());
                                }
                            }
                            Drawable nav_up = mContext.getDrawable(R.mipmap.hotel_new_down);
                            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                            binding.areaTv.setCompoundDrawables(null, null, nav_up, null);


                            // Only the matching entry is left checked, and it becomes secLbsBean,
                            // whose title is then used as the search text.
                            Iterator secLbsBeanIterator = secLbsBeanList.iterator();
                            while (secLbsBeanIterator.hasNext()) {
                                SecLbsBean bean = (SecLbsBean) secLbsBeanIterator.next();
                                bean.setCheck(false);
                                if (bean.getId() == secLbsId) {
                                    bean.setCheck(true);
                                    secLbsBean = bean;
                                }
                            }
                            keyWords = secLbsBean.getTitle();
                        }
                        // Mode 2 is set after any choice, including the all-areas entry.
                        searchMode = 2;
                        page = 0;
                        requestShops(0);

                        // Posts the new price, hotel types and area as a HotelListPage of type 1
                        // to the other EventBus subscribers.
                        EventBus.getDefault().post(new HotelListPage(1, priceId, selectedHotelTypes, secLbsBean));

                    }
                });
                areaSelectPopup.showAround(binding.contionLayout);
                areaSelectPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        updateArrow(false, binding.areaTv);
                        //不为空，则说明有选中过
                        if (secLbsBean != null) {
                            // The label stays blue after dismiss only while an area is selected.
                            binding.areaTv.setTextColor(Color.parseColor("#FF1B66FF"));
                            Drawable nav_up = mContext.getDrawable(R.mipmap.hotel_new_down);
                            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                            binding.areaTv.setCompoundDrawables(null, null, nav_up, null);
                        } else {
                            binding.areaTv.setTextColor(Color.parseColor("#FF1A1A1B"));
                        }
                    }
                });
                updateArrow(true, binding.areaTv);
                binding.areaTv.setTextColor(Color.parseColor("#FF265FF4"));

            }
        });

        binding.priceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup gets the fixed no-limit entry and the server price list as separate
                // lists, along with the current priceId.
                PricePopup priceSelectPopup = new PricePopup(mContext, priceId, defaultPriceList, priceList, new PricePopup.PriceSelectListener() {
                    @Override
                    public void onPriceSelected(int orderId) {
                        onFilterStart();
                        priceId = orderId;
                        // Id 0 is the no-limit entry, so every server price is unchecked.
                        if (priceId == 0) {
                            binding.priceTv.setText("价格不限");
                            if (priceList != null && priceList.size() > 0) {
                                Iterator secPriceBeanIterator = priceList.iterator();
                                while (secPriceBeanIterator.hasNext()) {
                                    HotelPriceBean bean = (HotelPriceBean) secPriceBeanIterator.next();
                                    bean.setCheck(false);
                                }
                            }
                        } else {
                            // The label is read by position priceId - 1, so the ids in priceList
                            // must match their positions: id 3 reads index 2.
                            binding.priceTv.setText(((HotelPriceBean) priceList.get(priceId - 1)).getTitle());

                            // A real price was chosen, so the no-limit entry is unchecked.
                            if (defaultPriceList != null && defaultPriceList.size() > 0) {
                                Iterator secPriceBeanIterator = defaultPriceList.iterator();
                                while (secPriceBeanIterator.hasNext()) {
                                    HotelPriceBean bean = (HotelPriceBean) secPriceBeanIterator.next();
                                    bean.setCheck(false);
                                }
                            }


                            Drawable nav_up = mContext.getDrawable(R.mipmap.hotel_new_down);
                            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                            binding.priceTv.setCompoundDrawables(null, null, nav_up, null);

                        }
                        // Checks the entry whose id equals priceId, or none when priceId is 0.
                        Iterator secPriceBeanIterator = priceList.iterator();
                        while (secPriceBeanIterator.hasNext()) {
                            HotelPriceBean bean = (HotelPriceBean) secPriceBeanIterator.next();
                            bean.setCheck(false);
                            if (bean.getId() == priceId) {
                                bean.setCheck(true);
                            }
                        }
                        page = 0;
                        requestShops(0);
                        EventBus.getDefault().post(new HotelListPage(1, priceId, selectedHotelTypes, secLbsBean));
                    }
                });
                priceSelectPopup.showAround(binding.contionLayout);
                priceSelectPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        updateArrow(false, binding.priceTv);
                        // priceId above 0 means a price limit is active, so the label stays blue.
                        if (priceId > 0) {
                            binding.priceTv.setTextColor(Color.parseColor("#FF1B66FF"));
                            Drawable nav_up = mContext.getDrawable(R.mipmap.hotel_new_down);
                            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                            binding.priceTv.setCompoundDrawables(null, null, nav_up, null);
                        } else {
                            binding.priceTv.setTextColor(Color.parseColor("#FF1A1A1B"));
                        }
                    }
                });
                updateArrow(true, binding.priceTv);
                binding.priceTv.setTextColor(Color.parseColor("#FF265FF4"));
            }
        });

        binding.smartSortLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // orderList always holds the default entry at position 0, followed by the server
                // orders.
                SecOrderPopup secOrderPopup = new SecOrderPopup(mContext, sortIndex, orderList, new SecOrderPopup.SecOrderSelectListener() {
                    @Override
                    public void onSecOrderSelected(int orderId) {
                        onFilterStart();
                        sortIndex = orderId;

                        if (sortIndex == 0) {
                            binding.smartSortTv.setText("智能排序");
                        } else {
                            // Reads the title by position sortIndex, so ids must equal positions:
                            // sortIndex 2 reads the second server order, just after the default
                            // entry.
                            binding.smartSortTv.setText(((SecOrderBean) orderList.get(sortIndex)).getTitle());
                            Drawable nav_up = mContext.getDrawable(R.mipmap.hotel_new_down);
                            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                            binding.smartSortTv.setCompoundDrawables(null, null, nav_up, null);
                        }

                        // Checks only the entry whose id equals sortIndex.
                        Iterator secPriceBeanIterator = orderList.iterator();
                        while (secPriceBeanIterator.hasNext()) {
                            SecOrderBean bean = (SecOrderBean) secPriceBeanIterator.next();
                            bean.setCheck(false);
                            if (bean.getId() == sortIndex) {
                                bean.setCheck(true);
                            }
                        }
                        // Unlike the other bars, a sort change posts no HotelListPage.
                        page = 0;
                        requestShops(0);
                    }
                });
                secOrderPopup.showAround(binding.contionLayout);
                secOrderPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        updateArrow(false, binding.smartSortTv);

                        if (sortIndex > 0) {
                            binding.smartSortTv.setTextColor(Color.parseColor("#FF265FF4"));
                            Drawable nav_up = mContext.getDrawable(R.mipmap.hotel_new_down);
                            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                            binding.smartSortTv.setCompoundDrawables(null, null, nav_up, null);
                        } else {
                            binding.smartSortTv.setTextColor(Color.parseColor("#FF1A1A1B"));
                        }
                    }
                });
                updateArrow(true, binding.smartSortTv);
                binding.smartSortTv.setTextColor(Color.parseColor("#FF265FF4"));
            }
        });


        binding.filterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup gets the current selection and the groups built by applySearchFilters.
                FilterPopup filterPopup = new FilterPopup(mContext, filterTypeList, filterList, new FilterPopup.FilterConfirmListener() {
                    @Override
                    public void onConfirm(List list) {
                        // The confirmed list replaces the whole selection.
                        filterTypeList = list;

                        // The existing list is reused when it has entries, and a new one is made
                        // when it is empty or null.
                        if (selectedHotelTypes != null && selectedHotelTypes.size() > 0) {
                            selectedHotelTypes.clear();
                        } else {
                            selectedHotelTypes = new ArrayList();
                        }
                        roomClassList.clear();
                        roomFacilityList.clear();

                        // Splits the selection by the type tag that applySearchFilters set: 1 for
                        // hotel type, 2 for room class, 3 for facility.
                        if (filterTypeList != null && filterTypeList.size() > 0) {
                            Iterator secPriceBeanIterator = filterTypeList.iterator();
                            while (secPriceBeanIterator.hasNext()) {
                                HotelTypeBean bean = (HotelTypeBean) secPriceBeanIterator.next();
                                if (bean.getType() == 1) {
                                    selectedHotelTypes.add(bean);
                                }

                                if (bean.getType() == 2) {
                                    roomClassList.add(bean);
                                }

                                if (bean.getType() == 3) {
                                    roomFacilityList.add(bean);
                                }
                            }

                            Drawable nav_up = mContext.getDrawable(R.mipmap.hotel_new_down);
                            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                            binding.filterTv.setCompoundDrawables(null, null, nav_up, null);
                        }
                        page = 0;
                        requestShops(0);
                        EventBus.getDefault().post(new HotelListPage(1, priceId, selectedHotelTypes, secLbsBean));
                    }
                });
                filterPopup.showAround(binding.contionLayout);
                filterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        updateArrow(false, binding.filterTv);
                        // The label stays blue only while at least one filter entry is chosen.
                        if (filterTypeList != null && filterTypeList.size() > 0) {
                            binding.filterTv.setTextColor(Color.parseColor("#FF265FF4"));
                            Drawable nav_up = mContext.getDrawable(R.mipmap.hotel_new_down);
                            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                            binding.filterTv.setCompoundDrawables(null, null, nav_up, null);
                        } else {
                            binding.filterTv.setTextColor(Color.parseColor("#FF1A1A1B"));
                        }
                    }
                });
                updateArrow(true, binding.filterTv);
                binding.filterTv.setTextColor(Color.parseColor("#FF265FF4"));
            }
        });
    }

    /**
     * Opens a date range dialog limited to the dates from today to 180 days ahead, both in
     * yyyy-MM-dd form, starting from the current range. Confirming stores the dates and weekdays,
     * updates the labels, reloads from page 0 and posts a PromoSummary of type 1.
     */
    public final void showDatePicker() {
        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String minDate = sdf.format(new Date());
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, 180);
        String maxDate = sdf.format(calendar.getTime());
        DateRangeDialog dialog = new DateRangeDialog(mContext,
                minDate,
                maxDate,
                startDate,
                endDate,
                new DateRangeDialog.DateSelectListener() {
                    @Override
                    public void onConfirm(String start, String startWeekDay, String end, String endWeekDay, int stayDay) {
                        stayDays = stayDay;
                        startDate = start;
                        endDate = end;
                        startDay = startWeekDay;
                        endDay = endWeekDay;
                        updateDateText(stayDays);
                        page = 0;
                        requestShops(0);
                        EventBus.getDefault().post(new PromoSummary(1,stayDays,startDate, endDate, startDay,endDay));
                    }
                });
        dialog.show();
    }

    /**
     * Sets the up or down arrow on the right of the label; bounds must be set first because
     * setCompoundDrawables draws the drawable using its existing bounds.
     */
    public final void updateArrow(boolean isUp, TextView textView) {
        if (isUp) {
            Drawable nav_up = mContext.getDrawable(R.mipmap.hotel_up);
            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
            textView.setCompoundDrawables(null, null, nav_up, null);
        } else {
            Drawable nav_up = mContext.getDrawable(R.mipmap.hotel_down);
            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
            textView.setCompoundDrawables(null, null, nav_up, null);
        }
    }

    /**
     * Keeps page as setData left it, so the request asks for the page after the last one loaded.
     */
    public final void loadMore() {
        requestShops(0);
    }


    /**
     * Starts empty; applySearchFilters puts the all-areas entry first and the server areas after
     * it.
     */
    public final void initSecLbsList() {
        secLbsBeanList = new ArrayList<SecLbsBean>();
    }

    /**
     * Runs only for a first-page response: it rebuilds the area, price, sort and filter option
     * lists from searchBean and marks the current selections in them. Later pages leave the
     * options unchanged.
     */
    public final void applySearchFilters() {
        if (page == 0 && searchBean != null) {
            //下面分别处理商圈，价格，排序和筛选条件
            if (searchBean.getSec_lbs() != null && searchBean.getSec_lbs().size() > 0) {
                // Checks the area given at launch in the fresh list and shows its title in blue.
                if (secLbsBean != null) {
                    Iterator secLbsBeanIterator = searchBean.getSec_lbs().iterator();
                    while (secLbsBeanIterator.hasNext()) {
                        SecLbsBean bean = (SecLbsBean) secLbsBeanIterator.next();
                        if (secLbsBean.getId() == bean.getId()) {
                            bean.setCheck(true);
                            binding.areaTv.setText(bean.getTitle());
                            binding.areaTv.setTextColor(Color.parseColor("#FF1B66FF"));
                        }
                    }
                }

                // This local variable hides the field, so the field keeps the selected area; the
                // new id 0 entry stands for all areas.
                SecLbsBean secLbsBean = new SecLbsBean();
                secLbsBean.setId(0);
                secLbsBean.setName("全部区域");
                secLbsBean.setTitle("全部区域");
                secLbsBeanList.clear();
                secLbsBeanList.add(secLbsBean);
                secLbsBeanList.addAll(searchBean.getSec_lbs());
            }


            if (searchBean.getSec_price() != null && searchBean.getSec_price().size() > 0) {
                // Only the server prices are replaced; defaultPriceList keeps its single no-limit
                // entry.
                priceList.clear();
                priceList.addAll(searchBean.getSec_price());
                //更新item的选中和显示
                if (priceId > 0) {
                    //选中“不限”项为非选中状态
                    ((HotelPriceBean) defaultPriceList.get(0)).setCheck(false);
                    Iterator secPriceBeanIterator = priceList.iterator();
                    while (secPriceBeanIterator.hasNext()) {
                        HotelPriceBean bean = (HotelPriceBean) secPriceBeanIterator.next();
                        bean.setCheck(false);
                        if (priceId == bean.getId()) {
                            bean.setCheck(true);
                            binding.priceTv.setText(bean.getTitle());
                            binding.priceTv.setTextColor(Color.parseColor("#FF1B66FF"));
                        }
                    }
                }
            }


            if (searchBean.getSec_order() != null && searchBean.getSec_order().size() > 0) {
                // Keeps the default at position 0, drops the old server orders and adds the new
                // ones: [default, A, B] with a response of [C, D] becomes [default, C, D].
                orderList.subList(1, orderList.size()).clear();
                orderList.addAll(searchBean.getSec_order());
            }

            // The groups are rebuilt from the response, and each entry is tagged 1, 2 or 3 so that
            // the filter confirm handler can tell them apart.
            if (searchBean.getSec_screen() != null) {
                filterList.clear();
                if (searchBean.getSec_screen().getHotel_class() != null && searchBean.getSec_screen().getHotel_class().size() > 0) {
                    HotelFilterBean filterBean = new HotelFilterBean();
                    filterBean.setName("酒店类型");
                    //给每个一级类型设置标志声明
                    Iterator secPriceBeanIterator = searchBean.getSec_screen().getHotel_class().iterator();
                    while (secPriceBeanIterator.hasNext()) {
                        HotelTypeBean hotelTypeBean = (HotelTypeBean) secPriceBeanIterator.next();
                        hotelTypeBean.setType(1);
                    }
                    filterBean.setSubEntityList(searchBean.getSec_screen().getHotel_class());
                    filterList.add(filterBean);
                    //该列表不为空，说明已经选中过酒店类型了
                    if (selectedHotelTypes != null && selectedHotelTypes.size() > 0) {
                        binding.filterTv.setTextColor(Color.parseColor("#FF1B66FF"));

                        //遍历之前选中的酒店类型
                        Iterator secPriceBeanIterator1 = selectedHotelTypes.iterator();
                        while (secPriceBeanIterator1.hasNext()) {
                            HotelTypeBean hotelTypeBean = (HotelTypeBean) secPriceBeanIterator1.next();
                            //将当前的一级分类下的子类型设置为选中状态
                            Iterator secPriceBeanIterator2 = searchBean.getSec_screen().getHotel_class().iterator();
                            while (secPriceBeanIterator2.hasNext()) {
                                HotelTypeBean hotelTypeBean2 = (HotelTypeBean) secPriceBeanIterator2.next();

                                // Copies the checked state from the earlier selection onto the
                                // fresh server entry with the same id.
                                if (hotelTypeBean2.getId() == hotelTypeBean.getId()) {
                                    hotelTypeBean2.setCheck(hotelTypeBean.isCheck());
                                }
                            }
                        }
                    }
                }

                // Room class entries are tagged 2 and grouped as a second section.
                if (searchBean.getSec_screen().getRoom_class() != null && searchBean.getSec_screen().getRoom_class().size() > 0) {
                    HotelFilterBean filterBean = new HotelFilterBean();
                    filterBean.setName("房型");
                    //给每个一级类型设置标志声明
                    Iterator secPriceBeanIterator = searchBean.getSec_screen().getRoom_class().iterator();
                    while (secPriceBeanIterator.hasNext()) {
                        HotelTypeBean hotelTypeBean = (HotelTypeBean) secPriceBeanIterator.next();
                        hotelTypeBean.setType(2);
                    }
                    filterBean.setSubEntityList(searchBean.getSec_screen().getRoom_class());
                    filterList.add(filterBean);
                }


                // Facility entries are tagged 3 and grouped as a third section.
                if (searchBean.getSec_screen().getRoom_facility() != null && searchBean.getSec_screen().getRoom_facility().size() > 0) {
                    HotelFilterBean filterBean = new HotelFilterBean();
                    filterBean.setName("服务设施");
                    //给每个一级类型设置标志声明
                    Iterator secPriceBeanIterator = searchBean.getSec_screen().getRoom_facility().iterator();
                    while (secPriceBeanIterator.hasNext()) {
                        HotelTypeBean hotelTypeBean = (HotelTypeBean) secPriceBeanIterator.next();
                        hotelTypeBean.setType(3);
                    }
                    filterBean.setSubEntityList(searchBean.getSec_screen().getRoom_facility());
                    filterList.add(filterBean);
                }

            }
        }
    }

    public final void initFilterList() {
        filterList = new ArrayList<HotelFilterBean>();
    }

    /**
     * Holds one checked entry with id 0 for no price limit; priceList stays empty until a response
     * arrives.
     */
    public final void initDefaultPriceList() {
        defaultPriceList = new ArrayList<HotelPriceBean>();
        priceList = new ArrayList<HotelPriceBean>();
        HotelPriceBean bean = new HotelPriceBean();
        bean.setId(0);
        bean.setTitle("价格不限");
        bean.setCheck(true);
        defaultPriceList.add(bean);
    }

    /**
     * Position 0 holds the checked default order with id 0, and applySearchFilters adds the server
     * orders after it.
     */
    public final void initOrderList() {
        orderList = new ArrayList<SecOrderBean>();
        SecOrderBean orderBean = new SecOrderBean();
        orderBean.setId(0);
        orderBean.setCheck(true);
        orderBean.setTitle("智能排序");
        orderList.add(orderBean);
    }

    /**
     * Called first by the area, price and sort handlers before they change any state.
     */
    public final void onFilterStart() {

    }

    /**
     * Handles an LbsItem only when its count is 1: its name becomes the search text, its area
     * becomes secLbsBean, and the list reloads from page 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void TradeEvent(LbsItem data) {
        if (data != null && data.getCount() == 1) {
            keyWords = data.getName();
            binding.tradeTv.setText(keyWords);
            secLbsBean = data.getLbs();
            page = 0;
            requestShops(0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFreshRoomTypeEvent(ItemPage promoSummary) {
        // Only events with total 1 are handled. Room-class (2) and facility (3) entries are
        // swapped for the incoming items while hotel types (1) stay. The list restarts from
        // page 0.
        if (promoSummary != null && promoSummary.getTotal() == 1) {
            List<HotelTypeBean> beanList = promoSummary.getItems();
            if (filterTypeList != null && filterTypeList.size() > 0) {
                Iterator iterator = filterTypeList.iterator();
                while (iterator.hasNext()) {
                    HotelTypeBean bean = (HotelTypeBean) iterator.next();
                    if (bean.getType() == 2 || bean.getType() == 3) {
                        iterator.remove();
                    }
                }
            }

            // If the removal left the list empty, or it was null, a new list takes the items;
            // either way the result is the remaining type 1 entries plus the incoming ones.
            if (filterTypeList != null && filterTypeList.size() > 0) {
                filterTypeList.addAll(beanList);
            } else {
                filterTypeList = new ArrayList();
                filterTypeList.addAll(beanList);
            }
            // The room class and facility lists are rebuilt from the incoming items alone.
            roomClassList.clear();
            roomFacilityList.clear();
            for (HotelTypeBean bean : beanList) {
                if (bean.getType() == 2) {
                    roomClassList.add(bean);
                }
                if (bean.getType() == 3) {
                    roomFacilityList.add(bean);
                }
            }
            page = 0;
            requestShops(0);
        }
    }

    /**
     * For a type 1 PromoSummary, copies amount, title, subtitle, remark and code into stayDays,
     * the two dates and the two weekdays, then updates the labels without sending a new request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDateEvent(PromoSummary promoSummary) {
        if (promoSummary != null && promoSummary.getType() == 1) {
            stayDays=promoSummary.getAmount();
            startDate=promoSummary.getTitle();
            endDate=promoSummary.getSubtitle();
            startDay=promoSummary.getRemark();
            endDay=promoSummary.getCode();
            updateDateText(stayDays);
        }
    }


    /**
     * Shows the start and end dates as month.day through formatMonthDay.
     */
    public final void updateDateText(int stayDays) {
        binding.startDateTv.setText(formatMonthDay(startDate));
        binding.endDateTv.setText(formatMonthDay(endDate));
    }


    /**
     * A yyyy-MM-dd string becomes its month and day joined by a dot; any string without exactly
     * three dash-separated parts gives an empty string, and a null argument throws.
     */
    public String formatMonthDay(String dateStr) {
        String[] parts = dateStr.split("-");
        if (parts.length == 3) {
            return parts[1] + "." + parts[2];
        }
        return "";
    }

    /**
     * Pairs with the register call in setRootView, so that events stop reaching this instance once
     * it is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        //取消EventBus注册
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onResume() {
        super.onResume();
    }
}
