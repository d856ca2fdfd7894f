/*
 * Shows one job posting owned by the logged-in user and lets them edit, refresh, pin, pause or
 * resume, and delete it. initWidget reads the job id, sets up the embedded WebView and requests
 * the detail. dispatchNetResponse routes each server reply by its mark: the detail reply fills
 * jobDetail and bindJobDetail draws the page, while operation replies go to handleOperateResult or
 * the limit handlers. Each operation stores its kind in operationType before requestOperate, and
 * the reply handlers read that shared field back. EventBus carries change notices out to other
 * screens and purchase results back in, and the title-bar menu builds a cached ShareObj for
 * sharing.
 */
package com.talsara.wodeshaoyang.activity.recruit;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.map.geolocation.TencentLocation;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.Menu.ShareObj;
import com.talsara.wodeshaoyang.data.helper.PhoneInfoRequestHelper;
import com.talsara.wodeshaoyang.data.helper.RecruiRequestHelper;
import com.talsara.wodeshaoyang.data.recruit.RecruitComJobDetailBean;
import com.talsara.wodeshaoyang.data.recruit.RecruitEtpVipBean;
import com.talsara.wodeshaoyang.data.web.DemoJavascriptInterface;
import com.talsara.wodeshaoyang.utils.DateUtils;

import app.callback.MenuItemCallback;
import app.callback.VoidCallback;
import app.config.ServerIds;
import app.binding.RecruitDetailsBinding;
import app.dialog.RecruitAuthInfoDialog;
import app.dialog.AlertDialogUtil;
import app.event.CodeData;
import app.event.KeyedObject;
import app.image2.ImageLoader;
import app.popup.JobSharePopup;
import app.popup.SharePopup;
import app.span.CenteredImageSpan;
import app.strings.Messages;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.BitmapUtils;
import util.DialogHelper;
import app.util.LocationUtils;
import app.util.MiuiUtils;
import app.util.PermissionUtils;
import app.util.RecruitListHelper;
import app.util.SkinTheme;
import app.util.UploadPaths;
import app.util.UrlBuilder;
import util.WebViewHelper2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every field is public and shared between the click listeners, the WebView clients and the reply
 * handlers. jobDetail stays null until the first successful detail reply, which is why most button
 * handlers return early when it is null.
 */
public class RecruitRecruitDetailsActivity extends BaseTitleBarActivity2 {


    /**
     * Read from the "recurit_job_id" extra, with the key spelled exactly as launch writes it. It
     * is sent as a string with every detail and operation request.
     */
    public String jobId;

    /**
     * Taken from the user preferences in initWidget. When it is null, loadJobDetail and
     * requestOperate both return without sending a request.
     */
    public LoginBean loginUser;

    /**
     * A new popup is created on every menu tap, and the callback hides it after handling the entry
     * of type 1029.
     */
    public SharePopup menuPopup;
    /**
     * Built once by getShareObj and then reused as is, so later changes to jobDetail, and the page
     * capture taken at build time, are never refreshed.
     */
    public com.talsara.wodeshaoyang.data.Menu.ShareObj shareObj;
    /**
     * Set on any reply to the wx code request, successful or not. Later share taps therefore open
     * JobSharePopup directly instead of fetching the code again.
     */
    public boolean wxCodeLoaded;
    public RecruitDetailsBinding binding;
    /**
     * The last detail reply from the server. Several operation replies also change its counters
     * and flags locally, so the buttons reflect the change without a reload.
     */
    public RecruitComJobDetailBean jobDetail;

    /**
     * The kind of the pending operation: 1 refresh, 2 pin to top, 3 delete, 4 pause, 5 resume, as
     * set by refreshJob, showTopDialog, confirmDelete and toggleSuspend. Each reply is interpreted
     * by whatever value this holds when the reply arrives.
     */
    public int operationType;

    /**
     * 当前消息数量 默认为0
     */
    public int messageCount = 0;

    /**
     * Saved in onShowCustomView so that onHideCustomView can tell the WebView the full-screen view
     * was closed.
     */
    public WebChromeClient.CustomViewCallback customViewCallback;

    /**
     * The span that draws the certification icon after the company name. bindJobDetail creates it
     * again on every bind.
     */
    public CenteredImageSpan certifiedIconSpan;

    /**
     * Holds the last message dialog from blockIfPromoting, so that the dialog's own callback can
     * dismiss it.
     */
    public Dialog pendingDialog;



    /**
     * Packs the job id under the same "recurit_job_id" key that initWidget reads back, then starts
     * this activity through ActivityLauncher.
     */
    public static void launch(Context context, String jobId) {
        Bundle bundle2 = new Bundle();
        bundle2.putString("recurit_job_id", jobId);
        ActivityLauncher.startActivityWithBundle(context, RecruitRecruitDetailsActivity.class, bundle2);
    }


    /**
     * Inflates the binding before initWidget uses it and registers for EventBus events. The
     * matching unregister is in onDestroy.
     */
    @Override
    public void setRootView() {
        binding = RecruitDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        EventBus.getDefault().register(this);
    }


    @Override
    public void initWidget() {
        super.initWidget();
        // If the extra is missing this is null, and the requests then send the string "null" as
        // the id.
        jobId = getIntent().getStringExtra("recurit_job_id");

        setTitle("职位详情");
        // The right title icon opens the share menu rather than a plain menu.
        setRightIcon(SkinTheme.getInstance().getTitleMenuIcon());
        setmOnRightClickListener(new TitleRightClickListener() {
            @Override
            public void onClick(View v) {
                showShareMenu(v);
            }
        });

        // This must come before loadJobDetail, which sends nothing while loginUser is null.
        loginUser = (LoginBean) mUserPreference.n("APP_USER_KEY");


        // The WebView clients are set first because bindJobDetail may call loadUrl as soon as the
        // detail reply arrives.
        initWebView();
        loadJobDetail();

        // Each footer button only forwards to a method below. Those methods do their own null and
        // promotion checks, and bindJobDetail decides which buttons are enabled.
        binding.recruitJobCompanyInfoLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCompany();
            }
        });
        binding.recruitUpdateTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editJob();
            }
        });
        binding.recruitRefreshTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshJob();
            }
        });
        binding.recruitToTopTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTopDialog();
            }
        });
        binding.recruitDeleteTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDelete();
            }
        });
        binding.recruitDoingMethodTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleSuspend();
            }
        });
    }

    /**
     * Opens the editor that matches the job type: jobType 1 goes to the full-time editor and any
     * other value to the part-time one. The id is passed as a string together with the flag true.
     * Editing is refused while the post is being promoted.
     */
    private void editJob() {
        if (jobDetail == null) {
            return;
        }
        if (blockIfPromoting("您正在推广这条信息,暂不能修改!"))
            return;
        if (jobDetail.jobType == 1) {
            RecruitIssueFullTimeJobActivity.launchEdit(mContext, jobDetail.jobid + "", true);
        } else {
            RecruitIssuePartTimeJobActivity.launchForEdit(mContext, jobDetail.jobid + "", true);
        }
    }

    /**
     * Picks the operation from the current status and sends it. Status 4 leads to operation 5
     * (resume) with no promotion check. Status 5, or any other status, leads to operation 4
     * (pause), which is refused while bstatus is 1 or 2.
     */
    public void toggleSuspend() {
        if (jobDetail == null) {
            return;
        }
        if (jobDetail.jobStatus == 4) {
            operationType = 5;
        } else if (jobDetail.jobStatus == 5) {
            operationType = 4;
            if (blockIfPromoting("您正在推广这条信息,暂不能暂停招聘!"))
                return;
        } else {
            operationType = 4;
            if (blockIfPromoting("您正在推广这条信息,暂不能暂停招聘!"))
                return;
        }
        requestOperate();
    }

    /**
     * Asks for confirmation first, and operationType is only set inside the confirm callback.
     * Cancelling therefore leaves the previous operation kind untouched and sends nothing.
     */
    public void confirmDelete() {
        if (jobDetail == null) {
            return;
        }
        if (blockIfPromoting("您正在推广这条信息,暂不能删除!"))
            return;
        DialogHelper.Dialogs.confirmDeleteSimple(mContext, new VoidCallback() {
            @Override
            public void onCallBack() {
                operationType = 3;
                requestOperate();
            }
        })
                .show();
    }

    /**
     * Performs no null or promotion check of its own. The only gate is the refresh button's
     * enabled state, set by bindJobDetail, updateStatusButtons and updateRefreshButton.
     */
    public void refreshJob() {
        operationType = 1;
        requestOperate();
    }

    /**
     * Shows the remaining pin count (as a string) and the pin date. On confirm with topNum 0, the
     * purchase screen opens instead of a request. A later CodeData event with code 1118227,
     * handled in onRecruitBuyEvent, adds the bought count and sends the pin request.
     */
    public void showTopDialog() {
        if (jobDetail == null) {
            return;
        }
        RecruitListHelper.showTopConfirmDialog(mContext, jobDetail.topNum + "", jobDetail.topDate, new VoidCallback() {
            @Override
            public void onCallBack() {
                if (jobDetail.topNum == 0) {
                    RecruitBuyNumServiceActivity.start(mContext, 2, false);
                } else {
                    operationType = 2;
                    requestOperate();
                }
            }
        });

    }

    /**
     * Returns true, after showing the given message, when bstatus is 1 or 2; any other value lets
     * the caller go on. It reads jobDetail directly, so callers check it for null first.
     */
    private boolean blockIfPromoting(String message) {
        int status = jobDetail.bstatus;
        if (status != 1 && status != 2) {
            return false;
        }

        pendingDialog = DialogHelper.Dialogs.showMessage(mContext, message, new VoidCallback() {
            @Override
            public void onCallBack() {
                pendingDialog.dismiss();

            }
        });
        return true;
    }

    /**
     * The progress dialog shown here is cancelled when the reply with mark 593955 arrives. That
     * happens before the code is examined, so it closes on every outcome.
     */
    public final void requestOperate() {
        if (loginUser == null) {
            return;
        }
        showProgressDialog();
        RecruiRequestHelper.recruitWorkComOperating(this, loginUser.id, "" + jobId, operationType);
    }

    /**
     * Switches the page into its loading state. The reply comes back through dispatchNetResponse
     * with mark 593954. This is also called on retry after a load failure and from onNewIntent.
     */
    public final void loadJobDetail() {
        if (loginUser == null) {
            return;
        }
        loading();
        RecruiRequestHelper.recruitWorkComJobDetail(this, loginUser.id, "" + jobId);
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        loadJobDetail();
    }


    /**
     * The WebView is destroyed here, after the base class teardown, and nothing touches it
     * afterwards.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        binding.recruitDetailsWebview.clearFormData();
        binding.recruitDetailsWebview.destroy();
    }

    /**
     * The base class sees every reply first. Here the code "500" is the success case and "-1" is
     * treated as a network failure; any other code falls to the default branch.
     */
    @Override
    public void dispatchNetResponse(String code, int mark, String message, Object objcet) {
        super.dispatchNetResponse(code, mark, message, objcet);
        switch (mark) {
            // Detail reply. A successful reply with a null object shows the empty state instead of
            // binding.
            case 593954: {
                switch (code) {
                    case "500": {
                        loadSuccess();
                        jobDetail = (RecruitComJobDetailBean) objcet;
                        if (jobDetail == null) {
                            loadNoData();

                        } else {
                            bindJobDetail();
                        }
                        break;

                    }
                    case "-1": {
                        loadFailure(Messages.loadFailedCheckNetwork());

                        break;
                    }
                    default:
                        loadFailure();
                        break;

                }

                break;

            }
            // Operation reply. Codes 505, 506 and 507 are routed to dialogs, and those dialogs are
            // only shown when operationType matches the operation they describe.
            case 593955: {
                cancelProgressDialog();
                switch (code) {
                    case "500": {
                        handleOperateResult(objcet);

                        break;
                    }
                    case "-1": {
                        AppToast.showShort(mContext, Messages.loadFailedCheckNetwork());

                        break;
                    }
                    case "505": {

                        showRefreshDialog(objcet);

                        break;
                    }
                    case "506": {

                        handleRefreshLimit(objcet);
                        break;
                    }
                    case "507": {
                        handleTopLimit(objcet);
                        break;
                    }
                    default:
                        AppHelper.showToastOrFallback(mContext, Messages.operationFailed(),objcet);
                        break;

                }

            }
            break;
            // Reply to the getWxCode request sent from showShareMenu. If the reply is "500", the
            // JSON "img" field replaces jobDetail.wxCodeImg only when non-empty, and JSON errors
            // are ignored. The share popup opens in every case, with or without the code image.
            case 6160:
                cancelProgressDialog();
                wxCodeLoaded = true;
                if ("500".equals(code) && objcet != null) {
                    String response = (String) objcet;
                    try {
                        org.json.JSONObject resultJson = new org.json.JSONObject(response);
                        String imgTxt = resultJson.optString("img");
                        if (!TextUtils.isEmpty(imgTxt)) {
                            jobDetail.wxCodeImg = imgTxt;
                        }
                    } catch (org.json.JSONException ignored) {
                    }
                }
                new JobSharePopup(mContext, jobDetail).showAtView(getTitleBarView());
                break;

        }

    }

    /**
     * Reacts only when the last operation was a refresh. It reads "refmaxnum" from the JSON text
     * as a string and converts it with Integer.valueOf for the limit dialog. A JSON parse error is
     * only logged.
     */
    private void handleRefreshLimit(Object objcet) {
        if (operationType == 1) {
            try {
                JSONObject jsonObject = new JSONObject(objcet.toString());
                String refmaxnum = jsonObject.optString("refmaxnum");
                DialogHelper.Dialogs.showRefreshLimitDialog(mContext, Integer.valueOf(refmaxnum));


            } catch (JSONException e) {
                Logger.logError(e.toString());
            }


        }
    }

    /**
     * Reacts only when the last operation was a pin. "indextopmax" is passed to the dialog as the
     * raw string, and parse errors are logged.
     */
    private void handleTopLimit(Object objcet) {
        if (operationType == 2) {
            try {
                JSONObject jsonObject = new JSONObject(objcet.toString());
                String indextopmax = jsonObject.optString("indextopmax");
                DialogHelper.Dialogs.showTopLimitDialog(mContext, indextopmax, null).show();


            } catch (JSONException e) {
                Logger.logError(e.toString());

            }
        }
    }

    /**
     * A 505 reply opens RecruitAuthInfoDialog with type 4, but only for a refresh. For other
     * operations the reply is dropped silently.
     */
    private void showRefreshDialog(Object objcet) {
        if (operationType == 1) {
            new RecruitAuthInfoDialog(mContext, 4, null).show();
        }
    }

    /**
     * Applies a successful operation to the local jobDetail and the buttons, and posts a
     * KeyedObject with the job id and a per-operation key. Code elsewhere can update its own copy
     * of the job from that event.
     */
    private void handleOperateResult(Object objcet) {

        int count;

        // Pin succeeded: the button locks as "已置顶" and topFlag becomes 1. The pin count drops by
        // one but is clamped at zero; for example, topNum 0 goes to -1 and then back to 0.
        if (operationType == 2) {
            EventBus.getDefault().post(new KeyedObject("" + jobDetail.jobid, 1052689));
            binding.recruitToTopTv.setText("已置顶");
            binding.recruitToTopTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));
            binding.recruitToTopTv.setEnabled(false);
            jobDetail.topFlag = 1;

            jobDetail.topNum--;
            if (jobDetail.topNum < 0) {
                jobDetail.topNum = 0;
            }
            AlertDialogUtil.showNonCancelableDialog(mContext, "提示", "确定", "置顶成功",null);

        }
        else if (operationType == 1) {

            // For VIP users the used count goes up and the remaining count is derived. With
            // refmaxnum 5 and refUse 1 before the call, refUse becomes 2 and the toast reports 3
            // left. Non-VIP users get their single free refresh marked as used, and 0 is reported.
            if (jobDetail.buyVip == 1) {
                jobDetail.refUse++;

                count = jobDetail.refmaxnum - jobDetail.refUse;

            } else {
                jobDetail.refFree = 1;
                updateRefreshButton();
                count = 0;
            }
            AppToast.showShort(mContext, "刷新成功! " + "今日还可以刷新" + count + "次");
            EventBus.getDefault().post(new KeyedObject("" + jobDetail.jobid, 1052691));

        }  else if (operationType == 3) {
            // The server message is shown as is, the deletion is broadcast, and the screen closes.
            AppToast.showShort(mContext, objcet.toString());
            EventBus.getDefault().post(new KeyedObject("" + jobDetail.jobid, 1052690));

            finish();

        } else if (operationType == 4) {
            AppToast.showShort(mContext, objcet.toString());
            // Pause succeeded: the status flips between 4 and 1 here. updateStatusButtons then
            // applies the pause layout, because operationType is still 4.
            jobDetail.jobStatus = jobDetail.jobStatus != 4 ? 4 : 1;
            EventBus.getDefault().post(new KeyedObject("" + jobDetail.jobid, 1052692));
            updateStatusButtons();

        } else if (operationType == 5) {
            // Resume succeeded: the status flips between 5 and 1, and updateStatusButtons applies
            // the resume layout.
            AppToast.showShort(mContext, objcet.toString());
            jobDetail.jobStatus = jobDetail.jobStatus != 5 ? 5 : 1;
            EventBus.getDefault().post(new KeyedObject("" + jobDetail.jobid, 1052693));
            updateStatusButtons();

        }
    }

    /**
     * Redraws the pause/resume button from operationType and does nothing for other values.
     * Pausing locks refresh and pin. Resuming re-enables pin only when the job is not already
     * pinned, and re-enables refresh only when refFree is not 1.
     */
    public final void updateStatusButtons() {
        if (operationType==4){
            jobDetail.jobStatus = 4;
            binding.recruitDoingMethodTv.setText("重新招聘");
            binding.recruitDoingMethodTv.setBackgroundColor(SkinTheme.getInstance().getThemeColor());
            binding.recruitRefreshTv.setTextColor(getResources().getColor(R.color.base_txt_three_color));
            binding.recruitToTopTv.setTextColor(getResources().getColor(R.color.base_txt_three_color));
            binding.recruitRefreshTv.setEnabled(false);
            binding.recruitToTopTv.setEnabled(false);
        }else if (operationType==5){
            jobDetail.jobStatus = 5;
            binding.recruitDoingMethodTv.setText("暂停招聘");
            binding.recruitDoingMethodTv.setBackgroundColor(SkinTheme.getInstance().getThemeColor());

            if (jobDetail.topFlag==0) {
                binding.recruitToTopTv.setTextColor(getResources().getColor(R.color.base_txt_two_color));
                binding.recruitToTopTv.setEnabled(true);
            }
            if (jobDetail.refFree==1){
                binding.recruitRefreshTv.setEnabled(false);
                binding.recruitRefreshTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));
            }else {
                binding.recruitRefreshTv.setTextColor(getResources().getColor(R.color.base_txt_two_color));
                binding.recruitRefreshTv.setEnabled(true);
            }
        }
    }

    /**
     * Fills every view from jobDetail in a fixed order. The button-state blocks at the end run
     * after the status branch, so the refFree, topFlag and bstatus rules override whatever the
     * status branch set.
     */
    private void bindJobDetail() {
        if (jobDetail == null) {
            return;
        }
        // Counts above 999 show as "999+".
        binding.numOfApplicantsTv.setText("" + formatCount(jobDetail.delivery));
        binding.callPhoneNumTv.setText("" + formatCount(jobDetail.callCount));
        binding.browseNumTv.setText("" + formatCount(jobDetail.viewCount));
        binding.recruitJobtitleTv.setText(jobDetail.title);
        binding.recruitJobTimeDescTv.setText(DateUtils.formatTimeAgo(jobDetail.reftime));
        // jobType 1 shows experience and education, and jobType 2 shows part-time status and
        // salary type. Any other type leaves salary and this line as the layout had them.
        if (jobDetail.jobType == 1) {
            binding.recruitJobPriceTv.setText(jobDetail.salary);
            binding.workingDescTv.setText(jobDetail.experience + " | " + jobDetail.education);
        } else if (jobDetail.jobType == 2) {
            binding.recruitJobPriceTv.setText(jobDetail.salary);
            binding.workingDescTv.setText(jobDetail.partstatus + " | " + jobDetail.salaryType);
        }
        String contactName;
        String contactPhone;
        // A company name shows the company panel; without one, the contact panel is shown instead.
        // The contact labels below are filled in either case.
        if (!TextTimeUtils.isEmptyOrNull(jobDetail.companyName)) {

            binding.recruitJobCompanyInfoMainLy.setVisibility(View.VISIBLE);
            binding.recruitJobConactInfoMainLy.setVisibility(View.GONE);
        } else {
            binding.recruitJobCompanyInfoMainLy.setVisibility(View.GONE);
            binding.recruitJobConactInfoMainLy.setVisibility(View.VISIBLE);
        }
            // An empty name or phone still shows the bare label prefix, so the rows never appear
            // blank.
            contactName = TextTimeUtils.isEmptyOrNull(jobDetail.contactname) ? "联系人：" : "联系人：" + jobDetail.contactname;
            contactPhone = TextTimeUtils.isEmptyOrNull(jobDetail.mobile) ? "联系电话：" : "联系电话：" + jobDetail.mobile;
        binding.recruitJobConactInfoName.setText(contactName);
        binding.recruitJobConactInfoMobile.setText(contactPhone);

        // Certified companies (attest 2) get an icon after the name. The icon is scaled to 14dp
        // tall with its aspect ratio kept: an intrinsic 30x20 icon at 42px height becomes 30*42/20
        // = 63px wide. The placeholder text appended after the name is then covered by the image
        // span.
        if (jobDetail.attest == 2 && !TextTimeUtils.isEmptyOrNull(jobDetail.companyName)) {
            Drawable certifiedIcon = mContext.getDrawable(R.mipmap.recruit_rz_ic);
            int iconHeight = NavigationBarUtils.dpToPx(mContext, 14f);
            certifiedIcon.setBounds(0, 0, certifiedIcon.getMinimumWidth() * iconHeight / certifiedIcon.getMinimumHeight(), iconHeight);
            certifiedIconSpan = new CenteredImageSpan(certifiedIcon);
            StringBuilder builder = new StringBuilder();
            builder.append(jobDetail.companyName).append("[#certifi]");
            SpannableString tagSpannable = new SpannableString(builder);
            int markIndex = builder.indexOf("[#certifi]");
            int endIndex = markIndex + "[#certifi]".length();
            if (markIndex >= 0) {

                tagSpannable.setSpan(certifiedIconSpan, markIndex, endIndex, 1);
                binding.recruitJobCompanyNameTv.setText(tagSpannable);
            }
        } else {
            binding.recruitJobCompanyNameTv.setText(jobDetail.companyName);
        }


        // Uses the job's share picture as the logo, or else the app-wide logo URL from the cached
        // home result.
        if (!TextTimeUtils.isEmptyOrNull(jobDetail.sharePic)) {
            ImageLoader.getInstance().loadImageAdaptive(binding.recruitJobCompanyLogo, jobDetail.sharePic);
        } else {
            ImageLoader.getInstance().loadImageAdaptive(binding.recruitJobCompanyLogo, BaseApplication.getInstance().getHomeResult().getAbout().logoImageUrl);

        }
        // Builds the company line from scale and industries: the industry entries are joined with
        // "/" and, when a scale exists, put after " | ". Scale "50人" with industries A and B gives
        // "50人 | A/B".
        StringBuffer buffer = new StringBuffer();
        if (!TextTimeUtils.isEmptyOrNull(jobDetail.companyScale)) {
            buffer.append(jobDetail.companyScale);
        }
        if (jobDetail.industry != null && jobDetail.industry.length > 0) {
            StringBuilder temp = new StringBuilder();
            for (int i = 0; i < jobDetail.industry.length; i++) {
                temp.append(jobDetail.industry[i]);

                if (i != jobDetail.industry.length - 1) {
                    temp.append("/");
                }
            }
            if (buffer.length() > 0) {
                buffer.append(" | ");
            }
            buffer.append(temp.toString());
        }
        binding.recruitJobCompanyDescTv.setText(buffer.toString());
        bindCompanyLabels();

        binding.forjobContactsTv.setText(jobDetail.contactname);

        bindMobile();
        binding.forjobAddressTv.setText(jobDetail.address);
        // =======详情===========

        if (!TextTimeUtils.isEmptyOrNull(jobDetail.url)) {
            binding.recruitDetailsJobDesLayout.setVisibility(View.GONE);
            binding.recruitDetailsWebview.setVisibility(View.VISIBLE);
            binding.recruitDetailsWebview.loadUrl(jobDetail.url);

        } else {
            binding.recruitDetailsWebview.setVisibility(View.GONE);
            if (!TextTimeUtils.isEmptyOrNull(jobDetail.content)) {
                binding.recruitDetailsJobDesLayout.setText(jobDetail.content);
            } else {
                binding.recruitDetailsJobDesLayout.setText("无特殊要求");
            }
        }

        bindLabels();

        // Status 0 (under review) disables every action, edit included. Status 2 shows the review
        // message and disables all actions except edit. Status 1 enables refresh and pin. Any
        // other status shows the restart text with refresh and pin locked.
        if (jobDetail.jobStatus == 0) {
            binding.recruitRemindTv.setText("该职位正在审核中");
            binding.recruitDoingMethodTv.setText("暂停招聘");
            binding.recruitDoingMethodTv.setEnabled(false);
            binding.recruitDoingMethodTv.setBackgroundColor(getResources().getColor(R.color.gray_c6));
            binding.recruitRemindTv.setVisibility(View.VISIBLE);
            binding.recruitUpdateTv.setTextColor(getResources().getColor(R.color.base_txt_three_color));
            binding.recruitRefreshTv.setTextColor(getResources().getColor(R.color.base_txt_three_color));
            binding.recruitToTopTv.setTextColor(getResources().getColor(R.color.base_txt_three_color));
            binding.recruitRefreshTv.setEnabled(false);
            binding.recruitUpdateTv.setEnabled(false);
            binding.recruitToTopTv.setEnabled(false);
        } else if (jobDetail.jobStatus == 2) {
            binding.recruitRemindTv.setText("该职位审核未通过: " + jobDetail.reviewmsg);
            binding.recruitRemindTv.setVisibility(View.VISIBLE);
            binding.recruitDoingMethodTv.setText("暂停招聘");
            binding.recruitDoingMethodTv.setEnabled(false);
            binding.recruitDoingMethodTv.setBackgroundColor(getResources().getColor(R.color.gray_c6));
            binding.recruitRefreshTv.setTextColor(getResources().getColor(R.color.base_txt_three_color));
            binding.recruitToTopTv.setTextColor(getResources().getColor(R.color.base_txt_three_color));
            binding.recruitRefreshTv.setEnabled(false);
            binding.recruitToTopTv.setEnabled(false);

        } else if (jobDetail.jobStatus == 1) {
            binding.recruitRemindTv.setVisibility(View.GONE);
            binding.recruitDoingMethodTv.setText("暂停招聘");
            binding.recruitDoingMethodTv.setBackgroundColor(SkinTheme.getInstance().getThemeColor());
            binding.recruitRefreshTv.setTextColor(getResources().getColor(R.color.base_txt_two_color));
            binding.recruitToTopTv.setTextColor(getResources().getColor(R.color.base_txt_two_color));
            binding.recruitRefreshTv.setEnabled(true);
            binding.recruitToTopTv.setEnabled(true);
        } else {
            binding.recruitRemindTv.setVisibility(View.GONE);
            binding.recruitDoingMethodTv.setText("重新招聘");
            binding.recruitDoingMethodTv.setBackgroundColor(SkinTheme.getInstance().getThemeColor());
            binding.recruitRefreshTv.setTextColor(getResources().getColor(R.color.base_txt_three_color));
            binding.recruitToTopTv.setTextColor(getResources().getColor(R.color.base_txt_three_color));
            binding.recruitRefreshTv.setEnabled(false);
            binding.recruitToTopTv.setEnabled(false);
        }
        // A used free refresh always locks the refresh button, even when status 1 just enabled it.
        if (jobDetail.refFree==1) {

            binding.recruitRefreshTv.setText("已刷新");
            binding.recruitRefreshTv.setEnabled(false);
            binding.recruitRefreshTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));
        }
        if (jobDetail.topFlag == 0) {
            binding.recruitToTopTv.setText("置顶");
        } else {
            binding.recruitToTopTv.setText("已置顶");
            binding.recruitToTopTv.setEnabled(false);
            binding.recruitToTopTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));
        }
        // bstatus 1 also locks the pause/resume and edit buttons. The click handlers themselves
        // check bstatus 1 and 2 through blockIfPromoting.
        if (jobDetail.bstatus == 1) {
            binding.recruitDoingMethodTv.setEnabled(false);
            binding.recruitDoingMethodTv.setBackgroundColor(getResources().getColor(R.color.gray_c6));
            binding.recruitUpdateTv.setTextColor(getResources().getColor(R.color.base_txt_three_color));
            binding.recruitUpdateTv.setEnabled(false);
        }

    }

    /**
     * Configures the detail WebView once, before any page loads. Page scripts can call
     * DemoJavascriptInterface under the name "chanceapp", downloads and off-site links go to other
     * apps, and full-screen video uses videoContainer.
     */
    private void initWebView() {
        binding.recruitDetailsWebview.setFocusable(false);
        binding.recruitDetailsWebview.setFocusableInTouchMode(false);
        WebViewHelper2.setupWebView(binding.recruitDetailsWebview);
        binding.recruitDetailsWebview.requestFocusFromTouch();
        DemoJavascriptInterface javascriptInterface = new DemoJavascriptInterface(mContext, binding.recruitDetailsWebview);
        binding.recruitDetailsWebview.addJavascriptInterface(javascriptInterface, "chanceapp");

        // Downloads are handed to whatever app handles ACTION_VIEW for the URL. If no app can open
        // it, the exception is swallowed and nothing happens.
        binding.recruitDetailsWebview.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String s1, String s2, String s3, long l) {
                try {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    RecruitRecruitDetailsActivity.this.startActivity(intent);
                } catch (Exception localException) {
                }

            }
        });
        // Network images are blocked from page start until the page finishes. onReceivedError also
        // calls loadSuccess, so the loading overlay clears even when the page fails.
        binding.recruitDetailsWebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                loadSuccess();
                if (binding != null && binding.recruitDetailsWebview != null && binding.recruitDetailsWebview.getSettings() != null) {
                    binding.recruitDetailsWebview.getSettings().setBlockNetworkImage(false);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (binding != null && binding.recruitDetailsWebview != null && binding.recruitDetailsWebview.getSettings() != null) {
                    binding.recruitDetailsWebview.getSettings().setBlockNetworkImage(true);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);

                loadSuccess();
            }


            // The checks run in order. An http(s) link to a host other than the detail page's host
            // opens externally. After that, when getHitTestResult gives null: "tel:" URLs request
            // phone permission with the rest of the URL as the number (so "tel:123" gives "123"),
            // http(s) URLs load in place, and others open externally. Non-http links whose hit
            // type is unknown or phone open externally. Everything else takes the default
            // handling.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url != null && (url.startsWith("http:") || url.startsWith("https:")) && !isJobPageHost(url)) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception ex) {
                    }
                    return true;
                }
                WebView.HitTestResult hitTestResult = view.getHitTestResult();
                if (!TextUtils.isEmpty(url) && (hitTestResult == null)) {
                    if (url != null) {
                        if (url.startsWith("tel:")) {
                            String phone = url.substring(4);
                            requestPhonePerssion(phone);
                        } else {
                            if (url.startsWith("http:") || url.startsWith("https:")) {
                                view.loadUrl(url);
                            } else {
                                try {
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                    RecruitRecruitDetailsActivity.this.startActivity(intent);
                                } catch (Exception localException) {
                                }
                            }
                        }
                    }

                    return true;
                } else if (!TextUtils.isEmpty(url) && ((hitTestResult.getType() == WebView.HitTestResult.UNKNOWN_TYPE) || (hitTestResult
                        .getType() == WebView.HitTestResult.PHONE_TYPE))
                        && (!url.startsWith("http:")) && (!url.startsWith("https:"))) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        RecruitRecruitDetailsActivity.this.startActivity(intent);
                    } catch (Exception localException1) {
                    }
                    return true;
                }


                return super.shouldOverrideUrlLoading(view, url);
            }

        });


        // On a page's location prompt, the Android location permission is requested with request
        // code 1. Granting lets the page use location (not remembered) and starts a location fix.
        // When that fix succeeds but the network location provider is off, a dialog offers the
        // system location settings. Denial refuses the page.
        binding.recruitDetailsWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin,
                                                           GeolocationPermissions.Callback callback) {

                // 请求Android定位权限
                PermissionUtils.requestLocationPermission(RecruitRecruitDetailsActivity.this, 1,
                        "获取您的当前位置以便于为您推荐周边生活服务", new PermissionUtils.PermissionCallback() {
                            @Override
                            public void onSuccess() {
                                callback.invoke(origin, true, false);
                                LocationUtils.requestLocation(mContext
                                        , new LocationUtils.LocationCallback() {
                                            @Override
                                            public void Success(TencentLocation location) {
                                                LocationManager manager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
                                                boolean enable = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                                                if (!enable) {
                                                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);// 创建AlertDialog.Builder对象
                                                    builder.setMessage("请打开WLAN及移动网络定位");
                                                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            // 打开系统定位设置
                                                            Intent it = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                                            startActivityForResult(it, 0);
                                                        }


                                                    });
                                                    builder.setNeutralButton("取消", new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            dialog.dismiss();
                                                        }
                                                    });
                                                    builder.show();
                                                }
                                            }

                                            @Override
                                            public void Error() {
                                            }
                                        });

                            }


                            @Override
                            public void onFailed() {
                                callback.invoke(origin, false, false);
                            }
                        });


                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }


            // The window is restored and the WebView notified before the container is emptied and
            // hidden.
            @Override
            public void onHideCustomView() {
                quitFullScreenForVedio();
                if (customViewCallback != null) {
                    customViewCallback.onCustomViewHidden();
                }
                binding.videoContainer.removeAllViews();
                binding.videoContainer.setVisibility(View.GONE);
                super.onHideCustomView();
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            // The video view goes into videoContainer, and its callback is kept for
            // onHideCustomView.
            @Override
            public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {

                fullScreenForVedio();
                binding.videoContainer.setVisibility(View.VISIBLE);
                binding.videoContainer.addView(view);
                customViewCallback = callback;
                super.onShowCustomView(view, callback);
            }

        });

    }

    /**
     * Returns true when the URL's host matches the host of jobDetail.url, ignoring case. With no
     * detail URL it returns false, so every http(s) link then opens outside the app.
     */
    private boolean isJobPageHost(String url) {
        if (jobDetail == null || TextTimeUtils.isEmptyOrNull(jobDetail.url)) {
            return false;
        }
        String host = Uri.parse(jobDetail.url).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(url).getHost());
    }

    /**
     * Undoes fullScreenForVedio: it clears the full-screen, no-limits and keep-screen-on flags and
     * forces portrait.
     */
    private void quitFullScreenForVedio() {
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(attrs);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);


    }

    /**
     * Goes full screen and keeps the screen on. It switches to landscape only when
     * MiuiUtils.isMiui() is false.
     */
    private void fullScreenForVedio() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow()
                .addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (!MiuiUtils.isMiui()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

    }

    /**
     * Rebuilds the company tags from scratch on each bind. Each tag is a TextView wrapped in a
     * LinearLayout padded 5dp on top and right. n is the text, b the background colour and c the
     * text colour, with b and c as hex digits that get "#" prepended. A null list makes the area
     * INVISIBLE, so it keeps its space.
     */
    public final void bindCompanyLabels() {
        if (jobDetail.company_label != null) {
            int labelTopMargin = NavigationBarUtils.dpToPx(mContext, 5f);
            binding.recruitJobCompanyLabelFl.removeAllViews();
            binding.recruitJobCompanyLabelFl.setVisibility(View.VISIBLE);
            int num = jobDetail.company_label.size();
            for (int i = 0; i < num; i++) {
                TextView tv = new TextView(mContext);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                LinearLayout linearLayout = new LinearLayout(mContext);
                linearLayout.setPadding(0, labelTopMargin, labelTopMargin, 0);
                linearLayout.setLayoutParams(layoutParams);
                tv.setText(jobDetail.company_label.get(i).n);
                tv.setGravity(Gravity.CENTER);
                tv.setBackgroundResource(R.drawable.shop_send_flag_shape);
                tv.setMaxLines(1);
                if (!TextTimeUtils.isEmptyOrNull(jobDetail.company_label.get(i).b)) {
                    // mutate gives this TextView its own copy of the shared background drawable,
                    // so recolouring one tag leaves the others unchanged.
                    GradientDrawable drawable = (GradientDrawable) tv.getBackground().mutate();
                    drawable.setColor(Color.parseColor("#" + jobDetail.company_label.get(i).b));
                }
                tv.setTextColor(mContext.getResources().getColor(android.R.color.white));
                if (!TextTimeUtils.isEmptyOrNull(jobDetail.company_label.get(i).c)) {
                    tv.setTextColor(Color.parseColor("#" + jobDetail.company_label.get(i).c));
                }
                // The dp-to-px-to-dp round trip yields about 10, which setTextSize(float) applies
                // as sp.
                tv.setTextSize(NavigationBarUtils.pxToDp(mContext, NavigationBarUtils.dpToPx(mContext, 10f)));

                tv.setLayoutParams(layoutParams);

                linearLayout.addView(tv);
                binding.recruitJobCompanyLabelFl.addView(linearLayout);


            }
        } else {
            binding.recruitJobCompanyLabelFl.setVisibility(View.INVISIBLE);
        }

    }

    private void bindMobile() {
        binding.forjobPhoneTv.setText(jobDetail.mobile);
    }

    /**
     * Same tag building as bindCompanyLabels, but padded on the left and top. A null or empty list
     * hides both the row and the flow layout with GONE.
     */
    private void bindLabels() {
        if (jobDetail.label == null || jobDetail.label.isEmpty()) {
            binding.recruitJobLabelLy.setVisibility(View.GONE);
            binding.recruitJobLabelFlowlayout.setVisibility(View.GONE);
            return;
        }

        int labelTopMargin = NavigationBarUtils.dpToPx(mContext, 5f);
        binding.recruitJobLabelFlowlayout.removeAllViews();
        binding.recruitJobLabelFlowlayout.setVisibility(View.VISIBLE);
        binding.recruitJobLabelLy.setVisibility(View.VISIBLE);
        int labelnAmount = jobDetail.label.size();
        for (int i = 0; i < labelnAmount; i++) {
            TextView tv = new TextView(mContext);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            LinearLayout linearLayout = new LinearLayout(mContext);
            linearLayout.setPadding(labelTopMargin, labelTopMargin, 0, 0);
            linearLayout.setLayoutParams(layoutParams);
            tv.setText(jobDetail.label.get(i).n);
            tv.setGravity(Gravity.CENTER);
            tv.setBackgroundResource(R.drawable.shop_send_flag_shape);
            tv.setMaxLines(1);
            if (!TextTimeUtils.isEmptyOrNull(jobDetail.label.get(i).b)) {
                GradientDrawable drawable = (GradientDrawable) tv.getBackground().mutate();
                drawable.setColor(Color.parseColor("#" + jobDetail.label.get(i).b));

            }
            tv.setTextColor(mContext.getResources().getColor(android.R.color.white));
            if (!TextTimeUtils.isEmptyOrNull(jobDetail.label.get(i).c)) {
                tv.setTextColor(Color.parseColor("#" + jobDetail.label.get(i).c));

            }
            tv.setTextSize(NavigationBarUtils.pxToDp(mContext, NavigationBarUtils.dpToPx(mContext, 10f)));
            tv.setLayoutParams(layoutParams);
            linearLayout.addView(tv);
            binding.recruitJobLabelFlowlayout.addView(linearLayout);


        }
    }

    /**
     * Does nothing when company_id is empty or "0"; otherwise it opens the company detail screen.
     */
    public void openCompany() {
        if (TextTimeUtils.isEmptyOrNull(jobDetail.company_id)||("0").equals(jobDetail.company_id)) {
            return;
        }
        RecruitCompanyDetailInfoActivity.launcher(mContext, jobDetail.company_id);

    }




    /**
     * Caps a displayed count: 1000 gives "999+", and 999 gives "999".
     */
    public final String formatCount(int count) {
        if (count > 999) {
            return "999+";
        }
        return "" + count;
    }

    /**
     * 当前消息数量
     *
     */
    @Override
    public void onMessageNumberLisener(int messageCount) {
        this.messageCount = messageCount;
        if (messageCount > 0) {
            showRightMsgNum(true);
        } else {
            showRightMsgNum(false);
        }
    }

    /**
     * Reloads the detail for the stored jobId. The id is not re-read from the new intent.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        loadJobDetail();

    }

    /**
     * Purchase results arrive on the main thread. Code 1118227 expects an Integer count, adds it
     * to topNum and sends the pin request at once. Code 1118229 expects a RecruitEtpVipBean: it
     * adds the bean's pins, marks the user as VIP and re-enables refresh by clearing refFree.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecruitBuyEvent(CodeData codeData) {
        if (codeData==null){
            return;
        }
        if (codeData.code == 1118227){
            if (codeData.data!=null){
                int topNum= (int) codeData.data;
                jobDetail.topNum+=topNum;
                operationType=2;
                requestOperate();

            }


        }else if (codeData.code == 1118229){
            if (codeData.data!=null){

                RecruitEtpVipBean recruitEtpVipBean= (RecruitEtpVipBean) codeData.data;
                jobDetail.topNum+=recruitEtpVipBean.totaltop;
                jobDetail.buyVip=1;
                jobDetail.refFree=0;
                updateRefreshButton();


            }


        }
    }

    /**
     * Shows "已刷新" and disables the button when the free refresh is used; otherwise it shows an
     * enabled "刷新" button.
     */
    public final void updateRefreshButton() {
        if (jobDetail.refFree==1) {

            binding.recruitRefreshTv.setText("已刷新");
            binding.recruitRefreshTv.setEnabled(false);
            binding.recruitRefreshTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));
        }else {

            binding.recruitRefreshTv.setText("刷新");
            binding.recruitRefreshTv.setEnabled(true);
            binding.recruitRefreshTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_two_color));
        }

    }

    /**
     * Only the entry of type 1029 is handled here. When a wx app id is configured and the code has
     * not been fetched, it shows progress and requests the code; the reply with mark 6160 then
     * opens JobSharePopup. Otherwise the popup opens at once. Returning false leaves any further
     * handling of other entries to SharePopup.
     */
    private void showShareMenu(View v) {

        menuPopup = new SharePopup(this, null, new MenuItemCallback() {
            @Override
            public boolean onCallBack(OMenuItem omenu, int tag) {
                if (omenu.getType() == 1029) {
                    if (jobDetail != null) {
                        if (!TextTimeUtils.isEmptyOrNull(UploadPaths.getWxAppId()) && !wxCodeLoaded) {
                            showProgressDialog();
                            PhoneInfoRequestHelper.getWxCode(RecruitRecruitDetailsActivity.this, String.valueOf(jobDetail.jobid), 8);
                        } else {
                            new JobSharePopup(mContext, jobDetail).showAtView(getTitleBarView());
                        }
                    }
                    menuPopup.hidePopup();
                }
                return false;
            }
        }, 2, true);
        menuPopup.showShareLists(getShareObj());
        menuPopup.togglePopup(v);
    }

    /**
     * Returns the cached object, or builds it from jobDetail. Before the detail loads it returns
     * null and caches nothing, so a later call builds it. The share title falls back to the job
     * title. When a wx app id exists, the object also gets the wx path and a 5dp-rounded capture
     * of the whole page as image data.
     */
    private com.talsara.wodeshaoyang.data.Menu.ShareObj getShareObj() {
        if (shareObj != null) {
            return shareObj;
        }
        if (jobDetail != null) {
            shareObj = new com.talsara.wodeshaoyang.data.Menu.ShareObj();
            if (!TextTimeUtils.isEmptyOrNull(jobDetail.shareTitle)) {
                shareObj.setTitle(jobDetail.shareTitle);
            } else {
                shareObj.setTitle(jobDetail.title);
            }
            if (!TextTimeUtils.isEmptyOrNull(jobDetail.shareTxt)) {
                shareObj.setContent(jobDetail.shareTxt);
            }
            shareObj.setShareUrl(jobDetail.shareUrl);
            shareObj.setShareType(11);
            shareObj.setImgUrl(jobDetail.sharePic);
            shareObj.setShareId(String.valueOf(jobDetail.jobid));
            if (!TextTimeUtils.isEmptyOrNull(UploadPaths.getWxAppId())) {
                shareObj.setWxUserName(UploadPaths.getWxAppId());
                shareObj.setWxPath(UrlBuilder.infoDetailPath(ServerIds.appIdA, 8, jobDetail.jobid));
                Bitmap capture = BitmapUtils.captureView(binding.getRoot(), true);
                if (capture != null) {
                    Bitmap roundCorners = BitmapUtils.roundCorners(capture, NavigationBarUtils.dpToPx(mContext, 5f));
                    shareObj.setImageData(roundCorners);
                }
            }

        }
        return shareObj;
    }

}
