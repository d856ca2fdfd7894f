/*
 * Shows the user's delivery addresses, returns the one they pick through result code 501, and
 * marks each as usable or not for the shop passed in. When the list request returns, each address
 * goes through handleAddress. If the shop has polygon areas, an area check decides; otherwise
 * calcDistance measures straight-line and then route distance, and applyDistanceLimit compares it
 * with the shop's maximum. Usable addresses collect in normalAddressList and the rest in
 * outOfRangeList, and addToList rebuilds displayList, which the adapter shows, as normal followed
 * by out-of-range. Edits, additions and EventBus phone events trigger reloads, and leaving after
 * an edit returns the refreshed selection.
 */
package com.talsara.wodeshaoyang.activity.takeaway;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.helper.TakeAwayRequestHelper;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayAddressBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayOutShopBean;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import app.binding.TakeawayAddressManagerBinding2;
import app.callback.LoginCallback;
import app.callback.VoidCallback;
import app.event.MixedRecord;
import app.map2.RouteUtils;
import app.strings.Messages;
import app.takeaway.adapter.AddressListAdapter;
import app.util.AppHelper;
import app.util.DialogHelper;
import app.util.MoneyUtil;
import app.util.SkinTheme;
import app.util2.TextTimeUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TakeAwayAddressManagerActivity extends BaseTitleBarActivity2 implements AddressListAdapter.AddressListener {

    private LoginBean loginBean;
    private AddressListAdapter addressAdapter;
    /**
     * Raw list from the last reply; the search screen and phone events work on these same bean
     * objects.
     */
    private List<TakeAwayAddressBean> addressList;  //所有地址列表
    /**
     * The adapter holds this very instance, so it is only cleared and refilled, never reassigned.
     */
    private List<TakeAwayAddressBean> displayList; //创建显示数据的集合
    private TakeAwayAddressBean selectedAddress;//传递过来的选中地址
    /**
     * Reset on each list load and set when the selected id appears in the new reply; onChageReturn
     * uses it to choose between the fresh bean and a null result.
     */
    private boolean selectionChanged;//选中地址是否在列表中找到
    private TakeAwayOutShopBean outShop;//上一个界面传递过来的外卖起送信息
    private List<TakeAwayAddressBean> normalAddressList;//正常范围 按配送距离计算
    private List<TakeAwayAddressBean> outOfRangeList;//超过配送距离的地址列表
    /**
     * Map service key and secret from platform preferences, passed to every route measurement;
     * empty when unset.
     */
    private String lbsKey = "";
    private String lbsSecret = "";
    /**
     * Read from the "limitFlag" extra, default 0. When 1, addresses outside the polygon areas or
     * beyond maxkm are still marked usable.
     */
    private int limitFlag;
    /**
     * Set once an EventBus reload has started, so coming back from the edit screen does not
     * request the list a second time.
     */
    private boolean needsReload;
    /**
     * Set when the edit screen returns 208; only then does leaving this screen send back a
     * refreshed selection.
     */
    private boolean hasReturnedFromEdit;
    private TakeawayAddressManagerBinding2 binding;

    /**
     * A bean whose id matches the selected address is flagged checked and inserted at index 0, and
     * the previous head loses its isunUseFirst flag; other beans are appended. The head of
     * outOfRangeList is then flagged isunUseFirst and displayList is rebuilt from both lists.
     * Beans arrive from asynchronous route callbacks, so normal addresses appear in the order
     * results come back. The adapter is only refreshed while normalAddressList holds at most 100
     * entries.
     */
    private void addToList(TakeAwayAddressBean bean, List<TakeAwayAddressBean> list) {
        //判断是否是选中地址
        if (selectedAddress != null) {
            if (Integer.valueOf(bean.address_id).equals(selectedAddress.address_id)) {
                bean.checked = true;//选中地址
                if (!list.isEmpty()) {
                    list.get(0).isunUseFirst = false;
                }
                list.add(0, bean);  //选中地址放到列表顶部
            } else {
                list.add(bean);//非选中地址
            }
        } else {
            list.add(bean);// 无选中地址，直接添加到列表中
        }
        // 标记第一个超出配送范围的地址
        if (!outOfRangeList.isEmpty()) {
            outOfRangeList.get(0).isunUseFirst = true;
        }
        // 重新构建显示列表：正常地址在前，超出范围的在后
        displayList.clear();
        displayList.addAll(normalAddressList);
        displayList.addAll(outOfRangeList);
        if (normalAddressList.size()<=100){
            binding.autorefreshLayout.notifyDataSetChanged();
        }
    }

    private boolean applyDistanceLimit(double distance, boolean recalc, TakeAwayAddressBean bean) {
        bean.distance = distance;
        List<TakeAwayOutShopBean.MapEntity> map = outShop.map;
        if (map == null || map.size() < 1) {
            if (distance > outShop.maxkm) {
                if (limitFlag == 1) {
                    bean.isuse = true;
                    addToList(bean, normalAddressList);
                } else {
                    bean.distance = 0;
                    bean.isuse = false;
                    addToList(bean, outOfRangeList);
                }
                return false;
            }
            if (!recalc) {
                return true;
            }
            bean.isuse = true;
            addToList(bean, normalAddressList);
        }
        return true;
    }

    /**
     * Fallback when the cycling route looked too long. It measures a walking route and keeps that
     * distance unless it too exceeds shopDistance times distance_rate; in that case, or on error,
     * the straight-line shopDistance is used. Example: straight 2 with rate 1.5 gives a threshold
     * of 3, so walking 2.8 is kept and walking 3.6 falls back to 2.
     */
    private void calcRouteDistance(LatLng shopLatLng, LatLng addressLatLng,  double shopDistance,TakeAwayAddressBean bean) {
        RouteUtils.measureWalking(mContext, lbsKey, lbsSecret, shopLatLng, addressLatLng, new RouteUtils.RouteCallback() {
            @Override
            public void onRouteResult(double distance, boolean isBySdk, boolean isDriving) {
                cancelProgressDialog();
                if (shopDistance * BaseApplication.getInstance().getHomeResult().getAbout().getDistance_rate() < distance) {
                    applyDistanceLimit(shopDistance,true,bean);
                }else {
                    applyDistanceLimit(distance,true,bean);
                }
            }

            @Override
            public void onError(int code, String message) {
                cancelProgressDialog();
                applyDistanceLimit(shopDistance,true,bean);
            }
        });
    }

    /**
     * Re-reads the cached user on every call so a login made meanwhile is used; without a user id
     * it opens the login screen instead. The reply arrives in dispatchNetResponse as request 5636.
     */
    private void loadAddresses() {
        loginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        if (null != loginBean && !TextUtils.isEmpty(loginBean.id)) {
            binding.loadView.showLoading();
            TakeAwayRequestHelper.getOutAddressList(this, loginBean.id);
        } else {
            showActivity(this, LoginActivity.class);
        }
    }

    /**
     * The selected address is replaced by the bean from this reply, so the data returned later is
     * current. Without shop info nothing is placed here.
     */
    private void handleAddress(TakeAwayAddressBean bean) {
        // 处理选中地址：如果是当前选中地址，更新为最新数据并标记为已选中
        if (selectedAddress != null && Integer.valueOf(bean.address_id).equals(selectedAddress.address_id)) {
            selectedAddress = bean;
            bean.checked = true;
            selectionChanged = true;
        }
        // 处理配送范围限制
        if (outShop != null) {
            List<TakeAwayOutShopBean.MapEntity> map = outShop.map;
            // With polygon areas, membership and limitFlag decide usability. Distance is still
            // computed for display, and applyDistanceLimit then ignores maxkm.
            if (map != null && map.size() >= 1) {
                // 如果商家设置了多边形范围，优先判断用户是否在多边形范围内
                LatLng latLng = new LatLng(Double.parseDouble(bean.latitude), Double.parseDouble(bean.longitude));
                TakeAwayOutShopBean.MapEntity containingArea = RouteUtils.findContainingArea(outShop.map, latLng);
                if (containingArea != null) {
                    // 商家设置多边形范围，用户在范围内
                    bean.mapEntity = containingArea;
                    bean.isuse = true; // 标记地址可用
                    addToList(bean, normalAddressList);
                    // 计算用户与商家距离
                    calcDistance(Double.parseDouble(outShop.latitude), Double.parseDouble(outShop.longitude), Double.parseDouble(bean.latitude), Double.parseDouble(bean.longitude), bean);
                } else if (limitFlag == 1) {
                    // 用户超出范围但允许下单，标记为可用
                    bean.isuse = true; // 标记地址可用
                    addToList(bean, normalAddressList);
                    // 计算用户与商家距离
                    calcDistance(Double.parseDouble(outShop.latitude), Double.parseDouble(outShop.longitude), Double.parseDouble(bean.latitude), Double.parseDouble(bean.longitude), bean);
                } else {
                    // 用户既不在多边形范围内，也不允许超出范围下单
                    bean.isuse = false; // 标记地址不可用
                    // Unusable addresses outside every area get no distance measured.
                    addToList(bean, outOfRangeList);
                }
            } else {
                // 没有多边形范围，按用户与商家距离进行限制
                calcDistance(Double.parseDouble(outShop.latitude), Double.parseDouble(outShop.longitude), Double.parseDouble(bean.latitude), Double.parseDouble(bean.longitude), bean);
            }
        }
    }

    /**
     * Used when an address has changemobile 1: the phone dialog must be confirmed before the edit
     * screen opens.
     */
    private void verifyAndEdit(TakeAwayAddressBean bean) {
        DialogHelper.Dialogs.showUnfaithPhoneDialog(this, bean.mobile, new VoidCallback() {
            @Override
            public void onCallBack() {
                TakeAwayEditAddressActivity.start37(TakeAwayAddressManagerActivity.this, bean, outShop, 208);
            }
        }, null);
    }

    /**
     * The three lists exist before the adapter is bound and before loadAddresses, whose reply
     * fills them; the failure view's retry repeats the request.
     */
    private void initListView() {
        displayList = new ArrayList<>();
        normalAddressList = new ArrayList<>();
        outOfRangeList = new ArrayList<>();
        addressAdapter = new AddressListAdapter(this, displayList);
        binding.autorefreshLayout.setItemSpacing(0);
        binding.autorefreshLayout.setSpaceDivider(null);
        binding.autorefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.DISABLED);
        binding.autorefreshLayout.setAdapter(addressAdapter);
        loadAddresses();
        addressAdapter.setEditListener(this);
        addressAdapter.setEditListener(this);
        addressAdapter.setSelectListener(this);
        addressAdapter.setSelectListener(this);
        binding.loadView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
            @Override
            public void onclick() {
                loadAddresses();
            }
        });
    }

    /**
     * Handles back navigation. It sends result 501 only after a return from the edit screen and
     * only when the selected address has a non-zero id. The entity is the fresh bean when its id
     * was found in the latest list, otherwise null so the caller drops the stale choice. In every
     * other case the screen finishes with no result set.
     */
    private void onChageReturn() {
        // 是否已从编辑页面返回
        if (hasReturnedFromEdit) {
            // 是否存在有效地址
            if (selectedAddress != null && selectedAddress.address_id != 0) {
                // 选中地址是否仍在列表中
                if (selectionChanged) {
                    // 选中地址仍在列表中，返回最新数据
                    Intent finishack = new Intent();
                    setResult(501, finishack);
                    finishack.putExtra("entity", (Serializable) selectedAddress);
                    finish();
                } else {
                    // 选中地址已不在列表中，清除选择结果
                    Intent finishack = new Intent();
                    setResult(501, finishack);
                    selectedAddress = null;
                    finishack.putExtra("entity", (Serializable) selectedAddress);
                    finish();
                }
                return;
            }
        }
        // 其他情况直接关闭页面
        finish();
    }

    /**
     * The first coordinate pair is the shop and the second the address; the helper is given
     * longitude first. The method stops if applyDistanceLimit has already placed the bean as
     * beyond maxkm. Otherwise it measures a cycling route. When distance_rate is positive and the
     * route exceeds straight distance times that rate, it tries a walking route; otherwise it uses
     * the cycling distance. On error it keeps the straight-line distance. Example: straight 2 and
     * rate 1.5 give 3, so a 3.4 cycling route moves on to walking.
     */
    public void calcDistance(double latMin, double lngMin, double latMax, double lngMax, TakeAwayAddressBean bean) {
        double distance = MoneyUtil.roundUpFraction(AppHelper.calcDistanceKm(lngMin, latMin, lngMax, latMax));
        bean.distance = distance;
        if (!applyDistanceLimit(distance, false, bean)) {
            cancelProgressDialog();
            return;
        }
        final LatLng shopLatLng = new LatLng(latMin, lngMin);
        final LatLng addressLatLng = new LatLng(latMax, lngMax);
        // 创建自行车路线查询对象并执行查询
        RouteUtils.measureBicycling(mContext
                , lbsKey, lbsSecret, shopLatLng, addressLatLng, new RouteUtils.RouteCallback() {
                    @Override
                    public void onRouteResult(double routeDistance, boolean isBySdk, boolean isDriving) {
                        double distanceRate = 0;
                        if (BaseApplication.getInstance().getHomeResult().getAbout() != null && BaseApplication.getInstance().getHomeResult().getAbout().getDistance_rate() > 0) {
                            distanceRate = BaseApplication.getInstance().getHomeResult().getAbout().getDistance_rate();
                        }
                        if (distanceRate > 0 && distance * BaseApplication.getInstance().getHomeResult().getAbout().getDistance_rate() < routeDistance) {
                            calcRouteDistance(shopLatLng,addressLatLng,distance,bean);
                        }else {
                            cancelProgressDialog();
                            applyDistanceLimit(routeDistance, true, bean);
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        cancelProgressDialog();
                        applyDistanceLimit(distance, true, bean);
                    }
                });
    }

    /**
     * Adapter click handler; the bean comes from the view's tag. The edit icon opens the editor. A
     * row tap first requires phone verification when changemobile is 1. Otherwise it returns a
     * usable address with result 501, or for an unusable one offers to go back to the takeaway
     * home screen to pick another shop.
     */
    @Override
    public void addListener(View view) {
        if (view.getTag() == null) {
            return;
        }
        if (view.getTag() instanceof TakeAwayAddressBean) {
            final TakeAwayAddressBean bean = (TakeAwayAddressBean) view.getTag();
            if (view.getId() == R.id.tv_address_edit) {
                TakeAwayEditAddressActivity.start37(this, bean, outShop, 207);
            } else if (view.getId() == R.id.root_Rl) {
                if (bean.changemobile == 1) {
                    verifyAndEdit(bean);
                } else {
                    //地址是否在配送范围内
                    if (bean.isuse) {
                        //在配送范围内
                        Intent finishack = new Intent();
                        setResult(501, finishack);
                        finishack.putExtra("entity", (Serializable) view.getTag());
                        finish();
                    } else {
                        //不在范围内 弹窗
                        DialogHelper.Dialogs.showOutOfRangeDialog(mContext, "用此地址下单，需回外卖首页重新选择商家", () -> {
                            //重新选择商家
                            TakeAwayMainActivity.launchClearTop(mContext);
                        }).show();
                    }
                }
            }
        }
    }

    /**
     * Request 5636 is the address list: "500" is success, "-1" a network error, and other codes
     * show data as a message when present.
     */
    @Override
    public void dispatchNetResponse(String code, int requestCode, String message, Object data) {
        super.dispatchNetResponse(code, requestCode, message, data);
        // 外卖地址列表
        if (requestCode == 5636) {
            binding.loadView.hideLoading();
            binding.autorefreshLayout.finishLoad();
            if ("500".equals(code)) {
                addressList = (List<TakeAwayAddressBean>) data;
                if (addressList != null && addressList.size() > 0) {
                    setRightIcon(SkinTheme.getInstance().getThemeIcon2());
                    // 清空列表防止重复添加
                    outOfRangeList.clear();
                    normalAddressList.clear();
                    // 重置选中地址标记
                    selectionChanged = false;
                    // 遍历列表，处理每个地址
                    for (TakeAwayAddressBean bean : addressList) {
                        handleAddress(bean);
                    }
                    // Without shop info handleAddress places nothing, so every address is shown
                    // unfiltered.
                    if (outShop == null) {
                        displayList.addAll(addressList);
                    }
                    binding.autorefreshLayout.notifyDataSetChanged();
                } else {
                    // No addresses: the right-side search action is removed and the empty state
                    // shown.
                    setRightTxt(null);
                    binding.loadView.showEmpty(R.mipmap.loadnodata_addressmanager_icon,
                            Messages.noShippingAddress(),
                            Messages.clickBelowToAdd(), null);
                }
            } else if ("-1".equals(code)) {
                binding.loadView.showError();
            } else {
                if (data != null) {
                    binding.loadView.showErrorMessage(data.toString());
                } else {
                    binding.loadView.showError();
                }
            }
        }
    }


    /**
     * Extras hold "entity" (the selected address), "info" (the shop's delivery data) and
     * "limitFlag". Without extras these stay null or 0, and no range check is done.
     */
    @Override
    public void initData() {
        super.initData();
        if (null != getIntent().getExtras()) {
            selectedAddress = (TakeAwayAddressBean) getIntent().getExtras().getSerializable("entity");
            outShop = (TakeAwayOutShopBean) getIntent().getExtras().getSerializable("info");
            limitFlag = getIntent().getExtras().getInt("limitFlag", 0);
        }
        // 获取登录用户
        loginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        // 获取地图服务的 key 和 secret
        lbsKey = mPlateformPreference.getStringOrDefault("qLbsKey", "");
        lbsSecret = mPlateformPreference.getStringOrDefault("qLbsSec", "");
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle(getString(R.string.title_address_manager));
        setmOnLeftClickListener(new TitleLeftClickListener() {
            @Override
            public void onClick() {
               onChageReturn();
            }
        });
        setmOnRightClickListener(new TitleRightClickListener() {
            @Override
            public void onClick(View view) {
                // The search screen receives these same list objects through its static fields; it
                // opens only when addresses exist.
                if (addressList != null && !addressList.isEmpty()) {
                    TakeAwaySearchAddressActivity.allAddresses = addressList;
                    TakeAwaySearchAddressActivity.farAddresses = outOfRangeList;
                    TakeAwaySearchAddressActivity.nearbyAddresses = normalAddressList;
                    TakeAwaySearchAddressActivity.launch(TakeAwayAddressManagerActivity.this, selectedAddress,outShop);
                }
            }
        });
        initListView();
        binding.addAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adding requires a login; the add screen opens from the login callback.
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        TakeAwayAddAddressActivity.launchForResult(TakeAwayAddressManagerActivity.this, outShop, 205);
                    }
                });
            }
        });
    }


    /**
     * Dispatches on resultCode, not requestCode.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            // A reply without shop info appends to displayList, so it is cleared before reloading.
            case 205:
                displayList.clear();
                loadAddresses();
                break;
            case 206:
                displayList.clear();
                loadAddresses();
                break;
            case 208:
                // Marks the return from editing; the reload is skipped if an EventBus event
                // already started one.
                hasReturnedFromEdit = true;
                if (!needsReload) {
                    loadAddresses();
                }
                break;
            // A child screen returned a chosen address, which is passed straight up to this
            // screen's caller; data must carry extras here.
            case 501:
                // 获取返回的地址对象
                TakeAwayAddressBean takeAwayAddressBean = (TakeAwayAddressBean) data.getExtras().getSerializable("entity");
                // 将地址返回给上一级页面
                Intent finishack = new Intent();
                setResult(501, finishack);
                finishack.putExtra("entity", takeAwayAddressBean);
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        onChageReturn();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the registration made in setRootView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Events with an empty name are ignored. Type 0 clears the phone-change flag on each address
     * whose mobile equals the name, so a later tap skips verification. MODE_ONE sets needsReload
     * and reloads the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMobileEvent(MixedRecord mixedRecord) {
        if (null == mixedRecord || TextTimeUtils.isEmptyOrNull(mixedRecord.getName())) {
            return;
        }
        if (mixedRecord.getType() == 0) {
            if (addressList == null || addressList.isEmpty()) {
                return;
            }
            for (int i = 0; i < addressList.size(); i++) {
                if (addressList.get(i).mobile.equals(mixedRecord.getName())) {
                    addressList.get(i).changemobile = 0;
                }
            }
            binding.autorefreshLayout.notifyDataSetChanged();
        } else if (mixedRecord.getType() == MixedRecord.MODE_ONE) {
            needsReload = true;
            displayList.clear();
            loadAddresses();
        }
    }

    @Override
    public void setRootView() {
        binding = TakeawayAddressManagerBinding2.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        EventBus.getDefault().register(this);
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

}
