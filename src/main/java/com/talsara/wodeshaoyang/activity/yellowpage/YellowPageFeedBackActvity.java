/*
 * A correction form for one shop's listing, sent by the title bar's right-hand button. The shop id
 * comes from the "result" extra, and the phone field is filled in from the user object stored
 * under "APP_USER_KEY". submitCorrection turns the name, address and phone checkboxes into 0/1
 * flags and needs at least one of them. It then shows a progress dialog and sends the flags with
 * the trimmed feedback and phone text. A reply under request code 9 closes the dialog, and on
 * success it clears the form.
 */
package com.talsara.wodeshaoyang.activity.yellowpage;

import android.view.View;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.helper.YellowPageRequestHelper;

import app.binding.YellowpageFeedbackBinding;
import app.strings.CommentMessages;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.AppToast;
import app.util2.TextTimeUtils;

public class YellowPageFeedBackActvity extends BaseTitleBarActivity2 {

    public YellowpageFeedbackBinding binding;

    public String shopId;

    @Override
    public void setRootView() {
        binding = YellowpageFeedbackBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle(getResources().getString(R.string.yellow_erro_recovery_text));
        setRightTxt(getResources().getString(R.string.public_submit_label));
        setmOnRightClickListener(new BaseTitleBarActivity2.TitleRightClickListener() {

            @Override
            public void onClick(View view) {
                submitCorrection();
            }
        });

        // Taken from the "result" extra. If it is missing, submitCorrection does nothing.
        shopId = getIntent().getStringExtra("result");

        LoginBean loginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        // A stored user with a non-empty mobile number fills in the phone field, which the user
        // can still edit.
        if (loginBean != null) {
            if (!TextTimeUtils.isEmptyOrNull(loginBean.mobile)) {
                binding.phoneEt.setText(loginBean.mobile);
            }
        }
    }

    @Override
    public void dispatchNetResponse(String status, int requestCode, String msg, Object successBean) {
        cancelProgressDialog();
        if (requestCode == 9) {
            if ("500".equals(status)) {
                AppToast.showShort(mContext, Messages.feedbackSubmitted());
                // Clears the feedback text and all three checkboxes on success. The phone number
                // is left as it is.
                binding.feddbackEt.setText("");
                binding.nameCb.setChecked(false);
                binding.addressCb.setChecked(false);
                binding.phoneCb.setChecked(false);
            } else if ("-1".equals(status)) {
                AppToast.showShort(mContext, Messages.networkError());
            } else {
                // Shows the server's message when one is available, otherwise a generic failure
                // text.
                AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), successBean);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void submitCorrection() {
        // Each flag is sent as 1 when its box is checked and 0 otherwise.
        int isName = 0;
        int isAddress = 0;
        int isPhone = 0;
        if (binding.nameCb.isChecked()) {
            isName = 1;
        }
        if (binding.addressCb.isChecked()) {
            isAddress = 1;
        }
        if (binding.phoneCb.isChecked()) {
            isPhone = 1;
        }
        // With no box checked, a hint is shown and nothing is sent.
        if (isName == 0 && isAddress == 0 && isPhone == 0) {
            AppToast.showShort(mActivity, CommentMessages.selectCorrectionOption());
            return;
        }
        // Returns without any message when there is no shop id.
        if (TextTimeUtils.isEmptyOrNull(shopId)) {
            return;
        }
        // The progress dialog stays up until dispatchNetResponse closes it.
        showProgressDialog(getString(R.string.progress_to_post_info_loading));
        YellowPageRequestHelper.getYellowCorrect(this, shopId, isName, isAddress, isPhone, binding.feddbackEt.getText().toString().trim(), binding.phoneEt.getText().toString().trim());
    }
}
