/*
 * Drives a search screen that finds shops or products by keyword, sort tab and a distance or
 * category filter, and pages the results into one refreshable list. initWidget wires every
 * control. Each trigger (IME search, button, hot-word or history chip, tab, filter pick, pull or
 * load-more) sets page state as needed and calls requestSearchData. The reply arrives in
 * dispatchNetResponse, which merges it into the active list by id and advances the page.
 * searchType selects which list, page counter, loaded flag and adapter are in use, and resultState
 * decides whether back leaves the screen or returns from results to the keyword panel. The filter
 * is either topCategoryId (a built-in distance option) or subCategoryId (categories fetched on
 * demand and kept on the application object), and picking one clears the other.
 */
package com.talsara.wodeshaoyang.activity.peldalin;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.amap.LocationEntity;
import com.talsara.wodeshaoyang.data.peldalin.PeldaLinHotSerachBean;
import com.talsara.wodeshaoyang.data.peldalin.PeldaLinIndexMoreBean;
import com.talsara.wodeshaoyang.data.peldalin.PeldaLinShopDataBean;
import com.talsara.wodeshaoyang.data.database.PeldaLinSearchHistoryDB;
import com.talsara.wodeshaoyang.data.ebusiness.EbInStoreProdDataBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbInStoreShopDataBean;
import com.talsara.wodeshaoyang.data.helper.PeldaLinHelper;
import com.talsara.wodeshaoyang.data.home.AppShopCategoryEntity;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import app.ebusiness.floor.AppShopCategoryAdapter;
import app.ebusiness.floor.PeldaLinShopAdapter;
import app.ebusiness.floor.EbInStoreProdAdapter;
import app.callback.VoidCallback;
import app.binding.ShopSearchBinding;
import app.map.MessageUtils;
import androidx.core.content.ContextCompat;
import app.strings.Messages;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.DialogHelper;
import app.util.LocationUtils;
import app.util.SkinTheme;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PeldaLinSearchActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Created in setRootView, so it is null until then and every other method relies on that call
     * having run first.
     */
    public ShopSearchBinding binding;
    /**
     * Fallback keyword from the intent: performSearch uses it when the box is empty, and it is
     * shown as the box's hint.
     */
    public String keywordHint;
    /**
     * Either built from the application's take-away address or taken from the last known location;
     * when null, requests send empty coordinates.
     */
    public LocationEntity location;
    public EbInStoreProdAdapter prodAdapter;
    /**
     * Next page to ask for in shop mode would be shopPage; this one is for product mode ("2").
     * Reset to 0 for a new search, and raised only after a page brings at least 10 new products.
     */
    public int prodPage = 0;
    /**
     * Product results in display order; prodAdapter was built over this same list, so it is
     * cleared and appended in place and never replaced.
     */
    public List prodList = new ArrayList<>();
    /**
     * True once a product reply has arrived for the current query, so switching back to product
     * mode shows the kept results instead of fetching again.
     */
    public boolean prodsLoaded;
    public PeldaLinShopAdapter shopAdapter;
    public int shopPage = 0;
    /**
     * Shop results already converted to PeldaLinShopDataBean; shopAdapter holds this same list, so
     * it is only mutated in place.
     */
    public List shopList = new ArrayList<>();
    public boolean shopsLoaded;
    /**
     * Sort tab, "1", "2" or "3"; sent with every request and changed only through setTabType.
     */
    public String tabType = "1";
    /**
     * Selected distance option id, 0 at start, which is the first option. Set to -1 while a
     * fetched category is selected instead; requestSearchData then sends 0.
     */
    public int topCategoryId;
    public AppShopCategoryAdapter topCategoryAdapter;
    /**
     * Hot words read once from the application in initWidget; also used by saveHistory to keep hot
     * words out of the history.
     */
    public List hotWords;
    public List historyList = new ArrayList<>();
    /**
     * Set once initSubCategoryList has built the category list, so showCategoryTabView does not
     * rebuild it on every visit.
     */
    public boolean shopListReady;
    /**
     * "1" searches shops and "2" searches products; the value picks the page counter, list, id set
     * and adapter used throughout.
     */
    public String searchType = "1";
    /**
     * Category entries from getLbs or the application cache; null until one of them supplies a
     * list.
     */
    public List subCategories = null;
    /**
     * The eight distance options, built lazily by initTopCategories the first time the filter
     * panel opens.
     */
    public List topCategories = null;
    /**
     * Selected category id, 0 meaning none; it is set to 0 whenever a distance option is picked.
     */
    public int subCategoryId;
    public AppShopCategoryAdapter subCategoryAdapter;
    public String keyword;
    public String shopId;
    /**
     * Ids of shops already in shopList, used to drop duplicates that reappear on later pages.
     */
    public List shopIds = new ArrayList<>();
    public List prodIds = new ArrayList<>();
    /**
     * Guards initTopCategories so the distance list is built only once per screen.
     */
    public boolean categoriesLoaded;

    /**
     * Replaces historyList with the database contents. On an empty result a new empty list is
     * assigned; otherwise the existing list is cleared and refilled.
     */
    private void loadHistory() {
        List<PeldaLinHotSerachBean> peldaLinHotSerachBeanList = PeldaLinSearchHistoryDB.getInstance(this).queryAll();
        if (peldaLinHotSerachBeanList == null || peldaLinHotSerachBeanList.size() <= 0) {
            this.historyList = new ArrayList();
        } else {
            this.historyList.clear();
            this.historyList.addAll(peldaLinHotSerachBeanList);
        }
    }

    /**
     * Picking the tab that is already active does nothing; otherwise every paging state is reset
     * and a fresh search starts.
     */
    public final void setTabType(String str) {
        if (str.equals(this.tabType)) {
            return;
        }
        this.tabType = str;
        // Style 1 is bold and 0 normal, so only the chosen tab's label is bold; the visibility
        // lines below use 0 for visible and 8 for gone.
        this.binding.type1Tv.setTypeface((Typeface) null, this.tabType.equals("1") ? 1 : 0);
        this.binding.type2Tv.setTypeface((Typeface) null, this.tabType.equals("2") ? 1 : 0);
        this.binding.type3Tv.setTypeface((Typeface) null, this.tabType.equals("3") ? 1 : 0);
        this.binding.type1ChosenTv.setVisibility(this.tabType.equals("1") ? 0 : 8);
        this.binding.type2ChosenTv.setVisibility(this.tabType.equals("2") ? 0 : 8);
        this.binding.type3ChosenTv.setVisibility(this.tabType.equals("3") ? 0 : 8);

        // The order button's label follows the chosen tab.
        str = this.tabType.equals("1") ? ""
                : this.tabType.equals("2") ? "" : this.tabType.equals("3") ? "" : "";
        this.binding.tvOrder.setText(str);
        // Both counters and loaded flags are reset, because the new sort order invalidates the
        // shop and product pages alike; the inactive mode refetches when it is next shown.
        this.prodPage = 0;
        this.shopPage = 0;
        this.shopsLoaded = false;
        this.prodsLoaded = false;
        requestSearchData(true);
    }

    /**
     * Issues one page request for the current mode with all current filters. The reply comes back
     * through dispatchNetResponse.
     */
    public final void requestSearchData(boolean showProgress) {
        if (showProgress) {
            showProgressDialog("正在为您努力搜索中...");
        }

        // Coordinates travel as strings and stay empty when no location is known; note that lng is
        // passed before lat below.
        String lat = "";
        String lng = "";
        if (this.location != null) {
            lat = this.location.getLat() + "";
            lng = this.location.getLng() + "";

        }
        // Clamps the -1 used while a category is selected to 0. For example, with topCategoryId -1
        // and subCategoryId 7, the request carries 0 and 7.
        int id = this.topCategoryId;
        int categoryId = id <= 0 ? 0 : id;
        // Only the page number differs between the two calls. Any other searchType sends nothing
        // at all.
        if (this.searchType.equals("1")) {
            PeldaLinHelper.getInStoreIndexMore(this, "", this.searchType, this.tabType, categoryId, this.subCategoryId, "", lng, lat, "", "", "", -1, "", this.shopPage, "", 0, 0, this.keyword);
        } else if (this.searchType.equals("2")) {
            PeldaLinHelper.getInStoreIndexMore(this, "", this.searchType, this.tabType, categoryId, this.subCategoryId, "", lng, lat, "", "", "", -1, "", this.prodPage, "", 0, 0, this.keyword);
        }
    }

    /**
     * Handles the distance button with three states. If the overlay is hidden it opens with the
     * distance panel; if the order panel is showing it switches to distance; if distance is
     * already showing it collapses.
     */
    public final void toggleTopPanel() {
        if (this.binding.optionMainLl.getVisibility() == View.GONE) {
            // The title bar container is stretched to fill the parent so the overlay can cover the
            // results; collapseConditionPanel shrinks it back to wrap content.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.binding.publicTitleBarLayoutLy.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            this.binding.publicTitleBarLayoutLy.setLayoutParams(layoutParams);
            this.binding.optionMainLl.setVisibility(View.VISIBLE);
            this.binding.orderOptionLl.setVisibility(View.GONE);
            this.binding.distanceMainLl.setVisibility(View.VISIBLE);
            this.binding.publicTitleBarLayoutLy.setBackgroundColor(Color.parseColor("#ffffff"));
            this.binding.tvDistance.setBackground(ContextCompat.getDrawable(this.mContext, R.drawable.peldalin_condition_chosen_bg));
            this.binding.tvOrder.setBackground(ContextCompat.getDrawable(this.mContext, R.drawable.peldalin_condition_show_bg));
            this.binding.tvDistance.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, (Drawable) null, ContextCompat.getDrawable(this.mContext, R.mipmap.peldalin_condition_up), (Drawable) null);
            this.binding.tvOrder.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, (Drawable) null, ContextCompat.getDrawable(this.mContext, R.mipmap.peldalin_condition_down), (Drawable) null);
        } else if (this.binding.distanceMainLl.getVisibility() == View.GONE) {
            this.binding.orderOptionLl.setVisibility(View.GONE);
            this.binding.distanceMainLl.setVisibility(View.VISIBLE);
            this.binding.tvDistance.setBackground(ContextCompat.getDrawable(this.mContext, R.drawable.peldalin_condition_chosen_bg));
            this.binding.tvOrder.setBackground(ContextCompat.getDrawable(this.mContext, R.drawable.peldalin_condition_show_bg));
            this.binding.tvDistance.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, (Drawable) null, ContextCompat.getDrawable(this.mContext, R.mipmap.peldalin_condition_up), (Drawable) null);
            this.binding.tvOrder.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, (Drawable) null, ContextCompat.getDrawable(this.mContext, R.mipmap.peldalin_condition_down), (Drawable) null);
            // The middle branch returns early, so it needs its own one-time build of the distance
            // list.
            if (!this.categoriesLoaded) {
                initTopCategories();
                this.categoriesLoaded = true;
                return;
            }
            return;
        } else {
            collapseConditionPanel();
        }
        // Reached after opening or collapsing; the first time through it builds the distance list.
        if (!this.categoriesLoaded) {
            initTopCategories();
            this.categoriesLoaded = true;
        }
    }

    /**
     * Builds the eight distance options, pairing ids and titles by index (id 500 goes with the
     * title "500米"). The one whose id equals topCategoryId gets type 1, which marks it selected.
     * At first topCategoryId is 0, so "附近" starts selected.
     */
    public final void initTopCategories() {
        this.topCategories = new ArrayList();
        int[] ids = new int[]{0, 200, 500, 1000, 2000, 3000, 5000, 10000};
        String[] titles = new String[]{"附近", "200米", "500米", "1千米", "2千米", "3千米", "5千米", "10千米"};
        for (int i = 0; i < 8; i++) {
            AppShopCategoryEntity categoryEntity = new AppShopCategoryEntity();
            categoryEntity.setId(ids[i]);
            categoryEntity.setTitle(titles[i]);
            if (this.topCategoryId == ids[i]) {
                categoryEntity.setType(1);
            }
            this.topCategories.add(categoryEntity);
        }
        initTopCategoryList();
    }

    /**
     * Shows the distance column inside the filter panel. The category tab's indicator appears only
     * while a category is selected, showing where the active filter lives.
     */
    public final void showShopTabView() {
        this.binding.distanceRv.setVisibility(View.VISIBLE);
        this.binding.lbsRv.setVisibility(View.GONE);
        this.binding.nearbyTitleView.setVisibility(View.GONE);
        this.binding.lbsTitleView.setVisibility(this.subCategoryId != 0 ? View.VISIBLE : View.GONE);
        this.binding.nearbyTitleRl.setBackgroundColor(Color.parseColor("#FFFFFF"));
        this.binding.lbsTitleRl.setBackgroundColor(Color.parseColor("#ECEDF2"));
        // Typeface styles 1 and 0 are bold and normal, so the active column title is bold.
        this.binding.nearbyTitleTv.setTypeface((Typeface) null, 1);
        this.binding.lbsTitleTv.setTypeface((Typeface) null, 0);
    }

    /**
     * Shows the category column, fetching categories on first use. The distance indicator is
     * hidden while a category is selected.
     */
    public final void showCategoryTabView() {
        this.binding.distanceRv.setVisibility(View.GONE);
        this.binding.lbsRv.setVisibility(View.VISIBLE);
        this.binding.nearbyTitleView.setVisibility(this.subCategoryId != 0 ? View.GONE : View.VISIBLE);
        this.binding.lbsTitleView.setVisibility(View.GONE);
        this.binding.nearbyTitleRl.setBackgroundColor(Color.parseColor("#ECEDF2"));
        this.binding.lbsTitleRl.setBackgroundColor(Color.parseColor("#FFFFFF"));
        this.binding.nearbyTitleTv.setTypeface((Typeface) null, 0);
        this.binding.lbsTitleTv.setTypeface((Typeface) null, 1);
        // Null means neither the cache nor a previous reply supplied categories, so they are
        // requested and the list is built when dispatchNetResponse receives them.
        if (this.subCategories == null) {
            showProgressDialog();
            PeldaLinHelper.getLbs(this);
        } else if (!this.shopListReady) {
            initSubCategoryList();
        }
    }

    @Override
    public void dispatchNetResponse(String str, int i, String message, Object obj) {
        cancelProgressDialog();
        this.binding.autorefreshLayout.finishLoading();
        this.binding.loadDataView.hideLoading();
        // The negated test puts the category reply first. The branch for the reply carrying a
        // PeldaLinIndexMoreBean is the else below.
        if (i != 1216613) {
            if (i == 1216647) {
                cancelProgressDialog();
                // Only status "500" with a List payload is used. The list is kept here and on the
                // application object so later screens skip the fetch, and the column is built only
                // when it is non-empty.
                if ("500".equals(str)) {
                    if (obj != null && (obj instanceof List)) {
                        this.subCategories = (List) obj;
                        BaseApplication.getInstance().setRechargeList(this.subCategories);
                        if (this.subCategories != null && this.subCategories.size() > 0) {
                            initSubCategoryList();
                        }
                    }
                } else if ("-1".equals(str)) {
                    AppToast.showShort(this.mContext, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(this.mContext, Messages.operationFailed(), obj);
                }
            }
        } else {
            // Any search reply switches from the keyword panel to the results.
            this.binding.searchResultRl.setVisibility(View.VISIBLE);
            this.binding.searchConditionLl.setVisibility(View.GONE);
            // 0 becomes 1 so back will return to the keyword panel, but -1 (opened with a keyword)
            // is kept, so back still closes the screen.
            if (this.resultState == 0) {
                this.resultState = 1;
            }
            if (obj != null) {
                // Counts only entries new to this query, and that count decides whether more pages
                // are offered.
                int added = 0;
                PeldaLinIndexMoreBean moreBean = (PeldaLinIndexMoreBean) obj;
                // The reply is filed by the mode active now, not by the mode at request time.
                if (this.searchType.equals("1")) {
                    this.shopsLoaded = true;
                    // Page 0 starts a new result set, so the earlier list and its id set are
                    // dropped before merging.
                    if (this.shopPage == 0) {
                        this.shopIds.clear();
                        this.shopList.clear();
                    }
                    // Merges by shop id, converting each new shop into the adapter's bean type. An
                    // id already seen is skipped and not counted.
                    for (EbInStoreShopDataBean dataBean : moreBean.getShops()) {
                        if (!this.shopIds.contains(dataBean.getShop_id())) {
                            this.shopIds.add(dataBean.getShop_id());
                            this.shopList.add(convertShopBean(dataBean));
                            added++;
                        }
                    }
                    // Ten or more new shops counts as a full page, so the page advances and
                    // load-more stays enabled. Example: 10 new shops move shopPage from 0 to 1. A
                    // page with 10 shops of which 3 were already listed gives added 7, so the list
                    // shows no more data and shopPage stays put.
                    if (added >= 10) {
                        this.binding.autorefreshLayout.resetLoadStatus();
                        this.shopPage++;
                    } else {
                        this.binding.autorefreshLayout.showNoMoreData();
                    }

                    this.binding.autorefreshLayout.notifyAdapterDataChanged();
                } else {
                    this.prodsLoaded = true;
                    // Same merge for products, keyed by product id and kept as received without
                    // conversion.
                    if (this.prodPage == 0) {
                        this.prodIds.clear();
                        this.prodList.clear();
                    }
                    for (EbInStoreProdDataBean prodBean : moreBean.getProds()) {
                        if (!this.prodIds.contains(prodBean.getId())) {
                            this.prodIds.add(prodBean.getId());
                            this.prodList.add(prodBean);
                            added++;
                        }
                    }
                    // Same rule as for shops: at least 10 new products advance prodPage, and fewer
                    // end paging.
                    if (added >= 10) {
                        this.binding.autorefreshLayout.resetLoadStatus();
                        this.prodPage++;
                    } else {
                        this.binding.autorefreshLayout.showNoMoreData();
                    }

                    this.binding.autorefreshLayout.notifyAdapterDataChanged();
                }
            }
        }
    }

    /**
     * Shared by the back key and the title bar's back icon. With resultState 0 or -1 the screen
     * closes; with 1 it only returns from results to the keyword panel.
     */
    public final void exitOrResetResults() {
        if (this.resultState <= 0) {
            finish();
            return;
        }
        this.resultState = 0;
        this.binding.searchResultRl.setVisibility(View.GONE);
        this.binding.searchConditionLl.setVisibility(View.VISIBLE);
    }

    @Override
    public void initWidget() {
        super.initStatusBar();
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            // With a translucent status bar the title bar grows by the status-bar height so its
            // 50dp of content sits below the bar.
            this.binding.rlTitleBar.getLayoutParams().height = NavigationBarUtils.getStatusBarHeight(this.mContext) + NavigationBarUtils.dpToPx(this.mContext, 50.0f);

        } else {
            this.binding.rlTitleBar.getLayoutParams().height = NavigationBarUtils.dpToPx(this.mContext, 50.0f);

        }
        this.shopId = getIntent().getStringExtra("shop_id");
        this.keyword = getIntent().getStringExtra("keywords");
        this.keywordHint = getIntent().getStringExtra("keywordsHint");
        // A set take-away address wins over the device's last location. Its coordinate strings go
        // through Double.parseDouble, which throws NumberFormatException if they are not numeric.
        if (BaseApplication.getInstance().getTakeAwayAddress() == null) {
            this.location = LocationUtils.getLastLocation();
        } else {
            this.location = new LocationEntity();
            this.location.setLng(Double.parseDouble(BaseApplication.getInstance().getTakeAwayAddress().longitude));
            this.location.setLat(Double.parseDouble(BaseApplication.getInstance().getTakeAwayAddress().latitude));
            this.location.setAddress(BaseApplication.getInstance().getTakeAwayAddress().address);
            this.location.setPoiName(BaseApplication.getInstance().getTakeAwayAddress().address);
        }
        if (!TextTimeUtils.isEmptyOrNull(this.keywordHint)) {
            this.binding.searchAddressEdit.setHint(this.keywordHint);
        }
        this.binding.searchResultRl.setVisibility(View.GONE);
        // Shop mode is the default, so the shop adapter is attached first; the product adapter is
        // built now but attached only when product mode is chosen.
        this.binding.autorefreshLayout.setItemSpacing(1);
        this.binding.autorefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_END);
        this.shopAdapter = new PeldaLinShopAdapter(this.shopList);
        this.binding.autorefreshLayout.setAdapter(this.shopAdapter);
        this.prodAdapter = new EbInStoreProdAdapter(this.prodList, 0, 0);
        this.shopAdapter.setClickListener(new PeldaLinShopAdapter.OnShopClickListener() {
            @Override
            public void onShopClick(PeldaLinShopDataBean dataBean, int i) {
                // The 2 passed here is a launch argument of the shop detail screen, not explained
                // in this code.
                PeldaLinShopDetailActivity.launchActivity(PeldaLinSearchActivity.this.mContext, dataBean.getShop_id(), 2);
            }
        });
        this.prodAdapter.setClickListener(new EbInStoreProdAdapter.OnProdClickListener() {
            @Override
            public void MenuItemListener(EbInStoreProdDataBean ebInStoreProdDataBean, int i) {
                PeldaLinProdDetailsActivity.launcher(PeldaLinSearchActivity.this.mContext, ebInStoreProdDataBean.getId());
            }
        });
        this.binding.autorefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // A pull resets only the current mode's page. The page-0 reply then clears that
                // list and its id set before merging.
                if (PeldaLinSearchActivity.this.searchType.equals("1")) {
                    PeldaLinSearchActivity.this.shopPage = 0;
                } else {
                    PeldaLinSearchActivity.this.prodPage = 0;
                }
                PeldaLinSearchActivity.this.requestSearchData(true);
            }

            @Override
            public void onLoadMore() {
                PeldaLinSearchActivity.this.requestSearchData(false);
            }
        });
        // An incoming keyword starts a search at once and sets resultState to -1, so back from
        // those results closes the screen.
        if (!TextTimeUtils.isEmptyOrNull(this.keyword)) {
            this.resultState = -1;
            requestSearchData(true);
        }
        this.hotWords = BaseApplication.getInstance().getShopList();
        if (this.hotWords != null && !this.hotWords.isEmpty()) {
            this.binding.gvHostSearchLy.setVisibility(View.VISIBLE);
            // One chip per hot word, each carrying its word in the tag. A tap searches that word
            // in both modes from page 0 but does not add it to history.
            for (String str : (List<String>) this.hotWords) {
                View inflate = LayoutInflater.from(this.mContext).inflate(R.layout.hotsearch_item_ll, null);
                TextView textView = (TextView) inflate.findViewById(R.id.tv_host_searchname);
                textView.setText(str);
                this.binding.hostSearchFl.addView(inflate, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                textView.setTag(str);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PeldaLinSearchActivity.this.keyword = (String) view.getTag();
                        PeldaLinSearchActivity.this.binding.searchAddressEdit.setText(PeldaLinSearchActivity.this.keyword);
                        PeldaLinSearchActivity.this.softHideDimmiss();
                        PeldaLinSearchActivity.this.prodPage = 0;
                        PeldaLinSearchActivity.this.shopPage = 0;
                        PeldaLinSearchActivity.this.shopsLoaded = false;
                        PeldaLinSearchActivity.this.prodsLoaded = false;
                        PeldaLinSearchActivity.this.requestSearchData(true);
                    }
                });
            }
            // Runs once after layout, since the listener removes itself first, and caps the chip
            // area's height. Returning true lets that frame draw.
            this.binding.hostSearchFl.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    PeldaLinSearchActivity.this.binding.hostSearchFl.getViewTreeObserver().removeOnPreDrawListener(this);
                    int measuredHeight = PeldaLinSearchActivity.this.binding.hostSearchFl.getMeasuredHeight();
                    PeldaLinSearchActivity.this.binding.hostSearchFl.getMeasuredWidth();
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) PeldaLinSearchActivity.this.binding.hostSearchFl.getLayoutParams();
                    // Limit the hot word area to 80dp
                    if (measuredHeight > NavigationBarUtils.dpToPx(PeldaLinSearchActivity.this.mContext, 80.0f)) {
                        layoutParams.height = NavigationBarUtils.dpToPx(PeldaLinSearchActivity.this.mContext, 80.0f);
                        PeldaLinSearchActivity.this.binding.hostSearchFl.setLayoutParams(layoutParams);
                    }
                    return true;
                }
            });
        } else {
            this.binding.gvHostSearchLy.setVisibility(View.GONE);
        }
        // History must be loaded before setViewReflash draws it.
        loadHistory();
        setViewReflash();
        // Reuses cached categories in a new list, but the entries are the same objects as the
        // cache's, so setting type 0 clears any earlier selection mark on the cached entries too.
        if (BaseApplication.getInstance().getRechargeList() != null) {
            this.subCategories = new ArrayList();
            this.subCategories.addAll(BaseApplication.getInstance().getRechargeList());
            for (AppShopCategoryEntity categoryEntity : (List<AppShopCategoryEntity>) this.subCategories) {
                categoryEntity.setType(0);
            }
        }

        // Both filter buttons open the shared overlay on their own panel; a tap on the overlay
        // background closes it.
        this.binding.tvDistance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PeldaLinSearchActivity.this.toggleTopPanel();
            }
        });
        this.binding.tvOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PeldaLinSearchActivity.this.toggleSubPanel();
            }
        });
        this.binding.optionMainLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PeldaLinSearchActivity.this.collapseConditionPanel();
            }
        });
        // Each sort row closes the overlay, then setTabType searches only if the tab actually
        // changed.
        this.binding.type1Rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PeldaLinSearchActivity.this.collapseConditionPanel();
                PeldaLinSearchActivity.this.setTabType("1");
            }
        });
        this.binding.type2Rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PeldaLinSearchActivity.this.collapseConditionPanel();
                PeldaLinSearchActivity.this.setTabType("2");
            }
        });
        this.binding.type3Rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PeldaLinSearchActivity.this.collapseConditionPanel();
                PeldaLinSearchActivity.this.setTabType("3");
            }
        });
        this.binding.nearbyTitleRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PeldaLinSearchActivity.this.showShopTabView();
            }
        });
        this.binding.lbsTitleRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PeldaLinSearchActivity.this.showCategoryTabView();
            }
        });
        // Switches to product mode unless already there. If products were not fetched for the
        // current query, a request is sent; otherwise the kept list is shown again. Labels are
        // then restyled and the list's adapter swapped.
        this.binding.mealTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!PeldaLinSearchActivity.this.searchType.equals("2")) {
                    PeldaLinSearchActivity.this.collapseConditionPanel();
                    PeldaLinSearchActivity.this.searchType = "2";
                    if (!PeldaLinSearchActivity.this.prodsLoaded) {
                        // A page-0 list is stale from an earlier query, so it is cleared before
                        // the new reply arrives.
                        if (PeldaLinSearchActivity.this.prodPage == 0) {
                            PeldaLinSearchActivity.this.prodList.clear();
                        }
                        PeldaLinSearchActivity.this.requestSearchData(true);
                    }
                    PeldaLinSearchActivity.this.binding.instoreTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
                    PeldaLinSearchActivity.this.binding.instoreTv.setTypeface((Typeface) null, 0);
                    PeldaLinSearchActivity.this.binding.instoreView.setVisibility(View.GONE);
                    PeldaLinSearchActivity.this.binding.mealTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0f);
                    PeldaLinSearchActivity.this.binding.mealTv.setTypeface((Typeface) null, 1);
                    PeldaLinSearchActivity.this.binding.mealView.setVisibility(View.VISIBLE);
                    PeldaLinSearchActivity.this.binding.autorefreshLayout.setAdapter(PeldaLinSearchActivity.this.prodAdapter);
                    PeldaLinSearchActivity.this.binding.autorefreshLayout.notifyAdapterDataChanged();
                }
            }
        });
        // Mirror of the product switch for shop mode, restoring the shop adapter and its styling.
        this.binding.instoreTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!PeldaLinSearchActivity.this.searchType.equals("1")) {
                    PeldaLinSearchActivity.this.collapseConditionPanel();
                    PeldaLinSearchActivity.this.searchType = "1";
                    if (!PeldaLinSearchActivity.this.shopsLoaded) {
                        if (PeldaLinSearchActivity.this.shopPage == 0) {
                            PeldaLinSearchActivity.this.shopList.clear();
                        }
                        PeldaLinSearchActivity.this.requestSearchData(true);
                    }
                    PeldaLinSearchActivity.this.binding.instoreTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0f);
                    PeldaLinSearchActivity.this.binding.instoreTv.setTypeface((Typeface) null, 1);
                    PeldaLinSearchActivity.this.binding.instoreView.setVisibility(View.VISIBLE);
                    PeldaLinSearchActivity.this.binding.mealTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
                    PeldaLinSearchActivity.this.binding.mealTv.setTypeface((Typeface) null, 0);
                    PeldaLinSearchActivity.this.binding.mealView.setVisibility(View.GONE);
                    PeldaLinSearchActivity.this.binding.autorefreshLayout.setAdapter(PeldaLinSearchActivity.this.shopAdapter);
                    PeldaLinSearchActivity.this.binding.autorefreshLayout.notifyAdapterDataChanged();
                }
            }
        });
        this.binding.searchAddressEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // 3 is the IME search action
                if (i == 3) {
                    // performSearch always returns true, so the search key is consumed; other
                    // actions return false and get default handling.
                    return PeldaLinSearchActivity.this.performSearch();
                }
                return false;
            }
        });
        this.binding.searchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PeldaLinSearchActivity.this.performSearch();
            }
        });
        this.binding.searchAddressEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Emptying the box returns to the keyword panel and hides the clear icon; a result
                // state of 1 drops to 0 so back then closes the screen. Non-empty text only shows
                // the clear icon.
                if (editable.toString().length() == 0) {
                    PeldaLinSearchActivity.this.binding.searchConditionLl.setVisibility(View.VISIBLE);
                    PeldaLinSearchActivity.this.binding.searchResultRl.setVisibility(View.GONE);
                    PeldaLinSearchActivity.this.binding.searchDeleteIv.setVisibility(View.GONE);
                    if (PeldaLinSearchActivity.this.resultState == 1) {
                        PeldaLinSearchActivity.this.resultState = 0;
                        return;
                    }
                    return;
                }
                PeldaLinSearchActivity.this.binding.searchDeleteIv.setVisibility(View.VISIBLE);
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }
        });
        this.binding.searchDeleteIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setText("") also fires the text watcher above, which makes the same view and
                // state changes.
                PeldaLinSearchActivity.this.binding.searchAddressEdit.setText("");
                PeldaLinSearchActivity.this.binding.searchConditionLl.setVisibility(View.VISIBLE);
                PeldaLinSearchActivity.this.binding.searchResultRl.setVisibility(View.GONE);
                if (PeldaLinSearchActivity.this.resultState == 1) {
                    PeldaLinSearchActivity.this.resultState = 0;
                }
            }
        });
        this.binding.clearHistoryIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Asks for confirmation first. Only on confirm are all shown entries deleted from
                // the database and the list cleared, and the redraw then hides the history
                // section.
                DialogHelper.Dialogs.showCustomDialog(PeldaLinSearchActivity.this.mContext, "", "", "", "", null, new VoidCallback() {
                    @Override
                    public void onCallBack() {
                        PeldaLinSearchHistoryDB.getInstance(PeldaLinSearchActivity.this.mContext).deleteAll(PeldaLinSearchActivity.this.historyList);
                        PeldaLinSearchActivity.this.historyList.clear();
                        PeldaLinSearchActivity.this.setViewReflash();
                    }
                });
            }
        });
        this.binding.leftIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PeldaLinSearchActivity.this.exitOrResetResults();
            }
        });
    }

    @Override
    public void onBackPressed() {
        exitOrResetResults();
    }

    @Override
    public void onClick(View view) {
        // Reacts only to the return_iv view.
        if (view.getId() == R.id.return_iv) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Rebuilds the history chips from historyList. An empty list just hides the section; otherwise
     * old chips are removed first so repeated calls do not duplicate them.
     */
    public final void setViewReflash() {
        if (this.historyList.size() == 0) {
            this.binding.newHisSearchLl.setVisibility(View.GONE);
            return;
        }
        this.binding.newHisSearchLl.setVisibility(View.VISIBLE);
        this.binding.newHisSearchFl.removeAllViews();
        for (int i = 0; i < this.historyList.size(); i++) {
            View inflate = LayoutInflater.from(this.mContext).inflate(R.layout.hotsearch_item_ll, null);
            TextView textView = (TextView) inflate.findViewById(R.id.tv_host_searchname);
            // The keyword is stored both as label and tag; the click handler reads the tag.
            textView.setText(((PeldaLinHotSerachBean) this.historyList.get(i)).getKeyword());
            this.binding.newHisSearchFl.addView(inflate, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            textView.setTag(((PeldaLinHotSerachBean) this.historyList.get(i)).getKeyword());
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A history tap re-saves the keyword through saveHistory, then searches it in
                    // both modes from page 0.
                    PeldaLinSearchActivity.this.keyword = (String) view.getTag();
                    PeldaLinSearchActivity.this.binding.searchAddressEdit.setText(PeldaLinSearchActivity.this.keyword);
                    PeldaLinSearchActivity.this.saveHistory();
                    PeldaLinSearchActivity.this.softHideDimmiss();
                    PeldaLinSearchActivity.this.prodPage = 0;
                    PeldaLinSearchActivity.this.shopPage = 0;
                    PeldaLinSearchActivity.this.shopsLoaded = false;
                    PeldaLinSearchActivity.this.prodsLoaded = false;
                    PeldaLinSearchActivity.this.requestSearchData(true);
                }
            });
        }
        // Same one-shot height cap as for the hot words, registered anew on each rebuild.
        this.binding.newHisSearchFl.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                PeldaLinSearchActivity.this.binding.newHisSearchFl.getViewTreeObserver().removeOnPreDrawListener(this);
                int measuredHeight = PeldaLinSearchActivity.this.binding.newHisSearchFl.getMeasuredHeight();
                PeldaLinSearchActivity.this.binding.newHisSearchFl.getMeasuredWidth();
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) PeldaLinSearchActivity.this.binding.newHisSearchFl.getLayoutParams();
                // Limit the history area to 80dp
                if (measuredHeight > NavigationBarUtils.dpToPx(PeldaLinSearchActivity.this.mContext, 80.0f)) {
                    layoutParams.height = NavigationBarUtils.dpToPx(PeldaLinSearchActivity.this.mContext, 80.0f);
                    PeldaLinSearchActivity.this.binding.newHisSearchFl.setLayoutParams(layoutParams);
                }
                return true;
            }
        });
    }

    /**
     * Copies the fields the shop list shows from the search reply's shop bean into the adapter's
     * bean; fields not copied keep the new object's defaults.
     */
    public final PeldaLinShopDataBean convertShopBean(EbInStoreShopDataBean dataBean) {
        PeldaLinShopDataBean shopDataBean = new PeldaLinShopDataBean();
        shopDataBean.setShop_id(dataBean.getShop_id());
        shopDataBean.setActivity_flag(dataBean.getActivity_flag());
        shopDataBean.setAddress(dataBean.getAddress());
        shopDataBean.setAlliance(dataBean.getAlliance());
        shopDataBean.setAvg_score(dataBean.getAvg_score());
        shopDataBean.setShop_name(dataBean.getShop_name());
        shopDataBean.setDistance(dataBean.getDistance());
        shopDataBean.setCollect_count(dataBean.getCollect_count());
        shopDataBean.setGroup(dataBean.getGroup());
        shopDataBean.setIsclose(dataBean.getIsclose());
        shopDataBean.setLabel(dataBean.getLabel());
        shopDataBean.setLatitude(dataBean.getLatitude());
        shopDataBean.setLogos(dataBean.getLogos());
        shopDataBean.setLongitude(dataBean.getLongitude());
        shopDataBean.setPack_prod(dataBean.getPack_prod());
        shopDataBean.setSale_count(dataBean.getSale_count());
        shopDataBean.setSpike(dataBean.getSpike());
        return shopDataBean;
    }

    @Override
    public void setRootView() {
        // Must run before initWidget, since every other method reads binding.
        this.binding = ShopSearchBinding.inflate(getLayoutInflater());
        setContentView(this.binding.getRoot());
    }

    /**
     * Closes the filter overlay, shrinks its container back to wrap content, resets both arrows to
     * down and both buttons to the neutral background, and scrolls the results list by -1 pixel.
     * The selected filters themselves are not touched.
     */
    public final void collapseConditionPanel() {
        this.binding.optionMainLl.setVisibility(View.GONE);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.binding.publicTitleBarLayoutLy.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        this.binding.publicTitleBarLayoutLy.setLayoutParams(layoutParams);
        this.binding.autorefreshLayout.scrollByPixels(-1);
        this.binding.tvDistance.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, (Drawable) null, ContextCompat.getDrawable(this.mContext, R.mipmap.peldalin_condition_down), (Drawable) null);
        this.binding.tvOrder.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, (Drawable) null, ContextCompat.getDrawable(this.mContext, R.mipmap.peldalin_condition_down), (Drawable) null);
        this.binding.publicTitleBarLayoutLy.setBackgroundColor(Color.parseColor("#F6F5FA"));
        this.binding.tvDistance.setBackground(ContextCompat.getDrawable(this.mContext, R.drawable.peldalin_condition_bg));
        this.binding.tvOrder.setBackground(ContextCompat.getDrawable(this.mContext, R.drawable.peldalin_condition_bg));
    }

    public final boolean performSearch() {
        // Takes the typed keyword trimmed. If both it and the hint are empty it shows a toast and
        // stops, still returning true so the key press is consumed.
        this.keyword = this.binding.searchAddressEdit.getText().toString().trim();
        if (TextTimeUtils.isEmptyOrNull(this.keyword) && TextTimeUtils.isEmptyOrNull(this.keywordHint)) {
            MessageUtils.showToastText(this.mContext, "");
            return true;
        }
        // An empty box falls back to the hint, so "search" with no input looks up the suggested
        // keyword.
        if (TextTimeUtils.isEmptyOrNull(this.keyword)) {
            this.keyword = this.keywordHint;
        }

        try {
            // Hides the keyboard when the input method is active; any exception is swallowed so
            // the search still runs.
            InputMethodManager inputMethodManager = (InputMethodManager) this.binding.searchAddressEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager.isActive()) {
                inputMethodManager.hideSoftInputFromWindow(this.binding.searchAddressEdit.getWindowToken(), 0);
            }
        } catch (Exception e) {
        }
        // 0 here becomes 1 when the reply arrives, so back from these results goes to the keyword
        // panel, even for a screen opened with a keyword.
        this.resultState = 0;
        saveHistory();
        softHideDimmiss();
        // A new keyword invalidates both modes, so both pages and loaded flags reset.
        this.prodPage = 0;
        this.shopPage = 0;
        this.shopsLoaded = false;
        this.prodsLoaded = false;
        requestSearchData(true);
        return true;
    }

    // 1 while results are shown, -1 when opened with a keyword, 0 otherwise
    public int resultState = 0;

    /**
     * Records keyword in history unless it is one of the hot words. The first stored entry with
     * the same keyword is deleted before the new one is saved, so a repeated search is not stored
     * twice. The list is then reloaded and redrawn.
     */
    public final void saveHistory() {
        if (this.hotWords == null || !this.hotWords.contains(this.keyword)) {
            if (this.historyList != null && !this.historyList.isEmpty()) {
                // Stops at the first match, so at most one older duplicate is removed per call.
                for (int i = 0; i < this.historyList.size(); i++) {
                    PeldaLinHotSerachBean peldaLinHotSerachBean = (PeldaLinHotSerachBean) this.historyList.get(i);
                    if (this.keyword.equals(peldaLinHotSerachBean.getKeyword())) {
                        PeldaLinSearchHistoryDB.getInstance(this).deleteOneEntity(peldaLinHotSerachBean);
                        break;
                    }
                }
            }
            PeldaLinHotSerachBean newHistoryBean = new PeldaLinHotSerachBean();
            newHistoryBean.setKeyword(this.keyword);
            PeldaLinSearchHistoryDB.getInstance(this).save(newHistoryBean);
            loadHistory();
            setViewReflash();
        }
    }

    /**
     * Order-button counterpart of toggleTopPanel. It opens the overlay on the order panel,
     * switches to it from the distance panel, or collapses if it is already shown. No list needs
     * building here.
     */
    public final void toggleSubPanel() {
        if (this.binding.optionMainLl.getVisibility() == View.GONE) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.binding.publicTitleBarLayoutLy.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            this.binding.publicTitleBarLayoutLy.setLayoutParams(layoutParams);
            this.binding.optionMainLl.setVisibility(View.VISIBLE);
            this.binding.orderOptionLl.setVisibility(View.VISIBLE);
            this.binding.distanceMainLl.setVisibility(View.GONE);
            this.binding.publicTitleBarLayoutLy.setBackgroundColor(Color.parseColor("#ffffff"));
            this.binding.tvDistance.setBackground(ContextCompat.getDrawable(this.mContext, R.drawable.peldalin_condition_show_bg));
            this.binding.tvOrder.setBackground(ContextCompat.getDrawable(this.mContext, R.drawable.peldalin_condition_chosen_bg));
            this.binding.tvDistance.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, (Drawable) null, ContextCompat.getDrawable(this.mContext, R.mipmap.peldalin_condition_down), (Drawable) null);
            this.binding.tvOrder.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, (Drawable) null, ContextCompat.getDrawable(this.mContext, R.mipmap.peldalin_condition_up), (Drawable) null);
        } else if (this.binding.orderOptionLl.getVisibility() == View.GONE) {
            this.binding.orderOptionLl.setVisibility(View.VISIBLE);
            this.binding.distanceMainLl.setVisibility(View.GONE);
            this.binding.tvDistance.setBackground(ContextCompat.getDrawable(this.mContext, R.drawable.peldalin_condition_show_bg));
            this.binding.tvOrder.setBackground(ContextCompat.getDrawable(this.mContext, R.drawable.peldalin_condition_chosen_bg));
            this.binding.tvDistance.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, (Drawable) null, ContextCompat.getDrawable(this.mContext, R.mipmap.peldalin_condition_down), (Drawable) null);
            this.binding.tvOrder.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, (Drawable) null, ContextCompat.getDrawable(this.mContext, R.mipmap.peldalin_condition_up), (Drawable) null);
        } else {
            collapseConditionPanel();
        }
    }

    /**
     * Attaches the distance options to their column. A tap on a new option replaces whatever
     * filter is active and starts a fresh search.
     */
    public final void initTopCategoryList() {
        this.topCategoryAdapter = new AppShopCategoryAdapter(this.mContext, this.topCategories);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        this.binding.distanceRv.setLayoutManager(linearLayoutManager);
        this.binding.distanceRv.setAdapter(this.topCategoryAdapter);
        this.topCategoryAdapter.setClickListener(new AppShopCategoryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                // Taps outside the list range or on the already selected option do nothing.
                if (i >= 0 && i <= PeldaLinSearchActivity.this.topCategories.size() - 1) {
                    if (PeldaLinSearchActivity.this.topCategoryId != ((AppShopCategoryEntity) PeldaLinSearchActivity.this.topCategories.get(i)).getId()) {

                        // Unmarks the old distance option; skipped when topCategoryId is -1, which
                        // happens while a category is the filter.
                        if (PeldaLinSearchActivity.this.topCategoryId >= 0) {
                            Iterator it = PeldaLinSearchActivity.this.topCategories.iterator();
                            while (true) {
                                if (it.hasNext()) {
                                    AppShopCategoryEntity entity = (AppShopCategoryEntity) it.next();
                                    if (entity.getId() == PeldaLinSearchActivity.this.topCategoryId) {
                                        entity.setType(0);
                                        break;
                                    }
                                } else {
                                    break;
                                }
                            }
                        }
                        // A selected category is unmarked and subCategoryId set to 0, so only the
                        // distance filter applies. Example: with category 7 active, picking "500米"
                        // gives topCategoryId 500 and subCategoryId 0.
                        if (PeldaLinSearchActivity.this.subCategoryId > 0) {
                            for (AppShopCategoryEntity entity : (List<AppShopCategoryEntity>) PeldaLinSearchActivity.this.subCategories) {
                                if (entity.getId() == PeldaLinSearchActivity.this.subCategoryId) {
                                    entity.setType(0);
                                    break;
                                }
                            }
                            PeldaLinSearchActivity.this.subCategoryAdapter.notifyDataSetChanged();
                        }
                        PeldaLinSearchActivity.this.topCategoryId = ((AppShopCategoryEntity) PeldaLinSearchActivity.this.topCategories.get(i)).getId();
                        PeldaLinSearchActivity.this.subCategoryId = 0;
                        String title = ((AppShopCategoryEntity) PeldaLinSearchActivity.this.topCategories.get(i)).getTitle();
                        // The distance button shows the chosen option's title, so the user sees
                        // the active filter with the panel closed.
                        PeldaLinSearchActivity.this.binding.tvDistance.setText(title);
                        PeldaLinSearchActivity.this.binding.autorefreshLayout.notifyAdapterDataChanged();
                        ((AppShopCategoryEntity) PeldaLinSearchActivity.this.topCategories.get(i)).setType(1);
                        PeldaLinSearchActivity.this.topCategoryAdapter.notifyDataSetChanged();
                        // Hides the category column's indicator, because the active filter is now
                        // a distance option.
                        PeldaLinSearchActivity.this.binding.lbsTitleView.setVisibility(View.GONE);
                        PeldaLinSearchActivity.this.prodPage = 0;
                        PeldaLinSearchActivity.this.shopPage = 0;
                        PeldaLinSearchActivity.this.shopsLoaded = false;
                        PeldaLinSearchActivity.this.prodsLoaded = false;
                        // Both modes are reset because the filter applies to shops and products
                        // alike; the overlay closes once the request is sent.
                        PeldaLinSearchActivity.this.requestSearchData(true);
                        PeldaLinSearchActivity.this.collapseConditionPanel();
                    }
                }
            }
        });
    }

    /**
     * Attaches the fetched categories to their column. A tap on a new category replaces any
     * distance filter and starts a fresh search.
     */
    public final void initSubCategoryList() {
        this.subCategoryAdapter = new AppShopCategoryAdapter(this.mContext, this.subCategories);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        this.binding.lbsRv.setLayoutManager(linearLayoutManager);
        this.binding.lbsRv.setAdapter(this.subCategoryAdapter);
        this.subCategoryAdapter.setClickListener(new AppShopCategoryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                // Ignores taps out of range or on the category already chosen.
                if (i >= 0 && i <= PeldaLinSearchActivity.this.subCategories.size() - 1) {
                    if (PeldaLinSearchActivity.this.subCategoryId != ((AppShopCategoryEntity) PeldaLinSearchActivity.this.subCategories.get(i)).getId()) {

                        // Unmarks the previously chosen category, if there is one.
                        if (PeldaLinSearchActivity.this.subCategoryId > 0) {
                            Iterator it = PeldaLinSearchActivity.this.subCategories.iterator();
                            while (true) {
                                if (it.hasNext()) {
                                    AppShopCategoryEntity entity = (AppShopCategoryEntity) it.next();
                                    if (entity.getId() == PeldaLinSearchActivity.this.subCategoryId) {
                                        entity.setType(0);
                                        break;
                                    }
                                } else {
                                    break;
                                }
                            }
                        }
                        // A marked distance option is unmarked, because a category now replaces
                        // it; topCategoryId becomes -1 below, which requestSearchData sends as 0.
                        if (PeldaLinSearchActivity.this.topCategoryId >= 0) {
                            for (AppShopCategoryEntity entity : (List<AppShopCategoryEntity>) PeldaLinSearchActivity.this.topCategories) {
                                if (entity.getId() == PeldaLinSearchActivity.this.topCategoryId) {
                                    entity.setType(0);
                                    break;
                                }
                            }
                            PeldaLinSearchActivity.this.topCategoryAdapter.notifyDataSetChanged();
                        }
                        PeldaLinSearchActivity.this.subCategoryId = ((AppShopCategoryEntity) PeldaLinSearchActivity.this.subCategories.get(i)).getId();
                        PeldaLinSearchActivity.this.topCategoryId = -1;
                        String title = ((AppShopCategoryEntity) PeldaLinSearchActivity.this.subCategories.get(i)).getTitle();
                        // The same distance button label shows the chosen category title, since
                        // the two filters share one button.
                        PeldaLinSearchActivity.this.binding.tvDistance.setText(title);
                        PeldaLinSearchActivity.this.binding.autorefreshLayout.notifyAdapterDataChanged();
                        ((AppShopCategoryEntity) PeldaLinSearchActivity.this.subCategories.get(i)).setType(1);
                        PeldaLinSearchActivity.this.subCategoryAdapter.notifyDataSetChanged();
                        // Hides the distance column's indicator, because the active filter is now
                        // a category.
                        PeldaLinSearchActivity.this.binding.nearbyTitleView.setVisibility(View.GONE);
                        PeldaLinSearchActivity.this.prodPage = 0;
                        PeldaLinSearchActivity.this.shopPage = 0;
                        PeldaLinSearchActivity.this.shopsLoaded = false;
                        PeldaLinSearchActivity.this.prodsLoaded = false;
                        PeldaLinSearchActivity.this.requestSearchData(true);
                        PeldaLinSearchActivity.this.collapseConditionPanel();
                    }
                }
            }
        });
        // Marks the category list as built so showCategoryTabView will not rebuild it.
        this.shopListReady = true;
    }
}
