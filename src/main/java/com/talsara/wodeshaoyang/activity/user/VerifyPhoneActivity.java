/*
 * Identity check that asks for the account's login password before the phone number can be
 * changed. The password field's watcher enables the next button for non-blank input, and a tap
 * sends the trimmed password with the user id through confirmPassword. The reply under request
 * code 1288 decides what happens next. On "500" the trimmed text is forwarded to SetPhoneActivity
 * under "userpass"; other results show a toast.
 */
package com.talsara.wodeshaoyang.activity.user;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.helper.UserRemoteRequestHelper;

import app.binding.UserVerifyPhoneBinding;
import app.strings.Messages;
import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.ViewStyles;

/**
 * <pre>
 *     desc   : 验证身份
 * </pre>
 */


public class VerifyPhoneActivity extends BaseTitleBarActivity2 {

    /**
     * Loaded in setRootView; when it is null, the next button sends nothing.
     */
    public LoginBean currentUser;

    @Override
    public void dispatchNetResponse(String result, int requestCode, String resultInfo, Object obj) {
        // The base class handles the reply first; only request code 1288 is processed here.
        super.dispatchNetResponse(result, requestCode, resultInfo, obj);
        if (requestCode == 1288) {
            cancelProgressDialog();
            if ("500".equals(result)) {
                Bundle bundle = new Bundle();
                // The password is read from the field again when the reply arrives, so the
                // forwarded value is whatever the field holds at that moment.
                bundle.putString("userpass", binding.loginPasswordEt.getText().toString().trim());
                ActivityLauncher.startActivityWithBundle(mContext, SetPhoneActivity.class, bundle);
            } else if ("-1".equals(result)) {
                AppToast.showShort(mContext, Messages.networkError());
            } else {
                // Falls back to the load-data failure text for results other than "500" and "-1".
                AppHelper.showToastOrFallback(this, Messages.loadDataFailed(), obj);
            }
        }
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }


    public UserVerifyPhoneBinding binding;

    @Override
    public void setRootView() {
        binding = UserVerifyPhoneBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Title, view setup and user loading all run here, after inflation, so binding is set
        // before any listener uses it.
        setTitleBar();
        initView();
        this.currentUser = BaseApplication.getInstance().getLoginBean();
    }

    private void setTitleBar() {
        setTitle(getString(R.string.status_verify_str));
    }

    /**
     * 加载控件
     */
    private void initView() {
        // The button starts dimmed at alpha 102 and is raised to 255 only while the field holds
        // non-blank text.
        ViewStyles.applyRoundedBackground(binding.nextBtn);
        binding.nextBtn.getBackground().setAlpha(102);
        binding.loginPasswordDelIv.setVisibility(View.GONE);
        binding.loginPasswordShowIv.setVisibility(View.GONE);
        binding.loginPasswordEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On focus the show/hide icon always appears, but the clear icon appears only when
                // there is text; losing focus hides both.
                if (hasFocus) {
                    if (binding.loginPasswordEt.getText().length() > 0) {
                        binding.loginPasswordDelIv.setVisibility(View.VISIBLE);
                    }
                    binding.loginPasswordShowIv.setVisibility(View.VISIBLE);
                } else {
                    binding.loginPasswordDelIv.setVisibility(View.GONE);
                    binding.loginPasswordShowIv.setVisibility(View.GONE);
                }
            }
        });

        // 改变事件
        binding.loginPasswordEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only text shows the clear icon but keeps the button disabled.
                if (s.length() > 0) {
                    binding.loginPasswordDelIv.setVisibility(View.VISIBLE);
                    if (s.toString().trim().length() > 0) {
                        binding.nextBtn.setEnabled(true);
                        binding.nextBtn.getBackground().setAlpha(255);
                    } else {
                        binding.nextBtn.setEnabled(false);
                        binding.nextBtn.getBackground().setAlpha(102);
                    }
                } else {
                    binding.loginPasswordDelIv.setVisibility(View.GONE);
                    binding.nextBtn.setEnabled(false);
                    binding.nextBtn.getBackground().setAlpha(102);
                }

            }
        });

        // 隐藏和显示密码
        binding.loginPasswordShowIv.setOnClickListener(this);
        // 删除密码
        binding.loginPasswordDelIv.setOnClickListener(this);
        // 下一步
        binding.nextBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.login_password_show_iv) { // 显示隐藏密码
            // Compares the full input type, so any other combination counts as hidden and the tap
            // switches the field to visible.
            if (binding.loginPasswordEt.getInputType() == (InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT)) {
                binding.loginPasswordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                binding.loginPasswordShowIv.setImageDrawable(this.getDrawable(R.mipmap.password_hide_icon));
            } else {
                binding.loginPasswordEt.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                binding.loginPasswordShowIv.setImageDrawable(this.getDrawable(R.mipmap.password_show_icon));
            }
            // Puts the cursor back at the end of the text after the input type changes.
            binding.loginPasswordEt.setSelection(binding.loginPasswordEt.getText().length());
        } else if (id == R.id.login_password_del_iv) { // 清除密码
            binding.loginPasswordEt.setText(null);
        } else if (id == R.id.next_btn) {
            if (currentUser != null) {
                showProgressDialog();
                UserRemoteRequestHelper.confirmPassword(VerifyPhoneActivity.this,
                        currentUser.id, binding.loginPasswordEt.getText().toString().trim());
            }
        }
    }

    @Override
    public void onDestroy() {
        // Adds nothing beyond the base class behaviour.
        super.onDestroy();
    }
}
