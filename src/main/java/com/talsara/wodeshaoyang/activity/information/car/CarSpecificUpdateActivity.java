/*
 * Edits an existing car listing: it loads the listing named by the "id" extra, fills a form with
 * its media, category, district, dates, facilities and contact, and sends the edited values back
 * to the server. initWidget wires the views and requests the detail, whose reply arrives in
 * dispatchNetResponse and is applied by fillDetail. submitPublish validates the form and ends in
 * createCarSales, first uploading a new video's cover and then the video itself when one is still
 * local. When the server reply asks for it, new local photos are saved as a task in local
 * databases and handed to UploadImgService, whose local broadcasts drive the progress dialog and
 * the final success or failure screen. The images list is shared by the grid adapter, the pickers
 * and the submit path, and normally ends with one empty placeholder entry that acts as the add
 * button.
 */
package com.talsara.wodeshaoyang.activity.information.car;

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
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;

import androidx.core.content.FileProvider;

import ch.ielse.view.SwitchView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.WebViewActivity;
import com.talsara.wodeshaoyang.activity.information.InformationReleaseSuccessActivity;
import com.talsara.wodeshaoyang.activity.information.VideoPictureBrowseActivity;
import com.talsara.wodeshaoyang.activity.pelranex.GardenVideoSecretMainActivity;
import com.talsara.wodeshaoyang.activity.usedinfo.UsedFirstSortListActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.HomeResultBean;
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
import com.talsara.wodeshaoyang.data.home.AppUsedSortEntity;
import com.talsara.wodeshaoyang.data.information.CarColorBean;
import com.talsara.wodeshaoyang.data.information.CarSpecificInfoDetailBean;
import com.talsara.wodeshaoyang.data.information.InformationCarPublishParamsEntity;
import com.talsara.wodeshaoyang.data.pelranex.EntityVideo;
import com.talsara.wodeshaoyang.data.used.UsedSecondSortEntity;
import com.talsara.wodeshaoyang.enums.TaskType;
import com.talsara.wodeshaoyang.service.UploadImgService;

import app.adapter2.FacilityAdapter;
import app.binding.CarSpecificUpdateBinding;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.callback.ItemClickCallback;
import app.callback.LoginCallback;
import app.callback.VoidCallback;
import app.config.ServerIds;
import app.dialog.BottomMenuDialog;
import app.dialog.DatePickerDialog2;
import app.dialog.PhotoSelectDialog;
import app.dialog.ProgressDialog2;
import file.FileUtils2;
import app.list.adapter.PublishImageAdapter;
import app.image.IntPair;
import menu.MenuDialog;
import app.popup.NoticePopupHelper;
import app.strings.Messages;
import app.strings.PublishMessages;
import app.map.MessageUtils;
import app.util2.DateUtils2;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.BitmapUtils;
import app.util.ColorHelper;
import app.util.DateOptions;
import app.util.DialogHelper;
import app.util.GifUtils;
import util.ImageUploader;
import app.util.PermissionUtils;
import app.util.StorageUtils;
import app.util.UploadPaths;
import app.util.UrlBuilder;
import app.util.ViewStyles;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 车辆修改
 */
public class CarSpecificUpdateActivity extends BaseTitleBarActivity2 {

	/**
	 * Square cell size in pixels for the image grid, computed in initImageGrid and reused as the
	 * target size when a camera photo is compressed.
	 */
	public int imageWidth;
	public int imageHeight;

	/**
	 * Listing id from the "id" extra; it is sent with the detail request and set on the params in
	 * createCarSales, so the server updates this listing.
	 */
	public String carId;

	/**
	 * Set just before the capture intent starts and read when request 1 returns; a null path makes
	 * that result be ignored.
	 */
	public String cameraFilePath; // 拍照文件
	public CarSpecificUpdateBinding binding;
	public LoginBean loginUser;
	/**
	 * Facility entities shown in the grid. setFacilityList clears and refills this same list in
	 * place, so the adapter built on it sees the changes; an entry counts as selected when its
	 * flag is "1".
	 */
	public ArrayList facilities;
	public BottomMenuDialog photoPickerDialog;

	public FacilityAdapter carFacilityAdapter;

	public PublishImageAdapter imageGridAdapter;

	/**
	 * Backing list of the image grid: server images, a server video, new local photos or a local
	 * video, normally followed by one empty entry (no local pic and no thumbnail) that opens the
	 * chooser when tapped.
	 */
	public List images = new ArrayList();
	public ForumPostEntity forumPost;
	public String postTypeName;

	public final int maxPhotoCount = 10;
	public final int maxVideoCount = 1;
	/**
	 * 10 photos plus 1 video gives 11; the image and video insert paths and removeItem compare the
	 * list size against this value to decide whether a placeholder fits.
	 */
	public final int maxImageSlots = maxPhotoCount + maxVideoCount; //最多可以添加的总数

	/**
	 * Set to the post id returned by the server when photos are handed to UploadImgService;
	 * broadcasts carrying any other task id are ignored by uploadReceiver.
	 */
	public String taskId;

	public Dialog postFailureDialog = null;

	public ProgressDialog2 progressDialog;

	/**
	 * Chosen category as [parent id, type id], set from the category picker result or from the
	 * loaded detail; both entries are sent on submit.
	 */
	public int[] sortIds;

	/**
	 * Byte total reported by the uploader for the video, used as the denominator of the percentage
	 * in the progress dialog.
	 */
	public int videoTotal;

	/**
	 * Byte total reported by the uploader for the video cover, used the same way as videoTotal.
	 */
	public int photoTotal;

	/**
	 * Sent as "isup". It starts at 0, removeItem sets it to 2 when a server image is deleted, and
	 * createCarSales sets it to 1 when any submitted photo has a local pic, which overrides an
	 * earlier 2.
	 */
	public int uploadType;

	/**
	 * Rebuilt on every submit from the facilities flagged "1".
	 */
	public List equipmentIds = new ArrayList();
	/**
	 * Promotion task built by submitPublish while the promotion toggle is on and cleared
	 * otherwise; once the server replies it gets the post id and type "8".
	 */
	public BatteryPublishEntity battery = null;
	public List contactTypes = new ArrayList();
	public List districts = new ArrayList();
	/**
	 * Null means the color list has not been fetched yet; showColorDialog fetches it, and if the
	 * fetch yields an empty list it falls back to the bundled resource array.
	 */
	public List colors = null;
	public List mortgageOptions = new ArrayList();
	/**
	 * Two-level category tree used to turn category ids into the "parent/type" label; it comes
	 * from the detail reply or from the cached home result.
	 */
	public List carTypes;
	public boolean batteryOpened;

	@Override
	public void setRootView() {
		binding = CarSpecificUpdateBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
	}

	@Override
	public void initData() {
		super.initData();
		// The cached login user may be null here; commit replaces it with the account returned by
		// the login check before anything is submitted.
		loginUser = BaseApplication.getInstance().getLoginBean();
		carId = getIntent().getStringExtra("id");

		// 注册广播
		IntentFilter filter = new IntentFilter();
		// Only these two UploadImgService actions are received; the receiver stays registered for
		// the life of the screen and is unregistered in onDestroy.
		filter.addAction("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK");
		filter.addAction("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_IMG");
		LocalBroadcastManager.getInstance(mContext).registerReceiver(uploadReceiver, filter);

		// The ids matter: for mortgage "1" is 有抵押 (mortgaged) and "0" is 无抵押, and for the contact
		// source "0" is 个人 (individual) and "1" is 中介 (agency). fillDetail matches server values
		// against these ids or names, and submit sends the id.
		OMenuItem item = new OMenuItem();
		item.setName("有抵押");
		item.setId("1");
		mortgageOptions.add(item);

		item = new OMenuItem();
		item.setName("无抵押");
		item.setId("0");
		mortgageOptions.add(item);

		item = new OMenuItem();
		item.setName("个人");
		item.setId("0");
		contactTypes.add(item);

		item = new OMenuItem();
		item.setName("中介");
		item.setId("1");
		contactTypes.add(item);
	}

	@Override
	public void initWidget() {
		super.initWidget();
		postTypeName = "车辆";

		setTitle(postTypeName);
		// The title back button follows the same rule as onBackPressed and asks before leaving
		// while isUpdateInfo reports edits.
		setmOnLeftClickListener(new TitleLeftClickListener() {

			public void onClick() {
				if (isUpdateInfo()) {
					showDelDialog();

				} else {
					finish();
				}
			}
		});

		// Ties the agreement checkbox to its service-info text; submitPublish refuses to continue
		// while the checkbox is unchecked.
		ViewStyles.styleCheckBox(binding.checkBox, binding.serveInfoText);

		//初始化车辆配置信息
		initFacilities();

		//初始化电池评估相关信息
		initBatterySwitch();

		//初始化图片相关
		initImageGrid();

		//初始化联系人相关
		initContactInfo();

		//收起
		collapseMore();

		ViewStyles.applyTransparentBackground(binding.releaseBtnText);

		// Starts the loading state that the detail reply ends with loadSuccess or loadFailure; the
		// request is sent only after the grids and facility list exist because fillDetail writes
		// into them.
		loading();

		loadCarDetail();

		// 初始化事件
		binding.housesellReleaseBatteryNotice.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				NoticePopupHelper.showBatteryNotice(mContext, binding.releaseStateGrid);

			}
		});
		binding.housesellReleaseOptionTitle.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				toggleMore();
			}
		});
		binding.housesellReleaseMb.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				toggleMore();
			}
		});
		binding.serveInfoText.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				openServerInfo();

			}
		});
		binding.releaseDefaultLayout.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				showPhotoChooser();

			}
		});
		binding.releaseVillageAreaLayout.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				showDistrictDialog();
			}
		});
		binding.sortLayout.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				showCarTypePicker();

			}
		});
		binding.selectColourLayout.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				showColorDialog();
			}
		});
		binding.licensePlateLayout.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				showRegisterYearDialog();
			}
		});
		binding.iexpireLayout.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				showPlateYearDialog();
			}
		});
		binding.bexpireLayout.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				showDeliveryYearDialog();

			}
		});
		binding.pledgeLayout.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				showMortgageDialog();

			}
		});
		binding.oneKeyFillingText.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				oneKeyFillTitle();
			}
		});
		binding.bottomBinding.contactFromLayout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showContactTypeDialog();
			}
		});
		binding.detailBinding.batteryPublishOnlinetimeLy.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				showCarAgeDialog();
			}
		});
		binding.releaseBtnText.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				commit();
			}
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Switches on the result code first. RESULT_OK carries the camera capture (request 1) and
		// request 3, which closes this screen, while the category picker started with request 200
		// answers with result code 200 and puts the two ids in "sortEntityIDs".
		switch (resultCode) {
		case RESULT_OK:
			switch (requestCode) {
			case 3:
				finish();
				break;
			case 1:
				if (cameraFilePath == null)
					return;
				// The capture is compressed to the grid cell size and then goes through the same
				// path as album picks, so it lands before the placeholder.
				IntPair size = new IntPair();
				size.setFirst(imageWidth);
				size.setSecond(imageHeight);
				List cameraFiles = new ArrayList();
				cameraFiles.add(BitmapUtils.compressToLocalFile(cameraFilePath, size));
				resultForImages(cameraFiles);
				break;
			}
			break;
		case 200:
			sortIds = data.getIntArrayExtra("sortEntityIDs");
			applySortSelection(sortIds);

			break;

		}

	}

	/**
	 * Turns a [parent, type] pair into the "parent/type" label of the category field. Anything
	 * other than exactly two ids, or a missing category tree, leaves both the label and sortIds
	 * untouched. Example: ids {3, 12}, where parent 3 is titled "SUV" and its child 12 is titled
	 * "Compact", gives "SUV/Compact"; an unknown parent gives an empty label but the ids are still
	 * stored.
	 */
	private void applySortSelection(int[] ids) {
		if(ids == null || ids.length !=2) return;
		if(carTypes == null) return;
		String sortText = "";
		for(AppUsedSortEntity first: (List<AppUsedSortEntity>) carTypes) {
			if(ids[0] == Integer.valueOf(first.getId())) {
				String s = first.getTitle()+"/";

				List<UsedSecondSortEntity> subEntity = first.getSub();
				StringBuilder sb = new StringBuilder(s);
				for(UsedSecondSortEntity second:subEntity) {
					if(ids[1] == Integer.valueOf(second.getId())) {
						sb.append(second.getTitle());
					}
				}
				sortText = sb.toString();
			}
		}

		binding.sortText.setText(sortText);
		sortIds = ids;
	}

	// 提交发布
	public void commit() {
		// The login check runs first, and its callback stores the returned account so that the
		// forbid flag and user id used below belong to the current login.
		LoginActivity.loginWithListener(mContext, new LoginCallback() {
			@Override
			public void onLogin(LoginBean bean) {
				loginUser = bean;
				submitPublish();
			}
		});
	}

	// 校验输入并发布车辆
	private void submitPublish() {
		// Checks run top to bottom and stop at the first failing field with a toast, so this order
		// is the order in which the user hears about missing input.
		if (loginUser.forbid == 1) {
			AppToast.showShort(mActivity, Messages.accountForbidden());
			return;
		}
		// A list of one entry holds only the placeholder, so no photo or video has been added.
		if (images.size() <= 1) {
			MessageUtils.showToastText(mContext, "请至少上传一张图片");
			return;
		}
		// District, category, dates and contact source are read from view tags holding the chosen
		// OMenuItem or date string, not from the displayed text.
		OMenuItem district = (OMenuItem) binding.areaText.getTag();
		if (district == null) {
			AppToast.showShort(mContext, PublishMessages.selectDistrict());
			return;
		}
		int[] ids = sortIds;
		if (ids == null || ids.length < 2) {
			AppToast.showShort(mContext, PublishMessages.selectSort());
			return;
		}
		String mileage = binding.drivenDistanceText.getText().toString().trim();
		if (TextTimeUtils.isEmptyOrNull(mileage)) {
			MessageUtils.showToastText(mContext, "请填写行驶里程");
			return;
		}
		// Price is optional; an empty string is sent as it is.
		String price = binding.totalPriceText.getText().toString().trim();
		String title = binding.releaseTitleText.getText().toString().trim();
		if (TextTimeUtils.isEmptyOrNull(title)) {
			MessageUtils.showToastText(mContext, "请填写标题");
			return;
		}
		if (title.length() < 5) {
			MessageUtils.showToastText(mContext, "标题字数不足5字");
			return;
		}
		// batteryChecked decides whether the promotion fields below are validated and a
		// BatteryPublishEntity is built; when it is false any earlier entity is cleared.
		boolean batteryChecked = binding.releaseToggle.c();
		String pledgeId = null;
		if (batteryChecked) {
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
			// If the reward does not parse, the positive and minimum checks here are skipped; the
			// combined total check below parses it again and rejects it with the limit message.
			try {
				double rewardValue = Double.parseDouble(reward);
				if (rewardValue <= 0.0) {
					MessageUtils.showToastText(mContext, "任务奖励必须大于0");
					return;
				}
				// The minimum fee and minimum count come from the cached home result and are
				// enforced only when that data and its about section are present.
				if (BaseApplication.getInstance().getHomeResult() != null && BaseApplication.getInstance().getHomeResult().getAbout() != null) {
					AppAboutEntity about = BaseApplication.getInstance().getHomeResult().getAbout();
					if (rewardValue < about.getMinFee()) {
						MessageUtils.showToastText(mContext, "推广任务的奖励金额不能小于" + about.getMinFee() + "噢");
						return;
					}
				}
			} catch (Exception e) {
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
				if (BaseApplication.getInstance().getHomeResult() != null && BaseApplication.getInstance().getHomeResult().getAbout() != null) {
					AppAboutEntity about = BaseApplication.getInstance().getHomeResult().getAbout();
					if (countValue < about.getMinNum()) {
						MessageUtils.showToastText(mContext, "推广的数量不能小于" + about.getMinNum() + "噢");
						return;
					}
				}
			} catch (Exception e) {
			}
			String onlineTime = (String) binding.detailBinding.batteryPublishOnlinetimeEt.getTag();
			if (TextTimeUtils.isEmptyOrNull(onlineTime)) {
				MessageUtils.showToastText(mContext, "请选择上线时间");
				return;
			}
			try {
				// Caps reward × count at 99999. Example: 50 × 2000 = 100000 is rejected, while
				// 49.99 × 2000 = 99980 passes.
				if (Double.parseDouble(reward) * Integer.parseInt(count) > 99999.0) {
					MessageUtils.showToastText(mContext, "当前推广费用金额不能大于99999");
					return;
				}
			} catch (Exception e) {
				MessageUtils.showToastText(mContext, "当前推广费用金额不能大于99999");
				return;
			}
			// The tag holds the date string picked in showCarAgeDialog; it is turned into a
			// timestamp and stored as text on the entity.
			long time = DateUtils2.toTimestamp(onlineTime);
			battery = new BatteryPublishEntity();
			battery.setOntime("" + time);
			battery.setNum(Integer.parseInt(count));
			battery.setName(taskName);
			battery.setMoney(Double.parseDouble(reward));
		} else {
			battery = null;
		}
		if (!binding.checkBox.isChecked()) {
			AppToast.showShort(mContext, Messages.agreementRequired());
			return;
		}
		String contactName = binding.bottomBinding.contactName.getText().toString().trim();
		if (TextTimeUtils.isEmptyOrNull(contactName)) {
			AppToast.showShort(mContext, "请填写联系人");
			return;
		}
		String mobile = binding.bottomBinding.contactMobile.getText().toString().trim();
		if (TextTimeUtils.isEmptyOrNull(mobile)) {
			AppToast.showShort(mContext, "请填写电话");
			return;
		}
		OMenuItem identity = (OMenuItem) binding.bottomBinding.contactFromEt.getTag();
		if (identity == null) {
			MessageUtils.showToastText(mContext, "请选择来源");
			return;
		}
		String identityId = identity.getId();
		OMenuItem color = (OMenuItem) binding.selectColourText.getTag();
		// A color that was never chosen is sent as "0"; the mortgage id stays null when no
		// mortgage option was chosen.
		String colorId = color != null ? color.getId() : "0";
		OMenuItem pledge = (OMenuItem) binding.pledgeText.getTag();
		if (pledge != null) {
			pledgeId = pledge.getId();
		}
		String desc = binding.releaseDescText.getText().toString().trim();
		// The list is cleared first so that repeated submits do not pile up ids; only facilities
		// whose flag is "1" are sent.
		equipmentIds.clear();
		if (facilities != null && !facilities.isEmpty()) {
			for (Object obj : facilities) {
				AppHouseEquipmentEntity entity = (AppHouseEquipmentEntity) obj;
				if ("1".equals(entity.getFlag())) {
					equipmentIds.add(entity.getId());
				}
			}
		}
		InformationCarPublishParamsEntity params = new InformationCarPublishParamsEntity();
		params.setUserid(loginUser.id);
		params.setTitle(title);
		// Only photo items (file type 0 with a local or server picture) go into imgItems; a video
		// travels in the separate video URL fields.
		params.setImgItems(getPhotoItems());
		params.setDistrict_id(district.getId());
		params.setParent_id(String.valueOf(sortIds[0]));
		params.setType_id(String.valueOf(sortIds[1]));
		params.setMileage(mileage);
		params.setPrice(price);
		params.setColor(colorId);
		// The three dates are optional and are sent only when a date was picked or loaded into the
		// tag.
		String licenseDate = (String) binding.licensePlateText.getTag();
		if (!TextTimeUtils.isEmptyOrNull(licenseDate)) {
			params.setCarlicense(licenseDate);
		}
		String iexpire = (String) binding.iexpireText.getTag();
		if (!TextTimeUtils.isEmptyOrNull(iexpire)) {
			params.setIexpire(iexpire);
		}
		String bexpire = (String) binding.bexpireText.getTag();
		if (!TextTimeUtils.isEmptyOrNull(bexpire)) {
			params.setBexpire(bexpire);
		}
		params.setEquiIds(equipmentIds);
		params.setIspledge(pledgeId);
		params.setDescription(desc);
		params.setLink_man(contactName);
		params.setLink_mobile(mobile);
		params.setLink_from(identityId);

		//查找是否有视频item
		ForumPublishContentImgsItem videoItem = findVideoItem(images);
		// The progress dialog must exist before any upload starts, because the upload callbacks
		// and the broadcast receiver write into it.
		showCustomProcessDialog();
		if (videoItem != null) {
			// A non-empty pic means the video already has a server address, either loaded with the
			// listing or set by an earlier upload, so both URLs go straight into params. A video
			// with only a local file goes through uploadImage, which uploads the cover, then the
			// video, and then calls createCarSales.
			if (!TextTimeUtils.isEmptyOrNull(videoItem.getPic())) {
				// 视频已在服务器上
				params.setVideoFGUrl(videoItem.getThbpic());
				params.setVideoUrl(videoItem.getPic());
				createCarSales(params);
			} else {
				// 先上传封面，再上传视频
				uploadImage(videoItem, params);
			}
		} else {
			createCarSales(params);
		}
	}

	/**
	 * Last step of every submit path: it sets the listing id, derives the isup flag and sends the
	 * request whose reply is handled under 602119 in dispatchNetResponse. Example: deleting a
	 * server image sets uploadType to 2, but if any submitted photo still has a local pic the loop
	 * below changes it to 1.
	 */
	private void createCarSales(InformationCarPublishParamsEntity params) {

		params.setId(carId);

		for (ForumPublishContentImgsItem img : params.getImgItems()) {
			if(!TextTimeUtils.isEmptyOrNull(img.getLocalPic())) {
				uploadType = 1;
			}
		}

		params.setIsup("" + uploadType);

		InformationHelper.carSalesCreate(CarSpecificUpdateActivity.this, params);
	}

	/**
	 * Returns the new local photos still to be uploaded, in grid order: photo items with a local
	 * pic. The list is empty when there are none and null only when images is null. It decides
	 * whether UploadImgService is needed and gives the total in the progress text.
	 */
	private List getUploadableImages() {
		List list = null;
		if(images != null) {
			list = new ArrayList();
			for(Object obj: images) {
				ForumPublishContentImgsItem item = (ForumPublishContentImgsItem)obj;
				if(isPhotoItem(item)) {
					if(!TextTimeUtils.isEmptyOrNull(item.getLocalPic())) //放未上传的新照片
						list.add(item);
				}
			}
		}
		return list;
	}

	/**
	 * Counts photo entries; the placeholder has neither a local pic nor a thumbnail and is not
	 * counted. The chooser uses this against maxPhotoCount and to size an album pick.
	 */
	private int countPhotos(List images){
		int count = 0;
		if(images != null && !images.isEmpty()) {
			for(Object obj: images) {
				ForumPublishContentImgsItem item = (ForumPublishContentImgsItem)obj;
				if(isPhotoItem(item)) {
					count ++;
				}
			}
		}
		return count;
	}
	/**
	 * Counts entries detected as video by their .mp4 path; the chooser allows recording only while
	 * this is below maxVideoCount.
	 */
	private int countVideos(List images) {
		int count = 0;
		if(images != null && !images.isEmpty()) {
			for(Object obj: images) {
				ForumPublishContentImgsItem item = (ForumPublishContentImgsItem)obj;
				if(isVideoItem(item)) {
					count ++;
				}
			}
		}
		return count;

	}
	/**
	 * A photo has file type 0 and a local or server thumbnail picture; the placeholder fails the
	 * second part and items marked as video fail the first.
	 */
	private boolean isPhotoItem(ForumPublishContentImgsItem item) {
		return item.getFileType() == 0 && (!TextTimeUtils.isEmptyOrNull(item.getLocalPic()) || !TextTimeUtils.isEmptyOrNull(item.getThbpic()));
	}

	/**
	 * Detection relies only on the .mp4 or .MP4 ending of the local path, or of the server path
	 * when there is no local one; the file type is not consulted.
	 */
	private boolean isVideoItem(ForumPublishContentImgsItem item) {
		if(!TextTimeUtils.isEmptyOrNull(item.getLocalPic()) && (item.getLocalPic().endsWith(".mp4") || item.getLocalPic().endsWith(".MP4"))) {
			return true;
		} else if(!TextTimeUtils.isEmptyOrNull(item.getPic()) && (item.getPic().endsWith(".mp4")  || item.getPic().endsWith(".MP4"))) {
			return true;
		}
		return false;
	}

	/**
	 * Returns the first video item in list order, or null for a null or empty list or when no
	 * entry looks like a video.
	 */
	private ForumPublishContentImgsItem findVideoItem(List images) {
		if(images != null && !images.isEmpty()) {
			for(Object obj: images) {
				ForumPublishContentImgsItem item = (ForumPublishContentImgsItem)obj;
				if(isVideoItem(item)) {
					return item;
				}
			}
		}
		return null;
	}

	/**
	 * Applies a loaded listing to the form. Server media is rebuilt as grid items, the video first
	 * with file type 1 and then each image URL used as both pic and thumbnail, and placed in front
	 * of the existing placeholder. Menu fields are matched against the local menu lists by id or
	 * by name, so their tags hold the same OMenuItem objects the pickers use.
	 */
	private void fillDetail(CarSpecificInfoDetailBean detail) {
		if(detail == null) return;
		List temp = new ArrayList();
		if(!TextTimeUtils.isEmptyOrNull(detail.getVideo())) {
			ForumPublishContentImgsItem item = new ForumPublishContentImgsItem();
			item.setPic(detail.getVideo());
			item.setThbpic(detail.getVpic());
			item.setFileType(1);//0图片，1是视频
			temp.add(item);
		}

		//fill images
		List<String> list = detail.getImages();
		if(list != null && !list.isEmpty()) {
			for(String aa : list) {
				ForumPublishContentImgsItem item = new ForumPublishContentImgsItem();
				item.setPic(aa);
				item.setThbpic(aa);
				temp.add(item);
			}
		}

		// Inserting at index 0 keeps the placeholder last. Example: a video plus 11 images gives
		// 13 entries with the placeholder, so the last entry, the placeholder, is dropped and the
		// grid shows 12 media items with no add cell.
		images.addAll(0, temp);

		//最多12个，超出时移除最后一个
		int size = images.size();
		if(size > 12) {
			images.remove(size -1);
		}

		imageGridAdapter.setItems(images);
		binding.releaseStateGrid.setAdapter(imageGridAdapter);
		refreshImageGridVisibility();

		// The district value may be a name or an id; the loop does not stop at a match, so a later
		// match overwrites an earlier one.
		for(Object obj:districts) {
			OMenuItem item = (OMenuItem) obj;
			if(item.getName().equals(detail.getDistrict()) || item.getId().equals(detail.getDistrict())) {
				binding.areaText.setTag(item);
				binding.areaText.setText(item.getName());
			}
		}

		// parent_name and type_name may hold either ids or titles, so both are compared. An id
		// that matches nothing stays 0 in the array, and sortIds is replaced only when the
		// category tree is loaded.
		String cateId = detail.getParent_name();
		String subCateId = detail.getType_name();
		int[] ids = new int[2];
		if(carTypes != null) {
			String sortText = "";
			for(Object obj:carTypes) {
				AppUsedSortEntity entity = (AppUsedSortEntity)obj;
				if(entity.getId().equals(cateId) || entity.getTitle().equals(cateId)) {
					//找到了
					ids[0] = Integer.parseInt(entity.getId());
					String s = entity.getTitle()+"/";

					List<UsedSecondSortEntity> subEntity = entity.getSub();
					StringBuilder sb = new StringBuilder(s);
					for(UsedSecondSortEntity second:subEntity) {
						if(second.getId().equals(subCateId) || second.getTitle().equals(subCateId)) {
							ids[1] = Integer.parseInt(second.getId());
							sb.append(second.getTitle());
						}
					}
					sortText = sb.toString();
				}
			}
			binding.sortText.setText(sortText);
			this.sortIds = ids;
		}
		binding.drivenDistanceText.setText(detail.getMileage());
		// A price of "-1" is shown as an empty field.
		if("-1".equals(detail.getPrice())) {
			binding.totalPriceText.setText(null);
		} else {
			binding.totalPriceText.setText(detail.getPrice());
		}

		// The color is kept as a new OMenuItem built from the detail's id and name instead of
		// being looked up in colors.
		OMenuItem color = new OMenuItem();
		color.setId(detail.getColor());
		color.setName(detail.getColor_name());
		binding.selectColourText.setText(detail.getColor_name());
		binding.selectColourText.setTag(color);

		// Each date keeps the raw server string in the tag, which is what gets submitted, and
		// shows a formatted year-month text; a formatting failure is swallowed after the tag has
		// been set, so the value is still submitted.
		if(!TextTimeUtils.isEmptyOrNull(detail.getClicense())) {
			try {
				binding.licensePlateText.setTag(detail.getClicense());
				String txt = DateUtils2.formatYearMonthCnFromString(detail.getClicense());
				binding.licensePlateText.setText(txt);
			} catch (Exception e) {
			}
		}
		if(!TextTimeUtils.isEmptyOrNull(detail.getIexpire())) {
			try {
				binding.iexpireText.setTag(detail.getIexpire());
				String txt = DateUtils2.formatYearMonthCnFromString(detail.getIexpire());
				binding.iexpireText.setText(txt);
			} catch (Exception e) {
			}
		}
		if(!TextTimeUtils.isEmptyOrNull(detail.getBexpire())) {
			try {
				binding.bexpireText.setTag(detail.getBexpire());
				String txt = DateUtils2.formatYearMonthCnFromString(detail.getBexpire());
				binding.bexpireText.setText(txt);
			} catch (Exception e) {
			}
		}
		for(Object obj:mortgageOptions) {
			OMenuItem item = (OMenuItem) obj;
			if(item.getName().equals(detail.getIs_pledge()) || item.getId().equals(detail.getIs_pledge())) {
				binding.pledgeText.setText(item.getName());
				binding.pledgeText.setTag(item);
			}
		}

		// Server facilities replace the cached ones in place together with their flags, so
		// facilities chosen earlier show as selected.
		List<AppHouseEquipmentEntity> equipment = detail.getEtype();
		if(equipment != null && !equipment.isEmpty()) {
			//丰富本地页面缓存的设备list
			setFacilityList(equipment);
			carFacilityAdapter.notifyDataSetChanged();
		}

		binding.releaseTitleText.setText(detail.getTitle());
		binding.releaseDescText.setText(detail.getDescription());
		// The promotion switch is turned off and both promotion sections are hidden when editing a
		// listing.
		binding.releaseToggle.e(false);
		binding.detailBinding.batteryPublishLayout.setVisibility(View.GONE);
		//购买电池选项区域隐藏
		binding.releaseSpreadLayout.setVisibility(View.GONE);

		// The listing's own contact overwrites the login defaults set in initContactInfo; the
		// contact source is matched by id only.
		binding.bottomBinding.contactName.setText(detail.getLink_man());
		binding.bottomBinding.contactMobile.setText(detail.getMobile());
		String ctype = detail.getIdentity();
		for(Object obj:contactTypes) {
			OMenuItem item = (OMenuItem)obj;
			if(item.getId().equals(ctype)) {
				//Menu默认显示name
				binding.bottomBinding.contactFromEt.setText(item.getName());
				binding.bottomBinding.contactFromEt.setTag(item);
			}
		}
	}

	/**
	 * Collects both server photos and new local photos, leaving out videos and the placeholder;
	 * returns null only when images is null.
	 */
	private List getPhotoItems() {
		List list =null;
		if(images != null) {
			list = new ArrayList();
			for(Object obj: images) {
				ForumPublishContentImgsItem item = (ForumPublishContentImgsItem)obj;
				if(isPhotoItem(item)) {
					list.add(item);
				}
			}
		}
		return list;
	}

	@Override
	public void LoadingFarlureClickCallBack() {

	}

	/**
	 * 根据上传服务的广播刷新界面
	 */
	public final BroadcastReceiver uploadReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(final Context context, final Intent intent) {
			final String action = intent.getAction();// 广播title
			if ("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK"
					.equals(action)) {
				// 接受到完整上传任务的广播
				UploadItem item = (UploadItem) intent.getSerializableExtra("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK_DATA");
				if (taskId != null && taskId.equals(item.getTaskId()) && (TaskType.CAR.getCode() == item.getType())) {
					if (item.getStatus() == 2) {
						postSuccess(item.getBean());

					} else if (item.getStatus() == 3) {
						postFailure(item);
					}
				}
			} else if ("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_IMG"
					.equals(action)) {
				// 接受到单张图片上传的广播
				UploadItem item = (UploadItem) intent.getSerializableExtra("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_IMG_DATA");
				if (taskId != null && taskId.equals(item.getTaskId()) && (TaskType.CAR.getCode() == item.getType())) {
					if (item.getStatus() == 1) {
						// The text shows uploaded/total: with 5 uploadable photos and a leftcount
						// of 3 it reads 2/5. progressDialog is set here because
						// showCustomProcessDialog runs before any upload is handed to the service.
						int count = getUploadableImages().size();
						progressDialog.setProgress(item.getProcess());
						progressDialog.setMessage("正在上传图片"+ (count - item.getLeftcount()) + "/"+ count);
						Logger.logDebugWithTag("test", "上传图片process="+ item.getProcess());
					} else {
						Logger.logDebugWithTag("test",
								"图片上传成功了" + item.getStatus() + "&"
										+ item.getTasksubId());
					}
				}
			}
		}
	};

	/**
	 * Closes the progress dialog and offers a retry or cancel for the failed task.
	 */
	private void postFailure(UploadItem item) {
		dismissCustomProcessDialog();
		showPostFailureDialog(item);
	}

	/**
	 * Gives the post returned at submit its info type 5, its type name and the server's final
	 * status, opens the success screen with it, and closes this screen even when there is no post.
	 */
	private void postSuccess(PublishSetBean set) {
		dismissCustomProcessDialog();
		if(forumPost != null) {
			forumPost.setInfotype(5);
			forumPost.setInfotypeName(postTypeName);
			if(set != null) {
				forumPost.setStatus(set.status);

			}

			InformationReleaseSuccessActivity.launch(mContext, forumPost);

		}
		finish();
	}

	/**
	 * Deleting a server image (thumbnail but no local pic) sets uploadType to 2. A fresh
	 * placeholder is appended only when the list is under 11 entries and no remaining entry is
	 * already empty, so a deletion does not add a second add cell. Example: 11 media items with no
	 * placeholder; deleting one leaves 10, so a placeholder is added.
	 */
	private void removeItem(ForumPublishContentImgsItem item) {
		if(!TextTimeUtils.isEmptyOrNull(item.getThbpic()) && TextTimeUtils.isEmptyOrNull(item.getLocalPic())) {
			uploadType = 2;//删除了从服务器拉下来的图片
		}
		images.remove(item);

		// A new placeholder is added only when the list is under maxImageSlots and no remaining
		// entry is an empty placeholder.
		if (images.size() < maxImageSlots) {
			boolean isEmpty = false;
			for(Object obj: images) {
				ForumPublishContentImgsItem ra = (ForumPublishContentImgsItem)obj;
				if(TextTimeUtils.isEmptyOrNull(ra.getLocalPic()) && TextTimeUtils.isEmptyOrNull(ra.getThbpic())) {
					isEmpty = true;
					break;
				}
			}
			if(!isEmpty) {
				item = new ForumPublishContentImgsItem();
				images.add(item);
			}
		}
		imageGridAdapter.notifyDataSetChanged();

		refreshImageGridVisibility();
	}

	/**
	 * Turns picked local files into grid items. Bounds-only decoding reads the pixel size without
	 * loading the bitmap, and each item gets a server file name from AppHelper.buildImagePath
	 * using its index, the user id (or "1001" with no login), the original name and the size, plus
	 * a derived thumbnail name. data must hold at least one file, since the first new item is read
	 * without a check.
	 */
	private void resultForImages(List data) {
		if (data == null)
			return;
		List newImages = new ArrayList();
		for (int i = 0; i < data.size(); i++) {
			LocalImageHelper.LocalFile source = (LocalImageHelper.LocalFile) data.get(i);
			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inJustDecodeBounds = true;

			BitmapFactory.decodeFile(source.getOriginalUri(), opts);

			ForumPublishContentImgsItem item = new ForumPublishContentImgsItem();
			item.setColorvalue(ColorHelper.randomColor());
			item.setDescTxtColor(Color.parseColor("#" + ColorHelper.randomColor()));
			item.setLocalPic(source.getOriginalUri());
			item.setLocalthbPic(source.getThumbnailUri());
			item.setPw(opts.outWidth);
			item.setPh(opts.outHeight);

			String uid = "1001";

			uid = loginUser != null ? loginUser.id : uid;

			String oldName = GifUtils.getFileName(source.getOriginalUri());
			String newName = AppHelper.buildImagePath(i, uid, oldName, opts.outWidth, opts.outHeight);
			item.setPic(newName);
			item.setThbpic(AppHelper.toThumbnailName(newName));
			newImages.add(item);
		}
		// The last entry is taken as the placeholder: its description and colors move to the first
		// new item, the new items are inserted before it, and it is then removed. Example: [A, B,
		// +] plus two files becomes [A, B, N1, N2, +], then [A, B, N1, N2], and a fresh
		// placeholder is appended because 4 is below 11.
		ForumPublishContentImgsItem last = (ForumPublishContentImgsItem) images.get(images.size() -1 );//最后一个是添加按钮
		int pos = images.size() - 1;

		ForumPublishContentImgsItem first = (ForumPublishContentImgsItem)newImages.get(0);
		first.setDesc(last.getDesc());
		first.setDescTxtColor(last.getDescTxtColor());
		first.setColorvalue(last.getColorvalue());
		images.addAll(pos, newImages);

		int last_pos = images.size() - 1;
		images.remove(last_pos);// 移除最后一个

		if (images.size() < maxImageSlots) {
			ForumPublishContentImgsItem item = new ForumPublishContentImgsItem();
			item.setColorvalue(ColorHelper.randomColor());
			item.setDescTxtColor(Color.parseColor("#" + ColorHelper.randomColor()));
			images.add(item);
		}
		// The adapter is set again rather than only notified, so the grid rebuilds with the new
		// list contents.
		imageGridAdapter.setItems(images);
		binding.releaseStateGrid.setAdapter(imageGridAdapter);
		refreshImageGridVisibility();
	}

	/**
	 * Inserts a recorded video before the last entry, with file type 1, its duration and its first
	 * frame as local thumbnail. If the list then exceeds 11 entries the last one is dropped: with
	 * 10 photos and the placeholder, adding the video gives 12 and the placeholder goes.
	 */
	private void resultForVideo(EntityVideo video) {
		if(video == null) return;

		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;

		BitmapFactory.decodeFile(video.getFirstImgPath(), opts);
		ForumPublishContentImgsItem item = new ForumPublishContentImgsItem();
		// 设置视频路径
		item.setLocalPic(video.getPath());
		item.setLocalthbPic(video.getFirstImgPath());
		item.setVtime(video.getDuration());
		item.setPw(opts.outWidth);
		item.setPh(opts.outHeight);
		item.setFileType(1);//0图片，1是视频
		int pos = images.size() - 1;
		images.add(pos, item);
		if (images.size() > maxImageSlots) {
			images.remove(images.size() - 1);
		}

		imageGridAdapter.setItems(images);
		binding.releaseStateGrid.setAdapter(imageGridAdapter);
		refreshImageGridVisibility();

	}

	/**
	 * 上传拍摄的视频
	 */
	private void uploadVideo(final ForumPublishContentImgsItem item, final InformationCarPublishParamsEntity params) {
		videoTotal = 0;

		final ImageUploader imageUpload = ImageUploader.getInstance();
		imageUpload.setUploadCallback(new ImageUploader.UploadCallback() {

			@Override
			public void initUpload(final int fileLength) {
				// The uploader calls back off the main thread, so every dialog update is posted
				// with runOnUiThread.
				videoTotal = fileLength;
				runOnUiThread(new Runnable() {
					public void run() {
						progressDialog.setMessage("正在上传视频"
								+ StorageUtils.formatSize(fileLength, true));
					}
				});
			}

			@Override
			public void onUploadProcess(final int uploadSize) {
				runOnUiThread(new Runnable() {
					public void run() {
						if (videoTotal > 0) {
							// Example: 512000 of 2048000 bytes sent gives 25.
							int process = (int) (uploadSize * 100.0F / videoTotal);
							progressDialog.setProgress(process);
						}
					}
				});
			}

			@Override
			public void onUploadError(String noticeStr) {
				dismissCustomProcessDialog();
				AppToast.showShort(mContext, Messages.feedbackSubmitFailed());
			}

			@Override
			public void onUploadFailed(int code) {
				// 上传失败
				dismissCustomProcessDialog();
				AppToast.showShort(mContext, Messages.feedbackSubmitFailed());
			}

			@Override
			public void onUploadSucced(String result) {
				// 上传成功
				if (!isDestoryed()) {
					// A result of "1" means success. The server URL is rebuilt from the video
					// share path plus the "date" and "video_name" values sent with this upload,
					// then params get the video and cover URLs and the listing is sent.
					if ("1".equals(result)) {

						String serverUrl = UploadPaths.getBbsVideoSharePath()
									+ (String) imageUpload.getParams().get("date")
									+ "/"
									+ (String) imageUpload.getParams().get("video_name");
						item.setPic(serverUrl);

						//上传信息
						params.setVideoUrl(item.getPic());
						params.setVideoFGUrl(item.getThbpic());

						createCarSales(params);

					} else {
						dismissCustomProcessDialog();
						AppToast.showShort(mContext, Messages.feedbackSubmitFailed());
					}
				}
			}
		});

		Map uploadParams = new HashMap();
		uploadParams.put("account_id", String.valueOf(ServerIds.appIdA));
		uploadParams.put("fr", "bbs_video_specified");
		uploadParams.put("subdir", "bbsv");
		uploadParams.put("check", "nocheck");
		String oldName = GifUtils.getFileName(item.getLocalPic());
		BitmapFactory.Options  opt = new BitmapFactory.Options();
		opt.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(item.getLocalthbPic(), opt);
		// The remote name is built from the duration, the file size and the cover's pixel size,
		// read by bounds-only decoding of the local thumbnail.
		uploadParams.put("video_name", this.createVideoFileName(oldName, item.getVtime(), (new File(item.getLocalPic())).length(), opt.outWidth, opt.outHeight));
		uploadParams.put("date", DateUtils2.today());
		// Reads the video folder from the cached home result's about section, which must be loaded
		// at this point.
		uploadParams.put("dir", BaseApplication.getInstance().getHomeResult().getAbout().folder_video);

		imageUpload.uploadFile(item.getLocalPic(), "Filedata",
				UploadPaths.getVideoUploadUrl(), uploadParams, false);

	}

	private void dismissCustomProcessDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	/**
	 * 上传视频封面图，成功后再上传视频
	 */
	private void uploadImage(final ForumPublishContentImgsItem item, final InformationCarPublishParamsEntity params) {
		progressDialog.resetProgress();

		final ImageUploader imageUpload = ImageUploader.getInstance();
		imageUpload.setUploadCallback(new ImageUploader.UploadCallback() {

			@Override
			public void initUpload(final int fileLength) {
				if (!isDestoryed()) {
					photoTotal = fileLength;
					runOnUiThread(new Runnable() {
						public void run() {
							progressDialog.setMessage("正在上传图片"+ StorageUtils.formatSize(fileLength, true));
						}
					});
				}
			}

			@Override
			public void onUploadProcess(final int uploadSize) {
				if (!isDestoryed()) {
					runOnUiThread(new Runnable() {
						public void run() {
							if (photoTotal > 0) {
								int process = (int) (uploadSize * 100.0F / photoTotal);
								progressDialog.setProgress(process);
							}
						}
					});
				}
			}

			@Override
			public void onUploadError(String noticeStr) {
				dismissCustomProcessDialog();
				AppToast.showShort(mContext, Messages.feedbackSubmitFailed());
			}

			@Override
			public void onUploadFailed(int code) {
				dismissCustomProcessDialog();
				AppToast.showShort(mContext, Messages.feedbackSubmitFailed());
			}

			@Override
			public void onUploadSucced(String result) {
				// 上传成功
				Logger.logInfo(result);
				if (!isDestoryed()) {
					if ("1".equals(result)) {
						// The cover URL is the share path plus the date and the img_name sent
						// with this upload.
						String folder = UploadPaths.getSharePath();
						folder = folder
								+ (String) imageUpload.getParams().get("date")
								+ "/"
								+ (String) imageUpload.getParams().get("img_name");
						if (item != null) {
							item.setThbpic(folder);
							uploadVideo(item, params);
						}
					} else {
						dismissCustomProcessDialog();
						AppToast.showShort(mContext, Messages.feedbackSubmitFailed());
					}
				}
			}
		});

		Map uploadParams = new HashMap();
		uploadParams.put("account_id", String.valueOf(ServerIds.appIdA));
		uploadParams.put("fr", "chat_file_specified");
		uploadParams.put("subdir", "share");
		uploadParams.put("check", "nocheck");
		BitmapFactory.Options  opt = new BitmapFactory.Options();
		opt.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(item.getLocalthbPic(), opt);
		// img_name comes from createFileName with the cover's pixel size; the success callback
		// rebuilds the cover URL from this value and "date".
		uploadParams.put("img_name", this.createFileName(opt.outWidth, opt.outHeight));
		uploadParams.put("date", DateUtils2.today());
		uploadParams.put("dir", BaseApplication.getInstance().getHomeResult().getAbout().folder);

		//上传缩略图
		imageUpload.uploadWithCompress(item.getLocalthbPic(), "Filedata", UploadPaths.getUploadUrl(), uploadParams);

	}

	/**
	 * The name is the current time in milliseconds, a random number from 1000 to 9999 (a value in
	 * [0,1) times 9, plus 1, times 1000, truncated), then width and height, with .png. Example:
	 * width 720 and height 1280 give "<millis>_4821_720_1280.png".
	 */
	private String createFileName(int width, int height) {
		// 生成随机数
		int random = (int) ((Math.random() * 9 + 1) * 1000);
		// 组装文件名
		String name = System.currentTimeMillis() + "_" + random + "_" + width + "_" + height + ".png";

		return name;
	}

	/**
	 * 生成视频时间戳与后缀
	 */
	private String createVideoFileName(String fileName, long time, long size, int width, int height) {

		// 生成时间戳
		long timeStamp = System.currentTimeMillis();

		// 组装文件名
		String name = timeStamp + "_" + (time / 1000) + "_" + (size / 1024) + "_" + width + "_" + height + ".mp4";

		return name;

	}

	/**
	 * Puts the optional section in the same collapsed state that toggleMore produces, which is the
	 * state the screen starts in.
	 */
	private void collapseMore() {
		binding.housesellReleaseOptionLayout.setVisibility(View.GONE);
		binding.housesellReleaseOptionTitleIcon.setImageResource(R.mipmap.expand_down_img);
		binding.housesellReleaseMb.setVisibility(View.VISIBLE);
		binding.housesellReleaseOptionTitleLabel.setText("展开更多");
	}

	/**
	 * Hiding the keyboard throws when no view has focus; the exception is caught and only logged.
	 */
	private void closeKeyBoard() {
		try {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (Exception e) {
			Logger.logError(e.toString());

		}

	}

	/**
	 * Returns true, so leaving through the title button or the back key goes through the confirm
	 * dialog.
	 */
	private boolean isUpdateInfo() {
		boolean flag = true;
		return flag;
	}

	/**
	 * 启动
	 * 
	 * @param context
	 */
	public static void launcher(final Context context, final String carId) {
		// Opens the editor for carId only after the login check succeeds; CLEAR_TOP with NEW_TASK
		// lets it start from a non-activity context and reuse an instance already in the stack.
		LoginActivity.loginWithListener(context, new LoginCallback() {

			@Override
			public void onLogin(LoginBean loginUser) {
				Intent intent = new Intent(context, CarSpecificUpdateActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("id", carId);
				context.startActivity(intent);
			}
		});

	}

	/**
	 * Passes a recorded EntityVideo under "video" after the login check; an existing instance
	 * receives it in onNewIntent and adds it to the grid.
	 */
	public static void launcherTop(final Context context, final EntityVideo video) {
		LoginActivity.loginWithListener(context, new LoginCallback() {

			@Override
			public void onLogin(LoginBean loginUser) {
				Intent intent = new Intent(context, CarSpecificUpdateActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("video", video);
				context.startActivity(intent);
			}
		});

	}

	/**
	 * Hands the saved task to UploadImgService under the task extra; progress comes back through
	 * uploadReceiver.
	 */
	private void goupload(TaskInfoEntity taskInfo) {

		Intent intent = new Intent(this, UploadImgService.class);
		intent.putExtra("com.talsara.wodeshaoyang.INTNET_PARAM_DATA_TASKID", taskInfo);
		startService(intent);

	}

	/**
	 * Runs only when there are new local photos. status is the post id: it becomes taskId, the id
	 * of the saved task record and the record id of one pending (status 0) upload row per local
	 * photo, which stores its local names, server names and pixel size. The service is started
	 * afterwards, so the rows exist before it runs.
	 */
	private void saveTaskAndUpload(String status, boolean isMyposition) {
		List uploadList = getUploadableImages();
		if (uploadList != null && !uploadList.isEmpty()) {

			progressDialog.resetProgress();

			TaskInfoEntity taskInfo = new TaskInfoEntity();
			taskId = status;
			taskInfo.setStarttime(System.currentTimeMillis());
			taskInfo.setTaskId(status);
			taskInfo.setTaskInfo(binding.releaseTitleText.getText().toString().trim());
			taskInfo.setStarttime(System.currentTimeMillis());
			taskInfo.setUserId(loginUser.id);
			taskInfo.setTasktype(TaskType.CAR.getCode());
			taskInfo.setTaskStatus(0);
			TaskInfoDB.getInstance(this).save(taskInfo);
			// 循环新建待上传图片
			for (Object obj : uploadList) {
				final ForumPublishContentImgsItem item = (ForumPublishContentImgsItem)obj;
				if (TextTimeUtils.isEmptyOrNull(item.getLocalPic())) {
					continue;
				}

				//初始数据库状态为待上传
				UploadImgEntity uploadImgItem = new UploadImgEntity();
				uploadImgItem.setLocalPic(item.getLocalPic());
				uploadImgItem.setLocalThumbPic(item.getLocalthbPic());
				uploadImgItem.setServerPicUrl(item.getPic());
				uploadImgItem.setServerThumbPicUrl(item.getThbpic());
				uploadImgItem.setPh(item.getPh());
				uploadImgItem.setPw(item.getPw());
				uploadImgItem.setTime(System.currentTimeMillis());
				uploadImgItem.setRecordeId(status);// 作为和记录表绑定的id
				uploadImgItem.setUploadStatus(0);// 0标识待上传
				uploadImgItem.setRecordeType(TaskType.CAR.getCode());
				ImgUploadDB.getInstance(this).save(uploadImgItem);

			}

			// 启动上传服务
			goupload(taskInfo);
		}

	}

	/**
	 * Opens the service agreement page in WebViewActivity with sharing turned off.
	 */
	public void openServerInfo() {
		Intent intent = new Intent(this, WebViewActivity.class);
		intent.putExtra("uri_key", UrlBuilder.contractUrl());
		intent.putExtra("name", getString(R.string.title_webview_server_info));
		intent.putExtra("shareflag", false);
		startActivity(intent);
	}

	/**
	 * Builds the facility grid, five columns, from the cached home facilities; the adapter shares
	 * the facilities list. Tapping flips an entry's flag between "1" and "0", and a null or any
	 * other flag counts as unselected and becomes "1". The entry is read from facilities by
	 * position.
	 */
	private void initFacilities() {
		this.facilities = new ArrayList();

		// Needs the home result to be cached already.
		setFacilityList(BaseApplication.getInstance().getHomeResult().getCarFacilityList());

		carFacilityAdapter = new FacilityAdapter(mContext, facilities);
		binding.supportingFacilitiesGrid.setNumColumns(5);
		binding.supportingFacilitiesGrid.setAdapter(carFacilityAdapter);
		carFacilityAdapter.setItemClickListener(new ItemClickCallback() {

			public void onCallBack(View v, Object item, int pos) {
				AppHouseEquipmentEntity entity = (AppHouseEquipmentEntity)facilities.get(pos);
				 boolean isChecked = true;

				 if(entity.getFlag() != null && entity.getFlag().equals("1")) {
					 isChecked = false;

				 }
				 if(!isChecked) {
					 entity.setFlag("0");
				 } else {
					 entity.setFlag("1");
				 }
				 carFacilityAdapter.notifyDataSetChanged();
			}
		});
	}

	/**
	 * The promotion section shows only when the cached home result has an about section with
	 * isBattery equal to 1; a missing result or section hides both promotion layouts.
	 */
	private void initBatterySwitch() {

		HomeResultBean result = BaseApplication.getInstance().getHomeResult();
		if (result != null) {
			if (result.getAbout() != null) {
				if (result.getAbout().getIsBattery() == 1) {
					binding.releaseSpreadLayout.setVisibility(View.VISIBLE);
					if(batteryOpened) {
						binding.releaseToggle.e(true);
						binding.detailBinding.batteryPublishLayout.setVisibility(View.VISIBLE);

					} else {
						binding.releaseToggle.e(false);
						binding.detailBinding.batteryPublishLayout.setVisibility(View.GONE);
					}

				} else {
					binding.releaseSpreadLayout.setVisibility(View.GONE);
					binding.detailBinding.batteryPublishLayout.setVisibility(View.GONE);
				}
			} else {
				binding.releaseSpreadLayout.setVisibility(View.GONE);
				binding.detailBinding.batteryPublishLayout.setVisibility(View.GONE);
			}
		} else {
			binding.releaseSpreadLayout.setVisibility(View.GONE);
			binding.detailBinding.batteryPublishLayout.setVisibility(View.GONE);
		}

		binding.releaseToggle.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {

			// While batteryOpened is set, turning the switch off puts it back on; otherwise the
			// fields are hidden and any built promotion task is dropped.
			public void toggleToOff(SwitchView view) {
				if(batteryOpened) {
					binding.releaseToggle.setOpened(true);
				} else {
					binding.releaseToggle.e(false);
					binding.detailBinding.batteryPublishLayout.setVisibility(View.GONE);
					battery = null;
				}

			}

			public void toggleToOn(SwitchView view) {
				binding.releaseToggle.e(true);
				binding.detailBinding.batteryPublishLayout.setVisibility(View.VISIBLE);
			}
		});
	}

	/**
	 * Prefills the contact with the login nickname and mobile and defaults the source to 个人 with
	 * id "0"; fillDetail later replaces these with the listing's own values.
	 */
	private void initContactInfo() {
		LoginBean user = loginUser;
		if (user != null) {
			binding.bottomBinding.contactName.setText(user.nickname);
			binding.bottomBinding.contactMobile.setText(loginUser.mobile);
		}
		OMenuItem item = new OMenuItem();
		item.setName("个人");
		item.setId("0");
		binding.bottomBinding.contactFromEt.setTag(item);
		binding.bottomBinding.contactFromEt.setText(item.getName());
	}

	/**
	 * Sets up a four-column grid with 10 dp spacing and padding and seeds images with the
	 * placeholder. A tap on an empty entry opens the chooser and any other entry opens the browser
	 * at that position; the delete button passes its item through the R.id.selected_view tag.
	 */
	private void initImageGrid() {
		int padding = NavigationBarUtils.dpToPx(mContext, 10F);
		binding.releaseStateGrid.setHorizontalSpacing(padding);
		binding.releaseStateGrid.setVerticalSpacing(padding);
		binding.releaseStateGrid.setPadding(padding, padding, padding, padding);
		binding.releaseStateGrid.setNumColumns(4);
		//每行要显示的个数
		final int gridNumberPerRow = 4;
		//控制大小的公式为(内边距 * 3 + 图片宽度 * gridNumberPerRow) + 左右内边距  =  屏幕宽度
		imageHeight = imageWidth = ((NavigationBarUtils.getScreenWidth(mContext) - padding * (gridNumberPerRow - 1) - padding * 2) / gridNumberPerRow);
		ForumPublishContentImgsItem ima = new ForumPublishContentImgsItem();
		images.add(ima);
		imageGridAdapter = new PublishImageAdapter(this, images, new IntPair(imageWidth, imageHeight));
		imageGridAdapter.setOnDeleteClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				removeItem((ForumPublishContentImgsItem) v.getTag(R.id.selected_view));

			}
		});
		binding.releaseStateGrid.setAdapter(imageGridAdapter);

		binding.releaseStateGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView parent, View view, int position,
					long id) {
				closeKeyBoard();
				ForumPublishContentImgsItem ima = (ForumPublishContentImgsItem)imageGridAdapter.getItems().get(position);
				if(TextTimeUtils.isEmptyOrNull(ima.getLocalPic()) && TextTimeUtils.isEmptyOrNull(ima.getThbpic())) {
					showPhotoChooser();

				} else {
					openPictureBrowser(images, position);
				}
			}
		});
		refreshImageGridVisibility();
	}

	/**
	 * Builds the browser list, preferring local paths over server ones; an entry with neither a
	 * local pic nor a thumbnail is skipped. The placeholder is such an entry and sits last, so
	 * positions of media items still match indexes in the built list.
	 */
	private void openPictureBrowser(List images, int position) {
		if(images != null && images.size() > position) {
			List photoList = new ArrayList();
			for(Object obj:images) {
				ForumPublishContentImgsItem item = (ForumPublishContentImgsItem)obj;
				if(TextTimeUtils.isEmptyOrNull(item.getLocalPic())) {
					if(!TextTimeUtils.isEmptyOrNull(item.getThbpic())) {
						PhotoItem photo = new PhotoItem();
						if(isVideoItem(item)) {
							//视频
							photo.setType(1);
							photo.setVideo(item.getPic());//视频地址
							photo.setUrl(item.getThbpic());//视频封面图地址
						} else {
							photo.setType(0);
							photo.setUrl(item.getPic());
							photo.setThb_url(item.getThbpic());
						}
						photoList.add(photo);
					}
				} else {
					PhotoItem photo = new PhotoItem();
					if(isVideoItem(item)) {
						photo.setType(1);
						photo.setVideo(item.getLocalPic());//视频地址
						photo.setUrl(item.getLocalthbPic());//视频封面图地址
					} else {
						photo.setType(0);
						photo.setUrl(item.getLocalPic());
						photo.setThb_url(item.getLocalthbPic());
					}
					photoList.add(photo);
				}

			}
			VideoPictureBrowseActivity.start(mContext, photoList, position, false);

		}
	}

	/**
	 * More than one entry means there is media besides the placeholder, so the grid replaces the
	 * default add layout.
	 */
	private void refreshImageGridVisibility() {
		if(images.size() > 1) {
			binding.releaseDefaultLayout.setVisibility(View.GONE);
			binding.releaseStateGrid.setVisibility(View.VISIBLE);
		} else {
			binding.releaseDefaultLayout.setVisibility(View.VISIBLE);
			binding.releaseStateGrid.setVisibility(View.GONE);
		}

	}

	//选择图片、视频或拍照
	private void showPhotoChooser() {
		if (photoPickerDialog != null && photoPickerDialog.isShowing())
			photoPickerDialog.dismiss();

		BottomMenuDialog.Builder builder = new BottomMenuDialog.Builder(mContext);
		builder.addItem(getResources().getString(
				R.string.dialog_item_photo_tag1),
				new View.OnClickListener() {
					public void onClick(View v) {
						if (countPhotos(images) >= maxPhotoCount) {
							MessageUtils.showToastText(mContext, "最多只能上传"+maxPhotoCount+"张图片");
							return;
						}
						pickImagesFromAlbum(maxPhotoCount - countPhotos(images));
						photoPickerDialog.dismiss();
					}
				});
		builder.addItem(getResources().getString(R.string.dialog_item_take_video_tag), new View.OnClickListener() {
			public void onClick(View v) {

				if (countVideos(images) >= maxVideoCount) {
					MessageUtils.showToastText(mContext, "只能上传"+maxVideoCount+"个视频");
					return;
				}
				photoPickerDialog.dismiss();
				PermissionUtils.requestCameraPermission(CarSpecificUpdateActivity.this, "录制视频需要您授权系统相机", new PermissionUtils.PermissionCallback() {
					@Override
					public void onSuccess() {
						GardenVideoSecretMainActivity.launcher(mActivity, 18);
					}

					@Override
					public void onFailed() {

					}
				});
			}
		});

		builder.addItem(getResources().getString(
				R.string.dialog_item_take_photo_tag),
				new View.OnClickListener() {
					public void onClick(View v) {
						if (countPhotos(images) >= maxPhotoCount) {
							MessageUtils.showToastText(mContext, "最多只能上传"+maxPhotoCount+"张图片");
							return;
						}
						camera();
						photoPickerDialog.dismiss();
					}
				});
		photoPickerDialog = builder.create();
		photoPickerDialog.show();
	}

	/**
	 * After album permission is granted, PhotoSelectDialog lets the user pick up to maxCount files
	 * and passes them to resultForImages.
	 */
	private void pickImagesFromAlbum(final int maxCount) {
		PermissionUtils.requestAlbumPermission(this, "上传图片需要您授权系统相册权限", new PermissionUtils.PermissionCallback() {
			@Override
			public void onSuccess() {
				PhotoSelectDialog selectDialog;
				selectDialog = new PhotoSelectDialog(mContext, maxCount, new
						PhotoSelectDialog.SelectCallback() {

							@Override
							public void onGetSuccess(List files) {
								resultForImages(files);
							}
						});
				selectDialog.show();
			}

			@Override
			public void onFailed() {

			}
		});
	}

	//拍照
	private void camera() {
		// After camera permission, the capture is written to a timestamped .png in the app image
		// directory, passed as a FileProvider content URI on Android N and later and as a file URI
		// before that; the result comes back as request 1. With no image directory only a storage
		// toast is shown.
		PermissionUtils.requestCameraPermission(CarSpecificUpdateActivity.this, "拍照需要您授权系统相机权限",
				new PermissionUtils.PermissionCallback() {
					@Override
					public void onSuccess() {
						File sdcardDir = FileUtils2.getImageDir(mContext, false);
						if (sdcardDir != null) {
							Intent intent1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
							String timeStamps = System.currentTimeMillis() + ".png";
							File destFile = new File(sdcardDir, timeStamps);
							String cameraFileName = destFile.getPath();
							cameraFilePath = cameraFileName;
							intent1.putExtra(MediaStore.EXTRA_OUTPUT, Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
									FileProvider.getUriForFile(mContext, "com.talsara.wodeshaoyang.provider", destFile) :
									Uri.fromFile(destFile));
							CarSpecificUpdateActivity.this.startActivityForResult(intent1, 1);// 用户点击了从照相机获取
						} else {
							AppToast.showShort(mContext, Messages.storageInsufficient());
						}
					}

					@Override
					public void onFailed() {

					}
				});
	}

	/**
	 * Creates a new dialog on each call and replaces the stored reference; it cannot be closed by
	 * touching outside it.
	 */
	private void showCustomProcessDialog() {
		// 添加Progress对话框
		progressDialog = new ProgressDialog2(this);

		progressDialog
				.setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialog) {

					}
				});
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();
	}

	// 展示删除编辑内容提示
	public Dialog deleteDialog;

	/**
	 * While the progress or failure dialog is showing, back would be ignored; since isUpdateInfo
	 * returns true, the confirm dialog is shown first.
	 */
	@Override
	public void onBackPressed() {
		if (isUpdateInfo()) {
			showDelDialog();

		} else {
			if (progressDialog != null && progressDialog.isShowing()) {
				return;

			} else {

				if (postFailureDialog != null && postFailureDialog.isShowing()) {
					return;

				} else {
					finish();
				}
			}
		}
	}

	// 展示删除编辑内容提示
	private void showDelDialog() {
		if (deleteDialog != null && deleteDialog.isShowing()) {
			deleteDialog.dismiss();
		}

		deleteDialog = DialogHelper.Dialogs.confirmInfoEditSave(mContext, new VoidCallback() {
			@Override
			public void onCallBack() {
				deleteDialog.dismiss();
				finish();
			}
		}, new VoidCallback() {
			@Override
			public void onCallBack() {
				deleteDialog.dismiss();
			}
		});
	}

	// 展示发布失败提示对话框
	private void showPostFailureDialog(final UploadItem item) {
		if (postFailureDialog != null && postFailureDialog.isShowing()) {
			postFailureDialog.dismiss();
		}

		postFailureDialog = DialogHelper.Dialogs.showPostErrorDialog(mContext, new VoidCallback() {
					@Override
					public void onCallBack() {
						// 重传
						if (isNetwork()) {
							postFailureDialog.dismiss();
							showCustomProcessDialog();
							progressDialog.resetProgress();
							TaskInfoEntity taskInfo = TaskInfoDB.getInstance(CarSpecificUpdateActivity.this).queryObjByTaskId(item.getTaskId(), item.getUserId(), item.getType());
							goupload(taskInfo);

						}

					}
				},
				new VoidCallback() {
					@Override
					public void onCallBack() {
						// cancel
						postFailureDialog.dismiss();
						finish();
					}
				});

		postFailureDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int i, KeyEvent event) {

				if (i == KeyEvent.KEYCODE_BACK) {
					return true;
				}
				return false;
			}
		});
	}

	/**
	 * Pairs with the registration in initData.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		LocalBroadcastManager.getInstance(mContext).unregisterReceiver(uploadReceiver);
	}

	/**
	 * Receives the "video" extra from launcherTop and adds it to the grid; intents without it
	 * change nothing.
	 */
	@Override
	public void onNewIntent(Intent newIntent) {
		super.onNewIntent(newIntent);
		if (newIntent != null) {
			Serializable seriableExtra = newIntent.getSerializableExtra("video");
			if (seriableExtra != null) {
				EntityVideo video = (EntityVideo) seriableExtra;
				resultForVideo(video);
				return;

			}
		}
		return;

	}

	/**
	 * Uses the cached district list when it has entries; otherwise it only requests the publish
	 * parameters and shows no picker on this tap.
	 */
	public void showDistrictDialog() {
		List<AppUsedDistrictEntity> districtList = BaseApplication.getInstance().getHomeResult().getDistrictList();
		if (districtList != null && !districtList.isEmpty()) {
			showDistrictPicker(districtList);
		} else {
			loadPublishParams();
		}
	}

	//年检到期
	public void showDeliveryYearDialog() {
		String value = (String)binding.bexpireText.getTag();
		int bgYear = 1995;
		int ednYear = Integer.valueOf(DateOptions.getCurrentYearText());//当前年
		int interval = ednYear + 13;
		String[] data = null;
		data = new String[ednYear - 1982];
		int j = 0;
		for(int i=bgYear; i<interval; i++) {
			data[j] = String.valueOf(j+1995)+"年";
			j++;
		}

		DatePickerDialog2 dialog = new DatePickerDialog2(mContext, data, value, false, new DatePickerDialog2.DateSelectListener() {

			@Override
			public void onDateSelected(String value) {
				binding.bexpireText.setTag(value);
				binding.bexpireText.setText(DateUtils2.formatYearMonthCnFromString(value));

			}

		});
		dialog.show();
	}
	//保险到期
	public void showPlateYearDialog() {
		String value = (String)binding.iexpireText.getTag();
		int bgYear = 1995;
		int ednYear = Integer.valueOf(DateOptions.getCurrentYearText());//当前年
		int interval = ednYear + 13;
		String[] data = null;
		data = new String[ednYear - 1982];
		int j = 0;
		for(int i=bgYear; i<interval; i++) {
			data[j] = String.valueOf(j+1995)+"年";
			j++;
		}

		DatePickerDialog2 dialog = new DatePickerDialog2(mContext, data, value, false, new DatePickerDialog2.DateSelectListener() {

			@Override
			public void onDateSelected(String value) {
				binding.iexpireText.setTag(value);
				binding.iexpireText.setText(DateUtils2.formatYearMonthCnFromString(value));

			}

		});
		dialog.show();
	}
	//上牌时间
	public void showRegisterYearDialog() {
		String value = (String)binding.licensePlateText.getTag();
		int bgYear = 1995;
		int ednYear = Integer.valueOf(DateOptions.getCurrentYearText());//当前年
		int interval = ednYear + 13;
		String[] data = null;
		data = new String[ednYear - 1982];
		int j = 0;
		for(int i=bgYear; i<interval; i++) {
			data[j] = String.valueOf(j+1995)+"年";
			j++;
		}

		DatePickerDialog2 dialog = new DatePickerDialog2(mContext, data, value, false, new DatePickerDialog2.DateSelectListener() {

			@Override
			public void onDateSelected(String value) {
				binding.licensePlateText.setTag(value);
				binding.licensePlateText.setText(DateUtils2.formatYearMonthCnFromString(value));

			}

		});
		dialog.show();
	}

	//推广上线时间
	public void showCarAgeDialog() {
		String value = (String)binding.detailBinding.batteryPublishOnlinetimeEt.getTag();
		int bgYear = Integer.valueOf(DateOptions.getCurrentYearText());//当前年
		String[] data = null;

		data = new String[2];
		for(int i=0; i< 2; i++) {
			data[i] = String.valueOf(bgYear + i)+"年";
		}

		DatePickerDialog2 dialog = new DatePickerDialog2(mContext, data, value, true, true, new DatePickerDialog2.DateSelectListener() {

				public void onDateSelected(String value) {
					binding.detailBinding.batteryPublishOnlinetimeEt.setTag(value);
					binding.detailBinding.batteryPublishOnlinetimeEt.setText(DateUtils2.formatDateCnFromString(value));
				}
		});
		dialog.show();
	}
	//抵押
	public void showMortgageDialog() {
		OMenuItem st = (OMenuItem)binding.pledgeText.getTag();
		MenuDialog openDialog = new MenuDialog(mContext, mortgageOptions, st);
		openDialog.show();
		openDialog.setMenuListener(new MenuDialog.MenuItemListener() {
			@Override
			public void onTablewareBack(OMenuItem mTableware) {
				binding.pledgeText.setTag(mTableware);
				binding.pledgeText.setText(mTableware.getName());

			}
		});
	}
	//选择联系人类型
	public void showContactTypeDialog() {
		OMenuItem selectType = (OMenuItem) binding.bottomBinding.contactFromEt.getTag();//取到之前的状态
		MenuDialog typeDialog = new MenuDialog(mContext, contactTypes, selectType);
		typeDialog.show();
		typeDialog.setMenuListener(new MenuDialog.MenuItemListener() {
			@Override
			public void onTablewareBack(OMenuItem mTableware) {
				binding.bottomBinding.contactFromEt.setTag(mTableware);
				//Menu默认显示name
				binding.bottomBinding.contactFromEt.setText(mTableware.getName());

			}
		});
	}
	//颜色
	public void showColorDialog() {
		if(colors == null) {//没有取到，就在线取
			showProgressDialog();
			InformationHelper.getCarColorList(this);
			return;

		} else if(colors.size() == 0) {
			String[] carColorList = getResources().getStringArray(R.array.car_colour_list);
			List colorList = new ArrayList();
			colors = colorList;
			for(int i=0;i<carColorList.length;i++){
				OMenuItem item = new OMenuItem();
				item.setName(carColorList[i]);
				item.setId(""+(i+1));
				colorList.add(item);

			}
		}

		OMenuItem strColore = (OMenuItem)binding.selectColourText.getTag();
		MenuDialog openDialog = new MenuDialog(mContext, colors, strColore);
		openDialog.show();
		openDialog.setMenuListener(new MenuDialog.MenuItemListener() {
			@Override
			public void onTablewareBack(OMenuItem mTableware) {
				binding.selectColourText.setText(mTableware.getName());
				binding.selectColourText.setTag(mTableware);

			}
		});
	}

	//选择车辆分类
	public void showCarTypePicker() {
		List<AppUsedSortEntity> carTypeList = BaseApplication.getInstance().getHomeResult().getCarTypeList();
		carTypes = carTypeList;
		if (carTypeList != null && !carTypeList.isEmpty()) {
			Intent intent = new Intent(this, UsedFirstSortListActivity.class);
			intent.putExtra("USED_CATEGORY_TYPE", (Serializable) carTypes);
			startActivityForResult(intent, 200);
		}
	}

	/**
	 * Expanding shows the option section and hides housesellReleaseMb; collapsing hides the
	 * section and shows housesellReleaseMb again.
	 */
	public void toggleMore() {
		if(binding.housesellReleaseOptionLayout.getVisibility() == View.VISIBLE) {
			binding.housesellReleaseOptionLayout.setVisibility(View.GONE);
			binding.housesellReleaseOptionTitleIcon.setImageResource(R.mipmap.expand_down_img);
			binding.housesellReleaseOptionTitleLabel.setText("展开更多");
			binding.housesellReleaseMb.setVisibility(View.VISIBLE);
		} else {
			binding.housesellReleaseOptionLayout.setVisibility(View.VISIBLE);
			binding.housesellReleaseOptionTitleIcon.setImageResource(R.mipmap.expand_up_img);
			binding.housesellReleaseMb.setVisibility(View.VISIBLE);
			binding.housesellReleaseOptionTitleLabel.setText("收起更多");
			binding.housesellReleaseMb.setVisibility(View.GONE);

		}

	}

	//根据分类、里程和上牌时间一键生成标题
	public void oneKeyFillTitle() {
		StringBuffer buffer = new StringBuffer();
		String sort = binding.sortText.getText().toString().trim();
		String mileage = binding.drivenDistanceText.getText().toString().trim();
		String license = binding.licensePlateText.getText().toString().trim();
		if (!TextTimeUtils.isEmptyOrNull(sort)) {
			String[] parts = sort.split("/");
			if (parts.length > 1) {
				buffer.append(parts[0]);
				buffer.append(" ");
				buffer.append(parts[1]);
				buffer.append(" ");
			} else {
				buffer.append(parts[0]);
				buffer.append(" ");
			}
		}
		if (!TextTimeUtils.isEmptyOrNull(mileage)) {
			buffer.append(mileage);
			buffer.append("公里");
			buffer.append(" ");
		}
		if (!TextTimeUtils.isEmptyOrNull(license)) {
			buffer.append(license);
		}
		binding.releaseTitleText.setText(null);
		if (TextTimeUtils.isEmptyOrNull(buffer.toString())) {
			MessageUtils.showToastText(mContext, "请先填写一点儿信息给点提示嘛");
		} else {
			binding.releaseTitleText.setText(buffer.toString());
			EditText text = binding.releaseTitleText;
			text.setSelection(text.getText().length());
		}
	}

	private void loadCarDetail() {

		HouseRequestHelper.getCarSpecificDetail(this, carId, 15, null);
	}

	//加载发布参数信息
	private void loadPublishParams() {

		InformationHelper.getPublishParams(this, 4, 1, 1);
	}

	//回调处理
	@Override
	public void dispatchNetResponse(String status,
			int requestId, String message, Object objs) {

		// For each request, status "500" is the success branch, "-1" shows a network error, and
		// any other status shows the server message.
		switch (requestId) {

		case 602119:// 提交
		{

			if ("500".equals(status)) {
				try {
					// A null post is treated as a failed submit; a cast or other exception also
					// ends in the failure toast after being logged.
					forumPost = (ForumPostEntity) objs;

					if (forumPost == null) {
						this.dismissCustomProcessDialog();
						AppToast.showShort(mContext, Messages.publishFailed());
						return;
					}

					if(battery != null) {
						battery.setPid(forumPost.getId());
						battery.setType("8");
					}

					List ls = getUploadableImages();
					// Only status "3" with new local photos hands them to the upload service,
					// leaving the progress dialog open until a broadcast reports the result.
					// Otherwise the dialog closes, status "1" shows the points and experience
					// toast, "0" the review notice, and the success screen opens before this
					// screen finishes.
					if (ls != null && !ls.isEmpty() && "3".equals(forumPost.getStatus())) {
						// 有新本地图片，交给上传服务
						saveTaskAndUpload(forumPost.getId(), false);
					} else {
						this.dismissCustomProcessDialog();

						if (forumPost != null
								&& "1".equals(forumPost.getStatus())) {

							AppToast.showShort(mContext, Messages.publishSuccessMessage(forumPost.getJifen(), forumPost.getEmpiric()));
						} else if (forumPost != null
								&& "0".equals(forumPost.getStatus())) {// 需要人工审核

							AppToast.showShort(mContext, Messages
									.commentAuditHint());

						}

						if (forumPost != null) {
							forumPost.setInfotype(5);
							forumPost.setInfotypeName(postTypeName);
							InformationReleaseSuccessActivity.launch(mContext, forumPost);

						}
						finish();
					}

				} catch (Exception e) {
					Logger.logError(e.toString());
					this.dismissCustomProcessDialog();
					AppToast.showShort(mActivity, Messages.feedbackSubmitFailed());
				}

			} else if ("-1".equals(status)) {
				this.dismissCustomProcessDialog();
				AppToast.showShort(mContext, Messages.networkError());

			} else {

				this.dismissCustomProcessDialog();
				AppHelper.showJsonMessageToast(mActivity, Messages.feedbackSubmitFailed(), message);
			}

			break;
		}
		// Ends the loading state, caches the facilities, districts and categories in the home
		// result so later pickers reuse them, then fills the form; districts and carTypes must be
		// set before fillDetail because it matches against them.
		case 602128: {
			loadSuccess();
			if ("500".equals(status)) {
				CarSpecificInfoDetailBean detail = (CarSpecificInfoDetailBean)objs;
				if(detail != null) {
					List<AppHouseEquipmentEntity> equipmentList = detail.getEtype();
					List<AppUsedSortEntity> typeList = detail.getFtype();
					List<AppUsedDistrictEntity> districtList = detail.getArea();
					if(equipmentList != null && !equipmentList.isEmpty()) {

						BaseApplication.getInstance().getHomeResult().setCarFacilityList(equipmentList);

						setFacilityList(equipmentList);
						carFacilityAdapter.notifyDataSetChanged();
					}

					if(districtList != null && !districtList.isEmpty()) {

						addDistricts(districtList);
						BaseApplication.getInstance().getHomeResult().setDistrictList(districtList);
					}

					if(typeList != null && !typeList.isEmpty()) {
						this.carTypes = typeList;
						BaseApplication.getInstance().getHomeResult().setCarTypeList(typeList);
					}

					fillDetail(detail);
				}

			} else if ("-1".equals(status)) {
				AppToast.showShort(mContext, Messages.networkError());
				loadFailure();

			} else {
				AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), message);
				loadFailure();
			}

			break;

		}
		// colors becomes a new list even when the reply is empty, so calling showColorDialog again
		// either shows it or falls back to the resource colors instead of fetching again.
		case 4899://颜色列表
		{
			cancelProgressDialog();
			if ("500".equals(status)) {
				List<CarColorBean> data = (List<CarColorBean>)objs;
				colors = new ArrayList();
				if(data != null && data.size() > 0) {
					for (CarColorBean menu : data) {
						OMenuItem item = new OMenuItem();
						item.setId(""+menu.id);
						item.setName(menu.cname);
						colors.add(item);
					}
				}
				showColorDialog();

			} else if ("-1".equals(status)) {
				AppToast.showShort(mContext, Messages.networkError());

			} else {
				AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), message);
			}

		}

			break;
		default:
			break;
		}
	}

	//用户选择districts
	public final void addDistricts(List districtList) {
		if(districtList != null) {
			for(Object obj : districtList) {
				AppUsedDistrictEntity entity = (AppUsedDistrictEntity) obj;

				if(TextTimeUtils.isEmptyOrNull(entity.getId()) || "0".equals(entity.getId())) continue;

				OMenuItem item = new OMenuItem();
				item.setId(entity.getId());
				item.setName(entity.getName());
				districts.add(item);
			}
		}
	}

	/**
	 * Refills facilities in place so the adapter keeps the same list; nothing happens before
	 * initFacilities creates it, and a null or empty input leaves it empty.
	 */
	private void setFacilityList(List equipment) {
		if(this.facilities != null) {
			this.facilities.clear();
			if(equipment != null && !equipment.isEmpty()) {
				this.facilities.addAll(equipment);
			}
		}
	}

	/**
	 * Builds a fresh menu list on each call, skipping districts whose id is empty or "0", and
	 * preselects the current tag. The chosen item becomes both tag and text of the district field.
	 */
	private void showDistrictPicker(List districtList) {
		if(districtList != null && !districtList.isEmpty()) {
			OMenuItem district_select_default = (OMenuItem)binding.areaText.getTag();
			List district_selected_arr = new ArrayList();

			for (Object obj : districtList) {
				AppUsedDistrictEntity entity = (AppUsedDistrictEntity)obj;
				if(TextTimeUtils.isEmptyOrNull(entity.getId()) || "0".equals(entity.getId())) continue;

				OMenuItem item = new OMenuItem();
				item.setId(entity.getId());
				item.setName(entity.getName());
				district_selected_arr.add(item);
			}

			MenuDialog menuDialog = new MenuDialog(mContext, district_selected_arr, district_select_default);
			menuDialog.show();
			menuDialog.setMenuListener(new MenuDialog.MenuItemListener() {

				@Override
				public void onTablewareBack(OMenuItem item) {
					binding.areaText.setTag(item);
					binding.areaText.setText(item.getName());
				}
			});
		} else {
			MessageUtils.showToastText(mContext, "暂无区域数据");
		}
	}

}
