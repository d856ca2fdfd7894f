/*
 * Runs the form for publishing a shop-rental listing: up to ten photos and one video, village or
 * district, area, rent, floors, lot type, facilities, contact details and an optional paid
 * promotion plan. On creation it requests publish parameters and promotion plans, and
 * dispatchNetResponse fills the facility grid, quota tip and plan list from the replies.
 * submitPublish validates the form in a fixed order. When a video is present it chains cover
 * upload, video upload and then the create request; otherwise it sends the create request
 * directly. A successful create either finishes at once or saves an upload task and starts
 * UploadImgService, whose local broadcasts drive the progress dialog and the final success or
 * retry dialog. imageItems is the shared grid list and keeps an empty add placeholder at its end
 * while there is room.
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

import app.list.adapter.PromotionPlanAdapter;
import app.list.adapter.PublishImageAdapter;
import app.binding.ShopRentalReleaseBinding;
import app.callback.ItemClickCallback;
import app.callback.LoginCallback;
import app.callback.VoidCallback;
import app.config.ServerIds;
import app.dialog.BottomMenuDialog;
import app.dialog.PhotoSelectDialog;
import app.dialog.ProgressDialog2;
import app.adapter2.FacilityAdapter;
import file.FileUtils2;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.BitmapUtils;
import app.util.ColorHelper;
import app.util.DialogHelper;
import app.util.GifUtils;
import helper.ImageUploader;
import app.util.LocationUtils;
import app.util.NumberFormats;
import app.util.PermissionUtils;
import app.util.StorageUtils;
import app.util.UploadPaths;
import app.util.UrlBuilder;
import app.util.ViewStyles;
import app.image.IntPair;
import menu.MenuDialog;
import app.popup.NoticePopupHelper;
import app.prefs.AppPrefs;
import app.strings.Messages;
import app.map.MessageUtils;
import app.util2.DateUtils2;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The static accessors at the bottom of the class let the anonymous listeners and callbacks reach
 * its private state, so most listener bodies go through them instead of touching fields directly.
 */
public class ShopRentalReleaseActivity extends BaseTitleBarActivity2 {
    /** 是否是 电池推广*/
    private boolean fromBattery;
    /**
     * True while the custom promotion plan panel is open. The custom-plan selector flips it, and
     * choosing a preset plan clears it.
     */
    private boolean promoteEnabled = false;
    /**
     * Quota info from the last publish-params reply. It is kept so that a purchase result can add
     * to publish_num and redraw the tip without a new request.
     */
    private InformationReleaseUserBuyBean userBuyBean;
    /**
     * Plans from the promotion reply. selectedPromoteIndex values of 0 and above index into this
     * list, so it must not be replaced without also resetting that index.
     */
    private List promotePlans = new ArrayList();
    /**
     * Supplies the minimum price and minimum people for the custom plan in submitPublish, and is
     * handed on to the quick-release screen.
     */
    private ClassificationInfoBean classificationInfo;
    private PromotionPlanAdapter promotionAdapter;
    /**
     * Promotion choice read by submitPublish. -2 means no promotion, -1 means the custom amount
     * and people count, and 0 or more is a preset plan index. It starts at -2.
     */
    private int selectedPromoteIndex = -2;
    /**
     * The same list object is given to FacilityAdapter, so setFurnitureList clears and refills it
     * in place instead of assigning a new list.
     */
    private List furnitureList;
    private FacilityAdapter facilityAdapter;
    /**
     * Ids of the facilities currently flagged "1". They are sent as equiIds and cleared whenever
     * the facility list is reloaded.
     */
    private List selectedFurnitureIds = new ArrayList();
    /**
     * Backing list of the media grid. Any entry with an empty local path is the add placeholder.
     * The list holds at most maxImageSlots entries, and the placeholder is dropped once real items
     * fill every slot.
     */
    private List imageItems = new ArrayList();
    private static final int maxImageCount = 10;

    PublishImageAdapter imageAdapter;
    ProgressDialog2 progressDialog;
    TencentLocation location;
    private static final int requestCodeImage = 1;
    /**
     * Ten media slots plus one for the add placeholder, which gives 11 entries in all.
     */
    private static final int maxImageSlots = maxImageCount + 1;
    /**
     * Path the camera is told to write to. It is set before the capture intent starts and read
     * back when request code 1 returns.
     */
    private String imagePath;
    /**
     * Id of the published post whose images are uploading. Upload broadcasts that carry a
     * different task id are ignored.
     */
    private String taskId;
    private BottomMenuDialog menuDialog;
    /**
     * Grid cell edge in pixels, computed in initImageGrid. It is also the compression target for
     * camera shots.
     */
    private int imageWidth;
    private int imageHeight;
    private LoginBean loginUser;
    private Dialog delDialog;
    private Dialog postFailDialog = null;
    /**
     * Byte total reported by the uploader when the cover upload starts. It is the divisor for the
     * percentage shown in the progress dialog.
     */
    private int imageUploadTotal;
    private int videoUploadTotal;
    private String typeName;
    /**
     * Result of the create request. It is kept so the success screen can be opened later, after
     * the background image upload reports back.
     */
    private ForumPostEntity postEntity;
    private ShopRentalReleaseBinding binding;
    /**
     * Promotion order. submitPublish fills it, or nulls it for no promotion. The publish reply
     * stamps it with the post id, and while it is non-null the pay screen opens instead of the
     * success screen.
     */
    private BatteryPublishEntity batteryEntity = new BatteryPublishEntity();

    @Override
    public void setRootView() {
        // The binding must exist before initWidget runs, because every widget below is reached
        // through it.
        binding = ShopRentalReleaseBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootView());
    }

    @Override
    public void initData() {
        super.initData();

    }


    @Override
    public void initWidget() {
        super.initWidget();
        Logger.logError("===========ShopRentalReleaseActivity============");
        // typeName serves as the screen title and is also sent to the success screen as the info
        // type name.
        typeName = getString(R.string.task_type_shop_rental_str);
        setTitle(typeName);
        // isUpdateInfoOf returns true, so the title-bar back arrow opens the discard confirmation
        // rather than closing the screen at once.
        setmOnLeftClickListener(new TitleLeftClickListener() {
            @Override
            public void onClick() {
                if (isUpdateInfoOf(ShopRentalReleaseActivity.this)) {
                    showDelDialogFor(ShopRentalReleaseActivity.this);
                } else {
                    finish();
                }
            }
        });

        ViewStyles.styleCheckBox(binding.checkIv, binding.serveInfoTv);
        loginUser = BaseApplication.getInstance().getLoginBean();
        Intent it = getIntent();
        // Read before bindPromoteSwitch, which uses it to decide whether the promotion switch
        // starts on and whether it may be turned off.
        fromBattery = it.getBooleanExtra("fromBattery", false);

        // Both grids are built before any request is sent, because the network replies write into
        // their adapters and lists.
        initFurnitureGrid();
        initImageGrid();
        bindPromoteSwitch();
        //上传
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK");
        filter.addAction("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_IMG");
        LocalBroadcastManager.getInstance(mContext).registerReceiver(uploadReceiver, filter);
        // The publish-params reply fills the facility grid, caches districts and shows the
        // publishing quota tip.
        loadInitialData();
        fillPersonalContact();
        collapseMoreOptions();
        requestLocation();
        // promotionAdapter is created only when this reply arrives in dispatchNetResponse. Until
        // then promotePlans stays the empty initial list.
        loadBatterySetList();

        // Keeps the area field a plain decimal. It allows at most two fraction digits, no bare
        // leading dot, no leading zero before another digit, and no doubled dot. Each setText
        // re-enters this watcher with the shortened text, which then passes the checks.
        binding.roomareaEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Cuts the text to two digits after the point. Example: "12.345" has its point at
                // index 2, and 6-1-2 = 3 is greater than 2, so it is cut to subSequence(0, 5),
                // which is "12.34".
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 2 + 1);
                        binding.roomareaEt.setText(s);
                        binding.roomareaEt.setSelection(s.length());
                    }
                }
                // A lone "." becomes "0.", and the cursor moves past both characters.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    binding.roomareaEt.setText(s);
                    binding.roomareaEt.setSelection(2);
                }

                // "05" is cut back to "0", while "0." is allowed so decimals below one can still
                // be typed.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        binding.roomareaEt.setText(s.subSequence(0, 1));
                        binding.roomareaEt.setSelection(1);
                        return;
                    }
                }
                // Catches two adjacent points. For "1.." the first and last points sit at 1 and 2,
                // so the text is cut to "1.".
                if (s.toString().trim().length() > 2) {
                    int index1=s.toString().trim().indexOf(".");
                    int index2=s.toString().trim().lastIndexOf(".");
                    if((index2-index1==1)){
                        binding.roomareaEt.setText(s.subSequence(0, index2));
                        binding.roomareaEt.setSelection(index2);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Turning the custom plan on sets the index to -1, which makes submitPublish validate the
        // typed amount and people count. Turning it off returns the index to -2, which is no
        // promotion.
        binding.planBinding.customPlanSelectIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getPromoteEnabled(ShopRentalReleaseActivity.this)) {
                    setPromoteEnabled(ShopRentalReleaseActivity.this, false);
                    binding.planBinding.customPlanSelectIv.setImageResource(R.mipmap.takeaway_order_normal);
                    binding.planBinding.customPlanContentLayout.setVisibility(View.GONE);
                    setSelectedPromoteIndex(ShopRentalReleaseActivity.this, -2);
                } else {
                    setPromoteEnabled(ShopRentalReleaseActivity.this, true);
                    binding.planBinding.customPlanSelectIv.setImageResource(R.mipmap.takeaway_order_select);
                    binding.planBinding.customPlanContentLayout.setVisibility(View.VISIBLE);
                    // promotePlans is non-empty only after the promotion reply, and that same
                    // reply creates promotionAdapter, so the adapter is never null here.
                    if (getPromotePlans(ShopRentalReleaseActivity.this) != null && getPromotePlans(ShopRentalReleaseActivity.this).size() > 0) {
                        getPromotionAdapter(ShopRentalReleaseActivity.this).toggleSelection(-1);
                    }
                    setSelectedPromoteIndex(ShopRentalReleaseActivity.this, -1);
                }
            }
        });

        // Hands the loaded classification info to the quick-release flow and closes this form.
        binding.quickRelease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InformationQuickReleaseActivity.launch(mContext, 6, getClassificationInfo(ShopRentalReleaseActivity.this));
                finish();
            }
        });

        binding.batteryNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNoticeClicked();
            }
        });

        // The section title and the mb view both toggle the same collapsible block of extra
        // options.
        binding.optionTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleMoreOptions();
            }
        });

        binding.mb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleMoreOptions();
            }
        });

        binding.villageareaLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDistrictClicked();
            }
        });

        binding.lot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLotTypeMenu();
            }
        });

        binding.bottomBinding.contactFromLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showContactTypeMenu();
            }
        });

        binding.releaseDefaultLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAddPhotoClicked();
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
                openServerInfo();
            }
        });

        binding.oneKeyFillingTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                generateTitle();
            }
        });

        // 发布按钮点击事件
        binding.releaseBtnTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commit();
            }
        });

        binding.tipBinding.addTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InformationReleaseCountChargeActivity.start22(ShopRentalReleaseActivity.this, 8, 5);
            }
        });
    }

    /**
     * 加载发布参数
     */
    private void loadPublishParams() {
        // The reply is handled by the branch of dispatchNetResponse that casts its result to
        // InformationPublishParamsBean. onDistrictClicked calls this again when no districts are
        // cached.
        InformationHelper.getPublishParamsNew(this, 3, 1,1,1,1,0,0,loginUser.id);
    }

    private void loadInitialData() {
        loadPublishParams();
    }

    /**
     * 获取需要上传的图片列表
     * @return 本地图片项列表
     */
    private List getUploadableImages() {
        if (imageItems == null)
            return null;

        List results = new ArrayList<>();
        for (Object imageObj : imageItems) {
            ForumPublishContentImgsItem item = (ForumPublishContentImgsItem) imageObj;
            if (isImageItem(item)) {
                results.add(item);
            }
        }
        return results;
    }

    /**
     * 统计图片项数量（排除视频）
     * @param items 图片项列表
     * @return 图片数量
     */
    private int countNonVideoItems(List items) {
        int count = 0;
        if (items == null || items.isEmpty())
            return count;

        for (Object obj : items) {
            ForumPublishContentImgsItem item = (ForumPublishContentImgsItem) obj;
            if (isImageItem(item)) {
                count++;
            }
        }
        return count;
    }

    /**
     * 判断是否为图片项
     * @param item 图片项
     * @return 是否为图片
     */
    private boolean isImageItem(ForumPublishContentImgsItem item) {
        // Media type comes from the file suffix alone. Only the exact suffixes ".mp4" and ".MP4"
        // mark a video, and the placeholder, with its empty path, is neither a photo nor a video.
        return !TextTimeUtils.isEmptyOrNull(item.getLocalPic())
                && !item.getLocalPic().endsWith(".mp4")
                && !item.getLocalPic().endsWith(".MP4");
    }

    /**
     * 判断是否为视频项
     * @param item 视频项
     * @return 是否为视频
     */
    private boolean isVideoItem(ForumPublishContentImgsItem item) {
        return !TextTimeUtils.isEmptyOrNull(item.getLocalPic())
                && (item.getLocalPic().endsWith(".mp4")
                || item.getLocalPic().endsWith(".MP4"));
    }

    /**
     * 统计视频项数量
     * @param items 媒体项列表
     * @return 视频数量
     */
    private int countVideoItems(List items) {
        // Used to allow at most one video in the grid.
        int count = 0;
        if (items == null || items.isEmpty())
            return count;

        for (Object obj : items) {
            if (isVideoItem((ForumPublishContentImgsItem) obj)) {
                count++;
            }
        }
        return count;
    }

    /**
     * 获取第一个视频项
     * @param items 媒体项列表
     * @return 视频项，如果不存在返回null
     */
    private ForumPublishContentImgsItem findFirstVideoItem(List items) {
        // The source dialog allows one video at most, so the first match is the video that
        // submitPublish uploads.
        if (items == null || items.isEmpty())
            return null;

        for (Object obj : items) {
            ForumPublishContentImgsItem item = (ForumPublishContentImgsItem) obj;
            if (isVideoItem(item)) {
                return item;
            }
        }
        return null;
    }

    /**
     * 打开图片浏览
     * @param items 媒体项列表
     * @param position 当前位置
     */
    private void openPhotoBrowser(List items, int position) {
        // Builds browser entries only for items that have a local path. The placeholder is always
        // the last entry, so the grid position still points at the same media in the browser list.
        // A video entry uses its cover frame as the url.
        if (items == null || items.size() <= position)
            return;

        List photos = new ArrayList<>();
        for (Object obj : items) {
            ForumPublishContentImgsItem item = (ForumPublishContentImgsItem) obj;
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
                photos.add(photoItem);
            }
        }
        VideoPictureBrowseActivity.start(mContext, photos, position, false);
    }

    /**
     * 判断是否需要更新信息
     * @return 是否需要更新信息
     */
    private boolean isUpdateInfo() {
        // Returns true unconditionally, so both back paths always ask before discarding the form.
        return true;
    }

    public void onNoticeClicked() {
        NoticePopupHelper.showBatteryNotice(mContext, binding.addressEt);
    }

    /**
     * 绑定电池推广开关
     */
    private void bindPromoteSwitch() {
        // The promotion section is hidden unless the app config enables it. When the screen was
        // opened for promotion, switching off is reverted at once. Otherwise switching off nulls
        // batteryEntity. submitPublish recreates a null entity, so selectedPromoteIndex is what
        // finally decides whether a promotion is sent.
        if (!isBatteryEnabled()) {
            binding.batteryLy.setVisibility(View.GONE);
            binding.batteryToggle.setOpened(false);
        } else {
            binding.batteryToggle.setOpened(false);
            binding.batteryToggle.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
                @Override
                public void toggleToOff(SwitchView view) {
                    if (isFromBattery(ShopRentalReleaseActivity.this)) {
                        getBinding(ShopRentalReleaseActivity.this).batteryToggle.setOpened(true);
                    } else {
                        getBinding(ShopRentalReleaseActivity.this).batteryToggle.e(false);
                        setBatteryEntity(ShopRentalReleaseActivity.this, null);
                    }
                }

                @Override
                public void toggleToOn(SwitchView view) {
                    getBinding(ShopRentalReleaseActivity.this).batteryToggle.e(true);
                }
            });
            if (fromBattery) {
                binding.batteryToggle.e(true);
                binding.batteryToggle.setOpened(true);
            }
        }
    }

    /**
     * 判断是否启用电池功能
     */
    private boolean isBatteryEnabled() {
        // Each link of the config chain is null-checked, so a missing config simply reads as
        // disabled.
        return BaseApplication.getInstance().getAppConfig() != null
                && BaseApplication.getInstance().getAppConfig().getAbout() != null
                && BaseApplication.getInstance().getAppConfig().getAbout().getIsBattery() == 1;
    }

    private void loadBatterySetList() {
        InformationHelper.getBatterySetList(this);
    }

    /**
     * Prefills the contact from the logged-in user. It also preselects the "个人" source with id
     * "0", matching the first entry of showContactTypeMenu, so the source check in submitPublish
     * passes unless the user changes it.
     */
    private void fillPersonalContact() {
        if (loginUser != null) {
            binding.bottomBinding.contactName.setText(loginUser.nickname);
            binding.bottomBinding.contactMobile.setText(loginUser.mobile);
        }
        OMenuItem contactType = new OMenuItem();
        contactType.setName("个人");
        contactType.setId("0");
        binding.bottomBinding.contactFromEt.setTag(contactType);
        binding.bottomBinding.contactFromEt.setText(contactType.getName());
        ViewStyles.applyTransparentBackground(binding.releaseBtnTv);
    }

    /**
     * Uses a five-column grid built from the cached facility list. Tapping a facility flips its
     * flag between "1" and "0", keeps selectedFurnitureIds in step, and redraws the grid.
     */
    private void initFurnitureGrid() {
        furnitureList = new ArrayList();
        setFurnitureList(BaseApplication.getInstance().getAppConfig().getShopRentFurnitureList());
        facilityAdapter = new FacilityAdapter(mContext, furnitureList);
        binding.supportingFacilitiesGv.setNumColumns(5);
        binding.supportingFacilitiesGv.setAdapter(facilityAdapter);
        facilityAdapter
                .setCallback(new ItemClickCallback() {
                    @Override
                    public void onCallBack(View view, Object data, int position) {
                        AppHouseEquipmentEntity furniture = (AppHouseEquipmentEntity) getFurnitureList(ShopRentalReleaseActivity.this).get(position);
                        if (furniture.getFlag() != null && furniture.getFlag().equals("1")) {
                            furniture.setFlag("0");
                            for (int i = 0; i < getSelectedFurnitureIds(ShopRentalReleaseActivity.this).size(); i++) {
                                if (furniture.getId() == getSelectedFurnitureIds(ShopRentalReleaseActivity.this).get(i)) {
                                    getSelectedFurnitureIds(ShopRentalReleaseActivity.this).remove(i);
                                }
                            }
                        } else {
                            furniture.setFlag("1");
                            getSelectedFurnitureIds(ShopRentalReleaseActivity.this).add(furniture.getId());
                        }
                        getFurnitureAdapter(ShopRentalReleaseActivity.this).notifyDataSetChanged();
                    }
                });
    }

    /**
     * Clears each entity's flag so a freshly loaded list starts with nothing selected. The caller
     * must clear selectedFurnitureIds alongside it, as dispatchNetResponse does.
     */
    private void setFurnitureList(List furniture) {
        if (furnitureList != null)
            furnitureList.clear();
        if (furniture == null || furniture.isEmpty())
            return;

        for (Object obj : furniture) {
            AppHouseEquipmentEntity entity = (AppHouseEquipmentEntity) obj;
            entity.setFlag(null);
        }
        furnitureList.addAll(furniture);
    }

    /**
     * Lays out a four-column grid with equal spacing. Cell width is the screen width minus three
     * inner gaps and two edge paddings, divided by four. Example: a 1080 px screen with 30 px
     * spacing gives (1080 - 90 - 60) / 4 = 232 px square cells.
     */
    private void initImageGrid() {
        int spacing = NavigationBarUtils.dpToPx(mContext, 10);
        binding.releaseFilesGv.setHorizontalSpacing(spacing);// 横向边距
        binding.releaseFilesGv.setVerticalSpacing(spacing);// 纵向边距
        binding.releaseFilesGv.setPadding(spacing, spacing, spacing, spacing);// 四周边距
        binding.releaseFilesGv.setNumColumns(4);// 4列布局
        // 计算缩略图尺寸（每行4列：总宽 - 3个间距 - 两边边距）
        imageWidth = (NavigationBarUtils.getScreenWidth(mContext)
                - 3 * spacing
                - 2 * spacing) / 4;
        imageHeight = imageWidth;

        // 添加初始添加按钮
        ForumPublishContentImgsItem addButton = new ForumPublishContentImgsItem();
        imageItems.add(addButton);

        // 初始化适配器
        imageAdapter = new PublishImageAdapter(this, imageItems, new IntPair(imageWidth, imageHeight));
        imageAdapter.setOnDeleteClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter stores the item on the delete button under the selected_view tag id.
                ForumPublishContentImgsItem entity = (ForumPublishContentImgsItem) v.getTag(R.id.selected_view);
                removeImageItemFor(ShopRentalReleaseActivity.this, entity);
            }
        });
        binding.releaseFilesGv.setAdapter(imageAdapter);

        // 设置点击监听
        binding.releaseFilesGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                hideKeyboardFor(ShopRentalReleaseActivity.this);
                // An empty local path means the tap landed on the placeholder, so the source
                // picker opens. Any other item opens the media browser at that position.
                if (TextTimeUtils.isEmptyOrNull(((ForumPublishContentImgsItem) getImageGridAdapter(ShopRentalReleaseActivity.this).getItems().get(position)).getLocalPic())) {
                    showImageSourceDialogFor(ShopRentalReleaseActivity.this);
                } else {
                    openPhotoBrowserFor(ShopRentalReleaseActivity.this, getImageItemsFor(ShopRentalReleaseActivity.this), position);
                }
            }
        });
        refreshImageGridVisibility();
    }

    /**
     * 移除图片项
     * @param item 要移除的图片项
     */
    private void removeItem(ForumPublishContentImgsItem item) {
        imageItems.remove(item);
        if (imageItems.size() < maxImageSlots) {
            boolean hasAddButton = false;
            for (Object obj : imageItems) {
                ForumPublishContentImgsItem current = (ForumPublishContentImgsItem) obj;
                if (TextTimeUtils.isEmptyOrNull(current.getLocalPic())) {
                    hasAddButton = true;
                    break;
                }
            }

            if (!hasAddButton) {
                ForumPublishContentImgsItem addButton = new ForumPublishContentImgsItem();
                imageItems.add(addButton);
            }
        }
        imageAdapter.notifyDataSetChanged();
        refreshImageGridVisibility();
    }

    /**
     * Initial state of the collapsible options block, which starts closed.
     */
    private void collapseMoreOptions() {
        binding.optionLy.setVisibility(View.GONE);
        binding.optionTitleIv.setImageResource(R.mipmap.expand_down_img);
        binding.mb.setVisibility(View.VISIBLE);
        binding.optionTitleLabel.setText("展开更多");
    }

    /**
     * Choosing a preset plan stores its index, or -2 when the adapter reports it as unused. It
     * also closes the custom-plan panel, so a preset plan and a custom plan are never both active.
     */
    private void initPromotionList() {
        promotionAdapter = new PromotionPlanAdapter(mContext, promotePlans);
        binding.planBinding.promotionPlanList.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        binding.planBinding.promotionPlanList.setAdapter(promotionAdapter);
        promotionAdapter.setListener(new PromotionPlanAdapter.OnSelectListener() {
            @Override
            public void onSelect(int index, boolean isUsePlan) {
                if (isUsePlan) {
                    setSelectedPromoteIndex(ShopRentalReleaseActivity.this, index);
                } else {
                    setSelectedPromoteIndex(ShopRentalReleaseActivity.this, -2);
                }
                if (getBinding(ShopRentalReleaseActivity.this).planBinding.customPlanContentLayout.getVisibility() == View.VISIBLE) {
                    setPromoteEnabled(ShopRentalReleaseActivity.this, false);
                    getBinding(ShopRentalReleaseActivity.this).planBinding.customPlanSelectIv.setImageResource(R.mipmap.takeaway_order_normal);
                    getBinding(ShopRentalReleaseActivity.this).planBinding.customPlanContentLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 添加照片按钮点击
     */
    public void onAddPhotoClicked() {
        showImageSourceDialog();
    }

    /**
     * 区域按钮点击
     */
    public void onDistrictClicked() {
        // 获取小区数据
        HouseVillageBean village = (HouseVillageBean) binding.addressEt.getTag();
        if (village != null && !TextTimeUtils.isEmptyOrNull(village.getId()))
            return;

        List districts = BaseApplication.getInstance().getAppConfig().getDistrictList();
        if (districts == null || districts.isEmpty()) {
            loadPublishParams();
        } else {
            showDistrictDialog(districts);
        }
    }

    public void openAddressPicker() {
        InformationAddressActivity.start(mActivity, null, 2);
    }

    /**
     * 提交发布信息
     */
    public void commit() {
        submitPublish();
    }

    /**
     * 切换更多选项卡展开状态
     */
    public void toggleMoreOptions() {
        // mb is visible only while the block is collapsed. In the expand branch it is set visible
        // and then hidden, so it ends up hidden.
        if (binding.optionLy.getVisibility() == View.VISIBLE) {
            binding.optionLy.setVisibility(View.GONE);
            binding.optionTitleIv.setImageResource(R.mipmap.expand_down_img);
            binding.optionTitleLabel.setText("展开更多");
            binding.mb.setVisibility(View.VISIBLE);
        } else {
            binding.optionLy.setVisibility(View.VISIBLE);
            binding.optionTitleIv.setImageResource(R.mipmap.expand_up_img);
            binding.mb.setVisibility(View.VISIBLE);
            binding.optionTitleLabel.setText("收起更多");
            binding.mb.setVisibility(View.GONE);
        }
    }

    /**
     * Leaves out districts whose id is empty or "0". The current areaEt tag is passed in so the
     * dialog can mark the existing choice.
     */
    private void showDistrictDialog(final List districts) {
        if (districts != null && !districts.isEmpty()) {
            final OMenuItem menu = (OMenuItem) binding.areaEt.getTag();
            List items = new ArrayList();
            for (Object obj : districts) {
                AppUsedDistrictEntity district = (AppUsedDistrictEntity) obj;
                if (!TextTimeUtils.isEmptyOrNull(district.getId()) && !"0".equals(district.getId())) {
                    OMenuItem menuItem = new OMenuItem();
                    menuItem.setId(district.getId());
                    menuItem.setName(district.getName());
                    items.add(menuItem);
                }
            }

            MenuDialog menuDialog = new MenuDialog(mContext, items, menu);
            menuDialog.show();
            menuDialog.setMenuItemListener(new MenuDialog.MenuItemListener() {
                @Override
                public void onTablewareBack(OMenuItem menu) {
                    getBinding(ShopRentalReleaseActivity.this).areaEt.setTag(menu);
                    getBinding(ShopRentalReleaseActivity.this).areaEt.setText(menu.getName());
                }
            });
        } else {
            MessageUtils.showToastText(mContext, "暂无区域数据");
        }
    }


    /**
     * Each entry of the shop_lot_type array must be "id,name". An entry without a comma makes
     * split[1] throw.
     */
    public void showLotTypeMenu() {
        List menus = new ArrayList();
        String[] items = getResources().getStringArray(R.array.shop_lot_type);

        for (int i = 0; i < items.length; i++) {
            String itemStr = String.valueOf(items[i]);
            String[] split = itemStr.split(",");
            OMenuItem menu = new OMenuItem();
            menu.setName(split[1]);
            menu.setId(split[0]);
            menus.add(menu);
        }

        OMenuItem currentMenu = (OMenuItem) binding.lotTv.getTag();
        MenuDialog menuDialog = new MenuDialog(mContext, menus, currentMenu);
        menuDialog.show();
        menuDialog.setMenuItemListener(new MenuDialog.MenuItemListener() {
            @Override
            public void onTablewareBack(OMenuItem selectedMenu) {
                getBinding(ShopRentalReleaseActivity.this).lotTv.setText(selectedMenu.getName());
                getBinding(ShopRentalReleaseActivity.this).lotTv.setTag(selectedMenu);
            }
        });
    }


    /**
     * Offers two fixed sources whose ids "0" and "1" are sent as link_from.
     */
    public void showContactTypeMenu() {
        OMenuItem currentMenu = (OMenuItem) binding.bottomBinding.contactFromEt.getTag();
        List menus = new ArrayList();

        OMenuItem personItem = new OMenuItem();
        personItem.setName("个人");
        personItem.setId("0");
        menus.add(personItem);

        OMenuItem agentItem = new OMenuItem();
        agentItem.setName("中介");
        agentItem.setId("1");
        menus.add(agentItem);

        MenuDialog menuDialog = new MenuDialog(mContext, menus, currentMenu);
        menuDialog.show();
        menuDialog.setMenuItemListener(new MenuDialog.MenuItemListener() {
            @Override
            public void onTablewareBack(OMenuItem selectedMenu) {
                getBinding(ShopRentalReleaseActivity.this).bottomBinding.contactFromEt.setTag(selectedMenu);
                getBinding(ShopRentalReleaseActivity.this).bottomBinding.contactFromEt.setText(selectedMenu.getName());
            }
        });
    }

    /**
     * 打开服务说明页面
     */
    public void openServerInfo() {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("uri_key", UrlBuilder.getServerInfoUrl());
        intent.putExtra("name", getString(R.string.title_webview_server_info));
        intent.putExtra("shareflag", false);
        startActivity(intent);
    }


    /**
     * 处理推广配置、发布结果与发布参数的网络返回
     */
    @Override
    public void dispatchNetResponse(String responseCode, int requestId, String message, Object result) {
        if (requestId != 4889) {
            if (requestId != 524292) {
                if (requestId == 602118) {
                    InformationReleaseUserBuyBean releaseInfo;
                    if ("500".equals(responseCode)) {
                        // Fresh facilities replace both the app-wide cache and the grid, and
                        // earlier selections are dropped. Districts are cached for
                        // onDistrictClicked, and the quota bean updates the tip.
                        InformationPublishParamsBean respEntity = (InformationPublishParamsBean) result;
                        if (respEntity != null) {
                            List furnitureResults = respEntity.getType();
                            List districtResults = respEntity.getArea();
                            if (furnitureResults != null && !furnitureResults.isEmpty()) {
                                BaseApplication.getInstance().getAppConfig().setShopRentFurnitureList(furnitureResults);
                                selectedFurnitureIds.clear();
                                setFurnitureList(furnitureResults);
                                facilityAdapter.notifyDataSetChanged();
                            }
                            if (districtResults != null && !districtResults.isEmpty()) {
                                BaseApplication.getInstance().getAppConfig().setDistrictList(districtResults);
                            }
                            releaseInfo = respEntity.getUset();
                            showUserBuyInfo(releaseInfo);
                        }
                    } else if ("-1".equals(responseCode)) {
                        AppToast.showShort(mContext, Messages.networkError());
                    } else {
                        AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), message);
                    }
                }
            } else if ("500".equals(responseCode)) {
                try {
                    ForumPostEntity publishResult = (ForumPostEntity) result;
                    this.postEntity = publishResult;
                    if (publishResult != null) {
                        // Links the promotion order to the new post so the pay screen can
                        // reference it.
                        if (batteryEntity != null) {
                            batteryEntity.setPid(publishResult.getId());
                            batteryEntity.setType("9");
                        }

                        List uploadList = getUploadableImages();
                        // With no photos to upload, the flow ends here. A status of "1" shows the
                        // points message and "0" shows the review hint, then either the pay screen
                        // or the success screen opens.
                        if (uploadList == null || uploadList.isEmpty()) {
                            dismissCustomProcessDialog();
                            if (postEntity != null && "1".equals(postEntity.getStatus())) {
                                AppToast.showShort(mContext, Messages.publishSuccessMessage(postEntity.getJifen(), postEntity.getEmpiric()));
                            } else if (postEntity != null && "0".equals(postEntity.getStatus())) {
                                AppToast.showShort(mContext, Messages.commentAuditHint());
                            }
                            if (batteryEntity != null) {
                                InformationBatteryPayActivity.start(mActivity, batteryEntity);
                            } else if (postEntity != null) {
                                postEntity.setInfotype(6);
                                postEntity.setInfotypeName(typeName);
                                InformationReleaseSuccessActivity.launch(mContext, postEntity);
                            }
                            finish();
                        } else {
                            // With photos, the progress dialog stays open. The final result comes
                            // from the upload service broadcast handled in uploadReceiver.
                            saveTaskAndUpload(postEntity.getId(), false);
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
            } else if ("-1".equals(responseCode)) {
                dismissCustomProcessDialog();
                AppToast.showShort(mContext, Messages.networkError());
            } else {
                dismissCustomProcessDialog();
                AppHelper.showJsonMessageToast(mActivity, Messages.feedbackSubmitFailed(), message);
                // After the failure toast, this response code also opens the publish-count
                // purchase screen.
                if ("501-11".equals(responseCode)) {
                    InformationReleaseCountChargeActivity.start22(this, 3, 4);
                }
            }
        } else if ("500".equals(responseCode)) {
            // A classification with neither flag "1" hides the whole promotion section. With
            // customFlag "1" the custom-plan row is shown. The plan list adapter is built in
            // either case.
            ClassificationInfoBean templateInfo = (ClassificationInfoBean) result;
            classificationInfo = templateInfo;
            if (templateInfo != null) {
                promotePlans = templateInfo.getList();
                if ("1".equals(classificationInfo.getPromoteFlag()) || "1".equals(classificationInfo.getCustomFlag())) {
                    if ("1".equals(classificationInfo.getCustomFlag())) {
                        binding.planBinding.customPlanLayout.setVisibility(View.VISIBLE);
                    } else {
                        binding.planBinding.customPlanLayout.setVisibility(View.GONE);
                    }
                } else {
                    binding.batteryLy.setVisibility(View.GONE);
                }
            }
            initPromotionList();
        } else if ("-1".equals(responseCode)) {
            AppToast.showShort(mContext, Messages.networkError());
        } else {
            AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), message);
        }
    }

    /**
     * The tip starts hidden. An end time greater than zero takes precedence and is converted from
     * seconds to milliseconds for display. Otherwise a publish_num of zero or more is shown.
     * Example: endtime 0 and publish_num 3 show the count tip with "3".
     */
    private void showUserBuyInfo(final InformationReleaseUserBuyBean buyBean) {
        binding.tipBinding.tipLayout.setVisibility(View.GONE);
        userBuyBean = buyBean;
        if (buyBean != null) {
            if (buyBean.endtime > 0L) {
                binding.tipBinding.tipLayout.setVisibility(View.VISIBLE);
                String text = getString(R.string.information_releasecount_tip1_label, DateUtils2.formatDateTimeCn(buyBean.endtime * 1000L));
                binding.tipBinding.releaseTipLabel.setText(text);
            } else if (buyBean.publish_num >= 0) {
                binding.tipBinding.tipLayout.setVisibility(View.VISIBLE);
                String text = getString(R.string.information_releasecount_tip_label, "" + buyBean.publish_num);
                binding.tipBinding.releaseTipLabel.setText(text);
            }
        }
    }

    @Override
    public void LoadingFarlureClickCallBack() {
    }

    /**
     * Request code 1 carries the camera photo and 2 the chosen village. Code 3 closes the form,
     * code 4 resubmits it, and code 5 adds a purchased count to the quota tip.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request
        // code.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 1:
                if (imagePath == null)
                    return;

                // The pair holds the target size with the first value as height and the second as
                // width. For the square cells used here, both values are the same.
                IntPair targetSize = new IntPair();
                targetSize.setSecond(imageWidth);
                targetSize.setFirst(imageHeight);
                List images = new ArrayList<>();
                images.add(BitmapUtils.compressToLocalFile(imagePath, targetSize));
                resultForImages(images);
                return;
            case 2:
                // The village brings its own district text, so the area tag is cleared.
                // submitPublish then takes the district from the village instead of a menu choice.
                HouseVillageBean villageEntity = (HouseVillageBean) data.getExtras()
                        .getSerializable("villageEntity");
                if (villageEntity != null) {
                    binding.addressEt.setText(villageEntity.getName());
                    binding.addressEt.setTextColor(getResources().getColor(R.color.gray_23));
                    binding.addressEt.setTag(villageEntity);
                    binding.areaEt.setText(villageEntity.getDistrict());
                    binding.areaEt.setTag(null);
                }
                return;
            case 3:
                finish();
                return;
            case 4:
                commit();
                return;
            case 5:
                // Nothing changes for a count of zero or less, or before any quota info has
                // arrived.
                int addCount = data.getIntExtra("cnt", 0);
                if (addCount <= 0 || userBuyBean == null)
                    return;

                userBuyBean.publish_num += addCount;
                showUserBuyInfo(userBuyBean);
                return;
            default:
        }
    }

    /**
     * Turns picked files into grid items and inserts them before the placeholder. The list must be
     * non-empty, because its first item is read below. Only image bounds are decoded, so pixel
     * size is known without loading the bitmap. The server path is built from the batch index, the
     * user id, the file name and the pixel size.
     */
    private void resultForImages(List bitmaps) {
        if (bitmaps == null) {
            return;
        }

        List imageItems = new ArrayList<>();
        int index = 0;
        while (index < bitmaps.size()) {
            LocalImageHelper.LocalFile image = (LocalImageHelper.LocalFile) bitmaps.get(index);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(image.getOriginalUri(), options);

            ForumPublishContentImgsItem item = new ForumPublishContentImgsItem();
            item.setColorvalue(ColorHelper.getColorValue());
            item.setDescTxtColor(Color.parseColor("#" + ColorHelper.getColorValue()));
            item.setLocalPic(image.getOriginalUri());
            item.setLocalthbPic(image.getThumbnailUri());
            item.setPw(options.outWidth);
            item.setPh(options.outHeight);
            String serverPath = AppHelper.buildImagePath(index, loginUser != null ? loginUser.id : "1001",
                    GifUtils.getFileName(image.getOriginalUri()),
                    options.outWidth, options.outHeight);
            item.setPic(serverPath);
            item.setThbpic(AppHelper.buildThumbPath(serverPath));
            imageItems.add(item);

            index++;
        }

        // The current last entry is the placeholder. Its description and colours carry over to the
        // first new item.
        ForumPublishContentImgsItem template = (ForumPublishContentImgsItem) this.imageItems.get((this.imageItems.size() - 1));
        int insertIndex = this.imageItems.size() - 1;
        ((ForumPublishContentImgsItem) imageItems.get(0)).setDesc(template.getDesc());
        ((ForumPublishContentImgsItem) imageItems.get(0)).setDescTxtColor(template.getDescTxtColor());
        ((ForumPublishContentImgsItem) imageItems.get(0)).setColorvalue(template.getColorvalue());

        // Example: [A, B, P] with two new photos C and D becomes [A, B, C, D, P]. The old
        // placeholder is then removed, and since 4 is less than 11 a new one is appended, giving
        // [A, B, C, D, P'].
        this.imageItems.addAll(insertIndex, imageItems);
        this.imageItems.remove((this.imageItems.size() - 1));
        if (this.imageItems.size() < maxImageSlots) {
            ForumPublishContentImgsItem newTemplate = new ForumPublishContentImgsItem();
            newTemplate.setColorvalue(ColorHelper.getColorValue());
            newTemplate.setDescTxtColor(Color.parseColor("#" + ColorHelper.getColorValue()));
            this.imageItems.add(newTemplate);
        }

        // The adapter is set again after setItems so the grid rebuilds with the new list.
        imageAdapter.setItems(this.imageItems);
        binding.releaseFilesGv.setAdapter(imageAdapter);
        refreshImageGridVisibility();
    }

    /**
     * Inserts the video before the placeholder. Example: ten photos plus a placeholder make 11
     * entries. The insert makes 12, so the placeholder is dropped and the grid is full. fileType 1
     * marks the item as a video.
     */
    private void resultForVideo(EntityVideo videoEntity) {
        if (videoEntity == null)
            return;

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(videoEntity.getFirstImgPath(), options);
        ForumPublishContentImgsItem item = new ForumPublishContentImgsItem();
        item.setLocalPic(videoEntity.getPath());
        item.setLocalthbPic(videoEntity.getFirstImgPath());
        item.setVtime(videoEntity.getDuration());
        item.setPw(options.outWidth);
        item.setPh(options.outHeight);
        item.setFileType(1);
        int insertIndex = imageItems.size() - 1;
        imageItems.add(insertIndex, item);
        if (imageItems.size() > maxImageSlots) {
            imageItems.remove((imageItems.size() - 1));
        }
        imageAdapter.setItems(imageItems);
        binding.releaseFilesGv.setAdapter(imageAdapter);
        refreshImageGridVisibility();
    }

    /**
     * Any open picker is closed first, so only one is shown at a time. The album and camera
     * options enforce the ten-photo limit, and the video option allows a single video.
     */
    private void showImageSourceDialog() {
        if (menuDialog != null && menuDialog.isShowing()) {
            menuDialog.dismiss();
        }

        BottomMenuDialog.Builder builder = new BottomMenuDialog.Builder(mContext);
        builder.addItem(getResources().getString(R.string.dialog_item_photo_tag1), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (countNonVideoItemsFor(ShopRentalReleaseActivity.this, getImageItemsFor(ShopRentalReleaseActivity.this)) >= maxImageCount) {
                    MessageUtils.showToastText(mContext, "最多只能上传" + maxImageCount + "张图片");
                } else {
                    // The album picker is capped at the remaining photo slots. Example: seven
                    // photos already present allow three more.
                    openAlbumFor(ShopRentalReleaseActivity.this, maxImageCount - countNonVideoItemsFor(ShopRentalReleaseActivity.this, getImageItemsFor(ShopRentalReleaseActivity.this)));
                    getMenuDialog(ShopRentalReleaseActivity.this).dismiss();
                }
            }
        });

        builder.addItem(getResources().getString(R.string.dialog_item_take_video_tag), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (countVideoItemsFor(ShopRentalReleaseActivity.this, getImageItemsFor(ShopRentalReleaseActivity.this)) >= 1) {
                    MessageUtils.showToastText(mContext, "只能上传1个视频");
                    return;
                }

                getMenuDialog(ShopRentalReleaseActivity.this).dismiss();
                PermissionUtils.requestCameraPermission(ShopRentalReleaseActivity.this, "录制视频需要您授权系统相机", new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onSuccess() {
                        GardenVideoSecretMainActivity.launcher(mActivity, 4);
                    }

                    @Override
                    public void onFailed() {
                    }
                });
            }
        });

        builder.addItem(getResources().getString(R.string.dialog_item_take_photo_tag), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (countNonVideoItemsFor(ShopRentalReleaseActivity.this, getImageItemsFor(ShopRentalReleaseActivity.this)) >= maxImageCount) {
                    MessageUtils.showToastText(mContext, "最多只能上传" + maxImageCount + "张图片");
                } else {
                    openCameraFor(ShopRentalReleaseActivity.this);
                    getMenuDialog(ShopRentalReleaseActivity.this).dismiss();
                }
            }
        });

        menuDialog = builder.create();
        menuDialog.show();
    }

    /**
     * The picker's selection goes to resultForImages, which inserts it into the grid.
     */
    private void openGalleryWithPermission(int maxCount) {
        PermissionUtils.requestAlbumPermission(this, "上传图片需要您授权系统相册权限", new PermissionUtils.PermissionCallback() {
            @Override
            public void onSuccess() {
                PhotoSelectDialog dialog = new PhotoSelectDialog(mContext, maxCount, new PhotoSelectDialog.SelectCallback() {
                    @Override
                    public void onGetSuccess(List selectedFiles) {
                        onImagesChosenFor(ShopRentalReleaseActivity.this, selectedFiles);
                    }
                });
                dialog.show();
            }

            @Override
            public void onFailed() {
            }
        });
    }

    /**
     * More than one entry means at least one real item besides the placeholder, or a full grid
     * with no placeholder. Otherwise the empty-state layout is shown.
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

    private void camera() {
        PermissionUtils.requestCameraPermission(this, "拍照需要您授权系统相机权限", new PermissionUtils.PermissionCallback() {
            @Override
            public void onSuccess() {
                File dir = FileUtils2.getImageDir(mContext, false);
                if (dir == null) {
                    AppToast.showShort(mContext, Messages.storageInsufficient());
                    return;
                }

                Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                String fileName = System.currentTimeMillis() + ".png";
                File imageFile = new File(dir, fileName);
                imagePath = imageFile.getPath();
                Uri photoUri;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    photoUri = FileProvider.getUriForFile(mContext, "com.talsara.wodeshaoyang.provider", imageFile);
                } else {
                    photoUri = Uri.fromFile(imageFile);
                }
                intent.putExtra("output", photoUri);
                startActivityForResult(intent, 1);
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
        // getCurrentFocus can be null when no view has focus. The resulting exception is caught
        // and logged.
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(
                    INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(
                    getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            Logger.logError(e.toString());
        }
    }

    /**
     * Location is optional, and submitPublish adds coordinates only if a fix arrived. Without
     * permission, the prompt appears at most once per 24 hours (86,400,000 ms). The time is
     * recorded whether the user grants or denies the request.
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
            long last = AppPrefs.getInstance().getInfomationReleaseLbsTime();
            if (System.currentTimeMillis() - last > 24 * 60 * 60 * 1000L) {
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
     * The random part is a four-digit number from 1000 to 9999. Example: a draw of 0.5 gives (4.5
     * + 1) * 1000 = 5500, and the name becomes "<millis>_5500_640_480.png" for a 640×480 cover.
     */
    private String createFileName(int width, int height) {
        int randomValue = (int)((Math.random() * 9.0D + 1.0D) * 1000.0D);
        return System.currentTimeMillis() + "_" + randomValue + "_" + width + "_" + height + ".png";
    }

    /**
     * Duration and file size are integer-divided by 1000 and 1024. Example: duration 15500 and
     * size 2,100,000 bytes give "_15_2050_".
     */
    private String createVideoFileName(String fileName, long duration, long fileSize, int width, int height) {
        return System.currentTimeMillis() + "_" + duration / 1000L + "_" + fileSize / 1024L + "_" + width + "_" + height + ".mp4";
    }

    /**
     * A new dialog replaces the field each time, and it ignores outside touches. Later dismiss
     * calls act on this latest instance.
     */
    private void showCustomProcessDialog() {
        progressDialog = new ProgressDialog2(this);
        progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {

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

    /**
     * The reply arrives in the publish branch of dispatchNetResponse.
     */
    private void createShopRent(InformationHouseSalePublishParamsEntity params) {
        HouseRequestHelper.shopRentCreate(this, params);
    }

    /**
     * 先上传视频封面图，成功后再上传视频
     * @param params 出租要素
     */
    private void uploadImage(ForumPublishContentImgsItem videoEntity, InformationHouseSalePublishParamsEntity params) {
        progressDialog.resetProgress();
        ImageUploader imageUploader = ImageUploader.getInstance();
        imageUploader.setUploadCallback(new ImageUploader.UploadCallback() {
            @Override
            public void initUpload(final int length) {
                if (!isDestoryed()) {
                    setImageUploadTotal(ShopRentalReleaseActivity.this, length);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            getProgressDialog(ShopRentalReleaseActivity.this).setMessage("正在上传图片" + StorageUtils.formatSize(length, true));
                        }
                    });
                }
            }
            @Override
            public void onUploadError(String error) {
                dismissProgressFor(ShopRentalReleaseActivity.this);
                AppToast.showShort(mContext, Messages.feedbackSubmitFailed());
            }

            @Override
            public void onUploadFailed(int statusCode) {
                dismissProgressFor(ShopRentalReleaseActivity.this);
                AppToast.showShort(mContext, Messages.feedbackSubmitFailed());
            }

            @Override
            public void onUploadProcess(final int completed) {
                if (!isDestoryed()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (getImageUploadTotal(ShopRentalReleaseActivity.this) > 0) {
                                // Percentage of bytes sent. Example: 250,000 of 1,000,000 gives
                                // 25. The guard skips updates until initUpload has set a total.
                                int progress = (int)((float)completed * 100.0F / (float) getImageUploadTotal(ShopRentalReleaseActivity.this));
                                getProgressDialog(ShopRentalReleaseActivity.this).setProgress(progress);
                            }
                        }
                    });
                }
            }

            @Override
            public void onUploadSucced(String data) {
                Logger.logInfo(data);
                if (!isDestoryed()) {
                    if ("1".equals(data)) {
                        String serverImagePath = UploadPaths.getSharePath() + imageUploader.getParams().get("date") + "/" + imageUploader.getParams()
                                .get("img_name");
                        if (videoEntity != null) {
                            videoEntity.setThbpic(serverImagePath);
                            uploadVideoFor(ShopRentalReleaseActivity.this, videoEntity, params);
                        }
                    } else {
                        dismissProgressFor(ShopRentalReleaseActivity.this);
                        AppToast.showShort(mContext, Messages.feedbackSubmitFailed());
                    }
                }
            }
        });

        // The cover's file name is built from its decoded pixel size. These same params are read
        // back on success to form the server path.
        Map imageParams = new HashMap<>();
        imageParams.put("account_id", String.valueOf(ServerIds.appIdA));
        imageParams.put("fr", "chat_file_specified");
        imageParams.put("subdir", "share");
        imageParams.put("check", "nocheck");
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(videoEntity.getLocalthbPic(), options);
        imageParams.put("img_name", createFileName(options.outWidth, options.outHeight));
        imageParams.put("date", DateUtils2.today());
        imageParams.put("dir", BaseApplication.getInstance().getAppConfig().getAbout().folder);
        imageUploader.uploadImage(videoEntity.getLocalthbPic(), "Filedata", UploadPaths.getUploadUrl(), imageParams);
    }

    /**
     * Second step of the chain. The total is reset to 0 so the progress guard waits for this
     * upload's own initUpload. On success the video URL and the cover URL from the first step are
     * put into params before the create request is sent.
     */
    private void uploadVideo(ForumPublishContentImgsItem videoEntity, InformationHouseSalePublishParamsEntity params) {
        videoUploadTotal = 0;
        ImageUploader imageUploader = ImageUploader.getInstance();
        imageUploader.setUploadCallback(new ImageUploader.UploadCallback() {
            @Override
            public void initUpload(final int length) {
                setVideoUploadTotal(ShopRentalReleaseActivity.this, length);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getProgressDialog(ShopRentalReleaseActivity.this).setMessage("正在上传视频" + StorageUtils.formatSize(length, true));
                    }
                });
            }

            @Override
            public void onUploadError(String error) {
                dismissProgressFor(ShopRentalReleaseActivity.this);
                AppToast.showShort(mContext, Messages.feedbackSubmitFailed());
            }

            @Override
            public void onUploadFailed(int statusCode) {
                dismissProgressFor(ShopRentalReleaseActivity.this);
                AppToast.showShort(mContext, Messages.feedbackSubmitFailed());
            }

            @Override
            public void onUploadProcess(final int completed) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (getVideoUploadTotal(ShopRentalReleaseActivity.this) > 0) {
                            int progress = (int)((float)completed * 100.0F / (float) getVideoUploadTotal(ShopRentalReleaseActivity.this));
                            getProgressDialog(ShopRentalReleaseActivity.this).setProgress(progress);
                        }
                    }
                });
            }

            @Override
            public void onUploadSucced(String data) {
                if (!isDestoryed()) {
                    if ("1".equals(data)) {
                        String serverVideoPath = UploadPaths.getBbsVideoSharePath() + imageUploader.getParams().get("date") + "/" + imageUploader.getParams().get("video_name");
                        videoEntity.setPic(serverVideoPath);
                        params.setVideoUrl(videoEntity.getPic());
                        params.setVideoFGUrl(videoEntity.getThbpic());
                        createShopRentFor(ShopRentalReleaseActivity.this, params);
                    } else {
                        dismissProgressFor(ShopRentalReleaseActivity.this);
                        AppToast.showShort(mContext, Messages.feedbackSubmitFailed());
                    }
                }
            }
        });
        Map videoParams = new HashMap<>();
        videoParams.put("account_id", String.valueOf(ServerIds.appIdA));
        videoParams.put("fr", "bbs_video_specified");
        videoParams.put("check", "nocheck");
        videoParams.put("subdir", "bbsv");
        String videoFileName = GifUtils.getFileName(videoEntity.getLocalPic());
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(videoEntity.getLocalthbPic(), options);
        File videoFile = new File(videoEntity.getLocalPic());
        videoParams.put("video_name", createVideoFileName(videoFileName, videoEntity.getVtime(), videoFile.length(), options.outWidth, options.outHeight));
        videoParams.put("date", DateUtils2.today());
        videoParams.put("dir", BaseApplication.getInstance().getAppConfig().getAbout().folder_video);
        imageUploader.uploadVideo(videoEntity.getLocalPic(), "Filedata", UploadPaths.getVideoUploadUrl(), videoParams, false);
    }

    /**
     * 保存上传任务及待上传图片，并启动图片上传服务
     * @param taskId 任务id
     * @param isVideo 未使用
     */
    private void saveTaskAndUpload(String taskId, boolean isVideo) {
        List uploadList = getUploadableImages();
        if (uploadList == null || uploadList.isEmpty())
            return;

        progressDialog.resetProgress();
        this.taskId = taskId;
        TaskInfoEntity taskInfo = new TaskInfoEntity();
        taskInfo.setStarttime(System.currentTimeMillis());
        taskInfo.setTaskId(taskId);
        taskInfo.setTaskInfo(binding.titleTv.getText().toString().trim());
        taskInfo.setStarttime(System.currentTimeMillis());
        taskInfo.setUserId(loginUser.id);
        taskInfo.setTasktype(TaskType.SHOPRENT.getCode());
        taskInfo.setTaskStatus(0);

        TaskInfoDB.getInstance(this).save(taskInfo);

        int index = 0;
        while (true) {

            if (index >= uploadList.size()) {
                break;
            }

            ForumPublishContentImgsItem item = (ForumPublishContentImgsItem) uploadList.get(index);
            if (!TextTimeUtils.isEmptyOrNull(item.getLocalPic())) {
                UploadImgEntity uploadEntity = new UploadImgEntity();
                uploadEntity.setLocalPic(item.getLocalPic());
                uploadEntity.setLocalThumbPic(item.getLocalthbPic());
                uploadEntity.setServerPicUrl(item.getPic());
                uploadEntity.setServerThumbPicUrl(item.getThbpic());
                uploadEntity.setPh(item.getPh());
                uploadEntity.setPw(item.getPw());
                uploadEntity.setTime(System.currentTimeMillis());
                uploadEntity.setRecordeId(taskId);
                uploadEntity.setUploadStatus(0);
                uploadEntity.setRecordeType(TaskType.SHOPRENT.getCode());
                ImgUploadDB.getInstance(this).save(uploadEntity);
            }
            index++;
        }
        goupload(taskInfo);
    }

    /**
     * 提交发布
     */
    private void submitPublish() {
        if (loginUser.forbid == 1) {
            AppToast.showShort(mActivity, Messages.forbiddenHint());
            return;
        }

        // One entry means only the placeholder is present. A grid holding just a video also passes
        // this check.
        if (imageItems.size() <= 1) {
            MessageUtils.showToastText(mContext, "请至少上传一张图片");
            return;
        }
        HouseVillageBean village = (HouseVillageBean) binding.addressEt.getTag();
        if (village == null) {
            MessageUtils.showToastText(mContext, "请填写小区/地址");
            return;
        }
        String areaId = null;

        // A village without an id is a free-typed address, so a district must be chosen from the
        // menu. areaId stays null when the village has an id.
        if (TextTimeUtils.isEmptyOrNull(village.getId())) {
            OMenuItem districtMenu = (OMenuItem) binding.areaEt.getTag();
            if (districtMenu == null) {
                MessageUtils.showToastText(mContext, "请选择区域");
                return;
            }
            areaId = districtMenu.getId();
        }

        String area = binding.roomareaEt.getText().toString().trim();
        if (TextTimeUtils.isEmptyOrNull(area)) {
            MessageUtils.showToastText(mContext, "请填写面积");
            return;
        }

        String salePrice = binding.totalpriceEt.getText().toString().trim();
        String title = binding.titleTv.getText().toString().trim();
        if (TextTimeUtils.isEmptyOrNull(title)) {
            MessageUtils.showToastText(mContext, "请填写标题");
            return;
        }

        if (title.length() < 5) {
            MessageUtils.showToastText(mContext, "标题字数不足5字");
            return;
        }

        double minMoney;
        if (batteryEntity == null) {
            batteryEntity = new BatteryPublishEntity();
        }
        // -2 drops the promotion entirely. A valid preset index copies that plan's count, name and
        // bounty. Anything else, including -1, validates the custom fields below.
        if (selectedPromoteIndex == -2) {
            batteryEntity = null;
        } else if (selectedPromoteIndex >= 0 && promotePlans != null && promotePlans.size() >  0 && promotePlans.size() > selectedPromoteIndex) {
            PromotionPlanBean plan = (PromotionPlanBean) promotePlans.get(selectedPromoteIndex);
            if (plan != null) {
                batteryEntity.setNum(Integer.parseInt(plan.getNum()));
                batteryEntity.setName(plan.getName());
                batteryEntity.setMoney(Double.parseDouble(plan.getBounty()));
                batteryEntity.setOntime(DateUtils2.formatDateCn(System.currentTimeMillis()));
                batteryEntity.setSetid(plan.getId());
            }
        } else {
            String moneyText = binding.planBinding.priceEt.getText().toString().trim();
            if (TextTimeUtils.isEmptyOrNull(moneyText)) {
                MessageUtils.showToastText(mContext, "请填写推广金额。");
                return;
            }
            String peopleText = binding.planBinding.personEt.getText().toString().trim();
            if (TextTimeUtils.isEmptyOrNull(peopleText)) {
                MessageUtils.showToastText(mContext, "请填写推广人数。");
                return;
            }
            double money;
            try {
                money = Double.parseDouble(moneyText);
            } catch (NumberFormatException e) {
                MessageUtils.showToastText(mContext, "请填写推广金额。");
                return;
            }
            // When the classification gives no minimum price, it falls back to 0.01.
            minMoney = classificationInfo != null && !TextTimeUtils.isEmptyOrNull(classificationInfo.getMinPrice()) ?
                    Double.parseDouble(classificationInfo.getMinPrice()) : 0.01D;
            int people;
            try {
                people = Integer.parseInt(peopleText);
            } catch (NumberFormatException e) {
                // A value that cannot be parsed becomes Integer.MAX_VALUE, which then fails the
                // 9999999 upper bound below.
                people = Integer.MAX_VALUE;
            }
            int minPeople = classificationInfo != null && !TextTimeUtils.isEmptyOrNull(classificationInfo.getMinNum()) ?
                    Integer.parseInt(classificationInfo.getMinNum()) : 1;
            if (money < minMoney || money > 99999.0D) {
                MessageUtils.showToastText(mContext, "支付金额最小为" + minMoney + "，最大为99999。");
                return;
            }

            if (people < minPeople || people > 9999999) {
                MessageUtils.showToastText(mContext, "推广人数最小为" + minPeople + "，最大为9999999。");
                return;
            }
            double unitPrice = money / (double) people;
            // BigDecimal compares the total against the minimum unit price times people. Example:
            // a minimum of 0.1 and 50 people require at least 5.0, so an amount of 4 is refused.
            if (BigDecimal.valueOf(money).compareTo(
                    BigDecimal.valueOf(minMoney).multiply(BigDecimal.valueOf(people))) < 0) {
                Toast.makeText(mContext, "根据您要求的推广人数，支付的金额至少应该是" + NumberFormats.formatDisplayPrice("" + (double) people * minMoney) + "元哦！", Toast.LENGTH_LONG).show();
                return;
            }
            // The money field receives the per-person price. Example: 10 for 50 people stores 0.2.
            batteryEntity.setNum(people);
            batteryEntity.setName(money + "元，推广给" + people + "人浏览");
            batteryEntity.setMoney(unitPrice);
            batteryEntity.setOntime(DateUtils2.formatDateCn(System.currentTimeMillis()));
        }

        if (!binding.checkIv.isChecked()) {
            AppToast.showShort(mContext, Messages.agreementNotAccepted());
            return;
        }

        String linkName = binding.bottomBinding.contactName.getText().toString().trim();
        if (TextTimeUtils.isEmptyOrNull(linkName)) {
            AppToast.showShort(mContext, "请填写联系人");
            return;
        }

        String linkPhone = binding.bottomBinding.contactMobile.getText().toString().trim();
        if (TextTimeUtils.isEmptyOrNull(linkPhone)) {
            AppToast.showShort(mContext, "请填写电话");
            return;
        }

        OMenuItem contactType = (OMenuItem) binding.bottomBinding.contactFromEt.getTag();
        if (contactType == null) {
            MessageUtils.showToastText(mContext, "请选择来源");
            return;
        }
        String linkFrom = contactType.getId();

        // Joins the start and end floors with a comma. Example: "3" and "5" give "3,5", and only
        // "5" gives "5".
        StringBuffer floor = new StringBuffer();
        String floorPart1 = binding.floorstartEt.getText().toString().trim();
        String floorPart2 = binding.floorendEt.getText().toString().trim();
        if (!TextTimeUtils.isEmptyOrNull(floorPart1)) {
            if (floor.length() > 0) {
                floor.append(",");
            }
            floor.append(floorPart1);
        }

        if (!TextTimeUtils.isEmptyOrNull(floorPart2)) {
            if (floor.length() > 0) {
                floor.append(",");
            }
            floor.append(floorPart2);
        }

        String totalFloor = binding.floortotalEt.getText().toString().trim();
        OMenuItem lotMenu = (OMenuItem) binding.lotTv.getTag();
        String lot = null;
        if (lotMenu != null) {
            lot = lotMenu.getId();
        }
        String transfer = binding.transferfeeEt.getText().toString().trim();
        String desc = binding.descTv.getText().toString().trim();

        InformationHouseSalePublishParamsEntity params = new InformationHouseSalePublishParamsEntity();
        if (location != null) {
            params.setLatitude(location.getLatitude() + "");
            params.setLongitude(location.getLongitude() + "");
        }
        params.setEquiIds(selectedFurnitureIds);//设施id
        params.setShopRentType(1);
        params.setTitle(title);
        params.setImgItems(getUploadableImages());
        params.setVillageId(village.getId());
        params.setVillageName(village.getName());
        params.setAreaId(areaId);
        params.setTotalSalePrice(salePrice);
        params.setDescription(desc);
        params.setHousearea(area);
        params.setThe_floor(floor.toString());
        params.setTotalFloor(totalFloor);
        params.setLink_man(linkName);
        params.setLink_mobile(linkPhone);
        params.setLink_from(linkFrom);
        params.setUserid(loginUser.id);
        params.setLot(lot);
        params.setTransferFee(transfer);
        //查找视频
        ForumPublishContentImgsItem videoEntity = findFirstVideoItem(imageItems);
        //1.显示 dialog
        showCustomProcessDialog();
        //2.有视频时先上传封面和视频，然后发布
        if (videoEntity != null) {
            uploadImage(videoEntity, params);
        } else {
            createShopRent(params);
        }
    }

    /**
     * Builds a title from the village name, the area with "㎡" and the lot text, separated by
     * spaces. Example: village "X", area "45" and lot "L" give "X 45㎡ L". The title is cleared
     * first, so an empty result leaves it blank and shows a hint.
     */
    public void generateTitle() {
        StringBuffer title = new StringBuffer();
        HouseVillageBean village = (HouseVillageBean) binding.addressEt.getTag();
        if (village != null) {
            title.append(village.getName());
        }

        String areaText = binding.roomareaEt.getText().toString().trim();
        if (!TextTimeUtils.isEmptyOrNull(areaText)) {
            if (title.length() > 0) {
                title.append(" ");
            }
            title.append(areaText + "㎡");
        }

        String lot = binding.lotTv.getText().toString().trim();
        if (!TextTimeUtils.isEmptyOrNull(lot)) {
            if (title.length() > 0) {
                title.append(" ");
            }
            title.append(lot);
        }

        binding.titleTv.setText(null);
        if (TextTimeUtils.isEmptyOrNull(title.toString())) {
            MessageUtils.showToastText(mContext, "请先填写一点儿信息给点提示嘛");
        } else {
            binding.titleTv.setText(title.toString());
            binding.titleTv.setSelection(binding.titleTv.getText().length());
        }
    }

    @Override
    public void onBackPressed() {
        // isUpdateInfo returns true, so back always opens the discard confirmation.
        if (isUpdateInfo()) {
            showDelDialog();
        } else if (progressDialog != null && progressDialog.isShowing()) {
            return;
        } else if (postFailDialog != null && postFailDialog.isShowing()) {
            return;
        } else {
            finish();
        }
    }

    /**
     * 上传任务
     * @param taskInfo 上传任务信息
     */
    private void goupload(TaskInfoEntity taskInfo) {
        // The whole task entity is passed under the task-id key. The retry path in
        // showPostFailureDialog starts the same service again this way.
        Intent intent = new Intent(this, UploadImgService.class);
        intent.putExtra("com.talsara.wodeshaoyang.INTNET_PARAM_DATA_TASKID", taskInfo);
        startService(intent);
    }
    //显示删除dialog
    private void showDelDialog() {
        // Any earlier dialog is closed first. Confirm closes the form; cancel only closes the
        // dialog.
        if (delDialog != null && delDialog.isShowing()) {
            delDialog.dismiss();
        }
        delDialog = DialogHelper.Dialogs.confirmInfoEditSave(mContext,
                new VoidCallback() {
                    @Override
                    public void onCallBack() {
                        getDelDialog(ShopRentalReleaseActivity.this).dismiss();
                        finish();
                    }
                }, new VoidCallback() {
                    @Override
                    public void onCallBack() {
                        getDelDialog(ShopRentalReleaseActivity.this).dismiss();
                    }
                });

    }
    /***********************上传照片***************************************/
    private final BroadcastReceiver uploadReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context arg0, Intent intent) {
            String action = intent.getAction();
            if ("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK".equals(action)) {
                UploadItem uploadItem = (UploadItem) intent.getSerializableExtra("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK_DATA");
                //判断是否是本页面的上传任务
                if (getTaskId(ShopRentalReleaseActivity.this) != null &&getTaskId(ShopRentalReleaseActivity.this).equals(uploadItem.getTaskId())&&uploadItem.getType() == TaskType.SHOPRENT.getCode()) {
                    if (uploadItem.getStatus() == 2) {
                        postSuccessFor(ShopRentalReleaseActivity.this, uploadItem.getBean());
                    } else if (uploadItem.getStatus() == 3) {
                        postFailureFor(ShopRentalReleaseActivity.this, uploadItem);
                    }
                }
            } else if ("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_IMG".equals(action)) {
                UploadItem uploadItem = (UploadItem) intent.getSerializableExtra("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_IMG_DATA");
                //判断是否是本页面的上传任务
                if (getTaskId(ShopRentalReleaseActivity.this) != null &&getTaskId(ShopRentalReleaseActivity.this).equals(uploadItem.getTaskId())&&uploadItem.getType() == TaskType.SHOPRENT.getCode()) {
                    if (uploadItem.getStatus() == 1) {
                        // Shows the number of photos done. Example: 4 photos with leftcount 1 show
                        // "3/4".
                        int total = getUploadableImagesFor(ShopRentalReleaseActivity.this).size();
                        getProgressDialog(ShopRentalReleaseActivity.this).setProgress(uploadItem.getProcess());
                        getProgressDialog(ShopRentalReleaseActivity.this).setMessage("正在上传图片" + (total - uploadItem.getLeftcount()) + "/" + total);
                        Logger.logDebugWithTag("test", "上传图片process=" + uploadItem.getProcess());
                    } else {
                        Logger.logDebugWithTag("test", "图片上传成功了" + uploadItem.getStatus() + "&" + uploadItem.getTasksubId());
                    }
                }
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();

        //取消注册的广播
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(uploadReceiver);

    }

    /**
     * Drops the progress dialog before offering retry, so only one modal is showing.
     */
    private void postFailure(final UploadItem upload) {

        dismissCustomProcessDialog();
        showPostFailureDialog(upload);


    }

    /**
     * Retry acts only when the network is available. It reopens a progress dialog, reloads the
     * task from the database by id, user and type, and restarts the upload service. Quit closes
     * the form. The back key is consumed, so the user has to pick one of the two.
     */
    private void showPostFailureDialog(final UploadItem upload) {
        if (postFailDialog != null && postFailDialog.isShowing()) {
            postFailDialog.dismiss();
        }
        postFailDialog = DialogHelper.Dialogs.showPostErrorDialog(mContext, new VoidCallback() {
                    @Override
                    public void onCallBack() {
                        if (isNetwork()) {
                            getPostFailDialog(ShopRentalReleaseActivity.this).dismiss();
                            showProgressFor(ShopRentalReleaseActivity.this);
                            getProgressDialog(ShopRentalReleaseActivity.this).resetProgress();
                            TaskInfoEntity taskinfo = TaskInfoDB.getInstance(ShopRentalReleaseActivity.this).queryObjByTaskId(upload.getTaskId(), upload.getUserId(), upload.getType());
                            uploadTaskFor(ShopRentalReleaseActivity.this, taskinfo);

                        }

                    }
                },
                new VoidCallback() {
                    @Override
                    public void onCallBack() {
                        getPostFailDialog(ShopRentalReleaseActivity.this).dismiss();
                        finish();
                    }
                }
        );
        postFailDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {

                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * A pending promotion order goes to the pay screen. Otherwise the success screen opens with
     * the status the service returned. The form closes in both cases.
     */
    private void postSuccess(PublishSetBean setBean) {
        dismissCustomProcessDialog();
        if (batteryEntity != null) {
            InformationBatteryPayActivity.start(mActivity, batteryEntity);
        } else {
            if (postEntity != null) {
                postEntity.setInfotype(6);
                postEntity.setInfotypeName(typeName);
                if (setBean != null) {
                    postEntity.setStatus(setBean.status);
                }
                InformationReleaseSuccessActivity.launch(mContext, postEntity);
            }
        }
        finish();

    }

    /**
     * Requires login before opening. The "video" extra is read in onNewIntent and inserted into
     * the grid.
     */
    public static void launcherTop(Context mContext,final EntityVideo videoEntity) {
        LoginActivity.loginWithListener(mContext, new LoginCallback() {
            @Override
            public void onLogin(LoginBean data) {
                Intent intent = new Intent(mContext, ShopRentalReleaseActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("video",videoEntity);
                mContext.startActivity(intent);
            }
        });
    }
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only a non-null "video" extra changes the grid. Other new intents are ignored.
        if(intent!=null){
            EntityVideo entity=(EntityVideo) intent.getSerializableExtra("video");
            if(entity!=null){
                resultForVideo(entity);
            }
        }
    }

    public static boolean isFromBattery(ShopRentalReleaseActivity activity) {
        return activity.fromBattery;
    }

    public static boolean getPromoteEnabled(ShopRentalReleaseActivity activity) {
        return activity.promoteEnabled;
    }

    /**
     * Like the other setters below, it returns the value it stored.
     */
    public static boolean setPromoteEnabled(ShopRentalReleaseActivity activity, boolean promoteEnabled) {
        activity.promoteEnabled = promoteEnabled;
        return promoteEnabled;
    }

    public static List getPromotePlans(ShopRentalReleaseActivity activity) {
        return activity.promotePlans;
    }

    public static PromotionPlanAdapter getPromotionAdapter(ShopRentalReleaseActivity activity) {
        return activity.promotionAdapter;
    }

    /**
     * Accepts the same encoding as the field: -2 for none, -1 for custom, or a plan index.
     */
    public static int setSelectedPromoteIndex(ShopRentalReleaseActivity activity, int selectedPromoteIndex) {
        activity.selectedPromoteIndex = selectedPromoteIndex;
        return selectedPromoteIndex;
    }

    public static boolean isUpdateInfoOf(ShopRentalReleaseActivity activity) {
        return activity.isUpdateInfo();
    }

    public static void showDelDialogFor(ShopRentalReleaseActivity activity) {
        activity.showDelDialog();
    }

    public static List getFurnitureList(ShopRentalReleaseActivity activity) {
        return activity.furnitureList;
    }

    public static List getSelectedFurnitureIds(ShopRentalReleaseActivity activity) {
        return activity.selectedFurnitureIds;
    }

    public static FacilityAdapter getFurnitureAdapter(ShopRentalReleaseActivity activity) {
        return activity.facilityAdapter;
    }

    public static void removeImageItemFor(ShopRentalReleaseActivity activity, ForumPublishContentImgsItem item) {
        activity.removeItem(item);
    }

    public static void hideKeyboardFor(ShopRentalReleaseActivity activity) {
        activity.closeKeyBoard();
    }

    public static PublishImageAdapter getImageGridAdapter(ShopRentalReleaseActivity activity) {
        return activity.imageAdapter;
    }

    public static void showImageSourceDialogFor(ShopRentalReleaseActivity activity) {
        activity.showImageSourceDialog();
    }

    public static void openPhotoBrowserFor(ShopRentalReleaseActivity activity, List items, int position) {
        activity.openPhotoBrowser(items, position);
    }

    public static List getImageItemsFor(ShopRentalReleaseActivity activity) {
        return activity.imageItems;
    }

    public static int setImageUploadTotal(ShopRentalReleaseActivity activity, int imageUploadTotal) {
        activity.imageUploadTotal = imageUploadTotal;
        return imageUploadTotal;
    }

    public static BottomMenuDialog getMenuDialog(ShopRentalReleaseActivity activity) {
        return activity.menuDialog;
    }

    public static String setImagePath(ShopRentalReleaseActivity activity, String path) {
        activity.imagePath = path;
        return path;
    }

    public static int countNonVideoItemsFor(ShopRentalReleaseActivity activity, List imageItems) {
        return activity.countNonVideoItems(imageItems);
    }

    public static int countVideoItemsFor(ShopRentalReleaseActivity activity, List imageItems) {
        return activity.countVideoItems(imageItems);
    }

    public static void openAlbumFor(ShopRentalReleaseActivity activity, int count) {
        activity.openGalleryWithPermission(count);
    }

    public static void openCameraFor(ShopRentalReleaseActivity activity) {
        activity.camera();
    }

    public static void postSuccessFor(ShopRentalReleaseActivity activity, PublishSetBean setBean) {
        activity.postSuccess(setBean);
    }

    public static void postFailureFor(ShopRentalReleaseActivity activity, UploadItem upload) {
        activity.postFailure(upload);
    }

    public static String getTaskId(ShopRentalReleaseActivity activity) {
        return activity.taskId;
    }

    public static void uploadTaskFor(ShopRentalReleaseActivity activity, TaskInfoEntity taskInfo) {
        activity.goupload(taskInfo);
    }

    public static List getUploadableImagesFor(ShopRentalReleaseActivity activity) {
        return activity.getUploadableImages();
    }

    public static Dialog getDelDialog(ShopRentalReleaseActivity activity) {
        return activity.delDialog;
    }

    public static ProgressDialog2 getProgressDialog(ShopRentalReleaseActivity activity) {
        return activity.progressDialog;
    }

    public static void dismissProgressFor(ShopRentalReleaseActivity activity) {
        activity.dismissCustomProcessDialog();
    }

    public static Dialog getPostFailDialog(ShopRentalReleaseActivity activity) {
        return activity.postFailDialog;
    }

    public static void showProgressFor(ShopRentalReleaseActivity activity) {
        activity.showCustomProcessDialog();
    }

    public static ClassificationInfoBean getClassificationInfo(ShopRentalReleaseActivity activity) {
        return activity.classificationInfo;
    }

    public static ShopRentalReleaseBinding getBinding(ShopRentalReleaseActivity activity) {
        return activity.binding;
    }

    /**
     * The promotion switch passes null here when the user turns it off.
     */
    public static BatteryPublishEntity setBatteryEntity(ShopRentalReleaseActivity activity, BatteryPublishEntity batteryPublishEntity) {
        activity.batteryEntity = batteryPublishEntity;
        return batteryPublishEntity;
    }

    public static int getImageUploadTotal(ShopRentalReleaseActivity activity) {
        return activity.imageUploadTotal;
    }

    public static int getVideoUploadTotal(ShopRentalReleaseActivity activity) {
        return activity.videoUploadTotal;
    }

    public static int setVideoUploadTotal(ShopRentalReleaseActivity activity, int videoUploadTotal) {
        activity.videoUploadTotal = videoUploadTotal;
        return videoUploadTotal;
    }

    public static void uploadVideoFor(ShopRentalReleaseActivity activity, ForumPublishContentImgsItem videoEntity, InformationHouseSalePublishParamsEntity params) {
        activity.uploadVideo(videoEntity, params);
    }


    public static void createShopRentFor(ShopRentalReleaseActivity activity, InformationHouseSalePublishParamsEntity params) {
        activity.createShopRent(params);
    }


    public static void onImagesChosenFor(ShopRentalReleaseActivity activity, List selectedFiles) {
        activity.resultForImages(selectedFiles);
    }

    /**
     * Requires login before opening. The fromBattery extra is read in initWidget.
     */
    public static void launch(final Context mContext, final boolean fromBattery, final ClassificationInfoBean classificationInfo) {
        LoginActivity.loginWithListener(mContext, new LoginCallback() {
            @Override
            public void onLogin(LoginBean data) {
                Intent intent = new Intent(mContext, ShopRentalReleaseActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("fromBattery", fromBattery);
                intent.putExtra("ClassificationInfoBean", classificationInfo);
                mContext.startActivity(intent);
            }
        });
    }
}
