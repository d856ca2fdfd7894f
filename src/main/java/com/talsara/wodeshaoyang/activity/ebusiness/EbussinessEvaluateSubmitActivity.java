/*
 * Collects and submits a review for one ordered product: a score, at least ten characters of text,
 * up to four photos, an optional video, an optional voice clip and an anonymous flag. Submission
 * is a chain in which each upload's success callback starts the next step: video cover, video
 * file, voice clip, then the comment request through one of two helpers chosen by orderType. When
 * the server returns the new record id, photos are saved as an upload task in the local databases
 * and handed to UploadImgService. Its local broadcasts then drive the progress dialog and lead
 * either to finishing the screen or to a retry dialog.
 */
package com.talsara.wodeshaoyang.activity.ebusiness;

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
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.forum.ForumVideoPayActivity;
import com.talsara.wodeshaoyang.activity.pelranex.GardenVideoSecretMainActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.database.ImgUploadDB;
import com.talsara.wodeshaoyang.data.database.TaskInfoDB;
import com.talsara.wodeshaoyang.data.ebusiness.EbOrderGoodsListBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbElviZoEntity;
import com.talsara.wodeshaoyang.data.entity.TaskInfoEntity;
import com.talsara.wodeshaoyang.data.entity.UploadImgEntity;
import com.talsara.wodeshaoyang.data.entity.UploadItem;
import com.talsara.wodeshaoyang.data.forum.ForumPublishContentImgsItem;
import com.talsara.wodeshaoyang.data.helper.PeldaLinHelper;
import com.talsara.wodeshaoyang.data.helper.EbussinessHelper;
import com.talsara.wodeshaoyang.data.helper.LocalImageHelper;
import com.talsara.wodeshaoyang.data.pelranex.EntityVideo;
import com.talsara.wodeshaoyang.enums.TaskType;
import com.talsara.wodeshaoyang.service.UploadImgService;

import forum.adapter.PublishImageAdapter;

import app.dialog.BottomMenuDialog;
import app.dialog.PhotoSelectDialog;
import app.dialog.ProgressDialog2;
import app.dialog.VoiceRecordDialog;

import app.binding.EvaluateSubmitBinding;
import app.callback.LoginCallback;
import app.callback.VoidCallback;
import app.config.ServerIds;
import app.event.LabelValue;
import app.image.IntPair;
import app.image2.ImageLoader;
import app.strings.Messages;
import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.BitmapUtils;
import app.util.DialogHelper;
import app.util.GifUtils;
import util.ImageUploader;
import app.util.NumberFormats;
import app.util.PermissionUtils;
import app.util.PriceFormatter;
import app.util.SkinTheme;
import app.util.StorageUtils;
import app.util.UploadPaths;
import app.util2.DateUtils2;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import files.FileUtils2;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Shared fields carry state between the upload stages: processDialog, imgList, videoItem,
 * voicePath, commentText and taskId. Every failure callback dismisses the dialog and shows the
 * same submit-failed toast.
 */
public class EbussinessEvaluateSubmitActivity extends BaseTitleBarActivity2 implements View.OnClickListener {
    public EvaluateSubmitBinding binding;
    public BottomMenuDialog addPicPopup;
    public PublishImageAdapter imgAdapter;
    public String cameraFilePath;
    /**
     * Cell size in pixels, set once in initParams before the adapter is built. Camera results use
     * the same size as their target.
     */
    public int gridItemWidth = 0;
    public int gridItemHeight = 0;

    private static final int REQUEST_IMAGE_PICK = 1001;
    /**
     * Raw list of ForumPublishContentImgsItem, newest first and trimmed to four entries. It is
     * saved across recreation with putParcelableArrayList, so it has to stay an ArrayList.
     */
    public List imgList;
    public ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Record id returned by the comment request. uploadReceiver drops any broadcast whose task id
     * differs, so nothing is accepted until pulishImgs sets this field.
     */
    public String taskId;
    //等待框
    public ProgressDialog2 processDialog;
    //发表失败弹框
    public Dialog postFailureDialog;
    //用户信息
    public LoginBean loginBean;
    /**
     * Product line being reviewed, read from the "detailId" extra; its lineId identifies the
     * review target in submit, pulishImgs and postSuccess.
     */
    public EbOrderGoodsListBean orderGoods;
    /**
     * Zero (also the default when the extra is missing) sends the comment through
     * EbussinessHelper; any other value sends it through PeldaLinHelper.
     */
    public int orderType;
    /**
     * Trimmed text captured in commit. submit and the upload task reuse it, so edits made after
     * tapping submit are not sent.
     */
    public String commentText;
    public VoiceRecordDialog voiceRecordDialog;

    /**
     * Each of the three upload sizes is the total reported by that stage's initUpload and is the
     * denominator for percent progress. Zero means the total is not known yet, and progress is not
     * updated.
     */
    public int videoUploadSize;//视频上传大小

    public int imgUploadSize;//图片上传大小

    public int voiceUploadSize;//录音上传大小
    /**
     * Non-null only while a video is attached; commit uses it to decide whether the chain starts
     * with the cover upload.
     */
    public ForumPublishContentImgsItem videoItem;
    /**
     * Null or empty means there is no clip. remoreVoice sets it to an empty string, and
     * submitCommentRecord treats both cases the same.
     */
    public String voicePath;//录音地址
    public int voiceDuration;//录音时长

    @Override
    public void setRootView() {
        // Registered here and unregistered in onDestroy. uploadReceiver is a field initializer, so
        // it already exists at this point even though it is declared further down.
        binding = EvaluateSubmitBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK");
        intentFilter.addAction("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_IMG");
        LocalBroadcastManager.getInstance(mContext).registerReceiver(uploadReceiver, intentFilter);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        loginBean = BaseApplication.getInstance().getLoginBean();
        // Without extras, orderGoods stays null and orderType stays 0, and setProdInfo then leaves
        // the product header unfilled.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            orderGoods = (EbOrderGoodsListBean) extras.getSerializable("detailId");
            orderType = extras.getInt("orderType", 0);
        }
        //标题栏
        setTitle("评价晒单");
        binding.submitBtnTv.setBackgroundColor(SkinTheme.getInstance().getPrimaryColor());
        binding.discussScoreView.setEbussiness(true);
        binding.discussScoreView.setNameTv("商品评论");
        binding.discussScoreView.setNameColor(getResources().getColor(R.color.base_txt_one_color));
        binding.discussScoreView.setCheckInScore(10);
        setProdInfo();

        // initParams must run before initGridView, because the adapter is constructed with the
        // cell size it computes.
        initParams();
        //初始化GridView
        initGridView();
        binding.resetBtnTv.setOnClickListener(this);
        binding.submitBtnTv.setOnClickListener(this);
        binding.cameraBtnIv.setOnClickListener(this);
        binding.anonymousLayout.setOnClickListener(this);
        binding.videoBtnIv.setOnClickListener(this);
        binding.recordBtnIv.setOnClickListener(this);
    }

    /**
     * Fills the product header from orderGoods. The attribute line joins up to two name:value
     * pairs, for example "Color:Red Size:L".
     */
    public void setProdInfo() {
        if (orderGoods != null) {
            //商品图片
            imageLoader.loadImageAdaptive(binding.childView.shopIconIv, orderGoods.goodsPic);
            binding.childView.tradeNameTv.setText(orderGoods.goodsName);
            binding.childView.priceTv.setText(PriceFormatter.getSymbol() + NumberFormats.formatDisplayPrice(orderGoods.goodsPrice));
            EbElviZoEntity goodsAttr = orderGoods.goodsAttr;
            if (goodsAttr != null) {
                StringBuilder builder = new StringBuilder();
                if (!TextTimeUtils.isEmptyOrNull(goodsAttr.getpOneName())) {
                    builder.append(goodsAttr.getpOneName());
                    builder.append(":");
                    builder.append(goodsAttr.getOneName());
                }
                // If the first pair is empty and this one is present, the line starts with a
                // space, as in " Size:L".
                if (!TextTimeUtils.isEmptyOrNull(goodsAttr.getpTwoname())) {
                    builder.append(" ");
                    builder.append(goodsAttr.getpTwoname());
                    builder.append(":");
                    builder.append(goodsAttr.getTwoName());
                }
                binding.childView.tradeAttrTv.setText(builder.toString());
            } else {
                binding.childView.tradeAttrTv.setText("");
            }
            binding.childView.buyNumTv.setText("x" + orderGoods.goodsNumber);
        }
    }

    private void initParams() {
        // The cell is a quarter of the screen width after a 20 dp margin. For a 1080 px screen
        // with a 60 px margin, each cell is (1080 - 60) / 4 = 255 px square.
        int margin = NavigationBarUtils.dpToPx(this, 20.0F);
        int itemWidth = (int) ((NavigationBarUtils.getScreenWidth(mContext) - margin) / 4.0F);
        gridItemHeight = gridItemWidth = itemWidth;
    }

    public final void initGridView() {
        imgList = new ArrayList();
        // The adapter is built over imgList itself, and later changes are followed by setItems or
        // setAdapter to redraw the grid.
        imgAdapter = new PublishImageAdapter(this, imgList, new IntPair(gridItemWidth, gridItemHeight));
        // The activity is passed as the delete listener; the grid's delete button id is matched in
        // widgetClick.
        imgAdapter.setDeleteListener(this);

        binding.cameraGv.setAdapter(imgAdapter);

        binding.cameraGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView parent, View view, int position, long id) {
                closeKeyBoard();
                // An entry with no local path acts as the add slot and opens the picture menu. Any
                // other entry opens the image viewer at its position.
                if (TextTimeUtils.isEmptyOrNull(((ForumPublishContentImgsItem) imgList.get(position)).getLocalPic())) {
                    showAddPicPop();
                } else {
                    gotoShowImgs(position);
                }
            }
        });
    }

    private void removeItem(ForumPublishContentImgsItem o) {
        // Reassigning the adapter forces the grid to redraw after the removal.
        imgList.remove(o);
        binding.cameraGv.setAdapter(imgAdapter);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // When cameraFilePath is empty, the saved camera path and photo list are copied back, and
        // the adapter is pointed at the restored list.
        if (TextUtils.isEmpty(cameraFilePath)) {
            cameraFilePath = savedInstanceState.getString("filePath");
            imgList = savedInstanceState.getParcelableArrayList("fileList");
            imgAdapter.setItems(imgList);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("filePath", cameraFilePath);
        // The cast requires imgList to be an ArrayList, which both initGridView and the restore
        // path provide.
        outState.putParcelableArrayList("fileList", (ArrayList) imgList);

    }

    /**
     * Turns picked files into grid items. Each item stores its local paths, its pixel size and a
     * generated server name plus a thumbnail name derived from that name.
     */
    private void resultForImages(List resultList) {
        if (resultList != null) {
            for (int i = 0; i < resultList.size(); i++) {
                LocalImageHelper.LocalFile f = (LocalImageHelper.LocalFile) resultList.get(i);
                ForumPublishContentImgsItem item = new ForumPublishContentImgsItem();
                item.setLocalPic(f.getOriginalUri());
                item.setLocalthbPic(f.getThumbnailUri());
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Bounds-only decoding fills outWidth and outHeight without loading pixels.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(f.getOriginalUri(), options);
                item.setPw(options.outWidth);
                item.setPh(options.outHeight);
                // The name is built from the loop index, the user id ("1001" when no one is logged
                // in), the file name and the size.
                String imagePath = AppHelper.buildImagePath(i, (loginBean != null ? loginBean.id : "1001"), GifUtils.getFileName(f.getOriginalUri()), options.outWidth, options.outHeight);
                item.setPic(imagePath);
                item.setThbpic(AppHelper.toThumbnailName(imagePath));
                // New items go to the front. When a camera shot is added to a full grid of four,
                // the list reaches five, and removing index 4 drops the oldest. selectPhoto
                // already limits picks to the free slots.
                imgList.add(0, item);
            }
            if (imgList.size() > 4) {
                imgList.remove(4);
            }
            imgAdapter.setItems(imgList);
            binding.cameraGv.setAdapter(imgAdapter);
        }
    }

    /**
     * Single-file form of resultForImages: it does the same steps with index 0 in the generated
     * name and returns early on null.
     */
    private void resultForImages(LocalImageHelper.LocalFile f) {
        if (f == null) {
            return;
        }
        ForumPublishContentImgsItem item = new ForumPublishContentImgsItem();
        item.setLocalPic(f.getOriginalUri());
        item.setLocalthbPic(f.getThumbnailUri());
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(f.getOriginalUri(), options);
        item.setPw(options.outWidth);
        item.setPh(options.outHeight);
        String imagePath = AppHelper.buildImagePath(0, (loginBean != null ? loginBean.id : "1001"), GifUtils.getFileName(f.getOriginalUri()), options.outWidth, options.outHeight);
        item.setPic(imagePath);
        item.setThbpic(AppHelper.toThumbnailName(imagePath));
        imgList.add(0, item);
        if (imgList.size() > 4) {
            imgList.remove(4);
        }
        imgAdapter.setItems(imgList);
        binding.cameraGv.setAdapter(imgAdapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the camera result is handled here. The camera app wrote the photo to
        // cameraFilePath, so if that path was lost, nothing is added.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_IMAGE_PICK) {
                if (cameraFilePath == null) {
                    return;
                }
                // Both sides use gridItemWidth, which equals gridItemHeight.
                IntPair wh = new IntPair();
                wh.setSecond(gridItemWidth);
                wh.setFirst(gridItemWidth);
                // The built list goes through resultForImages(List), just like album picks.
                List list = BitmapUtils.buildLocalImageList(cameraFilePath, wh);
                resultForImages(list);
            }
        }
    }

    /***
     * 拍摄获取照片
     */
    private void camera() {
        // The camera runs only after the permission callback succeeds; if permission is refused,
        // nothing happens.
        PermissionUtils.requestCameraPermission(this, "拍照需要您授权系统相机权限", new PermissionUtils.PermissionCallback() {
            @Override
            public void onSuccess() {
                File dir = FileUtils2.getPhotoDir(mContext, false);
                if (dir != null) {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    String name = System.currentTimeMillis() + ".png";
                    File file = new File(dir, name);
                    // The path is kept in the field before launching, because with EXTRA_OUTPUT
                    // set the result intent does not carry the image. onActivityResult and the
                    // saved state both read the path from here.
                    cameraFilePath = file.getPath();
                    Uri uri;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        uri = FileProvider.getUriForFile(mContext, "com.talsara.wodeshaoyang" + ".provider", file);
                    } else {
                        uri = Uri.fromFile(file);
                    }
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    startActivityForResult(intent, REQUEST_IMAGE_PICK);
                } else {
                    AppToast.showShort(mContext, Messages.storageInsufficient());
                }
            }

            @Override
            public void onFailed() {

            }
        });
    }

    /**
     * 相册选取图片
     */
    private void selectPhoto() {
        PermissionUtils.requestAlbumPermission(this, "上传图片需要您授权系统相册权限", new PermissionUtils.PermissionCallback() {
            @Override
            public void onSuccess() {
                // The picker is capped at the free slots; for example, with one photo already
                // added, lessCount is 3.
                int lessCount = 4 - imgList.size();
                PhotoSelectDialog photoSelectDialog = new PhotoSelectDialog(mContext, lessCount, new PhotoSelectDialog.SelectCallback() {
                    @Override
                    public void onGetSuccess(List selects) {
                        resultForImages(selects);
                    }
                });
                photoSelectDialog.show();
            }

            @Override
            public void onFailed() {

            }
        });
    }

    /**
     * 上传图片以及文字
     */
    private void commit() {
        // Empty text and text shorter than ten characters are both rejected with a toast before
        // anything is uploaded.
        commentText = binding.commentEdit.getText().toString().trim();
        if (TextTimeUtils.isEmptyOrNull(commentText)) {
            AppToast.showShort(mContext, "请输入评价内容");
            return;
        }
        // Length is counted after trimming, so nine characters padded with spaces still fail.
        if (commentText.length() < 10) {
            AppToast.showShort(mContext, "评论最少10字");
            return;
        }
        // This creates the progress dialog that every later stage reuses. Without a video, the
        // chain goes straight to the voice check.
        showCustomProcessDialog();
        if (videoItem != null) {
            uploadVideoFImg(videoItem);
        } else {
            submitCommentRecord(null);
        }
    }

    /**
     * First step when a video is attached: it uploads the video's first-frame image as the cover
     * under ecordercmt. On a "1" reply, it stores the cover URL in the item and starts
     * uploadVideo.
     */
    public final void uploadVideoFImg(ForumPublishContentImgsItem video) {
        processDialog.showProgressView();
        ImageUploader imageUploader = ImageUploader.getInstance();
        imageUploader.setUploadListener(new ImageUploader.UploadListener() {
            @Override
            public void initUpload(final int size) {
                // Callbacks that arrive after the activity is destroyed are ignored, so the dialog
                // is not touched.
                if (isDestoryed()) {
                    return;
                }
                imgUploadSize = size;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        processDialog.setMessage("正在上传图片" + StorageUtils.formatSize(size, true));
                    }
                });

            }

            @Override
            public void onUploadError(String msg) {
                dismissCustomProcessDialog();
                AppToast.showShort(mContext, Messages.feedbackSubmitFailed());
            }

            @Override
            public void onUploadFailed(int msg) {
                dismissCustomProcessDialog();
                AppToast.showShort(mContext, Messages.feedbackSubmitFailed());
            }

            @Override
            public void onUploadProcess(final int uploadSize) {
                if (isDestoryed()) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // Percent is sent * 100 / total; for example, 512 KB of 2048 KB gives 25.
                        // The guard skips updates until a non-zero total is known.
                        if (imgUploadSize > 0) {
                            int process = (int) (uploadSize * 100f / imgUploadSize);
                            processDialog.setProgress(process);
                        }
                    }
                });
            }

            @Override
            public void onUploadSucced(String result) {
                Logger.logInfo(result);
                if (isDestoryed()) {
                    return;
                }
                // Any reply other than "1" ends the chain with the failure toast.
                if ("1".equals(result)) {
                    // The server answers only "1", so the cover URL is assembled locally from the
                    // share path and the date and img_name sent with the request.
                    String url = UploadPaths.getSharePathFor("/ecordercmt/") + imageUploader.getParams().get("date") + "/" + imageUploader.getParams().get("img_name");
                    if (video != null) {
                        video.setThbpic(url);
                        uploadVideo(video);
                    }
                } else {
                    dismissCustomProcessDialog();
                    AppToast.showShort(mContext, Messages.feedbackSubmitFailed());
                }
            }
        });

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("account_id", String.valueOf(ServerIds.appIdA));
        params.put("fr", "ecordercmt_specified");
        params.put("subdir", "ecordercmt");
        params.put("check", "nocheck");

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(video.getLocalthbPic(), options);
        // The cover name includes the frame size. On success, the same name and date are read back
        // from getParams to build the URL.
        params.put("img_name", createFileName(options.outWidth, options.outHeight));
        params.put("date", DateUtils2.today());
        // The target folder comes from the application's home result, so that result must already
        // be loaded when a video review is submitted.
        params.put("dir", BaseApplication.getInstance().getHomeResult().getAbout().folder);
        imageUploader.uploadWithCompress(video.getLocalthbPic(), "Filedata", UploadPaths.getUploadUrl(), params);

    }

    /**
     * The random part lies in 1000..9999, because (random * 9 + 1) * 1000 falls in [1000, 10000).
     * An example name is <millis>_4821_720_1280.png.
     */
    public final String createFileName(int width, int height) {
        int ran = (int) ((Math.random() * 9.0D + 1.0D) * 1000.0D);
        return System.currentTimeMillis() + "_" + ran + "_" + width + "_" + height + ".png";
    }

    /**
     * Duration is divided by 1000 and size by 1024. For example, 15000, 3145728 bytes and 720x1280
     * give <millis>_15_3072_720_1280.mp4.
     */
    public final String createVideoFileName(String orgName, long time, long size, int width, int height) {
        return System.currentTimeMillis() + "_" + time / 1000 + "_" + size / 1024 + "_" + width + "_" + height + ".mp4";
    }

    public final void uploadVideo(ForumPublishContentImgsItem video) {
        // Resetting the total keeps the video stage from computing progress with a stale value
        // until its own initUpload arrives.
        videoUploadSize = 0;
        ImageUploader newImageUploader = ImageUploader.getInstance();
        newImageUploader.setUploadListener(new ImageUploader.UploadListener() {
            @Override
            public void initUpload(final int size) {
                videoUploadSize = size;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        processDialog.setMessage("正在上传视频" + StorageUtils.formatSize(size, true));
                    }
                });

            }

            @Override
            public void onUploadError(String msg) {
                dismissCustomProcessDialog();
                AppToast.showShort(mContext, Messages.feedbackSubmitFailed());
            }

            @Override
            public void onUploadFailed(int msg) {
                dismissCustomProcessDialog();
                AppToast.showShort(mContext, Messages.feedbackSubmitFailed());
            }

            @Override
            public void onUploadProcess(final int uploadSize) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        if (videoUploadSize > 0) {
                            int process = (int) (uploadSize * 100f / videoUploadSize);
                            processDialog.setProgress(process);
                        }
                    }
                });
            }

            @Override
            public void onUploadSucced(String result) {
                if (isDestoryed()) {
                    return;
                }
                // As with the cover, the reply is only "1", so the video URL is assembled locally
                // from the date and video_name that were sent, under the video path.
                if ("1".equals(result)) {

                    String pic = UploadPaths.getSecretVideoPathFor("/ecordercmtv/") + newImageUploader.getParams().get("date") + "/" + newImageUploader.getParams().get("video_name");
                    video.setPic(pic);
                    submitCommentRecord(video);
                } else {
                    dismissCustomProcessDialog();
                    AppToast.showShort(mContext, Messages.feedbackSubmitFailed());
                }
            }
        });
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("account_id", String.valueOf(ServerIds.appIdA));
        params.put("fr", "ecordercmtv_specified");
        params.put("subdir", "ecordercmtv");
        params.put("check", "nocheck");
        String orgName = GifUtils.getFileName(video.getLocalPic());
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(video.getLocalthbPic(), options);
        File file = new File(video.getLocalPic());
        // file.length() is the byte size of the local video; the name stores it in KB.
        params.put("video_name", createVideoFileName(orgName, video.getVtime(), file.length(), options.outWidth, options.outHeight));
        params.put("date", DateUtils2.today());
        // The video goes to a separate folder from the cover, also taken from the home result.
        params.put("dir", BaseApplication.getInstance().getHomeResult().getAbout().folder_video);
        newImageUploader.uploadFile(video.getLocalPic(), "Filedata", UploadPaths.getVideoUploadUrl(), params, false);
    }

    //评论处理
    public final void submitCommentRecord(ForumPublishContentImgsItem video) {
        // A recorded clip adds the voice upload before submit. Otherwise the comment is sent with
        // no voice path.
        if (!TextTimeUtils.isEmptyOrNull(voicePath)) {
            toUploadRecord(video);
        } else {
            submit(null, video);
        }
    }

    public final void toUploadRecord(ForumPublishContentImgsItem video) {
        // The path is copied before uploading, so a clear or reset during the upload does not
        // change which file is sent.
        String uploadFilePath = voicePath;
        voiceUploadSize = 0;
        ImageUploader newImageUploader = ImageUploader.getInstance();
        newImageUploader.setUploadListener(new ImageUploader.UploadListener() {
            @Override
            public void initUpload(final int size) {
                voiceUploadSize = size;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        processDialog.setMessage("正在上传语音" + StorageUtils.formatSize(size, true));
                    }
                });
            }

            @Override
            public void onUploadError(String msg) {
                dismissCustomProcessDialog();
                AppToast.showShort(mContext, Messages.feedbackSubmitFailed());
            }

            @Override
            public void onUploadFailed(int msg) {
                dismissCustomProcessDialog();
                AppToast.showShort(mContext, Messages.feedbackSubmitFailed());
            }

            @Override
            public void onUploadProcess(final int uploadSize) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        if (voiceUploadSize > 0) {
                            int process = (int) (uploadSize * 100f / voiceUploadSize);
                            processDialog.setProgress(process);
                        }
                    }
                });
            }

            @Override
            public void onUploadSucced(String result) {
                // A reply containing "upload" counts as success, and the whole reply is passed to
                // submit as the voice file path.
                if (result.contains("upload")) {

                    submit(result, video);
                } else {
                    dismissCustomProcessDialog();
                    AppToast.showShort(mContext, Messages.feedbackSubmitFailed());
                }
            }
        });
        Map<String, String> params = new HashMap<>();
        params.put("account_id", String.valueOf(ServerIds.appIdA));
        // The recorded duration goes with the clip as the "time" parameter.
        params.put("time", String.valueOf(voiceDuration));
        params.put("fr", "ecordercmta");
        params.put("check", "nocheck");

        // The clip is sent without compression, unlike the cover image.
        newImageUploader.uploadWithoutCompress(uploadFilePath, "Filedata", UploadPaths.getUploadUrl(), params);

    }

    public final void submit(String filePath, ForumPublishContentImgsItem video) {

        // Final step of the chain. filePath is the voice reply or null, and video carries the
        // cover and video URLs or is null.
        int score = binding.discussScoreView.getScore();
        String iconUrl = null;
        String imgUrl = null;
        if (video != null) {
            iconUrl = video.getThbpic();
            imgUrl = video.getPic();
        }
        List<String> piclist = null;
        // Photos have not been uploaded yet at this point. Each URL is the share path plus the
        // name assigned at pick time, which pulishImgs later queues as that image's server URL.
        if (imgList != null && !imgList.isEmpty()) {
            piclist = new ArrayList<>();
            for (Object o : imgList)
                piclist.add(UploadPaths.getSharePath() + ((ForumPublishContentImgsItem) o).getPic());
        }
        // The anonymous checkbox is sent as 1 or 0.
        int hideName = binding.anonymousCbx.isChecked() ? 1 : 0;
        // orderType 0, which is also the default when the extra is missing, goes to
        // EbussinessHelper. Any other value goes to PeldaLinHelper.
        if (orderType == 0) {
            EbussinessHelper.submitComment(this, loginBean.id, orderGoods.lineId, score, commentText, piclist, iconUrl, imgUrl, filePath, hideName);
        } else {
            PeldaLinHelper.submitComment(this, loginBean.id, orderGoods.lineId, score, commentText, piclist, iconUrl, imgUrl, filePath, hideName);
        }
    }

    /**
     * 评论提交结果
     */
    @Override
    public void dispatchNetResponse(String code, int requestId, String result, Object tag) {
        // Only the two comment request ids are handled here.
        if (requestId == 1151013 || requestId == 1216645) {
            if ("500".equals(code)) {
                try {
                    // In the "500" branch, the record id is nested as a JSON string inside msg;
                    // for example, {"msg":"{\"id\":\"42\"}"} gives 42.
                    String id = new JSONObject(new JSONObject(result).optString("msg")).optString("id");
                    // With photos attached, the screen stays open until the background upload
                    // reports back. Without photos, the review is complete.
                    if (imgList != null && !imgList.isEmpty()) {
                        pulishImgs(id);
                    } else {
                        postSuccess();
                    }
                } catch (Exception e) {
                    Logger.logError(e.toString());
                    dismissCustomProcessDialog();
                    AppToast.showShort(mActivity, Messages.feedbackSubmitFailed());
                }
            } else if ("-1".equals(code)) {
                dismissCustomProcessDialog();
                AppToast.showShort(mContext, Messages.networkError());
            } else {
                dismissCustomProcessDialog();
                AppHelper.showToastOrFallback(mActivity, Messages.feedbackSubmitFailed(), result);
            }
        }
    }

    /**
     * 发表成功处理
     */
    public final void postSuccess() {
        dismissCustomProcessDialog();
        // Posts LabelValue(1010, lineId) on EventBus for its subscribers, then closes the screen.
        EventBus.getDefault().post(new LabelValue(1010, orderGoods.lineId));
        finish();
    }

    /**
     * 跳转去查看大图列表
     */
    private void gotoShowImgs(int position) {

        ActivityLauncher.showForumImages(this, imgList, position);
    }

    /**
     * 删除图片
     */
    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        // Grid delete buttons carry their item under the selected_view tag, and removeItem drops
        // that item and redraws.
        if (v.getId() == R.id.forum_grid_item_delete) {
            removeItem((ForumPublishContentImgsItem) v.getTag(R.id.selected_view));
        }
    }

    /**
     * 启动上传
     */
    private void goupload(TaskInfoEntity taskInfo) {
        // Both the first upload and a retry start the service through this method, passing the
        // task entity as an extra.
        Intent intent = new Intent(this, UploadImgService.class);
        intent.putExtra("com.talsara.wodeshaoyang.INTNET_PARAM_DATA_TASKID", taskInfo);
        startService(intent);
    }

    /**
     * 提交任务
     */
    public final void pulishImgs(String id) {
        // Records the upload job before starting the service. It saves one task row with status 0
        // keyed by the record id, then one image row per local photo linked to that id.
        if (imgList == null || imgList.isEmpty())
            return;
        processDialog.showProgressView();
        // Setting taskId here is what lets uploadReceiver accept this job's broadcasts.
        taskId = id;
        TaskInfoEntity taskInfoEntity = new TaskInfoEntity();
        taskInfoEntity.setStarttime(System.currentTimeMillis());
        taskInfoEntity.setTaskId(id);
        taskInfoEntity.setTaskSubId(orderGoods.lineId);
        taskInfoEntity.setTaskInfo(commentText);
        taskInfoEntity.setStarttime(System.currentTimeMillis());
        taskInfoEntity.setUserId(loginBean.id);
        taskInfoEntity.setTasktype(TaskType.ORDER.getCode());
        taskInfoEntity.setTaskStatus(0);
        TaskInfoDB.getInstance(this).save(taskInfoEntity);
        for (Object o : imgList) {
            ForumPublishContentImgsItem item = (ForumPublishContentImgsItem) o;
            // Entries without a local path, such as the add slot, are not queued.
            if (TextTimeUtils.isEmptyOrNull(item.getLocalPic()))
                continue;
            UploadImgEntity uploadImgEntity = new UploadImgEntity();
            uploadImgEntity.setLocalPic(item.getLocalPic());
            uploadImgEntity.setLocalThumbPic(item.getLocalthbPic());
            uploadImgEntity.setServerPicUrl(item.getPic());
            uploadImgEntity.setServerThumbPicUrl(item.getThbpic());
            uploadImgEntity.setPh(item.getPh());
            uploadImgEntity.setPw(item.getPw());
            uploadImgEntity.setTime(System.currentTimeMillis());

            uploadImgEntity.setRecordeId(id);
            uploadImgEntity.setUploadStatus(0);
            uploadImgEntity.setRecordeType(TaskType.ORDER.getCode());//订单类型
            ImgUploadDB.getInstance(this).save(uploadImgEntity);
        }
        goupload(taskInfoEntity);
    }

    /***
     * 添加图片菜单
     */
    private void showAddPicPop() {
        // The menu is rebuilt on each call. Each item starts its action, which asks for a
        // permission first, and then dismisses the menu.
        addPicPopup = new BottomMenuDialog.Builder(this)
                .addItem(getResources().getString(R.string.dialog_item_photo_tag), new View.OnClickListener() {
                    public void onClick(View v) {

                        selectPhoto();
                        addPicPopup.dismiss();
                    }
                })
                .addItem(getResources().getString(R.string.dialog_item_take_photo_tag), new View.OnClickListener() {
                    public void onClick(View v) {
                        camera();
                        addPicPopup.dismiss();
                    }
                })
                .create();
        addPicPopup.show();
    }

    /***
     * 加载等待框
     */

    private void showCustomProcessDialog() {
        // Every call creates a new dialog and replaces the field; the retry path depends on this
        // after the previous dialog was dismissed.
        processDialog = new ProgressDialog2(this);
        processDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
        // Touching outside does not close the dialog during an upload.
        processDialog.setCanceledOnTouchOutside(false);
        processDialog.show();
    }

    /**
     * 关闭等待框
     */
    private void dismissCustomProcessDialog() {
        // The null and isShowing checks let every failure path call this, whether or not a dialog
        // was ever shown.
        if (processDialog != null && processDialog.isShowing()) {
            processDialog.dismiss();
        }
    }

    /**
     * 关闭软件盘
     */
    public final void closeKeyBoard() {
        try {
            InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
            // getCurrentFocus() returns null when
            // nothing has focus, and the resulting exception is caught and logged.
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            Logger.logError(e.toString());
        }
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while the upload dialog or the failure dialog is showing, so the chain
        // cannot be left halfway. Otherwise the screen finishes.
        if (processDialog != null && processDialog.isShowing()) {
            return;
        } else if (postFailureDialog != null && postFailureDialog.isShowing()) {
            return;
        }
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(uploadReceiver);
    }

    @Override
    public void LoadingFarlureClickCallBack() {
    }

    public final BroadcastReceiver uploadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK".equals(action)) {
                //上传任务回调
                UploadItem uploadItem = (UploadItem) intent.getSerializableExtra("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK_DATA");
                // Only broadcasts for this taskId with the ORDER task type are used. Status 2
                // finishes the screen, and status 3 shows the retry dialog.
                if (taskId != null && taskId.equals(uploadItem.getTaskId()) && TaskType.ORDER.getCode() == uploadItem.getType()) {
                    if (uploadItem.getStatus() == 2) {
                        postSuccess();
                    } else if (uploadItem.getStatus() == 3) {
                        postFailure(uploadItem);
                    }
                }
            } else if ("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_IMG".equals(action)) {
                //单个图片回调 记录单个进度
                UploadItem uploadItem = (UploadItem) intent.getSerializableExtra("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_IMG_DATA");
                if (taskId != null && taskId.equals(uploadItem.getTaskId()) && TaskType.ORDER.getCode() == uploadItem.getType()) {
                    // Status 1 updates the progress. The count shown is photos done out of the
                    // list size; for example, 4 photos with 1 left shows 3/4.
                    if (uploadItem.getStatus() == 1) {
                        int size = imgList.size();
                        processDialog.setProgress(uploadItem.getProcess());
                        processDialog.setMessage("正在上传图片" + (size - uploadItem.getLeftcount()) + "/" + size);
                        Logger.logDebugWithTag("test", "上传图片process=" + uploadItem.getProcess());
                    } else {
                        Logger.logDebugWithTag("test", "图片上传成功了" + uploadItem.getStatus() + "&" + uploadItem.getTasksubId());
                    }
                }
            }
        }
    };

    /***
     * 发表失败处理
     */
    private void postFailure(final UploadItem uploadItem) {
        dismissCustomProcessDialog();
        showPostFailureDialog(uploadItem);
    }

    /**
     * Closes any failure dialog already showing before opening a new one. Exit finishes the
     * screen.
     */
    private void showPostFailureDialog(final UploadItem uploadItem) {
        if (postFailureDialog != null && postFailureDialog.isShowing()) {
            postFailureDialog.dismiss();
        }
        postFailureDialog = DialogHelper.Dialogs.showPostErrorDialog(mContext, new VoidCallback() {
            @Override
            public void onCallBack() {
                //重试
                if (isNetwork()) {
                    // Retry works only when the network is available. It opens a fresh progress
                    // dialog and restarts the service with the task row reloaded by task id, user
                    // id and type.
                    postFailureDialog.dismiss();
                    showCustomProcessDialog();
                    processDialog.showProgressView();
                    TaskInfoEntity taskInfoEntity = TaskInfoDB.getInstance(EbussinessEvaluateSubmitActivity.this).queryObjByTaskId(uploadItem.getTaskId(), uploadItem.getUserId(), uploadItem.getType());
                    goupload(taskInfoEntity);
                }
            }
        }, new VoidCallback() {
            @Override
            public void onCallBack() {
                //退出
                postFailureDialog.dismiss();
                finish();
            }
        });
        postFailureDialog.setOnKeyListener(new Dialog.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                // Returning true for the back key consumes it, so back cannot close this dialog.
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
    }

    /**
     * 视频选择
     */
    public final void video() {
        // Video capture is gated by the camera permission. onNewIntent accepts a "video" extra,
        // such as the one launcherTop sends, and attaches it.
        PermissionUtils.requestCameraPermission(this, "录制视频需要您授权系统相机", new PermissionUtils.PermissionCallback() {
            @Override
            public void onSuccess() {
                GardenVideoSecretMainActivity.launcher(mActivity, 9);
            }

            @Override
            public void onFailed() {
            }
        });
    }

    /**
     * Entry point for reviewing an order line. The bean goes under the "detailId" key, and
     * orderType selects the submit helper.
     */
    public static void launchForOrder(Context context, EbOrderGoodsListBean detailId, int orderType) {
        Intent toActivity = new Intent(context, EbussinessEvaluateSubmitActivity.class);
        // NEW_TASK is added so the launch works from a non-activity context.
        toActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        toActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putSerializable("detailId", detailId);
        bundle.putInt("orderType", orderType);
        toActivity.putExtras(bundle);
        context.startActivity(toActivity);
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        // Reset clears the text, the video, the photos and the voice clip, and stops any playback.
        if (i == R.id.reset_btn_tv) {
            binding.commentEdit.setText("");
            removeVideo();
            imgList.clear();
            imgAdapter.notifyDataSetChanged();
            remoreVoice();
            binding.voiceView.stopPlaying();
        } else if (i == R.id.submit_btn_tv) {
            commit();
        } else if (i == R.id.camera_btn_iv) {
            showAddPicPop();
        } else if (i == R.id.video_btn_iv) {
            video();
        } else if (i == R.id.record_btn_iv) {
            voice();
        } else if (i == R.id.anonymous_layout) {
            // The whole row toggles the checkbox, so a tap anywhere on it flips the anonymous
            // flag.
            binding.anonymousCbx.setChecked(!(binding.anonymousCbx.isChecked()));
        }
    }

    public final void removeVideo() {
        binding.videoFrameLayout.setVisibility(View.GONE);
        videoItem = null;
    }

    /**
     * 录音
     */
    public final void voice() {
        // Below Android 13, the prompt also mentions storage as well as recording.
        PermissionUtils.requestAudioPermission(this, Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ? "语音需要您授权系统录音和存储权限" : "上传语音需要您授权系统录音权限", new PermissionUtils.PermissionCallback() {
            @Override
            public void onSuccess() {
                // Any earlier recorder dialog is dismissed first, so only one dialog is open at a
                // time.
                if (voiceRecordDialog != null) {
                    voiceRecordDialog.dismiss();
                    voiceRecordDialog = null;
                }
                // A finished recording shows the voice view and stores the path and duration that
                // submitCommentRecord and toUploadRecord use.
                voiceRecordDialog = new VoiceRecordDialog(mContext, new VoiceRecordDialog.VoiceRecordListener() {
                    @Override
                    public void onVoiceRecordComplete(String vPath, int timeOfSecond) {
                        binding.voiceLayout.setVisibility(View.VISIBLE);
                        binding.voiceView.setVoice(null, vPath, timeOfSecond, false);
                        voicePath = vPath;
                        voiceDuration = timeOfSecond;
                    }
                });
                voiceRecordDialog.show();
            }

            @Override
            public void onFailed() {

            }
        });
        // The clear button's listener is attached on every call, even if permission is refused.
        binding.clearVoiceIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remoreVoice();
            }
        });

    }

    /**
     * An empty path, rather than null, marks the clip as removed; both mean no voice upload.
     */
    public final void remoreVoice() {
        voiceDuration = 0;
        voicePath = "";
        binding.voiceLayout.setVisibility(View.GONE);
    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only a non-null "video" extra attaches a video; other new intents change nothing.
        if (intent != null) {
            EntityVideo video = (EntityVideo) intent.getSerializableExtra("video");
            if (video != null) {
                resultForVideo(video);
            }
        }
    }

    /**
     * Builds videoItem from the returned video and sizes the preview cell from the first frame's
     * dimensions.
     */
    public final void resultForVideo(EntityVideo video) {
        if (video != null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(video.getFirstImgPath(), options);
            videoItem = new ForumPublishContentImgsItem();
            videoItem.setLocalPic(video.getPath());
            videoItem.setLocalthbPic(video.getFirstImgPath());
            videoItem.setPw(options.outWidth);
            videoItem.setPh(options.outHeight);
            videoItem.setVtime(video.getDuration());
            videoItem.setFileType(1);

            int videoCellWidth;
            int videoCellHeight ;
            // A landscape frame uses the screen width minus 80 dp at 16:9. At 1080 px and 3 px per
            // dp, that gives 840 x 472.
            if (options.outWidth > options.outHeight) {//横向
                videoCellWidth = BaseApplication.ScreenWidth - NavigationBarUtils.dpToPx(mContext, 80.0F);
                videoCellHeight = videoCellWidth * 9 / 16;
            } else {
                // A portrait or square frame uses a third of the width minus 20 dp at 9:16. At
                // 1080 px, that gives 340 x 604.
                videoCellWidth = (BaseApplication.ScreenWidth - NavigationBarUtils.dpToPx(mContext, 20.0F)) / 3;
                videoCellHeight = videoCellWidth * 16 / 9;
            }

            binding.videoFrameLayout.getLayoutParams().width = videoCellWidth;
            binding.videoFrameLayout.getLayoutParams().height = videoCellHeight;
            binding.videoFrameLayout.setVisibility(View.VISIBLE);
            binding.itemView.forumGridItemDelete.setVisibility(View.VISIBLE);
            binding.itemView.forumGridItemVideo.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadImageAdaptive(binding.itemView.forumGridItemImg, video.getFirstImgPath());
            binding.itemView.forumGridItemImg.setIsgif(GifUtils.isGif(video.getPath()));
            binding.itemView.forumGridItemImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ForumVideoPayActivity.launcher(mContext, video.getPath(), video.getFirstImgPath(), video.getDuration());
                }
            });
            binding.itemView.forumGridItemDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    removeVideo();

                }
            });
        }
    }

    /**
     * The launch waits until LoginActivity reports a login, then sends the video to this screen
     * with CLEAR_TOP and NEW_TASK.
     */
    public static void launcherTop(Context context, EntityVideo video) {
        LoginActivity.loginWithListener(context, new LoginCallback() {
            @Override
            public void onLogin(LoginBean loginBean) {
                Intent toActivity = new Intent(context, EbussinessEvaluateSubmitActivity.class);
                toActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                toActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                toActivity.putExtra("video", video);
                context.startActivity(toActivity);
            }
        });
    }
}
