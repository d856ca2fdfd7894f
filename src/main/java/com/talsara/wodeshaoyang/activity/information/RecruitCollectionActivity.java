/*
 * Shows a paged list of job postings for one information collection, chosen by the "hid" and
 * "ftype" extras, and lets the user open, apply to and share it. initWidget wires the refresh
 * layout and adapter and requests the first page; every reply comes back through
 * dispatchNetResponse, which hands list data to onJobListLoaded to fill jobList, advance page and
 * keep the share fields from page 0. Applying goes through login, then an apply request whose
 * reply marks the clicked job as applied and posts a PagedPayload on MessageBus. onForJobEvent
 * receives such payloads, and the bus registration made in setRootView is undone in onDestroy.
 */
package com.talsara.wodeshaoyang.activity.information;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.recruit.RecruitForJobDetailsMainActivity;
import com.talsara.wodeshaoyang.activity.recruit.RecruitPerfectJobInfoActivity;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.Menu.ShareObj;
import com.talsara.wodeshaoyang.data.helper.InformationHelper;
import com.talsara.wodeshaoyang.data.helper.RecruiRequestHelper;
import com.talsara.wodeshaoyang.data.recruit.RecruitCollectApplyBean;
import com.talsara.wodeshaoyang.data.recruit.RecruitJobApplyBean;
import com.talsara.wodeshaoyang.data.recruit.RecruitJobBean;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import adapter.JobListAdapter;
import bus.MessageBus;
import org.greenrobot.eventbus.Subscribe;
import app.callback.LoginCallback;
import app.callback.MenuItemCallback;
import app.callback.VoidCallback;
import app.config.ServerIds;
import app.binding.MainActivityBinding;
import app.event.PagedPayload;
import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.BitmapUtils;
import app.util.DialogHelper;
import app.util.JsonUtils;
import app.util.RecruitListHelper;
import app.util.SkinTheme;
import app.util.UploadPaths;
import app.util.UrlBuilder;
import app.popup.SharePopup;
import app.strings.Messages;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecruitCollectionActivity extends BaseTitleBarActivity2 {
    public MainActivityBinding binding;
    /**
     * Raw list of RecruitJobBean that is also handed to the adapter, so changing it and then
     * calling notifyAdapterDataChanged updates the view.
     */
    public List jobList;
    public JobListAdapter adapter;
    /**
     * Zero-based page index sent with each request; refresh resets it to 0 and onJobListLoaded
     * raises it only after a full page.
     */
    public int page;
    public String infoId, infoType;
    public int scrollDistance = 0;
    /**
     * Adapter position of the last tapped apply button, read again when the apply reply arrives,
     * so jobList must not be reordered in between.
     */
    public int clickedPosition;
    public String shareTitle;
    public String shareDesc;
    public String shareImgUrl;
    public String shareUrl;
    public ShareObj shareObj;
    /**
     * Scroll distance in pixels past which the back-to-top button appears, set in initWidget.
     */
    public int scrollThreshold = 0;

    /**
     * The second argument is stored under "ftype"; initWidget reads both keys back into infoId and
     * infoType.
     */
    public static void launch(Context context, String hid, String fid) {
        Bundle b = new Bundle();
        b.putString("hid", hid);
        b.putString("ftype", fid);
        ActivityLauncher.startActivityWithBundle(context, RecruitCollectionActivity.class, b);
    }

    private void checkLoginAndApply(final String jobId) {
        // After login, resumeFlag 1 applies at once; any other value shows a dialog whose confirm
        // action opens RecruitPerfectJobInfoActivity instead.
        LoginActivity.loginWithListener(mContext, new LoginCallback() {
            @Override
            public void onLogin(LoginBean status) {
                if (status.resumeFlag == 1) {
                    applyForJob(status, jobId);
                } else {
                    DialogHelper.Dialogs.showCompleteJobInfoDialog(mContext, new VoidCallback() {
                        @Override
                        public void onCallBack() {
                            ActivityLauncher.startActivityClearTop(mContext, RecruitPerfectJobInfoActivity.class);
                        }
                    }).show();
                }
            }
        });
    }

    private void applyForJob(LoginBean status, String jobId) {
        if (status == null) return;
        // The progress dialog opened here is closed in the 593927 branch of dispatchNetResponse,
        // whatever the reply code.
        showProgressDialog();
        RecruiRequestHelper.recruitWorkForApply(this, status.id, jobId, 1);
    }

    /**
     * Builds the share object once and caches it; while shareUrl is null, or both shareUrl and
     * shareDesc are empty, it returns null without caching, so a share tap before page 0 has
     * loaded passes null and a later tap builds it.
     */
    private ShareObj getShareObj() {
        if (shareObj != null) return shareObj;
        if (shareUrl == null || (TextTimeUtils.isEmptyOrNull(shareUrl) && TextTimeUtils.isEmptyOrNull(shareDesc)))
            return shareObj;

        shareObj = new ShareObj();
        shareObj.setTitle(shareTitle);
        shareObj.setShareId("0");
        shareObj.setContent(shareDesc);
        shareObj.setShareUrl(shareUrl);
        shareObj.setImgUrl(shareImgUrl);
        shareObj.setShareType(1112);
        // Mini-program fields are set only when a WeChat app id is configured; the current screen
        // is captured as a bitmap with 5 dp rounded corners for the image data.
        if (!TextTimeUtils.isEmptyOrNull(UploadPaths.getWxAppId())) {
            shareObj.setWxUserName(UploadPaths.getWxAppId());
            shareObj.setWxPath(UrlBuilder.infoTogetherPath(ServerIds.appIdA, infoId, infoType));
            View rootView = binding.getRootView();
            Bitmap bitmap = BitmapUtils.captureView(rootView, true);
            if (bitmap != null) {
                Bitmap bitmap1 = BitmapUtils.roundCorners(bitmap, NavigationBarUtils.dpToPx(mContext, 5.0F));
                shareObj.setImageData(bitmap1);
            }

        }
        return shareObj;
    }

    @Override
    public void dispatchNetResponse(String code, int postion, String content, Object object) {
        super.dispatchNetResponse(code, postion, content, object);
        // The list-load branch always ends the loading spinner first, then picks success, failure
        // or no-data by code.
        if (postion == 589830) {
            binding.refreshLayout.finishLoading();
            if ("500".equals(code)) {
                loadSuccess();
                onJobListLoaded(content);
            } else if ("-1".equals(code)) {
                binding.refreshLayout.showLoadFailed();
                loadFailure(page);
            } else {
                binding.refreshLayout.showLoadFailed();
                loadNoData(page);
            }
        } else if (postion == 593927) {
            cancelProgressDialog();
            if (code.equals("500")) {
                RecruitCollectApplyBean applyBean = (RecruitCollectApplyBean) object;
                if (applyBean != null) {
                    ((RecruitJobBean) jobList.get(clickedPosition)).applyfor = 1;
                    binding.refreshLayout.notifyAdapterDataChanged();
                    // This activity is registered on the same bus, so it receives this payload in
                    // onForJobEvent, where the applyfor != 1 check turns it into a no-op.
                    MessageBus.getInstance().post(
                            new PagedPayload(1052931,
                                    RecruitListHelper
                                            .toJobApplyBean((RecruitJobBean) jobList.get(clickedPosition))));
                    AppToast.showShort(mContext, applyBean.message);
                }
            } else {
                if (code.equals("-1")) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), object);
                }
            }

        }
    }

    private void loadData() {
        // Requests the page in the current page field; the reply arrives asynchronously in
        // dispatchNetResponse.
        InformationHelper.getInformationCollection(this, infoId, infoType, page);
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        loading();
        loadData();
    }

    /**
     * The top-level "msg" field holds JSON text that is parsed a second time; an empty or "[]" msg
     * means no more data. On a JSONException the error is logged and jobs stays null, so the code
     * below still runs: page 0 is cleared and no-more is shown.
     */
    public final void onJobListLoaded(String data) {
        JSONArray jobs = null;
        try {
            JSONObject jsonObj = new JSONObject(data);
            String msg = jsonObj.optString("msg");
            if (msg.equals("[]") || msg.equals("")) {
                binding.refreshLayout.showNoMoreData();
            } else {
                JSONObject msgs = new JSONObject(msg);
                if (!msgs.equals("[]") && !msgs.equals("")) {
                    String name = msgs.optString("name");
                    if (!TextUtils.isEmpty(name)) {
                        setTitle(name);
                    }
                    // Share fields are taken only from the first page, so later pages cannot
                    // overwrite them.
                    if (page == 0) {
                        shareTitle = msgs.optString("share_title");
                        shareDesc = msgs.optString("share_desc");
                        shareImgUrl = msgs.optString("share_img");
                        shareUrl = msgs.optString("share_url");
                    }
                    jobs = msgs.getJSONArray("list");
                } else {
                    binding.refreshLayout.showNoMoreData();
                }
            }
        } catch (JSONException e) {
            Logger.logError(e.toString());
        }

        // Clearing only on page 0 makes a refresh replace the list while load-more appends to it.
        if (page == 0) {
            jobList.clear();
        }
        List arts = jobs == null ? null : JsonUtils.fromJsonArray(jobs.toString(), RecruitJobBean.class);
        if (arts != null && arts.size() > 0) {
            jobList.addAll(arts);
        }

        // A full page of 10 means more may follow
        if (arts != null && arts.size() >= 10) {
            page++;
            binding.refreshLayout.resetLoadStatus();
        } else {
            binding.refreshLayout.showNoMoreData();
        }

        // Shows the empty state only when nothing has been loaded across all pages.
        if (jobList.size() == 0) {
            loadNoData();
        }
        binding.refreshLayout.notifyAdapterDataChanged();

    }

    @Override
    public void setRootView() {
        binding = MainActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootView());
        // Registration here pairs with the unregister in onDestroy.
        MessageBus.getInstance().register(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setRightIcon(SkinTheme.getInstance().getThemeIcon6());
        setmOnRightClickListener(new TitleRightClickListener() {
            @Override
            public void onClick(View view) {
                showMoreItem(view);
            }
        });

        infoId = getIntent().getStringExtra("hid");
        infoType = getIntent().getStringExtra("ftype");

        // The back-to-top button shows after scrolling one and a half screens
        scrollThreshold = (int) (NavigationBarUtils.getScreenHeight(mContext) * 1.5);
        jobList = new ArrayList();
        adapter = new JobListAdapter(mContext, jobList);
        binding.refreshLayout.setAdapter(adapter);
        binding.refreshLayout.setItemSpacing(0);
        binding.refreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        binding.refreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {

            @Override
            public void onRefresh() {
                // Resetting to 0 makes onJobListLoaded clear the list when this reply arrives.
                page = 0;
                loadData();
            }

            @Override
            public void onLoadMore() {
                // Uses the page that onJobListLoaded already advanced after the last full page.
                loadData();
            }
        });

        adapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Item views carry their adapter position as an Integer tag.
                int p = (int) v.getTag();
                RecruitForJobDetailsMainActivity.start(mContext, ((RecruitJobBean) jobList.get(p)).jobid);
            }
        });

        binding.refreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Sums dy since the last reset, so scrolling up lowers the total and hides the
                // button again below the threshold.
                scrollDistance += dy;
                if (scrollDistance > scrollThreshold) {
                    binding.meanUpImage.setVisibility(View.VISIBLE);
                } else {
                    binding.meanUpImage.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }
        });

        adapter.setApplyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored before login starts because the apply reply handler reads it later.
                clickedPosition = (int) v.getTag();
                checkLoginAndApply(((RecruitJobBean) jobList.get(clickedPosition)).jobid);

            }
        });

        loading();
        loadData();

        binding.meanUpImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetToTop();
            }
        });

    }

    /**
     * Zeroes the running scroll total because the list is back at the top, keeping later threshold
     * checks in step.
     */
    public void resetToTop() {
        binding.refreshLayout.scrollToPositionAt(0);
        scrollDistance = 0;
        binding.meanUpImage.setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onForJobEvent(PagedPayload event) {
        if (event == null) return;
        if (event.kind == 1052931 && event.payload instanceof RecruitJobApplyBean) {
            RecruitJobApplyBean jobApply = (RecruitJobApplyBean) event.payload;
            for (int i = 0; i < jobList.size(); i++) {
                if (jobApply.jobid.equals(((RecruitJobBean) jobList.get(i)).jobid)
                        && ((RecruitJobBean) jobList.get(i)).applyfor != 1) {
                    ((RecruitJobBean) jobList.get(i)).applyfor = 1;
                    binding.refreshLayout.notifyAdapterDataChanged();
                    return;
                }
            }
        }
    }

    public void showMoreItem(View view) {
        // The popup gets an empty operation list and a callback that handles nothing; the share
        // object may be null when share data has not arrived.
        ArrayList operations = new ArrayList();
        SharePopup popup = new SharePopup(RecruitCollectionActivity.this, operations, new MenuItemCallback() {

            @Override
            public boolean onCallBack(OMenuItem item, int position) {
                return false;
            }
        }, false, false, true);
        popup.setShareObj(getShareObj());
        popup.showAt(view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MessageBus.getInstance().unregister(this);
    }
}
