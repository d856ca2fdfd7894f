/*
 * Runs a form for a business registration number and a business licence picture. Callers open it
 * through startCertificationInfo, whose extras fill the fields and choose between an editable form
 * and a locked status banner. On submit, the entered text is checked first. If the picture is not
 * yet on the server, it is uploaded through the shared ImageUploader, and the upload callbacks
 * then post the certification. The network reply is handled in dispatchNetResponse. The fields
 * images and uploadedUrl carry the picture state between picking, uploading and posting: choosing
 * a new picture clears uploadedUrl, which forces a fresh upload.
 */
package com.talsara.wodeshaoyang.activity.recruit;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.FileProvider;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.KeFuActivity;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.forum.ForumPublishContentImgsItem;
import com.talsara.wodeshaoyang.data.helper.LocalImageHelper;
import com.talsara.wodeshaoyang.data.helper.RecruiRequestHelper;

import app.binding.RecruitCertificationInfoBinding;
import bus.EventHub;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.config.ServerIds;
import app.dialog.BottomMenuDialog;
import app.dialog.PhotoSelectDialog;
import app.event.KeyedObject;
import file.FileUtils2;
import app.image.IntPair;
import app.image2.ImageLoader;
import app.map.MessageUtils;
import app.strings.CommonToasts;
import app.strings.JobPostToasts;
import app.strings.Messages;
import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.BitmapUtils;
import app.util.GifUtils;
import util.ImageUploader;
import app.util.PermissionUtils;
import app.util.UploadPaths;
import app.util.ViewStyles;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RecruitCertificationInfoNewActivity extends BaseTitleBarActivity2 implements ImageUploader.UploadListener {
    public RecruitCertificationInfoBinding binding;
    public String certId;
    /**
     * Value 0 gives an editable form with a submit button. Values 1, 2 and any other value lock
     * the inputs and show a status banner.
     */
    public int certType;
    public int imageSize;
    public ImageLoader imageLoader = ImageLoader.getInstance();
    public String licenseNumber;
    public String licensePic;
    /**
     * Path of the camera output file. It is set before the capture intent starts and read back in
     * onActivityResult.
     */
    public String localPath;
    public BottomMenuDialog photoDialog;
    public LoginBean loginUser = null;
    /**
     * Newest picked picture sits at index 0. Each picking path removes index 1 after inserting,
     * which trims a one-item list back to one item.
     */
    public List<ForumPublishContentImgsItem> images = new ArrayList();
    /**
     * Set in submit from the trimmed registration-number field and sent by postCertification.
     */
    public String companyName;
    /**
     * When non-null, the picture is treated as already on the server and submit skips the upload.
     * It starts from licensePic, is cleared whenever a new picture is picked, and is set by
     * onUploadSucced.
     */
    public String uploadedUrl = null;

    /**
     * These bundle keys must match, letter for letter, the keys read back in initWidget.
     */
    public static void startCertificationInfo(Context activity, String certId, String licenseNumber, String licensePic, int certType) {
        Bundle bundle = new Bundle();
        bundle.putInt("certfification_type", certType);
        bundle.putString("certfification_id", certId);
        bundle.putString("certfification_license", licenseNumber);
        bundle.putString("certfification_license_pic", licensePic);
        ActivityLauncher.startActivityWithBundle(activity, RecruitCertificationInfoNewActivity.class, bundle);
    }

    private void initTheme() {
        int dpToPx = NavigationBarUtils.dpToPx(this, 10.0f);
        ViewStyles.applyBackgroundPaddedRadius(this.binding.certificationSubmitBtnTv, 0, dpToPx, 0, dpToPx);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle(getString(R.string.recruit_compay_auth_title));
        setmOnLeftClickListener(new BaseTitleBarActivity2.TitleLeftClickListener() {
            @Override
            public void onClick() {
                RecruitCertificationInfoNewActivity.this.onBackPressed();
            }
        });
        initTheme();
        // A missing extra defaults to 0, which refreshStatusView treats as the editable state.
        this.certType = getIntent().getIntExtra("certfification_type", 0);
        this.certId = getIntent().getStringExtra("certfification_id");
        this.licenseNumber = getIntent().getStringExtra("certfification_license");
        this.licensePic = getIntent().getStringExtra("certfification_license_pic");
        // The stored user's id is sent by postCertification and built into the server image paths.
        this.loginUser = (LoginBean) this.mUserPreference.n("APP_USER_KEY");
        // Must follow the extras reads above, because it uses licenseNumber, licensePic and
        // certType.
        loadExistingData();
        this.binding.certificationSubmitBtnTv.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecruitCertificationInfoNewActivity.this.submit();
            }
        });
        this.binding.businessLicencePictureIv.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecruitCertificationInfoNewActivity.this.showPhotoChooser();
            }
        });
    }

    /**
     * For certType 0 the right-hand text opens KeFuActivity with clear-top. For any other type it
     * shows the submit button, hides the banner and re-enables the inputs, so a reviewed
     * submission can be edited and sent again. certType is read at click time, not when the
     * listener is attached.
     */
    private void setupServiceButton() {
        this.binding.remindRightTv.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (RecruitCertificationInfoNewActivity.this.certType == 0) {
                    ActivityLauncher.startActivityClearTop(RecruitCertificationInfoNewActivity.this.mContext, KeFuActivity.class);
                    return;
                }
                RecruitCertificationInfoNewActivity.this.binding.certificationSubmitBtnTv.setVisibility(View.VISIBLE);
                RecruitCertificationInfoNewActivity.this.binding.remindLayout.setVisibility(View.GONE);
                RecruitCertificationInfoNewActivity.this.enableInputs();
            }
        });
    }

    /**
     * A non-empty licensePic is copied into uploadedUrl, so submitting an untouched form posts the
     * existing picture without uploading it again.
     */
    private void loadExistingData() {
        if (!TextTimeUtils.isEmptyOrNull(this.licenseNumber)) {
            this.binding.businessNumRegitEdit.setText(this.licenseNumber);
        }
        if (!TextTimeUtils.isEmptyOrNull(this.licensePic)) {
            this.binding.businessLicencePictureDefault.setVisibility(View.GONE);
            this.imageLoader.loadImageAdaptive(this.binding.businessLicencePictureIv, this.licensePic);
            this.uploadedUrl = this.licensePic;
        } else {
            this.binding.businessLicencePictureDefault.setVisibility(View.VISIBLE);
        }
        refreshStatusView();
    }

    // Shows the status banner matching the certification type
    private void refreshStatusView() {
        // These defaults hold for every branch. Only the certType 0 branch turns the submit button
        // back on and enables the inputs. Example: for certType 2 the inputs stay disabled, the
        // state label gets the green_15 background and the right-hand text stays visible, so
        // tapping it unlocks the form through setupServiceButton.
        this.binding.remindLayout.setVisibility(View.VISIBLE);
        this.binding.certificationSubmitBtnTv.setVisibility(View.GONE);
        int i = this.certType;
        if (i == 0) {
            enableInputs();
            this.binding.certificationSubmitBtnTv.setVisibility(View.VISIBLE);
            this.binding.remindTv.setText("");
            this.binding.remindStateTv.setVisibility(View.GONE);
            this.binding.remindStateTv.setBackgroundColor(this.mContext.getResources().getColor(R.color.base_txt_three_color));
            this.binding.remindRightTv.setVisibility(View.VISIBLE);
            this.binding.remindRightTv.setText("");
        } else if (i == 1) {
            disableInputs();
            this.binding.remindTv.setText("您的资料正在");
            this.binding.remindStateTv.setText("");
            this.binding.remindStateTv.setBackgroundColor(this.mContext.getResources().getColor(R.color.base_txt_three_color));
            this.binding.remindRightTv.setVisibility(View.GONE);
        } else if (i == 2) {
            disableInputs();
            this.binding.remindTv.setText("您的资料审核");
            this.binding.remindStateTv.setText("");
            this.binding.remindStateTv.setBackgroundColor(this.mContext.getResources().getColor(R.color.green_15));
            this.binding.remindRightTv.setVisibility(View.VISIBLE);
            this.binding.remindRightTv.setText("");
        } else {
            disableInputs();
            this.binding.remindTv.setText("您的资料审核");
            this.binding.remindStateTv.setText("");
            this.binding.remindStateTv.setBackgroundColor(this.mContext.getResources().getColor(R.color.base_txt_three_color));
            this.binding.remindRightTv.setVisibility(View.VISIBLE);
            this.binding.remindRightTv.setText("");
        }
        setupServiceButton();
    }

    private void disableInputs() {
        setInputsEnabled(false);
    }

    private void enableInputs() {
        setInputsEnabled(true);
    }

    /**
     * Disabling the picture view also stops its click listener from opening showPhotoChooser,
     * because a disabled Android view does not deliver clicks.
     */
    private void setInputsEnabled(boolean z) {
        this.binding.businessNumRegitEdit.setEnabled(z);
        this.binding.businessLicencePictureIv.setEnabled(z);
    }

    /**
     * Checks run in order: the text must be non-empty, and then a picture must exist either in
     * images or in uploadedUrl. The progress dialog opens before either the upload or the direct
     * post, and each later outcome path is responsible for closing it.
     */
    private void submit() {
        String trim = this.binding.businessNumRegitEdit.getText().toString().trim();
        this.companyName = trim;
        if (TextTimeUtils.isEmptyOrNull(trim)) {
            AppToast.showShort(this.mContext, JobPostToasts.fillWorkerNumber());
        } else if (this.images.size() == 0 && TextTimeUtils.isEmptyOrNull(this.uploadedUrl)) {
            AppToast.showShort(this.mContext, JobPostToasts.selectBusinessLicense());
        } else {
            showProgressDialog();
            if (TextTimeUtils.isEmptyOrNull(this.uploadedUrl)) {
                // images cannot be empty here, because the branch above already rejected the case
                // where images is empty and uploadedUrl is empty.
                uploadImage(this.images.get(0).getLocalPic());
            } else {
                postCertification();
            }
        }
    }

    private void postCertification() {
        // Beyond the logged-in user id and the fixed 4, only certId, companyName and uploadedUrl
        // carry values; every other argument is null.
        RecruiRequestHelper.recruitJobCompanyPost(this, this.loginUser.id, this.certId, 4, null, null, null, this.companyName, this.uploadedUrl, null, null, null, null, null, null, null, null, null);
    }

    private void uploadImage(String url) {
        ImageUploader imageUploader2 = ImageUploader.getInstance();
        // The listener is registered on the shared singleton before the upload starts, so the
        // result reaches the onUpload callbacks of this activity.
        imageUploader2.setListener(this);
        HashMap hashMap = new HashMap();
        hashMap.put("account_id", String.valueOf(ServerIds.appIdA));
        hashMap.put("", "");
        hashMap.put("check", "nocheck");
        // The local file is sent as the multipart field Filedata together with the extra
        // parameters in the map.
        imageUploader2.uploadFile(url, "Filedata", UploadPaths.getUploadUrl(), hashMap, false);
    }

    /**
     * Once the camera permission is granted, a new .png named after the current time in
     * milliseconds is reserved in the image directory. Its path is stored in localPath before the
     * capture activity starts.
     */
    private void camera() {
        PermissionUtils.requestCameraPermission(this, "", new PermissionUtils.PermissionCallback() {
            @Override
            public void onSuccess() {
                File dir = FileUtils2.getImageDir(RecruitCertificationInfoNewActivity.this.mContext, false);
                if (dir != null) {
                    Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                    File file = new File(dir, System.currentTimeMillis() + ".png");
                    RecruitCertificationInfoNewActivity.this.localPath = file.getPath();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Uri uriForFile = FileProvider.getUriForFile(RecruitCertificationInfoNewActivity.this.mContext, "com.talsara.wodeshaoyang.provider", file);
                        intent.putExtra("output", uriForFile);
                    } else {
                        intent.putExtra("output", Uri.fromFile(file));
                    }
                    // Request code 1001 is the one onActivityResult matches.
                    RecruitCertificationInfoNewActivity.this.startActivityForResult(intent, 1001);
                    return;
                }
                // A null directory means no output file can be made, so the capture is not
                // started.
                AppToast.showShort(RecruitCertificationInfoNewActivity.this.mContext, Messages.storageInsufficient());
            }

            @Override
            public void onFailed() {
            }
        });
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // 1001: photo taken with the camera
        if (i2 == -1 && i == 1001) {
            if (this.localPath == null) {
                return;
            }
            IntPair intPair = new IntPair();
            intPair.setSecond(this.imageSize);
            intPair.setFirst(this.imageSize);
            // The decoded file goes through the single-file overload, which ignores a null result.
            resultForImages(BitmapUtils.decodeLocalFile(this.localPath, intPair));
        }
    }

    private void selectPhoto() {
        PermissionUtils.requestAlbumPermission(this, "上传图片需要您授权系统相册权限", new PermissionUtils.PermissionCallback() {
            @Override
            public void onSuccess() {
                new PhotoSelectDialog(RecruitCertificationInfoNewActivity.this.mContext, 1, new PhotoSelectDialog.SelectCallback() {
                    @Override
                    public void onGetSuccess(List list) {
                        RecruitCertificationInfoNewActivity.this.resultForImages(list);
                    }
                }).show();
            }

            @Override
            public void onFailed() {
            }
        });
    }

    /**
     * The dialog is kept in photoDialog so each item handler can dismiss it after starting the
     * album picker or the camera.
     */
    public void showPhotoChooser() {
        BottomMenuDialog create = new BottomMenuDialog.Builder(this).addItem(getResources().getString(R.string.dialog_item_photo_tag), new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecruitCertificationInfoNewActivity.this.selectPhoto();
                RecruitCertificationInfoNewActivity.this.photoDialog.dismiss();
            }
        }).addItem(getResources().getString(R.string.dialog_item_take_photo_tag), new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecruitCertificationInfoNewActivity.this.camera();
                RecruitCertificationInfoNewActivity.this.photoDialog.dismiss();
            }
        }).create();
        this.photoDialog = create;
        create.show();
    }

    /**
     * Picking a new picture clears uploadedUrl so that the next submit uploads it. Decoding with
     * inJustDecodeBounds reads only the width and height, without allocating a bitmap. Those
     * sizes, the user id (or the literal fallback when no user is stored) and the file suffix are
     * used to build the server path and its thumbnail name.
     */
    private void resultForImages(LocalImageHelper.LocalFile localFile) {
        if (localFile == null) {
            return;
        }
        this.uploadedUrl = null;
        ForumPublishContentImgsItem forumPublishContentImgsItem = new ForumPublishContentImgsItem();
        forumPublishContentImgsItem.setLocalPic(localFile.getOriginalUri());
        forumPublishContentImgsItem.setLocalthbPic(localFile.getThumbnailUri());
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(localFile.getOriginalUri(), options);
        forumPublishContentImgsItem.setPw(options.outWidth);
        forumPublishContentImgsItem.setPh(options.outHeight);
        LoginBean loginBean = this.loginUser;
        String generateServerImagePath = AppHelper.buildImagePath(0, loginBean != null ? loginBean.id : "1001", GifUtils.getSuffix(localFile.getOriginalUri()), options.outWidth, options.outHeight);
        forumPublishContentImgsItem.setPic(generateServerImagePath);
        forumPublishContentImgsItem.setThbpic(AppHelper.toThumbnailName(generateServerImagePath));
        // Example: with images holding [old], inserting gives [new, old], and remove(1) leaves
        // [new].
        this.images.add(0, forumPublishContentImgsItem);
        if (this.images.size() > 1) {
            this.images.remove(1);
        }
        this.imageLoader.loadImageAdaptive(this.binding.businessLicencePictureIv, forumPublishContentImgsItem.getLocalPic());
        this.binding.businessLicencePictureDefault.setVisibility(View.GONE);
    }

    /**
     * Same steps as the single-file overload, except that the loop index is passed to
     * buildImagePath. Every entry is inserted at the front, so the last list element ends up at
     * index 0, and that element is the one previewed.
     */
    private void resultForImages(List list) {
        if (list != null && !list.isEmpty()) {
            this.uploadedUrl = null;
            for (int i = 0; i < list.size(); i++) {
                LocalImageHelper.LocalFile localFile = (LocalImageHelper.LocalFile) list.get(i);
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(localFile.getOriginalUri(), options);
                ForumPublishContentImgsItem forumPublishContentImgsItem = new ForumPublishContentImgsItem();
                forumPublishContentImgsItem.setLocalPic(localFile.getOriginalUri());
                forumPublishContentImgsItem.setLocalthbPic(localFile.getThumbnailUri());
                forumPublishContentImgsItem.setPw(options.outWidth);
                forumPublishContentImgsItem.setPh(options.outHeight);
                LoginBean loginBean = this.loginUser;
                String generateServerImagePath = AppHelper.buildImagePath(i, loginBean != null ? loginBean.id : "1001", GifUtils.getSuffix(localFile.getOriginalUri()), options.outWidth, options.outHeight);
                forumPublishContentImgsItem.setPic(generateServerImagePath);
                forumPublishContentImgsItem.setThbpic(AppHelper.toThumbnailName(generateServerImagePath));
                this.images.add(0, forumPublishContentImgsItem);
            }
            // Trace for a one-item list and one earlier picture: [old] becomes [new, old], and
            // then [new].
            if (this.images.size() > 1) {
                this.images.remove(1);
            }
            this.imageLoader.loadImageAdaptive(this.binding.businessLicencePictureIv, this.images.get(0).getLocalPic());
            this.binding.businessLicencePictureDefault.setVisibility(View.GONE);
        }
    }

    @Override
    public void onUploadProcess(int i) {
    }

    @Override
    public void initUpload(int i) {
    }

    /**
     * A returned string is accepted only if it contains upload. In that case it becomes
     * uploadedUrl and the post follows, with the progress dialog still open. Any other string
     * closes the dialog and shows the failure toast.
     */
    @Override
    public void onUploadSucced(String str) {
        if (str.contains("upload")) {
            this.uploadedUrl = str;
            postCertification();
            return;
        }
        cancelProgressDialog();
        AppToast.showShort(this.mContext, CommonToasts.mineSelfUploadFail());
    }

    @Override
    public void onUploadFailed(int i) {
        // uploadedUrl stays null after a failure, so the next submit retries the upload.
        cancelProgressDialog();
        AppToast.showShort(this.mContext, CommonToasts.mineSelfUploadFail());
    }

    @Override
    public void onUploadError(String str) {
        cancelProgressDialog();
        AppToast.showShort(this.mContext, CommonToasts.mineSelfUploadFail());
    }

    @Override
    public void LoadingFarlureClickCallBack() {
    }

    @Override
    public void dispatchNetResponse(String info, int responseTag, String json, Object obj) {
        super.dispatchNetResponse(info, responseTag, json, obj);
        if (responseTag != 593938) {
            return;
        }
        cancelProgressDialog();
        if (info.equals("500")) {
            EventHub.getDefault().post(new KeyedObject(null, 1052695));
            MessageUtils.showToastText(this.mContext, "");
            finish();
        } else if (info.equals("-1")) {
            AppToast.showShort(this.mContext, Messages.loadFailedCheckNetwork());
        } else {
            AppHelper.showToastOrFallback(this.mContext, Messages.operationFailed(), obj);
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
    }

    @Override
    public void setRootView() {
        RecruitCertificationInfoBinding inflate = RecruitCertificationInfoBinding.inflate(getLayoutInflater());
        this.binding = inflate;
        setContentView(inflate.getRoot());
    }
}
