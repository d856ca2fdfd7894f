/*
 * Edits an existing shop-rental listing. It loads the stored record named by the "id" extra, fills
 * the form with it, and lets the user change media, furniture, address, contact and optional
 * battery-task fields before validating and submitting. The media grid is backed by imageItems,
 * which keeps a trailing empty placeholder while there is room; the add and remove paths put that
 * placeholder back before refreshing the adapter. A local video is sent first as its thumbnail and
 * then as the file, both through the shared ImageUploader, and only after that are the form
 * parameters posted; without a local video they are posted straight away. Server replies arrive in
 * dispatchNetResponse. When the created post still needs its local images, rows are stored in the
 * task and image databases and UploadImgService is started, and that service's local broadcasts
 * drive the progress dialog and the final success or failure handling.
 */
package com.talsara.wodeshaoyang.activity.information.house;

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
import com.talsara.wodeshaoyang.data.home.AppHouseEquipmentEntity;
import com.talsara.wodeshaoyang.data.home.AppUsedDistrictEntity;
import com.talsara.wodeshaoyang.data.house.HouseDetailBean;
import com.talsara.wodeshaoyang.data.house.HouseVillageBean;
import com.talsara.wodeshaoyang.data.information.InformationHouseSalePublishParamsEntity;
import com.talsara.wodeshaoyang.data.pelranex.EntityVideo;
import com.talsara.wodeshaoyang.enums.TaskType;
import com.talsara.wodeshaoyang.service.UploadImgService;

import app.list.adapter.PublishImageAdapter;
import app.callback.ItemClickCallback;
import app.callback.LoginCallback;
import app.callback.VoidCallback;
import app.config.ServerIds;
import app.binding.HouseRentalUpdateBinding;
import app.dialog.BottomMenuDialog;
import app.dialog.DatePickerDialog2;
import app.dialog.PhotoSelectDialog;
import app.dialog.ProgressDialog2;
import files.FileUtils2;
import app.adapter2.FacilityAdapter;
import app.image.IntPair;
import menu.MenuDialog;
import app.map.MessageUtils;
import app.popup.NoticePopupHelper;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.BitmapUtils;
import app.util.ColorHelper;
import app.util.DateOptions;
import app.util.DialogHelper;
import app.util.GifUtils;
import app.util.ImageUploader;
import app.util.PermissionUtils;
import app.util.StorageUtils;
import app.util.UploadPaths;
import app.util.UrlBuilder;
import app.util.ViewStyles;
import app.util2.DateUtils2;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopRentalUpdateActivity extends BaseTitleBarActivity2 {

    /**
     * Set from the application in initWidget. Its id goes into the publish parameters and the task
     * rows, and its forbid flag is the first thing validateAndSubmit checks; that check reads it
     * without a null test, so submitting needs a logged-in user.
     */
    public LoginBean loginUser;
    public HouseRentalUpdateBinding binding;

    public List<AppHouseEquipmentEntity> furnitureList;
    public FacilityAdapter furnitureAdapter;
    /**
     * Rebuilt on every submit from the furniture entries whose flag is "1". It is cleared first,
     * so repeated submits do not pile up duplicate ids.
     */
    public List<String> equipIds = new ArrayList<>();
    /**
     * Model for the media grid: real image or video items followed, while there is room, by one
     * empty placeholder that has neither a local file nor a server thumbnail. Tapping that
     * placeholder opens the picker.
     */
    public List<ForumPublishContentImgsItem> imageItems = new ArrayList<>();
    /**
     * Limit on image items as counted by countNonEmptyImages, which counts only fileType 0.
     * Together with the single video allowed, this adds up to MAX_MEDIA_COUNT.
     */
    public final int MAX_IMAGES = 10;
    /**
     * Path of the file the camera is asked to write. onActivityResult reads it back, because the
     * capture intent returns no data of its own.
     */
    public String cameraImagePath;
    public PublishImageAdapter imageAdapter;
    public ProgressDialog2 progressDialog;
    /**
     * Id of the background upload this screen waits for, set by startTaskUpload to the id of the
     * created post. The broadcast receiver drops every notification that does not carry this id.
     */
    public String uploadTaskId;
    /**
     * Cell size in pixels shared by the grid adapter and the camera compression step. Both values
     * are computed by the same formula in setupImageGrid, so the cells are square.
     */
    public int thumbWidth;
    public int thumbHeight;
    public BottomMenuDialog photoPickDialog;
    /**
     * Total byte counts reported by the uploader's initUpload callbacks. They are used as the
     * denominators for the progress percentage, and a zero leaves the progress bar untouched.
     */
    public int imageUploadSize;
    public int videoUploadSize;
    public Dialog deleteDialog;

    /**
     * Request code used for the camera capture intent. onActivityResult compresses the photo for
     * this code, handles a picked village for 2, and closes the screen for 3.
     */
    public final int ALBUM_REQUEST_CODE = 1;
    /**
     * Id of the listing being edited, taken from the "id" extra. It is used both to load the
     * detail and as the id sent back with the publish request.
     */
    public String recordId;
    /**
     * Upper bound on the grid's item count. With 10 images and 1 video the grid holds 11 items and
     * no placeholder.
     */
    public final int MAX_MEDIA_COUNT = 11;
    public Dialog postFailureDialog = null;
    /**
     * When true, the battery switch starts on and cannot be switched off by the user.
     */
    public boolean isFromBattery;
    /**
     * Battery task details built during validation. They are set to null when the switch is off
     * and get the post id and type "9" once the post is created.
     */
    public BatteryPublishEntity batteryEntity = null;
    public List<OMenuItem> identityOptions = new ArrayList<>();
    public List<OMenuItem> lotTypeOptions = new ArrayList<>();
    /**
     * Sent as the isup flag. It starts at 0, becomes 2 when a server-side item is deleted, and
     * becomes 1 in submitPublishParams if any item still has a local file; a later 1 overwrites an
     * earlier 2.
     */
    public int mediaState = 0;
    /**
     * Post returned by the publish request. It is reused by postSuccess after the background
     * upload finishes.
     */
    public ForumPostEntity publishedPost;
    /**
     * Localised screen title. It is also stored on the published post as its type name.
     */
    public String typeName;

    /**
     * Listens, through LocalBroadcastManager, for UploadImgService task and per-image
     * notifications. It is registered in initWidget and unregistered in onDestroy.
     */
    public final BroadcastReceiver uploadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK".equals(action)) {
                UploadItem notifyData = (UploadItem) intent.getSerializableExtra("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK_DATA");
                // uploadTaskId stays null until startTaskUpload runs, so notifications that arrive
                // earlier, or that belong to another task id, are ignored.
                if (uploadTaskId != null && uploadTaskId.equals(notifyData.getTaskId())) {
                    // Only shop-rent tasks count. Task status 2 finishes with postSuccess using
                    // the bean carried by the notification, status 3 opens the retry dialog
                    // through postFailure, and other statuses change nothing here.
                    if (TaskType.SHOPRENT.getCode() == notifyData.getType()) {
                        if (notifyData.getStatus() == 2) { // 上传成功
                            postSuccess(notifyData.getBean());
                        } else if (notifyData.getStatus() == 3) {
                            postFailure(notifyData);
                        }
                    }
                }
            } else if ("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_IMG".equals(action)) {
                UploadItem notifyData = (UploadItem) intent.getSerializableExtra("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_IMG_DATA");
                if (uploadTaskId != null && uploadTaskId.equals(notifyData.getTaskId())) {
                    if (TaskType.SHOPRENT.getCode() == notifyData.getType()) {
                        if (notifyData.getStatus() == 1) {// 图片上传中
                            // The total is recounted from imageItems on each event and leftcount
                            // is subtracted from it. With 4 local images and leftcount 1, the
                            // message shows 3/4.
                            int totalImagesCount = getLocalMediaItems().size();
                            progressDialog.setProgress(notifyData.getProcess());
                            String message = "正在上传图片" + (totalImagesCount - notifyData.getLeftcount()) + "/" + totalImagesCount;
                            progressDialog.setMessage(message);
                            Logger.logDebugWithTag("test", "上传图片process=" + notifyData.getProcess());
                        } else {
                            Logger.logDebugWithTag("test", "图片上传成功了" + notifyData.getStatus() + "&" + notifyData.getTasksubId());
                        }
                    }
                }
            }
        }
    };

    /**
     * Shows the battery section only when the home configuration enables it. Otherwise the layout
     * is hidden and the switch is forced closed. When enabled, the detail panel starts hidden, and
     * the listener below shows and hides it as the switch changes.
     */
    private void setupBatterySwitch() {
        if (!isBatteryEnabled()) {
            binding.housesellReleaseBatteryLy.setVisibility(View.GONE);
            binding.housesellReleaseBatteryTogle.setOpened(false);
        } else {
            binding.housesellReleaseBatteryTogle.setOpened(false);
            binding.detail.batteryPublishLayout.setVisibility(View.GONE);

            binding.housesellReleaseBatteryTogle.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
                @Override
                public void toggleToOn(SwitchView v) {
                    binding.housesellReleaseBatteryTogle.e(true);
                    binding.detail.batteryPublishLayout.setVisibility(View.VISIBLE);
                }

                @Override
                public void toggleToOff(SwitchView v) {
                    // Coming from the battery flow, an attempt to switch off is undone by
                    // reopening the switch, so the battery fields stay required.
                    if (isFromBattery) {
                        binding.housesellReleaseBatteryTogle.setOpened(true);
                    } else {
                        binding.housesellReleaseBatteryTogle.e(false);
                        binding.detail.batteryPublishLayout.setVisibility(View.GONE);
                        // Clearing the entity here means a task built by an earlier validation is
                        // not sent once the user turns the option off.
                        batteryEntity = null;
                    }
                }
            });

            // Opens the switch and shows the panel immediately, because a battery entry must start
            // with the task fields visible.
            if (isFromBattery) {
                binding.housesellReleaseBatteryTogle.e(true);
                binding.detail.batteryPublishLayout.setVisibility(View.VISIBLE);
                binding.housesellReleaseBatteryTogle.setOpened(true);
            }

            // 金额最多保留两位小数
            binding.detail.batteryPublishBackEt.setFilters(new InputFilter[]{new InputFilter() {
                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    // A single dot typed into an empty field is replaced by "0.", so the amount
                    // does not begin with a bare dot.
                    if (source.equals(".") && dest.toString().length() == 0) {
                        return "0.";
                    }
                    // Once the existing text has a dot followed by two characters,
                    // substring(index) has length 3 and every insertion is rejected, wherever the
                    // cursor is. For "12.5" the length is 2, so typing continues. Deletions arrive
                    // with an empty source, and returning "" for them still deletes, so the field
                    // can still be edited.
                    if (dest.toString().contains(".")) {
                        int index = dest.toString().indexOf(".");
                        int mlength = dest.toString().substring(index).length();
                        if (mlength == 3) {
                            return "";
                        }
                    }
                    return null;
                }
            }});
        }
    }

    /**
     * Prefills the contact name and phone from the logged-in user and sets the source to the
     * personal option. A loaded listing later overwrites these values in fillHouseDetail.
     */
    private void fillContactInfo() {
        if (loginUser != null) {
            binding.bottom.contactName.setText(loginUser.nickname);
            binding.bottom.contactMobile.setText(loginUser.mobile);
        }

        // The id "0" matches the first entry added to identityOptions in initData, so a loaded
        // identity of "0" shows the same label.
        OMenuItem obj = new OMenuItem();
        obj.setName("个人");
        obj.setId("0");
        binding.bottom.contactFromEt.setTag(obj);
        binding.bottom.contactFromEt.setText(obj.getName());

        ViewStyles.applyTransparentBackground(binding.releaseBtnTv);
    }

    /**
     * Seeds the furniture grid from the cached shop-rent list in the home result, shown in 5
     * columns. Each tap flips one entry's flag, and validateAndSubmit later collects the ids whose
     * flag is "1". updateFurnitureList refills the same list object, so the adapter keeps pointing
     * at it.
     */
    private void setupFurnitureGrid() {
        furnitureList = new ArrayList<>();
        updateFurnitureList(BaseApplication.getInstance().getHomeResult().getShopRentFurnitureList());
        furnitureAdapter = new FacilityAdapter(mContext, furnitureList);
        binding.supportingFacilitiesGv.setNumColumns(5);
        binding.supportingFacilitiesGv.setAdapter(furnitureAdapter);
        furnitureAdapter.setItemClickListener(new ItemClickCallback() {
            @Override
            public void onCallBack(View v, Object object, int position) {
                AppHouseEquipmentEntity entity = furnitureList.get(position);
                // A null or any other value counts as unselected, so the first tap always selects.
                if (entity.getFlag() != null && entity.getFlag().equals("1")) {
                    entity.setFlag("0");
                } else {
                    entity.setFlag("1");
                }
                furnitureAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Lays out a 4-column grid with 10dp gaps and padding, then seeds imageItems with a single
     * placeholder. The default layout stays visible until refreshImageGridVisibility sees more
     * than that one item.
     */
    private void setupImageGrid() {
        int spacing = NavigationBarUtils.dpToPx(mContext, 10f);
        binding.releaseFilesGv.setHorizontalSpacing(spacing);
        binding.releaseFilesGv.setVerticalSpacing(spacing);
        binding.releaseFilesGv.setPadding(spacing, spacing, spacing, spacing);
        binding.releaseFilesGv.setNumColumns(4);
        int imgWidth = NavigationBarUtils.getScreenWidth(mContext);
        // Three inner gaps and two paddings are subtracted before dividing by four. With a 1080px
        // screen and a 30px spacing, the result is (1080 - 90 - 60) / 4 = 232px per cell.
        thumbWidth = (imgWidth - spacing * 3 - spacing * 2) / 4;
        thumbHeight = (imgWidth - spacing * 3 - spacing * 2) / 4;
        ForumPublishContentImgsItem placeholder = new ForumPublishContentImgsItem();
        imageItems.add(placeholder);

        imageAdapter = new PublishImageAdapter(this, imageItems, new IntPair(thumbWidth, thumbHeight));
        imageAdapter.setOnDeleteClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter stores the item on the delete view under R.id.selected_view, and
                // removeItem then repairs the placeholder.
                ForumPublishContentImgsItem item = (ForumPublishContentImgsItem) v.getTag(R.id.selected_view);
                removeItem(item);
            }
        });
        binding.releaseFilesGv.setAdapter(imageAdapter);
        binding.releaseFilesGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                closeKeyBoard();
                List<ForumPublishContentImgsItem> list = imageAdapter.getItems();
                ForumPublishContentImgsItem item = list.get(position);
                // An item with neither a local path nor a server thumbnail is the placeholder, so
                // tapping it opens the picker; any other item opens the browser at the same
                // position.
                if (TextTimeUtils.isEmptyOrNull(item.getLocalPic()) && TextTimeUtils.isEmptyOrNull(item.getThbpic())) {
                    showPhotoPickDialog();
                } else {
                    browseMedia(imageItems, position);
                }
            }
        });
        refreshImageGridVisibility();
    }

    /**
     * Puts the optional section in its collapsed state at start-up, which matches the collapsed
     * branch of toggleMoreSection.
     */
    private void collapseMoreSection() {
        binding.housesellReleaseOptionLy.setVisibility(View.GONE);
        binding.housesellReleaseOptionTitleIv.setImageResource(R.mipmap.expand_down_img);
        binding.housesellReleaseMb.setVisibility(View.VISIBLE);
        binding.housesellReleaseOptionTitleLabel.setText("展开更多");
    }

    /**
     * Flips the optional section between hidden and shown, swapping the arrow icon and the label
     * text. The housesellReleaseMb view is visible only while the section is collapsed, and it
     * also toggles the section when clicked.
     */
    public void toggleMoreSection() {
        if (binding.housesellReleaseOptionLy.getVisibility() == View.VISIBLE) {
            binding.housesellReleaseOptionLy.setVisibility(View.GONE);
            binding.housesellReleaseOptionTitleIv.setImageResource(R.mipmap.expand_down_img);
            binding.housesellReleaseOptionTitleLabel.setText("展开更多");
            binding.housesellReleaseMb.setVisibility(View.VISIBLE);
        } else {
            binding.housesellReleaseOptionLy.setVisibility(View.VISIBLE);
            binding.housesellReleaseOptionTitleIv.setImageResource(R.mipmap.expand_up_img);
            binding.housesellReleaseMb.setVisibility(View.VISIBLE);
            binding.housesellReleaseOptionTitleLabel.setText("收起更多");
            // This final GONE overrides the VISIBLE set a few lines above, so the expanded state
            // ends with the view hidden.
            binding.housesellReleaseMb.setVisibility(View.GONE);
        }
    }

    /**
     * True for fileType 0 items that have a local or a server picture. Videos (fileType 1) and the
     * empty placeholder are excluded, which makes this the test behind the image count and both
     * upload lists.
     */
    private boolean isImageItem(ForumPublishContentImgsItem item) {
        return item.getFileType() == 0 &&
                (!TextTimeUtils.isEmptyOrNull(item.getLocalPic()) ||
                        !TextTimeUtils.isEmptyOrNull(item.getThbpic()));
    }

    /**
     * Each step of the chain is null-checked, so a missing home result or about section reads as
     * disabled rather than throwing.
     */
    private boolean isBatteryEnabled() {
        return BaseApplication.getInstance().getHomeResult() != null
                && BaseApplication.getInstance().getHomeResult().getAbout() != null
                && BaseApplication.getInstance().getHomeResult().getAbout().getIsBattery() == 1;
    }

    /**
     * Detects a video only by an .mp4 or .MP4 ending on the local path, or failing that on the
     * server path. The fileType field is not consulted here.
     */
    private boolean isVideoItem(ForumPublishContentImgsItem item) {
        if (!TextTimeUtils.isEmptyOrNull(item.getLocalPic())
                && (item.getLocalPic().endsWith(".mp4") || item.getLocalPic().endsWith(".MP4"))) {
            return true;
        }
        return !TextTimeUtils.isEmptyOrNull(item.getPic())
                && (item.getPic().endsWith(".mp4") || item.getPic().endsWith(".MP4"));
    }

    /**
     * Opens the village picker with request code 2. onActivityResult handles the result by writing
     * the chosen village to the address and district fields.
     */
    public void openAddressPicker() {
        InformationAddressActivity.start(mActivity, null, 2);
    }

    /**
     * Offers two years, the current year Y and Y+1, each with the year suffix. The chosen value is
     * stored as the view's tag, which validateAndSubmit later reads and parses, and a formatted
     * form is shown as its text.
     */
    public void openYearPicker() {
        String storedDate = (String) binding.detail.batteryPublishOnlinetimeEt.getTag();
        int currentYear = Integer.valueOf(DateOptions.getCurrentYearText());
        String[] dateOptions = new String[2];
        for (int i = 0; i < dateOptions.length; i++) {
            dateOptions[i] = String.valueOf(currentYear + i) + "年";
        }
        new DatePickerDialog2(mContext, dateOptions, storedDate, true, true,
                new DatePickerDialog2.DateSelectListener() {
                    @Override
                    public void onDateSelected(String result) {
                        binding.detail.batteryPublishOnlinetimeEt.setTag(result);
                        binding.detail.batteryPublishOnlinetimeEt.setText(DateUtils2.formatDateCnFromString(result));
                    }
                }).show();
    }

    /**
     * Shows the personal and agent options, preselecting the view's current tag. The choice is
     * written back as both tag and text, and validateAndSubmit reads the id from the tag.
     */
    public void openIdentityPicker() {
        OMenuItem selectedItem = (OMenuItem) binding.bottom.contactFromEt.getTag();
        MenuDialog dialog = new MenuDialog(mContext, identityOptions, selectedItem);
        dialog.show();
        dialog.setItemListener(new MenuDialog.MenuItemListener() {
            @Override
            public void onTablewareBack(OMenuItem object) {
                binding.bottom.contactFromEt.setTag(object);
                binding.bottom.contactFromEt.setText(object.getName());
            }
        });
    }

    /**
     * Same pattern for the lot type. The tag holds the chosen OMenuItem, whose id is submitted as
     * the lot.
     */
    public void openLotTypePicker() {
        OMenuItem selectedItem = (OMenuItem) binding.housesellReleaseLotTv.getTag();
        MenuDialog dialog = new MenuDialog(mContext, lotTypeOptions, selectedItem);
        dialog.show();
        dialog.setItemListener(new MenuDialog.MenuItemListener() {
            @Override
            public void onTablewareBack(OMenuItem object) {
                binding.housesellReleaseLotTv.setText(object.getName());
                binding.housesellReleaseLotTv.setTag(object);
            }
        });
    }

    public void onPhotoButtonClick() {
        showPhotoPickDialog();
    }

    /**
     * Does nothing when the address already has a village with an id, because that village
     * supplies its own district. Otherwise it uses the cached district list, or requests the
     * publish parameters when that list is null or empty.
     */
    public void openDistrictPicker() {
        HouseVillageBean selectedVillage = (HouseVillageBean) binding.addressEt.getTag();
        if (selectedVillage == null || TextTimeUtils.isEmptyOrNull(selectedVillage.getId())) {
            List<AppUsedDistrictEntity> districts = BaseApplication.getInstance().getHomeResult().getDistrictList();
            if (districts == null || districts.isEmpty()) {
                requestPublishParams();
            } else {
                showDistrictPicker(districts);
            }
        }
    }

    public void openVillageSearch() {
        NoticePopupHelper.showBatteryNotice(mContext,binding.addressEt);
    }

    /**
     * Does nothing without local images. Otherwise it records a task row and one pending image row
     * per local file, all keyed by the post id, and then starts UploadImgService. Setting
     * uploadTaskId before the service starts lets the receiver match the first notification. The
     * showProgress argument is not read here.
     */
    private void startTaskUpload(String taskId, boolean showProgress) {
        List<ForumPublishContentImgsItem> mediaItems = getLocalMediaItems();
        if (mediaItems == null || mediaItems.isEmpty()) {
            return;
        }

        // The progress dialog opened by validateAndSubmit is still showing at this point, so it is
        // reused with its bar reset to zero.
        progressDialog.resetProgress();
        this.uploadTaskId = taskId;
        TaskInfoEntity taskInfo = new TaskInfoEntity();
        taskInfo.setStarttime(System.currentTimeMillis());
        taskInfo.setTaskId(taskId);
        taskInfo.setTaskInfo(binding.housesellReleaseTitleTv.getText().toString().trim());
        taskInfo.setStarttime(System.currentTimeMillis());
        taskInfo.setUserId(loginUser.id);
        taskInfo.setTasktype(TaskType.SHOPRENT.getCode());
        taskInfo.setTaskStatus(0);
        // The task is stored before any image rows, so the service can find its task when it reads
        // the pending images.
        TaskInfoDB.getInstance(this).save(taskInfo);

        for (ForumPublishContentImgsItem item : mediaItems) {
            // Items from getLocalMediaItems already have a local path. Each row keeps both local
            // and server paths along with the pixel size read earlier, starts at upload status 0,
            // and is tagged with the shop-rent type.
            if (!TextTimeUtils.isEmptyOrNull(item.getLocalPic())) {
                UploadImgEntity uploadImg = new UploadImgEntity();
                uploadImg.setLocalPic(item.getLocalPic());
                uploadImg.setLocalThumbPic(item.getLocalthbPic());
                uploadImg.setServerPicUrl(item.getPic());
                uploadImg.setServerThumbPicUrl(item.getThbpic());
                uploadImg.setPh(item.getPh());
                uploadImg.setPw(item.getPw());
                uploadImg.setTime(System.currentTimeMillis());
                uploadImg.setRecordeId(taskId);
                uploadImg.setUploadStatus(0);
                uploadImg.setRecordeType(TaskType.SHOPRENT.getCode());
                ImgUploadDB.getInstance(this).save(uploadImg);
            }
        }
        goupload(taskInfo);
    }

    /**
     * Asks for album access and then opens the multi-select picker, allowing at most maxCount
     * files. A refusal does nothing.
     */
    private void requestAlbumPermission(int maxCount) {
        PermissionUtils.requestAlbumPermission(this, "上传图片需要您授权系统相册权限",
                new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onSuccess() {
                        new PhotoSelectDialog(mContext, maxCount, new PhotoSelectDialog.SelectCallback() {
                            @Override
                            public void onGetSuccess(List files) {
                                resultForImages(files);
                            }
                        }).show();
                    }

                    @Override
                    public void onFailed() {
                    }
                });
    }

    /**
     * Clears the shared list and copies the new entries in, so the adapter built on this list sees
     * the change after notifyDataSetChanged. Null or empty data leaves the list empty. It must run
     * after setupFurnitureGrid has created the list.
     */
    private void updateFurnitureList(List<AppHouseEquipmentEntity> data) {
        if (furnitureList != null) {
            furnitureList.clear();
        }
        if (data != null && !data.isEmpty()) {
            furnitureList.addAll(data);
        }
    }

    /**
     * Copies a loaded listing into the form. The video comes first, then the images, all placed
     * before the placeholder. Each address, price and floor field is set only when its value is
     * present, and stored ids are matched against the option lists to restore the lot type and
     * contact identity.
     */
    private void fillHouseDetail(HouseDetailBean bean) {
        if (bean == null) return;

        List<ForumPublishContentImgsItem> existingItems = new ArrayList();
        if (!TextTimeUtils.isEmptyOrNull(bean.getVideo())) {
            ForumPublishContentImgsItem video = new ForumPublishContentImgsItem();
            video.setPic(bean.getVideo());
            video.setThbpic(bean.getVpic());
            // A server video gets fileType 1, so isImageItem skips it and only the image entries
            // count toward the image limit.
            video.setFileType(1);
            existingItems.add(video);
        }

        List<String> imagePaths = bean.getImages();
        if (imagePaths != null && !imagePaths.isEmpty()) {
            for (String path : imagePaths) {
                ForumPublishContentImgsItem image = new ForumPublishContentImgsItem();
                image.setPic(path);
                image.setThbpic(path);
                existingItems.add(image);
            }
        }

        // Inserting at index 0 leaves the placeholder last. If the result goes over 12 items, the
        // placeholder is dropped: 11 loaded items plus the placeholder make 12 and stay, while 12
        // loaded items plus the placeholder make 13 and lose it.
        imageItems.addAll(0, existingItems);
        if (imageItems.size() > MAX_MEDIA_COUNT + 1) {
            imageItems.remove(imageItems.size() - 1);
        }
        imageAdapter.setItems(imageItems);
        binding.releaseFilesGv.setAdapter(imageAdapter);
        refreshImageGridVisibility();

        // A real village id (present and not "0") keeps the village and clears the district tag,
        // because validation only asks for a district when the village has no id.
        if (!TextTimeUtils.isEmptyOrNull(bean.getVillage_id()) && !"0".equals(bean.getVillage_id())) {
            HouseVillageBean village = new HouseVillageBean();
            village.setName(bean.getVillage());
            village.setId(bean.getVillage_id());
            village.setDistrict(bean.getAdistrict());
            binding.addressEt.setText(village.getName());
            binding.addressEt.setTextColor(getResources().getColor(R.color.gray_23));
            binding.addressEt.setTag(village);
            binding.areaEt.setText(village.getDistrict());
            binding.areaEt.setTag(null);
        } else {
            HouseVillageBean village = new HouseVillageBean();
            String address = bean.getAddress();
            if (!TextTimeUtils.isEmptyOrNull(address)) {
                // Keeps the part after the first dash when there is one. "A-B" becomes "B",
                // "A-B-C" also becomes "B", and text without a dash is kept whole.
                String[] parts = address.split("-");
                address = parts.length > 1 ? parts[1] : parts[0];
            }
            village.setName(address);
            binding.addressEt.setText(address);
            binding.addressEt.setTag(village);
            binding.addressEt.setTextColor(getResources().getColor(R.color.gray_23));

            // The free-text address has no village id, so the district goes into the tag that
            // validateAndSubmit reads as the area id.
            OMenuItem district = new OMenuItem();
            district.setName(bean.getAdistrict());
            district.setId(bean.getDistrict_id());
            binding.areaEt.setText(district.getName());
            binding.areaEt.setTag(district);
        }

        // "-" for the area, and "-1" or "0" for the rent and the transfer fee, leave the field
        // blank, so these values are not shown as if the user had entered them.
        if (!"-".equals(bean.getHousing_area())) {
            binding.housesellReleaseRoomareaEt.setText(bean.getHousing_area());
        }

        if (!"-1".equals(bean.getRent()) && !"0".equals(bean.getRent())) {
            binding.housesellReleaseTotalpriceEt.setText(bean.getRent());
        }

        String sectionId = bean.getSection();
        for (OMenuItem item : lotTypeOptions) {
            if (item.getId().equals(sectionId)) {
                binding.housesellReleaseLotTv.setText(item.getName());
                binding.housesellReleaseLotTv.setTag(item);
            }
        }

        if (!TextTimeUtils.isEmptyOrNull(bean.getThe_floor())) {
            // Splits on the same comma that validateAndSubmit uses to join the floors. "3,5" fills
            // the start field with 3 and the end field with 5, and "3" fills only the start field.
            String[] floors = bean.getThe_floor().split(",");
            if (floors.length > 0) {
                binding.housesellReleaseFloorstartEt.setText(floors[0]);
            }
            if (floors.length > 1) {
                binding.housesellReleaseFloorendEt.setText(floors[1]);
            }
        }

        binding.housesellReleaseFloortotalEt.setText(bean.getHighest_floor());
        if (!"-1".equals(bean.getTransferfee()) && !"0".equals(bean.getTransferfee())) {
            binding.housesellReleaseTransferfeeEt.setText(bean.getTransferfee());
        }

        // The listing's own equipment list replaces the cached one, which lets its stored flags
        // show as selected entries.
        List<AppHouseEquipmentEntity> equipments = bean.getEtype();
        if (equipments != null && !equipments.isEmpty()) {
            updateFurnitureList(equipments);
            furnitureAdapter.notifyDataSetChanged();
        }

        binding.housesellReleaseTitleTv.setText(bean.getTitle());
        binding.housesellReleaseDescTv.setText(bean.getDescription());
        // The battery option is hidden and closed while a loaded listing is being edited.
        binding.housesellReleaseBatteryLy.setVisibility(View.GONE);
        binding.housesellReleaseBatteryTogle.setOpened(false);

        binding.bottom.contactName.setText(bean.getLink_man());
        binding.bottom.contactMobile.setText(bean.getMobile());
        String identityId = bean.getIdentity();
        for (OMenuItem item : identityOptions) {
            if (item.getId().equals(identityId)) {
                binding.bottom.contactFromEt.setText(item.getName());
                binding.bottom.contactFromEt.setTag(item);
            }
        }
    }

    /**
     * Builds menu items from the districts, skipping entries whose id is empty or "0", and
     * preselects the current area tag. An empty input shows a toast instead of a dialog.
     */
    private void showDistrictPicker(List<AppUsedDistrictEntity> districts) {
        if (districts == null || districts.isEmpty()) {
            MessageUtils.showToastText(mContext, "暂无区域数据");
            return;
        }

        OMenuItem selectedItem = (OMenuItem) binding.areaEt.getTag();
        List<OMenuItem> items = new ArrayList<>();
        for (AppUsedDistrictEntity district : districts) {
            if (!TextTimeUtils.isEmptyOrNull(district.getId()) && !"0".equals(district.getId())) {
                OMenuItem menuItem = new OMenuItem();
                menuItem.setId(district.getId());
                menuItem.setName(district.getName());
                items.add(menuItem);
            }
        }

        MenuDialog dialog = new MenuDialog(mContext, items, selectedItem);
        dialog.show();
        dialog.setItemListener(new MenuDialog.MenuItemListener() {
            @Override
            public void onTablewareBack(OMenuItem object) {
                binding.areaEt.setTag(object);
                binding.areaEt.setText(object.getName());
            }
        });
    }

    /**
     * More than one item means at least one real item besides the placeholder, so the grid
     * replaces the default add-photo layout.
     */
    private void refreshImageGridVisibility() {
        if (imageItems.size() > 1) {
            binding.releaseDefaultLayout.setVisibility(View.GONE);
            binding.releaseFilesGv.setVisibility(View.VISIBLE);
        } else {
            binding.releaseDefaultLayout.setVisibility(View.VISIBLE);
            binding.releaseFilesGv.setVisibility(View.GONE);
        }
    }

    /**
     * Counts items that pass isImageItem, so videos and the placeholder do not count. A null or
     * empty list gives 0.
     */
    private int countNonEmptyImages(List<ForumPublishContentImgsItem> items) {
        int count = 0;
        if (items != null && !items.isEmpty()) {
            for (ForumPublishContentImgsItem item : items) {
                if (isImageItem(item)) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Closes any picker already showing and builds a new one with three actions: album, record
     * video and take photo. The album and photo actions are limited by the image count, and the
     * video action allows one video in total.
     */
    private void showPhotoPickDialog() {
        if (photoPickDialog != null && photoPickDialog.isShowing()) {
            photoPickDialog.dismiss();
        }
        BottomMenuDialog.Builder builder = new BottomMenuDialog.Builder(mContext);
        builder.addItem(getResources().getString(R.string.dialog_item_photo_tag1), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (countNonEmptyImages(imageItems) >= MAX_IMAGES) {
                    MessageUtils.showToastText(mContext, "最多只能上传" + MAX_IMAGES + "张图片");
                } else {
                    // The album picker receives the number of free slots. With 7 images already
                    // present, it allows 3 more.
                    requestAlbumPermission(MAX_IMAGES - countNonEmptyImages(imageItems));
                    photoPickDialog.dismiss();
                }
            }
        });
        builder.addItem(getResources().getString(R.string.dialog_item_take_video_tag), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any existing .mp4 item, local or already on the server, blocks recording another
                // one.
                if (countVideoItems(imageItems) >= 1) {
                    MessageUtils.showToastText(mContext, "只能上传1个视频");
                } else {
                    photoPickDialog.dismiss();
                    PermissionUtils.requestCameraPermission(ShopRentalUpdateActivity.this, "录制视频需要您授权系统相机",
                            new PermissionUtils.PermissionCallback() {
                                @Override
                                public void onSuccess() {
                                    // Opens the recorder. A recorded video reaches this screen
                                    // through the "video" extra that onNewIntent reads.
                                    GardenVideoSecretMainActivity.launcher(mActivity, 14);
                                }

                                @Override
                                public void onFailed() {
                                }
                            });
                }
            }
        });
        builder.addItem(getResources().getString(R.string.dialog_item_take_photo_tag), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (countNonEmptyImages(imageItems) >= MAX_IMAGES) {
                    MessageUtils.showToastText(mContext, "最多只能上传" + MAX_IMAGES + "张图片");
                } else {
                    camera();
                    photoPickDialog.dismiss();
                }
            }
        });
        photoPickDialog = builder.create();
        photoPickDialog.show();
    }

    private int countVideoItems(List<ForumPublishContentImgsItem> items) {
        int count = 0;
        if (items != null && !items.isEmpty()) {
            for (ForumPublishContentImgsItem item : items) {
                if (isVideoItem(item)) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Returns fileType 0 items that still have a local path, which are the files the background
     * service must upload. The video is excluded because it is sent separately by uploadVideo. The
     * result is null only when imageItems is null.
     */
    private List<ForumPublishContentImgsItem> getLocalMediaItems() {
        List<ForumPublishContentImgsItem> result = null;
        if (imageItems != null) {
            result = new ArrayList<>();
            for (ForumPublishContentImgsItem item : imageItems) {
                if (isImageItem(item) && !TextTimeUtils.isEmptyOrNull(item.getLocalPic())) {
                    result.add(item);
                }
            }
        }
        return result;
    }

    /**
     * Returns every image item, local or already on the server, as the list sent with the publish
     * parameters. The placeholder and the video are left out.
     */
    private List<ForumPublishContentImgsItem> getUploadableItems() {
        List<ForumPublishContentImgsItem> result = null;
        if (imageItems != null) {
            result = new ArrayList<>();
            for (ForumPublishContentImgsItem item : imageItems) {
                if (isImageItem(item)) {
                    result.add(item);
                }
            }
        }
        return result;
    }

    /**
     * Uploads the local video file as the second step after uploadImage. Once the uploader reports
     * "1", the server path is built from the same date and video_name that were sent, stored on
     * the item and in the parameters, and the publish request is made. Any error or other result
     * closes the progress dialog and shows a toast.
     */
    private void uploadVideo(ForumPublishContentImgsItem videoItem, InformationHouseSalePublishParamsEntity publishParams) {
        videoUploadSize = 0;
        ImageUploader uploader = ImageUploader.getInstance();
        uploader.setUploadListener(new ImageUploader.UploadListener() {
            @Override
            public void initUpload(final int totalSize) {
                videoUploadSize = totalSize;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String sizeText = StorageUtils.formatSize(totalSize, true);
                        progressDialog.setMessage("正在上传视频" + sizeText);
                    }
                });
            }

            @Override
            public void onUploadError(String error) {
                dismissCustomProcessDialog();
                AppToast.showShort(mContext, Messages.feedbackSubmitFailed());
            }

            @Override
            public void onUploadFailed(int code) {
                dismissCustomProcessDialog();
                AppToast.showShort(mContext, Messages.feedbackSubmitFailed());
            }

            @Override
            public void onUploadProcess(final int current) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (videoUploadSize > 0) {
                            // The multiplication is done in float so large files do not overflow
                            // int: 30,000,000 bytes times 100 would exceed 2,147,483,647. Halfway
                            // through a 2,048,000-byte file gives 25.
                            double percentage = (current * 100f) / videoUploadSize;
                            int progress = (int) percentage;
                            progressDialog.setProgress(progress);
                        }
                    }
                });
            }

            @Override
            public void onUploadSucced(String result) {
                // The upload can finish after the screen has closed, so the result is dropped once
                // the activity is destroyed.
                if (isDestoryed()) return;
                if ("1".equals(result)) {
                    String videoPath = UploadPaths.getBbsVideoSharePath() + uploader.getParams().get("date") + "/" + uploader.getParams().get("video_name");
                    videoItem.setPic(videoPath);
                    publishParams.setVideoUrl(videoItem.getPic());
                    publishParams.setVideoFGUrl(videoItem.getThbpic());
                    submitPublishParams(publishParams);
                } else {
                    dismissCustomProcessDialog();
                    AppToast.showShort(mContext, Messages.feedbackSubmitFailed());
                }
            }
        });

        Map<String, String> params = new HashMap<>();
        params.put("account_id", String.valueOf(ServerIds.appIdA));
        params.put("fr", "bbs_video_specified");
        params.put("check", "nocheck");
        params.put("subdir", "bbsv");
        String baseName = GifUtils.getBaseName(videoItem.getLocalPic());
        // Reads only the thumbnail's width and height without decoding its pixels. If decoding
        // fails, outWidth and outHeight are left at -1, and those numbers end up in the file name.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(videoItem.getLocalthbPic(), options);
        File videoFile = new File(videoItem.getLocalPic());
        String videoName = createVideoFileName(baseName, videoItem.getVtime(), videoFile.length(), options.outWidth, options.outHeight);
        params.put("video_name", videoName);
        params.put("date", DateUtils2.today());
        params.put("dir", BaseApplication.getInstance().getHomeResult().getAbout().folder_video);
        uploader.uploadFile(videoItem.getLocalPic(), "Filedata", UploadPaths.getVideoUploadUrl(), params, false);
    }

    /**
     * First step of a local video's upload: sends the compressed thumbnail under a generated name,
     * sets the item's thumbnail to the resulting server path, and then calls uploadVideo.
     * ImageUploader is a single shared instance with one listener, so the video upload's listener
     * is set only after this upload has succeeded.
     */
    private void uploadImage(ForumPublishContentImgsItem item, InformationHouseSalePublishParamsEntity publishParams) {
        progressDialog.resetProgress();
        ImageUploader uploader = ImageUploader.getInstance();
        uploader.setUploadListener(new ImageUploader.UploadListener() {
            @Override
            public void initUpload(final int totalSize) {
                if (!isDestoryed()) {
                    imageUploadSize = totalSize;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String sizeText = StorageUtils.formatSize(totalSize, true);
                            progressDialog.setMessage("正在上传图片" + sizeText);
                        }
                    });
                }
            }

            @Override
            public void onUploadError(final String error) {
                dismissCustomProcessDialog();
                AppToast.showShort(mContext, Messages.feedbackSubmitFailed());
            }

            @Override
            public void onUploadFailed(int code) {
                dismissCustomProcessDialog();
                AppToast.showShort(mContext, Messages.feedbackSubmitFailed());
            }

            @Override
            public void onUploadProcess(final int current) {
                if (!isDestoryed()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (imageUploadSize > 0) {
                                double percentage = (current * 100f) / imageUploadSize;
                                int progress = (int) percentage;
                                progressDialog.setProgress(progress);
                            }
                        }
                    });
                }
            }

            @Override
            public void onUploadSucced(String result) {
                Logger.logInfo(result);
                if (isDestoryed()) return;
                if ("1".equals(result)) {
                    // The server path is the share path, then the date and the img_name that were
                    // sent.
                    String imagePath = UploadPaths.getSharePath() + uploader.getParams().get("date") + "/" + uploader.getParams().get("img_name");
                    // The item now holds the server thumbnail, which uploadVideo passes on as the
                    // video cover URL.
                    if (item != null) {
                        item.setThbpic(imagePath);
                        uploadVideo(item, publishParams);
                    }
                } else {
                    dismissCustomProcessDialog();
                    AppToast.showShort(mContext, Messages.feedbackSubmitFailed());
                }
            }
        });
        Map<String, String> params = new HashMap<>();
        params.put("account_id", String.valueOf(ServerIds.appIdA));
        params.put("fr", "chat_file_specified");
        params.put("subdir", "share");
        params.put("check", "nocheck");
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // The pixel size encoded in the name comes from the local thumbnail, the same file that is
        // uploaded.
        BitmapFactory.decodeFile(item.getLocalthbPic(), options);
        String imageName = createFileName(options.outWidth, options.outHeight);
        params.put("img_name", imageName);
        params.put("date", DateUtils2.today());
        params.put("dir", BaseApplication.getInstance().getHomeResult().getAbout().folder);
        uploader.uploadWithCompress(item.getLocalthbPic(), "Filedata", UploadPaths.getUploadUrl(), params);
    }

    /**
     * Closes the progress dialog before showing the retry dialog, so the two dialogs do not stack.
     */
    private void postFailure(UploadItem uploadItem) {
        dismissCustomProcessDialog();
        showPostFailureDialog(uploadItem); // 显示发布失败弹窗
    }

    /**
     * Always closes the screen. The success screen opens first only when a post came back from the
     * publish request, and it then carries the final status reported by the upload service.
     */
    private void postSuccess(PublishSetBean statusBean) {
        dismissCustomProcessDialog();
        if (publishedPost != null) {
            publishedPost.setInfotype(6);
            publishedPost.setInfotypeName(typeName);
            if (statusBean != null) {
                publishedPost.setStatus(statusBean.status);
            }
            InformationReleaseSuccessActivity.launch(mContext, publishedPost);
        }
        finish();
    }

    /**
     * After the camera permission is granted, it asks the camera app to write a timestamp-named
     * .png into the app's photo folder and remembers that path for onActivityResult. When no
     * folder is available, a storage toast is shown instead.
     */
    private void camera() {
        PermissionUtils.requestCameraPermission(ShopRentalUpdateActivity.this, "拍照需要您授权系统相机权限",
                new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onSuccess() {
                        File dir = FileUtils2.getPhotoDir(mContext, false);
                        if (dir != null) {
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            String photoName = System.currentTimeMillis() + ".png";
                            File photoFile = new File(dir, photoName);
                            cameraImagePath = photoFile.getPath();
                            Uri imageUri;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                imageUri = FileProvider.getUriForFile(mContext, "com.talsara.wodeshaoyang.provider", photoFile);
                            } else {
                                imageUri = Uri.fromFile(photoFile);
                            }
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                            startActivityForResult(intent, ALBUM_REQUEST_CODE);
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
     * With no focused view, getCurrentFocus returns null; the exception that follows is caught and
     * only logged.
     */
    private void closeKeyBoard() {
        try {
            InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(ShopRentalUpdateActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            Logger.logError(e.toString());
        }
    }

    /**
     * The random part runs from 1000 to 9999. A random value of 0.5 gives (4.5 + 1) * 1000 = 5500,
     * which with an 800 by 600 thumbnail yields a name of the form timestamp_5500_800_600.png.
     */
    private String createFileName(int width, int height) {
        int randomNum = (int) ((Math.random() * 9 + 1) * 1000);
        long timestamp = System.currentTimeMillis();
        return timestamp + "_" + randomNum + "_" + width + "_" + height + ".png";
    }

    /**
     * Integer division turns the duration into thousands and the byte size into kilobytes. A
     * 15,500 duration and a 2,097,152-byte file give timestamp_15_2048_w_h.mp4.
     */
    private String createVideoFileName(String baseName, long duration, long size, int width, int height) {
        long timestamp = System.currentTimeMillis();
        return timestamp + "_" + duration / 1000 + "_" + size / 1024 + "_" + width + "_" + height + ".mp4";
    }

    private void dismissCustomProcessDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Hands the task row to UploadImgService, which reports progress through the broadcasts
     * handled by uploadReceiver. The retry dialog uses it too.
     */
    private void goupload(TaskInfoEntity taskInfo) {
        Intent serviceIntent = new Intent(this, UploadImgService.class);
        serviceIntent.putExtra("com.talsara.wodeshaoyang.INTNET_PARAM_DATA_TASKID", taskInfo);
        startService(serviceIntent);
    }

    /**
     * Opens this screen for the given listing id, only once the user is logged in. NEW_TASK is
     * needed because the caller's context may not be an activity.
     */
    public static void launcher(final Context context, String taskId) {
        LoginActivity.loginWithListener(context, new LoginCallback() {
            @Override
            public void onLogin(LoginBean bean) {
                Intent intent = new Intent(context, ShopRentalUpdateActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("id", taskId);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Same login-gated start, carrying a recorded video in the "video" extra that onNewIntent
     * turns into a grid item.
     */
    public static void launcherTop(final Context context, EntityVideo video) {
        LoginActivity.loginWithListener(context, new LoginCallback() {
            @Override
            public void onLogin(LoginBean bean) {
                Intent intent = new Intent(context, ShopRentalUpdateActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("video", video);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Attaches the listing id and the isup flag, then sends the shop-rent request. Its reply comes
     * back through dispatchNetResponse.
     */
    private void submitPublishParams(InformationHouseSalePublishParamsEntity publishParams) {
        publishParams.setId(recordId);
        for (ForumPublishContentImgsItem item : publishParams.getImgItems()) {
            if (!TextTimeUtils.isEmptyOrNull(item.getLocalPic())) {
                mediaState = 1;
            }
        }
        publishParams.setIsup("" + mediaState);
        HouseRequestHelper.shopRentCreate(this, publishParams);
    }

    /**
     * Deleting an item that exists only on the server sets mediaState to 2. Afterwards, if the
     * grid has room and holds no placeholder, one is appended at the end. This is how a full
     * 11-item grid gets its add cell back after one removal.
     */
    private void removeItem(ForumPublishContentImgsItem item) {
        if (!TextTimeUtils.isEmptyOrNull(item.getThbpic()) && TextTimeUtils.isEmptyOrNull(item.getLocalPic())) {
            mediaState = 2;
        }
        imageItems.remove(item);
        // A placeholder is appended only when no remaining item is already a placeholder, that
        // is, an item with neither a local file nor a server thumbnail.
        if (imageItems.size() < MAX_MEDIA_COUNT) {
            boolean hasEmpty = false;
            for (ForumPublishContentImgsItem aItem : imageItems) {
                if (TextTimeUtils.isEmptyOrNull(aItem.getLocalPic()) && TextTimeUtils.isEmptyOrNull(aItem.getThbpic())) {
                    hasEmpty = true;
                    break;
                }
            }
            if (!hasEmpty) {
                ForumPublishContentImgsItem placeholder = new ForumPublishContentImgsItem();
                imageItems.add(placeholder);
            }
        }
        imageAdapter.notifyDataSetChanged();
        refreshImageGridVisibility();
    }

    /**
     * Turns picked or captured files into grid items. Each item records its pixel size and a
     * generated server path with a thumbnail name, and the new items go just before the current
     * last item. The first new item inherits that last item's caption and colours. The last item
     * is then removed, and a fresh placeholder is added while the grid stays below 11 items.
     */
    private void resultForImages(List<LocalImageHelper.LocalFile> files) {
        if (files != null) {
            List<ForumPublishContentImgsItem> newItems = new ArrayList<>();
            for (int i = 0; i < files.size(); i++) {
                LocalImageHelper.LocalFile file = files.get(i);
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(file.getOriginalUri(), options);

                ForumPublishContentImgsItem item = new ForumPublishContentImgsItem();
                item.setColorvalue(ColorHelper.randomColorHex());
                item.setDescTxtColor(Color.parseColor("#" + ColorHelper.randomColorHex()));
                item.setLocalPic(file.getOriginalUri());
                item.setLocalthbPic(file.getThumbnailUri());
                item.setPw(options.outWidth);
                item.setPh(options.outHeight);

                String userId = loginUser != null ? loginUser.id : "1001";
                String baseName = GifUtils.getBaseName(file.getOriginalUri());
                String imagePath = AppHelper.buildImagePath(i, userId, baseName, options.outWidth, options.outHeight);
                item.setPic(imagePath);
                item.setThbpic(AppHelper.toThumbnailName(imagePath));
                newItems.add(item);
            }

            // The last item is expected to be the placeholder, since the picker is opened only
            // when there is room for more images.
            ForumPublishContentImgsItem lastItem = imageItems.get(imageItems.size() - 1);
            int insertIndex = imageItems.size() - 1;
            newItems.get(0).setDesc(lastItem.getDesc());
            newItems.get(0).setDescTxtColor(lastItem.getDescTxtColor());
            newItems.get(0).setColorvalue(lastItem.getColorvalue());
            imageItems.addAll(insertIndex, newItems);
            // Worked case: [img1, placeholder] with 3 picks becomes [img1, n1, n2, n3,
            // placeholder]. Removing the last item leaves 4 entries, which is under 11, so a new
            // placeholder brings the list to 5.
            imageItems.remove(imageItems.size() - 1);
            if (imageItems.size() < MAX_MEDIA_COUNT) {
                ForumPublishContentImgsItem placeholder = new ForumPublishContentImgsItem();
                placeholder.setColorvalue(ColorHelper.randomColorHex());
                placeholder.setDescTxtColor(Color.parseColor("#" + ColorHelper.randomColorHex()));
                imageItems.add(placeholder);
            }
            imageAdapter.setItems(imageItems);
            binding.releaseFilesGv.setAdapter(imageAdapter);
            refreshImageGridVisibility();
        }
    }

    /**
     * Adds a recorded video as a fileType 1 item just before the last item. Its size is read from
     * the first-frame image.
     */
    private void resultForVideo(EntityVideo video) {
        if (video != null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(video.getFirstImgPath(), options);
            ForumPublishContentImgsItem item = new ForumPublishContentImgsItem();
            item.setLocalPic(video.getPath());
            item.setLocalthbPic(video.getFirstImgPath());
            item.setVtime(video.getDuration());
            item.setPw(options.outWidth);
            item.setPh(options.outHeight);
            item.setFileType(1);
            int insertIndex = imageItems.size() - 1;
            imageItems.add(insertIndex, item);
            // With 10 images plus the placeholder, the list reaches 12 items after the insert.
            // Removing the last item drops the placeholder and leaves 11 real items.
            if (imageItems.size() > MAX_MEDIA_COUNT) {
                imageItems.remove(imageItems.size() - 1);
            }
            imageAdapter.setItems(imageItems);
            binding.releaseFilesGv.setAdapter(imageAdapter);
            refreshImageGridVisibility();
        }
    }

    /**
     * Each shop_lot_type entry is read as "id,name": the part before the first comma becomes the
     * id and the second part the name. The identity options are fixed as "0" for personal and "1"
     * for agent.
     */
    @Override
    public void initData() {
        super.initData();
        String[] items = getResources().getStringArray(R.array.shop_lot_type);
        for (int i = 0; i < items.length; i++) {
            String[] parts = items[i].split(",");
            OMenuItem menuItem = new OMenuItem();
            menuItem.setName(parts[1]);
            menuItem.setId(parts[0]);
            lotTypeOptions.add(menuItem);
        }
        OMenuItem ownerItem = new OMenuItem();
        ownerItem.setName("个人");
        ownerItem.setId("0");
        identityOptions.add(ownerItem);
        OMenuItem agentItem = new OMenuItem();
        agentItem.setName("中介");
        agentItem.setId("1");
        identityOptions.add(agentItem);
    }

    /**
     * Setup order matters here. The user and the intent extras are read first, then the grids and
     * the battery switch are built. The receiver is registered before the detail request, so
     * fillHouseDetail finds the adapters ready when the reply arrives.
     */
    @Override
    public void initWidget() {
        super.initWidget();
        typeName = getString(R.string.task_type_shop_rental_str);
        setTitle(typeName);
        setmOnLeftClickListener(new BaseTitleBarActivity2.TitleLeftClickListener() {
            @Override
            public void onClick() {
                // isUpdateInfo returns true, so the title's back button always asks for
                // confirmation.
                if (isUpdateInfo()) {
                    showDelDialog();
                } else {
                    finish();
                }
            }
        });
        ViewStyles.styleCheckBox(binding.checkIv, binding.serveInfoTv);
        loginUser = BaseApplication.getInstance().getLoginBean();
        isFromBattery = getIntent().getBooleanExtra("fromBattery", false);
        recordId = getIntent().getStringExtra("id");

        setupFurnitureGrid();
        setupImageGrid();
        setupBatterySwitch();

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK");
        filter.addAction("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_IMG");
        // Registered before any upload can start, so no notification for this screen's task is
        // missed.
        LocalBroadcastManager.getInstance(mContext).registerReceiver(uploadReceiver, filter);

        fillContactInfo();
        collapseMoreSection();

        // The detail reply later overwrites the defaults that fillContactInfo just wrote.
        loading();
        loadHouseDetail();

        binding.housesellReleaseBatteryNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openVillageSearch();
            }
        });

        binding.housesellReleaseOptionTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleMoreSection();
            }
        });

        binding.housesellReleaseMb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleMoreSection();
            }
        });

        binding.housesellReleasVilleageareaLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDistrictPicker();
            }
        });

        binding.housesellReleaseLot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLotTypePicker();
            }
        });

        binding.bottom.contactFromLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openIdentityPicker();
            }
        });

        binding.detail.batteryPublishOnlinetimeLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openYearPicker();
            }
        });

        binding.releaseDefaultLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPhotoButtonClick();
            }
        });

        binding.addressLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAddressPicker();
            }
        });

        binding.serveInfoTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openServiceAgreement();
            }
        });

        binding.housesellReleasOneKeyFillingTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                generateTitle();
            }
        });

        binding.releaseBtnTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commit();
            }
        });
    }

    /**
     * Results are handled only when resultCode is RESULT_OK. Code 1 is the camera capture, code 2
     * is the village picker, and code 3 closes the screen.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case ALBUM_REQUEST_CODE:
                    if (cameraImagePath == null) {
                        return;
                    }
                    // The pair is filled as first = height and second = width. Because both come
                    // from the same formula, the square size is the same either way.
                    IntPair imageSize = new IntPair();
                    imageSize.setSecond(thumbWidth);
                    imageSize.setFirst(thumbHeight);
                    List<LocalImageHelper.LocalFile> files = new ArrayList<>();
                    LocalImageHelper.LocalFile file = BitmapUtils.compressImage(cameraImagePath, imageSize);
                    files.add(file);
                    resultForImages(files);
                    break;
                // A village picked here replaces the address and shows its district, and the
                // district tag is cleared because a village with an id needs no separate area.
                case 2:
                    Bundle bundle = data.getExtras();
                    HouseVillageBean village = (HouseVillageBean) bundle.getSerializable("villageEntity");
                    if (village != null) {
                        binding.addressEt.setText(village.getName());
                        binding.addressEt.setTextColor(getResources().getColor(R.color.gray_23));
                        binding.addressEt.setTag(village);
                        binding.areaEt.setText(village.getDistrict());
                        binding.areaEt.setTag(null);
                    }
                    break;
                case 3:
                    finish();
                    break;
            }
        }
    }

    /**
     * Returns true unconditionally, so both back paths go through the confirm dialog.
     */
    private boolean isUpdateInfo() {
        return true;
    }

    @Override
    public void LoadingFarlureClickCallBack() {
    }

    /**
     * Because isUpdateInfo returns true, a back press opens the confirm dialog rather than closing
     * the screen.
     */
    @Override
    public void onBackPressed() {
        if (isUpdateInfo()) {
            showDelDialog();
        } else if (progressDialog == null || !progressDialog.isShowing()) {
            if (postFailureDialog == null || !postFailureDialog.isShowing()) {
                finish();
            }
        }
    }

    /**
     * Unregistering stops the local broadcast manager from delivering upload notifications to a
     * destroyed screen.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(uploadReceiver);
    }

    /**
     * A "video" extra delivered to the running screen is added to the grid. Intents without one
     * are ignored.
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
     * Handles the replies to the two requests this screen makes. Status "500" takes the success
     * branch, "-1" shows a network toast, and any other status shows the server's message.
     */
    @Override
    public void dispatchNetResponse(String status, final int what, String message, Object data) {
        if (524290 == what) {
            loadSuccess();
            if ("500".equals(status)) {
                HouseDetailBean bean = (HouseDetailBean) data;
                if (bean != null) {
                    List<AppHouseEquipmentEntity> equipments = bean.getEtype();
                    List<AppUsedDistrictEntity> districts = bean.getArea();
                    if (equipments != null && !equipments.isEmpty()) {
                        // The returned equipment and districts are also written into the shared
                        // home result, so later pickers in this session reuse them without another
                        // request.
                        BaseApplication.getInstance().getHomeResult().setFurnitureList(equipments);
                        updateFurnitureList(equipments);
                        furnitureAdapter.notifyDataSetChanged();
                    }
                    if (districts != null && !districts.isEmpty()) {
                        BaseApplication.getInstance().getHomeResult().setDistrictList(districts);
                    }
                    // Runs after the furniture list is refreshed, so the listing's own equipment
                    // overrides the newly cached one in fillHouseDetail.
                    fillHouseDetail(bean);
                }
            } else if ("-1".equals(status)) {
                AppToast.showShort(mContext, Messages.networkError());
                loadFailure();
            } else {
                AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), message);
                loadFailure();
            }
            return;
        }

        // Reply to the publish request sent by submitPublishParams.
        if (524292 == what) {
            if ("500".equals(status)) {
                try {
                    publishedPost = (ForumPostEntity) data;
                    if (publishedPost != null) {
                        if (batteryEntity != null) {
                            batteryEntity.setPid(publishedPost.getId());
                            batteryEntity.setType("9");
                        }
                        List<ForumPublishContentImgsItem> mediaItems = getLocalMediaItems();
                        // The screen finishes at once when there are no local images or the post
                        // status is not "3". Status "1" shows a reward toast and "0" a review
                        // notice. Only status "3" with local images goes on to the background
                        // upload.
                        if (mediaItems == null || mediaItems.isEmpty() || !"3".equals(publishedPost.getStatus())) {
                            dismissCustomProcessDialog();
                            if (publishedPost != null && "1".equals(publishedPost.getStatus())) {
                                AppToast.showShort(mContext, Messages.publishSuccessMessage(publishedPost.getJifen(), publishedPost.getEmpiric()));
                            } else if (publishedPost != null && "0".equals(publishedPost.getStatus())) {
                                AppToast.showShort(mContext, Messages.commentAuditHint());
                            }
                            if (publishedPost != null) {
                                publishedPost.setInfotype(6);
                                publishedPost.setInfotypeName(typeName);
                                InformationReleaseSuccessActivity.launch(mContext, publishedPost);
                            }
                            finish();
                        } else {
                            // The progress dialog stays open, and completion is reported later
                            // through uploadReceiver and postSuccess or postFailure.
                            startTaskUpload(publishedPost.getId(), false);
                        }
                    } else {
                        dismissCustomProcessDialog();
                        AppToast.showShort(mContext, Messages.publishFailed());
                    }
                } catch (Exception e) {
                    Logger.logError(e.toString());
                    dismissCustomProcessDialog();
                    AppToast.showShort(mActivity, Messages.feedbackSubmitFailed());
                }
            } else if ("-1".equals(status)) {
                dismissCustomProcessDialog();
                AppToast.showShort(mContext, Messages.networkError());
            } else {
                dismissCustomProcessDialog();
                AppHelper.showJsonMessageToast(mActivity, Messages.feedbackSubmitFailed(), message);
            }
        }
    }

    /**
     * Builds a title from the village name, the area with its square-metre unit and the lot type,
     * separated by single spaces and skipping empty parts. Village V, area 80 and lot L give "V
     * 80㎡ L". The title is cleared first, so when nothing is filled in, the toast appears over an
     * empty field.
     */
    public void generateTitle() {
        StringBuffer titleBuffer = new StringBuffer();
        HouseVillageBean village = (HouseVillageBean) binding.addressEt.getTag();
        if (village != null) {
            titleBuffer.append(village.getName());
        }
        String area = binding.housesellReleaseRoomareaEt.getText().toString().trim();
        if (!TextTimeUtils.isEmptyOrNull(area)) {
            if (titleBuffer.length() > 0) {
                titleBuffer.append(" ");
            }
            titleBuffer.append(area + "㎡");
        }
        String lotType = binding.housesellReleaseLotTv.getText().toString().trim();
        if (!TextTimeUtils.isEmptyOrNull(lotType)) {
            if (titleBuffer.length() > 0) {
                titleBuffer.append(" ");
            }
            titleBuffer.append(lotType);
        }
        binding.housesellReleaseTitleTv.setText(null);
        if (TextTimeUtils.isEmptyOrNull(titleBuffer.toString())) {
            MessageUtils.showToastText(mContext, "请先填写一点儿信息给点提示嘛");
        } else {
            binding.housesellReleaseTitleTv.setText(titleBuffer.toString());
            binding.housesellReleaseTitleTv.setSelection(binding.housesellReleaseTitleTv.getText().length());
        }
    }

    /**
     * Asked for when no district list is cached, so a later tap on the area field can show the
     * picker.
     */
    private void requestPublishParams() {
        InformationHelper.getPublishParams(this, 6, 1, 0);
    }

    public void openServiceAgreement() {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("uri_key", UrlBuilder.contractUrl());
        intent.putExtra("name", getString(R.string.title_webview_server_info));
        intent.putExtra("shareflag", false);
        startActivity(intent);
    }

    /**
     * The reply arrives in dispatchNetResponse, which fills the form.
     */
    private void loadHouseDetail() {
        HouseRequestHelper.getHouseShopRentDetail(this, recordId, 15, null);
    }

    @Override
    public void setRootView() {
        binding = HouseRentalUpdateBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    /**
     * Entry point for the release button, which delegates all checks and sending to
     * validateAndSubmit.
     */
    public void commit() {
        validateAndSubmit();
    }

    /**
     * Creates a new progress dialog on each call and replaces the field, so callbacks update the
     * latest one. Touching outside does not close it.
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

    /**
     * The confirm action closes the screen, and the cancel action only closes the dialog.
     */
    private void showDelDialog() {
        if (deleteDialog != null && deleteDialog.isShowing()) {
            deleteDialog.dismiss();
        }
        deleteDialog = DialogHelper.Dialogs.confirmInfoEditSave(mContext,
                new VoidCallback() {
                    @Override
                    public void onCallBack() {
                        deleteDialog.dismiss();
                        finish();
                    }
                },
                new VoidCallback() {
                    @Override
                    public void onCallBack() {
                        deleteDialog.dismiss();
                    }
                });
    }

    /**
     * Offers a retry that reuses the stored task row and restarts the service, or a way out that
     * closes the screen. Retry does nothing without a network connection.
     */
    private void showPostFailureDialog(final UploadItem uploadItem) {
        if (postFailureDialog != null && postFailureDialog.isShowing()) {
            postFailureDialog.dismiss();
        }
        postFailureDialog = DialogHelper.Dialogs.showPostErrorDialog(mContext,
                new VoidCallback() {
                    @Override
                    public void onCallBack() {
                        if (isNetwork()) {
                            postFailureDialog.dismiss();
                            showCustomProcessDialog();
                            progressDialog.resetProgress();
                            TaskInfoDB db = TaskInfoDB.getInstance(ShopRentalUpdateActivity.this);
                            // Looks the task up by the id, user and type carried in the failure
                            // notification, the same values startTaskUpload saved.
                            TaskInfoEntity info = db.queryObjByTaskId(uploadItem.getTaskId(), uploadItem.getUserId(), uploadItem.getType());
                            goupload(info);
                        }
                    }
                },
                new VoidCallback() {
                    @Override
                    public void onCallBack() {
                        postFailureDialog.dismiss();
                        finish();
                    }
                });
        // Returning true for the back key consumes it, so this dialog can only be left through one
        // of its two buttons.
        postFailureDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
    }

    // 表单校验
    private void validateAndSubmit() {
        // Checks run in this order and the first failure shows a toast and stops: user not
        // forbidden, grid holding more than its placeholder (a lone video passes), village or
        // address, district when the village has no id, area, a title of at least 5 characters,
        // the battery fields, agreement, contact name, phone and source.
        if (loginUser.forbid == 1) {
            AppToast.showShort(mActivity, Messages.forbiddenHint());
            return;
        }

        // 校验图片
        if (imageItems.size() <= 1) {
            MessageUtils.showToastText(mContext, "请至少上传一张图片");
            return;
        }

        // 校验小区或地址
        HouseVillageBean village = (HouseVillageBean) binding.addressEt.getTag();
        if (village == null) {
            MessageUtils.showToastText(mContext, "请填写小区/地址");
            return;
        }

        String districtId = null;
        // A free-text address has no village id, so the district picked on the area field becomes
        // the area id. A real village sends a null area id.
        if (TextTimeUtils.isEmptyOrNull(village.getId())) {
            OMenuItem selectedDistrict = (OMenuItem) binding.areaEt.getTag();
            if (selectedDistrict == null) {
                MessageUtils.showToastText(mContext, "请选择区域");
                return;
            }
            districtId = selectedDistrict.getId();
        }

        // 校验面积
        String housingArea = binding.housesellReleaseRoomareaEt.getText().toString().trim();
        if (TextTimeUtils.isEmptyOrNull(housingArea)) {
            MessageUtils.showToastText(mContext, "请填写面积");
            return;
        }

        String totalRent = binding.housesellReleaseTotalpriceEt.getText().toString().trim();

        // 校验标题
        String title = binding.housesellReleaseTitleTv.getText().toString().trim();
        if (TextTimeUtils.isEmptyOrNull(title)) {
            MessageUtils.showToastText(mContext, "请填写标题");
            return;
        }
        // The length is measured after trimming, so leading and trailing spaces do not count
        // toward the 5 characters.
        if (title.length() < 5) {
            MessageUtils.showToastText(mContext, "标题字数不足5字");
            return;
        }

        // 校验电池设置
        if (binding.housesellReleaseBatteryTogle.c()) {
            // Each battery field is required here. The name, reward, count and online time must
            // all be present before any task is built.
            String batteryTitle = binding.detail.batteryPublishNameEt.getText().toString();
            if (TextTimeUtils.isEmptyOrNull(batteryTitle)) {
                MessageUtils.showToastText(mContext, "请填写任务名称");
                return;
            }

            String price = binding.detail.batteryPublishBackEt.getText().toString();
            if (TextTimeUtils.isEmptyOrNull(price)) {
                MessageUtils.showToastText(mContext, "任务奖励为必填");
                return;
            } else {
                // Text that fails to parse is rejected, as is a parsed value of zero or less. The
                // task count below is checked the same way.
                try {
                    double amount = Double.parseDouble(price);
                    if (amount <= 0) {
                        MessageUtils.showToastText(mContext, "任务奖励必须大于0");
                        return;
                    }
                } catch (Exception ignored) {
                    MessageUtils.showToastText(mContext, "请填写正确的任务奖励");
                    return;
                }
            }

            String numText = binding.detail.batteryPublishCountEt.getText().toString();
            if (TextTimeUtils.isEmptyOrNull(numText)) {
                MessageUtils.showToastText(mContext, "请填写任务数量");
                return;
            } else {
                try {
                    int number = Integer.parseInt(numText);
                    if (number <= 0) {
                        MessageUtils.showToastText(mContext, "任务数量必须大于0");
                        return;
                    } else if (BaseApplication.getInstance().getHomeResult() != null
                            && BaseApplication.getInstance().getHomeResult().getAbout() != null) {
                        // The minimum count comes from the home configuration and is checked only
                        // when that configuration is loaded.
                        int minNum = BaseApplication.getInstance().getHomeResult().getAbout().getMinNum();
                        if (number < minNum) {
                            MessageUtils.showToastText(mContext, "推广的数量不能小于" + minNum + "噢");
                            return;
                        }
                    }
                } catch (Exception ignored) {
                    MessageUtils.showToastText(mContext, "请填写正确的任务数量");
                    return;
                }
            }

            // The tag, written by openYearPicker, holds the raw chosen value. The visible text is
            // only its formatted form.
            String onlineDate = (String) binding.detail.batteryPublishOnlinetimeEt.getTag();
            if (TextTimeUtils.isEmptyOrNull(onlineDate)) {
                MessageUtils.showToastText(mContext, "请选择上线时间");
                return;
            }

            try {
                // Both values already parsed above, so the catch here does not fire in practice. A
                // reward of 50.5 with a count of 2000 costs 101,000 and is rejected.
                double totalCost = Double.parseDouble(price) * Integer.parseInt(numText);
                if (totalCost > 99999) {
                    MessageUtils.showToastText(mContext, "当前推广费用金额不能大于99999");
                    return;
                }
            } catch (Exception ignored) {
            }

            // The online time is sent as the parsed value's string form. The count and reward are
            // parsed again from the checked text.
            long timestamp = DateUtils2.parseDate(onlineDate);
            batteryEntity = new BatteryPublishEntity();
            batteryEntity.setOntime("" + timestamp);
            batteryEntity.setNum(Integer.parseInt(numText));
            batteryEntity.setName(batteryTitle);
            batteryEntity.setMoney(Double.parseDouble(price));
        } else {
            // With the switch off, any entity left from an earlier submit attempt is discarded.
            batteryEntity = null;
        }

        // 校验协议
        if (!binding.checkIv.isChecked()) {
            AppToast.showShort(mContext, Messages.agreementNotAccepted());
            return;
        }

        // 校验联系人
        String contactName = binding.bottom.contactName.getText().toString().trim();
        if (TextTimeUtils.isEmptyOrNull(contactName)) {
            AppToast.showShort(mContext, "请填写联系人");
            return;
        }

        String contactPhone = binding.bottom.contactMobile.getText().toString().trim();
        if (TextTimeUtils.isEmptyOrNull(contactPhone)) {
            AppToast.showShort(mContext, "请填写电话");
            return;
        }

        // The source tag holds an OMenuItem, either the default set in fillContactInfo or one
        // picked later. Its id is sent as the contact source.
        OMenuItem sourceItem = (OMenuItem) binding.bottom.contactFromEt.getTag();
        if (sourceItem == null) {
            MessageUtils.showToastText(mContext, "请选择来源");
            return;
        }
        String linkFrom = sourceItem.getId();

        // Joins the start and end floors with a comma only when both are present. "3" and "5" give
        // "3,5", and an end floor of "5" alone gives "5", the form fillHouseDetail splits back
        // apart.
        StringBuffer floorBuffer = new StringBuffer();
        String lowFloor = binding.housesellReleaseFloorstartEt.getText().toString().trim();
        String highFloor = binding.housesellReleaseFloorendEt.getText().toString().trim();
        if (!TextTimeUtils.isEmptyOrNull(lowFloor)) {
            if (floorBuffer.length() > 0) {
                floorBuffer.append(",");
            }
            floorBuffer.append(lowFloor);
        }
        if (!TextTimeUtils.isEmptyOrNull(highFloor)) {
            if (floorBuffer.length() > 0) {
                floorBuffer.append(",");
            }
            floorBuffer.append(highFloor);
        }

        String totalFloor = binding.housesellReleaseFloortotalEt.getText().toString().trim();
        String lotTypeId = null;
        OMenuItem lotTypeItem = (OMenuItem) binding.housesellReleaseLotTv.getTag();
        if (lotTypeItem != null) {
            lotTypeId = lotTypeItem.getId();
        }

        String transferFee = binding.housesellReleaseTransferfeeEt.getText().toString().trim();
        String description = binding.housesellReleaseDescTv.getText().toString().trim();

        // Only entries flagged "1" are sent, so deselected furniture drops out of the request.
        equipIds.clear();
        if (furnitureList != null && !furnitureList.isEmpty()) {
            for (AppHouseEquipmentEntity equipment : furnitureList) {
                if ("1".equals(equipment.getFlag())) {
                    equipIds.add(equipment.getId());
                }
            }
        }

        InformationHouseSalePublishParamsEntity params = new InformationHouseSalePublishParamsEntity();
        params.setEquiIds(equipIds);
        // Type 1 marks the request as a shop rental. The total rent travels in the
        // total-sale-price field.
        params.setShopRentType(1);
        params.setTitle(title);
        // The image list includes images already on the server as well as local ones. The local
        // ones are uploaded after the post is created, by startTaskUpload.
        params.setImgItems(getUploadableItems());
        params.setVillageId(village.getId());
        params.setVillageName(village.getName());
        params.setAreaId(districtId);
        params.setTotalSalePrice(totalRent);
        params.setDescription(description);
        params.setHousearea(housingArea);
        params.setThe_floor(floorBuffer.toString());
        params.setTotalFloor(totalFloor);
        params.setLink_man(contactName);
        params.setLink_mobile(contactPhone);
        params.setLink_from(linkFrom);
        params.setUserid(loginUser.id);
        params.setLot(lotTypeId);
        params.setTransferFee(transferFee);

        ForumPublishContentImgsItem videoItem = findVideoItem(imageItems);
        showCustomProcessDialog();

        // A video that already has a server path is attached and sent directly. A local video
        // first goes through uploadImage and then uploadVideo. Without a video, the parameters are
        // sent at once.
        if (videoItem != null) {
            if (!TextTimeUtils.isEmptyOrNull(videoItem.getPic())) {
                params.setVideoFGUrl(videoItem.getThbpic());
                params.setVideoUrl(videoItem.getPic());
                submitPublishParams(params);
            } else {
                uploadImage(videoItem, params);
            }
        } else {
            submitPublishParams(params);
        }
    }

    /**
     * Returns the first item ending in .mp4 by isVideoItem, or null when there is none. The picker
     * allows only one video.
     */
    private ForumPublishContentImgsItem findVideoItem(List<ForumPublishContentImgsItem> items) {
        if (items != null && !items.isEmpty()) {
            for (ForumPublishContentImgsItem item : items) {
                if (isVideoItem(item)) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * Builds the viewer list from items with a local file, falling back to items with a server
     * thumbnail, in grid order; the placeholder matches neither and is skipped. The grid position
     * still points at the right entry because the placeholder sits last. Videos use their
     * thumbnail as the preview URL.
     */
    private void browseMedia(List<ForumPublishContentImgsItem> items, int position) {
        if (items != null && items.size() > position) {
            List<PhotoItem> photoItems = new ArrayList<>();
            for (ForumPublishContentImgsItem item : items) {
                if (!TextTimeUtils.isEmptyOrNull(item.getLocalPic())) {
                    PhotoItem photo = new PhotoItem();
                    if (isVideoItem(item)) {
                        photo.setType(1);
                        photo.setVideo(item.getLocalPic());
                        photo.setUrl(item.getLocalthbPic());
                    } else {
                        photo.setType(0);
                        photo.setUrl(item.getLocalPic());
                        photo.setThb_url(item.getLocalthbPic());
                    }
                    photoItems.add(photo);
                } else if (!TextTimeUtils.isEmptyOrNull(item.getThbpic())) {
                    PhotoItem photo = new PhotoItem();
                    if (isVideoItem(item)) {
                        photo.setType(1);
                        photo.setVideo(item.getPic());
                        photo.setUrl(item.getThbpic());
                    } else {
                        photo.setType(0);
                        photo.setUrl(item.getPic());
                        photo.setThb_url(item.getThbpic());
                    }
                    photoItems.add(photo);
                }
            }
            VideoPictureBrowseActivity.start(mContext, photoItems, position, false);
        }
    }
}
