/*
 * Lets the user pick, add or edit a delivery address and returns the choice to the caller as
 * result code 501 with an "entity" extra. initData reads the current selection and shop from the
 * intent. initListView builds the list and calls loadAddressList, which either requests the user's
 * addresses or opens login; the reply arrives in dispatchNetResponse under task 5636. Row taps
 * come through addListener, and the add and edit screens report back through onActivityResult.
 * EventBus MixedRecord events, registered in setRootView and unregistered in onDestroy, either
 * mark a mobile number verified or force a reload.
 */
package com.talsara.wodeshaoyang.activity.takeaway;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.helper.TakeAwayRequestHelper;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayAddressBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayOutShopBean;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.takeaway.adapter.AddressAdapter;
import app.callback.LoginCallback;
import app.callback.VoidCallback;
import app.event.MixedRecord;
import app.strings.Messages;
import app.util2.TextTimeUtils;
import app.util.DialogHelper;
import app.binding.TakeawayAddressManagerBinding2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SupplyAddressManagerActivity extends BaseTitleBarActivity2 implements AddressAdapter.OnAddressActionListener {
    public TakeawayAddressManagerBinding2 binding;
    public AddressAdapter adapter;

    /**
     * The list instance the adapter shows; loads append to it, so it is cleared before each reload
     * that follows an add, edit or event.
     */
    public List addresses; //列表展示的地址
    /**
     * Cleared on each successful load and passed, together with the unusable list, to the search
     * screen through its static fields.
     */
    public List availableAddresses; //可用的
    public List unavailableAddresses; //不可用的

    /**
     * Raw server list from the last successful load; the search screen receives it, and mobile
     * events update its entries in place.
     */
    public List fetchedAddresses; //直接从服务器取到的数据源

    /**
     * The caller's current selection: its id ticks the matching row, and the back path may return
     * it.
     */
    public TakeAwayAddressBean selectedAddress; //用户选中的地址
    /**
     * Set only when an edit opened after mobile verification comes back; back returns a result
     * only when this is set.
     */
    public boolean addressChanged; //编辑过地址
    /**
     * Set by a reload event; the next verification-edit result then skips its own reload and
     * clears the flag, so the list is not requested twice.
     */
    public boolean needReload;       //是否要刷新
    public LoginBean loginUser;

    public TakeAwayOutShopBean shopInfo;

    @Override
    public void setRootView() {
        binding = TakeawayAddressManagerBinding2.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        EventBus.getDefault().register(this);
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    /**
     * Reset to false on every successful load; the back path returns selectedAddress when true and
     * a null entity when false.
     */
    public boolean keepSelection = false;

    public static void returnResult(SupplyAddressManagerActivity activity) {
        activity.onChageReturn();
    }

    @Override
    public void initData() {
        super.initData();
        if (getIntent().getExtras() != null) {
            selectedAddress = (TakeAwayAddressBean) getIntent().getExtras().getSerializable("entity");
            shopInfo = (TakeAwayOutShopBean) getIntent().getExtras().getSerializable("info");
        }
        // The logged-in user is stored under APP_USER_KEY and is read again on every load, so a
        // login made in between is picked up.
        loginUser = (LoginBean) mUserPreference.n("APP_USER_KEY");
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle(getString(R.string.title_address_manager));

        setmOnLeftClickListener(new TitleLeftClickListener() {
            @Override
            public void onClick() {
                returnResult(SupplyAddressManagerActivity.this);
            }
        });

        setmOnRightClickListener(new TitleRightClickListener() {
            @Override
            public void onClick(View v) {
                // Search opens only once a list has loaded, and the lists are handed over through
                // static fields set just before launch.
                if (fetchedAddresses != null && !fetchedAddresses.isEmpty()) {
                    TakeAwaySearchAddressActivity.allAddresses = fetchedAddresses;
                    TakeAwaySearchAddressActivity.farAddresses = unavailableAddresses;
                    TakeAwaySearchAddressActivity.nearbyAddresses = availableAddresses;
                    TakeAwaySearchAddressActivity.launch(
                            SupplyAddressManagerActivity.this, selectedAddress, shopInfo);
                }
            }
        });
        initListView();
        binding.addAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //添加地址
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean userInfo) {
                        TakeAwayAddAddressActivity.launchForResult(SupplyAddressManagerActivity.this, shopInfo, 205);
                    }
                });
            }
        });
    }

    public static void reloadAddresses(SupplyAddressManagerActivity activity) {
        activity.loadAddressList();
    }

    private void loadAddressList() {
        loginUser = (LoginBean) mUserPreference
                .n("APP_USER_KEY");
        // Without a logged-in user with an id, no request is sent and the login screen opens
        // instead.
        if (loginUser != null && !TextUtils.isEmpty(loginUser.id)) {
            binding.loadView.showLoading();
            TakeAwayRequestHelper.getOutAddressList(this, loginUser.id);
        } else {
            showActivity(this, LoginActivity.class);
        }
    }

    private void verifyMobileAndEdit(TakeAwayAddressBean address) {//检查手机是否有效
        // The edit screen opens only when the dialog's callback fires, with request code 208.
        DialogHelper.Dialogs.showUnfaithPhoneDialog(this, address.mobile, new VoidCallback() {
            @Override
            public void onCallBack() {
                TakeAwayEditAddressActivity.start37(SupplyAddressManagerActivity.this, address
                        , shopInfo
                        , 208);
            }
        }, null);
    }

    private void initListView() {
        addresses = new ArrayList<>();
        availableAddresses = new ArrayList<>();
        unavailableAddresses = new ArrayList<>();
        adapter = new AddressAdapter(this, addresses);
        binding.autorefreshLayout.setItemSpacing(0);
        binding.autorefreshLayout.setSpaceDivider(null);
        binding.autorefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.DISABLED);
        binding.autorefreshLayout.setAdapter(adapter);
        loadAddressList();
        adapter.setEditListener(this);
        adapter.setEditListener(this);

        adapter.setSelectListener(this);
        adapter.setSelectListener(this);
        // Tapping the failure view calls loadAddressList again through the static wrapper.
        binding.loadView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
            @Override
            public void onclick() {
                SupplyAddressManagerActivity.reloadAddresses(SupplyAddressManagerActivity.this);
            }
        });
    }

    private void onChageReturn() {
        // Example: after a verified edit, with a selected address whose id is 12, the result is
        // 501. It carries that address if keepSelection is true, or a null entity otherwise;
        // without a change or a nonzero id, the screen closes with no result.
        if (addressChanged && selectedAddress != null && selectedAddress.address_id != 0) {
            if (keepSelection) {
                Intent data = new Intent();
                // setResult keeps this Intent object, so the extra put on it afterwards still
                // travels with the result when finish runs.
                setResult(501,data);
                data.putExtra("entity", selectedAddress);
                finish();
            } else {
                Intent data = new Intent();
                setResult(501,data);
                selectedAddress = null;
                data.putExtra("entity", (Serializable) null);
                finish();
            }
        } else {
            finish();
        }
    }

    @Override
    public void addListener(View view) {
        // The tag must be the row's address bean; other tags are ignored.
        if (view.getTag() != null && view.getTag() instanceof TakeAwayAddressBean) {
            TakeAwayAddressBean address = (TakeAwayAddressBean) view.getTag();
            int id = view.getId();
            if (id == R.id.tv_address_edit) {//编辑
                TakeAwayEditAddressActivity.start37(this, address, this.shopInfo, 207);
            } else if (id == R.id.root_Rl) {//地址列表
                // An address flagged with changemobile 1 must pass the mobile dialog before it can
                // be used, and it then goes to editing instead of being returned.
                if (address.changemobile == 1) {//该地址是否需要验证手机
                    verifyMobileAndEdit(address);
                } else {
                    // A usable address is returned at once as result 501; an unusable one only
                    // offers a jump to the takeaway home screen.
                    if (address.isuse) { //可用：带回地址
                        Intent data = new Intent();
                        setResult(501,data);
                        data.putExtra("entity", (Serializable) view.getTag());
                        finish();
                    } else { //不能用：提示让返回主页，重新选择商家
                        DialogHelper.Dialogs.showOutOfRangeDialog(mContext, "用此地址下单，需回外卖首页重新选择商家", new VoidCallback() {
                            @Override
                            public void onCallBack() {
                                TakeAwayMainActivity.launchClearTop(SupplyAddressManagerActivity.this.mContext);//跳转外卖首页
                            }
                        }).show();
                    }
                }
            }
        }
    }

    @Override
    public void dispatchNetResponse(String onlyGetTime, int taskType, String msg, Object obj) {
        super.dispatchNetResponse(onlyGetTime, taskType, msg, obj);
        if (taskType == 5636) {
            binding.loadView.hideAll();
            binding.autorefreshLayout.finishLoading();
            if ("500".equals(onlyGetTime)) {
                // The payload is kept whatever its size, so an empty reply also replaces the
                // previous list.
                fetchedAddresses = (List) obj;
                if (fetchedAddresses != null && fetchedAddresses.size() > 0) {
                    unavailableAddresses.clear(); //不可用集合清空：避免上次残留数据,污染本次数据
                    availableAddresses.clear();//可用集合清空
                    keepSelection = false;

                    // Rows are added only when no shop was passed; every address is then marked
                    // usable, and the one whose id matches selectedAddress, for example 12, is
                    // ticked.
                    if (shopInfo == null) {
                        //每个地址处理成可用
                        for (TakeAwayAddressBean address : (List<TakeAwayAddressBean>) fetchedAddresses) {
                            address.isuse = true; //设置可用
                            if (this.selectedAddress != null) {
                                if (Integer.valueOf(address.address_id).equals(this.selectedAddress.address_id)) {
                                    address.checked = true;
                                }
                            }
                        }
                        addresses.addAll(fetchedAddresses);
                    }
                    binding.autorefreshLayout.notifyAdapterDataChanged(); //刷新列表


                } else {//没有地址,显示没有数据
                    // With no addresses the right title text is removed, so search cannot open on
                    // an empty list.
                    this.setRightTxt(null);
                    binding.loadView.showNoDataDetail(R.mipmap.loadnodata_addressmanager_icon, Messages.noShippingAddress(), Messages.clickBelowToAdd(), null);
                }
            } else if ("-1".equals(onlyGetTime)) {
                binding.loadView.showFailure();
            } else {//其他返回码
                if (obj != null) {
                    binding.loadView.showFailureMsg(obj.toString());
                } else {
                    binding.loadView.showFailure();
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The switch keys on the result code the closing screen set, not on the request code used
        // to open it.
        switch (resultCode) {
            case 208://从验证手机后编辑地址回来 刷新
                addressChanged = true;
                // A reload event already refreshed the list, so this result only clears the flag.
                if (needReload) {
                    needReload = false;
                    return;
                } else {
                    loadAddressList();
                }
                break;
            case 206:
                // The load appends to addresses, so clearing first keeps rows from repeating.
                addresses.clear();
                loadAddressList();
                break;
            case 205:
                addresses.clear();
                loadAddressList();
                break;
            case 501: //返回页面带的数据地址实体
                // An address chosen on the returning screen is passed straight through as this
                // screen's own 501 result.
                TakeAwayAddressBean backAddress = (TakeAwayAddressBean) data.getExtras().getSerializable("entity");
                Intent i = new Intent();
                setResult(501,i);
                i.putExtra("entity", backAddress);
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The system back button takes the same path as the title back button.
        onChageReturn();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMobileEvent(MixedRecord backrecord) {
        // The record's name carries a mobile number, compared below against each fetched address's
        // mobile.
        if (backrecord != null && !TextTimeUtils.isEmptyOrNull(backrecord.getName())) {
            // Type 0 clears the verification flag on every address with that mobile and redraws
            // the rows without a new request.
            if (backrecord.getType() == 0) {
                if (fetchedAddresses != null && !fetchedAddresses.isEmpty()) {
                    for (int i = 0; i < fetchedAddresses.size(); i++) {
                        if (((TakeAwayAddressBean) (fetchedAddresses.get(i))).mobile.equals(backrecord.getName())) {
                            ((TakeAwayAddressBean) (fetchedAddresses.get(i))).changemobile = 0;
                        }
                    }
                    binding.autorefreshLayout.notifyAdapterDataChanged(); //刷新列表
                }
            } else if (backrecord.getType() == MixedRecord.MODE_ONE) {
                needReload = true;
                addresses.clear();
                loadAddressList();
            }
        }
    }
}
