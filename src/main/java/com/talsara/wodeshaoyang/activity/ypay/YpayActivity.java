/*
 * Runs a four-step merchant onboarding form for bank-card settlement. It loads the merchant record
 * through YpayHelper, shows a panel for its status, and walks the user through the legal-person,
 * settlement and merchant sections to a completion view. Picked ID-card and bank-card photos go
 * from PictureSelector through an optional crop to ImageUploader, and the returned URL goes to
 * YpayHelper for recognition. Network replies arrive in dispatchNetResponse and fill the form.
 * Page state is shared between step, merchantInfo and the button captions, which the click
 * handlers compare as text, and EventBus events bring back bank choices.
 */
package com.talsara.wodeshaoyang.activity.ypay;

import com.luck.picture.lib.style.TitleBarStyle;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.luck.picture.lib.utils.DensityUtil;
import com.luck.picture.lib.utils.SandboxTransformUtils;

import com.luck.picture.lib.widget.MediumBoldTextView;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.WheelItem;
import com.talsara.wodeshaoyang.data.entity.PhotoItem;
import com.talsara.wodeshaoyang.data.helper.YpayHelper;
import com.talsara.wodeshaoyang.data.ypay.MerchantInfoItem;
import com.talsara.wodeshaoyang.data.ypay.YpayItem;
import com.talsara.wodeshaoyang.data.ypay.YpayPicItem;

import app.config.ServerIds;
import app.binding.YpayLayoutBinding;
import app.dialog.AlertDialogUtil;
import app.dialog.AreaSelectDialog3;
import app.dialog.BottomMenuDialog;
import app.event.InfoItem;
import app.image2.ImageLoader;
import app.picture.SelectorDialog;
import app.picture.SelectorEngines;
import app.strings.CommonToasts;
import app.strings.Messages;
import app.util2.TextTimeUtils;
import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.AppToast;
import util.ImageUploader;
import app.util.ToastHelper;
import app.util.UploadPaths;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import com.luck.picture.lib.engine.ImageEngine;

import com.luck.picture.lib.interfaces.OnQueryFilterListener;

/**
 * Implements ImageUploader.UploadCallback because uploadPicture registers this activity on the
 * shared uploader, so upload outcomes come back to the onUpload* methods below and continue the
 * recognition flow.
 */
public class YpayActivity extends BaseTitleBarActivity2 implements ImageUploader.UploadCallback {

    public YpayLayoutBinding binding;
    public boolean enabled = true;

    /**
     * frontPhotos and backPhotos hold at most one item, because every add in this class clears the
     * list first. A non-empty list makes a tap on the card image open the viewer instead of the
     * picker, and recognizePicture reads index 0 of the list.
     */
    public ArrayList<PhotoItem> frontPhotos = new ArrayList();
    public ArrayList<PhotoItem> backPhotos = new ArrayList();
    /**
     * Holds SelectMimeType.ofImage() and is passed to openGallery as the media type, not as a
     * count; the one-picture limit comes from model.setMaxSelectNum(1) in openPictureSelector.
     */
    public int maxSelectNum = com.luck.picture.lib.config.SelectMimeType.ofImage();
    public com.luck.picture.lib.style.PictureSelectorStyle selectorConfig;
    public ImageEngine styleProvider;
    public ArrayList<com.luck.picture.lib.entity.LocalMedia> selectedMedia; // 已选的图片
    public androidx.activity.result.ActivityResultLauncher<Intent> pictureLauncher; // 图片选择启动器
    public int pickTarget; // 当前正在选哪一类图片（正面/背面/银行卡），0=未选
    /**
     * sourceType and resultCode are not changed anywhere in this class; openPictureSelector passes
     * them unchanged to setRecyclerAnimationMode and setLanguage.
     */
    public int sourceType = -1;
    public boolean hasLoaded = false;
    public int resultCode = -2;

    public ImageLoader imageLoader = ImageLoader.getInstance();


    /**
     * Steps 1 to 3 match step1Ll, step2Ll and step3Ll; step 4 reuses step0Ll as the completion
     * panel. Only the nextTv, prevTv and draftSaveTv handlers change it.
     */
    public int step=1; //当前步骤 1 2 3 4
    /**
     * When a flag is true the matching ImageUrl already holds a server URL, so recognizePicture
     * sends that URL for recognition instead of uploading again; submitMerchantInfo also requires
     * both flags when not saving a draft.
     */
    public boolean frontUploaded=false;
    public boolean backUploaded=false;
    public String frontImageUrl="";
    public String backImageUrl="";
    /**
     * Holds the local file path between picking and uploading; onUploadSucced replaces it with the
     * server URL before bank-card recognition.
     */
    public String bankCardImageUrl="";
    /**
     * Stays empty until a bank is loaded, recognised or chosen; a full submit refuses to proceed
     * while it is empty.
     */
    public String bankCode="";

    /**
     * These three caches stay null until showAddressPicker first gets a non-empty province list.
     * After that the province list is reused on every later call.
     */
    public List<WheelItem> provinceWheelItems = null;
    public Map<String, List<WheelItem>> cityWheelMap = null;
    public Map<String, List<WheelItem>> districtWheelMap = null;

    /**
     * Null until the merchant record has loaded. Most click handlers return early while it is
     * null, which keeps the form inert during loading.
     */
    public MerchantInfoItem merchantInfo;

    @Override
    public void onUploadError(String msg) {
        // Closes the progress dialog that recognizePicture opened before uploading, so a failed
        // upload does not leave the page blocked.
        cancelProgressDialog();
        AppToast.showShort(mContext, CommonToasts.mineSelfUploadFail());
    }

    @Override
    public void onUploadFailed(int result) {
        cancelProgressDialog();
        AppToast.showShort(mContext, CommonToasts.mineSelfUploadFail());
    }

    /**
     * Only a result containing "upload" counts as success; anything else closes the dialog and
     * shows the failure toast. On success the URL goes to the slot named by pickTarget. For 1 or 2
     * the uploaded flag is set first, so the follow-up recognizePicture call takes its recognition
     * branch instead of uploading again. Example: front photo picked → upload → here with
     * pickTarget 1 → frontUploaded true → recognizePicture(1) → checkIdCardFront with the new URL.
     */
    @Override
    public void onUploadSucced(String result) {
        // 上传成功后，执行对应的操作
        if (result.contains("upload")){
            if (pickTarget == 1) {
                frontUploaded=true;
                frontImageUrl=result;
                recognizePicture(1);
            }
            else if (pickTarget == 2) {
                backUploaded=true;
                backImageUrl=result;
                recognizePicture(2);

            } else if (pickTarget==3) {
                bankCardImageUrl=result;
                // The bank card needs no uploaded flag, because recognizePicture(3) always
                // uploads; recognition starts right here with the server URL.
                YpayHelper.checkBankCard(this, result);
            }
        }
        else{
            cancelProgressDialog();
            AppToast.showShort(mContext, CommonToasts.mineSelfUploadFail());
        }
    }

    @Override
    public void onUploadProcess(int totalSize) {
    }

    @Override
    public void initUpload(int totalSize) {
    }

    /**
     * 注册图片选择结果回调
     */
    private androidx.activity.result.ActivityResultLauncher<Intent> registerPictureResultLauncher() {
        // Called from initData during initWidget, because AndroidX only allows
        // registerForActivityResult before the activity is started; a later registration would
        // throw.
        return registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(),
            new androidx.activity.result.ActivityResultCallback<androidx.activity.result.ActivityResult>() {
                @Override
                public void onActivityResult(androidx.activity.result.ActivityResult result) {
                // 图片选择回调入口
                int resultCode = result.getResultCode();
                // The local resultCode declared above shadows the field of the same name, so the
                // field passed to setLanguage is not touched by this callback.
                if (resultCode == RESULT_OK) {
                    // The list read from the result Intent replaces selectedMedia, and
                    // openPictureSelector clears that same list on the next open.
                    selectedMedia = com.luck.picture.lib.basic.PictureSelector.obtainSelectorList(result.getData());
                    handlePickedPhoto();
                } else if (resultCode == RESULT_CANCELED) {
                    Log.i("PictureSelectorTag", "onActivityResult PictureSelector Cancel");
                }
            }
        });
    }

    /**
     * 处理选中的图片
     */
    private void handlePickedPhoto() {
        // Only index 0 is read, which matches the one-item limit set in openPictureSelector;
        // pickTarget still holds the slot chosen before the selector opened.
        String selectedPath = selectedMedia.get(0).getAvailablePath();
        if (pickTarget == 1) {
            com.bumptech.glide.Glide.with(mContext)
                .load(selectedPath)
                .centerCrop()
                .placeholder(R.color.app_color_f6)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                .into(binding.idCardFontIv);
            PhotoItem photoItem = new PhotoItem();
            photoItem.setUrl(selectedPath);
            frontPhotos.clear();
            frontPhotos.add(photoItem);
            // Resetting the flag and URL makes the following recognizePicture(1) upload the new
            // local file; without it a previously stored server URL would be recognised in place
            // of the new photo.
            frontUploaded=false;
            frontImageUrl="";
            recognizePicture(1);
        } else if (pickTarget == 2) {
            com.bumptech.glide.Glide.with(mContext)
                .load(selectedPath)
                .centerCrop()
                .placeholder(R.color.app_color_f6)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                .into(binding.idCardBackIv);
            PhotoItem photoItem = new PhotoItem();
            photoItem.setUrl(selectedPath);
            backPhotos.clear();
            backPhotos.add(photoItem);
            // Same reset as for the front image, so the new back photo is uploaded before
            // checkOtherPic runs.
            backUploaded=false;
            backImageUrl="";
            recognizePicture(2);
        } else if (pickTarget==3) {
            // The bank card gets no preview and no PhotoItem; the local path is kept only so
            // recognizePicture(3) can upload it.
            bankCardImageUrl=selectedPath;
            recognizePicture(3);
        }
    }

    @Override
    public void initData() {
        // 图片选择结果回调
        pictureLauncher = registerPictureResultLauncher();
        // Both the launcher and this engine must exist before openPictureSelector runs, since it
        // hands them to the selector model.
        styleProvider = SelectorEngines.create();
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // initData runs before initView so the picture launcher is registered before any click
        // handler that can open the selector is attached.
        initData();
        initView();
    }
    @Override
    public void setRootView() {
        // Every view access in this class goes through binding, so it has to be inflated here
        // before initView runs.
        binding = YpayLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }
    public BottomMenuDialog idCardTypeDialog;
    public View.OnClickListener idCardTypeClickListener;
    private void initView() {
        setTitle("银行卡设置");
        // The page starts on step0Ll with the button bar hidden; refreshMerchantView or the error
        // branch of dispatchNetResponse decides what to show once data arrives.
        binding.buttonLl.setVisibility(View.GONE);
        binding.step0Ll.setVisibility(View.VISIBLE);
        binding.step1Ll.setVisibility(View.GONE);
        binding.step2Ll.setVisibility(View.GONE);
        binding.step3Ll.setVisibility(View.GONE);
        binding.rejectTv.setVisibility(View.GONE);
        binding.rejectLl.setVisibility(View.GONE);
        binding.idCardTypeTv.setOnClickListener(getIdCardTypeClickListener());
        // 证件照正面点击事件
        binding.idCardFontIv.setOnClickListener(new android.view.View.OnClickListener () {

            @Override
            public void onClick(android.view.View v) {
                // Until the record loads a tap does nothing. Once a photo exists a tap only opens
                // the viewer, so replacing the photo goes through toFrontPicLl instead.
                if(merchantInfo==null){
                    return;
                }
                if(frontPhotos.size()>0){
                    ActivityLauncher.showImages(mContext, frontPhotos, 0);
                }
                else{
                    pickTarget = 1;
                    openPictureSelector();
                }

            }
        });
        // 补充证件照正面点击事件
        binding.toFrontPicLl.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(android.view.View v) {
                // Always opens the picker, even when a photo exists, so this is the way to replace
                // the front image.
                pickTarget = 1;
                openPictureSelector();
            }
        });
        // 证件照背面点击事件
        binding.idCardBackIv.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(android.view.View v) {
                if(merchantInfo==null){
                    return;
                }
                if(backPhotos.size()>0){
                    ActivityLauncher.showImages(mContext, backPhotos, 0);
                }
                else{
                    pickTarget = 2;
                    openPictureSelector();
                }
            }
        });
        // 补充证件照背面点击事件
        binding.toBackPicLl.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(android.view.View v) {
                if(merchantInfo==null){
                    return;
                }
                pickTarget = 2;
                openPictureSelector();
            }
        });
        // 银行卡拍照识别点击事件
        binding.cardNoIv.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(android.view.View v) {
                // Bank-card capture is allowed only once data has loaded and only while status is
                // not 5, the status that refreshMerchantView treats as approved.
                if(merchantInfo!=null&&merchantInfo.getStatus()!=5){
                    pickTarget = 3;
                    openPictureSelector();
                }

            }
        });
        binding.draftSaveTv.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caption "查看入网资料" is set only for status 5. In that state the button opens a
                // read-only view of step 1: step is forced to 1, the replace-photo rows are
                // hidden, three fields are disabled and steps 2 to 4 are greyed. Any other caption
                // saves a draft.
                if(binding.draftSaveTv.getText().toString().equals("查看入网资料")) {
                    step = 1;
                    binding.nextTv.setText("下一步(结算信息)");
                    binding.draftSaveTv.setVisibility(View.GONE);
                    binding.step0Ll.setVisibility(View.GONE);
                    binding.step1Ll.setVisibility(View.VISIBLE);
                    binding.toFrontPicLl.setVisibility(View.GONE);
                    binding.toBackPicLl.setVisibility(View.GONE);
                    binding.cardNoEt.setEnabled(false);
                    binding.addressEt.setEnabled(false);
                    binding.mobileEt.setEnabled(false);
                    binding.step2Iv.setVisibility(View.GONE);
                    binding.step3Iv.setVisibility(View.GONE);
                    binding.step4Iv.setVisibility(View.GONE);
                    binding.step2V.setVisibility(View.VISIBLE);
                    binding.step3V.setVisibility(View.VISIBLE);
                    binding.step4V.setVisibility(View.VISIBLE);
                    binding.step2Tv.setTextColor(mContext.getResources().getColor(R.color.gray_97));
                    binding.step3Tv.setTextColor(mContext.getResources().getColor(R.color.gray_97));
                    binding.step4Tv.setTextColor(mContext.getResources().getColor(R.color.gray_97));
                    binding.step2LineRight.setBackground(mContext.getResources().getDrawable(R.drawable.step_line_gray));
                    binding.step3LineLeft.setBackground(mContext.getResources().getDrawable(R.drawable.step_line_gray));
                    binding.step3LineRight.setBackground(mContext.getResources().getDrawable(R.drawable.step_line_gray));
                    binding.step4LineLeft.setBackground(mContext.getResources().getDrawable(R.drawable.step_line_gray));
                    return;
                }
                // A draft save skips every input check in submitMerchantInfo.
                submitMerchantInfo(true);
            }
        });
        binding.nextTv.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                if(merchantInfo==null){
                    return;
                }
                // 拒绝后需要重新申请
                if(binding.nextTv.getText().toString().equals("重新申请")) {
                    // The caption "重新申请" appears only for a rejected record (status 2).
                    // refreshMerchantView has already filled the form, so restarting only swaps
                    // step0Ll for step1Ll, shows the draft button and greys steps 2 to 4. step is
                    // left as it is.
                    binding.draftSaveTv.setVisibility(View.VISIBLE);
                    binding.nextTv.setText("下一步(结算信息)");
                    binding.step0Ll.setVisibility(View.GONE);
                    binding.step1Ll.setVisibility(View.VISIBLE);
                    binding.step2Tv.setTextColor(mContext.getResources().getColor(R.color.gray_97));
                    binding.step2Iv.setVisibility(View.GONE);
                    binding.step2V.setVisibility(View.VISIBLE);
                    binding.step3V.setVisibility(View.VISIBLE);
                    binding.step4V.setVisibility(View.VISIBLE);
                    binding.step2LineRight.setBackground(mContext.getResources().getDrawable(R.drawable.step_line_gray));
                    binding.step3LineLeft.setBackground(mContext.getResources().getDrawable(R.drawable.step_line_gray));
                    binding.step3Tv.setTextColor(mContext.getResources().getColor(R.color.gray_97));
                    binding.step3Iv.setVisibility(View.GONE);
                    binding.step3LineRight.setBackground(mContext.getResources().getDrawable(R.drawable.step_line_gray));
                    binding.step4LineLeft.setBackground(mContext.getResources().getDrawable(R.drawable.step_line_gray));
                    return;
                }
                // 变更银行卡
                if(binding.nextTv.getText().toString().equals("变更银行卡")) {
                    // The extras carry the current card number, bank name, bank code and holder
                    // name from merchantInfo; this handler does not read any result back.
                    Intent intent = new Intent(mContext, YpayBankChangeActivity.class);
                    intent.putExtra("cardNo", merchantInfo.getCardNo());
                    intent.putExtra("bankName", merchantInfo.getCardBankName());
                    intent.putExtra("bankCode", merchantInfo.getCardBank());
                    intent.putExtra("name", merchantInfo.getName());
                    startActivity(intent);
                    return;
                }
                // 第一步
                if(step==1) {
                    // Moving from step 1 to 2 lights the step 2 indicator and both lines joining
                    // steps 2 and 3, and shows prevTv for the first time.
                    step = 2;
                    binding.step2Ll.setVisibility(View.VISIBLE);
                    binding.step1Ll.setVisibility(View.GONE);
                    binding.step2V.setVisibility(View.GONE);
                    binding.step2Tv.setTextColor(mContext.getResources().getColor(R.color.color_252623));
                    binding.step2Iv.setVisibility(View.VISIBLE);
                    binding.step2LineRight.setBackground(mContext.getResources().getDrawable(R.drawable.step_line));
                    binding.step3LineLeft.setBackground(mContext.getResources().getDrawable(R.drawable.step_line));
                    binding.prevTv.setVisibility(View.VISIBLE);
                    binding.nextTv.setText("下一步(商户信息)");
                    binding.prevTv.setText("上一步(商户法人)");
                }
                // 第二步
                else if(step==2) {
                    step = 3;
                    binding.step3Ll.setVisibility(View.VISIBLE);
                    binding.step2Ll.setVisibility(View.GONE);
                    binding.step3V.setVisibility(View.GONE);
                    binding.step3Tv.setTextColor(mContext.getResources().getColor(R.color.color_252623));
                    binding.step3Iv.setVisibility(View.VISIBLE);
                    binding.step3LineRight.setBackground(mContext.getResources().getDrawable(R.drawable.step_line));
                    binding.step4LineLeft.setBackground(mContext.getResources().getDrawable(R.drawable.step_line));
                    binding.nextTv.setText("下一步(入网完成)");
                    binding.prevTv.setText("上一步(商户信息)");
                }
                // 第三步：状态 0/2 时提交，审核通过（状态 5）才进入第四步
                else if(step==3) {
                    // Submitting is asynchronous, so for status 0 or 2 this click never moves to
                    // step 4. A successful reply sets status 1 and refreshMerchantView shows the
                    // waiting panel. Status 5 is reached only through the read-only view, where
                    // this click returns to the completion panel.
                    if (merchantInfo.getStatus() == 0 || merchantInfo.getStatus() == 2) {
                        submitMerchantInfo(false);
                    }
                    if(merchantInfo.getStatus() == 5) {
                        step = 4;
                        binding.step4Iv.setVisibility(View.VISIBLE);
                        binding.step4Tv.setTextColor(mContext.getResources().getColor(R.color.color_252623));
                        binding.step3Ll.setVisibility(View.GONE);
                        binding.step0Ll.setVisibility(View.VISIBLE);
                        binding.prevTv.setVisibility(View.GONE);
                        binding.draftSaveTv.setVisibility(View.VISIBLE);
                        binding.nextTv.setText("变更银行卡");
                        binding.draftSaveTv.setText("查看入网资料");
                        binding.step4Iv.setVisibility(View.VISIBLE);
                        binding.step4V.setVisibility(View.GONE);
                    }
                }
            }
        });
        binding.prevTv.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                if(merchantInfo==null){
                    return;
                }
                // prevTv has no branch for step 1 or 4, because refreshMerchantView and the step 4
                // transition hide it there. Going from 2 to 1 hides it again.
                if(step==3) {
                    step = 2;
                    binding.step2Ll.setVisibility(View.VISIBLE);
                    binding.step3Ll.setVisibility(View.GONE);
                    binding.step3V.setVisibility(View.VISIBLE);
                    binding.step3Tv.setTextColor(mContext.getResources().getColor(R.color.gray_97));
                    binding.step3Iv.setVisibility(View.GONE);
                    binding.step3LineRight.setBackground(mContext.getResources().getDrawable(R.drawable.step_line_gray));
                    binding.step4LineLeft.setBackground(mContext.getResources().getDrawable(R.drawable.step_line_gray));
                    binding.nextTv.setText("下一步(商户信息)");
                    binding.prevTv.setText("上一步(结算信息)");
                }
                else if(step==2) {
                    step=1;
                    binding.step1Ll.setVisibility(View.VISIBLE);
                    binding.step2Ll.setVisibility(View.GONE);
                    binding.step2V.setVisibility(View.VISIBLE);
                    binding.step2Tv.setTextColor(mContext.getResources().getColor(R.color.gray_97));
                    binding.step2Iv.setVisibility(View.GONE);
                    binding.step2LineRight.setBackground(mContext.getResources().getDrawable(R.drawable.step_line_gray));
                    binding.step3LineLeft.setBackground(mContext.getResources().getDrawable(R.drawable.step_line_gray));
                    binding.nextTv.setText("下一步(结算信息)");
                    binding.prevTv.setVisibility(View.GONE);

                }
            }
        });
        // 地址点击事件
        binding.areaTv.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                // Address selection is blocked for an approved record (status 5) and before the
                // record loads.
                if(merchantInfo!=null&&merchantInfo.getStatus()!=5){
                    showAddressPicker(merchantInfo.getProvinces());
                }

            }
        });
        // 开户银行点击事件
        binding.cardBankTv.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                if(merchantInfo!=null&&merchantInfo.getStatus()!=5){
                    // Nothing is read back from this activity here; this class only gets bank
                    // choices through onBankChosenEvent.
                    Intent intent = new Intent(mContext, YpayBankActivity.class);
                    startActivity(intent);
                }

            }
        });
        // The request is asynchronous and its reply comes through dispatchNetResponse. EventBus
        // registration follows, and onDestroy undoes it.
        getData();
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }
    // 获取数据
    private void getData() {
        // This dialog is closed in dispatchNetResponse, in the branch that handles the merchant
        // record.
        showProgressDialog("加载中...");
        YpayHelper.getYpayInfo(this);
    }
    // 打开图片选择器
    private void openPictureSelector() {
        // Camera and audio output go to the same cache folder as crop output, and
        // clearPictureCache empties that folder in onDestroy. GIF and WEBP are excluded from
        // cropping through setSkipCropMimeType.
        com.luck.picture.lib.basic.PictureSelectionModel model = com.luck.picture.lib.basic.PictureSelector.create(mContext).openGallery(maxSelectNum)
            .setSelectorUIStyle(selectorConfig)
            .setImageEngine(styleProvider)
            .setSandboxFileEngine(new CompressFileEngine())
            .setSelectLimitTipsListener(new SelectionLimitChecker())
            .setPermissionDescriptionListener(createPermissionExplainer())
            .setPermissionDeniedListener(createPermissionDeniedHandler())
            .isPageSyncAlbumCount(true)
            .setCustomLoadingListener(createLoadingDialogFactory())
            .setQueryFilterListener(new OnQueryFilterListener() {
                @Override
                public boolean onFilter(com.luck.picture.lib.entity.LocalMedia media) {
                    // Returns false for every item.
                    return false;
                }
            })
            .setSelectionMode(2)
            .setLanguage(resultCode)
            .setQuerySortOrder("")
            .setOutputCameraDir(getPictureCacheDir())
            .setOutputAudioDir(getPictureCacheDir())
            .isDisplayTimeAxis(true)
            .isPageStrategy(true)
            .isOriginalControl(false)
            .isDisplayCamera(true)
            .isOpenClickSound(false)
            .setSkipCropMimeType(com.luck.picture.lib.config.PictureMimeType.ofGIF(), com.luck.picture.lib.config.PictureMimeType.ofWEBP())
            .isFastSlidingSelect(true)
            .isWithSelectVideoImage(false)
            .isPreviewFullScreenMode(true)
            .isVideoPauseResumePlay(true)
            .isPreviewZoomEffect(true)
            .isPreviewImage(true)
            .isPreviewVideo(true)
            .isPreviewAudio(false)
            .setVideoPlayerEngine(null)
            .setSelectFilterListener(null)
            .isMaxSelectEnabledMask(true)
            .isDirectReturnSingle(false)
            .setRecyclerAnimationMode(sourceType)
            .isGif(false)
            .setCropEngine(createCropFileEngine());

        // Setting the limit to 1 after the chain is what limits the selector to one picture;
        // handlePickedPhoto relies on this and reads index 0 only.
        model.setMaxSelectNum(1);
        // 清空上一次选择的图片
        if(selectedMedia!=null){
            // The list from the last result is cleared, so the selector opens with nothing
            // preselected and the same photo can be picked again.
            selectedMedia.clear();
        }
        model.setSelectedData(selectedMedia);
        launchPictureSelector(model);
    }

    private void launchPictureSelector(com.luck.picture.lib.basic.PictureSelectionModel model) {
        // The result comes back to the callback registered in registerPictureResultLauncher, not
        // to onActivityResult.
        model.forResult(pictureLauncher);
    }

    /**
     * 创建权限申请时显示说明的处理器
     */
    private com.luck.picture.lib.interfaces.OnPermissionDescriptionListener createPermissionExplainer() {
        return new PermissionExplainer();
    }
    /**
     * 权限申请时在页面上添加/移除说明视图
     */
    public static class PermissionExplainer implements com.luck.picture.lib.interfaces.OnPermissionDescriptionListener {
        /**
         * Adds an explanation view while a permission is being requested and removes it when the
         * request UI closes. Both sides find the view through the shared tag "TAG_EXPLAIN_VIEW".
         */
        @Override
        public void onDismiss(Fragment host) {
            ViewGroup viewGroup = (ViewGroup) host.requireView();
            removeExplainView(viewGroup);
        }

        @Override
        public void onPermissionDescription(Fragment host, String[] permissions) {
            View rootView = host.requireView();
            // The view is added only when the fragment root is a ViewGroup, while onDismiss casts
            // the root without checking.
            if (rootView instanceof ViewGroup) {
                addPermissionExplainView(false, (ViewGroup) rootView, permissions);
            }
        }

    }

    /**
     * 创建权限被拒绝时的提示处理器
     */
    private com.luck.picture.lib.interfaces.OnPermissionDeniedListener createPermissionDeniedHandler() {
        return new PermissionDeniedHandler();
    }

    /**
     * 权限被拒绝后弹窗提示，引导去设置
     */
    public static class PermissionDeniedHandler implements com.luck.picture.lib.interfaces.OnPermissionDeniedListener {
        @Override
        public void onDenied(Fragment host, String[] permissions, int requestCode, com.luck.picture.lib.interfaces.OnCallbackListener<Boolean> call) {
            // Only the first requested permission picks the message: camera and record-audio get
            // their own text, and any other permission, including an empty match, keeps the
            // storage text.
            String content = "缺少存储权限\n访问您设备上的照片、媒体内容和文件";
            if (TextUtils.equals(permissions[0], com.luck.picture.lib.permissions.PermissionConfig.CAMERA[0])) {
                content = "缺少相机权限\n可能会导致不能使用摄像头功能";
            } else if (TextUtils.equals(permissions[0], Manifest.permission.RECORD_AUDIO)) {
                content = "缺少录音权限\n访问您设备上的音频、媒体内容和文件";
            }
            com.luck.picture.lib.dialog.RemindDialog dialog = com.luck.picture.lib.dialog.RemindDialog.buildDialog(host.getContext(), content);
            dialog.setButtonText("去设置");
            dialog.setButtonTextColor(Color.parseColor("#FF7D7DFF"));
            dialog.setContentTextColor(Color.parseColor("#FF333333"));
            dialog.setOnDialogClickListener(new com.luck.picture.lib.dialog.RemindDialog.OnDialogClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the system settings through PermissionUtil with the original
                    // requestCode, then closes the dialog.
                    com.luck.picture.lib.permissions.PermissionUtil.goIntentSetting(host, requestCode);
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    // *****************************************  权限说明视图 *****************************************

    /**
     * 在页面上添加权限使用说明视图
     */
    private static void addPermissionExplainView(boolean isRequestExternalStorageMgr, ViewGroup container, String[] permissions) {
        // Padding is 10dp on the sides and 15dp top and bottom, converted to pixels for the
        // container's display density.
        int padding = DensityUtil.dip2px(container.getContext(), 10);
        int explainVerticalPadding = DensityUtil.dip2px(container.getContext(), 15);
        MediumBoldTextView explainView = new MediumBoldTextView(container.getContext());
        explainView.setTag("TAG_EXPLAIN_VIEW");
        explainView.setTextSize(14);
        explainView.setTextColor(Color.parseColor("#333333"));
        explainView.setPadding(padding, explainVerticalPadding, padding, explainVerticalPadding);

        String explainText;
        String textColorHighLight;
        if (TextUtils.equals(permissions[0], com.luck.picture.lib.permissions.PermissionConfig.CAMERA[0])) {
            explainText = "相机权限使用说明\n用户app用于拍照/录视频";
            textColorHighLight = "相机权限使用说明";
        } else if (TextUtils.equals(permissions[0], Manifest.permission.RECORD_AUDIO)) {
            // The only call in this class passes false for isRequestExternalStorageMgr. So
            // record-audio gets the recording text, and the layout below is always the
            // ConstraintLayout one placed under R.id.title_bar.
            if (isRequestExternalStorageMgr) {
                explainText = "麦克风权限使用说明\n用户app用于录视频时采集声音";
                textColorHighLight = "麦克风权限使用说明";
            } else {
                explainText = "录音权限使用说明\n用户app用于采集声音";
                textColorHighLight = "录音权限使用说明";
            }
        } else {
            explainText = "存储权限使用说明\n用户app写入/下载/保存/读取/修改/删除图片、视频、文件等信息";
            textColorHighLight = "存储权限使用说明";
        }

        // The heading is the first line of explainText. Its length bounds the size and colour
        // spans, so only the heading gets 16dp text. Example: "相机权限使用说明" has 8 characters, so both
        // spans cover indices 0 to 8 and the second line keeps the 14sp set above.
        int explainTextHighLightWidth = textColorHighLight.length();
        SpannableStringBuilder spannableString = new SpannableStringBuilder(explainText);
        AbsoluteSizeSpan absSpan1 = new AbsoluteSizeSpan(DensityUtil.dip2px(container.getContext(), 16));
        spannableString.setSpan(absSpan1, 0, explainTextHighLightWidth, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan wordColor = new ForegroundColorSpan(0xFF333333);
        spannableString.setSpan(wordColor, 0, explainTextHighLightWidth, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        explainView.setText(spannableString);

        explainView.setBackground(androidx.core.content.ContextCompat.getDrawable(container.getContext(), R.drawable.ps_demo_permission_desc_bg));
        if (isRequestExternalStorageMgr) {
            RelativeLayout.LayoutParams explainViewLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            explainViewLayoutParams.topMargin = DensityUtil.getStatusBarHeight(container.getContext());
            explainViewLayoutParams.leftMargin = padding;
            explainViewLayoutParams.rightMargin = padding;
            container.addView(explainView, explainViewLayoutParams);
        } else {
            ConstraintLayout.LayoutParams explainViewLayoutParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            explainViewLayoutParams.topToBottom = R.id.title_bar;
            explainViewLayoutParams.leftToLeft = 0;
            explainViewLayoutParams.leftMargin = padding;
            explainViewLayoutParams.rightMargin = padding;
            container.addView(explainView, explainViewLayoutParams);
        }
    }

    private static void removeExplainView(ViewGroup container) {
        // Finds the view by the tag set in addPermissionExplainView; changing either tag string
        // would leave the explanation on screen.
        container.removeView(container.findViewWithTag("TAG_EXPLAIN_VIEW"));
    }

    /**
     * 创建自定义 Loading 加载框
     */
    private com.luck.picture.lib.interfaces.OnCustomLoadingListener createLoadingDialogFactory() {
        return new com.luck.picture.lib.interfaces.OnCustomLoadingListener() {
            @Override
            public Dialog create(Context context) {
                // PictureSelector uses this SelectorDialog as its loading indicator in place of
                // its own.
                return new SelectorDialog(context);
            }
        };
    }

    /**
     * 处理选中文件路径并回调结果
     */
    public static class CompressFileEngine implements com.luck.picture.lib.engine.UriToFileTransformEngine {

        @Override
        public void onUriToFileAsyncTransform(Context context, String source, String mineType, com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener call) {
            // Despite the class name, nothing is compressed here. The source is copied into the
            // app sandbox through SandboxTransformUtils, and the (source, sandbox path) pair goes
            // to the callback. With a null callback nothing happens.
            if (call != null) {
                call.onCallback(source, SandboxTransformUtils.copyPathToSandbox(context, source, mineType));
            }
        }
    }

    public final CropFileEngine createCropFileEngine() {
        // A new engine is returned on each call. CropFileEngine is an inner class because it needs
        // buildCropOptions and getPictureCacheDir from this activity.
        return new CropFileEngine();
    }

    /**
     * 裁剪引擎，使用 uCrop 裁剪
     */
    public class CropFileEngine implements com.luck.picture.lib.engine.CropFileEngine {
        @Override
        public void onStartCrop(Fragment fragment, Uri srcUri, Uri destinationUri, ArrayList<String> dataSource, int requestCode) {
            // Options come from buildCropOptions on every crop, so a change to selectorConfig
            // shows up on the next crop. The uCrop object is built from the source, the
            // destination and dataSource.
            com.yalantis.ucrop.a_2.a_3 options = buildCropOptions();
            com.yalantis.ucrop.a_2 uCrop = com.yalantis.ucrop.a_2.i(srcUri
                , destinationUri
                , dataSource);
            uCrop.l(options);
            // The xg.c_2 implementation below gives the crop screen its image loading through
            // Glide.
            uCrop.j(new xg.c_2() {
                /**
                 * 加载裁剪页的预览图
                 */
                @Override
                public void a(Context mContext, String path, ImageView imageView) {
                    // Loading is skipped when ActivityCompatHelper.assertValidRequest returns
                    // false for the context; otherwise the path is loaded at a fixed 180×180
                    // override.
                    if (!com.luck.picture.lib.utils.ActivityCompatHelper.assertValidRequest(mContext)) return;
                    com.bumptech.glide.Glide.with(mContext)
                        .load(path)
                        .override(180, 180)
                        .into(imageView);
                }

                /**
                 * 按指定宽高加载图片并回调 Bitmap
                 */
                @Override
                public void b(Context context, Uri url, int maxWidth, int maxHeight, final xg.c_2.a_2 call) {
                    // Decodes the URI as a bitmap limited to maxWidth × maxHeight and passes it to
                    // call.a when ready, or null when the load is cleared; a null callback is
                    // ignored in both cases.
                    com.bumptech.glide.Glide.with(context).asBitmap().load(url).override(maxWidth, maxHeight)
                        .into(new com.bumptech.glide.request.target.CustomTarget<Bitmap>() {
                            @Override
                            public void onLoadCleared(Drawable placeholder) {
                                if (call != null) {
                                    call.a(null);
                                }
                            }

                            @Override
                            public void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                                if (call != null) {
                                    call.a(resource);
                                }
                            }
                        });
                }
            });
            // Started from the fragment's host activity with the fragment and the requestCode the
            // selector supplied.
            uCrop.k(fragment.requireActivity(), fragment, requestCode);
        }
    }

    /**
     * 选择数量不足时的提示
     */
    public static class SelectionLimitChecker implements com.luck.picture.lib.interfaces.OnSelectLimitTipsListener {
        @Override
        public boolean onSelectLimitTips(Context context, com.luck.picture.lib.entity.LocalMedia media, com.luck.picture.lib.config.SelectorConfig config, int action) {
            // Actions 5, 7 and 12 each toast the matching minimum count from config (images,
            // videos, audio) and return true; any other action returns false.
            if (action == 5) {
                com.luck.picture.lib.utils.ToastUtils.showToast(context, "图片最少不能低于" + config.minSelectNum + "张");
                return true;
            }
            if (action == 7) {
                com.luck.picture.lib.utils.ToastUtils.showToast(context, "视频最少不能低于" + config.minVideoSelectNum + "个");
                return true;
            }
            if (action == 12) {
                com.luck.picture.lib.utils.ToastUtils.showToast(context, "音频最少不能低于" + config.minAudioSelectNum + "个");
                return true;
            }
            return false;
        }
    }

    /**
     * 配置裁剪参数
     */
    private com.yalantis.ucrop.a_2.a_3 buildCropOptions() {
        com.yalantis.ucrop.a_2.a_3 options = new com.yalantis.ucrop.a_2.a_3();

        options.i(false);
        options.k(true);
        options.l(true);
        options.f(false);
        options.h(false);
        options.q(8.56F, 5.4F);
        options.r(1024, 1024);
        // 裁剪结果存放目录
        options.g(getPictureCacheDir());
        options.b(true);
        options.m(com.luck.picture.lib.config.PictureMimeType.ofGIF() , com.luck.picture.lib.config.PictureMimeType.ofWEBP() );
        options.d(true);
        options.e(false);
        options.j(100);

        // 有全局样式时使用其颜色，否则使用默认颜色
        if (selectorConfig != null && selectorConfig.getSelectMainStyle().getStatusBarColor() != 0) {
            // A configured style with a non-zero status bar colour supplies the dark status bar
            // flag and colours; otherwise the fixed grey and white below are used.
            com.luck.picture.lib.style.SelectMainStyle cropStyle = selectorConfig.getSelectMainStyle();
            boolean styleFlag = cropStyle.isDarkStatusBarBlack();
            int styleColor = cropStyle.getStatusBarColor();
            options.c(styleFlag);
            // A color rejected by StyleUtils.checkStyleValidity falls back to grey.
            if (com.luck.picture.lib.utils.StyleUtils.checkStyleValidity(styleColor)) {
                options.n(styleColor);
                options.o(styleColor);
            } else {
                options.n(androidx.core.content.ContextCompat.getColor(this, R.color.ps_color_grey));
                options.o(androidx.core.content.ContextCompat.getColor(this, R.color.ps_color_grey));
            }
            TitleBarStyle titleBarStyle = selectorConfig.getTitleBarStyle();
            if (com.luck.picture.lib.utils.StyleUtils.checkStyleValidity(titleBarStyle.getTitleTextColor())) {
                options.p(titleBarStyle.getTitleTextColor());
            } else {
                options.p(androidx.core.content.ContextCompat.getColor(this, R.color.ps_color_white));
            }
        } else {
            options.n(androidx.core.content.ContextCompat.getColor(this, R.color.ps_color_grey));
            options.o(androidx.core.content.ContextCompat.getColor(this, R.color.ps_color_grey));
            options.p(androidx.core.content.ContextCompat.getColor(this, R.color.ps_color_white));
        }

        return options;
    }

    /**
     * 获取图片缓存目录
     */
    private String getPictureCacheDir() {
        // Returns the folder path with a trailing separator, such as <external files
        // dir>/shopYPayPic/, and creates the folder on first use. It is shared by camera, audio
        // and crop output.
        String sign = "shopYPayPic";

        File externalStorageDir = getExternalFilesDir("");
        File downloadDir = new File(externalStorageDir.getAbsolutePath(), sign);

        // 目录不存在则创建
        if (!downloadDir.exists()) {
            downloadDir.mkdirs();
        }
        return downloadDir.getAbsolutePath()+ File.separator;
    }

    /**
     * 删除图片缓存目录中的文件
     */
    private void clearPictureCache() {
        String sign = "shopYPayPic";

        File externalStorageDir = getExternalFilesDir("");
        File downloadDir = new File(externalStorageDir.getAbsolutePath(), sign);

        // Deletes only the files directly inside the folder; the folder itself and any subfolders
        // it contains stay in place.
        if (downloadDir.exists()) {
            File[] files = downloadDir.listFiles();
            for (File file : files) {
                file.delete();
            }
        }
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    public void dispatchNetResponse(String statusCode, int requestCode, String desc, Object data) {
        // The base class handles the response first. Then each case closes the progress dialog,
        // and only the status string "500" takes the success path.
        super.dispatchNetResponse(statusCode, requestCode, desc, data);
        switch (requestCode) {
            case 1245186:
                cancelProgressDialog();
                if (statusCode.equals("500")) {
                    // The payload is cast to MerchantInfoItem and drives refreshMerchantView. The
                    // onboarding notice appears only for status 0.
                    merchantInfo = (MerchantInfoItem) data;
                    refreshMerchantView();
                    if (merchantInfo.getStatus() == 0) {
                        showEntryNotice();

                    }

                }else{
                    // On failure only step0Ll is shown, with the payload's text or a fallback
                    // message, and the button bar stays hidden, which leaves the page with no way
                    // forward.
                    binding.step0Ll.setVisibility(View.VISIBLE);
                    binding.step1Ll.setVisibility(View.GONE);
                    binding.step2Ll.setVisibility(View.GONE);
                    binding.step3Ll.setVisibility(View.GONE);
                    if (data != null) {
                        binding.msgTv.setText(data.toString());
                    }else{
                        binding.msgTv.setText("获取入网信息失败");
                    }

                }
                break;
            case 1245189:
                cancelProgressDialog();
                if (statusCode.equals("500")) {
                    YpayPicItem ypayPicItem = (YpayPicItem) data;
                    // Fills the card number and bank name from the recognised payload and stores
                    // its code as bankCode, which satisfies the bank check in submitMerchantInfo.
                    binding.cardNoEt.setText(ypayPicItem.no);
                    binding.cardBankTv.setText(ypayPicItem.name);
                    bankCode=ypayPicItem.code;
                    binding.cardBankTv.setTextColor(mContext.getResources().getColor(R.color.color_252623));
                } else {
                    ToastHelper.showShort(AppHelper.parseJsonMessage(YpayActivity.this, Messages.loadDataFailed(), desc));

                }
                break;
            case 1245188:
                cancelProgressDialog();
                if (statusCode.equals("500")) {
                    YpayPicItem ypayPicItem = (YpayPicItem) data;
                    // The recognised name and ID number overwrite the fields; editFlag 1 keeps
                    // them editable, and any other value locks them.
                    binding.nameEt.setText(ypayPicItem.name);
                    binding.numberEt.setText(ypayPicItem.no);
                    // 为1可编辑
                    if(ypayPicItem.editFlag==1){
                        binding.nameEt.setEnabled(true);
                        binding.numberEt.setEnabled(true);
                    }else{
                        binding.nameEt.setEnabled(false);
                        binding.numberEt.setEnabled(false);
                    }

                } else {
                    ToastHelper.showShort(AppHelper.parseJsonMessage(YpayActivity.this, Messages.loadDataFailed(), desc));
                }
                break;
            case 1245190:
                cancelProgressDialog();
                // Success needs no UI change here; only a failure shows a toast.
                if (statusCode.equals("500")) {

                } else {
                    ToastHelper.showShort(AppHelper.parseJsonMessage(YpayActivity.this, Messages.loadDataFailed(), desc));
                }
                break;
            case 1245191:
                cancelProgressDialog();
                if (statusCode.equals("500")) {
                    // 提交成功后进入待审核状态
                    merchantInfo.setStatus(1);

                    // With status now 1, refreshMerchantView switches to the waiting panel and
                    // hides the button bar.
                    refreshMerchantView();
                } else {
                    ToastHelper.showShort(AppHelper.parseJsonMessage(YpayActivity.this, Messages.loadDataFailed(), desc));
                }
                break;
            case 1245192:
                cancelProgressDialog();
                if (statusCode.equals("500")) {
                    ToastHelper.showShort("缓存成功");
                } else {
                    ToastHelper.showShort(AppHelper.parseJsonMessage(YpayActivity.this, Messages.loadDataFailed(), desc));
                }
                break;
        }
    }
    // 刷新商户信息界面
    private void refreshMerchantView() {
        // The status-specific blocks run in order. Statuses 0, 2 and 5 first fill the form and
        // show step 1, then the status 2 and 5 blocks replace that with step0Ll. So a rejected or
        // approved record keeps a prefilled form behind its message, and moving the blocks would
        // change what appears.
        if(merchantInfo==null){
            return;
        }
        if (merchantInfo.getStatus() == 0
            ||merchantInfo.getStatus() == 2
            ||merchantInfo.getStatus() == 5){
            binding.step0Ll.setVisibility(View.GONE);
            binding.step1Ll.setVisibility(View.VISIBLE);
            binding.step2Ll.setVisibility(View.GONE);
            binding.step3Ll.setVisibility(View.GONE);
            binding.buttonLl.setVisibility(View.VISIBLE);
            binding.prevTv.setVisibility(View.GONE);
            binding.nextTv.setVisibility(View.VISIBLE);
            binding.draftSaveTv.setVisibility(View.VISIBLE);
            // 证件正面照
            if(TextTimeUtils.isEmptyOrNull(merchantInfo.getIdcardFront())){
                binding.idCardFontIv.setImageDrawable(mContext.getDrawable(R.mipmap.id_card_front));
            }else{
                // A stored server photo counts as already uploaded, so a full submit passes the
                // photo check and recognition would use this URL without uploading again.
                frontUploaded=true;
                frontImageUrl=merchantInfo.getIdcardFront();
                PhotoItem photoItem = new PhotoItem();
                photoItem.setUrl(frontImageUrl);
                frontPhotos.clear();
                frontPhotos.add(photoItem);
                imageLoader.loadImageWithPlaceholders(mContext, binding.idCardFontIv, mContext.getDrawable(R.mipmap.id_card_front)
                    , mContext.getDrawable(R.mipmap.id_card_front), merchantInfo.getIdcardFront());
            }
            // 证件背面照
            if(TextTimeUtils.isEmptyOrNull(merchantInfo.getIdcardBack())){
                binding.idCardBackIv.setImageDrawable(mContext.getDrawable(R.mipmap.id_card_back));
            }else{
                backUploaded=true;
                backImageUrl=merchantInfo.getIdcardBack();
                PhotoItem photoItem = new PhotoItem();
                photoItem.setUrl(backImageUrl);
                backPhotos.clear();
                backPhotos.add(photoItem);
                imageLoader.loadImageWithPlaceholders(mContext, binding.idCardBackIv, mContext.getDrawable(R.mipmap.id_card_back)
                    , mContext.getDrawable(R.mipmap.id_card_back), merchantInfo.getIdcardBack());
            }
            binding.nameEt.setText(TextTimeUtils.isEmptyOrNull(merchantInfo.getName())?"": merchantInfo.getName());
            binding.numberEt.setText(TextTimeUtils.isEmptyOrNull(merchantInfo.getIdcardNo())?"": merchantInfo.getIdcardNo());
            binding.cardNoEt.setText(TextTimeUtils.isEmptyOrNull(merchantInfo.getCardNo())?"": merchantInfo.getCardNo());
            if(TextTimeUtils.isEmptyOrNull(merchantInfo.getCardBankName())){
                binding.cardBankTv.setText("请选择开户银行或拍照识别");
                binding.cardBankTv.setTextColor(mContext.getResources().getColor(R.color.gray_97));
            }else{
                binding.cardBankTv.setText(merchantInfo.getCardBankName());
                binding.cardBankTv.setTextColor(mContext.getResources().getColor(R.color.color_252623));
            }
            if(!TextTimeUtils.isEmptyOrNull(merchantInfo.getCardBank())){
                bankCode=merchantInfo.getCardBank();
            }
            // Province 0 is treated as unset, both here for the placeholder and in
            // submitMerchantInfo's address check.
            if(merchantInfo.getProvince()==0){
                binding.areaTv.setText("请选择省市区/县");
                binding.areaTv.setTextColor(mContext.getResources().getColor(R.color.gray_97));
            }else{
                binding.areaTv.setText(merchantInfo.getProvinceName()+merchantInfo.getCityName()+merchantInfo.getDistrictName());
                binding.areaTv.setTextColor(mContext.getResources().getColor(R.color.color_252623));
            }
            binding.addressEt.setText(TextTimeUtils.isEmptyOrNull(merchantInfo.getAddress())?"": merchantInfo.getAddress());
            binding.mobileEt.setText(TextTimeUtils.isEmptyOrNull(merchantInfo.getMobile())?"": merchantInfo.getMobile());
        }
        // 等待审核
        if(merchantInfo.getStatus() == 1) {
            // The waiting panel (status 1) does not fill the form and hides the buttons, so the
            // user cannot open or change the data.
            binding.step0Ll.setVisibility(View.VISIBLE);
            binding.msgTv.setVisibility(View.VISIBLE);
            binding.msgIv.setVisibility(View.VISIBLE);
            binding.msgTv.setText("您已经完成入网申请，请耐心等待审核结果");
            binding.step1Ll.setVisibility(View.GONE);
            binding.step2Ll.setVisibility(View.GONE);
            binding.step3Ll.setVisibility(View.GONE);
            binding.buttonLl.setVisibility(View.GONE);
            binding.rejectLl.setVisibility(View.GONE);
            binding.rejectTv.setVisibility(View.GONE);
        }
        // 拒绝 重新申请
        if(merchantInfo.getStatus() == 2) {
            // Shows the reviewer's opinion and turns nextTv into "重新申请", which the nextTv handler
            // uses as a caption check to reopen the prefilled form.
            binding.step0Ll.setVisibility(View.VISIBLE);
            binding.step1Ll.setVisibility(View.GONE);
            binding.step2Ll.setVisibility(View.GONE);
            binding.step3Ll.setVisibility(View.GONE);
            binding.rejectLl.setVisibility(View.VISIBLE);
            binding.rejectTv.setVisibility(View.VISIBLE);
            binding.rejectTv.setText(merchantInfo.getAuditOpinion());
            binding.msgTv.setVisibility(View.GONE);
            binding.msgIv.setVisibility(View.GONE);
            binding.step2V.setVisibility(View.GONE);
            binding.step3V.setVisibility(View.GONE);
            binding.draftSaveTv.setVisibility(View.GONE);
            binding.nextTv.setText("重新申请");
        }
        if(merchantInfo.getStatus() == 1
            || merchantInfo.getStatus() == 2) {
            // Steps 2 and 3 and their connecting lines are lit for a submitted or rejected record.
            binding.step2Tv.setTextColor(mContext.getResources().getColor(R.color.color_252623));
            binding.step2Iv.setVisibility(View.VISIBLE);
            binding.step2LineRight.setBackground(mContext.getResources().getDrawable(R.drawable.step_line));
            binding.step3LineLeft.setBackground(mContext.getResources().getDrawable(R.drawable.step_line));
            binding.step3Tv.setTextColor(mContext.getResources().getColor(R.color.color_252623));
            binding.step3Iv.setVisibility(View.VISIBLE);
            binding.step3LineRight.setBackground(mContext.getResources().getDrawable(R.drawable.step_line));
            binding.step4LineLeft.setBackground(mContext.getResources().getDrawable(R.drawable.step_line));
        }
        if(merchantInfo.getStatus() == 5) {
            // The approved panel (status 5) lights every step and sets the two captions that the
            // draftSaveTv and nextTv handlers check for.
            binding.step0Ll.setVisibility(View.VISIBLE);
            binding.step1Ll.setVisibility(View.GONE);
            binding.step2Ll.setVisibility(View.GONE);
            binding.step3Ll.setVisibility(View.GONE);
            binding.msgIv.setVisibility(View.VISIBLE);
            binding.msgIv.setImageDrawable(mContext.getDrawable(R.mipmap.ok));
            binding.msgTv.setText("恭喜您入网已通过！");
            binding.buttonLl.setVisibility(View.VISIBLE);
            binding.draftSaveTv.setVisibility(View.VISIBLE);
            binding.nextTv.setVisibility(View.VISIBLE);
            binding.draftSaveTv.setText("查看入网资料");
            binding.nextTv.setText("变更银行卡");
            binding.prevTv.setVisibility(View.GONE);
            binding.step2Iv.setVisibility(View.VISIBLE);
            binding.step3Iv.setVisibility(View.VISIBLE);
            binding.step4Iv.setVisibility(View.VISIBLE);
            binding.step2V.setVisibility(View.GONE);
            binding.step3V.setVisibility(View.GONE);
            binding.step4V.setVisibility(View.GONE);

            binding.step2Tv.setTextColor(mContext.getColor(R.color.color_252623));
            binding.step3Tv.setTextColor(mContext.getColor(R.color.color_252623));
            binding.step4Tv.setTextColor(mContext.getColor(R.color.color_252623));
            binding.step2LineRight.setBackground(mContext.getDrawable(R.drawable.step_line));
            binding.step3LineLeft.setBackground(mContext.getDrawable(R.drawable.step_line));
            binding.step3LineRight.setBackground(mContext.getDrawable(R.drawable.step_line));
            binding.step4LineLeft.setBackground(mContext.getDrawable(R.drawable.step_line));
            // The title's right-hand button is set only for an approved record and opens
            // YpayRecordActivity.
            setRightTxt("打款记录");
            setmOnRightClickListener(new TitleRightClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, YpayRecordActivity.class);
                    startActivity(intent);
                }
            });


        }

    }



    /**
     * Type 1 and 2 require a photo in frontPhotos or backPhotos, since index 0 is read. A slot
     * whose flag is false is uploaded first, and onUploadSucced calls back here with the flag set,
     * so the same type goes through twice: upload, then recognition. Type 3 always uploads, and
     * its recognition starts from onUploadSucced.
     */
    public final void recognizePicture(int type) {
        boolean isRecognize=false;
        String isRecognizePic="";
        String progressDegreeText="";
        if (type == 1) {
            isRecognize=frontUploaded;
            isRecognizePic=frontPhotos.get(0).getUrl();
            progressDegreeText="证件正在识别中...";
        }else if (type == 2) {
            isRecognize=backUploaded;
            isRecognizePic=backPhotos.get(0).getUrl();
            progressDegreeText="证件正在上传中...";
        }else if (type==3)   {
            isRecognize=false;
            isRecognizePic=bankCardImageUrl;
            progressDegreeText="银行卡正在识别中...";
        }
        showProgressDialog(progressDegreeText);
        // 已上传则直接识别，否则先上传
        if (isRecognize) {
            if(type==1){
                if(TextTimeUtils.isEmptyOrNull(merchantInfo.getIdcardType())){
                    // When no ID type has been chosen, the first entry of getIdcardTypes() is
                    // stored as the default before recognition; this needs that list to be
                    // non-empty.
                    merchantInfo.setIdcardType(merchantInfo.getIdcardTypes().get(0).id);
                }
                // 图片正面识别
                YpayHelper.checkIdCardFront(this, frontImageUrl,merchantInfo.getIdcardType());
            }
            else if(type==2){
                // 其他图片识别
                YpayHelper.checkOtherPic(this, backImageUrl, "5");
            }
        } else {
            uploadPicture(isRecognizePic);
        }
    }
    // 上传图片
    private void uploadPicture(String imgPath) {
        // The uploader is a shared instance, so the callback is set again on each upload;
        // onDestroy sets it back to null.
        ImageUploader imageUploader = ImageUploader.getInstance();
        imageUploader.setCallback(this);
        Map<String, String> params = new HashMap<String, String>();
        params.put("account_id", String.valueOf(ServerIds.appIdA));
        params.put("fr", "com_pic");
        params.put("check", "nocheck");
        String uploadUrl = UploadPaths.getUploadUrl();
        imageUploader.uploadWithCompress(imgPath, "Filedata", uploadUrl, params);
    }
    // 入网提示弹窗
    public final void showEntryNotice(){
        String content = "1.入网时请先准备好本人身份证以及本人银行卡；\n2.入网成功后，每日营业款将在结算后第二天自动打款到预留银行卡；\n3.您的入网信息将加密后进行传输到支付公司进行验证，请放心使用。";
        // Shown once per successful load while status is 0; the dialog gets no click listener.
        AlertDialogUtil.showAlert(mContext, "入网提示", "确定",content,
            null);

    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onBankChosenEvent(InfoItem event){
        // Runs on the main thread. Both event ids ignore an event with an empty title. In these
        // events the title is the bank code, the subtitle the bank name and, for a card change,
        // the description the card number.
        if (event == null) {
            return;
        }
        // 开户银行选择结果
        if (event.getId() == 1052688) {
            if (TextTimeUtils.isEmptyOrNull(event.getTitle())) {
                return;
            }
            bankCode=event.getTitle();
            binding.cardBankTv.setText(event.getSubtitle());
            binding.cardBankTv.setTextColor(mContext.getResources().getColor(R.color.color_252623));
        }
        // 银行卡变更
        else if (event.getId() == 1052704) {
            if (TextTimeUtils.isEmptyOrNull(event.getTitle())) {
                return;
            }
            // A card change updates merchantInfo as well as the fields, so a later refresh or
            // read-only view shows the new card.
            merchantInfo.setCardBank(event.getTitle());
            merchantInfo.setCardBankName(event.getSubtitle());
            merchantInfo.setCardNo(event.getDescription());
            binding.cardBankTv.setText(event.getSubtitle());
            binding.cardNoEt.setText(event.getDescription());
            bankCode=event.getTitle();
            ToastHelper.showShort("银行卡变更成功");
        }

    }


    /**
     * The listener is built once and cached in idCardTypeClickListener. Each click still rebuilds
     * the menu from the current getIdcardTypes(), so a reloaded list appears on the next tap.
     */
    public final View.OnClickListener getIdCardTypeClickListener() {
        if(idCardTypeClickListener!=null){
            return idCardTypeClickListener;
        }
        idCardTypeClickListener = new android.view.View.OnClickListener() {

            @Override
            public void onClick(android.view.View view) {
                if(merchantInfo==null||merchantInfo.getStatus()==5){
                    return;
                }
                BottomMenuDialog.Builder builder = new BottomMenuDialog.Builder(mContext);
                for (YpayItem par : merchantInfo.getIdcardTypes()) {
                    builder.addItem(par.name, new android.view.View.OnClickListener() {


                        @Override
                        public void onClick(android.view.View v) {
                            // idCardTypeDialog is read when a menu item is clicked, after the
                            // assignment below has run, so it refers to the dialog that is
                            // showing.
                            merchantInfo.setIdcardType(par.id);
                            binding.idCardTypeTv.setText(par.name);
                            idCardTypeDialog.dismiss();
                        }

                    });

                }
                idCardTypeDialog = builder.create();
                idCardTypeDialog.show();
            }
        };
        return idCardTypeClickListener;
    }
    /**
     * 提交商户信息
     * @param isDraft 为 true 时不校验输入
     */
    public final void submitMerchantInfo(boolean isDraft){
        // Checks stop at the first failure with its own toast, in this order: both photos
        // uploaded, name, ID number, card number, bankCode, province, street address, phone. A
        // draft skips all of them and may send empty fields.
        if(!isDraft){
            if(!frontUploaded){
                ToastHelper.showShort("请设置证件照正面图片");
                return;
            }
            if(!backUploaded){
                ToastHelper.showShort("请设置证件照背面图片");
                return;
            }
            // 输入姓名
            if(TextTimeUtils.isEmptyOrNull(binding.nameEt.getText().toString())){
                ToastHelper.showShort("请输入姓名");
                return;
            }
            // 输入证件号码
            if(TextTimeUtils.isEmptyOrNull(binding.numberEt.getText().toString())){
                ToastHelper.showShort("请输入证件号码");
                return;
            }
            // 输入银行账户号码
            if(TextTimeUtils.isEmptyOrNull(binding.cardNoEt.getText().toString())){
                ToastHelper.showShort("请输入银行账户号码");
                return;
            }
            // 选择开户总行
            if(TextTimeUtils.isEmptyOrNull(bankCode)){
                ToastHelper.showShort("请选择开户总行");
                return;
            }
            // 选择经营地址
            if(merchantInfo.getProvince()==0){
                ToastHelper.showShort("请选择经营地址");
                return;
            }
            // 输入详细地址
            if(TextTimeUtils.isEmptyOrNull(binding.addressEt.getText().toString())){
                ToastHelper.showShort("请输入详细地址");
                return;
            }
            // 输入联系电话
            if(TextTimeUtils.isEmptyOrNull(binding.mobileEt.getText().toString())){
                ToastHelper.showShort("请输入联系电话");
                return;
            }
        }
        showProgressDialog();
        // The reply arrives in dispatchNetResponse. The card type is always sent as "DEBIT_CARD",
        // and province, city and district come from merchantInfo, as set by the address picker or
        // the loaded record.
        YpayHelper.save(this, isDraft, binding.nameEt.getText().toString(), merchantInfo.getIdcardType(), binding.numberEt.getText().toString(),binding.mobileEt.getText().toString()
            ,"DEBIT_CARD",binding.cardNoEt.getText().toString(),bankCode,binding.addressEt.getText().toString(),merchantInfo.getProvince(),merchantInfo.getCity(),merchantInfo.getDistrict()
        );

    }
    /**
     * 地址点选
     */
    public final void showAddressPicker(List<YpayItem> addresses) {
        // The province list is built only once; with a null or empty list and no cache the dialog
        // gets null province items. The city and district maps start empty here.
        if(addresses!=null&&!addresses.isEmpty()&&provinceWheelItems == null){
            cityWheelMap = new HashMap<String, List<WheelItem>>();
            districtWheelMap = new HashMap<String, List<WheelItem>>();
            provinceWheelItems = new ArrayList<WheelItem>();
            for (YpayItem addressItem : addresses) {
                WheelItem item1 = new WheelItem();
                item1.setId(addressItem.id);
                item1.setValue(addressItem.name);
                provinceWheelItems.add(item1);
            }
        }
        AreaSelectDialog3 dialog3 = new AreaSelectDialog3(mContext, new AreaSelectDialog3.AreaSelectListener() {

            @Override
            public void onAreaSelected(WheelItem province, WheelItem city, WheelItem district) {
                // A pick without a district (a city with none) or its id is ignored, so province,
                // city and district are always stored together.
                if (district == null || TextTimeUtils.isEmptyOrNull(district.getId())) {
                    return;
                }
                merchantInfo.setProvinceName(province.getValue());
                // Ids are parsed with Integer.parseInt, so a non-numeric id throws
                // NumberFormatException and nothing after it is stored.
                merchantInfo.setProvince(Integer.parseInt(province.getId()));
                merchantInfo.setCityName(city.getValue());
                merchantInfo.setCity(Integer.parseInt(city.getId()));
                merchantInfo.setDistrictName(district.getValue());
                merchantInfo.setDistrict(Integer.parseInt(district.getId()));
                binding.areaTv.setText(merchantInfo.getProvinceName()+merchantInfo.getCityName()+merchantInfo.getDistrictName());
                binding.areaTv.setTextColor(mContext.getResources().getColor(R.color.color_252623));
            }
        }
            ,provinceWheelItems , cityWheelMap, districtWheelMap, R.layout.item_wheel_address, R.id.tv_wheel_address, merchantInfo.getProvince(), merchantInfo.getCity(),merchantInfo.getDistrict());
        // The dialog opens on the stored province, city and district ids, which are 0 for a record
        // with no address.
        dialog3.show();
    }
    @Override
    public void onDestroy() {
        // 清理图片缓存
        clearPictureCache();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        ImageUploader.getInstance().setCallback(null);
        super.onDestroy();
    }
}
