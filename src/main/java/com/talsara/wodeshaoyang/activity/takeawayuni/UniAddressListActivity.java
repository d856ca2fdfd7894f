/*
 * Shows the signed-in user's takeaway addresses in a paged list. Depending on the launch code in
 * the intent, it either manages them or hands the tapped one back to the caller. initWidget reads
 * the extras, wires the adapter and listeners and requests page 0. dispatchNetResponse then fills
 * the shared addresses list and pageIndex from the list reply and also handles the delete and
 * single-address replies. The add and edit screens report back through onActivityResult by result
 * code. That method patches the list in place and, for some codes, reloads it and fetches the
 * saved address so an UniAddressSelection event can be posted. Back press returns the current
 * pickup/delivery pair or the initial address.
 */
package com.talsara.wodeshaoyang.activity.takeawayuni;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.helper.AddressHelper;
import com.talsara.wodeshaoyang.data.runerrands.RunErrandsBuyBean;
import com.talsara.wodeshaoyang.data.runerrands.RunErrandsSendBean;
import com.talsara.wodeshaoyang.data.takeawayuni.UniAddressScBean;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import adapter.AddressListAdapter;

import app.binding.TakeawayAddressManagerBinding;
import app.callback.LoginCallback;
import app.callback.VoidCallback;
import dialog.AlertDialogUtil;
import app.event.UniAddressSelection;
import app.map.MessageUtils;
import app.strings.Messages;
import app.util.TakeAwayUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class UniAddressListActivity extends BaseTitleBarActivity2 {

    public TakeawayAddressManagerBinding binding;

    /**
     * Next page to request. It is reset to 0 on refresh and on the add/edit reloads, and it
     * advances only when a page comes back with at least 10 rows.
     */
    public int pageIndex;
    /**
     * Backing list shared with the adapter, holding UniAddressScBean rows. Every change to it is
     * followed by notifyAdapterDataChanged so the rows on screen match.
     */
    public List addresses;
    public AddressListAdapter adapter;
    /**
     * Filled from the uni login info in initWidget and sent with every list, delete and
     * single-address request.
     */
    public String userId = "";
    //删除操作的位置
    public int selectedPosition = -1;
    // Id of the address whose delete was last confirmed; the delete reply removes the row with it.
    public int deleteAddressId;
    /**
     * Read from the "code" extra. It is 503 for picking a pickup or delivery address (result
     * 101/102) and 502 to post the choice as an event. Other positive codes such as 501, 504 or
     * 505 return the tapped row under this code. It stays 0 when no extras were passed.
     */
    public int launchCode;//管理地址还是选择地址
    /**
     * Decides both the add screen opened and whether results go out as 101 with the tapped row as
     * entityGet, or 102 with it as entitySend.
     */
    public boolean acceptPerson;//是取件人地址还是收件地址（true取件人地址）

    public UniAddressScBean initialBean;//初始进入的地址
    public UniAddressScBean latestBean;//编辑后的初始地址
    public UniAddressScBean getBean;//取件地址
    public UniAddressScBean sendBean;//收件地址
    /**
     * Address returned by the single-address request, used only to build the event posted from
     * that reply.
     */
    public UniAddressScBean fetchedBean;
    /**
     * Set just before the single-address request, so that its reply posts an added event for 1 or
     * an edited event for 2.
     */
    public int pendingAction;//1: added, 2: edited, 3: deleted
    /**
     * Row removed by the last successful delete reply.
     */
    public UniAddressScBean deletedBean;
    /**
     * Starts the list for a result. The code is used both as the request code and as the "code"
     * extra that picks the mode, and the bean travels as "entity" to become initialBean.
     */
    public static void launch(Activity activity,UniAddressScBean bean,int code) {
        Intent intent = new Intent(activity,UniAddressListActivity.class);
        intent.putExtra("entity",bean);
        intent.putExtra("code",code);
        activity.startActivityForResult(intent,code);
    }
    /**
     * Same as launch, but started from the fragment so the result comes back to that fragment.
     */
    public static void launchFromFragment(Fragment fragment, UniAddressScBean bean, int code) {
        Intent intent = new Intent(fragment.getActivity(), UniAddressListActivity.class);
        intent.putExtra("entity", bean);
        intent.putExtra("code",code);
        fragment.startActivityForResult(intent, code);
    }
    /**
     * Back-press result. Mode 501 returns initialBean, which may hold edited data, under 501. Mode
     * 503 returns the current getBean and sendBean under 101 or 102 by acceptPerson. Any other
     * mode just finishes without setting a result here.
     */
    private void onChageReturn() {
        if (launchCode == 501) {
            // An address_id of 0 counts as no usable initial address, so the caller gets no result
            // in that case.
            if (initialBean != null && initialBean.address_id != 0) {
                Intent intent = new Intent();
                setResult(501, intent);
                intent.putExtra("entity", initialBean);
                finish();
            } else {
                finish();
            }
        } else if(launchCode == 503) {
            Intent intent=new Intent();
            if (acceptPerson) {
                setResult(101, intent);
                intent.putExtra("entityGet", getBean);
                intent.putExtra("entitySend", sendBean);
            } else {
                setResult(102, intent);
                intent.putExtra("entitySend", sendBean);
                intent.putExtra("entityGet", getBean);
            }
            finish();
        } else {
            finish();
        }
    }


    /**
     * Requests page pageIndex. The reply arrives in dispatchNetResponse, so callers set pageIndex
     * before calling.
     */
    private void requesetData() {
        AddressHelper.getTakeawayAddressListUni(this, userId, pageIndex);
    }

    /**
     * Runs from the delete confirm dialog. It takes the id of the row at selectedPosition now, so
     * the reply removes the row by id even if the list moved in the meantime.
     */
    private void deleteAddress() {
        showProgressDialog();
        deleteAddressId = ((UniAddressScBean) addresses.get(selectedPosition)).address_id;
        AddressHelper.deleteTakeawayAddressUni(this, userId, "" + deleteAddressId);
    }

    /**
     * Opens the add screen with a result code tied to the mode. 501 uses 1112, so the new address
     * is reloaded and fetched. 504 and 505 use 1116 and 1118, which close this screen with the new
     * address. Other modes use 1110, which only patches the list.
     */
    public void addAddressClick() {
        if (launchCode == 503) {
            if (acceptPerson) {//取件人地址
                UniAddAddressActivity.addGetAddress(this);
            } else {
                UniAddAddressActivity.addSendAddress(this);
            }
        } else if (launchCode == 501) {
            UniAddAddressActivity.addAddress(mActivity, 1112);
        } else if (launchCode == 504) {
            UniAddAddressActivity.addAddress(mActivity, 1116);
        } else if (launchCode == 505) {
            UniAddAddressActivity.addAddress(mActivity, 1118);
        } else {
            UniAddAddressActivity.addAddress(mActivity, 1110);
        }
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    /**
     * Replies are keyed by action. A flag of "500" means success, "-1" is handled as a network
     * failure, and any other flag is a server error whose message may be in obj.
     */
    @Override
    public void dispatchNetResponse(String flag, int action, String message, Object obj) {
        super.dispatchNetResponse(flag, action, message, obj);
        switch (action) {
            // List page reply. Page 0 replaces the rows, while later pages append.
            case 614403:
                binding.loadView.hideAll();
                binding.autoRefreshLayout.finishLoading();
                if ("500".equals(flag)) {
                    List list = (List) obj;
                    if (pageIndex == 0) {
                        addresses.clear();
                    }
                    if (list != null && list.size() > 0) {
                        addresses.addAll(list);
                    }
                    // A page of 10 or more rows is taken as full. For example, 10 rows move
                    // pageIndex from 0 to 1 and re-arm load-more, while 7 rows show no more data
                    // and leave pageIndex alone.
                    if (list != null && list.size() >= 10) {
                        pageIndex++;
                        binding.autoRefreshLayout.resetLoadStatus();
                    } else {
                        binding.autoRefreshLayout.showNoMoreData();
                    }
                    // An empty list after a successful reply shows the no-data view over the list.
                    if (addresses.size() == 0) {
                        binding.loadView.showNoData();
                    }
                    binding.autoRefreshLayout.notifyAdapterDataChanged();
                } else if ("-1".equals(flag)) {
                    // A failure on a later page keeps the rows already shown. Only page 0 swaps
                    // the list for a failure view, with the server message when obj has one.
                    if (pageIndex == 0) {
                        binding.loadView.showFailure();
                    }
                } else {
                    if (pageIndex == 0) {
                        if (obj != null) {
                            binding.loadView.showFailureMsg(obj.toString());
                        } else {
                            binding.loadView.showFailure();
                        }
                    }
                }
                break;
            // Single-address reply after the 1112 add or 1113 edit. It posts the fetched address
            // as an added or edited selection, as chosen by pendingAction.
            case 4160:
                if ("500".equals(flag)) {
                    fetchedBean = (UniAddressScBean) obj;
                    if (fetchedBean != null) {
                        if (pendingAction == 1) {
                            UniAddressSelection event = new UniAddressSelection(1118469, fetchedBean);
                            EventBus.getDefault().post(event);
                        } else if (pendingAction == 2) {
                            UniAddressSelection event = new UniAddressSelection(1118466, fetchedBean, 1);
                            EventBus.getDefault().post(event);
                        }
                    }
                }
                break;
            // The delete result. The row whose address id matches the confirmed delete is removed
            // only on success, if still listed.
            case 614405:
                cancelProgressDialog();
                if ("500".equals(flag)) {
                    // Searches by id instead of using selectedPosition, because the list may have
                    // been reloaded between confirm and reply. If no row matches, nothing is
                    // removed or posted.
                    int deleteIndex = -1;
                    for (int i = 0; i < addresses.size(); i++) {
                        if (((UniAddressScBean) addresses.get(i)).address_id == deleteAddressId) {
                            deleteIndex = i;
                            break;
                        }
                    }
                    if (deleteIndex > -1) {
                        UniAddressScBean deleted = (UniAddressScBean) addresses.remove(deleteIndex);
                        pendingAction = 3;
                        deletedBean = deleted;
                        binding.autoRefreshLayout.notifyAdapterDataChanged();

                        // The delete event carries the removed row plus a default recomputed from
                        // the rows left. That default is the first row with isDefault 1, else the
                        // first row, else null when the list is now empty.
                        UniAddressSelection sel = new UniAddressSelection(1118467, deleted);
                        // compute current default (由当前列表权威重算) 并传递
                        UniAddressScBean currentDefault = null;
                        for (int i = 0; i < addresses.size(); i++) {
                            if (((UniAddressScBean) addresses.get(i)).isDefault == 1) {
                                currentDefault = (UniAddressScBean) addresses.get(i);
                                break;
                            }
                        }
                        if (currentDefault == null) {
                            if (addresses != null && !addresses.isEmpty()) currentDefault = (UniAddressScBean) addresses.get(0);
                        }
                        sel.setDefaultAddress(currentDefault);
                        // 根据被删除地址是否为业务中的 get/send 进行重置
                        if (this.getBean != null && deleted.address_id == this.getBean.address_id) {
                            // A deleted pickup address falls back to that recomputed default,
                            // while a deleted delivery address is cleared to null.
                            this.getBean = currentDefault;
                        }
                        if (this.sendBean != null && deleted.address_id == this.sendBean.address_id) {
                            this.sendBean = null;
                        }
                        EventBus.getDefault().post(sel);
                    }
                    // When the list ends up empty in mode 503, the recent address on the app's
                    // cached errand send and buy beans is cleared as well.
                    if (addresses.size() == 0) {
                        binding.loadView.showNoDataMsg("暂无地址,请新增地址!");
                        if (launchCode == 503) {
                            RunErrandsSendBean sendB = mAppcation.getRunErrandsSend();
                            if (sendB != null) {
                                sendB.recentaddress = null;
                            }
                            RunErrandsBuyBean buyB = mAppcation.getRunErrandsBuy();
                            if (buyB != null) {
                                buyB.recentaddress = null;
                            }
                        }
                    }
                } else if ("-1".equals(flag)) {
                    MessageUtils.showToastText(mContext,Messages.networkError());
                } else {
                    TakeAwayUtils.showMessage(this, Messages.operationFailed(),obj);
                }
                break;
        }
    }

    /**
     * Reads the launch extras first, because the title, the add-button label and every click
     * handler branch on launchCode and acceptPerson. It then binds the adapter to the empty list
     * and loads page 0.
     */
    @Override
    public void initWidget() {
        super.initWidget();
        // Without extras, launchCode stays 0. The screen then acts as plain address management, a
        // row tap does nothing, and adding uses 1110.
        if (getIntent().getExtras() != null) {
            initialBean = (UniAddressScBean) getIntent().getExtras().getSerializable("entity");
            launchCode = getIntent().getExtras().getInt("code");

            getBean = (UniAddressScBean) getIntent().getExtras().getSerializable("entityGet");
            sendBean = (UniAddressScBean) getIntent().getExtras().getSerializable("entitySend");
            acceptPerson = getIntent().getExtras().getBoolean("isAcceptPerson");
        }

        if (launchCode == 503) {
            if (acceptPerson) {
                setTitle("选择取件地址");
            } else {
                setTitle("选择收货地址");
            }
            binding.addressTv.setText("添加地址");
        } else if (launchCode == 504 ||
                launchCode == 505) {
            setTitle("选择地址");
            binding.addressTv.setText("新增地址");
        } else {
            setTitle("地址管理");
        }

        addresses = new ArrayList();
        userId = BaseApplication.getInstance().getUniLoginInfo().getId();

        adapter = new AddressListAdapter(this, addresses);
        binding.autoRefreshLayout.setAdapter(adapter);
        binding.autoRefreshLayout.setItemSpacing(1);
        adapter.setLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The row position comes from the view tag. The confirm dialog appears only after
                // the login callback, and deleteAddress reads selectedPosition only once the user
                // confirms.
                selectedPosition = (int) v.getTag();

                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        softHideDimmiss();
                        AlertDialogUtil.showSimpleMessageDialog(UniAddressListActivity.this,
                                BaseApplication.screenWidth * 4 / 5, true, true,
                                "", "是否删除该地址信息!", "确定", "取消", -1, -1, new VoidCallback() {
                                    @Override
                                    public void onCallBack() {
                                        deleteAddress();
                                    }
                                }, null).show();
                    }
                });


                return true;
            }
        });
        adapter.setEditClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mode 501 edits with 1113, so the edited address is refetched and posted as an
                // event. Other modes use 1111, which only patches the list.
                int tag = (int) v.getTag();
                UniAddressScBean address = (UniAddressScBean) addresses.get(tag);
                if (launchCode == 501) {
                    UniAddAddressActivity.startEditForResult(UniAddressListActivity.this.mActivity,
                            address, 1113);
                } else {
                    UniAddAddressActivity.startEditForResult(UniAddressListActivity.this.mActivity,
                            address, 1111);
                }

            }
        });
        adapter.setItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int tag = (int) v.getTag();
                final UniAddressScBean address = (UniAddressScBean) addresses.get(tag);
                // In mode 503 the tapped row replaces one side and the other side goes back
                // unchanged. For example, with acceptPerson true, result 101 carries the tapped
                // row as entityGet together with the current sendBean.
                if (launchCode == 503) {
                    Intent intent = new Intent();

                    if (acceptPerson) {
                        setResult(101, intent);
                        intent.putExtra("entityGet", address);
                        intent.putExtra("entitySend", sendBean);
                    } else {
                        setResult(102, intent);
                        intent.putExtra("entitySend", address);
                        intent.putExtra("entityGet", getBean);
                    }
                    finish();
                } else if (launchCode == 502) {
                    UniAddressSelection event = new UniAddressSelection(1118465, address);
                    EventBus.getDefault().post(event);
                    finish();
                } else if (launchCode > 0) {
                    // Any other positive mode returns the row under its own launch code as the
                    // result code.
                    Intent intent = new Intent();
                    setResult(UniAddressListActivity.this.launchCode, intent);
                    intent.putExtra("entity", address);
                    finish();
                }
            }
        });
        binding.autoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListener() {
            @Override
            public void onLoadMore() {
                requesetData();
            }

            @Override
            public void onRefresh() {
                // Refresh restarts at page 0 so the reply clears the list. Load-more keeps
                // pageIndex, which the last full page already advanced.
                pageIndex = 0;
                requesetData();
            }
        });
        binding.loadView.setmFarlureClickCallBack(new LoadDataView.OnRetryClickListener() {

            @Override
            public void onclick() {
                // Retry reloads whatever page pageIndex points at.
                binding.loadView.showLoading();
                requesetData();
            }
        });
        binding.loadView.showLoading();
        requesetData();

        binding.addressLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addAddressClick();
            }
        });
    }

    /**
     * Branches on the resultCode returned by the add/edit screens, not on requestCode. Every
     * handled branch reads the address from the "entity" extra, so data must carry extras for
     * those codes.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case 1110://添加
            case 1112: {//添加
                UniAddressScBean entity = (UniAddressScBean) data.getExtras().getSerializable("entity");
                if (entity != null) {
                    // A new default first clears the flag on every listed row, so the new row is
                    // the only default. The new address always goes to the top.
                    if (entity.isDefault == 1) {
                        for (int i = 0; i < addresses.size(); i++) {
                            ((UniAddressScBean) addresses.get(i)).isDefault = 0;
                        }
                    }
                    addresses.add(0, entity);
                    binding.autoRefreshLayout.notifyAdapterDataChanged();
                }
                if (addresses.size() > 0) {
                    binding.loadView.hideAll();
                }
                // For 1112, the local insert is followed by a reload from page 0 and a
                // single-address fetch. Because pendingAction is 1, that reply posts an added
                // event.
                if (entity != null && resultCode == 1112) {
                    // reload the list and fetch the saved address
                    binding.loadView.showLoading();
                    pageIndex = 0;
                    requesetData();
                    pendingAction = 1;
                    AddressHelper.getTakeawaySingleAddressUni(this, userId, entity.address_id);
                }
                break;
            }
            case 1111:// 编辑
            case 1113:// 编辑
            case 1117: {
                UniAddressScBean entity = (UniAddressScBean) data.getExtras().getSerializable("entity");
                // A matching getBean, sendBean or initialBean is swapped for the edited copy, so
                // back press and later results carry the edited data.
                boolean isDefault = entity != null && entity.isDefault == 1;
                if (sendBean != null && entity.address_id == sendBean.address_id) {
                    sendBean = entity;
                }
                if (getBean != null && entity.address_id == getBean.address_id) {
                    getBean = entity;
                }
                if (initialBean != null && entity.address_id == initialBean.address_id) {
                    initialBean = entity;
                    // 编辑了初始地址，同步保存
                    latestBean = entity;
                }
                if (entity != null) {
                    boolean def = isDefault;
                    int index = 0;
                    // One pass replaces the row with the same id and clears the default flag on
                    // the others when the edit made it default. That row then moves to the top.
                    // For example, a row at index 2 that becomes default is removed at 2 and
                    // reinserted at 0.
                    for (int i = 0; i < addresses.size(); i++) {
                        if (def && ((UniAddressScBean) addresses.get(i)).isDefault == 1) {
                            ((UniAddressScBean) addresses.get(i)).isDefault = 0;
                        }
                        if (entity.address_id == ((UniAddressScBean) addresses.get(i)).address_id) {
                            addresses.set(i, entity);
                            index = i;
                        }
                    }
                    if (def) {
                        addresses.add(0, (UniAddressScBean) addresses.remove(index));
                    }
                    binding.autoRefreshLayout.notifyAdapterDataChanged();
                }
                if (addresses.size() > 0) {
                    binding.loadView.hideAll();
                }
                // For 1113, the list reloads from page 0 and the address is fetched. Because
                // pendingAction is 2, that reply posts an edited event.
                if (entity != null && resultCode == 1113) {
                    // reload the list and fetch the edited address
                    binding.loadView.showLoading();
                    pageIndex = 0;
                    requesetData();
                    pendingAction = 2;
                    AddressHelper.getTakeawaySingleAddressUni(this, userId, entity.address_id);
                }
                break;
            }
            case 1116:
                // 1116 and 1118 are the add results from modes 504 and 505. They pass the new
                // address straight back to this screen's caller and close.
                UniAddressScBean entity116 = (UniAddressScBean) data.getExtras().getSerializable("entity");
                Intent intent116 = new Intent();
                setResult(504, intent116);
                intent116.putExtra("entity", entity116);
                finish();
                // falls through
            case 1118:
                UniAddressScBean entity118 = (UniAddressScBean) data.getExtras().getSerializable("entity");
                Intent intent118 = new Intent();
                setResult(launchCode, intent118);
                intent118.putExtra("entity", entity118);
                finish();
                break;
            case 206://取件人地址返回
                // 206 and 207 return a pickup or delivery address in the same 101/102 shape a row
                // tap uses in mode 503, keeping the other side from this screen.
                UniAddressScBean entity206 = (UniAddressScBean) data.getExtras().getSerializable("entity");
                Intent intent206 = new Intent();
                setResult(101, intent206);
                intent206.putExtra("entityGet", entity206);
                intent206.putExtra("entitySend", sendBean);
                finish();
                break;
            case 207://收件人地址返回
                UniAddressScBean entity207 = (UniAddressScBean) data.getExtras().getSerializable("entity");
                Intent intent207 = new Intent();
                setResult(102, intent207);
                intent207.putExtra("entitySend", entity207);
                intent207.putExtra("entityGet", getBean);
                finish();
                break;
            case 205:
                // Applies an edited address the same way as the edit branch, but without the
                // reload or the event.
                UniAddressScBean entity205 = (UniAddressScBean) data.getExtras().getSerializable("entity");
                if (sendBean != null && entity205.address_id == sendBean.address_id) {
                    sendBean = entity205;
                }
                if (getBean != null && entity205.address_id == getBean.address_id) {
                    getBean = entity205;
                }
                if (initialBean != null && entity205.address_id == initialBean.address_id) {
                    initialBean = entity205;
                    latestBean = entity205;
                }
                if (entity205 != null) {
                    boolean inserted = entity205.isDefault == 1;
                    int index = 0;
                    for (int i = 0; i < addresses.size(); i++) {
                        if (inserted && ((UniAddressScBean) addresses.get(i)).isDefault == 1) {
                            ((UniAddressScBean) addresses.get(i)).isDefault = 0;
                        }
                        if (entity205.address_id == ((UniAddressScBean) addresses.get(i)).address_id) {
                            addresses.set(i, entity205);
                            index = i;
                        }
                    }

                    if (inserted) {
                        addresses.add(0, (UniAddressScBean) addresses.remove(index));
                    }

                    binding.autoRefreshLayout.notifyAdapterDataChanged();
                }
                if (addresses.size() > 0) {
                    binding.loadView.hideAll();
                }
                break;
            default:
                break;
        }

    }

    /**
     * Back goes through onChageReturn instead of the default handling, so the caller gets the
     * current selection. Each branch there ends with finish.
     */
    @Override
    public void onBackPressed() {
        onChageReturn();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setRootView() {
        // Sets the binding that the other methods use for the list, the load view and the add
        // button.
        binding = TakeawayAddressManagerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }
}
