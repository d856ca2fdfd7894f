/*
 * Shows a paged, deduplicated list of takeaway shops with sort tabs, a filter popup and a distance
 * picker, and keeps the list in step with the user's location. Every reload goes through pullDown,
 * which resets paging and calls loadData; loadData sends the current type, sort, filter, distance,
 * page and coordinates to TakeAwayRequestHelper. Responses with request code 5655 arrive in
 * dispatchNetResponse and are merged by handleShopData, which also advances the page for
 * load-more. The location comes either from a runtime permission plus LocationUtils or from a
 * manually chosen address saved in preferences. When the location can't be obtained,
 * pendingLocation makes onResume retry once the permission has been granted.
 */
package app.takeaway2;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.IntypeListMainBinding;
import app.display.TakeAwaySortData;
import app.event.ApiResult;
import app.listener.OnItemClickListener;
import app.popup.FilterPopup;
import app.popup.SortPopup;
import app.takeaway.adapter.TakeAwayShopListAdapter;
import app.util.ActivityLauncher;
import app.util.DrawableFactory;
import app.util.LocationUtils;
import app.util.PermissionUtils;
import app.util.SkinTheme;
import app.util.ViewStyles;
import app.util2.NavigationBarUtils;

import com.tencent.map.geolocation.TencentLocation;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.HomeResultBean;
import com.talsara.wodeshaoyang.data.amap.LocationEntity;
import com.talsara.wodeshaoyang.data.helper.TakeAwayRequestHelper;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayAddressBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayMainBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayMainMenuBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayOutShopBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwaySortTempEntity;
import com.talsara.wodeshaoyang.view.FlowRadioGroup;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;


public class TakeAwayHomeFragment extends BaseFragment implements View.OnClickListener {
    private IntypeListMainBinding binding;

    /**
     * Index of the next page to request. pullDown resets it to 0, and handleShopData increments it
     * only after a full batch.
     */
    private int page;
    /**
     * Menu entries from the cached home result or from the latest response. updateTitle searches
     * them for typeId.
     */
    private List menuList;
    private List shopList;
    /**
     * Maps each shop id, as a string, to its shop so that a shop repeated across pages is added to
     * shopList only once. It is cleared together with shopList whenever page 0 loads.
     */
    private LinkedHashMap<String, TakeAwayOutShopBean> shopMap;
    private TakeAwayShopListAdapter shopAdapter;
    /**
     * Filter entries chosen in FilterPopup. loadData splits them into two JSON arrays by their
     * source.
     */
    private List filterList;
    private int typeId;
    /**
     * Read from the "from" argument. A value of 2 suppresses the status bar spacer and defers the
     * first location check until the fragment becomes visible.
     */
    private int sourceFrom;
    /**
     * Cache value returned by the previous response and sent back with the next page request.
     * pullDown resets it to 0 so a fresh list starts over.
     */
    private int cacheMode;
    /**
     * Set to 0 when a non-empty menu list is cached at start and to 1 otherwise. It becomes 1 once
     * a response carries menu types, and it is passed unchanged to the request.
     */
    private int menuState;
    private int sortOrder; // 排序方式：4 销量，5 配送
    private int sortIndex;
    private int filterIndex;
    /**
     * Adds 1 for a non-default sortIndex and 1 for a non-default filterIndex. The filter badge
     * shows this count plus the size of filterList.
     */
    private int extraFilterCount; // 非默认筛选项计数
    private View headerView;
    private int scrollY = 0;
    /**
     * With a threshold of 0, the scroll-to-top button appears as soon as any net downward scroll
     * has built up.
     */
    private int scrollThreshold = 0;
    /**
     * Set whenever the location failed, the permission was denied or a manual address was used.
     * onResume uses it to retry once the permission exists, and the location success callbacks use
     * it to clear the failure view.
     */
    private boolean pendingLocation;
    /**
     * Ensures that ensureLocation runs only once from initWidget or setUserVisibleHint, whichever
     * qualifies first.
     */
    private boolean locationRequested;
    private boolean userVisible;
    private android.app.Dialog locationDialog;
    /**
     * Committed distance filter sent with each request. From the radio mapping, 0 means the whole
     * city and 1, 2, 3, 5 and 10 are the other choices.
     */
    private int selectedDistance = 0;
    private int pendingDistance; // 弹窗中暂存的距离选择，确定时才生效

    /**
     * Nulls the field after dismissing so that a repeated call, for example from onDestroy, does
     * nothing.
     */
    private void dismissLocationDialog() {
        if (locationDialog != null) {
            locationDialog.dismiss();
            locationDialog = null;
        }
    }

    /**
     * Stores source and typeId under the keys "from" and "TAKEAWAY_TYPE_ID"; initData reads them
     * back with a default of 0.
     */
    public static TakeAwayHomeFragment newInstance(int source, int typeId) {
        TakeAwayHomeFragment fragment = new TakeAwayHomeFragment();
        Bundle args = new Bundle();
        args.putInt("from", source);
        args.putInt("TAKEAWAY_TYPE_ID", typeId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sets menuState from whether the application's cached home result carries any menu entries,
     * then tries to title the page from them. A null home result or an empty list both give state
     * 1.
     */
    private void initMenu() {
        HomeResultBean bean = mAppcation.getHomeResult();
        if (bean != null) {
            List<TakeAwayMainMenuBean> getMenuList = bean.getTakeAwayMainMenuList();
            menuList = getMenuList;
            if (menuList != null && menuList.size() > 0) {
                menuState = 0;
            } else {
                menuState = 1;
            }
        } else {
            menuState = 1;
        }
        updateTitle();
    }

    /**
     * Writes only to pendingDistance, so moving between options in the dialog has no effect until
     * the confirm view is tapped. It reads the group's checked id rather than the callback
     * argument; an id outside the six choices leaves the staged value unchanged.
     */
    private class DistanceChangeListener implements RadioGroup.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int i) {
            int radioButtonId = radioGroup.getCheckedRadioButtonId();
            if (radioButtonId == R.id.rbtn_one_km) {
                pendingDistance = 1;
            } else if (radioButtonId == R.id.rbtn_two_km) {
                pendingDistance = 2;
            } else if (radioButtonId == R.id.rbtn_three_km) {
                pendingDistance = 3;
            } else if (radioButtonId == R.id.rbtn_allcity_km) {
                pendingDistance = 0;
            } else if (radioButtonId == R.id.rbtn_five_km) {
                pendingDistance = 5;
            } else if (radioButtonId == R.id.rbtn_ten_km) {
                pendingDistance = 10;
            }
        }
    }

    /**
     * Opens a bottom-anchored, full-width dialog with six distance options. The current
     * selectedDistance is preselected and staged in pendingDistance, and confirming copies the
     * staged value back and reloads the list. Closing the dialog any other way keeps the previous
     * distance.
     */
    private void showDistanceDialog() {
        locationDialog = new androidx.appcompat.app.AlertDialog.Builder(mContext, R.style.red_dialog).create();
        // show is called before the window attributes and content view are set.
        locationDialog.show();
        View view = LayoutInflater.from(mContext).inflate(R.layout.takeaway_item_location_screen_layout, null);

        Window window = locationDialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        window.setWindowAnimations(R.style.DialogAnimation);
        FlowRadioGroup mRadioGroup = view.findViewById(R.id.rgroup_range);
        RadioButton btn1 = view.findViewById(R.id.rbtn_one_km);
        RadioButton btn2 = view.findViewById(R.id.rbtn_two_km);
        RadioButton btn3 = view.findViewById(R.id.rbtn_three_km);
        RadioButton btn5 = view.findViewById(R.id.rbtn_five_km);
        RadioButton btn10 = view.findViewById(R.id.rbtn_ten_km);
        RadioButton btnAllcity = view.findViewById(R.id.rbtn_allcity_km);

        // Splits the screen width, minus 40dp of margin, into three equal button widths. For
        // example, a width of 1080 with dpToPx returning 120 gives (1080 - 120) / 3 = 320 px per
        // button.
        int mRbtnWidth = (BaseApplication.screenWidth - NavigationBarUtils.dpToPx(mContext, 40.0F)) / 3;
        RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(mRbtnWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        btn1.setLayoutParams(layoutParams);
        btn2.setLayoutParams(layoutParams);
        btn3.setLayoutParams(layoutParams);
        btn5.setLayoutParams(layoutParams);
        btn10.setLayoutParams(layoutParams);
        btnAllcity.setLayoutParams(layoutParams);

        window.setContentView(view);

        TextView completed_tv = view.findViewById(R.id.completed_tv);
        // Restart the staged value from the committed one, so a choice left unconfirmed in an
        // earlier dialog is discarded.
        pendingDistance = selectedDistance;

        // Buttons are checked before the listener is attached at 202, so this initial check does
        // not pass through DistanceChangeListener. A distance outside the six choices leaves every
        // button unchecked.
        switch (selectedDistance) {
            case 1:
                btn1.setChecked(true);
                break;
            case 2:
                btn2.setChecked(true);
                break;
            case 3:
                btn3.setChecked(true);
                break;
            case 5:
                btn5.setChecked(true);
                break;
            case 10:
                btn10.setChecked(true);
                break;
            case 0:
                btnAllcity.setChecked(true);
                break;
            default:
                break;
        }

        mRadioGroup.setOnCheckedChangeListener(new DistanceChangeListener());
        completed_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedDistance = pendingDistance;
                locationDialog.dismiss();
                binding.loadView.showLoading();
                pullDown();
            }
        });
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The registration check matters because EventBus throws when an already registered
        // subscriber is registered again.
        binding = IntypeListMainBinding.inflate(inflater, null, false);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return binding.getRoot();
    }

    @Override
    public void initData() {
        super.initData();
        // Created here so refreshFilterTabs and loadData can rely on a non-null list.
        filterList = new ArrayList<>();

        Bundle args = getArguments();
        if (args != null) {
            typeId = args.getInt("TAKEAWAY_TYPE_ID", 0);
            sourceFrom = args.getInt("from", 0);
        }
    }

    @Override
    public void initWidget(View root) {
        super.initWidget(root);

        initTheme();

        // 恢复标题与菜单显示
        initMenu();

        initList();

        // Asks for the location at start only when no takeaway address is set, the home result
        // exists and its out_check_address_flag is 0.
        if (mAppcation.getTakeAwayAddress() == null && BaseApplication.getInstance().getHomeResult() != null
                && BaseApplication.getInstance().getHomeResult().getAbout().out_check_address_flag == 0) {
            requestLocation();
        }

        // 初始化筛选/排序tab显示
        refreshFilterTabs();

        binding.loadView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
            @Override
            public void onclick() {
                reloadList();
            }
        });

        binding.loadView.setNoPermissionClickCallBack(new LoadDataView.NoPermissionClickListener() {
            @Override
            public void onclick() {
                requestLocation();
            }
        });
        // When sourceFrom is 2, the first location check waits for setUserVisibleHint to report
        // visibility. In all other cases it runs now, and locationRequested stops it from running
        // a second time.
        if (!locationRequested && (userVisible || sourceFrom != 2)) {
            locationRequested = true;
            ensureLocation();
        }

        binding.condition.takeawayScreenComprehensiveTv.setOnClickListener(this);
        binding.condition.takeawayScreenDispatchingTv.setOnClickListener(this);
        binding.condition.takeawayScreenSalesTv.setOnClickListener(this);
        binding.condition.takeawayScreenInfoLayout.setOnClickListener(this);

        binding.meanUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scrolls the list back to its first position; the button itself is shown or
                // hidden by the scroll listener in initList.
                binding.autoRefreshLayout.smoothScrollToPositionAt(0);
            }
        });

        binding.screenTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDistanceDialog();
            }
        });

        // Tapping the no-permission view from here on runs the full ensureLocation flow, including
        // the saved-address fallback.
        binding.loadView.setNoPermissionClickCallBack(new LoadDataView.NoPermissionClickListener() {
            @Override
            public void onclick() {
                ensureLocation();
            }
        });
    }

    // 显示加载并重新拉取列表数据
    private void reloadList() {
        // Shows the loading state before the request so the user sees feedback while page 0 is
        // fetched again.
        binding.loadView.showLoading();
        pullDown();
    }

    // 根据权限检查和定位状态决定是否请求位置
    private void ensureLocation() {
        // With a home result whose out_check_address_flag is 0, the list loads at once and no
        // permission or saved address is consulted. Otherwise the method falls through to the
        // checks below.
        HomeResultBean bean = BaseApplication.getInstance().getHomeResult();
        if (bean == null || bean.getAbout().out_check_address_flag != 0) {
        } else {
            binding.loadView.showLoading();
            pullDown();
            return;
        }
        // Value returned from preferences for the key under which onActivityResult stores a
        // manually chosen address.
        TakeAwayAddressBean takeAwayAddress = (TakeAwayAddressBean) mPlateformPreference.n("not_location_select_address");
        // Having the permission already means the list is loaded directly, without starting a new
        // location request here.
        if (PermissionUtils.hasLocationPermission(getActivity())) {
            binding.loadView.showLoading();
            pullDown();  // 拿到权限后重新请求
        } else {
            if (takeAwayAddress != null) {
                // userid is overwritten with the address text before the bean becomes the
                // application's takeaway address.
                takeAwayAddress.userid = takeAwayAddress.address;
                BaseApplication.getInstance().setTakeAwayAddress(takeAwayAddress);
                String titleAddress = takeAwayAddress.address;

                if (takeAwayAddress.detailaddr != null)
                    titleAddress += takeAwayAddress.detailaddr;
                // Title shows the address followed by its detail part, when one is present.
                binding.tvCenterTitle.setText(titleAddress);
                // Marks the location as pending so that onResume calls ensureLocation again once
                // the permission has been granted.
                pendingLocation = true;
                binding.screenTv.setEnabled(true);
                if (binding != null && binding.autoRefreshLayout != null) {
                    if (shopAdapter != null)
                        shopAdapter.setLocation(Double.valueOf(takeAwayAddress.longitude), Double.valueOf(takeAwayAddress.latitude));
                }
                binding.loadView.showLoading();
                pullDown();
                return;
            }
            // 尝试发起权限请求，并在回调中重新加载数据
            PermissionUtils.requestLocationPermission(this, 1, "根据您的位置信息为您推荐周边的生活服务", new PermissionUtils.PermissionCallback() {
                @Override
                public void onSuccess() {
                    LocationUtils.requestLocation(mContext, true, new LocationUtils.LocationCallback() {
                        @Override
                        public void Success(TencentLocation location) {
                            // 定位成功，恢复 LoadDataView
                            if (pendingLocation) {
                                // Clears the failure view that an earlier failed attempt left
                                // behind.
                                binding.loadView.hideAll();
                            }
                            binding.screenTv.setEnabled(true);
                            if (binding != null && binding.autoRefreshLayout != null) {
                                if (shopAdapter != null)
                                    shopAdapter.setLocation(location.getLongitude(), location.getLatitude());
                            }
                            // Redraws the rows so that distances are computed from the new
                            // coordinates before the list is reloaded.
                            binding.autoRefreshLayout.notifyAdapterDataChanged();
                            binding.loadView.showLoading();
                            pullDown();
                        }

                        @Override
                        public void Error() {
                            pendingLocation = true;
                            binding.loadView.showNoPermissionIcon(R.mipmap.takeaway_location_failure_ic, getString(R.string.takeaway_location_failure));
                            binding.screenTv.setEnabled(false);
                        }
                    });
                }

                @Override
                public void onFailed() {
                    pendingLocation = true;
                    binding.loadView.showNoPermissionIcon(R.mipmap.takeaway_location_failure_ic, getString(R.string.takeaway_location_failure));
                    binding.screenTv.setEnabled(false);
                }
            });
        }
    }

    /**
     * Same permission and location flow as ensureLocation, but on success it only updates the
     * adapter's coordinates and redraws the rows; it does not reload the list itself.
     */
    private void requestLocation() {
        PermissionUtils.requestLocationPermission(this, 1, "获取您的当前位置以便于为您推荐周边生活服务", new PermissionUtils.PermissionCallback() {
            @Override
            public void onSuccess() {
                LocationUtils.requestLocation(mContext, true, new LocationUtils.LocationCallback() {
                    @Override
                    public void Success(TencentLocation location) {
                        // 定位成功，恢复 LoadDataView
                        if (pendingLocation) binding.loadView.hideAll();
                        binding.screenTv.setEnabled(true);
                        if (binding != null && binding.autoRefreshLayout != null) {
                            if (shopAdapter != null)
                                shopAdapter.setLocation(location.getLongitude(), location.getLatitude());
                        }
                        binding.autoRefreshLayout.notifyAdapterDataChanged();
                    }

                    @Override
                    public void Error() {
                        pendingLocation = true;
                        binding.loadView.showNoPermissionIcon(R.mipmap.takeaway_location_failure_ic, getString(R.string.takeaway_location_failure));
                        binding.screenTv.setEnabled(false);
                    }
                });
            }

            @Override
            public void onFailed() {
                pendingLocation = true;
                binding.loadView.showNoPermissionIcon(R.mipmap.takeaway_location_failure_ic, getString(R.string.takeaway_location_failure));
                binding.screenTv.setEnabled(false);
            }
        });
    }

    /**
     * Outlines the button with a 1dp border and 30dp rounded corners in the skin's theme color,
     * and uses the same color for its text.
     */
    private void styleClearButton(TextView btn) {
        int cornerR = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 30.0F);
        int defaultColor = SkinTheme.getInstance().getThemeColor();
        int border = NavigationBarUtils.dpToPx(mContext, 1.0F);
        float radius = cornerR;
        btn.setBackground(DrawableFactory.createRoundDrawable(0, border, defaultColor, 0, 0, radius, radius, radius, radius));
        btn.setTextColor(defaultColor);
    }

    /**
     * Replaces the list header with a no-result banner whose clear button resets every filter and
     * sort index and reloads. The block of suggestions is shown only when goodResultCount, the
     * number of shops already merged, is above zero.
     */
    private void showNoResultHeader(int goodResultCount) {
        headerView = LayoutInflater.from(mContext).inflate(R.layout.takeaway_item_search_noresult_layout, null);
        binding.autoRefreshLayout.setHeaderView(headerView);
        TextView clear_screen_btn_tv = headerView.findViewById(R.id.clear_screen_btn_tv);
        LinearLayout takeaway_everybody_consumption_layout = headerView.findViewById(R.id.takeaway_everybody_consumption_layout);
        styleClearButton(clear_screen_btn_tv);

        if (goodResultCount > 0) {
            takeaway_everybody_consumption_layout.setVisibility(View.VISIBLE);
        } else {
            takeaway_everybody_consumption_layout.setVisibility(View.GONE);
        }

        clear_screen_btn_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clear button resets filterList, sortIndex, filterIndex and extraFilterCount,
                // but it leaves sortOrder and selectedDistance as they are.
                filterList.clear();
                sortIndex = 0;
                filterIndex = 0;
                extraFilterCount = 0;
                refreshFilterTabs();
                reloadList();
            }
        });
    }

    /**
     * Points the arrow on the comprehensive sort tab up while the sort popup is open and down once
     * it closes.
     */
    private void updateSortArrow(boolean expanded) {
        // 箭头图片装配
        if (expanded) {
            Drawable drawable = mContext.getDrawable(R.mipmap.takeaway_list_special_up);
            // setCompoundDrawables draws nothing unless the drawable has bounds, so the bounds are
            // set to its minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            binding.condition.takeawayScreenComprehensiveTv.setCompoundDrawables(null, null, drawable, null);
        } else {
            Drawable drawable = mContext.getDrawable(R.mipmap.takeaway_list_special_down);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            binding.condition.takeawayScreenComprehensiveTv.setCompoundDrawables(null, null, drawable, null);
        }
    }

    /**
     * Restyles the four condition tabs from the current state, so it must run after any change to
     * filterList, extraFilterCount or sortOrder. A sortOrder of 4 or 5 bolds the sales or delivery
     * tab and puts the comprehensive tab back to label 0. Any other value bolds the comprehensive
     * tab and labels it with that order.
     */
    private void refreshFilterTabs() {
        // 根据选中项更新筛选/综合/配送/销量 tab 样式
        if (filterList.size() > 0 || extraFilterCount > 0) {
            binding.condition.takeawayScreenNumTv.setVisibility(View.VISIBLE);
            // Badge count example: three chosen filters, a non-default sortIndex and a default
            // filterIndex show "4".
            binding.condition.takeawayScreenNumTv.setText("" + (filterList.size() + extraFilterCount));
            binding.condition.takeawayScreenInfoFlagIv.setVisibility(View.GONE);
            binding.condition.takeawayScreenInfoTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
            binding.condition.takeawayScreenInfoTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            binding.condition.takeawayScreenNumTv.setVisibility(View.GONE);
            binding.condition.takeawayScreenInfoFlagIv.setVisibility(View.VISIBLE);
            binding.condition.takeawayScreenInfoTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));
            binding.condition.takeawayScreenInfoTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

        if (sortOrder == 5 || sortOrder == 4) {
            binding.condition.takeawayScreenComprehensiveTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));
            binding.condition.takeawayScreenComprehensiveTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            binding.condition.takeawayScreenComprehensiveTv.setText(TakeAwaySortData.getSortLabel(0));
        } else {
            binding.condition.takeawayScreenComprehensiveTv.setText(TakeAwaySortData.getSortLabel(sortOrder));
            binding.condition.takeawayScreenComprehensiveTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
            binding.condition.takeawayScreenComprehensiveTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }

        if (sortOrder == 5) {
            binding.condition.takeawayScreenDispatchingTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
            binding.condition.takeawayScreenDispatchingTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            binding.condition.takeawayScreenDispatchingTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));
            binding.condition.takeawayScreenDispatchingTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

        if (sortOrder == 4) {
            binding.condition.takeawayScreenSalesTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
            binding.condition.takeawayScreenSalesTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            binding.condition.takeawayScreenSalesTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));
            binding.condition.takeawayScreenSalesTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    // 应用皮肤主题到标题栏，并按需添加状态栏占位
    private void initTheme() {
        binding.ivLeft.setImageDrawable(SkinTheme.getInstance().getTitleBarDrawable());
        // The status bar spacer is added only for an immersive skin and when sourceFrom is not 2.
        // Inserting it at index 0 keeps it above the title bar.
        if (SkinTheme.getInstance().isImmersiveStatusBar() && sourceFrom != 2) {
            View statusBarView = new View(mContext);
            statusBarView.setBackground(SkinTheme.getInstance().getStatusBarDrawable());
            statusBarView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, NavigationBarUtils.getStatusBarHeight(mContext)));
            binding.headLayout.addView(statusBarView, 0);
        }
        ViewStyles.applyTitleBarStyle(binding.barLayout, binding.topnavLine);
        ViewStyles.applyTitleTextStyle(binding.tvCenterTitle);
        ViewStyles.applyTitleTextStyle(binding.screenTv);
    }

    /**
     * Creates the list and its id map, and builds the adapter with the last known coordinates,
     * using 0.0 for both when no location exists yet. Pull-to-refresh maps to pullDown and
     * load-more maps to loadData, so load-more requests whatever page handleShopData left in
     * place.
     */
    private void initList() {
        shopList = new ArrayList();
        shopMap = new LinkedHashMap<String, TakeAwayOutShopBean>();

        LocationEntity currentLocation = LocationUtils.getCurrentLocation();
        shopAdapter = new TakeAwayShopListAdapter(mContext, shopList, currentLocation == null ? 0.0 : currentLocation.getLng(), currentLocation == null ? 0.0 : currentLocation.getLat());

        binding.autoRefreshLayout.setAdapter(shopAdapter);
        binding.autoRefreshLayout.setItemSpacing(0);
        binding.autoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        binding.autoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pullDown();
            }

            @Override
            public void onLoadMore() {
                loadData();
            }
        });

        shopAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Position indexes shopList directly, so any header added through setHeaderView
                // must not shift the positions this adapter reports.
                TakeAwayOutShopBean shop = (TakeAwayOutShopBean) shopList.get(position);
                if (shop != null)
                    ActivityLauncher.startTakeAwayShop(mContext, shop, shop.prod_count, 0);
            }
        });

        shopAdapter.setOnExpandClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The expand view's tag must hold the row position as an Integer, otherwise the
                // cast fails. Toggling isExpand and redrawing flips that shop between its
                // collapsed and expanded state.
                int position = (int) v.getTag();
                ((TakeAwayOutShopBean) shopList.get(position)).isExpand = !((TakeAwayOutShopBean) shopList.get(position)).isExpand;
                binding.autoRefreshLayout.notifyAdapterDataChanged();
            }
        });

        binding.autoRefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // scrollY accumulates every dy since the last page-0 load, which resets it to 0. A
                // positive total above scrollThreshold shows the scroll-to-top button.
                scrollY += dy;
                if (scrollY > scrollThreshold) {
                    binding.meanUp.setVisibility(View.VISIBLE);
                } else {
                    binding.meanUp.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }
        });
    }

    /**
     * The first menu entry whose id equals typeId supplies the title. A missing or empty list, or
     * no match, leaves the current title as it is.
     */
    private void updateTitle() {
        if (menuList != null && menuList.size() > 0) {
            for (int i = 0; i < menuList.size(); i++) {
                if (((TakeAwayMainMenuBean) menuList.get(i)).getId() == typeId) {
                    binding.tvCenterTitle.setText(((TakeAwayMainMenuBean) menuList.get(i)).getTitle());
                    break;
                }
            }
        }
    }

    /**
     * Builds the request for the current page. Filters with source 1 go into the special array and
     * all others into the ordinary array, and an empty array is sent as null. Without a current
     * location, 0.0 is sent for both coordinates, passed as strings with longitude first.
     */
    private void loadData() {
        LocationEntity currentLocation = LocationUtils.getCurrentLocation();
        double lat = 0.0, lng = 0.0;
        if (currentLocation != null) {
            lat = currentLocation.getLat();
            lng = currentLocation.getLng();
        }
        JSONArray ordinaryArray = new JSONArray();
        JSONArray specialArray = new JSONArray();
        if(filterList != null && filterList.size() > 0) {
            for (int i = 0; i < filterList.size(); i++) {
                TakeAwaySortTempEntity filter = (TakeAwaySortTempEntity) filterList.get(i);
                if(filter.source == 1) specialArray.put(filter.type);
                else ordinaryArray.put(filter.type);
            }
        }
        TakeAwayRequestHelper.getOutShopDataThread(this, typeId, menuState, sortOrder, page, String.valueOf(lng), String.valueOf(lat), 0, selectedDistance, cacheMode, ordinaryArray.length()==0 ? null : ordinaryArray, specialArray.length()==0 ? null : specialArray, sortIndex, filterIndex);
    }

    /**
     * Any reload starts again from page 0 with cacheMode 0; handleShopData then clears the old
     * list when the page-0 response arrives.
     */
    private void pullDown() {
        page = 0;
        cacheMode = 0;
        loadData();
    }

    /**
     * Merges one response into the list. Page 0 clears earlier results, updates the menu if types
     * came back, chooses between the empty view and the no-result header from buybefore, and
     * scrolls to the top. Shops are added only when their id is new to shopMap, and the page
     * advances only when the batch held at least 10 shops.
     */
    private void handleShopData(TakeAwayMainBean bean) {
        if (page == 0) {
            shopMap.clear();
            shopList.clear();
        }
        // Stored so that the next load-more request returns the server's cache value.
        cacheMode = bean.getCache();
        if (bean.getType() != null && bean.getType().size() > 0) {
            if (mAppcation.getHomeResult() != null) {
                // Menu types are saved only when the application already holds a home result;
                // otherwise the response's types are ignored.
                mAppcation.getHomeResult().setTakeAwayMainMenuList(bean.getType());
                menuList = bean.getType();
                menuState = 1;
                updateTitle();
            }
        }
        List<TakeAwayOutShopBean> getShopList = bean.getShoplist();
        if (getShopList != null && getShopList.size() > 0) {
            for (TakeAwayOutShopBean shopBean : getShopList) {
                // put returns null only for a new id, so a shop repeated within or across pages
                // keeps its first position. For example, a page of 10 with 2 known ids adds 8
                // rows.
                if (shopMap.put(shopBean.id + "", shopBean) == null) {
                    shopList.add(shopBean);
                }
            }
        }
        // 首页无数据且 buybefore 为 0 时显示空态
        if (page == 0 && shopList.size() == 0 && bean.getBuybefore() == 0) {
            binding.loadView.showNoData();
        }
        // 首页根据 buybefore 显示或移除无结果头部
        if (page == 0) {
            if (bean.getBuybefore() == 1) {
                // With buybefore 1, the banner appears even when shops are listed, and its
                // suggestion block shows only if at least one shop was merged.
                showNoResultHeader(shopList.size());
            } else if (headerView != null) {
                binding.autoRefreshLayout.setHeaderView(null);
            }
        }
        if (page == 0) {
            binding.autoRefreshLayout.scrollToPositionAt(0);
            scrollY = 0;
            binding.meanUp.setVisibility(View.GONE);
        }
        // The check uses the raw batch size, not the number of rows added. Ten returned shops with
        // duplicates still advance the page, while 7 shops mark the end of the list and leave page
        // where it was.
        if (getShopList != null && getShopList.size() >= 10) {
            page++;
            binding.autoRefreshLayout.resetLoadStatus();
        } else {
            binding.autoRefreshLayout.showNoMoreData();
        }
        binding.autoRefreshLayout.notifyAdapterDataChanged();
    }

    @Override
    public void dispatchNetResponse(String code, int requestCode, String msg, Object data) {
        // Only request code 5655 is handled. The loading indicator always stops first; a
        // TakeAwayMainBean payload is merged, code "-1" is treated as a failure, and anything else
        // counts as no data. The full-screen failure and empty views apply only to page 0, so a
        // failed load-more keeps the rows already shown.
        switch (requestCode) {
            case 5655:
                binding.autoRefreshLayout.finishLoading();
                if (data != null && data instanceof TakeAwayMainBean) {
                    binding.loadView.hideAll();
                    handleShopData((TakeAwayMainBean) data);
                } else if ("-1".equals(code)) {
                    binding.autoRefreshLayout.showLoadFailed();
                    if (page == 0) {
                        binding.loadView.showFailure();
                    }
                } else {
                    binding.autoRefreshLayout.showLoadFailed();
                    if (page == 0) {
                        binding.loadView.showNoData();
                    }
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Retries only once the permission exists. The flag is cleared before ensureLocation runs,
        // and any failure there sets it again.
        if (pendingLocation) {
            if (!PermissionUtils.hasLocationPermission(getActivity())) return;
            pendingLocation = false;
            ensureLocation();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus and closes any open distance dialog so that neither outlives
        // the fragment.
        EventBus.getDefault().unregister(this);
        dismissLocationDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackEvent(ApiResult result) {
        if (result == null)
            return;

        // Only result code 1 triggers a new location attempt.
        if (result.getCode() == 1) {
            relocateAfterAddress();
        }
    }

    /**
     * Asks for the current location only when no manual address is stored, so a manually chosen
     * address is not overridden. On success it updates the adapter coordinates and reloads from
     * page 0.
     */
    private void relocateAfterAddress() {
        // 未手动选择位置时重新请求定位
        TakeAwayAddressBean takeAwayCacheAddress = (TakeAwayAddressBean) mPlateformPreference.n("not_location_select_address");
        if (takeAwayCacheAddress == null) {
            PermissionUtils.requestLocationPermission(this, 1, "根据您的位置信息为您推荐周边的生活服务", new PermissionUtils.PermissionCallback() {
                @Override
                public void onSuccess() {
                    LocationUtils.requestLocation(mContext, true, new LocationUtils.LocationCallback() {
                        @Override
                        public void Success(TencentLocation location) {
                            if (pendingLocation) {
                                binding.loadView.hideAll();
                            }
                            binding.screenTv.setEnabled(true);
                            if (binding != null && binding.autoRefreshLayout != null) {
                                if (shopAdapter != null) shopAdapter.setLocation(location.getLongitude(), location.getLatitude());
                            }
                            binding.autoRefreshLayout.notifyAdapterDataChanged();
                            binding.loadView.showLoading();
                            pullDown();
                        }

                        @Override
                        public void Error() {
                            pendingLocation = true;
                            binding.loadView.showNoPermissionIcon(R.mipmap.takeaway_location_failure_ic, getString(R.string.takeaway_location_failure));
                            binding.screenTv.setEnabled(false);
                        }
                    });
                }

                @Override
                public void onFailed() {
                    pendingLocation = true;
                    binding.loadView.showNoPermissionIcon(R.mipmap.takeaway_location_failure_ic, getString(R.string.takeaway_location_failure));
                    binding.screenTv.setEnabled(false);
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode 101 carries a manually chosen address in the "address_manually" extra. It is
        // stored under the same preference key that ensureLocation and relocateAfterAddress read,
        // becomes the application address and the title, and reloads the list.
        if (resultCode == 101) {
            TakeAwayAddressBean manuallyAddress = (TakeAwayAddressBean) data.getExtras().get("address_manually");
            if (manuallyAddress != null) {
                mPlateformPreference.D(manuallyAddress, "not_location_select_address");
                manuallyAddress.userid = manuallyAddress.address;
                BaseApplication.getInstance().setTakeAwayAddress(manuallyAddress);
                String titleAddress = manuallyAddress.address;

                if (manuallyAddress.detailaddr != null)
                    titleAddress += manuallyAddress.detailaddr;
                binding.tvCenterTitle.setText(titleAddress);
                // Setting pendingLocation means onResume runs ensureLocation again when the
                // permission becomes available.
                pendingLocation = true;
                binding.screenTv.setEnabled(true);
                if (binding != null && binding.autoRefreshLayout != null) {
                    if (shopAdapter != null)
                        shopAdapter.setLocation(Double.valueOf(manuallyAddress.longitude), Double.valueOf(manuallyAddress.latitude));
                }
                binding.loadView.showLoading();
                pullDown();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The comprehensive tab opens a sort popup whose choice replaces sortOrder. The delivery
        // and sales tabs set 5 and 4 directly. The filter area opens FilterPopup with the current
        // state, and each choice restyles the tabs and reloads from page 0.
        int vid = v.getId();
        if (vid == R.id.takeaway_screen_comprehensive_tv) {
            SortPopup popup = new SortPopup(mContext, sortOrder, new SortPopup.SelectListener() {
                @Override
                public void onSelected(int selectOrder) {
                    // 更新排序方式并刷新列表
                    sortOrder = selectOrder;
                    refreshFilterTabs();
                    reloadList();
                }
            });
            // Arrow is flipped up after the popup is shown, and the dismiss listener set below
            // flips it back down.
            popup.showBelow(binding.condition.rootLayout);

            popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    updateSortArrow(false);
                }
            });
            updateSortArrow(true);
        } else if (vid == R.id.takeaway_screen_dispatching_tv) {
            sortOrder = 5;
            refreshFilterTabs();
            reloadList();
        } else if (vid == R.id.takeaway_screen_sales_tv) {
            sortOrder = 4;
            refreshFilterTabs();
            reloadList();
        } else if (vid == R.id.takeaway_screen_info_layout) {
            FilterPopup filterPopup = new FilterPopup(mContext, filterList, sortIndex, filterIndex, new FilterPopup.ConfirmListener() {
                @Override
                public void onConfirm(List filters, int selectSort, int selectFilter) {
                    // The confirmed list replaces filterList, and extraFilterCount is recomputed
                    // from scratch so that repeated confirmations don't accumulate.
                    filterList = filters;
                    sortIndex = selectSort;
                    filterIndex = selectFilter;
                    // 非默认选项各计1项
                    extraFilterCount = 0;
                    if (sortIndex != 0) extraFilterCount++;
                    if (filterIndex != 0) extraFilterCount++;
                    refreshFilterTabs();
                    reloadList();
                }
            });
            filterPopup.showBelow(binding.condition.rootLayout);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        // Runs the deferred first location check when the fragment becomes visible after its views
        // exist. binding is null before inflaterView, and locationRequested stops a second run.
        if (!locationRequested && isVisibleToUser && binding != null && binding.loadView != null) {
            locationRequested = true;
            ensureLocation();
        }
    }

}
