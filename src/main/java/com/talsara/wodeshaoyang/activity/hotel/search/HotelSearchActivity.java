/*
 * Hotel search screen: a keyword from the intent or the search box drives paged requests to
 * HotelRequestHelper.getHotelSearch, and matching shops fill a list in an AutoRefreshLayout.
 * Replies arrive in dispatchNetResponseWithReqParam, which drops answers for an older keyword and
 * hands the shop list to setData, where page and shopIds track paging and duplicates. Past
 * keywords are kept as one "-"-joined string in the HotelSearch shared preferences and shown
 * newest first as tappable chips by showVisit. Tapping a history chip, a shop or a secondary LBS
 * label posts an LbsItem on EventDispatcher and finishes the activity; the search button opens
 * GoHomeSearchResultActivity instead.
 */
package com.talsara.wodeshaoyang.activity.hotel.search;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.gohome.search.GoHomeSearchResultActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.helper.HotelRequestHelper;
import com.talsara.wodeshaoyang.data.hotel.HotelSearchBean;
import com.talsara.wodeshaoyang.data.hotel.HotelShopBean;
import com.talsara.wodeshaoyang.data.hotel.HotelTypeBean;
import com.talsara.wodeshaoyang.data.hotel.SecLbsBean;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import app.hotel.adapter.HotelShopSearchAdapter;

import app.binding.HotelSearchBinding;

import app.model.LbsItem;

import app.util.AppHelper;
import app.util.DrawableFactory;
import app.util.SkinTheme;
import util.ToastUtil;

import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import app.strings.Messages;

import bus.EventDispatcher;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class HotelSearchActivity extends BaseActivity {
    public LoginBean loginUser;
    public HotelSearchBinding binding;

    /**
     * Runs parallel to shopIds: setData adds a shop here only if its id is not yet in shopIds, so
     * a shop repeated on a later page appears once.
     */
    public List shopList;
    public List shopIds;
    /**
     * Index of the next page to request. It is reset to 0 for a new keyword or a pull-to-refresh
     * and advanced by setData after each non-empty page.
     */
    public int page;

    public String tradeInfo;//搜索关键字
    public int priceId;
    // 2 when a secondary LBS tag was passed in, otherwise 0
    public int searchType;
    public SecLbsBean secLbsBean;

    public List hotelTypeList;

    /**
     * In initTitleBar the value 2 hides the title bar and sets titleBarHeight to 0.
     */
    public int viewMode = 0;

    /**
     * Set from the box or a tapped item for history, navigation and posted events; requests are
     * built from tradeInfo instead.
     */
    public String keyword;

    public int titleBarHeight = 0;
    public HotelShopSearchAdapter shopAdapter;
    public String startDate;
    public String endDate;

    /**
     * Both lists are cast to Serializable, so a caller must pass list types that implement it or
     * the cast fails. secLbsBean is later read with getSerializableExtra, so it has to be a
     * Serializable object.
     */
    public static void start(Context mContext, String tradeInfo, List secLbsBeanList, List selectServiceId, int priceId, String startDate, String endDate, SecLbsBean secLbsBean) {
        Intent intent = new Intent(mContext, HotelSearchActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("tradeInfo", tradeInfo);
        intent.putExtra("secLbsBeanList", (Serializable) secLbsBeanList);
        intent.putExtra("selectHotelType", (Serializable) selectServiceId);
        intent.putExtra("priceId", priceId);
        intent.putExtra("startDate", startDate);
        intent.putExtra("endDate", endDate);
        intent.putExtra("secLbsBean", secLbsBean);
        mContext.startActivity(intent);
    }

    /**
     * Only the action id for hotel search is handled; reqParam is read as a Map holding the
     * keyword the request was sent with. String.valueOf turns a null on either side into "null",
     * so a null keyword matches a null tradeInfo; for example a reply for "a" that lands after the
     * box reads "ab" is dropped.
     */
    @Override
    public void dispatchNetResponseWithReqParam(String responseCode, int actionId, String errMsg, Object data, Object reqParam) {
        switch (actionId) {
            case 626690:
                cancelProgressDialog();
                // A reply sent for an earlier keyword is dropped, so it neither fills the list nor
                // advances page.
                if (!String.valueOf(tradeInfo).equals(String.valueOf(((Map) reqParam).get("keyword"))))
                    break;
                if ("500".equals(responseCode)) {
                    if (data != null && data instanceof HotelSearchBean) {
                        binding.loadDataView.showContent();
                        binding.autoRefreshLayout.finishLoading();
                        HotelSearchBean targetBean = (HotelSearchBean) data;
                        // shopAdapter is created in initRecyclerView, so the null check covers a
                        // reply that arrives before that ran.
                        if (shopAdapter != null) {
                            shopAdapter.setKeyword(tradeInfo);
                        }
                        // Whether this list replaces or extends the current one depends on page,
                        // which is still the value the request was sent with.
                        setData(targetBean.getList());
                    } else {
                        binding.loadDataView.showMessage("暂无数据");
                    }
                } else if ("-1".equals(responseCode)) {
                    ToastUtil.showShort(mContext, Messages.loadFailedCheckNetwork());
                } else if ("506".equals(responseCode)) {
                    // A "506" reply with null data shows nothing, whereas every other unmatched
                    // code passes data to showToastOrFallback.
                    if (null != data) {
                        AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), data);
                    }
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), data);
                }
                break;
        }
    }


    /**
     * Touches binding, so the view must already be inflated by setRootView. A non-empty keyword
     * from the intent switches to the results panel and fetches page 0 straight away with a
     * progress dialog; an empty one leaves the history panel showing.
     */
    @Override
    public void initData() {
        loginUser = BaseApplication.getInstance().getLoginBean();
        shopList = new ArrayList();
        shopIds = new ArrayList();
        // 从Intent中获取序列化对象
        tradeInfo = getIntent().getStringExtra("tradeInfo");
        secLbsBeanList = (List) getIntent().getSerializableExtra("secLbsBeanList");
        hotelTypeList = (List) getIntent().getSerializableExtra("selectHotelType");
        priceId = getIntent().getIntExtra("priceId", 0);
        secLbsBean = (SecLbsBean) getIntent().getSerializableExtra("secLbsBean");
        startDate = getIntent().getStringExtra("startDate");
        endDate = getIntent().getStringExtra("endDate");
        if (secLbsBean != null) {
            searchType = 2;
        } else {
            searchType = 0;

        }
        if (!TextTimeUtils.isEmptyOrNull(tradeInfo)) {
            binding.sqRl.setVisibility(View.VISIBLE);
            binding.newHisSearchLl.setVisibility(View.GONE);
            triggerSearchWithProgress(0);
        } else {
            binding.sqRl.setVisibility(View.GONE);
            binding.newHisSearchLl.setVisibility(View.VISIBLE);
        }

        binding.searchChannelEt.setText(tradeInfo);
    }

    /**
     * searchHistory is read from preferences before showVisit, which builds the history chips from
     * it.
     */
    @Override
    public void initWidget() {
        initStatusBar();
        initTitleBar();
        initRecyclerView();
        searchHistory = getSharedPreferences("HotelSearch", Context.MODE_PRIVATE).getString("hotel_history", "");
        showVisit();
        showSecLbsList();

        binding.searchChannelEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Fires on every edit, so each keystroke is stored in history and starts a new page-0
            // search without a progress dialog: typing "ab" stores "a" and then "ab". Clearing the
            // box only switches back to the history panel and sends no request.
            @Override
            public void afterTextChanged(Editable s) {
                tradeInfo = s.toString();
                if (secLbsBean != null) {
                    searchType = 2;
                } else {
                    searchType = 0;
                }
                if (!TextTimeUtils.isEmptyOrNull(tradeInfo)) {//输入某个字符
                    binding.sqRl.setVisibility(View.VISIBLE);
                    binding.newHisSearchLl.setVisibility(View.GONE);
                    addToHistory(tradeInfo);
                    page = 0;
                    requestSearch(0);
                } else {
                    binding.sqRl.setVisibility(View.GONE);
                    binding.newHisSearchLl.setVisibility(View.VISIBLE);
                }
            }
        });
        binding.searchChannelEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            // Returning false leaves the keyboard action unconsumed, so the editor's default
            // action still runs after the history is updated.
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (!TextTimeUtils.isEmptyOrNull(v.getText().toString().trim())) {
                    keyword = v.getText().toString().trim();
                    addToHistory(v.getText().toString().trim());
                    showVisit();
                }
                return false;
            }
        });
        binding.searchChannelEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            // Keeps the cursor visible only while the box has focus.
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    binding.searchChannelEt.requestFocus();
                    binding.searchChannelEt.setFocusableInTouchMode(true);
                    binding.searchChannelEt.setFocusable(true);
                    //光标可见
                    binding.searchChannelEt.setCursorVisible(true);
                } else {
                    binding.searchChannelEt.clearFocus();
                    //光标消失
                    binding.searchChannelEt.setCursorVisible(false);
                }
            }
        });

        // Clears the chips, the stored string and the field, so the next addToHistory starts a
        // fresh string without a leading "-".
        binding.clearHistoryIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.newHisSearchFl.removeAllViews();
                getSharedPreferences("HotelSearch", Context.MODE_PRIVATE).edit().putString("hotel_history", "").apply();
                searchHistory = "";

            }
        });

        // An empty or blank box is refused with a toast. Otherwise the keyword is recorded, the
        // chips are rebuilt to include it and the results screen opens, while this activity stays
        // open.
        binding.searchTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keyword = binding.searchChannelEt.getText().toString().trim();
                if (TextTimeUtils.isEmptyOrNull(keyword)) {
                    ToastUtil.showShort(mContext, "请输入搜索关键字");
                    return;
                }
                addToHistory(binding.searchChannelEt.getText().toString().trim());
                showVisit();

                GoHomeSearchResultActivity.launcher(mContext, keyword);
            }
        });
    }

    /**
     * Appends to the end, so the newest entry is last: with history "a-b", adding "c" stores
     * "a-b-c". Duplicates are kept here and folded only when displayed. A keyword that itself
     * contains "-" is later split into separate entries.
     */
    private void addToHistory(String keyword) {
        StringBuilder sb = new StringBuilder();
        if (!TextTimeUtils.isEmptyOrNull(searchHistory)) {
            sb = new StringBuilder(searchHistory);
            sb.append("-" + keyword);
        } else
            sb.append(keyword);
        getSharedPreferences("HotelSearch", Context.MODE_PRIVATE).edit().putString("hotel_history", sb.toString())
                .apply();
        Log.i("hotel_history", "hotel_history: " + sb.toString());
        // Reads back the value just written so the field and preferences stay equal; apply updates
        // the in-memory preferences at once, so the read sees the new string.
        searchHistory = getSharedPreferences("HotelSearch", Context.MODE_PRIVATE).getString("hotel_history", "");
    }

    /**
     * Swaps the array in place and returns the same array; with an odd length the middle item
     * stays put.
     */
    public static String[] reverse(String[] arr) {
        for (int i = 0; i < arr.length / 2; i++) {
            String temp = arr[i];
            arr[i] = arr[arr.length - i - 1];
            arr[arr.length - i - 1] = temp;
        }
        return arr;
    }

    //历史记录过滤重复
    public static Object[] visitClear(Object[] src) {
        // Keeps the first occurrence of each value in its original order, using equals through
        // List.contains.
        List tmp = new ArrayList();
        for (int i = 0; i < src.length; i++) {
            if (!tmp.contains(src[i])) {
                tmp.add(src[i]);
            }
        }
        return tmp.toArray();
    }

    // search history, entries joined with "-"
    public String searchHistory;

    private void showVisit() {
        binding.newHisSearchFl.removeAllViews();
        if (!TextTimeUtils.isEmptyOrNull(searchHistory)) {
            String[] tmp = searchHistory.split("-");
            if (tmp.length > 0) {
                // Reversing first makes the newest entry win the de-duplication: "a-b-a-c" becomes
                // [c, a, b, a] and then [c, a, b].
                Object tmps[] = visitClear(reverse(tmp));
                // Shows at most ten chips, the ten most recent distinct keywords.
                int count = tmps.length <= 10 ? tmps.length : 10;
                for (int i = 0; i < count; i++) {
                    View childView = LayoutInflater.from(mContext).inflate(R.layout.hotel_search_item_ll, null);
                    TextView tag = (TextView) childView.findViewById(R.id.tv_host_searchname);
                    if (!TextTimeUtils.isEmptyOrNull("" + tmps[i])){
                        tag.setText("" + tmps[i].toString());
                    }
                    binding.newHisSearchFl.addView(childView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    tag.setTag(tmps[i]);
                    tag.setOnClickListener(new View.OnClickListener() {
                        // setText also fires the text watcher, which stores the text in history
                        // and sends a search before the event is posted and the activity closes.
                        @Override
                        public void onClick(View v) {
                            Object tag = v.getTag();
                            keyword = tag.toString();
                            binding.searchChannelEt.setText(tag.toString());
                            EventDispatcher.getInstance().post(new LbsItem(1, keyword));
                            finish();
                        }
                    });
                }

            }
        }
    }

    /**
     * A page-0 call empties both lists before adding. For example, a first reply of 10 shops fills
     * the list and moves page to 1, and the next load-more asks for page 1 and appends only shops
     * whose ids are new.
     */
    private void setData(List list) {
        if (page == 0) {
            shopList.clear();
            shopIds.clear();
        }
        if (list != null && list.size() > 0) {
            for (HotelShopBean shopBean : (List<HotelShopBean>) list) {
                if (!shopIds.contains(shopBean.getId())) {
                    shopIds.add(shopBean.getId());
                    shopList.add(shopBean);
                }
            }
        } else {
            // An empty first page shows the empty state; an empty later page keeps the shops
            // already loaded.
            if (page == 0)
                binding.loadDataView.showEmpty();
        }
        // A non-empty reply advances page and re-enables load-more; an empty or null one marks the
        // end of the data, so nothing more is requested until a refresh.
        if (list != null && list.size() > 0) {
            page++;
            binding.autoRefreshLayout.resetLoadStatus();
        } else {
            binding.autoRefreshLayout.showNoMoreData();
        }
        binding.autoRefreshLayout.notifyAdapterDataChanged();
    }

    /**
     * The adapter wraps shopList itself, so setData's changes reach the screen through
     * notifyAdapterDataChanged without passing a new list.
     */
    private void initRecyclerView() {

        binding.autoRefreshLayout.setItemSpacing(NavigationBarUtils.dpToPx(mContext, 0));
        binding.autoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        binding.autoRefreshLayout.setLoadMoreWhiteBackground();

        shopAdapter = new HotelShopSearchAdapter(shopList);
        shopAdapter.setKeyword(tradeInfo);
        // Posts the shop title with a null third argument, then closes the search screen. setText
        // runs the text watcher too, which stores the title a second time; showVisit folds the
        // repeat.
        shopAdapter.setListener(new HotelShopSearchAdapter.HotelShopSearchClickListener() {
            @Override
            public void onItemClick(HotelShopBean data, int type) {
                keyword = data.getTitle();
                binding.searchChannelEt.setText(keyword);
                addToHistory(keyword);
                EventDispatcher.getInstance().post(new LbsItem(1, keyword, null));
                finish();
            }
        });
        binding.autoRefreshLayout.setAdapter(shopAdapter);

        binding.autoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            // Pull-to-refresh restarts from page 0, so setData clears the list when the reply
            // arrives.
            @Override
            public void onRefresh() {
                page = 0;
                triggerSearchWithProgress(0);
            }

            // Load-more keeps page as setData left it, so the next page is requested.
            @Override
            public void onLoadMore() {
                triggerSearchWithProgress(0);
            }
        });
    }


    /**
     * titleBarHeight is the status bar height plus 50dp, or 0 when viewMode is 2. The bar's own
     * height includes the status bar only when the skin uses a translucent status bar, since the
     * bar then lies under it.
     */
    private void initTitleBar() {
        titleBarHeight = NavigationBarUtils.getStatusBarHeight(mContext) + NavigationBarUtils.dpToPx(mContext, 50);
        binding.ivLeftLogoV.setVisibility(View.GONE);
        binding.publicTitleBarLayout.setVisibility(View.VISIBLE);

        if (viewMode != 0) {
            if (viewMode == 2) {
                binding.publicTitleBarLayout.setVisibility(View.GONE);
                titleBarHeight = 0;
            }
        }
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            binding.publicTitleBarLayout.getLayoutParams().height = NavigationBarUtils.dpToPx(mContext, 50) + NavigationBarUtils.getStatusBarHeight(mContext);
        } else {
            binding.publicTitleBarLayout.getLayoutParams().height = NavigationBarUtils.dpToPx(mContext, 50);
        }
        binding.searchLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Builds a solid rounded background with a 2dp radius on every corner, in the search box
        // colour for both colour arguments.
        float bl = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 2);
        int searchLayColor = getResources().getColor(R.color.color_fff4f5f8);
        GradientDrawable defaultGD = DrawableFactory.createGradientDrawable(
                searchLayColor, searchLayColor, 0, 0, 0, 0, 0,
                bl, bl, bl, bl);
        binding.searchLay.setBackground(defaultGD);
        binding.ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }

    public List secLbsBeanList;

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void setRootView() {
        binding = HotelSearchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    /**
     * Sends the ids of the chosen hotel types as a JSON array (empty when none), the searchType
     * field (2 with a secondary LBS tag, otherwise 0), the current page and tradeInfo. The
     * progress dialog shown here is closed in the response handler.
     */
    public final void triggerSearchWithProgress(int searchType) {
        JSONArray data = new JSONArray();
        if (null != hotelTypeList && hotelTypeList.size() > 0) {
            for (HotelTypeBean item : (List<HotelTypeBean>) hotelTypeList) {
                data.put(item.getId());
            }
        }
        showProgressDialog();
        HotelRequestHelper.getHotelSearch(this, loginUser == null ? "" : loginUser.id, startDate, endDate, tradeInfo, this.searchType, priceId, data, null, null, 0, 0, page);
    }

    /**
     * Builds the same request as triggerSearchWithProgress, but without a progress dialog, for the
     * per-keystroke searches.
     */
    public final void requestSearch(int searchType) {
        JSONArray data = new JSONArray();
        if (null != hotelTypeList && hotelTypeList.size() > 0) {
            for (HotelTypeBean item : (List<HotelTypeBean>) hotelTypeList) {
                data.put(item.getId());
            }
        }

        HotelRequestHelper.getHotelSearch(this, loginUser == null ? "" : loginUser.id, startDate, endDate, tradeInfo, this.searchType, priceId, data, null, null, 0, 0, page);
    }

    /**
     * One label chip per secondary LBS bean passed in through the intent; each chip holds its bean
     * as the view tag for the click handler.
     */
    public final void showSecLbsList() {
        binding.secLabelFl.removeAllViews();
        if (secLbsBeanList != null && secLbsBeanList.size() > 0) {
            for (int i = 0; i < secLbsBeanList.size(); i++) {

                View childView = LayoutInflater.from(mContext).inflate(R.layout.hotel_search_item_ll, null);
                TextView tag = (TextView) childView.findViewById(R.id.tv_host_searchname);
                tag.setText(((SecLbsBean) secLbsBeanList.get(i)).getTitle());
                binding.secLabelFl.addView(childView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                tag.setTag(secLbsBeanList.get(i));
                tag.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SecLbsBean data = (SecLbsBean) v.getTag();
                        keyword = data.getTitle();
                        // The box gets the bean's toString while keyword and history use its
                        // title; setText again runs the text watcher before the event is posted.
                        binding.searchChannelEt.setText(data.toString());
                        addToHistory(keyword);
                        EventDispatcher.getInstance().post(new LbsItem(1, keyword, data));
                        finish();

                    }
                });
            }
        }
    }
}
