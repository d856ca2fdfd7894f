/*
 * Lists the user's reminders of one type with pull-to-refresh and paging, and lets the user cancel
 * a single reminder. Requests go out through EbussinessHelper, and results come back into
 * dispatchNetResponse by request code: 1150996 carries list pages and 1150995 answers a cancel.
 * mPage is zero-based and only advances when a full page of ten arrives. mPosition links a cancel
 * click to its later response. Without stored uni login info no request is made and the empty
 * state is shown.
 */
package com.talsara.wodeshaoyang.activity.ebusinessuni;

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

public class EBussinessRemindActivity extends BaseTitleBarActivity2{

    /**
     * CLEAR_TOP reuses an existing instance in the task rather than stacking another, and NEW_TASK
     * lets callers start it from a non-activity context. The type and time extras are read back in
     * initData.
     */
    public static void laucnher(Context context,int remindType,String time){
        Intent intent = new Intent(context, EBussinessRemindActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putInt(REMIND_TYPE,remindType);
        bundle.putString(REMIND_TIME,time);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static final String REMIND_TYPE = "remind_type";
    public static final String REMIND_TIME = "remind_time";

    /**
     * Reminder type values carried in REMIND_TYPE; cancelReminder maps type 1 to alert type 1 and
     * every other type to 3.
     */
    public static final int SPELL_GROUP = 1;
    public static final int PANIC_BUYING = 2;


    private LoginBean mLoginBean;
    private RemindListAdapter mAdapter;
    private List<EbActivityProdListBean> mData ;
    /**
     * Zero-based index of the next page to request; reset to 0 by refresh and retry.
     */
    private int mPage;
    private int type;
    /**
     * Row being cancelled. It is set on button click and read when the cancel response arrives, so
     * a second click before that response overwrites it.
     */
    private int mPosition;
    private UniLoginInfoBean mUniLoginBean;
    private String time;
    private SpellGroupRemindActivityBinding binding;

    @Override
    public void dispatchNetResponse(String tagName, int reqeustCode, String jsonString,
                                    Object json) {
        super.dispatchNetResponse(tagName, reqeustCode, jsonString, json);
        switch (reqeustCode){
            // Both refresh indicators are stopped before the tag is inspected, so every outcome
            // ends the loading animation.
            case 1150996:
                //关闭刷新
                binding.autoRefreshLayout.finishLoading();
                loadSuccess();
                if("500".equals(tagName)){
                    if(json!=null&&json instanceof List){
                        setData((List<EbActivityProdListBean>)json);
                    }else{
                        // A success without a list only shows the empty state on the first page;
                        // later pages keep what is already shown.
                        if(mPage == 0){
                            loadNoData();
                        }
                    }
                }else if("-1".equals(tagName)){
                    AppToast.showShort(mActivity, Messages.networkError());
                    // Only a failing first page replaces the screen with the failure view; later
                    // pages keep their data after the toast.
                    if(mPage == 0){
                        loadFailure();
                    }
                }else{
                    //异常
                    if(mPage == 0){
                        // On the first page the empty view shows the response text when there is
                        // any; later pages toast and mark load-more as failed.
                        if(json!=null){
                            loadNoData(json.toString());
                        }else{
                            loadNoData();
                        }
                    }else{
                        //弹出提示信息
                        AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), jsonString);
                        binding.autoRefreshLayout.showLoadFailed();
                    }

                }
                break;
            case 1150995:
                cancelProgressDialog();
                if("500".equals(tagName)){
                    //移除
                    EbActivityProdListBean remove = mData.get(mPosition);
                    EventBus.getDefault().post(new StringPair(remove.aid,remove.pid));
                    mData.remove(mPosition);
                    if(mData.isEmpty()){
                        loadNoData();
                    }else{
                        // Rows after the removed one are rebound so their position tags stay
                        // correct. For example, with 5 items and mPosition 1, 4 remain, and the
                        // range starts at 1 with count 4 - 1 = 3.
                        binding.autoRefreshLayout.notifyItemRemovedAt(mPosition);
                        if(mData.size()>=1){
                            binding.autoRefreshLayout.notifyItemRangeChangedAt(mPosition,mData.size()-mPosition);
                        }
                    }
                    AppToast.showShort(mContext,"取消提醒成功");
                }else if("-1".equals(tagName)){
                    AppToast.showShort(mActivity, Messages.networkError());
                }else{
                    AppToast.showShort(mActivity, Messages.operationFailed());
                }
                break;
        }
    }

    @Override
    public void initData() {
        super.initData();
        mLoginBean = BaseApplication.getInstance().getLoginBean();
        // May be null, and then getData shows the empty state and cancelReminder sends nothing.
        mUniLoginBean = (UniLoginInfoBean) mUserPreference.getObject("APP_UNI_USER_KEY");
        Bundle extras = getIntent().getExtras();
        // Without extras, type stays 0 and time stays null.
        if(extras!=null){
            type=extras.getInt(REMIND_TYPE);
            time=extras.getString(REMIND_TIME);
        }
        mData = new ArrayList<>();
    }

    @Override
    public void initWidget() {
        super.initWidget();
        super.initStatusBar();
        setTitle("我的提醒");
        binding.autoRefreshLayout.setItemSpacing(0);
        binding.autoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_START);
        binding.autoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            @Override
            public void onRefresh() {
                // Refresh restarts from page 0; load-more reuses mPage, which setData has already
                // advanced.
                mPage = 0;
                getData();
            }

            @Override
            public void onLoadMore() {
                getData();
            }
        });
        mAdapter = new RemindListAdapter(mContext,mData);
        binding.autoRefreshLayout.setAdapter(mAdapter);
        mAdapter.setItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The item click reads the position from the tag keyed by the view's id, while the
                // button below reads the view's plain tag.
                Object tag = view.getTag(view.getId());
                if(tag!=null&&tag instanceof Integer){
                    Integer p = (Integer) tag;
                    EBussinessProdDetailsActivity.launcher(mContext,mData.get(p).pid);
                }
            }
        });
        mAdapter.setButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Object tag = view.getTag();
                if(tag!=null&&tag instanceof Integer){
                    mPosition = (Integer) tag;
                    cancelReminder(mData.get(mPosition));
                }
            }
        });
        loading();
        getData();
    }

    private void cancelReminder(EbActivityProdListBean ebProdGroup) {
        if(mUniLoginBean!=null){
            // The dialog opened here is closed in the 1150995 branch of dispatchNetResponse.
            showProgressDialog();
            EbussinessHelper.setAlertUni(EBussinessRemindActivity.this,mUniLoginBean.getId(),ebProdGroup.pid,ebProdGroup.aid,type==1?1:3,ebProdGroup.starttime,1);
        }
    }

    private void getData() {
        if(mUniLoginBean!=null){
            EbussinessHelper.getMyAlertUni(EBussinessRemindActivity.this,mUniLoginBean.getId(),type,time,mPage);
        }else{
            binding.autoRefreshLayout.finishLoading();
            loadSuccess();
            loadNoData();
        }
    }

    /**
     * Page size is taken as 10. If page 0 returns 10 items, they replace the list, mPage becomes 1
     * and load-more fires at once. If it returns 7, they replace the list and no-more-data is
     * shown. A last page of exactly 10 costs one extra request, whose empty result only shows
     * no-more-data.
     */
    private void setData(List<EbActivityProdListBean> datas) {
        if(mPage == 0){
            mData.clear();
        }
        if(datas!=null){
            if(datas.size()>0){
                mData.addAll(datas);
            }else{
                if(mPage == 0){
                    loadNoData();
                }
            }
            if (datas.size() >= 10) {
                mPage++;
                binding.autoRefreshLayout.startLoadMore();//开始加载更多,触发一次LoadMore回调
            } else {
                binding.autoRefreshLayout.showNoMoreData();//没有更多数据了
            }
        }else{
            if(mPage == 0){
                loadNoData();
            }
        }
        // Runs on every path, so the list also reflects the clear done for page 0.
        binding.autoRefreshLayout.notifyAdapterDataChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * A retry after a failed first load starts again from page 0.
     */
    @Override
    public void LoadingFarlureClickCallBack() {
        mPage = 0;
        loading();
        getData();
    }

    @Override
    public void setRootView() {
        // binding is assigned here; initWidget and the response handlers dereference it.
        binding = SpellGroupRemindActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootView());
    }
}
