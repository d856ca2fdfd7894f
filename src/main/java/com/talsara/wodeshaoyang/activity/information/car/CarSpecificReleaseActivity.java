/*
 * Runs the car-listing publish form: it collects photos or one video, category, area, mileage,
 * optional registration and expiry dates, facilities and contact details, then submits them
 * together with an optional paid promotion plan. On submit, submitPublish validates the form and
 * builds the publish parameters. If a video is attached, uploadVideoCover and uploadVideoFile
 * upload it in sequence before createCarPost sends the listing. Otherwise createCarPost sends it
 * directly. Server replies come back through dispatchNetResponse, keyed by apiId. When the created
 * post has photos, startUpload records an upload task and hands it to UploadImgService, and
 * uploadReceiver follows that task by taskId to show progress and then the success screen or a
 * retry dialog.
 */
package com.talsara.wodeshaoyang.activity.information.car;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.content.DialogInterface.OnKeyListener;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import ch.ielse.view.SwitchView;

import com.tencent.map.geolocation.TencentLocation;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.WebViewActivity;
import com.talsara.wodeshaoyang.activity.information.InformationBatteryPayActivity;
import com.talsara.wodeshaoyang.activity.information.InformationQuickReleaseActivity;
import com.talsara.wodeshaoyang.activity.information.InformationReleaseCountChargeActivity;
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
import com.talsara.wodeshaoyang.data.helper.InformationHelper;
import com.talsara.wodeshaoyang.data.helper.LocalImageHelper;
import com.talsara.wodeshaoyang.data.home.AppHouseEquipmentEntity;
import com.talsara.wodeshaoyang.data.home.AppUsedDistrictEntity;
import com.talsara.wodeshaoyang.data.home.AppUsedSortEntity;
import com.talsara.wodeshaoyang.data.information.CarColorBean;
import com.talsara.wodeshaoyang.data.information.InformationCarPublishParamsEntity;
import com.talsara.wodeshaoyang.data.information.InformationPublishParamsBean;
import com.talsara.wodeshaoyang.data.information.InformationReleaseUserBuyBean;
import com.talsara.wodeshaoyang.data.pelranex.EntityVideo;
import com.talsara.wodeshaoyang.data.used.UsedSecondSortEntity;
import com.talsara.wodeshaoyang.enums.TaskType;
import com.talsara.wodeshaoyang.service.UploadImgService;

import app.callback.ItemClickCallback;
import app.callback.VoidCallback;
import app.config.ServerIds;
import app.binding.CarSpecificReleaseBinding;
import app.dialog.BottomMenuDialog;
import app.dialog.DatePickerDialog2;
import app.dialog.PhotoSelectDialog;
import app.dialog.ProgressDialog2;
import app.adapter2.FacilityAdapter;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.BitmapUtils;
import app.util.ColorHelper;
import app.util.DateOptions;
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
import app.list.adapter.PromotionPlanAdapter;
import app.list.adapter.PublishImageAdapter;
import menu.MenuDialog;
import app.popup.NoticePopupHelper;
import app.prefs.AppPrefs;
import storage.FileUtils2;
import app.strings.Messages;
import app.strings.PublishMessages;
import app.map.MessageUtils;
import app.util2.DateUtils2;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import java.io.File;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 车辆发布
 */
public class CarSpecificReleaseActivity extends BaseTitleBarActivity2 {

    /**
     * View binding for the whole form; it is created in setRootView, and every other method
     * reaches widgets through it.
     */
    public CarSpecificReleaseBinding binding;
    //车辆分类
    public int[] sortIds;

    //设施
    public ArrayList facilities;
    //车品牌
    public List carTypes;
    //车颜色
    public List<CarColorBean> carColors;

    /**
     * Read from the "type" intent extra. When true, the promotion switch cannot be turned off.
     */
    public boolean batteryMode;

    //是否显示活动套餐
    public boolean promotionOn = false;
    /**
     * Plans offered by the classification reply; indexes into this list are what selectedPlan
     * stores.
     */
    public List<PromotionPlanBean> promotionPlans = new ArrayList<>();
    //选中的套餐
    public int selectedPlan = -2;//>=0: 套餐位置    -1: 自定义套餐   -2: 未开启

    /**
     * Created only when the 4889 reply arrives, so the custom-plan click handler that uses it runs
     * only once plans have been loaded.
     */
    public PromotionPlanAdapter promotionAdapter;

    /**
     * Pricing configuration from the 4889 reply. submitPublish reads its minimum price and minimum
     * count for custom plans.
     */
    public ClassificationInfoBean classification;

    /**
     * Side length in pixels of one square grid cell, computed in initPhotoGrid and also used to
     * size camera thumbnails.
     */
    public int thumbWidth;
    public int thumbHeight;

    /**
     * Upper bound on image items. photoSlotLimit adds one for the trailing empty "add" cell,
     * giving 11.
     */
    public final int maxPhotos = 10;
    public final int requestCamera = 1;
    public final int photoSlotLimit = maxPhotos + 1;
    /**
     * Grid data: picked images and at most one video, followed by an empty placeholder item (no
     * local path) while the list is below photoSlotLimit. A size of 1 therefore means nothing has
     * been picked yet.
     */
    public List<ForumPublishContentImgsItem> imageItems = new ArrayList<>();
    public FacilityAdapter facilityAdapter;

    /**
     * Receives the output file path of the camera capture started in camera(); onActivityResult
     * reads it back when the camera returns.
     */
    public String videoPath;
    /**
     * Byte totals reported by the uploader's initUpload callbacks; they are the denominators of
     * the progress percentage.
     */
    public int videoTotal;
    public int imageTotal;

    /**
     * Purchased-publish info from the publish-parameter reply; onActivityResult adds bought counts
     * to it.
     */
    public InformationReleaseUserBuyBean userBuyInfo;
    /**
     * Post returned by the create call. Its id becomes the upload task id, and it is passed to the
     * success screen.
     */
    public ForumPostEntity postEntity;
    /**
     * Promotion order passed to the payment screen; submitPublish sets it to null when no plan is
     * selected, which routes the user to the success screen instead.
     */
    public BatteryPublishEntity batteryEntity = new BatteryPublishEntity();
    public PublishImageAdapter imageAdapter;

    public String infoTypeName;
    public LoginBean loginUser;

    public Dialog delDialog;
    public ProgressDialog2 progressDialog;
    public Dialog failureDialog = null;
    public BottomMenuDialog pickDialog;
    /**
     * Id of the upload task this screen started. uploadReceiver ignores any broadcast whose task
     * id differs.
     */
    public String taskId;
    /**
     * Last fix from locateUser; while it is null, no latitude or longitude is sent.
     */
    public TencentLocation location;
    /**
     * Ids of the selected facilities, kept in step with the flags in facilities by the adapter's
     * click handler.
     */
    public List equipIds = new ArrayList();

    /**
     * Reads the login snapshot and the mode flag, then registers uploadReceiver for both upload
     * actions; onDestroy unregisters it.
     */
    @Override
    public void initData() {
        super.initData();
        loginUser = BaseApplication.getInstance().getLoginBean();

        // The extras bundle may be absent (launchForClassification always adds one); without it
        // batteryMode stays false.
        if (getIntent().getExtras() != null) {
            batteryMode = getIntent().getExtras().getBoolean("type", false);
        }

        //注册广播接收器接收发布情况
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK");
        filter.addAction("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_IMG");
        LocalBroadcastManager.getInstance(mContext).registerReceiver(uploadReceiver, filter);
    }

    @Override
    public void setRootView() {
        binding = CarSpecificReleaseBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    /**
     * Wires every control. The init steps run before the listeners are attached, and collapseMore
     * runs after the grid and lists are built so the optional section starts hidden.
     */
    @Override
    public void initWidget() {
        super.initWidget();

        Logger.logError("===========CarSpecificReleaseActivity============");

        infoTypeName = "车辆";
        setTitle("车辆");
        setmOnLeftClickListener(new TitleLeftClickListener() {

            @Override
            public void onClick() {
                // isUpdateInfo returns true, so the title back arrow always opens the
                // save-or-leave confirmation.
                if (isUpdateInfo() == true) {
                    showDelDialog();
                } else {//用户没做任何修改，直接退出
                    finish();
                }
            }

        });

        ViewStyles.styleCheckBox(binding.checkIv, binding.serveInfoTv);

        initFacilities();
        initPromotionSwitch();
        initPhotoGrid();

        // Also sends the publish-parameter request whose reply refreshes the facility, district
        // and car type lists.
        loadCarTypes();//车型

        initUserInfo();

        collapseMore();//收起更多
        ViewStyles.applyTransparentBackground(binding.releaseBtnTv);

        locateUser();//定位用户所在位置

        // Its reply (apiId 4889) builds the promotion plan list.
        loadBatterySets();//价格设置

        // Toggles the custom-plan panel. Turning it on sets selectedPlan to -1 so submitPublish
        // validates the custom amount and count; turning it off sets -2, meaning no promotion.
        binding.plan.customPlanSelectIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (promotionOn) {
                    promotionOn = false;
                    binding.plan.customPlanSelectIv.setImageResource(R.mipmap.takeaway_order_normal);
                    binding.plan.customPlanContentLayout.setVisibility(View.GONE);
                    selectedPlan = -2;
                } else {
                    promotionOn = true;
                    binding.plan.customPlanSelectIv.setImageResource(R.mipmap.takeaway_order_select);
                    binding.plan.customPlanContentLayout.setVisibility(View.VISIBLE);
                    // The adapter exists only after plans have loaded, so this guard also keeps it
                    // from being used too early.
                    if (promotionPlans != null && promotionPlans.size() > 0) {
                        //默认选中最后自定义套餐
                        promotionAdapter.toggleSelection(-1);
                    }
                    selectedPlan = -1;
                }
            }
        });

        // Switches to the quick-release form for this classification and closes the current form.
        binding.quickRelease.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                InformationQuickReleaseActivity.launch(mContext, 5, classification);
                finish();
            }
        });

        binding.housesellReleaseBatteryNotice.setOnClickListener(v -> NoticePopupHelper.showBatteryNotice(mContext, binding.releaseStateGv));

        //展开更多
        binding.housesellReleaseOptionLy.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                toggleMore();
            }
        });
        // The mask and the option header both toggle the same optional section.
        binding.housesellReleaseMb.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                toggleMore();
            }
        });

        //服务说明
        binding.serveInfoTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                openServiceInfo();
            }
        });

        //添加图片或视频
        binding.releaseDefaultLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                showPhotoDialog();
            }
        });

        //选择区域
        binding.releaseVilleageareaLy.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                pickDistrict();//选择区域
            }
        });

        //选择品牌
        binding.sortLl.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                pickCarType();//选择品牌
            }
        });

        //颜色分类
        binding.selectColourLl.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                pickColor();//颜色分类
            }
        });

        //上牌
        binding.licensePlateLl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                pickLicenseDate();
            }
        });

        //保险到期
        binding.iexpireLl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                pickInsuranceExpire();
            }
        });

        //年检到期
        binding.bexpireLl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                pickRegisterYear();
            }
        });

        //抵押
        binding.pledgeLl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                pickPledge();
            }
        });

        //一键填写标题
        binding.oneKeyFillingTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                fillTitle();
            }
        });

        //来源
        binding.bottom.contactFromLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                pickContact();
            }
        });

        //发布
        binding.releaseBtnTv.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                commit();
            }
        });

        //购买发布次数
        binding.tip.addTv.setOnClickListener(view -> InformationReleaseCountChargeActivity.start22(CarSpecificReleaseActivity.this, 8, 5));
    }

    /**
     * 一键填写标题
     */
    public void fillTitle() {
        StringBuffer bf = new StringBuffer();
        String title = binding.sortEt.getText().toString().trim();
        String distance = binding.drivenDistanceEt.getText().toString().trim();
        String lisence = binding.licensePlateEt.getText().toString().trim();

        if (TextTimeUtils.isEmptyOrNull(title)) {

        } else {
            // Only the first two parts of a "first/second" category text are used; text without a
            // slash is used whole.
            String[] temp = title.split("/");
            if (temp.length > 1) {
                bf.append(temp[0]);
                bf.append(" ");
                bf.append(temp[1]);
                bf.append(" ");
            } else {
                bf.append(temp[0]);
                bf.append(" ");
            }
        }
        if (TextTimeUtils.isEmptyOrNull(distance)) {

        } else {
            bf.append(distance);
            bf.append("公里");
            bf.append(" ");
        }
        if (TextTimeUtils.isEmptyOrNull(lisence)) {

        } else {
            bf.append(lisence);
        }
        binding.releaseTitleTv.setText(null);
        if (TextTimeUtils.isEmptyOrNull(bf.toString())) {
            MessageUtils.showToastText(mContext, "请先填写一点儿信息给点提示嘛");
        } else {
            binding.releaseTitleTv.setText(bf.toString());
            Editable ea = binding.releaseTitleTv.getText();
            int length = ea.length();
            // Moves the cursor to the end of the generated title so the user can keep typing after
            // it.
            binding.releaseTitleTv.setSelection(length);
        }
    }

    /**
     * Fills facilities from the cached home result and binds the five-column grid. A click flips
     * the item's flag between "1" and "0", adds or removes its id in equipIds, then redraws the
     * grid.
     */
    public final void initFacilities() {
        //设施
        facilities = new ArrayList();
        setFacilities(BaseApplication.getInstance().getHomeResult().getCarFacilityList());
        facilityAdapter = new FacilityAdapter(mContext, facilities);

        binding.supportingFacilitiesGv.setNumColumns(5);
        binding.supportingFacilitiesGv.setAdapter(facilityAdapter);
        facilityAdapter.setItemClickListener(new ItemClickCallback() {

            @Override
            public void onCallBack(View view, Object object, int position) {
                AppHouseEquipmentEntity pet = (AppHouseEquipmentEntity) facilities.get(position);
                if (pet.getFlag() != null && pet.getFlag().equals("1")) {
                    pet.setFlag("0");
                    // Removes the id of an item being deselected; a newly selected id is appended
                    // in the else branch.
                    for (int i = 0; i < equipIds.size(); i++) {
                        if (pet.getId() == equipIds.get(i)) {
                            equipIds.remove(i);
                        }
                    }
                } else {
                    pet.setFlag("1");
                    equipIds.add(pet.getId());
                }
                facilityAdapter.notifyDataSetChanged();
            }

        });

    }

    /**
     * 展开或收起更多
     */
    public void toggleMore() {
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
     * 收起更多
     */
    public final void collapseMore() {
        binding.housesellReleaseOptionLy.setVisibility(View.GONE);
        binding.housesellReleaseOptionTitleIv.setImageResource(R.mipmap.expand_down_img);
        binding.housesellReleaseMb.setVisibility(View.VISIBLE);
        binding.housesellReleaseOptionTitleLabel.setText("展开更多");
    }

    /**
     * 加载车分类
     */
    public final void loadCarTypes() {
        carTypes = BaseApplication.getInstance().getHomeResult().getCarTypeList();
        requestPublishParams();
    }

    /**
     * 请求发布参数
     */
    private void requestPublishParams() {
        // apiId 602118 delivers the result. The number arguments are passed through unchanged, and
        // loginUser must already be set.
        InformationHelper.getPublishParamsNew(this, 4, 1, 1, 1, 1, 0, 0, loginUser.id);
    }

    /**
     * 区域选择
     */
    public void pickDistrict() {
        List<AppUsedDistrictEntity> districts = BaseApplication.getInstance().getHomeResult().getDistrictList();
        if (districts == null || districts.isEmpty()) {
            requestPublishParams();
            return;
        }
        pickDistrictList(districts);
    }

    /**
     * 上牌
     */
    public void pickLicenseDate() {
        String item = (String) binding.licensePlateEt.getTag();
        int currentYear = Integer.valueOf(DateOptions.getCurrentYearText());
        int toYear = currentYear + 13;
        // The array size matches the loop count: for current year Y the loop covers 1995 to Y+12,
        // which is Y-1982 entries.
        String[] minals = new String[currentYear - 1982];

        int pos = 0;
        for (int i = 1995; i < toYear; i++) {
            minals[pos] = String.valueOf(i) + "年";
            pos++;
        }

        DatePickerDialog2 dialog = new DatePickerDialog2(mContext, minals, item, false, new DatePickerDialog2.DateSelectListener() {

            @Override
            public void onDateSelected(String dateString) {

                binding.licensePlateEt.setTag(dateString);
                binding.licensePlateEt.setText(DateUtils2.formatYearMonthCnFromString(dateString));
            }

        });
        dialog.show();
    }

    /**
     * 年检到期
     */
    public void pickRegisterYear() {
        String item = (String) binding.bexpireEt.getTag();
        int currentYear = Integer.valueOf(DateOptions.getCurrentYearText());
        int toYear = currentYear + 13;
        String[] minals = new String[currentYear - 1982];

        int pos = 0;
        for (int i = 1995; i < toYear; i++) {
            minals[pos] = String.valueOf(i) + "年";
            pos++;
        }

        DatePickerDialog2 dialog = new DatePickerDialog2(mContext, minals, item, false, new DatePickerDialog2.DateSelectListener() {

            @Override
            public void onDateSelected(String dateString) {

                binding.bexpireEt.setTag(dateString);
                binding.bexpireEt.setText(DateUtils2.formatYearMonthCnFromString(dateString));
            }

        });
        dialog.show();
    }

    /**
     * 保险到期
     */
    public void pickInsuranceExpire() {
        String item = (String) binding.iexpireEt.getTag();
        int currentYear = Integer.valueOf(DateOptions.getCurrentYearText());
        int toYear = currentYear + 13;
        String[] minals = new String[currentYear - 1982];
        int pos = 0;
        for (int i = 1995; i < toYear; i++) {
            minals[pos] = String.valueOf(i) + "年";
            pos++;
        }
        DatePickerDialog2 dialog = new DatePickerDialog2(mContext, minals, item, false, new DatePickerDialog2.DateSelectListener() {

            @Override
            public void onDateSelected(String dateString) {

                binding.iexpireEt.setTag(dateString);
                binding.iexpireEt.setText(DateUtils2.formatYearMonthCnFromString(dateString));
            }

        });
        dialog.show();
    }

    /**
     * 抵押
     */
    public void pickPledge() {
        OMenuItem pitems = (OMenuItem) binding.pledgeEt.getTag();
        List<OMenuItem> data = new ArrayList<>();
        OMenuItem item = new OMenuItem();
        item.setName("有抵押");
        item.setId("1");
        data.add(item);

        OMenuItem item2 = new OMenuItem();
        item2.setName("无抵押");
        item2.setId("0");
        data.add(item2);
        MenuDialog dialog = new MenuDialog(mContext, data, pitems);
        dialog.show();
        dialog.setMenuItemListener(new MenuDialog.MenuItemListener() {

            @Override
            public void onTablewareBack(OMenuItem item) {
                binding.pledgeEt.setTag(item);
                binding.pledgeEt.setText(item.getName());
            }

        });
    }

    /**
     * 选择来源
     */
    public void pickContact() {
        OMenuItem pitems = (OMenuItem) binding.bottom.contactFromEt.getTag();
        List<OMenuItem> data = new ArrayList<>();
        OMenuItem item = new OMenuItem();
        item.setName("个人");
        item.setId("0");
        data.add(item);

        OMenuItem item2 = new OMenuItem();
        item2.setName("中介");
        item2.setId("1");
        data.add(item2);
        MenuDialog dialog = new MenuDialog(mContext, data, pitems);
        dialog.show();
        dialog.setMenuItemListener(new MenuDialog.MenuItemListener() {

            @Override
            public void onTablewareBack(OMenuItem item) {
                binding.bottom.contactFromEt.setTag(item);
                binding.bottom.contactFromEt.setText(item.getName());
            }

        });
    }

    /**
     * 选颜色分类
     */
    public void pickColor() {
        if (carColors == null) {
            showProgressDialog();
            InformationHelper.getCarColorList(this);
            return;
        }

        List<OMenuItem> data = new ArrayList<>();
        // 颜色列表如果为0则本地列表
        if (carColors.size() == 0) {
            String[] colors = getResources().getStringArray(R.array.car_colour_list);
            for (int i = 0; i < colors.length; i++) {
                OMenuItem item = new OMenuItem();
                item.setName(colors[i]);
                item.setId(i + 1 + "");
                data.add(item);
            }
        }

        for (int i = 0; i < carColors.size(); i++) {
            OMenuItem pet = new OMenuItem();
            pet.setName(carColors.get(i).cname);
            pet.setId("" + carColors.get(i).id);
            data.add(pet);
        }
        OMenuItem pitems = (OMenuItem) binding.selectColourEt.getTag();
        MenuDialog dialog = new MenuDialog(mContext, data, pitems);
        dialog.show();
        dialog.setMenuItemListener(new MenuDialog.MenuItemListener() {

            @Override
            public void onTablewareBack(OMenuItem item) {
                binding.selectColourEt.setText(item.getName());
                binding.selectColourEt.setTag(item);
            }
        });

    }

    /**
     * 选品牌
     */
    public void pickCarType() {
        carTypes = BaseApplication.getInstance().getHomeResult().getCarTypeList();
        if (carTypes == null || carTypes.isEmpty()) {
            requestPublishParams();//没有品牌的话，补发送
            return;
        }
        Intent intent = new Intent(this, UsedFirstSortListActivity.class);
        intent.putExtra("USED_CATEGORY_TYPE", (Serializable) carTypes);
        startActivityForResult(intent, 200);
    }

    /**
     * 提交
     */
    public void commit() {
        LoginActivity.loginWithListener(mContext, user -> {
            loginUser = user;
            submitPublish();
        });
    }

    /**
     * 校验填写内容并发布
     */
    private void submitPublish() {
        if (loginUser.forbid == 1) {
            AppToast.showShort(mActivity, Messages.accountForbidden());
            return;
        }
        // Size 1 means only the empty add cell is present, so nothing has been picked.
        if (imageItems.size() <= 1) {
            MessageUtils.showToastText(mContext, "请至少上传一张图片");
            return;
        }
        OMenuItem area = (OMenuItem) binding.areaEt.getTag();
        if (area == null) {
            AppToast.showShort(mContext, PublishMessages.selectAreaPrompt());
            return;
        }
        if (sortIds == null || sortIds.length < 2) {
            AppToast.showShort(mContext, PublishMessages.selectSortPrompt());
            return;
        }
        String mileage = binding.drivenDistanceEt.getText().toString().trim();
        if (TextTimeUtils.isEmptyOrNull(mileage)) {
            MessageUtils.showToastText(mContext, "请填写行驶里程");
            return;
        }
        String price = binding.totalPriceEt.getText().toString().trim();
        String title = binding.releaseTitleTv.getText().toString().trim();
        if (TextTimeUtils.isEmptyOrNull(title)) {
            MessageUtils.showToastText(mContext, "请填写标题");
            return;
        }
        if (title.length() < 5) {
            MessageUtils.showToastText(mContext, "标题字数不足5字");
            return;
        }

        // selectedPlan decides the promotion: -2 drops the order, an in-range index copies that
        // plan, and any other value, including -1, is validated as a custom plan.
        if (selectedPlan != -2 && batteryEntity == null) {
            batteryEntity = new BatteryPublishEntity();
        }
        if (selectedPlan == -2) {
            batteryEntity = null;
        } else if (selectedPlan >= 0 && promotionPlans != null && promotionPlans.size() > 0 && promotionPlans.size() > selectedPlan) {
            PromotionPlanBean plan = promotionPlans.get(selectedPlan);
            if (plan != null) {
                batteryEntity.setNum(Integer.parseInt(plan.getNum()));
                batteryEntity.setName(plan.getName());
                batteryEntity.setMoney(Double.parseDouble(plan.getBounty()));
                batteryEntity.setOntime(DateUtils2.formatDateTime(System.currentTimeMillis()));
                batteryEntity.setSetid(plan.getId());
            }
        } else {
            //自定义套餐
            String money = binding.plan.priceEt.getText().toString().trim();
            // Custom plan example: amount 10 and count 100 with the default minimum of 0.01 need
            // at least 0.01 × 100 = 1.00, so 10 passes. The stored money is the per-viewer share,
            // 10 / 100 = 0.1.
            if (TextTimeUtils.isEmptyOrNull(money)) {
                MessageUtils.showToastText(mContext, "请填写推广金额。");
                return;
            }
            String count = binding.plan.personEt.getText().toString().trim();
            if (TextTimeUtils.isEmptyOrNull(count)) {
                MessageUtils.showToastText(mContext, "请填写推广人数。");
                return;
            }
            double amount;
            try {
                amount = Double.parseDouble(money);
            } catch (NumberFormatException e) {
                MessageUtils.showToastText(mContext, "请填写推广金额。");
                return;
            }
            double minAmount;
            if (classification != null && !TextTimeUtils.isEmptyOrNull(classification.getMinPrice())) {
                minAmount = Double.parseDouble(classification.getMinPrice());
            } else {
                minAmount = 0.01;
            }
            int num;
            try {
                num = Integer.parseInt(count);
            } catch (NumberFormatException e) {
                // A count that fails to parse becomes Integer.MAX_VALUE, which the range check
                // below rejects with the count-range toast.
                num = Integer.MAX_VALUE;
            }
            int minNum;
            if (classification != null && !TextTimeUtils.isEmptyOrNull(classification.getMinNum())) {
                minNum = Integer.parseInt(classification.getMinNum());
            } else {
                minNum = 1;
            }
            if (amount < minAmount || amount > 99999.0) {
                MessageUtils.showToastText(mContext, "支付金额最小为" + minAmount + "，最大为99999。");
                return;
            }
            if (num < minNum || num > 9999999) {
                MessageUtils.showToastText(mContext, "推广人数最小为" + minNum + "，最大为9999999。");
                return;
            }
            double perAmount = amount / num;
            // The comparison uses BigDecimal so that the product of the minimum and the count is
            // compared exactly rather than with double rounding.
            if (BigDecimal.valueOf(amount).compareTo(
                    BigDecimal.valueOf(minAmount).multiply(BigDecimal.valueOf(num))) < 0) {
                Toast.makeText(mContext, "根据您要求的推广人数，支付的金额至少应该是"
                        + NumberFormats.formatMoney("" + num * minAmount) + "元哦！", Toast.LENGTH_LONG).show();
                return;
            }
            batteryEntity.setNum(num);
            batteryEntity.setName(amount + "元，推广给" + num + "人浏览");
            batteryEntity.setMoney(perAmount);
            batteryEntity.setOntime(DateUtils2.formatDateTime(System.currentTimeMillis()));
        }

        if (!binding.checkIv.isChecked()) {
            AppToast.showShort(mContext, Messages.agreementRequired());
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
            MessageUtils.showToastText(mContext, "请选择来源");
            return;
        }
        String sourceId = source.getId();
        OMenuItem color = (OMenuItem) binding.selectColourEt.getTag();
        // Colour defaults to "0" when none is picked; pledge stays null and is sent as-is.
        String colorId = color != null ? color.getId() : "0";
        OMenuItem pledge = (OMenuItem) binding.pledgeEt.getTag();
        String pledgeId = null;
        if (pledge != null) {
            pledgeId = pledge.getId();
        }
        String desc = binding.releaseDescTv.getText().toString().trim();

        InformationCarPublishParamsEntity params = new InformationCarPublishParamsEntity();
        if (location != null) {
            params.setLatitude("" + location.getLatitude());
            params.setLongitude("" + location.getLongitude());
        }
        params.setUserid(loginUser.id);
        params.setTitle(title);
        params.setImgItems(getPhotoItems());
        params.setDistrict_id(area.getId());
        params.setParent_id(String.valueOf(sortIds[0]));
        params.setType_id(String.valueOf(sortIds[1]));
        params.setMileage(mileage);
        params.setPrice(price);
        params.setColor(colorId);
        // The date fields' tags hold the raw picked values; each is sent only when non-empty.
        String license = (String) binding.licensePlateEt.getTag();
        if (!TextTimeUtils.isEmptyOrNull(license)) {
            params.setCarlicense(license);
        }
        String iexpire = (String) binding.iexpireEt.getTag();
        if (!TextTimeUtils.isEmptyOrNull(iexpire)) {
            params.setIexpire(iexpire);
        }
        String bexpire = (String) binding.bexpireEt.getTag();
        if (!TextTimeUtils.isEmptyOrNull(bexpire)) {
            params.setBexpire(bexpire);
        }
        params.setEquiIds(equipIds);
        params.setIspledge(pledgeId);
        params.setDescription(desc);
        params.setLink_man(linkMan);
        params.setLink_mobile(linkMobile);
        params.setLink_from(sourceId);

        // Only the first video item is uploaded. The progress dialog is created here, before any
        // upload, because startUpload and the upload listeners use progressDialog.
        ForumPublishContentImgsItem video = findVideoItem(imageItems);
        showCustomProcessDialog();
        if (video != null) {
            //有视频先上传封面和视频
            uploadVideoCover(video, params);
        } else {
            createCarPost(params);
        }
    }

    @Override
    public void dispatchNetResponse(String code, int apiId, String msg, Object results) {
        switch (apiId) {
            case 4889://价格配置基础数据
                if ("500".equals(code)) {
                    // The plan list is replaced by the classification's list, and the plan adapter
                    // is rebuilt even when the classification is null.
                    classification = (ClassificationInfoBean) results;
                    if (classification != null) {
                        promotionPlans = classification.getList();

                        // Either flag keeps the promotion section; the custom-plan row appears
                        // only when the custom flag is "1". With neither flag set, the whole
                        // promotion section is hidden.
                        if ("1".equals(classification.getPromoteFlag()) || "1".equals(classification.getCustomFlag())) {
                            if ("1".equals(classification.getCustomFlag())) {
                                binding.plan.customPlanLayout.setVisibility(View.VISIBLE);
                            } else {
                                binding.plan.customPlanLayout.setVisibility(View.GONE);
                            }
                        } else {
                            binding.housesellReleaseBatteryLy.setVisibility(View.GONE);
                        }
                    }

                    initPromotionList();//初始化推广套餐列表
                } else if ("-1".equals(code)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.loadFailed(), msg);
                }
                break;
            case 602119://发布车辆
                if ("500".equals(code)) {
                    try {
                        postEntity = (ForumPostEntity) results;
                        if (postEntity != null) {
                            // Links the promotion order to the new post id before any payment
                            // screen is opened.
                            if (batteryEntity != null) {
                                batteryEntity.setPid(postEntity.getId());
                                batteryEntity.setType("8");
                            }
                            List<ForumPublishContentImgsItem> uploads = getPhotoItems();
                            // Photo uploads keep the progress dialog open and return here;
                            // postSuccess or postFailure, driven by uploadReceiver, finishes the
                            // flow.
                            if (uploads != null && !uploads.isEmpty()) {
                                startUpload(postEntity.getId(), false);
                                return;
                            }

                            dismissCustomProcessDialog();

                            // Status "1" shows the reward toast and "0" the pending-review toast.
                            if (postEntity != null && "1".equals(postEntity.getStatus())) {
                                AppToast.showShort(mContext, Messages.publishRewardTip(postEntity.getJifen(), postEntity.getEmpiric()));
                            } else if (postEntity != null && "0".equals(postEntity.getStatus())) {
                                AppToast.showShort(mContext, Messages.pendingReviewTip());
                            }

                            if (batteryEntity != null) {
                                InformationBatteryPayActivity.start(mActivity, batteryEntity);
                            } else if (postEntity != null) {
                                postEntity.setInfotype(5);
                                postEntity.setInfotypeName(infoTypeName);
                                InformationReleaseSuccessActivity.launch(mContext, postEntity);
                            }
                            finish();
                        } else {
                            dismissCustomProcessDialog();

                            AppToast.showShort(mContext, Messages.publishEmptyResult());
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
                    AppHelper.showJsonMessageToast(mActivity, Messages.publishFailed(), msg);
                    // This code means no publish count is left, so the buy-count screen is opened
                    // with these arguments.
                    if ("501-11".equals(code)) {// 没有发布次数显示需要付费
                        InformationReleaseCountChargeActivity.start22(this, 6, 4);
                    }
                }
                break;
            case 602118://发布参数(新版)
                if ("500".equals(code)) {
                    InformationPublishParamsBean pv = (InformationPublishParamsBean) results;
                    if (pv != null) {
                        List<AppHouseEquipmentEntity> type = pv.getType();
                        List<AppUsedSortEntity> ftype = pv.getFtype();
                        List<AppUsedDistrictEntity> area = pv.getArea();

                        // Each non-empty list also updates the shared home result, which is the
                        // cache that pickDistrict and pickCarType re-read.
                        if (type != null && !type.isEmpty()) {
                            BaseApplication.getInstance().getHomeResult().setCarFacilityList(type);
                            setFacilities(type);
                            facilityAdapter.notifyDataSetChanged();
                        }
                        if (area != null && !area.isEmpty()) {
                            BaseApplication.getInstance().getHomeResult().setDistrictList(area);
                        }
                        if (ftype != null && !ftype.isEmpty()) {
                            carTypes = ftype;
                            BaseApplication.getInstance().getHomeResult().setCarTypeList(ftype);
                        }

                        showPublishCount(pv.getUset());//显示发布次数
                    }
                } else if ("-1".equals(code)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.loadFailed(), msg);
                }
                break;
            case 4899://车颜色列表
                // The progress dialog was opened by pickColor before the request, so it is closed
                // for every reply code.
                cancelProgressDialog();
                if ("500".equals(code)) {
                    carColors = (List) results;
                    if (carColors == null) {
                        carColors = new ArrayList<>();
                    }
                    // Reopens the colour menu now that carColors is non-null; an empty list falls
                    // back to local colours.
                    pickColor();
                } else if ("-1".equals(code)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.loadFailed(), msg);
                }
                break;
        }
    }

    /**
     * Shows the promotion section only when the app config enables it, and sets the switch from
     * batteryMode.
     */
    private void initPromotionSwitch() {
        HomeResultBean result = BaseApplication.getInstance().getHomeResult();
        if (result != null && result.getAbout() != null && result.getAbout().getIsBattery() == 1) {
            binding.housesellReleaseBatteryLy.setVisibility(View.VISIBLE);

            if (batteryMode) {
                binding.releaseTogle.e(true);
            } else {
                binding.releaseTogle.e(false);
            }
        } else {
            binding.housesellReleaseBatteryLy.setVisibility(View.GONE);
        }

        binding.releaseTogle.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {

            @Override
            public void toggleToOn(SwitchView view) {
                binding.releaseTogle.e(true);
            }

            @Override
            public void toggleToOff(SwitchView view) {
                // In batteryMode, turning the switch off is undone with setOpened(true); otherwise
                // the promotion order is dropped.
                if (batteryMode) {
                    binding.releaseTogle.setOpened(true);
                } else {
                    binding.releaseTogle.e(false);
                    batteryEntity = null;
                }
            }
        });
    }

    private void loadBatterySets() {
        InformationHelper.getBatterySetList(this);
    }

    /**
     * Prefills contact name and phone from the login snapshot and preselects source id "0".
     */
    private void initUserInfo() {
        if (loginUser != null) {
            binding.bottom.contactName.setText(loginUser.nickname);
            binding.bottom.contactMobile.setText(loginUser.mobile);
        }
        OMenuItem item = new OMenuItem();
        item.setName("个人");
        item.setId("0");
        binding.bottom.contactFromEt.setTag(item);
        binding.bottom.contactFromEt.setText(item.getName());
    }

    /**
     * 显示剩余发布次数或到期时间
     */
    private void showPublishCount(InformationReleaseUserBuyBean bean) {
        binding.tip.tipLayout.setVisibility(View.GONE);
        userBuyInfo = bean;
        if (bean != null) {
            if (bean.endtime > 0L) {
                binding.tip.tipLayout.setVisibility(View.VISIBLE);
                String tip = getString(R.string.information_releasecount_tip1_label, DateUtils2.formatDate(bean.endtime * 1000L));
                binding.tip.releaseTipLabel.setText(tip);
            } else if (bean.publish_num >= 0) {
                binding.tip.tipLayout.setVisibility(View.VISIBLE);
                String tip = getString(R.string.information_releasecount_tip_label, "" + bean.publish_num);
                binding.tip.releaseTipLabel.setText(tip);
            }
        }
    }

    /**
     * After removing an item, it adds an empty add cell back when the list is below the limit and
     * none is present. This is needed after a video insertion has pushed the add cell out.
     */
    private void removeItem(ForumPublishContentImgsItem item) {
        imageItems.remove(item);

        if (imageItems.size() < photoSlotLimit) {
            boolean empty = false;
            for (ForumPublishContentImgsItem pet : imageItems) {
                if (TextTimeUtils.isEmptyOrNull(pet.getLocalPic())) {
                    empty = true;
                    break;
                }
            }
            if (!empty) {
                ForumPublishContentImgsItem fa = new ForumPublishContentImgsItem();
                imageItems.add(fa);
            }
        }

        imageAdapter.notifyDataSetChanged();
        updatePhotoVisibility();
    }

    /**
     * Cell size subtracts three column gaps and two paddings from the screen width; for example,
     * width 1080 and margin 30 give (1080 - 150) / 4 = 232.
     */
    private void initPhotoGrid() {
        int margin = NavigationBarUtils.dpToPx(mContext, 10.0F);
        binding.releaseStateGv.setHorizontalSpacing(margin);
        binding.releaseStateGv.setVerticalSpacing(margin);
        binding.releaseStateGv.setPadding(margin, margin, margin, margin);
        binding.releaseStateGv.setNumColumns(4);

        thumbHeight = thumbWidth = (NavigationBarUtils.getScreenWidth(mContext) - margin * 3 - margin * 2) / 4;
        // Starts the list with the empty add cell, so the list is never empty afterwards.
        ForumPublishContentImgsItem first = new ForumPublishContentImgsItem();
        imageItems.add(first);
        imageAdapter = new PublishImageAdapter(this, imageItems, new IntPair(thumbWidth, thumbHeight));
        imageAdapter.setOnDeleteClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                removeItem((ForumPublishContentImgsItem) view.getTag(R.id.selected_view));
            }
        });
        binding.releaseStateGv.setAdapter(imageAdapter);
        binding.releaseStateGv.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                closeKeyBoard();
                ForumPublishContentImgsItem pet = (ForumPublishContentImgsItem) imageAdapter.getItems().get(position);
                // Tapping the empty add cell opens the picker; any other cell opens the preview at
                // that position.
                if (TextTimeUtils.isEmptyOrNull(pet.getLocalPic())) {
                    showPhotoDialog();
                } else {
                    previewPhotos(imageItems, position);
                }
            }
        });

        updatePhotoVisibility();
    }

    /**
     * getCurrentFocus() returns null when no view has focus; the catch absorbs the resulting
     * exception.
     */
    private void closeKeyBoard() {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            Logger.logError(e.toString());
        }
    }

    /**
     * 设施列表
     */
    public final void setFacilities(List facilities0) {
        if (facilities != null) {
            facilities.clear();
        }
        if (facilities0 != null && !facilities0.isEmpty()) {
            for (Object obj : facilities0) {
                AppHouseEquipmentEntity house = (AppHouseEquipmentEntity) obj;
                house.setFlag(null);
            }
            facilities.addAll(facilities0);
        }
    }

    /**
     * 选择区域
     */
    public final void pickDistrictList(List districts) {
        if (districts != null && !districts.isEmpty()) {
            OMenuItem pitems = (OMenuItem) binding.areaEt.getTag();
            List<OMenuItem> data = new ArrayList<>();

            for (Object obj : districts) {
                AppUsedDistrictEntity district = (AppUsedDistrictEntity) obj;
                if (TextTimeUtils.isEmptyOrNull(district.getId()) || "0".equals(district.getId())) {
                    continue;
                }
                OMenuItem item = new OMenuItem();
                item.setId(district.getId());
                item.setName(district.getName());

                data.add(item);
            }

            MenuDialog dialog = new MenuDialog(mContext, data, pitems);
            dialog.show();
            dialog.setMenuItemListener(new MenuDialog.MenuItemListener() {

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
     * Returns only image items, leaving out videos and the empty add cell; this is the set that
     * startUpload records.
     */
    private List<ForumPublishContentImgsItem> getPhotoItems() {
        List<ForumPublishContentImgsItem> uploads = null;
        if (imageItems != null) {
            uploads = new ArrayList<>();
            for (ForumPublishContentImgsItem pet : imageItems) {
                if (!isImageItem(pet)) {
                    continue;
                }
                uploads.add(pet);
            }
        }
        return uploads;
    }

    /**
     * Counts image items; the picker uses this count to enforce maxPhotos.
     */
    private int countPhotoItems(List<ForumPublishContentImgsItem> uploads) {
        int total = 0;
        if (uploads != null && !uploads.isEmpty()) {
            for (ForumPublishContentImgsItem pet : uploads) {
                if (!isImageItem(pet)) {
                    continue;
                }
                ++total;
            }
        }
        return total;
    }

    /**
     * Counts video items; the picker allows at most one.
     */
    private int countVideoItems(List<ForumPublishContentImgsItem> uploads) {
        int total = 0;
        if (uploads != null && !uploads.isEmpty()) {
            for (ForumPublishContentImgsItem pet : uploads) {
                if (!isVideoItem(pet)) {
                    continue;
                }
                ++total;
            }
        }
        return total;
    }

    /**
     * Returns the first video item, or null when there is none.
     */
    private ForumPublishContentImgsItem findVideoItem(List<ForumPublishContentImgsItem> uploads) {
        ForumPublishContentImgsItem item = null;
        if (uploads != null && !uploads.isEmpty()) {
            for (ForumPublishContentImgsItem pet : uploads) {
                if (!isVideoItem(pet)) {
                    continue;
                }
                item = pet;
                break;
            }
        }
        return item;
    }

    /**
     * Builds the preview list without the empty cell. Videos get type 1 with the clip path and
     * cover; images get type 0.
     */
    private void previewPhotos(List<ForumPublishContentImgsItem> dataItems, int pos) {
        if (dataItems != null && dataItems.size() > pos) {
            List<PhotoItem> selectedPhotos = new ArrayList<>();
            for (Object obj : dataItems) {
                ForumPublishContentImgsItem item = (ForumPublishContentImgsItem) obj;
                if (TextTimeUtils.isEmptyOrNull(item.getLocalPic())) {
                    continue;
                }
                PhotoItem photo = new PhotoItem();
                if (isVideoItem(item)) {
                    photo.setType(1);
                    photo.setVideo(item.getLocalPic());
                    photo.setUrl(item.getLocalthbPic());
                } else {
                    photo.setType(0);
                    photo.setUrl(item.getLocalPic());
                    photo.setThb_url(item.getLocalthbPic());
                }
                selectedPhotos.add(photo);
            }
            VideoPictureBrowseActivity.start(mContext, selectedPhotos, pos, false);
        }
    }

    /**
     * An item is a video only when its local path ends in ".mp4" or ".MP4"; any other non-empty
     * path counts as an image.
     */
    private boolean isImageItem(ForumPublishContentImgsItem item) {
        return !TextTimeUtils.isEmptyOrNull(item.getLocalPic()) && !item.getLocalPic().endsWith(".mp4") && !item.getLocalPic().endsWith(".MP4");
    }

    private boolean isVideoItem(ForumPublishContentImgsItem item) {
        return !TextTimeUtils.isEmptyOrNull(item.getLocalPic()) && (item.getLocalPic().endsWith(".mp4") || item.getLocalPic().endsWith(".MP4"));
    }

    /**
     * Binds the plan list. Choosing a plan stores its position, and deselecting stores -2. Either
     * way the custom panel is closed, so only one kind of plan is active.
     */
    private void initPromotionList() {
        promotionAdapter = new PromotionPlanAdapter(mContext, promotionPlans);
        binding.plan.promotionPlanList.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        binding.plan.promotionPlanList.setAdapter(promotionAdapter);
        promotionAdapter.setListener(new PromotionPlanAdapter.OnSelectListener() {
            @Override
            public void onSelect(int position, boolean isSelected) {
                if (isSelected) {
                    selectedPlan = position;
                } else {
                    selectedPlan = -2;
                }

                if (binding.plan.customPlanContentLayout.getVisibility() == View.VISIBLE) {
                    promotionOn = false;
                    binding.plan.customPlanSelectIv.setImageResource(R.mipmap.takeaway_order_normal);
                    binding.plan.customPlanContentLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Requires login first, then starts or reuses the screen with the mode flag in the "type"
     * extra and the classification in a separate extra.
     */
    public static void launchForClassification(final Context context, final boolean typeFlag, final ClassificationInfoBean cb) {
        LoginActivity.loginWithListener(context, data -> {
            Intent intent = new Intent(context, CarSpecificReleaseActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Bundle bundle = new Bundle();
            bundle.putBoolean("type", typeFlag);
            intent.putExtra("ClassificationInfoBean", cb);
            intent.putExtras(bundle);
            context.startActivity(intent);
        });
    }

    /**
     * Requires login, then delivers a recorded video; onNewIntent reads the "video" extra when an
     * existing instance is reused.
     */
    public static void launcherTop(final Context context, final EntityVideo video) {
        LoginActivity.loginWithListener(context, data -> {
            Intent intent = new Intent(context, CarSpecificReleaseActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("video", video);
            context.startActivity(intent);
        });
    }

    private void postFailure(UploadItem uploadItem) {
        dismissCustomProcessDialog();
        showPostFailureDialog(uploadItem);
    }

    /**
     * The promotion order takes priority over the success screen. The upload result's status, when
     * present, replaces the post's status before the success screen opens.
     */
    private void postSuccess(PublishSetBean bean) {
        dismissCustomProcessDialog();

        if (batteryEntity != null) {
            InformationBatteryPayActivity.start(mActivity, batteryEntity);
        } else if (postEntity != null) {
            postEntity.setInfotype(5);
            postEntity.setInfotypeName(infoTypeName);

            if (bean != null) {
                postEntity.setStatus(bean.status);
            }
            InformationReleaseSuccessActivity.launch(mContext, postEntity);
        }
        finish();
    }

    /**
     * Hands the task row to UploadImgService; progress and the final status come back as local
     * broadcasts.
     */
    private void goupload(TaskInfoEntity pet) {
        Intent intent = new Intent(this, UploadImgService.class);
        intent.putExtra("com.talsara.wodeshaoyang.INTNET_PARAM_DATA_TASKID", pet);
        startService(intent);
    }

    /**
     * 处理选中的图片
     */
    private void resultForImages(List selectedFiles) {
        if (selectedFiles != null) {
            List<ForumPublishContentImgsItem> selectedItems = new ArrayList<>();
            for (int i = 0; i < selectedFiles.size(); i++) {
                LocalImageHelper.LocalFile pet = (LocalImageHelper.LocalFile) selectedFiles.get(i);
                BitmapFactory.Options options = new BitmapFactory.Options();// 只读取图片尺寸
                options.inJustDecodeBounds = true;
                // Decodes only the bounds to get the image size without loading pixels.
                BitmapFactory.decodeFile(pet.getOriginalUri(), options);

                ForumPublishContentImgsItem forumImageItem = new ForumPublishContentImgsItem();
                forumImageItem.setColorvalue(ColorHelper.randomColor());
                forumImageItem.setDescTxtColor(Color.parseColor("#" + ColorHelper.randomColor()));
                forumImageItem.setLocalPic(pet.getOriginalUri());
                forumImageItem.setLocalthbPic(pet.getThumbnailUri());
                forumImageItem.setPw(options.outWidth);
                forumImageItem.setPh(options.outHeight);
                // The server file name combines the index, the user id (or a fixed fallback id),
                // the file hash and the size.
                String picName = AppHelper.buildImagePath(i, loginUser != null ? loginUser.id : "1001", GifUtils.getFileHash(pet.getOriginalUri()), options.outWidth, options.outHeight);
                forumImageItem.setPic(picName);
                forumImageItem.setThbpic(AppHelper.toThumbnailName(picName));

                selectedItems.add(forumImageItem);
            }

            // 取列表中最后一项（添加按钮）
            ForumPublishContentImgsItem last = imageItems.get(imageItems.size() - 1);

            // 添加按钮所在位置
            int pos_ = imageItems.size() - 1;
            // 把添加按钮的描述和颜色转给第一张新图片
            selectedItems.get(0).setDesc(last.getDesc());
            // The first new image takes over the add cell's description and colours, since that
            // cell is removed below.
            selectedItems.get(0).setDescTxtColor(last.getDescTxtColor());
            selectedItems.get(0).setColorvalue(last.getColorvalue());

            //将选择的图片插入到添加按钮前
            imageItems.addAll(pos_, selectedItems);
            // 再删除最后一项
            imageItems.remove(imageItems.size() - 1);
            // 未达上限时补回添加按钮
            if (imageItems.size() < photoSlotLimit) {
                // The add cell is appended again only while the list is under photoSlotLimit.
                ForumPublishContentImgsItem spet = null;
                spet = new ForumPublishContentImgsItem();
                spet.setColorvalue(ColorHelper.randomColor());
                spet.setDescTxtColor(Color.parseColor("#" + ColorHelper.randomColor()));
                imageItems.add(spet);
            }
            imageAdapter.setItems(imageItems);
            binding.releaseStateGv.setAdapter(imageAdapter);
            updatePhotoVisibility();
        }
    }

    /**
     * Inserts the video before the last item and drops the last item if the list now exceeds
     * photoSlotLimit. The cover is decoded for its size only.
     */
    private void resultForVideo(EntityVideo video) {
        if (video != null) {
            BitmapFactory.Options options = new BitmapFactory.Options();// 只读取封面尺寸
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(video.getFirstImgPath(), options);

            ForumPublishContentImgsItem forItem = new ForumPublishContentImgsItem();
            forItem.setLocalPic(video.getPath());
            forItem.setLocalthbPic(video.getFirstImgPath());
            forItem.setVtime(video.getDuration());
            forItem.setPw(options.outWidth);
            forItem.setPh(options.outHeight);
            //1：视频  0:图片
            forItem.setFileType(1);//视频

            //将视频插入到添加按钮前
            int pos = imageItems.size() - 1;
            imageItems.add(pos, forItem);

            //超过上限时去掉添加按钮
            if (imageItems.size() > photoSlotLimit) {
                imageItems.remove(imageItems.size() - 1);
            }

            imageAdapter.setItems(imageItems);
            binding.releaseStateGv.setAdapter(imageAdapter);

            updatePhotoVisibility();
        }
    }

    /**
     * Creates a fresh non-cancelable progress dialog on each call, replacing the previous
     * reference.
     */
    private void showCustomProcessDialog() {
        progressDialog = new ProgressDialog2(this);
        progressDialog.setOnDismissListener(new OnDismissListener() {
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
     * Confirm closes the screen and cancel only dismisses; an open copy is closed before a new one
     * is made.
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
     * Retry works only when the network is available. It reloads the task row by task id, user and
     * type and restarts the upload service. Back is consumed so the user must pick retry or leave.
     */
    private void showPostFailureDialog(final UploadItem uploadItem) {
        if (failureDialog != null && failureDialog.isShowing()) {
            failureDialog.dismiss();
        }
        failureDialog = DialogHelper.Dialogs.showPostErrorDialog(mContext, new VoidCallback() {

            @Override
            public void onCallBack() {
                if (isNetwork()) {
                    failureDialog.dismiss();//关闭重发对话框
                    showCustomProcessDialog();
                    progressDialog.showProgressView();

                    TaskInfoDB taskdb = TaskInfoDB.getInstance(CarSpecificReleaseActivity.this);
                    TaskInfoEntity info = taskdb.queryObjByTaskId(uploadItem.getTaskId(), uploadItem.getUserId(), uploadItem.getType());
                    goupload(info);
                }

            }

        }, new VoidCallback() {

            @Override
            public void onCallBack() {
                failureDialog.dismiss();
                finish();
            }

        });
        failureDialog.setOnKeyListener(new OnKeyListener() {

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
     * More than one item means something is picked, so the grid replaces the empty-state layout.
     */
    private void updatePhotoVisibility() {
        if (imageItems.size() > 1) {
            binding.releaseDefaultLayout.setVisibility(View.GONE);
            binding.releaseStateGv.setVisibility(View.VISIBLE);
        } else {
            binding.releaseDefaultLayout.setVisibility(View.VISIBLE);
            binding.releaseStateGv.setVisibility(View.GONE);
        }
    }

    /**
     * 选择图片、录制视频或拍照
     */
    private void showPhotoDialog() {
        if (pickDialog != null && pickDialog.isShowing()) {
            pickDialog.dismiss();
        }
        BottomMenuDialog.Builder builder = new BottomMenuDialog.Builder(mContext);
        builder.addItem(getResources().getString(R.string.dialog_item_photo_tag1), new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (countPhotoItems(imageItems) >= maxPhotos) {
                    MessageUtils.showToastText(mContext, "最多只能上传10张图片");
                    return;
                }
                pickFromGallery(maxPhotos - countPhotoItems(imageItems));
                pickDialog.dismiss();
            }
        });
        builder.addItem(getResources().getString(R.string.dialog_item_take_video_tag), new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (countVideoItems(imageItems) >= 1) {
                    MessageUtils.showToastText(mContext, "只能上传1个视频");
                } else {
                    pickDialog.dismiss();
                    PermissionUtils.requestCameraPermission(CarSpecificReleaseActivity.this, "录制视频需要您授权系统相机",
                            new PermissionUtils.PermissionCallback() {
                                @Override
                                public void onSuccess() {
                                    // The recorder is started for result code 8; the recorded clip
                                    // comes back through onNewIntent.
                                    GardenVideoSecretMainActivity.launcher(mActivity, 8);
                                }

                                @Override
                                public void onFailed() {
                                }
                            });
                }
            }
        });
        builder.addItem(getResources().getString(R.string.dialog_item_take_photo_tag), new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (countPhotoItems(imageItems) >= maxPhotos) {
                    MessageUtils.showToastText(mContext, "最多只能上传10张图片");
                    return;
                }
                camera();
                pickDialog.dismiss();
            }
        });
        pickDialog = builder.create();
        pickDialog.show();
    }

    /**
     * Writes the capture to a timestamped file in the cache folder. From Android N onward a
     * FileProvider Uri is needed for the camera app; older versions take a file Uri.
     */
    private void camera() {
        PermissionUtils.requestCameraPermission(this, "拍照需要您授权系统相机权限",
                new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onSuccess() {
                        File mImgDir = FileUtils2.getCacheFolder(mContext, false);
                        if (mImgDir != null) {
                            // 拍照
                            Intent mIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            String mImgPath = System.currentTimeMillis() + ".png";
                            File mFile = new File(mImgDir, mImgPath);
                            videoPath = mFile.getPath();
                            // 指定输出文件
                            Uri mOutPutFileUri;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                mOutPutFileUri = FileProvider.getUriForFile(mContext, "com.talsara.wodeshaoyang.provider", mFile);
                            } else {
                                mOutPutFileUri = Uri.fromFile(mFile);
                            }

                            mIntent.putExtra(MediaStore.EXTRA_OUTPUT, mOutPutFileUri);
                            startActivityForResult(mIntent, requestCamera);
                        } else {
                            AppToast.showShort(mContext, Messages.storageUnavailable());
                        }
                    }

                    @Override
                    public void onFailed() {
                    }
                });
    }

    /**
     * Opens the multi-select dialog capped at the remaining slots; the selection goes to
     * resultForImages.
     */
    private void pickFromGallery(final int availableCount) {
        PermissionUtils.requestAlbumPermission(this, "上传图片需要您授权系统相册权限",
                new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onSuccess() {
                        PhotoSelectDialog dialog = new PhotoSelectDialog(mContext, availableCount, new PhotoSelectDialog.SelectCallback() {
                            @Override
                            public void onGetSuccess(List selected) {
                                resultForImages(selected);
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
     * Records the upload for the created post: one task row with status 0 and one image row per
     * photo keyed by the post id, then starts the service. taskId is set before the service starts
     * so uploadReceiver can match its broadcasts.
     */
    public final void startUpload(String taskId0, boolean exclusive) {
        List<ForumPublishContentImgsItem> uploads = getPhotoItems();
        if (uploads == null || uploads.isEmpty()) {
            return;
        }
        // Needs progressDialog already created by submitPublish.
        progressDialog.showProgressView();//显示上传进度
        this.taskId = taskId0;

        TaskInfoEntity taskInfo = new TaskInfoEntity();
        taskInfo.setStarttime(System.currentTimeMillis());
        taskInfo.setTaskId(taskId0);
        taskInfo.setTaskInfo(binding.releaseTitleTv.getText().toString().trim());//以标题为任务描述
        taskInfo.setStarttime(System.currentTimeMillis());
        taskInfo.setUserId(loginUser.id);
        taskInfo.setTasktype(TaskType.CAR.getValue());//车辆类型的任务
        taskInfo.setTaskStatus(0);//开始执行

        TaskInfoDB dbhelper = TaskInfoDB.getInstance(CarSpecificReleaseActivity.this);
        dbhelper.save(taskInfo);//插入数据库

        for (Object obj : uploads) {
            ForumPublishContentImgsItem item = (ForumPublishContentImgsItem) obj;//准备往数据库插入数据
            if (TextTimeUtils.isEmptyOrNull(item.getLocalPic())) {
                continue;
            }
            UploadImgEntity pet = new UploadImgEntity();
            pet.setLocalPic(item.getLocalPic());
            pet.setLocalThumbPic(item.getLocalthbPic());
            pet.setServerPicUrl(item.getPic());
            pet.setServerThumbPicUrl(item.getThbpic());
            pet.setPh(item.getPh());
            pet.setPw(item.getPw());
            pet.setTime(System.currentTimeMillis());
            pet.setRecordeId(taskId0);
            pet.setUploadStatus(0);//待执行
            pet.setRecordeType(TaskType.CAR.getValue());//车辆

            ImgUploadDB db = ImgUploadDB.getInstance(CarSpecificReleaseActivity.this);
            db.save(pet);//插入数据库
        }
        goupload(taskInfo);
    }

    /**
     * Random part is 1000 to 9999; the result is "millis_random_width_height.png".
     */
    private String createFileName(int width, int height) {
        int random = (int) ((Math.random() * 9 + 1) * 1000);
        return System.currentTimeMillis() + "_" + random + "_" + width + "_" + height + ".png";
    }

    /**
     * Builds "millis_time/1000_size/1024_width_height.mp4"; for example, size 2048000 bytes
     * becomes 2000.
     */
    private String createVideoFileName(String randNum, long time, long size, int width, int height) {
        return System.currentTimeMillis() + "_" + time / 1000 + "_" + size / 1024 + "_" + width + "_" + height + ".mp4";
    }

    /**
     * 上传视频封面，成功后上传视频
     */
    public final void uploadVideoCover(final ForumPublishContentImgsItem videoItem, final InformationCarPublishParamsEntity params) {
        progressDialog.showProgressView();
        final ImageUploader uploader = ImageUploader.getInstance();
        uploader.setUploadListener(new ImageUploader.UploadListener() {
            @Override
            public void initUpload(final int total) {
                if (!isDestoryed()) {
                    imageTotal = total;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.setMessage("正在上传图片" + StorageUtils.formatSize(total, true));
                        }
                    });
                }
            }

            @Override
            public void onUploadError(String error) {
                dismissCustomProcessDialog();
                AppToast.showShort(mContext, Messages.publishFailed());
            }

            @Override
            public void onUploadFailed(int code) {
                dismissCustomProcessDialog();
                AppToast.showShort(mContext, Messages.publishFailed());
            }

            @Override
            public void onUploadProcess(final int uploaded) {
                if (!isDestoryed()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (imageTotal > 0) {
                                // Percent is uploaded bytes over the total; for example, 512 of
                                // 2048 gives 25.
                                int percent = (int) (uploaded * 100.0F / imageTotal);
                                progressDialog.setProgress(percent);
                            }
                        }
                    });
                }
            }

            @Override
            public void onUploadSucced(String result) {
                Logger.logDebug(result);
                if (!isDestoryed()) {
                    if ("1".equals(result)) {
                        // On a "1" reply, the cover URL is rebuilt from the image base, the date
                        // folder and the img_name sent with the request.
                        String thumbUrl = UploadPaths.imageBaseUrl() + DateUtils2.currentDateDir() + "/" + (String) uploader.getParams().get("img_name");
                        if (videoItem != null) {
                            videoItem.setThbpic(thumbUrl);
                            uploadVideoFile(videoItem, params);
                        }
                    } else {
                        dismissCustomProcessDialog();
                        AppToast.showShort(mContext, Messages.publishFailed());
                    }
                }
            }
        });
        Map<String, String> map = new HashMap<>();
        map.put("account_id", String.valueOf(ServerIds.appIdA));
        map.put("fr", "chat_file_specified");
        map.put("subdir", "share");
        map.put("check", "nocheck");
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(videoItem.getLocalthbPic(), options);
        map.put("img_name", createFileName(options.outWidth, options.outHeight));
        map.put("date", DateUtils2.currentDateDir());
        map.put("dir", BaseApplication.getInstance().getHomeResult().getAbout().folder);
        uploader.uploadImage(videoItem.getLocalthbPic(), "Filedata", UploadPaths.imageUploadUrl(), map);
    }

    /**
     * 上传视频，成功后发布车辆
     */
    public final void uploadVideoFile(final ForumPublishContentImgsItem videoItem, final InformationCarPublishParamsEntity params) {
        videoTotal = 0;
        final ImageUploader uploader = ImageUploader.getInstance();
        uploader.setUploadListener(new ImageUploader.UploadListener() {
            @Override
            public void initUpload(final int total) {
                videoTotal = total;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.setMessage("正在上传视频" + StorageUtils.formatSize(total, true));
                    }
                });
            }

            @Override
            public void onUploadError(String error) {
                dismissCustomProcessDialog();
                AppToast.showShort(mContext, Messages.publishFailed());
            }

            @Override
            public void onUploadFailed(int code) {
                dismissCustomProcessDialog();
                AppToast.showShort(mContext, Messages.publishFailed());
            }

            @Override
            public void onUploadProcess(final int uploaded) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (videoTotal > 0) {
                            int percent = (int) (uploaded * 100.0F / videoTotal);
                            progressDialog.setProgress(percent);
                        }
                    }
                });
            }

            @Override
            public void onUploadSucced(String result) {
                if (!isDestoryed()) {
                    if ("1".equals(result)) {
                        String videoUrl = UploadPaths.videoBaseUrl() + (String) uploader.getParams().get("date") + "/" + (String) uploader.getParams().get("video_name");
                        videoItem.setPic(videoUrl);
                        params.setVideoUrl(videoItem.getPic());
                        params.setVideoFGUrl(videoItem.getThbpic());
                        createCarPost(params);
                    } else {
                        dismissCustomProcessDialog();
                        AppToast.showShort(mContext, Messages.publishFailed());
                    }
                }
            }
        });
        Map<String, String> map = new HashMap<>();
        map.put("account_id", String.valueOf(ServerIds.appIdA));
        map.put("fr", "bbs_video_specified");
        map.put("subdir", "bbsv");
        map.put("check", "nocheck");
        String fileHash = GifUtils.getFileHash(videoItem.getLocalPic());
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(videoItem.getLocalthbPic(), options);
        File file = new File(videoItem.getLocalPic());
        map.put("video_name", createVideoFileName(fileHash, videoItem.getVtime(), file.length(), options.outWidth, options.outHeight));
        map.put("date", DateUtils2.currentDateDir());
        map.put("dir", BaseApplication.getInstance().getHomeResult().getAbout().folder_video);
        uploader.uploadVideo(videoItem.getLocalPic(), "Filedata", UploadPaths.videoUploadUrl(), map, false);
    }

    /**
     * Sends the listing; the reply arrives as apiId 602119 in dispatchNetResponse.
     */
    public final void createCarPost(InformationCarPublishParamsEntity params) {
        InformationHelper.carSalesCreate(this, params);
    }

    public void openServiceInfo() {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("uri_key", UrlBuilder.getServiceInfoUrl());
        intent.putExtra("name", getString(R.string.title_webview_server_info));
        intent.putExtra("shareflag", false);
        startActivity(intent);
    }

    /**
     * With permission, it requests a location fix. Without it, it asks again only when more than a
     * day (86,400,000 ms) has passed since the last answer, recording the time whether the request
     * is granted or refused.
     */
    private void locateUser() {
        if (PermissionUtils.hasLocationPermission(this)) {
            LocationUtils.requestLocation(mContext, new LocationUtils.LocationCallback() {
                @Override
                public void Success(TencentLocation location1) {
                    location = location1;
                }

                @Override
                public void Error() {

                }
            });
        } else {
            //距上次提示超过一天才再次申请
            long lbsoptime = AppPrefs.getInstance().getInfomationReleaseLbsTime();
            if ((System.currentTimeMillis() - lbsoptime) > (1000 * 60 * 60 * 24)) {
                PermissionUtils.requestLocationPermission(this, 1, "获取您的当前位置以便于为您推荐周边生活服务", new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onFailed() {
                        AppPrefs.getInstance().setInfomationReleaseLbsTime(System.currentTimeMillis());
                    }

                    @Override
                    public void onSuccess() {
                        AppPrefs.getInstance().setInfomationReleaseLbsTime(System.currentTimeMillis());
                        LocationUtils.requestLocation(mContext, new LocationUtils.LocationCallback() {
                            @Override
                            public void Success(TencentLocation location1) {
                                location = location1;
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case requestCamera:
                        if (videoPath == null) {
                            return;
                        }
                        // The camera photo is turned into a thumbnail-sized local file and added
                        // like a gallery pick.
                        IntPair pet = new IntPair();
                        pet.setSecond(thumbWidth);
                        pet.setFirst(thumbHeight);
                        List selected = new ArrayList<>();
                        selected.add(BitmapUtils.loadThumbnail(videoPath, pet));
                        resultForImages(selected);
                        break;
                    case 3:
                        finish();
                        break;
                    case 4:
                        commit();
                        break;

                    case 5:
                        // Request 5 returns the number of publish counts bought, which is added to
                        // the shown remainder.
                        int cnt = data.getIntExtra("cnt", 0);
                        if (cnt > 0 && userBuyInfo != null) {
                            userBuyInfo.publish_num += cnt;
                            showPublishCount(userBuyInfo);
                        }
                        break;
                }
                break;

            case 200:
                sortIds = data.getIntArrayExtra("sortEntityIDs");
                applySortIds(sortIds);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // isUpdateInfo returns true, so back opens the confirmation dialog.
        if (isUpdateInfo() == true) {
            showDelDialog();
        } else {// 用户没做任何修改，直接退出
            if ((progressDialog != null && progressDialog.isShowing()) || (failureDialog != null && failureDialog.isShowing())) {
                return;
            } else {
                finish();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(uploadReceiver);
    }

    /**
     * A recorded video arrives here when the screen is reused through launcherTop.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            EntityVideo video = (EntityVideo) intent.getSerializableExtra("video");
            if (video != null) {
                resultForVideo(video);
            }
        }
    }

    private boolean isUpdateInfo() {
        return true;
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    /**
     * Acts only on broadcasts whose task id equals taskId and whose type is CAR. Task status 2
     * goes to postSuccess and status 3 to postFailure; image status 1 updates the progress bar.
     */
    public final BroadcastReceiver uploadReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            //发布任务被更新
            if ("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK".equals(action)) {
                UploadItem uploadItem = (UploadItem) intent.getSerializableExtra("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK_DATA");

                if (taskId != null && taskId.equals(uploadItem.getTaskId()) && TaskType.CAR.getValue() == uploadItem.getType()) {//是当前发布的任务
                    if (uploadItem.getStatus() == 2) {
                        postSuccess(uploadItem.getBean());//发布成功
                    } else if (uploadItem.getStatus() == 3) {
                        postFailure(uploadItem);//发布失败

                    }
                }
            } else if ("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_IMG".equals(action)) {//图片上传进度更新
                UploadItem uploadItem = (UploadItem) intent.getSerializableExtra("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_IMG_DATA");

                if (taskId != null && taskId.equals(uploadItem.getTaskId()) && TaskType.CAR.getValue() == uploadItem.getType()) {//是当前发布的任务
                    if (uploadItem.getStatus() == 1) {

                        int total = getPhotoItems().size();
                        progressDialog.setProgress(uploadItem.getProcess());
                        // Shows done over total, where done is total minus the remaining count; 4
                        // images with 3 left show "1/4".
                        progressDialog.setMessage("正在上传图片" + (total - uploadItem.getLeftcount()) + "/" + total);
                        Logger.logDebugWithTag("test", "上传图片process=" + uploadItem.getProcess());
                    } else {
                        Logger.logDebugWithTag("test", "图片上传成功了" + uploadItem.getStatus() + "&" + uploadItem.getTasksubId());
                    }
                }
            }
        }
    };

    /**
     * 设置车分类：一级分类/二级分类
     */
    public final void applySortIds(int[] sortIds0) {
        if (sortIds0 != null && sortIds0.length == 2) {
            if (carTypes != null) {
                String sorts = "";
                for (Object obj : carTypes) {
                    AppUsedSortEntity pet = (AppUsedSortEntity) obj;
                    if (sortIds0[0] == Integer.valueOf(pet.getId())) {
                        sorts = pet.getTitle() + "/";

                        StringBuilder builder = new StringBuilder(sorts);

                        List<UsedSecondSortEntity> subs = pet.getSub();
                        for (UsedSecondSortEntity pet2 : subs) {
                            if (sortIds0[1] == Integer.valueOf(pet2.getId())) {
                                builder.append(pet2.getTitle());
                            }
                        }
                        sorts = builder.toString();
                    }
                }

                binding.sortEt.setText(sorts);

                sortIds = sortIds0;
            }
        }
    }
}
