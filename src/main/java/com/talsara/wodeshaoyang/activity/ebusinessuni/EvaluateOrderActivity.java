/*
 * Lets a signed-in user rate one line of an order on four star scales, write text and attach up to
 * four photos, then submits the rating and uploads the photos in the background. Tapping post runs
 * the login callback and validates the input. When no UniLoginInfoBean is cached it first requests
 * one (request 1299), and it then sends the comment (request 4137), with both replies arriving in
 * dispatchNetResponse. When photos are attached, pulishImgs stores a task and its image rows in
 * local databases and starts UploadImgService, whose local broadcasts drive the progress dialog
 * and the final success or failure handling. imgItems is shared by the grid, the picker callbacks,
 * the upload step and the saved instance state, and normally keeps an empty placeholder tile as
 * its last entry while fewer than four photos are held.
 */
package com.talsara.wodeshaoyang.activity.ebusinessuni;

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
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import androidx.core.content.FileProvider;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.OrderBean;
import com.talsara.wodeshaoyang.data.PublishSetBean;
import com.talsara.wodeshaoyang.data.database.ImgUploadDB;
import com.talsara.wodeshaoyang.data.database.TaskInfoDB;
import com.talsara.wodeshaoyang.data.entity.TaskInfoEntity;
import com.talsara.wodeshaoyang.data.entity.UploadImgEntity;
import com.talsara.wodeshaoyang.data.entity.UploadItem;
import com.talsara.wodeshaoyang.data.find.FindProdShopCarAttrNodeEntity;
import com.talsara.wodeshaoyang.data.forum.ForumPublishContentImgsItem;
import com.talsara.wodeshaoyang.data.helper.FindRequestHelper;
import com.talsara.wodeshaoyang.data.helper.LocalImageHelper;
import com.talsara.wodeshaoyang.data.helper.UserRemoteRequestHelper;
import com.talsara.wodeshaoyang.enums.TaskType;
import com.talsara.wodeshaoyang.service.UploadImgService;

import forum.adapter.PublishImageAdapter;

import app.callback.LoginCallback;
import app.callback.VoidCallback;

import app.dialog.BottomMenuDialog;
import app.dialog.PhotoSelectDialog;
import app.dialog.ProgressDialog2;

import app.event.BatteryPublishRecord;

import app.image.IntPair;

import app.image2.ImageLoader;

import storage.FileUtils2;

import app.strings.CartMessages;
import app.strings.Messages;

import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.BitmapUtils;
import app.util.DialogHelper;
import app.util.GifUtils;
import app.util.PermissionUtils;
import app.util.PriceFormatter;
import app.util.ViewStyles;

import app.binding.EvaluateOrderBinding2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.greenrobot.eventbus.EventBus;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * 商品评价
 */
public class EvaluateOrderActivity extends BaseTitleBarActivity2 implements AdapterView.OnItemClickListener {

    /**
     * The order passed in by launchActivity; its shop_name, orderid and typeId feed the header,
     * the submit request and the upload task type.
     */
    private OrderBean mOrderBean;
    /**
     * Picked images followed by one item with no local path that acts as the add tile, so a size
     * above 1 means at least one real photo; new photos go to index 0 to keep the tile last.
     */
    private List<ForumPublishContentImgsItem> imgItems = new ArrayList<>();

    /**
     * Request code matched in onActivityResult to pick out a camera capture.
     */
    private static final int REQUEST_CODE_CAMERA = 1001;
    private PublishImageAdapter contentImgsGridAdapter;
    /**
     * Path of the file the camera app is told to write; kept in the saved state because the
     * activity may be recreated while the camera is open.
     */
    private String cameraFile;
    private IntPair mBitmapParam = new IntPair();
    /**
     * Width in pixels of one grid tile, computed in initWidget and reused as the decode size for
     * camera shots.
     */
    private int gridItmeWidth; //贴子图片宽度


    private BottomMenuDialog bottomMenuDialog;
    /**
     * The order line being rated; its lineid identifies the comment and the upload event, and its
     * fields fill the product row.
     */
    private OrderBean.Sub mChildSub;
    private int ptcsize = 0;

    private LoginBean mLoginBean;
    /**
     * Text of the comment as last submitted, copied into the upload task info.
     */
    private String contentStr = "";
    /**
     * Cached account used for the comment request and the upload task user id; when it is null the
     * submit path first requests it.
     */
    private UniLoginInfoBean mUniLoginBean;
    /**
     * Progress dialog created anew for each submit or retry; pulishImgs and the upload receiver
     * use it once a submit has started.
     */
    private ProgressDialog2 processDiaolog;
    /**
     * Id returned for the posted comment; upload broadcasts carrying a different task id are
     * ignored.
     */
    private String curtaskId;
    /**
     * Failure dialog shown after an upload task fails; while it is showing, the back key does
     * nothing.
     */
    private Dialog postdialog = null;
    /**
     * Most photos kept in imgItems; once four real photos are held, the placeholder tile is
     * dropped.
     */
    private static final int MAXIMGSIZE = 4;

    private EvaluateOrderBinding2 binding;

    /**
     * Listens for local broadcasts from the upload service; both branches act only on items for
     * curtaskId whose type is one of the four order task types set in pulishImgs.
     */
    private final BroadcastReceiver msgReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK".equals(action)) {//某个帖子全部图片都上传完成了
                UploadItem info = (UploadItem) intent.getSerializableExtra("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK_DATA");
                if ((curtaskId != null && curtaskId.equals(info.getTaskId())) &&
                        (TaskType.ORDER.getCode() == info.getType()
                                || TaskType.GLOBAL.getCode() == info.getType()
                                || TaskType.GROUP.getCode() == info.getType()
                                || TaskType.LADDER.getCode() == info.getType())) {
                    // Status 2 marks the whole task as uploaded and 3 marks it as failed; other
                    // task statuses are ignored.
                    if (info.getStatus() == 2) {
                        postSuccess(info.getBean());
                    } else if (info.getStatus() == 3) {
                        postFailure(info);
                    }
                }

            } else if ("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_IMG".equals(action)) {//单张图片上传完成的反馈
                UploadItem info = (UploadItem) intent.getSerializableExtra("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_IMG_DATA");
                if ((curtaskId != null && curtaskId.equals(info.getTaskId())) &&
                        (TaskType.ORDER.getCode() == info.getType()
                                || TaskType.GLOBAL.getCode() == info.getType()
                                || TaskType.GROUP.getCode() == info.getType()
                                || TaskType.LADDER.getCode() == info.getType())) {
                    // Only status 1 progress updates change the dialog; any other status for a
                    // single image is only logged.
                    if (info.getStatus() == 1) {//更新进度
                        int firstindex = 0; // 这里记得考虑没有图片的情况
                        // Works out how many real photos are being sent. Below four entries the
                        // last one is the placeholder, so 2 photos plus the tile give size 3 and a
                        // count of 2. At four entries the count is 4, unless the last entry is
                        // still the tile, which gives 3.
                        if (imgItems.size() < MAXIMGSIZE) {
                            firstindex = imgItems.size() - 1;
                        } else {
                            firstindex = imgItems.size();
                            if (imgItems.size() == MAXIMGSIZE && TextTimeUtils.isEmptyOrNull(imgItems.get(imgItems.size() - 1).getLocalPic())) {
                                firstindex = imgItems.size() - 1;
                            }
                        }
                        processDiaolog.setProgress(info.getProcess());
                        // Shows photos sent over the total, e.g. 4 photos with leftcount 1 give
                        // "正在上传图片3/4".
                        processDiaolog.setMessage("正在上传图片" + (firstindex - info.getLeftcount()) + "/" + firstindex);
                        Logger.logDebugWithTag("test", "上传图片process=" + info.getProcess());
                    } else {
                        Logger.logDebugWithTag("test", "图片上传成功了" + info.getStatus() + "&" + info.getTasksubId());
                    }
                }

            }
        }
    };


    /**
     * 初始化程序主题
     */
    private void initTheme() {
        // Pads the post button by 10dp on each side inside its rounded background.
        final int padding = NavigationBarUtils.dpToPx(this, 10f);
        ViewStyles.applyBackgroundPaddedRadius(binding.postCommentText, padding, padding, padding, padding);
    }


    /**
     * Handles the two requests this screen sends: 4137 is the comment submission from
     * setDiscussThread and 1299 is the account lookup from the post button.
     */
    @Override
    public void dispatchNetResponse(String responseCode, int requestCode, String requestDesc, Object obj) {
        super.dispatchNetResponse(responseCode, requestCode, requestDesc, obj);
        switch (requestCode) {
            case 4137:
                cancelProgressDialog();
                binding.postCommentText.setEnabled(true);
                // "500" is the success code here; the reply holds the new comment id plus any
                // points and experience gained.
                if (responseCode.equals("500")) {
                    try {
                        if (obj != null) {
                            JSONObject jsonObject = new JSONObject(obj.toString());
                            // optInt gives 0 for a missing key, so a missing score or experience
                            // value adds nothing to the message.
                            int score = jsonObject.optInt("add_jifen");
                            int empiricNum = jsonObject.optInt("add_empiric");
                            String taskId = jsonObject.optString("id");

                            StringBuilder sb = new StringBuilder();
                            sb.append("评论成功");
                            if (score > 0) {
                                sb.append(" ,获取" + score + "分");
                            }
                            if (empiricNum > 0) {
                                sb.append(" ,获取" + empiricNum + "经验");
                            }

                            // With real photos attached, the comment id becomes the upload task id
                            // and the dialog stays open until the upload broadcasts finish; the
                            // points toast is only shown when no photos were attached.
                            if (imgItems.size() > 1) {
                                pulishImgs(mChildSub.lineid, taskId);
                            } else {
                                dismissCustomProcessDialog();
                                AppToast.showShort(mContext, sb.toString());
                                // Event 4115 carrying the line id is posted on the bus before this
                                // screen closes.
                                EventBus.getDefault().post(new BatteryPublishRecord(4115, mChildSub.lineid));
                                finish();
                            }
                        } else {
                            // A success code with no body is treated as a failed comment.
                            dismissCustomProcessDialog();
                            AppToast.showShort(mContext, Messages.commentFailed());
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else if ("-1".equals(responseCode)) {
                    // "-1" is reported as a network error; any other code shows the reply through
                    // showToastOrFallback with a generic failure text.
                    dismissCustomProcessDialog();
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    dismissCustomProcessDialog();
                    AppHelper.showToastOrFallback(this, Messages.commentFailed(), obj);
                }
                break;
            case 1299:
                cancelProgressDialog();
                // On success the account is cached in the field and the submit continues at once,
                // so the user does not have to tap post again.
                if (responseCode.equals("500")) {
                    mUniLoginBean = (UniLoginInfoBean) obj;
                    showCustomProcessDialog();
                    setDiscussThread();
                } else {
                    AppToast.showShort(mContext, "获取优你用户信息失败");
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void setRootView() {
        binding = EvaluateOrderBinding2.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Loads any previously saved user and account objects, so the submit path can skip the
        // account request when one is present.
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        mUniLoginBean = (UniLoginInfoBean) mUserPreference.getObject("APP_UNI_USER_KEY");
    }


    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        setTitle(getString(R.string.my_order_evaluate_titel_bar));
        // Leaving from the title bar asks for confirmation when isUpdateInfo finds unsaved input.
        setmOnLeftClickListener(new TitleLeftClickListener() {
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

    //判断是否有内容更新
    private boolean isUpdateInfo() {
        // Input counts as changed when there is text, any real photo, or any of the four scores
        // differs from the default of 5 set in initWidget.
        String content = binding.evaluateEditText.getText().toString();
        int qualityScore = binding.qualityStartLayout.getStartNumber();
        int serverScore = binding.serveStartLayout.getStartNumber();
        int logisticsScore = binding.logisticsStartLayout.getStartNumber();
        int costScore = binding.costStartLayout.getStartNumber();

        if (!TextTimeUtils.isEmptyOrNull(content) || imgItems.size() > 1 || qualityScore != 5 || serverScore != 5 || logisticsScore != 5 || costScore != 5) {
            //有信息输入提示
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initTitleBar();
        initTheme();

        // 计算图片所占宽度
        gridItmeWidth = (int) ((BaseApplication.screenWidth - AppHelper.dpToPx(EvaluateOrderActivity.this, 70f)) / 4f);

        // The tile width is the screen width less 70dp, split four ways: on a 1080px screen where
        // 70dp is 210px, each tile is (1080-210)/4 = 217 pixels. The same width fills both sides
        // of mBitmapParam.
        mBitmapParam.setSecond(gridItmeWidth);
        mBitmapParam.setFirst(gridItmeWidth);

        // Seeds the list with the placeholder tile before the adapter is given this same list
        // object.
        ForumPublishContentImgsItem endvalue = new ForumPublishContentImgsItem();
        imgItems.add(endvalue);
        contentImgsGridAdapter = new PublishImageAdapter(this, imgItems, new IntPair(gridItmeWidth, gridItmeWidth));
        contentImgsGridAdapter.setDeleteListener(this);

        binding.evaluateImagesGrid.setAdapter(contentImgsGridAdapter);
        binding.evaluateImagesGrid.setOnItemClickListener(this);
        // Both extras are read without null checks, so callers must supply them as launchActivity
        // does.
        mOrderBean = (OrderBean) getIntent().getSerializableExtra("bean");
        mChildSub = (OrderBean.Sub) getIntent().getSerializableExtra("childBean");

        if (TextTimeUtils.isEmptyOrNull(mOrderBean.shop_name)) {
            binding.tradeNameText.setText(getString(R.string.optimization_main_title));
        } else {
            binding.tradeNameText.setText(mOrderBean.shop_name);
        }

        // 订单商品信息
        ImageLoader.getInstance().loadImageAdaptive(binding.orderItem.headTitleImg, mChildSub.picture1);
        binding.orderItem.introduceTitelTv.setText(mChildSub.goods_name);
        // Joins each attribute as name, colon, value and a tab, e.g. two attributes give
        // "color:red\tsize:L\t"; no attributes leave the label empty.
        List<FindProdShopCarAttrNodeEntity> attrNodes = mChildSub.goods_attr;
        StringBuilder sb_names = new StringBuilder();
        if (attrNodes != null && attrNodes.size() > 0) {
            for (FindProdShopCarAttrNodeEntity item : attrNodes) {
                sb_names.append(item.getName()).append(":").append(item.getValue()).append("\t");
            }
        }
        binding.orderItem.commentFlagTv.setText(sb_names.toString());
        binding.orderItem.priceTv.setText(PriceFormatter.getCurrencySymbol() + mChildSub.goods_price);
        binding.orderItem.numberTv.setText(getString(R.string.public_goods_num_flag) + mChildSub.goods_number);

        // Starts every score at 5, the value isUpdateInfo treats as unchanged.
        binding.qualityStartLayout.setStartNumber(5);
        binding.serveStartLayout.setStartNumber(5);
        binding.logisticsStartLayout.setStartNumber(5);
        binding.costStartLayout.setStartNumber(5);

        binding.postCommentText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation runs inside the login callback, so a logged-out user signs in first
                // and the returned bean replaces the cached one.
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean bean) {
                        mLoginBean = bean;
                        if (mLoginBean.forbid == 1) {//禁止发言
                            AppToast.showShort(EvaluateOrderActivity.this.mContext, Messages.forbiddenHint());
                            return;
                        }
                        // Blank text is only rejected when no real photo is attached.
                        if (TextTimeUtils.isBlankString(binding.evaluateEditText.getText().toString()) && imgItems.size() <= 1) {
                            AppToast.showShort(EvaluateOrderActivity.this.mContext, CartMessages.emptyContentHint());
                            return;
                        }
                        int qualityScore = binding.qualityStartLayout.getStartNumber();
                        int serverScore = binding.serveStartLayout.getStartNumber();
                        int logisticsScore = binding.logisticsStartLayout.getStartNumber();
                        int costScore = binding.costStartLayout.getStartNumber();

                        // A score of 0 on any of the four scales blocks the post.
                        if (qualityScore == 0 || serverScore == 0 || logisticsScore == 0 || costScore == 0) {
                            AppToast.showShort(mContext, CartMessages.scoreRequiredHint());
                            return;
                        }

                        // Without a cached account the lookup is sent instead, and the submit
                        // resumes from case 1299.
                        if (mUniLoginBean != null) {
                            showCustomProcessDialog();
                            setDiscussThread();
                        } else {
                            UserRemoteRequestHelper.loginUni(EvaluateOrderActivity.this, mLoginBean.mobile);
                        }
                    }
                });
            }
        });
    }


    /**
     * 1  上传图片 - > 发帖
     */
    private void pulishImgs(String taskSubId, String curtaskId) {

        // Runs only when real photos exist. It records the task with status 0 and the comment
        // text, then one image row per picked file, and hands the task to the upload service.
        if (imgItems.size() > 1) {//有要上传的图片
            // Uses processDiaolog, which showCustomProcessDialog created before the comment was
            // sent.
            processDiaolog.startProgress();
            // Setting curtaskId here is what lets the receiver match upload broadcasts to this
            // comment.
            this.curtaskId = curtaskId;
            TaskInfoEntity task = new TaskInfoEntity();
            task.setStarttime(System.currentTimeMillis());
            task.setTaskId(curtaskId);
            task.setTaskInfo(contentStr);
            task.setTaskSubId(taskSubId);
            task.setStarttime(System.currentTimeMillis());
            task.setUserId(mUniLoginBean.getId());
            // typeId 0 to 3 map to the ORDER, GLOBAL, GROUP and LADDER codes; any other value
            // leaves the task type unset.
            if (mOrderBean.typeId == 0) {
                task.setTasktype(TaskType.ORDER.getCode());
            } else if (mOrderBean.typeId == 1) {
                task.setTasktype(TaskType.GLOBAL.getCode());
            } else if (mOrderBean.typeId == 2) {
                task.setTasktype(TaskType.GROUP.getCode());
            } else if (mOrderBean.typeId == 3) {
                task.setTasktype(TaskType.LADDER.getCode());
            }
            task.setTaskStatus(0);
            TaskInfoDB.getInstance(this).save(task);

            for (ForumPublishContentImgsItem item : imgItems) {
                // Skips the placeholder tile, which has no local path.
                if (!TextTimeUtils.isEmptyOrNull(item.getLocalPic())) {
                    UploadImgEntity img = new UploadImgEntity();
                    img.setLocalPic(item.getLocalPic());
                    img.setLocalThumbPic(item.getLocalthbPic());
                    img.setServerPicUrl(item.getPic());
                    img.setServerThumbPicUrl(item.getThbpic());
                    img.setPh(item.getPh());
                    img.setPw(item.getPw());
                    img.setTime(System.currentTimeMillis());
                    // Each image row is linked to the task by the comment id and the same type
                    // code.
                    img.setRecordeId(curtaskId);
                    img.setUploadStatus(0);
                    if (mOrderBean.typeId == 0) {
                        img.setRecordeType(TaskType.ORDER.getCode());
                    } else if (mOrderBean.typeId == 1) {
                        img.setRecordeType(TaskType.GLOBAL.getCode());
                    } else if (mOrderBean.typeId == 2) {
                        img.setRecordeType(TaskType.GROUP.getCode());
                    } else if (mOrderBean.typeId == 3) {
                        img.setRecordeType(TaskType.LADDER.getCode());
                    }
                    ImgUploadDB.getInstance(this).save(img);
                }
            }
            goupload(task);
        }
    }

    /**
     * Starts UploadImgService with the whole task as an extra; used for the first attempt and for
     * each retry after a failure.
     */
    private void goupload(TaskInfoEntity task) {
        Intent upintent = new Intent(this, UploadImgService.class);
        upintent.putExtra("com.talsara.wodeshaoyang.INTNET_PARAM_DATA_TASKID", task);
        startService(upintent);
    }


    /**
     * 提交评价到服务器
     */
    private void setDiscussThread() {

        // Keeps the text in contentStr so pulishImgs can store it with the upload task.
        contentStr = binding.evaluateEditText.getText().toString();
        if (contentStr.isEmpty()) {
            contentStr = "";
        }

        int qualityScore = binding.qualityStartLayout.getStartNumber();
        int serverScore = binding.serveStartLayout.getStartNumber();
        int logisticsScore = binding.logisticsStartLayout.getStartNumber();
        int costScore = binding.costStartLayout.getStartNumber();

        // Each 1 to 5 star score is doubled before sending, so 5 stars go out as 10 and 3 as 6;
        // imgItems is passed whole, placeholder included.
        FindRequestHelper.prodSubmitComment(this, mUniLoginBean.getId(), mOrderBean.orderid, mChildSub.lineid, qualityScore * 2, serverScore * 2, logisticsScore * 2, costScore * 2, contentStr, imgItems);
    }

    private void showCustomProcessDialog() {
        // A new dialog is built on every call, replacing the reference to any earlier one.
        processDiaolog = new ProgressDialog2(this);

        processDiaolog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface arg0) {
            }
        });
        // Touching outside does not close it, so the upload progress stays in view.
        processDiaolog.setCanceledOnTouchOutside(false);
        processDiaolog.show();
    }

    private void dismissCustomProcessDialog() {
        // The null check covers a close that happens before any submit has created the dialog.
        if (processDiaolog != null && processDiaolog.isShowing()) {
            processDiaolog.dismiss();
        }

    }


    private void camera() {

        PermissionUtils.requestCameraPermission(this, "拍照需要您授权系统相机权限", new PermissionUtils.PermissionCallback() {
            @Override
            public void onSuccess() {

                // The capture is written to the app's image folder, named by the current time; a
                // null folder means storage is unavailable and no camera is started.
                File path = FileUtils2.getImageDir(mContext, false);
                if (path != null) {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    final String filename = System.currentTimeMillis() + ".png";
                    File currentFile = new File(path, filename);// 原图文件
                    cameraFile = currentFile.getPath();
                    Uri uri;
                    // Before Android N a file Uri is passed directly; from N on, the file is
                    // shared through the FileProvider authority, because passing file Uris to
                    // another app is refused there.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        uri = Uri.fromFile(currentFile);
                    } else {
                        uri = FileProvider.getUriForFile(mContext, "com.talsara.wodeshaoyang.provider", currentFile);
                    }
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    startActivityForResult(intent, REQUEST_CODE_CAMERA);
                } else {
                    AppToast.showShort(mContext, Messages.storageUnavailable());
                }

            }

            @Override
            public void onFailed() {

            }
        });
    }

    private void selectPhoto() {
        PermissionUtils.requestAlbumPermission(this, "上传图片需要您授权系统相册权限", new PermissionUtils.PermissionCallback() {
            @Override
            public void onSuccess() {
                // Allowed picks are 5 minus the list size, tile included: with only the tile the
                // user may pick 4, and with 2 photos plus the tile, 2.
                int remaing = 5 - imgItems.size();
                PhotoSelectDialog dialog = new PhotoSelectDialog(EvaluateOrderActivity.this.mContext, remaing, new PhotoSelectDialog.SelectCallback() {
                    @Override
                    public void onGetSuccess(final List<LocalImageHelper.LocalFile> result) {
                        resultForImages(result);
                    }
                });
                dialog.show();
            }
            @Override
            public void onFailed() {
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful camera capture is handled here; album picks come back through the
        // PhotoSelectDialog callback.
        if (resultCode == RESULT_OK) {
            if (REQUEST_CODE_CAMERA == requestCode) {
                // cameraFile is null when no capture path was set, for example after a recreation
                // that did not restore it.
                if (cameraFile == null) {
                    return;
                }
                IntPair size = new IntPair();
                size.setSecond(gridItmeWidth);
                size.setFirst(gridItmeWidth);
                // Builds a local file entry from the capture using the tile size, then adds it
                // like a picked photo.
                LocalImageHelper.LocalFile file = BitmapUtils.toLocalFile(cameraFile, size);
                resultForImages(file);
            }
        }

    }

    // 删除图片后, 若没有添加占位项则补回一个
    private void removeItem(ForumPublishContentImgsItem item) {
        // After a removal, a new placeholder is appended only when fewer than four entries remain
        // and none of them is a tile, restoring the add tile after a full set of four loses one.
        imgItems.remove(item);
        if (imgItems.size() < MAXIMGSIZE) {
            boolean hasAddItem = false;
            for (ForumPublishContentImgsItem imgItem : imgItems) {
                if (TextTimeUtils.isEmptyOrNull(imgItem.getLocalPic())) {
                    hasAddItem = true;
                    break;
                }
            }
            if (!hasAddItem) {
                ForumPublishContentImgsItem endvalue = new ForumPublishContentImgsItem();
                imgItems.add(endvalue);
            }
        }
        // Setting the adapter again makes the grid redraw from the changed list.
        binding.evaluateImagesGrid.setAdapter(contentImgsGridAdapter);
    }

    private void resultForImages(LocalImageHelper.LocalFile result) {
        if (result == null) {
            //图片丢失
            return;
        }

        ForumPublishContentImgsItem item = new ForumPublishContentImgsItem();
        item.setLocalPic(result.getOriginalUri());
        item.setLocalthbPic(result.getThumbnailUri());
        // Reading bounds only fills outWidth and outHeight without decoding pixels, giving the
        // size stored with the image and built into its server path.
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(result.getOriginalUri(), opt);
        item.setPw(opt.outWidth);
        item.setPh(opt.outHeight);

        // The server path combines index 0, the account id or a fixed fallback id, the file name
        // and the size; the thumbnail name is derived from it.
        String picpath = AppHelper.buildImagePath(0, mUniLoginBean != null ? mUniLoginBean.getId() : "1001", GifUtils.toFileName(result.getOriginalUri()), opt.outWidth, opt.outHeight);
        item.setPic(picpath);
        item.setThbpic(AppHelper.toThumbnailName(picpath));
        // Inserting at the front keeps the tile last; when that makes five entries, the entry at
        // index 4, normally the tile, is dropped, leaving four photos.
        imgItems.add(0, item);
        if (imgItems.size() > MAXIMGSIZE) {
            imgItems.remove(MAXIMGSIZE);
        }
        binding.evaluateImagesGrid.setAdapter(contentImgsGridAdapter);

    }

    /**
     * Adds each picked file at the front in pick order, so the last one picked ends up first;
     * server paths here use the pick index and the app user id rather than the account id.
     */
    private void resultForImages(List<LocalImageHelper.LocalFile> result) {
        if (result == null || result.isEmpty()) {
            //图片丢失
            return;
        }

        for (int i = 0; i < result.size(); i++) {
            LocalImageHelper.LocalFile localfile = result.get(i);
            BitmapFactory.Options opt = new BitmapFactory.Options();
            opt.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(localfile.getOriginalUri(), opt);
            ForumPublishContentImgsItem item = new ForumPublishContentImgsItem();
            item.setLocalPic(localfile.getOriginalUri());
            item.setLocalthbPic(localfile.getThumbnailUri());
            item.setPw(opt.outWidth);
            item.setPh(opt.outHeight);
            String picpath = AppHelper.buildImagePath(i, mLoginBean != null ? mLoginBean.id : "1001", GifUtils.toFileName(localfile.getOriginalUri()), opt.outWidth, opt.outHeight);
            item.setPic(picpath);
            item.setThbpic(AppHelper.toThumbnailName(picpath));
            imgItems.add(0, item);
        }
        // Only one entry is trimmed, and selectPhoto caps picks at 5 minus the list size: 1 photo
        // plus the tile allows 3 picks, which gives 5 entries and drops the tile.
        if (imgItems.size() > MAXIMGSIZE) {
            imgItems.remove(MAXIMGSIZE);
        }
        binding.evaluateImagesGrid.setAdapter(contentImgsGridAdapter);

    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    public void onBackPressed() {
        // Unsaved input always brings up the confirmation first; otherwise back is ignored while
        // the progress or failure dialog is open.
        if (isUpdateInfo()) {
            showDelDialog();
        } else {
            if (processDiaolog != null && processDiaolog.isShowing()) {
                return;
            }
            if (postdialog != null && postdialog.isShowing()) {
                return;
            }
            finish();
        }
    }

    /**
     * The leave-confirmation dialog, kept so that a repeat request closes the previous one first.
     */
    private Dialog dialog;

    private void showDelDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // The first callback confirms leaving and closes the screen; the second only closes the
        // dialog.
        dialog = DialogHelper.Dialogs.confirmEditInfoSave(mContext, new VoidCallback() {
            @Override
            public void onCallBack() {
                dialog.dismiss();
                finish();
            }
        }, new VoidCallback() {
            @Override
            public void onCallBack() {
                dialog.dismiss();
            }
        });
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Hides the keyboard first so the menu or viewer is not covered.
        closeKeyborad();
        // Tapping the placeholder offers album or camera; tapping a photo opens the viewer at that
        // position.
        if (TextTimeUtils.isEmptyOrNull(((ForumPublishContentImgsItem) contentImgsGridAdapter.getItems().get(position)).getLocalPic())) {
            bottomMenuDialog = new BottomMenuDialog.Builder(this)
                    .addItem(getResources().getString(R.string.dialog_item_photo_tag), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            selectPhoto();
                            bottomMenuDialog.dismiss();
                        }
                    }).addItem(getResources().getString(R.string.dialog_item_take_photo_tag), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            camera();
                            bottomMenuDialog.dismiss();
                        }
                    }).create();
            bottomMenuDialog.show();
        } else {
            gotoShowImgs(position);
        }
    }


    private void gotoShowImgs(int gotoPosition) {
        // The viewer gets the whole list, placeholder included, together with the tapped index.
        ActivityLauncher.showForumImages(this, imgItems, gotoPosition);
    }

    @Override
    public void initData() {

        // Registers for the task-finished and single-image broadcasts; onDestroy unregisters the
        // same receiver.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK");
        intentFilter.addAction("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_IMG");
        // 注册本地广播监听器
        LocalBroadcastManager.getInstance(mContext).registerReceiver(msgReceiver, intentFilter);

    }


    //关闭键盘
    public void closeKeyborad() {
        // With no focused view, getCurrentFocus returns null, and the resulting exception is
        // caught and printed.
        try {
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
        发帖失败处理
     */
    private void postFailure(UploadItem info) {
        // Closes the progress dialog first, so the failure dialog with its retry and leave choices
        // is the only one shown.
        dismissCustomProcessDialog();
        showPostFailureDialog(info);
    }

    private void postSuccess(PublishSetBean bean) {
        dismissCustomProcessDialog();
        // Same event as the no-photo path, sent once every photo has uploaded.
        EventBus.getDefault().post(new BatteryPublishRecord(4115, mChildSub.lineid));
        finish();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores only when cameraFile is empty; the list object is replaced, so the adapter is
        // pointed at the restored one.
        if (TextUtils.isEmpty(cameraFile)) {
            cameraFile = savedInstanceState.getString("filePath");
            imgItems = savedInstanceState.getParcelableArrayList("fileList");
            contentImgsGridAdapter.setItems(imgItems);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the camera path and the image list so both survive recreation; the cast needs
        // imgItems to be an ArrayList of Parcelable items.
        outState.putString("filePath", cameraFile);
        outState.putParcelableArrayList("fileList", (ArrayList<? extends Parcelable>) imgItems);
    }

    /**
     * Packs the order and the line under the "bean" and "childBean" keys that initWidget reads.
     */
    public static void launchActivity(Context context, OrderBean id, OrderBean.Sub childBean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", id);
        bundle.putSerializable("childBean", childBean);
        ActivityLauncher.startActivityWithBundle(context, EvaluateOrderActivity.class, bundle);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData.
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(msgReceiver);
    }


    /**
     * 提交发帖失败
     */
    private void showPostFailureDialog(final UploadItem info) {
        if (postdialog != null && postdialog.isShowing()) {
            postdialog.dismiss();
        }

        postdialog = DialogHelper.Dialogs.showPostErrorDialog(mContext, new VoidCallback() {
            @Override
            public void onCallBack() {
                // Retry acts only when the network is up; otherwise the dialog stays open. It
                // reloads the stored task by id, user and type and restarts the upload service
                // with it.
                if (isNetwork()) {
                    postdialog.dismiss();
                    showCustomProcessDialog();
                    processDiaolog.startProgress();
                    TaskInfoEntity task = TaskInfoDB.getInstance(EvaluateOrderActivity.this).queryObjByTaskId(info.getTaskId(), info.getUserId(), info.getType());
                    goupload(task);
                }
            }
        }, new VoidCallback() {
            @Override
            public void onCallBack() {
                postdialog.dismiss();
                finish();
            }
        });
        // The back key is consumed, so the user must choose retry or leave.
        postdialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // 按下返回键的处理
                    return true;
                }
                return false;
            }
        });
    }


}
