/*
 * Screen for the payment password and the password-free payment amount. initWidget loads the
 * user's payment settings into payPassBean, and refreshPayStatus shows them. Choosing a new free
 * amount stores it in nopassMoney and opens PayPasswordDialog. The entered password, kept in
 * inputPayPass, is checked remotely before the amount is submitted. All server replies arrive in
 * dispatchNetResponse, which picks the next step by request code and errno: "500" is success and
 * "-1" is a network failure. PayPassSetActivity is opened for setting or resetting the password,
 * and its result is read back in onActivityResult.
 */
package com.talsara.wodeshaoyang.activity.user;

import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.CommonDialogListBean;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.helper.SystemRemoteRequestHelper;
import com.talsara.wodeshaoyang.data.user.PayPassBean;

import app.binding.PaySetBinding;
import app.callback.VoidCallback;
import dialog.DialogHelper;
import app.dialog.OptionListDialogFragment;
import app.strings.Messages;
import app.util.AppToast;
import app.util.AppHelper;
import util.DialogUtils;

import java.util.ArrayList;
import java.util.List;

public class PaySetActivity extends BaseTitleBarActivity2 implements View.OnClickListener {

    /**
     * Null until the first settings reply succeeds, and every click handler checks for that.
     * pay_pass_flag 0 means no password is set yet.
     */
    public PayPassBean payPassBean;
    /**
     * Set while the password dialog is open. It is cleared again when the dialog is closed or
     * after a successful amount update.
     */
    public PayPasswordDialog payPassDialog;
    /**
     * The most recently entered or newly set password. It is resent along with the amount in
     * payNopassMoney.
     */
    public String inputPayPass;
    /**
     * The amount the user picked from pay_nopass_list. It is written into payPassBean only once
     * the server accepts it.
     */
    public int nopassMoney = 0;
    public LoginBean loginUser;

    public PaySetBinding binding;

    @Override
    public void dispatchNetResponse(String errno, int requestCode, String errmsg, Object data) {
        super.dispatchNetResponse(errno, requestCode, errmsg, data);
        cancelProgressDialog();
        switch (requestCode) {
            // Password-check step. Success submits nopassMoney together with inputPayPass. Error
            // 550 offers retry or reset, 555 only allows a reset, and any other code shows a
            // failure toast. Every branch leaves the dialog open, so retry only needs to clear its
            // input.
            case 1376259:
                if (errno.equals("500")) {
                    SystemRemoteRequestHelper.payNopassMoney(this, loginUser.id, nopassMoney, inputPayPass);
                } else if ("-1".equals(errno)) {
                    cancelProgressDialog();
                    AppToast.show(mActivity, Messages.networkError());
                } else if (errno.equals("550")) {
                    int ACTIVITY_TITLE_COLOR = Color.parseColor("#666666");
                    int ACTIVITY_ITEM_COLOR = Color.parseColor("#FF0000");
                    int dialogWidth = DialogUtils.getDialogWidth(mContext);
                    // Both callbacks clear the typed digits. The second one also opens the reset
                    // screen with setFlag 0.
                    DialogHelper.showMessageDialog(mContext, dialogWidth, false,
                            true, "支付密码错误", data.toString(), "重试", "重置密码",
                            ACTIVITY_ITEM_COLOR, ACTIVITY_TITLE_COLOR, Gravity.CENTER,
                            new VoidCallback() {
                                @Override
                                public void onCallBack() {
                                    payPassDialog.clearInput();
                                }
                            },
                            new VoidCallback() {
                                @Override
                                public void onCallBack() {
                                    payPassDialog.clearInput();
                                    openPayPassSet(0);
                                }
                            }
                    );
                } else if (errno.equals("555")) {
                    DialogHelper.showNonCancelableDialog(mContext, "支付密码错误", "重置密码", data.toString(), new VoidCallback() {
                        @Override
                        public void onCallBack() {
                            payPassDialog.clearInput();
                            openPayPassSet(0);
                        }
                    });
                } else {
                    cancelProgressDialog();
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), data);
                }
                break;
            // Reply carrying the user's payment settings, requested from initWidget. It replaces
            // payPassBean wholesale.
            case 1376257:
                cancelProgressDialog();
                if (errno.equals("500")) {
                    payPassBean = (PayPassBean) data;
                    refreshPayStatus();
                } else if ("-1".equals(errno)) {
                    AppToast.show(mActivity, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(mActivity, Messages.loadDataFailed(), data);
                }
                break;
            // Amount accepted. The local copy is updated without refetching, the label is redrawn,
            // and the dialog is dropped so a later choice builds a fresh one.
            case 1376260:
                cancelProgressDialog();
                if (errno.equals("500")) {
                    payPassBean.pay_nopass = nopassMoney;
                    refreshPayStatus();
                    if (payPassDialog != null) {
                        payPassDialog.dismiss();
                        payPassDialog = null;
                    }
                    AppToast.show(mActivity, "免密金额设置成功");
                } else if ("-1".equals(errno)) {
                    AppToast.show(mActivity, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(mActivity, Messages.loadDataFailed(), data);
                }
                break;
        }
    }

    /**
     * Chooses the label text. With pay_pass_flag 0 it shows the not-set string. Otherwise a
     * pay_nopass of 0 shows the no-free-amount text, and e.g. 200 shows "200" followed by the
     * per-payment unit suffix.
     */
    private void refreshPayStatus() {
        if (payPassBean != null) {
            if (payPassBean.pay_pass_flag == 0) {
                binding.noSetting.setText(getString(R.string.no_setting));
            } else {
                if (payPassBean.pay_nopass == 0) {
                    binding.noSetting.setText("不设置免密金额");
                } else {
                    binding.noSetting.setText(payPassBean.pay_nopass + "元/笔");
                }
            }
        }
    }

    /**
     * setFlag is passed through. The settings row passes the current pay_pass_flag, while every
     * forget or reset path passes 0. The request code and the "resultCode" extra are both 1000,
     * and onActivityResult matches on resultCode 1000. payPassBean must be non-null here, since
     * its mobile is read.
     */
    private void openPayPassSet(int setFlag) {
        Intent intent = new Intent(mContext, PayPassSetActivity.class);
        intent.putExtra("mobile", payPassBean.mobile);
        intent.putExtra("setFlag", setFlag);
        intent.putExtra("resultCode", 1000);
        startActivityForResult(intent, 1000);
    }

    @Override
    public void initWidget() {
        super.initWidget();

        // Blank until the settings reply arrives, so no stale label is shown.
        binding.noSetting.setText("");
        loginUser = BaseApplication.getInstance().getLoginBean();

        showProgressDialog();
        SystemRemoteRequestHelper.getPayPass(this, loginUser.id);

        binding.passSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (payPassBean != null) {
                    openPayPassSet(payPassBean.pay_pass_flag);
                }
            }
        });

        binding.noPassSettingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (payPassBean != null) {
                    // Free amounts can only be chosen once a password exists.
                    if (payPassBean.pay_pass_flag == 0) {
                        DialogUtils.Dialogs.showKnownNotice(mContext, "温馨提示", "请先设置支付密码后再设置小额免密", null, null);
                    } else {
                        List<CommonDialogListBean> dialogListBeans = new ArrayList<>();
                        // Builds one option per allowed amount, checking the current one. For a
                        // list [0, 200, 500] with pay_nopass 200, the options are the
                        // no-free-amount text, 200 and 500, with 200 checked.
                        for (int m : payPassBean.pay_nopass_list) {
                            CommonDialogListBean dialogListBean = new CommonDialogListBean();
                            dialogListBean.setId(m);
                            if (m == 0) {
                                dialogListBean.setName("不设置免密金额");
                            } else {
                                dialogListBean.setName(m + "元/笔");
                            }
                            if (m == payPassBean.pay_nopass) {
                                dialogListBean.setChecked(true);
                            } else {
                                dialogListBean.setChecked(false);
                            }
                            dialogListBeans.add(dialogListBean);
                        }
                        OptionListDialogFragment dialogFragment = new OptionListDialogFragment();
                        dialogFragment.updateOptions(dialogListBeans,
                                "超过设置金额，付款时需输入支付密码", 12);
                        dialogFragment.setListener(new OptionListDialogFragment.OnOptionSelectListener() {
                            @Override
                            public void onOptionSelected(int index) {
                                // index is the position in pay_nopass_list, because options were
                                // added in list order. Picking the already-active amount does
                                // nothing. Picking another asks for the password first.
                                nopassMoney = payPassBean.pay_nopass_list.get(index);
                                if (nopassMoney == payPassBean.pay_nopass) {
                                    return;
                                }
                                showPayPassDialog();
                            }
                        });
                        dialogFragment.show(getSupportFragmentManager(), "MoneyDialog");
                    }
                }
            }
        });
    }

    /**
     * A new dialog is built on every call. Confirm only starts the remote check, and the dialog
     * stays open until the amount update succeeds or the user closes it.
     */
    public final void showPayPassDialog() {
        payPassDialog = new PayPasswordDialog();
        // No payment details are shown, because the dialog is used here only to collect the
        // password.
        payPassDialog.setPayInfo(0, "", "", "", "");
        payPassDialog.setCancelable(false);
        payPassDialog.setCloseListener(new PayPasswordDialog.OnCloseListener() {
            @Override
            public void onClose() {
                payPassDialog.dismiss();
                payPassDialog = null;
            }
        });
        payPassDialog.setConfirmListener(new PayPasswordDialog.OnConfirmListener() {
            @Override
            public void onConfirmBtnClickListener(String password) {
                showProgressDialog();
                inputPayPass = password;
                SystemRemoteRequestHelper.payPassCheck(PaySetActivity.this, loginUser.id, password);
            }
        });
        payPassDialog.setForgetListener(new PayPasswordDialog.OnForgetListener() {
            @Override
            public void onForget() {
                openPayPassSet(0);
            }
        });
        payPassDialog.show(getSupportFragmentManager(), "PayPassDialog");
    }

    @Override
    public void LoadingFarlureClickCallBack() {
    }

    @Override
    public void setRootView() {
        binding = PaySetBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setTitleBar();
    }

    private void setTitleBar() {
        setTitle(getResources().getString(R.string.mine_self_pay_set_str));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Keyed on the result code, not the request code. A return from PayPassSetActivity with
        // code 1000 marks the password as set and keeps the new password for a later amount
        // submission.
        switch (resultCode) {
            case 1000:
                payPassBean.pay_pass_flag = 1;
                inputPayPass = data.getStringExtra("payPass");
                refreshPayStatus();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
