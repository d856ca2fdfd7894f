/*
 * Lets the logged-in user edit and submit a company business card for recruiting. On start it
 * requests the user's company record, and dispatchNetResponse fills the form from the reply. The
 * user then picks a work area, a company size, industry labels and one logo image, and
 * submitCompany validates the form and posts it. When a new local image is pending and no logo URL
 * is held, the image is uploaded first and onUploadSucced continues into postCompany. EventBus
 * events on the main thread trigger reloads of the record.
 */
package com.talsara.wodeshaoyang.activity.recruit;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.content.FileProvider;

import com.tencent.map.geolocation.TencentLocation;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.forum.ForumPublishContentImgsItem;
import com.talsara.wodeshaoyang.data.helper.LocalImageHelper;
import com.talsara.wodeshaoyang.data.helper.RecruiRequestHelper;
import com.talsara.wodeshaoyang.data.recruit.RecruitCertificationBean;
import com.talsara.wodeshaoyang.data.recruit.RecruitCompanyCommitResultBean;
import com.talsara.wodeshaoyang.data.recruit.RecruitJobLabelBean;
import com.talsara.wodeshaoyang.data.recruit.RecruitJobLabelSubBean;
import com.talsara.wodeshaoyang.data.widget.BottomSingItemEntity;

import app.binding.RecruitBusinessCardBinding;
import app.config.ServerIds;
import app.dialog.BottomMenuDialog;
import app.dialog.CompanyCardDialog;
import app.dialog.PhotoSelectDialog;
import app.dialog.RecruitJobLabelDialog;
import app.dialog.SingleSelectDialog;
import app.event.CodeData;
import app.event.KeyedObject;
import app.image.IntPair;
import app.image2.ImageLoader;
import app.map.MessageUtils;
import app.storage.FileUtils2;
import app.strings.CommonToasts;
import app.strings.JobPostToasts;
import app.strings.Messages;
import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.BitmapUtils;
import app.util.GifUtils;
import app.util.ImageUploader;
import app.util.LocationUtils;
import app.util.PermissionUtils;
import app.util.RecruitListHelper;
import app.util.UploadPaths;
import app.util.ViewStyles;
import app.util2.TextTimeUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity is its own ImageUploader callback, so upload results arrive in the onUpload methods
 * below; uploadImage registers it on the shared uploader before each send.
 */
public class RecruitBussinessCardInfoActivity extends BaseTitleBarActivity2 implements ImageUploader.UploadCallback {

    /**
     * Created in setRootView; initWidget and every listener use it, so setRootView must run first.
     */
    public RecruitBusinessCardBinding binding;

    public ImageLoader imageLoader = ImageLoader.getInstance();
    //企业logo
    public String companyLogo;
    /**
     * Pending local images, newest at index 0; submitCompany uploads only that first entry.
     */
    public List<ForumPublishContentImgsItem> imageItems = new ArrayList<>();

    /**
     * Request code that onActivityResult matches to tell a camera capture from other results.
     */
    private static final int TAKE_PHOTO = 1001;
    /**
     * Path the camera writes to, set before the capture intent starts so onActivityResult can find
     * the saved file; null until the first capture.
     */
    public String photoPath;

    //工作地区
    public int areaIndex = -1;
    //企业规模
    public int scaleIndex = -1;
    //选择的企业标签
    public List<RecruitJobLabelSubBean> selectedLabels = null;
    //登录信息
    public LoginBean loginUser;
    //资质实体bean
    public RecruitCertificationBean certification;
    //工作地区
    public List<BottomSingItemEntity> workAreaList;
    //企业规模
    public List<BottomSingItemEntity> scaleList;
    //行业
    public List<RecruitJobLabelBean> industryList;

    /**
     * Side in pixels of the square logo preview, a quarter of the screen width (e.g. 1080 / 4 =
     * 270); also the target size for camera photos.
     */
    public int imageSize;

    /**
     * Registers with EventBus here and unregisters in onDestroy; keep the two calls paired so
     * events stop reaching the activity once it is destroyed.
     */
    @Override
    public void setRootView() {

        binding = RecruitBusinessCardBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        //注册eventbus
        EventBus.getDefault().register(this);
    }

    /**
     * Sets up the title bar, reads the stored login user, sizes the preview and wires the
     * listeners. loadData only sends the read request; the form is filled later, when
     * dispatchNetResponse gets the reply.
     */
    @Override
    public void initWidget() {

        super.initWidget();
        //标题
        setTitle(getString(R.string.recruit_bussinesscard_title));
        initTheme();
        setmOnLeftClickListener(new TitleLeftClickListener() {
            @Override
            public void onClick() {
                RecruitBussinessCardInfoActivity.this.onBackPressed();
            }
        });
        setRightTxt("");
        setmOnRightClickListener(new TitleRightClickListener() {

            @Override
            public void onClick(View view) {
                // Opens the certification screen only after a record with a non-empty id has been
                // read; otherwise it shows a toast.
                if (certification != null && !TextTimeUtils.isEmptyOrNull(certification.id))
                    RecruitCertificationInfoNewActivity.startCertificationInfo(mContext, certification.id, certification.licenseNumber,
                            certification.licensePic, certification.comAttestState);
                else MessageUtils.showToastText(mContext, "");
            }
        });
        //企业规模
        scaleList = new ArrayList<>();
        // Starting with empty lists lets the pickers open before the read reply arrives; fillViews
        // later replaces scaleList and refills industryList.
        industryList = new ArrayList<>();

        // May be null when no user is stored, in which case loadCompanyInfo sends no request.
        loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");

        imageSize = BaseApplication.screenWidth / 4;
        binding.licencePicture.getLayoutParams().width = imageSize;
        binding.licencePicture.getLayoutParams().height = imageSize;

        //加载数据
        loadData();
        //工作区域选择
        binding.addressAreaLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                showAreaPicker();
            }
        });
        binding.addressAreaEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAreaPicker();
            }
        });
        //提示弹框
        binding.previewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTipDialog();
            }
        });
        //企业详细地址定位
        binding.detailAddressLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                locateCurrentPosition();
            }
        });
        //行业
        binding.industryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showIndustryPicker();
            }
        });
        binding.industryEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showIndustryPicker();
            }
        });
        //提交
        binding.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitCompany();
            }
        });
        //企业规模
        binding.companySizeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showScalePicker();
            }
        });
        binding.companyEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showScalePicker();
            }
        });
        binding.mainPageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecruitComMainPageActivity.start29(mContext, certification);
            }
        });

        //企业图片
        binding.licencePicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPhotoDialog();
            }
        });
    }

    /**
     * Retry hook for the loading-failure view; it repeats the same company read as the first load.
     */
    @Override
    public void LoadingFarlureClickCallBack() {

        loadCompanyInfo();
    }

    private void initTheme() {

        ViewStyles.applyTransparentBackground(binding.submitButton);
    }

    public final void loadData() {

        loadCompanyInfo();
    }

    /**
     * 加载企业认证信息详情
     */
    public final void loadCompanyInfo() {

        // With no login user, neither the loading state nor the request is started.
        if (loginUser != null) {
            loading();
            RecruiRequestHelper.recruitWorkCompanyRead(this, loginUser.id);
        }
    }
    public BottomMenuDialog photoDialog;

    /**
     * Offers album or camera. Each item starts its flow and then dismisses photoDialog, which is
     * already assigned by then because show() follows create().
     */
    public void showPhotoDialog() {

        photoDialog = new BottomMenuDialog.Builder(this)
                .addItem(getResources().getString(R.string.dialog_item_photo_tag), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectPhoto();
                        photoDialog.dismiss();
                    }
                }).addItem(getResources().getString(R.string.dialog_item_take_photo_tag), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        camera();
                        photoDialog.dismiss();
                    }
                }).create();
        photoDialog.show();
    }

    /**
     * 提交企业认证信息
     */
    public final void submitCompany() {

        // Checks fields in screen order and stops at the first gap with its own toast: name,
        // industry, area, address, contact, phone. The trimmed texts are kept in fields so
        // postCompany can still read them after an upload round trip.
        companyName = binding.companyNameEdit.getText().toString().trim();
        if (TextTimeUtils.isEmptyOrNull(companyName)) {
            AppToast.showShort(mContext, JobPostToasts.fillCompanyName());
            return;
        }
        if (selectedLabels == null || selectedLabels.isEmpty()) {
            AppToast.showShort(mContext, "请选择所属行业");
            return;
        }
        if (areaIndex == -1) {
            AppToast.showShort(mContext, JobPostToasts.selectCompanyRegion());
            return;
        }
        address = binding.detailAddressEdit.getText().toString().trim();
        if (TextTimeUtils.isEmptyOrNull(address)) {
            AppToast.showShort(mContext, JobPostToasts.fillCompanyAddress());
            return;
        }
        contactName = binding.contactsEdit.getText().toString().trim();
        if (TextTimeUtils.isEmptyOrNull(contactName)) {
            AppToast.showShort(mContext, JobPostToasts.enterContactName());
            return;
        }
        mobile = binding.contactsPhoneEdit.getText().toString().trim();
        if (TextTimeUtils.isEmptyOrNull(mobile)) {
            AppToast.showShort(mContext, JobPostToasts.enterContactPhone());
            return;
        }

        //上传图片
        showProgressDialog();
        // Uploads only when no logo URL is held and a local image is pending. Picking a new image
        // clears companyLogo, while fillViews restores the server logo, so an unchanged logo skips
        // the upload. The progress dialog stays open across the upload and is closed by the post
        // reply or an upload failure.
        if (TextTimeUtils.isEmptyOrNull(companyLogo) && !imageItems.isEmpty()) {
            //选中的图片
            ForumPublishContentImgsItem item = imageItems.get(0);
            uploadImage(item.getLocalPic());
        } else {

            postCompany();
        }
    }

    /**
     * Each selected label adds its parentId and its id to two comma lists, and the trailing comma
     * is cut. Labels with parentId 3/id 31 and parentId 3/id 32 give labelIds "3,3" and subIds
     * "31,32"; no labels give empty strings.
     */
    public final void postCompany() {

        StringBuilder sbLabels = new StringBuilder();
        StringBuilder sbSubIds = new StringBuilder();

        if (selectedLabels != null) {
            for (RecruitJobLabelSubBean labelBean : selectedLabels) {
                sbLabels.append(labelBean.parentId).append(",");
                sbSubIds.append(labelBean.id).append(",");
            }
        }

        String labelIds = sbLabels.length() > 0 ? sbLabels.substring(0, sbLabels.length() - 1) : "";
        String subIds = sbSubIds.length() > 0 ? sbSubIds.substring(0, sbSubIds.length() - 1) : "";

        // Type 1 when the read record has no id yet, 2 when it has one; certification is non-null
        // here only after a read reply has been received.
        int type = TextTimeUtils.isEmptyOrNull(certification.id) ? 1 : 2;

        // The area is sent as the chosen item's id and the scale as its list position in text,
        // e.g. the third entry gives "2"; areaIndex is set because submitCompany rejects -1.
        RecruiRequestHelper.recruitJobCompanyPost(this, loginUser.id, certification.id, type, companyName, companyLogo, null, null, null,
                workAreaList.get(areaIndex).id + "", address, contactName, mobile, scaleIndex + "", labelIds, subIds, null, null);
    }

    /**
     * 显示地区选择弹出框
     */
    public void showAreaPicker() {

        // Returns silently until fillViews has built the area list from a read reply.
        if (workAreaList == null || workAreaList.size() == 0) return;

        SingleSelectDialog areaPickerDialog = new SingleSelectDialog(mContext, workAreaList,
                getResources().getString(R.string.recruit_company_address_area), new SingleSelectDialog.ItemSelectListener() {
            @Override
            public void onItemSelected(int index) {
                // Stores the position, not the item; postCompany reads the id from workAreaList at
                // this position.
                areaIndex = index;
                binding.addressAreaEdit.setText(workAreaList.get(index).itemName);
            }
        });
        areaPickerDialog.show();
    }

    public void showTipDialog() {

        CompanyCardDialog dialog = new CompanyCardDialog(mContext);
        dialog.show();
    }

    /**
     * 拍照
     */
    private void camera() {
        // Once permission is granted, it reserves a .png path named by the current time under the
        // image directory and passes it as EXTRA_OUTPUT. The camera app then writes the full image
        // there instead of returning a thumbnail.
        PermissionUtils.requestCameraPermission(this, "", new PermissionUtils.PermissionCallback() {
            @Override
            public void onSuccess() {
                File targetFile = FileUtils2.getImageDir(mContext, false);
                if (targetFile != null) {

                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                    String fileName = System.currentTimeMillis() + ".png";
                    File file = new File(targetFile, fileName);
                    photoPath = file.getPath();
                    // putExtra()第二个参数是一个uri

                    Uri value;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // 通过FileProvider创建一个content类型的Uri

                        value = FileProvider.getUriForFile(mContext, "com.talsara.wodeshaoyang.provider", file);
                    } else {

                        value = Uri.fromFile(file);
                    }
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, value);

                    startActivityForResult(intent, TAKE_PHOTO);
                } else {

                    // A null image directory is treated as no storage being available.
                    AppToast.showShort(mContext, Messages.storageInsufficient());
                }
            }

            @Override
            public void onFailed() {

            }
        });
    }

    //地址定位
    public void locateCurrentPosition() {

        // Asks for location permission, then makes one location request; the progress dialog
        // opened here is closed in both Success and Error.
        PermissionUtils.requestLocationPermission(RecruitBussinessCardInfoActivity.this, 1, "获取您的当前位置以便于为您推荐周边生活服务", new PermissionUtils.PermissionCallback() {
            @Override
            public void onSuccess() {
                showProgressDialog("正在获取位置");
                LocationUtils.requestLocation(RecruitBussinessCardInfoActivity.this.mContext, new LocationUtils.LocationCallback() {
                    @Override
                    public void Success(TencentLocation location) {
                        cancelProgressDialog();
                        // Only the location's name goes into the detail-address field, with null
                        // turned into an empty string; the chosen area is left unchanged.
                        String address = location.getName() == null ? "" : location.getName();
                        binding.detailAddressEdit.setText(address);
                    }

                    @Override
                    public void Error() {
                        cancelProgressDialog();
                        MessageUtils.showToastText(RecruitBussinessCardInfoActivity.this.mContext, "");
                    }
                });
            }

            @Override
            public void onFailed() {

            }
        });
    }

    /**
     * 显示企业行业选择菜单
     */
    public void showIndustryPicker() {

        // industryList is created in initWidget, so only emptiness is checked; it stays empty
        // until a read reply carries industries.
        if (industryList.size() == 0) return;

        RecruitJobLabelDialog dialog = new RecruitJobLabelDialog(mContext, industryList,
                new RecruitJobLabelDialog.OnJobLabelSelectListener() {
                    @Override
                    public void onJobLabelsSelected(List selected) {
                        // The dialog's raw List is stored as the selection; refreshLabelText shows
                        // it, and postCompany turns it into id strings.
                        selectedLabels = selected;
                        refreshLabelText();
                    }
                }, 3);
        dialog.show();
    }

    /**
     * 显示选择规模弹出框
     */
    public void showScalePicker() {

        // The chosen position becomes the scale value that postCompany sends; scaleList is empty
        // until fillViews replaces it.
        SingleSelectDialog dialog = new SingleSelectDialog(mContext, scaleList,
                getString(R.string.recruit_company_size), new SingleSelectDialog.ItemSelectListener() {
            @Override
            public void onItemSelected(int index) {
                scaleIndex = index;
                binding.companyEdit.setText(scaleList.get(index).itemName);
            }
        });
        dialog.show();
    }

    /**
     * Handles one camera result. It clears companyLogo so the next submit uploads, reads the
     * image's pixel size, builds the upload and thumbnail names, then shows the local file in the
     * preview.
     */
    private void resultForImages(LocalImageHelper.LocalFile localFile) {

        if (localFile == null)
            return;

        this.companyLogo = null;
        //拍照得到的图片
        ForumPublishContentImgsItem item = new ForumPublishContentImgsItem();
        item.setLocalPic(localFile.getOriginalUri());
        item.setLocalthbPic(localFile.getThumbnailUri());

        // inJustDecodeBounds makes decodeFile fill only outWidth and outHeight without allocating
        // pixels.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(localFile.getOriginalUri(), options);
        item.setPw(options.outWidth);
        item.setPh(options.outHeight);

        String photoname = GifUtils.getFileName(localFile.getOriginalUri());
        // Position 0 and the image size are part of the built name; when no user is stored, a
        // fixed id is used in place of the user id.
        String outPicName = AppHelper.buildImagePath(0, loginUser != null ? loginUser.id : "1001", photoname, options.outWidth, options.outHeight);
        item.setPic(outPicName);
        item.setThbpic(AppHelper.toThumbnailName(outPicName));

        // Inserting at 0 and trimming index 1 leaves only the newest image when the list held at
        // most one before.
        imageItems.add(0, item);
        if (imageItems.size() > 1) imageItems.remove(1);

        imageLoader.loadImageAdaptive(binding.licencePicture, item.getLocalPic());
    }

    /**
     * 选择手机相册
     */
    private void selectPhoto() {

        // Asks for album permission, then shows a picker; the chosen files go to the List overload
        // of resultForImages.
        PermissionUtils.requestAlbumPermission(this, "上传图片需要您授权系统相册权限", new PermissionUtils.PermissionCallback() {
            @Override
            public void onSuccess() {
                PhotoSelectDialog dialog = new PhotoSelectDialog(mContext, 1, new PhotoSelectDialog.SelectCallback() {
                    @Override
                    public void onGetSuccess(List localFiles) {
                        resultForImages(localFiles);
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
     * List version for album picks: it runs the same steps for each file as the single version and
     * passes the loop index as the image position.
     */
    private void resultForImages(List<LocalImageHelper.LocalFile> localFiles) {

        if (localFiles == null || localFiles.isEmpty())
            return;

        this.companyLogo = null;
        for (int i = 0; i < localFiles.size(); i++) {
            //选中的图片
            ForumPublishContentImgsItem item;
            LocalImageHelper.LocalFile localFile = localFiles.get(i);

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(localFile.getOriginalUri(), options);

            item = new ForumPublishContentImgsItem();
            item.setLocalPic(localFile.getOriginalUri());
            item.setLocalthbPic(localFile.getThumbnailUri());
            item.setPw(options.outWidth);
            item.setPh(options.outHeight);

            String photoname = GifUtils.getFileName(localFile
                    .getOriginalUri());

            String outPicName = AppHelper.buildImagePath(i, loginUser != null ? loginUser.id : "1001", photoname, options.outWidth, options.outHeight);
            item.setPic(outPicName);
            item.setThbpic(AppHelper.toThumbnailName(outPicName));

            // Each file is inserted at the front, so the last file in the loop ends up at index 0.
            imageItems.add(0, item);
        }
        // With one picked file and at most one earlier entry, this leaves only the new file.
        if (imageItems.size() > 1) imageItems.remove(1);

        imageLoader.loadImageAdaptive(binding.licencePicture, imageItems.get(0).getLocalPic());
    }

    /**
     * Sets this activity as the uploader's callback, then sends the file as the "Filedata" part
     * with the app id and the "nocheck" flag. Results come back later through onUploadSucced,
     * onUploadError or onUploadFailed.
     */
    private void uploadImage(String path) {
        ImageUploader uploader = ImageUploader.getInstance();
        uploader.setCallback(this);
        Map<String, String> params = new HashMap<>();
        String mAppIdAndroid = String.valueOf(ServerIds.appIdA);
        String secKey = "";
        String isDo = "nocheck";

        params.put("account_id", mAppIdAndroid);
        params.put("", secKey);
        params.put("check", isDo);

        uploader.uploadFile(path, "Filedata", UploadPaths.getUploadUrl(), params, false);
    }

    /**
     * Set by submitCompany from trimmed input and read by postCompany, possibly after an upload
     * finishes; the read reply fills the edit texts, not these fields.
     */
    public String companyName, address, contactName, mobile;

    /**
     * 企业认证信息事件接收
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecruitMethodEvent(KeyedObject eventData) {

        // Only code 1052695 is handled; any other code is ignored. A match reloads the company
        // record under a progress dialog, which the read reply closes.
        if (eventData == null) return;

        switch (eventData.code) {
            case 1052695:
                //刷新企业信息
                showProgressDialog();
                RecruiRequestHelper.recruitWorkCompanyRead(RecruitBussinessCardInfoActivity.this, loginUser.id);
                break;
        }
    }

    /**
     * 认证状态订阅信息接收
     */
    // This event is invoked on the UI thread.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecruitBuyEvent(CodeData code) {
        // Same reload as onRecruitMethodEvent, triggered by CodeData code 1118230.
        if(code==null) return;
        switch(code.code){
            case 1118230:
                showProgressDialog();
                RecruiRequestHelper.recruitWorkCompanyRead(RecruitBussinessCardInfoActivity.this, loginUser.id);
                break;
        }
    }


    /**
     * Handles replies after the base class. For the read (593939), "500" stores the record and
     * fills the form, "-1" shows the network message, and other codes show the reply text or a
     * default failure. For the post (593938), "500" broadcasts and closes the screen.
     */
    @Override
    public void dispatchNetResponse(String code, int requestType,
                                    String error_code, Object JsonObject) {

        super.dispatchNetResponse(code, requestType, error_code, JsonObject);

        switch (requestType) {
            //获取企业信息
            case 593939:
                cancelProgressDialog();
                if (code.equals("500")) {

                    loadSuccess();
                    certification = (RecruitCertificationBean) JsonObject;
                    fillViews();
                } else if (code.equals("-1")) {
                    loadFailure(Messages.loadFailedCheckNetwork());
                } else {

                    if(JsonObject!=null)
                    loadFailure(JsonObject.toString());
                    else loadFailure();
                }

                break;
            case 593938:
                cancelProgressDialog();
                if (code.equals("500")) {

                    //企业信息提交成功
                    RecruitCompanyCommitResultBean bean = (RecruitCompanyCommitResultBean) JsonObject;
                    // Posted before finish() so subscribers get code 1052721 with the new company
                    // id; note stays unset when the reply bean is null.
                    KeyedObject eventData = new KeyedObject(null, 1052721);
                    if (bean != null) eventData.note = bean.companyId;
                    EventBus.getDefault().post(eventData);
                    AppToast.showShort(mContext, "");
                    finish();
                } else if (code.equals("-1")) {
                    AppToast.showShort(mContext, Messages.loadFailedCheckNetwork());
                } else {
                   AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), JsonObject);
                }
                break;

        }
    }

    /**
     * Rebuilds the picker lists from the record and preselects the saved values. Text fields are
     * overwritten only when the record has a non-empty value, so empty server fields keep whatever
     * is already on screen.
     */
    private void fillViews() {

        if (certification == null) return;
        /**
         * 地区选择
         */
        //工作地区
        workAreaList = RecruitListHelper.buildNonZeroAreaItems(certification.workarealist);

        //企业规模
        scaleList = RecruitListHelper.buildIndexItems(certification.scalelist);

        // Matches each saved area entry by comparing its i value with the item id as text. The
        // break only leaves the inner loop, so with several saved entries the last match sets
        // areaIndex; e.g. with saved ids 4 then 7, it ends at the position of 7.
        if (certification.workarea != null && certification.workarea.size() > 0) {

            for (int j = 0; j < certification.workarea.size(); j++) {

                for (int i = 0; i < workAreaList.size(); i++) {

                    if (certification.workarea.get(j).i.equals(workAreaList.get(i).id + "")) {
                        areaIndex = i;
                        binding.addressAreaEdit.setText(workAreaList.get(i).itemName);
                        break;
                    }
                }
            }
        }
        /**
         * 企业规模
         */
        if (!TextTimeUtils.isEmptyOrNull(certification.scale)) {

            // Size matches by display text, not by id; the match is marked isCheck and its
            // position is kept for postCompany.
            for (int i = 0; i < scaleList.size(); i++) {

                if (scaleList.get(i).itemName.equals(certification.scale)) {

                    scaleIndex = i;
                    scaleList.get(i).isCheck = true;
                    binding.companyEdit.setText(scaleList.get(scaleIndex).itemName);
                    break;
                }
            }
        }
        /**
         * 企业所属行业
         */
        if (certification.industrylist != null && certification.industrylist.size() > 0) {

            // industryList is refilled and then replaced by the helper's filtered list, which the
            // industry picker uses from then on.
            industryList.clear();
            industryList.addAll(certification.industrylist);

            industryList = RecruitListHelper.filterLabelsWithSubs(industryList);

            // Rebuilds the selection from the sub-labels flagged selected == 1, replacing any
            // earlier choice; parents whose subs are null are skipped.
            selectedLabels = new ArrayList<>();
            for (RecruitJobLabelBean labelBean : industryList) {

                if (labelBean.subs == null) continue;
                for (RecruitJobLabelSubBean labelSubBean : labelBean.subs) {

                    if (labelSubBean.selected == 1) {

                        selectedLabels.add(labelSubBean);
                    }
                }
            }
            refreshLabelText();
        }

        if (!TextTimeUtils.isEmptyOrNull(certification.companyName))
            binding.companyNameEdit.setText(certification.companyName);
        if (!TextTimeUtils.isEmptyOrNull(certification.address))
            binding.detailAddressEdit.setText(certification.address);
        if (!TextTimeUtils.isEmptyOrNull(certification.contactname))
            binding.contactsEdit.setText(certification.contactname);
        if (!TextTimeUtils.isEmptyOrNull(certification.mobile))
            binding.contactsPhoneEdit.setText(certification.mobile);
        // Holding the server logo URL in companyLogo makes submitCompany skip the upload unless a
        // new image is picked later.
        if (!TextTimeUtils.isEmptyOrNull(certification.companyLogo)) {
            imageLoader.loadImageAdaptive(binding.licencePicture, certification.companyLogo);
            companyLogo = certification.companyLogo;
        }
    }

    /**
     * 刷新
     */
    public final void refreshLabelText() {

        // Joins the position names, each followed by a space; two labels "A" and "B" give "A B "
        // with a trailing space.
        if (selectedLabels == null) return;
        StringBuilder sb = new StringBuilder();
        for (RecruitJobLabelSubBean labelBean : selectedLabels) {

            sb.append(labelBean.positionName).append(" ");
        }
        binding.industryEdit.setText(sb.toString());
    }


    /**
     * Only a URL containing "upload" counts as success: it becomes companyLogo and the post
     * follows at once. Any other string closes the progress dialog with a failure toast.
     */
    @Override
    public void onUploadSucced(String url) {

        if (url.contains("upload")) {

            companyLogo = url;
            postCompany();
        } else {
            cancelProgressDialog();
            AppToast.showShort(mContext, CommonToasts.mineSelfUploadFail());
        }
    }

    /**
     * Progress callbacks are left empty; the progress dialog from submitCompany is the only
     * feedback during upload.
     */
    @Override
    public void initUpload(int total) {
    }

    @Override
    public void onUploadProcess(int uploadSize) {
    }

    /**
     * Both failure callbacks close the progress dialog and leave companyLogo empty, so the next
     * submit tries the upload again.
     */
    @Override
    public void onUploadError(String error) {
        cancelProgressDialog();
        AppToast.showShort(mContext, CommonToasts.mineSelfUploadFail());
    }

    @Override
    public void onUploadFailed(int reasoncode) {
        cancelProgressDialog();
        AppToast.showShort(mContext, CommonToasts.mineSelfUploadFail());
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful camera capture is handled, and only when photoPath was set. The saved
        // file is converted with the preview size as target and passed to resultForImages.
        if (resultCode == RESULT_OK) {
            if (requestCode == TAKE_PHOTO) {
                if (photoPath == null) return;
                IntPair targetSize = new IntPair();
                targetSize.setSecond(imageSize);
                targetSize.setFirst(imageSize);
                resultForImages(BitmapUtils.toLocalFile(photoPath, targetSize));
            }
        }
    }

    @Override
    public void onBackPressed() {

        softHideDimmiss();
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //注销eventbus事件
        EventBus.getDefault().unregister(this);
    }

    // 打开企业名片页面
    public static void start27(Context c) {
        ActivityLauncher.startActivityClearTop(c,RecruitBussinessCardInfoActivity.class);
    }
}
