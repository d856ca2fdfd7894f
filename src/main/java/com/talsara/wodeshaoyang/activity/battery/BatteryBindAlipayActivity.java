/*
 * Lets the user bind a withdrawal account, either an Alipay account or a bank card depending on
 * the withdraw_type extra, after confirming an SMS code sent to the logged-in user's mobile.
 * onClick checks the inputs and sends the code or bind request through the request helpers.
 * dispatchNetResponse handles the replies for the code, card recognition and bind; on a successful
 * bind it posts a BatteryEvent and closes the screen. For bank cards the bank can come from an
 * InfoItem posted on EventBus, or from a photo that PictureSelector picks and crops into a cache
 * folder, ImageUploader uploads, and YpayHelper's recognition reply fills in. The activity
 * registers on EventBus in initWidget, and in onDestroy it unregisters, stops the countdown and
 * empties the cache folder.
 */
package com.talsara.wodeshaoyang.activity.battery;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.luck.picture.lib.widget.MediumBoldTextView;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.ypay.YpayBankActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.helper.BatteryRequestHelper;
import com.talsara.wodeshaoyang.data.helper.UserRemoteRequestHelper;
import com.talsara.wodeshaoyang.data.helper.YpayHelper;
import com.talsara.wodeshaoyang.data.ypay.YpayPicItem;

import app.binding.BatteryBindAlipayBinding;
import app.config.ServerIds;
import app.event.BatteryEvent;
import app.event.InfoItem;
import app.map.MessageUtils;
import app.picture.SelectorDialog;
import app.picture.SelectorEngines;
import app.strings.CommonToasts;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.DrawableFactory;
import app.util.ImageUploader;
import app.util.PhoneUtils;
import app.util.StringFormatter;
import app.util.UploadPaths;
import app.util.ViewStyles;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own click listener for the clear icons, the get-code button and submit. It is also
 * the ImageUploader listener, so upload callbacks for the card photo come back here.
 */
public class BatteryBindAlipayActivity extends BaseTitleBarActivity2 implements View.OnClickListener, ImageUploader.UploadListener {

    public BatteryBindAlipayBinding binding;
    public com.luck.picture.lib.engine.ImageEngine pictureConfig;
    public com.luck.picture.lib.style.PictureSelectorStyle selectorConfig;
    /**
     * Despite its name, its only use is as the argument to setLanguage when the selector is built.
     */
    public int pendingRequestCode = -2;
    /**
     * Raw list of LocalMedia from the last RESULT_OK pick and null before any pick.
     * recognizeSelectedPicture reads only element 0.
     */
    public ArrayList selectedPictures;
    /**
     * Holds the image type from SelectMimeType.ofImage() and is passed to openGallery. The
     * selection limit itself is set separately by setMaxSelectNum(1).
     */
    public int maxSelectCount = com.luck.picture.lib.config.SelectMimeType.ofImage();

    /**
     * These four values are read from the inputs at submit time and reused by the bind success
     * branch to fill the posted BatteryEvent.
     */
    public String alipayAccount;
    public String alipayName;
    public String bankCardNumber;
    public String accountHolder;
    public LoginBean loginBean;
    /**
     * A single instance lives for the whole screen. It is restarted on each successful code send
     * and cancelled in onDestroy.
     */
    public ValidateCodeTimer countDownTimer;
    public String verifyCode;
    /**
     * Forwarded unchanged to both bind requests. This class does not branch on it.
     */
    public int bindType;
    /**
     * Picks the Alipay layout, tips, validation and request when it is 1; any other value takes
     * the bank-card path everywhere.
     */
    public int withdrawType; // 1：支付宝，其他：银行卡

    /**
     * Only passed to setRecyclerAnimationMode when the selector is built.
     */
    public int selectedIndex = -1;
    /**
     * First holds the local path of the picked image. After a successful upload it holds the
     * string the uploader returned.
     */
    public String selectedImagePath = "";
    /**
     * Set either by an InfoItem event or by card recognition, whichever arrives last. The bank
     * submit refuses to proceed while bankCode is empty.
     */
    public String bankName, bankCode;

    @Override
    public void initData() {
        super.initData();
        // The launching intent must carry extras, because getExtras() is dereferenced directly. A
        // missing key falls back to 1, which selects the Alipay path.
        this.bindType = getIntent().getExtras().getInt("bind_type", 1 /* 默认值 */);
        withdrawType = getIntent().getExtras().getInt("withdraw_type", 1 /* 默认值 */);
        loginBean = BaseApplication.getInstance().getLoginBean();
        // 60,000 ms in total with a tick every 1,000 ms, so the button shows a seconds countdown
        // for one minute.
        countDownTimer = new ValidateCodeTimer(60 * 1000, 1000);
        // Registering here, rather than when the picker opens, follows the AndroidX rule that
        // result launchers be registered before the activity is started.
        this.pickLauncher = this.registerPictureResult();
        this.pictureConfig = SelectorEngines.create();
    }

    @Override
    public void setRootView() {
        binding = BatteryBindAlipayBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle(withdrawType == 1 ? "绑定支付宝" : "绑定银行卡");
        ViewStyles.applyRoundedBackground(binding.btnTv);

        // Builds a white background with all four corners rounded to 4dp, converted to pixels, for
        // the input block.
        int color = mContext.getColor(R.color.white);
        float radius = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 4f);
        GradientDrawable gradientDrawable = DrawableFactory.createRoundDrawable(color, 0, color, 0, 0, radius, radius, radius, radius);
        binding.editLayout.setBackground(gradientDrawable);

        binding.accountDelIv.setOnClickListener(this);
        binding.nameDelIv.setOnClickListener(this);
        binding.bankHostDelIv.setOnClickListener(this);
        binding.verificationDelIv.setOnClickListener(this);

        binding.verificationGetTv.setOnClickListener(this);
        binding.btnTv.setOnClickListener(this);

        // Shows only one of the two input groups and sets the matching tips. Which fields onClick
        // later reads follows the same flag.
        if (withdrawType == 1) {
            binding.alipayLayout.setVisibility(View.VISIBLE);
            binding.bankLayout.setVisibility(View.GONE);

            binding.tipsTv.setText("提示：\n" +
                    "1.请填写正确的支付宝账号和姓名。\n" +
                    "2.您输入的支付宝账号必须开启了允许通过邮箱/手机号向我转账/收款。\n" +
                    "开启方式：打开支付宝，点击底部菜单\"我的\"，\"设置\"，\"用户保护中心\"，\"常用隐私设置\"。");
        } else {
            binding.alipayLayout.setVisibility(View.GONE);
            binding.bankLayout.setVisibility(View.VISIBLE);
            binding.tipsTv.setText("提示：\n" +
                    "1.请填写正确的开户银行，银行卡号和姓名。\n" +
                    "2.仅支持借记卡，不支持信用卡。");
        }


        // Each of the four watchers does the same thing: the clear icon is visible only while the
        // trimmed text is non-empty. For example, "   " hides it.
        binding.accountEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextTimeUtils.isEmptyOrNull(s.toString().trim())) {
                    binding.accountDelIv.setVisibility(View.GONE);
                } else {
                    binding.accountDelIv.setVisibility(View.VISIBLE);
                }
            }
        });

        binding.nameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextTimeUtils.isEmptyOrNull(s.toString().trim())) {
                    binding.nameDelIv.setVisibility(View.GONE);
                } else {
                    binding.nameDelIv.setVisibility(View.VISIBLE);
                }
            }
        });

        binding.bankHostEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextTimeUtils.isEmptyOrNull(s.toString().trim())) {
                    binding.bankHostDelIv.setVisibility(View.GONE);
                } else {
                    binding.bankHostDelIv.setVisibility(View.VISIBLE);
                }
            }
        });

        binding.verificationEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextTimeUtils.isEmptyOrNull(s.toString().trim())) {
                    binding.verificationDelIv.setVisibility(View.GONE);
                } else {
                    binding.verificationDelIv.setVisibility(View.VISIBLE);
                }
            }
        });

        // Only opens the bank list. The chosen bank comes back through onBankChosenEvent when an
        // InfoItem is posted on EventBus.
        binding.bankNameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, YpayBankActivity.class);
                startActivity(intent);
            }
        });
        // Tapping the card icon starts the photo route: pick, crop, upload, then recognition.
        binding.cardNoIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPictureSelector();
            }
        });


        // Must stay paired with the unregister in onDestroy, otherwise EventBus keeps a reference
        // to the finished activity.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.account_del_iv) {
            binding.accountEt.setText("");
        } else if (vId == R.id.name_del_iv) {
            binding.nameEt.setText("");
        } else if (vId == R.id.bank_host_del_iv) {
            binding.bankHostEt.setText("");
        } else if (vId == R.id.verification_del_iv) {
            binding.verificationEt.setText("");
        } else if (vId == R.id.verification_get_tv) {
            // The code is requested only when a login with a non-empty mobile exists. Otherwise
            // the tap does nothing and shows no message.
            if (loginBean != null && !TextTimeUtils.isEmptyOrNull(loginBean.mobile)) {
                sendValidateCode(loginBean.mobile);
            }
        } else if (vId == R.id.btn_tv) {
            // Reads and trims the inputs into fields first, so the success handler can reuse
            // exactly what was sent.
            if (withdrawType == 1) {
                alipayAccount = binding.accountEt.getText().toString().trim();
                alipayName = binding.nameEt.getText().toString().trim();
                verifyCode = binding.verificationEt.getText().toString().trim();

                // Checks run in order and stop at the first empty value with a toast: account,
                // then name, then code.
                if (TextTimeUtils.isEmptyOrNull(alipayAccount)) {
                    MessageUtils.showToastText(mContext, "请输入支付宝账号");
                    return;
                }
                if (TextTimeUtils.isEmptyOrNull(alipayName)) {
                    MessageUtils.showToastText(mContext, "请输入支付宝姓名");
                    return;
                }
                if (TextTimeUtils.isEmptyOrNull(verifyCode)) {
                    MessageUtils.showToastText(mContext, "请输入验证码");
                    return;
                }
                // Without a usable login mobile the request is skipped silently and no progress
                // dialog is shown.
                if (loginBean != null && !TextTimeUtils.isEmptyOrNull(loginBean.mobile)) {
                    showProgressDialog();
                    BatteryRequestHelper.bindAplipay(this, loginBean.id, 1, loginBean.mobile, alipayAccount, alipayName, verifyCode, bindType);
                }
            } else {
                bankCardNumber = binding.cardNoEt.getText().toString().trim();
                accountHolder = binding.bankHostEt.getText().toString().trim();
                verifyCode = binding.verificationEt.getText().toString().trim();

                // The bank code is checked first. Typing a card number does not set it; only
                // choosing a bank or a recognition result does.
                if (TextTimeUtils.isEmptyOrNull(bankCode)) {
                    MessageUtils.showToastText(mContext, "请选择开户行");
                    return;
                }
                if (TextTimeUtils.isEmptyOrNull(bankCardNumber)) {
                    MessageUtils.showToastText(mContext, "请输入银行卡号");
                    return;
                }
                if (TextTimeUtils.isEmptyOrNull(accountHolder)) {
                    MessageUtils.showToastText(mContext, "请输入开户人姓名");
                    return;
                }
                if (TextTimeUtils.isEmptyOrNull(verifyCode)) {
                    MessageUtils.showToastText(mContext, "请输入验证码");
                    return;
                }
                // Same silent skip as the Alipay branch. The progress dialog is opened just before
                // the request and closed when the reply is dispatched.
                if (loginBean != null && !TextTimeUtils.isEmptyOrNull(loginBean.mobile)) {
                    showProgressDialog();
                    BatteryRequestHelper.bindBank(this, loginBean.id, 1, loginBean.mobile, bankCode, bankCardNumber, accountHolder, verifyCode, bindType);
                }
            }
        }
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    public void dispatchNetResponse(String resultCode, int cmdId, String msg, Object data) {
        super.dispatchNetResponse(resultCode, cmdId, msg, data);
        // Closes the progress dialog for every reply, whatever its cmdId, before any branch runs.
        cancelProgressDialog();

        switch (cmdId) {
            // 发送验证码
            case 1283: {
                // "500" is treated as success on this screen, and "-1" gets the network-error
                // toast. Any other code shows the message carried in data, or a generic failure.
                if (resultCode.equals("500")) {
                    // The countdown starts only on a successful send, so a failed send leaves the
                    // get-code button clickable.
                    countDownTimer.start();
                    // The masked number line is filled only the first time it becomes visible;
                    // later resends leave it as it is.
                    if (binding.numTv.getVisibility() != View.VISIBLE) {
                        binding.numTv.setVisibility(View.VISIBLE);
                        binding.numTv.setText(mContext.getString(R.string.binding_phone_str, PhoneUtils.maskPhone(loginBean.mobile)));
                    }
                    AppToast.showShort(mContext, CommonToasts.sendSuccess());
                } else {
                    if ("-1".equals(resultCode)) {
                        AppToast.showShort(mActivity, Messages.networkError());
                    } else {
                        AppHelper.showToastOrFallback(this, Messages.operationFailed(), data);
                    }
                }
            }
            break;
            // 银行卡识别
            case 1245189:
                cancelProgressDialog();
                if (resultCode.equals("500")) {
                    // On success data must be a YpayPicItem. Its number, name and code overwrite
                    // whatever bank was chosen before, so the last recognition wins.
                    YpayPicItem item = (YpayPicItem) data;
                    binding.cardNoEt.setText(item.no);
                    binding.bankNameTv.setText(item.name);
                    bankCode = item.code;
                    bankName = item.name;
                } else {
                    // Unlike the other two branches, a "-1" code here also goes to the generic
                    // failure path.
                    AppHelper.showToastOrFallback(this, Messages.operationFailed(), data);
                }
                break;
            // 绑定
            case 598021: {
                if (resultCode.equals("500")) {
                    AppToast.showShort(mContext, "绑定成功");

                    // The event carries the values captured at submit time, and finish() follows,
                    // so the caller sees the new account only through this event.
                    if (withdrawType == 1) {
                        org.greenrobot.eventbus.EventBus.getDefault().post(new BatteryEvent(4, alipayAccount, alipayName));
                    } else {
                        org.greenrobot.eventbus.EventBus.getDefault().post(new BatteryEvent(9, bankCode, bankName, bankCardNumber, accountHolder));
                    }

                    finish();
                } else {
                    if ("-1".equals(resultCode)) {
                        AppToast.showShort(mActivity, Messages.networkError());
                    } else {
                        AppHelper.showToastOrFallback(this, Messages.operationFailed(), data);
                    }
                }
            }
            break;
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onBankChosenEvent(InfoItem infoItem) {
        // Only InfoItems with id 1052688 are handled. An empty title is ignored so a blank event
        // cannot clear an already chosen bank.
        if (infoItem == null) {
            return;
        }
        if (infoItem.getId() == 1052688) {
            if (TextTimeUtils.isEmptyOrNull(infoItem.getTitle())) {
                return;
            }
            // The item's title becomes the bank code sent to the server, while the subtitle is
            // both the stored and the displayed bank name.
            bankCode = infoItem.getTitle();
            bankName = infoItem.getSubtitle();
            binding.bankNameTv.setText(infoItem.getSubtitle());
        }
    }

    private void sendValidateCode(String mobile) {
        // The dialog opened here is closed by dispatchNetResponse when the reply arrives.
        showProgressDialog();
        UserRemoteRequestHelper.getValidateCode(this, mobile, 6);
    }

    /**
     * It is an inner, non-static class because its callbacks read the activity's binding and
     * context.
     */
    public class ValidateCodeTimer extends CountDownTimer {
        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public ValidateCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The null checks let a tick that arrives while the screen is being torn down do
            // nothing.
            if (binding != null && binding.verificationGetTv != null) {
                binding.verificationGetTv.setClickable(false);
                // Shows whole seconds left by integer division. For example, 45,500 ms becomes 45.
                String str = StringFormatter.getFormattedString(mContext, R.string.forget_pwd_send_code_relay, millisUntilFinished / 1000);
                binding.verificationGetTv.setText(str);
            }
        }

        @Override
        public void onFinish() {
            if (binding != null && binding.verificationGetTv != null) {
                // Re-enables the button and shows the resend text once the minute is up.
                binding.verificationGetTv.setClickable(true);
                binding.verificationGetTv.setText(getString(R.string.forget_pwd_get_validate_resend_str));
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops further onTick calls after the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);

        // Removes the photos and crops left in the cache folder by this screen.
        deleteCachedPictures();
    }


    /**
     * Set in initData. launchSelector hands it to the selector, and results come back to the
     * callback built in registerPictureResult.
     */
    public ActivityResultLauncher<Intent> pickLauncher;

    /**
     * 注册 PictureSelector 的结果回调。
     */
    public final ActivityResultLauncher<Intent> registerPictureResult() {
        return registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                int resultCode = result.getResultCode();
                // On RESULT_OK the returned list replaces
                // selectedPictures before recognition starts.
                if (resultCode == RESULT_OK) {
                    // Replaces the previous list with the selector's result and immediately starts
                    // upload and recognition of its first item.
                    selectedPictures = com.luck.picture.lib.basic.PictureSelector.obtainSelectorList(result.getData());
                    recognizeSelectedPicture();
                } else if (resultCode == RESULT_CANCELED) {
                    // A cancelled pick only logs. The previous bank data and path stay unchanged.
                    Log.i("MLKit", "onActivityResult PictureSelector Cancel");
                }
            }
        });
    }

    /**
     * 打开 PictureSelector。
     */
    private void openPictureSelector() {
        // Also creates the cache folder if needed, so camera, audio and crop output always have a
        // place to go.
        String dirPath = getCacheDirPath();

        // Key settings in this chain: the query filter keeps all media, and camera and audio
        // output go to the cache folder. GIF and WebP skip cropping, and the crop engine is this
        // class's CropStarter.
        com.luck.picture.lib.basic.PictureSelectionModel pictureSelectorBuilder = com.luck.picture.lib.basic.PictureSelector.create(mContext).openGallery(maxSelectCount).setSelectorUIStyle(selectorConfig).setImageEngine(pictureConfig).setSandboxFileEngine(new ResultDispatcher()).setSelectLimitTipsListener(new MinCountChecker()).setPermissionDescriptionListener(createPermissionExplainer()).setPermissionDeniedListener(createPermissionRationale()).isPageSyncAlbumCount(true).setCustomLoadingListener(createLoadingDialog()).setQueryFilterListener(new com.luck.picture.lib.interfaces.OnQueryFilterListener() {
            @Override
            public boolean onFilter(com.luck.picture.lib.entity.LocalMedia media) {
                // Returning false here excludes nothing from the gallery list.
                return false;
            }
        }).setSelectionMode(2).setLanguage(pendingRequestCode).setQuerySortOrder("")
                .setOutputCameraDir(dirPath)
                .setOutputAudioDir(dirPath).isDisplayTimeAxis(true).isPageStrategy(true).isOriginalControl(false).isDisplayCamera(true).isOpenClickSound(false).setSkipCropMimeType(com.luck.picture.lib.config.PictureMimeType.ofGIF(), com.luck.picture.lib.config.PictureMimeType.ofWEBP()).isFastSlidingSelect(true).isWithSelectVideoImage(false).isPreviewFullScreenMode(true).isVideoPauseResumePlay(true).isPreviewZoomEffect(true).isPreviewImage(true).isPreviewVideo(true).isPreviewAudio(false).setVideoPlayerEngine(null).setSelectFilterListener(null).isMaxSelectEnabledMask(true).isDirectReturnSingle(false).setRecyclerAnimationMode(selectedIndex).isGif(false)
                // 自定义裁剪实现
                .setCropEngine(createCropStarter());

        // Exactly one image is allowed. The old list is cleared so the selector opens with nothing
        // preselected.
        pictureSelectorBuilder.setMaxSelectNum(1);
        if (selectedPictures != null) {
            selectedPictures.clear();
        }
        pictureSelectorBuilder.setSelectedData(selectedPictures);
        launchSelector(pictureSelectorBuilder);
    }

    /**
     * 启动选择器。
     *
     * @param pictureSelectorBuilder 选择器构造器。
     */
    public final void launchSelector(com.luck.picture.lib.basic.PictureSelectionModel pictureSelectorBuilder) {
        // The selector's result returns through pickLauncher, not through onActivityResult.
        pictureSelectorBuilder.forResult(pickLauncher);
    }

    /**
     * 转换选中资源的路径
     */
    public static class ResultDispatcher implements com.luck.picture.lib.engine.UriToFileTransformEngine {
        @Override
        public void onUriToFileAsyncTransform(Context context, String availablePath, String mimeType, com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener callback) {
            if (callback != null) {
                // Copies the picked file into the app sandbox and reports the pair (original path,
                // sandbox path) to the selector. Nothing happens when no callback is given.
                String path = com.luck.picture.lib.utils.SandboxTransformUtils.copyPathToSandbox(context, availablePath, mimeType);
                callback.onCallback(availablePath, path);
            }
        }
    }

    /**
     * 权限申请说明
     */
    public static class PermissionRationale implements com.luck.picture.lib.interfaces.OnPermissionDeniedListener {
        @Override
        public void onDenied(Fragment fragment, String[] permissionArray, int requestCode, com.luck.picture.lib.interfaces.OnCallbackListener<Boolean> resultCallback) {
            String content;
            // The message is chosen by the first requested permission only: camera, then audio
            // recording, with storage for anything else. permissionArray must therefore be
            // non-empty.
            if (TextUtils.equals(permissionArray[0], com.luck.picture.lib.permissions.PermissionConfig.CAMERA[0])) {
                content = "缺少相机权限\n可能会导致不能使用摄像头功能";
            } else if (TextUtils.equals(permissionArray[0], Manifest.permission.RECORD_AUDIO)) {
                content = "缺少录音权限\n访问您设备上的音频、媒体内容和文件";
            } else {
                content = "缺少存储权限\n访问您设备上的照片、媒体内容和文件";
            }
            final com.luck.picture.lib.dialog.RemindDialog dialog = com.luck.picture.lib.dialog.RemindDialog.buildDialog(fragment.getContext(), content);
            dialog.setButtonText("去设置");
            dialog.setButtonTextColor(0xFF7D7DFF);
            dialog.setContentTextColor(0xFF333333);
            dialog.setOnDialogClickListener(new com.luck.picture.lib.dialog.RemindDialog.OnDialogClickListener() {
                @Override
                public void onClick(View v) {
                    // The button opens the system settings page for this request code and closes
                    // the dialog.
                    com.luck.picture.lib.permissions.PermissionUtil.goIntentSetting(fragment, requestCode);
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    /**
     * 动态权限说明
     */
    public static class PermissionExplainer implements com.luck.picture.lib.interfaces.OnPermissionDescriptionListener {
        @Override
        public void onDismiss(Fragment fragment) {
            // Removes the note added in onPermissionDescription by finding it through its tag.
            removeExplainView((ViewGroup) fragment.requireView());
        }

        @Override
        public void onPermissionDescription(Fragment fragment, String[] permissionArray) {
            View rootView = fragment.requireView();
            // The note is added only when the fragment's root view is a ViewGroup. It always goes
            // in as the ConstraintLayout variant.
            if (rootView instanceof ViewGroup) {
                addPermissionExplainView(false, (ViewGroup) rootView, permissionArray);
            }
        }
    }

    public final com.luck.picture.lib.interfaces.OnPermissionDescriptionListener createPermissionExplainer() {
        return new PermissionExplainer();
    }

    public final com.luck.picture.lib.interfaces.OnPermissionDeniedListener createPermissionRationale() {
        return new PermissionRationale();
    }

    /**
     * Adds a tagged note explaining why a permission is needed. It is placed at the status bar
     * height in a RelativeLayout, or below title_bar in a ConstraintLayout.
     */
    public static void addPermissionExplainView(boolean isRelativeLayout, ViewGroup viewGroup, String[] permissionArray) {
        final int padding = com.luck.picture.lib.utils.DensityUtil.dip2px(viewGroup.getContext(), 10f);
        final int paddingTop = com.luck.picture.lib.utils.DensityUtil.dip2px(viewGroup.getContext(), 15f);

        MediumBoldTextView explainView = new MediumBoldTextView(viewGroup.getContext());
        // removeExplainView relies on this exact tag to find the view again.
        explainView.setTag("TAG_EXPLAIN_VIEW");
        explainView.setTextSize(14);
        explainView.setTextColor(Color.parseColor("#333333"));
        explainView.setPadding(padding, paddingTop, padding, paddingTop);

        String leadingText;
        String explainText;
        if (TextUtils.equals(permissionArray[0], com.luck.picture.lib.permissions.PermissionConfig.CAMERA[0])) {
            leadingText = "相机权限使用说明";
            explainText = leadingText + "\n" + "用户app用于拍照/录视频";
        } else if (TextUtils.equals(permissionArray[0], Manifest.permission.RECORD_AUDIO)) {
            // Only the audio text differs between the two layouts; camera and storage use the same
            // text for both.
            if (isRelativeLayout) {
                leadingText = "麦克风权限使用说明";
                explainText = leadingText + "\n" + "用户app用于录视频时采集声音";
            } else {
                leadingText = "录音权限使用说明";
                explainText = leadingText + "\n" + "用户app用于采集声音";
            }
        } else {
            leadingText = "存储权限使用说明";
            explainText = leadingText + "\n" + "用户app写入/下载/保存/读取/修改/删除图片、视频、文件等信息";
        }

        // Styles only the heading part. For example, the camera heading has 8 characters, so
        // characters 0 to 7 get 16dp text and the rest keep size 14.
        int lastPosition = leadingText.length();

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(explainText);
        spannableStringBuilder.setSpan(new AbsoluteSizeSpan(com.luck.picture.lib.utils.DensityUtil.dip2px(viewGroup.getContext(), 16f)), 0, lastPosition, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(0xFF333333), 0, lastPosition, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        explainView.setText(spannableStringBuilder);
        explainView.setBackground(androidx.core.content.ContextCompat.getDrawable(viewGroup.getContext(), R.drawable.ps_demo_permission_desc_bg));

        if (isRelativeLayout) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = com.luck.picture.lib.utils.DensityUtil.getStatusBarHeight(viewGroup.getContext());
            layoutParams.leftMargin = padding;
            layoutParams.rightMargin = padding;
            viewGroup.addView(explainView, layoutParams);
        } else {
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.topToBottom = (R.id.title_bar);
            // Zero here is ConstraintLayout's parent id, which pins the note's left edge to the
            // parent.
            layoutParams.leftToLeft = 0;
            layoutParams.leftMargin = padding;
            layoutParams.rightMargin = padding;
            viewGroup.addView(explainView, layoutParams);
        }
    }

    public static void removeExplainView(ViewGroup viewGroup) {
        // Looks up the note by its tag in the given group and removes it from that group.
        viewGroup.removeView(viewGroup.findViewWithTag("TAG_EXPLAIN_VIEW"));
    }


    /**
     * 选择器使用的自定义弹窗
     */
    public final com.luck.picture.lib.interfaces.OnCustomLoadingListener createLoadingDialog() {
        return new OnDialogFactory();
    }

    private static class OnDialogFactory implements com.luck.picture.lib.interfaces.OnCustomLoadingListener {
        @Override
        public Dialog create(Context context) {
            // Gives the selector this app's SelectorDialog as its loading dialog.
            return new SelectorDialog(context);
        }
    }

    /**
     * 最小选择数量回调
     */
    public static class MinCountChecker implements com.luck.picture.lib.interfaces.OnSelectLimitTipsListener {
        @Override
        public boolean onSelectLimitTips(Context context, com.luck.picture.lib.entity.LocalMedia media, com.luck.picture.lib.config.SelectorConfig config, int currentType) {
            // Types 5, 7 and 12 get a custom toast for the image, video or audio minimum, and
            // returning true marks the tip as handled. Any other type returns false and is left to
            // the library.
            if (currentType == 5) {
                com.luck.picture.lib.utils.ToastUtils.showToast(context, "图片最少不能低于" + config.minSelectNum + "张");
                return true;
            } else if (currentType == 7) {
                com.luck.picture.lib.utils.ToastUtils.showToast(context, "视频最少不能低于" + config.minVideoSelectNum + "个");
                return true;
            } else if (currentType == 12) {
                com.luck.picture.lib.utils.ToastUtils.showToast(context, "音频最少不能低于" + config.minAudioSelectNum + "个");
                return true;
            }
            return false;
        }
    }


    /**
     * 创建自定义裁剪 starter 实例。
     *
     * @return 裁剪 starter 实例。
     */
    public final CropStarter createCropStarter() {
        return new CropStarter();
    }

    /**
     * 自定义裁剪实现类。
     */
    public class CropStarter implements com.luck.picture.lib.engine.CropFileEngine {

        @Override
        public void onStartCrop(Fragment fragment, Uri srcUri, Uri destinationUri, ArrayList<String> dataSource, int requestCode) {
            // The crop settings come from buildCropOptions, so aspect ratio, output size and
            // output folder are decided there.
            com.yalantis.ucrop.a_2.a_3 options = buildCropOptions();
            com.yalantis.ucrop.a_2 uCrop = com.yalantis.ucrop.a_2.i(srcUri, destinationUri, dataSource); // 创建裁剪器
            uCrop.l(options); // 设置裁剪选项
            uCrop.j(new xg.c_2() { // 图片加载
                @Override
                public void a(Context context, String url, ImageView imageView) {
                    // Skips loading when the context fails the library's validity check.
                    if (!com.luck.picture.lib.utils.ActivityCompatHelper.assertValidRequest(context)) {
                        return;
                    }
                    // Thumbnails are loaded at 180 by 180 pixels.
                    com.bumptech.glide.Glide.with(context).load(url).override(180, 180).into(imageView);
                }

                @Override
                public void b(Context context, Uri uri, int maxWidth, int maxHeight, xg.c_2.a_2 callback) {
                    // Decodes the image no larger than the requested bounds and passes the bitmap
                    // to the callback.
                    com.bumptech.glide.Glide.with(context).asBitmap().load(uri).override(maxWidth, maxHeight).into(new com.bumptech.glide.request.target.CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                            if (callback != null) {
                                callback.a(resource);
                            }
                        }

                        @Override
                        public void onLoadCleared(Drawable placeholder) {
                            // When the load is cleared, the callback receives null instead of a
                            // bitmap.
                            if (callback != null) {
                                callback.a(null);
                            }
                        }
                    });
                }

            });
            uCrop.k(fragment.requireActivity(), fragment, requestCode);
        }
    }


    /**
     * 构建裁剪选项。
     *
     * @return 裁剪选项。
     */
    public final com.yalantis.ucrop.a_2.a_3 buildCropOptions() {
        // Returns a fresh options object on each call; nothing is cached between crops.
        com.yalantis.ucrop.a_2.a_3 options = new com.yalantis.ucrop.a_2.a_3();
        options.i(false);
        options.k(true);
        options.l(true);
        options.f(false);

        options.h(false);

        // The crop frame ratio is 8.56 to 5.4, about 1.585 to 1, so the frame is wider than tall.
        float aspectRatioX = 8.56F;
        float aspectRatioY = 5.4F;
        // The output resolution passed with it is 1024 by 1024 pixels.
        int x = 1024;
        int y = 1024;
        options.q(aspectRatioX, aspectRatioY); // 设置裁剪比例
        options.r(x, y); // 设置输出分辨率

        options.g(getCacheDirPath()); // 设置裁剪输出目标路径
        options.b(true);
        options.m(com.luck.picture.lib.config.PictureMimeType.ofGIF(), com.luck.picture.lib.config.PictureMimeType.ofWEBP());

        options.d(true);
        options.e(false);
        options.j(100.0F);

        // 获取主题外部设置的裁剪相关配置。
        int primaryColor;
        // With no selector style, or a status bar colour of 0, the grey and white resource colours
        // are used.
        if (selectorConfig == null || selectorConfig.getSelectMainStyle().getStatusBarColor() == 0) {
            options.n(androidx.core.content.ContextCompat.getColor(this, R.color.ps_color_grey));
            options.o(androidx.core.content.ContextCompat.getColor(this, R.color.ps_color_grey));
            options.p(androidx.core.content.ContextCompat.getColor(this, R.color.ps_color_white));
        } else {
            com.luck.picture.lib.style.SelectMainStyle itemConfig = selectorConfig.getSelectMainStyle();
            boolean circular = itemConfig.isDarkStatusBarBlack();
            primaryColor = itemConfig.getStatusBarColor();
            options.c(circular);
            // Each style colour is used only if it passes the library's validity check; otherwise
            // the same grey or white fallback applies.
            if (com.luck.picture.lib.utils.StyleUtils.checkStyleValidity(primaryColor)) {
                options.n(primaryColor);
                options.o(primaryColor);
            } else {
                options.n(androidx.core.content.ContextCompat.getColor(this, R.color.ps_color_grey));
                options.o(androidx.core.content.ContextCompat.getColor(this, R.color.ps_color_grey));
            }
            com.luck.picture.lib.style.TitleBarStyle styleConfig = selectorConfig.getTitleBarStyle();
            if (com.luck.picture.lib.utils.StyleUtils.checkStyleValidity(styleConfig.getTitleTextColor())) {
                options.p(styleConfig.getTitleTextColor());
            } else {
                options.p(androidx.core.content.ContextCompat.getColor(this, R.color.ps_color_white));
            }
        }

        return options;
    }


    @Override
    public void initUpload(int key) {

    }

    @Override
    public void onUploadProcess(int process) {

    }

    @Override
    public void onUploadSucced(String obj) {
        // A returned string containing "upload" counts as success. It replaces the local path and
        // starts recognition, and the progress dialog stays open until the recognition reply is
        // dispatched.
        if (obj.contains("upload")) {
            selectedImagePath = obj;
            YpayHelper.checkBankCard(this, obj);
        } else {
            // Anything else is treated as a failed upload, so the dialog is closed and a failure
            // toast is shown.
            cancelProgressDialog();
            AppToast.showShort(mContext, CommonToasts.mineSelfUploadFail());
        }
    }

    @Override
    public void onUploadError(String erro) {
        // Upload errors and failures both close the dialog and show the same toast; the path stays
        // the local one.
        cancelProgressDialog();
        AppToast.showShort(mContext, CommonToasts.mineSelfUploadFail());
    }

    @Override
    public void onUploadFailed(int errorCode) {
        cancelProgressDialog();
        AppToast.showShort(mContext, CommonToasts.mineSelfUploadFail());
    }

    /**
     * 识别选择的图片。
     */
    public final void recognizeSelectedPicture() {
        // Requires a non-empty selection. Only the first item's available path is used.
        selectedImagePath = ((com.luck.picture.lib.entity.LocalMedia) selectedPictures.get(0)).getAvailablePath();
        recognizeBankCard();
    }

    /**
     * 上传并识别银行卡图片。
     */
    public final void recognizeBankCard() {
        String uploadPath = selectedImagePath;

        // This dialog stays open through upload and recognition and is closed by the upload
        // failure callbacks or by dispatchNetResponse.
        showProgressDialog("银行卡正在识别中...");

        uploadBankCardImage(uploadPath);
    }

    /**
     * 上传银行卡图片。
     */
    private void uploadBankCardImage(String path) {
        // The uploader is a shared instance, and setting this activity as its listener routes the
        // upload callbacks here.
        final ImageUploader imageUploader = ImageUploader.getInstance();
        imageUploader.setListener(this);

        Map<String, Object> params = new HashMap<>();
        // Fixed form fields sent with every card photo upload.
        params.put("account_id", String.valueOf(ServerIds.appIdA));
        params.put("fr", "com_pic");
        params.put("check", "nocheck");

        // 银行卡图片上传接口
        imageUploader.uploadWithCompress(path, "Filedata", UploadPaths.getUploadUrl(), params);
    }

    /**
     * Deletes only the files directly inside the cache folder, not nested folders, and does
     * nothing if the folder does not exist.
     */
    public final void deleteCachedPictures() {
        String cacheLabel = "";
        File parentStorageDir = getExternalFilesDir(cacheLabel);
        File targetDir = new File(parentStorageDir.getAbsolutePath(), "shopYPayPic");
        if (targetDir.exists()) {
            File[] files = targetDir.listFiles();
            for (File file : files) {
                file.delete();
            }
        }
    }

    /**
     * Returns the shopYPayPic folder under the app's external files directory, creating it first
     * if needed.
     */
    public final String getCacheDirPath() {
        String cacheLabel = "";
        File parentStorageDir = getExternalFilesDir(cacheLabel);
        File targetDir = new File(parentStorageDir.getAbsolutePath(), "shopYPayPic");
        if (!targetDir.exists()) {
            targetDir.mkdirs();
        }
        // The trailing separator lets callers append a file name directly.
        return targetDir.getAbsolutePath() + File.separator;
    }
}
