/*
 * Replaces the user's bank card. It first shows the current holder, card number and bank taken
 * from the launching Intent. A new bank can be set in two ways: picked in YpayBankActivity and
 * delivered back as EventBus event 1052688, or read from a photo. The photo goes picker, result
 * launcher, uploadFirstPicture, ImageUploader, onUploadSucced, YpayHelper.checkBankCard, and the
 * reply for task 1245189 fills the number field, bank label and chosenBankCode. confirmChange
 * validates the input and, after a confirmation dialog, calls changeBankCard. A successful reply
 * for task 1245200 posts InfoItem 1052704 with the new card and closes the screen. EventBus
 * registration happens in initView and is undone in onDestroy.
 */
package com.talsara.wodeshaoyang.activity.ypay;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.helper.YpayHelper;
import com.talsara.wodeshaoyang.data.ypay.YpayPicItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.callback.VoidCallback;
import app.config.ServerIds;
import app.event.InfoItem;
import app.strings.CommonToasts;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.DialogHelper;
import app.util.ImageUploader;
import app.util.PicturePicker;
import app.util.ToastHelper;
import app.util.UploadPaths;
import app.util2.TextTimeUtils;
import viewbinding.BankChangeBinding;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class YpayBankChangeActivity extends BaseTitleBarActivity2 implements ImageUploader.UploadCallback {
    private BankChangeBinding binding;

    /**
     * The current card details as passed in the Intent extras; cardNo and bankCode are what
     * confirmChange compares against to reject an unchanged card.
     */
    private String name;
    private String cardNo;
    private String bankName;
    private String bankCode;
    /**
     * Null until a bank is picked or recognized; confirmChange refuses to proceed while it is
     * empty.
     */
    private String chosenBankCode;
    /**
     * Entries returned by the picture selector; only the first one is ever used.
     */
    private ArrayList pictures;

    private int pictureLimit = com.luck.picture.lib.config.SelectMimeType.ofImage();

    private PicturePicker picker;
    private int selectedIndex = -1;
    private boolean uploading = false;
    private int lastResultCode = -2;


    @Override
    public void initData() {
        name = getIntent().getStringExtra("name");
        cardNo = getIntent().getStringExtra("cardNo");
        bankName = getIntent().getStringExtra("bankName");
        bankCode = getIntent().getStringExtra("bankCode");
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initData();
        initView();
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

    }

    @Override
    public void setRootView() {
        binding = BankChangeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }


    private void initView() {
        setTitle("变更银行卡");
        binding.nameTv.setText(name);
        binding.cardNoTv.setText(cardNo);
        binding.bankNameTv.setText(bankName);
        // Builds a reminder that the new account must belong to the holder named in the Intent.
        String tip = "温馨提示：请填写银行账号持有人("+name+")的银行账户号码，" +
                "否则结算时将会失败，无法到账";
        binding.tipTv.setText(tip);
        binding.selectPhotoLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker is configured on each click, before it opens, so that the chosen
                // image is limited to 1024 by 1024 and compressed before upload.
                picker.setMaxWidth(1024);
                picker.setMaxHeight(1024);
                picker.setCompress(true);
                picker.open();

            }
        });
        binding.chooseBankTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Started with plain startActivity; the chosen bank comes back through EventBus to
                // onBankChosenEvent, not as an activity result.
                Intent intent = new Intent(mContext, YpayBankActivity.class);
                startActivity(intent);
            }
        });
        binding.confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmChange();
            }
        });


        // The launcher is registered during setup and handed to PicturePicker, which uses it when
        // opened. picker stays null until this block runs, and the photo click handler depends on
        // it.
        ActivityResultLauncher<Intent> resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                int resultCode = result.getResultCode();
                // Only the OK result reads the picked pictures and starts recognition.
                if (resultCode == Activity.RESULT_OK) {
                    pictures = com.luck.picture.lib.basic.PictureSelector.obtainSelectorList(result.getData());
                    uploadFirstPicture();
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    Log.i("PictureSelectorTag", "onActivityResult PictureSelector Cancel");
                }
            }
        });
        picker = new PicturePicker(mContext, resultLauncher);
        // Registration lets onBankChosenEvent receive picks from YpayBankActivity; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);

    }


    private void recognizeBankCard(String uri) {
        // The progress dialog stays open until the recognition reply arrives, or until the upload
        // fails, errors or returns an address without "upload".
        showProgressDialog("银行卡正在识别中...");
        uploadImage(uri);
    }

    private void changeBankCard(String cardNo) {
        showProgressDialog();
        // Sends the card type "DEBIT_CARD", the typed number and chosenBankCode; the reply comes
        // back as task 1245200.
        YpayHelper.changeBankCard(this, "DEBIT_CARD", cardNo, chosenBankCode);
    }

    @Override
    public void dispatchNetResponse(String errCode, int taskId, String errDesc, Object iResponse) {
        super.dispatchNetResponse(errCode, taskId, errDesc, iResponse);
        switch (taskId) {
            case 1245189:
                cancelProgressDialog();
                if (errCode.equals("500")) {
                    YpayPicItem ypayPicItem = (YpayPicItem) iResponse;
                    // Recognition fills the number and bank and sets chosenBankCode, so
                    // confirmChange's checks can then pass without a manual pick.
                    binding.cardNoEt.setText(ypayPicItem.no);
                    binding.chooseBankTv.setText(ypayPicItem.name);
                    chosenBankCode = ypayPicItem.code;
                    binding.chooseBankTv.setTextColor(mContext.getResources().getColor(R.color.color_252623));
                } else {
                    ToastHelper.showShort(AppHelper.parseJsonMessage(YpayBankChangeActivity.this, Messages.loadDataFailed(), errDesc));
                }
                break;
            case 1245200:
                cancelProgressDialog();
                if (errCode.equals("500")) {
                    // Posts the trimmed number, chosen code and displayed bank name to subscribers
                    // of id 1052704 before closing.
                    EventBus.getDefault().post(new InfoItem(1052704, binding.cardNoEt.getText().toString().trim(), chosenBankCode, binding.chooseBankTv.getText().toString()));
                    finish();

                } else {
                    ToastHelper.showShort(AppHelper.parseJsonMessage(YpayBankChangeActivity.this, Messages.loadDataFailed(), errDesc));
                }
                break;


        }
    }

    private void confirmChange() {
        // This local shadows the field, so this.cardNo below still refers to the card passed in
        // the Intent.
        String cardNo = binding.cardNoEt.getText().toString().trim();
        if (TextTimeUtils.isEmptyOrNull(cardNo)) {
            ToastHelper.showShort("请输入银行账户号码");
            return;
        }
        if (TextTimeUtils.isEmptyOrNull(chosenBankCode)) {
            ToastHelper.showShort("请选择开户总行");
            return;
        }
        // The change is rejected only when both number and bank code match the current card; the
        // same number with a different bank still goes through.
        if (cardNo.equals(this.cardNo) && chosenBankCode.equals(bankCode)) {
            ToastHelper.showShort("您变更的是同一张银行卡");
            return;
        }
        // The request is sent only after the user confirms; the cancel button has no callback.
        DialogHelper.Dialogs.showRunErrandsDialog(mContext, "你确定要变更为新的银行卡吗？", "取消", "确认", null, new VoidCallback() {
            @Override
            public void onCallBack() {
                changeBankCard(cardNo);
            }
        }).show();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBankChosenEvent(InfoItem event) {
        if (event == null) {
            return;
        }
        switch (event.getId()) {
            case 1052688:
                if (TextTimeUtils.isEmptyOrNull(event.getTitle())) return;
                chosenBankCode = event.getTitle();
                binding.chooseBankTv.setText(event.getSubtitle());
                binding.chooseBankTv.setTextColor(mContext.getResources().getColor(R.color.color_252623));
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (picker != null) picker.release();
        // ImageUploader comes from getInstance, so the callback is cleared to stop a finished
        // activity from receiving later upload events.
        ImageUploader.getInstance().setUploadCallback(null);
    }

    private void uploadImage(String uri) {
        ImageUploader uploader = ImageUploader.getInstance();
        // The callback is set on the shared uploader before each upload, so the result reaches
        // this activity.
        uploader.setUploadCallback(this);
        // Extra form fields sent with the file, which goes under the field name "Filedata".
        Map map = new HashMap();
        map.put("account_id", String.valueOf(ServerIds.appIdA));
        map.put("fr", "com_pic");
        map.put("check", "nocheck");
        uploader.uploadWithCompress(uri, "Filedata", UploadPaths.getUploadUrl(), map);
    }

    private void uploadFirstPicture() {
        // Assumes the selector returned at least one picture; only index 0 is recognized.
        recognizeBankCard(((com.luck.picture.lib.entity.LocalMedia) pictures.get(0)).getAvailablePath());

    }

    @Override
    public void onUploadSucced(String uri) {
        // Only a returned address containing "upload" is passed on for card recognition; anything
        // else ends the progress dialog as a failed upload.
        if (uri.contains("upload")) {
            YpayHelper.checkBankCard(this, uri);
        } else {
            cancelProgressDialog();
            AppToast.showShort(mContext, CommonToasts.mineSelfUploadFail());
        }
    }


    @Override
    public void initUpload(int totalTasks) {
    }

    @Override
    public void onUploadProcess(int complete) {
    }

    @Override
    public void onUploadError(String error) {
        // Error and failure end the same way: the dialog is closed and a toast is shown, with no
        // retry.
        cancelProgressDialog();
        AppToast.showShort(mContext, CommonToasts.mineSelfUploadFail());
    }

    @Override
    public void onUploadFailed(int code) {
        cancelProgressDialog();
        AppToast.showShort(mContext, CommonToasts.mineSelfUploadFail());
    }
}
