/*
 * Shows one user's second-hand listings as a paged list and lets the owner delete, promote,
 * refresh, pin, edit or take down each entry. Pages and item actions are sent as requests, and
 * every reply comes back through dispatchNetResponse, which picks the branch by request code and
 * treats the url value "500" as success and "-1" as a network error. Before sending, each action
 * stores its target row in a field, such as topItem, refreshItem, doneItem or deleteId. The
 * matching reply case reads that field back, changes the row in the items list and redraws. While
 * the view exists, EventBus events from elsewhere also change rows, finding them by id.
 */
package app.used;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.information.InformationQuickUpdateActivity;
import com.talsara.wodeshaoyang.activity.information.InformationTopChargeActivity;
import com.talsara.wodeshaoyang.activity.information.InformationTopSuccessActivity;
import com.talsara.wodeshaoyang.activity.information.secondhand.SecondHandMarketUpdateActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseBindingFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.battery.BatteryPublishEntity;
import com.talsara.wodeshaoyang.data.battery.ClassificationInfoBean;
import com.talsara.wodeshaoyang.data.forum.ForumPostEntity;
import com.talsara.wodeshaoyang.data.helper.InformationHelper;
import com.talsara.wodeshaoyang.data.helper.UsedRequestHelper;
import com.talsara.wodeshaoyang.data.used.UsedListItemBean;
import com.talsara.wodeshaoyang.data.used.UsedMainDataBean;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import app.dialog.BottomMenuDialog;
import app.callback.VoidCallback;
import app.list.adapter.UsedListAdapter;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.DialogHelper;
import app.strings.Messages;
import app.util2.TextTimeUtils;
import app.binding.MyHouseBinding;
import app.event.BatteryPublishRecord;
import app.event.TimedRecord;
import ui.battery.promotion.BatteryPromotionDialog;
import app.listener.OnItemClickListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * mContext, mActivity, the progress dialog helpers and the loading, no-data and failure state
 * methods are not declared here, so they come from BaseBindingFragment.
 */
public class UsedListFragment extends BaseBindingFragment
{

    private MyHouseBinding binding;
    private UsedListAdapter adapter;
    /**
     * Rows are changed in this list itself, and each change is followed by
     * binding.refreshLayout.notifyAdapterDataChanged() so the adapter redraws.
     */
    private List<UsedListItemBean> items;
    /**
     * Zero-based page to request next. Setting it to 0 makes the next list reply clear the rows,
     * and it rises by one after each reply that holds 10 or more rows.
     */
    private int pageIndex;

    /**
     * The positions hold the row index captured when an action is tapped; the items hold the row
     * captured when its request is sent. The matching response case in dispatchNetResponse uses
     * the item (delete matches deleteId), never the index.
     */
    private int deletePosition;
    // Id of the item whose delete was last confirmed; the delete reply removes the row with it.
    private String deleteId;
    /**
     * Set when take-down is tapped. The take-down reply uses doneItem instead.
     */
    private int donePosition;
    /**
     * Set when pin is tapped and read by the 602121 reply case, so it must be set before the pin
     * request is sent.
     */
    private UsedListItemBean topItem;
    /**
     * Set before the refresh request, and the 602120 reply writes the refresh time into this row.
     */
    private UsedListItemBean refreshItem;
    /**
     * Assigned when take-down is confirmed, and the 602130 reply sets its done flag.
     */
    private UsedListItemBean doneItem;

    /**
     * The bottom menu built in openItemMenu. Its click handlers dismiss it through this field, so
     * it is assigned right after create() and before show().
     */
    private BottomMenuDialog actionDialog;
    /**
     * Holds the last message dialog shown so that its own callback can dismiss it. Each new dialog
     * overwrites it.
     */
    private Dialog confirmDialog;
    private LoginBean loginUser;
    /**
     * Fetched on the first promote tap that passes the checks, then kept, so later promote taps
     * open the dialog without a request.
     */
    private ClassificationInfoBean classificationInfo;
    /**
     * Row remembered while the classification data loads, so the 4889 reply can open the promotion
     * dialog for that row.
     */
    private int classificationPosition;

    /**
     * Whose listings are loaded. It comes from the "userid" argument, or from the logged-in user's
     * id when the argument is null or empty.
     */
    private String userId;


    /**
     * Stores userId under the "userid" key that init reads back.
     */
    public static UsedListFragment newInstance(String userId)
    {
        UsedListFragment fragment = new UsedListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("userid",userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        binding = MyHouseBinding.inflate(inflater,container,false);
        View rootView = binding.getRoot();
        // Registered here and unregistered in onDestroyView, so the @Subscribe methods only get
        // events while the view exists.
        EventBus.getDefault().register(this);
        init();
        return rootView;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reads the arguments, builds the adapter over items and wires the row actions before the
     * first fetchData. This keeps the list ready when the first reply arrives.
     */
    private void init()
    {
        if (getArguments() != null) {
            userId = getArguments().getString("userid");
        }
        loginUser = BaseApplication.getInstance().getLoginBean();

        if (TextTimeUtils.isEmptyOrNull(userId) && loginUser!=null)
        {
            userId = loginUser.id;
        }
        items = new ArrayList<>();
        adapter = new UsedListAdapter(mContext, items);
        binding.refreshLayout.setAdapter(adapter);
        // onRefresh resets pageIndex so the reply replaces the rows. onLoadMore keeps pageIndex,
        // so the next page is added after the rows already shown.
        binding.refreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onLoadMore()
            {
                fetchData();
            }

            @Override
            public void onRefresh()
            {
                pageIndex = 0;
                fetchData();
            }
        });

        // 删除
        adapter.setEditListener(new OnItemClickListener()
        {
            @Override
            public void onItemClick(final int position)
            {
                // A bstatus of 1 or 2 blocks deletion. Only a notice is shown and no request is
                // sent.
                deletePosition = position;
                final UsedListItemBean item = items.get(deletePosition);
                if (item.getBstatus() == 1 || item.getBstatus() == 2)
                {
                    confirmDialog = DialogHelper.Dialogs.showCannotDeletePromoted(mContext, new VoidCallback()
                    {
                        @Override
                        public void onCallBack()
                        {
                            confirmDialog.dismiss();
                        }
                    });

                }
                else
                {
                    DialogHelper.Dialogs.confirmDelete(mContext, new VoidCallback()
                    {
                        @Override
                        public void onCallBack()
                        {
                            showProgressDialog(getString(R.string.progress_public_delete));
                            // The item captured at tap time is deleted, even if rows change before
                            // the delete is confirmed.
                            deleteId = item.getId();
                            UsedRequestHelper.UsedDelete(UsedListFragment.this, loginUser.id, deleteId);
                        }
                    });
                }
            }
        });

        // Promotion is refused when bstatus is 1 or 2, or when status is 2. Otherwise the
        // promotion dialog gets the row id and "10".
        adapter.setExtensionListener(new OnItemClickListener()
        {
            @Override
            public void onItemClick(int position)
            {
                if(items.get(position).getBstatus() == 1 || items.get(position).getBstatus() == 2)
                {
                    confirmDialog = DialogHelper.Dialogs.showMessage(mContext, "这条信息已经提交了推广!", new VoidCallback() {
                        @Override
                        public void onCallBack() {
                            confirmDialog.dismiss();
                        }
                    });
                    return;
                }
                else if (items.get(position).getStatus() == 2)
                {
                    confirmDialog = DialogHelper.Dialogs.showMessage(mContext, "信息未通过审核,不能推广", new VoidCallback() {
                        @Override
                        public void onCallBack() {
                            confirmDialog.dismiss();
                        }
                    });
                    return;
                }
                else
                {
                    // With no classification data yet, the data is requested and the row position
                    // saved. The 4889 success case then opens the dialog.
                    if(classificationInfo == null)
                    {
                        showProgressDialog();
                        InformationHelper.getBatterySetList(UsedListFragment.this);
                        classificationPosition = position;
                        return;
                    }
                    BatteryPromotionDialog popWindow = new BatteryPromotionDialog();
                    popWindow.setPublishParams(items.get(position).getId(),"10",classificationInfo);
                    popWindow.show(getChildFragmentManager(),"ClassificationInfoPopNewWindow");
                }
            }
        });


//        刷新
        adapter.setRefreshListener(new OnItemClickListener()
        {
            @Override
            public void onItemClick(final int position)
            {
                // The row is captured at tap time, and the 602120 success case stamps it with the
                // current time.
                refreshItem = items.get(position);
                showProgressDialog();
                InformationHelper.infomationOperationRefresh(UsedListFragment.this, loginUser.id, items.get(position).getId(),7);

            }
        });


//        底部对话框 下架 置顶 删除  编辑
        adapter.setMoreListener(new OnItemClickListener()
        {
            @Override
            public void onItemClick(int position)
            {
                openItemMenu(position);
            }
        });
        // Shows the loading state, then requests the first page.
        loading();
        pageIndex = 0;
        fetchData();
    }

    private void fetchData()
    {
        // Without a login no request is made, and loadSuccess ends the loading state with the list
        // left empty.
        if(BaseApplication.getInstance().getLoginBean()!=null)
        {
            InformationHelper.getUsedDataMy(this,userId,pageIndex);
        }
        else
        {
            loadSuccess();
        }
    }

    /**
     * Example: on page 0 a reply of 10 rows clears the list, adds them and moves pageIndex to 1. A
     * later reply of 4 rows is added after them, for 14 rows, and shows "no more data". A null
     * list shows the no-data state for the current page instead.
     */
    private void onUsedListLoaded(UsedMainDataBean mainData)
    {
        List<UsedListItemBean> list = mainData.getUsedlist();
        if (list != null)
        {
            if (pageIndex == 0)
            {
                items.clear();
            }
            if (list.size() > 0)
            {
                items.addAll(list);
            }
            // A reply of 10 or more rows counts as a full page, so another page may follow and
            // load-more is re-enabled.
            if (list.size() >= 10)
            {
                pageIndex++;
                binding.refreshLayout.resetLoadStatus();
            }
            else
            {
                binding.refreshLayout.showNoMoreData();
            }
            binding.refreshLayout.notifyAdapterDataChanged();
            // The no-data state is shown only when the whole list is empty, for example when page
            // 0 comes back with zero rows.
            if (items.size() == 0)
            {
                loadNodata();
            }
        }
        else
        {
            loadNodata(pageIndex);
            binding.refreshLayout.showNoMoreData();
        }

    }

    /**
     * Retrying after a failed load starts again from page 0.
     */
    @Override
    public void LoadingFarlureClickCallBack()
    {
        loading();
        pageIndex = 0;
        fetchData();
    }

    /**
     * Events whose count is not 7 are ignored. name holds the row id and id picks the change: 1
     * pins, 2 sets the refresh time, 7 sets the done flag and 4 removes the row. Only the first
     * row with a matching id is changed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OpTypeEvent(TimedRecord record)
    {

        if (record == null || record.count != 7)
        {
            return;
        }
        String pid = record.name;
//        topType (1 推荐标识  2刷新标识)
        int topType = record.id;
        // Any exception thrown while scanning, for example a row whose id is null, is caught and
        // ignored, and the rows already handled stay as they are.
        try
        {
            //        更新推荐状态
            if (topType == 1)
            {
                if (items.size() <= 0) return;
                for (int i = 0; i < items.size(); i++)
                {
                    if (items.get(i).getId().equals(pid))
                    {
                        items.get(i).setRecommend(1);
                        binding.refreshLayout.notifyAdapterDataChanged();
                        break;
                    }
                }
            }
            //        更新刷新时间
            else if (topType == 2)
            {
                // A timestamp of zero or less is ignored. Otherwise it is stored in modified_time
                // unchanged.
                if (items.size() <= 0 || record.timestamp <= 0) return;
                for (int i = 0; i < items.size(); i++)
                {
                    if (items.get(i).getId().equals(pid))
                    {
                        items.get(i).modified_time = record.timestamp;
                        binding.refreshLayout.notifyAdapterDataChanged();
                        break;
                    }
                }
            }
            else if (topType == 7) {
                if (items.size() <= 0) return;
                for (int i = 0; i < items.size(); i++)
                {
                    if (items.get(i).getId().equals(pid))
                    {
                        items.get(i).setDone_flag(1);
                        binding.refreshLayout.notifyAdapterDataChanged();
                        break;
                    }
                }
            }
            else if(topType == 4)
            {
                // An empty list needs no check here because the loop does not run.
                for (int i = 0; i < items.size(); i++)
                {
                    if (items.get(i).getId().equals(pid))
                    {
                        items.remove(i);
                        binding.refreshLayout.notifyAdapterDataChanged();
                        break;
                    }
                }
            }
        }
        catch (Exception ex)
        {
        }
    }

    /**
     * Sets bstatus to 1 on every row whose id matches the published pid, ignoring case. That value
     * then blocks delete and promote for those rows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OrderTypeEvent(BatteryPublishRecord record)
    {
        if (record == null)
            return;
        BatteryPublishEntity entity = record.entity;
        if (entity != null && items.size() > 0)
        {
            for (int i = 0; i < items.size(); i++)
            {
                // The loop does not break, so all matching rows are updated. An empty or null pid
                // matches nothing.
                if (!TextTimeUtils.isEmptyOrNull(entity.getPid()) && items.get(i).getId().equalsIgnoreCase(entity.getPid()))
                {
                    items.get(i).setBstatus(1);
                    binding.refreshLayout.notifyAdapterDataChanged();
                }
            }
        }
    }

    @Override
    public void dispatchNetResponse(String url, int requestCode, String flag, Object data)
    {
        // The base class handles the reply first. The switch then handles only the request codes
        // this screen uses.
        super.dispatchNetResponse(url, requestCode, flag, data);
        switch (requestCode)
        {
            case 4889:
                cancelProgressDialog();
                if ("500".equals(url))
                {
                    // If the reply holds no classification data, no dialog opens, and the next
                    // promote tap requests the data again.
                    classificationInfo = (ClassificationInfoBean) data;
                    if(classificationInfo == null)
                    {
                        return;
                    }
                    BatteryPromotionDialog popWindow = new BatteryPromotionDialog();
                    // The row comes from the position saved at tap time, so it is read from the
                    // list as it stands when the reply arrives.
                    popWindow.setPublishParams(items.get(classificationPosition).getId(),"10",classificationInfo);
                    popWindow.show(getChildFragmentManager(),"ClassificationInfoPopNewWindow");
                    return;
                }
                if ("-1".equals(url))
                {
                    AppToast.showShort(mContext, Messages.networkError());
                    return;
                }
                // Any other url value counts as a failed request, and the toast is built from the
                // reply in flag, with a generic load-failed text passed as well.
                AppHelper.showJsonMessageToast(mContext, Messages.loadDataFailed(), flag);
                break;
            // A successful take-down marks the requested item as done.
            case 602130:
                cancelProgressDialog();
                if ("500".equals(url))
                {
                    AppHelper.showJsonMessageToast(mContext, "下架成功", flag);
                    // doneItem was set in the take-down confirmation just before the request was
                    // sent.
                    doneItem.setDone_flag(1);
                    binding.refreshLayout.notifyAdapterDataChanged();
                    return;
                }
                if ("-1".equals(url))
                {
                    AppToast.showShort(mActivity, Messages.networkError());
                    return;
                }
                AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), data);
                break;
            case 589827:
                binding.refreshLayout.finishLoading();
                if("500".equals(url))
                {
                    // Only a UsedMainDataBean counts as list data. Any other success payload is
                    // treated as an empty page.
                    if (data != null && data instanceof UsedMainDataBean)
                    {
                        binding.refreshLayout.finishLoading();
                        loadSuccess();
                        onUsedListLoaded((UsedMainDataBean)data);
                    }
                    else
                    {
                        loadNodata(pageIndex);
                        binding.refreshLayout.showNoMoreData();
                    }
                }
                else if("-1".equals(url))
                {
                    // A network error shows the failure view for this page, and load-more shows
                    // its failed state.
                    loadFailure(pageIndex);
                    binding.refreshLayout.showLoadFailed();
                }
                else
                {
                    loadNodata(pageIndex);
                    binding.refreshLayout.showLoadFailed();
                }
                break;
            // A successful delete removes the row whose id matches the confirmed delete, if still
            // listed.
            case 589829:
                cancelProgressDialog();
                if("500".equals(url))
                {
                    // The row is found by deleteId, not by position. If a reload has already
                    // dropped it, nothing is removed, but the success toast still shows.
                    for (int i = 0; i < items.size(); i++)
                    {
                        if (items.get(i).getId().equals(deleteId))
                        {
                            items.remove(i);
                            break;
                        }
                    }
                    binding.refreshLayout.notifyAdapterDataChanged();
                    AppToast.showShort(mContext, Messages.deleteSucceeded());
                    return;
                }
                if("-1".equals(url))
                {
                    AppToast.showShort(mContext,Messages.networkError());
                    return;
                }
                AppHelper.showToastOrFallback(mContext, Messages.operationFailed(),data);
                break;
            case 602120:
                cancelProgressDialog();
                if(("500".equals(url)))
                {
                    AppHelper.showJsonMessageToast(mContext, "刷新成功", flag);
                    // The refresh time is stored in seconds, by dividing the current epoch
                    // milliseconds by 1000.
                    refreshItem.modified_time = System.currentTimeMillis() / 1000;
                    binding.refreshLayout.notifyAdapterDataChanged();
                    return;
                }
                if("-1".equals(url))
                {
                    AppToast.showShort(mActivity,Messages.networkError());
                    return;
                }
                AppHelper.showToastOrFallback(mContext, Messages.operationFailed(),data);
                break;
            case 602121:
                cancelProgressDialog();
                if("500".equals(url))
                {
                    // Builds the share data for the success screen with infotype 7 and the pinned
                    // row's id. The share fields are copied only when the reply carried them.
                    ForumPostEntity dataBean = (ForumPostEntity)data;
                    ForumPostEntity entity = new ForumPostEntity();
                    entity.setInfotype(7);
                    entity.setId(topItem.getId());
                    if(dataBean!=null)
                    {
                        entity.setShare_url(dataBean.getShare_url());
                        entity.setShare_title(dataBean.getShare_title());
                        entity.setShare_img(dataBean.getShare_img());
                        entity.setShare_desc(dataBean.getShare_desc());
                    }
                    topItem.setRecommend(1);
                    binding.refreshLayout.notifyAdapterDataChanged();
                    InformationTopSuccessActivity.start(mContext,entity);
                    return;
                }
                if("-1".equals(url))
                {
                    AppToast.showShort(mActivity,Messages.networkError());
                    return;
                }
                AppHelper.showToastOrFallback(mContext, Messages.operationFailed(),data);
                // A "506" reply first shows the failure toast, then opens the charge screen for
                // the same row.
                if("506".equals(url))
                {
                    InformationTopChargeActivity.launcher(mContext,7,topItem.getId());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds the bottom menu from the row's state. Example: status 1, bstatus 0, recommend 0 and
     * done_flag 0, with the top switch on, give pin, edit, delete and take down. A row with status
     * 2 gets only delete, plus take down when done_flag is 0.
     */
    private void openItemMenu(final int position)
    {
        final UsedListItemBean item = items.get(position);
        BottomMenuDialog.Builder builder = new BottomMenuDialog.Builder(mContext);
//        置顶按钮为总开关.当设置为false时,置顶 标签不显示
        if(item.getStatus() == 1 && item.getBstatus()!=1 && AppHelper.hasInformationTopStatus(7))
        {
            if (item.getRecommend() == 1)
            {
                // An already pinned row shows the label with no click action.
                builder.addItem(getResources().getString(R.string.dialog_item_top1_label), null);
            }
            else
            {
                builder.addItem(getResources().getString(R.string.dialog_item_top_label), new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        topItem = item;
                        showProgressDialog();
                        InformationHelper.infomationOperationTop(UsedListFragment.this, loginUser.id, item.getId(),7);
                        actionDialog.dismiss();
                    }
                });
            }
        }
        if(item.getBstatus() == 0 && item.getStatus() == 1)
        {
            // 编辑信息按钮
            builder.addItem(getResources().getString(R.string.dialog_item_update_label), new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // The row is read again at click time. An islightning value of 1 opens the
                    // quick-update screen, and any other value opens the full edit screen.
                    UsedListItemBean is = items.get(position);
                    if (is.islightning == 1) {
                        InformationQuickUpdateActivity.launcher(mContext, 7, is.getId());
                    }
                    else {
                        SecondHandMarketUpdateActivity.launcher(mContext, is.getId());
                    }
                    actionDialog.dismiss();
                }
            });
        }
        // 删除按钮
        builder.addItem(getResources().getString(R.string.idialog_item_del_label), new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                deletePosition = position;
                final UsedListItemBean item = items.get(deletePosition);
                // Same rule as the row delete action: rows with bstatus 1 or 2 cannot be deleted.
                // In both branches the menu is dismissed once the dialog is open.
                if (item.getBstatus() == 1 || item.getBstatus() == 2)
                {
                    confirmDialog = DialogHelper.Dialogs.showCannotDeletePromoted(mContext, new VoidCallback()
                    {
                        @Override
                        public void onCallBack()
                        {
                            confirmDialog.dismiss();
                        }
                    });

                }
                else
                {
                    DialogHelper.Dialogs.confirmDelete(mContext, new VoidCallback()
                    {
                        @Override
                        public void onCallBack()
                        {
                            showProgressDialog(getString(R.string.progress_public_delete));
                            deleteId = item.getId();
                            UsedRequestHelper.UsedDelete(UsedListFragment.this, loginUser.id, deleteId);
                        }
                    });
                }
                actionDialog.dismiss();
            }
        });


        // 下架按钮
        if(item.getDone_flag() == 0)
        {
            // Offered only while done_flag is 0, and the 602130 success case sets the flag to 1.
            builder.addItem(getResources().getString(R.string.idialog_item_done_label), new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    donePosition = position;
                    final UsedListItemBean item = items.get(donePosition);
                    DialogHelper.Dialogs.confirmOrderReceive(mContext, new VoidCallback()
                    {
                        @Override
                        public void onCallBack()
                        {
                            // doneItem is set only when the user confirms, so cancelling leaves
                            // the earlier value in place.
                            doneItem = item;
                            showProgressDialog();
                            InformationHelper.infomationOperationDone(UsedListFragment.this, loginUser.id, item.getId(), 7);
                        }
                    });
                    actionDialog.dismiss();
                }
            });
        }
        // Created after all items have been added, and assigned before show() so the click
        // handlers can dismiss it.
        actionDialog = builder.create();
        actionDialog.show();
    }
}
