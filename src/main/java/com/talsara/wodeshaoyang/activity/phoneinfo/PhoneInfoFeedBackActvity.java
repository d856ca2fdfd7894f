/*
 * Lets the user report corrections for one entry by ticking which of name, address or phone is
 * wrong and adding free text and a contact phone. initWidget reads the entry's "result", "subId"
 * and "telFlag" from the launching intent and pre-fills the phone field from the stored login. The
 * title-bar right button calls submit, which shows a progress dialog and sends the request through
 * PhoneInfoRequestHelper with this activity as the callback. dispatchNetResponse then handles the
 * reply for flag 6152 and closes that dialog.
 */
package com.talsara.wodeshaoyang.activity.phoneinfo;

import android.view.View;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.helper.PhoneInfoRequestHelper;

import app.binding.YellowpageFeedbackBinding;

import app.strings.CommentMessages;
import app.strings.Messages;

import app.util.AppHelper;
import app.util.AppToast;

import app.util2.TextTimeUtils;

public class PhoneInfoFeedBackActvity extends BaseTitleBarActivity2 {

    /**
     * Identifier of the entry being corrected, taken from the intent; submit sends nothing while
     * it is null or empty.
     */
    private String result;
    private int subId;
    /**
     * A value of 0 hides the contact-phone row; a missing extra defaults to 1, which shows it.
     */
    private int telFlag;
    private YellowpageFeedbackBinding binding;


    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    public void dispatchNetResponse(String result, int flag, String msg, Object objs) {
        // Cancelled before the flag is checked, so the dialog opened in submit is closed for every
        // response that reaches here.
        cancelProgressDialog();
        if (flag == 6152) {
            // On "500" the form is cleared, so a second tap on submit cannot resend the same
            // report unless the user ticks options again.
            if ("500".equals(result)) {
                AppToast.showShort(mContext, Messages.feedbackSubmitted());
                binding.feddbackEt.setText("");
                binding.nameCb.setChecked(false);
                binding.addressCb.setChecked(false);
                binding.phoneCb.setChecked(false);
            } else if ("-1".equals(result)) {
                AppToast.showShort(mContext, Messages.networkError());
            } else {
                AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), objs);
            }
        }
    }


    @Override
    public void setRootView() {
        binding = YellowpageFeedbackBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }


    @Override
    public void initWidget() {
        super.initWidget();
        setTitle(getResources().getString(R.string.yellow_erro_recovery_text));
        setRightTxt(getResources().getString(R.string.public_submit_label));
        setmOnRightClickListener(new TitleRightClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });


        result = getIntent().getStringExtra("result");
        subId = getIntent().getIntExtra("subId", 0);
        telFlag = getIntent().getIntExtra("telFlag", 1);
        // Pre-fills only when a stored login exists and its mobile is non-empty; the user can
        // still edit the field before submitting.
        LoginBean userBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        if (userBean != null) {
            if (!TextTimeUtils.isEmptyOrNull(userBean.mobile)) {
                binding.phoneEt.setText(userBean.mobile);
            }
        }
        binding.phoneLl.setVisibility(telFlag == 0 ? View.GONE : View.VISIBLE);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    private void submit() {
        // Each checkbox becomes a 1/0 flag; with only address ticked the request gets name=0,
        // address=1, phone=0.
        int name = binding.nameCb.isChecked() ? 1 : 0;
        int address = binding.addressCb.isChecked() ? 1 : 0;
        int phone = binding.phoneCb.isChecked() ? 1 : 0;
        if (name == 0 && address == 0 && phone == 0) {
            AppToast.showShort(mActivity, CommentMessages.selectCorrectionOption());
            return;
        }
        // Returns with no toast and no request when the intent gave no entry id.
        if (TextTimeUtils.isEmptyOrNull(result)) {
            return;
        }
        // Shown only after both checks pass, because only dispatchNetResponse cancels it and an
        // early return after showing it would leave it open.
        showProgressDialog(getString(R.string.progress_to_post_info_loading));
        // Both texts are trimmed; the phone text is sent even when its row is hidden by telFlag 0.
        PhoneInfoRequestHelper.getPhoneCorrect(this, subId, result, name, address, phone, binding.feddbackEt.getText().toString().trim(), binding.phoneEt.getText().toString().trim());
    }
}
