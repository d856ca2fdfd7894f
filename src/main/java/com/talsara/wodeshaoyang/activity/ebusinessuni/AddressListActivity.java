/*
 * Shows the user's saved delivery addresses in a paged, refreshable list, and lets the caller
 * pick, add, edit or delete one. The source code in the CODE extra sets the title and the request
 * code used to open AddAddressActivity. It also sets how a picked address goes back: as an
 * activity result carrying the entity, or, for the e-business source, as an AddressSelection event
 * on EventBus. The activity is passed to AddressHelper and UserRemoteRequestHelper, and replies
 * are handled in dispatchNetResponse by action number. Results from the add and edit screens
 * arrive in onActivityResult by result code, where the in-memory list is patched and sometimes
 * reloaded.
 */
package com.talsara.wodeshaoyang.activity.ebusinessuni;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.address.AddressScBean;
import com.talsara.wodeshaoyang.data.helper.AddressHelper;
import com.talsara.wodeshaoyang.data.helper.UserRemoteRequestHelper;
import com.talsara.wodeshaoyang.data.runerrands.RunErrandsBuyBean;
import com.talsara.wodeshaoyang.data.runerrands.RunErrandsSendBean;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import app.binding.AddressManagerBinding;
import app.callback.LoginCallback;
import app.callback.VoidCallback;
import app.dialog.AlertDialogUtil;
import org.greenrobot.eventbus.EventBus;
import app.event.AddressSelection;
import app.map.MessageUtils;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.TextHelper;
import app.util2.TextTimeUtils;
import address.list.AddressAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 地址列表页面，用户管理配送地址<br>
 */
public class AddressListActivity extends BaseTitleBarActivity2 {

    /**
     * Intent extra key for the address the caller passes in, and for the address put into most
     * returned results.
     */
    public static final String ENTITY = "entity";

    /**
     * Intent extra key for the source code; selectAddress also uses the same value as the request
     * code.
     */
    public static final String CODE = "code";

    /**
     * Source codes for the screen that opened the list. initWidget, the click listeners,
     * addAddressClick and onChageReturn branch on them; any other value takes the general
     * address-management path.
     */
    public static final int COME_TAKEAWAY = 501;                  // 来自外卖
    public static final int COME_EBUSSINESS = 502;                // 来自电商
    public static final int COME_RUNERRANDS = 503;                // 来自跑腿
    public static final int COME_EXPRESS = 504;                   // 来自快递
    public static final int COME_JIFENG = 505;                    // 来自积分

    /**
     * Records the last change so the single-address reply knows which event to post: 1 after an
     * add, 2 after an edit. The delete reply sets 3, which that reply ignores.
     */
    private int backType;
    /**
     * Run-errands result and request codes: ORDER_COME_IN when isAcceptPerson is true,
     * ORDER_ACCEPT_IN otherwise.
     */
    public static final int ORDER_COME_IN = 101;
    public static final int ORDER_ACCEPT_IN = 102;


    private String userId = "";
    /**
     * Zero-based page index sent with getAddressListUni. It is reset to 0 on refresh and advances
     * only when a reply holds at least 10 items.
     */
    private int mPage;

    /**
     * Read from the CODE extra; it stays 0 when the intent has no extras, so a row tap then
     * returns nothing.
     */
    private int mCode;
    /**
     * The caller's current address. Back press returns it to the takeaway source, and it is
     * replaced if the user edits that same address.
     */
    private AddressScBean mAddressBean;
    private AddressAdapter mAddressAdapter;


    private AddressScBean editAddressBean;
    private List<AddressScBean> mAddressList;

    /**
     * Set by a long press, read by deleteAddress and the delete reply, and reset to -1 after each
     * successful delete reply.
     */
    private int tempDeletePosition = -1;//单前删除的条目
    private AddressScBean currentDeleteAddresBean; //当前删除的地址信息
    private AddressScBean singleAddress;//单个地址信息

    /**
     * Pickup (get) and delivery (send) addresses held for the run-errands flow. Every run-errands
     * result carries both, so the caller keeps the side it did not change.
     */
    private AddressScBean mGetAddressBean;
    private AddressScBean mSendAddressBean;
    /**
     * True when the run-errands caller is choosing the pickup address. It selects the title, the
     * add route and the extra the chosen address goes into.
     */
    private boolean isAcceptPerson;

    /**
     * Uni user id used by the list and delete requests. When it is empty, a long press starts
     * autoLogin instead of showing the delete dialog.
     */
    private String mUniUserId;
    private AddressManagerBinding binding;

    @Override
    public void LoadingFarlureClickCallBack() {
    }

    @Override
    public void setRootView() {
        // The binding is created here; initWidget and the reply handlers reach every view through
        // it.
        binding = AddressManagerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // Without extras, every field keeps its default, so mCode is 0 and the address-management
        // title is shown.
        if (getIntent().getExtras() != null) {
            mAddressBean = (AddressScBean) getIntent().getExtras().getSerializable(ENTITY);
            mCode = getIntent().getExtras().getInt(CODE);

            //跑腿意义地址进来
            mGetAddressBean = (AddressScBean) getIntent().getExtras().getSerializable("entityGet");
            mSendAddressBean = (AddressScBean) getIntent().getExtras().getSerializable("entitySend");
            isAcceptPerson = getIntent().getExtras().getBoolean("isAcceptPerson");
        }

        if (mCode == COME_RUNERRANDS) {
            if (isAcceptPerson) {
                setTitle("选择取件地址");
            } else {
                setTitle("选择收货地址");
            }
            binding.addAddressTv.setText("添加地址");
        } else {
            // Express and points sources get a generic pick title. Every other source, including
            // 0, is treated as address management.
            if (mCode == COME_EXPRESS || mCode == COME_JIFENG) {
                setTitle("选择地址");
                binding.addAddressTv.setText("新增地址");
            } else {
                setTitle("地址管理");
            }
        }

        mAddressList = new ArrayList<>();
        userId = BaseApplication.getInstance().getLoginBean().id;
        mUniUserId = BaseApplication.getInstance().getUniLoginInfo().getId();
        mAddressAdapter = new AddressAdapter(AddressListActivity.this, mAddressList);
        binding.autorefreshLayout.setAdapter(mAddressAdapter);
        binding.autorefreshLayout.setItemSpacing(1);
        mAddressAdapter.setItemLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The adapter keeps the row position in the view's tag. It is stored so the
                // confirm dialog and the delete reply refer to the same row.
                tempDeletePosition = (int) v.getTag();

                // Deleting first passes a login check. The returned bean is saved so autoLogin can
                // use its mobile number if there is no Uni user id yet.
                LoginActivity.loginWithListener(AddressListActivity.this.mContext,
                        new LoginCallback() {
                            @Override
                            public void onLogin(LoginBean bean) {
                                AddressListActivity.this.mLoginBean = bean;
                                if (!TextHelper.isNullOrEmpty(mUniUserId)) {
                                    softHideDimmiss();
                                    // The dialog is four fifths of the screen wide, e.g. 864 px on
                                    // a 1080 px screen. Confirming calls deleteAddress for the
                                    // stored position.
                                    AlertDialogUtil.showSimpleMessageDialog(AddressListActivity.this,
                                            4 * BaseApplication.screenWidth / 5, true, true, "", "是否删除该地址信息!",
                                            "确定", "取消", -1, -1, new VoidCallback() {
                                                @Override
                                                public void onCallBack() {
                                                    deleteAddress();
                                                }
                                            }, null).show();
                                } else {
                                    // When that login succeeds, case 1299 stores the new id and
                                    // shows the same confirm dialog.
                                    autoLogin();
                                }
                            }
                        });

                return true;
            }
        });
        mAddressAdapter.setEditClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();

                // The codes passed here match the result codes that onActivityResult handles as
                // edits: 1113, 205, 1117 and 1111.
                AddressScBean data = mAddressList.get(position);
                if (mCode == COME_TAKEAWAY) {
                    AddAddressActivity.editAddress(AddressListActivity.this.mActivity, data, 1113);
                } else if (mCode == COME_RUNERRANDS) {
                    AddAddressActivity.editAddress(AddressListActivity.this.mActivity, data, 205);
                } else if (mCode == COME_EXPRESS) {
                    AddAddressActivity.editAddress(AddressListActivity.this.mActivity, data, 1117);
                } else {
                    AddAddressActivity.editAddress(AddressListActivity.this.mActivity, data, 1111);
                }
            }
        });
        mAddressAdapter.setItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();
                AddressScBean data = mAddressList.get(position);
                // A run-errands result carries the tapped address in the slot being chosen and the
                // held address in the other slot.
                if (mCode == COME_RUNERRANDS) {
                    Intent intent = new Intent();
                    if (isAcceptPerson) {
                        // Extras are added after setResult. The caller still receives them because
                        // setResult keeps the same Intent object, which finish then delivers.
                        setResult(ORDER_COME_IN, intent);
                        intent.putExtra("entityGet", data);
                        intent.putExtra("entitySend", mSendAddressBean);
                    } else {
                        setResult(ORDER_ACCEPT_IN, intent);
                        intent.putExtra("entitySend", data);
                        intent.putExtra("entityGet", mGetAddressBean);
                    }
                    AddressListActivity.this.finish();
                } else if (mCode == COME_EBUSSINESS) {
                    // 选中地址事件
                    EventBus.getDefault().post(new AddressSelection(1118465, data));
                    // Finishes without a result, so the e-business caller learns the choice only
                    // from the posted event.
                    AddressListActivity.this.finish();
                } else {
                    // For other sources, a result is set only when mCode is positive, and mCode is
                    // the result code. With mCode 0, a tap does nothing.
                    if (mCode > 0) {
                        Intent intent = new Intent();
                        setResult(mCode, intent);
                        intent.putExtra(ENTITY, data);
                        AddressListActivity.this.finish();
                    }
                }
            }
        });

        binding.autorefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts at page 0 so the reply clears the list. Load-more keeps
                // mPage, which the previous full page already advanced.
                mPage = 0;
                requesetData();
            }

            @Override
            public void onLoadMore() {
                requesetData();
            }

        });
        binding.loadView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
            @Override
            public void onclick() {
                binding.loadView.showLoading();
                requesetData();
            }
        });
        // The first page is requested once the widgets are set up; the loading view stays until
        // the reply.
        binding.loadView.showLoading();
        requesetData();

        binding.addAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addAddressClick();
            }
        });
    }

    /**
     * The codes match the add cases in onActivityResult. Result 1112 also reloads the list and
     * posts an event, 1116 and 1118 return the new address and close, and 1110 only inserts the
     * row.
     */
    public void addAddressClick() {
        if (mCode == COME_RUNERRANDS) {
            if (isAcceptPerson) {
                AddAddressActivity.addGetAddress(this);
            } else {
                AddAddressActivity.addSendAddress(this);
            }
        } else if (mCode == COME_TAKEAWAY) {
            AddAddressActivity.addAddress(mActivity, 1112);
        } else if (mCode == COME_EXPRESS) {
            AddAddressActivity.addAddress(mActivity, 1116);
        } else if (mCode == COME_JIFENG) {
            AddAddressActivity.addAddress(mActivity, 1118);
        } else {
            AddAddressActivity.addAddress(mActivity, 1110);
        }
    }

    /**
     * Handles back press. Takeaway returns the original address only if one with a non-zero
     * address_id came in. Run-errands always returns both held addresses, which edits may have
     * updated or deletes cleared. Other sources finish with no result.
     */
    private void onChageReturn() {
        if (mCode == COME_TAKEAWAY) {
            if (mAddressBean == null || mAddressBean.address_id == 0) {
                AddressListActivity.this.finish();
            } else {
                Intent intent = new Intent();
                setResult(mCode, intent);
                intent.putExtra(ENTITY, mAddressBean);
                AddressListActivity.this.finish();
            }
        } else if (mCode == COME_RUNERRANDS) {
            Intent intent = new Intent();
            if (isAcceptPerson) {
                setResult(ORDER_COME_IN, intent);
                intent.putExtra("entityGet", mGetAddressBean);
                intent.putExtra("entitySend", mSendAddressBean);
            } else {
                AddressListActivity.this.setResult(ORDER_ACCEPT_IN, intent);
                intent.putExtra("entitySend", mSendAddressBean);
                intent.putExtra("entityGet", mGetAddressBean);
            }
            AddressListActivity.this.finish();
        } else {
            AddressListActivity.this.finish();
        }
    }

    /**
     * tempDeletePosition must still index the long-pressed row. The progress dialog shown here is
     * closed in the delete reply.
     */
    private void deleteAddress() {
        showProgressDialog();
        AddressHelper.deleteAddressUni(AddressListActivity.this, mUniUserId, mAddressList.get(tempDeletePosition).address_id + "");
    }

    /**
     * Requests page mPage for the Uni user; the list case of dispatchNetResponse handles the
     * reply.
     */
    private void requesetData() {
        AddressHelper.getAddressListUni(AddressListActivity.this, mUniUserId, mPage);
    }

    @Override
    public void dispatchNetResponse(String requestCode, int action, String retMessage, Object response) {
        super.dispatchNetResponse(requestCode, action, retMessage, response);
        // requestCode is a status string. "500" means success, "-1" gets the network-error
        // handling, and anything else is a server error whose response may hold a message.
        switch (action) {

            /**
             * 查询地址列表
             */
            case 614403: {
                // Both indicators stop before the status is checked, so neither keeps spinning
                // after a failed reply.
                binding.loadView.showContent();
                binding.autorefreshLayout.finishLoading();
                if ("500".equals(requestCode)) {
                    List<AddressScBean> datas = (List<AddressScBean>) response;

                    // A reply for page 0 replaces the list; later pages append.
                    if (mPage == 0) {
                        mAddressList.clear();
                    }

                    if (datas != null && datas.size() > 0) {
                        mAddressList.addAll(datas);
                    }

                    // A full page means more may follow. For example, 10 items on page 0 move
                    // mPage to 1, while 7 items show no-more-data and keep mPage.
                    if (datas != null && datas.size() >= 10) {
                        mPage++;
                        binding.autorefreshLayout.resetLoadStatus();
                    } else {
                        binding.autorefreshLayout.showNoMoreData();
                    }

                    if (mAddressList.size() == 0) {
                        binding.loadView.showEmpty();
                    }

                    binding.autorefreshLayout.notifyAdapterDataChanged();

                } else if ("-1".equals(requestCode)) {
                    // Failures on later pages leave the current list on screen; only a failed
                    // first page switches to the failure view.
                    if (mPage == 0) {
                        binding.loadView.showFailure();
                    }
                } else {
                    if (mPage != 0) {
                        return;
                    }
                    if (response != null) {
                        binding.loadView.showErrorMessage(response.toString());
                    } else {
                        binding.loadView.showFailure();
                    }
                }
                break;
            }
            /**
             * 删除地址
             */
            case 614405: {
                cancelProgressDialog();
                if ("500".equals(requestCode)) {

                    // If no position is pending, the removal is skipped, but the empty-list checks
                    // below still run.
                    if (tempDeletePosition > -1) {
                        AddressScBean deleteEntity = mAddressList.remove(tempDeletePosition);
                        backType = 3;
                        currentDeleteAddresBean = deleteEntity;

                        binding.autorefreshLayout.notifyAdapterDataChanged();

                        // 删除地址事件
                        AddressSelection deleteMessageEvent = new AddressSelection(1118467, deleteEntity);
                        // The replacement default is the first row with isDefault == 1, else the
                        // first remaining row, else null when the list is empty. It travels with
                        // the delete event.
                        AddressScBean defaultAddress = null;
                        for (int i = 0; i < mAddressList.size(); i++) {
                            if (mAddressList.get(i).isDefault == 1) {
                                defaultAddress = mAddressList.get(i);
                                break;
                            }
                        }
                        if (defaultAddress == null) {
                            if (mAddressList == null || mAddressList.isEmpty())
                                defaultAddress = null;
                            else
                                defaultAddress = mAddressList.get(0);
                        }
                        deleteMessageEvent.setDefaultAddress(defaultAddress);

                        // 如果取件地址被删除，改用默认地址
                        if (mGetAddressBean != null && deleteEntity.address_id == mGetAddressBean.address_id) {
                            mGetAddressBean = defaultAddress;
                        }
                        // 如果收货地址被删除，清空
                        if (mSendAddressBean != null && deleteEntity.address_id == mSendAddressBean.address_id) {
                            mSendAddressBean = null;
                        }

                        // Posted after the held pickup and delivery addresses are adjusted, and
                        // only when a row was removed.
                        EventBus.getDefault().post(deleteMessageEvent);

                    }
                    tempDeletePosition = -1;

                    // When the last address is gone in the run-errands flow, the recent address on
                    // the application's send and buy beans is cleared too.
                    if (mAddressList.size() == 0) {
                        binding.loadView.showEmptyMessage("暂无地址,请新增地址!");
                        if (mCode == COME_RUNERRANDS) {
                            RunErrandsSendBean send = mAppcation.getRunErrandsSend();
                            if (send != null) {
                                send.recentaddress = null;
                            }
                            RunErrandsBuyBean buy = mAppcation.getRunErrandsBuy();
                            if (buy != null) {
                                buy.recentaddress = null;
                            }
                        }
                    }

                } else if ("-1".equals(requestCode)) {
                    MessageUtils.showToastText(mContext, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(this, Messages.operationFailed(), response);
                }
                break;
            }
            /**
             * 单个地址信息
             */
            case 4160: {
                // Only a successful reply with a body posts an event. backType 1 posts an add
                // event, 2 an update event, and any other value, such as 3 after a delete, posts
                // nothing.
                if ("500".equals(requestCode)) {
                    singleAddress = (AddressScBean) response;

                    if (singleAddress != null) {
                        if (backType == 1) {
                            // 新增地址事件
                            AddressSelection addSelectionMessageEvent = new AddressSelection(1118469, singleAddress);
                            EventBus.getDefault().post(addSelectionMessageEvent);
                        } else if (backType == 2) {
                            AddressScBean updateEntity = singleAddress;

                            // 修改地址事件
                            AddressSelection updateMessageEvent = new AddressSelection(1118466, updateEntity, 1);
                            EventBus.getDefault().post(updateMessageEvent);
                        }
                    }
                }
                break;
            }
            /**
             * 登录优你用户
             */
            case 1299: {
                cancelProgressDialog();
                // The new Uni user id is stored before the dialog opens, so deleteAddress sends
                // it.
                if (requestCode.equals("500")) {
                    UniLoginInfoBean loginBean = (UniLoginInfoBean) response;
                    mUniUserId = loginBean.getId();
                    softHideDimmiss();
                    AlertDialogUtil.showSimpleMessageDialog(
                            AddressListActivity.this,
                            4 * BaseApplication.screenWidth / 5,
                            true,
                            true,
                            "",
                            "是否删除该地址信息!", "确定", "取消",
                            -1, -1, new VoidCallback() {
                                @Override
                                public void onCallBack() {
                                    deleteAddress();
                                }
                            }, null).show();
                } else {
                    AppToast.showShort(mContext, "获取优你用户信息失败");
                }
                break;
            }
        }
    }

    /**
     * Set by the long-press login callback; autoLogin reads its mobile number.
     */
    private LoginBean mLoginBean;

    /**
     * 静默登录
     */
    private void autoLogin() {
        // Does nothing unless a saved login bean has a mobile number; case 1299 handles the reply.
        if (mLoginBean != null && !TextTimeUtils.isEmptyOrNull(mLoginBean.mobile)) {
            UserRemoteRequestHelper.loginUni(AddressListActivity.this, mLoginBean.mobile);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on the result code, not the request code, so one handler serves both the add
        // and edit screens.
        switch (resultCode) {
            case 1110:
            case 1112: { // 添加地址
                // These cases need a non-null result intent with extras.
                AddressScBean addressBean = (AddressScBean) data.getExtras().getSerializable(ENTITY);
                if (addressBean != null) {
                    // A new default address clears the flag on every other row before it is
                    // inserted at the top, so the new row is the only default.
                    if (addressBean.isDefault == 1) {
                        for (int i = 0; i < mAddressList.size(); i++) {
                            mAddressList.get(i).isDefault = 0;
                        }
                    }

                    mAddressList.add(0, addressBean);

                    binding.autorefreshLayout.notifyAdapterDataChanged();
                }
                if (mAddressList.size() > 0) {
                    binding.loadView.showContent();
                }
                // For 1112, the list is also reloaded from page 0, and the single address is
                // fetched with backType 1 so its reply posts an add event.
                if (addressBean != null && resultCode == 1112) {
                    binding.loadView.showLoading();
                    mPage = 0;
                    requesetData();

                    backType = 1;
                    AddressHelper.getSingleAddressUni(AddressListActivity.this, mUniUserId, addressBean.address_id);
                }
                break;
            }
            case 1116: { // 添加快递地址
                // Returns the new address with result 504, which equals COME_EXPRESS, and
                // finishes.
                AddressScBean expressEntity = (AddressScBean) data.getExtras().getSerializable(ENTITY);
                Intent expressIntent = new Intent();
                setResult(504, expressIntent);
                expressIntent.putExtra("entity", expressEntity);
                finish();
            }
            // 没有 break：继续按当前来源码再设置一次返回结果
            case 1118: { // 添加积分地址
                // A fresh Intent replaces data, so the result holds only the entity extra. For
                // example, when opened with COME_JIFENG, the caller receives result 505.
                AddressScBean b = (AddressScBean) data.getExtras().getSerializable(ENTITY);
                data = new Intent();
                setResult(mCode, data);
                data.putExtra("entity", b);
                AddressListActivity.this.finish();
            }
            break;
            case 1117: // 编辑快递地址
            case 1113: // 编辑外卖地址
            case 1111: // 编辑普通地址
            case 205: { // 编辑跑腿地址
                AddressScBean addressBean = (AddressScBean) data.getExtras().getSerializable(ENTITY);

                // The held pickup, delivery and caller addresses take the edited copy when their
                // address_id matches, so later results carry the new details.
                if (mSendAddressBean != null && addressBean.address_id == mSendAddressBean.address_id) {
                    mSendAddressBean = addressBean;
                }
                if (mGetAddressBean != null && addressBean.address_id == mGetAddressBean.address_id) {
                    mGetAddressBean = addressBean;
                }
                if (mAddressBean != null && addressBean.address_id == mAddressBean.address_id) {
                    mAddressBean = addressBean;
                    editAddressBean = addressBean;
                }

                if (addressBean != null) {
                    // One pass replaces the edited row by address_id and, if the edit made it
                    // default, clears every other default flag. index stays 0 when no row matches.
                    boolean isDefault = addressBean.isDefault == 1;
                    int index = 0;
                    for (int i = 0; i < mAddressList.size(); i++) {
                        if (isDefault) {
                            if (mAddressList.get(i).isDefault == 1)
                                mAddressList.get(i).isDefault = 0;
                        }

                        if (addressBean.address_id == mAddressList.get(i).address_id) {
                            mAddressList.set(i, addressBean);
                            index = i;
                        }
                    }

                    if (isDefault) {
                        // A default edit moves the row to the top. For example, editing row 3 to
                        // default removes it at index 3 and reinserts it at 0.
                        mAddressList.add(0, mAddressList.remove(index));
                    }
                    binding.autorefreshLayout.notifyAdapterDataChanged();
                }

                if (mAddressList.size() > 0) {
                    binding.loadView.showContent();
                }

                // Only takeaway edits (1113) reload the list and fetch the single address with
                // backType 2 for the update event.
                if (addressBean != null && resultCode == 1113) {
                    binding.loadView.showLoading();
                    mPage = 0;
                    requesetData();

                    backType = 2;
                    AddressHelper.getSingleAddressUni(AddressListActivity.this, mUniUserId, addressBean.address_id);

                }
                break;
            }
            // 206 and 207 return a newly added run-errands address straight to the caller: as
            // pickup with ORDER_COME_IN or as delivery with ORDER_ACCEPT_IN, keeping the other
            // held address.
            case 206: {
                AddressScBean b = (AddressScBean) data.getExtras().getSerializable(ENTITY);
                data = new Intent();
                setResult(ORDER_COME_IN, data);
                data.putExtra("entityGet", b);
                data.putExtra("entitySend", mSendAddressBean);
                finish();
            }
            break;
            case 207: {
                AddressScBean b = (AddressScBean) data.getExtras().getSerializable(ENTITY);
                data = new Intent();
                setResult(ORDER_ACCEPT_IN, data);
                data.putExtra("entitySend", b);
                data.putExtra("entityGet", mGetAddressBean);
                finish();
            }
            break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back always goes through onChageReturn, so takeaway and run-errands callers can get a
        // result without any row tap.
        onChageReturn();
    }

    /**
     * 选择地址
     */
    public static void selectAddress(Activity activity, AddressScBean addressScBean, int code) {
        // code is both the CODE extra and the request code. For sources other than run-errands and
        // e-business, a row tap answers with mCode as the result code.
        Intent intent = new Intent(activity, AddressListActivity.class);
        intent.putExtra(ENTITY, addressScBean);
        intent.putExtra(CODE, code);
        activity.startActivityForResult(intent, code);
    }

    /**
     * 选择地址
     */
    public static void selectAddress(Fragment fragment, AddressScBean addressScBean, int code) {
        // Same as the activity version, but the result goes to the fragment's onActivityResult.
        Intent intent = new Intent(fragment.getActivity(), AddressListActivity.class);
        intent.putExtra(ENTITY, addressScBean);
        intent.putExtra(CODE, code);
        fragment.startActivityForResult(intent, code);
    }

    /**
     * 跑腿商品地址选择
     *
     * @param isAcceptPerson 是否是从取货地点选择
     */
    public static void SelectAddress(Fragment fragment, AddressScBean sendAddress, AddressScBean getAddress, boolean isAcceptPerson) {
        // Always uses COME_RUNERRANDS. The request code, ORDER_COME_IN or ORDER_ACCEPT_IN, matches
        // the result code the list sends back for that side.
        Intent intent = new Intent(fragment.getActivity(), AddressListActivity.class);
        intent.putExtra("entitySend", sendAddress);
        intent.putExtra("entityGet", getAddress);
        intent.putExtra("isAcceptPerson", isAcceptPerson);
        intent.putExtra(CODE, COME_RUNERRANDS);
        if (isAcceptPerson) {
            fragment.startActivityForResult(intent, ORDER_COME_IN);
        } else {
            fragment.startActivityForResult(intent, ORDER_ACCEPT_IN);
        }
    }
}
