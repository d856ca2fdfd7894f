/*
 * Shows the logged-in user's reminders for one reminder type and time as a paged list with
 * pull-to-refresh and load-more. Each page is requested through EbussinessHelper.getMyAlert, and
 * the reply comes back through dispatchNetResponse, where setData merges it into the shared
 * reminders list. Tapping a row opens product details. Tapping its button sends a cancel through
 * setAlert and stores the row index in position. When the cancel reply succeeds, that row is
 * removed and its aid/pid are posted on the EventBus.
 */
package com.talsara.wodeshaoyang.activity.ebusiness;

import app.ebusiness.RemindListAdapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbActivityProdListBean;
import com.talsara.wodeshaoyang.data.helper.EbussinessHelper;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import app.util.AppHelper;
import app.util.AppToast;

import app.strings.Messages;

import app.binding.SpellGroupRemindActivityBinding;

import app.event.StringPair;
import org.greenrobot.eventbus.EventBus;

public class EBussinessRemindActivity extends BaseTitleBarActivity2 {
    /**
     * Captured once in initData. While it is null, getData and cancelReminder send no request, so
     * the list stays in its loading state.
     */
    private LoginBean user;
    /**
     * remindType and remindTime come from the extras written by laucnher and stay 0/null when
     * there are none. Both are sent unchanged with every page request, and remindType also chooses
     * the alert kind sent on cancel.
     */
    private int remindType;
    private String remindTime;
    /**
     * Zero-based page index sent with each request. Refresh and retry reset it to 0. Only setData
     * advances it, and only after a full page.
     */
    private int page;
    private SpellGroupRemindActivityBinding binding;
    private RemindListAdapter adapter;
    /**
     * The adapter holds this same list instance, so every change is made in place and followed by
     * an adapter notification.
     */
    private List reminders;

    /**
     * Set by the button listener and read back when the cancel reply arrives, so it must still
     * point at the same row at that moment.
     */
    private int position;

    @Override
    public void setRootView() {
        binding = SpellGroupRemindActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootView());
    }

    @Override
    public void initData() {
        super.initData();
        user = BaseApplication.getInstance().getLoginBean();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            remindType = bundle.getInt("remind_type");
            remindTime = bundle.getString("remind_time");
        }
        // This instance is handed to the adapter in initWidget, so later code clears and refills
        // it rather than replacing it.
        reminders = new ArrayList();
    }

    @Override
    public void initWidget() {
        super.initWidget();
        super.initStatusBar();
        setTitle("");
        binding.autoRefreshLayout.setItemSpacing(0);
        binding.autoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_START);
        binding.autoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting page makes setData drop the old rows when the first page comes back.
                page = 0;
                getData();
            }

            @Override
            public void onLoadMore() {
                // Uses the current page, which setData has already advanced after the last full
                // page.
                getData();
            }
        });
        adapter = new RemindListAdapter(mContext, reminders);
        binding.autoRefreshLayout.setAdapter(adapter);
        adapter.setItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Row clicks carry their index as a tag keyed by the view id. Clicks with no tag
                // or a non-Integer tag are ignored.
                Object tag = v.getTag(v.getId());
                if (tag == null || !(tag instanceof Integer)) {
                    return;
                }
                int pos = (Integer) tag;
                EbActivityProdListBean data = (EbActivityProdListBean) reminders.get(pos);
                EBussinessProdDetailsActivity.launcher(mContext, data.pid);
            }
        });
        adapter.setButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object tagObj = v.getTag();
                if (tagObj == null || !(tagObj instanceof Integer)) {
                    return;
                }
                // Kept in a field because the row is only removed later, in dispatchNetResponse.
                position = (Integer) tagObj;
                EbActivityProdListBean data = (EbActivityProdListBean) reminders.get(position);
                cancelReminder(data);
            }
        });
        // page is still 0 here, so this first request fetches the first page.
        loading();
        getData();
    }


    private void getData() {
        if (user != null) {
            EbussinessHelper.getMyAlert(this, user.id, this.remindType, this.remindTime, page);
        }
    }

    public static void laucnher(Context mContext, int remindType, String remindTime) {
        Intent intent = new Intent(mContext, EBussinessRemindActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // NEW_TASK lets callers start this screen from a non-Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putInt("remind_type", remindType);
        bundle.putString("remind_time", remindTime);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        // Retrying from the failure view restarts from the first page.
        page = 0;
        loading();
        getData();
    }

    @Override
    public void dispatchNetResponse(String errCode, int eventType, String errMsg, Object data) {
        super.dispatchNetResponse(errCode, eventType, errMsg, data);
        switch (eventType) {
            // Cancel reply: errCode "500" counts as success, and the stored position picks the
            // row.
            case 1150995:
                //撤销提醒
                cancelProgressDialog();
                if ("500".equals(errCode)) {
                    //数据返回正常
                    //删除成功，清楚本地条目
                    EbActivityProdListBean eb = (EbActivityProdListBean) reminders.get(position);
                    //通知列表移除商品
                    EventBus.getDefault().post(new StringPair(eb.aid, eb.pid));

                    //刷新列表
                    reminders.remove(position);
                    // When the last row is removed, the empty view is shown instead of an item
                    // animation.
                    if (reminders.isEmpty()) {
                        //数据清空，异常状态
                        loadNoData();
                    } else {
                        binding.autoRefreshLayout.notifyItemRemovedAt(position);
                        if (reminders.size() >= 1) {
                            // Rows after the removed one are rebound so that their index tags
                            // match their new places. For example, with 5 rows left and position
                            // 2, rows 2 to 4 are refreshed (count 3).
                            binding.autoRefreshLayout.notifyItemRangeChangedAt(position,
                                    reminders.size() - position);
                        }
                    }
                    AppToast.showShort(mContext, "取消提醒成功");
                } else {
                    if ("-1".equals(errCode)) {
                        AppToast.showShort(mActivity, Messages.networkError());
                    } else {
                        AppToast.showShort(mActivity, Messages.operationFailed());
                    }
                }
                break;
            case 1150996:
                // The list reply always ends the loading indicator and the loading state, whatever
                // the outcome.
                binding.autoRefreshLayout.finishLoading();
                loadSuccess();
                if ("500".equals(errCode)) {
                    //获取到数据
                    if (data != null && data instanceof List) {
                        setData((List<EbActivityProdListBean>) data);
                    } else {
                        // A successful reply with no list only shows the empty view on the first
                        // page. Later pages keep the current rows.
                        if (page == 0) {
                            //数据清空，异常状态
                            loadNoData();
                        }
                    }
                } else {
                    if ("-1".equals(errCode)) {
                        AppToast.showShort(mActivity, Messages.networkError());
                        // A network failure on the first page shows the failure view, whose retry
                        // leads to LoadingFarlureClickCallBack. Later pages keep the rows and only
                        // show a toast.
                        if (page == 0) {
                            loadFailure();
                        }
                    } else {
                        if (page == 0) {
                            if (data != null) {
                                // On the first page, other errors show the reply data's text in
                                // the empty view when there is any.
                                loadNoData(data.toString());
                            } else {
                                loadNoData();
                            }
                        } else {
                            AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), errMsg);
                            // On later pages, the load-more footer is marked failed so the user
                            // can try again.
                            binding.autoRefreshLayout.showLoadFailed();
                        }
                    }
                }
                break;
        }
    }

    /**
     * 设置数据显示
     *
     * @param dataList
     */
    private void setData(List<EbActivityProdListBean> dataList) {
        if (page == 0) {
            //为第一页清楚原来的数据
            reminders.clear();
        }
        if (dataList != null) {
            if (dataList.size() > 0) {
                //有返回数据,显示列表
                reminders.addAll(dataList);
            } else {
                if (page == 0) {
                    //page为0,返回的时第一页数据,并且为空,提示无数据
                    loadNoData();
                }
            }
            // A page of 10 or more counts as full. For example, 10 rows move page from 0 to 1 and
            // re-enable load-more, while 7 rows show "no more data". An empty list also lands in
            // the "no more data" branch.
            if (dataList.size() >= 10) {
                //数据条数是满的，需要去服务端获取下页
                page++;
                binding.autoRefreshLayout.resetLoadStatus();
            } else {
                //没有了
                binding.autoRefreshLayout.showNoMoreData();
            }
        } else {
            if (page == 0) {
                //page为0,返回的时第一页数据,并且为空,提示无数据
                loadNoData();
            }
        }
        // The whole adapter is notified because rows may have been both cleared and added.
        binding.autoRefreshLayout.notifyAdapterDataChanged();
    }

    /**
     * 取消提醒
     *
     * @param data
     */
    private void cancelReminder(EbActivityProdListBean data) {
        if (user != null) {
            showProgressDialog();
            //提醒
            EbussinessHelper.setAlert(this, user.id, data.pid, data.aid, remindType == 1 ? 1 : 3, data.starttime, 1);
        }
    }
}
