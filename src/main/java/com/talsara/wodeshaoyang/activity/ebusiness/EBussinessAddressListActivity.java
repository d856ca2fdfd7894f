/*
 * Shows the user's paged shipping address list and keeps it in step with the server and with the
 * add and edit screens. initWidget builds the adapter over addressList and requests page zero.
 * dispatchNetResponse fills or trims the list from network responses, and onActivityResult patches
 * it in place from what the child screens return, without a reload. pageIndex is shared by the
 * refresh, load-more, retry and event paths, and only a full page advances it. Tapping an address
 * posts a selection event on EventBus and closes the screen; the activity registers for events in
 * setRootView and unregisters in onDestroy.
 */
package com.talsara.wodeshaoyang.activity.ebusiness;

import app.ebusiness.AddressAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleActivity;
import com.talsara.wodeshaoyang.data.helper.EbussinessHelper;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayAddressBean;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.util.ActivityLauncher;
import app.util.AppHelper;

import org.greenrobot.eventbus.ThreadMode;

import app.strings.Messages;

import app.binding.TakeawayAddressManagerBinding2;

import app.event.OffsetWrapper;

import app.event.TakeAwayAddressSelection;

import app.map.MessageUtils;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;

public class EBussinessAddressListActivity extends BaseTitleActivity {
    public AddressAdapter adapter;
    /**
     * Raw list of TakeAwayAddressBean. The adapter is built over this same instance, so every
     * change here must be followed by notifyAdapterDataChanged for the rows to update.
     */
    public List addressList;
    public TakeawayAddressManagerBinding2 binding;
    /**
     * Page to request next; zero means the first page, which replaces the list instead of
     * appending to it.
     */
    public int pageIndex;
    public int pendingDeleteIndex = -1; // 记录待删除的列表位置，删除成功后从列表中移除
    /**
     * Filled from the logged-in user in initWidget before the first request is sent.
     */
    public String userId = "";

    public void addAddressClick() {
        // Opens the add screen with no bundle under request code 1110; onActivityResult matches
        // the result code 1110 that screen sets.
        ActivityLauncher.startActivityForResultWithBundle(this, EBussinessAddAddressActivity.class, null, 1110);
    }

    /**
     * Requests the page at the current pageIndex; the answer comes back through
     * dispatchNetResponse with tag 5636.
     */
    public final void requesetData() {
        EbussinessHelper.getEcommerceAddressList(this, userId, pageIndex);
    }

    @Override
    public void LoadingFarlureClickCallBack() {
    }

    @Override
    public void dispatchNetResponse(String resultCode, int responseTag, String json, Object obj) {
        super.dispatchNetResponse(resultCode, responseTag, json, obj);
        // Only tags 5636 and 5638 are handled here; every other tag stops after the base class has
        // seen it.
        if (responseTag != 5636) {
            if (responseTag != 5638) {
                return;
            }
            // The progress dialog is closed for every outcome of this request, success or not.
            cancelProgressDialog();
            if ("500".equals(resultCode)) {
                // Removes the entry at the pending position and posts an event that carries the
                // removed bean and whether any addresses remain. Example: removing the last
                // address leaves size 0, so the event carries false and the empty-list message is
                // shown.
                if (this.pendingDeleteIndex > -1) {
                    TakeAwayAddressBean bo = (TakeAwayAddressBean) this.addressList.remove(this.pendingDeleteIndex);
                    this.binding.autorefreshLayout.notifyAdapterDataChanged();
                    EventBus.getDefault().post(new TakeAwayAddressSelection(1118467, bo, this.addressList.size() != 0));
                }
                // Cleared on success even when nothing was pending, so a later response cannot
                // remove a second row.
                this.pendingDeleteIndex = -1;
                if (this.addressList.size() == 0) {
                    this.binding.loadView.showNoDataMsg("\u6682\u65e0\u5730\u5740,\u8bf7\u65b0\u589e\u5730\u5740!");
                }
            } else if ("-1".equals(resultCode)) {
                MessageUtils.showToastText(this.mContext, Messages.networkError());
            } else {
                AppHelper.showToastOrFallback(this, Messages.operationFailed(), obj);
            }
        } else {
            // The loading view and the loading spinner are cleared before the result code is
            // checked, so they are hidden on failures as well.
            this.binding.loadView.hideAll();
            this.binding.autorefreshLayout.finishLoading();
            if ("500".equals(resultCode)) {
                List list = (List) obj;
                // A first-page response replaces the list; later pages are appended to it.
                if (this.pageIndex == 0) {
                    this.addressList.clear();
                }
                if (list != null && list.size() > 0) {
                    this.addressList.addAll(list);
                }
                // Pages hold 20 items. Example: 20 items on page 0 advance pageIndex to 1 and
                // re-enable load-more; 7 items or a null list show no-more-data and leave
                // pageIndex unchanged.
                if (list == null || list.size() < 20) {
                    this.binding.autorefreshLayout.showNoMoreData();
                } else {
                    this.pageIndex++;
                    this.binding.autorefreshLayout.resetLoadStatus();
                }
                if (this.addressList.size() == 0) {
                    this.binding.loadView.showNoData();
                }
                this.binding.autorefreshLayout.notifyAdapterDataChanged();
            } else if ("-1".equals(resultCode)) {
                // A network failure shows the failure view only on the first page; on later pages
                // the rows already loaded stay on screen.
                if (this.pageIndex == 0) {
                    this.binding.loadView.showFailure();
                }
            } else if (this.pageIndex != 0) {
            } else {
                // On the first page the failure view shows the server's message when there is one.
                if (obj != null) {
                    this.binding.loadView.showFailureMsg(obj.toString());
                } else {
                    this.binding.loadView.showFailure();
                }
            }
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle("\u5730\u5740\u7ba1\u7406");
        // The list must exist before the adapter is built, because the adapter keeps this
        // instance.
        this.addressList = new ArrayList();
        this.userId = BaseApplication.getInstance().getLoginBean().id;
        this.adapter = new AddressAdapter(this, this.addressList);
        this.binding.autorefreshLayout.setAdapter(this.adapter);
        this.binding.autorefreshLayout.setItemSpacing(1);
        // Long presses are consumed by returning true and trigger nothing else.
        this.adapter.setLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return true;
            }
        });
        this.adapter.setEditClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The row position comes from the view's tag, which must be an Integer.
                int intValue = ((Integer) view.getTag()).intValue();
                Bundle bundle = new Bundle();
                // Edit mode flag plus the row's bean, opened under request code 1110's sibling
                // 1111 so the result is merged by address_id.
                bundle.putBoolean("eb_ischange", true);
                bundle.putSerializable("eb_change", (Serializable) EBussinessAddressListActivity.this.addressList.get(intValue));
                ActivityLauncher.startActivityForResultWithBundle(EBussinessAddressListActivity.this, EBussinessAddAddressActivity.class, bundle, 1111);
            }
        });
        this.adapter.setItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the tapped bean with the selection code and closes the screen, so the
                // listener receives it on return.
                TakeAwayAddressSelection takeAwayAddressSelection = new TakeAwayAddressSelection(1118465, (TakeAwayAddressBean) EBussinessAddressListActivity.this.addressList.get(((Integer) view.getTag()).intValue()));
                EventBus.getDefault().post(takeAwayAddressSelection);
                EBussinessAddressListActivity.this.finish();
            }
        });
        this.binding.autorefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts from page zero; load-more reuses the pageIndex already
                // advanced by the last full page.
                EBussinessAddressListActivity.this.pageIndex = 0;
                EBussinessAddressListActivity.this.requesetData();
            }

            @Override
            public void onLoadMore() {
                EBussinessAddressListActivity.this.requesetData();
            }
        });
        this.binding.loadView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
            @Override
            public void onclick() {
                // The retry repeats the request at the current pageIndex.
                EBussinessAddressListActivity.this.binding.loadView.showLoading();
                EBussinessAddressListActivity.this.requesetData();
            }
        });
        // The loading view stays up until the 5636 response calls hideAll.
        this.binding.loadView.showLoading();
        requesetData();
        this.binding.addAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EBussinessAddressListActivity.this.addAddressClick();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1110) { // 处理新增收货地址的返回
            Bundle extras = data.getExtras();
            // A null entity skips the insert and leaves the list as it was.
            TakeAwayAddressBean bo = (TakeAwayAddressBean) extras.getSerializable("entity");
            if (bo != null) {
                // A new default address clears the flag on every existing row, so at most the new
                // one stays marked.
                if (bo.defaultFlag == 1) {
                    for (int i = 0; i < addressList.size();i++){
                        ((TakeAwayAddressBean) this.addressList.get(i)).defaultFlag = 0;
                    }
                }

                // The new address is inserted at the top without a server reload.
                this.addressList.add(0, bo);
                this.binding.autorefreshLayout.notifyAdapterDataChanged();
            }
            if (addressList.size() > 0) {
                // Hides the empty view once at least one row exists.
                binding.loadView.hideAll();
            }
            return;
        }
        if (resultCode == 1111) { // 处理修改地址的返回
            Bundle extras = data.getExtras();
            TakeAwayAddressBean bo = (TakeAwayAddressBean) extras.getSerializable("entity");
            if (bo != null) {
                // 如果修改后的是默认地址, 将列表中原有的默认地址改为非默认
                boolean b = bo.defaultFlag == 1;
                // Example: rows A (default) and B, B edited to default: i=0 clears A's flag, i=1
                // matches B and replaces it with the returned bean, which keeps flag 1.
                for (int i = 0; i < addressList.size(); i++) {
                    if (b && ((TakeAwayAddressBean) this.addressList.get(i)).defaultFlag == 1) {
                        ((TakeAwayAddressBean) this.addressList.get(i)).defaultFlag = 0;
                    }
                    if (bo.address_id == ((TakeAwayAddressBean) this.addressList.get(i)).address_id) {
                        this.addressList.set(i, bo);
                        this.binding.autorefreshLayout.notifyAdapterDataChanged();
                        // A non-default edit stops at the match; a default edit keeps scanning to
                        // clear any default flag on later rows.
                        if (!b) {
                            break;
                        }
                    }
                }
            }
            if (addressList.size() > 0) {
                binding.loadView.hideAll();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshListEvent(OffsetWrapper offsetWrapper) {
        // Only an offset of 1 reloads the list from page zero; any other value is ignored.
        if (offsetWrapper.getOffset() == 1) {
            this.pageIndex = 0;
            requesetData();
        }
    }

    @Override
    public void setRootView() {
        this.binding = TakeawayAddressManagerBinding2.inflate(getLayoutInflater());
        setContentView(this.binding.getRoot());
        // Registered here and unregistered in onDestroy, so events arrive for the whole life of
        // the screen.
        EventBus.getDefault().register(this);
    }
}
