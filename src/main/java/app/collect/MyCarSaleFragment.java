/*
 * Shows one user's car-sale listings in a paged, pull-to-refresh list and lets each row be
 * refreshed, topped, edited, deleted, taken off shelf or promoted. Each row action stores its
 * target item in a field, shows a progress dialog and sends an InformationHelper request. The
 * result arrives in dispatchNetResponse under a request number, and that branch updates the stored
 * item and notifies the adapter. EventBus events posted elsewhere (TimedRecord,
 * BatteryPublishRecord) patch rows by id. The subscription opens in inflaterView and closes in
 * onDestroyView. The page counter is shared by loadCarList and showCarList.
 */
package app.collect;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.information.InformationQuickUpdateActivity;
import com.talsara.wodeshaoyang.activity.information.InformationTopChargeActivity;
import com.talsara.wodeshaoyang.activity.information.InformationTopSuccessActivity;
import com.talsara.wodeshaoyang.activity.information.car.CarSpecificUpdateActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseBindingFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.battery.BatteryPublishEntity;
import com.talsara.wodeshaoyang.data.battery.ClassificationInfoBean;
import com.talsara.wodeshaoyang.data.forum.ForumPostEntity;
import com.talsara.wodeshaoyang.data.helper.InformationHelper;
import com.talsara.wodeshaoyang.data.information.CarSpecificListBean;
import com.talsara.wodeshaoyang.data.information.CarSpecificMainBean;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import app.binding.MyHouseBinding;
import app.callback.VoidCallback;
import app.dialog.BottomMenuDialog;
import app.event.BatteryPublishRecord;
import app.event.TimedRecord;
import app.list.adapter.CarListAdapter;
import app.listener.OnItemClickListener;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.DialogHelper.Dialogs;
import app.util2.TextTimeUtils;
import ui.battery.promotion.BatteryPromotionDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的汽车销售信息列表
 */
public class MyCarSaleFragment extends BaseBindingFragment {

    /**
     * Inflated in inflaterView. Its refreshLayout hosts the adapter and shows the loading,
     * no-more-data and load-failed states.
     */
    private MyHouseBinding binding;
    /**
     * Whose listings are requested. It comes from the "userid" argument, and init falls back to
     * the logged-in user's id when that is empty or null.
     */
    private String userId;
    /**
     * Last message dialog shown. Its dismiss callbacks close whatever this field holds at tap
     * time, so it is reassigned just before each show.
     */
    private Dialog dialog;
    private CarListAdapter adapter;
    /**
     * The same instance is handed to the adapter and is only mutated in place (clear, addAll,
     * remove) followed by a notify. Replacing it would leave the adapter showing a stale list.
     */
    private List carList;
    /**
     * Index of the next page to request. It is reset to 0 for a full reload and advanced in
     * showCarList only after a full page of 10 rows.
     */
    private int page;
    /**
     * These four fields hold the row an operation was sent for until its response (602120, 602121,
     * 602129, 602130) is handled. Each is overwritten by the next action of the same kind.
     */
    private CarSpecificListBean refreshItem;
    private CarSpecificListBean topItem;
    private CarSpecificListBean deleteItem;
    private CarSpecificListBean doneItem;
    /**
     * The bottom menu built in showItemMenu. Its item listeners dismiss it, so it is assigned
     * before the menu is shown.
     */
    private BottomMenuDialog popupDialog;
    /**
     * Login data captured once in init. Its id is sent with the refresh, top, delete and done
     * requests.
     */
    LoginBean logindata;

    // 推广分类信息, 首次推广时加载
    ClassificationInfoBean infoBean;
    /**
     * Row position saved when promotion data must be fetched first. The 4889 response branch reads
     * carList at this position to open the promotion dialog.
     */
    private int formIndex;

    /**
     * Stores userId under "userid", the key init reads back. A null or empty value makes init use
     * the logged-in user instead.
     */
    public static MyCarSaleFragment newInstance(String userId) {
        MyCarSaleFragment fragment = new MyCarSaleFragment();
        Bundle bundle = new Bundle();
        bundle.putString("userid", userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = MyHouseBinding.inflate(inflater, container, false);
        View view = binding.getRoot();
        // Registered before init so both @Subscribe handlers can receive events. greenrobot
        // EventBus throws if the same subscriber registers twice, so the unregister in
        // onDestroyView must pair with this call when the view is recreated.
        EventBus.getDefault().register(this);
        init();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops event delivery once the view is gone, so handlers no longer touch the released
        // binding.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Retry from the failure state: shows the loading view again and reloads from the first page.
     */
    @Override
    public void LoadingFarlureClickCallBack() {
        loading();
        page = 0;
        loadCarList();
    }

    private void init() {
        // getArguments is null when the fragment was built without newInstance, and userId then
        // stays null until the fallback below.
        Bundle args = getArguments();
        if (args != null) {
            userId = getArguments().getString("userid");
        }
        logindata = BaseApplication.getInstance().getLoginBean();
        // Falls back to the logged-in user's id. If nobody is logged in, userId stays empty, and
        // loadCarList then skips the request anyway.
        if (TextTimeUtils.isEmptyOrNull(userId)) {
            LoginBean bean = logindata;
            if (bean != null) {
                userId = bean.id;
            }
        }

        carList = new ArrayList();
        adapter = new CarListAdapter(mContext, carList);
        binding.refreshLayout.setAdapter(adapter);

        // Pull to refresh restarts at page 0. Load more keeps the page that showCarList already
        // advanced, so it fetches the next page.
        binding.refreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {

            @Override
            public void onRefresh() {
                page = 0;
                loadCarList();
            }

            @Override
            public void onLoadMore() {
                loadCarList();
            }
        });

        // Per-row refresh button. The tapped row is read from carList by adapter position at tap
        // time.
        adapter.setRefreshListener(new OnItemClickListener() {

            @Override
            public void onItemClick(int position) {
                // The item is saved because the refresh result arrives later in
                // dispatchNetResponse (602120), which updates this item.
                final CarSpecificListBean bean = (CarSpecificListBean) carList.get(position);
                refreshItem = bean;
                showProgressDialog();
                InformationHelper.infomationOperationRefresh(MyCarSaleFragment.this, logindata.id, bean.id, 6);
            }
        });

        // Per-row "more" button. It opens the bottom menu built for that row's current state.
        adapter.setMoreListener(new OnItemClickListener() {

            @Override
            public void onItemClick(final int position) {
                showItemMenu(position);
            }
        });

        // Promotion flow. Rows with bstatus 1 or 2 are refused as already submitted, and rows with
        // status 2 are refused as not approved. Only the remaining rows reach the promotion
        // dialog.
        adapter.setExtensionListener(new OnItemClickListener() {

            @Override
            public void onItemClick(final int position) {
                CarSpecificListBean data = (CarSpecificListBean) carList.get(position);

                if (data.bstatus == 1 || data.bstatus == 2) {
                    dialog = Dialogs.showMessage(mContext, "这条信息已经提交了推广!", new VoidCallback() {

                        @Override
                        public void onCallBack() {
                            dialog.dismiss();
                        }

                    });
                    return;
                }

                if (data.status == 2) {
                    dialog = Dialogs.showMessage(mContext, "信息未通过审核,不能推广", new VoidCallback() {

                        @Override
                        public void onCallBack() {
                            dialog.dismiss();
                        }

                    });
                    return;
                }

                // First promotion: the classification data is fetched and the position is saved.
                // The 4889 branch of dispatchNetResponse opens the dialog once the data arrives.
                if (infoBean == null) {
                    showProgressDialog();
                    InformationHelper.getBatterySetList(MyCarSaleFragment.this);
                    formIndex = position;
                } else {
                    // Later taps reuse the cached infoBean and open the dialog at once, passing
                    // the row id and "8".
                    BatteryPromotionDialog dialog = new BatteryPromotionDialog();
                    dialog.setPublishParams(data.id, "8", infoBean);
                    dialog.show(getChildFragmentManager(), "ClassificationInfoPopNewWindow");
                }

            }
        });
        // Initial load, started as soon as the view is inflated.
        loading();
        page = 0;
        loadCarList();
    }


    /**
     * Requests the current page only while someone is logged in. Otherwise loadSuccess clears the
     * loading view and the list stays empty.
     */
    private void loadCarList() {
        if (BaseApplication.getInstance().getLoginBean() != null) {
            InformationHelper.getCarsaleDataMy(MyCarSaleFragment.this, userId, page); //汽车销售
        } else {
            this.loadSuccess();
        }
    }

    /**
     * Builds the menu from the row's flags. For example, status 1, bstatus 0, done_flag 0 and
     * recommend 0 with topping available gives top, update, delete and done. With bstatus 2
     * instead, the update entry is dropped and top, delete and done remain.
     */
    private void showItemMenu(final int position) {
        final CarSpecificListBean item = (CarSpecificListBean) carList.get(position);
        BottomMenuDialog.Builder builder = new BottomMenuDialog.Builder(mContext);
        if ((item.status == 1
                && item.bstatus != 1)) {
            // The top entry appears only when AppHelper.hasInformationTopStatus(5) is true. A row
            // with recommend 1 gets the other label with a null listener, so that entry has no
            // action.
            boolean ishideWin = AppHelper.hasInformationTopStatus(5);
            if (ishideWin)
                if (item.recommend == 1) {
                    builder.addItem(getResources().getString(R.string.dialog_item_top1_label), null);
                } else {
                    builder.addItem(getResources().getString(R.string.dialog_item_top_label),
                            new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    // Kept for the 602121 branch, which marks this row as
                                    // recommended or opens the charge screen on code "506".
                                    topItem = item;
                                    showProgressDialog();
                                    InformationHelper.infomationOperationTop(MyCarSaleFragment.this, logindata.id, item.id, 6);
                                    popupDialog.dismiss();
                                }
                            });
                }
        }
        // Editing is offered only for rows with bstatus 0 and status 1.
        if (item.bstatus == 0 &&
                item.status == 1) {
            builder.addItem(getResources().getString(R.string.dialog_item_update_label),
                    new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Re-reads the row by position at click time rather than using the
                            // item captured when the menu was built.
                            CarSpecificListBean item = (CarSpecificListBean) carList.get(position);
                            // Rows with islightning 1 open the quick-update screen with 5. All
                            // others open the full update screen.
                            if (item.islightning == 1) {
                                InformationQuickUpdateActivity.launcher(mContext, 5, item.id);
                            } else {
                                CarSpecificUpdateActivity.launcher(mContext, item.id);
                            }
                            popupDialog.dismiss();
                        }
                    });
        }
        // Delete is always offered, but the click handler still refuses rows with bstatus 1 or 2.
        builder.addItem(getResources().getString(R.string.idialog_item_del_label),
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        CarSpecificListBean data = (CarSpecificListBean) carList.get(position);
                        if (data.bstatus == 1 || data.bstatus == 2) {
                            dialog = Dialogs.showCannotDeletePromoted(mContext, new VoidCallback() {
                                @Override
                                public void onCallBack() {
                                    dialog.dismiss();
                                }
                            });
                        } else {
                            Dialogs.confirmDelete(mContext, new VoidCallback() {

                                @Override
                                public void onCallBack() {
                                    showProgressDialog(getString(R.string.progress_public_delete));
                                    // The item taken at tap time is deleted, and the 602129
                                    // response removes that item's row.
                                    deleteItem = data;
                                    InformationHelper.carSaleDelete(MyCarSaleFragment.this, logindata.id,
                                            data.id);
                                }
                            });
                        }
                        // The menu closes immediately, while the refusal or confirmation dialog
                        // stays open on its own.
                        popupDialog.dismiss();
                    }
                });
        // Offered only while done_flag is 0. A successful 602130 response or a type-7 event sets
        // it to 1, so the entry disappears the next time the menu is built.
        if (item.done_flag == 0) {
            builder.addItem(getResources().getString(R.string.idialog_item_done_label),
                    new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            final CarSpecificListBean data = (CarSpecificListBean) carList.get(position);
                            Dialogs.confirmSetOffShelf(mContext, new VoidCallback() {

                                @Override
                                public void onCallBack() {
                                    // Assigned only after confirmation, so cancelling leaves the
                                    // previous doneItem in place.
                                    doneItem = data;
                                    showProgressDialog();
                                    InformationHelper.infomationOperationDone(MyCarSaleFragment.this, logindata.id,
                                            data.id, 6);
                                }
                            });
                            popupDialog.dismiss();
                        }
                    });
        }
        // Assigned before show so the listeners above can dismiss this dialog.
        popupDialog = builder.create();
        popupDialog.show();
    }

    /**
     * Handles TimedRecord events whose count is 6. msg.name is matched against row ids, and msg.id
     * picks the change: 1 sets recommend, 2 stores the timestamp as modified_time, 7 sets
     * done_flag and 4 removes the row. Only the first matching row is changed before returning.
     * Any exception ends the handling silently.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OpTypeEvent(TimedRecord msg) {
        if (msg != null && msg.count == 6) {
            String id = msg.name;
            try {
                if (msg.id == 1) {//置顶
                    // 在推广之后更新列表状态
                    if (carList.size() > 0)
                        for (int i = 0; i < carList.size(); i++) {
                            if (((CarSpecificListBean) carList.get(i)).id.equals(id)) {
                                ((CarSpecificListBean) carList.get(i)).recommend = 1;
                                binding.refreshLayout.notifyAdapterDataChanged();
                                return;
                            }
                        }
                } else if (msg.id == 2) {//刷新
                    // 在定期刷新之后更新列表状态
                    if (carList.size() > 0 && msg.timestamp > 0) {
                        for (int i = 0; i < carList.size(); i++) {
                            if (((CarSpecificListBean) carList.get(i)).id.equals(id)) {
                                ((CarSpecificListBean) carList.get(i)).modified_time = String.valueOf(msg.timestamp);
                                binding.refreshLayout.notifyAdapterDataChanged();
                                return;
                            }
                        }
                    }
                } else if (msg.id == 7) {//下架
                    // 在下架之后更新列表状态
                    if (carList.size() > 0)
                        for (int i = 0; i < carList.size(); i++) {
                            if (((CarSpecificListBean) carList.get(i)).id.equals(id)) {
                                ((CarSpecificListBean) carList.get(i)).done_flag = 1;
                                binding.refreshLayout.notifyAdapterDataChanged();
                                return;
                            }
                        }
                } else if (msg.id == 4) {//删除
                    // Removing inside the loop is fine here because the method returns right
                    // after, so the shifted indices are never visited.
                    for (int i = 0; i < carList.size(); i++) {
                        if (((CarSpecificListBean) carList.get(i)).id.equals(id)) {
                            carList.remove(i);
                            binding.refreshLayout.notifyAdapterDataChanged();
                            return;
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * The base class handles the response first. Then the request number selects a branch, where
     * code "500" takes the success path, "-1" shows a network error and any other code shows a
     * failure toast.
     */
    @Override
    public void dispatchNetResponse(String code, int what, String message, Object data) {
        super.dispatchNetResponse(code, what, message, data);
        switch (what) {
            case 602117: // 我的汽车销售列表
                // The refresh or load-more spinner stops whatever the outcome.
                binding.refreshLayout.finishLoading();
                if ("500".equals(code)) {
                    loadSuccess();
                    CarSpecificMainBean listData = (CarSpecificMainBean) data;
                    // A success with no body counts as empty: the no-data view for this page is
                    // shown and load-more stops.
                    if (listData != null)
                        showCarList(listData);
                    else {
                        loadNodata(page);
                        binding.refreshLayout.showNoMoreData();
                    }
                } else {
                    // "-1" shows the failure view for this page and any other code shows the
                    // no-data view. Both also mark load-more as failed.
                    if ("-1".equals(code)) {
                        loadFailure(page);
                    } else {
                        loadNodata(page);
                    }
                    binding.refreshLayout.showLoadFailed();
                }

                break;

            case 602120: // 刷新
                cancelProgressDialog();
                if ("500".equals(code)) {
                    AppHelper.showJsonMessageToast(mContext, "刷新成功", message);
                    // Stores the current time in whole seconds as a string. For example, 12345678
                    // ms gives "12345".
                    refreshItem.modified_time = String.valueOf(System.currentTimeMillis() / 1000);
                    binding.refreshLayout.notifyAdapterDataChanged();
                } else {
                    if ("-1".equals(code)) {
                        AppToast.showShort(mActivity, Messages.networkError());
                    } else {
                        AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), data);
                    }
                }

                break;

            case 602121: // 置顶
                cancelProgressDialog();
                if ("500".equals(code)) {
                    ForumPostEntity info = (ForumPostEntity) data;
                    // Builds a fresh entity with infotype 5 and the topped row's id for the
                    // success screen. The share fields are copied only when the response carried a
                    // body.
                    ForumPostEntity bean = new ForumPostEntity();
                    bean.setInfotype(5);
                    bean.setId(topItem.id);
                    if (info != null) {
                        bean.setShare_url(info.getShare_url());
                        bean.setShare_title(info.getShare_title());
                        bean.setShare_img(info.getShare_img());
                        bean.setShare_desc(info.getShare_desc());
                    }
                    // Marks the row as recommended, so the next menu shows the label with no
                    // action.
                    topItem.recommend = 1;
                    binding.refreshLayout.notifyAdapterDataChanged();

                    InformationTopSuccessActivity.start(mContext, bean);
                } else {
                    if ("-1".equals(code)) {
                        AppToast.showShort(mActivity, Messages.networkError());
                    } else {
                        AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), data);
                        // Code "506" also opens the charge screen for this row, after the failure
                        // toast.
                        if ("506".equals(code)) {// 跳转到置顶充值
                            InformationTopChargeActivity.launcher(mContext, 6, topItem.id);
                        }
                    }
                }
                break;

            case 602129: // 删除
                cancelProgressDialog();
                if ("500".equals(code)) {
                    // List.remove(Object) matches by equals. If the row already left carList, for
                    // example through a type-4 event, nothing changes.
                    carList.remove(deleteItem);
                    binding.refreshLayout.notifyAdapterDataChanged();
                    AppToast.showShort(mContext, Messages.deleteSucceeded());
                } else {
                    if ("-1".equals(code)) {
                        AppToast.showShort(mActivity, Messages.networkError());
                    } else {
                        AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), data);
                    }
                }
                break;

            case 602130: // 下架
                cancelProgressDialog();
                if ("500".equals(code)) {
                    AppHelper.showJsonMessageToast(mContext, "下架成功", message);
                    // Setting done_flag here hides the done entry from this row's next menu.
                    doneItem.done_flag = 1;
                    binding.refreshLayout.notifyAdapterDataChanged();
                } else {
                    if ("-1".equals(code)) {
                        AppToast.showShort(mActivity, Messages.networkError());
                    } else {
                        AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), data);
                    }
                }

                break;
            case 4889: // 推广分类信息
                cancelProgressDialog();
                if ("500".equals(code)) {
                    // The result is cached for later promotions. A null body leaves infoBean null,
                    // so the next promotion tap fetches it again.
                    infoBean = (ClassificationInfoBean) data;
                    if (infoBean != null) {
                        BatteryPromotionDialog dialog = new BatteryPromotionDialog();
                        // Uses the position saved when the fetch was started and reads carList as
                        // it is when the response arrives.
                        dialog.setPublishParams(((CarSpecificListBean) carList.get(formIndex)).id, "8", infoBean);
                        dialog.show(getChildFragmentManager(), "ClassificationInfoPopNewWindow");
                    }

                } else if ("-1".equals(code)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mContext, Messages.loadDataFailed(), message);
                }
                break;
        }
    }

    /**
     * 更新列表
     */
    private void showCarList(CarSpecificMainBean listData) {
        // Merges one page of results into carList. page decides whether to replace or append, and
        // the page size decides whether more pages are expected.
        List<CarSpecificListBean> newList = listData.getCarsalelist();
        if (newList != null) {
            // Page 0 replaces the list, so a pull to refresh never duplicates rows.
            if (page == 0) {
                carList.clear();
            }
            if (newList.size() > 0) {
                carList.addAll(newList);
            }
            // 10 rows is treated as a full page. For example, 10 rows advance page from 0 to 1 for
            // the next load-more, while 7 rows keep page at 0 and show no more data.
            if (newList.size() >= 10) {
                page++;
                binding.refreshLayout.resetLoadStatus();
            } else {
                binding.refreshLayout.showNoMoreData();
            }
            binding.refreshLayout.notifyAdapterDataChanged();
            // After merging, an empty list, such as page 0 returning zero rows, shows the no-data
            // view.
            if (carList.size() == 0) {
                loadNodata();
            }
        } else {
            // A response without a car list is handled like an empty page.
            loadNodata(page);
            binding.refreshLayout.showNoMoreData();
        }
    }

    /**
     * 推广提交后, 将对应信息标记为已推广
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OrderTypeEvent(BatteryPublishRecord msg) {
        // Marks every row whose id equals the entity's pid, ignoring case, with bstatus 1. Unlike
        // OpTypeEvent it does not stop at the first match. An empty pid matches nothing, and
        // marked rows are then refused by the promotion and delete actions.
        if (msg == null) return;
        BatteryPublishEntity entity = msg.entity;
        if (entity != null) {
            if (carList.size() > 0) {
                for (int i = 0; i < carList.size(); i++) {
                    if (!TextTimeUtils.isEmptyOrNull(entity.getPid()) && ((CarSpecificListBean) carList.get(i)).id.equalsIgnoreCase(entity.getPid())) {
                        ((CarSpecificListBean) carList.get(i)).bstatus = 1;
                        binding.refreshLayout.notifyAdapterDataChanged();
                    }
                }
            }
        }
    }
}
