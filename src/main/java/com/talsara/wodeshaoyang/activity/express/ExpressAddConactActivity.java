/*
 * Shows the contact name and phone passed in as "conactName" and "conactMobile", lets the user
 * edit them, and returns them to the caller with RESULT_OK under the same keys. Saving checks that
 * both are filled in. When the switch is on, the contact is first saved to the server after a
 * login check, and the result is returned only after a reply under request code 618518 with status
 * "500". When the switch is off, the values are returned straight away. The back button closes the
 * screen without a result.
 */
package com.talsara.wodeshaoyang.activity.express;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import ch.ielse.view.SwitchView;

import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.helper.ExpressHelper;

import app.binding.ExpressAddContactBinding;
import app.callback.LoginCallback;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.ViewStyles;

/**
 * 联系人添加
 */
public class ExpressAddConactActivity extends BaseTitleBarActivity2 {

    public ExpressAddContactBinding binding;
    /**
     * Filled by validateAndSave before either path, so returnResult sends the values that were
     * validated and possibly saved.
     */
    public String contactName = null;
    public String contactMobile = null;
    public String initialName;
    public String initialMobile;

    @Override
    public void setRootView() {
        binding = ExpressAddContactBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The switch starts off on every visit, so saving to the server must be chosen each time; each
     * toggle is applied directly with setOpened.
     */
    private void bindDefaultSwitch() {
        binding.defaultAddressSwitch.e(false);

        binding.defaultAddressSwitch.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {

            @Override
            public void toggleToOn(SwitchView view) {
                binding.defaultAddressSwitch.setOpened(true);
            }

            @Override
            public void toggleToOff(SwitchView view) {
                binding.defaultAddressSwitch.setOpened(false);
            }
        });
    }

    /**
     * 验证输入并保存联系人
     */
    private void validateAndSave() {
        contactName = binding.etLinkman.getText().toString().trim();
        contactMobile = binding.etLinkmanPhone.getText().toString().trim();

        // Only emptiness is checked here; the phone's format is not validated.
        if (TextUtils.isEmpty(contactName)) {
            AppToast.showShort(mContext, "请填写联系人");
            return;
        }

        if (TextUtils.isEmpty(contactMobile)) {
            AppToast.showShort(mContext, "请填写联系电话");
            return;
        }

        // 判断是否需要保存到服务器
        if (binding.defaultAddressSwitch.c()) {
            // 将联系人保存到服务器
            saveContactToServer(contactName, contactMobile);
        } else {
            // 直接返回结果
            returnResult();
        }
    }

    /**
     * 返回结果到上一个Activity
     */
    public final void returnResult() {
        Intent intent = new Intent();
        intent.putExtra("conactName", contactName);
        intent.putExtra("conactMobile", contactMobile);
        // The extras use the keys read in initData, so the caller can pass the result straight
        // back on a later edit.
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 将联系人保存到服务器端
     *
     * @param name   联系人姓名
     * @param mobile 联系电话
     */
    public final void saveContactToServer(final String name, final String mobile) {
        LoginActivity.loginWithListener(mContext, new LoginCallback() {
            @Override
            public void onLogin(LoginBean bean) {
                // A null login result leaves the screen as it is, with no progress dialog and no
                // request.
                if (bean != null) {
                    showProgressDialog(Messages.submittingData());
                    ExpressHelper.saveConact(ExpressAddConactActivity.this, name, mobile);
                }
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        getIntent().getSerializableExtra("KEY_INFO");
        // The back button finishes without setting a result, so the caller gets no contact data.
        setmOnLeftClickListener(new TitleLeftClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });

        initialName = getIntent().getStringExtra("conactName");
        initialMobile = getIntent().getStringExtra("conactMobile");
        binding.etLinkman.setText(initialName);
        binding.etLinkmanPhone.setText(initialMobile);
    }

    @Override
    public void initWidget() {
        setTitle("编辑联系人");
        ViewStyles.applyRoundedBackground(binding.saveTv);

        bindDefaultSwitch();

        binding.saveTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                validateAndSave();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void dispatchNetResponse(String url, int requestCode, String info, Object data) {
        super.dispatchNetResponse(url, requestCode, info, data);

        switch (requestCode) {
            case 618518:
                {
            cancelProgressDialog();
            // Success returns the same values that were sent; any other status shows a failure
            // toast and leaves the screen open for another try.
            if (url.equals("500")) {
                // 保存成功，返回结果
                returnResult();
            } else {
                AppHelper.showToastOrFallback(ExpressAddConactActivity.this, Messages.operationFailed(), data);
            }
        }
        break;
        }
    }
}
