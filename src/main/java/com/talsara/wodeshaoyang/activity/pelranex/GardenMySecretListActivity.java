/*
 * Lists the secrets the user has published, paged through GardenHelper.mySecret, and opens the
 * detail screen when a row is tapped. pullDown resets mPageNum to 0 and requests, load-more
 * requests the current page, and dispatchNetResponse merges each reply into datas. The title bar's
 * right text opens the rules web page. On every resume, the stored login user's id is used to look
 * up uploading garden tasks in TaskInfoDB, which shows or hides the upload view.
 */
package com.talsara.wodeshaoyang.activity.pelranex;

import android.os.Bundle;
import android.view.View;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.WebViewActivity;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.database.TaskInfoDB;
import com.talsara.wodeshaoyang.data.entity.TaskInfoEntity;
import com.talsara.wodeshaoyang.data.helper.GardenHelper;
import com.talsara.wodeshaoyang.data.pelranex.GardenSecretBean;
import com.talsara.wodeshaoyang.enums.TaskType;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import app.pelranex.adapter.SecretListAdapter;
import app.binding.MysecretActivityBinding;
import app.strings.Messages;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.util.ActivityLauncher;
import app.util.UrlBuilder;

/**
 * 我的秘密花园=======
 * 我发布的秘密
 */
public class GardenMySecretListActivity extends BaseTitleBarActivity2{
    private MysecretActivityBinding binding;
    private SecretListAdapter mAdapter;
    private List<GardenSecretBean> datas;

    private LoginBean mLoginUser;

    /**
     * Next page to request; 0 means the next successful reply replaces the list instead of
     * extending it.
     */
    private int mPageNum = 0;

    @Override
    public void setRootView() {
        binding = MysecretActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitleBar();
        // If this cast yields null, onResume skips the upload-task check.
        mLoginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        init();
    }

    private void init(){
        datas = new ArrayList<>();
        // Unlike the plain list screen, this adapter also receives the refresh layout itself.
        mAdapter = new SecretListAdapter(mContext, datas, binding.refreshLayout);
        binding.refreshLayout.setItemSpacing(NavigationBarUtils.dpToPx(mContext,10));
        binding.refreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        binding.refreshLayout.setAdapter(mAdapter);
        binding.refreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            @Override
            public void onRefresh() {
                pullDown();
            }

            @Override
            public void onLoadMore() {
                _loadingData();
            }
        });

        mAdapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rows carry their GardenSecretBean as the view tag, so a click on a view without
                // one is ignored.
                if (v.getTag() != null && v.getTag() instanceof GardenSecretBean) {
                    GardenSecretBean bean = (GardenSecretBean) v.getTag();
                    GardenMySecretDetailsActivity.open(mContext, ""+bean.id);
                }
            }
        });
        // The first load shows the loading overlay, then starts from page 0 in the same way as a
        // pull-down.
        loading();
        pullDown();
    }


    private void pullDown() {
        mPageNum = 0;
        _loadingData();
    }

    private void _loadingData() {
        GardenHelper.mySecret(this,mPageNum);
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        // Retrying after a failure restarts from page 0.
        pullDown();
    }

    @Override
    public void dispatchNetResponse(String responseCode, int reponseTag, String responseString, Object resultObj) {

        if (70146 == reponseTag) {
            binding.refreshLayout.finishLoading();
            // A "500" reply clears the list only when page 0 was requested. A page of 10 or more
            // items advances mPageNum and re-enables load-more, so 10 items on page 0 make the
            // next request page 1, while fewer items show no-more-data.
            if (responseCode.equals("500")) {//网络访问成功
                List<GardenSecretBean> data = (List<GardenSecretBean>) resultObj;
                loadSuccess();
                if(0 == mPageNum) datas.clear();
                if (data != null) {
                    if (data != null && data.size() >= 10) {
                        mPageNum++;
                        binding.refreshLayout.resetLoadStatus();
                    } else {
                        binding.refreshLayout.showNoMoreData();
                    }
                    datas.addAll(data);
                }

                binding.refreshLayout.notifyAdapterDataChanged();

                // The no-data overlay appears whenever the merged list is empty, whatever page was
                // requested.
                if (datas.size() == 0) {
                    loadNoData();
                }
            } else if (responseCode.equals("-1")) {//超时等情况
                loadFailure(Messages.loadFailedCheckNetwork());
            } else {
                loadFailure();
            }
        }
    }


    //初始化标题栏
    private void setTitleBar() {
        setTitle(getResources().getString(R.string.garden_mysecret_title));
        setRightTxt("\u89c4\u5219");
        // Opens the rules page in WebViewActivity, with the rule URL under "uri_key", a fixed
        // title under "name" and sharing turned off.
        setmOnRightClickListener(new TitleRightClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("uri_key", UrlBuilder.getSecretRuleUrl());
                bundle.putString("name", "\u79d8\u5bc6\u82b1\u56ed\u89c4\u5219");
                bundle.putBoolean("shareflag", false);
                ActivityLauncher.startActivityWithBundle(mContext, WebViewActivity.class, bundle);
            }
        });
    }

    /**
     * A null or empty user id does nothing, leaving the upload view as it was; otherwise any
     * uploading GARDEN-type task for that user shows the view.
     */
    private void initUploadTaskView(String userID) {
        if (!TextTimeUtils.isEmptyOrNull(userID)) {
            List<TaskInfoEntity> taskList = TaskInfoDB.getInstance(mContext).queryUpLoadingTaskWithTaskByType(userID, TaskType.GARDEN.getCode());

            if (null != taskList && !taskList.isEmpty()) {
                //有上传任务.显示上传View
                showUploadView(true);
            } else {
                //无上传任务,隐藏上传任务View
                showUploadView(false);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked again on every resume, so the upload view reflects tasks that started or
        // finished while this screen was hidden.
        if (null != mLoginUser) {
            initUploadTaskView(mLoginUser.id);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
