/*
 * Wraps ShareSDK for sharing, third-party login and logout on QQ, QZone and the three WeChat
 * platforms. logout, shareWithCallback and thirdLogin each first initialize MobSDK and call
 * initPlatformDevInfo, which registers app ids and secrets from the home result's about entity.
 * shareWithCallback builds a OnekeyShare from a ShareObj and stores the calling activity in a
 * field. On success it records the share through CommonRequestHelper, whose reply reaches handler
 * and becomes a toast and possibly a coupon window. thirdLogin reads the platform's stored user
 * data, authorizing first when needed, and hands a ThridLoginData to the caller.
 */
package app.util;

import android.os.Handler;
import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.favorite.WechatFavorite;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.mob.MobSDK;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.core.ui.ActivityStack;
import com.talsara.wodeshaoyang.data.HomeResultBean;
import com.talsara.wodeshaoyang.data.Menu.ShareObj;
import com.talsara.wodeshaoyang.data.ThridLoginData;
import com.talsara.wodeshaoyang.data.coupon.CouponPackageBean;
import com.talsara.wodeshaoyang.data.helper.CommonRequestHelper;
import com.talsara.wodeshaoyang.data.helper.NetStatus;
import com.talsara.wodeshaoyang.data.home.AppAboutEntity;

import app.config.ServerIds;
import app.util2.Logger;
import app.util2.TextTimeUtils;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareHelper {

	/**
	 * Lazily created singleton; getInstance is synchronized so concurrent first calls create one
	 * instance, though the field is public and can be read or reassigned directly.
	 */
	public static ShareHelper instance = null;

	public static synchronized ShareHelper getInstance() {
		if (instance == null) {
			instance = new ShareHelper();
		}
		return instance;
	}

	/**
	 * Uses the WeChat app id from the about entity when it is set. Otherwise (no home result, no
	 * about, or an empty id) it initializes MobSDK and reads the "AppId" dev info of the
	 * WechatFavorite platform.
	 */
	public static String getWxAppId() {
		String appId = "";
		HomeResultBean bean = BaseApplication.getInstance().getHomeResult();
		if (bean != null && bean.getAbout() != null) {
			AppAboutEntity about = bean.getAbout();
			if (!TextTimeUtils.isEmptyOrNull(about.getWxappId())) {
				appId = about.getWxappId();
			} else {
				MobSDK.init(BaseApplication.getInstance()
						.getApplicationContext());
				Platform wechat = ShareSDK.getPlatform(WechatFavorite.NAME);
				appId = wechat.getDevinfo("AppId");

			}
		} else {
			MobSDK.init(BaseApplication.getInstance()
					.getApplicationContext());
			Platform wechat = ShareSDK.getPlatform(WechatFavorite.NAME);
			appId = wechat.getDevinfo("AppId");

		}

		return appId;
	}

	public static void initPlatformDevInfo() {
		// The returned id is discarded; when no WeChat id is configured, this call still
		// initializes MobSDK and looks up the WechatFavorite platform.
		getWxAppId();

		HomeResultBean bean = BaseApplication.getInstance().getHomeResult();
		// Nothing is registered when the home result or its about entity is null, so the platforms
		// keep whatever dev info they already had.
		if (bean != null && bean.getAbout() != null) {
			AppAboutEntity about = bean.getAbout();
			// QQ and QZone share one app id and secret and are registered only when both are
			// non-empty, QZone with Id and SortId "1" and QQ with "2".
			if (!TextTimeUtils.isEmptyOrNull(about.getQqappId())
					&& !TextTimeUtils.isEmptyOrNull(about.getQqsecret())) {
				HashMap<String, Object> qzone = new HashMap<String, Object>();
				qzone.put("Id", "1");
				qzone.put("SortId", "1");
				qzone.put("AppId", about.getQqappId());
				qzone.put("AppKey", about.getQqsecret());
				qzone.put("Enable", "true");
				ShareSDK.setPlatformDevInfo(QZone.NAME, qzone);

				HashMap<String, Object> qq = new HashMap<String, Object>();
				qq.put("Id", "2");
				qq.put("SortId", "2");
				qq.put("AppId", about.getQqappId());
				qq.put("AppKey", about.getQqsecret());
				qq.put("ShareByAppClient", "true");
				qq.put("Enable", "true");
				ShareSDK.setPlatformDevInfo(QQ.NAME, qq);
			}

			// The three WeChat platforms are registered only when both the WeChat id and secret
			// are non-empty, with Id and SortId 3, 4 and 5; WechatFavorite is the only one without
			// a BypassApproval entry.
			if (!TextTimeUtils.isEmptyOrNull(about.getWxappId())
					&& !TextTimeUtils.isEmptyOrNull(about.getWxsecret())) {
				HashMap<String, Object> wechat = new HashMap<String, Object>();
				wechat.put("Id", "3");
				wechat.put("SortId", "3");

				wechat.put("AppId", about.getWxappId());
				wechat.put("AppSecret", about.getWxsecret());
				wechat.put("BypassApproval", "false");
				wechat.put("Enable", "true");
				ShareSDK.setPlatformDevInfo(Wechat.NAME, wechat);

				HashMap<String, Object> wechatMoments = new HashMap<String, Object>();
				wechatMoments.put("Id", "4");
				wechatMoments.put("SortId", "4");

				wechatMoments.put("AppId", about.getWxappId());
				wechatMoments.put("AppSecret", about.getWxsecret());
				wechatMoments.put("BypassApproval", "false");
				wechatMoments.put("Enable", "true");
				ShareSDK.setPlatformDevInfo(WechatMoments.NAME, wechatMoments);

				HashMap<String, Object> wechatFavorite = new HashMap<String, Object>();
				wechatFavorite.put("Id", "5");
				wechatFavorite.put("SortId", "5");

				wechatFavorite.put("AppId", about.getWxappId());
				wechatFavorite.put("AppSecret", about.getWxsecret());
				wechatFavorite.put("Enable", "true");
				ShareSDK.setPlatformDevInfo(WechatFavorite.NAME, wechatFavorite);

			}
		}

	}

	/**
	 * Re-registers dev info before looking up the platform and removes the stored account only
	 * while its authorization is valid; the result is true in every case.
	 */
	public boolean logout(String platformName) {
		MobSDK.init(BaseApplication.getInstance().getApplicationContext());
		initPlatformDevInfo();
		Platform platform = ShareSDK.getPlatform(platformName);
		if (platform.isAuthValid()) {
			platform.removeAccount(true);
		}
		return true;
	}

	/**
	 * Shares with no success callback and with recording turned on.
	 */
	public void share(BaseActivity context, final ShareObj obj) {
		shareWithCallback(context, obj, null, true);
	}
	
	public void shareRecorded(BaseActivity context, final ShareObj obj,boolean isRecord) {
		shareWithCallback(context, obj, null, isRecord);
	}

	/**
	 * Invoked from the share listener's onComplete after the completion toast and before the share
	 * is recorded.
	 */
	public interface ShareCallback {
		void onSuccess();
	}

	/**
	 * MobSDK and dev info are set up before OnekeyShare is built, and activity is assigned before
	 * the listener and handler read it. Because ShareHelper is a singleton, a later call replaces
	 * activity for the toasts of any share still pending.
	 */
	public void shareWithCallback(final BaseActivity context,
			final ShareObj obj, final ShareCallback callback,
			final boolean isRecord) {
		MobSDK.init(BaseApplication.getInstance().getApplicationContext());
		initPlatformDevInfo();
		// 未指定用户时使用当前登录用户
		if (TextTimeUtils.isEmptyOrNull(obj.getUserId())) {
			// Mutates the caller's ShareObj, so the login user id is also the id that the
			// completed share later records.
			obj.setUserId(BaseApplication.getInstance().getLoginUserId());
		}

		this.activity = context;
		OnekeyShare oks = new OnekeyShare();
		// 关闭sso授权
		oks.disableSSOWhenAuthorize();

		// Type 1 sends an image only: image data wins over a local path, which wins over a URL. If
		// none of the three is present, no image is set.
		if (obj.getShareContentType() == 1) {// 内容为图片

			if (obj.getImageData() != null) {// 分享图片
				oks.setImageData(obj.getImageData());
			} else if (!TextTimeUtils.isEmptyOrNull(obj.getImagePath())) {
				oks.setImagePath(obj.getImagePath());
			} else if (!TextTimeUtils.isEmptyOrNull(obj.getImgUrl())) {
				oks.setImageUrl(obj.getImgUrl());
			}

		} else {
			oks.setTitle(obj.getTitle());
			oks.setTitleUrl(obj.getShareUrl());

			oks.setText(obj.getContent());
			// 文件类型的网页链接分享所打开的网址
			oks.setUrl(obj.getShareUrl());
			// An empty or null content falls back to the app name as the comment.
			if (TextTimeUtils.isEmptyOrNull(obj.getContent())) {
				oks.setComment(context.getResources().getString(
						R.string.app_name));
			} else {
				oks.setComment(obj.getContent());
			}

			// Image choice is raw data first, then a non-empty image URL, and otherwise the about
			// entity's logo URL, which stays null when the home result or about is missing.
			if (obj.getImageData() != null) {// 分享图片
				oks.setImageData(obj.getImageData());
			} else if (obj.getImgUrl() != null && obj.getImgUrl().length() > 0) {// 网络新闻
				Logger.logError("=====showImgShare=========1==obj.getImgUrl()="
						+ obj.getImgUrl());
				oks.setImageUrl(obj.getImgUrl());
			} else {

				String defaultImgUrl = null;
				if (BaseApplication.getInstance().getHomeResult() != null
						&& BaseApplication.getInstance().getHomeResult().getAbout() != null) {
					defaultImgUrl = BaseApplication.getInstance()
							.getHomeResult().getAbout().getLogoImageUrl();
				}
				oks.setImageUrl(defaultImgUrl);
				Logger.logError("=====showImgShare=======2====defaultImgUrl="
						+ defaultImgUrl);
			}
		}


		oks.setCallback(new PlatformActionListener() {
			@Override
			public void onCancel(Platform arg0, int arg1) {
				AppToast.showShort(
						activity,
						activity.getString(
								cn.sharesdk.onekeyshare.R.string.ssdk_oks_share_canceled));
			}

			@Override
			public void onComplete(Platform platform, int arg1,
					HashMap<String, Object> arg2) {
				AppToast.showShort(
						activity,
						activity.getString(
								cn.sharesdk.onekeyshare.R.string.ssdk_oks_share_completed));

				if (callback != null)
					callback.onSuccess();

				// 微信收藏不记录分享
				if (!platform.getName().equals(WechatFavorite.NAME)) {
					if (isRecord) {
					CommonRequestHelper.share(activity, obj.getUserId(),obj.getShareType(), obj.getShareId(),handler);
					}
				}
			}

			@Override
			public void onError(Platform arg0, int arg1, Throwable arg2) {
				AppToast.showShort(
						activity,
						activity.getString(
								cn.sharesdk.onekeyshare.R.string.ssdk_oks_share_failed));
			}
		});
		// The target platform comes from obj.
		oks.setPlatform(obj.getPlatform());
		oks.setSilent(true);
		

		// 微信好友分享小程序
		oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {

			@Override
			public void onShare(Platform platform,
					cn.sharesdk.framework.Platform.ShareParams params) {

				// Only plain WeChat shares become mini-program shares, and only when both wxPath
				// and wxUserName are non-empty; other platforms keep the params set above.
				if (platform.getName().equals(Wechat.NAME)
						&& !TextTimeUtils.isEmptyOrNull(obj.getWxPath())
						&& !TextTimeUtils.isEmptyOrNull(obj.getWxUserName())) {
					params.setShareType(Platform.SHARE_WXMINIPROGRAM);
					params.setWxUserName(obj.getWxUserName());
					params.setWxPath(obj.getWxPath());
				
					
					// The mini-program type is set only when ServerIds.appIdA equals "4";
					// otherwise it is left unset.
					if(ServerIds.appIdA.equals("4")){
						
						params.setWxMiniProgramType(2);
					}
				}

			}

		});
		// 启动分享
		oks.show(context);

	}

	/**
	 * Set by shareWithCallback and read by the share listener and handler for toasts and the user
	 * info store; it is null until the first share.
	 */
	public BaseActivity activity;
	/**
	 * Created with the no-argument Handler constructor, so it is bound to the looper of the thread
	 * that first creates the singleton. Only what == 1 is handled; other messages are ignored.
	 */
	public Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			int arg1 = msg.what;
			Object obj = msg.obj;

			switch (arg1) {
			case 1:// 分享
			

				NetStatus status = (NetStatus) obj;
				// Info "500" takes the reward branch; any other info shows status.object as the
				// toast text.
				if ("500".equals(status.info)) {
					String json = status.json;

					// coupon_obj starts empty, becomes the outer JSON, and is then replaced by
					// parsing its "msg" string as JSON. If the outer parse fails it stays empty;
					// if only the msg parse fails it stays the outer object. Either way, optInt
					// gives 0 for missing keys.
					JSONObject coupon_obj = new JSONObject();
					try {
						JSONObject jsonObject = new JSONObject(json);
						coupon_obj = jsonObject;
						String json_encode = jsonObject.optString("msg");

						coupon_obj = new JSONObject(json_encode);
					} catch (JSONException e1) {
						Logger.logError(e1.toString());
					}
					int jifen = coupon_obj.optInt("add_jifen");
					int exp = coupon_obj.optInt("add_empiric");

					try {

						// A missing "coupons" key makes opt return null, so toString throws into
						// the catch below. That catch logs the error and skips the coupon step,
						// and the toast still follows.
						String jsonCoupon = coupon_obj.opt("coupons")
								.toString();
						List<CouponPackageBean> datas = JsonUtils.fromJsonArray(
								jsonCoupon, CouponPackageBean.class);
						// A non-empty coupon list is saved under APP_COUPON_MESSAGE_KEY, and the
						// current activity is cast to BaseActivity to show its coupon window.
						if (datas != null && !datas.isEmpty()) {
							BaseApplication
									.getInstance()
									.getUserInfoStore(activity)
									.saveList(datas,
											"APP_COUPON_MESSAGE_KEY");
							// 发出有优惠卷信息提示
							BaseActivity curActivity = (BaseActivity) ActivityStack
									.getInstance().getCurrentActivity();

							curActivity.showCouponMessageWindow();

						}
					} catch (Exception e) {
						Logger.logError(e.toString());
					}

					// Example: add_jifen 10 and add_empiric 0 give "分享成功,获得10" followed by the
					// points name, with no experience part.
					StringBuilder sb = new StringBuilder();
					sb.append("分享成功");
					if (jifen > 0) {
						sb.append(",获得");
						sb.append(jifen);
						sb.append(UploadPaths.getPointsName());
					}
					if (exp > 0) {
						sb.append(",获得");
						sb.append(exp);
						sb.append("经验");
					}
					String text = sb.toString();
					AppToast.showShort(activity, text);

				} else {
					String text = status.object.toString();
					AppToast.showShort(activity, text);
				}
			
				break;
		

			}
		};

	};

	/**
	 * Receives either a ThridLoginData built from the platform's stored user data or a failure
	 * with a null message.
	 */
	public static interface ThirdLoginCallback {

		void onSuccess(ThridLoginData user);

		void onFailure(String message);
	}

	/**
	 * If the platform's authorization is still valid, the callback runs at once with data from the
	 * stored PlatformDb. Otherwise a listener is set and showUser(null) starts authorization, and
	 * the same ThridLoginData is built in onComplete. Nothing is reported when callback is null.
	 */
	public void thirdLogin(final String name,
			final ThirdLoginCallback callback) {
		MobSDK.init(BaseApplication.getInstance().getApplicationContext());
		initPlatformDevInfo();
		final Platform platform = ShareSDK.getPlatform(name);

		Logger.logError("===========thridLogin===============1====");
		if (platform.isAuthValid()) {// 当前用户状态为已登录

			Logger.logError("===========thridLogin===============2====");
			if (callback != null) {

				Logger.logError("===========thridLogin==============3=====");
				// oauthType stays null for platforms other than WeChat and QQ.
				String oauthType = null;// 第三方授权的类型
				if (Wechat.NAME.equals(name)) {
					oauthType = "weixin";
				} else if (QQ.NAME.equals(name)) {
					oauthType = "qq";
				}

				PlatformDb db = platform.getDb();
				ThridLoginData user = new ThridLoginData();

				user.setOheadimg(db.getUserIcon());// 三方头像
				user.setOnickname(db.getUserName());
				// 0-男，1-女，2-未知
				int sex = 0;
				// Gender strings map to 0 and 1 as noted; any other value, null included, becomes
				// 2.
				String getSex = db.getUserGender();
				if ("男".equals(getSex)) {
					sex = 0;
				} else if ("女".equals(getSex)) {
					sex = 1;
				} else {
					sex = 2;
				}
				user.setOsex(sex);
				user.setOuid(db.getUserId());
				user.setOunionid(db.get("unionid"));
				user.setOutype(oauthType);

				Logger.logError("===========thridLogin============4=======");
				callback.onSuccess(user);
			}
		} else {
			Logger.logError("===========thridLogin============5=======");
			// SSO is turned off and the listener is registered before showUser below, so the
			// listener is already in place when results arrive.
			platform.SSOSetting(false);

			platform.setPlatformActionListener(new PlatformActionListener() {

				public void onError(final Platform platform, int action,
						Throwable t) {
					Logger.logError("===========onError===================");
					// A failed login clears the stored account before reporting failure, so the
					// next attempt starts unauthorized.
					platform.removeAccount(true);

					if (callback != null) {
						callback.onFailure(null);
					}
				}

				public void onComplete(final Platform platform, int action,
						HashMap<String, Object> res) {
					Logger.logError("===========onComplete==============1=====");
					if (callback != null) {

						Logger.logError("===========onComplete===========2========");
						String oauthType = null;// 第三方授权的类型
						if (Wechat.NAME.equals(name)) {
							Logger.logError("===========onComplete==========3=========");
							oauthType = "weixin";

						} else if (QQ.NAME.equals(name)) {
							Logger.logError("===========onComplete===========4========");
							oauthType = "qq";
						}

						PlatformDb db = platform.getDb();
						ThridLoginData user = new ThridLoginData();

						user.setOheadimg(db.getUserIcon());// 三方头像
						user.setOnickname(db.getUserName());
						// 0-男，1-女，2-未知
						int sex = 0;
						String getSex = db.getUserGender();
						if ("男".equals(getSex)) {
							sex = 0;
						} else if ("女".equals(getSex)) {
							sex = 1;
						} else {
							sex = 2;
						}
						user.setOsex(sex);
						user.setOuid(db.getUserId());
						user.setOunionid(db.get("unionid"));
						user.setOutype(oauthType);

						Logger.logError("===========onComplete============5=======");
						callback.onSuccess(user);
					}
				}

				public void onCancel(Platform platform, int action) {
					Logger.logError("===========onCancel===================");
					if (callback != null) {
						callback.onFailure(null);
					}
				}
			});
			// Starts the authorization and user info request, whose outcome arrives only through
			// the listener above.
			platform.showUser(null);
		}
	}

}
