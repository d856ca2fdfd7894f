/*
 * Lets the user pick an express delivery address from their saved addresses and hand it back to
 * the calling screen, and also offers add and edit flows. loadAddressList checks the stored login
 * and asks ExpressHelper for the list. dispatchNetResponse handles responses tagged 618504: it
 * rebuilds addressList from the response's usable and unusable groups and re-marks the address the
 * caller passed in. Child screens report back through result codes in onActivityResult, most of
 * which trigger a reload. An EventBus subscription refreshes mobile flags or reloads the list.
 * Leaving by back or by the title's left button always goes through onChageReturn, which decides
 * whether a selection is returned.
 */
package com.talsara.wodeshaoyang.activity.express;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.takeaway.TakeAwayEditAddressActivity;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.express.ExpressAddressMainBean;
import com.talsara.wodeshaoyang.data.helper.ExpressHelper;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayAddressBean;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import app.express.AddressAdapter;
import app.callback.LoginCallback;
import app.callback.VoidCallback;
import app.binding.TakeawayAddressManagerBinding;
import app.event.MixedRecord;
import app.util.DialogHelper;
import app.strings.Messages;
import app.util2.TextTimeUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 快递地址管理
 */
public class ExpressAddressManagerActivity extends BaseTitleBarActivity2 implements AddressAdapter.AddressActionListener {
    /**
     * Only addressList feeds the adapter; within this class extraList and otherList are only
     * created and cleared.
     */
    public List extraList;
    public List addressList;
    public List otherList;

    /**
     * Address the caller had chosen, read from the "entity" extra; after each list load it is
     * replaced by the matching list item, so returned data reflects the latest response.
     */
    public TakeAwayAddressBean selectedAddress;
    public AddressAdapter adapter;
    public ExpressAddressMainBean mainBean;
    public LoginBean loginBean;
    public TakeawayAddressManagerBinding binding;
    /**
     * Set from child results; onChageReturn only returns a selection when this is true.
     */
    public boolean isUpdated;
    /**
     * Set by a MODE_ONE event, which already starts a reload, so the following 208 result skips a
     * second request and clears the flag.
     */
    public boolean needReload;
    /**
     * True only when the latest list holds an item whose id equals selectedAddress.id.
     */
    public boolean selectedFound = false;

    /**
     * Without a stored user or with an empty user id it opens LoginActivity and sends no request;
     * otherwise it shows the loading view and asks ExpressHelper for that user's list.
     */
    private void loadAddressList() {
        loginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        if (loginBean == null || TextUtils.isEmpty(loginBean.id)) {
            showActivity(this, LoginActivity.class);
            return;
        }
        binding.loadView.showLoading();
        ExpressHelper.getExpressAddressList(this, loginBean.id);
    }

    /**
     * Shows the phone-check dialog for the address's mobile; only its confirm callback opens the
     * takeaway edit screen, with request code 208.
     */
    private void checkMobileThenEdit(final TakeAwayAddressBean address) {
        //检查手机是否变化
        DialogHelper.Dialogs.showUnfaithPhoneDialog(this, address.mobile, new VoidCallback() {
            @Override
            public void onCallBack() {
                TakeAwayEditAddressActivity.start37(ExpressAddressManagerActivity.this, address, null, 208);
        }}, null);
    }

    /**
     * The adapter is bound to the same addressList instance that dispatchNetResponse refills in
     * place, so only a notify is needed after each load; pull-to-refresh is disabled, so reloads
     * come only from the code paths in this class and the failure view's retry.
     */
    private void initListView() {
        addressList = new ArrayList();
        extraList = new ArrayList();
        otherList = new ArrayList();
        adapter = new AddressAdapter(this, addressList);
        binding.autoRefreshLayout.setItemSpacing(0);
        binding.autoRefreshLayout.setSpaceDivider(null);
        binding.autoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.DISABLED);
        binding.autoRefreshLayout.setAdapter(adapter);

        loadAddressList();

        adapter.setEditListener(this);
        adapter.setEditListener(this);
        adapter.setRootListener(this);
        adapter.setRootListener(this);
        binding.loadView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
            @Override
            public void onclick() {
                loadAddressList();
            }
        });
    }

    /**
     * Example: selectedAddress has id 5 and isUpdated is true; if id 5 is still listed, result 501
     * carries the refreshed item, and if it is gone, result 501 carries a null entity. With no
     * update, no selection, or id 0 it finishes without setting a result here.
     */
    private void onChageReturn() {
        if (isUpdated && selectedAddress != null && selectedAddress.id != 0) {
            if (selectedFound) {
                Intent intent1 = new Intent();
                setResult(501, intent1);
                intent1.putExtra("entity", (Serializable) selectedAddress);
                finish();
            } else {
                Intent intent1 = new Intent();
                setResult(501, intent1);
                selectedAddress = null;
                intent1.putExtra("entity", (Serializable) selectedAddress);
                finish();
            }
        } else {
            finish();
        }
    }

    @Override
    public void dispatchNetResponse(String code, int requestType, String msg, Object data) {
        super.dispatchNetResponse(code, requestType, msg, data);
        // Other request types are left to the base class. Loading and refresh indicators are
        // cleared before branching, so every outcome ends them.
        if (requestType == 618504) {
            binding.loadView.hideAll();
            binding.autoRefreshLayout.finishLoading();
            if ("500".equals(code)) {
                mainBean = (ExpressAddressMainBean) data;
                // Counts as empty when the bean is null or both groups are null or empty; then the
                // list is cleared, the right title text removed and the no-address view shown.
                if (mainBean == null || (null == mainBean.oklist || mainBean.oklist.size() <= 0) && (null == mainBean.nolist || mainBean.nolist.size() <= 0)) {
                    addressList.clear();
                    selectedFound = false;
                    binding.autoRefreshLayout.notifyAdapterDataChanged();
                    setRightTxt(null);
                    binding.loadView.showNoDataDetail(R.mipmap.loadnodata_addressmanager_icon, Messages.noShippingAddress(), Messages.clickBelowToAdd(), null);
                    return;
                } else {
                    addressList.clear();
                    otherList.clear();
                    extraList.clear();
                    selectedFound = false;

                    // Usable entries come first. Example: oklist [A, B] and nolist [C, D] give [A,
                    // B, C, D], with A and B isuse true, C and D isuse false, and only C flagged
                    // isunUseFirst.
                    if (mainBean.oklist != null) {
                        for (TakeAwayAddressBean item : mainBean.oklist) {
                            item.isuse = true;
                            addressList.add(item);
                        }
                    }
                    if (mainBean.nolist != null) {
                        boolean isunUseFirst = true;
                        for (TakeAwayAddressBean item : mainBean.nolist) {
                            if (isunUseFirst) {
                                item.isunUseFirst = true;
                                isunUseFirst = false;
                            }
                            item.isuse = false;
                            addressList.add(item);
                        }
                    }
                    // Matches by id, checks the match and swaps selectedAddress for that fresh
                    // item; every other item is unchecked.
                    if (addressList != null && selectedAddress != null) {
                        for (TakeAwayAddressBean item : (List<TakeAwayAddressBean>) addressList) {
                            if (item.id == selectedAddress.id) {
                                item.checked = true;

                                selectedFound = true;
                                selectedAddress = item;
                            }else {
                                item.checked = false;
                            }
                        }
                    }
                    binding.autoRefreshLayout.notifyAdapterDataChanged();
                }
            } else if ("-1".equals(code)) {
                binding.loadView.showFailure();
            } else if (data != null) {
                binding.loadView.showFailureMsg(data.toString());
            } else {
                binding.loadView.showFailure();
            }
        }
    }

    @Override
    public void initData() {
        super.initData();
        // The selection is optional; without extras selectedAddress stays null and no item gets
        // checked.
        if (this.getIntent().getExtras() != null) {
            selectedAddress = (TakeAwayAddressBean) this.getIntent().getExtras().getSerializable("entity");
        }
        loginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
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
            }
        });
        initListView();
        // Adding requires login: the add screen opens with request code 205 from the login
        // callback.
        binding.addressLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        ExpressAddAddressActivity.startForResult(ExpressAddressManagerActivity.this, 205);
                    }
                });
            }
        });
    }

    @Override
    public void setRootView() {
        binding = TakeawayAddressManagerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Registered here and unregistered in onDestroy, so onMobileEvent receives events until
        // the activity is destroyed.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on the child's result code, not the request code. Result 501 means the child
        // chose an address, which is forwarded as this screen's own result before closing.
        switch (resultCode) {
            case 501:
                TakeAwayAddressBean entity = (TakeAwayAddressBean) data.getExtras().getSerializable("entity");
                Intent intent = new Intent();
                setResult(501, intent);
                intent.putExtra("entity", (Serializable) entity);
                finish();
                return;
            // Reloads only when the child reports "isupdate" true.
            case 206: {
                isUpdated = data.getExtras().getBoolean("isupdate");
                if (isUpdated)
                    loadAddressList();
            }
            break;
            case 208:
                isUpdated = true;
                //如果还没有重新拉取信息，则请求重新拉取
                 if(!needReload) loadAddressList();
                needReload = false;
                break;
            // Results 205 and 207 clear the list and reload; 207 also records the child's
            // "isupdate" flag.
            case 205:
                addressList.clear();
                loadAddressList();
                break;
            case 207: {
                isUpdated = data.getExtras().getBoolean("isupdate");
                addressList.clear();
                loadAddressList();
            }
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
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    /**
     * 用户修改了收货地址电话后，自动刷新列表
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onMobileEvent(MixedRecord event) {
        // The event name is compared with each address's mobile. Type 0 sets changemobile to 0 on
        // matches, so clicking them no longer opens the phone check; MODE_ONE sets needReload and
        // reloads the whole list.
        if (event != null && !TextTimeUtils.isEmptyOrNull(event.getName())) {
            if(event.getType() == 0) {
                if(addressList != null && !addressList.isEmpty()) {
                    for (int i = 0; i < addressList.size(); i++) {
                        if (((TakeAwayAddressBean) addressList.get(i)).mobile.equals(event.getName())) {
                            ((TakeAwayAddressBean) addressList.get(i)).changemobile = 0;
                        }
                    }
                    binding.autoRefreshLayout.notifyAdapterDataChanged();
                }
            } else if (event.getType() == MixedRecord.MODE_ONE) {
                needReload = true;
                addressList.clear();
                loadAddressList();
            }
        }
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    public void addListener(View view) {
        // Views carry their address bean as tag; views without one are ignored. The edit button
        // opens the express edit screen with request code 207.
        if (view.getTag() != null && view.getTag() instanceof TakeAwayAddressBean) {
            TakeAwayAddressBean entity = (TakeAwayAddressBean) view.getTag();
            int id = view.getId();
            if (id == R.id.tv_address_edit) {
                ExpressEditAddressActivity.startEdit(this, entity, 207);
            } else if (id == R.id.root_Rl) {//用户点击了某个地址
                // changemobile 1 routes through the phone check; otherwise only usable addresses
                // (from oklist) are returned as result 501, and clicks on unusable ones do
                // nothing.
                if (entity.changemobile == 1) {//检查手机是否变化
                    checkMobileThenEdit(entity);
                } else {
                    if (entity.isuse) {
                        Intent intent = new Intent();
                        intent.putExtra("entity", (Serializable) view.getTag());
                        setResult(501, intent);
                        finish();
                    }
                }
            }
        }
    }
}
