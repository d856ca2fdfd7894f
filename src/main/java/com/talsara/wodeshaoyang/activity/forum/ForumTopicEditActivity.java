/*
 * Lets the user change a forum topic's description and cover picture and submit the change. A
 * cover can come from a preset photo list, the album or the camera. Album and camera images must
 * pass a size check and a crop to 640x340, and the cropped path is kept in pickedPicturePath. On
 * confirm the user must log in first. A local picture is then uploaded and the returned name is
 * submitted, while an http path or the topic's existing picture is submitted directly.
 * sendTopicEdit writes the new values into topicInfo, and a successful response returns that
 * object to the caller under "obj".
 */
package com.talsara.wodeshaoyang.activity.forum;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.FileProvider;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.CropImgActivity;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.forum.ForumTopicBaseInfoEntity;
import com.talsara.wodeshaoyang.data.helper.ForumRequestHelper;
import com.talsara.wodeshaoyang.data.helper.LocalImageHelper;

import app.callback.LoginCallback;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.config.ServerIds;
import app.binding.TopicEditBinding;
import app.dialog.BottomMenuDialog;
import app.dialog.PhotoSelectDialog;
import app.image2.ImageLoader;
import storage.FileUtils2;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.AppToast;
import util.ImageUploader;
import app.util.PermissionUtils;
import app.util.UploadPaths;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 话题编辑
 */
public class ForumTopicEditActivity extends BaseTitleBarActivity2 {

    /**
     * Logged-in user, read in initData and replaced by the login callback on confirm; its id is
     * sent with each edit.
     */
    public LoginBean currentUser;

    /**
     * Starts the editor for a result. The entity under "topicobj" is read back in initData, and on
     * success the caller gets the edited entity under "obj".
     */
    public static void launch(Activity act, ForumTopicBaseInfoEntity entity, int requestCode) {
        Intent intent = new Intent(act, ForumTopicEditActivity.class);
        intent.putExtra("topicobj", entity);
        act.startActivityForResult(intent, requestCode);
    }

    public TopicEditBinding binding;

    public ForumTopicBaseInfoEntity topicInfo;

    @Override
    public void initData() {
        super.initData();
        // topicInfo must be non-null, because refreshTopicView and every submit path dereference
        // it.
        topicInfo = (ForumTopicBaseInfoEntity) getIntent().getSerializableExtra("topicobj");
        currentUser = mAppcation.getLoginBean();
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initTitleBar();
        refreshTopicView();
        binding.topicEditBgIconLayout.setOnClickListener(v -> triggerAddPicPop(ForumTopicEditActivity.this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so the previously shown picture and pickedPicturePath
        // stay as they were.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // Result of cropImage: the cropped file becomes the picked picture. An empty path
            // keeps the earlier pick and only shows an error toast.
            case 1004: {
                // 裁切照片后的结果
                String filepath = data.getStringExtra("RESULT_DATA_FILEPATH");
                if (!TextTimeUtils.isEmptyOrNull(filepath)) {
                    pickedPicturePath = filepath;
                    ImageLoader.getInstance().loadImageAdaptive(binding.topicEditBgIcon, filepath);
                } else {
                    AppToast.showShort(mContext, Messages.selfUpdatePathError());
                }
                break;
            }
            // Camera result: the photo was written to cameraFilePath, possibly restored after the
            // activity was recreated, so that path goes to the crop step and the intent data is
            // not read.
            case 1001: {
                // 从相机拍照
                if (cameraFilePath == null) {
                    return;
                }
                cropImage(cameraFilePath);
                break;
            }
            // Preset photo chosen in ForumTopicThemePhotosActivity. It is shown without cropping,
            // and if it starts with http the submit step sends it without uploading.
            case 1005: {
                // 从作品中选择
                pickedPicturePath = data.getStringExtra("RESULT_DATA");
                ImageLoader.getInstance().loadImageAdaptive(binding.topicEditBgIcon, pickedPicturePath);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void dispatchNetResponse(String status, int reqId, String responseJson, Object loadingTag) {
        super.dispatchNetResponse(status, reqId, responseJson, loadingTag);
        // Only reqId 16722 is handled here; it closes the progress dialog opened when confirm was
        // pressed.
        switch (reqId) {
            case 16722: {
                cancelProgressDialog();
                // Status "500" is treated as success. topicInfo already holds the new desc and
                // picture from sendTopicEdit and is handed back before the screen closes.
                if ("500".equals(status)) {
                    AppToast.showShort(mContext, Messages.feedbackSubmitted());
                    Intent intent = new Intent();
                    intent.putExtra("obj", topicInfo);
                    setResult(RESULT_OK, intent);
                    finish();
                } else if ("-1".equals(status)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.feedbackSubmitFailed(), responseJson);
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        // 无动作
    }

    @Override
    public void setRootView() {
        // The binding must be created here, because initWidget and every later method read its
        // views.
        binding = TopicEditBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    private void initTitleBar() {
        setTitle("编辑话题");
        setRightTxt("确定");
        // Confirm hides the keyboard and requests login. The login callback then picks one of
        // three paths: an http pick is submitted directly, a local pick is uploaded first and
        // submitted from the upload listener, and no pick resubmits the topic's current picture.
        setmOnRightClickListener(new TitleRightClickListener() {
            @Override
            public void onClick(View button) {
                // 关闭键盘
                triggerHideKeyboard(ForumTopicEditActivity.this);
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        currentUser = loginBean;

                        showProgressDialog("正在提交...");
                        // 处理图片
                        if (!TextTimeUtils.isEmptyOrNull(pickedPicturePath)) {
                            if (pickedPicturePath.startsWith("http")) {
                                String desc = binding.topicEditDesc.getText().toString();
                                String picture = pickedPicturePath;
                                String topicId = topicInfo.getId();
                                submitTopic(desc, picture, topicId);
                            } else {
                                uploadPicture(pickedPicturePath);
                            }
                        } else {
                            String desc = binding.topicEditDesc.getText().toString();
                            String picture = topicInfo.getPicture();
                            String topicId = topicInfo.getId();
                            submitTopic(desc, picture, topicId);
                        }
                    }
                });

            }
        });
    }

    /**
     * These static helpers forward to private instance methods and fields, and the lambdas and
     * inner classes call through them.
     */
    private static void triggerHideKeyboard(ForumTopicEditActivity activity) {
        activity.closeKeyBoard();
    }

    private static void triggerCamera(ForumTopicEditActivity activity) {
        activity.camera();
    }

    private static void triggerSelectPhoto(ForumTopicEditActivity activity) {
        activity.selectPhoto();
    }

    private static void triggerAddPicPop(ForumTopicEditActivity activity) {
        activity.showAddPicPop();
    }

    private static BottomMenuDialog getAddPicPopup(ForumTopicEditActivity activity) {
        return activity.addPicPopup;
    }

    private static void triggerCropImage(ForumTopicEditActivity activity, String filepath) {
        activity.cropImage(filepath);
    }

    private static String setCameraFilePath(ForumTopicEditActivity activity, String path) {
        return activity.cameraFilePath = path;
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the camera target path so that a 1001 result arriving after recreation can
        // still find the photo; a path already set is kept.
        if (TextUtils.isEmpty(cameraFilePath)) {
            cameraFilePath = savedInstanceState.getString("filePath");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putString("filePath", cameraFilePath);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void selectPhoto() {
        PermissionUtils.requestAlbumPermission(ForumTopicEditActivity.this,
                "上传图片需要您授权系统相册权限", new PhotoPermissionCallback());
    }

    /**
     * When album permission is granted, opens a picker limited to one image and sends the first
     * file's original URI to the crop step. A denial does nothing.
     */
    private class PhotoPermissionCallback implements PermissionUtils.PermissionCallback {
        @Override
        public void onSuccess() {
            PhotoSelectDialog dialog = new PhotoSelectDialog(mContext, 1, new PhotoSelectDialog.SelectCallback() {
                @Override
                public void onGetSuccess(List selectedFiles) {
                    if (selectedFiles == null || selectedFiles.isEmpty()) {
                        return;
                    }
                    LocalImageHelper.LocalFile lf = (LocalImageHelper.LocalFile) selectedFiles.get(0);
                    String src = lf.getOriginalUri();
                    triggerCropImage(ForumTopicEditActivity.this, src);
                }
            });
            dialog.show();
        }

        @Override
        public void onFailed() {
        }
    }

    public BottomMenuDialog addPicPopup;

    public String pickedPicturePath;

    public String cameraFilePath;

    /**
     * A new bottom menu is built on each tap and stored in addPicPopup so every item can dismiss
     * it. The preset item expects its result under request code 1005.
     */
    private void showAddPicPop() {
        addPicPopup = new BottomMenuDialog.Builder(this)
                .addItem("摄影师作品", v -> {
                    ForumTopicThemePhotosActivity.launch(ForumTopicEditActivity.this, 1005);
                    getAddPicPopup(ForumTopicEditActivity.this).dismiss();

                }).addItem(this.getResources().getString(R.string.dialog_item_photo_tag), v -> {
                    triggerSelectPhoto(ForumTopicEditActivity.this);
                    getAddPicPopup(ForumTopicEditActivity.this).dismiss();

                }).addItem(this.getResources().getString(R.string.dialog_item_take_photo_tag), v -> {
                    triggerCamera(ForumTopicEditActivity.this);
                    getAddPicPopup(ForumTopicEditActivity.this).dismiss();

                }).create();

        addPicPopup.show();
    }

    private void camera() {
        PermissionUtils.requestCameraPermission(ForumTopicEditActivity.this,
                "拍照需要您授权系统相机权限", new CameraPermissionCallback());
    }

    private class CameraPermissionCallback implements PermissionUtils.PermissionCallback {
        @Override
        public void onSuccess() {
            // A null picture directory is reported as insufficient storage, and the camera is not
            // opened.
            File tempFile = FileUtils2.getPictureDir(mContext, false);
            if (tempFile != null) {
                // create intent with ACTION_IMAGE_CAPTURE action to
                // capture image
                Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                String filename = System.currentTimeMillis() + ".png";
                File file = new File(tempFile, filename);
                // The target path is stored before launching, because the camera app writes the
                // photo there and onActivityResult reads the path back.
                setCameraFilePath(ForumTopicEditActivity.this, file.getPath());
                Uri outputFileUri;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    outputFileUri = FileProvider.getUriForFile(mContext, "com.talsara" +
                            ".wodeshaoyang.provider", file);

                } else {
                    outputFileUri = Uri.fromFile(file);
                }
                i.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
                startActivityForResult(i, 1001);
            } else {
                AppToast.showShort(mContext, Messages.storageInsufficient());
            }
        }

        @Override
        public void onFailed() {
        }
    }

    /**
     * Uses currentUser.id, so a login must have completed; the confirm flow sets currentUser in
     * its login callback before calling here.
     */
    public final void submitTopic(String desc, String picture, String topicId) {
        sendTopicEdit(currentUser.id, topicId, desc, picture);
    }

    public final void refreshTopicView() {
        binding.topicEditDesc.setText(topicInfo.getDesc());
        // The cover area spans the screen width minus 20dp and keeps a 640:340 ratio. For example,
        // 1080 px minus 60 px (20dp at density 3) gives 1020, and 1020 × 0.53125 = 541.875 is
        // truncated to a height of 541.
        float width = NavigationBarUtils.getScreenWidth(this) - NavigationBarUtils.dpToPx(this, 20.0F);
        float ratio = 340.0f / 640.0f;
        int height = (int) (width * ratio);
        binding.topicEditBgIconLayout.getLayoutParams().height = height;
        ImageLoader.getInstance().loadImageAdaptive(binding.topicEditBgIcon, topicInfo.getPicture());
    }

    public final void cropImage(String filepath) {
        // 检查图片长宽
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // Decodes only the image bounds, without pixels, to require at least the 640x340 crop
        // size. For example, 1280x720 goes to CropImgActivity with request 1004, while 600x800 is
        // rejected because its width is under 640.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filepath, opts);

        if (opts.outHeight >= 340 && opts.outWidth >= 640) {
            Intent intent = new Intent(ForumTopicEditActivity.this, CropImgActivity.class);
            intent.putExtra("IMG_FILEPATH", filepath);
            intent.putExtra("IMG_DESWIDTH", 640);
            intent.putExtra("IMG_DESHEIGHT", 340);
            startActivityForResult(intent, 1004);
        } else {
            AppToast.showShort(mContext, Messages.imageTooSmall());
        }
    }

    public final void sendTopicEdit(String userId, String topicId, String desc, String picture) {
        // topicInfo is updated before the request is sent, so the entity returned on a "500"
        // status already carries the new values.
        topicInfo.setDesc(desc);
        topicInfo.setPicture(picture);
        ForumRequestHelper.bbsTopicEdit(this, userId, topicId, desc, picture);
    }

    public final void uploadPicture(String path) {
        // 上传图片
        ImageUploader uploader = ImageUploader.getInstance();
        // The listener is set on the uploader before the upload starts. On success it submits the
        // returned filename as the picture; both failure callbacks close the progress dialog and
        // show a failure toast.
        uploader.setUploadListener(new ImageUploader.UploadListener() {

            @Override
            public void onUploadSucced(String filename) {
                String desc = binding.topicEditDesc.getText().toString();
                String picture = filename;
                String topicId = topicInfo.getId();
                submitTopic(desc, picture, topicId);
            }

            @Override
            public void onUploadProcess(int percent) {
            }

            @Override
            public void onUploadFailed(int errorCode) {
                cancelProgressDialog();
                AppToast.showShort(mContext, Messages.feedbackSubmitFailed());
            }

            @Override
            public void onUploadError(String result) {
                cancelProgressDialog();
                AppToast.showShort(mContext, Messages.feedbackSubmitFailed());
            }

            @Override
            public void initUpload(int flag) {
            }
        });
        // 配置上传参数
        Map<String, String> params = new HashMap<>();
        params.put("account_id", String.valueOf(ServerIds.appIdA));
        params.put("fr", "talk_pic");
        params.put("check", "nocheck");
        // Compresses and uploads the file as the form field "Filedata" along with the fixed
        // parameters above.
        uploader.uploadWithCompress(path, "Filedata", UploadPaths.getUploadUrl(), params);
    }

    private void closeKeyBoard() {
        InputMethodManager imm;
        try {
            imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // When no view has focus, getCurrentFocus returns null; the resulting exception is
            // caught and logged, and nothing else happens.
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            Logger.logError(e.toString());
        }
    }
}
