/*
 * Hosts a point picker on TencentMap: the map starts at a passed coordinate or at a freshly
 * requested location, and each time the camera stops, a nearby search refills poiList under the
 * map. Typing in the search box runs paged keyword searches into searchResults. A letter-indexed
 * area panel, loaded from the server or a cached copy, changes the search region through setCity.
 * Tapping any result builds selectedPoi, and confirmSelection returns it with result code 3010
 * after checking it against runMaps when those are supplied. initMap reads currentLatLng and
 * initialPoi, which initData takes from the intent, so initData must run first.
 */
package com.talsara.wodeshaoyang.activity.delivery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.tencent.lbssearch.TencentSearch;
import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.param.ExploreParam;
import com.tencent.lbssearch.object.param.SearchParam;
import com.tencent.lbssearch.object.result.ExploreResultObject;
import com.tencent.lbssearch.object.result.SearchResultObject;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdate;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.data.address.PoiListBean;
import com.talsara.wodeshaoyang.data.amap.LocationEntity;
import com.talsara.wodeshaoyang.data.entity.MapPoiEntity;
import com.talsara.wodeshaoyang.data.helper.RunErrandsHelper;
import com.talsara.wodeshaoyang.data.runerrands.AreaListBean;
import com.talsara.wodeshaoyang.data.runerrands.RunerrandsAreaListBean;
import com.talsara.wodeshaoyang.enums.MapSelAddressType;
import com.talsara.wodeshaoyang.view.SideBarView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import adapter2.AreaListAdapter;
import adapter2.PoiAdapter;
import adapter2.PoiListAdapter;

import app.binding.RunErrandsLocationMapBinding;
import app.decor.HeaderDecoration;
import app.map.MessageUtils;
import app.map2.RouteUtils;
import app.strings.Messages;
import app.util.AppToast;
import app.util.AppHelper;
import app.util.GeoDistance;
import app.util.LocationUtils;
import app.util.PermissionUtils;
import app.util.SkinTheme;
import app.util.TextHelper;
import app.util.ViewStyles;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

/**
 * 腾讯地图选点页面。
 * <p>
 * Map point-picking page backed by the TencentMap SDK. Users can search for a place, pick it from
 * nearby POIs, or move the map under the center pin. When delivery areas are passed in, the
 * selection must lie inside one of them.
 */
public class RunErrandsGLocationMapActivity extends BaseActivity implements View.OnClickListener, TencentMap.OnMyLocationChangeListener {
    public RunErrandsLocationMapBinding binding;

    public TencentMap tencentMap;

    public PoiAdapter poiAdapter;
    /**
     * Region for searchPoi's keyword search and the text of the area label; setCity stores an
     * empty string instead of null.
     */
    public String cityName;
    public String adCode;
    /**
     * Screen point from initCenterPoint; when the camera settles it is projected back to a
     * coordinate stored in currentLatLng.
     */
    public Point centerPoint;
    public int fromType;
    public Bundle savedState;
    public LatLng currentLatLng;
    public ImageView centerMarker;
    /**
     * Currently chosen place, rebuilt on each location fix or tapped result; also the origin for
     * distances the search service reports as -1.
     */
    public MapPoiEntity selectedPoi;
    /**
     * Version of the cached area list; a server list replaces the cache only when its cdversion is
     * higher than this.
     */
    public int areaVersion;
    public AreaListAdapter areaListAdapter;
    /**
     * Flat AreaListBean entries grouped A to Z and shared with areaListAdapter; letters lists only
     * the letters that have entries, for the side bar.
     */
    public List areaItems;
    public List letters;
    /**
     * Nearby results shown under the map; searchResults holds the separate, paged keyword results.
     */
    public List<PoiListBean> poiList;
    public String nearbyFilter = "";
    public String defaultKeyword = "";
    public MapPoiEntity initialPoi;

    public List<PoiListBean> searchResults;
    public PoiListAdapter searchAdapter;
    public String searchKeyword = "";
    /**
     * Next keyword-search page to fetch; reset to 1 for each new keyword and advanced only after a
     * full page arrives.
     */
    public int pageNumber = 1;
    /**
     * Delivery areas from the runMaps extra; when non-empty, confirmSelection accepts only points
     * that fall in one of them.
     */
    public List runMaps;
    public Drawable leftIconDrawable;
    /**
     * Provider name from the last onMyLocationChange, used as the region in searchPois' keyword
     * branch.
     */
    public String provider;
    public String searchKey = "";
    public String searchSecret = "";

    /**
     * Wires keyword search. Each text change or IME search action resets pageNumber to 1 and calls
     * loadPois. Reaching the end of the list calls loadMore for the next page. Tapping a result
     * sets selectedPoi and goes straight to confirmSelection.
     */
    private void initSearch() {
        // Initialize the PoiListAdapter for search results
        searchResults = new ArrayList<>();
        searchAdapter = new PoiListAdapter(mContext, searchResults);
        binding.searchAddressResultLayout.setAdapter(searchAdapter);
        binding.searchAddressResultLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_END);
        binding.searchAddressResultLayout.setItemSpacing(NavigationBarUtils.dpToPx(mContext, 0.5f));

        binding.searchAddressResultLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                loadMore();
            }
        });

        binding.searchAddressEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each non-empty edit starts a fresh first-page search, so typing sends one
                // request per keystroke; clearing the box only hides the delete icon and leaves
                // the old results.
                if (editable.length() > 0) {
                    binding.searchDeleteIv.setVisibility(View.VISIBLE);
                    searchKeyword = binding.searchAddressEdit.getText().toString().trim();
                    pageNumber = 1;
                    loadPois(searchKeyword);
                } else {
                    binding.searchDeleteIv.setVisibility(View.GONE);
                }
            }
        });

        searchAdapter.setListener(new PoiListAdapter.OnPoiClickListener() {
            @Override
            public void onPoiClick(PoiListBean poiBean) {
                if (poiBean != null) {
                    // The result's title becomes poiname, which confirmSelection requires to be
                    // non-empty and then copies into the address.
                    selectedPoi = new MapPoiEntity();
                    selectedPoi.setPoiname(poiBean.getTitle());
                    selectedPoi.setAddress(poiBean.getAddress());
                    selectedPoi.setLng(poiBean.getLongitude());
                    selectedPoi.setLat(poiBean.getLatitude());
                    confirmSelection();
                }
            }
        });

        // Set IME_ACTION_SEARCH listener
        binding.searchAddressEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchKeyword = binding.searchAddressEdit.getText().toString().trim();
                    if (!TextTimeUtils.isEmptyOrNull(searchKeyword)) {
                        // Hiding the keyboard sits in try/catch so a failure there does not stop
                        // the search from running.
                        try {
                            InputMethodManager inputManager = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                            if (inputManager.isActive())
                                inputManager.hideSoftInputFromWindow(binding.searchAddressEdit.getWindowToken(), 0);
                        } catch (Exception e) {
                        }
                        pageNumber = 1;
                        loadPois(searchKeyword);
                        return true;
                    } else {
                        MessageUtils.showToastText(mContext, "");
                        return true;
                    }
                }
                return false;
            }
        });
    }

    /**
     * Starts the picker for a result. The initial point goes under DATA_PARAM_ARGS and the entry
     * type's position under fromType, both read back in initData. No runMaps extra is set here, so
     * pickers started this way skip confirmSelection's area check.
     */
    public static void launch(Activity mActivity, MapPoiEntity mMapPoiEntity, int requestCode, MapSelAddressType enterType) {
        Intent intent = new Intent(mActivity, RunErrandsGLocationMapActivity.class);
        intent.putExtra("DATA_PARAM_ARGS", mMapPoiEntity);
        intent.putExtra("fromType", enterType.getPosition());
        mActivity.startActivityForResult(intent, requestCode);
    }

    /**
     * Shows the full loading view only for page 1, so loading later pages keeps the current list
     * visible; the page fetched is the pageNumber field.
     */
    private void loadPois(String keywords) {
        binding.searchAddressResultLayout.setVisibility(View.VISIBLE);
        if (pageNumber == 1) {
            binding.searchLoadView.setVisibility(View.VISIBLE);
            binding.searchLoadView.showLoading();
        }
        searchPoi(keywords, pageNumber);
    }

    /**
     * Rebuilds areaItems and letters from the 26 per-letter lists, in order A to Z, then hands the
     * letters to the side bar. Both lists are cleared first so a repeated load does not duplicate
     * entries. The caller must notify areaListAdapter, as dispatchNetResponse does.
     */
    public final void setAreaList(AreaListBean res) {
        areaItems.clear();
        AreaListBean data = res;
        letters.clear();
        addLetterGroup(data.getA(), 'A');
        addLetterGroup(data.getB(), 'B');
        addLetterGroup(data.getC(), 'C');
        addLetterGroup(data.getD(), 'D');
        addLetterGroup(data.getE(), 'E');
        addLetterGroup(data.getF(), 'F');
        addLetterGroup(data.getG(), 'G');
        addLetterGroup(data.getH(), 'H');
        addLetterGroup(data.getI(), 'I');
        addLetterGroup(data.getJ(), 'J');
        addLetterGroup(data.getK(), 'K');
        addLetterGroup(data.getL(), 'L');
        addLetterGroup(data.getM(), 'M');
        addLetterGroup(data.getN(), 'N');
        addLetterGroup(data.getO(), 'O');
        addLetterGroup(data.getP(), 'P');
        addLetterGroup(data.getQ(), 'Q');
        addLetterGroup(data.getR(), 'R');
        addLetterGroup(data.getS(), 'S');
        addLetterGroup(data.getT(), 'T');
        addLetterGroup(data.getU(), 'U');
        addLetterGroup(data.getV(), 'V');
        addLetterGroup(data.getW(), 'W');
        addLetterGroup(data.getX(), 'X');
        addLetterGroup(data.getY(), 'Y');
        addLetterGroup(data.getZ(), 'Z');
        binding.barList.setLetters(letters);
    }

    /**
     * Shows the area panel and hides the map, the search box and the search results.
     */
    public void showAreaSelect() {
        binding.selectAreaLl.setVisibility(View.VISIBLE);
        binding.amapLl.setVisibility(View.GONE);
        binding.searchAddressLl.setVisibility(View.GONE);
        binding.searchAddressResultLayout.setVisibility(View.GONE);
    }

    /**
     * Returns to the map and hides the area panel, the search box and the search results; setCity
     * and the search-cancel click both end here.
     */
    public void showMapView() {
        binding.amapLl.setVisibility(View.VISIBLE);
        binding.selectAreaLl.setVisibility(View.GONE);
        binding.searchAddressLl.setVisibility(View.GONE);
        binding.searchAddressResultLayout.setVisibility(View.GONE);
    }

    /**
     * Places the fixed centre pin and jumps to data. Only then does it register the camera
     * listener and build poiList and its adapter. Each call adds another pin view and a new
     * adapter.
     */
    public final void initMapAt(MapPoiEntity data) {
        addCenterMarker();
        moveCameraTo(data);
        tencentMap.setOnCameraChangeListener(new TencentMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinished(CameraPosition cameraPosition) {
                // The pin sits at centerPoint, so projecting that point gives the coordinate under
                // the pin; the nearby search itself uses the camera target.
                currentLatLng = tencentMap.getProjection().fromScreenLocation(centerPoint);
                // The dialog appears only while the list is still empty, so later pans refresh
                // without it; each search success path cancels it.
                if (poiList.isEmpty()) {
                    showProgressDialog();
                }
                searchPois("", cameraPosition.target.latitude,
                        cameraPosition.target.longitude, nearbyFilter);

            }
        });

        poiList = new ArrayList<PoiListBean>();
        poiAdapter = new PoiAdapter(this, poiList);
        binding.selcityList.setAdapter(poiAdapter);
        binding.selcityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The bounds check guards against a tap index outside poiList, which is rebuilt
                // whenever a nearby search finishes.
                if (position >= 0 && position <= poiList.size() - 1) {
                    PoiListBean poiBean = poiList.get(position);
                    if (poiBean != null) {
                        selectedPoi = new MapPoiEntity();
                        selectedPoi.setPoiname(poiBean.getTitle());
                        selectedPoi.setAddress(poiBean.getAddress());
                        selectedPoi.setLng(poiBean.getLongitude());
                        selectedPoi.setLat(poiBean.getLatitude());
                        confirmSelection();
                    }
                }
            }
        });
    }

    /**
     * Does nothing for null; otherwise jumps to the point at zoom 16 through moveCamera.
     */
    public final void moveCameraTo(MapPoiEntity data) {
        if (data != null)
            moveCamera(new LatLng(data.getLat(), data.getLng()));
    }

    /**
     * Hides the search loading view for every reply. Only request code 71443, whose data is the
     * area list, is processed further.
     */
    @Override
    public void dispatchNetResponse(String ret, int requestCode, String msg, Object data) {
        super.dispatchNetResponse(ret, requestCode, msg, data);
        binding.searchLoadView.hideLoading();
        if (requestCode == 71443) {
            cancelProgressDialog();
            if (ret.equals("500")) {
                if (data != null && data instanceof RunerrandsAreaListBean) {
                    RunerrandsAreaListBean areaListRes = (RunerrandsAreaListBean) data;
                    // Version gate: with areaVersion 3, a reply with cdversion 4 is shown and
                    // cached together with the new version; a reply with cdversion 3 or lower
                    // falls back to the list stored under APP_PLATEFORM_AREA_KEY.
                    if (areaListRes.data != null && areaListRes.cdversion > areaVersion) {
                        setAreaList(areaListRes.data);
                        mPlateformPreference.putInt("APP_PLATEFORM_AREA_VERSION_KEY", areaListRes.cdversion);
                        mPlateformPreference.putObject(areaListRes.data, "APP_PLATEFORM_AREA_KEY");
                        areaVersion = areaListRes.cdversion;
                    } else {
                        AreaListBean res = (AreaListBean) mPlateformPreference.getObject("APP_PLATEFORM_AREA_KEY");
                        if (res != null) {
                            setAreaList(res);
                        }
                    }
                    // Runs after either path so the recycler shows whatever setAreaList just
                    // rebuilt.
                    areaListAdapter.notifyDataSetChanged();
                } else {
                    binding.searchLoadView.showEmpty();
                }
            } else if ("-1".equals(ret)) {
                AppToast.showShort(mContext, Messages.networkError());
                binding.searchLoadView.showError();
            } else {
                AppHelper.showJsonMessageToast(mContext, Messages.operationFailed(), msg);
                binding.searchLoadView.showError();
            }
        }
    }

    /**
     * The pin is a view centred in the map container, not a map marker, so it stays fixed on
     * screen while the map moves beneath it.
     */
    public final void addCenterMarker() {
        centerMarker = new ImageView(this);
        FrameLayout.LayoutParams imageLayoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        imageLayoutParams.gravity = Gravity.CENTER;
        centerMarker.setLayoutParams(imageLayoutParams);
        centerMarker.setImageResource(R.mipmap.location);
        binding.amapView.addView(centerMarker);
    }

    /**
     * Adds the letter to the side-bar index only when its group has entries, then tags every
     * street with that letter. Example: groups A=[x, y], B=null and C=[z] give letters [A, C] and
     * three area items.
     */
    public final void addLetterGroup(List<String> streets, char letter) {
        if (streets != null && !streets.isEmpty()) {
            letters.add("" + letter);
            for (int i = 0; i < streets.size(); i++) {
                areaItems.add(new AreaListBean(streets.get(i), letter));
            }
        }
    }

    /**
     * An empty query explores POIs around the point (radius 3000, 20 per page); any other query
     * runs a keyword search in the provider region. Both paths rebuild poiList in place and cancel
     * the progress dialog whenever a response arrives.
     */
    public final void searchPois(String query, double latitude, double longitude, String currentCity) {
        if (query.equals("")) {
            ExploreParam.Nearby nearby = new ExploreParam.Nearby(new LatLng(latitude, longitude), 3000);
            ExploreParam param = new ExploreParam(nearby);
            param.policy(ExploreParam.Policy.DEFAULT);
            param.pageSize(20);

            TencentSearch search = new TencentSearch(this, searchKey, searchSecret);
            search.explore(param, new HttpResponseListener<ExploreResultObject>() {
                @Override
                public void onSuccess(int arg0, ExploreResultObject arg1) {
                    // A null reply or null data empties the list rather than keeping results from
                    // the previous camera position.
                    if (arg1 == null) {
                        poiList.clear();
                        poiAdapter.notifyDataSetChanged();
                        cancelProgressDialog();
                        return;
                    }
                    if (arg1.data == null) {
                        poiList.clear();
                        poiAdapter.notifyDataSetChanged();
                        cancelProgressDialog();
                        return;
                    }
                    poiList.clear();
                    // Administrative place names are appended after the other results
                    List<ExploreResultObject.SearchResultData> districtList = new ArrayList<>();
                    for (ExploreResultObject.SearchResultData data : arg1.data) {
                        String category = data.category;
                        if (category != null && category.equals("地名地址:行政地名")) {
                            if (!data.title.endsWith("") && !data.title.endsWith("")
                                    && !data.title.endsWith("")) {
                                continue;
                            }
                            districtList.add(data);
                            continue;
                        }
                        poiList.add(toPoiBean(data));
                    }
                    if (districtList.size() > 0) {
                        for (ExploreResultObject.SearchResultData data : districtList) {
                            poiList.add(toPoiBean(data));
                        }
                    }
                    poiAdapter.notifyDataSetChanged();
                    cancelProgressDialog();
                }

                @Override
                public void onFailure(int arg0, String arg1, Throwable arg2) {
                    Logger.logDebugWithTag("explore", "onFailure" + arg0);
                    cancelProgressDialog();
                }
            });
        } else {
            TencentSearch search = new TencentSearch(this, searchKey, searchSecret);
            SearchParam.Region region = new SearchParam.Region(provider).autoExtend(true);
            SearchParam searchParam = new SearchParam(query, region);
            searchParam.pageSize(20);

            search.search(searchParam, new HttpResponseListener<BaseObject>() {
                @Override
                public void onSuccess(int arg0, BaseObject arg1) {
                    if (arg1 == null) {
                        poiList.clear();
                        poiAdapter.notifyDataSetChanged();
                        cancelProgressDialog();
                        return;
                    }
                    SearchResultObject result = (SearchResultObject) arg1;
                    if (result.data == null) {
                        poiList.clear();
                        poiAdapter.notifyDataSetChanged();
                        cancelProgressDialog();
                        return;
                    }
                    poiList.clear();
                    for (SearchResultObject.SearchResultData data : result.data) {
                        PoiListBean bean = new PoiListBean();
                        bean.setAddress(data.address);
                        bean.setTitle(data.title);
                        bean.setChosen(false);
                        bean.setLatitude(data.latLng.getLatitude());
                        bean.setLongitude(data.latLng.getLongitude());
                        // A distance of -1 is replaced by a GeoDistance calculation from
                        // selectedPoi, taking longitude before latitude; any other value is
                        // truncated to int.
                        if (data.distance == -1) {
                            bean.setDistance(GeoDistance.getInstance().getDistance(selectedPoi.getLng(), selectedPoi.getLat(),
                                    bean.getLongitude(), bean.getLatitude()));
                        } else {
                            bean.setDistance((int) data.distance);
                        }
                        poiList.add(bean);
                    }
                    poiAdapter.notifyDataSetChanged();
                    cancelProgressDialog();
                }

                @Override
                public void onFailure(int arg0, String arg1, Throwable arg2) {
                    Logger.logDebugWithTag("search", "onFailure" + arg0);
                }
            });
        }
    }

    /**
     * Reads the intent extras and computes the centre point. Restores the cached area version,
     * searchKey and searchSecret from preferences. currentLatLng stays null when no initial point
     * was passed, which makes initMap request a location fix instead.
     */
    @Override
    public void initData() {
        super.initData();
        initialPoi = (MapPoiEntity) getIntent().getSerializableExtra("DATA_PARAM_ARGS");
        if (initialPoi != null)
            currentLatLng = new LatLng(initialPoi.getLat(), initialPoi.getLng());
        fromType = getIntent().getIntExtra("fromType", -1);
        runMaps = (List) getIntent().getSerializableExtra("runMaps");
        areaItems = new ArrayList<>();
        letters = new ArrayList<>();
        initCenterPoint();
        initFromType(fromType);

        areaVersion = mPlateformPreference.getInt("APP_PLATEFORM_AREA_VERSION_KEY");
        searchKey = mPlateformPreference.getStringOrDefault("", "");
        searchSecret = mPlateformPreference.getStringOrDefault("", "");
        if (TextHelper.isNullOrEmpty(searchKey)) {
            searchKey = "";
        }
        if (TextHelper.isNullOrEmpty(searchSecret)) {
            searchSecret = "";
        }
    }

    /**
     * Builds the UI in order: status and top bars, then the map (which may start a permission
     * request), then search, then the area list.
     */
    @Override
    public void initWidget() {
        super.initWidget();
        initStatusBar();
        initTopBar();
        initMap(currentLatLng);
        initSearch();
        initAreaList();

        binding.searchAddressEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus enters search mode: it shows searchTv and searchAddressLl, hides
                // searchAddressRl and closes the area panel. Losing focus changes nothing here;
                // the search_tv click undoes these changes.
                if (hasFocus) {
                    binding.searchAddressRl.setVisibility(View.GONE);
                    binding.searchTv.setVisibility(View.VISIBLE);
                    binding.amapLl.setVisibility(View.VISIBLE);
                    binding.searchAddressLl.setVisibility(View.VISIBLE);
                    binding.arrowsIv.setImageResource(R.mipmap.forum_screen_select);
                    binding.selectAreaLl.setVisibility(View.GONE);
                }
            }
        });

        binding.locationIv.setOnClickListener(this);
        binding.searchTv.setOnClickListener(this);
        binding.selectLl.setOnClickListener(this);
        binding.locationLl.setOnClickListener(this);
        binding.searchDeleteIv.setOnClickListener(this);
    }

    /**
     * Paged keyword search in cityName, auto-extended beyond it, 20 results per page. The page
     * argument picks the page to request, while the callback reads the pageNumber field to decide
     * whether to clear, append or stop.
     */
    public final void searchPoi(String searchText, int page) {
        String res = !TextTimeUtils.isEmptyOrNull(cityName) ? cityName : "";
        TencentSearch search = new TencentSearch(this, searchKey, searchSecret);
        SearchParam.Region region = new SearchParam.Region(res).autoExtend(true);
        SearchParam searchParam = new SearchParam(searchText, region);
        searchParam.pageSize(20);
        searchParam.pageIndex(page);

        search.search(searchParam, new HttpResponseListener<BaseObject>() {
            @Override
            public void onSuccess(int arg0, BaseObject arg1) {
                binding.searchLoadView.hideLoading();
                binding.searchAddressResultLayout.finishLoading();
                SearchResultObject result = (SearchResultObject) arg1;
                // Null data on the first page clears old results and stops; on later pages null
                // data falls through to the no-more branch below.
                if (result.data == null && pageNumber == 1) {
                    searchResults.clear();
                    poiAdapter.notifyDataSetChanged();
                    cancelProgressDialog();
                    return;
                }
                if (pageNumber == 1) {
                    searchResults.clear();
                    binding.searchAddressResultLayout.scrollToItem(0);
                }
                List<SearchResultObject.SearchResultData> dataList = result.data;
                if (dataList != null && !dataList.isEmpty()) {
                    // A full page means more results may follow
                    if (result.data.size() >= 20) {
                        // Example: a first search returning 20 items sets pageNumber to 2 for the
                        // next loadMore; one returning 12 shows the no-more footer and leaves
                        // pageNumber at 1.
                        pageNumber++;
                    } else {
                        binding.searchAddressResultLayout.showNoMore();
                    }
                    for (SearchResultObject.SearchResultData data : result.data) {
                        PoiListBean bean = new PoiListBean();
                        bean.setAddress(data.address);
                        bean.setTitle(data.title);
                        bean.setChosen(false);
                        bean.setLatitude(data.latLng.getLatitude());
                        bean.setLongitude(data.latLng.getLongitude());
                        if (data.distance == -1) {
                            bean.setDistance(GeoDistance.getInstance().getDistance(selectedPoi.getLng(), selectedPoi.getLat(),
                                    bean.getLongitude(), bean.getLatitude()));
                        } else {
                            bean.setDistance((int) data.distance);
                        }
                        searchResults.add(bean);
                    }
                    cancelProgressDialog();
                } else if (pageNumber == 1) {
                    // An empty first page shows the empty state; an empty later page only marks
                    // the end of the list.
                    binding.searchLoadView.showEmpty();
                } else {
                    binding.searchAddressResultLayout.showNoMore();
                }
                binding.searchAddressResultLayout.notifyAdapterDataChanged();
            }

            @Override
            public void onFailure(int arg0, String arg1, Throwable arg2) {
                Logger.logDebugWithTag("search", "onFailure" + arg0);
            }
        });
    }

    /**
     * Converts an explore item, using the title when the address is missing. When the item's
     * distance is -1, it computes the distance from selectedPoi.
     */
    public final PoiListBean toPoiBean(ExploreResultObject.SearchResultData searchResultData) {
        PoiListBean res = new PoiListBean();
        res.setAddress(TextTimeUtils.isEmptyOrNull(searchResultData.address) ? searchResultData.title : searchResultData.address);
        res.setTitle(searchResultData.title);
        res.setChosen(false);
        res.setLatitude(searchResultData.latLng.getLatitude());
        res.setLongitude(searchResultData.latLng.getLongitude());
        if (searchResultData.distance == -1) {
            res.setDistance(GeoDistance.getInstance().getDistance(selectedPoi.getLng(), selectedPoi.getLat(),
                    res.getLongitude(), res.getLatitude()));
        } else {
            res.setDistance((int) searchResultData.distance);
        }
        return res;
    }

    /**
     * Requests location permission with request code 1. On grant, LocateCallback fetches a
     * position and LocationResultListener applies it: type 0 builds the map, any other type only
     * recentres it.
     */
    public final void requestLocation(int type) {
        PermissionUtils.requestLocationPermission(this, 1, "获取您的当前位置以便于检测是否可以配送", new LocateCallback(this, type));
    }

    public final void loadMore() {
        loadPois(searchKeyword);
    }

    public final void initAreaList() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        binding.selectAreaList.setLayoutManager(manager);
        areaListAdapter = new AreaListAdapter(mContext, areaItems);
        binding.selectAreaList.setItemAnimator(new DefaultItemAnimator());
        binding.selectAreaList.setHasFixedSize(true);
        binding.selectAreaList.addItemDecoration(new HeaderDecoration(areaListAdapter));
        binding.selectAreaList.setAdapter(areaListAdapter);

        binding.barList.setOnLetterChangeListener(new SideBarView.OnLetterChangeListener() {
            @Override
            public void onLetterChanged(String letter, int position) {
                // A result of -1 is skipped; otherwise scrolling with offset 0 puts that letter's
                // first item at the top of the list.
                int res = areaListAdapter.findPositionForLetter(letter);
                if (res != -1) {
                    if (binding.selectAreaList.getLayoutManager() instanceof LinearLayoutManager) {
                        ((LinearLayoutManager) binding.selectAreaList.getLayoutManager()).scrollToPositionWithOffset(res, 0);
                    } else {
                        binding.selectAreaList.getLayoutManager().scrollToPosition(res);
                    }
                }
            }
        });

        areaListAdapter.setItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clicked view's Integer tag is the index into areaItems. The list scrolls
                // back to the top for the next opening, and setCity applies the name and closes
                // the panel.
                if (v.getTag() != null && v.getTag() instanceof Integer) {
                    int res = (Integer) v.getTag();
                    binding.selectAreaList.getLayoutManager().scrollToPosition(0);
                    AreaListBean data = (AreaListBean) areaItems.get(res);
                    setCity(data.getName());
                }
            }
        });
    }

    public final void initCenterPoint() {
        DisplayMetrics displayMetrics = NavigationBarUtils.getDisplayMetrics2(RunErrandsGLocationMapActivity.this);
        int res = displayMetrics.widthPixels;
        DisplayMetrics displayMetrics2 = NavigationBarUtils.getDisplayMetrics2(RunErrandsGLocationMapActivity.this);
        int data = displayMetrics2.heightPixels;
        // Example: on a 1080 x 2000 screen with an 80-pixel status bar, and dpToPx giving 151 and
        // 301, (2000 - 80 - 151) / 2 = 884.5 truncates to 884; minus 301 gives 583; halved, that
        // makes centerPoint (540, 291).
        int position = (int) ((data - NavigationBarUtils.getStatusBarHeight(this) - NavigationBarUtils.dpToPx(this, 50.5f)) / 2f) - NavigationBarUtils.dpToPx(this, 100.5f);
        centerPoint = new Point();
        centerPoint.x = (int) (res / 2f);
        centerPoint.y = (int) (position / 2f);
    }

    @Override
    public void onBackPressed() {
        // The map view is destroyed before the activity finishes on back; onDestroy itself leaves
        // the map view alone.
        binding.amapView.onDestroy();
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // The input manager is fetched once, up front, for the branches that hide the keyboard.
        InputMethodManager imm = (InputMethodManager) binding.searchAddressEdit.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        int id = v.getId();
        if (id == R.id.location) {
            locateCurrent();
        } else if (id == R.id.search_delete_iv) {
            // Setting empty text re-runs the text watcher, which hides the delete icon without
            // starting a search.
            binding.searchAddressEdit.setText("");
            searchKeyword = "";
            binding.searchLoadView.hideLoading();
            binding.searchAddressResultLayout.setVisibility(View.GONE);
        } else if (id == R.id.search_tv) {
            // Cancels search mode: clears focus and the keyword, empties the result list and
            // returns to the map view.
            binding.searchAddressEdit.clearFocus();
            binding.searchTv.setVisibility(View.GONE);
            showMapView();
            binding.searchLoadView.hideLoading();
            try {
                imm.hideSoftInputFromWindow(binding.searchAddressEdit.getWindowToken(), 0);
            } catch (Exception e) {
            }
            binding.searchAddressEdit.setText("");
            searchKeyword = "";
            searchResults.clear();
            binding.searchAddressResultLayout.notifyAdapterDataChanged();
            softHideDimmiss();
        } else if (id == R.id.select_ll) {
            // Toggles the area panel and leaves search mode the same way as the cancel click, but
            // without calling softHideDimmiss.
            toggleAreaPanel();
            binding.searchTv.setVisibility(View.GONE);
            binding.searchAddressEdit.clearFocus();
            try {
                imm.hideSoftInputFromWindow(binding.searchAddressEdit.getWindowToken(), 0);
            } catch (Exception e) {
            }
            binding.searchAddressEdit.setText("");
            searchKeyword = "";
            searchResults.clear();
            binding.searchAddressResultLayout.notifyAdapterDataChanged();
        } else if (id == R.id.location_ll) {
            // Uses the city in locationTv, set by the last location fix, as the search region.
            setCity(binding.locationTv.getText().toString().trim());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        savedState = savedInstanceState;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onMyLocationChange(Location location) {
        // Records only the provider name, which searchPois' keyword branch uses as its region.
        provider = location.getProvider();
        Logger.logInfoWithTag("TAG", "provider: " + provider);
    }

    @Override
    public void onPause() {
        // Passes the pause on to the map view and hides it; onResume reverses both steps.
        super.onPause();
        binding.amapView.onPause();
        binding.amapView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.amapView.onResume();
        binding.amapView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    public final void initMap(LatLng currentLatLng) {
        // The map handle and its UI settings are set up once, guarded by tencentMap being null.
        if (tencentMap == null) {
            tencentMap = binding.amapView.getMap();
            tencentMap.getUiSettings().setCompassEnabled(true);
            tencentMap.getUiSettings().setZoomControlsEnabled(false);
            tencentMap.setMyLocationEnabled(false);
            tencentMap.getUiSettings().setLogoPosition(2);
        }
        if (currentLatLng == null) {
            // Without a start coordinate, the location listener later calls initMapAt. With one,
            // selectedPoi is seeded from it, with the initial point's address as poiname and the
            // last known city as region.
            requestLocation(0);
        } else {
            selectedPoi = new MapPoiEntity();
            selectedPoi.setLat(currentLatLng.latitude);
            selectedPoi.setLng(currentLatLng.longitude);
            // The address stays null here; confirmSelection overwrites it with poiname before
            // returning the result.
            selectedPoi.setAddress(null);
            selectedPoi.setPoiname(initialPoi.getAddress());
            if (initialPoi != null) {
                selectedPoi.setDetailAddress(initialPoi.getDetailAddress());
            }

            LocationEntity res = LocationUtils.getLastLocation();
            if (res != null) {
                setCity(res.getCity());
                binding.locationTv.setText(res.getCity());
            }
            initMapAt(selectedPoi);
        }
    }

    public final void initTopBar() {
        binding.titleTv.setText("");
        binding.titleTv.setTextColor(Color.WHITE);
        binding.searchTv.setTextColor(Color.WHITE);
        SkinTheme.getInstance().applyTopBarHeight(mContext, binding.statusView, 0);
        ViewStyles.applyTransparentBackground(binding.titleBarBg);
        ViewStyles.applyTransparentBackground(binding.statusView);
        ViewStyles.applyTransparentBackground(binding.searchRl);

        leftIconDrawable = SkinTheme.getInstance().getThemeIcon1();
        if (leftIconDrawable != null) {
            leftIconDrawable.setTint(Color.parseColor("#FFFFFF"));
            binding.leftIv.setImageDrawable(leftIconDrawable);
        }

        binding.leftIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow hides the keyboard and finishes without setting a result.
                softHideDimmiss();
                finish();
            }
        });
    }

    public final void initFromType(int type) {
        nearbyFilter = defaultKeyword;
    }

    @Override
    public void setRootView() {
        RunErrandsLocationMapBinding inflate = RunErrandsLocationMapBinding.inflate(getLayoutInflater());
        binding = inflate;
        setContentView(inflate.getRootView());
    }

    public void locateCurrent() {
        requestLocation(1);
    }

    public final void moveCamera(LatLng latLng) {
        // Zoom 16 is applied on every move, so recentring resets any zoom the user chose.
        CameraUpdate res = CameraUpdateFactory.newLatLngZoom(latLng, 16);
        tencentMap.moveCamera(res);
    }

    /**
     * Accepts selectedPoi only when its poiname is non-empty. When runMaps has areas,
     * RouteUtils.filterContainingAreas must return a non-empty list for the point; otherwise an
     * out-of-range toast shows and the page stays open. On success the address is replaced by
     * poiname, and the entity is returned under RESULT_DATA_ARGS with result code 3010.
     */
    public final void confirmSelection() {
        if (selectedPoi != null && !TextTimeUtils.isEmptyOrNull(selectedPoi.getPoiname())) {
            if (runMaps != null && !runMaps.isEmpty()) {
                LatLng res = new LatLng(selectedPoi.getLat(), selectedPoi.getLng());
                List data = RouteUtils.filterContainingAreas(runMaps, res);
                if (data != null && !data.isEmpty()) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    selectedPoi.setAddress(selectedPoi.getPoiname());
                    bundle.putSerializable("RESULT_DATA_ARGS", selectedPoi);
                    intent.putExtras(bundle);
                    setResult(3010, intent);
                    finish();
                } else {
                    AppToast.showShort(mContext, "购买地点超出了最大配送范围");
                }
            } else {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                selectedPoi.setAddress(selectedPoi.getPoiname());
                bundle.putSerializable("RESULT_DATA_ARGS", selectedPoi);
                intent.putExtras(bundle);
                setResult(3010, intent);
                finish();
            }
        } else {
            AppToast.showShort(mContext, "");
        }
    }

    public void toggleAreaPanel() {
        // Opening the panel with no area items shows the loading view and requests the list with
        // the cached areaVersion; the reply arrives in dispatchNetResponse. Closing the panel
        // returns to the map, and the arrow icon switches to match.
        if (binding.selectAreaLl.getVisibility() == View.GONE) {
            if (areaItems != null && !areaItems.isEmpty()) {
                binding.searchLoadView.hideLoading();
            } else {
                binding.searchLoadView.showLoading();
                RunErrandsHelper.getcddataList(this, areaVersion);
            }
            binding.arrowsIv.setImageResource(R.mipmap.forum_screen_normal);
            showAreaSelect();
        } else {
            binding.arrowsIv.setImageResource(R.mipmap.forum_screen_select);
            showMapView();
        }
    }

    /**
     * Null or empty names become empty, so cityName is never null after this call. The label shows
     * at most four characters: a six-character name appears as its first four plus "...", and a
     * four-character name appears in full. Every call also closes the area panel and returns to
     * the map.
     */
    public final void setCity(String cityName) {
        this.cityName = cityName;
        if (TextTimeUtils.isEmptyOrNull(cityName)) {
            this.cityName = "";
        }
        if (this.cityName.length() > 4) {
            binding.areaTv.setText(this.cityName.substring(0, 4) + "...");
        } else {
            binding.areaTv.setText(this.cityName);
        }
        showMapView();
        binding.selectAreaLl.setVisibility(View.GONE);
        binding.arrowsIv.setImageResource(R.mipmap.forum_screen_select);
    }
}
