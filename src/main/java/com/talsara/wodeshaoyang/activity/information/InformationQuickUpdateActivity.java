/*
 * Lets a logged-in user edit an existing classified post, chosen by an int "type" extra and an
 * "id" extra, by changing its media, description, contact details and source. initWidget reads the
 * extras, builds the media grid and requests the post's detail, which dispatchNetResponse uses to
 * prefill the form. On commit, submitPublish validates the input, and a newly recorded local video
 * is uploaded (cover first, then video) through the shared ImageUploader before the type-specific
 * update request is sent. If that request succeeds and newly picked local pictures remain, they
 * are saved as upload records and handed to UploadImgService, whose local broadcasts drive the
 * progress dialog and the final success or failure. The image list with its trailing empty "add"
 * slot, uploadFlag, taskId and processDialog are shared across these steps.
 */
package com.talsara.wodeshaoyang.activity.information;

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
import android.text.Editable;
import android.text.TextWatcher;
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
import com.talsara.wodeshaoyang.data.helper.UsedRequestHelper;
import com.talsara.wodeshaoyang.data.house.HouseDetailBean;
import com.talsara.wodeshaoyang.data.information.CarSpecificInfoDetailBean;
import com.talsara.wodeshaoyang.data.information.InformationCarPublishParamsEntity;
import com.talsara.wodeshaoyang.data.information.InformationHouseSalePublishParamsEntity;
import com.talsara.wodeshaoyang.data.information.InformationPublishParamsBean;
import com.talsara.wodeshaoyang.data.information.InformationQuickPublishParamsEntity;
import com.talsara.wodeshaoyang.data.information.InformationReleaseUserBuyBean;
import com.talsara.wodeshaoyang.data.information.InformationUsedPublishParamsEntity;
import com.talsara.wodeshaoyang.data.pelranex.EntityVideo;
import com.talsara.wodeshaoyang.data.used.UsedDetailBean;
import com.talsara.wodeshaoyang.enums.TaskType;
import com.talsara.wodeshaoyang.service.UploadImgService;

import app.list.adapter.PromotionPlanAdapter;
import app.list.adapter.PublishImageAdapter;
import app.callback.LoginCallback;
import app.callback.VoidCallback;
import app.config.ServerIds;
import app.binding.InformationQuickReleaseBinding;
import app.dialog.BottomMenuDialog;
import app.dialog.PhotoSelectDialog;
import app.dialog.ProgressDialog2;
import files.FileUtils2;
import app.image.IntPair;
import menu.MenuDialog;
import app.map.MessageUtils;
import app.popup.NoticePopupHelper;
import app.strings.Messages;
import app.util2.DateUtils2;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.BitmapUtils;
import app.util.ColorHelper;
import app.util.DialogHelper;
import app.util.GifUtils;
import util.ImageUploader;
import app.util.NumberFormats;
import app.util.PermissionUtils;
import app.util.StorageUtils;
import app.util.UploadPaths;
import app.util.UrlBuilder;
import app.util.ViewStyles;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * initData and initWidget both touch binding, so they depend on setRootView having inflated the
 * layout before either of them runs.
 */
public class InformationQuickUpdateActivity extends BaseTitleBarActivity2 {

    private InformationQuickReleaseBinding binding;
    /**
     * Id of the post being edited, taken from the "id" extra. It selects the detail request in
     * loadDetail and is set as the id of every update request, so each submit targets the same
     * post.
     */
    private String infoId;
    /**
     * Filled from the publish response in dispatchNetResponse and kept, so postSuccess can still
     * open the result screen when the upload service reports completion later.
     */
    private ForumPostEntity postEntity;
    /**
     * Read from the "ClassificationInfoBean" extra and may stay null. submitPublish reads its
     * minimum price and count when a custom promotion is entered.
     */
    private ClassificationInfoBean classificationInfo;

    /**
     * Ordered grid content shared with imageAdapter: an optional video item, image items with
     * server paths (pic/thbpic) or local paths (localPic), and, while there is room, one trailing
     * item with neither local path nor server thumbnail that acts as the add button.
     */
    private List imageItems = new ArrayList();  //发布的文件（网络图片、本地图片、视频）
    /**
     * Replaced by the classification's list in initData; setupPromotionList hands whatever list
     * this field holds at that moment to the adapter.
     */
    private List promotionPlans = new ArrayList();
    /**
     * True while the custom plan panel is expanded. togglePromotion flips it, and choosing a
     * listed plan collapses the panel and resets it to false.
     */
    private boolean promotionOpened = false;
    /**
     * From the "fromBattery" extra. When true, the switch is forced on at setup and a later
     * attempt to turn it off puts it back on.
     */
    private boolean fromBattery;
    /**
     * Promotion data filled in submitPublish and given the post id and a type string in
     * dispatchNetResponse. It is set to null when the switch is turned off or when no plan is
     * selected.
     */
    private BatteryPublishEntity batteryEntity = null;
    private PromotionPlanAdapter promotionAdapter;
    /**
     * Only read in publishByType; when non-null, its latitude and longitude are sent as strings.
     */
    private TencentLocation location;
    private LoginBean loginUser;
    /**
     * Promotion choice: -2 means none, -1 means the custom panel is open, and a value of 0 or more
     * is an index into promotionPlans. submitPublish picks its branch from this value.
     */
    private int selectedPromotion = -2;
    private BottomMenuDialog photoDialog;
    /**
     * Path of the file the camera writes to. It is set just before the capture intent starts, and
     * onActivityResult request 1 reads it back.
     */
    private String cameraFilePath;
    /**
     * From the "type" extra, default 0. It selects the title, the detail request, the update
     * request, the upload task type and the promotion type string. Values 2, 3, 5, 6, 7, 8 and 9
     * have their own branches.
     */
    private int publishType;
    /**
     * Set only for the listed types and copied into the post entity as its type name; for any
     * other type it stays null.
     */
    private String typeName;
    /**
     * Grid cell side in pixels, computed in setupImageGrid. It is also used as the decode size for
     * camera photos.
     */
    private int imageWidth;
    private int imageHeight;
    /**
     * Two source choices with ids "0" and "1". showMenuPicker offers them, and the detail loaders
     * match the server's identity value against these ids.
     */
    private List menuItems = new ArrayList();
    /**
     * Created anew by every showCustomProcessDialog call. Upload callbacks and the broadcast
     * receiver write progress into whichever instance is current.
     */
    private ProgressDialog2 processDialog;
    /**
     * Byte total reported by the cover upload's initUpload; it is the denominator for the cover
     * upload percentage.
     */
    private int uploadImgTotal;
    /**
     * Byte total of the video upload, reset to 0 before each video upload so no progress is shown
     * until initUpload reports a value.
     */
    private int uploadVideoTotal;
    private PublishImageAdapter imageAdapter;
    /**
     * Set to the post id by saveUploadTasks. The receiver ignores every broadcast whose task id
     * differs, and while this is null it ignores all of them.
     */
    private String taskId;
    private Dialog delDialog;
    private Dialog postFailureDialog = null;
    private InformationReleaseUserBuyBean releaseUserBuy;

    private final static int maxPhotoCount = 10;
    private final static int defaultValue = 1;
    /**
     * Ten media entries plus the add slot, so a list of 11 means the grid is full.
     */
    private final static int maxImageListSize = maxPhotoCount + 1;

    /**
     * removeItem sets 2 when an item that exists only on the server is deleted. publishByType sets
     * 1 whenever any submitted image has a local path, so 1 overrides 2. Nothing resets it to 0,
     * and it is sent as the "isup" string.
     */
    private  int uploadFlag=0;//上传标志 0（不需要编辑）1（增加图片）2 （删除图片）



    /**
     * Runs the login check first and starts the editor only from the login callback.
     * FLAG_ACTIVITY_NEW_TASK allows a non-Activity context to start it, and the id and type extras
     * pick the post to load.
     */
    public static void launcher(Context context, int type,String id) {
        LoginActivity.loginWithListener(context, new LoginCallback() {
            @Override
            public void onLogin(LoginBean loginUser) {
                Intent intent = new Intent(context, InformationQuickUpdateActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("id", id);
                intent.putExtra("type", type);
                context.startActivity(intent);
            }
        });
    }
    /**
     * Carries only a recorded video and no type or id; onNewIntent reads the "video" extra and
     * adds it to the grid through resultForVideo.
     */
    public static void launcherTop(Context context, EntityVideo video) {
        LoginActivity.loginWithListener(context, new LoginCallback() {
            @Override
            public void onLogin(LoginBean loginUser) {
                Intent intent = new Intent(context, InformationQuickUpdateActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("video", video);
                context.startActivity(intent);
            }
        });
    }
    /**
     * Turns picked local files into grid items. Each item gets a random tile colour, its decoded
     * size, and a server file name built ahead of time, so the update request can name pictures
     * that UploadImgService uploads only after the post is saved. The method expects a non-empty
     * list and an image list whose last element is the add slot.
     */
    private void resultForImages(List list) {
        if (list != null) {
            List items = new ArrayList();
            for(int i=0;i<list.size();i++){
                LocalImageHelper.LocalFile localFile=(LocalImageHelper.LocalFile)list.get(i);

                //获取图片宽度、高度
                BitmapFactory.Options options = new BitmapFactory.Options();
                // With inJustDecodeBounds set, decodeFile fills only outWidth and outHeight
                // without allocating pixels; if decoding fails, both are -1.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(localFile.getOriginalUri(), options);

                ForumPublishContentImgsItem item=new ForumPublishContentImgsItem();
                item.setColorvalue(ColorHelper.nextColorHex());
                item.setDescTxtColor(Color.parseColor("#" + ColorHelper.nextColorHex()));
                item.setLocalPic(localFile.getOriginalUri());
                item.setLocalthbPic(localFile.getThumbnailUri());
                item.setPw(options.outWidth);
                item.setPh(options.outHeight);
                //生成网络地址名
                String userId=loginUser!=null?loginUser.id:"1001";
                // The loop index i is part of the name, so pictures picked in one batch get
                // distinct names even when they share a file sign and size.
                String pic=AppHelper.buildImagePath(i,userId,GifUtils.getFileSign(localFile.getOriginalUri()),options.outWidth,options.outHeight);
                String thbPic=AppHelper.toThumbnailName(pic);
                item.setPic(pic);
                item.setThbpic(thbPic);


                items.add(item);
            }

            // The last element is the add slot; the description and colours it holds move to the
            // first new item before the slot is dropped.
            int arrSize = imageItems.size();
            //检查发布信息描述,如果有值,现在获取,后面赋值
            ForumPublishContentImgsItem tempDescItem = (ForumPublishContentImgsItem) imageItems.get(arrSize - 1);
            int insertIndex = imageItems.size() - 1;

            ((ForumPublishContentImgsItem) items.get(0)).setDesc(tempDescItem.getDesc());
            ((ForumPublishContentImgsItem) items.get(0)).setDescTxtColor(tempDescItem.getDescTxtColor());
            ((ForumPublishContentImgsItem) items.get(0)).setColorvalue(tempDescItem.getColorvalue());


            // Example: 3 pictures plus the slot (size 4) and 2 picked: insert at index 3 gives 6,
            // removing the last element (the slot) gives 5, and 5 < 11 appends a new slot, giving
            // 6.
            imageItems.addAll(insertIndex,items);

            //删除最后一个字段
            imageItems.remove(imageItems.size() - 1);

            // Example: 8 pictures plus the slot and 2 picked gives 10 after the slot is dropped,
            // which is still under 11, so a slot returns. The picker's limit of 10 minus the
            // current photo count keeps the photos from going higher.
            if (imageItems.size() < maxImageListSize) {
                ForumPublishContentImgsItem addItem = new ForumPublishContentImgsItem();
                addItem.setColorvalue(ColorHelper.nextColorHex());
                addItem.setDescTxtColor(Color.parseColor("#" + ColorHelper.nextColorHex()));
                imageItems.add(addItem);//添加图片按钮
            }

            imageAdapter.setItems(imageItems);
            // Setting the adapter again rebinds the whole grid rather than notifying a single
            // change.
            binding.releaseFilesGv.setAdapter(imageAdapter);

            showImageGrid();
        }
    }



    /**
     * Adds a local video with its first frame as the thumbnail and fileType 1. It is inserted
     * before the last element, which is the add slot; if that pushes the list past 11, the slot is
     * dropped. Example: 10 items plus the slot becomes 12, and removing the slot leaves 11 with no
     * add button.
     */
    private void resultForVideo(EntityVideo video) {
        if (video != null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(video.getFirstImgPath(), options);
            //发布信息
            ForumPublishContentImgsItem videoEntity = new ForumPublishContentImgsItem();
            videoEntity.setLocalPic(video.getPath());
            videoEntity.setLocalthbPic(video.getFirstImgPath());
            videoEntity.setVtime(video.getDuration());
            videoEntity.setPw(options.outWidth);
            videoEntity.setPh(options.outHeight);
            videoEntity.setFileType(1);
            int addindex = imageItems.size() - 1;

            imageItems.add(addindex, videoEntity);

            if (imageItems.size() > maxImageListSize) {
                imageItems.remove(imageItems.size() - 1);
            }
            imageAdapter.setItems(imageItems);
            binding.releaseFilesGv.setAdapter(imageAdapter);

            showImageGrid();
        }
    }

    /**
     * Builds a 4-column grid of square cells and seeds imageItems with the add slot. This must run
     * before loadDetail and any picker, because they all insert relative to that trailing slot.
     */
    private void setupImageGrid() {
        int padding = NavigationBarUtils.dpToPx(mContext, 10.0F);
        binding.releaseFilesGv.setHorizontalSpacing(padding);
        binding.releaseFilesGv.setVerticalSpacing(padding);
        binding.releaseFilesGv.setPadding(padding, padding, padding, padding);
        int columns = 4;
        binding.releaseFilesGv.setNumColumns(columns);

        // Four columns leave three gaps plus the two edge paddings. Example: a 1080 px screen with
        // 10 dp = 30 px gives (1080 - 90 - 60) / 4 = 232 px per cell, after integer division.
        int width = (NavigationBarUtils.getScreenWidth(mContext) - padding * (columns - 1) - 2 * padding) / columns;
        imageHeight = width;
        imageWidth = imageHeight;
        //初始化发布图片
        ForumPublishContentImgsItem publistItem = new ForumPublishContentImgsItem();

        imageItems.add(publistItem);//添加图片按钮
        imageAdapter = new PublishImageAdapter(this, imageItems, new IntPair(imageWidth, imageHeight));
        imageAdapter.setOnDeleteClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete button carries its item in the view tag under selected_view.
                removeItem((ForumPublishContentImgsItem) v.getTag(R.id.selected_view));
            }
        });
        binding.releaseFilesGv.setAdapter(imageAdapter);

        //监听GridView点击事件
        binding.releaseFilesGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                closeKeyBoard();
                ForumPublishContentImgsItem selectItem = (ForumPublishContentImgsItem) imageAdapter.getItems().get(position);
                // An item with neither a local path nor a server thumbnail is the add slot, so
                // tapping it opens the picker.
                if (TextTimeUtils.isEmptyOrNull(selectItem.getLocalPic()) && TextTimeUtils.isEmptyOrNull(selectItem.getThbpic())) {
                    showPhotoPickerDialog();
                } else {
                    // previewMedia skips the slot, and the slot is always last, so the tapped
                    // position still points at the same media in the preview list.
                    previewMedia(imageItems, position);
                }
            }
        });
        showImageGrid();
    }

    private void showImageGrid() {
        binding.releaseFilesGv.setVisibility(View.VISIBLE);
    }

    /**
     * When nothing has focus, getCurrentFocus returns null; the exception that follows is only
     * logged, so the tap still proceeds.
     */
    private void closeKeyBoard() {
        try {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            Logger.logError(e.toString());
        }
    }

    /**
     * Builds the preview list, preferring local paths over server paths. A video keeps its file as
     * the video and its thumbnail as the url, while an image keeps its full picture as the url and
     * its thumbnail as thb_url. Items with neither path, such as the add slot, are skipped.
     */
    private void previewMedia(List list, int clickIndex) {
        if (list != null && list.size() > clickIndex) {
            List items = new ArrayList();
            Iterator iterator = list.iterator();

            while (iterator.hasNext()) {
                ForumPublishContentImgsItem item = (ForumPublishContentImgsItem) iterator.next();
                PhotoItem photoItem;
                if (!TextTimeUtils.isEmptyOrNull(item.getLocalPic())) {
                    photoItem = new PhotoItem();
                    if (isVideoItem(item)) {
                        photoItem.setType(1);//视频
                        photoItem.setVideo(item.getLocalPic());
                        photoItem.setUrl(item.getLocalthbPic());
                    } else {
                        photoItem.setType(0);//图片
                        photoItem.setUrl(item.getLocalPic());
                        photoItem.setThb_url(item.getLocalthbPic());
                    }

                    items.add(photoItem);
                } else if (!TextTimeUtils.isEmptyOrNull(item.getThbpic())) {
                    photoItem = new PhotoItem();
                    if (isVideoItem(item)) {
                        photoItem.setType(1);
                        photoItem.setVideo(item.getPic());
                        photoItem.setUrl(item.getThbpic());
                    } else {
                        photoItem.setType(0);
                        photoItem.setUrl(item.getPic());
                        photoItem.setThb_url(item.getThbpic());
                    }

                    items.add(photoItem);
                }
            }

            VideoPictureBrowseActivity.start(mContext, items, clickIndex, false);
        }
    }

    /**
     * A photo must have fileType 0 and either a local path or a server thumbnail, which rules out
     * both the video and the add slot.
     */
    private boolean isImageItem(ForumPublishContentImgsItem item) {
        return item.getFileType() == 0 && (!TextTimeUtils.isEmptyOrNull(item.getLocalPic()) || !TextTimeUtils.isEmptyOrNull(item.getThbpic()));
    }

    /**
     * Video detection uses the file suffix, not fileType. The local path is checked first, then
     * the server path, and only ".mp4" and ".MP4" match.
     */
    private boolean isVideoItem(ForumPublishContentImgsItem item) {
        if (!TextTimeUtils.isEmptyOrNull(item.getLocalPic()) && (item.getLocalPic().endsWith(".mp4") || item.getLocalPic().endsWith(".MP4"))) {
            return true;
        } else {
            return !TextTimeUtils.isEmptyOrNull(item.getPic()) && (item.getPic().endsWith(".mp4") || item.getPic().endsWith(".MP4"));
        }
    }

    /**
     * Counts entries whose path ends in mp4; the picker compares this count with 1 to refuse a
     * second video.
     */
    private int countVideoItems(List list) {
        int videos = 0;
        if (list != null && !list.isEmpty()) {
            Iterator iterator = list.iterator();

            while (iterator.hasNext()) {
                ForumPublishContentImgsItem item = (ForumPublishContentImgsItem) iterator.next();
                if (isVideoItem(item)) {
                    ++videos;
                }
            }
        }

        return videos;
    }

    /**
     * Counts photo entries; the picker subtracts this from 10 to limit how many more can be
     * chosen.
     */
    private int countPhotos(List list) {
        int photos = 0;
        if (list != null && !list.isEmpty()) {
            Iterator iterator = list.iterator();

            while (iterator.hasNext()) {
                ForumPublishContentImgsItem item = (ForumPublishContentImgsItem) iterator.next();
                if (isImageItem(item)) {
                    ++photos;
                }
            }
        }

        return photos;
    }

    /**
     * Returns the first video in list order, or null for an empty list or one with no video.
     */
    private ForumPublishContentImgsItem findVideoItem(List list) {
        if (list != null && !list.isEmpty()) {
            Iterator iterator = list.iterator();

            while (iterator.hasNext()) {
                ForumPublishContentImgsItem item = (ForumPublishContentImgsItem) iterator.next();
                if (isVideoItem(item)) {
                    return item;
                }
            }
        }

        return null;
    }

    /**
     * Removes a tile and makes sure an add slot exists again. Deleting an item that has a server
     * thumbnail and no local path marks the edit as a deletion.
     */
    private void removeItem(ForumPublishContentImgsItem item) {
        //编辑行为(增加、删除) 标记
        if(!TextTimeUtils.isEmptyOrNull(item.getThbpic()) && TextTimeUtils.isEmptyOrNull(item.getLocalPic())){
            uploadFlag=2;
        }
        imageItems.remove(item);
        // 11 equals maxImageListSize. The existing add slot has neither a local path nor a server
        // thumbnail, so while it is present no second slot is appended.
        if (imageItems.size() < 11) {
            boolean isaddAll = true;
            Iterator iterator = imageItems.iterator();

            while (iterator.hasNext()) {
                ForumPublishContentImgsItem cacheItem = (ForumPublishContentImgsItem) iterator.next();
                if (TextTimeUtils.isEmptyOrNull(cacheItem.getLocalPic()) && TextTimeUtils.isEmptyOrNull(cacheItem.getThbpic())) {
                    isaddAll = false;
                    break;
                }
            }

            if (isaddAll) {
                ForumPublishContentImgsItem addItem = new ForumPublishContentImgsItem();
                imageItems.add(addItem);
            }
        }
        imageAdapter.notifyDataSetChanged();
        showImageGrid();
    }

    /**
     * Hides the promotion row when the app config disables it. Otherwise the switch starts closed,
     * and when fromBattery is set it is switched on and locked on.
     */
    private void setupPromotionSwitch() {
        if (!this.isBatteryEnabled()) {
            binding.batteryLayout.setVisibility(View.GONE);
            binding.batterySwitch.setOpened(false);
        } else {
            binding.batterySwitch.setOpened(false);
            binding.batterySwitch.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
                public void toggleToOn(SwitchView view) {
                    binding.batterySwitch.toggleSwitch(true);
                }

                public void toggleToOff(SwitchView view) {
                    // Coming from the promotion flow, turning the switch off is undone by
                    // reopening it; otherwise promotion data is discarded.
                    if (fromBattery) {
                        binding.batterySwitch.setOpened(true);
                    } else {
                        binding.batterySwitch.toggleSwitch(false);
                        batteryEntity = null;
                    }

                }
            });
            if (fromBattery) {
                binding.batterySwitch.toggleSwitch(true);
                binding.batterySwitch.setOpened(true);
            }

        }
    }
    /**
     * Only shows the current length out of 500; no length cap is enforced here.
     */
    private void setupDescriptionCounter() {
        binding.descLength.setText("0/500");
        binding.descEt.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                binding.descLength.setText(s.length() + "/500");
            }

            public void afterTextChanged(Editable s) {
            }
        });
    }
    /**
     * Selecting a listed plan stores its position, and deselecting stores -2. Either way, an open
     * custom plan panel is collapsed, so a listed plan and a custom plan are never both active.
     */
    private void setupPromotionList() {
        promotionAdapter = new PromotionPlanAdapter(mContext, promotionPlans);
        binding.plan.promotionPlanList.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        binding.plan.promotionPlanList.setAdapter(promotionAdapter);
        promotionAdapter.setListener(new PromotionPlanAdapter.OnSelectListener() {
            public void onSelect(int pos, boolean isSelected) {
                if (isSelected) {
                    selectedPromotion = pos;
                } else {
                    selectedPromotion = -2;
                }

                if (binding.plan.customPlanContentLayout.getVisibility() == View.VISIBLE) {
                    promotionOpened = false;
                    binding.plan.customPlanSelectIv.setImageResource(R.mipmap.takeaway_order_normal);
                    binding.plan.customPlanContentLayout.setVisibility(View.GONE);
                }

            }
        });
    }

    /**
     * Offers album, video recording and camera. A fresh dialog replaces any visible one, and each
     * limit check shows a toast and leaves the dialog open.
     */
    private void showPhotoPickerDialog() {
        if (photoDialog != null && photoDialog.isShowing()) {
            photoDialog.dismiss();
        }
        BottomMenuDialog.Builder builder = new BottomMenuDialog.Builder(mContext);
        builder.addItem(getResources().getString(R.string.dialog_item_photo_tag1), new View.OnClickListener() {
            public void onClick(View v) {
                // 10 matches maxPhotoCount. Example: with 7 photos in the grid, the album may
                // return at most 10 - 7 = 3.
                if (countPhotos(imageItems) >= 10) {
                    MessageUtils.showToastText(mContext, "最多只能上传10张图片");
                    return;
                }
                requestPhotoPermission(10 - countPhotos(imageItems));
                photoDialog.dismiss();
            }
        });
        builder.addItem(getResources().getString(R.string.dialog_item_take_video_tag), new View.OnClickListener() {
            public void onClick(View v) {
                // Only one video is allowed; findVideoItem and the publish flow rely on that.
                if (countVideoItems(imageItems) >= 1) {
                    MessageUtils.showToastText(mContext, "只能上传1个视频");
                } else {
                    photoDialog.dismiss();
                    PermissionUtils.requestCameraPermission(InformationQuickUpdateActivity.this, "录制视频需要您授权系统相机", new PermissionUtils.PermissionCallback() {
                        public void onSuccess() {
                            GardenVideoSecretMainActivity.launcher(mActivity, 19);
                        }

                        public void onFailed() {
                        }
                    });
                }
            }
        });
        builder.addItem(getResources().getString(R.string.dialog_item_take_photo_tag), new View.OnClickListener() {
            public void onClick(View v) {
                if (countPhotos(imageItems) >= 10) {
                    MessageUtils.showToastText(mContext, "最多只能上传10张图片");
                    return;
                }
                camera();
                photoDialog.dismiss();
            }
        });
        photoDialog = builder.create();
        photoDialog.show();
    }

    /**
     * The parameter shadows the class constant of the same name and is the per-call limit passed
     * to the selector.
     */
    private void requestPhotoPermission(final int maxPhotoCount) {
        PermissionUtils.requestAlbumPermission(this, "上传图片需要您授权系统相册权限", new PermissionUtils.PermissionCallback() {
            public void onSuccess() {
                (new PhotoSelectDialog(mContext, maxPhotoCount, new PhotoSelectDialog.SelectCallback() {
                    public void onGetSuccess(List list) {
                        resultForImages(list);
                    }
                })).show();
            }

            public void onFailed() {
            }
        });
    }




    /**
     * Each link of the config chain is null-checked, so a missing config counts as disabled; only
     * getIsBattery() == 1 enables it.
     */
    private boolean isBatteryEnabled() {
        return BaseApplication.getInstance().getAppConfig() != null && BaseApplication.getInstance().getAppConfig().getAbout() != null && BaseApplication.getInstance().getAppConfig().getAbout().getIsBattery() == 1;
    }
    /**
     * The promotion row is kept only when either the promote flag or the custom flag is "1", and
     * the custom plan part is shown only for the custom flag. The identity menu is filled here,
     * before any detail response can try to match against it.
     */
    @Override
    public void initData() {
        super.initData();
        classificationInfo = (ClassificationInfoBean) getIntent().getSerializableExtra("ClassificationInfoBean");
        if (classificationInfo != null) {
            promotionPlans = classificationInfo.getList();
            if ("1".equals(classificationInfo.getPromoteFlag()) || "1".equals(classificationInfo.getCustomFlag())) {
                if ("1".equals(classificationInfo.getCustomFlag())) {
                    binding.plan.customPlanLayout.setVisibility(View.VISIBLE);
                } else {
                    binding.plan.customPlanLayout.setVisibility(View.GONE);
                }
            } else {
                binding.batteryLayout.setVisibility(View.GONE);
            }
        }

        OMenuItem item = new OMenuItem();
        item.setName("个人");
        item.setId("0");
        menuItems.add(item);
        item = new OMenuItem();
        item.setName("中介");
        item.setId("1");
        menuItems.add(item);
    }

    /**
     * The order matters: type and id are read before loadDetail uses them, and setupImageGrid
     * creates the add slot and adapter that the detail loaders insert into. The receiver
     * registered here is unregistered in onDestroy.
     */
    @Override
    public void initWidget() {
        super.initWidget();
        publishType = getIntent().getIntExtra("type", 0);
        infoId=getIntent().getStringExtra("id");
        // Types outside the listed branches keep the default title and leave typeName null.
        if (publishType == 2) {
            typeName = getString(R.string.task_type_house_rent_str);
            setTitle(typeName);
        } else if (publishType == 3) {
            typeName = getString(R.string.task_type_house_sale_str);
            setTitle(typeName);
        } else if (publishType == 9) {
            typeName = getString(R.string.task_type_business_transfer_str);
            setTitle(typeName);
        }else if (publishType == 8) {
            typeName = getString(R.string.task_type_store_transfer_str);
            setTitle(typeName);
        }else if (publishType == 6) {
            typeName = getString(R.string.task_type_shop_rental_str);
            setTitle(typeName);
        }else if (publishType == 5) {
            typeName = "车辆";
            setTitle(typeName);
        }else if (publishType == 7) {
            typeName = "二手市场";
            setTitle(typeName);
        }
        setmOnLeftClickListener(new TitleLeftClickListener() {
            @Override
            public void onClick() {
                // isUpdateInfo returns true, so the title's back arrow opens the save-confirmation
                // dialog.
                if(isUpdateInfo()){
                    showDelDialog();
                }else {
                    finish();
                }
            }
        });
        ViewStyles.styleCheckBox(binding.checkIv, binding.serveInfoTv);

        loginUser = BaseApplication.getInstance().getLoginUser();
        fromBattery = this.getIntent().getBooleanExtra("fromBattery", false);

        setupImageGrid();
        setupPromotionSwitch();
        setupDescriptionCounter();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK");//上传任务信息
        intentFilter.addAction("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_IMG");//上传图片信息
        LocalBroadcastManager.getInstance(mContext).registerReceiver(uploadReceiver, intentFilter);


        // The loading state started here ends in dispatchNetResponse, whose detail branches call
        // loadSuccess or loadFailure.
        loading();
        loadDetail();

        setupPromotionList();

        binding.plan.customPlanSelectIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePromotion();
            }
        });
        //温馨提示
        binding.batteryNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NoticePopupHelper.showBatteryNotice(mContext, binding.descEt);
            }
        });
        binding.bottomBar.identityLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMenuPicker();
            }
        });
        // A tap on serveInfoLayout submits the form, while a tap on serveInfoTv opens the contract
        // page in WebViewActivity.
        binding.serveInfoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commit();
            }
        });
        binding.serveInfoTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openServerInfo();
            }
        });
    }
    @Override
    public void setRootView() {
        binding = InformationQuickReleaseBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    /**
     * Non-OK results are ignored, so a cancelled capture adds nothing. Request 1 is the camera
     * shot started in camera(); it decodes the photo at cell size (first = height, second = width)
     * and falls through into the break shared with request 2. Request 3 finishes the screen.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1://拍照
                    if (cameraFilePath == null) {
                        return;
                    }

                    IntPair size = new IntPair();
                    size.setSecond(imageWidth);
                    size.setFirst(imageHeight);
                    List images = new ArrayList();
                    // resultForImages casts each element to LocalImageHelper.LocalFile, so
                    // decodeScaled must return that type here.
                    images.add(BitmapUtils.decodeScaled(cameraFilePath, size));
                    this.resultForImages(images);
                case 2:
                default:
                    break;
                case 3:
                    finish();
            }
        }

    }

    @Override
    public void onBackPressed() {
        // isUpdateInfo returns true, so pressing back also goes through the save-confirmation
        // dialog.
        if(isUpdateInfo()){
            showDelDialog();
        }else {
            if(!(processDialog!=null && processDialog.isShowing())){
                if (!(postFailureDialog != null && postFailureDialog.isShowing())) {
                    finish();
                }
            }
        }



    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(uploadReceiver);
    }

    /**
     * After the camera permission is granted, the photo goes to the app image directory under the
     * current millisecond count plus ".png". If no directory is available, a storage toast is
     * shown and nothing starts.
     */
    private void camera() {
        PermissionUtils.requestCameraPermission(this, "拍照需要您授权系统相机权限", new PermissionUtils.PermissionCallback() {
            public void onSuccess() {
                File file = FileUtils2.getImageDir(mContext, false);
                if (file != null) {
                    // This action string is MediaStore.ACTION_IMAGE_CAPTURE, and "output" is
                    // MediaStore.EXTRA_OUTPUT, which tells the camera where to write the full-size
                    // image.
                    Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                    String filename = System.currentTimeMillis() + ".png";
                    File cameraFile = new File(file, filename);
                    cameraFilePath = cameraFile.getPath();
                    Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? FileProvider.getUriForFile(mContext, "com.talsara.wodeshaoyang.provider", cameraFile) : Uri.fromFile(cameraFile);
                    intent.putExtra("output", uri);
                    // Request code 1 is the one onActivityResult treats as a camera shot.
                    startActivityForResult(intent, 1);
                } else {
                    AppToast.showShort(mContext, Messages.storageUnavailable());
                }
            }

            public void onFailed() {
            }
        });
    }
    /**
     * The current choice is read from the identity view's tag and the new one is stored there.
     * submitPublish reads that tag and refuses to publish while it is null.
     */
    public void showMenuPicker() {
        OMenuItem item = (OMenuItem) binding.bottomBar.identityTv.getTag();
        MenuDialog dialog = new MenuDialog(mContext, menuItems, item);
        dialog.show();
        dialog.setItemListener(new MenuDialog.MenuItemListener() {
            public void onTablewareBack(OMenuItem item) {
                binding.bottomBar.identityTv.setTag(item);
                binding.bottomBar.identityTv.setText(item.getName());

            }
        });
    }

    /**
     * 点击切换促销计划.
     */
    public void togglePromotion() {
        // Closing clears the choice to -2. Opening switches to the custom plan (-1) and passes -1
        // to the adapter's toggleSelection, so no listed plan stays marked.
        if (promotionOpened) {
            promotionOpened = false;
            binding.plan.customPlanSelectIv.setImageResource(R.mipmap.takeaway_order_normal);
            binding.plan.customPlanContentLayout.setVisibility(View.GONE);
            selectedPromotion = -2;
        } else {
            promotionOpened = true;
            binding.plan.customPlanSelectIv.setImageResource(R.mipmap.takeaway_order_select);
            binding.plan.customPlanContentLayout.setVisibility(View.VISIBLE);
            if (promotionPlans != null && promotionPlans.size() > 0) {
                promotionAdapter.toggleSelection(-1);
            }
            selectedPromotion = -1;
        }

    }


    /**
     * Checks in order: account not forbidden, a description of at least 5 characters after
     * trimming, the promotion input, the agreement checkbox, contact name, phone, and source. The
     * first failure shows a toast and stops, and only a full pass reaches publishByType.
     */
    private void submitPublish() {

        if (loginUser.forbid == 1) {
            AppToast.showShort(mActivity, Messages.userForbidden());
        } else {
            String description = binding.descEt.getText().toString().trim();
            if(description.length()<5){
                MessageUtils.showToastText(mContext, "信息描述至少5个字符");
                return;
            }

            // -2 means no promotion; a negative or out-of-range index means the custom panel;
            // anything else is a valid index into promotionPlans.
            if (selectedPromotion == -2) {
                batteryEntity = null;
            } else if (selectedPromotion < 0 || promotionPlans == null || promotionPlans.size() <= 0 || promotionPlans.size() <= selectedPromotion) {
                String money = this.binding.plan.priceEt.getText().toString().trim();
                if (TextTimeUtils.isEmptyOrNull(money)) {
                    MessageUtils.showToastText(mContext, "请填写推广金额。");
                    return;
                }

                String countStr = this.binding.plan.personEt.getText().toString().trim();
                if (TextTimeUtils.isEmptyOrNull(countStr)) {
                    MessageUtils.showToastText(mContext, "请填写推广人数。");
                    return;
                }

                double price;
                try {
                    price = Double.parseDouble(money);
                } catch (NumberFormatException e) {
                    MessageUtils.showToastText(mContext, "请填写推广金额。");
                    return;
                }
                // Without a configured minimum, one viewer costs at least 0.01.
                double realPrice = TextTimeUtils.isEmptyOrNull(classificationInfo.getMinPrice()) ? 0.01 : Double.parseDouble(classificationInfo.getMinPrice());
                int count;
                try {
                    count = Integer.parseInt(countStr);
                } catch (NumberFormatException e) {
                    // An unparsable count becomes Integer.MAX_VALUE, which then fails the 9999999
                    // upper bound with the range toast instead of a parse error.
                    count = Integer.MAX_VALUE;
                }
                int realCount = TextTimeUtils.isEmptyOrNull(classificationInfo.getMinNum()) ? 1 : Integer.parseInt(classificationInfo.getMinNum());
                if (price < realPrice || price > 99999) {
                    MessageUtils.showToastText(mContext, "支付金额最小为" + realPrice + "，最大为99999。");
                    return;
                }

                if (count < realCount || count > 9999999) {
                    MessageUtils.showToastText(mContext, "推广人数最小为" + realCount + "，最大为9999999。");
                    return;
                }

                // Price per viewer: 20 for 10 viewers gives 2.0.
                double oncePrice = price / (double) count;
                // BigDecimal compares the total without binary rounding. Example: minimum 0.5 and
                // count 10 require at least 5.0, so a price of 4.99 is refused with "至少应该是5元".
                if (BigDecimal.valueOf(price).compareTo(
                        BigDecimal.valueOf(realPrice).multiply(BigDecimal.valueOf(count))) < 0) {
                    Toast.makeText(mContext, "根据您要求的推广人数，支付的金额至少应该是" + NumberFormats.formatDisplayPrice(count * realPrice + "") + "元哦！", Toast.LENGTH_LONG).show();
                    return;
                }

                batteryEntity.setNum(count);
                // Double concatenation prints the price with a decimal, so 20 becomes
                // "20.0元，推广给10人浏览".
                batteryEntity.setName(price + "元，推广给" + count + "人浏览");
                batteryEntity.setMoney(oncePrice);
                batteryEntity.setOntime(DateUtils2.formatDateCn(System.currentTimeMillis()));
            } else {
                // A listed plan supplies its count, name, bounty and plan id as strings, which are
                // parsed into the promotion entity.
                PromotionPlanBean planBean = (PromotionPlanBean) promotionPlans.get(selectedPromotion);
                if (planBean != null) {
                    batteryEntity.setNum(Integer.parseInt(planBean.getNum()));
                    batteryEntity.setName(planBean.getName());
                    batteryEntity.setMoney(Double.parseDouble(planBean.getBounty()));
                    batteryEntity.setOntime(DateUtils2.formatDateCn(System.currentTimeMillis()));
                    batteryEntity.setSetid(planBean.getId());
                }
            }

            if (!binding.checkIv.isChecked()) {
                AppToast.showShort(mContext, Messages.agreementNotChecked());
            } else {

                String contact = binding.bottomBar.contactEt.getText().toString().trim();
                if (TextTimeUtils.isEmptyOrNull(contact)) {
                    AppToast.showShort(mContext, "请填写联系人");
                    return;
                }

                String contactStr = this.binding.bottomBar.phoneEt.getText().toString().trim();
                if (TextTimeUtils.isEmptyOrNull(contactStr)) {
                    AppToast.showShort(mContext, "请填写电话");
                    return;
                }


                // The source choice comes from the tag set by showMenuPicker or by a detail
                // loader; without it no request is sent.
                OMenuItem sourceItem = (OMenuItem) binding.bottomBar.identityTv.getTag();
                if (sourceItem != null) {
                    publishByType(sourceItem.getId(),contact,contactStr);
                }else{
                    MessageUtils.showToastText(mContext, "请选择来源");
                    return;
                }

            }
        }
    }


    /**
     * Gathers the shared publish fields from the form. getPhotoItems leaves out the video and the
     * add slot, so only pictures go into the image list. The progress dialog is shown before
     * either path, and every later failure callback dismisses it.
     */
    private void publishByType(String identity, String contact, String contactStr) {
        InformationQuickPublishParamsEntity params = new InformationQuickPublishParamsEntity();
        params.setImgItems(getPhotoItems());
        params.setDescription( binding.descEt.getText().toString().trim());
        params.setLink_man(contact);
        params.setLink_mobile(contactStr);
        params.setLink_from(identity);
        params.setUserid(loginUser.id);
        if (location != null) {
            params.setLatitude(location.getLatitude() + "");
            params.setLongitude(location.getLongitude() + "");
        }
        // At most one video can be in the list, because the picker refuses a second one. With a
        // newly recorded local video the order is cover upload, then video upload, then publish;
        // otherwise the post is published directly, with a server video sent by its URLs.
        ForumPublishContentImgsItem videoItem = this.findVideoItem(this.imageItems);
        showCustomProcessDialog();
        if (videoItem != null && !TextTimeUtils.isEmptyOrNull(videoItem.getLocalPic())) {
            uploadImage(videoItem,params);
        }else{
            if (videoItem != null) {
                params.setVideoUrl(videoItem.getPic());
                params.setVideoFGUrl(videoItem.getThbpic());
            }
            publishByType(params);
        }
    }

    //上传图片
    private void uploadImage(ForumPublishContentImgsItem imageItem, InformationQuickPublishParamsEntity params) {
        processDialog.showProgressView();
        ImageUploader uploader = ImageUploader.getInstance();
        uploader.setCallback(new ImageUploader.UploadCallback() {
            @Override
            public void initUpload(final int i) {
                    if(!isDestoryed()) {
                        // Total bytes of the cover upload. Example: 512000 sent out of 2048000
                        // gives 25 percent below.
                        uploadImgTotal = i;
                        // The uploader's callbacks may arrive off the main thread, so dialog
                        // updates are posted with runOnUiThread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                processDialog.setMessage("正在上传图片" + StorageUtils.formatSize(i, true));
                            }
                        });
                    }
            }

            @Override
            public void onUploadError(String s) {
                dismissCustomProcessDialog();
                AppToast.showShort(mContext, Messages.publishFailed());
            }

            @Override
            public void onUploadFailed(int i) {
                dismissCustomProcessDialog();
                AppToast.showShort(mContext, Messages.publishFailed());
            }

            @Override
            public void onUploadProcess(final int i) {
                if(!isDestoryed()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (uploadImgTotal > 0) {
                                int p = (int) (i * 100f / uploadImgTotal);
                                processDialog.setProgress(p);
                            }
                        }
                    });
                }
            }

            @Override
            public void onUploadSucced(String r) {
                Logger.info(r);
                if(!isDestoryed()) {
                    if ("1".equals(r)) {
                        // The cover's server path is built from the same img_name and date that
                        // are sent as upload params below.
                        String thbPicPath = UploadPaths.getSharePath() + uploader.getParams().get("date") + "/" + uploader.getParams().get("img_name").toString();//缩略图网络相对地址
                        if (imageItem != null) {
                            imageItem.setThbpic(thbPicPath);
                            uploadVideo(imageItem,params);
                        }
                    } else {
                        // 上传失败
                        dismissCustomProcessDialog();
                        AppToast.showShort(mContext, Messages.publishFailed());
                    }
                }
            }
        });

        Map params1 = new HashMap();
        params1.put("account_id", String.valueOf(ServerIds.appIdA));
        params1.put("fr", "chat_file_specified");
        params1.put("subdir", "share");
        params1.put("check", "nocheck");
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imageItem.getLocalthbPic(), options);
        // The name takes the form millis_rand_width_height.png, using the cover's decoded size.
        String fileName = this.createFileName(options.outWidth, options.outHeight);
        params1.put("img_name", fileName);
        params1.put("date", DateUtils2.today());
        // The target folder comes from the app config's about section.
        params1.put("dir", BaseApplication.getInstance().getAppConfig().getAbout().folder);
        uploader.uploadWithCompress(imageItem.getLocalthbPic(), "Filedata", UploadPaths.getUploadUrl(), params1);
    }
    /**
     * Uploads the local video file. On success it stores the server path in the item and in the
     * params together with the cover path set earlier, then sends the update.
     */
    private void uploadVideo(final ForumPublishContentImgsItem item,final InformationQuickPublishParamsEntity params) {
        uploadVideoTotal=0;
        ImageUploader uploader = ImageUploader.getInstance();
        uploader.setCallback(new ImageUploader.UploadCallback() {
            @Override
            public void initUpload(final int i) {
                uploadVideoTotal=i;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        processDialog.setMessage("正在上传视频" + StorageUtils.formatSize(i, true));
                    }
                });
            }

            @Override
            public void onUploadError(String s) {
                dismissCustomProcessDialog();
                AppToast.showShort(mContext, Messages.publishFailed());
            }

            @Override
            public void onUploadFailed(int i) {
                dismissCustomProcessDialog();
                AppToast.showShort(mContext, Messages.publishFailed());
            }

            @Override
            public void onUploadProcess(final int i) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (uploadVideoTotal > 0) {
                            int p = (int) (i * 100f / uploadVideoTotal);
                            processDialog.setProgress(p);
                        }
                    }
                });
            }

            @Override
            public void onUploadSucced(String r) {
                if (!isDestoryed()) {
                    if ("1".equals(r)) {
                        // The server path is built from the same video_name and date sent as
                        // upload params below; the name still ends in .mp4, so isVideoItem keeps
                        // recognising the item.
                        String videoPath = UploadPaths.getBbsVideoSharePath() + uploader.getParams().get("date") + "/" + uploader.getParams().get("video_name").toString();
                        item.setPic(videoPath);
                        params.setVideoUrl(item.getPic());
                        params.setVideoFGUrl(item.getThbpic());

                        publishByType(params);
                    } else {
                        // 上传失败
                        dismissCustomProcessDialog();
                        AppToast.showShort(mContext, Messages.publishFailed());
                    }
                }
            }
        });

        Map params1 = new HashMap();
        params1.put("account_id", String.valueOf(ServerIds.appIdA));
        params1.put("fr", "bbs_video_specified");
        params1.put("subdir", "bbsv");
        params1.put("check", "nocheck");
        String name = GifUtils.getFileSign(item.getLocalPic());

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(item.getLocalthbPic(), options);
        File file = new File(item.getLocalPic());
        // Duration is divided by 1000 and size by 1024. Example: vtime 15300 and a 5242880-byte
        // file with a 720x1280 cover give millis_15_5120_720_1280.mp4.
        String fileName = this.createVideoFileName(name, item.getVtime(), file.length(), options.outWidth, options.outHeight);
        params1.put("video_name", fileName);
        params1.put("date", DateUtils2.today());
        params1.put("dir", BaseApplication.getInstance().getAppConfig().getAbout().folder_video);
        uploader.uploadFile(item.getLocalPic(), "Filedata", UploadPaths.getVideoUploadUrl(), params1, false);
    }

    /**
     * Sends the type-specific update for infoId with islightning 1. Types 2 and 3 use
     * houseSaleCreate with type 0 or 1. Types 8, 9 and 6 use shopRentCreate with shopRentType 2, 4
     * or 1. Type 5 uses carSalesCreate and type 7 uses UsedCreate. For any other type no request
     * is sent. Responses come back through dispatchNetResponse.
     */
    private void publishByType(InformationQuickPublishParamsEntity params) {
        if (publishType == 2) {
            InformationHouseSalePublishParamsEntity paramsEntity = new InformationHouseSalePublishParamsEntity();
            paramsEntity.setId(infoId);

            List<ForumPublishContentImgsItem> list=params.getImgItems();
            // Any picture with a local path means new files will be uploaded after the post is
            // saved, so isup becomes "1".
            for(ForumPublishContentImgsItem item:list){
                if(!TextTimeUtils.isEmptyOrNull(item.getLocalPic())){
                    uploadFlag=1;
                }
            }
            paramsEntity.setIsup(uploadFlag+"");
            paramsEntity.setType(0);//出租
            paramsEntity.setImgItems(params.getImgItems());
            paramsEntity.setDescription(params.getDescription());
            paramsEntity.setLink_man(params.getLink_man());
            paramsEntity.setLink_mobile(params.getLink_mobile());
            paramsEntity.setLink_from(params.getLink_from());
            paramsEntity.setUserid(params.getUserid());
            paramsEntity.setBattery(params.getBattery());
            paramsEntity.setIslightning(1);//快速编辑
            paramsEntity.setLatitude(params.getLatitude());
            paramsEntity.setLongitude(params.getLongitude());
            //视频
            paramsEntity.setVideoUrl(params.getVideoUrl());
            paramsEntity.setVideoFGUrl(params.getVideoFGUrl());
            HouseRequestHelper.houseSaleCreate(this, paramsEntity);
        } else if (publishType == 3) {
            InformationHouseSalePublishParamsEntity paramsEntity = new InformationHouseSalePublishParamsEntity();
            paramsEntity.setId(infoId);

            List<ForumPublishContentImgsItem> list=params.getImgItems();
            for(ForumPublishContentImgsItem item:list){
                if(!TextTimeUtils.isEmptyOrNull(item.getLocalPic())){
                    uploadFlag=1;
                }
            }
            paramsEntity.setIsup(uploadFlag+"");
            //视频
            paramsEntity.setVideoUrl(params.getVideoUrl());
            paramsEntity.setVideoFGUrl(params.getVideoFGUrl());
            paramsEntity.setType(1);//出售
            paramsEntity.setImgItems(params.getImgItems());
            paramsEntity.setDescription(params.getDescription());
            paramsEntity.setLink_man(params.getLink_man());
            paramsEntity.setLink_mobile(params.getLink_mobile());
            paramsEntity.setLink_from(params.getLink_from());
            paramsEntity.setUserid(params.getUserid());
            paramsEntity.setBattery(params.getBattery());
            paramsEntity.setIslightning(1);//快速编辑
            paramsEntity.setLatitude(params.getLatitude());
            paramsEntity.setLongitude(params.getLongitude());
            HouseRequestHelper.houseSaleCreate(this, paramsEntity);
        } else if (publishType == 8) {//转让
            InformationHouseSalePublishParamsEntity paramsEntity = new InformationHouseSalePublishParamsEntity();
            paramsEntity.setId(infoId);

            List<ForumPublishContentImgsItem> list=params.getImgItems();
            for(ForumPublishContentImgsItem item:list){
                if(!TextTimeUtils.isEmptyOrNull(item.getLocalPic())){
                    uploadFlag=1;
                }
            }
            paramsEntity.setIsup(uploadFlag+"");
            paramsEntity.setShopRentType(2);//门面转让
            //视频
            paramsEntity.setVideoUrl(params.getVideoUrl());
            paramsEntity.setVideoFGUrl(params.getVideoFGUrl());
            paramsEntity.setImgItems(params.getImgItems());
            paramsEntity.setDescription(params.getDescription());
            paramsEntity.setLink_man(params.getLink_man());
            paramsEntity.setLink_mobile(params.getLink_mobile());
            paramsEntity.setLink_from(params.getLink_from());
            paramsEntity.setUserid(params.getUserid());
            paramsEntity.setBattery(params.getBattery());
            paramsEntity.setIslightning(1);//快速编辑
            paramsEntity.setLatitude(params.getLatitude());
            paramsEntity.setLongitude(params.getLongitude());
            HouseRequestHelper.shopRentCreate(this, paramsEntity);
        }else if (publishType == 9) {//转让
            InformationHouseSalePublishParamsEntity paramsEntity = new InformationHouseSalePublishParamsEntity();
            paramsEntity.setId(infoId);

            List<ForumPublishContentImgsItem> list=params.getImgItems();
            for(ForumPublishContentImgsItem item:list){
                if(!TextTimeUtils.isEmptyOrNull(item.getLocalPic())){
                    uploadFlag=1;
                }
            }
            paramsEntity.setIsup(uploadFlag+"");
            paramsEntity.setShopRentType(4);//企业转让
            //视频
            paramsEntity.setVideoUrl(params.getVideoUrl());
            paramsEntity.setVideoFGUrl(params.getVideoFGUrl());
            paramsEntity.setImgItems(params.getImgItems());
            paramsEntity.setDescription(params.getDescription());
            paramsEntity.setLink_man(params.getLink_man());
            paramsEntity.setLink_mobile(params.getLink_mobile());
            paramsEntity.setLink_from(params.getLink_from());
            paramsEntity.setUserid(params.getUserid());
            paramsEntity.setBattery(params.getBattery());
            paramsEntity.setIslightning(1);//快速编辑
            paramsEntity.setLatitude(params.getLatitude());
            paramsEntity.setLongitude(params.getLongitude());
            HouseRequestHelper.shopRentCreate(this, paramsEntity);
        }else if (publishType == 6) {// 出租
            InformationHouseSalePublishParamsEntity paramsEntity = new InformationHouseSalePublishParamsEntity();
            paramsEntity.setId(infoId);
            List<ForumPublishContentImgsItem> list=params.getImgItems();
            for(ForumPublishContentImgsItem item:list){
                if(!TextTimeUtils.isEmptyOrNull(item.getLocalPic())){
                    uploadFlag=1;
                }
            }
            paramsEntity.setIsup(uploadFlag+"");
            paramsEntity.setShopRentType(1);//门店
            //视频
            paramsEntity.setVideoUrl(params.getVideoUrl());
            paramsEntity.setVideoFGUrl(params.getVideoFGUrl());
            paramsEntity.setImgItems(params.getImgItems());
            paramsEntity.setDescription(params.getDescription());
            paramsEntity.setLink_man(params.getLink_man());
            paramsEntity.setLink_mobile(params.getLink_mobile());
            paramsEntity.setLink_from(params.getLink_from());
            paramsEntity.setUserid(params.getUserid());
            paramsEntity.setBattery(params.getBattery());
            paramsEntity.setIslightning(1);//快速编辑
            paramsEntity.setLatitude(params.getLatitude());
            paramsEntity.setLongitude(params.getLongitude());
            HouseRequestHelper.shopRentCreate(this, paramsEntity);
        }else if (publishType == 5) {
            InformationCarPublishParamsEntity paramsEntity = new InformationCarPublishParamsEntity();
            List<ForumPublishContentImgsItem> list=params.getImgItems();
            for(ForumPublishContentImgsItem item:list){
                if(!TextTimeUtils.isEmptyOrNull(item.getLocalPic())){
                    uploadFlag=1;
                }
            }
            paramsEntity.setIsup(uploadFlag+"");
            paramsEntity.setUserid(params.getUserid());
            // The car branch rebuilds its image list from getPhotoItems, which applies the same
            // filter that filled params.
            paramsEntity.setImgItems(getPhotoItems());
            //视频
            paramsEntity.setVideoUrl(params.getVideoUrl());
            paramsEntity.setVideoFGUrl(params.getVideoFGUrl());
            paramsEntity.setDescription(params.getDescription());
            paramsEntity.setLink_man(params.getLink_man());
            paramsEntity.setLink_mobile(params.getLink_mobile());
            paramsEntity.setLink_from(params.getLink_from());
            paramsEntity.setIslightning(1);//快速编辑
            paramsEntity.setLatitude(params.getLatitude());
            paramsEntity.setLongitude(params.getLongitude());
            paramsEntity.setId(infoId);
            InformationHelper.carSalesCreate(this, paramsEntity);
        }else if (publishType == 7) {
            InformationUsedPublishParamsEntity paramsEntity = new InformationUsedPublishParamsEntity();
            paramsEntity.setId(infoId);
            List<ForumPublishContentImgsItem> list=params.getImgItems();
            for(ForumPublishContentImgsItem item:list){
                if(!TextTimeUtils.isEmptyOrNull(item.getLocalPic())){
                    uploadFlag=1;
                }
            }
            paramsEntity.setIsup(uploadFlag+"");
            paramsEntity.setUserid(params.getUserid());
            paramsEntity.setImgItems(params.getImgItems());
            //视频
            paramsEntity.setVideoUrl(params.getVideoUrl());
            paramsEntity.setVideoFGUrl(params.getVideoFGUrl());
            paramsEntity.setDescription(params.getDescription());
            paramsEntity.setLink_man(params.getLink_man());
            paramsEntity.setLink_mobile(params.getLink_mobile());
            paramsEntity.setLink_from(params.getLink_from());
            paramsEntity.setIslightning(1);//快速编辑
            paramsEntity.setLatitude(params.getLatitude());
            paramsEntity.setLongitude(params.getLongitude());
            UsedRequestHelper.UsedCreate(this, paramsEntity);
        }

    }







    /**
     * The random part is 1000 to 9999: (Math.random() * 9 + 1) * 1000 lies in [1000, 10000) before
     * the int cast. Example output: millis_4821_720_1280.png.
     */
    private String createFileName(int width, int height) {
        int rand = (int) ((Math.random() * 9.0D + 1.0D) * 1000.0D);
        long currentTimeMillis = System.currentTimeMillis();
        return currentTimeMillis + "_" + rand + "_" + width + "_" + height + ".png";
    }

    /**
     * The fileId argument plays no part in the name; duration becomes seconds and size becomes
     * kilobytes.
     */
    private String createVideoFileName(String fileId, long videoDuration, long fileSize, int width, int height) {
        long currentTimeMillis = System.currentTimeMillis();
        return currentTimeMillis + "_" + videoDuration / 1000L + "_" + fileSize / 1024L + "_" + width + "_" + height + ".mp4";
    }



    //上传任务服务通知
    private final BroadcastReceiver uploadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK".equals(action)) {
                UploadItem item = (UploadItem) intent.getSerializableExtra("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK_DATA");
                //验证当前TaskID
                if (taskId == null || !taskId.equals(item.getTaskId())) {
                    return;
                }
                if (toTaskType(publishType).getCode() == item.getType()) {
                    if (item.getStatus() == 2) {//上传成功
                        postSuccess(item.getBean());
                    } else if (item.getStatus() == 3) {//上传失败
                        postFailure(item);
                    }
                }
            } else if ("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_IMG".equals(action)) {//上传图片任务
                UploadItem item = (UploadItem) intent.getSerializableExtra("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_IMG_DATA");
                if (taskId == null || !taskId.equals(item.getTaskId())) {
                    return;
                }
                if (toTaskType(publishType).getCode() == item.getType()) {
                    if (item.getStatus() == 1) {//上传中
                        // The denominator is the number of local pictures. Example: 4 local
                        // pictures with leftcount 1 show "正在上传图片3/4".
                        int imgs = getUploadableImages().size();
                        processDialog.setProgress(item.getProcess());
                        processDialog.setMessage("正在上传图片" + (imgs - item.getLeftcount()) + "/" + imgs);
                        Logger.logDebugWithTag("test", "上传图片process=" + item.getProcess());
                    } else {
                        Logger.logDebugWithTag("test", "图片上传成功了" + item.getStatus() + "&" + item.getTasksubId());
                    }
                }
            }
        }
    };
    /**
     * 获取图片类型的任务类型
     */
    private TaskType toTaskType(int publishType) {
        // Maps the publish type onto the upload task type; any unlisted value falls back to HOUSE.
        TaskType ret = null;
        if (publishType == 2) {
            ret=TaskType.HOUSE;
        } else if (publishType == 3) {
            ret=TaskType.HOUSESELL;
        } else if (publishType == 9) {
            ret=TaskType.BUSINESSTRANS;
        }else if (publishType == 8) {
            ret=TaskType.SHOPTRANS;
        }else if (publishType == 6) {
            ret=TaskType.SHOPRENT;
        }else if (publishType == 5) {
            ret=TaskType.CAR;
        }else if (publishType == 7) {
            ret=TaskType.USED;
        }else {
            ret=TaskType.HOUSE;
        }
        return ret;
    }




    /**
     * Opens the contract URL in WebViewActivity with sharing turned off.
     */
    public void openServerInfo() {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("uri_key", UrlBuilder.contractUrl());
        intent.putExtra("name", getString(R.string.title_webview_server_info));
        intent.putExtra("shareflag", false);
        startActivity(intent);
    }

    /**
     * Runs the login check again and refreshes loginUser before validating, so the forbid flag and
     * the user id used later come from the latest login.
     */
    public void commit() {
        LoginActivity.loginWithListener(mContext, new LoginCallback() {
            @Override
            public void onLogin(LoginBean loginUser) {
                InformationQuickUpdateActivity.this.loginUser = loginUser;
                submitPublish();
            }
        });
    }

    private void dismissCustomProcessDialog() {
        if (processDialog != null && processDialog.isShowing()) {
            processDialog.dismiss();
        }

    }

    /**
     * Each call replaces the field with a new dialog that an outside touch cannot close.
     */
    private void showCustomProcessDialog() {
        processDialog = new ProgressDialog2(this);
        processDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
        processDialog.setCanceledOnTouchOutside(false);
        processDialog.show();
    }

    /**
     * The first callback dismisses the dialog and closes the editor; the second only dismisses it
     * and stays on the form.
     */
    private void showDelDialog() {
        if (delDialog != null && delDialog.isShowing()) {
            delDialog.dismiss();
        }
        delDialog = DialogHelper.Dialogs.confirmInfoEditSave(mContext,
                new VoidCallback() {
                    @Override
                    public void onCallBack(){
                        delDialog.dismiss();
                        finish();
                    }
                    },
                new VoidCallback() {
                    @Override
                    public void onCallBack(){
                        delDialog.dismiss();
                        }
                    });

    }

    /**
     * Reached from the receiver after the service finishes the pictures. It uses the postEntity
     * saved from the publish response, lets the broadcast bean's status override it, then always
     * finishes.
     */
    private void postSuccess(PublishSetBean bean) {

        dismissCustomProcessDialog();
        if (postEntity != null) {
            postEntity.setInfotype(publishType);
            postEntity.setInfotypeName(typeName);
            if (bean != null) {
                postEntity.setStatus(bean.status);
            }
            InformationReleaseSuccessActivity.launch(mContext, postEntity);
        }
        finish();
    }

    private void postFailure(UploadItem item) {
        dismissCustomProcessDialog();
        showPostFailureDialog(item);
    }

    /**
     * Retry works only with a network connection: it shows a new progress bar, reloads the saved
     * task by task id, user and type, and restarts the service, which sends further broadcasts
     * under the same taskId. Without a network the retry tap does nothing. The other button closes
     * the editor.
     */
    private void showPostFailureDialog(final UploadItem item) {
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
                            processDialog.showProgressView();
                            TaskInfoEntity task = TaskInfoDB.getInstance(InformationQuickUpdateActivity.this).
                                    queryObjByTaskId(item.getTaskId(), item.getUserId(), item.getType());
                            goupload(task);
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
        postFailureDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Consuming the back key keeps the dialog open until one of its two buttons is
                // used.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                } else {
                    return false;
                }
            }
        });
    }


    /**
     * Returns a new list of photo entries only, without the video or the add slot; it returns null
     * only when imageItems is null.
     */
    private List getPhotoItems() {
        List items = null;
        if (imageItems != null) {
            items = new ArrayList();
            Iterator iterator = imageItems.iterator();
            while (iterator.hasNext()) {
                ForumPublishContentImgsItem item = (ForumPublishContentImgsItem) iterator.next();
                if (isImageItem(item)) {
                    items.add(item);
                }
            }
        }
        return items;
    }


    /**
     * Pictures picked on the device and not yet uploaded. Their presence decides whether upload
     * records are saved, and their count is the progress denominator.
     */
    public final List getUploadableImages() {
        List items = null;
        if (imageItems != null) {
            items = new ArrayList();
            Iterator iter = imageItems.iterator();
            while (iter.hasNext()) {
                ForumPublishContentImgsItem item = (ForumPublishContentImgsItem) iter.next();
                if (isImageItem(item) && !TextTimeUtils.isEmptyOrNull(item.getLocalPic())) {
                    items.add(item);
                }
            }
        }
        return items;
    }

    /**
     * Passes the whole task entity to UploadImgService under the task-id extra key.
     */
    private void goupload(TaskInfoEntity info) {
        Intent service = new Intent(this, UploadImgService.class);
        service.putExtra("com.talsara.wodeshaoyang.INTNET_PARAM_DATA_TASKID", info);
        startService(service);
    }

    /**
     * Runs only when local pictures exist. Setting taskId here is what lets the receiver accept
     * this task's broadcasts. One task record and one image record per local picture are saved,
     * each image record keyed to the post id and carrying the server names generated at pick time,
     * before the service starts.
     */
    private void saveUploadTasks(String taskId, boolean checkDelImg, TaskType tasktype) {
        List items = this.getUploadableImages();
        if (items != null && !items.isEmpty()) {
            processDialog.showProgressView();
            this.taskId = taskId;
            TaskInfoEntity task = new TaskInfoEntity();
            task.setStarttime(System.currentTimeMillis());
            task.setTaskId(taskId);
            task.setTaskInfo(binding.descEt.getText().toString().trim());
            task.setStarttime(System.currentTimeMillis());
            task.setUserId(loginUser.id);
            task.setTasktype(tasktype.getCode());
            task.setTaskStatus(0);
            TaskInfoDB.getInstance(this).save(task);
            Iterator iterator = items.iterator();
            while (iterator.hasNext()) {
                ForumPublishContentImgsItem item = (ForumPublishContentImgsItem) iterator.next();
                if (!TextTimeUtils.isEmptyOrNull(item.getLocalPic())) {
                    UploadImgEntity entity = new UploadImgEntity();
                    entity.setLocalPic(item.getLocalPic());
                    entity.setLocalThumbPic(item.getLocalthbPic());
                    entity.setServerPicUrl(item.getPic());
                    entity.setServerThumbPicUrl(item.getThbpic());
                    entity.setPh(item.getPh());
                    entity.setPw(item.getPw());
                    entity.setTime(System.currentTimeMillis());
                    entity.setRecordeId(taskId);
                    entity.setUploadStatus(0);
                    entity.setRecordeType(tasktype.getCode());
                    ImgUploadDB.getInstance(this).save(entity);
                }
            }
            //启动上传服务
            goupload(task);
        }
    }

    @Override
    public void LoadingFarlureClickCallBack() {
    }


    /**
     * For each request id, a code of "500" means the result object is read, "-1" shows a network
     * error, and anything else shows the server message. The publish branches store the post, give
     * any promotion the post id and a type string, and either hand local pictures to the upload
     * service or finish straight away. The detail branches end the loading state and fill the
     * form.
     */
    @Override
    public void dispatchNetResponse(String code, int taskId, final String message, Object obj) {

        switch (taskId) {
            case 602118://获取发布参数
                // Shows the user's publish count tip from the returned parameters.
                if ("500".equals(code)) {
                    InformationPublishParamsBean info = (InformationPublishParamsBean) obj;
                    if (info != null) {
                        showReleaseCount(info.getUset());
                    }
                } else if ("-1".equals(code)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.loadFailed(), message);
                }
                break;
            case 524292://房屋、商铺发布
                if ("500".equals(code)) {
                    try {
                        postEntity = (ForumPostEntity) obj;
                        //一级分类
                        if (postEntity != null) {
                            postEntity.setInfotype(publishType);
                            postEntity.setInfotypeName(typeName);
                            // The type string depends on publishType; an unlisted type leaves the
                            // promotion's type unset.
                            if (batteryEntity != null) {
                                //二级分类(供Battery.Task作为参数)
                                batteryEntity.setPid(postEntity.getId());
                                if (publishType == 2) {
                                    batteryEntity.setType("5");
                                } else if (publishType == 3) {
                                    batteryEntity.setType("6");
                                } else if (publishType == 9) {
                                    batteryEntity.setType("12");
                                }else if (publishType == 8) {
                                    batteryEntity.setType("11");
                                }else if (publishType == 6) {
                                    batteryEntity.setType("9");
                                }
                            }
                        } else {
                            dismissCustomProcessDialog();
                            AppToast.showShort(mContext, Messages.emptyResult());
                            // This break leaves the switch from inside the try, after the dialog
                            // is closed.
                            break;
                        }
                        List imgList = this.getUploadableImages();
                        // With pictures to upload, the dialog stays open and completion arrives
                        // later through the receiver and postSuccess.
                        if (imgList != null && !imgList.isEmpty()) {
                            saveUploadTasks(postEntity.getId(), false, toTaskType(publishType));
                        } else {
                            //任务处理成功
                            dismissCustomProcessDialog();
                            // Status "1" shows the reward toast with points and experience; status
                            // "0" shows the pending-review toast.
                            if (postEntity != null && "1".equals(postEntity.getStatus())) {
                                AppToast.showShort(mContext, Messages.publishReward(postEntity.getJifen(), postEntity.getEmpiric()));
                            } else if (postEntity != null && "0".equals(postEntity.getStatus())) {
                                AppToast.showShort(mContext, Messages.pendingReview());
                            }
                            if (postEntity != null) {
                                postEntity.setInfotype(publishType);
                                postEntity.setInfotypeName(typeName);
                                InformationReleaseSuccessActivity.launch(mContext, postEntity);
                            }
                            finish();
                            return;
                        }
                    } catch (Exception e) {
                        Logger.logError(e.toString());
                        dismissCustomProcessDialog();
                        AppToast.showShort(mActivity, Messages.publishFailed());
                    }
                } else if ("-1".equals(code)) {
                    dismissCustomProcessDialog();
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    dismissCustomProcessDialog();
                    AppHelper.showJsonMessageToast(mActivity, Messages.publishFailed(), message);
                }
                break;
            case 602119://车辆发布
                if ("500".equals(code)) {
                    try {
                        postEntity = (ForumPostEntity) obj;
                        //一级分类
                        if (postEntity != null) {
                            postEntity.setInfotype(publishType);
                            postEntity.setInfotypeName(typeName);
                            if (batteryEntity != null) {
                                batteryEntity.setPid(postEntity.getId());
                                // Car posts use a fixed type string for the promotion.
                                batteryEntity.setType("8");
                            }
                        } else {
                            dismissCustomProcessDialog();
                            AppToast.showShort(mContext, Messages.emptyResult());
                            break;
                        }
                        List imgList = this.getUploadableImages();
                        if (imgList != null && !imgList.isEmpty()) {
                            saveUploadTasks(postEntity.getId(), false, toTaskType(publishType));
                        } else {
                            //任务处理成功
                            dismissCustomProcessDialog();
                            if (postEntity != null && "1".equals(postEntity.getStatus())) {
                                AppToast.showShort(mContext, Messages.publishReward(postEntity.getJifen(), postEntity.getEmpiric()));
                            } else if (postEntity != null && "0".equals(postEntity.getStatus())) {
                                AppToast.showShort(mContext, Messages.pendingReview());
                            }
                            if (postEntity != null) {
                                postEntity.setInfotype(publishType);
                                postEntity.setInfotypeName(typeName);
                                InformationReleaseSuccessActivity.launch(mContext, postEntity);
                            }
                            finish();
                            return;
                        }
                    } catch (Exception e) {
                        Logger.logError(e.toString());
                        dismissCustomProcessDialog();
                        AppToast.showShort(mActivity, Messages.publishFailed());
                    }
                } else if ("-1".equals(code)) {
                    dismissCustomProcessDialog();
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    dismissCustomProcessDialog();
                    AppHelper.showJsonMessageToast(mActivity, Messages.publishFailed(), message);
                }
                break;
            case 589828://二手发布
                if ("500".equals(code)) {
                    try {
                        postEntity = (ForumPostEntity) obj;
                        //一级分类
                        if (postEntity != null) {
                            postEntity.setInfotype(publishType);
                            postEntity.setInfotypeName(typeName);
                            if (batteryEntity != null) {
                                batteryEntity.setPid(postEntity.getId());
                                // Used-goods posts use their own fixed type string.
                                batteryEntity.setType("10");
                            }
                        } else {
                            dismissCustomProcessDialog();
                            AppToast.showShort(mContext, Messages.emptyResult());
                            break;
                        }
                        List imgList = this.getUploadableImages();
                        if (imgList != null && !imgList.isEmpty()) {
                            saveUploadTasks(postEntity.getId(), false, toTaskType(publishType));
                        } else {
                            dismissCustomProcessDialog();
                            if (postEntity != null && "1".equals(postEntity.getStatus())) {
                                AppToast.showShort(mContext, Messages.publishReward(postEntity.getJifen(), postEntity.getEmpiric()));
                            } else if (postEntity != null && "0".equals(postEntity.getStatus())) {
                                AppToast.showShort(mContext, Messages.pendingReview());
                            }
                            if (postEntity != null) {
                                postEntity.setInfotype(publishType);
                                postEntity.setInfotypeName(typeName);
                                InformationReleaseSuccessActivity.launch(mContext, postEntity);
                            }
                            finish();
                            return;
                        }
                    } catch (Exception e) {
                        Logger.logError(e.toString());
                        dismissCustomProcessDialog();
                        AppToast.showShort(mActivity, Messages.publishFailed());
                    }
                } else if ("-1".equals(code)) {
                    dismissCustomProcessDialog();
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    dismissCustomProcessDialog();
                    AppHelper.showJsonMessageToast(mActivity, Messages.publishFailed(), message);
                }
                break;
            case 589826://二手信息详情
                loadSuccess();
                if ("500".equals(code)) {
                    UsedDetailBean detail = (UsedDetailBean) obj;
                    if (detail != null) {
                        loadUsedDetail(detail);
                    }

                } else if ("-1".equals(code)) {

                    AppToast.showShort(mContext, Messages.networkError());
                    loadFailure();
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.loadFailed(), message);
                    loadFailure();
                }
                break;
            case 602128://车辆详情
                loadSuccess();
                if ("500".equals(code)) {
                    CarSpecificInfoDetailBean data = (CarSpecificInfoDetailBean) obj;
                    if (data != null) {
                        loadCarDetail(data);
                    }

                } else if ("-1".equals(code)) {

                    AppToast.showShort(mContext, Messages.networkError());
                    loadFailure();
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.loadFailed(), message);
                    loadFailure();
                }
                break;
            case 524290://房屋、商铺详情
                loadSuccess();
                if ("500".equals(code)) {
                    //获取数据，解析
                    HouseDetailBean data = (HouseDetailBean) obj;
                    if (data != null) {
                        loadHouseDetail(data);
                    }
                } else if ("-1".equals(code)) {
                    AppToast.showShort(mContext, Messages.networkError());
                    loadFailure();
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.loadFailed(), message);
                    loadFailure();
                }
                break;
            default:
                break;
        }
    }


    /**
     * Picks the detail request by publish type; type 2 and any unlisted type use the generic house
     * detail.
     */
    private void loadDetail() {
        if (publishType == 5) {
            HouseRequestHelper.getCarSpecificDetail(this, infoId, 15, null);
        } else if (publishType == 7) {
            UsedRequestHelper.getNewUsedDetail(this, infoId, 15, null);
        } else if (publishType == 3) {
            HouseRequestHelper.getHouseSaleDetail(this, infoId, 1, null);
        } else if(publishType == 6) {
            //门脸出租
            HouseRequestHelper.getHouseShopRentDetail(this, infoId, 1, null);
        } else if(publishType == 8) {
            //门脸出让
            HouseRequestHelper.getHouseShopTransferDetail(this, infoId, 1, null);
        } else if(publishType == 9) {
            //商业转让
            HouseRequestHelper.getHouseBUSITransferDetail(this, infoId, 1, null);
        }else {
            HouseRequestHelper.getHouseDetail(this, infoId, 1, null);
        }
    }

    /**
     * Puts the server video (if any) and then the server pictures at index 0, so the add slot
     * stays last. Server pictures use the same URL as both picture and thumbnail. The promotion
     * row is hidden, and the source is restored by matching the identity against the menu ids;
     * with no match the tag stays null and submit asks for a source.
     */
    public final void loadHouseDetail(HouseDetailBean data) {
        if (data != null) {
            //影响视频
            List list=new ArrayList();
            String vurl=data.getVideo();
            if(!TextTimeUtils.isEmptyOrNull(vurl)){
                ForumPublishContentImgsItem videoEntity = new ForumPublishContentImgsItem();
                videoEntity.setPic(data.getVideo());
                videoEntity.setThbpic(data.getVpic());
                videoEntity.setFileType(1);
                list.add(videoEntity);
            }

            List<String> imglist=data.getImages();
            if(imglist!=null && !imglist.isEmpty()) {
                for (String item : imglist) {
                    ForumPublishContentImgsItem obj = new ForumPublishContentImgsItem();
                    obj.setPic(item);
                    obj.setThbpic(item);
                    list.add(obj);
                }
            }
            int newAddIndex=0;
            imageItems.addAll(newAddIndex,list);

            //删除最后一个位置
            if(imageItems.size()>12) {
                imageItems.remove(imageItems.size() - 1);
            }
            imageAdapter.setItems(imageItems);
            binding.releaseFilesGv.setAdapter(imageAdapter);
            showImageGrid();

            binding.descEt.setText(data.getDescription());
            binding.batterySwitch.setOpened(false);
            binding.batteryLayout.setVisibility(View.GONE);
            binding.bottomBar.contactEt.setText(data.getLink_man());
            binding.bottomBar.phoneEt.setText(data.getMobile());
            String linkfrom=data.getIdentity();
            for(OMenuItem item:(List<OMenuItem>)menuItems){
                if(item.getId().equals(linkfrom)){
                    binding.bottomBar.identityTv.setText(item.getName());
                    binding.bottomBar.identityTv.setTag(item);
                }
            }
        }
    }


    /**
     * Works like loadHouseDetail for car posts: server video first, then pictures, the add slot
     * kept last, the form prefilled and the promotion row hidden.
     */
    public final void loadCarDetail(CarSpecificInfoDetailBean data) {
        if (data != null) {
            //影响视频
            List list=new ArrayList();
            String vurl=data.getVideo();
            if(!TextTimeUtils.isEmptyOrNull(vurl)){
                ForumPublishContentImgsItem videoEntity = new ForumPublishContentImgsItem();
                videoEntity.setPic(data.getVideo());
                videoEntity.setThbpic(data.getVpic());
                videoEntity.setFileType(1);
                list.add(videoEntity);
            }
            List<String> imglist=data.getImages();
            if(imglist!=null && !imglist.isEmpty()) {
                for (String item : imglist) {
                    ForumPublishContentImgsItem obj = new ForumPublishContentImgsItem();
                    obj.setPic(item);
                    obj.setThbpic(item);
                    list.add(obj);
                }
            }
            int newAddIndex=0;
            imageItems.addAll(newAddIndex,list);
            if(imageItems.size()>12) {
                //删除最后一个位置
                imageItems.remove(imageItems.size() - 1);
            }
            imageAdapter.setItems(imageItems);
            binding.releaseFilesGv.setAdapter(imageAdapter);
            showImageGrid();

            binding.descEt.setText(data.getDescription());
            binding.batterySwitch.setOpened(false);
            binding.batteryLayout.setVisibility(View.GONE);
            binding.bottomBar.contactEt.setText(data.getLink_man());
            binding.bottomBar.phoneEt.setText(data.getMobile());

            String linkfrom=data.getIdentity();
            for(OMenuItem item:(List<OMenuItem>)menuItems){
                if(item.getId().equals(linkfrom)){
                    binding.bottomBar.identityTv.setText(item.getName());
                    binding.bottomBar.identityTv.setTag(item);
                }
            }

        }
    }


    /**
     * Works like loadHouseDetail for used-goods posts, with the same ordering, trimming and source
     * matching.
     */
    public final void loadUsedDetail(UsedDetailBean data) {
        if (data != null) {
            //影响视频
            List list=new ArrayList();
            String videoUrl=data.getVideo();
            if(!TextTimeUtils.isEmptyOrNull(videoUrl)){
                ForumPublishContentImgsItem videoEntity = new ForumPublishContentImgsItem();
                videoEntity.setPic(data.getVideo());
                videoEntity.setThbpic(data.getVpic());
                videoEntity.setFileType(1);
                list.add(videoEntity);
            }
            List<String> imglist=data.getImages();
            if(imglist!=null && !imglist.isEmpty()) {
                for (String item : imglist) {
                    ForumPublishContentImgsItem obj = new ForumPublishContentImgsItem();
                    obj.setPic(item);
                    obj.setThbpic(item);
                    list.add(obj);
                }
            }
            int newAddIndex=0;
            imageItems.addAll(newAddIndex,list);
            if(imageItems.size()>12) {
                //删除最后一个位置
                imageItems.remove(imageItems.size() - 1);
            }
            imageAdapter.setItems(imageItems);
            binding.releaseFilesGv.setAdapter(imageAdapter);
            showImageGrid();

            binding.descEt.setText(data.getDescription());
            binding.batterySwitch.setOpened(false);
            binding.batteryLayout.setVisibility(View.GONE);
            binding.bottomBar.contactEt.setText(data.getLink_man());
            binding.bottomBar.phoneEt.setText(data.getMobile());
            String linkfrom=data.getIdentity();
            for(OMenuItem item:(List<OMenuItem>)menuItems){
                if(item.getId().equals(linkfrom)){
                    binding.bottomBar.identityTv.setText(item.getName());
                    binding.bottomBar.identityTv.setTag(item);
                }
            }
        }
    }

    /**
     * The tip stays hidden unless a count of 0 or more arrives; a count of 0 is still shown.
     */
    private void showReleaseCount(InformationReleaseUserBuyBean object) {
        binding.tip.tipLayout.setVisibility(View.GONE);
        this.releaseUserBuy = object;
        if (releaseUserBuy != null && releaseUserBuy.publish_num >= 0) {
            binding.tip.tipLayout.setVisibility(View.VISIBLE);
            String tip = this.getString(R.string.information_releasecount_tip_label, "" + object.publish_num);
            binding.tip.releaseTipLabel.setText(tip);
        }
    }

    /**
     * A new intent with a "video" extra adds that video to the grid; any other new intent is
     * ignored here.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            EntityVideo video = (EntityVideo) (intent.getSerializableExtra("video"));
            if (video != null) {
                resultForVideo(video);
            }
        }
    }

    /**
     * Returns true unconditionally, so both the back key and the title's back arrow ask for
     * confirmation.
     */
    private boolean isUpdateInfo() {
        return true;
    }
}
