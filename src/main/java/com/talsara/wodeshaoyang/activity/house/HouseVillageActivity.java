/*
 * Shows a pull-to-refresh list of villages fetched page by page, and returns the tapped village to
 * the caller. requestVillages sends the current pageNo to HouseRequestHelper, and
 * dispatchNetResponse clears the list on page 0, appends each page, and turns pull-up paging on or
 * off depending on the page size. A pull-down resets pageNo to 0, while a pull-up reuses the
 * already advanced pageNo.
 */
package com.talsara.wodeshaoyang.activity.house;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import app.adapter2.HouseVillageAdapter;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.helper.HouseRequestHelper;
import com.talsara.wodeshaoyang.utils.DateUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 房产小区选择
 */
public class HouseVillageActivity extends BaseTitleBarActivity2 {

    private PullToRefreshListView villageRefreshView;
    private ListView villageListView;
    private List villageList;// 小区列表
    private HouseVillageAdapter villageAdapter;
    /**
     * Next page to request. It only advances after a full page.
     */
    private int pageNo = 0;// 分页页码


    @Override
    public void setRootView() {
        setContentView(R.layout.csl_activity_house_village);
    }

    @Override
    public void initData() {
        requestVillages();
    }

    @Override
    public void initWidget() {
        initTitleBar();
        initVillageListView();
    }

    @Override
    public void LoadingFarlureClickCallBack() {
    }

    private void initTitleBar(){
        setTitle(getString(R.string.used_village_type));
    }

    private void initVillageListView() {
        showProgressDialog();
        villageRefreshView = (PullToRefreshListView) findViewById(R.id.provice_list);
        villageListView = villageRefreshView.getRefreshableView();
        villageList = new ArrayList();
        villageAdapter = new HouseVillageAdapter(mContext, villageList);
        villageListView.setAdapter(villageAdapter);
        villageListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // Subtracts one so the tapped row maps onto villageList, whose first item sits at
                // list position 1. The chosen village is returned under the key "villageEntity"
                // with result code 500.
                intent.putExtra("villageEntity", (Serializable) villageList.get(position - 1));
                setResult(500, intent);
                finish();
            }
        });
        villageRefreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        villageRefreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

                String label = DateUtils.formatLastRefreshTime(mContext);

                // 更新显示标签
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

                // Restarts paging so the reply replaces the list.
                pageNo = 0;
                requestVillages();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                requestVillages();
            }
        });
    }

    /**
     * 发送网络请求
     */
    public final void requestVillages() {
        // Posts the request to the current thread's looper, so it is sent after the current
        // callback returns rather than inside it.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                HouseRequestHelper.getVillageList(HouseVillageActivity.this, "", pageNo);
            }
        });
    }

    @Override
    public void dispatchNetResponse(String errorCode, int methodCode, String errorMsg,
                                    Object result) {
        // Only method code 524291 is handled. The progress dialog and refresh indicator are closed
        // for every error code, but the list changes only on "500" with a non-null result.
        if (methodCode == 524291) {
            this.cancelProgressDialog();
            villageRefreshView.onRefreshComplete();
            if ("500".equals(errorCode)) {
                if (result != null) {
                    List list = (List) result;
                    if (pageNo == 0) {
                        villageList.clear();
                    }
                    // A page of 50 or more is treated as full. For example, 50 items raise pageNo
                    // to 1 and allow pulling up for page 1, while 30 items limit the list to
                    // pull-down only.
                    if (list.size() >= 50) {
                        pageNo++;
                        villageRefreshView.setMode(PullToRefreshBase.Mode.BOTH);
                    } else {
                        villageRefreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                    villageList.addAll(list);
                    villageAdapter.notifyDataSetChanged();
                }
            }
        }
    }
}
