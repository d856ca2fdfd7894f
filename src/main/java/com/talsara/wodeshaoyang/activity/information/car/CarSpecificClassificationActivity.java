/*
 * Shows a paged, filterable list of car listings under an ad carousel, with entry points to
 * publish a listing and to share the page. The car type, district and price popups write their
 * choice into parentId/subId, sortId and priceMin/priceMax. Each choice then calls
 * initLoadingData, which resets pageIndex to 0, checks the application-wide home result for cached
 * car types and districts, and requests the list through InformationHelper. Replies arrive in
 * dispatchNetResponse, and handleCarsaleResponse either replaces or appends rows, ads and missing
 * filter data. The share object is built lazily from fields captured on the first page.
 */
package com.talsara.wodeshaoyang.activity.information.car;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.information.InformationPublicDetailActivity;
import com.talsara.wodeshaoyang.activity.information.InformationReleaseCountChargeActivity;
import com.talsara.wodeshaoyang.activity.information.InformationReleaseSelOptionActivity;
import com.talsara.wodeshaoyang.activity.information.InformationSearchActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.Menu.ShareObj;
import com.talsara.wodeshaoyang.data.helper.InformationHelper;
import com.talsara.wodeshaoyang.data.home.AppUsedDistrictEntity;
import com.talsara.wodeshaoyang.data.home.AppUsedSortEntity;
import com.talsara.wodeshaoyang.data.house.HouseSortEntity;
import com.talsara.wodeshaoyang.data.information.CarSpecificListBean;
import com.talsara.wodeshaoyang.data.information.CarSpecificMainBean;
import com.talsara.wodeshaoyang.data.information.InfoPubCntBean;
import com.talsara.wodeshaoyang.data.used.UsedSecondSortEntity;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import app.list.adapter.PublicListAdapter;
import app.banner.HomeCarousel;
import app.binding.HouseSellMainBinding;
import app.callback.MenuItemCallback;
import app.config.ServerIds;
import app.map.MessageUtils;
import app.popup.JobPositionPopup;
import app.popup.SharePopup;
import app.popup.StringListPopup;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.util.ActivityLauncher;
import app.util.BitmapUtils;
import app.util.HouseFilterData;
import app.util.PopupWindowUtils;
import app.util.UploadPaths;
import app.util.UrlBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 车辆分类列表：车型 / 区域 / 价格 筛选，支持下拉刷新与分页加载。
 */
public class CarSpecificClassificationActivity extends BaseActivity {

    // ==================== UI ====================
    public HouseSellMainBinding d;
    /**
     * The adapter keeps the carList reference, so carList is only ever cleared and refilled in
     * place, never reassigned.
     */
    public PublicListAdapter e;
    public List<CarSpecificListBean> carList;
    public List<AppUsedSortEntity> carTypeList;
    /**
     * Raw list of ads for the carousel; it is created in initHeaderView and stays null until then.
     */
    public List adList;
    public HomeCarousel banner;

    // 城市 = 车型选择器
    public HashMap selectedMap;

    // 区域（竖向StringListPopup）
    public List<HouseSortEntity> houseSortList;
    /**
     * Holds the names from houseSortList at the same indexes. It stays null when no districts are
     * available, which makes showHouseSortPopup do nothing.
     */
    public String[] houseSortNames;
    /**
     * Index into houseSortList and houseSortNames; it is passed back to the popup as the
     * preselected row.
     */
    public int selectedSortIndex = 0;

    // 价格（竖向StringListPopup）
    public String[] priceLabels = {"", "", "", "", ""};
    /**
     * Index into priceLabels; 0 means no price filter, and choosing it clears both the label and
     * the bounds.
     */
    public int selectedPriceIndex = 0;

    // ==================== Refresh ====================
    public int pageIndex = 0;
    /**
     * Car type filter, first taken from the intent and later overwritten by the car type popup; an
     * empty value clears the filter.
     */
    public String parentId = "";
    public String subId = "";
    public String priceMin;
    public String priceMax;
    /**
     * Id of the chosen district entry, sent as the area filter.
     */
    public String sortId = "";
    /**
     * When 1, asks the server to include car types or areas in the reply. These are set by
     * loadCachedFilters from the cache state and cleared once a first-page reply is handled.
     */
    public int needCarTypes = 0;
    public int needAreas = 0;

    // ==================== Share ====================
    public ShareObj shareObj;
    /**
     * Share texts taken only from first-page replies and read by getShareObj.
     */
    public String shareTitle;
    public String shareDesc;
    public String shareImg;
    public String shareUrl;

    /**
     * Stores the ids under the keys that init reads back; either may be null.
     */
    public static void start(Context context, String parentId, String subId) {
        Bundle bundle = new Bundle();
        bundle.putString("parent_id", parentId);
        bundle.putString("sub_id", subId);
        ActivityLauncher.startActivityWithBundle(context, CarSpecificClassificationActivity.class, bundle);
    }

    @Override
    public void setRootView() {
        d = HouseSellMainBinding.inflate(getLayoutInflater());
        setContentView(d.getRootView());

        initStatusBar();
    }



    @Override
    public void initWidget() {
        super.initWidget();
        // The publish button starts the publish-count check below; the remaining three layouts
        // open the filter popups.
        d.releasePostIv.setVisibility(View.VISIBLE);
        bindTitleBarListeners();
        init();

        d.releasePostIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed by the 4903 branch of dispatchNetResponse, which then opens
                // either the release options or the charge screen.
                showProgressDialog();
                InformationHelper.getInfoPubCnt(CarSpecificClassificationActivity.this, 4);
            }
        });

        d.houseCityLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCarTypePopup();
            }
        });

        d.houseAreaLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showHouseSortPopup();
            }
        });

        d.housePriceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPricePopup();
            }
        });

    }

    /**
     * Order matters here: the lists exist before the adapter, and initHeaderView runs before
     * initLoadingData because reply handling uses adList and banner. syncSelectedCarType only
     * finds a match here if loadCachedFilters filled carTypeList from the cache; otherwise it runs
     * again after the server sends the types.
     */
    private void init() {
        carList = new ArrayList<>();
        carTypeList = new ArrayList<>();

        // Both extras may be null; syncSelectedCarType returns early when parentId is empty.
        parentId = getIntent().getStringExtra("parent_id");
        subId = getIntent().getStringExtra("sub_id");

        loadHouseSortData();

        d.houseCityLayout.setName("");
        d.houseAreaLayout.setName("");
        d.housePriceLayout.setName("");

        initHeaderView();

        e = new PublicListAdapter(mContext, carList);
        d.houseAutorefreshLayout.setAdapter(e);

        d.houseAutorefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Re-reading the cache before page 0 lets a refresh ask again for car types or
                // areas the cache still lacks.
                loadCachedFilters();
                pageIndex = 0;
                loadData();
            }

            @Override
            public void onLoadMore() {
                // Load more reuses the current filters and the pageIndex already advanced by the
                // last full page.
                loadData();
            }
        });

        e.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row's tag is read as its position in carList; the cast requires the adapter
                // to have set an Integer tag.
                InformationPublicDetailActivity.launchActivity(mContext,carList.get((int) v.getTag()).id,5);
            }
        });

        // The filter bar stays hidden until the first successful list reply shows it.
        d.houseScreenLayout.setVisibility(View.GONE);
        initLoadingData();
        syncSelectedCarType();
    }

    /**
     * 加载首次数据
     * 每次进行筛选时，重新加载广告数据
     */
    private void initLoadingData() {
        pageIndex = 0;

        d.loadDataView.showLoading();

        loadCachedFilters();
        loadData();
    }

    /**
     * Sends the current filter state together with the page and the two need-flags; the other
     * arguments are fixed values.
     */
    private void loadData() {
        InformationHelper.getCarsaleData(this,parentId,subId,priceMin,priceMax,0,"",sortId,"","",pageIndex,needCarTypes,needAreas,1);
    }

    /**
     * Rebuilds the selection map in the form JobPositionPopup takes as its current selection: the
     * integer parentId mapped to the matching sub entry. For example, parentId "3" with an empty
     * subId becomes subId "0"; if type 3 has a sub with id "0", the map is {3: that sub} and the
     * label shows type 3's own title. Integer.valueOf throws on ids that are not numeric.
     */
    public final void syncSelectedCarType() {
        if (carTypeList == null || carTypeList.size() == 0) {
            return;
        }

        if (TextUtils.isEmpty(parentId)) {
            return;
        }

        // An empty subId is treated as "0", the entry whose label shows the whole category's
        // title.
        if (TextUtils.isEmpty(subId)) {
            subId = "0";
        }

        HashMap map = new HashMap();
        int index = 0;
        while (index < carTypeList.size()) {
            if (carTypeList.get(index).getId().equals(parentId)) {
                List<UsedSecondSortEntity> sub = carTypeList.get(index).getSub();
                if (sub != null && sub.size() > 0) {
                    int i = 0;
                    while (i < sub.size()) {
                        if (sub.get(i).getId().equals(subId)) {
                            map.put(Integer.valueOf(parentId), sub.get(i));
                            if (Integer.valueOf(subId).intValue() == 0) {
                                d.houseCityLayout.setName(carTypeList.get(index).getTitle());
                            } else {
                                d.houseCityLayout.setName(sub.get(i).getTitle());
                            }
                            break;
                        }
                        i = i + 1;
                    }
                }
            }
            // The outer loop keeps scanning after a match, since the break only leaves the inner
            // loop.
            index = index + 1;
        }

        // A previous selection is kept when nothing matches.
        if (map.size() > 0) {
            selectedMap = map;
        }
    }

    /**
     * Sets the need-flags from what the cached home result holds; with no home result at all, both
     * car types and areas are requested.
     */
    public final void loadCachedFilters() {
        if (BaseApplication.getInstance().getHomeResult() != null) {
            List<AppUsedSortEntity> cachedCarTypes = BaseApplication.getInstance().getHomeResult().getCarTypeList();
            if (cachedCarTypes == null || cachedCarTypes.size() == 0) {
                needCarTypes = 1;
            } else {
                needCarTypes = 0;
                // Clearing and refilling keeps the same list instance that showCarTypePopup hands
                // to the popup.
                carTypeList.clear();
                carTypeList.addAll(cachedCarTypes);
            }

            List<AppUsedDistrictEntity> dist = BaseApplication.getInstance().getHomeResult().getDistrictList();
            if (dist == null || dist.size() == 0) {
                needAreas = 1;
            } else {
                // The cached districts are not copied here; the area popup takes its names from
                // loadHouseSortData.
                needAreas = 0;
            }
        } else {
            needCarTypes = 1;
            needAreas = 1;
        }
    }

    // ==================== 区域数据 ====================
    public final void loadHouseSortData() {
        // If the returned list is null or empty, houseSortList is replaced but houseSortNames
        // keeps its previous value.
        houseSortList = HouseFilterData.getDistrictList3(mContext);
        if (houseSortList != null && houseSortList.size() > 0) {
            houseSortNames = new String[houseSortList.size()];
            for (int i = 0; i < houseSortList.size(); i++) {
                houseSortNames[i] = houseSortList.get(i).getName();
            }
        }
    }

    public final void bindTitleBarListeners() {
        d.searchTitleLayout.setOnLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        d.searchTitleLayout.setCenterListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InformationSearchActivity.start(mContext,5);
            }
        });

        d.searchTitleLayout.setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMoreItem(v);
            }
        });

        // The retry button on the failure view reruns the full first-page load.
        d.loadDataView.setmFarlureClickCallBack(new LoadDataView.OnRetryClickListener() {
            @Override
            public void onclick() {
                initLoadingData();
            }
        });
    }

    @Override
    public void dispatchNetResponse(String responseCode, int commandId, String message, Object data) {
        super.dispatchNetResponse(responseCode, commandId, message, data);
        switch (commandId) {
            // 查询可发布次数
            case 4903:
                cancelProgressDialog();
                if (responseCode.equals("500")) {
                    InfoPubCntBean bean = (InfoPubCntBean) data;
                    // A non-zero count lets the user go straight to the release options; a null
                    // bean or zero sends them to the charge screen.
                    if (bean != null && bean.cnt != 0) {
                        InformationReleaseSelOptionActivity.launcher(mContext, 5, true);
                    } else {
                        InformationReleaseCountChargeActivity.start22(this, 4, 4);
                    }
                } else {
                    MessageUtils.showToastText(mContext, "");
                }
                break;
            // 车辆列表数据
            case 602117:
                // Loading is finished on every outcome so the refresh or load-more indicator
                // always stops.
                d.houseAutorefreshLayout.finishLoading();
                if ("500".equals(responseCode)) {
                    d.loadDataView.hideAll();
                    d.houseScreenLayout.setVisibility(View.VISIBLE);
                    CarSpecificMainBean carsaleChooseBean = (CarSpecificMainBean) data;
                    if (carsaleChooseBean != null) {
                        // Only the first page updates the share texts. Once getShareObj has built
                        // its object, later changes are not picked up.
                        if (pageIndex == 0) {
                            shareTitle = carsaleChooseBean.getShareTitle();
                            shareDesc = carsaleChooseBean.getShareDesc();
                            shareImg = carsaleChooseBean.getShareImg();
                            shareUrl = carsaleChooseBean.getShareUrl();
                        }
                        handleCarsaleResponse(carsaleChooseBean);
                    } else {
                        // A null body on the first page shows the empty state; on later pages it
                        // only ends load-more.
                        if (pageIndex == 0) {
                            d.loadDataView.showNoData();
                        }
                        d.houseAutorefreshLayout.showNoMoreData();
                    }
                } else if ("-1".equals(responseCode)) {
                    if (pageIndex == 0) {
                        d.loadDataView.showFailure();
                    }
                    d.houseAutorefreshLayout.showLoadFailed();
                } else {
                    if (pageIndex == 0) {
                        d.loadDataView.showNoData();
                    }
                    d.houseAutorefreshLayout.showLoadFailed();
                }
                break;
        }
    }

    /**
     * Ads are replaced whenever the reply carries any. A first-page reply without ads empties the
     * carousel, while later pages without ads leave it as it is.
     */
    private void handleCarsaleResponse(CarSpecificMainBean carsaleChooseBean) {
        List<CarSpecificListBean> list = carsaleChooseBean.getCarsalelist();
        if (carsaleChooseBean.getAdlist() != null && carsaleChooseBean.getAdlist().size() > 0) {
            adList.clear();
            adList.addAll(carsaleChooseBean.getAdlist());
            banner.setAds(adList);
        } else if (pageIndex == 0) {
            adList.clear();
            banner.setAds(adList);
        }

        if (list != null) {
            if (pageIndex == 0) {
                carList.clear();

                // Server-sent types are stored in the cache and the local list only when a home
                // result exists. The flag is cleared either way, so a missing list is not asked
                // for again until loadCachedFilters runs.
                if (needCarTypes == 1) {
                    carTypeList.clear();
                    if (BaseApplication.getInstance().getHomeResult() != null && carsaleChooseBean.getType() != null) {
                        BaseApplication.getInstance().getHomeResult().setCarTypeList(carsaleChooseBean.getType());
                        carTypeList.addAll(carsaleChooseBean.getType());
                    }
                    // Always yields 0 inside this branch.
                    needCarTypes = needCarTypes == 1 ? 0 : needCarTypes;
                    syncSelectedCarType();
                }

                if (needAreas == 1) {
                    if (BaseApplication.getInstance().getHomeResult() != null && carsaleChooseBean.getArea() != null) {
                        BaseApplication.getInstance().getHomeResult().setDistrictList(carsaleChooseBean.getArea());
                        // Rebuilds the district names after the server's districts are written to
                        // the cache.
                        loadHouseSortData(); // 刷新区域列表显示
                    }
                    needAreas = needAreas == 1 ? 0 : needAreas;
                }
            }

            if (list.size() > 0) {
                carList.addAll(list);
            }

            // With a page size of 10, a reply of 10 rows moves pageIndex from 0 to 1 and re-arms
            // load more, while 7 rows marks the end of the list.
            if (list.size() >= 10) {
                pageIndex++;
                d.houseAutorefreshLayout.resetLoadStatus();
            } else {
                d.houseAutorefreshLayout.showNoMoreData();
            }

            d.houseAutorefreshLayout.notifyAdapterDataChanged();
        } else {
            d.houseAutorefreshLayout.showNoMoreData();
        }

        // The empty state shows only on a first page with no ads and no rows; a short first page
        // leaves pageIndex at 0, so this check sees it.
        if (adList.size() == 0 && carList.size() == 0 && pageIndex == 0) {
            d.loadDataView.showNoData();
        }
    }

    // ==================== 城市 = 车型 ====================
    public void showCarTypePopup() {
        // The popup cannot be built until car types have arrived from the cache or the server.
        if (carTypeList.size() == 0) {
            return;
        }
        d.houseCityLayout.expand();
        JobPositionPopup jobPositionPopup = new JobPositionPopup(
                mContext, carTypeList, selectedMap,
                new JobPositionPopup.OnLabelSelectedListener() {
                    @Override
                    public void onLabelSelected(HashMap selectedMap) {
                        CarSpecificClassificationActivity.this.selectedMap = selectedMap;
                        // Each entry's key is matched against the car type ids. Key -1 clears the
                        // filter. A value whose id equals its parent_id selects the whole
                        // category, so both ids take that id; any other value sets the parent and
                        // the sub.
                        for (Map.Entry entry : (Set<Map.Entry>) CarSpecificClassificationActivity.this.selectedMap.entrySet()) {
                            int key = (int) entry.getKey();
                            UsedSecondSortEntity value = (UsedSecondSortEntity) entry.getValue();
                            if (value != null) {
                                int i = 0;
                                while (true) {
                                    if (i >= carTypeList.size()) {
                                        break;
                                    }
                                    // Integer.valueOf on the type id throws if the id is not
                                    // numeric.
                                    if (key == Integer.valueOf(carTypeList.get(i).getId()).intValue()) {
                                        if (key == -1) {
                                            CarSpecificClassificationActivity.this.parentId = "";
                                            CarSpecificClassificationActivity.this.subId = "";
                                            d.houseCityLayout.setName(carTypeList.get(i).getTitle());
                                        } else if (Integer.valueOf(value.getId()).equals(Integer.valueOf(value.getParent_id()))) {
                                            CarSpecificClassificationActivity.this.parentId = value.getId();
                                            CarSpecificClassificationActivity.this.subId = value.getId();
                                            d.houseCityLayout.setName(carTypeList.get(i).getTitle());
                                        } else {
                                            CarSpecificClassificationActivity.this.parentId = value.getParent_id();
                                            CarSpecificClassificationActivity.this.subId = value.getId();
                                            // A sub id of 0 shows the category title instead of
                                            // the sub entry's title.
                                            if (!TextUtils.isEmpty(CarSpecificClassificationActivity.this.subId) && Integer.valueOf(CarSpecificClassificationActivity.this.subId).intValue() == 0) {
                                                d.houseCityLayout.setName(carTypeList.get(i).getTitle());
                                            } else {
                                                d.houseCityLayout.setName(value.getTitle());
                                            }
                                        }
                                        break;
                                    }
                                    i++;
                                }
                            } else {
                                // A null value clears the car type filter, and the label falls
                                // back to the first type's title.
                                CarSpecificClassificationActivity.this.parentId = "";
                                CarSpecificClassificationActivity.this.subId = "";
                                d.houseCityLayout.setName(carTypeList.get(0).getTitle());
                            }
                            // The reload sits inside the loop, so it runs once per map entry.
                            initLoadingData();
                        }
                    }
                });

        jobPositionPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                d.houseCityLayout.collapse();
            }
        });
        // The popup is anchored at the divider under the filter bar, and its dismissal collapses
        // the layout again.
        PopupWindowUtils.showPopupAtLocation(jobPositionPopup, d.houseDivider, 0, 0);
    }

    // ==================== 区域 = 竖向单列列表 ====================
    public void showHouseSortPopup() {
        // With no district names loaded, the tap is ignored.
        if (houseSortNames == null) return;

        StringListPopup popup = new StringListPopup(mContext, houseSortNames, selectedSortIndex);
        popup.showAt(d.houseDivider);
        d.houseAreaLayout.expand();

        popup.setListener(new StringListPopup.OnItemSelectListener() {
            @Override
            public void onItemSelected(int index) {
                selectedSortIndex = index;
                // The id is taken from houseSortList at the same index as the chosen name.
                sortId = houseSortList.get(selectedSortIndex).getId();
                d.houseAreaLayout.setName(houseSortNames[index]);
                initLoadingData();
            }
        });

        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                d.houseAreaLayout.collapse();
            }
        });
    }

    // ==================== 价格 = 竖向单列列表 ====================
    public void showPricePopup() {
        StringListPopup popup = new StringListPopup(mContext, priceLabels, selectedPriceIndex);
        popup.showAt(d.houseDivider);
        d.housePriceLayout.expand();

        popup.setListener(new StringListPopup.OnItemSelectListener() {
            @Override
            public void onItemSelected(int index) {
                selectedPriceIndex = index;
                // The first row clears the label instead of showing its text.
                if (selectedPriceIndex == 0) {
                    d.housePriceLayout.setName("");
                } else {
                    d.housePriceLayout.setName(priceLabels[index]);
                }

                // Every branch writes both bounds, so a bound from an earlier choice never carries
                // over into the new request.
                if (index == 0) {
                    priceMin = "";
                    priceMax = "";
                } else if (index == 1) {
                    priceMax = "0";
                    priceMin = "50000";
                } else if (index == 2) {
                    priceMax = "50000";
                    priceMin = "";
                } else if (index == 3) {
                    priceMax = "";
                    priceMin = "";
                } else {
                    priceMax = "";
                    priceMin = "";
                }

                initLoadingData();
            }
        });

        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                d.housePriceLayout.collapse();
            }
        });
    }


    // ==================== 列表头部（广告轮播） ====================
    public final void initHeaderView() {
        // The header is inflated without a parent and handed to the list as its header; the
        // carousel is built on that same view.
        LinearLayout banner_layout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.used_item_main_head, null);
        d.houseAutorefreshLayout.setHeaderView(banner_layout);
        d.houseAutorefreshLayout.setItemSpacing(1);
        // BOTH enables pull-to-refresh and load-more, and the listener set in init handles both.
        d.houseAutorefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);

        // Created here, before the first request, because handleCarsaleResponse writes into adList
        // without a null check.
        adList = new ArrayList<>();
        banner = new HomeCarousel(banner_layout);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful result for request code 4 goes on to the release options.
        if (resultCode == RESULT_OK && requestCode == 4) {
            InformationReleaseSelOptionActivity.launcher(mContext, 5, true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The carousel only scrolls while the screen is visible; onStop halts it.
        banner.startAutoScroll();
    }

    @Override
    public void onStop() {
        super.onStop();
        banner.stopAutoScroll();
    }

    /**
     * The share popup gets an empty extra-menu list and a callback that returns false. It shows
     * targets for whatever getShareObj returns, which can be null before a share URL has arrived.
     */
    public void showMoreItem(View v) {
        List<OMenuItem> menuItemList = new ArrayList<OMenuItem>();
        SharePopup share = new SharePopup(this, menuItemList, new MenuItemCallback() {
            @Override
            public boolean onCallBack(OMenuItem item, int position) {
                return false;
            }

        }, false, false, true);
        share.showShareLists(getShareObj());
        share.togglePopup(v);
    }

    /**
     * 生成分享实体内容
     */
    private ShareObj getShareObj() {
        // The first object built is reused for the rest of the screen's life.
        if (shareObj != null) {
            return shareObj;
        }
        // An object is built only when shareUrl is non-null and either the URL or the description
        // is non-empty. Otherwise null is returned and the check runs again on the next tap.
        if(shareUrl !=null && (!TextTimeUtils.isEmptyOrNull(shareUrl) || !TextTimeUtils.isEmptyOrNull(shareDesc))){
            shareObj = new ShareObj();
            shareObj.setTitle(shareTitle);
            shareObj.setShareId("0");
            shareObj.setContent(shareDesc);
            shareObj.setShareUrl(shareUrl);
            shareObj.setImgUrl(shareImg);
            shareObj.setShareType(1112);
            // The mini-program fields are filled only when a WeChat app id is configured. A
            // capture of the main layout, rounded by 5 dp, becomes the image data; the image is
            // skipped if the capture returns null.
            if(!TextTimeUtils.isEmptyOrNull(UploadPaths.getWxAppId())) {
                shareObj.setWxUserName(UploadPaths.getWxAppId());
                shareObj.setWxPath(UrlBuilder.buildRedirectPath(ServerIds.appIdA, 9, subId, parentId));
                Bitmap bit = BitmapUtils.captureView(d.mainLayout, true);
                if (bit != null) {
                    Bitmap shareBitmap = BitmapUtils.toRoundedBitmap(bit, NavigationBarUtils.dpToPx(mContext, 5.0F));
                    shareObj.setImageData(shareBitmap);
                }
            }
        }
        return shareObj;
    }

}
