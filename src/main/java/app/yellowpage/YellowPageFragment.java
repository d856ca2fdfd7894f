/*
 * Runs a yellow-page home screen: a title bar, a header with an ad carousel, a category grid and a
 * search hint, and below them a paged list of entries with pull-to-refresh and load-more.
 * initWidget builds the views and fills the grid from the cached home result. It then starts the
 * first load, either at once or, when fromType is 2, from setUserVisibleHint once the fragment
 * becomes visible. loadYellowIndex hands the request to YellowPageRequestHelper, and replies come
 * back through dispatchNetResponse into handleMainData, which fills the lists and advances the
 * page. The fields page, categoryState, keyword and loaded are shared by these steps, and loaded
 * ensures the first load starts only once.
 */
package app.yellowpage;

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
import com.talsara.wodeshaoyang.activity.yellowpage.YellowPageAllTypeActivity;
import com.talsara.wodeshaoyang.activity.yellowpage.YellowPageRecentlyActivity;
import com.talsara.wodeshaoyang.activity.yellowpage.YellowPageSearchActivity;
import com.talsara.wodeshaoyang.activity.yellowpage.YellowPageSpecificActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.HomeResultBean;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.Menu.ShareObj;
import com.talsara.wodeshaoyang.data.amap.LocationEntity;
import com.talsara.wodeshaoyang.data.helper.YellowPageRequestHelper;
import com.talsara.wodeshaoyang.data.home.AppYellowPageCategoryEntity;
import com.talsara.wodeshaoyang.data.yellowpage.YellowPageBean540;
import com.talsara.wodeshaoyang.data.yellowpage.YellowPageMainBean;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.MyGridView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import app.banner.HomeCarousel;
import app.binding.YellowpageMainBinding;
import app.callback.ItemClickCallback;
import app.callback.MenuItemCallback;
import config.AppConfig;
import app.config.ServerIds;
import app.adapter2.YellowPageCategoryAdapter;
import app.dialog.CallPhoneDialog;
import app.dialog.PhoneCallDialog2;
import app.listing.YellowPageAdapter;
import app.popup.SharePopup;
import app.popup.SharePopupMenu;
import app.util.ActivityLauncher;
import app.util.BitmapUtils;
import app.util.LocationUtils;
import app.util.PermissionUtils;
import app.util.SkinTheme;
import app.util.UploadPaths;
import app.util.UrlBuilder;
import app.util.ViewStyles;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import java.util.ArrayList;
import java.util.List;

public class YellowPageFragment extends BaseFragment {

    /**
     * Read from the "from" argument. Value 1 hides the back button and uses SharePopupMenu; 2
     * hides the whole title bar and waits until visible before the first load; any other value
     * shows the back button and loads immediately.
     */
    private int fromType;

    private YellowpageMainBinding binding;
    //广告轮播图
    private HomeCarousel bannerHolder;
    //分类图标
    private YellowPageCategoryAdapter categoryAdapter;
    //黄页数据
    private YellowPageAdapter yellowAdapter;
    //搜索栏
    private RelativeLayout searchLayout;
    private TextView searchHintView;
    /**
     * Last known coordinates, or 0 when no location is stored. They are re-read only when page 0
     * is requested, so later pages reuse the first page's coordinates.
     */
    private double latitude;
    private double longitude;
    //广告列表数据
    private List adList;
    //分类列表数据
    private List categoryList;
    //黄页数据列表
    private List dataList;
    //当前页码
    private int page = 0;
    //分类状态：0=已有分类缓存，1=需要请求分类
    private int categoryState = 0;
    //关键词
    private String keyword;
    /**
     * Created with no looper argument, so it posts to the thread that built the fragment. It is
     * used only for the delayed auto-refresh in reBottomClick.
     */
    private Handler handler = new Handler();
    /**
     * Set by whichever of initWidget or setUserVisibleHint starts the first load, so the other one
     * does not request the first page again.
     */
    private boolean loaded;
    /**
     * Last value passed to setUserVisibleHint, read by initWidget to decide whether a fromType 2
     * fragment may load yet.
     */
    private boolean userVisible;
    /**
     * Built lazily by getShareObj on first menu use and then reused, even after a refresh replaces
     * mainBean.
     */
    private ShareObj shareObj;
    private YellowPageMainBean mainBean;
    /**
     * Running sum of vertical scroll deltas, compared with scrollThreshold to show or hide the
     * back-to-top button.
     */
    private int scrollY = 0;
    private int scrollThreshold = 0;

    /**
     * Stores the caller's type in the arguments bundle so it survives recreation; initWidget reads
     * it back.
     */
    public static YellowPageFragment newInstance(int from) {
        YellowPageFragment fragment = new YellowPageFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("from", from);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached to the container; the fragment framework adds the returned root itself.
        binding = YellowpageMainBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void initWidget(View root) {
        super.initWidget(root);
        // Without arguments fromType stays 0, so the back button shows and the first page loads at
        // once.
        if (getArguments() != null) {
            fromType = getArguments().getInt("from", 0);
        }
        // Order matters: applyTheme needs fromType, initListView creates dataList and
        // yellowAdapter before any request, initHeader needs autorefreshLayout for its header
        // view, and setupListeners hooks its scroll listener.
        applyTheme();
        initListView();
        initHeader();
        setupListeners();

        binding.loaddataview.setmFarlureClickCallBack(new LoadDataView.OnRetryClickListener() {
            @Override
            public void onclick() {
                reloadData();
            }
        });

        //第一次fragment创建时，在initWidget数据未初始化完成，接收不到可见回调，initWidget结束后再手动触发可见状态的回调
        if (!loaded && (userVisible || fromType != 2) && binding != null && binding.autorefreshLayout != null) {
            // Set before the request so a visibility callback arriving later does not start a
            // second first-page load.
            loaded = true;
            requestLocationPermission();
            binding.loaddataview.showLoading();
            loadYellowIndex();
        }
        binding.leftIv.setOnClickListener(this);
        binding.rlRight.setOnClickListener(this);
        binding.rlayoutSearch.setOnClickListener(this);
    }

    /**
     * 应用主题色
     */
    private void applyTheme() {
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
        String title;
        // Build code 653 gets its own title string; every other build uses the generic index
        // title.
        if (AppConfig.buildCode == 653) {
            title = getString(R.string.yellow_detail_title_str_luohetongcheng);
        } else {
            title = getResources().getString(R.string.title_yellow_page_index);
        }
        binding.titleTv.setText(title);
    }

    /**
     * 设置事件监听
     */
    private void setupListeners() {
        // For example, a screen 1920 px tall gives a threshold of 2880 px of scrolling before the
        // back-to-top button appears.
        scrollThreshold = (int) (NavigationBarUtils.getScreenHeight(mContext) * 1.5);
        binding.autorefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // dy is positive when scrolling down and negative when scrolling up, so the sum
                // tracks distance from the top. With a 2880 threshold, scrolling down 3000 shows
                // the button, and coming back up 200 (sum 2800) hides it.
                scrollY += dy;
                if (scrollY > scrollThreshold) {
                    //should display meanUp
                    binding.meanUp.setVisibility(View.VISIBLE);
                } else {
                    binding.meanUp.setVisibility(View.GONE);
                }
            }
        });
        binding.meanUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // scrollY is zeroed along with the jump so the show/hide test starts again from
                // the top position.
                binding.autorefreshLayout.scrollToPositionAt(0);
                scrollY = 0;
                binding.meanUp.setVisibility(View.GONE);
            }
        });
    }
    /**
     * 初始化头部
     */
    private void initHeader() {
        // This list object is shared with categoryAdapter; initTypeGridView refills it in place,
        // so it must never be replaced by a new list.
        categoryList = new ArrayList();
        LinearLayout headView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.yellowpage_item_mainlist_head, null);
        searchLayout = headView.findViewById(R.id.search_layout);
        searchHintView = headView.findViewById(R.id.search_hint_tv);

        //分类图标
        adList = new ArrayList();
        bannerHolder = new HomeCarousel(headView);
        MyGridView gridView = (MyGridView) headView.findViewById(R.id.icon_gv);
        categoryAdapter = new YellowPageCategoryAdapter(gridView, categoryList);
        gridView.setAdapter(categoryAdapter);

        // The inflated header scrolls with the list as its header view, and it holds the carousel,
        // the category grid and the search hint.
        binding.autorefreshLayout.setHeaderView(headView);

        categoryAdapter.setCallBack(new ItemClickCallback() {
            @Override
            public void onCallBack(View v, Object o, int position) {
                // position indexes the reordered local list built by initTypeGridView, not the
                // server list. An entry with id 0 opens the all-types screen; any other entry is
                // passed on under "yellow_item_data".
                AppYellowPageCategoryEntity categoryEntity = (AppYellowPageCategoryEntity) categoryList.get(position);
                if (categoryEntity.getId() == 0) {
                    //全部
                    Bundle bundle = new Bundle();
                    ActivityLauncher.startActivityWithBundle(mContext, YellowPageAllTypeActivity.class, bundle);
                } else {
                    //特定分类
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("yellow_item_data", categoryEntity);
                    ActivityLauncher.startActivityWithBundle(mContext, YellowPageSpecificActivity.class, bundle);
                }
            }

        });

        searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The header search box opens search without a keyword, while the title-bar search
                // in onClick passes the current keyword.
                ActivityLauncher.startActivityClearTop(mContext, YellowPageSearchActivity.class);
            }
        });

        //load categories from cache
        loadCategoriesFromCache();
    }

    /**
     * 定位获取权限并请求定位
     */
    private void requestLocationPermission() {
        // Request code 1, and the text is the rationale shown to the user. Both a refused
        // permission and a location error leave the list using the coordinates read in
        // initListView or loadYellowIndex.
        PermissionUtils.requestLocationPermission(this, 1, "获取您的当前位置以便于为您推荐周边生活服务", new PermissionUtils.PermissionCallback() {
            @Override
            public void onSuccess() {
                //获得定位权限
                LocationUtils.requestLocation(mContext, new LocationUtils.LocationCallback() {
                    @Override
                    public void Success(TencentLocation location) {
                        // The location result can arrive after the view is torn down, so nothing
                        // is touched once the binding or adapter is gone.
                        if (binding == null || binding.autorefreshLayout == null || yellowAdapter == null) {
                            return;
                        }
                        // Only the adapter's distance origin is updated and the rows are redrawn;
                        // no new request is sent with the fresh position.
                        yellowAdapter.setLocation(location.getLongitude(), location.getLatitude());
                        binding.autorefreshLayout.notifyAdapterDataChanged();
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


    @Override
    public void onClick(View v) {
        // Handles the three title-bar views registered at the end of initWidget: back finishes the
        // activity, the right button opens the share menu, and search opens with the keyword.
        int id = v.getId();
        if (id == R.id.left_iv) {
            mActivity.finish();
        } else if (id == R.id.rl_right) {
            showMoreItem(binding.rlTitleBar);
        } else if (id == R.id.rlayout_search) {
            YellowPageSearchActivity.launcher(mContext, keyword);
        }
    }

    /**
     * 初始化上方分类列表
     */
    private void initTypeGridView(List categoryList) {

        // Cleared first, so a null input leaves the grid empty.
        this.categoryList.clear();
        if (categoryList != null) {
            // The server entry at index 0 is treated separately. With 12 entries, items 1 to 7 are
            // added and then item 0, giving 8 cells. With 9 or fewer, items 1 onward are added and
            // item 0 is left out; for example, 9 entries give 8 cells.
            if (categoryList.size() > 9) {
                for (int i = 1; i < 8; i++) {
                    this.categoryList.add(categoryList.get(i));
                }

                this.categoryList.add(categoryList.get(0));
            } else {
                for (int i = 1; i < categoryList.size(); i++) {
                    this.categoryList.add(categoryList.get(i));
                }
            }
        }

        categoryAdapter.notifyDataSetChanged();

    }

    /**
     * 初始化列表
     */
    private void initListView() {


        // Seeds the adapter with the stored location so distances can show before a fresh fix
        // arrives.
        LocationEntity locationEntity = LocationUtils.getLastLocation();
        latitude = 0;
        longitude = 0;
        if (locationEntity != null) {
            latitude = locationEntity.getLat();
            longitude = locationEntity.getLng();
        }


        //最近浏览
        binding.historyCv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityLauncher.startActivityClearTop(mContext, YellowPageRecentlyActivity.class);
            }
        });

        // BOTH enables pull-to-refresh, handled by onRefresh, and load-more, handled by onLoadMore
        // through the shared page counter.
        binding.autorefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        binding.autorefreshLayout.setItemSpacing(1);
        dataList = new ArrayList();
        yellowAdapter = new YellowPageAdapter(mContext, dataList);
        yellowAdapter.setLocation(longitude, latitude);
        binding.autorefreshLayout.setAdapter(yellowAdapter);
        binding.autorefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListener() {
            @Override
            public void onLoadMore() {
                loadYellowIndex();
            }

            @Override
            public void onRefresh() {
                //刷新时，检查分类缓存
                checkCategoryCache();
                reloadData();
            }

        });

        yellowAdapter.setItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each row carries its bean as the view tag. The two telephone fields choose
                // between PhoneCallDialog2 and CallPhoneDialog.
                YellowPageBean540 bean = (YellowPageBean540) v.getTag();
                if (TextTimeUtils.isEmptyOrNull(bean.getTelephone()) || TextTimeUtils.isEmptyOrNull(bean.getTelephone1())) {
                    new PhoneCallDialog2((BaseActivity) mActivity, bean, 0, 0).show();
                } else {
                    new CallPhoneDialog((BaseActivity) mActivity, bean, 0, 0).show();
                }
            }
        });
    }

    /**
     * 请求黄页首页数据
     */
    private void loadYellowIndex() {
        // Only the first page re-reads the last location, so every page of one listing uses the
        // same coordinates.
        if (page == 0) {
            //第一页时刷新定位
            LocationEntity locationEntity = LocationUtils.getLastLocation();
            latitude = 0;
            longitude = 0;
            if (locationEntity != null) {
                latitude = locationEntity.getLat();
                longitude = locationEntity.getLng();
            }
        }
        // categoryState goes with the request; when it is 1, handleMainData takes the category
        // list from the reply. The helper is given this fragment, and its replies are handled in
        // dispatchNetResponse under method 4353.
        YellowPageRequestHelper.getYellowIndexThread(this, "0", latitude, longitude, page, categoryState, 1);
    }

    @Override
    public void dispatchNetResponse(String errCode, int Method, String errMsg, Object resut) {
        // Other method codes are ignored. finishLoading runs before any branch so the refresh or
        // load-more spinner stops whatever the outcome.
        if (Method == 4353) {
            binding.autorefreshLayout.finishLoading();
            // Only "500" leads to the result being read; a null or non-YellowPageMainBean result
            // is shown as no data. "-1" shows the failure icon, and any other code shows the
            // no-data icon; both end with the load-failed footer.
            if ("500".equals(errCode)) {
                if (resut != null && resut instanceof YellowPageMainBean) {
                    binding.loaddataview.hideAll();
                    mainBean = (YellowPageMainBean) resut;

                    //记录搜索关键词
                    if (page == 0) {
                        // The keyword is taken only from the first page, so load-more replies
                        // cannot change the search hint.
                        keyword = mainBean.getKeyword();
                    }
                    handleMainData(mainBean);
                } else {
                    binding.loaddataview.showNoDataIcon(page);
                    binding.autorefreshLayout.showNoMoreData();
                }

            } else if ("-1".equals(errCode)) {
                binding.loaddataview.showFailureIcon(page);
                binding.autorefreshLayout.showLoadFailed();
            } else {
                binding.loaddataview.showNoDataIcon(page);
                binding.autorefreshLayout.showLoadFailed();
            }
        }
    }

    /**
     * 处理从网络获取的黄页首页数据
     *
     * @param mainBean 网络首页数据封装类
     */
    private void handleMainData(YellowPageMainBean mainBean) {
        if (mainBean != null) {
            List<YellowPageBean540> yellowlist = mainBean.getYellowlist();
            if (page == 0) {
                //第一页，判断分类列表是否需要刷新  下拉刷新时，判断分类状态，分类状态改变时，刷新分类数据
                if (categoryState == 1) {
                    //更新缓存中分类字段
                    HomeResultBean bean = mAppcation.getHomeResultBean();
                    if (bean != null) {
                        bean.setYellowPageCategoryList(mainBean.getType());
                    }
                    //更新分类
                    initTypeGridView(mainBean.getType());
                    //更新状态
                    categoryState = categoryState == 1 ? 0 : 1;
                }
                //每次更新第一页数据，都清空列表
                dataList.clear();
                //显示特定搜索结果时的搜索提示
                if (!TextTimeUtils.isEmptyOrNull(keyword)) {
                    searchHintView.setText(keyword);
                } else {
                    searchHintView.setText(getResources().getString(R.string.yellow_search_title));
                }
            }
            // A non-empty ad list from any page replaces the carousel. An empty list clears it
            // only on page 0, so a later page without ads leaves the banner unchanged.
            if (mainBean.getAdlist() != null && mainBean.getAdlist().size() > 0) {
                //如果有数据，则添加，并显示
                adList.clear();
                adList.addAll(mainBean.getAdlist());

                bannerHolder.setAds(adList);
            } else if (page == 0) {
                //第一页没有广告时，清空广告栏
                adList.clear();

                bannerHolder.setAds(adList);

            }
            if (null != yellowlist && yellowlist.size() > 0) {
                dataList.addAll(yellowlist);

            }
            //如果数据项已满，则等待加载更多数据，否则停止加载
            if (yellowlist != null && yellowlist.size() >= 10) {
                page++;
                binding.autorefreshLayout.resetLoadStatus();
            } else {
                //shouldn't load more in the next time
                binding.autorefreshLayout.showNoMoreData();
            }

            binding.autorefreshLayout.notifyAdapterDataChanged();
        } else {
            binding.loaddataview.showFailureIcon(page);
            binding.autorefreshLayout.showNoMoreData();
        }
    }

    /**
     * 刷新数据，重新加载第一页黄页数据和数据分类数据
     */
    private void reloadData() {
        // Only the page is reset here; dataList is cleared when the first-page reply arrives in
        // handleMainData.
        page = 0;
        loadYellowIndex();
    }

    /**
     * 检查是否有分类数据缓存
     */
    private void checkCategoryCache() {
        HomeResultBean bean = mAppcation.getHomeResultBean();
        // An empty cached list counts as missing here, while loadCategoriesFromCache treats any
        // non-null list, even an empty one, as present.
        if (bean != null && bean.getYellowPageCategoryList() != null && bean.getYellowPageCategoryList().size() > 0) {
            categoryState = 0;
        } else {
            categoryState = 1;
        }
    }

    /**
     * 从本地缓存加载分类数据
     */
    private void loadCategoriesFromCache() {
        HomeResultBean bean = mAppcation.getHomeResultBean();
        if (bean != null) {
            List<AppYellowPageCategoryEntity> categoryList = bean.getYellowPageCategoryList();
            if (categoryList != null) {
                categoryState = 0;
                initTypeGridView(categoryList);
            } else {
                categoryState = 1;
            }
        } else {
            categoryState = 1;
        }
    }

    /**
     * 显示菜单
     */
    private void showMoreItem(View view) {
        // Type 1 uses SharePopupMenu. Other types use SharePopup with an empty action list and a
        // callback that returns false for every item.
        if (fromType == 1) {
            SharePopupMenu popup = new SharePopupMenu((BaseActivity) mActivity, null, false);
            popup.setShareObj(getShareObj());
            popup.toggle(view);
        } else {
            List<OMenuItem> actionItems = new ArrayList<OMenuItem>();
            SharePopup sharePopup = new SharePopup((BaseActivity) mActivity, actionItems, new MenuItemCallback() {
                @Override
                public boolean onCallBack(OMenuItem menu, int index) {
                    return false;
                }
            }, true, false, false);
            sharePopup.showShareLists(getShareObj());
            sharePopup.togglePopup(view);
        }
    }

    private ShareObj getShareObj() {
        // Returns the cached object once built. Until mainBean has both a share URL and share text
        // it returns null, and building is tried again on the next call.
        if (shareObj != null) {
            return shareObj;
        }
        if (mainBean != null) {
            if (!TextTimeUtils.isEmptyOrNull(mainBean.getTelshare_url()) && !TextTimeUtils.isEmptyOrNull(mainBean.getTelshare_txt())) {
                shareObj = new ShareObj();
                shareObj.setTitle(mainBean.getTelshare_title());
                shareObj.setShareId("");
                shareObj.setContent(mainBean.getTelshare_txt());
                shareObj.setShareType(4);
                shareObj.setShareUrl(mainBean.getTelshare_url());
                shareObj.setImgUrl(mainBean.getTelshareImg());
                //init wx miniprogram share info
                if (!TextTimeUtils.isEmptyOrNull(UploadPaths.getWxAppId())) {
                    shareObj.setWxUserName(UploadPaths.getWxAppId());
                    shareObj.setWxPath(UrlBuilder.infoYellowIndexPath(ServerIds.appIdA));
                    Bitmap bitmap = BitmapUtils.getViewBitmap(binding.autorefreshLayout, true);
                    if (bitmap != null) {
                        bitmap = BitmapUtils.toRoundCorner(bitmap, NavigationBarUtils.dpToPx(mContext, 5.0F));
                        shareObj.setImageData(bitmap);
                    }
                }
            }
        }
        return shareObj;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Carousel pages are removed with the view; initHeader creates a new carousel when the
        // view is rebuilt.
        bannerHolder.removeAllPages();
    }

    @Override
    public void onPause() {
        super.onPause();
        //暂停轮播
        bannerHolder.stopAutoScroll();
    }

    @Override
    public void onResume() {
        super.onResume();

        bannerHolder.startAutoScroll();
    }

    @Override
    public void reBottomClick() {
        super.reBottomClick();
        boolean shouldRefresh = false;
        // A hidden back-to-top button means the list is already near the top, so tapping the
        // bottom tab also triggers a refresh; otherwise the tap only scrolls to the top.
        if (binding.meanUp.getVisibility() == View.GONE) {
            shouldRefresh = true;
        }
        binding.autorefreshLayout.scrollToPositionAt(0);
        scrollY = 0;
        binding.meanUp.setVisibility(View.GONE);
        if (shouldRefresh) {
            // The 500 ms delay gives the scroll to the top time to settle. The binding is checked
            // again because the view may be destroyed before the delay ends.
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


    /**
     * Both resource hooks only pass through to BaseFragment.
     */
    @Override
    public void relaseResours() {
        super.relaseResours();
    }

    @Override
    public void reloadResours() {
        super.reloadResours();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Kept for initWidget, because this callback can arrive before the views exist; the
        // binding check below covers that case.
        userVisible = isVisibleToUser;

        //第一次fragment创建时，在initWidget数据未初始化完成，接收不到可见回调，initWidget结束后再手动触发可见状态的回调
        if (!loaded && isVisibleToUser && binding != null && binding.autorefreshLayout != null) {
            loaded = true;
            requestLocationPermission();
            binding.loaddataview.showLoading();
            loadYellowIndex();
        }
    }

}
