/*
 * Lets a signed-in user apply to join a vote by entering a name, mobile number and description and
 * attaching media to a grid of at most 9 tiles. The tiles sit in imageList, which ends in an empty
 * placeholder tile whenever there is room; picker, camera, delete and video-intent paths all edit
 * that list and then refresh the adapter. Submission runs in two passes of commitVote: the first
 * queues the list into pendingUploads and uploadNextImage uploads files one at a time, recording
 * server URLs in uploadedUrls. When the queue is empty, the second pass sends those URLs through
 * VoteHelper, and dispatchNetResponse handles the reply.
 */
package com.talsara.wodeshaoyang.activity.vote;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import androidx.core.content.FileProvider;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.information.VideoPictureBrowseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.entity.PhotoItem;
import com.talsara.wodeshaoyang.data.forum.ForumPublishContentImgsItem;
import com.talsara.wodeshaoyang.data.helper.LocalImageHelper;
import com.talsara.wodeshaoyang.data.helper.VoteHelper;
import com.talsara.wodeshaoyang.data.pelranex.EntityVideo;

import app.list.adapter.PublishImageAdapter;
import app.binding.VoteAcceptBinding;
import app.callback.LoginCallback;
import app.callback.VoidCallback;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.config.ServerIds;
import app.dialog.BottomMenuDialog;
import app.dialog.PhotoSelectDialog;
import app.dialog.ProgressDialog2;
import app.image.IntPair;
import app.map.MessageUtils;
import storage.FileUtils2;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.BitmapUtils;
import app.util.ColorHelper;
import app.util.DialogHelper;
import app.util.GifUtils;
import util.ImageUploader;
import app.util.PermissionUtils;
import app.util.UploadPaths;
import app.util.ViewStyles;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 投票用户上传
 */

public class VoteAccectActivity extends BaseTitleBarActivity2 {

    /*视图的引用*/

    public VoteAcceptBinding binding;
    /*辅助数据*/
    public List<ForumPublishContentImgsItem> imageList = new ArrayList<>();
    /**
     * Built over the same imageList, so each list edit is followed by setItems or
     * notifyDataSetChanged to redraw the grid.
     */
    public PublishImageAdapter imageGridAdapter;
    /**
     * Set by camera() just before the capture intent starts, and read back in onActivityResult to
     * find the photo file.
     */
    public String picturePath;
    public BottomMenuDialog pickDialog;
    /**
     * Square cell side in pixels, computed once in initImageGrid and reused for the camera
     * thumbnail size.
     */
    public int itemWidth;
    public int itemHeight;
    /**
     * Checked against countLocalImages, which leaves out videos and the placeholder.
     */
    public final int imageLimit = 9;
    /**
     * Caps the grid length when deciding whether to add a placeholder, and sets how many more
     * photos the album picker may return.
     */
    public final int pickLimit = 9;
    /**
     * Copied into the description field during initImageGrid when it is non-empty.
     */
    public String remark;//描述
    /**
     * Leave-confirmation dialog; showDelDialog dismisses the old one before building a new one.
     */
    public Dialog delDialog;
    /**
     * Created by showCustomProcessDialog; uploadNextImage uses it without a null check, so it must
     * exist before the first upload call.
     */
    public ProgressDialog2 progressDialog;
    public Dialog otherDialog = null;


    /**
     * Taken from the "vote_id" extra in initData and sent with the final submission; null if the
     * extra is missing.
     */
    public String voteId;
    public LoginBean loginUser;

    /**
     * Maps a local file path to the first "|"-separated part of the upload result. Entries survive
     * failed attempts, so a retry skips files already uploaded.
     */
    public Map<String, String> uploadedUrls = new HashMap<>();
    /**
     * Work queue refilled from the whole imageList at the start of each upload pass and drained
     * head-first by uploadNextImage.
     */
    public LinkedList<ForumPublishContentImgsItem> pendingUploads = new LinkedList<>();


    @Override
    public void setRootView() {
        // Every other view access in this class goes through this binding.
        binding = VoteAcceptBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initData() {
        super.initData();

        // The vote id does not change while the screen is open.
        voteId = getIntent().getStringExtra("vote_id");
    }

    @Override
    public void initWidget() {
        super.initWidget();

        setTitle("我要报名");
        setmOnLeftClickListener(new TitleLeftClickListener() {
            @Override
            public void onClick() {
                // isUpdateInfo returns true in every case, so the title-bar back button always
                // asks for confirmation before closing.
                if (isUpdateInfo()) {
                    showDelDialog();
                } else {
                    finish();
                }
            }
        });

        /*视图控件的初始化*/

        this.loginUser = BaseApplication.getInstance().getLoginBean();
        // loginUser is assigned just above, and fillUserInfo needs it to prefill the contact
        // fields.
        initImageGrid();
        fillUserInfo();


        /*视图控件的应用代码*/
        this.binding.releaseBtnTv.setOnClickListener(v -> commit());
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }


    @Override
    public void dispatchNetResponse(String resultCode, int rCode, String resultDesc, Object result) {
        // Only replies carrying this request code are handled; any other reply is ignored here.
        if (rCode == 81925) {
            cancelProgressDialog();

            // "500" counts as success and closes the screen, "-1" gets a network-error toast, and
            // any other code shows the server's description.
            if ("500".equals(resultCode)) {
                AppToast.showShort(mContext, "报名成功，请等待主办方审核");
                finish();
            } else if ("-1".equals(resultCode)) {
                AppToast.showShort(mContext, Messages.networkError());
            } else {
                AppHelper.showJsonMessageToast(mActivity, Messages.feedbackSubmitFailed(), resultDesc);
            }
        }
    }

    private void initImageGrid() {

        int gridSpace = NavigationBarUtils.dpToPx(mContext, 10);
        // Cell side = (screen width − 3 gaps − 2 paddings) / 4. For example, with a 1080 px screen
        // and 30 px spacing: (1080 − 90 − 60) / 4 = 232 px.
        int numColumns = 4;

        this.binding.releaseFilesGv.setHorizontalSpacing(gridSpace);
        this.binding.releaseFilesGv.setVerticalSpacing(gridSpace);
        this.binding.releaseFilesGv.setPadding(gridSpace, gridSpace, gridSpace, gridSpace);
        this.binding.releaseFilesGv.setNumColumns(numColumns);

        /*初始化Grid列表*/

        itemWidth = itemHeight = (NavigationBarUtils.getScreenWidth(mContext) - ((numColumns - 1) * gridSpace) - (2 * gridSpace)) / numColumns;
        // An item with no local path is the "add" tile; clicks and the list-merge code recognise
        // it by that empty path.
        ForumPublishContentImgsItem empty = new ForumPublishContentImgsItem();
        this.imageList.add(empty);

        /**填充布局控件*/
        imageGridAdapter = new PublishImageAdapter(this, this.imageList, new IntPair(itemWidth, itemHeight));
        // The clicked delete button carries its list item under the R.id.selected_view tag.
        this.imageGridAdapter.setOnDeleteClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ForumPublishContentImgsItem item = (ForumPublishContentImgsItem) v.getTag(R.id.selected_view);
                removeItem(item);
            }
        });
        this.binding.releaseFilesGv.setAdapter(imageGridAdapter);

        /*
        Grid的事件监听
         */
        this.binding.releaseFilesGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                closeKeyBoard();

                // The tapped position indexes the same list the grid shows. An empty local path
                // means the placeholder was tapped, so the picker opens; anything else is
                // previewed.
                ForumPublishContentImgsItem obj = (ForumPublishContentImgsItem) imageGridAdapter.getItems().get(position);
                if (TextTimeUtils.isEmptyOrNull(obj.getLocalPic())) {
                    /*本地路径为空时打开选择*/
                    showPickDialog();
                } else {
                    /*预览*/
                    previewImages(imageList, position);
                }
            }
        });
        if (!TextTimeUtils.isEmptyOrNull(remark)) {
            this.binding.housesellReleaseDescTv.setText(remark);
        }
        showImageGrid();
    }

    /**
     * Always true, so both back paths show the leave-confirmation dialog.
     */
    private boolean isUpdateInfo() {
        return true;
    }


    /**
     * The placeholder is skipped. Because it is always the last item, the tapped index still
     * points at the same item in the filtered list.
     */
    private void previewImages(List<ForumPublishContentImgsItem> list, int index) {
        if (list != null && list.size() > index) {
            List<PhotoItem> photoItems = new ArrayList<PhotoItem>();

            for (ForumPublishContentImgsItem item : list) {
                if (!TextTimeUtils.isEmptyOrNull(item.getLocalPic())) {

                    PhotoItem photoItem = new PhotoItem();
                    // Every preview entry gets type 0, including video items.
                    photoItem.setType(0);
                    photoItem.setUrl(item.getLocalPic());

                    photoItem.setThb_url(item.getLocalthbPic());
                    photoItems.add(photoItem);
                }
            }

            VideoPictureBrowseActivity.start(mContext, photoItems, index, false);


        }
    }

    /**
     * Prefills contact fields from the logged-in user; the user can still edit both before
     * submitting.
     */
    private void fillUserInfo() {


        if (loginUser != null) {
            this.binding.conactName.setText(loginUser.nickname);
            this.binding.conactMobile.setText(loginUser.mobile);
        }

        ViewStyles.applyTransparentBackground(this.binding.releaseBtnTv);
    }

    /**
     * Opens the system camera after permission is granted; if permission is refused, nothing
     * happens.
     */
    private void camera() {

        PermissionUtils.requestCameraPermission(this, "拍照需要您授权系统相机权限", new PermissionUtils.PermissionCallback() {
            @Override
            public void onSuccess() {
                File path = FileUtils2.getImageDir(mContext, false);
                if (path != null) {
                    Intent it = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                    // The file name comes from the current time in milliseconds, so each shot gets
                    // a new file.
                    String filename = System.currentTimeMillis() + ".png";
                    File outFile = new File(path, filename);
                    picturePath = outFile.getPath();

                    Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
                            FileProvider.getUriForFile(mContext, "com.talsara.wodeshaoyang.provider", outFile) :
                            Uri.fromFile(outFile);

                    it.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    // Request code 1 is the only case onActivityResult handles.
                    startActivityForResult(it, 1);
                } else {
                    // A null image directory is reported as a storage problem, and the camera is
                    // not opened.
                    AppToast.showShort(mContext, Messages.storageInsufficient());
                }
            }

            @Override
            public void onFailed() {
            }
        });


    }

    /**
     * Turns picked files into grid items and splices them in place of the trailing placeholder.
     * Camera shots arrive here too, as a one-item list.
     */
    private void resultForImages(List<LocalImageHelper.LocalFile> fileList) {
        if (fileList != null) {
            List<ForumPublishContentImgsItem> items = new ArrayList<>();

            for (int i = 0; i < fileList.size(); i++) {
                LocalImageHelper.LocalFile file = fileList.get(i);

                /*图片宽/高*/
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Reads only the image header, which fills in outWidth and outHeight without
                // loading the pixels.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(file.getOriginalUri(), options);

                ForumPublishContentImgsItem item = new ForumPublishContentImgsItem();
                item.setColorvalue(ColorHelper.generateColor());//生成字体与图片边框的颜色
                item.setDescTxtColor(Color.parseColor("#" + ColorHelper.generateColor()));
                item.setLocalPic(file.getOriginalUri());
                item.setLocalthbPic(file.getThumbnailUri());
                item.setPw(options.outWidth);
                item.setPh(options.outHeight);

                // When no user is logged in, the fixed uid "1001" is used in the generated server
                // path.
                String uid = loginUser != null ? loginUser.id : "1001";
                String garbage = GifUtils.getImageType(file.getOriginalUri());
                // The loop index i goes into the name, so files in one batch get different
                // generated paths.
                String imgUrl = AppHelper.buildImagePath(i, uid, garbage, options.outWidth, options.outHeight);
                String thumbnail = AppHelper.toThumbnailName(imgUrl);

                item.setPic(imgUrl);
                item.setThbpic(thumbnail);

                /*加入列表*/
                items.add(item);
            }

            /*将最后的按钮对象的描述与颜色设置到新添加的第一个对象中*/
            ForumPublishContentImgsItem temp = imageList.get(imageList.size() - 1);
            int index = imageList.size() - 1;

            // The first new item takes over the description and colours of the tile it replaces.
            items.get(0).setDesc(temp.getDesc());
            items.get(0).setDescTxtColor(temp.getDescTxtColor());
            items.get(0).setColorvalue(temp.getColorvalue());

            // Example: [A, B, +] plus C and D becomes [A, B, C, D, +], then [A, B, C, D] once the
            // old last item is removed. That is 4 items, below 9, so a new placeholder is
            // appended. Starting from 7 images plus the placeholder and adding two reaches 9, so
            // no placeholder is added.
            imageList.addAll(index, items);
            imageList.remove(imageList.size() - 1);
            if (imageList.size() < pickLimit) {
                ForumPublishContentImgsItem item = new ForumPublishContentImgsItem();
                item.setColorvalue(ColorHelper.generateColor());//加号
                item.setDescTxtColor(Color.parseColor("#" + ColorHelper.generateColor()));
                imageList.add(item);
            }

            imageGridAdapter.setItems(imageList);
            // The adapter is attached again so the grid rebuilds with the new list.
            binding.releaseFilesGv.setAdapter(imageGridAdapter);

            showImageGrid();
        }
    }

    /**
     * Adds a video item, received through onNewIntent, to the grid.
     */
    private void resultForVideo(EntityVideo video) {
        if (video != null) {
            /*获取是第一帧的宽高*/



            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(video.getFirstImgPath(), options);

            /*视频对象新建*/
            ForumPublishContentImgsItem item = new ForumPublishContentImgsItem();
            item.setLocalPic(video.getPath());
            item.setLocalthbPic(video.getFirstImgPath());


            item.setPw(options.outWidth);
            item.setPh(options.outHeight);
            // File type 1 marks the item as a video; a video item's local path points to the video
            // file and its thumbnail path to the first frame.
            item.setFileType(1);

            // The video is inserted before the trailing placeholder, or appended when there is
            // none. Once the list exceeds 9, a trailing placeholder is dropped.
            int index = imageList.size() - 1;
            // The last tile is the placeholder exactly when its local path is empty.
            boolean hasPlaceholder = TextTimeUtils.isEmptyOrNull(imageList.get(index).getLocalPic());
            if (!hasPlaceholder) {
                index = imageList.size();
            }
            imageList.add(index, item);
            // Example: 8 media items plus the placeholder become 10 entries after the insert, and
            // dropping the placeholder leaves 9.
            if (imageList.size() > 9 && hasPlaceholder) {
                imageList.remove(imageList.size() - 1);
            }

            imageGridAdapter.setItems(imageList);
            binding.releaseFilesGv.setAdapter(imageGridAdapter);

            showImageGrid();
        }
    }

    /**
     * selectCount limits how many files the album dialog lets the user choose; if permission is
     * refused, nothing happens.
     */
    private void pickImages(final int selectCount) {
        PermissionUtils.requestAlbumPermission(this, "选择图片需要您授权系统相册权限", new PermissionUtils.PermissionCallback() {
            @Override
            public void onSuccess() {
                new PhotoSelectDialog(mContext, selectCount, new PhotoSelectDialog.SelectCallback() {

                    @Override
                    public void onGetSuccess(List<LocalImageHelper.LocalFile> fileList) {
                        resultForImages(fileList);
                    }
                }).show();
            }

            @Override
            public void onFailed() {
            }
        });

    }

    /**
     * Routes through the login flow. After login, loginUser is refreshed and the upload pass
     * starts.
     */
    public void commit() {
        LoginActivity.loginWithListener(mContext, new LoginCallback() {
            @Override
            public void onLogin(LoginBean loginBean) {
                loginUser = loginBean;
                commitVote(false);
            }
        });
    }

    /**
     * false starts the upload pass and true sends the submission; both passes first check that
     * name and mobile are not empty.
     */
    public final void commitVote(boolean imageUpload) {
        String name = this.binding.conactName.getText().toString().trim();
        if (TextTimeUtils.isEmptyOrNull(name)) {
            AppToast.showShort(mContext, "请输入姓名");
            return;
        }

        String mobile = this.binding.conactMobile.getText().toString().trim();
        if (TextTimeUtils.isEmptyOrNull(mobile)) {
            AppToast.showShort(mContext, "请输入手机号码");
            return;
        }

        /*描述*/
        String descripon = this.binding.housesellReleaseDescTv.getText().toString().trim();

        /*图片列表*/
        if (imageList != null && imageList.size() > 1) {
            /*循环提交图片上传*/
            if (imageUpload) {
                showProgressDialog();
                List<String> syncImages = new ArrayList<>();
                String syncImage_url = "";
                // URLs are collected in grid order. The placeholder adds nothing because an empty
                // path is never stored as a key.
                for (ForumPublishContentImgsItem item : imageList) {
                    if (uploadedUrls.containsKey(item.getLocalPic())) {
                        syncImage_url = uploadedUrls.get(item.getLocalPic());
                        syncImages.add(syncImage_url);
                    }
                }
                // The reply comes back through dispatchNetResponse, which closes the progress
                // dialog opened just above.
                VoteHelper.voteToAccer(this, voteId, name, mobile, syncImages, descripon);
            } else {
                // The whole list is queued again on each attempt; uploadNextImage skips entries
                // already in uploadedUrls.
                pendingUploads.clear();
                if (imageList != null && !imageList.isEmpty()) {
                    pendingUploads.addAll(imageList);
                }
                showCustomProcessDialog();
                uploadNextImage();
            }

        } else {
            // A list of one entry holds only the placeholder, so more than one entry means at
            // least one attachment.
            MessageUtils.showToastText(mContext, "请至少上传一张图片");
        }
    }

    /**
     * Takes one queue entry per call. Entries with no path or an existing URL are skipped by
     * calling this method again at once. Otherwise one upload starts, and its success callback
     * calls this method for the next entry. When the queue is empty, the second commitVote pass
     * runs. The chain stops once the activity is destroyed.
     */
    public final void uploadNextImage() {
        if (!isDestoryed()) {
            progressDialog.showProgressView();
            progressDialog.setMessage("图片上传中");
            ForumPublishContentImgsItem item = pendingUploads.poll();
            if (item != null) {
                if (TextTimeUtils.isEmptyOrNull(item.getLocalPic())) {
                    uploadNextImage();
                } else {
                    String syncImage_url = uploadedUrls.get(item.getLocalPic());
                    if (!TextTimeUtils.isEmptyOrNull(syncImage_url)) {
                        uploadNextImage();
                    } else {
                        // Every item with a local path goes through the image uploader, video
                        // items included; the path serves as both the map key and the file to
                        // send.
                        uploadImage(item.getLocalPic(), item.getLocalPic());
                    }
                }
            } else {
                dismissCustomProcessDialog();
                commitVote(true);
            }
        }
    }

    /**
     * Sets the listener on the shared uploader instance before each upload, so callbacks always
     * belong to the most recent upload.
     */
    public final void uploadImage(final String localPath, final String imgPath) {
        ImageUploader uploader = ImageUploader.getInstance();
        uploader.setUploadListener(new ImageUploader.UploadListener() {

            @Override
            public void initUpload(int total) {
            }

            @Override
            public void onUploadProcess(int uploadSize) {
                progressDialog.setProgress(uploadSize);
                // Counts stored URLs against all grid entries, placeholder included: with two
                // images and the placeholder, the first upload shows 0/3.
                progressDialog.setMessage("正在上传图片" + uploadedUrls.size() + "/" + imageList.size());
            }

            @Override
            public void onUploadError(String responseMeg) {
                // On any failure the chain stops and the queue is left as it is; the next submit
                // refills it and uploads only the files still missing.
                dismissCustomProcessDialog();
                AppToast.showShort(mContext, Messages.feedbackSubmitFailed());
            }

            @Override
            public void onUploadSucced(String result) {
                if (!isDestoryed()) {
                    if (!TextTimeUtils.isEmptyOrNull(result)) {
                        // Only the part before the first "|" is stored; a result without "|" is
                        // stored whole.
                        final String[] fileUrl = result.split("\\|");
                        uploadedUrls.put(localPath, fileUrl[0]);
                        uploadNextImage();
                    } else {
                        dismissCustomProcessDialog();
                        AppToast.showShort(mContext, Messages.feedbackSubmitFailed());
                    }
                }
            }

            @Override
            public void onUploadFailed(int errorCode) {
                dismissCustomProcessDialog();
                AppToast.showShort(mContext, Messages.feedbackSubmitFailed());
            }
        });

        /**额外参数*/
        Map<String, String> params = new HashMap();
        // Fixed form fields sent with every upload; the file goes under the field name "Filedata".
        params.put("account_id", String.valueOf(ServerIds.appIdA));
        params.put("fr", "vote_pic");
        params.put("check", "nocheck");

        uploader.uploadWithCompress(imgPath, "Filedata", UploadPaths.getUploadUrl(), params);
    }


    /************************** GridView model for photo ************************************/

    private void showImageGrid() {
        // Only sets the grid visible; the data refresh is done by the callers.
        this.binding.releaseFilesGv.setVisibility(View.VISIBLE);
    }

    /**
     * Counts items used toward the 9-image limit; a null or empty list gives 0.
     */
    private int countLocalImages(List<ForumPublishContentImgsItem> list) {
        int count = 0;
        if (list != null && !list.isEmpty()) {
            for (ForumPublishContentImgsItem item : list) {
                if (isLocalImage(item)) {
                    count++;
                }
            }
        }

        return count;
    }

    private boolean isLocalImage(ForumPublishContentImgsItem item) {
        // Only the ".mp4" and ".MP4" endings are treated as video; the placeholder is excluded
        // because its path is empty.
        return (!TextTimeUtils.isEmptyOrNull(item.getLocalPic()) && !item.getLocalPic().endsWith(".mp4") && !item.getLocalPic().endsWith(".MP4"));
    }

    private void closeKeyBoard() {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // When no view has focus, getCurrentFocus() returns null; the resulting exception is
            // caught and logged.
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            Logger.logError(e.toString());
        }
    }

    private void showPickDialog() {
        // Any open picker is closed first, so only one is ever showing.
        if (pickDialog != null && pickDialog.isShowing()) {
            pickDialog.dismiss();
        }

        BottomMenuDialog.Builder builder = new BottomMenuDialog.Builder(mContext);

        /*从本地选择*/
        String item = getResources().getString(R.string.dialog_item_photo_tag1);
        builder.addItem(item, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The count is taken at click time, so it includes any change made since the
                // dialog opened.
                int localImageCount = countLocalImages(imageList);
                if (localImageCount < imageLimit) {

                    /*图片个数*/
                    pickImages(pickLimit - countLocalImages(imageList));
                    pickDialog.dismiss();
                } else {
                    MessageUtils.showToastText(mContext, "最多只能上传" + imageLimit + "张图片");
                }
            }
        });

        /*拍照*/
        String camera = getResources().getString(R.string.dialog_item_take_photo_tag);
        builder.addItem(camera, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int localImageCount = countLocalImages(imageList);
                if (localImageCount < imageLimit) {
                    camera();
                    pickDialog.dismiss();
                } else {
                    MessageUtils.showToastText(mContext, "最多只能上传" + imageLimit + "张图片");
                }
            }
        });

        // The click handlers above read pickDialog only when clicked, by which time it holds this
        // new dialog.
        this.pickDialog = builder.create();
        this.pickDialog.show();
    }

    /**
     * Removes the tapped item, and if the grid is now under 9 and has no placeholder, appends one.
     * Example: deleting one of 9 images leaves 8, so an "add" tile returns. Its URL stays in
     * uploadedUrls but is no longer sent, because submission only reads items still in the list.
     */
    private void removeItem(ForumPublishContentImgsItem item) {
        imageList.remove(item);
        if (imageList.size() < pickLimit) {
            /*列表中没有空白的添加项时补一个*/
            boolean hasEmptyItem = false;
            for (ForumPublishContentImgsItem img : imageList) {
                if (TextTimeUtils.isEmptyOrNull(img.getLocalPic())) {
                    hasEmptyItem = true;
                    break;
                }
            }

            if (!hasEmptyItem) {
                ForumPublishContentImgsItem lastImg = new ForumPublishContentImgsItem();
                imageList.add(lastImg);
            }
        }

        // Notifies the adapter instead of re-attaching it.
        imageGridAdapter.notifyDataSetChanged();
        showImageGrid();
    }

    @Override
    public void onBackPressed() {
        // isUpdateInfo is true, so a back press opens the confirmation. The checks for an open
        // progress or other dialog apply only when it returns false.
        if (isUpdateInfo()) {
            showDelDialog();
        } else {
            if (progressDialog != null && progressDialog.isShowing()) {
                return;
            }
            if (otherDialog != null && otherDialog.isShowing()) {
                return;
            }

            finish();
        }

    }

    private void showDelDialog() {
        if (delDialog != null && delDialog.isShowing()) {
            delDialog.dismiss();
        }
        // Confirming closes this screen; cancelling only closes the dialog.
        delDialog = DialogHelper.Dialogs.confirmLeaveUnsaved(this.mContext,
                //确定
                new VoidCallback() {

                    @Override
                    public void onCallBack() {
                        delDialog.dismiss();
                        finish();
                    }
                },
                //取消
                new VoidCallback() {

                    @Override
                    public void onCallBack() {
                        delDialog.dismiss();
                    }
                });

    }

    private void showCustomProcessDialog() {
        // A new dialog is made for each upload pass, so progressDialog always refers to the
        // current one.
        progressDialog = new ProgressDialog2(this);
        progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
        // Touching outside does not close it, so the user cannot leave the upload chain that way.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    private void dismissCustomProcessDialog() {
        // Safe to call when no dialog was created or it is already closed.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled captures are ignored, and so are request codes other than the camera's 1.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    /*拍照异常*/
                    if (picturePath == null) {
                        return;
                    }

                    IntPair size = new IntPair();
                    // Cell width goes into the pair's second slot and height into the first.
                    size.setSecond(itemWidth);
                    size.setFirst(itemHeight);

                    List<LocalImageHelper.LocalFile> files = new ArrayList<LocalImageHelper.LocalFile>();
                    LocalImageHelper.LocalFile file = BitmapUtils.createLocalFile(picturePath, size);
                    files.add(file);

                    // The photo goes through the same merge path as album picks.
                    resultForImages(files);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        // A picked video arrives through a new intent carrying a Serializable "video" extra, not
        // through onActivityResult.
        super.onNewIntent(intent);

        if (intent != null) {
            EntityVideo video = (EntityVideo) intent.getSerializableExtra("video");
            if (video != null) {
                resultForVideo(video);
            }
        }
    }

    /**
     * @param activity   当前页面的上下文
     * @param voteId     投票id
     */
    public static void launcher(final Context activity, final String voteId) {

        // Opens the screen only after login succeeds. NEW_TASK is required when the given context
        // is not an Activity, and CLEAR_TOP clears activities above an existing instance in the
        // task.
        LoginActivity.loginWithListener(activity, new LoginCallback() {
            @Override
            public void onLogin(LoginBean loginUser) {
                Intent intent = new Intent(activity, VoteAccectActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("vote_id", voteId);

                activity.startActivity(intent);
            }
        });


    }
}
