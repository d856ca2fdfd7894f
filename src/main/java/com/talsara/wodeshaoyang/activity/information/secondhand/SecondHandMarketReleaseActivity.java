/*
 * Collects a second-hand listing and publishes it: picked images and at most one recorded video,
 * district, two-level category, condition, prices, title, contact data and an optional paid
 * promotion plan. submitPublish validates the form in a fixed order and builds an
 * InformationUsedPublishParamsEntity. If a video is present, the video cover goes up through
 * ImageUploader, then the video, and only then is the post sent. Otherwise the post is sent at
 * once. When dispatchNetResponse returns the new post, its images are recorded in TaskInfoDB and
 * ImgUploadDB and handed to UploadImgService. uploadReceiver follows that job through local
 * broadcasts and ends on the payment screen when a promotion order exists, or on the success
 * screen otherwise. imageItems, selectedPlanIndex, batteryEntity, taskId and progressDialog are
 * shared state that these steps read and write in turn.
 */
package com.talsara.wodeshaoyang.activity.information.secondhand;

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
import com.talsara.wodeshaoyang.data.helper.UsedRequestHelper;
import com.talsara.wodeshaoyang.data.home.AppUsedDistrictEntity;
import com.talsara.wodeshaoyang.data.home.AppUsedSortEntity;
import com.talsara.wodeshaoyang.data.information.InformationPublishParamsBean;
import com.talsara.wodeshaoyang.data.information.InformationReleaseUserBuyBean;
import com.talsara.wodeshaoyang.data.information.InformationUsedPublishParamsEntity;
import com.talsara.wodeshaoyang.data.pelranex.EntityVideo;
import com.talsara.wodeshaoyang.data.used.UsedSecondSortEntity;
import com.talsara.wodeshaoyang.enums.TaskType;
import com.talsara.wodeshaoyang.service.UploadImgService;

import app.list.adapter.PromotionPlanAdapter;
import app.list.adapter.PublishImageAdapter;
import app.callback.LoginCallback;
import app.callback.VoidCallback;
import app.util2.DateUtils2;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.config.ServerIds;
import app.binding.SecondhandReleaseBinding;
import app.dialog.BottomMenuDialog;
import app.dialog.PhotoSelectDialog;
import app.dialog.ProgressDialog2;
import file.FileUtils2;
import app.image.IntPair;
import menu.MenuDialog;
import app.map.MessageUtils;
import app.popup.NoticePopupHelper;
import app.prefs.AppPrefs;
import app.strings.Messages;
import app.strings.PublishMessages;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.ColorHelper;
import app.util.DialogHelper;
import app.util.GifUtils;
import util.ImageCompressor;
import util.ImageUploader;
import app.util.LocationUtils;
import app.util.NumberFormats;
import app.util.PermissionUtils;
import app.util.StorageUtils;
import app.util.UploadPaths;
import app.util.UrlBuilder;
import app.util.ViewStyles;

import java.io.File;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SecondHandMarketReleaseActivity extends BaseTitleBarActivity2 {

    /**
     * Inflated in setRootView and used for every view lookup in this activity.
     */
    public SecondhandReleaseBinding binding;
    /**
     * Output path of the pending camera capture. openCamera sets it before launching the camera
     * and onActivityResult reads it back for cameraRequestCode. While it is null, a camera result
     * is ignored.
     */
    public String cameraFilePath;
    /**
     * Current user. initData takes it from the application and commit replaces it with the user
     * returned by login. submitPublish, loadPublishParams and saveAndUploadImages read its id
     * without a null check.
     */
    public LoginBean loginUser;
    /**
     * Grid adapter over imageItems. resultForImages and resultForVideo pass it the list again and
     * reattach it, while removeItem only notifies it.
     */
    public PublishImageAdapter imageAdapter;
    public BottomMenuDialog pickDialog;
    /**
     * Created anew by showCustomProcessDialog for each submit or retry. The upload callbacks and
     * the broadcast receiver write progress to whichever instance is current, so it must exist
     * before uploadImage or saveAndUploadImages calls showProgressView on it.
     */
    public ProgressDialog2 progressDialog;
    /**
     * Last fix delivered by locateUser. It stays null when location is refused or fails, and then
     * the publish request carries no coordinates.
     */
    public TencentLocation location;
    public Dialog delDialog;
    /**
     * True while the custom promotion panel is expanded. It moves together with selectedPlanIndex
     * == -1 in the custom-plan click handler and is cleared when a preset plan is chosen.
     */
    public boolean planSelected = false;
    /**
     * Preset promotion plans, each cast to PromotionPlanBean when read. Filled from the
     * classification response and indexed by selectedPlanIndex.
     */
    public List promotePlans = new ArrayList();
    public PromotionPlanAdapter promotionAdapter;
    /**
     * Promotion choice read by submitPublish: -2 means no promotion, -1 means the custom amount
     * and head-count panel, and 0 or more is an index into promotePlans.
     */
    public int selectedPlanIndex = -2;
    /**
     * Grid model. It holds picked images and at most one video, followed by one placeholder item
     * whose local path is empty and which opens the picker. The placeholder is dropped when the
     * list would exceed maxItemCount, so real items always come before it. That ordering keeps
     * grid positions equal to preview positions.
     */
    public List<ForumPublishContentImgsItem> imageItems = new ArrayList<>();
    /**
     * Id of the published post whose images are uploading. uploadReceiver ignores broadcasts for
     * any other task id, and stays idle while this is null.
     */
    public String taskId;
    /**
     * Total size reported by initUpload for the current cover-image upload. It is the denominator
     * of the progress percentage, and 0 suppresses progress updates. videoSize plays the same role
     * for the video upload.
     */
    public int imageSize;
    public int videoSize;
    public InformationReleaseUserBuyBean userBuyInfo;
    /**
     * Computed once in initImageGrid. Height is set equal to width, so cells are square.
     */
    public int itemWidth;
    public int itemHeight;
    /**
     * Chosen category as [first-level id, second-level id] from the sort list screen.
     * submitPublish requires at least two entries and sends them as parent and type ids.
     */
    public int[] sortIds;
    public String infoTypeName;
    public ClassificationInfoBean classificationInfo;
    /**
     * Post returned after a successful publish. postSuccess reuses it when the background image
     * upload finishes.
     */
    public ForumPostEntity postEntity;
    /**
     * Read from the launch extra "type". When true, the promotion switch starts on and cannot be
     * switched off.
     */
    public boolean batteryOn;
    /**
     * List of AppUsedSortEntity. It is filled from the application cache or from the
     * publish-parameter response, and showSortLabel reads it to turn ids into titles.
     */
    public List sortTypeList;
    /**
     * Counts images only; the video is limited separately to one.
     */
    public final int maxImageCount = 10;
    public final int cameraRequestCode = 1;
    /**
     * Item cap of 11: ten images plus one slot, which holds either the placeholder or the video.
     */
    public final int maxItemCount = maxImageCount + 1;

    /**
     * Offers two contact sources with ids "0" and "1" and preselects the OMenuItem stored in the
     * field's tag. The chosen item is written back to the tag and the text, and submitPublish
     * sends the tag's id as link_from.
     */
    public void pickSeller() {
        OMenuItem item = (OMenuItem) binding.bottom.contactFromEt.getTag();

        List sellerList = new ArrayList();

        OMenuItem loginSeller = new OMenuItem();
        loginSeller.setName("个人");
        loginSeller.setId("0");
        sellerList.add(loginSeller);

        OMenuItem mediumSeller = new OMenuItem();
        mediumSeller.setName("中介");
        mediumSeller.setId("1");
        sellerList.add(mediumSeller);

        MenuDialog menu = new MenuDialog(mContext, sellerList, item);
        menu.show();
        menu.setItemListener(new MenuDialog.MenuItemListener() {
            @Override
            public void onTablewareBack(OMenuItem object) {
                binding.bottom.contactFromEt.setTag(object);
                binding.bottom.contactFromEt.setText(object.getName());
            }
        });
    }

    public void pickNewOrOld() {


        // Each entry of the neworold array becomes a menu item whose id is the entry itself. The
        // value "10" gets its own fixed label, and every other value gets the value followed by
        // the used_publish_new_or_old_str suffix.
        String[] nrOldArray = getResources().getStringArray(R.array.neworold);
        OMenuItem item = (OMenuItem) binding.oldNewTv.getTag();

        List dataList = new ArrayList();

        for (int i = 0; i < nrOldArray.length; i++) {
            OMenuItem ent = new OMenuItem();
            ent.setId(nrOldArray[i]);
            if ("10".equals(nrOldArray[i])) {
                ent.setName("全新");
            } else {
                ent.setName(nrOldArray[i] + getResources().getString(R.string.used_publish_new_or_old_str));
            }

            dataList.add(ent);
        }

        MenuDialog menu = new MenuDialog(mContext, dataList, item);
        menu.setItemListener(new MenuDialog.MenuItemListener() {
            @Override
            public void onTablewareBack(OMenuItem object) {
                // The tag's id is sent as old by submitPublish, and the text is what autoFillTitle
                // appends to the title.
                binding.oldNewTv.setTag(object);
                binding.oldNewTv.setText(object.getName());
            }
        });
        menu.show();
    }

    public void pickSort() {

        // Categories come from the application-wide home result cache, which loadSortData and the
        // publish-parameter response keep filled.
        List<AppUsedSortEntity> ftypes = BaseApplication.getInstance().getHomeResult().getUsedSortTypeList();
        sortTypeList = ftypes;
        // 为空，需要重新获取
        if (sortTypeList == null || sortTypeList.isEmpty()) {
            loadPublishParams();
        } else {
            Intent intent = new Intent(this, UsedFirstSortListActivity.class);
            intent.putExtra("USED_CATEGORY_TYPE", (Serializable) sortTypeList);
            // Request code 200. The picker answers with result code 200 and a "sortEntityIDs" int
            // array, which onActivityResult handles.
            startActivityForResult(intent, 200);
        }
    }

    public void pickDistrict() {
        // Same pattern as pickSort: the cached district list is used if present, and an empty
        // cache triggers a reload instead of a menu.
        List<AppUsedDistrictEntity> districtList = BaseApplication.getInstance().getHomeResult().getDistrictList();

        if (districtList != null && !districtList.isEmpty()) {
            showDistrictMenu(districtList);
        } else {
            loadPublishParams();
        }
    }

    private void showDistrictMenu(List<AppUsedDistrictEntity> districtList) {
        if (districtList == null || districtList.isEmpty()) {
            MessageUtils.showToastText(mContext, "暂无区域数据");
            return;
        }

        // The current selection is kept in the tag so the menu can preselect it, and submitPublish
        // reads the district id from the tag.
        OMenuItem item = (OMenuItem) binding.areaEt.getTag();
        List<OMenuItem> itemList = new ArrayList<>();

        for (AppUsedDistrictEntity entity : districtList) {
            // Entries with an empty id or the id "0" are left out, so the menu can end up empty
            // even when the list is not.
            if (!TextTimeUtils.isEmptyOrNull(entity.getId()) && !"0".equals(entity.getId())) {
                OMenuItem menuItem = new OMenuItem();
                menuItem.setId(entity.getId());
                menuItem.setName(entity.getName());
                itemList.add(menuItem);
            }
        }

        MenuDialog menu = new MenuDialog(mContext, itemList, item);
        menu.show();
        menu.setItemListener(new MenuDialog.MenuItemListener() {
            @Override
            public void onTablewareBack(OMenuItem object) {
                binding.areaEt.setTag(object);
                binding.areaEt.setText(object.getName());
            }
        });
    }

    public void openPhotoPicker() {
        showPhotoPickerDialog();
    }

    private void refreshGridVisibility() {

        // 隐藏
        if (imageItems.size() > 1) {
            binding.releaseDefaultLayout.setVisibility(View.GONE);
            binding.releaseStateGv.setVisibility(View.VISIBLE);
        } else {
            binding.releaseDefaultLayout.setVisibility(View.VISIBLE);
            binding.releaseStateGv.setVisibility(View.GONE);
        }
    }

    public void openTipDialog() {
        NoticePopupHelper.showBatteryNotice(mContext, binding.releaseStateGv);
    }

    public void openServiceInfo() {

        // Opens the service agreement page with sharing turned off. Its checkbox, binding.checkIv,
        // must be ticked before submitPublish continues.
        Intent intent = new Intent(this, WebViewActivity.class);
        String url = UrlBuilder.contractUrl();
        intent.putExtra("uri_key", url);
        intent.putExtra("name", getString(R.string.title_webview_server_info));
        intent.putExtra("shareflag", false);
        startActivity(intent);

    }

    /**
     * Single callback for the network helpers, branching on the action id. Action 589828 carries a
     * ForumPostEntity after publishing, 602118 an InformationPublishParamsBean with districts,
     * categories and the publish count, and 4889 a ClassificationInfoBean with the promotion
     * plans. In every branch, "500" is the code handled as success and "-1" as a network error.
     * Any other code shows the server message.
     */
    @Override
    public void dispatchNetResponse(String code, int action, String msg, Object obj) {
        if (action == 589828) {
            if ("500".equals(code)) {
                try {
                    postEntity = (ForumPostEntity) obj;
                    if (postEntity != null) {
                        // Stamps the promotion order with the new post id and type "10" before it
                        // reaches InformationBatteryPayActivity, here or later in postSuccess.
                        if (batteryEntity != null) {
                            batteryEntity.setPid(postEntity.getId());
                            batteryEntity.setType("10");
                        }
                        List<ForumPublishContentImgsItem> selectedImages = getSelectedImages();
                        // 上传图片
                        if (selectedImages != null && !selectedImages.isEmpty()) {

                            // Images are uploaded only once the post exists. saveAndUploadImages
                            // queues them under the post id and uploadReceiver ends the flow, so
                            // the progress dialog stays open on this path.
                            saveAndUploadImages(postEntity.getId(), false);
                            // 发布成功
                        } else {
                            // Nothing to upload, so publishing ends here. Status "1" reports the
                            // points and experience earned, and "0" reports that the post awaits
                            // review.
                            dismissCustomProcessDialog();
                            if (postEntity != null && "1".equals(postEntity.getStatus())) {
                                AppToast.showShort(mContext, Messages.publishSuccessMessage(postEntity.getJifen(), postEntity.getEmpiric()));
                            } else if (postEntity != null && "0".equals(postEntity.getStatus())) {
                                AppToast.showShort(mContext, Messages.publishPendingReview());
                            }
                            // A pending promotion order goes to payment. Otherwise the success
                            // screen opens with info type 7 and this screen's type name.
                            if (batteryEntity != null) {
                                InformationBatteryPayActivity.start(mActivity, batteryEntity);
                            } else if (postEntity != null) {
                                postEntity.setInfotype(7);
                                postEntity.setInfotypeName(infoTypeName);
                                InformationReleaseSuccessActivity.launch(mContext, postEntity);
                            }
                            finish();
                        }
                    } else {
                        dismissCustomProcessDialog();
                        AppToast.showShort(mContext, Messages.publishFailed());
                    }
                } catch (Exception e) {
                    // Any exception, such as a failed cast of the response object, is logged and
                    // closes the dialog with a failure toast.
                    Logger.logError(e.toString());
                    dismissCustomProcessDialog();
                    AppToast.showShort(mActivity, Messages.feedbackSubmitFailed());
                }
            } else if ("-1".equals(code)) {
                dismissCustomProcessDialog();
                AppToast.showShort(mContext, Messages.networkError());
            } else {
                dismissCustomProcessDialog();
                AppHelper.showJsonMessageToast(mActivity, Messages.feedbackSubmitFailed(), msg);
                // On "501-11", start22 receives 4. onActivityResult answers request code 4 by
                // calling commit again.
                if ("501-11".equals(code)) {
                    InformationReleaseCountChargeActivity.start22(this, 7, 4);
                }
            }
        } else if (action == 602118) {
            if ("500".equals(code)) {
                InformationPublishParamsBean result = (InformationPublishParamsBean) obj;
                if (result != null) {
                    List<AppUsedDistrictEntity> districtList = result.getArea();
                    List<AppUsedSortEntity> ftypes = result.getFtype();
                    // 保存区域信息
                    if (districtList != null && !districtList.isEmpty()) {
                        BaseApplication.getInstance().getHomeResult().setDistrictList(districtList);
                    }
                    // 保存类别信息
                    if (ftypes != null && !ftypes.isEmpty()) {
                        // sortTypeList is updated as well, so showSortLabel can resolve ids picked
                        // after this response.
                        sortTypeList = ftypes;
                        BaseApplication.getInstance().getHomeResult().setUsedSortTypeList(ftypes);
                    }
                    // 赋值发布次数信息
                    showBuyCount(result.getUset());
                }
            } else if ("-1".equals(code)) {
                AppToast.showShort(mContext, Messages.networkError());
            } else {
                AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), msg);
            }
        } else if (action == 4889) {
            if ("500".equals(code)) {
                ClassificationInfoBean result = (ClassificationInfoBean) obj;
                classificationInfo = result;
                if (classificationInfo != null) {
                    promotePlans = classificationInfo.getList();
                    // If neither the promote flag nor the custom flag is "1", the whole promotion
                    // section is hidden. The custom panel is shown only when the custom flag is
                    // "1".
                    if ("1".equals(classificationInfo.getPromoteFlag()) || "1".equals(classificationInfo.getCustomFlag())) {
                        if ("1".equals(classificationInfo.getCustomFlag())) {
                            binding.plan.customPlanLayout.setVisibility(View.VISIBLE);
                        } else {
                            binding.plan.customPlanLayout.setVisibility(View.GONE);
                        }
                    } else {
                        binding.releaseSpreadRl.setVisibility(View.GONE);
                    }
                }
                // Runs even when the response body is null. The adapter is then bound to whatever
                // promotePlans holds, which starts as an empty list.
                initPromotePlans();
            } else if ("-1".equals(code)) {
                AppToast.showShort(mContext, Messages.networkError());
            } else {
                AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), msg);
            }
        }
    }

    // 提交校验
    private void submitPublish() {
        // 状态校验
        if (loginUser.forbid == 1) {
            // Validation runs top to bottom and stops at the first failure with a toast. The user
            // must not be forbidden, and loginUser must be non-null, which commit guarantees.
            AppToast.showShort(mActivity, Messages.forbiddenHint());
            return;
        }

        // The grid always holds at least the placeholder, so a size of one or less means nothing
        // was picked. A lone video counts as picked here.
        if (imageItems.size() <= 1) {
            MessageUtils.showToastText(mContext, "请至少上传一张图片");
            return;
        }

        OMenuItem district = (OMenuItem) binding.areaEt.getTag();
        if (district == null) {
            AppToast.showShort(mContext, PublishMessages.districtHint());
            return;
        }

        // sortIds[0] and sortIds[1] are read below as parent and type ids, so two entries are
        // required.
        if (sortIds == null || sortIds.length < 2) {
            AppToast.showShort(mContext, PublishMessages.typeHint());
            return;
        }
        String price = binding.priceEt.getText().toString().trim();
        String title = binding.releaseTitleTv.getText().toString().trim();

        if (TextTimeUtils.isEmptyOrNull(title)) {
            MessageUtils.showToastText(mContext, "请填写标题");
            return;
        }
        // Titles shorter than five characters are rejected; for example, a four-character title
        // stops here.
        if (title.length() < 5) {
            MessageUtils.showToastText(mContext, "标题字数不足5字");
            return;
        }
        // Promotion branch on selectedPlanIndex. -2 drops any promotion order. A valid preset
        // index copies that plan into batteryEntity. Anything else, in practice -1, reads and
        // checks the custom amount and head count.
        if (selectedPlanIndex == -2) {
            batteryEntity = null;
        } else if (selectedPlanIndex >= 0 && promotePlans != null && promotePlans.size() > 0 && promotePlans.size() > selectedPlanIndex) {
            Object o = promotePlans.get(selectedPlanIndex);
            PromotionPlanBean bean = (PromotionPlanBean) o;
            if (bean != null) {
                if (batteryEntity == null) {
                    batteryEntity = new BatteryPublishEntity();
                }
                // Preset fields are strings and are parsed with Integer.parseInt and
                // Double.parseDouble, so num and bounty must hold plain numbers.
                batteryEntity.setNum(Integer.parseInt(bean.getNum()));
                batteryEntity.setName(bean.getName());
                batteryEntity.setMoney(Double.parseDouble(bean.getBounty()));
                batteryEntity.setOntime(DateUtils2.formatDateCn(System.currentTimeMillis()));
                batteryEntity.setSetid(bean.getId());
            }
        } else {
            // Custom plan path: both the total amount and the head count are required.
            String promoteAmmout = binding.plan.priceEt.getText().toString().trim();
            if (TextTimeUtils.isEmptyOrNull(promoteAmmout)) {
                MessageUtils.showToastText(mContext, "请填写推广金额。");
                return;
            }
            String promoteCount = binding.plan.personEt.getText().toString().trim();
            if (TextTimeUtils.isEmptyOrNull(promoteCount)) {
                MessageUtils.showToastText(mContext, "请填写推广人数。");
                return;
            }
            double pAmount;
            try {
                pAmount = Double.parseDouble(promoteAmmout);
            } catch (NumberFormatException e) {
                MessageUtils.showToastText(mContext, "请填写推广金额。");
                return;
            }
            //最小推广金额
            double minPAmount = 0.01;
            // The category may raise the per-viewer minimum above its default of 0.01. Further
            // down, it may also raise the minimum head count above its default of 1.
            if (classificationInfo != null && !TextTimeUtils.isEmptyOrNull(classificationInfo.getMinPrice())) {
                minPAmount = Double.parseDouble(classificationInfo.getMinPrice());
            }
            int pCount;
            try {
                pCount = Integer.parseInt(promoteCount);
            } catch (NumberFormatException e) {
                // A head count too large for int, such as 12345678901, fails parsing and gets the
                // maximum-count hint.
                MessageUtils.showToastText(mContext, "推广人数最大为9999999。");
                return;
            }
            int minCount = 1;
            if (classificationInfo != null && !TextTimeUtils.isEmptyOrNull(classificationInfo.getMinNum())) {
                minCount = Integer.parseInt(classificationInfo.getMinNum());
            }
            // The amount is capped at 99999 and the head count at 9999999, with the category
            // minimums as lower bounds.
            if (pAmount < minPAmount || pAmount > 99999) {
                MessageUtils.showToastText(mContext, "支付金额最小为" + minPAmount + "，最大为99999。");
                return;
            }
            if (pCount < minCount || pCount > 9999999) {
                MessageUtils.showToastText(mContext, "推广人数最小为" + minCount + "，最大为9999999。");
                return;
            }
            // price2 is the amount per viewer: 10 spread over 100 viewers gives 0.1. It is stored
            // as the order's money.
            double price2 = pAmount / (double) pCount;
            // The total must cover the per-viewer minimum for every viewer. BigDecimal.valueOf
            // works from the doubles' decimal forms, so a minimum of 0.07 with 100 viewers
            // compares against exactly 7. A plain double product would give 7.000000000000001 and
            // reject an amount of 7.
            if (BigDecimal.valueOf(pAmount).compareTo(
                    BigDecimal.valueOf(minPAmount).multiply(BigDecimal.valueOf(pCount))) < 0) {
                Toast.makeText(mContext, "根据您要求的推广人数，支付的金额至少应该是" + NumberFormats.formatDisplayPrice("" + ((double) pCount * minPAmount)) + "元哦！", Toast.LENGTH_LONG).show();
                return;
            }
            // batteryEntity is null here only after an earlier -2 choice cleared it, so the
            // existing order object is normally reused.
            if (batteryEntity == null) {
                batteryEntity = new BatteryPublishEntity();
            }
            batteryEntity.setNum(pCount);
            batteryEntity.setName(pAmount + "元，推广给" + pCount + "人浏览");
            batteryEntity.setMoney(price2);
            batteryEntity.setOntime(DateUtils2.formatDateCn(System.currentTimeMillis()));
        }
        // 协议校验
        if (!binding.checkIv.isChecked()) {
            AppToast.showShort(mContext, Messages.agreementNotAccepted());
            return;
        }

        // The contact name is optional and the phone is required.
        String linkman = binding.bottom.contactName.getText().toString().trim();
        String mobile = binding.bottom.contactMobile.getText().toString().trim();
        if (TextTimeUtils.isEmptyOrNull(mobile)) {
            AppToast.showShort(mContext, "请填写电话");
            return;
        }
        // fillUserInfo presets this tag to id "0", so this check fails only if the tag was never
        // set.
        OMenuItem link_from = (OMenuItem) binding.bottom.contactFromEt.getTag();
        String link_from_id = "";
        if (link_from != null) {
            link_from_id = link_from.getId();
        } else {
            MessageUtils.showToastText(mContext, "请选择来源");
            return;
        }
        String prePrice = binding.originalPriceEt.getText().toString().trim();

        // The condition is optional; without a choice, old stays null.
        OMenuItem old_new = (OMenuItem) binding.oldNewTv.getTag();
        String oldone = null;
        if (old_new != null) {
            oldone = old_new.getId();
        }


        String description = binding.releaseDescTv.getText().toString().trim();

        InformationUsedPublishParamsEntity params = new InformationUsedPublishParamsEntity();
        // Coordinates are added only when locateUser has delivered a fix.
        if (location != null) {
            params.setLatitude("" + location.getLatitude());
            params.setLongitude("" + location.getLongitude());
        }
        params.setUserid(loginUser.id);
        params.setTitle(title);
        // Only images go into imgItems, carrying the server names fixed at pick time in
        // resultForImages. The image files themselves are uploaded after the post has been
        // created.
        params.setImgItems(getSelectedImages());
        params.setDistrict_id(district.getId());
        params.setPrice(price);
        params.setPre_price(prePrice);
        params.setOld(oldone);
        params.setParent_id(String.valueOf(sortIds[0]));
        params.setType_id(String.valueOf(sortIds[1]));
        params.setDescription(description);
        params.setLink_man(linkman);
        params.setLink_mobile(mobile);
        params.setLink_from(link_from_id);

        // findVideoItem returns the first video, and the picker allows only one.
        ForumPublishContentImgsItem video = findVideoItem(imageItems);

        // The dialog is shown before either branch, because uploadImage calls showProgressView on
        // it immediately.
        showCustomProcessDialog();
        // 有视频时先上传视频封面，再上传视频
        if (video != null) {
            // With a video, the chain is cover, then video, then submitUsedPublish, which runs
            // from uploadVideo's success callback.
            uploadImage(video, params);
        } else {
            submitUsedPublish(params);
        }
    }

    private void resultForVideo(EntityVideo videoInfo) {
        if (videoInfo != null) {
            // Only the cover's bounds are decoded, so its width and height are known without
            // loading pixels.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(videoInfo.getFirstImgPath(), options);
            ForumPublishContentImgsItem contentItem = new ForumPublishContentImgsItem();
            contentItem.setLocalPic(videoInfo.getPath());
            contentItem.setLocalthbPic(videoInfo.getFirstImgPath());
            contentItem.setVtime(videoInfo.getDuration());
            contentItem.setPw(options.outWidth);
            contentItem.setPh(options.outHeight);
            // The file type is set to 1, but elsewhere video detection relies on the local path
            // ending in .mp4.
            contentItem.setFileType(1);
            // The video goes in just before the placeholder. If that makes 12 items, the last one,
            // the placeholder, is dropped: ten images plus the placeholder become ten images plus
            // the video.
            final int last = imageItems.size() - 1;
            imageItems.add(last, contentItem);
            if (imageItems.size() > maxItemCount) {
                imageItems.remove(imageItems.size() - 1);
            }
            imageAdapter.setItems(imageItems);
            binding.releaseStateGv.setAdapter(imageAdapter);
            refreshGridVisibility();
        }
    }


    /**
     * 提交二手发布信息
     *
     * @param params
     */
    public final void submitUsedPublish(InformationUsedPublishParamsEntity params) {
        // Sends the publish request with this activity as the response target. Both paths from
        // submitPublish end here.
        UsedRequestHelper.UsedCreate(this, params);
    }

    /**
     * 自动填充标题
     */
    public void autoFillTitle() {
        // Replaces the title with the category label, the price and the condition text, joined by
        // spaces. A label "A/B", a price "800" and a condition "C" give "A B 800元 C". Only the
        // first two parts of a slash-separated label are used.
        StringBuffer stringBuffer = new StringBuffer();

        String area = binding.sortEt.getText().toString().trim();
        String price = binding.priceEt.getText().toString().trim();
        String old = binding.oldNewTv.getText().toString().trim();

        if (!TextTimeUtils.isEmptyOrNull(area)) {
            String[] areaStr = area.split("/");
            if (areaStr.length > 1) {
                stringBuffer.append(areaStr[0]).append(" ").append(areaStr[1]).append(" ");
            } else {
                stringBuffer.append(areaStr[0]).append(" ");
            }
        }
        if (!TextTimeUtils.isEmptyOrNull(price)) {
            stringBuffer.append(price + "元").append(" ");
        }
        if (!TextTimeUtils.isEmptyOrNull(old)) {
            stringBuffer.append(old);
        }

        // The old title is cleared before the check, so an empty result still erases it.
        binding.releaseTitleTv.setText(null);
        if (TextTimeUtils.isEmptyOrNull(stringBuffer.toString())) {
            MessageUtils.showToastText(mContext, "请先填写一点儿信息给点提示嘛");
        } else {
            binding.releaseTitleTv.setText(stringBuffer.toString());
            // Moves the cursor to the end of the generated title.
            binding.releaseTitleTv.setSelection(binding.releaseTitleTv.getText().length());
        }
    }

    private void openCamera() {
        // Runs only after the camera permission is granted; a refusal does nothing.
        PermissionUtils.requestCameraPermission(this, "拍照需要您授权系统相机权限", new PermissionUtils.PermissionCallback() {
            @Override
            public void onSuccess() {
                File dir = FileUtils2.getPictureDir(mContext, false);
                if (dir != null) {
                    Intent intent = new Intent(
                            MediaStore.ACTION_IMAGE_CAPTURE);
                    String fileName = System.currentTimeMillis() + ".png";
                    File out = new File(dir, fileName);
                    // The path is remembered because onActivityResult reads the photo from this
                    // file rather than from the returned intent.
                    cameraFilePath = out.getPath();
                    Uri uri;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        uri = FileProvider.getUriForFile(mContext, "com.talsara.wodeshaoyang.provider", out);
                    } else {
                        uri = Uri.fromFile(out);
                    }
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    startActivityForResult(intent, cameraRequestCode);
                } else {
                    // getPictureDir returned null, so there is nowhere to write the photo.
                    AppToast.showShort(mContext, Messages.storageInsufficient());
                }
            }

            @Override
            public void onFailed() {
            }
        });
    }

    /**
     * surplus is the number of images still allowed: three already picked leaves seven. The chosen
     * files go to resultForImages.
     */
    private void openAlbum(final int surplus) {
        PermissionUtils.requestAlbumPermission(this, "上传图片需要您授权系统相册权限", new PermissionUtils.PermissionCallback() {
            @Override
            public void onSuccess() {
                new PhotoSelectDialog(mContext, surplus, new PhotoSelectDialog.SelectCallback() {
                    @Override
                    public void onGetSuccess(List files) {
                        resultForImages(files);
                    }
                }).show();
            }

            @Override
            public void onFailed() {
            }
        });
    }

    private void closeKeyBoard() {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // When nothing has focus, getCurrentFocus() returns null. The resulting exception is
            // caught and only logged.
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            Logger.logError(e.toString());
        }
    }

    /**
     * Confirmation shown on leaving. Confirming closes the screen; cancelling only closes the
     * dialog.
     */
    private void showDelDialog() {
        if (delDialog != null && delDialog.isShowing()) {
            delDialog.dismiss();
        }
        delDialog = DialogHelper.Dialogs
                .confirmInfoEditSave(mContext, new VoidCallback() {
                            @Override
                            public void onCallBack() {
                                delDialog.dismiss();
                                finish();
                            }
                        },
                        new VoidCallback() {
                            @Override
                            public void onCallBack() {
                                delDialog.dismiss();
                            }
                        });
    }

    private boolean isUpdateInfo() {

        // Returns true unconditionally, so both the title-bar back button and the back key go
        // through showDelDialog.
        return true;
    }

    /**
     * Turns picked local files into grid items. For each file, only the bounds are decoded to get
     * width and height. A server path is built from the loop index, the user id ("1001" without a
     * user), the file's MD5 and the size, and the thumbnail name is derived from it. The publish
     * request and the later upload reuse these names.
     */
    private void resultForImages(List<LocalImageHelper.LocalFile> result) {
        if (result != null) {
            List<ForumPublishContentImgsItem> images = new ArrayList<>();
            for (int i = 0; i < result.size(); i++) {
                LocalImageHelper.LocalFile file = result.get(i);
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(file.getOriginalUri(), options);
                ForumPublishContentImgsItem contentItem = new ForumPublishContentImgsItem();
                contentItem.setColorvalue(ColorHelper.randomColorValue());
                contentItem.setDescTxtColor(Color.parseColor("#" + ColorHelper.randomColorValue()));
                contentItem.setLocalPic(file.getOriginalUri());
                contentItem.setLocalthbPic(file.getThumbnailUri());
                contentItem.setPw(options.outWidth);
                contentItem.setPh(options.outHeight);
                String pic = AppHelper.buildImagePath(i, loginUser != null ? loginUser.id : "1001", GifUtils.getFileMd5(file.getOriginalUri()), options.outWidth, options.outHeight);
                contentItem.setPic(pic);
                contentItem.setThbpic(AppHelper.toThumbnailName(pic));
                images.add(contentItem);
            }
            // The new items take the placeholder's place. The first new item inherits its
            // description and colours, all are inserted before it, and the old placeholder is
            // removed from the end. A non-empty result is expected, since images.get(0) is read.
            ForumPublishContentImgsItem def = imageItems.get(imageItems.size() - 1);
            int last = imageItems.size() - 1;
            images.get(0).setDesc(def.getDesc());
            images.get(0).setDescTxtColor(def.getDescTxtColor());
            images.get(0).setColorvalue(def.getColorvalue());
            imageItems.addAll(last, images);
            imageItems.remove(imageItems.size() - 1);
            // A fresh placeholder is appended only while fewer than 11 items remain. For example,
            // [ph] plus three picks becomes [a, b, c] and then [a, b, c, ph2], while ten images
            // fill the grid and get no placeholder.
            if (imageItems.size() < maxItemCount) {
                ForumPublishContentImgsItem da = new ForumPublishContentImgsItem();
                da.setColorvalue(ColorHelper.randomColorValue());
                da.setDescTxtColor(Color.parseColor("#" + ColorHelper.randomColorValue()));
                imageItems.add(da);
            }
            imageAdapter.setItems(imageItems);
            binding.releaseStateGv.setAdapter(imageAdapter);
            refreshGridVisibility();
        }
    }

    private void initImageGrid() {

        int margin = 10;
        // 10 dp is used for the spacing between cells and for the padding on every side.
        int itemPadding = NavigationBarUtils.dpToPx(mContext, margin);

        binding.releaseStateGv.setHorizontalSpacing(itemPadding);
        binding.releaseStateGv.setVerticalSpacing(itemPadding);
        binding.releaseStateGv.setPadding(itemPadding, itemPadding, itemPadding, itemPadding);
        binding.releaseStateGv.setNumColumns(4);

        // Width is the screen minus three gaps and two side paddings, over four columns. A 1080 px
        // screen with 30 px spacing gives (1080 − 90 − 60) / 4 = 232 px.
        itemHeight = itemWidth = (NavigationBarUtils.getScreenWidth(mContext) - itemPadding * 3 - itemPadding * 2) / 4;
        ForumPublishContentImgsItem item = new ForumPublishContentImgsItem();
        // The first placeholder is created here. resultForImages and resultForVideo expect
        // imageItems to end with it.
        imageItems.add(item);

        imageAdapter = new PublishImageAdapter(this, imageItems,
                new IntPair(itemWidth, itemHeight));
        imageAdapter.setOnDeleteClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete button carries its grid item under the selected_view tag key.
                removeItem((ForumPublishContentImgsItem) v.getTag(R.id.selected_view));
            }
        });
        binding.releaseStateGv.setAdapter(imageAdapter);
        binding.releaseStateGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                closeKeyBoard();
                ForumPublishContentImgsItem item = (ForumPublishContentImgsItem) imageAdapter.getItems().get(position);

                // Tapping the placeholder, whose local path is empty, opens the picker. Any other
                // item opens the preview at that position.
                if (TextTimeUtils.isEmptyOrNull(item.getLocalPic())) {
                    showPhotoPickerDialog();
                } else {
                    showPreview(imageItems, position);
                }
            }
        });
        refreshGridVisibility();
    }

    private void removeItem(ForumPublishContentImgsItem item) {
        // After removal, a placeholder is restored if none remains and there is room. A full grid
        // of ten images and a video loses one image and gains a placeholder.
        imageItems.remove(item);
        boolean hasPlaceholder = false;
        if (imageItems.size() < maxItemCount) {
            Iterator<ForumPublishContentImgsItem> it = imageItems.iterator();
            while (it.hasNext()) {
                item = it.next();
                if (TextTimeUtils.isEmptyOrNull(item.getLocalPic())) {
                    hasPlaceholder = true;
                    break;
                }
            }
            if (!hasPlaceholder) {
                ForumPublishContentImgsItem item3 = new ForumPublishContentImgsItem();
                imageItems.add(item3);
            }
        }
        // Only notifyDataSetChanged is called here, unlike the add paths, which rebind the
        // adapter.
        imageAdapter.notifyDataSetChanged();
        refreshGridVisibility();
    }

    private void showPreview(List<ForumPublishContentImgsItem> items, int position) {
        // Builds the preview list from every item except the placeholder. Videos become type 1
        // with the cover as url; images become type 0. The grid position is passed unchanged,
        // which matches because the placeholder is always last.
        if (items != null && items.size() > position) {
            List<PhotoItem> result = new ArrayList<>();
            for (ForumPublishContentImgsItem item : items) {
                if (!TextTimeUtils.isEmptyOrNull(item.getLocalPic())) {
                    PhotoItem temp = new PhotoItem();
                    if (isVideoItem(item)) {
                        temp.setType(1);
                        temp.setVideo(item.getLocalPic());
                        temp.setUrl(item.getLocalthbPic());
                    } else {
                        temp.setType(0);
                        temp.setUrl(item.getLocalPic());
                        temp.setThb_url(item.getLocalthbPic());
                    }
                    result.add(temp);
                }
            }

            VideoPictureBrowseActivity.start(mContext, result, position, false);
        }
    }

    private boolean isImageItem(ForumPublishContentImgsItem item) {
        // Image or video is decided by the local path ending in .mp4 or .MP4. The placeholder,
        // with its empty path, counts as neither.
        return !TextTimeUtils.isEmptyOrNull(item.getLocalPic()) && !item.getLocalPic().endsWith(".mp4") && !item.getLocalPic().endsWith(".MP4");
    }

    private boolean isVideoItem(ForumPublishContentImgsItem item) {
        return !TextTimeUtils.isEmptyOrNull(item.getLocalPic()) && (item.getLocalPic().endsWith(".mp4") || item.getLocalPic().endsWith(".MP4"));
    }

    private int countImageItems(List<ForumPublishContentImgsItem> items) {
        int count = 0;
        if (items != null && !items.isEmpty()) {
            for (ForumPublishContentImgsItem item : items) {
                if (isImageItem(item)) {
                    count++;
                }
            }
        }
        return count;
    }

    private void showPhotoPickerDialog() {
        // Three options: album, video recording and camera. Album and camera stop at ten images
        // and video stops at one existing video, so the grid can hold ten images plus one video.
        if (pickDialog != null && pickDialog.isShowing()) {
            pickDialog.dismiss();
        }
        BottomMenuDialog.Builder builder = new BottomMenuDialog.Builder(mContext);
        final int maxspace = maxImageCount;
        builder.addItem(getResources().getString(
                R.string.dialog_item_photo_tag1),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (countImageItems(imageItems) >= maxImageCount) {
                            MessageUtils.showToastText(mContext, "最多只能上传" + maxImageCount + "张图片");
                            return;
                        }
                        // Remaining image slots; for example, four images already picked lets the
                        // album return at most six more.
                        int surplus = maxspace - countImageItems(imageItems);
                        openAlbum(surplus);
                        pickDialog.dismiss();
                    }
                });
        builder.addItem(getResources().getString(
                R.string.dialog_item_take_video_tag),
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // A second video is refused; otherwise the recorder starts after the
                        // camera permission is granted.
                        if (countVideoItems(imageItems) >= 1) {
                            MessageUtils.showToastText(mContext, "只能上传1个视频");
                        } else {
                            pickDialog.dismiss();
                            PermissionUtils.requestCameraPermission(SecondHandMarketReleaseActivity.this, "录制视频需要您授权系统相机", new PermissionUtils.PermissionCallback() {
                                @Override
                                public void onSuccess() {
                                    // The recorded video is added when an intent with a "video"
                                    // extra reaches onNewIntent.
                                    GardenVideoSecretMainActivity.launcher(mActivity, 7);
                                }

                                @Override
                                public void onFailed() {
                                }
                            });
                        }
                    }
                });
        builder.addItem(getResources().getString(
                R.string.dialog_item_take_photo_tag),
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (countImageItems(imageItems) >= maxImageCount) {
                            MessageUtils.showToastText(mContext, "最多只能上传" + maxImageCount + "张图片");
                            return;
                        }
                        // openCamera dismisses nothing itself, so the sheet is closed here after
                        // the camera request starts.
                        openCamera();
                        pickDialog.dismiss();
                    }
                });
        pickDialog = builder.create();
        pickDialog.show();
    }


    /**
     * With permission already granted, it asks for a fix straight away. Otherwise the permission
     * prompt is shown at most once per 86400000 ms (24 hours), measured from the time stored in
     * AppPrefs.
     */
    private void locateUser() {
        if (PermissionUtils.hasLocationPermission(this)) {
            LocationUtils.requestLocation(mContext, new LocationUtils.LocationCallback() {

                @Override
                public void Success(TencentLocation location) {
                    SecondHandMarketReleaseActivity.this.location = location;
                }

                @Override
                public void Error() {
                }
            });
        } else {
            long time = AppPrefs.getInstance().getInfomationReleaseLbsTime();
            if (System.currentTimeMillis() - time > 86400000L) {
                PermissionUtils.requestLocationPermission(this, 1, "获取您的当前位置以便于为您推荐周边生活服务", new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onSuccess() {
                        // The timestamp is stored on both grant and refusal, so a refusal also
                        // silences the prompt for a day.
                        AppPrefs.getInstance().setInfomationReleaseLbsTime(System.currentTimeMillis());
                        LocationUtils.requestLocation(mContext, new LocationUtils.LocationCallback() {

                            @Override
                            public void Success(TencentLocation location) {
                                SecondHandMarketReleaseActivity.this.location = location;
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

    private void initPromotePlans() {
        // A new adapter is built on each classification response, so the listener below is
        // attached again as well.
        promotionAdapter = new PromotionPlanAdapter(mContext, promotePlans);
        binding.plan.promotionPlanList.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        binding.plan.promotionPlanList.setAdapter(promotionAdapter);
        promotionAdapter.setListener(new PromotionPlanAdapter.OnSelectListener() {
            @Override
            public void onSelect(int position, boolean isSelect) {
                // Choosing a preset sets its index, and deselecting it returns to -2, meaning no
                // promotion.
                if (isSelect) {
                    selectedPlanIndex = position;
                } else {
                    selectedPlanIndex = -2;
                }
                // Choosing a preset collapses the custom panel and clears planSelected, so only
                // one promotion source is active.
                if (binding.plan.customPlanContentLayout.getVisibility() == View.VISIBLE) {
                    planSelected = false;
                    binding.plan.customPlanSelectIv.setImageResource(R.mipmap.takeaway_order_normal);
                    binding.plan.customPlanContentLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    private void loadPublishParams() {
        // loginUser must be non-null here. Its id is sent with the request.
        InformationHelper.getPublishParamsNew(this, 5, 1, 1, 1, 1, 0, 0, loginUser.id);
    }

    /**
     * 已选择的图片（不含视频）
     *
     * @return
     */
    private List<ForumPublishContentImgsItem> getSelectedImages() {
        // Returns images only, leaving out the video and the placeholder. The list is empty, not
        // null, when nothing is picked, since imageItems is never reassigned in this activity.
        List<ForumPublishContentImgsItem> imgs = null;
        if (imageItems != null) {
            imgs = new ArrayList<ForumPublishContentImgsItem>();
            for (ForumPublishContentImgsItem item : imageItems) {
                if (isImageItem(item)) {
                    imgs.add(item);
                }
            }
        }
        return imgs;
    }

    private void fillUserInfo() {
        // Prefills the contact name and phone from the logged-in user.
        if (loginUser != null) {
            binding.bottom.contactName.setText(loginUser.nickname);
            binding.bottom.contactMobile.setText(loginUser.mobile);
        }

        // Contact source defaults to id "0", so the source check in submitPublish passes unless
        // the user never had this set.
        OMenuItem loginSeller = new OMenuItem();
        loginSeller.setName("个人");
        loginSeller.setId("0");
        binding.bottom.contactFromEt.setTag(loginSeller);
        binding.bottom.contactFromEt.setText(loginSeller.getName());
    }

    private void loadSortData() {
        // Reads cached categories into sortTypeList, then always requests fresh publish
        // parameters. The response also carries the remaining publish count shown by showBuyCount.
        BaseApplication.getInstance().getHomeResult().getDistrictList();
        sortTypeList = BaseApplication.getInstance().getHomeResult().getUsedSortTypeList();
        loadPublishParams();
    }


    /**
     * Returns the first video in the list or null. At most one is expected.
     */
    private ForumPublishContentImgsItem findVideoItem(List<ForumPublishContentImgsItem> items) {
        if (items != null && !items.isEmpty()) {
            for (ForumPublishContentImgsItem item : items) {
                if (isVideoItem(item)) {
                    return item;
                }
            }
        }
        return null;
    }

    private int countVideoItems(List<ForumPublishContentImgsItem> items) {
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

    /**
     * Second stage of the video chain, started from uploadImage once the cover is up. The listener
     * is replaced on the shared ImageUploader instance, so only the latest listener receives
     * callbacks. On reply "1", the post is submitted with the video and cover URLs. Any other
     * reply, a failure or an error closes the dialog with a toast.
     */
    public final void uploadVideo(final ForumPublishContentImgsItem video, final InformationUsedPublishParamsEntity PubParamsKongzhongjian) {
        // Reset so progress is ignored until initUpload reports this video's size.
        videoSize = 0;
        final ImageUploader uploader = ImageUploader.getInstance();
        uploader.setUploadListener(new ImageUploader.UploadCallback() {

            @Override
            public void onUploadSucced(String responseMessage) {
                // Skips the callback once the activity is destroyed, so no views or requests are
                // touched afterwards.
                if (!isDestoryed()) {
                    if ("1".equals(responseMessage)) {
                        // The path is built from the date and video_name this upload was sent
                        // with, read back from the uploader's params.
                        String pathvideo = UploadPaths.getBbsVideoSharePath() + (String) uploader.getParams().get("date")
                                + "/" + (String) uploader.getParams().get("video_name");
                        video.setPic(pathvideo);
                        PubParamsKongzhongjian.setVideoUrl(video.getPic());
                        // thbpic was set to the cover's server path by uploadImage just before
                        // this call.
                        PubParamsKongzhongjian.setVideoFGUrl(video.getThbpic());
                        submitUsedPublish(PubParamsKongzhongjian);
                    } else {
                        dismissCustomProcessDialog();
                        AppToast.showShort(mContext, Messages.feedbackSubmitFailed());
                    }
                }
            }

            @Override
            public void onUploadProcess(final int uploadSize) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        if (videoSize > 0) {
                            // Percentage of bytes sent: 512 of 2048 gives 25.
                            int process = (int) (uploadSize * 100.0F / videoSize);
                            progressDialog.setProgress(process);
                        }
                    }
                });
            }

            @Override
            public void onUploadFailed(int errorMFCode) {
                dismissCustomProcessDialog();
                AppToast.showShort(mContext, Messages.feedbackSubmitFailed());
            }

            @Override
            public void onUploadError(String uploadMessage) {
                dismissCustomProcessDialog();
                AppToast.showShort(mContext, Messages.feedbackSubmitFailed());
            }

            @Override
            public void initUpload(final int sizeMax) {
                videoSize = sizeMax;
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        progressDialog.setMessage("正在上传视频"
                                + StorageUtils.formatSize(sizeMax, true));
                    }
                });
            }
        });
        Map<String, String> queryParams = new HashMap<String, String>();
        queryParams.put("account_id", String.valueOf(ServerIds.appIdA));
        queryParams.put("fr", "bbs_video_specified");
        queryParams.put("subdir", "bbsv");
        queryParams.put("check", "nocheck");
        String md5 = GifUtils.getFileMd5(video.getLocalPic());
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(video.getLocalthbPic(), options);
        File file = new File(video.getLocalPic());

        // The name carries a timestamp, the time value divided by 1000, the size in KiB, and the
        // cover's width and height.
        String vname = createVideoFileName(md5, video.getVtime(), file.length(), options.outWidth, options.outHeight);
        queryParams.put("video_name", vname);
        // The same date goes into the upload params and later into the final path.
        String date = DateUtils2.today();
        queryParams.put("date", date);
        queryParams.put("dir", BaseApplication.getInstance().getHomeResult().getAbout().folder_video);
        String url = UploadPaths.getVideoUploadUrl();
        uploader.uploadFile(video.getLocalPic(), "Filedata", url, queryParams,
                false);
    }

    /**
     * First stage when a video is present: uploads the video's cover image with compression. On
     * reply "1", the cover's server path is stored as thbpic and uploadVideo starts. The path is
     * read from uploader.getParams() before uploadVideo replaces them.
     */
    public final void uploadImage(final ForumPublishContentImgsItem item, final InformationUsedPublishParamsEntity PubParams) {
        // Needs progressDialog to exist; submitPublish and the retry dialog create it beforehand.
        progressDialog.showProgressView();
        final ImageUploader uploader = ImageUploader.getInstance();
        uploader.setUploadListener(new ImageUploader.UploadCallback() {

            @Override
            public void onUploadSucced(String responseMessage) {
                Logger.logInfo(responseMessage);
                if (!isDestoryed()) {
                    if ("1".equals(responseMessage)) {
                        String path = UploadPaths
                                .getSharePath()
                                + (String) uploader.getParams().get("date")
                                + "/"
                                + (String) uploader.getParams().get("img_name");
                        if (item != null) {

                            item.setThbpic(path);
                            uploadVideo(item, PubParams);
                        }

                    } else {
                        dismissCustomProcessDialog();
                        AppToast.showShort(mContext, Messages.feedbackSubmitFailed());
                    }
                }
            }

            @Override
            public void onUploadProcess(final int uploadSize) {
                if (!isDestoryed()) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            // Progress is reported only after initUpload has set imageSize.
                            if (imageSize > 0) {
                                int process = (int) (uploadSize * 100.0F / imageSize);
                                progressDialog.setProgress(process);
                            }
                        }
                    });
                }
            }

            @Override
            public void onUploadFailed(int errorMFCode) {
                dismissCustomProcessDialog();
                AppToast.showShort(mContext, Messages.feedbackSubmitFailed());
            }

            @Override
            public void onUploadError(String uploadMessage) {
                dismissCustomProcessDialog();
                AppToast.showShort(mContext, Messages.feedbackSubmitFailed());
            }

            @Override
            public void initUpload(final int sizeMax) {
                if (!isDestoryed()) {
                    imageSize = sizeMax;
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            progressDialog.setMessage("正在上传图片"
                                    + StorageUtils.formatSize(sizeMax, true));
                        }
                    });
                }
            }
        });
        Map<String, String> queryParams = new HashMap<String, String>();
        queryParams.put("account_id", String.valueOf(ServerIds.appIdA));
        queryParams.put("fr", "chat_file_specified");
        queryParams.put("subdir", "share");
        queryParams.put("check", "nocheck");
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(item.getLocalthbPic(), options);
        // Only the cover's bounds are decoded, to put its width and height into the random file
        // name.
        String vname = createFileName(options.outWidth, options.outHeight);
        queryParams.put("img_name", vname);
        String date = DateUtils2.today();
        queryParams.put("date", date);
        queryParams.put("dir", BaseApplication.getInstance().getHomeResult().getAbout().folder);
        String url = UploadPaths.getUploadUrl();
        uploader.uploadWithCompress(item.getLocalthbPic(), "Filedata", url, queryParams);

    }

    private void dismissCustomProcessDialog() {
        // Null-safe close, called from every success, failure and error path.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    private void showCustomProcessDialog() {
        // A new dialog each call. Touches outside it do not cancel it, so the upload flow is not
        // interrupted by a stray tap.
        progressDialog = new ProgressDialog2(this);
        progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    private String createVideoFileName(String md5, long time, long size, int w, int h) {
        StringBuilder sb = new StringBuilder();
        // A time value of 15000 and a 2,097,152-byte file with a 720×1280 cover give
        // "<millis>_15_2048_720_1280.mp4".
        sb.append(System.currentTimeMillis());
        sb.append("_").append(time / 1000).append("_").append(size / 1024);
        sb.append("_").append(w).append("_").append(h).append(".mp4");
        return sb.toString();
    }

    private String createFileName(int w, int h) {
        StringBuilder sb = new StringBuilder();
        sb.append(System.currentTimeMillis());
        // Math.random() is in [0, 1), so 9·r + 1 is in [1, 10) and the number is 1000 to 9999.
        int suijishu = (int) (1000 * ((9 * Math.random()) + 1));
        sb.append("_").append(suijishu);
        sb.append("_").append(w).append("_").append(h).append(".png");
        return sb.toString();
    }

    private void saveAndUploadImages(String taskId, boolean isType) {
        // Does nothing when no images are selected. dispatchNetResponse checks that case before
        // calling.
        List<ForumPublishContentImgsItem> items = getSelectedImages();
        if (items != null && !items.isEmpty()) {
            progressDialog.showProgressView();
            // taskId is stored before any upload starts, so uploadReceiver accepts this job's
            // broadcasts from the first one.
            this.taskId = taskId;

            // The job record is keyed by the post id, with type USED and status 0. Retry reads it
            // back from TaskInfoDB by task id, user and type.
            TaskInfoEntity taskInfo = new TaskInfoEntity();
            taskInfo.setStarttime(System.currentTimeMillis());
            taskInfo.setTaskId(taskId);
            taskInfo.setTaskInfo(binding.releaseTitleTv.getText().toString().trim());
            taskInfo.setStarttime(System.currentTimeMillis());
            taskInfo.setUserId(loginUser.id);
            taskInfo.setTasktype(TaskType.USED.getCode());
            taskInfo.setTaskStatus(0);
            TaskInfoDB.getInstance(this).save(taskInfo);

            // One ImgUploadDB row per image, pairing the local file with the server name fixed in
            // resultForImages, status 0 and the same record id and type as the job.
            for (ForumPublishContentImgsItem item : items) {
                if (!TextTimeUtils.isEmptyOrNull(item.getLocalPic())) {
                    UploadImgEntity img = new UploadImgEntity();
                    img.setLocalPic(item.getLocalPic());
                    img.setLocalThumbPic(item.getLocalthbPic());
                    img.setServerPicUrl(item.getPic());
                    img.setServerThumbPicUrl(item.getThbpic());
                    img.setPh(item.getPh());
                    img.setPw(item.getPw());
                    img.setTime(System.currentTimeMillis());
                    img.setRecordeId(taskId);
                    img.setUploadStatus(0);
                    img.setRecordeType(TaskType.USED.getCode());
                    ImgUploadDB.getInstance(this).save(img);
                }
            }
            goupload(taskInfo);
        }
    }

    /**
     * Follows UploadImgService's local broadcasts for this task id and type USED only. Task status
     * 2 ends publishing through postSuccess and task status 3 opens the retry dialog. Image status
     * 1 updates the progress bar and counter; other image statuses are only logged.
     */
    public final BroadcastReceiver uploadReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK".equals(action)) {
                UploadItem item = (UploadItem) intent.getSerializableExtra("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK_DATA");
                if (taskId != null && taskId.equals(item.getTaskId())
                        && TaskType.USED.getCode() == item.getType()) {
                    if (item.getStatus() == 2) {
                        PublishSetBean setBean = item.getBean();
                        postSuccess(setBean);
                    } else if (item.getStatus() == 3) {
                        postFailure(item);
                    }
                }
            } else if ("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_IMG".equals(action)) {// 图片上传
                UploadItem item = (UploadItem) intent.getSerializableExtra("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_IMG_DATA");
                if (taskId != null && taskId.equals(item.getTaskId())
                        && TaskType.USED.getCode() == item.getType()) {// 相同的任务ID
                    if (item.getStatus() == 1) {
                        // For example, four images with one left shows "3/4".
                        int total = getSelectedImages().size();
                        progressDialog.setProgress(item.getProcess());
                        progressDialog.setMessage("正在上传图片" + (total - item.getLeftcount()) + "/" + total);
                        Logger.logDebugWithTag("test", "上传图片process=" + item.getProcess());
                    } else {
                        Logger.logDebugWithTag("test", "图片上传成功了" + item.getStatus() + "&" + item.getTasksubId());
                    }
                }
            }
        }
    };

    /**
     * Promotion order. When non-null after publishing, the flow goes to payment. It starts
     * non-null; submitPublish clears it when no promotion is chosen and fills it from a preset or
     * custom plan otherwise.
     */
    public BatteryPublishEntity batteryEntity = new BatteryPublishEntity();

    private void loadBatterySetList() {
        // Requests the category's promotion settings; initWidget calls this once.
        InformationHelper.getBatterySetList(this);
    }

    private void setupBatterySwitch() {
        HomeResultBean aHomeResult = BaseApplication.getInstance().getHomeResult();
        // The switch row shows only when the home result's about data has isBattery == 1, starting
        // in the state given by batteryOn.
        if (aHomeResult != null && aHomeResult.getAbout() != null && aHomeResult.getAbout().getIsBattery() == 1) {
            binding.housesellReleaseBatteryLy.setVisibility(View.VISIBLE);
            if (batteryOn) {
                binding.releaseToggle.toggleSwitch(true);
            } else {
                binding.releaseToggle.toggleSwitch(false);
            }
        } else {
            binding.housesellReleaseBatteryLy.setVisibility(View.GONE);
        }
        binding.releaseToggle.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                binding.releaseToggle.toggleSwitch(true);
            }

            @Override
            public void toggleToOff(SwitchView view) {
                // With batteryOn, the switch is forced back open, so it cannot be turned off.
                if (batteryOn) {
                    binding.releaseToggle.setOpened(true);
                } else {
                    binding.releaseToggle.toggleSwitch(false);
                }
            }
        });
    }

    private void showBuyCount(InformationReleaseUserBuyBean info) {
        // The tip starts hidden and stays hidden for a null info, or for an info with no end time
        // and a negative publish_num.
        binding.tip.tipLayout.setVisibility(View.GONE);
        this.userBuyInfo = info;
        if (info != null) {
            if (info.endtime > 0) {
                binding.tip.tipLayout.setVisibility(View.VISIBLE);
                // endtime is in seconds and is multiplied by 1000 for the formatter.
                long showtime = info.endtime * 1000;
                String txtStr = getString(R.string.information_releasecount_tip1_label, DateUtils2.formatDateTimeCn(showtime));
                binding.tip.releaseTipLabel.setText(txtStr);
            } else if (info.publish_num >= 0) {
                binding.tip.tipLayout.setVisibility(View.VISIBLE);
                binding.tip.releaseTipLabel.setText(getString(R.string.information_releasecount_tip_label, info.publish_num + ""));
            }
        }
    }

    private void showSortLabel(int[] ids) {
        // Resolves [first, second] ids to "first title/second title" by comparing each entity's
        // string id as an int. An unknown first id leaves the label empty, and an unknown second
        // id leaves "first title/". sortIds is set only for a two-element array with a loaded
        // list.
        if (ids != null && ids.length == 2 && sortTypeList != null) {
            String label = "";
            for (AppUsedSortEntity entity : (List<AppUsedSortEntity>) sortTypeList) {
                if (ids[0] == Integer.valueOf(entity.getId()).intValue()) {
                    StringBuilder sb = new StringBuilder(entity.getTitle() + "/");
                    List<UsedSecondSortEntity> scenic_cate2 = entity.getSub();
                    for (UsedSecondSortEntity e2 : scenic_cate2) {
                        if (ids[1] == Integer.valueOf(e2.getId()).intValue()) {
                            sb.append(e2.getTitle());
                        }
                    }
                    label = sb.toString();
                }
            }
            binding.sortEt.setText(label);
            sortIds = ids;
        }
    }

    public static void launch(final Context context, final boolean types, final ClassificationInfoBean info) {
        // Starts the screen only after login succeeds, clearing anything above an existing
        // instance. "type" switches the promotion toggle on.
        LoginActivity.loginWithListener(context, new LoginCallback() {
            @Override
            public void onLogin(LoginBean user) {
                final Intent intent = new Intent(context, SecondHandMarketReleaseActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Bundle mBundle = new Bundle();
                mBundle.putBoolean("type", types);
                intent.putExtra("ClassificationInfoBean", info);
                intent.putExtras(mBundle);
                context.startActivity(intent);
            }
        });
    }

    public static void launcherTop(final Context context, final EntityVideo video) {
        // Same login gate as launch. The "video" extra is read in onNewIntent and added to the
        // grid.
        LoginActivity.loginWithListener(context, new LoginCallback() {
            @Override
            public void onLogin(LoginBean user) {
                final Intent intent = new Intent(context, SecondHandMarketReleaseActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("video", video);
                context.startActivity(intent);
            }
        });
    }


    @Override
    public void initWidget() {
        super.initWidget();
        infoTypeName = "二手市场";
        setTitle(infoTypeName);
        setmOnLeftClickListener(new BaseTitleBarActivity2.TitleLeftClickListener() {
            @Override
            public void onClick() {
                // isUpdateInfo always returns true, so the title-bar back button always asks for
                // confirmation.
                if (isUpdateInfo()) {
                    showDelDialog();
                } else {
                    finish();
                }
            }
        });
        ViewStyles.styleCheckBox(binding.checkIv, binding.serveInfoTv);
        setupBatterySwitch();
        initImageGrid();
        loadSortData();
        fillUserInfo();
        ViewStyles.applyTransparentBackground(binding.releaseBtnTv);
        locateUser();
        loadBatterySetList();
        binding.plan.customPlanSelectIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the custom plan: collapsing returns the choice to -2. Expanding sets -1,
                // which submitPublish reads as the custom amount path, and clears any preset
                // selection in the adapter.
                if (planSelected) {
                    planSelected = false;
                    binding.plan.customPlanSelectIv.setImageResource(R.mipmap.takeaway_order_normal);
                    binding.plan.customPlanContentLayout.setVisibility(View.GONE);
                    selectedPlanIndex = -2;
                } else {
                    planSelected = true;
                    binding.plan.customPlanSelectIv.setImageResource(R.mipmap.takeaway_order_select);
                    binding.plan.customPlanContentLayout.setVisibility(View.VISIBLE);
                    if (promotePlans != null && promotePlans.size() > 0) {
                        promotionAdapter.toggleSelection(-1);
                    }
                    selectedPlanIndex = -1;
                }
            }
        });
        binding.quickRelease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Quick release replaces this screen, passing info type 7 and the loaded
                // classification.
                InformationQuickReleaseActivity.launch(mContext, 7, classificationInfo);
                finish();
            }
        });

        binding.housesellReleaseBatteryNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTipDialog();
            }
        });
        binding.serveInfoTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openServiceInfo();
            }
        });
        binding.oneKeyFillingTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                autoFillTitle();
            }
        });
        binding.releaseVillageAreaLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickDistrict();
            }
        });
        binding.sortLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickSort();
            }
        });
        binding.oldNewLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickNewOrOld();
            }
        });
        binding.bottom.contactFromLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickSeller();
            }
        });
        binding.releaseDefaultLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openPhotoPicker();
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
                // start22 receives 5 here. onActivityResult adds the returned "cnt" to the shown
                // count for request code 5.
                InformationReleaseCountChargeActivity.start22(SecondHandMarketReleaseActivity.this, 8, 5);
            }
        });
    }

    public void commit() {
        // Ensures a logged-in user and refreshes loginUser from the login result before
        // validating, so submitPublish never sees a stale user.
        LoginActivity.loginWithListener(mContext, new LoginCallback() {
            @Override
            public void onLogin(LoginBean user) {
                loginUser = user;
                submitPublish();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK is -1, so the sort picker's result code 200 falls into this branch. It is
        // handled by result code, not by request code.
        if (resultCode != Activity.RESULT_OK) {
            if (resultCode == 200) {
                sortIds = data.getIntArrayExtra("sortEntityIDs");
                showSortLabel(sortIds);
            }
        } else if (requestCode == cameraRequestCode) {
            // No capture was started, or the path was lost, so there is nothing to read.
            if (cameraFilePath == null) {
                return;
            }
            // The compressor gets the cell size as its target. First and second are both the cell
            // edge, because cells are square.
            IntPair wh = new IntPair();
            wh.setSecond(itemWidth);
            wh.setFirst(itemHeight);
            List<LocalImageHelper.LocalFile> temp = new ArrayList<>();
            LocalImageHelper.LocalFile file = ImageCompressor.compressToLocalFile(
                    cameraFilePath, wh);
            temp.add(file);
            resultForImages(temp);
        } else if (requestCode == 3) {
            finish();
        } else if (requestCode == 4) {
            commit();
        } else if (requestCode == 5) {
            // Adds the bought count to publish_num and redraws the tip. A missing or zero "cnt"
            // changes nothing.
            int addcount = data.getIntExtra("cnt", 0);
            if (addcount > 0 && userBuyInfo != null) {
                userBuyInfo.publish_num = userBuyInfo.publish_num + addcount;
                showBuyCount(userBuyInfo);
            }
        }
    }

    @Override
    public void setRootView() {
        // Inflates the binding that every other method uses through the binding field.
        binding = SecondhandReleaseBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initData() {
        super.initData();
        Logger.logError("===========SecondHandMarketReleaseActivity============");
        loginUser = BaseApplication.getInstance().getLoginBean();
        // Only the promotion flag "type" is read from the launch extras here.
        if (getIntent().getExtras() != null) {
            batteryOn = getIntent().getExtras().getBoolean("type", false);
        }
        // 注册广播
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK");
        filter.addAction("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_IMG");
        // Registered for both upload actions here and unregistered in onDestroy.
        LocalBroadcastManager.getInstance(mContext).registerReceiver(uploadReceiver, filter);
    }

    /**
     * Upload-failure dialog, kept so that a new failure first closes the old one.
     */
    public Dialog postFailDialog = null;

    private void postFailure(final UploadItem item) {
        // The dialog closes before the retry prompt appears.
        dismissCustomProcessDialog();
        showPostFailureDialog(item);
    }

    private void postSuccess(PublishSetBean bean) {
        dismissCustomProcessDialog();
        // A promotion order goes to payment first. Otherwise the status from the upload result
        // overrides the post's status before the success screen opens.
        if (batteryEntity != null) {
            InformationBatteryPayActivity.start(mActivity, batteryEntity);
        } else if (postEntity != null) {
            postEntity.setInfotype(7);
            postEntity.setInfotypeName(infoTypeName);
            if (bean != null) {
                postEntity.setStatus(bean.status);
            }
            InformationReleaseSuccessActivity.launch(mContext, postEntity);
        }
        finish();
    }

    /**
     * Passes the job record under the "INTNET_PARAM_DATA_TASKID" key; the upload service is
     * started for a new upload and for a retry alike.
     */
    private void goupload(TaskInfoEntity task) {
        Intent intent = new Intent(this, UploadImgService.class);
        intent.putExtra("com.talsara.wodeshaoyang.INTNET_PARAM_DATA_TASKID", task);
        startService(intent);
    }

    /**
     * Retry runs only when isNetwork() is true; otherwise the dialog stays open. A retry reopens
     * the progress dialog and restarts the service with the job read back from TaskInfoDB. Giving
     * up closes the screen.
     */
    private void showPostFailureDialog(final UploadItem item) {
        if (postFailDialog != null && postFailDialog.isShowing()) {
            postFailDialog.dismiss();
        }
        postFailDialog = DialogHelper.Dialogs
                .showPostErrorDialog(mContext, new VoidCallback() {

                            @Override
                            public void onCallBack() {
                                if (isNetwork()) {
                                    postFailDialog.dismiss();
                                    showCustomProcessDialog();
                                    progressDialog.showProgressView();
                                    TaskInfoEntity entity = TaskInfoDB.getInstance(SecondHandMarketReleaseActivity.this).queryObjByTaskId(item.getTaskId(), item.getUserId(), item.getType());
                                    goupload(entity);
                                }
                            }
                        },
                        new VoidCallback() {

                            @Override
                            public void onCallBack() {
                                postFailDialog.dismiss();
                                finish();
                            }
                        }
                );

        postFailDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                // The back key is swallowed, so the only ways out are retry or give up.
                if (i == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * isUpdateInfo always returns true, so the back key always shows the leave confirmation. The
     * other branch would block back while the progress dialog or the failure dialog is showing.
     */
    @Override
    public void onBackPressed() {
        if (isUpdateInfo()) {
            showDelDialog();
        } else {
            // 提交中
            if (progressDialog != null && progressDialog.isShowing()) {
                return;
                // 上传失败对话框，终止发布
            } else if (postFailDialog != null && postFailDialog.isShowing()) {
                return;
            }
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in initData, so no broadcast reaches a destroyed activity.
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(uploadReceiver);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // Only the "video" extra is handled; a non-null video is added to the grid like a
            // newly recorded one.
            EntityVideo video = (EntityVideo) intent.getSerializableExtra("video");
            if (video != null) {
                resultForVideo(video);
            }
        }
    }

    /**
     * Left empty; a failed load shows no retry action on this screen.
     */
    @Override
    public void LoadingFarlureClickCallBack() {
    }
}
