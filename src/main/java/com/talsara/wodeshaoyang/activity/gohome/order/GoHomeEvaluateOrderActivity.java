/*
 * Lets the user rate an order with two star scores, write a review, attach up to four photos from
 * the album or camera, and post it. The photo grid is backed by imageList, where an empty item
 * kept last serves as the add slot; new photos are inserted at the front and the list is trimmed
 * to four entries. On submit, photos without a server URL are copied to pendingImages and uploaded
 * one at a time through the shared ImageUploader, with each success starting the next. After the
 * last upload, or at once when none is needed, GoHomeRequestHelper sends the comment and
 * dispatchNetResponse handles the reply.
 */
package com.talsara.wodeshaoyang.activity.gohome.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import androidx.core.content.FileProvider;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.gohome.event.RefreshOrderDetailEvent;
import com.talsara.wodeshaoyang.activity.gohome.event.RefreshOrderListEvent;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.forum.ForumPublishContentImgsItem;
import com.talsara.wodeshaoyang.data.helper.GoHomeRequestHelper;
import com.talsara.wodeshaoyang.data.helper.LocalImageHelper;

import forum.adapter.PublishImageAdapter;

import app.dialog.BottomMenuDialog;
import app.dialog.PhotoSelectDialog;

import files.FileUtils2;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.BitmapUtils;
import app.util.GifUtils;
import utils.ImageUploader;
import app.util.PermissionUtils;
import app.util.SkinTheme;
import app.util.UploadPaths;

import app.image.IntPair;

import app.config.ServerIds;

import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import app.strings.CommonToasts;
import app.strings.Messages;

import app.binding.EvaluateOrderBinding;

import org.greenrobot.eventbus.EventBus;

import org.json.JSONArray;

/**
 * Acts as its own grid item listener and upload callback, so upload results arrive in
 * onUploadSucced, onUploadError and onUploadFailed.
 */
public class GoHomeEvaluateOrderActivity extends BaseActivity implements AdapterView.OnItemClickListener, ImageUploader.UploadCallback {

    public EvaluateOrderBinding binding;
    public LoginBean user;
    public String orderId;

    /**
     * Besides the picked images, it holds one empty placeholder item at the end, which the grid
     * shows as the add slot. It is trimmed back to four entries after each pick.
     */
    public List<ForumPublishContentImgsItem> imageList = new ArrayList<>(); // 用户选取的图片

    /**
     * Saved in onSaveInstanceState so the camera result can still find the file if the activity is
     * recreated while the camera app runs.
     */
    public String filePath; // 选择图片保存的路径
    public PublishImageAdapter adapter;
    public IntPair imageConfig = new IntPair(); // 显示的图片大小
    public ImageUploader uploader;
    /**
     * Indexes into pendingImages, not imageList, and is reset to 0 on each submit.
     */
    public int uploadIndex = 0; // 当前上传第几张
    /**
     * The count includes the placeholder, so four entries may mean three photos plus the add slot,
     * or four photos.
     */
    public int maxImages = 4;
    /**
     * Holds the same item objects as imageList, so a server URL set here is visible when imageList
     * is read to build the request.
     */
    public List<ForumPublishContentImgsItem> pendingImages = new ArrayList<>();// 待上传图片列表
    public int descScore = 10;
    public int logisticsScore = 10;

    /**
     * Side of each square grid cell in pixels, set in initWidget and reused as the size pair for
     * camera images in onActivityResult.
     */
    public int itemWidth;

    /**
     * Kept in a field so the menu item listeners, which are created before the dialog exists, can
     * dismiss it.
     */
    public BottomMenuDialog dialog;

    public static void launcher(Context activity, String orderId) {
        Intent intent = new Intent(activity, GoHomeEvaluateOrderActivity.class);
        // 一个栈内启动单例的Activity，先销毁以前已经开启的Activity
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // NEW_TASK is added because the given Context need not be an Activity, and starting an
        // activity from any other context requires it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("orderId", orderId);
        activity.startActivity(intent);
    }

    @Override
    public void setRootView() {
        binding = EvaluateOrderBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initData() {
        // Reads the signed-in user. user.id is later sent with the comment, while image path
        // building falls back to "1001" when user is null.
        user = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        orderId = getIntent().getStringExtra("orderId");
    }

    @Override
    public void initWidget() {
        initStatusBar();
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            binding.baseTitlebar.publicTitleBarLayoutStabar.getLayoutParams().height = NavigationBarUtils.getStatusBarHeight(mContext);
            binding.baseTitlebar.publicTitleBarLayoutStabar.setVisibility(View.VISIBLE);
        } else {
            binding.baseTitlebar.publicTitleBarLayoutStabar.getLayoutParams().height = 0;
            binding.baseTitlebar.publicTitleBarLayoutStabar.setVisibility(View.GONE);
        }
        binding.baseTitlebar.baseTitlebarCenterTxt.setText("评价晒单");
        binding.baseTitlebar.baseTitlebarLeftIcon.setVisibility(View.VISIBLE);
        binding.baseTitlebar.baseTitlebarLeftIcon.setImageResource(R.mipmap.ebussiness_top_back);
        binding.baseTitlebar.baseTitlebarLeftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Four cells share the screen width minus 70dp. With a 1080px screen at density 3, (1080 -
        // 210) / 4 = 217.5, which is truncated to 217.
        itemWidth = (int) ((BaseApplication.screenWidth - AppHelper.dpToPx(this, 70.0F)) / 4.0F);
        imageConfig.setSecond(itemWidth);
        imageConfig.setFirst(itemWidth);

        // Seeds the list with the empty placeholder that acts as the add slot.
        ForumPublishContentImgsItem itempic = new ForumPublishContentImgsItem();
        imageList.add(itempic);
        adapter = new PublishImageAdapter(this, imageList, new IntPair(itemWidth, itemWidth));
        adapter.setDeleteMode(1);
        adapter.setDeleteListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The item to remove is read from the delete view's tag under R.id.selected_view.
                ForumPublishContentImgsItem data = (ForumPublishContentImgsItem) view.getTag(R.id.selected_view);
                removeItem(data);
            }
        });
        binding.evaluateImagsGrid.setAdapter(adapter);
        binding.evaluateImagsGrid.setOnItemClickListener(this);

        binding.postCommentTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitComment();
            }
        });

        binding.checkIvLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the wrapper layout flips the checkbox; its state is sent as 1 when
                // checked and 0 otherwise.
                binding.checkIv.setChecked(!binding.checkIv.isChecked());
            }
        });
    }

    /**
     * Rejects blank text after trimming. It then either starts the image upload chain or, when
     * nothing needs uploading, sends the comment at once.
     */
    public final void submitComment() {
        if (TextTimeUtils.isEmptyOrNull(binding.evaluateEditText.getText().toString().trim())) {
            AppToast.showShort(mContext, "评价内容不能为空");
            return;
        }
        uploadIndex = 0;
        pendingImages.clear();
        boolean upload = false;
        // With two or three entries the last slot is the placeholder, so the loop stops before it;
        // for example, size 3 checks indexes 0 and 1. A single entry is only the placeholder and
        // queues nothing.
        if (imageList.size() > 1 && imageList.size() < maxImages) {
            for (int i = 0; i < imageList.size(); i++) {
                if (i < imageList.size() - 1 && TextTimeUtils.isEmptyOrNull(imageList.get(i).getServerPic()) && !TextTimeUtils.isEmptyOrNull(imageList.get(i).getLocalPic())) {
                    pendingImages.add(imageList.get(i));
                    upload = true;
                }
            }
        } else if (imageList.size() == maxImages) {
            // With four entries every slot is checked; a trailing placeholder has no local path
            // and is skipped by the condition.
            for (int i = 0; i < imageList.size(); i++) {
                // Items that already have a server URL, such as those from an earlier attempt that
                // stopped midway, are not uploaded again.
                if (TextTimeUtils.isEmptyOrNull(imageList.get(i).getServerPic()) && !TextTimeUtils.isEmptyOrNull(imageList.get(i).getLocalPic())) {
                    pendingImages.add(imageList.get(i));
                    upload = true;
                }
            }
        }
        if (upload) {
            showProgressDialog("图片正在上传中");
            uploadNextImage();
        } else {
            showProgressDialog();
            // Only items with a server URL go into the array, which leaves out the placeholder.
            JSONArray imgsArr = new JSONArray();
            for (int i = 0; i < imageList.size(); i++) {
                if (!TextTimeUtils.isEmptyOrNull(imageList.get(i).getServerPic())) {
                    imgsArr.put(imageList.get(i).getServerPic());
                }
            }
            // The two star layouts supply the scores and the checkbox supplies a 1 or 0; the reply
            // arrives in dispatchNetResponse.
            GoHomeRequestHelper.getGoHomeCommentAdd(this, user.id, orderId, binding.qualityStartLayout.getStartNumber(), binding.serveStartLayout.getStartNumber(),
                    binding.evaluateEditText.getText().toString().trim(), imgsArr, binding.checkIv.isChecked() ? 1 : 0);
        }
    }

    /**
     * Uploads pendingImages at uploadIndex, so uploadIndex must be within range. The callback is
     * set again on each call because the uploader is a shared instance.
     */
    public final void uploadNextImage() {
        uploader = ImageUploader.getInstance();
        uploader.setUploadCallback(GoHomeEvaluateOrderActivity.this);
        Map<String, String> otherParams = new HashMap<>();
        otherParams.put("account_id", String.valueOf(ServerIds.appIdA));
        otherParams.put("fr", "run_pic");
        otherParams.put("check", "nocheck");
        uploader.uploadFile(pendingImages.get(uploadIndex).getLocalPic(), "Filedata", UploadPaths.getUploadUrl(), otherParams);
    }

    @Override
    public void initUpload(int total) {

    }

    /**
     * Each success records the URL, advances the index and starts the next upload, so uploads run
     * strictly one after another. With two pending images, the first success moves the index to 1
     * and uploads the second; the second moves it to 2, which equals the size, so the comment is
     * sent.
     */
    @Override
    public void onUploadSucced(String backUrl) {
        // The binding is cleared in onDestroy, so a result arriving after the screen is gone is
        // dropped.
        if (binding == null) {
            return;
        }
        pendingImages.get(uploadIndex).setServerPic(backUrl);
        uploadIndex += 1;
        if (uploadIndex < pendingImages.size()) {
            uploadNextImage();
        }

        if (uploadIndex == pendingImages.size()) {
            cancelProgressDialog();
            showProgressDialog("图片上传成功,评论提交中...");

            JSONArray imgsArr = new JSONArray();
            for (int i = 0; i < imageList.size(); i++) {
                if (!TextTimeUtils.isEmptyOrNull(imageList.get(i).getServerPic())) {
                    imgsArr.put(imageList.get(i).getServerPic());
                }
            }
            GoHomeRequestHelper.getGoHomeCommentAdd(this, user.id, orderId,
                    binding.qualityStartLayout.getStartNumber(), binding.serveStartLayout.getStartNumber(), binding.evaluateEditText.getText().toString().trim(), imgsArr, binding.checkIv.isChecked() ? 1 : 0);
        }
    }

    @Override
    public void onUploadError(String errorMsg) {
        // Stops the chain. Images already uploaded keep their server URL, so a later submit queues
        // only the rest.
        cancelProgressDialog();
        AppToast.showShort(mContext, CommonToasts.mineSelfUploadFail());
    }

    @Override
    public void onUploadFailed(int errorCode) {
        cancelProgressDialog();
        AppToast.showShort(mContext, CommonToasts.mineSelfUploadFail());
    }

    @Override
    public void onUploadProcess(int uploadSize) {

    }

    @Override
    public void dispatchNetResponse(String msgName, int caseKey, String jsonString, Object object) {
        // Only this case key is handled. msgName carries the result code, with "500" meaning
        // success and "-1" a network failure.
        if (caseKey == 622624) {
            cancelProgressDialog();
            if ("500".equals(msgName)) {
                // 成功
                AppToast.showShort(mContext, "评价成功");
                // Posts refresh events for the order detail and the order list, then closes this
                // screen.
                EventBus.getDefault().post(new RefreshOrderDetailEvent(1));
                EventBus.getDefault().post(new RefreshOrderListEvent(2));
                finish();
            } else if ("-1".equals(msgName)) {
                AppToast.showShort(mContext, Messages.networkError());
            } else {
                AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), jsonString);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        closeKeyborad();
        // An item without a local path is the placeholder, so tapping it offers album or camera;
        // any other item opens the image viewer at that position.
        if (TextTimeUtils.isEmptyOrNull(((ForumPublishContentImgsItem) adapter.getItems().get(position)).getLocalPic())) {
            dialog = new BottomMenuDialog.Builder(this)
                    .addItem(getResources().getString(R.string.dialog_item_photo_tag),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    selectPhoto();
                                    dialog.dismiss();
                                }
                            }).addItem(getResources().getString(R.string.dialog_item_take_photo_tag),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    camera();
                                    dialog.dismiss();
                                }
                            }).create();
            dialog.show();
        } else {
            gotoShowImgs(position);
        }

    }

    public final void gotoShowImgs(int position) {
        ActivityLauncher.showForumImages(GoHomeEvaluateOrderActivity.this, imageList, position);
    }

    private void selectPhoto() {
        PermissionUtils.requestAlbumPermission(
                GoHomeEvaluateOrderActivity.this,
                "上传图片需要您授权系统相册权限", new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onSuccess() {
                        int selectedImage;
                        // Allows as many picks as fit four photos plus the placeholder. With only
                        // the placeholder (size 1) up to 4 are allowed, and with two photos and
                        // the placeholder (size 3) up to 2.
                        selectedImage = 5 - imageList.size();
                        new PhotoSelectDialog(mContext, selectedImage, new PhotoSelectDialog.SelectCallback() {

                            @Override
                            public void onGetSuccess(List<LocalImageHelper.LocalFile> selectedImages) {
                                resultForImages(selectedImages);
                            }
                        }).show();
                    }

                    @Override
                    public void onFailed() {
                    }
                });

    }

    private void camera() {
        PermissionUtils.requestCameraPermission(this, "拍照需要您授权系统相机权限", new PermissionUtils.PermissionCallback() {
            @Override
            public void onSuccess() {
                File fileDir = FileUtils2.getSaveDir(mContext, false);//调用公共的方法，得到你创建的文件路径
                if (fileDir != null) {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // Millisecond timestamp names keep successive photos from overwriting each
                    // other.
                    String fileName = String.valueOf(System.currentTimeMillis()) + ".png";//定义文件名，唯一值
                    File saveFile = new File(fileDir, fileName);
                    // The path is stored so onActivityResult can locate the photo, since only the
                    // request code and result come back there.
                    filePath = saveFile.getPath();
                    Uri outputFileUri;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        outputFileUri = FileProvider.getUriForFile(mContext, "com.talsara.wodeshaoyang.provider",
                                saveFile);
                    } else {
                        outputFileUri = Uri.fromFile(saveFile);
                    }
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
                    // Request code 1001 is the one matched in onActivityResult.
                    startActivityForResult(intent, 1001);
                } else {
                    AppToast.showShort(mContext, Messages.storageInsufficient());
                }
            }

            @Override
            public void onFailed() {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed captures change nothing.
        if (Activity.RESULT_OK != resultCode) {
            return;
        }
        switch (requestCode) {
            case 1001:
                // filePath is null when no capture was started, including after recreation when
                // nothing was saved.
                if (filePath == null) {
                    return;
                }
                IntPair compress = new IntPair();
                compress.setSecond(itemWidth);
                compress.setFirst(itemWidth);
                LocalImageHelper.LocalFile localfile = BitmapUtils.createLocalFile(filePath, compress);
                resultForImages(localfile);
                break;
            default:
        }

    }

    /**
     * Each image is inserted at index 0, ahead of earlier photos and the placeholder, so the last
     * one picked shows first.
     */
    public final void resultForImages(List<LocalImageHelper.LocalFile> fileList) {
        if (fileList == null || fileList.isEmpty())
            return;
        for (int i = 0; i < fileList.size(); i++) {
            LocalImageHelper.LocalFile file = fileList.get(i);
            BitmapFactory.Options option = new BitmapFactory.Options();
            // 注意，设置为true，decodeFile解码的时候会只解码头部信息。我们的宽高等信息都写在了头部，所以这样子很快。
            option.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getOriginalUri(), option);
            ForumPublishContentImgsItem fileitem = new ForumPublishContentImgsItem();
            fileitem.setLocalPic(file.getOriginalUri());
            fileitem.setLocalthbPic(file.getThumbnailUri());
            fileitem.setPw(option.outWidth);
            fileitem.setPh(option.outHeight);
            // Passes index i, the user id (or "1001" when user is null), the file name and the
            // decoded size to build the upload path; the thumbnail name is derived from that path.
            String picPath = AppHelper.buildImagePath(i, user != null ? user.id : "1001",
                    GifUtils.toFileName(file.getOriginalUri()), option.outWidth, option.outHeight);

            fileitem.setPic(picPath);
            fileitem.setThbpic(AppHelper.toThumbnailName(picPath));
            imageList.add(0, fileitem);

        }
        // One removal suffices when the picker honours the limit from selectPhoto. Size is then at
        // most 5, and dropping index 4 removes the trailing placeholder, as with the placeholder
        // plus four picks.
        if (imageList.size() > 4) {
            imageList.remove(4);
        }
        binding.evaluateImagsGrid.setAdapter(adapter);
    }

    /**
     * Camera counterpart of the list version: it does the same header-only size read and front
     * insertion, uses index 0 in the path and applies the same trim to four entries.
     */
    public final void resultForImages(LocalImageHelper.LocalFile file) {
        if (file == null) {
            return;
        }
        ForumPublishContentImgsItem fileitem = new ForumPublishContentImgsItem();
        fileitem.setLocalPic(file.getOriginalUri());
        fileitem.setLocalthbPic(file.getThumbnailUri());
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // 注意，设置为true，decodeFile解码的时候会只解码头部信息。我们的宽高等信息都写在了头部，所以这样子很快。
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getOriginalUri(), opts);
        fileitem.setPw(opts.outWidth);
        fileitem.setPh(opts.outHeight);
        String picPath = AppHelper.buildImagePath(0,
                user != null ? user.id : "1001", GifUtils.toFileName(file.getOriginalUri()), opts.outWidth, opts.outHeight);

        fileitem.setPic(picPath);
        fileitem.setThbpic(AppHelper.toThumbnailName(picPath));
        imageList.add(0, fileitem);
        // Three photos plus the placeholder lose the placeholder here, so four photos are shown
        // with no add slot.
        if (imageList.size() > 4) {
            imageList.remove(4);
        }
        binding.evaluateImagsGrid.setAdapter(adapter);
    }

    /**
     * After a removal, a placeholder is appended only when the list has room and none exists.
     * Deleting one of four photos leaves three and re-adds the add slot at the end.
     */
    public final void removeItem(ForumPublishContentImgsItem item) {
        imageList.remove(item);
        if (imageList.size() < 4) {
            boolean isping = false;
            for (ForumPublishContentImgsItem it : imageList) {
                if (TextTimeUtils.isEmptyOrNull(it.getLocalPic())) {
                    isping = true;
                    break;
                }
            }
            if (!isping) {
                ForumPublishContentImgsItem itempic = new ForumPublishContentImgsItem();
                imageList.add(itempic);
            }
        }
        binding.evaluateImagsGrid.setAdapter(adapter);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("filePath", filePath);
        // The cast relies on imageList being an ArrayList, as created by the field initializer and
        // returned by getParcelableArrayList on restore.
        outState.putParcelableArrayList("fileList", (ArrayList<? extends Parcelable>) imageList);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores only while filePath is still empty, so state already set in this instance is
        // not overwritten; the adapter is then pointed at the restored list.
        if (TextUtils.isEmpty(filePath)) {
            filePath = savedInstanceState.getString("filePath");
            imageList = savedInstanceState.getParcelableArrayList("fileList");
            adapter.setItems(imageList);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the binding lets late upload callbacks detect that the screen is gone.
        binding = null;
    }

    public void closeKeyborad() {
        // getCurrentFocus returns null when no view has focus; the resulting exception is logged
        // and the keyboard is left as it is.
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus()
                    .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            Logger.logError(e.toString());
        }

    }
}
