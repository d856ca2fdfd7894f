/*
 * Shows a paged, filterable list of house listings with an optional carousel of ads as the list
 * header, and reports pending house photo uploads. Every load goes through loadHouseData, which
 * sends the current filters and pageIndex to HouseRequestHelper; the reply comes back in
 * dispatchNetResponse, which fills houseList, swaps the ad header and moves pageIndex on. Pulling
 * down, picking a filter in one of the three popups, and returning from the publish screen all
 * reset pageIndex to 0 before loading. The filter popups share dropdownPopup and dropdownAdapter,
 * and the room and source option lists are loaded on a background thread and handed to their
 * adapters through the main-thread handler. A local broadcast receiver and onResume both refresh
 * the upload indicator from the task database.
 */
package com.talsara.wodeshaoyang.activity.house;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter2.HouseConditionAdapter;
import app.adapter2.HouseRecyclerAdapter;
import app.adapter2.SortConditionAdapter;
import app.banner.HomeCarousel;
import app.binding.HouseInfoBinding;
import app.callback.LoginCallback;
import config.AppConfig;
import app.strings.Messages;
import app.timer.ListPopup;
import app.util.AppToast;
import app.util.HouseFilterData;
import app.util.PopupWindowUtils;
import app.util.SkinTheme;
import app.util2.TextTimeUtils;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.TaskListActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.database.TaskInfoDB;
import com.talsara.wodeshaoyang.data.entity.TaskInfoEntity;
import com.talsara.wodeshaoyang.data.entity.UploadItem;
import com.talsara.wodeshaoyang.data.helper.HouseRequestHelper;
import com.talsara.wodeshaoyang.data.home.AppUsedDistrictEntity;
import com.talsara.wodeshaoyang.data.house.HouseListItemBean;
import com.talsara.wodeshaoyang.data.house.HouseMainBean;
import com.talsara.wodeshaoyang.data.house.HouseRentEntity;
import com.talsara.wodeshaoyang.data.house.HouseSortEntity;
import com.talsara.wodeshaoyang.enums.TaskType;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 房产信息列表
 */
public class HouseListActivity extends BaseTitleBarActivity2 {

    /**
     * Index of the next page to request. Set back to 0 by pullDown, each filter choice and a
     * publish result, and raised only after a full page arrives.
     */
    private int pageIndex = 0;
    private HouseRecyclerAdapter listAdapter;// 房屋列表适配器
    /**
     * Backing list owned by listAdapter. It is cleared and appended in place so the adapter sees
     * the same instance.
     */
    private ArrayList houseList;// 房屋列表
    private HouseInfoBinding binding;
    private RelativeLayout adHeaderView;


    //排序参数
    private String rentLabel;//租金
    /**
     * Rent bounds copied from the chosen rent option. They stay null until a rent option is
     * picked, so the first request goes out without them.
     */
    private String maxRent;
    private String minRent;
    private String roomLabel;//户型
    private String roomTypeId;
    private String fromLabel;//来源
    private String fromId;
    private String moneySortId;
    private HouseConditionAdapter rentAdapter;
    private SortConditionAdapter dropdownAdapter;

    private List adList;// 广告列表
    private int rentSelected, roomTypeSelected, fromSelected;//list串中选择的位置

    /**
     * Replaced by each show*Popup call, so the item click listeners dismiss whichever popup was
     * shown last.
     */
    private ListPopup dropdownPopup;


    private LoginBean loginUser;

    private int districtLoadState = 0;//区域数据加载标识 0不需要加载 1需要加载


    private int scrollDistance = 0;//滑动距离值，控制显示和隐藏上拉按钮
    private int scrollThreshold = 0;//滑动阀值

    private List rentOptions;//租金List
    private List roomTypeOptions;//户型List
    private List fromOptions;//来源List
    private HomeCarousel adController;// 广告头控件

    @Override
    public void setRootView() {
        binding = HouseInfoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void LoadingFarlureClickCallBack() {
    }

    @Override
    public void initData() {

        // Build codes 61, 337, 338 and 343 take the _bbg variants of the three sort header labels.
        // Any other build code takes the plain ones.
        if (AppConfig.buildCode != 61 && AppConfig.buildCode != 337
               && AppConfig.buildCode != 338 && AppConfig.buildCode != 343) {
            rentLabel = getString(R.string.house_list_rent);
            roomLabel = getString(R.string.house_list_room);
            fromLabel = getString(R.string.house_list_from);
        } else {
            rentLabel = getString(R.string.house_list_rent_bbg);
            roomLabel = getString(R.string.house_list_room_bbg);
            fromLabel = getString(R.string.house_list_from_bbg);
        }
        // Registered here and unregistered in onDestroy. Keep the two calls paired so the receiver
        // does not outlive the activity.
        IntentFilter filter = new IntentFilter("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK");
        LocalBroadcastManager.getInstance(this).registerReceiver(uploadReceiver, filter);
    }


    @Override
    public void initWidget() {
        // initListViews writes rentLabel, roomLabel and fromLabel into the sort headers, so those
        // labels must already have been set by initData.
        initTitleBar();
        initListViews();
        setMoveToTop();

        binding.sortMoneyLayout.setOnClickListener(this);
        binding.sortRoomTypeLayout.setOnClickListener(this);
        binding.sortFromLayout.setOnClickListener(this);

        getUploadLy().setOnClickListener(this);
    }


    /**
     * 加载房产数据
     */
    private void loadHouseData() {

        // For the listed build codes, the flag is cleared when the cached home result already
        // holds districts and set to 1 when it does not. With the flag at 1, the first-page reply
        // stores its area list through updateDistrictList.
        int buildCode = AppConfig.buildCode;
        if ((buildCode == 61 || buildCode == 337 || buildCode == 338 || buildCode == 343 && districtLoadState == 0)
                && BaseApplication.getInstance().getHomeResult() != null) {
            List<AppUsedDistrictEntity> districtList = BaseApplication.getInstance().getHomeResult().getDistrictList();
            if (districtList != null && districtList.size() != 0) {
                districtLoadState = 0;
            } else {
                districtLoadState = 1;
            }
        }
        // pageIndex selects the page. The filter fields are sent as they are, and null means that
        // filter was never chosen.
        HouseRequestHelper
                .getHouseData(HouseListActivity.this, maxRent, minRent, roomTypeId, moneySortId, fromId, null, pageIndex
                        , roomTypeId, fromId, districtLoadState, 1);
    }


    private void initListViews() {
        binding.sortRentText.setText(rentLabel);
        binding.sortRoomText.setText(roomLabel);
        binding.sortFromText.setText(fromLabel);
        // Puts loadDataView into its loading state before the first request goes out.
        showProgressDialog();
        loadHouseData();

        // The header view is kept in a field because dispatchNetResponse removes it when a first
        // page has no ads and attaches it again when ads arrive.
        adHeaderView = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.public_item_carouse_ad_layout, null);
        binding.autoRefreshLayout.setHeaderView(adHeaderView);
        adList = new ArrayList();
        adController = new HomeCarousel(adHeaderView);

        houseList = new ArrayList();
        listAdapter = new HouseRecyclerAdapter(mContext, houseList);
        binding.autoRefreshLayout.setAdapter(listAdapter);
        binding.autoRefreshLayout.setItemSpacing(1);
        // Pull-down restarts at page 0. Load-more requests the current pageIndex, which the last
        // full page has already advanced.
        binding.autoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            @Override
            public void onRefresh() {
                pullDown();
            }

            @Override
            public void onLoadMore() {
                loadHouseData();
            }
        });
        binding.loadDataView.setmNoDataClickCallBack(new LoadDataView.NoDataClickListener() {
            @Override
            public void onclick() {
                pullDown();
            }
        });
        binding.loadDataView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
            @Override
            public void onclick() {
                pullDown();
            }
        });
    }


    /**
     * Shared by pull-to-refresh and the retry taps on the no-data and failure views.
     */
    private void pullDown() {
        pageIndex = 0;
        loadHouseData();
    }

    /**
     * 返回顶部按钮
     */
    private void setMoveToTop() {
        binding.autoRefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // scrollDistance is the net vertical offset. With scrollThreshold at 0, for
                // example, scrolling down 300 and then up 300 gives 0 and hides the button, while
                // any net downward scroll shows it.
                scrollDistance += dy;
                if (scrollDistance > scrollThreshold) {
                    binding.meanUpImage.setVisibility(View.VISIBLE);
                } else {
                    binding.meanUpImage.setVisibility(View.GONE);
                }
            }
        });
        binding.meanUpImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //回到最顶部
                binding.autoRefreshLayout.scrollToPositionAt(0);
                // Reset by hand because the jump to position 0 is not counted through onScrolled
                // here.
                scrollDistance = 0;
                binding.meanUpImage.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void dispatchNetResponse(String errorCode, int methodCode, String errorMsg, Object result) {
        // Stops the refresh or load-more indicator before any branch, so it also ends on failure
        // and on unrelated method codes.
        binding.autoRefreshLayout.finishLoading();
        // Only replies with method code 524295 are handled, and of those only error code "500"
        // reads the result.
        if (methodCode == 524295) {
            if ("500".equals(errorCode)) {
                if (result != null && result instanceof HouseMainBean) {
                    HouseMainBean houseMainBean = (HouseMainBean) result;
                    binding.loadDataView.hideAll();

                    List<HouseListItemBean> houseItemList = houseMainBean.getHouselist();
                    // A first-page reply replaces the list rather than appending, and it is the
                    // only place the district list is refreshed.
                    if (pageIndex == 0) {
                        houseList.clear();
                        updateDistrictList(houseMainBean);
                    }
                    if (houseMainBean.getAdlist() != null && houseMainBean.getAdlist().size() > 0) {//广告数据加载成功
                        adList.clear();
                        adList.addAll(houseMainBean.getAdlist());
                        binding.autoRefreshLayout.setHeaderView(adHeaderView);
                        adController.setAds(adList);
                    } else {
                        // On later pages an empty ad list leaves the current header alone. Only a
                        // first page without ads removes it.
                        if (pageIndex == 0) {//刷新第一页时，无广告数据，移除广告头
                            adList.clear();
                            adController.setAds(adList);
                            binding.autoRefreshLayout.setHeaderView(null);
                        }
                    }


                    if (houseItemList != null && houseItemList.size() > 0) {
                        houseList.addAll(houseItemList);
                    } else { // 其他，数据为空，已经在最顶部，无广告数据，弹出提示
                        // The no-data view appears only when the first page has neither houses nor
                        // ads. Ads alone keep the list visible.
                        if (pageIndex == 0 && adList.size() == 0)
                            binding.loadDataView.showNoData();
                    }
                    // A page of 10 or more counts as full. For example, page 0 with 10 items sets
                    // pageIndex to 1 and allows load-more, and a following page with 4 items shows
                    // the no-more-data footer.
                    if (houseItemList != null && houseItemList.size() >= 10) {
                        pageIndex++;
                        binding.autoRefreshLayout.resetLoadStatus();
                    } else {
                        binding.autoRefreshLayout.showNoMoreData();
                    }
                    binding.autoRefreshLayout.notifyAdapterDataChanged();

                } else {
                    // A "500" reply without a HouseMainBean is treated as an empty result.
                    if (pageIndex == 0)
                        binding.loadDataView.showNoData();
                    binding.autoRefreshLayout.showNoMoreData();
                }

            } else if ("-1".equals(errorCode)) {
                AppToast.showShort(mActivity, Messages.networkError());
                // loadFailure shows the full-screen failure view only on the first page. Later
                // pages show it through the footer's failed state.
                this.loadFailure();
                binding.autoRefreshLayout.showLoadFailed();
            } else {
                if (pageIndex == 0)
                    binding.loadDataView.showNoData();
                binding.autoRefreshLayout.showLoadFailed();
            }

        }
    }

    /**
     * Has no body, so the calls from onDestroy and onTrimMemory change nothing.
     */
    public void setAdPlaying(boolean isPlay) {
    }

    @Override
    public void showProgressDialog() {
        binding.loadDataView.showLoading();
    }

    /**
     * Runs only for first-page replies while districtLoadState is 1. It copies the reply's area
     * list into the cached home result for the listed build codes, and then clears the flag so
     * later first pages skip it.
     */
    public final void updateDistrictList(HouseMainBean houseMainBean) {
        if (districtLoadState == 1) {//重新加载数据
            int buildCode = AppConfig.buildCode;
            if ((buildCode == 61 || buildCode == 337 || buildCode == 338 || buildCode == 343)
                    && BaseApplication.getInstance().getHomeResult() != null) {//重新设置district
                BaseApplication.getInstance().getHomeResult().setDistrictList(houseMainBean.getArea());
            }
            districtLoadState = 0;
        }
    }

    @Override
    public void loadFailure() {
        if (pageIndex == 0)
            binding.loadDataView.showFailure();
    }

    /**
     * 显示来源列表
     */
    public final void showFromPopup() {
        // The adapter is created before the options exist. On the first open it starts empty, and
        // handler message 103 fills this same instance once the background load finishes.
        final SortConditionAdapter fromAdapter = new SortConditionAdapter(mContext, fromOptions, fromSelected);
        if (fromOptions == null) {
            Thread thread = new Thread() {
                @Override
                public void run() {
                    // Loaded off the main thread. The handler then applies the list on the main
                    // thread.
                    fromOptions = HouseFilterData.getFromList(mContext);
                    handler.obtainMessage(103, fromAdapter).sendToTarget();
                }
            };
            thread.start();
        }
        // This adapter field is shared with the room popup, and handler messages 102 and 103
        // update the adapter that was created with the request. If the list is still loading in the
        // background, the adapter starts without items.
        dropdownAdapter = fromAdapter;
        dropdownPopup = new ListPopup(mContext, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dropdownPopup.dismiss();
                fromSelected = position;
                // Row 0 restores the default header label, but its id is still copied into fromId
                // and sent with the next request.
                if (position == 0) {
                    binding.sortFromText.setText(fromLabel);
                } else {
                    binding.sortFromText.setText(((HouseSortEntity) fromOptions.get(position)).getName());
                }
                fromId = ((HouseSortEntity) fromOptions.get(position)).getId();
                // A new filter restarts paging, so the reply replaces the list instead of
                // appending to it.
                pageIndex = 0;
                showProgressDialog();
                loadHouseData();
            }
        }, dropdownAdapter, fromSelected);

        PopupWindowUtils.showPopupAtLocation(dropdownPopup, binding.divider, 0, 0);

    }

    /**
     * 显示租金列表
     */
    public final void showRentPopup() {
        // The rent options are rebuilt on every open and set synchronously, so no handler message
        // is needed here.
        rentOptions = HouseFilterData.getRentList();
        rentAdapter = new HouseConditionAdapter(mContext, rentOptions, rentSelected);
        dropdownPopup = new ListPopup(mContext, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dropdownPopup.dismiss();
                rentSelected = position;
                // As with the other filters, row 0 shows the default label while its bounds are
                // still sent.
                if (position == 0) {
                    binding.sortRentText.setText(rentLabel);
                } else {
                    binding.sortRentText.setText(((HouseRentEntity) rentOptions.get(position)).getTitle());
                }
                maxRent = ((HouseRentEntity) rentOptions.get(position)).getMaxRent();
                minRent = ((HouseRentEntity) rentOptions.get(position)).getMinRent();

                pageIndex = 0;
                showProgressDialog();
                loadHouseData();

            }
        }, rentAdapter, rentSelected);

        PopupWindowUtils.showPopupAtLocation(dropdownPopup, binding.divider, 0, 0);

    }


    /**
     * 显示户型列表
     */
    public final void showRoomTypePopup() {
        // Same lazy loading as the source popup, except that handler message 102 fills this
        // adapter.
        final SortConditionAdapter roomAdapter = new SortConditionAdapter(mContext, roomTypeOptions, roomTypeSelected);
        if (roomTypeOptions == null) {
            Thread thread = new Thread() {
                @Override
                public void run() {
                    roomTypeOptions = HouseFilterData.getRoomList(mContext);
                    handler.obtainMessage(102, roomAdapter).sendToTarget();
                }
            };
            thread.start();
        }
        dropdownAdapter = roomAdapter;
        dropdownPopup = new ListPopup(mContext, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dropdownPopup.dismiss();
                roomTypeSelected = position;
                if (position == 0) {
                    binding.sortRoomText.setText(roomLabel);
                } else {
                    binding.sortRoomText.setText(((HouseSortEntity) roomTypeOptions.get(position)).getName());
                }
                roomTypeId = ((HouseSortEntity) roomTypeOptions.get(position)).getId();
                pageIndex = 0;
                showProgressDialog();
                loadHouseData();
            }
        }, dropdownAdapter, roomTypeSelected);

        PopupWindowUtils.showPopupAtLocation(dropdownPopup, binding.divider, 0, 0);
    }

    /**
     * Runs on the main thread, where the adapters can be updated. Messages 102 and 103 carry in
     * msg.obj the adapter that started the load, so a later popup's adapter is not the one
     * touched.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 获取初始化租金数据成功
                case 101:
                    rentAdapter.setItems(rentOptions);
                    break;
                // 获取初始化户型数据成功
                case 102:
                    ((SortConditionAdapter) msg.obj).setItems(roomTypeOptions);
                    break;
                // 获取初始化来源数据成功
                case 103:
                    ((SortConditionAdapter) msg.obj).setItems(fromOptions);
                    break;
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 is the publish screen started from the title bar. A successful result
        // reloads from page 0 so the new listing can appear.
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            pageIndex = 0;
            showProgressDialog();
            loadHouseData();
        }
    }

    @Override
    public void onClick(View v) {
        // The view ids matched here are the ids of the three sort headers and the upload indicator
        // that initWidget registers with this activity.
        int viewId = v.getId();
        if (viewId == R.id.house_sort_money_rl) {
            showRentPopup();
        } else if (viewId == R.id.house_sort_room_type_rl) {
            showRoomTypePopup();
        } else if (viewId == R.id.house_sort_from_rl) {
            showFromPopup();
        } else if (viewId == R.id.upload_ly) {
            startActivity(new Intent(this, TaskListActivity.class));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        setAdPlaying(true);
        // Drops queued handler messages so pending option lists are not applied after the activity
        // is destroyed.
        handler.removeCallbacksAndMessages(null);

        LocalBroadcastManager.getInstance(this).unregisterReceiver(uploadReceiver);
        adController.removeAllPages();
    }

    @Override
    public void onPause() {
        super.onPause();
        adController.stopAutoScroll();
    }

    @Override
    public void onResume() {
        super.onResume();
        //检查图片上传任务
        LoginBean loginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        if (loginBean != null) {
            initUploadTaskView(loginBean.id);
        }
        // Auto-scroll starts on resume and stops in onPause, so the carousel only advances while
        // the screen is in the foreground.
        adController.startAutoScroll();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        if (isLevelRelease(level)) {
            setAdPlaying(false);
        }
    }

    private void initTitleBar() {
        // The publish button shows only when house_flag is 1. A missing home result or About block counts as 0.
        int houseFlag = mAppcation.getHomeResult() != null && mAppcation.getHomeResult().getAbout() != null
                ? mAppcation.getHomeResult().getAbout().house_flag : 0;
        // Build code 88 selects a different title string.
        setTitle(AppConfig.buildCode == 88 ? getResources().getString(R.string.house_housing_apartment)
                : getResources().getString(R.string.house_apartment_housing));
        if (houseFlag == 1) {
            setRightIcon(SkinTheme.getInstance().getThemeIcon9());
            setmOnRightClickListener(new TitleRightClickListener() {
                @Override
                public void onClick(View v) {
                    // The publish screen opens only after the login callback delivers a user, and
                    // it is started with request code 100 so onActivityResult reloads the list.
                    LoginActivity.loginWithListener(mContext, new LoginCallback() {
                        @Override
                        public void onLogin(LoginBean loginBean) {
                            loginUser = loginBean;
                            Intent intent = new Intent(mContext, HousePublishActivity.class);
                            startActivityForResult(intent, 100);
                        }
                    });
                }
            });
        }
    }

    /**
     * 查看本地上传任务
     */
    private void initUploadTaskView(String userId) {
        // An empty or null user id leaves the upload indicator as it is. Otherwise the indicator
        // is shown exactly when the database returns at least one pending house task for that
        // user.
        if (!TextTimeUtils.isEmptyOrNull(userId)) {
            List<TaskInfoEntity> taskList = TaskInfoDB.getInstance(mContext).queryUpLoadingTaskWithTaskByType(userId, TaskType.HOUSE.getCode());
            if (taskList == null || taskList.isEmpty()) {
                showUploadView(false);
            } else {
                showUploadView(true);
            }

        }
    }


    private final BroadcastReceiver uploadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK".equals(intent.getAction())) {
                UploadItem uploadItem = (UploadItem) intent.getSerializableExtra("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK_DATA");
                // Only items with status 2 and the house task type trigger a recount, and the
                // recount uses the user id carried by the item.
                if (uploadItem.getStatus() == 2 && uploadItem.getType() == TaskType.HOUSE.getCode()) {
                    initUploadTaskView(uploadItem.getUserId());
                }
            }
        }
    };
}
