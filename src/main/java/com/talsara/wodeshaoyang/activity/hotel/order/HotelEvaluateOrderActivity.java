/*
 * Collects a text review, photos, two star ratings and a checkbox for one order, uploads any local
 * photos one at a time, then submits the review. The images list backs the photo grid; while there
 * is room it ends in an empty placeholder tile, which opens a gallery-or-camera menu when tapped.
 * submitComment copies the photos that still lack a server path into photoList and either starts
 * the upload chain or sends the review at once. Each onUploadSucced stores the server path on the
 * shared item and advances uploadIndex, and the last one sends the same review request. When the
 * reply reports success, the screen posts HotelOrderListEvent(1) and closes.
 */
package com.talsara.wodeshaoyang.activity.hotel.order;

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
import android.widget.AdapterView;

import androidx.core.content.FileProvider;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.hotel.event.HotelOrderListEvent;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.forum.ForumPublishContentImgsItem;
import com.talsara.wodeshaoyang.data.helper.HotelRequestHelper;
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

import app.binding.HotelEvaluateOrderBinding;
import app.config.ServerIds;
import app.image.IntPair;
import app.strings.CommonToasts;
import app.strings.Messages;
import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.BitmapUtils;
import app.util.GifUtils;
import util.ImageUploader;
import app.util.PermissionUtils;
import app.util.SkinTheme;
import app.util.UploadPaths;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import org.json.JSONArray;

/**
 * The activity is its own upload callback and grid click listener, so upload results and tile taps
 * both return here.
 */
public class HotelEvaluateOrderActivity extends BaseActivity implements ImageUploader.UploadCallback, AdapterView.OnItemClickListener {

    public HotelEvaluateOrderBinding mBinding;


    public LoginBean loginBean;
    public PublishImageAdapter adapter;

    /**
     * Limit on grid entries, counting the placeholder. submitComment compares images.size()
     * against it to tell whether the last entry can be the placeholder.
     */
    public int maxImages = 4;                        // 最大的图片数
    public BottomMenuDialog dialog;
    public ImageUploader uploader;

    /**
     * Grid content, newest photo first. The adapter is built on this list, and the grid redraws
     * when its adapter is set again.
     */
    public List<ForumPublishContentImgsItem> images = new ArrayList();
    /**
     * Path of the camera output file. It is set before the camera starts, read in
     * onActivityResult, and saved in the instance state.
     */
    public String filePath;
    public IntPair imageConfig = new IntPair();
    public int imageSize;
    /**
     * Index in photoList of the photo currently uploading; each submit resets it to 0.
     */
    public int uploadIndex = 0;
    /**
     * Photos queued by the current submit. The entries are the same objects as in images, so a
     * server path set here also shows up in images.
     */
    public List<ForumPublishContentImgsItem> photoList = new ArrayList<>();

    public String orderId;

    public int ratingOne = 10; //质量评分
    public int ratingTwo = 10;//态度评分


    /**
     * The order id travels as the "orderId" extra, which initData reads.
     */
    public static void launcher(Context mContext,  String orderId) {
        Intent intent = new Intent(mContext, HotelEvaluateOrderActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("orderId", orderId);
        mContext.startActivity(intent);
    }



    /**
     * These static forwarders let the anonymous listeners reach private members through the
     * activity passed in.
     */
    public static void deleteItem(HotelEvaluateOrderActivity activity, ForumPublishContentImgsItem item) {
        activity.removeItem(item);
    }

    public static void onSubmitClick(HotelEvaluateOrderActivity activity) {
        activity.submitComment();
    }


    public static HotelEvaluateOrderBinding getBinding(HotelEvaluateOrderActivity activity) {
        return activity.mBinding;
    }

    public static void openCameraStatic(HotelEvaluateOrderActivity activity) {
        activity.camera();
    }

    public static BottomMenuDialog getDialog(HotelEvaluateOrderActivity activity) {
        return activity.dialog;
    }

    public static void openGalleryStatic(HotelEvaluateOrderActivity activity) {
        activity.selectPhoto();
    }
    public static List getImages(HotelEvaluateOrderActivity activity) {
        return activity.images;
    }

    public static void addImages(HotelEvaluateOrderActivity activity, List list) {
        activity.resultForImages(list);
    }

    public static String setFilePath(HotelEvaluateOrderActivity activity, String filePath) {
        activity.filePath = filePath;
        return activity.filePath;
    }

    /**
     * 提交表单
     */
    private void submitComment(){

        /**
         * step1 检查评论内容
         */
        String commit = mBinding.evaluateEdittext.getText().toString().trim();
        // The text is trimmed first, so input made only of whitespace is rejected as well.
        if (TextTimeUtils.isEmptyOrNull(commit)){
            AppToast.showShort(mContext,"评价内容不能为空");
            return;
        }

        // Upload state is reset on every submit, so a retry after a failed upload queues again
        // only the photos still lacking a server path.
        uploadIndex = 0;
        photoList.clear();
        boolean shouldUpload = false;

        // With 2 or 3 entries the last one is the placeholder, so the loop stops before it. For
        // example, [local A, uploaded B, placeholder] queues only A. With a single entry nothing
        // is queued.
        if (images.size() > 1 && images.size() < maxImages) {
            // 没有到达最大的图片数限制
            for (int i = 0; i < images.size(); ++i) {
                if (i < images.size() - 1 && TextTimeUtils.isEmptyOrNull(images.get(i).getServerPic()) && !TextTimeUtils.isEmptyOrNull(images.get(i).getLocalPic())) {
                    // 没有网络路径表示是本地图片, 需要提交
                    shouldUpload = true;
                    photoList.add(images.get(i));
                }
            }

        }else if (images.size() == maxImages) {
            // 最大图片数, 全部需要提交(如果有本地路径需要提交)
            for (ForumPublishContentImgsItem image : images) {
                if (TextTimeUtils.isEmptyOrNull(image.getServerPic()) && !TextTimeUtils.isEmptyOrNull(image.getLocalPic())) {
                    shouldUpload = true;
                    photoList.add(image);
                }
            }
        }

        /**
         * step2 检查图片列表,如果有未提交的则提交
         */
        if (shouldUpload) {
            // Uploading starts at photoList[0]; onUploadSucced sends the review after the last
            // photo.
            showProgressDialog("图片正在上传中");
            uploadNextImage();
        }else {
            showProgressDialog();

            // Nothing needs uploading, so the image array holds only entries that already have a
            // server path.
            JSONArray imgs = new JSONArray();
            for (ForumPublishContentImgsItem image : images) {
                if (!TextTimeUtils.isEmptyOrNull(image.getServerPic())) {
                    imgs.put(image.getServerPic());
                }
            }

            // Both ratings are read from the star layouts, not from ratingOne or ratingTwo, and
            // the checkbox is sent as 1 or 0.
            HotelRequestHelper.getHotelCommentAdd(
                    this,
                    loginBean.id
                    ,orderId
                    ,mBinding.qualityStartLayout.getStartNumber()
                    ,mBinding.serveStartLayout.getStartNumber()
                    ,mBinding.evaluateEdittext.getText().toString().trim()
                    ,imgs
                    , mBinding.checkIv.isChecked()?1:0
            );
        }

    }

    /**
     * 上传图片
     */
    private void uploadNextImage() {
        // Gets the uploader through getInstance and registers this activity as its callback again
        // before each photo.
        uploader = ImageUploader.getInstance();
        uploader.setUploadCallback(this);
        Map<String, String> params = new HashMap<>();
        params.put("account_id", String.valueOf(ServerIds.appIdA));
        params.put("fr", "run_pic");
        params.put("check", "nocheck");

        // There is no bounds check here; submitComment only starts the chain when photoList has at
        // least one entry.
        uploader.uploadWithCompress(photoList.get(uploadIndex).getLocalPic(), "Filedata", UploadPaths.getUploadUrl(), params);

    }

    @Override
    public void initUpload(int Maxpictures) {
    }

    private void camera() {
        // After permission is granted, the camera app is asked to write to a new timestamp-named
        // file in the picture directory, with request code 1001.
        PermissionUtils.requestCameraPermission(this, "拍照需要您授权系统相机权限", new PermissionUtils.PermissionCallback() {
            @Override
            public void onSuccess() {
                File dir = FileUtils2.getPictureDir(mContext, false);
                if (dir != null) {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                    String fileName = System.currentTimeMillis() + ".png";
                    File file = new File(dir, fileName);
                    // The path is kept before launching because onActivityResult reads the photo
                    // from filePath.
                    setFilePath(HotelEvaluateOrderActivity.this, file.getPath());

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        //下面这句指定调用相机拍照后的照片存储的路径
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(mContext, "com.talsara.wodeshaoyang.provider", file));
                    } else {
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
                    }
                    startActivityForResult(intent, 1001);
                } else {
                    // getPictureDir returned null, so there is nowhere to create the file.
                    AppToast.showShort(mContext, Messages.storageInsufficient());
                }

            }

            @Override
            public void onFailed() {
            }
        });
    }

    private void gotoShowImgs(int index) {
        ActivityLauncher.showForumImages(this, images, index);
    }


    /**
     * Removes a photo and adds a placeholder back when the grid has room and none is present. For
     * example, [A, B, C, D] minus B gives [A, C, D] plus a new empty item at the end.
     */
    private void removeItem(ForumPublishContentImgsItem image) {
        images.remove(image);
        if (images.size() < 4) {
            boolean hasEmptyImage = false;
            for (ForumPublishContentImgsItem imgsItem : images) {
                if (TextTimeUtils.isEmptyOrNull(imgsItem.getLocalPic())) {
                    hasEmptyImage = true;
                }
            }
            if (!hasEmptyImage) {
                ForumPublishContentImgsItem NewImage = new ForumPublishContentImgsItem();
                images.add(NewImage);
            }
        }

        mBinding.evaluateImagsGrid.setAdapter(adapter);
    }

    /**
     * Camera path: adds one photo. inJustDecodeBounds makes decodeFile fill only outWidth and
     * outHeight without loading pixels. Those sizes are stored on the item and used to build its
     * upload path.
     */
    private void resultForImages(LocalImageHelper.LocalFile localFile) {
        if (localFile == null) {
            return;
        }

        ForumPublishContentImgsItem item = new ForumPublishContentImgsItem();
        item.setLocalPic(localFile.getOriginalUri());
        item.setLocalthbPic(localFile.getThumbnailUri());

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(localFile.getOriginalUri(), options);
        item.setPw(options.outWidth);
        item.setPh(options.outHeight);

        String userId = loginBean != null ? loginBean.id : "1001";
        String path = AppHelper.buildImagePath(0, userId, GifUtils.toFileName(localFile.getOriginalUri()), options.outWidth, options.outHeight);
        item.setPic(path);
        item.setThbpic(AppHelper.toThumbnailName(path));
        // The newest photo goes first, which keeps the placeholder last.
        images.add(0, item);

        // When the list held three photos plus the placeholder, index 4 is now the placeholder.
        // Removing it leaves four photos and no add tile.
        if (images.size() > 4) {
            images.remove(4);
        }

        mBinding.evaluateImagsGrid.setAdapter(adapter);
    }

    /**
     * Gallery path: each selected file is put at the front in turn, so the last one selected ends
     * up first. Only index 4 is trimmed after the loop, which depends on the pick limit set in
     * selectPhoto.
     */
    private void resultForImages(List list) {
        if (list != null && !list.isEmpty()) {
            for (int i = 0; i < list.size(); ++i) {
                LocalImageHelper.LocalFile localFile = (LocalImageHelper.LocalFile) list.get(i);
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(localFile.getOriginalUri(), options);

                ForumPublishContentImgsItem item = new ForumPublishContentImgsItem();
                item.setLocalPic(localFile.getOriginalUri());
                item.setLocalthbPic(localFile.getThumbnailUri());
                item.setPw(options.outWidth);
                item.setPh(options.outHeight);

                String userId = loginBean != null ? loginBean.id : "1001";
                String path = AppHelper.buildImagePath(i, userId, GifUtils.toFileName(localFile.getOriginalUri()), options.outWidth, options.outHeight);
                item.setPic(path);
                item.setThbpic(AppHelper.toThumbnailName(path));
                images.add(0, item);
            }

            if (images.size() > 4) {
                images.remove(4);
            }

            mBinding.evaluateImagsGrid.setAdapter(adapter);
        }
    }

    private void selectPhoto() {

        PermissionUtils.requestAlbumPermission(this, "上传图片需要您授权系统相册权限", new PermissionUtils.PermissionCallback() {
            @Override
            public void onSuccess() {
                // The pick limit counts the placeholder. With [placeholder] it allows 4, and with
                // [A, B, placeholder] it allows 2. Adding those two gives five entries, and the
                // trim in resultForImages then drops the placeholder.
                int want = 5 - getImages(HotelEvaluateOrderActivity.this).size();
                PhotoSelectDialog photoSelectDialog = new PhotoSelectDialog(mContext, want, new PhotoSelectDialog.SelectCallback() {
                    @Override
                    public void onGetSuccess(List list) {
                        addImages(HotelEvaluateOrderActivity.this, list);
                    }
                });
                photoSelectDialog.show();
            }

            @Override
            public void onFailed() {
            }
        });
    }



    //    强制收起键盘
    public void closeKeyborad() {
        // getCurrentFocus can return null when no view has focus. The resulting exception is
        // caught and only logged.
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            Logger.logError(e.toString());
        }
    }


    @Override
    public void dispatchNetResponse(String status, int requestCode, String error, final Object data) {



        // 626706 tags the submission result. "500" counts as success, "-1" as a network error, and
        // anything else shows the message in error.
        if (requestCode == 626706) {
            cancelProgressDialog();
            if ("500".equals(status)) {
                AppToast.showShort(mContext, "评价成功");

                // Posts HotelOrderListEvent(1) on the default EventBus before this screen closes.
                org.greenrobot.eventbus.EventBus.getDefault().post(new HotelOrderListEvent(1));

                finish();

            } else if ("-1".equals(status)) {
                AppToast.showShort(mContext, Messages.networkError());
            } else {
                AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), error);
            }
        }
    }


    @Override
    public void initData() {
        // submitComment and onUploadSucced read loginBean.id directly, so a logged-in user is
        // expected here.
        loginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");

        orderId = getIntent().getStringExtra("orderId");


    }

    @Override
    public void initWidget() {

        initStatusBar();

        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            mBinding.titlebar.publicTitleBarLayoutStabar.getLayoutParams().height = NavigationBarUtils.getStatusBarHeight(mContext);
            mBinding.titlebar.publicTitleBarLayoutStabar.setVisibility(View.VISIBLE);
        } else {
            mBinding.titlebar.publicTitleBarLayoutStabar.getLayoutParams().height = 0;
            mBinding.titlebar.publicTitleBarLayoutStabar.setVisibility(View.GONE);
        }
        mBinding.titlebar.baseTitlebarCenterTxt.setText("评价晒单");
        mBinding.titlebar.baseTitlebarLeftIcon.setVisibility(View.VISIBLE);

        mBinding.titlebar.baseTitlebarLeftIcon.setImageResource(R.mipmap.ebussiness_top_back);

        mBinding.titlebar.baseTitlebarLeftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Tile side is the screen width minus 70dp, split into four. For example, 1080px at
        // density 3 gives (1080 - 210) / 4 = 217px.
        imageSize = (int) ((BaseApplication.screenWidth - AppHelper.dpToPx(this, 70.0F)) / 4.0F);
        imageConfig.setSecond(imageSize);
        imageConfig.setFirst(imageSize);

        // The list starts with one empty item, which is the add-photo placeholder.
        ForumPublishContentImgsItem item = new ForumPublishContentImgsItem();
        images.add(item);

        adapter = new PublishImageAdapter(this, images, new IntPair(imageSize, imageSize));
        adapter.setDeleteMode(1);
        adapter.setDeleteListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The tapped item is read from the delete view's tag under R.id.selected_view.
                ForumPublishContentImgsItem item = (ForumPublishContentImgsItem) v.getTag(R.id.selected_view);
                deleteItem(HotelEvaluateOrderActivity.this, item);
            }
        });
        mBinding.evaluateImagsGrid.setAdapter(adapter);
        mBinding.evaluateImagsGrid.setOnItemClickListener(this);

        mBinding.postCommentTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSubmitClick(HotelEvaluateOrderActivity.this);
            }
        });

        mBinding.checkIvLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A tap anywhere on the row toggles the checkbox.
                HotelEvaluateOrderActivity.getBinding(HotelEvaluateOrderActivity.this).checkIv.setChecked(!HotelEvaluateOrderActivity.getBinding(HotelEvaluateOrderActivity.this).checkIv.isChecked());
            }
        });

    }





    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results stop here.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        // 1001 matches the camera launch in camera(). The photo is read from filePath because the
        // capture intent wrote to that file.
        if (requestCode == 1001) {
            if (filePath == null) {
                return;
            }

            IntPair size = new IntPair();
            size.setSecond(imageSize);
            size.setFirst(imageSize);
            LocalImageHelper.LocalFile localFile = BitmapUtils.loadLocalFile(filePath, size);
            resultForImages(localFile);
        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cleared so that upload callbacks arriving after destruction return early in
        // onUploadSucced.
        mBinding = null;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        closeKeyborad();
        ForumPublishContentImgsItem imgsItem = (ForumPublishContentImgsItem) adapter.getItems().get(position);

        // An item without a local path is the placeholder, so tapping it opens the add-photo menu.
        // Tapping any other item opens the viewer at that position.
        if (TextTimeUtils.isEmptyOrNull(imgsItem.getLocalPic())) {
            //初始化弹窗


            dialog = new BottomMenuDialog.Builder(this)
                    .addItem(getResources().getString(R.string.dialog_item_photo_tag), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            HotelEvaluateOrderActivity.openGalleryStatic(HotelEvaluateOrderActivity.this);
                            HotelEvaluateOrderActivity.getDialog(HotelEvaluateOrderActivity.this).dismiss();
                        }
                    })
                    .addItem(getResources().getString(R.string.dialog_item_take_photo_tag), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            HotelEvaluateOrderActivity.openCameraStatic(HotelEvaluateOrderActivity.this);
                            HotelEvaluateOrderActivity.getDialog(HotelEvaluateOrderActivity.this).dismiss();
                        }
                    })
                    .create();

            //弹出弹窗
            dialog.show();
        } else {
            gotoShowImgs(position);
        }

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // State is restored only when filePath is unset in memory. The path and image list come
        // from the keys written in onSaveInstanceState, and the adapter is pointed at the restored
        // list.
        if (TextUtils.isEmpty(filePath)) {
            filePath = savedInstanceState.getString("filePath");
            images = savedInstanceState.getParcelableArrayList("fileList");
            adapter.setItems(images);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("filePath", filePath);
        // The cast holds because images is created as an ArrayList and restored as one.
        outState.putParcelableArrayList("fileList", (ArrayList) images);
    }

    /**
     * A failure shows a toast and closes the progress dialog. uploadNextImage is not called again,
     * so the rest of the chain stops.
     */
    @Override
    public void onUploadError(String errorString) {
        cancelProgressDialog();
        AppToast.showShort(mContext, CommonToasts.mineSelfUploadFail());
    }

    @Override
    public void onUploadFailed(int code) {
        // Photos uploaded before a failure keep their server path, so the next submit queues only
        // the remaining local ones.
        cancelProgressDialog();
        AppToast.showShort(mContext, CommonToasts.mineSelfUploadFail());
    }

    @Override
    public void onUploadProcess(int uploadSize) {

    }

    @Override
    public void onUploadSucced(String result) {
        if (mBinding == null) {
            return;
        }
        // Writes into the item shared with images, so the final image array includes this path.
        photoList.get(uploadIndex).setServerPic(result);

        uploadIndex += 1;
        // The next upload starts only after this one succeeds, so at most one upload runs at a
        // time.
        if (uploadIndex < photoList.size()) {
            uploadNextImage();
        }

        // After the last photo, for example uploadIndex reaching 2 for two queued photos, the
        // review is sent with every server path in images.
        if (uploadIndex == photoList.size()) {
            cancelProgressDialog();
            showProgressDialog("图片上传成功,评论提交中...");



            JSONArray imgs = new JSONArray();
            for (ForumPublishContentImgsItem image : images) {
                if (!TextTimeUtils.isEmptyOrNull(image.getServerPic())) {
                    imgs.put(image.getServerPic());
                }
            }

            HotelRequestHelper.getHotelCommentAdd(
                    this,
                    loginBean.id
                    ,orderId
                    ,mBinding.qualityStartLayout.getStartNumber()
                    ,mBinding.serveStartLayout.getStartNumber()
                    ,mBinding.evaluateEdittext.getText().toString().trim()
                    ,imgs
                    , mBinding.checkIv.isChecked()?1:0
            );



        }

    }

    @Override
    public void setRootView() {
        // The binding is inflated here because initWidget reads mBinding.
        mBinding = HotelEvaluateOrderBinding.inflate(getLayoutInflater());

        setContentView(mBinding.getRoot());
    }
}
