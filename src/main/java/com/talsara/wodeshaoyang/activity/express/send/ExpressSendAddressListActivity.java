/*
 * Shows the signed-in user's express-sending addresses and returns the one the user picks to the
 * calling screen. The list is loaded through ExpressHelper, and dispatchNetResponse fills one
 * shared addressList from either of two response shapes, then re-marks the address passed in as
 * "entity". Taps arrive through addListener: they either open an editor or finish with result 502
 * and the chosen bean. Results from the add and edit screens, and EventBus MixedRecord events
 * about phone changes, trigger reloads. isUpdate, hasSelected and selectedAddress decide what
 * onChageReturn hands back when the user leaves without picking.
 */
package com.talsara.wodeshaoyang.activity.express.send;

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

import app.takeaway.TakeAwayAddressAdapter;
import app.binding.ExpressSendAddressBinding;
import app.callback.LoginCallback;
import app.callback.VoidCallback;
import app.event.MixedRecord;
import app.strings.Messages;
import app.util2.TextTimeUtils;
import app.util.AppHelper;
import app.util.JsonUtils;
import util.PhoneUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExpressSendAddressListActivity extends BaseTitleBarActivity2 implements
        TakeAwayAddressAdapter.AddressActionListener {
    public ExpressSendAddressBinding binding;
    /**
     * Rows shown by the adapter. Every reload clears it before refilling it, and every selection
     * and phone-flag pass walks it.
     */
    public List<TakeAwayAddressBean> addressList;
    /**
     * Cleared on each successful load alongside backupList; no other use appears in this class.
     */
    public List<TakeAwayAddressBean> cachedList;
    public List<TakeAwayAddressBean> backupList;
    public TakeAwayAddressAdapter adapter;
    /**
     * Reset to 0 on every load; refresh mode is disabled, so only the first page is ever
     * requested.
     */
    public int pageIndex;
    /**
     * Set from edit results and phone-change results; only when true does leaving the screen
     * report selectedAddress back.
     */
    public boolean isUpdate;
    /**
     * After a load this is swapped for the freshly loaded bean with the same id, so the returned
     * object carries current data.
     */
    public TakeAwayAddressBean selectedAddress;//上一页面传递过来，即在其他业务页面已经选中的地址
    public boolean hasSelected = false;//该地址列表中有选中的，true-有，false-没有
    public LoginBean loginUser;
    public ExpressAddressMainBean addressMainBean;
    /**
     * Set when a MixedRecord MODE_ONE event has already reloaded the list, so the matching 208
     * result skips a second load.
     */
    public boolean isMobileChanged;

    /**
     * The EventBus registration here is balanced by the unregister in onDestroy; onMobileEvent
     * only receives events while registered.
     */
    @Override
    public void setRootView() {
        binding = ExpressSendAddressBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        super.initData();
        // The extras may be absent when the screen is opened without a preselected address,
        // leaving selectedAddress null.
        if (getIntent().getExtras() != null) {
            selectedAddress = (TakeAwayAddressBean) getIntent().getExtras().getSerializable("entity");
        }
        loginUser = (LoginBean) mUserPreference.n("APP_USER_KEY");
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle(getString(R.string.title_address_manager));
        setmOnLeftClickListener(new TitleLeftClickListener() {
            @Override
            public void onClick() {
                handleReturn(ExpressSendAddressListActivity.this);
            }
        });
        setmOnRightClickListener(new TitleRightClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Creates the lists and adapter and starts the first load, so it must run before any
        // network response can touch addressList.
        initListView();
        binding.addAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The add screen opens only from the login callback, so a signed-out user logs in
                // first; it is started with request code 205.
                final LoginCallback lc = new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginUser) {
                        ExpressSendAddAddressActivity.startForResult(ExpressSendAddressListActivity.this, 205);
                    }
                };
                LoginActivity.loginWithListener(mContext, lc);
            }
        });
    }

    @Override
    public void dispatchNetResponse(String code, int requestCode, String resultInfo, Object resultData) {
        super.dispatchNetResponse(code, requestCode, resultInfo, resultData);
        switch (requestCode) {
            // This response carries an ExpressAddressMainBean with a usable list (oklist) and an
            // unusable list (nolist).
            case 618504:
                binding.loadView.hideAll();
                binding.autorefreshLayout.finishLoading();
                if ("500".equals(code)) {
                    addressMainBean = (ExpressAddressMainBean) resultData;
                    // Either list being non-empty counts as data; two null or empty lists fall
                    // through to the no-data view.
                    if (addressMainBean != null && ((addressMainBean.oklist != null && addressMainBean.oklist.size() > 0)
                            || addressMainBean.nolist != null && addressMainBean.nolist.size() > 0)) {
                        // Clearing first stops duplicates when a reload follows an add or edit.
                        addressList.clear();
                        backupList.clear();
                        cachedList.clear();
                        hasSelected = false;
                        if (addressMainBean.oklist != null) {
                            for (TakeAwayAddressBean item : addressMainBean.oklist) {
                                item.isuse = true;
                                addressList.add(item);
                            }
                        }
                        // Unusable addresses follow the usable ones; only the first gets
                        // isunUseFirst, so with nolist [A, B] only A is flagged and both get isuse
                        // false.
                        if (addressMainBean.nolist != null) {
                            boolean isFirst = true;
                            for (TakeAwayAddressBean item : addressMainBean.nolist) {
                                if (isFirst) {
                                    item.isunUseFirst = true;
                                    isFirst = false;
                                }
                                item.isuse = false;
                                addressList.add(item);
                            }
                        }
                        // Re-marks the caller's address by id. If selectedAddress.id is 12 and the
                        // rows have ids 5, 12 and 9, only the row with id 12 is checked and
                        // hasSelected becomes true; if no row matches, hasSelected stays false.
                        if (addressList != null && selectedAddress != null) {
                            for (TakeAwayAddressBean item : addressList) {
                                if (item.id == selectedAddress.id) {
                                    item.checked = true;
                                    hasSelected = true;
                                    selectedAddress = item;
                                } else {
                                    item.checked = false;
                                }
                            }
                        }
                        binding.autorefreshLayout.notifyAdapterDataChanged();
                    } else {
                        // Clears the title's right text and shows the empty-address prompt
                        // pointing at the add button.
                        setRightTxt(null);
                        binding.loadView.showNoDataDetail(R.mipmap.loadnodata_addressmanager_icon, Messages.noShippingAddress(), Messages.clickBelowToAdd(), null);
                    }
                } else if ("-1".equals(code)) {
                    binding.loadView.showFailure();
                } else {
                    // Other codes show the payload's text if there is one, else the generic
                    // failure view.
                    if (resultData == null) {
                        binding.loadView.showFailure();
                    } else {
                        binding.loadView.showFailureMsg(resultData.toString());
                    }
                }
                break;
            // This response has a single JSON array of addresses in resultInfo; every entry is
            // marked usable, and there is no unusable section.
            case 618520:
                binding.loadView.hideAll();
                binding.autorefreshLayout.finishLoading();
                if ("500".equals(code)) {
                    // An empty string is the fallback handed to getJsonMessageOr, and the array is
                    // parsed from its result.
                    String data = AppHelper.getJsonMessageOr(mContext, "", resultInfo);
                    List<TakeAwayAddressBean> addressBeens = JsonUtils.fromJsonArray(data, TakeAwayAddressBean.class);
                    if (addressBeens != null) {
                        addressList.clear();
                        backupList.clear();
                        cachedList.clear();
                        hasSelected = false;
                        for (TakeAwayAddressBean bean : addressBeens) {
                            bean.isuse = true;
                            addressList.add(bean);
                        }
                        if (addressList != null && selectedAddress != null) {
                            for (TakeAwayAddressBean item : addressList) {
                                if (item.id == selectedAddress.id) {
                                    item.checked = true;
                                    hasSelected = true;
                                    selectedAddress = item;
                                } else {
                                    item.checked = false;
                                }
                            }
                        }
                        binding.autorefreshLayout.notifyAdapterDataChanged();
                    } else {
                        setRightTxt(null);
                        binding.loadView.showNoDataDetail(R.mipmap.loadnodata_addressmanager_icon, Messages.noShippingAddress(), Messages.clickBelowToAdd(), null);
                    }
                } else if ("-1".equals(code)) {
                    binding.loadView.showFailure();
                } else {
                    if (resultData == null) {
                        binding.loadView.showFailure();
                    } else {
                        binding.loadView.showFailureMsg(resultData.toString());
                    }
                }
                break;
        }
    }

    /**
     * Reads the stored user again on every call, so a login made after the screen opened is picked
     * up.
     */
    private void loadAddressList() {
        loginUser = (LoginBean) mUserPreference.n("APP_USER_KEY");
        // Without a user id it opens the login screen and does not request anything.
        if (loginUser == null || TextUtils.isEmpty(loginUser.id)) {
            showActivity(this, LoginActivity.class);
        } else {
            binding.loadView.showLoading();
            pageIndex = 0;
            ExpressHelper.getExpressSendAddressList(this, loginUser.id, 0);
        }
    }

    /**
     * Shows the phone-verification dialog for the entity's mobile; the editor opens with request
     * code 208 only when the dialog calls back.
     */
    private void verifyAndEdit(final TakeAwayAddressBean entity) {
        PhoneUtils.Dialogs.showUnfaithPhoneDialog(this, entity.mobile, new VoidCallback() {
            @Override
            public void onCallBack() {
                //编辑页面跳转
                TakeAwayEditAddressActivity.start37(ExpressSendAddressListActivity.this, entity, null, 208);
            }
        }, null);
    }

    private void initListView() {
        addressList = new ArrayList<>();
        cachedList = new ArrayList<>();
        backupList = new ArrayList<>();
        adapter = new TakeAwayAddressAdapter(this, addressList);
        binding.autorefreshLayout.setItemSpacing(0);
        binding.autorefreshLayout.setSpaceDivider(null);//分隔线
        // Pull refresh is off; reloads come only from loadAddressList calls.
        binding.autorefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.DISABLED);
        binding.autorefreshLayout.setAdapter(adapter);
        //初始化数据在这里
        loadAddressList();
        adapter.setEditListener(this);
        adapter.setEditListener(this);
        adapter.setItemListener(this);
        adapter.setItemListener(this);
        // Tapping the failure view retries the same load.
        binding.loadView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
            @Override
            public void onclick() {
                reloadAddressList(ExpressSendAddressListActivity.this);
            }
        });
    }

    /**
     * Lets anonymous listeners reach the private loader through an explicit instance.
     */
    public static void reloadAddressList(ExpressSendAddressListActivity a) {
        a.loadAddressList();
    }

    /**
     * Rows and their edit buttons carry their TakeAwayAddressBean as the view tag; views without
     * one are ignored.
     */
    @Override
    public void addListener(View v) {
        if (v.getTag() == null || !(v.getTag() instanceof TakeAwayAddressBean)) {
            return;
        }
        TakeAwayAddressBean entity = (TakeAwayAddressBean) v.getTag();
        int viewId = v.getId();
        // The edit button opens the express editor with request code 207.
        if (viewId == R.id.tv_address_edit) {
            ExpressSendEditAddressActivity.start(this, entity, 207);
        } else if (viewId == R.id.root_Rl) {
            // A row flagged changemobile == 1 must go through phone verification before anything
            // else; otherwise only usable rows are returned, and tapping an unusable row does
            // nothing.
            if (entity.changemobile == 1) {
                verifyAndEdit(entity);
            } else if (entity.isuse) {
                Intent intent = new Intent();
                intent.putExtra("entity", (Serializable) v.getTag());
                setResult(502, intent);
                finish();
            }
        }
    }

    /**
     * Static bridge used by the title-bar back listener.
     */
    public static void handleReturn(ExpressSendAddressListActivity a) {
        a.onChageReturn();
    }

    /**
     * Shared by the title back button and the system back key. With isUpdate true and a non-zero
     * selectedAddress.id, it reports with 502: the re-found address if hasSelected, else a null
     * entity. Any other case just finishes without a result.
     */
    private void onChageReturn() {
        if (isUpdate && selectedAddress != null && selectedAddress.id != 0) {
            // Once every address is gone, the earlier selection cannot exist, so nothing is
            // reported as selected.
            if (addressList.size() == 0) {//删除地址，变成空状态，表示未选中
                hasSelected = false;
            }
            if (hasSelected) {
                Intent intent = new Intent();
                setResult(502, intent);
                intent.putExtra("entity", selectedAddress);
                finish();
            } else {
                Intent intent = new Intent();
                setResult(502, intent);
                selectedAddress = null;
                intent.putExtra("entity", selectedAddress);
                finish();
            }
        } else {
            finish();
        }
    }

    /**
     * Branches on resultCode, not requestCode, so each child screen is told apart by the code it
     * returns.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case 205://添加地址
                addressList.clear();
                loadAddressList();
                break;
            case 206:
                // Precondition: the returning screen must supply extras with "isupdate", or
                // getExtras() is null here.
                isUpdate = data.getExtras().getBoolean("isupdate");
                if (isUpdate)
                    loadAddressList();
                break;
            case 207://编辑地址
                isUpdate = data.getExtras().getBoolean("isupdate");
                addressList.clear();
                loadAddressList();
                break;
            // A child screen that returns 501 with an "entity" has made the choice; it is passed
            // straight on to this screen's caller with 502.
            case 501:
                TakeAwayAddressBean entity = (TakeAwayAddressBean) data.getExtras().getSerializable("entity");
                Intent intent = new Intent();
                setResult(502, intent);
                intent.putExtra("entity", entity);
                finish();
                break;
            // Returning from the editor opened after phone verification always marks the list as
            // updated.
            case 208:
                //修改绑定手机号后，返回更新列表，更新手机号
                isUpdate = true;
                if (!isMobileChanged)
                    loadAddressList();
                isMobileChanged = false;
                break;
        }
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    public void onBackPressed() {
        onChageReturn();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread because it changes addressList and the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMobileEvent(MixedRecord event) {
        // Events without a name are ignored; the name is compared with each address's mobile.
        if (event == null || TextTimeUtils.isEmptyOrNull(event.getName()))
            return;
        // Type 0 clears the change-mobile flag on every row whose mobile equals the event name,
        // and does it in place without a reload.
        if (event.getType() == 0) {
            if (addressList == null || addressList.isEmpty())
                return;
            for (int i = 0; i < addressList.size(); i++) {
                // Each listed address must have a non-null mobile, since equals is called on it.
                if (addressList.get(i).mobile.equals(event.getName())) {
                    addressList.get(i).changemobile = 0;
                }
            }
            binding.autorefreshLayout.notifyAdapterDataChanged();
        } else if (event.getType() == MixedRecord.MODE_ONE) {
            isMobileChanged = true;
            addressList.clear();
            loadAddressList();
        }
    }
}
