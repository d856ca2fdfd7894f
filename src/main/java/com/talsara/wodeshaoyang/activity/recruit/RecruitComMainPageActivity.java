/*
 * Edits a company page for recruitment: a website, a description and up to 20 pictures shown in a
 * four-column grid, starting from the certification passed in the launching intent. The grid list
 * `photoItems` ends with an empty "add" tile while there is room; tapping it picks pictures from
 * the album or the camera, and both paths go through `resultForImages`. On submit, newly picked
 * pictures are saved as an upload task and image rows in the local databases, and
 * `UploadImgService` is started. Local broadcasts matched by `taskId` then drive the progress
 * dialog, and on success the record is posted through `RecruiRequestHelper`. That request's reply
 * comes back to `dispatchNetResponse`.
 */
package com.talsara.wodeshaoyang.activity.recruit;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;

import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.information.VideoPictureBrowseActivity;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.database.ImgUploadDB;
import com.talsara.wodeshaoyang.data.database.TaskInfoDB;
import com.talsara.wodeshaoyang.data.entity.PhotoItem;
import com.talsara.wodeshaoyang.data.entity.TaskInfoEntity;
import com.talsara.wodeshaoyang.data.entity.UploadImgEntity;
import com.talsara.wodeshaoyang.data.entity.UploadItem;
import com.talsara.wodeshaoyang.data.forum.ForumPublishContentImgsItem;
import com.talsara.wodeshaoyang.data.helper.LocalImageHelper;
import com.talsara.wodeshaoyang.data.helper.RecruiRequestHelper;
import com.talsara.wodeshaoyang.data.recruit.RecruitCertificationBean;
import com.talsara.wodeshaoyang.enums.TaskType;
import com.talsara.wodeshaoyang.service.UploadImgService;

import app.dialog.BottomMenuDialog;
import app.dialog.PhotoSelectDialog;
import app.dialog.ProgressDialog2;

import app.list.adapter.PublishImageAdapter;

import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.BitmapUtils;
import app.util.ColorHelper;
import app.util.DialogHelper;
import app.util.GifUtils;
import app.util.PermissionUtils;
import app.util.ViewStyles;

import app.strings.Messages;

import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import app.binding.RecruitCommpanyPageBinding;

import app.event.CodeData;

import app.image.IntPair;

import app.image2.ImageLoader;

import app.callback.VoidCallback;

import files.FileUtils2;

import bus.MessageBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * `photoItems` holds `ForumPublishContentImgsItem` entries and is shared by the adapter, the
 * pickers, the removal code and the upload code, so these must agree on where the add tile sits.
 */
public class RecruitComMainPageActivity extends BaseTitleBarActivity2 {

    public RecruitCommpanyPageBinding binding;
    public RecruitCertificationBean certification;
    public LoginBean user;
    public ProgressDialog2 processDialog;
    public ImageLoader prefs = ImageLoader.getInstance();
    public List pendingList = new ArrayList();
    public String website = null;
    public String content = null;
    /**
     * Grid contents. When present, the add tile is the last entry and has neither a local path nor
     * a thumbnail; new items are inserted in front of it.
     */
    public List photoItems = new ArrayList();
    public PublishImageAdapter imageAdapter;
    /**
     * Square cell size in pixels, set by `initImageGrid` and reused as the target size when a
     * camera shot is compressed.
     */
    public int itemWidth;
    public int itemHeight;
    /**
     * Set only in `pulishImgs`; while it is null, every upload broadcast is ignored.
     */
    public String taskId;
    public BottomMenuDialog photoDialog;
    /**
     * Output file of the last camera request, read back in `onActivityResult`.
     */
    public String imagePath;
    public Dialog failureDialog = null;

    /**
     * The bundle key must match the one read in `initWidget`, or `certification` stays null and
     * the form starts empty.
     */
    public static void start29(final Context context, RecruitCertificationBean certification){

        Bundle bundle = new Bundle();
        bundle.putSerializable("certfification_obj",certification);
        ActivityLauncher.startActivityWithBundle(context, RecruitComMainPageActivity.class,bundle);

    }

    /**
     * Runs either straight from `submit` when there is nothing to upload, or from `postSuccess`
     * after the service reports the task done. Each sent URL is the item's `getPic()`: either a
     * URL loaded from the certification or the server path built for a newly picked picture in
     * `resultForImages`.
     */
    private void submitRecruit(){

        List localPics = getLocalPhotos();
        List serverUrls = null;
        // The add tile has no local path or thumbnail, so `hasLocalImage` rejects it. An empty
        // selection leaves `serverUrls` null.
        if (localPics != null && !localPics.isEmpty()) {
            serverUrls = new ArrayList();
            for (ForumPublishContentImgsItem item : (List<ForumPublishContentImgsItem>) localPics) {
                serverUrls.add(item.getPic());
            }
        }

        //添加记录
        RecruiRequestHelper.recruitJobCompanyPost(this, user.id, certification.id,3, null,null,serverUrls,null,null,null,null,null,null,
                null,null,null,content, website);

    }



    /**
     * Needs `initImageGrid` to have run first, because it uses `imageAdapter` and inserts in front
     * of the add tile that `initImageGrid` creates.
     */
    private void fillForm(){
        if(null != certification){
            binding.recruitCommpanyWebsite.setText(certification.website);
            binding.recruitCommpanyDesc.setText(certification.content);

            List imgsEntityList = new ArrayList();
            List pics = certification.companypic;
            if(null != pics && !pics.isEmpty()) {
                for (String url : (List<String>) pics) {
                    // The same URL serves as both full picture and thumbnail; the non-empty
                    // thumbnail is what marks the item as a real picture, not the add tile.
                    ForumPublishContentImgsItem item = new ForumPublishContentImgsItem();
                    item.setPic(url);
                    item.setThbpic(url);
                    imgsEntityList.add(item);
                }
            }

            // Inserting at 0 keeps the add tile last.
            photoItems.addAll(0,imgsEntityList);
            // Only one trailing item is dropped. For example, 20 loaded pictures plus the tile
            // make 21 entries, and the tile is removed, leaving 20.
            if(photoItems.size() > 20){
                photoItems.remove(photoItems.size() - 1);
            }
            imageAdapter.setItems(photoItems);
            binding.releaseFilesGv.setAdapter(imageAdapter);
        }

    }

    /**
     * The task entity is passed to the service as an extra; results come back only as local
     * broadcasts to `uploadReceiver`.
     */
    private void goupload(TaskInfoEntity entity) {
        Intent intent = new Intent(RecruitComMainPageActivity.this,
                UploadImgService.class);
        intent.putExtra("com.talsara.wodeshaoyang.INTNET_PARAM_DATA_TASKID", entity);
        startService(intent);
    }

    private void initTheme(){

        //提交按钮
        ViewStyles.applyTransparentBackground(binding.recruitCertificationSubmitBtnTv);
       
    }

    @Override
    public void setRootView() {
        binding = RecruitCommpanyPageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle("公司主页");
        setmOnLeftClickListener(new TitleLeftClickListener() {

            @Override
            public void onClick() {
                onBackPressed();
            }
        });
        initTheme();

        // This must be read before `fillForm` below uses it.
        certification = (RecruitCertificationBean)getIntent().getSerializableExtra("certfification_obj");
        user = (LoginBean)mUserPreference.getObject("APP_USER_KEY");


        // Order matters: the grid and its add tile must exist before `fillForm` inserts the loaded
        // pictures ahead of the tile.
        initImageGrid();

        fillForm();

        //广播接收上传图片
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK");
        filter.addAction("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_IMG");
        // Registered here and unregistered in `onDestroy`.
        LocalBroadcastManager.getInstance(mContext).registerReceiver(uploadReceiver, filter);

        binding.recruitCertificationSubmitBtnTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submit();
            }
        });

    }


    /**
     * Blank website, blank description and no newly picked pictures together mean nothing is sent.
     * Pictures only loaded from the server do not count here, because `getUploadPics` needs a
     * local path.
     */
    private void submit(){

        website = binding.recruitCommpanyWebsite.getText().toString().trim();
        content = binding.recruitCommpanyDesc.getText().toString().trim();
        //检查是否存在图片
        List imgLists = getUploadPics();

        //填满为空情况下不用提交
        if(TextTimeUtils.isEmptyOrNull(website) && TextTimeUtils.isEmptyOrNull(content)){
            if(null == imgLists || imgLists.isEmpty()) {
                return;
            }
        }

        // The dialog must exist before `pulishImgs`, which switches it to progress mode, and
        // before the receiver updates it.
        showCustomProcessDialog();

        if (null != imgLists && !imgLists.isEmpty()) {
            // The current time in milliseconds becomes the task id that broadcasts are matched
            // against.
            pulishImgs("" + System.currentTimeMillis());
        }else{
            submitRecruit();
        }

    }




    /**
     * Cell width is the screen width minus three inner gaps and two side margins, divided by 4.
     * For example, a 1080 px screen at density 3 gives gaps of 30 and margins of 60: (1080 - 90 -
     * 120) / 4 = 217 with integer division.
     */
    private void initImageGrid() {
        int space = NavigationBarUtils.dpToPx(mContext, 10);
        int horz_space = NavigationBarUtils.dpToPx(mContext, 20);
        binding.releaseFilesGv.setHorizontalSpacing(space);
        binding.releaseFilesGv.setVerticalSpacing(space);
        int horiz_columns_num = 4;
        binding.releaseFilesGv.setNumColumns(horiz_columns_num);
        itemWidth = (NavigationBarUtils.getScreenWidth(mContext) - space * (horiz_columns_num - 1) - horz_space * 2) / horiz_columns_num;
        itemHeight = itemWidth;

        // The initial add tile; with nothing else in the list yet, it is the only grid entry.
        ForumPublishContentImgsItem addPic = new ForumPublishContentImgsItem();
        photoItems.add(addPic);

        imageAdapter = new PublishImageAdapter(this, photoItems, new IntPair(itemWidth, itemHeight));
        imageAdapter.setOnDeleteClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The adapter tags the delete button with its item under `R.id.selected_view`.
                ForumPublishContentImgsItem item = (ForumPublishContentImgsItem) v.getTag(R.id.selected_view);
                removeItem(item);
            }
        });

        binding.releaseFilesGv.setAdapter(imageAdapter);

        binding.releaseFilesGv.setOnItemClickListener(new AdapterView.OnItemClickListener(){

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                softHideDimmiss();
                ForumPublishContentImgsItem item = (ForumPublishContentImgsItem) imageAdapter.getItems().get(position);
                boolean empty = TextTimeUtils.isEmptyOrNull(item.getLocalPic());
                boolean empty2 = TextTimeUtils.isEmptyOrNull(item.getThbpic());
                // Only the add tile lacks both a local path and a thumbnail, so this branch opens
                // the source chooser; any other cell opens the viewer.
                if (empty && empty2) {
                    showPhotoChooser();
                } else {
                    //去查看图片
                    browseImages(photoItems, position);
                }
            }

        });
    }

    /**
     * Returns only the pictures picked on this device, which are the ones needing upload. Loaded
     * server pictures and the add tile are left out. The result is an empty list rather than null
     * unless `photoItems` itself is null.
     */
    private List getUploadPics() {

        List selectedImages = null;
        if (photoItems != null) {
            selectedImages = new ArrayList();
            for (ForumPublishContentImgsItem photo : (List<ForumPublishContentImgsItem>) photoItems) {
                if (!TextTimeUtils.isEmptyOrNull(photo.getLocalPic())) {
                    selectedImages.add(photo);
                    continue;
                }
            }

        }

        return selectedImages;
    }

    /**
     * Despite its name, this also accepts pictures that only have a server thumbnail, so the
     * submitted list covers both loaded and newly picked pictures.
     */
    private List getLocalPhotos() {
        List selectedImages = null;
        if (photoItems != null) {
            selectedImages = new ArrayList();
            for (ForumPublishContentImgsItem photo : (List<ForumPublishContentImgsItem>) photoItems) {
                if (hasLocalImage(photo)) {
                    selectedImages.add(photo);
                }
            }
        }
        return selectedImages;
    }

    /**
     * Only `fileType` 0 qualifies; after that, either a local path or a thumbnail is enough.
     */
    private boolean hasLocalImage(ForumPublishContentImgsItem item) {
        if (item.getFileType() == 0) {
            if (!TextTimeUtils.isEmptyOrNull(item.getLocalPic()) || !TextTimeUtils.isEmptyOrNull(item.getThbpic())) {
                return true;
            }
        }

        return false;
    }

    /**
     * Local items show their on-device files, and server items show their URLs. The add tile
     * matches neither branch and is skipped; since it is last, the clicked `position` still
     * indexes the same picture in `scanItems`.
     */
    private void browseImages(List items, int position) {
        if (items != null && items.size() > position) {
            List scanItems = new ArrayList();
            for (ForumPublishContentImgsItem temp : (List<ForumPublishContentImgsItem>) items) {
                boolean hasLocalPath = !TextTimeUtils.isEmptyOrNull(temp.getLocalPic());
                boolean hasRemoteThumb = !TextTimeUtils.isEmptyOrNull(temp.getThbpic());

                if (hasLocalPath) {
                    PhotoItem scanitem = new PhotoItem();
                    scanitem.setType(0);
                    scanitem.setUrl(temp.getLocalPic());
                    scanitem.setThb_url(temp.getLocalthbPic());
                    scanItems.add(scanitem);
                } else if (hasRemoteThumb) {
                    PhotoItem scanitem = new PhotoItem();
                    scanitem.setType(0);
                    scanitem.setUrl(temp.getPic());
                    scanitem.setThb_url(temp.getThbpic());
                    scanItems.add(scanitem);
                }
            }


            // The `false` flag is passed through unchanged to the viewer.
            VideoPictureBrowseActivity.start(mContext, scanItems, position, false);
        }
    }

    public void showPhotoChooser() {
        photoDialog = new BottomMenuDialog.Builder(this).addItem(getResources().getString(R.string.dialog_item_photo_tag), new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                selectPhoto();
                photoDialog.dismiss();
            }
        }).addItem(getResources().getString(R.string.dialog_item_take_photo_tag), new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                camera();
                photoDialog.dismiss();
            }
        }).create();

        photoDialog.show();
    }

    /**
     * The picker limit is 21 minus the list size, counting the add tile as the extra slot. For
     * example, 4 pictures plus the tile give a size of 5, so 16 more may be picked, for 20 in
     * total. A denied permission does nothing.
     */
    private void selectPhoto() {
        PermissionUtils.requestAlbumPermission(this,"上传图片需要您授权系统相册权限",
                new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onSuccess() {
                        int currentCount = 21 - photoItems.size();
                        PhotoSelectDialog dialog = new PhotoSelectDialog(mContext, currentCount, new PhotoSelectDialog.SelectCallback() {
                            @Override
                            public void onGetSuccess(List paths) {
                                resultForImages(paths);
                            }
                        });
                        dialog.show();
                    }

                    @Override
                    public void onFailed() {

                    }
                });

    }

    /**
     * After a removal leaves fewer than 20 entries, the add tile comes back unless one is already
     * present. For example, 20 pictures with no tile, minus one, gives 19, and a tile is appended.
     * The tile is detected by an empty local path and an empty `getPic()`.
     */
    private void removeItem(ForumPublishContentImgsItem item) {

        photoItems.remove(item);

        if(photoItems.size() < 20) {
            boolean isExist = false;
            for (ForumPublishContentImgsItem photoItem : (List<ForumPublishContentImgsItem>) photoItems) {
                if (TextTimeUtils.isEmptyOrNull(photoItem.getLocalPic()) && TextTimeUtils.isEmptyOrNull(photoItem.getPic())) {
                    //存在“添加”图标
                    isExist = true;
                    break;
                }
            }

            if (!isExist) {
                ForumPublishContentImgsItem addPic = new ForumPublishContentImgsItem();
                photoItems.add(addPic);
            }

        }


        imageAdapter.notifyDataSetChanged();
    }

    /**
     * Used by both the album picker and the camera result. It turns each file into a grid item
     * carrying its local path, its dimensions and the server path it will have after upload.
     */
    private void resultForImages(List paths) {
        if(null  != paths) {
            List entitys = new ArrayList();
            for (int i = 0; i < paths.size(); i++) {
                LocalImageHelper.LocalFile path = (LocalImageHelper.LocalFile) paths.get(i);
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Decoding only the bounds fills `outWidth` and `outHeight` without allocating the
                // bitmap.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path.getOriginalUri(), options);

                ForumPublishContentImgsItem entitiy = new ForumPublishContentImgsItem();
                entitiy.setColorvalue(ColorHelper.getColorHex());
                entitiy.setDescTxtColor(Color.parseColor("#"+ColorHelper.getColorHex()));
                entitiy.setLocalPic(path.getOriginalUri());
                entitiy.setLocalthbPic(path.getThumbnailUri());
                entitiy.setPw(options.outWidth);
                entitiy.setPh(options.outHeight);

                String userId = user!=null?user.id:"1001";
                // The picture's index within this batch, the user id, the file type and the
                // dimensions all feed the server path. That path is stored in `pic`, and its
                // thumbnail name is stored in `thbpic`.
                String path2 = AppHelper.buildImagePath(i, userId, GifUtils.getFileType(path.getOriginalUri()), options.outWidth, options.outHeight);
                entitiy.setPic(path2);
                entitiy.setThbpic(AppHelper.toThumbnailName(path2));

                entitys.add(entitiy);
            }

            //保留描述
            Object lastPic = photoItems.get(photoItems.size() - 1);
            String desc = ((ForumPublishContentImgsItem) lastPic).getDesc();
            int txtColor = ((ForumPublishContentImgsItem) lastPic).getDescTxtColor();
            String cv = ((ForumPublishContentImgsItem) lastPic).getColorvalue();
            // Reads entry 0 of the new batch, so it expects at least one path.
            int index = photoItems.size() - 1;
            ((ForumPublishContentImgsItem) entitys.get(0)).setDesc(desc);
            ((ForumPublishContentImgsItem) entitys.get(0)).setDescTxtColor(txtColor);
            ((ForumPublishContentImgsItem) entitys.get(0)).setColorvalue(cv);

            // The batch goes in front of the last entry, and then the last entry is removed; its
            // description and colour were carried over to the first new picture above. For
            // example, 3 pictures plus the tile (size 4) with 2 picked gives 6 entries, then 5
            // after the removal, then a new tile makes 6. Starting from 18 pictures plus the tile,
            // 2 picked reach 20 and no tile is added.
            photoItems.addAll(index, entitys);
            photoItems.remove(photoItems.size() - 1);

            if(photoItems.size() < 20) {
                ForumPublishContentImgsItem entitiy = new ForumPublishContentImgsItem();
                entitiy.setColorvalue(ColorHelper.getColorHex());
                entitiy.setDescTxtColor(Color.parseColor("#"+ColorHelper.getColorHex()));
                photoItems.add(entitiy);
            }

            imageAdapter.setItems(photoItems);
            binding.releaseFilesGv.setAdapter(imageAdapter);
        }

    }

    /**
     * Saves the shot to a timestamped `.png` in the app image folder and keeps its path in
     * `imagePath`, because the camera app writes to the given URI rather than returning the
     * picture.
     */
    private void camera() {
        PermissionUtils.requestCameraPermission(this,"拍照需要您授权系统相机权限", new PermissionUtils.PermissionCallback() {
            @Override
            public void onSuccess() {
                File tmpDir = FileUtils2.getImageDir(mContext, false);
                if (null != tmpDir) {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    String path = System.currentTimeMillis() + ".png";
                    File file = new File(tmpDir, path);
                    imagePath = file.getPath();
                    Uri outPutUri = null;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        outPutUri = FileProvider.getUriForFile(
                                mContext, "com.talsara.wodeshaoyang.provider", file);
                    } else {
                        outPutUri = Uri.fromFile(file);
                    }
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, outPutUri);
                    // The same request code is checked in `onActivityResult`.
                    startActivityForResult(intent, 0x3e9);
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
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture or a missing path adds nothing.
        if (resultCode == Activity.RESULT_OK && requestCode == 0x3e9) {
            if (this.imagePath == null) {
                return;
            }

            // The shot is compressed to a square of the grid cell width; both values of the pair
            // are `itemWidth`.
            IntPair intPair = new IntPair();
            intPair.setFirst(itemWidth);
            intPair.setSecond(itemWidth);

            List localFileList = new ArrayList();
            LocalImageHelper.LocalFile localFile = BitmapUtils.compressToSize(imagePath, intPair);
            localFileList.add(localFile);
            // The single compressed file goes through the same path as album picks.
            resultForImages(localFileList);
        }

    }

    /**
     * Called when the service reports the whole task with status 3.
     */
    private void postFailure(UploadItem item) {
        dismissCustomProcessDialog();
        showPostFailureDialog(item);
    }

    private void postSuccess() {

        submitRecruit();

    }



    /**
     * A new dialog is built on every call and replaces the field. It does not close on outside
     * touches, so the user cannot dismiss it while an upload or request is running.
     */
    private void showCustomProcessDialog() {

        processDialog = new ProgressDialog2(this);
        processDialog.setOnDismissListener(new DialogInterface.OnDismissListener(){

            @Override
            public void onDismiss(DialogInterface dialog) {
            }

        });
        processDialog.setCanceledOnTouchOutside(false);
        processDialog.show();
    }

    /**
     * It is safe to call when no dialog was ever shown.
     */
    private void dismissCustomProcessDialog() {
        if (null != processDialog && processDialog.isShowing()) {
            processDialog.dismiss();
        }
    }


    @Override
    public void dispatchNetResponse(String data, int tag, String dataList, Object tempEntity) {
        super.dispatchNetResponse(data, tag, dataList, tempEntity);
        switch (tag) {

            // The reply code "500" closes the page after posting `CodeData` 1118230 on
            // `MessageBus`, and "-1" shows the network message. Any other code shows the server's
            // text when `tempEntity` is present, and a generic failure otherwise. Every outcome
            // closes both progress dialogs first.
            case 593938: {
                dismissCustomProcessDialog();
                cancelProgressDialog();
                if (data.equals("500")) {

                    MessageBus.getDefault().post(new CodeData(1118230, null));

                    AppToast.showShort(mContext, "保存成功");
                    finish();

                }else if(data.equals("-1")){

                    AppToast.showShort(mContext, Messages.loadFailedCheckNetwork());

                } else {
                    if (tempEntity != null) {
                        AppToast.showShort(mContext, tempEntity.toString());
                    } else {
                        AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), tempEntity);
                    }
                }
                break;
            }

        }
    }

    /**
     * Both actions are dropped unless the item's task id equals `taskId` and its type is
     * `TaskType.RECRUITCMP`, so uploads from other screens or earlier tasks do not affect this
     * page.
     */
    public final BroadcastReceiver uploadReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK".equals(action)) {
                UploadItem item = (UploadItem) intent
                        .getSerializableExtra("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK_DATA");
                if (null != taskId && taskId.equals(item.getTaskId()) && TaskType.RECRUITCMP.getCode() == item.getType()) {

                    // Task status 2 posts the record; status 3 shows the retry dialog. Other
                    // statuses are ignored.
                    if (item.getStatus() == 2) {
                        postSuccess();
                    } else if (item.getStatus() == 3) {
                        postFailure(item);
                    }
                }
            } else if ("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_IMG".equals(action)) {
                UploadItem item = (UploadItem) intent
                        .getSerializableExtra("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_IMG_DATA");
                if (null != taskId && taskId.equals(item.getTaskId()) && TaskType.RECRUITCMP.getCode() == item.getType()) {


                    // Status 1 is an in-progress image. The done count is the total minus the
                    // images left: 5 pictures with 3 left shows 2/5. `processDialog` was created
                    // by `submit` before the task started.
                    if (item.getStatus() == 1) {
                        int total;
                        total = getUploadPics().size();

                        processDialog.setProgress(item.getProcess());
                        processDialog.setMessage("正在上传图片" + (total - item.getLeftcount()) + "/" + total);
                        Logger.logDebugWithTag("test", "上传图片process=" + item.getProcess());
                    } else {
                        Logger.logDebugWithTag("test", "图片上传成功了" + item.getStatus() + "&"
                                + item.getTasksubId());
                    }
                }
            }

        }
    };

    /**
     * Any earlier failure dialog is closed first, so only one is showing.
     */
    private void showPostFailureDialog(final UploadItem item) {
        if (failureDialog != null && failureDialog.isShowing()) {
            failureDialog.dismiss();
        }
        failureDialog = DialogHelper.Dialogs.showPostErrorDialog(mContext, new VoidCallback() {
            @Override
            public void onCallBack() {
                // 重新发送请求
                if (isNetwork()) {// 网络判断
                    failureDialog.dismiss();
                    showCustomProcessDialog();
                    processDialog.showProgressView();
                    // Retry reloads the saved task by task id, user and type, and restarts the
                    // service with it; nothing happens without a network.
                    TaskInfoEntity entity = TaskInfoDB.getInstance(RecruitComMainPageActivity.this).queryObjByTaskId(item.getTaskId(),
                            item.getUserId(), item.getType());
                    goupload(entity);
                }

            }
        }, new VoidCallback() {
            @Override
            public void onCallBack() {
                failureDialog.dismiss();
                finish();

            }
        });

        failureDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Consuming the back key means the dialog can only close through its retry or
                // give-up buttons.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    /**
     * `taskId` is assigned before the service starts, so its first broadcasts already match.
     * `user` must be non-null here, because its id is stored on the task.
     */
    private void pulishImgs(String taskId) {
        List imgList = getUploadPics();

        if (null != imgList && !imgList.isEmpty()) {

            processDialog.showProgressView();

            this.taskId = taskId;

            TaskInfoEntity infoEntity = new TaskInfoEntity();
            infoEntity.setStarttime(System.currentTimeMillis());
            infoEntity.setTaskId(taskId);
            infoEntity.setTaskInfo("企业信息");
            infoEntity.setStarttime(System.currentTimeMillis());
            infoEntity.setUserId(user.id);
            infoEntity.setTasktype(TaskType.RECRUITCMP.getCode());
            // The task and each image row start at status 0. Each image row is linked to the task
            // by `taskId` as its record id and by the `RECRUITCMP` type.
            infoEntity.setTaskStatus(0);
            TaskInfoDB.getInstance(this).save(infoEntity);

            for (Object img : imgList) {

                ForumPublishContentImgsItem imgobj = (ForumPublishContentImgsItem)img;

                if (!TextTimeUtils.isEmptyOrNull(imgobj.getLocalPic())) {

                    UploadImgEntity uploadImgEntity = new UploadImgEntity();
                    uploadImgEntity.setLocalPic(imgobj.getLocalPic());
                    uploadImgEntity.setLocalThumbPic(imgobj.getLocalthbPic());
                    // The server path built in `resultForImages` is stored with the row.
                    uploadImgEntity.setServerPicUrl(imgobj.getPic());//本地保存服务器url
                    uploadImgEntity.setServerThumbPicUrl(imgobj.getThbpic());
                    uploadImgEntity.setPh(imgobj.getPh());
                    uploadImgEntity.setPw(imgobj.getPw());
                    uploadImgEntity.setTime(System.currentTimeMillis());
                    uploadImgEntity.setRecordeId(taskId);
                    uploadImgEntity.setUploadStatus(0);
                    uploadImgEntity.setRecordeType(TaskType.RECRUITCMP.getCode());
                    ImgUploadDB.getInstance(this).save(uploadImgEntity);


                }
            }

            //发布并填写时图片任务启动
            goupload(infoEntity);

        }
    }


    @Override
    public void onDestroy(){
        super.onDestroy();

        // Matches the registration in `initWidget`; no broadcasts reach the receiver after the
        // activity is destroyed.
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(uploadReceiver);
    }
}
