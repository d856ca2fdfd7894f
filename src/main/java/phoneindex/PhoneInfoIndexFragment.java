/*
 * Shows a yellow-page directory screen for one subId. It has a header with an ad carousel, a
 * search entry and a category grid, above a paged, pull-to-refresh list of phone entries with call
 * dialogs, a share menu and a back-to-top button. Data is loaded at most once per instance, either
 * when the view is built or when the page first becomes visible. requestPage sends pageIndex,
 * location and the typeNeedsLoad flag. dispatchNetResponse and handleMainBean then fill the
 * header, grid and list and move pageIndex forward. Categories are cached in the application
 * config map under subId, so later loads can skip them.
 */
package phoneindex;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.map.geolocation.TencentLocation;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.phoneinfo.PhoneInfoAllTypeActivity;
import com.talsara.wodeshaoyang.activity.phoneinfo.PhoneInfoRecentlyActivity;
import com.talsara.wodeshaoyang.activity.phoneinfo.PhoneInfoSearchActivity;
import com.talsara.wodeshaoyang.activity.phoneinfo.PhoneInfoSpecificActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.Menu.ShareObj;
import com.talsara.wodeshaoyang.data.amap.LocationEntity;
import com.talsara.wodeshaoyang.data.helper.PhoneInfoRequestHelper;
import com.talsara.wodeshaoyang.data.home.AppYellowPageCategoryEntity;
import com.talsara.wodeshaoyang.data.yellowpage.YellowPageBean540;
import com.talsara.wodeshaoyang.data.yellowpage.YellowPageMainBean;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.MyGridView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import app.adapter2.YellowPageCategoryAdapter;
import app.banner.HomeCarousel;
import app.binding.YellowpageMainBinding;
import app.callback.ItemClickCallback;
import app.callback.MenuItemCallback;
import app.config.ServerIds;
import app.dialog.CallPhoneDialog;
import app.dialog.PhoneCallDialog2;
import app.listing.YellowPageAdapter;
import app.popup.SharePopup;
import app.popup.SharePopupMenu;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.util.ActivityLauncher;
import app.util.BitmapUtils;
import app.util.LocationUtils;
import app.util.PermissionUtils;
import app.util.SkinTheme;
import app.util.UploadPaths;
import app.util.UrlBuilder;
import app.util.ViewStyles;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 便民电话信息首页
 */
public class PhoneInfoIndexFragment extends BaseFragment {

    RelativeLayout searchLayout;
    TextView searchHint;
    YellowPageAdapter adapter;
    YellowPageCategoryAdapter gridAdapter;
    HomeCarousel headerHelper;
    int pageIndex = 0;
    /**
     * Raw lists that the adapters and carousel hold by reference, so they are cleared and refilled
     * in place rather than replaced.
     */
    List itemList, adList, categoryList;
    /**
     * fromType comes from the arguments: 1 hides the back icon and uses the popup share menu, and
     * 2 hides the title bar and delays loading until the page is visible. typeNeedsLoad is 1 while
     * no categories are cached for subId, and that value is sent with each request.
     */
    int fromType, typeNeedsLoad = 0, subId;
    double latitude, longitude;
    private YellowpageMainBinding binding;
    private String keyword;
    YellowPageMainBean mainBean;
    private ShareObj shareObj;

    // 回到顶部悬浮按钮所需变量
    private int scrollOffset = 0, scrollThreshold = 0;
    /**
     * Created on the main thread in field init, so the delayed runnable in reBottomClick runs on
     * the UI thread.
     */
    private Handler handler = new Handler();
    // 标记数据是否已加载 + 可见性标记
    private boolean dataLoaded = false;
    /**
     * Set by setUserVisibleHint, which may run before initWidget, so initWidget checks it to
     * decide whether to load at once.
     */
    private boolean visibleToUser = false;

    /**
     * The arguments are read back in initWidget, and a missing key falls back to 0 for both
     * values.
     */
    public static PhoneInfoIndexFragment newInstance(int from, int subId) {
        PhoneInfoIndexFragment fragment = new PhoneInfoIndexFragment();
        Bundle args = new Bundle();
        args.putInt("from", from);
        args.putInt("subId", subId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = YellowpageMainBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void initWidget(View root) {
        // applyTheme reads fromType, so the arguments must be read first. initListView must also
        // run before initHeader, because both depend on views and adapters set up in that order.
        super.initWidget(root);
        if (getArguments() != null) {
            fromType = getArguments().getInt("from", 0);
            subId = getArguments().getInt("subId", 0);
        }
        applyTheme();
        initListView();
        initHeader();

        bindListeners();

        binding.loaddataview.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
            @Override
            public void onclick() {
                refreshData();
            }
        });

        // 可见或非嵌套场景下首次加载数据
        if (!dataLoaded && (visibleToUser || fromType != 2) && binding != null && binding.autorefreshLayout != null) {
            dataLoaded = true;

            /**
             * 定位
             */
            requestLocation();

            binding.loaddataview.showLoading();
            requestPage();
        }
        binding.leftIv.setOnClickListener(this);
        binding.rlRight.setOnClickListener(this);
        binding.rlayoutSearch.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The carousel scrolls only while the fragment is resumed and is stopped in onPause, so it
        // does not run in the background.
        headerHelper.startAutoScroll();
    }

    @Override
    public void onPause() {
        super.onPause();
        headerHelper.stopAutoScroll();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the carousel pages when the view goes away, since the header view is rebuilt on
        // the next initWidget.
        headerHelper.removeAllPages();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.left_iv) {
            mActivity.finish();
        } else if (id == R.id.rl_right) {
            showMoreItem(binding.rlTitleBar);
        } else if (id == R.id.rlayout_search) {
            PhoneInfoSearchActivity.launcher(mContext, subId, keyword);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // This can run before or after initWidget. The binding null check makes a call before the
        // view exists only record visibility, and initWidget then uses that record.
        super.setUserVisibleHint(isVisibleToUser);
        visibleToUser = isVisibleToUser;
        if (!dataLoaded && isVisibleToUser) {
            if (binding != null && binding.autorefreshLayout != null) {
                dataLoaded = true;

                /**
                 * 定位
                 */
                requestLocation();

                binding.loaddataview.showLoading();
                requestPage();
            }
        }
    }

    @Override
    public void reBottomClick() {
        super.reBottomClick();
        // This is read before the list is reset. A hidden back-to-top button means the offset was
        // under the threshold, and only in that case is auto refresh triggered.
        boolean wasAtTop = binding.meanUp.getVisibility() == View.GONE;
        binding.autorefreshLayout.scrollToPositionAt(0);
        scrollOffset = 0;
        binding.meanUp.setVisibility(View.GONE);

        if (wasAtTop) {
            // A 500 ms delay lets the scroll to top settle first. The binding check covers the
            // view being destroyed during the wait.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (binding != null && binding.autorefreshLayout != null) {
                        binding.autorefreshLayout.enableAutoRefresh();
                    }
                }
            }, 500);
        }
    }

    @Override
    public void reloadResours() {
        super.reloadResours();
    }

    @Override
    public void relaseResours() {
        super.relaseResours();
    }

    /* ================================================================ */
    /*  初始化方法                                                       */
    /* ================================================================ */

    /**
     * 应用皮肤主题 & 设置标题
     */
    public final void applyTheme() {
        // Theme backgrounds and the top bar height are applied before visibility is changed by
        // fromType, so the same styling holds whichever mode is shown.
        ViewStyles.applyIconBackgrounds(binding.rlTitleBarBg, null);
        ViewStyles.applyIconBackgrounds(binding.publicTitleBarMlayout, null);
        SkinTheme.getInstance().applyDefaultTopBarHeight(mContext, binding.publicTitleBarMlayout);
        if (fromType == 1) {
            binding.leftIv.setVisibility(View.INVISIBLE);
        } else if (fromType == 2) {
            binding.publicTitleBarMlayout.setVisibility(View.GONE);
        } else {
            binding.leftIv.setVisibility(View.VISIBLE);
        }
        binding.titleTv.setTextColor(SkinTheme.getInstance().getTitleTextColor());
        binding.leftIv.setImageDrawable(SkinTheme.getInstance().getThemeIcon1());
        binding.rightMoreIv.setImageDrawable(SkinTheme.getInstance().getThemeIcon11());
        binding.searchIv.setImageDrawable(SkinTheme.getInstance().getThemeIcon2());
        String title = getResources().getString(R.string.title_phone_info_index);
        // This static title stays until the first page response, which replaces it with the sub
        // name.
        binding.titleTv.setText(title);
    }

    /**
     * 初始化列表头部视图协调者
     */
    public final void initHeader() {
        categoryList = new ArrayList();
        // The header is inflated with a null parent and handed to the refresh layout, which owns
        // it from then on. The carousel and grid both live inside it.
        LinearLayout headerView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.yellowpage_item_mainlist_head, null);
        searchLayout = headerView.findViewById(R.id.search_layout);
        searchHint = headerView.findViewById(R.id.search_hint_tv);

        adList = new ArrayList<>();
        headerHelper = new HomeCarousel(headerView);
        MyGridView gridView = (MyGridView) headerView.findViewById(R.id.icon_gv);
        this.gridAdapter = new YellowPageCategoryAdapter(gridView, categoryList);
        gridView.setAdapter(this.gridAdapter);
        binding.autorefreshLayout.setHeaderView(headerView);
        this.gridAdapter.setCallBack(new ItemClickCallback() {
            @Override
            public void onCallBack(View view, Object data, int position) {
                // The entity is looked up by position in categoryList, so the order set in
                // initTypeGridView decides which tile opens what. A tile with id 0 opens the
                // all-types screen with the category list cached under subId, and any other tile
                // opens that category's detail.
                AppYellowPageCategoryEntity entity = (AppYellowPageCategoryEntity) categoryList.get(position);
                if (entity.getId() == 0) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("list", (Serializable) mAppcation.getConfigMap().get(subId));
                    bundle.putInt("subId", subId);
                    ActivityLauncher.startActivityWithBundle(mContext, PhoneInfoAllTypeActivity.class, bundle);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("phone_item_data", entity);
                    bundle.putInt("phone_sub_id_data", subId);
                    ActivityLauncher.startActivityWithBundle(mContext, PhoneInfoSpecificActivity.class, bundle);
                }
            }
        });
        searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PhoneInfoSearchActivity.launcher(mContext, subId, keyword);
            }
        });
        // If categories for subId are already cached, the grid fills at once and typeNeedsLoad is
        // 0. Otherwise it stays empty until the first page response.
        loadCachedTypes();
    }

    private void loadCachedTypes() {
        if (BaseApplication.getConfigMap() != null && BaseApplication.getConfigMap().containsKey(subId)) {
            typeNeedsLoad = 0;
            initTypeGridView((List) BaseApplication.getConfigMap().get(subId));
        } else
            typeNeedsLoad = 1;
    }

    /**
     * 初始化列表
     */
    private void initListView() {
        LocationEntity locationEntity = LocationUtils.getLastLocation();
        // Without a last known location both coordinates are 0, and the adapter gets that pair
        // until requestLocation delivers a fix.
        latitude = (null == locationEntity) ? 0 : locationEntity.getLat();
        longitude = (null == locationEntity) ? 0 : locationEntity.getLng();
        binding.historyCv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PhoneInfoRecentlyActivity.launcher(mContext, subId);
            }
        });
        // Both pull-down refresh and load-more are enabled. Refresh resets to page 0, while
        // load-more requests the current pageIndex.
        binding.autorefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        binding.autorefreshLayout.setItemSpacing(1);
        itemList = new ArrayList<YellowPageBean540>();
        adapter = new YellowPageAdapter(mContext, itemList, 1);
        adapter.setLocation(longitude, latitude);
        binding.autorefreshLayout.setAdapter(adapter);
        binding.autorefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            @Override
            public void onLoadMore() {
                requestPage();
            }

            @Override
            public void onRefresh() {
                // The cache is rechecked before refreshing, so a category list stored by an
                // earlier response stops being requested again.
                refreshTypeState();
                refreshData();
            }
        });
        adapter.setItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                YellowPageBean540 yellowPageBean540 = (YellowPageBean540) view.getTag();
                // The plain call dialog is used only when both telephone fields are filled. If
                // either is empty, PhoneCallDialog2 is shown instead.
                if (TextTimeUtils.isEmptyOrNull(yellowPageBean540.getTelephone()) || TextTimeUtils.isEmptyOrNull(yellowPageBean540.getTelephone1())) {
                    new PhoneCallDialog2((BaseActivity) mActivity, yellowPageBean540, 1, subId).show();
                } else {
                    new CallPhoneDialog((BaseActivity) mActivity, yellowPageBean540, 1, subId).show();
                }
            }
        });
    }

    /**
     * 构建分类 GridView 数据
     */
    private void initTypeGridView(List<AppYellowPageCategoryEntity> yellowlistType) {
        // Item 0 of the source list is moved to the end or left out. With 12 entries the grid
        // shows items 1–7 and then item 0, for 8 tiles. With 5 entries it shows items 1–4, and
        // item 0 is dropped. A null or empty list leaves the grid empty.
        categoryList.clear();
        if ((null != yellowlistType) && (yellowlistType.size() > 9)) {
            for (int i = 1; i < 8; i++) {
                categoryList.add(yellowlistType.get(i));
            }
            categoryList.add(yellowlistType.get(0));
        } else if (null != yellowlistType && yellowlistType.size() > 0) {
            for (int i = 1; i < yellowlistType.size(); i++) {
                categoryList.add(yellowlistType.get(i));
            }
        }
        gridAdapter.notifyDataSetChanged();
    }

    /* ================================================================ */
    /*  数据请求                                                         */
    /* ================================================================ */

    /**
     * 刷新数据
     */
    private void refreshData() {
        // Only resetting pageIndex is needed, because handleMainBean clears itemList when a page-0
        // response arrives. The old rows stay visible until then.
        pageIndex = 0;
        requestPage();
    }

    public final void requestPage() {
        if (pageIndex == 0) {
            // Coordinates are re-read only for the first page, so every later page in a run uses
            // the same position as page 0.
            LocationEntity locationEntity = LocationUtils.getLastLocation();
            latitude = (null == locationEntity) ? 0 : locationEntity.getLat();
            longitude = (null == locationEntity) ? 0 : locationEntity.getLng();
        }
        // This fragment is passed as the receiver, and dispatchNetResponse handles the response
        // with id 6145.
        PhoneInfoRequestHelper.getPhoneIndexThread(this, subId, "0", latitude, longitude, pageIndex, typeNeedsLoad, 1);
    }

    public final void refreshTypeState() {
        // This uses the same cache check as loadCachedTypes but does not rebuild the grid. It only
        // sets the flag for the next request.
        if (BaseApplication.getConfigMap() != null && BaseApplication.getConfigMap().containsKey(subId)) {
            typeNeedsLoad = 0;
        } else
            typeNeedsLoad = 1;
    }

    /* ================================================================ */
    /*  网络响应                                                         */
    /* ================================================================ */

    @Override
    public void dispatchNetResponse(String status, int id, String msg, Object data) {
        switch (id) {

            case 6145: {
                // The refresh and load-more indicators are stopped first on every outcome, so the
                // spinner never sticks after any status.
                binding.autorefreshLayout.finishLoading();
                // Only status "500" with a YellowPageMainBean payload fills the screen. Other
                // statuses and payloads show a no-data or failure state, and showNoDataIcon and
                // showFailureIcon get pageIndex.
                if ("500".equals(status)) {
                    if (null != data && data instanceof YellowPageMainBean) {
                        binding.loaddataview.hideAll();
                        mainBean = (YellowPageMainBean) data;
                        if (pageIndex == 0) {
                            // The search keyword is taken only from the first page, so load-more
                            // responses do not change what the search screen receives.
                            keyword = mainBean.getKeyword();
                        }
                        handleMainBean(mainBean);
                    } else {
                        binding.loaddataview.showNoDataIcon(pageIndex);
                        binding.autorefreshLayout.showNoMoreData();
                    }
                } else if ("-1".equals(status)) {
                    binding.loaddataview.showFailureIcon(pageIndex);
                    binding.autorefreshLayout.showLoadFailed();
                } else {
                    binding.loaddataview.showNoDataIcon(pageIndex);
                    binding.autorefreshLayout.showLoadFailed();
                }
            }
            break;
        }
    }

    private void handleMainBean(YellowPageMainBean mainBean) {
        if (null != mainBean) {
            List<YellowPageBean540> datas = mainBean.getYellowlist();
            if (pageIndex == 0) {
                if (typeNeedsLoad == 1) {
                    // The category list is stored under subId before the grid is built, so
                    // loadCachedTypes and refreshTypeState see it as cached later. This branch
                    // runs only when the flag is 1, so the toggle after it always leaves the flag
                    // at 0.
                    BaseApplication.getConfigMap().put(subId, mainBean.getType());
                    initTypeGridView(mainBean.getType());
                    typeNeedsLoad = (typeNeedsLoad == 1 ? 0 : 1);
                }
                // List rows are cleared only on page 0, so load-more pages append to what is
                // already shown.
                itemList.clear();
                if (!TextTimeUtils.isEmptyOrNull(mainBean.getKeyword())) {
                    searchHint.setText(mainBean.getKeyword());
                } else
                    searchHint.setText(getResources().getString(R.string.phone_info_search_title));

                binding.titleTv.setText(mainBean.getSubName());
            }
            // A non-empty ad list replaces the carousel on any page. An empty or null one clears
            // it only on page 0, so a later page without ads leaves the current carousel as it is.
            if ((null != mainBean.getAdlist()) && (mainBean.getAdlist().size() > 0)) {
                adList.clear();
                adList.addAll(mainBean.getAdlist());
                headerHelper.setAds(adList);
            } else if (pageIndex == 0) {
                adList.clear();
                headerHelper.setAds(adList);
            }
            if ((null != datas) && (datas.size() > 0)) {
                itemList.addAll(datas);
            }

            // A full page of 10 or more rows moves pageIndex forward and re-enables load-more. For
            // example, 10 rows on page 0 make the next request ask for page 1, while 7 rows end
            // paging.
            if ((null != datas) && (datas.size() >= 10)) {
                pageIndex++;
                binding.autorefreshLayout.resetLoadStatus();
            } else {
                binding.autorefreshLayout.showNoMoreData();
            }
            binding.autorefreshLayout.notifyAdapterDataChanged();
        } else {
            // This branch is reached only when a null bean is passed in. dispatchNetResponse
            // already filters out null before calling, so the branch does not run from there.
            binding.loaddataview.showFailureIcon(pageIndex);
            binding.autorefreshLayout.showNoMoreData();
        }
    }

    /**
     * 构建{@link ShareObj}分享数据实体
     */
    private ShareObj getShareObj() {
        // The share object is built once and then reused, so its title, link and view snapshot
        // reflect the first build. It stays null while the main bean lacks a share URL or share
        // text.
        if (null != shareObj) {
            return shareObj;
        } else if (null != mainBean && !TextTimeUtils.isEmptyOrNull(mainBean.getTelshare_url()) && !TextTimeUtils.isEmptyOrNull(mainBean.getTelshare_txt())) {
            shareObj = new ShareObj();
            shareObj.setTitle(mainBean.getTelshare_title());
            shareObj.setShareId("");
            shareObj.setContent(mainBean.getTelshare_txt());
            shareObj.setShareType(41);
            shareObj.setShareUrl(mainBean.getTelshare_url());
            shareObj.setImgUrl(mainBean.getTelshareImg());
            if (!TextTimeUtils.isEmptyOrNull(UploadPaths.getWxAppId())) {
                shareObj.setWxUserName(UploadPaths.getWxAppId());
                shareObj.setWxPath(UrlBuilder.yellowIndexPath(ServerIds.appIdA, subId));
                // The snapshot of the whole root view is taken only when a mini-program app id is
                // set. Its corners are rounded by 5 dp converted to pixels for the current screen.
                Bitmap viewBitmap = BitmapUtils.captureView(binding.getRoot(), true);
                if (null != viewBitmap) {
                    viewBitmap = BitmapUtils.roundCorners(viewBitmap, NavigationBarUtils.dpToPx(mContext, 5.0F));
                    shareObj.setImageData(viewBitmap);
                }
            }

        }
        return shareObj;
    }

    /**
     * 显示分享弹出框
     */
    private void showMoreItem(View view) {
        if (fromType == 1) {
            // With fromType 1, SharePopupMenu is used; every other mode uses SharePopup with an
            // empty menu list and a callback that returns false. Both are given the share object,
            // which may be null.
            SharePopupMenu menu = new SharePopupMenu((BaseActivity) mActivity, null, false);
            menu.setShareObj(getShareObj());
            menu.toggle(view);
        } else {
            List<OMenuItem> menuItems = new ArrayList<>();
            SharePopup popup = new SharePopup((BaseActivity) mActivity, menuItems, new MenuItemCallback() {
                @Override
                public boolean onCallBack(OMenuItem menuItem, int position) {
                    return false;
                }
            }, true, false, false);
            popup.showShareLists(getShareObj());
            popup.togglePopup(view);
        }
    }

    /**
     * 绑定滚动监听和回到顶部按钮
     */
    private void bindListeners() {
        // The threshold is 1.5 screen heights. On a 2000 px tall screen the back-to-top button
        // shows once the summed scroll passes 3000 px.
        scrollThreshold = (int) (NavigationBarUtils.getScreenHeight(mContext) * 1.5);
        binding.autorefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The offset is a running sum of dy rather than a read position, so it is reset to
                // 0 wherever the list jumps to the top by code.
                scrollOffset += dy;
                if (scrollOffset > scrollThreshold) {
                    binding.meanUp.setVisibility(View.VISIBLE);
                } else {
                    binding.meanUp.setVisibility(View.GONE);
                }
            }
        });

        binding.meanUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.autorefreshLayout.scrollToPositionAt(0);
                scrollOffset = 0;
                binding.meanUp.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 请求定位权限并获取首次坐标
     */
    private void requestLocation() {
        // Permission and location are both requested asynchronously. The first page request is
        // sent at once without waiting, using the last known or zero coordinates.
        PermissionUtils.requestLocationPermission(this, 1, "\u83b7\u53d6\u60a8\u7684\u5f53\u524d\u4f4d\u7f6e\u4ee5\u4fbf\u4e8e\u4e3a\u60a8\u63a8\u8350\u5468\u8fb9\u751f\u6d3b\u670d\u52a1", new PermissionUtils.PermissionCallback() {
            @Override
            public void onSuccess() {
                LocationUtils.requestLocation(mContext, new LocationUtils.LocationCallback() {
                    @Override
                    public void Success(TencentLocation location) {
                        // The fix can arrive after the view is gone, so the binding and adapter
                        // are checked first. Only the adapter's location is updated here; latitude
                        // and longitude keep their values until the next page-0 request reads them
                        // again.
                        if (binding != null && binding.autorefreshLayout != null && adapter != null) {
                            adapter.setLocation(location.getLongitude(), location.getLatitude());
                            binding.autorefreshLayout.notifyAdapterDataChanged();
                        }
                    }

                    @Override
                    public void Error() {
                    }
                });
            }

            @Override
            public void onFailed() {
            }
        });
    }
}
