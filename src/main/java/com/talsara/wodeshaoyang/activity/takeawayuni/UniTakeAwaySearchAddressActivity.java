/*
 * This activity lets the user search their saved takeaway addresses and pick one for the current
 * shop; the address, shop and list extras come from the caller through start. Pressing search or
 * the keyboard search action runs search, which matches the keyword against each address's
 * address, detailaddr and contact text. Matches go into an in-range list shown in a header
 * RecyclerView or an out-of-range list shown in the main list below it. If the caller's list is
 * already split into usable and disabled lists, those lists are filtered directly. Otherwise each
 * match goes through classifyAddress, which uses the shop's geofence areas or, when there are
 * none, a bicycling route distance compared with the shop's maxkm. A chosen in-range address goes
 * back to the caller with result code 501, and phone-change edits and EventBus events update the
 * lists in place.
 */
package com.talsara.wodeshaoyang.activity.takeawayuni;

import adapter.AddressSelectAdapter;

import android.app.Activity;
import android.content.Intent;
import android.text.InputType;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.VoidCallback;
import app.binding.TakeawaySearchAddressBinding2;
import app.decor.ColorDividerDecoration;
import app.event.MixedRecord;
import app.map.GeoFenceUtils;
import app.map.MessageUtils;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.DialogHelper;
import app.util.NumberFormats;
import app.util.TextHelper;
import app.util2.TextTimeUtils;

import com.tencent.lbssearch.TencentSearch;
import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.param.BicyclingParam;
import com.tencent.lbssearch.object.result.BicyclingResultObject;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.ebusinessuni.UniLoginInfoBean;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.helper.UniTakeAwayRequestHelper;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayAddressBean;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayOutShopBean;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;
import com.talsara.wodeshaoyang.widget.recyleview.CalculationLinearManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * describe：地址搜索页
 */

public class UniTakeAwaySearchAddressActivity extends BaseActivity implements AddressSelectAdapter.OnAddressActionListener {

    /**
     * View binding inflated in setRootView; every widget here, including the search box's inner
     * EditText, is reached through it.
     */
    public TakeawaySearchAddressBinding2 binding;

    /**********实例对象*************/
    public UniLoginInfoBean loginInfo; //登陆实例
    public LoginBean loginBean; //实体
    /**
     * Adapter over inRangeList, shown in the header RecyclerView; outOfRangeAdapter below is built
     * the same way but with 2 and is the main adapter of autorefreshLayout.
     */
    public AddressSelectAdapter inRangeAdapter;
    public AddressSelectAdapter outOfRangeAdapter;
    /**
     * Set from the clicked view's tag on every item click; it is the address returned to the
     * caller or sent to the edit screen.
     */
    public UniTakeAwayAddressBean selectedAddress;


    /***************成员变量**************/
    public ArrayList<UniTakeAwayAddressBean> inRangeList; //在派送范围内的地址列表
    public ArrayList<UniTakeAwayAddressBean> outOfRangeList; //在派送范围外的地址列表

    public RecyclerView headRecyclerView;
    public TextView infoTextView;

    /**
     * Last search term: filterAddresses matches against it, and dispatchNetResponse reruns search
     * with it after the address list is reloaded.
     */
    public String keyword;

    //接受传参
    public UniTakeAwayAddressBean addressBean;
    public UniTakeAwayOutShopBean shopBean;
    /**
     * Full address list from the caller; search compares its size with usableList plus
     * disabledList to decide whether those two lists already hold a complete split.
     */
    public List<UniTakeAwayAddressBean> addressList;
    public List<UniTakeAwayAddressBean> usableList;
    public List<UniTakeAwayAddressBean> disabledList;

    /**
     * Keys handed to TencentSearch in calculateDistance; initData fills them from
     * mPlateformPreference.
     */
    public String appKey ="";
    public String secretKey ="";

    @Override
    public void setRootView() {
        binding = TakeawaySearchAddressBinding2.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Registered here so onMobileEvent receives MixedRecord events; onDestroy unregisters, and
        // the two calls must stay paired.
        EventBus.getDefault().register(this);
    }

    /**
     * 初始化数据方法
     */
    @Override
    public void initData() {
        super.initData();

        // Without extras the three lists stay null, and search then only shows the no-data view
        // because addressList is null.
        if (getIntent().getExtras() != null) {
            addressBean = (UniTakeAwayAddressBean) getIntent().getSerializableExtra("addressBean");
            shopBean = (UniTakeAwayOutShopBean) getIntent().getExtras().getSerializable("shopBean");
            addressList = (List<UniTakeAwayAddressBean>) getIntent().getExtras().getSerializable("addressList");
            usableList = (List<UniTakeAwayAddressBean>) getIntent().getExtras().getSerializable("usableList");
            disabledList = (List<UniTakeAwayAddressBean>) getIntent().getExtras().getSerializable("disabledList");
        }
        loginBean = BaseApplication.getInstance().getLoginBean();
        loginInfo =  BaseApplication.getInstance().getUniLoginInfo();

        // Any value read here is replaced by the fallback below when TextHelper reports it null or
        // empty.
        appKey = mPlateformPreference.getStringOrDefault("", "");
        secretKey = mPlateformPreference.getStringOrDefault("", "");

        if (TextHelper.isNullOrEmpty(appKey)) {
            appKey = "";
        }
        if (TextHelper.isNullOrEmpty(secretKey)) {
            secretKey = "";
        }
    }


    /**
     * 跳转方法
     *
     * @param from 来源页面
     * @param addressBean 外卖地址实体
     * @param shopBean 商家地理围栏范围
     * @param addressList 地址列表
     * @param usableList 可配送地址列表
     * @param disabledList 不可配送地址列表
     */
    public static void start(Activity from, UniTakeAwayAddressBean addressBean, UniTakeAwayOutShopBean shopBean, List<UniTakeAwayAddressBean> addressList, List<UniTakeAwayAddressBean> usableList, List<UniTakeAwayAddressBean> disabledList) {
        // Opens the search page for a result with request code 1; the selection comes back with
        // result code 501 and the address under the "entity" extra.
        Intent intent = new Intent(from, UniTakeAwaySearchAddressActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("addressBean", addressBean);
        intent.putExtra("shopBean", shopBean);
        // The casts to Serializable throw ClassCastException if the caller passes a List type that
        // does not implement Serializable, so callers must pass something like ArrayList.
        intent.putExtra("addressList", (Serializable) addressList);
        intent.putExtra("usableList", (Serializable) usableList);
        intent.putExtra("disabledList", (Serializable) disabledList);
        from.startActivityForResult(intent, 1);
    }

    /**
     * 初始化StatusView
     */
    @Override
    public void initWidget() {
        super.initWidget();

        initStatusBar();
        initListView();

        binding.SearchBoxView.binding.searchEt.setHint("");
        // 设置输入法搜索按钮
        binding.SearchBoxView.binding.searchEt.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        binding.SearchBoxView.binding.searchEt.setInputType(InputType.TYPE_CLASS_TEXT);
        binding.SearchBoxView.binding.searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a search and returns true to consume
                // it; other actions return false so the default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keyword = binding.SearchBoxView.binding.searchEt.getText().toString().trim();
                    search(keyword);
                    return true;
                }
                return false;
            }
        });
        // The search button uses the same path as the keyboard action: trimmed text into search.
        binding.SearchBoxView.setSearchOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String keyword = binding.SearchBoxView.binding.searchEt.getText().toString().trim();
                search(keyword);
            }
        });
        binding.SearchBoxView.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Retry after a load failure fetches the user's address list again; the reply is handled
        // in dispatchNetResponse.
        binding.loadDataView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
            @Override
            public void onclick() {
                binding.loadDataView.showLoading();
                // loginInfo comes from BaseApplication in initData and must be non-null here,
                // since its id selects whose addresses are fetched.
                UniTakeAwayRequestHelper.getOutAddressList(UniTakeAwaySearchAddressActivity.this, loginInfo.getId());
            }
        });
    }

    /**
     * Builds both lists: the inflated header holds the in-range RecyclerView and the info text,
     * and the out-of-range adapter fills the autorefreshLayout body under it, with pull-to-refresh
     * turned off.
     */
    private void initListView() {
        inRangeList = new ArrayList<>();
        outOfRangeList = new ArrayList<>();
        inRangeAdapter = new AddressSelectAdapter(mContext, inRangeList, 1, false);
        outOfRangeAdapter = new AddressSelectAdapter(mContext, outOfRangeList, 2, false);

        View headView = LayoutInflater.from(mContext).inflate(R.layout.activity_runerrands_select_address_head, null);
        binding.autorefreshLayout.setItemSpacing(0);
        binding.autorefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.DISABLED);
        binding.autorefreshLayout.setAdapter(outOfRangeAdapter);
        binding.autorefreshLayout.setHeaderView(headView);
        inRangeAdapter.setOnAddressActionListener(this);
        outOfRangeAdapter.setOnAddressActionListener(this);

        headRecyclerView = (RecyclerView) headView.findViewById(R.id.head_lv);
        infoTextView = (TextView) headView.findViewById(R.id.tv_info);
        // The info text stays hidden until at least one match is placed in the out-of-range list.
        infoTextView.setVisibility(View.GONE);

        headRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // The header list is made non-focusable and uses CalculationLinearManager while nested
        // inside the outer list.
        headRecyclerView.setFocusable(false);
        headRecyclerView.setFocusableInTouchMode(false);
        headRecyclerView.setLayoutManager(new CalculationLinearManager(mContext));
        ColorDividerDecoration colorDividerDecoration = new ColorDividerDecoration(mContext);
        colorDividerDecoration.setColor2(getResources().getColor(R.color.base_bg_color));
        headRecyclerView.setAdapter(inRangeAdapter);
    }

    /**
     * Handles clicks on both adapters; check is supplied by the adapter and decides whether the
     * address can be returned.
     */
    @Override
    public void onItemClick(View view, Boolean check) {

        selectedAddress = (UniTakeAwayAddressBean) view.getTag();
        int id = view.getId();

        // Only taps on the address row or its checkbox act; other views in the item are ignored.
        if(id == R.id.address_rl || id == R.id.check_cb){

            // A changemobile value of 1 sends the user to confirm and edit the phone first; this
            // check comes before the range check, so even an in-range address is not returned yet.
            if(selectedAddress.changemobile == 1){

                confirmAndEdit(selectedAddress);
                return;
            }

            // When check is false the address cannot be used for this shop: the dialog offers to
            // restart the takeaway main screen, and nothing is returned to the caller.
            if(!check){
                DialogHelper.Dialogs.showOutOfRangeDialog(mContext, "用此地址下单，需回外卖首页重新选择商家", new VoidCallback() {
                    @Override
                    public void onCallBack() {
                        //返回外卖首页
                        UniTakeAwayMainActivity.startNewTask(mContext);
                    }
                }).show();
                return;
            }
            // Returns the address with result code 501 and closes this page.
            Intent intent = new Intent();
            intent.putExtra("entity",selectedAddress);
            setResult(501,intent);
            finish();
        }
    }

    /**
     * Handles replies to the address reload and only reacts when statusCode is 5636; the action
     * string picks success, plain failure, or failure with a message.
     */
    @Override
    public  void dispatchNetResponse(String action, int statusCode, String tag, Object response) {

        super.dispatchNetResponse(action, statusCode, tag, response);

        if(statusCode == 5636) {

            // A reloaded list replaces addressList and empties usableList and disabledList. With,
            // say, 4 reloaded addresses, 0 + 0 no longer equals 4, so the rerun search takes the
            // branch that reclassifies every match against the shop.
            if ("500".equals(action)) {
                List<UniTakeAwayAddressBean> listBeans = (List<UniTakeAwayAddressBean>) response;
                if (listBeans != null && listBeans.size() > 0) {
                    // If no keyword has been searched yet, the reloaded list is dropped and the
                    // current lists are left as they are.
                    if (!TextTimeUtils.isEmptyOrNull(keyword)) {
                        usableList.clear();
                        disabledList.clear();
                        addressList.clear();
                        addressList.addAll(listBeans);
                        search(keyword);
                    }
                } else {
                    //无数据
                    binding.loadDataView.showNoDataDetail(R.mipmap.loadnodata_addressmanager_icon, Messages.noShippingAddress(), Messages.clickBelowToAdd(), null);
                }
            } else if ("-1".equals(action)) {

                // Both the "-1" action and a null response show the generic failure view, whose
                // retry button reloads again.
                binding.loadDataView.showFailure();

            } else {

                if (response != null) {
                    //显示error信息
                    binding.loadDataView.showFailureMsg(response.toString());
                } else {
                    binding.loadDataView.showFailure();
                }
            }
        }
    }

    /**
     * Shows the address's phone in a dialog; on confirm it opens the edit screen with code 208 and
     * request code 208, and onActivityResult reloads the list after editing.
     */
    public final void confirmAndEdit(UniTakeAwayAddressBean addressBean){

        DialogHelper.Dialogs.showUnfaithPhoneDialog(this, addressBean.mobile , new VoidCallback() {
            @Override
            public void onCallBack() {
                Intent intent = new Intent(UniTakeAwaySearchAddressActivity.this, UniTakeAwayEditAddressActivity.class);
                intent.putExtra("code", 208);
                intent.putExtra("entity", addressBean);
                UniTakeAwaySearchAddressActivity.this.startActivityForResult(intent, 208);
            }
        },null);


    }

    /**
     * The test is on resultCode 208, the code the edit screen finishes with, not on the request
     * code; the reload then arrives in dispatchNetResponse.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //编辑完成
        if(resultCode == 208){

            binding.loadDataView.showLoading();
            UniTakeAwayRequestHelper.getOutAddressList(this, loginInfo.getId());

        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread; for a type-0 event with a non-empty name, every address whose
     * mobile equals that name has changemobile reset to 0 in all three passed-in lists, so a later
     * click no longer asks for the phone edit.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMobileEvent(MixedRecord mixedRecord) {
        if (mixedRecord != null && !TextTimeUtils.isEmptyOrNull(mixedRecord.getName()) && mixedRecord.getType() == 0) {

            if (addressList != null && !addressList.isEmpty()) {
                for (int i=0;i<addressList.size();i++) {
                    if(addressList.get(i).mobile.equals(mixedRecord.getName())){
                        addressList.get(i).changemobile = 0;
                    }
                }
            }

            if (usableList != null && !usableList.isEmpty()) {
                for (int i=0;i<usableList.size();i++) {
                    if(usableList.get(i).mobile.equals(mixedRecord.getName())){
                        usableList.get(i).changemobile = 0;
                    }
                }
            }

            if (disabledList != null && !disabledList.isEmpty()) {
                for (int i=0;i<disabledList.size();i++) {
                    if(disabledList.get(i).mobile.equals(mixedRecord.getName())){
                        disabledList.get(i).changemobile = 0;
                    }
                }
            }
            // Both adapters are refreshed because inRangeList and outOfRangeList may hold the same
            // objects that were just changed.
            inRangeAdapter.notifyDataSetChanged();
            binding.autorefreshLayout.notifyAdapterDataChanged();
        }
    }

    /**
     * Stores the keyword before checking it, so an empty search still replaces the keyword that a
     * later reload would reuse.
     */
    private void search(String name) {
        keyword = name;
        // Empty or null input shows a toast and returns before the loading view, leaving the
        // previous results on screen.
        if (TextTimeUtils.isEmptyOrNull(keyword)) {
            MessageUtils.showToastText(mContext, "");
            return;
        }

        softHideDimmiss();
        binding.loadDataView.showLoading();
        // Without any passed-in addresses, every search just shows the no-data view.
        if(addressList != null &&!  addressList.isEmpty()) {
            // 已分好类时直接在可配送和不可配送列表中筛选
            if ((usableList == null ? 0 : usableList.size())
                    + (disabledList == null ? 0 : disabledList.size()) == addressList.size()) {

                //如果搜索到则展示
                List<UniTakeAwayAddressBean> usableFilters = filterAddresses(usableList);
                List<UniTakeAwayAddressBean> disabledFilters = filterAddresses(disabledList);

                inRangeList.clear();
                // filterAddresses returns null for a null or empty input list, so each result is
                // null-checked before addAll.
                if (usableFilters != null) {
                    inRangeList.addAll(usableFilters);
                }

                outOfRangeList.clear();
                if (disabledFilters != null) {
                    outOfRangeList.addAll(disabledFilters);
                }

                // The info text is shown exactly when this search found out-of-range matches and
                // hidden otherwise, clearing the state of an earlier search.
                if (disabledFilters != null && !disabledFilters.isEmpty()) {
                    infoTextView.setVisibility(View.VISIBLE);
                } else {

                    infoTextView.setVisibility(View.GONE);
                }
                // The loading view is hidden before the no-data check, so an empty result ends on
                // the no-data view and not a spinner.
                binding.loadDataView.hideAll();
                inRangeAdapter.notifyDataSetChanged();
                binding.autorefreshLayout.notifyAdapterDataChanged();
                if ((usableFilters == null || usableFilters.isEmpty()) && (disabledFilters == null || disabledFilters.isEmpty())) {
                    binding.loadDataView.showNoData();
                }
            } else {
                // Unsplit path: the matches are classified one by one. Results can arrive later
                // from route callbacks, so the lists may still be growing after this method
                // returns.
                List<UniTakeAwayAddressBean> addressBeans = filterAddresses(addressList);
                inRangeList.clear();
                outOfRangeList.clear();


                if (addressBeans != null && !addressBeans.isEmpty()) {

                    binding.loadDataView.hideAll();
                    // With a geofence, a match is placed at once; without one it enters a list
                    // only when its route request returns, so matches can appear in any order.
                    for (int i = 0; i < addressBeans.size(); i++) {
                        classifyAddress(addressBeans.get(i));
                    }

                    inRangeAdapter.notifyDataSetChanged();
                    binding.autorefreshLayout.notifyAdapterDataChanged();
                } else {
                    binding.loadDataView.showNoData();
                }
            }
        }else{
            binding.loadDataView.showNoData();
        }
    }

    /**
     * Keeps the entries whose address, detailaddr or contact contains keyword, testing the fields
     * in that order; the else-if chain adds each entry at most once even if several fields match.
     * A null or empty input gives null rather than an empty list.
     */
    private List<UniTakeAwayAddressBean> filterAddresses(List<UniTakeAwayAddressBean> addressBeans) {

        if(addressBeans != null && !addressBeans.isEmpty()){
            List<UniTakeAwayAddressBean> filters = new ArrayList<>();
            for (int i=0;i<addressBeans.size();i++){

                // contains is case-sensitive and needs keyword non-null, which search guarantees
                // before calling here.
                if(addressBeans.get(i).address != null && addressBeans.get(i).address.contains(keyword)){

                    filters.add(addressBeans.get(i));
                } else if(addressBeans.get(i).detailaddr != null && addressBeans.get(i).detailaddr.contains(keyword)){
                    filters.add(addressBeans.get(i));
                }else if(addressBeans.get(i).contact != null && addressBeans.get(i).contact.contains(keyword)){
                    filters.add(addressBeans.get(i));
                }
            }

            return filters;
        }
        return null;
    }

    /**
     * 对从网络映射获得的收获地址进行分类
     *
     * @param addressBean 收获地址实体
     */
    public final void classifyAddress(UniTakeAwayAddressBean addressBean) {


        //如果商家带有地理围栏参数则根据地理围栏范围判断是否可配送
        //如果商家没有地理围栏参数则根据路线规划计算距离
        if (shopBean != null)
            if (shopBean.map != null && shopBean.map.size() >= 1) {

                // Only reached with a non-null shopBean; with a null shopBean the address goes
                // into neither list. The latitude and longitude strings must parse as doubles, or
                // Double.parseDouble throws.
                LatLng latLng = new LatLng(Double.parseDouble(addressBean.latitude), Double.parseDouble(addressBean.longitude));

                // With one or more fence areas, the area that contains the address point decides
                // the range. A match records its area on the address, enters inRangeList at once,
                // and then still requests a route distance only to fill addressBean.distance.
                UniTakeAwayOutShopBean.MapEntity containingArea = GeoFenceUtils.findContainingArea(shopBean.map, latLng);
                if (containingArea != null) {
                    addressBean.mapEntity = containingArea;
                    inRangeList.add(addressBean);

                    //添加后进行距离计算
                    calculateDistance(Double.parseDouble(shopBean.latitude), Double.parseDouble(shopBean.longitude), Double.parseDouble(addressBean.latitude), Double.parseDouble(addressBean.longitude), addressBean);

                }else {

                    // An address outside every fence area is out of range, and the info text is
                    // shown; shops without fence areas are classified later by distance in
                    // calculateDistance.
                    if(infoTextView.getVisibility() == View.GONE){
                        infoTextView.setVisibility(View.VISIBLE);
                    }
                    outOfRangeList.add(addressBean);
                }
            } else {


            //进行距离计算

            calculateDistance(Double.parseDouble(shopBean.latitude), Double.parseDouble(shopBean.longitude), Double.parseDouble(addressBean.latitude), Double.parseDouble(addressBean.longitude), addressBean);
        }

    }


    /**
     * 根据地址转换经纬度与商家的经纬度进行距离运算
     *
     * @param lat_a         商家纬度
     * @param lon_a         商家经度
     * @param lat_b         当前地址纬度
     * @param lon_b         当前地址经度
     * @param addressBean   地址实体
     */
    public void calculateDistance(final double lat_a, final double lon_a, final double lat_b, final double lon_b, final UniTakeAwayAddressBean addressBean) {
        // Asks the Tencent route service for a bicycling route from the shop point to the address
        // point. Both callbacks fill addressBean.distance, and only for shops without fence areas
        // do they also place the address by comparing that distance with maxkm.
        LatLng fromParm = new LatLng(lat_a, lon_a);
        LatLng toParm = new LatLng(lat_b, lon_b);
        BicyclingParam bicyclingParam = new BicyclingParam(fromParm, toParm);
        TencentSearch tencentSearch = new TencentSearch(this, appKey, secretKey);

        // The reply is asynchronous, so each address's list placement happens only when its own
        // callback runs, not when classifyAddress returns.
        tencentSearch.getRoutePlan(bicyclingParam, new HttpResponseListener() {
            @Override
            public void onSuccess(int arg0, Object arg1) {
                BicyclingResultObject resultObject = (BicyclingResultObject) arg1;
                cancelProgressDialog();
                // A null result leaves the address with no distance and, for a shop without fence
                // areas, in neither list.
                if(resultObject == null){

                    return;
                }
                BicyclingResultObject.Result result = resultObject.result;
                double distance;

                // The first route's distance is used when one exists; otherwise the straight-line
                // distance from AppHelper.calcDistanceKm is used instead.
                if (result != null && result.routes != null && !result.routes.isEmpty()) {

                    // The route distance is divided by 1000 and rounded by
                    // NumberFormats.roundUpFraction, then compared with maxkm just like the
                    // calcDistanceKm fallback.
                    distance = NumberFormats.roundUpFraction(resultObject.result.routes.get(0).distance / 1000f);
                    addressBean.distance =distance;
                    // Addresses of a fenced shop were already placed by classifyAddress, so here
                    // they only get their distance and are not added a second time.
                    if(shopBean.map == null || shopBean.map.size() < 1){
                        // Example: with maxkm 3, a rounded distance of 3.2 exceeds it, so distance
                        // is reset to 0 and the address goes to the out-of-range list; 2.5 would
                        // go to the in-range list.
                        if (distance > shopBean.maxkm) {
                            addressBean.distance = 0;
                            //添加到不可配送地址列表
                            outOfRangeList.add(addressBean);
                            if(infoTextView.getVisibility() == View.GONE){
                                infoTextView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            //添加到可配送地址列表
                            inRangeList.add(addressBean);
                        }
                    }
                } else {
                    // Fallback when the route service returns no routes: the straight-line
                    // distance, with the same threshold rule as above.
                    distance = NumberFormats.roundUpFraction(AppHelper.calcDistanceKm(lon_a, lat_a, lon_b, lat_b));
                    addressBean.distance = distance;
                    if(shopBean.map == null || shopBean.map.size() < 1){
                        if (distance > shopBean.maxkm) {
                            addressBean.distance = 0;
                            //添加到不可配送地址列表
                            outOfRangeList.add(addressBean);
                            if(infoTextView.getVisibility() == View.GONE){
                                infoTextView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            //添加到可配送地址列表
                            inRangeList.add(addressBean);
                        }
                    }
                }
                // Both adapters are refreshed after every single route reply, since each reply can
                // add one entry to either list.
                inRangeAdapter.notifyDataSetChanged();
                binding.autorefreshLayout.notifyAdapterDataChanged();
            }

            @Override
            public void onFailure(int arg0, String arg1, Throwable arg2) {
                // Logs the failure code, message and throwable, then classifies with the
                // straight-line distance so the address is still placed in a list.
                Log.i("Route Error", "code=" + arg0 + ", msg=" + arg1 + ", throwable=" + arg2);
                cancelProgressDialog();

                double dis = NumberFormats.roundUpFraction(AppHelper.calcDistanceKm(lon_a,lat_a,lon_b,lat_b));
                addressBean.distance = dis;
                if(shopBean.map == null || shopBean.map.size() < 1){
                    if (dis > shopBean.maxkm) {
                        addressBean.distance = 0;
                        //添加到不可配送地址列表
                        outOfRangeList.add(addressBean);
                        if(infoTextView.getVisibility() == View.GONE){
                            infoTextView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        //添加到可配送地址列表
                        inRangeList.add(addressBean);
                    }
                }
                inRangeAdapter.notifyDataSetChanged();
                binding.autorefreshLayout.notifyAdapterDataChanged();
            }
        });
    }

}
