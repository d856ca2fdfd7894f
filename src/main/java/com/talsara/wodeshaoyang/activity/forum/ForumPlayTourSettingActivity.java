/*
 * Lets the logged-in user view and change a short reward text, with a remaining-character counter
 * based on 15. initWidget loads the user from preferences and either fills the field from the
 * cached reward or asks the server for it. submitMoneyWord sends the trimmed input.
 * dispatchNetResponse handles both replies, and on success writes the text into the user object,
 * the preferences and the application copy so all three agree.
 */
package com.talsara.wodeshaoyang.activity.forum;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.forum.ForumMoneyWord;
import com.talsara.wodeshaoyang.data.helper.ForumRequestHelper;

import app.config.AppConfig;
import app.binding.ForumPlaytourSettingBinding;
import app.strings.Messages;
import app.strings.ToastMessages;
import app.util2.TextTimeUtils;
import app.util.AppHelper;
import app.util.AppToast;

/**
 * <li>文件描述：打赏设置界面</li>
 */
public class ForumPlayTourSettingActivity extends BaseTitleBarActivity2 {
    public ForumPlaytourSettingBinding binding;
    public TextWatcher mTextWatcher;
    public LoginBean mLoginUser;

    @Override
    public void initWidget() {
        super.initWidget();
        // A build code of 346 switches the title and the input hint to an alternate pair of
        // strings.
        if (AppConfig.buildCode == 346) {
            setTitle("\u8d5e\u52a9\u8bbe\u7f6e");
            binding.inputEdit.setHint(R.string.forum_input_you_moneyword_346);
        } else {
            setTitle("\u6253\u8d4f\u8bbe\u7f6e");
            binding.inputEdit.setHint(R.string.forum_input_you_moneyword);
        }
        setRightTxt("\u786e\u5b9a");
        setmOnRightClickListener(new TitleRightClickListener() {
            @Override
            public void onClick(View view) {
                submitMoneyWord();
            }
        });
        // mLoginUser is read before the reward check below uses it. A null reward triggers a
        // server load instead of filling the field.
        mLoginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        binding.inputNumHintTv.setText("\u60a8\u8fd8\u53ef\u4ee5\u8f93\u516515\u5b57");
        mTextWatcher = new TextWatcher() {

            private int currentLength;
            private int maxLength = 15;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows 15 minus the current length, so 4 typed characters show 11.
                currentLength = s.length();
                binding.inputNumHintTv.setText("您还可以输入" + (maxLength - currentLength) + "字");
            }
        };
        // The watcher is registered before setText, so filling the field from the cached reward
        // also updates the counter.
        binding.inputEdit.addTextChangedListener(mTextWatcher);
        if (mLoginUser.reward != null) {
            binding.inputEdit.setText(mLoginUser.reward);
            binding.inputEdit.setSelection(mLoginUser.reward.length());
        } else {
            showProgressDialog();
            ForumRequestHelper.myMoneyWord(this, mLoginUser.id);
        }
    }

    public final void submitMoneyWord() {
        // The input is trimmed first, so text made only of spaces counts as empty and is rejected
        // with a toast. When no user is loaded, nothing is sent.
        String input = binding.inputEdit.getText().toString().trim();
        if (TextTimeUtils.isEmptyOrNull(input)) {
            AppToast.showShort(mActivity, ToastMessages.moneyWordEmptyHint());
            return;
        }
        if (mLoginUser != null) {
            showProgressDialog();
            ForumRequestHelper.setMoneyWord(this, mLoginUser.id, input);
        }
    }

    @Override
    public void dispatchNetResponse(String type, int requestCode, String message,
                                    Object response) {
        super.dispatchNetResponse(type, requestCode, message, response);
        // 16720: saving the reward text, 16738: loading it
        if (requestCode == 16720) {
            cancelProgressDialog();
            if (type.equals("500")) {
                AppToast.showShort(mActivity, Messages.publishSetSucceeded());
                // The field is read again when the reply arrives, so the stored reward is whatever
                // the field holds at that moment, trimmed.
                String input = binding.inputEdit.getText().toString().trim();
                mLoginUser.reward = input;
                mUserPreference.putObject(mLoginUser, "APP_USER_KEY");
                mAppcation.setLoginBean(mLoginUser);
                // The screen closes only after a successful save. Failures keep it open and show a
                // toast.
                finish();
            } else if (type.equals("-1")) {
                AppToast.showShort(mContext, Messages.networkError());
            } else {
                AppHelper.showJsonMessageToast(mActivity, Messages.publishSetFailed(), message);
            }
        } else if (requestCode == 16738) {
            cancelProgressDialog();
            if (type.equals("500")) {
                // A reply that is not a ForumMoneyWord is ignored, and the field and the cached
                // user stay as they were.
                if (response != null && response instanceof ForumMoneyWord) {
                    ForumMoneyWord moneyWord = (ForumMoneyWord) response;
                    String hint = moneyWord.t;
                    binding.inputEdit.setText(hint);
                    binding.inputEdit.setSelection(hint.length());
                    mLoginUser.reward = hint;
                    mUserPreference.putObject(mLoginUser, "APP_USER_KEY");
                    mAppcation.setLoginBean(mLoginUser);
                }
            } else if (type.equals("-1")) {
                AppToast.showShort(mContext, Messages.networkError());
            } else {
                AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), message);
            }
        }
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    public void setRootView() {
        binding = ForumPlaytourSettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mTextWatcher is kept as a field so that the same instance added in initWidget can be
        // detached here.
        binding.inputEdit.removeTextChangedListener(mTextWatcher);
    }
}
