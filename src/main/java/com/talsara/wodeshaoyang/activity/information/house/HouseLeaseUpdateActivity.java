/*
 * Lets a logged-in user revise a house-rental listing: it loads the listing named by the "id"
 * extra, fills a form with it, validates the edits and posts them back. initData builds the choice
 * lists, initWidget wires the views, registers the upload receiver and requests the detail, and
 * dispatchNetResponse fills the form. On submit, commit asks for login, submitForm validates, a
 * local video is uploaded cover first and then file, and submitHouseSale posts the form. Local
 * images then go to UploadImgService, whose broadcasts, matched by taskId, end in postSuccess or
 * postFailure. Choices live as view tags, and imageItems keeps a trailing empty add slot.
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

import app.adapter2.FacilityAdapter;
import app.binding.HouseLeaseUpdateBinding;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HouseLeaseUpdateActivity extends BaseTitleBarActivity2 {

    /**
     * Set in setRootView; all view access in this class goes through it.
     */
    public HouseLeaseUpdateBinding binding;
    /**
     * Holds ForumPublishContentImgsItem entries for the media grid in display order. It normally
     * ends with an empty add slot that has neither localPic nor thbpic, and the grid click
     * handler, removeItem, resultForImages and resultForVideo all rely on that slot sitting last.
     */
    public List imageItems;
    /**
     * Server reply to the publish request; postSuccess reads it again once the background image
     * upload has finished.
     */
    public ForumPostEntity postEntity;
    public PublishImageAdapter imageAdapter;

    /**
     * The same list instance is handed to FacilityAdapter, and updateFurnitureList refills it in
     * place so the adapter sees the changes. An entry whose flag is "1" is a chosen facility.
     */
    public List furnitureList;
    public FacilityAdapter furnitureAdapter;

    /**
     * Rebuilt by submitForm from the facilities flagged "1", just before the form is sent.
     */
    public List selectedFurnitureIds = new ArrayList();
    public int imageWidth;// 用于存拍照图片宽度
    public int imageHeight;// 用于存拍后图片高度

    public ProgressDialog2 progressDialog;

    public final int maxImageCount = 10;
    public final int minImageCount = 1;
    /**
     * Ten images at most, and the list may hold one more entry for the add slot, so the list limit
     * is 11.
     */
    public final int maxImageListSize = maxImageCount + 1;

    /**
     * Listing id from the "id" extra; it is used to load the detail and is sent as the entity id
     * by submitHouseSale.
     */
    public String houseId;

    public LoginBean loginBean;

    public BottomMenuDialog photoDialog;
    public String cameraImagePath; // 拍照图片文件路径

    public Dialog postFailureDialog = null;// 后台上传失败的弹窗

    /**
     * Registered in initWidget and unregistered in onDestroy through LocalBroadcastManager.
     */
    public final BroadcastReceiver uploadReceiver;

    /**
     * Promotion task data built by submitForm when the battery switch is on and set to null when
     * it is off; the publish reply writes the post id onto it.
     */
    public BatteryPublishEntity batteryEntity = null;

    public String titleText;

    /**
     * Choice lists filled once in initData; fillHouseDetail matches server values against them by
     * id or name.
     */
    public List rentalTypes = new ArrayList();
    public List orientations = new ArrayList();
    public List renovationTypes = new ArrayList();
    public List identityTypes = new ArrayList();

    /**
     * Image change marker sent as isup. It starts at 0, removeItem sets 2 when a server image is
     * removed, and submitHouseSale raises it to 1 when a local image is present. It is not reset
     * between attempts, so a removal followed by an added image ends as 1.
     */
    public int publishStatus = 0;

    public int houseType;

    /**
     * Byte totals reported by initUpload for the video and the cover upload; the progress
     * callbacks divide by them and skip the update while they are 0.
     */
    public int videoUploadTotal;
    public int imageUploadTotal;

    /**
     * From the "fromBattery" extra; when true the battery switch is opened at start and springs
     * back open when turned off.
     */
    public boolean fromBattery;

    /**
     * Set by startTaskUpload; until then the receiver drops every broadcast, and afterwards it
     * accepts only items with this task id and the HOUSE task type.
     */
    public String taskId;

    /**
     * Kept so that a second showDelDialog call can dismiss the dialog still on screen.
     */
    public Dialog delDialog;


    /**
     * uploadReceiver is final, so it is assigned here; imageItems is also created here, before
     * initImageGrid adds the add slot.
     */
    public HouseLeaseUpdateActivity()
    {
        imageItems = new ArrayList();// 用于存放图片
        uploadReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // Task broadcasts report the whole post: status 2 leads to postSuccess with the
                // server's PublishSetBean, status 3 to postFailure, and any other status is
                // ignored.
                if ("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK".equals(action))// 上传帖子
                {
                    UploadItem uploadItem = (UploadItem) intent.getSerializableExtra("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK_DATA");
                    if (taskId != null && taskId.equals(uploadItem.getTaskId()) && TaskType.HOUSE.getCode() == uploadItem.getType())// 判断消息来自于自己的帖子
                    {
                        if (uploadItem.getStatus() == 2)// 上传成功
                        {
                            postSuccess(uploadItem.getBean());
                        } else if (uploadItem.getStatus() == 3)// 上传失败
                        {
                            postFailure(uploadItem);
                        }
                    }
                } else if ("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_IMG".equals(action))// 上传照片
                {
                    // Per-image broadcasts only drive the progress dialog: status 1 updates it and
                    // any other status is only logged.
                    UploadItem uploadItem = (UploadItem) intent.getSerializableExtra("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_IMG_DATA");
                    if (taskId != null && taskId.equals(uploadItem.getTaskId()) && TaskType.HOUSE.getCode() == uploadItem.getType())// 判断消息来自于自己的帖子
                    {
                        if (uploadItem.getStatus() == 1)// 正在上传
                        {
                            // The total is recounted from the current local images, so with 4
                            // local images and a left count of 1 the message reads 3/4.
                            // progressDialog was created by showCustomProcessDialog before the
                            // upload started.
                            int validImgTotal = getLocalImages().size();
                            progressDialog.setProgress(uploadItem.getProcess());
                            progressDialog.setMessage("正在上传图片" + (validImgTotal - uploadItem.getLeftcount()) + "/" + validImgTotal);
                            Logger.logDebugWithTag("test", "上传图片process=" + uploadItem.getProcess());
                        } else {
                            Logger.logDebugWithTag("test", "图片上传成功了" + uploadItem.getStatus() + "&" + uploadItem.getTasksubId());
                        }

                    }
                }
            }
        };
    }

    @SuppressWarnings("deprecation")
    @Override
    public void initData() {
        // Builds the four choice lists used by the MenuDialog pickers; fillContactInfo later reads
        // rentalTypes.get(0), so the rental array must not be empty.
        super.initData();

        {
            // Each house_rental_type entry is split on its comma into id then name; an entry
            // without a comma throws ArrayIndexOutOfBoundsException.
            String[] staffs = this.getResources().getStringArray(R.array.house_rental_type);
            for (int i = 0; i < staffs.length; i++) {
                String[] split = staffs[i].split(",");
                OMenuItem oMenuItem = new OMenuItem();
                oMenuItem.setName(split[1]);
                oMenuItem.setId(split[0]);
                rentalTypes.add(oMenuItem);
            }
        }

        {
            // Orientation ids are the array positions as strings, so the first entry gets id "0".
            String[] staffs = this.getResources().getStringArray(R.array.orientation);
            for (int i = 0; i < staffs.length; i++) {
                OMenuItem oMenuItem = new OMenuItem();
                oMenuItem.setName(staffs[i]);
                oMenuItem.setId("" + i);
                orientations.add(oMenuItem);
            }
        }

        {
            // Names and ids pair by index, so display order differs from id order: the first name
            // carries id "3" and the next three carry "0" to "2".
            String[] staffs = {"毛坯房", "普通装修", "精装修", "豪华装修"};
            String[] staffs1 = {"3", "0", "1", "2"};
            for (int i = 0; i < staffs.length; i++) {
                OMenuItem oMenuItem = new OMenuItem();
                oMenuItem.setName(staffs[i]);
                oMenuItem.setId(staffs1[i]);
                renovationTypes.add(oMenuItem);
            }
        }
        {
            // These ids, "0" and "1", are what submitForm sends as link_from and what
            // fillHouseDetail matches against the server's identity.
            OMenuItem oMenuItem = new OMenuItem();
            oMenuItem.setName("个人");
            oMenuItem.setId("0");
            identityTypes.add(oMenuItem);

            oMenuItem = new OMenuItem();
            oMenuItem.setName("中介");
            oMenuItem.setId("1");
            identityTypes.add(oMenuItem);
        }

    }

    @Override
    public void initWidget() {
        super.initWidget();

        // Kept in a field because the success screen also receives it as the info type name.
        titleText = getString(R.string.task_type_house_rent_str);

        setTitle(titleText);

        // The title-bar back button follows the same path as onBackPressed.
        setmOnLeftClickListener(new TitleLeftClickListener() {

            @Override
            public void onClick() {

                // isUpdateInfo returns true, so this shows the save-confirm dialog.
                if (isUpdateInfo()) {
                    showDelDialog();
                } else {
                    finish();
                }
            }
        });

        ViewStyles.styleCheckBox(binding.checkIv, binding.serveInfoTv);

        // Read before fillContactInfo, which copies its nickname and mobile into the contact
        // fields as defaults.
        loginBean = BaseApplication.getInstance().getLoginBean();

        fromBattery = getIntent().getBooleanExtra("fromBattery", false);

        // A missing id stays null and is passed unchanged to the detail request and to the
        // submitted entity.
        houseId = getIntent().getStringExtra("id");
        houseType = getIntent().getIntExtra("type", 0);


        // Both grids must exist before loadHouseDetail, because the detail reply calls
        // furnitureAdapter and imageAdapter.
        initFurnitureGrid();
        initImageGrid();
        setupBatterySwitch();

        // One receiver serves both upload actions; the filter has to list every action its
        // branches test.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK");
        intentFilter.addAction("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_IMG");
        LocalBroadcastManager.getInstance(mContext).registerReceiver(uploadReceiver, intentFilter);


        // Defaults are written first and fillHouseDetail overwrites them when the detail arrives,
        // so server values take precedence.
        fillContactInfo();

        // The optional section starts collapsed; toggleMoreInfo flips it.
        collapseMoreInfo();

        // loading() is paired with loadSuccess or loadFailure in the flag 524290 branch of
        // dispatchNetResponse.
        loading();
        loadHouseDetail();

        binding.optionTitleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleMoreInfo();
            }
        });

        binding.mb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleMoreInfo();
            }
        });

        binding.serveInfoTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openServiceAgreement();
            }
        });

        binding.villageAreaLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDistrictPicker();
            }
        });

        binding.bottomBar.identityLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openContactPicker();
            }
        });

        // Shows the battery notice popup anchored on the address field.
        binding.batteryNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openVillageSearch();
            }
        });

        binding.rentTypeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openRentalTypePicker();
            }
        });

        binding.detail.onlineTimeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDatePicker();
            }
        });

        binding.releaseDefaultLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onPhotoClick();
            }
        });

        binding.addressLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openAddressPicker();
            }
        });

        binding.roomOrientationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openOrientationPicker();
            }
        });

        binding.roomRenovationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openRenovationPicker();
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
     * Returns true, so both back paths go to showDelDialog.
     */
    private boolean isUpdateInfo() {
        return true;
    }

    /**
     * Builds a suggested title from village, layout and area. If any of room, hall or bath is
     * filled, the blank ones become 0: village X, room 2, hall blank, bath 1 and area 80 give "X
     * 2室0厅1卫 80㎡". The old title is cleared first, so when nothing is filled the field ends empty
     * and a hint toast is shown.
     */
    public void generateTitle() {
        StringBuffer stringBuffer = new StringBuffer();
        HouseVillageBean houseVillageBean = (HouseVillageBean) binding.addressEt.getTag();
        if (houseVillageBean != null) {
            stringBuffer.append(houseVillageBean.getName());
            stringBuffer.append(" ");
        }

        String roomCount = binding.roomCountEt.getText().toString().trim();
        String hallCount = binding.hallCountEt.getText().toString().trim();
        String washCount = binding.washCountEt.getText().toString().trim();

        if (!TextTimeUtils.isEmptyOrNull(roomCount) || !TextTimeUtils.isEmptyOrNull(hallCount) || !TextTimeUtils.isEmptyOrNull(washCount)) {
            if (!TextTimeUtils.isEmptyOrNull(roomCount)) {
                stringBuffer.append(roomCount + "室");
            } else {
                stringBuffer.append("0室");
            }

            if (!TextTimeUtils.isEmptyOrNull(hallCount)) {
                stringBuffer.append(hallCount + "厅");
            } else {
                stringBuffer.append("0厅");
            }

            if (!TextTimeUtils.isEmptyOrNull(washCount)) {
                stringBuffer.append(washCount + "卫");
            } else {
                stringBuffer.append("0卫");
            }

            stringBuffer.append(" ");
        }

        String mianji = binding.roomAreaEt.getText().toString().trim();
        if (!TextTimeUtils.isEmptyOrNull(mianji)) {
            stringBuffer.append(mianji + "㎡");
        }

        binding.titleEt.setText(null);
        if (TextTimeUtils.isEmptyOrNull(stringBuffer.toString())) {
            MessageUtils.showToastText(mContext, "请先填写一点儿信息给点提示嘛");
        } else {
            binding.titleEt.setText(stringBuffer.toString());

            // Puts the cursor after the generated text.
            binding.titleEt.setSelection(binding.titleEt.getText().length());
        }
    }

    /**
     * Gives the optional section its collapsed look, with the same image and label that
     * toggleMoreInfo uses for that state.
     */
    private void collapseMoreInfo()
    {
        binding.optionLayout.setVisibility(View.GONE);
        binding.optionTitleIv.setImageResource(R.mipmap.expand_down_img);
        binding.mb.setVisibility(View.VISIBLE);
        binding.optionTitleLabel.setText("展开更多");
    }


    /**
     * Request code 2 brings the chosen village back to case 2 of onActivityResult.
     */
    public void openAddressPicker() {
        InformationAddressActivity.start(mActivity, null, 2);
    }

    /**
     * Offers two years, the current one and the next: for year N the entries are "N年" and "N+1年".
     * The tag keeps the raw date text that submitForm parses with DateUtils2.parseDate, while the
     * label shows the formatted Chinese date.
     */
    public void openDatePicker()
    {
        String selectedDate = (String) binding.detail.onlineTimeTv.getTag();

        String[] array = new String[2];
        int currentYear = Integer.valueOf(DateOptions.getCurrentYearText());
        for (int i = 0; i < array.length; i++) {
            array[i] = String.valueOf(currentYear + i) + "年";
        }

        new DatePickerDialog2(mContext, array, selectedDate, true, true, new DatePickerDialog2.DateSelectListener() {

            @Override
            public void onDateSelected(String dateText) {
                binding.detail.onlineTimeTv.setTag(dateText);
                binding.detail.onlineTimeTv.setText(DateUtils2.formatDateCnFromString(dateText));
            }
        }).show();
    }

    /**
     * The current tag is passed so the dialog can mark the present choice; the picked OMenuItem
     * replaces both tag and label.
     */
    public void openContactPicker() {
        OMenuItem identityTag = (OMenuItem) binding.bottomBar.identityTv.getTag();

        MenuDialog menuDialog = new MenuDialog(mContext, identityTypes, identityTag);
        menuDialog.show();
        menuDialog.setMenuItemListener(new MenuDialog.MenuItemListener() {

            @Override
            public void onTablewareBack(OMenuItem productBean) {
                binding.bottomBar.identityTv.setTag(productBean);
                binding.bottomBar.identityTv.setText(productBean.getName());

            }
        });
    }

    public void onPhotoClick() {
        showPhotoDialog();
    }

    /**
     * submitForm reads the tag, not the label, so both are updated together.
     */
    public void openRentalTypePicker() {
        OMenuItem rentalTypeTag = (OMenuItem) binding.rentTypeTv.getTag();

        MenuDialog menuDialog = new MenuDialog(mContext, rentalTypes, rentalTypeTag);
        menuDialog.show();

        menuDialog.setMenuItemListener(new MenuDialog.MenuItemListener() {

            @Override
            public void onTablewareBack(OMenuItem productBean) {
                binding.rentTypeTv.setText(productBean.getName());
                binding.rentTypeTv.setTag(productBean);

            }
        });
    }

    /**
     * The district can be picked only for a free-text address; once a village with an id is set it
     * carries its own district and the tap is ignored. With no cached district list it requests
     * the publish parameters and opens no picker in this call.
     */
    public void openDistrictPicker() {
        HouseVillageBean houseVillageBean = (HouseVillageBean) binding.addressEt.getTag();
        if (houseVillageBean == null || TextTimeUtils.isEmptyOrNull(houseVillageBean.getId()))// 有id,就不让填写了
        {
            List<AppUsedDistrictEntity> districtList = BaseApplication.getInstance().getHomeResult().getDistrictList();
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
     * The tag holds an OMenuItem whose id is the orientation position set in initData.
     */
    public void openOrientationPicker() {
        OMenuItem orientationTag = (OMenuItem) binding.roomOrientationTv.getTag();

        MenuDialog menuDialog = new MenuDialog(mContext, orientations, orientationTag);
        menuDialog.show();

        menuDialog.setMenuItemListener(new MenuDialog.MenuItemListener() {

            @Override
            public void onTablewareBack(OMenuItem productBean) {
                binding.roomOrientationTv.setText(productBean.getName());
                binding.roomOrientationTv.setTag(productBean);
            }
        });
    }


    /**
     * The tag id, not the list position, is what gets sent, following the name-to-id pairs built
     * in initData.
     */
    public void openRenovationPicker() {
        OMenuItem renovationTag = (OMenuItem) binding.roomRenovationTv.getTag();

        MenuDialog menuDialog = new MenuDialog(mContext, renovationTypes, renovationTag);
        menuDialog.show();

        menuDialog.setMenuItemListener(new MenuDialog.MenuItemListener() {

            @Override
            public void onTablewareBack(OMenuItem productBean) {
                binding.roomRenovationTv.setText(productBean.getName());
                binding.roomRenovationTv.setTag(productBean);

            }
        });
    }

    /**
     * Flips the optional section between shown and hidden and swaps the arrow image and label text
     * to match.
     */
    public void toggleMoreInfo()
    {
        if (binding.optionLayout.getVisibility() == View.VISIBLE) {
            binding.optionLayout.setVisibility(View.GONE);
            binding.optionTitleIv.setImageResource(R.mipmap.expand_down_img);
            binding.optionTitleLabel.setText("展开更多");
            binding.mb.setVisibility(View.VISIBLE);
        } else {
            binding.optionLayout.setVisibility(View.VISIBLE);
            binding.optionTitleIv.setImageResource(R.mipmap.expand_up_img);
            binding.mb.setVisibility(View.VISIBLE);
            binding.optionTitleLabel.setText("收起更多");
            binding.mb.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the service agreement in WebViewActivity with sharing turned off.
     */
    public void openServiceAgreement()
    {
        Intent intent = new Intent(HouseLeaseUpdateActivity.this, WebViewActivity.class);
        intent.putExtra("uri_key", UrlBuilder.contractUrl());
        intent.putExtra("name", getString(R.string.title_webview_server_info));
        intent.putExtra("shareflag", false);
        startActivity(intent);
    }

    /**
     * Asks for login first; the callback stores the returned LoginBean because submitForm reads
     * its forbid and id fields.
     */
    public void commit() {
        LoginActivity.loginWithListener(mContext, new LoginCallback() {
            @Override
            public void onLogin(LoginBean temLoginBean) {
                loginBean = temLoginBean;
                submitForm();
            }
        });
    }


    /**
     * Both handled flags treat code "500" as success and "-1" as an expired login, and any other
     * code shows the server message. Flag 524290 carries a HouseDetailBean and flag 524292 the
     * publish reply; other flags fall through untouched.
     */
    @Override
    public void dispatchNetResponse(String code, int flag, String msg, Object data) {

        // The loading state ends before the code is examined, so every outcome of this branch
        // leaves it.
        if (524290 == flag) {
            loadSuccess();

            if ("500".equals(code)) {
                HouseDetailBean temData = (HouseDetailBean) data;
                if (temData != null) {

                    // Facility and district lists in the reply replace the app-wide cached copies
                    // that initFurnitureGrid and openDistrictPicker read; missing or empty lists
                    // leave the cache as it was.
                    List<AppHouseEquipmentEntity> furnitureEntities = temData.getEtype();
                    List<AppUsedDistrictEntity> districtEtitities = temData.getArea();

                    if (furnitureEntities != null && !furnitureEntities.isEmpty()) {
                        BaseApplication.getInstance().getHomeResult().setFurnitureList(furnitureEntities);
                        updateFurnitureList(furnitureEntities);
                        furnitureAdapter.notifyDataSetChanged();
                    }

                    if (districtEtitities != null && !districtEtitities.isEmpty()) {
                        BaseApplication.getInstance().getHomeResult().setDistrictList(districtEtitities);
                    }

                    // fillHouseDetail runs after the facility list is refreshed and refills it
                    // from the same etype list.
                    fillHouseDetail(temData);
                }
            } else if ("-1".equals(code)) {
                AppToast.showShort(mContext, Messages.loginExpiredText());
                loadFailure();
            } else {
                AppHelper.showJsonMessageToast(mActivity, Messages.loadFailedText(), msg);
                loadFailure();
            }

            return;
        }

        // On every path here the progress dialog is either dismissed or, through startTaskUpload,
        // kept open for the background upload.
        if (524292 == flag)// 发布
        {
            if ("500".equals(code)) {
                try {
                    postEntity = (ForumPostEntity) data;
                    if (postEntity != null) {
                        // The post id and type "5" are written onto the battery entity kept in
                        // this activity.
                        if (batteryEntity != null) {
                            batteryEntity.setPid(postEntity.getId());
                            batteryEntity.setType("5");
                        }

                        List localImages = getLocalImages();
                        // A background upload is needed only when local images exist and the
                        // server status is "3". Otherwise the result is shown at once: status "1"
                        // toasts the points and experience gained, "0" says the post awaits
                        // review, and the success screen opens with info type 3 before the page
                        // finishes.
                        if (localImages == null || localImages.isEmpty() || !"3".equals(postEntity.getStatus()))// 不需要后台上传
                        {
                            dismissCustomProcessDialog();
                            if (postEntity != null && "1".equals(postEntity.getStatus())) {
                                AppToast.showShort(mContext, Messages.publishRewardText(postEntity.getJifen(), postEntity.getEmpiric()));
                            } else if (postEntity != null && "0".equals(postEntity.getStatus())) {
                                AppToast.showShort(mContext, Messages.publishPendingText());
                            }
                            if (postEntity != null) {
                                postEntity.setInfotype(3);
                                postEntity.setInfotypeName(titleText);
                                InformationReleaseSuccessActivity.launch(mContext, postEntity);
                            }
                            finish();
                        } else {
                            // The post id becomes the task id that later UploadImgService
                            // broadcasts are matched against.
                            startTaskUpload(postEntity.getId(), false);
                        }
                    } else {
                        dismissCustomProcessDialog();
                        AppToast.showShort(mContext, Messages.noResultText());
                    }

                } catch (Exception e) {
                    Logger.logError(e.toString());
                    dismissCustomProcessDialog();
                    AppToast.showShort(mActivity, Messages.publishFailedText());
                }

            } else if ("-1".equals(code)) {
                dismissCustomProcessDialog();
                AppToast.showShort(mContext, Messages.loginExpiredText());
            } else {
                dismissCustomProcessDialog();
                AppHelper.showJsonMessageToast(mActivity, Messages.publishFailedText(), msg);
            }
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK != resultCode) {
            if (101 == resultCode) {
                Bundle extras = data.getExtras();
                String choose_ID = extras.getString("choose_ID");
                String choose_obj = extras.getString("choose_obj");
                binding.roomOrientationTv.setText(choose_obj);
                binding.roomOrientationTv.setTag(choose_ID);
            }

        } else {

            switch (requestCode) {
                // Case 1 is the camera request from camera(); the photo written to cameraImagePath
                // is decoded scaled to the grid cell, with the width in second and the height in
                // first.
                case 1:// 拍照
                    if (cameraImagePath == null) {
                        // 没有照片
                        return;
                    } else {
                        IntPair volumeBean = new IntPair();
                        volumeBean.setSecond(imageWidth);
                        volumeBean.setFirst(imageHeight);
                        List bitmaps = new ArrayList();
                        bitmaps.add(BitmapUtils.decodeScaled(cameraImagePath, volumeBean));
                        resultForImages(bitmaps);
                    }

                    break;
                // Case 2 is the village picker: the village's district name is shown and the area
                // tag cleared, so submitForm uses the village id when present and otherwise asks
                // for an area.
                case 2:
                    Bundle extras = data.getExtras();
                    HouseVillageBean villageEntity = (HouseVillageBean) extras.getSerializable("villageEntity");
                    if (villageEntity != null) {
                        binding.addressEt.setText(villageEntity.getName());
                        binding.addressEt.setTextColor(getResources().getColor(R.color.gray_23));
                        binding.addressEt.setTag(villageEntity);

                        binding.areaEt.setText(villageEntity.getDistrict());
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
     * isUpdateInfo returns true, so the back key always reaches showDelDialog and the progress and
     * failure dialog checks below are not reached.
     */
    @Override
    public void onBackPressed() {
        if (isUpdateInfo()) {
            showDelDialog();
        } else {
            // 如果上传操作还在进行中，就不能退出
            if (progressDialog != null && progressDialog.isShowing()) {
                return;
            }
            if (postFailureDialog != null && postFailureDialog.isShowing()) {
                return;
            }
            finish();
        }
    }

    /**
     * Dismisses a confirm dialog still showing before building the next one. Confirm finishes the
     * page without saving; cancel only closes the dialog.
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
     * 后台上传失败，可重试或退出
     */
    private void showPostFailureDialog(final UploadItem uploadItem) {
        // Replaces any failure dialog still on screen.
        if (postFailureDialog != null && postFailureDialog.isShowing()) {
            postFailureDialog.dismiss();
        }
        postFailureDialog = DialogHelper.Dialogs.showPostErrorDialog(mContext, new VoidCallback() {

            @Override
            public void onCallBack() {
                // Without a network the retry tap does nothing and the dialog stays. With one, a
                // fresh progress dialog opens and the task that startTaskUpload saved is looked up
                // by task id, user id and type and handed to the upload service again.
                if (isNetwork()) {
                    postFailureDialog.dismiss();
                    showCustomProcessDialog();
                    progressDialog.showProgressView();
                    TaskInfoEntity taskInfo = TaskInfoDB.getInstance(HouseLeaseUpdateActivity.this)
                            .queryObjByTaskId(uploadItem.getTaskId(), uploadItem.getUserId(), uploadItem.getType());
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
        // Consumes the back key, so only the two buttons close this dialog.
        postFailureDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
    }

    /**
     * The progress dialog is hidden before the failure dialog appears.
     */
    private void postFailure(UploadItem uploadItem) {
        dismissCustomProcessDialog();
        showPostFailureDialog(uploadItem);
    }

    /**
     * The status from the upload service's final bean replaces the one in the publish reply; then
     * the success screen opens and the page finishes.
     */
    private void postSuccess(PublishSetBean publishSetBean) {
        dismissCustomProcessDialog();
        if (postEntity != null) {
            postEntity.setInfotype(3);
            postEntity.setInfotypeName(titleText);
            if (publishSetBean != null) {
                postEntity.setStatus(publishSetBean.status);
            }
            InformationReleaseSuccessActivity.launch(mContext, postEntity);
        }
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Removes the receiver registered in initWidget so broadcasts stop reaching the finished
        // activity.
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(uploadReceiver);
    }

    /**
     * A recorded video arrives as the "video" extra that launcherTop puts on the intent; intents
     * without it are ignored.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null)
        {
            EntityVideo entityVideo = (EntityVideo) intent.getSerializableExtra("video");
            if (entityVideo != null)// 视频
            {
                resultForVideo(entityVideo);
            }
        }
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    public void setRootView() {
        binding = HouseLeaseUpdateBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    /**
     * Hides the promotion section unless the app config enables it. When enabled, the switch
     * starts closed with the task fields hidden; turning it on shows them, and turning it off
     * hides them and drops batteryEntity, except with fromBattery, where it springs back open.
     */
    private void setupBatterySwitch()
    {
        boolean batteryEnabled = isBatteryEnabled();
        if (!batteryEnabled) {
            binding.batteryLayout.setVisibility(View.GONE);
            binding.batterySwitch.setOpened(false);
        } else {
            binding.batterySwitch.setOpened(false);
            binding.detail.taskLayout.setVisibility(View.GONE);
            binding.batterySwitch.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {

                @Override
                public void toggleToOff(SwitchView view) {
                    if (fromBattery) {
                        binding.batterySwitch.setOpened(true);
                    } else {
                        binding.batterySwitch.toggleSwitch(false);
                        binding.detail.taskLayout.setVisibility(View.GONE);
                        batteryEntity = null;
                    }
                }

                @Override
                public void toggleToOn(SwitchView view) {
                    binding.batterySwitch.toggleSwitch(true);
                    binding.detail.taskLayout.setVisibility(View.VISIBLE);
                }
            });

            // Opened here only after the listener is in place.
            if (fromBattery) {
                binding.batterySwitch.toggleSwitch(true);
                binding.detail.taskLayout.setVisibility(View.VISIBLE);
                binding.batterySwitch.setOpened(true);
            }

            // 奖励金额最多两位小数
            binding.detail.rewardEt.setFilters(new InputFilter[]{new InputFilter() {

                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    // Typing "." into an empty field inserts "0." instead.
                    if (source.equals(".") && dest.toString().length() == 0) {
                        return "0.";
                    }
                    // Once the text holds a dot and the part from the dot has three characters, as
                    // ".34" in "12.34", the insertion is rejected by returning an empty string;
                    // returning null keeps the input as typed.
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
     * Reads the isBattery flag from the cached home config: a missing config or about entry means
     * disabled, and only the value 1 enables it.
     */
    private boolean isBatteryEnabled() {
        boolean isBattery = false;
        if (BaseApplication.getInstance().getHomeResult() == null || BaseApplication.getInstance().getHomeResult().getAbout() == null) {
            isBattery = false;
        } else {
            AppAboutEntity obj = BaseApplication.getInstance().getHomeResult().getAbout();
            if (obj.getIsBattery() == 1) {
                isBattery = true;
            } else {
                isBattery = false;
            }
        }
        return isBattery;
    }


    /**
     * Refills furnitureList in place; the list must already exist when data is non-empty, which
     * initFurnitureGrid arranges by creating it first.
     */
    private void updateFurnitureList(List data) {
        if (furnitureList != null) {
            furnitureList.clear();
        }

        if (data != null && !data.isEmpty()) {
            furnitureList.addAll(data);
        }
    }


    /**
     * 浏览大图
     */
    private void browseSelectedPhotos(List items, int selectIndex) {
        // An index past the end does nothing.
        if (items == null || items.size() <= selectIndex)// 数组越界
        {

        } else {

            // Builds PhotoItems for the viewer: a local file wins over its server copy, the empty
            // add slot is skipped, and a video uses its thumbnail as url with the file as video.
            // Because the add slot sits last, the positions of real items still match selectIndex.
            List photoItems = new ArrayList();
            for (int i = 0; i < items.size(); i++) {
                ForumPublishContentImgsItem item = (ForumPublishContentImgsItem) items.get(i);

                if (!TextTimeUtils.isEmptyOrNull(item.getLocalPic()))// 本地文件
                {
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

            VideoPictureBrowseActivity.start(mContext, photoItems, selectIndex, false);// 跳转浏览大图

        }
    }

    private void initFurnitureGrid() {
        // getHomeResult() is read without a null check, so the cached home data must already be
        // loaded.
        List<AppHouseEquipmentEntity> temdata = BaseApplication.getInstance().getHomeResult().getFurnitureList();
        furnitureList = new ArrayList();
        updateFurnitureList(temdata);
        furnitureAdapter = new FacilityAdapter(mContext, furnitureList);
        binding.supportingFacilitiesGv.setNumColumns(5);
        binding.supportingFacilitiesGv.setAdapter(furnitureAdapter);// 配备设施
        // A tap toggles the facility's flag between "1" and "0"; submitForm sends the ids flagged
        // "1".
        furnitureAdapter.setItemClickListener(new ItemClickCallback() {
            @Override
            public void onCallBack(View view, Object data, int position) {
                AppHouseEquipmentEntity equipmentEntity = (AppHouseEquipmentEntity) furnitureList.get(position);
                if (equipmentEntity.getFlag() != null && equipmentEntity.getFlag().equals("1")) {
                    equipmentEntity.setFlag("0");
                } else {
                    equipmentEntity.setFlag("1");
                }
                furnitureAdapter.notifyDataSetChanged();
            }
        });
    }


    private void initImageGrid()
    {
        // Four columns with 10dp spacing: the usable width is the screen minus three gaps and two
        // side paddings, split four ways. On a 1080px screen where 10dp is 30px that is (1080 - 90
        // - 60) / 4 = 232px square cells.
        int nearlySpacing = NavigationBarUtils.dpToPx(mContext, 10.0F);
        binding.releaseFilesGv.setHorizontalSpacing(nearlySpacing);
        binding.releaseFilesGv.setVerticalSpacing(nearlySpacing);
        binding.releaseFilesGv.setPadding(nearlySpacing, nearlySpacing, nearlySpacing, nearlySpacing);
        binding.releaseFilesGv.setNumColumns(4);// 设置列数量

        int widthMinus = NavigationBarUtils.getScreenWidth(mContext) - nearlySpacing * 3 - nearlySpacing * 2;
        imageWidth = widthMinus / 4;
        imageHeight = imageWidth;

        // Seeds the list with the empty add slot; refreshImageGrid then shows the placeholder
        // because the size is 1.
        ForumPublishContentImgsItem temitem = new ForumPublishContentImgsItem();
        imageItems.add(temitem);

        imageAdapter = new PublishImageAdapter(this, imageItems, new IntPair(imageWidth, imageHeight));
        imageAdapter.setOnDeleteClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The adapter stores each item on its delete view under R.id.selected_view.
                ForumPublishContentImgsItem tagItem = (ForumPublishContentImgsItem) view.getTag(R.id.selected_view);
                removeItem(tagItem);
            }
        });
        binding.releaseFilesGv.setAdapter(imageAdapter);// 图片
        binding.releaseFilesGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView adapterView, View view, int position, long id) {
                closeKeyBoard();

                ForumPublishContentImgsItem item = (ForumPublishContentImgsItem) imageAdapter.getItems().get(position);

                // An item with neither localPic nor thbpic is the add slot and opens the photo
                // menu; any other opens the viewer at that position.
                if (TextTimeUtils.isEmptyOrNull(item.getLocalPic()) && TextTimeUtils.isEmptyOrNull(item.getThbpic()))// 添加
                {
                    showPhotoDialog();
                } else// 浏览
                {
                    browseSelectedPhotos(imageItems, position);
                }
            }
        });
        refreshImageGrid();

    }


    /**
     * Login comes first. FLAG_ACTIVITY_NEW_TASK lets a non-activity context start the page, and
     * CLEAR_TOP removes activities above an existing instance.
     */
    public static void launch(final Context context, final String id, final int type) {
        LoginActivity.loginWithListener(context, new LoginCallback() {

            @Override
            public void onLogin(LoginBean loginBean) {
                Intent intent = new Intent(context, HouseLeaseUpdateActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("type", type);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Carries a recorded video in the "video" extra, which onNewIntent reads.
     */
    public static void launcherTop(final Context context, final EntityVideo video) {
        LoginActivity.loginWithListener(context, new LoginCallback() {

            @Override
            public void onLogin(LoginBean bean) {
                Intent intent = new Intent(context, HouseLeaseUpdateActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("video", video);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Writes contact defaults from the login and picks identity "0" and the first rental type, so
     * submitForm finds both tags even if those pickers are never opened.
     */
    private void fillContactInfo()
    {
        if (loginBean != null)
        {
            binding.bottomBar.contactEt.setText(loginBean.nickname);
            binding.bottomBar.phoneEt.setText(loginBean.mobile);
        }

        OMenuItem contactTag = new OMenuItem();
        contactTag.setName("个人");
        contactTag.setId("0");
        binding.bottomBar.identityTv.setTag(contactTag);
        binding.bottomBar.identityTv.setText(contactTag.getName());

        binding.rentTypeTv.setText(((OMenuItem) rentalTypes.get(0)).getName());
        binding.rentTypeTv.setTag(rentalTypes.get(0));

        ViewStyles.applyTransparentBackground(binding.releaseBtnTv);
    }


    /**
     * Turns the server listing into form state. A video becomes an item with fileType 1 and its
     * cover as thbpic, each image gets the same path as pic and thbpic, and all of them go ahead
     * of the add slot.
     */
    private void fillHouseDetail(HouseDetailBean houseDetailBean) {
        if (houseDetailBean != null) {
            List<ForumPublishContentImgsItem> photoItems = new ArrayList<>();

            if (!TextTimeUtils.isEmptyOrNull(houseDetailBean.getVideo())) {
                String videoPath = houseDetailBean.getVideo();

                ForumPublishContentImgsItem temItem = new ForumPublishContentImgsItem();
                temItem.setPic(videoPath);
                temItem.setThbpic(houseDetailBean.getVpic());
                temItem.setFileType(1);
                photoItems.add(temItem);
            }

            List<String> images = houseDetailBean.getImages();
            if (images != null && !images.isEmpty()) {
                for (String imagePath : images) {

                    ForumPublishContentImgsItem temItem = new ForumPublishContentImgsItem();
                    temItem.setPic(imagePath);
                    temItem.setThbpic(imagePath);

                    photoItems.add(temItem);
                }
            }


            // Inserting at index 0 keeps the add slot last; a list of more than 12 loses its final
            // entry.
            imageItems.addAll(0, photoItems);
            if (imageItems.size() > 12) {
                imageItems.remove(imageItems.size() - 1);
            }

            imageAdapter.setItems(imageItems);

            binding.releaseFilesGv.setAdapter(imageAdapter);// 图片
            refreshImageGrid();


            // A village id that is empty or "0" means a free-text address. The address is split on
            // "-" and the second part kept, so "A-B" gives "B", "A-B-C" gives "B" and "A" stays
            // "A". The district then goes in an OMenuItem area tag, which submitForm needs when
            // the village has no id.
            if (TextTimeUtils.isEmptyOrNull(houseDetailBean.getVillage_id()) || "0".equals(houseDetailBean.getVillage_id())) {
                HouseVillageBean villageEntity = new HouseVillageBean();

                String address = houseDetailBean.getAddress();
                if (!TextTimeUtils.isEmptyOrNull(address)) {
                    String[] split = address.split("-");
                    if (split.length > 1) {
                        address = split[1];
                    } else {
                        address = split[0];
                    }
                }

                villageEntity.setName(address);

                binding.addressEt.setText(address);
                binding.addressEt.setTag(villageEntity);  //默认小区id
                binding.addressEt.setTextColor(getResources().getColor(R.color.gray_23));

                OMenuItem menuItem = new OMenuItem();
                menuItem.setName(houseDetailBean.getAdistrict());
                menuItem.setId(houseDetailBean.getDistrict_id());

                binding.areaEt.setText(menuItem.getName());
                binding.areaEt.setTag(menuItem);   //默认区域id

            } else {
                // With a real village id the village bean carries its district and the area tag is
                // cleared, because submitForm skips the area check for a village with an id.
                HouseVillageBean villageEntity = new HouseVillageBean();
                villageEntity.setName(houseDetailBean.getVillage());
                villageEntity.setId(houseDetailBean.getVillage_id());
                villageEntity.setDistrict(houseDetailBean.getAdistrict());

                binding.addressEt.setText(villageEntity.getName());
                binding.addressEt.setTextColor(getResources().getColor(R.color.gray_23));
                binding.addressEt.setTag(villageEntity);  //默认小区id

                binding.areaEt.setText(villageEntity.getDistrict());
                binding.areaEt.setTag(null);   //默认区域id
            }


            binding.roomCountEt.setText(houseDetailBean.getRoom());
            binding.hallCountEt.setText(houseDetailBean.getHall());
            binding.washCountEt.setText(houseDetailBean.getBathroom());

            // The server uses "-" for a missing floor area and "-1" or "0" for a missing rent;
            // those leave the fields empty.
            if (!"-".equals(houseDetailBean.getHousing_area())) {
                binding.roomAreaEt.setText(houseDetailBean.getHousing_area());
            }

            if (!"-1".equals(houseDetailBean.getRent()) && !"0".equals(houseDetailBean.getRent())) {
                binding.totalPriceEt.setText(houseDetailBean.getRent());
            }

            // Matching accepts the id or the display name; when several items match, the last one
            // wins.
            for (Object obj : rentalTypes) {
                OMenuItem menuItem = (OMenuItem) obj;
                if (menuItem.getId().equals(houseDetailBean.getRental_type()) || menuItem.getName().equals(houseDetailBean.getRental_type())) {
                    binding.rentTypeTv.setText(menuItem.getName());
                    binding.rentTypeTv.setTag(menuItem);
                }
            }

            // the_floor holds start and end separated by a comma: "3,5" fills 3 and 5, "3" fills
            // only the start.
            if (!TextTimeUtils.isEmptyOrNull(houseDetailBean.getThe_floor())) {
                String thefoorrange = houseDetailBean.getThe_floor();
                String[] temthefoorrange = thefoorrange.split(",");
                if (temthefoorrange.length > 0) {
                    binding.floorStartEt.setText(temthefoorrange[0]);
                }

                if (temthefoorrange.length > 1) {
                    binding.floorEndEt.setText(temthefoorrange[1]);
                }
            }

            binding.floorTotalEt.setText(houseDetailBean.getHighest_floor());


            String orientation = houseDetailBean.getOrientation();
            for (Object obj : orientations) {
                OMenuItem menuItem = (OMenuItem) obj;
                if (menuItem.getId().equals(orientation) || menuItem.getName().equals(orientation)) {
                    binding.roomOrientationTv.setText(menuItem.getName());
                    binding.roomOrientationTv.setTag(menuItem);
                }
            }

            String renovation = houseDetailBean.getRenovation_type();
            for (Object obj : renovationTypes) {
                OMenuItem menuItem = (OMenuItem) obj;
                if (menuItem.getId().equals(renovation) || menuItem.getName().equals(renovation)) {
                    binding.roomRenovationTv.setText(menuItem.getName());
                    binding.roomRenovationTv.setTag(menuItem);
                }
            }

            binding.betEt.setText(houseDetailBean.getRental_mode_bet());
            binding.payEt.setText(houseDetailBean.getRental_mode_pay());

            List<AppHouseEquipmentEntity> equipmentEntities = houseDetailBean.getEtype();
            if (equipmentEntities != null && !equipmentEntities.isEmpty()) {
                updateFurnitureList(equipmentEntities);
                furnitureAdapter.notifyDataSetChanged();
            }

            binding.titleEt.setText(houseDetailBean.getTitle());
            binding.descEt.setText(houseDetailBean.getDescription());

            {
                // Editing hides the promotion section whatever setupBatterySwitch chose.
                binding.batteryLayout.setVisibility(View.GONE);
                binding.batterySwitch.setOpened(false);
            }

            binding.bottomBar.contactEt.setText(houseDetailBean.getLink_man());
            binding.bottomBar.phoneEt.setText(houseDetailBean.getMobile());

            // Identity is matched by id only; an unknown value keeps the default set in
            // fillContactInfo.
            String identity = houseDetailBean.getIdentity();
            for (Object obj : identityTypes) {
                OMenuItem menuItem = (OMenuItem) obj;
                if (menuItem.getId().equals(identity)) {
                    binding.bottomBar.identityTv.setText(menuItem.getName());
                    binding.bottomBar.identityTv.setTag(menuItem);
                }
            }
        }
    }


    /**
     * 拉起相机
     */
    private void camera() {
        // The photo goes to a timestamped .png in the camera directory, and its path is kept in
        // cameraImagePath for case 1 of onActivityResult. From Android N a FileProvider content
        // URI is used, since handing a file URI to another app throws there.
        PermissionUtils.requestCameraPermission(this, "拍照需要您授权系统相机权限", new PermissionUtils.PermissionCallback() {
            @Override
            public void onSuccess() {
                File camera = FileUtils2.getCameraDir(mContext, false);
                if (camera != null) {
                    Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    String fileName = System.currentTimeMillis() + ".png";
                    File img_cap = new File(camera, fileName);
                    cameraImagePath = img_cap.getPath();

                    Uri fileUri;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        fileUri = FileProvider.getUriForFile(mContext, "com.talsara.wodeshaoyang.provider", img_cap);
                    } else {
                        fileUri = Uri.fromFile(img_cap);
                    }

                    intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);

                    startActivityForResult(intentFromCapture, 1);
                } else {
                    AppToast.showShort(mContext, Messages.storageUnavailableText());
                }
            }
            @Override
            public void onFailed() {}
        });
    }

    /**
     * 隐藏软键盘
     */
    private void closeKeyBoard() {
        // When no view has focus getCurrentFocus returns null; the resulting exception is caught
        // and logged.
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            Logger.logError(e.toString());
        }
    }



    /**
     * 删除一项，列表中没有添加位时在末尾补一个
     */
    private void removeItem(ForumPublishContentImgsItem imageItem) {

        // Removing an item that exists only on the server, with thbpic set and no localPic, marks
        // the listing as having lost images.
        if (!TextTimeUtils.isEmptyOrNull(imageItem.getThbpic()) && TextTimeUtils.isEmptyOrNull(imageItem.getLocalPic())) {
            publishStatus = 2;
        }

        imageItems.remove(imageItem);

        // Below 11 entries, an add slot is put back unless an item without localPic or thbpic is
        // already present.
        if (imageItems.size() < maxImageListSize) {
            boolean hasAddItem = false;

            for (Object obj : imageItems) {
                ForumPublishContentImgsItem pItem = (ForumPublishContentImgsItem) obj;
                if (TextTimeUtils.isEmptyOrNull(pItem.getLocalPic()) && TextTimeUtils.isEmptyOrNull(pItem.getThbpic()))// 有了一个添加的item
                {
                    hasAddItem = true;
                    break;
                }
            }

            if (!hasAddItem) {
                ForumPublishContentImgsItem temitem = new ForumPublishContentImgsItem();
                imageItems.add(temitem);
            }
        }

        imageAdapter.notifyDataSetChanged();

        refreshImageGrid();
    }

    /**
     * A size above 1 means at least one real item besides the add slot; otherwise the placeholder
     * layout replaces the grid.
     */
    private void refreshImageGrid() {
        if (imageItems.size() > 1)// 已经有图片
        {
            binding.releaseDefaultLayout.setVisibility(View.GONE);
            binding.releaseFilesGv.setVisibility(View.VISIBLE);
        } else {
            binding.releaseDefaultLayout.setVisibility(View.VISIBLE);
            binding.releaseFilesGv.setVisibility(View.GONE);
        }
    }


    /**
     * 处理从相册返回的图片
     */
    private void resultForImages(List images) {
        // Each picked file has its bounds read without decoding pixels and gets a random colour,
        // its local paths and a server URL computed ahead of upload from its index, the user id
        // ("1001" without login), its MD5 and its size; the thumbnail URL is derived from that
        // URL.
        if (images != null) {
            List localImageThubItems = new ArrayList();
            for (int i = 0; i < images.size(); i++) {
                LocalImageHelper.LocalFile localFile = (LocalImageHelper.LocalFile) images.get(i);
                final BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;//这里设置为true,只是读取图片的宽高信息
                BitmapFactory.decodeFile(localFile.getOriginalUri(), options);

                ForumPublishContentImgsItem temitem = new ForumPublishContentImgsItem();
                temitem.setColorvalue(ColorHelper.getColorValue());
                temitem.setDescTxtColor(Color.parseColor("#" + ColorHelper.getColorValue()));
                temitem.setLocalPic(localFile.getOriginalUri());
                temitem.setLocalthbPic(localFile.getThumbnailUri());

                temitem.setPw(options.outWidth);
                temitem.setPh(options.outHeight);

                String uri = AppHelper.buildImageUrl(i, loginBean != null ? loginBean.id : "1001", GifUtils.fileMd5(localFile.getOriginalUri()), options.outWidth, options.outHeight);
                temitem.setPic(uri);
                temitem.setThbpic(AppHelper.toThumbUrl(uri));

                localImageThubItems.add(temitem);
            }

            // The first new item takes the add slot's caption and colours. New items go in before
            // the slot, the last entry, the old slot, is removed, and a fresh slot is added while
            // the size is under 11. Example: [a, b, slot] plus two picks gives [a, b, n1, n2,
            // slot], then [a, b, n1, n2], then 5 entries with the new slot. The picked list must
            // not be empty, since get(0) is read.
            ForumPublishContentImgsItem lastItem = (ForumPublishContentImgsItem) imageItems.get(imageItems.size() - 1);
            int lastIndex = imageItems.size() - 1;

            ((ForumPublishContentImgsItem) localImageThubItems.get(0)).setDesc(lastItem.getDesc());
            ((ForumPublishContentImgsItem) localImageThubItems.get(0)).setDescTxtColor(lastItem.getDescTxtColor());
            ((ForumPublishContentImgsItem) localImageThubItems.get(0)).setColorvalue(lastItem.getColorvalue());

            imageItems.addAll(lastIndex, localImageThubItems);

            imageItems.remove(imageItems.size() - 1);

            if (imageItems.size() < maxImageListSize) {
                ForumPublishContentImgsItem temitem = new ForumPublishContentImgsItem();
                temitem.setColorvalue(ColorHelper.getColorValue());
                temitem.setDescTxtColor(Color.parseColor("#" + ColorHelper.getColorValue()));
                imageItems.add(temitem);//增加默认选择
            }
            // The adapter is set again so the grid rebuilds from the new list.
            imageAdapter.setItems(imageItems);

            binding.releaseFilesGv.setAdapter(imageAdapter);// 图片

            refreshImageGrid();
        }
    }


    /**
     * 处理从小视频返回的视频
     */
    private void resultForVideo(EntityVideo entityVideo) {
        // The video goes in just before the last entry, the add slot, and its first frame supplies
        // the size. fileType 1 is set, but isVideoItem decides by the .mp4 ending of localPic or
        // pic. If the list then exceeds 11 entries the last one is dropped.
        if (entityVideo != null) {
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;//这里设置为true,只是读取图片的宽高信息
            BitmapFactory.decodeFile(entityVideo.getFirstImgPath(), options);

            ForumPublishContentImgsItem temitem = new ForumPublishContentImgsItem();
            temitem.setLocalPic(entityVideo.getPath());
            temitem.setLocalthbPic(entityVideo.getFirstImgPath());
            temitem.setVtime(entityVideo.getDuration());
            temitem.setPw(options.outWidth);
            temitem.setPh(options.outHeight);
            temitem.setFileType(1);

            int insertIndex = imageItems.size() - 1;
            imageItems.add(insertIndex, temitem);

            if (imageItems.size() > maxImageListSize) {
                imageItems.remove(imageItems.size() - 1);
            }

            imageAdapter.setItems(imageItems);
            binding.releaseFilesGv.setAdapter(imageAdapter);// 图片

            refreshImageGrid();
        }
    }

    /**
     * 显示图片，视频选择菜单
     */
    private void showPhotoDialog()
    {
        // Offers album, video recording and camera. Album and camera refuse at 10 images, and the
        // album limit is what remains, so 7 images allow 3 more; only one video is accepted.
        if (photoDialog != null && photoDialog.isShowing()) {
            photoDialog.dismiss();
        }

        final BottomMenuDialog.Builder builder = new BottomMenuDialog.Builder(mContext);

        builder.addItem(getResources().getString(R.string.dialog_item_photo_tag1), new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (countImages(imageItems) >= maxImageCount) {
                    MessageUtils.showToastText(mContext, "最多只能上传10张图片");
                } else {
                    requestAlbum(maxImageCount - countImages(imageItems));
                    photoDialog.dismiss();
                }
            }
        });

        builder.addItem(getResources().getString(R.string.dialog_item_take_video_tag), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (countVideos(imageItems) >= 1) {
                    MessageUtils.showToastText(mContext, "只能上传1个视频");
                } else {
                    photoDialog.dismiss();
                    PermissionUtils.requestCameraPermission(HouseLeaseUpdateActivity.this, "录制视频需要您授权系统相机", new PermissionUtils.PermissionCallback() {
                        @Override
                        public void onSuccess() {
                            GardenVideoSecretMainActivity.launcher(mActivity, 12);
                        }

                        @Override
                        public void onFailed() {}
                    });
                }
            }
        });

        builder.addItem(getResources().getString(R.string.dialog_item_take_photo_tag), new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (countImages(imageItems) >= maxImageCount) {
                    MessageUtils.showToastText(mContext, "最多只能上传10张图片");
                } else {
                    camera();
                    photoDialog.dismiss();
                }
            }
        });

        photoDialog = builder.create();

        photoDialog.show();

    }

    /**
     * Once album permission is granted the picker opens with max as its selection limit; a denial
     * does nothing.
     */
    private void requestAlbum(final int max) {
        PermissionUtils.requestAlbumPermission(this, "上传图片需要您授权系统相册权限", new PermissionUtils.PermissionCallback() {
            @Override
            public void onSuccess() {
                new PhotoSelectDialog(mContext, max, new PhotoSelectDialog.SelectCallback() {
                    @Override
                    public void onGetSuccess(List photoList) {
                        resultForImages(photoList);
                    }
                }).show();
            }

            @Override
            public void onFailed() {}
        });
    }

    /**
     * 图片数量，不包含视频和添加位
     */
    private int countImages(List items) {
        // Counts the entries isImageItem accepts, so videos and the empty add slot are left out.
        int count = 0;

        if (items != null && !items.isEmpty()) {
            for (Object obj : items) {
                ForumPublishContentImgsItem item = (ForumPublishContentImgsItem) obj;
                if (isImageItem(item)) {
                    count++;
                }
            }
        }

        return count;
    }

    /**
     * 视频数量
     *
     * @param items
     * @return
     */
    private int countVideos(List items) {
        // Counts the entries isVideoItem accepts; a null or empty list gives 0.
        int count = 0;
        if (items == null || items.isEmpty()) {

        } else// 有图片数据
        {
            for (Object obj : items) {
                ForumPublishContentImgsItem mtemitem = (ForumPublishContentImgsItem) obj;
                if (isVideoItem(mtemitem)) {
                    count++;
                }
            }
        }

        return count;
    }


    /**
     * 所有添加的图片，排除已上传到服务器的图片
     *
     * @return
     */
    private List getLocalImages() {
        // Images that still have a local file, so not yet on the server; startTaskUpload queues
        // these and the receiver counts them for progress. Returns null only when imageItems is
        // null.
        List mList = null;
        if (imageItems != null) {
            mList = new ArrayList();
            for (int i = 0; i < imageItems.size(); i++) {
                ForumPublishContentImgsItem temitem = (ForumPublishContentImgsItem) imageItems.get(i);
                if (isImageItem(temitem) && !TextTimeUtils.isEmptyOrNull(temitem.getLocalPic())) {
                    mList.add(temitem);
                }

            }
        }
        return mList;
    }


    /**
     * 已添加图片，包含已经上传到服务器的图片
     *
     * @return
     */
    private List getAllImages() {
        // Every image entry, local or on the server, sent as the form's full image list.
        List mList = null;
        if (imageItems != null) {
            mList = new ArrayList();
            for (int i = 0; i < imageItems.size(); i++) {
                ForumPublishContentImgsItem temitem = (ForumPublishContentImgsItem) imageItems.get(i);
                if (isImageItem(temitem)) {
                    mList.add(temitem);
                }
            }
        }
        return mList;
    }


    /**
     * An item is an image when it is not a video and localPic, or failing that thbpic, is
     * non-empty and does not end in ".mp4" or ".MP4". Other casings such as ".Mp4" count as images.
     */
    private boolean isImageItem(ForumPublishContentImgsItem item) {
        if (isVideoItem(item)) {
            return false;
        }
        if (!TextTimeUtils.isEmptyOrNull(item.getLocalPic()) && !item.getLocalPic().endsWith(".mp4") && !item.getLocalPic().endsWith(".MP4")) {
            return true;
        }

        return !TextTimeUtils.isEmptyOrNull(item.getThbpic()) && !item.getThbpic().endsWith(".mp4") && !item.getThbpic().endsWith(".MP4");
    }

    /**
     * A video is recognised by an .mp4 or .MP4 ending on localPic first, then on pic; fileType is
     * not consulted. A server video from fillHouseDetail matches through pic.
     */
    private boolean isVideoItem(ForumPublishContentImgsItem item) {
        boolean isImage = false;

        if (!TextTimeUtils.isEmptyOrNull(item.getLocalPic()) && (item.getLocalPic().endsWith(".mp4") || item.getLocalPic().endsWith(".MP4"))) {
            isImage = true;
        } else if (!TextTimeUtils.isEmptyOrNull(item.getPic()) && (item.getPic().endsWith(".mp4") || item.getPic().endsWith(".MP4"))) {
            isImage = true;
        }

        return isImage;
    }

    /**
     * Returns the first video entry or null; showPhotoDialog accepts only one video.
     */
    private ForumPublishContentImgsItem findVideoItem(List items) {
        if (items == null || items.isEmpty()) {
            return null;
        }
        for (Object obj : items) {
            ForumPublishContentImgsItem item = (ForumPublishContentImgsItem) obj;
            if (isVideoItem(item)) {
                return item;
            }
        }
        return null;
    }


    /**
     * Called when the cached district list is empty; no picker opens in this call.
     */
    private void requestPublishParams() {
        // 获取参数
        Logger.logError("=============getPublishParams=========11========");
        InformationHelper.getPublishParams(this, 1, 1, 0);
    }


    private void loadHouseDetail() {
        HouseRequestHelper.getHouseDetail(this, houseId, 15, null);
    }


    /**
     * Checks run in a fixed order and stop at the first failure with a toast: muted user, at least
     * one media item, address, area for an address without a village id, full layout, floor area,
     * title of at least 5 characters, promotion fields when the switch is on, agreement, contact,
     * phone and identity. Price is not checked.
     */
    private void submitForm() {

        if (loginBean.forbid == 1)// 禁言
        {
            AppToast.showShort(mActivity, Messages.forbiddenText());
            return;
        }

        // A size of 1 means only the add slot remains; a lone video passes.
        if (imageItems.size() <= 1) {
            MessageUtils.showToastText(mContext, "请至少上传一张图片");
            return;
        }

        HouseVillageBean houseVillageBean = (HouseVillageBean) binding.addressEt.getTag();
        if (houseVillageBean == null) {
            MessageUtils.showToastText(mContext, "请填写小区/地址");
            return;
        }

        String areaId = null;
        // A village with an id supplies its own district, so areaId stays null; a free-text
        // address needs an area from openDistrictPicker or from the loaded detail.
        if (TextTimeUtils.isEmptyOrNull(houseVillageBean.getId())) {

            OMenuItem areaTag = (OMenuItem) binding.areaEt.getTag();
            if (areaTag == null) {
                MessageUtils.showToastText(mContext, "请选择区域");
                return;
            } else {
                areaId = areaTag.getId();
            }

        }

        String roomCount = binding.roomCountEt.getText().toString().trim();
        String hallCount = binding.hallCountEt.getText().toString().trim();
        String washCount = binding.washCountEt.getText().toString().trim();

        if (TextTimeUtils.isEmptyOrNull(roomCount) || TextTimeUtils.isEmptyOrNull(hallCount) || TextTimeUtils.isEmptyOrNull(washCount)) {
            MessageUtils.showToastText(mContext, "请填写户型");
            return;
        }

        String roomArea = binding.roomAreaEt.getText().toString().trim();

        if (TextTimeUtils.isEmptyOrNull(roomArea)) {
            MessageUtils.showToastText(mContext, "请填写面积");
            return;
        }

        String price = binding.totalPriceEt.getText().toString().trim();


        String title = binding.titleEt.getText().toString().trim();
        if (TextTimeUtils.isEmptyOrNull(title)) {
            MessageUtils.showToastText(mContext, "请填写标题");
            return;
        } else if (title.length() < 5) {
            MessageUtils.showToastText(mContext, "标题字数不足5字");
            return;
        }


        if (binding.batterySwitch.isOpened()) {
            String taskname = binding.detail.taskNameEt.getText().toString();
            if (TextTimeUtils.isEmptyOrNull(taskname)) {
                MessageUtils.showToastText(mContext, "请填写任务名称");
                return;
            }
            String jiangli = binding.detail.rewardEt.getText().toString();
            if (TextTimeUtils.isEmptyOrNull(jiangli)) {
                MessageUtils.showToastText(mContext, "请填写任务奖励");
                return;
            } else {
                // Parse errors in the reward and count checks are swallowed; the product check
                // further down reports them instead.
                try {
                    if (Double.parseDouble(jiangli) <= 0) {
                        MessageUtils.showToastText(mContext, "任务奖励必须大于0");
                        return;
                    } else {
                        if (BaseApplication.getInstance().getHomeResult() == null || BaseApplication.getInstance().getHomeResult().getAbout() == null) {
                        } else {
                            AppAboutEntity obj = BaseApplication.getInstance().getHomeResult().getAbout();
                            // The minimum reward and count come from the cached about config;
                            // without it only the greater-than-zero checks apply.
                            if (Double.parseDouble(jiangli) < obj.getMinFee()) {
                                MessageUtils.showToastText(mContext, "推广任务的奖励金额不能小于" + obj.getMinFee() + "噢");
                                return;
                            }
                        }
                    }
                } catch (Exception e) {

                }
            }

            String num = binding.detail.numEt.getText().toString();
            if (TextTimeUtils.isEmptyOrNull(num)) {
                MessageUtils.showToastText(mContext, "请填写任务数量");
                return;
            } else {
                try {
                    if (Integer.parseInt(num) <= 0) {
                        MessageUtils.showToastText(mContext, "任务数量必须大于0");
                        return;
                    } else {
                        if (BaseApplication.getInstance().getHomeResult() == null || BaseApplication.getInstance().getHomeResult().getAbout() == null) {
                        } else {
                            AppAboutEntity obj = BaseApplication.getInstance().getHomeResult().getAbout();
                            if (Integer.parseInt(num) < obj.getMinNum()) {
                                MessageUtils.showToastText(mContext, "推广的数量不能小于" + obj.getMinNum() + "噢");
                                return;
                            }
                        }
                    }
                } catch (Exception e) {

                }
            }


            String dateTime = (String) binding.detail.onlineTimeTv.getTag();
            if (TextTimeUtils.isEmptyOrNull(dateTime)) {
                MessageUtils.showToastText(mContext, "请选择上线时间");
                return;
            }


            // Reward times count must not exceed 99999: 50 × 2000 = 100000 is rejected and 49.99 ×
            // 2000 = 99980 passes. A non-numeric reward or count also ends here with the same
            // message.
            try {
                double heji = Double.parseDouble(jiangli) * Integer.parseInt(num);
                if (heji > 99999) {
                    MessageUtils.showToastText(mContext, "当前推广费用金额不能大于99999");
                    return;
                }
            } catch (Exception e) {
                MessageUtils.showToastText(mContext, "当前推广费用金额不能大于99999");
                return;
            }


            // batteryEntity is built only after every promotion check has passed, so a failed
            // check leaves the earlier value in place.
            long dt = DateUtils2.parseDate(dateTime);
            batteryEntity = new BatteryPublishEntity();
            batteryEntity.setOntime("" + dt);
            batteryEntity.setNum(Integer.parseInt(num));
            batteryEntity.setName(taskname);
            batteryEntity.setMoney(Double.parseDouble(jiangli));
        } else {
            batteryEntity = null;
        }

        if (!binding.checkIv.isChecked()) {
            AppToast.showShort(mContext, Messages.agreementUncheckedText());
            return;
        }

        String contactNameStr = binding.bottomBar.contactEt.getText().toString().trim();
        if (TextTimeUtils.isEmptyOrNull(contactNameStr)) {
            AppToast.showShort(mContext, "请填写联系人");
            return;
        }

        String phoneStr = binding.bottomBar.phoneEt.getText().toString().trim();
        if (TextTimeUtils.isEmptyOrNull(phoneStr)) {
            AppToast.showShort(mContext, "请填写电话");
            return;
        }

        OMenuItem contactTag = (OMenuItem) binding.bottomBar.identityTv.getTag();
        if (contactTag == null) {
            MessageUtils.showToastText(mContext, "请选择来源");
            return;
        }
        String contact = contactTag.getId();

        OMenuItem rentalTypeTag = (OMenuItem) binding.rentTypeTv.getTag();
        String rentalType = null;
        if (rentalTypeTag != null) {
            rentalType = rentalTypeTag.getId();
        }

        // The floor fields are joined with a comma only when both are filled: 3 and 5 give "3,5",
        // only 3 gives "3", only 5 gives "5".
        StringBuffer theFootStr = new StringBuffer();
        String tem = binding.floorStartEt.getText().toString().trim();
        String tem2 = binding.floorEndEt.getText().toString().trim();

        if (!TextTimeUtils.isEmptyOrNull(tem)) {
            if (theFootStr.length() > 0) {
                theFootStr.append(",");
            }
            theFootStr.append(tem);
        }

        if (!TextTimeUtils.isEmptyOrNull(tem2)) {
            if (theFootStr.length() > 0) {
                theFootStr.append(",");
            }
            theFootStr.append(tem2);
        }


        String footDesc = binding.floorTotalEt.getText().toString().trim();

        OMenuItem orientationTag = (OMenuItem) binding.roomOrientationTv.getTag();
        String orientation = null;
        if (orientationTag != null) {
            orientation = orientationTag.getId();
        }

        OMenuItem renovationTag = (OMenuItem) binding.roomRenovationTv.getTag();
        String renovation = null;
        if (renovationTag != null) {
            renovation = renovationTag.getId();
        }

        String bet = binding.betEt.getText().toString().trim();
        String pay = binding.payEt.getText().toString().trim();

        String desc = binding.descEt.getText().toString().trim();

        // Cleared first so ids from an earlier attempt are not repeated.
        selectedFurnitureIds.clear();
        if (furnitureList != null && !furnitureList.isEmpty()) {
            for (Object obj : furnitureList) {
                AppHouseEquipmentEntity temitem = (AppHouseEquipmentEntity) obj;
                if ("1".equals(temitem.getFlag())) {
                    selectedFurnitureIds.add(temitem.getId());
                }
            }
        }

        // Type 0 is fixed for this form.
        InformationHouseSalePublishParamsEntity houseSaleEntity = new InformationHouseSalePublishParamsEntity();

        houseSaleEntity.setEquiIds(selectedFurnitureIds);
        houseSaleEntity.setType(0);
        houseSaleEntity.setTitle(title);
        houseSaleEntity.setImgItems(getAllImages());// 上传的全部图片
        houseSaleEntity.setVillageId(houseVillageBean.getId());
        houseSaleEntity.setVillageName(houseVillageBean.getName());
        houseSaleEntity.setAreaId(areaId);
        houseSaleEntity.setTotalSalePrice(price);
        houseSaleEntity.setRoom(roomCount);
        houseSaleEntity.setHall(hallCount);
        houseSaleEntity.setBathroom(washCount);
        houseSaleEntity.setDescription(desc);
        houseSaleEntity.setOrientation(orientation);
        houseSaleEntity.setRenovation_type(renovation);
        houseSaleEntity.setHousearea(roomArea);
        houseSaleEntity.setThe_floor(theFootStr.toString());
        houseSaleEntity.setTotalFloor(footDesc);

        houseSaleEntity.setLink_man(contactNameStr);
        houseSaleEntity.setLink_mobile(phoneStr);
        houseSaleEntity.setLink_from(contact);
        houseSaleEntity.setUserid(loginBean.id);
        houseSaleEntity.setBattery(batteryEntity);
        houseSaleEntity.setRentalType(rentalType);
        houseSaleEntity.setPay(pay);
        houseSaleEntity.setBet(bet);

        // The progress dialog opens before branching because the upload callbacks and
        // startTaskUpload both use progressDialog. A video already on the server, with pic set, is
        // sent as is; a local one is uploaded cover first, then file, and the form is sent from
        // the last callback.
        ForumPublishContentImgsItem videoItem = findVideoItem(imageItems);

        showCustomProcessDialog();
        if (videoItem != null) {
            if (!TextTimeUtils.isEmptyOrNull(videoItem.getPic()))// 视频已经传到服务器
            {
                houseSaleEntity.setVideoFGUrl(videoItem.getThbpic());
                houseSaleEntity.setVideoUrl(videoItem.getPic());
                submitHouseSale(houseSaleEntity);
            } else {

                uploadImage(videoItem, houseSaleEntity);
            }
        } else {

            submitHouseSale(houseSaleEntity);
        }
    }

    /**
     * Sends houseId as the entity id. Any image with a local file raises publishStatus to 1, and
     * the value carries over to later attempts.
     */
    private void submitHouseSale(InformationHouseSalePublishParamsEntity houseSaleEntity) {
        houseSaleEntity.setId(houseId);// id,有id就是修改，没得就是新增

        List imgItems = houseSaleEntity.getImgItems();// 有图片
        for (Object obj : imgItems) {
            ForumPublishContentImgsItem imgItem = (ForumPublishContentImgsItem) obj;
            if (!TextTimeUtils.isEmptyOrNull(imgItem.getLocalPic())) {
                publishStatus = 1;
            }
        }

        houseSaleEntity.setIsup("" + publishStatus);// 是否更新了图片  0:不更新  1:有新增加的  2:没有新增加，但有被删除

        HouseRequestHelper.houseSaleCreate(this, houseSaleEntity);
    }

    /**
     * 登记后台上传任务，把本地图片交给上传服务
     */
    private void startTaskUpload(String newTaskId, boolean isVideo) {
        // Does nothing when no local image is left. Otherwise it sets taskId so the receiver
        // starts accepting broadcasts, saves a task row and one upload row per local image with
        // status 0 and the task id as record id, then starts UploadImgService. The server URLs
        // computed in resultForImages travel with each row.
        List localImages = getLocalImages();
        if (localImages != null && !localImages.isEmpty()) {
            progressDialog.showProgressView();
            taskId = newTaskId;

            TaskInfoEntity taskInfo = new TaskInfoEntity();
            taskInfo.setStarttime(System.currentTimeMillis());
            taskInfo.setTaskId(newTaskId);
            taskInfo.setTaskInfo(binding.titleEt.getText().toString().trim());
            taskInfo.setStarttime(System.currentTimeMillis());
            taskInfo.setUserId(loginBean.id);
            taskInfo.setTasktype(TaskType.HOUSE.getCode());
            taskInfo.setTaskStatus(0);
            TaskInfoDB.getInstance(this).save(taskInfo);

            for (Object obj : localImages) {
                ForumPublishContentImgsItem temitem = (ForumPublishContentImgsItem) obj;
                if (!TextTimeUtils.isEmptyOrNull(temitem.getLocalPic())) {
                    UploadImgEntity uploadImgEntity = new UploadImgEntity();
                    uploadImgEntity.setLocalPic(temitem.getLocalPic());
                    uploadImgEntity.setLocalThumbPic(temitem.getLocalthbPic());
                    uploadImgEntity.setServerPicUrl(temitem.getPic());
                    uploadImgEntity.setServerThumbPicUrl(temitem.getThbpic());
                    uploadImgEntity.setPh(temitem.getPh());
                    uploadImgEntity.setPw(temitem.getPw());
                    uploadImgEntity.setTime(System.currentTimeMillis());
                    uploadImgEntity.setRecordeId(newTaskId);
                    uploadImgEntity.setUploadStatus(0);
                    uploadImgEntity.setRecordeType(TaskType.HOUSE.getCode());
                    ImgUploadDB.getInstance(this).save(uploadImgEntity);
                }
            }

            goupload(taskInfo);
        }
    }

    /**
     * Creates a new dialog on each call and replaces the reference; touches outside do not cancel
     * it.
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

    // 先上传视频封面
    private void uploadImage(final ForumPublishContentImgsItem videoItem, final InformationHouseSalePublishParamsEntity houseSaleEntity) {
        // ImageUploader is a shared instance whose callback is replaced here, so the cover and
        // video uploads run one after another, each setting its own callback.
        progressDialog.showProgressView();
        final ImageUploader uploads = ImageUploader.getInstance();
        uploads.setUploadCallback(new ImageUploader.UploadCallback() {
            @Override
            public void onUploadSucced(String result) {
                Logger.logInfo(result);
                // Results are handled only while isDestoryed() returns false.
                if (!isDestoryed())
                {
                    // 1成功，0或其他错误信息
                    if ("1".equals(result))// 上传成功
                    {
                        // Result "1" is success. The cover URL is built from the share path and
                        // the date and img_name sent with the request.
                        String bbsPicPath = UploadPaths.getSharePath() + (String) uploads.getParams().get("date") + "/" + (String) uploads.getParams().get("img_name");// 获取返回的图片url
                        if (videoItem != null) {
                            videoItem.setThbpic(bbsPicPath);
                            startVideoUpload(videoItem, houseSaleEntity);
                        }

                    } else {
                        dismissCustomProcessDialog();
                        AppToast.showShort(mContext, Messages.publishFailedText());
                    }
                }
            }

            @Override
            public void onUploadProcess(final int uploadSize) {
                if (!isDestoryed()) {
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            // The percent is bytes sent over the total from initUpload: 512000 of
                            // 1024000 gives 50; while the total is 0 nothing is shown.
                            if (imageUploadTotal > 0) {
                                int percent = (int) (uploadSize * 100.0F / imageUploadTotal);
                                progressDialog.setProgress(percent);
                            }
                        }
                    });
                }
            }

            @Override
            public void initUpload(final int fileSize) {
                if (!isDestoryed()) {
                    imageUploadTotal = fileSize;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.setMessage("正在上传图片" + StorageUtils.formatSize(fileSize, true));
                        }
                    });
                }
            }

            @Override
            public void onUploadFailed(int reason) {
                dismissCustomProcessDialog();
                AppToast.showShort(mContext, Messages.publishFailedText());
            }

            @Override
            public void onUploadError(String e) {
                dismissCustomProcessDialog();
                AppToast.showShort(mContext, Messages.publishFailedText());
            }
        });
        // The generated img_name and today's date sent here are read back on success to build the
        // cover URL. getAbout() is read without a check, so the about config must be loaded.
        Map params = new HashMap();
        params.put("account_id", String.valueOf(ServerIds.appIdA));
        params.put("fr", "chat_file_specified");
        params.put("subdir", "share");
        params.put("check", "nocheck");

        BitmapFactory.Options imageOpts = new BitmapFactory.Options();
        imageOpts.inJustDecodeBounds = true; // 只是读取图片的宽高信息
        BitmapFactory.decodeFile(videoItem.getLocalthbPic(), imageOpts);
        String name = createFileName(imageOpts.outWidth, imageOpts.outHeight);
        params.put("img_name", name);
        params.put("date", DateUtils2.today());
        params.put("dir", BaseApplication.getInstance().getHomeResult().getAbout().folder);

        uploads.uploadWithCompress(videoItem.getLocalthbPic(), "Filedata", UploadPaths.getUploadUrl(), params);
    }

    // 上传视频封面完成，开始上传视频
    private void startVideoUpload(final ForumPublishContentImgsItem videoItem, final InformationHouseSalePublishParamsEntity houseSaleEntity) {
        // Reset so a total from an earlier attempt is not used before initUpload reports the new
        // size.
        videoUploadTotal = 0;
        final ImageUploader uploads = ImageUploader.getInstance();
        uploads.setUploadCallback(new ImageUploader.UploadCallback() {
            @Override
            public void onUploadSucced(String result) {
                if (!isDestoryed())
                {
                    if ("1".equals(result))// 上传成功
                    {
                        // The video URL is the video share path plus the date and video_name sent
                        // with the request; the form then goes out with both the video and cover
                        // URLs.
                        String bbsPicPath = UploadPaths.getBbsVideoSharePath() + (String) uploads.getParams().get("date") + "/" + (String) uploads.getParams().get("video_name");// 获取返回的视频url
                        videoItem.setPic(bbsPicPath);
                        houseSaleEntity.setVideoUrl(videoItem.getPic());
                        houseSaleEntity.setVideoFGUrl(videoItem.getThbpic());
                        submitHouseSale(houseSaleEntity);
                    } else {
                        dismissCustomProcessDialog();
                        AppToast.showShort(mContext, Messages.publishFailedText());
                    }
                }
            }

            @Override
            public void onUploadProcess(final int uploadSize) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (videoUploadTotal > 0) {
                            int percent = (int) (uploadSize * 100.0f / videoUploadTotal);
                            progressDialog.setProgress(percent);
                        }
                    }
                });
            }

            @Override
            public void initUpload(final int fileSize) {
                videoUploadTotal = fileSize;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.setMessage("正在上传视频" + StorageUtils.formatSize(fileSize, true));
                    }
                });
            }

            @Override
            public void onUploadFailed(int reason) {
                dismissCustomProcessDialog();
                AppToast.showShort(mContext, Messages.publishFailedText());
            }

            @Override
            public void onUploadError(String e) {
                dismissCustomProcessDialog();
                AppToast.showShort(mContext, Messages.publishFailedText());
            }
        });

        Map params = new HashMap();
        params.put("account_id", String.valueOf(ServerIds.appIdA));
        params.put("fr", "bbs_video_specified");
        params.put("subdir", "bbsv");
        params.put("check", "nocheck");

        String name = GifUtils.fileMd5(videoItem.getLocalPic());

        BitmapFactory.Options imageOpts = new BitmapFactory.Options();
        imageOpts.inJustDecodeBounds = true; // 只是读取图片的宽高信息
        BitmapFactory.decodeFile(videoItem.getLocalthbPic(), imageOpts);

        File file = new File(videoItem.getLocalPic());
        // The name encodes the duration divided by 1000, the size in KB and the cover's width and
        // height, as built by createVideoFileName.
        params.put("video_name", createVideoFileName(name, videoItem.getVtime(), file.length(), imageOpts.outWidth, imageOpts.outHeight));
        params.put("date", DateUtils2.today());
        params.put("dir", BaseApplication.getInstance().getHomeResult().getAbout().folder_video);
        String upUrl = UploadPaths.getVideoUploadUrl();

        uploads.uploadFile(videoItem.getLocalPic(), "Filedata", upUrl, params, false);

    }

    /**
     * Hands the task to UploadImgService as the INTNET_PARAM_DATA_TASKID extra.
     */
    private void goupload(TaskInfoEntity taskInfo) {
        Intent intentUpload = new Intent(this, UploadImgService.class);
        intentUpload.putExtra("com.talsara.wodeshaoyang.INTNET_PARAM_DATA_TASKID", taskInfo);
        startService(intentUpload);// 后台上传
    }


    /**
     * Produces millis_rand_width_height.png, where rand is an int from 1000 to 9999, since (random
     * × 9 + 1) × 1000 lies in [1000, 10000).
     */
    private String createFileName(int pw, int ph) {
        int threeRandom = (int) ((Math.random() * 9.0 + 1.0) * 1000.0);
        return System.currentTimeMillis() + "_" + threeRandom + "_" + pw + "_" + ph + ".png";
    }

    /**
     * Produces millis_seconds_kb_width_height.mp4: a time of 15500 and a size of 2097152 bytes
     * give 15 and 2048 in the name.
     */
    private String createVideoFileName(String file, long time, long size, int pw, int ph) {
        return System.currentTimeMillis() + "_" + (time / 1000L) + "_" + (size / 1024L) + "_" + pw + "_" + ph + ".mp4";
    }

    /**
     * Builds menu items from the districts, skipping ids that are empty or "0", and opens them
     * with the current area tag marked; the pick becomes the area tag that submitForm reads.
     */
    private void showDistrictPicker(List list) {
        if (list != null && !list.isEmpty()) {
            OMenuItem areaTag = (OMenuItem) binding.areaEt.getTag();

            List districtItems = new ArrayList();
            for (Object obj : list) {
                AppUsedDistrictEntity districtEntity = (AppUsedDistrictEntity) obj;
                if (!TextTimeUtils.isEmptyOrNull(districtEntity.getId()) && !"0".equals(districtEntity.getId())) {
                    OMenuItem menuItem = new OMenuItem();
                    menuItem.setId(districtEntity.getId());
                    menuItem.setName(districtEntity.getName());
                    districtItems.add(menuItem);
                }
            }

            MenuDialog menuDialog = new MenuDialog(mContext, districtItems, areaTag);
            menuDialog.show();

            menuDialog.setMenuItemListener(new MenuDialog.MenuItemListener() {

                @Override
                public void onTablewareBack(OMenuItem productBean) {
                    binding.areaEt.setTag(productBean);
                    binding.areaEt.setText(productBean.getName());
                }
            });
        } else {
            MessageUtils.showToastText(mContext, "暂无区域数据");
        }
    }

}
