/*
 * Lets the user choose a required number of staff from a paged server list, and create, edit or
 * delete staff along the way. The launcher passes the already chosen staff and the required count.
 * initData reads them, initWidget builds the views and asks for page 0, and each server reply
 * comes back through dispatchNetResponse. List replies go to setData, which appends only new ids
 * and re-marks the chosen staff; tapping a row toggles its check within the cap. Confirming posts
 * the checked staff as PagedItems(2, list) on EventBus and closes the screen, while saves and
 * deletes post PagedItems(1, ...) and reload from page 0.
 */
package com.talsara.wodeshaoyang.activity.ebusiness;

import app.ebusiness.StaffListAdapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.binding.ActivityEbStaffListBinding;
import app.callback.VoidCallback;
import app.dialog.EbStaffEditDialog;
import app.event.PagedItems;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.DialogHelper;
import app.util.SkinTheme;
import app.util2.NavigationBarUtils;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbStaffBean;
import com.talsara.wodeshaoyang.data.helper.EbussinessHelper;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class EbStaffListActivity extends BaseActivity {
    private ActivityEbStaffListBinding binding;

    private StaffListAdapter adapter;
    private List<EbStaffBean> staffBeans; //人员列表的list
    /**
     * Ids already present in staffBeans. setData checks it so an item seen on an earlier page is
     * not added twice, and clears it together with staffBeans when page 0 arrives.
     */
    private List<Integer> staffIds;
    /**
     * Staff chosen before this screen opened, taken from the intent. It ends up null when the
     * launcher passed a null list, which onCheck and markCheckedStaffs check for; confirmSelection
     * refills it from the checked rows.
     */
    private List<EbStaffBean> checkedBeans;
    /**
     * Required selection size from the "num" extra, 0 if absent. onCheck uses it as an upper cap
     * and confirmSelection as a lower bound, so a selection made through the rows alone must end
     * at exactly this count.
     */
    private int maxCount;
    private LoginBean loginBean;
    /**
     * Page to request next. It is reset to 0 on refresh, create, edit and delete, and setData
     * advances it only after a non-empty page.
     */
    private int pageIndex;
    private Dialog deleteDialog;
    /**
     * Id confirmed for deletion, kept so the delete success branch can post it once the reply
     * arrives.
     */
    private int deleteId;

    /**
     * The list travels as a Serializable extra, so its implementation must be serializable.
     * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start the screen.
     */
    public static void launcher(Context context, List<EbStaffBean> staffBeans, int num) {
        Intent intent = new Intent(context, EbStaffListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("staffBeans", (Serializable) staffBeans);
        intent.putExtra("num", num);
        context.startActivity(intent);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initData() {
        loginBean = BaseApplication.getInstance().getLoginBean();
        staffIds = new ArrayList<>();
        staffBeans = new ArrayList<>();
        // This empty list is replaced on the next line by the intent extra, so the screen works
        // with the passed list, or with null.
        checkedBeans = new ArrayList<>();
        maxCount = getIntent().getIntExtra("num", 0);
        checkedBeans = (List<EbStaffBean>) getIntent().getSerializableExtra("staffBeans");
    }

    @Override
    public void initWidget() {
        initTitleBar();
        initStatusBar();
        initRecyclerView();
        // The adapter exists before the first request, because the reply fills staffBeans and then
        // notifies the adapter. pageIndex is still 0 here, so page 0 is fetched.
        requestStaffList();

        binding.sureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmSelection();
            }
        });
    }


    @Override
    public void setRootView() {
        binding = ActivityEbStaffListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    private void initTitleBar() {
        // With a translucent status bar the spacer view is sized to the status bar so the title
        // sits below it; otherwise it is collapsed to zero and hidden.
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            binding.baseTitlebarLayout.publicTitleBarLayoutStabar.getLayoutParams().height = NavigationBarUtils.getStatusBarHeight(mContext);
            binding.baseTitlebarLayout.publicTitleBarLayoutStabar.setVisibility(View.VISIBLE);
        } else {
            binding.baseTitlebarLayout.publicTitleBarLayoutStabar.getLayoutParams().height = 0;
            binding.baseTitlebarLayout.publicTitleBarLayoutStabar.setVisibility(View.GONE);
        }
        binding.baseTitlebarLayout.baseTitlebarCenterTxt.setText("人员列表");
        binding.baseTitlebarLayout.baseTitlebarLeftIcon.setVisibility(View.VISIBLE);
        binding.baseTitlebarLayout.baseTitlebarLeftIcon.setImageResource(R.mipmap.ebussiness_top_back);
        binding.baseTitlebarLayout.baseTitlebarLeftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.baseTitlebarLayout.baseTitlebarRightTxt.setVisibility(View.VISIBLE);
        binding.baseTitlebarLayout.baseTitlebarRightTxt.setText("新增");
        binding.baseTitlebarLayout.baseTitlebarRightTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCreateDialog();
            }
        });
    }

    private void initRecyclerView() {
        binding.autorefreshLayout.setItemSpacing(NavigationBarUtils.dpToPx(mContext, 0F));
        // Loading is driven from the end of the list. onLoadMore fetches pageIndex as left by the
        // last reply, while onRefresh restarts from page 0.
        binding.autorefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_END);
        // setData and onCheck only change staffBeans in place and then notify, so the list given
        // to the adapter here must never be reassigned.
        adapter = new StaffListAdapter(staffBeans);
        binding.autorefreshLayout.setAdapter(adapter);
        binding.autorefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            @Override
            public void onRefresh() {
                pageIndex = 0;
                requestStaffList();
            }

            @Override
            public void onLoadMore() {
                requestStaffList();
            }
        });

        adapter.setEditListener(new StaffListAdapter.OnEditListener() {
            @Override
            public void onEdit(EbStaffBean staffBean, int pos) {
                // This callback asks for delete confirmation. Confirming records the id and sends
                // the delete request; cancelling closes the dialog.
                deleteDialog = DialogHelper.Dialogs.showConfirmDialog(mContext, "确定要删除吗?", new VoidCallback() {
                    @Override
                    public void onCallBack() {
                        deleteId = staffBean.getId();
                        requestDeleteStaff(staffBean.getId());
                    }
                }, new VoidCallback() {
                    @Override
                    public void onCallBack() {
                        if (null != deleteDialog && deleteDialog.isShowing()) {
                            deleteDialog.cancel();
                        }
                    }
                });

            }
        });

        adapter.setDeleteListener(new StaffListAdapter.OnDeleteListener() {
            @Override
            public void onDelete(EbStaffBean staffBean, int pos) {
                // This callback opens the edit dialog for the row. After a save it posts
                // PagedItems(1) and reloads from page 0 so the list shows the saved data.
                new EbStaffEditDialog(mContext, staffBean, new EbStaffEditDialog.SaveCallback() {
                    @Override
                    public void onSaved() {
                        EventBus.getDefault().post(new PagedItems(1));
                        pageIndex = 0;
                        requestStaffList();
                    }
                }).show();
            }
        });


        adapter.setCheckListener(new StaffListAdapter.OnCheckListener() {
            @Override
            public void onCheck(EbStaffBean bean, int pos) {
                // Checking a row is refused once the cap is reached. With maxCount 3 and three
                // rows checked, count is 3, 3 >= 3, and the method returns without change. With
                // maxCount 0 nothing can be checked.
                if (!staffBeans.get(pos).isCheck()) {
                    int count = 0;
                    for (EbStaffBean staffBean : staffBeans) {
                        if (staffBean.isCheck()) {
                            count = count + 1;
                        }
                    }

                    if (count >= maxCount) {
                        return;
                    }
                } else if (null != checkedBeans) {
                    // Unchecking also drops the bean from checkedBeans by id, walking backwards so
                    // removals do not shift unvisited indices. Without this, markCheckedStaffs
                    // would check the row again when the next page arrives.
                    for (int i = checkedBeans.size() - 1; i >= 0; i--) {
                        if (checkedBeans.get(i).getId() == staffBeans.get(pos).getId()) {
                            checkedBeans.remove(i);
                        }
                    }
                }
                staffBeans.get(pos).setCheck(!staffBeans.get(pos).isCheck());
                binding.autorefreshLayout.notifyAdapterDataChanged();
            }
        });

    }

    /**
     * Opens the dialog with no bean, for a new staff member. A save posts PagedItems(1) and
     * reloads from page 0.
     */
    private void showCreateDialog() {
        new EbStaffEditDialog(mContext, new EbStaffEditDialog.SaveCallback() {
            @Override
            public void onSaved() {
                EventBus.getDefault().post(new PagedItems(1));
                pageIndex = 0;
                requestStaffList();
            }
        }).show();
    }

    private void requestStaffList() {
        // dispatchNetResponse dismisses the progress dialog when the list reply arrives, whatever
        // its outcome.
        showProgressDialog();
        EbussinessHelper.getStaffList(this, loginBean.id, pageIndex);
    }

    /**
     * Merges one page into the list. Page 0 first clears the list and the id set, and rows whose
     * id is already known are skipped: page 0 with ids 1, 2, 3 and page 1 with 3, 4 appends only
     * 4. A page with any rows advances pageIndex even if every row was a duplicate, and an empty
     * or null page marks the end. An empty page 0 also shows the no-data view.
     */
    private void setData(List<EbStaffBean> staffBeans) {
        if (pageIndex == 0) {
            this.staffBeans.clear();
            this.staffIds.clear();
        }

        if (null != staffBeans && staffBeans.size() > 0) {
            for (EbStaffBean staffBean : staffBeans) {
                //用staffIds记录已经存在list的ID,防止重复添加
                if (!staffIds.contains(staffBean.getId())) {
                    staffIds.add(staffBean.getId());
                    this.staffBeans.add(staffBean);
                }
            }
            // Runs over the whole list after each page, so chosen staff among the new rows are
            // checked too.
            markCheckedStaffs();
        } else if (pageIndex == 0) {
            binding.loadDataView.showNoData();
        }

        if (null != staffBeans && staffBeans.size() > 0) {
            pageIndex++;
            binding.autorefreshLayout.resetLoadStatus();
        } else {
            binding.autorefreshLayout.showNoMoreData();
        }
        binding.autorefreshLayout.notifyAdapterDataChanged();
    }

    /**
     * Only sets checks and never clears them, comparing every row with every chosen bean by id.
     * Rows the user unchecked stay unchecked because onCheck removed them from checkedBeans.
     */
    private void markCheckedStaffs() {
        // 标记已选的人员状态
        if (null != checkedBeans && checkedBeans.size() > 0 && null != staffBeans && staffBeans.size() > 0) {
            for (EbStaffBean staffBean : staffBeans) {
                for (EbStaffBean chekedBean : checkedBeans) {
                    if (staffBean.getId() == chekedBean.getId()) {
                        staffBean.setCheck(true);
                    }
                }
            }
        }
    }

    private void requestDeleteStaff(int id) {
        showProgressDialog();
        EbussinessHelper.delEbStaff(this, loginBean.id, id);
    }

    /**
     * Rebuilds checkedBeans from the checked rows, unless the list is empty, in which case the
     * passed selection is kept. With maxCount 2 and one row checked, 1 < 2 shows "共需要2个人员" and the
     * screen stays open. At 2 or more the list is posted as PagedItems(2, checkedBeans) and the
     * screen finishes.
     */
    private void confirmSelection() {
        if (null != staffBeans && staffBeans.size() > 0) {
            if (null != checkedBeans) {
                checkedBeans.clear();
            }
            for (EbStaffBean staffBean : staffBeans) {
                if (staffBean.isCheck()) {
                    checkedBeans.add(staffBean);
                }
            }
        }
        if (checkedBeans.size() < maxCount) {
            AppToast.showShort(mContext, "共需要" + maxCount + "个人员");
            return;
        } else {
            // 回传
            EventBus.getDefault().post(new PagedItems(2, checkedBeans)); //发通知
        }
        finish();
    }

    @Override
    public void dispatchNetResponse(String flag, int requestCode, String msg, Object o) {
        switch (requestCode) {
            // 人员列表
            case 1151080:
                cancelProgressDialog();
                // Ends the pull or load-more indicator for every outcome, so a failed page can be
                // requested again.
                binding.autorefreshLayout.finishLoading();
                if ("500".equals(flag)) {
                    binding.loadDataView.hideAll();
                    // A null payload reaches setData as an empty page, which ends paging.
                    List<EbStaffBean> staffBeans = null != o ? (List<EbStaffBean>) o : null;
                    setData(staffBeans);
                } else if ("-1".equals(flag)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), msg);
                }
                break;
            // 删除人员
            case 1151088:
                cancelProgressDialog();
                if ("500".equals(flag)) {
                    AppToast.showShort(mContext, "删除成功");
                    // After a delete the list reloads from page 0, and PagedItems(1, deleteId)
                    // carries the deleted id to EventBus subscribers.
                    pageIndex = 0;
                    requestStaffList();
                    EventBus.getDefault().post(new PagedItems(1, deleteId));
                } else if ("-1".equals(flag)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), msg);
                }
                break;
            default:
                break;

        }
    }

}
