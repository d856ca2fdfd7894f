/*
 * Composes and publishes a forum topic post made of body text and up to nine local images. Text
 * entered in the editor can carry a leading "#topic#" tag that the text watcher keeps in place,
 * and images picked from the album or the camera go into imgList ahead of a trailing placeholder
 * cell that opens the add-picture menu. Publishing goes through the login callback, then
 * validation, then the post request, whose answer arrives in dispatchNetResponse. When images are
 * attached, the post id becomes a task stored in TaskInfoDB, with one ImgUploadDB row per image,
 * and UploadImgService is started. Local broadcasts from that service, matched against taskId,
 * drive the shared progress dialog and end in finishing the screen or in a retry dialog.
 */
package com.talsara.wodeshaoyang.activity.forum;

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
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.WebViewActivity;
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
import com.talsara.wodeshaoyang.data.forum.ForumPublishContentImgsItem;
import com.talsara.wodeshaoyang.data.forum.ForumTopicBaseBean;
import com.talsara.wodeshaoyang.data.helper.ForumRequestHelper;
import com.talsara.wodeshaoyang.data.helper.LocalImageHelper;
import com.talsara.wodeshaoyang.enums.TaskType;
import com.talsara.wodeshaoyang.service.UploadImgService;

import forum.adapter.PublishImageAdapter;

import app.binding.SendTopicBinding;
import app.callback.LoginCallback;
import app.callback.VoidCallback;
import app.dialog.BottomMenuDialog;
import app.dialog.PhotoSelectDialog;
import app.dialog.ProgressDialog2;
import app.image.IntPair;
import app.strings.Messages;
import app.strings.ToastMessages;
import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.BitmapUtils;
import app.util.ColorHelper;
import app.util.DialogHelper;
import app.util.GifUtils;
import app.util.PermissionUtils;
import app.util.UrlBuilder;
import app.util.ViewStyles;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import storage.FileUtils2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ForumSendTopicActivity extends BaseTitleBarActivity2 {

    private SendTopicBinding binding;

    private String topicName;
    private String topicId;

    /**
     * Raw list of LocalImageHelper.LocalFile parcelables from the launch intent; initGridView adds
     * them to the grid as preselected images.
     */
    private ArrayList topicImgs;

    private PublishImageAdapter imgAdapter;
    /**
     * Selected images in display order. While fewer than nine images are selected, the last entry
     * is the placeholder cell with no local path. Entry 0 holds the post description, which is
     * moved onto the new first entry whenever images are inserted.
     */
    private List<ForumPublishContentImgsItem> imgList;

    private BottomMenuDialog addPicPop;
    /**
     * Side length in pixels of a square grid cell. Both values are always set to the same number.
     */
    private int thumbWidth, thumbHeight;
    /**
     * Path of the file the camera app is asked to write. It is saved in onSaveInstanceState so the
     * path survives if the activity is recreated while the camera app is in front.
     */
    private String filePath;

    LoginBean loginBean;
    /**
     * True while no submission is in flight. It is set to false just before the post request and
     * set back to true on each failed response branch.
     */
    private boolean submitting = true;

    private ProgressDialog2 processDialog;
    private Dialog pendingDialog = null;
    private Dialog failureDialog = null;
    /**
     * Server id of the post whose images are being uploaded; upload broadcasts for any other task
     * id are ignored.
     */
    private String taskId;
    /**
     * "#name#" built from the launch topic name. When it is set, the text watcher refuses edits
     * that make the text stop starting with it.
     */
    private String topicTag;
    /**
     * Editor text captured just before each change, so that an edit which breaks the leading tag
     * can be rolled back.
     */
    private String lastText = null;

    /**
     * NEW_TASK lets a non-activity context start this screen. The images list must really be an
     * ArrayList of parcelables, because it is cast before being put in the extras. The extra keys
     * must match the ones initData reads.
     */
    public static void launch(Context from, String id, String name, List imgs) {

        Intent intent = new Intent(from, ForumSendTopicActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("topicId", id);
        intent.putExtra("topicName", name);
        intent.putParcelableArrayListExtra("topicimgs", (ArrayList) imgs);
        from.startActivity(intent);
    }

    private void initGridView() {
        // Four cells share the screen width minus 20dp. For example, on a 1080-px screen where
        // 20dp converts to 60px, each cell is (1080 - 60) / 4 = 255 px.
        thumbHeight = thumbWidth =
                (NavigationBarUtils.getScreenWidth(mContext) - AppHelper.dpToPx(ForumSendTopicActivity.this, 20.0F)) / 4;

        // first place set a empty object for placeholder
        ForumPublishContentImgsItem plchd = new ForumPublishContentImgsItem();
        // The placeholder must be added before any image, because every insert puts new items at
        // size() - 1, just in front of it.
        imgList.add(plchd);
        imgAdapter = new PublishImageAdapter(ForumSendTopicActivity.this, imgList, new IntPair(thumbWidth, thumbHeight));
        imgAdapter.setDeleteListener(ForumSendTopicActivity.this);

        binding.topicImages.setAdapter(imgAdapter);

        binding.topicImages.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView parent, View view, int position, long id) {

                // A cell whose item has no local picture path is the placeholder and opens the
                // add-picture menu; any other cell opens the image viewer at the same index.
                ForumSendTopicActivity.this.closeKeyBoard();
                //如果点击的是占位or img setTag
                if (TextTimeUtils.isEmptyOrNull(imgList.get(position).getLocalPic())) {
                    showAddPicPop();
                } else {
                    gotoShowImgs(position);
                }
            }
        });

        // The raw ArrayList resolves to the List overload of resultForImages. A null or empty list
        // is ignored there.
        resultForImages(topicImgs);
    }

    /**
     * The list passed still includes the placeholder, so the clicked position is also an index
     * into the viewer's list.
     */
    private void gotoShowImgs(int position) {

        List<ForumPublishContentImgsItem> images = imgList;
        ActivityLauncher.showForumImages(this, images, position);
    }

    /**
     * A new dialog is created on every call and stored in processDialog. Touches outside it do not
     * close it, so it stays up until dismissCustomProcessDialog runs.
     */
    private void showCustomProcessDialog() {
        processDialog = new ProgressDialog2(ForumSendTopicActivity.this);
        processDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
        processDialog.setCanceledOnTouchOutside(false);
        processDialog.show();
    }

    /**
     * Does nothing when no dialog was ever created or when it is already hidden.
     */
    private void dismissCustomProcessDialog() {
        if (processDialog != null && processDialog.isShowing()) {
            processDialog.dismiss();
        }
    }

    /**
     * Releases the bitmaps held by the visible grid cells when the screen is destroyed. Any
     * exception, such as a cell without an R.id.image view, is swallowed.
     */
    private void clearImageViews() {
        try {
            for (int i = 0; i < binding.topicImages.getChildCount(); i++) {
                View view = binding.topicImages.getChildAt(i);
                ImageView iv = view.findViewById(R.id.image);
                iv.setImageBitmap(null);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Only request type 16388, the post creation started by submitForumPost, is handled; every
     * other type is left to the base class.
     */
    @Override
    public void dispatchNetResponse(String status, int requestType, String apiurl, Object obj) {
        super.dispatchNetResponse(status, requestType, apiurl, obj);

        switch (requestType) {
            //论坛内容提交
            case 16388:

                // Status "500" is the branch that reads the returned ForumPostEntity. Status "-1"
                // reports a network error, and any other status shows the server's message. Each
                // branch that does not continue to image upload hides the dialog.
                if ("500".equals(status)) {
                    ForumPostEntity bean = (ForumPostEntity) obj;
                    if (bean != null) {
                        if (bean.getCoupons() != null && !bean.getCoupons().isEmpty()) {
                            //保存领券信息
                            mUserPreference.putObject(bean.getCoupons(), "APP_COUPON_MESSAGE_KEY");
                        }

                        // More than one entry means at least one real image sits beside the
                        // placeholder. In that case the progress dialog stays open and pulishImgs
                        // takes over; otherwise the result is shown at once.
                        if (imgList.size() > 1) { //如果未选有图片先上传图片
                            pulishImgs(bean.getId());
                        } else {
                            //隐藏进度框
                            dismissCustomProcessDialog();
                            handlePostResult(bean);
                        }
                    } else {
                        //隐藏进度框
                        dismissCustomProcessDialog();
                        // Re-enables the publish button so the user can try again after a null
                        // body.
                        submitting = true;
                        AppToast.showShort(mContext, Messages.publishFailed());
                    }
                } else if ("-1".equals(status)) {
                    //隐藏进度框
                    dismissCustomProcessDialog();
                    submitting = true;
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    //隐藏进度框
                    dismissCustomProcessDialog();
                    submitting = true;

                    AppHelper.showJsonMessageToast(mActivity, Messages.publishFailed(), apiurl);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Status "1" shows the points and experience earned, and status "0" shows the under-review
     * hint. Any other status, or a null entity, shows nothing. The screen finishes in every case.
     */
    private void handlePostResult(ForumPostEntity dataEntity) {
        if (dataEntity != null && "1".equals(dataEntity.getStatus())) {
            AppToast.showShort(mContext,
                    Messages.publishSuccessMessage(dataEntity.getJifen(), dataEntity.getEmpiric()));
        } else if (dataEntity != null && "0".equals(dataEntity.getStatus())) {
            AppToast.showShort(mContext, Messages.commentAuditHint());
        }
        finish();
    }


    /**
     * 提交操作
     */
    public final void checkLoginAndPublish(final String desc, final List images) {

        // The callback runs only once a logged-in user is available; its bean is kept in loginBean
        // for building image paths and for the upload task owner.
        LoginActivity.loginWithListener(mContext, new LoginCallback() {

            @Override
            public void onLogin(LoginBean loginBean) {
                ForumSendTopicActivity.this.loginBean = loginBean;

                //判断是否被禁用
                if (ForumSendTopicActivity.this.loginBean.forbid == 1) {
                    // A forbidden account stops here, before the network check and before any
                    // validation.
                    AppToast.showShort(mContext, Messages.forbiddenHint());
                    return;
                }

                if (!isNetwork()) return;

                //可以提交才走提交路线
                if (submitting) {
                    // Checks run in a fixed order: an in-flight guard, then content, then the
                    // agreement checkbox. Only after all pass is the submitting flag cleared.
                    ForumSendTopicActivity.this.closeKeyBoard();

                    // A post needs non-blank text and at least one image. A size of one or less
                    // means the list holds only the placeholder, so the post is rejected with a
                    // hint.
                    List<ForumPostContentEntity> contentList = new ArrayList<>();

                    // 正文和图片都需要
                    if (TextTimeUtils.isBlankString(desc) || images == null || images.size() <= 1) {
                        AppToast.showShort(mContext, ToastMessages.contentRequiredHint());
                        return;
                    }
                    //正文
                    ForumPostContentEntity content = new ForumPostContentEntity();
                    content.setContent(desc);
                    contentList.add(content);

                    // Without the agreement checkbox ticked, nothing is sent and submitting stays
                    // true.
                    if (binding.checkBox.isChecked()) { // 勾选
                        // Cleared before the request so a second tap shows the publishing hint
                        // instead of sending a duplicate post.
                        submitting = false;
                        showCustomProcessDialog();
                        submitForumPost(ForumSendTopicActivity.this.loginBean.id, topicId, contentList, images);
                    } else {
                        AppToast.showShort(mContext, Messages.agreementNotAccepted());
                    }
                } else {
                    AppToast.showShort(mContext, Messages.publishingHint());
                }
            }
        });

    }

    /**
     * Keeps the launch topic tag at the start of the text. A change that leaves text not starting
     * with topicTag is replaced by the text from before the change, re-formatted, with the cursor
     * moved to the end.
     */
    public final void addTextWatcher() {
        binding.inputTopicEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Reads the editor itself, so lastText is the full text before the pending change.
                lastText = binding.inputTopicEt.getText().toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The restoring setText fires this watcher again. When the restored text starts
                // with the tag, that nested call leaves it alone.
                if (!TextTimeUtils.isEmptyOrNull(topicTag) && !s.toString().startsWith(topicTag)) {
                    binding.inputTopicEt.setText(ColorHelper.formatTopicText(lastText));
                    binding.inputTopicEt.setSelection(binding.inputTopicEt.getText().length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Sends the body list and the image list, placeholder included, together with the topic id.
     * The reply comes back through dispatchNetResponse with request type 16388.
     */
    public final void submitForumPost(String userId, String topicId, List<ForumPostContentEntity> contentList, List imgList) {

        ForumRequestHelper.bbsFourmCreate(ForumSendTopicActivity.this, 0,
                userId, null, contentList, null, null, null, imgList, topicId);
    }


    /**
     * Two-item bottom menu: album or camera. Each item dismisses the menu after starting its flow.
     */
    private void showAddPicPop() {
        addPicPop = new BottomMenuDialog.Builder(ForumSendTopicActivity.this)
                .addItem(getResources().getString(R.string.dialog_item_photo_tag), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectPhoto();
                        addPicPop.dismiss();
                    }
                })
                .addItem(getResources().getString(R.string.dialog_item_take_photo_tag), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        camera();
                        addPicPop.dismiss();
                    }
                }).create();

        addPicPop.show();
    }

    private void selectPhoto() {

        PermissionUtils.requestAlbumPermission(this, "上传图片需要您授权系统相册权限", new PermissionUtils.PermissionCallback() {
            @Override
            public void onSuccess() {
                // Caps the selection so the grid, placeholder included, reaches at most ten
                // entries before trimming. For example, three images plus the placeholder give 10
                // - 4 = 6; adding six makes ten entries, and removing index 9 drops the
                // placeholder, leaving nine images.
                int count = 10 - imgAdapter.getItems().size();

                PhotoSelectDialog photoSelectDialog = new PhotoSelectDialog(mContext,
                        count,
                        new PhotoSelectDialog.SelectCallback() {
                            @Override
                            public void onGetSuccess(List selectedImgs) {

                                resultForImages(selectedImgs);
                            }
                        });
                photoSelectDialog.show();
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
                // A null image directory means no usable storage, so the user gets a storage hint
                // instead of the camera.
                File imageDir = FileUtils2.getImageDir(ForumSendTopicActivity.this.mContext, false);
                if (imageDir != null) {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // 照片的命名，目标文件夹下，以当前时间数字串为名称，即可确保每张照片名称不相同。
                    String paths = System.currentTimeMillis() + ".png";
                    // Naming the file with the current millisecond time makes each capture a new
                    // file in the directory.
                    File file = new File(imageDir, paths);
                    // Stored before the camera starts, because the result for request 1001 carries
                    // no path and onActivityResult reads this field instead.
                    filePath = file.getPath();
                    Uri imageUri;
                    //适配Android 7.0文件权限，通过FileProvider创建一个content类型的Uri
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        // Before Android N a plain file Uri is passed to the camera; from N onward
                        // a content Uri from FileProvider with this authority is used instead.
                        imageUri = Uri.fromFile(file);
                    } else {
                        imageUri = FileProvider.getUriForFile(ForumSendTopicActivity.this.mContext,
                                "com.talsara.wodeshaoyang.provider", file);
                    }
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                    // Request code 1001 is matched in onActivityResult.
                    startActivityForResult(intent, 1001);
                } else {
                    AppToast.showShort(ForumSendTopicActivity.this.mContext,
                            Messages.storageInsufficient());
                }
            }

            @Override
            public void onFailed() {

            }
        });

    }

    /**
     * Adds one image just before the placeholder, using index 0 when building the remote path. The
     * rules for the description and the nine-entry cap match the list overload below.
     */
    private void resultForImages(LocalImageHelper.LocalFile localFile) {
        if (localFile == null) {
            return;
        }
        ForumPublishContentImgsItem item = new ForumPublishContentImgsItem();
        item.setLocalPic(localFile.getOriginalUri());
        item.setLocalthbPic(localFile.getThumbnailUri());

        BitmapFactory.Options opts = new BitmapFactory.Options();
        // Bounds-only decoding fills outWidth and outHeight without allocating pixels, so only the
        // image size is recorded.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(localFile.getOriginalUri(), opts);

        item.setPw(opts.outWidth);
        item.setPh(opts.outHeight);

        // The remote path comes from the image index, the user id (a fixed fallback when no one is
        // logged in), the file suffix and the pixel size. The thumbnail name is derived from that
        // path.
        String randomStr = AppHelper.buildImagePath(0,
                loginBean != null ? loginBean.id : "1001",
                GifUtils.getImageSuffix(localFile.getOriginalUri()),
                opts.outWidth,
                opts.outHeight);
        item.setPic(randomStr);
        item.setThbpic(AppHelper.toThumbnailName(randomStr));

        //增加图片时插入描述
        //添加时要在描述后边
        String desc = imgList.get(0).getDesc();
        // The description is lifted off entry 0 before the insert and put back on entry 0 after
        // it. For example, with [placeholder(desc)], inserting A gives [A(desc), placeholder], so
        // the description always rides on the first entry.
        imgList.get(0).setDesc(null);

        // Inserting at size() - 1 keeps the placeholder last.
        imgList.add(imgList.size() - 1, item);
        imgList.get(0).setDesc(desc);
        // A list of ten entries can only come from nine images plus the placeholder, so removing
        // index 9 drops the placeholder and the add cell disappears.
        if (imgList.size() > 9) {
            imgList.remove(9);
        }

        // Resetting the adapter makes the grid rebuild all its cells from the updated list.
        binding.topicImages.setAdapter(imgAdapter);

    }

    /**
     * Builds one post item per selected file and inserts them all in front of the placeholder.
     * Each image's list position i goes into its remote path, so images picked together get
     * distinct names.
     */
    private void resultForImages(List<LocalImageHelper.LocalFile> localFiles) {
        if (localFiles == null || localFiles.isEmpty()) {
            return;
        }
        ForumPublishContentImgsItem item;
        List<ForumPublishContentImgsItem> selectedPics = new ArrayList<>();
        String userId;
        for (int i = 0; i < localFiles.size(); i++) {
            LocalImageHelper.LocalFile localFile = localFiles.get(i);
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(localFile.getOriginalUri(), opts);
            item = new ForumPublishContentImgsItem();
            item.setLocalPic(localFile.getOriginalUri());
            item.setLocalthbPic(localFile.getThumbnailUri());
            item.setPw(opts.outWidth);
            item.setPh(opts.outHeight);

            // "1001" is only used as a fallback user id while loginBean is still null, for example
            // for images passed at launch before any login.
            userId = loginBean != null ? loginBean.id : "1001";
            String randomStr = AppHelper.buildImagePath(i, userId, GifUtils.getImageSuffix(localFile.getOriginalUri()),
                    opts.outWidth,
                    opts.outHeight);
            item.setPic(randomStr);
            item.setThbpic(AppHelper.toThumbnailName(randomStr));
            selectedPics.add(item);

        }

        //增加图片时插入描述
        //添加时要在描述后边
        String desc = imgList.get(0).getDesc();
        // Same description hand-off as the single-file overload: entry 0 loses the description
        // before the insert and the new entry 0 gets it back.
        imgList.get(0).setDesc(null);

        // All new items go in front of the placeholder in their selection order.
        imgList.addAll(imgList.size() - 1, selectedPics);
        imgList.get(0).setDesc(desc);

        // Only one entry is removed. Whether the total stays at nine depends on the caller: the
        // album count and the one-file camera path each limit the total to ten entries before this
        // trim.
        if (imgList.size() > 9) {
            imgList.remove(9);
        }

        binding.topicImages.setAdapter(imgAdapter);
    }

    /**
     * Throws when nothing has focus, because getCurrentFocus() is then null; the exception is only
     * logged.
     */
    private void closeKeyBoard() {
        try {
            InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            Logger.logError(e.toString());
        }
    }

    @Override
    public void setRootView() {
        binding = SendTopicBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootView());
    }

    @Override
    public void initData() {
        super.initData();
        // Reads the three extras written by launch.
        topicId = getIntent().getStringExtra("topicId");
        topicName = getIntent().getStringExtra("topicName");
        topicImgs = getIntent().getParcelableArrayListExtra("topicimgs");

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK");
        filter.addAction("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_IMG");
        // Registered here and unregistered in onDestroy; the receiver listens for task results and
        // per-image progress from UploadImgService.
        LocalBroadcastManager.getInstance(mContext).registerReceiver(uploadReceiver, filter);
    }

    @Override
    public void LoadingFarlureClickCallBack() {
    }

    @Override
    public void initWidget() {
        super.initWidget();

        setTitleBar();

        // Must exist before initGridView adds the placeholder to it.
        imgList = new ArrayList<>();

        // initGridView adds the launch images, which needs imgList to exist and uses the topicImgs
        // read in initData.
        initGridView();

        // Added after setTitleBar has already inserted the topic tag, so that first insertion is
        // not checked by the watcher.
        addTextWatcher();

        binding.addTopicTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 1005 returns a chosen topic, handled in onActivityResult.
                ForumAddNewTopicActivity.startForResult(ForumSendTopicActivity.this, 1005);
            }
        });

        // 查看服务协议
        binding.serveInfoTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the service agreement page in the in-app web view, with sharing turned
                // off.
                Intent intent = new Intent(ForumSendTopicActivity.this, WebViewActivity.class);
                intent.putExtra("uri_key", UrlBuilder.contractUrl());
                intent.putExtra("name", getString(R.string.title_webview_server_info));
                intent.putExtra("shareflag", false);
                startActivity(intent);
            }
        });
    }

    private void setTitleBar() {
        setTitle("话题");
        setRightTxt("发表");
        setmOnRightClickListener(new BaseTitleBarActivity2.TitleRightClickListener() {
            @Override
            public void onClick(View v) {

                // Reads the text and imgList at tap time, so the latest state is always submitted.
                String desc = binding.inputTopicEt.getText().toString();
                //判断是否登录
                checkLoginAndPublish(desc, imgList);
            }
        });

        // topicTag is set only when a topic name came with the intent; otherwise the text watcher
        // never restores anything.
        if (!TextTimeUtils.isEmptyOrNull(topicName)) {
            topicTag = "#" + topicName + "#";
        }
        // Puts the launch topic tag at the cursor, which is the start of the empty editor.
        insertTopicTag(binding.inputTopicEt, topicName);

        ViewStyles.styleCheckBox(binding.checkBox, binding.serveInfoTv);
    }

    /**
     * Inserts "#topic#" at the cursor, re-formats the whole text through ColorHelper and moves the
     * cursor to the end. A null editor or an empty topic does nothing.
     */
    public final void insertTopicTag(EditText editText, String topic) {
        if (editText != null && !TextTimeUtils.isEmptyOrNull(topic)) {
            String tag = "#" + topic + "#";
            int index = editText.getSelectionStart();
            Editable editable = editText.getText();
            // When the text watcher is attached, this edit also goes through it like a typed one.
            editable.insert(index, tag);

            // setText replaces the text, so any earlier formatting is rebuilt from the plain
            // string.
            CharSequence csgContent = ColorHelper.formatTopicText(editText.getText().toString());
            editText.setText(csgContent);

            editText.setSelection(editText.getText().length());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {

            switch (requestCode) {
                case 1001:
                    // filePath is empty only if no capture was started by this instance, so the
                    // result is ignored.
                    if (filePath == null) {
                        return;
                    }
                    // Both sides are set to thumbWidth, so the camera image's thumbnail is square
                    // like the grid cells.
                    IntPair pair = new IntPair();
                    pair.setSecond(thumbWidth);
                    pair.setFirst(thumbWidth);
                    List<LocalImageHelper.LocalFile> localFiles = BitmapUtils.toLocalFiles(filePath, pair);
                    resultForImages(localFiles);
                    break;

                case 1005:
                    // The topic chosen on the add-topic screen comes back under the "data" extra,
                    // and its title is inserted as a tag at the cursor.
                    ForumTopicBaseBean topic = (ForumTopicBaseBean) data.getSerializableExtra("data");
                    insertTopicTag(binding.inputTopicEt, topic.title);
                    break;

                default:
                    break;
            }

        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Asks whichever activity is now on top to show the coupon window using the coupons
            // saved on success. A cast or null failure is ignored.
            Activity activity = ActivityStack.getInstance().currentActivity();
            ((BaseActivity) activity).showCouponMessageWindow();
        } catch (Exception ignored) { }

        // Pairs with the registration in initData, so no upload broadcast reaches this destroyed
        // instance.
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(uploadReceiver);
        clearImageViews();
    }

    @Override
    public void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The saved state is restored only when this instance has not set a camera path itself;
        // the images from the bundle then replace imgList and the adapter items.
        if (TextUtils.isEmpty(filePath)) {
            filePath = savedInstanceState.getString("filePath");
            imgList = savedInstanceState.getParcelableArrayList("fileList");
            imgAdapter.setItems(imgList);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the camera path and the current image list, placeholder included, so both survive
        // recreation.
        outState.putString("filePath", filePath);
        outState.putParcelableArrayList("fileList", (ArrayList) imgList);
    }

    /**
     * Called only after the post exists, with its server id. It shows the progress view, stores a
     * task with status 0 under the post id, saves one pending upload row per real image, then
     * starts the upload service.
     */
    private void pulishImgs(String postId) {
        //相册判断是否有要发布的图片
        if (imgList.size() > 1) {
            processDialog.showProgressView();
            // Set before the service starts, so no matching broadcast arrives while this field is
            // still unset.
            this.taskId = postId;
            TaskInfoEntity taskInfoEntity = new TaskInfoEntity();
            taskInfoEntity.setStarttime(System.currentTimeMillis());
            taskInfoEntity.setTaskId(postId);
            taskInfoEntity.setTaskInfo(binding.inputTopicEt.getText().toString());
            taskInfoEntity.setTasktype(TaskType.BBS_POST.getCode());
            taskInfoEntity.setStarttime(System.currentTimeMillis());
            taskInfoEntity.setUserId(loginBean.id);
            taskInfoEntity.setTasktype(TaskType.BBS_POST.getCode());
            taskInfoEntity.setTaskStatus(0);
            // The stored task is later looked up by task id, user and type when the user retries
            // after a failure.
            TaskInfoDB.getInstance(this).save(taskInfoEntity);

            UploadImgEntity simpleUploadImgEntity;
            for (ForumPublishContentImgsItem forumPublishContentImgsItem : imgList) {
                // The placeholder has no local path and is skipped, so only real images become
                // upload rows.
                if (!TextTimeUtils.isEmptyOrNull(forumPublishContentImgsItem.getLocalPic())) {
                    //向数据库中插入记录
                    simpleUploadImgEntity = new UploadImgEntity();
                    simpleUploadImgEntity.setLocalPic(forumPublishContentImgsItem.getLocalPic());
                    simpleUploadImgEntity.setLocalThumbPic(forumPublishContentImgsItem.getLocalthbPic());
                    simpleUploadImgEntity.setServerPicUrl(forumPublishContentImgsItem.getPic());
                    simpleUploadImgEntity.setServerThumbPicUrl(forumPublishContentImgsItem.getThbpic());
                    simpleUploadImgEntity.setPh(forumPublishContentImgsItem.getPh());
                    simpleUploadImgEntity.setPw(forumPublishContentImgsItem.getPw());
                    simpleUploadImgEntity.setTime(System.currentTimeMillis());
                    // Each row is linked to the post by record id and type, with upload status 0.
                    simpleUploadImgEntity.setRecordeId(postId);
                    simpleUploadImgEntity.setUploadStatus(0);
                    simpleUploadImgEntity.setRecordeType(TaskType.BBS_POST.getCode());
                    ImgUploadDB.getInstance(this).save(simpleUploadImgEntity);
                }
            }

            // The service receives the whole task entity in its intent.
            goupload(taskInfoEntity);
        }
    }

    /**
     * Starts UploadImgService with the task entity under the key the service reads. A retry reuses
     * this with the entity reloaded from TaskInfoDB.
     */
    private void goupload(TaskInfoEntity infoEntity) {
        Intent intent = new Intent(ForumSendTopicActivity.this, UploadImgService.class);
        intent.putExtra("com.talsara.wodeshaoyang.INTNET_PARAM_DATA_TASKID", infoEntity);
        startService(intent);
    }

    /**
     * Broadcasts are handled only when the task id equals taskId and the type is BBS_POST. Task
     * status 2 finishes the post, and status 3 opens the retry dialog. Image status 1 updates the
     * progress text; other image statuses are only logged.
     */
    private final BroadcastReceiver uploadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if ("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK".equals(action)) {
                UploadItem uploadItem = (UploadItem) intent.getSerializableExtra("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK_DATA");

                Logger.logDebug(uploadItem.getTaskId() + "");
                if (ForumSendTopicActivity.this.taskId != null && ForumSendTopicActivity.this.taskId.equals(uploadItem.getTaskId())
                        && TaskType.BBS_POST.getCode() == uploadItem.getType()) {
                    // Statuses other than 2 and 3 on the task action are ignored.
                    if (uploadItem.getStatus() == 2) { //上传成功
                        postSuccess(uploadItem.getBean());
                    } else if (uploadItem.getStatus() == 3) { //上传失败
                        postFailure(uploadItem);
                    }
                }
            } else if ("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_IMG".equals(action)) {
                UploadItem uploadItem = (UploadItem) intent.getSerializableExtra("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_IMG_DATA");
                if (ForumSendTopicActivity.this.taskId != null && ForumSendTopicActivity.this.taskId.equals(uploadItem.getTaskId())
                        && TaskType.BBS_POST.getCode() == uploadItem.getType()) {
                    if (uploadItem.getStatus() == 1) {
                        //需要正在上传的回调
                        int leftcount = uploadItem.getLeftcount();
                        int sum;
                        // The total is the number of real images. Under nine entries the last one
                        // is the placeholder, so the total is size - 1. At exactly nine entries,
                        // the total is eight if the last entry is still the placeholder and nine
                        // if it is not. For example, four images plus the placeholder give 4.
                        if (ForumSendTopicActivity.this.imgList.size() < 9) {
                            sum = ForumSendTopicActivity.this.imgList.size() - 1;
                        } else {
                            sum = ForumSendTopicActivity.this.imgList.size();
                            if (ForumSendTopicActivity.this.imgList.size() == 9 && TextTimeUtils.isEmptyOrNull(ForumSendTopicActivity
                                    .this.imgList.get(ForumSendTopicActivity.this.imgList.size() - 1).getLocalPic())) {
                                sum = ForumSendTopicActivity.this.imgList.size() - 1;
                            }
                        }

                        // Done count is the total minus what the service reports as left. For
                        // example, with four images and one left, the message reads 3/4.
                        int upload = sum - leftcount;

                        processDialog.setProgress(uploadItem.getProcess());
                        processDialog.setMessage("正在上传图片" + upload + "/" + sum);
                        Logger.logDebugWithTag("test", "上传图片process=" + uploadItem.getProcess());
                    } else {
                        Logger.logDebugWithTag("test", "图片上传成功了" + uploadItem.getStatus() + "&" + uploadItem.getTasksubId());
                    }

                }
            }
        }
    };

    /**
     * Shows the points message for status "1" or the review hint for status "0" through the
     * application context, then hides the dialog and closes the screen, even when the bean is
     * null.
     */
    private void postSuccess(PublishSetBean setBean) {

        if (setBean != null) {
            if ("1".equals(setBean.status)) {
                int jifen = setBean.add_jifen;
                int exp = setBean.add_empiric;
                AppToast.showShort(BaseApplication.getInstance().getBaseContext(),
                        Messages.publishSuccessMessage(jifen, exp));
            } else if ("0".equals(setBean.status)) {
                AppToast.showShort(BaseApplication.getInstance().getBaseContext(),Messages.commentAuditHint());
            }
        }

        //隐藏进度框
        dismissCustomProcessDialog();
        finish();
    }

    /**
     * The progress dialog goes away before the retry dialog opens.
     */
    private void postFailure(UploadItem item) {
        //隐藏进度框
        dismissCustomProcessDialog();
        showPostFailureDialog(item);
    }

    /**
     * A dialog that is already open is dismissed first, so only one failure dialog is ever
     * showing.
     */
    private void showPostFailureDialog(final UploadItem inTask) {
        if (failureDialog!= null && failureDialog.isShowing()) {
            failureDialog.dismiss();
        }

        failureDialog = DialogHelper.Dialogs.showPostErrorDialog(mContext, new VoidCallback() {
            @Override
            public void onCallBack() { // 继续

                // Without network nothing happens and the dialog stays open.
                if (isNetwork()) {
                    failureDialog.dismiss();

                    showCustomProcessDialog();
                    processDialog.showProgressView();
                    // The task saved in pulishImgs is reloaded by task id, user and type, so the
                    // retry resumes the same stored task.
                    TaskInfoEntity infoEntity = TaskInfoDB.getInstance(mContext).
                            queryObjByTaskId(inTask.getTaskId(), inTask.getUserId(), inTask.getType());
                    goupload(infoEntity);
                }
            }
        }, new VoidCallback() {
            @Override
            public void onCallBack() { // 取消

                // Cancelling gives up on the upload and closes the screen.
                failureDialog.dismiss();
                finish();
            }
        });

        failureDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // The back key is consumed, so the dialog closes only through one of its two
                // buttons.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
    }

}
