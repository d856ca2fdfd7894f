/*
 * Shows a paged, filterable list of second-hand listings, with area, rent and category filter bars
 * above it. initWidget builds the title bar and views, reads the entry category from the intent,
 * seeds the filter lists from the home result held by BaseApplication, and requests page 0. Each
 * filter popup writes its choice into a field, then resets to page 0 and reloads. Responses come
 * back through dispatchNetResponse into handleUsedData, which pages the list and can rebuild the
 * filter lists from the response. A local broadcast receiver and onResume show or hide the upload
 * bar for the user's pending uploads of this task type.
 */
package com.talsara.wodeshaoyang.activity.usedinfo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.find.adapter.CommodityTypeAdapter;
import app.find.adapter.SecondTypeAdapter;
import app.find.adapter.UsedListAdapter;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.database.TaskInfoDB;
import com.talsara.wodeshaoyang.data.entity.TaskInfoEntity;
import com.talsara.wodeshaoyang.data.entity.UploadItem;
import com.talsara.wodeshaoyang.data.helper.UsedRequestHelper;
import com.talsara.wodeshaoyang.data.home.AppUsedDistrictEntity;
import com.talsara.wodeshaoyang.data.home.AppUsedSortEntity;
import com.talsara.wodeshaoyang.data.house.HouseRentEntity;
import com.talsara.wodeshaoyang.data.used.UsedListItemBean;
import com.talsara.wodeshaoyang.data.used.UsedMainDataBean;
import com.talsara.wodeshaoyang.data.used.UsedSecondSortEntity;
import com.talsara.wodeshaoyang.enums.TaskType;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import app.callback.LoginCallback;
import app.timer.ListPopup;
import app.adapter2.DistrictAdapter;
import app.adapter2.HouseConditionAdapter;
import app.util.AnimationUtils2;
import app.util.HouseFilterData;
import app.util.PopupWindowUtils;
import app.util.SkinTheme;
import app.util2.TextTimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 二手交易列表
 */
public class UsedElectrcalActivity extends BaseTitleBarActivity2 {

    /**
     * The three header bars open the type, area and rent popups through widgetClick; their texts
     * show the current choice.
     */
    public RelativeLayout sortTypeLayout;// 排序布局
    public TextView sortTypeText;// 排序text
    public RelativeLayout sortAreaLayout;// 地区布局
    public TextView sortAreaText;
    public RelativeLayout sortMoneyLayout;
    public TextView sortMoneyText;

    // 二手列表
    public AutoRefreshLayout refreshLayout;
    public LoadDataView loadDataView;// 数据加载处理view

    /**
     * Shared by the area and rent popups: each show replaces it, and the item click dismisses
     * whichever one is current.
     */
    public ListPopup filterPopup;
    public View dividerLine;

    // 数据相关
    public int[] parentIds;// 页面通道，[一级，二级]，[一级]
    public List districtList;// 地区
    public List rentList;// 租赁价格
    public DistrictAdapter districtAdapter;// 地区适配器
    public HouseConditionAdapter rentAdapter;// 租金筛选适配器
    /**
     * Both stay null until a rent item is picked and are passed to the request as they are.
     */
    public String maxRent;// 最大租金
    public String minRent;// 最小租金

    //排序
    public List sortTypeList;// 一级类别
    public CommodityTypeAdapter sortTypeAdapter; //左侧一级分类；
    public SecondTypeAdapter subSortAdapter;// 二级标题适配器;
    /**
     * The first-level id highlighted inside the type popup; it becomes parentSortId only when a
     * choice is committed.
     */
    public String currentSortId;//一级类别id
    public List subSortList;// 二级类别

    //适配器
    public UsedListAdapter usedAdapter;
    public ArrayList usedList;//列表中数据
    public String areaId = "";// 地区id
    public int districtIndex = 0;// 地区集合下标
    public int rentIndex = 0;// 租金集合下标
    public int sortTypeIndex = 0;// 排序筛选集合下标
    /**
     * Both start as "0"; intent extras and syncSelectedSort may overwrite them, and a first-level
     * click sets subSortId to "".
     */
    public String parentSortId = "0";// 父分类id
    public String subSortId = "0";// 子分类id
    public LoginBean loginUser;// 登录用户
    public AppUsedSortEntity selectedSort;// 选中的一级
    public UsedSecondSortEntity selectedSubSort;// 选中的二级

    /**
     * Moves forward only when a page returns at least 10 items; resetPageAndLoad puts it back to
     * 0.
     */
    public int pageIndex = 0;// 当前页码
    /**
     * Both load-state flags go out with every request; handleUsedData clears them to 0 once page 0
     * has refilled the filter lists from the response.
     */
    public int sortLoadState = 0;// 排序筛选是否有值,默认加载过，单独处理，如果sortLoadState是1说明首页返回为空，加载一次即可，防止多次加载
    public int districtLoadState = 0;// 地区是否有值
    public String defaultLabel = "全部";

    /**
     * 加载列表数据
     */
    private void loadUsedData() {
        // Sends the current filter fields and page; the result arrives through
        // dispatchNetResponse, not as a return value.
        UsedRequestHelper.getUsedData(this, "", parentSortId, subSortId, maxRent, minRent,
                areaId, "", "", pageIndex, sortLoadState, districtLoadState, 0);
    }

    /**
     * 读取intent参数(首页通道进入)
     */
    private void readIntentArgs() {
        // The lists are created here, so this must run before loadSortAndDistricts and before any
        // popup opens.
        districtList = new ArrayList();
        rentList = HouseFilterData.getRentList();
        sortTypeList = new ArrayList();
        // A one-element array sets only the parent id; a two-element array also sets the sub id.
        // For {3, 7}, parentSortId is "3" and subSortId is "7". Any other length leaves the
        // defaults.
        if (getIntent().getIntArrayExtra("intent.parentId") != null) {
            parentIds = getIntent().getIntArrayExtra("intent.parentId");
            if (parentIds.length == 1) {
                parentSortId = parentIds[0] + "";
            } else if (parentIds.length == 2) {
                parentSortId = parentIds[0] + "";
                subSortId = parentIds[1] + "";
            }
        }
        //首页通道进入
        selectedSort = (AppUsedSortEntity) getIntent().getSerializableExtra("COME_IN_MAIN_TYPE");
        // A serialized first-level entity wins over a second-level one, which is read only when
        // the first is absent; either one overrides the int array.
        if (selectedSort != null) {
            parentSortId = selectedSort.getId();
        } else {
            selectedSubSort = (UsedSecondSortEntity) getIntent().getSerializableExtra("COME_IN_TYPE");
            if (selectedSubSort != null) {
                parentSortId = selectedSubSort.getParent_id();
                subSortId = selectedSubSort.getId();
            }
        }

        // syncSelectedSort, reached from here, can rewrite parentSortId, so currentSortId is
        // copied afterward to match the final parent.
        loadSortAndDistricts();
        currentSortId = parentSortId;
    }

    //初始化分类和地区
    private void loadSortAndDistricts() {
        // With no home result, both lists stay empty and both flags keep their value of 0.
        if (BaseApplication.getInstance().getHomeResult() != null) {
            List<AppUsedSortEntity> results = BaseApplication.getInstance().getHomeResult().getUsedSortTypeList();
            //usedSortTypeList内部没有值的话，发起网络请求，把返回值附上
            if (results == null || results.size() == 0) {
                // An empty cached list sets the flag to 1, so the first page's response has to
                // supply the categories.
                sortLoadState = 1;
            } else {
                sortLoadState = 0;
                sortTypeList.addAll(results);
            }
            List<AppUsedDistrictEntity> districts = BaseApplication.getInstance().getHomeResult().getDistrictList();
            if (districts == null || districts.size() == 0) {
                districtLoadState = 1;
            } else {
                districtLoadState = 0;
                districtList.addAll(districts);
            }
            // Applies the intent selection to the title and the type text now that the lists hold
            // entries.
            syncSelectedSort();
        }
    }

    /**
     * 初始化标题
     */
    private void initTitleBar() {
        setTitle("");
        setRightIcon(SkinTheme.getInstance().getThemeIcon9());
        // The right icon runs the login flow first; only after login does it open the publish
        // screen, with an empty id array.
        setmOnRightClickListener(new TitleRightClickListener() {
            @Override
            public void onClick(View v) {
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginUser) {
                        UsedElectrcalActivity.this.loginUser = loginUser;
                        int[] parentIds = new int[0];
                        UsedPublishActivity.launch(mContext, parentIds);
                    }
                });
            }
        });
    }

    /**
     * 初始化上传进度条
     * @Title: initUploadTaskView
     * @param userId
     * @Return void
     */
    private void initUploadTaskView(String userId) {
        // A null or empty user id leaves the upload bar as it is; otherwise the bar shows only if
        // uploads of this task type are still running.
        if ( !TextTimeUtils.isEmptyOrNull(userId) ) {
            List<TaskInfoEntity> uploadingTasks = TaskInfoDB.getInstance(mContext).queryUpLoadingTaskWithTaskByType(
                    userId, TaskType.USED.getCode());// 执行上传中
            if ( uploadingTasks != null && !uploadingTasks.isEmpty() ) {
                showUploadView(true);
            } else {
                showUploadView(false);
            }
        }
    }

    @Override
    public void initData() {
        super.initData();
        // Registered here and unregistered in onDestroy, so the receiver lives as long as the
        // activity.
        IntentFilter filter = new IntentFilter("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK");
        LocalBroadcastManager.getInstance(this).registerReceiver(uploadReceiver, filter);
    }

    @Override
    public void initWidget() {
        initTitleBar();
        // initView must run first, because readIntentArgs ends up writing to sortTypeText through
        // syncSelectedSort.
        initView();
        // 获取参数
        readIntentArgs();
        // 加载数据
        loadDataView.showLoading();
        loadUsedData();

    }

    public void initView() {
        sortTypeLayout = (RelativeLayout) findViewById(R.id.house_sort_type_rl);
        sortTypeText = (TextView) findViewById(R.id.house_sort_type_tv);
        sortAreaLayout = (RelativeLayout) findViewById(R.id.house_sort_area_rl);
        sortAreaText = (TextView) findViewById(R.id.house_sort_area_tv);
        sortMoneyLayout = (RelativeLayout) findViewById(R.id.house_sort_moneys_rl);
        sortMoneyText = (TextView) findViewById(R.id.house_sort_moneys_tv);
        refreshLayout = (AutoRefreshLayout) findViewById(R.id.autorefresh_layout);
        refreshLayout.setItemSpacing(1);
        // BOTH allows pull-to-refresh and load-more: refresh restarts at page 0, and load-more
        // requests the current pageIndex without resetting it.
        refreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        loadDataView = (LoadDataView) findViewById(R.id.load_data_view);
        dividerLine = findViewById(R.id.house_divider_line);

        sortAreaLayout.setOnClickListener(this);
        sortMoneyLayout.setOnClickListener(this);
        sortTypeLayout.setOnClickListener(this);

        // UI数据管理
        usedList = new ArrayList();
        usedAdapter = new UsedListAdapter(mContext, usedList);
        refreshLayout.setAdapter(usedAdapter);
        refreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // 下拉刷新
                resetPageAndLoad();
            }

            @Override
            public void onLoadMore() {
                // 加载更多
                loadUsedData();
            }
        });
        // Tapping the failure view retries from page 0.
        loadDataView.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack() {

            @Override
            public void onclick() {
                // 点击重新加载
                resetPageAndLoad();
            }
        });
    }

    public final void showAreaPopup() {
        // The adapter is rebuilt on every open with districtIndex, so the last choice stays
        // marked. A click stores the index, the name and the area id, then reloads from page 0.
        districtAdapter = new DistrictAdapter(mContext, districtList, districtIndex);
        filterPopup = new ListPopup(mContext, new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                districtIndex = position;
                sortAreaText.setText(((AppUsedDistrictEntity) districtList.get(position)).getName());
				areaId = ((AppUsedDistrictEntity) districtList.get(position)).getId();
                filterPopup.dismiss();
                loadDataView.showLoading();
                resetPageAndLoad();
            }
        }, districtAdapter, districtIndex);

        // Anchored at the divider line, so the popup opens just below the filter bars.
        PopupWindowUtils.showPopupAtLocation(filterPopup, dividerLine, 0, 0);
    }

    public final void showTypePopup() {
        // Without categories no popup opens; this guard also protects the get(0) call below.
        if (sortTypeList == null || sortTypeList.size() == 0) {// 没有数据不展示弹窗
            return;
        }
        getLayoutInflater();
        View view = LayoutInflater.from(mContext).inflate(R.layout.csl_find_commodity_condition_type, null);
        ListView sortList = (ListView) view.findViewById(R.id.type_item_1);//一级分类
        ListView subList = (ListView) view.findViewById(R.id.type_item_2);//二级分类
        // Full-screen, with a transparent background and outside touches on; tapping the outer
        // layout dismisses the popup as well.
        final PopupWindow popup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // 设置PopupWindow可被点击
        popup.update();
        popup.setFocusable(true);
        popup.setTouchable(true);
        popup.setOutsideTouchable(true);
        popup.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popup.setAnimationStyle(R.style.multPopShowTheme);// 设置窗口入场动画
        PopupWindowUtils.showPopupAtLocation(popup, dividerLine, 0, 0);
        // 动画
        final LinearLayout contentParent = (LinearLayout) view.findViewById(R.id.content_parent_ll);
        LinearLayout shopTypeLL = (LinearLayout) view.findViewById(R.id.shop_type_ll);
        shopTypeLL.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popup.dismiss();
            }
        });
        // 一级分类adapter
        sortTypeAdapter = new CommodityTypeAdapter(mContext, sortTypeList, String.valueOf(parentSortId));
        sortList.setAdapter(sortTypeAdapter);

        subSortList = new ArrayList();
        subList.setAdapter(subSortAdapter = new SecondTypeAdapter(mContext, subSortList));
        // 初始化二级分类值，未匹配到当前一级分类时取第一个一级分类的二级
        List<UsedSecondSortEntity> subType = ((AppUsedSortEntity) sortTypeList.get(0)).getSub();
        if (!TextTimeUtils.isEmptyOrNull(parentSortId)) {
            if (sortTypeList.size() > 0) {
                int i;
                // Looks for the category whose id equals parentSortId and has a non-null sub list.
                // If none matches, the loop ends with i equal to the size and the fallback is
                // used; a parentSortId of "0" that matches no entry shows the first category's
                // subs.
                for (i = 0; i < sortTypeList.size(); i++) {
                    if ( ((AppUsedSortEntity) sortTypeList.get(i)).getId().equals(parentSortId) &&
                            ((AppUsedSortEntity) sortTypeList.get(i)).getSub() != null ) {
                        subSortList.addAll(((AppUsedSortEntity) sortTypeList.get(i)).getSub());
                        break;
                    }
                }
                if (i >= sortTypeList.size() && subType != null) {
                    subSortList.addAll(subType);
                }
            }
        } else if (subType != null) {
            subSortList.addAll(subType);
        }

        // 根据二级是否有值设置背景色
        if ( subSortList.size() > 0 ) {
            contentParent.setBackgroundColor(getResources().getColor(R.color.gray_e8));
        } else {
            contentParent.setBackgroundColor(Color.WHITE);
        }
        // The content takes half the screen height and slides in from the top over 500 ms.
        contentParent.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, BaseApplication.screenHeight / 2));
        // item点击
        sortList.setOnItemClickListener(new SortTypeItemClickListener(sortTypeAdapter, subSortAdapter, popup));
        subList.setOnItemClickListener(new SubSortItemClickListener(popup));

        contentParent.startAnimation(AnimationUtils2.createSlideInFromTop(500L));
    }

    /**
     * 租金筛选弹窗
     * @Title: showRentPopup
     * @Return void
     */
    public final void showRentPopup() {
        // Works like the area popup: a click stores the index, the title and the max and min rent
        // from the chosen HouseRentEntity, then reloads from page 0.
        rentAdapter = new HouseConditionAdapter(mContext, rentList, rentIndex);
        filterPopup = new ListPopup(mContext, new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                rentIndex = position;
                sortMoneyText.setText(((HouseRentEntity) rentList.get(position)).getTitle());
                maxRent = ((HouseRentEntity) rentList.get(position)).getMaxRent();
                minRent = ((HouseRentEntity) rentList.get(position)).getMinRent();
                filterPopup.dismiss();
                loadDataView.showLoading();
                resetPageAndLoad();
            }
        }, rentAdapter, rentIndex);

        PopupWindowUtils.showPopupAtLocation(filterPopup, dividerLine, 0, 0);
    }

    @Override
    public void widgetClick(View v) {
        // The three layouts registered this activity as their click listener in initView, so this
        // dispatches by view id.
        switch (v.getId()) {
            case R.id.house_sort_area_rl:
                showAreaPopup();
                break;
            case R.id.house_sort_moneys_rl:
                showRentPopup();
                break;
            case R.id.house_sort_type_rl:
                showTypePopup();
                break;
        }
    }

    /**
     * Handles first-level clicks inside the type popup, using the adapters and popup of that
     * particular popup instance.
     */
    public class SortTypeItemClickListener implements AdapterView.OnItemClickListener {
        public CommodityTypeAdapter sortAdapter;// 一级分类
        public SecondTypeAdapter subSortAdapter;// 二级分类
        public PopupWindow popup;

        public SortTypeItemClickListener(CommodityTypeAdapter adapter, SecondTypeAdapter subSortAdapter, PopupWindow popup) {
            this.sortAdapter = adapter;
            this.subSortAdapter = subSortAdapter;
            this.popup = popup;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            currentSortId = ((AppUsedSortEntity) sortTypeList.get(position)).getId();
            // The sub id is cleared on every first-level click, before any second-level pick.
            subSortId = "";
            sortAdapter.setSelectedId(currentSortId);
            sortTypeIndex = position;
            // A real category id fills the second column and keeps the popup open. An empty or "0"
            // id commits at once: it sets the title and parentSortId, dismisses the popup and
            // reloads.
            if (!TextTimeUtils.isEmptyOrNull(currentSortId) && !"0".equals(currentSortId)) {
                subSortList.clear();
                List<UsedSecondSortEntity> subSortEntities = ((AppUsedSortEntity) sortTypeList
                        .get(position)).getSub();
                if (subSortEntities != null) {
                    subSortList.addAll(subSortEntities);
                }
                subSortAdapter.notifyDataSetChanged();
            } else {
                setTitle(((AppUsedSortEntity) sortTypeList.get(sortTypeIndex)).getTitle());
                parentSortId = currentSortId;
                sortTypeText.setText(((AppUsedSortEntity) sortTypeList.get(position)).getTitle());
                popup.dismiss();
                popup = null;
                loadDataView.showLoading();
                resetPageAndLoad();
                subSortList.clear();
                subSortAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Handles second-level clicks. It commits currentSortId as the parent and the entity id as the
     * sub, then reloads from page 0.
     */
    public class SubSortItemClickListener implements AdapterView.OnItemClickListener {
        public PopupWindow popup;

        public SubSortItemClickListener(PopupWindow popup) {
            this.popup = popup;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            parentSortId = currentSortId;
            // The title comes from the first-level row last clicked, stored in sortTypeIndex.
            setTitle(((AppUsedSortEntity) sortTypeList.get(sortTypeIndex)).getTitle());
            UsedSecondSortEntity entity = ((UsedSecondSortEntity) subSortList.get(position));
            String str = entity.getTitle();
            // “全部”项显示所属一级分类的标题
            if ("0".equals(entity.getId()) || "".equals(entity.getId())) {
                for (AppUsedSortEntity obj : (List<AppUsedSortEntity>) sortTypeList) {
                    if ((obj).getId().equals(entity.getParent_id())) {
                        str = (obj).getTitle();
                        break;
                    }
                }
            }
            sortTypeText.setText(str);
            popup.dismiss();
            popup = null;
            subSortId = entity.getId();
            loadDataView.showLoading();
            resetPageAndLoad();
        }
    }

    /**
     * 加载失败
     */
    public final void showLoadFailed() {
        // Only page 0 shows the full-screen failure; later pages fail through the refresh layout
        // footer.
        if (pageIndex == 0) {
            loadDataView.showFailure();
        }
    }

    /**
     * 重置分页参数，加载列表
     */
    public final void resetPageAndLoad() {
        pageIndex = 0;
        loadUsedData();
    }

    /**
     * Page 0 clears the list before adding rows; later pages append. A page of 10 or more items
     * moves pageIndex forward and re-enables load-more, while a shorter page shows no-more. For
     * example, 10 items move page 0 to page 1, and 7 items stay on page 0 with no-more shown.
     */
    public final void handleUsedData(UsedMainDataBean usedMainDataBean) {
        if (usedMainDataBean != null) {
            List<UsedListItemBean> data = usedMainDataBean.getUsedlist();
            if (pageIndex == 0) {
                if (sortLoadState == 1 || districtLoadState == 1) {
                    // Both lists are cleared even when only one flag is set, then refilled from
                    // the response and written back to the shared home result.
                    districtList.clear();
                    sortTypeList.clear();
                    if (BaseApplication.getInstance().getHomeResult() != null &&
                            usedMainDataBean.getArea() != null) {
                        districtList.addAll(usedMainDataBean.getArea());
                        BaseApplication.getInstance().getHomeResult().setDistrictList(
                                usedMainDataBean.getArea());
                    }

                    if (BaseApplication.getInstance().getHomeResult() != null &&
                            usedMainDataBean.getType() != null) {
                        sortTypeList.addAll(usedMainDataBean.getType());
                        BaseApplication.getInstance().getHomeResult().setUsedSortTypeList(
                                usedMainDataBean.getType());
                    }
                    // Runs again because the lists were rebuilt, so the intent selection can now
                    // match.
                    syncSelectedSort();
                    // 第一页加载数据处理地区排序筛选
                    sortLoadState = 0;
                    districtLoadState = 0;
                }
                usedList.clear();
            }
            if (data != null && data.size() > 0) {
                usedList.addAll(data);
            } else {
                if (pageIndex == 0) {
                    // An empty first page shows the no-data view, while the cleared list is still
                    // pushed to the adapter below.
                    loadDataView.showNoData();
                }
            }
            if (data != null && data.size() >= 10) {
                pageIndex++;
                refreshLayout.resetLoadStatus();
            } else {
                refreshLayout.showNoMoreData();
            }
            refreshLayout.notifyAdapterDataChanged();
        } else {
            // A null payload counts as no data and stops load-more.
            loadNoData();
            refreshLayout.showNoMoreData();
        }
    }

    @Override
    public void dispatchNetResponse(String code, int requnestCode, String responseJson, Object extra) {
        super.dispatchNetResponse(code, requnestCode, responseJson, extra);

        // Loading is finished for every response, before the request code is checked.
        refreshLayout.finishLoading();
        // Only this request code is handled here; responses to other codes only finish loading.
        if (requnestCode == 589827) {
            // A "500" code with a UsedMainDataBean payload is processed, and without one it counts
            // as no data. "-1" shows the failure state, and any other code shows no data with a
            // failed footer.
            if ("500".equals(code)) {
                if (extra != null && (extra instanceof UsedMainDataBean)) {
                    loadDataView.hideAll();
                    handleUsedData((UsedMainDataBean) extra);
                } else {
                    loadNoData();
                    refreshLayout.showNoMoreData();
                }
            } else if ("-1".equals(code)) {
                showLoadFailed();
                refreshLayout.showLoadFailed();
            } else {
                loadNoData();
                refreshLayout.showLoadFailed();
            }
        }
    }

    @Override
    public void LoadingFarlureClickCallBack() {
    }

    @Override
    public void loadNoData() {
        // Like showLoadFailed, this only changes the overlay on page 0.
        if (pageIndex == 0) {
            loadDataView.showNoData();
        }
    }

    /**
     * 同步选中的类别中得title，绑定传进来的parentId和subId
     */
    public final void syncSelectedSort() {
        // 绑定parentSortId和subSortId
        for (int index = 0; index < sortTypeList.size(); index++) {
            // The first pass matches parentSortId to set the title, then subSortId to set the type
            // text. The second pass applies an intent entity and overrides the first pass's ids.
            if (!TextTimeUtils.isEmptyOrNull(parentSortId) && parentSortId.equals(((AppUsedSortEntity) sortTypeList.get(index)).getId())) {
                setTitle(((AppUsedSortEntity) sortTypeList.get(index)).getTitle());

                List<UsedSecondSortEntity> sub = ((AppUsedSortEntity) sortTypeList.get(index)).getSub();
                if (sub != null) {
                    for (int i = 0; i < sub.size(); i++) {
                        if (sub.get(i) != null && !TextTimeUtils.isEmptyOrNull(subSortId) && subSortId.equals(sub.get(i).getId())) {
                            sortTypeText.setText(sub.get(i).getTitle());
                            break;
                        }
                    }
                }
                break;
            }

        }

        // Entry by a first-level entity selects its first subcategory, making that entry's id the
        // subSortId.
        if (selectedSort != null && sortTypeList != null && sortTypeList.size() > 0) { // 首页分类进入
            for (int index = 0; index < sortTypeList.size(); index++) {
                if (((AppUsedSortEntity) sortTypeList.get(index)).getId().equals(selectedSort.getId())) {
                    setTitle(((AppUsedSortEntity) sortTypeList.get(index)).getTitle());
                    parentSortId = selectedSort.getId();
                    if (((AppUsedSortEntity) sortTypeList.get(index)).getSub() != null &&
                            ((AppUsedSortEntity) sortTypeList.get(index)).getSub().size() > 0) {
                        subSortId = ((AppUsedSortEntity) sortTypeList
                                .get(index)).getSub().get(0).getId();
                        sortTypeText.setText(((AppUsedSortEntity) sortTypeList
                                .get(index)).getSub().get(0).getTitle());
                    }
                    break;
                }
            }

        } else if (selectedSubSort != null && sortTypeList != null && sortTypeList.size() > 0) { // 首页分类进入
            // Entry by a second-level entity has to match both id and parent id; the first match
            // returns. With no match, the ids set in readIntentArgs stay in place.
            for (int index = 0; index < sortTypeList.size(); index++) {
                if (((AppUsedSortEntity) sortTypeList.get(index)).getSub() != null &&
                        ((AppUsedSortEntity) sortTypeList.get(index)).getSub().size() > 0) {
                    for (int subIndex = 0; subIndex < ((AppUsedSortEntity) sortTypeList
                            .get(index)).getSub().size(); subIndex++) {
                        UsedSecondSortEntity subEntity = ((AppUsedSortEntity) sortTypeList
                                .get(index)).getSub().get(subIndex);
                        if (subEntity.getId().equals(selectedSubSort.getId()) && subEntity
                                .getParent_id().equals(selectedSubSort.getParent_id())) {
                            parentSortId = subEntity.getParent_id();
                            subSortId = subEntity.getId();
                            setTitle(((AppUsedSortEntity) sortTypeList.get(index)).getTitle());
                            sortTypeText.setText(subEntity.getTitle());
                            return;
                        }
                    }
                }

            }
        }
    }

    /**
     * 接收二手图片上传任务广播
     */
    public final BroadcastReceiver uploadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ( "com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK".equals(action) ) {
                UploadItem data = (UploadItem) intent.getSerializableExtra("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK_DATA");
                // Only status 2 events for this task type refresh the upload bar, for the user
                // named in the event.
                if ( data.getStatus() == 2 &&
                        data.getType() == TaskType.USED.getCode() ) {
                    initUploadTaskView(data.getUserId());
                }
            }
        }
    };

    @Override
    public void onDestroy() {
        // The receiver registered in initData is removed before the base teardown.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(uploadReceiver);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The stored user is read on every resume, so the upload bar reflects uploads that changed
        // while the screen was away.
        LoginBean loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        if ( loginUser!=null)
            initUploadTaskView(loginUser.id);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.used_activity_eletrcal);
    }
}
