/*
 * Drives a takeaway home list. It picks a school, a location or a manual address, requests
 * shop-index pages, and flattens each reply into typed rows (ad, shortcut menu, modules, merchant
 * header, filter bar, shops, spacer) that TakeAwayMainAdapter draws. Pull to refresh, load more,
 * sort and filter choices and address results reset or advance the shared request state (page,
 * cacheFlag, sortType, sortList) and then call loadData. Every server reply returns through
 * dispatchNetResponse, which branches on an action code. A sticky copy of the filter bar is shown
 * or hidden by comparing the first visible row's tag with screenPosition. locationStatus and a
 * close-out flag decide whether swipe refresh and the address title are active.
 */
package app.navigation;

import adapter.TakeAwayMainAdapter;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.analytics.TakeawayCartHelper;
import app.binding.TakeawayHomeMainBinding;
import app.callback.VoidCallback;
import app.display.UniTakeAwaySortData;
import app.event.SizeWrapper;
import app.popup.SortFilterPopup;
import app.popup.SortPopup;
import app.strings.Messages;
import app.util.AppConfig;
import app.util.AppHelper;
import app.util.ActivityLauncher;
import app.util.DialogSizeUtils;
import app.util.DrawableBuilder;
import app.util.JsonUtils;
import app.util.LocationUtils;
import app.util.PermissionUtils;
import app.util.RomPermissionHelper;
import app.util.UploadPaths;
import app.util.ViewStyles;
import app.util.AppToast;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.dialog.DialogHelper;
import ui.callback.RecordCallback;

import com.google.android.material.appbar.AppBarLayout;
import com.tencent.map.geolocation.TencentLocation;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.takeawayuni.UniTakeAwaySearchActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.HomeResultBean;
import com.talsara.wodeshaoyang.data.SignBean;
import com.talsara.wodeshaoyang.data.amap.LocationEntity;
import com.talsara.wodeshaoyang.data.find.ProductIndexEntity;
import com.talsara.wodeshaoyang.data.helper.RemoteRequestHelper;
import com.talsara.wodeshaoyang.data.helper.UniTakeAwayRequestHelper;
import com.talsara.wodeshaoyang.data.home.UniAppSchoolEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayQuickBean;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayAddressBean;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayMainBean;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayMainMenuBean;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayOutShopBean;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayQuickBean;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwaySortTempEntity;
import com.talsara.wodeshaoyang.enums.ProductModeType;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;
import com.talsara.wodeshaoyang.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the list's refresh and load-more listener and as the single click handler for the
 * search, address, back, back-to-top, retry and filter views registered in initWidget.
 */
public class TakeAwayHomeFragment extends BaseFragment implements AutoRefreshLayout.OnRefreshListen, View.OnClickListener {
    /**
     * Rows of ProductIndexEntity, shared with the adapter by reference. bindMainData clears it on
     * page 0 and appends to it on later pages, then notifies the list.
     */
    private List items;
    /**
     * Set by restoreSchool or loadSchoolData from the application or from the saved preference.
     * Its name becomes the title text.
     */
    private UniAppSchoolEntity school;
    /**
     * Read from the "type" argument. 1 hides the back icon. 2 collapses the app bar, hides search,
     * uses the bottom address bar and delays loading until visible. 0 and 1 share the same header
     * setup.
     */
    private int layoutType;
    private TakeAwayMainAdapter adapter;
    private TakeawayHomeMainBinding binding;
    private View rootView;
    /**
     * Index of the next page to request. pullDown and reloadFromStart reset it to 0, and
     * bindMainData increments it only when a reply carries 10 or more shops.
     */
    private int page;
    /**
     * Last value from setUserVisibleHint. It lets initWidget start loading for layoutType 2 only
     * when the page is already visible.
     */
    private boolean visibleToUser;
    /**
     * Makes restoreSchool run once, whichever of initWidget or setUserVisibleHint reaches it first
     * with views in place.
     */
    private boolean dataInitialized;

    /**
     * Shop beans keyed by their id as a string, cleared together with items on page 0. It stops a
     * shop that a later page repeats from getting a second row.
     */
    private LinkedHashMap shopMap;
    /**
     * Shortcut menu beans, taken from the cached home result or, when none are cached, from the
     * first reply's type list.
     */
    private List menuList;
    /**
     * UniTakeAwaySortTempEntity entries chosen in SortFilterPopup. loadData splits them into
     * source and category arrays, and updateFilterView shows how many there are.
     */
    private List sortList;
    /**
     * Copied from each reply's cache value and sent with the next request. Every fresh load from
     * page 0 resets it to 0.
     */
    private int cacheFlag;

    /**
     * Set by a sort or filter click so the next first-page bind scrolls the filter row to the top.
     * pullDown and onLoadMore clear it.
     */
    private boolean filtering;
    /**
     * Current sort code. The dispatching and sales buttons set 5 and 4; any other value comes from
     * the SortPopup index.
     */
    private int sortType;

    //更新菜单状态
    private int menuState = 1;


    /**
     * Makes two full turns every 1200 ms and repeats forever. It runs on the pull-to-refresh icon
     * while a swipe refresh waits for its reply.
     */
    private RotateAnimation refreshAnimation;
    /**
     * Pivot for the manual rotation during a pull: half the icon drawable's intrinsic width,
     * rounded. rotateCenterY does the same with the height.
     */
    private float rotateCenterX;
    private float rotateCenterY;
    /**
     * Applied to the icon under the MATRIX scale type. It is rotated while pulling and reset when
     * the refresh ends.
     */
    private Matrix refreshMatrix;
    private TextView refreshText;
    private ImageView refreshImage;
    /**
     * Set when a swipe refresh starts, so the 5654 reply knows to end the refresh UI and stop the
     * icon.
     */
    private boolean refreshing;
    /**
     * A linear interpolator keeps the refresh spin at a constant speed across each loop.
     */
    private static final Interpolator linearInterpolator = new LinearInterpolator();

    //回到顶部
    private int scrollY = 0;
    /**
     * 1.5 times the screen height in pixels. Once the accumulated scroll passes it, the
     * back-to-top button shows.
     */
    private int scrollThreshold = 0;

    //顶部导航栏高度
    private int titleBarHeight;
    //状态栏高度
    private int statusBarHeight;
    /**
     * 40 dp in pixels, added to the header background height in setupHeader.
     */
    private int tabBarHeight;
    /**
     * Keeps the rounded search bar background built in setupHeader.
     */
    private GradientDrawable titleBackground;
    /**
     * 0 before any result. 1 once a school, location fix or manual address is set. 2 when location
     * services are off. 3 when services are on but the permission or fix failed. Any nonzero value
     * lets the app bar listener toggle the address title, and only 1 lets it re-enable swipe
     * refresh.
     */
    private int locationStatus = 0;
    /**
     * Index in items of the merchant filter row. It starts at -1, so before the first bind the
     * sticky-bar rule and notifyItemChangedAt receive -1.
     */
    private int screenPosition = -1;

    /**
     * Same as newInstanceWithType(0): the default header with the back icon and app bar.
     */
    public static TakeAwayHomeFragment newInstance() {
        TakeAwayHomeFragment meanPageFragment = new TakeAwayHomeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", 0);
        meanPageFragment.setArguments(bundle);
        return meanPageFragment;
    }


    /**
     * 按页面样式类型创建实例
     *
     * @param type 页面样式类型
     */
    public static TakeAwayHomeFragment newInstanceWithType(int type) {
        // The "type" value is read back in initData; values other than 1 and 2 take the default
        // layout branches.
        TakeAwayHomeFragment meanPageFragment = new TakeAwayHomeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        meanPageFragment.setArguments(bundle);
        return meanPageFragment;
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false. binding and rootView are used by every later view
        // lookup, so initWidget depends on this having run.
        binding = TakeawayHomeMainBinding.inflate(inflater, container, false);
        rootView = binding.getRoot();
        return rootView;
    }


    @Override
    public void initData() {
        super.initData();

        // Without arguments layoutType stays 0.
        if (getArguments() != null) {
            layoutType = getArguments().getInt("type", 0);
        }
        // sortList must exist before initWidget calls updateFilterView, which reads its size.
        sortList = new ArrayList<>();
    }

    @Override
    public void initWidget(View root) {
        Logger.logError("==========getOutShopIndexThread========initWidget========111==");
        super.initWidget(root);
        // The sticky filter bar stays hidden until the scroll listener or an in-list screen click
        // shows it.
        binding.screen.rootLayout.setVisibility(View.GONE);
        // The order matters. setupHeader builds the refresh views, initView creates the adapter
        // that updateFilterView uses, and loadMenuList sets menuState before the first loadData.
        setupHeader();
        initTitleBar();
        initView();
        loadMenuList();
        if (layoutType == 1) {
            binding.ivLeft.setVisibility(View.GONE);
        } else if (layoutType == 2) {
            // For layoutType 2 the app bar gets zero height and the outer swipe layout is
            // disabled. The list's own refresh mode switches to BOTH, replacing the PULL_FROM_END
            // set in initView.
            ViewGroup.LayoutParams layoutParams = binding.topicDetailAppBarLayout.getLayoutParams();
            layoutParams.height = 0;
            binding.topicDetailAppBarLayout.setLayoutParams(layoutParams);
            binding.searchLl.setVisibility(View.GONE);
            binding.refreshLayout.setEnabled(false);
            binding.pullToRefreshRlist.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);//刷新模式
        }
        // Paints the filter controls for the initial sortType and the empty sortList, and pushes
        // that state to the adapter.
        updateFilterView();
        // Layouts 0 and 1 load at once; layoutType 2 waits until it is visible. The binding check
        // makes sure the list view exists before dataInitialized is set.
        if (!dataInitialized && (visibleToUser || layoutType != 2)) {
            if (binding != null && binding.pullToRefreshRlist != null) {
                dataInitialized = true;
                restoreSchool();
            }
        }
        // All of these route to onClick and are told apart there by view id.
        binding.searchCv.setOnClickListener(this);
        binding.addressTitlebarTv.setOnClickListener(this);
        binding.ivLeft.setOnClickListener(this);
        binding.meanUp.setOnClickListener(this);
        binding.refreshGainTv.setOnClickListener(this);
        binding.bottomAddressLl.setOnClickListener(this);
        binding.screen.takeawayScreenComprehensiveTv.setOnClickListener(this);
        binding.screen.takeawayScreenDispatchingTv.setOnClickListener(this);
        binding.screen.takeawayScreenSalesTv.setOnClickListener(this);
        binding.screen.takeawayScreenInfoLayout.setOnClickListener(this);
    }


    /**
     * Measures the status, title and tab bar heights and lays out the header for layouts 0 and 1,
     * or shows the bottom address bar for layout 2. It then builds the pull-to-refresh icon, its
     * spin animation and the swipe listener.
     */
    private void setupHeader() {
        this.statusBarHeight = NavigationBarUtils.getStatusBarHeight(mContext);
        this.titleBarHeight = NavigationBarUtils.dpToPx(mContext, 50);
        this.tabBarHeight = NavigationBarUtils.dpToPx(mContext, 40);
        // Example at density 3 with a 72 px status bar and a translucent status bar: title bar
        // 72+150=222 px, header background 72+150+120=342 px, and the sticky bar, load view and
        // closed panel each get a top margin of 222 px.
        if (layoutType == 0 || layoutType == 1) {
            Drawable leftDrawable = mContext.getDrawable(R.mipmap.takeaway_main_address_icon);
            leftDrawable.setBounds(0, 0, leftDrawable.getIntrinsicWidth(), leftDrawable.getIntrinsicHeight());
            // The offset is 0 when the app bar is fully expanded and negative as it collapses. Any
            // negative offset disables swipe refresh, so a pull only works from the fully expanded
            // state, and the title texts hide once the offset goes past -20 px. While the
            // close-out flag is 1 the listener changes nothing.
            binding.topicDetailAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                @Override
                public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                    if (UploadPaths.getCloseOutFlag() != 1) {
                        if (i < 0) {//下滑动后
                            binding.refreshLayout.setEnabled(false);
                            if (i < -20) {
                                if (locationStatus != 0) {
                                    binding.addressTitlebarTv.setVisibility(View.GONE);
                                }
                                binding.titleTitlebarTv.setVisibility(View.GONE);
                            } else {
                                if (locationStatus != 0) {
                                    binding.addressTitlebarTv.setVisibility(View.VISIBLE);
                                }
                                binding.titleTitlebarTv.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // Swipe refresh comes back only after a successful school, location or
                            // address (status 1).
                            if (locationStatus == 1) {
                                binding.refreshLayout.setEnabled(true);
                            }
                            if (locationStatus != 0) {
                                binding.addressTitlebarTv.setVisibility(View.VISIBLE);
                            }
                            binding.titleTitlebarTv.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
            if (AppConfig.getInstance().isTranslucentStatusBar()) {
                binding.topicDetailTitlebar.getLayoutParams().height = statusBarHeight + titleBarHeight;
                binding.headBgView.getLayoutParams().height = statusBarHeight + titleBarHeight + tabBarHeight;
                ((ViewGroup.MarginLayoutParams) binding.screen.rootLayout.getLayoutParams()).setMargins(0, statusBarHeight + titleBarHeight, 0, 0);
                ((ViewGroup.MarginLayoutParams) binding.loadDataView.getLayoutParams()).setMargins(0, statusBarHeight + titleBarHeight, 0, 0);
                ((ViewGroup.MarginLayoutParams) binding.closeLl.getLayoutParams()).setMargins(0, statusBarHeight + titleBarHeight, 0, 0);
            } else {
                binding.topicDetailTitlebar.getLayoutParams().height = titleBarHeight;
                binding.headBgView.getLayoutParams().height = titleBarHeight + tabBarHeight;
                ((ViewGroup.MarginLayoutParams) binding.screen.rootLayout.getLayoutParams()).setMargins(0, titleBarHeight, 0, 0);
                ((ViewGroup.MarginLayoutParams) binding.loadDataView.getLayoutParams()).setMargins(0, titleBarHeight, 0, 0);
                ((ViewGroup.MarginLayoutParams) binding.closeLl.getLayoutParams()).setMargins(0, titleBarHeight, 0, 0);
            }
            // The search bar gets a white background with 10 dp radii on two corners and 0 on the
            // other two, kept in titleBackground.
            GradientDrawable gradientDrawable = DrawableBuilder.createCornerGradientDrawable(getResources().getColor(R.color.white), getResources().getColor(R.color.white), NavigationBarUtils.dpToPx(mContext, 10), NavigationBarUtils.dpToPx(mContext, 10), 0, 0);
            titleBackground = gradientDrawable;
            binding.searchLl.setBackground(gradientDrawable);
        } else {
            // Layout 2 shows the bottom address bar with both icons tinted white.
            // setCompoundDrawables draws with the bounds already set, so those bounds are set
            // first.
            binding.bottomAddressLl.setVisibility(View.VISIBLE);
            Drawable addressIcon = mContext.getDrawable(R.mipmap.takeaway_main_address_icon);
            addressIcon.setBounds(0, 0, addressIcon.getIntrinsicWidth(), addressIcon.getIntrinsicHeight());
            Drawable rightDrawable = mContext.getDrawable(R.mipmap.takeaway_main_arr_icon);
            rightDrawable.setBounds(0, 0, rightDrawable.getIntrinsicWidth(), rightDrawable.getIntrinsicHeight());
            addressIcon.setTint(Color.parseColor("#FFFFFF"));
            rightDrawable.setTint(Color.parseColor("#FFFFFF"));
            binding.bottomAddressTv.setCompoundDrawables(addressIcon, null, rightDrawable, null);
        }
        // The search bar stays hidden until the first 5654 reply with the "500" status for layouts
        // 0 and 1.
        binding.searchLl.setVisibility(View.GONE);
        // Rotates 0 to 720 degrees around the view's centre, restarting each loop.
        refreshAnimation = new RotateAnimation(0, 720, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        refreshAnimation.setInterpolator(linearInterpolator);
        refreshAnimation.setDuration(1200);
        refreshAnimation.setRepeatCount(Animation.INFINITE);
        refreshAnimation.setRepeatMode(Animation.RESTART);
        // These views are looked up by id on rootView rather than through the binding.
        refreshText = rootView.findViewById(R.id.pull_to_refresh_text);
        refreshText.setText("下拉刷新...");
        refreshImage = rootView.findViewById(R.id.pull_to_refresh_image);
        refreshImage.setScaleType(ImageView.ScaleType.MATRIX);
        refreshMatrix = new Matrix();
        refreshImage.setImageMatrix(refreshMatrix);
        // Example: a 48×48 px icon gives a pivot at 24,24.
        rotateCenterX = Math.round(refreshImage.getDrawable().getIntrinsicWidth() / 2.0F);
        rotateCenterY = Math.round(refreshImage.getDrawable().getIntrinsicHeight() / 2.0F);
        // While pulling, the icon rotates with the distance and the text moves through its three
        // states. onRefresh marks refreshing, refreshes menuState and reloads from page 0, and the
        // 5654 reply undoes the spin and text.
        binding.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.PullListener() {
            @Override
            public void onPullMove(float scrollY) {
                rotateRefreshImage(scrollY);
            }

            @Override
            public void onReadyToRefreshCanceled() {
                refreshText.setText("下拉刷新...");
            }

            @Override
            public void onReadyToRefresh() {
                refreshText.setText("释放即可刷新...");
            }

            @Override
            public void onRefresh() {
                startRefreshAnimation();
                refreshText.setText("正在载入...");
                refreshing = true;
                updateMenuState();
                pullDown();
            }
        });
        // The coordinator layout is disabled and the load view made focusable once the header is
        // set up.
        binding.takeawayOrderDetailCoordinatorLayout.setEnabled(false);
        binding.loadDataView.setFocusable(true);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // When the fragment is shown again after being hidden, the quick-order view is requested
        // anew.
        super.onHiddenChanged(hidden);
        if (!hidden) {
            //获取快捷单
            loadQuickOrder();
        }
    }


    @Override
    public void onClick(View v) {
        // The four filter buttons set filtering, so the reload lands with the filter row scrolled
        // to the top.
        int i = v.getId();
        if (i == R.id.takeaway_screen_comprehensive_tv) {
            filtering = true;
            // SortPopup receives the current sortType to mark the selection. A choice stores the
            // index, restyles the bar and reloads page 0 behind a progress dialog.
            SortPopup sortPopup = new SortPopup(mContext, sortType, new SortPopup.SelectListener() {
                @Override
                public void onSelected(int index) {
                    sortType = index;
                    updateFilterView();
                    reloadFromStart();
                }
            });
            // The arrow points up while the popup is open and back down when it closes.
            sortPopup.showBelow(binding.screen.rootLayout);
            sortPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    updateSortArrow(false);
                }
            });
            updateSortArrow(true);
        } else if (i == R.id.takeaway_screen_dispatching_tv) {//配送速度排序
            // Dispatching and sales apply directly as sort codes 5 and 4. Tapping the same button
            // again reloads with the same sort.
            filtering = true;
            sortType = 5;
            updateFilterView();
            reloadFromStart();
        } else if (i == R.id.takeaway_screen_sales_tv) {
            filtering = true;
            sortType = 4;
            updateFilterView();
            reloadFromStart();
        } else if (i == R.id.takeaway_screen_info_layout) {
            filtering = true;
            // The popup receives the current list. On confirm, the field is replaced by the list
            // the popup returns, and page 0 is reloaded.
            SortFilterPopup sortFilterPopup = new SortFilterPopup(mContext, sortList, new SortFilterPopup.OnConfirmListener() {
                @Override
                public void onConfirm(List sortList) {
                    TakeAwayHomeFragment.this.sortList = sortList;
                    updateFilterView();
                    reloadFromStart();
                }
            });
            sortFilterPopup.showAt(binding.screen.rootLayout);
        }
        else if (i == R.id.iv_left) {
            if (getActivity() != null) {
                getActivity().finish();
            }
        } else if (i == R.id.address_titlebar_tv || i == R.id.bottom_address_ll) {
            // 点击地址不做处理
        } else if (i == R.id.search_cv) {
            //首页搜索
            ActivityLauncher.startActivityClearTop(mContext, UniTakeAwaySearchActivity.class);
        } else if (i == R.id.mean_up) {//回到顶部
            // Also resets the accumulated scrollY, so the back-to-top button hides on the next
            // scroll event.
            binding.pullToRefreshRlist.scrollToPositionAt(0);
            binding.topicDetailAppBarLayout.setExpanded(true);
            scrollY = 0;
        } else if (i == R.id.refresh_gain_tv) {
            // Retry on the closed panel: runs the close check, whose answer arrives as action
            // 5681.
            binding.loadDataView.showLoading();
            UniTakeAwayRequestHelper.takwawayCloseCheck(this);
        }
    }

    /**
     * Sets the theme icon and text colours and the locating text. It wires the load view's two
     * no-permission buttons: the settings button opens location settings when services are off
     * (status 2) and the permission manager otherwise; the retry button runs requestLocation
     * again.
     */
    private void initTitleBar() {
        binding.ivLeft.setImageDrawable(AppConfig.getInstance().getThemeIcon1());
        ViewStyles.applyIconBackgrounds(binding.flScroll, null);
        ViewStyles.applyThemeTextColor(binding.titleTitlebarTv);
        ViewStyles.applyThemeTextColor(binding.addressTitlebarTv);
        setTitleText("正在定位中...");
        binding.loadDataView.setNoPermissionSetClickCallBack(new LoadDataView.NoPermissionClickListener() {
            @Override
            public void onclick() {
                if (locationStatus == 2) {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    // Request code 111. onActivityResult acts only on resultCode 100, so coming
                    // back from settings does not reload by itself.
                    startActivityForResult(intent, 111);
                } else {
                    RomPermissionHelper.openMiuiPermissionManager(mContext);
                }
            }
        });
        binding.loadDataView.setNoPermissionClickCallBack(new LoadDataView.NoPermissionClickListener() {
            @Override
            public void onclick() {
                requestLocation();
            }
        });
    }

    /**
     * Asks for location permission, then for one location fix. A failed permission or a failed fix
     * splits on GPS: on gives status 3, off gives status 2, and each shows a dialog and leaves the
     * load view in a no-permission state. A successful fix sets status 1, puts the place name in
     * the title and loads page data.
     */
    private void requestLocation() {
        binding.refreshLayout.setEnabled(false);
        binding.loadDataView.showLoading();
        PermissionUtils.requestLocationPermission(this, 1, "获取您的当前位置以便于为您推荐周边生活服务", new PermissionUtils.PermissionCallback() {
            @Override
            public void onFailed() {
                binding.refreshLayout.setEnabled(false);
                // The permission-failure and fix-failure branches run the same steps.
                if (LocationUtils.isGpsEnabled(mContext)) {
                    locationStatus = 3;
                    setTitleText("定位未授权");
                    DialogHelper.showDialog(mContext, DialogSizeUtils.getDialogWidth(mContext), false, true,
                            "定位服务未授权", "我们需要知道您的位置，才能使用外卖服务", "去设置", "取消",
                            R.mipmap.battery_local_user_icon, -1, -1, new VoidCallback() {
                                @Override
                                public void onCallBack() {
                                    RomPermissionHelper.openMiuiPermissionManager(mContext);
                                }
                            }, new VoidCallback() {
                                @Override
                                public void onCallBack() {
                                    binding.loadDataView.showNoPermissionDetail(R.mipmap.loadnodata_addressmanager_icon, "定位服务未授权", "去设置", "重新定位");
                                }
                            });
                } else {
                    locationStatus = 2;
                    setTitleText("定位未开启");
                    DialogHelper.showDialog(mContext, DialogSizeUtils.getDialogWidth(mContext), false, true,
                            "定位服务未开启", "要使用外卖服务，请先开启手机的定位服务", "去设置", "取消",
                            R.mipmap.battery_local_user_icon, -1, -1, new VoidCallback() {
                                @Override
                                public void onCallBack() {
                                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                    startActivityForResult(intent, 111);
                                    binding.loadDataView.showNoPermissionDetail(R.mipmap.loadnodata_addressmanager_icon, "定位服务未开启", "去设置", "重新定位");
                                }
                            }, new VoidCallback() {
                                @Override
                                public void onCallBack() {
                                    binding.loadDataView.showNoPermissionDetail(R.mipmap.loadnodata_addressmanager_icon, "定位服务未开启", "去设置", "重新定位");
                                }
                            });
                }
            }

            @Override
            public void onSuccess() {
                LocationUtils.requestLocation(mContext, true, new LocationUtils.LocationCallback() {
                    @Override
                    public void Error() {
                        binding.refreshLayout.setEnabled(false);
                        if (LocationUtils.isGpsEnabled(mContext)) {
                            locationStatus = 3;
                            setTitleText("定位未授权");
                            DialogHelper.showDialog(mContext, DialogSizeUtils.getDialogWidth(mContext), false, true,
                                    "定位服务未授权", "我们需要知道您的位置，才能使用外卖服务", "去设置", "取消",
                                    R.mipmap.battery_local_user_icon, -1, -1, new VoidCallback() {
                                        @Override
                                        public void onCallBack() {
                                            RomPermissionHelper.openMiuiPermissionManager(mContext);
                                        }
                                    }, new VoidCallback() {
                                        @Override
                                        public void onCallBack() {
                                            binding.loadDataView.showNoPermissionDetail(R.mipmap.loadnodata_addressmanager_icon, "定位服务未授权", "去设置", "重新定位");
                                        }
                                    });
                        } else {
                            locationStatus = 2;
                            setTitleText("定位未开启");
                            DialogHelper.showDialog(mContext, DialogSizeUtils.getDialogWidth(mContext), false, true,
                                    "定位服务未开启", "要使用外卖服务，请先开启手机的定位服务", "去设置", "取消",
                                    R.mipmap.battery_local_user_icon, -1, -1, new VoidCallback() {
                                        @Override
                                        public void onCallBack() {
                                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                            startActivityForResult(intent, 111);
                                            binding.loadDataView.showNoPermissionDetail(R.mipmap.loadnodata_addressmanager_icon, "定位服务未开启", "去设置", "重新定位");
                                        }
                                    }, new VoidCallback() {
                                        @Override
                                        public void onCallBack() {
                                            binding.loadDataView.showNoPermissionDetail(R.mipmap.loadnodata_addressmanager_icon, "定位服务未开启", "去设置", "重新定位");
                                        }
                                    });
                        }
                    }

                    @Override
                    public void Success(TencentLocation location) {
                        locationStatus = 1;
                        // A null place name becomes an empty title, because setTitleText calls
                        // length on its argument.
                        setTitleText(location.getName() == null ? "" : location.getName());
                        // loadData takes its coordinates from LocationUtils.getCurrentLocation,
                        // not from this callback's argument. The adapter then gets this fix's
                        // coordinates directly.
                        loadData();
                        // If the views or the adapter are gone, the list is left untouched after
                        // the request has been sent.
                        if (binding == null || binding.pullToRefreshRlist == null || adapter == null)
                            return;
                        adapter.setLocation(location.getLongitude(), location.getLatitude());
                        binding.pullToRefreshRlist.notifyAdapterDataChanged();
                    }
                });
            }
        });
    }

    public void setTitleText(String text) {
        // Layout 2 puts the full text in the bottom bar. Otherwise text longer than 8 characters
        // is cut to its first 8 plus "...": a 10-character name shows 8 characters and "...",
        // while an 8-character name is kept whole.
        if (layoutType == 2) {
            binding.bottomAddressTv.setText(text);
        } else {
            if (text.length() > 8) {
                binding.addressTitlebarTv.setText(text.substring(0, 8) + "...");
            } else {
                binding.addressTitlebarTv.setText(text);
            }
        }
    }


    private void initView() {
        // Example: a 2000 px screen gives a threshold of 3000 px.
        scrollThreshold = (int) (NavigationBarUtils.getScreenHeight(mContext) * 1.5);
        items = new ArrayList<>();
        shopMap = new LinkedHashMap<>();
        LocationEntity locationEntity = LocationUtils.getCurrentLocation();
        // items and shopMap are created before any reply. The adapter starts with the last known
        // coordinates, or 0,0 when there are none.
        adapter = new TakeAwayMainAdapter(mContext, items, BaseApplication.screenWidth, getChildFragmentManager(), locationEntity == null ? 0 : locationEntity.getLng(), locationEntity == null ? 0 : locationEntity.getLat());
        binding.pullToRefreshRlist.setAdapter(adapter);
        binding.pullToRefreshRlist.setItemSpacing(0);
        // The list loads more from its end, calling this fragment's onLoadMore; setOnRefreshListen
        // routes both callbacks here.
        binding.pullToRefreshRlist.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_END);
        binding.pullToRefreshRlist.setOnRefreshListen(this);
        binding.pullToRefreshRlist.setLoadMoreFinishLabel("更多商家接入中，敬请期待。");
        // Each expand view's tag holds its shop bean. The click flips isExpand and redraws the
        // whole list.
        adapter.setOnExpandClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UniTakeAwayOutShopBean item = (UniTakeAwayOutShopBean) view.getTag();
                item.isExpand = !item.isExpand;
                binding.pullToRefreshRlist.notifyAdapterDataChanged();
            }
        });
        // RecordCallback is reused here. progress picks the filter control to click (101 info, 5
        // dispatching, 4 sales, anything else the sort popup), and secondaryProgress is the row
        // scrolled to the top.
        adapter.setOnScreenClickListener(new RecordCallback() {
            @Override
            public void onProgress(int progress, int secondaryProgress) {
                binding.topicDetailAppBarLayout.setExpanded(false);
                binding.pullToRefreshRlist.scrollToPositionWithOffsetAt(secondaryProgress, 0);
                binding.screen.rootLayout.setVisibility(View.VISIBLE);
                // The click is posted 200 ms later so it runs after the collapse, the scroll and
                // the bar becoming visible have been queued. The sort popup anchors below that
                // bar.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        if (101 == progress) {
                            binding.screen.takeawayScreenInfoLayout.performClick();
                        } else if (5 == progress) {
                            binding.screen.takeawayScreenDispatchingTv.performClick();
                        } else if (4 == progress) {
                            binding.screen.takeawayScreenSalesTv.performClick();
                        } else {
                            binding.screen.takeawayScreenComprehensiveTv.performClick();
                        }
                    }
                }, 200);
            }

            @Override
            public void onCancel() {
                // Cancel clears every filter entry and reloads page 0. sortType is kept.
                sortList.clear();
                updateFilterView();
                reloadFromStart();
            }
        });
        setupScrollListener();
    }

    private void setupScrollListener() {
        // Swipe refresh starts disabled; the app bar listener and the location or close-check
        // results turn it on.
        binding.refreshLayout.setEnabled(false);
        binding.pullToRefreshRlist.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int x, int y) {
                Logger.logError("-----" + y + "++++" + scrollY);
                // scrollY is a running total of vertical deltas since the last back-to-top reset,
                // not a measured offset. Example: with a 3000 px threshold, deltas summing to 3100
                // show the button, and scrolling back 200 px hides it.
                scrollY = scrollY + y;
                if (scrollY > scrollThreshold) {
                    binding.meanUp.setVisibility(View.VISIBLE);
                } else {
                    binding.meanUp.setVisibility(View.GONE);
                }
                // Rows carry their adapter index as an Integer tag. An untagged first child counts
                // as -1.
                int rootPos = -1;
                if (recyclerView.getLayoutManager().getChildAt(0).getTag() != null) {
                    rootPos = (Integer) recyclerView.getLayoutManager().getChildAt(0).getTag();
                }
                if (rootPos < screenPosition) {
                    binding.screen.rootLayout.setVisibility(View.GONE);
                } else {
                    binding.screen.rootLayout.setVisibility(View.VISIBLE);
                }
                // This decides the final visibility. With screenPosition 3, a top row tagged 5
                // shows the sticky bar and one tagged 2 hides it. While screenPosition is -1, an
                // untagged top row shows it only when scrollY is nonzero.
                if (rootPos >= screenPosition && screenPosition >= 0) {
                    binding.screen.rootLayout.setVisibility(View.VISIBLE);
                } else if (rootPos == screenPosition && scrollY != 0) {
                    binding.screen.rootLayout.setVisibility(View.VISIBLE);
                } else {
                    binding.screen.rootLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    private void updateSortArrow(boolean isUp) {
        if (isUp) {
            Drawable rightDrawable = mContext.getDrawable(R.mipmap.takeaway_list_special_up);
            // setCompoundDrawables draws with the bounds already set, so bounds are set to the
            // drawable's minimum size first.
            rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());//必须调用
            binding.screen.takeawayScreenComprehensiveTv.setCompoundDrawables(null, null, rightDrawable, null);
        } else {
            Drawable rightDrawable = mContext.getDrawable(R.mipmap.takeaway_list_special_down);
            rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());//必须调用
            binding.screen.takeawayScreenComprehensiveTv.setCompoundDrawables(null, null, rightDrawable, null);
        }
    }

    /**
     * Restyles the sticky filter bar from sortList and sortType, then hands the same state to the
     * adapter.
     */
    private void updateFilterView() {
        // One or more filter entries turn the info label bold and show the count badge in place of
        // the flag icon, for example "2" for two entries.
        if (sortList.size() > 0) {//分类筛选
            binding.screen.takeawayScreenInfoTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
            binding.screen.takeawayScreenInfoTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            binding.screen.takeawayScreenNumTv.setVisibility(View.VISIBLE);
            binding.screen.takeawayScreenNumTv.setText("" + sortList.size());
            binding.screen.takeawayScreenInfoFlagIv.setVisibility(View.GONE);
        } else {
            binding.screen.takeawayScreenNumTv.setVisibility(View.GONE);
            binding.screen.takeawayScreenInfoTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));
            binding.screen.takeawayScreenInfoTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            binding.screen.takeawayScreenInfoFlagIv.setVisibility(View.VISIBLE);
        }
        // For sorts 5 and 4 the comprehensive button falls back to label index 0 in normal style,
        // because the active choice is bolded on its own button. Any other sortType shows its own
        // label in bold.
        if (sortType == 5 || sortType == 4) {//默认排序
            if (sortType == 5) {//配送速度
                binding.screen.takeawayScreenComprehensiveTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));
                binding.screen.takeawayScreenComprehensiveTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                binding.screen.takeawayScreenComprehensiveTv.setText(UniTakeAwaySortData.getUniSortLabel(0));
            } else if (sortType == 4) {//销量
                binding.screen.takeawayScreenComprehensiveTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));
                binding.screen.takeawayScreenComprehensiveTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                binding.screen.takeawayScreenComprehensiveTv.setText(UniTakeAwaySortData.getUniSortLabel(0));
            }
        } else {
            binding.screen.takeawayScreenComprehensiveTv.setText(UniTakeAwaySortData.getUniSortLabel(sortType));
            binding.screen.takeawayScreenComprehensiveTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
            binding.screen.takeawayScreenComprehensiveTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
        if (sortType == 5) {//配送速度
            binding.screen.takeawayScreenDispatchingTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
            binding.screen.takeawayScreenDispatchingTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            binding.screen.takeawayScreenDispatchingTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));
            binding.screen.takeawayScreenDispatchingTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        if (sortType == 4) {//销量
            binding.screen.takeawayScreenSalesTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
            binding.screen.takeawayScreenSalesTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            binding.screen.takeawayScreenSalesTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));
            binding.screen.takeawayScreenSalesTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        // The adapter keeps the count and sort so the in-list filter row matches the sticky bar.
        // Only that row is redrawn.
        adapter.setScreenState(sortList.size(), sortType);
        binding.pullToRefreshRlist.notifyItemChangedAt(screenPosition);
    }

    /**
     * Rebuilds menuList from the cached home result. menuState becomes 0 when that list has items
     * and 1 otherwise.
     */
    private void loadMenuList() {
        menuList = new ArrayList<>();
        HomeResultBean result = mAppcation.getHomeResult();
        if (result != null) {
            if (result.getUniTakeAwayMainMenuList() != null)
                menuList.addAll(result.getUniTakeAwayMainMenuList());
            if (menuList != null && menuList.size() > 0) {
                menuState = 0;
            } else {
                menuState = 1;
            }
        } else {
            menuState = 1;
        }
    }

    /**
     * Applies the same rule as loadMenuList without touching menuList. It runs before each pull
     * refresh, so a menu cached by an earlier bind is picked up.
     */
    private void updateMenuState() {
        HomeResultBean result = mAppcation.getHomeResult();
        if (result != null && result.getUniTakeAwayMainMenuList() != null && result.getUniTakeAwayMainMenuList().size() > 0) {
            menuState = 0;
        } else {
            menuState = 1;
        }
    }

    /**
     * Example: entries {source 1, type 7} and {source 0, type 3} send sources [7] and cats [3]. An
     * empty array is sent as null, and coordinates are 0 when no location is known. The reply
     * arrives as action 5654.
     */
    private void loadData() {
        LocationEntity locationEntity = LocationUtils.getCurrentLocation();
        double lng = locationEntity == null ? 0 : locationEntity.getLng();
        double lat = locationEntity == null ? 0 : locationEntity.getLat();
        JSONArray cats = new JSONArray();
        JSONArray sources = new JSONArray();
        if (sortList != null && sortList.size() > 0) {
            for (int i = 0; i < sortList.size(); i++) {
                UniTakeAwaySortTempEntity tempBean = (UniTakeAwaySortTempEntity) sortList.get(i);
                if (tempBean.source == 1) {
                    sources.put(tempBean.type);
                } else {
                    cats.put(tempBean.type);
                }
            }
        }
        UniTakeAwayRequestHelper.getOutShopIndexThread(this, page, menuState, lng, lat, cacheFlag, sortType, cats.length() == 0 ? null : cats, sources.length() == 0 ? null : sources, "");
    }

    //获取快捷下单
    private void loadQuickOrder() {
        // Skipped when no user preference exists. The reply arrives as action 5682, and the
        // quick-order view is passed along with the request.
        if (mUserPreference == null)
            return;
        UniTakeAwayRequestHelper.takwawayQuickOutorder(this, mUserPreference.getQuickOutOrder(), binding.takeawayOrderQuickView);
    }

    /**
     * A full reload: clears the scroll-to-filter flag and the cache value and requests page 0.
     */
    private void pullDown() {
        filtering = false;
        page = 0;
        cacheFlag = 0;
        loadData();
    }

    /**
     * Example at density 3: 60 dp is 180 px, so a 90 px pull gives progress 0.5 and 45 degrees.
     * Nothing clamps the value, so a 360 px pull gives 180 degrees.
     */
    public void rotateRefreshImage(float scrollY) {
        float maxPullDistance = NavigationBarUtils.dpToPx(mContext, 60);
        float progress = Math.abs(scrollY) / maxPullDistance;
        float rotation = progress * 90;
        refreshMatrix.setRotate(Math.abs(rotation), rotateCenterX, rotateCenterY);
        refreshImage.setImageMatrix(refreshMatrix);
    }

    public void startRefreshAnimation() {
        refreshImage.startAnimation(refreshAnimation);
    }

    public void stopRefreshAnimation() {
        // Clears the spin first, then resets the matrix so the icon returns to 0 degrees.
        refreshImage.clearAnimation();
        resetRefreshMatrix();
    }

    private void resetRefreshMatrix() {
        // The null check covers calls before setupHeader has created the matrix.
        if (refreshMatrix != null) {
            refreshMatrix.reset();
            refreshImage.setImageMatrix(refreshMatrix);
        }
    }

    @Override
    public void dispatchNetResponse(String apiUrl, int action, String response, Object model) {
        cancelProgressDialog();
        if (action == 5682) {//获取快捷下单状态
            if ("500".equals(apiUrl)) {
                // Four fields are copied into a TakeAwayQuickBean. Any other model, null included,
                // clears the quick-order view.
                if (model != null && model instanceof UniTakeAwayQuickBean) {
                    UniTakeAwayQuickBean shopInfo = (UniTakeAwayQuickBean) model;
                    TakeAwayQuickBean orderBean = new TakeAwayQuickBean();
                    orderBean.setLogo(shopInfo.getLogo());
                    orderBean.setOrderid(shopInfo.getOrderid());
                    orderBean.setTips(shopInfo.getTips());
                    orderBean.setUserid(shopInfo.getUserid());
                    binding.takeawayOrderQuickView.setData(orderBean);
                } else {
                    binding.takeawayOrderQuickView.setData(null);
                }
            } else if ("-1".equals(apiUrl)) {
            }
        } else if (action == 86048) {//获取签到
            if (apiUrl.equals("500")) {
                //解析数据
                String dataResult = AppHelper.getJsonMessageOr(mContext, "", response);
                List<SignBean> rateArr = new ArrayList<SignBean>();
                try {
                    JSONArray jsonArray = new JSONArray(dataResult);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject item = jsonArray.getJSONObject(i);
                        SignBean bean = (SignBean) JsonUtils.fromJson2(item.toString(), SignBean.class);
                        rateArr.add(bean);
                    }
                } catch (JSONException e) {
                    Logger.logError(e.toString());
                }
                if (rateArr.size() > 0) {
                    adapter.setSignList(rateArr);
                    binding.pullToRefreshRlist.notifyAdapterDataChanged();
                }
            }
        } else if (action == 5654){//获取店铺首页数据
            cancelProgressDialog();
            // The swipe refresh UI ends before the status is checked, so it stops whatever the
            // result.
            if (refreshing) {
                binding.refreshLayout.setRefreshing(false);
                binding.refreshLayout.scrollToStartNow();
                refreshText.setText("下拉刷新...");
                stopRefreshAnimation();
                refreshing = false;
            }
            // Ends the list's load-more state for every result.
            binding.pullToRefreshRlist.finishLoading();
            if ("500".equals(apiUrl)) {
                binding.loadDataView.hideAll();
                // For layouts 0 and 1 the search bar first appears here.
                if (layoutType == 0 || layoutType == 1) {
                    binding.searchLl.setVisibility(View.VISIBLE);
                }
                if (model != null && model instanceof UniTakeAwayMainBean) {
                    bindMainData((UniTakeAwayMainBean) model);
                } else {
                    // When the model is not the bean, the "msg" field of the raw response is
                    // mapped instead. A null result shows no more data and the no-data view for
                    // the current page.
                    try {
                        UniTakeAwayMainBean uds = (UniTakeAwayMainBean) JsonUtils.fromJson2(new JSONObject(response.toString()).getString("msg").toString(), UniTakeAwayMainBean.class);
                        if (uds != null) {
                            bindMainData(uds);
                        } else {
                            binding.pullToRefreshRlist.showNoMoreData();
                            binding.loadDataView.showNoDataIcon(page);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else if ("-1".equals(apiUrl)) {
                // "-1" shows the failure icon; any other status shows the no-data icon. Both get
                // the current page.
                binding.pullToRefreshRlist.showLoadFailed();
                binding.loadDataView.showFailureIcon(page);
            } else {
                binding.pullToRefreshRlist.showLoadFailed();
                binding.loadDataView.showNoDataIcon(page);
            }
        } else if (action == 5681) {//检测关闭
            if ("500".equals(apiUrl)) {
                binding.loadDataView.hideAll();
                try {
                    // "msg" holds a JSON string whose close_out decides the state. 1 keeps the
                    // closed panel and shows a toast. Any other value re-enables refresh and the
                    // address title, hides the panel, loads school data, and writes closeOut 0
                    // into the cached home result before saving it under the preference key.
                    String data = new JSONObject(response.toString()).getString("msg");
                    JSONObject jsonObject = new JSONObject(data);
                    int closeOut = jsonObject.getInt("close_out");
                    if (closeOut == 1) {//关闭状态
                        binding.closeLl.setVisibility(View.VISIBLE);
                        AppToast.showShort(mContext, "刷新成功");
                    } else {//解除关闭
                        binding.refreshLayout.setEnabled(true);
                        binding.addressTitlebarTv.setVisibility(View.VISIBLE);
                        binding.closeLl.setVisibility(View.GONE);
                        loadSchoolData();
                        HomeResultBean homeResultBean = BaseApplication.getInstance().getHomeResult();
                        if (homeResultBean != null && homeResultBean.getAbout() != null) {
                            homeResultBean.getAbout().setCloseOut(0);
                            mPlateformPreference.putObject(homeResultBean, "APP_PLATEFORM_HOME_INDEX_KEY_NEW8");
                        }
                    }
                } catch (JSONException e) {
                    Logger.logError(e.toString());
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), model);
                }
            } else if ("-1".equals(apiUrl)) {
                binding.loadDataView.showFailureMsg(Messages.loadFailedCheckNetwork());
            } else {
                AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), model);
                binding.loadDataView.showFailureMsg(model.toString());
            }
        }
    }

    /**
     * On page 0 rows are added in this order: ad carousel, shortcut menu, modules built from tpls
     * and user_sign, consumption stores, merchant header, filter row, optional no-result row,
     * shops, and an optional spacer. Later pages append only new shop rows.
     */
    private void bindMainData(final UniTakeAwayMainBean dataBeans) {
        if (dataBeans == null) return;
        if (page == 0) {
            items.clear();
            shopMap.clear();
            // The adapter is told whether this bind replaces the list or extends it.
            adapter.setIsPageZero(true);
        } else {
            adapter.setIsPageZero(false);
        }
        if (page == 0) {
            if (dataBeans.getAd() != null && dataBeans.getAd().size() > 0) {//轮播
                ProductIndexEntity adEntity = new ProductIndexEntity();
                adEntity.setIndex_type(ProductModeType.Ad.getCode());
                adEntity.setDataObject(dataBeans.getAd());
                items.add(adEntity);
            }
            // type_layout 1 uses the ShortCut row type and 2 uses ShortCutThree; any other value
            // adds no menu row.
            if (dataBeans.getType_layout() == 1) {
                //添加快捷菜单
                if (menuList != null && menuList.size() > 0 && page == 0) {
                    // Only the first entry with id 0 is removed, and menuList itself is changed
                    // before it becomes the row's data.
                    for (int i = 0; i < menuList.size(); i++) {
                        if (((UniTakeAwayMainMenuBean) menuList.get(i)).getId() == 0) {
                            menuList.remove(i);
                            break;
                        }
                    }
                    if (menuList.size() > 0) {
                        ProductIndexEntity menuEntity = new ProductIndexEntity();
                        menuEntity.setIndex_type(ProductModeType.ShortCut.getCode());
                        menuEntity.setDataObject(menuList);
                        items.add(menuEntity);
                    }
                } else if (dataBeans.getType() != null && dataBeans.getType().size() > 0) {
                    // With no cached menu, the reply's type list is used after its first id-0
                    // entry is removed in place. The rest becomes the row, is appended to menuList
                    // and is stored in the cached home result, where later loadMenuList and
                    // updateMenuState calls find it.
                    for (int i = 0; i < dataBeans.getType().size(); i++) {
                        if (dataBeans.getType().get(i).getId() == 0) {
                            dataBeans.getType().remove(i);
                            break;
                        }
                    }
                    if (dataBeans.getType().size() > 0) {
                        ProductIndexEntity menuEntity = new ProductIndexEntity();
                        menuEntity.setIndex_type(ProductModeType.ShortCut.getCode());
                        menuEntity.setDataObject(dataBeans.getType());
                        items.add(menuEntity);
                        menuList.addAll(dataBeans.getType());
                        if (mAppcation.getHomeResult() != null) {
                            mAppcation.getHomeResult().setUniTakeAwayMainMenuList(dataBeans.getType());
                        }
                    }
                }
            } else if (dataBeans.getType_layout() == 2) {
                //添加快捷菜单
                if (menuList != null && menuList.size() > 0 && page == 0) {
                    // Same steps as type_layout 1, with the ShortCutThree row type.
                    for (int i = 0; i < menuList.size(); i++) {
                        if (((UniTakeAwayMainMenuBean) menuList.get(i)).getId() == 0) {
                            menuList.remove(i);
                            break;
                        }
                    }
                    if (menuList.size() > 0) {
                        ProductIndexEntity menuEntity = new ProductIndexEntity();
                        menuEntity.setIndex_type(ProductModeType.ShortCutThree.getCode());
                        menuEntity.setDataObject(menuList);
                        items.add(menuEntity);
                    }
                } else if (dataBeans.getType() != null && dataBeans.getType().size() > 0) {
                    for (int i = 0; i < dataBeans.getType().size(); i++) {
                        if (dataBeans.getType().get(i).getId() == 0) {
                            dataBeans.getType().remove(i);
                            break;
                        }
                    }
                    if (dataBeans.getType().size() > 0) {
                        ProductIndexEntity menuEntity = new ProductIndexEntity();
                        menuEntity.setIndex_type(ProductModeType.ShortCutThree.getCode());
                        menuEntity.setDataObject(dataBeans.getType());
                        items.add(menuEntity);
                        menuList.addAll(dataBeans.getType());
                        if (mAppcation.getHomeResult() != null) {
                            mAppcation.getHomeResult().setUniTakeAwayMainMenuList(dataBeans.getType());
                        }
                    }
                }
            }
            //添加模块
            items.addAll(TakeawayCartHelper.buildProductIndexListWithData(dataBeans.getTpls(), (List) dataBeans.getUser_sign()));
            // The sign list also goes to the adapter directly, besides being passed to the module
            // builder.
            adapter.setSignList(dataBeans.getUser_sign());
            if (dataBeans.getBuyshop() != null && dataBeans.getBuyshop().size() > 0) {//消费店铺
                ProductIndexEntity shopEntity = new ProductIndexEntity();
                shopEntity.setIndex_type(ProductModeType.TakeAwayConsumptionStore.getCode());
                shopEntity.setDataObject(dataBeans.getBuyshop());
                items.add(shopEntity);
            }
        }
        if (page == 0) {
            ProductIndexEntity sh = new ProductIndexEntity();
            sh.setIndex_type(ProductModeType.TakeAwayMerchantHead.getCode());
            items.add(sh);
            ProductIndexEntity bs = new ProductIndexEntity();
            bs.setIndex_type(ProductModeType.TakeAwayMerchantScreen.getCode());
            items.add(bs);
        }
        //店铺列表
        List<UniTakeAwayOutShopBean> shopList = dataBeans.getShoplist();
        boolean check = false;
        // A buybefore of 1 on the first page adds a row holding the shop count, 0 when the list is
        // null, and sets check, which changes the spacer height below.
        if (page == 0 && dataBeans.getBuybefore() == 1) {
            ProductIndexEntity empty = new ProductIndexEntity();
            empty.setIndex_type(ProductModeType.TakeAwayNoSearchReuslt.getCode());
            empty.setDataObject(shopList == null ? 0 : shopList.size());
            items.add(empty);
            check = true;
        }

        if (shopList != null && shopList.size() > 0) {
            for (final UniTakeAwayOutShopBean shopInfo : shopList) {
                // put returns the earlier bean for a repeated id. In that case the map now holds
                // the new bean, no row is added, and the existing row keeps the earlier bean.
                UniTakeAwayOutShopBean temp = (UniTakeAwayOutShopBean) shopMap.put("" + shopInfo.id, shopInfo);
                if (temp == null) {
                    ProductIndexEntity enty = new ProductIndexEntity();
                    enty.setDataObject(shopInfo);
                    enty.setIndex_type(ProductModeType.ProductList.getCode());
                    items.add(enty);
                }
            }
        }
        // Sent back on the next loadData, which is how load more continues where this reply ended.
        cacheFlag = dataBeans.getCache();
        if (page == 0) {
            // A first page with fewer than 10 shops gets a spacer row. Example with a 2000 px
            // screen: 3 shops and no check gives 2000, 6 shops and no check gives 1000, 3 shops
            // with check gives 1000, and 6 shops with check gives 1333.
            if (shopList == null || shopList.size() < 10) {
                ProductIndexEntity empty = new ProductIndexEntity();
                empty.setIndex_type(ProductModeType.TakeAwayEmpty.getCode());
                int extraHeight = shopList == null ? 0 : shopList.size();
                empty.setDataObject(check == false ? extraHeight < 4 ? BaseApplication.screenHeight : BaseApplication.screenHeight / 2 : extraHeight < 4 ? BaseApplication.screenHeight / 2 : BaseApplication.screenHeight * 2 / 3);
                items.add(empty);
            }
            // The filter row's index is found again after every first-page bind, because the ad,
            // menu and module rows above it vary per response. It stays -1 until a first page
            // containing that row has been bound.
            for (int i = 0; i < items.size(); i++) {
                if (((ProductIndexEntity) items.get(i)).getIndex_type() == ProductModeType.TakeAwayMerchantScreen.getCode()) {
                    screenPosition = i;
                    break;
                }
            }
            // After a sort or filter reload, the filter row is scrolled to the top so the results
            // start right below it.
            if (filtering) {
                binding.pullToRefreshRlist.scrollToPositionWithOffsetAt(screenPosition, 0);
            }
        }
        // Example: a reply of 10 shops moves page from 0 to 1 and re-arms load more. A reply of 7
        // shops marks the list as finished and leaves page as it is.
        if (shopList != null && shopList.size() >= 10) {
            page += 1;
            binding.pullToRefreshRlist.resetLoadStatus();
        } else {
            binding.pullToRefreshRlist.showNoMoreData();
        }
        binding.pullToRefreshRlist.notifyAdapterDataChanged();
    }

    @Override
    public void onRefresh() {
        // Called by the list's own refresh. It reloads like the swipe refresh but without the icon
        // spin.
        updateMenuState();
        pullDown();
    }

    @Override
    public void onLoadMore() {
        // page was already advanced by the last bind, and cacheFlag holds that reply's cache
        // value.
        filtering = false;
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The adapter timer runs only between resume and pause. The quick order is fetched again
        // on every resume.
        adapter.startTimer();
        loadQuickOrder();
    }

    @Override
    public void onPause() {
        super.onPause();
        adapter.stopTimer();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Delivered on the main thread. A size of 1 requests sign data with the logged-in id, or an
     * empty id when nobody is logged in, and the reply arrives as action 86048.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSignMessageEvent(SizeWrapper sizeWrapper) {
        if (sizeWrapper.getSize() == 1) {
            RemoteRequestHelper.getSignUserAppindex(this, BaseApplication.getInstance().getLoginBean() == null ? "" : BaseApplication.getInstance().getLoginBean().id);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visibleToUser = isVisibleToUser;
        // This can run before the views exist. Then binding is null and the first load waits for
        // initWidget, which checks visibleToUser.
        if (!dataInitialized && isVisibleToUser) {
            if (binding != null && binding.pullToRefreshRlist != null) {
                dataInitialized = true;
                restoreSchool();
            }
        }
        // Each time the page becomes visible with views present, the quick order is fetched again.
        if (isVisibleToUser) {
            if (binding != null && binding.pullToRefreshRlist != null) {
                loadQuickOrder();
            }
        }
    }

    /**
     * Unlike pullDown it shows a progress dialog and keeps filtering, so the bind scrolls the
     * filter row to the top.
     */
    private void reloadFromStart() {
        showProgressDialog();
        cacheFlag = 0;
        page = 0;
        loadData();
    }

    private void restoreSchool() {
        // A close-out flag of 1 shows the closed panel with the cached description, disables
        // refresh and the address title, and makes the failure retry run the close check.
        if (UploadPaths.getCloseOutFlag() == 1) {
            HomeResultBean resultBean = BaseApplication.getInstance().getHomeResult();
            if (resultBean != null && resultBean.getAbout() != null) {
                binding.closeDescriptionTv.setText(resultBean.getAbout().getCloseOutDesc());
            }
            binding.refreshLayout.setEnabled(false);
            binding.addressTitlebarTv.setVisibility(View.GONE);
            binding.closeLl.setVisibility(View.VISIBLE);
            binding.loadDataView.hideAll();
            binding.loadDataView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
                @Override
                public void onclick() {
                    UniTakeAwayRequestHelper.takwawayCloseCheck(TakeAwayHomeFragment.this);
                }
            });
        } else {
            // The school is looked up first in the application, then under the saved preference
            // key. Without either, the failure message is shown and nothing is requested.
            if (BaseApplication.getInstance().getSchool() != null) {
                school = BaseApplication.getInstance().getSchool();
                locationStatus = 1;
                setTitleText(school.getSchoolName());
                loadData();
            } else {
                UniAppSchoolEntity school = (UniAppSchoolEntity) mPlateformPreference.getObject("UNI_APP_SCHOOL_ENTITY_KEY");
                if (school != null) {
                    this.school = school;
                    locationStatus = 1;
                    setTitleText(school.getSchoolName());
                    loadData();
                } else {
                    binding.loadDataView.showFailureMsg("暂未提供服务");
                }
            }
        }
    }

    /**
     * Runs once the close check reports open. It points the failure retry at pullDown instead of
     * the close check, then finds the school in the same order as restoreSchool.
     */
    private void loadSchoolData() {
        binding.loadDataView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
            @Override
            public void onclick() {
                pullDown();
            }
        });
        if (BaseApplication.getInstance().getSchool() != null) {
            school = BaseApplication.getInstance().getSchool();
            locationStatus = 1;
            setTitleText(school.getSchoolName());
            loadData();
        } else {
            UniAppSchoolEntity school = (UniAppSchoolEntity) mPlateformPreference.getObject("UNI_APP_SCHOOL_ENTITY_KEY");
            if (school != null) {
                this.school = school;
                locationStatus = 1;
                setTitleText(school.getSchoolName());
                loadData();
            } else {
                binding.loadDataView.showFailureMsg("暂未提供服务");
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any request code is accepted; only resultCode 100 with an "address_manually" bean in the
        // extras is handled.
        if (resultCode == 100) {
            Bundle extras = data.getExtras();
            UniTakeAwayAddressBean uniTakeAwayAddressBean = (UniTakeAwayAddressBean) extras.get("address_manually");
            if (uniTakeAwayAddressBean != null) {
                uniTakeAwayAddressBean.userid = uniTakeAwayAddressBean.address;
                if (uniTakeAwayAddressBean.detailaddr != null) {
                    // The title joins address and detail before setTitleText truncates it, so a
                    // long pair shows only its first 8 characters.
                    setTitleText(uniTakeAwayAddressBean.address + uniTakeAwayAddressBean.detailaddr);
                } else {
                    setTitleText(uniTakeAwayAddressBean.address);
                }
                locationStatus = 1;
                // Each branch shows the loading view and reloads from page 0; they differ only in
                // whether the adapter gets the new coordinates.
                if (binding == null || binding.pullToRefreshRlist == null) {
                    binding.loadDataView.showLoading();
                    pullDown();
                } else {
                    if (adapter == null) {
                        binding.loadDataView.showLoading();
                        pullDown();
                    } else {
                        // The coordinates are strings parsed with Double.valueOf and go to the
                        // adapter only. loadData still reads LocationUtils.getCurrentLocation for
                        // the request.
                        adapter.setLocation(Double.valueOf(uniTakeAwayAddressBean.longitude), Double.valueOf(uniTakeAwayAddressBean.latitude));
                        binding.loadDataView.showLoading();
                        pullDown();
                    }
                }
            }
        }
    }
}
