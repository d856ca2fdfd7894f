/*
 * Lets a signed-in user pick a tag, write up to 40 characters and attach photos, then publish them
 * as a garden post whose pictures upload in the background. Photos come from the gallery or
 * camera, pass through CropImgActivity and land in the draggable square grid. On publish, the grid
 * is read into ForumPublishContentImgsItem entries and the post is sent through
 * GardenHelper.secretAdd. On the 70145 response, an upload task plus one row per image is stored
 * and UploadImgService is started. The service reports back through local broadcasts matched
 * against taskId, which drive the progress dialog and then either the success path or a retry
 * dialog. Tags come from an application-wide cache or, when it is empty, from a 70147 request.
 */
package com.talsara.wodeshaoyang.activity.pelranex;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;

import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.CropImgActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.database.GardenSecretTypeBgDB;
import com.talsara.wodeshaoyang.data.database.ImgUploadDB;
import com.talsara.wodeshaoyang.data.database.TaskInfoDB;
import com.talsara.wodeshaoyang.data.entity.TaskInfoEntity;
import com.talsara.wodeshaoyang.data.entity.UploadImgEntity;
import com.talsara.wodeshaoyang.data.entity.UploadItem;
import com.talsara.wodeshaoyang.data.forum.ForumPublishContentImgsItem;
import com.talsara.wodeshaoyang.data.helper.GardenHelper;
import com.talsara.wodeshaoyang.data.helper.LocalImageHelper;
import com.talsara.wodeshaoyang.data.pelranex.GardenPostEntity;
import com.talsara.wodeshaoyang.data.pelranex.GardenTypeBean;
import com.talsara.wodeshaoyang.data.pelranex.GardenTypeDBBean;
import com.talsara.wodeshaoyang.enums.GardenBgType;
import com.talsara.wodeshaoyang.enums.TaskType;
import com.talsara.wodeshaoyang.service.UploadImgService;
import com.talsara.wodeshaoyang.view.dragsquareimage.DraggableSquareView;

import app.dialog.ProgressDialog2;

import app.callback.VoidCallback;
import app.image.IntPair;
import app.image2.ImageLoader;
import app.pelranex.adapter.TagAdapter;
import app.binding.PutSecretPicsBinding;
import app.strings.CommonToasts;
import app.strings.GardenDiscussToasts;
import app.strings.Messages;
import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.BitmapUtils;
import app.util.BitmapUtils2;
import app.util.ColorHelper;
import app.util.DialogHelper;
import app.util.DrawableFactory;
import app.util.GardenBgUtils;
import app.util.GifUtils;
import app.util.PermissionUtils;
import app.util.UploadPaths;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import files.FileUtils2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description 发布图文
 */
public class GardenPutPicsSecretActivity extends BaseTitleBarActivity2 {
    /**
     * Inflated in setRootView; every widget access in this class goes through it.
     */
    public PutSecretPicsBinding binding;

    /**
     * Slot index reported by the grid's last gallery or camera request, kept with selectedFlag
     * until the crop result returns so setupImages writes into that same slot.
     */
    public int selectedIndex;

    public boolean selectedFlag;

    /**
     * Optional image path from the launching intent's PICK_TYPE extra; when present,
     * initDraggableView places it in the grid right away.
     */
    public String pickType;

    /**
     * Rebuilt from the grid on every publish attempt; its size also drives the upload progress
     * count.
     */
    public List publishImgs;

    /**
     * Target size for loading grid images, set by initParams and always square.
     */
    public int imageWidth, imageHeight;

    public TextWatcher textWatcher;

    /**
     * Holds the GardenTypeBean tags in the grid; the adapter's selected position indexes into it,
     * both for the background and for the tag id sent on publish.
     */
    public List typeList;

    public TagAdapter typeAdapter;

    /**
     * Server id of the post being uploaded; it is null until pulishImgs runs, so upload broadcasts
     * are ignored before then.
     */
    public String taskId;

    public ProgressDialog2 processDialog;

    public LoginBean loginUser;

    /**
     * Camera output file path, written before the capture intent starts and read back when the
     * camera result arrives.
     */
    public String imagePath;
    private static final int REQUEST_CODE_CAMERA = 100;
    private static final int REQUEST_CODE_GALLERY = 102;
    /**
     * Kept so a repeated failure can dismiss the previous dialog before a new one is made.
     */
    public Dialog postFailureDialog = null;
    public ImageLoader typeBgLoader = ImageLoader.getInstance();

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    public void initData() {
        // Registering the receiver here, before any publish can happen, means no upload broadcast
        // for this screen's task is missed; onDestroy removes it again.
        super.initData();

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK");
        filter.addAction("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_IMG");
        LocalBroadcastManager.getInstance(mContext).registerReceiver(uploadReceiver, filter);

        initParams();

        pickType = getIntent().getStringExtra("PICK_TYPE");
        loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
    }

    @Override
    public void initWidget() {
        super.initWidget();

        initTitleBar();
        initDraggableView();
        initButtonBackgrounds();

        publishImgs = new ArrayList();
        binding.putSecretBgIv.setImageResource(R.mipmap.garden_default_tag_bg);
        initTypeList();
        // The adapter is built over typeList itself, so tags appended later by the 70147 response
        // appear after notifyDataSetChanged.
        typeAdapter = new TagAdapter(binding.tagGridView, typeList,
                BaseApplication.screenWidth);
        binding.tagGridView.setAdapter(typeAdapter);

        binding.tagGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Marks the chosen tag, which publish requires, and swaps the background image to
                // match it.
                typeAdapter.setSelectedPosition(position);
                showTypeBackground(position);
            }
        });

        // Caps input at 40 characters, the same limit shown by the counter.
        binding.secretEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(40)});
        textWatcher = new TextWatcher() {
            private int length;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recomputes the counter as length/40, e.g. 12 typed characters show "12/40", then
                // keeps the cursor at the end of the text.
                length = s.length();
                binding.garden_put_num_tv.setText(length + "/40");
                binding.secretEdit.setSelection(binding.secretEdit.getText().length());
            }
        };

        binding.secretEdit.addTextChangedListener(textWatcher);

        binding.secretPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons run the same publish flow and differ only in the value 1 or 0
                // handed on to GardenHelper.secretAdd.
                publish(1);
            }
        });

        binding.secretPublishNm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publish(0);
            }
        });
    }

    @Override
    public void setRootView() {

        binding = PutSecretPicsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

    }

    private void initTitleBar() {
        setTitle(getResources().getString(R.string.garden_putsecret_putsecret_title));
    }

    public final void initDraggableView() {
        binding.drawSquare.setListener(new DraggableSquareView.DragListener() {

            @Override
            public void onGalleryRequest(int index, boolean removeable) {
                // Remembers which slot asked for an image so the crop result can be written back
                // there.
                selectedIndex = index;
                selectedFlag = removeable;
                requestGalleryPermission();
            }

            @Override
            public void onCameraRequest(int index, boolean removeable) {
                selectedIndex = index;
                selectedFlag = removeable;
                requestCameraPermission();
            }

        });

        if (!TextTimeUtils.isEmptyOrNull(pickType)) {
            binding.drawSquare.setupImages(selectedIndex, pickType,
                    selectedFlag);
        }
    }

    private void requestGalleryPermission() {
        PermissionUtils.requestAlbumPermission(this, "上传图片需要您授权系统相册权限", new PermissionUtils.PermissionCallback() {
            @Override
            public void onSuccess() {
                // Opens the system picker on external image media; the chosen URI is turned into a
                // file path in onActivityResult.
                Intent pickPhoto = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(pickPhoto, REQUEST_CODE_GALLERY);
            }

            @Override
            public void onFailed() {
            }
        });
    }

    private void requestCameraPermission() {

        PermissionUtils.requestCameraPermission(this, "拍照需要您授权系统相机权限", new PermissionUtils.PermissionCallback() {
            @Override
            public void onSuccess() {
                // 用户授予权限后，启动相机
                File Dir = FileUtils2.getImageDir(mContext, false);
                if (Dir != null) {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // Names the file by the current time in milliseconds so each capture gets a
                    // new file in the app image directory.
                    String fileName = System.currentTimeMillis() + ".png";
                    File imgFile = new File(Dir, fileName);
                    imagePath = imgFile.getPath();
                    Uri outputUri;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        outputUri = FileProvider.getUriForFile(mContext, "com.talsara.wodeshaoyang.provider", imgFile);
                    } else {
                        outputUri = Uri.fromFile(imgFile);
                    }
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
                    startActivityForResult(intent, REQUEST_CODE_CAMERA);
                } else {
                    // Without an image directory the camera is never started and only a storage
                    // error is shown.
                    AppToast.show(mContext, Messages.storageError());
                }
            }

            @Override
            public void onFailed() {
            }
        });
    }

    private void initParams() {
        // Usable width is the screen width less 22 dp, and each image side is two thirds of that.
        // Example: a 1080 px screen at density 3 gives 1080 - 66 = 1014, so both sides become 676.
        float screenWidth = (NavigationBarUtils.
                getScreenWidth(mContext) - AppHelper.dp2px(this, 22f));
        imageWidth = (int) ((screenWidth / 3.0f) * 2);
        imageHeight = imageWidth;
    }

    public final void initButtonBackgrounds() {

        int putPicsColor = getResources().getColor(R.color.highlight_color_lightgreen);
        int putVideoColor = getResources().getColor(R.color.order_price);
        float radius = NavigationBarUtils.dip2px(mContext, 5.0f);

        // Each publish button is filled and stroked in one colour with 5 dp corners: the light
        // green colour for secretPublish, the order price colour for secretPublishNm.
        GradientDrawable putPicsBackground = DrawableFactory.createDrawable(
                putPicsColor, 1, putPicsColor,
                0, 0,
                radius, radius, radius, radius);
        GradientDrawable putVideoBackground = DrawableFactory.createDrawable(
                putVideoColor, 1,
                putVideoColor,
                0, 0,
                radius, radius, radius, radius);

        binding.secretPublish.setBackground(putPicsBackground);
        binding.secretPublishNm.setBackground(putVideoBackground);

    }

    public final void collectSelectedImages() {

        // Cleared first so repeated publish taps do not pile up duplicate entries.
        publishImgs.clear();
        SparseArray<String> imageUrls = binding.drawSquare.getImageUrls();
        // Looks up keys 0 through size-1 by key, not by position; a key with no path is skipped
        // and gets no entry.
        for (int i = 0; i < imageUrls.size(); i++) {
            if (imageUrls.get(i) != null) {
                IntPair size = new IntPair();
                size.setWidth(imageWidth);
                size.setHeight(imageHeight);
                // Loads each image scaled toward imageWidth by imageHeight; a null result is
                // dropped by resultForImages.
                LocalImageHelper.LocalFile bitmap = BitmapUtils
                        .loadScaledBitmap(imageUrls.get(i),
                                size);
                resultForImages(bitmap);
            }
        }

    }

    public void requestSecretTypes() {

        GardenHelper.secretType(this);
    }

    public final void publish(int type) {
        String descr = binding.secretEdit.getText().toString().trim();

        //防止没有选择标签
        if (typeAdapter.getSelectedPosition() < 0) {
            AppToast.show(mActivity, "请选择要发表的秘密标签!");
            return;
        }

        // Rebuilt each time so the list matches the grid as it is at the moment of the tap.
        collectSelectedImages();
        if (publishImgs == null || publishImgs.isEmpty()) {
            AppToast.show(mActivity, "请选择您想要发布的图片哦!");
            return;
        }

        // With no signed-in user, nothing is sent and no dialog appears.
        if (loginUser != null) {
            List<String> filekeys = new ArrayList<String>();
            for (int a = 0; a < publishImgs.size(); a++) {
                ForumPublishContentImgsItem item = (ForumPublishContentImgsItem) publishImgs
                        .get(a);
                // The server gets full URLs built from the upload base URL and each item's file
                // key; these are the same keys later stored as the server paths of the upload
                // rows.
                filekeys.add(UploadPaths.getBaseUrl() + item.getPic());
            }
            // The dialog stays up through both the network call and the upload; it is closed on
            // success, on upload failure or on an error response.
            showCustomProcessDialog();
            GardenHelper.secretAdd(this,
                    loginUser.id,
                    "" + ((GardenTypeBean) (typeList.get(typeAdapter.getSelectedPosition()))).id,
                    descr, filekeys, null, type, 2);
        }
    }

    private void showCustomProcessDialog() {
        // A fresh dialog on every call; the retry path uses this to replace the one closed by
        // postFailure.
        this.processDialog = new ProgressDialog2(this);
        this.processDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });
        this.processDialog.setCanceledOnTouchOutside(false);
        processDialog.show();
    }

    private void dismissCustomProcessDialog() {
        // Guarded so calling this with no dialog, or with one already closed, does nothing.
        if (processDialog != null && processDialog.isShowing()) {
            processDialog.dismiss();
        }
    }

    private void resultForImages(LocalImageHelper.LocalFile imgs) {

        if (imgs == null) {
            return;
        }

        ForumPublishContentImgsItem pci = new ForumPublishContentImgsItem();
        // Each item gets a random hex colour string, and a text colour parsed from "#" plus
        // another random hex string.
        pci.setColorvalue(ColorHelper.randomHexColor());
        pci.setDescTxtColor(Color.parseColor("#"
                + ColorHelper.randomHexColor()));
        pci.setLocalPic(imgs.getOriginalUri());
        pci.setLocalthbPic(imgs.getThumbnailUri());

        // inJustDecodeBounds makes decodeFile read only the header, filling outWidth and outHeight
        // without allocating pixels.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imgs.getOriginalUri(), options);

        pci.setPw(options.outWidth);
        pci.setPh(options.outHeight);

        // The server file key joins a key taken from the original file with its pixel size, and
        // the thumbnail key is derived from it, so both are known before any upload starts.
        String uid = GifUtils.getFileKey(imgs.getOriginalUri());
        String fileKey = AppHelper.buildFileKey(uid,
                options.outWidth, options.outHeight);
        pci.setPic(fileKey);
        pci.setThbpic(AppHelper.thumbFileKey(fileKey));

        publishImgs.add(pci);
    }

    private void goupload(TaskInfoEntity taskinfo) {
        // The whole TaskInfoEntity travels to the service as an extra under the task-id key.
        Intent intent = new Intent(this, UploadImgService.class);
        intent.putExtra("com.talsara.wodeshaoyang.INTNET_PARAM_DATA_TASKID", taskinfo);
        startService(intent);
    }

    public final BroadcastReceiver uploadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            // Task-level broadcast: only the current post's garden task counts; status 2 leads to
            // postSuccess, status 3 to postFailure, and other statuses are ignored.
            if ("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK".equals(action)) {

                UploadItem ui = (UploadItem) intent
                        .getSerializableExtra("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK_DATA");

                if (taskId != null && taskId.equals(ui.getTaskId())
                        && TaskType.GARDEN.code == ui.getType()) {
                    if (ui.getStatus() == 2) {

                        postSuccess();

                    } else if (ui.getStatus() == 3) {

                        postFailure(ui);
                    }
                }

            } else if ("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_IMG".equals(action)) {

                // Per-image broadcast for the same task; status 1 updates progress, while any
                // other status is only logged.
                UploadItem ui = (UploadItem) intent
                        .getSerializableExtra("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_IMG_DATA");

                if (taskId != null && taskId.equals(ui.getTaskId())
                        && TaskType.GARDEN.code == ui.getType()) {
                    if (ui.getStatus() == 1) {
                        // Every entry counts toward the total; at exactly six the last is left
                        // out only when it has no local picture. Example: four entries with one
                        // image left gives total 4 and the message "3/4".
                        int sumCount = publishImgs.size();
                        if (publishImgs.size() == 6
                                && TextTimeUtils.isEmptyOrNull(((ForumPublishContentImgsItem) publishImgs
                                .get(publishImgs.size() - 1))
                                .getLocalPic())) {
                            sumCount = publishImgs.size() - 1;
                        }

                        // The done count is the total minus the service's left count, e.g. a total
                        // of 3 with 1 left shows "2/3".
                        processDialog.setProgress(ui.getProcess());
                        processDialog.setMessage("正在上传图片"
                                + (sumCount - ui.getLeftcount()) + "/"
                                + sumCount);

                        Logger.debug("test", "上传图片process=" + ui.getProcess());

                    } else {
                        Logger.debug("test", ("图片上传成功了" + ui.getStatus() + "&" + ui
                                .getTasksubId()));
                    }
                }
            }
        }
    };

    private void postFailure(final UploadItem item) {

        // The progress dialog is closed before the retry dialog opens so the two never stack.
        dismissCustomProcessDialog();
        showPostFailureDialog(item);

    }

    private void showPostFailureDialog(final UploadItem item) {
        if (postFailureDialog != null && postFailureDialog.isShowing()) {
            postFailureDialog.dismiss();
        }

        postFailureDialog = DialogHelper.Dialogs.createPostFailureDialog(mContext,
                new VoidCallback() {

                    @Override
                    public void onCallBack() {
                        // 重传
                        if (isNetwork()) {
                            // Reached only when isNetwork reports a connection; an offline tap
                            // leaves the retry dialog open.
                            postFailureDialog.dismiss();
                            showCustomProcessDialog();
                            processDialog.showProgressView();

                            // Retry reloads the saved task from TaskInfoDB by task id, user id and
                            // type and restarts the service with it, so the post is not sent again
                            // and the same taskId keeps matching broadcasts.
                            TaskInfoDB taskinfodb = TaskInfoDB
                                    .getInstance(GardenPutPicsSecretActivity.this);
                            TaskInfoEntity entity = taskinfodb.queryObjByTaskId(
                                    item.getTaskId(), item.getUserId(),
                                    item.getType());
                            goupload(entity);
                        }
                    }

                }, new VoidCallback() {

                    @Override
                    public void onCallBack() {
                        // 取消
                        postFailureDialog.dismiss();
                        // Cancel leaves the screen; this handler does not touch the saved task or
                        // image rows.
                        finish();
                    }
                });

        postFailureDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                // Consumes the back key so it cannot close the dialog, leaving only the retry and
                // cancel actions.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                } else
                    return false;
            }
        });
    }

    private void postSuccess() {
        dismissCustomProcessDialog();
        AppToast.show(mActivity, GardenDiscussToasts.postSuccess());

        // Result code 2011 is set for the caller before the garden home screen starts and this
        // screen finishes.
        setResult(2011);
        //回到秘密花园首页
        ActivityLauncher.start(mContext, GardenIndexActivity.class);
        finish();
        // Called after finish so the garden_hold animation applies to both the entering and the
        // leaving screen.
        overridePendingTransition(R.anim.garden_hold, R.anim.garden_hold);
    }

    private void pulishImgs(String taskId) {

        // The caller also checks for at least one image and goes straight to postSuccess
        // otherwise, so this branch always runs when reached from the 70145 response.
        if (publishImgs.size() >= 1) {
            processDialog.showProgressView();
            // Set before the service starts so its first broadcasts already match.
            this.taskId = taskId;

            // 保存上传任务
            TaskInfoEntity taskinfo = new TaskInfoEntity();
            taskinfo.setStarttime(System.currentTimeMillis());
            taskinfo.setTaskId(taskId);
            taskinfo.setTaskInfo(binding.secretEdit.getText().toString().trim());
            taskinfo.setTasktype(TaskType.GARDEN.code);
            taskinfo.setStarttime(System.currentTimeMillis());
            taskinfo.setUserId(loginUser.id);
            // The task row and image rows start with status 0 and are stored before the service
            // starts, which also lets a later retry reload the task from TaskInfoDB.
            taskinfo.setTaskStatus(0);

            TaskInfoDB taskinfodb = TaskInfoDB.getInstance(this);
            taskinfodb.save(taskinfo);

            for (int i = 0; i < publishImgs.size(); i++) {
                ForumPublishContentImgsItem item = (ForumPublishContentImgsItem) publishImgs
                        .get(i);

                UploadImgEntity info = new UploadImgEntity();

                // Items without a local picture get no upload row.
                if (TextTimeUtils
                        .isEmptyOrNull(item.getLocalPic())) {
                    continue;
                }

                info.setLocalPic(item.getLocalPic());
                info.setLocalThumbPic(item.getLocalthbPic());
                info.setServerPicUrl(item.getPic());
                info.setServerThumbPicUrl(item.getThbpic());
                info.setPh(item.getPh());
                info.setPw(item.getPw());
                info.setTime(System.currentTimeMillis());
                // recordeId ties each image row to its task through the post id.
                info.setRecordeId(taskId);
                info.setUploadStatus(0);
                info.setRecordeType(TaskType.GARDEN.code);

                ImgUploadDB imgUploaddb = ImgUploadDB.getInstance(this);
                imgUploaddb.save(info);

            }

            goupload(taskinfo);
        }
    }

    public final void showTypeBackground(int index) {
        GardenTypeBean typeBean = ((GardenTypeBean) typeList.get(index));
        // A tag with no pic URL only ever uses its bundled drawableId.
        if (TextTimeUtils.isEmptyOrNull(typeBean.pic)) {
            binding.putSecretBgIv.setImageBitmap(
                    BitmapUtils2.decodeResource(mContext, ((GardenTypeBean) typeList.get(index))
                            .drawableId));
        } else {
            // Expected local path for this tag's picture, compared below with the cached path to
            // decide whether to download again.
            final String typeUrl = GardenBgUtils.getLocalPath(typeBean.pic);

            GardenTypeDBBean typeDbBean = GardenSecretTypeBgDB.getInstance(mContext).queryObjByTypeId(typeBean.id);
            if (typeDbBean != null) {
                // A stored row whose file still exists is shown directly; otherwise the tag's
                // bundled drawable is shown, or the default background when drawableId is not
                // positive.
                boolean status = GardenBgUtils.fileExists(typeDbBean.getTypePic());
                if (status) {
                    //有缓存文件
                    final Bitmap scaleBmp = BitmapUtils2.decodeFile(typeDbBean.getTypePic());
                    if (scaleBmp != null) {
                        binding.putSecretBgIv.setImageBitmap(scaleBmp);
                    }
                } else {
                    //判断默认图片id
                    if (((GardenTypeBean) typeList.get(index))
                            .drawableId > 0) {
                        binding.putSecretBgIv.setImageBitmap(
                                BitmapUtils2.decodeResource(mContext, ((GardenTypeBean) typeList.get(index))
                                        .drawableId));
                    } else {
                        binding.putSecretBgIv.setImageBitmap(
                                BitmapUtils2.decodeResource(mContext, R.mipmap.garden_default_tag_bg));
                    }
                }
                // Downloads again when the cached path differs from the expected one or the file
                // is gone, e.g. after the tag's pic URL has changed.
                if (!typeDbBean.getTypePic().equals(typeUrl) || !status) {
                    //去更新
                    typeBgLoader.downloadTypeBg(mContext, typeBean.pic,
                            typeBean.id);
                }
            } else {
                // No cache row yet, so a fallback is shown and a download is always started.
                if (((GardenTypeBean) typeList.get(index)).drawableId > 0) {
                    binding.putSecretBgIv.setImageBitmap(BitmapUtils2.decodeResource(mContext,
                            ((GardenTypeBean) typeList.get(index))
                                    .drawableId));
                } else {
                    binding.putSecretBgIv.setImageBitmap(
                            BitmapUtils2.decodeResource(mContext, R.mipmap.garden_default_tag_bg));
                }
                //没有本地记录，去更新
                typeBgLoader.downloadTypeBg(mContext, typeBean.pic,
                        typeBean.id);
            }
        }
    }

    public final void initTypeList() {
        typeList = new ArrayList<GardenTypeBean>();
        // Tags cached in BaseApplication are reused; a tag with no pic gets the icon of the
        // GardenBgType matching its id, if there is one.
        List cacheList = BaseApplication.getInstance().getSelectedList();
        if (cacheList != null && cacheList.size() > 0) {
            for (int i = 0; i < cacheList.size(); i++) {
                GardenTypeBean bean = (GardenTypeBean) cacheList.get(i);
                if (TextTimeUtils.isEmptyOrNull(bean.pic)) {
                    GardenBgType type = GardenBgType.fromCode(bean.id);
                    if (type != null) {
                        bean.drawableId = type.getIconRes();
                    }
                }
                typeList.add(bean);
            }
        } else {
            // With an empty cache, the list stays empty until the 70147 response fills it.
            requestSecretTypes();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results go on, so a cancelled camera, picker or crop leaves the grid as
        // it was.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case REQUEST_CODE_CAMERA:
                // Uses the path stored before the camera launched; an empty one means no file was
                // prepared.
                if (!TextTimeUtils.isEmptyOrNull(imagePath)) {
                    Intent intent1 = new Intent(this, CropImgActivity.class);
                    intent1.putExtra("IMG_FILEPATH",
                            imagePath);
                    startActivityForResult(intent1,
                            101);
                } else {
                    AppToast.show(mContext, CommonToasts.imageLoadFailed());
                }
                break;
            // 101 is the crop request; its result path goes into the slot saved in selectedIndex.
            case 101:
                String loadCropImgPath = data
                        .getStringExtra("RESULT_DATA_FILEPATH");
                if (loadCropImgPath != null) {
                    binding.drawSquare.setupImages(selectedIndex, loadCropImgPath,
                            selectedFlag);
                } else {
                    AppToast.show(mContext, CommonToasts.imageLoadFailed());
                }
                break;
            case REQUEST_CODE_GALLERY:
                Uri selectedImageUri = data.getData();
                // This local imagePath hides the camera field of the same name, so a gallery pick
                // does not overwrite the stored camera path.
                String imagePath = null;
                String[] projection = {MediaStore.Images.Media.DATA};
                // Resolves the picked content URI to a file path through the DATA column; the
                // cursor is closed in finally even if the column lookup throws.
                Cursor cursor = getContentResolver().query(selectedImageUri, projection, null, null, null);
                if (cursor != null) {
                    try {
                        if (cursor.moveToFirst()) {
                            int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                            imagePath = cursor.getString(columnIndex);
                        }
                    } finally {
                        cursor.close();
                    }
                }
                // Check if the image file path is not empty
                if (!TextTimeUtils.isEmptyOrNull(imagePath)) {
                    Intent intent = new Intent(this, CropImgActivity.class);
                    intent.putExtra("IMG_FILEPATH", imagePath);
                    startActivityForResult(intent, 101);
                } else {
                    AppToast.show(mContext, CommonToasts.imagePickFailed());
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the receiver registration from initData and the watcher added in initWidget.
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(uploadReceiver);
        binding.secretEdit.removeTextChangedListener(textWatcher);
    }

    /**
     * 按请求码处理网络返回结果
     */
    @Override
    public void dispatchNetResponse(String type, int errCode, String msg,
                                       Object object) {
        super.dispatchNetResponse(type, errCode, msg, object);
        // errCode carries the request id and type carries the result: 70145 is the post request,
        // 70147 the tag list.
        switch (errCode) {
            //发布图文,上传
            case 70145:
                // A "500" type with a GardenPostEntity starts the image upload under the returned
                // id, or goes straight to success when there are no images.
                if (type.equalsIgnoreCase("500")) {
                    GardenPostEntity response = (GardenPostEntity) object;
                    if (response != null) {
                        if (publishImgs.size() >= 1) {
                            pulishImgs(response.getId());
                        } else {
                            postSuccess();
                        }
                    } else {
                        dismissCustomProcessDialog();
                        AppToast.show(mContext, Messages.emptyResponse());
                    }
                } else {
                    // "-1" is treated as no network; any other type shows the server's error text.
                    if (type.equalsIgnoreCase("-1")) {
                        //没网
                        dismissCustomProcessDialog();
                        AppToast.show(mActivity, Messages.networkError());
                    } else {
                        dismissCustomProcessDialog();
                        AppHelper.showResponseError(mContext, GardenDiscussToasts.postFailed(), object);
                    }
                }
                break;
            //秘密标签
            case 70147:
                // Each returned tag is appended to typeList with its GardenBgType icon. The list
                // is then cached in BaseApplication for later screens and the adapter is
                // refreshed.
                if (type.equalsIgnoreCase("500") && object instanceof List) {
                    List<GardenTypeBean> tempList = (List<GardenTypeBean>) object;
                    if (tempList != null && tempList.size() > 0) {
                        for (int i = 0; i < tempList.size(); i++) {
                            GardenTypeBean bean = tempList.get(i);
                            GardenBgType type1 = GardenBgType.fromCode(bean.id);
                            if (type1 != null) {
                                bean.drawableId = type1.getIconRes();
                            }
                            typeList.add(bean);
                        }
                        BaseApplication.getInstance().setSelectedList(tempList);
                        typeAdapter.notifyDataSetChanged();
                    }
                }
                break;
        }
    }

}
