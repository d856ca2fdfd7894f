/*
 * Shows one item of an order for rating: the user sets four star ratings, writes text and attaches
 * up to four photos, then submits. Widgets are filled from the two Serializable extras written by
 * launchActivity, and picked or captured photos go into imgList ahead of a trailing add
 * placeholder. Posting needs a logged-in user and sends text, doubled star values and images
 * through FindRequestHelper. On success, dispatchNetResponse either finishes or, when photos are
 * attached, records an upload task in TaskInfoDB and ImgUploadDB and starts UploadImgService. The
 * local broadcast receiver registered in initData follows that upload by taskId, updates the
 * progress dialog and ends in postSuccess or postFailure.
 */
package com.talsara.wodeshaoyang.activity;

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
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import androidx.core.content.FileProvider;

import com.talsara.wodeshaoyang.R;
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
import com.talsara.wodeshaoyang.enums.TaskType;
import com.talsara.wodeshaoyang.service.UploadImgService;

import forum.adapter.PublishImageAdapter;

import app.binding.EvaluateOrderBinding2;

import broadcast.LocalBroadcaster;

import bus.EventDispatcher;

import app.callback.LoginCallback;
import app.callback.VoidCallback;

import app.dialog.BottomMenuDialog;
import app.dialog.PhotoSelectDialog;
import app.dialog.ProgressDialog2;

import app.event.BatteryPublishRecord;

import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import app.image2.ImageLoader;

import app.image.IntPair;

import storage.FileUtils2;

import app.strings.CartMessages;
import app.strings.Messages;

import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.BitmapUtils;
import app.util.DialogHelper;
import app.util.GifUtils;
import app.util.PermissionUtils;
import app.util.PriceFormatter;
import app.util.ViewStyles;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单商品评价页面
 */
public class EvaluateOrderActivity extends BaseTitleBarActivity2 implements AdapterView.OnItemClickListener {

    /**
     * Adapter over imgList, created in initWidget and set on the grid again after every image
     * change so the grid redraws from the changed list.
     */
    public PublishImageAdapter imgAdapter;

    /**
     * Kept as a field and in saved instance state because the camera app returns only a result
     * code, so the file path has to be remembered here for onActivityResult under request 1001.
     */
    public String cameraFilePath; // 相机拍照图片存储文件路径
    public BottomMenuDialog photoDialog;
    /**
     * Holds ForumPublishContentImgsItem entries; an entry whose local pic is empty is the
     * add-photo placeholder and is kept last. New photos are inserted at index 0 and the list is
     * trimmed to four entries, so size() > 1 means at least one real photo.
     */
    public List imgList = new ArrayList(); // 用以存放选择或拍照的图片
    /**
     * Side length in pixels of one grid cell, computed in initWidget and also used as the
     * thumbnail size for camera captures.
     */
    public int imgSize;
    public IntPair imgSizeConfig = new IntPair();// 图片显示尺寸
    /**
     * Read from preferences in setRootView and replaced by the user passed to onLogin; its id goes
     * into image paths, the submit request and the upload task.
     */
    public LoginBean loginBean;
    public int uploadedCount = 0;
    /**
     * Captured in setDiscussThread and reused by pulishImgs as the task info text.
     */
    public String commentContent = ""; // 评论内容
    public OrderBean order;
    public OrderBean.Sub subOrder;
    public Dialog delDialog;// 提示是否保存商品评论信息
    public EvaluateOrderBinding2 binding;

    /**
     * Server record id of the submitted comment, set in pulishImgs; the receiver drops any
     * broadcast whose task id differs, and while this is null no broadcast matches.
     */
    public String taskId;
    /**
     * Replaced by a new dialog on each showCustomProcessDialog call; the receiver writes upload
     * progress into it.
     */
    public ProgressDialog2 processDialog;

    @Override
    public void setRootView() {
        binding = EvaluateOrderBinding2.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // May be null when no user is stored; the image-path code then uses a fixed literal id
        // instead of the user's id.
        loginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
    }

    @Override
    public void initData() {

        // Both upload actions have to be registered for the receiver's two branches to run; the
        // receiver is removed again in onDestroy.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK");
        filter.addAction("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_IMG");
        LocalBroadcaster.getInstance(mContext).registerReceiver(uploadReceiver, filter);

    }

    @Override
    public void initWidget() {
        super.initWidget();
        initTitleBar();
        initTheme();

        // 默认配置
        imgSize = (int) (((float) BaseApplication.screenWidth - AppHelper.dpToPx(EvaluateOrderActivity.this, 70.0F)) / 4.0F);
        // imgSize splits the screen width minus 70dp into four cells: at 1080px width and density
        // 3, (1080 - 210) / 4 = 217.5, truncated to 217.
        imgSizeConfig.setSecond(imgSize);
        imgSizeConfig.setFirst(imgSize);
        binding.evaluateImagesGrid.setVisibility(View.GONE);

        // 添加一个默认的替代图标用于拍照或选择照片
        ForumPublishContentImgsItem imgItem = new ForumPublishContentImgsItem();
        // The placeholder entry has no local pic; it is drawn as the add button and is what
        // onItemClick detects to open the photo menu.
        imgList.add(imgItem);

        imgAdapter = new PublishImageAdapter(EvaluateOrderActivity.this, imgList,
                new IntPair(imgSize, imgSize));

        imgAdapter.setDeleteListener(this);
        binding.evaluateImagesGrid.setAdapter(imgAdapter);
        binding.evaluateImagesGrid.setOnItemClickListener(this);

        // The keys must match those written by launchActivity; both extras are required, since
        // their fields are read right below.
        order = (OrderBean) getIntent().getSerializableExtra("bean");
        subOrder = (OrderBean.Sub) getIntent().getSerializableExtra("childBean");
        // Falls back to a title string resource when the shop name is empty or null.
        if (TextTimeUtils.isEmptyOrNull(order.shop_name)) {
            String mainTitle = getString(R.string.optimization_main_title);
            binding.tradeNameText.setText(mainTitle);
        } else {
            binding.tradeNameText.setText(order.shop_name);
        }
        ImageLoader.getInstance().loadImageAdaptive(binding.orderItem.headTitleImg, subOrder.picture1);
        binding.orderItem.introduceTitelTv.setText(subOrder.goods_name);
        List<FindProdShopCarAttrNodeEntity> attr_list = subOrder.goods_attr;
        StringBuilder attrString = new StringBuilder();
        // Builds name:value pairs each followed by a tab, e.g. Color=Red and Size=L give
        // "Color:Red\tSize:L\t"; a null or empty list leaves the text empty.
        if (attr_list != null && attr_list.size() > 0) {
            for (FindProdShopCarAttrNodeEntity node : attr_list) {
                attrString.append(node.getName());
                attrString.append(":");
                attrString.append(node.getValue());
                attrString.append("\t");

            }
        }
        binding.orderItem.unitNumberTv.setText(attrString.toString());
        String sign = PriceFormatter.getCurrencySymbol();
        // Shown as the currency symbol followed by the goods_price string exactly as received.
        binding.orderItem.priceTv.setText(sign + subOrder.goods_price);
        binding.orderItem.numberTv.setText(getString(R.string.public_goods_num_flag) + subOrder.goods_number);

        // 初始化

        binding.qualityStartLayout.setStartNumber(5);
        // All four ratings start at 5 stars; isUpdateInfo treats 5 as the untouched value.
        binding.serveStartLayout.setStartNumber(5);
        binding.logisticsStartLayout.setStartNumber(5);
        binding.costStartLayout.setStartNumber(5);

        binding.postCommentText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The callback runs only once a user is logged in, either at once or after the
                // login flow, and receives that user.
                LoginActivity.loginWithListener(mContext, new LoginCallback() {

                    @Override
                    public void onLogin(LoginBean user) {
                        loginBean = user;
                        // A forbid value of 1 blocks posting with a hint.
                        if (loginBean.forbid == 1) {
                            AppToast.showShort(mContext, Messages.forbiddenHint());
                            return;
                        }
                        // Rejects a post with blank text and no photos, where size <= 1 means only
                        // the placeholder is in the list; text alone or a single photo alone is
                        // enough to continue.
                        if (TextTimeUtils.isBlankString(binding.evaluateEditText.getText().toString()) && imgList.size() <= 1) {
                            AppToast.showShort(mContext, CartMessages.getEmptyCommentHint());
                            return;
                        }
                        int qualityStarNumber = binding.qualityStartLayout.getStartNumber();
                        int serveStarNumber = binding.serveStartLayout.getStartNumber();
                        int logisticsStarNumber = binding.logisticsStartLayout.getStartNumber();
                        int costStarNumber = binding.costStartLayout.getStartNumber();
                        // Any rating left at zero stars blocks the post.
                        if (qualityStarNumber == 0 || serveStarNumber == 0 || logisticsStarNumber == 0 || costStarNumber == 0) {
                            AppToast.showShort(mContext, CartMessages.getRatingEmptyHint());
                            return;
                        }
                        // The dialog is created before submitting because dispatchNetResponse and
                        // the upload receiver both work with processDialog.
                        showCustomProcessDialog();
                        setDiscussThread();
                    }
                });

            }
        });


    }

    private void initTheme() {
        // The same 10dp padding goes on all four sides of the post button's rounded background.
        int dpPading = NavigationBarUtils.dpToPx(this, 10.0F);
        ViewStyles.applyBackgroundPaddedRadius(
                binding.postCommentText,
                dpPading, dpPading, dpPading, dpPading);

    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    private void initTitleBar() {
        setTitle(getString(R.string.my_order_evaluate_titel_bar));
        setmOnLeftClickListener(new TitleLeftClickListener() {

            @Override
            public void onClick() {
                // The title-bar back arrow follows the same rule as onBackPressed: confirm when
                // anything was edited, otherwise close.
                if (isUpdateInfo()) {
                    showDelDialog();
                } else {
                    finish();
                }
            }
        });

    }


    /**
     * Used by both the title-bar back arrow and onBackPressed to decide whether leaving would lose
     * edits.
     */
    private boolean isUpdateInfo() {
        String evaluateTxt = binding.evaluateEditText.getText().toString();
        int serve_a = binding.qualityStartLayout.getStartNumber();
        int serve_b = binding.serveStartLayout.getStartNumber();
        int serve_c = binding.logisticsStartLayout.getStartNumber();
        int serve_d = binding.costStartLayout.getStartNumber();
        // Any star count that differs from the default of 5, entered text, or an added image
        // counts as an edit.
        return !TextTimeUtils.isEmptyOrNull(evaluateTxt) || imgList.size() > 1 || serve_a != 5 || serve_b != 5 || serve_c != 5 || serve_d != 5;

    }

    /**
     * Entry point for opening this screen; the two bundle keys are the ones initWidget reads back.
     */
    public static void launchActivity(Context context, OrderBean order, OrderBean.Sub subOrder) {

        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", order);
        bundle.putSerializable("childBean", subOrder);
        ActivityLauncher.startActivityWithBundle(context, EvaluateOrderActivity.class, bundle);
    }

    /**
     * Handles a multi-photo pick from PhotoSelectDialog. Each file's size is read with
     * inJustDecodeBounds, so only the header is decoded and no bitmap is allocated; width and
     * height go into the item and into its server path.
     */
    private void resultForImages(List fileList) {
        if (fileList == null || fileList.isEmpty()) {
            return;
        }
        int size = fileList.size();
        for (int i = 0; i < size; i++) {
            LocalImageHelper.LocalFile file = (LocalImageHelper.LocalFile) fileList.get(i);
            BitmapFactory.Options opt = new BitmapFactory.Options();
            opt.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getOriginalUri(), opt);
            ForumPublishContentImgsItem item = new ForumPublishContentImgsItem();
            item.setLocalPic(file.getOriginalUri());
            item.setLocalthbPic(file.getThumbnailUri());
            item.setPw(opt.outWidth);
            item.setPh(opt.outHeight);
            String userId = "1001";
            if (loginBean != null)
                userId = loginBean.id;
            // The loop index is passed as the first argument of buildImagePath, where the camera
            // variant passes 0.
            String picurl = AppHelper.buildImagePath(i, userId, GifUtils.getFileName(file.getOriginalUri()), opt.outWidth, opt.outHeight);
            item.setPic(picurl);
            // The thumbnail server name is derived from the full image path.
            item.setThbpic(AppHelper.toThumbnailName(picurl));
            // Inserting at index 0 keeps the placeholder last, and each later file goes ahead of
            // the earlier ones.
            imgList.add(0, item);
        }
        // Trims to four entries. Example: with only the placeholder, selectPhoto allowed 5 - 1 = 4
        // picks; after inserting four the size is 5 and removing index 4 drops the placeholder,
        // leaving four photos and no add button.
        if (imgList.size() > 4) {
            imgList.remove(4);
        }
        // Setting the adapter again makes the grid rebuild from the changed list.
        binding.evaluateImagesGrid.setAdapter(imgAdapter);
    }

    /**
     * Single-photo variant used for camera captures; it takes the same steps as the list version
     * with position 0.
     */
    private void resultForImages(LocalImageHelper.LocalFile file) {
        if (file == null) {
            return;
        }
        ForumPublishContentImgsItem item = new ForumPublishContentImgsItem();
        item.setLocalPic(file.getOriginalUri());
        item.setLocalthbPic(file.getThumbnailUri());
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getOriginalUri(), opt);
        item.setPw(opt.outWidth);
        item.setPh(opt.outHeight);
        String userId = "1001";
        if (loginBean != null)
            userId = loginBean.id;
        String picurl = AppHelper.buildImagePath(0, userId, GifUtils.getFileName(file.getOriginalUri()), opt.outWidth, opt.outHeight);
        item.setPic(picurl);
        item.setThbpic(AppHelper.toThumbnailName(picurl));
        imgList.add(0, item);

        // Example: three photos plus the placeholder (size 4) and one capture give size 5;
        // removing index 4 drops the placeholder, so no further photo can be added.
        if (imgList.size() > 4) {
            imgList.remove(4);
        }
        binding.evaluateImagesGrid.setAdapter(imgAdapter);
    }

    /**
     * 调用相机拍照
     */
    private void camera() {
        // Camera permission is requested first; on denial onFailed does nothing, so the tap has no
        // effect.
        PermissionUtils.requestCameraPermission(this, "拍照需要您授权系统相机权限", new PermissionUtils.PermissionCallback() {
            @Override
            public void onSuccess() {
                // 容错处理，当不适合调用相机的时候
                File imagDir = FileUtils2.getImageDirectory(mContext, false);
                // A null image directory means no usable storage, which shows a storage hint
                // instead of opening the camera.
                if (imagDir != null) {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // A timestamp-based name puts each capture in a new file.
                    String fileName = System.currentTimeMillis() + ".png";
                    File cameraFile = new File(imagDir, fileName);

                    // Stored before launching so onActivityResult and onSaveInstanceState can find
                    // the file.
                    cameraFilePath = cameraFile.getPath();
                    intent.putExtra(MediaStore.EXTRA_OUTPUT,
                            Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
                                    FileProvider.getUriForFile(mContext, "com.talsara.wodeshaoyang.provider", cameraFile)
                                    : Uri.fromFile(cameraFile));
                    // Request code 1001 is the value onActivityResult matches on.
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
        // Canceled captures and other request codes are ignored, and a null path also stops here.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1001) {
                if (cameraFilePath == null) {
                    return;
                }
                IntPair outSize = new IntPair();
                outSize.setSecond(imgSize);
                outSize.setFirst(imgSize);
                // The capture path and cell size go to BitmapUtils.buildLocalFile, and the
                // resulting LocalFile is added the same way as a gallery pick.
                resultForImages(BitmapUtils.buildLocalFile(cameraFilePath, outSize));
            }
        }

    }

    private void selectPhoto() {

        PermissionUtils.requestAlbumPermission(this, "上传图片需要您授权系统相册权限", new PermissionUtils.PermissionCallback() {
            @Override
            public void onSuccess() {
                // The limit counts the placeholder: with the placeholder alone 5 - 1 = 4 picks are
                // allowed, with two photos plus placeholder 5 - 3 = 2, so after trimming the list
                // never holds more than four photos.
                int maxSelect = 5 - imgList.size();

                PhotoSelectDialog photoDialog = new PhotoSelectDialog(mContext, maxSelect,
                        new PhotoSelectDialog.SelectCallback() {

                            @Override
                            public void onGetSuccess(List fileList) {
                                resultForImages(fileList);
                            }

                        });
                photoDialog.show();
            }

            @Override
            public void onFailed() {
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {

        // Hides the soft keyboard before a menu or the image viewer opens.
        this.closeKeyborad();

        // The clicked entry is the placeholder exactly when its local pic is empty or null; that
        // opens a menu offering album or camera, and any real photo opens the viewer.
        if (TextTimeUtils.isEmptyOrNull(((ForumPublishContentImgsItem) imgAdapter
                .getItems().get(position)).getLocalPic())) {
            photoDialog = new BottomMenuDialog.Builder(this)
                    .addItem(getResources().getString(R.string.dialog_item_photo_tag), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            selectPhoto();
                            // The menu closes right after the permission request starts; the
                            // request continues through its own callback.
                            photoDialog.dismiss();
                        }
                    })
                    .addItem(getResources().getString(R.string.dialog_item_take_photo_tag), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            camera();
                            photoDialog.dismiss();
                        }
                    })
                    .create();
            photoDialog.show();


        } else {
            // The position is also the index in imgList, since the adapter was built on that list.
            gotoShowImgs(position);
        }
    }

    /**
     * The whole imgList, placeholder included, is passed along with the clicked index.
     */
    private void gotoShowImgs(int index) {
        // 发起查看图片浏览请求
        ActivityLauncher.showForumImages(this, imgList, index);

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so a capture survives the activity being recreated while the camera app is in
        // front; imgList is cast to ArrayList because putParcelableArrayList needs one, so its
        // entries must be Parcelable.
        outState.putString("filePath", cameraFilePath);
        outState.putParcelableArrayList("fileList", (ArrayList) imgList);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores only when the field is still empty, which is the case in a newly created
        // instance; a live instance keeps its own state.
        if (TextUtils.isEmpty(cameraFilePath)) {
            cameraFilePath = savedInstanceState.getString("filePath");
            imgList = savedInstanceState.getParcelableArrayList("fileList");
            // The adapter is pointed at the restored list, since it replaces the list object built
            // in initWidget.
            imgAdapter.setItems(imgList);
        }
    }

    @Override
    public void onBackPressed() {
        // Unsaved edits always lead to the confirm dialog first.
        if (isUpdateInfo()) {
            showDelDialog();
        } else {
            // While the progress or failure dialog is showing, back is ignored so a submit or
            // upload in progress is not left behind.
            if (processDialog != null && processDialog.isShowing()) {
                return;
            }
            if (postFailDialog != null && postFailDialog.isShowing()) {
                return;
            }
            finish();
        }
    }


    //评价上传post提交数据给服务器
    public final void setDiscussThread() {
        // Reads the typed text, then submits it with the ratings and images.
        commentContent = binding.evaluateEditText.getText().toString();
        if (commentContent.isEmpty()) {
            commentContent = "";
        }

        // Star counts are doubled before sending, so the 1 to 5 star range becomes 2 to 10; the
        // default 5 stars is sent as 10. imgList goes in with its placeholder.
        FindRequestHelper.prodSubmitComment(this,loginBean.id, order.orderid, subOrder.lineid,
                binding.qualityStartLayout.getStartNumber() * 2, binding.serveStartLayout.getStartNumber() * 2,
                binding.logisticsStartLayout.getStartNumber() * 2, binding.costStartLayout.getStartNumber() * 2, commentContent, imgList);

    }

    @Override
    public void dispatchNetResponse(String errorNo, int requestCode,
                                    String resultStr, Object returnObj) {
        super.dispatchNetResponse(errorNo, requestCode, resultStr, returnObj);
        // Only request code 4137 is handled here.
        switch (requestCode) {
            case 4137:
                // The request-level progress is cancelled and the post button re-enabled before
                // the outcome is examined.
                cancelProgressDialog();
                binding.postCommentText.setEnabled(true);
                // The code treats errorNo "500" as a successful submit and parses returnObj as
                // JSON.
                if (errorNo.equals("500")) {
                    try {
                        if (returnObj != null) {
                            JSONObject json = new JSONObject(returnObj.toString());
                            // optInt and optString read missing keys as 0 or empty, so a reply
                            // without points or experience simply leaves those parts out of the
                            // message.
                            int add_score = json.optInt("add_jifen");
                            int add_empiric = json.optInt("add_empiric");
                            // Server id of the new comment record; it becomes the upload task id
                            // when photos follow.
                            String recordId = json.optString("id");
                            StringBuilder resultString = new StringBuilder("评论成功");
                            if (add_score > 0) {
                                // e.g. add_jifen 5 and add_empiric 0 give "评论成功 ,获取5分".
                                resultString.append(" ,获取").append(add_score).append("分");
                            }
                            if (add_empiric > 0) {
                                resultString.append(" ,获取").append(add_empiric).append("经验");
                            }

                            // With photos the flow moves to the background upload, and the
                            // progress dialog stays open to show it.
                            if (imgList.size() > 1) {//包含图片不能提示
                                //走图片上传
                                pulishImgs(subOrder.lineid,recordId);


                            } else
                            {
                                dismissCustomProcessDialog();
                                AppToast.showShort(mContext, resultString.toString());
                                // Posts the same event as postSuccess, carrying the sub-order line
                                // id, before closing.
                                EventDispatcher.getDefault().post(new BatteryPublishRecord(4115, subOrder.lineid));
                                finish();

                            }
                        } else {
                            // A success code with no body is reported as a failed comment.
                            dismissCustomProcessDialog();
                            AppToast.showShort(mContext, Messages.commentFailed());
                        }

                    } catch (JSONException e) {
                        Logger.logError(e.toString());
                    }
                } else if ("-1".equals(errorNo)) {
                    // "-1" is handled as a network error.
                    dismissCustomProcessDialog();
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    dismissCustomProcessDialog();
                    AppHelper.showToastOrFallback(this, Messages.commentFailed(), returnObj);
                }
                break;
        }
    }

    /**
     * Failure dialog shown when the image upload fails; onBackPressed checks it so back does
     * nothing while it is open.
     */
    public Dialog postFailDialog = null;


    /**
     * Any older dialog is dismissed before a new one is made, so only one is open. The first
     * callback closes the dialog and finishes the screen, the second only closes the dialog.
     */
    private void showDelDialog() {
        if (delDialog != null && delDialog.isShowing()) {
            delDialog.dismiss();
        }
        delDialog = DialogHelper.Dialogs.confirmEditInfoSave(mContext, new VoidCallback() {
            public void onCallBack() {
                delDialog.dismiss();
                finish();
            }
        }, new VoidCallback() {
            public void onCallBack() {
                delDialog.dismiss();
            }
        });

    }

    /**
     * 关闭键盘事件
     */
    public void closeKeyborad() {
        // getCurrentFocus returns null when no view has focus; the resulting exception is caught
        // and logged, so nothing else happens in that case.
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(
                    this.getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            Logger.logError(e.toString());
        }

    }


    //定义接收service回传的广播
    public final BroadcastReceiver uploadReceiver = new BroadcastReceiver() {
        // Receives both upload broadcasts sent by UploadImgService.
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK".equals(action)) {//上传结果
                UploadItem item = (UploadItem) intent.getSerializableExtra("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK_DATA");
                // Accepts only items for the current task whose type is one of the four codes
                // pulishImgs can record, so broadcasts for other tasks or other kinds of upload
                // are ignored.
                if (taskId != null && taskId.equals(item.getTaskId()) && (TaskType.ORDER.getCode() == item.getType() || TaskType.GLOBAL.getCode() == item.getType()|| TaskType.GROUP.getCode() == item.getType()||TaskType.LADDER.getCode()==item.getType())) {

                    // Task broadcasts with any other status are ignored.
                    if (item.getStatus() == 2) {//成功
                        postSuccess(item.getBean());

                    } else if (item.getStatus() == 3) {//失败
                        postFailure(item);

                    }

                }

            } else if ("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_IMG".equals(action)) {
                UploadItem item = (UploadItem) intent.getSerializableExtra("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_IMG_DATA");
                if (taskId != null && taskId.equals(item.getTaskId()) && (TaskType.ORDER.getCode() == item.getType() || TaskType.GLOBAL.getCode() == item.getType()|| TaskType.GROUP.getCode() == item.getType()||TaskType.LADDER.getCode()==item.getType())) {


                    // Status 1 carries progress; any other status is only logged.
                    if (item.getStatus() == 1) {

                        int totalImgs = 0;

                        // 列表末尾为空的添加占位项时不计入图片总数
                        if (imgList.size() < 4)
                        {


                            // Below four entries the list still ends with the placeholder: two
                            // photos plus the placeholder give a total of 2.
                            totalImgs = imgList.size() - 1;


                        } else {
                            totalImgs = imgList.size();
                            // With four entries the last one is checked: three photos plus the
                            // placeholder give 3, four photos with the placeholder trimmed give 4.
                            if (imgList.size() == 4 && TextTimeUtils.isEmptyOrNull(((ForumPublishContentImgsItem) imgList.get(imgList.size() - 1)).getLocalPic()))
                                totalImgs = imgList.size() - 1;
                        }
                        // Uploaded count is the total minus what the service reports as left, e.g.
                        // total 3 and leftcount 1 show 正在上传图片2/3.
                        int havedUploaded = totalImgs - item.getLeftcount();
                        processDialog.setProgress(item.getProcess());
                        processDialog.setMessage("正在上传图片" + havedUploaded + "/" + totalImgs);
                        Logger.logDebugWithTag("test", "上传图片process=" + item.getProcess());
                    } else {
                        Logger.logDebugWithTag("test", "图片上传成功了" + item.getStatus() + "&" + item.getTasksubId());
                    }
                }
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData so no upload broadcast reaches the activity
        // after it is destroyed.
        LocalBroadcaster.getInstance(mContext).unregisterReceiver(uploadReceiver);
    }


    /**
     * Can be called before any dialog exists or after it has closed.
     */
    private void dismissCustomProcessDialog() {
        if (processDialog != null && processDialog.isShowing()) {
            processDialog.dismiss();
        }
    }

    private void showCustomProcessDialog() {
        // A new dialog every time; the reference to the old one is simply replaced.
        processDialog = new ProgressDialog2(EvaluateOrderActivity.this);
        processDialog
                .setOnDismissListener(new DialogInterface.OnDismissListener() {

                    @Override
                    public void onDismiss(
                            DialogInterface dialog) {


                    }
                });
        // Outside taps don't close it, so progress stays visible until the code dismisses it.
        processDialog.setCanceledOnTouchOutside(false);
        processDialog.show();
    }

    /**
     * Runs only with at least one photo besides the placeholder. It saves one task row and one row
     * per photo, then starts the service; these rows are what the service and the retry path read
     * back.
     */
    public final void pulishImgs(String tasksubId, String recordId) {
        if (imgList.size() > 1) {
            // Switches the open dialog to its progress view for the upload stage.
            processDialog.showProgressView();

            // Set before the service starts so the first broadcasts already match.
            taskId = recordId;

            TaskInfoEntity item = new TaskInfoEntity();
            item.setStarttime(System.currentTimeMillis());
            item.setTaskId(recordId);
            item.setTaskInfo(commentContent);//评论内容
            item.setTaskSubId(tasksubId);//子id
            item.setStarttime(System.currentTimeMillis());
            item.setUserId(loginBean.id);//用户id

            // typeId 0 to 3 map to the four task types the receiver accepts; the same mapping is
            // applied to each image row below, so task and images carry the same type.
            if(order.typeId==0)
                item.setTasktype(TaskType.ORDER.getCode());
            else if(order.typeId==1)
                item.setTasktype(TaskType.GLOBAL.getCode());
            else if(order.typeId==2)
                item.setTasktype(TaskType.GROUP.getCode());
            else if(order.typeId==3)
                item.setTasktype(TaskType.LADDER.getCode());
            // Task and image rows both start at status 0.
            item.setTaskStatus(0);//初始状态
            TaskInfoDB.getInstance(EvaluateOrderActivity.this).save(item);
            for (int i = 0; i < imgList.size(); i++) {

                ForumPublishContentImgsItem img = (ForumPublishContentImgsItem) imgList.get(i);
                // Skips the placeholder, which has no local file.
                if (TextTimeUtils.isEmptyOrNull(img.getLocalPic()))
                    continue;
                UploadImgEntity imgEntity = new UploadImgEntity();
                imgEntity.setLocalPic(img.getLocalPic());
                imgEntity.setLocalThumbPic(img.getLocalthbPic());
                // The server paths built when the photo was added are stored next to the local
                // files.
                imgEntity.setServerPicUrl(img.getPic());
                imgEntity.setServerThumbPicUrl(img.getThbpic());
                imgEntity.setPh(img.getPh());
                imgEntity.setPw(img.getPw());
                imgEntity.setTime(System.currentTimeMillis());
                // Each image row points back to its task through the comment record id.
                imgEntity.setRecordeId(recordId);
                imgEntity.setUploadStatus(0);
                if(order.typeId==0)
                    imgEntity.setRecordeType(TaskType.ORDER.getCode());
                else if(order.typeId==1)
                    imgEntity.setRecordeType(TaskType.GLOBAL.getCode());
                else if(order.typeId==2)
                    imgEntity.setRecordeType(TaskType.GROUP.getCode());
                else if(order.typeId==3)
                    imgEntity.setRecordeType(TaskType.LADDER.getCode());
                ImgUploadDB.getInstance(EvaluateOrderActivity.this).save(imgEntity);

            }
            // The service receives the whole TaskInfoEntity as an extra.
            goupload(item);


        }
    }

    /**
     * Starts UploadImgService with the given task; used both for the first upload and for retries.
     */
    public final void goupload(TaskInfoEntity item) {
        Intent intent = new Intent(EvaluateOrderActivity.this, UploadImgService.class);
        intent.putExtra("com.talsara.wodeshaoyang.INTNET_PARAM_DATA_TASKID", item);
        this.startService(intent);
    }

    public final void postFailure(UploadItem item) {
        // The progress dialog closes before the failure dialog opens, so only one is shown.
        dismissCustomProcessDialog();
        showPostFailureDialog(item);

    }

    public final void showPostFailureDialog(final UploadItem item) {

        if (postFailDialog != null && postFailDialog.isShowing()) {
            postFailDialog.dismiss();
        }
        postFailDialog = DialogHelper.Dialogs.showPostErrorDialog(
                mContext,
                new VoidCallback() {
                    public void onCallBack() {
                        // Retry acts only when isNetwork() is true; otherwise the tap leaves the
                        // dialog open.
                        if (isNetwork()) {
                            postFailDialog.dismiss();
                            showCustomProcessDialog();
                            processDialog.showProgressView();
                            // The task is reloaded from TaskInfoDB by the failed item's task id,
                            // user id and type, then handed to the service again under a new
                            // progress dialog.
                            TaskInfoEntity infoEntity = TaskInfoDB.getInstance(EvaluateOrderActivity.this).queryObjByTaskId(item.getTaskId(), item.getUserId(),item.getType());
                            goupload(infoEntity);
                        }
                    }
                }, new VoidCallback() {
                    @Override
                    public void onCallBack() {
                        // Giving up closes the screen; the comment text itself was already
                        // submitted before the upload began.
                        postFailDialog.dismiss();
                        finish();
                    }
                });
        postFailDialog.setOnKeyListener(new Dialog.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back is consumed, so the user must choose between retry and giving up.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });

    }

    public final void postSuccess(PublishSetBean returnObj) {
        // Closes the dialog, posts the same event as the no-image success path, then closes the
        // screen.
        dismissCustomProcessDialog();
        EventDispatcher.getDefault().post(new BatteryPublishRecord(4115, subOrder.lineid));
        finish();
    }
}
