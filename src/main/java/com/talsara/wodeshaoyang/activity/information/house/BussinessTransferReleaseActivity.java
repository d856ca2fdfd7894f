/*
 * Collects a business-transfer listing from the user and publishes it, with an optional paid
 * promotion attached. initWidget wires the form and starts requests for publish parameters,
 * promotion plans and location. Their answers come back through dispatchNetResponse, keyed by
 * policy. submitPublish checks the form and builds the request body; if a video was added, its
 * cover image and then the video file go up through ImageUploader first, and the post is created
 * last. Once the server returns the post id, any photos are written to the local task and image
 * tables and handed to UploadImgService, whose local broadcasts drive the progress dialog and the
 * final success or failure screen. imageItems, promotionIndex, batteryPublish and taskId carry the
 * state between these asynchronous steps.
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
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import ch.ielse.view.SwitchView;

import com.tencent.map.geolocation.TencentLocation;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.WebViewActivity;
import com.talsara.wodeshaoyang.activity.information.InformationAddressActivity;
import com.talsara.wodeshaoyang.activity.information.InformationBatteryPayActivity;
import com.talsara.wodeshaoyang.activity.information.InformationQuickReleaseActivity;
import com.talsara.wodeshaoyang.activity.information.InformationReleaseCountChargeActivity;
import com.talsara.wodeshaoyang.activity.information.InformationReleaseSuccessActivity;
import com.talsara.wodeshaoyang.activity.information.VideoPictureBrowseActivity;
import com.talsara.wodeshaoyang.activity.pelranex.GardenVideoSecretMainActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.PublishSetBean;
import com.talsara.wodeshaoyang.data.battery.BatteryPublishEntity;
import com.talsara.wodeshaoyang.data.battery.ClassificationInfoBean;
import com.talsara.wodeshaoyang.data.battery.PromotionPlanBean;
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
import com.talsara.wodeshaoyang.data.house.HouseVillageBean;
import com.talsara.wodeshaoyang.data.information.InformationHouseSalePublishParamsEntity;
import com.talsara.wodeshaoyang.data.information.InformationPublishParamsBean;
import com.talsara.wodeshaoyang.data.information.InformationReleaseUserBuyBean;
import com.talsara.wodeshaoyang.data.pelranex.EntityVideo;
import com.talsara.wodeshaoyang.enums.TaskType;
import com.talsara.wodeshaoyang.service.UploadImgService;

import app.binding.BusinessTransferReleaseBinding;
import app.callback.ItemClickCallback;
import app.callback.LoginCallback;
import app.callback.VoidCallback;
import app.config.ServerIds;
import app.dialog.BottomMenuDialog;
import app.dialog.PhotoSelectDialog;
import app.dialog.ProgressDialog2;
import app.adapter2.FacilityAdapter;
import files.FileUtils2;
import app.image.IntPair;
import app.list.adapter.PromotionPlanAdapter;
import app.list.adapter.PublishImageAdapter;
import app.map.MessageUtils;
import menu.MenuDialog;
import app.popup.NoticePopupHelper;
import app.prefs.AppPrefs;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.BitmapUtils;
import app.util.ColorHelper;
import app.util.DialogHelper;
import app.util.GifUtils;
import utils.ImageUploader;
import app.util.LocationUtils;
import app.util.NumberFormats;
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
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class BussinessTransferReleaseActivity extends BaseTitleBarActivity2 {

    private BusinessTransferReleaseBinding binding;
    /**
     * Despite its name, this is true only while the custom promotion option is ticked and its
     * amount and people panel is showing. Both the tick handler and the plan adapter's select
     * callback reset it to false.
     */
    private boolean shopSelected = false;
    private PromotionPlanAdapter promotionAdapter;
    /**
     * Replaced wholesale by the list in the promotion-plan response, so it can become null if the
     * response holds none. submitPublish checks for null and for the index range before reading
     * from it.
     */
    private List<PromotionPlanBean> promotionList = new ArrayList<>();
    private ClassificationInfoBean classificationInfo;

    private int promotionIndex = -2;  //下拉选中的index,无选择时为-2，自定义选中时为-1，其他项目选中为所在下标

    /**
     * Filled asynchronously by requestLocation. If location is denied or has not arrived by submit
     * time, it stays null and latitude and longitude are simply not set on the request.
     */
    private TencentLocation location;

    // 设施
    private FacilityAdapter furnitureAdapter;
    /**
     * Backing list of the facility grid. The same list object is kept and refilled in place by
     * setFurnitureItems, so the adapter built over it in initFurnitureGrid keeps seeing current
     * data.
     */
    private List furnitureList;
    /**
     * Ids of the facilities whose flag is "1". Cleared together with every facility reload and
     * sent as equiIds on submit.
     */
    private List equipmentIds = new ArrayList();

    private InformationReleaseUserBuyBean userBuyBean;
    private BottomMenuDialog pictureChooseDialog;
    private String cameraImagePath;
    private LoginBean loginUser;
    private PublishImageAdapter imageAdapter;
    /**
     * Grid model holding the picked photos and at most one video, followed by one blank item with
     * no local path that acts as the add cell. The blank stays last and is present whenever the
     * list holds fewer than photoCountLimit entries, so size() > 1 means at least one real file
     * was added.
     */
    private List imageItems = new ArrayList();
    /**
     * Cell size computed in initImageGrid; it is reused to scale pictures returned by the camera.
     */
    int itemHeight;
    int itemWidth;
    /**
     * Caps photos alone. Videos are counted separately and limited to one by the picker dialog.
     */
    private final int maxPhotoCount = 10;

    /**
     * A private final int with a constant initializer is a compile-time constant, which is what
     * lets onActivityResult use it as a case label.
     */
    private final int requestPhoto = 1;

    /**
     * Total grid size of 11: ten photos plus one more slot, taken either by the blank add cell or
     * by the single allowed video.
     */
    private final int photoCountLimit = 10 + 1;

    private boolean fromBattery;
    private ForumPostEntity forumPost;
    /**
     * Id of the post whose photos UploadImgService is uploading. The broadcast receiver ignores
     * reports for any other task id, and it ignores everything while this is null.
     */
    private String taskId;
    /**
     * Recreated by every showCustomProcessDialog call. The upload callbacks and the receiver
     * assume it exists once a submit has started.
     */
    private ProgressDialog2 processDialog;

    /**
     * Byte totals reported by the uploader's initUpload for the cover image (uploadTotal) and the
     * video (videoTotal). The progress callbacks divide by them and skip the update while they are
     * zero.
     */
    private int uploadTotal;
    private int videoTotal;

    private Dialog deleteDialog;

    private Dialog postFailureDialog = null;

    private String typeName;
    /**
     * Starts non-null so promotion details can be filled in. It is set to null when the promotion
     * switch is turned off or when no plan is chosen at submit. On the success paths, null means
     * the payment screen is skipped and the success screen opens instead.
     */
    private BatteryPublishEntity batteryPublish = new BatteryPublishEntity();

    /**
     * Requests facility types, districts and the user's remaining publish quota; the answer
     * arrives as policy 602118 in dispatchNetResponse. loginUser must already be set, which
     * initWidget ensures by reading it before the first call.
     */
    private void requestPublishParams() {
        InformationHelper.getPublishParamsNew(this, 7, 1, 1, 1, 1, 0, 0, loginUser.id);
    }

    private void requestPublishParamsAgain() {
        requestPublishParams();
    }

    /**
     * Every link of the home-result chain is null-checked, so a missing home result or about
     * section counts the same as the promotion feature being off.
     */
    private boolean hasBatteryFlag() {

        return BaseApplication.getInstance().getHomeResult() != null
                && BaseApplication.getInstance().getHomeResult().getAbout() != null &&
                BaseApplication.getInstance().getHomeResult().getAbout().getIsBattery() == 1;
    }

    /**
     * The media kind is decided only by a ".mp4" or ".MP4" suffix on the local path. An item
     * without a local path, such as the blank add cell, is neither an image nor a video.
     */
    private boolean isImageItem(ForumPublishContentImgsItem item) {
        return !TextTimeUtils.isEmptyOrNull(item.getLocalPic())
                && !item.getLocalPic().endsWith(".mp4")
                && !item.getLocalPic().endsWith(".MP4");
    }

    private boolean isVideoItem(ForumPublishContentImgsItem item) {
        return !TextTimeUtils.isEmptyOrNull(item.getLocalPic())
                && (item.getLocalPic().endsWith(".mp4")
                || item.getLocalPic().endsWith(".MP4"));
    }

    /**
     * Counts only entries that isImageItem accepts; videos, the blank cell and non-item objects
     * are skipped. A null or empty list gives 0.
     */
    private int countPhotos(List list) {

        int count = 0;

        if (list != null && !list.isEmpty()) {

            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                Object object = iterator.next();
                if (object instanceof ForumPublishContentImgsItem) {
                    if (isImageItem((ForumPublishContentImgsItem) object)) {
                        count++;
                    }
                }
            }
        }

        return count;
    }

    /**
     * Same walk as countPhotos but counts videos. The picker uses it to refuse a second video.
     */
    private int countVideos(List list) {

        int count = 0;

        if (list != null && !list.isEmpty()) {

            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                Object object = iterator.next();
                if (object instanceof ForumPublishContentImgsItem) {
                    if (isVideoItem((ForumPublishContentImgsItem) object)) {
                        count++;
                    }
                }
            }
        }

        return count;
    }

    /**
     * Returns a new list of the picked photos in grid order, without the video or the blank cell.
     * The same result is sent as the request's image items and used as the service upload set,
     * which keeps the two in agreement.
     */
    private List getPhotoItems() {

        List photoItems = null;

        if (imageItems != null) {

            photoItems = new ArrayList();

            Iterator iterator = imageItems.iterator();
            while (iterator.hasNext()) {

                Object object = iterator.next();
                if (object instanceof ForumPublishContentImgsItem) {
                    if (isImageItem((ForumPublishContentImgsItem) object)) {
                        photoItems.add((ForumPublishContentImgsItem) object);
                    }
                }
            }
        }

        return photoItems;
    }

    /**
     * Returns the first video in grid order, or null. Because the picker allows only one video,
     * this is the video that submitPublish uploads before creating the post.
     */
    private ForumPublishContentImgsItem findFirstVideo(List list) {
        if (list != null && !list.isEmpty()) {

            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {

                Object object = iterator.next();
                if (object instanceof ForumPublishContentImgsItem) {
                    if (isVideoItem((ForumPublishContentImgsItem) object)) {
                        return (ForumPublishContentImgsItem) object;
                    }
                }
            }
        }

        return null;
    }

    /**
     * position comes from the grid and indexes imageItems. Blank entries are left out of
     * photoList, but the blank is always last, so the positions of real items line up. Videos
     * become type 1 entries with their cover as the url; photos become type 0 entries with their
     * thumbnail.
     */
    private void previewImages(List list, int position) {

        if (list != null && list.size() > position) {

            List photoList = new ArrayList();

            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {

                Object object = iterator.next();
                if (object instanceof ForumPublishContentImgsItem) {

                    if (!TextTimeUtils.isEmptyOrNull(((ForumPublishContentImgsItem) object).getLocalPic())) {

                        PhotoItem photoItem = new PhotoItem();
                        if (isVideoItem((ForumPublishContentImgsItem) object)) {

                            photoItem.setType(1);
                            photoItem.setVideo(((ForumPublishContentImgsItem) object).getLocalPic());
                            photoItem.setUrl(((ForumPublishContentImgsItem) object).getLocalthbPic());

                        } else {
                            photoItem.setType(0);
                            photoItem.setUrl(((ForumPublishContentImgsItem) object).getLocalPic());
                            photoItem.setThb_url(((ForumPublishContentImgsItem) object).getLocalthbPic());
                        }

                        photoList.add(photoItem);
                    }
                }
            }

            VideoPictureBrowseActivity.start(mContext, photoList, position, false);
        }
    }

    /**
     * Runs only after login succeeds. FLAG_ACTIVITY_NEW_TASK lets a non-activity context start the
     * screen, and CLEAR_TOP reuses an instance already in the stack.
     */
    public static void launchWithBattery(final Context context, final boolean fromBattery, final ClassificationInfoBean classificationInfoBean) {

        LoginActivity.loginWithListener(context, new LoginCallback() {
            @Override
            public void onLogin(LoginBean bean) {

                Intent intent = new Intent(context, BussinessTransferReleaseActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("fromBattery", fromBattery);
                intent.putExtra("ClassificationInfoBean", classificationInfoBean);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Same login gate, carrying a recorded video. When an instance is already in the stack, the
     * extra arrives through onNewIntent, which appends the video to the grid.
     */
    public static void launcherTop(final Context context, final EntityVideo video) {

        LoginActivity.loginWithListener(context, new LoginCallback() {
            @Override
            public void onLogin(LoginBean bean) {

                Intent intent = new Intent(context, BussinessTransferReleaseActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("video", video);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Any dialog still showing is dismissed before a new one is built. Each option rechecks its
     * limit at tap time rather than when the dialog opens, because the grid can change between
     * opening and tapping.
     */
    private void showPhotoPickDialog() {

        if (pictureChooseDialog != null && pictureChooseDialog.isShowing()) {
            pictureChooseDialog.dismiss();
        }

        BottomMenuDialog.Builder builder = new BottomMenuDialog.Builder(mContext);

        builder.addItem(getResources().getString(R.string.dialog_item_photo_tag1), new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (countPhotos(imageItems) >= maxPhotoCount) {

                    MessageUtils.showToastText(mContext, "最多只能上传10张图片");
                    return;
                }

                // Only the remaining photo slots are offered. For example, with 7 photos already
                // picked the album dialog allows 10 − 7 = 3 more.
                pickImagesFromAlbum(maxPhotoCount - countPhotos(imageItems));
                pictureChooseDialog.dismiss();
            }
        });

        builder.addItem(getResources().getString(R.string.dialog_item_take_video_tag), new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (countVideos(imageItems) >= 1) {

                    MessageUtils.showToastText(mContext, "只能上传1个视频");
                    return;
                }

                pictureChooseDialog.dismiss();

                // The recorder opens only after camera permission is granted; a refusal leaves the
                // screen unchanged.
                PermissionUtils.requestCameraPermission(BussinessTransferReleaseActivity.this, "录制视频需要您授权系统相机", new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onSuccess() {
                        GardenVideoSecretMainActivity.launcher(mActivity, 6);
                    }

                    @Override
                    public void onFailed() {

                    }
                });
            }
        });

        builder.addItem(getResources().getString(R.string.dialog_item_take_photo_tag), new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (countPhotos(imageItems) >= maxPhotoCount) {

                    MessageUtils.showToastText(mContext, "最多只能上传10张图片");
                    return;
                }

                camera();
                pictureChooseDialog.dismiss();
            }
        });

        pictureChooseDialog = builder.create();

        pictureChooseDialog.show();
    }

    private void loadBatterySetList() {

        InformationHelper.getBatterySetList(this);
    }

    /**
     * Hides the quota tip first, then shows one of two texts. An active package end time, stored
     * in seconds and multiplied by 1000 for the formatter, takes precedence over the remaining
     * publish count. A publish_num of 0 is still shown; a negative count leaves the tip hidden.
     */
    private void showPublishCount(InformationReleaseUserBuyBean bean) {

        binding.tip.tipLayout.setVisibility(View.GONE);

        userBuyBean = bean;
        if (userBuyBean != null) {

            if (userBuyBean.endtime > 0L) {
                binding.tip.tipLayout.setVisibility(View.VISIBLE);

                String timeStr = DateUtils2.formatDateTimeCn(userBuyBean.endtime * 1000L);
                String tip = getString(R.string.information_releasecount_tip1_label, timeStr);
                binding.tip.releaseTipLabel.setText(tip);
            } else if (userBuyBean.publish_num >= 0) {

                binding.tip.tipLayout.setVisibility(View.VISIBLE);

                String tip = getString(R.string.information_releasecount_tip_label, userBuyBean.publish_num + "");
                binding.tip.releaseTipLabel.setText(tip);
            }
        }
    }

    /**
     * Pre-fills the contact fields from the logged-in user. It also sets default tags: contact
     * source id "0" (individual) and store type id "0" (has store), which are the defaults
     * submitPublish expects. Then it shows the store-specific fields.
     */
    private void fillUserInfo() {

        if (loginUser != null) {

            binding.bottom.contactName.setText(loginUser.nickname);
            binding.bottom.contactMobile.setText(loginUser.mobile);
        }

        OMenuItem oMenuItem = new OMenuItem();
        oMenuItem.setName("个人");
        oMenuItem.setId("0");
        binding.bottom.contactFromEt.setTag(oMenuItem);
        binding.bottom.contactFromEt.setText(oMenuItem.getName());

        oMenuItem = new OMenuItem();
        oMenuItem.setName("有门店");
        oMenuItem.setId("0");
        binding.housesellReleaseStoreselTv.setTag(oMenuItem);
        binding.housesellReleaseStoreselTv.setText(oMenuItem.getName());

        // setFormVisible(true) ends by flipping the optional section, so initWidget calls
        // collapseMoreSection afterwards to force a known collapsed state.
        setFormVisible(true);

        ViewStyles.applyTransparentBackground(binding.releaseBtnTv);
    }

    /**
     * The task entity travels under the extra key the upload service reads. The service reports
     * back through the local broadcasts registered in initWidget.
     */
    private void goupload(TaskInfoEntity taskInfoEntity) {

        Intent intent = new Intent(BussinessTransferReleaseActivity.this, UploadImgService.class);
        intent.putExtra("com.talsara.wodeshaoyang.INTNET_PARAM_DATA_TASKID", taskInfoEntity);
        startService(intent);
    }

    private void collapseMoreSection() {
        binding.housesellReleaseOptionLy.setVisibility(View.GONE);
        binding.housesellReleaseOptionTitleIv.setImageResource(R.mipmap.expand_down_img);
        binding.housesellReleaseMb.setVisibility(View.VISIBLE);
        binding.housesellReleaseOptionTitleLabel.setText("展开更多");
    }

    /**
     * Starts from the cached facility list in the home result, so the grid works before the
     * publish-parameters response replaces it. It must run before that request is sent, because
     * the response handler calls notifyDataSetChanged on furnitureAdapter.
     */
    private void initFurnitureGrid() {

        furnitureList = new ArrayList();
        setFurnitureItems(BaseApplication.getInstance().getHomeResult().getBussinessTransferFurnitureList());
        furnitureAdapter = new FacilityAdapter(mContext, furnitureList);
        binding.supportingFacilitiesGv.setNumColumns(5);
        binding.supportingFacilitiesGv.setAdapter(furnitureAdapter);
        furnitureAdapter.setItemClickListener(new ItemClickCallback() {
            @Override
            public void onCallBack(View view, Object o, int i) {

                // A flag of "1" marks a selected facility. Each tap flips the flag and adds or
                // removes the id in equipmentIds so the two stay in step.
                AppHouseEquipmentEntity entity = (AppHouseEquipmentEntity) furnitureList.get(i);

                if (entity.getFlag() != null && entity.getFlag().equals("1")) {
                    entity.setFlag("0");    //取消选中状态
                    for (int j = 0; j < equipmentIds.size(); j++) {
                        if (entity.getId().equals(equipmentIds.get(j))) {
                            equipmentIds.remove(j);
                        }
                    }

                } else {
                    entity.setFlag("1");
                    equipmentIds.add(entity.getId());
                }
                furnitureAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * size() > 1 means at least one real file besides the blank cell. Otherwise the large default
     * add area is shown in place of the grid.
     */
    private void updateImageGridVisibility() {
        if (imageItems.size() > 1) {
            binding.releaseDefaultLayout.setVisibility(View.GONE);
            binding.releaseFilesGv.setVisibility(View.VISIBLE);
        } else {
            binding.releaseDefaultLayout.setVisibility(View.VISIBLE);
            binding.releaseFilesGv.setVisibility(View.GONE);
        }
    }

    private void initImageGrid() {

        int maginPadding = NavigationBarUtils.dpToPx(mContext, 10f);
        binding.releaseFilesGv.setHorizontalSpacing(maginPadding);
        binding.releaseFilesGv.setVerticalSpacing(maginPadding);
        binding.releaseFilesGv.setPadding(maginPadding, maginPadding, maginPadding, maginPadding);
        binding.releaseFilesGv.setNumColumns(4);

        // The row width loses three inner gaps and two outer paddings before being split four
        // ways. For example, a 1080 px screen with 30 px padding gives (1080 − 90 − 60) / 4 = 232
        // px square cells.
        itemWidth = (NavigationBarUtils.getScreenWidth(mContext) - maginPadding * 3 - maginPadding * 2) / 4;
        itemHeight = itemWidth;
        ForumPublishContentImgsItem item = new ForumPublishContentImgsItem();
        // Seeds the blank add cell; the rule that a blank sits last in imageItems starts here.
        imageItems.add(item);

        imageAdapter = new PublishImageAdapter(this, imageItems, new IntPair(itemWidth, itemHeight));

        imageAdapter.setOnDeleteClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The clicked delete view is expected to carry its grid item under
                // R.id.selected_view.
                ForumPublishContentImgsItem item = (ForumPublishContentImgsItem) v.getTag(R.id.selected_view);
                removeItem(item);
            }
        });

        binding.releaseFilesGv.setAdapter(imageAdapter);
        binding.releaseFilesGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                closeKeyBoard();

                ForumPublishContentImgsItem item = (ForumPublishContentImgsItem) imageAdapter.getItems().get(position);
                // Tapping the blank cell opens the picker; tapping any real item opens the preview
                // at that position.
                if (TextTimeUtils.isEmptyOrNull(item.getLocalPic())) {

                    showPhotoPickDialog();
                } else {

                    previewImages(imageItems, position);
                }
            }
        });

        updateImageGridVisibility();
    }

    /**
     * The promotion switch row is shown only when the home flag enables it, and the switch always
     * starts off. When the screen was opened from the promotion entry (fromBattery), it is turned
     * on and any attempt to turn it off reopens it. Otherwise, turning it off discards
     * batteryPublish.
     */
    private void initShopSwitch() {

        if (!hasBatteryFlag()) {

            binding.housesellReleaseBatteryLy.setVisibility(View.GONE);
            binding.housesellReleaseBatteryTogle.setOpened(false);
        } else {

            binding.housesellReleaseBatteryLy.setVisibility(View.VISIBLE);
            binding.housesellReleaseBatteryTogle.setOpened(false);
            binding.housesellReleaseBatteryTogle.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
                @Override
                public void toggleToOff(SwitchView view) {

                    if (fromBattery) {
                        binding.housesellReleaseBatteryTogle.setOpened(true);
                    } else {

                        binding.housesellReleaseBatteryTogle.toggleSwitch(false);
                        batteryPublish = null;
                    }
                }

                @Override
                public void toggleToOn(SwitchView view) {

                    binding.housesellReleaseBatteryTogle.toggleSwitch(true);
                }
            });

            if (fromBattery) {
                binding.housesellReleaseBatteryTogle.toggleSwitch(true);
            }
        }
    }

    /**
     * Turns picked files into grid items. Only the image bounds are decoded (inJustDecodeBounds),
     * which gives width and height without loading pixels. The server file name is built from the
     * item index, the user id ("1001" when not logged in), the file key and the size; the
     * thumbnail name is derived from it.
     */
    private void resultForImages(List list) {
        if (list != null) {
            List<ForumPublishContentImgsItem> items = new ArrayList();
            ForumPublishContentImgsItem item = null;
            LocalImageHelper.LocalFile file = null;

            for (int i = 0; i < list.size(); i++) {

                file = (LocalImageHelper.LocalFile) list.get(i);

                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(file.getOriginalUri(), options);

                item = new ForumPublishContentImgsItem();
                item.setColorvalue(ColorHelper.randomColorValue());
                item.setDescTxtColor(Color.parseColor("#" + ColorHelper.randomColorValue()));

                item.setLocalPic(file.getOriginalUri());
                item.setLocalthbPic(file.getThumbnailUri());
                item.setPw(options.outWidth);
                item.setPh(options.outHeight);

                String fn = AppHelper.buildImagePath(i, loginUser != null ? loginUser.id : "1001", GifUtils.getFileKey(file.getOriginalUri()), options.outWidth, options.outHeight);

                item.setPic(fn);
                item.setThbpic(AppHelper.toThumbnailName(fn));

                items.add(item);
            }

            // New items are spliced in before the blank. For example, [p1, blank] plus 3 picks
            // becomes [p1, n1, n2, n3, blank]; removing the last entry leaves 4, which is below
            // 11, so a fresh blank is appended for 5 in total. The first new item takes over the
            // old blank's description and colours.
            ForumPublishContentImgsItem itemV = (ForumPublishContentImgsItem) imageItems.get(imageItems.size() - 1);
            int index = imageItems.size() - 1;
            items.get(0).setDesc(itemV.getDesc());
            items.get(0).setDescTxtColor(itemV.getDescTxtColor());
            items.get(0).setColorvalue(itemV.getColorvalue());

            imageItems.addAll(index, items);
            imageItems.remove(imageItems.size() - 1);

            if (imageItems.size() < photoCountLimit) {

                item = new ForumPublishContentImgsItem();
                item.setColorvalue(ColorHelper.randomColorValue());
                item.setDescTxtColor(Color.parseColor("#" + ColorHelper.randomColorValue()));
                imageItems.add(item);
            }

            // The adapter is re-set on the grid rather than only notified, so the grid rebuilds
            // with the new list.
            imageAdapter.setItems(imageItems);
            binding.releaseFilesGv.setAdapter(imageAdapter);

            updateImageGridVisibility();
        }
    }

    /**
     * The video's cover size is read from its first-frame image bounds, and fileType 1 marks it as
     * a video.
     */
    private void resultForVideo(EntityVideo entity) {

        if (entity != null) {

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(entity.getFirstImgPath(), options);

            ForumPublishContentImgsItem item = new ForumPublishContentImgsItem();
            item.setLocalPic(entity.getPath());
            item.setLocalthbPic(entity.getFirstImgPath());
            item.setVtime(entity.getDuration());
            item.setPw(options.outWidth);
            item.setPh(options.outHeight);
            item.setFileType(1);

            // The video goes in before the last entry, which is the blank. For example, 10 photos
            // plus the blank is 11; adding the video makes 12, so the blank is dropped and 11 real
            // items remain with no add cell.
            int index = imageItems.size() - 1;
            imageItems.add(index, item);

            if (imageItems.size() > photoCountLimit) {
                imageItems.remove(imageItems.size() - 1);
            }

            imageAdapter.setItems(imageItems);
            binding.releaseFilesGv.setAdapter(imageAdapter);

            updateImageGridVisibility();
        }
    }

    /**
     * Flips the optional-fields section and swaps the arrow icon and label between expand ("展开更多")
     * and collapse ("收起更多").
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
            binding.housesellReleaseMb.setVisibility(View.GONE);
        }
    }

    /**
     * Built only once the promotion-plan response arrives, over whatever list it carried.
     * Selecting a plan stores its index in promotionIndex, and deselecting restores -2. In both
     * cases the custom panel is closed and shopSelected cleared, so only one kind of promotion is
     * active at a time.
     */
    private void initIndustryList() {

        promotionAdapter = new PromotionPlanAdapter(mContext, promotionList);
        binding.plan.promotionPlanList.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        binding.plan.promotionPlanList.setAdapter(promotionAdapter);
        promotionAdapter.setListener(new PromotionPlanAdapter.OnSelectListener() {

            @Override
            public void onSelect(int currentIndex, boolean isSelected) {

                if (isSelected) {
                    promotionIndex = currentIndex;
                } else {
                    promotionIndex = -2;
                }

                if (binding.plan.customPlanContentLayout.getVisibility() == View.VISIBLE) {

                    shopSelected = false;

                    binding.plan.customPlanSelectIv.setImageResource(R.mipmap.takeaway_order_normal);
                    binding.plan.customPlanContentLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    private void closeKeyBoard() {
        // getCurrentFocus returns null when no view has focus. The resulting exception is caught
        // and logged, so closing the keyboard never interrupts the grid tap.
        try {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 2);
        } catch (Exception e) {
            Logger.logError(e.toString());
        }
    }

    /**
     * With location permission, a fix is requested at once. Without it, the permission prompt
     * appears at most once every 24 hours (24 × 3600 × 1000 = 86,400,000 ms since the last
     * prompt), and the prompt time is stored whether the user grants or denies. Location errors
     * are ignored and location stays null.
     */
    private void requestLocation() {

        if (PermissionUtils.hasLocationPermission(this)) {

            LocationUtils.requestLocation(mContext, new LocationUtils.LocationCallback() {
                @Override
                public void Success(TencentLocation tencentLocation) {

                    location = tencentLocation;
                }

                @Override
                public void Error() {

                }
            });
        } else {

            long lastTime = AppPrefs.getInstance().getInfomationReleaseLbsTime();
            if ((System.currentTimeMillis() - lastTime) > 24l * 3600l * 1000l) {

                PermissionUtils.requestLocationPermission(this, 1, "获取您的当前位置以便于为您推荐周边生活服务", new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onSuccess() {

                        AppPrefs.getInstance().setInfomationReleaseLbsTime(System.currentTimeMillis());
                        LocationUtils.requestLocation(mContext, new LocationUtils.LocationCallback() {
                            @Override
                            public void Success(TencentLocation tencentLocation) {

                                location = tencentLocation;
                            }

                            @Override
                            public void Error() {

                            }
                        });
                    }

                    @Override
                    public void onFailed() {

                        AppPrefs.getInstance().setInfomationReleaseLbsTime(System.currentTimeMillis());
                    }
                });
            }
        }
    }

    /**
     * The photo file is named by the current time in milliseconds inside the app image directory.
     * Its path is kept in cameraImagePath because the camera result intent does not carry it back.
     * A null directory means storage is unavailable, and only a toast is shown.
     */
    private void camera() {
        PermissionUtils.requestCameraPermission(this, "拍照需要您授权系统相机权限", new PermissionUtils.PermissionCallback() {
            @Override
            public void onSuccess() {

                File file = FileUtils2.getImageDir(mContext, false);
                if (file == null) {
                    AppToast.showShort(mContext, Messages.storageInsufficient());
                } else {
                    Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                    String fileName = String.valueOf(System.currentTimeMillis()) + ".png";
                    File imgFile = new File(file, fileName);

                    cameraImagePath = imgFile.getPath();
                    Uri imgUri = null;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        imgUri = FileProvider.getUriForFile(mContext, "com.talsara.wodeshaoyang.provider", imgFile);
                    } else {
                        imgUri = Uri.fromFile(imgFile);
                    }

                    intent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);

                    startActivityForResult(intent, requestPhoto);
                }
            }

            @Override
            public void onFailed() {

            }
        });
    }

    /**
     * Builds the cover image name "millis_rand_w_h.png". rand is (int)((random × 9 + 1) × 1000),
     * which falls in 1000..9999; a random value of 0.5 gives 5500.
     */
    private String createFileName(int w, int h) {

        int num = (int) ((Math.random() * 9 + 1) * 1000);

        return System.currentTimeMillis() + "_" + num + "_" + w + "_" + h + ".png";
    }

    /**
     * Builds the video name "millis_seconds_KB_w_h.mp4" using integer division. For example, d =
     * 15300 gives 15 and s = 3,145,728 bytes gives 3072.
     */
    private String createVideoFileName(String key, long d, long s, int w, int h) {

        return System.currentTimeMillis() + "_" + d / 1000 + "_" + s / 1024 + "_" + w + "_" + h + ".mp4";
    }

    /**
     * Asks for album permission, then opens the multi-picker limited to maxCount. The selected
     * files go straight to resultForImages.
     */
    private void pickImagesFromAlbum(final int maxCount) {

        PermissionUtils.requestAlbumPermission(this, "上传图片需要您授权系统相册权限", new PermissionUtils.PermissionCallback() {
            @Override
            public void onSuccess() {

                PhotoSelectDialog pick = new PhotoSelectDialog(mContext, maxCount, new PhotoSelectDialog.SelectCallback() {
                    @Override
                    public void onGetSuccess(List list) {

                        resultForImages(list);
                    }
                });

                pick.show();
            }

            @Override
            public void onFailed() {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results are ignored for every request code, so nothing in the form changes.
        if (resultCode == Activity.RESULT_OK) {

            switch (requestCode) {
                case requestPhoto:
                    // A null path means no capture was started by this instance, so there is
                    // nothing to add.
                    if (cameraImagePath == null) {
                        return;
                    }

                    IntPair size = new IntPair();
                    size.setFirst(itemWidth);
                    size.setSecond(itemHeight);

                    List list = new ArrayList();
                    // The scaled result goes through the same path as album picks; resultForImages
                    // treats each entry as a LocalImageHelper.LocalFile.
                    list.add(BitmapUtils.loadScaledImage(cameraImagePath, size));

                    resultForImages(list);

                    break;

                // Result of the address picker that selectAddress starts with code 2. The village
                // fills the address field and its tag, and its district fills the area text. The
                // area tag is cleared, so submitPublish asks for a region again if the village has
                // no id.
                case 2: {

                    Bundle bundle = data.getExtras();

                    HouseVillageBean item = (HouseVillageBean) bundle.getSerializable("villageEntity");
                    if (item != null) {

                        binding.addressEt.setText(item.getName());
                        binding.addressEt.setTextColor(getResources().getColor(R.color.gray_23));
                        binding.addressEt.setTag(item);

                        binding.areaEt.setText(item.getDistrict());
                        binding.areaEt.setTag(null);
                    }
                }
                break;

                case 3: {

                    finish();
                }
                break;

                // Re-runs the whole submit, including the login check and every field check.
                case 4: {

                    commit();
                }
                break;

                // Adds the purchased count from extra "cnt" to the stored quota and refreshes the
                // tip. It is ignored when no quota has been loaded yet.
                case 5: {

                    int usecount = data.getIntExtra("cnt", 0);
                    if (usecount > 0) {

                        if (userBuyBean != null) {

                            userBuyBean.publish_num += usecount;
                            showPublishCount(userBuyBean);
                        }
                    }
                }

                break;
            }
        }
    }

    /**
     * For every policy, type "500" carries success data, "-1" means a network failure, and any
     * other type is a failure whose server message is shown.
     */
    @Override
    public void dispatchNetResponse(String type, int policy, String ret, Object data) {

        // Promotion-plan response: the plan list replaces promotionList. The custom option row
        // appears only when the custom flag is "1". When neither the promote flag nor the custom
        // flag is "1", the whole promotion switch row is hidden.
        if (policy == 4889) {

            if ("500".equals(type)) {

                ClassificationInfoBean classificationInfoBean = (ClassificationInfoBean) data;
                classificationInfo = classificationInfoBean;

                if (classificationInfo != null) {

                    promotionList = classificationInfo.getList();

                    if ("1".equals(classificationInfo.getPromoteFlag())
                            || "1".equals(classificationInfo.getCustomFlag())) {

                        if ("1".equals(classificationInfo.getCustomFlag())) {
                            binding.plan.customPlanLayout.setVisibility(View.VISIBLE);
                        } else {

                            binding.plan.customPlanLayout.setVisibility(View.GONE);
                        }
                    } else {

                        binding.housesellReleaseBatteryLy.setVisibility(View.GONE);
                    }
                }

                // Runs for every successful response, even when the bean is null, so the plan list
                // is always wired once the response arrives.
                initIndustryList();
            } else if ("-1".equals(type)) {

                AppToast.showShort(mContext, Messages.networkError());
            } else {

                AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), ret);
            }

        } else if (policy == 524292) {

            // Post-creation response. The returned id is what links the payment entity and the
            // photo upload task to the new post.
            if ("500".equals(type)) {

                try {

                    forumPost = (ForumPostEntity) data;

                    if (forumPost != null) {

                        // The promotion entity is tied to the new post with type "12" before any
                        // payment screen can open.
                        if (batteryPublish != null) {
                            batteryPublish.setPid(forumPost.getId());
                            batteryPublish.setType("12");
                        }

                        // With photos, completion waits for the upload service broadcast. Without
                        // photos (a video-only post, whose files were uploaded before this
                        // request), the screen finishes here and shows a toast for status "1"
                        // (published) or "0" (under review).
                        List photoItems = getPhotoItems();

                        if (photoItems != null && !photoItems.isEmpty()) {

                            publishWithTask(forumPost.getId(), false);

                        } else {

                            dismissCustomProcessDialog();

                            if (forumPost != null && "1".equals(forumPost.getStatus())) {

                                AppToast.showShort(mContext, Messages.publishSuccessMessage(forumPost.getJifen(), forumPost.getEmpiric()));
                            } else if (forumPost != null && "0".equals(forumPost.getStatus())) {

                                AppToast.showShort(mContext, Messages.commentAuditHint());
                            }

                            if (batteryPublish != null) {

                                InformationBatteryPayActivity.start(mActivity, batteryPublish);
                            } else {
                                if (forumPost != null) {

                                    forumPost.setInfotype(9);
                                    forumPost.setInfotypeName(typeName);

                                    InformationReleaseSuccessActivity.launch(mContext, forumPost);
                                }
                            }

                            BussinessTransferReleaseActivity.this.finish();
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

            } else if ("-1".equals(type)) {

                dismissCustomProcessDialog();
                AppToast.showShort(mContext, Messages.networkError());
            } else {

                dismissCustomProcessDialog();
                AppHelper.showJsonMessageToast(mActivity, Messages.feedbackSubmitFailed(), ret);

                // Error type "501-11" also opens the publish-quota purchase screen after the error
                // toast.
                if ("501-11".equals(type)) {

                    InformationReleaseCountChargeActivity.start22(BussinessTransferReleaseActivity.this, 5, 4);
                }
            }
        } else if (policy == 602118) {

            // Publish-parameters response. Non-empty facility and district lists are cached in the
            // home result for later use, and the facility grid is refilled, which also clears any
            // earlier selection. The quota part always updates the tip.
            if ("500".equals(type)) {

                InformationPublishParamsBean bean = (InformationPublishParamsBean) data;
                if (bean != null) {

                    List<AppHouseEquipmentEntity> equipmentEntityList = bean.getType();
                    List<AppUsedDistrictEntity> districtEntityList = bean.getArea();

                    if (equipmentEntityList != null && !equipmentEntityList.isEmpty()) {

                        BaseApplication.getInstance().getHomeResult().setBussinessTransferFurnitureList(equipmentEntityList);

                        setFurnitureItems(equipmentEntityList);
                        furnitureAdapter.notifyDataSetChanged();
                    }

                    if (districtEntityList != null && !districtEntityList.isEmpty()) {

                        BaseApplication.getInstance().getHomeResult().setDistrictList(districtEntityList);
                    }

                    showPublishCount(bean.getUset());
                }
            } else if ("-1".equals(type)) {

                AppToast.showShort(mContext, Messages.networkError());
            } else {

                AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), ret);
            }
        }
    }

    @Override
    public void initData() {
        super.initData();
    }

    /**
     * true shows every store-specific field and then flips the optional section. false hides them
     * for a listing without a store, and shows the optional section directly with its expand
     * control and toggle button removed.
     */
    public final void setFormVisible(boolean visible) {

        if (visible) {

            binding.addressLayout.setVisibility(View.VISIBLE);
            binding.housesellReleaseVilleageareaLy.setVisibility(View.VISIBLE);
            binding.housesellReleaseRoomareaLy.setVisibility(View.VISIBLE);
            binding.housesellReleaseTotalpriceLy.setVisibility(View.VISIBLE);
            binding.housesellReleaseOptionselLy.setVisibility(View.VISIBLE);
            binding.housesellReleaseLot.setVisibility(View.VISIBLE);
            binding.housesellReleaseLeftdayLy.setVisibility(View.VISIBLE);
            binding.housesellReleaseFloorsLy.setVisibility(View.VISIBLE);
            binding.housesellReleaseFloorstotalLy.setVisibility(View.VISIBLE);
            binding.supportingFacilitiesLy.setVisibility(View.VISIBLE);
            binding.housesellReleaseMb.setVisibility(View.VISIBLE);
            binding.housesellReleaseOptionTitle.setVisibility(View.VISIBLE);

            toggleMoreSection();
        } else {

            binding.addressLayout.setVisibility(View.GONE);
            binding.housesellReleaseVilleageareaLy.setVisibility(View.GONE);
            binding.housesellReleaseRoomareaLy.setVisibility(View.GONE);
            binding.housesellReleaseTotalpriceLy.setVisibility(View.GONE);
            binding.housesellReleaseOptionselLy.setVisibility(View.GONE);
            binding.housesellReleaseLot.setVisibility(View.GONE);
            binding.housesellReleaseLeftdayLy.setVisibility(View.GONE);
            binding.housesellReleaseFloorsLy.setVisibility(View.GONE);
            binding.housesellReleaseFloorstotalLy.setVisibility(View.GONE);
            binding.supportingFacilitiesLy.setVisibility(View.GONE);

            binding.housesellReleaseOptionLy.setVisibility(View.VISIBLE);
            binding.housesellReleaseMb.setVisibility(View.GONE);
            binding.housesellReleaseOptionTitle.setVisibility(View.GONE);
        }
    }

    /**
     * After removal, a blank add cell is appended only if the grid is below its limit and has
     * none. For example, 10 photos plus a video fill all 11 slots with no blank; deleting one
     * leaves 10, so a blank is added back.
     */
    private void removeItem(ForumPublishContentImgsItem item) {

        imageItems.remove(item);

        if (imageItems.size() < photoCountLimit) {

            boolean hasBlank = false;
            Iterator iterator = imageItems.iterator();
            while (iterator.hasNext()) {

                Object object = iterator.next();
                if (object instanceof ForumPublishContentImgsItem) {
                    if (TextTimeUtils.isEmptyOrNull(((ForumPublishContentImgsItem) object).getLocalPic())) {
                        hasBlank = true;
                        break;
                    }
                }
            }

            if (!hasBlank) {
                item = new ForumPublishContentImgsItem();
                imageItems.add(item);
            }
        }

        imageAdapter.notifyDataSetChanged();
        updateImageGridVisibility();
    }

    /**
     * Refills the shared list in place. Flags on the incoming entities are cleared so none show as
     * selected, matching the cleared equipmentIds. A null or empty list leaves the grid empty.
     */
    private void setFurnitureItems(List items) {

        if (furnitureList != null) {
            furnitureList.clear();
            equipmentIds.clear();

            if (items != null && !items.isEmpty()) {

                Iterator iterator = items.iterator();
                while (iterator.hasNext()) {

                    Object object = iterator.next();
                    if (object instanceof AppHouseEquipmentEntity) {
                        ((AppHouseEquipmentEntity) object).setFlag(null);
                    }
                }

                furnitureList.addAll(items);
            }
        }
    }

    // 生意转让地区选择
    private void showDistrictPicker(final List list) {
        // Entries with an empty id or id "0" are left out of the menu. The current area tag is
        // passed so the dialog can show it, and the choice is stored as the tag that submitPublish
        // reads as areaId.
        if (list != null && !list.isEmpty()) {

            OMenuItem tag = (OMenuItem) binding.areaEt.getTag();

            List tagList = new ArrayList();
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                Object object = iterator.next();
                if (object instanceof AppUsedDistrictEntity) {

                    if (!TextTimeUtils.isEmptyOrNull(((AppUsedDistrictEntity) object).getId()) && !"0".equals(((AppUsedDistrictEntity) object).getId())) {
                        OMenuItem oMenuItem = new OMenuItem();
                        oMenuItem.setId(((AppUsedDistrictEntity) object).getId());
                        oMenuItem.setName(((AppUsedDistrictEntity) object).getName());
                        tagList.add(oMenuItem);
                    }
                }
            }
            MenuDialog menuDialog = new MenuDialog(mContext, tagList, tag);
            menuDialog.show();
            menuDialog.setItemListener(new MenuDialog.MenuItemListener() {
                @Override
                public void onTablewareBack(OMenuItem item) {
                    binding.areaEt.setTag(item);
                    binding.areaEt.setText(item.getName());
                }
            });
        } else {
            MessageUtils.showToastText(mContext, "暂无区域数据");
        }
    }

    /**
     * Store type id "0" means has store and "1" means no store; the choice switches which form
     * fields are visible. The title is cleared because the quick-fill title is built differently
     * for each type.
     */
    public void selectStoreType() {

        OMenuItem tag = (OMenuItem) binding.housesellReleaseStoreselTv.getTag();

        List tagList = new ArrayList();
        OMenuItem oMenuItem = new OMenuItem();
        oMenuItem.setName("有门店");
        oMenuItem.setId("0");
        tagList.add(oMenuItem);

        oMenuItem = new OMenuItem();
        oMenuItem.setName("无门店");
        oMenuItem.setId("1");
        tagList.add(oMenuItem);

        MenuDialog menuDialog = new MenuDialog(mContext, tagList, tag);
        menuDialog.show();
        menuDialog.setItemListener(new MenuDialog.MenuItemListener() {
            @Override
            public void onTablewareBack(OMenuItem item) {

                if ("0".equals(item.getId())) {
                    setFormVisible(true);
                } else {
                    setFormVisible(false);
                }

                binding.housesellReleaseTitleTv.setText(null);
                binding.housesellReleaseStoreselTv.setTag(item);
                binding.housesellReleaseStoreselTv.setText(item.getName());
            }
        });
    }

    //选择地区
    public void selectDistrict() {

        // Acts only while the chosen address has no village id, since a known village already
        // carries its district. If the cached district list is empty, the parameters are requested
        // instead; that response caches the districts but does not open the picker, so the user
        // has to tap again.
        HouseVillageBean tag = (HouseVillageBean) binding.addressEt.getTag();
        if (tag == null || TextTimeUtils.isEmptyOrNull(tag.getId())) {

            List<AppUsedDistrictEntity> dList = BaseApplication.getInstance().getHomeResult().getDistrictList();
            if (dList != null && !dList.isEmpty()) {

                showDistrictPicker(dList);
            } else {

                requestPublishParams();
            }
        }
    }

    public void showAddressTip() {
        NoticePopupHelper.showBatteryNotice(mContext, binding.addressEt);
    }

    /**
     * With the current isUpdateInfo, every back press goes through the discard-confirmation
     * dialog.
     */
    @Override
    public void onBackPressed() {
        if (isUpdateInfo()) {
            showDelDialog();
        } else {
            if (processDialog != null && processDialog.isShowing()) {
                return;
            } else if (postFailureDialog != null && postFailureDialog.isShowing()) {
                return;
            }
            BussinessTransferReleaseActivity.this.finish();
        }
    }

    /**
     * Pairs with the registration in initWidget, so upload broadcasts stop reaching a destroyed
     * screen.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(uploadReceiver);
    }

    private boolean isUpdateInfo() {
        return true;
    }

    public void openServiceInfo() {

        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("uri_key", UrlBuilder.contractUrl());
        intent.putExtra("name", getString(R.string.title_webview_server_info));
        intent.putExtra("shareflag", false);
        startActivity(intent);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // Reads the extra that launcherTop puts on the intent when an instance already exists;
            // the video is appended like any other pick.
            EntityVideo mEntityVideo = (EntityVideo) intent.getSerializableExtra("video");
            if (mEntityVideo != null) {
                resultForVideo(mEntityVideo);
            }
        }
    }

    /**
     * The order of the setup calls matters. loginUser must be read before requestPublishParams,
     * which uses its id. fromBattery must be read before initShopSwitch, which uses it. The
     * facility adapter must exist before the parameters response can refresh it.
     */
    @Override
    public void initWidget() {
        super.initWidget();

        // typeName is assigned here and later used as the infotype name on the success screen.
        setTitle(typeName = getString(R.string.task_type_business_transfer_str));
        setmOnLeftClickListener(new TitleLeftClickListener() {
            @Override
            public void onClick() {

                if (isUpdateInfo()) {
                    showDelDialog();
                } else {
                    BussinessTransferReleaseActivity.this.finish();
                }
            }
        });

        ViewStyles.styleCheckBox(binding.checkIv, binding.serveInfoTv);

        loginUser = BaseApplication.getInstance().getLoginBean();

        fromBattery = getIntent().getBooleanExtra("fromBattery", false);

        initFurnitureGrid();
        initImageGrid();
        initShopSwitch();

        // Receives both the per-image progress and the whole-task result from UploadImgService.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK");
        filter.addAction("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_IMG");
        LocalBroadcastManager.getInstance(mContext).registerReceiver(uploadReceiver, filter);

        requestPublishParamsAgain();

        fillUserInfo();

        // Runs after fillUserInfo because setFormVisible(true) leaves the optional section in a
        // flipped state.
        collapseMoreSection();

        requestLocation();

        loadBatterySetList();

        binding.quickRelease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Hands over to the quick-release screen with the loaded promotion info, and
                // closes this form.
                InformationQuickReleaseActivity.launch(mContext, 9, classificationInfo);

                BussinessTransferReleaseActivity.this.finish();
            }
        });

        // Ticking selects the custom promotion and sets promotionIndex to -1, clearing any plan
        // selection in the list. Unticking hides the panel and returns promotionIndex to -2 (no
        // promotion).
        binding.plan.customPlanSelectIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (shopSelected) {
                    shopSelected = false;
                    binding.plan.customPlanSelectIv.setImageResource(R.mipmap.takeaway_order_normal);
                    binding.plan.customPlanContentLayout.setVisibility(View.GONE);

                    promotionIndex = -2;
                } else {
                    shopSelected = true;
                    binding.plan.customPlanSelectIv.setImageResource(R.mipmap.takeaway_order_select);
                    binding.plan.customPlanContentLayout.setVisibility(View.VISIBLE);

                    if (promotionList != null && promotionList.size() > 0)
                        promotionAdapter.toggleSelection(-1);

                    promotionIndex = -1;
                }
            }
        });

        binding.housesellReleaseMb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleMoreSection();
            }
        });

        binding.housesellReleaseOptionTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleMoreSection();
            }
        });

        binding.housesellReleaseBatteryNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showAddressTip();
            }
        });

        binding.serveInfoTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openServiceInfo();
            }
        });


        binding.housesellReleaseVilleageareaLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                selectDistrict();
            }
        });

        binding.housesellReleaseLot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                selectLot();
            }
        });

        binding.bottom.contactFromLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                selectContactType();
            }
        });


        binding.housesellReleaseStoreselLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                selectStoreType();
            }
        });

        binding.releaseDefaultLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onAddPictureClick();
            }
        });

        binding.addressLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                selectAddress();
            }
        });

        // 快捷填充
        binding.housesellReleasOneKeyFillingTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fillTitleQuickly();
            }
        });

        binding.releaseBtnTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commit();
            }
        });

        binding.tip.addTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                InformationReleaseCountChargeActivity.start22(BussinessTransferReleaseActivity.this, 8, 5);
            }
        });
    }

    public void selectAddress() {

        // Request code 2 is handled by the case 2 branch of onActivityResult.
        InformationAddressActivity.start(mActivity, null, 2);
    }

    /**
     * Contact source id "0" means individual and "1" means agent; the id is sent as link_from. The
     * current tag is passed so the dialog shows it.
     */
    public void selectContactType() {

        OMenuItem tag = (OMenuItem) binding.bottom.contactFromEt.getTag();

        List tagList = new ArrayList();
        OMenuItem oMenuItem = new OMenuItem();
        oMenuItem.setName("个人");
        oMenuItem.setId("0");
        tagList.add(oMenuItem);

        oMenuItem = new OMenuItem();
        oMenuItem.setName("中介");
        oMenuItem.setId("1");
        tagList.add(oMenuItem);

        MenuDialog menuDialog = new MenuDialog(mContext, tagList, tag);
        menuDialog.show();
        menuDialog.setItemListener(new MenuDialog.MenuItemListener() {
            @Override
            public void onTablewareBack(OMenuItem item) {

                binding.bottom.contactFromEt.setTag(item);
                binding.bottom.contactFromEt.setText(item.getName());
            }
        });
    }

    /**
     * Each resource entry has the form "id,name": the part before the comma becomes the item id
     * and the part after it becomes the shown name.
     */
    public void selectLot() {

        List tagList = new ArrayList();
        OMenuItem oMenuItem = null;

        String[] names = this.getResources().getStringArray(R.array.shop_lot_type);

        for (int i = 0; i < names.length; i++) {

            String[] ns = names[i].split(",");
            oMenuItem = new OMenuItem();
            oMenuItem.setName(ns[1]);
            oMenuItem.setId(ns[0]);
            tagList.add(oMenuItem);
        }

        OMenuItem tag = (OMenuItem) binding.housesellReleaseLotTv.getTag();

        MenuDialog menuDialog = new MenuDialog(mContext, tagList, tag);
        menuDialog.show();
        menuDialog.setItemListener(new MenuDialog.MenuItemListener() {
            @Override
            public void onTablewareBack(OMenuItem item) {

                binding.housesellReleaseLotTv.setText(item.getName());
                binding.housesellReleaseLotTv.setTag(item);
            }
        });
    }

    public void onAddPictureClick() {

        showPhotoPickDialog();
    }

    /**
     * For a listing without a store, the title is the industry plus a fixed transfer suffix.
     * Otherwise it joins the village name, the area with "㎡", and the lot text, separated by
     * spaces; for example, village "A" with area "80" and no lot gives "A 80㎡". If nothing was
     * filled in, a hint toast is shown and the title is left empty.
     */
    public void fillTitleQuickly() {

        StringBuffer buffer = new StringBuffer();

        OMenuItem tag = (OMenuItem) binding.housesellReleaseStoreselTv.getTag();

        if (tag != null && tag.getId().equals("1")) {

            String industry = binding.housesellReleaseIndustryEt.getText().toString().trim();
            if (!TextTimeUtils.isEmptyOrNull(industry)) {
                buffer.append(industry + "生意/业务转让");
            }
        } else {
            HouseVillageBean item = (HouseVillageBean) binding.addressEt.getTag();
            if (item != null) {
                buffer.append(item.getName());
            }


            String roomArea = binding.housesellReleaseRoomareaEt.getText().toString().trim();
            if (!TextTimeUtils.isEmptyOrNull(roomArea)) {

                if (buffer.length() > 0) {
                    buffer.append(" ");
                }

                buffer.append(roomArea + "㎡");
            }

            String lot = binding.housesellReleaseLotTv.getText().toString().trim();
            if (!TextTimeUtils.isEmptyOrNull(lot)) {

                if (buffer.length() > 0) {
                    buffer.append(" ");
                }

                buffer.append(lot);
            }
        }

        binding.housesellReleaseTitleTv.setText(null);

        if (TextTimeUtils.isEmptyOrNull(buffer.toString())) {
            MessageUtils.showToastText(mContext, "请先填写一点儿信息给点提示嘛");
        } else {
            binding.housesellReleaseTitleTv.setText(buffer.toString());
            // Places the cursor at the end of the filled title.
            binding.housesellReleaseTitleTv.setSelection(binding.housesellReleaseTitleTv.getText().length());
        }
    }

    public void commit() {

        // Submits only after login, and the bean returned by login replaces loginUser so the check
        // runs against the current account.
        LoginActivity.loginWithListener(mContext, new LoginCallback() {
            @Override
            public void onLogin(LoginBean bean) {

                loginUser = bean;
                submitPublish();
            }
        });
    }

    /**
     * Checks run in a fixed order and the first failure stops the submit with a toast: ban state,
     * media, industry, store fields, title, promotion, agreement, then contact. No progress dialog
     * is shown until every check passes.
     */
    public final void submitPublish() {

        if (loginUser.forbid == 1) {
            AppToast.showShort(mActivity, Messages.accountForbidden());
            return;
        }

        // Only the blank cell is present. A single video with no photos passes this check.
        if (imageItems.size() <= 1) {
            MessageUtils.showToastText(mContext, "请至少上传一张图片");
            return;
        }

        String industry = binding.housesellReleaseIndustryEt.getText().toString().trim();
        if (TextTimeUtils.isEmptyOrNull(industry)) {
            MessageUtils.showToastText(mContext, "请填写行业");
            return;
        }

        // "0" 为有门店
        OMenuItem storeTag = (OMenuItem) binding.housesellReleaseStoreselTv.getTag();
        // A missing store tag is treated as having a store.
        boolean hasStore = storeTag == null || storeTag.getId().equals("0");

        StringBuffer floorBuffer = new StringBuffer();
        HouseVillageBean village;
        String areaId;
        String totalPrice;
        String totalFloor;
        String lotId;
        String leftDay;
        String houseArea;

        if (hasStore) {

            village = (HouseVillageBean) binding.addressEt.getTag();
            if (village == null) {
                MessageUtils.showToastText(mContext, "请填写小区/地址");
                return;
            }

            // A region is required only when the address has no village id; a known village sends
            // no areaId.
            if (TextTimeUtils.isEmptyOrNull(village.getId())) {
                OMenuItem area = (OMenuItem) binding.areaEt.getTag();
                if (area == null) {
                    MessageUtils.showToastText(mContext, "请选择区域");
                    return;
                }
                areaId = area.getId();
            } else {
                areaId = null;
            }

            houseArea = binding.housesellReleaseRoomareaEt.getText().toString().trim();
            if (TextTimeUtils.isEmptyOrNull(houseArea)) {
                MessageUtils.showToastText(mContext, "请填写面积");
                return;
            }

            totalPrice = binding.housesellReleaseTotalpriceEt.getText().toString().trim();

            String floor = binding.housesellReleaseFloorstartEt.getText().toString().trim();
            String floorEnd = binding.housesellReleaseFloorendEt.getText().toString().trim();
            // Floor values are joined by commas. Start 3 and end 5 give "3,5", and a single filled
            // field is sent alone.
            if (!TextTimeUtils.isEmptyOrNull(floor)) {
                if (floorBuffer.length() > 0) {
                    floorBuffer.append(",");
                }
                floorBuffer.append(floor);
            }
            if (!TextTimeUtils.isEmptyOrNull(floorEnd)) {
                if (floorBuffer.length() > 0) {
                    floorBuffer.append(",");
                }
                floorBuffer.append(floorEnd);
            }

            totalFloor = binding.housesellReleaseFloortotalEt.getText().toString().trim();

            OMenuItem lot = (OMenuItem) binding.housesellReleaseLotTv.getTag();
            if (lot != null) {
                lotId = lot.getId();
            } else {
                lotId = null;
            }

            leftDay = binding.housesellReleaseLeftdayEt.getText().toString().trim();
        } else {
            village = null;
            areaId = null;
            houseArea = null;
            totalPrice = null;
            totalFloor = null;
            lotId = null;
            leftDay = null;
        }

        String title = binding.housesellReleaseTitleTv.getText().toString().trim();
        if (TextTimeUtils.isEmptyOrNull(title)) {
            MessageUtils.showToastText(mContext, "请填写标题");
            return;
        }

        if (title.length() < 5) {
            MessageUtils.showToastText(mContext, "标题字数不足5字");
            return;
        }

        // promotionIndex selects one of three cases: -2 means no promotion, an index from 0 up
        // reads the chosen plan, and anything else (the custom value -1 or an out-of-range index)
        // falls through to the custom amount and people fields.
        if (promotionIndex == -2) {

            batteryPublish = null;
        } else if (promotionIndex >= 0 && promotionList != null && promotionList.size() > 0
                && promotionList.size() > promotionIndex) {

            PromotionPlanBean bean = promotionList.get(promotionIndex);
            if (bean != null) {
                if (batteryPublish == null) {
                    batteryPublish = new BatteryPublishEntity();
                }
                batteryPublish.setNum(Integer.parseInt(bean.getNum()));
                batteryPublish.setName(bean.getName());
                batteryPublish.setMoney(Double.parseDouble(bean.getBounty()));
                batteryPublish.setOntime(DateUtils2.formatDateTime(System.currentTimeMillis()));
                batteryPublish.setSetid(bean.getId());
            }
        } else {

            // 自定义推广
            String money = binding.plan.priceEt.getText().toString().trim();
            if (TextTimeUtils.isEmptyOrNull(money)) {
                MessageUtils.showToastText(mContext, "请填写推广金额。");
                return;
            }

            String num = binding.plan.personEt.getText().toString().trim();
            if (TextTimeUtils.isEmptyOrNull(num)) {
                MessageUtils.showToastText(mContext, "请填写推广人数。");
                return;
            }

            double payMoney;
            try {
                payMoney = Double.parseDouble(money);
            } catch (NumberFormatException e) {
                MessageUtils.showToastText(mContext, "请填写推广金额。");
                return;
            }
            // Without server limits, the minimum payment defaults to 0.01 and the minimum number
            // of people defaults to 1.
            double minPrice = classificationInfo != null && !TextTimeUtils.isEmptyOrNull(classificationInfo.getMinPrice())
                    ? Double.parseDouble(classificationInfo.getMinPrice()) : 0.01;

            int peopleNum;
            try {
                peopleNum = Integer.parseInt(num);
            } catch (NumberFormatException e) {
                // A non-numeric entry for people becomes Integer.MAX_VALUE, which then fails the
                // 9999999 upper bound with the range toast.
                peopleNum = Integer.MAX_VALUE;
            }
            int minNum;
            if (classificationInfo != null && !TextTimeUtils.isEmptyOrNull(classificationInfo.getMinNum())) {
                minNum = Integer.parseInt(classificationInfo.getMinNum());
            } else {
                minNum = 1;
            }

            if (payMoney < minPrice || payMoney > 99999.0) {
                MessageUtils.showToastText(mContext, "支付金额最小为" + minPrice + "，最大为99999。");
                return;
            }

            if (peopleNum < minNum || peopleNum > 9999999) {
                MessageUtils.showToastText(mContext, "推广人数最小为" + minNum + "，最大为9999999。");
                return;
            }

            double peopleCount = peopleNum;
            double unitPrice = payMoney / peopleCount;
            // BigDecimal compares the amount against minPrice × people without floating-point
            // rounding. For example, with a minimum of 0.5 and 100 people, an amount of 40 is
            // refused with a toast naming 50, while 60 passes.
            if (BigDecimal.valueOf(payMoney).compareTo(
                    BigDecimal.valueOf(minPrice).multiply(BigDecimal.valueOf(peopleNum))) < 0) {
                Toast.makeText(mContext, "根据您要求的推广人数，支付的金额至少应该是"
                        + NumberFormats.formatPrice("" + peopleCount * minPrice) + "元哦！", Toast.LENGTH_LONG).show();
                return;
            }

            if (batteryPublish == null) {
                batteryPublish = new BatteryPublishEntity();
            }
            batteryPublish.setNum(peopleNum);
            batteryPublish.setName(payMoney + "元，推广给" + peopleNum + "人浏览");
            // Money holds the per-person price, so 60 for 100 people stores 0.6. The name records
            // the total and the people count.
            batteryPublish.setMoney(unitPrice);
            batteryPublish.setOntime(DateUtils2.formatDateTime(System.currentTimeMillis()));
        }

        if (!binding.checkIv.isChecked()) {
            AppToast.showShort(mContext, Messages.agreementUnchecked());
            return;
        }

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

        OMenuItem contactType = (OMenuItem) binding.bottom.contactFromEt.getTag();
        if (contactType == null) {
            MessageUtils.showToastText(mContext, "请选择来源");
            return;
        }

        String linkFrom = contactType.getId();
        String transferFee = binding.housesellReleaseTransferfeeEt.getText().toString().trim();
        String desc = binding.housesellReleaseDescTv.getText().toString().trim();

        InformationHouseSalePublishParamsEntity paramsEntity = new InformationHouseSalePublishParamsEntity();
        if (location != null) {
            paramsEntity.setLatitude("" + location.getLatitude());
            paramsEntity.setLongitude("" + location.getLongitude());
        }
        paramsEntity.setEquiIds(equipmentIds);
        paramsEntity.setIndustry(industry);
        // Type 3 is sent for a listing with a store and type 4 for one without.
        paramsEntity.setShopRentType(hasStore ? 3 : 4);
        paramsEntity.setTitle(title);
        paramsEntity.setImgItems(getPhotoItems());
        paramsEntity.setVillageId(village != null ? village.getId() : null);
        paramsEntity.setVillageName(village != null ? village.getName() : null);
        paramsEntity.setAreaId(areaId);
        paramsEntity.setTotalSalePrice(totalPrice);
        paramsEntity.setDescription(desc);
        paramsEntity.setHousearea(houseArea);
        paramsEntity.setThe_floor(floorBuffer.toString());
        paramsEntity.setTotalFloor(totalFloor);
        paramsEntity.setLink_man(contactName);
        paramsEntity.setLink_mobile(contactPhone);
        paramsEntity.setLink_from(linkFrom);
        paramsEntity.setUserid(loginUser.id);
        paramsEntity.setLot(lotId);
        paramsEntity.setTransferFee(transferFee);
        paramsEntity.setLeftDay(leftDay);
        paramsEntity.setFirmname(industry);

        // When a video exists, the cover image and then the video are uploaded before the post is
        // created. Otherwise the post is created at once.
        ForumPublishContentImgsItem videoItem = findFirstVideo(imageItems);

        showCustomProcessDialog();

        if (videoItem != null) {
            uploadImageItem(videoItem, paramsEntity);
        } else {
            createShopRent(paramsEntity);
        }
    }

    /**
     * A new dialog is built on every call and cannot be dismissed by tapping outside.
     * onBackPressed also refuses to leave while it is showing.
     */
    private void showCustomProcessDialog() {

        processDialog = new ProgressDialog2(BussinessTransferReleaseActivity.this);
        processDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {


            }
        });
        processDialog.setCanceledOnTouchOutside(false);
        processDialog.show();
    }

    private void dismissCustomProcessDialog() {
        if (processDialog != null && processDialog.isShowing()) {
            processDialog.dismiss();
        }
    }

    /**
     * Records the post as a task with status 0, plus one image row per photo with upload status 0,
     * keyed by the post id and the business-transfer type. It then starts the service with the
     * task entity. taskId is set first so the receiver accepts this task's broadcasts.
     */
    private void publishWithTask(String id, boolean needFinish) {

        List photoItems = getPhotoItems();

        if (photoItems != null && !photoItems.isEmpty()) {

            processDialog.showProgressView();

            taskId = id;

            TaskInfoEntity infoEntity = new TaskInfoEntity();
            infoEntity.setStarttime(System.currentTimeMillis());
            infoEntity.setTaskId(id);
            infoEntity.setTaskInfo(binding.housesellReleaseTitleTv.getText().toString().trim());
            infoEntity.setStarttime(System.currentTimeMillis());
            infoEntity.setUserId(loginUser.id);
            infoEntity.setTasktype(TaskType.BUSINESSTRANS.getCode());
            infoEntity.setTaskStatus(0);
            TaskInfoDB.getInstance(BussinessTransferReleaseActivity.this).save(infoEntity);

            for (ForumPublishContentImgsItem item : (List<ForumPublishContentImgsItem>) photoItems) {

                if (!TextTimeUtils.isEmptyOrNull(item.getLocalPic())) {

                    UploadImgEntity imgEntity = new UploadImgEntity();
                    imgEntity.setLocalPic(item.getLocalPic());
                    imgEntity.setLocalThumbPic(item.getLocalthbPic());
                    // The server names were already fixed when the photo was picked and were sent
                    // with the post, so the service uploads each local file under the same name.
                    imgEntity.setServerPicUrl(item.getPic());
                    imgEntity.setServerThumbPicUrl(item.getThbpic());
                    imgEntity.setPh(item.getPh());
                    imgEntity.setPw(item.getPw());
                    imgEntity.setTime(System.currentTimeMillis());
                    imgEntity.setRecordeId(id);
                    imgEntity.setUploadStatus(0);
                    imgEntity.setRecordeType(TaskType.BUSINESSTRANS.getCode());
                    ImgUploadDB.getInstance(BussinessTransferReleaseActivity.this).save(imgEntity);
                }
            }

            goupload(infoEntity);
        }
    }

    /**
     * Only broadcasts for the current taskId and the business-transfer type are handled. For task
     * results, status 2 means done and status 3 means failed; for image reports, status 1 is
     * progress and any other status is only logged.
     */
    private final BroadcastReceiver uploadReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();

            if ("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK".equals(action)) {

                UploadItem tasksubitem = (UploadItem) intent.getSerializableExtra("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK_DATA");

                if (taskId != null && taskId.equals(tasksubitem.getTaskId()) && TaskType.BUSINESSTRANS.getCode() == tasksubitem.getType()) {

                    if (tasksubitem.getStatus() == 2) {

                        postSuccess(tasksubitem.getBean());
                    } else if (tasksubitem.getStatus() == 3) {

                        postFailure(tasksubitem);
                    }
                }
            } else if ("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_IMG".equals(action)) {

                UploadItem tasksubitem = (UploadItem) intent.getSerializableExtra("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_IMG_DATA");

                if (taskId != null && taskId.equals(tasksubitem.getTaskId()) && TaskType.BUSINESSTRANS.getCode() == tasksubitem.getType()) {

                    if (tasksubitem.getStatus() == 1) {

                        // Shows photos done out of the total. With 4 photos and leftcount 3, the
                        // message reads "1/4".
                        int count = getPhotoItems().size();

                        processDialog.setProgress(tasksubitem.getProcess());
                        processDialog.setMessage("正在上传图片" + (count - tasksubitem.getLeftcount()) + "/" + count);
                        Logger.logDebugWithTag("test", "上传图片process=" + tasksubitem.getProcess());
                    } else {

                        Logger.logDebugWithTag("test", "图片上传成功了" + tasksubitem.getStatus() + "&" + tasksubitem.getTasksubId());
                    }
                }
            }
        }
    };

    /**
     * The first callback discards the form and closes the screen; the second only closes the
     * dialog and keeps editing.
     */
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

    @Override
    public void setRootView() {

        // Every binding reference in this class depends on this inflation having run.
        binding = BusinessTransferReleaseBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    private void showPostFailureDialog(final UploadItem item) {
        if (postFailureDialog != null && postFailureDialog.isShowing()) {
            postFailureDialog.dismiss();
        }
        // Retry runs only when the network is available. It reopens the progress dialog, reloads
        // the saved task by id, user and type, and restarts the service, which picks up from the
        // stored image rows. The other choice closes the screen.
        postFailureDialog = DialogHelper.Dialogs.showPostErrorDialog(mContext, new VoidCallback() {
            @Override
            public void onCallBack() {

                if (isNetwork()) {
                    postFailureDialog.dismiss();
                    showCustomProcessDialog();
                    processDialog.showProgressView();

                    TaskInfoEntity taskInfoEntity = TaskInfoDB.getInstance(BussinessTransferReleaseActivity.this).queryObjByTaskId(item.getTaskId(), item.getUserId(), item.getType());
                    goupload(taskInfoEntity);
                }
            }

        }, new VoidCallback() {
            @Override
            public void onCallBack() {

                postFailureDialog.dismiss();
                finish();
            }

        });
        // Back-key presses are consumed, so the dialog can only be left through one of its two
        // choices.
        postFailureDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // 屏蔽返回键
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Uploads the video's cover image, compressed, as the first of the two upload steps. On result
     * "1", the remote cover path is built from the share path, the upload date and the generated
     * image name, stored as the item's thbpic, and the video upload starts. Any other result, an
     * error or a failure closes the dialog with a toast.
     */
    public final void uploadImageItem(final ForumPublishContentImgsItem item, final InformationHouseSalePublishParamsEntity body) {

        processDialog.showProgressView();
        final ImageUploader uploader = ImageUploader.getInstance();
        uploader.setUploadListener(new ImageUploader.UploadListener() {
            @Override
            public void onUploadSucced(String result) {

                Logger.logInfo(result);
                if (!isDestoryed()) {
                    if ("1".equals(result)) {
                        /**上传图片成功*/
                        String fn = UploadPaths.getSharePath() + uploader.getParams().get("date") + "/" + uploader.getParams().get("img_name");
                        if (item != null) {
                            item.setThbpic(fn);
                            uploadVideoItem(item, body);
                        }
                    } else {
                        dismissCustomProcessDialog();
                        AppToast.showShort(mContext, Messages.feedbackSubmitFailed());
                    }
                }
            }

            @Override
            public void onUploadProcess(final int progress) {

                // Uploader callbacks may come off the main thread, so dialog updates are posted
                // with runOnUiThread. Nothing is updated once the screen is destroyed.
                if (!isDestoryed()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            if (uploadTotal > 0) {
                                // Converts bytes sent into a percentage. For example, 512,000 of
                                // 2,048,000 bytes gives 25.
                                int process = (int) ((progress * 100f) / uploadTotal);
                                processDialog.setProgress(process);
                            }
                        }
                    });
                }
            }

            @Override
            public void initUpload(final int totalBytes) {
                if (!isDestoryed()) {

                    uploadTotal = totalBytes;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            processDialog.setMessage("正在上传图片" + StorageUtils.formatSize(totalBytes, true));
                        }
                    });
                }
            }

            @Override
            public void onUploadError(String msg) {

                dismissCustomProcessDialog();
                AppToast.showShort(mContext, Messages.feedbackSubmitFailed());
            }

            @Override
            public void onUploadFailed(int code) {

                dismissCustomProcessDialog();
                AppToast.showShort(mContext, Messages.feedbackSubmitFailed());
            }
        });
        // The upload parameters carry the account id, source and subdirectory tags, and the server
        // folder taken from the home about section. The same date and image name are read back in
        // onUploadSucced to build the remote path.
        Map params = new HashMap<>();
        params.put("account_id", String.valueOf(ServerIds.appIdA));
        params.put("fr", "chat_file_specified");
        params.put("subdir", "share");
        params.put("check", "nocheck");

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Only the bounds of the cover are decoded, to put its width and height into the file
        // name.
        BitmapFactory.decodeFile(item.getLocalthbPic(), options);

        params.put("img_name", createFileName(options.outWidth, options.outHeight));
        params.put("date", DateUtils2.today());
        params.put("dir", BaseApplication.getInstance().getHomeResult().getAbout().folder);
        uploader.uploadWithCompress(item.getLocalthbPic(), "Filedata", UploadPaths.getUploadUrl(), params);
    }

    /**
     * Second upload step. It sets its own listener on the uploader instance from getInstance,
     * replacing the one set for the cover. On result "1", the remote video path and the cover path
     * from the first step go into the request body, and the post is created.
     */
    public final void uploadVideoItem(final ForumPublishContentImgsItem item, final InformationHouseSalePublishParamsEntity body) {

        // Reset so progress stays hidden until initUpload reports the new total.
        videoTotal = 0;

        final ImageUploader uploader = ImageUploader.getInstance();
        uploader.setUploadListener(new ImageUploader.UploadListener() {

            @Override
            public void initUpload(final int totalBytes) {

                videoTotal = totalBytes;

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        processDialog.setMessage("正在上传视频" + StorageUtils.formatSize(totalBytes, true));
                    }
                });
            }

            @Override
            public void onUploadProcess(final int progress) {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        if (videoTotal > 0) {
                            int process = (int) ((progress * 100f) / videoTotal);
                            processDialog.setProgress(process);
                        }
                    }
                });
            }

            @Override
            public void onUploadSucced(String result) {

                if (!isDestoryed()) {
                    if ("1".equals(result)) {

                        String fn = UploadPaths.getBbsVideoSharePath() + uploader.getParams().get("date") + "/" + uploader.getParams().get("video_name");

                        item.setPic(fn);
                        body.setVideoUrl(item.getPic());
                        body.setVideoFGUrl(item.getThbpic());

                        createShopRent(body);
                    } else {

                        dismissCustomProcessDialog();
                        AppToast.showShort(mContext, Messages.feedbackSubmitFailed());
                    }
                }
            }

            @Override
            public void onUploadFailed(int errorCode) {

                dismissCustomProcessDialog();
                AppToast.showShort(mContext, Messages.feedbackSubmitFailed());
            }

            @Override
            public void onUploadError(String error) {

                dismissCustomProcessDialog();
                AppToast.showShort(mContext, Messages.feedbackSubmitFailed());
            }
        });

        Map params = new HashMap<>();
        params.put("account_id", String.valueOf(ServerIds.appIdA));
        params.put("fr", "bbs_video_specified");
        params.put("subdir", "bbsv");
        params.put("check", "nocheck");

        String key = GifUtils.getFileKey(item.getLocalPic());

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(item.getLocalthbPic(), options);

        File file = new File(item.getLocalPic());

        // The file name encodes the duration, the file size and the cover dimensions via
        // createVideoFileName.
        params.put("video_name", createVideoFileName(key, item.getVtime(), file.length(), options.outWidth, options.outHeight));
        params.put("date", DateUtils2.today());
        params.put("dir", BaseApplication.getInstance().getHomeResult().getAbout().folder_video);
        uploader.uploadFile(item.getLocalPic(), "Filedata", UploadPaths.getVideoUploadUrl(), params, false);
    }

    /**
     * The progress dialog is closed before the retry dialog opens, so only one of them shows at a
     * time.
     */
    private void postFailure(UploadItem item) {
        dismissCustomProcessDialog();

        showPostFailureDialog(item);
    }

    /**
     * With a promotion pending, the payment screen opens; otherwise the success screen opens with
     * the post, updated with the status returned by the service when one came back. The form
     * closes in both cases.
     */
    private void postSuccess(PublishSetBean bean) {

        dismissCustomProcessDialog();

        if (batteryPublish != null) {

            InformationBatteryPayActivity.start(mActivity, batteryPublish);
        } else if (forumPost != null) {

            forumPost.setInfotype(9);
            forumPost.setInfotypeName(typeName);
            if (bean != null) {
                forumPost.setStatus(bean.status);
            }
            InformationReleaseSuccessActivity.launch(mContext, forumPost);
        }

        finish();
    }

    /**
     * The answer comes back through dispatchNetResponse under policy 524292.
     */
    public final void createShopRent(InformationHouseSalePublishParamsEntity body) {
        HouseRequestHelper.shopRentCreate(this, body);
    }

    @Override
    public void LoadingFarlureClickCallBack() {
    }
}
