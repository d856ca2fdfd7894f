/*
 * Builds a full-screen share poster popup for one recruitment job. The constructor inflates the
 * layout and wires the QR code, the embedded web view and the share menu, then fills the poster
 * from the job bean. A WeChat tap captures the poster card as a bitmap. A QQ or QZone tap first
 * saves the card as a PNG through SaveImageCallback and SaveImageResultCallback, so the file path
 * can be shared. Every share passes through shareAfterLogin, which opens login when no LoginBean
 * is stored. imagePath, fileName and loadingDialog are public so those two callback classes can
 * write and clear them.
 */
package app.popup;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bumptech.glide.Glide;
import com.tencent.map.geolocation.TencentLocation;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.Menu.ShareObj;
import com.talsara.wodeshaoyang.data.recruit.RecruitComJobDetailBean;
import com.talsara.wodeshaoyang.data.web.DemoJavascriptInterface;
import com.talsara.wodeshaoyang.utils.DateUtils;

import app.adapter2.MenuItemAdapter;
import app.binding.RecruitJobPosterPopBinding;
import app.callback.LoginCallback;
import app.dialog.ProgressDialogManager;
import app.image2.ImageLoader;
import app.qrcode.QrCodeUtils;
import app.span.CenteredImageSpan;
import app.util.AppToast;
import app.util.BitmapUtils;
import app.util.DialogHelper;
import app.util.LocationUtils;
import app.util.MenuItemFactory;
import app.util.PermissionUtils;
import app.util.PhoneUtils;
import app.util.PopupWindowUtils;
import app.util.ShareHelper;
import app.util.WebViewHelper2;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Listens for taps on its own share grid; see onItemClick.
 */
public class  JobSharePopup extends PopupWindow implements AdapterView.OnItemClickListener {


    /**
     * Usable poster width: screen width minus 40dp. For example, a 1080px screen at density 3
     * gives 1080 - 120 = 960px. initView uses it to size the generated QR code.
     */
    public int popupWidth;
    /**
     * Cast from the constructor's Context, so a non-Activity context throws ClassCastException
     * there. Used to start intents, request permissions and show dialogs.
     */
    public Activity activity;
    public RecruitComJobDetailBean job;

    /**
     * Created in initView; every other method reaches the views through it, so initView must run
     * before them.
     */
    public RecruitJobPosterPopBinding binding;

    /**
     * Written by SaveImageCallback and kept afterwards, so later QQ or QZone taps reuse the same
     * PNG while it still exists on disk.
     */
    public String imagePath; //图片地址
    /**
     * Holds the raw poster card capture from saveImageAndShare, taken before corner rounding.
     */
    public Bitmap qrBitmap;
    /**
     * Set by SaveImageCallback from the current time to the second and used only to build
     * imagePath; two saves in the same second produce the same name.
     */
    public String fileName;
    /**
     * The loading dialog currently on screen, or null; showLoading replaces it and
     * dismissLoadingDialog clears it.
     */
    public ProgressDialogManager loadingDialog;


    /**
     * job must be assigned before initView, which reads wxCodeImg and shareUrl. initView must
     * precede updateView because it creates binding.
     */
    public JobSharePopup(Context context, RecruitComJobDetailBean job) {
        activity = (Activity) context;
        this.job=job;
        initView();
        updateView();
    }

    /**
     * Cancels and drops the reference only while the dialog is showing; a dialog that is already
     * hidden stays referenced until showLoading replaces it.
     */
    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }

    /**
     * Copies the job bean into the poster views, writing each view directly, so calling it again
     * redraws from the current job.
     */
    public final void updateView() {
        binding.recruitPlamname.setText(activity.getResources().getString(R.string.app_name) + "招聘平台");
        binding.recruitJobtitleTv.setText(job.title);
        binding.recruitJobTimeDescTv.setText(DateUtils.formatTimeAgo(job.reftime) + "·已浏览" + job.viewCount + "次");
        // jobType 1 shows experience and education, and type 2 shows validity and salary type. Any
        // other type leaves the price and working-description views unchanged.
        if (job.jobType == 1) {
            binding.recruitJobPriceTv.setText(job.salary);
            binding.workingDescTv.setText(job.experience + " | " + job.education);
        } else if (job.jobType == 2) {
            binding.recruitJobPriceTv.setText(job.salary);
            String timeValue;
            // An empty effectday or the value "0" shows the long-term-valid text instead of a
            // date.
            if (TextTimeUtils.isEmptyOrNull(job.effectday)||"0".equals(job.effectday)) {
                timeValue = "长期有效";
            } else {
                timeValue = job.effectday;
            }
            binding.workingDescTv.setText(timeValue + " | " + job.salaryType);
        }
        // When attest is 2 and a company name exists, a badge image is drawn after the name by
        // covering an appended placeholder token with an image span.
        if (job.attest == 2 && !TextTimeUtils.isEmptyOrNull(job.companyName)) {
            Drawable drawable = activity.getDrawable(R.mipmap.recruit_rz_ic);
            int size = NavigationBarUtils.dpToPx(activity, 14);
            int w = drawable.getMinimumWidth();
            int h = drawable.getMinimumHeight();
            // Scales the badge to 14dp tall while keeping its aspect ratio. With size 42px and a
            // 40x20 drawable, the bounds become 84x42.
            drawable.setBounds(0, 0, size * w / h, size);
            CenteredImageSpan span = new CenteredImageSpan(drawable);
            StringBuilder sb = new StringBuilder();
            sb.append(job.companyName);
            sb.append("[#certifi]");
            SpannableString ss = new SpannableString(sb);
            // The token was appended just above, so it is always found, and the span covers
            // exactly its ten characters.
            int fromIndex = sb.indexOf("[#certifi]");
            int endIndex = sb.indexOf("[#certifi]") + "[#certifi]".length();
            if (fromIndex >= 0) {
                ss.setSpan(span, fromIndex, endIndex, 1);
                binding.recruitJobCompanyNameTv.setText(ss);
            }

        } else {
            binding.recruitJobCompanyNameTv.setText(job.companyName);
        }
        // Falls back to the app logo from the cached home result when the job has no share
        // picture.
        if (!TextTimeUtils.isEmptyOrNull(job.sharePic)){
            ImageLoader.getInstance().loadImageAdaptive(binding.recruitJobCompanyLogo, job.sharePic);
        }else{
            ImageLoader.getInstance().loadImageAdaptive(binding.recruitJobCompanyLogo, BaseApplication.getInstance().getHomeResult().getAbout().logoImageUrl);
        }
        // Builds "scale | industry1/industry2", with the bar only when both parts exist. Scale S
        // with industries A and B gives "S | A/B"; no scale gives "A/B".
        StringBuffer sb = new StringBuffer();
        if (!TextTimeUtils.isEmptyOrNull(job.companyScale)) {
            sb.append(job.companyScale);
        }
        if (job.industry != null && job.industry.length > 0) {
            StringBuilder sb1 = new StringBuilder();
            for (int i = 0; i < job.industry.length; i++) {
                sb1.append(job.industry[i]);
                // Puts a slash between industries but none after the last one.
                if (i != (job.industry.length - 1)) {
                    sb1.append("/");
                }
            }
            if (sb.length() > 0) {
                sb.append(" | ");
            }
            sb.append(sb1.toString());

        }
        binding.recruitJobCompanyDescTv.setText(sb.toString());

        bindCompanyLabels();
        binding.forjobContactsTv.setText(job.contactname);
        bindContactPhone();
        binding.forjobAddressTv.setText(job.address);
        // A job URL swaps the text description for the web view. Otherwise the web view is hidden
        // and content is shown, or a default text when content is empty.
        if (!TextTimeUtils.isEmptyOrNull(job.url)) {
            binding.recruitDetailsJobDesLayout.setVisibility(View.GONE);
            binding.recruitDetailsWebview.setVisibility(View.VISIBLE);
            binding.recruitDetailsWebview.loadUrl(job.url);
        } else {
            binding.recruitDetailsWebview.setVisibility(View.GONE);
            if (!TextTimeUtils.isEmptyOrNull(job.content)) {
                binding.recruitDetailsJobDesLayout.setText(job.content);
            } else {
                binding.recruitDetailsJobDesLayout.setText("无特殊要求");
            }

        }
        bindJobLabels();

    }

    // Share menu: WeChat, Moments, QZone, QQ, save image
    public final List buildShareItems() {
        // The order of these type codes sets the grid order. onItemClick switches on the same
        // codes, so a new entry needs a matching case there.
        List mItemList = new ArrayList<>();
        mItemList.add(MenuItemFactory.createMenuItem(1101));
        mItemList.add(MenuItemFactory.createMenuItem(1102));
        mItemList.add(MenuItemFactory.createMenuItem(1105));
        mItemList.add(MenuItemFactory.createMenuItem(1104));
        mItemList.add(MenuItemFactory.createMenuItem(1028));
        return mItemList;
    }


    /**
     * Sets up the window and the parts of the poster that do not depend on updateView. It reads
     * job, so the constructor must assign job first.
     */
    public final void initView() {
        binding = RecruitJobPosterPopBinding.inflate(LayoutInflater.from(activity), null, false);
        setContentView(binding.getRoot());
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        setBackgroundDrawable(new BitmapDrawable());


        binding.close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });


        // Same width as described on the popupWidth field; it is computed here, before the QR code
        // is sized from it.
        popupWidth = NavigationBarUtils.getScreenWidth(activity) - NavigationBarUtils.dpToPx(activity, 40);

        // Share grid height fits one row of five cells plus 30dp. On a 1080px screen at density 3:
        // (1080 - 60) / 5 = 204, plus 90 gives 294px.
        int height = (int) ((NavigationBarUtils.getScreenWidth(activity) - NavigationBarUtils.dpToPx(activity, 20)) / 5f) + NavigationBarUtils.dpToPx(activity, 30);

        binding.menulistpopShareList.getLayoutParams().height = height;


        initWebView();

        // Without a wxCodeImg URL, a QR code for shareUrl is generated at a third of the popup
        // width (320px for a 960px popup). A null result leaves the image view unchanged.
        if (TextTimeUtils.isEmptyOrNull(job.wxCodeImg)) {
            int qrSize = popupWidth / 3;
            Bitmap mBitmap = QrCodeUtils.generateQrCode(job.shareUrl, qrSize, qrSize);
            if (mBitmap != null) {
                binding.qrCodeIv.setImageBitmap(mBitmap);
            }
        } else {
            // Otherwise Glide loads the remote code image into the same view.
            Glide.with(activity.getBaseContext()).load(job.wxCodeImg).into(binding.qrCodeIv);
        }

        MenuItemAdapter listAdapter = new MenuItemAdapter(activity, buildShareItems());
        binding.menulistpopShareList.setAdapter(listAdapter);
        binding.menulistpopShareList.setOnItemClickListener(this);

        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Attaches the entry animation to the content layout rather than to the popup window.
        binding.contentLayout.setAnimation(AnimationUtils.loadAnimation(binding.getRoot().getContext(), R.anim.shopwindow_translate_in1));
        PopupWindowUtils.isShowStatusHead(this, true);

    }

    /**
     * Configures the embedded job page: shared settings, a script bridge, external handling of
     * downloads and foreign links, deferred image loading, and geolocation prompts.
     */
    public final void initWebView() {
        binding.recruitDetailsWebview.setFocusable(false);
        binding.recruitDetailsWebview.setFocusableInTouchMode(false);
        WebViewHelper2.configure(binding.recruitDetailsWebview);
        binding.recruitDetailsWebview.requestFocusFromTouch();
        DemoJavascriptInterface demoJavascriptInterface = new DemoJavascriptInterface(activity, binding.recruitDetailsWebview);
        // Page scripts reach DemoJavascriptInterface under the global name chanceapp.
        binding.recruitDetailsWebview.addJavascriptInterface(demoJavascriptInterface, "chanceapp");
        // Downloads are never handled inside the web view. The URL goes to whichever app handles
        // ACTION_VIEW, and a missing handler is silently ignored.
        binding.recruitDetailsWebview.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {
                try {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    activity.startActivity(intent);
                } catch (Exception ex) {

                }
            }
        });

        binding.recruitDetailsWebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Re-enables network images once the page finishes. Paired with onPageStarted,
                // this lets the text render before images load.
                if (binding != null && binding.recruitDetailsWebview != null && binding.recruitDetailsWebview.getSettings() != null)
                    binding.recruitDetailsWebview.getSettings().setBlockNetworkImage(false);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (binding != null && binding.recruitDetailsWebview != null && binding.recruitDetailsWebview.getSettings() != null) {
                    // Blocks network images at the start of every page load.
                    binding.recruitDetailsWebview.getSettings().setBlockNetworkImage(true);

                }
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {

                super.onReceivedError(webView, errorCode, description, failingUrl);

            }

            // Returns true when the link is handed to another app or loaded manually. The final
            // super call lets the web view load the link itself.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // http(s) links whose host differs from job.url's host leave through ACTION_VIEW.
                // When job.url is empty, isJobPageHost returns false and every http(s) link goes
                // out.
                if (url != null && (url.startsWith("http:") || url.startsWith("https:")) && !isJobPageHost(url)) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        activity.startActivity(intent);
                    } catch (Exception ex) {
                    }
                    return true;
                }
                // A null hit-test result means the navigation did not come from a tapped element.
                // In that case http(s) loads in place, non-tel schemes go to an external app, and
                // the event is always consumed.
                WebView.HitTestResult hitTestResult = view.getHitTestResult();
                if (!TextUtils.isEmpty(url) && hitTestResult == null) {
                    if (url != null) {
                        if (url.startsWith("tel:")) {
                            String phoneNumber = url.substring(4);
                        } else if (url.startsWith("http:") || url.startsWith("https:")) {
                            view.loadUrl(url);
                            return true;
                        } else {
                            try {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                activity.startActivity(intent);
                            } catch (Exception ex) {

                            }
                        }
                    }
                    return true;
                }
                // Non-http(s) links from tapped elements of unknown or phone type also go to an
                // external app.
                if (!TextUtils.isEmpty(url) && (hitTestResult.getType() == WebView.HitTestResult.UNKNOWN_TYPE || hitTestResult.getType() == WebView.HitTestResult.PHONE_TYPE) && (!url.startsWith("http:") && !url.startsWith("https:"))) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        activity.startActivity(intent);
                    } catch (Exception ex) {

                    }
                    return true;
                }

                // What reaches here are same-host http(s) links or tapped non-http(s) links of
                // other hit types.
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        binding.recruitDetailsWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {

                // Asks for the runtime location permission first. The page's origin is granted
                // only on success, and retain false means the grant is not remembered.
                PermissionUtils.requestLocationPermission(activity, 1, "获取您的当前位置以便于精准识别您的当前位置",
                        new PermissionUtils.PermissionCallback() {

                            @Override
                            public void onSuccess() {
                                callback.invoke(origin, true, false);
                                // After granting, requests a location fix. On success, if the
                                // network location provider is off, a dialog offers the system
                                // location settings.
                                LocationUtils.requestLocation(activity, new LocationUtils.LocationCallback() {
                                    @Override
                                    public void Error() {

                                    }

                                    @Override
                                    public void Success(TencentLocation newLoc) {
                                        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
                                        if (!locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                                            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                            builder.setMessage("请打开WLAN及移动网络定位");
                                            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int whichButton) {
                                                    // 跳转GPS设置界面
                                                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                                    activity.startActivityForResult(intent, 0);
                                                }
                                            });
                                            builder.setNeutralButton("取消", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int whichButton) {
                                                    dialog.dismiss();
                                                }
                                            });
                                            builder.show();
                                        }

                                    }
                                });
                            }

                            @Override
                            public void onFailed() {
                                // A denied runtime permission denies the page too, again without
                                // remembering it.
                                callback.invoke(origin, false, false);
                            }
                        });


                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }
        });
    }

    /**
     * Compares hosts case-insensitively, so "Jobs.Example" matches "jobs.example". Returns false
     * when job.url is empty or has no host.
     */
    private boolean isJobPageHost(String url) {
        if (job == null || TextTimeUtils.isEmptyOrNull(job.url)) {
            return false;
        }
        String host = Uri.parse(job.url).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(url).getHost());
    }


    /**
     * 显示分享弹框
     */
    public void showAtView(View view) {
        // NO_GRAVITY at 0,0 with MATCH_PARENT size fills the window; the view only supplies the
        // window token.
        showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
    }


    /**
     * Captures the poster card synchronously, before onItemClick dismisses the popup, rounds its
     * corners by 5dp, and then asks for album permission. Saving and any follow-up share continue
     * in SaveImageCallback; a null platform means save only.
     */
    public final void saveImageAndShare(String platform) {
        qrBitmap = BitmapUtils.captureView(binding.graphicCv, true);
        Bitmap roundedBitmap = BitmapUtils.addRoundedCorners(qrBitmap, NavigationBarUtils.dpToPx(activity, 5));
        PermissionUtils.requestAlbumPermission(activity, "保存图片需要您授权系统相册权限", new SaveImageCallback(this, roundedBitmap, platform));


    }


    /**
     * Rebuilds the company tags. Each label becomes a TextView inside a padded LinearLayout: n is
     * the text, and b and c are optional hex colours without "#" for background and text.
     */
    public final void bindCompanyLabels() {

        // A null list hides the container but keeps its space (INVISIBLE); an empty list shows an
        // empty container.
        if (job.company_label != null) {
            int padding = NavigationBarUtils.dpToPx(activity, 5);
            // Clears old tags so that repeated calls do not duplicate them.
            binding.recruitJobCompanyLabelFl.removeAllViews();
            binding.recruitJobCompanyLabelFl.setVisibility(View.VISIBLE);
            TextView textView;
            LinearLayout linearLayout;
            for (int i = 0, len = job.company_label.size(); i < len; i++) {
                textView = new TextView(activity);
                ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                linearLayout = new LinearLayout(activity);
                linearLayout.setPadding(0, padding, padding, 0);
                linearLayout.setLayoutParams(layoutParams);
                textView.setText(job.company_label.get(i).n);
                textView.setGravity(Gravity.CENTER);
                textView.setBackgroundResource(R.drawable.shop_send_flag_shape);
                textView.setMaxLines(1);
                // mutate() gives this tag its own background state, so colouring it does not
                // recolour other views that use the same shape. "FF6600" becomes "#FF6600"; a
                // malformed value makes Color.parseColor throw IllegalArgumentException.
                if (!TextTimeUtils.isEmptyOrNull(job.company_label.get(i).b)) {
                    ((GradientDrawable) textView.getBackground().mutate()).setColor(Color.parseColor("#" + job.company_label.get(i).b));
                }
                // White is the default text colour and is replaced when c is set.
                textView.setTextColor(activity.getResources().getColor(android.R.color.white));
                if (!TextTimeUtils.isEmptyOrNull(job.company_label.get(i).c)) {
                    textView.setTextColor(Color.parseColor("#" + job.company_label.get(i).c));
                }
                // Converts 10dp to px and back, giving about 10, which setTextSize treats as sp.
                textView.setTextSize(NavigationBarUtils.pxToDp(activity, NavigationBarUtils.dpToPx(activity, 10)));
                textView.setLayoutParams(layoutParams);
                linearLayout.addView(textView);
                binding.recruitJobCompanyLabelFl.addView(linearLayout);

            }
        } else {
            binding.recruitJobCompanyLabelFl.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter holds the OMenuItem objects from buildShareItems, and their type selects the
        // action.
        OMenuItem itemObj = (OMenuItem) parent.getAdapter().getItem(position);
        int type = itemObj.getType();

        switch (type) {
            case 1101:
            case 1102:
            case 1105:
            case 1104:

                // Placeholder only; each inner case assigns its own platform or passes a name
                // directly.
                String plateform = Wechat.NAME;
                switch (type) {
                    case 1101: // WeChat
                        plateform = Wechat.NAME;
                        shareAfterLogin(plateform);
                        break;
                    case 1102: // WeChat Moments
                        plateform = WechatMoments.NAME;
                        shareAfterLogin(plateform);
                        break;
                    case 1105: // QZone
                        // QZone and QQ share by file path. They reuse the saved PNG if it still
                        // exists; otherwise they save first and share from
                        // SaveImageResultCallback.
                        if (!TextTimeUtils.isEmptyOrNull(imagePath) && new File(imagePath).exists()) {
                            shareAfterLogin(QZone.NAME);
                        } else {
                            saveImageAndShare(QZone.NAME);
                        }
                        break;
                    case 1104: // QQ
                        if (!TextTimeUtils.isEmptyOrNull(imagePath) && new File(imagePath).exists()) {
                            shareAfterLogin(QQ.NAME);
                        } else {
                            saveImageAndShare(QQ.NAME);
                        }
                        break;
                }

                break;
            case 1028: // save image
                // A null platform makes SaveImageResultCallback only report the save.
                saveImageAndShare(null);
                break;
        }
        // The popup closes after every tap; by this point saveImageAndShare has already captured
        // the poster.
        dismiss();
    }

    /**
     * Builds tags the same way as bindCompanyLabels, but with padding on the left and top. A null
     * or empty list removes both the tag row and its container (GONE).
     */
    public final void bindJobLabels() {
        if (job.label != null && !job.label.isEmpty()) {
            int padding = NavigationBarUtils.dpToPx(activity, 5);
            binding.recruitJobLabelFlowlayout.removeAllViews();
            binding.recruitJobLabelFlowlayout.setVisibility(View.VISIBLE);
            binding.recruitJobLabelLy.setVisibility(View.VISIBLE);
            TextView textView;
            LinearLayout linearLayout;
            for (int i = 0, len = job.label.size(); i < len; i++) {
                textView = new TextView(activity);
                ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                linearLayout = new LinearLayout(activity);
                linearLayout.setPadding(padding, padding, 0, 0);
                linearLayout.setLayoutParams(layoutParams);
                textView.setText(job.label.get(i).n);
                textView.setGravity(Gravity.CENTER);
                textView.setBackgroundResource(R.drawable.shop_send_flag_shape);
                textView.setMaxLines(1);
                if (!TextTimeUtils.isEmptyOrNull(job.label.get(i).b)) {
                    ((GradientDrawable) textView.getBackground().mutate()).setColor(Color.parseColor("#" + job.label.get(i).b));
                }
                textView.setTextColor(activity.getResources().getColor(android.R.color.white));
                if (!TextTimeUtils.isEmptyOrNull(job.label.get(i).c)) {
                    textView.setTextColor(Color.parseColor("#" + job.label.get(i).c));
                }
                textView.setTextSize(NavigationBarUtils.pxToDp(activity, NavigationBarUtils.dpToPx(activity, 10)));
                textView.setLayoutParams(layoutParams);
                linearLayout.addView(textView);
                binding.recruitJobLabelFlowlayout.addView(linearLayout);

            }
        } else {
            binding.recruitJobLabelLy.setVisibility(View.GONE);
            binding.recruitJobLabelFlowlayout.setVisibility(View.GONE);
        }

    }


    /**
     * Shows the number through PhoneUtils.maskPhone; a missing or empty number clears the text.
     */
    public final void bindContactPhone() {
        if (!TextTimeUtils.isEmptyOrNull(job.mobile)) {
            binding.forjobPhoneTv.setText(PhoneUtils.maskPhone(job.mobile));
        } else {
            binding.forjobPhoneTv.setText(null);
        }
    }


    /**
     * 带登录的分享方法
     */
    public final void shareAfterLogin(String plateform) {
        // With no stored login, the share resumes in the LoginCallback after login; otherwise it
        // runs immediately.
        LoginBean loginBean = BaseApplication.getInstance().getLoginBean();
        if (loginBean == null) {
            LoginActivity.loginWithListener(activity, new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    shareToPlatform(plateform, loginBean);
                }
            });
        } else {
            shareToPlatform(plateform, loginBean);
        }
    }

    /**
     * Blank info falls back to the default loading text. Any previous dialog is closed first, so
     * only one is tracked.
     */
    public void showLoading(String info) {
        info = (TextTimeUtils.isBlankString(info)) ? activity.getResources().getString(R.string.loading_dialog_default_tips) : info;
        dismissLoadingDialog();
        loadingDialog = DialogHelper.Indicators.showLoading(activity, info, null);
    }


    /**
     * WeChat and Moments get the poster as an in-memory bitmap captured at call time, while QQ and
     * QZone get imagePath. Any other platform string gets no image; content type 1 and the
     * platform are set for all.
     */
    public final void shareToPlatform(String plateform, LoginBean loginBean) {
        ShareObj shareObj = new ShareObj();
        switch (plateform) {
            case "Wechat":
            case "WechatMoments":
                Bitmap shareBitmap = BitmapUtils.captureView(binding.graphicCv, true);
                // A failed capture aborts with a toast, and nothing is shared.
                if (shareBitmap == null) {
                    AppToast.showShort(activity, "分享失败");
                    return;
                }
                shareBitmap = BitmapUtils.addRoundedCorners(shareBitmap, NavigationBarUtils.dpToPx(activity, 5));
                shareObj.setImageData(shareBitmap);
                break;
            case "QZone":
                shareObj.setImagePath(imagePath);
                break;
            case "QQ":
                shareObj.setImagePath(imagePath);
                break;
        }
        shareObj.setShareContentType(1);

        shareObj.setPlatform(plateform);
        // activity must be a BaseActivity here, or the cast throws ClassCastException.
        ShareHelper.getInstance().shareWithCallback((BaseActivity) activity, shareObj, null, false);
    }
}
