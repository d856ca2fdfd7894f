/*
 * Shows a paged, filterable list of takeaway shops for one type id and reloads it whenever the
 * sort, filters, range or location change. Every reload goes through pullDown, which resets page
 * and cacheCount, and then loadData, which builds one request from the shared filter state.
 * dispatchNetResponse takes the reply for request type 5655 and passes it to handleShopResult,
 * which merges shops by id into shopList and moves page forward for load-more. The location paths
 * either take a saved manual address, ask for permission and a fix, or set locationPending so that
 * onResume retries once permission exists. The binding is created in createContentView, so every
 * view access happens after that.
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

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.map.geolocation.TencentLocation;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarFragment;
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

import app.binding.TakeawayIntypeListBinding;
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
import app.util2.NavigationBarUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

public class TakeAwayShopListFragment extends BaseTitleBarFragment {

    /**
     * Last value passed to setUserVisibleHint; initWidget reads it to decide whether a fragment
     * with fromSource 2 may load at once.
     */
    private boolean            visibleToUser;
    /**
     * Makes sure the first load happens only once, whether it is started from initWidget or from
     * setUserVisibleHint.
     */
    private boolean            dataLoaded;
    /**
     * TakeAwaySortTempEntity items from FilterPopup; loadData sends items with source 1 as goods
     * ids and all others as shop ids.
     */
    private List               selectedFilters;
    private TakeawayIntypeListBinding binding;
    /**
     * Distance and sort options from FilterPopup; extraCount counts how many of these two are
     * nonzero (0 to 2), and that count is added to the filter badge.
     */
    private int                filterDistance;
    private int                filterSort;
    private int                extraCount;
    private Dialog             rangeDialog;
    /**
     * Backing list shared with the adapter, in display order; shopMap is keyed by "" + shop id and
     * exists only to drop shops already seen on earlier pages.
     */
    private List               shopList;
    private LinkedHashMap      shopMap;
    private TakeAwayShopListAdapter shopAdapter;
    /**
     * Header inflated for the buy-before case; kept so a later first page can remove it.
     */
    private View               headerView;
    private List               mainMenuList;
    /**
     * Running total of vertical scroll dy since the last first page; with scrollLimit at 0, any
     * net downward scroll shows the meanUp button.
     */
    private int hasNoData = 0;
    private int scrollLimit = 0;
    /**
     * Shop type id from the arguments; sent with each request and used to find the title in the
     * menu list.
     */
    private int typeId;

    /**
     * The "from" and "TAKEAWAY_TYPE_ID" keys are read back in initData; from == 2 hides the title
     * bar and holds the first load until the page is visible.
     */
    public static TakeAwayShopListFragment newInstance(int from, int typeId) {
        TakeAwayShopListFragment fragment = new TakeAwayShopListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("from", from);
        bundle.putInt("TAKEAWAY_TYPE_ID", typeId);
        fragment.setArguments(bundle);
        return fragment;
    }

    private int fromSource;
    /**
     * Cache value returned by the server in each reply and sent back with the next page request;
     * pullDown resets it to 0.
     */
    private int cacheCount;
    /**
     * 0 when a cached menu list existed at setup, otherwise 1; it also becomes 1 once a reply
     * brings a new menu list. It is sent with each request.
     */
    private int menuState;
    /**
     * Sort code for the request; 4 and 5 come from the sales and dispatching tabs, and all other
     * values come from SortPopup.
     */
    private int sortType;
    /**
     * Range in km that has been applied and sent with each request, where 0 means the whole city;
     * rangeKm holds the dialog's choice until the user confirms it.
     */
    private int rangeIndex = 0;
    private int rangeKm;
    /**
     * Zero-based page for the next request; it moves forward only after a page of at least 10
     * shops.
     */
    private int page;
    /**
     * Set after a location failure or a manual address so that onResume runs refreshWithLocation
     * again once permission is granted.
     */
    private boolean locationPending = false;

    /**
     * The right title-bar text opens the range dialog; from == 2 hides the title bar completely.
     */
    private void initTheme() {
        setRightTxt("定位");
        setRightClickListener(new FragmentRightClickListener() {
            @Override
            public void onClick(View v) {
                showLocationDialog();
            }
        });
        if (fromSource == 2) {
            getTitleBarView().setVisibility(View.GONE);
        }
    }

    /**
     * Used only for the first page when the reply has buybefore == 1; hotCount is the number of
     * shops merged so far, and the recommendation block is shown only if that number is above
     * zero.
     */
    private void showNoResultHeader(int hotCount) {
        headerView = LayoutInflater.from(mContext).inflate(R.layout.takeaway_item_search_noresult_layout, null);
        binding.autoRefreshLayout.setHeaderView(headerView);
        TextView clearBtn = (TextView) headerView.findViewById(R.id.clear_screen_btn_tv);
        LinearLayout tuijian_layout = (LinearLayout) headerView.findViewById(R.id.takeaway_everybody_consumption_layout);

        styleClearButton(clearBtn);

        if (hotCount > 0) {
            tuijian_layout.setVisibility(View.VISIBLE);
        } else {
            tuijian_layout.setVisibility(View.GONE);
        }

        // Clears the filters, the distance, the filter sort and the badge count, but keeps
        // sortType and rangeIndex, then reloads from page 0.
        clearBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedFilters.clear();
                filterDistance = 0;
                filterSort = 0;
                extraCount = 0;
                updateTabColors();
                refreshFromFirstPage();
            }
        });
    }

    /**
     * Dismisses the dialog only if it is showing and always drops the reference; called from
     * onDestroy.
     */
    private void clearRangeDialog() {
        if (rangeDialog != null && rangeDialog.isShowing()) {
            rangeDialog.dismiss();
        }
        rangeDialog = null;
    }

    /**
     * Sends a request for the current page, so load-more continues from the page that
     * handleShopResult last set; a missing location is sent as 0,0.
     */
    private void loadData() {
        LocationEntity loc = LocationUtils.getCurrentLocation();
        double lat      = 0;
        double lng = 0;

        if (loc != null) {
            lat = loc.getLat();
            lng = loc.getLng();

        }


        // Splits the selected filters into two JSON arrays by source; an empty array is sent as
        // null instead of [].
        JSONArray shopIds = new JSONArray();
        JSONArray goodsIds = new JSONArray();
        if (selectedFilters != null && selectedFilters.size() > 0) {
            for (int i = 0; i < selectedFilters.size(); i++) {
                TakeAwaySortTempEntity filter = (TakeAwaySortTempEntity) selectedFilters.get(i);
                if (filter.source == 1) {
                    goodsIds.put(filter.type);
                } else {
                    shopIds.put(filter.type);
                }
            }
        }

        // Longitude goes before latitude, both as strings; dispatchNetResponse treats request type
        // 5655 as the reply to this shop list request.
        TakeAwayRequestHelper.getOutShopDataThread(this, typeId, menuState, sortType, page,
                String.valueOf(lng), String.valueOf(lat),  0,
                rangeIndex, cacheCount, shopIds.length() == 0 ? null : shopIds,
                goodsIds.length() == 0 ? null : goodsIds, filterDistance, filterSort);
    }

    /**
     * Picks menuState from whether the cached home result already holds a non-empty menu list,
     * then sets the title from it.
     */
    private void setupMenu() {
        HomeResultBean about = mAppcation.getHomeResult();
        if (about != null) {
            mainMenuList = about.getTakeAwayMainMenuList();
            if (mainMenuList != null && mainMenuList.size() > 0) {
                menuState = 0;
            } else {
                menuState = 1;
            }
        } else {
            menuState = 1;
        }
        selectMenuTitle();
    }

    /**
     * Builds a bottom-anchored, full-width range picker. Nothing is sent until the completed
     * button is tapped, so dismissing the dialog leaves rangeIndex unchanged.
     */
    private void showLocationDialog() {
        rangeDialog = new AlertDialog.Builder(mContext, R.style.red_dialog).create();
        rangeDialog.show();
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.takeaway_item_location_screen_layout, null);

        Window window = rangeDialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams wmParams = window.getAttributes();
        wmParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        wmParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wmParams);
        window.setGravity(Gravity.BOTTOM);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        window.setWindowAnimations(R.style.DialogAnimation);

        FlowRadioGroup rgroup_range = (FlowRadioGroup) contentView.findViewById(R.id.rgroup_range);
        RadioButton rbtn_one_km = (RadioButton) contentView.findViewById(R.id.rbtn_one_km);
        RadioButton rbtn_two_km = (RadioButton) contentView.findViewById(R.id.rbtn_two_km);
        RadioButton rbtn_three_km = (RadioButton) contentView.findViewById(R.id.rbtn_three_km);
        RadioButton rbtn_five_km = (RadioButton) contentView.findViewById(R.id.rbtn_five_km);
        RadioButton rbtn_ten_km = (RadioButton) contentView.findViewById(R.id.rbtn_ten_km);
        RadioButton rbtn_allcity_km = (RadioButton) contentView.findViewById(R.id.rbtn_allcity_km);

        // Three buttons fit on a row: (screen width − 40dp) / 3. For example, a 1080px screen at
        // density 3 gives (1080 − 120) / 3 = 320px. All six buttons share one params object.
        int rbtn_width = (BaseApplication.ScreenWidth - NavigationBarUtils.dpToPx(mContext, 40.0F)) / 3;
        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(rbtn_width, RadioGroup.LayoutParams.WRAP_CONTENT);
        rbtn_one_km.setLayoutParams(params);
        rbtn_two_km.setLayoutParams(params);
        rbtn_three_km.setLayoutParams(params);
        rbtn_five_km.setLayoutParams(params);
        rbtn_ten_km.setLayoutParams(params);
        rbtn_allcity_km.setLayoutParams(params);

        window.setContentView(contentView);

        TextView completed_tv = (TextView) contentView.findViewById(R.id.completed_tv);

        // Starts the picker from the range now applied; the listener below changes only rangeKm.
        rangeKm = rangeIndex;

        // Checks the button that matches the applied range; a value without a button (for example
        // 4) leaves all six unchecked.
        switch (rangeKm) {
            case 0:
                rbtn_allcity_km.setChecked(true);
                break;
            case 1:
                rbtn_one_km.setChecked(true);
                break;
            case 2:
                rbtn_two_km.setChecked(true);
                break;
            case 3:
                rbtn_three_km.setChecked(true);
                break;
            case 5:
                rbtn_five_km.setChecked(true);
                break;
            case 10:
                rbtn_ten_km.setChecked(true);
                break;
        }

        rgroup_range.setOnCheckedChangeListener(new RangeCheckListener());
        completed_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Applies the chosen range and reloads from page 0 with the loading overlay.
                rangeIndex = rangeKm;
                rangeDialog.dismiss();
                binding.loadView.showLoading();
                pullDown();
            }
        });
    }

    /**
     * Asks for location permission and then a location fix. On success it only updates the
     * distance origin in the adapter and does not reload. Any failure sets locationPending, shows
     * the no-permission view and disables the right title-bar action.
     */
    private void requestLocationPermission() {
        PermissionUtils.requestLocationPermission(this,
                1,
                "获取您的当前位置以便于为您推荐周边生活服务",
                new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onSuccess() {
                        LocationUtils.requestLocation(mContext, true, new LocationUtils.LocationCallback() {
                            @Override
                            public void Error() {
                                locationPending = true;
                                loadNoPermission(R.mipmap.takeaway_location_failure_ic,getString(R.string.takeaway_location_failure));
                                setRightEnable(false);
                            }

                            @Override
                            public void Success(TencentLocation location) {
                                // The no-permission view is cleared only if an earlier failure
                                // showed it.
                                if (locationPending) {
                                    loadSuccess();
                                }
                                setRightEnable(true);
                                if(binding != null && binding.autoRefreshLayout != null && shopAdapter !=null){
                                    shopAdapter.setLocation(location.getLongitude(),location.getLatitude());
                                }
                                binding.autoRefreshLayout.notifyAdapterDataChanged();
                            }
                        });
                    }

                    @Override
                    public void onFailed() {
                        locationPending = true;
                        loadNoPermission(R.mipmap.takeaway_location_failure_ic,getString(R.string.takeaway_location_failure));
                        setRightEnable(false);
                    }
                }
        );
    }

    /**
     * Shows the full loading overlay before reloading; pull-to-refresh calls pullDown directly and
     * skips the overlay.
     */
    private void refreshFromFirstPage() {
        binding.loadView.showLoading();
        pullDown();
    }

    /**
     * Starts a new result set: page 0 with no cache value, so handleShopResult clears the old list
     * when the reply arrives.
     */
    private void pullDown() {
        page = 0;
        cacheCount = 0;
        loadData();
    }

    /**
     * Chooses how to start a load. If the home result has out_check_address_flag 0, it loads at
     * once. With permission, it loads. Without permission and without a saved manual address, it
     * only asks for permission. With a saved address, it uses that address and loads.
     */
    private void refreshWithLocation() {
        if(BaseApplication.getInstance().getHomeResult() != null && BaseApplication.getInstance().getHomeResult().getAbout().out_check_address_flag == 0){
            binding.loadView.showLoading();
            pullDown();
            return;
        }
        // Same preference key that onActivityResult writes when the user picks an address by hand.
        TakeAwayAddressBean takeaway_address = (TakeAwayAddressBean) mPlateformPreference.getObject("not_location_select_address");

        if (PermissionUtils.hasLocationPermission(getActivity())) {
            binding.loadView.showLoading();
            pullDown();
        } else {
            if (takeaway_address == null) {
                PermissionUtils.requestLocationPermission(this,
                        1,
                        "根据您的位置信息为您推荐周边的生活服务",
                        new PermissionUtils.PermissionCallback() {
                            @Override
                            public void onSuccess() {
                                LocationUtils.requestLocation(mContext, true, new LocationUtils.LocationCallback() {
                                    @Override
                                    public void Error() {
                                        locationPending = true;
                                        loadNoPermission(R.mipmap.takeaway_location_failure_ic,getString(R.string.takeaway_location_failure));
                                        setRightEnable(false);
                                    }

                                    @Override
                                    public void Success(TencentLocation location) {
                                        if (locationPending) {
                                            loadSuccess();
                                        }
                                        setRightEnable(true);
                                        if(binding != null && binding.autoRefreshLayout != null && shopAdapter !=null){
                                            shopAdapter.setLocation(location.getLongitude(),location.getLatitude());
                                        }
                                        binding.autoRefreshLayout.notifyAdapterDataChanged();
                                    }
                                });
                            }

                            @Override
                            public void onFailed() {
                                locationPending = true;
                                loadNoPermission(R.mipmap.takeaway_location_failure_ic,getString(R.string.takeaway_location_failure));
                                setRightEnable(false);
                            }
                        }
                );
            } else {
                // Copies the address into userid before the bean becomes the app-wide takeaway
                // address, as onActivityResult also does.
                takeaway_address.userid = takeaway_address.address;
                BaseApplication.getInstance().setTakeAwayAddress(takeaway_address);
                // Marks location as still pending, so once permission is granted onResume reloads
                // through the permission path.
                locationPending = true;
                if(binding  != null && binding.autoRefreshLayout != null && shopAdapter !=null){
                shopAdapter.setLocation(Double.valueOf(takeaway_address.longitude),Double.valueOf(takeaway_address.latitude));
                }
                binding.loadView.showLoading();
                pullDown();
            }
        }
    }

    /**
     * Gives the button a pill-shaped outline: a 1dp border in the theme color with a 30dp radius
     * on all four corners, and text in the theme color.
     */
    private void styleClearButton(TextView btn) {
        int cornerRadius = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 30.0F);
        int themeColor = SkinTheme.getInstance().getThemeColor();
        int borderWidth = NavigationBarUtils.dpToPx(mContext, 1.0F);
        float radius = cornerRadius;

        btn.setBackground(DrawableFactory.createRoundDrawable(0, borderWidth, themeColor, 0, 0, radius, radius, radius, radius));
        btn.setTextColor(themeColor);
    }

    /**
     * Shows an up arrow while the sort popup is open and a down arrow after it closes; setBounds
     * is needed because setCompoundDrawables draws with the drawable's own bounds.
     */
    private void updateSortIcon(boolean ascending) {
        Drawable drawable;
        if (ascending) {
            drawable = mContext.getDrawable(R.mipmap.takeaway_list_special_up);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            binding.condition.takeawayScreenComprehensiveTv.setCompoundDrawables(null, null, drawable, null);
        } else {
            drawable = mContext.getDrawable(R.mipmap.takeaway_list_special_down);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            binding.condition.takeawayScreenComprehensiveTv.setCompoundDrawables(null, null, drawable, null);
        }
    }

    /**
     * Updates the tab styling from the current state. The badge shows the selected filters plus
     * extraCount; for example, 2 filters with a nonzero distance show 3. Exactly one of the three
     * sort tabs is shown bold.
     */
    private void updateTabColors() {
        int activeCount = selectedFilters.size() + extraCount;

        if (activeCount > 0) {
            binding.condition.takeawayScreenNumTv.setVisibility(View.VISIBLE);
            binding.condition.takeawayScreenNumTv.setText("" + activeCount);
            binding.condition.takeawayScreenInfoFlagIv.setVisibility(View.GONE);
            binding.condition.takeawayScreenInfoTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
            binding.condition.takeawayScreenInfoTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            binding.condition.takeawayScreenNumTv.setVisibility(View.GONE);
            binding.condition.takeawayScreenInfoFlagIv.setVisibility(View.VISIBLE);
            binding.condition.takeawayScreenInfoTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));
            binding.condition.takeawayScreenInfoTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

        // Sort codes 4 and 5 belong to their own tabs, so the comprehensive tab falls back to
        // label 0 in normal style; any other code is shown as that tab's label in bold.
        if (sortType == 5 || sortType == 4) {
            binding.condition.takeawayScreenComprehensiveTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));
            binding.condition.takeawayScreenComprehensiveTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            binding.condition.takeawayScreenComprehensiveTv.setText(TakeAwaySortData.getSortLabel(0));
        } else {
            binding.condition.takeawayScreenComprehensiveTv.setText(TakeAwaySortData.getSortLabel(sortType));
            binding.condition.takeawayScreenComprehensiveTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
            binding.condition.takeawayScreenComprehensiveTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }

        if (sortType == 5) {
            binding.condition.takeawayScreenDispatchingTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
            binding.condition.takeawayScreenDispatchingTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            binding.condition.takeawayScreenDispatchingTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));
            binding.condition.takeawayScreenDispatchingTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

        if (sortType == 4) {
            binding.condition.takeawayScreenSalesTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
            binding.condition.takeawayScreenSalesTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            binding.condition.takeawayScreenSalesTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));
            binding.condition.takeawayScreenSalesTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    /**
     * Creates the list, the dedup map and the adapter, with the current location as the distance
     * origin. Load-more continues at the current page, and refresh starts again from page 0.
     */
    private void initShopList() {
        shopList = new ArrayList();
        shopMap = new LinkedHashMap();
        LocationEntity loc = LocationUtils.getCurrentLocation();
        double lng      =  loc == null ? 0 : loc.getLng();
        double lat      =  loc == null ? 0 : loc.getLat();

        shopAdapter = new TakeAwayShopListAdapter(mContext, shopList,  lng, lat);
        binding.autoRefreshLayout.setAdapter(shopAdapter);
        binding.autoRefreshLayout.setItemSpacing(0);
        binding.autoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        binding.autoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListener() {
            @Override
            public void onLoadMore() {
                loadData();
            }

            @Override
            public void onRefresh() {
                pullDown();
            }
        });
        shopAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Positions index shopList directly because the adapter shares the same list.
                TakeAwayOutShopBean shop = (TakeAwayOutShopBean) shopList.get(position);
                if (shop != null) {
                    ActivityLauncher.startTakeAwayShop(mContext, shop, shop.prod_count, 0);
                }
            }
        });
        shopAdapter.setOnExpandClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The expand view carries its item position as a tag; toggling isExpand and then
                // notifying redraws that row expanded or collapsed.
                int pos = (Integer) v.getTag();
                ((TakeAwayOutShopBean) shopList.get(pos)).isExpand = !((TakeAwayOutShopBean) shopList.get(pos)).isExpand;
                binding.autoRefreshLayout.notifyAdapterDataChanged();
            }
        });
        binding.autoRefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Adds up signed dy so scrolling back toward the top lowers the total and hides
                // the button again.
                hasNoData += dy;
                if (hasNoData > scrollLimit) {
                    binding.meanUp.setVisibility(View.VISIBLE);
                } else {
                    binding.meanUp.setVisibility(View.GONE);
                }
            }
        });
    }





    /**
     * 选中菜单
     */
    private void selectMenuTitle() {
        if (mainMenuList != null && mainMenuList.size() > 0) {
            for (int i = 0; i < mainMenuList.size(); i++) {
                if (((TakeAwayMainMenuBean) mainMenuList.get(i)).getId() == typeId) {
                    setTitle(((TakeAwayMainMenuBean) mainMenuList.get(i)).getTitle());
                    break;
                }
            }
        }
    }

    /**
     * Merges one reply into the list. The first page replaces the list; later pages append only
     * shop ids not seen before, and a duplicate keeps its first position in the list.
     */
    private void handleShopResult(TakeAwayMainBean result) {
        if (page == 0) {
            shopMap.clear();
            shopList.clear();
        }

        // Stored so that loadData sends it back with the next page.
        cacheCount = result.getCache();

        // A reply that carries types replaces the cached menu list and sets the title again, but
        // only while a home result is cached.
        if (result.getType() != null && result.getType().size() > 0) {
            if (mAppcation.getHomeResult() != null) {
                mAppcation.getHomeResult().setTakeAwayMainMenuList(result.getType());
                mainMenuList = result.getType();
                menuState = 1;
                selectMenuTitle();
            }
        }

        List<TakeAwayOutShopBean> shops = result.getShoplist();
        if (shops != null && shops.size() > 0) {
            for (TakeAwayOutShopBean shop : shops) {
                // put returns the previous mapping, so null means a new id; the map then holds the
                // newer object while the list keeps the older one.
                if ((TakeAwayOutShopBean) shopMap.put("" + shop.id, shop) == null) {
                    shopList.add(shop);
                }
            }
        }

        // The empty view is shown only when nothing was found and buybefore is 0; with buybefore 1
        // the no-result header is shown instead.
        if (page == 0 && shopList.size() == 0 && result.getBuybefore() == 0) {
            binding.loadView.showNoData();
        }

        if (page == 0) {
            if (result.getBuybefore() == 1) {
                showNoResultHeader(shopList.size());
            } else if (headerView != null) {
                binding.autoRefreshLayout.setHeaderView(null);
            }
        }

        // A new first page scrolls to the top, so the scroll total and the meanUp button are reset
        // with it.
        if (page == 0) {
            hasNoData = 0;
            binding.meanUp.setVisibility(View.GONE);
            binding.autoRefreshLayout.scrollToPositionAt(0);
        }

        // A page counts as full at 10 or more shops, counted before dedup. For example, 10 shops
        // move page from 0 to 1 and allow load-more; 7 shops end the list.
        if (shops != null && shops.size() >= 10) {
            page = page + 1;
            binding.autoRefreshLayout.resetLoadStatus();
        } else {
            binding.autoRefreshLayout.showNoMoreData();
        }

        binding.autoRefreshLayout.notifyAdapterDataChanged();
    }

    /**
     * Does nothing when a manual address is saved. Otherwise it asks for permission and a fix and,
     * unlike requestLocationPermission, reloads from page 0 once the fix arrives.
     */
    private void requestLocationWithAddress() {
        TakeAwayAddressBean takeaway_address = (TakeAwayAddressBean) mPlateformPreference.getObject("not_location_select_address");
        if (takeaway_address == null) {
            PermissionUtils.requestLocationPermission(this,
                    1,
                    "根据您的位置信息为您推荐周边的生活服务",
                    new PermissionUtils.PermissionCallback() {
                        @Override
                        public void onSuccess() {
                            LocationUtils.requestLocation(mContext, true, new LocationUtils.LocationCallback() {
                                @Override
                                public void Error() {
                                    locationPending = true;
                                    binding.loadView.showNoPermissionIcon(R.mipmap.takeaway_location_failure_ic,getString(R.string.takeaway_location_failure));
                                    setRightEnable(false);
                                }

                                @Override
                                public void Success(TencentLocation location) {
                                    if (locationPending) {
                                        binding.loadView.hideAll();
                                    }
                                    setRightEnable(true);
                                    if(binding != null && binding.autoRefreshLayout != null && shopAdapter !=null){
                                        shopAdapter.setLocation(location.getLongitude(),location.getLatitude());
                                    }
                                    binding.autoRefreshLayout.notifyAdapterDataChanged();
                                    binding.loadView.showLoading();
                                    pullDown();
                                }
                            });
                        }

                        @Override
                        public void onFailed() {
                            locationPending = true;
                            binding.loadView.showNoPermissionIcon(R.mipmap.takeaway_location_failure_ic,getString(R.string.takeaway_location_failure));
                            setRightEnable(false);
                        }
                    }
            );
        }
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    public void dispatchNetResponse(String code, int requestType, String msg, Object obj) {
        // Only the shop list reply is handled; the refresh or load-more spinner is stopped first
        // whatever the outcome.
        if (requestType == 5655) {
            binding.autoRefreshLayout.finishLoading();
            if (obj == null || !(obj instanceof TakeAwayMainBean)) {
                // Code "-1" shows the retry view, and any other non-bean reply shows the empty
                // view; both only on the first page, while later pages just mark load-more as
                // failed.
                if ("-1".equals(code)) {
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
            } else {
                // Clears any overlay before merging, so handleShopResult can still show the empty
                // view afterwards.
                binding.loadView.hideAll();
                handleShopResult((TakeAwayMainBean) obj);
            }
        }
    }

    @Override
    public void initData() {
        super.initData();
        // Created here so the filter list is never null when updateTabColors or showNoResultHeader
        // reads its size.
        selectedFilters = new ArrayList();
        if (getArguments() != null) {
            // Both values default to 0 when no arguments were set.
            typeId = getArguments().getInt("TAKEAWAY_TYPE_ID", 0);
            fromSource = getArguments().getInt("from", 0);
        }
    }

    @Override
    public void initWidget(View root) {
        super.initWidget(root);
        binding.titleBar.getRoot().setVisibility(View.GONE);
        initTheme();
        setupMenu();
        initShopList();
        // When no takeaway address exists and the flag is 0, it asks for location only to set the
        // adapter's distance origin; refreshWithLocation below does the loading.
        if (mAppcation.getTakeAwayAddress() == null && BaseApplication.getInstance().getHomeResult() != null
                && BaseApplication.getInstance().getHomeResult().getAbout().out_check_address_flag == 0) {
            requestLocationPermission();
        }
        updateTabColors();
        binding.loadView.setmFarlureClickCallBack(new LoadDataView.OnRetryClickListener() {
            @Override
            public void onclick() {
                refreshFromFirstPage();
            }
        });

        setNoPermissionClickCallBack(new LoadDataView.NoPermissionClickListener() {
            @Override
            public void onclick() {
                requestLocationPermission();
            }
        });

        // Loads at once unless from == 2 and the page is not yet visible; in that case
        // setUserVisibleHint does the first load.
        if (!dataLoaded && (visibleToUser || fromSource != 2)) {
            dataLoaded = true;
            refreshWithLocation();
        }

        // The three sort tabs and the filter area are handled by this fragment's onClick.
        binding.condition.takeawayScreenComprehensiveTv.setOnClickListener(this);
        binding.condition.takeawayScreenDispatchingTv.setOnClickListener(this);
        binding.condition.takeawayScreenSalesTv.setOnClickListener(this);
        binding.condition.takeawayScreenInfoLayout.setOnClickListener(this);

        binding.meanUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.autoRefreshLayout.smoothScrollToPositionAt(0);
            }
        });

        // The list view's own no-permission tap runs the full refreshWithLocation path, while the
        // base callback above only asks for permission again.
        binding.loadView.setNoPermissionClickCallBack(new LoadDataView.NoPermissionClickListener() {
            @Override
            public void onclick() {
                refreshWithLocation();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 101 carries a hand-picked address under "address_manually"; it is saved
        // under the key refreshWithLocation reads, so later loads use it without permission.
        if (resultCode == 101) {
            TakeAwayAddressBean taa = (TakeAwayAddressBean) data.getExtras().get("address_manually");
            if (taa != null) {
                mPlateformPreference.saveObject(taa, "not_location_select_address");
                taa.userid = taa.address;
                BaseApplication.getInstance().setTakeAwayAddress(taa);
                // Marks location as pending so that granting permission later triggers a
                // location-based reload in onResume.
                locationPending = true;
                setRightEnable(true);
                if(binding != null && binding.autoRefreshLayout != null && shopAdapter != null){
                    shopAdapter.setLocation(Double.valueOf(taa.longitude),Double.valueOf(taa.latitude));
                }
                binding.loadView.showLoading();
                pullDown();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackEvent(ApiResult msgEvent) {
        if (msgEvent == null) {
            return;
        }
        // An ApiResult with code 1 starts the permission and location request, which reloads the
        // list when it succeeds.
        if (msgEvent.getCode() == 1) {
            requestLocationWithAddress();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // The sort popup starts from the current sortType; a choice applies the new code, restyles
        // the tabs and reloads from page 0.
        if (id == R.id.takeaway_screen_comprehensive_tv) {
            SortPopup popup = new SortPopup(mContext, sortType, new SortPopup.SelectListener() {
                @Override
                public void onSelected(int type) {
                    sortType = type;
                    updateTabColors();
                    refreshFromFirstPage();
                }
            });
            popup.showBelow(binding.condition.rootLayout);
            popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    updateSortIcon(false);
                }
            });
            // Shows the up arrow while the popup is open; the dismiss listener turns it back down.
            updateSortIcon(true);
        } else if (id == R.id.takeaway_screen_dispatching_tv) {
            sortType = 5;
            updateTabColors();
            refreshFromFirstPage();
        } else if (id == R.id.takeaway_screen_sales_tv) {
            sortType = 4;
            updateTabColors();
            refreshFromFirstPage();
        } else if (id == R.id.takeaway_screen_info_layout) {
            // The popup gets the current filters and returns a new selection. extraCount is
            // counted again from the two values; for example, distance 3 and sort 0 give 1.
            FilterPopup popup = new FilterPopup(mContext, selectedFilters, filterDistance, filterSort, new FilterPopup.ConfirmListener() {
                @Override
                public void onConfirm(List filters, int distance, int sort) {
                    selectedFilters = filters;
                    filterDistance = distance;
                    filterSort = sort;
                    extraCount = 0;
                    if (filterDistance != 0) extraCount++;
                    if (filterSort != 0) extraCount++;
                    updateTabColors();
                    refreshFromFirstPage();
                }
            });
            popup.showBelow(binding.condition.rootLayout);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register in createContentView so that no events reach a destroyed fragment.
        EventBus.getDefault().unregister(this);
        clearRangeDialog();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Retries only after a location failure or a manual address and only once permission now
        // exists; clearing the flag stops a reload on every later resume.
        if (locationPending) {
            if (!PermissionUtils.hasLocationPermission(getActivity())) {
                return;
            }
            locationPending = false;
            refreshWithLocation();
        }
    }

    /**
     * May be called before the view exists, so the binding is checked; in that case initWidget
     * reads visibleToUser and does the first load itself. This path reloads without the location
     * checks.
     */
    @Override
    public void setUserVisibleHint(boolean isVisible) {
        super.setUserVisibleHint(isVisible);
        visibleToUser = isVisible;
        if (!dataLoaded && isVisible && binding != null && binding.loadView != null) {
            dataLoaded = true;
            refreshFromFirstPage();
        }
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the binding is needed by every later view access.
        binding = TakeawayIntypeListBinding.inflate(inflater, null,false);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return binding.getRoot();
    }

    /**
     * Turns the checked button into a km value in rangeKm only; an unknown id leaves the previous
     * value.
     */
    public class RangeCheckListener implements RadioGroup.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            int id = group.getCheckedRadioButtonId();
            if (id == R.id.rbtn_one_km) {
                rangeKm = 1;
            } else if (id == R.id.rbtn_two_km) {
                rangeKm = 2;
            } else if (id == R.id.rbtn_three_km) {
                rangeKm = 3;
            } else if (id == R.id.rbtn_allcity_km) {
                rangeKm = 0;
            } else if (id == R.id.rbtn_five_km) {
                rangeKm = 5;
            } else if (id == R.id.rbtn_ten_km) {
                rangeKm = 10;
            }
        }
    }
}
