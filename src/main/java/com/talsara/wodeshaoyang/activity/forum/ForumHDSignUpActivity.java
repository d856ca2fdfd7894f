/*
 * Collects a name, a phone number and a head count for signing up to one activity, checks them,
 * and sends the sign-up request once a logged-in user is available. initData must run before
 * submit, because it supplies activityId and maxCount from the launching intent; launchForResult
 * writes those extras. After a reply marked "500", the chosen count goes back to the caller as
 * RESULT_SCOUNT with RESULT_OK, and the screen closes.
 */
package com.talsara.wodeshaoyang.activity.forum;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.WebViewActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.helper.ForumRequestHelper;

import app.binding.ForumHdSignupBinding;
import app.callback.LoginCallback;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.PhoneUtils;
import app.util.UrlBuilder;
import app.strings.Messages;
import app.strings.ToastMessages;
import app.util2.TextTimeUtils;

/**
 * 活动报名
 */
public class ForumHDSignUpActivity extends BaseTitleBarActivity2 {

    /**
     * Head count sent with the last request, stored so that the success reply can return it.
     */
    public int count;
    public String activityId;
    /**
     * Largest allowed head count. A value of 0, which is the default when the extra is missing,
     * disables the upper limit.
     */
    public int maxCount;
    public ForumHdSignupBinding binding;
    public LoginBean loginBean;

    private void initTitleBar() {
        this.setTitle("我要报名");
    }

    private void initView() {
        int scrnWidth = BaseApplication.width;
        // Header height keeps a 720:261 ratio to the screen width. With a width of 1080, 1080 *
        // 261 / 720 gives 391 after integer division.
        int scrnHeight = scrnWidth * 261 / 720;

        LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, scrnHeight);
        binding.headShowBg.setLayoutParams(llParams);

        // Prefills the phone field from the logged-in account when there is one; the field stays
        // editable.
        if (mAppcation.getLoginUser() != null)
            binding.signupPhone.setText(mAppcation.getLoginUser().mobile);
    }

    public void showUserAgreement() {
        Bundle bundle = new Bundle();
        bundle.putString("uri_key", UrlBuilder.contractUrl());
        bundle.putString("name", "用户协议");
        bundle.putBoolean("shareflag", false);
        this.showActivity(ForumHDSignUpActivity.this, WebViewActivity.class, bundle);

    }

    /**
     * Validates the fields in order and stops at the first failure with a toast: a blank name, a
     * blank or invalid phone, a count that is blank or below 1, a count above a positive maxCount,
     * and then an unchecked agreement box. Only after all checks pass does it ask for login and
     * submit.
     */
    public void submit() {
        final String name = binding.signupName.getText().toString().trim();
        final String phone = binding.signupPhone.getText().toString().trim();
        final String countText = binding.signupAccount.getText().toString().trim();
        if (TextTimeUtils.isBlankString(name)) {
            AppToast.showShort(ForumHDSignUpActivity.this, Messages.contactRequired());
            return;
        }
        if (TextTimeUtils.isBlankString(phone) || !PhoneUtils.isAlwaysValidText(phone)) {
            AppToast.showShort(ForumHDSignUpActivity.this, Messages.invalidPhoneNumber());
            return;
        }

        if (TextTimeUtils.isBlankString(countText) || Integer.parseInt(countText) < 1) {
            AppToast.showShort(mContext, ToastMessages.invalidSignUpCount());
            return;
        }

        if (maxCount > 0 && Integer.parseInt(countText) > maxCount) {
            AppToast.showShort(mContext, ToastMessages.signUpCountExceeded(maxCount));
            return;
        }

        if (!binding.signupCheck.isChecked()) {
            AppToast.showShort(mContext, ToastMessages.agreementRequired());
            return;
        }

        // The request is sent inside the login callback, so it carries the id of the user who is
        // logged in at that moment.
        LoginActivity.loginWithListener(mContext, new LoginCallback() {
            @Override
            public void onLogin(LoginBean user) {
                loginBean = user;
                // count is set before the request so that dispatchNetResponse can hand it back on
                // success.
                count = Integer.parseInt(countText);
                showProgressDialog();
                ForumRequestHelper.bbsForumHDSignUp(ForumHDSignUpActivity.this, activityId, name, loginBean.id, phone, count);
            }
        });
    }

    @Override
    public void dispatchNetResponse(String method, int what, String response, Object _data) {
        cancelProgressDialog();
        switch (what) {
            case 16660:
                cancelProgressDialog();
                if (method.equals("500")) {
                    AppToast.showShort(mContext, ToastMessages.signUpSucceeded());
                    Intent in = new Intent();
                    // Returns the submitted head count to the activity that launched this one.
                    in.putExtra("RESULT_SCOUNT", count);
                    setResult(Activity.RESULT_OK, in);
                    finish();
                } else if ("-1".equals(method)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), response);
                }
                break;
        }
    }

    @Override
    public void initData() {
        super.initData();
        maxCount = this.getIntent().getIntExtra("KEY_COUNT", 0);
        activityId = this.getIntent().getStringExtra("KEY_ID");
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initView();
        initTitleBar();
        binding.clauseTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showUserAgreement();
            }
        });
        binding.submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setRootView() {
        binding = ForumHdSignupBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    /**
     * Starts the screen for a result. count becomes the maxCount limit, so passing 0 allows any
     * head count of 1 or more.
     */
    public static void launchForResult(Activity activity, String activityId, int count, int code) {
        Intent in = new Intent(activity, ForumHDSignUpActivity.class);
        in.putExtra("KEY_COUNT", count);
        in.putExtra("KEY_ID", activityId);
        activity.startActivityForResult(in, code);
    }
}
