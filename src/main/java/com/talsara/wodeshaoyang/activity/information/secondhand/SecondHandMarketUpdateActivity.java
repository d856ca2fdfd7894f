/*
 * Edits an existing second-hand listing. It loads the listing named by the "id" extra, fills the
 * form, and lets the user change media, category, district, condition, prices and contact fields
 * before resubmitting. Media live in imageItems, which backs a four-column grid and normally ends
 * with an empty add cell; album picks, camera captures, recorded videos and deletes all insert or
 * remove entries around that cell. On submit, a video not yet on the server is uploaded in two
 * steps through ImageUploader, first its thumbnail and then the file, before the post request goes
 * out. Replies arrive in dispatchNetResponse. If a reply leaves local photos to send, they are
 * queued in TaskInfoDB and ImgUploadDB and UploadImgService is started, and its local broadcasts,
 * matched against taskId, drive the progress dialog and the final success or failure handling.
 */
package com.talsara.wodeshaoyang.activity.information.secondhand;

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
import com.talsara.wodeshaoyang.data.helper.InformationHelper;
import com.talsara.wodeshaoyang.data.helper.LocalImageHelper;
import com.talsara.wodeshaoyang.data.helper.UsedRequestHelper;
import com.talsara.wodeshaoyang.data.home.AppUsedDistrictEntity;
import com.talsara.wodeshaoyang.data.home.AppUsedSortEntity;
import com.talsara.wodeshaoyang.data.information.InformationUsedPublishParamsEntity;
import com.talsara.wodeshaoyang.data.pelranex.EntityVideo;
import com.talsara.wodeshaoyang.data.used.UsedDetailBean;
import com.talsara.wodeshaoyang.data.used.UsedSecondSortEntity;
import com.talsara.wodeshaoyang.enums.TaskType;
import com.talsara.wodeshaoyang.service.UploadImgService;

import app.dialog.BottomMenuDialog;
import app.dialog.PhotoSelectDialog;
import app.dialog.ProgressDialog2;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.list.adapter.PublishImageAdapter;

import menu.MenuDialog;

import app.image.IntPair;

import app.util.BitmapUtils;
import app.util.DialogHelper;
import app.util.GifUtils;
import util.ImageUploader;
import app.util.PermissionUtils;
import app.util.AppHelper;
import app.util.UrlBuilder;
import app.util.ViewStyles;
import app.util.AppToast;
import app.util.StorageUtils;
import app.util.UploadPaths;
import app.util.ColorHelper;

import app.strings.Messages;
import app.strings.PublishMessages;

import app.util2.DateUtils2;
import app.util2.NavigationBarUtils;
import app.util2.Logger;
import app.util2.TextTimeUtils;

import app.map.MessageUtils;

import app.config.ServerIds;

import app.util2.FileUtils2;

import app.callback.LoginCallback;
import app.callback.VoidCallback;

import app.popup.NoticePopupHelper;

import app.binding.SecondhandReleaseBinding;

/**
 * 二手市场(修改)
 */
public class SecondHandMarketUpdateActivity extends BaseTitleBarActivity2 {


    /**
     * Holds the file path the camera app is asked to write. It is set just before the capture
     * intent starts and read back in onActivityResult for request code 1 to build the new grid
     * entry.
     */
    public String cameraImagePath;

    public SecondhandReleaseBinding binding;

    public ProgressDialog2 progressDialog;

    /**
     * Holds the category tree used to turn sortIds into "Parent/Child" text. It is refreshed from
     * the cached home result in ensureSortData and onSortClick, and from the detail reply.
     */
    public List usedSortList;

    public PublishImageAdapter imageAdapter;
    /**
     * Grid entries in display order. An entry with neither a local path nor a thumbnail path acts
     * as the add cell, which is kept at the end while there is room.
     */
    public List<ForumPublishContentImgsItem> imageItems = new ArrayList<>();
    public BottomMenuDialog photoDialog;
    public Dialog delDialog;

    /**
     * Pixel size of one square grid cell, computed in initImageGrid. The camera branch of
     * onActivityResult also uses it to size captured images.
     */
    public int itemWidth;
    public int itemHeight;

    /**
     * Cap on photos, checked against countPhotos by the album and camera rows of the media
     * chooser.
     */
    public final int maxImageCount = 10;
    public LoginBean loginBean;
    /**
     * Byte totals reported by the uploader's initUpload callbacks; the progress percentages divide
     * by them.
     */
    public int imageTotal;
    public int videoTotal;
    /*发帖子*/
    public ForumPostEntity postEntity;
    public String infoTypeName;
    public boolean batteryOn;
    /**
     * Listing id from the launching intent. createUsedPost sends it so the server updates this
     * listing instead of creating a new one.
     */
    public String usedId;
    /**
     * Post id taken from the server reply once local photos are queued. uploadReceiver ignores
     * every broadcast whose task id differs from it, and it stays null until saveTaskAndUpload
     * runs.
     */
    public String taskId;
    /**
     * Sent as isup. It stays 0 until changed, becomes 2 when a server-only photo is removed, and
     * is set to 1 in createUsedPost when any submitted photo has a local path.
     */
    public int upStatus;

    public final int imageRequestCode = 1;

    /**
     * Grid capacity including the add cell; the insert paths trim the list back to this size.
     */
    public final int maxItemCount = 11;

    /*发帖失败对话框*/
    public Dialog postFailureDialog = null;
    /**
     * Menu entries filled by addDistricts from the detail reply; fillDetail searches them to
     * preselect the listing's district.
     */
    public List districtItems = new ArrayList<>();
    public List identityItems = new ArrayList<>();
    public List oldNewItems = new ArrayList<>();
    /**
     * Selected category as {parent id, child id}. submit refuses to post unless it holds at least
     * two elements.
     */
    public int[] sortIds;
    public BatteryPublishEntity batteryEntity = null;

    private void initBatterySwitch() {
        HomeResultBean result = BaseApplication.getInstance().getHomeResult();
        // The battery row is shown only when the cached home result reports isBattery equal to 1,
        // and the switch then starts from batteryOn. Otherwise the row is hidden.
        if (result != null && result.getAbout() != null && result.getAbout().getIsBattery() == 1) {
            binding.housesellReleaseBatteryLy.setVisibility(View.VISIBLE);
            if (batteryOn) {
                binding.releaseToggle.toggleSwitch(true);
            } else {
                binding.releaseToggle.toggleSwitch(false);
            }
        } else {
            binding.housesellReleaseBatteryLy.setVisibility(View.GONE);
        }
        // Every switch to on is applied. A switch to off is reverted to opened while batteryOn is
        // true and applied otherwise.
        binding.releaseToggle.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                binding.releaseToggle.toggleSwitch(true);
            }

            @Override
            public void toggleToOff(SwitchView view) {
                if (batteryOn) {
                    binding.releaseToggle.setOpened(true);
                } else {
                    binding.releaseToggle.toggleSwitch(false);
                }
            }
        });
    }

    /**
     * Prefills the contact name and mobile from the login data when present. It also preselects
     * the identity entry with id "0", the same id as the first identity item built in initData.
     * fillDetail later overwrites all three from the listing.
     */
    private void initContactInfo() {
        if (loginBean != null) {
            binding.bottom.contactName.setText(loginBean.nickname);
            binding.bottom.contactMobile.setText(loginBean.mobile);
        }
        OMenuItem item = new OMenuItem();
        item.setName("个人");
        item.setId("0");
        binding.bottom.contactFromEt.setTag(item);
        binding.bottom.contactFromEt.setText(item.getName());
    }

    private void initImageGrid() {
        int columnWidth;
        // The 10 dp gap is used for both the horizontal and vertical spacing and for the padding
        // on all four sides.
        int columnSpace = NavigationBarUtils.dpToPx(mContext, 10);
        binding.releaseStateGv.setHorizontalSpacing(columnSpace);
        binding.releaseStateGv.setVerticalSpacing(columnSpace);
        binding.releaseStateGv.setPadding(columnSpace, columnSpace, columnSpace, columnSpace);
        binding.releaseStateGv.setNumColumns(4);
        // Subtracts three gaps between four columns and the left and right padding from the screen
        // width, then shares the rest among four columns. Example with a 1080 px screen and a 30
        // px gap: 1080 - 90 - 60 = 930, and 930 / 4 = 232 after integer division. Cells are square
        // because the height reuses the width.
        int columnWidthSum = NavigationBarUtils.getScreenWidth(mContext)
                - columnSpace * (4 - 1) - columnSpace * 2;
        itemWidth = columnWidth = columnWidthSum / 4;
        itemHeight = columnWidth;
        // Seeds the list with one empty entry, the add cell, so the grid starts with a single tap
        // target. fillDetail and the pickers insert in front of it.
        ForumPublishContentImgsItem item = new ForumPublishContentImgsItem();
        imageItems.add(item);
        imageAdapter = new PublishImageAdapter(this, imageItems, new IntPair(itemWidth, itemHeight));
        imageAdapter.setOnDeleteClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter tags each delete button with its entry under R.id.selected_view, so
                // the entry is read from the clicked view rather than from a position.
                ForumPublishContentImgsItem selectedView = (ForumPublishContentImgsItem) v.getTag(R.id.selected_view);
                removeItem(selectedView);
            }
        });
        binding.releaseStateGv.setAdapter(imageAdapter);
        binding.releaseStateGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                closeKeyBoard();
                ForumPublishContentImgsItem item1 = (ForumPublishContentImgsItem) imageAdapter.getItems().get(position);
                // An entry with no local path and no thumbnail is the add cell, so tapping it
                // opens the media chooser. Any other entry opens the previewer at the tapped
                // position.
                if (TextTimeUtils.isEmptyOrNull(item1.getLocalPic()) && TextTimeUtils.isEmptyOrNull(item1.getThbpic())) {
                    showMediaChooser();
                } else {
                    previewMedia(imageItems, position);
                }
            }
        });
        // With only the add cell in the list, the grid is hidden and the default layout is shown
        // instead.
        updateGridVisibility();
    }

    /**
     * When the cached home result lacks either districts or categories, the publish parameters are
     * requested. usedSortList is refreshed from the cache either way.
     */
    private void ensureSortData() {
        List districtList = BaseApplication.getInstance().getHomeResult().getDistrictList();
        usedSortList = BaseApplication.getInstance().getHomeResult().getUsedSortTypeList();
        if (districtList == null || districtList.isEmpty() || usedSortList == null || usedSortList.isEmpty()) {
            requestPublishParams();
        }
    }

    private boolean isLocalImage(ForumPublishContentImgsItem item) {
        // True for entries with file type 0 that carry a local path or a server thumbnail. Both
        // newly picked and already uploaded photos count; the add cell and entries of file type 1
        // do not.
        return item.getFileType() == 0 && (!TextTimeUtils.isEmptyOrNull(item.getLocalPic()) || !TextTimeUtils.isEmptyOrNull(item.getThbpic()));
    }

    private boolean isVideoItem(ForumPublishContentImgsItem item) {
        // Detects a video by an ".mp4" or ".MP4" ending, checking the local path first and then
        // the server path. Other casings are not matched.
        if (!TextTimeUtils.isEmptyOrNull(item.getLocalPic()) && (item.getLocalPic().endsWith(".mp4") || item.getLocalPic().endsWith(".MP4"))) {
            return true;
        }
        return !TextTimeUtils.isEmptyOrNull(item.getPic()) && (item.getPic().endsWith(".mp4") || item.getPic().endsWith(".MP4"));
    }

    /**
     * count is how many more photos may be picked. Once album permission is granted, the dialog
     * hands its selection straight to resultForImages; a refused permission does nothing.
     */
    private void pickImages(int count) {
        PermissionUtils.requestAlbumPermission(this, "上传图片需要您授权系统相册权限", new PermissionUtils.PermissionCallback() {
            @Override
            public void onSuccess() {
                PhotoSelectDialog photoSelectDialog = new PhotoSelectDialog(mContext, count, new PhotoSelectDialog.SelectCallback() {
                    @Override
                    public void onGetSuccess(List modes) {
                        resultForImages(modes);
                    }
                });
                photoSelectDialog.show();
            }

            @Override
            public void onFailed() {
            }
        });
    }

    /**
     * Merges the loaded listing into the form. The server media go in front of any existing
     * entries, the video first, and each image uses its URL as both path and thumbnail.
     */
    private void fillDetail(UsedDetailBean item) {
        if (item != null) {
            List<ForumPublishContentImgsItem> tempItems = new ArrayList<>();
            if (!TextTimeUtils.isEmptyOrNull(item.getVideo())) {
                ForumPublishContentImgsItem temp = new ForumPublishContentImgsItem();
                temp.setPic(item.getVideo());
                temp.setThbpic(item.getVpic());
                // File type 1 makes isLocalImage exclude this entry from photo counts and from the
                // image list sent with the post.
                temp.setFileType(1);
                tempItems.add(temp);
            }

            List<String> images = item.getImages();
            if (images != null && !images.isEmpty()) {
                for (String img : images) {
                    ForumPublishContentImgsItem temp = new ForumPublishContentImgsItem();
                    temp.setPic(img);
                    temp.setThbpic(img);
                    tempItems.add(temp);
                }
            }
            // Inserting at index 0 keeps the seeded add cell last. Example: a listing with one
            // video and ten images puts 11 entries ahead of the add cell, 12 in all, and the check
            // below then drops the add cell.
            this.imageItems.addAll(0, tempItems);
            // Keeps at most maxItemCount entries by dropping the last one, which is the add cell
            // when present.
            if (this.imageItems.size() > maxItemCount) {
                this.imageItems.remove(this.imageItems.size() - 1);
            }

            // Setting the adapter on the grid again makes it redraw with the merged list.
            this.imageAdapter.setItems(this.imageItems);
            binding.releaseStateGv.setAdapter(this.imageAdapter);

            updateGridVisibility();

            // A district matches on either name or id, since the detail's district value may hold
            // either one. When several entries match, the last match is the one shown.
            for (Object districtItem1 : districtItems) {
                OMenuItem districtItem = (OMenuItem) districtItem1;
                if (districtItem.getName().equals(item.getDistrict())
                        || districtItem.getId().equals(item.getDistrict())) {
                    binding.areaEt.setTag(districtItem);
                    binding.areaEt.setText(districtItem.getName());
                }
            }

            String parent_name = item.getParent_name();
            String type_name = item.getType_name();

            // Defaults to {0, 0}. If no category matches, the sort text becomes empty but sortIds
            // is still set to {0, 0} whenever usedSortList is non-null, which passes the
            // two-element check in submit.
            int[] idParsed = new int[2];
            if (this.usedSortList != null) {
                String ids = "";
                for (Object usedSortItem1 : this.usedSortList) {
                    AppUsedSortEntity usedSortItem = (AppUsedSortEntity) usedSortItem1;
                    // Parent and child are each matched by id or title, and Integer.parseInt
                    // throws NumberFormatException if a matched id is not numeric. The text
                    // becomes "Parent/Child", or "Parent/" when no child matches.
                    if (usedSortItem.getId().equals(parent_name) || usedSortItem.getTitle().equals(parent_name)) {
                        idParsed[0] = Integer.parseInt(usedSortItem.getId());
                        List<UsedSecondSortEntity> subList = usedSortItem.getSub();
                        StringBuilder builder = new StringBuilder(usedSortItem.getTitle() + "/");
                        for (UsedSecondSortEntity subItem : subList) {
                            if (subItem.getId().equals(type_name) || subItem.getTitle().equals(type_name)) {
                                idParsed[1] = Integer.parseInt(subItem.getId());
                                builder.append(subItem.getTitle());
                            }
                        }
                        ids = builder.toString();
                    }
                }

                binding.sortEt.setText(ids);
                sortIds = idParsed;
            }

            // The server uses "-1" for a missing price, and the field is left empty in that case.
            // The original price below follows the same rule.
            if ("-1".equals(item.getPrice())) {
                binding.priceEt.setText(null);
            } else {
                binding.priceEt.setText(item.getPrice());
            }
            if ("-1".equals(item.getPre_price())) {
                binding.originalPriceEt.setText(null);
            } else {
                binding.originalPriceEt.setText(item.getPre_price());
            }

            // Condition ids are the raw R.array.neworold values built in initData. The listing's
            // old value must equal one of those strings exactly to be preselected.
            for (Object oldNewItem1 : oldNewItems) {
                OMenuItem oldNewItem = (OMenuItem) oldNewItem1;
                if (oldNewItem.getId().equals(item.getOld())) {
                    binding.oldNewTv.setText(oldNewItem.getName());
                    binding.oldNewTv.setTag(oldNewItem);
                }
            }

            binding.releaseTitleTv.setText(item.getTitle());
            binding.releaseDescTv.setText(item.getDescription());

            // While editing, the battery row is always switched off and hidden, overriding what
            // initBatterySwitch set.
            binding.releaseToggle.toggleSwitch(false);
            binding.housesellReleaseBatteryLy.setVisibility(View.GONE);
            binding.bottom.contactName.setText(item.getLink_man());
            binding.bottom.contactMobile.setText(item.getMobile());

            String from = item.getIdentity();
            // Identity is matched by id only, against the "0" and "1" entries built in initData.
            for (Object identityItem1 : identityItems) {
                OMenuItem identityItem = (OMenuItem) identityItem1;
                if (identityItem.getId().equals(from)) {
                    binding.bottom.contactFromEt.setText(identityItem.getName());
                    binding.bottom.contactFromEt.setTag(identityItem);
                }
            }
        }
    }

    private boolean isUpdateInfo(){
        // Returns a constant true, so both the title back button and onBackPressed open the
        // discard dialog.
        return true;
    }

    /**
     * Rebuilds menu entries from the given districts, skipping empty ids and id "0". It opens a
     * MenuDialog with the area field's current tag preselected, and the chosen item is stored back
     * in that tag, which submit reads.
     */
    private void showDistrictPicker(List districtList) {
        if (districtList != null && !districtList.isEmpty()) {
            OMenuItem stateTag = (OMenuItem) binding.areaEt.getTag();
            List<OMenuItem> districtItems = new ArrayList<>();
            for (Object districtItem1 : districtList) {
                AppUsedDistrictEntity districtItem = (AppUsedDistrictEntity) districtItem1;
                if (!TextTimeUtils.isEmptyOrNull(districtItem.getId()) && !"0".equals(districtItem.getId())) {
                    OMenuItem item = new OMenuItem();
                    item.setId(districtItem.getId());
                    item.setName(districtItem.getName());
                    districtItems.add(item);
                }

            }

            MenuDialog menuDialog = new MenuDialog(this.mContext, districtItems, stateTag);
            menuDialog.show();

            menuDialog.setOnMenuItemListener(new MenuDialog.MenuItemListener() {
                @Override
                public void onTablewareBack(OMenuItem item) {
                    binding.areaEt.setTag(item);
                    binding.areaEt.setText(item.getName());
                }
            });
        } else {
            MessageUtils.showToastText(this.mContext, "暂无区域数据");
        }
    }

    /**
     * Dismisses any chooser still showing before building a new one, so at most one is on screen.
     * The three rows are album, video recording and camera.
     */
    private void showMediaChooser() {
        if (this.photoDialog != null && this.photoDialog.isShowing()) {
            this.photoDialog.dismiss();
        }

        BottomMenuDialog.Builder builder = new BottomMenuDialog.Builder(this.mContext);
        builder.addItem(this.getResources().getString(R.string.dialog_item_photo_tag1), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with 7 photos the album opens allowing 3 more. At 10 photos a toast is
                // shown and the chooser stays open.
                if (countPhotos(imageItems) >= maxImageCount) {
                    MessageUtils.showToastText(mContext, "最多只能上传" + maxImageCount + "张图片");
                } else {
                    pickImages(maxImageCount - countPhotos(imageItems));
                    photoDialog.dismiss();
                }
            }
        });

        builder.addItem(this.getResources().getString(R.string.dialog_item_take_video_tag), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only one video is allowed, counted by path ending through isVideoItem, whether
                // the video is local or already on the server.
                if (countVideos(imageItems) >= 1) {
                    MessageUtils.showToastText(mContext, "只能上传1个视频");
                } else {
                    photoDialog.dismiss();

                    PermissionUtils.requestCameraPermission(SecondHandMarketUpdateActivity.this, "录制视频需要您授权系统相机", new PermissionUtils.PermissionCallback() {
                        @Override
                        public void onSuccess() {
                            GardenVideoSecretMainActivity.launcher(mActivity, 17);
                        }

                        @Override
                        public void onFailed() {
                        }
                    });
                }
            }
        });

        builder.addItem(this.getResources().getString(R.string.dialog_item_take_photo_tag), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (countPhotos(imageItems) >= maxImageCount) {
                    MessageUtils.showToastText(mContext, "最多只能上传" + maxImageCount + "张图片");
                } else {
                    camera();
                    photoDialog.dismiss();
                }
            }
        });

        this.photoDialog = builder.create();
        this.photoDialog.show();
    }

    private void camera() {
        PermissionUtils.requestCameraPermission(this, "拍照需要您授权系统相机权限", new PermissionUtils.PermissionCallback() {
            @Override
            public void onSuccess() {
                File dir = FileUtils2.getCacheFolder(mContext, false);
                if (dir != null) {
                    Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                    String fileName = System.currentTimeMillis() + ".png";
                    File imageFile = new File(dir, fileName);
                    cameraImagePath = imageFile.getPath();
                    intent.putExtra("output", Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                            ? FileProvider.getUriForFile(mContext, "com.talsara.wodeshaoyang.provider", imageFile)
                            : Uri.fromFile(imageFile));
                    startActivityForResult(intent, 1);
                } else {
                    // Without a cache folder, a storage toast is shown and no camera is started.
                    AppToast.showShort(mContext, Messages.storageUnavailable());
                }
            }

            @Override
            public void onFailed() {
            }
        });
    }

    private void closeKeyBoard() {
        // getCurrentFocus() returns null when no view has focus. The resulting exception is caught
        // and only logged, so closing the keyboard never stops the caller.
        try {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            Logger.logError(e.toString());
        }
    }

    private String createFileName(int width, int height) {
        // Math.random() lies in [0, 1), so (r * 9 + 1) * 1000 lies in [1000, 10000) and the cast
        // gives 1000 to 9999. Example result for a 720 by 1280 image:
        // "<millis>_4821_720_1280.png".
        int random = (int) ((Math.random() * 9.0 + 1.0) * 1000.0);
        return System.currentTimeMillis() + "_" + random + "_" + width + "_" + height + ".png";
    }

    // 时间戳_时长(秒)_大小(KB)_宽_高.mp4
    private String createVideoFileName(String suffix, long duration, long length, int width, int height) {
        // The duration arrives in milliseconds and the length in bytes, and both are truncated by
        // integer division. Example: 15500 ms and 3,145,728 bytes give
        // "<millis>_15_3072_<w>_<h>.mp4".
        return System.currentTimeMillis() + "_" + duration / 1000L + "_" + length / 1024L + "_" + width + "_" + height + ".mp4";
    }

    /**
     * Turns the picked {parent, child} pair into "Parent/Child" text using usedSortList. Nothing
     * changes unless the array has exactly two elements and the list is loaded. Integer.valueOf is
     * unboxed for each comparison, so non-numeric ids throw NumberFormatException.
     */
    private void applySortIds(int[] sortIds) {
        if (sortIds != null && sortIds.length == 2) {
            if (this.usedSortList != null) {
                String ids = "";
                for (Object usedSortItem1 : this.usedSortList) {
                    AppUsedSortEntity usedSortItem = (AppUsedSortEntity) usedSortItem1;
                    if (sortIds[0] == Integer.valueOf(usedSortItem.getId())) {
                        List<UsedSecondSortEntity> subList = usedSortItem.getSub();
                        StringBuilder builder = new StringBuilder(usedSortItem.getTitle() + "/");
                        for (UsedSecondSortEntity subItem : subList) {
                            if (sortIds[1] == Integer.valueOf(subItem.getId())) {
                                builder.append(subItem.getTitle());
                            }
                        }
                        ids = builder.toString();
                    }
                }

                binding.sortEt.setText(ids);
                this.sortIds = sortIds;
            }
        }
    }

    /**
     * Second stage of the video chain, started from the success callback in uploadImage. Setting a
     * callback on the shared ImageUploader replaces the image-stage callback, so it has to be
     * installed before uploadFile starts.
     */
    private void uploadVideo(final ForumPublishContentImgsItem item, final InformationUsedPublishParamsEntity entity) {
        // Reset so the progress handler waits for this upload's own total instead of reusing an
        // earlier one.
        videoTotal = 0;
        final ImageUploader imageUploader = ImageUploader.getInstance();
        imageUploader.setUploadCallback(new ImageUploader.UploadCallback() {

            @Override
            public void initUpload(final int total) {
                SecondHandMarketUpdateActivity.this.videoTotal = total;
                // Callbacks may arrive off the main thread, so dialog updates are posted with
                // runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.setProgressText("正在上传视频" + StorageUtils.formatSize(total, true));
                    }
                });
            }

            @Override
            public void onUploadError(String error) {
                dismissCustomProcessDialog();
                AppToast.showShort(SecondHandMarketUpdateActivity.this.mContext, Messages.feedbackSubmitFailed());
            }

            @Override
            public void onUploadFailed(int statusCode) {
                dismissCustomProcessDialog();
                AppToast.showShort(SecondHandMarketUpdateActivity.this.mContext, Messages.feedbackSubmitFailed());
            }

            @Override
            public void onUploadProcess(final int process) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Updates are skipped until a positive total is known. Example: 512000 of
                        // 2048000 bytes gives (int)(512000 * 100 / 2048000) = 25.
                        if (videoTotal > 0) {
                            int progress = (int) (process * 100.0f / videoTotal);
                            progressDialog.setProgressValue(progress);
                        }
                    }
                });

            }

            @Override
            public void onUploadSucced(String result) {

                // A result that arrives after the activity is destroyed is dropped, so no post is
                // sent.
                if (isDestoryed()) {
                    return;
                }

                if ("1".equals(result)) {
                    // The server path is rebuilt from the "date" and "video_name" values sent with
                    // this request, so it points where the file was stored.
                    String videoPath = UploadPaths.getBbsVideoSharePath() + imageUploader.getParams().get("date") + "/" + imageUploader.getParams().get("video_name");
                    item.setPic(videoPath);
                    entity.setVideoUrl(item.getPic());
                    entity.setVideoFGUrl(item.getThbpic());
                    // The post request goes out only after both the video URL and its thumbnail
                    // URL are known.
                    createUsedPost(entity);
                } else {
                    dismissCustomProcessDialog();
                    AppToast.showShort(SecondHandMarketUpdateActivity.this.mContext, Messages.feedbackSubmitFailed());
                }
            }
        });
        Map<String, String> params = new HashMap<String, String>();
        params.put("account_id", String.valueOf(ServerIds.appIdA));
        params.put("fr", "bbs_video_specified");
        params.put("subdir", "bbsv");
        params.put("check", "nocheck");
        String suffix = GifUtils.getSuffix(item.getLocalPic());
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, decodeFile fills in only the width and height of the local
        // thumbnail without allocating pixels. Those dimensions go into the video's file name.
        BitmapFactory.decodeFile(item.getLocalthbPic(), options);
        File videoFile = new File(item.getLocalPic());
        String path = SecondHandMarketUpdateActivity.this.createVideoFileName(suffix, item.getVtime(), videoFile.length(), options.outWidth, options.outHeight);
        params.put("video_name", path);
        params.put("date", DateUtils2.today());
        String folder_video = BaseApplication.getInstance().getHomeResult().getAbout().folder_video;
        params.put("dir", folder_video);
        // The final argument of false differs from the image path, which calls uploadImage with no
        // such flag.
        imageUploader.uploadFile(item.getLocalPic(), "Filedata", UploadPaths.getVideoUploadUrl(), params, false);
    }

    /**
     * First stage of the video chain. It uploads the video's local thumbnail image, stores the
     * resulting server path as the item's thumbnail, and then calls uploadVideo.
     */
    private void uploadImage(final ForumPublishContentImgsItem item, final InformationUsedPublishParamsEntity entity) {
        // Clears the bar left over from any earlier upload before this one reports progress.
        this.progressDialog.resetProgress();
        final ImageUploader imageUploader = ImageUploader.getInstance();
        imageUploader.setUploadCallback(new ImageUploader.UploadCallback() {

            @Override
            public void initUpload(final int total) {
                // Unlike the video stage, this stage checks isDestoryed in initUpload and
                // onUploadProcess as well as on success.
                if (isDestoryed()) {
                    return;
                }

                SecondHandMarketUpdateActivity.this.imageTotal = total;

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.setProgressText("正在上传图片" + StorageUtils.formatSize(total, true));
                    }
                });
            }

            @Override
            public void onUploadError(String error) {
                dismissCustomProcessDialog();
                AppToast.showShort(SecondHandMarketUpdateActivity.this.mContext, Messages.feedbackSubmitFailed());
            }

            @Override
            public void onUploadFailed(int statusCode) {
                dismissCustomProcessDialog();
                AppToast.showShort(SecondHandMarketUpdateActivity.this.mContext, Messages.feedbackSubmitFailed());
            }

            @Override
            public void onUploadProcess(final int process) {
                if (isDestoryed()) {
                    return;
                }

                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        if (SecondHandMarketUpdateActivity.this.imageTotal > 0) {
                            int progress = (int) (process * 100.0f / SecondHandMarketUpdateActivity.this.imageTotal);
                            progressDialog.setProgressValue(progress);
                        }

                    }
                });
            }

            @Override
            public void onUploadSucced(String result) {

                Logger.logInfo(result);

                if (isDestoryed()) {
                    return;
                }

                if ("1".equals(result)) {
                    // The path uses the "date" and "img_name" values sent with the request.
                    String imgPath = UploadPaths.getSharePath() + imageUploader.getParams().get("date") + "/" + imageUploader.getParams().get("img_name");
                    if (item != null) {
                        // uploadVideo later copies this thumbnail path into the post's VideoFGUrl.
                        item.setThbpic(imgPath);
                        uploadVideo(item, entity);
                    }
                } else {
                    dismissCustomProcessDialog();
                    AppToast.showShort(SecondHandMarketUpdateActivity.this.mContext, Messages.feedbackSubmitFailed());
                }
            }
        });
        Map<String, String> params = new HashMap<String, String>();
        params.put("account_id", String.valueOf(ServerIds.appIdA));
        params.put("fr", "chat_file_specified");
        params.put("subdir", "share");
        params.put("check", "nocheck");

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(item.getLocalthbPic(), options);
        // The image name embeds the thumbnail's decoded width and height, which are read just
        // above.
        String imgNameSuffix = createFileName(options.outWidth, options.outHeight);
        params.put("img_name", imgNameSuffix);
        params.put("date", DateUtils2.today());
        String folder = BaseApplication.getInstance().getHomeResult().getAbout().folder;
        params.put("dir", folder);
        imageUploader.uploadImage(item.getLocalthbPic(), "Filedata", UploadPaths.getUploadUrl(), params);
    }

    /**
     * Creates a new dialog on each call and replaces the field. Upload callbacks and
     * uploadReceiver update whichever instance is current. Touches outside do not close it.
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
        // Does nothing when no dialog exists or it is already hidden, so every error path can call
        // it.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Counts entries that pass isLocalImage, so server photos loaded by fillDetail count toward
     * the cap of 10. A null or empty list gives 0.
     */
    private int countPhotos(List<ForumPublishContentImgsItem> pics) {
        int total = 0;
        if (pics != null && !pics.isEmpty()) {
            for (ForumPublishContentImgsItem pic : pics) {
                if (isLocalImage(pic)) {
                    total++;
                }
            }
        }
        return total;
    }

    /**
     * Counts entries whose local or server path ends in .mp4; a null or empty list gives 0.
     */
    private int countVideos(List<ForumPublishContentImgsItem> pics) {
        int total = 0;
        if (pics != null && !pics.isEmpty()) {
            for (ForumPublishContentImgsItem pic : pics) {
                if (isVideoItem(pic)) {
                    total++;
                }
            }
        }
        return total;
    }

    /**
     * Returns the first video entry in list order, or null. submit uses it to decide whether a
     * video must be uploaded before posting.
     */
    private ForumPublishContentImgsItem findFirstVideo(List<ForumPublishContentImgsItem> pics) {
        if (pics != null && !pics.isEmpty()) {
            for (ForumPublishContentImgsItem pic : pics) {
                if (isVideoItem(pic)) {
                    return pic;
                }
            }
        }
        return null;
    }

    private void previewMedia(List<ForumPublishContentImgsItem> pics, int position) {
        // Builds the viewer list from entries that have a local path or a thumbnail. Local entries
        // show their local files and server entries their server paths. The add cell is skipped,
        // and because it sits at the end, the grid position still points at the same entry in the
        // built list.
        if (pics != null && pics.size() > position) {
            List videos = new ArrayList();
            for (ForumPublishContentImgsItem pic : pics) {
                if (!TextTimeUtils.isEmptyOrNull(pic.getLocalPic())) {
                    PhotoItem item = new PhotoItem();
                    if (isVideoItem(pic)) {
                        item.setType(1);
                        item.setVideo(pic.getLocalPic());
                        item.setUrl(pic.getLocalthbPic());
                    } else {
                        item.setType(0);
                        item.setUrl(pic.getLocalPic());
                        item.setThb_url(pic.getLocalthbPic());
                    }
                    videos.add(item);
                } else if (!TextTimeUtils.isEmptyOrNull(pic.getThbpic())) {
                    PhotoItem item = new PhotoItem();
                    if (isVideoItem(pic)) {
                        item.setType(1);
                        item.setVideo(pic.getPic());
                        item.setUrl(pic.getThbpic());
                    } else {
                        item.setType(0);
                        item.setUrl(pic.getPic());
                        item.setThb_url(pic.getThbpic());
                    }
                    videos.add(item);
                }
            }
            VideoPictureBrowseActivity.start(this.mContext, videos, position, false);
        }
    }

    /**
     * Appends to districtItems without clearing it, skipping empty ids and id "0" as
     * showDistrictPicker does.
     */
    private void addDistricts(List districts) {
        if (districts != null) {
            for (Object districtItem1 : districts) {
                AppUsedDistrictEntity districtItem = (AppUsedDistrictEntity) districtItem1;
                if (!TextTimeUtils.isEmptyOrNull(districtItem.getId()) && !"0".equals(districtItem.getId())) {
                    OMenuItem item = new OMenuItem();
                    item.setId(districtItem.getId());
                    item.setName(districtItem.getName());
                    districtItems.add(item);
                }

            }
        }
    }

    private void updateGridVisibility() {
        // More than one entry means there is at least one media item besides the add cell.
        if (this.imageItems.size() > 1) {
            binding.releaseDefaultLayout.setVisibility(View.GONE);
            binding.releaseStateGv.setVisibility(View.VISIBLE);
        } else {
            binding.releaseDefaultLayout.setVisibility(View.VISIBLE);
            binding.releaseStateGv.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces any discard dialog already showing. The first callback closes the dialog and
     * finishes the screen without posting; the second only closes the dialog.
     */
    private void showDelDialog() {
        if (this.delDialog != null && this.delDialog.isShowing()) {
            this.delDialog.dismiss();
        }
        this.delDialog = DialogHelper.Dialogs.confirmInfoEditSave(this.mContext, new VoidCallback() {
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
     * The checks run in a fixed order, and the first failure shows a toast and stops: posting ban,
     * at least one media entry, district, category, a title of at least 5 characters, the
     * agreement box, mobile, identity. Price, original price, condition and description are not
     * required.
     */
    private void submit() {
        if (loginBean.forbid == 1) {
            AppToast.showShort(mActivity, Messages.forbiddenHint());
            return;
        }
        // A size of 1 means only the add cell is left.
        if (this.imageItems.size() <= 1) {
            MessageUtils.showToastText(this.mContext, "请至少上传一张图片");
            return;
        }
        OMenuItem district = (OMenuItem) binding.areaEt.getTag();
        if (district == null) {
            AppToast.showShort(this.mContext, PublishMessages.districtHint());
            return;
        }
        if (sortIds == null || sortIds.length < 2) {
            AppToast.showShort(this.mContext, PublishMessages.typeHint());
            return;
        }
        String price = binding.priceEt.getText().toString().trim();
        String title = binding.releaseTitleTv.getText().toString().trim();
        if (TextTimeUtils.isEmptyOrNull(title)) {
            MessageUtils.showToastText(this.mContext, "请填写标题");
            return;
        } else if (title.length() < 5) {
            MessageUtils.showToastText(this.mContext, "标题字数不足5字");
            return;
        }

        batteryEntity = null;
        if (!binding.checkIv.isChecked()) {
            AppToast.showShort(this.mContext, Messages.agreementNotAccepted());
            return;
        }

        String linkman = binding.bottom.contactName.getText().toString().trim();
        String mobile = binding.bottom.contactMobile.getText().toString().trim();
        if (TextTimeUtils.isEmptyOrNull(mobile)) {
            AppToast.showShort(this.mContext, "请填写电话");
        } else {
            OMenuItem identityItem = (OMenuItem) binding.bottom.contactFromEt.getTag();// 是否个人或中介
            if (identityItem == null) {
                MessageUtils.showToastText(this.mContext, "请选择来源");
            } else {
                String identity = identityItem.getId();
                String pre_price = binding.originalPriceEt.getText().toString().trim();
                OMenuItem oldNewItem = (OMenuItem) binding.oldNewTv.getTag();// 新旧程度
                String old = null;
                if (oldNewItem != null) {
                    old = oldNewItem.getId();
                }
                String description = binding.releaseDescTv.getText().toString().trim();
                InformationUsedPublishParamsEntity entity = new InformationUsedPublishParamsEntity();
                entity.setUserid(loginBean.id);
                entity.setTitle(title);
                // Only entries that pass isLocalImage are sent as images, so the add cell and
                // file-type-1 video entries are left out. The video travels in the VideoUrl fields
                // instead.
                entity.setImgItems(getValidItems());

                entity.setDistrict_id(district.getId());
                entity.setPrice(price);
                entity.setPre_price(pre_price);
                entity.setOld(old);
                entity.setParent_id(String.valueOf(this.sortIds[0]));
                entity.setType_id(String.valueOf(this.sortIds[1]));
                entity.setDescription(description);
                entity.setLink_man(linkman);
                entity.setLink_mobile(mobile);
                entity.setLink_from(identity);

                ForumPublishContentImgsItem videoItem = findFirstVideo(this.imageItems);
                // The dialog is shown before branching, because the upload callbacks,
                // uploadReceiver and the reply handler all update or dismiss it.
                this.showCustomProcessDialog();

                if (videoItem != null) {
                    // A video already on the server, with pic set as fillDetail does, is reused as
                    // is. A recorded video has only local paths and goes through uploadImage and
                    // then uploadVideo before createUsedPost.
                    if (!TextTimeUtils.isEmptyOrNull(videoItem.getPic())) {
                        entity.setVideoFGUrl(videoItem.getThbpic());
                        entity.setVideoUrl(videoItem.getPic());
                        createUsedPost(entity);
                    } else {
                        uploadImage(videoItem, entity);
                    }
                } else {
                    createUsedPost(entity);
                }
            }
        }
    }

    /**
     * Tags the request with usedId. Example: one newly picked photo makes isup "1". With no local
     * photo, isup keeps its current value: "0", or "2" after a server photo was removed.
     */
    private void createUsedPost(InformationUsedPublishParamsEntity entity) {
        entity.setId(usedId);
        for (ForumPublishContentImgsItem forumPublishContentImgsItem : entity.getImgItems()) {
            if (!TextTimeUtils.isEmptyOrNull(forumPublishContentImgsItem.getLocalPic())) {
                upStatus = 1;
            }
        }
        entity.setIsup(upStatus + "");
        UsedRequestHelper.UsedCreate(this, entity);
    }

    /**
     * Registers uploadReceiver for both upload service actions; onDestroy unregisters it. It also
     * builds the fixed condition and identity menus used by fillDetail and the pickers.
     */
    @Override
    public void initData() {
        super.initData();
        loginBean = BaseApplication.getInstance().getLoginBean();
        Intent intent = getIntent();
        usedId = intent.getStringExtra("id");

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK");
        filter.addAction("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_IMG");
        LocalBroadcastManager.getInstance(this.mContext).registerReceiver(uploadReceiver, filter);

        // Each array value becomes the item id. "10" gets its own label, and every other value is
        // followed by a suffix string, so "9" is labelled "9" plus that suffix.
        String[] oldNews = getResources().getStringArray(R.array.neworold);// 新旧程度
        for (int i = 0; i < oldNews.length; i++) {
            OMenuItem item = new OMenuItem();
            item.setId(oldNews[i]);
            if ("10".equals(oldNews[i])) {
                item.setName("全新");
            } else {
                String oldNewStr = getResources().getString(R.string.used_publish_new_or_old_str);
                item.setName(oldNews[i] + oldNewStr);
            }
            oldNewItems.add(item);
        }

        // Ids "0" and "1" are what submit sends as link_from; "0" is also the default set in
        // initContactInfo.
        OMenuItem individual = new OMenuItem();
        individual.setName("个人");
        individual.setId("0");
        identityItems.add(individual);

        OMenuItem intermediary = new OMenuItem();
        intermediary.setName("中介");
        intermediary.setId("1");
        identityItems.add(intermediary);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        infoTypeName = "二手市场";
        setTitle("二手市场");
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

        ViewStyles.styleCheckBox(binding.checkIv, binding.serveInfoTv);

        initBatterySwitch();
        initImageGrid();
        ensureSortData();
        initContactInfo();
        ViewStyles.applyTransparentBackground(binding.releaseBtnTv);

        loading();
        loadUsedDetail();

        binding.housesellReleaseBatteryNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPhotoClick();
            }
        });

        binding.serveInfoTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openServerInfo();
            }
        });
        binding.oneKeyFillingTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The one-key filling button builds the title from the current fields; see
                // openQrScanner.
                openQrScanner();
            }
        });

        binding.releaseVillageAreaLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDistrictClick();
            }
        });
        binding.sortLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSortClick();
            }
        });
        binding.oldNewLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOldNewClick();
            }
        });
        binding.bottom.contactFromLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onIdentityClick();
            }
        });
        binding.releaseDefaultLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onMediaClick();
            }
        });
        binding.releaseBtnTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commit();
            }
        });
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    /**
     * Branches on resultCode first. RESULT_OK with request 1 is a camera capture: it becomes one
     * local file sized to a grid cell and is added the same way as an album pick. RESULT_OK with
     * request 3 closes the screen. Result code 200 carries the category pair, whatever the request
     * code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case 1:
                        // Without a stored capture path there is no file to read, so the result is
                        // ignored.
                        if (cameraImagePath == null) {
                            return;
                        }
                        IntPair widthAndHeight = new IntPair();
                        widthAndHeight.setSecond(itemHeight);
                        widthAndHeight.setFirst(itemWidth);
                        List images = new ArrayList<>();
                        images.add(BitmapUtils.createLocalFile(cameraImagePath, widthAndHeight));
                        resultForImages(images);
                        break;
                    case 3:
                        finish();
                }
                break;
            case 200:
                // data is dereferenced directly, so this branch expects an intent carrying a
                // "sortEntityIDs" int array.
                sortIds = data.getIntArrayExtra("sortEntityIDs");
                applySortIds(sortIds);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        if (isUpdateInfo()) {
            showDelDialog();
        } else {
            // The else branch keeps the screen open while the progress or post-failure dialog is
            // showing.
            if (progressDialog != null && progressDialog.isShowing()) {
                return;
            }
            if (postFailureDialog != null && postFailureDialog.isShowing()) {
                return;
            }
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData so the broadcast manager drops its reference to
        // this activity.
        LocalBroadcastManager.getInstance(this.mContext).unregisterReceiver(uploadReceiver);
    }

    /**
     * Removing an entry that only has a server thumbnail sets upStatus to 2. Afterwards an add
     * cell is appended only when the grid has room and no entry is already an add cell. An entry
     * with neither a local path nor a thumbnail counts here as an existing free slot.
     */
    private void removeItem(ForumPublishContentImgsItem selectedView) {
        if (!TextTimeUtils.isEmptyOrNull(selectedView.getThbpic()) && TextTimeUtils.isEmptyOrNull(selectedView.getLocalPic())) {
            upStatus = 2;
        }

        // The entry is removed by equals; a server photo removed here also stops counting toward
        // the photo cap.
        imageItems.remove(selectedView);
        // 没有空位时补一个添加项
        if (imageItems.size() < maxItemCount) {
            // Example: deleting a photo from [A, B, add] leaves [A, add], where the add cell is
            // found and nothing is appended. From a full list of 11 media with no add cell, a
            // delete leaves 10 and a fresh add cell is appended.
            boolean existEmptyItem = false;
            for (ForumPublishContentImgsItem item : imageItems) {
                if (TextTimeUtils.isEmptyOrNull(item.getLocalPic()) && TextTimeUtils.isEmptyOrNull(item.getThbpic())) {
                    existEmptyItem = true;
                    break;
                } else {
                    existEmptyItem = false;
                }
            }
            if (!existEmptyItem) {
                ForumPublishContentImgsItem item = new ForumPublishContentImgsItem();
                imageItems.add(item);
            }

        }
        imageAdapter.notifyDataSetChanged();
        updateGridVisibility();
    }

    /**
     * Expects a non-empty list of LocalImageHelper.LocalFile, because tempItems.get(0) is read
     * without a size check. It also relies on imageItems ending with the add cell, which it
     * replaces.
     */
    private void resultForImages(List files) {
        if (files == null) {
            return;
        }
        List<ForumPublishContentImgsItem> tempItems = new ArrayList<>();
        for (int i = 0; i < files.size(); i++) {
            LocalImageHelper.LocalFile mode = (LocalImageHelper.LocalFile) files.get(i);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // The original file is decoded for bounds only, to record its width and height on the
            // entry and in the server path.
            BitmapFactory.decodeFile(mode.getOriginalUri(), options);
            ForumPublishContentImgsItem item = new ForumPublishContentImgsItem();
            item.setColorvalue(ColorHelper.randomColor());
            item.setDescTxtColor(Color.parseColor("#" + ColorHelper.randomColor()));
            item.setLocalPic(mode.getOriginalUri());
            item.setLocalthbPic(mode.getThumbnailUri());
            item.setPw(options.outWidth);
            item.setPh(options.outHeight);

            // Without login data, the image path is built with user id "1001".
            String userid = loginBean != null ? loginBean.id : "1001";
            String suffix = GifUtils.getSuffix(mode.getOriginalUri());
            String path = AppHelper.createImagePath(i, userid, suffix, options.outWidth, options.outHeight);
            // Server paths are chosen here from index, user, suffix and size. saveTaskAndUpload
            // later passes them to the upload rows as the target URLs.
            item.setPic(path);
            item.setThbpic(AppHelper.getThumbPath(path));
            tempItems.add(item);
        }
        ForumPublishContentImgsItem lastItem = imageItems.get(imageItems.size() - 1);
        int lastIndex = imageItems.size() - 1;

        // The first new entry takes over the add cell's description and colours, since the add
        // cell is removed next.
        tempItems.get(0).setDesc(lastItem.getDesc());
        tempItems.get(0).setDescTxtColor(lastItem.getDescTxtColor());
        tempItems.get(0).setColorvalue(lastItem.getColorvalue());

        // Example: [A, add] plus 3 picks. Inserting at index 1 gives [A, n1, n2, n3, add], and
        // removing the last entry leaves 4.
        imageItems.addAll(lastIndex, tempItems);
        imageItems.remove(imageItems.size() - 1);

        // A fresh add cell is appended while under capacity, making 5 in the example. With 9
        // photos plus 1 pick the list reaches 10 and still gets an add cell, for 11.
        if (imageItems.size() < maxItemCount) {
            ForumPublishContentImgsItem item = new ForumPublishContentImgsItem();
            item.setColorvalue(ColorHelper.randomColor());
            item.setDescTxtColor(Color.parseColor("#" + ColorHelper.randomColor()));
            imageItems.add(item);
        }

        imageAdapter.setItems(imageItems);
        binding.releaseStateGv.setAdapter(imageAdapter);
        updateGridVisibility();
    }

    /**
     * Inserts the recorded video before the add cell with file type 1, then drops the last entry
     * if the list exceeds 11. No server path is set, so submit uploads the video.
     */
    private void resultForVideo(EntityVideo video) {
        if (video == null) {
            return;
        }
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
        int lastIndex = imageItems.size() - 1;
        imageItems.add(lastIndex, item);
        if (imageItems.size() > 11) {
            imageItems.remove(imageItems.size() - 1);
        }

        imageAdapter.setItems(imageItems);
        binding.releaseStateGv.setAdapter(imageAdapter);
        updateGridVisibility();
    }

    /**
     * Runs when the upload service reports status 2 for this task. It passes the server status to
     * the success screen and finishes even when postEntity is null.
     */
    private void postSuccess(PublishSetBean bean) {
        dismissCustomProcessDialog();
        if (postEntity != null) {
            postEntity.setInfotype(7);
            postEntity.setInfotypeName(this.infoTypeName);
            if (bean != null) {
                postEntity.setStatus(bean.status);
            }
            InformationReleaseSuccessActivity.launch(this.mContext, postEntity);
        }
        finish();

    }

    private void postFailure(final UploadItem item) {
        dismissCustomProcessDialog();
        showPostFailureDialog(item);
    }

    /*发帖失败对话框*/
    private void showPostFailureDialog(final UploadItem item) {
        if (postFailureDialog != null && postFailureDialog.isShowing()) {
            postFailureDialog.dismiss();
        }
        postFailureDialog = DialogHelper.Dialogs.showPostErrorDialog(mContext, new VoidCallback() {
            @Override
            public void onCallBack() {
                // A retry needs a network; without one the tap does nothing and the dialog stays.
                // A retry opens a new progress dialog, reloads the stored task by id, user and
                // type, and hands it to UploadImgService again.
                if (isNetwork()) {
                    postFailureDialog.dismiss();
                    showCustomProcessDialog();
                    progressDialog.resetProgress();
                    TaskInfoEntity entity = TaskInfoDB.getInstance(SecondHandMarketUpdateActivity.this).queryObjByTaskId(item.getTaskId(), item.getUserId(), item.getType());
                    goupload(entity);
                }
            }
        }, new VoidCallback() {
            @Override
            public void onCallBack() {
                postFailureDialog.dismiss();
                finish();
            }
        });

        postFailureDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                // Consumes the back key, so the dialog closes only through its buttons.
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
    }

    private void requestPublishParams() {
        // Used whenever district or category data is missing from the cached home result; no
        // picker opens on the tap that triggered it.
        InformationHelper.getPublishParams(this, 5, 1, 1);
    }

    /**
     * Keeps photos that have a local file, i.e. picked or captured here, and excludes server
     * photos. This list decides whether the post needs a background upload and supplies the total
     * for the progress text.
     */
    private List<ForumPublishContentImgsItem> getUploadableItems() {
        if (this.imageItems != null) {
            List<ForumPublishContentImgsItem> result = new ArrayList<>();
            for (ForumPublishContentImgsItem item : this.imageItems) {
                if (this.isLocalImage(item) && !TextTimeUtils.isEmptyOrNull(item.getLocalPic())) {
                    result.add(item);
                }
            }
            return result;
        }
        return null;
    }

    /**
     * Like getUploadableItems, but also keeps server photos; this is the image list sent with the
     * post.
     */
    private List<ForumPublishContentImgsItem> getValidItems() {
        if (this.imageItems != null) {
            List<ForumPublishContentImgsItem> result = new ArrayList<>();
            for (ForumPublishContentImgsItem item : this.imageItems) {
                if (this.isLocalImage(item)) {
                    result.add(item);
                }
            }
            return result;
        }
        return null;
    }

    private void goupload(TaskInfoEntity taskEntity) {
        // Starts UploadImgService with the task under its task extra key. Progress and the final
        // result come back through uploadReceiver.
        Intent intent = new Intent(this, UploadImgService.class);
        intent.putExtra("com.talsara.wodeshaoyang.INTNET_PARAM_DATA_TASKID", taskEntity);
        startService(intent);
    }

    /**
     * Listens to both upload service actions. An event is acted on only when taskId is set, equals
     * the event's task id and the type is TaskType.USED, so uploads from other screens are
     * ignored.
     */
    public final BroadcastReceiver uploadReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK".equals(action)) {
                UploadItem item = (UploadItem) intent.getSerializableExtra("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK_DATA");
                if (taskId != null && taskId.equals(item.getTaskId())
                        && TaskType.USED.getCode() == item.getType()) {
                    // Task status 2 leads to the success path and 3 to the failure dialog; other
                    // statuses are ignored.
                    if (item.getStatus() == 2) {
                        postSuccess(item.getBean());
                    } else if (item.getStatus() == 3) {
                        postFailure(item);
                    }
                }
            } else if ("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_IMG".equals(action)) {
                UploadItem item = (UploadItem) intent.getSerializableExtra("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_IMG_DATA");
                if (taskId != null && taskId.equals(item.getTaskId())
                        && TaskType.USED.getCode() == item.getType()) {
                    if (item.getStatus() == 1) {
                        // Example: 4 local photos with leftcount 1 show "3/4". The process value
                        // is applied to the bar as given.
                        int total = getUploadableItems().size();
                        progressDialog.setProgressValue(item.getProcess());
                        progressDialog.setProgressText("正在上传图片" + (total - item.getLeftcount()) + "/" + total);
                        Logger.logDebugWithTag("test", "上传图片process=" + item.getProcess());
                    } else {
                        Logger.logDebugWithTag("test", "图片上传成功了" + item.getStatus() + "&" + item.getTasksubId());
                    }
                }
            }
        }
    };

    private void loadUsedDetail() {
        // Requests the listing by usedId; the reply is handled in the 589826 branch of
        // dispatchNetResponse.
        UsedRequestHelper.getNewUsedDetail(this, usedId, 15, null);
    }

    @Override
    public void dispatchNetResponse(String tag, int id, String message, Object data) {
        // In each branch, tag "500" means success with data, "-1" a network failure, and any other
        // tag a server message shown in a toast.
        switch (id) {
            case 589828:
                if ("500".equals(tag)) {
                    try {
                        // Expects a ForumPostEntity; a failed cast lands in the catch below and
                        // ends in a generic failure toast.
                        ForumPostEntity resultBean = (ForumPostEntity) data;
                        postEntity = resultBean;

                        if (postEntity != null) {
                            if (batteryEntity != null) {
                                batteryEntity.setPid(postEntity.getId());
                                batteryEntity.setType("10");
                            }
                            // With new local photos, the post id becomes the upload task id and
                            // the flow continues in uploadReceiver. Otherwise the result is shown
                            // and the screen closes now.
                            List<ForumPublishContentImgsItem> list = getUploadableItems();
                            if (list != null && !list.isEmpty()) {
                                saveTaskAndUpload(resultBean.getId(), false);
                            } else {
                                dismissCustomProcessDialog();
                                // Status "1" toasts the awarded points and experience, and "0"
                                // shows a review notice.
                                if (postEntity != null && "1".equals(postEntity.getStatus())) {
                                    AppToast.showShort(this.mContext, Messages.publishSuccessMessage(resultBean.getJifen(), resultBean.getEmpiric()));
                                } else if (postEntity != null && "0".equals(postEntity.getStatus())) {
                                    AppToast.showShort(this.mContext, Messages.commentAuditHint());
                                }
                                if (postEntity != null) {
                                    postEntity.setInfotype(7);
                                    postEntity.setInfotypeName(this.infoTypeName);
                                    InformationReleaseSuccessActivity.launch(this.mContext, postEntity);
                                }
                                finish();
                            }
                        } else {
                            dismissCustomProcessDialog();
                            AppToast.showShort(this.mContext, Messages.publishFailed());
                        }
                    } catch (Exception e) {
                        Logger.logError(e.toString());
                        dismissCustomProcessDialog();
                        AppToast.showShort(this.mActivity, Messages.feedbackSubmitFailed());
                    }
                } else if ("-1".equals(tag)) {
                    dismissCustomProcessDialog();
                    AppToast.showShort(this.mContext, Messages.networkError());
                } else {
                    dismissCustomProcessDialog();
                    AppHelper.showJsonMessageToast(this.mActivity, Messages.feedbackSubmitFailed(), message);
                }
                break;
            case 589826: {
                // Ends the loading state before the tag is examined. On success, the district and
                // category lists are cached in the shared home result so ensureSortData,
                // onDistrictClick and onSortClick find them, and then fillDetail runs.
                loadSuccess();
                if ("500".equals(tag)) {
                    UsedDetailBean info = (UsedDetailBean) data;
                    if (info != null) {
                        List<AppUsedDistrictEntity> districts = info.getArea();
                        List<AppUsedSortEntity> sorts = info.getFtype();
                        if (districts != null && !districts.isEmpty()) {
                            addDistricts(districts);
                            BaseApplication.getInstance().getHomeResult().setDistrictList(districts);
                        }
                        if (sorts != null && !sorts.isEmpty()) {
                            usedSortList = sorts;
                            BaseApplication.getInstance().getHomeResult().setUsedSortTypeList(sorts);
                        }

                        fillDetail(info);
                    }

                } else if ("-1".equals(tag)) {
                    AppToast.showShort(this.mContext, Messages.networkError());
                    loadFailure();
                } else {
                    AppHelper.showJsonMessageToast(this.mActivity, Messages.loadDataFailed(), message);
                    loadFailure();
                }
                break;
            }
        }
    }

    /**
     * Returns early when there are no local photos. taskId is stored first so uploadReceiver
     * accepts this task's broadcasts. One task row with status 0 is saved, then one upload row per
     * local photo with status 0, its local and server paths, and the task id as record id, and
     * finally the service starts.
     */
    private void saveTaskAndUpload(String taskId, boolean isNeedUpdate) {
        List<ForumPublishContentImgsItem> list = getUploadableItems();
        if (list == null || list.isEmpty()) {
            return;
        }
        progressDialog.resetProgress();
        this.taskId = taskId;
        TaskInfoEntity entity1 = new TaskInfoEntity();
        entity1.setStarttime(System.currentTimeMillis());
        entity1.setTaskId(taskId);
        entity1.setTaskInfo(binding.releaseTitleTv.getText().toString().trim());
        entity1.setStarttime(System.currentTimeMillis());
        entity1.setUserId(loginBean.id);
        entity1.setTasktype(TaskType.USED.getCode());
        entity1.setTaskStatus(0);

        TaskInfoDB.getInstance(this).save(entity1);

        for (ForumPublishContentImgsItem item : list) {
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
                entity.setRecordeType(TaskType.USED.getCode());

                ImgUploadDB.getInstance(this).save(entity);
            }
        }
        goupload(entity1);
    }

    /**
     * Opens the picker from the cached districts, or requests the parameters when the cache is
     * null or empty.
     */
    public void onDistrictClick() {
        List<AppUsedDistrictEntity> districtList = BaseApplication.getInstance().getHomeResult().getDistrictList();
        if (districtList != null && !districtList.isEmpty()) {
            showDistrictPicker(districtList);
        } else {
            requestPublishParams();
        }
    }

    /**
     * Builds a suggested title from category, price and condition and replaces the title text.
     * Example: sort text "A/B", price "200" and condition "X" give "A B 200元 X". If all three are
     * empty, the title is left cleared and a hint toast is shown.
     */
    public void openQrScanner() {
        StringBuffer buffer = new StringBuffer();
        String ids = binding.sortEt.getText().toString().trim();
        String price = binding.priceEt.getText().toString().trim();
        String condition = binding.oldNewTv.getText().toString().trim();
        if (!TextTimeUtils.isEmptyOrNull(ids)) {
            // String.split drops trailing empty strings, so "A/" yields one part and only A is
            // used.
            String[] strs = ids.split("/");
            if (strs.length > 1) {
                buffer.append(strs[0]).append(" ").append(strs[1]).append(" ");
            } else {
                buffer.append(strs[0]).append(" ");
            }
        }
        if (!TextTimeUtils.isEmptyOrNull(price)) {
            buffer.append(price + "元").append(" ");
        }
        if (!TextTimeUtils.isEmptyOrNull(condition)) {
            buffer.append(condition);
        }
        binding.releaseTitleTv.setText(null);
        String str = buffer.toString();
        if (TextTimeUtils.isEmptyOrNull(str)) {
            MessageUtils.showToastText(this.mContext, "请先填写一点儿信息给点提示嘛");
        } else {
            binding.releaseTitleTv.setText(buffer.toString());
            // Puts the cursor at the end of the new title.
            binding.releaseTitleTv.setSelection(binding.releaseTitleTv.getText().length());
        }
    }


    /**
     * Shows the condition menu with the current tag preselected; the pick is stored in the tag
     * that submit reads.
     */
    public void onOldNewClick() {
        OMenuItem oldNewItem = (OMenuItem) binding.oldNewTv.getTag();
        MenuDialog menuDialog = new MenuDialog(mContext, oldNewItems, oldNewItem);
        menuDialog.setOnMenuItemListener(new MenuDialog.MenuItemListener() {
            @Override
            public void onTablewareBack(OMenuItem item) {
                binding.oldNewTv.setTag(item);
                binding.oldNewTv.setText(item.getName());
            }
        });
        menuDialog.show();
    }

    /**
     * Identity menu; the chosen item's id becomes link_from in submit.
     */
    public void onIdentityClick() {
        OMenuItem identityItem = (OMenuItem) binding.bottom.contactFromEt.getTag();
        MenuDialog menuDialog = new MenuDialog(mContext, identityItems, identityItem);
        menuDialog.show();
        menuDialog.setOnMenuItemListener(new MenuDialog.MenuItemListener() {
            @Override
            public void onTablewareBack(OMenuItem item) {
                binding.bottom.contactFromEt.setTag(item);
                binding.bottom.contactFromEt.setText(item.getName());
            }
        });
    }

    public void onMediaClick() {
        showMediaChooser();
    }

    public void onPhotoClick() {
        // Shows the battery notice popup anchored to the media grid.
        NoticePopupHelper.showBatteryNotice(mContext, binding.releaseStateGv);
    }

    /**
     * Refreshes usedSortList from the cached home result and passes it to the category screen.
     * onActivityResult reads the pick back when the result code is 200.
     */
    public void onSortClick() {
        List<AppUsedSortEntity> categoryTypeList = BaseApplication.getInstance().getHomeResult().getUsedSortTypeList();
        usedSortList = categoryTypeList;
        if (categoryTypeList != null && !categoryTypeList.isEmpty()) {
            Intent intent = new Intent(this, UsedFirstSortListActivity.class);
            intent.putExtra("USED_CATEGORY_TYPE", (Serializable) usedSortList); //传递集合用Serializable
            startActivityForResult(intent, 200);
        } else {
            requestPublishParams();
        }
    }

    public void openServerInfo() {
        // Opens the contract page in WebViewActivity with its title resource and sharing turned
        // off.
        Intent i = new Intent(this, WebViewActivity.class);
        String uri = UrlBuilder.contractUrl();
        i.putExtra("uri_key", uri);
        i.putExtra("name", getString(R.string.title_webview_server_info));
        i.putExtra("shareflag", false);
        startActivity(i);
    }

    public void commit() {
        // Submission runs only after LoginActivity.loginWithListener supplies a login. That login
        // replaces loginBean, so submit checks the current user's ban flag and id.
        LoginActivity.loginWithListener(mContext, new LoginCallback() {
            @Override
            public void onLogin(LoginBean bean) {
                loginBean = bean;
                submit();
            }
        });
    }

    /**
     * Starts the screen for a listing id after login. FLAG_ACTIVITY_NEW_TASK allows starting from
     * a non-activity context, and CLEAR_TOP removes activities above an existing instance.
     */
    public static void launcher(final Context context, final String id) {
        LoginActivity.loginWithListener(context, new LoginCallback() {
            @Override
            public void onLogin(LoginBean bean) {
                Intent intent = new Intent(context, SecondHandMarketUpdateActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("id", id);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Same as launcher but carries a "video" extra instead of an id.
     */
    public static void launcherTop(final Context context, final EntityVideo video) {
        LoginActivity.loginWithListener(context, new LoginCallback() {
            @Override
            public void onLogin(LoginBean bean) {
                Intent intent = new Intent(context, SecondHandMarketUpdateActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("video", video);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only a "video" extra is handled here; it is added to the grid through resultForVideo.
        if (intent != null) {
            EntityVideo video = (EntityVideo) intent.getSerializableExtra("video");
            if (video != null) {
                resultForVideo(video);
            }
        }
    }

    @Override
    public void setRootView() {
        // Inflates the view binding and sets its root as the content view; every binding field
        // used in this class depends on this having run.
        binding = SecondhandReleaseBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }
}
