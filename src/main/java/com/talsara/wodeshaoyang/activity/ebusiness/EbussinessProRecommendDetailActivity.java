/*
 * Shows a recommendation detail page made of an H5 page and a grid of recommended products.
 * initData reads the detail id and calls getData, and the reply for request code 71941 arrives in
 * dispatchNetResponse. That method stores detailBean and calls setData, which loads h5url into the
 * WebView, appends the products to the four-column grid, labels the "more" link by type and starts
 * a bouncing animation on an image. more() and getShareObj both read detailBean, so they do
 * nothing until a response has been stored. The WebView clients send links to other hosts to
 * outside apps, handle phone links and geolocation prompts, and switch to landscape fullscreen for
 * video. onPause, onResume and onDestroy drive the animator and the WebView.
 */
package com.talsara.wodeshaoyang.activity.ebusiness;

import app.ebusiness.ShopPicAdapter2;

import android.app.AlertDialog;
import android.animation.ObjectAnimator;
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

import app.util.SkinTheme;
import app.util.PermissionUtils;
import app.util.LocationUtils;
import util.WebViewHelper2;
import util.ToastUtil;

import app.strings.Messages;

import app.popup.SharePopup;

import app.binding.ProRecommendDetailBinding;

import app.util2.TextTimeUtils;

/**

* @desc  : 电商 推荐图文详情
*/
public class EbussinessProRecommendDetailActivity extends BaseTitleBarActivity2 {


    @Override
    public void setRootView() {
        binding = ProRecommendDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    /**
     * The view binding is created in setRootView; every other method reaches its views through
     * this field.
     */
    public ProRecommendDetailBinding binding;

    /**
     * Comes from the "detailId" extra that launcher puts in. It stays null if the intent has no
     * extras.
     */
    public String detailId;
    /**
     * Null until a successful response. more(), isDetailPageHost and getShareObj all test for null
     * before using it.
     */
    public EbProRecommendDetailsBean detailBean;

    /**
     * The grid must be set up before any response arrives, because setData appends to proList and
     * calls adapter.
     */
    private void initView() {
        initWebView();
        initGridView();
        binding.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //查看更多动作
                more();
            }
        });
    }

    /**
     * Created only when setData finds products; otherwise it stays null and the lifecycle methods
     * skip it.
     */
    public ObjectAnimator animator;

    @Override
    public void onDestroy() {
        if (animator != null) {
            // The animator runs with infinite repeats, so it is ended explicitly before the
            // activity goes away.
            animator.end();
        }
        // The WebView is destroyed before super.onDestroy, while the binding is still in use.
        binding.webView.destroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only a running animator is paused, which keeps the infinite animation from ticking while
        // the page is off screen.
        if (animator != null && animator.isRunning()) {
            animator.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (animator != null) {
            // start() restarts the animation from its first value rather than resuming where
            // onPause paused it.
            animator.start();
        }
    }

    public final void setData(EbProRecommendDetailsBean detailsBean) {
        //数据分类展示
        binding.webView.loadUrl(detailsBean.h5url);
        //判断是否有推荐产品
        List<EbProdListBean> proList = detailsBean.proList;
        // With no products the whole more/grid area is hidden and no animator is created.
        if (proList != null && !proList.isEmpty()) {
            // Products are appended to the list the adapter was built with, so
            // notifyDataSetChanged is what makes the grid show them.
            this.proList.addAll(detailsBean.proList);
            adapter.notifyDataSetChanged();
            binding.moreLl.setVisibility(View.VISIBLE);
            //查看更多的展示和标题
            int type = detailsBean.type;
            // The type decides the label of the "more" link, and more() uses the same type to pick
            // a destination. Type 1 hides the link; 4 and 5 share a label but open the activity
            // list in different modes.
            switch (type) {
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
                    //这里统一显示推荐活动
                        binding.more.setVisibility(View.VISIBLE);
                        binding.more.setText("推荐活动>");
                    break;
                case 5:
                        binding.more.setVisibility(View.VISIBLE);
                        binding.more.setText("推荐活动>");
                    break;
                default:
                    break;
            }
            //找到imgaeview并且动画
            float translationY = binding.img.getTranslationY();
            // The keyframes are the current offset minus 10, the offset, plus 10 and back. With an
            // offset of 0 that is -10, 0, 10, 0 over 300 ms, played back and forth forever because
            // of REVERSE.
            animator = ObjectAnimator.ofFloat(binding.img, "translationY", 
                    translationY - 10, translationY, 10 + translationY, translationY);
            animator.setDuration(300).setRepeatCount(ObjectAnimator.INFINITE);
            animator.setRepeatMode(ObjectAnimator.REVERSE);
            animator.start();
        }else{
            binding.moreLl.setVisibility(View.GONE);
        }
    }

    /**
     * A raw list shared with ShopPicAdapter2; setData fills it with EbProdListBean items.
     */
    public List proList;
    public ShopPicAdapter2 adapter;

    private void initGridView() {
        // The grid shows four product tiles per row.
        binding.gridView.setNumColumns(4);
        proList = new ArrayList();
        adapter = new ShopPicAdapter2(this, proList);
        binding.gridView.setAdapter(adapter);
    }

    /**查看更多动作*/
    public void more() {
        // Before detailBean is loaded, or for types 1 and others without a case, a tap does
        // nothing.
        if ( detailBean != null){
            switch (detailBean.type){
                case 2:
                    // targetid must be an integer string here; Integer.parseInt throws
                    // NumberFormatException for anything else, and nothing catches it.
                    EbussinessShopListActivity.launchActivity(mContext,detailBean.parent_id, Integer.parseInt(detailBean.targetid));
                    break;
                case 3:
                    // The 1001 value selects what EbussinessCommonFragmentActivity shows for this
                    // target id.
                    EbussinessCommonFragmentActivity.launcher(mContext,1001,detailBean.targetid);
                    break;
                case 4:
                    //走活动
                    EbussinessActivityProdListActivity.launchActivity(mContext,detailBean.targetid,1);
                    break;
                case 5:
                    //走活动
                    EbussinessActivityProdListActivity.launchActivity(mContext,detailBean.targetid,2);
                    break;

                default:

                    break;
            }

        }

    }

    private boolean isDetailPageHost(String url) {
        // With no loaded h5url, no link counts as the detail page's own host, so every http(s)
        // link is opened outside.
        if (detailBean == null || TextTimeUtils.isEmptyOrNull(detailBean.h5url)) {
            return false;
        }
        String host = Uri.parse(detailBean.h5url).getHost();
        // Hosts are compared ignoring letter case, so hosts that differ only in case match. A url
        // without a host gives null on the right-hand side, which never matches.
        return host != null && host.equalsIgnoreCase(Uri.parse(url).getHost());
    }

    private void initWebView() {
        binding.webView.setFocusable(false);
        binding.webView.setFocusableInTouchMode(false);
        //配置
        WebViewHelper2.configure(binding.webView);
        binding.webView.requestFocusFromTouch();
        final DemoJavascriptInterface demoJavascriptInterface = new DemoJavascriptInterface(mContext, binding.webView);
        // Pages loaded in this WebView can call DemoJavascriptInterface under the name
        // "chanceapp".
        binding.webView.addJavascriptInterface(demoJavascriptInterface, "chanceapp");
        //添加下载功能
        binding.webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Download links are handed to whatever app handles ACTION_VIEW for the url. If no
                // app can take it, the exception is swallowed and nothing happens.
                try {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } catch (Exception e) {

                }
            }
        });
        //页面
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (binding != null && binding.webView != null && binding.webView.getSettings() != null) {
                    // Images are blocked in onPageStarted and unblocked here, so page text renders
                    // before network images load.
                    binding.webView.getSettings().setBlockNetworkImage(false);
                }
                if (binding != null && binding.webviewProgressbar != null) {
                    binding.webviewProgressbar.setVisibility(View.INVISIBLE);
                }
                // loadSuccess is called when each page finishes, which clears the loading state
                // even for pages navigated to inside the WebView.
                loadSuccess( );
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (binding != null && binding.webviewProgressbar != null) {
                    binding.webviewProgressbar.setVisibility(View.VISIBLE);
                }
                if (binding!=null&&binding.webView != null && binding.webView.getSettings() != null)
                    binding.webView.getSettings().setBlockNetworkImage(true);

            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Errors also call loadSuccess, so a failed page never leaves the loading overlay
                // on screen.
                loadSuccess( ); //任何的异常情况当做 加载成功处理
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // An http or https link whose host differs from h5url's host is opened by an
                // outside app and never loaded here. True tells the WebView the link is handled.
                if (url != null && (url.startsWith("http:") || url.startsWith("https:")) && !isDetailPageHost(url)) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                    }
                    return true;
                }


                // The remaining branches see only same-host web links or non-web schemes. A null
                // hit-test result is treated like a link followed by script rather than a tap.
                WebView.HitTestResult hit = view.getHitTestResult();
                if (!TextUtils.isEmpty(url) && hit == null) {
                    if (url != null) {
                        if (url.startsWith("tel:")) {
                            // substring(4) drops the "tel:" prefix, so "tel:12345" yields "12345"
                            // for the permission request and the call.
                            String phone = url.substring(4);
                            //拨打电话
                            requestPhonePerssion(phone);
                        } else if (url.startsWith("http:") || url.startsWith("https:")) {
                            // Only same-host web links reach this point, so they stay inside this
                            // WebView.
                            view.loadUrl(url);
                        } else {
                            try {
                                Intent intent;
                                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                startActivity(intent);
                            } catch (Exception e) {
                            }
                        }
                    }
                    return true;
                }else if (!TextUtils.isEmpty(url)
                        && (hit.getType() == WebView.HitTestResult.UNKNOWN_TYPE || hit.getType() == WebView.HitTestResult.PHONE_TYPE)
                        && !url.startsWith("http:") && !url.startsWith("https:")) {
                    try {
                        Intent intent;
                        intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                    }
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        //这里是点击视频后显示的东西
        binding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // The page only gets location access through the runtime permission flow. On
                // success the origin is granted (not retained), and on failure it is denied.
                PermissionUtils.requestLocationPermission(EbussinessProRecommendDetailActivity.this, 1, "获取您的当前位置以便于为您推荐周边生活服务",
                        new PermissionUtils.PermissionCallback() {
                            @Override
                            public void onSuccess() {
                                callback.invoke(origin, true, false);
                                // After granting, a location fix is requested. The fix is not
                                // used; the callback only checks whether network location is
                                // switched on.
                                LocationUtils.requestLocation(mContext, new LocationUtils.LocationCallback() {
                                    @Override
                                    public void Success(TencentLocation location) {
                                        LocationManager locationManager = (LocationManager) mContext.getSystemService(LOCATION_SERVICE);
                                        // 判断网络定位是否开启，如果没有开启则提示开启
                                        if (!locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                                            AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
                                            dialog.setMessage("请打开WLAN及移动网络定位");
                                            dialog.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                                    startActivityForResult(intent, 0);
                                                }
                                            });
                                            dialog.setNeutralButton("取消", new android.content.DialogInterface.OnClickListener() {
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
            public void onHideCustomView() {//退出全屏
                // This reverses fullScreenForVedio: window flags are cleared and the orientation
                // returns to portrait before the WebView is shown again.
                quitFullScreenForVedio();
                if (customViewCallback != null) {
                    // The stored callback tells the WebView its fullscreen view is gone.
                    customViewCallback.onCustomViewHidden();
                }
                binding.webView.setVisibility(View.VISIBLE);
                // The video view added in onShowCustomView is removed and its container hidden.
                binding.videoContainer.removeAllViews();
                binding.videoContainer.setVisibility(View.GONE);
                super.onHideCustomView();
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (binding != null && binding.webviewProgressbar != null) {
                    // The progress bar follows page loading from 0 to 100; onPageFinished hides
                    // it.
                    binding.webviewProgressbar.setProgress(newProgress);
                }

            }

            @Override
            public void onShowCustomView(final View view, final CustomViewCallback callback) {//横屏全屏
                // The video's custom view replaces the WebView on screen, inside videoContainer.
                // The callback is kept so onHideCustomView can report the exit.
                fullScreenForVedio();
                binding.webView.setVisibility(View.GONE);
                binding.videoContainer.setVisibility(View.VISIBLE);
                binding.videoContainer.addView(view);
                customViewCallback = callback;
                super.onShowCustomView(view, callback);
            }
        });
    }

    private void fullScreenForVedio() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The screen stays on while video plays fullscreen, and the orientation is forced to
        // landscape.
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

    }

    private void quitFullScreenForVedio() {
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        // The fullscreen bit is cleared by masking the window attributes and writing them back.
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(attrs);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * Set in onShowCustomView and used in onHideCustomView; it stays null until a video enters
     * fullscreen.
     */
    public WebChromeClient.CustomViewCallback customViewCallback;

    /**
     * The detail id travels under the "detailId" key that initData reads.
     */
    public static void launcher(Context context,String detailId){
        Intent intent = new Intent(context,EbussinessProRecommendDetailActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets this start from a Context that is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putString("detailId",detailId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    @Override
    public void dispatchNetResponse(String url, int requestCode, String errorCode, Object data) {
        super.dispatchNetResponse(url, requestCode, errorCode, data);
        cancelProgressDialog();
        // The progress dialog and loading state are cleared for every response, before the request
        // code is checked.
        loadSuccess( );
        if (requestCode == 71941) {
            //初次进入动作
            if ("500".equals(url)) {
                //获取成功
                if (data != null && data instanceof EbProRecommendDetailsBean) {
                    // detailBean is stored before setData runs, so isDetailPageHost and more() can
                    // use it from the first page load onward.
                    this.detailBean = (EbProRecommendDetailsBean) data;
                    setData(detailBean);
                } else {
                    // A success code whose data is not an EbProRecommendDetailsBean is treated as
                    // a failure.
                    loadFailure();
                }
            } else if ("-1".equals(url)) {
                // The url value "-1" stands for a network error: a toast is shown as well as the
                // failure state.
                errorCode = Messages.networkError();
                ToastUtil.showShort(mActivity, errorCode);
                loadFailure();
            } else {
                loadFailure();
            }
        }
    }

    @Override
    public void LoadingFarlureClickCallBack() { //网络异常重新加载网络动作
        // A retry re-sends the same detailId through getData.
        this.getData();
    }

    public void getData() {
        loading(); //显示加载中
        // The response returns through dispatchNetResponse under request code 71941.
        EbussinessHelper.getImageTextDetail(this,detailId);
    }

    @Override
    public void initData() {
        super.initData();
        Bundle bundle = getIntent().getExtras();
        if (bundle!= null) {
            this.detailId = bundle.getString("detailId");
        }
        // getData runs even when the bundle was missing, in which case it requests with a null
        // detailId.
        getData();

    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle("图文详情");
        initView();
        // The right title-bar icon opens the share popup.
        setRightIcon(SkinTheme.getInstance().getThemeIcon6());
        setmOnRightClickListener(new TitleRightClickListener() {
            @Override
            public void onClick(View v) {
                showMoreItem(v);
            }
        });
    }

    /**
     * 显示更多菜单（分享）
     * @param v*/
    private void showMoreItem(View v) {
        ArrayList list = new ArrayList<>();
        //这里是分享
        SharePopup popup =new SharePopup(this, list, new MenuItemCallback() {
            @Override
            public boolean onCallBack(OMenuItem item, int actionId) {
                // Returning false leaves the handling of every menu item to SharePopup.
                return false;
            }
        });
        // getShareObj may return null when nothing has loaded yet or the bean has neither a share
        // url nor a share description; that null is passed on to the popup as is.
        popup.showShareLists(getShareObj()); //显示默认的分享
        popup.togglePopup(v);
    }
    /**
     * 获得分享对象
     * @return 分享对象
     */
    private ShareObj getShareObj() {
        ShareObj obj = null;
        // A share object is built only when detailBean is loaded and has a share url or a share
        // description. Otherwise the method returns null.
        if (detailBean != null&&(!TextTimeUtils.isEmptyOrNull(detailBean.shareUrl) || !TextTimeUtils.isEmptyOrNull(detailBean.shareDesc))) {
            obj = new ShareObj();
            obj.setTitle(detailBean.shareTitle); // 设置title
            obj.setShareId(detailBean.id); // 设置shareId
            obj.setContent(detailBean.shareDesc); // 分享描述
            obj.setShareUrl(detailBean.shareUrl); // 分享链接
            obj.setImgUrl(detailBean.shareImg); // 分享图片
            // Share type 31 is passed through to ShareObj as it is.
            obj.setShareType(31);
        }
        return obj;
    }
}
