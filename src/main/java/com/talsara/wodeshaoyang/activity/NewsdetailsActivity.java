/*
 * Shows one news item in a WebView, with a themed title bar, a comment input bar and a share menu
 * popup. initData takes the news id from the launching intent, and initWidget wires the views and
 * the WebView, ending with a request for the item's details. The reply handled under code 4113
 * stores newsBean and loads the page URL. The page reaches the activity through a JavaScript
 * bridge (open comments, generic requests answered through doRequestRs, title-bar state), and the
 * activity pushes posted comments back into the page through setComment. Login changes arriving
 * over EventBus reload the page with the current user id.
 */
package com.talsara.wodeshaoyang.activity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.JsonObject;
import com.tencent.map.geolocation.TencentLocation;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.yellowpage.YellowPageDiscussActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.Menu.ShareObj;
import com.talsara.wodeshaoyang.data.NewsBean;
import com.talsara.wodeshaoyang.data.helper.CommonRequestHelper;
import com.talsara.wodeshaoyang.data.helper.MineRemoteRequestHelper;
import com.talsara.wodeshaoyang.data.helper.NewsRequestHelper;
import com.talsara.wodeshaoyang.data.helper.WebViewHelper;
import com.talsara.wodeshaoyang.data.helper.YellowPageRequestHelper;
import com.talsara.wodeshaoyang.data.web.DemoJavascriptInterface;
import com.talsara.wodeshaoyang.data.web.WebRequestBean;

import app.binding.InfoDetailsBinding;
import callback.LoginCallback;
import app.callback.MenuItemCallback;
import app.callback.VoidCallback;
import config.AppConfig;
import app.config.ServerIds;
import app.popup.SharePopup;
import app.strings.CommonToasts;
import app.strings.FavoriteToasts;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.DialogHelper;
import app.util.JsonUtils;
import app.util.LocationUtils;
import common.MenuItemFactory;
import app.util.MiuiUtils;
import app.util.PermissionUtils;
import app.util.SkinTheme;
import app.util.UrlBuilder;
import app.util.UrlHelper;
import app.util.ViewStyles;
import app.util.WebViewHelper2;
import app.util2.DeviceUtils;
import app.util2.Logger;
import app.util2.TextTimeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新闻详情页面
 *
 */
public class NewsdetailsActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Inflated in setRootView; every view access goes through it, so setRootView must have run
	 * before any method that touches views.
	 */
	public InfoDetailsBinding binding;

	/**
	 * Current user, or null when logged out; replaced by login callbacks and by onLoginEvent, and
	 * its id goes into page URLs, comments and bridge requests, with "0" used when it is absent.
	 */
	public LoginBean loginUser;

	/**
	 * Held as text; collectNews parses it back into an int for the add-to-favorites call.
	 */
	public String newsId;

	/**
	 * Null until the details reply arrives. Its collect flag ("1" meaning favorited) drives
	 * collectNews and the menu's favorite state.
	 */
	public NewsBean newsBean;

	/**
	 * Kept so that a dialog already showing is dismissed before a new one replaces it, and so both
	 * dialog callbacks can dismiss it.
	 */
	public Dialog confirmDialog;

	/**
	 * Last count from onMessageNumberLisener; buildMenuItems copies it onto the notice menu item.
	 */
	public int messageNumber;

	/**
	 * Non-null only while a video is in full screen; onKeyDown tests it to decide whether back
	 * should leave the video first.
	 */
	public WebChromeClient.CustomViewCallback customViewCallback; //视频播放时的回调

	/**
	 * Lets CommentTextWatcher restyle the commit button only when the box goes from empty to
	 * non-empty, not on every keystroke.
	 */
	public boolean commentInputActive_=false;//评论栏处于激活状态

	@Override
	public void initData() {
		// Null when nobody is logged in.
		this.loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
		// Bundle.getInt returns 0 for a missing key, so an intent without "values" gives "0".
		newsId = String.valueOf(getIntent().getExtras().getInt("values"));
		String detailId = getIntent().getStringExtra("intent.detailId");
		// A non-blank string extra wins over the int one; for example, values=12 with detailId
		// "345" gives newsId "345".
		if(!TextTimeUtils.isBlankString(detailId)){
			newsId = detailId;
		}
	}

	private void initTitleBar() {
		// The title depends on AppConfig.buildCode: a blank title, a fixed literal, one of two
		// string resources, with title_news_index as the default.
		if(AppConfig.buildCode == 85){
			binding.publicTitleBar.tvCenterTitle.setText(" ");
		}else if (AppConfig.buildCode == 92){
			binding.publicTitleBar.tvCenterTitle.setText("城事");
		}else if (AppConfig.buildCode == 126){
			binding.publicTitleBar.tvCenterTitle.setText(this.mContext.getResources().getString(R.string.home_city_news_day));
		}else {
			binding.publicTitleBar.tvCenterTitle.setText(this.mContext.getResources().getString(R.string.title_news_index));
		}
		// Theme icons and backgrounds come from SkinTheme and ViewStyles, so the bar follows the
		// current skin.
		ViewStyles.applyIconBackgrounds(binding.publicTitleBarMlayout,null);
		SkinTheme.getInstance().applyDefaultTopBarHeight(this.mContext,binding.publicTitleBarMlayout);
		binding.publicTitleBar.ivLeftBack.setImageDrawable(SkinTheme.getInstance().getThemeIcon1());
		binding.publicTitleBar.ivLeftClose.setImageDrawable(SkinTheme.getInstance().getThemeIcon4());
		binding.publicTitleBar.ivRightRefresh.setImageDrawable(SkinTheme.getInstance().getThemeIcon5());
		binding.publicTitleBar.ivRightShare.setImageDrawable(SkinTheme.getInstance().getThemeIcon6());
		ViewStyles.applyIconBackgrounds(binding.publicTitleBar.getRoot(),binding.publicTitleBar.titleBar.getRootView());
		ViewStyles.applyTransparentBackground(binding.publicTitleBar.tvCenterTitle);
	}

	@Override
	public void initWidget() {
		/**初始化沉浸式状态栏*/
		initStatusBar();
		// initWebView ends by requesting the details, so the title bar and WebView clients are in
		// place before any reply can load a page.
		initTitleBar();
		initWebView();
		// The watcher keeps commentInputActive_ in step with whether the box holds text.
		binding.discussInputTv.addTextChangedListener(new CommentTextWatcher());
		ViewStyles.applyRoundedBackground(binding.discussCommitTv);

		binding.publicTitleBar.ivRightShare.setOnClickListener(this);
		binding.publicTitleBar.ivLeftBack.setOnClickListener(this);
		binding.publicTitleBar.ivLeftClose.setOnClickListener(this);
		binding.publicTitleBar.ivRightRefresh.setOnClickListener(this);
		binding.discussCommitTv.setOnClickListener(this);
		binding.shareIv.setOnClickListener(this);
	}

	/**
	 * Compares the link's host with the host of the news page URL, falling back to
	 * UrlBuilder.baseUrl() while newsBean or its URL is missing. The comparison ignores case, so
	 * "News.Host" matches "news.host". A page URL with no host returns false, which sends every
	 * http(s) link outside.
	 */
	private boolean isNewsPageHost(String url) {
		String page = newsBean == null || TextTimeUtils.isEmptyOrNull(newsBean.getUrl()) ? UrlBuilder.baseUrl() : newsBean.getUrl();
		String host = Uri.parse(page).getHost();
		return host != null && host.equalsIgnoreCase(Uri.parse(url).getHost());
	}

	private void initWebView() {
		// Settings come from the shared helper first; the bridge is added afterwards.
		WebViewHelper2.configure(binding.newsWebView);
		binding.newsWebView.requestFocusFromTouch();
		DemoJavascriptInterface mDemoJavascriptInterface = new DemoJavascriptInterface(this.mContext,binding.newsWebView);
		// Pages reach the bridge under the name chanceapp. The three callbacks set below are what
		// the bridge can ask of this activity.
		binding.newsWebView.addJavascriptInterface(mDemoJavascriptInterface, "chanceapp");
		mDemoJavascriptInterface.setShowCommentInterface(new DemoJavascriptInterface.ShowCommentInterface(){
			public void showComment(){
				// Same result as the menu's comment item: the comment list screen opens.
				NewsdetailsActivity.this.openDiscussActivity();
			}
		});

		mDemoJavascriptInterface.setmWebCommonRequestInterface(new DemoJavascriptInterface.WebCommonRequestInterface(){
			@Override
			public void commonRequest(String data) {
				// Empty or non-JSON payloads and payloads without a url are dropped silently.
				// Logged-out users go out as uid "0". The 1245185 handler in
				// dispatchNetResponseWithReqParam answers the page, tagged with the request's
				// uuid.
				if (TextTimeUtils.isEmptyOrNull(data) || !JsonUtils.isJson(data)) {return;}
				WebRequestBean webRequest = (WebRequestBean) JsonUtils.fromJson2(data,WebRequestBean.class);
				if (webRequest == null || TextTimeUtils.isEmptyOrNull(webRequest.getUrl())) {return;}
				String uid = NewsdetailsActivity.this.loginUser == null ? "0" : NewsdetailsActivity.this.loginUser.id;
				WebViewHelper.getCommonData(NewsdetailsActivity.this,webRequest.getUrl(), webRequest.getParams(),webRequest.getUuid(),uid);
			}
		});

		mDemoJavascriptInterface.setmMoreIconInterface(new DemoJavascriptInterface.MoreIconInterface(){
			@Override
			public void onchange(final String state) {
				// Posting to the main-loop handler runs setCommentBarState's view changes on the
				// loop that owns the views, after a 100 ms delay.
				NewsdetailsActivity.this.mMainLoopHandler.postDelayed(new Runnable() {
					public void run() {
						setCommentBarState(state);
					}
				},100);
			}
		});

		binding.newsWebView.setDownloadListener(new DownloadListener() {
			@Override
			public void onDownloadStart(String url, String userAgent,String contentDisposition, String mimetype,long contentLength) {
				// Downloads are handed to another app with ACTION_VIEW. If startActivity throws,
				// the exception is caught and the tap does nothing.
				try{
					Uri uri = Uri.parse(url);
					Intent intent = new Intent(Intent.ACTION_VIEW,uri);
					NewsdetailsActivity.this.startActivity(intent);
				}catch (Exception e){
				}
			}
		});
		binding.newsWebView.setWebViewClient(new WebViewClient() {

			public void onReceivedError(WebView view, int errorCode,String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
			}
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// An http(s) link to another host opens in an external app, and returning true
				// keeps this WebView from loading it.
				if (url != null && (url.startsWith("http:") || url.startsWith("https:")) && !isNewsPageHost(url)) {
					try {
						Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
						NewsdetailsActivity.this.startActivity(intent);
					} catch (Exception ex) {
					}
					return true;
				}
				// With no hit-test result the URL is routed by scheme. A tel: link goes to the
				// phone-permission flow with the text after its 4-character prefix ("tel:12345"
				// gives "12345"). A same-host http(s) link loads here, and any other scheme goes
				// to an external app.
				WebView.HitTestResult hit  = view.getHitTestResult();
				if (!TextUtils.isEmpty(url) && hit == null) {
					if (url != null) {
						/**如果打开tel协议 直接会打开一个拨号页面 但是还是必须有权限 CALL_PHONE 动态赋权限的 查看权限页面**/
						if (url.startsWith("tel:")) {
							String tel = url.substring(4);
							NewsdetailsActivity.this.requestPhonePerssion(tel);
						} else if (url.startsWith("http:") || url.startsWith("https:")) {
							view.loadUrl(url);
						} else {
							try {
								Intent intent = new Intent(Intent.ACTION_VIEW,
										Uri.parse(url));
								NewsdetailsActivity.this.startActivity(intent);
							} catch (Exception e) {
							}
						}
					}
					return true;
				}

				// When the hit result exists and is of unknown or phone type, non-http(s) schemes
				// go to an external app. Anything else falls through to the default, which lets
				// the WebView load it.
				if(!TextUtils.isEmpty(url) && (hit.getType() == WebView.HitTestResult.UNKNOWN_TYPE || hit.getType() == WebView.HitTestResult.PHONE_TYPE) && !url.startsWith("http:") && !url.startsWith("https:")){
					try {
						Intent intent = new Intent(Intent.ACTION_VIEW,
								Uri.parse(url));
						NewsdetailsActivity.this.startActivity(intent);
					} catch (Exception e) {
					}
					return true;
				}

				return super.shouldOverrideUrlLoading(view, url);
			}

			// Network images stay blocked while the page loads and are unblocked in
			// onPageFinished, so the text can render first.
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				if( binding!=null && binding.webviewProgressbar!=null){
					binding.webviewProgressbar.setVisibility(View.VISIBLE);
				}
				if( binding!=null && binding.newsWebView!=null && binding.newsWebView.getSettings()!=null){
					binding.newsWebView.getSettings().setBlockNetworkImage(true);
				}
			}

			// Reverses onPageStarted: hides the bar and lets images load.
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				/**加载完成后关闭进度条**/
				if( binding!=null && binding.webviewProgressbar!=null){
					binding.webviewProgressbar.setVisibility(View.INVISIBLE);
				}
				if( binding!=null && binding.newsWebView!=null && binding.newsWebView.getSettings()!=null){
					binding.newsWebView.getSettings().setBlockNetworkImage(false);
				}
			}
		});

		binding.newsWebView.setWebChromeClient(new WebChromeClient() {

			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// newProgress runs from 0 to 100 and feeds the custom bar directly.
				super.onProgressChanged(view, newProgress);
				/**自定义进度条**/
				binding.webviewProgressbar.setProgress(newProgress);
			}

			public void onShowCustomView(View view, CustomViewCallback callback) {
				// Enters full screen, hides the WebView, puts the player view in videoContainer
				// and keeps the callback. onHideCustomView and onKeyDown undo these same steps.
				fullScreenForVedio(); //让播放视频的时候 全屏
				//隐藏原来界面
				binding.newsWebView.setVisibility(View.GONE);
				//将播放的控件嵌入进来
				binding.videoContainer.setVisibility(View.VISIBLE);
				binding.videoContainer.addView(view);
				customViewCallback = callback;
				super.onShowCustomView(view, callback);
			}

			@Override
			public void onHideCustomView() {
				//用来退出全屏
				quitFullScreenForVedio();
				// Tells the WebView the custom view is gone, then restores the layout. Clearing
				// the callback lets the back key behave normally again.
				if (customViewCallback != null) {
					customViewCallback.onCustomViewHidden();
				}
				// 更换回原来界面
				binding.newsWebView.setVisibility(View.VISIBLE);
				binding.videoContainer.removeAllViews();
				binding.videoContainer.setVisibility(View.GONE);
				customViewCallback = null;
				super.onHideCustomView();
			}
			/*获取地理位置*/
			@Override
			public void onGeolocationPermissionsShowPrompt(String origin,
														   GeolocationPermissions.Callback callback) {
				// Asks for location permission with request code 1. The page's origin is allowed
				// only when permission succeeds, and the false retain argument means the grant is
				// not remembered, so the page asks again next time.
				PermissionUtils.requestLocationPermission(NewsdetailsActivity.this,1,"获取您的当前位置以便于为您推荐周边生活服务",new PermissionUtils.PermissionCallback(){
					@Override
					public void onSuccess() {
						callback.invoke(origin, true, false);
						// After the grant a location request runs; on success the network provider
						// is checked, and if it is off a dialog offers the system location
						// settings.
						LocationUtils.requestLocation(NewsdetailsActivity.this.mContext, new LocationUtils.LocationCallback() {
							@Override
							public void Success(TencentLocation location) {
								LocationManager mLocationManager = (LocationManager)NewsdetailsActivity.this.mContext.getSystemService(Context.LOCATION_SERVICE);
								//判断网络定位是否开启，如果没有则提示开启
								if(!mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)){
									AlertDialog.Builder builder = new AlertDialog.Builder(NewsdetailsActivity.this.mContext);
									builder.setMessage("请打开WLAN及移动网络定位");
									builder.setPositiveButton("确定",new DialogInterface.OnClickListener(){
										public void onClick(DialogInterface dialog, int which) {
											//转到手机的位置设置界面
											Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
											// Started with request code 0; onActivityResult acts
											// only on result code 203, so returning from settings
											// changes nothing here.
											NewsdetailsActivity.this.startActivityForResult(intent,0); // 设置完成后返回到原来的界面
										}
									});
									builder.setNeutralButton("取消",new DialogInterface.OnClickListener(){

										@Override
										public void onClick(DialogInterface dialog,
															int which) {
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
						// Denies the origin, so the page's geolocation call fails.
						callback.invoke(origin, false, false);
						return;
					}
				});
				super.onGeolocationPermissionsShowPrompt(origin, callback);
			}
		});
		// Runs last so the page loaded from its reply uses the clients and bridge set above.
		loadNewsDetails();/***加载当前新闻的详情*/
	}

	@Override
	public void widgetClick(View v) {
		super.widgetClick(v);
		int vid = v.getId();
		// The title-bar share icon and the bottom share_iv open the same popup, both anchored on
		// the title-bar icon.
		if(vid == R.id.iv_right_share){  //分享
			showShareMenu(binding.publicTitleBar.ivRightShare);
		}else if(vid == R.id.iv_right_refresh){  //刷新
			binding.newsWebView.reload();
		}else if (vid == R.id.iv_left_close){  //关闭
			finish();
		}else if (vid == R.id.iv_left_back){  //返回
			// Same history-then-confirm path as the hardware back key once no video is showing.
			handleBack();
		}else if(vid == R.id.discuss_commit_tv){
			this.submit();
		}else if (vid == R.id.share_iv) {
			this.showShareMenu(binding.publicTitleBar.ivRightShare);
		}
	}

	private void submit() {
        // Without a network nothing happens, not even the login step.
        if(!isNetwork()){return;}
		LoginActivity.loginWithListener(this.mContext, new LoginCallback(){
			@Override
			public void onLogin(LoginBean loginBean) {
				// The user from the callback replaces loginUser. A forbid value of 1 stops with a
				// hint, and text that is blank after trimming shows an empty-content toast instead
				// of posting.
				NewsdetailsActivity.this.loginUser = loginBean;
				if(NewsdetailsActivity.this.loginUser.forbid==1){
					AppToast.showShort(NewsdetailsActivity.this.mContext, Messages.forbiddenHint());
					return;
				}
				String content = NewsdetailsActivity.this.binding.discussInputTv.getText().toString().trim();
				if(!content.isEmpty()){
					NewsdetailsActivity.this.submitComment(content);
				}else{
					AppToast.showShort(NewsdetailsActivity.this.mContext,FavoriteToasts.commentContentNull());
				}
			}
		});
	}

	/**收藏*/
	public final void collectNews(){
		// Does nothing until the details have loaded.
		if(newsBean != null){
			LoginActivity.loginWithListener(this.mContext, new LoginCallback() {
				@Override
				public void onLogin(LoginBean loginBean) {
					NewsdetailsActivity.this.loginUser = loginBean;
					// Flag "1" sends the remove call and anything else sends the add call, both
					// with kind 3. The local flag changes only when the 1794 or 1795 reply
					// succeeds.
					if(NewsdetailsActivity.this.newsBean.getCollect_flag().equals("1")){
						MineRemoteRequestHelper.deteteCollectData(NewsdetailsActivity.this,3,NewsdetailsActivity.this.newsId,NewsdetailsActivity.this.loginUser.id);
					}else{
						CommonRequestHelper.collection(NewsdetailsActivity.this,Integer.parseInt(NewsdetailsActivity.this.newsId),3,NewsdetailsActivity.this.loginUser.id);
					}
				}
			});
		}
	}

	/*提交评论数据*/
	public final void submitComment(String commentStr) {
		// uid falls back to "0" when there is no user or the id is blank. The code 7 handler posts
		// the input box's text rather than commentStr, so the box must keep its text until that
		// reply arrives.
		String uid = (loginUser == null || TextTimeUtils.isBlankString(loginUser.id)) ? "0":loginUser.id;
		YellowPageRequestHelper.submitToYellowDiscuss(this,uid,newsId,"3", commentStr);
	}

	/**构造分享数据*/
	public final ShareObj getShareObj(){
		// Stays null before the details load. Otherwise the first image, if any, is the picture,
		// and the share type is 3.
		ShareObj mShareObj = null;
		if(newsBean != null){
			mShareObj = new ShareObj();
			String imgUrl = null;
			String[] images = newsBean.getImages();
			if(images != null && images.length != 0){
				imgUrl = images[0];
			}
			mShareObj.setTitle(newsBean.getTitle());
			mShareObj.setContent(newsBean.getContent());
			mShareObj.setImgUrl(imgUrl);
			mShareObj.setShareUrl(newsBean.getShare_url());
			mShareObj.setShareType(3); //新闻分享
			mShareObj.setShareId(String.valueOf(newsBean.getId()));
		}
		return mShareObj;
	}

	/**构造操作数据**/
	public final List<OMenuItem> buildMenuItems(){
		// Items come from MenuItemFactory in the order 1002, 1003, 1017, 1009, 1011. Null items
		// are skipped, except the notice item, which gets its count before any check and so must
		// be returned by the factory.
		List<OMenuItem> mItems = new ArrayList<OMenuItem>();
		OMenuItem mFestivals = MenuItemFactory.createMenuItem(1002);
		OMenuItem mNotice = MenuItemFactory.createMenuItem(1003);
		mNotice.setMsgNumber(this.messageNumber);
		OMenuItem mCopy = MenuItemFactory.createMenuItem(1017);
		OMenuItem mCollect = MenuItemFactory.createMenuItem(1009);
		OMenuItem mShare = MenuItemFactory.createMenuItem(1011);
		if(mFestivals != null){
			mItems.add(mFestivals);
		}
		mItems.add(mNotice);
		if(mCopy != null){
			mItems.add(mCopy);
		}
		if(mCollect != null){
			mItems.add(mCollect);
		}
		if(mShare != null){
			mItems.add(mShare);
		}
		return mItems;
	}

	public final void showShareMenu(View v){
        // Type 1009 toggles favorites, 1011 opens the comment list and 1017 copies the share link.
        // The callback returns true for the first two and for 1017 when there is no share URL, and
        // false after a copy or for any other type.
        SharePopup sharePopup = new SharePopup(this,this.buildMenuItems(),new MenuItemCallback() {
			@Override
			public boolean onCallBack(OMenuItem item, int position) {
				if(item.getType()== 1009){
					NewsdetailsActivity.this.collectNews(); //收藏
					return true;
				}else{
					if(item.getType()== 1011){
						NewsdetailsActivity.this.openDiscussActivity(); //打开评论页面
						return true;
					}else{
						if(item.getType()== 1017){
							if(NewsdetailsActivity.this.newsBean ==null || TextTimeUtils.isEmptyOrNull(NewsdetailsActivity.this.newsBean.getShare_url()))return true;
							ClipboardManager cm = (ClipboardManager)NewsdetailsActivity.this.mContext.getSystemService(Context.CLIPBOARD_SERVICE);
							// The copied link has the user code of BaseApplication's login bean
							// appended, not that of loginUser.
							String shareUrl = UrlHelper.appendUserCode(newsBean.getShare_url(),BaseApplication.getInstance().getLoginBean());
							// 将文本内容放到系统剪贴板里。
							cm.setText(shareUrl);
							AppToast.showShort(NewsdetailsActivity.this, CommonToasts.copySuccess());
							return false;
						}
					}
				}
				return false;
			}
		});
		if(newsBean!=null){
			// The favorite mark is the collect flag parsed as an integer; it is skipped before the
			// details load.
			sharePopup.setFavoriteCollect(Integer.valueOf(newsBean.getCollect_flag()));
		}
		// getShareObj is null until the details load, and the popup receives that null as is.
		sharePopup.showShareLists(this.getShareObj());
		sharePopup.togglePopup(v);
	}

	public final void loadNewsDetails() {
		NewsRequestHelper.getNewsDetailsById(this, newsId);
	}
    /**处理返回键*/
	public final void handleBack() {
		// Page history is used up first, so back walks through the WebView's pages before leaving.
		if(binding.newsWebView.canGoBack()) {
			binding.newsWebView.goBack();
		}else {
			exitOrConfirm();
		}
	}
	/*退出或显示提示*/
	public final void exitOrConfirm(){
		// A draft that is non-blank after trimming asks before closing, and otherwise the screen
		// closes at once.
		if(this.isUpdateInfo()){  //输入信息还未保存
			showDelDialog(); //提示框提示用户 放弃保存 直接退出
		}else{
			finish(); //关闭本页面
		}
	}

	/**
	 * 调用js更新页面评论信息
	 */
	public final void sendCommentToJs(String info) {
		// Skipped when logged out, because the profile fields come from loginUser.
		if (loginUser == null) {
			//用户数据是空
			return;
		}
		JSONObject o = new JSONObject();
		try {
			o.put("headimage", loginUser.headimage);
			o.put("nickname", loginUser.nickname);
			o.put("msg",info);
			o.put("level",loginUser.level);
			o.put("mtitle",loginUser.mtitle);
			o.put("lc",loginUser.lc);
			//调用js 中的函数：setComment，参数作为转义后的字符串传入
			binding.newsWebView.evaluateJavascript("javascript:setComment(" + JSONObject.quote(o.toString()) + ")", null);
		} catch (JSONException e) {
			Logger.logError(e.toString());
		}
	}

	/**
	 * 打开评论列表页面
	 */
	public final void openDiscussActivity() {
		//跳转到本则新闻的评论列表页面  编号+where类型
		Intent intent = new Intent(this, YellowPageDiscussActivity.class);
		// The news id is sent as shop_id with comment_type 3 and where_in 203, and the screen is
		// started with request code 203.
		intent.putExtra("shop_id", newsId);
		intent.putExtra("comment_type", 3);  // 新闻
		intent.putExtra("where_in", 203);  // 从新闻进来
		this.startActivityForResult(intent, 203);
	}

	/**
	 * 设置评论栏中按钮的显示
	 * @param stateCode 1:显示评论 2:显示收藏 3:显示评论和收藏 其他:都不显示
	 */
	public final void setCommentBarState(String stateCode) {
		// "3" shows both the right group and refresh, "2" only refresh and "1" only the right
		// group. Any other value, null included, hides both.
		if("3".equals(stateCode)) {
			binding.publicTitleBar.rlRight.setVisibility(View.VISIBLE);
			binding.publicTitleBar.ivRightRefresh.setVisibility(View.VISIBLE);
		}else if("2".equals(stateCode)){
			binding.publicTitleBar.rlRight.setVisibility(View.GONE);
			binding.publicTitleBar.ivRightRefresh.setVisibility(View.VISIBLE);
		}else if("1".equals(stateCode)){
			binding.publicTitleBar.rlRight.setVisibility(View.VISIBLE);
			binding.publicTitleBar.ivRightRefresh.setVisibility(View.GONE);
		}else{
			binding.publicTitleBar.rlRight.setVisibility(View.GONE);
			binding.publicTitleBar.ivRightRefresh.setVisibility(View.GONE);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Tests the result code, not the request code. When it is 203, data must be non-null, and
		// each "dislist" entry is pushed to the page separately, in order.
		if (resultCode == 203) {
			String[] dislist = data.getStringArrayExtra("dislist");
			if(dislist != null && dislist.length > 0){
				for (int i = 0; i < dislist.length; i++) {
					sendCommentToJs(dislist[i]);
				}
			}
		}
	}

	@Override
	public void dispatchNetResponse(String resultCode, int requestCode,String resultDesc, Object obj) {
		super.dispatchNetResponse(resultCode, requestCode, resultDesc, obj);
		// Runs for every reply before the switch, so the progress dialog never outlives a
		// response.
		this.cancelProgressDialog();
		switch (requestCode) {
			case 7:
				this.cancelProgressDialog();
				// On "500", resultDesc is JSON whose "msg" is itself JSON text holding "status".
				// Status "0" shows the audit hint without touching the page, and any other value
				// shows success and pushes the box text to the page. The box is cleared only after
				// that push, since the push reads it. A parse failure logs the error and keeps the
				// text.
				if(resultCode.equals("500")){
					try {
						JSONObject json = new JSONObject(resultDesc);
						JSONObject jStatus = new JSONObject(json.optString("msg"));
						String status = jStatus.optString("status");
						if("0".equals(status)){ //审核中，页面不显示
							AppToast.showShort(this.mContext, Messages.commentAuditHint());
						}else{
							AppToast.showShort(this.mContext, Messages.commentSucceeded());
							/***调用js更新页面评论信息**/
							sendCommentToJs(binding.discussInputTv.getText().toString());
						}
						binding.discussInputTv.setText("");
					} catch (JSONException e) {
						Logger.logError(e.toString());
					}
				}else if ("-1".equals(resultCode)) {
					AppToast.showShort(this.mContext, Messages.networkError());
				}else{
					AppHelper.showToastOrFallback(this, Messages.operationFailed(), obj);
				}
				break;
			/**查询详情*/
			case 4113:
				// obj is cast to NewsBean. With no URL the page address is built from the app id,
				// the news id, the user id (or null) and the app version. Otherwise the news URL
				// gets the version parameter, plus the uid when logged in. onLoginEvent repeats
				// this choice.
				if(resultCode.equals("500")){
					this.newsBean = (NewsBean) obj;
					if(TextTimeUtils.isEmptyOrNull(newsBean.getUrl())){
						String url = UrlBuilder.newsDetailUrl(ServerIds.appIdA,newsId,loginUser == null ? null : loginUser.id,DeviceUtils.getVersionName(this.mContext));
						binding.newsWebView.loadUrl(url);
					}else{
						if(loginUser == null){
							binding.newsWebView.loadUrl(UrlBuilder.appendBParam(newsBean.getUrl(), DeviceUtils.getVersionName(this.mContext)));
						}else{
							binding.newsWebView.loadUrl(UrlBuilder.appendUidAndB(newsBean.getUrl(), loginUser.id, DeviceUtils.getVersionName(this.mContext)));
						}
					}
				}else if ("-1".equals(resultCode)) {
					AppToast.showShort(this.mActivity, Messages.networkError());
				}else{
					AppHelper.showToastOrFallback(this.mActivity, Messages.loadDataFailed(), obj);
				}
				break;
			// Success clears the local favorite flag so the next menu shows the item as not
			// favorited.
			case 1794:{
				this.cancelProgressDialog();
				if("500".equals(resultCode)){
					AppToast.showShort(this.mContext, Messages.cancelCollectSuccess());
					if(newsBean!=null){
						newsBean.setCollect_flag("0");
					}
				}else if("-1".equals(resultCode)) {
					AppToast.showShort(this.mContext, Messages.networkError());
				}else{
					AppHelper.showToastOrFallback(this, Messages.operationFailed(),obj);
				}
		}
			break;
		// Both "500" and "505" count as favorited and set the flag to "1".
		case 1795:{
			this.cancelProgressDialog();
			if("500".equals(resultCode)){
				AppToast.showShort(this.mContext, Messages.collectSuccess());
				if(newsBean!=null){
					newsBean.setCollect_flag("1");
				}
			}else if("505".equals(resultCode)) {
				AppToast.showShort(this.mContext, Messages.collectSuccess());
				if(newsBean!=null){
					newsBean.setCollect_flag("1");
				}
			}else if("-1".equals(resultCode)) {
				AppToast.showShort(this.mContext, Messages.networkError());
			}else{
				AppHelper.showToastOrFallback(this, Messages.operationFailed(),obj);
			}
		}

		break;
		}
	}
	/**
	 * 新的网络请求获取回调
	 * @param resultCode 响应码
	 * @param requestCode 请求码
	 * @param resultDesc 响应原始结果集
	 * @param obj 响应结果的对象
	 * @param reqParam 请求参数
	 */
	@Override
	public void dispatchNetResponseWithReqParam(String resultCode, int requestCode, String resultDesc, Object obj,Object reqParam){
		super.dispatchNetResponseWithReqParam(resultCode, requestCode, resultDesc, obj,reqParam);
		switch (requestCode){
			// reqParam must be a map carrying "uuid", and resultDesc must parse as a JSON object.
			// The reply gets uuid and info added ("500", or the failure code plus a msg), and is
			// passed to doRequestRs as an object literal, unlike setComment's quoted string. For
			// example, a failure "-1" gives {"uuid":"u1","info":"-1","msg":...}.
			case 1245185:{
				if("500".equals(resultCode)){
					HashMap<String,String> resultData = (HashMap<String,String>)reqParam;
					JsonObject resultRs = JsonUtils.parseObject(resultDesc);
					resultRs.addProperty("uuid",resultData.get("uuid")); //uuid
					resultRs.addProperty("info","500"); //成功
					String resultJson = JsonUtils.toJson3(resultRs);
					binding.newsWebView.evaluateJavascript("javascript:doRequestRs(" + resultJson + ")", null);
				}else{
					HashMap<String,String> resultData = (HashMap<String,String>)reqParam;
					JsonObject resultRs = JsonUtils.parseObject(resultDesc);
					resultRs.addProperty("uuid",resultData.get("uuid")); //uuid
					resultRs.addProperty("info",resultCode); //失败
					String msg = AppHelper.getJsonMessageOr(this.mActivity,Messages.loadDataFailed(),resultDesc);
					resultRs.addProperty("msg",msg);
					String resultJson = JsonUtils.toJson3(resultRs);
					binding.newsWebView.evaluateJavascript("javascript:doRequestRs(" + resultJson + ")", null);
				}
			}
			break;
		}
	}


	/**
	 * 判断输入信息是否有变化，如果有变化提示用户保存信息
	 * @return
	 */
	public final boolean isUpdateInfo(){
		// Only text left after trimming counts, so a box holding spaces closes without asking.
		boolean isUpdate = false;
		String discussContent = binding.discussInputTv.getText().toString().trim();
		if(!TextTimeUtils.isEmptyOrNull(discussContent)){
			isUpdate = true;
		}
		return isUpdate;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The WebView is cleared and destroyed here; the EventBus unregister pairs with the
		// register in setRootView.
		binding.newsWebView.clearFormData();
		binding.newsWebView.destroy();
		EventBus.getDefault().unregister(this);
	}

	/**提示用户放弃输入信息保存*/
	public final void showDelDialog(){
		if(this.confirmDialog!=null&&this.confirmDialog.isShowing()){
			this.confirmDialog.dismiss();
		}
		// The first callback dismisses and finishes; the second only dismisses, keeping the draft.
		this.confirmDialog = DialogHelper.Dialogs.confirmEditInfoSave(this.mContext, new VoidCallback(){
			@Override
			public void onCallBack() {
				NewsdetailsActivity.this.confirmDialog.dismiss();
				NewsdetailsActivity.this.finish();
			}
		}, new VoidCallback(){
			@Override
			public void onCallBack() {
				NewsdetailsActivity.this.confirmDialog.dismiss();
			}
		});
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Portrait shows the bottom bar and title bar, and landscape hides them; other
		// orientations leave them as they are. While the title bar is hidden,
		// onMessageNumberLisener skips badge updates.
		if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			// 当前为竖屏显示
			binding.bottomScrollView.setVisibility(View.VISIBLE); //显示评论和分享的按钮可用
			binding.publicTitleBar.getRoot().setVisibility(View.VISIBLE);
		}
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			// 当前为横屏显示
			binding.bottomScrollView.setVisibility(View.GONE);
			binding.publicTitleBar.getRoot().setVisibility(View.GONE);
		}
	}

	/**
	 * 评论框文字监视器
	 */
	public class CommentTextWatcher implements TextWatcher {
		/**
		 * Set in onTextChanged, which the framework calls before afterTextChanged, so it holds the
		 * current text there.
		 */
		public CharSequence lastText;

		public void afterTextChanged(Editable arg0) {
			// Empty text resets the flag; the first non-empty text after that restyles the commit
			// button once. Going back to empty applies no style.
			if (lastText.length() == 0) {
				commentInputActive_ =false;
			} else if(!commentInputActive_){
				commentInputActive_ =true;
				ViewStyles.applyRoundedBackground(binding.discussCommitTv);
			}

		}

		public void beforeTextChanged(CharSequence s, int start, int count,int after) {
		}

		public void onTextChanged(CharSequence s, int start, int before,int count) {
			lastText = s;
		}
	}

	/**退出全屏播放*/
	public final void quitFullScreenForVedio(){
		// 声明当前窗口要改变的参数
		WindowManager.LayoutParams params = this.getWindow().getAttributes();
		// Clears the fullscreen flag through the attributes, then removes no-limits layout and
		// keep-screen-on, and locks portrait, undoing fullScreenForVedio.
		params.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.getWindow().setAttributes(params);
		// 清除布局无限制
		this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		// 清除屏幕长亮
		this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}

	/**全屏播放*/
	public final void fullScreenForVedio(){
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Orientation is forced to landscape only when MiuiUtils.isMiui() is false.
		if (MiuiUtils.isMiui()) {
			//如果运行在MIUI桌面环境中
		} else {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
	}

	@Override
	public void setRootView() {
		// Registers for EventBus so onLoginEvent receives tags; onDestroy unregisters.
		this.binding = InfoDetailsBinding.inflate(this.getLayoutInflater());
		this.setContentView(this.binding.getRoot());
		EventBus.getDefault().register(this);
	}

	@Override
	public void onMessageNumberLisener(int number) {
		// The count is stored even while the bar is hidden, so the next menu build still shows it.
		// The badge appears only for counts above zero.
		this.messageNumber = number;
		int visit = binding.publicTitleBar.getRoot().getVisibility();
		if(visit == View.GONE){
			return; //不显示时，不处理
		}
		if(number>0){
			binding.publicTitleBar.tvRightMsgNum.setVisibility(View.VISIBLE);
		}else{
			binding.publicTitleBar.tvRightMsgNum.setVisibility(View.GONE);

		}
	}

	/**
	 * 登录状态变化Event
	 * @param tag
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onLoginEvent(String tag) {
		// Only this tag, in any letter case, matters. It reloads the stored user, and before the
		// details load nothing else happens.
		if(TextTimeUtils.isEmptyOrNull(tag))return;
		if(tag.equalsIgnoreCase("csl.loginchangstate.broadcast")){
			this.loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
			if(newsBean == null)return;
			//登录成功需要刷新授权后访问文档
			if(TextTimeUtils.isEmptyOrNull(newsBean.getUrl())){
				String url = UrlBuilder.newsDetailUrl(ServerIds.appIdA,newsId,loginUser == null ? null : loginUser.id,DeviceUtils.getVersionName(this.mContext));
				binding.newsWebView.loadUrl(url);
			}else if(loginUser == null){
				binding.newsWebView.loadUrl(UrlBuilder.appendBParam(newsBean.getUrl(), DeviceUtils.getVersionName(this.mContext)));
			}else{
				binding.newsWebView.loadUrl(UrlBuilder.appendUidAndB(newsBean.getUrl(), loginUser.id, DeviceUtils.getVersionName(this.mContext)));
			}
		}
	}

	/**
	 * 监听物理返回键
	 * @param keyCode
	 * @param event
	 * @return
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first leaves video full screen (the onHideCustomView steps), then walks page
		// history, then runs exitOrConfirm. It consumes the back key in every case, and other keys
		// go to the superclass.
		if(KeyEvent.KEYCODE_BACK == keyCode){
			if (customViewCallback != null) {
				//用来退出全屏
				this.quitFullScreenForVedio();
				if (customViewCallback != null) {
					customViewCallback.onCustomViewHidden();
				}
				// 更换回原来界面
				binding.newsWebView.setVisibility(View.VISIBLE);
				binding.videoContainer.removeAllViews();
				binding.videoContainer.setVisibility(View.GONE);
				customViewCallback = null;
				return true;
			}
			if(binding.newsWebView.canGoBack()){
				/**进行后退操作*/
				binding.newsWebView.goBack();
				return true;
			}
			/**实行退出逻辑当中*/
			exitOrConfirm();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
