/*
 * Runs the publish form for a shop-transfer listing. It gathers photos, at most one video,
 * address, area, floors, facilities, contact details and an optional paid promotion, then checks
 * them in submitPublish and creates the listing through HouseRequestHelper. Server replies arrive
 * in dispatchNetResponse by request type, where publish parameters are cached, the promotion plans
 * are filled and, after a successful create, the photos are handed to UploadImgService. A video
 * goes first through the ImageUploader singleton, cover then file, and only then is the listing
 * created with both URLs. Photo upload progress and outcome come back as local broadcasts filtered
 * by taskId, which end in the payment screen, the success screen or a retry dialog.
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
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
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

import app.callback.ItemClickCallback;
import app.callback.LoginCallback;
import app.callback.VoidCallback;
import app.config.ServerIds;
import app.binding.HouseShopTransferReleaseBinding;
import app.dialog.BottomMenuDialog;
import app.dialog.PhotoSelectDialog;
import app.dialog.ProgressDialog2;
import app.adapter2.FacilityAdapter;
import app.image.IntPair;
import app.list.adapter.PromotionPlanAdapter;
import app.list.adapter.PublishImageAdapter;
import menu.MenuDialog;
import app.prefs.AppPrefs;
import app.util.StorageUtils;
import app.strings.Messages;
import app.util.BitmapUtils;
import app.popup.NoticePopupHelper;
import app.util2.DateUtils2;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.ColorHelper;
import util.DialogUtils;
import app.util.GifUtils;
import utils.ImageUploader;
import app.util.LocationUtils;
import app.util.NumberFormats;
import app.util.PermissionUtils;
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
 * Every init step in initWidget reads binding, which setRootView assigns, so setRootView has to
 * run before initWidget.
 */
public class ShopTransferReleaseActivity extends BaseTitleBarActivity2 {

    /**
     * Logged-in account, read from the application in initWidget and replaced in commit after a
     * fresh login; its id goes on the request, the upload task rows and the generated image names.
     */
    public LoginBean user;

    /**
     * Side length in pixels of one media grid cell, computed in initImageGrid; it is also the
     * target size for a camera shot in onActivityResult.
     */
    public int itemWidth;
    public int itemHeight;

    /**
     * Replaced by a new instance on every showCustomProcessDialog call; the upload listeners and
     * the broadcast receiver write into whichever instance is current, so one has to exist before
     * any upload starts.
     */
    public ProgressDialog2 processDialog;

    /**
     * Null until uploadLocalMedia sets it to the created post id; until then uploadReceiver drops
     * every broadcast.
     */
    public String taskId;  //任务id
    /**
     * Byte totals reported by ImageUploader's initUpload for the cover and the video; they are the
     * denominators for percent progress, which is skipped while they are 0.
     */
    public int imageTotal;
    public int videoTotal;

    /**
     * Kept so a repeated back action dismisses the old confirmation before a new one is built.
     */
    public Dialog delDialog;
    // 是否从推广入口进入
    public boolean fromBattery;

    public HouseShopTransferReleaseBinding binding;
    //推广套餐列表
    public PromotionPlanAdapter promotionAdapter;
    /**
     * Filled from the 4889 reply; it supplies the plan list, the custom-plan flags and the minimum
     * price and count for a custom promotion, and when it is null submitPublish falls back to 0.01
     * and 1.
     */
    public ClassificationInfoBean classificationInfo;
    /**
     * Stays null if locating fails or permission is refused, and then the request carries no
     * coordinates.
     */
    public TencentLocation location;   //腾讯定位信息

    /**
     * Kept so a recharge result can add the bought count to publish_num and redraw the tip.
     */
    public InformationReleaseUserBuyBean buyInfo;  //用户购买次数信息

    /**
     * Set from the create reply and passed to the success screen with infotype 8 and the screen
     * title.
     */
    public ForumPostEntity postEntity;
    /**
     * Set in initWidget from the title string resource.
     */
    public String title;

    public PublishImageAdapter imageAdapter;

    /**
     * 设备
     */
    public FacilityAdapter furnitureAdapter;
    /**
     * The same list instance is shared with furnitureAdapter, so setFurnitureList refills it in
     * place instead of assigning a new one.
     */
    public List furnitureList;

    /**
     * Kept so an open source menu is dismissed before another is shown.
     */
    public BottomMenuDialog photoDialog;
    /**
     * 缓存拍照的图像地址
     */
    public String cameraImagePath;

    /**
     * Tracks whether the custom promotion panel is selected; it is cleared whenever a plan row is
     * picked.
     */
    public boolean promoteChecked = false;// 是否选中自定义推广
    public List promotionList = new ArrayList<>();
    /**
     * Besides -2, -1 means a custom promotion and 0 or more is a position in promotionList;
     * submitPublish takes one of three paths on these values.
     */
    public int promotionIndex = -2;// -2时不选择套餐
    /**
     * Ids of the selected facilities in tap order; sent as the equipment ids and cleared whenever
     * the facility list is reloaded.
     */
    public List equipmentIds = new ArrayList();
    /**
     * 已经选择的图片地址
     */
    public List imageItems = new ArrayList();

    /**
     * 照片最多张数
     */
    public final int maxPhotoCount = 10;
    /**
     * 照片最少几张
     */
    public final int minPhotoCount = 1;
    /**
     * Ten photos plus one further slot, which holds either the add placeholder or a video.
     */
    public final int maxImageCount = maxPhotoCount + 1;

    /**
     * 提交失败后提示是否取消任务的弹出窗口
     */
    public Dialog postFailDialog = null;

    /**
     * Non-null means a promotion will be paid after publishing; submitPublish rebuilds or clears
     * it, and postSuccess and the create reply both branch on it.
     */
    public BatteryPublishEntity batteryEntity = new BatteryPublishEntity();

    /**
     * 上传服务回调
     */
    public final BroadcastReceiver uploadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK".equals(action)) {
                final UploadItem item = (UploadItem) intent.getSerializableExtra("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK_DATA");
                // Broadcasts for another task or another task type are ignored; status 3 goes to
                // postFailure, and statuses other than 2 and 3 do nothing.
                if (taskId != null && taskId.equals(item.getTaskId()) && TaskType.SHOPTRANS.getCode() == item.getType()) {
                    //成功
                    if (item.getStatus() == 2) {
                        postSuccess(item.getBean());
                    } else if (item.getStatus() == 3) {
                        postFailure(item);
                    }
                }
            } else if ("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_IMG".equals(action)) {
                final UploadItem item = (UploadItem) intent.getSerializableExtra("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_IMG_DATA");
                if (taskId != null && taskId.equals(item.getTaskId()) && TaskType.SHOPTRANS.getCode() == item.getType()) {
                    if (item.getStatus() == 1) {
                        // The counter shows finished photos: with 4 valid photos and a left count
                        // of 1 the message reads 正在上传图片3/4, and the total is recounted from
                        // imageItems on every broadcast.
                        int total = getValidImageItems().size();
                        processDialog.setProgress(item.getProcess());
                        processDialog.setMessage("正在上传图片" + (total - item.getLeftcount()) + "/" + total);
                        Logger.logDebugWithTag("test", "上传图片process=" + item.getProcess());
                    } else {
                        //图片上传成功
                        Logger.logDebugWithTag("test", "图片上传成功了" + item.getStatus() + "&" + item.getTasksubId());
                    }
                }
            }
        }
    };

    /**
     * Login comes first and the screen is started only from the login callback; NEW_TASK lets a
     * non-activity context start it, and fromBattery is read in initWidget to force the promotion
     * switch on.
     */
    public static void launch(Context context, boolean fromBattery, ClassificationInfoBean classificationInfoBean) {
        LoginActivity.loginWithListener(context, new LoginCallback() {
            @Override
            public void onLogin(LoginBean user) {
                Intent intent = new Intent(context, ShopTransferReleaseActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("fromBattery", fromBattery);
                intent.putExtra("ClassificationInfoBean", classificationInfoBean);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Passes a recorded clip under the extra "video"; onNewIntent reads that extra and adds the
     * clip to the grid.
     */
    public static void launcherTop(Context context, EntityVideo video) {
        LoginActivity.loginWithListener(context, new LoginCallback() {
            @Override
            public void onLogin(LoginBean user) {
                Intent intent = new Intent(context, ShopTransferReleaseActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("video", video);
                context.startActivity(intent);
            }
        });
    }

    /**
     * 加载发布参数及VIP的发布次数信息
     */
    private void loadPublishParams() {
        // The reply comes back in dispatchNetResponse as request type 602118, which caches
        // facilities and districts and shows the remaining publish count.
        InformationHelper.getPublishParamsNew(this, 6, 1, 1, 1, 1, 0, 0, user.id);
    }

    private void loadPublishParamsAgain() {
        loadPublishParams();
    }

    private void loadBatterySetList() {
        // The reply comes back as request type 4889 and drives the promotion plan list and the
        // custom-plan panel.
        InformationHelper.getBatterySetList(this);
    }

    private boolean hasBatteryAbout() {
        // Every link is null-checked, so a missing home result or about block just hides the
        // promotion section.
        return BaseApplication.getInstance().getHomeResult() != null && BaseApplication.getInstance().getHomeResult().getAbout() != null
                && BaseApplication.getInstance().getHomeResult().getAbout().getIsBattery() == 1;
    }

    private void initUserInfo() {
        LoginBean bean = user;
        if (bean != null) {
            // Prefills the contact fields from the account; the user can still edit them before
            // submitting.
            binding.bottom.contactName.setText(bean.nickname);
            binding.bottom.contactMobile.setText(user.mobile);
        }
        // The menu item goes in the view tag because submitPublish reads the source id from the
        // tag, not the text; id "0" matches the first option that showContactTypeMenu offers.
        final OMenuItem item = new OMenuItem();
        item.setName("个人");
        item.setId("0");
        binding.bottom.contactFromEt.setTag(item);
        binding.bottom.contactFromEt.setText(item.getName());

        ViewStyles.applyTransparentBackground(binding.releaseBtnTv);
    }

    private void initFurnitureGrid() {
        // A fresh list must exist before setFurnitureList, which calls addAll on this field and
        // would fail on null when there are entries.
        furnitureList = new ArrayList<>();
        setFurnitureList(BaseApplication.getInstance().getHomeResult().getShopTransferFurnitureList());

        furnitureAdapter = new FacilityAdapter(mContext, furnitureList);
        binding.supportingFacilitiesGv.setNumColumns(5);
        binding.supportingFacilitiesGv.setAdapter(furnitureAdapter);

        furnitureAdapter.setItemClickListener(new ItemClickCallback() {
            @Override
            public void onCallBack(View view, Object o, int position) {
                final AppHouseEquipmentEntity item = (AppHouseEquipmentEntity) furnitureList.get(position);
                // Flag "1" marks a selected facility; each tap flips the flag and keeps
                // equipmentIds in step with it, then redraws the grid.
                if (item.getFlag() != null && item.getFlag().equals("1")) {
                    //取消选择
                    item.setFlag("0");
                    for (int i = 0; i < equipmentIds.size(); i++) {
                        if (item.getId() == equipmentIds.get(i)) {
                            equipmentIds.remove(i);
                        }
                    }

                } else {
                    //选择
                    item.setFlag("1");
                    equipmentIds.add(item.getId());
                }
                furnitureAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initImageGrid() {
        // The same 10dp value is used as the gap between cells and as the padding around the grid.
        final int space = NavigationBarUtils.dpToPx(mContext, 10.0F);
        binding.releaseFilesGv.setHorizontalSpacing(space);
        binding.releaseFilesGv.setVerticalSpacing(space);
        binding.releaseFilesGv.setPadding(space, space, space, space);
        binding.releaseFilesGv.setNumColumns(4);

        // Four columns leave three gaps plus padding on both sides, five spaces in all: on a
        // 1080px screen with a 30px space, (1080 - 90 - 60) / 4 = 232px, used for both width and
        // height.
        itemHeight = itemWidth = (NavigationBarUtils.getScreenWidth(mContext) - space * 3 - space * 2) / 4;

        // The grid starts with one empty item, the add placeholder.
        final ForumPublishContentImgsItem item = new ForumPublishContentImgsItem();
        imageItems.add(item);

        imageAdapter = new PublishImageAdapter(this, imageItems, new IntPair(itemWidth, itemHeight));
        imageAdapter.setOnDeleteClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete view carries its item in the tag under R.id.selected_view, so removal
                // goes by object, not by position.
                removeItem((ForumPublishContentImgsItem) v.getTag(R.id.selected_view));
            }
        });

        binding.releaseFilesGv.setAdapter(imageAdapter);

        binding.releaseFilesGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View convertView, int position, long id) {
                closeKeyBoard(); // 关闭软键盘
                final ForumPublishContentImgsItem item = (ForumPublishContentImgsItem) imageAdapter.getItems().get(position);
                // Only the placeholder has no local path, so tapping it opens the source menu; any
                // other tap opens the previewer at that position.
                if (TextTimeUtils.isEmptyOrNull(item.getLocalPic())) {// 添加
                    showPhotoSourceDialog();
                } else {// 打开图片或视频预览
                    previewImages(imageItems, position);
                }
            }
        });
        // Shows the empty-state layout instead of the grid while only the placeholder is present.
        refreshMediaGrid();
    }

    /**
     * 收起更多设置
     */
    private void collapseMoreFields() {
        // Matches the collapsed branch of toggleMoreFields, so the first tap on the header expands
        // the extra fields.
        binding.housesellReleaseOptionLy.setVisibility(View.GONE);
        binding.housesellReleaseOptionTitleIv.setImageResource(R.mipmap.expand_down_img);
        binding.housesellReleaseMb.setVisibility(View.VISIBLE);
        binding.housesellReleaseOptionTitleLabel.setText("展开更多");
    }

    private void initPromotionSwitch() {
        // Without the feature flag checked in hasBatteryAbout the whole promotion row is hidden
        // and left off.
        if (!hasBatteryAbout()) {
            binding.housesellReleaseBatteryLy.setVisibility(View.GONE);
            binding.housesellReleaseBatteryTogle.setOpened(false);
        } else {
            //用户获得了推广功能权限
            binding.housesellReleaseBatteryTogle.setOpened(false);
            // The switch is driven by hand: turning it on always opens it, while turning it off is
            // refused when the screen came from a promotion entry and otherwise also drops
            // batteryEntity.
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
                        batteryEntity = null;
                    }

                }
            });
            // Coming from a promotion entry, the switch starts opened and cannot be closed.
            if (fromBattery) {
                binding.housesellReleaseBatteryTogle.toggleSwitch(true);
                binding.housesellReleaseBatteryTogle.setOpened(true);
            }
        }
    }

    private void initPromotionList() {
        // Built on each 4889 reply after promotionList has been replaced, so the adapter always
        // wraps the freshest plan list.
        promotionAdapter = new PromotionPlanAdapter(mContext, promotionList);
        binding.plan.promotionPlanList.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        binding.plan.promotionPlanList.setAdapter(promotionAdapter);
        promotionAdapter.setListener(new PromotionPlanAdapter.OnSelectListener() {

            @Override
            public void onSelect(int position, boolean isCheck) {
                // Picking a plan also closes the custom panel and clears promoteChecked, so only
                // one promotion mode is active at a time.
                if (isCheck) {
                    promotionIndex = position;
                } else {
                    promotionIndex = -2;
                }

                if (binding.plan.customPlanContentLayout.getVisibility() == View.VISIBLE) {
                    promoteChecked = false;
                    binding.plan.customPlanSelectIv.setImageResource(R.mipmap.takeaway_order_normal);
                    binding.plan.customPlanContentLayout.setVisibility(View.GONE);
                }
            }

        });

    }

    private void requestLocation() {
        // With permission granted the location is fetched at once; its result only fills the
        // location field used in submitPublish.
        if (PermissionUtils.hasLocationPermission(this)) {
            LocationUtils.locate(mContext, new LocationUtils.LocationCallback() {
                @Override
                public void Success(TencentLocation tencentLocation) {
                    location = tencentLocation;
                }

                @Override
                public void Error() {
                }
            });
        } else {
            // 距离上次申请定位权限超过一天才再次申请
            long lastTime = AppPrefs.getInstance().getLocationRequestTime();
            // 86400000 ms is 24 hours, and both outcomes store the request time, so after a
            // refusal the prompt stays away for a day.
            if (System.currentTimeMillis() - lastTime > 86400000L) {
                PermissionUtils.requestLocation(this, 1, "获取您的当前位置以便于为您推荐周边生活服务",
                        new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onFailed() {
                        AppPrefs.getInstance().setLocationRequestTime(System.currentTimeMillis());
                    }

                    @Override
                    public void onSuccess() {
                        AppPrefs.getInstance().setLocationRequestTime(System.currentTimeMillis());
                        LocationUtils.locate(mContext, new LocationUtils.LocationCallback() {
                            @Override
                            public void Success(TencentLocation tencentLocation) {
                                location = tencentLocation;
                            }

                            @Override
                            public void Error() {
                            }
                        });
                    }
                });
            }
        }
    }

    /**
     * count is how many more photos fit, for example 10 - 3 = 7 when three are already chosen; the
     * picked files go to resultForImages.
     */
    private void choosePhotos(int count) {
        PermissionUtils.requestStorage(this, "上传图片需要您授权系统相册权限", new PermissionUtils.PermissionCallback() {
            @Override
            public void onSuccess() {
                new PhotoSelectDialog(mContext, count, new PhotoSelectDialog.OnPhotosSelectedListener() {
                    @Override
                    public void onGetSuccess(List list) {
                        resultForImages(list);
                    }
                }).show();
            }

            @Override
            public void onFailed() {
            }
        });
    }

    private void setFurnitureList(List list) {
        // Refills furnitureList in place and resets every entry's flag to null, so earlier
        // selections and equipmentIds are both discarded; a null or empty input leaves the list
        // empty.
        List current = furnitureList;
        if (current != null) {
            current.clear();
            equipmentIds.clear();
        }
        if (list != null && !list.isEmpty()) {
            for (AppHouseEquipmentEntity entity : (List<AppHouseEquipmentEntity>) list) {
                entity.setFlag(null);
            }
            furnitureList.addAll(list);
        }
    }

    /**
     * 带权限检测的拍照操作
     */
    private void camera() {
        // The camera result comes back to onActivityResult under request code 1.
        PermissionUtils.requestCamera(this, "拍照需要您授权系统相机权限", new PermissionUtils.PermissionCallback() {
            @Override
            public void onSuccess() {
                File dir = StorageUtils.getPhotoDir(mContext, false);
                if (dir != null) {
                    Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                    // The path is kept in cameraImagePath because the camera app writes straight
                    // to this file, and onActivityResult reads it back from the field.
                    String fileName = System.currentTimeMillis() + ".png";
                    File file = new File(dir, fileName);
                    cameraImagePath = file.getPath();
                    intent.putExtra("output",
                            Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                                    ? FileProvider.getUriForFile(mContext, "com.talsara.wodeshaoyang.provider", file)
                                    : Uri.fromFile(file));
                    startActivityForResult(intent, 1);
                } else {
                    AppToast.showShort(mContext, Messages.noStorage());
                }
            }

            @Override
            public void onFailed() {
            }
        });
    }

    private String createFileName(int width, int height) {
        // The random part is in 1000 to 9999: Math.random() is in [0, 1), times 9 plus 1 is in [1,
        // 10), times 1000 and truncated gives four digits; an 800x600 cover yields
        // <millis>_4521_800_600.png.
        int random = (int) ((Math.random() * 9.0 + 1.0) * 1000.0);
        return System.currentTimeMillis() + "_" + random + "_" + width + "_" + height + ".png";
    }

    private String createVideoFileName(String fileKey, long duration, long length, int width, int height) {
        // Duration is divided by 1000 and length by 1024: a 15500 ms clip of 2097152 bytes with a
        // 720x1280 cover gives <millis>_15_2048_720_1280.mp4.
        return System.currentTimeMillis() + "_" + duration / 1000L + "_" + length / 1024L + "_" + width + "_" + height + ".mp4";
    }

    /**
     * Entries with an empty id or id "0" are left out; the current areaEt tag is passed as the
     * selection, and a pick becomes the new tag that submitPublish reads.
     */
    private void showDistrictMenu(List list) {
        if (list != null && !list.isEmpty()) {
            final OMenuItem tag = (OMenuItem) binding.areaEt.getTag();
            final List<OMenuItem> districts = new ArrayList<OMenuItem>();
            for (AppUsedDistrictEntity entity : (List<AppUsedDistrictEntity>) list) {
                if (!TextTimeUtils.isEmptyOrNull(entity.getId()) && !"0".equals(entity.getId())) {
                    OMenuItem item = new OMenuItem();
                    item.setId(entity.getId());
                    item.setName(entity.getName());
                    districts.add(item);
                }
            }
            MenuDialog menuDialog = new MenuDialog(mContext, districts, tag);
            menuDialog.show();
            menuDialog.setMenuListener(new MenuDialog.MenuItemListener() {

                @Override
                public void onTablewareBack(OMenuItem item) {
                    binding.areaEt.setTag(item);
                    binding.areaEt.setText(item.getName());
                }
            });
        } else {
            // An empty list only shows a toast; showDistrictPicker reloads the parameters itself
            // when its cached list is empty.
            AppToast.showShort(mContext, "暂无区域数据");
        }
    }

    private void dismissCustomProcessDialog() {
        Dialog dialog = processDialog;
        // Checking for null and showing lets this run when no progress dialog was ever created.
        if (dialog != null && dialog.isShowing()) {
            processDialog.dismiss();
        }
    }

    /**
     * Every call builds a new dialog and stores it in processDialog, and touches outside it do not
     * close it.
     */
    private void showCustomProcessDialog() {
        (processDialog = new ProgressDialog2(this)).setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
        processDialog.setCanceledOnTouchOutside(false);
        processDialog.show();
    }

    /**
     * Shown on every back action, since isUpdateInfo returns true; the first callback closes the
     * dialog and the screen, the second only the dialog.
     */
    private void showDelDialog() {
        Dialog dialog = delDialog;
        if (dialog != null && dialog.isShowing()) {
            delDialog.dismiss();
        }
        delDialog = DialogUtils.Dialogs.confirmInfoEditSave(mContext, new VoidCallback() {
            @Override
            public void onCallBack() {
                delDialog.dismiss();
                ShopTransferReleaseActivity.this.finish();
            }
        }, new VoidCallback() {
            @Override
            public void onCallBack() {
                delDialog.dismiss();
            }
        });
    }

    private void showPostFailureDialog(final UploadItem item) {
        Dialog dialog = postFailDialog;
        if (dialog != null && dialog.isShowing()) {
            postFailDialog.dismiss();
        }
        (postFailDialog = DialogUtils.Dialogs.showPostErrorDialog(mContext, new VoidCallback() {
            @Override
            public void onCallBack() {
                // 重试上传任务
                if (ShopTransferReleaseActivity.this.isNetwork()) {
                    postFailDialog.dismiss();
                    showCustomProcessDialog();
                    processDialog.reset();
                    TaskInfoEntity entity = TaskInfoDB.getInstance(ShopTransferReleaseActivity.this)
                            .queryObjByTaskId(item.getTaskId(), item.getUserId(), item.getType());
                    goupload(entity);
                }
            }
        }, new VoidCallback() {
            @Override
            public void onCallBack() {
                // Giving up closes the dialog and leaves the screen; the post itself was already
                // created by the earlier reply.
                postFailDialog.dismiss();
                ShopTransferReleaseActivity.this.finish();
            }
        })).setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true for the back key consumes it, so the back key does not close this
                // dialog.
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
    }

    private void postFailure(UploadItem item) {
        dismissCustomProcessDialog();
        showPostFailureDialog(item);
    }

    /**
     * Called when the upload task reports status 2; the progress dialog closes first.
     */
    private void postSuccess(PublishSetBean bean) {
        dismissCustomProcessDialog();
        BatteryPublishEntity entity = batteryEntity;
        // With a promotion pending the user goes to payment; otherwise to the success screen with
        // infotype 8, the title and, when the service returned one, its status; the screen
        // finishes in every case.
        if (entity != null) {
            InformationBatteryPayActivity.start(mActivity, entity);
        } else {
            ForumPostEntity post = postEntity;
            if (post != null) {
                post.setInfotype(8);
                postEntity.setInfotypeName(title);
                if (bean != null) {
                    postEntity.setStatus(bean.status);
                }
                InformationReleaseSuccessActivity.launch(mContext, postEntity);
            }
        }
        finish();
    }

    private void goupload(TaskInfoEntity entity) {
        // The task travels as an extra to UploadImgService; uploadReceiver handles the broadcasts
        // whose task id and type match.
        Intent intent = new Intent(this, UploadImgService.class);
        intent.putExtra("com.talsara.wodeshaoyang.INTNET_PARAM_DATA_TASKID", entity);
        startService(intent);
    }

    private void showPublishCount(InformationReleaseUserBuyBean buyInfo) {
        // The tip is hidden first and shown only for a known state: an endtime above 0 is in
        // seconds and is multiplied by 1000 for formatDate, otherwise a publish_num of 0 or more
        // is shown as a count, and a negative count keeps the tip hidden.
        binding.tip.tipLayout.setVisibility(View.GONE);
        this.buyInfo = buyInfo;
        if (buyInfo != null) {
            if (buyInfo.endtime > 0L) {
                binding.tip.tipLayout.setVisibility(View.VISIBLE);
                String text = getString(R.string.information_releasecount_tip1_label, DateUtils2.formatDate(buyInfo.endtime * 1000L));
                binding.tip.releaseTipLabel.setText(text);
            } else if (buyInfo.publish_num >= 0) {
                binding.tip.tipLayout.setVisibility(View.VISIBLE);
                String text = getString(R.string.information_releasecount_tip_label, "" + buyInfo.publish_num);
                binding.tip.releaseTipLabel.setText(text);
            }
        }
    }

    /**
     * 先上传视频封面，再上传视频
     */
    private void uploadVideoCover(final ForumPublishContentImgsItem item, final InformationHouseSalePublishParamsEntity params) {
        // Clears the progress left by any earlier upload before the cover starts.
        processDialog.reset();
        // ImageUploader is one shared instance with one listener slot; uploadVideo replaces this
        // listener, so the video starts only from this listener's success branch.
        final ImageUploader uploader = ImageUploader.getInstance();
        uploader.setUploadListener(new ImageUploader.UploadListener() {
            @Override
            public void initUpload(int total) {
                // Each UI step is skipped once the screen is destroyed, since the upload can
                // outlive it.
                if (!ShopTransferReleaseActivity.this.isDestoryed()) {
                    imageTotal = total;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            processDialog.setMessage("正在上传图片" + StorageUtils.formatSize(total, true));
                        }
                    });
                }
            }

            @Override
            public void onUploadError(String error) {
                dismissCustomProcessDialog();
                AppToast.showShort(mContext, Messages.submitFailed());
            }

            @Override
            public void onUploadFailed(int code) {
                dismissCustomProcessDialog();
                AppToast.showShort(mContext, Messages.submitFailed());
            }

            @Override
            public void onUploadProcess(int uploaded) {
                if (!ShopTransferReleaseActivity.this.isDestoryed()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (imageTotal > 0) {
                                // Progress is the percent of bytes sent, e.g. 512000 of 2048000
                                // gives 25.
                                int progress = (int) (uploaded * 100.0F / imageTotal);
                                processDialog.setProgress(progress);
                            }
                        }
                    });
                }
            }

            @Override
            public void onUploadSucced(String result) {
                Logger.logInfo(result);
                if (!ShopTransferReleaseActivity.this.isDestoryed()) {
                    if ("1".equals(result)) {
                        // The public URL is rebuilt from the same date and img_name values sent as
                        // upload parameters, read back from the uploader.
                        String thumbUrl = UploadPaths.imageHost() + (String) uploader.getParams().get("date") + "/" + (String) uploader.getParams().get("img_name");
                        ForumPublishContentImgsItem cover = item;
                        if (cover != null) {
                            cover.setThbpic(thumbUrl);
                            uploadVideo(item, params);
                        }
                    } else {
                        dismissCustomProcessDialog();
                        AppToast.showShort(mContext, Messages.submitFailed());
                    }
                }
            }
        });
        Map map = new HashMap<>();
        map.put("account_id", String.valueOf(ServerIds.appIdA));
        map.put("fr", "chat_file_specified");
        map.put("subdir", "share");
        map.put("check", "nocheck");
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the bounds are decoded, so the cover's width and height go into the file name
        // without loading its pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(item.getLocalthbPic(), options);
        map.put("img_name", createFileName(options.outWidth, options.outHeight));
        map.put("date", DateUtils2.currentDateString());
        map.put("dir", BaseApplication.getInstance().getHomeResult().getAbout().folder);
        uploader.uploadImage(item.getLocalthbPic(), "Filedata", UploadPaths.imageUploadUrl(), map);
    }

    private void uploadVideo(final ForumPublishContentImgsItem item, final InformationHouseSalePublishParamsEntity params) {
        // Reset so the progress check stays off until initUpload reports the new total.
        videoTotal = 0;
        final ImageUploader uploader = ImageUploader.getInstance();
        uploader.setUploadListener(new ImageUploader.UploadListener() {
            @Override
            public void initUpload(int total) {
                videoTotal = total;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        processDialog.setMessage("正在上传视频" + StorageUtils.formatSize(total, true));
                    }
                });
            }

            @Override
            public void onUploadError(String error) {
                dismissCustomProcessDialog();
                AppToast.showShort(mContext, Messages.submitFailed());
            }

            @Override
            public void onUploadFailed(int code) {
                dismissCustomProcessDialog();
                AppToast.showShort(mContext, Messages.submitFailed());
            }

            @Override
            public void onUploadProcess(int uploaded) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (videoTotal > 0) {
                            int progress = (int) (uploaded * 100.0F / videoTotal);
                            processDialog.setProgress(progress);
                        }
                    }
                });
            }

            @Override
            public void onUploadSucced(String result) {
                if (!ShopTransferReleaseActivity.this.isDestoryed()) {
                    if ("1".equals(result)) {
                        // The video URL is rebuilt from the date and video_name parameters; both
                        // URLs then go on the params and the listing is created, with the reply
                        // handled under request type 524292.
                        String videoUrl = UploadPaths.videoHost() + (String) uploader.getParams().get("date") + "/" + (String) uploader.getParams().get("video_name");
                        item.setPic(videoUrl);
                        params.setVideoUrl(item.getPic());
                        params.setVideoFGUrl(item.getThbpic());
                        submitShopRent(params);
                    } else {
                        dismissCustomProcessDialog();
                        AppToast.showShort(mContext, Messages.submitFailed());
                    }
                }
            }
        });
        Map map = new HashMap<>();
        map.put("account_id", String.valueOf(ServerIds.appIdA));
        map.put("fr", "bbs_video_specified");
        map.put("subdir", "bbsv");
        map.put("check", "nocheck");
        String fileKey = GifUtils.fileHash(item.getLocalPic());
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // The width and height in the video name come from the cover image, not from the video
        // file.
        BitmapFactory.decodeFile(item.getLocalthbPic(), options);
        File file = new File(item.getLocalPic());
        map.put("video_name", createVideoFileName(fileKey, item.getVtime(), file.length(), options.outWidth, options.outHeight));
        map.put("date", DateUtils2.currentDateString());
        map.put("dir", BaseApplication.getInstance().getHomeResult().getAbout().folder_video);
        uploader.uploadVideo(item.getLocalPic(), "Filedata", UploadPaths.videoUploadUrl(), map, false);
    }

    /**
     * Counts photos only; placeholders with no path and .mp4 or .MP4 files are skipped, so the
     * ten-photo cap leaves the video out.
     */
    private int countValidImages(List imgs) {
        int total = 0;
        if (imgs != null && !imgs.isEmpty()) {
            Iterator iter = imgs.iterator();
            while (iter.hasNext()) {
                final ForumPublishContentImgsItem item = (ForumPublishContentImgsItem) iter.next();
                if (isPhotoItem(item)) {
                    total++;
                }
            }
        }
        return total;
    }

    /**
     * An item is a photo when it has a local path that does not end in .mp4 or .MP4; the
     * placeholder is neither photo nor video.
     */
    private boolean isPhotoItem(ForumPublishContentImgsItem item) {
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
     * Returns a new list of photo items in grid order; the video is left out because it goes
     * through ImageUploader instead of UploadImgService.
     */
    private List getValidImageItems() {
        List imgs = null;
        if (imageItems != null) {
            imgs = new ArrayList();
            Iterator iter = imageItems.iterator();
            while (iter.hasNext()) {
                final ForumPublishContentImgsItem item = (ForumPublishContentImgsItem) iter.next();
                if (isPhotoItem(item)) {
                    imgs.add(item);
                }
            }
        }
        return imgs;
    }

    private int countVideoItems(List imgs) {
        int total = 0;
        if (imgs != null && !imgs.isEmpty()) {
            Iterator iter = imgs.iterator();
            while (iter.hasNext()) {
                final ForumPublishContentImgsItem item = (ForumPublishContentImgsItem) iter.next();
                if (isVideoItem(item)) {
                    total++;
                }
            }
        }
        return total;
    }

    /**
     * Returns the first video in grid order, or null when there is none.
     */
    private ForumPublishContentImgsItem findFirstVideoItem(List imgs) {
        if (imgs != null && !imgs.isEmpty()) {
            Iterator iter = imgs.iterator();
            while (iter.hasNext()) {
                final ForumPublishContentImgsItem item = (ForumPublishContentImgsItem) iter.next();
                if (isVideoItem(item)) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * 保存上传任务及图片记录，并启动上传服务
     */
    private void uploadLocalMedia(String postId, boolean asyncFlag) {
        // Nothing is saved or started when there are no photos.
        List validImages = getValidImageItems();
        if (validImages != null && !validImages.isEmpty()) {
            processDialog.reset();
            // taskId is set before the service starts, so broadcasts for this post already pass
            // the receiver's filter.
            taskId = postId;
            TaskInfoEntity task = new TaskInfoEntity();
            task.setStarttime(System.currentTimeMillis());
            task.setTaskId(postId);
            task.setTaskInfo(binding.housesellReleaseTitleTv.getText().toString().trim());
            task.setStarttime(System.currentTimeMillis());
            task.setUserId(user.id);
            task.setTasktype(TaskType.SHOPTRANS.getCode());
            task.setTaskStatus(0);
            // One task row with status 0 and one image row per photo, all keyed by the post id,
            // are saved before goupload, so a retry can rebuild the task from the database.
            TaskInfoDB.getInstance(this).save(task);
            for (ForumPublishContentImgsItem item : (List<ForumPublishContentImgsItem>) validImages) {
                if (!TextTimeUtils.isEmptyOrNull(item.getLocalPic())) {
                    UploadImgEntity img = new UploadImgEntity();
                    img.setLocalPic(item.getLocalPic());
                    img.setLocalThumbPic(item.getLocalthbPic());
                    img.setServerPicUrl(item.getPic());
                    img.setServerThumbPicUrl(item.getThbpic());
                    img.setPh(item.getPh());
                    img.setPw(item.getPw());
                    img.setTime(System.currentTimeMillis());
                    img.setRecordeId(postId);
                    img.setUploadStatus(0);
                    img.setRecordeType(TaskType.SHOPTRANS.getCode());
                    ImgUploadDB.getInstance(this).save(img);
                }
            }
            goupload(task);
        }
    }

    private void previewImages(final List imgs, int idx) {
        // idx is a position in imageItems; it lines up with the PhotoItem list because the only
        // item skipped, the placeholder, sits at the end.
        if (imgs != null && imgs.size() > idx) {
            final List photos = new ArrayList<PhotoItem>();
            Iterator iter = imgs.iterator();
            while (iter.hasNext()) {
                ForumPublishContentImgsItem item = (ForumPublishContentImgsItem) iter.next();
                if (!TextTimeUtils.isEmptyOrNull(item.getLocalPic())) {
                    PhotoItem photo = new PhotoItem();
                    // Videos get type 1 with their cover as the url; photos get type 0 with the
                    // thumbnail as thb_url.
                    if (isVideoItem(item)) {
                        photo.setType(1);
                        photo.setVideo(item.getLocalPic());
                        photo.setUrl(item.getLocalthbPic());
                    } else {
                        photo.setType(0);
                        photo.setUrl(item.getLocalPic());
                        photo.setThb_url(item.getLocalthbPic());
                    }
                    photos.add(photo);
                }
            }
            VideoPictureBrowseActivity.start(mContext, photos, idx, false);
        }
    }

    private void showPhotoSourceDialog() {
        Dialog dialog = photoDialog;
        if (dialog != null && dialog.isShowing()) {
            photoDialog.dismiss();
        }
        BottomMenuDialog.Builder builder = new BottomMenuDialog.Builder(mContext);
        builder.addItem(getResources().getString(R.string.dialog_item_photo_tag1), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Photo picking and the camera both stop at ten photos; the video is not counted.
                if (countValidImages(imageItems) >= 10) {
                    AppToast.showShort(mContext, "最多只能上传10张图片");
                    return;
                }
                // Only the remaining room is offered to the picker, so the selection cannot push
                // the photo count past ten.
                choosePhotos(10 - countValidImages(imageItems));
                photoDialog.dismiss();
            }
        });
        builder.addItem(getResources().getString(R.string.dialog_item_take_video_tag), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recording is refused once one video is in the grid.
                if (countVideoItems(imageItems) >= 1) {
                    AppToast.showShort(mContext, "只能上传1个视频");
                } else {
                    photoDialog.dismiss();
                    PermissionUtils.requestCamera(ShopTransferReleaseActivity.this, "录制视频需要您授权系统相机",
                            new PermissionUtils.PermissionCallback() {
                        @Override
                        public void onSuccess() {
                            GardenVideoSecretMainActivity.launcher(mActivity, 5);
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
                if (countValidImages(imageItems) >= 10) {
                    AppToast.showShort(mContext, "最多只能上传10张图片");
                    return;
                }
                camera();
                photoDialog.dismiss();
            }
        });
        (photoDialog = builder.create()).show();
    }

    /**
     * The reply arrives in dispatchNetResponse under request type 524292.
     */
    private void submitShopRent(InformationHouseSalePublishParamsEntity entity) {
        HouseRequestHelper.shopRentCreate(this, entity);
    }

    /**
     * 校验输入并提交
     */
    private void submitPublish() {
        // Checks run in screen order and each failure returns after its toast, so only the first
        // problem is reported.
        if (user.forbid == 1) {
            AppToast.showShort(mActivity, Messages.accountForbidden());
            return;
        }
        // Size 1 means the grid holds only the add placeholder.
        if (imageItems.size() <= 1) {
            AppToast.showShort(mContext, "请至少上传一张图片");
            return;
        }
        final HouseVillageBean village = (HouseVillageBean) binding.addressEt.getTag();
        if (village == null) {
            AppToast.showShort(mContext, "请填写小区/地址");
            return;
        }
        String areaId;
        // A village with an id carries its own district, so an area pick is required only for an
        // address without one.
        if (TextTimeUtils.isEmptyOrNull(village.getId())) {
            OMenuItem area = (OMenuItem) binding.areaEt.getTag();
            if (area == null) {
                AppToast.showShort(mContext, "请选择区域");
                return;
            }
            areaId = area.getId();
        } else {
            areaId = null;
        }
        String houseArea = binding.housesellReleaseRoomareaEt.getText().toString().trim();
        if (TextTimeUtils.isEmptyOrNull(houseArea)) {
            AppToast.showShort(mContext, "请填写面积");
            return;
        }
        String price = binding.housesellReleaseTotalpriceEt.getText().toString().trim();
        String titleText = binding.housesellReleaseTitleTv.getText().toString().trim();
        if (TextTimeUtils.isEmptyOrNull(titleText)) {
            AppToast.showShort(mContext, "请填写标题");
            return;
        }
        if (titleText.length() < 5) {
            AppToast.showShort(mContext, "标题字数不足5字");
            return;
        }
        // Ensures an object exists for the plan and custom paths to fill before the switch on
        // promotionIndex.
        if (batteryEntity == null) {
            batteryEntity = new BatteryPublishEntity();
        }
        // promotionIndex picks one of three paths: -2 drops batteryEntity so nothing is paid, a
        // valid plan index copies that plan, and anything else, normally -1, checks the custom
        // amount and count.
        if (promotionIndex == -2) {
            batteryEntity = null;
        } else if (promotionIndex >= 0 && promotionList != null && promotionList.size() > 0
                && promotionList.size() > promotionIndex) {
            // 选择了推广套餐
            PromotionPlanBean plan = (PromotionPlanBean) promotionList.get(promotionIndex);
            if (plan != null) {
                // The plan's count and bounty are parsed from text, so a non-numeric value throws
                // here.
                batteryEntity.setNum(Integer.parseInt(plan.getNum()));
                batteryEntity.setName(plan.getName());
                batteryEntity.setMoney(Double.parseDouble(plan.getBounty()));
                batteryEntity.setOntime(DateUtils2.formatDateTime(System.currentTimeMillis()));
                batteryEntity.setSetid(plan.getId());
            }
        } else {
            // 自定义推广
            String moneyText = binding.plan.priceEt.getText().toString().trim();
            if (TextTimeUtils.isEmptyOrNull(moneyText)) {
                AppToast.showShort(mContext, "请填写推广金额。");
                return;
            }
            String countText = binding.plan.personEt.getText().toString().trim();
            if (TextTimeUtils.isEmptyOrNull(countText)) {
                AppToast.showShort(mContext, "请填写推广人数。");
                return;
            }
            double money;
            try {
                money = Double.parseDouble(moneyText);
            } catch (NumberFormatException e) {
                AppToast.showShort(mContext, "请填写推广金额。");
                return;
            }
            double minMoney;
            // The floor price comes from the classification reply when present, otherwise 0.01.
            if (classificationInfo != null && !TextTimeUtils.isEmptyOrNull(classificationInfo.getMinPrice())) {
                minMoney = Double.parseDouble(classificationInfo.getMinPrice());
            } else {
                minMoney = 0.01;
            }
            int count;
            try {
                count = Integer.parseInt(countText);
            } catch (NumberFormatException e) {
                // An unparsable count becomes Integer.MAX_VALUE, which then fails the 9999999
                // upper bound and shows the range message.
                count = Integer.MAX_VALUE;
            }
            int minCount;
            if (classificationInfo != null && !TextTimeUtils.isEmptyOrNull(classificationInfo.getMinNum())) {
                minCount = Integer.parseInt(classificationInfo.getMinNum());
            } else {
                minCount = 1;
            }
            if (money < minMoney || money > 99999.0) {
                AppToast.showShort(mContext, "支付金额最小为" + minMoney + "，最大为99999。");
                return;
            }
            if (count < minCount || count > 9999999) {
                AppToast.showShort(mContext, "推广人数最小为" + minCount + "，最大为9999999。");
                return;
            }
            double countValue = count;
            double perMoney = money / countValue;
            // BigDecimal keeps the check total >= minMoney * count free of double rounding: with
            // minMoney 0.5 and count 20 the floor is 10, so 10 passes and 9.99 is refused with a
            // message naming 10.
            if (BigDecimal.valueOf(money).compareTo(
                    BigDecimal.valueOf(minMoney).multiply(BigDecimal.valueOf(count))) < 0) {
                Toast.makeText(mContext, "根据您要求的推广人数，支付的金额至少应该是"
                        + NumberFormats.formatMoney("" + countValue * minMoney) + "元哦！", Toast.LENGTH_LONG).show();
                return;
            }
            batteryEntity.setNum(count);
            // The name keeps the total while money holds the per-person amount, e.g. 10 for 20
            // people stores 0.5.
            batteryEntity.setName(money + "元，推广给" + count + "人浏览");
            batteryEntity.setMoney(perMoney);
            batteryEntity.setOntime(DateUtils2.formatDateTime(System.currentTimeMillis()));
        }
        // The agreement check comes after the promotion checks, so a promotion error is reported
        // first.
        if (!binding.checkIv.isChecked()) {
            AppToast.showShort(mContext, Messages.agreementNotChecked());
            return;
        }
        String linkMan = binding.bottom.contactName.getText().toString().trim();
        if (TextTimeUtils.isEmptyOrNull(linkMan)) {
            AppToast.showShort(mContext, "请填写联系人");
            return;
        }
        String linkMobile = binding.bottom.contactMobile.getText().toString().trim();
        if (TextTimeUtils.isEmptyOrNull(linkMobile)) {
            AppToast.showShort(mContext, "请填写电话");
            return;
        }
        OMenuItem source = (OMenuItem) binding.bottom.contactFromEt.getTag();
        if (source == null) {
            AppToast.showShort(mContext, "请选择来源");
            return;
        }
        String linkFrom = source.getId();
        // Floors are joined with a comma only when both are given: 1 and 3 give "1,3", a single
        // value stays alone, and none gives an empty string.
        StringBuffer floor = new StringBuffer();
        String floorFrom = binding.housesellReleaseFloorstartEt.getText().toString().trim();
        String floorTo = binding.housesellReleaseFloorendEt.getText().toString().trim();
        if (!TextTimeUtils.isEmptyOrNull(floorFrom)) {
            if (floor.length() > 0) {
                floor.append(",");
            }
            floor.append(floorFrom);
        }
        if (!TextTimeUtils.isEmptyOrNull(floorTo)) {
            if (floor.length() > 0) {
                floor.append(",");
            }
            floor.append(floorTo);
        }
        String totalFloor = binding.housesellReleaseFloortotalEt.getText().toString().trim();
        // The lot id comes from the tag that showLotTypeMenu sets; an untouched lot field sends
        // null.
        OMenuItem lot = (OMenuItem) binding.housesellReleaseLotTv.getTag();
        String lotId;
        if (lot != null) {
            lotId = lot.getId();
        } else {
            lotId = null;
        }
        String transferFee = binding.housesellReleaseTransferfeeEt.getText().toString().trim();
        String leftDays = binding.housesellReleaseLeftdayEt.getText().toString().trim();
        String description = binding.housesellReleaseDescTv.getText().toString().trim();
        InformationHouseSalePublishParamsEntity entity = new InformationHouseSalePublishParamsEntity();
        if (location != null) {
            entity.setLatitude("" + location.getLatitude());
            entity.setLongitude("" + location.getLongitude());
        }
        // Price, total floors, transfer fee, remaining days and description are optional and sent
        // as typed, possibly empty.
        entity.setEquiIds(equipmentIds);
        entity.setShopRentType(2);
        entity.setTitle(titleText);
        entity.setImgItems(getValidImageItems());
        entity.setVillageId(village.getId());
        entity.setVillageName(village.getName());
        entity.setAreaId(areaId);
        entity.setTotalSalePrice(price);
        entity.setDescription(description);
        entity.setHousearea(houseArea);
        entity.setThe_floor(floor.toString());
        entity.setTotalFloor(totalFloor);
        entity.setLink_man(linkMan);
        entity.setLink_mobile(linkMobile);
        entity.setLink_from(linkFrom);
        entity.setUserid(user.id);
        entity.setLot(lotId);
        entity.setTransferFee(transferFee);
        entity.setLeftDay(leftDays);
        ForumPublishContentImgsItem video = findFirstVideoItem(imageItems);
        // The progress dialog opens before either path, so the upload listeners and the create
        // reply always find one to update or dismiss.
        showCustomProcessDialog();
        if (video != null) {
            uploadVideoCover(video, entity);
        } else {
            submitShopRent(entity);
        }
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initWidget() {
        super.initWidget();

        Logger.logError("===========ShopTransferReleaseActivity============");

        // The title is stored in the title field as well, for the success screen.
        this.setTitle(this.title = getString(R.string.task_type_store_transfer_str));
        setmOnLeftClickListener(new BaseTitleBarActivity2.TitleLeftClickListener() {
            @Override
            public void onClick() {
                // isUpdateInfo returns true, so the title back button always asks for
                // confirmation.
                if (isUpdateInfo()) {
                    showDelDialog();
                } else {
                    ShopTransferReleaseActivity.this.finish();
                }

            }
        });

        ViewStyles.styleCheckBox(binding.checkIv, binding.serveInfoTv);

        // user and fromBattery are read before the init calls that use them: initUserInfo and
        // loadPublishParams read user, and initPromotionSwitch reads fromBattery.
        user = BaseApplication.getInstance().getLoginBean();
        fromBattery = getIntent().getBooleanExtra("fromBattery", false);
        initFurnitureGrid();
        initImageGrid();
        initPromotionSwitch();

        //监听上传服务的任务及图片进度
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK");
        intentFilter.addAction("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_IMG");
        // Registered before any upload can start and unregistered in onDestroy.
        LocalBroadcastManager.getInstance(mContext).registerReceiver(uploadReceiver, intentFilter);

        loadPublishParamsAgain();
        initUserInfo();
        collapseMoreFields();
        requestLocation();
        loadBatterySetList();
        binding.plan.customPlanSelectIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggling the custom panel off returns to no promotion; toggling it on sets -1
                // and passes -1 to the plan adapter's toggleSelection when there are plans.
                if (promoteChecked) {
                    promoteChecked = false;
                    binding.plan.customPlanSelectIv.setImageResource(R.mipmap.takeaway_order_normal);
                    binding.plan.customPlanContentLayout.setVisibility(View.GONE);
                    promotionIndex = -2;
                } else {
                    promoteChecked = true;
                    binding.plan.customPlanSelectIv.setImageResource(R.mipmap.takeaway_order_select);
                    binding.plan.customPlanContentLayout.setVisibility(View.VISIBLE);
                    if (promotionList != null && promotionList.size() > 0) {
                        promotionAdapter.toggleSelection(-1);
                    }
                    promotionIndex = -1;
                }
            }
        });

        binding.quickRelease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches to the quick form with category 8 and the loaded classification, and
                // closes this screen.
                InformationQuickReleaseActivity.launch(ShopTransferReleaseActivity.this.mContext, 8, classificationInfo);
                ShopTransferReleaseActivity.this.finish();
            }
        });

        binding.housesellReleaseBatteryNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the promotion notice popup anchored at the address field.
                openVillagePicker();

            }
        });

        binding.housesellReleaseOptionTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleMoreFields();

            }
        });

        binding.housesellReleaseMb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleMoreFields();

            }
        });

        binding.housesellReleaseVilleageareaLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDistrictPicker();
            }
        });


        binding.housesellReleaseLot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLotTypeMenu();
            }
        });

        binding.serveInfoTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openServerInfo();
            }
        });


        binding.bottom.contactFromLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showContactTypeMenu();
            }
        });

        binding.releaseDefaultLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPhotoSourceDialogEntry();
            }
        });

        binding.addressLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAddressPicker();
            }
        });

        binding.housesellReleasOneKeyFillingTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fillTitleFromFields();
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
                InformationReleaseCountChargeActivity.start22(ShopTransferReleaseActivity.this, 8, 5);
            }
        });
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    public void dispatchNetResponse(String host, int requestType, String response, Object data) {
        // Each case treats host "500" as success and reads data; "-1" shows a network error, and
        // any other host shows the message from the response.
        switch (requestType) {
            case 602118:
                if ("500".equals(host)) {
                    final InformationPublishParamsBean publishParamsBean = (InformationPublishParamsBean) data;
                    if (publishParamsBean != null) {
                        //全局存储发布参数
                        final List<AppHouseEquipmentEntity> furnitureEntities = publishParamsBean.getType();
                        final List<AppUsedDistrictEntity> districtEntities = publishParamsBean.getArea();
                        if (furnitureEntities != null && !furnitureEntities.isEmpty()) {
                            BaseApplication.getInstance().getHomeResult().setShopTransferFurnitureList(furnitureEntities);
                            // Reloading resets every facility flag and clears equipmentIds, so
                            // earlier picks are lost.
                            setFurnitureList(furnitureEntities);
                            furnitureAdapter.notifyDataSetChanged();
                        }
                        if (districtEntities != null && !districtEntities.isEmpty()) {
                            BaseApplication.getInstance().getHomeResult().setDistrictList(districtEntities);
                        }
                        showPublishCount(publishParamsBean.getUset());
                    }
                } else {
                    if ("-1".equals(host)) {
                        AppToast.showShort(mContext, Messages.networkError());
                    } else {
                        AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), response);
                    }
                }
                break;
            case 524292:
                if ("500".equals(host)) {
                    try {
                        postEntity = (ForumPostEntity) data;
                        if (postEntity != null) {
                            // The new post id and type "11" tie the pending promotion to this post
                            // before payment.
                            if (batteryEntity != null) {
                                batteryEntity.setPid(postEntity.getId());
                                batteryEntity.setType("11");
                            }

                            List validImages = getValidImageItems();
                            // 如果有图片则转向上传图片
                            if (validImages != null && !validImages.isEmpty()) {
                                // With photos the progress dialog stays open; the outcome arrives
                                // later through uploadReceiver and ends in postSuccess or
                                // postFailure.
                                uploadLocalMedia(postEntity.getId(), false);
                            } else {
                                // Without photos the listing is already complete, so the reply
                                // itself shows the result and opens payment or the success screen.
                                dismissCustomProcessDialog();

                                if (postEntity != null && "1".equals(postEntity.getStatus())) {
                                    AppToast.showShort(mContext,
                                            Messages.publishSuccessMessage(
                                                    postEntity.getJifen(), postEntity.getEmpiric()));
                                } else if (postEntity != null && "0".equals(postEntity.getStatus())) {
                                    AppToast.showShort(mContext,
                                            Messages.publishSetFailed());
                                }
                                if (batteryEntity != null) {
                                    InformationBatteryPayActivity.start(mActivity, batteryEntity);
                                } else {
                                    if (postEntity != null) {
                                        postEntity.setInfotype(8);
                                        postEntity.setInfotypeName(title);
                                        InformationReleaseSuccessActivity.launch(mContext, postEntity);
                                    }
                                }
                                finish();
                            }

                        } else {
                            dismissCustomProcessDialog();
                            AppToast.showShort(mContext, Messages.publishFailed());
                        }
                    } catch (Exception e) {
                        Logger.logError(e.toString());
                        dismissCustomProcessDialog();
                        AppToast.showShort(mActivity, Messages.submitFailed());
                    }
                } else {
                    if ("-1".equals(host)) {
                        dismissCustomProcessDialog();
                        AppToast.showShort(mContext, Messages.networkError());
                    } else {
                        dismissCustomProcessDialog();
                        AppHelper.showJsonMessageToast(mActivity, Messages.submitFailed(), response);
                        //信息发布次数不够时跳转充值
                        if ("501-11".equals(host)) {
                            InformationReleaseCountChargeActivity.start22(ShopTransferReleaseActivity.this, 4, 4);
                        }
                    }
                }
                break;
            case 4889:
                if ("500".equals(host)) {
                    classificationInfo = (ClassificationInfoBean) data;

                    if (classificationInfo != null) {
                        // The plan list is replaced before initPromotionList builds the adapter on
                        // it.
                        promotionList = classificationInfo.getList();
                        if ("1".equals(classificationInfo.getPromoteFlag())
                                || "1".equals(classificationInfo.getCustomFlag())) {
                            if ("1".equals(classificationInfo.getCustomFlag())) {
                                binding.plan.customPlanLayout.setVisibility(View.VISIBLE);
                            } else {
                                binding.plan.customPlanLayout.setVisibility(View.GONE);
                            }
                        } else {
                            // When neither plans nor custom promotion are enabled, the whole
                            // promotion row is hidden.
                            binding.housesellReleaseBatteryLy.setVisibility(View.GONE);
                        }
                    }

                    initPromotionList();

                } else {
                    if ("-1".equals(host)) {
                        AppToast.showShort(mContext, Messages.networkError());
                    } else {
                        AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), response);
                    }
                }
                break;
            default:
                break;
        }
    }

    // 返回时始终提示确认退出
    private boolean isUpdateInfo() {
        return true;
    }

    private void closeKeyBoard() {
        try {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            Logger.logError(e.toString());
        }
    }

    private void removeItem(final ForumPublishContentImgsItem item) {
        // Removal may leave the list without a placeholder when it had 11 real items, which the
        // scan below repairs.
        imageItems.remove(item);
        if (imageItems.size() < 11) {
            // 没有添加按钮时补一个
            Iterator iter = imageItems.iterator();
            // Stops at the first item with an empty path; if the iterator runs out first, no
            // placeholder exists and one is appended, e.g. removing one of 11 items leaves 10 and
            // an append brings it back to 11.
            do {
                if (!iter.hasNext()) {
                    ForumPublishContentImgsItem addItem = new ForumPublishContentImgsItem();
                    imageItems.add(addItem);
                    break;
                }
            } while (!TextTimeUtils.isEmptyOrNull(((ForumPublishContentImgsItem) iter.next()).getLocalPic()));
        }
        imageAdapter.notifyDataSetChanged();
        refreshMediaGrid();
    }

    private void resultForImages(List list) {
        if (list != null) {
            List newItems = new ArrayList();
            for (int i = 0; i < list.size(); i++) {
                // Only the bounds are decoded, giving width and height for the item and its
                // generated names.
                LocalImageHelper.LocalFile file = (LocalImageHelper.LocalFile) list.get(i);
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(file.getOriginalUri(), options);
                ForumPublishContentImgsItem item = new ForumPublishContentImgsItem();
                item.setColorvalue(ColorHelper.randomColor());
                item.setDescTxtColor(Color.parseColor("#" + ColorHelper.randomColor()));
                item.setLocalPic(file.getOriginalUri());
                item.setLocalthbPic(file.getThumbnailUri());
                item.setPw(options.outWidth);
                item.setPh(options.outHeight);
                LoginBean bean = user;
                // The server names are built here from the position, the user id, a file hash and
                // the size; the thumbnail name is derived from the picture name.
                String picName = AppHelper.buildImageName(i, bean != null ? bean.id : "1001",
                        GifUtils.fileHash(file.getOriginalUri()), options.outWidth, options.outHeight);
                item.setPic(picName);
                item.setThbpic(AppHelper.buildThumbName(picName));
                newItems.add(item);
            }
            // The new items go just before the placeholder, which is then removed and rebuilt:
            // [p1, p2, add] with two picks becomes [p1, p2, n1, n2, add], then [p1, p2, n1, n2],
            // then a new add is appended since 4 < 11.
            ForumPublishContentImgsItem lastItem = (ForumPublishContentImgsItem) imageItems.get(imageItems.size() - 1);
            int index = imageItems.size() - 1;
            ((ForumPublishContentImgsItem) newItems.get(0)).setDesc(lastItem.getDesc());
            ((ForumPublishContentImgsItem) newItems.get(0)).setDescTxtColor(lastItem.getDescTxtColor());
            ((ForumPublishContentImgsItem) newItems.get(0)).setColorvalue(lastItem.getColorvalue());
            imageItems.addAll(index, newItems);
            imageItems.remove(imageItems.size() - 1);
            if (imageItems.size() < 11) {
                ForumPublishContentImgsItem addItem = new ForumPublishContentImgsItem();
                addItem.setColorvalue(ColorHelper.randomColor());
                addItem.setDescTxtColor(Color.parseColor("#" + ColorHelper.randomColor()));
                imageItems.add(addItem);
            }
            // The adapter is attached again so the grid rebuilds from the updated list.
            imageAdapter.setItems(imageItems);
            binding.releaseFilesGv.setAdapter(imageAdapter);
            refreshMediaGrid();
        }
    }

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
            // The clip goes just before the last item, the placeholder, so the placeholder stays
            // last.
            int index = imageItems.size() - 1;
            imageItems.add(index, item);
            // With 10 photos and the placeholder the insert makes 12, so the placeholder at the
            // end is dropped and the list stays at 11.
            if (imageItems.size() > 11) {
                imageItems.remove(imageItems.size() - 1);
            }
            imageAdapter.setItems(imageItems);
            binding.releaseFilesGv.setAdapter(imageAdapter);
            refreshMediaGrid();
        }
    }

    // 有图片时显示图片列表，否则显示添加按钮
    private void refreshMediaGrid() {
        // Any size above 1 means at least one real item besides the placeholder.
        if (imageItems.size() > 1) {
            binding.releaseDefaultLayout.setVisibility(View.GONE);
            binding.releaseFilesGv.setVisibility(View.VISIBLE);
        } else {
            binding.releaseDefaultLayout.setVisibility(View.VISIBLE);
            binding.releaseFilesGv.setVisibility(View.GONE);
        }
    }

    // 根据小区、面积和商铺类型生成标题
    public void fillTitleFromFields() {
        // Joins the filled parts with spaces: village X, area 80 and lot 临街 give "X 80㎡ 临街".
        StringBuffer buffer = new StringBuffer();
        final HouseVillageBean village = (HouseVillageBean) binding.addressEt.getTag();
        if (village != null) {
            buffer.append(village.getName());
        }
        String houseArea = binding.housesellReleaseRoomareaEt.getText().toString().trim();
        if (!TextTimeUtils.isEmptyOrNull(houseArea)) {
            if (buffer.length() > 0) {
                buffer.append(" ");
            }
            buffer.append(houseArea + "㎡");
        }
        String lot = binding.housesellReleaseLotTv.getText().toString().trim();
        if (!TextTimeUtils.isEmptyOrNull(lot)) {
            if (buffer.length() > 0) {
                buffer.append(" ");
            }
            buffer.append(lot);
        }
        // The old title is cleared first, so an empty result leaves the field empty.
        binding.housesellReleaseTitleTv.setText(null);
        if (TextTimeUtils.isEmptyOrNull(buffer.toString())) {
            AppToast.showShort(mContext, "请先填写一点儿信息给点提示嘛");
        } else {
            binding.housesellReleaseTitleTv.setText(buffer.toString());
            EditText titleEt = binding.housesellReleaseTitleTv;
            // The cursor moves to the end so the user can keep typing after the generated title.
            titleEt.setSelection(titleEt.getText().length());
        }
    }

    public void openAddressPicker() {
        // The chosen village returns in onActivityResult under request code 2.
        InformationAddressActivity.start(mActivity, null, 2);
    }


    public void showContactTypeMenu() {
        // The current tag is passed as the selection; a pick replaces both tag and text, and
        // submitPublish sends the tag's id.
        final OMenuItem tag = (OMenuItem) binding.bottom.contactFromEt.getTag();
        List<OMenuItem> tableware = new ArrayList<OMenuItem>();
        OMenuItem about = new OMenuItem();
        about.setName("个人");
        about.setId("0");
        tableware.add(about);
        about = new OMenuItem();
        about.setName("中介");
        about.setId("1");
        tableware.add(about);
        MenuDialog tabledew = new MenuDialog(mContext, tableware, tag);
        tabledew.show();
        tabledew.setMenuListener(new MenuDialog.MenuItemListener() {

            @Override
            public void onTablewareBack(OMenuItem item) {
                binding.bottom.contactFromEt.setTag(item);
                binding.bottom.contactFromEt.setText(item.getName());
            }
        });
    }

    public void showLotTypeMenu() {
        final List<OMenuItem> tableware = new ArrayList<OMenuItem>();
        final String[] strArray = getResources().getStringArray(R.array.shop_lot_type);
        for (int i = 0; i < strArray.length; i++) {
            // Each resource entry holds id and name separated by a comma, parts[0] being the id
            // and parts[1] the name.
            final String[] parts = strArray[i].split(",");
            final OMenuItem type = new OMenuItem();
            type.setName(parts[1]);
            type.setId(parts[0]);
            tableware.add(type);
        }
        final OMenuItem tag = (OMenuItem) binding.housesellReleaseLotTv.getTag();
        MenuDialog tabledew = new MenuDialog(mContext, tableware, tag);
        tabledew.show();
        tabledew.setMenuListener(new MenuDialog.MenuItemListener() {

            @Override
            public void onTablewareBack(OMenuItem item) {
                binding.housesellReleaseLotTv.setText(item.getName());
                binding.housesellReleaseLotTv.setTag(item);
            }
        });
    }

    public void showPhotoSourceDialogEntry() {
        showPhotoSourceDialog();
    }

    public void showDistrictPicker() {
        HouseVillageBean village = (HouseVillageBean) binding.addressEt.getTag();  //选择好的地址
        // District choice is open only when no village with an id is set; with an empty cache the
        // parameters are reloaded instead, which caches the list but opens no menu.
        if (village == null || TextTimeUtils.isEmptyOrNull(village.getId())) {
            List<AppUsedDistrictEntity> list = BaseApplication.getInstance().getHomeResult().getDistrictList();
            if (list != null && !list.isEmpty()) {
                showDistrictMenu(list);
            } else {
                this.loadPublishParams();
            }
        }
    }

    public void openVillagePicker() {
        NoticePopupHelper.showBatteryNotice(mContext, binding.addressEt);
    }

    public void commit() {
        // Logs in again if needed and submits with the account that login returns.
        LoginActivity.loginWithListener(mContext, new LoginCallback() {
            @Override
            public void onLogin(LoginBean loginBean) {
                user = loginBean;
                submitPublish();
            }
        });
    }

    // 展开或收起更多设置
    public void toggleMoreFields() {
        // Expanding hides housesellReleaseMb and collapsing shows it, with the header icon and
        // label switched to match.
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

    //打开网页信息
    public void openServerInfo() {
        Intent intent = new Intent(this, WebViewActivity.class);
        // Opens the service agreement page in the in-app browser with sharing turned off.
        intent.putExtra("uri_key", UrlBuilder.contractUrl());
        intent.putExtra("name", getString(R.string.title_webview_server_info));
        intent.putExtra("shareflag", false);
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; cancelled or failed results fall through with no effect.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case 3:
                        finish();
                        break;
                    case 2:
                        // Request 2 comes from openAddressPicker and carries the chosen village
                        // under "villageEntity".
                        final HouseVillageBean entity = (HouseVillageBean) data.getExtras().getSerializable("villageEntity");  //小区实体
                        if (entity != null) {
                            binding.addressEt.setText(entity.getName());
                            binding.addressEt.setTextColor(getResources().getColor(R.color.gray_23));
                            binding.addressEt.setTag(entity);

                            binding.areaEt.setText(entity.getDistrict());
                            // The area tag is cleared because the village's district now shows as
                            // text; submitPublish asks for an area tag only when the village has
                            // no id.
                            binding.areaEt.setTag(null);
                        }

                        break;

                    case 1: // 照相机
                        // Nothing happens when no camera path was stored.
                        if (cameraImagePath == null) {
                            return;
                        }
                        // The shot is turned into a local file sized to one grid cell and then
                        // goes through the same path as gallery picks.
                        IntPair size = new IntPair();
                        size.setFirst(itemWidth);
                        size.setSecond(itemHeight);
                        List files = new ArrayList();
                        files.add(BitmapUtils.createLocalFile(cameraImagePath, size));
                        resultForImages(files);
                        break;
                    case 4:
                        commit();
                        break;
                    case 5:  //充值发布次数后返回
                        // The result carries the bought count in "cnt"; it is added to the stored
                        // buy info and the tip redrawn, and it is ignored when no buy info was
                        // loaded.
                        int cnt = data.getIntExtra("cnt", 0);
                        if (cnt > 0) {
                            InformationReleaseUserBuyBean info = this.buyInfo;
                            if (info != null) {
                                info.publish_num += cnt;
                                showPublishCount(info);
                            }
                        }
                        break;
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // isUpdateInfo returns true, so back always shows the exit confirmation.
        if (isUpdateInfo()) {
            showDelDialog();
        } else {
            if (processDialog != null && processDialog.isShowing()) {
                return;
            }
            if (postFailDialog != null && postFailDialog.isShowing()) {
                return;
            }
            finish();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initWidget so no broadcast reaches a destroyed screen.
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(uploadReceiver);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // A clip sent through launcherTop arrives here and is added to the media grid.
            EntityVideo video = (EntityVideo) intent.getSerializableExtra("video");
            if (video != null) {
                resultForVideo(video);
            }
        }
    }

    @Override
    public void setRootView() {
        // Assigns binding, which every other method reads.
        setContentView((binding = HouseShopTransferReleaseBinding.inflate(getLayoutInflater())).getRoot());
    }
}
