/*
 * Shows one job posting: it fetches the posting for the job id in its arguments, fills the title,
 * company, contact, label and description views from the reply, and wires up the apply, collect,
 * call and chat buttons. Network replies arrive in dispatchNetResponse. Case 593926 stores the
 * posting in jobDetail and renders it through setData. Case 593927 passes an apply or collect
 * result to handleApplyResult, which updates jobDetail and both buttons and posts EventBus events.
 * jobDetail stays null until the first successful reply, so the apply, collect, call and chat
 * actions check it first, and applyType, set just before a request, tells handleApplyResult which
 * action a result belongs to. When the posting carries a url, the description is a WebView whose
 * JavaScript bridge forwards page requests to the network layer and hands the answers back to the
 * page's doRequestRs function.
 */
package app.recruit;

import android.app.AlertDialog;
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.tencent.map.geolocation.TencentLocation;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.recruit.RecruitCompanyDetailInfoActivity;
import com.talsara.wodeshaoyang.activity.recruit.RecruitForJobDetailsMainActivity;
import com.talsara.wodeshaoyang.activity.recruit.RecruitPerfectJobInfoActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseBindingFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.helper.RecruiRequestHelper;
import com.talsara.wodeshaoyang.data.helper.WebViewHelper;
import com.talsara.wodeshaoyang.data.recruit.RecruitCollectApplyBean;
import com.talsara.wodeshaoyang.data.recruit.RecruitJobApplyBean;
import com.talsara.wodeshaoyang.data.recruit.RecruitWorkDetailsBean;
import com.talsara.wodeshaoyang.data.web.DemoJavascriptInterface;
import com.talsara.wodeshaoyang.data.web.WebRequestBean;
import com.talsara.wodeshaoyang.utils.DateUtils;

import app.binding.RecruitForjobDetailsBinding2;
import app.callback.LoginCallback;
import app.callback.VoidCallback;
import app.dialog.PhoneCallDialog;
import app.event.PagedPayload;
import app.chat3.ChatManager;
import app.image2.ImageLoader;
import app.span.CenteredImageSpan;
import app.strings.Messages;
import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.DialogHelper;
import app.util.LocationUtils;
import app.util.MiuiUtils;
import app.util.PermissionUtils;
import app.util.UploadPaths;
import app.util.ViewStyles;
import app.util.WebViewHelper2;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.StringUtils;
import app.util.JsonUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
/**
 * Holds the loaded posting and the logged-in user as shared state. The button handlers, the
 * network callbacks and the WebView clients all read and write these same fields, so they must be
 * used on the main thread in the order the callbacks arrive.
 */
public class RecruitJobDetailFragment extends BaseBindingFragment {
    public int state = 0;
    public RecruitForjobDetailsBinding2 binding;
    /**
     * Read from the arguments in initWidget. It is the key sent with the detail request, and
     * LoadingFarlureClickCallBack re-sends it on retry.
     */
    public String jobId;
    /**
     * Starts as the user stored in preferences and is replaced by the bean each login callback
     * delivers. It may be null when nobody is logged in.
     */
    public LoginBean loginUser;
    /**
     * Null until case 593926 succeeds. handleApplyResult later rewrites its applyfor and
     * collection flags, so the buttons reflect the newest server answer rather than the first
     * load.
     */
    public RecruitWorkDetailsBean jobDetail;
    /**
     * Copied from loginUser.id by loadUserId and loadData. It stays null for a guest, and in that
     * case the detail request is sent without a user.
     */
    public String userId;
    /**
     * Kept from onShowCustomView so onHideCustomView can tell the WebView that the full-screen
     * video view was removed.
     */
    public WebChromeClient.CustomViewCallback customViewCallback;
    public CenteredImageSpan certifySpan;
    /**
     * Set to 1 before a collect request and to 2 before an apply request. It is never cleared, so
     * it keeps its value until the next action.
     */
    public int applyType;

    /**
     * Packs the job id under the "jobId" key, which initWidget reads back. A fragment created
     * without this factory has no arguments, and getArguments() would then be null.
     */
    public static RecruitJobDetailFragment newInstance(String jobId) {
        Bundle args = new Bundle();
        args.putString("jobId", jobId);


        RecruitJobDetailFragment fragment = new RecruitJobDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Copies the posting's list-level fields into a fresh bean. The events posted from
     * handleApplyResult carry this bean so other screens can add or update the job without
     * reloading it.
     */
    private RecruitJobApplyBean buildApplyBean() {
        RecruitJobApplyBean applyBean = new RecruitJobApplyBean();
        applyBean.jobid = jobDetail.jobid;
        applyBean.title = jobDetail.title;
        applyBean.reftime = jobDetail.reftime;
        applyBean.salary = jobDetail.salary;
        applyBean.companyName = jobDetail.companyName;
        applyBean.jobType = jobDetail.jobType;
        applyBean.jobstate = jobDetail.jobStatus;
        applyBean.attest = jobDetail.attest;
        applyBean.label = jobDetail.label;
        applyBean.buyVip = jobDetail.buyVip;
        return applyBean;
    }
    /**
     * The progress dialog opened here is closed in case 593927 of dispatchNetResponse. applyId is
     * 1 for apply, 2 for collect, and 3 for uncollect, as chosen by loginToApply and
     * loginToCollect.
     */
    private void applyForJob(int applyId) {
        showProgressDialog();
        RecruiRequestHelper.recruitWorkForApply(this, userId, jobDetail.jobid, applyId);
    }

    /**
     * Called from setData and handleApplyResult. applyfor 0 means "not applied" and gives the
     * enabled, rounded button. Any other value gives the grey, disabled "applied" state.
     */
    private void updateApplyButton() {
        if(jobDetail.applyfor == 0){
            binding.applyText.setText("申请职位");
            binding.applyText.setEnabled(true);
            ViewStyles.applyRoundedBackground(binding.applyText);
        }else{
            binding.applyText.setText("已申请");
            binding.applyText.setEnabled(false);
            int color = getResources().getColor(R.color.gray_c6);
            ViewStyles.applyGradientBackground(binding.applyText, color, color);
        }
        // This check runs after the applyfor branch so that it overrides it. A paused posting,
        // jobStatus 4, shows the paused label and is disabled even if the user has not applied
        // yet.
        if(jobDetail.jobStatus == 4){
            binding.applyText.setText("暂停招聘");
            binding.applyText.setEnabled(false);
            int color = getResources().getColor(R.color.gray_c6);
            ViewStyles.applyGradientBackground(binding.applyText, color, color);
        }

    }

    /**
     * keepFlag 1 shows the filled icon, red text and the cancel label. Every other value,
     * including 0 and unknown codes, falls back to the uncollected look.
     */
    private void updateCollectButton(int keepFlag) {
        Drawable drawable;
        switch (keepFlag) {
            case 0:
                drawable = mContext.getDrawable(R.mipmap.recruit_no_collect_img);
                binding.collectText.setTextColor(getResources().getColor(R.color.base_txt_two_color));
                binding.collectText.setText("收藏");
                break;
            case 1:
                drawable = mContext.getDrawable(R.mipmap.recruit_collect_img);
                binding.collectText.setTextColor(getResources().getColor(R.color.red_dark));
                binding.collectText.setText("取消收藏");
                break;
            default:
                drawable = mContext.getDrawable(R.mipmap.recruit_no_collect_img);
                binding.collectText.setTextColor(getResources().getColor(R.color.base_txt_two_color));
                binding.collectText.setText("收藏");
                break;
        }
        // setCompoundDrawables draws a drawable only within its bounds. Without setBounds the icon
        // would be zero-sized, so the bounds are set to the drawable's own minimum size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        binding.collectText.setCompoundDrawables(null, drawable, null, null);
    }
    /**
     * A null result changes nothing. Otherwise the server's send and keep flags become the truth
     * for jobDetail, so the button state follows the server even when the tap did something
     * different.
     */
    private void handleApplyResult(RecruitCollectApplyBean result) {
        if (result == null) {
            return;
        }
        // 更新 jobDetail 的状态
        jobDetail.applyfor = result.sendFlag;
        jobDetail.collection = result.keepFlag;

        // 更新UI
        updateApplyButton();
        updateCollectButton(result.keepFlag);

        // 构建 RecruitJobApplyBean 用于关联Bus事件
        RecruitJobApplyBean applyBean = buildApplyBean();

        // 根据 type 和返回结果分发Bus事件
        switch (applyType) {
            case 1: // 收藏操作
                if (result.keepFlag == 1) {
                    EventBus.getDefault().post(new PagedPayload(1052929, applyBean)); // 收藏成功
                } else {
                    EventBus.getDefault().post(new PagedPayload(1052930, applyBean)); // 取消收藏
                }
                break;
        }

        // 更新申请按钮状态
        if (jobDetail.applyfor == 1) {
            binding.applyText.setEnabled(false);
            if (applyType == 2) {
                EventBus.getDefault().post(new PagedPayload(1052931, applyBean));
            }
        } else {
            // When not applied, the button is enabled unless the job is paused, matching the rule
            // in updateApplyButton.
            binding.applyText.setEnabled(jobDetail.jobStatus != 4);
        }

        // The server message is shown only when it is non-empty, whatever the action was.
        if (!StringUtils.isEmptyOrNull(result.message)) {
            AppToast.showShort(mContext, result.message);
        }
    }
    /**
     * Builds one chip per company label. Each chip is a TextView wrapped in a LinearLayout, which
     * supplies 5dp of top and right spacing. The flow is cleared first, so calling this again does
     * not duplicate chips.
     */
    private void showCompanyLabels() {
        // A null list hides the flow but keeps its space, which differs from the GONE used for
        // welfare labels. An empty list leaves the flow visible with no chips.
        if (jobDetail.company_label == null) {
            binding.companyLabelFlow.setVisibility(View.INVISIBLE);
            return;
        }
        int dpPadding = NavigationBarUtils.dpToPx(mContext, 5);
        binding.companyLabelFlow.removeAllViews();
        binding.companyLabelFlow.setVisibility(View.VISIBLE);
        int size = jobDetail.company_label.size();

        for (int i = 0; i < size; i++) {
            TextView child = new TextView(mContext);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

            LinearLayout view = new LinearLayout(mContext);
            view.setPadding(0, dpPadding, dpPadding, 0);
            view.setLayoutParams(params);
            child.setText(jobDetail.company_label.get(i).n);

            child.setGravity(Gravity.CENTER);
            child.setBackgroundResource(R.drawable.shop_send_flag_shape);
            child.setMaxLines(1);

            if (!StringUtils.isEmptyOrNull(jobDetail.company_label.get(i).b)) {
                // mutate() gives this chip its own copy of the shared shape drawable. Without it,
                // recoloring one chip would recolor every chip that uses the same resource.
                GradientDrawable myGrad = (GradientDrawable) child.getBackground().mutate();
                // Label colors arrive without the leading "#", so "FF6009" becomes "#FF6009". A
                // value that is not a valid color string makes Color.parseColor throw.
                myGrad.setColor(Color.parseColor("#" + jobDetail.company_label.get(i).b));
            }

            // White is the default text color. It is replaced only when the label supplies its own
            // c value.
            child.setTextColor(mContext.getResources().getColor(android.R.color.white));
            if (!StringUtils.isEmptyOrNull(jobDetail.company_label.get(i).c)) {
                child.setTextColor(Color.parseColor("#" + jobDetail.company_label.get(i).c));
            }

            // Converts 10dp to pixels and back to dp before passing the value to setTextSize,
            // which reads it as sp.
            child.setTextSize(NavigationBarUtils.pxToDp(mContext, NavigationBarUtils.dpToPx(mContext, 10)));
            child.setLayoutParams(params);
            view.addView(child);
            binding.companyLabelFlow.addView(view);
        }
    }

    /**
     * Same chip building as showCompanyLabels, but driven by jobDetail.label.
     */
    private void showWelfareLabels() {
        // A null or empty welfare list hides both the section and its flow with GONE, so no empty
        // header is left on screen.
        if (jobDetail.label == null || jobDetail.label.isEmpty()) {
            binding.jobLabelLayout.setVisibility(View.GONE);
            binding.jobLabelFlow.setVisibility(View.GONE);
            return;
        }
        int dpPadding = NavigationBarUtils.dpToPx(mContext, 5);
        binding.jobLabelFlow.removeAllViews();
        binding.jobLabelFlow.setVisibility(View.VISIBLE);
        binding.jobLabelLayout.setVisibility(View.VISIBLE);
        int size = jobDetail.label.size();

        for (int i = 0; i < size; i++) {
            TextView child = new TextView(mContext);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

            LinearLayout view = new LinearLayout(mContext);
            view.setPadding(0, dpPadding, dpPadding, 0);
            view.setLayoutParams(params);
            child.setText(jobDetail.label.get(i).n);

            child.setGravity(Gravity.CENTER);
            child.setBackgroundResource(R.drawable.shop_send_flag_shape);
            child.setMaxLines(1);

            if (!StringUtils.isEmptyOrNull(jobDetail.label.get(i).b)) {
                GradientDrawable myGrad = (GradientDrawable) child.getBackground().mutate();
                myGrad.setColor(Color.parseColor("#" + jobDetail.label.get(i).b));
            }

            child.setTextColor(mContext.getResources().getColor(android.R.color.white));
            if (!StringUtils.isEmptyOrNull(jobDetail.label.get(i).c)) {
                child.setTextColor(Color.parseColor("#" + jobDetail.label.get(i).c));
            }

            child.setTextSize(NavigationBarUtils.pxToDp(mContext, NavigationBarUtils.dpToPx(mContext, 10)));
            child.setLayoutParams(params);
            view.addView(child);
            binding.jobLabelFlow.addView(view);
        }
    }
    /**
     * Click handler for the apply button. It first makes sure a user is logged in, then applies
     * only if that user's resume is complete.
     */
    public void loginToApply() {
        if (jobDetail == null)
            return;
        // The callback receives the logged-in user. It refreshes loginUser and userId before a
        // request is sent, so the request carries the correct id.
        LoginActivity.loginWithListener(mContext, new LoginCallback() {
            @Override
            public void onLogin(LoginBean loginBean) {
                loginUser = loginBean;
                loadUserId();

                // Check if resume is perfected
                if (loginBean.resumeFlag == 1) {
                    // With a complete resume (resumeFlag 1), the action is marked as an apply and
                    // request code 1 is sent.
                    applyType = 2;
                    loginUser = loginBean;
                    applyForJob(1);

                } else {

                    // Any other resumeFlag shows a dialog. Confirming it opens the
                    // resume-completion screen instead of applying.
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

    /**
     * Paints the call button, callPhoneText, with a left-to-right gradient between the two hex
     * colors.
     */
    public final void setApplyButtonGradient() {
        int colorStart = Color.parseColor("#FF6009");
        int colorEnd = Color.parseColor("#FF3111");

        ViewStyles.applyGradientBackground(binding.callPhoneText, colorStart, colorEnd);
    }
    /**
     * Click handler for the collect button. After login it sends 3 when the job is already
     * collected and 2 otherwise, so one button toggles the state.
     */
    public void loginToCollect() {
        if( jobDetail == null)
            return;
        LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        applyType = 1;
                        loginUser = loginBean;
                        loadUserId();
                        // Example: collection 1 gives request 3 (uncollect). Collection 0, or any
                        // other value, gives request 2 (collect).
                        int applyState = (jobDetail.collection == 1) ? 3 : 2;
                        applyForJob(applyState);
                    }
                }
                );
    }



    /**
     * Starts the loading state, then sends the detail request. The reply is handled in case
     * 593926.
     */
    private void loadData() {
        loading();
        if (loginUser != null) {
            userId = loginUser.id;
        }
        // userId is refreshed just before the request so that a user logged in since the last load
        // is sent along.
        RecruiRequestHelper.getWorkJobDetail(this, jobId, userId);
    }


    private void loadUserId() {
        if (loginUser != null) {
            userId = loginUser.id;
        }
    }
    /**
     * Click handler for the company block. An empty company_id, or one equal to "0", means there
     * is no company page to open, so the click does nothing.
     */
    public void openCompanyDetail() {
        if (StringUtils.isEmptyOrNull(jobDetail.company_id) || "0".equals(jobDetail.company_id)) {
            return;
        }

        RecruitCompanyDetailInfoActivity.launcher(mContext, jobDetail.company_id);
    }

    /**
     * Fills every detail view from jobDetail. It runs after each successful detail reply, and a
     * null posting is ignored.
     */
    private void setData() {
        if (jobDetail == null) {
            return;
        }
        binding.jobTitleText.setText(jobDetail.title);
        // Example: a refresh time that formats to "3天前" and a viewCount of 12 give "3天前·已浏览12次".
        binding.jobTimeDescText.setText(DateUtils.formatRefTime(jobDetail.reftime) + "·已浏览"+ jobDetail.viewCount + "次");

        // jobType 1 shows experience and education. jobType 2 shows the part-time status and
        // salary type. Any other type leaves both views unchanged.
        int jobType = jobDetail.jobType;
        if(jobType == 1){
            binding.jobPriceText.setText(jobDetail.salary);
            binding.workingDescText.setText(jobDetail.experience + " | " + jobDetail.education);
        } else if (jobType == 2){
            binding.jobPriceText.setText(jobDetail.salary);
            // When partstatus is null the whole line is empty, even if salaryType is set.
            String partStatus = (jobDetail.partstatus == null) ? "" : jobDetail.partstatus + " | " + jobDetail.salaryType;
            binding.workingDescText.setText(partStatus);
        }

        // With a company name, the company block is shown and the plain contact block is hidden.
        // Without one, the reverse.
        if(!StringUtils.isEmptyOrNull(jobDetail.companyName)){
            binding.companyInfoMainLayout.setVisibility(View.VISIBLE);
            binding.contactInfoLayout.setVisibility(View.GONE);
        } else {
            binding.companyInfoMainLayout.setVisibility(View.GONE);
            binding.contactInfoLayout.setVisibility(View.VISIBLE);
        }

        // When the name or phone is empty, the label prefix is still shown, followed by nothing.
        String contactName = !StringUtils.isEmptyOrNull(jobDetail.contactname) ? "联系人：" + jobDetail.contactname : "联系人：";
        binding.contactNameText.setText(contactName);
        String contactMobile = !StringUtils.isEmptyOrNull(jobDetail.mobile) ? "联系电话：" + jobDetail.mobile : "联系电话：";
        binding.contactMobileText.setText(contactMobile);

        // Only certified postings (attest 2) that have a company name get the certification icon
        // in front of the name.
        if(jobDetail.attest == 2 && !StringUtils.isEmptyOrNull(jobDetail.companyName)) {
            Drawable drawable = mContext.getDrawable(R.mipmap.recruit_rz_ic);
            int dp = NavigationBarUtils.dpToPx(mContext, 14);
            int minWidth = drawable.getMinimumWidth();
            int minHeight = drawable.getMinimumHeight();
            int h = dp;
            // Scales the icon to 14dp high and keeps its aspect ratio. Example: a 60×30 drawable
            // at 3x density gives h = 42 and w = 60 × 42 / 30 = 84.
            int w = minWidth * h / minHeight;
            drawable.setBounds(0, 0, w, h);
            certifySpan = new CenteredImageSpan(drawable);
            // The placeholder tag takes up the text positions that the image span replaces.
            // Example: tag length 10 gives span positions 0 to 10, followed by a space and the
            // company name.
            StringBuilder s = new StringBuilder().append("[#certifi]").append(" ").append(jobDetail.companyName);
            SpannableString spannableString = new SpannableString(s);
            String tagto = "[#certifi]";
            int startindex = s.indexOf(tagto);
            int endindex = startindex + tagto.length();
            // The tag is placed at index 0, so this check always passes here. If it failed,
            // companyNameText would keep its previous text.
            if (startindex >= 0) {
                spannableString.setSpan(certifySpan, startindex, endindex, 1);
                binding.companyNameText.setText(spannableString);
            }
        } else {
            binding.companyNameText.setText(jobDetail.companyName);
        }
        // The posting's sharePic is used as the company logo.
        ImageLoader.getInstance().loadImageAdaptive(binding.companyLogoIcon, jobDetail.sharePic);
        StringBuffer sb = new StringBuffer();
        String companyScale =  jobDetail.companyScale;
        if(!StringUtils.isEmptyOrNull(companyScale)){
            sb.append(companyScale);
        }

        // Joins the industries with "/" and appends them after the company scale. Example: scale
        // "50-99人" and industries {"互联网","教育"} give "50-99人 | 互联网/教育". With no scale there is no
        // leading separator.
        String[] industry = jobDetail.industry;
        if(industry != null && industry.length > 0){
            StringBuilder sb2 = new StringBuilder();
            for (int i = 0; i < jobDetail.industry.length; i++) {
                sb2.append(jobDetail.industry[i]);
                if (i != (jobDetail.industry.length - 1)) {
                    sb2.append("/");
                }
            }

            if (sb.length() > 0) {
                sb.append(" | ");
            }
            sb.append(sb2.toString());
        }
        binding.companyDescText.setText(sb.toString());

        showCompanyLabels();

        binding.forjobContactsText.setText(jobDetail.contactname);

        setMobileText();

        binding.forjobAddressText.setText(jobDetail.address);
        // A description url switches the page to the WebView. The plain description text is then
        // hidden and the WebView loads the url, so initWebView must already have run.
        if (!StringUtils.isEmptyOrNull(jobDetail.url)) {
            binding.jobDescLayoutText.setVisibility(View.GONE);
            binding.detailsWebView.setVisibility(View.VISIBLE);
            binding.detailsWebView.loadUrl(jobDetail.url);
        } else {
            binding.detailsWebView.setVisibility(View.GONE);
            if (!StringUtils.isEmptyOrNull(jobDetail.content)) {
                binding.jobDescLayoutText.setText(jobDetail.content);
            } else {
                // An empty description falls back to the "no special requirements" text.
                binding.jobDescLayoutText.setText("无特殊要求");
            }
        }
        showWelfareLabels();

        updateCollectButton(jobDetail.collection);
        updateApplyButton();
        // The chat button is hidden when the app is outdated, the ICP flag is 1 or more, chat is
        // turned off (chatFlag 0), or the posting has no chat user name. initWidget applies the
        // same test without the last condition.
        if (UploadPaths.isAppOutdated() || BaseApplication.getInstance().getHomeResult().getAbout().getIcpFlag() >= 1
                || BaseApplication.getInstance().getHomeResult().getAbout().getChatFlag() == 0
                || StringUtils.isEmptyOrNull(jobDetail.hxuname)) {
            binding.msgText.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the call dialog only when a posting with a phone number is loaded. mContext must be a
     * BaseActivity, or the cast fails.
     */
    public void showContactDialog() {
        if (jobDetail != null && !StringUtils.isEmptyOrNull(jobDetail.mobile)) {
            new PhoneCallDialog((BaseActivity) mContext, jobDetail.jobid, jobDetail.mobile).show();
        }
    }

    /**
     * Chat needs a loaded posting with a chat user name. After login the chat manager is
     * initialised and a chat with that user is opened.
     */
    public void loginToChat() {
        if (jobDetail == null || StringUtils.isEmptyOrNull(jobDetail.hxuname)) {
            return;
        }
        LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        loginUser = loginBean;
                        ChatManager.getInstance().init(mContext);
                        ChatManager.getInstance().openChat(jobDetail.hxuname, false);
                    }
                }
                );
    }
    /**
     * Retry from the load-failure view simply repeats the detail request.
     */
    @Override
    public void LoadingFarlureClickCallBack() {
        loadData();
    }

    /**
     * The base handler runs first. Here "500" is treated as success and "-1" as a network error;
     * any other code shows a failure message built from msg or result.
     */
    @Override
    public void dispatchNetResponse(String ret, int what, String msg, Object result) {
        super.dispatchNetResponse(ret, what, msg, result);

        switch (what) {
            case 593926:
                if (ret.equals("500")) {
                    loadSuccess();
                    jobDetail = (RecruitWorkDetailsBean) result;
                    // A success reply with no posting is still shown as a load failure, so setData
                    // never runs with null.
                    if (jobDetail == null) {
                        loadFailure(Messages.loadDataFailed());
                        return;
                    }
                    // The hosting activity receives the posting through putBean when it is a
                    // RecruitForJobDetailsMainActivity.
                    if (getActivity() instanceof RecruitForJobDetailsMainActivity) {
                        ((RecruitForJobDetailsMainActivity) getActivity()).putBean(jobDetail);
                    }
                    setData();
                } else if (ret.equals("-1")) {
                    loadFailure(Messages.networkError());
                } else {
                    loadFailure(AppHelper.getFailureMsg(mContext, Messages.loadDataFailed(), msg));
                }
                return;
            // Reply to an apply or collect request. The progress dialog from applyForJob is closed
            // before the result is checked, so it never stays open after an error.
            case 593927:
                cancelProgressDialog();
                if (ret.equals("500")) {
                    Object applyBack = result;
                    handleApplyResult((RecruitCollectApplyBean) applyBack);
                } else if (ret.equals("-1")) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showFailure(mContext, Messages.operationFailed(), result);
                }
                return;
        }
    }

    /**
     * Answers requests that the page made through the JavaScript bridge. The raw reply msg is
     * parsed, tagged with the request's uuid and an info status, and passed to the page's
     * doRequestRs function.
     */
    @Override
    public void dispatchNetResponseWithReqParam(String ret, int what, String msg, Object result, Object reqParam) {
        super.dispatchNetResponseWithReqParam(ret, what, msg, result, reqParam);
        if (what == 1245185) {
            HashMap params;
            // On success, info is set to "500". On failure, info is set to the status code and msg
            // holds a readable error text.
            if ("500".equals(ret)) {
                params = (HashMap) reqParam;
                JsonObject json = JsonUtils.parseObject(msg);
                // The uuid comes from the request parameters set in commonRequest. It lets the
                // page match each reply to the call that produced it.
                json.addProperty("uuid", (String) params.get("uuid"));
                json.addProperty("info", "500");
                String jsonMsg = JsonUtils.toJson3(json);
                binding.detailsWebView.evaluateJavascript("javascript:doRequestRs(" + jsonMsg + ")", null);
            } else {
                params = (HashMap) reqParam;
                JsonObject json2 = JsonUtils.parseObject(msg);
                json2.addProperty("uuid", (String) params.get("uuid"));
                json2.addProperty("info", ret);
                json2.addProperty("msg", AppHelper.getErrorMsg(mActivity, Messages.loadDataFailed(), msg));
                String json3 = JsonUtils.toJson3(json2);
                binding.detailsWebView.evaluateJavascript("javascript:doRequestRs(" + json3 + ")", null);
            }
        }
    }

    /**
     * Called from setData only, so jobDetail is already non-null here.
     */
    private void setMobileText() {
        binding.forjobPhoneText.setText(jobDetail.mobile);
    }


    /**
     * 全屏
     *
     */

    private void fullScreenForVedio() {
        // Enters video full screen: it hides the status bar and keeps the screen on, and forces
        // landscape except on MIUI.
        Window window = mActivity.getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);//全屏，状态栏
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//屏幕常亮
        if (!MiuiUtils.isMiui()) {
            //横屏
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    /**
     * WebView退出全屏
     */
    private void quitFullScreenForVedio() {
        // 退出全屏的时候把状态栏的显示进行恢复
        WindowManager.LayoutParams attrs = mActivity.getWindow().getAttributes();
        // Clears only the full-screen bit and leaves the other window flags as they were.
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mActivity.getWindow().setAttributes(attrs);
        mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        //非全屏：竖屏，非常亮
        mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Leaving video always forces portrait, even on MIUI where fullScreenForVedio did not
        // switch to landscape.
        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * Sets up the description WebView: settings, JavaScript bridge, download handling, page and
     * link handling, geolocation and full-screen video. It must run before setData calls loadUrl.
     */
    private void initWebView() {
        binding.detailsWebView.setFocusable(false);
        binding.detailsWebView.setFocusableInTouchMode(false);
        WebViewHelper2.initSettings(binding.detailsWebView);
        binding.detailsWebView.requestFocusFromTouch();
        // The bridge passes each page request as a JSON string. Input that is empty, not JSON, or
        // has no url is dropped silently.
        DemoJavascriptInterface jz = new DemoJavascriptInterface(mContext, binding.detailsWebView);
        jz.setmWebCommonRequestInterface(new DemoJavascriptInterface.WebCommonRequestInterface() {
            @Override
            public void commonRequest(String msg) {
                if (!StringUtils.isEmptyOrNull(msg) && JsonUtils.isJson(msg)) {
                    WebRequestBean bean = (WebRequestBean) JsonUtils.fromJson2(msg, WebRequestBean.class);
                    if (bean != null && !StringUtils.isEmptyOrNull(bean.getUrl())) {
                        // A guest user is sent as an empty id rather than null.
                        String curUserId = loginUser == null ? "" : loginUser.id;
                        WebViewHelper.getCommonData(RecruitJobDetailFragment.this, bean.getUrl(), bean.getParams(), bean.getUuid(), curUserId);
                    }
                }
            }
        });
        // Pages reach the bridge under the JavaScript name "chanceapp".
        binding.detailsWebView.addJavascriptInterface(jz, "chanceapp");
        // Downloads are handed to whatever app can view the url. If no app can, the exception is
        // swallowed and nothing happens.
        binding.detailsWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                try {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } catch (Exception e) {
                }
            }
        });
        // onPageStarted blocks network images and onPageFinished unblocks them, so the page text
        // renders first and the images load afterwards.
        binding.detailsWebView.setWebViewClient(new WebViewClient() {
            public void onPageFinished(WebView arg0, String arg1) {
                super.onPageFinished(arg0, arg1);
                // Ends the loading state once the page finishes. onReceivedError does the same for
                // failed loads.
                loadSuccess();
                // The binding or WebView may already be gone when a late callback arrives, so it
                // is checked before its settings are touched.
                if (binding == null || binding.detailsWebView == null
                        || binding.detailsWebView.getSettings() == null) {
                    return;
                } else {
                    binding.detailsWebView.getSettings().setBlockNetworkImage(false);
                }
            }

            @Override
            public void onPageStarted(final WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                if (binding == null || binding.detailsWebView == null
                        || binding.detailsWebView.getSettings() == null) {
                    return;
                } else {
                    binding.detailsWebView.getSettings().setBlockNetworkImage(true);
                }
            }

            public void onReceivedError(WebView arg0, int arg1, String arg2, String arg3) {
                super.onReceivedError(arg0, arg1, arg2, arg3);
                loadSuccess();
            }

            // Decides where each link goes. http or https links to another host open outside the
            // app. tel links ask for the phone permission. Other schemes go to an external viewer.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Example: when the posting page is on host A, a link to host B opens in an
                // external app, while a link to host A, in any letter case, stays in this WebView.
                if (url != null && (url.startsWith("http:") || url.startsWith("https:")) && !isJobPageHost(url)) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception ex) {
                    }
                    return true;
                }
                // A null hit-test result means the page itself started the navigation rather than
                // a tap on a known element. In that case every non-empty url is handled here and
                // true is returned.
                final WebView.HitTestResult hit = view.getHitTestResult();
                if (!TextUtils.isEmpty(url) && hit == null) {
                    if (url != null) {
                        // Everything after "tel:" is passed as the number, so "tel:10086" requests
                        // the permission for "10086".
                        if (url.startsWith("tel:")) {
                            final String phoneNum = url.substring("tel:".length());
                            requestPhonePerssion(phoneNum);
                        } else if (url.startsWith("http:") || url.startsWith("https:")) {
                            view.loadUrl(url);
                        } else {
                            try {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                startActivity(intent);
                            } catch (Exception e) {
                            }
                        }
                    }
                    return true;
                } else if (!TextUtils.isEmpty(url) && hit != null && (hit.getType() == WebView.HitTestResult.UNKNOWN_TYPE || hit.getType() == WebView.HitTestResult.PHONE_TYPE)) {
                    // For taps the WebView cannot classify, or taps on phone numbers, non-http
                    // schemes go to an external app. Same-host http links continue to the default
                    // handling.
                    if (!url.startsWith("http:") && !url.startsWith("https:")) {
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(intent);
                        } catch (Exception e) {
                        }
                        return true;
                    }
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        // Handles geolocation prompts from the page and full-screen video playback.
        binding.detailsWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
                // The page's location request is granted only after the runtime location
                // permission succeeds. If the permission is refused, the origin is denied.
                PermissionUtils.requestLocationPermission(RecruitJobDetailFragment.this, 1, "获取您的当前位置以便于为您推荐周边生活服务", new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onSuccess() {
                        // Grants this origin for the current request only. The false third
                        // argument means the grant is not remembered.
                        callback.invoke(origin, true, false);
                        LocationUtils.requestLocation(mContext, new LocationUtils.LocationCallback() {
                            @Override
                            public void Success(TencentLocation location) {
                                LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
                                // 网络定位提供者是否可用
                                boolean networkProvider = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                                // When the network location provider is off, a dialog offers to
                                // open the system location settings. Cancelling simply closes it.
                                if (!networkProvider) {
                                    AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
                                    dialog.setMessage("请打开WLAN及移动网络定位");
                                    dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            //跳转GPS设置界面
                                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                            startActivityForResult(intent, 0);
                                        }
                                    });
                                    dialog.setNeutralButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                                    dialog.show();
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

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // Switches the window to full screen first, then puts the video view into
                // videoContainer and keeps the callback for onHideCustomView.
                fullScreenForVedio();
                binding.videoContainer.setVisibility(View.VISIBLE);
                binding.videoContainer.addView(view);
                customViewCallback = callback;
                super.onShowCustomView(view, callback);

            }

            // 视频播放退出全屏会被调用的
            @Override
            public void onHideCustomView() {
                // Restores the window and tells the WebView the custom view is gone before
                // emptying and hiding the container.
                quitFullScreenForVedio();
                if (customViewCallback != null) {
                    customViewCallback.onCustomViewHidden();
                }
                binding.videoContainer.removeAllViews();
                binding.videoContainer.setVisibility(View.GONE);
                super.onHideCustomView();

            }

            @Override
            public void onProgressChanged(WebView web, int i) {
                super.onProgressChanged(web, i);
            }
        });
    }

    /**
     * True only when the url has the same host as the posting page, compared without regard to
     * letter case. It returns false when no posting url is loaded or the host cannot be parsed.
     */
    private boolean isJobPageHost(String url) {
        if (jobDetail == null || StringUtils.isEmptyOrNull(jobDetail.url)) {
            return false;
        }
        String host = Uri.parse(jobDetail.url).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(url).getHost());
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup rootContainer, Bundle savedInstanceState) {
        // The binding is kept in a field so that setData, the clients and onDestroy can reach the
        // views later.
        binding = RecruitForjobDetailsBinding2.inflate(inflater, rootContainer, false);
        return binding.getRoot();
    }
    @Override
    public void initData() {

    }

    @Override
    public void initWidget(View container) {
        Logger.logError("============================================recruit=============================3");
        // Reads the id stored by newInstance. It has to happen before loadData sends the request.
        jobId = getArguments().getString("jobId");
        // Loads the user saved under "APP_USER_KEY". It may be null for a guest.
        loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");

        // Hides the chat button as early as possible using the app-wide flags. setData repeats
        // this test once the posting is known, adding the chat-name check.
        if (UploadPaths.isAppOutdated() || BaseApplication.getInstance().getHomeResult().getAbout().getIcpFlag() >= 1
                || BaseApplication.getInstance().getHomeResult().getAbout().getChatFlag() == 0) {
            binding.msgText.setVisibility(View.GONE);
        }

        loadUserId();
        setApplyButtonGradient();
        // The WebView is configured before loadData, because the reply may call loadUrl on it.
        initWebView();
        loadData();

        // Every click handler goes through a method that checks login and loaded data itself, so a
        // tap before the posting arrives is ignored.
        binding.callPhoneText.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View v) { showContactDialog(); }});
        binding.msgText.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View v) { loginToChat(); }});
        binding.companyInfoLayout.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View v) { openCompanyDetail(); }});
        binding.collectText.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View v) { loginToCollect(); }});
        binding.applyText.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View v) { loginToApply(); }});
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroying the WebView stops its page and releases it when the fragment goes away.
        binding.detailsWebView.clearFormData();
        binding.detailsWebView.destroy();
    }
}
