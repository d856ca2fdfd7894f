/*
 * Lets the user pick a takeaway delivery location and hands it back to the caller as a
 * TakeAwayAddressBean under result code 100. On start it asks for location permission and gets a
 * position fix. It then fills one list with a current-position row, the user's saved addresses
 * from the server, and places found within 3000 m. A second list shows keyword search results from
 * TakeusSearch, and a third panel shows an A–Z area index; showNearbyView, showFilterView and the
 * search box's focus handler switch between these panels. The location and network callbacks write
 * shared fields such as entities, balanceAddress, location and locationStatus, which are read
 * whenever the rows are rebuilt. Picks from the lists and from the map chooser all end in
 * finishWithAddress.
 */
package com.talsara.wodeshaoyang.activity.takeaway;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.lbssearch.TencentSearch;
import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.param.ExploreParam;
import com.tencent.lbssearch.object.param.SearchParam;
import com.tencent.lbssearch.object.result.ExploreResultObject;
import com.tencent.lbssearch.object.result.SearchResultObject;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LocationChooseActivity;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.address.PoiListBean;
import com.talsara.wodeshaoyang.data.entity.MapPoiEntity;
import com.talsara.wodeshaoyang.data.find.ProductIndexEntity;
import com.talsara.wodeshaoyang.data.helper.TakeAwayRequestHelper;
import com.talsara.wodeshaoyang.data.runerrands.AreaListBean;
import com.talsara.wodeshaoyang.data.runerrands.RunerrandsAreaListBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayAddressBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayBalanceAddressBean;
import com.talsara.wodeshaoyang.enums.MapSelAddressType;
import com.talsara.wodeshaoyang.enums.TakeAwayManuallyType;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import dialog.DialogHelper;
import callback.LoginCallback;
import app.callback.VoidCallback;
import config.AppConfig;
import app.map.MessageUtils;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.LocationUtils;
import app.util.PermissionUtils;
import app.util.RomPermissionHelper;
import app.util.SkinTheme;
import app.util.TextHelper;
import app.util.ViewStyles;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.adapter2.PoiListAdapter2;
import app.binding.TakeawayLocationBinding;
import app.takeaway.adapter.ManuallyAddressAdapter;
import adapter2.AreaListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 外卖位置(手动)
 */
public class TakeAwayLocationManuallyActivity extends BaseActivity {
    /**
     * View binding created in setRootView; every UI method dereferences it, so setRootView must
     * run before initWidget.
     */
    public TakeawayLocationBinding binding;
    /**
     * Rows of the main list, in order: the current-location row at index 0, then an optional
     * saved-address header and saved addresses, then a nearby header and nearby places. Each row's
     * index_type is a TakeAwayManuallyType code that tells ManuallyAddressAdapter how to draw it.
     */
    public List<ProductIndexEntity> entities;
    /**
     * Spinner animation put on the location row's icon while a position is requested; both
     * requestLocation callbacks clear it again.
     */
    public RotateAnimation rotateAnimation;
    /**
     * Icon of the location row, taken from the clicked view's tag; it stays null until that row is
     * tapped, which is why the location callbacks check it before resetting the icon.
     */
    public ImageView loadingImage;
    public ManuallyAddressAdapter adapter;
    public AreaListAdapter areaAdapter;
    public PoiListAdapter2 searchAdapter;
    /**
     * Backing list of searchAdapter; the same instance is cleared and refilled, so the adapter
     * sees changes without being replaced.
     */
    public List<PoiListBean> searchResults;
    /**
     * Saved delivery addresses from the server. It is null until the first successful reply, and
     * several branches test it to decide whether to fetch addresses again or just redraw.
     */
    public TakeAwayBalanceAddressBean balanceAddress;
    /**
     * Search page counter; it is reset to 1 for each new keyword search, and page 1 means the
     * results are replaced rather than appended.
     */
    public int page = 1;
    public String searchText = "";
    public LoginBean loginBean;
    public TencentLocation location;
    /**
     * Result of the last location attempt: 0 not tried yet, 1 success, 2 failed with GPS off, 3
     * failed with GPS on. onResume retries whenever it is not 1.
     */
    public int locationStatus = 0;
    /**
     * District or city name of the last fix, also used as the search region in searchPlaces.
     */
    public String city;
    public String placeholder = "",searchKey = "",searchSecret = "";
    /**
     * Flattened A–Z area names with their letter, rebuilt by applyAreaList; letters holds only the
     * initials that have at least one name.
     */
    public List<AreaListBean> areaList;
    public List<String> letters;
    /**
     * Version of the cached area list, compared with the server's cdversion to decide whether to
     * replace the cache.
     */
    public int areaVersion;
    /**
     * PoiListBean results of the last nearby query, in display order; the list object is created
     * once in setupNearbyAdapter and cleared for each query.
     */
    public List nearbyList;
    public Drawable titleDrawable;

    /**
     * Adds one letter group to the index. An empty or null group is skipped completely, so its
     * letter never appears in the side bar. Example: names ["a1","a2"] with 'A' adds "A" to
     * letters and two AreaListBean entries tagged 'A'.
     */
    private void addLetterGroup(List names, char letterChar) {
        if (names == null || names.isEmpty()) {
            return;
        }
        letters.add(String.valueOf(letterChar));
        for (int i = 0; i < names.size(); i++) {
            areaList.add(new AreaListBean((String) names.get(i), letterChar));
        }
    }

    /**
     * Queries places within 3000 m of the given point, up to 20 results in default order, and
     * hands the mapped list to showNearbyList. keyWord and obtionsId are not used by the query.
     */
    private void requestNearby(String keyWord, double latitude, double longitude, String obtionsId) {
        TextTimeUtils.isEmptyOrNull(city);
        ExploreParam.Nearby nearby = new ExploreParam.Nearby(new LatLng(latitude, longitude), 3000);
        ExploreParam param = new ExploreParam(nearby);
        param.policy(ExploreParam.Policy.DEFAULT); // 设置排序方式
        param.pageSize(20);

        // A new TencentSearch client is built for every query with the key and secret read in
        // initData.
        TencentSearch tencentSearch = new TencentSearch(this, this.searchKey,this.searchSecret);
        tencentSearch.explore(param, new HttpResponseListener<ExploreResultObject>() {
            @Override
            public void onSuccess(int i, ExploreResultObject exploreResultObject) {
                onExploreResult(i, exploreResultObject);
            }

            // On failure only a debug log is written; the loader and list are left as they were.
            @Override
            public void onFailure(int i, String s, Throwable throwable) {
                // 请求失败
                Logger.logDebugWithTag("explore", "onFailure" + i);
            }

            public void onExploreResult(int statusCode, ExploreResultObject object) {
                cancelProgressDialog();
                // A null reply or a reply without data empties the nearby list, and showNearbyList
                // is not called on this path.
                if (object == null) {
                    nearbyList.clear();
                    searchAdapter.notifyDataSetChanged();
                    cancelProgressDialog();
                    return;
                }
                if (object.data == null) {
                    nearbyList.clear();
                    searchAdapter.notifyDataSetChanged();
                    cancelProgressDialog();
                    return;
                } else {
                    // Entries in the administrative-place-name category that pass the title check
                    // are set aside and appended after all other entries, so ordinary places come
                    // first. Other entries in that category are dropped.
                    nearbyList.clear();
                    List<ExploreResultObject.SearchResultData> dataList = new ArrayList<>();
                    for (ExploreResultObject.SearchResultData datas : object.data) {
                        if (datas.category != null && datas.category.equals("地名地址:行政地名")) {
                            if (datas.title.endsWith("") || datas.title.endsWith("") || datas.title.endsWith("")) {
                                dataList.add(datas);
                            }
                        } else {
                            nearbyList.add(toPoiListBean(datas));
                        }
                    }
                    if (dataList.size() > 0) {
                        for (ExploreResultObject.SearchResultData datass : dataList) {
                            nearbyList.add(toPoiListBean(datass));
                        }
                    }
                }

                // Rebuilds the main list from the fresh nearbyList.
                showNearbyList(nearbyList);

            }

        });
    }

    /**
     * Sizes the title bar to 50 dp, plus the status bar height when the theme draws under a
     * translucent status bar. For example, at density 3 with a 72 px status bar the bar is 150 +
     * 72 = 222 px. It then tints the title texts and the back icon white.
     */
    private void initTitleBar() {
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            //沉浸式状态栏时加上状态栏高度
            binding.rlTitleBar.getLayoutParams().height = NavigationBarUtils.getStatusBarHeight(mContext) + NavigationBarUtils.dpToPx(mContext, 50);
        } else {
            binding.rlTitleBar.getLayoutParams().height = NavigationBarUtils.dpToPx(mContext, 50);
        }
        binding.titleTv.setTextColor(Color.WHITE);
        binding.searchTv.setTextColor(Color.WHITE);
        binding.addTv.setTextColor(Color.WHITE);
        ViewStyles.applyTransparentBackground(binding.searchRl);
        ViewStyles.applyTransparentBackground(binding.rlTitleBarBg);
        // The themed back icon may be absent, in which case leftIv keeps its layout image.
        titleDrawable = SkinTheme.getInstance().getThemeIcon1();
        if(titleDrawable!=null){
            titleDrawable.setTint(Color.parseColor("#FFFFFF"));
            binding.leftIv.setImageDrawable(titleDrawable);
        }

    }

    /**
     * Turns a search hit into a TakeAwayAddressBean; coordinates are stored as strings, and the
     * title becomes the address line.
     */
    private void selectPoi(PoiListBean poiListBean) {
        TakeAwayAddressBean takeAwayAddressBean = new TakeAwayAddressBean();
        takeAwayAddressBean.latitude = String.valueOf(poiListBean.getLatitude());
        takeAwayAddressBean.longitude = String.valueOf(poiListBean.getLongitude());
        takeAwayAddressBean.address = poiListBean.getTitle();
        finishWithAddress(takeAwayAddressBean);
    }

    /**
     * Maps one nearby result to a PoiListBean. When the result has no street address the title is
     * used instead, and the fractional part of the distance is dropped.
     */
    private PoiListBean toPoiListBean(ExploreResultObject.SearchResultData searchResultData) {
        PoiListBean poiListBean = new PoiListBean();
        String address = TextTimeUtils.isEmptyOrNull(searchResultData.address) ? searchResultData.title : searchResultData.address;
        poiListBean.setAddress(address);
        poiListBean.setTitle(searchResultData.title);
        poiListBean.setChosen(false);
        poiListBean.setLatitude(searchResultData.latLng.getLatitude());
        poiListBean.setLongitude(searchResultData.latLng.getLongitude());
        poiListBean.setDistance((int)searchResultData.distance);
        // Province, city and district are copied only when the result carries ad_info; otherwise
        // they stay at their defaults.
        if(searchResultData.ad_info!=null){
            poiListBean.setProvince(searchResultData.ad_info.province);
            poiListBean.setCity(searchResultData.ad_info.city);
            poiListBean.setArea(searchResultData.ad_info.district);
        }
        return poiListBean;
    }

    /**
     * Shows the search list and runs the query for the current page; the full-screen loader
     * appears only for page 1, and later pages rely on the list's own load-more footer.
     */
    private void startLoadPage(int page) {
        binding.searchListview.setVisibility(View.VISIBLE);
        if (this.page == 1) {
            binding.searchLoadView.setVisibility(View.VISIBLE);
            binding.searchLoadView.showLoading();
        }
        searchPlaces(searchText, this.page);
    }

    /**
     * Fetches the user's saved delivery addresses, but only when a user was loaded in initData;
     * with no user nothing is requested and balanceAddress stays null.
     */
    private void loading() {
        if (loginBean != null) {
            TakeAwayRequestHelper.outOrderParam(this, loginBean.id, 0, 1, 0, null, 0, 0, 0, 0, 0);
        }
    }

    /**
     * Seeds the main list with a single location row whose data is null, so the row can be drawn
     * before any position is known. It also wires the row clicks.
     */
    private void setupNearbyAdapter() {
        entities = new ArrayList<>();
        ProductIndexEntity entity = new ProductIndexEntity();
        entity.setIndex_type(TakeAwayManuallyType.location.getCode());
        entity.setDataObject(null);
        entities.add(entity);

        // Created here, before any location callback can reach requestNearby, which clears and
        // fills this list.
        nearbyList = new ArrayList();

        adapter = new ManuallyAddressAdapter(this, entities);
        binding.takeawayAddressListview.setAdapter(adapter);
        binding.takeawayAddressListview.setItemSpacing(2);
        binding.takeawayAddressListview.setRefreshMode(AutoRefreshLayout.RefreshMode.DISABLED);
        // The tag of the clicked view decides the action: a saved address is returned as is, a
        // nearby place is converted to an address first, and a String tag opens the map chooser,
        // whose reply comes back in onActivityResult.
        adapter.setAddressClickListener(new ManuallyAddressAdapter.ItemClickListener() {
            @Override
            public void onClick(View view) {
                if (view.getTag() instanceof TakeAwayAddressBean) {
                    if (view.getTag() instanceof TakeAwayAddressBean) {
                        TakeAwayAddressBean entity = (TakeAwayAddressBean) view.getTag();
                        if (entity != null) {
                            finishWithAddress(entity);
                        }
                    }
                } else if (view.getTag() instanceof PoiListBean) {
                    PoiListBean poiListBean = (PoiListBean) view.getTag();
                    if (poiListBean != null) {
                        TakeAwayAddressBean takeAwayAddressBean = new TakeAwayAddressBean();
                        takeAwayAddressBean.latitude = String.valueOf(poiListBean.getLatitude());
                        takeAwayAddressBean.longitude = String.valueOf(poiListBean.getLongitude());
                        takeAwayAddressBean.address = poiListBean.getTitle();
                        finishWithAddress(takeAwayAddressBean);
                    }
                } else if (view.getTag() instanceof String) {
                    LocationChooseActivity.startWithMore(TakeAwayLocationManuallyActivity.this,null,1, MapSelAddressType.TAKEAWAYHOME,true);
                }
            }
        });

        // Tapping the location row spins its icon (one turn per 700 ms, repeated until cleared,
        // around the icon's centre) and asks for a new fix with user-facing messages enabled.
        adapter.setLocationClickListener(new ManuallyAddressAdapter.ItemClickListener() {
            @Override
            public void onClick(View view) {
                //当前位置
                rotateAnimation = new RotateAnimation(0f, 359f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                rotateAnimation.setDuration(700);
                rotateAnimation.setRepeatCount(Animation.INFINITE);
                LinearInterpolator lir = new LinearInterpolator();
                rotateAnimation.setInterpolator(lir);
                rotateAnimation.setFillAfter(true);
                // The row's view carries its icon as its tag, so the callbacks in requestLocation
                // can later stop the spin on that same ImageView.
                loadingImage = (ImageView) view.getTag();
                loadingImage.setImageDrawable(mContext.getDrawable(R.mipmap.progressbar));
                loadingImage.startAnimation(rotateAnimation);

                requestLocation(true);
            }
        });
    }

    /**
     * Gaining focus in the search box swaps the area panel and the main list for the search list.
     * The keyboard's search action starts a fresh query from page 1.
     */
    private void setupSearchListeners() {
        binding.searchAddressEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {//监听edittext获取焦点
                    binding.searchTv.setVisibility(View.VISIBLE);
                    binding.arrowsIv.setImageResource(R.mipmap.forum_screen_select);
                    binding.selectAreaLl.setVisibility(View.GONE);
                    binding.takeawayAddressListview.setVisibility(View.GONE);
                    binding.searchListview.setVisibility(View.VISIBLE);
                }
            }
        });

        binding.searchAddressEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchText = binding.searchAddressEdit.getText().toString().trim();
                    // A blank keyword shows a toast and consumes the action, so no query is sent.
                    if (TextTimeUtils.isEmptyOrNull(searchText)) {
                        MessageUtils.showToastText(mContext, "");
                        return true;
                    }
                    // Failures while hiding the keyboard are ignored so the search still runs.
                    try {
                        //隐藏输入法
                        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm.isActive()) {
                            imm.hideSoftInputFromWindow(binding.searchAddressEdit.getWindowToken(), 0);
                        }
                    } catch (Exception e) {

                    }
                    page = 1;
                    startLoadPage(page);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Connects the search results list. Scrolling to the end calls startLoadPage, and
     * pull-to-refresh does nothing; tapping a hit returns it through selectPoi.
     */
    private void setupSearchAdapter() {
        searchResults = new ArrayList<>();
        // The cast holds because searchResults was created as an ArrayList just above.
        searchAdapter = new PoiListAdapter2(this, (ArrayList<PoiListBean>) searchResults);

        binding.searchListview.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            @Override
            public void onLoadMore() {
                startLoadPage(page);
            }

            @Override
            public void onRefresh() {

            }
        });

        binding.searchListview.setAdapter(searchAdapter);
        binding.searchListview.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_END);
        binding.searchListview.setItemSpacing(NavigationBarUtils.dpToPx(mContext,1));
        searchAdapter.setOnPoiClickListener(new PoiListAdapter2.OnPoiClickListener() {
            @Override
            public void onPoiClick(PoiListBean poi) {
                selectPoi(poi);
            }
        });

    }

    /**
     * Asks for location permission, then for a single fix. showMessage is passed on to
     * LocationUtils and also decides whether the permission dialog appears when permission is
     * refused.
     */
    private void requestLocation(boolean showMessage) {
        PermissionUtils.requestLocationPermission(this, 1,
                "获取您的当前位置以便于为您推荐周边生活服务", new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onSuccess() {
                        LocationUtils.requestLocationInternal(TakeAwayLocationManuallyActivity.this, true, showMessage, new LocationUtils.LocationCallback() {
                            @Override
                            public void Error() {
                                //定位失败
                                binding.areaTv.setText("");
                                if (LocationUtils.isGpsEnabled(mContext)) {
                                    locationStatus = 3;
                                } else {
                                    locationStatus = 2;
                                }
                                adapter.setLocationStatus(locationStatus);
                                if (loadingImage != null) {
                                    loadingImage.clearAnimation();
                                    loadingImage.setImageDrawable(mContext.getDrawable(R.mipmap.takeaway_manually_location_ic));
                                }

                                // With no saved addresses loaded yet, it fetches them and toggles
                                // the area panel so the user can pick a region by hand. Otherwise
                                // it only hides the loader and redraws.
                                if (balanceAddress == null) {
                                    loading();
                                    toggleFilterView();
                                } else {
                                    binding.searchLoadView.hideAll();
                                    binding.takeawayAddressListview.notifyAdapterDataChanged();
                                }


                            }

                            @Override
                            public void Success(TencentLocation tencentLocation) {
                                location = tencentLocation;
                                // The home configuration's district setting chooses the level of
                                // the label: if it is above 0 the district name is used, otherwise
                                // the city.
                                if (BaseApplication.getInstance().getHomeResult().getAbout().district > 0) {
                                    city = tencentLocation.getDistrict();
                                } else {
                                    city = tencentLocation.getCity();
                                }
                                showLocation(city);
                                binding.locationTv.setText(city);
                                if (adapter != null) {
                                    TakeAwayAddressBean addressBean = new TakeAwayAddressBean();
                                    addressBean.latitude = String.valueOf(location.getLatitude());
                                    addressBean.longitude = String.valueOf(location.getLongitude());
                                    addressBean.address = location.getName() == null ? "" : location.getName();

                                    // The location row gets an address built from the fix; an
                                    // unnamed fix gets an empty address string instead of null.
                                    adapter.setLocationAddress(addressBean);
                                }
                                if (loadingImage != null) {
                                    loadingImage.clearAnimation();
                                    loadingImage.setImageDrawable(mContext.getDrawable(R.mipmap.takeaway_manually_location_ic));
                                }
                                // Nearby places are looked up around the new fix; the reply
                                // rebuilds the main list through showNearbyList.
                                requestNearby("", location.getLatitude(), location.getLongitude(), location.getCityCode());
                                locationStatus = 1;
                                // Saved addresses are fetched once; later successful fixes skip
                                // the request because balanceAddress is already set.
                                if (balanceAddress == null) {
                                    loading();
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailed() {
                        binding.areaTv.setText("");
                        if (LocationUtils.isGpsEnabled(mContext)) {
                            locationStatus = 3;
                        } else {
                            locationStatus = 2;
                        }
                        adapter.setLocationStatus(locationStatus);
                        if (loadingImage != null) {
                            loadingImage.clearAnimation();
                            loadingImage.setImageDrawable(mContext.getDrawable(R.mipmap.takeaway_manually_location_ic));
                        }

                        if (balanceAddress == null) {
                            loading();
                            toggleFilterView();
                        } else {
                            binding.searchLoadView.hideAll();
                            binding.takeawayAddressListview.notifyAdapterDataChanged();
                        }

                        if (showMessage) {
                            DialogHelper.showOptionalDialog(mContext,app.util.DialogHelper.getDialogWidth(mContext),true,true,
                                "定位权限未开启","要显示您附近的服务，请先开启本应用对定位的权限","","",R.mipmap.battery_local_user_icon, R.color.base_txt_one_color,-1, new VoidCallback() {
                                        @Override
                                        public void onCallBack() {
                                            RomPermissionHelper.openMiuiPermissionManager(mContext);
                                        }
                                    }
                                    , null);

                        }
                    }
                });


    }

    /**
     * Keyword search limited to the current city, with autoExtend letting the search go beyond
     * that region. When no city is known an empty region is passed. Each request asks for 20
     * results.
     */
    private void searchPlaces(String query, int page) {
        String completeCity = "";
        if (!TextTimeUtils.isEmptyOrNull(city)) {
            completeCity = city;
        } else {
            completeCity = "";
        }
        TencentSearch tencentSearch = new TencentSearch(this, this.searchKey,this.searchSecret);
        SearchParam.Region region = new SearchParam.Region(completeCity).autoExtend(true);
        SearchParam params = new SearchParam(query, region);
        params.pageSize(20);
        tencentSearch.search(params, new HttpResponseListener<BaseObject>() {
            @Override
            public void onSuccess(int i, BaseObject baseObject) {
                onSearchResult(i, baseObject);
            }

            @Override
            public void onFailure(int i, String s, Throwable throwable) {
                // 请求失败
                Logger.logDebugWithTag("search", "onFailure" + i);
            }

            public void onSearchResult(int statusCode, BaseObject object) {

                // Loader and load-more state are reset before the reply is inspected, so the list
                // never stays in a loading state after any reply.
                binding.searchLoadView.hideAll();

                binding.searchListview.finishLoading();
                binding.searchListview.resetLoadStatus();

                // Cast assumes the search call always answers with a SearchResultObject.
                SearchResultObject obj = (SearchResultObject) object;
                // An empty first page clears old results and stops here without the no-data view;
                // an empty later page falls through to the branches below.
                if (obj.data == null && TakeAwayLocationManuallyActivity.this.page == 1) {
                    searchResults.clear();
                    binding.searchListview.notifyAdapterDataChanged();
                    cancelProgressDialog();
                    return;
                }

                // On a new search the old hits are dropped and the list scrolls back to the top.
                if (TakeAwayLocationManuallyActivity.this.page == 1) {
                    searchResults.clear();
                    //停留在初始位置
                    binding.searchListview.scrollToPositionAt(0);

                }

                List<SearchResultObject.SearchResultData> data = obj.data;
                if (data != null && !data.isEmpty()) {
                    binding.searchListview.showNoMoreData();
                    for (SearchResultObject.SearchResultData searchData : obj.data) {
                        PoiListBean poi = new PoiListBean();
                        String address = TextTimeUtils.isEmptyOrNull(searchData.address) ? searchData.title : searchData.address;
                        poi.setAddress(address);
                        poi.setTitle(searchData.title);
                        poi.setChosen(false);
                        poi.setLatitude(searchData.latLng.getLatitude());
                        poi.setLongitude(searchData.latLng.getLongitude());
                        // A distance of -1 is left out, so the bean keeps its default distance.
                        if (searchData.distance != -1) {
                            poi.setDistance((int) searchData.distance);
                        }
                        searchResults.add(poi);
                    }
                } else if (TakeAwayLocationManuallyActivity.this.page == 1) {
                    binding.searchLoadView.showNoData();
                } else {
                    binding.searchListview.showNoMoreData();
                }
                binding.searchListview.notifyAdapterDataChanged();
            }


        });
    }

    /**
     * Stores the city and shows at most four characters of it in the area label, adding an
     * ellipsis when cut. Example: a six-character name "ABCDEF" shows as "ABCD...", while "ABCD"
     * shows whole. It also switches back to the main list.
     */
    private void showLocation(String city) {
        this.city = city;
        if (city.length() > 4) {
            binding.areaTv.setText(city.substring(0, 4) + "...");
        } else {
            binding.areaTv.setText(city);
        }
        binding.arrowsIv.setImageResource(R.mipmap.forum_screen_select);
        showNearbyView();
    }

    /**
     * Rebuilds the area index from scratch, going through the groups A to Z in order so areaList
     * stays sorted by letter, then gives the side bar only the initials that had names.
     */
    private void applyAreaList(AreaListBean aera) {
        areaList.clear();
        letters.clear();
        addLetterGroup(aera.getA(), 'A');
        addLetterGroup(aera.getB(), 'B');
        addLetterGroup(aera.getC(), 'C');
        addLetterGroup(aera.getD(), 'D');
        addLetterGroup(aera.getE(), 'E');
        addLetterGroup(aera.getF(), 'F');
        addLetterGroup(aera.getG(), 'G');
        addLetterGroup(aera.getH(), 'H');
        addLetterGroup(aera.getI(), 'I');
        addLetterGroup(aera.getJ(), 'J');
        addLetterGroup(aera.getK(), 'K');
        addLetterGroup(aera.getL(), 'L');
        addLetterGroup(aera.getM(), 'M');
        addLetterGroup(aera.getN(), 'N');
        addLetterGroup(aera.getO(), 'O');
        addLetterGroup(aera.getP(), 'P');
        addLetterGroup(aera.getQ(), 'Q');
        addLetterGroup(aera.getR(), 'R');
        addLetterGroup(aera.getS(), 'S');
        addLetterGroup(aera.getT(), 'T');
        addLetterGroup(aera.getU(), 'U');
        addLetterGroup(aera.getV(), 'V');
        addLetterGroup(aera.getW(), 'W');
        addLetterGroup(aera.getX(), 'X');
        addLetterGroup(aera.getY(), 'Y');
        addLetterGroup(aera.getZ(), 'Z');
        binding.barList.setLetters(letters);
    }


    /**
     * Ends the screen with the chosen address in extra "address_manually" and result code 100. A
     * null address is ignored, so the screen stays open. The soft keyboard is hidden before
     * finishing.
     */
    private void finishWithAddress(TakeAwayAddressBean address) {
        if (address == null) {
            return;
        }
        softHideDimmiss();
        Intent data = new Intent();
        data.putExtra("address_manually", address);
        setResult(100, data);
        finish();
    }

    /**
     * Inserts the saved addresses right after the location row: a header at index 1, then one
     * delivery row per address from index 2. Example: two addresses give [location, header, addr0,
     * addr1, …nearby rows]. An empty or null list adds nothing, but the main list is still shown
     * and redrawn.
     */
    private void addBalanceAddresses(List<TakeAwayAddressBean> addList) {
        binding.searchLoadView.hideAll();
        if (addList != null && addList.size() > 0) {
            ProductIndexEntity productIndexEntity = new ProductIndexEntity();
            productIndexEntity.setIndex_type(TakeAwayManuallyType.head.getCode());
            productIndexEntity.setDataObject(new String("我的收货地址"));
            entities.add(1, productIndexEntity);
            // The loop index is the target position in entities, so the address for slot i is
            // addList.get(i - 2).
            for (int i = 2; i < addList.size() + 2; i++) {
                productIndexEntity = new ProductIndexEntity();
                productIndexEntity.setIndex_type(TakeAwayManuallyType.delivery.getCode());
                productIndexEntity.setDataObject(addList.get(i - 2));
                entities.add(i, productIndexEntity);
            }
        }
        showNearbyView();
        binding.takeawayAddressListview.notifyAdapterDataChanged();
    }

    @Override
    public void dispatchNetResponse(String tag, int id, String msg, Object obj) {
        super.dispatchNetResponse(tag, id, msg, obj);
        switch (id) {
            case 4150://获取配送地址
                if (tag.equals("500")) {
                    if (obj != null && obj instanceof TakeAwayBalanceAddressBean) {
                        // Keeping the reply lets showNearbyList add the same addresses back after
                        // each rebuild, and stops the location callbacks from fetching again.
                        balanceAddress = (TakeAwayBalanceAddressBean) obj;
                        addBalanceAddresses(balanceAddress.getAddlist());
                    }
                } else if ("-1".equals(tag)) {
                    binding.searchLoadView.showFailure();
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {//数据加载失败请重新尝试
                    AppHelper.showJsonMessageToast(mContext, Messages.operationFailed(), msg);
                    binding.searchLoadView.showFailure();
                }
                break;
            // Area-index reply: it uses the server's list only when it is newer than the cached
            // version. Example: cached version 3 and server version 4 apply and cache the new list
            // and store 4; a server version of 3 or lower reloads the cached list from preferences
            // instead.
            case 71443:
                cancelProgressDialog();
                binding.searchLoadView.hideAll();

                if (tag.equals("500")) {
                    if (obj != null && obj instanceof RunerrandsAreaListBean) {
                        RunerrandsAreaListBean areaListBean = (RunerrandsAreaListBean) obj;
                        if (areaListBean.data != null && areaListBean.cdversion > areaVersion) {
                            applyAreaList(areaListBean.data);
                            mPlateformPreference.putInt("APP_PLATEFORM_AREA_VERSION_KEY", areaListBean.cdversion);//保存最新版本号
                            mPlateformPreference.putObject(areaListBean.data, "APP_PLATEFORM_AREA_KEY");
                            areaVersion = areaListBean.cdversion;
                        } else {
                            AreaListBean localData = (AreaListBean) mPlateformPreference.getObject("APP_PLATEFORM_AREA_KEY");
                            if (localData != null) {
                                applyAreaList(localData);
                            }
                        }
                        areaAdapter.notifyDataSetChanged();
                    } else {
                        binding.searchLoadView.showNoData();
                    }
                } else if ("-1".equals(tag)) {
                    AppToast.showShort(mContext, Messages.networkError());
                    binding.searchLoadView.showFailure();
                } else {//数据加载失败请重新尝试
                    AppHelper.showJsonMessageToast(mContext, Messages.operationFailed(), msg);
                    binding.searchLoadView.showFailure();
                }
                break;
        }
    }

    @Override
    public void initData() {
        super.initData();
        loginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        areaList = new ArrayList<>();
        letters = new ArrayList<>();
        areaVersion = mPlateformPreference.getInt("APP_PLATEFORM_AREA_VERSION_KEY");
        searchKey = mPlateformPreference.getStringOrDefault("", "");
        searchSecret = mPlateformPreference.getStringOrDefault("", "");
        if(TextHelper.isNullOrEmpty(searchKey)){
            searchKey = "";
        }
        if(TextHelper.isNullOrEmpty(searchSecret)){
            searchSecret = "";
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();
        Logger.logError("");
        initStatusBar();
        initTitleBar();
        setupNearbyAdapter();
        setupSearchListeners();
        setupSearchAdapter();

        binding.searchLoadView.showLoading();
        requestLocation(false);

        // The loader's no-permission button retries the location request, again without messages.
        binding.searchLoadView.setNoPermissionClickCallBack(new LoadDataView.NoPermissionClickListener() {
            @Override
            public void onclick() {
                requestLocation(false);
            }
        });

        binding.searchTv.setOnClickListener(this);
        binding.addTv.setOnClickListener(this);
        binding.searchDeleteIv.setOnClickListener(this);
        binding.selectLl.setOnClickListener(this);
        binding.locationLl.setOnClickListener(this);
        binding.leftIv.setOnClickListener(this);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 205) {
            TakeAwayAddressBean localData = (TakeAwayAddressBean) data.getSerializableExtra("entity");
            if (localData != null) {
                ProductIndexEntity productIndexEntity = new ProductIndexEntity();
                productIndexEntity.setIndex_type(TakeAwayManuallyType.delivery.getCode());
                productIndexEntity.setDataObject(localData);
                // When saved addresses are already shown, the new row goes at index 2, directly
                // under the header. The address is also appended to balanceAddress, so it stays
                // listed when showNearbyList rebuilds the rows.
                if (balanceAddress != null && balanceAddress.getAddlist().size() > 0) {
                    entities.add(2, productIndexEntity);
                    balanceAddress.getAddlist().add(localData);
                } else {
                    // With no saved-address section yet, a header is created at index 1 first.
                    ProductIndexEntity headEntity = new ProductIndexEntity();
                    headEntity.setIndex_type(TakeAwayManuallyType.head.getCode());
                    headEntity.setDataObject(new String(""));
                    entities.add(1, headEntity);
                    entities.add(2, productIndexEntity);
                }
                binding.takeawayAddressListview.notifyAdapterDataChanged();
            }

        } else if (resultCode == 3010) {//获取当前地址
            // Converts the map chooser's point into an address; the POI name becomes the address
            // line.
            MapPoiEntity poiInfoEntity = (MapPoiEntity) data.getExtras().getSerializable("RESULT_DATA_ARGS");
            TakeAwayAddressBean takeAwayAddressBean = new TakeAwayAddressBean();
            takeAwayAddressBean.latitude = String.valueOf(poiInfoEntity.getLat());
            takeAwayAddressBean.longitude = String.valueOf(poiInfoEntity.getLng());
            takeAwayAddressBean.address = poiInfoEntity.getPoiname();
            finishWithAddress(takeAwayAddressBean);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Clear button: it empties the keyword and results but keeps the search list visible for a
        // new query.
        if (id == R.id.search_delete_iv) {
            binding.searchAddressEdit.setText("");
            searchText = "";
            binding.searchLoadView.hideAll();
            binding.takeawayAddressListview.setVisibility(View.GONE);
            binding.searchListview.setVisibility(View.VISIBLE);
            searchResults.clear();
            binding.searchListview.notifyAdapterDataChanged();
        } else if (id == R.id.search_tv) {
            binding.searchAddressEdit.clearFocus();
            binding.searchTv.setVisibility(View.GONE);
            softHideDimmiss(binding.searchAddressEdit);
            binding.searchLoadView.hideAll();
            showNearbyView();

            binding.searchAddressEdit.setText("");
            searchText = "";
            searchResults.clear();
            binding.searchListview.notifyAdapterDataChanged();
        } else if (id == R.id.left_iv) {
            softHideDimmiss(binding.searchAddressEdit);
            finish();
        } else if (id == R.id.add_address_tv) {
            if(loginBean!=null){
                TakeAwayAddAddressActivity.launchForResult(this, null, 205);
            }else {
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginModel) {
                        TakeAwayRequestHelper.outOrderParam(TakeAwayLocationManuallyActivity.this, loginModel.id, 0, 1, 0, null, 0, 0, 0, 0, 0);
                        TakeAwayAddAddressActivity.launchForResult(TakeAwayLocationManuallyActivity.this, null, 205);
                    }
                });
            }

        } else if (id == R.id.select_ll) {
            binding.searchTv.setVisibility(View.GONE);
            binding.searchAddressEdit.clearFocus();
            softHideDimmiss(binding.searchAddressEdit);

            binding.searchAddressEdit.setText("");
            searchText = "";
            searchResults.clear();
            binding.searchListview.notifyAdapterDataChanged();

            toggleFilterView();
        } else if (id == R.id.location_ll) {
            // When no city has been shown yet, a fresh fix is requested with messages; otherwise
            // the known city is shown again and the main list returns.
            String locationText = binding.locationTv.getText().toString().trim();
            if (locationText.equals("")) {
                requestLocation(true);
            } else {
                showLocation(locationText);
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
        //当获取之前是失败就再去获取一次
        if(locationStatus!=1){
            if(AppConfig.buildCode == 782){
                return;
            }
            if(PermissionUtils.hasLocationPermission(this)){
                requestLocation(true);
            }
        }
    }

    /**
     * Uses the area panel's visibility as the toggle state and sets the arrow icon to match the
     * panel being shown.
     */
    public void toggleFilterView() {
        if (binding.selectAreaLl.getVisibility() == View.GONE) {
            binding.searchLoadView.hideAll();
            binding.arrowsIv.setImageResource(R.mipmap.forum_screen_normal);
            showFilterView();
        } else {
            binding.arrowsIv.setImageResource(R.mipmap.forum_screen_select);
            showNearbyView();
        }
    }

    @Override
    public void setRootView() {
        TakeawayLocationBinding cb = TakeawayLocationBinding.inflate(getLayoutInflater());
        binding = cb;
        setContentView(binding.getRoot());
    }


    /**
     * Rebuilds the main list from scratch. The location row carries either the current position
     * or, with no fix, the Integer locationStatus, so the adapter can show the failure reason.
     * Saved addresses are then inserted at index 1, and the nearby places are appended after a
     * header.
     */
    public final void showNearbyList(List nearbyList) {
        binding.searchLoadView.hideAll();
        entities.clear();
        if (location != null) {
            TakeAwayAddressBean locationAddress = new TakeAwayAddressBean();
            locationAddress.latitude = String.valueOf(location.getLatitude());
            locationAddress.longitude = String.valueOf(location.getLongitude());
            locationAddress.address = location.getName() == null ? "" : location.getName();

            ProductIndexEntity productIndexEntity = new ProductIndexEntity();
            productIndexEntity.setDataObject(locationAddress);
            productIndexEntity.setIndex_type(TakeAwayManuallyType.location.getCode());
            entities.add(productIndexEntity);
        } else {
            ProductIndexEntity productIndexEntity = new ProductIndexEntity();
            productIndexEntity.setIndex_type(TakeAwayManuallyType.location.getCode());
            productIndexEntity.setDataObject(locationStatus);
            entities.add(productIndexEntity);
        }

        if (balanceAddress != null) {
            addBalanceAddresses(balanceAddress.getAddlist());
        }
        if (nearbyList != null && nearbyList.size() > 0) {
            ProductIndexEntity headEntity = new ProductIndexEntity();
            headEntity.setIndex_type(TakeAwayManuallyType.head.getCode());
            headEntity.setDataObject(new String(""));
            entities.add(headEntity);

            boolean isstatusGo = true;
            // Nearby rows skip the place whose title matches the current position's name. Without
            // such a match only the first three places are shown (index 3 stops the loop). Once a
            // match is skipped the cap no longer applies. Example: five places with a match at
            // index 1 add indices 0, 2, 3 and 4.
            for (int i = 0; i < nearbyList.size(); i++) {
                PoiListBean entity = (PoiListBean) nearbyList.get(i);
                ProductIndexEntity productIndexEntity = new ProductIndexEntity();
                if (entity.getTitle().equals(this.location.getName())) {
                    isstatusGo = false;
                    continue;
                } else if (i == 3 && isstatusGo) {
                    break;
                }
                productIndexEntity.setDataObject(nearbyList.get(i));
                productIndexEntity.setIndex_type(TakeAwayManuallyType.nearby.getCode());
                entities.add(productIndexEntity);
            }
            // A final nearby row with String data is added unless the build code is 782; a String
            // tag on a clicked row opens the map chooser.
            if(AppConfig.buildCode != 782){
                ProductIndexEntity productIndexEntity = new ProductIndexEntity();
                productIndexEntity.setIndex_type(TakeAwayManuallyType.nearby.getCode());
                productIndexEntity.setDataObject(new String(""));
                entities.add(productIndexEntity);
            }
        }
        binding.takeawayAddressListview.notifyAdapterDataChanged();
    }

    /**
     * Shows only the area index panel.
     */
    public void showFilterView() {
        binding.selectAreaLl.setVisibility(View.VISIBLE);
        binding.searchListview.setVisibility(View.GONE);
        binding.takeawayAddressListview.setVisibility(View.GONE);
    }

    /**
     * Shows only the main list of location, saved addresses and nearby places.
     */
    public void showNearbyView() {
        binding.takeawayAddressListview.setVisibility(View.VISIBLE);
        binding.selectAreaLl.setVisibility(View.GONE);
        binding.searchListview.setVisibility(View.GONE);
    }

}
