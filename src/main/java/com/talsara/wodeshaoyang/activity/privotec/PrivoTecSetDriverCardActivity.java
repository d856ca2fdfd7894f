/*
 * Lets a logged-in user set a personal card made of a head image and a signature of at most
 * maxLength characters, then save it to the server. initWidget requests the saved driver info, and
 * dispatchNetResponse fills the form from it. The gallery and camera paths both end in
 * resultForImages, which stores the chosen picture as a tag on userHeadImage. commit reads that
 * tag: it uploads a local picture first, or sends the existing remote URL directly, and both
 * routes end in saveDriverCard, whose reply comes back through dispatchNetResponse.
 */
package com.talsara.wodeshaoyang.activity.privotec;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.FileProvider;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.forum.ForumPublishContentImgsItem;
import com.talsara.wodeshaoyang.data.helper.LocalImageHelper;
import com.talsara.wodeshaoyang.data.helper.PrivotecRequestHelper;
import com.talsara.wodeshaoyang.data.privotec.PrivoTecDriverInfoBean;

import app.binding.PrivoTecSetDriverCardBinding;
import app.callback.LoginCallback;
import app.config.ServerIds;
import app.dialog.BottomMenuDialog;
import app.dialog.PhotoSelectDialog;
import app.files.FileUtils2;
import app.image.IntPair;
import app.image2.ImageLoader;
import app.strings.CommonToasts;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.BitmapUtils;
import app.util.GifUtils;
import app.util.ImageUploader;
import app.util.PermissionUtils;
import app.util.StringFormatter;
import app.util.UploadPaths;
import app.util.ViewStyles;
import app.util2.TextTimeUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PrivoTecSetDriverCardActivity extends BaseTitleBarActivity2 {

    /**
     * Assigned in setRootView; every other method reaches the views through it, so it must be set
     * before initWidget or any callback runs.
     */
    public PrivoTecSetDriverCardBinding binding;
    /**
     * Rebuilt each time the menu opens; both item handlers dismiss it through this field.
     */
    public BottomMenuDialog photoDialog;
    /**
     * Set just before the camera intent starts and read when the capture result comes back; while
     * it is null, a camera result is ignored.
     */
    public String cameraImagePath;
    /**
     * Drives both the remaining-character counter and truncation in MaxLengthWatcher; a value of 0
     * or less turns both off.
     */
    public int maxLength = 30;

    /**
     * NEW_TASK allows a non-activity Context, such as the application, to start this screen;
     * CLEAR_TOP reuses an existing instance by clearing the activities above it.
     */
    public static void launcher(Context context) {
        Intent intent = new Intent(context, PrivoTecSetDriverCardActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    public void initWidget() {
        super.initWidget();

        initTitleBar();

        // Without a logged-in user, nothing is requested, so the form is not prefilled and
        // MaxLengthWatcher is never attached.
        LoginBean loginBean = BaseApplication.getInstance().getLoginBean();
        if (loginBean != null) {
            loading();
            loadDriverInfo(loginBean.id);
        }

        binding.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPhotoDialog();
            }
        });

        binding.commitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commit();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled or failed capture leaves the current head image untouched.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        // 1001: camera capture request
        if (requestCode == 1001) {
            if (cameraImagePath == null) {
                return;
            }
            // A 200 by 200 size pair is passed to createLocalFile along with the captured file
            // path.
            IntPair size = new IntPair();
            size.setSecond(200);
            size.setFirst(200);
            LocalImageHelper.LocalFile file = BitmapUtils.createLocalFile(cameraImagePath, size);
            resultForImages(file);

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setRootView() {
        binding = PrivoTecSetDriverCardBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void dispatchNetResponse(String errorCode, int requestCode, String errorMsg, Object t) {
        // 70921: driver info loaded, 70947: driver card saved; "500" success, "-1" connection error
        if (requestCode == 70921) {
            // The loading state is ended before the code is checked; the failure branches then
            // switch it to the failure view.
            loadSuccess();
            if (errorCode.equals("500")) {
                PrivoTecDriverInfoBean bean = (PrivoTecDriverInfoBean) t;
                // The form is prefilled only when the saved info has a non-empty ID card field;
                // otherwise the fields stay blank, but the watcher below is still attached.
                if (bean != null && !TextTimeUtils.isEmptyOrNull(bean.getIdcard())) {
                    binding.signEdit.setText(bean.getIsign());
                    // The counter uses the trimmed length, e.g. a 12-character signature shows 30
                    // - 12 = 18 remaining, and a longer one is clamped to 0.
                    int len = binding.signEdit.getText().toString().trim().length();
                    if (maxLength > 0) {
                        int n = maxLength - len;
                        if (n < 0) {
                            n = 0;
                        }
                        binding.numberText.setText(StringFormatter.getSignText(this, n));
                    } else {
                        binding.numberText.setText(null);
                    }
                    binding.userHeadPhoto.setVisibility(View.GONE);

                    ImageLoader.getInstance().loadImageAdaptive(binding.userHeadImage, bean.getPic3());
                    // The tagged item carries only the remote picture and no local path, so commit
                    // saves it without uploading again.
                    ForumPublishContentImgsItem item = new ForumPublishContentImgsItem();
                    item.setPic(bean.getPic3());
                    binding.userHeadImage.setTag(R.id.selected_item, item);
                }
                // Attached only after a successful load, so typing before the info arrives does
                // not update the counter.
                binding.signEdit.addTextChangedListener(new MaxLengthWatcher(binding.signEdit));

            } else if (errorCode.equals("-1")) {
                AppToast.showShort(mActivity, Messages.networkError());
                loadFailure();
            } else {
                loadFailure();
            }
        } else if (requestCode == 70947) {
            // Dismisses the progress dialog that commit's login callback opened.
            cancelProgressDialog();
            if (errorCode.equals("500")) {
                AppToast.showShort(mActivity, Messages.feedbackSubmitted());

                finish();
            } else if (errorCode.equals("-1")) {
                AppToast.showShort(mActivity, Messages.networkError());

            } else {
                AppHelper.showToastOrFallback(this, Messages.feedbackSubmitFailed(), t);

            }
        }
    }

    private void initTitleBar() {
        setTitle("设置专属名片");
        ViewStyles.applyTransparentBackground(binding.commitButton);
    }

    private void loadDriverInfo(String id) {
        PrivotecRequestHelper.getPrivoTecDriverInfo(this, id);
    }

    /**
     * The head image tag is the only proof that a picture was chosen or loaded, so a missing tag
     * stops the save before any login or network step.
     */
    private void commit() {
        final ForumPublishContentImgsItem item = (ForumPublishContentImgsItem) binding.userHeadImage.getTag(R.id.selected_item);
        if (item == null) {
            AppToast.showWithAppContext("请设置头像", 3000);
            return;
        }
        // The signature is trimmed here, unlike the untrimmed length that MaxLengthWatcher limits.
        final String sign = binding.signEdit.getText().toString().trim();
        LoginActivity.loginWithListener(mContext, new LoginCallback() {
            @Override
            public void onLogin(LoginBean loginBean) {
                showProgressDialog();
                // A non-empty local path means the picture came from the gallery or camera and has
                // to be uploaded before the card can be saved.
                if (!TextTimeUtils.isEmptyOrNull(item.getLocalPic())) {
                    uploadLocalImage(item, loginBean.id, sign);
                } else {
                    saveDriverCard(loginBean.id, item.getPic(), sign);
                }
            }
        });
    }

    private void showPhotoDialog() {
        // Any dialog that is still showing is dismissed before the field is overwritten, so it
        // does not stay on screen.
        if (photoDialog != null && photoDialog.isShowing()) {
            photoDialog.dismiss();
        }
        photoDialog = new BottomMenuDialog.Builder(mContext)
                .addItem(getResources().getString(R.string.dialog_item_photo_tag), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectPhoto();
                        photoDialog.dismiss();
                    }
                })
                .addItem(getResources().getString(R.string.dialog_item_take_photo_tag), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        camera();
                        photoDialog.dismiss();
                    }
                }).create();
        photoDialog.show();
    }

    /**
     * Runs only after album permission is granted; a denial silently leaves the form as it was.
     */
    private void selectPhoto() {
        PermissionUtils.requestAlbumPermission(this, "上传图片需要您授权系统相册权限", new PermissionUtils.PermissionCallback() {
            @Override
            public void onSuccess() {
                PhotoSelectDialog photoSelectDialog = new PhotoSelectDialog(mContext, 1, new PhotoSelectDialog.SelectCallback() {
                    @Override
                    public void onGetSuccess(List list) {
                        // The picker may return nothing; otherwise only the first file in the list
                        // is used.
                        if (list == null || list.isEmpty()) {
                            return;
                        }
                        resultForImages((LocalImageHelper.LocalFile) list.get(0));
                    }
                });
                photoSelectDialog.show();
            }

            @Override
            public void onFailed() {
                // No action needed on failure
            }
        });
    }

    /**
     * Runs only after camera permission is granted; the photo is written to a file in the app
     * image directory named after the current time in milliseconds.
     */
    private void camera() {
        // 检查相机权限
        PermissionUtils.requestCameraPermission(this, "拍照需要您授权系统相机权限", new PermissionUtils.PermissionCallback() {
            @Override
            public void onSuccess() {
                // Permission granted, launch camera
                File dir = FileUtils2.getImageDir(mContext, false);
                if (dir != null) {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    String imageFileName = System.currentTimeMillis() + ".png";
                    File file = new File(dir, imageFileName);
                    cameraImagePath = file.getPath();
                    Uri imageUri;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        imageUri = FileProvider.getUriForFile(mContext,
                                "com.talsara.wodeshaoyang.provider", file);
                    } else {
                        imageUri = Uri.fromFile(file);
                    }
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                    // The result comes back to onActivityResult under the same request code.
                    startActivityForResult(intent, 1001);
                } else {
                    AppToast.showShort(mContext, Messages.storageInsufficient());
                }
            }

            @Override
            public void onFailed() {
                // Permission denied, do nothing
            }
        });
    }

    /**
     * 处理用户选择的图片
     */
    private void resultForImages(LocalImageHelper.LocalFile file) {
        // Gallery and camera results both end here; a null file leaves the current selection
        // unchanged.
        if (file == null) {
            return;
        }
        ForumPublishContentImgsItem item = new ForumPublishContentImgsItem();
        item.setLocalPic(file.getOriginalUri());
        item.setLocalthbPic(file.getThumbnailUri());
        BitmapFactory.Options opt = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile fills in only outWidth and outHeight and loads
        // no pixels, so reading the size of a large photo stays cheap.
        opt.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getOriginalUri(), opt);
        item.setPw(opt.outWidth);
        item.setPh(opt.outHeight);

        // When no user is logged in, a fixed id is used so the path can still be built.
        String userid = BaseApplication.getInstance().getLoginBean() != null ? BaseApplication.getInstance().getLoginBean().id : "1001";
        // This server-style path reaches saveDriverCard only if the local path turns out empty;
        // otherwise the link returned by the upload replaces it.
        String pic = AppHelper.buildImagePath(0, userid, GifUtils.getFileName(file.getOriginalUri()), opt.outWidth, opt.outHeight);
        item.setPic(pic);
        item.setThbpic(AppHelper.toThumbnailName(pic));

        // The placeholder is hidden and the new thumbnail is shown. Replacing the tag makes commit
        // use this picture instead of the one loaded from the server.
        binding.userHeadPhoto.setVisibility(View.GONE);
        ImageLoader.getInstance().loadImageAdaptive(binding.userHeadImage, item.getLocalthbPic());
        binding.userHeadImage.setTag(R.id.selected_item, item);
    }

    /**
     * The callback is set on the shared ImageUploader instance before each upload. Every failure
     * path dismisses the progress dialog so the screen is not left blocked.
     */
    private void uploadLocalImage(ForumPublishContentImgsItem item, final String id, final String signature) {
        String path = item.getLocalPic();
        ImageUploader uploader = ImageUploader.getInstance();
        uploader.setUploadCallback(new ImageUploader.UploadCallback() {
            @Override
            public void initUpload(int size) {
            }

            @Override
            public void onUploadProcess(int progress) {
            }

            @Override
            public void onUploadSucced(String link) {
                // A returned link that does not contain "upload" counts as a failed upload, not as
                // an address to save.
                if (link.contains("upload")) {
                    saveDriverCard(id, link, signature);
                } else {
                    cancelProgressDialog();
                    AppToast.showShort(mContext, CommonToasts.mineSelfUploadFail());
                }
            }

            @Override
            public void onUploadError(String reason) {
                cancelProgressDialog();
                AppToast.showShort(mContext, CommonToasts.mineSelfUploadFail());
            }

            @Override
            public void onUploadFailed(int state) {
                cancelProgressDialog();
                AppToast.showShort(mContext, CommonToasts.mineSelfUploadFail());
            }
        });
        // Form fields sent with the file part named Filedata; fr marks the upload as a driver
        // picture.
        Map<String, String> params = new HashMap<>();
        params.put("account_id", String.valueOf(ServerIds.appIdA));
        params.put("fr", "driver_pic");
        params.put("check", "nocheck");
        uploader.uploadWithCompress(path, "Filedata", UploadPaths.getUploadUrl(), params);
    }

    /**
     * 带签名的保存司机信息
     */
    private void saveDriverCard(String id, String headUrl, String signature) {
        PrivotecRequestHelper.setPrivotecDriverCard(this, id, headUrl, signature);
    }

    /**
     * Updates the counter on every edit and cuts the text back to maxLength characters, keeping
     * the cursor within the new end.
     */
    public class MaxLengthWatcher implements TextWatcher {
        public EditText editText;

        public MaxLengthWatcher(EditText v) {
            editText = v;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (maxLength > 0) {
                Editable editable = editText.getText();
                int len = editable.length();
                int n = maxLength - len;
                // The value here is not clamped, so it can briefly go negative before the text is
                // truncated below.
                binding.numberText.setText(StringFormatter.getSignText(PrivoTecSetDriverCardActivity.this, n));
                // For example, pasting to 35 characters keeps the first 30. setText calls this
                // method again with a length of 30, which shows 0 remaining and skips this branch.
                if (len > maxLength) {
                    int selEndIndex = Selection.getSelectionEnd(editable);
                    String str = editable.toString();
                    String newStr = str.substring(0, maxLength);
                    editText.setText(newStr);
                    editable = editText.getText();
                    int newLen = editable.length();
                    // A cursor that was at position 35 would now be past the end, so it is moved
                    // to 30, the end of the text.
                    if (selEndIndex > newLen) {
                        selEndIndex = editable.length();
                    }
                    Selection.setSelection(editable, selEndIndex);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }
}
