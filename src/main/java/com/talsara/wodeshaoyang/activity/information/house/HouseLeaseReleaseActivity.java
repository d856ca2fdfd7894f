/*
 * Builds and submits the house rental listing form. Publish parameters, promotion plan settings
 * and the user's release count are loaded from the server, and the form collects photos, at most
 * one video, facilities, address, layout, floors and contact details. commit first makes sure the
 * user is logged in, then callSubmitRelease checks the fields and fills a params entity. It then
 * either uploads the video cover and the video before createHouseSale, or calls createHouseSale
 * directly. Server replies come back through dispatchNetResponse; after a successful create, the
 * photos are saved as an upload task in the local databases and handed to UploadImgService, whose
 * local broadcasts drive the progress dialog and end in postSuccess or postFailure. imageItems is
 * shared by the grid, the counters and the upload code, and selectedPromotion and batteryEntity
 * carry the promotion choice into the submitted parameters and the payment screen.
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
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.callback.ItemClickCallback;
import app.callback.LoginCallback;
import app.callback.VoidCallback;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.BitmapUtils;
import app.util.ColorHelper;
import app.util.DialogHelper;
import app.util.GifUtils;
import app.util.ImageUploader;
import app.util.LocationUtils;
import app.util.NumberFormats;
import app.util.PermissionUtils;
import app.util.StorageUtils;
import app.util.UploadPaths;
import app.util.UrlBuilder;
import app.util.ViewStyles;
import app.config.ServerIds;
import app.binding.HouseLeaseReleaseBinding;
import app.dialog.BottomMenuDialog;
import app.dialog.PhotoSelectDialog;
import app.dialog.ProgressDialog2;
import app.adapter2.FacilityAdapter;
import app.image.IntPair;
import app.list.adapter.PromotionPlanAdapter;
import app.list.adapter.PublishImageAdapter;
import menu.MenuDialog;
import app.popup.NoticePopupHelper;
import app.prefs.AppPrefs;
import storage.FileUtils2;
import app.strings.Messages;
import app.map.MessageUtils;
import app.util2.DateUtils2;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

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

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述: 信息房屋发布
 */
public class HouseLeaseReleaseActivity extends BaseTitleBarActivity2 {

    /**
     * Logged-in user. commit replaces it with the fresh login result before submitting, and its id
     * goes into image paths, the publish-params request and the upload task records.
     */
    private LoginBean loginBean;
    //每个格子的高度；
    private int itemHeight;
    //每个格子的宽度；
    private int itemWidth;
    //是否选择推广方案
    private boolean promoteSelected = false;
    //推广方案
    private List promotionList = new ArrayList<>();
    //推广适配器
    private PromotionPlanAdapter promotionAdapter;

    /**
     * Set from the promotion-config reply. Its minimum price and minimum count bound a custom
     * promotion, and it is passed on when switching to quick release.
     */
    private ClassificationInfoBean classificationInfo;//推广广告价格
    //从电池页面进入
    private boolean fromBattery;

    //-2表示不推广；-1表示自定义推广；>=0表示第n个推广方案
    private int selectedPromotion = -2;

    //拍摄的照片存储路径
    private String currentPhotoPath;

    //设备数据
    private List furnitures;

    //选择的设备列表
    private List equipmentIds = new ArrayList<>();
    /**
     * Shows furnitures in a five-column grid. Each click flips an entity's flag between "1" and
     * "0" and updates equipmentIds to match.
     */
    private FacilityAdapter furnitureAdapter;
    //图片数据
    private List<ForumPublishContentImgsItem> imageItems = new ArrayList<>();
    /**
     * Renders imageItems in the four-column upload grid. The item with no local path is the add
     * cell, and each item's delete button calls removeItem.
     */
    private PublishImageAdapter imageAdapter;

    //图片 最多10张
    private final int maxImages = 10;
    //视频 最多1个
    private final int maxVideos = 1;
    //图片+1视频
    private final int maxImageSlots = 11;

    /**
     * 视频图片上传时
     */
    private int totalVideoSize;
    /**
     * Byte size that initUpload reports for the cover image. onUploadProcess divides by it to get
     * a percentage; while it is 0 the progress is not updated.
     */
    private int totalImageSize;

    /**
     * 进度条
     */
    private ProgressDialog2 processDialog;

    /**
     * Bottom sheet offering album, video recording and camera. It is rebuilt on every
     * showPhotoDialog call after any open one is dismissed.
     */
    private BottomMenuDialog photoDialog;

    /**
     * Leave-confirm dialog built by showDelDialog; confirming finishes the activity.
     */
    private Dialog delDialog;

    /**
     * 提交成功操作
     */
    private ForumPostEntity forumPost;
    /**
     * Title shown in the title bar. It is also stamped on forumPost before the success screen
     * opens.
     */
    private String infoTypeName;
    /**
     * Release-count info from the publish-params reply. A purchase that returns a count adds it to
     * publish_num, and showReleaseCount redraws the tip from this object.
     */
    private InformationReleaseUserBuyBean userBuyInfo;

    /**
     * While this dialog shows, onBackPressed does nothing and the dialog's own key listener
     * consumes back, so the user must retry or cancel.
     */
    private Dialog postFailureDialog = null;

    /**
     * 电池推广数据
     */
    private BatteryPublishEntity batteryEntity = new BatteryPublishEntity();


    /**
     * Last fix obtained by initLocation. When it is still null, the listing is submitted without
     * latitude and longitude.
     */
    private TencentLocation location;
    /**
     * Id of the created post, set in saveTaskAndUpload. Until it is set, every upload broadcast is
     * ignored, and afterwards only broadcasts for this id are handled.
     */
    private String taskId;
    private HouseLeaseReleaseBinding binding;
    /**
     * Menu items parsed from the rental-type array in initData. The first entry is the default
     * rental type that initUserInfo shows.
     */
    private List rentalTypes = new ArrayList<>();
    /**
     * Receives UploadImgService broadcasts on the two actions registered in initWidget. An item is
     * handled only when its task id equals taskId and its type is the house task type, so uploads
     * from other screens or other tasks are dropped.
     */
    private final BroadcastReceiver uploadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Task-level action: it reports the outcome of the whole upload task rather than a
            // single image.
            if ("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK".equals(action)) {
                UploadItem uploadItem = (UploadItem) intent.getSerializableExtra("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK_DATA");
                // taskId is checked before the type, so nothing is handled until saveTaskAndUpload
                // has run.
                if (taskId != null && taskId.equals(uploadItem.getTaskId())  ) {
                    if(TaskType.HOUSE.getCode() != uploadItem.getType()){
                        return;
                    }

                    // Status 2 means the task finished and 3 that it failed. Any other status on
                    // this action is ignored.
                    if(uploadItem.getStatus() == 2){
                        //上传成功
                        postSuccess(uploadItem.getBean());
                    }else if(uploadItem.getStatus() == 3 ){
                        //上传失败
                        postFailure(uploadItem);
                    }
                }

            } else if ("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_IMG".equals(action)) {

                UploadItem uploadItem = (UploadItem) intent.getSerializableExtra("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_IMG_DATA");
                if (taskId != null && taskId.equals(uploadItem.getTaskId())  ) {
                    if(TaskType.HOUSE.getCode() != uploadItem.getType()){
                        return;
                    }

                    // Image-level action: status 1 reports progress. leftcount is the number of
                    // images still waiting, so with 4 photos and leftcount 3 the message reads
                    // 1/4.
                    if(uploadItem.getStatus() == 1){
                        //正在上传
                        int leftCount = collectPhotoItems().size();

                        // Progress and message go to the dialog that callSubmitRelease opened,
                        // which stays open while the service works.
                        processDialog.setProgress(uploadItem.getProcess());
                        processDialog.setMessage("正在上传图片"+(leftCount - uploadItem.getLeftcount())+"/"+leftCount);
                        Logger.logDebugWithTag("test","上传图片process="+uploadItem.getProcess());
                    }else {
                        Logger.logDebugWithTag("test","图片上传成功了"+uploadItem.getStatus()+"&"+uploadItem.getTasksubId());
                    }


                }
            }
        }
    };

    /////////////////////////////////////////////////////////////////////////
    // 初始化方法 正常业务
    /////////////////////////////////////////////////////////////////////////

    public static void launch(final Context context, final boolean fromBattery, final ClassificationInfoBean classificationInfo) {
        // Opens the form only after login succeeds, so loginBean is available in initWidget.
        // NEW_TASK allows starting from a non-activity context, and fromBattery makes the
        // promotion switch start on and stay on.
        LoginActivity.loginWithListener(context, new LoginCallback() {
            @Override
            public void onLogin(LoginBean loginBean) {
                Intent intent = new Intent(context, HouseLeaseReleaseActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("fromBattery", fromBattery);
                intent.putExtra("ClassificationInfoBean",classificationInfo);
                context.startActivity(intent);
            }
        });

    }

    /**
     * Carries a recorded video in the "video" extra after login. onNewIntent reads that extra when
     * the intent reaches an existing instance and adds the video to the grid.
     */
    public static void launcherTop(final Context context, final EntityVideo video) {
        LoginActivity.loginWithListener(context, new LoginCallback() {
            @Override
            public void onLogin(LoginBean loginBean) {
                Intent intent = new Intent(context, HouseLeaseReleaseActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("video", video);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public void setRootView() {
        // Every other method reaches its views through binding, so the inflation must happen
        // before they run.
        binding = HouseLeaseReleaseBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initData() {
        // Each rental-type entry is split at the comma: the part before it becomes the id and the
        // part after it the display name, so every entry needs both parts.
        super.initData();

        String[] values = getResources().getStringArray(R.array.house_rental_type);
        for (int i = 0; i < values.length; i++) {
            String[] kv = values[i].split(",");
            OMenuItem menuItem = new OMenuItem();
            menuItem.setName(kv[1]);
            menuItem.setId(kv[0]);
            rentalTypes.add(menuItem);
        }


    }

    @Override
    public void initWidget() {
        super.initWidget();
        Logger.logError("===============HouseLeaseReleaseActivity================");
        infoTypeName = getString(R.string.task_type_house_rent_str);
        setTitle(infoTypeName);

        setmOnLeftClickListener(new TitleLeftClickListener() {
            @Override
            public void onClick() {
                // isUpdateInfo always returns true, so the title-bar back button always asks
                // before leaving.
                if (isUpdateInfo()) {
                    showDelDialog();
                } else {
                    finish();
                }
            }
        });

        ViewStyles.styleCheckBox(binding.checkIv, binding.serveInfoTv);

        // loginBean is read here, before initUserInfo fills the contact fields and
        // loadPublishParams sends the user id.
        loginBean = BaseApplication.getInstance().getLoginBean();
        // fromBattery must be read before initBatterySwitch, which uses it to lock the switch on.
        fromBattery = getIntent().getBooleanExtra("fromBattery", false);

        // The facility adapter is created here so that it already exists when the publish-params
        // reply refreshes it.
        initFurniture();

        // Creates imageAdapter and the initial add slot; both must exist before any photo or video
        // result arrives.
        initImageGrid();


        initBatterySwitch();

        // 添加广播监听本地发布状态
        IntentFilter intentsToReceive = new IntentFilter();
        intentsToReceive.addAction("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK");
        intentsToReceive.addAction("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_IMG");
        // Registered here and unregistered in onDestroy, so broadcasts reach only a live form.
        LocalBroadcastManager.getInstance(mContext).registerReceiver(uploadReceiver, intentsToReceive);

        requestPublishParams();

        // initUserInfo reads rentalTypes.get(0), so rentalTypes must already hold at least one
        // item.
        initUserInfo();

        initExpandArea();

        //请求定位
        initLocation();
        loadBatterySetList();
        //设置面积小数位只能两位
        binding.housesellReleaseRoomareaEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(".")) {
                    // Example: "12.345" has three digits after the point, so it is cut to "12.34"
                    // and the cursor is moved to the end.
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        binding.housesellReleaseRoomareaEt.setText(s);
                        binding.housesellReleaseRoomareaEt.setSelection(s.length());
                    }
                }
                // A lone "." becomes "0.", and the cursor is placed after the point.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    binding.housesellReleaseRoomareaEt.setText(s);
                    binding.housesellReleaseRoomareaEt.setSelection(2);
                }

                // A leading zero may only be followed by a point. "05" is cut back to "0", and the
                // remaining checks are skipped by the return.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        binding.housesellReleaseRoomareaEt.setText(s.subSequence(0, 1));
                        binding.housesellReleaseRoomareaEt.setSelection(1);
                        return;
                    }
                }
                if (s.toString().trim().length() > 2) {
                    int start1 = s.toString().trim().indexOf(".");
                    int end1 = s.toString().trim().lastIndexOf(".");
                    // Two points in a row, as in "1..", are cut before the second point, giving
                    // "1.".
                    if (end1 - start1 == 1) {//剔除.和.之间没有数字的情况
                        binding.housesellReleaseRoomareaEt.setText(s.subSequence(0, end1));
                        binding.housesellReleaseRoomareaEt.setSelection(end1);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //设置推广方案点击事件
        binding.plan.customPlanSelectIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (promoteSelected) {
                    promoteSelected = false;
                    binding.plan.customPlanSelectIv.setImageResource(R.mipmap.takeaway_order_normal);
                    binding.plan.customPlanContentLayout.setVisibility(View.GONE);

                    selectedPromotion = -2;
                } else {
                    promoteSelected = true;
                    binding.plan.customPlanSelectIv.setImageResource(R.mipmap.takeaway_order_select);
                    binding.plan.customPlanContentLayout.setVisibility(View.VISIBLE);
                    // promotionList stays empty until the promotion config arrives, and
                    // promotionAdapter is created only at that point, so this check keeps the call
                    // away from an adapter that does not yet exist.
                    if (promotionList != null && promotionList.size() > 0) {
                        promotionAdapter.toggleSelection(-1);
                    }

                    selectedPromotion = -1;
                }
            }
        });

        binding.quickRelease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches to the quick-release form, passing the loaded promotion config along,
                // and closes this one.
                InformationQuickReleaseActivity.launch(mContext, 2, classificationInfo);
                finish();
            }
        });
        binding.housesellReleaseOptionTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleExpand();
            }
        });
        binding.housesellReleaseMb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleExpand();
            }
        });
        binding.serveInfoTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openServiceAgreement();
            }
        });

        //选择区域
        binding.housesellReleaseVilleageareaLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickDistrict();
            }
        });


        //来源
        binding.bottom.contactFromLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickContact();
            }

        });

        // Shows the battery notice popup, anchored on the address field.
        binding.housesellReleaseBatteryNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickVillage();
            }
        });

        binding.housesellReleaseRenttype.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickRentalType();
            }
        });

        // Empty-state photo area. updateImageGrid shows it only while the grid holds nothing but
        // the add slot.
        binding.releaseDefaultLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPhotoClick();
            }
        });

        binding.addressLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // openAddress passes 2, the same code that onActivityResult handles as the village
                // result.
                openAddress();
            }
        });

        //房间朝向
        binding.housesellReleaseRoomorientation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickOrientation();
            }
        });

        binding.housesellReleaseRoomrenovation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickRenovation();
            }
        });

        binding.housesellReleaseOneKeyFillingTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                autoFillTitle();
            }
        });
        binding.releaseBtnTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commit();
            }
        });

        // The trailing 5 matches the onActivityResult case that adds a returned cnt to
        // publish_num.
        binding.tip.addTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InformationReleaseCountChargeActivity.start22(HouseLeaseReleaseActivity.this, 8, 5);
            }
        });

    }

    /**
     * Shows the service agreement in the web view screen with sharing turned off.
     */
    public void openServiceAgreement(){
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("uri_key", UrlBuilder.contractUrl());
        intent.putExtra("name", getString(R.string.title_webview_server_info));
        intent.putExtra("shareflag", false);
        startActivity(intent);
    }

    /**
     * RESULT_OK results are routed by request code. A resultCode of 101 is handled on its own as
     * the orientation result, whatever the request code.
     */
    @Override
    public void onActivityResult(int requestCode,
                                    int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {

            switch (requestCode) {
                case 1:
                    // camera() sets currentPhotoPath before the capture starts; without that path
                    // there is no file to read.
                    if (currentPhotoPath == null){
                        return;
                    }

                    // Here first holds the height and second the width, while initImageGrid builds
                    // IntPair(itemWidth, itemHeight). The two values are equal because itemWidth
                    // equals itemHeight.
                    IntPair intPair = new IntPair();
                    intPair.setSecond(itemWidth);
                    intPair.setFirst(itemHeight);

                    List<LocalImageHelper.LocalFile> imges = new ArrayList<>();
                    LocalImageHelper.LocalFile image = BitmapUtils.toLocalFile(currentPhotoPath,intPair);
                    imges.add(image);

                    // The captured photo takes the same path as album picks, so it is inserted
                    // before the add slot.
                    resultForImages(imges);
                    break;
                case 2:
                    // 选择小区
                    Bundle extra = data.getExtras();
                    HouseVillageBean entity = (HouseVillageBean) extra.getSerializable("villageEntity");
                    if (entity != null) {
                        // 选中房屋信息
                        binding.addressEt.setText(entity.getName());
                        binding.addressEt.setTextColor(getResources().getColor(R.color.gray_23));

                        binding.addressEt.setTag(entity);
                        // 自动选中区域
                        binding.areaEt.setText(entity.getDistrict());
                        binding.areaEt.setTag(null);
                    }
                    break;
                case 3:
                    finish();
                    break;
                case 4:
                    //购买次数成功，继续提交
                    commit();
                    break;
                case 5:
                    //获取次数成功
                    int cnt = data.getIntExtra("cnt", 0);
                    // A returned count of 0 or less, or a missing one, changes nothing.
                    if (cnt > 0) {
                        if (userBuyInfo != null) {
                            userBuyInfo.publish_num += cnt;
                            showReleaseCount(userBuyInfo);
                        }
                    }
                    break;
            }
        }else if (101 == resultCode) {
            // 选中房间朝向
            String choose_obj = data.getExtras().getString("choose_obj");
            String choose_ID = data.getExtras().getString("choose_ID");

            // 显示选中数据
            binding.housesellReleaseRoomorientationTv.setText(choose_obj);
            binding.housesellReleaseRoomorientationTv.setTag(choose_ID);
        }
    }


    @Override
    public void onBackPressed() {
        // isUpdateInfo always returns true, so back always opens the leave-confirm dialog.
        if (isUpdateInfo()) {
            showDelDialog();
        } else {
            if (processDialog != null && processDialog.isShowing()) {
                //如果正在保存，则按back键直接return
                return;
            } else if (postFailureDialog != null && postFailureDialog.isShowing()) {
                return;
            } else {
                finish();
            }
        }
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    public void onDestroy() {
        // Unregisters the receiver added in initWidget so upload broadcasts no longer reach a
        // destroyed activity.
        super.onDestroy();
        // 销毁activity时，执行解绑
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(uploadReceiver);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A video sent through launcherTop arrives here and is added to the grid. Intents without
        // a "video" extra are ignored.
        if (intent != null) {
            EntityVideo entityVideo = (EntityVideo) intent.getSerializableExtra("video");
            if (entityVideo != null) {
                resultForVideo(entityVideo);
            }
        }
    }

    /////////////////////////////////////////////////////////////////////////
    // 内部方法
    /////////////////////////////////////////////////////////////////////////
    private boolean isUpdateInfo(){
        // Always reports unsaved changes, so leaving always asks for confirmation.
        return true;
    }

    /**
     * 从本地选择的影集中获取
     */
    private void pickImages(int selectMaxNum) {
        // Requests album permission, then opens the picker limited to selectMaxNum files. The
        // chosen files go to resultForImages, and a refused permission does nothing.
        PermissionUtils.requestAlbumPermission(this, "上传图片需要您授权系统相册权限", new PermissionUtils.PermissionCallback() {
            @Override
            public void onSuccess() {
                new PhotoSelectDialog(mContext, selectMaxNum, new PhotoSelectDialog.SelectCallback() {
                    @Override
                    public void onGetSuccess(List images) {
                        resultForImages(images);
                    }
                }).show();
            }

            @Override
            public void onFailed() {
            }
        });
    }

    /**
     * 打开相机
     */
    private void camera() {
        // Creates a timestamped .png in the photo directory, stores its path in currentPhotoPath
        // and starts the capture with request code 1. On Android N and later the file is shared
        // through the FileProvider authority, because plain file URIs cannot be passed to other
        // apps there.
        PermissionUtils.requestCameraPermission(this, "拍照需要您授权系统相机权限", new PermissionUtils.PermissionCallback() {
            @Override
            public void onSuccess() {
                File photoDir = FileUtils2.getPhotoDir(mContext, false);
                if (photoDir != null) {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    String imageName = System.currentTimeMillis() + ".png";
                    File photo = new File(photoDir, imageName);
                    currentPhotoPath = photo.getPath();

                    intent.putExtra(MediaStore.EXTRA_OUTPUT,
                            Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? FileProvider.getUriForFile(mContext, "com.talsara.wodeshaoyang.provider", photo) : Uri
                                    .fromFile(photo));
                    startActivityForResult(intent, 1);
                } else {
                    // A null photo directory means no capture file could be placed, so a storage
                    // message is shown instead.
                    AppToast.showShort(mContext, Messages.storageInsufficient());
                }
            }

            @Override
            public void onFailed() {
            }
        });
    }

    /**
     * 关闭键盘事件
     */
    private void closeKeyBoard() {
        // getCurrentFocus returns null when no view has focus. The catch logs that case instead of
        // letting the tap crash.
        try {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);// 隐藏
        } catch (Exception e) {
            Logger.logError(e.toString());
        }
    }

    /**
     * 创建图片名称，用于上传服务器
     */
    private String createFileName(int width,int height){
        // Produces "<millis>_<random>_<width>_<height>.png". The random part is an integer from
        // 1000 to 9999 because Math.random() is below 1, for example "<millis>_4821_640_480.png".
        int randomValue = (int)((Math.random() * 9 + 1) * 1000);
        return System.currentTimeMillis() + "_" + randomValue + "_"+width+"_"+height+".png";
    }
    /**
     * 创建视频名称，用于上传服务端
     */
    private String createVideoFileName(String uuid,long time,long size,int width,int height){
        // time is divided by 1000 and size by 1024, both rounded down. A time of 15500 with a
        // 2097152-byte 720x1280 file gives "<millis>_15_2048_720_1280.mp4".
        return System.currentTimeMillis() + "_"+time/1000+"_"+size/1024+"_"+width+"_"+height+".mp4"
                ;
    }

    /**
     * 选择发布的图片 显示获取图片的方式（相册、相机）
     */
    private void showPhotoDialog() {
        // Closes any menu still showing before a new one is built.
        if (photoDialog != null && photoDialog.isShowing()) {
            photoDialog.dismiss();
        }

        BottomMenuDialog.Builder builder = new BottomMenuDialog.Builder(mContext);

        builder.addItem(getResources().getString(R.string.dialog_item_photo_tag1), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Album and camera are refused once countPhotos reaches maxImages. The album
                // picker is otherwise capped at the free slots: with 7 photos it allows 3 more.
                if (HouseLeaseReleaseActivity.this.countPhotos(imageItems) >= maxImages) {
                    MessageUtils.showToastText(mContext, "最多只能上传" + maxImages + "张图片");
                } else {
                    //选择上传成功的图像数据
                    HouseLeaseReleaseActivity.this.pickImages(maxImages - HouseLeaseReleaseActivity.this.countPhotos(imageItems));
                    photoDialog.dismiss();
                }
            }
        });
        builder.addItem(getResources().getString(R.string.dialog_item_take_video_tag), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recording is refused once a video is in the grid, which keeps at most maxVideos
                // videos.
                if (HouseLeaseReleaseActivity.this.countVideos(imageItems) >= maxVideos) {
                    MessageUtils.showToastText(mContext, "只能上传" + maxVideos + "个视频");
                } else {
                    photoDialog.dismiss();
                    PermissionUtils.requestCameraPermission(HouseLeaseReleaseActivity.this, "录制视频需要您授权系统相机", new PermissionUtils.PermissionCallback() {
                        @Override
                        public void onSuccess() {
                            GardenVideoSecretMainActivity.launcher(mActivity, 2);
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
                if (HouseLeaseReleaseActivity.this.countPhotos(imageItems) >= maxImages) {
                    MessageUtils.showToastText(mContext, "最多只能上传" + maxImages + "张图片");
                } else {
                    HouseLeaseReleaseActivity.this.camera();
                    photoDialog.dismiss();
                }
            }
        });

        photoDialog = builder.create();
        photoDialog.show();
    }

    /**
     * 统计实际的图片个数
     */
    private int countPhotos(List<ForumPublishContentImgsItem> lists) {
        // Counts items whose local path is set and does not end in .mp4 or .MP4, so the empty add
        // slot is never counted. A null or empty list gives 0.
        int result = 0;
        if (lists != null && !lists.isEmpty()) {
            for (ForumPublishContentImgsItem item : lists) {
                if (isPhotoItem(item)) {
                    result++;
                }
            }

        }
        return result;
    }

    /**
     * 统计实际视频个数
     */
    private int countVideos(List<ForumPublishContentImgsItem> lists) {
        // Counts items whose local path ends in .mp4 or .MP4. A null or empty list gives 0.
        int result = 0;
        if (lists != null && !lists.isEmpty()) {
            for (ForumPublishContentImgsItem item : lists) {
                if (isVideoItem(item)) {
                    result++;
                }
            }
        }
        return result;
    }

    /**
     * 取实际图片列表
     */
    private List collectPhotoItems() {
        // Returns a new list of photo items in grid order, leaving out the video and the add slot.
        // It returns null only when imageItems is null.
        List<ForumPublishContentImgsItem> list = null;
        if (imageItems != null) {
            list = new ArrayList<>();
            for (ForumPublishContentImgsItem item : imageItems) {
                if (isPhotoItem(item)) {
                    list.add(item);
                }
            }
        }
        return list;
    }

    private ForumPublishContentImgsItem findVideoItem(List<ForumPublishContentImgsItem> lists) {
        // Returns the first video item, or null when there is none. showPhotoDialog keeps the
        // video count at one or fewer.
        if (lists != null && !lists.isEmpty()) {
            for (ForumPublishContentImgsItem item : lists) {
                if (isVideoItem(item)) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * 是否为照片
     */
    private boolean isPhotoItem(final ForumPublishContentImgsItem item) {
        // Photos and videos are told apart only by the .mp4 or .MP4 ending of the local path. An
        // empty path marks the add slot, which counts as neither.
        return !TextTimeUtils.isEmptyOrNull(item.getLocalPic())
                && !item.getLocalPic().endsWith(".mp4") && !item.getLocalPic().endsWith(".MP4");
    }

    /**
     * 是否为视频
     */
    private boolean isVideoItem(final ForumPublishContentImgsItem item) {
        return !TextTimeUtils.isEmptyOrNull(item.getLocalPic())
                && (item.getLocalPic().endsWith(".mp4") || item.getLocalPic().endsWith(".MP4"));
    }

    /**
     * 删除上传图片或视频
     */
    private void removeItem(final ForumPublishContentImgsItem item) {
        // Removes the item. If the list is then below maxImageSlots and holds no empty item, one
        // is appended so the add cell comes back. Example: 10 photos plus a video fill all 11
        // slots with no add cell; deleting one leaves 10 items and a new empty slot is appended.
        imageItems.remove(item);
        if (imageItems.size() < maxImageSlots) {
            //补上空白的item。
            boolean extist = false;
            for (ForumPublishContentImgsItem imgsItem : imageItems) {
                if (TextTimeUtils.isEmptyOrNull(imgsItem.getLocalPic())) {
                    extist = true;
                    break;
                }
            }

            if (extist == false) {
                ForumPublishContentImgsItem emptyItem = new ForumPublishContentImgsItem();
                imageItems.add(emptyItem);
            }
        }
        imageAdapter.notifyDataSetChanged();
        updateImageGrid();
    }

    private void resultForImages(final List<LocalImageHelper.LocalFile> localFiles) {
        // Turns each picked file into a grid item and inserts the new items just before the
        // trailing add slot. Each item gets its pixel size from the file header, plus server
        // picture and thumbnail paths built from the list index, the user id and the file name.
        if ( localFiles != null) {
            List<ForumPublishContentImgsItem> lists = new ArrayList<>();
            for (int i = 0; i < localFiles.size(); i++) {
                LocalImageHelper.LocalFile localFile = localFiles.get(i);
                BitmapFactory.Options opt = new BitmapFactory.Options();
                // inJustDecodeBounds fills only outWidth and outHeight, so no bitmap memory is
                // allocated for the picked file.
                opt.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(localFile.getOriginalUri(), opt);

                ForumPublishContentImgsItem item = new ForumPublishContentImgsItem();
                item.setColorvalue(ColorHelper.randomColor());
                item.setDescTxtColor(Color.parseColor("#"+ColorHelper.randomColor()));
                item.setLocalPic(localFile.getOriginalUri());
                item.setLocalthbPic(localFile.getThumbnailUri());
                item.setPw(opt.outWidth);
                item.setPh(opt.outHeight);

                String key = GifUtils.getFileName(localFile.getOriginalUri());

                // A fixed fallback id is used in the path when no user is logged in.
                String picUrl = AppHelper.buildImagePath(i, loginBean != null ? loginBean.id : "1001", key, opt.outWidth,
                        opt.outHeight);
                item.setPic(picUrl);
                item.setThbpic(AppHelper.toThumbnailName(picUrl));
                lists.add(item);

            }

            // The last item is the add slot. Its description and colours move to the first new
            // item, and the new items are inserted at its index.
            ForumPublishContentImgsItem addItem = imageItems.get(imageItems.size() - 1);
            int index = imageItems.size() - 1;
            lists.get(0).setDesc(addItem.getDesc());
            lists.get(0).setDescTxtColor(addItem.getDescTxtColor());
            lists.get(0).setColorvalue(addItem.getColorvalue());
            imageItems.addAll(index, lists);

            // Drops the old add slot and appends a fresh one if room remains. Example: 1 photo
            // plus add slot with 3 new photos gives 5 items after insertion, 4 after the removal,
            // and 5 again because 4 is below 11.
            imageItems.remove(imageItems.size() - 1);
            if (imageItems.size() < maxImageSlots) {
                ForumPublishContentImgsItem item = new ForumPublishContentImgsItem();

                item.setColorvalue(ColorHelper.randomColor());
                item.setDescTxtColor(Color.parseColor("#"+ColorHelper.randomColor()));
                imageItems.add(item);
            }

            // The adapter gets the updated list and is set on the grid again so the grid redraws.
            imageAdapter.setItems(imageItems);

            binding.releaseFilesGv.setAdapter(imageAdapter);
            updateImageGrid();
        }

    }

    private void resultForVideo(EntityVideo video) {
        // Builds a video item sized from its first-frame image and marks it with file type 1. It
        // is inserted before the last item.
        if (video != null) {
            BitmapFactory.Options opt = new BitmapFactory.Options();
            opt.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(video.getFirstImgPath(), opt);

            ForumPublishContentImgsItem item = new ForumPublishContentImgsItem();
            item.setLocalPic(video.getPath());
            item.setLocalthbPic(video.getFirstImgPath());
            item.setVtime(video.getDuration());
            item.setPw(opt.outWidth);
            item.setPh(opt.outHeight);
            item.setFileType(1);//是视频

            //视频插入到添加按钮之前
            int position = imageItems.size() - 1;
            imageItems.add(position, item);
            // Example: 10 photos plus the add slot make 11 items. Inserting the video makes 12, so
            // the last item, the add slot, is removed to get back to 11.
            if(imageItems.size() > maxImageSlots){
                imageItems.remove(imageItems.size() - 1);
            }

            imageAdapter.setItems(imageItems);

            binding.releaseFilesGv.setAdapter(imageAdapter);
            updateImageGrid();

        }
    }

    /**
     * 显示上传进度框
     */
    private void showCustomProcessDialog() {
        // A new dialog is created on every call and replaces the field, so the receiver and the
        // upload listeners always update the latest one. Touching outside does not close it.
        processDialog = new ProgressDialog2(this);
        processDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {

            }
        });
        processDialog.setCanceledOnTouchOutside(false);
        processDialog.show();
    }

    private void dismissCustomProcessDialog() {
        if (processDialog != null) {
            if (processDialog.isShowing()) {
                processDialog.dismiss();
            }
        }
    }


    /**
     * 初始化展开区域，默认收起
     */
    private void initExpandArea() {

        // Starts collapsed, the same state as toggleExpand's collapsed branch.
        binding.housesellReleaseOptionLy.setVisibility(View.GONE);
        binding.housesellReleaseOptionTitleIv.setImageResource(R.mipmap.expand_down_img);
        binding.housesellReleaseMb.setVisibility(View.VISIBLE);
        //修改为展开更多
        binding.housesellReleaseOptionTitleLabel.setText("展开更多");
    }

    public final void initUserInfo() {
        // Prefills the contact name and mobile from the login. The source is set to the personal
        // option with id "0" and the rental type to the first rentalTypes entry, each OMenuItem
        // stored as its view's tag because callSubmitRelease reads the ids from those tags.
        if (loginBean != null) {
            // 联系人
            binding.bottom.contactName.setText(loginBean.nickname);
            // 电话
            binding.bottom.contactMobile.setText(loginBean.mobile);
        }
        // 来源信息
        OMenuItem linkOption = new OMenuItem();
        linkOption.setName("个人");
        linkOption.setId("0");
        binding.bottom.contactFromEt.setTag(linkOption);
        binding.bottom.contactFromEt.setText(linkOption.getName());

        binding.housesellReleaseRenttypeTv.setText(((OMenuItem)rentalTypes.get(0)).getName());
        binding.housesellReleaseRenttypeTv.setTag(rentalTypes.get(0));
        ViewStyles.applyTransparentBackground(binding.releaseBtnTv);
    }
    /**
     * 查询电池列表信息
     */
    private void loadBatterySetList(){
        // Asks the helper to fetch the promotion plan settings, with this activity as the receiver
        // of the reply.
        InformationHelper.getBatterySetList(this);
    }

    /**
     * 初始化展示设备
     */
    private void initFurniture() {
        // Fills the facility grid from the cached home result's furniture list with every check
        // cleared. A later publish-params reply may replace that list.
        List<AppHouseEquipmentEntity> lists = BaseApplication.getInstance().getHomeResult().getFurnitureList();
        furnitures = new ArrayList<>();
        setFurnitureData(lists);
        furnitureAdapter = new FacilityAdapter(mContext, furnitures);

        binding.supportingFacilitiesGv.setNumColumns(5);
        binding.supportingFacilitiesGv.setAdapter(furnitureAdapter);
        furnitureAdapter.setItemClickListener(new ItemClickCallback() {
            // Clicking a checked entity (flag "1") unchecks it and removes its id from
            // equipmentIds. Clicking an unchecked one checks it and appends its id, so
            // equipmentIds holds the checked ids in click order.
            @Override
            public void onCallBack(View v, Object obj, int position) {
                //设置勾选
                AppHouseEquipmentEntity entity = (AppHouseEquipmentEntity) furnitures.get(position);
                if (entity.getFlag() != null && entity.getFlag().equals("1")) {
                    entity.setFlag("0");
                    for (int i = 0; i < equipmentIds.size(); i++) {
                        if (entity.getId() == equipmentIds.get(i)) {
                            equipmentIds.remove(i);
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
     * 设置设备数据，清除已有的勾选状态
     */
    private void setFurnitureData(List<AppHouseEquipmentEntity> entityList) {
        // Clears furnitures and equipmentIds, sets every incoming entity's flag to null so it
        // shows unchecked, then copies the entities in. A null or empty list leaves the grid
        // empty.
        if (furnitures != null) {
            furnitures.clear();
            equipmentIds.clear();
        }

        if (entityList != null && !entityList.isEmpty()) {
            for (AppHouseEquipmentEntity entity : entityList) {
                entity.setFlag(null);
            }
            furnitures.addAll(entityList);
        }

    }

    /**
     * 初始化电池开关
     */
    private void initBatterySwitch() {
        // With the battery feature off, the promotion section is hidden. Otherwise the switch
        // starts closed; when the form was opened from the battery page it is opened and
        // toggleToOff reopens it, so it cannot be turned off there.
        if (!this.isBatteryEnabled()) {
            //隐藏所有的推广入口
            binding.housesellReleaseBatteryLy.setVisibility(View.GONE);
            binding.housesellReleaseBatteryTogle.setOpened(false);
        } else {
            binding.housesellReleaseBatteryTogle.setOpened(false);
            //打开关闭时事件
            binding.housesellReleaseBatteryTogle.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
                @Override
                public void toggleToOn(SwitchView view) {
                    binding.housesellReleaseBatteryTogle.toggleSwitch(true);
                }

                @Override
                public void toggleToOff(SwitchView view) {
                    if (fromBattery) {
                        binding.housesellReleaseBatteryTogle.setOpened(true);
                    } else {
                        binding.housesellReleaseBatteryTogle.toggleSwitch(false);
                        // Turning the switch off elsewhere drops batteryEntity. callSubmitRelease
                        // builds a new one if a promotion is still selected.
                        batteryEntity = null;
                    }
                }
            });
            if (fromBattery) {
                binding.housesellReleaseBatteryTogle.toggleSwitch(true);
                binding.housesellReleaseBatteryTogle.setOpened(true);
            }
        }
    }

    /**
     * 判断是否打开电池数据配置
     */
    private boolean isBatteryEnabled() {
        // True only when the home result and its about data both exist and getIsBattery() returns
        // 1.
        return  BaseApplication.getInstance().getHomeResult()!=null&&
                BaseApplication.getInstance().getHomeResult().getAbout()!=null&&
                BaseApplication.getInstance().getHomeResult().getAbout().getIsBattery() == 1;
    }

    /**
     * 初始化显示上传图片
     */
    private void initImageGrid() {
        // Makes square cells for four columns with 10 dp gaps and padding. On a 1080 px screen at
        // 3x density the gap is 30 px, so each cell is (1080 - 90 - 60) / 4 = 232 px after integer
        // division.
        int horizontalSpacing = NavigationBarUtils.dpToPx(mContext,10.0f);
        int verticalSpacing = horizontalSpacing;


        // 图片宽度, 4为每行图片数，减去3个间隙和两边的边距
        int imgWidth = (NavigationBarUtils.getScreenWidth(mContext)
                - horizontalSpacing * 3 - horizontalSpacing * 2) / 4;

        itemHeight = itemWidth = imgWidth;


        binding.releaseFilesGv.setHorizontalSpacing(horizontalSpacing);
        binding.releaseFilesGv.setVerticalSpacing(verticalSpacing);
        binding.releaseFilesGv.setPadding(horizontalSpacing, horizontalSpacing, horizontalSpacing, horizontalSpacing);
        binding.releaseFilesGv.setNumColumns(4);

        // This first item is the empty add slot, which the later list edits keep at the end.
        ForumPublishContentImgsItem item = new ForumPublishContentImgsItem();
        imageItems.add(item);

        imageAdapter = new PublishImageAdapter(this, imageItems,
                new IntPair(itemWidth, itemHeight));
        imageAdapter.setOnDeleteClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter stores the item on the delete button under the selected_view tag id.
                ForumPublishContentImgsItem item = (ForumPublishContentImgsItem) v.getTag(R.id.selected_view);
                removeItem(item);

            }
        });
        binding.releaseFilesGv.setAdapter(imageAdapter);

        binding.releaseFilesGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                closeKeyBoard();
                List<ForumPublishContentImgsItem> lists = imageAdapter.getItems();
                // Tapping the add slot opens the source menu; tapping any other cell opens the
                // browser at that position.
                if (TextTimeUtils.isEmptyOrNull(lists.get(position).getLocalPic())) {
                    showPhotoDialog();
                } else {
                    previewImages(imageItems, position);
                }
            }
        });

        updateImageGrid();
    }
    private void previewImages(List<ForumPublishContentImgsItem> images,int position){
        // Converts every non-empty item into a PhotoItem: type 1 with the video path and its
        // thumbnail for the video, type 0 for photos. The add slot is skipped, and nothing happens
        // when position is outside the list.
        if (images  != null&& images.size()>position){
            List<PhotoItem> photoItems = new ArrayList<>();
            for (ForumPublishContentImgsItem item : images){
                if (TextTimeUtils.isEmptyOrNull(item.getLocalPic())){
                    continue;
                }
                PhotoItem photoItem = new PhotoItem();
                if (isVideoItem(item)){
                    photoItem.setType(1);
                    photoItem.setVideo(item.getLocalPic());
                    photoItem.setUrl(item.getLocalthbPic());
                }else{
                    photoItem.setType(0);
                    photoItem.setUrl(item.getLocalPic());
                    photoItem.setThb_url(item.getLocalthbPic());

                }
                photoItems.add(photoItem);
            }

            VideoPictureBrowseActivity.start(mContext, photoItems, position,false);

        }

    }

    private void initPromotion() {
        // Binds promotionList to a vertical list. Choosing a plan stores its position in
        // selectedPromotion and unchoosing sets -2; in both cases an open custom plan is closed,
        // so the list choice and the custom choice never stay on together.
        promotionAdapter = new PromotionPlanAdapter(mContext, promotionList);
        binding.plan.promotionPlanList.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        binding.plan.promotionPlanList.setAdapter(promotionAdapter);
        promotionAdapter.setListener(new PromotionPlanAdapter.OnSelectListener() {
            @Override
            public void onSelect(int position, boolean isSelected) {
                if (isSelected) {
                    selectedPromotion = position;
                } else {
                    selectedPromotion = -2;
                }


                if (binding.plan.customPlanContentLayout.getVisibility() == View.VISIBLE) {
                    promoteSelected = false;
                    binding.plan.customPlanSelectIv.setImageResource(R.mipmap.takeaway_order_normal);
                    binding.plan.customPlanContentLayout.setVisibility(View.GONE);
                }
            }
        });
    }
    /**
     * 设置上传图片表格和相册图
     */
    private void updateImageGrid(){
        // More than one item means at least one photo or video besides the add slot, so the grid
        // replaces the empty-state layout.
        if (imageItems.size() > 1){
            binding.releaseDefaultLayout.setVisibility(View.GONE);
            binding.releaseFilesGv.setVisibility(View.VISIBLE);
        }else{
            binding.releaseDefaultLayout.setVisibility(View.VISIBLE);
            binding.releaseFilesGv.setVisibility(View.GONE);
        }
    }
    private void goupload(TaskInfoEntity taskInfoEntity) {
        // Hands the task record to UploadImgService. Its progress and results come back as the
        // broadcasts that uploadReceiver filters.
        Intent intent = new Intent(HouseLeaseReleaseActivity.this, UploadImgService.class);
        intent.putExtra("com.talsara.wodeshaoyang.INTNET_PARAM_DATA_TASKID", taskInfoEntity);
        startService(intent);
    }

    private void postFailure(UploadItem item) {
        // Closes the progress dialog first so that only the retry dialog is left on screen.
        dismissCustomProcessDialog();
        showPostFailureDialog(item);
    }

    /**
     * 信息发布失败弹窗提示
     */
    private void showPostFailureDialog( UploadItem item) {
        // Retry reopens the progress dialog, reloads the task that saveTaskAndUpload saved, using
        // the task id, user id and type, and restarts the service. Cancel finishes the form.
        if (postFailureDialog != null && postFailureDialog.isShowing()) {
            postFailureDialog.dismiss();
        }

        final UploadItem uploadItem = item;

        postFailureDialog = DialogHelper.Dialogs.showPostErrorDialog(mContext,
                //确认重发回调
                new VoidCallback() {
                    @Override
                    public void onCallBack() {
                        // Without a network, a retry tap leaves this dialog open.
                        if(isNetwork()) {
                            postFailureDialog.dismiss();
                            showCustomProcessDialog();
                            processDialog.showProgressView();

                            //重新发起请求
                            TaskInfoEntity taskInfoEntity = TaskInfoDB.getInstance(HouseLeaseReleaseActivity.this)
                                    .queryObjByTaskId(uploadItem.getTaskId(), uploadItem.getUserId(), uploadItem.getType());
                            goupload(taskInfoEntity);
                        }
                    }
                }
                ,
                //取消回调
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
                // Back is consumed so the dialog cannot be bypassed.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                } else {
                    return false;
                }
            }
        });

    }


    /**
     * 取消或删除
     */
    private void showDelDialog() {

        // Confirm finishes without saving anything; cancel only closes the dialog.
        if (delDialog != null) {
            if (delDialog.isShowing()) {
                delDialog.dismiss();
            }
        }
        delDialog = DialogHelper.Dialogs.confirmInfoEditSave(mContext,
                //确认回调
                new VoidCallback() {
                    @Override
                    public void onCallBack() {
                        delDialog.dismiss();
                        finish();
                    }
                },
                //取消回调
                new VoidCallback() {
                    @Override
                    public void onCallBack() {
                        delDialog.dismiss();
                    }
                });
    }



    /**
     * 图片上传完成后的发布成功处理
     */
    private void postSuccess(PublishSetBean publishSet) {
        // Runs when the service reports the whole task done. With a promotion, the payment screen
        // opens with batteryEntity, which already carries the post id. Otherwise the success
        // screen gets forumPost with info type 2 and the server status, and in both cases the form
        // then finishes.
        dismissCustomProcessDialog();



        if (batteryEntity != null) {
            //电池提交页
            InformationBatteryPayActivity.start(mActivity, batteryEntity);
        } else if (forumPost != null) {
            //提交成功的页面
            forumPost.setInfotype(2);
            forumPost.setInfotypeName(infoTypeName);
            if (publishSet != null) {
                forumPost.setStatus(publishSet.status);
            }
            InformationReleaseSuccessActivity.launch(mContext, forumPost);
        }
        finish();


    }

    /**
     * 请求发布参数
     */
    private void requestPublishParams(){
        // Only delegates to loadPublishParams.
        loadPublishParams();
    }

    private void loadPublishParams(){
        // Needs loginBean to be set, because its id is sent. pickDistrict calls this again when no
        // district list is cached.
        Logger.logError("=============getPublishParams=========22========");
        InformationHelper.getPublishParamsNew(this, 1, 1, 1, 1, 1, 0,0, loginBean.id);
    }

    private void showReleaseCount(InformationReleaseUserBuyBean uset) {
        // Hides the tip first. It is shown with the end date when endtime is positive (multiplied
        // by 1000 before formatting), otherwise with publish_num when that is 0 or more, and stays
        // hidden for null.
        binding.tip.tipLayout.setVisibility(View.GONE);
        this.userBuyInfo = uset;
        if (userBuyInfo != null) {
            if (userBuyInfo.endtime > 0) {
                binding.tip.tipLayout.setVisibility(View.VISIBLE);
                binding.tip.releaseTipLabel.setText(getString(R.string.information_releasecount_tip1_label, DateUtils2.formatDateTimeCn(userBuyInfo.endtime * 1000L)));
            } else if (userBuyInfo.publish_num >= 0) {
                binding.tip.tipLayout.setVisibility(View.VISIBLE);
                binding.tip.releaseTipLabel.setText(getString(R.string.information_releasecount_tip_label, userBuyInfo.publish_num + ""));

            }
        }
    }

    /**
     * 视频上传完毕提交
     */
    private void uploadVideo(final ForumPublishContentImgsItem postItem,final InformationHouseSalePublishParamsEntity entity){
        // Second upload step. It sends the video with a generated name and today's date; on a "1"
        // reply it builds the public URL from the same params, stores the video and cover URLs on
        // the entity and creates the listing. Any other reply, error or failure closes the
        // progress dialog and shows a failure toast.
        totalVideoSize = 0;
        ImageUploader imageUploader = ImageUploader.getInstance();
        imageUploader.setUploadListener(new ImageUploader.UploadListener() {
            @Override
            public void onUploadError(String error) {
                HouseLeaseReleaseActivity.this.dismissCustomProcessDialog();
                AppToast.showShort(mContext, Messages.feedbackSubmitFailed());
            }

            @Override
            public void onUploadProcess(final int process) {
                // Dialog updates are posted to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (totalVideoSize > 0) {
                            // Example: 512000 of 2048000 bytes gives a progress of 25.
                            int per = (int) (process * 100.0f / totalVideoSize);
                            processDialog.setProgress(per);
                        }
                    }
                });
            }

            @Override
            public void onUploadFailed(int statusCode) {
                HouseLeaseReleaseActivity.this.dismissCustomProcessDialog();
                AppToast.showShort(mContext, Messages.feedbackSubmitFailed());
            }

            @Override
            public void onUploadSucced(String message) {
                if(HouseLeaseReleaseActivity.this.isDestoryed()){
                    return;
                }
                if ("1".equals(message)) {
                    // The URL reuses the date and video_name the uploader was given, so it points
                    // to the path that was sent.
                    String newUrl = UploadPaths.getBbsVideoSharePath() + imageUploader.getParams().get("date") + "/"
                            + imageUploader.getParams().get("video_name");

                    postItem.setPic(newUrl);

                    entity.setVideoUrl(postItem.getPic());
                    entity.setVideoFGUrl(postItem.getThbpic());

                    createHouseSale(entity);
                } else {
                    HouseLeaseReleaseActivity.this.dismissCustomProcessDialog();
                    AppToast.showShort(mContext, Messages.feedbackSubmitFailed());
                }
            }

            @Override
            public void initUpload(final int size) {
                totalVideoSize = size;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        processDialog.setMessage("正在上传视频" + StorageUtils.formatSize(size, true));
                    }
                });

            }
        });
        Map<String, String> params = new HashMap<>();
        params.put("account_id", ServerIds.appIdA + "");
        params.put("fr", "bbs_video_specified");
        params.put("subdir", "bbsv");
        params.put("check", "nocheck");
        String uuid = GifUtils.getFileName(postItem.getLocalPic());
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Only the cover frame's bounds are read, so its width and height can go into the video
        // name.
        BitmapFactory.decodeFile(postItem.getLocalthbPic(), options);

        File file = new File(postItem.getLocalPic());
        params.put("video_name",createVideoFileName(uuid,postItem.getVtime(),file.length(),options.outWidth,options.outHeight));
        params.put("date", DateUtils2.today());
        // The target folder comes from the home result's about data.
        params.put("dir", BaseApplication.getInstance().getHomeResult().getAbout().folder_video);
        imageUploader.uploadFile(postItem.getLocalPic(), "Filedata", UploadPaths.getVideoUploadUrl(), params,false);

    }
    /**
     * 上传视频封面图，成功后继续上传视频
     */
    private void uploadImage(final ForumPublishContentImgsItem postItem,final InformationHouseSalePublishParamsEntity entity) {
        // First upload step for a listing with a video. It compresses and uploads the cover frame,
        // and on a "1" reply stores the public URL as the item's thumbnail and starts uploadVideo.
        // Both steps use the ImageUploader singleton, so each one sets its own listener before its
        // upload.
        processDialog.showProgressView();

        ImageUploader imageUploader = ImageUploader.getInstance();
        imageUploader.setUploadListener(new ImageUploader.UploadListener() {
            @Override
            public void onUploadError(String error) {
                HouseLeaseReleaseActivity.this.dismissCustomProcessDialog();
                AppToast.showShort(mContext, Messages.feedbackSubmitFailed());
            }

            @Override
            public void onUploadProcess(final int process) {
                // Progress arriving after the activity is destroyed is ignored.
                if(HouseLeaseReleaseActivity.this.isDestoryed()){
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (totalImageSize > 0) {
                            int per = (int) (process * 100.0f / totalImageSize);
                            processDialog.setProgress(per);
                        }

                    }
                });

            }

            @Override
            public void onUploadFailed(int statusCode) {
                HouseLeaseReleaseActivity.this.dismissCustomProcessDialog();
                AppToast.showShort(mContext, Messages.feedbackSubmitFailed());
            }

            @Override
            public void onUploadSucced(String message) {
                Logger.logInfo(message);
                if(HouseLeaseReleaseActivity.this.isDestoryed()){
                    return;
                }
                if ("1".equals(message)) {
                    // The path uses the date and the img_name from the params map below, so
                    // both must stay in step.
                    String newUrl = UploadPaths.getSharePath() + imageUploader.getParams().get("date") + "/"
                            + imageUploader.getParams().get("img_name");

                    if(postItem != null){
                        postItem.setThbpic(newUrl);

                        //继续上传视频
                        uploadVideo(postItem,entity);
                    }
                } else {
                    HouseLeaseReleaseActivity.this.dismissCustomProcessDialog();
                    AppToast.showShort(mContext, Messages.feedbackSubmitFailed());
                }
            }

            @Override
            public void initUpload(final int size) {
                if(HouseLeaseReleaseActivity.this.isDestoryed()){
                    return;
                }
                totalImageSize = size;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        processDialog.setMessage("正在上传图片" + StorageUtils.formatSize(size, true));
                    }
                });

            }
        });
        Map<String, String> params = new HashMap<>();
        params.put("account_id", ServerIds.appIdA + "");
        params.put("fr", "chat_file_specified");
        params.put("subdir", "share");
        params.put("check", "nocheck");
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;

        BitmapFactory.decodeFile(postItem.getLocalthbPic(), options);

        // The name carries the cover's width and height, which the success branch reads back
        // through the "img_name" param.
        params.put("img_name",createFileName(options.outWidth,options.outHeight));
        params.put("date", DateUtils2.today());
        // Images go to the about data's folder, while videos go to folder_video.
        params.put("dir", BaseApplication.getInstance().getHomeResult().getAbout().folder);
        imageUploader.uploadWithCompress(postItem.getLocalthbPic(), "Filedata", UploadPaths.getUploadUrl(), params);

    }

    /**
     * 提交
     */
    public void commit() {
        // Requires a login first. The callback stores the fresh user before checking the form, so
        // the ban flag and the user id are current.
        LoginActivity.loginWithListener(mContext, new LoginCallback() {
            @Override
            public void onLogin(LoginBean loginBean) {
                HouseLeaseReleaseActivity.this.loginBean = loginBean;
                callSubmitRelease();
            }
        });
    }

    private void callSubmitRelease() {
        // Checks run in the order written and stop at the first failure with a toast. After they
        // all pass, the params entity is filled and the progress dialog opens before the upload or
        // create request.
        if (loginBean.forbid == 1) {
            AppToast.showShort(mActivity, Messages.forbiddenHint());
            return;
        }

        // A single item is only the add slot, so at least one photo or video is required.
        if (imageItems.size()<=1) {
            MessageUtils.showToastText(mContext, "请至少上传一张图片");
            return;
        }

        HouseVillageBean villageEntity = (HouseVillageBean) binding.addressEt.getTag();

        if (villageEntity == null) {
            MessageUtils.showToastText(mContext, "请填写小区/地址");
            return;

        }
        String areaId = null;
        // A village without an id counts as a typed address, so a district picked from the menu is
        // required. A village with an id leaves areaId null.
        if(TextTimeUtils.isEmptyOrNull(villageEntity.getId())){
            OMenuItem areaEntity = (OMenuItem)binding.areaEt.getTag();
            if(areaEntity != null){
                areaId = areaEntity.getId();
            }else{
                MessageUtils.showToastText(mContext, "请选择区域");
                return;
            }
        }

        String roomCount = binding.housesellReleaseRoomcountEt.getText().toString().trim();
        String hallCount = binding.housesellReleaseHallcountEt.getText().toString().trim();
        String washCount = binding.housesellReleaseWashcountEt.getText().toString().trim();

        if (TextTimeUtils.isEmptyOrNull(roomCount)
                || TextTimeUtils.isEmptyOrNull(hallCount)
                || TextTimeUtils.isEmptyOrNull(washCount)) {
            MessageUtils.showToastText(mContext, "请填写户型");
           return;
        }

        String areaStr = binding.housesellReleaseRoomareaEt.getText().toString().trim();
        if (TextTimeUtils.isEmptyOrNull(areaStr)) {
            MessageUtils.showToastText(mContext, "请填写面积");
            return;
        }

        String totalPrice = binding.housesellReleaseTotalpriceEt.getText().toString().trim();

        String descText =binding.housesellReleaseTitleTv.getText().toString().trim();

        if(TextTimeUtils.isEmptyOrNull(descText)){
            MessageUtils.showToastText(mContext, "请填写标题");
            return;
        }
        // A title of four characters or fewer is refused.
        if (descText.length() < 5){
            MessageUtils.showToastText(mContext, "标题字数不足5字");
            return;
        }

        // 如果选择了推广方案
        if (selectedPromotion != -2) {
            if (batteryEntity == null) {
                batteryEntity = new BatteryPublishEntity();
            }
            // 选择的不是自定义
            if (selectedPromotion >= 0 && promotionList != null && promotionList.size() > 0 && promotionList.size() > selectedPromotion) {
                PromotionPlanBean bean = (PromotionPlanBean) promotionList.get(selectedPromotion);
                if(bean != null){
                    batteryEntity.setNum(Integer.parseInt(bean.getNum()));
                    batteryEntity.setName(bean.getName());
                    batteryEntity.setMoney(Double.parseDouble(bean.getBounty()));
                    batteryEntity.setOntime(DateUtils2.formatDateCn(System.currentTimeMillis()));
                    batteryEntity.setSetid(bean.getId());
                }
            } else {
                // Custom plan: amount and count are parsed and checked against the configured
                // minimums, which default to 0.01 and 1, and against the upper limits 99999 and
                // 9999999.
                String amountStr = binding.plan.priceEt.getText().toString().trim();
                if (TextTimeUtils.isEmptyOrNull(amountStr)) {
                    MessageUtils.showToastText(mContext, "请填写推广金额。");
                    return;
                }
                String countStr = binding.plan.personEt.getText().toString().trim();
                if (TextTimeUtils.isEmptyOrNull(countStr)) {
                    MessageUtils.showToastText(mContext, "请填写推广人数。");
                    return;
                }

                double userPrice;
                try {
                    userPrice = Double.parseDouble(amountStr);
                } catch (NumberFormatException e) {
                    MessageUtils.showToastText(mContext, "请填写推广金额。");
                    return;
                }
                double runtimePrice = 0.01;
                if(classificationInfo != null && !TextTimeUtils.isEmptyOrNull(classificationInfo.getMinPrice())){
                    String minprice = classificationInfo.getMinPrice();
                    runtimePrice = Double.parseDouble(minprice);
                }
                int userNumber;
                try {
                    userNumber = Integer.parseInt(countStr);
                } catch (NumberFormatException e) {
                    // A count that does not parse, for example one too long for an int, becomes
                    // Integer.MAX_VALUE and then fails the 9999999 limit below.
                    userNumber = Integer.MAX_VALUE;
                }
                int runtimeNumber = 1;
                if(classificationInfo != null && !TextTimeUtils.isEmptyOrNull(classificationInfo.getMinNum())){
                    String minnum = classificationInfo.getMinNum();
                    runtimeNumber = Integer.parseInt(minnum);
                }
                if (userPrice < runtimePrice || userPrice > 99999) {
                    MessageUtils.showToastText(mContext, "支付金额最小为" + runtimePrice + "，最大为99999。");
                    return;
                }

                if (userNumber < runtimeNumber || userNumber > 9999999) {
                    MessageUtils.showToastText(mContext, "推广人数最小为" + runtimeNumber + "，最大为9999999。");
                    return;
                }

                double every = userPrice / userNumber;
                // The amount must cover the minimum price for every viewer, compared with
                // BigDecimal. Example: a minimum of 0.05 for 100 viewers needs at least 5, so 4 is
                // refused, while 6 passes and stores 0.06 per viewer as the money.
                if (BigDecimal.valueOf(userPrice).compareTo(
                        BigDecimal.valueOf(runtimePrice).multiply(BigDecimal.valueOf(userNumber))) < 0) {
                    Toast.makeText(mContext, "根据您要求的推广人数，支付的金额至少应该是"
                            + NumberFormats.formatDisplayPrice(userNumber * runtimePrice + "") + "元哦！",
                            Toast.LENGTH_LONG).show();
                    return;
                }else{
                    batteryEntity.setNum(userNumber);
                    batteryEntity.setName(userPrice + "元，推广给" + userNumber + "人浏览");
                    batteryEntity.setMoney(every);
                    batteryEntity.setOntime(DateUtils2.formatDateCn(System.currentTimeMillis()));
                }
            }
        } else {
            batteryEntity = null;
        }

        // The agreement is checked after the promotion, so batteryEntity may already be updated
        // when this check stops the submit.
        if (!binding.checkIv.isChecked()) {
            //没有选择处理同意协议

            AppToast.showShort(mContext,Messages.agreementNotAccepted());
            return;
        }
        String link_man = binding.bottom.contactName.getText().toString().trim();
        if(TextTimeUtils.isEmptyOrNull(link_man)){
            AppToast.showShort(mContext,"请填写联系人");
            return;
        }

        String link_mobile = binding.bottom.contactMobile.getText().toString().trim();
        if(TextTimeUtils.isEmptyOrNull(link_mobile)){
            AppToast.showShort(mContext,"请填写电话");
            return;
        }

        OMenuItem link_fromEntity  = (OMenuItem) binding.bottom.contactFromEt.getTag();
        if(link_fromEntity == null){
            MessageUtils.showToastText(mContext, "请选择来源");
            return;
        }
        String link_from = link_fromEntity.getId();

        OMenuItem rentaltyEntity = (OMenuItem) binding.housesellReleaseRenttypeTv.getTag();
        String rentalType = null;
        if(rentaltyEntity != null){
            rentalType = rentaltyEntity.getId();
        }
        // Floors are joined as "start,end" when both are given, or as the single one given, for
        // example "3,5", "3" or "5".
        StringBuffer the_floor = new StringBuffer();
        String floorstart = binding.housesellReleaseFloorstartEt.getText().toString().trim();
        String floorend = binding.housesellReleaseFloorendEt.getText().toString().trim();
        if(!TextTimeUtils.isEmptyOrNull(floorstart)){
            if(the_floor.length() > 0){
                the_floor.append(",");
            }
            the_floor.append(floorstart);
        }
        if(!TextTimeUtils.isEmptyOrNull(floorend)){
            if(the_floor.length() > 0){
                the_floor.append(",");
            }
            the_floor.append(floorend);
        }
        String totalFloor = binding.housesellReleaseFloortotalEt.getText().toString().trim();

        // Only the end floor is compared with the total floor: 12 over a total of 10 is refused.
        if (!TextTimeUtils.isEmptyOrNull(floorend) && !TextTimeUtils.isEmptyOrNull(totalFloor)){
            if (Integer.parseInt(floorend) > Integer.parseInt(totalFloor)){
                AppToast.showShort(mContext,"楼层不能大于总楼层");
                return;
            }
        }
        OMenuItem orientationEntity = (OMenuItem) binding.housesellReleaseRoomorientationTv.getTag();
        String orientation = null;
        if(orientationEntity != null){
            orientation = orientationEntity.getId();
        }
        OMenuItem renovationEntity = (OMenuItem) binding.housesellReleaseRoomrenovationTv.getTag();
        String renovation = null;
        if(renovationEntity != null){
            renovation = renovationEntity.getId();
        }
        String betValue = binding.housesellReleaseBetEt.getText().toString().trim();
        String payValue = binding.housesellReleasePayEt.getText().toString().trim();
        String descriptionText = binding.housesellReleaseDescTv.getText().toString().trim();
        InformationHouseSalePublishParamsEntity paramsEntity = new InformationHouseSalePublishParamsEntity();
        if (location != null) {
            paramsEntity.setLatitude(location.getLatitude()+"");
            paramsEntity.setLongitude(location.getLongitude()+"");
        }
        paramsEntity.setEquiIds(equipmentIds);
        paramsEntity.setType(0);
        paramsEntity.setTitle(descText);
        // Only photos go into imgItems; the video is sent through its own URL fields.
        paramsEntity.setImgItems(collectPhotoItems());
        paramsEntity.setVillageId(villageEntity.getId());
        paramsEntity.setVillageName(villageEntity.getName());
        paramsEntity.setAreaId(areaId);
        paramsEntity.setTotalSalePrice(totalPrice);
        paramsEntity.setRoom(roomCount);
        paramsEntity.setHall(hallCount);
        paramsEntity.setBathroom(washCount);
        paramsEntity.setDescription(descriptionText);
        paramsEntity.setOrientation(orientation);
        paramsEntity.setRenovation_type(renovation);
        paramsEntity.setHousearea(areaStr);
        paramsEntity.setThe_floor(the_floor.toString());
        paramsEntity.setTotalFloor(totalFloor);
        paramsEntity.setLink_man(link_man);
        paramsEntity.setLink_mobile(link_mobile);
        paramsEntity.setLink_from(link_from);

        paramsEntity.setUserid(loginBean.id);
        paramsEntity.setBattery(batteryEntity);
        paramsEntity.setRentalType(rentalType);

        paramsEntity.setPay(payValue);
        paramsEntity.setBet(betValue);



        //上传视频
        ForumPublishContentImgsItem videoItem = this.findVideoItem(imageItems);

        // The dialog must exist before either branch, because uploadImage and later
        // saveTaskAndUpload call showProgressView on it.
        showCustomProcessDialog();

        // With a video, the cover and then the video are uploaded first, and createHouseSale runs
        // from uploadVideo's success. Without a video the listing is created at once.
        if(videoItem != null){

            this.uploadImage(videoItem,paramsEntity);
        }else{
            this.createHouseSale(paramsEntity);
        }

    }

    private void createHouseSale(InformationHouseSalePublishParamsEntity entity){
        // Sends the create request through the helper, with this activity as the receiver of the
        // reply.
        HouseRequestHelper.houseSaleCreate(this,entity);
    }

    /**
     * 根据小区、户型和面积自动生成标题
     */
    public void autoFillTitle() {
        // Builds "<village> <r>室<h>厅<w>卫 <area>㎡" from the fields that are filled. If any layout
        // field has a value, the missing ones become 0: rooms 2, halls 1, baths empty and area 89
        // give "<village> 2室1厅0卫 89㎡".
        StringBuffer sb = new StringBuffer();
        HouseVillageBean villageEntity = (HouseVillageBean) binding.addressEt.getTag();
        if (villageEntity != null) {
            sb.append(villageEntity.getName());
            sb.append(" ");
        }
        String roomCount = binding.housesellReleaseRoomcountEt.getText().toString().trim();
        String hallCount = binding.housesellReleaseHallcountEt.getText().toString().trim();
        String washCount = binding.housesellReleaseWashcountEt.getText().toString().trim();

        if (TextTimeUtils.isEmptyOrNull(roomCount)
                && TextTimeUtils.isEmptyOrNull(hallCount)
                && TextTimeUtils.isEmptyOrNull(washCount)) {

        }else{
            if (!TextTimeUtils.isEmptyOrNull(roomCount)) {
                sb.append(roomCount + "室");
            }else{
                sb.append("0室");
            }

            if (!TextTimeUtils.isEmptyOrNull(hallCount)) {
                sb.append(hallCount + "厅");
            }else{
                sb.append("0厅");
            }

            if (!TextTimeUtils.isEmptyOrNull(washCount)) {
                sb.append(washCount + "卫");
            }else{
                sb.append("0卫");
            }
            sb.append(" ");
        }
        String area = binding.housesellReleaseRoomareaEt.getText().toString().trim();
        if(!TextTimeUtils.isEmptyOrNull(area)){
            sb.append(area + "㎡");
        }

        // The title is cleared first, so when everything is empty the hint toast shows and the
        // title stays empty.
        binding.housesellReleaseTitleTv.setText(null);
        if (TextTimeUtils.isEmptyOrNull(sb.toString())) {
            MessageUtils.showToastText(mContext, "请先填写一点儿信息给点提示嘛");
        } else {
            binding.housesellReleaseTitleTv.setText(sb.toString());
            binding.housesellReleaseTitleTv.setSelection(binding.housesellReleaseTitleTv.getText().length());
        }
    }

    @Override
    public void dispatchNetResponse(String status, int what, String message, Object data) {
        // Routes server replies by request code. In each case "500" is handled as success, "-1" as
        // a network error, and anything else shows the server's message.
        switch (what) {
            case 4889: // 推广方案配置
                if ("500".equals(status)) {
                    ClassificationInfoBean entity = (ClassificationInfoBean) data;
                    classificationInfo = entity;
                    if (entity != null) {
                        promotionList = entity.getList();
                        // If neither the promote flag nor the custom flag is "1", the whole
                        // promotion section is hidden. Otherwise the custom entry is shown only
                        // when the custom flag is "1".
                        if ("1".equals(entity.getPromoteFlag()) || "1".equals(entity.getCustomFlag())) {
                            if ("1".equals(entity.getCustomFlag())) {
                                //自定义费用
                                binding.plan.customPlanLayout.setVisibility(View.VISIBLE);
                            } else {
                                //使用数组定义
                                binding.plan.customPlanLayout.setVisibility(View.GONE);
                            }
                        } else {
                            //都不开启就隐藏掉
                            binding.housesellReleaseBatteryLy.setVisibility(View.GONE);
                        }

                    }
                    // Runs even when the entity is null; the plan list is then bound to the
                    // current promotionList.
                    initPromotion();
                } else if ("-1".equals(status)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), message);
                }
                break;
            case 602118: { // 发布参数
                if ("500".equals(status)) {
                    InformationPublishParamsBean paramsBean = (InformationPublishParamsBean) data;
                    if (paramsBean != null) {
                        List<AppHouseEquipmentEntity> lists = paramsBean.getType();
                        List<AppUsedDistrictEntity> areaLists = paramsBean.getArea();
                        if(lists != null && !lists.isEmpty()) {
                            // The lists are cached on the home result so that initFurniture and
                            // pickDistrict can reuse them.
                            BaseApplication.getInstance().getHomeResult().setFurnitureList(lists);

                            //刷新设备
                            setFurnitureData(lists);
                            furnitureAdapter.notifyDataSetChanged();
                        }

                        if(areaLists != null && !areaLists.isEmpty()) {
                            BaseApplication.getInstance().getHomeResult().setDistrictList(areaLists);
                        }
                        showReleaseCount(paramsBean.getUset());
                    }

                } else if ("-1".equals(status)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), message);
                }
            }
            break;
            case 524292: // 发布房屋信息
                if ("500".equals(status)) {
                    try {
                        forumPost = (ForumPostEntity) data;
                        if (forumPost != null) {
                            // The post id and type are put on the promotion now so the payment
                            // screen can refer to the post.
                            if (batteryEntity != null) {
                                batteryEntity.setPid(forumPost.getId());
                                batteryEntity.setType("5");
                            }

                            List<ForumPublishContentImgsItem> lists = collectPhotoItems();

                            // With photos, the listing is completed through the upload service and
                            // postSuccess. Without photos, the same ending runs here directly,
                            // adding a toast for status "1" or "0".
                            if(lists != null && !lists.isEmpty()){
                                //进行上传
                                saveTaskAndUpload(forumPost.getId(),false);
                            }else {
                                this.dismissCustomProcessDialog();
                                if (forumPost != null && "1".equals(forumPost.getStatus())) {
                                    AppToast.showShort(mContext, Messages.publishSuccessMessage(forumPost.getJifen(), forumPost.getEmpiric()));
                                } else if (forumPost != null && "0".equals(forumPost.getStatus())) {
                                    AppToast.showShort(mContext, Messages.commentAuditHint());
                                }

                                if (batteryEntity != null) {
                                    InformationBatteryPayActivity.start(mActivity, batteryEntity);
                                } else if (forumPost != null) {
                                    forumPost.setInfotype(2);
                                    forumPost.setInfotypeName(infoTypeName);
                                    InformationReleaseSuccessActivity.launch(mContext, forumPost);
                                }

                                finish();
                            }
                        } else {
                            this.dismissCustomProcessDialog();
                            AppToast.showShort(mContext, Messages.publishFailed());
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

                    //如果免费发布次数不够，则弹出购买次数窗口
                    if ("501-11".equals(status)) {
                        InformationReleaseCountChargeActivity.start22(HouseLeaseReleaseActivity.this, 2, 4);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 多张图片上传
     */
    private void saveTaskAndUpload(String taskId,boolean showprogress) {

        // Saves a task row with status 0 and one image row per photo, also with status 0, keyed by
        // the post id and holding the server paths chosen in resultForImages. Then it starts the
        // service.
        List<ForumPublishContentImgsItem> lists = this.collectPhotoItems();

        if(lists == null || lists.isEmpty()){
            return;
        }

        // Assumes the progress dialog opened by callSubmitRelease is still there.
        processDialog.showProgressView();

        // taskId must be set before goupload so that uploadReceiver accepts this task's
        // broadcasts.
        this.taskId = taskId;
        TaskInfoEntity taskInfo = new TaskInfoEntity();
        taskInfo.setStarttime(System.currentTimeMillis());
        taskInfo.setTaskId(taskId);
        taskInfo.setTaskInfo(binding.housesellReleaseTitleTv.getText().toString().trim());
        taskInfo.setStarttime(System.currentTimeMillis());
        taskInfo.setUserId(loginBean.id);
        taskInfo.setTasktype(TaskType.HOUSE.getCode());
        taskInfo.setTaskStatus(0);
        TaskInfoDB.getInstance(this).save(taskInfo);

        //图像信息保存到数据库
        for (ForumPublishContentImgsItem item : lists) {
            if (!TextTimeUtils.isEmptyOrNull(item.getLocalPic())) {
                UploadImgEntity imgEntity = new UploadImgEntity();
                imgEntity.setLocalPic(item.getLocalPic());
                imgEntity.setLocalThumbPic(item.getLocalthbPic());
                imgEntity.setServerPicUrl(item.getPic());
                imgEntity.setServerThumbPicUrl(item.getThbpic());
                imgEntity.setPh(item.getPh());
                imgEntity.setPw(item.getPw());
                imgEntity.setTime(System.currentTimeMillis());
                imgEntity.setRecordeId(taskId);
                imgEntity.setUploadStatus(0);
                imgEntity.setRecordeType(TaskType.HOUSE.getCode());
                ImgUploadDB.getInstance(this).save(imgEntity);
            }

        }

        goupload(taskInfo);

    }

    /**
     * 获取定位信息
     */
    private void initLocation() {

        //请求定位信息
        if (PermissionUtils.hasLocationPermission(HouseLeaseReleaseActivity.this)) {
            // With permission already granted, one location is requested and kept.
            LocationUtils.requestLocation(mContext, new LocationUtils.LocationCallback() {
                @Override
                public void Success(TencentLocation location) {
                    HouseLeaseReleaseActivity.this.location = location;
                }

                @Override
                public void Error() {

                }
            });
        }else{
            long lastShowTime = AppPrefs.getInstance().getInfomationReleaseLbsTime();
            // Without permission, the request is offered at most once per 86400000 ms (one day).
            // The time is recorded whether the user grants or refuses.
            if (System.currentTimeMillis() - lastShowTime > 86400000L) {
                //上次显示到现在间隔超过一天了

                PermissionUtils.requestLocationPermission(HouseLeaseReleaseActivity.this, 1,"获取您的当前位置以便于为您推荐周边生活服务", new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onSuccess() {

                        AppPrefs.getInstance().setInfomationReleaseLbsTime(System.currentTimeMillis());

                        LocationUtils.requestLocation(mContext, new LocationUtils.LocationCallback() {
                            @Override
                            public void Success(TencentLocation location) {
                                HouseLeaseReleaseActivity.this.location = location;
                            }

                            @Override
                            public void Error() {

                            }
                        });
                    }

                    @Override
                    public void onFailed() {
                        //下次再提醒吧
                        AppPrefs.getInstance().setInfomationReleaseLbsTime(System.currentTimeMillis());

                    }
                });
            }
        }

    }
    public void openAddress(){
        // Passes 2, which onActivityResult handles as the village result.
        InformationAddressActivity.start(mActivity,null,2);
    }

    /**
     * 选择来源
     */
    public void pickContact() {
        // Offers personal (id "0") and agency (id "1") with the current tag marked as selected.
        // The choice is stored as the field's tag, whose id becomes link_from.
        OMenuItem select = (OMenuItem) binding.bottom.contactFromEt.getTag();

        List<OMenuItem> link_froms = new ArrayList<>();
        OMenuItem item1 = new OMenuItem();
        item1.setName("个人");
        item1.setId("0");// 个人
        link_froms.add(item1);

        OMenuItem item2 = new OMenuItem();
        item2.setName("中介");
        item2.setId("1"); // 中介
        link_froms.add(item2);

        MenuDialog dialog = new MenuDialog(mContext, link_froms, select);
        dialog.show();
        dialog.setItemListener(new MenuDialog.MenuItemListener() {
            @Override
            public void onTablewareBack(OMenuItem choose_obj) {
                binding.bottom.contactFromEt.setTag(choose_obj);
                binding.bottom.contactFromEt.setText(choose_obj.getName());
            }
        });
    }
    public void onPhotoClick() {
        // Same menu as tapping the add slot in the grid.
        showPhotoDialog();
    }

    public void pickVillage() {
        NoticePopupHelper.showBatteryNotice(mContext, binding.addressEt);
    }

    /**
     * 选择租赁类型
     */
    public void  pickRentalType() {
        // Lists rentalTypes with the current tag as selected. The chosen item becomes the tag that
        // callSubmitRelease reads the rental type id from.
        OMenuItem select = (OMenuItem) binding.housesellReleaseRenttypeTv.getTag();

        MenuDialog dialog = new MenuDialog(mContext, rentalTypes, select);
        dialog.show();
        dialog.setItemListener(new MenuDialog.MenuItemListener() {
            @Override
            public void onTablewareBack(OMenuItem choose_obj) {
                binding.housesellReleaseRenttypeTv.setText(choose_obj.getName());
                binding.housesellReleaseRenttypeTv.setTag(choose_obj);
            }
        });
    }

    /**
     * 选择区域
     */
    public void pickDistrict() {
        // Opens only when no village with an id is set, since such a village already fixes the
        // district. It uses the cached list; when none is cached it re-requests the publish
        // params, and the user must tap again after the reply arrives.
        HouseVillageBean villageEntity = (HouseVillageBean) binding.addressEt.getTag();
        if (villageEntity == null || TextTimeUtils.isEmptyOrNull(villageEntity.getId())) {
            //没有选择村，可能需要查找村
            List<AppUsedDistrictEntity> entities = BaseApplication.getInstance().getHomeResult().getDistrictList();
            if (entities != null && !entities.isEmpty()) {
                this.showDistrictPicker(entities);
            } else {
                //意味着需要重新请求接口获取数据
                this.loadPublishParams();
            }

        }

    }

    /**
     * 显示区域
     */
    private void showDistrictPicker(List<AppUsedDistrictEntity> entities) {
        if (entities == null || entities.isEmpty()) {
            MessageUtils.showToastText(mContext, "暂无区域数据");
            return;
        }
        OMenuItem select = (OMenuItem) binding.areaEt.getTag();

        List<OMenuItem> districts = new ArrayList<>();
        for (AppUsedDistrictEntity item : entities) {
            // Districts with an empty id or id "0" are left out of the menu.
            if (!TextTimeUtils.isEmptyOrNull(item.getId()) && !"0".equals(item.getId())) {
                OMenuItem item2 = new OMenuItem();
                item2.setId(item.getId());
                item2.setName(item.getName());

                districts.add(item2);
            }
        }

        MenuDialog dialog = new MenuDialog(mContext, districts, select);
        dialog.show();
        dialog.setItemListener(new MenuDialog.MenuItemListener() {
            @Override
            public void onTablewareBack(OMenuItem choose_obj) {
                binding.areaEt.setTag(choose_obj);
                binding.areaEt.setText(choose_obj.getName());
            }
        });
    }

    /***
     *  选择房间朝向
     */
    public void pickOrientation() {
        // Ids are the array indexes as strings, so the first orientation has id "0".
        String[] orientations = getResources().getStringArray(R.array.orientation);
        List<OMenuItem> choice = new ArrayList<>();
        for (int i = 0; i < orientations.length; i++) {
            OMenuItem item2 = new OMenuItem();
            item2.setName(orientations[i]);
            item2.setId(i + "");
            choice.add(item2);
        }

        OMenuItem select = (OMenuItem) binding.housesellReleaseRoomorientationTv.getTag();

        MenuDialog dialog = new MenuDialog(mContext, choice, select);
        dialog.show();
        dialog.setItemListener(new MenuDialog.MenuItemListener() {
            @Override
            public void onTablewareBack(OMenuItem choose_obj) {
                binding.housesellReleaseRoomorientationTv.setText(choose_obj.getName());
                binding.housesellReleaseRoomorientationTv.setTag(choose_obj);
            }
        });
    }

    /***
     *  选择装修情况
     */
    public void pickRenovation() {
        // Names and server ids are paired by position: the first name maps to "3", and the next
        // three map to "0", "1" and "2".
        String[] renovations = new String[]{"毛坯房", "普通装修", "精装修", "豪华装修"};
        String[] values = new String[]{"3", "0", "1", "2"};
        List<OMenuItem> choice = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            OMenuItem item2 = new OMenuItem();
            item2.setName(renovations[i]);
            item2.setId(values[i]);
            choice.add(item2);
        }

        OMenuItem select = (OMenuItem) binding.housesellReleaseRoomrenovationTv.getTag();

        MenuDialog dialog = new MenuDialog(mContext, choice, select);
        dialog.show();
        dialog.setItemListener(new MenuDialog.MenuItemListener() {
            @Override
            public void onTablewareBack(OMenuItem choose_obj) {
                binding.housesellReleaseRoomrenovationTv.setText(choose_obj.getName());
                binding.housesellReleaseRoomrenovationTv.setTag(choose_obj);
            }
        });
    }
    public void toggleExpand() {
        // Flips the optional section. Expanding hides housesellReleaseMb and collapsing shows it
        // again, with the arrow icon and the label changed to match.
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




}
