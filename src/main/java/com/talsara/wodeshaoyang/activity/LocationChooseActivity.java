/*
 * Lets the user pick a place on a map and hands it back to the calling screen as an activity
 * result. initData reads the incoming MapPoiEntity and mode from the intent. initList builds the
 * POI list, map and bottom sheet, then either asks for the device location or centres on the
 * passed point. Each time the camera settles, onCameraChangeFinished records the new centre and
 * calls searchAddress, which refills the poiList that the adapter also reads. Tapping a row moves
 * the camera and copies that row into poiEntity. The pick leaves through finishWith (result 3010)
 * or the title-bar send action (result 6, carrying a CustomLocationMessage).
 */
package com.talsara.wodeshaoyang.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.tencent.lbssearch.TencentSearch;
import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.param.ExploreParam;
import com.tencent.lbssearch.object.param.Geo2AddressParam;
import com.tencent.lbssearch.object.param.SearchParam;
import com.tencent.lbssearch.object.result.ExploreResultObject;
import com.tencent.lbssearch.object.result.Geo2AddressResultObject;
import com.tencent.lbssearch.object.result.SearchResultObject;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.qcloud.tuikit.tuichat.bean.CustomLocationMessage;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdate;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.LocationSource;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.TencentMapInitializer;
import com.tencent.tencentmap.mapsdk.maps.UiSettings;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.MyLocationStyle;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.address.PoiListBean;
import com.talsara.wodeshaoyang.data.entity.MapPoiEntity;
import com.talsara.wodeshaoyang.enums.MapSelAddressType;

import app.adapter2.PoiListAdapter;
import app.binding.LocationChooseBinding;
import app.util.AppToast;
import app.util.GeoDistance;
import app.util.KeyboardUtils;
import app.util.LocationUtils;
import app.util.PermissionUtils;
import app.util.TextHelper;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the map's LocationSource, so activate and deactivate hand it the listener that draws the
 * location dot. It is also the TencentLocationListener that receives the single location fix.
 */
public class LocationChooseActivity extends BaseTitleBarActivity2 implements LocationSource, TencentLocationListener {

    public Context context;

    public PoiListAdapter adapter;
    /**
     * Holds PoiListBean rows. The same list instance is given to the adapter, so every change here
     * must be followed by a notify call to keep the RecyclerView in step.
     */
    public List poiList;

    /**
     * Holds clones of poiList taken when search mode opens. The cancel button copies them back so
     * the nearby listing and its chosen row return as they were.
     */
    public List poiListBackup;

    public TencentMap tencentMap;
    public BottomSheetBehavior bottomSheetBehavior;

    public LocationChooseBinding binding;

    /**
     * Holds the current search text. When it is empty, searchAddress explores nearby places
     * instead of running a keyword search.
     */
    public String keyword = "";
    /**
     * Reset to 1 whenever a new listing starts and incremented by the scroll listener when the
     * list is scrolled to its end.
     */
    public int page = 1;
    /**
     * Pixels per dp as an int, used to turn the dp sizes in the layout math into pixels.
     */
    public int density;
    public int halfHeight;
    public int bottomBarHeight;
    public int topOffset;


    /**
     * Index of the chosen row in poiList, or -1 when nothing is chosen. The confirm handlers also
     * reject indexes past the end of the list.
     */
    public int selectedIndex = -1;
    /**
     * Id of the chosen POI, which searchAddress uses to find and re-mark that row after the list
     * is rebuilt. It is cleared to "" when a rebuild leaves selectedIndex at -1.
     */
    public String selectedPoiId = "";

    /**
     * Centre of the current listing. onCameraChangeFinished compares the settled camera against it
     * to skip a search for the same point.
     */
    public double selectedLatitude;
    public double selectedLongitude;

    /**
     * Camera target taken from the passed-in entity, with both values zero meaning none. moveTo
     * zeroes both after any camera move.
     */
    public double pendingLatitude;
    public double pendingLongitude;

    /**
     * Point of the last successful reverse-geocode. Keyword searches whose centre lies within
     * 10000 GeoDistance units of it reuse district without a new lookup.
     */
    public double lastLatitude;

    public double lastLongitude;

    /**
     * Region name given to keyword searches, filled by the reverse-geocode callback in
     * searchAddress.
     */
    public String district;

    /**
     * Set false just before a code-driven camera move, so the next onCameraChangeFinished call is
     * skipped and resets it to true.
     */
    public boolean cameraFollow = true;

    /**
     * True once district has been looked up, or the lookup has failed, for the current centre. A
     * settled user camera move sets it back to false.
     */
    public boolean geoResolved = false;

    /**
     * Makes the zoom-to-16 step in onCameraChangeFinished run only once.
     */
    public boolean firstMove = true;

    /**
     * Last bottom-sheet state recorded by the sheet callback. The search open and cancel handlers
     * read it to decide whether to expand or collapse the sheet.
     */
    public int sheetState;

    public double myLatitude;
    public double myLongitude;

    /**
     * Starts as the entity passed in through DATA_PARAM_ARGS. Each row tap replaces it with a new
     * entity built from that row, and the send action reads it.
     */
    public MapPoiEntity poiEntity;

    /**
     * Listener the map hands over in activate, and null after deactivate. While it is null,
     * onLocationChanged ignores location fixes.
     */
    public OnLocationChangedListener locationChangedListener;

    /**
     * Credentials passed to every TencentSearch instance. They are read from mPlateformPreference
     * in initData, with fallback values when the stored ones are empty.
     */
    public String lbsKey = "";
    public String lbsSecret = "";
    /**
     * Pipe-separated category list forwarded with every searchAddress call.
     */
    public String poiCategories = "餐饮服务|购物服务|生活服务|住宿服务|风景名胜|商务住宅|政府机构及社会团体|公司企业|地名地址信息";


    /**
     * Value of the "type" extra. Above 0, it adds the send action to the title bar and hides the
     * detail-address field.
     */
    public int mode = 0;
    /**
     * Value of the "fromType" extra, or -1 when the intent has none.
     */
    public int fromType = 0;



    @Override
    public void initData() {
        context = this;
        poiList = new ArrayList();
        poiListBackup = new ArrayList();
        // Missing extras leave poiEntity null and mode at 0. Both values drive the branches in
        // initTitleBar, initList and setupMap.
        poiEntity = (MapPoiEntity) getIntent().getSerializableExtra("DATA_PARAM_ARGS");
        mode = getIntent().getIntExtra("type",0);
        fromType = getIntent().getIntExtra("fromType",-1);
        lbsKey = mPlateformPreference.getStringOrDefault("qLbsKey", "");
        lbsSecret = mPlateformPreference.getStringOrDefault("qLbsSec", "");
        // When nothing is stored in preferences, each credential falls back to a fixed string so
        // TencentSearch still receives a value.
        if(TextHelper.isNullOrEmpty(lbsKey))
        {
            lbsKey = "YOUR_LBS_KEY";
        }
        if(TextHelper.isNullOrEmpty(lbsSecret))
        {
            lbsSecret = "YOUR_LBS_SECRET";
        }
        // With a passed entity, its texts fill the selected-place views and its point becomes the
        // pending camera target.
        if (poiEntity != null) {
            refreshPoiViews();

            pendingLatitude = poiEntity.getLat();
            pendingLongitude = poiEntity.getLng();
        }
    }

    @Override
    public void setRootView() {
        // The privacy-consent flags are set ahead of TencentMapInitializer.start and ahead of
        // inflating the layout that holds the map view.
        TencentLocationManager.setUserAgreePrivacy(true);
        TencentMapInitializer.setAgreePrivacy(this, true);
        TencentMapInitializer.start(this);
        binding = LocationChooseBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    private void initTitleBar(){
        // Mode 0 picks between two titles using the ADDRESS_MORE extra, while any other mode
        // always uses the second title.
        if(mode==0)
        {
            boolean addressMore = getIntent().getBooleanExtra("ADDRESS_MORE",false);
            if(addressMore)
            {
                setTitle("更多地址");
            }else{
                setTitle("地址管理");
            }
        }else{
            setTitle("地址管理");
        }
        if(mode>0)
        {
            setRightTxt("发送");
            binding.selPoiDetailaddressLy.setVisibility(View.GONE);
        }else {
            binding.selPoiDetailaddressLy.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initWidget() {
        initStatusBar();
        initTitleBar();
        initList();

        // Rejects a missing or out-of-range selection. It then copies the chosen row, plus the
        // typed detail address left untrimmed, into a new entity and returns it through
        // finishWith.
        binding.putOrdderTv.setOnClickListener(v -> {
            if (selectedIndex == -1) {
                AppToast.showShort(context,"请选择一个地址");
                return;
            }

            if (selectedIndex > poiList.size() - 1) {
                AppToast.showShort(context,"请选择一个地址.");
                return;
            }

            String addr = binding.selPoiDetailaddressEt.getText().toString();

            MapPoiEntity entity = new MapPoiEntity();
            entity.setLat(((PoiListBean) poiList.get(selectedIndex)).getLatitude());
            entity.setLng(((PoiListBean) poiList.get(selectedIndex)).getLongitude());
            entity.setAddress(((PoiListBean) poiList.get(selectedIndex)).getAddress());
            entity.setPoiname(((PoiListBean) poiList.get(selectedIndex)).getTitle());
            entity.setDetailAddress(addr);
            entity.setProvince(((PoiListBean) poiList.get(selectedIndex)).getProvince());
            entity.setCity(((PoiListBean) poiList.get(selectedIndex)).getCity());
            entity.setArea(((PoiListBean) poiList.get(selectedIndex)).getArea());

            finishWith(entity);
            finish();
        });
    }

    /**
     * Wires the title-bar action, the adapter and its paging, sizes the map and bottom sheet, and
     * positions the map. It finishes by hooking up the search box handlers.
     */
    public final void initList()
    {
        // Needs a valid selection, then wraps poiEntity with the trimmed detail address into a
        // CustomLocationMessage under "location", using result code 6. With no poiEntity it
        // finishes without setting a result.
        setmOnRightClickListener(new TitleRightClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedIndex == -1) {
                    AppToast.showShort(context,"请选择一个地址");
                    return;
                }

                if (selectedIndex > poiList.size() - 1) {
                    AppToast.showShort(context,"请选择一个地址.");
                    return;
                }

                if (poiEntity != null) {
                    String addr = binding.selPoiDetailaddressEt.getText().toString().trim();
                    poiEntity.setDetailAddress(addr);
                    CustomLocationMessage customTextMessage = new CustomLocationMessage();
                    customTextMessage.lat = poiEntity.getLat();
                    customTextMessage.lng = poiEntity.getLng();
                    customTextMessage.address = poiEntity.getAddress();
                    customTextMessage.poiname = poiEntity.getPoiname();
                    customTextMessage.detailAddress = poiEntity.getDetailAddress();

                    Intent it = new Intent();
                    it.putExtra("location", customTextMessage);
                    setResult(6,it);
                    finish();
                }else{
                    finish();
                }
            }
        });
        adapter = new PoiListAdapter(poiList, context);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.addressRecyclerview.setLayoutManager(layoutManager);
        binding.addressRecyclerview.setAdapter(adapter);
        // The search input row starts hidden, and the searchLay click handler shows it.
        binding.searchRl.setVisibility(View.GONE);

        adapter.setListener(new PoiListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Positions outside poiList are ignored, which can happen if the list was cleared
                // while a tap was pending.
                if (position < 0) {
                    return;
                }

                if (position > poiList.size() - 1) {
                    return;
                }

                PoiListBean bean = (PoiListBean) poiList.get(position);
                // Tapping the row that is already chosen changes nothing, and the camera does not
                // move.
                if(bean.isChosen()){
                    return;
                }

                boolean isFirstSelect = false;

                // A selection counts as first when there is no valid previous index. Otherwise the
                // old row is unmarked, and the full refresh below redraws both rows.
                if (selectedIndex < 0 || poiList.size() <= selectedIndex) {
                    isFirstSelect = true;
                } else {
                    ((PoiListBean) poiList.get(selectedIndex)).setChosen(false);
                    adapter.notifyItemChanged(position);
                }

                selectedIndex = position;
                selectedPoiId = bean.getPoiId();
                bean.setChosen(true);

                if (isFirstSelect) {
                    adapter.notifyItemChanged(position);
                } else {
                    adapter.notifyDataSetChanged();
                }

                LatLng latLng = new LatLng(bean.getLatitude(), bean.getLongitude());
                // Because cameraFollow is false, the settle callback caused by this move is
                // skipped. The list and its new selection are therefore not replaced by a fresh
                // nearby search.
                cameraFollow = false;
                moveTo(latLng, true);
                // poiEntity is rebuilt from the tapped row, so refreshPoiViews and the send action
                // both use the latest pick.
                poiEntity=new MapPoiEntity();
                poiEntity.setLat(((PoiListBean) poiList.get(selectedIndex)).getLatitude());
                poiEntity.setLng(((PoiListBean) poiList.get(selectedIndex)).getLongitude());
                poiEntity.setAddress(((PoiListBean) poiList.get(selectedIndex)).getAddress());
                poiEntity.setPoiname(((PoiListBean) poiList.get(selectedIndex)).getTitle());
                poiEntity.setDetailAddress(binding.selPoiDetailaddressEt.getText().toString().trim());
                poiEntity.setProvince(((PoiListBean) poiList.get(selectedIndex)).getProvince());
                poiEntity.setCity(((PoiListBean) poiList.get(selectedIndex)).getCity());
                poiEntity.setArea(((PoiListBean) poiList.get(selectedIndex)).getArea());

                refreshPoiViews();

            }
        });
        // Puts the adapter in load state 2. The scroll listener only requests more rows while the
        // state is 0.
        adapter.setLoadState(2);

        binding.addressRecyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Updated on every scroll, then read once the list comes to rest.
            private int lastVisiblePosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 当不滚动时
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 滑到最后一项且未在加载时加载下一页
                    if (lastVisiblePosition + 1 == adapter.getItemCount()) {
                        // The state leaves 0 before the request goes out, so another idle event at
                        // the bottom does not send a second request for the same page.
                        if (adapter.getLoadState() == 0) {
                            adapter.setLoadState(1);

                            page++;
                            searchAddress(keyword, selectedLatitude, selectedLongitude, poiCategories);
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy)
            {
                super.onScrolled(recyclerView, dx, dy);

                LinearLayoutManager linearManager = ((LinearLayoutManager) recyclerView.getLayoutManager());
                lastVisiblePosition = linearManager.findLastVisibleItemPosition();
            }
        });

        // 计算底部面板高度及地图区域大小
        density = NavigationBarUtils.dpToPx(context, 1);
        // Gives the height of one row image as (screen width − 30dp) × 157/700. For example, a
        // 1080px-wide screen at 3px per dp gives (1080 − 90) × 157 / 700 = 222px.
        int ivHeight = (int) ((NavigationBarUtils.getScreenWidth(context) - NavigationBarUtils.dpToPx(context, 30)) * 157 / 700.0);
        bottomBarHeight = density * 50;
        // Continuing the example: 150 + 3 × 222 + 24 = 840px of sheet peek height.
        halfHeight = bottomBarHeight + ivHeight * 3 + density * 8;
        Log.i("mHalfHeight", "initData: " + halfHeight);

        // Screen height minus 100dp and the status bar. For example, 2340 − 300 − 72 = 1968px on
        // that screen.
        topOffset = NavigationBarUtils.getScreenHeight(context) - density * 100 - NavigationBarUtils.getStatusBarHeight(context);
        Log.i("getTop", "mTop: " + topOffset);
        RelativeLayout.LayoutParams mapParams;

        int mapWidth = NavigationBarUtils.getScreenWidth(context);
        // The map fills whatever the collapsed sheet leaves, for example 2340 − 840 = 1500px.
        int mapHeight = NavigationBarUtils.getScreenHeight(context) - halfHeight;

        mapParams = new RelativeLayout.LayoutParams(mapWidth, mapHeight);

        binding.mapRl.setLayoutParams(mapParams);

        tencentMap = binding.mapview.getMap();

        // Starts the camera at (0,0). onCameraChangeFinished ignores settles at exactly (0,0), so
        // this starting point never triggers a search.
        tencentMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(0.0, 0.0)));
        MyLocationStyle style = new MyLocationStyle();
        style.myLocationType(0);
        tencentMap.setMyLocationStyle(style);
        UiSettings uiSettings = tencentMap.getUiSettings();
        uiSettings.setMyLocationButtonEnabled(false);
        tencentMap.setMyLocationEnabled(true);

        setupMap(tencentMap);

        // Without an entity, location permission is requested first and the location source is
        // attached only after it is granted. With an entity, the map centres on its point and a
        // page-1 nearby search starts at once.
        if (poiEntity == null) {
            requestLocationPermission();
        }else {
            showProgressDialog("正在定位当前位置...");
            selectedLatitude = poiEntity.getLat();
            selectedLongitude = poiEntity.getLng();

            page = 1;

            moveTo(new LatLng(selectedLatitude, selectedLongitude), true);
            searchAddress(keyword, selectedLatitude, selectedLongitude, poiCategories);
        }

        // Sets the sheet's peek height to halfHeight, which matches the space left below the map,
        // and the sheet cannot be hidden.
        bottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheet);
        bottomSheetBehavior.setPeekHeight(halfHeight);
        bottomSheetBehavior.setFitToContents(false);
        bottomSheetBehavior.setHideable(false);
        sheetState = BottomSheetBehavior.STATE_COLLAPSED;
        bottomSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int state) {
                Logger.log("state settling===" + state);
                switch (state) {
                    case BottomSheetBehavior.STATE_DRAGGING:
                        binding.viewSliding.setVisibility(View.VISIBLE);
                        binding.ivBottom.setVisibility(View.GONE);
                        // Starting a drag from the expanded state restores the map to its
                        // collapsed-layout height.
                        if (sheetState == BottomSheetBehavior.STATE_EXPANDED) {
                            int mapWidth = NavigationBarUtils.getScreenWidth(context);
                            int mapHeight = NavigationBarUtils.getScreenHeight(context);
                            RelativeLayout.LayoutParams newParams = new RelativeLayout.LayoutParams(mapWidth, mapHeight - halfHeight);
                            binding.mapRl.setLayoutParams(newParams);
                        }
                        break;
                    case BottomSheetBehavior.STATE_SETTLING:
                        Log.d("bottomsheet-", "state settling");
                        break;
                    case BottomSheetBehavior.STATE_EXPANDED:
                        binding.viewSliding.setVisibility(View.GONE);
                        binding.ivBottom.setVisibility(View.VISIBLE);
                        sheetState = BottomSheetBehavior.STATE_EXPANDED;

                        int mapWidth = NavigationBarUtils.getScreenWidth(context);
                        int mapHeight = NavigationBarUtils.getScreenHeight(context);
                        // The expanded layout leaves the map 575dp less than the screen height,
                        // for example 2340 − 1725 = 615px at 3px per dp.
                        RelativeLayout.LayoutParams newParams = new RelativeLayout.LayoutParams(mapWidth, mapHeight - NavigationBarUtils.dpToPx(context, 575.0F));
                        binding.mapRl.setLayoutParams(newParams);
                        break;
                    case BottomSheetBehavior.STATE_COLLAPSED:
                        binding.viewSliding.setVisibility(View.VISIBLE);
                        binding.ivBottom.setVisibility(View.GONE);
                        sheetState = BottomSheetBehavior.STATE_COLLAPSED;
                        break;
                    case BottomSheetBehavior.STATE_HALF_EXPANDED:
                        sheetState = BottomSheetBehavior.STATE_HALF_EXPANDED;
                        break;
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {

            }
        });

        // Opening search expands the sheet, backs up and clears the current rows, and focuses the
        // input with the keyboard shown.
        binding.searchLay.setOnClickListener(v -> {
            binding.searchLay.setVisibility(View.GONE);
            binding.searchRl.setVisibility(View.VISIBLE);
            if (sheetState != BottomSheetBehavior.STATE_EXPANDED) {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }

            if (poiListBackup.size() > 0) {
                poiListBackup.clear();
            }

            // Each row is cloned so later flag changes cannot reach the backup. A row whose clone
            // throws is left out of the backup.
            for(Object obj : poiList) {
                try {
                    poiListBackup.add(((PoiListBean)obj).clone());
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }

            poiList.clear();
            adapter.notifyDataSetChanged();
            adapter.setLoadState(2);

            binding.searchInputEt.requestFocus();
            KeyboardUtils.showKeyboard(binding.searchInputEt);
        });

        // Cancelling search collapses the sheet if needed and restores the backed-up rows. It then
        // finds the row still marked chosen to restore selectedIndex and move the camera back to
        // it.
        binding.cancelTv.setOnClickListener(v -> {
            binding.searchLay.setVisibility(View.VISIBLE);
            binding.searchRl.setVisibility(View.GONE);

            if (sheetState != BottomSheetBehavior.STATE_COLLAPSED) {
                int width = NavigationBarUtils.getScreenWidth(context);
                int height = NavigationBarUtils.getScreenHeight(context);
                RelativeLayout.LayoutParams newParams = new RelativeLayout.LayoutParams(width, height - halfHeight);
                binding.mapRl.setLayoutParams(newParams);
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }

            poiList.clear();
            poiList.addAll(poiListBackup);
            selectedIndex = -1;

            for (int i = 0; i < poiList.size(); i++) {
                PoiListBean bean = (PoiListBean) poiList.get(i);
                if (bean.isChosen()) {
                    selectedIndex = i;
                    selectedPoiId = bean.getPoiId();
                    LatLng latLng = new LatLng(bean.getLatitude(), bean.getLongitude());
                    moveTo(latLng, true);

                    break;
                }
            }

            adapter.notifyDataSetChanged();

            // Clearing keyword sends later searches back to nearby exploration.
            keyword = "";
            KeyboardUtils.hideKeyboard(context, binding.cancelTv);
            binding.searchInputEt.setText(null);
        });

        binding.searchInputEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon shows only while the box has text.
                if (s.length() > 0) {
                    binding.searchDelIv.setVisibility(View.VISIBLE);
                } else {
                    binding.searchDelIv.setVisibility(View.GONE);
                }
            }
        });

        binding.searchInputEt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter on key-down hides the keyboard and runs a page-1 keyword search around the
                // current centre. Returning false leaves the key event unconsumed.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                    keyword = binding.searchInputEt.getText().toString();
                    page = 1;
                    searchAddress(keyword, selectedLatitude, selectedLongitude, poiCategories);
                }

                return false;
            }
        });

        binding.searchDelIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If a keyword search was active, its results are dropped. An empty text with an
                // empty keyword leaves the list unchanged.
                binding.searchInputEt.setText(null);
                if (!TextHelper.isNullOrEmpty(keyword)) {
                    keyword = "";
                    poiList.clear();
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * A true zoom argument animates over 200 ms, while false jumps immediately. Either way the
     * pending target is cleared, so onCameraChangeFinished will not redirect the camera to it
     * again.
     */
    public final void moveTo(LatLng latLng, boolean zoom) {
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLng(latLng);
        if (zoom) {
            tencentMap.animateCamera(cameraUpdate, 200L, null);
        } else {
            tencentMap.moveCamera(cameraUpdate);
        }

        pendingLatitude = 0.0;
        pendingLongitude = 0.0;
    }

    public final void setupMap(TencentMap map) {
        UiSettings uiSettings = map.getUiSettings();
        uiSettings.setCompassEnabled(false);

        // With a passed entity, the location source is attached here. Otherwise
        // requestLocationPermission attaches it after the permission is granted.
        if (poiEntity != null) {
            map.setLocationSource(this);
        }
        uiSettings.setMyLocationButtonEnabled(true);
        // Returning true reports taps on the location dot as handled.
        this.tencentMap.setMyLocationClickListener(new TencentMap.OnMyLocationClickListener() {
            @Override
            public boolean onMyLocationClicked(LatLng latLng) {
                return true;
            }
        });
        tencentMap.setOnCameraChangeListener(new TencentMap.OnCameraChangeListener() {

            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinished(CameraPosition cameraPosition) {
                // Skips exactly one settle after a code-driven move, such as a row tap, and
                // re-arms for the next one.
                if (!cameraFollow) {
                    cameraFollow = true;
                    return;
                }

                if (0.0 == cameraPosition.target.latitude && 0.0 == cameraPosition.target.longitude) {
                    // 忽略目标为(0,0)的回调
                    return;
                }

                // A settle on the same centre as the current listing would only repeat the same
                // search.
                if (selectedLatitude == cameraPosition.target.latitude && selectedLongitude == cameraPosition.target.longitude) {
                    return;
                }

                // Sends the camera on to the passed entity's point and waits for that move to
                // settle before searching. moveTo zeroes the pending values, so this happens once.
                if (pendingLatitude != 0 || pendingLongitude != 0) {
                    LatLng latLng = new LatLng(pendingLatitude, pendingLongitude);
                    Runnable runnable = () -> moveTo(latLng, true);
                    runnable.run();
                    return;
                }

                if (firstMove) {
                    firstMove = false;
                    tencentMap.moveCamera(CameraUpdateFactory.zoomTo(16.0F));
                }

                // A user move starts a fresh listing: page 1, no selection, a new centre, and a
                // district lookup needed for any later keyword search.
                page = 1;
                selectedIndex = -1;
                selectedLatitude = cameraPosition.target.latitude;
                selectedLongitude = cameraPosition.target.longitude;
                geoResolved = false;

                // Leaving an active keyword search resets the search UI. The call below then runs
                // with an empty keyword, so it explores nearby places.
                if (!keyword.equals("")) {
                    binding.searchLay.setVisibility(View.VISIBLE);
                    binding.searchRl.setVisibility(View.GONE);

                    poiList.clear();
                    adapter.notifyDataSetChanged();

                    keyword = "";
                    binding.searchInputEt.setText(null);
                }

                searchAddress(keyword, selectedLatitude, selectedLongitude, poiCategories);
            }
        });
    }

    /**
     * Requires a non-null poiEntity, which both callers ensure.
     */
    public final void refreshPoiViews() {
        binding.selPoiName.setText(poiEntity.getPoiname());
        binding.selPoiAddress.setText(poiEntity.getAddress());
        binding.selPoiDetailaddressEt.setText(poiEntity.getDetailAddress());
    }

    /**
     * Called by the map once this activity is its location source. It keeps the listener and asks
     * for one location fix.
     */
    @Override
    public void activate(OnLocationChangedListener listener) {
        locationChangedListener=listener;
        requestLocation();
    }

    @Override
    public void deactivate() {
        locationChangedListener=null;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The map view follows the activity lifecycle, so pause, resume and destroy are forwarded
        // to it.
        binding.mapview.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.mapview.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    @Override
    public void onDestroy() {
        // The map view is destroyed before the activity's own teardown runs.
        binding.mapview.onDestroy();
        super.onDestroy();
    }

    @Override public void LoadingFarlureClickCallBack() {
    }

    @Override
    public void onStatusUpdate(String name, int status, String desc) {
    }

    private void requestLocationPermission() {
        // On grant, the progress dialog is shown and the activity becomes the map's location
        // source, which leads the map to call activate. A denial does nothing, so the list stays
        // empty until the user moves the map.
        PermissionUtils.requestLocationPermission(this, 1, "获取您的当前位置以便于为您推荐周边生活服务", new PermissionUtils.PermissionCallback() {
            @Override
            public void onSuccess() {
                showProgressDialog("正在定位当前位置...");
                tencentMap.setLocationSource(LocationChooseActivity.this);
            }

            @Override
            public void onFailed() {
            }
        });
    }

    public final void requestLocation() {

        // Asks for permission again, then requests one fresh fix. The callback is delivered on the
        // calling thread's looper, which is the main thread when called from activate.
        PermissionUtils.requestLocationPermission(this, 1, "获取您的当前位置以便于为您推荐周边生活服务", new PermissionUtils.PermissionCallback() {
            @Override
            public void onSuccess() {
                TencentLocationRequest request = TencentLocationRequest.create();
                request.setQQ("10001").setRequestLevel(3);
                request.setIndoorLocationMode(true);
                request.setLocMode(10);
                TencentLocationManager.getInstance(context).requestSingleFreshLocation(request, LocationChooseActivity.this, Looper.myLooper());
            }

            @Override
            public void onFailed() {
            }
        });
    }

    /**
     * An empty keyword lists places near the point. A non-empty keyword runs a region keyword
     * search, looking the region up first when needed. Every response or failure that ends a
     * request cancels the progress dialog.
     */
    private void searchAddress(String keyword, double latitude, double longitude, String poiCategories)
    {
        Logger.logDebugWithTag("getAddress", "keyword:" + keyword + ",lat:" + latitude + ",lng:" + longitude);
        if(keyword.equals(""))
        {
            // Explores within a 3000 m radius of the point and asks for 20 results per page.
            ExploreParam.Nearby nearby = new ExploreParam.Nearby(new LatLng(latitude, longitude), 3000);
            ExploreParam param = new ExploreParam(nearby);
            param.policy(ExploreParam.Policy.DEFAULT);
            param.pageSize(20);
            TencentSearch search = new TencentSearch(this, lbsKey, lbsSecret);
            search.explore(param, new HttpResponseListener<ExploreResultObject>() {
                @Override
                public void onSuccess(int i, ExploreResultObject exploreResultObject) {
                    // A null result or null data empties the list rather than keeping rows from an
                    // older centre.
                    if (exploreResultObject == null) {
                        poiList.clear();
                    adapter.notifyDataSetChanged();
                        cancelProgressDialog();
                        return;
                    }

                    if (exploreResultObject.data == null) {
                        poiList.clear();
                        adapter.notifyDataSetChanged();
                        cancelProgressDialog();
                        return;
                    }

                    poiList.clear();
                    List<ExploreResultObject.SearchResultData> districtList = new ArrayList<>();

                    for (ExploreResultObject.SearchResultData data :  exploreResultObject.data) {
                        // Rows in this one category are held back. Those whose titles end in one
                        // of three suffixes are appended after the other rows, and the rest of the
                        // category is dropped.
                        if (data.category != null && data.category.equals("地名地址:行政地名")) {
                            if (data.title.endsWith("村") || data.title.endsWith("队") || data.title.endsWith("组")) {
                                districtList.add(data);
                            }

                            continue;
                        }

                        PoiListBean poiListBean = buildPoiBean(data);
                        poiList.add(poiListBean);

                        // selectedIndex is not reset to -1 in this path. onCameraChangeFinished
                        // sets it to -1 before starting a fresh listing.
                        if(!TextHelper.isNullOrEmpty(selectedPoiId)) {
                            if (data.id.equals(selectedPoiId)) {
                                selectedIndex = poiList.size() -1;
                                ((PoiListBean) poiList.get(selectedIndex)).setChosen(true);
                            }
                        }

                    }

                    if (districtList.size() > 0) {
                        for (ExploreResultObject.SearchResultData data :  districtList) {
                            PoiListBean poiListBean = buildPoiBean(data);
                            poiList.add(poiListBean);

                            if(!TextHelper.isNullOrEmpty(selectedPoiId)) {
                                if (data.id.equals(selectedPoiId)) {
                                    selectedIndex = poiList.size() -1;
                                    ((PoiListBean) poiList.get(selectedIndex)).setChosen(true);
                                }
                            }
                        }
                    }

                    if (selectedIndex == -1) {
                        selectedPoiId = "";
                    }

                    adapter.notifyDataSetChanged();
                    cancelProgressDialog();
                }

                @Override
                public void onFailure(int i, String s, Throwable throwable) {
                    Logger.logDebugWithTag("explore", "onFailure" + i);
                    poiList.clear();
                    adapter.notifyDataSetChanged();
                    cancelProgressDialog();
                }
            });

        }else{
            // Skips the lookup when district is already resolved or the point is close to the last
            // geocoded one. lastLatitude and lastLongitude start at (0,0), so the first keyword
            // search from elsewhere resolves district first.
            if (geoResolved || GeoDistance.getInstance().getDistance(longitude, latitude, lastLongitude, lastLatitude) <= 10000) {
                TencentSearch search = new TencentSearch(this, lbsKey, lbsSecret);
                // autoExtend lets the search widen beyond district when that region alone gives no
                // results.
                SearchParam.Region region = new SearchParam.Region(district).autoExtend(true);
                SearchParam param = new SearchParam(keyword, region);
                param.pageSize(20);
                search.search(param, new HttpResponseListener<SearchResultObject>() {
                    @Override
                    public void onSuccess(int i, SearchResultObject searchResultObject) {
                        if (searchResultObject == null) {
                            poiList.clear();
                            adapter.notifyDataSetChanged();
                            cancelProgressDialog();
                            return;
                        }

                        if (searchResultObject.data == null) {
                            poiList.clear();
                            adapter.notifyDataSetChanged();
                            cancelProgressDialog();
                            return;
                        }

                        poiList.clear();
                        // Unlike the explore path, the keyword path resets the selection. It is
                        // then restored only if the chosen POI id appears in the new results.
                        selectedIndex = -1;
                        for (SearchResultObject.SearchResultData data : searchResultObject.data) {
                            PoiListBean poiListBean = new PoiListBean();
                            poiListBean.setAddress(data.address != null && !data.address.isEmpty() ? data.address : "");
                            poiListBean.setTitle(data.title);
                            poiListBean.setChosen(false);
                            poiListBean.setLatitude(data.latLng.getLatitude());
                            poiListBean.setLongitude(data.latLng.getLongitude());
                            poiListBean.setPoiId(data.id);

                            if (data.ad_info != null) {
                                poiListBean.setProvince(data.ad_info.province);
                                poiListBean.setCity(data.ad_info.city);
                                poiListBean.setArea(data.ad_info.district);
                            }

                            // A reported distance of 0 is replaced by the computed distance from
                            // the search centre to the row.
                            if (data.distance == 0.0) {
                                poiListBean.setDistance(GeoDistance.getInstance().getDistance(longitude, latitude, poiListBean.getLongitude(), poiListBean.getLatitude()));
                            } else {
                                poiListBean.setDistance((int) data.distance);
                            }

                            poiList.add(poiListBean);

                            if(!TextHelper.isNullOrEmpty(selectedPoiId)) {
                                if (data.id.equals(selectedPoiId)) {
                                    selectedIndex = poiList.size() -1;
                                    ((PoiListBean) poiList.get(selectedIndex)).setChosen(true);
                                }
                            }
                        }

                        if (selectedIndex == -1) {
                            selectedPoiId = "";
                        }

                        adapter.notifyDataSetChanged();
                        cancelProgressDialog();
                    }

                    @Override
                    public void onFailure(int i, String s, Throwable throwable) {
                        Logger.logDebugWithTag("search", "onFailure" + i);
                        cancelProgressDialog();
                        AppToast.showShort(context, "搜索失败");
                    }
                });
            } else {
                // Reverse-geocodes the point to get district, then calls searchAddress again with
                // the same arguments.
                Geo2AddressParam geo2AddressParam = new Geo2AddressParam(new LatLng(latitude, longitude));
                TencentSearch tencentSearch = new TencentSearch(this, lbsKey, lbsSecret);
                tencentSearch.geo2address(geo2AddressParam, new HttpResponseListener<Geo2AddressResultObject>() {
                    @Override
                    public void onSuccess(int i, Geo2AddressResultObject object)
                    {
                        // geoResolved is set in both success and failure, so the repeated call
                        // always takes the search branch and cannot loop.
                        geoResolved = true;
                        lastLatitude = latitude;
                        lastLongitude = longitude;
                        district = object.result.ad_info.district;
                        // When the district name ends in one particular suffix, the city name is
                        // used as the search region instead.
                        if (!TextHelper.isNullOrEmpty(district) && district.endsWith("区")) {
                            district = object.result.ad_info.city;
                        }

                        searchAddress(keyword, latitude, longitude, poiCategories);
                    }

                    @Override
                    public void onFailure(int i, String s, Throwable throwable) {
                        // On failure, the search still runs, using whatever district already
                        // holds, which may be null.
                        geoResolved = true;
                        searchAddress(keyword, latitude, longitude, poiCategories);
                    }
                });
            }
        }
    }

    private PoiListBean buildPoiBean(ExploreResultObject.SearchResultData data)
    {
        PoiListBean poiListBean = new PoiListBean();
        // When the address is empty, the title is used in its place.
        poiListBean.setAddress(TextTimeUtils.isEmptyOrNull(data.address) ? data.title : data.address);
        poiListBean.setTitle(data.title);
        poiListBean.setChosen(false);
        poiListBean.setLatitude(data.latLng.getLatitude());
        poiListBean.setLongitude(data.latLng.getLongitude());
        // The reported distance is cut to an int, for example 152.8 becomes 152.
        poiListBean.setDistance((int) data.distance);
        poiListBean.setPoiId(data.id);

        if (data.ad_info != null) {
            poiListBean.setProvince(data.ad_info.province);
            poiListBean.setCity(data.ad_info.city);
            poiListBean.setArea(data.ad_info.district);
        }

        return poiListBean;
    }

    @Override
    public void onLocationChanged(TencentLocation location, int error, String desc) {
        // Ignores fixes that have an error, arrive after deactivate, or are null.
        if(error==TencentLocation.ERROR_OK&& locationChangedListener !=null&&location!=null){
            Location mapLocation=new Location(location.getProvider());
            Logger.logDebugWithTag("LocationChooseActivity", "provider: " + location.getProvider() +",accuracy: " + location.getAccuracy());
            mapLocation.setLatitude(location.getLatitude());
            mapLocation.setLongitude(location.getLongitude());
            mapLocation.setAccuracy(location.getAccuracy());
            locationChangedListener.onLocationChanged(mapLocation); //显示系统小蓝点

            // Passing the fix on draws the location dot. The map's own my-location layer is then
            // switched off, and the fix is stored in myLatitude/myLongitude and through
            // LocationUtils.
            tencentMap.setMyLocationEnabled(false);
            myLongitude = location.getLongitude();
            myLatitude = location.getLatitude();

            LocationUtils.saveLocation(location);
        }
    }

    /**
     * 启动当前Activity
     *
     * @param activity
     */
    public static void start2(Activity activity, MapPoiEntity poiEntity, int reqCode, MapSelAddressType fromType) {
        // Sets no "type" extra, so mode stays 0 and the title-bar send action is not added.
        Intent intent = new Intent(activity, LocationChooseActivity.class);
        intent.putExtra("DATA_PARAM_ARGS", poiEntity);
        intent.putExtra("fromType", fromType.getPosition());
        activity.startActivityForResult(intent, reqCode);
    }

    /**
     * 启动当前Activity
     *
     * @param activity
     */
    public static void startWithMore(Activity activity, MapPoiEntity poiEntity, int reqCode, MapSelAddressType fromType, boolean addressMore) {
        Intent intent = new Intent(activity, LocationChooseActivity.class);
        intent.putExtra("DATA_PARAM_ARGS", poiEntity);
        // Sets the ADDRESS_MORE extra, which initTitleBar reads in mode 0 to choose the title.
        intent.putExtra("ADDRESS_MORE", addressMore);
        intent.putExtra("fromType", fromType.getPosition());
        activity.startActivityForResult(intent, reqCode);
    }

    /**
     * 启动当前Activity
     *
     * @param fragment
     */
    public static void startFromFragment(Fragment fragment, MapPoiEntity poiEntity, int reqCode, int type, MapSelAddressType fromType) {
        Intent intent = new Intent(fragment.getActivity(), LocationChooseActivity.class);
        intent.putExtra("DATA_PARAM_ARGS", poiEntity);
        // Passes "type", so a type above 0 opens the activity with the send action and without the
        // detail-address field. The result returns to the fragment.
        intent.putExtra("type", type);
        intent.putExtra("fromType", fromType.getPosition());
        fragment.startActivityForResult(intent, reqCode);
    }

    /**
     * Puts the entity under RESULT_DATA_ARGS with result code 3010 and finishes. Callers tell this
     * path apart from the send action by that code.
     */
    public final void finishWith(MapPoiEntity entity) {
        Intent intent = new Intent();
          //添加返回数据
        Bundle bundle = new Bundle();
        bundle.putSerializable("RESULT_DATA_ARGS", entity);
        intent.putExtras(bundle);

        this.setResult(3010, intent);

        finish();
    }

}
