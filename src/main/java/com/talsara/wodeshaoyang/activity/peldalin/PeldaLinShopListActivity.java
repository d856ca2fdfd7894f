/*
 * Shows a paged list of shops that the user can narrow by a distance entry or a category entry and
 * order by one of three sort types. initWidget reads parentId and typeId from the intent and takes
 * a location from the application's saved address or asks for one through startLbs; either way it
 * ends in loadData, which sends the request through PeldaLinHelper. The answer comes back in
 * dispatchNetResponse under an API method id and is merged into shopList, with shopIdList used to
 * drop repeated shop ids. The filter state lives in distanceId, categoryId, sortType and
 * pageIndex, and each filter change sets pageIndex to 0 before loadData so the next response
 * replaces the list instead of appending to it. The drop-down panel opened by tvDistance and
 * tvOrder holds the choices, and resetConditionPanel closes it again.
 */
package com.talsara.wodeshaoyang.activity.peldalin;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ebusiness.floor.AppShopCategoryAdapter;
import app.ebusiness.floor.PeldaLinShopAdapter;
import app.binding.PeldalinShopListBinding;
import app.util2.Logger;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.LocationUtils;
import util.PermissionHelper;

import com.tencent.map.geolocation.TencentLocation;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.amap.LocationEntity;
import com.talsara.wodeshaoyang.data.peldalin.PeldaLinIndexMoreBean;
import com.talsara.wodeshaoyang.data.peldalin.PeldaLinShopDataBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbInStoreShopDataBean;
import com.talsara.wodeshaoyang.data.helper.PeldaLinHelper;
import com.talsara.wodeshaoyang.data.home.AppShopCategoryEntity;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PeldaLinShopListActivity extends BaseTitleBarActivity2 {
    /**
     * Reached by every method that touches a view; it is assigned in setRootView.
     */
    public PeldalinShopListBinding binding;
    /**
     * Taken from the "parentId" intent extra and passed unchanged into every shop-list request.
     */
    public String parentId;
    public String typeId;
    public LocationEntity location;
    /**
     * Holds the rows shown by shopAdapter. shopIdList holds the matching shop ids in the same
     * order and is only used to skip duplicates across pages.
     */
    public List shopList;
    public List shopIdList;
    public PeldaLinShopAdapter shopAdapter;
    public AppShopCategoryAdapter categoryAdapter;
    public AppShopCategoryAdapter distanceAdapter;

    /**
     * Holds the id of the chosen distance entry, starting at 0, which is the first entry. A
     * category pick sets it to -1 to mean that no distance entry is chosen, and loadData sends -1
     * as 0.
     */
    public int distanceId;
    /**
     * Holds the id of the chosen category entry. 0 means that no category is active, and the click
     * handlers clear an old highlight only when the value is above 0.
     */
    public int categoryId;
    /**
     * Takes "1", "2" or "3". switchSort maps each value to a bold label, a chosen marker and the
     * text of tvOrder.
     */
    public String sortType = "1";

    /**
     * These flags keep each adapter from being built more than once. categoryLoaded is set inside
     * initCategoryAdapter, and distanceLoaded is set by toggleDistancePanel.
     */
    public boolean categoryLoaded;
    public boolean distanceLoaded;

    /**
     * Holds the page to request next. It is 0 for a fresh list and goes up by one only after a
     * response adds at least 10 new shops.
     */
    public int pageIndex = 0;

    /**
     * categoryList stays null until it is copied from the application cache in initWidget or
     * filled by the category response. distanceList is built on first use in initDistanceList.
     */
    public List categoryList = null;
    public List distanceList = null;

    /**
     * Copies the response bean into the row type that PeldaLinShopAdapter uses, one field at a
     * time. A field added to the row type stays empty until a setter call for it is added here.
     */
    private PeldaLinShopDataBean convertToShopData(EbInStoreShopDataBean infoBean) {
        PeldaLinShopDataBean item = new PeldaLinShopDataBean();
        item.setShop_id(infoBean.getShop_id());
        item.setActivity_flag(infoBean.getActivity_flag());
        item.setAddress(infoBean.getAddress());
        item.setAlliance(infoBean.getAlliance());
        item.setAvg_score(infoBean.getAvg_score());
        item.setShop_name(infoBean.getShop_name());
        item.setDistance(infoBean.getDistance());
        item.setCollect_count(infoBean.getCollect_count());
        item.setGroup(infoBean.getGroup());
        item.setIsclose(infoBean.getIsclose());
        item.setLabel(infoBean.getLabel());
        item.setLatitude(infoBean.getLatitude());
        item.setLogos(infoBean.getLogos());
        item.setLongitude(infoBean.getLongitude());
        item.setPack_prod(infoBean.getPack_prod());
        item.setSale_count(infoBean.getSale_count());
        item.setSpike(infoBean.getSpike());
        item.setTypes(infoBean.getTypes());
        return item;
    }

    /**
     * Builds one entry for each index of the two parallel arrays, so ids and names must keep the
     * same length and order. The entry whose id equals distanceId gets type 1, which is the
     * highlighted state. With the starting distanceId of 0 the first entry is highlighted. After a
     * category pick (distanceId -1) no entry is highlighted.
     */
    private void initDistanceList() {
        distanceList = new ArrayList<>();
        int[] ids = {0, 200, 500, 1000, 2000, 3000, 5000, 10000};
        String[] names = {"附近", "200米", "500米", "1千米", "2千米", "3千米", "5千米", "10千米"};
        for (int i = 0; i < ids.length; i++) {
            AppShopCategoryEntity item = new AppShopCategoryEntity();
            item.setId(ids[i]);
            item.setTitle(names[i]);
            if (distanceId == ids[i]) {
                item.setType(1);
            }
            distanceList.add(item);
        }
        initDistanceAdapter();
    }

    /**
     * Closes the drop-down panel and puts the title bar back to WRAP_CONTENT height, because
     * opening the panel stretched it to MATCH_PARENT. It also turns both arrows back to "down" and
     * restores the idle backgrounds, so every close path leaves the bar looking the same.
     */
    private void resetConditionPanel() {
        binding.optionMainLl.setVisibility(View.GONE);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.publicTitleBarLayoutLy.getLayoutParams();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        binding.publicTitleBarLayoutLy.setLayoutParams(params);
        binding.autorefreshLayout.scrollByPixels(-1);
        binding.tvDistance.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(mContext, R.mipmap.peldalin_condition_down), null);
        binding.tvOrder.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(mContext, R.mipmap.peldalin_condition_down), null);
        binding.publicTitleBarLayoutLy.setBackgroundColor(Color.parseColor("#F6F5FA"));
        binding.tvDistance.setBackground(ContextCompat.getDrawable(mContext, R.drawable.peldalin_condition_bg));
        binding.tvOrder.setBackground(ContextCompat.getDrawable(mContext, R.drawable.peldalin_condition_bg));
    }

    /**
     * Builds the vertical distance list. Its click handler is the only place that switches the
     * active filter to a distance entry.
     */
    private void initDistanceAdapter() {
        distanceAdapter = new AppShopCategoryAdapter(mContext, distanceList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.distanceRv.setLayoutManager(layoutManager);
        binding.distanceRv.setAdapter(distanceAdapter);
        distanceAdapter.setClickListener(new AppShopCategoryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Positions outside the list are ignored. Clicking the entry that is already
                // chosen returns early, so no request is sent again.
                if (position >= 0 && position <= distanceList.size() - 1) {
                    if (distanceId == ((AppShopCategoryEntity) distanceList.get(position)).getId()) {
                        return;
                    }
                    // Clears the highlight of the previous distance entry. When distanceId is -1
                    // (a category is active), no entry matches, so the check skips the loop.
                    if (distanceId >= 0) {
                        Iterator iter = distanceList.iterator();
                        while (iter.hasNext()) {
                            AppShopCategoryEntity entity = (AppShopCategoryEntity) iter.next();
                            if (entity.getId() == distanceId) {
                                entity.setType(0);
                                break;
                            }
                        }
                    }

                    // Distance and category filters exclude each other, so an active category
                    // loses its highlight and its list is redrawn. A categoryId above 0 means
                    // categoryList was loaded, because that id came from a click in it.
                    if (categoryId > 0) {
                        Iterator iter = categoryList.iterator();
                        while (iter.hasNext()) {
                            AppShopCategoryEntity entity = (AppShopCategoryEntity) iter.next();
                            if (entity.getId() == categoryId) {
                                entity.setType(0);
                                break;
                            }
                        }
                        categoryAdapter.notifyDataSetChanged();
                    }

                    // Records the new filter and sets categoryId to 0 so the next request carries
                    // only the distance. pageIndex is set to 0 before loadData so that the
                    // response clears the old rows instead of appending to them.
                    distanceId = ((AppShopCategoryEntity) distanceList.get(position)).getId();
                    categoryId = 0;
                    String name = ((AppShopCategoryEntity) distanceList.get(position)).getTitle();
                    binding.tvDistance.setText(name);
                    binding.autorefreshLayout.notifyAdapterDataChanged();
                    ((AppShopCategoryEntity) distanceList.get(position)).setType(1);
                    distanceAdapter.notifyDataSetChanged();
                    binding.lbsTitleView.setVisibility(View.GONE);
                    pageIndex = 0;
                    loadData();
                    resetConditionPanel();
                }
            }
        });
    }

    /**
     * Builds the vertical category list and marks it as built. It runs from showCategoryTab or
     * from the category response, and only with a non-null categoryList.
     */
    private void initCategoryAdapter() {
        categoryAdapter = new AppShopCategoryAdapter(mContext, categoryList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.lbsRv.setLayoutManager(layoutManager);
        binding.lbsRv.setAdapter(categoryAdapter);
        categoryAdapter.setClickListener(new AppShopCategoryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Mirrors the distance handler: it ignores out-of-range positions and clicks on
                // the already chosen entry.
                if (position >= 0 && position <= categoryList.size() - 1) {
                    if (categoryId == ((AppShopCategoryEntity) categoryList.get(position)).getId()) {
                        return;
                    }
                    if (categoryId > 0) {
                        Iterator iter = categoryList.iterator();
                        while (iter.hasNext()) {
                            AppShopCategoryEntity entity = (AppShopCategoryEntity) iter.next();
                            if (entity.getId() == categoryId) {
                                entity.setType(0);
                                break;
                            }
                        }
                    }

                    // Clears the highlighted distance entry so that only the category shows as
                    // chosen. distanceAdapter is redrawn here because the distance list was built
                    // first, when tvDistance opened the panel.
                    if (distanceId >= 0) {
                        Iterator iter = distanceList.iterator();
                        while (iter.hasNext()) {
                            AppShopCategoryEntity entity = (AppShopCategoryEntity) iter.next();
                            if (entity.getId() == distanceId) {
                                entity.setType(0);
                                break;
                            }
                        }
                        distanceAdapter.notifyDataSetChanged();
                    }

                    // distanceId is set to -1 so that no distance entry matches, and loadData
                    // sends it as 0. The category title also goes into tvDistance, because that
                    // button labels whichever of the two filters is active.
                    categoryId = ((AppShopCategoryEntity) categoryList.get(position)).getId();
                    distanceId = -1;
                    String name = ((AppShopCategoryEntity) categoryList.get(position)).getTitle();
                    binding.tvDistance.setText(name);
                    binding.autorefreshLayout.notifyAdapterDataChanged();
                    ((AppShopCategoryEntity) categoryList.get(position)).setType(1);
                    categoryAdapter.notifyDataSetChanged();
                    binding.nearbyTitleView.setVisibility(View.GONE);
                    pageIndex = 0;
                    loadData();
                    resetConditionPanel();
                }
            }
        });
        categoryLoaded = true;
    }

    /**
     * Does nothing when the same sort is picked again. Otherwise it updates the bold text and
     * chosen marker of all three options, sets the text of tvOrder, and reloads from page 0. A
     * type other than "1" to "3" leaves tvOrder empty.
     */
    private void switchSort(String type) {
        if (type.equals(sortType)) {
            return;
        }
        sortType = type;
        binding.type1Tv.setTypeface(null, sortType.equals("1") ? Typeface.BOLD : Typeface.NORMAL);
        binding.type2Tv.setTypeface(null, sortType.equals("2") ? Typeface.BOLD : Typeface.NORMAL);
        binding.type3Tv.setTypeface(null, sortType.equals("3") ? Typeface.BOLD : Typeface.NORMAL);

        binding.type1ChosenTv.setVisibility(sortType.equals("1") ? View.VISIBLE : View.GONE);
        binding.type2ChosenTv.setVisibility(sortType.equals("2") ? View.VISIBLE : View.GONE);
        binding.type3ChosenTv.setVisibility(sortType.equals("3") ? View.VISIBLE : View.GONE);

        String str = sortType.equals("1") ? "评价最好" : sortType.equals("2") ? "距离最近" : sortType.equals("3") ? "销量最高" : "";
        binding.tvOrder.setText(str);
        pageIndex = 0;
        loadData();
    }

    /**
     * Has three states. If the panel is closed, it opens with the distance section. If it is open
     * on the sort options, it switches to the distance section and returns. If it is already open
     * on the distance section, it closes. The distance list is built lazily the first time this
     * section is shown.
     */
    private void toggleDistancePanel() {
        if (binding.optionMainLl.getVisibility() == View.GONE) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.publicTitleBarLayoutLy.getLayoutParams();
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            binding.publicTitleBarLayoutLy.setLayoutParams(params);
            binding.optionMainLl.setVisibility(View.VISIBLE);
            binding.orderOptionLl.setVisibility(View.GONE);
            binding.distanceMainLl.setVisibility(View.VISIBLE);
            binding.publicTitleBarLayoutLy.setBackgroundColor(Color.parseColor("#ffffff"));
            binding.tvDistance.setBackground(ContextCompat.getDrawable(mContext, R.drawable.peldalin_condition_chosen_bg));
            binding.tvOrder.setBackground(ContextCompat.getDrawable(mContext, R.drawable.peldalin_condition_show_bg));
            binding.tvDistance.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(mContext, R.mipmap.peldalin_condition_up), null);
            binding.tvOrder.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(mContext, R.mipmap.peldalin_condition_down), null);
        } else if (binding.distanceMainLl.getVisibility() == View.GONE){
            binding.orderOptionLl.setVisibility(View.GONE);
            binding.distanceMainLl.setVisibility(View.VISIBLE);
            binding.tvDistance.setBackground(ContextCompat.getDrawable(mContext, R.drawable.peldalin_condition_chosen_bg));
            binding.tvOrder.setBackground(ContextCompat.getDrawable(mContext, R.drawable.peldalin_condition_show_bg));
            binding.tvDistance.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(mContext, R.mipmap.peldalin_condition_up), null);
            binding.tvOrder.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(mContext, R.mipmap.peldalin_condition_down), null);
            if (!distanceLoaded) {
                initDistanceList();
                distanceLoaded = true;
            }

            return;
        } else {
            resetConditionPanel();
        }

        // Runs after the open or close branch. After a close it still builds the list if it was
        // never built, which does not reopen the panel.
        if (!distanceLoaded) {
            initDistanceList();
            distanceLoaded = true;
        }
    }

    /**
     * Shows the distance list and styles its tab as selected. lbsTitleView on the other tab is
     * shown only while a category filter is active (categoryId not 0), so the user can see where
     * the current filter comes from.
     */
    private void showShopListTab() {
        binding.distanceRv.setVisibility(View.VISIBLE);
        binding.lbsRv.setVisibility(View.GONE);
        binding.nearbyTitleView.setVisibility(View.GONE);
        binding.lbsTitleView.setVisibility(categoryId != 0 ? View.VISIBLE : View.GONE);
        binding.nearbyTitleRl.setBackgroundColor(Color.parseColor("#FFFFFF"));
        binding.lbsTitleRl.setBackgroundColor(Color.parseColor("#ECEDF2"));
        binding.nearbyTitleTv.setTypeface(null, Typeface.BOLD);
        binding.lbsTitleTv.setTypeface(null, Typeface.NORMAL);
    }

    /**
     * Shows the category list and styles its tab as selected, and shows nearbyTitleView only when
     * no category is active.
     */
    private void showCategoryTab() {
        binding.distanceRv.setVisibility(View.GONE);
        binding.lbsRv.setVisibility(View.VISIBLE);
        binding.nearbyTitleView.setVisibility(categoryId == 0 ? View.VISIBLE : View.GONE);
        binding.lbsTitleView.setVisibility(View.GONE);
        binding.nearbyTitleRl.setBackgroundColor(Color.parseColor("#ECEDF2"));
        binding.lbsTitleRl.setBackgroundColor(Color.parseColor("#FFFFFF"));
        binding.nearbyTitleTv.setTypeface(null, Typeface.NORMAL);
        binding.lbsTitleTv.setTypeface(null, Typeface.BOLD);

        // When there is no cached list, it fetches the categories, and the response builds the
        // adapter. When the list was copied from the application cache in initWidget, only the
        // adapter is still missing.
        if (categoryList == null) {
            showProgressDialog();
            PeldaLinHelper.getLbs(this);
        } else if (!categoryLoaded){
            initCategoryAdapter();
        }
    }

    /**
     * Uses the same three-state toggle as toggleDistancePanel, but for the sort options
     * (orderOptionLl). It does not build anything, because the three sort rows are fixed views.
     */
    private void toggleCategoryPanel() {
        if (binding.optionMainLl.getVisibility() == View.GONE) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.publicTitleBarLayoutLy.getLayoutParams();
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            binding.publicTitleBarLayoutLy.setLayoutParams(params);
            binding.optionMainLl.setVisibility(View.VISIBLE);
            binding.orderOptionLl.setVisibility(View.VISIBLE);
            binding.distanceMainLl.setVisibility(View.GONE);
            binding.publicTitleBarLayoutLy.setBackgroundColor(Color.parseColor("#ffffff"));
            binding.tvDistance.setBackground(ContextCompat.getDrawable(mContext, R.drawable.peldalin_condition_show_bg));
            binding.tvOrder.setBackground(ContextCompat.getDrawable(mContext, R.drawable.peldalin_condition_chosen_bg));
            binding.tvDistance.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(mContext, R.mipmap.peldalin_condition_down), null);
            binding.tvOrder.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(mContext, R.mipmap.peldalin_condition_up), null);
        } else if (binding.orderOptionLl.getVisibility() == View.GONE) {
            binding.orderOptionLl.setVisibility(View.VISIBLE);
            binding.distanceMainLl.setVisibility(View.GONE);
            binding.tvDistance.setBackground(ContextCompat.getDrawable(mContext, R.drawable.peldalin_condition_show_bg));
            binding.tvOrder.setBackground(ContextCompat.getDrawable(mContext, R.drawable.peldalin_condition_chosen_bg));
            binding.tvDistance.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(mContext, R.mipmap.peldalin_condition_down), null);
            binding.tvOrder.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(mContext, R.mipmap.peldalin_condition_up), null);
        } else {
            resetConditionPanel();
        }
    }

    /**
     * Both ids travel as intent extras that are read in initWidget and again in onNewIntent.
     * FLAG_ACTIVITY_NEW_TASK lets a Context that is not an Activity start this screen.
     */
    public static void launcher(Context context, String parentId, String tId) {
        Intent intent = new Intent(context, PeldaLinShopListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("parentId", parentId);
        intent.putExtra("typeId", tId);
        context.startActivity(intent);
    }

    @Override
    public void LoadingFarlureClickCallBack() {
    }

    /**
     * Sends one page request with the current filters. Its result comes back asynchronously in
     * dispatchNetResponse under the shop-list id.
     */
    private void loadData() {
        LoginBean loginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");

        // The full-screen loading view appears only for the first page, so that load-more keeps
        // the rows visible.
        if (pageIndex == 0) {
            binding.loadDataView.showLoading();
        }

        // Turns the "category chosen" marker of -1 into 0 before sending, so the server never
        // receives a negative distance.
        int type = distanceId;
        if (type < 0) {
            type = 0;
        }

        // Sends coordinates as strings when a location is known, and sends empty strings when
        // location is still null after a denied permission or a failed fix.
        if (location != null) {
            PeldaLinHelper.getInStoreIndexMore(this, "", "1", sortType, type, categoryId, "",
                    "" + location.getLng(), "" + location.getLat(),
                    parentId, typeId, "", 0, "0", pageIndex, "", 0, 0, "");
        }
        else {
            PeldaLinHelper.getInStoreIndexMore(this, "", "1", sortType, type, categoryId, "",
                    "", "",
                    parentId, typeId, "", 0, "0", pageIndex, "", 0, 0, "");
        }
    }

    /**
     * Every path through the permission and location callbacks ends in loadData, so the list loads
     * with or without a position. Only a successful fix fills the location field first.
     */
    private void startLbs() {
        PermissionHelper.requestLocationPermission(this, 1, "获取您的当前位置以便于为您推荐周边生活服务",
                new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onSuccess() {
                        showProgressDialog("正在定位当前位置...");
                        LocationUtils.requestLocation(mContext, new LocationUtils.LocationCallback() {
                            @Override
                            public void Success(TencentLocation location) {
                                cancelProgressDialog();
                                // The callback parameter hides the field of the same name, so the
                                // field is reached through the outer instance. The value stored is
                                // LocationUtils.getLastLocation(), not the callback argument.
                                PeldaLinShopListActivity.this.location = LocationUtils.getLastLocation();
                                loadData();
                            }

                            @Override
                            public void Error() {
                                cancelProgressDialog();
                                loadData();
                            }
                        });
                    }

                    @Override
                    public void onFailed() {
                        loadData();
                    }
                });
    }

    @Override
    public void dispatchNetResponse(String responseCode, int apiMethodID, String responseMessage, Object entity) {
        // Lets the base class handle the response first, then handles the two request ids that
        // this screen sends.
        super.dispatchNetResponse(responseCode, apiMethodID, responseMessage, entity);
        switch (apiMethodID) {
            // category list
            case 1216647:
                cancelProgressDialog();
                // "500" is the success code this screen expects. The list is also stored in the
                // application, where initWidget of a later instance can reuse it without fetching
                // it again. An empty list builds no adapter.
                if ("500".equals(responseCode)) {
                    if (entity != null) {
                        if (entity instanceof List) {
                            categoryList = (List) entity;
                            BaseApplication.getInstance().setRechargeList(categoryList);
                            if (categoryList != null && categoryList.size() > 0) {
                                initCategoryAdapter();
                            }
                        }
                    }
                } else if ("-1".equals(responseCode)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), entity);
                }
                break;
            // shop list
            case 1216613:
                // Hides the loading state and ends the load-more animation for every outcome, so a
                // failed page does not leave the spinner running.
                binding.loadDataView.hideAll();
                binding.autorefreshLayout.finishLoading();
                if (responseCode.equals("500")) {
                    if (entity != null) {
                        PeldaLinIndexMoreBean result = (PeldaLinIndexMoreBean) entity;
                        // A first-page response replaces both lists. For later pages they grow,
                        // and the two lists must stay the same length and order.
                        if (pageIndex == 0) {
                            shopIdList.clear();
                            shopList.clear();
                        }

                        // Counts only shops that were not seen before. For example, a page of 10
                        // shops with 2 repeats gives size 8, so the list reports no more data and
                        // pageIndex stays put. A page of 10 new shops gives size 10, which resets
                        // the load status and moves to the next page.
                        int size = 0;
                        for (EbInStoreShopDataBean item : result.getShops()) {
                            if (!shopIdList.contains(item.getShop_id())) {
                                shopIdList.add(item.getShop_id());
                                shopList.add(convertToShopData(item));
                                size++;
                            }
                        }

                        if (size >= 10) {
                            binding.autorefreshLayout.resetLoadStatus();
                            pageIndex++;
                        } else {
                            binding.autorefreshLayout.showNoMoreData();
                        }

                        binding.autorefreshLayout.notifyAdapterDataChanged();
                    }
                } else if (responseCode.equals("-1")) {
                    // For a network failure a toast is shown along with the empty view. Other
                    // codes show the entity's text when there is one.
                    AppToast.showShort(mActivity, Messages.networkError());
                    binding.loadDataView.showNoData();
                } else {
                    if (entity != null) {
                        binding.loadDataView.showNoDataMsg(entity.toString());
                    } else {
                        binding.loadDataView.showNoData();
                    }
                }
                break;
        }
    }

    @Override
    public void initData() {
        super.initData();
    }

    /**
     * Sets up the screen. It reads the intent, restores cached categories, starts the first load,
     * then builds the list adapter and wires the click handlers.
     */
    @Override
    public void initWidget() {
        Logger.logError("===========DaoDianIndexActivity========initWidget==============");
        super.initWidget();
        setTitle("商家列表");
        if (getIntent() != null) {
            parentId = getIntent().getStringExtra("parentId");
            typeId = getIntent().getStringExtra("typeId");
        }
        // The entries are copied by reference into a new list, so setting type 0 also clears the
        // highlight on the objects held in the application cache.
        if (BaseApplication.getInstance().getRechargeList() != null) {
            categoryList = new ArrayList<>();
            categoryList.addAll(BaseApplication.getInstance().getRechargeList());
            Iterator iter = categoryList.iterator();
            while (iter.hasNext()) {
                AppShopCategoryEntity entity = (AppShopCategoryEntity) iter.next();
                entity.setType(0);
            }
        }

        // Without a saved address, startLbs asks for a position and loads later. Otherwise the
        // saved longitude and latitude strings are parsed directly, and Double.parseDouble throws
        // NumberFormatException on text that is not a number.
        if (BaseApplication.getInstance().getTakeAwayAddress() == null) {
            startLbs();
        }
        else {
            location = new LocationEntity();
            location.setLng(Double.parseDouble(BaseApplication.getInstance().getTakeAwayAddress().longitude));
            location.setLat(Double.parseDouble(BaseApplication.getInstance().getTakeAwayAddress().latitude));
            location.setAddress(BaseApplication.getInstance().getTakeAwayAddress().address);
            location.setPoiName(BaseApplication.getInstance().getTakeAwayAddress().address);
            loadData();
        }

        // dispatchNetResponse clears and fills these lists, so they have to exist before any
        // shop-list response is handled.
        shopList = new ArrayList<>();
        shopIdList = new ArrayList<>();

        shopAdapter = new PeldaLinShopAdapter(shopList);
        binding.autorefreshLayout.setAdapter(shopAdapter);
        shopAdapter.setClickListener(new PeldaLinShopAdapter.OnShopClickListener() {
            @Override
            public void onShopClick(PeldaLinShopDataBean data, int position) {
                PeldaLinShopDetailActivity.launchActivity(mContext, data.getShop_id(), 2);
            }
        });

        binding.loadDataView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
            @Override
            public void onclick() {
                loadData();
            }
        });

        // Load-more uses the pageIndex that the last response moved forward. A pull-to-refresh
        // resets it to 0 so the response replaces the rows.
        binding.autorefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            @Override
            public void onLoadMore() {
                loadData();
            }

            @Override
            public void onRefresh() {
                pageIndex = 0;
                loadData();
            }
        });


        binding.tvDistance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleDistancePanel();
            }
        });

        binding.tvOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleCategoryPanel();
            }
        });

        // A tap on the open panel outside its rows closes it.
        binding.optionMainLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetConditionPanel();
            }
        });

        // Each sort row closes the panel first. switchSort then reloads only if the sort actually
        // changed.
        binding.type1Rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetConditionPanel();
                switchSort("1");
            }
        });

        binding.type2Rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetConditionPanel();
                switchSort("2");
            }
        });

        binding.type3Rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetConditionPanel();
                switchSort("3");
            }
        });

        binding.nearbyTitleRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showShopListTab();
            }
        });

        binding.lbsTitleRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCategoryTab();
            }
        });
    }

    /**
     * setIntent makes getIntent return the new extras. The list restarts at page 0 through
     * startLbs, which asks for a location again and then loads even if the saved address is set.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        setTitle("商家列表");
        if (getIntent() != null) {
            parentId = getIntent().getStringExtra("parentId");
            typeId = getIntent().getStringExtra("typeId");
        }

        pageIndex = 0;
        startLbs();

        binding.loadDataView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
            @Override
            public void onclick() {
                loadData();
            }
        });
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    @Override
    public void setRootView() {
        binding = PeldalinShopListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }
}
