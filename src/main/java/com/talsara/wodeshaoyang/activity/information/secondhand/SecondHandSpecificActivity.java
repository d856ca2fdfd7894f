/*
 * Shows a paged list of second-hand listings for one category, with an ad carousel as the list
 * header, category, area and price filters, a share menu and a button for posting a new listing.
 * initWidget wires the listeners and calls init, which reads the category ids from the intent,
 * builds the adapter and header, and starts the first load. Every load goes through
 * initLoadingData or the list's refresh callbacks into loadData, and the reply comes back through
 * dispatchNetResponse into handleUsedResponse. State shared along this path is pageNo, the current
 * filter fields, and the two load-state flags that decide whether category and area lists from a
 * first-page reply are cached app-wide. Each filter popup only changes fields and then reloads
 * from page 0.
 */
package com.talsara.wodeshaoyang.activity.information.secondhand;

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
import com.talsara.wodeshaoyang.data.information.InfoPubCntBean;
import com.talsara.wodeshaoyang.data.used.UsedListItemBean;
import com.talsara.wodeshaoyang.data.used.UsedMainDataBean;
import com.talsara.wodeshaoyang.data.used.UsedSecondSortEntity;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import app.banner.HomeCarousel;
import app.binding.HouseSellMainBinding;
import app.callback.MenuItemCallback;
import app.config.ServerIds;
import app.list.adapter.InformationListAdapter;
import app.map.MessageUtils;
import app.popup.JobPositionPopup;
import app.popup.RangeFilterPopup;
import app.popup.SharePopup;
import app.popup.StringListPopup;
import app.util.ActivityLauncher;
import app.util.BitmapUtils;
import app.util.HouseFilterData;
import app.util.PopupWindowUtils;
import app.util.UploadPaths;
import app.util.UrlBuilder;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Fields here are filled by the BaseActivity callbacks: setRootView creates the binding, and
 * initWidget creates the lists and adapters that later callbacks use.
 */
public class SecondHandSpecificActivity extends BaseActivity {
    private HouseSellMainBinding binding;

    private InformationListAdapter listAdapter;          //列表适配器
    private List<UsedListItemBean> usedList;        //二手列表数据
    private HomeCarousel headAdapter;

    private List<HouseSortEntity> areaList;          //地域列表
    private String[] areaNames;
    private String areaId = "";                   //地域id

    /**
     * Zero-based page to request next; 0 means the first page, so replies for it clear the list.
     * It is reset by initLoadingData and onRefresh and only advances when a page returns at least
     * 10 items.
     */
    private int pageNo;
    /**
     * Position in areaNames that is currently chosen; it is passed to the popup to mark the
     * selection and starts at 0.
     */
    private int areaIndex;

    /**
     * Index returned by RangeFilterPopup: 0 clears the price label, a positive value names one of
     * SORT_OPTIONS, and a negative value means a custom left/right range.
     */
    private int optionIndex;
    /**
     * Sent with each request; it is 1 or 2 only when optionIndex is 1 or 2, otherwise 0.
     */
    private int filterMode;
    /**
     * sortKey and sortValue hold the left and right values from the filter popup and are sent
     * unchanged with each request.
     */
    private String sortKey;
    private String sortValue;

    /**
     * Raw map from parent category id (Integer) to the chosen UsedSecondSortEntity; it is handed
     * to JobPositionPopup to preselect entries and replaced by what that popup returns.
     */
    private HashMap selectedSubs;   //选中的类别

    /**
     * Category sent with every request; an empty value means no category. Both are overwritten
     * from the intent in init and later by the category popup.
     */
    private String parentId = "";
    private String subId = "";

    private List<AppUsedSortEntity> sortList; //类型列表
    private List adList;
    //0:已有缓存数据、1：需要从接口加载

    private int sortLoadState = 0;
    /**
     * Both flags are set by loadSortTypeList, sent with each request, and set back to 0 once a
     * first-page reply has been handled.
     */
    private int areaLoadState = 0;

    /**
     * Built once by getShareObj and then reused, so share fields from later first-page replies do
     * not change it.
     */
    private ShareObj shareObj;
    private String shareUrl, shareDesc, shareTitle, shareImg;

    /**
     * 对外开放 上个页面通过这个方法跳转过来
     */
    public static void launch(Context context, String parentId, String subId){
        // The keys "parent_id" and "sub_id" must match the ones read back in init.
        Bundle bundle = new Bundle();
        bundle.putString("parent_id", parentId);
        bundle.putString("sub_id", subId);
        ActivityLauncher.startActivityWithBundle(context, SecondHandSpecificActivity.class, bundle);

    }


    /**
     * Finds the category in sortList whose id equals parentId, then its sub-entry whose id equals
     * subId, and stores that pair as the only selection. The label shows the parent title when
     * subId is 0 and the sub title otherwise. Example: parentId "3", subId "" gives subId "0", a
     * map {3: sub "0"} and the parent's title. Integer.valueOf throws on non-numeric ids.
     */
    private void applySelectedSort() {
        if (sortList == null || sortList.size() == 0) {
            return;
        }

        if (TextUtils.isEmpty(parentId)) {
            return;
        }

        // Writes back to the field, so the defaulted "0" is also sent in later requests.
        if (TextUtils.isEmpty(subId)) {
            subId = "0";
        }

        HashMap map = new HashMap();
        for(int i = 0; i < sortList.size(); i++){
            if (sortList.get(i).getId().equals(parentId)) {
                List<UsedSecondSortEntity> sub = sortList.get(i).getSub();
                if (sub != null && sub.size() > 0) {
                    for (int j = 0; j < sub.size(); j++) {
                        if (sub.get(j).getId().equals(subId)) {
                            map.put(Integer.valueOf(parentId), sub.get(j));
                            if (Integer.valueOf(subId) == 0) {
                                binding.houseCityLayout.setName(sortList.get(i).getTitle());
                            } else {
                                binding.houseCityLayout.setName(sub.get(j).getTitle());
                            }
                            // Leaves only the inner loop; the outer loop keeps scanning sortList.
                            break;
                        }
                    }
                }
            }
        }

        // selectedSubs is only replaced when a match was found, so a failed lookup keeps the
        // previous selection.
        if (map.size() > 0) {
            selectedSubs = map;
        }
    }

    /**
     * Reads the app-wide cached lists. A non-empty category list is copied into sortList and its
     * flag set to 0. An empty list, or no cache holder at all, sets the flag to 1 so that the next
     * first-page reply's lists get stored. The district list is only checked here; loadAreaList
     * builds the area names.
     */
    private void loadSortTypeList() {
        if (BaseApplication.q().p()!=null) {
            List<AppUsedSortEntity> usedSortTypeList = BaseApplication.q().p().getUsedSortTypeList();
            if (usedSortTypeList == null || usedSortTypeList.size() == 0) {
                sortLoadState = 1;
            } else {
                sortLoadState = 0;
                sortList.clear();
                sortList.addAll(usedSortTypeList);
            }

            List<AppUsedDistrictEntity> districtList = BaseApplication.q().p().getDistrictList();
            if (districtList == null || districtList.size() == 0) {
                areaLoadState = 1;
            } else {
                areaLoadState = 0;
            }
        } else {
            sortLoadState = 1;
            areaLoadState = 1;
        }
    }

    /**
     * Builds areaNames parallel to areaList, so a popup position is also an areaList index. On a
     * null or empty list, areaNames keeps its old value, which starts as null and makes
     * showAreaPicker do nothing.
     */
    private void loadAreaList() {
        areaList = HouseFilterData.getDistrictList3(mContext);
        if (areaList != null && areaList.size() > 0) {
            areaNames = new String[areaList.size()];
            for (int i = 0; i < areaList.size(); i++) {
                areaNames[i] = areaList.get(i).getName();
            }
        }
    }

    /**
     * Back finishes the screen, the centre opens search with 7 (the same value used for the detail
     * and posting screens here), and the right side opens the share menu.
     */
    private void bindTitleListeners() {

        binding.searchTitleLayout.setOnLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        binding.searchTitleLayout.setCenterListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InformationSearchActivity.start(mContext, 7);
            }
        });

        binding.searchTitleLayout.setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showMoreItem(view);
            }
        });

        // The failure-view callback is empty, so tapping the failure view does not retry.
        binding.loadDataView.setmFarlureClickCallBack(() -> {

        });
    }


    @Override
    public void initData() {
        super.initData();
        initStatusBar();
    }

    @Override
    public void setRootView() {
        // The binding must exist before initWidget and the other methods touch its views.
        binding = HouseSellMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootView());
    }




    /**
     * Returns null until a first-page reply has set shareUrl, and also when both URL and
     * description are empty. The mini-program path and the rounded screenshot of mainLayout are
     * added only when a WeChat app id is configured.
     */
    private ShareObj getShareObj() {
        if (shareObj != null)
            return shareObj;
        if (shareUrl != null) {
            if (!TextTimeUtils.isEmptyOrNull(shareUrl) || !TextTimeUtils.isEmptyOrNull(shareDesc)) {
                shareObj = new ShareObj();
                shareObj.setTitle(shareTitle);
                shareObj.setShareId("0");
                shareObj.setContent(shareDesc);
                shareObj.setShareUrl(shareUrl);
                shareObj.setImgUrl(shareImg);
                shareObj.setShareType(1112);
                if (!TextTimeUtils.isEmptyOrNull(UploadPaths.getWxAppId())) {
                    shareObj.setWxUserName(UploadPaths.getWxAppId());
                    shareObj.setWxPath(UrlBuilder.buildRedirectPath(ServerIds.appIdA, 7, subId, parentId));

                    //截图
                    Bitmap bitmap = BitmapUtils.getViewBitmap(binding.mainLayout, true);
                    //然后圆角
                    if (bitmap != null) {
                        // A 5 dp corner radius is converted to pixels for the current screen
                        // density.
                        bitmap = BitmapUtils.getRoundedCornerBitmap(bitmap, NavigationBarUtils.dpToPx(mContext, 5.0f));
                        shareObj.setImageData(bitmap);
                    }
                }
            }
        }

        return shareObj;
    }

    /**
     * 处理二手列表数据
     */
    private void handleUsedResponse(UsedMainDataBean body) {
        // Ads: a non-empty ad list replaces the carousel; an empty one clears it only on page 0,
        // so later pages keep the existing ads.
        List<UsedListItemBean> usedlist = body.getUsedlist();
        //设置广告数据
        if (body.getAdlist() != null && body.getAdlist().size() > 0) {
            adList.clear();
            adList.addAll(body.getAdlist());
            headAdapter.setAds(adList);
        } else if (pageNo == 0) {
            adList.clear();
            headAdapter.setAds(adList);
        }

        if (usedlist != null) {
            if (pageNo == 0) {
                usedList.clear();

                // On the first page, when categories were not cached, sortList is rebuilt from the
                // reply and stored app-wide. The ternary always yields 0 inside this branch.
                // sortList is left empty if the holder or the reply's type list is null.
                // applySelectedSort then reapplies the intent's selection, which init could not do
                // without cached categories.
                if (sortLoadState == 1) {
                    sortList.clear();
                    if (BaseApplication.q().p() != null && body.getType() != null) {
                        BaseApplication.q().p().setUsedSortTypeList(body.getType());
                        sortList.addAll(body.getType());
                    }

                    sortLoadState = sortLoadState == 1 ? 0 : 1;
                    applySelectedSort();
                }

                // Stores the reply's districts and rebuilds areaNames; the flag drops to 0 even
                // when nothing was stored.
                if (areaLoadState == 1) {
                    if (BaseApplication.q().p() != null && body.getArea() != null) {
                        BaseApplication.q().p().setDistrictList(body.getArea());
                        loadAreaList();
                    }
                    areaLoadState = areaLoadState == 1 ? 0 : 1;
                }
            }

            if (usedlist.size() > 0) {
                usedList.addAll(usedlist);
            }

            // Page size is treated as 10. For example, 7 items show "no more" and pageNo stays
            // put, while 10 items move pageNo from 0 to 1 so the next load-more asks for page 1.
            if (usedlist.size() < 10) {
                binding.houseAutorefreshLayout.showNoMoreData();
            } else {
                pageNo++;
                binding.houseAutorefreshLayout.resetLoadStatus();
            }

            binding.houseAutorefreshLayout.notifyAdapterDataChanged();
        } else {
            binding.houseAutorefreshLayout.showNoMoreData();
        }

        // The empty view is shown only when the first page brought neither listings nor ads.
        if (usedList.size() == 0 && adList.size() == 0 && pageNo == 0) {
            binding.loadDataView.showNoData();
        }
    }



    /**
     * The lists must exist before the adapter is built, and setupHeaderView must create adList and
     * headAdapter before any reply reaches handleUsedResponse. applySelectedSort runs last, using
     * whatever loadSortTypeList copied from the cache.
     */
    private void init() {
        usedList = new ArrayList<>();
        sortList = new ArrayList<>();

        parentId = getIntent().getStringExtra("parent_id");
        subId = getIntent().getStringExtra("sub_id");


        loadAreaList();
        // Labels start blank until a category, area or price is chosen.
        binding.houseCityLayout.setName("");
        binding.houseAreaLayout.setName( "");
        binding.housePriceLayout.setName( "");

         // 头部视图对象
        setupHeaderView();

        listAdapter = new InformationListAdapter(mContext, usedList);

        // 设置数据adapter
        binding.houseAutorefreshLayout.setAdapter(listAdapter);
        // Load-more reuses the pageNo already advanced by the last reply. Refresh re-reads the
        // cache flags and restarts from page 0.
        binding.houseAutorefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            @Override
            public void onLoadMore() {
                loadData();
            }

            @Override
            public void onRefresh() {
                //刷新类型数据
                loadSortTypeList();
                pageNo = 0;
                loadData();
            }
        });

        //列表条目点击事件
        listAdapter.setItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view's tag holds the item's index in usedList.
                int position = (int) v.getTag();
                InformationPublicDetailActivity.launchActivity(mContext, usedList.get(position).getId(),
                        7);
            }
        });

        // The filter bar stays hidden until a successful list reply makes it visible.
        binding.houseScreenLayout.setVisibility(View.GONE);

        //首次加载数据
        initLoadingData();
        applySelectedSort();
    }

    /**
     * Used for the first load and after every filter change. Resetting pageNo to 0 makes the reply
     * clear the old list.
     */
    private void initLoadingData() {
        pageNo = 0;
        binding.loadDataView.showLoading();
        loadSortTypeList();
        loadData();
    }

    //头部视图
    private void setupHeaderView() {
        //准备头部视图
        LinearLayout headView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.used_item_main_head, null);
        // The inflated header layout becomes the list header, and headAdapter drives its ad
        // carousel.
        binding.houseAutorefreshLayout.setHeaderView(headView);

        //列表下拉刷新、上拉加载更多
        binding.houseAutorefreshLayout.setItemSpacing(1);
        binding.houseAutorefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);

        // onResume and onStop use headAdapter to start and stop auto-scrolling.
        adList = new ArrayList<>();
        headAdapter = new HomeCarousel(headView);

    }


    /**
     * Sends the current category, filter, area, page and both load-state flags. The activity is
     * passed as receiver, and dispatchNetResponse handles the list reply.
     */
    private void loadData() {
        InformationHelper.getUsedData(this, parentId, subId,
                sortKey, sortValue, filterMode,
                "", areaId, "", "",
                pageNo, sortLoadState, areaLoadState, 1,
                "");

    }

    /**
     * Code 4903 answers the posting-count check started by the release button. A nonzero count
     * opens the option screen directly; otherwise the charge screen opens with 4, the same request
     * code onActivityResult checks. Code 589827 answers the list request.
     */
    @Override
    public void dispatchNetResponse(String requestCode, int responseCode, String msg, Object data) {
        super.dispatchNetResponse(requestCode, responseCode, msg, data);
        switch (responseCode) {
            case 4903:
                cancelProgressDialog();
                if (requestCode.equals("500")) {
                    InfoPubCntBean infoBean = (InfoPubCntBean) data;
                    if (infoBean != null && infoBean.cnt != 0) {
                        InformationReleaseSelOptionActivity.launcher(mContext, 7, true);
                    } else {
                        InformationReleaseCountChargeActivity.start22(SecondHandSpecificActivity.this, 5, 4);
                    }
                } else {
                    MessageUtils.showToastText(mContext, "");
                }
                break;
            case 589827:
                // The refresh or load indicator is stopped first, in every branch.
                binding.houseAutorefreshLayout.finishLoading();
                if ("500".equals(requestCode)) {
                    if(data != null && data instanceof UsedMainDataBean) {
                        binding.loadDataView.hideAll();
                        binding.houseScreenLayout.setVisibility(View.VISIBLE);

                        UsedMainDataBean body = (UsedMainDataBean) data;

                        // Share fields are taken only from first-page replies.
                        if (pageNo == 0) {
                            shareTitle = body.getShareTitle();
                            shareDesc = body.getShareDesc();
                            shareImg = body.getShareImg();
                            shareUrl = body.getShareUrl();
                        }

                        //处理数据
                        handleUsedResponse(body);
                    } else {
                        // A "500" reply whose data is null or not a UsedMainDataBean is treated as
                        // empty.
                        binding.loadDataView.showNoDataIcon(pageNo);
                        binding.houseAutorefreshLayout.showNoMoreData();
                    }

                } else if ("-1".equals(requestCode)) {
                    // The full-screen failure view appears only for the first page; later pages
                    // just show the footer failure.
                    if (pageNo == 0) {
                        binding.loadDataView.showFailure();
                    }
                    binding.houseAutorefreshLayout.showLoadFailed();

                } else {
                    if (pageNo == 0) {
                        binding.loadDataView.showNoData();
                    }
                    binding.houseAutorefreshLayout.showLoadFailed();
                }
                break;
        }
    }


    /**
     * 显示区域列表
     */
    public void showAreaPicker() {
        // Does nothing until loadAreaList has built at least one name.
        if (areaNames == null) {
            return;
        }

        StringListPopup popup = new StringListPopup(mContext, areaNames, areaIndex);
        popup.showAt(binding.houseDivider);
        binding.houseAreaLayout.expand();
        popup.setListener(new StringListPopup.OnItemSelectListener() {
            @Override
            public void onItemSelected(int position) {
                // The chosen position picks areaId from areaList at the same index, and the list
                // reloads from page 0.
                areaIndex = position;
                areaId = areaList.get(areaIndex).getId();
                binding.houseAreaLayout.setName(areaNames[position]);
                initLoadingData();
            }
        });

        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                binding.houseAreaLayout.collapse();
            }
        });
    }

    /**
     * 显示过滤弹框
     */
    public void showFilterPopup() {
        // On confirm, the index sets the label and filterMode. For example, index 2 gives
        // filterMode 2 and the label SORT_OPTIONS[2], while a negative index gives filterMode 0
        // and the label right + "-" + left. Both raw values are stored, and the list reloads from
        // page 0.
        RangeFilterPopup popup = new RangeFilterPopup(mContext, optionIndex, 0, sortKey, sortValue, new RangeFilterPopup.RangeSelectListener() {
            @Override
            public void onConfirm(int index, String left, String right) {
                optionIndex = index;

                if (optionIndex == 0) {
                    binding.housePriceLayout.setName( "");
                } else if (optionIndex > 0) {
                    binding.housePriceLayout.setName( RangeFilterPopup.SORT_OPTIONS[optionIndex]);
                } else {
                    binding.housePriceLayout.setName(right + "-" + left);
                }

                if (optionIndex == 1) {
                    filterMode = 1;
                } else if (optionIndex == 2) {
                    filterMode = 2;
                } else {
                    filterMode = 0;
                }

                sortKey = left;
                sortValue = right;
                initLoadingData();
            }
        });
        popup.showAt(binding.houseDivider);
        binding.housePriceLayout.expand();
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                binding.housePriceLayout.collapse();
            }
        });
    }




    /**
     * 显示类型选择弹框
     */
    public void showSortPopup() {
        // Categories come from the cache or the first reply, so the popup cannot open before
        // either has filled sortList.
        if (sortList.size() == 0) {
            return;
        }
        binding.houseCityLayout.expand();
        PopupWindow window = new JobPositionPopup(mContext, sortList, selectedSubs, new JobPositionPopup.OnLabelSelectedListener() {
            @Override
            public void onLabelSelected(HashMap map) {
                selectedSubs = map;

                // Each entry's key is a parent id. Key -1 clears both ids. A sub whose id equals
                // its parent_id sets both ids to that id. Any other sub sets parent_id and id, and
                // the label uses the parent title when the sub id is 0. A null sub clears both ids
                // and shows the first category's title. The reload runs inside the loop, once for
                // each entry.
                for (Map.Entry<Integer, UsedSecondSortEntity> entry : (Set<Map.Entry<Integer, UsedSecondSortEntity>>) selectedSubs.entrySet()) {
                    int parentId = entry.getKey();
                    UsedSecondSortEntity subEntity = entry.getValue();

                    if (subEntity != null) {
                        for(int i = 0; i < sortList.size(); i++){
                            // The String id is parsed and unboxed to compare with the int key; a
                            // non-numeric id throws.
                            if (parentId == Integer.valueOf(sortList.get(i).getId())) {
                                if (parentId == -1) {
                                    SecondHandSpecificActivity.this.parentId = "";
                                    SecondHandSpecificActivity.this.subId = "";
                                    binding.houseCityLayout.setName(sortList.get(i).getTitle());
                                } else {
                                    if (Integer.valueOf(subEntity.getId()).intValue() == Integer.valueOf(subEntity.getParent_id()).intValue()) {
                                        SecondHandSpecificActivity.this.parentId = subEntity.getId();
                                        SecondHandSpecificActivity.this.subId = subEntity.getId();
                                        binding.houseCityLayout.setName(sortList.get(i).getTitle());
                                    } else {
                                        SecondHandSpecificActivity.this.parentId = subEntity.getParent_id();
                                        SecondHandSpecificActivity.this.subId = subEntity.getId();
                                        if (!TextUtils.isEmpty(SecondHandSpecificActivity.this.subId) && Integer.valueOf(SecondHandSpecificActivity.this.subId) == 0) {
                                            binding.houseCityLayout.setName(sortList.get(i).getTitle());
                                        } else {
                                            binding.houseCityLayout.setName(subEntity.getTitle());
                                        }
                                    }
                                }
                                break;
                            }
                        }

                    } else {
                        SecondHandSpecificActivity.this.parentId = "";
                        SecondHandSpecificActivity.this.subId = "";
                        binding.houseCityLayout.setName(sortList.get(0).getTitle());
                    }

                    initLoadingData();
                }
            }
        });
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                binding.houseCityLayout.collapse();
            }
        });
        PopupWindowUtils.showPopupAtLocation(window, binding.houseDivider, 0, 0);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // The release button starts as visible here; tapping it shows a progress dialog and asks
        // for the posting count, whose reply arrives under code 4903.
        binding.releasePostIv.setVisibility(View.VISIBLE);

        bindTitleListeners();
        // bindTitleListeners and init run before the filter listeners are attached, so the binding
        // and lists already exist when those listeners fire.
        init();

        binding.releasePostIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgressDialog();
                InformationHelper.getInfoPubCnt(SecondHandSpecificActivity.this, 5);
            }
        });

        binding.houseCityLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSortPopup();
            }
        });


        binding.houseAreaLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAreaPicker();
            }
        });
        binding.housePriceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFilterPopup();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            // A RESULT_OK return for request 4 leads to the same option screen as a nonzero
            // posting count.
            if (requestCode == 4) {
                InformationReleaseSelOptionActivity.launcher(mContext, 7, true);
            }
        }
    }




    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onResume() {
        super.onResume();
        // The carousel scrolls only while the screen is visible; onStop halts it.
        headAdapter.startAutoScroll();
    }

    @Override
    public void onStop() {
        super.onStop();
        headAdapter.stopAutoScroll();
    }

    /**
     * The menu list is empty and the callback returns false for any item. getShareObj may pass
     * null if no first page has loaded yet.
     */
    public void showMoreItem(View v) {
        ArrayList<OMenuItem> menus = new ArrayList<>();

        SharePopup sharePopup = new SharePopup(this, menus, new MenuItemCallback() {
            @Override
            public boolean onCallBack(OMenuItem item, int position) {
                return false;
            }
        },false,false,true);
        sharePopup.showShareLists(getShareObj());
        sharePopup.togglePopup(v);

    }
}
