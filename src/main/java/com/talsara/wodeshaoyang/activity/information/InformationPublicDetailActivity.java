/*
 * Shows one published listing (rentals, sales, shop and business transfers, cars, second-hand
 * goods) in a WebView and, when the viewer is its poster, adds a bottom bar to manage it. The page
 * URL is built from the id, type and current user id, and the page reports back through a
 * JavaScript bridge: detail JSON fills the bean for the type, the contact fields and, for the
 * poster, a listItem that drives the bottom bar. Button taps and page operations send requests
 * through helper classes. Every result returns through dispatchNetResponse, keyed by request code,
 * which updates views, posts TimedRecord events on EventBus or opens follow-up screens.
 */
package com.talsara.wodeshaoyang.activity.information;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.ReportActivity;
import com.talsara.wodeshaoyang.activity.common.PosterImageShareActivity;
import com.talsara.wodeshaoyang.activity.information.car.CarSpecificUpdateActivity;
import com.talsara.wodeshaoyang.activity.information.house.BussinessTransferUpdateActivity;
import com.talsara.wodeshaoyang.activity.information.house.HouseLeaseUpdateActivity;
import com.talsara.wodeshaoyang.activity.information.house.HouseSellUpdateActivity;
import com.talsara.wodeshaoyang.activity.information.house.ShopRentalUpdateActivity;
import com.talsara.wodeshaoyang.activity.information.house.ShopTransferUpdateActivity;
import com.talsara.wodeshaoyang.activity.information.secondhand.SecondHandMarketUpdateActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.Menu.ShareObj;
import com.talsara.wodeshaoyang.data.entity.PhotoItem;
import com.talsara.wodeshaoyang.data.forum.ForumPostEntity;
import com.talsara.wodeshaoyang.data.helper.CommonRequestHelper;
import com.talsara.wodeshaoyang.data.helper.HouseRequestHelper;
import com.talsara.wodeshaoyang.data.helper.InformationHelper;
import com.talsara.wodeshaoyang.data.helper.MineRemoteRequestHelper;
import com.talsara.wodeshaoyang.data.helper.PhoneInfoRequestHelper;
import com.talsara.wodeshaoyang.data.helper.UsedRequestHelper;
import com.talsara.wodeshaoyang.data.house.HouseDetailBean;
import com.talsara.wodeshaoyang.data.house.HouseListItemBean;
import com.talsara.wodeshaoyang.data.information.CarDetailBean;
import com.talsara.wodeshaoyang.data.information.InfoPubCntBean;
import com.talsara.wodeshaoyang.data.information.PublicShareBean;
import com.talsara.wodeshaoyang.data.used.UsedDetailBean;
import com.talsara.wodeshaoyang.data.web.DemoJavascriptInterface;
import com.talsara.wodeshaoyang.enums.ReportFromType;

import app.callback.LoginCallback;
import app.callback.MenuItemCallback;
import app.callback.VoidCallback;
import app.chat3.ChatManager;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.config.ServerIds;
import app.binding.InfoDetailWebBinding;
import app.event.TimedRecord;
import app.map.MessageUtils;
import app.popup.SharePopup;
import ui.battery.promotion.BatteryPromotionPopup;
import app.strings.Messages;
import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.BitmapUtils;
import app.util.DialogHelper;
import app.util.JsonUtils;
import util.MenuItemFactory;
import app.util.SkinTheme;
import app.util.UploadPaths;
import app.util.UrlBuilder;
import util.WebViewHelper2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import org.greenrobot.eventbus.EventBus;
public class InformationPublicDetailActivity extends BaseTitleBarActivity2 {

	/**
	 * Inflated in setRootView; initWidget and every later view access dereference it, so
	 * setRootView has to run before them.
	 */
	public InfoDetailWebBinding binding;

	/**
	 * Read once in initWidget and replaced by each login callback. doRefresh, doTop, markDone and
	 * deleteInfo read loginBean.id directly, so they assume a logged-in user.
	 */
	public LoginBean loginBean;

	/**
	 * Starts as the intent extra and is then overwritten with the id from the detail JSON.
	 * getShareObj and the collect path parse it as an integer, so there it must be numeric.
	 */
	public String infoId;

	/**
	 * Type code that picks the detail bean, share type, report type and update screen: 5 is cars,
	 * 7 is second-hand, and the house-like codes fall into the default branches.
	 */
	public int infoType;

	/**
	 * Either passed in by launchDetail or built by the detail callback for the poster. When it is
	 * null or its sstatus is 0, the bottom bar stays hidden; promote, deleteInfo, doRefresh, doTop
	 * and markDone dereference it.
	 */
	public HouseListItemBean listItem;

	/**
	 * Only the bean matching infoType is filled; the other two stay null, and every use checks the
	 * one it needs.
	 */
	public HouseDetailBean houseDetail;

	public CarDetailBean carDetail;

	public UsedDetailBean usedDetail;

	/**
	 * Also the reference point for isTrustedUrl's host and scheme comparison.
	 */
	public String webUrl;

	/**
	 * Built lazily by getShareObj and then reused, so the WebView snapshot inside it is taken only
	 * once.
	 */
	public ShareObj shareObj;

	/**
	 * Filled from the page's share JSON; until it arrives, getShareObj returns null.
	 */
	public PublicShareBean shareBean;

	/**
	 * Set only inside getShareObj and sent with the mini-program code request, so it stays 0 until
	 * a share object has been built.
	 */
	public int shareCategory;

	/**
	 * Passing the list row lets the owner bar appear before the page reports; launchDetail and
	 * initWidget must use the same extra keys.
	 */
	public static void launchDetail(Context context,String infoId,int infoType,HouseListItemBean listItem){
		Bundle b = new Bundle();
		b.putString("",infoId);
		b.putInt("type",infoType);
		b.putSerializable("obj",listItem);
		ActivityLauncher.startActivityWithBundle(context, InformationPublicDetailActivity.class,b);
	}

	/**
	 * Without a row the bottom bar stays hidden until the detail callback finds that the viewer is
	 * the poster.
	 */
	public static void launchActivity(Context context,String infoId,int infoType){
		Bundle b = new Bundle();
		b.putString("",infoId);
		b.putInt("type",infoType);
		ActivityLauncher.startActivityWithBundle(context, InformationPublicDetailActivity.class,b);
	}

	/**
	 * Kept in a field so the message dialog's own callback can dismiss it.
	 */
	public Dialog dialog;

	/**
	 * Only ever sets refresh, top and update to VISIBLE and never hides them, so callers first
	 * hide them (initBottomButtons). Top is disabled when recommend is 1 and done when done_flag
	 * is 1. Refresh needs status 1 and bstatus not 1; top also needs hasInformationTopStatus for
	 * the type; edit needs status 1 and bstatus 0.
	 */
	private void updateBottomButtons(){
		if(!(listItem==null||listItem.getSstatus()==0)){
			// 下方按钮初始化
			binding.btnDel.setVisibility(View.VISIBLE);
			binding.btnPub.setVisibility(View.VISIBLE);
			binding.detailBottom.setVisibility(View.VISIBLE);
			if(listItem.getRecommend()==1){
				binding.btnTopLabel.setText("");
				binding.btnTop.setEnabled(false);
			}
			else{
				binding.btnTopLabel.setText("");
				binding.btnTop.setEnabled(true);
			}
			if(listItem.getDone_flag() == 1) {
				binding.btnDoneLabel.setText("");
				binding.btnDone.setEnabled(false);
			}
			else{
				binding.btnDoneLabel.setText("");
				binding.btnDone.setEnabled(true);
			}
			if(listItem.getStatus()==1 && listItem.getBstatus()!=1){
                binding.btnRefresh.setVisibility(View.VISIBLE);
            }
			if(listItem.getStatus()==1 && listItem.getBstatus()!=1 && AppHelper.hasInformationTopStatus(infoType)) {//显示置顶按钮
                binding.btnTop.setVisibility(View.VISIBLE);
			}
			if(listItem.getStatus()==1 && listItem.getBstatus()==0) {//显示编辑按钮
                binding.btnUpdate.setVisibility(View.VISIBLE);
			}
    		//判断是否是电池
    		if(BaseApplication.getInstance().getHomeResult().getAbout().getIsBattery()==1){
    			// The battery flag from the home result overrides the VISIBLE set on btnPub above;
    			// with any other value the promote button is hidden.
    			binding.btnPub.setVisibility(View.VISIBLE);
    		}
    		else{
    			binding.btnPub.setVisibility(View.GONE);
    		}
		}
		else {
			binding.detailBottom.setVisibility(View.GONE);
		}
	}

	/**
	 * Raw list whose entries are cast to String in getShareObj and in the image browser.
	 */
	public List images;
	/**
	 * Copied from whichever detail bean the page returned; used for chat, phone calls, and the
	 * photo and video browser.
	 */
	public String vpic,hxName,headImage,nickName,mobile,userId,video;
	/**
	 * Set after the first mini-program code response, even a failed one; later poster taps skip
	 * the request and open the poster directly.
	 */
	public boolean posterRequested;
	@Override
	public void initWidget() {
		super.initWidget();

		loginBean = BaseApplication.getInstance().getLoginBean();
		Intent intent = getIntent();
		infoId = intent.getStringExtra("");
		infoType = intent.getIntExtra("type", 0);

		listItem = (HouseListItemBean) intent.getSerializableExtra("obj");

		// Local variable that shadows the userId field; the field is filled later from the detail
		// JSON.
		String userId = loginBean == null?"0" : loginBean.id;
		webUrl = UrlBuilder.batteryJumpClassUrl(infoId, infoType + "", userId);

		setTitle("");
		setRightIcon(SkinTheme.getInstance().getThemeIcon6());
		setmOnRightClickListener(new TitleRightClickListener() {
			@Override
			public void onClick(View v) {
				showMoreItem(v);
			}

		});

		// Bottom-bar setup runs after the page load starts, but the page's detail callback may
		// call updateBottomButtons again once it knows the poster.
		initWebView();
		initBottomButtons();

		binding.btnRefresh.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				doRefresh();
			}
		});

		binding.btnTop.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				doTop();
			}
		});

		binding.btnUpdate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				launchUpdateFromButton();
			}
		});

		binding.btnDel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				deleteInfo();
			}
		});

		binding.btnPub.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				promote();
			}
		});

		binding.releasePostIv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loadPubCount();
			}
		});

		binding.btnDone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				markDone();
			}
		});
	}

	/**
	 * Last unread message count, copied onto the menu's message item each time the menu opens.
	 */
	public int messageNumber = 0;

	@Override
	public void onMessageNumberLisener(int msgNumber) {
		this.messageNumber = msgNumber;
		if(msgNumber > 0) {
			showRightMsgNum(true);
		}
		else {
			showRightMsgNum(false);
		}
	}

	/**
	 * The poster entry is added only once the matching detail bean has arrived and its islightning
	 * is 0. If the page has not reported yet, the menu has no poster entry.
	 */
	private void showMoreItem(View v) {
		List<OMenuItem> menuItems = new ArrayList<OMenuItem>();
		menuItems.add(MenuItemFactory.createMenuItem(1002));
		OMenuItem msgItem = MenuItemFactory.createMenuItem(1003);
		msgItem.setMsgNumber(messageNumber);
		menuItems.add(msgItem);

		switch (infoType) {
			case 2://租房出租
			case 3://租房出售
			case 8://门店转让
			case 6://商铺出租
			case 9://生意转让
				if(houseDetail!=null){
					if (houseDetail.getIslightning()==0){
						menuItems.add(MenuItemFactory.createMenuItem(1029));
					} else {
						Logger.logError("================生成海报==============租房出租、租房出售、门店转让、生意转让、商铺===精准发布，隐藏掉生成海报图标");
					}
				}
				break;
			case 5://车辆
				if(carDetail!=null){
					if (carDetail.getIslightning()==0) {
						menuItems.add(MenuItemFactory.createMenuItem(1029));
					} else {
						Logger.logError("================生成海报==============二手市场===精准发布，隐藏掉生成海报图标");
					}
				}
				break;
			case 7://二手市场
				if(usedDetail!=null){
					if (usedDetail.getIslightning()==0) {
						menuItems.add(MenuItemFactory.createMenuItem(1029));
					} else {
						Logger.logError("================生成海报==============二手市场===精准发布，隐藏掉生成海报图标");
					}
				}
				break;
		}

		final SharePopup popup = new SharePopup(this, menuItems, new MenuItemCallback() {

			@Override
			public boolean onCallBack(OMenuItem item, int position) {
				// With a mini-program app id and no earlier request, a code is fetched first and
				// the poster opens from case 6160 of dispatchNetResponse. Otherwise the poster
				// opens straight from the cached bean.
				if (item.getType() == 1029) {//生成海报
					if (!TextTimeUtils.isEmptyOrNull(UploadPaths.getWxAppId()) && !posterRequested) {
						showProgressDialog();
						PhoneInfoRequestHelper.getWxCode(InformationPublicDetailActivity.this,infoId,shareCategory);
						return true;
					}
					else {
						switch (infoType) {
							case 2:
							case 3:
							case 8:
							case 6:
							case 9:
								Logger.logError("================生成海报==============租房出租、租房出售、门店转让、生意转让、商铺===");
								if(houseDetail!=null){
									PosterImageShareActivity.startHouseRental(mContext, houseDetail);
								}
								break;

							case 5:
								Logger.logError("================生成海报==============车辆===");
								if (carDetail != null) {
									PosterImageShareActivity.startCar(mContext, carDetail);
								}
								break;
							case 7:
								Logger.logError("================生成海报==============二手市场===");
								if (usedDetail != null) {
									PosterImageShareActivity.startUsedHouse(mContext, usedDetail);
								}
								break;
						}
					}
				}
				return false;
			}
		});

		// Runs before any tap, so shareCategory is set by the time the poster request uses it,
		// provided shareBean has arrived; otherwise null is passed.
		popup.showShareLists(getShareObj());

		popup.togglePopup(v);
	}

	/**
	 * Maps infoType to a share type and category, e.g. infoType 6 gives share type 35 and category
	 * 4, while 2 or any unlisted type gives 6 and 2. The share image is share_imgurl, otherwise
	 * the first listing image, otherwise null.
	 */
	private ShareObj getShareObj() {
		if (shareObj != null){
			return shareObj;
		}

		if (shareBean != null) {
			shareObj = new ShareObj();

			//分享的图片 share_imgurl有值就用share_imgurl,没有就用该信息第一张图片
			String shareImgUrl;
			if (!TextTimeUtils.isEmptyOrNull(shareBean.share_imgurl)) {
				shareImgUrl = shareBean.share_imgurl;
			}else if (images != null && !images.isEmpty()) {
				shareImgUrl = (String)images.get(0);
			}else {
				shareImgUrl = null;
			}

			shareObj.setTitle(shareBean.share_title);
			shareObj.setContent(shareBean.share_desc);
			shareObj.setImgUrl(shareImgUrl);

			if (infoType == 5) {//车辆
				shareObj.setShareType(30);
				shareCategory = 9;
			}else if (infoType == 7) {//二手市场
				shareObj.setShareType(7);
				shareCategory = 7;
			}else if (infoType == 3) {//租房出售
				shareObj.setShareType(34);
				shareCategory = 3;
			}else if (infoType == 6) {//商铺
				shareObj.setShareType(35);
				shareCategory = 4;
			}else if (infoType == 8) {//门店转让
				shareObj.setShareType(36);
				shareCategory = 5;
			}else if (infoType == 9) {//生意转让
				shareObj.setShareType(37);
				shareCategory = 6;
			} else {//闲房出租
				shareObj.setShareType(6);
				shareCategory = 2;
			}

			shareObj.setShareId(String.valueOf(infoId));
			shareObj.setShareUrl(shareBean.share_link);

			if (!TextTimeUtils.isEmptyOrNull(UploadPaths.getWxAppId())) {
				shareObj.setWxUserName(UploadPaths.getWxAppId());
				// Integer.parseInt throws NumberFormatException if infoId is not numeric.
				shareObj.setWxPath(UrlBuilder.infoDetailPath(ServerIds.appIdA, shareCategory, Integer.parseInt(infoId)));

				// Snapshots the WebView as currently drawn and rounds its corners by 5dp for the
				// mini-program card; a null bitmap leaves the image data unset.
				Bitmap b = BitmapUtils.fromView(binding.detailWebview, true);
				if (b != null) {
					b = BitmapUtils.toRoundCorner(b, NavigationBarUtils.dpToPx(mContext, 5.0F));
					shareObj.setImageData(b);
				}
			}
		}

		return shareObj;
	}

	/**
	 * True only when the target host equals webUrl's host, ignoring case, and the target is https
	 * or the start page is not. Example with start https on host h: https on h gives true, http on
	 * H gives false, https on another host gives false.
	 */
	private boolean isTrustedUrl(String target) {
		Uri start = Uri.parse(webUrl);
		Uri uri = Uri.parse(target);
		String host = uri.getHost();
		if (host == null || !host.equalsIgnoreCase(start.getHost())) {
			return false;
		}
		return "https".equalsIgnoreCase(uri.getScheme()) || !"https".equalsIgnoreCase(start.getScheme());
	}

	private void initWebView() {
		WebViewHelper2.configure(binding.detailWebview);

		binding.detailWebview.requestFocusFromTouch();

		DemoJavascriptInterface dji = new DemoJavascriptInterface(this);
		dji.setmWebView(binding.detailWebview);
		dji.setBatteryDetailsCallBack(new DemoJavascriptInterface.BatteryDetailsCallInterface() {
			// Hops to the UI thread because it writes view state and fields that the UI code
			// reads.
			@Override public void onDetails(final String infojson,final String shareinfojson) {
				runOnUiThread(new Runnable() {
					@Override public void run() {
						//分享信息
						shareBean = JsonUtils.fromJson(shareinfojson, PublicShareBean.class);
						// Cars and second-hand goods have their own beans; every other type is
						// parsed as a house detail.
						switch (infoType) {
							case 5:
								carDetail = JsonUtils.fromJson(infojson, CarDetailBean.class);

								if (carDetail != null) {
									infoId = carDetail.id;
									mobile = carDetail.mobile;
									userId = carDetail.userid;
									hxName = carDetail.hxuname;
									headImage = carDetail.headimage;
									nickName = carDetail.nickname;
									images = carDetail.images;
									video = carDetail.video;
									vpic = carDetail.vpic;
									batteryState = carDetail.collect_flag+"";
									if (loginBean!=null){
										// Only the poster gets the management bar, fed by a row
										// built from the detail's id, title, islightning and done
										// flag.
										if (userId.equals(loginBean.id)){
											listItem = new HouseListItemBean();
											listItem.setId(infoId);
											listItem.setTitle(carDetail.getTitle());
											listItem.islightning = carDetail.getIslightning();
											listItem.setDone_flag(carDetail.getDone_flag());
											updateBottomButtons();
										}else {
											binding.detailBottom.setVisibility(View.GONE);
										}
									}else {
										binding.detailBottom.setVisibility(View.GONE);
									}
								}
								break;
							case 7:
								usedDetail = JsonUtils.fromJson(infojson, UsedDetailBean.class);

								if (usedDetail != null) {
									infoId = usedDetail.getId();
									mobile = usedDetail.getMobile();
									userId = usedDetail.getUserid();
									hxName = usedDetail.getHxuname();
									headImage = usedDetail.getHeadimage();
									nickName = usedDetail.getNickname();
									images = usedDetail.getImages();
									video = usedDetail.getVideo();
									vpic = usedDetail.getVpic();
									batteryState = usedDetail.getCollect_flag();

									if (loginBean!=null){
										if (userId.equals(loginBean.id)){
											listItem = new HouseListItemBean();
											listItem.setId(infoId);
											listItem.setTitle(usedDetail.getTitle());
											listItem.islightning = usedDetail.getIslightning();
											listItem.setDone_flag(usedDetail.getDone_flag());
											updateBottomButtons();
										}else {
											binding.detailBottom.setVisibility(View.GONE);
										}
									}else {
										binding.detailBottom.setVisibility(View.GONE);
									}
								}

								break;
							default:
								houseDetail = JsonUtils.fromJson(infojson, HouseDetailBean.class);

								if (houseDetail != null) {
									infoId = houseDetail.getId();
									mobile = houseDetail.getMobile();
									userId = houseDetail.getUserid();
									hxName = houseDetail.getHxuname();
									headImage = houseDetail.getHeadimage();
									nickName = houseDetail.getNickname();
									images = houseDetail.getImages();
									video = houseDetail.getVideo();
									vpic = houseDetail.getVpic();
									batteryState = houseDetail.getCollect_flag();

									// The ownership check here follows the same rule as the car
									// and second-hand branches.
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											if (loginBean!=null){
												if (userId.equals(loginBean.id)){
													listItem = new HouseListItemBean();
													listItem.setId(infoId);
													listItem.setTitle(houseDetail.getTitle());
													listItem.islightning = houseDetail.getIslightning();
													listItem.setDone_flag(houseDetail.getDone_flag());
													updateBottomButtons();
												}else {
													binding.detailBottom.setVisibility(View.GONE);
												}
											}else {
												binding.detailBottom.setVisibility(View.GONE);
											}
										}
									});
								}

								break;
						}
					}
				});
			}
		});


		/*
		* 网页里各种操作：froms:2,收藏；3，私信；4，电话；5，举报；其他，查看大图
		* */
		dji.setBatteryDetailsOperationCallBack(new DemoJavascriptInterface.BatteryDetailsOperation() {
			@Override
			public void onOperation(final String batteryOperationJson) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Logger.logDebugWithTag("TAG",batteryOperationJson);
						try {
							JSONObject jsonObject = new JSONObject(batteryOperationJson);
							jsonObject.optString("");
							jsonObject.optInt("type");
							// Stored in a field because the login callback below runs later and
							// reads it there.
							contentType = jsonObject.optInt("ctype");
							int curPosition = jsonObject.optInt("num");
							int froms = jsonObject.optInt("froms");

							// Collecting needs a login first. loginWithListener runs the callback
							// once a user is available.
							if(froms == 2){  //收藏
								LoginActivity.loginWithListener(mContext, new LoginCallback() {
									@Override
									public void onLogin(LoginBean user) {
										loginBean = user;
										// Maps the page's content type to the collection type
										// code, e.g. 6→12, 3→11, 7→7; any unlisted ctype keeps the
										// default 6.
										int infoType = 6;
										switch (contentType) {
											case 6:
												infoType = 12;
												break;
											case 8:
												infoType = 14;
												break;
											case 9:
												infoType = 15;
												break;
											case 3:
												infoType = 11;
												break;
											case 5:
												infoType = 13;
												break;
											case 7:
												infoType = 7;
												break;
										}
										// A state of "1" means already collected, so the tap
										// removes it; otherwise it adds it. Cases 1794 and 1795
										// flip batteryState and report the new state back to the
										// page.
										if (batteryState!=null && batteryState.equals("1")){
											MineRemoteRequestHelper.deteteCollectData(InformationPublicDetailActivity.this,infoType,infoId+"",loginBean.id);
										}else {
											CommonRequestHelper.collection(InformationPublicDetailActivity.this, Integer.valueOf(infoId), infoType, loginBean.id);
										}
									}
								});
							}else if(froms == 3){  //私信
								loginAndSubscribe();
							}else if(froms == 4){  //打电话
								confirmCallPhone();
							}else if(froms == 5){    //举报
								reportInfo();
							}else {
								// The video, when present, goes first as its own item with vpic as
								// thumbnail, so it takes index 0 and shifts every image by one.
								// curPosition is the page's num value.
								List<PhotoItem> photos = new ArrayList<>();
								if (!TextTimeUtils.isEmptyOrNull(video)){
									PhotoItem photo = new PhotoItem();
									photo.setUrl(vpic);
									photo.setVideo(video);
									photo.setDetialId(infoId);
									photo.setInfoType(infoType);
									photos.add(photo);
								}
								if (images!=null && images.size()>0) {
									for (Object image : images) {
										PhotoItem photo = new PhotoItem();
										photo.setUrl((String) image);
										photo.setDetialId(infoId);
										photo.setInfoType(infoType);
										photos.add(photo);
									}
								}
								VideoPictureBrowseActivity.start(InformationPublicDetailActivity.this.mContext, photos, curPosition,true);
							}
						} catch (JSONException e) {
							Logger.logError(e.toString());
						}

					}
				});
			}
		});
		
		// Registered before loadUrl so the page's script can reach the callbacks from its first
		// load.
		binding.detailWebview.addJavascriptInterface(dji, "chanceapp");
		binding.detailWebview.loadUrl(webUrl);
		binding.detailWebview.setDownloadListener(new DownloadListener() {
			@Override
			public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
				try {
					Uri uri = Uri.parse(url);
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					intent.addCategory(Intent.CATEGORY_BROWSABLE);
					intent.setComponent(null);
					intent.setSelector(null);
					startActivity(intent);
				} catch (Exception e) {

				}
			}
		});

		
		binding.detailWebview.setWebViewClient(new WebViewClient() {
			// Network images are blocked while the page loads and unblocked on finish. loading()
			// and loadSuccess() switch the base-class loading state.
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				if (binding != null && binding.detailWebview != null && binding.detailWebview.getSettings()!=null) {
					binding.detailWebview.getSettings().setBlockNetworkImage(true);
				}
				loading();
			}

			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				if (binding != null && binding.detailWebview != null && binding.detailWebview.getSettings()!=null) {
					binding.detailWebview.getSettings().setBlockNetworkImage(false);
				}
				loadSuccess();
			}

			@Override public void onReceivedError(WebView view, int errorCode, String description,
					String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
			}

			// http and https links whose host or scheme fails isTrustedUrl open outside the app
			// and are never loaded here.
			@Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if (url != null && (url.startsWith("http:") || url.startsWith("https:")) && !isTrustedUrl(url)) {
					try {
						Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
						startActivity(intent);
					} catch (Exception ex) {
					}
					return true;
				}
				WebView.HitTestResult hitTestResult = view.getHitTestResult();
				// A null hit-test result means the navigation did not come from a tap on page
				// content; such URLs are all consumed here.
				if(!TextUtils.isEmpty(url) && hitTestResult == null){
					if (url != null) {
						if (url.startsWith("")) {
							String phone = url.substring(4);
							requestPhonePerssion(phone);
						}
						else if (url.startsWith("http:") || url.startsWith("https:")) {
							view.loadUrl(url);
						}
						else {
							try {
								Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
								intent.addCategory(Intent.CATEGORY_BROWSABLE);
								intent.setComponent(null);
								intent.setSelector(null);

								startActivity(intent);
							} catch (Exception ex) {
							}
						}
					}
					return true;
				}else if (!TextUtils.isEmpty(url) && (hitTestResult.getType() == WebView.HitTestResult.UNKNOWN_TYPE || hitTestResult.getType() == WebView.HitTestResult.PHONE_TYPE)){
					if (!url.startsWith("http:") && !url.startsWith("https:")) {
						try {
							Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
							intent.addCategory(Intent.CATEGORY_BROWSABLE);
							intent.setComponent(null);
							intent.setSelector(null);
							startActivity(intent);
						} catch (Exception ex) {
						}
						return true;
					}
				}

				return super.shouldOverrideUrlLoading(view, url);
			}

		});
	}

	public int contentType;

	/**
	 * Login comes first; the chat opens only when the detail supplied a hxName.
	 */
	public final void loginAndSubscribe() {
		LoginActivity.loginWithListener(mContext, new LoginCallback() {
			@Override
			public void onLogin(LoginBean user) {
				loginBean = user;
				if (!TextTimeUtils.isEmptyOrNull(hxName)){
					ChatManager.getInstance().init(mContext);
					ChatManager.getInstance().openChat(hxName,false);
				}
			}
		});
	}

	/**
	 * Does nothing when the detail has no mobile; otherwise the call goes through the permission
	 * request only after the dialog confirms.
	 */
	public final void confirmCallPhone() {
		if (!TextTimeUtils.isEmptyOrNull(mobile)) {
			DialogHelper.Dialogs.showCallPhoneDialog(mContext, mobile, new VoidCallback() {
				@Override public void onCallBack() {
					requestPhonePerssion(mobile);
				}
			});
		}
	}

	/**
	 * Types without a matching ReportFromType, such as 0, open nothing.
	 */
	public final void reportInfo() {
		switch (infoType) {
			case 2:
				ReportActivity.launch(mContext, infoId, ReportFromType.RENTAL.getPosition());
				break;
			case 3:
				ReportActivity.launch(mContext, infoId, ReportFromType.HOUSESELL.getPosition());
				break;
			case 6:
				ReportActivity.launch(mContext, infoId, ReportFromType.SHOPRENTAL.getPosition());
				break;
			case 5:
				ReportActivity.launch(mContext, infoId, ReportFromType.SECONDCAR.getPosition());
				break;
			case 7:
				ReportActivity.launch(mContext, infoId, ReportFromType.SECONDHAND.getPosition());
				break;
			case 9:
				ReportActivity.launch(mContext, infoId, ReportFromType.BUSINESSTRANSFER.getPosition());
				break;
			case 8:
				ReportActivity.launch(mContext, infoId, ReportFromType.STORETRANSFER.getPosition());
				break;
		}
	}

	/**
	 * Request code 4 is the one case 4903 passes to the release-count charge screen, so a
	 * successful return proceeds to the release options.
	 */
	@Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode==RESULT_OK && requestCode==4){
			InformationReleaseSelOptionActivity.launcher(mContext,infoType);
		}
	}

	@Override public void onResume() {
		super.onResume();
	}

	@Override public void onPause() {
		super.onPause();
	}

	@Override public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void LoadingFarlureClickCallBack() {

	}

	@Override
	public void setRootView() {
		binding = InfoDetailWebBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
	}

	@Override
	public void dispatchNetResponse(final String status, int what, String code, Object data) {
		cancelProgressDialog();
		switch (what) {
			case 524293:
			case 589829:
			case 602129:
				// 删除信息
				cancelProgressDialog();
				if ("500".equals(status)) {
					AppToast.showShort(mContext, Messages.deleteSucceeded());
					// The event carries the converted type and id so other screens can drop this
					// listing before this screen finishes.
					TimedRecord r = new TimedRecord(4);
					r.count = convertType(infoType);
					r.name = infoId;
					EventBus.getDefault().post(r);
					finish();
				} else if ("-1".equals(status)) {
					AppToast.showShort(mActivity, Messages.networkError());
				} else {
					AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), data);
				}
				break;
			case 602121: {
				// 置顶
				cancelProgressDialog();
				if ("500".equals(status)) {
					// The top result may carry share fields; without them the success screen gets
					// only type and id.
					ForumPostEntity item = (ForumPostEntity) data;

					TimedRecord r = new TimedRecord(1);
					r.count = convertType(infoType);
					r.name = infoId;
					EventBus.getDefault().post(r);

					ForumPostEntity forumPostEntity = new ForumPostEntity();
					forumPostEntity.setInfotype(infoType);
					forumPostEntity.setId(infoId);
					if(item!=null) {
						forumPostEntity.setShare_url(item.getShare_url());
						forumPostEntity.setShare_title(item.getShare_title());
						forumPostEntity.setShare_img(item.getShare_img());
						forumPostEntity.setShare_desc(item.getShare_desc());
					}
					InformationTopSuccessActivity.start(mContext,forumPostEntity);
				} else if ("-1".equals(status)) {
					AppToast.showShort(mActivity, Messages.networkError());
				} else {
					AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), data);
					// After the failure toast, status "506" also opens the top-up screen for this
					// listing.
					if ("506".equals(status)) {
						InformationTopChargeActivity.launcher(mContext,convertType(infoType),infoId);
					}
				}
			}
				break;
			case 602130: {
				// 下架
				cancelProgressDialog();
				if ("500".equals(status)) {
					TimedRecord r = new TimedRecord(7);
					r.count = convertType(infoType);
					r.name = infoId;
					EventBus.getDefault().post(r);
					AppHelper.showJsonMessageToast(mContext, "", code);
					// After success the done button stops taking clicks, so the listing cannot be
					// taken down twice from here.
					binding.btnDoneLabel.setText("");
					binding.btnDone.setClickable(false);
				} else if ("-1".equals(status)) {
					AppToast.showShort(mActivity, Messages.networkError());
				} else {
					AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), data);
				}
			}
			break;

			case 602120: {
				// 刷新
				cancelProgressDialog();
				if ("500".equals(status)) {
					TimedRecord r = new TimedRecord(2);
					r.count = convertType(infoType);
					r.name = infoId;
					// The timestamp is in seconds, e.g. 1700000000123 ms becomes 1700000000.
					r.timestamp = System.currentTimeMillis() / 1000;
					EventBus.getDefault().post(r);
					AppHelper.showJsonMessageToast(mContext, "", code);
				} else if ("-1".equals(status)) {
					AppToast.showShort(mActivity, Messages.networkError());
				} else {
					AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), data);
				}
			}
			break;
			case 1795:{
				// 收藏
				if ("500".equals(status)) {
					AppToast.showShort(mContext, Messages.collectSuccess());
					batteryState = "1";
					// Tells the page the new collected state through its callbackBatteryOperation
					// function.
					binding.detailWebview.loadUrl("javascript:callbackBatteryOperation('"+1+"')");

				} else if ("-1".equals(status)) {
					AppToast.showShort(mContext, Messages.networkError());
				} else {
					AppHelper.showToastOrFallback(mContext,Messages.operationFailed(), data);
				}
			}
			break;
			case 1794:{
				// 取消收藏
				if ("500".equals(status)) {
					AppToast.showShort(mContext, Messages.cancelCollectSuccess());
					batteryState = "0";
					binding.detailWebview.loadUrl("javascript:callbackBatteryOperation('"+0+"')");
				}else if ("-1".equals(status)) {
					AppToast.showShort(mContext, Messages.networkError());
				}else {
					AppHelper.showToastOrFallback(mContext,Messages.operationFailed(), data);
				}

			}
			break;
			case 6160: {
				// 获取小程序码后生成海报
				cancelProgressDialog();
				// Set before parsing, so a failed request also stops later poster taps from asking
				// again.
				posterRequested = true;

				String wxCodeImg = "";
				// wxCodeImg keeps its initial value when the request fails, data is null, the JSON
				// is malformed or img is empty; the poster still opens.
				if ("500".equals(status) && data != null) {
					String s = (String) data;
					try {
						JSONObject o = new JSONObject(s);
						String b = o.optString("img");
						if (!TextUtils.isEmpty(b)) {
							wxCodeImg = b;
						}
					} catch (JSONException e) {
					}
				}

				switch (infoType) {
					case 2:
					case 3:
					case 8:
					case 6:
					case 9:
						Logger.logError("================生成海报==============租房出租、租房出售、门店转让、生意转让、商铺===");
						if(houseDetail!=null){
							houseDetail.setWxCodeImg(wxCodeImg);
							PosterImageShareActivity.startHouseRental(mContext, houseDetail);
						}
						break;

					case 5:
						Logger.logError("================生成海报==============车辆===");
						if (carDetail != null) {
							carDetail.setWxCodeImg(wxCodeImg);
							PosterImageShareActivity.startCar(mContext, carDetail);
						}
						break;
					case 7:
						Logger.logError("================生成海报==============二手市场===");
						if (usedDetail != null) {
							usedDetail.setWxCodeImg(wxCodeImg);
							PosterImageShareActivity.startUsedHouse(mContext, usedDetail);
						}
						break;
				}
			}
			break;
			case 4903: {
				// 可发布次数
				cancelProgressDialog();
				if (status.equals("500")) {
					InfoPubCntBean infoPubCntBean = (InfoPubCntBean) data;
					// A null bean or a count of 0 opens the charge screen with request code 4; a
					// positive count goes straight to the release options.
					if (infoPubCntBean == null || infoPubCntBean.cnt == 0) {
						InformationReleaseCountChargeActivity.start22(this,convertType(infoType),4);
					}
					else {
						InformationReleaseSelOptionActivity.launcher(mContext,infoType);
					}
				} else {
					MessageUtils.showToastText(mContext, "");
				}
			}
			break;
		}
	}
	/**
	 * "1" after a successful collect and "0" after an uncollect; also set from the detail bean's
	 * collect flag.
	 */
	public String batteryState = "0";
	/**
	 * Request type code sent with refresh, top, done, publish-count and event records, e.g. 6
	 * (shop rental) gives 3 and 3 (house sale) gives 1. Unlisted types give 0.
	 */
	private int convertType(int infoType) {
		int type = 0;
		switch (infoType) {
			case 2://租房出租
				type = 2;
				break;
			case 6://商铺出租
				type = 3;
				break;
			case 8://门店转让
				type = 4;
				break;
			case 9://生意转让
				type = 5;
				break;
			case 3://租房出售
				type = 1;
				break;
			case 5://车辆
				type = 6;
				break;
			case 7://二手市场
				type = 7;
				break;
		}
		return type;
	}

	/**
	 * Used only when deleting a house-type listing, and it differs from convertType: 3 gives 2
	 * here but 1 there, and the default 1 also covers 2.
	 */
	public final int computeHouseTypeCode() {
		// 删除房产类信息时使用的类型编号
		int type;
		switch (infoType) {
			case 3:
				type = 2;
				break;
			case 6:
				type = 3;
				break;
			case 8:
				type = 4;
				break;
			case 9:
				type = 5;
				break;
			default:
				type = 1;
				break;
		}
		return type;
	}

	/**
	 * The three status-dependent buttons are hidden first because updateBottomButtons can only
	 * reveal them.
	 */
	public final void initBottomButtons() {

		if(!(listItem==null||listItem.getSstatus()==0)){
			binding.btnRefresh.setVisibility(View.GONE);
			binding.btnTop.setVisibility(View.GONE);
			binding.btnUpdate.setVisibility(View.GONE);
			updateBottomButtons();
		}
		else {
			binding.detailBottom.setVisibility(View.GONE);
		}
	}

	/**
	 * A bstatus of 1 or 2 means promotion was already submitted; status 2 means the listing failed
	 * review. Only in the other cases does the promotion popup open, anchored on the bottom bar.
	 */
	public final void promote(){
		if(listItem.getBstatus()==1 || listItem.getBstatus()==2){
			dialog = DialogHelper.Dialogs.showMessage(mContext, "这条信息已经提交了推广!", new VoidCallback() {
				@Override public void onCallBack() {
					dialog.dismiss();
				}
			});
		}
		else{
			if(listItem.getStatus()==2){
				dialog = DialogHelper.Dialogs.showMessage(mContext, "信息未通过审核,不能推广", new VoidCallback() {
					@Override public void onCallBack() {
						dialog.dismiss();
					}
				});
			}
			else{
				BatteryPromotionPopup popup = new BatteryPromotionPopup(this,listItem.getId(),"7");
				popup.showAsDropDownOrderWindow(binding.detailBottom);
			}
		}
	}

	/**
	 * Sends the request only after the confirmation dialog; the result comes back in case 602130.
	 */
	public final void markDone(){
		DialogHelper.Dialogs.confirmSetOffShelf(mContext, new VoidCallback() {
			@Override public void onCallBack() {
				showProgressDialog();
				String userId = loginBean.id;
				String itemId = listItem.getId();
				InformationHelper.infomationOperationDone(InformationPublicDetailActivity.this,userId, itemId, convertType(infoType));
			}
		});
	}

	/**
	 * Login comes first; the count result is handled in case 4903.
	 */
	public void loadPubCount() {
		LoginActivity.loginWithListener(mContext, new LoginCallback() {
			@Override
			public void onLogin(LoginBean user) {
				showProgressDialog();
				InformationHelper.getInfoPubCnt(InformationPublicDetailActivity.this,convertType(infoType));
			}
		});
	}

	public final void launchUpdateFromButton() {
		launchUpdate();
	}

	/**
	 * The result comes back in case 602120, which posts a refresh event with a timestamp.
	 */
	private void doRefresh() {
		showProgressDialog();
		InformationHelper.infomationOperationRefresh(this, loginBean.id, listItem.getId(), convertType(infoType));
	}

	/**
	 * The result comes back in case 602121; status 506 there leads to the top-up screen.
	 */
	public final void doTop() {
		showProgressDialog();
		InformationHelper.infomationOperationTop(this, loginBean.id, listItem.getId(), convertType(infoType));
	}

	/**
	 * Promoted listings (bstatus 1 or 2) are refused up front. Otherwise, after confirmation,
	 * cars, second-hand goods and house types each use their own delete helper; each result ends
	 * in one of the three delete cases.
	 */
	public final void deleteInfo() {
		if(listItem.getBstatus()==1 || listItem.getBstatus()==2) {
			dialog = DialogHelper.Dialogs.showCannotDeletePromoted(mContext, new VoidCallback() {
				@Override public void onCallBack() {
					dialog.dismiss();
				}
			});
			return;
		}
		DialogHelper.Dialogs.confirmDelete(mContext, new VoidCallback() {
			@Override public void onCallBack() {
				showProgressDialog(getString(R.string.progress_public_delete));
				if (infoType == 5) {
					InformationHelper.carSaleDelete(InformationPublicDetailActivity.this, loginBean.id,
							listItem.getId());
				} else if (infoType == 7) {
					UsedRequestHelper.UsedDelete(InformationPublicDetailActivity.this, loginBean.id,
							listItem.getId());
				} else {
					int type = computeHouseTypeCode();
					HouseRequestHelper.houseDelete(InformationPublicDetailActivity.this, loginBean.id,
							listItem.getId(), type);
				}
			}
		});
	}

	/**
	 * A listing with islightning 1 opens the quick editor for every listed type, and the rest open
	 * the editor for their type. islightning comes from listItem, so a null row always picks the
	 * full editor; unlisted types open nothing.
	 */
	public void launchUpdate() {
		LoginActivity.loginWithListener(mContext, new LoginCallback() {
			@Override
			public void onLogin(LoginBean user) {
				switch (infoType) {
					case 6:
						//商铺出租
						if(listItem!=null&&listItem.islightning==1){
							InformationQuickUpdateActivity.launcher(mContext,infoType,infoId);
						}else{
							ShopRentalUpdateActivity.launcher(mContext,infoId);
						}
						break;
					case 8:
						//门店转让
						if(listItem!=null&&listItem.islightning==1){
							InformationQuickUpdateActivity.launcher(mContext,infoType,infoId);
						}else{
							ShopTransferUpdateActivity.launcher(mContext,infoId);
						}
						break;
					case 9:
						//生意转让
						if(listItem!=null&&listItem.islightning==1){
							InformationQuickUpdateActivity.launcher(mContext,infoType,infoId);
						}else{
							BussinessTransferUpdateActivity.launcher(mContext,infoId);
						}
						break;
					case 2:
						//租房出租
						if(listItem!=null&&listItem.islightning==1){
							InformationQuickUpdateActivity.launcher(mContext,infoType,infoId);
						}else{
							HouseLeaseUpdateActivity.launch(mContext, infoId, 2);
						}
						break;
					case 3:
						//租房出售
						if(listItem!=null&&listItem.islightning==1){
							InformationQuickUpdateActivity.launcher(mContext,infoType,infoId);
						}else{
							HouseSellUpdateActivity.launcher(mContext,infoId);
						}
						break;
					case 5:
						//二手车
						if(listItem!=null&&listItem.islightning==1){
							InformationQuickUpdateActivity.launcher(mContext,infoType,infoId);
						}else{
							CarSpecificUpdateActivity.launcher(mContext,infoId);
						}
						break;
					case 7:
						//二手市场
						if(listItem!=null&&listItem.islightning==1){
							InformationQuickUpdateActivity.launcher(mContext,infoType,infoId);
						}else{
							SecondHandMarketUpdateActivity.launcher(mContext,infoId);
						}
						break;
				}
			}
		});
	}
}
