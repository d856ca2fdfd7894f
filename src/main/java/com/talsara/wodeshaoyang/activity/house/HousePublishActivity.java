/*
 * Collects a rental listing (photos, community, rent, room counts, renovation, orientation,
 * floors, title, description, contact details and facilities), checks it, and sends a create
 * request through HouseRequestHelper. When the reply carries the new listing id, the photos are
 * written as a task row plus one image row each into local databases, and UploadImgService is
 * started. Local broadcasts from that service update the progress dialog, then close the screen or
 * open a retry dialog. AppConfig.buildCode picks one of two forms: a weekly-rent form that hides
 * several rows and uses picker screens for rental and housing type, or the full monthly form.
 * imageItems (photos plus a trailing empty placeholder), canSubmit and taskId tie these steps
 * together.
 */
package com.talsara.wodeshaoyang.activity.house;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.DescriptionActivity;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.PhoneSettingActivity;
import com.talsara.wodeshaoyang.activity.WebViewActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.PublishSetBean;
import com.talsara.wodeshaoyang.data.database.ImgUploadDB;
import com.talsara.wodeshaoyang.data.database.TaskInfoDB;
import com.talsara.wodeshaoyang.data.entity.TaskInfoEntity;
import com.talsara.wodeshaoyang.data.entity.UploadImgEntity;
import com.talsara.wodeshaoyang.data.entity.UploadItem;
import com.talsara.wodeshaoyang.data.forum.ForumPublishContentImgsItem;
import com.talsara.wodeshaoyang.data.helper.HouseRequestHelper;
import com.talsara.wodeshaoyang.data.helper.LocalImageHelper;
import com.talsara.wodeshaoyang.data.home.AppHouseEquipmentEntity;
import com.talsara.wodeshaoyang.data.house.HouseVillageBean;
import com.talsara.wodeshaoyang.enums.TaskType;
import com.talsara.wodeshaoyang.service.UploadImgService;

import forum.adapter.PublishImageAdapter;

import app.dialog.BottomMenuDialog;
import app.dialog.PhotoSelectDialog;
import app.dialog.ProgressDialog2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.util.PermissionUtils;
import app.util.AppHelper;
import app.util.UrlBuilder;
import app.util.DialogHelper;
import app.util.ViewStyles;
import app.util.PriceFormatter;
import app.util.AppToast;
import app.util.GifUtils;
import app.util.ActivityLauncher;
import app.util.BitmapUtils;

import app.image.IntPair;

import app.config.AppConfig;

import app.strings.Messages;
import app.strings.HousePublishToasts;

import app.adapter2.FacilityAdapter;

import app.callback.ItemClickCallback;
import app.callback.LoginCallback;
import app.callback.VoidCallback;

import app.binding.HousePublishBinding;

import storage.FileUtils2;

import app.util2.Logger;
import app.util2.TextTimeUtils;
import app.util2.NavigationBarUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also serves as the checked-change listener for the rental-type, housing-type and publisher radio
 * groups, each of which writes one code string field.
 */
public class HousePublishActivity extends BaseTitleBarActivity implements RadioGroup.OnCheckedChangeListener {
    /**
     * Inflated in setRootView; every view read or write in this class goes through it, so nothing
     * that touches the form may run before setRootView.
     */
    public HousePublishBinding binding;

    public boolean isFirstLoad = true;

    /**
     * Rebuilt on each showAddPicPop call; each menu item dismisses it after starting its action.
     */
    public BottomMenuDialog addPicPopup;
    /**
     * Set in camera() just before the capture intent is launched and read back in
     * onActivityResult; it is also saved in onSaveInstanceState so the path survives if the
     * activity is recreated while the camera app is in front.
     */
    public String cameraFilePath;//相机拍照原图路径
    public Dialog delDialog;//返回时的数据清空提示框
    /**
     * First loaded from preferences in setupForm to prefill the phone, then replaced by the login
     * callback before validation; user.id is sent with the create request and stored on the upload
     * task.
     */
    public LoginBean user;
    /**
     * A new instance is made on each showCustomProcessDialog call; the upload receiver writes
     * progress and message text into whichever instance is current.
     */
    public ProgressDialog2 processDialog;
    /**
     * One third of the screen width after 55dp of margins: on a 1080 px screen at density 3, 55dp
     * is 165 px, so (1080 - 165) / 3 = 305 px for both width and height.
     */
    public int imgWidth;//图片的宽度
    public int imgHeight;//图片的高度
    /**
     * Stays null until the community picker returns a result code of 500; both validators refuse
     * to submit while it is null.
     */
    public HouseVillageBean village;//社区
    /**
     * In the monthly form rentText, depositText and utilitiesText hold the room, hall and bath
     * edit texts, and layoutText and decorationText hold the floor and total-floor texts. In the
     * weekly form rentText instead holds the id returned by picker 103.
     */
    public String priceText;//租金
    public String bedroomText;
    public String hallText;
    public String areaText;//面积
    /**
     * These start as empty strings, so the empty checks in validation fail until the matching
     * picker returns an id.
     */
    public String orientationId = "";//朝向
    public String renovationId = "";//装修
    public String rentText;//室
    public String depositText;//厅
    public String utilitiesText;//卫
    public String layoutText;//楼层
    public String decorationText;//楼层总数

    /**
     * Codes "0" or "1" written by onCheckedChanged; in the weekly form housingType is also set by
     * picker 104, and there "0" counts as not yet chosen.
     */
    public String rentalType = "0";//租房方式
    public String housingType = "0";//房屋类型
    public String facilityType = "0";//设施类型
    public String publisherType = "0";//发布者类型 0：个人来源、1：中介来源
    /**
     * The same list object is given to FacilityAdapter, so updates clear and refill it in place
     * and then notify the adapter rather than replacing it.
     */
    public List<AppHouseEquipmentEntity> furnitureList;//存放设施列表
    /**
     * Ids of facilities whose flag is "1", kept in step with the flags by the item click listener
     * in initFurnitureAdapter and sent with the create request.
     */
    public List<String> selectedEquipmentIds = new ArrayList<String>();//记录被选择的设施列表id
    public FacilityAdapter equipmentAdapter;//显示设施列表
    public String titleText;
    public String descriptionText;
    public String contactNameText;
    public String phoneText;
    /**
     * Newest photos sit at index 0 and an item with an empty local path sits at the end as the add
     * tile. A size of 1 therefore means no photos, and the list never holds more than 5 entries.
     */
    public List<ForumPublishContentImgsItem> imageItems = new ArrayList<ForumPublishContentImgsItem>();
    public PublishImageAdapter imageAdapter;
    /**
     * Set by pulishImgs to the id the server returned; the upload receiver ignores any broadcast
     * whose task id differs, so stale or unrelated upload events are dropped.
     */
    public String taskId;
    /**
     * Cleared just before the create request is sent and set again when its reply arrives, so
     * repeated taps on the publish button cannot send a second request.
     */
    public boolean canSubmit = true;
    public Dialog failureDialog = null;

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    /**
     * Routes replies by request type: the house-create reply and the facility-list reply are the
     * two types handled; other types are ignored.
     */
    @Override
    public void dispatchNetResponse(String status, int type, String warningMessage, Object obj) {
        switch (type) {
            case 524292://发布房源
                // Reset on every outcome of the create request, including errors, so the user can
                // tap publish again afterwards.
                canSubmit = true;
                if ("500".equals(status)) {
                    try {
                        // The reply body is JSON whose "msg" value is itself a JSON string holding
                        // "id"; for {"msg":"{\"id\":\"42\"}"} aid becomes "42". A malformed body
                        // throws JSONException and takes the failure branch below.
                        JSONObject object = new JSONObject(warningMessage);
                        String idobj = object.optString("msg");
                        JSONObject resultObject = new JSONObject(idobj);
                        String aid = resultObject.optString("id");

                        // Validation only lets a request through with at least one photo, so this
                        // goes on to record and upload the images; the progress dialog stays up
                        // until the upload broadcasts arrive.
                        pulishImgs(aid);
                    } catch (JSONException e) {
                        Logger.logError(e.toString());
                        dismissCustomProcessDialog();
                        AppToast.showShort(mActivity, Messages.publishFailed());
                    }
                } else if ("-1".equals(status)) {
                    // Status "-1" is handled as a network error: the dialog is closed and a
                    // generic toast is shown instead of the server message.
                    dismissCustomProcessDialog();
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    dismissCustomProcessDialog();
                    AppHelper.showJsonMessageToast(mActivity, Messages.publishFailed(), warningMessage);
                }
                break;
            case 524294://设施列表
                if ("500".equals(status)) {
                    if (obj != null) {
                        // Unchecked cast; the facility request is expected to deliver a list of
                        // equipment entities in obj.
                        List<AppHouseEquipmentEntity> list = (List<AppHouseEquipmentEntity>) obj;
                        updateFurnitureList(list);
                    }
                } else if ("-1".equals(status)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), warningMessage);
                }
                break;

        }
    }

    @Override
    public void setRootView() {
        binding = HousePublishBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initData() {
        // initFurnitureAdapter only builds the facility adapter when this list exists, so it has
        // to be created before setupForm runs.
        furnitureList = new ArrayList<AppHouseEquipmentEntity>();
        // Uses the app-wide cached list when present, otherwise asks the server and fills the list
        // later through updateFurnitureList; if the cached home result itself is null neither
        // happens and the grid stays empty.
        loadFurnitureFromCache();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK");
        intentFilter.addAction("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_IMG");
        // Registered on the local broadcast manager for both upload actions and unregistered in
        // onDestroy; the receiver has to be in place before pulishImgs starts the service.
        LocalBroadcastManager.getInstance(mContext).registerReceiver(uploadReceiver, intentFilter);
    }

    /**
     * 加载缓存中的设施列表
     */
    public final void loadFurnitureFromCache() {
        if (BaseApplication.getInstance().getHomeResult() != null) {
            List<AppHouseEquipmentEntity> list = BaseApplication.getInstance().getHomeResult().getFurnitureList();
            if (list != null) {
                furnitureList.addAll(list);
            } else {
                HouseRequestHelper.getFurnitureList(HousePublishActivity.this);
            }
        }
    }

    @Override
    public void initWidget() {
        ViewStyles.styleCheckBox(binding.checkIv, binding.serveInfoTv);
        // The title bar is set up before the form; setupForm also builds both adapters.
        initTitleBar();
        setupForm();
        binding.housePublishUploadImg.setOnClickListener(this);
        binding.housePublishVillageLl.setOnClickListener(this);
        binding.housePublishAddressLl.setOnClickListener(this);
        binding.housePublishRenovationTypeLl.setOnClickListener(this);
        binding.housePublishOrientationLl.setOnClickListener(this);
        binding.housePublishRentalTypeLyBbg.setOnClickListener(this);
        binding.housePublishHousingTypeLyBbg.setOnClickListener(this);
        binding.housePublishTitleLl.setOnClickListener(this);
        binding.housePublishDescriptionLl.setOnClickListener(this);
        binding.serveInfoTv.setOnClickListener(this);
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        setTitle("\u4fe1\u606f\u53d1\u5e03");
        setRightTxt("\u53d1\u5e03");
        setmOnRightClickListener(new OnRightClickListener() {
            @Override
            public void onClick(View v) {
                // When isNetwork reports no connection the tap does nothing further.
                if (!isNetwork()) {
                    return;
                }
                closeKeyborad();
                // Publishing runs inside the login callback, so a user who is not logged in goes
                // through login first, and the fresh LoginBean replaces the one read from
                // preferences.
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean user) {
                        HousePublishActivity.this.user = user;
                        // A user with forbid equal to 1 gets a toast and no request is sent.
                        if (HousePublishActivity.this.user.forbid == 1) {
                            AppToast.showShort(mActivity, Messages.userForbidden());
                        } else {
                            // While a create request is pending canSubmit is false and the tap
                            // only shows a toast.
                            if (canSubmit) {
                                validateAndPublish();
                            } else {
                                AppToast.showShort(mActivity, Messages.publishInProgress());
                            }
                        }
                    }
                });

            }
        });

        setmOnLeftClickListener(new TitleLeftClickListener() {
            @Override
            public void onClick() {
                // The left title button and the system back key share the same unsaved-data check.
                if (isUpdateInfo()) {
                    showDelDialog();
                } else {
                    finish();
                }
            }
        });
    }

    /**
     * Returns true when any form field differs from its untouched state. Each local holds the text
     * of the binding field it reads, whatever its local name suggests. Title and description count
     * as empty while they still show their placeholder resource strings, and imageItems of size 1
     * or less means only the add tile is present.
     */
    private boolean isUpdateInfo() {
        String titleTxt = binding.housePublishFloorEt.getText().toString().trim();
        String subtTitleTxt = binding.housePublishFloorSumEt.getText().toString().trim();
        String cateTxt = binding.housePublishRentEt.getText().toString().trim();
        String priceTxt = binding.housePublishTitleTv.getText().toString().trim();
        String areaTxt = binding.housePublishDescriptionTv.getText().toString().trim();
        String orientationTxt = binding.housePublishLinkManEt.getText().toString().trim();
        String layoutTxt = binding.housePublishRoomEt.getText().toString().trim();
        String decorationTxt = binding.housePublishHallEt.getText().toString().trim();
        String fromTxt = binding.housePublishBathroomEt.getText().toString().trim();
        String bedRoomTxt = binding.housePublishBetEt.getText().toString().trim();
        String payTxt = binding.housePublishPayEt.getText().toString().trim();
        String sizeTxt = binding.housePublishAreaEt.getText().toString().trim();

        // The two branches differ only in whether the bed and pay edit texts are compared,
        // matching whether that row is visible, so hidden fields never count as edits.
        if (binding.housePublishBetLy.getVisibility() == View.VISIBLE) {
            if (imageItems.size() <= 1
                    && village == null
                    && TextTimeUtils.isEmptyOrNull(cateTxt)
                    && TextTimeUtils.isEmptyOrNull(layoutTxt)
                    && TextTimeUtils.isEmptyOrNull(decorationTxt)
                    && TextTimeUtils.isEmptyOrNull(fromTxt)
                    && TextTimeUtils.isEmptyOrNull(bedRoomTxt)
                    && TextTimeUtils.isEmptyOrNull(payTxt)
                    && TextTimeUtils.isEmptyOrNull(sizeTxt)
                    && TextTimeUtils.isEmptyOrNull(orientationId)
                    && (TextTimeUtils.isEmptyOrNull(priceTxt) || priceTxt.equals(getString(R.string.house_publish_title)))
                    && (TextTimeUtils.isEmptyOrNull(areaTxt) || areaTxt.equals(getString(R.string.house_publish_description)))
                    && TextTimeUtils.isEmptyOrNull(orientationTxt)
                    && TextTimeUtils.isEmptyOrNull(titleTxt)
                    && TextTimeUtils.isEmptyOrNull(subtTitleTxt)) {
            } else {
                return true;
            }
        } else {
            if (imageItems.size() <= 1
                    && village == null
                    && TextTimeUtils.isEmptyOrNull(cateTxt)
                    && TextTimeUtils.isEmptyOrNull(layoutTxt)
                    && TextTimeUtils.isEmptyOrNull(decorationTxt)
                    && TextTimeUtils.isEmptyOrNull(fromTxt)
                    && TextTimeUtils.isEmptyOrNull(sizeTxt)
                    && TextTimeUtils.isEmptyOrNull(orientationId)
                    && (TextTimeUtils.isEmptyOrNull(priceTxt) || priceTxt.equals(getString(R.string.house_publish_title)))
                    && (TextTimeUtils.isEmptyOrNull(areaTxt) || areaTxt.equals(getString(R.string.house_publish_description)))
                    && TextTimeUtils.isEmptyOrNull(orientationTxt)
                    && TextTimeUtils.isEmptyOrNull(titleTxt)
                    && TextTimeUtils.isEmptyOrNull(subtTitleTxt)) {
            } else {
                return true;
            }
        }

        return false;
    }

    /**
     * 初始化表单
     */
    private void setupForm() {
        // These four build codes select the weekly form; validateAndPublish tests the same set,
        // and the two checks must stay in step or the rows shown and the rules applied will
        // disagree.
        if (AppConfig.buildCode == 61 || AppConfig.buildCode == 337|| AppConfig.buildCode == 338 || AppConfig.buildCode == 343) {
            binding.housePublishRentLabel.setText(PriceFormatter.getWeeklyPriceUnit() + "/\u5468");
            binding.housePublishRoomLy.setVisibility(View.GONE);
            binding.housePublishBetLy.setVisibility(View.GONE);
            binding.housePublishAreaLy.setVisibility(View.GONE);
            binding.housePublishRentalTypeLy.setVisibility(View.GONE);
            binding.housePublishRentalTypeLyBbg.setVisibility(View.VISIBLE);
            binding.housePublishOrientationLlLy.setVisibility(View.GONE);
            binding.housePublishFloorLy.setVisibility(View.GONE);
            binding.housePublishFloorSumLy.setVisibility(View.GONE);
            binding.housePublishHousingTypeLy.setVisibility(View.GONE);
            binding.housePublishHousingTypeLyBbg.setVisibility(View.VISIBLE);
        } else {
            binding.housePublishRentLabel.setText(PriceFormatter.getMonthlyPriceUnit() + "/\u6708");
            binding.housePublishRoomLy.setVisibility(View.VISIBLE);
            // Hiding this row also removes its fields from validation and from isUpdateInfo, since
            // both test its visibility rather than the build code.
            if(AppConfig.buildCode == 88){
                binding.housePublishBetLy.setVisibility(View.GONE);
            }else{
                binding.housePublishBetLy.setVisibility(View.VISIBLE);
            }
            binding.housePublishAreaLy.setVisibility(View.VISIBLE);
            binding.housePublishRentalTypeLy.setVisibility(View.VISIBLE);
            binding.housePublishRentalTypeLyBbg.setVisibility(View.GONE);
            binding.housePublishOrientationLlLy.setVisibility(View.VISIBLE);
            binding.housePublishFloorLy.setVisibility(View.VISIBLE);
            binding.housePublishFloorSumLy.setVisibility(View.VISIBLE);
            binding.housePublishHousingTypeLy.setVisibility(View.VISIBLE);
            binding.housePublishHousingTypeLyBbg.setVisibility(View.GONE);
        }
        // May be null when nobody has logged in; the phone field is prefilled only when a stored
        // mobile number exists.
        user = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        if (user != null && user.mobile != null) {
            binding.housePublishMobileEt.setText(user.mobile);
        }

        int avataWidth = NavigationBarUtils.getScreenWidth(mContext);
        // Banner height keeps a 640:288 ratio with the screen width, e.g. 1080 * 288 / 640 = 486
        // px.
        int avataHeight = (avataWidth * 288 / 640);
        binding.housePublishUploadImg.setLayoutParams(new LinearLayout.LayoutParams(avataWidth, avataHeight));
        // One listener handles all three radio groups; onCheckedChanged tells them apart by the
        // checked radio button id.
        binding.housePublishRentalTypeRg.setOnCheckedChangeListener(this);
        binding.housePublishHousingTypeRg.setOnCheckedChangeListener(this);
        binding.housePublishFromRg.setOnCheckedChangeListener(this);
//图片列表初始化
        imgWidth = (avataWidth - AppHelper.dpToPx(this, 55.0F)) / 3;
        imgHeight = (avataWidth - AppHelper.dpToPx(this, 55.0F)) / 3;
        initImageAdapter();
        initFurnitureAdapter();
    }

    private void initImageAdapter() {
        // The placeholder item has no local path; the grid shows it as the add tile and every
        // count check elsewhere subtracts it.
        ForumPublishContentImgsItem imageItem = new ForumPublishContentImgsItem();
        imageItems.add(imageItem);
        imageAdapter = new PublishImageAdapter(this, imageItems, new IntPair(imgWidth, imgHeight));
        // Delete buttons in grid cells call back into onClick with the forum_grid_item_delete id
        // and the item stored as a view tag.
        imageAdapter.setDeleteListener(this);
        binding.housePublishImgGridview.setAdapter(imageAdapter);
        binding.housePublishImgGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                closeKeyborad();
                // Tapping the add tile opens the photo or camera menu; tapping a real photo opens
                // the viewer at that position.
                ForumPublishContentImgsItem item = (ForumPublishContentImgsItem) imageAdapter.getItems().get(position);
                if (TextTimeUtils.isEmptyOrNull(item.getLocalPic())) {
                    showAddPicPop();
                } else {
                    gotoShowImgs(position);
                }
            }
        });
    }

    /**
     * Called once the upload service reports the whole task finished; closes the progress dialog
     * and this screen.
     */
    private void postSuccess(PublishSetBean result) {
        dismissCustomProcessDialog();
        finish();
    }

    private void postFailure(UploadItem item) {
        dismissCustomProcessDialog();
        showPostFailureDialog(item);
    }

    private void showPostFailureDialog(UploadItem item) {
        // An earlier failure dialog is closed first so repeated failures do not stack dialogs.
        if (failureDialog != null && failureDialog.isShowing()) {
            failureDialog.dismiss();
        }
        failureDialog = DialogHelper.Dialogs.showPostErrorDialog(
                mContext,
                new VoidCallback() {
                    @Override
                    public void onCallBack() {
                        // Retry runs only with a network; without one the dialog stays open. The
                        // task row saved by pulishImgs is looked up by task id, user and type and
                        // handed to the service again.
                        if (isNetwork()) {
                            failureDialog.dismiss();
                            showCustomProcessDialog();
                            processDialog.showProgressView();

                            TaskInfoEntity entity = TaskInfoDB.getInstance(HousePublishActivity.this).queryObjByTaskId(item.getTaskId(), item.getUserId(), item.getType());
                            goupload(entity);

                        }
                    }
                },
                new VoidCallback() {
                    @Override
                    public void onCallBack() {
                        failureDialog.dismiss();
                        finish();
                    }
                });

        // Consumes the back key so the dialog can only be left through its retry or leave buttons.
        failureDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK)
                    return true;
                else
                    return false;
            }
        });
    }

    /**
     * Turns gallery picks into grid items. Only the image bounds are decoded (inJustDecodeBounds
     * fills outWidth and outHeight without allocating a bitmap). The server path is built from the
     * list index, the user id (or a fixed fallback id when no user is loaded), the image type and
     * the size, and the thumbnail name is derived from it.
     */
    private void resultForImages(List<LocalImageHelper.LocalFile> choosedFiles) {
        if (choosedFiles == null || choosedFiles.isEmpty()) {
            return;
        }
        for (int i = 0; i < choosedFiles.size(); i++) {
            LocalImageHelper.LocalFile localFile = choosedFiles.get(i);
            ForumPublishContentImgsItem contentImgsItem = new ForumPublishContentImgsItem();
            contentImgsItem.setLocalPic(localFile.getOriginalUri());
            contentImgsItem.setLocalthbPic(localFile.getThumbnailUri());
            String type = GifUtils.getImageType(localFile.getOriginalUri());
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(localFile.getOriginalUri(), options);
            contentImgsItem.setPw(options.outWidth);
            contentImgsItem.setPh(options.outHeight);
            String orignPic = AppHelper.buildImagePath(i, user != null ? user.id : "1001", type, options.outWidth, options.outHeight);
            contentImgsItem.setPic(orignPic);
            contentImgsItem.setThbpic(AppHelper.toThumbnailName(orignPic));
            // Inserting at index 0 keeps the placeholder at the end; the last file picked ends up
            // first in the grid.
            imageItems.add(0, contentImgsItem);
        }
        //添加图片只能添加5张
        if (imageItems.size() > 5) {
            imageItems.remove(5);
        }
        // Setting the adapter again makes the grid redraw from the changed list.
        binding.housePublishImgGridview.setAdapter(imageAdapter);
    }


    /**
     * 调用相机
     */
    private void camera() {
        PermissionUtils.requestCameraPermission(this, "\u62cd\u7167\u9700\u8981\u60a8\u6388\u6743\u7cfb\u7edf\u76f8\u673a\u6743\u9650", new PermissionUtils.PermissionCallback() {
            @Override
            public void onSuccess() {
                File cacheFile = FileUtils2.getImageCacheDir(mContext, false);
                if (cacheFile != null) {
                    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // The photo file is named after the current time in milliseconds inside the
                    // app image cache directory; a null cache directory means no storage and ends
                    // with a toast.
                    String photoFileName = System.currentTimeMillis() + ".png";
                    File photoFile = new File(cacheFile, photoFileName);
                    cameraFilePath = photoFile.getPath();
                    Uri uri;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        //适配android7
                        uri = FileProvider.getUriForFile(mContext, "com.talsara.wodeshaoyang.provider", photoFile);
                    } else {
                        uri = Uri.fromFile(photoFile);
                    }
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    // The result comes back in onActivityResult under the RESULT_OK branch with
                    // request code 1001.
                    startActivityForResult(cameraIntent, 1001);
                } else {
                    AppToast.showShort(mActivity, Messages.storageInsufficient());
                }
            }

            @Override
            public void onFailed() {
            }
        });

    }

    private void gotoShowImgs(int position) {
        ActivityLauncher.showForumImages(this, imageItems, position);
    }

    public void closeKeyborad() {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // When no view has focus getCurrentFocus returns null; the resulting exception is
            // caught and logged instead of crashing.
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            Logger.logError(e.toString());
        }
    }

    /**
     * 检验信息并提交
     */
    public final void validateAndPublish() {
        // Weekly builds use the shorter rule set; every other build checks the full monthly form
        // below.
        if (AppConfig.buildCode == 61 || AppConfig.buildCode == 337 || AppConfig.buildCode == 338 || AppConfig.buildCode == 343) {
            validateAndPublishAlt();
        } else {
            // One entry is only the placeholder, so at least one real photo is required.
            if (imageItems.size() <= 1) {
                AppToast.showShort(mActivity, HousePublishToasts.hintAddImage());
                return;
            }
            if (village == null) {
                AppToast.showShort(mActivity, HousePublishToasts.hintVillage());
                return;
            }
            // Each value is stored into its field as it is checked, and the request below reads
            // those fields; the order of the checks decides which hint the user sees first.
            priceText = binding.housePublishRentEt.getText().toString().trim();
            if (TextTimeUtils.isEmptyOrNull(priceText)) {
                AppToast.showShort(mActivity, HousePublishToasts.hintRent());
                return;
            }
            //添加非空选项
            rentText = binding.housePublishRoomEt.getText().toString().trim();
            depositText = binding.housePublishHallEt.getText().toString().trim();
            utilitiesText = binding.housePublishBathroomEt.getText().toString().trim();
            if (TextTimeUtils.isEmptyOrNull(rentText) || TextTimeUtils.isEmptyOrNull(depositText) || TextTimeUtils.isEmptyOrNull(utilitiesText)) {
                AppToast.showShort(mActivity, HousePublishToasts.hintRoomType());
                return;
            }
            // When the bed and pay row is hidden, bedroomText and hallText keep whatever they held
            // before (null on a fresh screen) and are sent like that.
            if (binding.housePublishBetLy.getVisibility() == View.VISIBLE) {
                bedroomText = binding.housePublishBetEt.getText().toString().trim();
                hallText = binding.housePublishPayEt.getText().toString().trim();
                if (TextTimeUtils.isEmptyOrNull(bedroomText) || TextTimeUtils.isEmptyOrNull(hallText)) {
                    AppToast.showShort(mActivity, HousePublishToasts.hintRentalMode());
                    return;
                }
            }
            areaText = binding.housePublishAreaEt.getText().toString().trim();
            if (TextTimeUtils.isEmptyOrNull(areaText)) {
                AppToast.showShort(mActivity, HousePublishToasts.hintArea());
                return;
            }
            if (TextTimeUtils.isEmptyOrNull(renovationId)) {
                AppToast.showShort(mActivity, HousePublishToasts.hintRenovationType());
                return;
            }
            if (TextTimeUtils.isEmptyOrNull(orientationId)) {
                AppToast.showShort(mActivity, HousePublishToasts.hintOrientation());
                return;
            }
            layoutText = binding.housePublishFloorEt.getText().toString().trim();
            decorationText = binding.housePublishFloorSumEt.getText().toString().trim();
            if (TextTimeUtils.isEmptyOrNull(layoutText)) {
                AppToast.showShort(mActivity, HousePublishToasts.hintFloor());
                return;
            }
            if (TextTimeUtils.isEmptyOrNull(decorationText)) {
                AppToast.showShort(mActivity, HousePublishToasts.hintFloorSum());
                return;
            }
            titleText = binding.housePublishTitleTv.getText().toString().trim();
            // The title view shows a placeholder resource string until the user sets a title, so
            // that text counts as empty.
            if (TextTimeUtils.isEmptyOrNull(titleText) || titleText.equals(getString(R.string.house_publish_title))) {
                AppToast.showShort(mActivity, HousePublishToasts.hintTitle());
                return;
            }
            descriptionText = binding.housePublishDescriptionTv.getText().toString().trim();
            if (TextTimeUtils.isEmptyOrNull(descriptionText) || descriptionText.equals(getString(R.string.house_publish_description))) {
                AppToast.showShort(mActivity, HousePublishToasts.hintDescription());
                return;
            }
            contactNameText = binding.housePublishLinkManEt.getText().toString().trim();
            if (TextTimeUtils.isEmptyOrNull(contactNameText)) {
                AppToast.showShort(mActivity, Messages.contactRequired());
                return;
            }
            phoneText = binding.housePublishMobileEt.getText().toString().trim();
            if (TextTimeUtils.isEmptyOrNull(phoneText)) {
                AppToast.showShort(mActivity, Messages.phoneNumberRequired());
                return;
            }
            // A non-empty phone must still pass TextTimeUtils.hasContent.
            if (!TextTimeUtils.hasContent(phoneText)) {
                AppToast.showShort(mActivity, Messages.invalidPhoneNumber());
                return;
            }

            // The service agreement checkbox must be ticked before anything is sent.
            if (!binding.checkIv.isChecked()) {
                AppToast.showShort(mActivity, Messages.agreementNotAccepted());
                return;
            }
            //防止重复提交
            canSubmit = false;
            showCustomProcessDialog();
            // The reply comes back through dispatchNetResponse in the create-request branch, which
            // resets canSubmit and, when accepted, starts the image upload.
            HouseRequestHelper.houseCreate(this, user.id, titleText, imageItems, village.getId(), priceText, rentText, depositText, utilitiesText, descriptionText, bedroomText, hallText, orientationId, renovationId, housingType, areaText, layoutText, decorationText, selectedEquipmentIds, facilityType, contactNameText, phoneText, publisherType, rentalType);
        }

    }

    /**
     * 按周计租版本的校验并提交
     */
    public final void validateAndPublishAlt() {
        // Weekly form rules: orientation, area, floors and the room edit texts are not required
        // and are sent as whatever the fields hold. rentText here is the id from picker 103, not
        // an edit text.
        if (imageItems.size() <= 1) {
            AppToast.showShort(mActivity, HousePublishToasts.hintAddImage());
            return;
        }
        if (village == null) {
            AppToast.showShort(mActivity, HousePublishToasts.hintVillage());
            return;
        }
        priceText = binding.housePublishRentEt.getText().toString().trim();
        if (TextTimeUtils.isEmptyOrNull(priceText)) {
            AppToast.showShort(mActivity, HousePublishToasts.hintRent());
            return;
        }
        //添加非空选项
        if (TextTimeUtils.isEmptyOrNull(rentText)) {
            AppToast.showShort(mActivity, HousePublishToasts.hintRoomType());
            return;
        }

        if (TextTimeUtils.isEmptyOrNull(renovationId)) {
            AppToast.showShort(mActivity, HousePublishToasts.hintRenovationType());
            return;
        }

        // housingType starts as "0" and picker 104 replaces it, so "0" is treated as no housing
        // type chosen.
        if ("0".equals(housingType)) {
            AppToast.showShort(mActivity, HousePublishToasts.hintHouseType());
            return;
        }
        titleText = binding.housePublishTitleTv.getText().toString().trim();
        if (TextTimeUtils.isEmptyOrNull(titleText) || titleText.equals(getString(R.string.house_publish_title))) {
            AppToast.showShort(mActivity, HousePublishToasts.hintTitle());
            return;
        }
        descriptionText = binding.housePublishDescriptionTv.getText().toString().trim();
        if (TextTimeUtils.isEmptyOrNull(descriptionText) || descriptionText.equals(getString(R.string.house_publish_description))) {
            AppToast.showShort(mActivity, HousePublishToasts.hintDescription());
            return;
        }
        contactNameText = binding.housePublishLinkManEt.getText().toString().trim();
        if (TextTimeUtils.isEmptyOrNull(contactNameText)) {
            AppToast.showShort(mActivity, Messages.contactRequired());
            return;
        }
        phoneText = binding.housePublishMobileEt.getText().toString().trim();
        if (TextTimeUtils.isEmptyOrNull(phoneText)) {
            AppToast.showShort(mActivity, Messages.phoneNumberRequired());
            return;
        }
        if (!TextTimeUtils.hasContent(phoneText)) {
            AppToast.showShort(mActivity, Messages.invalidPhoneNumber());
            return;
        }

        if (!binding.checkIv.isChecked()) {
            AppToast.showShort(mActivity, Messages.agreementNotAccepted());
            return;
        }
        //防止重复提交
        canSubmit = false;
        showCustomProcessDialog();
        HouseRequestHelper.houseCreate(this, user.id, titleText, imageItems, village.getId(), priceText, rentText, depositText, utilitiesText, descriptionText, bedroomText, hallText, orientationId, renovationId, housingType, areaText, layoutText, decorationText, selectedEquipmentIds, facilityType, contactNameText, phoneText, publisherType, rentalType);
    }

    private void showCustomProcessDialog() {
        // Each call makes a fresh dialog that outside touches cannot cancel; the reference is
        // replaced, so only the latest one is reachable for progress updates and dismissal.
        processDialog = new ProgressDialog2(this);
        processDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
        processDialog.setCanceledOnTouchOutside(false);
        processDialog.show();
    }

    private void goupload(TaskInfoEntity entity) {
        Intent intent = new Intent(this, UploadImgService.class);
        // The service receives the whole task entity under this extra key; image rows are linked
        // to it only through their record id and record type.
        intent.putExtra("com.talsara.wodeshaoyang.INTNET_PARAM_DATA_TASKID", entity);
        startService(intent);
    }

    private void dismissCustomProcessDialog() {
        if (processDialog != null && processDialog.isShowing()) {
            processDialog.dismiss();
        }
    }

    private void pulishImgs(String taskId) {
        // More than one entry means at least one real photo besides the placeholder.
        if (imageItems.size() > 1) {
            // The dialog switches to a progress display that the upload receiver then fills.
            processDialog.showProgressView();
            // Stored before the service starts so the receiver can match broadcasts for this task.
            this.taskId = taskId;
            TaskInfoEntity entity = new TaskInfoEntity();
            entity.setStarttime(System.currentTimeMillis());
            entity.setTaskId(taskId);
            entity.setTaskInfo(titleText);//房屋标题
            entity.setStarttime(System.currentTimeMillis());
            entity.setUserId(user.id);
            entity.setTasktype(TaskType.HOUSE.getCode());
            // The task row and every image row are saved with status 0 and written to the
            // databases before the service is started.
            entity.setTaskStatus(0);

            TaskInfoDB.getInstance(this).save(entity);

            UploadImgEntity imPojo;
            for (ForumPublishContentImgsItem img : imageItems) {
                // Skips the placeholder, so one image row is written per real photo.
                if (!TextTimeUtils.isEmptyOrNull(img.getLocalPic())) {
                    imPojo = new UploadImgEntity();
                    imPojo.setLocalPic(img.getLocalPic());
                    imPojo.setLocalThumbPic(img.getLocalthbPic());
                    imPojo.setServerPicUrl(img.getPic());
                    imPojo.setServerThumbPicUrl(img.getThbpic());
                    imPojo.setPh(img.getPh());
                    imPojo.setPw(img.getPw());
                    imPojo.setTime(System.currentTimeMillis());
                    // Each image row points back to the task through the server id and the HOUSE
                    // record type.
                    imPojo.setRecordeId(taskId);
                    imPojo.setUploadStatus(0);
                    imPojo.setRecordeType(TaskType.HOUSE.getCode());
                    ImgUploadDB.getInstance(this).save(imPojo);
                }

            }
            goupload(entity);
        }
    }

    /**
     * 显示添加图片的pop
     */
    private void showAddPicPop() {
        // The two menu items open the gallery and the camera; each dismisses the menu after
        // starting its action.
        addPicPopup = new BottomMenuDialog.Builder(this)
                .addItem(getResources().getString(R.string.dialog_item_photo_tag), new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        selectPhoto();
                        addPicPopup.dismiss();

                    }
                })
                .addItem(getResources().getString(R.string.dialog_item_take_photo_tag), new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        camera();
                        addPicPopup.dismiss();

                    }
                }).create();
        addPicPopup.show();
    }

    /**
     * 调用相册
     */
    private void selectPhoto() {
        PermissionUtils.requestAlbumPermission(this, "\u4e0a\u4f20\u56fe\u7247\u9700\u8981\u60a8\u6388\u6743\u7cfb\u7edf\u76f8\u518c\u6743\u9650", new PermissionUtils.PermissionCallback() {
            @Override
            public void onSuccess() {
                // 6 minus the current entry count, placeholder included: with 3 photos plus
                // placeholder maxNum is 2, so the list can reach 6 entries and the cap in
                // resultForImages trims it back to 5 photos.
                int maxNum = 6;
                maxNum -= imageAdapter.getItems().size();
                new PhotoSelectDialog(mContext, maxNum, new PhotoSelectDialog.SelectCallback() {
                    @Override
                    public void onGetSuccess(List<LocalImageHelper.LocalFile> choosedFiles) {
                        if (choosedFiles != null && !choosedFiles.isEmpty()) {
                            // The grid visibility is refreshed only after the new items are in the
                            // list.
                            resultForImages(choosedFiles);
                            updateImageGrid();
                        }
                    }
                }).show();
            }

            @Override
            public void onFailed() {
            }
        });
    }

    /**
     * 拍照返回的结果
     */
    private void resultForImages(LocalImageHelper.LocalFile file) {
        if (file == null) {
            return;
        }
        ForumPublishContentImgsItem contentImgsItem = new ForumPublishContentImgsItem();
        contentImgsItem.setLocalPic(file.getOriginalUri());
        contentImgsItem.setLocalthbPic(file.getThumbnailUri());
        String type = GifUtils.getImageType(file.getOriginalUri());
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getOriginalUri(), options);
        contentImgsItem.setPw(options.outWidth);
        contentImgsItem.setPh(options.outHeight);
        String orignPic = AppHelper.buildImagePath(0, user != null ? user.id : "1001", type, options.outWidth, options.outHeight);
        contentImgsItem.setPic(orignPic);
        contentImgsItem.setThbpic(AppHelper.toThumbnailName(orignPic));
        imageItems.add(0, contentImgsItem);
        //添加图片只能添加5张
        if (imageItems.size() > 5) {
            imageItems.remove(5);
        }
        binding.housePublishImgGridview.setAdapter(imageAdapter);

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The radio ids of the three groups are distinct, so each branch sets exactly one field to
        // "0" or "1".
        if (checkedId == R.id.house_publish_rental_type_person) {
            rentalType = "0";
        } else if (checkedId == R.id.house_publish_rental_type_togther) {
            rentalType = "1";
        } else if (checkedId == R.id.house_publish_housing_type_live) {
            housingType = "0";
        } else if (checkedId == R.id.house_publish_housing_type_business) {
            housingType = "1";
        } else if (checkedId == R.id.house_publish_from_person) {
            publisherType = "0";
        } else if (checkedId == R.id.house_publish_from_middle) {
            publisherType = "1";
        }
    }

    public final void updateImageGrid() {
        // The adapter holds imageItems, so a count above 1 means at least one real photo: the grid
        // is shown and the big upload banner is hidden, otherwise the reverse.
        if (imageAdapter.getCount() > 1) {
            binding.housePublishUploadImg.setVisibility(View.GONE);
            binding.housePublishImgGridview.setVisibility(View.VISIBLE);
        } else {
            binding.housePublishUploadImg.setVisibility(View.VISIBLE);
            binding.housePublishImgGridview.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.house_publish_upload_img) {
            closeKeyborad();
            showAddPicPop();
        } else if (id == R.id.house_publish_village_ll) {
            Intent villageIntent = new Intent(this, HouseVillageActivity.class);
            // The community picker is expected to finish with result code 500, which
            // onActivityResult matches.
            startActivityForResult(villageIntent, 500);
        } else if (id == R.id.house_publish_address_ll) {
            // 地址栏点击不做处理
        } else if (id == R.id.house_publish_renovation_type_ll) {
            Intent intent2 = new Intent(this, HouseChooseActivity.class);
            // HouseChooseActivity gets choose_flag equal to the request code and is expected to
            // finish with that same value as its result code.
            intent2.putExtra("choose_flag", 100);
            startActivityForResult(intent2, 100);
        } else if (id == R.id.house_publish_orientation_ll) {
            Intent intent4 = new Intent(this, HouseChooseActivity.class);
            intent4.putExtra("choose_flag", 101);
            // The current orientation text is passed so the picker can show the present choice.
            intent4.putExtra("choose_obj", binding.housePublishOrientationTv.getText().toString());
            startActivityForResult(intent4, 101);
        } else if (id == R.id.house_publish_rental_type_ly_bbg) {
            Intent intent6 = new Intent(this, HouseChooseActivity.class);
            intent6.putExtra("choose_flag", 103);
            startActivityForResult(intent6, 103);
        } else if (id == R.id.house_publish_housing_type_ly_bbg) {
            Intent intent8 = new Intent(this, HouseChooseActivity.class);
            intent8.putExtra("choose_flag", 104);
            startActivityForResult(intent8, 104);
        } else if (id == R.id.house_publish_title_ll) {//标题
            Intent intent = new Intent(this, PhoneSettingActivity.class);
            intent.putExtra("flag", 607);
            String titletext = binding.housePublishTitleTv.getText().toString();
            // The placeholder title is not passed as content, so the editor opens empty.
            if (!titletext.equals(getString(R.string.house_publish_title))) {
                intent.putExtra("content", titletext);
            }
            startActivityForResult(intent, 607);
        } else if (id == R.id.house_publish_description_ll) {//描述
            Intent intent1 = new Intent(this, DescriptionActivity.class);
            intent1.putExtra("content", binding.housePublishDescriptionTv.getText().toString());
            startActivityForResult(intent1, 300);
        } else if (id == R.id.serve_info_tv) {// 服务协议
            Intent intentToServer = new Intent(HousePublishActivity.this, WebViewActivity.class);
            intentToServer.putExtra("uri_key", UrlBuilder.contractUrl());
            intentToServer.putExtra("name", HousePublishActivity.this.getString(R.string.title_webview_server_info));
            intentToServer.putExtra("shareflag", false);
            HousePublishActivity.this.startActivity(intentToServer);
        } else if (id == R.id.forum_grid_item_delete) {
            // The adapter stores the cell's item as a tag under selected_view; removeItem uses it
            // to drop that entry.
            removeItem((ForumPublishContentImgsItem) v.getTag(R.id.selected_view));
        }
    }

    /**
     * After a removal, a placeholder is appended only when fewer than 5 entries remain and none
     * has an empty local path. With 5 photos and no add tile, deleting one leaves 4, and the add
     * tile returns as the fifth entry.
     */
    private void removeItem(ForumPublishContentImgsItem item) {
        imageItems.remove(item);
        if (imageItems.size() < 5) {
            boolean isHasNull = false;
            for (ForumPublishContentImgsItem items : imageItems) {
                if (TextTimeUtils.isEmptyOrNull(items.getLocalPic())) {
                    isHasNull = true;
                    break;
                }
            }
            if (!isHasNull) {
                ForumPublishContentImgsItem imageItem1 = new ForumPublishContentImgsItem();
                imageItems.add(imageItem1);
            }
        }
        binding.housePublishImgGridview.setAdapter(imageAdapter);
    }

    /**
     * Matches on resultCode rather than requestCode: RESULT_OK carries the camera result, and each
     * picker screen returns its own code (500, 100, 101, 300, 103, 104, 607). A cancelled picker
     * returns RESULT_CANCELED, which matches no case. Picker results are expected to carry extras.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (resultCode) {
            case RESULT_OK://拍照返回
                if (requestCode == 1001) {
                    // A null path means no capture was started from this instance, so there is
                    // nothing to load.
                    if (cameraFilePath == null) {
                        return;
                    }
                    // The thumbnail is square, imgWidth on both sides.
                    IntPair thumbnailSize = new IntPair();
                    thumbnailSize.setSecond(imgWidth);
                    thumbnailSize.setFirst(imgWidth);
                    LocalImageHelper.LocalFile option = BitmapUtils.createLocalFile(cameraFilePath, thumbnailSize);
                    resultForImages(option);
                    updateImageGrid();
                }
                break;
//选择小区
            case 500:
                village = (HouseVillageBean) data.getExtras().getSerializable("villageEntity");
                if (village != null) {
                    binding.housePublishVillageTv.setText(village.getName());
                    // The text color changes from the hint style to the filled style to show a
                    // value was picked.
                    binding.housePublishVillageTv.setTextColor(getResources().getColor(R.color.gray_23));
                    binding.housePublishAddressTv.setText(village.getDistrict());
                }
                break;
            case 100://装修
                renovationId = data.getExtras().getString("choose_ID");
                String renovation = data.getExtras().getString("choose_obj");
                // The id is stored even when the picker returns its placeholder label; in that
                // case only the visible text is left unchanged.
                if (!renovation.equals(getString(R.string.house_publish_renovation_type))) {
                    binding.housePublishRenovationTypeTv.setText(renovation);
                    binding.housePublishRenovationTypeTv.setTextColor(getResources().getColor(R.color.gray_23));
                }

                break;
            case 101://朝向
                orientationId = data.getExtras().getString("choose_ID");
                String orientation = data.getExtras().getString("choose_obj");
                if (!orientation.equals(getString(R.string.house_publish_orientation))) {
                    binding.housePublishOrientationTv.setText(orientation);
                    binding.housePublishOrientationTv.setTextColor(getResources().getColor(R.color.gray_23));
                }

                break;
            case 300://描述
                String content = data.getExtras().getString("content");
                if (!content.equals(getString(R.string.house_publish_description))) {
                    binding.housePublishDescriptionTv.setText(content);
                    binding.housePublishDescriptionTv.setTextColor(getResources().getColor(R.color.gray_23));
                }
                break;
            case 103://出租方式
                // The rental-type id is stored in rentText, which the weekly validator checks as
                // its room-type field.
                rentText = data.getExtras().getString("choose_ID");
                String housingtype = data.getExtras().getString("choose_obj");
                binding.housePublishRentalTypeTv.setText(housingtype);
                binding.housePublishRentalTypeTv.setTextColor(getResources().getColor(R.color.gray_23));
                break;
            case 104://房屋类型
                housingType = data.getExtras().getString("choose_ID");
                String rentaltype = data.getExtras().getString("choose_obj");
                binding.housePublishHousingTypeTv.setText(rentaltype);
                binding.housePublishHousingTypeTv.setTextColor(getResources().getColor(R.color.gray_23));
                break;
            case 607://标题

                // The title editor returns its text under the "house_publish_title" key; the
                // placeholder text leaves the view unchanged.
                String title = data.getExtras().getString("house_publish_title");
                if (!title.equals(getString(R.string.house_publish_title))) {
                    binding.housePublishTitleTv.setText(title);
                    binding.housePublishTitleTv.setTextColor(getResources().getColor(R.color.gray_23));
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Unsaved input always asks for confirmation first. Otherwise back is ignored while the
        // progress or failure dialog is showing, so the screen cannot be left mid-upload that way.
        if (isUpdateInfo()) {
            showDelDialog();
        } else {
            if (processDialog != null && processDialog.isShowing()) {
                return;
            }
            if (failureDialog != null && failureDialog.isShowing()) {
                return;
            }
            finish();
        }
    }

    private void showDelDialog() {
        if (delDialog != null && delDialog.isShowing()) {
            delDialog.dismiss();
        }

        // Confirming closes the dialog and this screen; cancelling only closes the dialog and
        // keeps the form.
        delDialog = DialogHelper.Dialogs.confirmLeaveUnsaved(mContext,
                new VoidCallback() {
                    @Override
                    public void onCallBack() {
                        delDialog.dismiss();
                        finish();
                    }
                },
                new VoidCallback() {
                    @Override
                    public void onCallBack() {
                        delDialog.dismiss();
                    }
                });

    }

    /**
     * 更新设施列表
     */
    public final void updateFurnitureList(List<AppHouseEquipmentEntity> list) {
        // Nothing happens when the app-wide home result is missing or the list is empty. Otherwise
        // the list is also written into that cache, so later openings of this screen take the
        // cached path in loadFurnitureFromCache.
        if (BaseApplication.getInstance().getHomeResult() != null && list != null && list.size() > 0) {
            BaseApplication.getInstance().getHomeResult().setFurnitureList(list);
            // Clearing and refilling keeps the same list object the adapter holds, so
            // notifyDataSetChanged sees the new items.
            furnitureList.clear();
            furnitureList.addAll(list);
            equipmentAdapter.notifyDataSetChanged();
            // Resets the scroll position after the facility grid grows.
            binding.parentScrollView.scrollTo(0, 0);
        }
    }

    /**
     * 填充设施Adapter
     */
    public final void initFurnitureAdapter() {
        // The adapter is only built when initData has already created the list; it then shares
        // that list, so positions in the click callback index furnitureList directly.
        if (furnitureList != null) {
            equipmentAdapter = new FacilityAdapter(mContext, furnitureList);
            binding.housePublishEquipmentGridview.setAdapter(equipmentAdapter);
            equipmentAdapter.setItemClickListener(new ItemClickCallback() {
                @Override
                public void onCallBack(View v, Object obj, int position) {
                    AppHouseEquipmentEntity entity = furnitureList.get(position);
                    // Flag "1" marks a selected facility; a null flag counts as unselected.
                    // Deselecting clears the flag and removes the matching id, selecting sets "1"
                    // and appends the id.
                    if (entity.getFlag() != null && entity.getFlag().equals("1")) {
                        entity.setFlag("0");
                        for (int i = 0; i < selectedEquipmentIds.size(); i++) {
                            if (entity.getId().equals(selectedEquipmentIds.get(i))) {
                                selectedEquipmentIds.remove(i);
                            }
                        }
                    } else {
                        entity.setFlag("1");
                        selectedEquipmentIds.add(entity.getId());
                    }
                    equipmentAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("filePath", cameraFilePath);
        // The cast holds because imageItems is an ArrayList of parcelable items, both when built
        // here and when restored from a bundle.
        outState.putParcelableArrayList("fileList", (ArrayList<? extends Parcelable>) imageItems);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores only when cameraFilePath is still empty, as on a recreated instance; it brings
        // back the camera path and the photo list including the placeholder.
        if (TextUtils.isEmpty(cameraFilePath)) {
            cameraFilePath = savedInstanceState.getString("filePath");
            List<ForumPublishContentImgsItem> savedImages = savedInstanceState.getParcelableArrayList("fileList");
            imageItems = savedImages;
            // The restored list becomes imageItems and is also handed to the adapter, and the grid
            // visibility is refreshed.
            imageAdapter.setItems(savedImages);
            updateImageGrid();
        }
    }

    /**
     * Handles both upload actions from UploadImgService. For either action a broadcast counts only
     * when its task id equals taskId and its type is HOUSE, so broadcasts for other tasks and
     * other record types are ignored.
     */
    public final BroadcastReceiver uploadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK".equals(action)) {
                UploadItem item = (UploadItem) intent.getSerializableExtra("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK_DATA");
                if (taskId != null && taskId.equals(item.getTaskId()) && TaskType.HOUSE.getCode() == item.getType()) {
                    // Task status 2 closes the screen and status 3 opens the retry dialog; other
                    // task statuses are ignored.
                    if (item.getStatus() == 2) {
                        postSuccess(item.getBean());
                    } else if (item.getStatus() == 3) {
                        postFailure(item);
                    }
                }
            } else if ("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_IMG".equals(action)) {
                UploadItem item = (UploadItem) intent.getSerializableExtra("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_IMG_DATA");
                if (taskId != null && taskId.equals(item.getTaskId()) && TaskType.HOUSE.getCode() == item.getType()) {
                    if (item.getStatus() == 1) {
                        // temp is the number of real photos being uploaded. Fewer than 5 entries
                        // means the last is the placeholder, so one is subtracted; exactly 5
                        // entries count as 5 photos unless the last has no local path.
                        int temp = 0;
                        int count = 0;
                        if (imageItems.size() < 5) {
                            count = imageItems.size();
                            temp = count - 1;

                        } else {
                            temp = imageItems.size();
                            if (imageItems.size() == 5 && TextTimeUtils.isEmptyOrNull(imageItems.get(imageItems.size() - 1).getLocalPic())) {
                                count = imageItems.size();
                                temp = count - 1;
                            }
                        }

                        // processDialog already exists here, because the dialog is shown before
                        // the create request and taskId is only set after that.
                        processDialog.setProgress(item.getProcess());

                        // Shows uploaded / total: with 3 photos plus placeholder temp is 3, and a
                        // leftcount of 2 displays 1/3.
                        processDialog.setMessage("正在上传图片" + (temp - item.getLeftcount()) + "/" + temp);
                        Logger.logDebugWithTag("test", "上传图片process=" + item.getProcess());
                    } else {
                        Logger.logDebugWithTag("test", "图片上传成功了" + item.getStatus() + "&" + item.getTasksubId());
                    }
                }
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in initData, so no broadcast reaches this destroyed
        // activity or its dialogs.
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(uploadReceiver);
    }
}
