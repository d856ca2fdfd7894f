/*
 * Lets a logged-in user edit an existing business-transfer listing: it loads the listing named by
 * the "id" extra, fills the form, lets the user change media, store fields and an optional
 * promotion task, validates everything and sends the update. Loading goes through
 * requestHouseDetail, whose reply reaches dispatchNetResponse and is applied by fillHouseDetail.
 * Submitting runs commit, then login, then submitPublish. If the grid holds a video that is not
 * yet on the server, its cover is uploaded first, then the video, and only then does
 * submitRentCreate send the form. When the publish reply has status "3" and local images remain,
 * saveTaskAndUpload stores a task in the local databases and starts UploadImgService, and
 * uploadReceiver follows its broadcasts by taskId. imgItems backs the media grid and is shared by
 * the adapter, the upload code and validation; while there is room it ends with an empty
 * placeholder cell.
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
import com.talsara.wodeshaoyang.data.home.AppAboutEntity;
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
import app.config.ServerIds;
import app.binding.HouseBusinessTransferBinding;
import app.dialog.BottomMenuDialog;
import app.dialog.DatePickerDialog2;
import app.dialog.PhotoSelectDialog;
import app.dialog.ProgressDialog2;
import app.adapter2.FacilityAdapter;
import app.image.IntPair;
import menu.MenuDialog;
import app.map.MessageUtils;
import app.popup.NoticePopupHelper;
import storage.FileUtils2;
import app.strings.Messages;
import app.util2.DateUtils2;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 业务转让修改Activity
 */
public class BussinessTransferUpdateActivity extends BaseTitleBarActivity2 {

    /**
     * Grid adapter over furnitureList. Tapping a cell flips that equipment entry's flag between
     * "1" and "0", and submitPublish collects the ids flagged "1".
     */
    public FacilityAdapter furnitureAdapter;

    /**
     * 设备列表
     */
    public List furnitureList;

    /**
     * Cleared and refilled on every submitPublish with the ids of equipment entries whose flag is
     * "1", then handed to the request entity.
     */
    public List equipIds = new ArrayList();

    /**
     * Set from a string resource in initWidget and written into forumPost as the info type name
     * after publishing. submitPublish declares a local title, read from the title field, that
     * shadows this one.
     */
    public String title;

    /**
     * Confirmation dialog shown by back or title-bar back. A showing instance is dismissed before
     * a new one is built, so only one is open at a time.
     */
    public Dialog delDialog;

    /**
     * Created anew by showCustomProcessDialog at each submit or retry. Upload listeners and
     * uploadReceiver write its message and percentage, so they rely on it having been created
     * first.
     */
    public ProgressDialog2 progressDialog;

    /**
     * Read from the "fromBattery" extra. When true, the promotion switch starts on and toggleToOff
     * turns it straight back on.
     */
    public boolean fromBattery;

    /**
     * Grid cell size set in initImageGrid as (screen width − 5 × padding) / 4, with the height
     * equal to the width. Example: a 1080 px screen with 30 px padding gives (1080 − 150) / 4 =
     * 232. Also passed when the captured photo file is built.
     */
    public int imgWidth;// 图片宽
    public int imgHeight;// 图片高

    /**
     * Backing list of the media grid, shared with imgAdapter. Entries come from the server
     * (pic/thbpic URLs), the album or camera (local paths) or the recorder (local video). An entry
     * with neither a local path nor a thumbnail URL is the "add" placeholder.
     */
    public List imgItems = new ArrayList();

    // 照片拍照、选照选择对话框
    public BottomMenuDialog chooseDialog;


    /**
     * Byte total that initUpload reports for the current upload, used as the divisor for the
     * progress percentage. The percentage is skipped while the total is still 0.
     */
    public int imgUploadTotal;
    public int videoUploadTotal;
    /**
     * Publish result stored by dispatchNetResponse. Both success paths tag it with info type 9 and
     * the title before opening the success screen.
     */
    public ForumPostEntity forumPost;


    /**
     * Limit on image entries as counted by countFileTypeItems. The grid list itself may hold
     * maxImgCount + 1 entries so the placeholder still fits.
     */
    public final int maxImgCount = 10;
    /**
     * Request code for the camera intent. onActivityResult treats any other code as the address
     * picker (2) or a finish signal (3).
     */
    public final int pickRequestCode = 1;

    /**
     * Cap on imgItems size after a recorded video is added (10 images + 1 video). Above 11 the
     * last entry, the placeholder, is dropped.
     */
    public final int maxVideoCount = 11;

    /**
     * Retry/exit dialog shown when the background upload task reports failure through
     * uploadReceiver.
     */
    public Dialog postFailureDialog = null;

    /**
     * Current account. It is read at start for the contact defaults and replaced with the fresh
     * login result in commit; submitPublish and saveTaskAndUpload dereference it.
     */
    public LoginBean loginBean;


    /**
     * Promotion task that submitPublish builds when the switch is on, and null otherwise. After
     * publishing, its pid is set from the result.
     */
    public BatteryPublishEntity batteryEntity = null;

    // 照相机图片文件保存位置
    public String capturePath;

    /**
     * Id of the listing being edited, read from the "id" extra. It is used to fetch the details
     * and is set on the resubmitted entity.
     */
    public String infoId;

    public HouseBusinessTransferBinding binding;

    public PublishImageAdapter imgAdapter;

    /**
     * Identity choices (ids "0" and "1"). fillHouseDetail matches the server's identity value
     * against them to restore the selection.
     */
    public List sectionList = new ArrayList();
    /**
     * Lot types parsed from the shop_lot_type array. fillHouseDetail matches the server's section
     * value against their id or their name.
     */
    public List lotTypeList = new ArrayList();

    /**
     * Choices for the store selector: id "0" shows the store fields and id "1" hides them. The
     * server's isoutlet "1" maps to id "0".
     */
    public List shopRentList = new ArrayList();

    /**
     * 0为未改变图片，1为已改变图片，2为已删除图片
     */
    public int uploadFlag = 0;

    /**
     * Set by saveTaskAndUpload. Until then, and for any other task id, uploadReceiver ignores
     * broadcasts.
     */
    public String taskId;//此次任务taskId

    /**
     * Inflates the view binding and uses its root as the content view. Every later view access
     * goes through binding, which stays null until this runs.
     */
    @Override
    public void setRootView() {
        binding = HouseBusinessTransferBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootView());
    }

    @Override
    public void initData() {
        super.initData();
        // Each array entry is "id,name": the part before the comma becomes the item id and the
        // part after it the label.
        String[] arr = getResources().getStringArray(R.array.shop_lot_type);
        for (int i = 0; i < arr.length; i++) {
            String[] sub = arr[i].split(",");
            OMenuItem menuItem = new OMenuItem();
            menuItem.setName(sub[1]);
            menuItem.setId(sub[0]);
            lotTypeList.add(menuItem);
        }
        // Identity options; fillHouseDetail compares their ids with HouseDetailBean.getIdentity().
        OMenuItem menuItem = new OMenuItem();
        menuItem.setName("个人");
        menuItem.setId("0");
        sectionList.add(menuItem);

        OMenuItem menuItem1 = new OMenuItem();
        menuItem1.setName("中介");
        menuItem1.setId("1");
        sectionList.add(menuItem1);

        // Store options; showOutletPicker shows the store fields for id "0".
        OMenuItem menuItem2 = new OMenuItem();
        menuItem2.setName("有门店");
        menuItem2.setId("0");
        shopRentList.add(menuItem2);
        OMenuItem menuItem3 = new OMenuItem();
        menuItem3.setName("无门店");
        menuItem3.setId("1");
        shopRentList.add(menuItem3);
    }

    /**
     * Builds the screen in this order: title and back handling, account and extras, equipment
     * grid, media grid, promotion switch, upload receiver, contact defaults, collapsed extra
     * fields, then the loading state and the detail request. The extras are read before
     * requestHouseDetail because it needs infoId. onDestroy unregisters the receiver registered
     * here.
     */
    @Override
    public void initWidget() {
        super.initWidget();
        title = getString(R.string.task_type_business_transfer_str);
        setTitle(title);
        setmOnLeftClickListener(new TitleLeftClickListener() {
            @Override
            public void onClick() {
                // isUpdateInfo returns true, so this branch shows the confirmation dialog.
                if (isUpdateInfo()) {
                    showDelDialog();
                } else {
                    finish();
                }
            }
        });
        ViewStyles.styleCheckBox(binding.checkIv, binding.serveInfoText);
        loginBean = BaseApplication.getInstance().getLoginBean();
        // Must be read before initBatterySwitch, which uses it to decide whether the switch starts
        // on.
        fromBattery = this.getIntent().getBooleanExtra("fromBattery", false);
        infoId = this.getIntent().getStringExtra("id");
        initFurnitureGrid();
        initImageGrid();
        initBatterySwitch();
        // 注册广播
        IntentFilter intentFilter = new IntentFilter();
        // The receiver handles these two actions, task status and per-image progress, and then
        // filters them by taskId and task type.
        intentFilter.addAction("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK");
        intentFilter.addAction("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_IMG");
        LocalBroadcastManager.getInstance(mContext).registerReceiver(uploadReceiver, intentFilter);
        initContactInfo();
        // initContactInfo calls setShopFieldsVisible(true), which toggles the extra section; this
        // call puts that section back in the collapsed state.
        collapseMoreFields();
        // Shows the loading state; the detail branch of dispatchNetResponse ends it with
        // loadSuccess or loadFailure.
        loading();
        requestHouseDetail();

        // The section header and the mbView area both toggle the extra fields.
        binding.optionTitleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleMoreFields();
            }
        });
        binding.mbView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleMoreFields();
            }
        });
        binding.batteryNoticeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openVillageSearch();
            }
        });
        binding.serveInfoText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openServerInfo();
            }
        });
        binding.villageAreaLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDistrictSelect();
            }
        });
        binding.lotLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLotTypePicker();
            }
        });
        binding.bottomSection.identityLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPersonOrBrokerPicker();
            }
        });
        binding.storeSelectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showOutletPicker();
            }
        });
        binding.detailSection.onlineTimeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showYearPicker();
            }
        });
        binding.releaseDefaultLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPhotoChooser();
            }
        });
        binding.addressLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAddressPicker();
            }
        });
        binding.oneKeyFillingTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fillTitleFromInfo();
            }
        });
        binding.releaseButtonText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commit();
            }
        });
    }

    /**
     * Request code 2 is the one onActivityResult reads back as a HouseVillageBean under
     * "villageEntity".
     */
    public void openAddressPicker() {
        // 跳出选择地址的页面
        InformationAddressActivity.start(mActivity, null, 2);
    }

    /**
     * Offers the current year and the next one; for a current year Y the choices are "Y年" and
     * "(Y+1)年". The picked date string becomes onlineTimeTv's tag, which submitPublish reads as
     * the start date, and is shown formatted.
     */
    public void showYearPicker() {
        String oldval = (String) binding.detailSection.onlineTimeTv.getTag();
        final String[] times = new String[2];
        int year = Integer.valueOf(DateOptions.getCurrentYearText());
        for (int i = 0; i < 2; i++) {
            times[i] = String.valueOf((year + i)) + "年";
        }
        DatePickerDialog2 datePickerDialog = new DatePickerDialog2(mContext, times, oldval, true, true, new DatePickerDialog2.DateSelectListener() {
            @Override
            public void onDateSelected(String date) {
                binding.detailSection.onlineTimeTv.setTag(date);
                binding.detailSection.onlineTimeTv.setText(DateUtils2.formatDateCnFromString(date));
            }
        });
        datePickerDialog.show();
    }

    /**
     * Builds the two identity options anew on each call and preselects the item in identityTv's
     * tag. The choice is written back as both tag and label, and submitPublish sends its id as
     * link_from.
     */
    public void showPersonOrBrokerPicker() {
        OMenuItem oldval = (OMenuItem) binding.bottomSection.identityTv.getTag();
        List menuList2 = new ArrayList();
        OMenuItem menuItem = new OMenuItem();
        menuItem.setName("个人");
        menuItem.setId("0");
        menuList2.add(menuItem);
        OMenuItem menuItem1 = new OMenuItem();
        menuItem1.setName("中介");
        menuItem1.setId("1");
        menuList2.add(menuItem1);

        MenuDialog menuDialog = new MenuDialog(mContext, menuList2, oldval);
        menuDialog.show();
        menuDialog.setItemListener(new MenuDialog.MenuItemListener() {

            @Override
            public void onTablewareBack(OMenuItem tableware) {

                binding.bottomSection.identityTv.setTag(tableware);
                binding.bottomSection.identityTv.setText(tableware.getName());
            }
        });
    }

    /**
     * Rebuilds the lot list from the same array as lotTypeList. The selection goes into lotText's
     * tag, and submitPublish sends its id as the lot.
     */
    public void showLotTypePicker() {
        List menuList3 = new ArrayList();
        String[] arr = getResources().getStringArray(R.array.shop_lot_type);
        for (int i = 0; i < arr.length; i++) {
            String[] sub = arr[i].split(",");
            OMenuItem menuItem = new OMenuItem();
            menuItem.setName(sub[1]);
            menuItem.setId(sub[0]);
            menuList3.add(menuItem);

        }

        OMenuItem oldval1 = (OMenuItem) binding.lotText.getTag();

        MenuDialog menuDialog = new MenuDialog(mContext, menuList3, oldval1);
        menuDialog.show();
        menuDialog.setItemListener(new MenuDialog.MenuItemListener() {

            @Override
            public void onTablewareBack(OMenuItem tableware) {

                binding.lotText.setText(tableware.getName());
                binding.lotText.setTag(tableware);
            }
        });
    }

    /**
     * Uses shopRentList and preselects the current tag.
     */
    public void showOutletPicker() {
        OMenuItem oldval1 = (OMenuItem) binding.storeSelectText.getTag();
        MenuDialog menuDialog = new MenuDialog(mContext, shopRentList, oldval1);
        menuDialog.show();
        menuDialog.setItemListener(new MenuDialog.MenuItemListener() {
            @Override
            public void onTablewareBack(OMenuItem tableware) {
                // Id "0" shows the store rows and any other id hides them.
                if ("0".equals(tableware.getId())) {
                    setShopFieldsVisible(true);
                } else {
                    setShopFieldsVisible(false);
                }
                // The title is cleared on every choice; fillTitleFromInfo builds a different title
                // for each mode.
                binding.titleEt.setText(null);
                binding.storeSelectText.setTag(tableware);
                binding.storeSelectText.setText(tableware.getName());
            }
        });
    }

    /**
     * Opens only for a free-form address, one with no community id, because a picked community
     * brings its own district. It uses the cached district list, or requests publish parameters
     * when the cache is empty.
     */
    public void showDistrictSelect() {
        HouseVillageBean houseVillageEntity = (HouseVillageBean) binding.addressEt.getTag();
        if (houseVillageEntity == null || TextTimeUtils.isEmptyOrNull(houseVillageEntity.getId())) {
            List districtList = BaseApplication.getInstance().getHomeResult().getDistrictList();
            if (districtList == null || districtList.isEmpty()) {
                requestPublishParams();
            } else {
                showDistrictPicker(districtList);
            }
        }
    }

    public void openVillageSearch() {
        NoticePopupHelper.showBatteryNotice(mContext, binding.addressEt);
    }

    /**
     * Lists the districts and stores the choice as areaEt's tag; submitPublish sends its id as
     * areaId when the address has no community id. An empty list shows a toast instead.
     */
    private void showDistrictPicker(List districtList) {
        if (districtList != null && !districtList.isEmpty()) {
            OMenuItem oldval1 = (OMenuItem) binding.areaEt.getTag();
            List menuList2 = new ArrayList();
            for (int i = 0; i < districtList.size(); i++) {
                AppUsedDistrictEntity districtEntitylist = (AppUsedDistrictEntity) districtList.get(i);
                // Entries with an empty or "0" id are skipped.
                if (TextTimeUtils.isEmptyOrNull(districtEntitylist.getId()) || "0".equals(districtEntitylist.getId())) {
                    continue;
                }
                OMenuItem item = new OMenuItem();
                item.setId(districtEntitylist.getId());
                item.setName(districtEntitylist.getName());
                menuList2.add(item);
            }

            MenuDialog menuDialog = new MenuDialog(mContext, menuList2, oldval1);
            menuDialog.show();
            menuDialog.setItemListener(new MenuDialog.MenuItemListener() {
                @Override
                public void onTablewareBack(OMenuItem tableware) {
                    binding.areaEt.setTag(tableware);
                    binding.areaEt.setText(tableware.getName());
                }
            });
        } else {
            MessageUtils.showToastText(mContext, "暂无区域数据");
        }
    }

    /**
     * Shows or hides every store-related row together.
     */
    private void setShopFieldsVisible(boolean isShopShowInfo) {
        if (isShopShowInfo) {
            binding.addressLayout.setVisibility(View.VISIBLE);
            binding.villageAreaLayout.setVisibility(View.VISIBLE);
            binding.roomAreaLayout.setVisibility(View.VISIBLE);
            binding.totalPriceLayout.setVisibility(View.VISIBLE);
            binding.optionSelectLayout.setVisibility(View.VISIBLE);
            binding.lotLayout.setVisibility(View.VISIBLE);
            binding.leftDayLayout.setVisibility(View.VISIBLE);
            binding.floorsLayout.setVisibility(View.VISIBLE);
            binding.floorTotalLayout.setVisibility(View.VISIBLE);
            binding.supportingFacilitiesLayout.setVisibility(View.VISIBLE);

            binding.mbView.setVisibility(View.VISIBLE);
            binding.optionTitleLayout.setVisibility(View.VISIBLE);
            // Showing the rows also flips the extra section from whatever state it is in.
            toggleMoreFields();
        } else {
            binding.addressLayout.setVisibility(View.GONE);
            binding.villageAreaLayout.setVisibility(View.GONE);
            binding.roomAreaLayout.setVisibility(View.GONE);
            binding.totalPriceLayout.setVisibility(View.GONE);
            binding.optionSelectLayout.setVisibility(View.GONE);
            binding.lotLayout.setVisibility(View.GONE);
            binding.leftDayLayout.setVisibility(View.GONE);
            binding.floorsLayout.setVisibility(View.GONE);
            binding.floorTotalLayout.setVisibility(View.GONE);
            binding.supportingFacilitiesLayout.setVisibility(View.GONE);

            // Without a store, the extra section stays open while its header and mbView are
            // hidden, so the remaining extra fields cannot be collapsed.
            binding.optionLayout.setVisibility(View.VISIBLE);

            binding.mbView.setVisibility(View.GONE);
            binding.optionTitleLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Starts the editor for listing id once login succeeds. NEW_TASK lets a non-activity context
     * start it, and CLEAR_TOP removes activities above an existing instance.
     */
    public static void launcher(Context context, String id) {
        LoginActivity.loginWithListener(context, new LoginCallback() {
            @Override
            public void onLogin(LoginBean loginBean) {
                Intent intent = new Intent(context, BussinessTransferUpdateActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("id", id);
                context.startActivity(intent);
            }
        });
    }

    /**
     * 上传视频
     */
    private void uploadVideo(final ForumPublishContentImgsItem item, final InformationHouseSalePublishParamsEntity entity) {
        // Second step of the video chain: uploadImage uploads the cover and then calls this
        // method. The shared ImageUploader instance gets a new listener that replaces the cover's
        // listener, so the two uploads run one after the other.
        videoUploadTotal = 0;
        final ImageUploader uploader = ImageUploader.getInstance();
        uploader.setUploadListener(new ImageUploader.UploadListener() {
            @Override
            public void initUpload(final int index) {
                // index is the total size in bytes. It becomes the progress divisor, and the
                // message shows it formatted.
                videoUploadTotal = index;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.setMessage("正在上传视频" + StorageUtils.formatSize(index, true));
                    }
                });
            }

            @Override
            public void onUploadError(String err) {
                // An error ends the chain: the dialog closes and the form is not submitted.
                dismissCustomProcessDialog();
                AppToast.showShort(mContext, Messages.feedbackSubmitFailed());
            }

            @Override
            public void onUploadFailed(int httpStatusCode) {
                dismissCustomProcessDialog();
                AppToast.showShort(mContext, Messages.feedbackSubmitFailed());
            }

            @Override
            public void onUploadProcess(final int uploadSize) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (videoUploadTotal > 0) {
                            // Percent of bytes sent; e.g. 3,000,000 of 12,000,000 gives 25.
                            int percent = (int) ((uploadSize * 100f) / videoUploadTotal);
                            progressDialog.setProgress(percent);
                        }
                    }
                });
            }

            @Override
            public void onUploadSucced(String msg) {
                if (isDestoryed()) {
                    return;
                }
                // "1" marks success. The video URL is rebuilt from the share path plus the date
                // and video_name parameters sent, then stored together with the cover URL that
                // uploadImage set, and the form is submitted.
                if ("1".equals(msg)) {
                    String videoPath = UploadPaths.getBbsVideoSharePath()
                            + uploader.getParams().get("date") + "/" + uploader.getParams().get("video_name");
                    item.setPic(videoPath);

                    entity.setVideoUrl(item.getPic());
                    entity.setVideoFGUrl(item.getThbpic());
                    submitRentCreate(entity);
                } else {
                    dismissCustomProcessDialog();
                    AppToast.showShort(mContext, Messages.feedbackSubmitFailed());
                }
            }

        });
        // The date and video_name put below are read back from uploader.getParams() in the success
        // handler.
        Map<String, String> params = new HashMap<String, String>();
        params.put("account_id", String.valueOf(ServerIds.appIdA));
        params.put("fr", "bbs_video_specified");
        params.put("subdir", "bbsv");
        params.put("check", "nocheck");

        String filemd5 = GifUtils.fileSignature(item.getLocalPic());
        // Decodes only the cover's bounds, without loading pixels, to get the width and height for
        // the file name.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(item.getLocalthbPic(), options);

        File dest = new File(item.getLocalPic());
        String videoname = createVideoFileName(filemd5, item.getVtime(), dest.length(), options.outWidth, options.outHeight);
        params.put("video_name", videoname);
        params.put("date", DateUtils2.today());
        params.put("dir", BaseApplication.getInstance().getHomeResult().getAbout().folder_video);
        uploader.uploadFile(item.getLocalPic(), "Filedata", UploadPaths.getVideoUploadUrl(), params, false);
    }

    /**
     * 拍照
     */
    private void camera() {
        // After camera permission is granted, reserves a timestamped .png in the image directory,
        // keeps its path in capturePath for onActivityResult, and launches the system camera with
        // that file as the output. If there is no directory, a storage toast is shown instead.
        PermissionUtils.requestCameraPermission(this, "拍照需要您授权系统相机权限", new PermissionUtils.PermissionCallback() {
            @Override
            public void onSuccess() {
                // 检测存储是否充足
                File baseDir = FileUtils2.getImageDir(mContext, false);
                if (baseDir != null) {
                    // 跳转到调用系统相机
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    String fname = System.currentTimeMillis() + ".png";
                    File dest = new File(baseDir, fname);
                    capturePath = dest.getPath();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        //如果在Android7.0以上,使用FileProvider获取Uri
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(mContext, "com.talsara.wodeshaoyang.provider", dest));
                    } else {
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(dest));
                    }
                    startActivityForResult(intent, pickRequestCode);
                } else {
                    // 存储卡存储不足
                    AppToast.showShort(mContext, Messages.storageInsufficient());
                }
            }

            @Override
            public void onFailed() {
                // 权限申请失败的回调，不需要特殊处理
            }
        });
    }

    /**
     * getCurrentFocus() may return null; the resulting exception is caught and logged.
     */
    private void closeKeyBoard() {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(BussinessTransferUpdateActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            Logger.logError(e.toString());
        }
    }

    /**
     * Name format "<millis>_<r>_<w>_<h>.png", where r = int((random × 9 + 1) × 1000) and lies
     * between 1000 and 9999; e.g. random 0.5 gives 5500.
     */
    private String createFileName(int w, int h) {
        int max = 9;
        int min = 1;
        double ran1 = (Math.random() * max + min) * (1000);
        int ran2 = (int) ran1;
        return System.currentTimeMillis() + "_" + ran2 + "_" + w + "_" + h + ".png";
    }

    /**
     * Name format "<millis>_<seconds>_<KB>_<w>_<h>.mp4"; e.g. 15300 ms, 2,048,000 bytes and
     * 720×1280 give "<millis>_15_2000_720_1280.mp4". The md5 argument is not part of the name.
     */
    private String createVideoFileName(String md5, long duration, long length, int w, int h) {
        return System.currentTimeMillis() + "_" + duration / 1000L + "_" + length / 1024L + "_" + w + "_" + h + ".mp4";
    }

    /**
     * 上传文件
     */
    private void uploadImage(final ForumPublishContentImgsItem item, final InformationHouseSalePublishParamsEntity entity) {
        // First step of the video chain: uploads the video's local thumbnail with compression. On
        // success it stores the thumbnail's URL in the item's thbpic and calls uploadVideo.
        // progressDialog must already exist; submitPublish creates it just before calling this.
        progressDialog.showProgressView();
        final ImageUploader uploader = ImageUploader.getInstance();

        uploader.setUploadListener(new ImageUploader.UploadListener() {
            @Override
            public void initUpload(final int totalSize) {
                // Callbacks can arrive after the screen is destroyed; they return early so that no
                // dialog or view is touched.
                if (isDestoryed()) {
                    return;
                }
                imgUploadTotal = totalSize;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.setMessage("正在上传图片" + StorageUtils.formatSize(totalSize, true));
                    }
                });
            }

            @Override
            public void onUploadError(String err) {
                dismissCustomProcessDialog();
                AppToast.showShort(mContext, Messages.feedbackSubmitFailed());

            }

            @Override
            public void onUploadFailed(int httpStatusCode) {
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
                        if (imgUploadTotal > 0) {
                            int percent = (int) ((uploadSize * 100f) / (imgUploadTotal));
                            progressDialog.setProgress(percent);
                        }
                    }
                });
            }

            @Override
            public void onUploadSucced(String msg) {
                Logger.logInfo(msg);
                if (isDestoryed()) {
                    return;
                }

                if ("1".equals(msg)) {
                    // Cover URL = share path + date + "/" + img_name, taken from the parameters
                    // sent below. With no item, the chain stops without a toast.
                    String thbPath = UploadPaths.getSharePath()
                            + uploader.getParams().get("date") + "/" + uploader.getParams().get("img_name");
                    if (item != null) {
                        item.setThbpic(thbPath);
                        uploadVideo(item, entity);
                    }
                } else {
                    dismissCustomProcessDialog();
                    AppToast.showShort(mContext, Messages.feedbackSubmitFailed());
                }
            }
        });
        Map<String, String> params = new HashMap<String, String>();
        params.put("account_id", String.valueOf(ServerIds.appIdA));
        params.put("fr", "chat_file_specified");
        params.put("subdir", "share");
        params.put("check", "nocheck");

        // A bounds-only decode of the thumbnail puts its width and height into the generated name.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(item.getLocalthbPic(), options);

        String shareName = createFileName(options.outWidth, options.outHeight);
        params.put("img_name", shareName);
        params.put("date", DateUtils2.today());
        params.put("dir", BaseApplication.getInstance().getHomeResult().getAbout().folder);
        uploader.uploadWithCompress(item.getLocalthbPic(), "Filedata", UploadPaths.getUploadUrl(), params);

    }

    private void dismissCustomProcessDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Called for task status 3 from uploadReceiver: closes the progress dialog and offers retry or
     * exit.
     */
    private void postFailure(UploadItem item) {
        dismissCustomProcessDialog();
        showPostFailureDialog(item);
    }

    /**
     * Called for task status 2. Copies the status from the task's bean into forumPost when the
     * bean is present, opens the success screen when a post exists, and finishes in every case.
     */
    private void postSuccess(PublishSetBean bean) {
        dismissCustomProcessDialog();
        if (forumPost != null) {
            forumPost.setInfotype(9);
            forumPost.setInfotypeName(title);
            if (bean != null) {
                forumPost.setStatus(bean.status);
            }
            InformationReleaseSuccessActivity.launch(mContext, forumPost);
        }
        finish();
    }

    /**
     * Starts UploadImgService with the saved task entity under the task-id extra key.
     */
    private void goupload(TaskInfoEntity taskInfo) {
        Intent intentService = new Intent(this, UploadImgService.class);
        intentService.putExtra("com.talsara.wodeshaoyang.INTNET_PARAM_DATA_TASKID", taskInfo);
        this.startService(intentService);
    }

    /**
     * After login, opens this screen with a recorded video under "video"; onNewIntent adds that
     * video to the grid.
     */
    public static void launcherTop(Context context, EntityVideo entityVideo) {
        LoginActivity.loginWithListener(context, new LoginCallback() {
            @Override
            public void onLogin(LoginBean loginBean) {
                Intent intent = new Intent(context, BussinessTransferUpdateActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("video", entityVideo);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Removing an item that exists only on the server (it has a thumbnail URL but no local file)
     * marks uploadFlag as 2. After the removal an "add" cell is appended only if the list is below
     * maxImgCount + 1 and no remaining item lacks both a local path and a thumbnail URL, as the
     * "add" cell does.
     */
    private void removeItem(ForumPublishContentImgsItem item) {

        if (!TextTimeUtils.isEmptyOrNull(item.getThbpic()) && TextTimeUtils.isEmptyOrNull(item.getLocalPic())) {
            // Removing a server-only image sets the flag to 2. submitRentCreate still sends 1 when
            // any local file remains.
            uploadFlag = 2;
        }
        imgItems.remove(item);
        if (imgItems.size() < (maxImgCount + 1)) {
            boolean isExist = false;
            for (ForumPublishContentImgsItem deleItem : (List<ForumPublishContentImgsItem>) imgItems) {
                if (TextTimeUtils.isEmptyOrNull(deleItem.getLocalPic()) && TextTimeUtils.isEmptyOrNull(deleItem.getThbpic())) {
                    isExist = true;
                    break;
                }
            }
            if (!isExist) {
                ForumPublishContentImgsItem item1 = new ForumPublishContentImgsItem();
                imgItems.add(item1);
            }
        }
        imgAdapter.notifyDataSetChanged();
        refreshImgGridVisibility();
    }

    /**
     * Turns picked or captured files into grid entries. Each entry gets the local original and
     * thumbnail paths, its pixel size from a bounds-only decode, random colours, and server names
     * built from the index, the user id, the file signature and the size.
     */
    private void resultForImages(List paths) {
        if (paths != null) {
            List tmpItems = new ArrayList();
            for (int i = 0; i < paths.size(); i++) {
                LocalImageHelper.LocalFile file = (LocalImageHelper.LocalFile) paths.get(i);
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(file.getOriginalUri(), options);

                ForumPublishContentImgsItem item = new ForumPublishContentImgsItem();
                item.setColorvalue(ColorHelper.getRandomColor());
                item.setDescTxtColor(Color.parseColor("#" + ColorHelper.getRandomColor()));
                item.setLocalPic(file.getOriginalUri());
                item.setLocalthbPic(file.getThumbnailUri());

                item.setPw(options.outWidth);
                item.setPh(options.outHeight);

                String fileServerName = GifUtils.fileSignature(file.getOriginalUri());
                // Without a login the id "1001" goes into the server name.
                String username = "1001";
                if (loginBean != null) {
                    username = loginBean.id;
                }

                String servername = AppHelper.buildImagePath(i, username, fileServerName, options.outWidth, options.outHeight);
                item.setPic(servername);
                item.setThbpic(AppHelper.toThumbnailName(servername));
                tmpItems.add(item);
            }

            // paths must hold at least one file, because tmpItems.get(0) is read. The first new
            // entry takes the placeholder's description and colours, the new entries go in before
            // it, the placeholder is dropped, and a fresh one is appended only while size <
            // maxImgCount + 1. Example: 1 image + placeholder + 3 new gives 5, minus the
            // placeholder gives 4, plus a new placeholder gives 5.
            int lastindex = imgItems.size() - 1;
            ForumPublishContentImgsItem lastItem = (ForumPublishContentImgsItem) imgItems.get(imgItems.size() - 1);

            ((ForumPublishContentImgsItem) tmpItems.get(0)).setDesc(lastItem.getDesc());
            ((ForumPublishContentImgsItem) tmpItems.get(0)).setDescTxtColor(lastItem.getDescTxtColor());
            ((ForumPublishContentImgsItem) tmpItems.get(0)).setColorvalue(lastItem.getColorvalue());

            imgItems.addAll(lastindex, tmpItems);

            imgItems.remove(imgItems.size() - 1);
            if (imgItems.size() < maxImgCount + 1) {
                ForumPublishContentImgsItem item = new ForumPublishContentImgsItem();
                item.setColorvalue(ColorHelper.getRandomColor());
                item.setDescTxtColor(Color.parseColor("#" + ColorHelper.getRandomColor()));
                imgItems.add(item);
            }
            // Setting the adapter again redraws the grid with the updated list.
            imgAdapter.setItems(imgItems);
            binding.releaseFilesGrid.setAdapter(imgAdapter);
            refreshImgGridVisibility();
        }
    }

    /**
     * 视频数量
     */
    private int countVideoItems(List items) {
        // showPhotoChooser compares this count with 1 to allow a single video.
        int count = 0;
        if (items == null || items.isEmpty()) {
            return count;
        }
        for (ForumPublishContentImgsItem publishItem : (List<ForumPublishContentImgsItem>) items) {
            if (isVideoItem(publishItem)) {
                count++;
            }
        }
        return count;
    }

    /**
     * 第一个视频项
     */
    private ForumPublishContentImgsItem findVideoItem(List items) {
        // Returns the first entry isVideoItem accepts; submitPublish uses it to choose between a
        // direct submit and the upload chain.
        if (items == null || items.isEmpty()) {
            return null;
        }
        for (ForumPublishContentImgsItem publishItem : (List<ForumPublishContentImgsItem>) items) {
            if (isVideoItem(publishItem)) {
                return publishItem;
            }
        }
        return null;
    }

    /**
     * A video is recognised only by a ".mp4" or ".MP4" suffix, checked on the local path first and
     * then on the server URL; fileType is not consulted.
     */
    private boolean isVideoItem(ForumPublishContentImgsItem item) {
        if (!TextTimeUtils.isEmptyOrNull(item.getLocalPic())
                && (item.getLocalPic().endsWith(".mp4") || item.getLocalPic().endsWith(".MP4"))) {
            return true;
        } else if (!TextTimeUtils.isEmptyOrNull(item.getPic())
                && (item.getPic().endsWith(".mp4") || item.getPic().endsWith(".MP4"))) {
            return true;
        }
        return false;
    }

    /**
     * Inserts the recorded video before the placeholder with fileType 1, so isFileTypeItem leaves
     * it out of the image count.
     */
    private void resultForVideo(EntityVideo entityVideo) {
        if (entityVideo != null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(entityVideo.getFirstImgPath(), options);

            ForumPublishContentImgsItem item = new ForumPublishContentImgsItem();
            item.setLocalPic(entityVideo.getPath());
            item.setLocalthbPic(entityVideo.getFirstImgPath());
            item.setVtime(entityVideo.getDuration());

            item.setPw(options.outWidth);
            item.setPh(options.outHeight);
            item.setFileType(1);//视频
            int lastindex = imgItems.size() - 1;

            imgItems.add(lastindex, item);
            // Example: 10 images + placeholder + video = 12, above 11, so the trailing placeholder
            // is removed.
            if (imgItems.size() > maxVideoCount) {
                imgItems.remove(imgItems.size() - 1);
            }
            imgAdapter.setItems(imgItems);
            binding.releaseFilesGrid.setAdapter(imgAdapter);
            refreshImgGridVisibility();
        }
    }

    /**
     * Last step on every submit path: sets the listing id and the isup flag, then sends the
     * update, whose reply reaches the publish branch of dispatchNetResponse. Any entry with a
     * local file forces the flag to 1; otherwise the value left by removeItem (0 or 2) is sent.
     */
    private void submitRentCreate(InformationHouseSalePublishParamsEntity entity) {
        entity.setId(infoId);
        for (ForumPublishContentImgsItem itemi : entity.getImgItems()) {
            if (!TextTimeUtils.isEmptyOrNull(itemi.getLocalPic())) {
                uploadFlag = 1;
                break;
            }
        }
        entity.setIsup(uploadFlag + "");
        HouseRequestHelper.shopRentCreate(this, entity);
    }

    /**
     * Confirm closes the screen; cancel only closes the dialog.
     */
    private void showDelDialog() {
        if (delDialog != null && delDialog.isShowing()) {
            delDialog.dismiss();
        }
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
     * Each call builds a new dialog that outside touches cannot cancel. The field then points to
     * it, so later callbacks update the newest one.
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
     * Retry and exit dialog for a failed background task.
     */
    private void showPostFailureDialog(final UploadItem item) {
        if (postFailureDialog != null && postFailureDialog.isShowing()) {
            postFailureDialog.dismiss();
        }
        postFailureDialog = DialogHelper.Dialogs.showPostErrorDialog(mContext, new VoidCallback() {
            @Override
            public void onCallBack() {
                // Retry does something only with a network: it opens a new progress dialog,
                // reloads the task saved under the item's task id, user and type from TaskInfoDB,
                // and restarts the upload service.
                if (isNetwork()) {
                    postFailureDialog.dismiss();
                    showCustomProcessDialog();
                    progressDialog.showProgressView();
                    TaskInfoDB taskinfodb = TaskInfoDB.getInstance(BussinessTransferUpdateActivity.this);
                    TaskInfoEntity taskInfo = taskinfodb.queryObjByTaskId(item.getTaskId(), item.getUserId(), item.getType());
                    goupload(taskInfo);
                }
            }
        }, new VoidCallback() {
            @Override
            public void onCallBack() {
                postFailureDialog.dismiss();
                finish();
            }
        });
        // The back key is consumed, so the user has to choose retry or exit.
        postFailureDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Follows the background task saved by saveTaskAndUpload. Task updates with status 2 go to
     * postSuccess and status 3 to postFailure. Image updates with status 1 show progress as
     * "done/total", where total is the number of local images still in the grid; e.g. total 4 and
     * leftcount 3 give "1/4". Other image statuses are only logged.
     */
    public final BroadcastReceiver uploadReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if ("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK".equals(action)) {
                UploadItem item = (UploadItem) intent.getSerializableExtra("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK_DATA");
                // taskId is checked first, so the item is dereferenced only once this screen has
                // started a task.
                if (taskId == null || !taskId.equals(item.getTaskId())) {
                    return;
                }
                if (TaskType.BUSINESSTRANS.getCode() == item.getType()) {
                    if (item.getStatus() == 2) {

                        postSuccess(item.getBean());

                    } else if (item.getStatus() == 3) {

                        postFailure(item);

                    }
                }

            } else if ("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_IMG".equals(action)) {
                UploadItem item = (UploadItem) intent.getSerializableExtra("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_IMG_DATA");
                if (taskId == null || !taskId.equals(item.getTaskId())) {
                    return;
                }
                if (TaskType.BUSINESSTRANS.getCode() == item.getType()) {
                    // The total is recomputed from imgItems on each broadcast rather than stored.
                    if (item.getStatus() == 1) {

                        int videoTotal = getUnsentVideoItems().size();
                        progressDialog.setProgress(item.getProcess());
                        progressDialog.setMessage("正在上传图片" + (videoTotal - item.getLeftcount()) + "/" + videoTotal);
                        Logger.logDebugWithTag("test", "上传图片process=" + item.getProcess());
                    } else {

                        Logger.logDebugWithTag("test", "图片上传成功了" + item.getStatus() + "&" + item.getTasksubId());
                    }
                }

            }

        }

    };

    /**
     * Unregisters the receiver registered in initWidget so that broadcasts stop reaching this
     * activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(uploadReceiver);
    }

    /**
     * Cancelled results are ignored. Code 2 fills the address from the picked community, code 3
     * finishes the screen, and the camera code turns capturePath into one local file for
     * resultForImages.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode != pickRequestCode) {

            if (requestCode == 2) {
                Bundle mBundle = data.getExtras();
                HouseVillageBean houseVillageEntity = (HouseVillageBean) mBundle.getSerializable("villageEntity");
                if (houseVillageEntity != null) {
                    binding.addressEt.setText(houseVillageEntity.getName());
                    binding.addressEt.setTextColor(getResources().getColor(R.color.gray_23));
                    binding.addressEt.setTag(houseVillageEntity);

                    binding.areaEt.setText(houseVillageEntity.getDistrict());
                    // A community carries its own id, so the district tag is cleared and
                    // submitPublish does not ask for a district.
                    binding.areaEt.setTag(null);
                }
            } else if (3 == requestCode) {
                finish();
            }
            return;
        }
        // Without a stored path there is no file to add.
        if (capturePath == null) {
            return;
        }

        // The pair gets second = width and first = height before the file is built.
        IntPair intPair = new IntPair();
        intPair.setSecond(imgWidth);
        intPair.setFirst(imgHeight);

        List list = new ArrayList();
        list.add(BitmapUtils.createLocalFile(capturePath, intPair));
        resultForImages(list);
    }

    /**
     * Counts image entries (fileType 0 with a local path or a thumbnail URL), which leaves out the
     * video and the placeholder. The album and camera limits compare this count with maxImgCount.
     */
    private int countFileTypeItems(List items) {
        int count = 0;
        if (items == null || items.isEmpty()) {
            return count;
        }
        for (ForumPublishContentImgsItem publishItem : (List<ForumPublishContentImgsItem>) items) {
            if (isFileTypeItem(publishItem)) {
                count++;
            }
        }
        return count;
    }

    private boolean isFileTypeItem(ForumPublishContentImgsItem item) {
        return item.getFileType() == 0 && (!TextTimeUtils.isEmptyOrNull(item.getLocalPic()) || !TextTimeUtils.isEmptyOrNull(item.getThbpic()));
    }

    /**
     * Asks for publish parameters when no district list is cached.
     */
    private void requestPublishParams() {
        InformationHelper.getPublishParams(this, 7, 1, 0);
    }

    /**
     * Hides the extra section and shows the expand icon, the label and mbView.
     */
    private void collapseMoreFields() {
        binding.optionLayout.setVisibility(View.GONE);
        binding.optionTitleIcon.setImageResource(R.mipmap.expand_down_img);
        binding.mbView.setVisibility(View.VISIBLE);
        binding.optionTitleLabel.setText("展开更多");
    }

    /**
     * Flips optionLayout between shown and hidden and updates the icon and label. mbView ends up
     * visible when the section is collapsed and gone when it is expanded.
     */
    public void toggleMoreFields() {
        if (binding.optionLayout.getVisibility() == View.VISIBLE) {
            binding.optionLayout.setVisibility(View.GONE);
            binding.optionTitleIcon.setImageResource(R.mipmap.expand_down_img);
            binding.optionTitleLabel.setText("展开更多");

            binding.mbView.setVisibility(View.VISIBLE); // 显示
        } else {
            binding.optionLayout.setVisibility(View.VISIBLE);
            binding.optionTitleIcon.setImageResource(R.mipmap.expand_up_img);

            binding.mbView.setVisibility(View.VISIBLE);
            binding.optionTitleLabel.setText("收起更多");

            binding.mbView.setVisibility(View.GONE); // 隐藏
        }
    }

    /**
     * Opens the agreement page in the in-app web view with sharing turned off.
     */
    public void openServerInfo() {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("uri_key", UrlBuilder.contractUrl());
        intent.putExtra("name", getString(R.string.title_webview_server_info));
        intent.putExtra("shareflag", false);
        startActivity(intent);

    }

    /**
     * Runs submitPublish only after login succeeds, and stores the returned account first so that
     * submitPublish reads it.
     */
    public void commit() {
        LoginActivity.loginWithListener(mContext, new LoginCallback() {
            @Override
            public void onLogin(LoginBean loginBean) {
                BussinessTransferUpdateActivity.this.loginBean = loginBean;
                submitPublish();
            }
        });
    }

    /**
     * The promotion section appears only when the config's isBattery is 1. The switch then starts
     * off with the task fields hidden, and its listeners show or hide those fields. When the
     * screen was opened from a battery flow, the switch starts on.
     */
    private void initBatterySwitch() {
        boolean isBattery = isBatteryEnabled();
        if (!isBattery) {
            binding.batteryLayout.setVisibility(View.GONE);
            binding.batteryToggle.setOpened(false);
        } else {
            binding.batteryLayout.setVisibility(View.VISIBLE);
            binding.batteryToggle.setOpened(false);
            binding.detailSection.taskLayout.setVisibility(View.GONE);

            binding.batteryToggle.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
                @Override
                public void toggleToOff(SwitchView view) {
                    // With fromBattery the switch is forced back on, so the promotion cannot be
                    // turned off.
                    if (fromBattery) {
                        binding.batteryToggle.setOpened(true);
                    } else {
                        binding.batteryToggle.toggleSwitch(false);
                        binding.detailSection.taskLayout.setVisibility(View.GONE);
                        batteryEntity = null;
                    }
                }

                @Override
                public void toggleToOn(SwitchView view) {
                    binding.batteryToggle.toggleSwitch(true);
                    binding.detailSection.taskLayout.setVisibility(View.VISIBLE);
                }
            });
            if (fromBattery) {
                binding.batteryToggle.toggleSwitch(true);
                binding.detailSection.taskLayout.setVisibility(View.VISIBLE);

            }
            // Reward filter: a "." typed into an empty field becomes "0.". Once the text has a dot
            // followed by two digits (".xx", length 3), any further insertion is rejected,
            // including before the dot; e.g. "12.34" accepts no more characters.
            binding.detailSection.rewardEt.setFilters(new InputFilter[] { new InputFilter() {
                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    if (source.equals(".") && dest.toString().length() == 0) {
                        return "0.";
                    }
                    if (dest.toString().contains(".")) {
                        int index = dest.toString().indexOf(".");
                        int mlength = dest.toString().substring(index).length();
                        if (mlength == 3) {
                            return "";
                        }
                    }
                    return null;
                }
            } });
        }
    }

    /**
     * True only when the home result and its about data exist and getIsBattery() is 1.
     */
    private boolean isBatteryEnabled() {
        boolean isBattery = BaseApplication.getInstance().getHomeResult() != null && BaseApplication.getInstance().getHomeResult().getAbout() != null
                && BaseApplication.getInstance().getHomeResult().getAbout().getIsBattery() == 1;
        return isBattery;
    }

    /**
     * Receives a recorded video when this activity instance is reused and adds it to the grid.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            EntityVideo entityVideo = (EntityVideo) intent.getSerializableExtra("video");
            if (entityVideo != null) {
                resultForVideo(entityVideo);
            }
        }

    }

    /**
     * Defaults are the contact from the account's nickname and mobile, identity "0", store option
     * "0" and the store fields shown. fillHouseDetail later overwrites them with the listing's
     * values.
     */
    private void initContactInfo() {
        LoginBean userInfo = loginBean;
        if (userInfo != null) {
            binding.bottomSection.contactEt.setText(userInfo.nickname);
            binding.bottomSection.phoneEt.setText(userInfo.mobile);
        }

        OMenuItem menuItem2 = new OMenuItem();
        menuItem2.setName("个人");
        menuItem2.setId("0");

        binding.bottomSection.identityTv.setTag(menuItem2);
        binding.bottomSection.identityTv.setText(menuItem2.getName());

        menuItem2 = new OMenuItem();
        menuItem2.setName("有门店");
        menuItem2.setId("0");

        binding.storeSelectText.setTag(menuItem2);
        binding.storeSelectText.setText(menuItem2.getName());

        setShopFieldsVisible(true);

        ViewStyles.applyTransparentBackground(binding.releaseButtonText);
    }

    /**
     * isUpdateInfo returns true, so back shows the confirmation dialog. The other branch keeps the
     * screen open while the progress or failure dialog is showing.
     */
    @Override
    public void onBackPressed() {

        if (isUpdateInfo()) {
            showDelDialog();
        } else {
            if (progressDialog != null && progressDialog.isShowing()) {

            } else if (postFailureDialog != null && postFailureDialog.isShowing()) {

            } else {
                finish();
            }

        }
    }

    /**
     * Builds a suggested title. Without a store it is "<industry>生意/业务转让"; otherwise it is the
     * community name, the area with "㎡" and the lot label joined by spaces, e.g. "A", "80" and "B"
     * give "A 80㎡ B". An empty result shows a hint toast and leaves the title empty.
     */
    public void fillTitleFromInfo() {

        StringBuffer buffer = new StringBuffer();

        OMenuItem oMenuItem = (OMenuItem) binding.storeSelectText.getTag();
        // Id "1" is the "no store" option.
        if (oMenuItem != null && oMenuItem.getId().equals("1")) { //无门店
            String industry = binding.industryEt.getText().toString().trim();
            if (!TextTimeUtils.isEmptyOrNull(industry)) {
                buffer.append(industry + "生意/业务转让");
            }
        } else {
            HouseVillageBean houseVillageEntity = (HouseVillageBean) binding.addressEt.getTag();

            if (houseVillageEntity != null) {
                buffer.append(houseVillageEntity.getName());
            }
            String houseArea = binding.roomAreaEt.getText().toString().trim();
            if (!TextTimeUtils.isEmptyOrNull(houseArea)) {
                if (buffer.length() > 0) {
                    buffer.append(" ");
                }

                buffer.append(houseArea + "㎡");
            }

            String lotType = binding.lotText.getText().toString().trim();
            if (!TextTimeUtils.isEmptyOrNull(lotType)) {
                if (buffer.length() > 0) {
                    buffer.append(" ");
                }
                buffer.append(lotType);
            }
        }

        binding.titleEt.setText(null);
        if (TextTimeUtils.isEmptyOrNull(buffer.toString())) {
            MessageUtils.showToastText(mContext, "请先填写一点儿信息给点提示嘛");
        } else {
            binding.titleEt.setText(buffer.toString());
            binding.titleEt.setSelection(binding.titleEt.getText().length());
        }
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    /**
     * 判断是否有改变信息页面
     */
    private boolean isUpdateInfo() {
        return true;
    }

    /**
     * Starts from the cached transfer equipment list and shows it in five columns. A tap flips the
     * entry's flag in place. The detail reply may later replace the list contents with the
     * listing's own equipment.
     */
    private void initFurnitureGrid() {
        furnitureList = new ArrayList();
        List tmps = BaseApplication.getInstance().getHomeResult().getBussinessTransferFurnitureList();
        replaceFurnitureList(tmps);

        furnitureAdapter = new FacilityAdapter(mContext, furnitureList);
        binding.supportingFacilitiesGrid.setNumColumns(5);
        binding.supportingFacilitiesGrid.setAdapter(furnitureAdapter);
        furnitureAdapter.setItemClickListener(new ItemClickCallback() {
            @Override
            public void onCallBack(View view, Object data, int index) {
                AppHouseEquipmentEntity tmp = (AppHouseEquipmentEntity) furnitureList.get(index);
                if (tmp.getFlag() != null && tmp.getFlag().equals("1")) {
                    tmp.setFlag("0");
                } else {
                    tmp.setFlag("1");
                }
                furnitureAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Sets 10 dp spacing and padding and four columns, and seeds imgItems with a single
     * placeholder. The delete button passes the item held in the view's selected_view tag to
     * removeItem.
     */
    private void initImageGrid() {
        final int screenPadding = NavigationBarUtils.dpToPx(mContext, 10.0F);
        binding.releaseFilesGrid.setHorizontalSpacing(screenPadding);
        binding.releaseFilesGrid.setVerticalSpacing(screenPadding);
        binding.releaseFilesGrid.setPadding(screenPadding, screenPadding, screenPadding, screenPadding);
        binding.releaseFilesGrid.setNumColumns(4);

        // Four cells with three gaps plus two side paddings fill the screen width.
        imgWidth = (NavigationBarUtils.getScreenWidth(mContext) - 3 * screenPadding - 2 * screenPadding) / 4;
        imgHeight = imgWidth;
        ForumPublishContentImgsItem item = new ForumPublishContentImgsItem();
        imgItems.add(item);
        imgAdapter = new PublishImageAdapter(this, imgItems, new IntPair(imgWidth, imgHeight));
        imgAdapter.setOnDeleteClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeItem((ForumPublishContentImgsItem) v.getTag(R.id.selected_view));
            }
        });
        binding.releaseFilesGrid.setAdapter(imgAdapter);

        binding.releaseFilesGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView parent, View view, final int position, long id) {
                // 关闭键盘
                closeKeyBoard();
                ForumPublishContentImgsItem selectItem = (ForumPublishContentImgsItem) imgAdapter.getItems().get(position);

                // The placeholder opens the chooser; any other cell opens the preview at that
                // position.
                if (TextTimeUtils.isEmptyOrNull(selectItem.getLocalPic()) && TextTimeUtils.isEmptyOrNull(selectItem.getThbpic())) {
                    showPhotoChooser();
                } else {
                    previewPictures(imgItems, position);
                }
            }

        });
        refreshImgGridVisibility();
    }

    /**
     * The reply is handled by the detail branch of dispatchNetResponse.
     */
    private void requestHouseDetail() {
        HouseRequestHelper.getHouseBUSITransferDetail(this, infoId, 15, null);
    }

    /**
     * Copies the fetched listing into the form. Server media goes in front of the placeholder, and
     * the store option, address, district, sizes, floors, fees, equipment, title, contact and
     * identity are restored; the promotion section is hidden. A null listing leaves the form
     * unchanged.
     */
    private void fillHouseDetail(HouseDetailBean data) {
        if (data == null) {
            return;
        }
        List tmpItems = new ArrayList();
        // A server video becomes the first entry (fileType 1), followed by one entry per image URL
        // that serves as both picture and thumbnail.
        if (!TextTimeUtils.isEmptyOrNull(data.getVideo())) {
            ForumPublishContentImgsItem item = new ForumPublishContentImgsItem();
            item.setPic(data.getVideo());
            item.setThbpic(data.getVpic());
            item.setFileType(1);
            tmpItems.add(item);

        }
        List images = data.getImages();
        if (images != null && !images.isEmpty()) {
            for (int i = 0; i < images.size(); i++) {
                String imagei = (String) images.get(i);
                ForumPublishContentImgsItem item = new ForumPublishContentImgsItem();
                item.setPic(imagei);
                item.setThbpic(imagei);
                tmpItems.add(item);

            }
        }

        // Above 12 entries the last one, the placeholder, is dropped; e.g. video + 11 images +
        // placeholder = 13, trimmed to 12.
        imgItems.addAll(0, tmpItems);

        if (imgItems.size() > 12) {

            imgItems.remove(imgItems.size() - 1);
        }
        imgAdapter.setItems(imgItems);
        binding.releaseFilesGrid.setAdapter(imgAdapter);
        refreshImgGridVisibility();

        binding.industryEt.setText(data.getFirmname());

        // The server's isoutlet "1" maps to the store option with id "0"; every other value maps
        // to "no store".
        if ("1".equals(data.getIsoutlet())) {
            OMenuItem menuItem2 = new OMenuItem();
            menuItem2.setName("有门店");
            menuItem2.setId("0");

            binding.storeSelectText.setTag(menuItem2);
            binding.storeSelectText.setText(menuItem2.getName());

            setShopFieldsVisible(true);
        } else {
            OMenuItem menuItem2 = new OMenuItem();
            menuItem2.setName("无门店");
            menuItem2.setId("1");

            binding.storeSelectText.setTag(menuItem2);
            binding.storeSelectText.setText(menuItem2.getName());
            setShopFieldsVisible(false);
        }

        // No community id means a free-form address. When the address contains "-", the second
        // segment is shown, e.g. "A-B-C" becomes "B". The district is restored as an OMenuItem tag
        // so that submitPublish can send its id.
        if (TextTimeUtils.isEmptyOrNull(data.getVillage_id()) || "0".equals(data.getVillage_id())) {
            HouseVillageBean entity = new HouseVillageBean();

            String shortaddress = data.getAddress();
            if (!TextTimeUtils.isEmptyOrNull(shortaddress)) {
                String[] addressarray = shortaddress.split("-");
                if (addressarray.length > 1) {
                    shortaddress = addressarray[1];
                } else {
                    shortaddress = addressarray[0];
                }
            }
            entity.setName(shortaddress);
            binding.addressEt.setText(entity.getName());

            binding.addressEt.setTag(entity);
            binding.addressEt.setTextColor(getResources().getColor(R.color.gray_23));

            OMenuItem entity1 = new OMenuItem();
            entity1.setName(data.getAdistrict());
            entity1.setId(data.getDistrict_id());
            binding.areaEt.setText(entity1.getName());
            binding.areaEt.setTag(entity1);
        } else {
            // For a community listing the bean keeps the id, name and district. The district tag
            // is cleared because the community id is sent instead.
            HouseVillageBean entity = new HouseVillageBean();
            entity.setName(data.getVillage());
            entity.setId(data.getVillage_id());
            entity.setDistrict(data.getAdistrict());
            binding.addressEt.setText(entity.getName());

            binding.addressEt.setTag(entity);
            binding.addressEt.setTextColor(getResources().getColor(R.color.gray_23));

            binding.areaEt.setText(entity.getDistrict());
            binding.areaEt.setTag(null);
        }

        // The value "-" for the area, and "-1" or "0" for the rent and the transfer fee, leave
        // those fields empty.
        if (!"-".equals(data.getHousing_area())) {
            binding.roomAreaEt.setText(data.getHousing_area());
        }
        if (!"-1".equals(data.getRent()) && !"0".equals(data.getRent())) {
            binding.totalPriceEt.setText(data.getRent());
        }

        // The section matches a lot type by id or by name; if several entries match, the last one
        // wins.
        String lotTypeId = data.getSection();
        for (int i = 0; i < lotTypeList.size(); i++) {
            OMenuItem entity = (OMenuItem) lotTypeList.get(i);
            if (entity.getId().equals(lotTypeId) || entity.getName().equals(lotTypeId)) {
                binding.lotText.setText(entity.getName());
                binding.lotText.setTag(entity);
            }
        }
        // the_floor is "start,end": "3,5" fills both fields and "3" fills only the start.
        // submitPublish joins the two values the same way.
        if (!TextTimeUtils.isEmptyOrNull(data.getThe_floor())) {
            String[] arr = data.getThe_floor().split(",");
            if (arr.length > 0) {
                binding.floorStartEt.setText(arr[0]);
            }
            if (arr.length > 1) {
                binding.floorEndEt.setText(arr[1]);
            }
        }
        binding.floorTotalEt.setText(data.getHighest_floor());
        if (!"-1".equals(data.getTransferfee()) && !"0".equals(data.getTransferfee())) {
            binding.transferFeeEt.setText(data.getTransferfee());
        }

        binding.leftDayEt.setText(data.getRemainlease());
        // Only the list contents are replaced, so the adapter keeps the same list object.
        final List etypes = data.getEtype();
        if (etypes != null && !etypes.isEmpty()) {
            replaceFurnitureList(etypes);
            furnitureAdapter.notifyDataSetChanged();
        }

        binding.titleEt.setText(data.getTitle());
        binding.descriptionEt.setText(data.getDescription());

        // The promotion section is hidden while editing.
        binding.batteryLayout.setVisibility(View.GONE);
        binding.batteryToggle.setOpened(false);

        binding.bottomSection.contactEt.setText(data.getLink_man());
        binding.bottomSection.phoneEt.setText(data.getMobile());

        // An identity with no matching id keeps the default set in initContactInfo.
        String identityEtString = data.getIdentity();
        for (int i = 0; i < sectionList.size(); i++) {
            OMenuItem entity = (OMenuItem) sectionList.get(i);

            if (entity.getId().equals(identityEtString)) {
                binding.bottomSection.identityTv.setText(entity.getName());
                binding.bottomSection.identityTv.setTag(entity);

            }
        }

    }

    /**
     * Returns the entries sent as the form's images (isFileTypeItem), which leaves out the video
     * and the placeholder. imgItems is never reassigned, so the result is a list and not null.
     */
    private List getImgItemsForEntity() {
        List imgs = null;
        if (imgItems != null) {
            imgs = new ArrayList();
            ForumPublishContentImgsItem itemi;
            for (int i = 0; i < imgItems.size(); i++) {
                itemi = (ForumPublishContentImgsItem) (imgItems.get(i));
                if (isFileTypeItem(itemi)) {
                    imgs.add(itemi);

                }
            }

        }
        return imgs;
    }

    /**
     * Returns image entries (isFileTypeItem) that still have a local path. The background task
     * uploads these, and the broadcast progress total counts them.
     */
    private List getUnsentVideoItems() {
        List imgs = null;
        if (imgItems != null) {
            imgs = new ArrayList();
            ForumPublishContentImgsItem itemi;
            for (int i = 0; i < imgItems.size(); i++) {
                itemi = (ForumPublishContentImgsItem) (imgItems.get(i));
                if (isFileTypeItem(itemi) && !TextTimeUtils.isEmptyOrNull(itemi.getLocalPic())) {
                    imgs.add(itemi);
                }
            }
        }
        return imgs;
    }

    /**
     * 保存任务单，启动异步服务，上传未上传的图片
     */
    private void saveTaskAndUpload(String taskid, boolean tmp) {
        // With no local images there is nothing to queue.
        List unSentVideoItems = getUnsentVideoItems();
        if (unSentVideoItems == null || unSentVideoItems.isEmpty()) {
            return;
        }
        progressDialog.showProgressView();
        // taskId is set before the service starts, so uploadReceiver accepts the task's
        // broadcasts.
        this.taskId = taskid;
        // 保存任务单
        TaskInfoEntity taskInfo = new TaskInfoEntity();
        // Task row: the id from the publish result, the title text, the user, type BUSINESSTRANS
        // and status 0.
        taskInfo.setStarttime(System.currentTimeMillis());
        taskInfo.setTaskId(taskid);
        taskInfo.setTaskInfo(binding.titleEt.getText().toString().trim());
        taskInfo.setStarttime(System.currentTimeMillis());
        taskInfo.setUserId(loginBean.id);
        taskInfo.setTasktype(TaskType.BUSINESSTRANS.getCode());
        taskInfo.setTaskStatus(0);
        TaskInfoDB taskinfodb = TaskInfoDB.getInstance(this);
        taskinfodb.save(taskInfo);
        // 保存任务文件
        UploadImgEntity uploadImgEntity;
        ForumPublishContentImgsItem imgItem;
        for (int i = 0; i < unSentVideoItems.size(); i++) {
            imgItem = (ForumPublishContentImgsItem) (unSentVideoItems.get(i));

            // One upload row per local image, linked by the task id and type, holding its local
            // paths, planned server names, size and status 0.
            if (!TextTimeUtils.isEmptyOrNull(imgItem.getLocalPic())) {
                uploadImgEntity = new UploadImgEntity();
                uploadImgEntity.setLocalPic(imgItem.getLocalPic());
                uploadImgEntity.setLocalThumbPic(imgItem.getLocalthbPic());
                uploadImgEntity.setServerPicUrl(imgItem.getPic());
                uploadImgEntity.setServerThumbPicUrl(imgItem.getThbpic());
                uploadImgEntity.setPh(imgItem.getPh());
                uploadImgEntity.setPw(imgItem.getPw());
                uploadImgEntity.setTime(System.currentTimeMillis());
                uploadImgEntity.setRecordeId(taskid);
                uploadImgEntity.setUploadStatus(0);
                uploadImgEntity.setRecordeType(TaskType.BUSINESSTRANS.getCode());
                ImgUploadDB imageuploaddb = ImgUploadDB.getInstance(this);
                imageuploaddb.save(uploadImgEntity);
            }

        }
        // The service is started only after the task and every upload row are saved.
        goupload(taskInfo);
    }

    /**
     * 显示图片预览
     */
    private void previewPictures(List items, int index) {
        // Builds preview items from entries with a local path (local files) or else a thumbnail
        // URL (server files); the placeholder has neither and is skipped. A video passes its video
        // path and uses the thumbnail as the image.
        if (items != null && items.size() > index) {
            List pictures = new ArrayList();
            for (Object entity : items) {
                ForumPublishContentImgsItem item = (ForumPublishContentImgsItem) entity;
                if (!TextTimeUtils.isEmptyOrNull(item.getLocalPic())) {
                    PhotoItem photoItem = new PhotoItem();

                    if (isVideoItem(item)) {//视频
                        photoItem.setType(1);
                        photoItem.setVideo(item.getLocalPic());
                        photoItem.setUrl(item.getLocalthbPic());
                    } else {
                        photoItem.setType(0);
                        photoItem.setUrl(item.getLocalPic());
                        photoItem.setThb_url(item.getLocalthbPic());
                    }
                    pictures.add(photoItem);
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
                    pictures.add(photoItem);
                }

            }
            VideoPictureBrowseActivity.start(mContext, pictures, index, false);
        }
    }

    /**
     * 图片上传对话框
     */
    private void showPhotoChooser() {
        // Offers three options: album, record video and camera. Any showing chooser is dismissed
        // before a new one is built.
        if (chooseDialog != null && chooseDialog.isShowing()) {
            chooseDialog.dismiss();
        }
        BottomMenuDialog.Builder builder = new BottomMenuDialog.Builder(mContext);

        builder.addItem(getResources().getString(R.string.dialog_item_photo_tag1), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The album may add only the remaining slots; e.g. 7 images allow 3 more.
                if (countFileTypeItems(imgItems) < maxImgCount) {
                    requestAlbumPermission(maxImgCount - countFileTypeItems(imgItems));
                    chooseDialog.dismiss();
                } else {
                    MessageUtils.showToastText(mContext, "最多只能上传" + maxImgCount + "张图片");
                }

            }
        });
        builder.addItem(getResources().getString(R.string.dialog_item_take_video_tag), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recording is allowed only while no video is in the list.
                if (countVideoItems(imgItems) < 1) {
                    chooseDialog.dismiss();
                    PermissionUtils.requestCameraPermission(BussinessTransferUpdateActivity.this, "录制视频需要您授权系统相机", new PermissionUtils.PermissionCallback() {
                        @Override
                        public void onSuccess() {
                            GardenVideoSecretMainActivity.launcher(mActivity, 16);
                        }

                        @Override
                        public void onFailed() {

                        }

                    });
                } else {
                    MessageUtils.showToastText(mContext, "只能上传1个视频");
                }
            }
        });
        builder.addItem(getResources().getString(R.string.dialog_item_take_photo_tag), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (countFileTypeItems(imgItems) < maxImgCount) {
                    camera();
                    chooseDialog.dismiss();
                } else {
                    MessageUtils.showToastText(mContext, "最多只能上传" + maxImgCount + "张图片");
                }
            }
        });
        chooseDialog = builder.create();
        chooseDialog.show();
    }

    /**
     * imgCount is how many more images may be picked; the picked files go to resultForImages.
     */
    private void requestAlbumPermission(final int imgCount) {
        PermissionUtils.requestAlbumPermission(this, "上传图片需要您授权系统相册权限", new PermissionUtils.PermissionCallback() {
            @Override
            public void onSuccess() {
                PhotoSelectDialog photoSelectDialog = new PhotoSelectDialog(mContext, imgCount, new PhotoSelectDialog.SelectCallback() {
                    @Override
                    public void onGetSuccess(List resultList) {
                        resultForImages(resultList);
                    }
                });
                photoSelectDialog.show();
            }

            @Override
            public void onFailed() {
                // 权限申请失败的回调，不需要特殊处理
            }
        });
    }

    /**
     * Size 1 means only the placeholder is present, so the empty-state layout replaces the grid.
     */
    private void refreshImgGridVisibility() {
        if (imgItems.size() > 1) {
            binding.releaseDefaultLayout.setVisibility(View.GONE);

            binding.releaseFilesGrid.setVisibility(View.VISIBLE);
        } else {

            binding.releaseDefaultLayout.setVisibility(View.VISIBLE);

            binding.releaseFilesGrid.setVisibility(View.GONE);
        }
    }

    /**
     * Clears and refills the list object the adapter holds, so notifyDataSetChanged is enough. A
     * null or empty input leaves the list empty.
     */
    private void replaceFurnitureList(List tmps) {
        if (furnitureList != null) {
            furnitureList.clear();
        }
        if (tmps != null && !tmps.isEmpty()) {
            furnitureList.addAll(tmps);

        }
    }

    /**
     * Handles this screen's network replies, selected by type. State "500" leads to handling the
     * data, "-1" to a network-error toast, and anything else to the server's message.
     */
    @Override
    public void dispatchNetResponse(String state, int type, String message, Object data1) {
        switch (type) {
        // Detail reply: ends loading, caches the equipment and district lists in the home result,
        // refreshes the equipment grid and fills the form.
        case 524290: {
            loadSuccess();
            if ("500".equals(state)) {
                HouseDetailBean data = (HouseDetailBean) data1;
                if (data != null) {
                    List etype = data.getEtype();
                    List districtList = data.getArea();
                    if (etype != null && !etype.isEmpty()) {
                        BaseApplication.getInstance().getHomeResult().setFurnitureList(etype);
                        replaceFurnitureList(etype);
                        furnitureAdapter.notifyDataSetChanged();
                    }
                    if (districtList != null && !districtList.isEmpty()) {
                        BaseApplication.getInstance().getHomeResult().setDistrictList(districtList);
                    }
                    fillHouseDetail(data);
                }

            } else if ("-1".equals(state)) {
                AppToast.showShort(mContext, Messages.networkError());
                loadFailure();
            } else {
                AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), message);
                loadFailure();
            }
            break;
        }
        // Publish reply. If the result is null, the dialog closes with a failure toast. Otherwise
        // the dialog closes, status "1" shows the success message with jifen and empiric, status
        // "0" shows an audit hint, and the success screen opens before the screen finishes.
        case 524292: {
            // 发布结果
            if ("500".equals(state)) {
                try {
                    forumPost = (ForumPostEntity) data1;
                    if (forumPost != null) {
                        if (batteryEntity != null) {
                            batteryEntity.setPid(forumPost.getId());
                            batteryEntity.setType("12");
                        }
                        List unsentItems = getUnsentVideoItems();
                        // When local images remain and the status is "3", they are queued for the
                        // background task and the method returns with the progress dialog still
                        // open until uploadReceiver reports the result.
                        if (unsentItems != null && !unsentItems.isEmpty() && "3".equals(forumPost.getStatus())) {
                            saveTaskAndUpload(forumPost.getId(), false);
                            return;
                        }
                    } else {
                        dismissCustomProcessDialog();
                        AppToast.showShort(mContext, Messages.publishFailed());
                        return;
                    }
                    dismissCustomProcessDialog();

                    if (forumPost != null && "1".equals(forumPost.getStatus())) {
                        AppToast.showShort(mContext, Messages.publishSuccessMessage(forumPost.getJifen(), forumPost.getEmpiric()));
                    } else if (forumPost != null && "0".equals(forumPost.getStatus())) {
                        AppToast.showShort(mContext, Messages.commentAuditHint());
                    }

                    if (forumPost != null) {
                        forumPost.setInfotype(9);
                        forumPost.setInfotypeName(title);
                        InformationReleaseSuccessActivity.launch(mContext, forumPost);
                    }
                    finish();
                } catch (Exception e) {
                    // Any exception here, such as a failed cast of the data, closes the dialog and
                    // reports failure.
                    Logger.logError(e.toString());
                    dismissCustomProcessDialog();
                    AppToast.showShort(mActivity, Messages.feedbackSubmitFailed());
                }
            } else if ("-1".equals(state)) {
                dismissCustomProcessDialog();
                AppToast.showShort(mContext, Messages.networkError());

            } else {
                dismissCustomProcessDialog();
                AppHelper.showJsonMessageToast(mActivity, Messages.feedbackSubmitFailed(), message);
            }
            break;
        }
        default:
            break;
        }
    }

    private void submitPublish() {

        // Checks run in this order: forbidden account, at least one entry besides the placeholder,
        // industry, store fields (with a store), a title of at least 5 characters, promotion
        // fields (switch on), agreement, contact, phone and identity. Each failed check shows a
        // toast and returns before anything is sent.
        if (loginBean.forbid == 1) {
            AppToast.showShort(mActivity, Messages.forbiddenHint());
            return;
        }
        // A size of 1 is only the placeholder.
        if (imgItems.size() <= 1) {
            MessageUtils.showToastText(mContext, "请至少上传一张图片");
            return;
        }

        String industry = binding.industryEt.getText().toString().trim();
        if (TextTimeUtils.isEmptyOrNull(industry)) {
            MessageUtils.showToastText(mContext, "请填写行业");
            return;
        }
        OMenuItem oMenuItem = (OMenuItem) binding.storeSelectText.getTag();
        // A missing tag or id "0" counts as having a store.
        boolean isShopShowInfo = oMenuItem == null || oMenuItem.getId().equals("0") ? true : false;

        HouseVillageBean houseVillageEntity = null;

        String areaId = null;
        String lotType = null;
        String totalPrice = null;
        String totalFloor = null;

        String houseArea = null;
        String leftDay = null;
        StringBuffer buffer = new StringBuffer();

        if (isShopShowInfo) {
            houseVillageEntity = (HouseVillageBean) binding.addressEt.getTag();
            if (houseVillageEntity == null) {
                MessageUtils.showToastText(mContext, "请填写小区/地址");
                return;
            }
            // A free-form address (no community id) needs a picked district, whose id is sent as
            // areaId.
            if (TextTimeUtils.isEmptyOrNull(houseVillageEntity.getId())) {
                OMenuItem areaEntity = (OMenuItem) binding.areaEt.getTag();
                if (areaEntity == null) {
                    MessageUtils.showToastText(mContext, "请选择区域");
                    return;
                }
                areaId = areaEntity.getId();
            }

            houseArea = binding.roomAreaEt.getText().toString().trim();
            if (TextTimeUtils.isEmptyOrNull(houseArea)) {
                MessageUtils.showToastText(mContext, "请填写面积");
                return;
            }
            totalPrice = binding.totalPriceEt.getText().toString().trim();

            // Floors are joined with a comma: 3 and 5 give "3,5", and only a start of 3 gives "3".
            String floorStr = binding.floorStartEt.getText().toString().trim();

            String floorStrHigh = binding.floorEndEt.getText().toString().trim();
            if (!TextTimeUtils.isEmptyOrNull(floorStr)) {
                if (buffer.length() > 0) {
                    buffer.append(",");
                }
                buffer.append(floorStr);
            }
            if (!TextTimeUtils.isEmptyOrNull(floorStrHigh)) {
                if (buffer.length() > 0) {
                    buffer.append(",");
                }
                buffer.append(floorStrHigh);
            }

            totalFloor = binding.floorTotalEt.getText().toString().trim();
            // The lot id is optional; no selection sends null.
            lotType = ((OMenuItem) binding.lotText.getTag()) != null ? (((OMenuItem) binding.lotText.getTag()).getId()) : null;
            leftDay = binding.leftDayEt.getText().toString().trim();
        }
        String title = binding.titleEt.getText().toString().trim();
        if (TextTimeUtils.isEmptyOrNull(title)) {
            MessageUtils.showToastText(mContext, "请填写标题");
            return;
        }
        if (title.length() < 5) {
            MessageUtils.showToastText(mContext, "标题字数不足5字");
            return;
        }

        if (binding.batteryToggle.isOpened()) {
            String us_name = binding.detailSection.taskNameEt.getText().toString();
            if (TextTimeUtils.isEmptyOrNull(us_name)) {
                MessageUtils.showToastText(mContext, "请填写任务名称");
                return;
            }
            String money = binding.detailSection.rewardEt.getText().toString();
            if (TextTimeUtils.isEmptyOrNull(money)) {
                MessageUtils.showToastText(mContext, "请填写任务奖励");
                return;
            }
            try {
                // The reward must be above 0, and at least the configured minimum fee when the
                // config is present.
                double moneyd = Double.parseDouble(money);
                if (moneyd <= 0) {
                    MessageUtils.showToastText(mContext, "任务奖励必须大于0");
                    return;
                }
                if (BaseApplication.getInstance().getHomeResult() != null
                        && BaseApplication.getInstance().getHomeResult().getAbout() != null) {
                    AppAboutEntity about = BaseApplication.getInstance().getHomeResult().getAbout();
                    if (moneyd < about.getMinFee()) {
                        MessageUtils.showToastText(mContext, "推广任务的奖励金额不能小于" + about.getMinFee() + "噢");
                        return;
                    }
                }
            } catch (Exception e) {

            }
            String units_count = binding.detailSection.numEt.getText().toString();
            if (TextTimeUtils.isEmptyOrNull(units_count)) {
                MessageUtils.showToastText(mContext, "请填写任务数量");
                return;
            }
            try {
                int unitsCount = Integer.parseInt(units_count);
                if (unitsCount <= 0) {
                    MessageUtils.showToastText(mContext, "任务数量必须大于0");
                    return;
                }
                if (BaseApplication.getInstance().getHomeResult() != null
                        && BaseApplication.getInstance().getHomeResult().getAbout() != null) {
                    AppAboutEntity about = BaseApplication.getInstance().getHomeResult().getAbout();
                    if (unitsCount < about.getMinNum()) {
                        MessageUtils.showToastText(mContext, "推广的数量不能小于" + about.getMinNum() + "噢");
                        return;
                    }
                }
            } catch (Exception e) {

            }

            String start_date = (String) binding.detailSection.onlineTimeTv.getTag();
            if (TextTimeUtils.isEmptyOrNull(start_date)) {
                MessageUtils.showToastText(mContext, "请选择上线时间");
                return;
            }

            // Caps the total promotion cost. Example: 50.5 × 2000 = 101000 is rejected. Parse
            // errors in the two blocks above are swallowed, so those checks are skipped for
            // non-numeric input, and the publish stops here.
            try {
                double moneyd = Double.parseDouble(money);
                int unitsCount = Integer.parseInt(units_count);
                if ((moneyd * unitsCount) > 99999) {
                    MessageUtils.showToastText(mContext, "当前推广费用金额不能大于99999");
                    return;
                }
            } catch (Exception e) {
                MessageUtils.showToastText(mContext, "当前推广费用金额不能大于99999");
                return;
            }
            // The start time is parsed from the picked date string, and the task is built from the
            // validated values.
            long onTime = DateUtils2.parseDate(start_date);
            batteryEntity = new BatteryPublishEntity();

            batteryEntity.setOntime(onTime + "");
            batteryEntity.setNum(Integer.parseInt(units_count));
            batteryEntity.setName(us_name);
            batteryEntity.setMoney(Double.parseDouble(money));
        } else {
            batteryEntity = null;
        }

        if (!binding.checkIv.isChecked()) {
            AppToast.showShort(mContext, Messages.agreementNotAccepted());
            return;
        }
        String link_man = binding.bottomSection.contactEt.getText().toString().trim();
        if (TextTimeUtils.isEmptyOrNull(link_man)) {
            AppToast.showShort(mContext, "请填写联系人");
            return;
        }
        String link_mobile = binding.bottomSection.phoneEt.getText().toString().trim();
        if (TextTimeUtils.isEmptyOrNull(link_mobile)) {
            AppToast.showShort(mContext, "请填写电话");
            return;
        }
        OMenuItem identityEt = (OMenuItem) binding.bottomSection.identityTv.getTag();
        String link_from = null;
        if (identityEt != null) {
            link_from = identityEt.getId();

        } else {
            MessageUtils.showToastText(mContext, "请选择来源");
            return;
        }

        String transferFee = binding.transferFeeEt.getText().toString().trim();// 转让费
        String autograph = binding.descriptionEt.getText().toString().trim();

        // Rebuilt on each submit from the currently flagged equipment.
        equipIds.clear();

        if (furnitureList != null && !furnitureList.isEmpty()) {
            Object tmp1;

            for (int i = 0; i < furnitureList.size(); i++) {
                tmp1 = furnitureList.get(i);
                AppHouseEquipmentEntity entity = (AppHouseEquipmentEntity) tmp1;
                if ("1".equals(entity.getFlag())) {
                    equipIds.add(entity.getId());
                }
            }

        }

        InformationHouseSalePublishParamsEntity entity = new InformationHouseSalePublishParamsEntity();
        entity.setEquiIds(equipIds);
        entity.setIndustry(industry);
        // Shop rent type 3 means with a store and 4 without.
        entity.setShopRentType(isShopShowInfo ? 3 : 4);
        entity.setTitle(title);
        entity.setImgItems(getImgItemsForEntity());
        entity.setVillageId(houseVillageEntity != null ? houseVillageEntity.getId() : null);
        entity.setVillageName(houseVillageEntity != null ? houseVillageEntity.getName() : null);
        entity.setAreaId(areaId);
        entity.setTotalSalePrice(totalPrice);
        entity.setDescription(autograph);
        entity.setHousearea(houseArea);
        entity.setThe_floor(buffer.toString());
        entity.setTotalFloor(totalFloor);
        entity.setLink_man(link_man);
        entity.setLink_mobile(link_mobile);
        entity.setLink_from(link_from);
        entity.setUserid(loginBean.id);
        entity.setLot(lotType);
        entity.setTransferFee(transferFee);
        entity.setLeftDay(leftDay);
        entity.setFirmname(industry);
        // A video already on the server (pic set) is sent as it is. A new video starts the
        // cover-then-video upload chain, which ends in submitRentCreate, and without a video the
        // form is sent at once. The progress dialog is created first because the upload callbacks
        // use it.
        ForumPublishContentImgsItem videoItem = findVideoItem(imgItems);
        showCustomProcessDialog();
        if (videoItem != null) {
            if (!TextTimeUtils.isEmptyOrNull(videoItem.getPic())) {
                entity.setVideoFGUrl(videoItem.getThbpic());
                entity.setVideoUrl(videoItem.getPic());
                submitRentCreate(entity);
            } else {
                uploadImage(videoItem, entity);
            }
        } else {
            submitRentCreate(entity);
        }

    }
}
