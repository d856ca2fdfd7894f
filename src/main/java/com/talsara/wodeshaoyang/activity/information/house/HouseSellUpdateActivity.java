/*
 * Lets a signed-in user edit a house-for-sale listing. The listing is loaded by id into a form
 * covering photos, an optional video, village or district, room layout, floors, facilities and
 * contact details. On submit the form is checked and sent again. A new local video goes out in a
 * chain: uploadImage sends its cover, uploadVideo sends the file, and only then does
 * submitHouseSale post the form. Server replies arrive in dispatchNetResponse. When the saved post
 * still needs local photos, createUploadTask stores a task and starts UploadImgService, which
 * reports back through local broadcasts that uploadReceiver matches by taskId. The list imgItems
 * backs the media grid, and while the grid has room its last entry is an empty placeholder tile.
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

import app.binding.SellUpdateBinding;
import app.adapter2.FacilityAdapter;
import app.callback.ItemClickCallback;
import app.callback.LoginCallback;
import app.callback.VoidCallback;
import app.config.ServerIds;
import app.dialog.BottomMenuDialog;
import app.dialog.DatePickerDialog2;
import app.dialog.PhotoSelectDialog;
import app.dialog.ProgressDialog2;
import app.file.FileUtils2;
import app.image.IntPair;
import app.list.adapter.PublishImageAdapter;
import app.map.MessageUtils;
import menu.MenuDialog;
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
import java.util.List;
import java.util.Map;

public class HouseSellUpdateActivity extends BaseTitleBarActivity2 {

    /**
     * View binding created in setRootView. Every widget lookup in this class goes through it, so
     * it must be set before initWidget touches any view.
     */
    public SellUpdateBinding binding;

    /**
     * Edge length of a square grid tile, computed in initImageGrid. It is handed to the image
     * adapter, and onActivityResult uses it as the target size of the camera thumbnail.
     */
    public int thumbWidth;
    public int thumbHeight;

    /**
     * Adapter for the media grid. It holds imgItems, and every change to that list is followed by
     * a notify or by setting the adapter again.
     */
    public PublishImageAdapter imageAdapter;
    public FacilityAdapter furnitureAdapter;
    /**
     * The open add-media bottom menu. It is kept so that opening the menu again first dismisses
     * the old one, and so each menu action can close it.
     */
    public BottomMenuDialog photoDialog;
    /**
     * Absolute path of the file the camera is asked to write. camera() sets it before the capture
     * starts, and the camera branch of onActivityResult reads it back.
     */
    public String imagePath;
    /**
     * Taken from the fromBattery intent extra. When true, setupBatterySwitch opens the promotion
     * switch and toggleToOff turns it back on, so the user cannot close it.
     */
    public boolean fromBattery;
    /**
     * Progress dialog for the whole publish. showCustomProcessDialog replaces it with a new
     * instance each time, while upload listeners and uploadReceiver write progress and messages
     * into whichever instance is current.
     */
    public ProgressDialog2 uploadDialog;
    /**
     * Id of the post whose background photo upload is running. uploadReceiver ignores broadcasts
     * for any other task id, and it ignores all of them while this is null.
     */
    public String taskId;
    /**
     * Post returned by the publish request. postSuccess and the direct-success path mark it as
     * info type 3 and open the release-success screen with it.
     */
    public ForumPostEntity postEntity;

    /**
     * Ids of the facilities flagged "1". submitPublish clears and refills it on each attempt, so
     * ids from an earlier attempt do not pile up.
     */
    public List equipmentIds = new ArrayList<>();
    /**
     * Backing list of the facilities grid. setFurnitureList2 replaces its contents in place, so
     * the FacilityAdapter built on this same list object sees the change after
     * notifyDataSetChanged.
     */
    public List furnitureList;

    /**
     * Media entries shown in the grid: an optional video, photos from the server or the device,
     * and while there is room an empty placeholder at the end. An entry with no local and no
     * server thumbnail counts as the placeholder.
     */
    public List imgItems = new ArrayList<>();
    /**
     * Total bytes the cover-image upload reported in initUpload. It is the divisor for that
     * upload's progress percentage.
     */
    public int imgUploadTotal;
    /**
     * Total bytes of the video upload. uploadVideo resets it to 0 and initUpload sets it, so
     * progress is drawn only once the total is known.
     */
    public int videoUploadTotal;
    /**
     * Photo cap used by the add-media menu. The album picker gets the slots still free, found by
     * subtracting countPhotoItems from this cap.
     */
    public final int maxPhotos = 10;
    /**
     * Request code the camera capture is started with, matched as the first case in
     * onActivityResult.
     */
    public final int albumRequestCode = 1;
    /**
     * Upper bound on grid entries counting the placeholder. resultForImages and removeItem add a
     * placeholder only while the list is below it, and fillHouseDetail trims once it goes past
     * this plus one.
     */
    public final int imageLimit = 11;

    /**
     * Confirm-leave dialog. showDelDialog dismisses the previous instance before making a new one.
     */
    public Dialog delDialog;
    /**
     * Dialog shown when the background upload task reports failure. While it is showing, it blocks
     * the back key.
     */
    public Dialog postFailureDialog = null;
    /**
     * Title string of this screen, also stamped onto the post passed to the success screen.
     */
    public String infoTypeName;
    public LoginBean loginBean;

    /**
     * Id of the listing being edited, read from the "id" extra. loadHouseDetail fetches this
     * listing, and submitHouseSale sends the same id back so the existing listing is updated.
     */
    public String houseId;

    /**
     * Orientation choices built in initData from the orientation string array. Each id is the
     * item's array index as text.
     */
    public List orientationOptions = new ArrayList(); // 房子朝向
    /**
     * Renovation choices built in initData. Their ids do not follow the display order.
     */
    public List renovationOptions = new ArrayList(); // 装修
    /**
     * Seller type choices built in initData: personal with id "0" and agency with id "1".
     */
    public List identityOptions = new ArrayList(); // 个人中介类型


    /**
     * Sent to the server as isup. It starts at 0. removeItem sets 2 when a server-only image is
     * removed, and submitHouseSale sets 1 when any submitted entry has a local file. The value is
     * never set back, so it keeps the last one written.
     */
    public int uploadType = 0;

    /**
     * Asks for a login first, then opens the editor for the given listing id. NEW_TASK lets a
     * non-activity context start it, and CLEAR_TOP drops activities stacked above an existing
     * copy.
     */
    public static void launcher(final Context context, final String houseId) {
        LoginActivity.loginWithListener(context, new LoginCallback() {
            @Override
            public void onLogin(LoginBean loginBean) {
                Intent intent = new Intent(context, HouseSellUpdateActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("id", houseId);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Asks for a login, then brings a recorded video to this editor through the "video" extra.
     * When the intent reaches a running instance, onNewIntent reads the extra and adds the clip to
     * the grid.
     */
    public static void launcherTop(final Context context, final EntityVideo video) {
        LoginActivity.loginWithListener(context, new LoginCallback() {
            @Override
            public void onLogin(LoginBean loginBean) {
                Intent intent = new Intent(context, HouseSellUpdateActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("video", video);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Returns the first entry that isVideoItem accepts, which is judged by an .mp4 suffix and not
     * by fileType. Returns null for a null list, an empty list, or a list with no such entry.
     */
    private ForumPublishContentImgsItem findFirstVideoItem(List list) {
        if (list != null && !list.isEmpty()) {
            for (Object itemObj : list) {
                ForumPublishContentImgsItem item = (ForumPublishContentImgsItem) itemObj;
                if (isVideoItem(item)) {
                    return item;
                }
            }

            return null;
        } else {
            return null;
        }
    }

    /**
     * Opens the media viewer at position index. It builds viewer items from every entry that has a
     * local or a server thumbnail, preferring the local file. A video becomes type 1 with its
     * cover as url, and a photo becomes type 0. The empty placeholder is skipped, and because it
     * sits last, the positions before it stay the same.
     */
    private void previewImages(List items, int index) {
        if (items != null && items.size() > index) {
            List photoItems = new java.util.ArrayList();

            for (Object itemObj : items) {
                ForumPublishContentImgsItem item = (ForumPublishContentImgsItem) itemObj;
                if (!TextTimeUtils.isEmptyOrNull(item.getLocalPic())) {
                    PhotoItem photoItem = new PhotoItem();
                    if (isVideoItem(item)) {
                        photoItem.setType(1);
                        photoItem.setVideo(item.getLocalPic());
                        photoItem.setUrl(item.getLocalthbPic());
                    } else {
                        photoItem.setType(0);
                        photoItem.setUrl(item.getLocalPic());
                        photoItem.setThb_url(item.getLocalthbPic());
                    }

                    photoItems.add(photoItem);
                } else if (!TextTimeUtils.isEmptyOrNull(item.getThbpic())) {
                    PhotoItem photoItem = new PhotoItem();
                    if (isVideoItem(item)) {
                        photoItem.setType(1);
                        photoItem.setVideo(item.getPic());
                        photoItem.setUrl(item.getThbpic());
                    } else {
                        photoItem.setType(0);
                        photoItem.setUrl(item.getPic());
                        photoItem.setThb_url(item.getThbpic());
                    }

                    photoItems.add(photoItem);
                }
            }

            VideoPictureBrowseActivity.start(mContext, photoItems, index, false);
        }
    }


    /**
     * Sets up the promotion section. When the app config has not switched promotion on, the
     * section is hidden and the switch stays closed, so submitPublish skips the task fields.
     * Otherwise the switch starts closed with the task form hidden, and it is opened at once when
     * the screen came from the promotion flow.
     */
    private void setupBatterySwitch() {
        if (!isBatteryEnabled()) {
            binding.batteryLayout.setVisibility(View.GONE);
            binding.batterySwitch.setOpened(false);
        } else {
            // 推广功能开关，用于选择是否启用推广功能
            binding.batterySwitch.setOpened(false);// 默认关闭状态
            // The task form is shown only while the switch is open. Each toggle callback below
            // keeps the form's visibility in step with the switch.
            binding.detailLayout.taskLayout.setVisibility(View.GONE);// 不显示

            binding.batterySwitch.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
                //点击切换时的状态改变回调
                @Override
                public void toggleToOff(SwitchView view) {
                    // Promotion cannot be turned off when the screen came from the promotion flow.
                    // Otherwise turning it off also discards any task built by an earlier submit.
                    if(fromBattery){
                        binding.batterySwitch.setOpened(true);
                    }else {
                        binding.batterySwitch.toggleSwitch(false);// 状态切换为关闭
                        binding.detailLayout.taskLayout.setVisibility(View.GONE);// 不显示
                        batteryEntity = null;
                    }
                }

                @Override
                public void toggleToOn(SwitchView view) {
                    binding.batterySwitch.toggleSwitch(true);// 打开开关
                    binding.detailLayout.taskLayout.setVisibility(View.VISIBLE);
                }
            });

            // Opens the switch directly, because the state-change listener reacts only to user
            // taps.
            if (fromBattery) {
                binding.batterySwitch.toggleSwitch(true);// 打开开关
                binding.detailLayout.taskLayout.setVisibility(View.VISIBLE);
                //将开关设置为打开
                binding.batterySwitch.setOpened(true);
            }


            // Limits the reward field to two decimal places. A dot typed into an empty field is
            // turned into "0.".
            binding.detailLayout.rewardEt.setFilters(new InputFilter[]{new InputFilter() {
                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    // 保留两位小数
                    if (source.equals(".") && dest.toString().length() == 0) {
                        return "0.";
                    }
                    // 判断小数点后只能输入两位
                    if (dest.toString().contains(".")) {
                        // Worked example: the field holds "12.34", so substring(index) is ".34"
                        // with length 3. From then on every inserted character is rejected,
                        // wherever the cursor is, until text is deleted.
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
     * Fills the contact name and phone from the signed-in user and sets the seller type to
     * personal. fillHouseDetail runs later and overwrites all three with the listing's own values.
     */
    private void fillUserInfo() {
        LoginBean userBean = this.loginBean;
        if (userBean != null) {
            binding.bottomLayout.contactEt.setText(userBean.nickname);
            binding.bottomLayout.phoneEt.setText(loginBean.mobile);

        }

        // 个人 || 中介
        OMenuItem type = new OMenuItem();
        // The tag holds the chosen OMenuItem, and submitPublish sends its id as the link source.
        // "0" matches the personal entry built in initData.
        type.setName("个人");
        type.setId("0");
        binding.bottomLayout.identityTv.setTag(type);
        binding.bottomLayout.identityTv.setText(type.getName());

        ViewStyles.applyTransparentBackground(binding.releaseBtnTv);
    }

    /**
     * Builds a 5-column facilities grid from the facility list cached in the application's home
     * result, which this method expects to be loaded. A tap toggles the item's flag between "1"
     * and "0", and submitPublish sends the ids of the items flagged "1".
     */
    private void initFurnitureGrid() {
        furnitureList = new ArrayList<>();
        // Must come after furnitureList is created, because setFurnitureList2 adds to the existing
        // list and does not allocate one.
        setFurnitureList2(BaseApplication.getInstance().getHomeResult().getHouseSellFurnitureList());

        furnitureAdapter = new FacilityAdapter(mContext, furnitureList);
        binding.supportingFacilitiesGv.setNumColumns(5);
        binding.supportingFacilitiesGv.setAdapter(furnitureAdapter);

        furnitureAdapter.setItemClickListener(new ItemClickCallback() {
            @Override
            public void onCallBack(View v, Object ob, int position) {
                AppHouseEquipmentEntity item = (AppHouseEquipmentEntity) furnitureList.get(position);
                // A null or unknown flag counts as unselected, so the first tap sets it to "1".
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
     * Lays out a 4-column media grid with a 10dp gap around and between tiles. It seeds imgItems
     * with the placeholder tile and connects delete, tap-to-add and tap-to-preview.
     */
    private void initImageGrid() {
        final int horizontalSpacing = NavigationBarUtils.dpToPx(mContext, 10);
        binding.releaseFilesGv.setHorizontalSpacing(horizontalSpacing);
        binding.releaseFilesGv.setVerticalSpacing(horizontalSpacing);
        binding.releaseFilesGv.setPadding(horizontalSpacing, horizontalSpacing, horizontalSpacing, horizontalSpacing);
        binding.releaseFilesGv.setNumColumns(4);

        // Four tiles share the screen width minus three inner gaps and two outer paddings.
        // Example: 1080px wide with a 30px gap gives (1080 - 90 - 60) / 4 = 232px per tile.
        thumbHeight = thumbWidth = (NavigationBarUtils.getScreenWidth(mContext) - horizontalSpacing * 3 - horizontalSpacing * 2) / 4;

        // The first entry is the empty placeholder that opens the add-media menu. Later inserts go
        // in front of it.
        ForumPublishContentImgsItem photoItem = new ForumPublishContentImgsItem();
        imgItems.add(photoItem);
        imageAdapter = new PublishImageAdapter(HouseSellUpdateActivity.this, imgItems, new IntPair(thumbWidth, thumbHeight));
        imageAdapter.setOnDeleteClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ForumPublishContentImgsItem item = (ForumPublishContentImgsItem) v.getTag(R.id.selected_view);
                removeItem(item);
            }
        });


        binding.releaseFilesGv.setAdapter(imageAdapter);

        // 监听和处理图片被点击
        binding.releaseFilesGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView parent, View view, int pos, long id) {
                closeKeyBoard();
                ForumPublishContentImgsItem item = (ForumPublishContentImgsItem) imageAdapter.getItems().get(pos);
                // An entry with no local and no server thumbnail is the placeholder, so tapping it
                // opens the add-media menu. Any other tile opens the viewer.
                if (TextTimeUtils.isEmptyOrNull(item.getLocalPic()) && TextTimeUtils.isEmptyOrNull(item.getThbpic())) {
                    showPhotoPickerDialog();

                } else {
                    previewImages(imgItems, pos);
                }
            }
        });

        refreshImageGrid();
    }


    /**
     * Starts the optional-details section collapsed, with the same end state as the collapse
     * branch of toggleMoreInfo.
     */
    private void collapseExtraFields() {
        binding.optionLayout.setVisibility(View.GONE);
        binding.optionTitleIv.setImageResource(R.mipmap.expand_down_img);
        binding.mbView.setVisibility(View.VISIBLE);
        binding.optionTitleLabel.setText("展开更多");
    }

    /**
     * Promotion is offered only when the home result and its about block are loaded and isBattery
     * equals 1. A missing config counts as off.
     */
    private boolean isBatteryEnabled() {
        return BaseApplication.getInstance().getHomeResult() != null
                && BaseApplication.getInstance().getHomeResult().getAbout() != null
                && BaseApplication.getInstance().getHomeResult().getAbout().getIsBattery() == 1;
    }

    /**
     * A photo has fileType 0 and a local or a server image. Videos (fileType 1) and the empty
     * placeholder fail this test, so the photo counts and the submitted image list leave them out.
     */
    private boolean isPhotoItem(ForumPublishContentImgsItem item) {
        if (item.getFileType() == 0 && (!TextTimeUtils.isEmptyOrNull(item.getLocalPic()) || !TextTimeUtils.isEmptyOrNull(item.getThbpic()))) {
            return true;
        }

        return false;
    }

    /**
     * Tells a video by an .mp4 or .MP4 suffix on the local path, then on the server URL. Any other
     * extension counts as not a video here.
     */
    private boolean isVideoItem(ForumPublishContentImgsItem item) {
        if (!TextTimeUtils.isEmptyOrNull(item.getLocalPic())) {
            if (item.getLocalPic().endsWith(".mp4") || item.getLocalPic().endsWith(".MP4")) {
                return true;
            }
        }

        if (!TextTimeUtils.isEmptyOrNull(item.getPic())) {
            if (item.getPic().endsWith(".mp4") || item.getPic().endsWith(".MP4")) {
                return true;
            }
        }


        return false;
    }

    /**
     * Runs after the server has accepted the post. It stores a task row for the post id and then
     * one upload row per local photo, all keyed by that id, and starts the upload service. With no
     * local photos it does nothing.
     */
    private void createUploadTask(String taskId, boolean update) {
        List items = getUploadableItems();
        if (items != null && !items.isEmpty()) {
            uploadDialog.showProgressView();
            this.taskId = taskId;
            //往数据库增加记录
            TaskInfoEntity taskinfo = new TaskInfoEntity();
            // Setting taskId first lets uploadReceiver match the service's broadcasts for this
            // post.
            taskinfo.setStarttime(System.currentTimeMillis());
            taskinfo.setTaskId(taskId);
            taskinfo.setTaskInfo(binding.titleEt.getText().toString().trim());
            taskinfo.setStarttime(System.currentTimeMillis());
            taskinfo.setUserId(loginBean.id);
            taskinfo.setTasktype(TaskType.HOUSESELL.getCode());
            taskinfo.setTaskStatus(0);
            // The task row must exist before goupload, because the service and the retry in
            // showPostFailureDialog look the task up by id, user and type.
            TaskInfoDB.getInstance(HouseSellUpdateActivity.this).save(taskinfo);

            for (Object itemObj : items) {
                ForumPublishContentImgsItem item = (ForumPublishContentImgsItem) itemObj;
                // getUploadableItems returns only entries with a local file, so each one gets a
                // row. The row pairs the local path with the server name built in resultForImages.
                if (!TextTimeUtils.isEmptyOrNull(item.getLocalPic())) {
                    UploadImgEntity entityImg = new UploadImgEntity();
                    entityImg.setLocalPic(item.getLocalPic());
                    entityImg.setLocalThumbPic(item.getLocalthbPic());
                    entityImg.setServerPicUrl(item.getPic());
                    entityImg.setServerThumbPicUrl(item.getThbpic());
                    entityImg.setPh(item.getPh());
                    entityImg.setPw(item.getPw());
                    entityImg.setTime(System.currentTimeMillis());
                    entityImg.setRecordeId(taskId);
                    entityImg.setUploadStatus(0);
                    entityImg.setRecordeType(TaskType.HOUSESELL.getCode());

                    ImgUploadDB.getInstance(HouseSellUpdateActivity.this).save(entityImg);
                }
            }

            // Hands the stored task to UploadImgService. Later progress arrives through
            // uploadReceiver.
            this.goupload(taskinfo);
        }
    }

    /**
     * The parameter shadows the field and holds the number of free photo slots. It limits how many
     * files the album dialog lets the user pick. When permission is refused nothing happens.
     */
    private void requestAlbumPermission(int maxPhotos) {
        PermissionUtils.requestAlbumPermission(this, "上传图片需要您授权系统相册权限", new PermissionUtils.PermissionCallback() {
            @Override
            public void onSuccess() {
                // Selected files go to resultForImages, which inserts them before the placeholder.
                new PhotoSelectDialog(mContext, maxPhotos, new PhotoSelectDialog.SelectCallback() {
                    @Override
                    public void onGetSuccess(List files) {
                        resultForImages(files);
                    }
                }).show();
            }

            @Override
            public void onFailed() {
                // 权限被拒绝
            }
        });
    }

    /**
     * Replaces the facility list's contents without replacing the list object, because the adapter
     * holds that same object. A null or empty source leaves the list empty.
     */
    private void setFurnitureList2(List furnitureList2) {
        if (this.furnitureList != null) {
            this.furnitureList.clear();
        }

        if (furnitureList2 != null && !furnitureList2.isEmpty()) {
            this.furnitureList.addAll(furnitureList2);
        }
    }

    /**
     * Loads a fetched listing into the form and does nothing when bean is null. Media, location,
     * layout, area, price, floors, orientation, renovation, facilities, title, description and
     * contacts are set from the bean. Promotion is hidden because it is not offered when editing.
     */
    private void fillHouseDetail(HouseDetailBean bean) {
        if (bean == null) {
            return;
        }

        // 视频和图片
        List imgs = new ArrayList<>();
        // 视频
        if (!TextTimeUtils.isEmptyOrNull(bean.getVideo())) {
            // A server video has a URL but no local file. Its cover goes in thbpic and fileType 1
            // keeps it out of the photo counts.
            ForumPublishContentImgsItem videoItem = new ForumPublishContentImgsItem();
            String video = bean.getVideo();
            videoItem.setPic(video);

            String vpic = bean.getVpic();
            videoItem.setThbpic(vpic);

            videoItem.setFileType(1);
            imgs.add(videoItem);
        }

        // 图片
        List images = bean.getImages();
        // Server photos use one URL for both the full image and the thumbnail.
        if (images != null && !images.isEmpty()) {
            for (Object imgObj : images) {
                ForumPublishContentImgsItem item = new ForumPublishContentImgsItem();
                String img = (String) imgObj;
                item.setPic(img);
                item.setThbpic(img);
                imgs.add(item);
            }
        }
        // Inserting at index 0 keeps the placeholder last, with the video ahead of the photos.
        imgItems.addAll(0, imgs);

        // Limit is imageLimit + 1 = 12 entries. Example: a video, 11 photos and the placeholder
        // make 13, so the last entry, the placeholder, is dropped.
        if (imgItems.size() > imageLimit + 1) {
            imgItems.remove(imgItems.size() - 1);
        }

        imageAdapter.setItems(imgItems);
        binding.releaseFilesGv.setAdapter(imageAdapter);
        refreshImageGrid();

        // 小区
        if (TextTimeUtils.isEmptyOrNull(bean.getVillage_id()) || "0".equals(bean.getVillage_id())) {
            // 设置小区名称
            HouseVillageBean villageEntity = new HouseVillageBean();
            // No village id means a free-typed address. It keeps the part after the first "-":
            // "East-Maple Court" becomes "Maple Court", and text without "-" is kept whole. The
            // village bean gets no id, so submitPublish then asks for a district.
            String address = bean.getAddress();
            if (!TextTimeUtils.isEmptyOrNull(address)) {
                String[] addressArr = address.split("-");
                if (addressArr.length > 1) {
                    address = addressArr[1];
                } else {
                    address = addressArr[0];
                }
            }
            villageEntity.setName(address);
            binding.addressEt.setText(address);
            binding.addressEt.setTag(villageEntity);
            binding.addressEt.setTextColor(getResources().getColor(R.color.gray_23));
            // 设置区
            OMenuItem eqItem = new OMenuItem();
            // The district comes from the listing's own district fields and goes into the tag that
            // submitPublish reads as the area id.
            eqItem.setName(bean.getAdistrict());
            eqItem.setId(bean.getDistrict_id());

            binding.areaEt.setText(eqItem.getName());
            binding.areaEt.setTag(eqItem);
        } else {

            // A listed village carries its district, so the district field shows it as text with a
            // null tag. submitPublish then skips the district check.
            HouseVillageBean villageEntity = new HouseVillageBean();
            villageEntity.setName(bean.getVillage());
            villageEntity.setId(bean.getVillage_id());
            villageEntity.setDistrict(bean.getAdistrict());

            binding.addressEt.setText(villageEntity.getName());
            binding.addressEt.setTextColor(getResources().getColor(R.color.gray_23));
            binding.addressEt.setTag(villageEntity);

            binding.areaEt.setText(villageEntity.getDistrict());
            // With a null tag, showDistrictSelector refuses to open the district picker while a
            // village with an id is chosen.
            binding.areaEt.setTag(null);
        }



        binding.roomCountEt.setText(bean.getRoom());
        binding.hallCountEt.setText(bean.getHall());
        binding.washCountEt.setText(bean.getBathroom());
        // 面积
        if (!"-".equals(bean.getHousing_area())) {
            // "-" means no area on the server, so the field stays empty and must be filled before
            // submit.
            binding.roomAreaEt.setText(bean.getHousing_area());
        }
        // 价格
        if (!"-1".equals(bean.getRent()) && !"0".equals(bean.getRent())) {
            // A price of "-1" or "0" counts as not set and leaves the field empty. Price is
            // optional in submitPublish.
            binding.totalPriceEt.setText(bean.getRent());
        }

        // 楼层
        if (!TextTimeUtils.isEmptyOrNull(bean.getThe_floor())) {
            // The floor is stored as "start,end". Example: "3,18" fills start with 3 and end with
            // 18, and "5" fills only the start.
            String floor = bean.getThe_floor();
            String[] floorArr = floor.split(",");
            if (floorArr.length > 0) {
                binding.floorStartEt.setText(floorArr[0]);
            }

            if (floorArr.length > 1) {
                binding.floorEndEt.setText(floorArr[1]);
            }
        }

        // 总楼层
        binding.floorTotalEt.setText(bean.getHighest_floor());


        // 朝向
        String face = bean.getOrientation();
        // Matches by id or by display name, because the server value may be either. All options
        // are scanned, so the last match wins.
        for (Object obj : orientationOptions) {
            OMenuItem item = (OMenuItem) obj;
            if (item.getId().equals(face) || item.getName().equals(face)) {
                binding.roomOrientationTv.setText(item.getName());
                binding.roomOrientationTv.setTag(item);
            }
        }

        // 装修类型
        String renovation_type = bean.getRenovation_type();
        // Same matching as orientation: by id or by name.
        for (Object obj : renovationOptions) {
            OMenuItem item = (OMenuItem) obj;
            if (item.getId().equals(renovation_type) || item.getName().equals(renovation_type)) {
                binding.roomRenovationTv.setText(item.getName());
                binding.roomRenovationTv.setTag(item);
            }
        }

        // 设施
        List etypes = bean.getEtype();
        // The listing's facility list, with its flags, replaces the cached defaults. An empty list
        // keeps the defaults.
        if (etypes != null && !etypes.isEmpty()) {
            setFurnitureList2(etypes);
            furnitureAdapter.notifyDataSetChanged();
        }

        // 标题
        binding.titleEt.setText(bean.getTitle());

        // 描述
        binding.descEt.setText(bean.getDescription());


        binding.batteryLayout.setVisibility(View.GONE);
        binding.batterySwitch.setOpened(false);


        // 联系人
        binding.bottomLayout.contactEt.setText(bean.getLink_man());
        // Overwrites the signed-in user's details that fillUserInfo put in.
        binding.bottomLayout.phoneEt.setText(bean.getMobile());

        // 个人中介
        String identity = bean.getIdentity();
        // Seller type is matched by id only. With no match, the personal default from fillUserInfo
        // stays.
        for (Object item : identityOptions) {
            OMenuItem entity = (OMenuItem) item;
            if (entity.getId().equals(identity)) {
                binding.bottomLayout.identityTv.setText(entity.getName());
                binding.bottomLayout.identityTv.setTag(entity);
            }
        }

    }

    /**
     * Shows a single-choice district menu with the current choice preselected. Entries with an
     * empty id or id "0" are left out. An empty or null source shows a toast instead.
     */
    private void showDistrictPicker(List arr) {
        if (arr != null && !arr.isEmpty()) {
            OMenuItem eq = (OMenuItem) binding.areaEt.getTag();

            List districtList = new ArrayList<>();
            for (Object obj : arr) {
                AppUsedDistrictEntity entity = (AppUsedDistrictEntity) obj;
                if (!TextTimeUtils.isEmptyOrNull(entity.getId()) && !"0".equals(entity.getId())) {
                    OMenuItem item = new OMenuItem();
                    item.setId(entity.getId());
                    item.setName(entity.getName());
                    districtList.add(item);
                }
            }

            // The listener is set right after show(). The picked item becomes the tag that
            // submitPublish sends as the area id.
            final MenuDialog dialog = new MenuDialog(mContext, districtList, eq);
            dialog.show();
            dialog.setMenuItemListener(new MenuDialog.MenuItemListener() {
                @Override
                public void onTablewareBack(OMenuItem tw) {
                    binding.areaEt.setTag(tw);
                    binding.areaEt.setText(tw.getName());
                }
            });
        } else {
            MessageUtils.showToastText(mContext, "暂无区域数据");
        }
    }

    /**
     * More than one entry means something beside the placeholder, so the grid is shown. A list
     * with only the placeholder shows the large add-media prompt instead.
     */
    private void refreshImageGrid() {
        if (imgItems.size() > 1) {
            binding.releaseDefaultLayout.setVisibility(View.GONE);
            binding.releaseFilesGv.setVisibility(View.VISIBLE);
        } else {
            binding.releaseDefaultLayout.setVisibility(View.VISIBLE);
            binding.releaseFilesGv.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the add-media menu with three actions: pick from the album, record a video and take a
     * photo. Any open copy of the menu is dismissed first.
     */
    private void showPhotoPickerDialog() {
        if (photoDialog != null && photoDialog.isShowing()) {
            photoDialog.dismiss();
        }
        BottomMenuDialog.Builder menuBuilder = new BottomMenuDialog.Builder(mContext);
        menuBuilder.addItem(getResources().getString(R.string.dialog_item_photo_tag1), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Album picks are capped by the free photo slots. Example: 7 photos already
                // present lets the picker take at most 3 more.
                if (countPhotoItems(imgItems) >= maxPhotos) {
                    // 说明相册图片已经超过上限
                    MessageUtils.showToastText(mContext, "最多只能上传" + 10 + "张图片");
                } else {
                    requestAlbumPermission(maxPhotos - countPhotoItems(imgItems));
                    photoDialog.dismiss();
                }
            }
        });


        // ----------------发布视频
        menuBuilder.addItem(getResources().getString(R.string.dialog_item_take_video_tag), new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Only one video is allowed, counted by isVideoItem.
                if (countVideoItems(imgItems) >= 1) {
                    MessageUtils.showToastText(mContext, "只能上传1个视频");
                } else {
                    photoDialog.dismiss();
                    // The recorder is started with code 13. The clip comes back through a new
                    // intent handled in onNewIntent, and not through onActivityResult.
                    PermissionUtils.requestCameraPermission(HouseSellUpdateActivity.this, "录制视频需要您授权系统相机", new PermissionUtils.PermissionCallback() {
                        @Override
                        public void onSuccess() {
                            GardenVideoSecretMainActivity.launcher(mActivity, 13);
                        }

                        @Override
                        public void onFailed() {
                            // 权限被拒绝
                        }
                    });
                }
            }
        });


        menuBuilder.addItem(getResources().getString(R.string.dialog_item_take_photo_tag), new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Same 10-photo cap as the album action, checked before opening the camera.
                int imageCount = countPhotoItems(imgItems);
                if (imageCount >= 10) {
                    MessageUtils.showToastText(mContext, "最多只能上传10张图片");
                } else {
                    camera();
                    photoDialog.dismiss();
                }
            }
        });
        photoDialog = menuBuilder.create();
        photoDialog.show();
    }

    /**
     * Uploads the local video file after its cover has been uploaded. On a "1" result it builds
     * the public URL from the same date and video_name parameters, stores it on the item and the
     * params, and submits the listing. Any other result, error or failure closes the progress
     * dialog and shows a toast.
     */
    private void uploadVideo(final ForumPublishContentImgsItem item, final InformationHouseSalePublishParamsEntity params) {
        // Reset so that progress stays hidden until initUpload reports this upload's total.
        videoUploadTotal = 0;
        // Both upload steps use the instance returned by getInstance. Setting this listener
        // replaces the cover upload's listener before the video upload begins.
        final ImageUploader fileLoader = ImageUploader.getInstance();
        fileLoader.setUploadListener(new ImageUploader.UploadListener() {

            @Override
            public void initUpload(final int total) {
                // Upload callbacks may run off the main thread, so dialog changes are posted with
                // runOnUiThread.
                videoUploadTotal = total;

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        uploadDialog.setMessage("正在上传视频"
                                + StorageUtils.formatSize(total, true));
                    }
                });
            }

            @Override
            public void onUploadError(String msg) {
                dismissCustomProcessDialog();
                AppToast.showShort(mContext, Messages.feedbackSubmitFailed());
            }

            @Override
            public void onUploadFailed(int errcode) {
                dismissCustomProcessDialog();
                AppToast.showShort(mContext, Messages.feedbackSubmitFailed());
            }

            @Override
            public void onUploadProcess(final int uploadSize) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (videoUploadTotal > 0) {
                            // Example: 5,000,000 of 20,000,000 bytes sent gives 25 percent.
                            int progress = (int) (uploadSize * 100f / videoUploadTotal);
                            uploadDialog.setProgress(progress);
                        }
                    }
                });
            }

            @Override
            public void onUploadSucced(String result) {
                // After the activity is destroyed the result is ignored, so nothing is posted and
                // no dialog is touched.
                if (!isDestoryed()) {
                    if ("1".equals(result)) {
                        // The URL must be built from the same parameter map that was sent, so the
                        // stored date and file name match what the server saved.
                        String videoUrl = UploadPaths.getBbsVideoSharePath()
                                + (String) fileLoader.getParams().get("date") + "/" + (String) fileLoader.getParams().get("video_name");


                        item.setPic(videoUrl);
                        params.setVideoUrl(item.getPic());
                        params.setVideoFGUrl(item.getThbpic());

                        submitHouseSale(params);
                    } else {
                        dismissCustomProcessDialog();
                        AppToast.showShort(mContext, Messages.feedbackSubmitFailed());
                    }
                }

            }
        });

        // Fixed form fields of the upload request. They differ from the cover upload's fields in
        // fr, subdir and the config folder used for dir.
        Map params1 = new java.util.HashMap();
        params1.put("account_id", String.valueOf(ServerIds.appIdA));
        params1.put("fr", "bbs_video_specified");
        params1.put("subdir", "bbsv");
        params1.put("check", "nocheck");
        String md5_file = GifUtils.getFileHash(item.getLocalPic());
        String localthbPic = item.getLocalthbPic();
        // inJustDecodeBounds reads only the cover's width and height for the file name, without
        // loading the pixels.
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // 不读区图像数据到内存，仅仅读取图片的高和宽
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(localthbPic, opts);

        File file = new File(item.getLocalPic());
        // Duration and size are scaled in createVideoFileName: milliseconds to seconds, bytes to
        // KiB.
        String videoName = createVideoFileName(md5_file, item.getVtime(), // 时长，单位毫秒
                file.length(), // 大小，单位字节
                opts.outWidth, opts.outHeight);
        params1.put("video_name", videoName);
        params1.put("date", DateUtils2.today());
        // Reads the video folder from the loaded app config, so the home result and its about
        // block must be present here.
        params1.put("dir", BaseApplication.getInstance().getHomeResult()
                .getAbout().folder_video);

        fileLoader.uploadVideoFile(item.getLocalPic(), "Filedata", UploadPaths.getVideoUploadUrl(),
                params1, false);
    }

    /**
     * Uploads the local cover image of a new video, used only as the first step before
     * uploadVideo. On success its onUploadSucced chains into uploadVideo.
     */
    private void uploadImage(final ForumPublishContentImgsItem item, final InformationHouseSalePublishParamsEntity params) {
        // Switches the dialog that submitPublish opened into progress mode before any callback
        // writes progress to it.
        uploadDialog.showProgressView();
        final ImageUploader fileLoader = ImageUploader.getInstance();

        fileLoader.setUploadListener(new ImageUploader.UploadListener() {

            @Override
            public void initUpload(final int total) {
                // Callbacks after the activity is destroyed are dropped, so nothing is done to a
                // screen that is gone.
                if (isDestoryed()) {
                    return;
                }
                imgUploadTotal = total;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        uploadDialog.setMessage("正在上传图片"
                                + StorageUtils.formatSize(total, true));
                    }
                });
            }

            @Override
            public void onUploadError(String msg) {
                dismissCustomProcessDialog();
                AppToast.showShort(mContext, Messages.feedbackSubmitFailed());
            }

            @Override
            public void onUploadFailed(int errcode) {
                dismissCustomProcessDialog();
                AppToast.showShort(mContext, Messages.feedbackSubmitFailed());
            }

            @Override
            public void onUploadProcess(final int uploadSize) {
                if (isDestoryed()) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Same percentage as the video upload, but divided by the cover's own
                        // total.
                        if (imgUploadTotal > 0) {
                            int progress = (int) (uploadSize * 100f / imgUploadTotal);
                            uploadDialog.setProgress(progress);
                        }
                    }
                });
            }

            // The thumbnail URL is built from the share path and the date and img_name sent
            // with the upload. The video upload is chained from here, so the post is never
            // submitted with a cover but no video.
            @Override
            public void onUploadSucced(String result) {
                Logger.logInfo(result);
                if (isDestoryed()) {
                    return;
                }
                if ("1".equals(result)) {
                    String thbpic = UploadPaths.getSharePath()
                            + (String) fileLoader.getParams().get("date") + "/"
                            + (String) fileLoader.getParams().get("img_name");
                    if (item != null) {
                        item.setThbpic(thbpic);
                        uploadVideo(item, params);
                    }
                } else {
                    dismissCustomProcessDialog();
                    AppToast.showShort(mContext, Messages.feedbackSubmitFailed());
                }


            }
        });

        // Fixed form fields of the cover upload. The server file name and the date are added
        // below, and onUploadSucced reads them back to build the thumbnail URL.
        Map params1 = new java.util.HashMap();
        params1.put("account_id", String.valueOf(ServerIds.appIdA));
        params1.put("fr", "chat_file_specified");
        params1.put("subdir", "share");
        params1.put("check", "nocheck");
        String localthbPic = item.getLocalthbPic();
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // 不读区图像数据到内存，仅仅读取图片的高和宽
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(localthbPic, opts);
        // The name carries the cover's pixel size, read without decoding the pixels.
        String imgName = createFileName(opts.outWidth, opts.outHeight);
        params1.put("img_name", imgName);
        params1.put("date", DateUtils2.today());
        params1.put("dir", BaseApplication.getInstance().getHomeResult()
                .getAbout().folder);


        // Only the local cover file is sent here. The video itself goes in uploadVideo.
        fileLoader.uploadFile(item.getLocalthbPic(), "Filedata",
                UploadPaths.getUploadUrl(), params1);


    }

    /**
     * Asks for the camera permission, then starts a capture into a new timestamp-named PNG in the
     * photo folder. The result returns to onActivityResult with code 1. Without a photo folder it
     * shows a low-storage toast, and a refused permission does nothing.
     */
    private void camera() {
        PermissionUtils.requestCameraPermission(this, "拍照需要您授权系统相机权限", new PermissionUtils.PermissionCallback() {
            @Override
            public void onSuccess() {
                // 权限已授予，执行拍照
                File vFile = FileUtils2.getPhotoDir(mContext, false);
                // FileUtils2.getPhotoDir returns null when no folder can be used, and that case
                // becomes the low-storage toast.
                if (vFile != null) {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // Naming by the current millisecond makes separate captures write separate
                    // files.
                    String pkFileName = System.currentTimeMillis() + ".png";
                    File file = new File(vFile, pkFileName);
                    imagePath = file.getPath();
                    // android7.0起拍照地址要使用contentProvider
                    Uri imageUri = null;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        imageUri = FileProvider.getUriForFile(mContext, "com.talsara.wodeshaoyang.provider", file);
                    } else {
                        imageUri = Uri.fromFile(file);
                    }
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                    // The request code 1 equals albumRequestCode, so the result lands in the
                    // camera branch of onActivityResult.
                    startActivityForResult(intent, 1);
                } else {
                    // 如果内存不够进行提示
                    AppToast.showShort(mContext, Messages.storageInsufficient());
                }
            }

            @Override
            public void onFailed() {
                // 权限被拒绝
            }
        });
    }

    /**
     * Hides the soft keyboard before the menu or viewer opens.
     */
    private void closeKeyBoard() {
        try {
            // 关闭键盘相关代码开始
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // With nothing focused, getCurrentFocus() returns null. The exception is caught and
            // only logged, so the tap goes on normally.
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            Logger.logError(e.toString());
        }
    }

    /**
     * Builds an image file name from the time, a random number and the pixel size.
     */
    private String createFileName(int w, int h) {
        // Math.random() * 9 + 1 lies in [1, 10), so i is 1000 to 9999. Example result:
        // currentMillis_4821_800_600.png for an 800x600 image.
        int i = (int) ((Math.random() * 9 + 1) * 1000);
        String timestamp = System.currentTimeMillis() + "_" + i + "_"
                + w + "_" + h + ".png";

        return timestamp;
    }

    /**
     * Builds a video file name from the time, the duration in whole seconds, the size in KiB and
     * the cover's size.
     */
    private String createVideoFileName(String fileHash, long video_time,
                                       long size, int width, int height) {

        // Integer division truncates. Example: 15,500 ms and 2,048,000 bytes at 720x1280 give
        // currentMillis_15_2000_720_1280.mp4.
        return System.currentTimeMillis() + "_" + video_time / 1000
                + "_" + size / 1024 + "_" + width + "_" + height + ".mp4";
    }

    /**
     * Closes the progress dialog if it exists and is showing. It is safe to call on every error
     * path.
     */
    private void dismissCustomProcessDialog() {
        if (uploadDialog != null && uploadDialog.isShowing()) {
            uploadDialog.dismiss();
        }

    }

    /**
     * 启动service上传图片
     *
     * @param task
     */
    private void goupload(TaskInfoEntity task) {
        // The task entity goes to the service as a Serializable extra. The service then reports
        // through the two local-broadcast actions that uploadReceiver listens for.
        Intent intent = new Intent(HouseSellUpdateActivity.this, UploadImgService.class);
        intent.putExtra("com.talsara.wodeshaoyang.INTNET_PARAM_DATA_TASKID", task);
        startService(intent);
    }

    /**
     * Called by uploadReceiver when the background task reports status 3. It closes the progress
     * dialog and offers retry or leave.
     */
    private void postFailure(UploadItem item) {
        dismissCustomProcessDialog();
        showPostFailureDialog(item);
    }

    /**
     * Called when the background task reports status 2. The status sent back by the service
     * overrides the one from the publish reply before the success screen opens. The editor
     * finishes whether or not a post is held.
     */
    private void postSuccess(PublishSetBean resultObj) {
        dismissCustomProcessDialog();

        if (postEntity != null) {
            postEntity.setInfotype(3);
            postEntity.setInfotypeName(infoTypeName);
            if (resultObj != null) {
                postEntity.setStatus(resultObj.status);
            }
            InformationReleaseSuccessActivity.launch(mContext, postEntity);
        }

        finish();
    }

    /**
     * Sends the listing to the server with the edited id. The reply arrives in dispatchNetResponse
     * under the publish case.
     */
    private void submitHouseSale(InformationHouseSalePublishParamsEntity params) {
        params.setId(houseId);
        List<ForumPublishContentImgsItem> items = params.getImgItems();
        // Any submitted entry with a local file sets isup to 1. Otherwise the value from
        // removeItem (2) or the starting 0 is sent.
        for (ForumPublishContentImgsItem item : items) {
            if (!TextTimeUtils.isEmptyOrNull(item.getLocalPic())) {
                uploadType = 1;
            }
        }
        params.setIsup(uploadType + "");

        // The image list holds photos only, because getAllImgItems filters by isPhotoItem. The
        // video travels as videoUrl and videoFGUrl.
        HouseRequestHelper.houseSaleCreate(this, params);

    }

    /**
     * Removes a tapped grid entry and adds a placeholder back if needed.
     */
    private void removeItem(ForumPublishContentImgsItem item) {
        // A server thumbnail with no local file marks a photo that came from the listing. Removing
        // one sets isup to 2, unless submitHouseSale later sets it to 1.
        if (!TextTimeUtils.isEmptyOrNull(item.getThbpic()) && TextTimeUtils.isEmptyOrNull(item.getLocalPic())) {
            uploadType = 2;
        }

        imgItems.remove(item);
        boolean addIcon = false;
        // A new placeholder is appended only when every remaining item has a local file or a
        // server image. An item with neither is the empty tile, so the placeholder is already
        // present.
        if (imgItems.size() < imageLimit) {
            for (Object itemObj2 : imgItems) {
                ForumPublishContentImgsItem o = (ForumPublishContentImgsItem) itemObj2;
                if (TextTimeUtils.isEmptyOrNull(o.getLocalPic()) && TextTimeUtils.isEmptyOrNull(o.getThbpic())) {
                    addIcon = true;
                }

            }
            if (!addIcon) {
                ForumPublishContentImgsItem lastPhotoItem = new ForumPublishContentImgsItem();
                imgItems.add(lastPhotoItem);
            }

        }

        imageAdapter.notifyDataSetChanged();
        refreshImageGrid();
    }

    /**
     * Turns picked or captured files into grid entries and puts them before the placeholder. The
     * server file name of each one is built now, so the background upload and the submitted list
     * agree. It expects result to hold at least one file, because the first new entry takes the
     * placeholder's caption and colours.
     */
    private void resultForImages(List result) {
        if (result != null) {
            List imageItems = new java.util.ArrayList();
            for (int i = 0; i < result.size(); i++) {
                // The options read only width and height, stored as pw and ph for the upload rows.
                LocalImageHelper.LocalFile localFile = (LocalImageHelper.LocalFile) result.get(i);
                BitmapFactory.Options opts = new BitmapFactory.Options();
                opts.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(localFile.getOriginalUri(), opts);
                ForumPublishContentImgsItem photoItem = new ForumPublishContentImgsItem();
                photoItem.setColorvalue(ColorHelper.getColorValue());
                photoItem.setDescTxtColor(Color.parseColor("#" + ColorHelper.getColorValue()));
                photoItem.setLocalPic(localFile.getOriginalUri());
                photoItem.setLocalthbPic(localFile.getThumbnailUri());
                photoItem.setPw(opts.outWidth);
                photoItem.setPh(opts.outHeight);
                // The name is built from the position, the user id (or a fixed fallback when
                // logged out), the file hash and the pixel size. thbpic is derived from that same
                // name.
                String imgName = AppHelper.buildImagePath(i, loginBean != null ? loginBean.id : "1001", GifUtils.getFileHash(localFile.getOriginalUri()), opts.outWidth, opts.outHeight);
                photoItem.setPic(imgName);
                photoItem.setThbpic(AppHelper.toThumbnailName(imgName));

                imageItems.add(photoItem);
            }

            // The current last entry is the placeholder. Its caption and colour move to the first
            // new entry before the placeholder is removed.
            ForumPublishContentImgsItem addItem = (ForumPublishContentImgsItem) imgItems.get(imgItems.size() - 1);

            int index = imgItems.size() - 1;
            ((ForumPublishContentImgsItem) imageItems.get(0)).setDesc(addItem.getDesc());
            ((ForumPublishContentImgsItem) imageItems.get(0)).setDescTxtColor(addItem.getDescTxtColor());
            ((ForumPublishContentImgsItem) imageItems.get(0)).setColorvalue(addItem.getColorvalue());


            // Example: 3 photos and the placeholder (4 entries) plus 2 picks. Inserting at 3 gives
            // 6, dropping the placeholder gives 5, and 5 < 11 adds a new placeholder, for 6.
            imgItems.addAll(index, imageItems);
            imgItems.remove(imgItems.size() - 1);

            boolean addIcon = false;
            // Example: 8 photos and the placeholder plus 2 picks. After the insert and the removal
            // there are 10 entries, and 10 < 11 still adds a placeholder. A list that reaches 11
            // gets none.
            if (imgItems.size() < imageLimit) {
                addIcon = true;

            }

            if (addIcon) {
                ForumPublishContentImgsItem lastPhotoItem = new ForumPublishContentImgsItem();
                lastPhotoItem.setColorvalue(ColorHelper.getColorValue());
                lastPhotoItem.setDescTxtColor(Color.parseColor("#" + ColorHelper.getColorValue()));
                imgItems.add(lastPhotoItem);
            }

            imageAdapter.setItems(imgItems);
            binding.releaseFilesGv.setAdapter(imageAdapter);
            refreshImageGrid();
        }
    }

    /**
     * Adds a recorded clip as a local video entry before the placeholder. The clip's first frame
     * is the cover, whose size becomes pw and ph. A null entity does nothing.
     */
    private void resultForVideo(EntityVideo videoEntity) {
        if (videoEntity != null) {

            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(videoEntity.getFirstImgPath(), opts); // 视频封面图片

            // fileType 1 keeps the clip out of the photo counts. Its .mp4 path makes it the entry
            // found by findFirstVideoItem.
            ForumPublishContentImgsItem photoItem = new ForumPublishContentImgsItem();
            photoItem.setLocalPic(videoEntity.getPath());
            photoItem.setLocalthbPic(videoEntity.getFirstImgPath());
            photoItem.setVtime(videoEntity.getDuration());
            photoItem.setPw(opts.outWidth);
            photoItem.setPh(opts.outHeight);
            photoItem.setFileType(1);//1视频
            int index = imgItems.size() - 1;
            imgItems.add(index, photoItem);

            // Past 11 entries the last entry, the placeholder, is dropped.
            if (imgItems.size() > 11) {
                imgItems.remove(imgItems.size() - 1);
            }

            imageAdapter.setItems(imgItems);
            binding.releaseFilesGv.setAdapter(imageAdapter);
            refreshImageGrid();
        }


    }

    /**
     * Promotion task built by submitPublish when the switch is open, and null otherwise. After the
     * publish reply it receives the new post id and type "6".
     */
    public BatteryPublishEntity batteryEntity = null;

    /**
     * Checks the form in a fixed order and stops at the first problem with a toast. The order is
     * muted user, media, village, district, layout, area, title, promotion fields, agreement,
     * contact, phone and seller type. It then builds the request and either submits at once or
     * starts the video chain.
     */
    private void submitPublish() {
        // 如果用户被禁言，不允许发布
        if (loginBean.forbid == 1) {
            // A muted user (forbid 1) cannot publish, and the check runs before any other.
            AppToast.showShort(mActivity, Messages.forbiddenHint());
            return;
        }

        // 多出了1张图，是用来呈现上传图的
        if (imgItems.size() <= 1) {
            // A list holding only the placeholder has no media to publish.
            MessageUtils.showToastText(mContext, "请至少上传一张图片");
            return;
        }

        // 小区地址
        HouseVillageBean village = (HouseVillageBean) binding.addressEt.getTag();
        // The address tag holds a village bean only after a pick or a load, so typed text alone is
        // not enough.
        if (village == null) {
            MessageUtils.showToastText(mContext, "请填写小区/地址");
            return;
        }

        // 区域
        String area_id = null;
        // A district is required only when the village has no id, meaning a free address. A listed
        // village supplies its own district, so area_id stays null.
        if (TextTimeUtils.isEmptyOrNull(village.getId())) {
            OMenuItem eqItem = (OMenuItem) binding.areaEt.getTag();
            if (eqItem == null) {
                MessageUtils.showToastText(mContext, "请选择区域");
                return;
            }
            area_id = eqItem.getId();
        }


        // 户型
        String room = binding.roomCountEt.getText().toString().trim();
        // Room, hall and bathroom counts must all be filled. The empty branch below is the success
        // case.
        String hall = binding.hallCountEt.getText().toString().trim();
        String bathroom = binding.washCountEt.getText().toString().trim();
        if (!TextTimeUtils.isEmptyOrNull(room) && !TextTimeUtils.isEmptyOrNull(hall)
                && !TextTimeUtils.isEmptyOrNull(bathroom)) {
        } else {
            MessageUtils.showToastText(mContext, "请填写户型");
            return;
        }


        // 面积
        String area = binding.roomAreaEt.getText().toString().trim();
        // Area is required, but the total price is not checked, so it may be sent empty.
        if (TextTimeUtils.isEmptyOrNull(area)) {
            MessageUtils.showToastText(mContext, "请填写面积");
            return;
        }

        // 价格
        String sale_price = binding.totalPriceEt.getText().toString().trim();

        // 标题
        String title = binding.titleEt.getText().toString().trim();
        // The title must be at least 5 characters after trimming.
        if (TextTimeUtils.isEmptyOrNull(title)) {
            MessageUtils.showToastText(mContext, "请填写标题");
            return;
        }
        // Example: a 4-character title is rejected here.
        if (title.length() < 5) {
            MessageUtils.showToastText(mContext, "标题字数不足5字");
            return;
        }

        /**
         * 推广任务
         */
        // 推广的名字
        String task_name = null;
        // 推广的任务数
        String total = null;
        // 上线时间
        String upTime = null;
        // 推广的单价
        String price = null;

        // The promotion fields are checked only when the switch is open.
        if (binding.batterySwitch.isOpened()) {
            task_name = binding.detailLayout.taskNameEt.getText().toString();
            if (TextTimeUtils.isEmptyOrNull(task_name)) {
                MessageUtils.showToastText(mContext, "请填写任务名称");
                return;
            }

            // The reward must parse to a value above 0 and reach the config's minimum fee when the
            // config is loaded.
            price = binding.detailLayout.rewardEt.getText()
                    .toString();
            if (TextTimeUtils.isEmptyOrNull(price)) {
                MessageUtils.showToastText(mContext, "请填写任务奖励");
                return;
            } else {
                try {
                    // Example: a reward of 0.5 with a minimum fee of 1 is rejected.
                    double fe = Double.parseDouble(price);
                    if (fe <= 0) {
                        MessageUtils.showToastText(mContext, "任务奖励必须大于0");
                        return;
                    }
                    if (BaseApplication.getInstance().getHomeResult() != null
                            && BaseApplication.getInstance().getHomeResult().getAbout() != null) {
                        AppAboutEntity about = BaseApplication.getInstance()
                                .getHomeResult().getAbout();
                        if (fe < about.getMinFee()) {
                            MessageUtils.showToastText(mContext, "推广任务的奖励金额不能小于" + about.getMinFee() + "噢");
                            return;
                        }
                    }
                } catch (Exception e) {
                }
            }

            // The count must be a positive integer that reaches the config's minimum count when
            // the config is loaded.
            total = binding.detailLayout.numEt.getText().toString();
            if (TextTimeUtils.isEmptyOrNull(total)) {
                MessageUtils.showToastText(mContext, "请填写任务数量");
                return;
            } else {
                int t = 0;
                try {
                    // Example: a count of 5 with a minimum count of 10 is rejected.
                    t = Integer.parseInt(total);
                    if (t <= 0) {
                        MessageUtils.showToastText(mContext, "任务数量必须大于0");
                        return;
                    }
                    if (BaseApplication.getInstance().getHomeResult() != null
                            && BaseApplication.getInstance().getHomeResult().getAbout() != null) {
                        AppAboutEntity about = BaseApplication.getInstance()
                                .getHomeResult().getAbout();
                        if (t < about.getMinNum()) {
                            MessageUtils.showToastText(mContext, "推广的数量不能小于" + about.getMinNum() + "噢");
                            return;
                        }
                    }

                } catch (Exception e) {
                }
            }

            // The tag holds the raw date string set by showYearPicker. The visible text is only
            // its formatted form.
            upTime = (String) binding.detailLayout.onlineTimeTv.getTag();
            if (TextTimeUtils.isEmptyOrNull(upTime)) {
                MessageUtils.showToastText(mContext, "请选择上线时间");
                return;
            }
            // Caps the total promotion cost. Example: 2.5 × 40000 = 100000, which is rejected.
            // Parse failures in the checks above are swallowed and stop the publish here, and the
            // min fee and min count checks run only when the app config is loaded.
            try {
                double fe = Double.parseDouble(price);
                int t = Integer.parseInt(total);
                double ret = fe * t;
                if (ret > 99999) {
                    MessageUtils.showToastText(mContext, "当前推广费用金额不能大于99999");
                    return;
                }
            } catch (Exception e) {
                MessageUtils.showToastText(mContext, "当前推广费用金额不能大于99999");
                return;
            }

            // 准备推广的数据
            long time = DateUtils2.parseDate(upTime);
            // The go-live date is stored as epoch milliseconds in text, together with the count,
            // name and reward.
            batteryEntity = new BatteryPublishEntity();
            batteryEntity.setOntime(time + "");
            batteryEntity.setNum(Integer.parseInt(total));
            batteryEntity.setName(task_name);
            batteryEntity.setMoney(Double.parseDouble(price));
        } else {
            // A closed switch clears any task left from an earlier attempt.
            batteryEntity = null;
        }


        // 未同意发布协议
        if (!binding.checkIv.isChecked()) {
            // The user must tick the publishing agreement.
            AppToast.showShort(mContext, Messages.agreementNotAccepted());
            return;
        }


        // 联系人
        String contact = binding.bottomLayout.contactEt.getText().toString().trim();
        // Contact name and phone are required, trimmed.
        if (TextTimeUtils.isEmptyOrNull(contact)) {
            AppToast.showShort(mContext, "请填写联系人");
            return;
        }

        //手机号
        String phone = binding.bottomLayout.phoneEt.getText().toString().trim();
        if (TextTimeUtils.isEmptyOrNull(phone)) {
            AppToast.showShort(mContext, "请填写电话");
            return;
        }

        // 个人中介
        OMenuItem role = (OMenuItem) binding.bottomLayout.identityTv.getTag();
        // Seller type must be picked. fillUserInfo sets it by default, so this fails only if the
        // tag was cleared.
        if (role != null) {

        } else {
            MessageUtils.showToastText(mContext, "请选择来源");
            return;
        }


        String link_from = role.getId();


        // Joins the filled floor fields with a comma. Example: start "3" and end "18" give "3,18",
        // only an end of "18" gives "18", and both empty give "".
        StringBuffer sb = new StringBuffer();
        // 楼层
        String the_floor_1 = binding.floorStartEt.getText().toString().trim();
        String the_floor_2 = binding.floorEndEt.getText().toString().trim();

        if (!TextTimeUtils.isEmptyOrNull(the_floor_1)) {
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append(the_floor_1);
        }

        if (!TextTimeUtils.isEmptyOrNull(the_floor_2)) {
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append(the_floor_2);
        }

        String highest_floor = binding.floorTotalEt.getText().toString().trim();

        String orientation_id = null;
        OMenuItem orientation = (OMenuItem) binding.roomOrientationTv.getTag();
        if (orientation != null) {
            orientation_id = orientation.getId();
        }

        String renovation_type_id = null;
        OMenuItem renovationType = (OMenuItem) binding.roomRenovationTv.getTag();
        if (renovationType != null) {
            renovation_type_id = renovationType.getId();
        }

        // 描述
        String description = binding.descEt.getText().toString().trim();

        // 设施 equiIds
        equipmentIds.clear();
        // Collects the ids of facilities flagged "1" into a freshly cleared list.
        if (furnitureList != null && !furnitureList.isEmpty()) {
            for (Object eqObj : furnitureList) {
                AppHouseEquipmentEntity eq = (AppHouseEquipmentEntity) eqObj;
                if ("1".equals(eq.getFlag())) {
                    equipmentIds.add(eq.getId());
                }
            }
        }

        // 提交前已经做了参数的验证：户型,面积等
        final InformationHouseSalePublishParamsEntity params = new InformationHouseSalePublishParamsEntity();
        // Optional fields such as orientation, renovation and area id are sent as null when not
        // chosen.
        params.setEquiIds(equipmentIds);
        params.setType(1);
        params.setTitle(title);
        // Only photo entries are sent here. The video goes separately through its URL fields.
        params.setImgItems(getAllImgItems());
        params.setVillageId(village.getId());
        params.setVillageName(village.getName());
        params.setAreaId(area_id);
        params.setTotalSalePrice(sale_price);
        params.setRoom(room);
        params.setHall(hall);
        params.setBathroom(bathroom);
        params.setDescription(description);
        params.setOrientation(orientation_id);
        params.setRenovation_type(renovation_type_id);
        params.setHousearea(area);
        params.setThe_floor(sb.toString());
        params.setTotalFloor(highest_floor);
        params.setLink_man(contact);
        params.setLink_mobile(phone);
        params.setLink_from(link_from);
        params.setUserid(loginBean.id);

        // Opens the progress dialog before any network call, because each later path ends by
        // dismissing it.
        final ForumPublishContentImgsItem fileItem = findFirstVideoItem(imgItems);
        showCustomProcessDialog();
        // A video with a server URL came from the listing and is sent as it is. A local-only video
        // first has its cover uploaded, then the clip, and is submitted after that.
        if (fileItem != null) {
            // 如果视频和图片已上传，则不需要再上传
            if (!TextTimeUtils.isEmptyOrNull(fileItem.getPic())) {
                params.setVideoFGUrl(fileItem.getThbpic());
                params.setVideoUrl(fileItem.getPic());
                submitHouseSale(params);
            } else {
                // 先上传视频封面，再上传视频
                uploadImage(fileItem, params);
            }
        } else {
            submitHouseSale(params);
        }
    }

    /**
     * Creates and shows a new progress dialog that a touch outside cannot close. Callers go
     * through uploadDialog afterwards.
     */
    private void showCustomProcessDialog() {
        uploadDialog = new ProgressDialog2(this);
        uploadDialog
                .setOnDismissListener(new DialogInterface.OnDismissListener() {

                    @Override
                    public void onDismiss(DialogInterface dialog) {
                    }
                });
        // The progress view is turned on later, by uploadImage, createUploadTask or the retry.
        uploadDialog.setCanceledOnTouchOutside(false);
        uploadDialog.show();
    }

    /**
     * 展示用户修改了信息提交的提示框
     * */
    private void showDelDialog() {
        // Dismisses an open copy first, so two confirm dialogs never stack.
        if (delDialog != null && delDialog.isShowing()) {
            delDialog.dismiss();
        }
        // Confirming closes the dialog and finishes the editor. Cancelling only closes the dialog.
        delDialog = DialogHelper.Dialogs.confirmInfoEditSave(mContext, new VoidCallback() {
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
     * Shows the upload-failed dialog. Retry restarts the stored upload task, and leave finishes
     * the editor.
     */
    private void showPostFailureDialog(final UploadItem item) {
        if (postFailureDialog != null && postFailureDialog.isShowing()) {
            postFailureDialog.dismiss();
        }

        // Any earlier failure dialog is dismissed above before this one is assigned.
        this.postFailureDialog = DialogHelper.Dialogs.showPostErrorDialog(mContext, new VoidCallback() {
            @Override
            public void onCallBack() {
                // Retry does nothing while offline, so the dialog stays open for another try.
                if (isNetwork()) {
                    postFailureDialog.dismiss();

                    showCustomProcessDialog();
                    uploadDialog.showProgressView();
                    // The task is looked up by the id, user and type carried in the failed
                    // broadcast, so the service restarts with the rows saved in createUploadTask.
                    TaskInfoDB taskdb = TaskInfoDB
                            .getInstance(HouseSellUpdateActivity.this);
                    TaskInfoEntity entity = taskdb.queryObjByTaskId(
                            item.getTaskId(),
                            item.getUserId(),
                            item.getType()
                    );

                    HouseSellUpdateActivity.this.goupload(entity);
                }
            }
        }, new VoidCallback() {
            @Override
            public void onCallBack() {
                postFailureDialog.dismiss();
                finish();
            }
        });

        // Returning true for the back key swallows it, so only the two buttons can close this
        // dialog.
        postFailureDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                // 不让返回
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
    }

    /**
     * Requests the listing detail. The reply is handled under the first case of
     * dispatchNetResponse, where it ends the loading state.
     */
    private void loadHouseDetail() {
        HouseRequestHelper.getHouseSaleDetail(this, houseId, 15, null);
    }

    /**
     * Counts entries that isPhotoItem accepts, which leaves out videos and the placeholder. A null
     * or empty list counts 0.
     */
    private int countPhotoItems(List items) {
        int count = 0;
        if (items != null && !items.isEmpty()) {
            for (Object itemObj : items) {
                ForumPublishContentImgsItem item = (ForumPublishContentImgsItem) itemObj;
                if (isPhotoItem(item)) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Requests the publish parameters when no district list is cached.
     */
    private void requestPublishParams() {
        Logger.logError("=============getPublishParams=========111========");
        InformationHelper.getPublishParams(this, 2, 1, 0);
    }

    /**
     * Returns the photos that still need uploading, which are those with a local file. It returns
     * null only if imgItems is null.
     */
    private List getUploadableItems() {
        List selectedItems = null;
        if (this.imgItems != null) {
            selectedItems = new java.util.ArrayList();

            for (Object itemObj : this.imgItems) {
                ForumPublishContentImgsItem item = (ForumPublishContentImgsItem) itemObj;
                // Server photos loaded from the listing have no local file and are not uploaded
                // again.
                if (isPhotoItem(item) && !TextTimeUtils.isEmptyOrNull(item.getLocalPic())) {
                    selectedItems.add(item);
                }
            }
        }
        return selectedItems;
    }


    /**
     * Returns every photo, local or from the server, for the submitted image list. Videos and the
     * placeholder are left out.
     */
    private List getAllImgItems() {
        List selectedItems = null;
        if (this.imgItems != null) {
            selectedItems = new java.util.ArrayList();

            for (Object itemObj : this.imgItems) {
                ForumPublishContentImgsItem item = (ForumPublishContentImgsItem) itemObj;
                if (isPhotoItem(item)) {
                    selectedItems.add(item);
                }
            }
        }
        return selectedItems;
    }

    /**
     * Counts entries that isVideoItem accepts. The add-media menu uses the count to allow only one
     * video.
     */
    private int countVideoItems(List items) {
        int count = 0;
        if (items != null && !items.isEmpty()) {
            for (Object itemObj : items) {
                ForumPublishContentImgsItem item = (ForumPublishContentImgsItem) itemObj;
                if (isVideoItem(item)) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Opens the village search with request code 2. onActivityResult reads the chosen village from
     * the villageEntity extra.
     */
    public void openAddressPicker() {
        InformationAddressActivity.start(mActivity, null, 2);
    }

    /**
     * Opens a date picker for the promotion go-live date, limited to this year and next. The
     * picked raw date goes in the tag and a formatted date in the text.
     */
    public void showYearPicker() {
        String openDate = (String) binding.detailLayout.onlineTimeTv.getTag();// 戳记-年月日
        int curYear = Integer.valueOf(DateOptions.getCurrentYearText());// 当前年

        // Example: in year N the choices are N and N+1, each with the year suffix.
        String[] yearArr = new String[2];// 年份
        for (int i = 0; i < 2; i++) {
            yearArr[i] = String.valueOf(curYear + i) + "年";
        }

        // The current tag value, if any, is passed so the picker opens on it.
        new DatePickerDialog2(mContext, yearArr, openDate, true, true, new DatePickerDialog2.DateSelectListener() {
            @Override
            public void onDateSelected(String dateStr) {
                binding.detailLayout.onlineTimeTv.setTag(dateStr);

                binding.detailLayout.onlineTimeTv.setText(DateUtils2.formatDateCnFromString(dateStr));
            }
        }).show();
    }

    /**
     * Opens the seller-type menu with the current choice preselected. The pick replaces both tag
     * and text.
     */
    public void showContactTypePicker() {
        OMenuItem role = (OMenuItem) binding.bottomLayout.identityTv.getTag();
        final MenuDialog dialog = new MenuDialog(mContext, identityOptions, role);
        dialog.show();
        dialog.setMenuItemListener(new MenuDialog.MenuItemListener() {
            @Override
            public void onTablewareBack(OMenuItem tw) {
                binding.bottomLayout.identityTv.setTag(tw);
                binding.bottomLayout.identityTv.setText(tw.getName());
            }
        });
    }

    /**
     * Same action as tapping the large empty-media prompt.
     */
    public void onAddPhotoClick() {
        showPhotoPickerDialog();
    }

    /**
     * Opens district selection only when no village with an id is chosen, because such a village
     * already fixes the district.
     */
    public void showDistrictSelector() {
        HouseVillageBean village = (HouseVillageBean) binding.addressEt.getTag();
        if (village == null || TextTimeUtils.isEmptyOrNull(village.getId())) {
            // Uses the cached district list when present. Otherwise it requests the publish
            // parameters instead of opening an empty menu.
            List districtInfoList = BaseApplication.getInstance().getHomeResult().getDistrictList();
            if (districtInfoList != null && !districtInfoList.isEmpty()) {
                showDistrictPicker(districtInfoList);
            } else {
                requestPublishParams();
            }
        }
    }

    /**
     * Shows a notice popup anchored to the address field.
     */
    public void openMapPicker() {
        NoticePopupHelper.showBatteryNotice(mContext, binding.addressEt);
    }

    /**
     * Opens the orientation menu with the current choice preselected. The pick sets text and tag.
     */
    public void showOrientationPicker() {
        OMenuItem type = (OMenuItem) binding.roomOrientationTv.getTag();

        final MenuDialog dialog = new MenuDialog(mContext, orientationOptions,
                type);
        dialog.show();
        dialog.setMenuItemListener(new MenuDialog.MenuItemListener() {
            @Override
            public void onTablewareBack(OMenuItem tw) {
                binding.roomOrientationTv.setText(tw.getName());
                binding.roomOrientationTv.setTag(tw);
            }
        });
    }

    /**
     * Opens the renovation menu the same way as orientation.
     */
    public void showRenovationPicker() {
        OMenuItem type = (OMenuItem) binding.roomRenovationTv.getTag();

        final MenuDialog dialog = new MenuDialog(mContext, renovationOptions,
                type);
        dialog.show();
        dialog.setMenuItemListener(new MenuDialog.MenuItemListener() {
            @Override
            public void onTablewareBack(OMenuItem tw) {
                binding.roomRenovationTv.setText(tw.getName());
                binding.roomRenovationTv.setTag(tw);
            }
        });
    }

    /**
     * Shows or hides the optional-details section and flips its arrow and label. Expanding ends
     * with the tap-to-expand overlay hidden, and collapsing shows it again.
     */
    public void toggleMoreInfo() {
        if (binding.optionLayout.getVisibility() == View.VISIBLE) {
            binding.optionLayout.setVisibility(View.GONE);
            binding.optionTitleIv.setImageResource(R.mipmap.expand_down_img);
            binding.optionTitleLabel.setText("展开更多");
            binding.mbView.setVisibility(View.VISIBLE);

        } else {
            // mbView is set visible and then gone in this branch, so the overlay ends up hidden.
            binding.optionLayout.setVisibility(View.VISIBLE);
            binding.optionTitleIv.setImageResource(R.mipmap.expand_up_img);
            binding.mbView.setVisibility(View.VISIBLE);
            binding.optionTitleLabel.setText("收起更多");
            binding.mbView.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the agreement page in the in-app web view, with sharing turned off.
     */
    public void openServerInfo() {
        Intent intent = new Intent(HouseSellUpdateActivity.this,
                WebViewActivity.class);
        // The page address comes from UrlBuilder.contractUrl(), and the page title from a string
        // resource.
        intent.putExtra("uri_key", UrlBuilder.contractUrl());
        intent.putExtra("name", getString(R.string.title_webview_server_info));
        intent.putExtra("shareflag", false);
        startActivity(intent);
    }

    /**
     * Checks login before submitting and stores the returned user, so submitPublish reads the
     * current id and mute flag.
     */
    public void commit() {
        LoginActivity.loginWithListener(mContext, new LoginCallback() {
            @Override
            public void onLogin(LoginBean loginBean) {
                HouseSellUpdateActivity.this.loginBean = loginBean;
                submitPublish();
            }
        });
    }

    /**
     * Handles network replies for this screen. resultCode "500" is the success code, "-1" a
     * network error, and any other value shows the server message. Each branch ends the loading
     * state or closes the progress dialog, so neither stays open.
     */
    @Override
    public void dispatchNetResponse(String resultCode, int apiRequestType,
                                    String message, Object resultObj) {
        switch (apiRequestType) {

            // Listing-detail reply. It ends the loading state first, then caches the server's
            // facility and district lists in the application before filling the form.
            case 524290:
                loadSuccess();
                if ("500".equals(resultCode)) {
                    HouseDetailBean houseDetailBean = (HouseDetailBean) resultObj;
                    if (houseDetailBean != null) {
                        List equipmentList = houseDetailBean.getEtype(); // 配套设施
                        List districtList = houseDetailBean.getArea(); // 区域

                        if (equipmentList != null && !equipmentList.isEmpty()) {
                            // 填充设施
                            BaseApplication.getInstance().getHomeResult().setFurnitureList(equipmentList);
                            // The same server list also replaces the grid's facilities.
                            // fillHouseDetail then applies them again from the bean.
                            setFurnitureList2(equipmentList);
                            furnitureAdapter.notifyDataSetChanged();
                        }

                        if (districtList != null && !districtList.isEmpty()) {
                            BaseApplication.getInstance().getHomeResult().setDistrictList(districtList);
                        }
                        // Filling happens after the caches are updated, so later district picks
                        // use the server's list.
                        fillHouseDetail(houseDetailBean);
                    }

                } else if ("-1".equals(resultCode)) {
                    AppToast.showShort(mContext, Messages.networkError());
                    loadFailure();
                } else {

                    AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), message);
                    loadFailure();
                }
                break;
            // Publish reply. On success it stores the post and gives the promotion task the post
            // id.
            case 524292:
                if ("500".equals(resultCode)) {
                    try {
                        postEntity = (ForumPostEntity) resultObj;

                        if (postEntity != null) {
                            // The promotion task is tagged with the post id and type "6".
                            if (batteryEntity != null) {
                                batteryEntity.setPid(postEntity.getId()); // 帖子Id
                                batteryEntity.setType("6");
                            }

                            List items = getUploadableItems();
                            // Status "3" with local photos left to upload means the post waits for
                            // its images. The background task starts and the dialog stays open
                            // until uploadReceiver reports.
                            if (items != null && !items.isEmpty() && "3".equals(postEntity.getStatus())) {
                                createUploadTask(postEntity.getId(), false);
                            } else {
                                dismissCustomProcessDialog();

                                // Status "1" shows the points and experience toast and "0" shows
                                // the review notice. Both then open the success screen and finish
                                // the editor.
                                if (postEntity != null && "1".equals(postEntity.getStatus())) {
                                    AppToast.showShort(mContext, Messages.publishSuccessMessage(postEntity.getJifen(), postEntity.getEmpiric()));
                                } else if (postEntity != null && "0".equals(postEntity.getStatus())) {
                                    AppToast.showShort(mContext, Messages.commentAuditHint());
                                }

                                if (postEntity != null) {
                                    postEntity.setInfotype(3);
                                    postEntity.setInfotypeName(infoTypeName);

                                    InformationReleaseSuccessActivity.launch(mContext, postEntity);
                                }

                                finish();
                            }
                        } else {
                            // A success code with no post is treated as a failed publish.
                            dismissCustomProcessDialog();
                            AppToast.showShort(mContext, Messages
                                    .publishFailed());

                        }

                    } catch (Exception e) {
                        // Any exception while handling the reply closes the dialog and shows the
                        // submit-failed toast.
                        Logger.logError(e.toString());
                        dismissCustomProcessDialog();
                        AppToast.showShort(mActivity, Messages.feedbackSubmitFailed());

                    }
                } else if ("-1".equals(resultCode)) {
                    // Both failure branches close the dialog, so the user can edit and submit
                    // again.
                    dismissCustomProcessDialog();
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    dismissCustomProcessDialog();
                    AppHelper.showJsonMessageToast(mActivity, Messages.feedbackSubmitFailed(), message);
                }

                break;


        }
    }

    /**
     * Retry hook of the base class for a failed load. It is left empty here.
     */
    @Override
    public void LoadingFarlureClickCallBack() {

    }

    /**
     * Builds the orientation, renovation and seller-type options before the widgets and the
     * listing load use them for matching.
     */
    @Override
    public void initData() {
        super.initData();

        // 初始化房子朝向选项
        String[] orientationList = getResources().getStringArray(R.array.orientation);
        // Each orientation id is its position in the string array: the first entry is "0", the
        // second "1", and so on.
        for (int i = 0; i < orientationList.length; i++) {
            OMenuItem orientation = new OMenuItem();
            String str = orientationList[i];
            orientation.setName(str);
            orientation.setId("" + i);
            orientationOptions.add(orientation);
        }

        // 初始化装修选项
        String[] tmpNameArr = {"毛坯房", "普通装修", "精装修", "豪华装修",};
        // Display order and ids differ: the first name maps to id "3", and the next three map to
        // "0", "1" and "2".
        String[] tmpIdArr = {"3", "0", "1", "2",};
        for (int i = 0; i < tmpNameArr.length; i++) {
            OMenuItem renovation = new OMenuItem();
            renovation.setName(tmpNameArr[i]);
            renovation.setId(tmpIdArr[i]);
            renovationOptions.add(renovation);
        }

        // id 0-个人，1-中介
        OMenuItem personal = new OMenuItem();
        // Seller types are personal with id "0" and agency with id "1". fillHouseDetail matches
        // the listing's identity against these ids.
        personal.setName("个人");
        personal.setId("0");
        identityOptions.add(personal);

        OMenuItem proxy = new OMenuItem();
        proxy.setName("中介");
        proxy.setId("1");

        identityOptions.add(proxy);
    }

    /**
     * Sets up the screen in order: title and back handling, cached user, intent extras, facility
     * grid, media grid, promotion section, upload receiver, user defaults, collapsed details,
     * loading state, listing fetch and click handlers.
     */
    @Override
    public void initWidget() {
        super.initWidget();

        // The same string is the title and the info type name later stamped on the post.
        infoTypeName = getString(R.string.task_type_house_sale_str);
        setTitle(infoTypeName);
        setmOnLeftClickListener(new TitleLeftClickListener() {
            @Override
            public void onClick() {
                // 如果修改了编辑内容，提示用户保存
                if (isUpdateInfo()) {
                    showDelDialog();
                } else {
                    finish();
                }
            }

        });

        ViewStyles.styleAgreement(binding.checkIv, binding.serveInfoTv);

        // 取出一些缓存数据
        loginBean = BaseApplication.getInstance().getLoginBean();// login用户信息

        // 初始化数据
        fromBattery = getIntent().getBooleanExtra("fromBattery",
                false);

        // An intent without "id" leaves houseId null, which is then passed to both the fetch and
        // the submit.
        houseId = getIntent().getStringExtra("id");

        // The facility grid is built before the listing loads, because the detail reply writes
        // into furnitureList and its adapter.
        initFurnitureGrid();
        initImageGrid();
        setupBatterySwitch();

        // Listens for task and image progress from UploadImgService. onDestroy unregisters the
        // receiver.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK"); // 设置动作
        intentFilter.addAction("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_IMG");
        LocalBroadcastManager.getInstance(mContext).registerReceiver(uploadReceiver, intentFilter);

        // User defaults are set before loadHouseDetail runs, so the listing's own contact values
        // replace them when the reply arrives.
        fillUserInfo();
        collapseExtraFields();

        // 开始加载
        loading();


        /**
         * 加载housedetail详情
         * */
        loadHouseDetail();


        // ---------------发布地址
        binding.locationIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openMapPicker();
            }
        });

        // ----------------展开更多
        binding.optionTitleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleMoreInfo();
            }
        });

        binding.mbView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleMoreInfo();
            }
        });

        // ------------选择区域
        binding.villageAreaLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDistrictSelector();
            }
        });


        // ------------个人
        binding.bottomLayout.identityLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showContactTypePicker();
            }
        });

        // ----------------上线时间
        binding.detailLayout.onlineTimeLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showYearPicker();
            }
        });

        // 添加图片
        binding.releaseDefaultLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onAddPhotoClick();
            }
        });

        // ------------地址
        binding.addressLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openAddressPicker();
            }
        });

        // ------------房子朝向
        binding.roomOrientationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showOrientationPicker();
            }
        });

        // ------------装修选择器
        binding.roomRenovationLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showRenovationPicker();
            }
        });

        // 生成标题
        binding.oneKeyFillingTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                generateTitle();
            }
        });

        // ================发布
        binding.releaseBtnTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                commit(); // 尝试发布
            }
        });

        // -> 发布服务
        binding.serveInfoTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openServerInfo();
            }
        });


    }


    /**
     * Handles results from the camera (1), the village search (2) and a finishing child screen
     * (3). Any result code other than OK or 101 does nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled by request code. Result code 101 below is checked on its own,
        // whatever the request was.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Camera result: the capture at imagePath becomes a local file with a tile-sized
                // thumbnail and goes through the same path as album picks. A null path does
                // nothing.
                case albumRequestCode:
                    // 拍照返回
                    if (imagePath == null) {
                    } else {
                        // The pair is filled as first = height and second = width. Tiles are
                        // square, so both are equal.
                        IntPair size = new IntPair();
                        size.setSecond(thumbWidth);
                        size.setFirst(thumbHeight);

                        List dataList = new ArrayList<>();
                        dataList.add(BitmapUtils.createLocalFile(imagePath, size));
                        resultForImages(dataList);
                    }

                    break;
                // Village search result. Its district goes to the district field as text with a
                // null tag, as in fillHouseDetail for a listed village.
                case 2:
                    // Reads the village from the result extras, so this branch needs the returned
                    // intent to carry them.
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
                // A child screen returned OK with code 3, so the editor closes too.
                case 3:
                    finish();
                    break;
            }
        } else if (101 == resultCode) {// 房子朝向
            // Result code 101 carries an orientation pick. Its display text and id string are
            // written to the field.
            Bundle bundle = data.getExtras();
            String ID = bundle.getString("choose_ID");
            String obj = bundle.getString("choose_obj");

            binding.roomOrientationTv.setText(obj);
            binding.roomOrientationTv.setTag(ID);
        }
    }

    /**
     * Back opens the confirm dialog whenever isUpdateInfo is true. The checks that ignore back
     * while the upload or failure dialog shows run only when it is false.
     */
    @Override
    public void onBackPressed() {
        // 如果修改了编辑内容，提示用户保存
        if (isUpdateInfo()) {
            // isUpdateInfo always returns true, so this confirm dialog shows on every back press.
            showDelDialog();
        } else {
            //  上传框显示
            if (uploadDialog != null && uploadDialog.isShowing()) {
                // Ignores back while the upload dialog is showing.
                return;
            }

            // 失败框显示
            if (postFailureDialog != null && postFailureDialog.isShowing()) {
                return;
            }

            finish();
        }
    }

    /**
     * Returns true unconditionally, so back and the title-bar back both ask for confirmation.
     */
    private boolean isUpdateInfo() {
        return true;
    }

    /**
     * Unregisters the receiver registered in initWidget, so broadcasts stop reaching a destroyed
     * activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(uploadReceiver);
    }

    /**
     * Listens for UploadImgService broadcasts. It acts only on items whose task id equals taskId
     * and whose type is the house-sale task type.
     */
    public final BroadcastReceiver uploadReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent arg1) {
            final String action = arg1.getAction();
            // Task broadcast: status 2 means success and status 3 means failure. Other statuses
            // are ignored.
            if ("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK".equals(action)) {
                // 发布接口的进度
                UploadItem item = (UploadItem) arg1
                        .getSerializableExtra("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK_DATA");
                //区分上传的post
                if (taskId != null && taskId.equals(item.getTaskId())) {
                    // The type check keeps other task kinds sharing a task id from ending this
                    // screen.
                    if (TaskType.HOUSESELL.getCode() == item.getType()) {
                        if (item.getStatus() == 2) {
                            postSuccess(item.getBean());
                        } else if (item.getStatus() == 3) {
                            postFailure(item);
                        }
                    }
                }

            } else if ("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_IMG".equals(action)) {
                // 图片上传的进度
                UploadItem item = (UploadItem) arg1
                        .getSerializableExtra("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_IMG_DATA");
                // Image broadcast: status 1 carries progress for the current photo. Other statuses
                // are only logged.
                if (taskId != null && taskId.equals(item.getTaskId())) {
                    if (TaskType.HOUSESELL.getCode() == item.getType()) {
                        if (item.getStatus() == 1) {
                            // Progress text shows photos done out of photos to upload. Example: 5
                            // local photos with 2 left shows 3/5.
                            int picCount = getUploadableItems().size();
                            uploadDialog.setProgress(item.getProcess());
                            uploadDialog.setMessage("正在上传图片"
                                    + (picCount - item.getLeftcount()) + "/"
                                    + picCount);
                            Logger.logDebugWithTag("test", "上传图片process=" + item.getProcess());
                        } else {
                            Logger.logDebugWithTag("test", "图片上传成功了" + item.getStatus() + "&" + item.getTasksubId());
                        }
                    }

                }

            }

        }

    };

    /**
     * Receives a clip when launcherTop's intent reaches this running instance. A missing or null
     * video extra is ignored.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        if (intent != null) {
            // The clip goes through resultForVideo, which inserts it before the placeholder.
            EntityVideo video = (EntityVideo) intent.getSerializableExtra("video");
            if (video != null)
                resultForVideo(video);
        }
    }

    /**
     * Inflates the layout through view binding and sets it as the content view. binding is usable
     * from here on.
     */
    @Override
    public void setRootView() {
        // Must run before initWidget, which dereferences binding right away.
        binding = SellUpdateBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    /**
     * Fills the title from the village name, the room layout and the area. Example: village "Maple
     * Court", rooms "3", hall empty, bathrooms "1" and area "89" give "Maple Court 3室0厅1卫 89㎡".
     */
    public void generateTitle() {
        StringBuffer sb = new StringBuffer();

        // 小区
        HouseVillageBean village = (HouseVillageBean) binding.addressEt.getTag();
        // The village name is used only when an address has been picked, followed by a space.
        if (village != null) {
            sb.append(village.getName());
            sb.append(" ");
        }

        // 户型
        String room = binding.roomCountEt.getText().toString().trim();
        String hall = binding.hallCountEt.getText().toString().trim();
        String bathroom = binding.washCountEt.getText().toString().trim();

        // If any layout count is filled, the missing ones are written as 0, so the layout always
        // shows all three parts.
        if (!TextTimeUtils.isEmptyOrNull(room) || !TextTimeUtils.isEmptyOrNull(hall)
                || !TextTimeUtils.isEmptyOrNull(bathroom)) {

            if (!TextTimeUtils.isEmptyOrNull(room)) {
                sb.append(room + "室");
            } else {
                sb.append("0室");
            }

            if (!TextTimeUtils.isEmptyOrNull(hall)) {
                sb.append(hall + "厅");
            } else {
                sb.append("0厅");
            }
            if (!TextTimeUtils.isEmptyOrNull(bathroom)) {
                sb.append(bathroom + "卫");
            } else {
                sb.append("0卫");
            }
            sb.append(" ");

        }

        // 面积
        String area = binding.roomAreaEt.getText().toString().trim();
        if (!TextTimeUtils.isEmptyOrNull(area)) {
            sb.append(area + "㎡");
        }

        // The title is cleared first, so with no data it stays empty and the user sees a toast
        // asking for some details.
        binding.titleEt.setText(null);
        if (!TextTimeUtils.isEmptyOrNull(sb.toString())) {
            binding.titleEt.setText(sb.toString());
            binding.titleEt.setSelection(binding.titleEt.getText().length());
        } else {
            MessageUtils.showToastText(mContext, "请先填写一点儿信息给点提示嘛");
        }


    }

}
