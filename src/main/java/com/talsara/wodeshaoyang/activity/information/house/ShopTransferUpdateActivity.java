/*
 * Lets a signed-in user edit a shop-transfer listing. It loads the listing named by the intent's
 * id, fills the form and a media grid, validates the form and sends it back. The grid is held in
 * imageItems, whose last entry is an empty add cell while there is room. Album picks, camera
 * shots, recorded video and server data all go in before that cell. Publishing runs commit, then
 * submit, then an optional cover-then-video upload through the shared ImageUploader, then
 * submitEntity. When the server answers with status "3" and local pictures remain, they are queued
 * in the task and image databases for UploadImgService, whose local broadcasts drive the progress
 * dialog and the final success or failure screen.
 */
package com.talsara.wodeshaoyang.activity.information.house;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import ch.ielse.view.SwitchView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.WebViewActivity;
import com.talsara.wodeshaoyang.activity.information.InformationAddressActivity;
import com.talsara.wodeshaoyang.activity.information.InformationReleaseSuccessActivity;
import com.talsara.wodeshaoyang.activity.information.VideoPictureBrowseActivity;
import com.talsara.wodeshaoyang.activity.pelranex.GardenVideoSecretMainActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.PublishSetBean;
import com.talsara.wodeshaoyang.data.battery.BatteryPublishEntity;
import com.talsara.wodeshaoyang.data.database.ImgUploadDB;
import com.talsara.wodeshaoyang.data.database.TaskInfoDB;
import com.talsara.wodeshaoyang.data.entity.PhotoItem;
import com.talsara.wodeshaoyang.data.entity.TaskInfoEntity;
import com.talsara.wodeshaoyang.data.entity.UploadImgEntity;
import com.talsara.wodeshaoyang.data.entity.UploadItem;
import com.talsara.wodeshaoyang.data.forum.ForumPostEntity;
import com.talsara.wodeshaoyang.data.forum.ForumPublishContentImgsItem;
import com.talsara.wodeshaoyang.data.helper.HouseRequestHelper;
import com.talsara.wodeshaoyang.data.helper.InformationHelper;
import com.talsara.wodeshaoyang.data.helper.LocalImageHelper;
import com.talsara.wodeshaoyang.data.home.AppAboutEntity;
import com.talsara.wodeshaoyang.data.home.AppHouseEquipmentEntity;
import com.talsara.wodeshaoyang.data.home.AppUsedDistrictEntity;
import com.talsara.wodeshaoyang.data.house.HouseDetailBean;
import com.talsara.wodeshaoyang.data.house.HouseVillageBean;
import com.talsara.wodeshaoyang.data.information.InformationHouseSalePublishParamsEntity;
import com.talsara.wodeshaoyang.data.pelranex.EntityVideo;
import com.talsara.wodeshaoyang.enums.TaskType;
import com.talsara.wodeshaoyang.service.UploadImgService;

import app.callback.ItemClickCallback;
import app.callback.LoginCallback;
import app.callback.VoidCallback;

import app.config.ServerIds;

import app.binding.HouseShopTransferUpdateBinding;

import app.dialog.BottomMenuDialog;
import app.dialog.DatePickerDialog2;
import app.dialog.PhotoSelectDialog;
import app.dialog.ProgressDialog2;

import app.util2.FileUtils2;

import app.util.AppHelper;
import app.util.AppToast;
import app.util.ColorHelper;
import app.util.DateOptions;
import app.util.DialogHelper;
import app.util.GifUtils;
import helper.ImageUploader;
import app.util.BitmapUtils;
import app.util.PermissionUtils;
import app.util.StorageUtils;
import app.util.UploadPaths;
import app.util.UrlBuilder;
import app.util.ViewStyles;

import app.adapter2.FacilityAdapter;

import app.image.IntPair;

import menu.MenuDialog;

import app.map.MessageUtils;

import app.popup.NoticePopupHelper;

import app.list.adapter.PublishImageAdapter;

import app.strings.Messages;

import app.util2.DateUtils2;
import app.util2.NavigationBarUtils;
import app.util2.Logger;
import app.util2.TextTimeUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Screen state lives in public fields that listeners and callbacks read; the view binding is
 * created in setRootView, and every other method reads views through it.
 */
public class ShopTransferUpdateActivity extends BaseTitleBarActivity2 {
	/**
	 * Choices for the contact-source picker, filled by initData with ids "0" and "1"; fillDetail
	 * matches the listing's saved identity against these ids.
	 */
	public List<OMenuItem> identityItems = new ArrayList<>();
	/**
	 * Shop lot choices parsed from the shop_lot_type string array as "id,name" pairs; used by the
	 * lot picker and by fillDetail to select the saved section.
	 */
	public List<OMenuItem> lotItems = new ArrayList<>();
	public PublishImageAdapter imageAdapter;
	public FacilityAdapter furnitureAdapter;
	public HouseShopTransferUpdateBinding binding;
	/**
	 * Side length in pixels of one grid cell, computed in setupImageGrid; also the target size
	 * when a camera photo is turned into a local file.
	 */
	public int imageWidth;
	public int imageHeight;

	/**
	 * Raw list rebuilt in submit with the id of every facility whose flag is "1".
	 */
	public List equipmentIds = new ArrayList<>();
	/**
	 * Backing list shared with furnitureAdapter; setFurnitureList clears and refills it in place,
	 * so it must be created in setupFurnitureGrid before any call to setFurnitureList.
	 */
	public List<AppHouseEquipmentEntity> furnitureList;
	public Dialog delDialog;
	public Dialog postFailDialog = null;
	public ProgressDialog2 progressDialog;
	/**
	 * Media shown in the grid, in display order: server or picked entries first, then one empty
	 * add cell at the end while the size stays below maxGridItemCount.
	 */
	public List<ForumPublishContentImgsItem> imageItems = new ArrayList<>();
	public BottomMenuDialog menuDialog;
	/**
	 * Path of the file handed to the camera app; read back when request code 1 returns OK.
	 */
	public String cameraPhotoPath;

	/**
	 * Upper limit on pictures; a video entry does not count toward it, because countImages skips
	 * videos.
	 */
	public final int maxImageCount = 10;
	public final int requestCodeCamera = 1;
	/**
	 * Ten media entries plus the add cell fill the grid at 11 entries.
	 */
	public final int maxGridItemCount = 11;
	public LoginBean loginBean;

	/**
	 * Id of the background upload task started by startUploadTask; uploadReceiver ignores
	 * broadcasts for any other task id.
	 */
	public String uploadTaskId;
	/**
	 * Byte totals reported by the uploader, kept so the progress callbacks can turn uploaded bytes
	 * into a percentage.
	 */
	public int imageTotalSize;
	public int videoTotalSize;
	/**
	 * Promotion task details built in submit when the battery switch is on, otherwise null; the
	 * publish reply stamps it with the new post id.
	 */
	public BatteryPublishEntity batteryEntity = null;

	public boolean fromBattery;
	/**
	 * Listing id from the "id" extra; used both to load the detail and as the id of the submitted
	 * header.
	 */
	public String infoId;

	/**
	 * Publish result kept so postSuccess can still open the success screen once the background
	 * upload finishes.
	 */
	public ForumPostEntity postEntity;
	/**
	 * Screen title, also passed as the info type name to the success screen.
	 */
	public String typeName;
	// 1 once any picked item still has a local file to upload
	public int isUp = 0;

	/**
	 * Opens the editor for the listing with the given id; the intent is built and started inside
	 * the login callback, so the screen opens only after LoginActivity reports a user.
	 */
	public static void launcher(Context context, String id) {
		LoginActivity.loginWithListener(context, new LoginCallback() {
			@Override
			public void onLogin(LoginBean bean) {
				Intent intent = new Intent(context, ShopTransferUpdateActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("id", id);
				context.startActivity(intent);
			}
		});
	}

	/**
	 * Sends a recorded video to this screen in the "video" extra, which onNewIntent reads to add
	 * the clip to the grid; uses the same login wrapper and flags as launcher.
	 */
	public static void launcherTop(Context context, EntityVideo video) {
		LoginActivity.loginWithListener(context, new LoginCallback() {
			@Override
			public void onLogin(LoginBean bean) {
				Intent intent = new Intent(context, ShopTransferUpdateActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("video", video);
				context.startActivity(intent);
			}
		});
	}

	/**
	 * Returns the first entry that isVideoItem accepts, or null for a null or empty list; submit
	 * uses it to decide whether a video must be uploaded first.
	 */
	private ForumPublishContentImgsItem findVideoItem(List<ForumPublishContentImgsItem> list) {
		if (list == null || list.isEmpty()) return null;
		for (ForumPublishContentImgsItem item : list) {
			if (isVideoItem(item)) {
				return item;
			}
		}
		return null;
	}
	/**
	 * Local entries are browsed from their files and media loaded from the server from their
	 * URLs; only the empty add cell is left out.
	 */
	private void showPhotoBrowser(List<ForumPublishContentImgsItem> imgs, int selIndex) {
		// An index at or past the list end does nothing. Only entries with neither a local file
		// nor a thumbnail are dropped, which in the grid is the trailing add cell, so the grid
		// position passed in still points at the same item in datas.
		if (imgs == null || imgs.size() <= selIndex) return;
		List<PhotoItem> datas = new ArrayList<>();
		for (ForumPublishContentImgsItem imgItem : imgs) {
			boolean local = !TextTimeUtils.isEmptyOrNull(imgItem.getLocalPic());
			if (!local && TextTimeUtils.isEmptyOrNull(imgItem.getThbpic())) continue;
			PhotoItem item = new PhotoItem();
			// Videos go in as type 1, with the clip as the video and the cover as the URL;
			// pictures go in as type 0, with full-size and thumbnail paths.
			if (isVideoItem(imgItem)) {
				item.setType(1);
				item.setVideo(local ? imgItem.getLocalPic() : imgItem.getPic());
				item.setUrl(local ? imgItem.getLocalthbPic() : imgItem.getThbpic());
			} else {
				item.setType(0);
				item.setUrl(local ? imgItem.getLocalPic() : imgItem.getPic());
				item.setThb_url(local ? imgItem.getLocalthbPic() : imgItem.getThbpic());
			}
			datas.add(item);
		}
		VideoPictureBrowseActivity.start(mContext,datas, selIndex,false);
	}
	/**
	 * Returns true, so both the back arrow and the back key go through the leave confirmation in
	 * showDelDialog.
	 */
	private boolean isUpdateInfo(){
		return true;
	}
	@Override
	public void LoadingFarlureClickCallBack() {
	}
	@Override
	public void dispatchNetResponse(String code, int requestType, String msg, Object data) {
		// Handles two request types. 524290 carries a HouseDetailBean: code "500" fills the form,
		// "-1" asks the user to log in again, and any other code shows the error and the
		// load-failure state. 524292 carries the ForumPostEntity from the publish call and chooses
		// between a background picture upload and finishing.
		if (requestType == 524290) {
			loadSuccess();
			if ("500".equals(code)) {
				HouseDetailBean detailBean = (HouseDetailBean) data;
				if (detailBean != null) {
					List<AppHouseEquipmentEntity> list = detailBean.getEtype();
					List<AppUsedDistrictEntity> areaList = detailBean.getArea();
					// Non-empty lists are also stored in the shared app config for reuse, for
					// example by the district picker. furnitureAdapter must already exist;
					// initWidget calls setupFurnitureGrid before loadDetail sends the request.
					if (list != null && !list.isEmpty()) {
						BaseApplication.getInstance().getAppConfig().setFurnitureList(list);
						setFurnitureList(list);
						furnitureAdapter.notifyDataSetChanged();
					}
					if (areaList != null && !areaList.isEmpty()) {
						BaseApplication.getInstance().getAppConfig().setDistrictList(areaList);
					}
					fillDetail(detailBean);
				}
			} else if ("-1".equals(code)) {
				AppToast.showShort(mContext, Messages.needRelogin());
				loadFailure();
			} else {
				AppHelper.showErrorMessage(mActivity, Messages.loadFailed(), msg);
				loadFailure();
			}

		} else if (requestType == 524292) {
			// Every branch below closes the progress dialog except the one that hands pictures to
			// startUploadTask, which keeps it open for the service's progress.
			if ("500".equals(code)) {
				try {
					postEntity = (ForumPostEntity) data;
					if (postEntity != null) {
						if (batteryEntity != null) {
							batteryEntity.setPid(postEntity.getId());
							batteryEntity.setType("11");
						}
						// Status "3" with local pictures still pending starts the background
						// upload. Any other outcome closes the dialog, shows a toast chosen by
						// status ("1" with the values of getJifen and getEmpiric, "0" pending
						// review), opens the success screen and finishes.
						List<ForumPublishContentImgsItem> checkList = getCheckedImageItems();
						if (checkList != null && !checkList.isEmpty() && "3".equals(postEntity.getStatus()))
							startUploadTask(postEntity.getId(), false);
						else {
							dismissCustomProcessDialog();
							if (postEntity != null && "1".equals(postEntity.getStatus()))
								AppToast.showShort(mContext, Messages.publishReward(postEntity.getJifen(), postEntity.getEmpiric()));
							else if (postEntity != null && "0".equals(postEntity.getStatus()))
								AppToast.showShort(mContext, Messages.publishPendingReview());
							if (postEntity != null) {
								postEntity.setInfotype(8);
								postEntity.setInfotypeName(typeName);
								InformationReleaseSuccessActivity.launch(mContext, postEntity);
							}
							finish();
						}
					} else {
						dismissCustomProcessDialog();
						AppToast.showShort(mContext, Messages.publishDataEmpty());
					}
				} catch (Exception e) {
					// A cast or setter failure is logged and reported as a failed publish rather
					// than crashing the screen.
					Logger.logError(e.toString());
					dismissCustomProcessDialog();
					AppToast.showShort(mActivity, Messages.publishFailed());
				}
			} else if ("-1".equals(code)) {
				dismissCustomProcessDialog();
				AppToast.showShort(mContext, Messages.needRelogin());
			} else {
				dismissCustomProcessDialog();
				AppHelper.showErrorMessage(mActivity, Messages.publishFailed(), msg);
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only OK results are handled; a cancelled camera or picker leaves the grid and form
		// untouched.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				case 1:
					// Request 1 is the camera. A null path means no capture file was set up, so
					// there is nothing to read.
					if (cameraPhotoPath == null)
						return;
					// The photo becomes a LocalFile sized to a grid cell, with width as second and
					// height as first, then takes the same path as album picks.
					IntPair size = new IntPair();
					size.setSecond(imageWidth);
					size.setFirst(imageHeight);
					List files = new ArrayList<>();
					files.add(BitmapUtils.createLocalFile(cameraPhotoPath, size));
					resultForImages(files);
					break;
				case 2:
					// Request 2 returns from InformationAddressActivity with the chosen village.
					// Its district is shown as text but the district tag is cleared, so a village
					// without an id forces a fresh district pick in submit.
					Bundle bundle = data.getExtras();
					HouseVillageBean entity = (HouseVillageBean) bundle.getSerializable("villageEntity");
					if (entity != null) {
						binding.addressEt.setText(entity.getName());
						binding.addressEt.setTextColor(getResources().getColor(R.color.gray_23));
						binding.addressEt.setTag(entity);
						binding.areaEt.setText(entity.getDistrict());
						binding.areaEt.setTag(null);
					}
					break;
				// Request 3 closes the editor.
				case 3:
					finish();
					break;
				default:
					break;
			}
		}
	}

	/**
	 * First step of the video upload: sends the local cover image through the shared
	 * ImageUploader. On a "1" reply it stores the cover URL on the item and chains into
	 * uploadVideo, which replaces this listener. Any failure closes the progress dialog with a
	 * publish-failed toast, and nothing is submitted.
	 */
	private void uploadImage(final ForumPublishContentImgsItem imgItem,
							 final InformationHouseSalePublishParamsEntity header) {
		progressDialog.resetProgress();
		final ImageUploader uploader = ImageUploader.getInstance();
		uploader.setUploadListener(new ImageUploader.UploadListener() {
			@Override
			public void initUpload(final int total) {
				// Callbacks may arrive after the screen is gone; the destroyed check keeps them
				// from touching the dialog.
				if (isDestoryed())
					return;
				imageTotalSize = total;
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						progressDialog.setMessage("正在上传图片"
								+ StorageUtils.formatSize(total, true));
					}
				});
			}
			@Override
			public void onUploadProcess(int uploadSize) {
				if (isDestoryed())
					return;
				final int process = uploadSize;
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// A zero total, meaning initUpload has not reported yet, skips the update.
						// Example: 512 of 2048 bytes gives (int)(512 * 100 / 2048) = 25%.
						if (imageTotalSize > 0) {
							int counterPercent = (int) (process * 100.0F / imageTotalSize);
							progressDialog.setProgress(counterPercent);
						}
					}
				});
			}
			@Override
			public void onUploadError(String msg) {
				dismissCustomProcessDialog();
				AppToast.showShort(mContext, Messages.publishFailed());
			}
			@Override
			public void onUploadFailed(int statusCode) {
				dismissCustomProcessDialog();
				AppToast.showShort(mContext, Messages.publishFailed());
			}
			@Override
			public void onUploadSucced(String msg) {
				Logger.logInfo(msg);
				if (isDestoryed())
					return;
				// The uploader reports "1" on success. The cover URL is rebuilt from the image
				// base URL, the date folder and the img_name sent with the request.
				if ("1".equals(msg)) {
					String imgUrl = UploadPaths.imageBaseUrl() + (String) uploader.getParams().get("date") + "/"
							+ (String) uploader.getParams().get("img_name");
					if (imgItem != null) {
						imgItem.setThbpic(imgUrl);
						uploadVideo(imgItem, header);
					}
				} else {
					dismissCustomProcessDialog();
					AppToast.showShort(mContext, Messages.publishFailed());
				}
			}
		});
		// The img_name and date put here are read back from uploader.getParams in the success
		// callback to rebuild the URL, so both must be set before uploadImage is called.
		Map<String, String> params = new HashMap<>();
		params.put("account_id", String.valueOf(ServerIds.appIdA));
		params.put("fr", "chat_file_specified");
		params.put("subdir", "share");
		params.put("check", "nocheck");
		// Decoding with inJustDecodeBounds reads only the width and height of the thumbnail file
		// without loading pixels; the sizes go into the file name.
		BitmapFactory.Options dfoptions = new BitmapFactory.Options();
		dfoptions.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(imgItem.getLocalthbPic(), dfoptions);
		String newName = createFileName(dfoptions.outWidth, dfoptions.outHeight);
		params.put("img_name", newName);
		params.put("date", DateUtils2.today());
		params.put("dir",BaseApplication.getInstance().getAppConfig().getAbout().folder);
		uploader.uploadImage(imgItem.getLocalthbPic(),
				"Filedata", UploadPaths.imageUploadUrl(), params);
	}
	/**
	 * Second step: uploads the local clip. On a "1" reply the video URL is rebuilt the same way
	 * from the video base URL, the date and video_name. Both URLs are copied into the header, and
	 * submitEntity sends the form.
	 */
	private void uploadVideo(final ForumPublishContentImgsItem imgItem, final InformationHouseSalePublishParamsEntity header) {
		// Resetting the total makes progress callbacks that arrive before initUpload skip the
		// update instead of using the cover's size.
		videoTotalSize = 0;
		final ImageUploader uploader = ImageUploader.getInstance();
		uploader.setUploadListener(new ImageUploader.UploadListener() {
			@Override
			public void initUpload(final int total) {
				videoTotalSize = total;
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						progressDialog.setMessage("正在上传视频"
								+ StorageUtils.formatSize(total, true));
					}
				});
			}
			@Override
			public void onUploadProcess(int uploadSize) {
				final int process = uploadSize;
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (videoTotalSize > 0) {
							int counterPercent = (int) (process * 100.0F / videoTotalSize);
							progressDialog.setProgress(counterPercent);
						}
					}
				});
			}
			@Override
			public void onUploadError(String msg) {
				dismissCustomProcessDialog();
				AppToast.showShort(mContext, Messages.publishFailed());
			}
			@Override
			public void onUploadFailed(int statusCode) {
				dismissCustomProcessDialog();
				AppToast.showShort(mContext, Messages.publishFailed());
			}
			@Override
			public void onUploadSucced(String msg) {
				if (isDestoryed())
					return;
				if ("1".equals(msg)) {
					String imgUrl = UploadPaths.videoBaseUrl()
							+ (String) uploader.getParams().get("date") + "/"
							+ (String) uploader.getParams().get("video_name");
					imgItem.setPic(imgUrl);
					header.setVideoUrl(imgItem.getPic());
					header.setVideoFGUrl(imgItem.getThbpic());
					submitEntity(header);
				} else {
					dismissCustomProcessDialog();
					AppToast.showShort(mContext, Messages.publishFailed());
				}
			}
		});
		Map<String, String> params = new HashMap<>();
		params.put("account_id", String.valueOf(ServerIds.appIdA));
		params.put("fr", "bbs_video_specified");
		params.put("subdir", "bbsv");
		params.put("check", "nocheck");
		// The server file name carries the duration, the size in KB and the cover size; see
		// createVideoFileName.
		String orgName = GifUtils.getFileName(imgItem.getLocalPic());
		BitmapFactory.Options dfoptions = new BitmapFactory.Options();
		dfoptions.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(imgItem.getLocalthbPic(), dfoptions);
		File file = new File(imgItem.getLocalPic());
		String newName = createVideoFileName(orgName, imgItem.getVtime(), file.length(), dfoptions.outWidth,
				dfoptions.outHeight);
		params.put("video_name", newName);
		params.put("date", DateUtils2.today());
		params.put("dir",	BaseApplication.getInstance().getAppConfig().getAbout().folder_video);
		uploader.uploadVideo(imgItem.getLocalPic(),
				"Filedata", UploadPaths.videoUploadUrl(), params, false);
	}
	/**
	 * Builds "<millis>_<seconds>_<KB>_<width>_<height>.mp4". Example: a 15000 ms clip of 2,097,152
	 * bytes with a 720x1280 cover gives "<millis>_15_2048_720_1280.mp4".
	 */
	private String createVideoFileName(String org, long time, long size, int pw, int ph) {
		long newName = System.currentTimeMillis();
		return newName + "_" + (time / 1000) + "_" + (size / 1024) + "_"
				+ pw + "_" + ph + ".mp4";
	}
	/**
	 * Builds "<millis>_<rand>_<width>_<height>.png", where rand is (random * 9 + 1) * 1000
	 * truncated, a four-digit number from 1000 to 9999; for example, random 0.5 gives 5.5 * 1000 =
	 * 5500.
	 */
	private String createFileName(int pw, int ph) {
		String approve = "";
		approve = Double.valueOf((Math.random() * 9 + 1) * 1000).intValue()
				+ "";
		String newName = System.currentTimeMillis() + "_" + approve + "_" + pw + "_"
				+ ph + ".png";
		return newName;
	}

	/**
	 * Called from uploadReceiver when the background task reports status 3; the failure dialog
	 * offers a retry of the same task.
	 */
	private void postFailure(UploadItem item) {
		dismissCustomProcessDialog();
		showPostFailureDialog(item);
	}

	/**
	 * Called when the background task reports status 2. The status from the service's result
	 * replaces the one from the publish reply before the success screen opens.
	 */
	private void postSuccess(PublishSetBean bean) {
		dismissCustomProcessDialog();
		if (postEntity != null) {
			postEntity.setInfotype(8);
			postEntity.setInfotypeName(typeName);
			if (bean != null)
				postEntity.setStatus(bean.status);
			InformationReleaseSuccessActivity.launch(mContext, postEntity);
		}
		finish();
	}

	@Override
	public void setRootView() {
		// Inflated before any widget code runs; every other method reads views through this
		// binding.
		binding = HouseShopTransferUpdateBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
	}

	/**
	 * Final send. isup is "1" when any picture in the header still points to a local file and "0"
	 * otherwise. The header's image list comes from getAllImageItems, so the video entry is not
	 * part of this check. The reply arrives in dispatchNetResponse.
	 */
	private void submitEntity(InformationHouseSalePublishParamsEntity header) {
		header.setId(infoId);
		isUp = 0;
		List<ForumPublishContentImgsItem> listFootItems = header.getImgItems();
		for (ForumPublishContentImgsItem item : listFootItems) {
			if (!TextTimeUtils.isEmptyOrNull(item.getLocalPic()))
				isUp = 1;
		}
		header.setIsup("" + isUp);
		HouseRequestHelper.shopRentCreate(this,header);
	}

	/**
	 * Deletes one media entry and restores the trailing add cell. Example: a full grid of 10 media
	 * has no add cell; deleting one leaves 9 entries, none of them empty, so a fresh add cell is
	 * appended to make 10.
	 */
	private void removeItem(ForumPublishContentImgsItem item) {
		imageItems.remove(item);
		boolean bHaveAdd = false;
		if (imageItems.size() < maxGridItemCount) {
			// keep exactly one empty "add" cell at the end
			for (ForumPublishContentImgsItem temp : imageItems) {
				if (TextTimeUtils.isEmptyOrNull(temp.getLocalPic())
						&& TextTimeUtils.isEmptyOrNull(temp.getThbpic())) {
					bHaveAdd = true;
					break;
				}
			}
			if (!bHaveAdd) {
				ForumPublishContentImgsItem itemForadd = new ForumPublishContentImgsItem();
				imageItems.add(itemForadd);
			}
		}
		imageAdapter.notifyDataSetChanged();
		refreshImageGrid();
	}

	/**
	 * Creates the facility list before setFurnitureList fills it from the cached shop-transfer
	 * list. Taps flip each item's flag between "1" and "0", and submit later collects the "1" ids.
	 */
	private void setupFurnitureGrid() {
		furnitureList = new ArrayList<>();

		List<AppHouseEquipmentEntity> list = BaseApplication.getInstance().getAppConfig().getShopTransferFurnitureList();
		setFurnitureList(list);

		furnitureAdapter = new FacilityAdapter(mContext, furnitureList);
		binding.supportingFacilitiesGv.setNumColumns(5);
		binding.supportingFacilitiesGv.setAdapter(furnitureAdapter);
		furnitureAdapter.setItemClickListener(new ItemClickCallback() {

			@Override
			public void onCallBack(View view, Object data, int position) {
				AppHouseEquipmentEntity item = furnitureList
						.get(position);
				// A null flag counts as off, so the first tap selects the item.
				if (item.getFlag() != null && item.getFlag().equals("1")) {
					item.setFlag("0");
				} else {
					item.setFlag("1");
				}
				furnitureAdapter.notifyDataSetChanged();
			}
		});
	}
	/**
	 * Example: a 1080 px screen with 30 px spacing gives (1080 - 90 - 60) / 4 = 232 px per cell
	 * after integer division, leaving room for three inner gaps and padding on both sides.
	 */
	private void setupImageGrid() {
		int spacing = NavigationBarUtils.dp2px(mContext, 10.0F);
		binding.releaseFilesGv.setHorizontalSpacing(spacing);
		binding.releaseFilesGv.setVerticalSpacing(spacing);
		binding.releaseFilesGv.setPadding(spacing, spacing, spacing, spacing);
		binding.releaseFilesGv.setNumColumns(4);
		int screenWidth = NavigationBarUtils.getScreenWidth(mContext);
		int columnWidth = (screenWidth - spacing * 3 - spacing * 2) / 4;
		imageWidth = imageHeight = columnWidth;
		// The grid starts with only the add cell; fillDetail later keeps it at the end by
		// inserting server media at index 0.
		ForumPublishContentImgsItem item = new ForumPublishContentImgsItem();
		imageItems.add(item);

		imageAdapter = new PublishImageAdapter(this, imageItems, new IntPair(imageWidth, imageHeight));
		imageAdapter.setOnDeleteClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				ForumPublishContentImgsItem item = (ForumPublishContentImgsItem) view.getTag(
						R.id.selected_view);
				removeItem(item);
			}
		});
		binding.releaseFilesGv.setAdapter(imageAdapter);
		binding.releaseFilesGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
				closeKeyBoard();
				// Taps on the empty add cell open the source menu; taps on real media open the
				// browser at that position.
				ForumPublishContentImgsItem item = (ForumPublishContentImgsItem) imageAdapter.getItems().get(pos);
				if (TextTimeUtils.isEmptyOrNull(item.getLocalPic())
						&& TextTimeUtils.isEmptyOrNull(item.getThbpic()))
					showImageSourceDialog();
				else
					showPhotoBrowser(imageItems,pos);
			}
		});
		refreshImageGrid();
	}
	/**
	 * With only the add cell left (size 1 or less), the large placeholder is shown instead of the
	 * grid; its click opens the same source menu.
	 */
	private void refreshImageGrid() {
		if (imageItems.size() > 1) {
			binding.releaseDefaultLayout.setVisibility(View.GONE);
			binding.releaseFilesGv.setVisibility(View.VISIBLE);
		} else {
			binding.releaseDefaultLayout.setVisibility(View.VISIBLE);
			binding.releaseFilesGv.setVisibility(View.GONE);
		}
	}

	/**
	 * Offers album, video recording and camera. Pictures are blocked at maxImageCount, and video
	 * is blocked once one video is in the grid. A previous menu still on screen is closed first.
	 */
	private void showImageSourceDialog() {
		if (menuDialog != null && menuDialog.isShowing())
			menuDialog.dismiss();
		BottomMenuDialog.Builder builder = new BottomMenuDialog.Builder(
				mContext);
		builder.addItem(getResources().getString(R.string.dialog_item_photo_tag1),
				new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						if (countImages(imageItems) >= maxImageCount) {
							MessageUtils.showToastText(mContext, "最多只能上传" + maxImageCount
									+ "张图片");
							return;
						}
						// The album may return at most the remaining room: with 3 pictures in the
						// grid, up to 7 more.
						openAlbum(maxImageCount
								- countImages(imageItems));
						menuDialog.dismiss();
					}
				});
		builder.addItem(getResources().getString(R.string.dialog_item_take_video_tag),
				new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						if(countVideos(imageItems) >= 1){
							MessageUtils.showToastText(mContext, "只能上传1个视频");
							return;
						}
						// The menu closes before the permission prompt; the recorder starts only
						// when camera permission is granted.
						menuDialog.dismiss();
						PermissionUtils.requestCameraPermission(ShopTransferUpdateActivity.this, "录制视频需要您授权系统相机", new PermissionUtils.PermissionCallback() {
							@Override
							public void onSuccess() {
								GardenVideoSecretMainActivity.launcher(mActivity,  15);
							}

							@Override
							public void onFailed() {
							}
						});
					}
				});

		builder.addItem(getResources().getString(R.string.dialog_item_take_photo_tag),
				new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						if (countImages(imageItems) >= maxImageCount) {
							MessageUtils.showToastText(mContext, "最多只能上传" + maxImageCount
									+ "张图片");
							return;
						}
						camera();
						menuDialog.dismiss();
					}
				});
		menuDialog = builder.create();
		menuDialog.show();
	}
	/**
	 * Creates a timestamped .png in the photo dir and asks the camera app to write to it. From
	 * Android N a FileProvider content Uri is needed to share a file with another app; older
	 * versions take a plain file Uri. A null photo dir shows a storage-unavailable toast.
	 */
	private void camera() {
		PermissionUtils.requestCameraPermission(this, "拍照需要您授权系统相机权限", new PermissionUtils.PermissionCallback() {
			@Override
			public void onSuccess() {
				File file = FileUtils2.getPhotoDir(mContext, false);
				if (file != null) {
					Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					String fileName = System.currentTimeMillis() + ".png";
					file = new File(file, fileName);
					cameraPhotoPath = file.getPath();
					Uri imagePath;
					if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
						imagePath =  FileProvider.getUriForFile(mContext,
								"com.talsara.wodeshaoyang.provider", file);
					}else{
						imagePath = Uri.fromFile(file);
					}
					intent.putExtra(MediaStore.EXTRA_OUTPUT, imagePath);
					startActivityForResult(intent, requestCodeCamera);
				} else {
					AppToast.showShort(mContext, Messages.storageUnavailable());
				}
			}

			@Override
			public void onFailed() {
			}
		});
	}

	/**
	 * After album permission is granted, PhotoSelectDialog returns up to maxImgCount LocalFile
	 * entries, which resultForImages adds to the grid.
	 */
	private void openAlbum(int maxImgCount) {
		PermissionUtils.requestAlbumPermission(this, "上传图片需要您授权系统相册权限", new PermissionUtils.PermissionCallback() {
			@Override
			public void onSuccess() {
				new PhotoSelectDialog(mContext, maxImgCount, new PhotoSelectDialog.SelectCallback() {
					@Override
					public void onGetSuccess(List paths) {
						resultForImages(paths);
					}
				}).show();
			}

			@Override
			public void onFailed() {
			}
		});
	}
	/**
	 * Turns each LocalFile into a grid entry with random colors, full and thumbnail paths, the
	 * decoded size and a server name from AppHelper.buildImageName. The author id falls back to
	 * "1001" when no one is logged in. The new entries take the place of the trailing add cell.
	 */
	private void resultForImages(List paths) {
		if (paths != null) {
			List<ForumPublishContentImgsItem> itemList = new ArrayList<>();
			for (int i = 0; i < paths.size(); i++) {
				LocalImageHelper.LocalFile localFile = (LocalImageHelper.LocalFile) paths
						.get(i);
				BitmapFactory.Options dfoptions = new BitmapFactory.Options();
				dfoptions.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(localFile.getOriginalUri(), dfoptions);
				ForumPublishContentImgsItem item = new ForumPublishContentImgsItem();
				item.setColorvalue(ColorHelper.randomColor());
				item.setDescTxtColor(Color.parseColor("#" + ColorHelper.randomColor()));
				item.setLocalPic(localFile.getOriginalUri());
				item.setLocalthbPic(localFile.getThumbnailUri());
				item.setPw(dfoptions.outWidth);
				item.setPh(dfoptions.outHeight);
				String author_id = "1001";
				if (loginBean != null)
					author_id = loginBean.id;
				String workBaseName = AppHelper.buildImageName(i, author_id,
						GifUtils.getFileName(localFile.getOriginalUri()), dfoptions.outWidth, dfoptions.outHeight);
				item.setPic(workBaseName);
				item.setThbpic(AppHelper.getThumbName(workBaseName));
				itemList.add(item);
			}
			// The first new entry inherits the description and colors of the current last entry,
			// the add cell. Example: 3 media + add (size 4) with 2 picks: inserting at 3 gives 6,
			// removing the old add cell gives 5, and since 5 < 11 a fresh add cell makes 6. With 9
			// media + add and 1 pick, the list ends at 10 media + add = 11.
			ForumPublishContentImgsItem lastItem = imageItems.get(imageItems.size() - 1);
			int p = imageItems.size() - 1;
			itemList.get(0).setDesc(lastItem.getDesc());
			itemList.get(0).setDescTxtColor(lastItem.getDescTxtColor());
			itemList.get(0).setColorvalue(lastItem.getColorvalue());
			imageItems.addAll(p, itemList);
			imageItems.remove(imageItems.size() - 1);
			if (imageItems.size() < maxGridItemCount) {
				ForumPublishContentImgsItem item = new ForumPublishContentImgsItem();
				item.setColorvalue(ColorHelper.randomColor());
				item.setDescTxtColor(Color.parseColor("#" + ColorHelper.randomColor()));
				imageItems.add(item);
			}
			// The adapter is set again so the grid rebuilds from the new list.
			imageAdapter.setItems(imageItems);
			binding.releaseFilesGv.setAdapter(imageAdapter);
			refreshImageGrid();
		}

	}
	/**
	 * Adds a recorded clip before the trailing entry as a type-1 item with its first frame as the
	 * cover. If that pushes the list past 11, the last entry (the add cell) is dropped: 10 media +
	 * add becomes 12 and then 11 media.
	 */
	private void resultForVideo(EntityVideo video) {
		if (video != null) {
			BitmapFactory.Options dfoptions = new BitmapFactory.Options();
			dfoptions.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(video.getFirstImgPath(), dfoptions);
			ForumPublishContentImgsItem item = new ForumPublishContentImgsItem();
			item.setLocalPic(video.getPath());
			item.setLocalthbPic(video.getFirstImgPath());
			item.setVtime(video.getDuration());
			item.setPw(dfoptions.outWidth);
			item.setPh(dfoptions.outHeight);
			item.setFileType(1);
			int p = imageItems.size() - 1;
			imageItems.add(p, item);
			if (imageItems.size() > maxGridItemCount) {
				imageItems.remove(imageItems.size() - 1);
			}
			imageAdapter.setItems(imageItems);
			binding.releaseFilesGv.setAdapter(imageAdapter);
			refreshImageGrid();
		}
	}
	/**
	 * Sets up the screen in a fixed order. Both grids must exist before loadDetail, because the
	 * detail reply refills them. The upload receiver is registered here and removed in onDestroy.
	 */
	@Override
	public void initWidget() {
		super.initWidget();
		String title = getString(R.string.task_type_store_transfer_str);
		setTitle(typeName = title);

		setmOnLeftClickListener(new TitleLeftClickListener() {
			@Override
			public void onClick() {
				if (isUpdateInfo()) {
					showDelDialog();
				} else {
					finish();
				}
			}
		});

		ViewStyles.bindAgreementViews(binding.checkIv, binding.serveInfoTv);

		loginBean = BaseApplication.getInstance().getLoginUser();

		// fromBattery comes from the intent and forces the promotion switch on in
		// setupBatterySwitch, so it must be read before that call.
		fromBattery = getIntent().getBooleanExtra("fromBattery", false);
		infoId = getIntent().getStringExtra("id");

		setupFurnitureGrid();

		setupImageGrid();

		setupBatterySwitch();

		// Receives task status and per-image progress broadcasts from UploadImgService through
		// LocalBroadcastManager.
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK");
		intentFilter.addAction("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_IMG");
		LocalBroadcastManager.getInstance(mContext).registerReceiver(uploadReceiver,
				intentFilter);

		fillContactInfo();
		collapseMoreItems();

		// loading shows the loading state, which dispatchNetResponse ends with loadSuccess or
		// loadFailure.
		loading();
		loadDetail();

		binding.batteryNotice.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showBatteryNoticePopup();
			}
		});
		binding.optionTitleLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				toggleMoreItems();
			}
		});
		binding.mbView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				toggleMoreItems();
			}
		});
		binding.villageAreaLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				openDistrictPicker();
			}
		});
		binding.lotLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				openLotPicker();
			}
		});
		binding.serveInfoTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				openServerInfo();
			}
		});
		binding.bottomBinding.contactFromLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				openIdentityPicker();
			}
		});
		binding.detailBinding.batteryPublishOnlinetimeLy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				openYearPicker();
			}
		});
		binding.releaseDefaultLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onAddPhotoClick();
			}
		});
		binding.addressLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				openVillagePicker();
			}
		});
		binding.oneKeyFillingTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				generateTitle();
			}
		});
		binding.releaseBtnTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				commit();
			}
		});
	}

	/**
	 * Re-checks login before every submit and refreshes loginBean with the returned user.
	 */
	public void commit(){
		LoginActivity.loginWithListener(mContext, new LoginCallback() {
			@Override
			public void onLogin(LoginBean bean) {
				loginBean = bean;
				submit();
			}
		});
	}

	/**
	 * Validates the form in screen order and stops at the first problem with a toast, so later
	 * fields are not checked until earlier ones pass. On success it builds the request header and
	 * either submits at once or uploads the video first.
	 */
	private void submit() {
		if (loginBean.forbid == 1) {
			AppToast.showShort(mActivity, Messages.accountForbidden());
			return;
		}
		// Size 1 means only the add cell is present, so at least one media entry is required.
		if (imageItems.size() <= 1) {
			MessageUtils.showToastText(mContext, "请至少上传一张图片");
			return;
		}
		HouseVillageBean villageBean = (HouseVillageBean) binding.addressEt.getTag();
		if (villageBean == null) {
			MessageUtils.showToastText(mContext, "请填写小区/地址");
			return;
		}
		String lot = null;
		String areaId;
		// A village without an id is a typed address, so the district must come from the district
		// picker's tag. A village with an id sends no area id.
		if (TextTimeUtils.isEmptyOrNull(villageBean.getId())) {
			OMenuItem districtItem = (OMenuItem) binding.areaEt.getTag();
			if (districtItem == null) {
				MessageUtils.showToastText(mContext, "请选择区域");
				return;
			}
			areaId = districtItem.getId();
		} else {
			areaId = null;
		}
		String area = binding.roomAreaEt.getText().toString().trim();
		if (TextTimeUtils.isEmptyOrNull(area)) {
			MessageUtils.showToastText(mContext, "请填写面积");
			return;
		}
		String rent = binding.totalPriceEt.getText().toString().trim();
		String title = binding.titleTv.getText().toString().trim();
		if (TextTimeUtils.isEmptyOrNull(title)) {
			MessageUtils.showToastText(mContext, "请填写标题");
			return;
		}
		// The trimmed title must be at least 5 characters; generateTitle can fill it.
		if (title.length() < 5) {
			MessageUtils.showToastText(mContext, "标题字数不足5字");
			return;
		}
		// Promotion fields are checked only when the battery switch is on; values that fail to
		// parse show a toast asking for a valid value.
		if (binding.batteryToggle.isOpened()) {
			String taskName = binding.detailBinding.batteryPublishNameEt.getText().toString();
			if (TextTimeUtils.isEmptyOrNull(taskName)) {
				MessageUtils.showToastText(mContext, "请填写任务名称");
				return;
			}
			String reward = binding.detailBinding.batteryPublishBackEt.getText().toString();
			if (TextTimeUtils.isEmptyOrNull(reward)) {
				MessageUtils.showToastText(mContext, "请填写任务奖励");
				return;
			}
			try {
				double rewardValue = Double.parseDouble(reward);
				if (rewardValue <= 0.0) {
					MessageUtils.showToastText(mContext, "任务奖励必须大于0");
					return;
				}
				// The minimum reward and count come from the app config and are skipped when the
				// config or its about entry is missing.
				if (BaseApplication.getInstance().getAppConfig() != null
						&& BaseApplication.getInstance().getAppConfig().getAbout() != null) {
					AppAboutEntity about = BaseApplication.getInstance().getAppConfig().getAbout();
					if (rewardValue < about.getMinFee()) {
						MessageUtils.showToastText(mContext, "推广任务的奖励金额不能小于" + about.getMinFee() + "噢");
						return;
					}
				}
			} catch (Exception e) {
				MessageUtils.showToastText(mContext, "请填写正确的任务奖励");
				return;
			}
			String count = binding.detailBinding.batteryPublishCountEt.getText().toString();
			if (TextTimeUtils.isEmptyOrNull(count)) {
				MessageUtils.showToastText(mContext, "请填写任务数量");
				return;
			}
			try {
				int countValue = Integer.parseInt(count);
				if (countValue <= 0) {
					MessageUtils.showToastText(mContext, "任务数量必须大于0");
					return;
				}
				if (BaseApplication.getInstance().getAppConfig() != null
						&& BaseApplication.getInstance().getAppConfig().getAbout() != null) {
					AppAboutEntity about = BaseApplication.getInstance().getAppConfig().getAbout();
					if (countValue < about.getMinNum()) {
						MessageUtils.showToastText(mContext, "推广的数量不能小于" + about.getMinNum() + "噢");
						return;
					}
				}
			} catch (Exception e) {
				MessageUtils.showToastText(mContext, "请填写正确的任务数量");
				return;
			}
			String onlineTime = (String) binding.detailBinding.batteryPublishOnlinetimeEt.getTag();
			if (TextTimeUtils.isEmptyOrNull(onlineTime)) {
				MessageUtils.showToastText(mContext, "请选择上线时间");
				return;
			}
			try {
				// Cost cap: reward times count must not exceed 99999. For example, 10.5 x 10000 =
				// 105000 is rejected, while 9.99 x 10000 = 99900 passes.
				if (Double.parseDouble(reward) * Integer.parseInt(count) > 99999.0) {
					MessageUtils.showToastText(mContext, "当前推广费用金额不能大于99999");
					return;
				}
			} catch (Exception e) {
			}
			// The online-time tag is parsed to milliseconds and stored as text in the promotion
			// entity.
			long onTime = DateUtils2.parseToMillis(onlineTime);
			batteryEntity = new BatteryPublishEntity();
			batteryEntity.setOntime("" + onTime);
			batteryEntity.setNum(Integer.parseInt(count));
			batteryEntity.setName(taskName);
			batteryEntity.setMoney(Double.parseDouble(reward));
		} else {
			// With the switch off, any promotion data left from an earlier attempt is cleared.
			batteryEntity = null;
		}
		if (!binding.checkIv.isChecked()) {
			AppToast.showShort(mContext, Messages.agreementNotChecked());
			return;
		}
		String linkMan = binding.bottomBinding.contactName.getText().toString().trim();
		if (TextTimeUtils.isEmptyOrNull(linkMan)) {
			AppToast.showShort(mContext, "请填写联系人");
			return;
		}
		String mobile = binding.bottomBinding.contactMobile.getText().toString().trim();
		if (TextTimeUtils.isEmptyOrNull(mobile)) {
			AppToast.showShort(mContext, "请填写电话");
			return;
		}
		OMenuItem identityItem = (OMenuItem) binding.bottomBinding.contactFromEt.getTag();
		if (identityItem == null) {
			MessageUtils.showToastText(mContext, "请选择来源");
			return;
		}
		String linkFrom = identityItem.getId();
		// Floors become "start,end", or just the one given. For example, start 3 and end 5 give
		// "3,5", and only end 5 gives "5"; fillDetail splits this format back on the comma.
		StringBuffer floorBuffer = new StringBuffer();
		String floorStart = binding.floorStartEt.getText().toString().trim();
		String floorEnd = binding.floorEndEt.getText().toString().trim();
		if (!TextTimeUtils.isEmptyOrNull(floorStart)) {
			if (floorBuffer.length() > 0)
				floorBuffer.append(",");
			floorBuffer.append(floorStart);
		}
		if (!TextTimeUtils.isEmptyOrNull(floorEnd)) {
			if (floorBuffer.length() > 0)
				floorBuffer.append(",");
			floorBuffer.append(floorEnd);
		}
		String totalFloor = binding.floorTotalEt.getText().toString().trim();
		// Lot is optional and stays null when nothing was picked.
		OMenuItem lotItem = (OMenuItem) binding.lotTv.getTag();
		if (lotItem != null)
			lot = lotItem.getId();
		String transferFee = binding.transferFeeEt.getText().toString().trim();
		String remainLease = binding.leftDayEt.getText().toString().trim();
		String description = binding.descEt.getText().toString().trim();
		equipmentIds.clear();
		if (furnitureList != null && !furnitureList.isEmpty()) {
			for (AppHouseEquipmentEntity entity : furnitureList) {
				if ("1".equals(entity.getFlag()))
					equipmentIds.add(entity.getId());
			}
		}
		InformationHouseSalePublishParamsEntity header = new InformationHouseSalePublishParamsEntity();
		header.setEquiIds(equipmentIds);
		header.setShopRentType(2);
		header.setTitle(title);
		// Only picture entries go into the header; the video travels as videoUrl and videoFGUrl.
		header.setImgItems(getAllImageItems());
		header.setVillageId(villageBean.getId());
		header.setVillageName(villageBean.getName());
		header.setAreaId(areaId);
		header.setTotalSalePrice(rent);
		header.setDescription(description);
		header.setHousearea(area);
		header.setThe_floor(floorBuffer.toString());
		header.setTotalFloor(totalFloor);
		header.setLink_man(linkMan);
		header.setLink_mobile(mobile);
		header.setLink_from(linkFrom);
		header.setUserid(loginBean.id);
		header.setLot(lot);
		header.setTransferFee(transferFee);
		header.setLeftDay(remainLease);
		ForumPublishContentImgsItem videoItem = findVideoItem(imageItems);
		// The progress dialog is created before any upload; uploadImage, startUploadTask and the
		// receiver all call it without a null check.
		showCustomProcessDialog();
		if (videoItem != null) {
			// an already uploaded video is reused, a local one is uploaded cover first
			if (!TextTimeUtils.isEmptyOrNull(videoItem.getPic())) {
				header.setVideoFGUrl(videoItem.getThbpic());
				header.setVideoUrl(videoItem.getPic());
				submitEntity(header);
			} else {
				uploadImage(videoItem, header);
			}
		} else {
			submitEntity(header);
		}
	}

	/**
	 * Joins the village name, the area with "㎡" and the lot text with single spaces, for example
	 * "Garden 80㎡ Corner". The title is cleared first, and a hint toast is shown when nothing
	 * could be joined.
	 */
	public void generateTitle(){
		StringBuffer buffer = new StringBuffer();
		HouseVillageBean villageBean = (HouseVillageBean)binding.addressEt.getTag();
		if(villageBean != null) {
			buffer.append(villageBean.getName());
		}

		String areaStr = binding.roomAreaEt.getText().toString().trim();
		if(!TextTimeUtils.isEmptyOrNull(areaStr)) {
			if(buffer.length() > 0)
				buffer.append(" ");
			buffer.append(areaStr + "㎡");
		}

		String lot = binding.lotTv.getText().toString().trim();
		if(!TextTimeUtils.isEmptyOrNull(lot)) {
			if(buffer.length() > 0)
				buffer.append(" ");
			buffer.append(lot);
		}

		binding.titleTv.setText(null);
		if(TextTimeUtils.isEmptyOrNull(buffer.toString())) {
			MessageUtils.showToastText(mContext, "请先填写一点儿信息给点提示嘛");
		}else{
			binding.titleTv.setText(buffer.toString());
			binding.titleTv.setSelection(binding.titleTv.getText().length());
		}
	}
	/**
	 * Creates a new dialog on every call; it cannot be closed by touching outside it.
	 */
	private void showCustomProcessDialog() {

		progressDialog = new ProgressDialog2(this);
		progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {

			}
		});
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();
	}
	private void dismissCustomProcessDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}
	/**
	 * Records a background task (id, title, user, shop-transfer type, status 0) in TaskInfoDB and
	 * one UploadImgEntity for each picture that still has a local file, then starts
	 * UploadImgService with the task. uploadTaskId is set first so uploadReceiver accepts this
	 * task's broadcasts.
	 */
	private void startUploadTask(String taskId,boolean isAgain) {
		List<ForumPublishContentImgsItem> itemList = getCheckedImageItems();
		// With nothing to upload, no task is created.
		if(itemList == null || itemList.isEmpty())
			return;
		progressDialog.resetProgress();
		uploadTaskId = taskId;
		TaskInfoEntity infoEntity = new TaskInfoEntity();
		infoEntity.setStarttime(System.currentTimeMillis());
		infoEntity.setTaskId(taskId);

		String taskInfo = binding.titleTv.getText().toString().trim();
		infoEntity.setTaskInfo(taskInfo);

		infoEntity.setStarttime(System.currentTimeMillis());
		infoEntity.setUserId(loginBean.id);
		infoEntity.setTasktype(TaskType.SHOPTRANS.getCode());
		infoEntity.setTaskStatus(0);
		TaskInfoDB.getInstance(this).save(infoEntity);

		for (ForumPublishContentImgsItem imgsItem : itemList) {
			if (TextTimeUtils.isEmptyOrNull(imgsItem.getLocalPic()))
				continue;

			UploadImgEntity taskSubId = new UploadImgEntity();
			taskSubId.setLocalPic(imgsItem.getLocalPic());
			taskSubId.setLocalThumbPic(imgsItem.getLocalthbPic());
			taskSubId.setServerPicUrl(imgsItem.getPic());
			taskSubId.setServerThumbPicUrl(imgsItem.getThbpic());
			taskSubId.setPh(imgsItem.getPh());
			taskSubId.setPw(imgsItem.getPw());
			taskSubId.setTime(System.currentTimeMillis());
			taskSubId.setRecordeId(taskId);
			taskSubId.setUploadStatus(0);
			taskSubId.setRecordeType(TaskType.SHOPTRANS.getCode());

			ImgUploadDB.getInstance(this).save(taskSubId);
		}
		goupload(infoEntity);
	}
	/**
	 * The service receives the whole task entity in the intent extra; the retry in the failure
	 * dialog uses the same call.
	 */
	private void goupload(TaskInfoEntity infoEntity) {
		Intent intent = new Intent(this, UploadImgService.class);
		intent.putExtra("com.talsara.wodeshaoyang.INTNET_PARAM_DATA_TASKID", infoEntity);
		startService(intent);
	}
	/**
	 * Confirm leaves the editor without saving; cancel only closes the dialog.
	 */
	private void showDelDialog() {
		if (delDialog != null && delDialog.isShowing())
			delDialog.dismiss();

		delDialog = DialogHelper.Dialogs.confirmInfoEditSave(mContext,
				new VoidCallback() {

					@Override
					public void onCallBack() {
						delDialog.dismiss();
						finish();
					}
				}, new VoidCallback() {

					@Override
					public void onCallBack() {
						delDialog.dismiss();
					}
				});
	}
	/**
	 * getCurrentFocus may be null when no view has focus; the resulting exception is caught and
	 * logged, so hiding the keyboard does not break a grid tap.
	 */
	private void closeKeyBoard() {
		try {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			View topView = getCurrentFocus();
			imm.hideSoftInputFromWindow(topView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (Exception ee) {
			Logger.logError(ee.toString());
		}
	}
	/**
	 * Retry needs a network: it reopens the progress dialog, looks the task up by task id, user id
	 * and type, and restarts the service. Giving up finishes the screen.
	 */
	private void showPostFailureDialog(UploadItem item) {
		if (postFailDialog != null && postFailDialog.isShowing())
			postFailDialog.dismiss();

		postFailDialog = DialogHelper.Dialogs.showPostErrorDialog(mContext,
				new VoidCallback() {

					@Override
					public void onCallBack() {
						if (isNetwork()) {
							postFailDialog.dismiss();

							showCustomProcessDialog();
							progressDialog.resetProgress();

							TaskInfoEntity entity = TaskInfoDB.getInstance(ShopTransferUpdateActivity.this).queryObjByTaskId(
									item.getTaskId(), item.getUserId(), item.getType());
							goupload(entity);
						}
					}
				}, new VoidCallback() {

					@Override
					public void onCallBack() {
						postFailDialog.dismiss();
						finish();
					}
				});
		// Back is consumed, so the dialog closes only through its two buttons.
		postFailDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
				if (i == KeyEvent.KEYCODE_BACK)
					return true;
				return false;
			}
		});
	}
	private void loadPublishParams() {
		InformationHelper.getPublishParams(this, 6, 1, 0);
	}
	private void loadDetail() {
		HouseRequestHelper.getHouseShopTransferDetail(this, infoId, 15, null);
	}
	/**
	 * Entries with an empty id or id "0" are left out of the picker; the current tag is passed in
	 * as the preselected item.
	 */
	private void showDistrictPicker(List<AppUsedDistrictEntity> list) {
		if (list == null || list.isEmpty()) {
			MessageUtils.showToastText(mContext,  "暂无区域数据");
			return;
		}
		OMenuItem selItem = (OMenuItem) binding.areaEt.getTag();
		List<OMenuItem> dataList = new ArrayList<>();
		for (AppUsedDistrictEntity entity : list) {
			if (TextTimeUtils.isEmptyOrNull(entity.getId()) || "0".equals(entity.getId()))
				continue;
			OMenuItem it = new OMenuItem();
			it.setId(entity.getId());
			it.setName(entity.getName());
			dataList.add(it);
		}
		MenuDialog dialog = new MenuDialog(
				mContext, dataList, selItem);
		dialog.show();
		dialog.setMenuItemListener(new MenuDialog.MenuItemListener() {

			@Override
			public void onTablewareBack(OMenuItem item) {
				binding.areaEt.setTag(item);
				binding.areaEt.setText(item.getName());
			}
		});
	}

	public void openVillagePicker(){
		InformationAddressActivity
				.start(mActivity, null, 2);
	}
	public void onAddPhotoClick(){
		showImageSourceDialog();
	}

	/**
	 * Acts only when there is no village or the village has no id, since a village with an id
	 * already fixes the district. Cached districts open the picker directly; otherwise
	 * loadPublishParams requests them.
	 */
	public void openDistrictPicker() {
		HouseVillageBean villageBean = (HouseVillageBean) binding.addressEt.getTag();
		if (villageBean == null || TextTimeUtils.isEmptyOrNull(villageBean.getId())) {
			List<AppUsedDistrictEntity> districtList = BaseApplication.getInstance().getAppConfig().getDistrictList();
			if (districtList != null && !districtList.isEmpty()) {
				showDistrictPicker(districtList);
			} else {
				loadPublishParams();
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unregisters the receiver registered in initWidget, so no broadcasts reach a destroyed
		// screen.
		LocalBroadcastManager.getInstance(mContext).unregisterReceiver(uploadReceiver);
	}
	/**
	 * Counts picture entries only, as isImageItem defines them; the add cell and videos are
	 * excluded.
	 */
	private int countImages(List<ForumPublishContentImgsItem> list) {
		int n = 0;
		if (list == null || list.isEmpty())
			return n;
		for (ForumPublishContentImgsItem item : list) {
			if (isImageItem(item))
				n++;
		}
		return n;
	}
	/**
	 * Pictures that still have a local file, i.e. the ones the background service must upload;
	 * server pictures are left out. Used both to decide on a background upload and as the progress
	 * denominator.
	 */
	private List getCheckedImageItems() {
		List<ForumPublishContentImgsItem> itemList = null;
		if (imageItems != null) {
			itemList = new ArrayList<>();
			for (int p = 0; p < imageItems.size(); p++) {
				ForumPublishContentImgsItem item = imageItems
						.get(p);
				if (!isImageItem(item))
					continue;
				if (!TextTimeUtils.isEmptyOrNull(item.getLocalPic()))
					itemList.add(item);
			}
		}
		return itemList;
	}
	/**
	 * Every picture entry, local or server, in grid order.
	 */
	private List getAllImageItems() {
		List<ForumPublishContentImgsItem> itemList = null;
		if (imageItems != null) {
			itemList = new ArrayList<>();
			for (int p = 0; p < imageItems.size(); p++) {
				ForumPublishContentImgsItem item = imageItems
						.get(p);
				if (!isImageItem(item))
					continue;
				itemList.add(item);
			}
		}
		return itemList;
	}
	private int countVideos(List<ForumPublishContentImgsItem> list) {
		int n = 0;
		if (list == null || list.isEmpty())
			return n;
		for (ForumPublishContentImgsItem item : list) {
			if (isVideoItem(item))
				n++;
		}
		return n;
	}
	/**
	 * A video is recognised by a ".mp4" or ".MP4" suffix on the local path or the server URL.
	 */
	private boolean isVideoItem(ForumPublishContentImgsItem item) {
		if (!TextTimeUtils.isEmptyOrNull(item.getLocalPic()) && (item.getLocalPic().endsWith(".mp4") || item.getLocalPic().endsWith(".MP4")))
			return true;
		if (!TextTimeUtils.isEmptyOrNull(item.getPic()) && (item.getPic().endsWith(".mp4") || item.getPic().endsWith(".MP4")))
			return true;
		return false;
	}
	/**
	 * A picture has fileType 0 and either a local file or a thumbnail URL; videos from recording
	 * or from the server carry fileType 1, and the add cell has neither path.
	 */
	private boolean isImageItem(ForumPublishContentImgsItem item) {
		if (item.getFileType() == 0 && (!TextTimeUtils.isEmptyOrNull(item.getLocalPic())
				|| !TextTimeUtils.isEmptyOrNull(item.getThbpic())))
			return true;
		return false;
	}
	/**
	 * Offers the current year and the next one, each with a "年" suffix. The picked date string is
	 * kept in the tag for submit and shown formatted as text.
	 */
	public void openYearPicker(){
		String selYear = (String)binding.detailBinding.batteryPublishOnlinetimeEt.getTag();
		int currentYear = Integer.valueOf(DateOptions.getCurrentYearText());
		String[] yearOptions = new String[2];
		for (int index = 0; index < 2; index++) {
			int year = currentYear + index;
			yearOptions[index] = String.valueOf(year) + "年";
		}
		DatePickerDialog2 dialog = new DatePickerDialog2(
				mContext, yearOptions, selYear, true, true,
				new DatePickerDialog2.DateSelectListener() {

					@Override
					public void onDateSelected(String date) {
						binding.detailBinding.batteryPublishOnlinetimeEt.setTag(date);
						binding.detailBinding.batteryPublishOnlinetimeEt.setText(DateUtils2.formatDateCnFromString(date));
					}
				});
		dialog.show();
	}

	/**
	 * The chosen source is kept as the field's tag; submit reads its id as link_from.
	 */
	public void openIdentityPicker(){
		OMenuItem selItem = (OMenuItem) binding.bottomBinding.contactFromEt.getTag();
		MenuDialog dialog = new MenuDialog(
				mContext, identityItems, selItem);
		dialog.show();
		dialog.setMenuItemListener(new MenuDialog.MenuItemListener() {

			@Override
			public void onTablewareBack(OMenuItem item) {
				binding.bottomBinding.contactFromEt.setTag(item);
				binding.bottomBinding.contactFromEt.setText(item.getName());
			}
		});
	}

	/**
	 * Puts the loaded listing into the form. Server media go in front of the add cell: the video
	 * first, as a type-1 entry, then images whose full and thumbnail URLs are the same.
	 */
	private void fillDetail(final HouseDetailBean detailBean) {
		if (detailBean != null) {
			List<ForumPublishContentImgsItem> list = new ArrayList<>();
			if (!TextTimeUtils.isEmptyOrNull(detailBean.getVideo())) {
				ForumPublishContentImgsItem item = new ForumPublishContentImgsItem();
				item.setPic(detailBean.getVideo());
				item.setThbpic(detailBean.getVpic());
				item.setFileType(1);
				list.add(item);
			}
			List<String> imgList = detailBean.getImages();
			if (imgList != null && !imgList.isEmpty()) {
				for (String url : imgList) {
					ForumPublishContentImgsItem item = new ForumPublishContentImgsItem();
					item.setPic(url);
					item.setThbpic(url);
					list.add(item);
				}
			}
			imageItems.addAll(0, list);
			if (imageItems.size() > 12) {
				imageItems.remove(imageItems.size() - 1);
			}
			imageAdapter.setItems(imageItems);
			binding.releaseFilesGv.setAdapter(imageAdapter);
			refreshImageGrid();

			// A missing or "0" village id means a free address. Its second "-"-separated part is
			// used when there is one, so "North-Plaza 5" gives "Plaza 5", and the saved district
			// becomes the district tag. Otherwise the village keeps its id and the district tag is
			// cleared, matching how submit picks the area id.
			if (TextTimeUtils.isEmptyOrNull(detailBean.getVillage_id()) || "0".equals(detailBean.getVillage_id())) {
				HouseVillageBean village = new HouseVillageBean();
				String villageStr = detailBean.getAddress();
				if (!TextTimeUtils.isEmptyOrNull(villageStr)) {
					String[] vstrs = villageStr.split("-");
					if (vstrs.length > 1) {
						villageStr = vstrs[1];
					}else{
						villageStr = vstrs[0];
					}
				}
				village.setName(villageStr);
				binding.addressEt.setText(villageStr);
				binding.addressEt.setTag(village);
				binding.addressEt.setTextColor(getResources().getColor(R.color.gray_23));
				OMenuItem item = new OMenuItem();
				item.setName(detailBean.getAdistrict());
				item.setId(detailBean.getDistrict_id());
				binding.areaEt.setText(item.getName());
				binding.areaEt.setTag(item);
			} else {
				HouseVillageBean village = new HouseVillageBean();
				village.setName(detailBean.getVillage());
				village.setId(detailBean.getVillage_id());
				village.setDistrict(detailBean.getAdistrict());
				binding.addressEt.setText(village.getName());
				binding.addressEt.setTextColor(getResources().getColor(R.color.gray_23));
				binding.addressEt.setTag(village);
				binding.areaEt.setText(village.getDistrict());
				binding.areaEt.setTag(null);
			}
			// Placeholder values are not copied: "-" for the area and "-1" or "0" for rent and
			// transfer fee leave the field empty.
			if (!"-".equals(detailBean.getHousing_area())) {
				binding.roomAreaEt.setText(detailBean.getHousing_area());
			}
			if (!"-1".equals(detailBean.getRent()) && !"0".equals(detailBean.getRent())) {
				binding.totalPriceEt.setText(detailBean.getRent());
			}
			String typeId = detailBean.getSection();
			// Selects the lot whose id equals the saved section; a match is found only if initData
			// has already filled lotItems.
			for (OMenuItem item : lotItems) {
				if (item.getId().equals(typeId)) {
					binding.lotTv.setText(item.getName());
					binding.lotTv.setTag(item);
				}
			}

			if (!TextTimeUtils.isEmptyOrNull(detailBean.getThe_floor())) {
				String[] floors = detailBean.getThe_floor().split(",");
				if (floors.length > 0)
					binding.floorStartEt.setText(floors[0]);
				if (floors.length > 1)
					binding.floorEndEt.setText(floors[1]);
			}
			binding.floorTotalEt.setText(detailBean.getHighest_floor());
			if (!"-1".equals(detailBean.getTransferfee()) && !"0".equals(detailBean.getTransferfee()))
				binding.transferFeeEt.setText(detailBean.getTransferfee());
			binding.leftDayEt.setText(detailBean.getRemainlease());
			List<AppHouseEquipmentEntity> etypeList = detailBean.getEtype();
			if (etypeList != null && !etypeList.isEmpty()) {
				setFurnitureList(etypeList);
				furnitureAdapter.notifyDataSetChanged();
			}
			binding.titleTv.setText(detailBean.getTitle());
			binding.descEt.setText(detailBean.getDescription());

			// The promotion switch starts off and hidden when editing.
			binding.batteryLayout.setVisibility(View.GONE);
			binding.batteryToggle.setOpened(false);

			binding.bottomBinding.contactName.setText(detailBean.getLink_man());
			binding.bottomBinding.contactMobile.setText(detailBean.getMobile());
			String identityId = detailBean.getIdentity();
			for (OMenuItem item : identityItems) {
				if (item.getId().equals(identityId)) {
					binding.bottomBinding.contactFromEt.setText(item.getName());
					binding.bottomBinding.contactFromEt.setTag(item);
				}
			}
		}
	}

	/**
	 * Refills furnitureList in place, so furnitureAdapter, which holds the same list, sees the
	 * change after notifyDataSetChanged; a null or empty list leaves it empty.
	 */
	private void setFurnitureList(List<AppHouseEquipmentEntity> list) {
		if (furnitureList != null) {
			furnitureList.clear();
		}
		if (list != null && !list.isEmpty()) {
			furnitureList.addAll(list);
		}
	}

	/**
	 * Opens the service-terms page in WebViewActivity with sharing turned off.
	 */
	public void openServerInfo(){
		Intent intentServer = new Intent(ShopTransferUpdateActivity.this,
				WebViewActivity.class);
		intentServer.putExtra("uri_key", UrlBuilder.getServerInfoUrl());
		intentServer.putExtra("name",
				getString(R.string.title_webview_server_info));
		intentServer.putExtra("shareflag", false);
		startActivity(intentServer);
	}
	public void openLotPicker(){
		OMenuItem selItem = (OMenuItem) binding.lotTv.getTag();
		MenuDialog dialog = new MenuDialog(
				mContext, lotItems, selItem);
		dialog.show();
		dialog.setMenuItemListener(new MenuDialog.MenuItemListener() {

			@Override
			public void onTablewareBack(OMenuItem item) {
				binding.lotTv.setText(item.getName());
				binding.lotTv.setTag(item);
			}
		});
	}

	/**
	 * A delivered intent with a "video" extra, like the one launcherTop sends, adds that clip to
	 * the grid.
	 */
	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (intent != null) {
			EntityVideo video = (EntityVideo) intent.getSerializableExtra("video");
			if (video != null) {
				resultForVideo(video);
			}
		}
	}
	/**
	 * Filters broadcasts by uploadTaskId and the shop-transfer type, so broadcasts for other tasks
	 * are ignored. Task status 2 leads to postSuccess and 3 to postFailure; image status 1 updates
	 * the progress.
	 */
	public final BroadcastReceiver uploadReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context paramContext, Intent paramIntent) {
			String action = paramIntent.getAction();
			if ("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK".equals(action)) {
				UploadItem task = (UploadItem) paramIntent
						.getSerializableExtra("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK_DATA");
				if (uploadTaskId == null
						|| !uploadTaskId.equals(task.getTaskId())
						|| TaskType.SHOPTRANS.getCode() != task.getType())
					return;

				if (task.getStatus() == 2) {
					postSuccess(task.getBean());
				} else if (task.getStatus() == 3) {
					postFailure(task);
				}
			} else if ("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_IMG".equals(action)) {
				UploadItem imgitem = (UploadItem) paramIntent
						.getSerializableExtra("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_IMG_DATA");
				if (uploadTaskId == null
						|| !uploadTaskId.equals(imgitem.getTaskId())
						|| TaskType.SHOPTRANS.getCode() != imgitem.getType())
					return;
				if (imgitem.getStatus() == 1) {
					// Counter example: 4 local pictures with leftcount 1 shows "3/4".
					int total = getCheckedImageItems().size();
					progressDialog.setProgress(imgitem.getProcess());
					progressDialog.setMessage("正在上传图片" + (total - imgitem.getLeftcount()) + "/" + total);
					Logger.logDebugWithTag("test", "上传图片process="
							+ imgitem.getProcess());
				} else {
					Logger.logDebugWithTag(
							"test",
							"图片上传成功了" + imgitem.getStatus() + "&"
									+ imgitem.getTasksubId());
				}
			}
		}
	};
	/**
	 * Prefills the contact name and mobile from the login user, and sets the source to the
	 * personal entry with id "0", the same id initData uses.
	 */
	private void fillContactInfo() {
		if (loginBean != null) {
			binding.bottomBinding.contactName.setText(loginBean.nickname);
			binding.bottomBinding.contactMobile.setText(loginBean.mobile);
		}
		OMenuItem item = new OMenuItem();
		item.setName("个人");
		item.setId("0");
		binding.bottomBinding.contactFromEt.setTag(item);
		binding.bottomBinding.contactFromEt.setText(item.getName());
		ViewStyles.applyButtonStyle(binding.releaseBtnTv);
	}
	/**
	 * Switches the extra-options section between shown and hidden and updates the arrow icon and
	 * label to match.
	 */
	public void toggleMoreItems(){
		if(binding.optionLayout.getVisibility() == View.VISIBLE){
			binding.optionLayout.setVisibility(View.GONE);
			binding.optionTitleIv.setImageResource(R.mipmap.expand_down_img);
			binding.optionTitleLabel.setText("展开更多");
			binding.mbView.setVisibility(View.VISIBLE);
		}else{
			binding.optionLayout.setVisibility(View.VISIBLE);
			binding.optionTitleIv.setImageResource(R.mipmap.expand_up_img);
			binding.mbView.setVisibility(View.VISIBLE);
			binding.optionTitleLabel.setText("收起更多");
			binding.mbView.setVisibility(View.GONE);
		}
	}
	/**
	 * The extra-options section starts hidden.
	 */
	private void collapseMoreItems() {
		binding.optionLayout.setVisibility(View.GONE);
		binding.optionTitleIv.setImageResource(R.mipmap.expand_down_img);
		binding.mbView.setVisibility(View.VISIBLE);
		binding.optionTitleLabel.setText("展开更多");
	}
	/**
	 * Promotion is offered only when the app config's about entry has isBattery equal to 1.
	 */
	private boolean isBatteryEnabled() {
		if (BaseApplication.getInstance().getAppConfig() != null && BaseApplication.getInstance().getAppConfig().getAbout() != null
				&& BaseApplication.getInstance().getAppConfig().getAbout().getIsBattery() == 1)
			return true;
		return false;
	}

	public void showBatteryNoticePopup(){
		NoticePopupHelper.showBatteryNotice(mContext, binding.addressEt);
	}
	/**
	 * Back goes through the leave confirmation because isUpdateInfo returns true.
	 */
	@Override
	public void onBackPressed() {
	    	if (isUpdateInfo()) {
				showDelDialog();
			} else {
				if (progressDialog != null && progressDialog.isShowing())
					return;
				if (postFailDialog != null && postFailDialog.isShowing())
					return;
				finish();
			}
	}
	/**
	 * With promotion disabled, the whole block is hidden and the switch is off. Otherwise the
	 * switch starts off with its details hidden, and turning it on or off shows or hides the
	 * details.
	 */
	private void setupBatterySwitch() {
		boolean enabled = isBatteryEnabled();
		if (!enabled) {
			binding.batteryLayout.setVisibility(View.GONE);
			binding.batteryToggle.setOpened(false);
		} else {
			binding.batteryToggle.setOpened(false);
			binding.detailBinding.batteryPublishLayout.setVisibility(View.GONE);
			binding.batteryToggle.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
				@Override
				public void toggleToOff(SwitchView switchView) {
					// When the screen was opened from the promotion flow, the switch cannot be
					// turned off; it is set back on.
					if (fromBattery)
						binding.batteryToggle.setOpened(true);
					else {
						binding.batteryToggle.toggleSwitch(false);
						binding.detailBinding.batteryPublishLayout.setVisibility(View.GONE);
						batteryEntity = null;
					}
				}

				@Override
				public void toggleToOn(SwitchView switchView) {
					binding.batteryToggle.toggleSwitch(true);
					binding.detailBinding.batteryPublishLayout.setVisibility(View.VISIBLE);
				}
			});
			if (fromBattery){
				binding.batteryToggle.toggleSwitch(true);
				binding.detailBinding.batteryPublishLayout.setVisibility(View.VISIBLE);
				binding.batteryToggle.setOpened(true);
			}

			// Reward input keeps at most two decimals. A leading "." becomes "0.", and once the
			// text holds a dot followed by two digits, such as "12.50", further input is rejected.
			binding.detailBinding.batteryPublishBackEt.setFilters(new InputFilter[]{new InputFilter() {
				@Override
				public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
					if (source.equals(".") && dest.toString().length() == 0) {
						return "0.";//第一个直接点.号自动转换成0.
					}
					if (dest.toString().contains(".")) {
						int index = dest.toString().indexOf(".");
						String str = dest.toString().substring(index);
						if (str.length() == 3) {//小数点后两位 不可输入
							return "";
						}
					}
					return null;
				}
			}});
		}
	}

	/**
	 * Parses shop_lot_type entries of the form "id,name" into lotItems and adds the two contact
	 * sources, ids "0" and "1", used by the identity picker and fillDetail.
	 */
	@Override
	public void initData() {
		super.initData();
		String[] itemNames = getResources().getStringArray(R.array.shop_lot_type);
		for (int index = 0; index < itemNames.length; index++) {
			String code = itemNames[index];
			String[] pair = code.split(",");
			OMenuItem item = new OMenuItem();
			item.setName(pair[1]);
			item.setId(pair[0]);
			lotItems.add(item);
		}
		OMenuItem item = new OMenuItem();
		item.setName("个人");
		item.setId("0");
		identityItems.add(item);

		item = new OMenuItem();
		item.setName("中介");
		item.setId("1");
		identityItems.add(item);
	}
}
