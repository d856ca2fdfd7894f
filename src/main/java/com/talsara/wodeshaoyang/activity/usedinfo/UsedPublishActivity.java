/*
 * Collects a second-hand listing (pictures, district, condition, two-level category, title,
 * prices, description, contact and seller type) and publishes it. submitPublish validates the form
 * and sends a create request. When dispatchNetResponse gets requestCode "500", the id parsed from
 * the reply becomes taskId. pulishImgs then stores a task row and one row per picture, and
 * UploadImgService is started. Progress and results come back as local broadcasts, filtered by
 * taskId and type: status 2 closes the page and status 3 offers a retry from the stored task.
 * imageList normally ends with an empty placeholder that the grid shows as the add cell, so size 1
 * means no picture has been chosen.
 */
package com.talsara.wodeshaoyang.activity.usedinfo;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.DescriptionActivity;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.PhoneSettingActivity;
import com.talsara.wodeshaoyang.activity.WebViewActivity;
import com.talsara.wodeshaoyang.activity.house.HouseChooseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.PublishSetBean;
import com.talsara.wodeshaoyang.data.database.ImgUploadDB;
import com.talsara.wodeshaoyang.data.database.TaskInfoDB;
import com.talsara.wodeshaoyang.data.entity.TaskInfoEntity;
import com.talsara.wodeshaoyang.data.entity.UploadImgEntity;
import com.talsara.wodeshaoyang.data.entity.UploadItem;
import com.talsara.wodeshaoyang.data.forum.ForumPublishContentImgsItem;
import com.talsara.wodeshaoyang.data.helper.LocalImageHelper;
import com.talsara.wodeshaoyang.data.helper.UsedRequestHelper;
import com.talsara.wodeshaoyang.data.home.AppUsedDistrictEntity;
import com.talsara.wodeshaoyang.data.home.AppUsedSortEntity;
import com.talsara.wodeshaoyang.data.used.UsedSecondSortEntity;
import com.talsara.wodeshaoyang.enums.TaskType;
import com.talsara.wodeshaoyang.service.UploadImgService;

import app.binding.CslUsedPublishBinding;
import app.callback.LoginCallback;
import app.callback.VoidCallback;
import app.dialog.BottomMenuDialog;
import app.dialog.PhotoSelectDialog;
import app.dialog.ProgressDialog2;
import app.files.FileUtils2;
import app.image.IntPair;
import app.strings.Messages;
import app.strings.PublishMessages;
import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.BitmapUtils;
import app.util.DialogHelper;
import app.util.GifUtils;
import app.util.PermissionUtils;
import app.util.PriceFormatter;
import app.util.UrlBuilder;
import app.util.ViewStyles;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import forum.adapter.PublishImageAdapter;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 二手信息发布
 */
public class UsedPublishActivity extends BaseTitleBarActivity2 implements RadioGroup.OnCheckedChangeListener {
    /**
     * Filled from the home result in loadSelectionData, and empty when that result is null;
     * updateSortLabel searches it and the category chooser receives it.
     */
    public List<AppUsedSortEntity> sortList;
    /**
     * Filled with the district list of the home result and handed to the district chooser as a
     * Serializable extra.
     */
    public List<AppUsedDistrictEntity> districtList;
    /**
     * Loaded from preferences under "APP_USER_KEY" and replaced by the login callback on publish;
     * its id names uploaded pictures and owns the task rows.
     */
    public LoginBean loginBean;
    /**
     * Recreated on each showCustomProcessDialog call; pulishImgs and the upload receiver write
     * progress to it, so it must exist before they run.
     */
    public ProgressDialog2 processDialog;
    /**
     * Optional preselected category read from "intent.parentId"; only a two-element array changes
     * the category label.
     */
    public int[] parentIds;
    public BottomMenuDialog addPicPopup;//添加图片dialog
    /**
     * Shared with imageAdapter: chosen pictures are inserted at the front, so the empty
     * placeholder stays at the end until the size cap removes it.
     */
    public List<ForumPublishContentImgsItem> imageList = new ArrayList<ForumPublishContentImgsItem>();
    public PublishImageAdapter imageAdapter;//上传图片后显示
    /**
     * Set just before the camera starts and read back on request 1001; saved in
     * onSaveInstanceState so the path survives if the activity is recreated while the camera is
     * open.
     */
    public String filePath;//拍照后图片存储路径
    /**
     * Held so a repeated back press replaces the confirm dialog instead of stacking a second one.
     */
    public Dialog deleteDialog;
    /**
     * While this is showing, onBackPressed ignores the back key.
     */
    public Dialog failureDialog = null;//发探提示失败

    /**
     * Holds parent id then child id; submitPublish needs at least two entries and sends the first
     * two.
     */
    public int[] sortIds;//发布信息类型Id
    public String title;//标题
    /**
     * Null until the district chooser returns one; a null value blocks publishing.
     */
    public AppUsedDistrictEntity district;//地区和用户选择的地点
    /**
     * Null until the condition chooser replies; shown with a suffix string and required by
     * submitPublish.
     */
    public String condition; //成色
    public String originalPrice;//原价
    public String price;//现价
    public String contactName;//联系人名称
    public String contactMobile;//联系人手机号
    public String description;//描述
    /**
     * Cleared when the create request is sent and set again when its response arrives, so repeated
     * taps on publish only show a hint.
     */
    public boolean canPublish = true;//将发布按钮设置不能点击
    /**
     * Width of one grid cell in pixels, set in initViewData; thumbHeight copies it, so cells are
     * square.
     */
    public int thumbWidth;
    public int thumbHeight;
    /**
     * 卖家类型：个人:0 中介:1
     */
    public String sellerType = "0";
    /**
     * Applied to each field label once the user has filled it in.
     */
    public int grayColor;
    //上传图片或信息taskId
    public String taskId;


    /**
     * Created in setRootView; every later view access goes through it.
     */
    public CslUsedPublishBinding binding;

    @Override
    public void setRootView() {
        // Inflating here must happen before initWidget, which dereferences binding.
        binding = CslUsedPublishBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());//设置布局
    }

    @Override
    public void initData() {
        // Read before initWidget runs updateSortLabel with it; a missing extra gives null and
        // leaves the label unchanged.
        parentIds = getIntent().getIntArrayExtra("intent.parentId");
        IntentFilter filter = new IntentFilter();
        // 输入 action 动作名
        filter.addAction("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK");
        filter.addAction("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_IMG");
        // Registered for both upload actions; onDestroy unregisters the same receiver instance.
        LocalBroadcastManager.getInstance(mContext).registerReceiver(uploadReceiver, filter);
    }

    @Override
    public void initWidget() {
        // Listeners point at this activity, whose onClick routes each view by its id.
        ViewStyles.styleCheckBox(binding.checkIv, binding.serveInfoTv);
        initTitleBar();
        // initViewData loads the lists and builds the grid; the upload view listener set next
        // relies on that grid's adapter.
        initViewData();
        binding.usedPublishUploadImg.setOnClickListener(this);
        binding.usedPublishAddressLl.setOnClickListener(this);
        binding.usedPublishNewOrOldLl.setOnClickListener(this);
        binding.usedPublishTypeLl.setOnClickListener(this);
        binding.usedPublishTitleLl.setOnClickListener(this);
        binding.usedPublishDescriptionLl.setOnClickListener(this);
        binding.serveInfoTv.setOnClickListener(this);
    }

    /**
     * Entry point that puts parentIds under the key initData reads.
     */
    public static void launch(Context context, int[] parentIds) {
        Intent intent = new Intent(context, UsedPublishActivity.class);
        intent.putExtra("intent.parentId", parentIds);
        context.startActivity(intent);
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    /**
     * 初始化viewData
     */
    private void initViewData() {
        // The unit text comes from PriceFormatter, so the labels follow whatever unit it returns.
        String priceTag = "价格" + "(" + PriceFormatter.getPriceUnit() + ")";
        String priceNameTag = "原价" + "(" + PriceFormatter.getPriceUnit() + ")";
        binding.usedPublishPriceLabel.setText(priceTag);
        binding.usedPublishPrepriceLabel.setText(priceNameTag);
        // Must run before the mobile prefill and updateSortLabel, which read loginBean and
        // sortList.
        loadSelectionData();
        // Prefills the contact mobile only for a user already stored in preferences.
        if (loginBean != null) {
            if (loginBean.mobile != null) {
                binding.usedPublishMobileEt.setText(loginBean.mobile);
            }
        }
        int screenWidth = NavigationBarUtils.getScreenWidth(mContext);
        // Keeps a 640:288 ratio for the upload banner; a 1080 px wide screen gives 1080 * 288 /
        // 640 = 486 px.
        int height = screenWidth * 288 / 640;
        binding.usedPublishUploadImg.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, height));
        binding.usedPublishFromRg.setOnCheckedChangeListener(this);
        // Three cells per row after subtracting 55dp of spacing; if 55dp is 165 px on a 1080 px
        // screen, each cell is (1080 - 165) / 3 = 305 px.
        thumbWidth = (screenWidth - AppHelper.dpToPx(this, 55.0F)) / 3;
        thumbHeight = thumbWidth;
        // Needs the thumb sizes above, because the adapter is built with them.
        setupImageGrid();
        grayColor = getResources().getColor(R.color.gray_23);//初始化灰色(R.color.gray_23)
        // Shows the preselected category, if two ids were passed, using the sortList loaded above.
        updateSortLabel(parentIds);
    }

    private void initTitleBar() {
        // The right button publishes and the left button exits, with the unsaved-input check.
        setTitle("信息发布");
        setRightTxt("发布");
        setmOnRightClickListener(new TitleRightClickListener() {
            @Override
            public void onClick(View v) {
                // Returns silently when there is no network; isNetwork is expected to handle any
                // user feedback.
                if (!isNetwork()) {
                    return;
                }
                closeKeyborad();
                // Publishing is attempted only after the login callback supplies a user; a user
                // with forbid == 1 gets a toast instead.
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        UsedPublishActivity.this.loginBean = loginBean;
                        if (UsedPublishActivity.this.loginBean.forbid == 1) {
                            AppToast.showShort(mContext, Messages.forbiddenHint());
                            return;
                        }
                        // While a create request is outstanding, further taps only show the
                        // publishing hint.
                        if (canPublish) {
                            submitPublish();
                        } else {
                            AppToast.showShort(mContext, PublishMessages.publishingHint());
                        }
                    }
                });
            }
        });
        setmOnLeftClickListener(new TitleLeftClickListener() {
            @Override
            public void onClick() {
                // Asks for confirmation only when some field differs from its initial state;
                // otherwise the page closes directly.
                if (isUpdateInfo()) {
                    showDelDialog();
                    return;
                } else {
                    finish();
                }
            }
        });
    }

    /**
     * Returns true on the first field found changed from its initial state, and false when none
     * is.
     */
    private boolean isUpdateInfo() {
        String priceEdt = binding.usedPublishPriceEt.getText().toString().trim();
        String originalPriceEdt = binding.usedPublishPrePriceEt.getText().toString().trim();
        String titleEdt = binding.usedPublishTitleTv.getText().toString().trim();
        String description = binding.usedPublishDescriptionTv.getText().toString().trim();
        String linkManEdt = binding.usedPublishLinkManEt.getText().toString().trim();
        String mobileEdt = binding.usedPublishMobileEt.getText().toString().trim();

        // Size above 1 means at least one real picture beside the placeholder; a category counts
        // only once two ids are set.
        if (imageList.size() > 1 || district != null || condition != null || (sortIds != null && sortIds.length >= 2)) {
            return true;
        } else if (!TextTimeUtils.isEmptyOrNull(priceEdt) || !TextTimeUtils.isEmptyOrNull(originalPriceEdt)) {
            return true;
        } else if (!(TextTimeUtils.isEmptyOrNull(titleEdt) || titleEdt.equals(getString(R.string.house_publish_title)))) {
            return true;
        } else if (!TextTimeUtils.isEmptyOrNull(linkManEdt)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * An already showing confirm dialog is dismissed before a new one is built, so only one is
     * ever attached.
     */
    private void showDelDialog() {
        if (deleteDialog != null && deleteDialog.isShowing()) {
            deleteDialog.dismiss();
        }
        // The first callback discards the input and closes the page; the second only closes the
        // dialog.
        deleteDialog = DialogHelper.Dialogs.confirmEditInfoSave(mContext, new VoidCallback() {
            @Override
            public void onCallBack() {
                deleteDialog.dismiss();
                finish();
            }
        }, new VoidCallback() {
            @Override
            public void onCallBack() {
                deleteDialog.dismiss();
            }
        });
    }

    /**
     * Seeds the list with the placeholder item that acts as the add cell.
     */
    private void setupImageGrid() {
        ForumPublishContentImgsItem contentImgsItem = new ForumPublishContentImgsItem();
        imageList.add(contentImgsItem);
        imageAdapter = new PublishImageAdapter(this, imageList, new IntPair(thumbWidth, thumbHeight));
        // The adapter reports delete taps to this activity, where onClick routes id
        // forum_grid_item_delete to removeItem.
        imageAdapter.setDeleteListener(this);
        binding.usedPublishImgGridview.setAdapter(imageAdapter);
        binding.usedPublishImgGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {
                closeKeyborad();
                // An item without a local path is the placeholder and opens the add menu; any
                // other item opens the viewer at that position.
                if (TextTimeUtils.isEmptyOrNull(((ForumPublishContentImgsItem) imageAdapter.getItems().get(position)).getLocalPic())) {
                    showAddPicPop();
                } else {
                    gotoShowImgs(position);
                }
            }
        });
    }

    /**
     * getCurrentFocus returns null when no view has focus; the resulting exception is caught and
     * logged, so calling this is harmless.
     */
    public void closeKeyborad() {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            Logger.logError(e.toString());
        }
    }

    // 加载分类、地区和登录用户
    public final void loadSelectionData() {
        // New lists on each call, so the choosers never see stale entries when the home result is
        // missing.
        sortList = new ArrayList<>();
        districtList = new ArrayList<>();
        if (BaseApplication.getInstance().getHomeResult() != null) {
            List<AppUsedSortEntity> appUsedSortEntityList = BaseApplication.getInstance().getHomeResult().getUsedSortTypeList();
            if (appUsedSortEntityList != null && appUsedSortEntityList.size() > 0) {
                sortList.addAll(appUsedSortEntityList);
            }

            List<AppUsedDistrictEntity> appUsedDistrictEntityList = BaseApplication.getInstance().getHomeResult().getDistrictList();
            if (appUsedDistrictEntityList != null && appUsedDistrictEntityList.size() > 0) {
                districtList.addAll(appUsedDistrictEntityList);
            }
        }
        // Null when no user is stored; resultForImages then uses a fixed id for picture names.
        loginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
    }

    /**
     * 点击查看图片
     *
     * @param position
     */
    private void gotoShowImgs(int position) {
        // The whole imageList is passed, placeholder included, with the tapped index.
        ActivityLauncher.showForumImages(UsedPublishActivity.this, imageList, position);
    }

    /**
     * 显示添加图片pup
     */
    private void showAddPicPop() {
        // Each menu item starts its action first and then closes the menu.
        addPicPopup = new BottomMenuDialog.Builder(this).
                addItem(getResources().getString(R.string.dialog_item_photo_tag), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectPhoto();
                        addPicPopup.dismiss();
                    }
                }).addItem(getResources().getString(R.string.dialog_item_take_photo_tag), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        camera();
                        addPicPopup.dismiss();
                    }
                }).create();
        addPicPopup.show();
    }

    /**
     * 相册选择图片
     */
    private void selectPhoto() {
        PermissionUtils.requestAlbumPermission(UsedPublishActivity.this, "选择图片需要您授权系统相册权限", new PermissionUtils.PermissionCallback() {
            @Override
            public void onSuccess() {
                // The picker limit is 6 minus the adapter's item count; with the placeholder and
                // two pictures it allows 3 more.
                int cur = 6;
                cur = cur - imageAdapter.getItems().size();
                new PhotoSelectDialog(mContext, cur, new PhotoSelectDialog.SelectCallback() {
                    @Override
                    public void onGetSuccess(List lstLocalFile) {
                        // An empty or cancelled selection leaves the grid untouched.
                        if (lstLocalFile == null || lstLocalFile.isEmpty()) {
                            return;
                        }
                        resultForImages(lstLocalFile);
                        updateImageVisibility();
                    }
                }).show();
            }

            @Override
            public void onFailed() {

            }
        });
    }

    /**
     * 拍照选择图片
     */
    private void camera() {
        PermissionUtils.requestCameraPermission(UsedPublishActivity.this, "拍照需要您授权系统相机权限", new PermissionUtils.PermissionCallback() {
            @Override
            public void onSuccess() {
                // A null picture directory means no usable storage, so the camera is not opened.
                File dir = FileUtils2.getPictureDir(mContext, false);
                if (dir != null) {
                    Intent intent1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // A millisecond timestamp keeps each capture's file name distinct.
                    String fileName = System.currentTimeMillis() + ".png";
                    File file = new File(dir, fileName);
                    // Stored before the camera starts, because the result intent carries no path
                    // when EXTRA_OUTPUT is set.
                    filePath = file.getPath();
                    Uri outputFileUri;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        outputFileUri = FileProvider.getUriForFile(mContext, "com.talsara.wodeshaoyang.provider", file);
                    } else {
                        outputFileUri = Uri.fromFile(file);
                    }
                    intent1.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
                    // Request code 1001 is the one the RESULT_OK branch of onActivityResult
                    // checks.
                    startActivityForResult(intent1, 1001);
                } else {
                    AppToast.showShort(mContext, Messages.storageInsufficient());
                }
            }

            @Override
            public void onFailed() {
            }
        });
    }

    /**
     * 更新图片显示
     */
    public final void updateImageVisibility() {
        // More than one adapter item means a picture is present, so the grid replaces the large
        // upload banner.
        if (imageAdapter.getCount() > 1) {
            binding.usedPublishUploadImg.setVisibility(View.GONE);
            binding.usedPublishImgGridview.setVisibility(View.VISIBLE);
        } else {
            binding.usedPublishUploadImg.setVisibility(View.VISIBLE);
            binding.usedPublishImgGridview.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the camera is handled under RESULT_OK; the choosers report which field they fill
        // through custom result codes handled in the else branch.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1001) {
                if (filePath == null) {
                    return;
                }
                IntPair cur = new IntPair();
                // Both sides are thumbWidth, so the thumbnail is scaled to a square cell.
                cur.setSecond(thumbWidth);
                cur.setFirst(thumbWidth);//缩放图片
                LocalImageHelper.LocalFile localFile = BitmapUtils.createLocalFile(filePath, cur);
                resultForImages(localFile);
                updateImageVisibility();
            }
        } else {
            // A cancelled chooser returns RESULT_CANCELED, which matches no case, so no field
            // changes.
            switch (resultCode) {
                case 200:
                    // The reply may hold any number of ids; updateSortLabel assigns sortIds again
                    // only when there are exactly two.
                    sortIds = data.getIntArrayExtra("sortEntityIDs");
                    updateSortLabel(sortIds);
                    break;
                case 300:
                    String content = data.getExtras().getString("content"); //取出会传过来的信息
                    binding.usedPublishDescriptionTv.setText(content);
                    binding.usedPublishDescriptionTv.setTextColor(grayColor);//(R.color.gray_23)
                    break;
                case 500:
                    AppUsedDistrictEntity districtEntity = (AppUsedDistrictEntity) data.getSerializableExtra("districtEntity");
                    // Assigned even when the extra is missing, which resets district to null; the
                    // label is updated only for a non-null entity.
                    district = districtEntity;
                    if (districtEntity != null) {
                        binding.usedPublishAddressTv.setText(districtEntity.getName());
                        binding.usedPublishAddressTv.setTextColor(grayColor);//(R.color.gray_23)
                    }
                    break;
                case 102:
                    condition = data.getExtras().getString("choose_obj"); //取出会传过来的信息
                    // The chosen value is displayed followed by the used_publish_new_or_old_str
                    // suffix.
                    binding.usedPublishNewOrOldTv.setText(condition + getString(R.string.used_publish_new_or_old_str));
                    binding.usedPublishNewOrOldTv.setTextColor(grayColor);//(R.color.gray_23)
                    break;
                case 607:
                    String title = data.getExtras().getString("house_publish_title"); //取出会传过来的信息
                    binding.usedPublishTitleTv.setText(title);
                    binding.usedPublishTitleTv.setTextColor(grayColor);//(R.color.gray_23)
                    break;
            }
        }
    }

    /**
     * 更新选择分类的名字
     *
     * @param ids
     */
    private void updateSortLabel(int[] ids) {
        // Anything other than exactly two ids leaves both the label and sortIds unchanged.
        if (ids != null && ids.length == 2) {
            String sortParentLabel = "";
            if (sortList != null) {
                for (AppUsedSortEntity entity : sortList) {
                    // The label becomes "parent/child": ids {3, 7}, with parent 3 titled "Phones"
                    // and child 7 titled "Android", give "Phones/Android". Without a matching
                    // child the label ends in "/", and without a matching parent it becomes empty.
                    if (ids[0] == Integer.valueOf(entity.getId())) {
                        String label = entity.getTitle() + "/";
                        List<UsedSecondSortEntity> childList = entity.getSub();
                        StringBuilder stringBuilder = new StringBuilder(label);
                        for (UsedSecondSortEntity info : childList) {
                            if (ids[1] == Integer.valueOf(info.getId())) {
                                stringBuilder.append(info.getTitle());
                            }
                        }
                        sortParentLabel = stringBuilder.toString();
                    }
                }
                binding.usedPublishTypeTv.setText(sortParentLabel);
                binding.usedPublishTypeTv.setTextColor(grayColor);//(R.color.gray_23)
                // Stored only after the label was rebuilt from the same ids.
                sortIds = ids;
            }
        }
    }

    /**
     * 发布信息
     */
    public final void submitPublish() {
        // Checks run in a fixed order, and the first failure shows a toast and returns before
        // anything is sent; size 1 means only the placeholder.
        if (imageList.size() <= 1) {
            AppToast.showShort(mContext, PublishMessages.addImageHint());
            return;
        }
        if (district == null) {
            AppToast.showShort(mContext, PublishMessages.districtHint());
            return;
        }
        if (condition == null) {
            AppToast.showShort(mContext, PublishMessages.newOrOldHint());
            return;
        }
        if (sortIds == null || sortIds.length < 2) {
            AppToast.showShort(mContext, PublishMessages.typeHint());
            return;
        }
        price = binding.usedPublishPriceEt.getText().toString().trim();
        originalPrice = binding.usedPublishPrePriceEt.getText().toString().trim();
        title = binding.usedPublishTitleTv.getText().toString().trim();
        // The placeholder title counts as missing, the same rule isUpdateInfo applies.
        if (TextTimeUtils.isEmptyOrNull(title) || title.equals(getString(R.string.house_publish_title))) {
            AppToast.showShortById(mActivity, R.string.toast_house_publish_title);
            return;
        }
        description = binding.usedPublishDescriptionTv.getText().toString().trim();
        if (TextTimeUtils.isEmptyOrNull(description)) {
            // An empty description is not an error; a default sentence containing the app name is
            // sent instead.
            description = "联系我时,请说明是在" + getResources().getString(R.string.app_name) + "上看到的信息,谢谢！"; //如果没添加描述，默认会是这个;
        }
        contactName = binding.usedPublishLinkManEt.getText().toString().trim();
        if (TextTimeUtils.isEmptyOrNull(contactName)) {
            AppToast.showShortById(mActivity, R.string.toast_house_publish_link_man);
            return;
        }
        contactMobile = binding.usedPublishMobileEt.getText().toString().trim();
        if (TextTimeUtils.isEmptyOrNull(contactMobile)) {
            AppToast.showShortById(mActivity, R.string.toast_house_publish_mobile);
            return;
        }
        // The number must be non-empty and also pass TextTimeUtils.isPhoneNumber.
        if (!TextTimeUtils.isPhoneNumber(contactMobile)) {
            AppToast.showShortById(mActivity, R.string.toast_house_publish_mobile_onsure);
            return;
        }
        if (!binding.checkIv.isChecked()) {
            AppToast.showShort(mContext, PublishMessages.agreementNotAccepted());
            return;
        }
        // Set before the request so another publish tap cannot send a duplicate;
        // dispatchNetResponse sets it back.
        canPublish = false;
        showCustomProcessDialog();
        // The two category ids travel as strings; the reply arrives in dispatchNetResponse with
        // what code 589828.
        UsedRequestHelper.UsedCreate(this, loginBean.id, title, imageList, district.getId(),
                price, originalPrice, condition, String.valueOf(sortIds[0]), String.valueOf(sortIds[1]),
                description, contactName, contactMobile, sellerType);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Person maps to "0" and agent to "1"; other ids keep the previous value.
        if (checkedId == R.id.used_publish_from_person) {
            sellerType = "0";
        } else if (checkedId == R.id.used_publish_from_middle) {
            sellerType = "1";
        }
    }

    /**
     * 上传图片
     *
     * @param taskId 上传的信息id
     */
    private void pulishImgs(String taskId) {
        // Runs only when a picture exists; storing taskId here lets the receiver accept broadcasts
        // for this listing.
        if (imageList.size() > 1) {
            processDialog.showProgressView();
            this.taskId = taskId;
            //每次上传,要存储一下
            TaskInfoEntity taskInfoEntity = new TaskInfoEntity();
            taskInfoEntity.setStarttime(System.currentTimeMillis());
            taskInfoEntity.setTaskId(taskId);
            taskInfoEntity.setTaskInfo(title);
            taskInfoEntity.setStarttime(System.currentTimeMillis());
            taskInfoEntity.setUserId(loginBean.id);
            taskInfoEntity.setTasktype(TaskType.USED.getCode());
            // Each stored task and image row starts with status 0.
            taskInfoEntity.setTaskStatus(0);
            TaskInfoDB.getInstance(this).save(taskInfoEntity);
            for (ForumPublishContentImgsItem imgPth : imageList) {
                // The placeholder has no local path and is skipped, so only real pictures get a
                // row.
                if (!TextTimeUtils.isEmptyOrNull(imgPth.getLocalPic())) {//获取地址不为空，保存该路径
                    UploadImgEntity imgEntity = new UploadImgEntity();
                    imgEntity.setLocalPic(imgPth.getLocalPic());
                    imgEntity.setLocalThumbPic(imgPth.getLocalthbPic());
                    imgEntity.setServerPicUrl(imgPth.getPic());
                    imgEntity.setServerThumbPicUrl(imgPth.getThbpic());
                    imgEntity.setPh(imgPth.getPh());
                    imgEntity.setPw(imgPth.getPw());
                    imgEntity.setTime(System.currentTimeMillis());
                    // The listing id links each image row to the task row saved above.
                    imgEntity.setRecordeId(taskId);
                    imgEntity.setUploadStatus(0);
                    imgEntity.setRecordeType(TaskType.USED.getCode());
                    ImgUploadDB.getInstance(this).save(imgEntity);
                }
            }
            // Both rows are stored before the service starts, so the service and a later retry can
            // load them.
            goupload(taskInfoEntity);
        }
    }

    /**
     * 上传图片service
     */
    private void goupload(TaskInfoEntity taskInfo) {
        //创建启动图片上传服务Intent
        Intent intent = new Intent(this, UploadImgService.class);
        // The whole task entity is passed under this key for the service to read.
        intent.putExtra("com.talsara.wodeshaoyang.INTNET_PARAM_DATA_TASKID", taskInfo);
        startService(intent);
    }

    @Override
    public void dispatchNetResponse(String requestCode, int WhatNet, String feedback, Object data) {
        // Only what code 589828, the create reply, is handled; other responses are ignored.
        switch (WhatNet) {
            case 589828:
                // Reset on every outcome, so after a failure the user can tap publish again.
                canPublish = true;
                // The reply's "msg" field is itself a JSON string holding "id": a "msg" of
                // {"id":"123"} yields task id "123".
                if ("500".equals(requestCode)) {
                    try {
                        JSONObject jsonObject = new JSONObject(feedback);
                        pulishImgs(new JSONObject(jsonObject.optString("msg")).optString("id"));
                    } catch (JSONException e) {
                        Logger.logError(e.toString());
                        dismissCustomProcessDialog();
                        AppToast.showShort(mContext, Messages.feedbackSubmitFailed());
                    }
                } else if ("-1".equals(requestCode)) {
                    dismissCustomProcessDialog();
                    AppToast.showShort(mContext, Messages.feedbackSubmitFailed());
                } else {
                    dismissCustomProcessDialog();
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), data);
                }
                break;
        }
    }

    /**
     * 拍照或相册得到图片结果集（拍照和相册得到图片的结果集回调）
     *
     * @param localFile 拍照||相册 得到图片对象
     */
    private void resultForImages(LocalImageHelper.LocalFile localFile) {
        // The camera path passes null when BitmapUtils cannot build a file, and nothing is added
        // then.
        if (localFile == null) {
            return;
        }
        ForumPublishContentImgsItem contentImgsItem = new ForumPublishContentImgsItem();
        contentImgsItem.setLocalPic(localFile.getOriginalUri());//获取原图
        contentImgsItem.setLocalthbPic(localFile.getThumbnailUri());//获取缩略图
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds only outWidth and outHeight are filled; the pixels are not
        // decoded.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(localFile.getOriginalUri(), options);
        contentImgsItem.setPw(options.outWidth);
        contentImgsItem.setPh(options.outHeight);
        // Without a logged-in user the literal "1001" is used in the generated picture name.
        String userId = loginBean != null ? loginBean.id : "1001";
        String fileName = GifUtils.getFileName(localFile.getOriginalUri());
        // The server picture name is built from index 0, the user id, the file name and the
        // measured size; the thumbnail name is derived from it.
        String picName = AppHelper.buildImagePath(0, userId, fileName, options.outWidth, options.outHeight);
        String pic = picName;
        contentImgsItem.setPic(pic);//原图名
        String picThblName = AppHelper.toThumbnailName(picName);
        String pic1 = picThblName;
        contentImgsItem.setThbpic(pic1);
        // Inserting at index 0 keeps the placeholder at the end while there is room.
        imageList.add(0, contentImgsItem);//封装原图（0开始）

        // With 4 pictures and the placeholder (5 items), one more makes 6, and removing index 5
        // drops the placeholder, leaving 5 pictures and no add cell.
        if (imageList.size() > 5)//如果图片集合大于5删除最后一张
            imageList.remove(5);
        // Setting the same adapter again makes the grid redraw from the changed list.
        binding.usedPublishImgGridview.setAdapter(imageAdapter);//适配器添加图片
    }

    //相册得到图片的结果集（相册调用类的返回结果）
    private void resultForImages(List lstLocalFile) {
        if (lstLocalFile == null || lstLocalFile.isEmpty()) {
            return;
        }
        // Each file is inserted at the front, so the final order is the reverse of selection
        // order; the loop index i goes into the generated name.
        for (int i = 0; i < lstLocalFile.size(); i++) {
            LocalImageHelper.LocalFile localFile = (LocalImageHelper.LocalFile) lstLocalFile.get(i);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(localFile.getOriginalUri(), options);
            ForumPublishContentImgsItem contentImgsItem = new ForumPublishContentImgsItem();
            contentImgsItem.setLocalPic(localFile.getOriginalUri());
            contentImgsItem.setLocalthbPic(localFile.getThumbnailUri());
            contentImgsItem.setPw(options.outWidth);
            contentImgsItem.setPh(options.outHeight);
            String userId = loginBean != null ? loginBean.id : "1001";
            String fileName = GifUtils.getFileName(localFile.getOriginalUri());
            String picName = AppHelper.buildImagePath(i, userId, fileName, options.outWidth, options.outHeight);
            String pic = picName;
            contentImgsItem.setPic(pic);
            String picThblName = AppHelper.toThumbnailName(picName);
            String pic1 = picThblName;
            contentImgsItem.setThbpic(pic1);
            imageList.add(0, contentImgsItem);
        }
        // Only one item is removed after the loop: 2 pictures, the placeholder and 3 new ones make
        // 6, and index 5, the placeholder, is dropped.
        if (imageList.size() > 5)//如果图片集合大于5删除最后一张
            imageList.remove(5);
        binding.usedPublishImgGridview.setAdapter(imageAdapter);
    }

    /**
     * 移除图片
     */
    private void removeItem(ForumPublishContentImgsItem contentImgsItem) {
        // Below 5 items a placeholder is appended again if none remains: removing one of 5
        // pictures leaves 4, and the new placeholder makes 5.
        imageList.remove(contentImgsItem);
        if (imageList.size() < 5) {
            boolean isNotEdReturn = true;
            for (ForumPublishContentImgsItem model : imageList) {
                if (TextTimeUtils.isEmptyOrNull(model.getLocalPic())) {//该图片路径为空跳出循环
                    isNotEdReturn = false;
                    break;
                }
            }
            if (isNotEdReturn) {//没有多余的图片封装对象
                ForumPublishContentImgsItem model1 = new ForumPublishContentImgsItem();
                imageList.add(model1);//添加一个空的进集合
            }
        }
        // Resetting the adapter refreshes the grid after the list change.
        binding.usedPublishImgGridview.setAdapter(imageAdapter);//适配器添加到UI中显示
    }

    //上传进程
    private void showCustomProcessDialog() {
        // A fresh dialog is built each time; outside touches are ignored and onBackPressed returns
        // early while it shows.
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
     * 关闭上传进度框
     */
    private void dismissCustomProcessDialog() {
        // Safe to call when no dialog was created or it is already hidden.
        if (processDialog != null && processDialog.isShowing()) {
            processDialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // Choosers start with a request code, but onActivityResult switches on resultCode, so each
        // chooser must reply with the code of its case for the field to update.
        int id = v.getId();
        if (id == R.id.used_publish_upload_img) {
            closeKeyborad();
            showAddPicPop();//显示添加图片pop
        } else if (id == R.id.forum_grid_item_delete) {
            // The adapter stores the item on the delete button under R.id.selected_view.
            removeItem((ForumPublishContentImgsItem) v.getTag(R.id.selected_view));//点击移除图片

        } else if (id == R.id.used_publish_address_ll) {//地址
            Intent intent = new Intent(UsedPublishActivity.this, UsedpublishChooseActivity.class);
            // districtList is an ArrayList, so the cast to Serializable holds.
            intent.putExtra("USED_DISTRICT_TYPE", (Serializable) districtList);
            startActivityForResult(intent, 500);
        } else if (id == R.id.used_publish_new_or_old_ll) {//成色
            Intent intent = new Intent(UsedPublishActivity.this, HouseChooseActivity.class);
            intent.putExtra("choose_flag", 102);
            startActivityForResult(intent, 102);
        } else if (id == R.id.used_publish_type_ll) {//分类
            Intent intent = new Intent(UsedPublishActivity.this, UsedFirstSortListActivity.class);
            intent.putExtra("USED_CATEGORY_TYPE", (Serializable) sortList);
            startActivityForResult(intent, 200);
        } else if (id == R.id.used_publish_title_ll) {//标题
            Intent intent = new Intent(UsedPublishActivity.this, PhoneSettingActivity.class);
            intent.putExtra("flag", 607);
            String title = binding.usedPublishTitleTv.getText().toString();
            // The placeholder title is not sent as existing content, so the editor opens empty.
            if (!title.equals(getString(R.string.house_publish_title))) {
                intent.putExtra("content", title);
            }
            startActivityForResult(intent, 607);
        } else if (id == R.id.used_publish_description_ll) {//描述
            Intent intent = new Intent(UsedPublishActivity.this, DescriptionActivity.class);
            intent.putExtra("content", binding.usedPublishDescriptionTv.getText().toString());
            startActivityForResult(intent, 300);
        } else if (id == R.id.serve_info_tv) {//服务条款
            Intent intent = new Intent(UsedPublishActivity.this, WebViewActivity.class);
            // Opens the service terms page with sharing turned off.
            intent.putExtra("uri_key", UrlBuilder.contractUrl());
            intent.putExtra("name", getString(R.string.title_webview_server_info));
            intent.putExtra("shareflag", false);
            startActivity(intent);
        }
    }

    //注销广播
    @Override
    public void onDestroy() {
        // Unregisters the receiver registered in initData so the manager keeps no reference to
        // this activity.
        super.onDestroy();
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(uploadReceiver);
    }

    // 广播用于接收服务传递过来的信息跟新图片或者成功
    public final BroadcastReceiver uploadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Both actions are ignored until taskId is set, and also when their task id or type
            // differs, so uploads of other listings do not affect this page.
            String action = intent.getAction();
            if ("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK".equals(action)) {// 上传图片或信息
                UploadItem uploadItem = (UploadItem) intent.getSerializableExtra("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK_DATA");
                if (taskId == null) {
                    return;
                }
                if (!taskId.equals(uploadItem.getTaskId())) {
                    return;
                }
                if (TaskType.USED.getCode() != uploadItem.getType()) {
                    return;
                }
                // Status 2 closes the page and status 3 opens the retry dialog; other task
                // statuses are ignored.
                if (uploadItem.getStatus() == 2) {// 上传成功
                    postSuccess(uploadItem.getBean());
                } else if (uploadItem.getStatus() == 3) {// 上传提示信息失败
                    postFailure(uploadItem);
                }
            } else if ("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_IMG".equals(action)) {// 上传图片
                UploadItem uploadItem = (UploadItem) intent.getSerializableExtra("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_IMG_DATA");
                if (taskId == null) {
                    return;
                }
                if (!taskId.equals(uploadItem.getTaskId())) {
                    return;
                }
                if (TaskType.USED.getCode() != uploadItem.getType()) {
                    return;
                }
                // The total counts real pictures only: size 3 gives 2, and size 5 with the
                // placeholder last gives 4. With count 4 and leftcount 1 the message reads "3/4".
                if (uploadItem.getStatus() == 1) {// 图片上传中，更新进度
                    int count = 1;
                    if (imageList.size() < 5) {// 上传的本地图片
                        count = imageList.size() - 1;
                    } else {
                        count = imageList.size();
                        if (imageList.size() == 5) {
                            ForumPublishContentImgsItem image = imageList.get(imageList.size() - 1);
                            if (TextTimeUtils.isEmptyOrNull(image.getLocalPic())) {
                                count--;
                            }
                        }
                    }
                    // processDialog was created in submitPublish, before the request that leads to
                    // uploads.
                    processDialog.setProgress(uploadItem.getProcess());
                    processDialog.setMessage("正在上传图片" + (count - uploadItem.getLeftcount()) + "/" + count);
                    Logger.logDebugWithTag("test", "上传图片process=" + uploadItem.getProcess());
                } else {
                    Logger.logDebugWithTag("test", "图片上传成功了" + uploadItem.getStatus() + "&" + uploadItem.getTasksubId());
                }
            }
        }
    };

    // 发布成功，关闭页面
    private void postSuccess(PublishSetBean bean) {
        // The page closes as soon as the upload task reports success.
        dismissCustomProcessDialog();
        finish();
        return;
    }

    // 发布失败，提示重试
    private void postFailure(UploadItem uploadItem) {
        // The progress dialog is closed first so that only the failure dialog is visible.
        dismissCustomProcessDialog();
        showPostFailureDialog(uploadItem);
    }

    /**
     * 提示发帖失败处理
     */
    private void showPostFailureDialog(final UploadItem uploadItem) {
        // A previous failure dialog is dismissed so repeated failures do not stack dialogs.
        if (failureDialog != null && failureDialog.isShowing()) {
            failureDialog.dismiss();
        }
        failureDialog = DialogHelper.Dialogs.showPostErrorDialog(mContext, new VoidCallback() {
            @Override
            public void onCallBack() {
                // Retry runs only with a network: the task is reloaded from TaskInfoDB by id, user
                // and type and handed to the service again under a new progress dialog.
                if (isNetwork()) {
                    failureDialog.dismiss();
                    showCustomProcessDialog();
                    processDialog.showProgressView();
                    TaskInfoEntity taskInfoEntity = TaskInfoDB.getInstance(UsedPublishActivity.this).queryObjByTaskId(uploadItem.getTaskId(),
                            uploadItem.getUserId(), uploadItem.getType());
                    goupload(taskInfoEntity);
                }
            }
        }, new VoidCallback() {
            @Override
            public void onCallBack() {
                // Giving up closes the page without retrying.
                failureDialog.dismiss();
                finish();
            }
        });
        // The back key is consumed, so the user must choose retry or give up.
        failureDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Unsaved input takes priority: the confirm dialog appears before the progress or failure
        // dialog checks.
        if (isUpdateInfo()) {
            showDelDialog();
            return;
        }
        // 正在发布上传图片，禁止退出
        if (processDialog != null && processDialog.isShowing()) {
            return;
        }
        // 失败提示框显示，禁止退出
        if (failureDialog != null && failureDialog.isShowing()) {
            return;
        }
        finish();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The path and the picture list are saved so a recreated activity can restore the camera
        // target and the grid.
        outState.putString("filePath", filePath);
        outState.putParcelableArrayList("fileList", (ArrayList) imageList);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // filePath is empty only in a newly created instance, so the saved state is restored there
        // and the list is given to the existing adapter.
        if (TextUtils.isEmpty(filePath)) {
            filePath = savedInstanceState.getString("filePath");
            imageList = savedInstanceState.getParcelableArrayList("fileList");
            imageAdapter.setItems((ArrayList<ForumPublishContentImgsItem>) imageList);
        }
    }
}
