/*
 * Lets the user search their saved takeaway delivery addresses by keyword and pick one to order
 * from a given shop, then returns it to the caller. A search filters the cached addresses on
 * address, detail and contact text. Matches are split into an in-range list, shown in a header
 * RecyclerView, and an out-of-range list, shown in the main AutoRefreshLayout. Range comes either
 * from the shop's map polygons or from a straight-line distance, then a cycling or walking route
 * distance, checked against the shop's maxkm; the route lookups finish asynchronously and then
 * refresh both adapters. The address caches are static, refilled from the address-list network
 * response and set to null in onDestroy.
 */
package com.talsara.wodeshaoyang.activity.takeaway;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.helper.TakeAwayRequestHelper;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayAddressBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayOutShopBean;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;
import com.talsara.wodeshaoyang.widget.recyleview.CalculationLinearManager;

import java.util.ArrayList;
import java.util.List;

import app.binding.TakeawaySearchAddressBinding;
import app.callback.VoidCallback;
import app.decor.ColorDividerDecoration;
import app.event.MixedRecord;
import app.map.MessageUtils;
import app.map2.RouteUtils;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.DialogHelper;
import app.util.NumberFormats;
import app.util2.TextTimeUtils;
import adapter2.AddressSelectAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 外卖专区选择地址页面
 */
public class TakeAwaySearchAddressActivity extends BaseActivity implements AddressSelectAdapter.OnAddressActionListener{
    /**
     * Intent extra keys: launch writes both and initData reads them back as Serializable objects.
     */
    public static final String EXTRA_ADDRESSBEAN = "addressBean";
    public static final String EXTRA_SHOPBEAN = "shopBean";
    public RecyclerView headList;
    public TextView infoText;
    public LoginBean loginUser;
    public String mapKey = "";
    public String mapSecret = "";
    public String keyword;
    /**
     * Backs inRangeAdapter in the header list and is filled by applySearch, classifyAddress and
     * isWithinRange.
     */
    public ArrayList<TakeAwayAddressBean> inRangeList;//收货地址列表
    /**
     * Backs outOfRangeAdapter in the main list; an address lands here when it is outside every
     * shop polygon or beyond shopBean.maxkm.
     */
    public ArrayList<TakeAwayAddressBean> outOfRangeList;//收货地址列表
    public TakeAwayAddressBean addressBean;
    public TakeAwayOutShopBean shopBean;
    /**
     * Set from the tapped view's tag in onItemAction.
     */
    public TakeAwayAddressBean selectedAddress;
    public AddressSelectAdapter inRangeAdapter;
    public AddressSelectAdapter outOfRangeAdapter;
    /**
     * Static, so every instance shares them. applySearch treats nearby and far as a finished
     * classification only when their sizes add up to the size of allAddresses.
     */
    public static List<TakeAwayAddressBean> allAddresses = null;
    public static List<TakeAwayAddressBean> farAddresses = null;
    public static List<TakeAwayAddressBean> nearbyAddresses = null;

    public TakeawaySearchAddressBinding searchBinding;

    /**
     * Opens the page for a result with request code 1. FLAG_ACTIVITY_CLEAR_TOP reuses an instance
     * already in the task and drops the activities above it. The chosen address comes back with
     * result code 501 under the extra "entity".
     */
    public static void launch(Activity activity, TakeAwayAddressBean selectedAddressBean,TakeAwayOutShopBean shopBean) {
        Intent intent = new Intent(activity, TakeAwaySearchAddressActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(EXTRA_ADDRESSBEAN, selectedAddressBean);
        intent.putExtra(EXTRA_SHOPBEAN, shopBean);
        activity.startActivityForResult(intent, 1);
    }

    @Override
    public void initData() {
        super.initData();
        Bundle paramsBundle = getIntent().getExtras();
        if (paramsBundle != null) {
            // Both beans stay null when the intent has no extras, and classifyAddress then skips
            // every address.
            addressBean = (TakeAwayAddressBean) getIntent().getSerializableExtra(EXTRA_ADDRESSBEAN);
            shopBean = (TakeAwayOutShopBean) getIntent().getExtras().getSerializable(EXTRA_SHOPBEAN);
        }
        // The logged-in user's id is what the reload requests in the retry handler and
        // onActivityResult send.
        loginUser = BaseApplication.getInstance().getLoginBean();
        mapKey = mPlateformPreference.getStringOrDefault("", "");
        mapSecret = mPlateformPreference.getStringOrDefault("", "");
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initStatusBar();
        initListView();
        searchBinding.searchBoxView.binding.searchEt.setHint("");
        searchBinding.searchBoxView.binding.searchEt.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchBinding.searchBoxView.binding.searchEt.setInputType(EditorInfo.TYPE_CLASS_TEXT);
        // The keyboard search key and the search button both trim the text and run the same
        // search. Returning true consumes only the search action and lets other editor actions
        // through.
        searchBinding.searchBoxView.binding.searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keyword = searchBinding.searchBoxView.binding.searchEt.getText().toString().trim();
                    doSearch(TakeAwaySearchAddressActivity.this, keyword);
                    return true;
                }else{
                    return false;
                }
            }
        });
        searchBinding.searchBoxView.setSearchOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String keyword = searchBinding.searchBoxView.binding.searchEt.getText().toString().trim();
                doSearch(TakeAwaySearchAddressActivity.this, keyword);
            }
        });

        searchBinding.searchBoxView.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Retry after a failed load requests the whole address list again; the answer arrives in
        // dispatchNetResponse under tag "500".
        searchBinding.loadDataView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
            @Override
            public void onclick() {
                searchBinding.loadDataView.showLoading();
                TakeAwayRequestHelper.getOutAddressList(TakeAwaySearchAddressActivity.this, getUser(TakeAwaySearchAddressActivity.this).id);
            }
        });
    }

    /**
     * Builds two adapters over the two lists. The in-range one sits in a RecyclerView inside the
     * inflated header, and the out-of-range one is the main adapter of the AutoRefreshLayout with
     * pull refresh turned off. Both report taps to onItemAction.
     */
    private void initListView() {
        inRangeList = new ArrayList<>();
        outOfRangeList = new ArrayList<>();
        inRangeAdapter = new AddressSelectAdapter(mContext, inRangeList, 1, false);
        outOfRangeAdapter = new AddressSelectAdapter(mContext, outOfRangeList, 2, false);
        View headView = LayoutInflater.from(mContext).inflate(R.layout.activity_runerrands_select_address_head, null);
        searchBinding.autorefreshLayout.setItemSpacing(0);
        searchBinding.autorefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.DISABLED);
        searchBinding.autorefreshLayout.setAdapter(outOfRangeAdapter);
        searchBinding.autorefreshLayout.setHeaderView(headView);
        inRangeAdapter.setListener(this);
        outOfRangeAdapter.setListener(this);
        //头部布局显示在范围内的地址，底部显示范围外地址
        headList = (RecyclerView) headView.findViewById(R.id.head_lv);
        infoText = (TextView) headView.findViewById(R.id.tv_info);
        // The out-of-range notice stays hidden until some address is found out of range.
        infoText.setVisibility(View.GONE);
        headList.setItemAnimator(new DefaultItemAnimator());
        //禁止RecyclerView获得焦点
        headList.setFocusable(false);
        headList.setFocusableInTouchMode(false);
        headList.setLayoutManager(new CalculationLinearManager(mContext));
        new ColorDividerDecoration(mContext).setColor2(getResources().getColor(R.color.base_bg_color));
        headList.setAdapter(inRangeAdapter);
    }

    @Override
    public void dispatchNetResponse(String tag, int resultCode, String errorCode, Object dResult) {
        super.dispatchNetResponse(tag, resultCode, errorCode, dResult);
        if (resultCode == 5636) {
            if ("500".equals(tag)) {
                //外卖加载收货地址并显示、清空     TakeAwaySearchAddressActivity
                List<TakeAwayAddressBean> list = (List<TakeAwayAddressBean>) dResult;
                // A non-empty list replaces allAddresses and empties both partitions, so the size
                // check in applySearch sees them as stale and reclassifies everything. The list is
                // not stored while no keyword has been searched.
                if (list != null && list.size() > 0) {
                    if(!TextTimeUtils.isEmptyOrNull(keyword)){
                        nearbyAddresses.clear();
                        farAddresses.clear();
                        allAddresses.clear();
                        allAddresses.addAll(list);
                        applySearch(keyword);
                    }
                } else {
                    // An empty or null list shows the no-address state.
                    searchBinding.loadDataView.showNoDataDetail(R.mipmap.loadnodata_addressmanager_icon, Messages.noDataTitle(), Messages.noDataSubtitle(), null);
                }
            } else if ("-1".equals(tag)) {
                searchBinding.loadDataView.showFailure();
            } else {
                if (dResult != null) {
                    searchBinding.loadDataView.showFailureMsg(dResult.toString());
                } else {
                    searchBinding.loadDataView.showFailure();
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When a result code of 208 comes back, the list is reloaded, and the response handler
        // above then repeats the current keyword search.
        if (resultCode == 208) {
            searchBinding.loadDataView.showLoading();
            TakeAwayRequestHelper.getOutAddressList(this, loginUser.id);
        }
    }

    @Override
    public void setRootView() {
        searchBinding = TakeawaySearchAddressBinding.inflate(getLayoutInflater());
        setContentView(searchBinding.getRoot());
        // Registered here and unregistered in onDestroy, so onMobileEvent gets MixedRecord posts
        // only while the activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        //置空
        allAddresses = null;
        nearbyAddresses=null;
        farAddresses=null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMobileEvent(MixedRecord record) {
        if (record != null && !TextTimeUtils.isEmptyOrNull(record.getName()) && record.getType() == 0) {
            if (allAddresses != null && !allAddresses.isEmpty()) {
                for (int m = 0; m < allAddresses.size(); m++) {
                    if (allAddresses.get(m).mobile.equals(record.getName())) {
                        allAddresses.get(m).changemobile = 0;
                    }
                }
            }
            if (nearbyAddresses != null && !nearbyAddresses.isEmpty()) {
                for (int j = 0; j < nearbyAddresses.size(); j++) {
                    if(nearbyAddresses.get(j).mobile.equals(record.getName())){
                        nearbyAddresses.get(j).changemobile = 0;
                    }
                }
            }
            if (farAddresses != null && !farAddresses.isEmpty()) {
                for (int p = 0; p < farAddresses.size(); p++) {
                    if(farAddresses.get(p).mobile.equals(record.getName())){
                        farAddresses.get(p).changemobile = 0;
                    }
                }
            }
            inRangeAdapter.notifyDataSetChanged();
            searchBinding.autorefreshLayout.notifyDataSetChanged();
        }
    }

    /**
     * The rounded-up straight-line distance is the first gate. An address already beyond maxkm is
     * put in outOfRangeList by isWithinRange and no route is requested; otherwise a cycling route
     * is measured and its callback settles the list.
     */
    public void computeDistance(final double startLat, final double startlng, final double endLat, final double endlng, final TakeAwayAddressBean address) {
        // calcDistanceKm takes each point's longitude before its latitude.
        double distance = NumberFormats.roundUpFraction(AppHelper.calcDistanceKm(startlng, startLat, endlng, endLat));
        if (isWithinRange(distance, false, address)) {
            final LatLng origin = new LatLng(startLat, startlng);
            final LatLng destination = new LatLng(endLat, endlng);
            RouteUtils.measureBicycling(mContext, mapKey, mapSecret, origin, destination, new RouteUtils.RouteCallback() {
                @Override
                public void onRouteResult(double routeDistance, boolean isSuccess, boolean distanceLimitExceeded) {
                    // distance_rate from the home result caps how much longer than the straight
                    // line a route may be. For example, with straight 2.0 and rate 1.5 the cap is
                    // 3.0: a 2.8 cycling route is used as is, and a 3.4 one goes to requestRoute
                    // for a walking route. A missing About block or a zero rate skips the cap.
                    double newDistance = 0;
                    if (BaseApplication.getInstance().getHomeResult().getAbout() != null && BaseApplication.getInstance().getHomeResult().getAbout().getDistance_rate() > 0) {
                        newDistance = BaseApplication.getInstance().getHomeResult().getAbout().getDistance_rate();
                    }
                    //判断是否在范围内[获取的实际距离需要*home接口返回值]
                    if (newDistance > 0 && (distance * BaseApplication.getInstance().getHomeResult().getAbout().getDistance_rate() < routeDistance)) {
                        //需要转化为步行距离判断范围
                        requestRoute(origin, destination, distance, address);
                    } else {
                        // isWithinRange with checkRoute true is what adds the address to a list.
                        // In polygon mode it returns early, because classifyAddress has already
                        // added the address.
                        cancelProgressDialog();
                        isWithinRange(routeDistance, true, address);
                        getInRangeAdapter(TakeAwaySearchAddressActivity.this).notifyDataSetChanged();
                        getBinding(TakeAwaySearchAddressActivity.this).autorefreshLayout.notifyDataSetChanged();
                    }
                }

                @Override
                public void onError(int errorCode, String message) {
                    // On a route error the straight-line distance decides the list.
                    cancelProgressDialog();
                    isWithinRange(distance, true, address);
                    getInRangeAdapter(TakeAwaySearchAddressActivity.this).notifyDataSetChanged();
                    getBinding(TakeAwaySearchAddressActivity.this).autorefreshLayout.notifyDataSetChanged();
                }
            });
        } else {
            // isWithinRange has already put the address in outOfRangeList, so only the dialog and
            // the views need updating.
            cancelProgressDialog();
            inRangeAdapter.notifyDataSetChanged();
            searchBinding.autorefreshLayout.notifyDataSetChanged();
        }
    }

    /**
     * Static accessors used by the anonymous callbacks; each one reads a field of the given
     * activity or forwards to it.
     */
    public static TakeawaySearchAddressBinding getBinding(TakeAwaySearchAddressActivity activity){
        return activity.searchBinding;
    }

    public static void doSearch(TakeAwaySearchAddressActivity activity, String keyword){
        activity.applySearch(keyword);
    }

    public static LoginBean getUser(TakeAwaySearchAddressActivity activity){
        return activity.loginUser;
    }

    /**
     * Matches against the keyword field set by applySearch, not against a parameter. An item is
     * kept once if its address, detailaddr or contact contains that text as a case-sensitive
     * substring; null fields are skipped. A null or empty input returns null, which callers treat
     * as no matches.
     */
    private List<TakeAwayAddressBean> filterByKeyword(List<TakeAwayAddressBean> list){
        if(list!=null&&!list.isEmpty()){
            List<TakeAwayAddressBean> result = new ArrayList<>();
            for(int i=0;i<list.size();i++){
                if(list.get(i).address!=null && list.get(i).address.contains(keyword)){
                    result.add(list.get(i));
                }else if(list.get(i).detailaddr!=null && list.get(i).detailaddr.contains(keyword)){
                    result.add(list.get(i));
                }else if(list.get(i).contact!=null && list.get(i).contact.contains(keyword)){
                    result.add(list.get(i));
                }
            }
            return result;
        }
        return null;
    }

    /**
     * The keyword is stored first because filterByKeyword reads it from the field. An empty
     * keyword only shows a toast and leaves the lists unchanged.
     */
    private void applySearch(String keyword){
        this.keyword = keyword;

        if(TextTimeUtils.isEmptyOrNull(keyword)){
            MessageUtils.showToastText(mContext,"");
            return;
        }

        softHideDimmiss();
        searchBinding.loadDataView.showLoading();
        //查看分类是否已过期
        if(allAddresses!=null && !allAddresses.isEmpty()&&
                ((nearbyAddresses==null?0:nearbyAddresses.size())+(farAddresses==null?0:farAddresses.size()))==
                        allAddresses.size()){
            // Cached branch: when the near and far sizes add up to the total, for example 3 near
            // and 2 far against 5, the earlier classification counts as complete. Both partitions
            // are then only filtered, with no range or route work, and a null partition counts as
            // size 0.
            List<TakeAwayAddressBean> nearList = filterByKeyword(nearbyAddresses);
            List<TakeAwayAddressBean> farList = filterByKeyword(farAddresses);
            inRangeList.clear();
            if(nearList!=null){
                inRangeList.addAll(nearList);
            }
            outOfRangeList.clear();
            if(farList!=null){
                outOfRangeList.addAll(farList);
            }
            // The notice shows only when some out-of-range match exists.
            if(farList!=null && !farList.isEmpty()){
                infoText.setVisibility(View.VISIBLE);
            }else{
                infoText.setVisibility(View.GONE);
            }
            searchBinding.loadDataView.hideAll();
            inRangeAdapter.notifyDataSetChanged();
            searchBinding.autorefreshLayout.notifyDataSetChanged();

            if((nearList==null|| nearList.isEmpty())&&(farList==null||farList.isEmpty())){
                searchBinding.loadDataView.showNoData();
            }
        }else{
            // Fresh branch: each match is classified. Polygon hits and out-of-range addresses
            // enter the lists at once, while in-range addresses judged by distance appear only
            // when their route callbacks finish.
            if (allAddresses != null && !allAddresses.isEmpty()) {
                List<TakeAwayAddressBean> list = filterByKeyword(allAddresses);
                inRangeList.clear();
                outOfRangeList.clear();
                if(list!=null&&!list.isEmpty()){
                    searchBinding.loadDataView.hideAll();
                    for(int i=0;i<list.size();i++){
                        classifyAddress(list.get(i));
                    }
                    inRangeAdapter.notifyDataSetChanged();
                    searchBinding.autorefreshLayout.notifyDataSetChanged();
                }else{
                    searchBinding.loadDataView.showNoData();
                }
            } else{
                searchBinding.loadDataView.showNoData();
            }
        }
    }

    //分类，判断是否有配送区域
    public final void classifyAddress(TakeAwayAddressBean address) {
        // Polygon mode applies when the shop has at least one map area. An address inside an area
        // gets that area as mapEntity and joins inRangeList, and computeDistance then only records
        // its distance. Without areas, range is decided by distance. The latitude and longitude
        // strings must parse as doubles, or parseDouble throws NumberFormatException.
        if (shopBean != null) {
            if (shopBean.map!=null&&shopBean.map.size()>=1) {
                LatLng addresspoints = new LatLng(Double.parseDouble(address.latitude), Double.parseDouble(address.longitude));
                TakeAwayOutShopBean.MapEntity polygonArea = RouteUtils.findContainingArea(shopBean.map, addresspoints);
                if (polygonArea != null) {
                    address.mapEntity = polygonArea;
                    inRangeList.add(address);
                    computeDistance(Double.parseDouble(shopBean.latitude), Double.parseDouble(shopBean.longitude),
                            Double.parseDouble(address.latitude), Double.parseDouble(address.longitude),address);
                } else {
                    if (infoText.getVisibility() == View.GONE) {
                        infoText.setVisibility(View.VISIBLE);
                    }
                    outOfRangeList.add(address);
                }
            }else{
                computeDistance(Double.parseDouble(shopBean.latitude), Double.parseDouble(shopBean.longitude),
                        Double.parseDouble(address.latitude), Double.parseDouble(address.longitude),address);
            }
        }
    }

    /**
     * Always records the distance on the address first. For a shop with map areas it returns true
     * and leaves the lists alone. Otherwise a distance above maxkm resets address.distance to 0,
     * adds the address to outOfRangeList and shows the notice; an equal distance passes, so with
     * maxkm 5 a distance of 5.0 is in range and 5.01 is not. In range, checkRoute false is only a
     * pre-check, while true adds the address to inRangeList.
     */
    private boolean isWithinRange(double distance, boolean checkRoute, TakeAwayAddressBean address) {
        //如果商家是按照地图配置的范围 就选择所有地址
        address.distance = distance;
        if (shopBean != null && (shopBean.map!=null&&shopBean.map.size() >=1)){
            return true;
        }
        if (distance > shopBean.maxkm) {
            address.distance = 0;
            outOfRangeList.add(address);
            if (infoText.getVisibility() == View.GONE) {
                infoText.setVisibility(View.VISIBLE);
            }
            return false;
        } else {
            if (!checkRoute) {
                return true;
            }else {
                inRangeList.add(address);
                return true;
            }
        }
    }

    public static boolean checkDistance(TakeAwaySearchAddressActivity activity, double distance, boolean checkRoute, TakeAwayAddressBean address){
        return activity.isWithinRange(distance, checkRoute, address);
    }

    public static AddressSelectAdapter getInRangeAdapter(TakeAwaySearchAddressActivity activity){
        return activity.inRangeAdapter;
    }

    public static void computeRoute(TakeAwaySearchAddressActivity activity, LatLng lat,LatLng lng,double linedistance,TakeAwayAddressBean bean){
        activity.requestRoute(lat, lng, linedistance,bean);
    }

    public static TakeAwayOutShopBean getShopBean(TakeAwaySearchAddressActivity activity){
        return activity.shopBean;
    }

    /**
     * Reached only when distance_rate is positive. The walking distance is used unless it exceeds
     * the straight-line distance times the rate; for example, straight 2.0 with rate 1.5 keeps a
     * 2.9 walk but falls back to 2.0 for a 3.6 walk. In every case checkDistance adds the address
     * to a list.
     */
    private void requestRoute(final LatLng origin, final LatLng destination,final double linedistance,final TakeAwayAddressBean address){
            RouteUtils.measureWalking(mContext, mapKey, mapSecret,  origin, destination, new RouteUtils.RouteCallback() {
                @Override
                public void onRouteResult(double distance, boolean isSuccess, boolean distanceLimitExceeded) {
                    cancelProgressDialog();
                    //判断是否在范围内
                    //计算异常，需要过滤掉
                    if (linedistance* BaseApplication.getInstance().getHomeResult().getAbout().getDistance_rate()<distance) {
                        checkDistance(TakeAwaySearchAddressActivity.this, linedistance, true, address);
                    } else {
                        checkDistance(TakeAwaySearchAddressActivity.this, distance, true,address);
                    }
                    getInRangeAdapter(TakeAwaySearchAddressActivity.this).notifyDataSetChanged();
                    getBinding(TakeAwaySearchAddressActivity.this).autorefreshLayout.notifyDataSetChanged();
                }
                @Override
                public void onError(int errorCode, String message) {
                    // On a walking-route error the straight-line distance decides the list.
                    cancelProgressDialog();
                    checkDistance(TakeAwaySearchAddressActivity.this, linedistance, true,address);
                    getInRangeAdapter(TakeAwaySearchAddressActivity.this).notifyDataSetChanged();
                    getBinding(TakeAwaySearchAddressActivity.this).autorefreshLayout.notifyDataSetChanged();
                }
            });
    }

    /**
     * Confirming the mobile prompt opens the edit page with this address and shop and passes 208,
     * the value onActivityResult checks before it reloads the list.
     */
    private void verifyMobileThenEdit(TakeAwayAddressBean data) {
        final TakeAwayAddressBean addressBean = data;
        DialogHelper.Dialogs.showUnfaithPhoneDialog(this, data.mobile, new VoidCallback() {
            @Override
            public void onCallBack() {
                TakeAwayEditAddressActivity.start37(TakeAwaySearchAddressActivity.this, addressBean, getShopBean(TakeAwaySearchAddressActivity.this), 208);
            }
        }, null);
    }

    @Override
    public void onItemAction(View v, Boolean checked) {
        // The adapter stores the address as the view's tag, and only the checkbox and row ids are
        // handled.
        selectedAddress = (TakeAwayAddressBean) v.getTag();
        switch (v.getId()) {
            case R.id.check_cb:
            case R.id.address_rl:
                // The order matters: an address with changemobile 1 must be re-verified first,
                // even when in range. If checked is false, the user is offered a return to the
                // takeaway home page; otherwise the address is returned with result 501 and the
                // page closes.
                if (selectedAddress.changemobile==1) {
                    verifyMobileThenEdit(selectedAddress);
                } else if (!checked) {
                    DialogHelper.Dialogs.showOutOfRangeDialog(mContext, "用此地址下单，需回外卖首页重新选择商家", new VoidCallback() {
                        @Override
                        public void onCallBack() {
                            TakeAwayMainActivity.launchClearTop(mContext);
                        }
                    }).show();
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("entity", selectedAddress);
                    setResult(501, intent);
                    finish();
                }
                break;
        }
    }
}
