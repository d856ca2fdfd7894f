/*
 * Collects free-text feedback and submits it together with the stored user's id. As the text
 * changes, a label shows 200 minus the current length. The right title button hides the keyboard,
 * rejects blank text, checks the network and then sends. The response for request code 39170
 * clears the field on "500", reports a network error on "-1" and otherwise shows a failure toast.
 */
package com.talsara.wodeshaoyang.activity;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.binding.FeedbackBinding;
import app.strings.CommonToasts;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.StringFormatter;
import app.util2.TextTimeUtils;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.helper.SystemRemoteRequestHelper;

public class FeedBackActivity extends BaseTitleBarActivity2 implements TextWatcher {

    public FeedbackBinding binding;
    /**
     * Read from preferences in initData; sendFeedback uses its id.
     */
    public LoginBean user;

    @Override
    public void dispatchNetResponse(String flag, int requestCode, String message, Object object) {
        // The progress dialog is cancelled for every response, before the request code is checked.
        cancelProgressDialog();
        switch (requestCode) {
            case 39170:
                if (flag.equals("500")) {
                    // Clearing the text fires onTextChanged, which puts the label back to 200.
                    binding.contentEt.getText().clear();
                    AppToast.showShort(mContext, Messages.feedbackSubmitted());
                } else if ("-1".equals(flag)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(this, Messages.feedbackSubmitFailed(), object);
                }
                break;
        }
    }

    @Override
    public void initData() {
        super.initData();
        user = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initTitleBar();
        // The label starts at the full 200 because the field is empty.
        binding.lengthTv.setText(StringFormatter.getSignText(this, 200));
        // The activity is its own watcher, so onTextChanged below updates the label.
        binding.contentEt.addTextChangedListener(this);
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    private void initTitleBar() {
        setTitle(getString(R.string.title_feedback));
        setRightTxt("提交");
        setmOnRightClickListener(new TitleRightClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftInput();
                // The raw text is checked and sent untrimmed; whitespace-only input is rejected,
                // but non-blank text keeps its surrounding spaces.
                String message = binding.contentEt.getEditableText().toString();
                if (TextTimeUtils.isBlankString(message)) {
                    AppToast.showShort(mContext, CommonToasts.feedbackNoData());
                    return;
                }
                // The feedback is sent only when isNetwork returns true.
                if (isNetwork()) {
                    sendFeedback(message);
                }
            }
        });
    }

    /**
     * 隐藏软键盘
     */
    public final void hideSoftInput() {
        // getCurrentFocus returns null when no view has focus, and the resulting exception is
        // swallowed here so hiding the keyboard never interrupts submission.
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
        }
    }

    /**
     * 发送反馈
     *
     * @param msg 信息
     */
    public final void sendFeedback(String msg) {
        SystemRemoteRequestHelper.submitFeedBack(this, msg, user.id);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // For 35 typed characters the label receives 200 - 35 = 165.
        binding.lengthTv.setText(
                StringFormatter.getSignText(this, 200 - s.length()));
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void setRootView() {
        // Creates the binding that initWidget and the response handler use.
        binding = FeedbackBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }
}
