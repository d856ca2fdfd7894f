/*
 * Shows one recommended picture-and-text item. launcher passes an id, initData reads it back, and
 * getData asks EbussinessHelper for the details with this activity as the callback target.
 * dispatchNetResponse receives the reply and stores a successful one in mDetailsBean. setData then
 * loads its h5url into the WebView, fills a four-column product grid and, depending on the detail
 * type, shows a more link that more() turns into navigation to a shop list, category page or
 * activity product list. The WebView keeps same-host pages inside, sends other links to external
 * apps, and handles phone links, location prompts and full-screen video, while the title-bar icon
 * opens a share popup built from the same details.
 */
package com.talsara.wodeshaoyang.activity.ebusinessuni;

import app.ebusiness.ShopPicAdapter2;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tencent.map.geolocation.TencentLocation;
import com.talsara.wodeshaoyang.activity.ebusiness.EbussinessActivityProdListActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EbussinessCommonFragmentActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EbussinessShopListActivity;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.Menu.ShareObj;
import com.talsara.wodeshaoyang.data.ebusiness.EbProRecommendDetailsBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbProdListBean;
import com.talsara.wodeshaoyang.data.helper.EbussinessHelper;
import com.talsara.wodeshaoyang.data.web.DemoJavascriptInterface;

import app.callback.MenuItemCallback;

import java.util.ArrayList;
import java.util.List;

import app.util.PermissionUtils;
import app.util.LocationUtils;
import app.util.SkinTheme;
import util.ToastUtil;
import util.WebViewHelper2;
import app.util2.TextTimeUtils;

import app.strings.Messages;

import app.popup.SharePopup;

import app.binding.ProRecommendDetailBinding;

public class EbussinessProRecommendDetailActivity extends BaseTitleBarActivity2 {
    /**
     * Null until the first successful details response; getShareObj, isDetailPageHost and more()
     * all check it before use.
     */
    private EbProRecommendDetailsBean mDetailsBean;
    /**
     * Backing list handed to mAdapter, so items added here appear after notifyDataSetChanged.
     */
    private List<EbProdListBean> mList;
    private ShopPicAdapter2 mAdapter;
    /**
     * Bobbing animation of binding.img, created in setData only when the product list is
     * non-empty; onPause, onResume and onDestroy pause, restart and end it.
     */
    private ObjectAnimator mTranslationY;
    private ProRecommendDetailBinding binding;

    @Override
    public void setRootView() {
        binding = ProRecommendDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    public static final String DETAIL_ID = "detailId";
    private String detailId;

    /**
     * Starts the page for detailId, which initData reads back from the extras under DETAIL_ID.
     * FLAG_ACTIVITY_NEW_TASK lets a Context that is not an Activity start it, and
     * FLAG_ACTIVITY_CLEAR_TOP clears any activities above an existing instance of this page in the
     * task.
     */
    public static void launcher(Context context, String detailId) {
        Intent intent = new Intent(context, EbussinessProRecommendDetailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putString(DETAIL_ID, detailId);
        intent.putExtras(bundle);

        context.startActivity(intent);
    }

    @Override
    public void initData() {
        super.initData();
        // Without extras detailId stays null, and the request in getData is still sent with it.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            detailId = bundle.getString(DETAIL_ID);
        }
        getData();
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle("图文详情");
        initView();

        // The right title-bar icon opens the share popup rather than a menu of items.
        setRightIcon(SkinTheme.getInstance().getThemeIcon6());
        setmOnRightClickListener(new TitleRightClickListener() {
            @Override
            public void onClick(View v) {
                showMoreItem(v);
            }
        });
    }

    /**
     * Builds share data from mDetailsBean, or returns null before details arrive or when both
     * shareUrl and shareDesc are empty. Either one alone is enough, e.g. a share URL with an empty
     * description still yields an object. The share type is fixed at 31.
     */
    private ShareObj getShareObj() {
        ShareObj shareItem = null;
        if (mDetailsBean != null
                && !(TextTimeUtils.isEmptyOrNull(mDetailsBean.shareUrl) && TextTimeUtils.isEmptyOrNull(mDetailsBean.shareDesc))) {
            shareItem = new ShareObj();
            shareItem.setTitle(mDetailsBean.shareTitle);
            shareItem.setShareId(mDetailsBean.id);
            shareItem.setContent(mDetailsBean.shareDesc);
            shareItem.setShareUrl(mDetailsBean.shareUrl);
            shareItem.setImgUrl(mDetailsBean.shareImg);
            shareItem.setShareType(31);
        }
        return shareItem;
    }

    /**
     * Shows a SharePopup with no extra menu items; its item callback returns false for any item,
     * and the share list comes from getShareObj, which may be null.
     */
    private void showMoreItem(View imageView) {
        ArrayList<OMenuItem> itemList = new ArrayList<OMenuItem>();
        SharePopup titlepop = new SharePopup(this, itemList, new MenuItemCallback() {
            @Override
            public boolean onCallBack(OMenuItem menuItem, int position) {
                return false;
            }
        });
        titlepop.showShareLists(getShareObj());
        titlepop.togglePopup(imageView);
    }


    private void initView() {
        // WebView and grid are configured before the more link gets its listener; content only
        // arrives later through setData.
        initWebView();
        initGridView();
        binding.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                more();
            }
        });
    }

    private void initGridView() {
        // Grid of related products in four columns; it stays empty until setData adds proList.
        binding.gridView.setNumColumns(4);
        mList = new ArrayList<EbProdListBean>();
        mAdapter = new ShopPicAdapter2(this, mList);
        binding.gridView.setAdapter(mAdapter);
    }

    private boolean isDetailPageHost(String url) {
        if (mDetailsBean == null || TextTimeUtils.isEmptyOrNull(mDetailsBean.h5url)) {
            return false;
        }
        String host = Uri.parse(mDetailsBean.h5url).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(url).getHost());
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void initWebView() {
        binding.webView.setFocusable(false);
        binding.webView.setFocusableInTouchMode(false);
        WebViewHelper2.initWebSettings(binding.webView);
        binding.webView.requestFocusFromTouch();

        // Page scripts can call into DemoJavascriptInterface under the name chanceapp.
        DemoJavascriptInterface dji = new DemoJavascriptInterface(mContext, binding.webView);
        binding.webView.addJavascriptInterface(dji, "chanceapp");
        // Downloads are handed to whatever app handles the URL through ACTION_VIEW; if starting it
        // throws, for example when no app can open it, the download is silently dropped.
        binding.webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String s, String s1, String s2, String s3, long l) {
                try {
                    Uri uri = Uri.parse(s);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } catch (Exception e) {
                }
            }
        });

        binding.webView.setWebViewClient(new WebViewClient() {

            // Network images were blocked in onPageStarted so the text renders first; here they
            // are unblocked, the progress bar is hidden and the loading overlay cleared. Each view
            // access is null-checked.
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (binding != null && binding.webView != null && binding.webView.getSettings() != null) {
                    binding.webView.getSettings().setBlockNetworkImage(false);
                }
                if (binding != null && binding.webviewProgressbar != null) {
                    binding.webviewProgressbar.setVisibility(View.INVISIBLE);
                }

                loadSuccess();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (binding != null && binding.webviewProgressbar != null) {
                    binding.webviewProgressbar.setVisibility(View.VISIBLE);
                }

                if (binding != null && binding.webView != null && binding.webView.getSettings() != null) {
                    binding.webView.getSettings().setBlockNetworkImage(true);
                }
            }

            // A load error also clears the loading overlay, so the page does not stay on it.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                loadSuccess();
            }

            // Routes a navigation in three steps, returning true whenever the app handles it
            // itself. First, an http or https link to a host other than the detail page opens in
            // an external app. Second, when the WebView has no hit-test result, tel: links ask for
            // phone permission, remaining web links load here and other schemes go to ACTION_VIEW.
            // Third, non-web links from an unknown or phone hit type go to ACTION_VIEW; everything
            // else falls to the default handling.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url != null && (url.startsWith("http:") || url.startsWith("https:")) && !isDetailPageHost(url)) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                    }
                    return true;
                }
                WebView.HitTestResult hitTestResult = view.getHitTestResult();

                if ((!TextUtils.isEmpty(url) && hitTestResult == null)) {
                    if (url != null) {
                        if (url.startsWith("tel:")) {  //点击网页上的电话号码
                            // Drops the four-character tel: prefix, e.g. tel:12345 gives 12345,
                            // which is passed on with the call-permission request.
                            String telPhoneNumber = url.substring(4);
                            requestPhonePerssion(telPhoneNumber);
                        } else if (url.startsWith("http:") || url.startsWith("https:")) {
                            // Only same-host web links reach here, since other http(s) links
                            // already returned in the first step.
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
                }

                // When url is empty the && stops before hitTestResult is read, so a null result
                // that skipped the step above is never dereferenced here.
                if ((!TextUtils.isEmpty(url) && (hitTestResult.getType() == WebView.HitTestResult.UNKNOWN_TYPE
                        || hitTestResult.getType() == WebView.HitTestResult.PHONE_TYPE))
                        && !(url.startsWith("http:") || url.startsWith("https:"))) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                    }

                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }

        });

        binding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Progress from 0 to 100 drives the bar that onPageStarted made visible.
                if (binding != null && binding.webviewProgressbar != null) {
                    binding.webviewProgressbar.setProgress(newProgress);
                }
            }

            // Answers the page's location prompt through the app's location permission request
            // with code 1. On grant the origin is allowed without being remembered, since the
            // third argument is false. A location request is then started, and if the network
            // provider is off a dialog offers the system location settings. On refusal the origin
            // is denied.
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin,
                                                           GeolocationPermissions.Callback callback) {

                PermissionUtils.requestLocationPermission(EbussinessProRecommendDetailActivity.this, 1, "获取您的当前位置以便于为您推荐周边生活服务", new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onSuccess() {
                        callback.invoke(origin, true, false);
                        LocationUtils.requestLocation(mContext, new LocationUtils.LocationCallback() {
                            @Override
                            public void Success(TencentLocation mTencentLocation) {
                                // Only the network provider is checked; when it is off, the
                                // dialog's confirm button opens location source settings with
                                // request code 0.
                                final LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
                                if (!(locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER))) {
                                    //未打开位置开关，可能导致定位失败或定位不准，提示用户或做相应处理
                                    AlertDialog.Builder builder;
                                    builder = new AlertDialog.Builder(mContext);
                                    builder.setMessage("请打开WLAN及移动网络定位");
                                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            Intent settingsIntent = new Intent(
                                                    Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                            startActivityForResult(settingsIntent, 0);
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

                            // A failed location request does nothing further; the origin was
                            // already granted above.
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
            public void onHideCustomView() {
                //当横屏显示一个视频时，返回事件应该是退出全屏
                quitFullScreenForVedio();
                //当视频退出全屏播放时，就需要调用视频的回调接口
                if (mCallBack != null) {
                    mCallBack.onCustomViewHidden();
                }
                // The page is shown again and the container emptied, so the next onShowCustomView
                // starts with only its own view.
                binding.webView.setVisibility(View.VISIBLE);
                binding.videoContainer.removeAllViews();
                binding.videoContainer.setVisibility(View.GONE);
                super.onHideCustomView();
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                //设置当前activity为全屏，并设置横屏
                fullScreenForVedio();
                binding.webView.setVisibility(View.GONE);

                //将需要全屏的视频容器显示出来
                binding.videoContainer.setVisibility(View.VISIBLE);
                binding.videoContainer.addView(view);
                // Kept so onHideCustomView can tell the WebView that the full-screen view was
                // closed.
                mCallBack = callback;
                super.onShowCustomView(view, callback);
            }
        });
    }

    /**
     * Full screen, screen kept on and landscape; quitFullScreenForVedio undoes these and forces
     * portrait.
     */
    private void fullScreenForVedio() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    private void quitFullScreenForVedio() {
        final WindowManager.LayoutParams attrs = getWindow().getAttributes();
        // Clears only the fullscreen bit and leaves the other window flags as they are.
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(attrs);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    //这是播放视频的回调接口
    private WebChromeClient.CustomViewCallback mCallBack;


    /**
     * Retry from the failure view repeats the details request.
     */
    @Override
    public void LoadingFarlureClickCallBack() {
        getData();
    }

    /**
     * Every response first dismisses the progress dialog and clears the loading overlay, and only
     * replies tagged 71941 are handled further. Method "500" with an EbProRecommendDetailsBean is
     * a success that stores and shows the details. "500" with anything else, "-1" (which also
     * shows a network-error toast) and any other method show the failure view, from which
     * LoadingFarlureClickCallBack retries.
     */
    @Override
    public void dispatchNetResponse(String method, int stringId, String errorMsg, Object response) {
        super.dispatchNetResponse(method, stringId, errorMsg, response);
        cancelProgressDialog();
        loadSuccess();
        if (stringId == 71941) {
            if ("500".equals(method)) {
                if (response != null && response instanceof EbProRecommendDetailsBean) {
                    mDetailsBean = (EbProRecommendDetailsBean) response;
                    setData(mDetailsBean);
                } else {
                    loadFailure();
                }
            } else if ("-1".equals(method)) {
                ToastUtil.showShort(mActivity, Messages.networkError());
                loadFailure();
            } else {
                loadFailure();
            }
        }
    }

    /**
     * Shows the loading state and sends the request for detailId; the reply arrives in
     * dispatchNetResponse.
     */
    public void getData() {
        loading();
        EbussinessHelper.getImageTextDetailUni(EbussinessProRecommendDetailActivity.this, detailId);
    }

    /**
     * h5url is loaded even when proList is empty; the bottom section with the grid and the bobbing
     * image appears only when there are products.
     */
    private void setData(EbProRecommendDetailsBean detailsBean) {
        binding.webView.loadUrl(detailsBean.h5url);
        if (detailsBean.proList != null && !detailsBean.proList.isEmpty()) {
            // mList is appended to rather than cleared, and the adapter reads it directly.
            mList.addAll(detailsBean.proList);
            mAdapter.notifyDataSetChanged();
            binding.moreLl.setVisibility(View.VISIBLE);
            // Type 1 shows products without a more link; types 2 and 3 get the category and shop
            // labels, and 4 and 5 share the activity label. Any other type leaves the link as the
            // layout set it.
            switch (detailsBean.type) {
                case 1:
                    binding.more.setVisibility(View.GONE);
                    break;
                case 2:
                    binding.more.setVisibility(View.VISIBLE);
                    binding.more.setText("推荐品类>");
                    break;
                case 3:
                    binding.more.setVisibility(View.VISIBLE);
                    binding.more.setText("推荐店铺>");
                    break;
                case 4:
                case 5:
                    binding.more.setVisibility(View.VISIBLE);
                    binding.more.setText("推荐活动>");
                    break;
                default:
                    break;
            }

            // Animates around the image's current offset: with an offset of 0 the keyframes are
            // -10, 0, 10, 0. Each 300 ms cycle repeats forever, and REVERSE plays alternate cycles
            // backwards.
            float translationY = binding.img.getTranslationY();
            mTranslationY = ObjectAnimator.ofFloat(binding.img, "translationY",
                    translationY - 10, translationY, translationY + 10, translationY);
            mTranslationY.setDuration(300).setRepeatCount(ObjectAnimator.INFINITE);
            mTranslationY.setRepeatMode(ObjectAnimator.REVERSE);
            mTranslationY.start();
        } else {
            binding.moreLl.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the target matching mDetailsBean.type using targetid. Type 2 passes parent_id and
     * targetid parsed as an int, so targetid must be a decimal integer there or parseInt throws.
     * Type 3 opens the common fragment page with code 1001, and types 4 and 5 open the activity
     * product list with 1 and 2. Type 1, other types and missing details do nothing.
     */
    public void more() {
        if (mDetailsBean != null) {
            int type = mDetailsBean.type;
            switch (type) {
                case 2:
                    EbussinessShopListActivity.launchActivity(mContext, mDetailsBean.parent_id, Integer.parseInt(mDetailsBean.targetid));
                    break;
                case 3:
                    EbussinessCommonFragmentActivity.launcher(mContext, 1001, mDetailsBean.targetid);
                    break;
                case 4:
                    EbussinessActivityProdListActivity.launchActivity(mContext, mDetailsBean.targetid, 1);
                    break;
                case 5:
                    EbussinessActivityProdListActivity.launchActivity(mContext, mDetailsBean.targetid, 2);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Pauses only a running animation; onResume calls start, which plays it again from the
     * beginning rather than resuming it.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mTranslationY != null && mTranslationY.isRunning()) {
            mTranslationY.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mTranslationY != null) {
            mTranslationY.start();
        }
    }

    /**
     * end() stops the infinite animation at its final value before the activity goes away.
     */
    @Override
    public void onDestroy() {
        if (mTranslationY != null) {
            mTranslationY.end();
        }
        super.onDestroy();
    }
}
