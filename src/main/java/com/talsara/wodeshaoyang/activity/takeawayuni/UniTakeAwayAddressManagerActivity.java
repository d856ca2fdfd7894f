/*
 * Shows the user's saved takeaway delivery addresses in two lists. Addresses within the shop's
 * maxkm radius go in a header RecyclerView driven by nearbyAdapter, and the rest go in the
 * AutoRefreshLayout's main farAdapter. loadAddresses sends request 5636, and dispatchNetResponse
 * takes the reply. It re-marks the address passed in as "entity" through applySelection and sorts
 * each address with classifyByDistance against the shop passed as "info". Tapping an address
 * either returns it to the caller with result 501 or, when its changemobile flag is 1, goes
 * through a phone dialog to the edit screen. Child screen results and EventBus MixedRecord events
 * trigger reloads, and needRefresh and addressChecked decide what going back returns.
 */
package com.talsara.wodeshaoyang.activity.takeawayuni;

import adapter.AddressAdapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.LoginCallback;
import app.callback.VoidCallback;
import app.util2.TextTimeUtils;
import app.binding.TakeawayAddressManagerBinding;
import app.decor.ColorDividerDecoration;
import app.event.MixedRecord;
import eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.DialogHelper;
import util.NumberHelper;
import app.util.SkinTheme;
import app.util.TextHelper;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.ebusinessuni.UniLoginInfoBean;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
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

/**
 * 页面名称：外卖收获地址管理
 */
public class UniTakeAwayAddressManagerActivity extends BaseTitleBarActivity2 {

    public TakeawayAddressManagerBinding binding;

    public AddressAdapter farAdapter;
    public AddressAdapter nearbyAdapter;

    public List farList;  //远距离地址
    public List nearbyList;  //近距离地址

    /**
     * Set by the 206 and 208 results; when true, going back can report the selection state to the
     * caller instead of just finishing.
     */
    public boolean needRefresh;

    /**
     * Header hint that starts hidden on each successful load and is shown again only when at least
     * one address lands in farList.
     */
    public TextView infoText;

    public RecyclerView headList;

    /**
     * Address passed in as "entity". Each load replaces it with the matching fresh bean from the
     * server list, and back navigation returns it.
     */
    public UniTakeAwayAddressBean selectedAddress;

    public UniTakeAwayOutShopBean outShop;  // 外卖店铺信息

    /**
     * Raw server list from the last successful load; the search button does nothing until it is
     * non-empty.
     */
    public List addressList;

    public boolean addressChecked = false;  // 选中的地址是否仍在地址列表中

    public String qLbsKey = "";

    public String qLbsSecret = "";

    public LoginBean loginUser; // 登录用户信息

    public UniLoginInfoBean loginInfo;

    /**
     * Set before a MODE_ONE reload so that the 208 result that follows skips a second request.
     */
    public boolean pendingReload; // 地址列表是否已由手机号事件重新加载

    @Override
    public void setRootView() {
        binding = TakeawayAddressManagerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Pairs with unregister in onDestroy, so onMobileEvent only receives events while this
        // activity exists.
        EventBus.getDefault().register(this);
    }

    /**
     * Runs on the main thread and ignores a null record or an empty name. Type 0 clears
     * changemobile on every loaded address whose mobile equals the event name, so those addresses
     * can be picked without the phone dialog. MODE_ONE reloads the list from the server instead.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMobileEvent(MixedRecord mixedRecord) {
        if (mixedRecord == null || TextTimeUtils.isEmptyOrNull(mixedRecord.getName())) {
            return;
        }
        if (mixedRecord.getType() == 0) {
            if (addressList != null && !addressList.isEmpty()) {
                for (int i = 0; i < addressList.size(); i++) {
                    UniTakeAwayAddressBean bean = (UniTakeAwayAddressBean) addressList.get(i);
                    if (bean.mobile.equals(mixedRecord.getName())) {
                        bean.changemobile = 0;
                    }
                }
                // Only nearbyAdapter is notified directly; the far list is refreshed through
                // autoRefreshLayout.
                nearbyAdapter.notifyDataSetChanged();
                binding.autoRefreshLayout.notifyAdapterDataChanged();
            }
        } else if (mixedRecord.getType() == MixedRecord.MODE_ONE) {
            // The flag has to be set before the reload so that the 208 branch of onActivityResult
            // knows a load has already started.
            pendingReload = true;
            loadAddresses();
        }
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    public void dispatchNetResponse(String code, int requestCode, String error, Object data) {
        super.dispatchNetResponse(code, requestCode, error, data);
        // Only request 5636 is handled. Code "500" is the success path here, "-1" shows the
        // generic failure view, and any other code shows data's text as the message when data is
        // present.
        switch (requestCode) {
            case 5636: // 获取配送地址列表
                // Loading and load-more states end whatever the outcome, so the list, the empty
                // view or the retry view can take over.
                binding.loadView.hideAll();
                binding.autoRefreshLayout.finishLoading();
                if ("500".equals(code)) {
                    addressList = (List) data;
                    if (addressList != null && addressList.size() > 0) {
                        setRightIcon(SkinTheme.getInstance().getThemeIcon2());
                        // Both split lists are emptied before refilling; otherwise a reload would
                        // add every address a second time.
                        farList.clear();
                        nearbyList.clear();
                        infoText.setVisibility(View.GONE);
                        // Reset so that it ends true only if the previous selection is still in
                        // the new list.
                        addressChecked = false;
                        for (int i = 0; i < addressList.size(); i++) {
                            UniTakeAwayAddressBean mbean = (UniTakeAwayAddressBean) addressList.get(i);
                            applySelection(mbean);
                        }
                        // In this case applySelection added nothing to either list, so every
                        // address goes to nearbyList.
                        if (outShop == null) { // 没有店铺信息时全部归为近距离地址
                            nearbyList.addAll(addressList);
                        }
                        nearbyAdapter.notifyDataSetChanged();
                        binding.autoRefreshLayout.notifyAdapterDataChanged();

                    } else {
                        // With an empty list the right title action is cleared and the empty-state
                        // view asks the user to add an address.
                        setRightTxt(null);
                        binding.loadView.showNoDataDetail(R.mipmap.loadnodata_addressmanager_icon,
                                Messages.noShippingAddress(),
                                Messages.clickBelowToAdd(), null);
                    }
                } else if ("-1".equals(code)) {
                    binding.loadView.showFailure();
                } else {
                    if (data != null) {
                        binding.loadView.showFailureMsg(data.toString());
                    } else {
                        binding.loadView.showFailure();
                    }
                }
                break;
        }
    }

    /**
     * 选择地址
     *
     * @param mbean
     */
    private void applySelection(UniTakeAwayAddressBean mbean) {
        // Matches on address_id, then swaps selectedAddress for the fresh server bean and marks it
        // checked, so back navigation returns current data. When outShop is present, each
        // address's string coordinates are parsed and the address is sorted into nearbyList or
        // farList; a non-numeric coordinate makes Double.parseDouble throw NumberFormatException.
        if (selectedAddress != null && Integer.valueOf(mbean.address_id).equals(selectedAddress.address_id)) {
            selectedAddress = mbean;
            mbean.checked = true;
            addressChecked = true;
        }
        if (outShop != null) {
            classifyByDistance(
                    Double.parseDouble(outShop.latitude),
                    Double.parseDouble(outShop.longitude),
                    Double.parseDouble(mbean.latitude),
                    Double.parseDouble(mbean.longitude),
                    mbean
            );
        }
    }

    /**
     * 管理页面编辑点击事件
     *
     * @param address
     */
    private void verifyMobileAndEdit(UniTakeAwayAddressBean address) {
        // The edit screen opens only from the dialog's confirm callback, with code 208; a returned
        // result code of 208 is handled in onActivityResult.
        DialogHelper.Dialogs.showUnfaithPhoneDialog(this,
                address.mobile,
                new VoidCallback() {

                    @Override
                    public void onCallBack() {
                        Intent intent = new Intent(UniTakeAwayAddressManagerActivity.this, UniTakeAwayEditAddressActivity.class);
                        intent.putExtra("code", 208);
                        intent.putExtra("entity", address);
                        startActivityForResult(intent, 208);
                    }
                }, null);
    }

    /**
     * 获取用户地址列表
     */
    private void loadAddresses() {
        // The stored user is re-read on each call, but the login check uses loginInfo, which only
        // initData sets. Without an id the login screen opens and no request is sent.
        loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        if (loginInfo == null || TextUtils.isEmpty(loginInfo.getId())) {
            showActivity(UniTakeAwayAddressManagerActivity.this, LoginActivity.class);
            return;
        }
        binding.loadView.showLoading();
        // The reply arrives through dispatchNetResponse with request code 5636.
        UniTakeAwayRequestHelper.getOutAddressList(this, loginInfo.getId());
    }

    private void initListView() {
        // The adapters are built over the lists created in initData; later loads clear and refill
        // those same list objects rather than replacing them.
        this.nearbyAdapter = new AddressAdapter(this, nearbyList, true);
        this.farAdapter = new AddressAdapter(this,farList,false);
        // Nearby addresses live in a header view so that both lists scroll together inside the
        // AutoRefreshLayout, with the far list as its main adapter.
        View headView = LayoutInflater.from(mContext).inflate(R.layout.activity_takeaway_address_manager_head, null);

        headList = (RecyclerView) headView.findViewById(R.id.head_lv);
        infoText = (TextView) headView.findViewById(R.id.tv_info);
        headList.setItemAnimator(new DefaultItemAnimator());
        headList.setFocusable(false);
        headList.setFocusableInTouchMode(false);
        headList.setLayoutManager(new CalculationLinearManager(mContext));
        ColorDividerDecoration decoration = new ColorDividerDecoration(mContext);
        decoration.setColor2(getResources().getColor(R.color.base_bg_color));
        headList.addItemDecoration(decoration);
        headList.setAdapter(nearbyAdapter);

        binding.autoRefreshLayout.setItemSpacing(0);
        // Pull-to-refresh is off; reloads come only from child results, bus events and the failure
        // retry.
        binding.autoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.DISABLED);
        binding.autoRefreshLayout.setHeaderView(headView);
        binding.autoRefreshLayout.setAdapter(this.farAdapter);
        // The first load runs here, after both adapters and infoText exist, because the response
        // handler uses all three.
        loadAddresses();

        // Edit works the same way in both lists; the tapped view's tag carries the address.
        nearbyAdapter.setEditListener(newEditClickListener());
        farAdapter.setEditListener(newEditClickListener());

        // In the nearby list this handler returns the tapped address as the selection; see
        // newDeleteClickListener.
        nearbyAdapter.setDeleteListener(newDeleteClickListener());

        // Far addresses cannot be chosen. Unless changemobile is 1, which leads to the phone
        // dialog, the user is told to go back and pick another shop, and confirming calls
        // UniTakeAwayMainActivity.startNewTask.
        farAdapter.setDeleteListener(new AddressAdapter.AddressClickListener() {
            @Override
            public void addListener(View v) {
                if (v.getTag() != null && v.getTag() instanceof UniTakeAwayAddressBean) {
                    UniTakeAwayAddressBean address = (UniTakeAwayAddressBean) v.getTag();
                    if (address.changemobile == 1) {
                        verifyMobileAndEdit(address);
                    } else {
                        DialogHelper.Dialogs.showOutOfRangeDialog(mContext, "用此地址下单，需回外卖首页重新选择商家", new VoidCallback() {
                            @Override
                            public void onCallBack() {
                                UniTakeAwayMainActivity.startNewTask(mContext);
                            }
                        }).show();
                    }

                }
            }
        });
        // The failure view's retry tap runs the same load again.
        binding.loadView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
            @Override
            public void onclick() {
                loadAddresses();
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        if (getIntent().getExtras() != null) {
            // Both extras are optional: without "entity" no address is pre-checked, and without
            // "info" every address counts as nearby.
            selectedAddress = (UniTakeAwayAddressBean) getIntent().getExtras().getSerializable("entity");
            outShop = (UniTakeAwayOutShopBean) getIntent().getExtras().getSerializable("info");
        }
        loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        loginInfo = BaseApplication.getInstance().getUniLoginInfo();
        // initListView hands these two lists to the adapters.
        nearbyList = new ArrayList();
        farList = new ArrayList();
        // Read from platform preferences, with a fixed default string assigned when the stored
        // value is empty.
        qLbsKey = mPlateformPreference.getStringOrDefault("qLbsKey", "");
        qLbsSecret = mPlateformPreference.getStringOrDefault("qLbsSec", "");
        if (TextHelper.isNullOrEmpty(qLbsKey)) {
            qLbsKey = "YOUR_QQ_LBS_KEY";
        }
        if (TextHelper.isNullOrEmpty(qLbsSecret)) {
            qLbsSecret = "YOUR_QQ_LBS_SECRET";
        }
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
            public void onClick(View v) {
                // Search is offered only after a non-empty load; it receives the selection, the
                // shop and all three lists.
                if (null == addressList || addressList.isEmpty()) {
                    return;
                }
                UniTakeAwaySearchAddressActivity.start(UniTakeAwayAddressManagerActivity.this,selectedAddress,outShop,addressList,nearbyList,farList);
            }
        });
        initListView();
        binding.addressLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                addAddress();
            }
        });
    }

    /**
     * 点击页面返回按钮
     */
    private void onChageReturn() {
        // Sends result 501 only when an edit may have changed the list and a real selection exists
        // (address_id is not 0). The result carries the refreshed selection if the last load found
        // it, or a null entity otherwise so the caller drops it. In every other case the screen
        // finishes without a result set here.
        if (needRefresh) { // 地址列表有改变
            if (selectedAddress != null && selectedAddress.address_id != 0) {
                if (addressChecked) {  // 选中的地址仍在列表中
                    Intent intent = new Intent();
                    setResult(501, intent);
                    intent.putExtra("entity", selectedAddress);
                    finish();
                } else {
                    Intent intent = new Intent();
                    setResult(501, intent);
                    selectedAddress = null;
                    intent.putExtra("entity", (Serializable) null);
                    finish();
                }
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    // 添加新地址入口
    public void addAddress() {
        // Adding an address requires login; the add screen opens only from the login callback,
        // with request code 205.
        LoginActivity.loginWithListener(mContext, new LoginCallback() {
            @Override
            public void onLogin(LoginBean data) {
                Intent intent = new Intent(UniTakeAwayAddressManagerActivity.this, UniTakeAwayAddAddressActivity.class);
                intent.putExtra("code", 205);
                startActivityForResult(intent, 205);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on resultCode, not requestCode, so each child screen must return one of these
        // codes. For 205, 501 and 206 the returned Intent must carry extras.
        switch (resultCode) {
            case 205:  // 添加地址完毕后，刷新地址列表
                // The list reloads only when the add screen sends back the new address.
                UniTakeAwayAddressBean newAddressBean = (UniTakeAwayAddressBean) data.getExtras().getSerializable("entity");
                if (newAddressBean != null) {
                    loadAddresses();
                }
                break;
            case 207:  // 直接刷新地址列表
                loadAddresses();
                break;
            case 501:  // 地址继续选中状态
                // A selection made in a child screen is passed straight through to this activity's
                // caller.
                UniTakeAwayAddressBean backSelectAddress = (UniTakeAwayAddressBean) data.getExtras().getSerializable("entity");
                Intent intent = new Intent();
                setResult(501, intent);
                intent.putExtra("entity", backSelectAddress);
                finish();
                break;
            case 206:  // 地址有更新时需要刷新地址列表
                // A false "isupdate" leaves needRefresh false and skips the reload.
                needRefresh = data.getExtras().getBoolean("isupdate");
                if (needRefresh) {
                    loadAddresses();
                }
                break;
            case 208:  // 在地址管理中点击编辑时 判断该地址是否修改了手机号
                needRefresh = true; // 通过MobileEvent刷新界面数据
                // A MODE_ONE event has already reloaded the list, so the flag is cleared and no
                // second request is sent.
                if (pendingReload) {
                    pendingReload = false;
                    return;
                }
                loadAddresses();
                break;
        }
    }

    /**
     * Note that calcDistanceKm takes longitude before latitude. The value from roundUpFraction is
     * stored on the bean. Above outShop.maxkm the address goes to farList with its distance reset
     * to 0 and the hint shown; at maxkm or below it goes to nearbyList. Example: with maxkm 3, a
     * result of 4.2 puts the address in farList showing 0, while 2.5 stays in nearbyList showing
     * 2.5. The adapters are notified after every address.
     */
    public void classifyByDistance(double storeLat, double storeLog, double userLat, double userLog, UniTakeAwayAddressBean data) {
        cancelProgressDialog();
        double dis = AppHelper.calcDistanceKm(storeLog,storeLat,userLog,userLat);
        data.distance = NumberHelper.roundUpFraction(dis);
        if (data.distance > outShop.maxkm) {
            data.distance = 0; // 兼容处理 显示距离为0
            farList.add(data);
            if (infoText.getVisibility() == View.GONE) {
                infoText.setVisibility(View.VISIBLE);
            }
        } else {
            nearbyList.add(data);  //小于等于
        }
        nearbyAdapter.notifyDataSetChanged();
        binding.autoRefreshLayout.notifyAdapterDataChanged();
    }

    /**
     * The returned listener opens the edit screen with code 207 for the tapped address, and a
     * returned 207 reloads the list.
     */
    public final AddressAdapter.AddressClickListener newEditClickListener() {
        return new AddressAdapter.AddressClickListener() {
            @Override
            public void addListener(View v) {
                Intent intent = new Intent(UniTakeAwayAddressManagerActivity.this, UniTakeAwayEditAddressActivity.class);
                intent.putExtra("code", 207);// 该code代表从地址管理进来
                intent.putExtra("entity", (Serializable) v.getTag());
                startActivityForResult(intent, 207);
            }
        };
    }

    /**
     * Builds the nearby-list tap handler. An address with changemobile 1 must first pass the phone
     * dialog and the edit screen. Any other tagged address is returned to the caller with result
     * 501 and the screen closes. Views without an address tag are ignored.
     */
    public final AddressAdapter.AddressClickListener newDeleteClickListener() {
        return new AddressAdapter.AddressClickListener() {
            @Override
            public void addListener(View v) {
                if (v.getTag() != null && v.getTag() instanceof UniTakeAwayAddressBean) {
                    UniTakeAwayAddressBean address = (UniTakeAwayAddressBean) v.getTag();
                    if (address.changemobile == 1) {
                        verifyMobileAndEdit(address);
                    } else {
                        Intent intent = new Intent();
                        setResult(501, intent);
                        intent.putExtra("entity", (Serializable) v.getTag());
                        finish();
                    }
                }
            }
        };
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in setRootView, so the bus stops delivering events to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // The system back button follows the same result rules as the title bar back button.
        onChageReturn();
    }

}
