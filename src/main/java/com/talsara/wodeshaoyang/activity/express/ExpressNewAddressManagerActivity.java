/*
 * Shows the signed-in user's shipping addresses, and lets the user pick one to hand back to the
 * caller, edit one, or add a new one. initData reads the preselected address from the "entity"
 * extra and the stored user. initWidget builds the list and calls loadAddressList, whose reply is
 * handled as apiCode 4150 in dispatchNetResponse. Result codes 205, 206, 207 and 208 from child
 * screens, plus MixedRecord events from the event bus, either flag rows or trigger a reload. Back
 * navigation goes through onChageReturn, which sends result 501 only after a change has been
 * flagged.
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
import com.talsara.wodeshaoyang.data.helper.TakeAwayRequestHelper;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayAddressBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayBalanceAddressBean;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.binding.TakeawayAddressManagerBinding2;
import app.callback.LoginCallback;
import app.callback.VoidCallback;
import app.event.MixedRecord;
import app.express.AddressAdapter;
import app.strings.Messages;
import app.util.DialogHelper;
import app.util2.TextTimeUtils;

import org.greenrobot.eventbus.ThreadMode;

public class ExpressNewAddressManagerActivity extends BaseTitleBarActivity2 implements AddressAdapter.AddressActionListener {
    public TakeawayAddressManagerBinding2 binding;
    public AddressAdapter adapter;
    /**
     * True only when the last loaded list held an address whose id matches selectedAddress;
     * onChageReturn uses it to choose between returning that address and returning null.
     */
    public boolean hasSelection = false;
    public List addressList;
    public List pendingList;
    public List defaultList;
    public LoginBean loginUser;
    /**
     * Set by results 206, 207 and 208; while it is false, leaving the screen just finishes without
     * setting a result.
     */
    public boolean addressUpdated;
    public boolean forceReload;
    /**
     * Starts as the caller's address from the "entity" extra, and is swapped for the matching
     * freshly loaded instance after each load.
     */
    public TakeAwayAddressBean selectedAddress;

    @Override
    public void initData() {
        super.initData();
        if (getIntent().getExtras() != null) {
            // If the extras lack "entity", this stays null and no row is marked as checked after
            // loading.
            selectedAddress = (TakeAwayAddressBean) getIntent().getExtras().getSerializable("entity");
        }
        loginUser = (LoginBean) mUserPreference.getValue("APP_USER_KEY");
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

            }
        });

        initListView();
        binding.addAddress.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View view) {
                // Adding requires a login first, and the add screen reports back with result code
                // 205, which clears and reloads the list.
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean lb) {
                        ExpressAddAddressActivity.startForResult(ExpressNewAddressManagerActivity.this, 205);
                    }
                });

            }
        });
    }

    /**
     * Re-reads the stored user on every call because the login state may have changed since
     * initData. Without a user id it opens the login screen instead of sending a request;
     * otherwise it shows the loading view and requests the list, which is filled in the 4150
     * branch of dispatchNetResponse.
     */
    private void loadAddressList() {
        loginUser = (LoginBean) mUserPreference.getValue("APP_USER_KEY");
        if (loginUser == null || TextUtils.isEmpty(loginUser.id)) {
            showActivity(this, LoginActivity.class);
        } else {
            binding.loadView.showLoading();
            TakeAwayRequestHelper.outOrderSupplyParam(this, loginUser.id, 1);
        }
    }

    /**
     * Asks the user to confirm the address's phone number, then opens the edit screen with code
     * 208; that result marks addressUpdated and normally reloads the list.
     */
    private void confirmMobileAndEdit(final TakeAwayAddressBean address) {
        DialogHelper.Dialogs.showUnfaithPhoneDialog(this, address.mobile, new VoidCallback() {
            @Override
            public void onCallBack() {
                TakeAwayEditAddressActivity.start37(ExpressNewAddressManagerActivity.this, address, null, 208);
            }
        }, null);
    }

    private void initListView() {
        addressList = new ArrayList();
        pendingList = new ArrayList();
        defaultList = new ArrayList();

        // The adapter is given this same addressList instance, so rows change only by clearing or
        // adding to it and then notifying the layout; reassigning the field would detach the
        // adapter.
        adapter = new AddressAdapter(this, addressList);
        binding.autorefreshLayout.setItemSpacing(0);
        binding.autorefreshLayout.setSpaceDivider(null);
        // Pull-to-refresh is off, so the list reloads only from code: on first load, on retry,
        // after child results and after events.
        binding.autorefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.DISABLED);
        binding.autorefreshLayout.setAdapter(adapter);
        loadAddressList();

        adapter.setEditListener(this);
        adapter.setEditListener(this);
        adapter.setRootListener(this);
        adapter.setRootListener(this);


        // Tapping the failure view retries the same load.
        binding.loadView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
            @Override
            public void onclick() {
                loadAddressList();
            }
        });
    }

    @Override
    public void addListener(View v) {

        // Each row carries its address as the view tag; clicks on views without a
        // TakeAwayAddressBean tag are ignored.
        if (v.getTag() != null && v.getTag() instanceof TakeAwayAddressBean) {
            final TakeAwayAddressBean ta = (TakeAwayAddressBean) v.getTag();
            int id = v.getId();
            // The edit button opens the edit screen with code 207. A tap on the row root either
            // asks to confirm the phone number (changemobile 1) or, for a usable address, returns
            // it as result 501. Other view ids do nothing.
            if (id != R.id.tv_address_edit) {
                // 是否显示修改手机号的弹出
                if (id == R.id.root_Rl) {
                    if (ta.changemobile == 1) {
                        confirmMobileAndEdit(ta);
                    } else if (ta.isuse) {
                        Intent intent = new Intent();
                        intent.putExtra("entity", (Serializable) v.getTag());
                        setResult(501, intent);
                        finish();
                    }

                }
            } else {//编辑
                ExpressEditAddressActivity.startEdit(this, ta, 207);
            }

        }
    }

    @Override
    public void dispatchNetResponse(String status, int apiCode, String message, Object data) {
        super.dispatchNetResponse(status, apiCode, message, data);
        if (apiCode == 4150) {
            // The loading views are hidden for every status before the branches below.
            binding.loadView.hideAll();
            binding.autorefreshLayout.finishLoading();
            if ("500".equals(status)) {
                List<TakeAwayAddressBean> addlist = ((TakeAwayBalanceAddressBean) data).getAddlist();
                // A null or empty list clears the rows and hasSelection, and switches to the
                // empty-state view.
                if (addlist != null && addlist.size() > 0) {
                    // Clearing first makes each load replace the rows rather than append to them.
                    addressList.clear();
                    defaultList.clear();
                    pendingList.clear();
                    hasSelection = false;
                    for (TakeAwayAddressBean tab : addlist) {

                        tab.isuse = true;

                        addressList.add(tab);
                    }
                    if (addressList != null && selectedAddress != null) {
                        for (TakeAwayAddressBean taa : (List<TakeAwayAddressBean>) addressList) {
                            // Matching is by id only. For example, with a selected id of 12 and
                            // loaded ids 5 and 12, row 12 is checked, hasSelection becomes true,
                            // and selectedAddress now holds the fresh copy, so a later return
                            // carries the updated fields.
                            if (taa.id == selectedAddress.id) {
                                taa.checked = true;
                                hasSelection = true;
                                selectedAddress = taa;
                            } else {
                                taa.checked = false;
                            }
                        }
                    }
                    binding.autorefreshLayout.notifyAdapterDataChanged();
                } else {
                    addressList.clear();
                    defaultList.clear();
                    pendingList.clear();
                    hasSelection = false;
                    binding.autorefreshLayout.notifyAdapterDataChanged();
                    // Clears the title bar's right-hand text while the empty state is shown.
                    setRightTxt(null);
                    binding.loadView.showNoDataDetail(R.mipmap.loadnodata_addressmanager_icon, Messages.noShippingAddress(), Messages.clickBelowToAdd(),null);
                }
            } else {
                // Status "-1" shows the generic failure view; other statuses show the server's
                // data text when there is any.
                if ("-1".equals(status)) {
                    binding.loadView.showFailure();
                } else {
                    if (data != null) {
                        binding.loadView.showFailureMsg(data.toString());
                    } else {
                        binding.loadView.showFailure();
                    }
                }
            }
        }


    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }


    /**
     * Result 501 is sent only when something changed and the caller had passed an address with a
     * non-zero id. If reloading found that address again, its refreshed copy is returned. If not,
     * for example after it was removed, a null "entity" is returned so the caller drops its
     * selection.
     */
    private void onChageReturn() {
        if (addressUpdated && selectedAddress != null && selectedAddress.id != 0) {
            //是否有使用的地址
            if (hasSelection) {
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

    }

    @Override
    public void setRootView() {
        binding = TakeawayAddressManagerBinding2.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Registration here is paired with the unregister in onDestroy; onMobileEvent receives
        // events only between the two calls.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        onChageReturn();
    }

    //校验手机号返回事件
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onMobileEvent(MixedRecord bean) {

        // Events without a name are ignored, since the name is the phone number that is matched
        // against rows.
        if (bean == null || TextTimeUtils.isEmptyOrNull(bean.getName())) {
            return;
        }
        // Type 0 clears the phone-check flag on every row whose mobile equals the event's name, so
        // the next tap on such a row returns the address without the dialog.
        if (bean.getType() == 0) {
            if (addressList == null || addressList.isEmpty()) {

                return;
            }
            for (int i = 0; i < addressList.size(); i++) {
                if (((TakeAwayAddressBean) addressList.get(i)).mobile.equals(bean.getName())) {
                    ((TakeAwayAddressBean) addressList.get(i)).changemobile = 0;
                }
            }
            binding.autorefreshLayout.notifyAdapterDataChanged();

        } else if (bean.getType() == MixedRecord.MODE_ONE) {
            // forceReload makes the next 208 result skip its own reload, then is cleared.
            forceReload = true;
            addressList.clear();
            loadAddressList();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The switch is on resultCode, not requestCode, so a child screen's result value alone
        // decides the branch.
        switch (resultCode) {
            case 501: {
                // Result 501 from a child passes its address straight up to this screen's caller;
                // data and its extras must be present.
                TakeAwayAddressBean b = (TakeAwayAddressBean) data.getExtras().getSerializable("entity");
                Intent intent = new Intent();
                setResult(501, intent);
                intent.putExtra("entity", b);
                finish();
                break;
            }
            case 206:
                // The update screen only triggers a reload when it reports "isupdate" as true.
                addressUpdated = data.getExtras().getBoolean("isupdate");
                if (addressUpdated) {
                    loadAddressList();
                }
                break;
            case 205:
                addressList.clear();
                loadAddressList();
                break;
            case 208: //输完手机号保存后返回
                addressUpdated = true;
                if (!forceReload) {
                    loadAddressList();
                }
                forceReload = false;
                break;
            case 207://编辑地址
                // Unlike 206, the edit result always reloads, whatever "isupdate" says.
                addressUpdated = data.getExtras().getBoolean("isupdate");
                addressList.clear();
                loadAddressList();
                break;
        }
    }
}
