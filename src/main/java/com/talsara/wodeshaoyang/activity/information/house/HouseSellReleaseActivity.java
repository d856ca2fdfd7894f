/*
 * Runs a form for posting a house-for-sale listing. It collects photos or one video, a village or
 * district, the layout, area and price, facilities, an optional paid promotion and contact
 * details, then checks them and sends them. Server replies come back through dispatchNetResponse,
 * which routes each one by its task flag to the handler for publish parameters, promotion plans or
 * the create request. When the form holds a video, its thumbnail is uploaded first and then the
 * video, both through the shared ImageUploader, before the create request goes out. After the post
 * is created, its pictures are saved as database tasks and handed to UploadImgService, whose local
 * broadcasts, matched on taskId, end the flow in a success screen, a payment screen or a retry
 * dialog. The grid list normally ends in an empty placeholder cell, and the counting and
 * validation helpers rely on that.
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
import android.text.TextUtils;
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

import app.dialog.BottomMenuDialog;
import app.dialog.PhotoSelectDialog;
import app.dialog.ProgressDialog2;

import app.adapter2.FacilityAdapter;
import app.binding.HouseSellReleaseBinding;
import app.callback.ItemClickCallback;
import app.callback.LoginCallback;
import app.callback.VoidCallback;
import app.config.ServerIds;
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
import util.ImageUploader;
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

import files.FileUtils2;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds form state between callbacks. Some selections live in the fields below and others as tags
 * on the bound views (address, area, orientation, renovation, identity). submitPublish reads those
 * tags back, so a picker that sets only the text and not the tag leaves its choice invisible to
 * submission.
 */
public class HouseSellReleaseActivity extends BaseTitleBarActivity2 {

    /**
     * Publish-quota info from the parameters reply. It is kept so that a purchase result in
     * onActivityResult can add to publish_num and redraw the tip.
     */
    private InformationReleaseUserBuyBean userBuyBean;

    /**
     * Backing list of the facility grid and the same instance handed to FacilityAdapter.
     * setFurnitureList changes it in place rather than replacing it, so the adapter only needs
     * notifyDataSetChanged.
     */
    private List<AppHouseEquipmentEntity> furnitureList;

    private ClassificationInfoBean classificationInfo;

    /**
     * Preset promotion plans from the classification reply. They are replaced wholesale by that
     * reply, which can leave this null if the bean's list is null, hence the null checks wherever
     * it is used.
     */
    private List<PromotionPlanBean> promotionList = new ArrayList<>();

    /**
     * The promotion choice encoded as one int: -2 means no promotion, -1 means the custom
     * amount/count plan, and 0 or more is an index into promotionList. submitPublish branches on
     * exactly these ranges.
     */
    private int promotionIndex = -2;

    /**
     * Mirrors whether the custom plan panel is open. The custom-plan icon click and a preset
     * selection each flip it together with the panel's visibility.
     */
    private boolean promoteChecked = false;

    /**
     * IDs of the facilities the user ticked, sent as equiIds. The grid click handler keeps it in
     * step with each item's "1" flag, and setFurnitureList clears it along with the list.
     */
    private List<String> equipIds = new ArrayList<>();

    private HouseSellReleaseBinding binding;

    /**
     * Last location fix, filled asynchronously by requestLocation. It stays null when permission
     * is missing or the fix fails, and submitPublish then leaves latitude and longitude unset.
     */
    TencentLocation location;

    /**
     * Grid capacity including the trailing add placeholder: 10 media cells plus 1 placeholder is
     * 11. removeItem, resultForImages and resultForVideo compare the list size against this value.
     */
    private final int imgLimit = 10 + 1;
    /**
     * Pixel size of one grid cell. initImageGrid computes it, and it is passed to the adapter and
     * used as the thumbnail size for camera captures.
     */
    private int imgWidth;
    private int imgHeight;
    /**
     * Grid data. A real entry has a non-empty localPic and the entry with an empty localPic is the
     * add cell. Pictures and the video are told apart only by a .mp4/.MP4 suffix.
     */
    List<ForumPublishContentImgsItem> imgItems = new ArrayList<>();
    PublishImageAdapter imgAdapter;

    /**
     * Cap on pictures only. The video is counted separately against a limit of 1 in
     * showPhotoPicker.
     */
    private final int maxImgCount = 10;
    private final int minCount = 1;
    private Dialog delDialog;

    LoginBean user;
    private Dialog postFailDialog = null;
    BottomMenuDialog photoDialog;

    FacilityAdapter furnitureAdapter;
    ForumPostEntity publishPost;
    /**
     * Payment details for a promotion. If it is non-null when the post is created, the payment
     * screen opens afterwards; null means no promotion. submitPublish fills or nulls it from
     * promotionIndex, and createNetResult stamps the new post id on it.
     */
    BatteryPublishEntity batteryEntity = new BatteryPublishEntity();

    /**
     * Post id of the upload task in progress. uploadTask sets it, and uploadReceiver uses it to
     * ignore broadcasts for other tasks. It is null until a post is created, so every broadcast
     * before then is ignored.
     */
    String taskId;
    String typeName;
    /**
     * Target file of the camera capture. It is set before the camera intent starts so that
     * onActivityResult request 1 knows where the picture was written.
     */
    String cameraPath;
    private PromotionPlanAdapter promotionAdapter;

    /**
     * Byte totals reported by initUpload for the current image or video upload. The progress
     * callbacks divide by them, and their zero checks skip the division before initUpload has run.
     */
    int imgUploadTotal;
    /**
     * Read from the launch intent. When true, the promotion switch is forced on and cannot be
     * turned off.
     */
    private boolean fromBattery;

    ProgressDialog2 processDialog;
    int videoUploadTotal;

    /**
     * Starts the form only after login succeeds, from inside the login callback. CLEAR_TOP brings
     * an existing instance to the top, and NEW_TASK allows starting it from a context that is not
     * an activity.
     */
    public static void launch(Context context, boolean fromBattery, ClassificationInfoBean classificationInfo) {
        LoginActivity.loginWithListener(context, (LoginCallback) bean -> {
            Intent intent = new Intent(context, HouseSellReleaseActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("fromBattery",fromBattery);
            intent.putExtra("ClassificationInfoBean",classificationInfo);
            context.startActivity(intent);
        });
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initWidget() {
        // Order matters here. user must be set before requestParamsAgain and fillUserInfo, which
        // read it, and fromBattery before setupBatterySwitch. Both grid adapters must exist before
        // any reply can call notifyDataSetChanged on them. The upload receiver is registered here
        // and removed in onDestroy.
        super.initWidget();
        Logger.logError("===============HouseSellReleaseActivity================");
        typeName = getString(R.string.task_type_house_sale_str);
        setTitle(typeName);
        // The title-bar back arrow follows the same rule as onBackPressed. Because isUpdateInfo
        // returns true, it asks for confirmation through showDelDialog instead of closing.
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
        user = BaseApplication.getInstance().getLoginBean();
        fromBattery = getIntent().getBooleanExtra("fromBattery", false);
        initFurnitureGrid();
        initImageGrid();
        setupBatterySwitch();
        registerUploadBroadcast();
        requestParamsAgain();
        fillUserInfo();
        collapseMore();
        requestLocation();
        requestBatterySetList();
        // Keeps the area field to at most two digits after the decimal point by rewriting the text
        // in place. Each setText runs this watcher again, and every rule leaves already-fixed text
        // unchanged, so the rewrites do not loop.
        binding.roomAreaEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Cuts the text after two decimals. In "12.345" the point is at index 2 and the
                // length is 6, so 6-1-2 = 3 > 2 and the text becomes its first 2+3 = 5 characters,
                // "12.34", with the cursor at the end.
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        binding.roomAreaEt.setText(s);
                        binding.roomAreaEt.setSelection(s.length());
                    }
                }
                // Turns a lone point into "0." and puts the cursor after it, at position 2.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    binding.roomAreaEt.setText(s);
                    binding.roomAreaEt.setSelection(2);
                }

                // Allows a leading zero to be followed only by a point. "05" is cut back to "0"
                // and the method returns, while "0.5" passes.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        binding.roomAreaEt.setText(s.subSequence(0, 1));
                        binding.roomAreaEt.setSelection(1);
                        return;
                    }
                }
                // Removes a second point typed right after the first. In "1.." the first and last
                // points are at 1 and 2, one apart, so the text is cut to "1.", the part before
                // the last point.
                if(s.toString().trim().length()>2){
                    int indexStart = s.toString().trim().indexOf(".");
                    int indexEnd = s.toString().trim().lastIndexOf(".");
                    if(indexEnd-indexStart==1){
                        binding.roomAreaEt.setText(s.subSequence(0, indexEnd));
                        binding.roomAreaEt.setSelection(indexEnd);
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Toggles the custom plan. Closing it sets promotionIndex back to -2. Opening it sets
        // promotionIndex to -1, after first passing -1 to the preset adapter's toggleSelection
        // when presets exist.
        binding.planBinding.customPlanSelectIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (promoteChecked) {
                    promoteChecked=false;
                    binding.planBinding.customPlanSelectIv.setImageResource(R.mipmap.takeaway_order_normal);
                    binding.planBinding.customPlanContentLayout.setVisibility(View.GONE);
                    promotionIndex = -2;
                } else {
                    promoteChecked=true;
                    binding.planBinding.customPlanSelectIv.setImageResource(R.mipmap.takeaway_order_select);
                    binding.planBinding.customPlanContentLayout.setVisibility(View.VISIBLE);
                    if (promotionList !=null&& promotionList.size()>0) {
                        promotionAdapter.toggleSelection(-1);
                    }
                    promotionIndex = -1;
                }

            }
        });
        // Switches to the quick-release form, passing 3 and the current classification, and closes
        // this form without the confirmation dialog.
        binding.quickReleaseIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InformationQuickReleaseActivity.launch(mContext, 3, classificationInfo);
                finish();
            }
        });
        binding.batteryNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openVillagePicker();
            }
        });
        binding.optionTitleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleMoreFields();
            }
        });
        binding.mbView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleMoreFields();
            }
        });
        binding.villageAreaLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDistrictPicker();
            }
        });
        binding.bottomBar.identityLayout.setOnClickListener(view -> showContactPicker());
        binding.releaseDefaultLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPhotoPickerAgain();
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
                showOrientationPicker();
            }
        });
        binding.roomRenovationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showRenovationPicker();
            }
        });
        binding.oneKeyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fillTitle();
            }
        });
        binding.releaseBtnTv.setOnClickListener(new View.OnClickListener() {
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

        binding.tipBinding.addTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InformationReleaseCountChargeActivity.start22(HouseSellReleaseActivity.this, 8, 5);
            }
        });

    }

    /**
     * Returns true unconditionally, so both back paths show the leave-confirmation dialog.
     */
    private boolean isUpdateInfo() {
        return true;
    }

    public void openServerInfo() {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("uri_key", UrlBuilder.contractUrl());
        intent.putExtra("name", getString(R.string.title_webview_server_info));
        intent.putExtra("shareflag", false);
        startActivity(intent);
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    public void setRootView() {
        binding = HouseSellReleaseBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void dispatchNetResponse(String stateCode, int taskFlag, String msg, Object obj) {
        // Routes each reply by the flag of the request that produced it, and each handler casts
        // obj to the type that request returns. In every handler a stateCode of "500" is treated
        // as success, "-1" gives a network-error toast, and any other code shows the server
        // message.
        switch (taskFlag) {
            case 524292:
                createNetResult(stateCode, msg, obj);
                break;
            case 602118:
                paramsResult(stateCode, msg, obj);
                break;
            case 4889:
                // Promotion-plan reply. It stores the classification and its presets, shows the
                // custom plan block only when customFlag is "1", and hides the whole promotion
                // area when neither promoteFlag nor customFlag is "1". For example, promoteFlag
                // "1" with customFlag "0" keeps the presets visible and hides the custom block.
                if ("500".equals(stateCode)) {
                    classificationInfo = (ClassificationInfoBean) obj;
                    if (classificationInfo != null) {
                        promotionList = classificationInfo.getList();
                        if ("1".equals(classificationInfo.getPromoteFlag()) || "1".equals(classificationInfo.getCustomFlag())) {
                            if ("1".equals(classificationInfo.getCustomFlag())) {
                                binding.planBinding.customPlanLayout.setVisibility(View.VISIBLE);
                            } else {
                                binding.planBinding.customPlanLayout.setVisibility(View.GONE);
                            }
                        } else {
                            binding.batteryLayout.setVisibility(View.GONE);
                        }
                    }

                    // A successful reply always rebuilds the adapter, even when the bean was null,
                    // so the preset list view always shows the current promotionList.
                    initPromotionList();
                } else if ("-1".equals(stateCode)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), msg);
                }
                break;
        }
    }

    /**
     * Binds the preset list. Selecting a preset records its index, and deselecting records -2.
     * Either way an open custom plan panel is closed, so only one kind of plan is active at a
     * time.
     */
    private void initPromotionList() {
        promotionAdapter = new PromotionPlanAdapter(mContext, promotionList);
        binding.planBinding.promotionPlanList.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        binding.planBinding.promotionPlanList.setAdapter(promotionAdapter);
        promotionAdapter.setListener(new PromotionPlanAdapter.OnSelectListener() {
            @Override
            public void onSelect(int index, boolean isChecked) {
                if (isChecked) {
                    promotionIndex = index;
                } else {
                    promotionIndex = -2;
                }
                if (binding.planBinding.customPlanContentLayout.getVisibility() == View.VISIBLE) {
                    promoteChecked=false;
                    binding.planBinding.customPlanSelectIv.setImageResource(R.mipmap.takeaway_order_normal);
                    binding.planBinding.customPlanContentLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Flips the optional-fields section between open and closed. mbView ends up visible only while
     * the section is closed, and collapseMore sets the same closed state at start.
     */
    public void toggleMoreFields() {
        if (binding.optionLayout.getVisibility() == View.VISIBLE) {
            binding.optionLayout.setVisibility(View.GONE);
            binding.optionTitleIv.setImageResource(R.mipmap.expand_down_img);
            binding.optionTitleLabel.setText("展开更多");
            binding.mbView.setVisibility(View.VISIBLE);
        } else {
            binding.optionLayout.setVisibility(View.VISIBLE);
            binding.optionTitleIv.setImageResource(R.mipmap.expand_up_img);
            binding.mbView.setVisibility(View.VISIBLE);
            binding.optionTitleLabel.setText("收起更多");
            binding.mbView.setVisibility(View.GONE);
        }
    }

    private void requestParamsAgain() {
        requestPublishParams();
    }

    /**
     * True only when the cached home result and its about block both exist and getIsBattery()
     * returns 1. It decides whether the promotion switch is offered.
     */
    private boolean hasBatteryAbout() {
        if (BaseApplication.getInstance().getHomeResult() != null
                && BaseApplication.getInstance().getHomeResult().getAbout() != null
                && BaseApplication.getInstance().getHomeResult().getAbout().getIsBattery() == 1) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Publish-parameters reply. Non-empty facility and district lists are cached on the
     * application's home result, so initFurnitureGrid and showDistrictPicker can reuse them
     * without a new request. Empty lists leave the cache as it was.
     */
    private void paramsResult(String stateCode, String msg, Object obj) {
        if ("500".equals(stateCode)) {
            InformationPublishParamsBean paramsBean = (InformationPublishParamsBean) obj;
            if (paramsBean != null) {
                List<AppHouseEquipmentEntity> furnitureList = paramsBean.getType();
                List<AppUsedDistrictEntity> districtList = paramsBean.getArea();
                // Refreshes the facility list in place so the adapter created in initFurnitureGrid
                // keeps working. Earlier ticks are cleared along with it.
                if (furnitureList != null && !furnitureList.isEmpty()) {
                    BaseApplication.getInstance().getHomeResult().setHouseSellFurnitureList(furnitureList);
                    setFurnitureList(furnitureList);
                    furnitureAdapter.notifyDataSetChanged();
                }
                if (districtList != null && !districtList.isEmpty()) {
                    BaseApplication.getInstance().getHomeResult().setDistrictList(districtList);
                }
                // Called even when getUset() returns null, in which case showUserBuyCount just
                // hides the quota tip.
                showUserBuyCount(paramsBean.getUset());
            }
        } else if ("-1".equals(stateCode)) {
            AppToast.showShort(mContext, Messages.networkError());
        } else {
            AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), msg);
        }
    }

    private void dismissCustomProcessDialog() {
        if (processDialog != null && processDialog.isShowing()) {
            processDialog.dismiss();
        }
    }

    /**
     * Prefills the contact name and phone from the logged-in user. It also sets the source to the
     * "0" item, so submitPublish's source check passes unless the tag is later cleared.
     */
    private void fillUserInfo() {
        if (user != null) {
            binding.bottomBar.contactEt.setText(user.nickname);
            binding.bottomBar.phoneEt.setText(user.mobile);
        }
        OMenuItem item = new OMenuItem();
        item.setName("个人");
        item.setId("0");
        binding.bottomBar.identityTv.setTag(item);
        binding.bottomBar.identityTv.setText(item.getName());
        ViewStyles.applyTransparentBackground(binding.releaseBtnTv);
    }

    /**
     * Builds the district menu items, skipping entries whose id is empty or "0". The chosen item
     * becomes the area field's tag, which submitPublish later reads as areaId.
     */
    private void showDistricts(List<AppUsedDistrictEntity> districtList) {
        if (districtList != null && !districtList.isEmpty()) {
            OMenuItem selectedItem = (OMenuItem) binding.areaEt.getTag();
            List<OMenuItem> menuList = new ArrayList();
            for (AppUsedDistrictEntity districtEntity : districtList) {
                if (!TextTimeUtils.isEmptyOrNull(districtEntity.getId())
                        && !"0".equals(districtEntity.getId())) {
                    OMenuItem item = new OMenuItem();
                    item.setId(districtEntity.getId());
                    item.setName(districtEntity.getName());
                    menuList.add(item);
                }
            }
            MenuDialog menuDialog = new MenuDialog(mContext, menuList, selectedItem);
            menuDialog.show();
            menuDialog.setItemListener(new MenuDialog.MenuItemListener() {
                @Override
                public void onTablewareBack(OMenuItem obj) {
                    binding.areaEt.setTag(obj);
                    binding.areaEt.setText(obj.getName());
                }
            });
        } else {
            MessageUtils.showToastText(mContext, "暂无区域数据");
        }
    }

    /**
     * Passes the numeric arguments through to the helper as given. The reply returns to
     * dispatchNetResponse and is handled by paramsResult. user must be non-null here.
     */
    private void requestPublishParams() {
        Logger.logError("=============getPublishParams=========222========");
        InformationHelper.getPublishParamsNew(this,
                2, 1, 1, 1, 1, 0, 0, user.id);
    }

    private void requestBatterySetList() {
        InformationHelper.getBatterySetList(this);
    }

    /**
     * Without battery support, the promotion layout is hidden. Otherwise the switch starts off,
     * and turning it off clears batteryEntity unless fromBattery is set, in which case the switch
     * reopens. submitPublish later sets or clears batteryEntity again from promotionIndex.
     */
    private void setupBatterySwitch() {
        if (!hasBatteryAbout()) {
            binding.batteryLayout.setVisibility(View.GONE);
            binding.batteryToggle.setOpened(false);
        } else {
            binding.batteryToggle.setOpened(false);
            binding.batteryToggle.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
                @Override
                public void toggleToOff(SwitchView view) {
                    if (fromBattery) {
                        binding.batteryToggle.setOpened(true);
                    } else {
                        binding.batteryToggle.e(false);
                        batteryEntity = null;
                    }
                }

                @Override
                public void toggleToOn(SwitchView view) {
                    binding.batteryToggle.e(true);

                }
            });
            // When the form is launched for promotion, the switch starts open and stays open,
            // because toggleToOff reopens it.
            if (fromBattery) {
                binding.batteryToggle.e(true);
                binding.batteryToggle.setOpened(true);
            }
        }
    }

    /**
     * With permission, asks for one location fix right away. Without it, asks for permission at
     * most once every 24 hours. The time of the last prompt is stored on both grant and refusal,
     * and a new prompt happens only when now minus that time exceeds 86,400,000 ms. Location
     * errors are ignored and leave location null.
     */
    private void requestLocation() {
        if (PermissionUtils.hasLocationPermission(this)) {
            LocationUtils.requestLocation(mContext, new LocationUtils.LocationCallback() {
                @Override
                public void Success(TencentLocation location) {
                    HouseSellReleaseActivity.this.location = location;
                }

                @Override
                public void Error() {

                }
            });
        } else {
            long localtime = AppPrefs.getInstance().getInfomationReleaseLbsTime();
            long nowtime = System.currentTimeMillis();
            // 上次请求是否在一天内，是否可以请求定位权限
            boolean canRequesLocation = nowtime - localtime > 24 * 3600 * 1000;
            if (canRequesLocation) {
                PermissionUtils.requestLocationPermission(this, 1,
                        "获取您的当前位置以便于为您推荐周边生活服务",
                        new PermissionUtils.PermissionCallback() {
                            @Override
                            public void onFailed() {
                                AppPrefs.getInstance().setInfomationReleaseLbsTime(System.currentTimeMillis());
                            }

                            @Override
                            public void onSuccess() {
                                AppPrefs.getInstance().setInfomationReleaseLbsTime(System.currentTimeMillis());
                                LocationUtils.requestLocation(mContext, new LocationUtils.LocationCallback() {
                                    @Override
                                    public void Success(TencentLocation location) {
                                        HouseSellReleaseActivity.this.location = location;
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
     * Clears the current list and the ticked ids, then copies in the new items with their flags
     * reset to null so that nothing shows as ticked. Because the incoming items themselves are
     * changed, cached entries on the home result lose their flags too. this.furnitureList must
     * already exist, which initFurnitureGrid ensures before its first call.
     */
    private void setFurnitureList(List<AppHouseEquipmentEntity> furnitureList) {
        if (this.furnitureList != null) {
            this.furnitureList.clear();
            equipIds.clear();
        }
        if (furnitureList != null && !furnitureList.isEmpty()) {
            for (AppHouseEquipmentEntity item : furnitureList) {
                item.setFlag(null);
            }
            this.furnitureList.addAll(furnitureList);
        }
    }

    public void openAddressPicker() {
        InformationAddressActivity.start(mActivity, null, 2);
    }

    /**
     * Names an uploaded image "<millis>_<rand>_<w>_<h>.png". rand is (r*9+1)*1000 truncated, which
     * lies in 1000..9999 for r in [0,1); for example, r = 0.5 gives 5500.
     */
    private String createFileName(int pw, int ph) {
        int rand = (int) ((Math.random() * 9 + 1) * 1000);
        return System.currentTimeMillis() + "_" + rand + "_" + pw + "_" + ph + ".png";
    }

    /**
     * Names an uploaded video "<millis>_<vtime/1000>_<bytes/1024>_<w>_<h>.mp4". For example, a
     * vtime of 15000 and a size of 2,097,152 bytes give "_15_2048_" in the middle of the name.
     */
    private String createVideoFileName(String name, long vtime, long filesize, int pw, int ph) {
        return System.currentTimeMillis() + "_" + vtime / 1000 + "_" + filesize / 1024 + "_" + pw + "_" + ph + ".mp4";
    }

    /**
     * Seeds the five-column facility grid from the cached home result. Tapping a cell flips its
     * flag to "1" or to "0" and keeps equipIds in step before redrawing.
     */
    private void initFurnitureGrid() {
        furnitureList = new ArrayList<>();
        setFurnitureList(BaseApplication.getInstance().getHomeResult().getHouseSellFurnitureList());
        furnitureAdapter = new FacilityAdapter(mContext, furnitureList);
        binding.supportingFacilitiesGrid.setNumColumns(5);
        binding.supportingFacilitiesGrid.setAdapter(furnitureAdapter);
        furnitureAdapter.setItemClickListener(new ItemClickCallback() {
            @Override
            public void onCallBack(View v, Object data, int position) {
                AppHouseEquipmentEntity furnitureEntity = furnitureList.get(position);
                if (furnitureEntity.getFlag() != null && furnitureEntity.getFlag().equals("1")) {
                    furnitureEntity.setFlag("0");
                    // Removes every copy of the id. After each removal i steps back, so the
                    // element that shifts into slot i is still checked.
                    for (int i = 0; i < equipIds.size(); i++) {
                        if (TextUtils.equals(furnitureEntity.getId(), equipIds.get(i))) {
                            equipIds.remove(i);
                            i--;
                        }
                    }
                } else {
                    furnitureEntity.setFlag("1");
                    equipIds.add(furnitureEntity.getId());
                }
                furnitureAdapter.notifyDataSetChanged();
            }
        });
    }

    public void openVillagePicker() {
        NoticePopupHelper.showBatteryNotice(mContext,binding.addressEt);
    }

    public void showPhotoPickerAgain() {
        showPhotoPicker();
    }

    /**
     * Hides the soft keyboard before the picker or preview opens. getCurrentFocus can be null when
     * nothing has focus; the exception that follows is caught and logged.
     */
    private void closeKeyBoard() {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            Logger.logError(e.toString());
        }
    }

    /**
     * Lays out a four-column media grid with 10 dp spacing and padding. The cell size subtracts
     * three gaps and two paddings from the screen width: at 1080 px wide with 10 dp = 30 px, (1080
     * - 90 - 60) / 4 = 232 px. The grid starts with a single placeholder entry.
     */
    private void initImageGrid() {
        int margins = NavigationBarUtils.dpToPx(mContext, 10.0f);
        binding.releaseFilesGrid.setHorizontalSpacing(margins);
        binding.releaseFilesGrid.setVerticalSpacing(margins);
        binding.releaseFilesGrid.setPadding(margins, margins, margins, margins);
        binding.releaseFilesGrid.setNumColumns(4);
        imgWidth = imgHeight = (NavigationBarUtils
                .getScreenWidth(mContext) - margins * 3 - margins * 2) / 4;
        // The placeholder is an item with no localPic. Tapping it opens the picker instead of the
        // preview.
        ForumPublishContentImgsItem addData = new ForumPublishContentImgsItem();
        imgItems.add(addData);
        imgAdapter = new PublishImageAdapter(this, imgItems, new IntPair(imgWidth, imgHeight));
        imgAdapter.setOnDeleteClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ForumPublishContentImgsItem bean = (ForumPublishContentImgsItem) v.getTag(R.id.selected_view);
                removeItem(bean);
            }
        });
        binding.releaseFilesGrid.setAdapter(imgAdapter);
        binding.releaseFilesGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                closeKeyBoard();
                ForumPublishContentImgsItem entity = (ForumPublishContentImgsItem) imgAdapter.getItems().get(position);
                if (TextTimeUtils.isEmptyOrNull(entity.getLocalPic())) {
                    showPhotoPicker();
                    return;
                }
                previewImages(imgItems, position);
            }

        });
        refreshImgGrid();
    }

    /**
     * Builds preview entries only for items with a local file, so the placeholder is skipped.
     * Because the placeholder sits last, the positions of real items are unchanged and position
     * can be passed through as is. Videos use the thumbnail as url and the file as video.
     */
    private void previewImages(List<ForumPublishContentImgsItem> items, int position) {
        if (items != null && items.size() > position) {
            List<PhotoItem> photoItems = new ArrayList<>();
            for (ForumPublishContentImgsItem item : items) {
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
                }
            }
            VideoPictureBrowseActivity.start(mContext, photoItems, position, false);
        }
    }

    private void collapseMore() {
        binding.optionLayout.setVisibility(View.GONE);
        binding.optionTitleIv.setImageResource(R.mipmap.expand_down_img);
        binding.mbView.setVisibility(View.VISIBLE);
        binding.optionTitleLabel.setText("展开更多");
    }

    /**
     * More than one entry means at least one real item besides the placeholder, so the grid
     * replaces the empty-state view. With only the placeholder, the empty-state view shows
     * instead, and tapping it opens the picker.
     */
    private void refreshImgGrid() {
        if (imgItems.size() > 1) {
            binding.releaseDefaultLayout.setVisibility(View.GONE);
            binding.releaseFilesGrid.setVisibility(View.VISIBLE);
        } else {
            binding.releaseDefaultLayout.setVisibility(View.VISIBLE);
            binding.releaseFilesGrid.setVisibility(View.GONE);
        }
    }

    /**
     * After deleting, appends a fresh placeholder if the list is below capacity and has none. For
     * example, a grid of 10 pictures and 1 video has no placeholder; deleting one leaves 10
     * entries, so a placeholder is appended.
     */
    private void removeItem(ForumPublishContentImgsItem bean) {
        imgItems.remove(bean);
        if (imgItems.size() < imgLimit) {
            boolean addImgFlag = true;
            for (ForumPublishContentImgsItem entity : imgItems) {
                if (TextTimeUtils.isEmptyOrNull(entity.getLocalPic())) {
                    addImgFlag = false;//已有添加占位项
                    break;
                }
            }
            if (addImgFlag) {
                ForumPublishContentImgsItem addData = new ForumPublishContentImgsItem();
                imgItems.add(addData);
            }
        }
        imgAdapter.notifyDataSetChanged();
        refreshImgGrid();
    }

    /**
     * Inserts the recorded video just before the last entry, normally the placeholder. Its size is
     * read from the first-frame image without decoding pixels. If the insert pushes the list past
     * imgLimit, the last entry is dropped. The adapter is then reattached so the grid redraws.
     */
    private void resultForVideo(EntityVideo info) {
        if (info != null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(info.getFirstImgPath(), options);
            ForumPublishContentImgsItem addData = new ForumPublishContentImgsItem();
            addData.setLocalPic(info.getPath());
            addData.setLocalthbPic(info.getFirstImgPath());
            addData.setVtime(info.getDuration());
            addData.setPw(options.outWidth);
            addData.setPh(options.outHeight);
            addData.setFileType(1);
            int index = imgItems.size() - 1;
            imgItems.add(index, addData);
            if (imgItems.size() > imgLimit) {
                imgItems.remove(imgItems.size() - 1);
            }
            imgAdapter.setItems(imgItems);
            binding.releaseFilesGrid.setAdapter(imgAdapter);
            refreshImgGrid();
        }
    }

    /**
     * Turns picked files into grid entries. Each one gets a random colour, its local paths, a size
     * decoded from bounds only, and a server path from buildImagePath, which uses the user id or
     * "1001" when there is no user. The new entries go in before the placeholder, the old
     * placeholder is removed, and a new one is appended if the list is below capacity. For
     * example, [a, b, +] with two picks becomes [a, b, x, y, +].
     */
    private void resultForImages(List<LocalImageHelper.LocalFile> pathList) {
        if (pathList != null) {
            List<ForumPublishContentImgsItem> temps = new ArrayList<>();
            for (int i = 0; i < pathList.size(); i++) {
                LocalImageHelper.LocalFile file = pathList.get(i);
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(file.getOriginalUri(), options);
                ForumPublishContentImgsItem addData = new ForumPublishContentImgsItem();
                addData.setColorvalue(ColorHelper.getColorValue());
                addData.setDescTxtColor(Color.parseColor("#" + ColorHelper.getColorValue()));
                addData.setLocalPic(file.getOriginalUri());
                addData.setLocalthbPic(file.getThumbnailUri());
                addData.setPw(options.outWidth);
                addData.setPh(options.outHeight);
                String imgUrl = AppHelper.buildImagePath(i, user != null ? user.id : "1001",
                        GifUtils.getFileName(file.getOriginalUri()), options.outWidth, options.outHeight);
                addData.setPic(imgUrl);
                addData.setThbpic(AppHelper.toThumbnailName(imgUrl));
                temps.add(addData);
            }
            // The first new entry inherits the placeholder's description and colours. This step
            // needs imgItems to hold at least the placeholder and pathList to hold at least one
            // file.
            ForumPublishContentImgsItem lastItem = imgItems.get(imgItems.size() - 1);
            int index = imgItems.size() - 1;
            temps.get(0).setDesc(lastItem.getDesc());
            temps.get(0).setDescTxtColor(lastItem.getDescTxtColor());
            temps.get(0).setColorvalue(lastItem.getColorvalue());
            imgItems.addAll(index, temps);
            // Removes the old placeholder, which the insert has pushed to the end.
            imgItems.remove(imgItems.size() - 1);
            if (imgItems.size() < imgLimit) {
                ForumPublishContentImgsItem addData = new ForumPublishContentImgsItem();
                addData.setColorvalue(ColorHelper.getColorValue());
                addData.setDescTxtColor(Color.parseColor("#" + ColorHelper.getColorValue()));
                imgItems.add(addData);
            }
            imgAdapter.setItems(imgItems);
            binding.releaseFilesGrid.setAdapter(imgAdapter);
            refreshImgGrid();
        }
    }

    /**
     * Collects only picture entries, leaving out the placeholder and videos. These are the files
     * handed to the upload service. The result is null only if imgItems is null.
     */
    private List<ForumPublishContentImgsItem> getPicItems() {
        List<ForumPublishContentImgsItem> picLists = null;
        if (imgItems != null) {
            picLists = new ArrayList<>();
            for (ForumPublishContentImgsItem item : imgItems) {
                if (isPicItem(item)) {
                    picLists.add(item);
                }
            }
        }
        return picLists;
    }

    private int countImgs(List<ForumPublishContentImgsItem> items) {
        int count = 0;
        if (items != null && !items.isEmpty()) {
            for (ForumPublishContentImgsItem item : items) {
                if (isPicItem(item)) {
                    count++;
                }
            }
        }
        return count;
    }

    private int countVideos(List<ForumPublishContentImgsItem> items) {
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

    private ForumPublishContentImgsItem firstVideoItem(List<ForumPublishContentImgsItem> items) {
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
     * Classifies by file suffix alone: any non-empty path that does not end in .mp4 or .MP4 counts
     * as a picture.
     */
    private boolean isPicItem(ForumPublishContentImgsItem item) {
        return !TextTimeUtils.isEmptyOrNull(item.getLocalPic())
                && !item.getLocalPic().endsWith(".mp4") && !item.getLocalPic().endsWith(".MP4");
    }

    private boolean isVideoItem(ForumPublishContentImgsItem item) {
        return !TextTimeUtils.isEmptyOrNull(item.getLocalPic())
                && (item.getLocalPic().endsWith(".mp4") || item.getLocalPic().endsWith(".MP4"));
    }

    /**
     * Builds a new bottom menu each time, dismissing any open one first. Album and camera are
     * refused once 10 pictures are present, and the album is limited to the remaining count; for
     * example, 7 pictures allow 3 more. Video recording is refused when a video already exists.
     */
    private void showPhotoPicker() {
        if (photoDialog != null && photoDialog.isShowing()) {
            photoDialog.dismiss();
        }
        BottomMenuDialog.Builder builder = new BottomMenuDialog.Builder(mContext);
        builder.addItem(getResources().getString(R.string.dialog_item_photo_tag1),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (countImgs(imgItems) >= maxImgCount) {
                            MessageUtils.showToastText(mContext, "最多只能上传" + maxImgCount + "张图片");
                        } else {
                            pickFromAlbum(maxImgCount - countImgs(imgItems));
                            photoDialog.dismiss();
                        }
                    }
                });
        builder.addItem(getResources().getString(R.string.dialog_item_take_video_tag),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Recording needs camera permission. The menu is closed before the
                        // permission request, and a refusal does nothing.
                        if (countVideos(imgItems) >= 1) {
                            MessageUtils.showToastText(mContext, "只能上传1个视频");
                        } else {
                            photoDialog.dismiss();
                            PermissionUtils.requestCameraPermission(HouseSellReleaseActivity.this,
                                    "录制视频需要您授权系统相机", new PermissionUtils.PermissionCallback() {
                                        @Override
                                        public void onFailed() {

                                        }

                                        @Override
                                        public void onSuccess() {
                                            GardenVideoSecretMainActivity.launcher(mActivity, 3);
                                        }
                                    });
                        }
                    }
                });
        builder.addItem(
                getResources().getString(R.string.dialog_item_take_photo_tag),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (countImgs(imgItems) >= maxImgCount) {
                            MessageUtils.showToastText(mContext, "最多只能上传" + maxImgCount + "张图片");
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
     * Asks for album permission, then opens the selector capped at selectableLimit. The chosen
     * files go to resultForImages, and a refusal does nothing.
     */
    private void pickFromAlbum(int selectableLimit) {
        PermissionUtils.requestAlbumPermission(this, "上传图片需要您授权系统相册权限", new PermissionUtils.PermissionCallback() {
            @Override
            public void onFailed() {
            }

            @Override
            public void onSuccess() {
                new PhotoSelectDialog(mContext, selectableLimit, new PhotoSelectDialog.SelectCallback() {
                    @Override
                    public void onGetSuccess(List<LocalImageHelper.LocalFile> files) {
                        // Process result
                        resultForImages(files);
                    }
                }).show();
            }
        });
    }

    private void camera() {
        PermissionUtils.requestCameraPermission(this, "拍照需要您授权系统相机权限", new PermissionUtils.PermissionCallback() {
            @Override
            public void onFailed() {
            }

            @Override
            public void onSuccess() {
                File dir = FileUtils2.getImageDir(mContext, false);
                if (dir != null) {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    String fileName = System.currentTimeMillis() + ".png";
                    File file = new File(dir, fileName);
                    cameraPath = file.getPath();
                    Uri imageUri;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//7.0及以上
                        imageUri = FileProvider.getUriForFile(mContext,
                                "com.talsara.wodeshaoyang.provider", file);//通过FileProvider创建一个content类型的Uri
                    } else {
                        imageUri = Uri.fromFile(file);
                    }
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                    startActivityForResult(intent, 1);
                } else {
                    AppToast.showShort(mContext, Messages.storageInsufficient());
                }

            }
        });
    }

    /**
     * Creates a new progress dialog on each submit, one that touches outside it do not cancel, and
     * stores it in processDialog. The upload callbacks and the receiver update it, and
     * dismissCustomProcessDialog closes it.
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
     * Second step of the video path, run after the thumbnail upload succeeds. It replaces the
     * singleton uploader's listener and shows progress as a percentage of the size reported by
     * initUpload; for example, 512,000 of 2,048,000 bytes shows 25. A result of "1" stores the
     * video and thumbnail URLs on the entity and sends the create request. Any other result, or a
     * failure, closes the dialog with a toast.
     */
    private void uploadVideo(ForumPublishContentImgsItem item, InformationHouseSalePublishParamsEntity entity) {
        videoUploadTotal = 0;
        ImageUploader uploader = ImageUploader.getInstance();
        uploader.setUploadListener(new ImageUploader.UploadListener() {

            @Override
            public void onUploadError(String state) {
                // Fail to receive
                dismissCustomProcessDialog();
                AppToast.showShort(mContext, Messages.feedbackSubmitFailed());
            }

            @Override
            public void onUploadFailed(int error) {
                // Network exception exists in the Moment of request
                dismissCustomProcessDialog();
                AppToast.showShort(mContext,  Messages.feedbackSubmitFailed());
            }

            @Override
            public void onUploadProcess(int uploadSize) {
                // Upload process
                HouseSellReleaseActivity.this.runOnUiThread(new Runnable() {
                    public void run() {

                        if (videoUploadTotal > 0) {
                            int process = (int) (uploadSize * 100.0f / videoUploadTotal);
                            processDialog.setProgress(process);
                        }
                    }
                });
            }

            @Override
            public void onUploadSucced(String result) {
                // Success uploaded
                if (!isDestoryed()) {
                    // Builds the URL from the parameters the uploader holds, so it matches the
                    // date and video_name put into maps below.
                    if ("1".equals(result)) {
                        String url = UploadPaths.getBbsVideoSharePath() + (String) uploader.getParams().get("date")
                                + "/" + (String) uploader.getParams().get("video_name");
                        item.setPic(url);
                        entity.setVideoUrl(item.getPic());
                        entity.setVideoFGUrl(item.getThbpic());
                        createHouseSale(entity);
                    } else {
                        dismissCustomProcessDialog();
                        AppToast.showShort(mContext, Messages.feedbackSubmitFailed());
                    }
                }

            }

            @Override
            public void initUpload(int fileSize) {
                videoUploadTotal = fileSize;
                runOnUiThread(new Runnable() {
                    public void run() {
                        processDialog.setMessage("正在上传视频" + StorageUtils.formatSize(fileSize, true));
                    }
                });
            }

        });
        // Request parameters for the video endpoint. video_name encodes the duration, file size
        // and the thumbnail's dimensions, while date and dir come from today's date and the cached
        // about block.
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("account_id", String.valueOf(ServerIds.appIdA));
        maps.put("fr", "bbs_video_specified");
        maps.put("subdir", "bbsv");
        maps.put("check", "nocheck");
        String fileName = GifUtils.getFileName(item.getLocalPic());
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(item.getLocalthbPic(), options);
        File file = new File(item.getLocalPic());
        maps.put("video_name", createVideoFileName(fileName, item.getVtime(), file.length(), options.outWidth, options.outHeight));
        maps.put("date", DateUtils2.today());
        maps.put("dir", BaseApplication.getInstance().getHomeResult().getAbout().folder_video);
        uploader.uploadFile(item.getLocalPic(), "Filedata", UploadPaths.getVideoUploadUrl(), maps, false);
    }

    /**
     * First step of the video path: uploads the video's thumbnail, compressed, to the image
     * endpoint. On a result of "1", the URL built from date and img_name becomes the item's thbpic
     * and uploadVideo starts. processDialog must already exist, which submitPublish ensures by
     * showing it first.
     */
    private void uploadImage(ForumPublishContentImgsItem item, InformationHouseSalePublishParamsEntity entity) {
        processDialog.showProgressView();
        ImageUploader uploader = ImageUploader.getInstance();
        uploader.setUploadListener(new ImageUploader.UploadListener() {

            @Override
            public void onUploadError(String state) {
                // Fail to receive
                dismissCustomProcessDialog();
                AppToast.showShort(mContext, Messages.feedbackSubmitFailed());
            }

            @Override
            public void onUploadFailed(int error) {
                // Network exception exists in the Moment of request
                dismissCustomProcessDialog();
                AppToast.showShort(mContext, Messages.feedbackSubmitFailed());
            }

            @Override
            public void onUploadProcess(final int uploadSize) {
                // Upload process
                if (!isDestoryed()) {
                    HouseSellReleaseActivity.this.runOnUiThread(new Runnable() {
                        public void run() {

                            if (imgUploadTotal > 0) {
                                int process = (int) (uploadSize * 100.0f / imgUploadTotal);
                                processDialog.setProgress(process);
                            }
                        }
                    });
                }
            }

            @Override
            public void onUploadSucced(String result) {
                // Success uploaded
                Logger.logInfo(result);
                if (!isDestoryed()) {
                    if ("1".equals(result)) {
                        String url = UploadPaths.getSharePath() + (String) uploader.getParams().get("date")
                                + "/" + (String) uploader.getParams().get("img_name");
                        if (item != null) {
                            item.setThbpic(url);
                            // Chaining here means the video upload starts only after the thumbnail
                            // succeeds, and the create request waits for both uploads.
                            uploadVideo(item,entity);
                        }
                    } else {
                        dismissCustomProcessDialog();
                        AppToast.showShort(mContext, Messages.feedbackSubmitFailed());
                    }
                }
            }

            @Override
            public void initUpload(final int fileSize) {
                if (!isDestoryed()) {
                    imgUploadTotal = fileSize;
                    runOnUiThread(new Runnable() {
                        public void run() {
                            processDialog.setMessage("正在上传图片" + StorageUtils.formatSize(fileSize, true));
                        }
                    });
                }
            }

        });
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("account_id", String.valueOf(ServerIds.appIdA));
        maps.put("fr", "chat_file_specified");
        maps.put("subdir", "share");
        maps.put("check", "nocheck");
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(item.getLocalthbPic(), options);
        maps.put("img_name", createFileName(options.outWidth, options.outHeight));
        maps.put("date", DateUtils2.today());
        maps.put("dir", BaseApplication.getInstance().getHomeResult().getAbout().folder);
        uploader.uploadWithCompress(item.getLocalthbPic(), "Filedata", UploadPaths.getUploadUrl(), maps);
    }

    /**
     * Leave-confirmation dialog. The confirm callback closes the dialog and the screen; the other
     * callback only closes the dialog. Any older dialog still showing is dismissed first.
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

    /*
     *发布成功后弹窗
     */
    private void postSuccess(PublishSetBean bean) {
        // Reached from the upload broadcast once the service reports the task done. A pending
        // promotion goes to the payment screen. Otherwise the post, tagged with info type 3, this
        // form's title and the server status, opens the success screen. The form closes either
        // way.
        dismissCustomProcessDialog();
        if (batteryEntity != null) {
            InformationBatteryPayActivity.start(mActivity, batteryEntity);
        } else {
            if (publishPost != null) {
                publishPost.setInfotype(3);
                publishPost.setInfotypeName(typeName);
                if (bean != null) {
                    publishPost.setStatus(bean.status);
                }
                InformationReleaseSuccessActivity.launch(mContext, publishPost);
            }
        }
        finish();
    }

    /*
     *发布失败后弹窗
     */
    private void postFailure(UploadItem item) {
        // Closes the progress dialog before showing the retry dialog so the two do not stack.
        dismissCustomProcessDialog();
        showPostFailureDialog(item);
    }

    /**
     * Retry works only when the network is available; otherwise the tap does nothing. It reloads
     * the saved task row by task id, user and type, shows a new progress dialog and restarts the
     * upload service. Quit closes the form.
     */
    private void showPostFailureDialog(UploadItem item) {
        if (postFailDialog != null && postFailDialog.isShowing()) {
            postFailDialog.dismiss();
        }
        postFailDialog = DialogHelper.Dialogs.showPostErrorDialog(mContext,
                new VoidCallback() {
                    @Override
                    public void onCallBack() {
                        if (isNetwork()) {
                            postFailDialog.dismiss();
                            showCustomProcessDialog();
                            processDialog.showProgressView();
                            TaskInfoEntity entity = TaskInfoDB.getInstance(HouseSellReleaseActivity.this).queryObjByTaskId(item.getTaskId(), item.getUserId(), item.getType());
                            goupload(entity);
                        }
                    }
                }, new VoidCallback() {
                    @Override
                    public void onCallBack() {
                        postFailDialog.dismiss();
                        finish();
                    }
                }
        );
        // Consumes the back key, so the dialog can be left only through its buttons.
        postFailDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface paramDialogInterface, int code, KeyEvent paramKeyEvent) {
                return code == KeyEvent.KEYCODE_BACK;
            }
        });
    }

    /*
     *显示用户发布数量
     */
    private void showUserBuyCount(InformationReleaseUserBuyBean userBuyBean) {
        // Hides the tip first, so a null bean or a negative count leaves it hidden. A positive
        // endtime takes priority and is multiplied by 1000 before it is formatted as a date.
        // Otherwise a publish_num of 0 or more is shown as a count.
        binding.tipBinding.tipLayout.setVisibility(View.GONE);
        this.userBuyBean = userBuyBean;
        if (userBuyBean != null) {
            if (userBuyBean.endtime > 0) {
                binding.tipBinding.tipLayout.setVisibility(View.VISIBLE);
                String temp = getString(R.string.information_releasecount_tip1_label, DateUtils2.formatDateTimeCn(userBuyBean.endtime * 1000));
                binding.tipBinding.releaseTipLabel.setText(temp);
            } else if (userBuyBean.publish_num >= 0) {
                binding.tipBinding.tipLayout.setVisibility(View.VISIBLE);
                String temp = getString(R.string.information_releasecount_tip_label, "" + userBuyBean.publish_num);
                binding.tipBinding.releaseTipLabel.setText(temp);
            }
        }
    }

    /**
     * Listens on the local broadcast manager for task events and per-image upload events from
     * UploadImgService. The receiver is registered in initWidget and removed in onDestroy.
     */
    private void registerUploadBroadcast() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK");
        filter.addAction("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_IMG");
        LocalBroadcastManager.getInstance(mContext).registerReceiver(uploadReceiver, filter);
    }

    private void unregisterBroadcast() {
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(uploadReceiver);
    }

    /**
     * Acts only on events whose task id equals taskId and whose type is the house-sale code. A
     * task status of 2 leads to postSuccess and 3 to postFailure. An image status of 1 updates the
     * progress text; for example, 5 pictures with leftcount 3 read "2/5".
     */
    private final BroadcastReceiver uploadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK".equals(action)) {
                UploadItem item = (UploadItem) intent.getSerializableExtra("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK_DATA");
                if (taskId != null && taskId.equals(item.getTaskId())) {
                    if (TaskType.HOUSESELL.getCode() == item.getType()
                    ) {
                        if (item.getStatus() == 2) {//提交任务成功
                            postSuccess(item.getBean());
                        } else if (item.getStatus() == 3) {//提交任务失败
                            postFailure(item);
                        }
                    }
                }
            } else if ("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_IMG".equals(action)) {
                UploadItem item = (UploadItem) intent.getSerializableExtra("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_IMG_DATA");
                if (taskId != null && taskId.equals(item.getTaskId())) {
                    if (TaskType.HOUSESELL.getCode() == item.getType()) {
                        if (item.getStatus() == 1) {//图片上传中
                            int total = getPicItems().size();
                            processDialog.setProgress(item.getProcess());
                            processDialog.setMessage("正在上传图片" + (total - item.getLeftcount()) + "/" + total);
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
     * Builds a suggested title from the village name, the room/hall/bath counts and the area. Once
     * any count is given, the missing ones are written as 0. For example, village "A", room 2,
     * bath 1 and area 89 give "A 2室0厅1卫 89㎡". The title field is cleared first, and if nothing is
     * filled in, a hint toast shows instead.
     */
    public void fillTitle() {
        StringBuffer title = new StringBuffer();
        HouseVillageBean villageBean = (HouseVillageBean) binding.addressEt.getTag();
        if (villageBean != null) {
            title.append(villageBean.getName());
            title.append(" ");
        }
        String room = binding.roomCountEt.getText().toString().trim();
        String hall = binding.hallCountEt.getText().toString().trim();
        String wash = binding.washCountEt.getText().toString().trim();
        if (!TextTimeUtils.isEmptyOrNull(room) || !TextTimeUtils.isEmptyOrNull(hall) || !TextTimeUtils.isEmptyOrNull(wash)) {
            if (!TextTimeUtils.isEmptyOrNull(room)) {
                title.append(room + "室");
            } else {
                title.append("0室");
            }
            if (!TextTimeUtils.isEmptyOrNull(hall)) {
                title.append(hall + "厅");
            } else {
                title.append("0厅");
            }
            if (!TextTimeUtils.isEmptyOrNull(wash)) {
                title.append(wash + "卫");
            } else {
                title.append("0卫");
            }
            title.append(" ");
        }
        String roomAreaStr = binding.roomAreaEt.getText().toString().trim();
        if (!TextTimeUtils.isEmptyOrNull(roomAreaStr)) {
            title.append(roomAreaStr + "㎡");
        }
        binding.titleEt.setText(null);
        if (TextTimeUtils.isEmptyOrNull(title.toString())) {
            MessageUtils.showToastText(mContext, "请先填写一点儿信息给点提示嘛");
        } else {
            binding.titleEt.setText(title.toString());
            binding.titleEt.setSelection(binding.titleEt.getText().length());
        }
    }

    /**
     * Opens the district picker only when the chosen village has no id, since a known village
     * brings its own district. With no cached districts it requests the publish parameters again;
     * the picker is not reopened when they arrive.
     */
    public void showDistrictPicker() {
        HouseVillageBean tag = (HouseVillageBean) binding.addressEt.getTag();
        if (tag == null || TextTimeUtils.isEmptyOrNull(tag.getId())) {
            List<AppUsedDistrictEntity> districtList = BaseApplication.getInstance().getHomeResult().getDistrictList();
            if (districtList != null && !districtList.isEmpty()) {
                showDistricts(districtList);
            } else {
                requestPublishParams();
            }
        }
    }

    /**
     * Orientation options come from a string array, and each option's id is its array index as
     * text.
     */
    public void showOrientationPicker() {
        String[] rentDeposits = getResources().getStringArray(R.array.orientation);
        final List<OMenuItem> menuList = new ArrayList<>();
        for (int i = 0; i < rentDeposits.length; i++) {
            OMenuItem item = new OMenuItem();
            item.setName(rentDeposits[i]);
            item.setId(i + "");
            menuList.add(item);
        }
        OMenuItem selectedItem = (OMenuItem) binding.roomOrientationTv.getTag();
        MenuDialog menuDialog = new MenuDialog(mContext, menuList, selectedItem);
        menuDialog.show();
        menuDialog.setItemListener(new MenuDialog.MenuItemListener() {
            @Override
            public void onTablewareBack(OMenuItem obj) {
                binding.roomOrientationTv.setText(obj.getName());
                binding.roomOrientationTv.setTag(obj);
            }
        });
    }

    /**
     * Lists renovation names in display order, with ids that do not follow that order: the first
     * option sends "3" and the rest send "0", "1" and "2".
     */
    public void showRenovationPicker() {
        String[] rentDepositsName = {"毛坯房", "普通装修", "精装修", "豪华装修"};
        String[] rentDepositsId = {"3", "0", "1", "2"};
        final List<OMenuItem> menuList = new ArrayList<>();
        for (int i = 0; i < rentDepositsName.length; i++) {
            OMenuItem item = new OMenuItem();
            item.setName(rentDepositsName[i]);
            item.setId(rentDepositsId[i]);
            menuList.add(item);
        }
        OMenuItem selectedItem = (OMenuItem) binding.roomRenovationTv.getTag();
        MenuDialog menuDialog = new MenuDialog(mContext, menuList, selectedItem);
        menuDialog.show();
        menuDialog.setItemListener(new MenuDialog.MenuItemListener() {
            @Override
            public void onTablewareBack(OMenuItem obj) {
                binding.roomRenovationTv.setText(obj.getName());
                binding.roomRenovationTv.setTag(obj);
            }
        });
    }

    /**
     * Offers two fixed source items with ids "0" and "1". The pick is kept as the identity view's
     * tag, and submitPublish reads it as link_from.
     */
    public void showContactPicker() {
        OMenuItem selectedItem = (OMenuItem) binding.bottomBar.identityTv.getTag();
        final List<OMenuItem> menuList = new ArrayList<>();
        OMenuItem item = new OMenuItem();
        item.setName("个人");
        item.setId("0");
        menuList.add(item);
        OMenuItem item2 = new OMenuItem();
        item2.setName("中介");
        item2.setId("1");
        menuList.add(item2);
        MenuDialog menuDialog = new MenuDialog(mContext, menuList, selectedItem);
        menuDialog.show();
        menuDialog.setItemListener(new MenuDialog.MenuItemListener() {
            @Override
            public void onTablewareBack(OMenuItem obj) {
                binding.bottomBar.identityTv.setTag(obj);
                binding.bottomBar.identityTv.setText(obj.getName());
            }
        });
    }

    /**
     * 提交
     */
    public void commit() {
        // Checks login again before every submission and takes user from the callback, so the
        // forbid flag and id used in submitPublish are current.
        LoginActivity.loginWithListener(mContext, (LoginCallback) bean -> {
            user = bean;
            submitPublish();
        });
    }

    /**
     * Checks the fields in a fixed order and stops at the first failure with a toast: ban, media,
     * address, area, layout, size, title, promotion, contacts, source. It then fills the publish
     * entity and either starts the thumbnail-then-video upload chain or sends the create request
     * directly.
     */
    private void submitPublish() {
        if (user.forbid == 1) {
            AppToast.showShort(mActivity, Messages.forbiddenHint());
            return;
        }
        // One entry is the placeholder, so a size of 1 or less means no media at all. A lone video
        // passes this check.
        if (imgItems.size() <= 1) {
            MessageUtils.showToastText(mContext, "请至少上传一张图片");
            return;
        }
        HouseVillageBean villageBean = (HouseVillageBean) binding.addressEt.getTag();
        if (villageBean == null) {
            MessageUtils.showToastText(mContext, "请填写小区/地址");
            return;
        }
        String areaId = null;
        // Requires an area pick only when the address is free text, that is, when its village has
        // no id. For a known village, areaId stays null.
        if (TextTimeUtils.isEmptyOrNull(villageBean.getId())) {
            OMenuItem areaObj = (OMenuItem) binding.areaEt.getTag();
            if (areaObj == null) {
                MessageUtils.showToastText(mContext, "请选择区域");
                return;
            } else {
                areaId = areaObj.getId();
            }
        }

        String room = binding.roomCountEt.getText().toString().trim();
        String hall = binding.hallCountEt.getText().toString().trim();
        String wash = binding.washCountEt.getText().toString().trim();
        // Requires all three layout counts here, although fillTitle accepts partial ones.
        if (!TextTimeUtils.isEmptyOrNull(room) && !TextTimeUtils.isEmptyOrNull(hall) && !TextTimeUtils.isEmptyOrNull(wash)) {
        } else {
            MessageUtils.showToastText(mContext, "请填写户型");
            return;
        }
        String roomAreaStr = binding.roomAreaEt.getText().toString().trim();
        if (TextTimeUtils.isEmptyOrNull(roomAreaStr)) {
            MessageUtils.showToastText(mContext, "请填写面积");
            return;
        }

        String totalPriceStr = binding.totalPriceEt.getText().toString().trim();
        String title = binding.titleEt.getText().toString().trim();
        if (TextTimeUtils.isEmptyOrNull(title)) {
            MessageUtils.showToastText(mContext, "请填写标题");
            return;
        } else if (title.length() < 5) {
            MessageUtils.showToastText(mContext, "标题字数不足5字");
            return;
        }
        // -2 clears batteryEntity. A valid preset index copies that preset's count, name, bounty
        // and id. Anything else, including -1 or an index beyond promotionList, takes the custom
        // branch, whose fields are checked below.
        if (promotionIndex == -2) {
            batteryEntity = null;
        } else if (promotionIndex >= 0 && promotionList != null && promotionList.size() > 0 && promotionList.size() > promotionIndex) {
            PromotionPlanBean selectedPromotion = promotionList.get(promotionIndex);
            if (batteryEntity == null) {
                batteryEntity = new BatteryPublishEntity();
            }
            if (selectedPromotion != null) {
                batteryEntity.setNum(Integer.parseInt(selectedPromotion.getNum()));//推广人数
                batteryEntity.setName(selectedPromotion.getName());
                batteryEntity.setMoney(Double.parseDouble(selectedPromotion.getBounty()));
                long ontime = System.currentTimeMillis();
                batteryEntity.setOntime(DateUtils2.formatDateCn(ontime));//时间
                batteryEntity.setSetid(selectedPromotion.getId());//选择套餐ID
            }
        } else {
            String moneyStr = binding.planBinding.priceEt.getText().toString().trim();
            if (TextTimeUtils.isEmptyOrNull(moneyStr)) {
                MessageUtils.showToastText(mContext, "请填写推广金额。");
                return;
            }
            String countStr = binding.planBinding.personEt.getText().toString().trim();
            if (TextTimeUtils.isEmptyOrNull(countStr)) {
                MessageUtils.showToastText(mContext, "请填写推广人数。");
                return;
            }

            double money;
            try {
                money = Double.parseDouble(moneyStr);
            } catch (NumberFormatException e) {
                MessageUtils.showToastText(mContext, "请填写推广金额。");
                return;
            }
            double minPriceS = 0.01;
            if (classificationInfo != null && !TextTimeUtils.isEmptyOrNull(classificationInfo.getMinPrice())) {
                minPriceS = Double.parseDouble(classificationInfo.getMinPrice());
            }
            int count;
            try {
                count = Integer.parseInt(countStr);
            } catch (NumberFormatException e) {
                // Treats an unparsable count, such as one too long for an int, as
                // Integer.MAX_VALUE, which then fails the 9,999,999 ceiling below with the count
                // toast.
                count = Integer.MAX_VALUE;
            }
            int minCountS = 1;
            if (classificationInfo != null && !TextTimeUtils.isEmptyOrNull(classificationInfo.getMinNum())) {
                minCountS = Integer.parseInt(classificationInfo.getMinNum());
            }
            // Enforces the bounds: money from minPriceS (0.01 unless the classification sets a
            // minimum) up to 99999, and count from minCountS (1 by default) up to 9,999,999.
            if (money < minPriceS || money > 99999) {
                MessageUtils.showToastText(mContext, "支付金额最小为" + minPriceS + "，最大为99999。");
                return;
            }
            if (count < minCountS || count > 9999999) {
                MessageUtils.showToastText(mContext, "推广人数最小为" + minCountS + "，最大为9999999。");
                return;
            }
            // Requires the total to cover the minimum price per person, compared with BigDecimal.
            // For example, 10 for 500 people needs at least 500 × 0.01 = 5, so it passes, and pay
            // is 10 / 500 = 0.02 per person. 1 for 500 people is refused, and the toast shows 5.
            double pay = money / count;
            if (BigDecimal.valueOf(money).compareTo(
                    BigDecimal.valueOf(minPriceS).multiply(BigDecimal.valueOf(count))) < 0) {
                Toast.makeText(mContext, "根据您要求的推广人数，支付的金额至少应该是" + NumberFormats.formatDisplayPrice(count * minPriceS + "") + "元哦！", Toast.LENGTH_LONG).show();
                return;
            }
            if (batteryEntity == null) {
                batteryEntity = new BatteryPublishEntity();
            }
            batteryEntity.setNum(count);//推广人数
            batteryEntity.setName(money + "元，推广给" + count + "人浏览");
            batteryEntity.setMoney(pay);
            long ontime = System.currentTimeMillis();
            batteryEntity.setOntime(DateUtils2.formatDateCn(ontime));//时间
        }


        //联系人信息
        String contacts = binding.bottomBar.contactEt.getText().toString().trim();
        if (TextTimeUtils.isEmptyOrNull(contacts)) {
            AppToast.showShort(mContext, "请填写联系人");
            return;
        }

        String mobile = binding.bottomBar.phoneEt.getText().toString().trim();
        if (TextTimeUtils.isEmptyOrNull(mobile)) {
            AppToast.showShort(mContext, "请填写电话");
            return;
        }

        OMenuItem source = (OMenuItem) binding.bottomBar.identityTv.getTag();
        String sourceId = null;
        if (source != null) {
            sourceId = source.getId();
        } else {
            MessageUtils.showToastText(mContext, "请选择来源");
            return;
        }

        // Builds the floor field, adding a comma only when both parts exist: 3 and 5 give "3,5",
        // and only 5 gives "5".
        StringBuffer floor = new StringBuffer();
        String floor_start = binding.floorStartEt.getText().toString().trim();
        String floor_end = binding.floorEndEt.getText().toString().trim();
        if (!TextTimeUtils.isEmptyOrNull(floor_start)) {
            if (floor.length() > 0) {
                floor.append(",");
            }
            floor.append(floor_start);
        }
        if (!TextTimeUtils.isEmptyOrNull(floor_end)) {
            if (floor.length() > 0) {
                floor.append(",");
            }
            floor.append(floor_end);
        }

        String floor_total = binding.floorTotalEt.getText().toString().trim();
        OMenuItem orientationObj = (OMenuItem) binding.roomOrientationTv.getTag();
        String orientationId = null;
        if (orientationObj != null) {
            orientationId = orientationObj.getId();
        }
        OMenuItem renovationObj = (OMenuItem) binding.roomRenovationTv.getTag();
        String renovationId = null;
        if (renovationObj != null) {
            renovationId = renovationObj.getId();
        }
        String describe = binding.descEt.getText().toString().trim();
        InformationHouseSalePublishParamsEntity entity = new InformationHouseSalePublishParamsEntity();
        if (location != null) {
            entity.setLatitude("" + location.getLatitude());
            entity.setLongitude("" + location.getLongitude());
        }
        entity.setEquiIds(equipIds);
        entity.setType(1);
        entity.setTitle(title);
        entity.setImgItems(getPicItems());
        entity.setVillageId(villageBean.getId());
        entity.setVillageName(villageBean.getName());
        entity.setAreaId(areaId);
        entity.setTotalSalePrice(totalPriceStr);
        entity.setRoom(room);
        entity.setHall(hall);
        entity.setBathroom(wash);
        entity.setDescription(describe);
        entity.setOrientation(orientationId);
        entity.setRenovation_type(renovationId);
        entity.setHousearea(roomAreaStr);
        entity.setThe_floor(floor.toString());
        entity.setTotalFloor(floor_total);

        entity.setLink_man(contacts);
        entity.setLink_mobile(mobile);
        entity.setLink_from(sourceId);

        entity.setUserid(user.id);
        // Sends only the first video; showPhotoPicker allows just one. The progress dialog is
        // shown before either path so that the upload callbacks can update it.
        ForumPublishContentImgsItem videoItem = firstVideoItem(imgItems);
        showCustomProcessDialog();
        if (videoItem != null) {
            uploadImage(videoItem, entity);
        } else {
            createHouseSale(entity);
        }

    }

    /**
     * The reply comes back through dispatchNetResponse to createNetResult.
     */
    private void createHouseSale(InformationHouseSalePublishParamsEntity entity) {
        HouseRequestHelper.houseSaleCreate(this, entity);
    }

    /**
     * Create reply. It stamps the new post id and type "6" on any pending promotion. If there are
     * pictures, it hands them to uploadTask and leaves finishing to the broadcast. Otherwise it
     * shows a toast by status ("1" or "0"), opens the payment or success screen and closes. Any
     * exception is logged and shown as a submit failure.
     */
    private void createNetResult(String stateCode, String msg, Object obj) {
        if ("500".equals(stateCode)) {
            try {
                // 返回结果
                publishPost = (ForumPostEntity) obj;
                if (publishPost != null) {
                    if (batteryEntity != null) {
                        batteryEntity.setPid(publishPost.getId());//灌注帖子ID
                        batteryEntity.setType("6");
                    }
                    List<ForumPublishContentImgsItem> picITems = getPicItems();
                    if (picITems != null && !picITems.isEmpty()) {
                        uploadTask(publishPost.getId(), false);
                    } else {
                        dismissCustomProcessDialog();
                        if (publishPost != null && "1".equals(publishPost.getStatus())) {
                            AppToast.showShort(mContext, Messages.publishSuccessMessage(publishPost.getJifen(), publishPost.getEmpiric()));
                        } else if (publishPost != null && "0".equals(publishPost.getStatus())) {
                            AppToast.showShort(mContext, Messages.commentAuditHint());
                        }
                        if (batteryEntity != null) {
                            InformationBatteryPayActivity.start(mActivity, batteryEntity);
                        } else {
                            if (publishPost != null) {
                                publishPost.setInfotype(3);
                                publishPost.setInfotypeName(typeName);
                                InformationReleaseSuccessActivity.launch(mContext, publishPost);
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
                AppToast.showShort(mActivity, Messages.feedbackSubmitFailed());
            }
        } else if ("-1".equals(stateCode)) {
            dismissCustomProcessDialog();
            AppToast.showShort(mContext, Messages.networkError());
        } else {
            dismissCustomProcessDialog();
            AppHelper.showJsonMessageToast(mActivity, Messages.feedbackSubmitFailed(), msg);
            if ("501-11".equals(stateCode)) {//发布次数不足
                InformationReleaseCountChargeActivity.start22(this, 1, 4);
            }
        }
    }

    /*
     *保存上传任务并启动上传服务
     */
    private void uploadTask(String taskId, boolean flag) {
        List<ForumPublishContentImgsItem> picITems = getPicItems();
        if (picITems == null || picITems.isEmpty()) {
            return;
        }

        processDialog.showProgressView();
        // Stored before the service starts, so the receiver can match the service's broadcasts to
        // this post.
        this.taskId = taskId;

        TaskInfoEntity entity = new TaskInfoEntity();
        entity.setStarttime(System.currentTimeMillis());
        entity.setTaskId(taskId);
        entity.setTaskInfo(binding.titleEt.getText().toString().trim());
        entity.setStarttime(System.currentTimeMillis());
        entity.setUserId(user.id);
        entity.setTasktype(TaskType.HOUSESELL.getCode());
        entity.setTaskStatus(0);
        TaskInfoDB.getInstance(this).save(entity);
        // Saves one upload row per picture, keyed by the post id and the house-sale type, with
        // status 0 and the local paths, server paths and size. All rows are saved before goupload
        // starts the service with the task entity.
        for (ForumPublishContentImgsItem item : picITems) {
            if(!TextTimeUtils.isEmptyOrNull(item.getLocalPic())){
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
                imgEntity.setRecordeType(TaskType.HOUSESELL.getCode());
                ImgUploadDB.getInstance(this).save(imgEntity);
            }

        }
        goupload(entity);
    }

    /**
     * Also used by the retry button, with a task row reloaded from the database.
     */
    private void goupload(TaskInfoEntity entity) {
        //启动后台上传服务
        Intent serviceIntent = new Intent(HouseSellReleaseActivity.this, UploadImgService.class);
        serviceIntent.putExtra("com.talsara.wodeshaoyang.INTNET_PARAM_DATA_TASKID", entity);
        startService(serviceIntent);
    }

    /**
     * Handles results only when they are OK, apart from result code 101. Request 1 adds the camera
     * capture as a one-file pick. Request 2 takes the chosen village, shows its district and
     * clears the area tag so an earlier area pick is not reused. Request 4 submits again, 3 closes
     * the form, and 5 adds purchased publish count.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case 1://拍照
                    // Ignores a capture result when no path was recorded.
                    if(cameraPath==null){
                        return;
                    }
                    IntPair size = new IntPair();
                    size.setSecond(imgWidth);
                    size.setFirst(imgHeight);
                    List<LocalImageHelper.LocalFile> files = new ArrayList<>();
                    LocalImageHelper.LocalFile localFile = BitmapUtils.createLocalFile(cameraPath, size);
                    files.add(localFile);
                    HouseSellReleaseActivity.this.resultForImages(files);
                    break;
                case 2:
                    HouseVillageBean villageEntity = (HouseVillageBean) data.getExtras().getSerializable("villageEntity");
                    if (villageEntity != null) {
                        binding.addressEt.setText(villageEntity.getName());
                        binding.addressEt.setTextColor(getResources().getColor(R.color.gray_23));
                        binding.addressEt.setTag(villageEntity);
                        binding.areaEt.setText(villageEntity.getDistrict());
                        binding.areaEt.setTag(null);
                    }
                    break;
                case 4:
                    commit();
                    break;
                case 3:
                    finish();
                    break;
                case 5://购买发布次数后返回
                    // Adds purchased count to the quota: for example, publish_num 2 plus cnt 3
                    // shows 5. Ignored when the quota bean never arrived.
                    int cnt = data.getIntExtra("cnt", 0);
                    if (cnt > 0) {
                        if (userBuyBean != null) {
                            userBuyBean.publish_num = userBuyBean.publish_num + cnt;
                            showUserBuyCount(userBuyBean);
                        }
                    }
                    break;
            }
        } else {
            // For result code 101, sets the orientation text and tag from the returned extras.
            if (101 == resultCode) {
                Bundle bundle = data.getExtras();
                String id = bundle.getString("choose_ID");
                String obj = bundle.getString("choose_obj");
                binding.roomOrientationTv.setText(obj);
                binding.roomOrientationTv.setTag(id);
            }
        }
    }

    /**
     * isUpdateInfo returns true, so back always asks for confirmation. The other branch keeps the
     * screen open while the progress or failure dialog is showing.
     */
    @Override
    public void onBackPressed() {
        if (isUpdateInfo()) {
            showDelDialog();
        } else {
            if (processDialog != null && processDialog.isShowing()) {

            } else if (postFailDialog != null && postFailDialog.isShowing()) {

            } else {
                finish();
            }
        }
    }

    /**
     * Pairs with registerUploadBroadcast in initWidget, so the receiver does not outlive the
     * activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterBroadcast();
    }

    /**
     * Takes a recorded video from the "video" extra, which launcherTop puts on the intent, when
     * that intent is delivered to an existing instance.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            EntityVideo info = (EntityVideo) intent.getSerializableExtra("video");
            if (info != null) {
                resultForVideo(info);
            }
        }
    }

    /**
     * Same login-gated launch as launch, but it carries a recorded video. The video is read in
     * onNewIntent, not in initWidget.
     */
    public static void launcherTop(Context context, EntityVideo info) {
        LoginActivity.loginWithListener(context, (LoginCallback) bean -> {
            Intent intent = new Intent(context, HouseSellReleaseActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("video", info);
            context.startActivity(intent);
        });

    }
}
