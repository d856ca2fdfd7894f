/*
 * Composes and publishes a forum post in one of two layouts: mode 1 pairs one text box with an
 * image grid, and mode 2 shows a list of text-and-image rows. Either layout may carry a single
 * video instead of images. imgItems is the shared model behind both adapters, and toggleMode moves
 * text between the single box and the first row. Publishing starts in checkLoginAndPublish, which
 * validates the input and then either creates an image post at once or runs the video chain (clip
 * when over 11 s, cover upload, clip and full video upload, then post creation). The server reply
 * is handled in dispatchNetResponse, where picked images are queued in the task databases for
 * UploadImgService, whose local broadcasts drive the progress, success and retry dialogs.
 * postEnabled blocks a second publish until an error branch clears it, and temporary video files
 * are removed on clear, on video delete and in onDestroy.
 */
package com.talsara.wodeshaoyang.activity.forum;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;

import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.WebViewActivity;
import com.talsara.wodeshaoyang.activity.information.ReleaseGuidePagesActivity;
import com.talsara.wodeshaoyang.activity.pelranex.GardenVideoPlistLongActivity;
import com.talsara.wodeshaoyang.activity.pelranex.GardenVideoSecretMainActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.core.ui.ActivityStack;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.PublishSetBean;
import com.talsara.wodeshaoyang.data.database.ImgUploadDB;
import com.talsara.wodeshaoyang.data.database.TaskInfoDB;
import com.talsara.wodeshaoyang.data.entity.TaskInfoEntity;
import com.talsara.wodeshaoyang.data.entity.UploadImgEntity;
import com.talsara.wodeshaoyang.data.entity.UploadItem;
import com.talsara.wodeshaoyang.data.forum.ForumPostContentEntity;
import com.talsara.wodeshaoyang.data.forum.ForumPostEntity;
import com.talsara.wodeshaoyang.data.forum.ForumPostPreviewEntity;
import com.talsara.wodeshaoyang.data.forum.ForumPublishColorItem;
import com.talsara.wodeshaoyang.data.forum.ForumPublishContentImgsItem;
import com.talsara.wodeshaoyang.data.forum.ForumPublishVideoParamEntity;
import com.talsara.wodeshaoyang.data.forum.ForumTopicBaseBean;
import com.talsara.wodeshaoyang.data.helper.ForumRequestHelper;
import com.talsara.wodeshaoyang.data.helper.LocalImageHelper;
import com.talsara.wodeshaoyang.data.home.AppForumCategoryEntity;
import com.talsara.wodeshaoyang.data.pelranex.EntityVideo;
import com.talsara.wodeshaoyang.enums.TaskType;
import com.talsara.wodeshaoyang.service.UploadImgService;
import com.talsara.wodeshaoyang.utils.DateUtils;
import com.talsara.wodeshaoyang.view.SizeRelativeLayout;

import forum.adapter.ForumCategoryConditionAdapter;
import forum.adapter.ForumPublishImgTxtAdapter;
import forum.adapter.PublishColorAdapter;
import forum.adapter.PublishImageAdapter;

import app.dialog.BottomMenuDialog;
import app.dialog.PhotoSelectDialog;
import app.dialog.PostReleaseDialog;
import app.dialog.ProgressDialog2;

import app.timer.ListPopup;

import app.callback.LoginCallback;
import app.callback.VoidCallback;

import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.BitmapIo;
import app.util.BitmapUtils;
import app.util.ColorHelper;
import app.util.DialogHelper;
import app.util.GifUtils;
import util.ImageUploader;
import app.util.MovieCropper;
import app.util.PermissionUtils;
import app.util.PopupWindowUtils;
import app.util.SkinTheme;
import app.util.StorageUtils;
import app.util.UploadPaths;
import app.util.UrlBuilder;
import app.util.ViewStyles;

import app.util2.DateUtils2;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.PrefsStore;
import app.util2.TextTimeUtils;

import app.map.MessageUtils;
import app.image.IntPair;
import app.image2.ImageLoader;
import app.strings.Messages;
import app.strings.ToastMessages;
import app.config.ServerIds;
import app.binding.ForumPublishPostBinding;

import storage.FileUtils2;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements TextWatcher only for the title field: initEditors registers it there, and
 * onTextChanged warns once the title reaches ColorHelper.titleMaxLength(), the same cap the
 * title's LengthFilter enforces.
 */
public class ForumPublishPostActivity extends BaseTitleBarActivity2 implements TextWatcher {
    public static final String[] PROJECTION = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA};
    public ForumPublishPostBinding binding;


    public ForumPublishImgTxtAdapter textImgAdapter;
    public PublishImageAdapter imgAdapter;
    /**
     * Picked images in order, followed by one empty entry that acts as the add button while fewer
     * than nine images are picked. With nine images no empty entry remains. Both adapters and the
     * upload code read this list, which is why size() > 1 is used throughout as the test for at
     * least one picked image.
     */
    public List<ForumPublishContentImgsItem> imgItems = new ArrayList<>();   // 选择相册后的数据
    public String filePath; // 选择拍照后的数据文件地址
    public LoginBean user;

    public AppForumCategoryEntity category;    // 选择的论坛类型
    public List categoryList;                  // 列出所有的论坛
    public int colorIndex;                     // 选择的颜色序号
    /**
     * Cleared just before the upload or post request starts, so a second tap only gets the
     * publishing hint. The upload error callbacks and the failing response branches set it back to
     * true.
     */
    public boolean postEnabled = true;          // 是否允许发表
    public Dialog delDialog = null;
    public Dialog exitDialog = null;
    public Dialog postFailDialog = null;
    public BottomMenuDialog mediaDialog;

    public PublishColorAdapter colorAdapter;
    public ForumPublishVideoParamEntity videoParam; //视频信息
    public ProgressDialog2 progressDialog;
    /**
     * Side length in pixels of one square grid cell. initParams computes it, and it is passed to
     * the image adapter and to the camera result scaling.
     */
    public int imgWidth, imgHeight;

    public int mode = 1;        // 1:单段文字+图片 2:图文列表
    /**
     * Set by pulishImgs. uploadReceiver ignores updates whose task id differs, and the field stays
     * null for video and text-only posts.
     */
    public String taskId;              // 后台上传任务的id
    /**
     * Byte totals reported by the uploader's initUpload, used as the denominator of the progress
     * percentage. While a total is zero, progress updates are skipped.
     */
    public int imgUploadTotal, videoUploadTotal;
    public ListPopup categoryPopup;
    public boolean deleteLocalFiles = true;//为false时不删除本地封面图

    private void initParams() {
        // Three columns with 22 dp of margins and gaps removed. On a 1080 px wide screen at
        // density 3, this gives (1080 − 66) / 3 = 338 px per cell.
        imgWidth = imgHeight = (int) ((NavigationBarUtils.getScreenWidth(mContext) - AppHelper.dpToPx(this, 22.0F)) / 3.0F);
    }

    /**
     * 帖子创建成功后，在后台上传图片
     */
    private void pulishImgs(String id) {
        // Runs only when at least one image sits beside the add entry. A task row is stored first,
        // then one upload row per image, all keyed by the post id the server returned, so
        // UploadImgService can find them when goupload hands it the task.
        if (imgItems.size() > 1) {
            progressDialog.showProgressView();
            taskId = id;
            TaskInfoEntity taskInfoEntity = new TaskInfoEntity();
            taskInfoEntity.setStarttime(System.currentTimeMillis());
            taskInfoEntity.setTaskId(id);
            taskInfoEntity.setTaskInfo(binding.title.getText().toString());
            taskInfoEntity.setTasktype(TaskType.BBS_POST.getCode());
            taskInfoEntity.setStarttime(System.currentTimeMillis());
            taskInfoEntity.setUserId(user.id);
            taskInfoEntity.setTaskStatus(0);
            //存入数据库
            TaskInfoDB.getInstance(this).save(taskInfoEntity);
            // The empty add entry has no local file, so only real images become upload rows. The
            // server and thumbnail URLs prepared in resultForImages travel with each row.
            for (ForumPublishContentImgsItem item : imgItems) {
                if (!TextTimeUtils.isEmptyOrNull(item.getLocalPic())) {
                    UploadImgEntity uploadImgItem = new UploadImgEntity();
                    uploadImgItem.setLocalPic(item.getLocalPic());
                    uploadImgItem.setLocalThumbPic(item.getLocalthbPic());
                    uploadImgItem.setServerPicUrl(item.getPic());
                    uploadImgItem.setServerThumbPicUrl(item.getThbpic());
                    uploadImgItem.setPh(item.getPh());
                    uploadImgItem.setPw(item.getPw());
                    uploadImgItem.setTime(System.currentTimeMillis());
                    uploadImgItem.setRecordeId(id);
                    uploadImgItem.setUploadStatus(0);
                    uploadImgItem.setRecordeType(TaskType.BBS_POST.getCode());
                    //存入数据库
                    ImgUploadDB.getInstance(this).save(uploadImgItem);
                }
            }
            goupload(taskInfoEntity);
        }
    }

    /**
     * 未登陆先登陆
     */
    public final void checkLoginAndPublish(final String title, final String content, final List<ForumPublishContentImgsItem> pics) {
        // The publish logic runs inside the login callback so it uses the returned user, even if
        // the form was filled while logged out. Checks run in this order: ban flag, network,
        // postEnabled, content rules per mode, category, then the agreement checkbox. Only after
        // all of them pass is postEnabled cleared and the progress dialog shown.
        LoginActivity.loginWithListener(mContext, new LoginCallback() {
            @Override
            public void onLogin(LoginBean loginBean) {
                user = loginBean;
                if (user.forbid == 1) {
                    AppToast.showShort(mContext, Messages.forbiddenHint());
                    return;
                }
                if (!isNetwork()) {
                    return;
                }
                if (postEnabled) {
                    closeKeyBoard();
                    List<ForumPostContentEntity> items = new ArrayList<>();
                    if (mode == 1) {
                        // 1.视频  2.图片
                        if (videoParam != null) {
                            if (TextTimeUtils.isBlankString(content)) {
                                AppToast.showShort(mContext, ToastMessages.contentRequired());
                                return;
                            }
                        } else {
                            // Mode 1 sends no per-row descriptions, so every item is reset to no
                            // text and the default color before validation.
                            for (int i = 0; i < pics.size(); i++) {
                                pics.get(i).setDesc(null);
                                pics.get(i).setColorvalue(ColorHelper.defaultColorHex());
                                pics.get(i).setDescTxtColor(Color.parseColor("#" + ColorHelper.defaultColorHex()));
                            }
                            // Two cases are accepted: text alone, or blank text with at least one
                            // image. Blank text with no image is rejected. One content entry is
                            // then built from the box text and its selected_color tag.
                            if (TextTimeUtils.isBlankString(content) && ((pics != null) && (pics.size() > 1))) {

                            } else if (!TextTimeUtils.isBlankString(content)) {

                            } else {
                                AppToast.showShort(mContext, ToastMessages.imageRequired());
                                return;
                            }
                            ForumPostContentEntity bean = new ForumPostContentEntity();
                            bean.setColor(binding.content.getTag(R.id.selected_color).toString());
                            bean.setContent(content);
                            items.add(bean);//图文模式的只有一个内容
                        }
                    } else {
                        //1.视频  2.文字
                        if (videoParam != null) {
                            if (TextTimeUtils.isBlankString(content)) {
                                AppToast.showShort(mContext, ToastMessages.contentRequired());
                                return;
                            }
                        } else {
                            boolean hasContents = false;
                            int index = 0;
                            boolean itemImgPairOK = true;
                            // Builds one content entry per row, the add entry included, while
                            // checking two rules. First, at least one row must have text or an
                            // image. Second, every row but the last must pair text with an image;
                            // the last row may be empty or image-only, but text without an image
                            // fails. Example: rows (text+image, image only, empty) fail because
                            // the middle row lacks text.
                            for (ForumPublishContentImgsItem bean : pics) {
                                if (!hasContents) {
                                    if ((!TextTimeUtils.isEmptyOrNull(bean.getDesc())) || (!TextTimeUtils.isEmptyOrNull(bean.getLocalPic()))) {
                                        hasContents = true;
                                    }
                                }
                                if (index != pics.size() - 1) {
                                    if (TextTimeUtils.isEmptyOrNull(bean.getDesc()) || TextTimeUtils.isEmptyOrNull(bean.getLocalPic())) {
                                        itemImgPairOK = false;
                                    }
                                } else {
                                    if ((!TextTimeUtils.isEmptyOrNull(bean.getDesc())) && TextTimeUtils.isEmptyOrNull(bean.getLocalPic())) {
                                        itemImgPairOK = false;
                                    }
                                }
                                ForumPostContentEntity contentitem = new ForumPostContentEntity();
                                contentitem.setColor(bean.getColorvalue());
                                contentitem.setContent(bean.getDesc());
                                items.add(contentitem);
                                index++;
                            }
                            if (!hasContents) {
                                AppToast.showShort(mContext, ToastMessages.imageRequired());
                                return;
                            }
                            if (!itemImgPairOK) {
                                AppToast.showShort(mContext, ToastMessages.imageRequired());
                                return;
                            }
                        }
                    }
                    if (category == null) {
                        AppToast.showShort(mContext, ToastMessages.categoryRequired());
                        return;
                    }
                    if (!binding.checkBox.isChecked()) {
                        AppToast.showShort(mContext, Messages.agreementNotAccepted());
                        return;
                    }
                    // From here the publish is in flight, and the guard stays false until an error
                    // branch resets it.
                    postEnabled = false;
                    showCustomProcessDialog();
                    if (videoParam != null) {
                        //如果视频时长少于11秒或者有压缩过的视频文件，则直接上传
                        if (videoParam.getVideoTime() > 11000L) {
                            if (!TextTimeUtils.isEmptyOrNull(videoParam.getShortVideoPath())) {
                                uploadImg(videoParam.getFimgpath());
                            } else {
                                compressVideo(videoParam.getVideoPath());
                            }
                        } else {
                            uploadImg(videoParam.getFimgpath());
                        }
                    } else {
                        // Image posts are created first with the server URLs prepared for each
                        // picture. The files themselves go up afterwards through pulishImgs, once
                        // dispatchNetResponse has the post id.
                        createImgPost(user.id, category.getId(), title, items, pics);
                    }
                } else {
                    AppToast.showShort(mContext, Messages.publishingHint());
                }
            }
        });

    }

    /**
     * Request codes for the camera capture and the topic picker, matched in onActivityResult.
     */
    private static final int RESULT_IMAGE = 1001;
    private static final int RESULT_TOPIC = 1005;

    /**
     * Wires the title bar. The right text publishes, the centre title opens the category dropdown,
     * and the left button asks before discarding unsaved input. The title shows
     * category.getTitle(), so a category must already be chosen when this runs.
     */
    private void initTitleBar() {
        setTitle(category.getTitle());
        setRightTxt("发表");
        setmOnRightClickListener(new BaseTitleBarActivity2.TitleRightClickListener() {
            @Override
            public void onClick(View view) {
                String title = binding.title.getText().toString();
                // The single content box holds the body in mode 1. In mode 2 the secondary box
                // holds the text that goes with a video, while mode 2 rows carry their own text
                // through imgItems.
                String main_txt = (mode == 1) ? binding.content.getText().toString() : binding.contentSecondary.getText().toString();
                checkLoginAndPublish(title, main_txt, imgItems);
            }
        });
        Drawable rightDrawable = getDrawable(R.mipmap.ssdk_recomm_plats_more);
        rightDrawable.setBounds(0, 0, rightDrawable.getIntrinsicWidth(), rightDrawable.getIntrinsicHeight());
        setTitleTxtDrawable(rightDrawable);
        rightDrawable.setTint(SkinTheme.getInstance().getTitleTextColor());
        rightDrawable.setTint(SkinTheme.getInstance().getTitleTextColor());
        setmOnCenterClickListener(new BaseTitleBarActivity2.TitleCenterClickListener() {
            @Override
            public void onClick(View view) {
                showCategoryPicker((View) view.getParent());
            }
        });

        setmOnLeftClickListener(new BaseTitleBarActivity2.TitleLeftClickListener() {
            @Override
            public void onClick() {
                if (isUpdateInfo()) {
                    showDelDialog();
                } else {
                    finish();
                }
            }
        });
    }

    /**
     * Receives UploadImgService updates through LocalBroadcastManager. Both actions are filtered
     * by this screen's taskId and by the forum post task type, so broadcasts for other tasks are
     * ignored. For the task action, status 2 ends with a toast and closes the screen, and status 3
     * offers a retry. For the image action, status 1 moves the progress bar.
     */
    public final BroadcastReceiver uploadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK".equals(action)) {
                UploadItem serviceupdate = (UploadItem) intent.getSerializableExtra("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK_DATA");
                // taskId is null until pulishImgs runs, so broadcasts arriving before that are
                // dropped.
                if ((taskId != null) && taskId.equals(serviceupdate.getTaskId())) {
                    if (TaskType.BBS_POST.getCode() == serviceupdate.getType()) {
                        if (serviceupdate.getStatus() == 2) {
                            postSuccess(serviceupdate.getBean());
                        } else if (serviceupdate.getStatus() == 3) {
                            postFailure(serviceupdate);
                        }
                    }
                }
            } else if ("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_IMG".equals(action)) {
                UploadItem update = (UploadItem) intent.getSerializableExtra("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_IMG_DATA");
                if ((taskId != null) && taskId.equals(update.getTaskId())) {
                    if (TaskType.BBS_POST.getCode() == update.getType()) {
                        if (update.getStatus() == 1) {
                            int num;
                            // num counts real images. With fewer than nine entries the last is the
                            // add entry; with nine, it depends on whether the last entry has a
                            // file. Example: four images plus the add entry gives num 4, and
                            // leftcount 1 shows 3/4.
                            if (imgItems.size() < 9) {
                                num = imgItems.size() - 1;
                            } else {
                                if ((imgItems.size() == 9) && TextTimeUtils.isEmptyOrNull(imgItems.get(imgItems.size() - 1).getLocalPic())) {
                                    num = imgItems.size() - 1;
                                } else {
                                    num = imgItems.size();
                                }
                            }
                            progressDialog.setProgress(update.getProcess());
                            progressDialog.setMessage("正在上传图片" + ((num - update.getLeftcount())) + "/" + num);
                            Logger.logDebugWithTag("test", "上传图片process=" + update.getProcess());
                        } else {
                            Logger.logDebugWithTag("test", "图片上传成功了" + update.getStatus() + "&" + update.getTasksubId());
                        }
                    }
                }
            }
        }
    };

    /**
     * 上传数据成功后的处理
     *
     * @param bean
     */
    private void postSuccess(PublishSetBean bean) {
        // A null bean skips the toast but still closes the screen. Status 1 shows the points and
        // experience gained, and status 0 shows the review hint. The toast uses the application
        // context, which outlives this activity's finish().
        if (bean != null) {
            if ("1".equals(bean.status)) {
                AppToast.showShort(BaseApplication.getInstance().getBaseContext(), Messages.publishSuccessMessage(bean.add_jifen, bean.add_empiric));
            } else if ("0".equals(bean.status)) {
                AppToast.showShort(BaseApplication.getInstance().getBaseContext(), Messages.commentAuditHint());
            }
        }
        dismissCustomProcessDialog();
        finish();
    }

    /**
     * The task and upload rows stay in their databases, so the retry in showPostFailureDialog can
     * reload the task and restart the service on it.
     */
    private void postFailure(UploadItem update) {
        dismissCustomProcessDialog();
        showPostFailureDialog(update);
    }

    /**
     * 界面中是否有数据更新
     *
     * @return
     */
    private boolean isUpdateInfo() {
        // Any non-blank title or body, or any picked image beyond the add entry, counts as unsaved
        // input. Both the title-bar back button and onBackPressed ask before discarding it.
        String title = binding.title.getText().toString();
        String main_txt = (mode == 1) ? binding.content.getText().toString() : binding.contentSecondary.getText().toString();
        if ((!TextTimeUtils.isBlankString(title)) || (!TextTimeUtils.isBlankString(main_txt)) || (imgItems.size() > 1)) {
            return true;
        }
        return false;
    }

    private void removeItem(ForumPublishContentImgsItem item) {
        // After removal, an add entry is appended only if none is left and fewer than nine entries
        // remain. Removing one of nine images therefore gives eight images plus a fresh add entry.
        // Only the adapter of the current mode is refreshed.
        imgItems.remove(item);
        if (imgItems.size() < 9) {
            boolean flag = false;
            for (ForumPublishContentImgsItem temp : imgItems) {
                if (TextTimeUtils.isEmptyOrNull(temp.getLocalPic())) {
                    flag = true;
                    break;
                }
            }
            if (!flag) {
                ForumPublishContentImgsItem emptyItem = new ForumPublishContentImgsItem();
                emptyItem.setColorvalue(ColorHelper.defaultColorHex());
                emptyItem.setDescTxtColor(Color.parseColor("#" + ColorHelper.defaultColorHex()));
                imgItems.add(emptyItem);
            }
        }
        if (mode == 1) {
            imgAdapter.notifyDataSetChanged();
        } else {
            textImgAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 选择照片
     */
    private void selectPhoto() {
        PermissionUtils.requestAlbumPermission(this, "上传图片需要您授权系统相册权限", new PermissionUtils.PermissionCallback() {
            @Override
            public void onSuccess() {
                // At most nine images are allowed and the list carries one add entry, so the free
                // slots are 10 − size. Example: three images plus the add entry is size 4, which
                // leaves six picks.
                int picNum = (10 - imgItems.size());
                PhotoSelectDialog photoSelectDialog = new PhotoSelectDialog(mContext, picNum, new PhotoSelectDialog.SelectCallback() {
                    @Override
                    public void onGetSuccess(List fileList) {
                        resultForImages(fileList);
                    }
                });
                photoSelectDialog.show();
            }

            @Override
            public void onFailed() {
                // 权限被拒绝
            }
        });
    }

    /**
     * 摄像头
     */
    private void camera() {
        PermissionUtils.requestCameraPermission(this, "拍照需要您授权系统相机权限", new PermissionUtils.PermissionCallback() {
            @Override
            public void onSuccess() {
                // A null directory is treated as lack of storage space, and no capture starts.
                File file = FileUtils2.getPhotoDir(mContext, false);
                if(file!=null){
                    Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                    String imgName = System.currentTimeMillis() + ".png";
                    File imgFile = new File(file, imgName);
                    // The camera app writes to the EXTRA_OUTPUT file, so the path is kept for
                    // onActivityResult to read the photo.
                    filePath = imgFile.getPath();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Uri uri = FileProvider.getUriForFile(mContext, "com.talsara.wodeshaoyang.provider", imgFile);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    } else {
                        // 直接使用Uri.fromFile(file)，把拍到的照片完整地存入file中
                        Uri uri = Uri.fromFile(imgFile);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    }
                    startActivityForResult(intent, RESULT_IMAGE);
                }else{
                    AppToast.showShort(mContext,Messages.storageInsufficient());
                }
            }

            @Override
            public void onFailed() {
                // 权限被拒绝
            }
        });
    }

    /**
     * 初始化编辑器
     */
    private void initEditors() {
        // Sets the length caps for body and title. The content box's selected_color tag starts at
        // the default hex, and many later steps read it back (publishing, preview, mode switches),
        // so it must be set before any of them run.
        InputFilter[] f1 = new InputFilter[]{
                new InputFilter.LengthFilter(ColorHelper.contentMaxLength())
        };
        binding.content.setFilters(f1);
        InputFilter[] f2 = new InputFilter[]{
                new InputFilter.LengthFilter(ColorHelper.titleMaxLength())
        };
        binding.title.setFilters(f2);
        binding.content.setTag(R.id.selected_color, ColorHelper.defaultColorHex());
        binding.content.setTextColor(Color.parseColor("#" + ColorHelper.defaultColorHex()));
        binding.title.addTextChangedListener(this);
        setTitleColorIndicator(Color.parseColor("#" + ColorHelper.defaultColorHex()));
        initTextList();
        initImgGrid();
        binding.videoParentLayout.setVisibility(View.GONE);
        binding.videoParentLayoutSecondary.setVisibility(View.GONE);
        // A shrinking root height is taken as the soft keyboard opening. The colour panel is then
        // hidden after 100 ms and the indicator re-synced to the focused field; the runnable
        // checks the binding before using it.
        binding.publishRoot.setOnSizeChangeListener(new SizeRelativeLayout.OnSizeChangeListener() {
            @Override
            public void onSizeChanged(int w, int h, int oldw, int oldh) {
                //键盘弹出时oldh>h
                if (oldh > h) {
                    //软键盘弹起时，隐藏颜色选择框
                    binding.colorListGrid.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (binding!=null&&binding.colorListGrid != null) {
                                binding.colorListGrid.setVisibility(View.GONE);
                                updateColorFromFocus();
                            }
                        }
                    }, 100L);
                }
            }
        });
    }

    /**
     * @param view 显示论坛种类筛选
     */
    private void showCategoryPicker(View view) {
        // Builds a fresh adapter each time, with the current category id as the marked row.
        // Picking a row replaces category, which publishing and the post type dialog then use.
        final ForumCategoryConditionAdapter categoryAdapter = new ForumCategoryConditionAdapter(mContext, categoryList, category.getId());
        categoryPopup = new ListPopup(mContext, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                category = categoryAdapter.getItem(position);
                setTitle(category.getTitle());
                categoryPopup.dismiss();
            }
        }, categoryAdapter, -1);
        PopupWindowUtils.showAsDropDownHack(categoryPopup, view, 0, 0);
    }

    /**
     * 发表视频帖
     */
    public final void publishVideo() {
        // Final step of the video chain, called once the full video URL is known. Any body text
        // becomes one content entry in the content box's colour. The cover is the only picture:
        // its thumbnail URL is the cover URL plus .thumb.jpg, and its size comes from the cover
        // bitmap measured in showVideoCover.
        String title = binding.title.getText().toString().trim();
        String main_txt = (mode == 1) ? binding.content.getText().toString() : binding.contentSecondary.getText().toString();
        List<ForumPostContentEntity> contents = null;
        if (!TextTimeUtils.isEmptyOrNull(main_txt)) {
            contents = new ArrayList<>();
            ForumPostContentEntity bean = new ForumPostContentEntity();
            bean.setColor(binding.content.getTag(R.id.selected_color).toString());
            bean.setContent(main_txt);
            contents.add(bean);//图文模式的只有一个内容
        }
        List<ForumPublishContentImgsItem> pic_list = new ArrayList<>();
        ForumPublishContentImgsItem item = new ForumPublishContentImgsItem();
        item.setPic(videoParam.getFimgServerPath());
        item.setThbpic(videoParam.getFimgServerPath() + ".thumb.jpg");
        item.setPh(videoParam.getVideoHeight());
        item.setPw(videoParam.getVideoWidth());
        item.setLocalPic(videoParam.getFimgpath());
        pic_list.add(item);
        String shortVideoServerPath = videoParam.getShortVideoServerPath();
        String longVideoServerPath = videoParam.getVideoServerPath();
        // Without a clip URL (a video of 11 s or less), the full video URL fills both slots.
        if (TextTimeUtils.isEmptyOrNull(shortVideoServerPath)) {
            createVideoPost(user.id, category.getId(), title, contents, pic_list, longVideoServerPath, longVideoServerPath);
        } else {
            createVideoPost(user.id, category.getId(), title, contents, pic_list, shortVideoServerPath, longVideoServerPath);
        }
    }

    /**
     * 创建图文社区
     *
     * @param mem_uid
     * @param f
     * @param title
     * @param content
     * @param pic_list
     */
    public final void createImgPost(String mem_uid, final int f, String title, List<ForumPostContentEntity> content, List<ForumPublishContentImgsItem> pic_list) {
        // Only the category, user, title, content and picture list are filled. The reply is
        // handled in dispatchNetResponse.
        ForumRequestHelper.bbsFourmCreate(this, f, mem_uid, title, content, null, null, null, pic_list, null);
    }

    /**
     * 创建视频社区
     *
     * @param mem_uid
     * @param f
     * @param title
     * @param content
     * @param pic_list
     * @param shortVideoUrl
     * @param longVideoUrl
     */
    public final void createVideoPost(String mem_uid, final int f, String title, List<ForumPostContentEntity> content, List<ForumPublishContentImgsItem> pic_list, String shortVideoUrl, String longVideoUrl) {
        ForumRequestHelper.bbsFourmVideoCreate(this, f, mem_uid, title, content, null, null, null, pic_list, null, shortVideoUrl, longVideoUrl);
    }

    /**
     * 刷新
     */
    public final void refreshLists() {
        // Rebinds the adapter of the current mode to imgItems after the list object was replaced,
        // as on state restore, and shows the matching layout.
        if (mode == 1) {
            binding.imgTemplateGrid.setVisibility(View.VISIBLE);
            binding.imgTxtTemplateList.setVisibility(View.GONE);
            binding.contentLayout.setVisibility(View.VISIBLE);
            imgAdapter.setItems(imgItems);
            binding.imgTemplateGrid.setAdapter(imgAdapter);
        } else {
            binding.imgTemplateGrid.setVisibility(View.GONE);
            binding.imgTxtTemplateList.setVisibility(View.VISIBLE);
            binding.contentLayout.setVisibility(View.GONE);
            textImgAdapter.setItems(imgItems);
            binding.imgTxtTemplateList.setAdapter(textImgAdapter);
        }
    }

    /**
     * @param color 设置颜色按钮的颜色指示器
     */
    public final void setTitleColorIndicator(int color) {
        // Tints the icon above the colour button with the active text colour, so the user can see
        // which colour new text will get.
        Drawable rightDrawable = getDrawable(R.mipmap.forum_publish_color_img);
        rightDrawable.setBounds(0, 0, rightDrawable.getIntrinsicWidth(), rightDrawable.getIntrinsicHeight());
        rightDrawable.setTint(color);
        binding.colorText.setCompoundDrawablePadding(NavigationBarUtils.dpToPx(mContext, 2.0F));
        binding.colorText.setCompoundDrawables(null, rightDrawable, null, null);
    }

    /**
     * 选择颜色表
     */
    public final void showColorPanel() {
        // Built once, on the first open. Each of the nine fixed colours holds an int for tinting
        // views and a hex string that is stored in tags and sent with the post. Later calls only
        // toggle the panel.
        if (colorAdapter == null) {
            List<ForumPublishColorItem> items = new ArrayList<>();
            ForumPublishColorItem bean = new ForumPublishColorItem();
            bean.setColor(Color.parseColor("#232323"));
            bean.setColorValue("232323");
            bean.setColorName("星空黑");
            items.add(bean);
            bean = new ForumPublishColorItem();
            bean.setColor(Color.parseColor("#6d6d6d"));
            bean.setColorValue("6d6d6d");
            bean.setColorName("深灰色");
            items.add(bean);
            bean = new ForumPublishColorItem();
            bean.setColor(Color.parseColor("#8d8d8d"));
            bean.setColorValue("8d8d8d");
            bean.setColorName("浅灰色");
            items.add(bean);
            bean = new ForumPublishColorItem();
            bean.setColor(Color.parseColor("#FE0000"));
            bean.setColorValue("FE0000");
            bean.setColorName("釉底红");
            items.add(bean);
            bean = new ForumPublishColorItem();
            bean.setColor(Color.parseColor("#2197EE"));
            bean.setColorValue("2197EE");
            bean.setColorName("天空蓝");
            items.add(bean);
            bean = new ForumPublishColorItem();
            bean.setColor(Color.parseColor("#8025FF"));
            bean.setColorValue("8025FF");
            bean.setColorName("香芋紫");
            items.add(bean);
            bean = new ForumPublishColorItem();
            bean.setColor(Color.parseColor("#4FB52B"));
            bean.setColorValue("4FB52B");
            bean.setColorName("洋蓟绿");
            items.add(bean);
            bean = new ForumPublishColorItem();
            bean.setColor(Color.parseColor("#EAB601"));
            bean.setColorValue("EAB601");
            bean.setColorName("柠檬黄");
            items.add(bean);
            bean = new ForumPublishColorItem();
            bean.setColor(Color.parseColor("#FF1584"));
            bean.setColorValue("FF1584");
            bean.setColorName("晚霞红");
            items.add(bean);
            colorAdapter = new PublishColorAdapter(this, items, colorIndex);
            binding.colorListGrid.setAdapter(colorAdapter);
            binding.colorListGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    ForumPublishColorItem colorItem = colorAdapter.getItem(i);
                    // In mode 2 the colour goes to the row flagged focused and to the adapter's
                    // focused EditText. In mode 1 it applies only when the content box has focus;
                    // otherwise the tap just closes the panel.
                    if (mode != 1) {
                        //列表中有焦点的文本框，文字需要更改成对应颜色
                        for (ForumPublishContentImgsItem item : imgItems) {
                            if (item.isfocus()) {
                                item.setDescTxtColor(colorItem.getColor());
                                item.setColorvalue(colorItem.getColorValue());
                                setTitleColorIndicator(colorItem.getColor());
                                colorIndex = i;
                                colorAdapter.setSelectedPosition(colorIndex);
                                break;
                            }
                        }
                        if ((textImgAdapter != null) && (textImgAdapter.getFocusedEditText() != null)) {
                            textImgAdapter.getFocusedEditText().setTextColor(colorItem.getColor());
                        }
                    } else {
                        if (binding.content.isFocused()) {
                            binding.content.setTag(R.id.selected_color, colorItem.getColorValue());
                            binding.content.setTextColor(colorItem.getColor());
                            setTitleColorIndicator(colorItem.getColor());
                            colorIndex = i;
                            colorAdapter.setSelectedPosition(colorIndex);
                        }
                    }
                    binding.colorListGrid.setVisibility(View.GONE);
                }
            });
        }
        // Acts as a toggle, and the slide-in animation plays only when the panel is shown.
        if (binding.colorListGrid.getVisibility() == View.GONE) {
            binding.colorListGrid.setVisibility(View.VISIBLE);
            binding.colorListGrid.setAnimation(AnimationUtils.loadAnimation(this, R.anim.shopwindow_translate_in));
        } else {
            binding.colorListGrid.setVisibility(View.GONE);
        }
    }

    /**
     * 视频选择后的回调
     */
    private void resultForVideo(EntityVideo item) {
        // Replaces any previous video info. Both video layouts are prepared, and the mode decides
        // which one is visible. The image grid and list are hidden because a post carries either a
        // video or images.
        videoParam = new ForumPublishVideoParamEntity();
        videoParam.setVideoTime(item.getDuration());
        videoParam.setVideoPath(item.getPath());

        int shortHeight, longHeight;//大、小封面的高度
        // The video directory is created if missing, because showVideoCover writes a generated
        // first frame into it.
        File file = FileUtils2.getVideoDir(mContext);
        if (!file.exists()) {
            file.mkdirs();
        }
        try {
            if (mode == 1) {
                binding.videoParentLayout.setVisibility(View.VISIBLE);
                binding.videoParentLayoutSecondary.setVisibility(View.GONE);
            } else {
                binding.videoParentLayout.setVisibility(View.GONE);
                binding.videoParentLayoutSecondary.setVisibility(View.VISIBLE);
            }
            binding.imgTemplateGrid.setVisibility(View.GONE);
            binding.imgTxtTemplateList.setVisibility(View.GONE);

            //1.Set big image view
            binding.videoDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    applyVideoMode();
                }
            });

            binding.videoDeleteSecondary.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    applyTextMode();
                }
            });
            // The wide preview is 56% of the usable width high. Example at 1080 px and density 3:
            // 1080 − 60 = 1020, and 1020 × 560 / 1000 = 571 px.
            int viewWidth = NavigationBarUtils.getScreenWidth(mContext) - NavigationBarUtils.dpToPx(mContext, 20.0F);
            shortHeight = viewWidth * 560 / 1000;

            binding.videoContentLayout.getLayoutParams().height = shortHeight;
            binding.videoDuration.setText(DateUtils.formatDuration(videoParam.getVideoTime() / 1000L));
            binding.videoContentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ForumVideoPayActivity.launcher(mContext, videoParam.getVideoPath(), videoParam.getFimgpath(), (int) videoParam.getVideoTime());
                }
            });

            //2.set small image view
            longHeight = NavigationBarUtils.dpToPx(mContext, 150.0F);
            // The narrow preview is 150 dp high and half the usable width wide. Example on the
            // same screen: 450 px high and 1020 / 2 = 510 px wide.
            viewWidth = (NavigationBarUtils.getScreenWidth(mContext) - NavigationBarUtils.dpToPx(mContext, 20.0F)) / 2;
            binding.videoContentLayoutSecondary.getLayoutParams().height = longHeight;
            binding.videoContentLayoutSecondary.getLayoutParams().width = viewWidth;
            binding.videoDurationSecondary.setText(DateUtils.formatDuration(videoParam.getVideoTime() / 1000L));
            binding.videoPayImageSecondary.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ForumVideoPayActivity.launcher(mContext, videoParam.getVideoPath(), videoParam.getFimgpath(), (int) videoParam.getVideoTime());
                }
            });

            //3.load the cover images
            showVideoCover(file, videoParam.getVideoPath(), shortHeight, longHeight, item.getFirstImgPath());
        } catch (Exception e) {
            Logger.logError(e.toString());
        }
    }

    /**
     * Runs on a worker thread because grabbing a frame and reading the file are slow. A missing
     * first-frame path or file is regenerated from the video. Then only the image bounds are
     * decoded to record the cover size, which is also sent as the video size with the post. Both
     * preview widths keep the cover's aspect ratio.
     */
    public final void showVideoCover(File fileDir, String videoPath, int shortVideoHeight, int longVideoHeight, String fimgPath) {
        showProgressDialog("获取视频资源");
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    if (TextTimeUtils.isEmptyOrNull(fimgPath) || (!new File(fimgPath).exists())) {
                        //如果没有第一帧图，生成第一帧图片
                        String fileName = "thvideo_" + System.currentTimeMillis() + ".png";
                        File outImgFile = new File(fileDir, fileName);
                        MediaMetadataRetriever media = new MediaMetadataRetriever();
                        try {
                            media.setDataSource(videoPath);
                            Bitmap bmp = media.getFrameAtTime();
                            BitmapIo.saveBitmap(bmp, outImgFile.getPath());
                        } finally {
                            // release frees the retriever even when the frame grab throws.
                            media.release();
                        }
                        videoParam.setFimgpath(outImgFile.getPath());
                    } else {
                        videoParam.setFimgpath(fimgPath);
                    }
                    // 获取视频的宽和高
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(videoParam.getFimgpath(), options);
                    int vw = options.outWidth;
                    int vh = options.outHeight;
                    videoParam.setVideoHeight(options.outHeight);
                    videoParam.setVideoWidth(options.outWidth);
                    //显示主体
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            cancelProgressDialog();
                            binding.videoImage.setVisibility(View.VISIBLE);
                            // Example: a 720×1280 cover at a 571 px height gives 720 × 571 / 1280
                            // = 321 px wide. At 450 px high it gives 253 px.
                            int width = vw * shortVideoHeight / vh;
                            binding.videoImage.getLayoutParams().width = width;
                            ImageLoader.getInstance().loadImageAdaptive(binding.videoImage, videoParam.getFimgpath());
                            binding.videoImageSecondary.setVisibility(View.VISIBLE);
                            width = vw * longVideoHeight / vh;
                            binding.videoImageSecondary.getLayoutParams().width = width;
                            ImageLoader.getInstance().loadImageAdaptive(binding.videoImageSecondary, videoParam.getFimgpath());
                        }
                    });
                } catch (Exception e) {
                    // If grabbing or decoding fails, the progress dialog is closed and a toast is
                    // shown on the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            cancelProgressDialog();
                            AppToast.showShort(mContext, "获取失败");

                        }
                    });
                }
            }
        }.start();
    }

    private void gotoShowImgs(int position) {
        ActivityLauncher.showForumImages(this, imgItems, position);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in initData, so the receiver does not outlive the
        // screen.
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(uploadReceiver);
        // Shows the coupon window on whatever activity is now on top. Any failure, such as a top
        // activity that is not a BaseActivity, is ignored.
        try {
            ((BaseActivity) ActivityStack.getInstance().getTopActivity()).showCouponMessageWindow();
        } catch (Exception e) {

        }
        // Removes the clip file, and also the cover unless deleteLocalFiles was cleared.
        deleteLocalVideoFiles();
    }

    /**
     * 显示添加图片或视频的菜单
     */
    public final void showAddMediaDialog() {
        // Photo and camera items are refused while a video is attached, and both video items are
        // refused while any image is picked, so a post carries one kind of media. The item
        // handlers read mediaDialog to dismiss the menu.
        BottomMenuDialog.Builder builder = new BottomMenuDialog.Builder(mContext);
        builder.addItem(getResources().getString(R.string.dialog_item_photo_tag), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoParam != null) {
                    //如果已经选择视频，则不能选择图片添加
                    MessageUtils.showToastText(mContext, "不能同时添加照片和视频文件");
                } else {
                    selectPhoto();
                    mediaDialog.dismiss();
                }
            }
        });

        builder.addItem(getResources().getString(R.string.dialog_item_take_long_video_tag), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imgItems.size() > 1) {
                    //如果已经添加图片，则不能选择长视频录制
                    MessageUtils.showToastText(mContext, "不能同时添加照片和视频文件");
                } else {
                    mediaDialog.dismiss();
                    PermissionUtils.requestRecordVideoPermission(ForumPublishPostActivity.this,"录制查找视频需要获取系统相机和相册权限",new PermissionUtils.PermissionCallback() {
                        @Override
                        public void onSuccess() {
                            GardenVideoPlistLongActivity.launch(mActivity, 1);
                        }

                        @Override
                        public void onFailed() {
                            // 权限被拒绝
                        }
                    });
                }
            }
        });
        builder.addItem(getResources().getString(R.string.dialog_item_take_short_video_tag), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imgItems.size() > 1) {
                    //如果已经添加图片，则不能录制视频
                    MessageUtils.showToastText(mContext, "不能同时添加照片和视频文件");
                } else {
                    mediaDialog.dismiss();
                    PermissionUtils.requestCameraPermission(ForumPublishPostActivity.this,"录制视频需要您授权系统相机",new PermissionUtils.PermissionCallback() {
                        @Override
                        public void onSuccess() {
                            GardenVideoSecretMainActivity.launcher(mActivity, 1);
                        }

                        @Override
                        public void onFailed() {
                            // 权限被拒绝
                        }
                    });
                }
            }
        });
        builder.addItem(getResources().getString(R.string.dialog_item_take_photo_tag), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoParam != null) {
                    //如果已经选择视频，则不能选择图片添加
                    MessageUtils.showToastText(mContext, "不能同时添加照片和视频文件");
                } else {
                    camera();
                    mediaDialog.dismiss();
                }
            }
        });
        mediaDialog = builder.create();
        mediaDialog.show();
    }

    private void showPostTypeDialog() {
        PostReleaseDialog postReleaseDialog = new PostReleaseDialog(mContext, new PostReleaseDialog.PostReleaseListener() {
            @Override
            public void onVoteClick() {
                // The other post types open their own publish screens and receive the current
                // category under the same extra key that initData reads.
                Bundle bundle = new Bundle();
                bundle.putParcelable("forumSortEntity", category);
                ActivityLauncher.startActivityWithBundle(mContext, ForumPublishVoteActivity.class, bundle);
            }

            @Override
            public void onThemeClick() {
            }

            @Override
            public void onSportClick() {
                Bundle bundle = new Bundle();
                bundle.putParcelable("forumSortEntity", category);
                ActivityLauncher.startActivityWithBundle(mContext, ForumPublishHDActivity.class, bundle);
            }
        });
        postReleaseDialog.show();
    }

    private void showPostFailureDialog(final UploadItem item) {
        // Any earlier failure dialog is closed first, so only one is shown at a time.
        if ((postFailDialog != null) && postFailDialog.isShowing()) {
            postFailDialog.dismiss();
        }
        postFailDialog = DialogHelper.Dialogs.showPostErrorDialog(mContext, new VoidCallback() {
            @Override
            public void onCallBack() {
                // Without a network the retry does nothing and the dialog stays open. With a
                // network, the task row is reloaded by task id, user and type, and the service is
                // restarted on it.
                if (isNetwork()) {
                    postFailDialog.dismiss();//继续执行，则关闭当前dialog，然后重新上传
                    showCustomProcessDialog();
                    progressDialog.showProgressView();
                    TaskInfoEntity taskItem = TaskInfoDB.getInstance(ForumPublishPostActivity.this).queryObjByTaskId(item.getTaskId(), item.getUserId(), item.getType());
                    goupload(taskItem);
                }
            }
        }, new VoidCallback() {
            @Override
            public void onCallBack() {
                postFailDialog.dismiss();//关闭当前界面
                finish();
            }
        });
        // The back key is consumed, so the user has to choose between retrying and leaving.
        postFailDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;// 表示对事件进行消费，不再往上传递
                }
                return false;
            }
        });
    }

    /**
     * 显示删除提示，当有数据更新时，退出时提示保存当前数据
     */
    private void showDelDialog() {
        // Confirming discards the input and closes the screen; cancelling keeps editing.
        if ((delDialog != null) && delDialog.isShowing()) {
            delDialog.dismiss();
        }
        delDialog = DialogHelper.Dialogs.confirmEditInfoSave(mContext, new VoidCallback() {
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
     * @param view 点击事件处理
     */
    @Override
    public void onClick(View view) {
        softHideDimmiss();
        //先把正在编辑的文本内容赋值到对应的item中
        if (textImgAdapter.getFocusedEditText() != null) {
            // Before dispatching, the focused row's text is written into the item tagged on its
            // EditText, so a switch, preview or delete sees the latest text.
            String content = textImgAdapter.getFocusedEditText().getText().toString();
            ForumPublishContentImgsItem item = (ForumPublishContentImgsItem) textImgAdapter.getFocusedEditText().getTag();
            item.setDesc(content);
        }
        if (view.getId() == R.id.forum_grid_item_delete) {
            ForumPublishContentImgsItem item = (ForumPublishContentImgsItem) view.getTag(R.id.selected_view);
            removeItem(item);
        } else if (view.getId() == R.id.serve_info_tv) {
            Intent intent = new Intent(this, WebViewActivity.class);
            String url = UrlBuilder.contractUrl();
            intent.putExtra("uri_key", url);
            intent.putExtra("name", getString(R.string.title_webview_server_info));
            intent.putExtra("shareflag", false);
            startActivity(intent);
        } else if (view.getId() == R.id.forum_publishpost_addtopic_tv) {
            ForumAddNewTopicActivity.startForResult(this, RESULT_TOPIC);
        } else if (view.getId() == R.id.forum_publishpost_color_tv) {
            showColorPanel();
        } else if (view.getId() == R.id.forum_publishpost_switchimgtxt_tv) {
            // 图文列表模式下有文字时，切换前先提示
            if (mode == 2) {
                // Only mode 2 rows can hold text that would be lost, so switching from mode 1 goes
                // straight through.
                for (int i = 0; i < imgItems.size(); i++) {
                    if (!TextTimeUtils.isEmptyOrNull(imgItems.get(i).getDesc())) {
                        showDiscardDialog();
                        return;
                    }
                }
            }
            toggleMode();
        } else if (view.getId() == R.id.forum_publishpost_preview_tv) {
            //预览跳转
            ForumPostPreviewEntity previewBean = new ForumPostPreviewEntity();
            previewBean.setTitle(binding.title.getText().toString());
            List<ForumPublishContentImgsItem> list = new ArrayList<>();
            if (mode == 1) {
                previewBean.setContent(binding.content.getText().toString());
                // In mode 2, the body text and its colour are only sent to the preview when a
                // video is attached; otherwise the rows carry the text.
                previewBean.setContentColor(binding.content.getTag(R.id.selected_color)!=null?binding.content.getTag(R.id.selected_color).toString():null);
                previewBean.setVideoParameterEntity(videoParam);
            } else {
                if (videoParam != null) {
                    previewBean.setContent(binding.contentSecondary.getText().toString());
                    previewBean.setContentColor(binding.contentSecondary.getTag(R.id.selected_color)!=null?binding.contentSecondary.getTag(R.id.selected_color).toString():null);
                    previewBean.setVideoParameterEntity(videoParam);
                }
            }
            // Images are previewed only when no video is attached, matching the rule that a post
            // carries one kind of media.
            if(videoParam==null){
                list.addAll(imgItems);
            }
            previewBean.setItems(list);
            ForumPublishPreviewActivity.launch(this, previewBean);
        } else if (view.getId() == R.id.forum_publishpost_switchptype_tv) {
            // Clears the form before the post type dialog, so another post type starts from an
            // empty screen.
            clearInputs();
            showPostTypeDialog();
        }
    }

    /**
     * 切换发表模式时如果有内容则提示确定清除内容
     */
    public final void showDiscardDialog() {
        if ((exitDialog != null) && exitDialog.isShowing()) {
            exitDialog.dismiss();
        }
        exitDialog = DialogHelper.Dialogs.confirmSwitchTemplate(mContext, new VoidCallback() {
            @Override
            public void onCallBack() {
                exitDialog.dismiss();
                toggleMode();
            }
        }, new VoidCallback() {
            @Override
            public void onCallBack() {
                exitDialog.dismiss();
            }
        });
    }

    /**
     * 清空发表框
     */
    public final void clearInputs() {
        // Resets the list to one empty add entry and refreshes both adapters.
        binding.title.setText(null);
        binding.content.setText(null);
        binding.contentSecondary.setText(null);
        imgItems.clear();
        ForumPublishContentImgsItem item = new ForumPublishContentImgsItem();
        item.setColorvalue(ColorHelper.defaultColorHex());
        item.setDescTxtColor(Color.parseColor("#" + ColorHelper.defaultColorHex()));
        imgItems.add(item);
        imgAdapter.setItems(imgItems);
        imgAdapter.notifyDataSetChanged();
        textImgAdapter.setItems(imgItems);
        textImgAdapter.notifyDataSetChanged();
        //删除压缩视频和首帧图
        if (videoParam != null) {
            // With a video attached, the clip is deleted, and the cover too while deleteLocalFiles
            // allows it.
            if (!TextTimeUtils.isEmptyOrNull(videoParam.getShortVideoPath())) {
                File f = new File(videoParam.getShortVideoPath());
                if (f.exists()) {
                    //删除文件
                    f.delete();
                }
            }
            if (!TextTimeUtils.isEmptyOrNull(videoParam.getFimgpath())) {//允许删除时，删除本地首帧图
                if (deleteLocalFiles) {
                    File f = new File(videoParam.getFimgpath());
                    if (f.exists()) {
                        //删除文件
                        f.delete();
                    }
                }
            }
            videoParam = null;
            binding.videoParentLayout.setVisibility(View.GONE);
            binding.imgTemplateGrid.setVisibility(View.VISIBLE);
            binding.videoParentLayoutSecondary.setVisibility(View.GONE);
            binding.imgTemplateGrid.setVisibility(View.GONE);
            binding.imgTxtTemplateList.setVisibility(View.GONE);
            // Setting mode to 2 first makes toggleMode land on mode 1. Because videoParam is now
            // null, that shows the image grid with empty text.
            mode = 2;
            toggleMode();
        }
    }

    /**
     * 关闭键盘
     */
    private void closeKeyBoard() {
        try {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // getCurrentFocus() can return null. The resulting exception is caught and logged
            // instead of crashing.
            inputmanger.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            Logger.logError(e.toString());
        }
    }

    private void showCustomProcessDialog() {
        // A new dialog is created on each call. The upload callbacks and compressVideo use this
        // field, so it must exist before any upload step runs.
        progressDialog = new ProgressDialog2(ForumPublishPostActivity.this);
        progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    private void dismissCustomProcessDialog() {
        if ((progressDialog != null) && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }


    @Override
    public void dispatchNetResponse(String code, int id, String desc, Object result) {
        super.dispatchNetResponse(code, id, desc, result);
        // Handles only request id 16388; the base class call above has already seen the response.
        // Code 500 with a post body continues publishing, -1 reports a network error, 504-1 opens
        // the guide screen with false, and any other code shows the server's description.
        switch (id) {
            case 16388:
                if ("500".equals(code)) {
                    ForumPostEntity postBean = (ForumPostEntity) result;
                    if (postBean != null) {
                        //保存返回的优惠券
                        if ((postBean.getCoupons() != null) && !postBean.getCoupons().isEmpty()) {
                            // Coupons returned with the post are stored in the user preferences
                            // under APP_COUPON_MESSAGE_KEY.
                            mUserPreference.saveObject(postBean.getCoupons(), "APP_COUPON_MESSAGE_KEY");
                        }
                        // classifyStatus 1 hands the draft to the guide screen with true.
                        // deleteLocalFiles is cleared so onDestroy keeps the cover for it, and
                        // picked images still upload in the background under the returned id
                        // before this screen closes.
                        if (postBean.getClassifyStatus() == 1) {
                            dismissCustomProcessDialog();
                            deleteLocalFiles = false;
                            String title = binding.title.getText().toString();
                            String main_txt = mode == 1 ? binding.content.getText().toString() : binding.contentSecondary.getText().toString();
                            ReleaseGuidePagesActivity.launchGuide(mContext, true, videoParam, main_txt, imgItems, title);
                            if (imgItems.size() > 1) {
                                pulishImgs(postBean.getId());
                            }
                            finish();
                        } else {
                            // Otherwise, a mode 1 video post is already complete. An image post
                            // hands off to pulishImgs, which keeps the progress dialog open until
                            // the service broadcasts. A text-only post finishes now.
                            if ((mode == 1) && (videoParam != null)) {
                                dismissCustomProcessDialog();
                                handlePostResult(postBean);
                            } else {
                                if (imgItems.size() > 1) {
                                    pulishImgs(postBean.getId());
                                } else {
                                    dismissCustomProcessDialog();
                                    handlePostResult(postBean);
                                }
                            }
                        }
                    } else {
                        AppToast.showShort(mContext, Messages.publishFailed());
                        dismissCustomProcessDialog();
                        postEnabled = true;
                    }
                } else if ("-1".equals(code)) {
                    dismissCustomProcessDialog();
                    postEnabled = true;
                    AppToast.showShort(mContext, Messages.networkError());
                } else if ("504-1".equals(code)) {
                    dismissCustomProcessDialog();
                    deleteLocalFiles = false;
                    String title = binding.title.getText().toString();
                    String main_txt = mode == 1 ? binding.content.getText().toString() : binding.contentSecondary.getText().toString();
                    ReleaseGuidePagesActivity.launchGuide(mContext, false, videoParam, main_txt, imgItems, title);
                    finish();
                } else {
                    // The server's description is passed with the generic failure text, and the
                    // form stays editable.
                    dismissCustomProcessDialog();
                    postEnabled = true;//如果发表失败，错误信息弹窗提醒
                    AppHelper.showJsonMessageToast(mActivity, Messages.publishFailed(), desc);
                }
                break;
        }
    }

    public final void handlePostResult(ForumPostEntity result) {
        // Status 1 shows points and experience, status 0 shows the review hint, and any other
        // status shows no toast. The screen closes in every case.
        if ((result != null) && "1".equals(result.getStatus())) {
            AppToast.showShort(mContext, Messages.publishSuccessMessage(result.getJifen(), result.getEmpiric()));
        } else if ((result != null) && "0".equals(result.getStatus())) {
            AppToast.showShort(mContext, Messages.commentAuditHint());
        }
        finish();
    }

    /**
     * 根据焦点判断是否显示颜色选择状态
     */
    public final void updateColorFromFocus() {
        // Starts from the default colour and then overrides it with the focused field's colour.
        // The title has no colour of its own, so title focus keeps the default.
        setTitleColorIndicator(Color.parseColor("#" + ColorHelper.defaultColorHex()));
        if ((binding != null) && (binding.title != null) && binding.title.isFocused()) {
            return;
        }
        if (mode == 2) {
            if ((textImgAdapter != null)) {
                ForumPublishContentImgsItem item = null;
                if (textImgAdapter.getFocusedEditText() != null) {
                    item = (ForumPublishContentImgsItem) textImgAdapter.getFocusedEditText().getTag();
                }
                if (item != null) {
                    setTitleColorIndicator(Color.parseColor("#" + item.getColorvalue()));
                }
            }
        } else {
            if ((binding != null) && (binding.content != null) && binding.content.isFocused() && (binding.content.getTag(R.id.selected_color) != null)) {
                setTitleColorIndicator(Color.parseColor("#" + binding.content.getTag(R.id.selected_color).toString()));
            }
        }
    }

    /**
     * 隐藏键盘和颜色选择框
     */
    public final void hideColorPanel() {
        binding.colorListGrid.setVisibility(View.GONE);
        closeKeyBoard();
    }

    /**
     * 初始化图片网格
     */
    public final void initImgGrid() {
        // Seeds imgItems with the first add entry. Tapping an entry without a file opens the media
        // menu, and tapping any other entry opens the image viewer at that index.
        ForumPublishContentImgsItem item = new ForumPublishContentImgsItem();
        item.setColorvalue(ColorHelper.defaultColorHex());
        item.setDescTxtColor(Color.parseColor("#" + ColorHelper.defaultColorHex()));
        imgItems.add(item);
        imgAdapter = new PublishImageAdapter(this, imgItems, new IntPair(imgWidth, imgHeight));
        // The activity itself is the delete listener, so grid deletes reach onClick with the item
        // stored in the selected_view tag.
        imgAdapter.setDeleteListener(this);
        binding.imgTemplateGrid.setAdapter(imgAdapter);
        binding.imgTemplateGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                closeKeyBoard();
                String fileurl = imgAdapter.getItem(i).getLocalPic();
                if (TextTimeUtils.isEmptyOrNull(fileurl)) {
                    showAddMediaDialog();
                } else {
                    gotoShowImgs(i);
                }
            }
        });
    }

    /**
     * 初始化图文列表
     */
    public final void initTextList() {
        // Row deletes and image taps follow the same rules as the grid. removeItem refreshes
        // whichever adapter matches the current mode.
        textImgAdapter = new ForumPublishImgTxtAdapter(this, imgItems);
        binding.imgTxtTemplateList.setAdapter(textImgAdapter);
        textImgAdapter.setCallback(new ForumPublishImgTxtAdapter.ItemActionListener() {
            @Override
            public void onItemDelete(ForumPublishContentImgsItem item, int pos) {
                removeItem(item);
            }

            @Override
            public void onItemImageClick(ForumPublishContentImgsItem item, int pos) {
                closeKeyBoard();
                String fileurl = item.getLocalPic();
                if (TextTimeUtils.isEmptyOrNull(fileurl)) {
                    showAddMediaDialog();
                } else {
                    gotoShowImgs(pos);
                }
            }
        });
    }

    /**
     * 删除视频并回到图片网格
     */
    public final void applyVideoMode() {
        // Drops the video and returns to the mode 1 grid. The content box's text and colour move
        // into the first entry, falling back to the default hex when no colour tag is set.
        deleteLocalVideoFiles();
        videoParam = null;
        binding.videoParentLayout.setVisibility(View.GONE);
        binding.imgTemplateGrid.setVisibility(View.VISIBLE);
        ForumPublishContentImgsItem item = imgItems.get(0);
        item.setDesc(binding.content.getText().toString());
        String tag = ColorHelper.defaultColorHex();
        if (binding.content.getTag(R.id.selected_color) != null) {
            tag = binding.content.getTag(R.id.selected_color).toString();
        }
        item.setColorvalue(tag);
        item.setDescTxtColor(Color.parseColor("#" + tag));
        imgAdapter.setItems(imgItems);
        binding.imgTemplateGrid.setAdapter(imgAdapter);
    }

    /**
     * 删除视频并回到图文列表
     */
    public final void applyTextMode() {
        // Does the same for the mode 2 list, reading the secondary box.
        deleteLocalVideoFiles();
        videoParam = null;
        binding.videoParentLayoutSecondary.setVisibility(View.GONE);
        binding.imgTemplateGrid.setVisibility(View.GONE);
        binding.imgTxtTemplateList.setVisibility(View.VISIBLE);
        ForumPublishContentImgsItem item = imgItems.get(0);
        item.setDesc(binding.contentSecondary.getText().toString());
        String tag = ColorHelper.defaultColorHex();
        if (binding.contentSecondary.getTag(R.id.selected_color) != null) {
            tag = binding.contentSecondary.getTag(R.id.selected_color).toString();
        }
        item.setColorvalue(tag);
        item.setDescTxtColor(Color.parseColor("#" + tag));
        textImgAdapter.setItems(imgItems);
        binding.imgTxtTemplateList.setAdapter(textImgAdapter);
    }

    /**
     * 删除本地的压缩视频和首帧图
     */
    public final void deleteLocalVideoFiles() {
        // The clip is temporary and is deleted every time. The cover is kept while
        // deleteLocalFiles is false, because the guide screen still uses it.
        if (videoParam != null) {
            if (!TextTimeUtils.isEmptyOrNull(videoParam.getShortVideoPath())) {
                File f = new File(videoParam.getShortVideoPath());
                if (f.exists()) {
                    f.delete();
                }
            }
            if (!TextTimeUtils.isEmptyOrNull(videoParam.getFimgpath()) && deleteLocalFiles) {
                File f = new File(videoParam.getFimgpath());
                if (f.exists()) {
                    f.delete();
                }
            }
        }
    }

    public final void uploadVideo(String videoPath, int index) {
        // index 0 uploads the clip and index 1 the full video. Steps whose server URL is already
        // known are skipped, so a retried publish resumes where it stopped. Success of index 0
        // starts index 1, and success of index 1 calls publishVideo. The shared uploader has one
        // callback, replaced on each call, and each step starts only from the previous step's
        // success.
        if (index == 0) {
            //判断是否有短视频地址，没有上传短视频
            if (!TextTimeUtils.isEmptyOrNull(videoParam.getShortVideoServerPath())) {//如果已经有了，直接上传长视频
                uploadVideo(videoParam.getVideoPath(), 1);
                return;
            }
        } else if (index == 1) {
            //判断是否有长视频地址，没有上传长视频
            if (!TextTimeUtils.isEmptyOrNull(videoParam.getVideoServerPath())) {
                //直接发表视频
                publishVideo();
                return;
            }
        }
        videoUploadTotal = 0;
        ImageUploader uploader = ImageUploader.getInstance();
        uploader.setUploadCallback(new ImageUploader.UploadCallback() {
            @Override
            public void initUpload(final int total) {
                // The callback may arrive off the UI thread, so the dialog text is posted with
                // runOnUiThread.
                videoUploadTotal = total;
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
                AppToast.showShort(mContext, Messages.feedbackSubmitFailed());
                postEnabled = true;
            }

            @Override
            public void onUploadFailed(int status) {
                dismissCustomProcessDialog();
                AppToast.showShort(mContext, Messages.feedbackSubmitFailed());
                postEnabled = true;
            }

            @Override
            public void onUploadProcess(final int progress) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (videoUploadTotal > 0) {
                            // Percent of bytes sent: 256000 of 1024000 gives 25.
                            progressDialog.setProgress((int) (progress * 100.0f / videoUploadTotal));
                        }
                    }
                });
            }

            @Override
            public void onUploadSucced(final String result) {
                // Results arriving after the screen is destroyed are ignored.
                if (!isDestoryed()) {
                    if ("1".equals(result)) {
                        if (index == 0) {
                            // The server URL is rebuilt from the same date and video_name params
                            // that were sent: base path + date + "/" + name.
                            String filename = (String) uploader.getParams().get("date") + "/" + (String) uploader.getParams().get("video_name");
                            String videoServerUrl = UploadPaths.getBbsVideoSharePath() + filename;
                            videoParam.setShortVideoServerPath(videoServerUrl);
                            uploadVideo(videoParam.getVideoPath(), 1);
                        } else {
                            String filename = (String) uploader.getParams().get("date") + "/" + (String) uploader.getParams().get("video_name");
                            String videoServerUrl = UploadPaths.getBbsVideoSharePath() + filename;
                            videoParam.setVideoServerPath(videoServerUrl);
                            //直接发表视频
                            publishVideo();
                        }
                    } else {
                        dismissCustomProcessDialog();
                        AppToast.showShort(mContext, Messages.feedbackSubmitFailed());
                        postEnabled = true;
                    }
                }
            }
        });
        Map<String, String> params = new HashMap<>();
        params.put("account_id", String.valueOf(ServerIds.appIdA));
        params.put("fr", "bbs_video_specified");
        params.put("subdir", "bbsv");
        params.put("check", "nocheck");
        String orgName = GifUtils.getFileName(videoPath);
        String videoName;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(videoParam.getFimgpath(), options);
        File f = new File(videoParam.getVideoPath());
        // Name segments are the current millis, seconds, kilobytes, and the cover's width and
        // height. The full video uses its real duration, while the clip uses a fixed 10000 ms and
        // a demo_ prefix. The size is read from the original video file in both cases. Example:
        // 25300 ms, 5242880 bytes and a 720×1280 cover give <millis>_25_5120_720_1280.mp4.
        if (index == 1) {
            videoName = createVideoFileName(orgName, videoParam.getVideoTime(), f.length(), options.outWidth, options.outHeight);
        } else {
            videoName = buildVideoName(orgName, 10000L, f.length(), options.outWidth, options.outHeight);
        }
        params.put("video_name", videoName);
        params.put("date", DateUtils2.today());
        params.put("dir", BaseApplication.getInstance().getHomeResult().getAbout().folder_video);
        uploader.uploadFile(videoPath, "Filedata", UploadPaths.getVideoUploadUrl(), params, false);
    }

    /**
     * Integer division truncates: 10000 ms gives 10, and 5000 bytes gives 4 KB.
     */
    public final String buildVideoName(String name, long time, long size, int width, int height) {
        String newname = "demo_" + System.currentTimeMillis()+ "_" + (time / 1000L) + "_" + (size / 1024L) + "_" + width + "_" + height + ".mp4";
        return newname;
    }

    private String createVideoFileName(String name, long time, long size, int width, int height) {
        String newname = System.currentTimeMillis() + "_" + (time / 1000L) + "_" + (size / 1024L) + "_" + width + "_" + height + ".mp4";
        return newname;
    }

    public final String buildImgName(String name, int width, int height) {
        // Math.random() is in [0, 1), so the value runs from 1000 to 9999. That lowers the chance
        // of two names in the same millisecond colliding.
        int random = (int) ((Math.random() * 9.0 + 1.0) * 1000.0);
        String newname = System.currentTimeMillis() + "_" + random + "_" + width + "_" + height + ".png";
        return newname;
    }

    /**
     * 后台截取视频
     */
    public final void compressVideo(final String videoPath) {
        // Crops seconds 0 to 11 into a cache file on a worker thread. Back on the UI thread,
        // unless the screen was destroyed, the returned path is stored as the clip path and the
        // cover upload starts.
        String compressedVideoName = System.currentTimeMillis() + "_edit.mp4";
        final String outPath = FileUtils2.getCacheDir(this).getPath() + "/" + compressedVideoName;
        progressDialog.showProgressView();
        progressDialog.setMessage("视频处理中");
        new Thread(new Runnable() {
            @Override
            public void run() {
                //截取视频前11秒
                final String fileresuslt = MovieCropper.cropMovieByTime(videoPath, outPath, 0.0, 11.0);
                ForumPublishPostActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!ForumPublishPostActivity.this.isDestoryed()) {
                            videoParam.setShortVideoPath(fileresuslt);
                            uploadImg(videoParam.getFimgpath());
                        }
                    }
                });
            }
        }).start();

    }

    /**
     * First link of the video chain. It uploads the cover unless the cover's server URL is already
     * known. It then moves to the clip (index 0) when a clip exists, otherwise straight to the
     * full video (index 1).
     */
    public final void uploadImg(String imgpath) {
        // 封面图已上传时直接上传视频
        if (!TextTimeUtils.isEmptyOrNull(videoParam.getFimgServerPath())) {
            if (!TextTimeUtils.isEmptyOrNull(videoParam.getShortVideoPath())) {
                //上传短视频
                uploadVideo(videoParam.getShortVideoPath(), 0);
            } else {
                //上传长视频
                uploadVideo(videoParam.getVideoPath(), 1);
            }
            return;
        }
        progressDialog.showProgressView();
        ImageUploader uploader = ImageUploader.getInstance();
        uploader.setUploadCallback(new ImageUploader.UploadCallback() {
            @Override
            public void initUpload(final int total) {
                if(!isDestoryed()){
                    imgUploadTotal = total;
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
                AppToast.showShort(mContext, Messages.feedbackSubmitFailed());
                postEnabled = true;
            }

            @Override
            public void onUploadFailed(int status) {
                dismissCustomProcessDialog();
                AppToast.showShort(mContext, Messages.feedbackSubmitFailed());
                postEnabled = true;
            }

            @Override
            public void onUploadProcess(final int progress) {
                if(!isDestoryed()){
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (imgUploadTotal > 0) {
                                progressDialog.setProgress((int) (progress * 100.0f / imgUploadTotal));
                            }
                        }
                    });
                }
            }

            @Override
            public void onUploadSucced(final String result) {
                Logger.logInfo(result);
                if(!isDestoryed()){
                    if ("1".equals(result)) {
                        // The date and the name both come from the params that were sent.
                        String filename = (String) uploader.getParams().get("date") + "/" + (String) uploader.getParams().get("img_name");
                        String picServerUrl = UploadPaths.getSharePath() + filename;
                        // The URL is built from the sent date and img_name params, so the name
                        // from buildImgName is also the server file name.
                        videoParam.setFimgServerPath(picServerUrl);
                        //上传视频
                        if (!TextTimeUtils.isEmptyOrNull(videoParam.getShortVideoPath())) {
                            //上传短视频
                            uploadVideo(videoParam.getShortVideoPath(), 0);
                        } else {
                            //上传长视频
                            uploadVideo(videoParam.getVideoPath(), 1);
                        }
                    } else {
                        dismissCustomProcessDialog();
                        AppToast.showShort(mContext, Messages.feedbackSubmitFailed());
                        postEnabled = true;
                    }
                }
            }
        });
        Map<String, String> params = new HashMap<String, String>();
        params.put("account_id", String.valueOf(ServerIds.appIdA));
        params.put("fr", "chat_file_specified");
        params.put("subdir", "share");
        params.put("check", "nocheck");
        String orgName = GifUtils.getFileName(imgpath);
        String imgName;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // A bounds-only decode reads the size for the name without loading the pixels.
        BitmapFactory.decodeFile(imgpath, options);
        imgName = buildImgName(orgName, options.outWidth, options.outHeight);
        params.put("img_name", imgName);
        params.put("date", DateUtils2.today());
        params.put("dir", BaseApplication.getInstance().getHomeResult().getAbout().folder);
        uploader.uploadWithCompress(imgpath, "Filedata", UploadPaths.getUploadUrl(), params);
    }

    /**
     * Passes the whole task entity to UploadImgService. Progress and the outcome come back through
     * uploadReceiver.
     */
    private void goupload(TaskInfoEntity entity) {
        Intent intent = new Intent(this, UploadImgService.class);
        intent.putExtra("com.talsara.wodeshaoyang.INTNET_PARAM_DATA_TASKID", entity);
        startService(intent);
    }

    /**
     * @param data 选中的图片
     */
    private void resultForImages(List<LocalImageHelper.LocalFile> data) {
        // Each picked file becomes an item with its bounds-decoded size and the server and
        // thumbnail paths from AppHelper. User id 1001 is used while not logged in.
        if (data != null) {
            List<ForumPublishContentImgsItem> list = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                LocalImageHelper.LocalFile item = data.get(i);
                ForumPublishContentImgsItem pitem = new ForumPublishContentImgsItem();
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(item.getOriginalUri(), options);
                pitem.setColorvalue(ColorHelper.defaultColorHex());
                pitem.setDescTxtColor(Color.parseColor("#" + ColorHelper.defaultColorHex()));
                pitem.setLocalPic(item.getOriginalUri());
                pitem.setLocalthbPic(item.getThumbnailUri());
                pitem.setPw(options.outWidth);
                pitem.setPh(options.outHeight);
                String user_id = user != null ? user.id : "1001";
                String picServerUri = AppHelper.buildImagePath(i, user_id, GifUtils.getFileName(item.getOriginalUri()), options.outWidth, options.outHeight);
                pitem.setPic(picServerUri);
                pitem.setThbpic(AppHelper.toThumbnailName(picServerUri));
                list.add(pitem);
            }
            //保留最后一个数据,最后一项是添加图片按钮,所以需要把新增的选取图片插在倒数第二项
            ForumPublishContentImgsItem lastItem = imgItems.get(imgItems.size() - 1);
            // New items go in before the old last entry, and the first new item takes over that
            // entry's text and colour. The old entry is then dropped, and a fresh add entry is
            // appended while under nine. Example: add entry only plus three picks → 4 entries,
            // drop → 3, append → 4.
            imgItems.addAll(imgItems.size() - 1, list);
            //新增的第一项沿用之前最后一项的描述
            list.get(0).setDesc(lastItem.getDesc());
            list.get(0).setDescTxtColor(lastItem.getDescTxtColor());
            list.get(0).setColorvalue(lastItem.getColorvalue());
            imgItems.remove(imgItems.size() - 1);
            if (imgItems.size() < 9) {
                ForumPublishContentImgsItem addbn = new ForumPublishContentImgsItem();
                addbn.setColorvalue(ColorHelper.defaultColorHex());
                addbn.setDescTxtColor(Color.parseColor("#" + ColorHelper.defaultColorHex()));
                imgItems.add(addbn);
            }
            if (mode == 1) {
                imgAdapter.setItems(imgItems);
                binding.imgTemplateGrid.setAdapter(imgAdapter);
            } else {
                textImgAdapter.setItems(imgItems);
                binding.imgTxtTemplateList.setAdapter(textImgAdapter);
            }
        }
    }

    /**
     * Single-file variant used for the camera result. It follows the same insertion and add-entry
     * rules, with index 0 for the server path.
     */
    private void resultForImages(LocalImageHelper.LocalFile item) {
        if (item == null) return;
        ForumPublishContentImgsItem pitem = new ForumPublishContentImgsItem();
        pitem.setColorvalue(ColorHelper.defaultColorHex());
        pitem.setDescTxtColor(Color.parseColor("#" + ColorHelper.defaultColorHex()));
        pitem.setLocalPic(item.getOriginalUri());
        pitem.setLocalthbPic(item.getThumbnailUri());
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(item.getOriginalUri(), options);
        pitem.setPw(options.outWidth);
        pitem.setPh(options.outHeight);
        String user_id = user != null ? user.id : "1001";
        String picServerUri = AppHelper.buildImagePath(0, user_id, GifUtils.getFileName(item.getOriginalUri()), options.outWidth, options.outHeight);
        pitem.setPic(picServerUri);
        pitem.setThbpic(AppHelper.toThumbnailName(picServerUri));

        //保留最后一个数据,最后一项是添加图片按钮,所以需要把新增的选取图片插在倒数第二项
        ForumPublishContentImgsItem lastItem = imgItems.get(imgItems.size() - 1);
        imgItems.add(imgItems.size() - 1, pitem);
        //新增项沿用之前最后一项的描述
        pitem.setDesc(lastItem.getDesc());
        pitem.setDescTxtColor(lastItem.getDescTxtColor());
        pitem.setColorvalue(lastItem.getColorvalue());
        // Removes the old last entry, whose text and colour the new item has taken over.
        imgItems.remove(imgItems.size() - 1);
        if (imgItems.size() < 9) {
            ForumPublishContentImgsItem addbn = new ForumPublishContentImgsItem();
            addbn.setColorvalue(ColorHelper.defaultColorHex());
            addbn.setDescTxtColor(Color.parseColor("#" + ColorHelper.defaultColorHex()));
            imgItems.add(addbn);
        }
        if (mode == 1) {
            imgAdapter.setItems(imgItems);
            binding.imgTemplateGrid.setAdapter(imgAdapter);
        } else {
            textImgAdapter.setItems(imgItems);
            binding.imgTxtTemplateList.setAdapter(textImgAdapter);
        }
    }

    /**
     * 在文本域插入话题,当前有焦点顺便保留焦点
     *
     * @param message
     */
    public final void insertTopic(String message) {
        // The target is the secondary box when a video is attached in mode 2, otherwise the
        // focused row. In mode 1 only a focused content box qualifies. Without a target the topic
        // is dropped.
        EditText edit = null;
        if (mode == 2) {
            //图文列表模式
            if (videoParam != null) {
                //当前为视频模式，插入到视频描述框
                edit = binding.contentSecondary;
            } else {
                if ((textImgAdapter.getFocusedEditText() != null) && textImgAdapter.getFocusedEditText().isFocused()) {
                    //当前编辑框有焦点，就在光标处插入
                    edit = textImgAdapter.getFocusedEditText();
                }
            }
        } else {
            //单段文字模式
            edit = ((binding != null) && (binding.content != null) && binding.content.isFocused()) ? binding.content : null;
        }
        if ((edit != null) && !TextTimeUtils.isEmptyOrNull(message)) {
            // Example: with the cursor at 5 and topic abc, #abc# is inserted and the cursor ends
            // at 10. setText resets the selection, which is why it is set again afterwards.
            String addmessage = "#" + message + "#";
            int index = edit.getSelectionStart();
            edit.getText().insert(index, addmessage);
            edit.setText(ColorHelper.formatText(edit.getText().toString()));
            edit.setSelection(index + addmessage.length());
        }
    }

    /**
     * 文本内容发生变化
     *
     * @param s
     * @param start
     * @param before
     * @param count
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (binding.title.getText().length() >= ColorHelper.titleMaxLength()) {
            AppToast.showShort(mContext, ToastMessages.titleTooLong());
        }
    }

    /**
     * 切换模式
     */
    public final void toggleMode() {
        // Flips the mode and rebuilds the layout. Going into mode 1 without a video, the first
        // row's text becomes the content box text and all row texts reset, since mode 1 sends a
        // single text; with a video, the secondary box text and colour move over. Going into mode
        // 2 does the reverse.
        hideColorPanel();
        if (mode == 1) {
            mode = 2;
        } else {
            mode = 1;
        }
        if (mode == 1) {
            binding.videoParentLayoutSecondary.setVisibility(View.GONE);
            binding.imgTemplateGrid.setVisibility(View.VISIBLE);
            binding.imgTxtTemplateList.setVisibility(View.GONE);

            if (videoParam != null) {
                //1.设置视频添加界面和图片添加界面元素状态
                binding.videoParentLayout.setVisibility(View.VISIBLE);
                binding.imgTemplateGrid.setVisibility(View.GONE);

                binding.content.setText(binding.contentSecondary.getText().toString());
                String tag = ColorHelper.defaultColorHex();
                if (binding.contentSecondary.getTag(R.id.selected_color) != null) {
                    tag = binding.contentSecondary.getTag(R.id.selected_color).toString();
                }
                binding.content.setTextColor(Color.parseColor("#" + tag));
                binding.content.setTag(R.id.selected_color, tag);
                binding.contentLayout.setVisibility(View.VISIBLE);
            } else {
                //1.设置视频添加界面隐藏，显示图片添加，编辑器添加
                binding.videoParentLayout.setVisibility(View.GONE);
                binding.contentLayout.setVisibility(View.VISIBLE);
                //2.设置编辑框的文字,颜色,tag
                ForumPublishContentImgsItem item;
                item = imgItems.get(0);
                String content = item.getDesc();
                //部分字符以及样式处理
                binding.content.setText(ColorHelper.formatText(content));
                if (TextTimeUtils.isEmptyOrNull(item.getColorvalue())) {
                    item.setColorvalue(ColorHelper.defaultColorHex());
                    item.setDescTxtColor(Color.parseColor("#" + ColorHelper.defaultColorHex()));
                }
                binding.content.setTextColor(item.getDescTxtColor());
                binding.content.setTag(R.id.selected_color, item.getColorvalue());
                //3.清除图片列表的描述
                for (int i = 0; i < imgItems.size(); i++) {
                    // Mode 1 sends no row descriptions, so they are cleared after being moved into
                    // the box.
                    imgItems.get(i).setDesc(null);
                    imgItems.get(i).setColorvalue(ColorHelper.defaultColorHex());
                    imgItems.get(i).setDescTxtColor(Color.parseColor("#" + ColorHelper.defaultColorHex()));
                }
                imgAdapter.setItems(imgItems);
                binding.imgTemplateGrid.setAdapter(imgAdapter);
            }
        } else {
            if (videoParam != null) {
                binding.videoParentLayoutSecondary.setVisibility(View.VISIBLE);
                binding.imgTxtTemplateList.setVisibility(View.GONE);
                binding.imgTemplateGrid.setVisibility(View.GONE);
                binding.contentLayout.setVisibility(View.GONE);
                binding.videoParentLayout.setVisibility(View.GONE);

                // Both the text and its colour tag are carried to the secondary box, so nothing
                // typed is lost on switching.
                binding.contentSecondary.setText(binding.content.getText().toString());
                String tag = ColorHelper.defaultColorHex();
                if (binding.content.getTag(R.id.selected_color) != null) {
                    tag = binding.content.getTag(R.id.selected_color).toString();
                }
                binding.contentSecondary.setTextColor(Color.parseColor("#" + tag));
                binding.contentSecondary.setTag(R.id.selected_color, tag);
            } else {
                //1.设置图文要显示的编辑器，
                binding.videoParentLayoutSecondary.setVisibility(View.GONE);
                binding.imgTemplateGrid.setVisibility(View.GONE);
                binding.imgTxtTemplateList.setVisibility(View.VISIBLE);
                binding.contentLayout.setVisibility(View.GONE);
                binding.videoParentLayout.setVisibility(View.GONE);
                //2.设置列表要显示第一个item值，
                ForumPublishContentImgsItem item;
                // Keeps the typed body by storing it as the first row's description, with the box
                // colour or the default hex.
                item = imgItems.get(0);
                item.setDesc(binding.content.getText().toString());
                String tag = ColorHelper.defaultColorHex();
                if (binding.content.getTag(R.id.selected_color) != null) {
                    tag = binding.content.getTag(R.id.selected_color).toString();
                }
                item.setColorvalue(tag);
                item.setDescTxtColor(Color.parseColor("#" + tag));
                textImgAdapter.setItems(imgItems);
                binding.imgTxtTemplateList.setAdapter(textImgAdapter);
            }
        }
    }

    /**
     * 按下回退键的响应事件，先判断是否有数据更新，再判断进度框和失败框
     */
    @Override
    public void onBackPressed() {
        // Unsaved input triggers the discard prompt first. While the progress or failure dialog is
        // showing, back does nothing, so an upload in progress is not abandoned.
        if (isUpdateInfo()) {
            showDelDialog();
        } else if ((progressDialog != null) && progressDialog.isShowing()) {
            return;
        } else if ((postFailDialog != null) && postFailDialog.isShowing()) {
            return;
        } else {
            finish();
        }
    }

    /**
     * 系统回调
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case RESULT_IMAGE: {
                    // filePath is null when this instance started no capture.
                    if (filePath == null) {
                        return;
                    }
                    // Both values are the same square cell size.
                    IntPair wh = new IntPair();
                    wh.setSecond(imgWidth);
                    wh.setFirst(imgHeight);
                    LocalImageHelper.LocalFile file = BitmapUtils.buildLocalFiles(filePath, wh);
                    resultForImages(file);
                }
                break;
                case RESULT_TOPIC: {
                    // The topic picker returns a serializable topic under the data extra. Its
                    // title is inserted as #title#.
                    ForumTopicBaseBean topic = (ForumTopicBaseBean) data.getSerializableExtra("data");
                    insertTopic(topic.title);
                }
            }
        }
    }

    @Override
    public void initData() {
        super.initData();
        category = (AppForumCategoryEntity) getIntent().getSerializableExtra("forumSortEntity");
        categoryList = new ArrayList<>();
        // Entries with id 0 are left out of the picker. If the intent brought no category, or one
        // with id 0, the first remaining entry is chosen.
        List<AppForumCategoryEntity> temp = BaseApplication.getInstance().getHomeResult().getmForumCategory();
        if (temp != null) {
            for (AppForumCategoryEntity t : temp) {
                if (t.getId() != 0) {
                    categoryList.add(t);
                }
            }
        }
        if (((category == null) || "0".equals("" + category.getId())) && !categoryList.isEmpty()) {
            if (!categoryList.isEmpty()) {
                category = (AppForumCategoryEntity) categoryList.get(0);
            }
        }
        //这里为了在后台进行上传时，上传完成后接收到相关服务的消息
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK");
        filter.addAction("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_IMG");
        // Registered here so service broadcasts reach uploadReceiver while the screen is alive;
        // onDestroy unregisters it.
        LocalBroadcastManager.getInstance(mContext).registerReceiver(uploadReceiver, filter);
        initParams();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the mode, the pending camera path, the item list and the category. The list is
        // cast to ArrayList for putParcelableArrayList, so imgItems has to remain an ArrayList.
        super.onSaveInstanceState(outState);
        outState.putInt("modeType", mode);
        outState.putString("filePath", filePath);
        outState.putParcelableArrayList("fileList", (ArrayList) imgItems);
        outState.putSerializable("seltypeobj", category);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores only when filePath is empty. It replaces imgItems with the saved list and calls
        // refreshLists to rebind the adapters to that new list.
        if (TextUtils.isEmpty(filePath)) {
            category = (AppForumCategoryEntity) savedInstanceState.getSerializable("seltypeobj");
            setTitle(category.getTitle());
            filePath = savedInstanceState.getString("filePath");
            imgItems = savedInstanceState.getParcelableArrayList("fileList");
            mode = savedInstanceState.getInt("modeType");
            refreshLists();
        }
    }

    /**
     * Brings the publish screen, open under the video screens, back with the picked or recorded
     * video; onNewIntent takes it.
     */
    public static void launcherTop(Context context, EntityVideo video) {
        Intent intent = new Intent(context, ForumPublishPostActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("video", video);
        context.startActivity(intent);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only intents carrying a video extra change state, and the new video replaces any
        // previous one through resultForVideo.
        if (intent != null) {
            EntityVideo videoResult = (EntityVideo) intent.getSerializableExtra("video");
            if (videoResult != null) {
                resultForVideo(videoResult);
            }
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();
        ViewStyles.styleCheckBox(binding.checkBox, binding.serveInfoText);
        // Title bar and editors are set up before the click listeners, since the handlers depend
        // on the adapters that initEditors creates.
        initTitleBar();
        initEditors();
        // The guide screen opens while the stored flag is true, and the flag defaults to true when
        // it has never been written.
        boolean showViewFirst = new PrefsStore(mContext, "APP_FORUM_POST_GUIDE_INFO").getBoolean("key", true);
        if (showViewFirst) {
            ActivityLauncher.startActivityClearTop(mContext, ForumPublishPostGuideActivity.class);
        }
        // These views all route to onClick, which tells them apart by view id.
        binding.serveInfoText.setOnClickListener(this);
        binding.addTopicText.setOnClickListener(this);
        binding.colorText.setOnClickListener(this);
        binding.switchImgTxtText.setOnClickListener(this);
        binding.previewText.setOnClickListener(this);
        binding.switchPTypeText.setOnClickListener(this);
    }


    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void setRootView() {
        // Inflates the binding before setContentView, and every other method reads views through
        // it.
        binding=ForumPublishPostBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }
}
